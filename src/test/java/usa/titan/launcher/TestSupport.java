package usa.titan.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import catalogue.CatalogueServer;

/**
 * What the tests share: the catalogue server behind the JVM's proxy setting, waiting on the main
 * looper, starting the activity an intent names, and finding views.
 */
public final class TestSupport {
    private static CatalogueServer server;

    private TestSupport() {
    }

    /**
     * Starts the catalogue server once, points the app's https hosts at it and trusts its
     * certificate.
     */
    public static void useCatalogue() throws Exception {
        if (server == null) {
            server = CatalogueServer.start(0);
            System.setProperty("javax.net.ssl.trustStore", CatalogueServer.keyStore().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", CatalogueServer.PASSWORD);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.port()));
        }
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Starts the activity that the intent names, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The next activity the app asked to start, or null.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Every view under root with the id, in layout order.
     */
    public static List<View> findAll(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
