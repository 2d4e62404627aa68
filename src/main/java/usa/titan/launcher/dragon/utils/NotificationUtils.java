/*
 * Posts one persistent notification whose custom layout, layout_noti, holds five buttons that each
 * open a different activity. Every button gets a PendingIntent from its own TaskStackBuilder, so
 * the launched activity opens on top of its manifest parent chain and Back climbs through those
 * parents. The notification is posted under id 100, so calling onCreate again replaces the
 * existing one instead of adding a second.
 */
package usa.titan.launcher.dragon.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import com.smartlauncher.corp.zola.launcher.R;

import usa.titan.launcher.dragon.activity.RingtonesActivity;
import usa.titan.launcher.dragon.activity.ThemesStore;
import usa.titan.launcher.dragon.activity.WallpaperActivity;
import usa.titan.launcher.dragon.activity.ZolaUniverseActivity;
import usa.titan.launcher.videowall.VideoWallpaperActivity;

public class NotificationUtils {

    public void onCreate(Context context) {
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.layout_noti);

        // With auto-cancel off, a tap leaves the notification in place, and as an ongoing
        // notification it is kept out of the user's clear-all.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(remoteView)
                .setAutoCancel(false)
                .setOngoing(true);

        // create intent for button themes
        Intent intent2 = new Intent(context, ThemesStore.class);
        TaskStackBuilder stackBuilder2 = TaskStackBuilder.create(context);
        stackBuilder2.addNextIntentWithParentStack(intent2);
        // All five PendingIntents use request code 0 but target different activities, which keeps
        // them apart; FLAG_UPDATE_CURRENT makes a rebuild update the matching PendingIntent
        // instead of creating another.
        PendingIntent resultPendingIntent2 = stackBuilder2.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        remoteView.setOnClickPendingIntent(R.id.btnThemes, resultPendingIntent2);

        // create intent for button wallpaper
        Intent intent = new Intent(context, WallpaperActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.btnWall, resultPendingIntent);

        // create intent for button ringtone
        Intent intent3 = new Intent(context, RingtonesActivity.class);
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilder3 = TaskStackBuilder.create(context);
        stackBuilder3.addNextIntentWithParentStack(intent3);
        PendingIntent resultPendingIntent3 = stackBuilder3.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.btnRingtone, resultPendingIntent3);

        // create intent for button quickcharge
        Intent intentQuickCharge = new Intent(context, VideoWallpaperActivity.class);
        intentQuickCharge.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilderQuickCharge = TaskStackBuilder.create(context);
        stackBuilderQuickCharge.addNextIntentWithParentStack(intentQuickCharge);
        PendingIntent resultPendingQuickCharge = stackBuilderQuickCharge.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.btnQuickcharge, resultPendingQuickCharge);

        // create intent for button battery
        Intent intentBatteryUsage = new Intent(context, ZolaUniverseActivity.class);
        TaskStackBuilder stackBuilderBattery = TaskStackBuilder.create(context);
        stackBuilderBattery.addNextIntentWithParentStack(intentBatteryUsage);
        PendingIntent resultPendingIntentBattery = stackBuilderBattery.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.btnBatteryUsage, resultPendingIntentBattery);

        NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting comes last, after every click target has been set on remoteView, so the
        // notification carries all five; cancelling or replacing it later needs the same id, 100.
        notifyMgr.notify(100, builder.build());
    }
}
