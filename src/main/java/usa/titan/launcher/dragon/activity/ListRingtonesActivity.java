/*
 * Lists the ringtones of one category. The "id" extra selects which list RequestUtil fetches, and
 * the "title" extra fills the header and the logged event. The JSON reply is parsed into RingModel
 * objects. A two-column grid adapter is then attached and the loading indicator hidden on the UI
 * thread. Without an "id" extra the activity finishes at once.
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

import usa.titan.launcher.dragon.adapter.RingListAdapter;
import usa.titan.launcher.dragon.model.RingModel;
import usa.titan.launcher.dragon.utils.LogX;
import usa.titan.launcher.dragon.utils.RequestUtil;

public class ListRingtonesActivity extends Activity {
    private ImageView btnBack;
    private RecyclerView rcFree;
    private RelativeLayout adViewContainer;
    private TextView tvTitle;
    /**
     * Replaced with a new list on each successful reply before parsing; the adapter receives this
     * list directly.
     */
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
        setContentView(R.layout.activity_list_ringtones);
        initView();
        Intent intent = getIntent();
        // Only the id is required; without it the activity finishes before any request is made.
        String id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        tvTitle.setText(title);
        LogX logX  = new LogX(getApplicationContext());
        logX.NewEvent("Preview Ringtone List "+title);
        if(id != null){
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.requestRingtoneList(id, new RequestUtil.CallbackRequest() {
                // Nothing is done on failure; the indicator is only hidden by the success path.
                @Override
                public void onFail() {

                }

                @Override
                public void onSuccess(String result) {
                    try {

                        arrayList = new ArrayList<>();
                        JSONObject json = new JSONObject(result);
                        // The "data" value is reparsed as an array; an empty array leaves the
                        // views untouched, so avi.hide() is never reached.
                        JSONArray arr = new JSONArray(json.getString("data"));
                        if(arr != null && arr.length() > 0){
                            for(int i =0;i < arr.length(); i++){
                                JSONObject object = new JSONObject(arr.get(i).toString());
                                RingModel model = new RingModel();
                                // getString throws JSONException for an absent key instead of
                                // returning null, so each item must carry title, id, preview,
                                // id_purcharse, link and price. One incomplete item stops the
                                // loop, and nothing is shown.
                                if(object.getString("title")!=null){
                                    model.setTitle(object.getString("title"));
                                }
                                if(object.getString("id")!=null){
                                    model.setId(object.getString("id"));
                                }
                                if(object.getString("preview")!=null){
                                    // The "preview" value is stored as the model's banner.
                                    model.setBanner(object.getString("preview"));
                                }

                                if(object.getString("id_purcharse")!=null){
                                    model.setPurcharse_id(object.getString("id_purcharse"));
                                }
                                if(object.getString("link")!=null){
                                    model.setLink(object.getString("link"));
                                }
                                if(object.getString("price")!=null){
                                    model.setPrice(object.getString("price"));
                                }
                                arrayList.add(model);
                            }

                            if(arrayList != null){
                                // Two columns; the manager is built on the callback's thread and
                                // only attached on the UI thread.
                                manager = new GridLayoutManager(getApplicationContext(), 2);
                                try {
                                     runOnUiThread(new Runnable() {
                                         @Override
                                         public void run() {
                                            // The adapter gets the application context rather than
                                            // the activity.
                                            RingListAdapter adapter = new RingListAdapter(getApplicationContext(),arrayList);
                                            adapter.notifyDataSetChanged();
                                            rcFree.setLayoutManager(manager);
                                            rcFree.setHasFixedSize(true);
                                            rcFree.setAdapter(adapter);
                                            // Hidden only after the adapter is attached, so the
                                            // indicator covers the whole request and parse.
                                            avi.hide();
                                            rcFree.setNestedScrollingEnabled(false);
 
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
        }else {
            finish();
        }
    }
}
