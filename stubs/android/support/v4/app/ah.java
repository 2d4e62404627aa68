// Stand-in for the support library's task stack builder, under the shortened name the app uses.
// Hands on to android.app.TaskStackBuilder.
package android.support.v4.app;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

public class ah {
    private final TaskStackBuilder stack;

    private ah(TaskStackBuilder stack) {
        this.stack = stack;
    }

    public static ah a(Context context) {
        return new ah(TaskStackBuilder.create(context));
    }

    public ah a(Intent intent) {
        stack.addNextIntentWithParentStack(intent);
        return this;
    }

    public PendingIntent a(int requestCode, int flags) {
        return stack.getPendingIntent(requestCode, flags);
    }
}
