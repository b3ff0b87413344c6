/*
 * Stand-in for the JPush SDK (no push cloud can be had here): an opened notification.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    /** The notification's extras, a JSON object. */
    public String notificationExtras;
}
