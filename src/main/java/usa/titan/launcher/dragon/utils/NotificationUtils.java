package usa.titan.launcher.dragon.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ah;
import android.support.v4.app.z;
import android.widget.RemoteViews;

import com.smartlauncher.corp.zola.launcher.R;

import usa.titan.launcher.dragon.activity.RingtonesActivity;
import usa.titan.launcher.dragon.activity.ThemesStore;
import usa.titan.launcher.dragon.activity.WallpaperActivity;
import usa.titan.launcher.dragon.activity.ZolaUniverseActivity;
import usa.titan.launcher.videowall.VideoWallpaperActivity;

/**
 * Posts one notification whose custom view holds five buttons, each opening its own activity.
 */
public class NotificationUtils {

    public void onCreate(Context context) {
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.layout_noti);

        z.c_2 builder = new z.c_2(context)
                .a(R.mipmap.ic_launcher)
                .a(remoteView)
                .b(false)
                .a(true);

        // create intent for button themes
        Intent intent2 = new Intent(context, ThemesStore.class);
        // Every button uses request code 0 with FLAG_UPDATE_CURRENT. They stay distinct only
        // because each intent targets a different activity class.
        ah stackBuilder2 = ah.a(context);
        stackBuilder2.a(intent2);
        PendingIntent resultPendingIntent2 = stackBuilder2.a(0, PendingIntent.FLAG_UPDATE_CURRENT);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        remoteView.setOnClickPendingIntent(R.id.btnThemes, resultPendingIntent2);

        // create intent for button wallpaper
        Intent intent = new Intent(context, WallpaperActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ah stackBuilder = ah.a(context);
        stackBuilder.a(intent);
        PendingIntent resultPendingIntent = stackBuilder.a(0, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.btnWall, resultPendingIntent);

        // create intent for button ringtone
        Intent intent3 = new Intent(context, RingtonesActivity.class);
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ah stackBuilder3 = ah.a(context);
        stackBuilder3.a(intent3);
        PendingIntent resultPendingIntent3 = stackBuilder3.a(0, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.btnRingtone, resultPendingIntent3);

        // create intent for button quickcharge
        Intent intentQuickCharge = new Intent(context, VideoWallpaperActivity.class);
        intentQuickCharge.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ah stackBuilderQuickCharge = ah.a(context);
        stackBuilderQuickCharge.a(intentQuickCharge);
        PendingIntent resultPendingQuickCharge = stackBuilderQuickCharge.a(0, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.btnQuickcharge, resultPendingQuickCharge);

        // create intent for button battery
        Intent intentBatteryUsage = new Intent(context, ZolaUniverseActivity.class);
        ah stackBuilderBattery = ah.a(context);
        stackBuilderBattery.a(intentBatteryUsage);
        PendingIntent resultPendingIntentBattery = stackBuilderBattery.a(0, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.btnBatteryUsage, resultPendingIntentBattery);

        // All click intents are attached above before posting. Changes to remoteView after this
        // point do not reach the posted notification.
        NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses fixed id 100, so calling onCreate again replaces the same notification instead of
        // adding a second one.
        notifyMgr.notify(100, builder.a());
    }
}
