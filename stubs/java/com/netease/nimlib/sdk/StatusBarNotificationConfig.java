/* Stand-in for the cloud IM service's client (com.netease.nimlib.sdk), which cannot be reached here: an in-process IM, written from the app's calls. */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class notificationEntrance;
    public boolean ring;
    public boolean vibrate;
}
