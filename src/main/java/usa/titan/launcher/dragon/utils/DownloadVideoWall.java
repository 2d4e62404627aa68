/*
 * Downloads a video wallpaper into the video wallpaper folder under external storage, naming the
 * file after the given title plus ".mp4", while a progress dialog is shown. showDialog creates the
 * video and video-data folders, sets up the dialog and starts an AsyncTask. The task checks that
 * the target file stays inside the folder, streams the response to it and publishes percentage
 * progress. A null result becomes onSuccess with the dialog dismissed, and an error string becomes
 * onFail with the dialog left open. Cancelling also reports onFail.
 */
package usa.titan.launcher.dragon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smartlauncher.corp.zola.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import usa.titan.launcher.dragon.helper.Constant;

public class DownloadVideoWall {
    private String fileName;
    private Activity activity;
    private Button btnCancel;
    private ProgressBar pro_download;
    private String title;
    private Dialog dialog;
    private DownloadCallbackListener callbackListener;

    TextView btnTitle;

    /**
     * Returns true when the folder exists or mkdirs creates it; showDialog ignores the result, so
     * a missing folder shows up later as a failed FileOutputStream.
     */
    public boolean CreateFolder(String path) {
        boolean ret = true;

        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ret = false;
            }
        }
        return ret;
    }

    public void showDialog(Activity activity, String title, String urlPath, DownloadCallbackListener callbackListener) {

        CreateFolder(Constant.path_videowall);
        CreateFolder(Constant.path_videowalldata);

        this.dialog = new Dialog(activity);
        this.title = title;
        this.activity = activity;
        this.callbackListener = callbackListener;
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCancelable(false);
        this.dialog.setContentView(R.layout.downoad_dialog);
        // The title goes into the path unchanged, so the containment check in the task is what
        // keeps a name such as "../clip" from resolving into another folder.
        this.fileName = title + ".mp4";
        this.btnCancel = (Button) this.dialog.findViewById(R.id.btnCancel);
        this.btnTitle = (TextView) this.dialog.findViewById(R.id.btnTitle);
        this.btnTitle.setText("Download Video Wallpaper");
        this.pro_download = (ProgressBar) this.dialog.findViewById(R.id.pro_download);
        final DownloadTask task = new DownloadTask(activity);
        // execute runs after fileName and pro_download are set, because the task reads both.
        task.execute(urlPath);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel(true) ends the task, which then runs onCancelled instead of
                // onPostExecute.
                task.cancel(true);
                DownloadVideoWall.this.dialog.dismiss();
            }
        });
        this.dialog.show();
    }

    /**
     * doInBackground returns null after a full download or a cancellation, and an error string
     * otherwise.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                File target = new File(Constant.path_videowall + DownloadVideoWall.this.fileName);
                // The check runs before connecting, so a rejected name causes no network traffic
                // and creates no file.
                if (!isInsideFolder(target, Constant.path_videowall)) {
                    return "Invalid file name: " + DownloadVideoWall.this.fileName;
                }
                connection = (HttpURLConnection) new URL(sUrl[0]).openConnection();
                connection.connect();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                // The length is -1 when unknown, and no progress is published in that case.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                output = new FileOutputStream(target);
                byte[] data = new byte[4096];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        return null;
                    } else if (isCancelled()) {
                        input.close();
                        // A cancelled download leaves no partial file behind.
                        target.delete();
                        return null;
                    } else {
                        total += count;
                        if (fileLength > 0) {
                            // For example, 500000 of 2000000 bytes gives (100 * 500000) / 2000000
                            // = 25; total is a long, so the product does not overflow.
                            publishProgress((int) ((100 * total) / fileLength));
                        }
                        output.write(data, 0, count);
                    }
                }
            } catch (Exception e) {
                return e.toString();
            } finally {
                // Runs on every return, closing the file and stream and disconnecting; errors on
                // close are ignored.
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /**
         * Both paths are canonicalized, which resolves "..", and the folder gets a trailing
         * separator so a sibling like ".videowall2" does not pass. A title of "../a" gives
         * ".videowall/../a.mp4", whose canonical path lies directly under the storage root without
         * the ".videowall/" prefix, so it is rejected.
         */
        private boolean isInsideFolder(File file, String folder) throws IOException {
            String base = new File(folder).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A partial wake lock keeps the CPU running with the screen off; it is acquired on the
            // UI thread before the download starts and released in whichever of onCancelled or
            // onPostExecute runs.
            this.mWakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            this.mWakeLock.acquire();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            DownloadVideoWall.this.pro_download.setMax(100);
            DownloadVideoWall.this.pro_download.setProgress(progress[0].intValue());
        }

        @Override
        protected void onCancelled(String result) {
            this.mWakeLock.release();
            // Not downloaded: the caller enables its download button again.
            DownloadVideoWall.this.callbackListener.onFail();
        }

        @Override
        protected void onPostExecute(String result) {
            this.mWakeLock.release();
            // On failure the dialog stays open, and its cancel button then dismisses it.
            if (result != null) {
                DownloadVideoWall.this.callbackListener.onFail();
                return;
            }
            DownloadVideoWall.this.dialog.dismiss();
            DownloadVideoWall.this.callbackListener.onSuccess();
        }
    }

    public interface DownloadCallbackListener {
        void onFail();

        void onSuccess();
    }


}
