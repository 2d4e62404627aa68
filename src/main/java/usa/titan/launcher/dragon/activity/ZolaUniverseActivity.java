/*
 * Menu screen with three tiles: one opens TimeToRelaxActivity, and the other two only show a short
 * toast. onCreate makes the status bar translucent, inflates the layout, binds the tiles and logs
 * a visit event. It then wires the click listeners, which depend on initView having run first.
 */
package usa.titan.launcher.dragon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.smartlauncher.corp.zola.launcher.R;

import usa.titan.launcher.dragon.utils.LogX;

public class ZolaUniverseActivity extends Activity {
    private LinearLayout btnNightShirt;
    private LinearLayout btnWeather;
    private LinearLayout btnRelax;

    private void initView() {
        btnRelax = (LinearLayout) findViewById(R.id.btnRelax);
        btnNightShirt = (LinearLayout) findViewById(R.id.btnNightShirt);
        btnWeather = (LinearLayout) findViewById(R.id.btnWeather);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent so the layout can draw beneath it.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_zola_universe);
        initView();
        new LogX(getApplicationContext()).NewEvent("Zola Universe");
        btnRelax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TimeToRelaxActivity.class);
                // With FLAG_ACTIVITY_NEW_TASK the relax screen may open in a different task,
                // depending on its task affinity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        btnNightShirt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both remaining tiles answer with the same short toast and start nothing.
                Toast.makeText(ZolaUniverseActivity.this, "Comming soon !", Toast.LENGTH_SHORT).show();
            }
        });
        btnWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ZolaUniverseActivity.this, "Comming soon !", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
