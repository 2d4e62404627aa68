// Stand-in for the support library's notification compat, under the shortened names the app uses.
// Hands on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

public class z {

    public static class c_2 {
        private final Notification.Builder builder;

        public c_2(Context context) {
            builder = new Notification.Builder(context);
        }

        public c_2 a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public c_2 a(RemoteViews views) {
            builder.setContent(views);
            return this;
        }

        public c_2 b(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public c_2 a(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
