/*
 * Lists the wallpapers of one category, following the same flow as the ringtone list. It reuses
 * the activity_list_ringtones layout and RingModel, takes the "id" and "title" extras the same
 * way, and fetches through requestWallList. Each reply item contributes only its "preview" value,
 * stored as the model's banner. The items are shown in a two-column grid through WallListAdapter.
 */
package usa.titan.launcher.dragon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smartlauncher.corp.zola.launcher.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import usa.titan.launcher.dragon.adapter.WallListAdapter;
import usa.titan.launcher.dragon.model.RingModel;
import usa.titan.launcher.dragon.utils.LogX;
import usa.titan.launcher.dragon.utils.RequestUtil;

public class ListWallActivity extends Activity {
    private ImageView btnBack;
    private RecyclerView rcFree;
    private RelativeLayout adViewContainer;
    private TextView tvTitle;
    ArrayList<RingModel> arrayList = new ArrayList<>();
    GridLayoutManager manager;
    private AVLoadingIndicatorView avi;

    private void initView() {
        avi = findViewById(R.id.avi);
        adViewContainer = findViewById(R.id.adViewContainer);
        rcFree = findViewById(R.id.rcFree);
        tvTitle = findViewById(R.id.tvTitle);
        btnBack = findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the ringtone list layout, so initView finds the same view ids.
        setContentView(R.layout.activity_list_ringtones);
        initView();
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        tvTitle.setText(title);
        LogX logX = new LogX(getApplicationContext());
        logX.NewEvent("Preview Wallpapers List " + title);
        // Without an id no request is made and the activity finishes.
        if (id != null) {
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.requestWallList(id, new RequestUtil.CallbackRequest() {
                // Nothing happens on failure; the indicator is hidden only on the success path.
                @Override
                public void onFail() {

                }

                @Override
                public void onSuccess(String result) {
                    try {

                        arrayList = new ArrayList<>();
                        JSONObject json = new JSONObject(result);
                        // An empty array leaves the screen unchanged, and avi.hide() is never
                        // reached.
                        JSONArray arr = new JSONArray(json.getString("data"));
                        if (arr != null && arr.length() > 0) {
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject object = new JSONObject(arr.get(i).toString());
                                RingModel model = new RingModel();
                                // Only "preview" is read, but getString throws JSONException if an
                                // item lacks it, ending the loop before the grid is attached.
                                if (object.getString("preview") != null) {
                                    model.setBanner(object.getString("preview"));
                                }
                                arrayList.add(model);
                            }

                            if (arrayList != null) {
                                manager = new GridLayoutManager(getApplicationContext(), 2);
                                try {
                                    // Views are changed on the UI thread whichever thread delivers
                                    // the reply.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            WallListAdapter adapter = new WallListAdapter(getApplicationContext(), arrayList);
                                            adapter.notifyDataSetChanged();
                                            rcFree.setLayoutManager(manager);
                                            rcFree.setHasFixedSize(true);
                                            rcFree.setAdapter(adapter);
                                            avi.hide();
                                            rcFree.setNestedScrollingEnabled(false);

                                        }
                                    });

                                } catch (Exception ex) {
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            finish();
        }
    }
}
