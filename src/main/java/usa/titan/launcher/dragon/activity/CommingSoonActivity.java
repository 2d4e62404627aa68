/*
 * Shows a short "Comming soon !" toast and finishes at once, so launching it never leaves a screen
 * behind.
 */
package usa.titan.launcher.dragon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CommingSoonActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Comming soon !", Toast.LENGTH_SHORT).show();
        finish();
 
    }

}
