package standin.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;

/**
 * Part of the stand-in backend (see StandInServer): its state, kept in memory while it runs. It
 * starts from the plain data file seed.json beside this file (sites, candidate sites, the content
 * lists, users, the placeholder images' colours and files, the app's latest version) and holds what
 * the app sends: each kind of record is one more list in the same data (siteActions, articleActions,
 * coins, comments, reports, headlines, contributions, comparisons, shares, signIns).
 */
public class State {
    public final JsonObject data;
    /** phone number -> the last login code sent to it (the stand-in's SMS outbox) */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** guid -> filePath of each uploaded file */
    public final Map<String, String> uploads = new HashMap<>();
    /** where uploaded files are kept */
    public final File store;
    /** the server's own address, e.g. http://127.0.0.1:8080; "{base}" in the data stands for it */
    public final String base;

    public State(File seed, String base) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        store = Files.createTempDirectory("standin-store").toFile();
        this.base = base;
        for (JsonElement name : list("files")) Placeholders.write(new File(store, name.getAsString()));
        Placeholders.write(new File(store, "apk/" + data.getAsJsonObject("app").get("apk").getAsString()));
    }

    /** A list of the data; a list nothing has been written to yet starts empty. */
    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The entries of a list whose fields hold the values (field, value, field, value ...). */
    public JsonArray where(String name, String... match) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list(name)) {
            boolean all = true;
            for (int i = 0; i < match.length; i += 2) all &= text(e.getAsJsonObject(), match[i]).equals(match[i + 1]);
            if (all) found.add(e);
        }
        return found;
    }

    /** The first entry where() finds, or null. */
    public JsonObject first(String name, String... match) {
        JsonArray found = where(name, match);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Takes the entries where() finds out of the list; false when there were none. */
    public boolean remove(String name, String... match) {
        JsonArray found = where(name, match);
        for (JsonElement e : found) list(name).remove(e);
        return found.size() > 0;
    }

    /** A listed or candidate site by its code, or null. */
    public JsonObject site(String bm) {
        JsonObject site = first("heritage", "BM", bm);
        return site != null ? site : first("candidates", "BM", bm);
    }

    /** The full addresses of uploaded files, from the guids the app joined with commas. */
    public String fileUrls(String guids) {
        StringJoiner urls = new StringJoiner(",");
        for (String guid : (guids == null ? "" : guids).split(",")) {
            if (guid.trim().isEmpty()) continue;
            String path = uploads.get(guid.trim());
            if (path == null) throw new IllegalArgumentException("no uploaded file " + guid);
            urls.add(base + path);
        }
        return urls.toString();
    }

    /**
     * Gives the user the points the data sets for the event, the first time the user does it on
     * the item, and keeps the record that GetMyCoin lists; the points given (0 for a repeat).
     */
    public int award(String userId, String event, String item, String title, String ycdmc) {
        JsonObject rule = data.getAsJsonObject("points").getAsJsonObject(event);
        if (first("coins", "UserID", userId, "EVENT", event, "ITEM", item) != null) return 0;
        JsonObject user = first("users", "ID", userId);
        list("coins").add(row("ID", newId(), "UserID", userId, "UserName", user == null ? "" : text(user, "NAME"),
                "EnventDo", text(rule, "name"), "JYZ", text(rule, "jf"), "Title", title, "YCDMC", ycdmc,
                "RKSJ", now(), "EVENT", event, "ITEM", item));
        return rule.get("jf").getAsInt();
    }

    /** What the app sent as an upload bean (a map here, or the bean itself) as a JSON object. */
    public static JsonObject sent(Object bean) {
        return new GsonBuilder().create().toJsonTree(bean).getAsJsonObject();
    }

    /** An object of field/value pairs, the values as text. */
    public static JsonObject row(Object... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) row.addProperty((String) pairs[i], pairs[i + 1] == null ? null : String.valueOf(pairs[i + 1]));
        return row;
    }

    public static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /** The service's envelope around a value, as the JSON text that a remote method returns. */
    public String answer(boolean success, String message, JsonElement value) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("IsSuccess", success);
        envelope.addProperty("ResultStatueCode", message);
        envelope.add("ResultValue", value);
        return json(envelope);
    }

    public String ok(JsonElement value) {
        return answer(true, "", value);
    }

    public String fail(String message) {
        return answer(false, message, null);
    }

    /** The answer to a user action: the record's id and the points it gave. */
    public String done(String id, int points) {
        return ok(row("IsSuccess", "true", "Id", id, "JiFen", points));
    }

    public String json(JsonElement value) {
        return new GsonBuilder().serializeNulls().create().toJson(value).replace("{base}", base);
    }
}
