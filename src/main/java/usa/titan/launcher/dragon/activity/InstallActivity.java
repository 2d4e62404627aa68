/*
 * Shows a prompt built from the activity_install content and acts on the user's choice. When the
 * intent carries extras, it reads a "package" value. The apply button then stores that package as
 * the icon pack, reloads launcher icons and sets the package's "ic_wallpaper" drawable as
 * wallpaper. Without extras, the same content carries tip text and the button opens ThemesStore
 * instead. The content is never set with setContentView; it is passed into the b_2 call chain, and
 * both branches finish the activity from the c_2 onHide callback as well as from their buttons.
 */
package usa.titan.launcher.dragon.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.i.a.b_2;
import com.i.a.c_2;
import com.smartlauncher.corp.zola.launcher.R;

import java.io.IOException;

import usa.titan.launcher.Launcher;
import usa.titan.launcher.dragon.utils.AppSetting;

public class InstallActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because it is not attached to the activity window; the buttons
        // below are looked up in this view, not through the activity's findViewById.
        View content = inflater.inflate(R.layout.activity_install, null);


         final Bundle bundle = getIntent().getExtras();
        if(bundle !=null){
            final String packageName = bundle.getString("package");
            // With extras present but no "package" entry, onCreate returns without building any
            // content.
            if(packageName == null){
                return;
            }
            // This chain receives the content view, a color, a long value, and the install title
            // and message; the other branch passes the same kinds of values with 1500000L and the
            // tip strings instead of 50000L and the install strings.
            b_2.a(this)
                    .c()
                    .a(content)
                    .a(getResources().getColor(R.color.dark_gray))
                    .a(50000L)
                    .a(getResources().getString(R.string.install_title))
                    .b(getResources().getString(R.string.install_message))
                    .a(new c_2() {
                        @Override
                        public void onHide() {
                            finish();
                        }
                    })
                    .b();

            Button alply = (Button) content.findViewById(R.id.btnAplly);
            Button dismiss = (Button) content.findViewById(R.id.btnDismiss);
            alply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Strips a "package:" prefix if present, so "package:com.example.theme"
                    // becomes "com.example.theme"; a value without the prefix passes through
                    // unchanged.
                    String packagename = packageName.replace("package:","");
                    AppSetting appSetting = new AppSetting(getApplicationContext());
                    appSetting.setIconPack(packagename);
                    b_2.a();

                    try {
                        Launcher launcher = Launcher.getLauncher(getApplicationContext());
                        // Failures are ignored so the wallpaper step still runs.
                        launcher.scheduleReloadIcons();

                    }catch (Exception e){

                    }
                    try{
                        PackageManager pm = getApplicationContext().getPackageManager();
                        Resources apkResources = pm.getResourcesForApplication(packagename);
                        Drawable wallpaper = apkResources.getDrawable(apkResources.getIdentifier("ic_wallpaper", "drawable", packagename));
                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                        // A non-bitmap drawable, an absent "ic_wallpaper" resource or an
                        // uninstalled package throws inside this try and skips finish(), so the
                        // activity stays open after such a failure. An IOException from setBitmap
                        // is caught inside and still reaches finish().
                        Bitmap bitmap = ((BitmapDrawable) wallpaper).getBitmap();
                        try {
                            myWallpaperManager.setBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.a();
                    finish();
                }
            });
        }else{
            b_2.a(this)
                    .c()
                    .a(content)
                    .a(getResources().getColor(R.color.dark_gray))
                    .a(1500000L)
                    .a(getResources().getString(R.string.tip_title))
                    .b(getResources().getString(R.string.tip_mess))
                    .a(new c_2() {
                        @Override
                        public void onHide() {
                            finish();
                        }
                    })
                    .b();

            Button alply = (Button) content.findViewById(R.id.btnAplly);
            Button dismiss = (Button) content.findViewById(R.id.btnDismiss);
            // Relabelled because in this branch the button opens the store rather than applying a
            // pack.
            alply.setText("Go it");
            alply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getApplicationContext(), ThemesStore.class);
                    // The activity is started from the application context, which requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    b_2.a();
                    // finishAffinity exists only from API 16, so older devices fall back to
                    // finishing just this activity; newer ones also finish the activities below it
                    // that share its affinity.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                        finishAffinity();
                    }else {
                        finish();
                    }
                }
            });

            dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.a();
                    finish();
                }
            });
        }

    }
}
