// Stand-in for the app's backend, part 3: the clan's management (管理): 房系 and their 负责人, 理事会, 家史专员,
// 五服 managers, 修谱专员, the 族谱概要 and the 修谱批次. Every officer is an account (userNo + passwd) with a role:
// 理事会 "1", 房系负责人 "2", 家史专员 "3", 五服负责人 "4", 修谱专员 "5". See StubServer.
package com.quatano.yixiupu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.quatano.yixiupu.stubserver.StubServer.copy;
import static com.quatano.yixiupu.stubserver.StubServer.obj;
import static com.quatano.yixiupu.stubserver.StubServer.refuse;
import static com.quatano.yixiupu.stubserver.StubServer.str;
import static com.quatano.yixiupu.stubserver.StubServer.without;

class ManagerApi {

    private static final String[] COUNCIL = {"userName", "userNo", "duty", "disOrder", "job", "tel", "ratio"};
    private static final String[] WRITER = {"userName", "userNo", "status", "job", "tel", "scope"};
    private static final String[] WUFU = {"userName", "userNo", "tel", "effDate", "expDate", "peopleNum", "scope"};
    private static final String[] VILLAGE_MAN = {"userName", "userNo", "tel", "scope"};
    private static final String[] VILLAGE = {"villageName", "province", "city", "county", "town", "peopleNum", "memo"};
    private static final String[] ZP = {"zpName", "firstName", "tangNo", "county", "forefather", "templeAddr", "disZibei",
            "familyPrecepts", "familyRules", "familyTraditions", "familyLogoId", "upZpId", "upJicha"};
    private static final String[] BATCH = {"xpBatchNo", "xpDate", "upAddres", "initiator", "initiatorTel", "president",
            "presTel", "vicePres1", "viceTel1", "vicePres2", "viceTel2", "upReason", "upRemark", "fee"};

    static void register(StubServer s) {
        officers(s, "xiupu/council/members", "xiupu/council/save", "xiupu/council/delete", "1", COUNCIL);
        officers(s, "xiupu/council/writers", "xiupu/council/saveWriter", "xiupu/council/deleteWriter", "3", WRITER);
        officers(s, "xiupu/wufu/wufus", "xiupu/wufu/save", "xiupu/wufu/delete", "4", WUFU);
        officers(s, "xiupu/wufu/writers", "xiupu/wufu/saveWriter", "xiupu/wufu/deleteWriter", "5", WRITER);
        s.on("xiupu/council/duties", r -> s.named("duties", "name"));

        // VillageInfo: one row per 负责人 (id = the account), with its 房系's fields (villageId)
        s.on("xiupu/village/villages", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject man : accounts(s, "2")) {
                JsonObject v = s.find("villages", "villageId", str(man, "villageId"));
                if (v != null) {
                    JsonObject row = v.deepCopy();
                    for (String k : VILLAGE_MAN) {
                        row.addProperty(k, str(man, k));
                    }
                    row.addProperty("id", str(man, "id"));
                    out.add(row);
                }
            }
            return out;
        });

        // a new 房系 with its 负责人 account, or (id = the 负责人) an update of both
        s.on("xiupu/village/save", r -> {
            if (r.s("villageName").trim().isEmpty()) {
                throw refuse("请输入房系名称");
            }
            JsonObject man = saveAccount(s, r, "2", VILLAGE_MAN);
            JsonObject v = s.find("villages", "villageId", str(man, "villageId"));
            if (v == null) {
                v = obj("villageId", s.newId("V"));
                s.list("villages").add(v);
                man.addProperty("villageId", str(v, "villageId"));
            }
            copy(v, r, VILLAGE);
            return null;
        });

        s.on("xiupu/village/addVillageMan", r -> {
            if (s.find("villages", "villageId", r.s("villageId")) == null) {
                throw refuse("房系不存在");
            }
            r.p.remove("id");
            saveAccount(s, r, "2", VILLAGE_MAN).addProperty("villageId", r.s("villageId"));
            return null;
        });

        // removes the 负责人; a 房系 left without one goes too
        s.on("xiupu/village/delete", r -> {
            deleteAccounts(s, r.s("ids"), "2");
            JsonArray villages = s.list("villages");
            for (int i = villages.size() - 1; i >= 0; i--) {
                String id = str(villages.get(i).getAsJsonObject(), "villageId");
                if (accounts(s, "2").stream().noneMatch(a -> str(a, "villageId").equals(id))) {
                    villages.remove(i);
                }
            }
            return null;
        });

        // ZPInfo of the user's clan
        s.on("xiupu/zp/getZpOutline", r -> {
            JsonObject clan = s.st.getAsJsonObject("clan");
            JsonObject out = obj("familyLogo", s.fileInfo(str(clan, "familyLogoId")));
            for (String k : ZP) {
                out.addProperty(k, str(clan, k));
            }
            return out;
        });

        s.on("xiupu/zp/saveZpOutline", r -> {
            if (r.has("zpName") && r.s("zpName").trim().isEmpty()) {
                throw refuse("请输入族谱名称");
            }
            copy(s.st.getAsJsonObject("clan"), r, ZP);
            return null;
        });

        // a new 修谱批次, or (id) an update; batch numbers are unique
        s.on("xiupu/zpUpdate/save", r -> {
            JsonObject b = r.s("id").isEmpty() ? null : s.find("batches", "id", r.s("id"));
            if (!r.s("id").isEmpty() && b == null) {
                throw refuse("批次不存在");
            }
            if (r.s("xpBatchNo").trim().isEmpty()) {
                throw refuse("请输入批次号");
            }
            JsonObject same = s.find("batches", "xpBatchNo", r.s("xpBatchNo"));
            if (same != null && same != b) {
                throw refuse("批次号已存在");
            }
            if (b == null) {
                b = obj("id", s.newId("B"), "closeDate", "");
                s.list("batches").add(b);
            }
            copy(b, r, BATCH);
            return null;
        });

        s.on("xiupu/zpUpdate/search", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("batches")) {
                if (str(e.getAsJsonObject(), "xpBatchNo").equals(r.s("xpBatchNo").trim())) {
                    found.add(e.getAsJsonObject());
                }
            }
            return obj("count", found.size(), "batch", found.isEmpty() ? null : found.get(0));
        });

        // xpBatchNo names the batch by its number
        s.on("xiupu/zpUpdate/close", r -> {
            JsonObject b = s.find("batches", "xpBatchNo", r.s("xpBatchNo"));
            if (b == null) {
                throw refuse("批次不存在");
            }
            b.addProperty("closeDate", r.s("closeDate").isEmpty() ? StubServer.today("yyyy-MM-dd") : r.s("closeDate"));
            return null;
        });
    }

    /** list / save / delete paths for the officers of one role. */
    private static void officers(StubServer s, String listPath, String savePath, String delPath, String role,
                                 String[] fields) {
        s.on(listPath, r -> {
            List<JsonObject> list = accounts(s, role);
            if (role.equals("1")) {
                list.sort(Comparator.comparingDouble(a -> a.has("disOrder") ? a.get("disOrder").getAsDouble() : 99));
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : list) {
                out.add(without(a, "passwd", "avatarId", "role"));
            }
            return out;
        });
        s.on(savePath, r -> {
            saveAccount(s, r, role, fields);
            return null;
        });
        s.on(delPath, r -> {
            deleteAccounts(s, r.s("ids"), role);
            return null;
        });
    }

    static List<JsonObject> accounts(StubServer s, String role) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("accounts")) {
            if (str(e.getAsJsonObject(), "role").equals(role)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A new account of the role, or (id) an update of one; account numbers are unique, passwd only when sent. */
    private static JsonObject saveAccount(StubServer s, StubServer.Req r, String role, String[] fields) {
        JsonObject a = r.s("id").isEmpty() ? null : s.account(r.s("id"));
        if (!r.s("id").isEmpty() && (a == null || !str(a, "role").equals(role))) {
            throw refuse("记录不存在");
        }
        if (a == null && r.s("userNo").trim().isEmpty()) {
            throw refuse("请输入账号");
        }
        JsonObject same = s.find("accounts", "userNo", r.s("userNo").trim());
        if (same != null && same != a) {
            throw refuse("账号已存在");
        }
        if (a == null) {
            a = obj("id", s.newId("U"), "role", role);
            s.list("accounts").add(a);
        }
        copy(a, r, fields);
        if (!r.s("passwd").isEmpty()) {
            a.addProperty("passwd", r.s("passwd"));
        }
        return a;
    }

    private static void deleteAccounts(StubServer s, String ids, String role) {
        for (String id : StubServer.split(ids)) {
            JsonObject a = s.account(id);
            if (a == null || !str(a, "role").equals(role)) {
                throw refuse("记录不存在");
            }
        }
        s.removeIds("accounts", "id", ids);
        s.tokens.values().removeAll(StubServer.split(ids));
    }
}
