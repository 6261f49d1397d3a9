/*
 * Stand-in for the app's backend: the operations of chat and video calls (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Conversations and their members ({userId, isOwner, isRequestAccepted, unreadMessagesCount,
 * isPinned, isDeleted}), messages (collection chats), blocks, conversation reports and video calls
 * with their pushes and gifts. The logged-in user (the session token) is the one who acts.
 */
public class ChatOps {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** The Agora app id that calls hand out, as the seed's streams do. */
    private static final String AGORA_APP_ID = "local-agora-app-id";

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("fetchConversations", ChatOps::fetchConversations);
        ops.put("readConversation", ChatOps::readConversation);
        ops.put("fetchAllChats", ChatOps::fetchAllChats);
        ops.put("createChat", ChatOps::createChat);
        ops.put("fetchUserLastLogin", ChatOps::fetchUserLastLogin);
        ops.put("acceptChatRequest", ChatOps::acceptChatRequest);
        ops.put("deleteConversation", c -> forEachConversation(c, "isDeleted", true, "Conversation deleted"));
        ops.put("pinConversation", c -> forEachConversation(c, "isPinned", true, "Conversation pinned"));
        ops.put("unpinConversation", c -> forEachConversation(c, "isPinned", false, "Conversation unpinned"));
        ops.put("deleteChat", ChatOps::deleteChat);
        ops.put("deleteAllChats", ChatOps::deleteAllChats);
        ops.put("blockUser", ChatOps::blockUser);
        ops.put("fetchBlockedUsers", ChatOps::fetchBlockedUsers);
        ops.put("reportConversation", ChatOps::reportConversation);
        ops.put("fetchCallHistory", ChatOps::fetchCallHistory);
        ops.put("startCall", ChatOps::startCall);
        ops.put("acceptCall", ChatOps::acceptCall);
        ops.put("updateCall", c -> closeCall(c, true));
        ops.put("endCall", c -> closeCall(c, false));
        ops.put("sendGiftCalls", ChatOps::sendGiftCalls);
    }

    static String now() {
        return TIME.format(Instant.now());
    }

    private static int id(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static boolean is(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    /** The member entry of userId in a conversation, or null. */
    static JsonObject member(JsonObject conv, int userId) {
        for (JsonElement m : conv.getAsJsonArray("users")) {
            if (id(m.getAsJsonObject(), "userId") == userId) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The conversation data[conversationId] that the logged-in user is a member of. */
    private static JsonObject conversation(Call c, String id, int me) {
        JsonObject conv = c.store.find("conversations", "conversationId", id);
        if (conv == null || member(conv, me) == null) {
            throw Call.error("CH-404", "Conversation not found");
        }
        return conv;
    }

    /** True when `by` has blocked `user`. */
    static boolean blocked(Store store, int by, int user) {
        for (JsonElement e : store.list("blockedUsers")) {
            JsonObject b = e.getAsJsonObject();
            if (id(b, "userId") == by && id(b, "blockedUserId") == user && is(b, "isBlocked")) {
                return true;
            }
        }
        return false;
    }

    /** The conversation's messages that userId has not deleted, oldest first. */
    private static List<JsonObject> messages(Store store, String conversationId, int userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("chats")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("conversationId").getAsString().equals(conversationId) && !is(member(m, userId), "isDeleted")) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparing(m -> m.get("createdAt").getAsString()));
        return found;
    }

    /** A user's name, image and membership badges under the names that the chat models read. */
    private static void userInfo(JsonObject into, JsonObject user) {
        into.add("userName", user.get("username"));
        into.add("userImage", user.get("image"));
        into.add("isMembersVip", user.get("isMembersVip"));
        into.add("isMemberGold", user.get("isMemberGold"));
    }

    /**
     * A conversation as viewer sees it: _id, isConversationAccepted, and each member with its
     * user's details, isRequestAccepted 1 (accepted) or 3 (a request), last seen time, whether
     * the viewer blocked them, and the last message that the viewer has not deleted.
     */
    static JsonObject conversationView(Store store, JsonObject conv, int viewer) {
        JsonObject v = conv.deepCopy();
        v.add("_id", conv.get("conversationId"));
        v.addProperty("lastMessageTime", TIME.format(Instant.parse(conv.get("lastMessageTime").getAsString())));
        boolean accepted = true;
        boolean stored = store.find("chats", "conversationId", conv.get("conversationId").getAsString()) != null;
        List<JsonObject> visible = messages(store, conv.get("conversationId").getAsString(), viewer);
        String last = visible.isEmpty() ? stored ? "" : conv.get("lastMessage").getAsString()
                : visible.get(visible.size() - 1).get("message").getAsString();
        for (JsonElement e : v.getAsJsonArray("users")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject user = store.user(id(m, "userId"));
            accepted &= is(m, "isRequestAccepted");
            userInfo(m, user);
            m.addProperty("isRequestAccepted", is(m, "isRequestAccepted") ? 1 : 3);
            m.addProperty("lastSeenTime", user.has("lastSeenTime") ? user.get("lastSeenTime").getAsString() : "");
            m.addProperty("isBlocked", blocked(store, viewer, id(m, "userId")));
            m.addProperty("isRead", m.get("unreadMessagesCount").getAsInt() == 0);
            m.addProperty("lastMessage", last);
        }
        v.addProperty("isConversationAccepted", accepted);
        v.addProperty("lastMessage", last);
        return v;
    }

    /**
     * data {isRequestAccepted: 1 accepted, 3 requests} -> the logged-in user's conversations that
     * they have not deleted, pinned ones first, then the latest message first.
     */
    static JsonArray fetchConversations(Call c) {
        int me = id(c.user(), "id");
        boolean requests = c.num("isRequestAccepted", 1) == 3;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("conversations")) {
            JsonObject mine = member(e.getAsJsonObject(), me);
            if (mine != null && !is(mine, "isDeleted") && is(mine, "isRequestAccepted") != requests) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject conv) -> !is(member(conv, me), "isPinned"))
                .thenComparing(conv -> conv.get("lastMessageTime").getAsString(), Comparator.reverseOrder()));
        JsonArray data = new JsonArray();
        found.forEach(conv -> data.add(conversationView(c.store, conv, me)));
        return data;
    }

    /** data {conversationId}: the logged-in user has read its messages. */
    static JsonArray readConversation(Call c) {
        int me = id(c.user(), "id");
        JsonObject conv = conversation(c, c.str("conversationId"), me);
        member(conv, me).addProperty("unreadMessagesCount", 0);
        for (JsonObject m : messages(c.store, c.str("conversationId"), me)) {
            member(m, me).addProperty("isRead", true);
        }
        c.message = "Conversation read";
        return new JsonArray();
    }

    /** A message with its two users' names and images. */
    private static JsonObject chatView(Store store, JsonObject chat) {
        JsonObject v = chat.deepCopy();
        for (JsonElement e : v.getAsJsonArray("users")) {
            userInfo(e.getAsJsonObject(), store.user(id(e.getAsJsonObject(), "userId")));
        }
        return v;
    }

    /**
     * data {conversationId, page (from 1), limit} -> page `page` of its messages counted from the
     * newest, oldest first within the page (an empty list past the oldest).
     */
    static JsonArray fetchAllChats(Call c) {
        int me = id(c.user(), "id");
        conversation(c, c.str("conversationId"), me);
        List<JsonObject> newestFirst = messages(c.store, c.str("conversationId"), me);
        Collections.reverse(newestFirst);
        List<JsonObject> page = Store.page(newestFirst, c.num("page", 1) - 1, c.num("limit", 50));
        Collections.reverse(page);
        JsonArray data = new JsonArray();
        page.forEach(m -> data.add(chatView(c.store, m)));
        return data;
    }

    /**
     * data {users[sender, receiver], conversationId, message} -> [the message]. Refused when either
     * user has blocked the other. The receiver's unread count rises, a conversation they deleted
     * comes back, and "reload" goes out as the app's own clients publish it: "reload<sender id>"
     * on the conversation's channel and "reload" on the receiver's channel.
     */
    static JsonArray createChat(Call c) {
        JsonObject sender = c.user();
        int me = id(sender, "id");
        JsonObject conv = conversation(c, c.str("conversationId"), me);
        String text = c.str("message");
        if (text == null || text.trim().isEmpty()) {
            throw Call.error("CH-400", "Type a message");
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("_id", UUID.randomUUID().toString());
        chat.add("conversationId", conv.get("conversationId"));
        chat.addProperty("message", text.trim());
        chat.addProperty("messageType", "text");
        chat.addProperty("createdAt", now());
        JsonArray users = new JsonArray();
        for (JsonElement e : conv.getAsJsonArray("users")) {
            int userId = id(e.getAsJsonObject(), "userId");
            if (userId != me && (blocked(c.store, userId, me) || blocked(c.store, me, userId))) {
                throw Call.error("CH-403", "You can't send messages to this user");
            }
            JsonObject u = new JsonObject();
            u.addProperty("userId", userId);
            u.addProperty("isSender", userId == me);
            u.addProperty("isRead", userId == me);
            u.addProperty("isDeleted", false);
            u.addProperty("isBlocked", false);
            users.add(u);
        }
        chat.add("users", users);
        c.store.list("chats").add(chat);
        conv.add("lastMessage", chat.get("message"));
        conv.add("lastMessageTime", chat.get("createdAt"));
        String channel = conv.get("conversationId").getAsString();
        c.server.realtime.socketPublish(channel, new JsonPrimitive("reload" + me));
        for (JsonElement e : conv.getAsJsonArray("users")) {
            JsonObject m = e.getAsJsonObject();
            if (id(m, "userId") != me) {
                m.addProperty("unreadMessagesCount", m.get("unreadMessagesCount").getAsInt() + 1);
                m.addProperty("isDeleted", false);
                c.server.realtime.socketPublish(m.get("userId").getAsString(), new JsonPrimitive("reload"));
            }
        }
        c.message = "Message sent";
        return StartOps.one(chatView(c.store, chat));
    }

    /** data {userId} -> [{lastLoginDate}]: "Online", the time last seen, or "" when never seen. */
    static JsonArray fetchUserLastLogin(Call c) {
        c.user();
        JsonObject user = c.store.user(c.num("userId", 0));
        if (user == null) {
            throw Call.error("US-404", "User not found");
        }
        JsonObject seen = new JsonObject();
        seen.addProperty("lastLoginDate", user.has("lastSeenTime") ? user.get("lastSeenTime").getAsString() : "");
        return StartOps.one(seen);
    }

    /** data {conversationId}: the logged-in user accepts the chat request; the others' lists reload. */
    static JsonArray acceptChatRequest(Call c) {
        int me = id(c.user(), "id");
        JsonObject conv = conversation(c, c.str("conversationId"), me);
        member(conv, me).addProperty("isRequestAccepted", true);
        for (JsonElement e : conv.getAsJsonArray("users")) {
            if (id(e.getAsJsonObject(), "userId") != me) {
                c.server.realtime.socketPublish(e.getAsJsonObject().get("userId").getAsString(), new JsonPrimitive("reload"));
            }
        }
        c.message = "Request accepted";
        return new JsonArray();
    }

    /**
     * data {conversationIds[]}: sets the logged-in user's flag on each conversation (pinned, or
     * deleted: a deleted conversation also loses its messages for them, and its unread count).
     */
    static JsonArray forEachConversation(Call c, String flag, boolean value, String message) {
        int me = id(c.user(), "id");
        JsonArray ids = c.data.has("conversationIds") ? c.data.getAsJsonArray("conversationIds") : new JsonArray();
        if (ids.isEmpty()) {
            throw Call.error("CH-400", "No conversation selected");
        }
        for (JsonElement id : ids) {
            JsonObject mine = member(conversation(c, id.getAsString(), me), me);
            mine.addProperty(flag, value);
            if (flag.equals("isDeleted")) {
                mine.addProperty("unreadMessagesCount", 0);
                messages(c.store, id.getAsString(), me).forEach(m -> member(m, me).addProperty("isDeleted", true));
            }
        }
        c.message = message;
        return new JsonArray();
    }

    /** data {chatIds[]}: the logged-in user no longer sees those messages. */
    static JsonArray deleteChat(Call c) {
        int me = id(c.user(), "id");
        JsonArray ids = c.data.has("chatIds") ? c.data.getAsJsonArray("chatIds") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject chat = c.store.find("chats", "_id", id.getAsString());
            if (chat == null || member(chat, me) == null) {
                throw Call.error("CH-404", "Message not found");
            }
            member(chat, me).addProperty("isDeleted", true);
        }
        c.message = ids.size() == 1 ? "Message deleted" : "Messages deleted";
        return new JsonArray();
    }

    /** data {conversationId}: clears the conversation's messages for the logged-in user. */
    static JsonArray deleteAllChats(Call c) {
        int me = id(c.user(), "id");
        conversation(c, c.str("conversationId"), me);
        messages(c.store, c.str("conversationId"), me).forEach(m -> member(m, me).addProperty("isDeleted", true));
        c.message = "Chat cleared";
        return new JsonArray();
    }

    /** data {blockedUserId, block}: blocks or unblocks that user for the logged-in user. */
    static JsonArray blockUser(Call c) {
        int me = id(c.user(), "id");
        int other = c.num("blockedUserId", 0);
        if (c.store.user(other) == null || other == me) {
            throw Call.error("US-404", "User not found");
        }
        JsonObject entry = null;
        for (JsonElement e : c.store.list("blockedUsers")) {
            JsonObject b = e.getAsJsonObject();
            if (id(b, "userId") == me && id(b, "blockedUserId") == other) {
                entry = b;
            }
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("_id", UUID.randomUUID().toString());
            entry.addProperty("userId", me);
            entry.addProperty("blockedUserId", other);
            c.store.list("blockedUsers").add(entry);
        }
        entry.addProperty("isBlocked", c.flag("block"));
        c.message = c.flag("block") ? "User blocked" : "User unblocked";
        return new JsonArray();
    }

    /** -> the users that the logged-in user has blocked, with their names and images. */
    static JsonArray fetchBlockedUsers(Call c) {
        int me = id(c.user(), "id");
        JsonArray data = new JsonArray();
        for (JsonElement e : c.store.list("blockedUsers")) {
            JsonObject b = e.getAsJsonObject();
            if (id(b, "userId") == me && is(b, "isBlocked")) {
                JsonObject v = b.deepCopy();
                userInfo(v, c.store.user(id(b, "blockedUserId")));
                data.add(v);
            }
        }
        return data;
    }

    /** data {conversationId, reasonId}: a report by the logged-in user, with a reason of the list. */
    static JsonArray reportConversation(Call c) {
        int me = id(c.user(), "id");
        conversation(c, c.str("conversationId"), me);
        if (c.store.find("blockReasons", "_id", c.str("reasonId")) == null) {
            throw Call.error("RP-400", "Please select a reason");
        }
        JsonObject report = c.data.deepCopy();
        report.addProperty("userId", me);
        report.addProperty("createdAt", now());
        c.store.list("conversationReports").add(report);
        c.message = "Reported, thank you";
        return new JsonArray();
    }

    /** {id, username, image} of a user. */
    private static JsonObject brief(Store store, int userId) {
        JsonObject user = store.user(userId), v = new JsonObject();
        v.add("id", user.get("id"));
        v.add("username", user.get("username"));
        v.add("image", user.get("image"));
        return v;
    }

    /** -> the logged-in user's calls, newest first, with both users and whether it came in. */
    static JsonArray fetchCallHistory(Call c) {
        int me = id(c.user(), "id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : c.store.list("calls")) {
            JsonObject call = e.getAsJsonObject();
            if (id(call, "userId") == me || id(call, "recepientId") == me) {
                mine.add(call);
            }
        }
        mine.sort(Comparator.comparing((JsonObject call) -> call.get("createdAt").getAsString()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject call : mine) {
            JsonObject v = call.deepCopy();
            v.addProperty("type", "video");
            v.addProperty("isIncoming", id(call, "recepientId") == me);
            v.add("userId", brief(c.store, id(call, "userId")));
            v.add("recepientId", brief(c.store, id(call, "recepientId")));
            data.add(v);
        }
        return data;
    }

    /**
     * data {recepientId} -> [{channelName, token, agoraAppId, userImage, recepientImage}]: a new
     * call from the logged-in user, refused when either has blocked the other; the recipient gets
     * a callRequest push with the same channel, token and app id and the caller's id (user).
     */
    static JsonArray startCall(Call c) {
        JsonObject caller = c.user();
        int me = id(caller, "id");
        JsonObject recepient = c.store.user(c.num("recepientId", 0));
        if (recepient == null || id(recepient, "id") == me) {
            throw Call.error("US-404", "User not found");
        }
        if (blocked(c.store, me, id(recepient, "id")) || blocked(c.store, id(recepient, "id"), me)) {
            throw Call.error("CL-403", "You can't call this user");
        }
        JsonObject call = new JsonObject();
        call.addProperty("_id", UUID.randomUUID().toString());
        call.addProperty("channelName", "call_" + call.get("_id").getAsString().substring(0, 8));
        call.addProperty("userId", me);
        call.add("recepientId", recepient.get("id"));
        call.addProperty("createdAt", now());
        call.addProperty("active", true);
        call.addProperty("isAccepted", false);
        call.addProperty("isCallMissed", false);
        call.addProperty("isEnded", false);
        call.addProperty("callDuration", 0);
        c.store.list("calls").add(call);
        JsonObject reply = new JsonObject();
        reply.add("channelName", call.get("channelName"));
        reply.addProperty("token", "local-rtc-token-" + call.get("channelName").getAsString());
        reply.addProperty("agoraAppId", AGORA_APP_ID);
        reply.add("userImage", caller.get("image"));
        reply.add("recepientImage", recepient.get("image"));
        JsonObject push = reply.deepCopy();
        push.addProperty("notificationType", "callRequest");
        push.addProperty("user", me);
        push.add("userName", caller.get("username"));
        c.server.realtime.push(id(recepient, "id"), push);
        c.message = "Calling";
        return StartOps.one(reply);
    }

    /** The active call on that channel that the logged-in user takes part in. */
    private static JsonObject call(Call c, String channel, int me) {
        JsonObject call = c.store.find("calls", "channelName", channel);
        if (call == null || !is(call, "active") || (id(call, "userId") != me && id(call, "recepientId") != me)) {
            throw Call.error("CL-404", "This call has ended");
        }
        return call;
    }

    /** data {channel, action accept|reject}: the recipient answers; a rejection pushes callRejected to the caller. */
    static JsonArray acceptCall(Call c) {
        int me = id(c.user(), "id");
        JsonObject call = call(c, c.str("channel"), me);
        if (id(call, "recepientId") != me) {
            throw Call.error("CL-400", "Only the called user can answer");
        }
        if ("accept".equals(c.str("action"))) {
            call.addProperty("isAccepted", true);
            call.addProperty("acceptedAt", Instant.now().toString());
            c.message = "Call accepted";
        } else {
            call.addProperty("active", false);
            call.addProperty("isEnded", true);
            call.addProperty("reason", "rejected");
            JsonObject push = new JsonObject();
            push.addProperty("notificationType", "callRejected");
            c.server.realtime.push(id(call, "userId"), push);
            c.message = "Call rejected";
        }
        return new JsonArray();
    }

    /**
     * data {channel, reason}: ends the call. updateCall ends one that never connected as missed,
     * and pushes missedCall to the other user; endCall keeps the time since it was accepted.
     */
    static JsonArray closeCall(Call c, boolean missed) {
        int me = id(c.user(), "id");
        JsonObject call = call(c, c.str("channel"), me);
        call.addProperty("active", false);
        call.addProperty("isEnded", true);
        call.addProperty("reason", c.str("reason"));
        if (missed) {
            call.addProperty("isCallMissed", true);
            JsonObject push = new JsonObject();
            push.addProperty("notificationType", "missedCall");
            c.server.realtime.push(id(call, id(call, "userId") == me ? "recepientId" : "userId"), push);
        } else if (call.has("acceptedAt")) {
            call.addProperty("callDuration", Duration.between(Instant.parse(call.get("acceptedAt").getAsString()), Instant.now()).getSeconds());
        }
        c.message = "Call ended";
        return new JsonArray();
    }

    /**
     * data {uniqueId, streamerId, callsId (the channel)}: the logged-in user gives a gift to the
     * other user of that active call; its cost moves from their coins to the other's earnings.
     */
    static JsonArray sendGiftCalls(Call c) {
        JsonObject gifter = c.user();
        int me = id(gifter, "id");
        JsonObject call = call(c, c.str("callsId"), me);
        JsonObject receiver = c.store.user(id(call, id(call, "userId") == me ? "recepientId" : "userId"));
        JsonObject gift = c.store.find("gifts", "uniqueId", c.str("uniqueId"));
        if (gift == null || !is(gift, "active")) {
            throw Call.error("GF-404", "Gift not found");
        }
        int cost = id(gift, "cost");
        if (id(gifter, "coins") < cost) {
            throw Call.error("GF-001", "Insufficient coin balance, please recharge");
        }
        gifter.addProperty("coins", id(gifter, "coins") - cost);
        gifter.addProperty("coinsSpent", id(gifter, "coinsSpent") + cost);
        receiver.addProperty("coinsEarned", id(receiver, "coinsEarned") + cost);
        JsonObject sent = new JsonObject();
        for (String key : new String[]{"uniqueId", "mediaExt", "mediaIconUrl", "displayTime"}) {
            sent.add(key, gift.get(key));
        }
        JsonObject streamer = new JsonObject();
        streamer.add("name", receiver.get("username"));
        sent.add("streamer", streamer);
        JsonObject from = new JsonObject(), wallet = new JsonObject();
        from.add("name", gifter.get("username"));
        from.add("profileImage", gifter.get("image"));
        wallet.add("coins", gifter.get("coins"));
        wallet.add("cash", gifter.get("cash"));
        from.add("wallet", wallet);
        sent.add("gifter", from);
        c.message = "Gift sent";
        return StartOps.one(sent);
    }
}
