/*
 * Downloads a ringtone from a URL into the ringtone folder under external storage while a progress
 * dialog is shown. showDialog creates the folder, derives the local file name from the URL, starts
 * an AsyncTask and shows the dialog. The task streams the response to disk, updates the progress
 * bar and hands a result back on the UI thread. A null result becomes onSuccess with the dialog
 * dismissed, and an error string becomes onFail with the dialog left open. Cancelling from the
 * dialog stops the task without calling the listener.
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

import com.smartlauncher.corp.zola.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import usa.titan.launcher.dragon.helper.Constant;

public class DownloadRing {
    private String fileName;
    private Activity activity;
    private Button btnCancel;
    private ProgressBar pro_download;
    private String title;
    private Dialog dialog;
    private DownloadCallbackListener callbackListener;

    /**
     * Returns true when the folder already exists or mkdirs creates it; showDialog ignores the
     * result, so a failed creation surfaces later as a FileOutputStream exception.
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

    /**
     * fileName and pro_download are assigned before execute because the background task and the
     * progress updates read them.
     */
    public void showDialog(Activity activity, String title, String urlPath, DownloadCallbackListener callbackListener) {

        CreateFolder(Constant.path_ring);
        this.dialog = new Dialog(activity);

        this.title = title;
        this.activity = activity;
        this.callbackListener = callbackListener;
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCancelable(false);
        this.dialog.setContentView(R.layout.downoad_dialog);
        // Example: ".../tones/Song.MP3?x=1" becomes "Song.MP3?x=1", then "Song.MP3", then
        // "song.mp3".
        this.fileName = urlPath.substring(urlPath.lastIndexOf('/') + 1);
        // Strip the query string, if there is one
        try {
            // Without a '?', lastIndexOf returns -1 and substring throws; the empty catch keeps
            // the name unchanged.
            this.fileName = this.fileName.substring(0, this.fileName.lastIndexOf('?'));
        } catch (Exception e) {

        }
        this.fileName = this.fileName.toLowerCase();
        this.btnCancel = (Button) this.dialog.findViewById(R.id.btnCancel);
        this.pro_download = (ProgressBar) this.dialog.findViewById(R.id.pro_download);
        final DownloadTask task = new DownloadTask(activity);
        task.execute(urlPath);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel(true) interrupts the worker, whose loop checks isCancelled between reads;
                // onCancelled then runs instead of onPostExecute, so the listener hears nothing.
                task.cancel(true);
                DownloadRing.this.dialog.dismiss();
            }
        });
        this.dialog.show();
    }

    /**
     * The task returns null when the whole body has been written or the download was cancelled,
     * and a message describing the failure otherwise.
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
                connection = (HttpURLConnection) new URL(sUrl[0]).openConnection();
                connection.connect();
                // A non-200 response returns before any file is created.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                // The length is -1 when the server sends none; progress is then never published
                // and the bar stays where it started.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                output = new FileOutputStream(Constant.path_ring + DownloadRing.this.fileName);
                byte[] data = new byte[4096];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    // End of stream without cancellation means the file is complete; the finally
                    // block closes it.
                    if (count == -1) {
                        return null;
                    } else if (isCancelled()) {
                        input.close();
                        // A cancelled download leaves no partial file behind.
                        new File(Constant.path_ring + DownloadRing.this.fileName).delete();
                        return null;
                    } else {
                        total += count;
                        if (fileLength > 0) {
                            // total is a long, so 100 * total cannot overflow on large files; for
                            // example, 500000 of 2000000 bytes gives 25.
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

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A partial wake lock keeps the CPU running with the screen off so the download
            // continues; it is acquired on the UI thread before doInBackground starts.
            this.mWakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            this.mWakeLock.acquire();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            DownloadRing.this.pro_download.setMax(100);
            DownloadRing.this.pro_download.setProgress(progress[0].intValue());
        }

        @Override
        protected void onCancelled(String result) {
            // Only one of onCancelled and onPostExecute runs for a task, so the lock is released
            // once.
            this.mWakeLock.release();
        }

        @Override
        protected void onPostExecute(String result) {
            this.mWakeLock.release();
            // On failure the dialog stays open, and its cancel button then dismisses it.
            if (result != null) {
                DownloadRing.this.callbackListener.onFail();
                return;
            }
            DownloadRing.this.dialog.dismiss();
            DownloadRing.this.callbackListener.onSuccess();
        }
    }

    public interface DownloadCallbackListener {
        void onFail();

        void onSuccess();
    }
}
