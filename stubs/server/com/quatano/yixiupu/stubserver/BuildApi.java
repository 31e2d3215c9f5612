// Stand-in for the app's backend, part 2: 修谱 (households, their members, ancestors, 字辈, 排行, prices and
// payment, historical eras and the lunar calendar) and the genealogy search of 我 (search, detail, 五服).
// People are kept in one list ("persons": households' heads and members, kind "member"; ancestors, kind
// "ancestor"); who is whose father, mother, child or spouse comes from "links" {from, gx, to}, meaning
// "from is the gx of to", one added by every save that names a relative. See StubServer.
package com.quatano.yixiupu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.quatano.yixiupu.stubserver.StubServer.matchesAny;
import static com.quatano.yixiupu.stubserver.StubServer.obj;
import static com.quatano.yixiupu.stubserver.StubServer.refuse;
import static com.quatano.yixiupu.stubserver.StubServer.str;
import static com.quatano.yixiupu.stubserver.StubServer.strings;

class BuildApi {

    private static final Set<String> NOT_STORED = new HashSet<>(Arrays.asList("token", "sign", "id", "samePerson"));
    /** Kept as they are when an existing record is updated. */
    private static final Set<String> LINK_FIELDS = new HashSet<>(Arrays.asList("token", "sign", "id", "samePerson",
            "familyId", "gx", "relateMemberId", "kind"));
    /** The relations of the memberGx list that are men; the others are women. */
    private static final List<String> MEN = Arrays.asList("父亲", "儿子", "赘夫");
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月",
            "冬月", "腊月"};
    private static final String DIGITS = "一二三四五六七八九";

    static void register(StubServer s) {
        // ---------------------------------------------------------------- households and members
        // FamilyInfo of the households (their heads), keyword on name / pname
        s.on("xiupu/famliy/search", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : persons(s)) {
                if (str(p, "gx").equals("户主") && str(p, "kind").equals("member")
                        && (str(p, "name") + " " + str(p, "pname")).contains(r.s("keyword").trim())) {
                    out.add(out(s, p));
                }
            }
            return out;
        });

        // the households and all their members
        s.on("xiupu/famliy/delete", r -> {
            for (String id : StubServer.split(r.s("ids"))) {
                JsonObject head = person(s, id);
                if (head == null || !str(head, "gx").equals("户主")) {
                    throw refuse("该户不存在");
                }
                for (JsonObject p : persons(s)) {
                    if (str(p, "familyId").equals(id)) {
                        remove(s, str(p, "id"));
                    }
                }
            }
            return null;
        });

        // a household's head; a new one opens the household (familyId = its id)
        s.on("xiupu/famliy/save", r -> save(s, r, "member"));

        s.on("xiupu/famliy/members", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : persons(s)) {
                if (str(p, "familyId").equals(r.s("familyId"))
                        && (str(p, "pname") + " " + str(p, "name")).contains(r.s("keyword").trim())) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparing(p -> !str(p, "gx").equals("户主")));   // the head first
            JsonArray out = new JsonArray();
            found.forEach(p -> out.add(out(s, p)));
            return out;
        });

        s.on("xiupu/famliy/memberGx", r -> s.list("memberGx"));

        // PaihangInfo 长子, 次子, 三子… (sex 1) or 长女, 次女… (sex 2)
        s.on("xiupu/famliy/phList", r -> {
            JsonArray out = new JsonArray();
            JsonArray words = s.list("paihang");
            for (int i = 0; i < words.size(); i++) {
                out.add(obj("rank", i + 1, "rankName", words.get(i).getAsString() + (r.s("sex").equals("2") ? "女" : "子")));
            }
            return out;
        });

        // AddFamilyMemberActivity sends the rank name as `ranking` and no sex: its relation gives the sex
        s.on("xiupu/famliy/saveMember", r -> {
            if (r.has("ranking")) {
                r.p.put("rankName", r.s("ranking"));
            }
            if (!r.has("sex") && s.list("memberGx").contains(new JsonPrimitive(r.s("gx")))) {
                r.p.put("sex", MEN.contains(r.s("gx")) ? "男" : "女");
            }
            return save(s, r, "member");
        });

        s.on("xiupu/famliy/deleteMember", r -> {
            for (String id : StubServer.split(r.s("ids"))) {
                if (person(s, id) == null) {
                    throw refuse("成员不存在");
                }
                remove(s, id);
            }
            return null;
        });

        s.on("xiupu/famliy/getProductPrice", r -> s.st.getAsJsonObject("prices"));

        // unpaid unless a test marked the order paid
        s.on("xiupu/famliy/pay", r -> obj("paid", s.paid.contains(r.s("id"))));

        // ---------------------------------------------------------------- 字辈
        s.on("xiupu/zp/getZibeiList", r -> {
            JsonArray out = new JsonArray();
            List<String> words = song(s.st.getAsJsonObject("clan"));
            for (int i = 0; i < words.size(); i++) {
                out.add(obj("zibei", words.get(i), "daici", "" + (i + 1)));
            }
            return out;
        });

        // the 字辈 and 代次 one generation above and below the member's own 字辈
        s.on("xiupu/zp/queryZibei", r -> {
            JsonObject p = person(s, r.s("memberId"));
            if (p == null) {
                throw refuse("成员不存在");
            }
            List<String> words = song(s.st.getAsJsonObject("clan"));
            int i = words.indexOf(str(p, "zibei"));
            boolean up = i > 0, down = i >= 0 && i + 1 < words.size();
            return obj("fatherZibei", up ? words.get(i - 1) : "", "fatherDaici", up ? "" + i : "",
                    "sonZibei", down ? words.get(i + 1) : "", "sonDaici", down ? "" + (i + 2) : "");
        });

        s.on("xiupu/zp/getZibeiSong", r -> songInfo(s.st.getAsJsonObject("clan")));

        s.on("xiupu/zp/getMasterZibeiSong", r -> songInfo(s.st.getAsJsonObject("masterClan")));

        // txt: the words separated by commas (as getZibeiSong shows them), or one character per word
        s.on("xiupu/zp/saveZibei", r -> {
            List<String> words = new ArrayList<>();
            for (String w : r.s("txt").split("[,，、\\s]+")) {
                if (!w.isEmpty()) {
                    words.add(w);
                }
            }
            if (words.size() == 1) {
                words = Arrays.asList(words.get(0).split(""));
            }
            if (words.isEmpty()) {
                throw refuse("请输入字辈");
            }
            s.st.getAsJsonObject("clan").addProperty("zibeiSong", String.join(",", words));
            return null;
        });

        // ---------------------------------------------------------------- ancestors and dates
        s.on("xiupu/ancestor/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : persons(s)) {
                if (str(p, "kind").equals("ancestor")
                        && (str(p, "pname") + " " + str(p, "name") + " " + str(p, "cyName")).contains(r.s("keyword").trim())) {
                    out.add(out(s, p));
                }
            }
            return out;
        });

        s.on("xiupu/ancestor/saveAncestor", r -> save(s, r, "ancestor"));

        s.on("xiupu/ancestor/deleteAncestor", r -> {
            for (String id : StubServer.split(r.s("ids"))) {
                if (!str(person(s, id), "kind").equals("ancestor")) {
                    throw refuse("先祖不存在");
                }
                remove(s, id);
            }
            return null;
        });

        // each list starts with "不详"
        s.on("xiupu/ancestor/cdList", r -> {
            List<String> out = new ArrayList<>(List.of("不详"));
            s.list("dynasties").forEach(d -> out.add(str(d.getAsJsonObject(), "cd")));
            return strings(out);
        });

        s.on("xiupu/ancestor/nhList", r -> {
            List<String> out = new ArrayList<>(List.of("不详"));
            eras(s, r.s("cd")).forEach(e -> out.add(e.getAsJsonArray().get(0).getAsString()));
            return strings(out);
        });

        // ChinaYearInfo: 元年, 二年… of the era, with the 干支 and the AD year
        s.on("xiupu/ancestor/nfList", r -> {
            JsonArray out = new JsonArray();
            out.add(obj("nf", "不详", "gzn", "不详", "year", "不详"));
            for (JsonElement e : eras(s, r.s("cd"))) {
                JsonArray era = e.getAsJsonArray();
                if (era.get(0).getAsString().equals(r.s("nh"))) {
                    for (int n = 1; n <= era.get(2).getAsInt(); n++) {
                        int year = era.get(1).getAsInt() + n - 1;
                        out.add(obj("nf", (n == 1 ? "元" : number(n)) + "年", "gzn", ganzhi(year), "year", "" + year));
                    }
                    return out;
                }
            }
            throw refuse("年号不存在");
        });

        // NLYearInfo of the lunar years from the table's first up to this year
        s.on("xiupu/ancestor/yearList", r -> {
            JsonArray out = new JsonArray();
            int from = s.st.getAsJsonObject("lunar").get("from").getAsInt();
            for (int y = from; y <= Calendar.getInstance().get(Calendar.YEAR); y++) {
                out.add(obj("gzn", ganzhi(y), "year", "" + y));
            }
            return out;
        });

        s.on("xiupu/ancestor/nlMonth", r -> strings(lunarMonths(s, r).keySet()));

        // month: a name from nlMonth (正月, 闰四月…) or a month number
        s.on("xiupu/ancestor/nlDay", r -> {
            Map<String, Integer> months = lunarMonths(s, r);
            String m = r.s("month").trim();
            Integer days = months.get(m);
            if (days == null && m.matches("\\d+") && Integer.parseInt(m) >= 1 && Integer.parseInt(m) <= 12) {
                days = months.get(MONTHS[Integer.parseInt(m) - 1]);
            }
            if (days == null) {
                throw refuse("月份不存在");
            }
            List<String> out = new ArrayList<>();
            for (int d = 1; d <= days; d++) {
                out.add(d <= 10 ? "初" + number(d) : d < 20 ? number(d) : d == 20 ? "二十"
                        : d < 30 ? "廿" + DIGITS.charAt(d - 21) : "三十");
            }
            return strings(out);
        });

        // ---------------------------------------------------------------- genealogy search (我)
        s.on("xiupu/familyzp/conditions", r -> s.named("conditions", "label"));

        // every sent condition must match; within one, any of its comma-joined values; page/pageSize give one page
        s.on("xiupu/familyzp/search", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : persons(s)) {
                StringBuilder edu = new StringBuilder();
                for (JsonElement e : p.has("educations") ? p.getAsJsonArray("educations") : new JsonArray()) {
                    edu.append(str(e.getAsJsonObject(), "name")).append(' ').append(str(e.getAsJsonObject(), "degree"));
                }
                if (cond(r, "pname", str(p, "pname")) && cond(r, "cyName", str(p, "cyName") + " " + str(p, "name"))
                        && cond(r, "address", str(p, "province") + str(p, "city") + str(p, "county") + str(p, "address"))
                        && cond(r, "zibei", str(p, "zibei")) && cond(r, "edu", edu.toString())
                        && cond(r, "bornYear", str(p, "bornYear") + " " + str(p, "bornDate"))) {
                    out.add(out(s, p));
                }
            }
            return StubServer.page(out, r);
        });

        s.on("xiupu/familyzp/getDetailById", r -> {
            JsonObject p = person(s, r.s("id"));
            if (p == null) {
                throw refuse("成员不存在");
            }
            return out(s, p);
        });

        s.on("xiupu/familyzp/getWufuGx", r -> {
            JsonObject p = person(s, r.s("id"));
            if (p == null) {
                throw refuse("成员不存在");
            }
            return wufu(s, str(p, "id"));
        });
    }

    // ---------------------------------------------------------------- saving people

    /**
     * saveLihu / saveFamilyMember / saveAncestor. Without samePerson a pname already stored answers
     * {repeat:true, id:"", candidates} and stores nothing; samePerson=true with id updates that record; otherwise
     * id updates the record, no id stores a new one. A named relative (relateMemberId and gx) adds a link.
     */
    private static JsonElement save(StubServer s, StubServer.Req r, String kind) {
        String id = r.s("id");
        JsonObject p = id.isEmpty() ? null : person(s, id);
        if (!id.isEmpty() && p == null) {
            throw refuse("成员不存在");
        }
        if (!r.has("samePerson") && !r.s("pname").trim().isEmpty()) {
            JsonArray candidates = new JsonArray();
            for (JsonObject q : persons(s)) {
                if (q != p && str(q, "pname").equals(r.s("pname").trim())) {
                    candidates.add(lihu(s, q));
                }
            }
            if (candidates.size() > 0) {
                return obj("repeat", true, "id", "", "candidates", candidates);
            }
        }
        String rel = r.s("relateMemberId");
        if (rel.isEmpty() && p == null && !r.s("gx").isEmpty()) {
            rel = r.s("familyId");   // a relation to the household head (AddFamilyMemberActivity sends no relative)
        }
        JsonObject relative = person(s, rel);
        if (!rel.isEmpty() && relative == null) {
            throw refuse("关联成员不存在");
        }
        if (p == null) {
            // a member saved without familyId (history mode) joins its relative's household or the ancestors
            boolean inherit = relative != null && !r.has("familyId") && kind.equals("member");
            p = obj("id", s.newId("P"), "kind", inherit ? str(relative, "kind") : kind);
            if (inherit && relative.has("familyId")) {
                p.addProperty("familyId", str(relative, "familyId"));
            }
            if (r.s("gx").isEmpty() && rel.isEmpty() && kind.equals("member")) {
                p.addProperty("gx", "户主");
                p.addProperty("familyId", str(p, "id"));
            }
            StubServer.copyAll(p, r, NOT_STORED);
            s.list("persons").add(p);
        } else {
            StubServer.copyAll(p, r, LINK_FIELDS);
        }
        if (relative != null && !r.s("gx").isEmpty()) {
            JsonObject link = obj("from", str(p, "id"), "gx", r.s("gx"), "to", rel);
            if (!s.list("links").contains(link)) {
                s.list("links").add(link);
            }
        }
        return obj("repeat", false, "id", str(p, "id"), "candidates", new JsonArray());
    }

    private static void remove(StubServer s, String id) {
        s.removeIds("persons", "id", id);
        JsonArray links = s.list("links");
        for (int i = links.size() - 1; i >= 0; i--) {
            JsonObject l = links.get(i).getAsJsonObject();
            if (str(l, "from").equals(id) || str(l, "to").equals(id)) {
                links.remove(i);
            }
        }
    }

    // ---------------------------------------------------------------- people and their relations

    private static List<JsonObject> persons(StubServer s) {
        List<JsonObject> out = new ArrayList<>();
        s.list("persons").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject person(StubServer s, String id) {
        return s.find("persons", "id", id);
    }

    /** A person as the beans read it (FamilyMemberInfo / FamilyInfo): lists present, hasFather filled in. */
    private static JsonObject out(StubServer s, JsonObject p) {
        JsonObject o = p.deepCopy();
        for (String k : new String[]{"educations", "works"}) {
            if (!o.has(k)) {
                o.add(k, new JsonArray());
            }
        }
        o.addProperty("hasFather", father(s, str(p, "id")) != null);
        return o;
    }

    /** Parents of id: "父亲"/"母亲" links to it and "儿子"/"女儿" links from it. */
    private static List<JsonObject> parents(StubServer s, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("links")) {
            JsonObject l = e.getAsJsonObject();
            String gx = str(l, "gx");
            String other = (gx.equals("父亲") || gx.equals("母亲")) && str(l, "to").equals(id) ? str(l, "from")
                    : (gx.equals("儿子") || gx.equals("女儿")) && str(l, "from").equals(id) ? str(l, "to") : null;
            JsonObject p = other == null ? null : person(s, other);
            if (p != null && !out.contains(p)) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonObject father(StubServer s, String id) {
        for (JsonObject p : parents(s, id)) {
            if (!str(p, "sex").equals("女")) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject mother(StubServer s, String id) {
        for (JsonObject p : parents(s, id)) {
            if (str(p, "sex").equals("女")) {
                return p;
            }
        }
        return null;
    }

    private static List<JsonObject> children(StubServer s, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : persons(s)) {
            if (parents(s, str(p, "id")).stream().anyMatch(q -> str(q, "id").equals(id))) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<JsonObject> spouses(StubServer s, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("links")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "gx").equals("妻子") || str(l, "gx").equals("赘夫")) {
                String other = str(l, "to").equals(id) ? str(l, "from") : str(l, "from").equals(id) ? str(l, "to") : "";
                JsonObject p = person(s, other);
                if (p != null) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    private static String name(JsonObject p) {
        for (String v : new String[]{str(p, "name"), str(p, "pname"), str(p, "motherSurname") + str(p, "motherName"),
                str(p, "cyName")}) {
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    private static String names(List<JsonObject> people) {
        List<String> out = new ArrayList<>();
        people.forEach(p -> out.add(name(p)));
        return String.join("、", out);
    }

    /** LihuInfo: a stored person offered as a possible duplicate, with the family around them. */
    private static JsonObject lihu(StubServer s, JsonObject q) {
        String id = str(q, "id");
        JsonObject f = father(s, id), m = mother(s, id);
        List<JsonObject> siblings = new ArrayList<>();
        if (f != null || m != null) {
            siblings.addAll(children(s, str(f != null ? f : m, "id")));
            siblings.remove(q);
        }
        String parents = (f == null ? "" : "父：" + name(f)) + (f != null && m != null ? " " : "")
                + (m == null ? "" : "母：" + name(m));
        return obj("id", id, "repeat", true, "pname", str(q, "pname"),
                "cyName", str(q, "cyName").isEmpty() ? str(q, "name") : str(q, "cyName"), "zibei", str(q, "zibei"),
                "rankName", str(q, "rankName"), "bornDate", str(q, "bornDate"), "parents", parents,
                "brotherAndSisters", names(siblings), "children", names(children(s, id)),
                "others", spouses(s, id).isEmpty() ? "" : "配偶：" + names(spouses(s, id)));
    }

    /**
     * WufuRelationInfo of the relatives within five generations: the descendants (down to four generations) of
     * the father, grandfather… up to the 高祖; the call name comes from (generations up, generations down) and
     * the sex; the mother and spouses are added by name.
     */
    private static JsonArray wufu(StubServer s, String id) {
        Map<String, String> call = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>(List.of(id));
        JsonObject names = s.st.getAsJsonObject("wufuNames");
        JsonObject ancestor = s.find("persons", "id", id);
        for (int up = 0; up <= 4 && ancestor != null; up++) {
            List<JsonObject> generation = List.of(ancestor);
            for (int down = 0; down <= 4 && !generation.isEmpty(); down++) {
                List<JsonObject> next = new ArrayList<>();
                for (JsonObject p : generation) {
                    String pid = str(p, "id");
                    if (seen.add(pid) && names.has(up + "," + down)) {
                        call.put(pid, names.getAsJsonArray(up + "," + down).get(str(p, "sex").equals("女") ? 1 : 0)
                                .getAsString());
                    }
                    next.addAll(children(s, pid));
                }
                generation = next;
            }
            ancestor = father(s, str(ancestor, "id"));
        }
        JsonObject m = mother(s, id);
        if (m != null && seen.add(str(m, "id"))) {
            call.put(str(m, "id"), "母亲");
        }
        for (JsonObject p : spouses(s, id)) {
            if (seen.add(str(p, "id"))) {
                call.put(str(p, "id"), str(p, "sex").equals("女") ? "妻子" : "丈夫");
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> e : call.entrySet()) {
            JsonObject p = person(s, e.getKey());
            out.add(obj("id", e.getKey(), "pname", str(p, "pname"), "cyName", str(p, "cyName"), "zibei", str(p, "zibei"),
                    "alive", str(p, "alive").isEmpty() ? 1 : p.get("alive").getAsInt(), "callName", e.getValue(),
                    "bornYear", str(p, "bornYear").isEmpty() ? str(p, "bornDate") : str(p, "bornYear")));
        }
        return out;
    }

    private static boolean cond(StubServer.Req r, String key, String value) {
        return r.s(key).trim().isEmpty() || matchesAny(value, r.s(key));
    }

    // ---------------------------------------------------------------- 字辈, eras, calendar

    private static List<String> song(JsonObject clan) {
        return str(clan, "zibeiSong").isEmpty() ? new ArrayList<>() : Arrays.asList(str(clan, "zibeiSong").split(","));
    }

    private static JsonObject songInfo(JsonObject clan) {
        return obj("row", clan.get("zibeiRow").getAsInt(), "song", str(clan, "zibeiSong"));
    }

    private static JsonArray eras(StubServer s, String cd) {
        JsonObject d = s.find("dynasties", "cd", cd);
        if (d == null) {
            throw refuse("朝代不存在");
        }
        return d.getAsJsonArray("eras");
    }

    /** 干支 of an AD year (4 AD was 甲子). */
    static String ganzhi(int year) {
        return "" + STEMS.charAt(Math.floorMod(year - 4, 10)) + BRANCHES.charAt(Math.floorMod(year - 4, 12));
    }

    /** 1..99 in Chinese numerals: 一, 十, 十一, 二十三. */
    private static String number(int n) {
        String tens = n < 10 ? "" : n < 20 ? "十" : DIGITS.charAt(n / 10 - 1) + "十";
        return tens + (n % 10 == 0 ? "" : "" + DIGITS.charAt(n % 10 - 1));
    }

    /** The months of a lunar year in order (正月…腊月 with its 闰月) and their days, from the seed's table. */
    private static Map<String, Integer> lunarMonths(StubServer s, StubServer.Req r) {
        JsonObject lunar = s.st.getAsJsonObject("lunar");
        int index = r.i("year", -1) - lunar.get("from").getAsInt();
        JsonArray years = lunar.getAsJsonArray("years");
        if (index < 0 || index >= years.size()) {
            throw refuse("年份超出范围");
        }
        String[] entry = years.get(index).getAsString().split(":");
        int leap = Integer.parseInt(entry[0]);
        Map<String, Integer> out = new LinkedHashMap<>();
        int bit = 0;
        for (int m = 1; m <= 12; m++) {
            out.put(MONTHS[m - 1], entry[1].charAt(bit++) == '1' ? 30 : 29);
            if (m == leap) {
                out.put("闰" + MONTHS[m - 1], entry[1].charAt(bit++) == '1' ? 30 : 29);
            }
        }
        return out;
    }
}
