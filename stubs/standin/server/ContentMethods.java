package standin.server;

import static standin.server.State.row;
import static standin.server.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Part of the stand-in backend (see StandInServer): the remote methods that give the content lists
 * of the data (news, vivid heritage, stories, lectures, reports, products ...) and those that read,
 * like, follow and forward an article, under their remote names. The like, browse and forward
 * counts of each list are counted from the article actions kept in the State.
 */
public class ContentMethods {
    /** browse type the app sends for an article -> the list of the data it is in */
    private static final Map<String, String> LISTS = Map.of("19", "ycjj", "20", "yctz", "23", "ychs", "32", "ycgs",
            "44", "jlhd", "50", "lectures", "100", "gjdt");
    private final State state;

    public ContentMethods(State state) {
        this.state = state;
    }

    public String GetYCJJList() {
        return state.ok(counted("19"));
    }

    public String GetYCTZList() {
        return state.ok(counted("20"));
    }

    /** The older vivid list (HeritageVividBean) reads the same rows under lower-case names. */
    public String GetYCHSList() {
        JsonArray vivid = counted("23");
        for (JsonElement row : vivid) {
            for (String key : new String[]{"ID", "TITLE", "THUMBNAIL", "LY"}) {
                row.getAsJsonObject().add(key.toLowerCase(), row.getAsJsonObject().get(key));
            }
        }
        return state.ok(vivid);
    }

    public String GetGJDTList() {
        return state.ok(counted("100"));
    }

    /** Stories; DJCS is how often each was read. */
    public String GetYCGSList() {
        JsonArray stories = counted("32");
        for (JsonElement story : stories) story.getAsJsonObject().add("DJCS", story.getAsJsonObject().get("LL"));
        return state.ok(stories);
    }

    public String GetJLHDList() {
        return state.ok(state.list("jlhd"));
    }

    public String GetYCJJZZYWZ() {
        return state.ok(state.list("ycjjzzywz"));
    }

    public String GetSLLTList() {
        JsonObject lists = new JsonObject();
        lists.add("result_mtsl", state.list("lectures"));
        lists.add("result_ltjz", state.list("forum"));
        return state.ok(lists);
    }

    public String GetBHJCJCNB() {
        return state.ok(state.list("reports"));
    }

    public String GetNHPicture() {
        return state.ok(state.data.get("meeting"));
    }

    public String GetYCNHList() {
        return state.ok(state.list("ycnh"));
    }

    public String GetOnLineExam() {
        return state.ok(state.data.get("exam"));
    }

    public String GetBhglInfoEx() {
        return state.ok(state.list("protection"));
    }

    public String GetYCDMyPjLabel() {
        return state.ok(state.list("labels"));
    }

    /** The monitoring types with their labels, as a string holding the JSON array. */
    public String GetSBWTEnum() {
        return state.ok(new JsonPrimitive(state.json(state.list("sbwt"))));
    }

    public String GetYCYSByYCDBM(String heritageBM) {
        return state.ok(state.where("elements", "YCDBM", heritageBM));
    }

    /** The products without their stock and other pictures, which the detail gives. */
    public String GetJFDHSPList() {
        JsonArray products = new JsonArray();
        for (JsonElement e : state.list("products")) {
            JsonObject product = e.getAsJsonObject().deepCopy();
            product.remove("KC");
            product.remove("QTPT");
            products.add(product);
        }
        return state.ok(products);
    }

    public String GetJFDHSPDetail(String spbm) {
        return state.ok(state.where("products", "ID", spbm));
    }

    /** Banners: every listed site and the other banners of the data; the vivid items and the news. */
    public String GetHomePage() {
        JsonObject home = new JsonObject();
        JsonArray sites = new JsonArray();
        for (JsonElement e : state.list("heritage")) {
            JsonObject site = e.getAsJsonObject();
            sites.add(row("BM", text(site, "BM"), "YCMC", text(site, "YCMC"), "DBZP", text(site, "DBZP")));
        }
        JsonArray news = new JsonArray();
        for (JsonElement e : counted("19")) {
            JsonObject item = row("LB", "遗产新闻");
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) item.add(field.getKey().toUpperCase(), field.getValue());
            news.add(item);
        }
        home.add("LBTQT", state.list("banners"));
        home.add("LBT", sites);
        home.add("HS", counted("23"));
        home.add("ZX", news);
        return state.ok(home);
    }

    /** How often the article was read, liked, forwarded and followed, and whether the user likes or follows it. */
    public String GetYCBrowserNum(String browseType, String articleId, String userId) {
        JsonObject like = action(userId, browseType, articleId, "14");
        JsonObject follow = action(userId, browseType, articleId, "13");
        return state.ok(row("Id", articleId, "TypeId", browseType, "USERID", userId,
                "LLWZ", count(browseType, articleId, "15"), "DZWZ", count(browseType, articleId, "14"),
                "ZFWZ", count(browseType, articleId, "16"), "GZWZ", count(browseType, articleId, "13"),
                "IsDz", like == null ? "0" : "1", "DzId", like == null ? "" : text(like, "ID"),
                "IsGz", follow == null ? "0" : "1", "GzId", follow == null ? "" : text(follow, "ID")));
    }

    /** Caozuo 13 follows, 14 likes (once each), 15 reads, 16 forwards the article. */
    public String AddYCBrowserNum(Object bean) {
        JsonObject sent = State.sent(bean);
        String user = text(sent, "UserId"), type = text(sent, "Basic_CategroyId"), item = text(sent, "YCContentId"), caozuo = text(sent, "Caozuo");
        if (!state.data.getAsJsonObject("points").has(caozuo)) return state.fail("未知操作 " + caozuo);
        if ((caozuo.equals("13") || caozuo.equals("14")) && action(user, type, item, caozuo) != null) return state.fail("已经操作过");
        String id = State.newId();
        state.list("articleActions").add(row("ID", id, "USERID", user, "TYPEID", type, "ITEMID", item, "CAOZUO", caozuo, "SJ", State.now()));
        return state.done(id, state.award(user, caozuo, type + "/" + item, title(type, item), ""));
    }

    /** Caozuo 17 takes back the follow, 18 the like. */
    public String DelYCBrowserNum(Object bean) {
        JsonObject sent = State.sent(bean);
        String caozuo = text(sent, "Caozuo").equals("17") ? "13" : text(sent, "Caozuo").equals("18") ? "14" : null;
        JsonObject done = caozuo == null ? null : action(text(sent, "UserId"), text(sent, "Basic_CategroyId"), text(sent, "YCContentId"), caozuo);
        if (done == null) return state.fail("没有该记录");
        state.list("articleActions").remove(done);
        return state.done(text(done, "ID"), 0);
    }

    /** The title of an article of the data, by its browse type and id ("" when not there). */
    String title(String browseType, String articleId) {
        if (!LISTS.containsKey(browseType)) return "";
        for (JsonElement e : state.list(LISTS.get(browseType))) {
            JsonObject item = e.getAsJsonObject();
            if (articleId.equals(text(item, "ID")) || articleId.equals(text(item, "id"))) return text(item, "TITLE") + text(item, "title");
        }
        return "";
    }

    /** The list of the browse type with each item's likes (DZ), reads (LL) and forwards (FX). */
    private JsonArray counted(String browseType) {
        JsonArray items = new JsonArray();
        for (JsonElement e : state.list(LISTS.get(browseType))) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String id = item.has("ID") ? text(item, "ID") : text(item, "id");
            item.addProperty("DZ", String.valueOf(count(browseType, id, "14")));
            item.addProperty("LL", String.valueOf(count(browseType, id, "15")));
            item.addProperty("FX", String.valueOf(count(browseType, id, "16")));
            items.add(item);
        }
        return items;
    }

    private int count(String browseType, String articleId, String caozuo) {
        return state.where("articleActions", "TYPEID", browseType, "ITEMID", articleId, "CAOZUO", caozuo).size();
    }

    private JsonObject action(String userId, String browseType, String articleId, String caozuo) {
        return state.first("articleActions", "USERID", userId, "TYPEID", browseType, "ITEMID", articleId, "CAOZUO", caozuo);
    }
}
