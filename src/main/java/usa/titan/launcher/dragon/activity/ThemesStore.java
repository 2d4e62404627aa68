/*
 * Shows themes in a three-column grid, using a list fetched through RequestUtil. onCreate binds
 * the views, applies AppConfig options, records a "Themes Store" event and asks for
 * WRITE_EXTERNAL_STORAGE. It then creates the list, wires the download button to OffLineActivity
 * and requests theme list "1". The reply's data array is mapped field by field into ThemeModel
 * items, and a ThemeAdapter shows them on the UI thread.
 */
package usa.titan.launcher.dragon.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.e.a.AppConfig;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.smartlauncher.corp.zola.launcher.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import usa.titan.launcher.dragon.adapter.ThemeAdapter;
import usa.titan.launcher.dragon.model.ThemeModel;
import usa.titan.launcher.dragon.utils.LogX;
import usa.titan.launcher.dragon.utils.RequestUtil;

public class ThemesStore extends Activity {
    private RecyclerView rcFree;
    private GridLayoutManager manager;
    private ImageView btnDownload;
    /**
     * Created once in onCreate and then only appended to, so items from more than one successful
     * reply would build up in the same list.
     */
    private ArrayList<ThemeModel> arrayList;

    private void initView() {
        rcFree = (RecyclerView) findViewById(R.id.rcFree);
        btnDownload = (ImageView) findViewById(R.id.btnDownload);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes_store);
        initView();
        AppConfig.apply(new AppConfig.Options(1, 3));

        new LogX(getApplicationContext()).NewEvent("Themes Store");
        // The permission outcome only produces a toast on denial; the theme request below is sent
        // either way.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(ThemesStore.this, "Permission denied! Please Enable to continue", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                    }
                }).check();

        // The request callback adds to this list, so it has to exist before requestTheme is called
        // below.
        arrayList = new ArrayList<ThemeModel>();

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens OffLineActivity from the application context with no extras.
                startActivity(new Intent(getApplicationContext(), OffLineActivity.class));

            }
        });

        new RequestUtil().requestTheme("1", new RequestUtil.CallbackRequest() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing data key or text that is not an array throws JSONException, which
                    // is caught below and leaves the grid empty.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectmi = new JSONObject(jsonArray.get(i).toString());
                                ThemeModel themeModel = new ThemeModel();
                                System.out.println("#data success ");
                                // getString throws on a missing key rather than returning null, so
                                // one theme lacking any of the six fields ends parsing for the
                                // whole reply, and the items already collected are never shown.
                                if (jsonObjectmi.getString("title") != null) {
                                    themeModel.setTitle(jsonObjectmi.getString("title"));
                                }
                                if (jsonObjectmi.getString("coin") != null) {
                                    // coin becomes the model's price, preview1 and preview2 its
                                    // two previews, and banner its head background.
                                    themeModel.setPrice(jsonObjectmi.getString("coin"));
                                }


                                if (jsonObjectmi.getString("link") != null) {
                                    themeModel.setLink(jsonObjectmi.getString("link"));
                                }
                                if (jsonObjectmi.getString("preview1") != null) {
                                    themeModel.setPreview(jsonObjectmi.getString("preview1"));
                                }
                                if (jsonObjectmi.getString("preview2") != null) {
                                    themeModel.setPreview2(jsonObjectmi.getString("preview2"));
                                }
                                if (jsonObjectmi.getString("banner") != null) {
                                    themeModel.setBackgroundhead(jsonObjectmi.getString("banner"));
                                }
                                // themeModel is a fresh object at this point, so every element
                                // that parses without error is added.
                                if (themeModel != null) {
                                    arrayList.add(themeModel);
                                }
                            }
                            if (arrayList != null) {
                                // The manager is created before posting, and the runnable reads it
                                // from the field.
                                manager = new GridLayoutManager(getApplicationContext(), 3);
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ThemeAdapter adapter = new ThemeAdapter(getApplicationContext(), arrayList);
                                            adapter.notifyDataSetChanged();
                                            rcFree.setLayoutManager(manager);
                                            rcFree.setHasFixedSize(true);
                                            rcFree.setAdapter(adapter);
                                            rcFree.setNestedScrollingEnabled(false);
                                            // The white background is applied only after data
                                            // arrives; until then the grid keeps the background
                                            // the layout gives it.
                                            rcFree.setBackgroundColor(Color.WHITE);

                                        }
                                    });
                                } catch (Exception f) {

                                }
                            }
                        }

                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }
            }

            // Failures are ignored and the grid stays empty.
            @Override
            public void onFail() {

            }
        });
    }
}
