/*
 * Prints rather than asserts. Every grid cell is built straight from the adapter to read its
 * label. Every direct child of the inflated notification layout is clicked in turn, and its label
 * is printed with the activity the click started.
 */
package usa.titan.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.smartlauncher.corp.zola.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as README says: the catalogue server, then the manifest's MAIN activity under
 * Robolectric, and prints the launcher screen and the shortcut notification's buttons. Not part
 * of the test suite (run with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Comes first so the app's https requests during start reach the local server.
        TestSupport.useCatalogue();
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo main = app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        System.out.println("Started " + main.activityInfo.name);
        Launcher launcher = TestSupport.start(new Intent().setClassName(app, main.activityInfo.name));
        GridView grid = launcher.findViewById(R.id.appGrid);
        System.out.println("Launcher screen, " + grid.getCount() + " app(s):");
        for (int i = 0; i < grid.getCount(); i++) {
            // Prints labels only; the icon appears as placeholder text.
            System.out.println("  [icon] " + ((TextView) grid.getAdapter().getView(i, null, grid)).getText());
        }
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(100);
        // Assumes the layout's root is a ViewGroup whose direct children are the buttons, each a
        // TextView; a nested layout would fail these casts.
        ViewGroup buttons = (ViewGroup) notification.contentView.apply(launcher, new FrameLayout(launcher));
        System.out.println("Shortcut notification:");
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            button.performClick();
            // Null when a click started no activity, which is printed as nothing.
            Intent opened = TestSupport.nextStarted();
            System.out.println("  [" + ((TextView) button).getText() + "] opens "
                    + (opened == null ? "nothing" : opened.getComponent().getClassName()));
        }
    }
}
