/*
 * Shows a two-column grid of video wallpapers for one category passed in through the launching
 * Intent. onCreate binds the views, reads the "id" and "title" extras, logs a view event and asks
 * RequestUtil for that category's list. The callback parses the JSON reply into RingModel items
 * and hands them to a WallVideoListAdapter on the UI thread. Without an id the screen closes at
 * once. The loading indicator stays visible until a non-empty list has been parsed and attached.
 */
package usa.titan.launcher.dragon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import usa.titan.launcher.dragon.adapter.WallVideoListAdapter;
import usa.titan.launcher.dragon.model.RingModel;
import usa.titan.launcher.dragon.utils.LogX;
import usa.titan.launcher.dragon.utils.RequestUtil;

public class VideoWallListActivity extends AppCompatActivity {
   /**
    * Rebuilt from scratch at the start of each successful response, so a repeated callback
    * replaces the items rather than appending to them; the adapter receives this same list object.
    */
   ArrayList<RingModel> arrayList = new ArrayList<>();
    private RelativeLayout adViewContainer;
    private TextView tvTitle;
    private ImageView btnBack;
    GridLayoutManager manager;
    private RecyclerView rcFree;
    private AVLoadingIndicatorView avi;
    /**
     * Must run after setContentView, since every lookup searches the inflated layout; the back
     * arrow simply finishes the activity.
     */
    private void initView() {
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        rcFree = (RecyclerView) findViewById(R.id.rcFree);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnBack = (ImageView) findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_wall_list);
        initView();
        Intent intent = getIntent();
        // Either extra may be absent; a missing title is then shown and logged as null, while a
        // missing id ends the activity below.
        String id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        tvTitle.setText(title);
        new LogX(getApplicationContext()).NewEvent("Preview Wallpapers Video List " + title);
        if (id != null) {
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.requestVideoWallList(id, new RequestUtil.CallbackRequest() {
                @Override
                public void onFail() {
                    // Only an event is logged on failure; the grid stays empty and the indicator
                    // keeps spinning.
                    new LogX(getApplicationContext()).NewEvent("Preview Error Wallpapers Video List " + title);

                }

                @Override
                public void onSuccess(String response) {
                    JSONObject dataMain = null;
                    try {
                        arrayList = new ArrayList<>();
                        dataMain = new JSONObject(response);
                        // The "data" member is read as a string and re-parsed as an array, so both
                        // an embedded array and a string holding array text are accepted.
                        JSONArray jsonArray = new JSONArray(dataMain.getString("data"));
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                // Each element is turned back into text and parsed as an object.
                                // getString throws JSONException for any missing key, which jumps
                                // to the catch below, so no adapter is attached for this response.
                                JSONObject jsonItem = new JSONObject(jsonArray.get(j).toString());
                                RingModel item = new RingModel();
                                if (jsonItem.getString("banner") != null)
                                    item.setBanner(jsonItem.getString("banner"));
                                if (jsonItem.getString("preview") != null)
                                    item.setPreview(jsonItem.getString("preview"));
                                if (jsonItem.getString("link") != null)
                                    item.setLink(jsonItem.getString("link"));
                                if (jsonItem.getString("id") != null)
                                    item.setId(jsonItem.getString("id"));
                                if (jsonItem.getString("watch") != null)
                                    item.setWatch(jsonItem.getString("watch"));
                                arrayList.add(item);
                            }
                            if (arrayList != null) {
                                // Two columns; the manager is built here and captured by the
                                // Runnable below.
                                manager = new GridLayoutManager(getApplicationContext(), 2);
                                try {
                                    // Views may only be touched from the UI thread, so the binding
                                    // is posted there; if the callback already runs on it,
                                    // runOnUiThread executes the Runnable immediately.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A new adapter is created per response; setAdapter is
                                            // what makes the RecyclerView lay out and draw the
                                            // items.
                                            WallVideoListAdapter adapter = new WallVideoListAdapter(getApplicationContext(), arrayList);
                                            adapter.notifyDataSetChanged();
                                            rcFree.setLayoutManager(manager);
                                            // Tells the RecyclerView that item changes don't alter
                                            // its own size, letting it skip re-measuring itself.
                                            rcFree.setHasFixedSize(true);
                                            rcFree.setAdapter(adapter);
                                            avi.hide();
                                            // Stops the grid from passing its scroll deltas to a
                                            // nested-scrolling parent.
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
        } else {
            // Without a category id there is nothing to request, so the activity closes.
            finish();
        }
    }
}
