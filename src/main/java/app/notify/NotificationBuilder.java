package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Collects the parts of a notification on a channel and builds it.
 */
public final class NotificationBuilder {
    /**
     * limitLength cuts texts longer than 5120 characters to this length.
     */
    private static final int MAX_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public CharSequence contentText;
    public RemoteViews customContentView;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Null and short texts come back as they are; a 6000-character text comes back as its first
     * 5120.
     */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public Notification build() {
        // Always ongoing. The small icon is read from notification.icon, so set it there before
        // build.
        return new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentIntent(contentIntent)
                .setContentText(contentText)
                .setCustomContentView(customContentView)
                .setOngoing(true)
                .build();
    }
}
