/* Stand-in for the cloud IM service's client (com.netease.nimlib.sdk), which cannot be reached here: an in-process IM, written from the app's calls. */
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The in-process message store: each session's messages in time order, with unread counts. */
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "none";
    public static final int CODE_UNLOGIN = 1000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<String, List<IMMessage>> sessions = new HashMap<>();
    private final Map<String, RecentContact> recentContacts = new LinkedHashMap<>();
    private final Map<String, IMMessage> receipts = new HashMap<>();
    private final List<CustomNotification> customNotifications = new ArrayList<>();
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;

    private MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    private List<IMMessage> session(String sessionId) {
        List<IMMessage> list = sessions.get(sessionId);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(sessionId, list);
        }
        return list;
    }

    /**
     * The resend flag is ignored in this stub, while the SDK uses it to send an existing message
     * again.
     */
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        String account = NIMClient.getService(AuthService.class).getAccount();
        message.setDirect(MsgDirectionEnum.Out);
        boolean online = NIMClient.getStatus() == StatusCode.LOGINED;
        // Status goes straight to success or fail, with no sending stage as in the SDK. Observers
        // hear of it once, and a message that fails here is not kept in its session.
        message.setStatus(online ? MsgStatusEnum.success : MsgStatusEnum.fail);
        if (online) {
            message.setFromAccount(account);
            session(message.getSessionId()).add(message);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                MsgServiceObserve.notify(observe().statusObservers, message);
            }
        });
        return online ? InvocationFuture.<Void>success(null) : InvocationFuture.<Void>failure(CODE_UNLOGIN);
    }

    /**
     * Messages from one peer: stored, counted unread unless that chat is open, and observed as one
     * batch.
     */
    public void receive(final IMMessage... messages) {
        RecentContact last = null;
        for (IMMessage message : messages) {
            session(message.getSessionId()).add(message);
            last = recentContact(message.getSessionId());
            last.setLastMessage(message);
            if (!message.getSessionId().equals(chattingAccount)) {
                last.setUnreadCount(last.getUnreadCount() + 1);
            }
        }
        final RecentContact contact = last;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                MsgServiceObserve.notify(observe().receiveObservers, Arrays.asList(messages));
                MsgServiceObserve.notify(observe().recentContactObservers, Collections.singletonList(contact));
            }
        });
    }

    private RecentContact recentContact(String account) {
        RecentContact contact = recentContacts.get(account);
        if (contact == null) {
            contact = new RecentContact(account);
            recentContacts.put(account, contact);
        }
        return contact;
    }

    /**
     * The receipt is only recorded for getReceipt. Nothing reaches the peer, whereas the SDK
     * delivers a read receipt to the peer.
     */
    public InvocationFuture<Void> sendMessageReceipt(String account, IMMessage message) {
        receipts.put(account, message);
        return InvocationFuture.success(null);
    }

    /** The last message whose receipt was sent to account, or null. */
    public IMMessage getReceipt(String account) {
        return receipts.get(account);
    }

    /** The open chat's messages count as read. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        final RecentContact contact = recentContacts.get(account);
        if (contact != null && contact.getUnreadCount() > 0) {
            contact.setUnreadCount(0);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    MsgServiceObserve.notify(observe().recentContactObservers, Collections.singletonList(contact));
                }
            });
        }
    }

    public int getTotalUnreadCount() {
        int count = 0;
        for (RecentContact contact : recentContacts.values()) {
            count += contact.getUnreadCount();
        }
        return count;
    }

    /** The sessions that have unread messages. */
    public int getUnreadContactCount() {
        int count = 0;
        for (RecentContact contact : recentContacts.values()) {
            if (contact.getUnreadCount() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Up to limit messages of the anchor's session on one side of its time (a time of 0 means
     * now), the nearest ones, in ascending or descending time order.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                 int limit, boolean asc) {
        long time = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : session(anchor.getSessionId())) {
            boolean old = message.getTime() < time;
            if (!message.getUuid().equals(anchor.getUuid())
                    && (direction == QueryDirectionEnum.QUERY_OLD ? old : message.getTime() > time)) {
                found.add(message);
            }
        }
        if (found.size() > limit) {
            found = direction == QueryDirectionEnum.QUERY_OLD
                    ? found.subList(found.size() - limit, found.size()) : found.subList(0, limit);
        }
        found = new ArrayList<>(found);
        if (!asc) {
            Collections.reverse(found);
        }
        return InvocationFuture.success(found);
    }

    /** The service's history before the anchor, oldest first; this store is the service's. */
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        // persist is ignored here, while the SDK saves the pulled messages to its local store when
        // it is true.
        return queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, limit, true);
    }

    /** Recorded, and handed to the custom-notification observers when it is for this account. */
    public InvocationFuture<Void> sendCustomNotification(final CustomNotification notification) {
        // Nothing leaves this process. Only a notification addressed to the logged-in account
        // itself reaches observers, and it reaches them here, not on another device as with the
        // SDK.
        customNotifications.add(notification);
        if (notification.getSessionId() != null
                && notification.getSessionId().equals(NIMClient.getService(AuthService.class).getAccount())) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    MsgServiceObserve.notify(observe().customNotificationObservers, notification);
                }
            });
        }
        return InvocationFuture.success(null);
    }

    public List<CustomNotification> getCustomNotifications() {
        return customNotifications;
    }
}
