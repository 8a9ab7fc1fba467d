// Part of the backend stand-in (see BackendServer): feedback subjects and their replies.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class FeedbackApi implements BackendServer.Api {

    /** One feedback subject a device (its token) sent, with the replies under it. */
    private static final class Subject {
        final String id;
        final String token;
        final String topicId;
        final String channelId;
        final String content;
        final List<String> replies = new ArrayList<>();

        Subject(String id, String token, String topicId, String channelId, String content) {
            this.id = id;
            this.token = token;
            this.topicId = topicId;
            this.channelId = channelId;
            this.content = content;
        }
    }

    /** One message of the older feedback form (api/User/Feedback). */
    private static final class Message {
        String info;
        String contact;
    }

    private final Gson gson = new Gson();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<String, Subject> subjects = new LinkedHashMap<>();
    private final Map<String, String> topics = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();

    @Override
    public String answer(BackendServer.Request request) {
        String path = request.path;
        if (path.endsWith("/chat/GetTopicByPkgName")) {
            return topic(request.param("PkgName"));
        } else if (path.endsWith("/chat/InsertSubject")) {
            return insertSubject(request);
        } else if (path.endsWith("/chat/GetSubjectByToken")) {
            return subjectsOf(request.param("token"));
        } else if (path.endsWith("/chat/GetReplyBySubjectId")) {
            return repliesOf(request.param("subjectid"));
        } else if (path.endsWith("/chat/InsertReply")) {
            return insertReply(request);
        } else if (path.endsWith("/api/User/Feedback")) {
            return feedback(request.body);
        }
        return null;
    }

    private synchronized String topic(String pkg) {
        if (isEmpty(pkg)) {
            return refused("no package name");
        }
        String topicId = topics.computeIfAbsent(pkg, key -> String.valueOf(topics.size() + 1));
        JsonObject detail = new JsonObject();
        detail.addProperty("TopicId", topicId);
        detail.addProperty("ChannelId", "1");
        detail.addProperty("PkgName", pkg);
        return ok(detail);
    }

    private synchronized String insertSubject(BackendServer.Request request) {
        String token = request.param("token");
        String topicId = request.param("topicid");
        String content = request.param("subjectcontent");
        if (isEmpty(token)) {
            return refused("no token");
        }
        if (isEmpty(topicId) || !topics.containsValue(topicId)) {
            return refused("no such topic");
        }
        if (isEmpty(content)) {
            return refused("empty content");
        }
        String id = String.valueOf(nextId.getAndIncrement());
        subjects.put(id, new Subject(id, token, topicId, request.param("channelid"), content));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.addProperty("detail", id);
        return answer.toString();
    }

    private synchronized String subjectsOf(String token) {
        if (isEmpty(token)) {
            return refused("no token");
        }
        List<JsonObject> found = new ArrayList<>();
        for (Subject subject : subjects.values()) {
            if (subject.token.equals(token)) {
                JsonObject row = new JsonObject();
                row.addProperty("SubjectId", subject.id);
                row.addProperty("TopicId", subject.topicId);
                row.addProperty("ChannelId", subject.channelId);
                row.addProperty("SubjectContent", subject.content);
                row.addProperty("ReplyCount", subject.replies.size());
                found.add(row);
            }
        }
        return ok(gson.toJsonTree(found));
    }

    private synchronized String repliesOf(String subjectId) {
        Subject subject = subjectId == null ? null : subjects.get(subjectId);
        if (subject == null) {
            return refused("no such subject");
        }
        List<JsonObject> found = new ArrayList<>();
        for (int i = 0; i < subject.replies.size(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("ReplyId", subject.id + "-" + (i + 1));
            row.addProperty("SubjectId", subject.id);
            row.addProperty("ReplyContent", subject.replies.get(i));
            found.add(row);
        }
        return ok(gson.toJsonTree(found));
    }

    private synchronized String insertReply(BackendServer.Request request) {
        String subjectId = request.param("subjectid");
        Subject subject = subjectId == null ? null : subjects.get(subjectId);
        String content = request.param("replycontent");
        if (subject == null) {
            return refused("no such subject");
        }
        if (!subject.token.equals(request.param("token"))) {
            return refused("not the sender of this subject");
        }
        if (isEmpty(content)) {
            return refused("empty content");
        }
        subject.replies.add(content);
        return "{\"code\":200,\"msg\":\"ok\"}";
    }

    /** The older form: a JSON body {info, contact}; code 1 means stored. */
    private synchronized String feedback(String body) {
        Message message;
        try {
            message = gson.fromJson(body, Message.class);
        } catch (JsonSyntaxException e) {
            message = null;
        }
        if (message == null || isEmpty(message.info)) {
            return "{\"code\":0,\"msg\":\"empty feedback\"}";
        }
        messages.add(message);
        return "{\"code\":1,\"msg\":\"ok\"}";
    }

    private String ok(com.google.gson.JsonElement detail) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("detail", detail);
        return answer.toString();
    }

    private static String refused(String why) {
        return "{\"code\":0,\"msg\":\"" + why + "\"}";
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
