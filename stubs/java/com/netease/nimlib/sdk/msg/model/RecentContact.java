/* Stand-in for the cloud IM service's client (com.netease.nimlib.sdk), which cannot be reached here: an in-process IM, written from the app's calls. */
package com.netease.nimlib.sdk.msg.model;

/** A session with its unread count and latest message. */
public class RecentContact {
    private final String contactId;
    private int unreadCount;
    private IMMessage lastMessage;

    /**
     * In the SDK RecentContact is an interface that the SDK fills; here it is built with this
     * constructor and set through its setters.
     */
    public RecentContact(String contactId) {
        this.contactId = contactId;
    }

    public String getContactId() {
        return contactId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getContent() {
        return lastMessage == null ? null : lastMessage.getContent();
    }

    public void setLastMessage(IMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }
}
