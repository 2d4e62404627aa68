/*
 * Requests the video wallpaper list through RequestUtil and turns each entry of the response's
 * "data" array into a RingModel with id, title and banner. Then, on the UI thread, it lays the
 * models out and hides the loading indicator. If the request fails or the JSON is malformed, the
 * indicator keeps spinning and the grid stays empty.
 */
package usa.titan.launcher.videowall;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.smartlauncher.corp.zola.launcher.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import usa.titan.launcher.dragon.adapter.VideoWallAdapter;
import usa.titan.launcher.dragon.model.RingModel;
import usa.titan.launcher.dragon.utils.LogX;
import usa.titan.launcher.dragon.utils.RequestUtil;

/**
 * Video wallpaper store screen: the categories in a three-column grid, each opening its list.
 */
public class VideoWallpaperActivity extends AppCompatActivity {
    /**
     * Filled in the request callback and handed as is to VideoWallAdapter.
     */
    private ArrayList<RingModel> arrayList = new ArrayList<>();
    private RecyclerView rcFree;
    private AVLoadingIndicatorView avi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        rcFree = (RecyclerView) findViewById(R.id.rcFree);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        new LogX(getApplicationContext()).NewEvent("Video Wallpapers Store");
        // The callback may arrive off the main thread, which is why the view work below is posted
        // through runOnUiThread.
        new RequestUtil().requestWallVideoList("1", new RequestUtil.CallbackRequest() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // "data" is read as a string and parsed again, so it may be either a JSON
                    // string holding the array or the array itself, whose text getString returns.
                    JSONArray jsonArray = new JSONArray(new JSONObject(response).getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Any entry missing id, title or banner throws, which abandons the whole
                        // list.
                        JSONObject object = jsonArray.getJSONObject(i);
                        RingModel model = new RingModel();
                        model.setId(object.getString("id"));
                        model.setTitle(object.getString("title"));
                        model.setBanner(object.getString("banner"));
                        arrayList.add(model);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rcFree.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                            rcFree.setAdapter(new VideoWallAdapter(getApplicationContext(), arrayList));
                            avi.hide();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
