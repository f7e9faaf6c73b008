/*
 * Foreground service that shows a custom notification whose description is chosen by an integer
 * command extra, and it registers a receiver for a stop action. The receiver is registered in
 * onCreate and unregistered in onDestroy, which keeps the two calls paired over the service's
 * lifetime. Each start command rebuilds the channel and the notification and calls startForeground
 * again with the same ID.
 */
package com.seltalor.earspy;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import app.compat.ConnectionReceiver;
import app.notify.NotificationBuilder;

import compat.MergedCompatHelper;
import com.seltalor.earspy.main.MainActivity;

public class SpyService extends Service {


    public final ConnectionReceiver stopReceiver = new ConnectionReceiver(3, this);


    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is only started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        final IntentFilter filterStopService = new IntentFilter("Action.Stop.Spyear.Service");
        // From API 33 the receiver needs an export flag, and marking it not exported keeps other
        // apps from sending it the stop action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) MergedCompatHelper.registerReceiver(this, stopReceiver, filterStopService, RECEIVER_NOT_EXPORTED);
        else registerReceiver(stopReceiver, filterStopService);

    }




    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stopReceiver);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String description;

        // A missing extra gives -1, and any value other than 1, 8 or 6 throws before anything is
        // shown.
        int command = intent.getIntExtra("Commands", -1);

        if (command == 1) description = (getResources().getString(R.string.title_for_service_dectaphone));
        else if (command == 8) description = (getResources().getString(R.string.title_receiver_turned_on));
        else if (command == 6) description = (getResources().getString(R.string.title_for_service_recorder));
        else throw new IllegalArgumentException("Unknown command");

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra("SpyService", "SpyService");

        // FLAG_CANCEL_CURRENT drops an earlier pending intent for the same request, and
        // FLAG_IMMUTABLE stops receivers from changing its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String packageName = this.getPackageName();
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.app_notification);

        remoteViews.setImageViewResource(R.id.iv_notification_large, R.drawable.logo_notification);
        remoteViews.setTextViewText(R.id.tv_notification_profile_title, getText(R.string.app_name));
        remoteViews.setTextViewText(R.id.tv_notification_description_title, description);

        CharSequence name = getResources().getString(R.string.app_name);
        // Creating a channel whose ID already exists does not add a second one, so repeated start
        // commands reuse it.
        NotificationChannel channel = new NotificationChannel("Spyear Channel ID", name, NotificationManager.IMPORTANCE_LOW);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
        NotificationBuilder notification = new NotificationBuilder(this, "Spyear Channel ID");
        // The icon is set on the wrapped notification directly, while the remaining fields go on
        // the builder.
        notification.notification.icon = R.drawable.logo_notification;
        notification.contentIntent = pendingIntent;
        notification.contentText = NotificationBuilder.limitLength(description);
        notification.customContentView = remoteViews;
        // The fixed ID means each start command replaces the same foreground notification instead
        // of adding another.
        startForeground(1728,
                notification.build());

        // After the system kills the service it is not recreated, so it runs again only on a new
        // start request.
        return START_NOT_STICKY;
    }

}
