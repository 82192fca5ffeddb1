package standin.server;

import static standin.server.State.row;
import static standin.server.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the stand-in backend (see StandInServer): the remote methods of a user's actions on the
 * sites (check in, follow, like, share, comment), the reports with uploaded files, sign-in, points,
 * medals and the profile, under their remote names. Each keeps what it is sent in the State, and
 * the lists and counts are computed from it.
 */
public class UserMethods {
    private final State state;

    public UserMethods(State state) {
        this.state = state;
    }

    /** type "3" checks in at the site, "6" follows it, "19" likes it. */
    public String AddYCDCZ(Object bean, String type) {
        JsonObject sent = State.sent(bean);
        return addSiteAction(text(sent, "YCDBM"), text(sent, "USERID"), type);
    }

    /** type "4", "7", "20" takes back the check-in, follow, like. */
    public String DelYCDCZ(String heritageBM, String userId, String type) {
        return removeSiteAction(heritageBM, userId, String.valueOf(Integer.parseInt(type) - 1));
    }

    public String AddYCDDaKa(Object bean) {
        JsonObject sent = State.sent(bean);
        return addSiteAction(text(sent, "YCDBM"), text(sent, "UserId"), "3");
    }

    public String DelYCDDaKa(String heritageBM, String userId) {
        return removeSiteAction(heritageBM, userId, "3");
    }

    public String AddYCDGZ(Object bean) {
        JsonObject sent = State.sent(bean);
        return addSiteAction(text(sent, "YCDBM"), text(sent, "UserId"), "6");
    }

    public String DelYCDGZ(String heritageBM, String userId) {
        return removeSiteAction(heritageBM, userId, "6");
    }

    /** How many checked in at, follow and like the site, whether the user does, and its comments. */
    public String GetYGZYDKYDZ(String heritageBM, String userId) {
        JsonObject counts = row("YCDBM", heritageBM, "USERID", userId, "PLRS", state.where("comments", "YCDBM", heritageBM).size());
        String[][] kinds = {{"3", "DK"}, {"6", "GZ"}, {"19", "DZ"}};
        for (String[] kind : kinds) {
            JsonObject mine = state.first("siteActions", "YCDBM", heritageBM, "USERID", userId, "TYPE", kind[0]);
            counts.addProperty(kind[1] + "RS", String.valueOf(state.where("siteActions", "YCDBM", heritageBM, "TYPE", kind[0]).size()));
            counts.addProperty(kind[1] + "ID", mine == null ? "" : text(mine, "ID"));
            counts.addProperty("IS" + kind[1], mine == null ? "0" : "1");
        }
        return state.ok(counts);
    }

    /** The sites the user likes; SFSJWHYC "1" for a listed site, "0" for a candidate. */
    public String GetYDZYCD(String userId) {
        JsonArray liked = new JsonArray();
        for (JsonElement e : state.where("siteActions", "USERID", userId, "TYPE", "19")) {
            JsonObject like = e.getAsJsonObject();
            liked.add(row("ID", text(like, "ID"), "YCDBM", text(like, "YCDBM"), "YCDMC", text(like, "YCDMC"),
                    "SFSJWHYC", state.first("heritage", "BM", text(like, "YCDBM")) != null ? "1" : "0"));
        }
        return state.ok(liked);
    }

    /** Up to ten listed sites (the ranking opens each as a listed site) with the most likes and follows, most first. */
    public String GetYCDTOP10() {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : state.list("heritage")) {
            JsonObject site = e.getAsJsonObject();
            String bm = text(site, "BM");
            int number = state.where("siteActions", "YCDBM", bm, "TYPE", "19").size() + state.where("siteActions", "YCDBM", bm, "TYPE", "6").size();
            ranked.add(row("YCDBM", bm, "YCDMC", text(site, "YCMC"), "DBZP", text(site, "DBZP"), "NUMBER", number));
        }
        ranked.sort((a, b) -> Integer.parseInt(text(b, "NUMBER")) - Integer.parseInt(text(a, "NUMBER")));
        JsonArray top = new JsonArray();
        ranked.stream().limit(10).forEach(top::add);
        return state.ok(top);
    }

    /** The sites the user checked in at, how many, and the share of other users who checked in at fewer. */
    public String GetMyFoot(String userId) {
        JsonArray visits = new JsonArray();
        for (JsonElement e : state.where("siteActions", "USERID", userId, "TYPE", "3")) {
            JsonObject visit = e.getAsJsonObject();
            JsonObject site = state.site(text(visit, "YCDBM"));
            visits.add(row("ID", text(visit, "ID"), "YCDBM", text(visit, "YCDBM"), "YCDMC", text(visit, "YCDMC"), "UserId", userId,
                    "JD", text(site, "JD"), "WD", text(site, "WD")));
        }
        Set<String> others = new HashSet<>();
        for (JsonElement e : state.list("users")) others.add(text(e.getAsJsonObject(), "ID"));
        for (JsonElement e : state.list("siteActions")) others.add(text(e.getAsJsonObject(), "USERID"));
        others.remove(userId);
        long fewer = others.stream().filter(other -> state.where("siteActions", "USERID", other, "TYPE", "3").size() < visits.size()).count();
        JsonObject foot = row("ZJCount", visits.size(), "BFB", others.isEmpty() ? 0 : fewer * 100 / others.size());
        foot.add("result", visits);
        return state.ok(foot);
    }

    /** What the user follows: listed and candidate sites, and the articles of each list. */
    public String GetMyGuanZhu(String userId) {
        JsonObject followed = new JsonObject();
        JsonArray listed = new JsonArray(), candidates = new JsonArray();
        for (JsonElement e : state.where("siteActions", "USERID", userId, "TYPE", "6")) {
            JsonObject follow = e.getAsJsonObject();
            String bm = text(follow, "YCDBM");
            (state.first("heritage", "BM", bm) != null ? listed : candidates).add(row("ID", text(follow, "ID"), "TYPEID", "6",
                    "TITLE", text(follow, "YCDMC"), "SJ", text(follow, "SJ"), "ITEMID", bm));
        }
        followed.add("GZYCML", listed);
        followed.add("GZYBML", candidates);
        ContentMethods content = new ContentMethods(state);
        Map<String, String> lists = Map.of("GZYCJJ", "19", "GZYCTZ", "20", "GZYCHS", "23", "GZYCGS", "32", "GZJLHD", "44", "GZGJDT", "100");
        for (Map.Entry<String, String> list : lists.entrySet()) {
            JsonArray articles = new JsonArray();
            for (JsonElement e : state.where("articleActions", "USERID", userId, "TYPEID", list.getValue(), "CAOZUO", "13")) {
                JsonObject follow = e.getAsJsonObject();
                articles.add(row("ID", text(follow, "ID"), "TYPEID", list.getValue(), "TITLE", content.title(list.getValue(), text(follow, "ITEMID")),
                        "SJ", text(follow, "SJ"), "ITEMID", text(follow, "ITEMID")));
            }
            followed.add(list.getKey(), articles);
        }
        return state.ok(followed);
    }

    public String Goshare(Object bean) {
        JsonObject sent = State.sent(bean);
        JsonObject site = state.site(text(sent, "YCDBM"));
        if (site == null) return state.fail("没有该遗产地");
        String id = State.newId();
        state.list("shares").add(row("ID", id, "USERID", text(sent, "UserId"), "YCDBM", text(sent, "YCDBM"), "SJ", State.now()));
        return state.done(id, state.award(text(sent, "UserId"), "share", text(sent, "YCDBM"), "", text(site, "YCMC")));
    }

    /** Keeps the comment; the answer is its id. */
    public String SaveMyPingJia(Object bean) {
        JsonObject sent = State.sent(bean);
        String id = State.newId();
        state.list("comments").add(row("ID", id, "YCDBM", text(sent, "YCDBM"), "YCDMC", text(sent, "YCDMC"), "RKSJ", State.now(),
                "PINGFEN", text(sent, "PingFen"), "USERID", text(sent, "UserID"), "USERNAME", text(sent, "UserName"),
                "PLNR", text(sent, "PLNR"), "LABELTEXT", text(sent, "LabelText")));
        state.award(text(sent, "UserID"), "comment", id, "", text(sent, "YCDMC"));
        return state.ok(new JsonPrimitive(id));
    }

    public String GetMyPingJia(String userId) {
        return state.ok(state.where("comments", "USERID", userId));
    }

    public String DelMyPingJia(String id) {
        return removed(state.remove("comments", "ID", id));
    }

    /** A report of what the user saw at a site, with the uploaded photos or video; kept apart from the annual reports. */
    public String SaveYCDSB(Object bean, String guids) {
        JsonObject sent = State.sent(bean);
        JsonObject report = row("YCDBM", text(sent, "YCDBM"), "YCDMC", text(sent, "YCDMC"), "PLNR", text(sent, "PLNR"),
                "UserID", text(sent, "UserID"), "UserName", text(sent, "UserName"), "LabelText", text(sent, "LabelText"),
                "JianCeType", text(sent, "JianCeType"), "JD", text(sent, "JD"), "WD", text(sent, "WD"), "DQWZ", text(sent, "DQWZ"));
        return record("userReports", report, "sj", "picUrl", guids, text(sent, "UserID"), "report");
    }

    public String GetYCDSB(String userId) {
        return state.ok(state.where("userReports", "UserID", userId));
    }

    public String DelYCDSB(String id) {
        return removed(state.remove("userReports", "ID", id));
    }

    /** A headline: where the user is at a site, with photos. */
    public String SaveYCDSTT(Object bean, String guids) {
        JsonObject sent = State.sent(bean);
        JsonObject headline = row("YCDBM", text(sent, "YCDBM"), "YCDMC", text(sent, "YCDMC"), "JD", text(sent, "JD"), "WD", text(sent, "WD"),
                "DQWZ", text(sent, "DQWZ"), "USERID", text(sent, "USERID"), "USERNAME", text(sent, "USERName"));
        return record("headlines", headline, "SJ", "PICURL", guids, text(sent, "USERID"), "headline");
    }

    public String GetYCDSTT(String userId) {
        return state.ok(state.where("headlines", "USERID", userId));
    }

    public String DelYCDSTT(String id) {
        return removed(state.remove("headlines", "ID", id));
    }

    /** A contribution: a text about a site with files. */
    public String SaveYCDTG(Object bean, String guids) {
        JsonObject sent = State.sent(bean);
        JsonObject contribution = row("YCDBM", text(sent, "YCDBM"), "YCDMC", text(sent, "YCDMC"), "JD", text(sent, "JD"), "WD", text(sent, "WD"),
                "DQWZ", text(sent, "DQWZ"), "USERID", text(sent, "USERID"), "USERNAME", text(sent, "USERName"), "NR", text(sent, "NR"));
        return record("contributions", contribution, "SJ", "PICURL", guids, text(sent, "USERID"), "contribution");
    }

    public String GetYCDTG(String userId) {
        return state.ok(state.where("contributions", "USERID", userId));
    }

    public String DelYCDTG(String id) {
        return removed(state.remove("contributions", "ID", id));
    }

    /** A comparison photo of a site; the answer is the record's id. */
    public String SaveYCDDBP(Object bean, String guids) {
        JsonObject sent = State.sent(bean);
        JsonObject comparison = row("YCDBM", text(sent, "YCDBM"), "YCDMC", text(sent, "YCDMC"), "PLNR", text(sent, "PLNR"),
                "UserID", text(sent, "UserID"), "UserName", text(sent, "UserName"));
        String answer = record("comparisons", comparison, "SJ", "PICURL", guids, text(sent, "UserID"), "compare");
        // record() gives the comparison its ID only when it keeps it.
        return comparison.has("ID") ? state.ok(comparison.get("ID")) : answer;
    }

    /** JT "1" when the user signed in today; DAY1 to DAY7 the days of this week, Monday first. */
    public String GetUserQd(String userId) {
        LocalDate today = LocalDate.now(), monday = today.with(DayOfWeek.MONDAY);
        JsonObject week = row("JT", signed(userId, today) ? "1" : "0");
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            String day = signed(userId, monday.plusDays(i)) ? "1" : "0";
            week.addProperty("DAY" + (i + 1), day);
            days.add(day);
        }
        week.add("is_signed_list", days);
        return state.ok(week);
    }

    public String AddUserQd(String userId, String userName) {
        String today = LocalDate.now().toString();
        if (signed(userId, LocalDate.now())) return state.fail("今天已签到");
        state.list("signIns").add(row("USERID", userId, "USERNAME", userName, "DAY", today));
        return state.done(today, state.award(userId, "sign", today, "", ""));
    }

    /** The user's points: the sum, and the records by day, latest first. */
    public String GetMyCoin(String userId) {
        Map<String, JsonArray> days = new TreeMap<>((a, b) -> b.compareTo(a));
        int sum = 0;
        for (JsonElement e : state.where("coins", "UserID", userId)) {
            sum += e.getAsJsonObject().get("JYZ").getAsInt();
            days.computeIfAbsent(text(e.getAsJsonObject(), "RKSJ").substring(0, 10), day -> new JsonArray()).add(e);
        }
        JsonArray byDay = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonArray content = new JsonArray();
            for (int i = day.getValue().size() - 1; i >= 0; i--) content.add(day.getValue().get(i));
            JsonObject entry = row("day", day.getKey());
            entry.add("content", content);
            byDay.add(entry);
        }
        JsonObject coin = row("SUMJYZ", sum);
        coin.add("dt_mx", byDay);
        return state.ok(coin);
    }

    /** The medals; one is won (SFHD "1", its own picture) once the user's points reach its JF. */
    public String GetMyXZ(String userId) {
        int points = 0;
        for (JsonElement e : state.where("coins", "UserID", userId)) points += e.getAsJsonObject().get("JYZ").getAsInt();
        JsonArray medals = new JsonArray();
        int won = 0;
        for (JsonElement e : state.list("medals")) {
            JsonObject medal = e.getAsJsonObject();
            boolean has = points >= medal.get("JF").getAsInt();
            won += has ? 1 : 0;
            medals.add(row("ID", text(medal, "ID"), "MC", text(medal, "MC"), "SFHD", has ? "1" : "0",
                    "PIC", has ? text(medal, "PIC") : "{base}/img/medal_off.png"));
        }
        JsonObject answer = row("zs", won);
        answer.add("result", medals);
        return state.ok(answer);
    }

    /** Changes the fields sent (an uploaded avatar's path becomes its address) of the user with the ID. */
    public String SaveUserInfoEX(Object bean) {
        JsonObject sent = State.sent(bean);
        JsonObject user = state.first("users", "ID", text(sent, "ID"));
        if (user == null) return state.fail("没有该用户");
        String[][] fields = {{"Name", "NAME"}, {"PhoneNumber", "PHONENUMBER"}, {"HeadImg", "HEADIMG"}, {"Sex", "SEX"}, {"Area", "AREA"}, {"Birthday", "BIRTHDAY"}};
        for (String[] field : fields) {
            String value = text(sent, field[0]);
            if (!sent.has(field[0]) || sent.get(field[0]).isJsonNull()) continue;
            user.addProperty(field[1], field[0].equals("HeadImg") && value.startsWith("/") ? state.base + value : value);
        }
        return state.ok(null);
    }

    private String addSiteAction(String heritageBM, String userId, String type) {
        JsonObject site = state.site(heritageBM);
        if (site == null) return state.fail("没有该遗产地");
        if (!state.data.getAsJsonObject("points").has(type)) return state.fail("未知操作 " + type);
        if (state.first("siteActions", "YCDBM", heritageBM, "USERID", userId, "TYPE", type) != null) return state.fail("已经操作过");
        String id = State.newId();
        state.list("siteActions").add(row("ID", id, "YCDBM", heritageBM, "YCDMC", text(site, "YCMC"), "USERID", userId, "TYPE", type, "SJ", State.now()));
        return state.done(id, state.award(userId, type, heritageBM, "", text(site, "YCMC")));
    }

    private String removeSiteAction(String heritageBM, String userId, String type) {
        JsonObject done = state.first("siteActions", "YCDBM", heritageBM, "USERID", userId, "TYPE", type);
        if (done == null) return state.fail("没有该记录");
        state.list("siteActions").remove(done);
        return state.done(text(done, "ID"), 0);
    }

    /** Keeps a record with its id, time and the addresses of its files; the answer gives the points. */
    private String record(String list, JsonObject record, String timeField, String filesField, String guids, String userId, String event) {
        String files;
        try {
            files = state.fileUrls(guids);
        } catch (IllegalArgumentException e) {
            return state.fail(e.getMessage());
        }
        String id = State.newId();
        record.addProperty("ID", id);
        record.addProperty(timeField, State.now());
        record.addProperty(filesField, files);
        state.list(list).add(record);
        return state.done(id, state.award(userId, event, id, "", text(record, "YCDMC")));
    }

    private boolean signed(String userId, LocalDate day) {
        return state.first("signIns", "USERID", userId, "DAY", day.toString()) != null;
    }

    private String removed(boolean found) {
        return found ? state.ok(null) : state.fail("没有该记录");
    }
}
