/*
 * Confirms that a theme has been applied and then shows recommended themes. On creation it stores
 * the icon pack named by the "package" extra, asks the launcher to reload icons, and tries to set
 * that package's "ic_wallpaper" drawable as the system wallpaper. It then fetches a
 * recommended-theme list for a horizontal strip. Each apply step has its own try block, so a
 * failure in one does not stop the next. The exception is a failure while storing the icon pack,
 * which skips straight to loadRecommend. Recommendations arrive through a RequestUtil callback,
 * are parsed into ThemeModel objects and are handed to the RecyclerView on the UI thread.
 */
package usa.titan.launcher.dragon.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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
import usa.titan.launcher.dragon.utils.LogX;
import usa.titan.launcher.dragon.utils.RequestUtil;

public class ApplyThemesActivity extends Activity {
    /**
     * Replaced with a fresh list at the start of each loadRecommend call, and that same instance
     * is handed to the adapter.
     */
    ArrayList<ThemeModel> arrayList = new ArrayList<>();
    private RecyclerView rcRecommend;
    private ThemeAdapterRecommend adapter;
    private ImageView btnClose;
    private void initView() {
        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

       // Only looked up here; its layout manager and adapter are set once recommendations arrive.
       rcRecommend = findViewById(R.id.rcRecommend);

    }
    /**
     * Starts an asynchronous request and returns at once; the list is only filled and shown when
     * onSuccess runs, and a failure just prints "fail" with nothing shown.
     */
    public void loadRecommend(){
        arrayList = new ArrayList<>();
        RequestUtil requestUtil = new RequestUtil();
        requestUtil.requestRecommend(new RequestUtil.CallbackRequest() {
            @Override
            public void onFail() {
                System.out.println("fail");
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Items sit under "data", read as a string and reparsed as an array; an absent
                    // "data" key throws JSONException and ends parsing before any item is added.
                    JSONArray arr = new JSONArray(json.getString("data"));
                    if(arr !=null && arr.length()>0){
                        for(int i =0;i<arr.length();i++){
                            JSONObject object = new JSONObject(arr.get(i).toString());
                            ThemeModel model = new ThemeModel();
                            // org.json getString throws JSONException for an absent key instead of
                            // returning null, so each item needs all six keys: title, coin, link,
                            // preview1, preview2 and banner. One incomplete item ends the loop,
                            // and the list is never attached.
                            if(object.getString("title")!=null){
                                model.setTitle(object.getString("title"));
                            }
                            // The "coin" value is stored as the model's price, and "banner" below
                            // becomes its backgroundhead.
                            if(object.getString("coin")!=null){
                                model.setPrice( object.getString("coin"));
                            }
                            if(object.getString("link")!=null){
                                model.setLink(object.getString("link"));
                            }
                            if(object.getString("preview1")!=null){
                                model.setPreview(object.getString("preview1"));
                            }
                            if(object.getString("preview2")!=null){
                                model.setPreview2(object.getString("preview2"));
                            }
                            if(object.getString("banner")!=null){
                                model.setBackgroundhead(object.getString("banner"));
                            }

                            if(model != null){
                                arrayList.add(model);
                            }
                        }

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        if (arrayList != null) {
                            try {
                                // View changes are posted with runOnUiThread so they happen on the
                                // UI thread whatever thread delivers the callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter = new ThemeAdapterRecommend(ApplyThemesActivity.this, arrayList);
                                        adapter.notifyDataSetChanged();
                                        rcRecommend.setLayoutManager(layoutManager);
                                        rcRecommend.setHasFixedSize(true);
                                        rcRecommend.setAdapter(adapter);
                                        rcRecommend.setNestedScrollingEnabled(false);
                                        rcRecommend.setBackgroundColor(Color.WHITE);
                                    }
                                });
                            }catch (Exception ex){}

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        initView();
        LogX logX  = new LogX(getApplicationContext());
        logX.NewEvent("Apply themes success");
        String packagename;
        try {
            // An absent extra gives null here rather than an exception; only an exception thrown
            // while storing the icon pack takes the catch path, which shows recommendations and
            // skips the icon reload and wallpaper steps.
            packagename = getIntent().getStringExtra("package");
            AppSetting appSetting = new AppSetting(getApplicationContext());
            appSetting.setIconPack(packagename);
        }catch (Exception ex){
            loadRecommend();
            return;
        }
        try {
            // Failures here are ignored so the wallpaper step and the recommendations still run.
            Launcher launcher = Launcher.getLauncher(getApplicationContext());
            launcher.scheduleReloadIcons();

        }catch (Exception e){

        }
        try{
            PackageManager pm = getApplicationContext().getPackageManager();
            Resources apkResources = pm.getResourcesForApplication(packagename);
            // getResourcesForApplication throws NameNotFoundException if the package is not
            // installed. getIdentifier returns 0 when there is no "ic_wallpaper" drawable, and
            // getDrawable(0) then throws Resources.NotFoundException; both are caught below.
            Drawable wallpaper = apkResources.getDrawable(apkResources.getIdentifier("ic_wallpaper", "drawable", packagename));
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

            // The cast needs a bitmap-backed drawable; any other type throws ClassCastException,
            // which the outer catch logs, leaving the wallpaper unchanged.
            Bitmap bitmap = ((BitmapDrawable) wallpaper).getBitmap();
            try {
                myWallpaperManager.setBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }



        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs after the apply steps whatever their outcome.
        loadRecommend();



    }
}
