/*
 * Shows a full-screen preview of the image whose address arrives in the "cover" intent extra. On a
 * button press it downloads that image as a bitmap with Glide and installs it as the device
 * wallpaper. The bitmap goes to setWall, which stores a WallpaperCallback in the shared callback
 * field and runs WallpaperSet, an AsyncTask that calls WallpaperManager off the main thread and
 * then reports the result through that field. On success a Facebook interstitial, loaded in
 * onCreate, may be shown.
 */
package usa.titan.launcher.dragon.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.smartlauncher.corp.zola.launcher.R;

import java.io.IOException;
import java.util.Random;

import usa.titan.launcher.dragon.utils.LoadFullAdmob;

public class PreviewWallpaperActivity extends Activity {
    /**
     * Set by setWall and read by WallpaperSet.onPostExecute; if setWall runs again before an
     * earlier task finishes, both tasks report to the latest callback.
     */
    WallpaperCallback callback;

    private ImageView imgPreview;
    /**
     * Read only when the button is clicked, so it holds the value assigned in onCreate even though
     * the listener is attached before that assignment.
     */
    String url;
    private Button btnSetWall;
    private InterstitialAd interstitialAd;

    private void initView() {
        imgPreview = (ImageView) findViewById(R.id.imgPreview);

        btnSetWall = (Button) findViewById(R.id.btnSetWall);
        btnSetWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so further taps cannot start another download until the bitmap
                // arrives and the task is started.
                btnSetWall.setEnabled(false);
                // Loads the image as a Bitmap because WallpaperManager.setBitmap needs one; Glide
                // calls this target back on the main thread.
                Glide.with(PreviewWallpaperActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Toast.makeText(PreviewWallpaperActivity.this, "Load fail please try again !", Toast.LENGTH_SHORT).show();
                        // A failed download closes the preview instead of re-enabling the button.
                        finish();
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        try {
                            setWall(bitmap, new WallpaperCallback() {
                                @Override
                                public void onSuccess() {
                                    Toast.makeText(PreviewWallpaperActivity.this, "Set Wallpaper success", Toast.LENGTH_SHORT).show();
                                    Random random = new Random();
                                    // nextInt(3) yields 0, 1 or 2, so the ad path runs on about
                                    // one success in three; a draw of 0 or 2 shows only the toast.
                                    if (random.nextInt(3) == 1) {
                                        // Uses the preloaded interstitial when it is ready;
                                        // otherwise it hands a load to LoadFullAdmob with an empty
                                        // callback, so nothing here reacts to the outcome.
                                        if (interstitialAd.isAdLoaded()) {
                                            interstitialAd.show();
                                        } else {
                                            new LoadFullAdmob().OnLoad(getApplicationContext(), new LoadFullAdmob.Callback() {
                                                @Override
                                                public void OnClick() {

                                                }

                                                @Override
                                                public void OnFail() {

                                                }

                                                @Override
                                                public void onCancle() {

                                                }
                                            });
                                        }
                                    }
                                }

                                // A failed setBitmap lands here and is ignored; the button has
                                // already been re-enabled by then.
                                @Override
                                public void onFail() {

                                }
                            });
                        } catch (Exception e) {
                            // Any exception while starting the task closes the activity; finish
                            // only requests the close, so the trace is still printed.
                            finish();
                            e.printStackTrace();
                        }
                        // Runs as soon as the task is queued, not when the wallpaper has been
                        // applied, so the button is usable again while setBitmap may still be
                        // running.
                        btnSetWall.setEnabled(true);

                    }
                });

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview_wallpaper);
        initView();
        // A missing extra leaves url null for both the preview and the wallpaper download.
        url = getIntent().getStringExtra("cover");

        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // The application context ties this request to the application lifecycle rather than to
        // the activity's lifecycle.
        Glide.with(getApplicationContext()).load(url).into(imgPreview);

        // Every listener method is empty; readiness is checked instead by calling isAdLoaded when
        // a wallpaper is set.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        interstitialAd.loadAd();

    }

    @Override
    protected void onDestroy() {
        // Dispose of the ad
        if (interstitialAd != null) {
            // Releases the interstitial; the null check covers a destroy that happens before the
            // ad was created.
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs setBitmap on a background thread and passes a Boolean to onPostExecute on the main
     * thread, where the stored callback is invoked.
     */
    private class WallpaperSet extends AsyncTask<Bitmap, Object, Object> {

        @Override
        protected Object doInBackground(Bitmap... bmp) {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            try {
                // Only the first varargs element is used; setWall passes exactly one bitmap.
                myWallpaperManager.setBitmap(bmp[0]);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Object success) {
            // equals(false) matches only a boxed false result; a true result falls through to the
            // success branch.
            if (success.equals(false)) {
                callback.onFail();
                return;
            }
            System.out.println("set success");
            callback.onSuccess();

        }
    }

    public void setWall(Bitmap bmp, WallpaperCallback callback) {
        this.callback = callback;
        // An AsyncTask instance can execute only once, so each call creates a new WallpaperSet.
        new WallpaperSet().execute(bmp);
    }

    public interface WallpaperCallback {
        void onSuccess();

        void onFail();

    }
}
