/*
 * Previews a video wallpaper and lets the user download it and set it. onCreate plays the local
 * file named by the id extra when it exists, otherwise streams the preview URL behind a buffering
 * dialog. The download button drives a two-step flow held in the download flag: the first press
 * may show a full-screen ad when watch is "1", then downloads through DownloadVideoWall; a later
 * press copies the file to the video wallpaper data folder, sets a static wallpaper and, through
 * PreviewVideoWallpaperCallback, starts the video live wallpaper. The callback field carries
 * setWall's callback to WallpaperSet's result.
 */
package usa.titan.launcher.dragon.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.smartlauncher.corp.zola.launcher.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import usa.titan.launcher.dragon.helper.Constant;
import usa.titan.launcher.dragon.utils.DownloadVideoWall;
import usa.titan.launcher.dragon.utils.LoadFullAdmob;
import usa.titan.launcher.dragon.utils.LoadFullFb;
import usa.titan.launcher.dragon.utils.LogX;
import usa.titan.launcher.dragon.utils.Prefs;

public class PreviewVideoWallpaperActivity extends Activity {
    String id;
    String link;
    String preview;
    String watch;
    private VideoView videoView;
    Uri uri;
    Bitmap bitmap;
    private ImageView btnBack;
    private Button btnDownload;
    /**
     * False until the video file exists locally; decides whether the button downloads or sets the
     * wallpaper.
     */
    boolean download = false;
    ProgressDialog pd;
    /**
     * Local target of the download, built from the id in onCreate; the existence check, the saved
     * path and the copy all use it.
     */
    File file;
    PreviewWallpaperActivity.WallpaperCallback callback;

    private void initView() {
        videoView = findViewById(R.id.videoView);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnDownload = findViewById(R.id.btnDownload);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled until the current step reports back, so repeated taps cannot start a
                // second download; download success, failure and the set path enable it again.
                btnDownload.setEnabled(false);
                DownloadVideo();
            }
        });
    }

    /**
     * Copies the downloaded video in 1024-byte chunks to videowall.mp4 in the video wallpaper data
     * folder and starts setWall only after the copy completes; a missing source or any exception
     * skips the wallpaper step, with exceptions only logged.
     */
    public void CoppyTO(){
        File source = new File(file.getPath());
        File dst = new File(Constant.path_videowalldata + "/" +"videowall.mp4");
        InputStream in = null;
        try {
            if (source.exists()){
                in = new FileInputStream(source);
                OutputStream out = new FileOutputStream(dst);
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                setWall(bitmap, new PreviewVideoWallpaperCallback(this));
            }
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DownloadVideo() {
        if (download == false) {
            // watch equal to "1" puts an ad first: the buffering dialog is replaced by a new
            // progress dialog, LoadFullFb is tried, and on its failure LoadFullAdmob; LoadFullFb's
            // click or cancel, or any LoadFullAdmob callback, proceeds to OnDownload, while
            // LoadFullFb's OnSuccess does nothing.
            if (watch.equals("1")) {
                pd.dismiss();
                pd = new ProgressDialog(this);
                pd.setMessage("Get video please wait...");
                pd.show();
                new LoadFullFb().OnLoad(getApplicationContext(), new LoadFullFb.Callback() {
                    @Override
                    public void OnClick() {
                        OnDownload();
                    }

                    @Override
                    public void OnSuccess() {

                    }

                    @Override
                    public void OnFail() {
                        new LoadFullAdmob().OnLoad(getApplicationContext(), new LoadFullAdmob.Callback() {
                            @Override
                            public void OnClick() {
                                OnDownload();
                            }

                            @Override
                            public void OnFail() {
                                OnDownload();
                            }

                            @Override
                            public void onCancle() {
                                OnDownload();
                            }
                        });
                    }

                    @Override
                    public void onCancle() {
                        OnDownload();
                    }
                });
            } else {
                OnDownload();
            }
        }else{
            // Already downloaded: the path is saved under path_video_wall, then after 200 ms on
            // the main thread the file is copied, the wallpaper task started and the activity
            // finished; the task can complete after finish, and its callback keeps this activity
            // for context and id.
            new Prefs(getApplicationContext()).setString("path_video_wall",file.getPath());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CoppyTO();
                    btnDownload.setEnabled(true);
                    finish();
                }
            }, 200);
        }
    }

    /**
     * Closes whichever progress dialog is showing, ignoring any failure, then runs
     * DownloadVideoWall for id and link; success flips download so the next press takes the set
     * path.
     */
    public void OnDownload() {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
        DownloadVideoWall downloadVideoWall = new DownloadVideoWall();
        downloadVideoWall.showDialog(PreviewVideoWallpaperActivity.this, id, link, new DownloadVideoWall.DownloadCallbackListener() {
            @Override
            public void onFail() {
                btnDownload.setEnabled(true);
                new LogX(getApplicationContext()).NewEvent("Download video fail ");
            }

            @Override
            public void onSuccess() {
                download = true;
                btnDownload.setText("Set Wallpaper");
                btnDownload.setEnabled(true);
                new LogX(getApplicationContext()).NewEvent("Download video success");

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview_video_wallpaper);
        initView();
        pd = new ProgressDialog(this);
        pd.setMessage("Buffering video please wait...");
        Intent intent = getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        id = intent.getStringExtra("id");
        preview = intent.getStringExtra("preview");
        link = intent.getStringExtra("link");
        watch = intent.getStringExtra("watch");

        // When the file already exists the activity starts in the set state and plays the local
        // copy.
        file = new File(Constant.path_videowall + id + ".mp4");
        if (file.exists()) {
            download = true;
            btnDownload.setText("Set Wallpaper");
            uri = Uri.parse(file.getPath());
        } else {
            // Only the streaming case shows the dialog; onPrepared dismisses it once playback is
            // ready.
            pd.show();
            btnDownload.setText("Download");
            uri = Uri.parse(preview);
            download = false;
        }


        videoView.setVideoURI(uri);
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    pd.dismiss();
                } catch (Exception e) {

                }
            }
        });
    }
    /**
     * Sets the given bitmap as the static wallpaper off the UI thread and returns a Boolean, which
     * onPostExecute checks before calling the callback stored by setWall.
     */
    public class WallpaperSet extends AsyncTask<Bitmap, Object, Object> {

        @Override
        protected Object doInBackground(Bitmap... params) {
            WallpaperManager mywall = WallpaperManager.getInstance(getApplicationContext());
            try {
                mywall.setBitmap(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Object success) {
            if (success.equals(false)) {
                callback.onFail();
                return;
            }
            System.out.println("set success");
            callback.onSuccess();
        }

    }

    /**
     * Stores the callback before starting the task, since WallpaperSet reads the field in
     * onPostExecute; the image set is the app's bg_universe drawable.
     */
    public void setWall(Bitmap bitmap, PreviewWallpaperActivity.WallpaperCallback callback) {
        Toast.makeText( PreviewVideoWallpaperActivity.this, "Waiting...",Toast.LENGTH_SHORT).show();
        this.callback = callback;
        Bitmap wallpaper = BitmapFactory.decodeResource(getResources(), R.drawable.bg_universe);
        WallpaperSet wallpaperSet = new WallpaperSet();
        wallpaperSet.execute(wallpaper);
    }
}
