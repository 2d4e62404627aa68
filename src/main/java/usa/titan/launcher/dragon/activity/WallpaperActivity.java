/*
 * Shows a three-column grid of wallpaper entries fetched once in onCreate. The views are bound, an
 * event is logged, and RequestUtil.requestWall is called with the string "1". The success callback
 * turns each element of the reply's "data" array into a RingModel carrying id, title and the
 * "preview" URL. The filled list is handed to a RingWallAdapter on the UI thread, which also hides
 * the loading indicator.
 */
package usa.titan.launcher.dragon.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.smartlauncher.corp.zola.launcher.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import usa.titan.launcher.dragon.adapter.RingWallAdapter;
import usa.titan.launcher.dragon.model.RingModel;
import usa.titan.launcher.dragon.utils.LogX;
import usa.titan.launcher.dragon.utils.RequestUtil;

public class WallpaperActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and only appended to; a second successful callback would add its
     * items after the first batch.
     */
    private ArrayList<RingModel> arrayList;
    private ImageView btnDownload;
    private RelativeLayout adViewContainer;
    private RecyclerView rcFree;
    private GridLayoutManager manager;
    private AVLoadingIndicatorView avi;

    /**
     * Must follow setContentView, as findViewById searches the inflated layout.
     */
    private void initView() {
        rcFree = (RecyclerView) findViewById(R.id.rcFree);
        btnDownload = (ImageView) findViewById(R.id.btnDownload);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        initView();
        com.e.a.AppConfig.apply(new com.e.a.AppConfig.Options(1, 3));
        arrayList = new ArrayList<>();
        new LogX(getApplicationContext()).NewEvent("Wallpapers Store");
        RequestUtil requestUtil = new RequestUtil();
        requestUtil.requestWall("1", new RequestUtil.CallbackRequest() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(String response) {
                JSONObject dataMain = null;
                try {
                    // Parse JSON
                    dataMain = new JSONObject(response);
                    // Reading "data" as a string and re-parsing it accepts both an embedded array
                    // and a string holding array text.
                    JSONArray jsonArray = new JSONArray(dataMain.getString("data"));
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            // A missing key makes getString throw, ending the loop in the
                            // JSONException catch; items already appended stay in the list, but no
                            // adapter is attached.
                            JSONObject jsonItem = new JSONObject(jsonArray.get(j).toString());
                            RingModel item = new RingModel();
                            if (jsonItem.getString("id") != null)
                                item.setId(jsonItem.getString("id"));
                            if (jsonItem.getString("preview") != null)
                                item.setBanner(jsonItem.getString("preview"));
                            if (jsonItem.getString("title") != null)
                                item.setTitle(jsonItem.getString("title"));
                            if (item != null)
                                arrayList.add(item);
                        }
                        if (arrayList != null) {
                            // Three columns; an empty "data" array skips this whole block, so the
                            // grid is never attached and the indicator stays visible.
                            manager = new GridLayoutManager(getApplicationContext(), 3);
                            try {
                                // Views may only be changed on the UI thread; runOnUiThread runs
                                // the Runnable at once if already there, otherwise queues it.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RingWallAdapter adapter = new RingWallAdapter(getApplicationContext(), arrayList);
                                        adapter.notifyDataSetChanged();
                                        rcFree.setLayoutManager(manager);
                                        rcFree.setHasFixedSize(true);
                                        rcFree.setAdapter(adapter);
                                        avi.hide();
                                        rcFree.setNestedScrollingEnabled(false);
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
        });
    }
}
