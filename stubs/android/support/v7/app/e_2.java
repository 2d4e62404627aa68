// Stand-in for the support library's activity base class, under the shortened name the app uses.
package android.support.v7.app;

import android.app.Activity;

public class e_2 extends Activity {
}
