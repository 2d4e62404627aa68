/*
 * Shows one theme received through the launching intent and lets the user install it from the
 * store, apply or unapply it as the launcher's icon pack, or open its system app page, with
 * recommended themes listed below. onCreate reads the theme, starts the recommendation request and
 * calls controlView. onResume calls controlView again, so on first launch it runs twice, and after
 * coming back from the store or settings the buttons show the current install state. The download
 * and apply flags are shared between controlView and the install button's listener, which reads
 * and flips them.
 */
package usa.titan.launcher.dragon.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.smartlauncher.corp.zola.launcher.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import usa.titan.launcher.Launcher;
import usa.titan.launcher.dragon.adapter.ThemeAdapterRecommend;
import usa.titan.launcher.dragon.model.ThemeModel;
import usa.titan.launcher.dragon.utils.AppSetting;
import usa.titan.launcher.dragon.utils.CheckInstall;
import usa.titan.launcher.dragon.utils.RequestUtil;
import usa.titan.launcher.dragon.utils.ToolsUlti;

public class PreviewThemes extends Activity {
    private ImageView imgBanner;
    private ImageView btnBack;
    private TextView tvTitle;
    private RatingBar appinstall_stars;
    private Button btnRemove;
    private Button btnInstall;
    private ImageView imgPreview1;
    private ImageView imgPreview2;
    private RecyclerView rcRecommend;
    /**
     * Replaced with a fresh list at the start of each loadRecommend call and handed to the adapter
     * once parsing ends.
     */
    ArrayList<ThemeModel> arrayList = new ArrayList<>();
    private ThemeAdapterRecommend adapter;
    ToolsUlti toolsUlti;
    /**
     * Theme read from the intent in onCreate; controlView reads its title and image URLs every
     * time it runs.
     */
    ThemeModel datatheme;

    String title;
    /**
     * Package name of the theme, copied from datatheme, used for the install check, the store
     * page, the saved icon pack, the wallpaper lookup and the settings screen.
     */
    String link;
    /**
     * download is true when the theme's package is installed and apply when it is also the saved
     * icon pack; controlView recomputes both and the install button flips apply.
     */
    boolean download = false;
    boolean apply = false;

    private void initView() {
        imgBanner = findViewById(R.id.imgBanner);
        btnBack = findViewById(R.id.btnBack);
        tvTitle = findViewById(R.id.tvTitle);
        appinstall_stars = findViewById(R.id.appinstall_stars);
        btnRemove = findViewById(R.id.btnRemove);
        btnInstall = findViewById(R.id.btnInstall);
        imgPreview1 = findViewById(R.id.imgPreview1);
        imgPreview2 = findViewById(R.id.imgPreview2);
        rcRecommend = findViewById(R.id.rcRecommend);
    }

    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reports whether the package named by link is installed, delegating to CheckInstall with the
     * application's PackageManager.
     */
    public boolean checkDownload(String link) {
        PackageManager pm = getApplicationContext().getPackageManager();
        return CheckInstall.isPackageInstalled(link, pm);
    }

    public void controlView() {
        tvTitle.setText(datatheme.getTitle());
        Glide.with(getApplicationContext()).load(datatheme.getBackgroundhead()).into(imgBanner);
        Glide.with(getApplicationContext()).load(datatheme.getPreview()).into(imgPreview1);
        Glide.with(getApplicationContext()).load(datatheme.getPreview2()).into(imgPreview2);
        // Recomputed on every call so that after returning from the store or the uninstall screen
        // the buttons follow the real install state.
        if (checkDownload(link)) {
            download = true;
        } else {
            download = false;
        }
        // apply is reset and set again only when the saved icon pack equals this package, so when
        // another package is saved this screen shows Apply.
        apply = false;
        if (download == true) {
            btnInstall.setBackgroundResource(R.drawable.border_apply);
            btnInstall.setText(getResources().getString(R.string.apply));
            btnRemove.setVisibility(View.VISIBLE);
            if (new AppSetting(getApplicationContext()).getIconPack().equals(link)){
                apply = true;
                btnInstall.setText(getResources().getString(R.string.unapply));
            }else{
                btnInstall.setText(getResources().getString(R.string.apply));
            }
        } else {
            // Not installed: the remove button is hidden and the main button offers Install.
            btnRemove.setVisibility(View.INVISIBLE);
            btnInstall.setText(getResources().getString(R.string.install));
        }
        // Listeners are set again on each controlView call; each setOnClickListener replaces the
        // previous listener, so only one is active per button.
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or one-character link is treated as invalid: an error toast is shown and
                // the screen closes.
                if (link != null && link.length() > 1) {
                    // Not installed: opens the store details page for the package in a new task,
                    // and onResume refreshes the state when the user comes back.
                    if (download == false && apply == false) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link));
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    } else {
                        // Installed but not applied: saves the package as icon pack, switches the
                        // button to Unapply, schedules an icon reload, then tries to set the
                        // package's ic_wallpaper drawable as the system wallpaper.
                        if (apply == false) {
                            Toast.makeText(PreviewThemes.this, "Apply theme success !", Toast.LENGTH_SHORT).show();
                            new AppSetting(getApplicationContext()).setIconPack(link);
                            btnInstall.setText(getResources().getString(R.string.unapply));
                            apply = true;
                            Launcher.getLauncher(getApplicationContext()).scheduleReloadIcons();
                            try {
                                // getIdentifier returns 0 when the package has no ic_wallpaper
                                // drawable; getDrawable then throws, the catch logs it and the
                                // apply still ends by opening ApplyThemesActivity.
                                Resources packageResources = getApplicationContext().getPackageManager().getResourcesForApplication(link);
                                final Drawable myDrawable = packageResources.getDrawable(packageResources.getIdentifier("ic_wallpaper", "drawable", link));
                                // A drawable that is not a BitmapDrawable cannot be loaded as one,
                                // and the cast throws here, where the catch below handles it.
                                final Bitmap mBitmap = ((BitmapDrawable) myDrawable).getBitmap();
                                // setBitmap runs off the UI thread.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                                        try {
                                            myWallpaperManager.setBitmap(mBitmap);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                thread.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Opens ApplyThemesActivity with the package under the extra key
                            // package, whether or not the wallpaper step worked.
                            startActivity(new Intent(getApplicationContext(), ApplyThemesActivity.class).putExtra("package", link));
                        } else {
                            // Already applied: stores an empty icon pack name, which no longer
                            // equals this link, reloads icons and sets the button back to Apply.
                            Toast.makeText(PreviewThemes.this, "UnApply theme success !", Toast.LENGTH_SHORT).show();
                            new AppSetting(getApplicationContext()).setIconPack("");
                            Launcher.getLauncher(getApplicationContext()).scheduleReloadIcons();
                            btnInstall.setText(getResources().getString(R.string.apply));
                            apply = false;
                        }
                    }
                    return;
                } else {
                    Toast.makeText(PreviewThemes.this, "Something wrong, Please try again !", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the system app details screen for the theme's package, where it can be
                    // uninstalled; failure to start it is only logged.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + link));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Requests recommended themes and builds one ThemeModel per entry of the data array, which
     * arrives as a string inside the response object, mapping coin to price, preview1 to preview
     * and banner to backgroundhead.
     */
    public void loadRecommend() {
        arrayList = new ArrayList<>();
        new RequestUtil().requestRecommend(new RequestUtil.CallbackRequest() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // getString throws JSONException when a key is absent, so one incomplete
                        // entry ends parsing through the outer catch and no list is attached.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                            ThemeModel themeModel = new ThemeModel();
                            if (jsonObject1.getString("title") != null) {
                                themeModel.setTitle(jsonObject1.getString("title"));
                            }
                            if (jsonObject1.getString("coin") != null) {
                                themeModel.setPrice(jsonObject1.getString("coin"));
                            }
                            if (jsonObject1.getString("link") != null) {
                                themeModel.setLink(jsonObject1.getString("link"));
                            }
                            if (jsonObject1.getString("preview1") != null) {
                                themeModel.setPreview(jsonObject1.getString("preview1"));
                            }
                            if (jsonObject1.getString("preview2") != null) {
                                themeModel.setPreview2(jsonObject1.getString("preview2"));
                            }
                            if (jsonObject1.getString("banner") != null) {
                                themeModel.setBackgroundhead(jsonObject1.getString("banner"));
                            }
                            if (themeModel != null) {
                                arrayList.add(themeModel);
                            }
                        }
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        if (arrayList != null) {
                            try {
                                // Adapter and RecyclerView setup is posted to the UI thread, since
                                // views may only be changed there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter = new ThemeAdapterRecommend(PreviewThemes.this, arrayList);
                                        adapter.notifyDataSetChanged();
                                        rcRecommend.setLayoutManager(linearLayoutManager);
                                        rcRecommend.setHasFixedSize(true);
                                        rcRecommend.setAdapter(adapter);
                                        rcRecommend.setNestedScrollingEnabled(false);
                                        rcRecommend.setBackgroundColor(Color.WHITE);
                                    }
                                });
                            } catch (Exception e) {

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail() {
                // On a failed request the list stays empty and only a line is printed.
                System.out.println("fail");
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_themes);
        initView();
        toolsUlti = new ToolsUlti();
        Intent intent = getIntent();
        // ToolsUlti builds the ThemeModel from the launching intent; a null result shows an error
        // toast and closes the screen before any view is filled.
        datatheme = toolsUlti.loadIntent(intent);
        if (datatheme != null) {
            title = datatheme.getTitle();
            link = datatheme.getLink();
            loadRecommend();
            controlView();
        } else {
            Toast.makeText(PreviewThemes.this, "Something wrong, Please try again !", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes install and apply state each time the activity returns to the foreground, for
        // example after the store or the settings screen.
        controlView();
    }
}
