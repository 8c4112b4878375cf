/*
 * Static HTTP helpers that let tests act as the chat agent on a local server and also control that
 * server. Every request goes through call, which sends optional JSON to URL plus a path with one
 * shared OkHttpClient and returns the body as text. The public methods build the path and body for
 * one action and parse the reply where there is one. The server address comes from the
 * evdedex.serverUrl system property, with localhost port 8780 as the fallback. Every call blocks
 * until the reply arrives. reset, mute and failNext change the server's own state rather than a
 * conversation.
 */
package com.rentatro.inc.lifeatwork;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The tests' agent side of the chat stand-in (stubs/chat/server.py, started by Maven beside the portal stand-in). */
public final class ChatAgent {

    /**
     * Read once when the class loads, so the property must be set before the first use.
     */
    private static final String URL = System.getProperty("evdedex.serverUrl", "http://localhost:8780");
    /**
     * One client is reused for every request, so its connections are pooled.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ChatAgent() {
    }

    private static String call(String method, String path, JSONObject body) throws Exception {
        // OkHttp rejects a body on GET and requires one on POST. A null body therefore maps to a
        // null RequestBody for GET, and the POST helpers always pass at least an empty JSONObject.
        RequestBody content = body == null ? null : RequestBody.create(body.toString(), MediaType.get("application/json"));
        // try-with-resources closes the response. The body is returned as text whatever the HTTP
        // status.
        try (Response answer = CLIENT.newCall(new Request.Builder().url(URL + path).method(method, content).build()).execute()) {
            return answer.body().string();
        }
    }

    /** The brand's conversations as the agent sees them (with their texts); the agent seeing them delivers the consumer's messages. */
    public static JSONArray conversations(String brand) throws Exception {
        return new JSONArray(call("GET", "/agent/account/" + brand + "/conversations", null));
    }

    /** The brand's last conversation, as the agent sees it. */
    public static JSONObject lastConversation(String brand) throws Exception {
        JSONArray all = conversations(brand);
        // Takes the element at length - 1. With no conversations, getJSONObject(-1) throws
        // JSONException.
        return all.getJSONObject(all.length() - 1);
    }

    public static void say(String conversationId, String text) throws Exception {
        call("POST", "/agent/conversations/" + conversationId + "/messages", new JSONObject().put("text", text));
    }

    /** Any event of the agent's into the conversation, e.g. {type: "RichContentEvent", content: {...}, quickReplies: {...}}. */
    public static void event(String conversationId, JSONObject event) throws Exception {
        call("POST", "/agent/conversations/" + conversationId + "/events", event);
    }

    public static void typing(String conversationId, boolean typing) throws Exception {
        call("POST", "/agent/conversations/" + conversationId + "/typing", new JSONObject().put("typing", typing));
    }

    /** The agent invites the consumer to a call or co-browse (mode), or changes its state; the call as the stand-in keeps it. */
    public static JSONObject cobrowse(String conversationId, JSONObject call) throws Exception {
        // The parameter named call does not hide the helper method, because Java keeps variables
        // and methods apart, so call(...) still runs the HTTP helper.
        return new JSONObject(call("POST", "/agent/conversations/" + conversationId + "/cobrowse", call));
    }

    /** The agent invites the consumer to fill in a secure form of these fields; the invitation (its invitationId, url). */
    public static JSONObject form(String conversationId, String title, String... fields) throws Exception {
        // The varargs fields become a JSON array in the order given. With no fields, the array is
        // empty.
        JSONObject form = new JSONObject().put("title", title).put("fields", new JSONArray(fields));
        return new JSONObject(call("POST", "/agent/conversations/" + conversationId + "/forms", form));
    }

    /** The agent shares a file of the type (its extension), with a preview; the file's relative path on the stand-in. */
    public static String shareFile(String conversationId, String fileType, byte[] data, byte[] preview) throws Exception {
        // Both byte arrays are sent as standard Base64 strings. A null data or preview throws
        // before anything is sent.
        JSONObject file = new JSONObject().put("fileType", fileType).put("data", Base64.getEncoder().encodeToString(data))
                .put("preview", Base64.getEncoder().encodeToString(preview));
        return new JSONObject(call("POST", "/agent/conversations/" + conversationId + "/files", file)).getString("relativePath");
    }

    /** The bytes of a file shared in a conversation, as the agent downloads them. */
    public static byte[] file(String relativePath) throws Exception {
        // relativePath is appended directly after /files, so it must begin with '/'. This request
        // is a GET with no body, and it returns raw bytes rather than text.
        try (Response answer = CLIENT.newCall(new Request.Builder().url(URL + "/files" + relativePath).build()).execute()) {
            return answer.body().bytes();
        }
    }

    /** The agent reads the consumer's messages. */
    public static void read(String conversationId) throws Exception {
        call("POST", "/agent/conversations/" + conversationId + "/read", new JSONObject());
    }

    /** The brand opens, or goes to off hours (until the opening time of its data). */
    public static void hours(String brand, boolean open) throws Exception {
        call("POST", "/agent/account/" + brand + "/hours", new JSONObject().put("open", open));
    }

    /** The agent ends the conversation. */
    public static void close(String conversationId) throws Exception {
        call("POST", "/agent/conversations/" + conversationId + "/close", new JSONObject());
    }

    /** Forgets every conversation, so each test starts from the stand-in's data file alone. */
    public static void reset() throws Exception {
        call("POST", "/stub/reset", new JSONObject());
    }

    /** While muted, the stand-in leaves the brand's published messages unanswered. */
    public static void mute(String brand, boolean mute) throws Exception {
        call("POST", "/stub/mute", new JSONObject().put("brand", brand).put("mute", mute));
    }

    /** The SDK events posted to the brand's event manager on the stand-in. */
    public static JSONArray events(String brand) throws Exception {
        return new JSONArray(call("GET", "/agent/account/" + brand + "/events", null));
    }

    /** The stand-in's next request for the path fails (HTTP 503); the paths still waiting to fail. */
    public static JSONArray failNext(String path) throws Exception {
        JSONObject body = path == null ? null : new JSONObject().put("path", path);
        // A null path sends a GET that only asks which paths are still set to fail. A non-null
        // path sends a POST that queues one more failure for it. Either way, the reply's failing
        // array is returned.
        return new JSONObject(call(path == null ? "GET" : "POST", "/stub/fail", body)).getJSONArray("failing");
    }
}
