/*
 * Offers four fixed relaxation sounds and a two-column grid of more sounds taken from a remote
 * list. Each fixed button calls goCategory with an audio address, a title and a cover image, and
 * goCategory opens PreviewRelaxActivity with those values as extras. LoadData requests the list
 * through RequestUtil, maps each entry to a ThemeModel and attaches a RelaxAdapter on the UI
 * thread. onCreate sets the order: views first, then the list, then the request.
 */
package usa.titan.launcher.dragon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.smartlauncher.corp.zola.launcher.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import usa.titan.launcher.dragon.adapter.RelaxAdapter;
import usa.titan.launcher.dragon.model.ThemeModel;
import usa.titan.launcher.dragon.utils.LogX;
import usa.titan.launcher.dragon.utils.RequestUtil;

public class TimeToRelaxActivity extends Activity {
    /**
     * initView wires each of these buttons to its own hard-coded sound.
     */
    private LinearLayout btnGoRelax, btnGoSleep, btnMorning, btnRelax;
    private RecyclerView rcFree;
    private ArrayList<ThemeModel> arrayList;
    private GridLayoutManager manager;

    private void initView() {

        btnGoRelax = (LinearLayout) findViewById(R.id.btnGoRelax);
        btnGoRelax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The meditation entry passes an empty cover, unlike the other three.
                goCategory("https://api.example/relax/meditation.mp3", "Meditation", "");

            }
        });
        btnGoSleep = (LinearLayout) findViewById(R.id.btnGoSleep);
        btnGoSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCategory("https://api.example/relax/sleep.mp3", "Time to sleep", "https://api.example/relax/sleep.jpg");

            }
        });
        btnMorning = (LinearLayout) findViewById(R.id.btnMorning);
        btnMorning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCategory("https://api.example/relax/morning.mp3", "Morning Relax", "https://api.example/relax/morning.png");

            }
        });
        btnRelax = (LinearLayout) findViewById(R.id.btnRelax);
        btnRelax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCategory("https://api.example/relax/relax.mp3", "Time to relax", "https://api.example/relax/relax.jpg");

            }
        });

        // The grid comes from the rcData id, while the field keeps the name rcFree.
        rcFree = (RecyclerView) findViewById(R.id.rcData);

    }

    /**
     * Precondition: arrayList and rcFree must already be set, because the callback adds to the
     * list and the UI block uses the view; onCreate sets both before calling this.
     */
    public void LoadData() {
        new RequestUtil().request("https://api.example/launcher/relaxsound.php", new RequestUtil.CallbackRequest() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing data key throws JSONException, which is caught below, and nothing
                    // is shown.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectmi = new JSONObject(jsonArray.get(i).toString());
                                ThemeModel themeModel = new ThemeModel();
                                // getString throws for a missing title, link or preview, which
                                // abandons the whole list; the values fill the title, link and
                                // preview of a ThemeModel, used here for sounds.
                                if (jsonObjectmi.getString("title") != null) {
                                    themeModel.setTitle(jsonObjectmi.getString("title"));
                                }

                                if (jsonObjectmi.getString("link") != null) {
                                    themeModel.setLink(jsonObjectmi.getString("link"));
                                }
                                if (jsonObjectmi.getString("preview") != null) {
                                    themeModel.setPreview(jsonObjectmi.getString("preview"));
                                }


                                if (themeModel != null) {
                                    // Items go into the list created in onCreate, so each further
                                    // call of LoadData appends to that same list.
                                    arrayList.add(themeModel);
                                }
                            }
                            if (arrayList != null) {
                                // Two columns per row.
                                manager = new GridLayoutManager(getApplicationContext(), 2);
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            RelaxAdapter adapter = new RelaxAdapter(getApplicationContext(), arrayList);
                                            adapter.notifyDataSetChanged();
                                            rcFree.setLayoutManager(manager);
                                            rcFree.setHasFixedSize(true);
                                            rcFree.setAdapter(adapter);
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

            // Failure is ignored and the grid stays empty.
            @Override
            public void onFail() {

            }
        });
    }

    /**
     * The three values travel under the keys url, title and urlconver; renaming a key here breaks
     * the hand-off unless the receiving activity changes to match.
     */
    public void goCategory(String link, String title, String cover) {
        Intent it = new Intent(getApplicationContext(), PreviewRelaxActivity.class);
        it.putExtra("url", link);
        it.putExtra("title", title);
        it.putExtra("urlconver", cover);
        // With NEW_TASK the preview may open in a separate task, depending on its task affinity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status lets the layout draw behind the status bar; the flag is added before
        // setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_time_to_relax);

        new LogX(getApplicationContext()).NewEvent("Time to Relax Activity");
        initView();
        // Created after initView and before LoadData, which adds to it.
        arrayList = new ArrayList<ThemeModel>();
        LoadData();
    }
}
