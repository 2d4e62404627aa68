/*
 * Lists icon-pack and theme apps installed on the device, without any network request. onCreate
 * starts a background thread that runs the package manager queries through onControlView. The
 * results are passed back to the views with runOnUiThread. Packages answering any of four launcher
 * theme intents are merged, reduced to one ThemeModel per package and shown in a three-column
 * grid. If none are found, a status text is shown instead.
 */
package usa.titan.launcher.dragon.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smartlauncher.corp.zola.launcher.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import usa.titan.launcher.dragon.adapter.OffLineThemeAdapter;
import usa.titan.launcher.dragon.model.ThemeModel;

public class OffLineActivity extends Activity {


    private TextView txtStatus;
    private ImageView btnBack;
    private RecyclerView rcFree;
    private GridLayoutManager manager;
    private ArrayList<ThemeModel> arrayList = new ArrayList<>();
    private AVLoadingIndicatorView avi;
    /**
     * Package names already turned into models; it holds the same packages, in the same order, as
     * arrayList, and the duplicate check consults it.
     */
    public  ArrayList<String> added = new ArrayList<>();

    /**
     * A linear contains on an ArrayList, so each check costs time proportional to the packages
     * already added.
     */
    private boolean findItemInTheList(String packagename){
        if(added.contains(packagename)){
            return true;
        }else {
            return false;
        }
    }
    private void initView() {
        btnBack = findViewById(R.id.btnBack);
        avi = findViewById(R.id.avi);
        rcFree = findViewById(R.id.rcFree);
        txtStatus = findViewById(R.id.txtStatus);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadAvailableIconPacks(final PackageManager pm) {
        HashMap<String,ResolveInfo> map= new HashMap<>();
        // The four query results are appended to this first list in the order com.novalauncher,
        // org.adw, com.dlto.atom, com.anddoes; when a package appears more than once, its first
        // entry in that order is kept.
        List<ResolveInfo> novaThemes = pm.queryIntentActivities(
                new Intent("com.novalauncher.THEME"), 0);
        List<ResolveInfo> adwIcons = pm.queryIntentActivities(
                new Intent("org.adw.launcher.icons.ACTION_PICK_ICON"), 0);
        novaThemes.addAll(adwIcons);
        List<ResolveInfo> atomThemes = pm.queryIntentActivities(
                new Intent("com.dlto.atom.launcher.THEME"), 0);
        novaThemes.addAll(atomThemes);
        // This query matches by category on ACTION_MAIN rather than by a custom action.
        List<ResolveInfo> anddoesThemes = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME"), 0);
        novaThemes.addAll(anddoesThemes);

        // A package can appear several times, once per matching activity or intent. Icon and label
        // are loaded for every entry, but only the first for each package is kept; for example,
        // three entries for one package yield one model.
        for (ResolveInfo it : novaThemes) {
            String packageName = it.activityInfo.packageName;

            ThemeModel model = new ThemeModel();
            model.setLink(packageName);
            model.setIcon(it.loadIcon(pm));
            model.setTitle(it.loadLabel(pm).toString());
            model.setPackagename(packageName);
            if(!findItemInTheList(packageName)){
                added.add(packageName);
                arrayList.add(model);
            }
       }
        // Runs on the worker thread, so both outcomes post their view changes to the UI thread.
        if(!arrayList.isEmpty()){
            manager = new GridLayoutManager(getApplicationContext(), 3);
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OffLineThemeAdapter adapter = new OffLineThemeAdapter(OffLineActivity.this,arrayList);
                        adapter.notifyDataSetChanged();
                        rcFree.setLayoutManager(manager);
                        rcFree.setHasFixedSize(true);
                        rcFree.setAdapter(adapter);
                        rcFree.setNestedScrollingEnabled(false);
                        rcFree.setBackgroundColor(Color.WHITE);
                    }
                });



            }catch (Exception ex){}

        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The empty case: the status text replaces the list and the indicator is
                    // hidden.
                    txtStatus.setVisibility(View.VISIBLE);
                    avi.hide();
                    rcFree.setVisibility(View.GONE);
                }
            });
        }
    }

    public void onControlView(){
    // Called from the worker thread started in onCreate, so the queries and icon loading stay off
    // the UI thread.
    loadAvailableIconPacks(getPackageManager());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_line);
        initView();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                onControlView();
            }
        };
        // The thread is not kept; the list is filled once per onCreate.
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
