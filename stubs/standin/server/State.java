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
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in backend (see StandInServer): its state, kept in memory while it runs. It
 * starts from the plain data file seed.json beside this file (sites, candidate sites, news, users,
 * the placeholder images' colours, the app's latest version) and holds what the app sends.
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
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The entries of a list whose field holds the value. */
    public JsonArray where(String name, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list(name)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) found.add(e);
        }
        return found;
    }

    /** The service's envelope around a value, as the JSON text that a remote method returns. */
    public String answer(boolean success, String message, JsonElement value) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("IsSuccess", success);
        envelope.addProperty("ResultStatueCode", message);
        envelope.add("ResultValue", value);
        return json(envelope);
    }

    public String json(JsonElement value) {
        return new GsonBuilder().serializeNulls().create().toJson(value).replace("{base}", base);
    }
}
