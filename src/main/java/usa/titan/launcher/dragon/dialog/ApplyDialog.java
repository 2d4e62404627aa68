/*
 * Shows a non-cancelable dialog that offers to apply an installed icon pack, given the pack's
 * icon, display name and package name. Applying stores the package through AppSetting and asks the
 * launcher to reload icons. It then tries to read the pack's "ic_wallpaper" drawable and sets it
 * as the system wallpaper on a background thread. Cancelling only dismisses the dialog and
 * notifies the optional CloseCallBack.
 */
package usa.titan.launcher.dragon.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.smartlauncher.corp.zola.launcher.R;

import java.io.IOException;

import usa.titan.launcher.Launcher;
import usa.titan.launcher.dragon.utils.AppSetting;

public class ApplyDialog {

    private ImageView icon;
    private TextView message;
    private LinearLayout layout;
    private int showOn = 0;

    private Activity activity;

    /**
     * Notified only from the cancel button, and only when non-null; applying the pack does not
     * call it.
     */
    private CloseCallBack callBack;

    public void show(final Activity activity, Drawable icon_drawable, String name, final String packagename) {
        this.activity = activity;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, back presses and outside touches do nothing, so the two buttons
        // are the only way to close the dialog.
        dialog.setCancelable(false);
        if (layout == null) {
            dialog.setContentView(R.layout.layout_apply_dialog);
        }
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnGorate = (Button) dialog.findViewById(R.id.btnGorate);
        icon = (ImageView) dialog.findViewById(R.id.imgIcon);
        message = (TextView) dialog.findViewById(R.id.message);

        message.setText(name);
        Glide.with(activity).load(icon_drawable).into(icon);
        btnGorate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon pack is stored and the reload scheduled before the wallpaper step, so
                // both take effect even when that step fails.
                new AppSetting(activity).setIconPack(packagename);
                Launcher.getLauncher(activity).scheduleReloadIcons();
                Toast.makeText(activity, "Apply theme success !", Toast.LENGTH_SHORT).show();

                try {
                    // getResourcesForApplication throws if the package is gone, and getIdentifier
                    // returns 0 when the pack has no ic_wallpaper drawable, which makes
                    // getDrawable throw; every one of these lands in the catch and leaves the
                    // wallpaper unchanged.
                    Resources resMain = activity.getPackageManager().getResourcesForApplication(packagename);
                    final Drawable myDrawable = resMain.getDrawable(
                            resMain.getIdentifier("ic_wallpaper", "drawable", packagename));
                    // A drawable that is not a BitmapDrawable throws here, into the catch below.
                    final Bitmap bitmap = ((BitmapDrawable) myDrawable).getBitmap();

                    // Setting the wallpaper is slow, so it runs off the UI thread
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(activity);

                            try {
                                myWallpaperManager.setBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Dismissal does not wait for the wallpaper thread, and the close callback is not
                // called on this path.
                dialog.dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onClose();
                }
            }
        });

        dialog.show();
    }

    public interface CloseCallBack {
        void onClose();
    }
}
