/*
 * Previews one ringtone described by Intent extras and lets the user download it, then set it as
 * ringtone, alarm or notification sound; when its product id is not "free", the id is handed to bp
 * first. onCreate builds a one-item JcPlayerView playlist from the link, derives the local .mp3
 * path from the title, creates bp with this activity as its callback, and picks the action icon.
 * The single action button steps through DownloadRing and then setRing, and the download flag
 * records whether the local file is present. The c_2.b_2 callbacks feed back into readyToPurchase
 * and the button icon.
 */
package usa.titan.launcher.dragon.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.a.c_2;
import com.a.a.a.a.h;
import com.bumptech.glide.Glide;
import com.smartlauncher.corp.zola.launcher.R;

import java.io.File;
import java.util.ArrayList;

import us.mvplayer.android.jcplayer.JcPlayerView;
import us.mvplayer.android.jcplayer.JcAudio;

import usa.titan.launcher.dragon.dialog.ChosseRingtoneDialog;
import usa.titan.launcher.dragon.helper.Constant;
import usa.titan.launcher.dragon.utils.DownloadRing;
import usa.titan.launcher.dragon.utils.LogX;

public class PreviewRingtones extends Activity implements c_2.b_2 {
    private ImageView btnBack;
    private ImageView purchaseButton;
    private ImageView imgCover;
    private TextView tvTitle;
    private JcPlayerView jcplayer;
    String title, url, cover, name;
    /**
     * Set from the id_purcharse extra and compared with "free" in onCreate and in the button
     * handler, so a missing extra makes those equals calls throw.
     */
    private String PRODUCT_ID = null;
    File file;


    private c_2 bp;
    /**
     * False until onBillingInitialized runs; a purchase click before then does nothing.
     */
    private boolean readyToPurchase = false;
    ArrayList<JcAudio> jcAudios = new ArrayList<>();
    /**
     * True once the local file is present, whether found at start or after a successful download.
     * It routes the button to setRing instead of downloading.
     */
    boolean download = false;


    private boolean checkSystemWritePermission() {
        // Below API 23 this returns true. From 23 on it returns Settings.System.canWrite and, when
        // that is false, opens the system write-settings screen for this package, so the caller
        // must try again after the user grants access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean retVal = Settings.System.canWrite(this);
            if (!retVal) {
                Toast.makeText(this, "Set Enable Permision to set Ringtones",
                        Toast.LENGTH_LONG).show();
                Intent intent = new Intent(
                        android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                this.startActivity(intent);
            }
            return retVal;
        } else {
            return true;
        }
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        purchaseButton = (ImageView) findViewById(R.id.purchaseButton);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free items download directly. Paid ones download when bp.a(PRODUCT_ID) returns
                // true; otherwise they go to bp.a(this, PRODUCT_ID), but only once readyToPurchase
                // is set.
                if (PRODUCT_ID.equals("free")) {
                    DownloadRing();
                } else {
                    if (bp.a(PRODUCT_ID)) {
                        DownloadRing();
                    } else {
                        if (readyToPurchase) {
                            bp.a(PreviewRingtones.this, PRODUCT_ID);
                        }
                    }

                }
            }
        });
        imgCover = (ImageView) findViewById(R.id.imgCover);

        jcplayer = (JcPlayerView) findViewById(R.id.jcplayer);


    }

    public void DownloadRing() {
        // Shows the download dialog only while the file is absent. On success the flag flips and
        // the icon becomes the set-ring action, so the next click reaches setRing. A failure only
        // logs, which leaves the button ready for another try.
        if (!download) {
            DownloadRing downloadRing = new DownloadRing();
            downloadRing.showDialog(PreviewRingtones.this, title, url, new DownloadRing.DownloadCallbackListener() {
                @Override
                public void onSuccess() {
                    download = true;
                    purchaseButton.setImageResource(R.drawable.ic_set_ring);
                    new LogX(getApplicationContext())
                            .NewEvent("Download success");

                }

                @Override
                public void onFail() {
                    new LogX(getApplicationContext())
                            .NewEvent("Download fail");
                }
            });
        } else {
            setRing();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to bp first; only those for which it returns false reach the default
        // handling.
        if (!bp.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        showToast("onBillingError: " + Integer.toString(errorCode));
        new LogX(getApplicationContext())
                .NewEvent("Buy " + title + " Error");
    }

    @Override
    public void onBillingInitialized() {
        readyToPurchase = true;
        updateTextViews();

    }

    @Override
    @SuppressLint("StringFormatInvalid")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_ringtones);
        initView();

        Intent intent = getIntent();
        if (intent != null) {

            title = intent.getStringExtra("title");
            PRODUCT_ID = intent.getStringExtra("id_purcharse");
            cover = intent.getStringExtra("cover");
            url = intent.getStringExtra("link");

            // The playlist holds only this one link, with an empty title.
            jcAudios.add(JcAudio.createFromURL("", url));

            // Lowercases the title and replaces each space, hyphen or underscore with an
            // underscore, so "Happy Day-Mix" becomes "happy_day_mix". A missing title extra throws
            // here.
            name = title.toLowerCase().replaceAll("( |-|_)", "_");
            jcplayer.initPlaylist(jcAudios);

            // The name is appended directly to Constant.path_ring, and whether this file exists
            // decides the starting icon below.
            file = new File(Constant.path_ring + name + ".mp3");

            Glide.with(PreviewRingtones.this).load(cover).into(imgCover);
            tvTitle.setText(title);

            bp = new c_2(this,
                    "LICENSE_KEY_PLACEHOLDER", "MERCHANT_ID_PLACEHOLDER",
                    this);

            // The icon choice mirrors the click logic: set-ring when the file exists, download
            // when the item is free or bp.a(PRODUCT_ID) is true, and buy otherwise.
            if (!file.exists()) {
                download = false;
                if (PRODUCT_ID.equals("free")) {
                    purchaseButton.setImageResource(R.drawable.ic_download_white_1);

                } else {
                    if (bp.a(PRODUCT_ID)) {
                        purchaseButton.setImageResource(R.drawable.ic_download_white_1);
                    } else
                        purchaseButton.setImageResource(R.drawable.ic_buy_it);
                }
            } else {
                download = true;
                purchaseButton.setImageResource(R.drawable.ic_set_ring);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // bp is still null if the Intent was null, because onCreate then finishes without creating
        // it. jcplayer.kill is wrapped so that its failure cannot skip super.onDestroy.
        if (bp != null) {
            bp.c();
        }
        try {
            jcplayer.kill();
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, h details) {
        showToast("onProductPurchased: " + productId);
        updateTextViews();
        // Switches to the download icon without changing download, so the next click goes through
        // the paid branch of the button handler again.
        purchaseButton.setImageResource(R.drawable.ic_download_white_1);
        new LogX(getApplicationContext())
                .NewEvent("Buy " + title + " Sucess");
    }

    @Override
    public void onPurchaseHistoryRestored() {
        showToast("onPurchaseHistoryRestored");
        // Logs each entry of bp.e() and then of bp.f() under the tag iabv3, with the labels shown.
        for (String sku : bp.e())
            Log.d("iabv3", "Owned Managed Product: " + sku);

        for (String sku : bp.f())
            Log.d("iabv3", "Owned Subscription: " + sku);
        updateTextViews();
    }


    private void updateTextViews() {

    }


    private void showToast(String string) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTextViews();
    }

    public void setRing() {
        // A file: Uri for the local copy; each ringtone type the user chooses is pointed at it.
        final Uri newUri = Uri.fromFile(file);

        ChosseRingtoneDialog dialog = new ChosseRingtoneDialog(this);
        dialog.show(new ChosseRingtoneDialog.ChooseCallBack() {
            @Override
            public void onOpen(int id) {
                try {
                    // 0 sets the ringtone, 1 the alarm, 2 the notification sound and 3 all three.
                    // Any other id changes nothing, yet still shows the success toast and logs the
                    // event.
                    switch (id) {
                        case 0:
                            RingtoneManager.setActualDefaultRingtoneUri(PreviewRingtones.this, RingtoneManager.TYPE_RINGTONE, newUri);

                            break;
                        case 1:
                            RingtoneManager.setActualDefaultRingtoneUri(PreviewRingtones.this, RingtoneManager.TYPE_ALARM, newUri);

                            break;
                        case 2:
                            RingtoneManager.setActualDefaultRingtoneUri(PreviewRingtones.this, RingtoneManager.TYPE_NOTIFICATION, newUri);

                            break;
                        case 3:
                            // TYPE_ALL names no single setting, so each type is set in turn.
                            RingtoneManager.setActualDefaultRingtoneUri(PreviewRingtones.this, RingtoneManager.TYPE_RINGTONE, newUri);
                            RingtoneManager.setActualDefaultRingtoneUri(PreviewRingtones.this, RingtoneManager.TYPE_ALARM, newUri);
                            RingtoneManager.setActualDefaultRingtoneUri(PreviewRingtones.this, RingtoneManager.TYPE_NOTIFICATION, newUri);

                            break;

                    }
                    Toast.makeText(PreviewRingtones.this, "Set successfuly !", Toast.LENGTH_SHORT).show();
                    new LogX(getApplicationContext())
                            .NewEvent("Set Ringtone  " + title);

                } catch (Exception e) {
                    // From API 23 on, writing these settings needs the user's write-settings
                    // grant. Any failure here, such as a SecurityException when that grant is
                    // missing, sends the user to grant it, and the choice must then be made again.
                    checkSystemWritePermission();
                    Toast.makeText(PreviewRingtones.this, "Need allow permission", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onClose() {

            }
        });
    }

}
