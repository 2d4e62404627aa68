/*
 * Lists ringtones in a three-column grid. onCreate asks for WRITE_EXTERNAL_STORAGE through Dexter,
 * records a "Ringtones Store" event through LogX and requests category "1" from RequestUtil. The
 * callback parses the JSON reply into RingModel items, then builds a RingAdapter and attaches it
 * on the UI thread, hiding the loading indicator. The permission result does not gate the request,
 * because both are started from onCreate.
 */
package usa.titan.launcher.dragon.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.smartlauncher.corp.zola.launcher.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import usa.titan.launcher.dragon.adapter.RingAdapter;
import usa.titan.launcher.dragon.model.RingModel;
import usa.titan.launcher.dragon.utils.LogX;
import usa.titan.launcher.dragon.utils.RequestUtil;

public class RingtonesActivity extends Activity {
    private RecyclerView rcFree;
    private GridLayoutManager manager;
    private AVLoadingIndicatorView avi;
    /**
     * Replaced with a fresh list on each successful reply, so the adapter receives only that
     * reply's items.
     */
    private ArrayList<RingModel> arrayList = new ArrayList<>();
    private void initView() {
        rcFree = (RecyclerView) findViewById(R.id.rcFree);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtones);
        initView();

        // Only a denial has a visible effect, a long toast; the ringtone request below is sent
        // whatever the user chooses.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(RingtonesActivity.this, "Permission denied! Please Enable to continue", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                    }
                }).check();

        new LogX(getApplicationContext()).NewEvent("Ringtones Store");

        // onFail is empty, so a failed request leaves the indicator spinning and the grid empty.
        new RequestUtil().requestRingCate("1", new RequestUtil.CallbackRequest() {
            @Override
            public void onSuccess(String response) {
                try {
                    arrayList = new ArrayList<RingModel>();
                    JSONObject jsonObject = new JSONObject(response);
                    // data is read as a string and parsed again, which accepts either a nested
                    // array or a string holding array text; a missing data key throws and ends in
                    // the catch below.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                    if (jsonArray != null) {
                        // An empty array skips grid setup, which leaves the loading indicator
                        // visible.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is turned back into text and parsed into its own
                                // JSONObject.
                                JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                RingModel ringModel = new RingModel();
                                System.out.println("#data ring success ");
                                // org.json getString throws JSONException for a missing key
                                // instead of returning null, so one item without title, id or
                                // preview aborts the whole list and nothing is shown.
                                if (object.getString("title") != null) {
                                    ringModel.setTitle(object.getString("title"));
                                }
                                if (object.getString("id") != null) {
                                    ringModel.setId(object.getString("id"));
                                }


                                if (object.getString("preview") != null) {
                                    // The preview address is stored as the model's banner.
                                    ringModel.setBanner(object.getString("preview"));
                                }

                                arrayList.add(ringModel);
                            }
                            if (arrayList != null) {
                                manager = new GridLayoutManager(getApplicationContext(), 3);
                                try {
                                    // runOnUiThread runs the block at once when already on the
                                    // main thread and posts it otherwise, so the views are touched
                                    // only on that thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            RingAdapter adapter = new RingAdapter(getApplicationContext(), arrayList);
                                            adapter.notifyDataSetChanged();
                                            rcFree.setLayoutManager(manager);
                                            rcFree.setHasFixedSize(true);
                                            rcFree.setAdapter(adapter);
                                            // This is the only place the indicator is hidden,
                                            // after the adapter has been attached.
                                            avi.hide();
                                            rcFree.setNestedScrollingEnabled(false);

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

            @Override
            public void onFail() {
            }
        });

    }
}
