// Stand-in for the app's backend, part 4: 交流 (work groups, the 大会堂 notice board, family projects with their
// plan-book files and supporters). See StubServer.
package com.quatano.yixiupu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.quatano.yixiupu.stubserver.StubServer.copy;
import static com.quatano.yixiupu.stubserver.StubServer.obj;
import static com.quatano.yixiupu.stubserver.StubServer.refuse;
import static com.quatano.yixiupu.stubserver.StubServer.str;

class CommApi {

    private static final String[] PROJECT = {"projectName", "industry", "investment", "predictRevenue", "province",
            "city", "county", "address", "projectIntroduce", "planBookFileIds", "supportIds", "picFileIds"};

    static void register(StubServer s) {
        // GroupInfo of the groups the user is in; members are MemberInfo (userId = the phone number, the chat id)
        s.on("xiupu/chat/groups", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (!g.getAsJsonArray("memberIds").contains(r.me.get("id"))) {
                    continue;
                }
                JsonArray members = new JsonArray();
                for (JsonElement id : g.getAsJsonArray("memberIds")) {
                    JsonObject a = s.account(id.getAsString());
                    if (a != null) {
                        members.add(obj("userId", str(a, "tel"), "name", str(a, "userName"),
                                "iconUrl", s.fileUrl(str(a, "avatarId")), "duty", AccountApi.dutyName(s, a)));
                    }
                }
                out.add(obj("groupId", str(g, "groupId"), "name", str(g, "name"), "iconUrl", s.fileUrl(str(g, "iconId")),
                        "members", members));
            }
            return out;
        });

        // BlackboardInfo, newest first, paged
        s.on("xiupu/board/list", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("boards")) {
                JsonObject b = e.getAsJsonObject();
                all.add(obj("name", str(b, "name"), "createAt", str(b, "createAt"), "content", str(b, "content"),
                        "url", s.fileUrl(str(b, "fileId")), "fileName", str(b, "fileName")));
            }
            return StubServer.page(all, r);
        });

        // FamilyCompanyInfo, newest first, paged; role 1 = the user's own project (may edit/delete), 2 = view only
        s.on("xiupu/familyProject/list", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("projects")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject o = StubServer.without(p, "creatorId", "planBookFileIds", "supportIds");
                JsonArray files = new JsonArray(), supports = new JsonArray();
                for (String id : ids(str(p, "planBookFileIds"))) {
                    if (s.files.containsKey(id)) {
                        files.add(s.fileInfo(id));
                    }
                }
                for (String id : ids(str(p, "supportIds"))) {
                    JsonObject a = s.account(id);
                    if (a != null) {
                        supports.add(support(s, a, true));
                    }
                }
                o.add("planBookFiles", files);
                o.add("supports", supports);
                o.addProperty("role", str(p, "creatorId").equals(str(r.me, "id")) ? 1 : 2);
                all.add(o);
            }
            return StubServer.page(all, r);
        });

        // a new project (awaiting review), or (id) an update of the user's own; fields not sent are kept
        s.on("xiupu/familyProject/save", r -> {
            JsonObject p = r.s("id").isEmpty() ? null : s.find("projects", "id", r.s("id"));
            if (!r.s("id").isEmpty() && (p == null || !str(p, "creatorId").equals(str(r.me, "id")))) {
                throw refuse("项目不存在或无权修改");
            }
            if (r.s("projectName").trim().isEmpty()) {
                throw refuse("请输入项目名称");
            }
            if (p == null) {
                p = obj("id", s.newId("J"), "creatorId", str(r.me, "id"), "creatorName", str(r.me, "userName"),
                        "applyTime", StubServer.today("yyyy-MM-dd HH:mm"), "status", "1", "statusName", "审核中");
                s.list("projects").asList().add(0, p);
            }
            copy(p, r, PROJECT);
            return null;
        });

        s.on("xiupu/familyProject/delete", r -> {
            for (String id : StubServer.split(r.s("ids"))) {
                JsonObject p = s.find("projects", "id", id);
                if (p == null || !str(p, "creatorId").equals(str(r.me, "id"))) {
                    throw refuse("项目不存在或无权删除");
                }
            }
            s.removeIds("projects", "id", r.s("ids"));
            return null;
        });

        s.on("xiupu/familyProject/getIndustries", r -> s.named("industries", "name"));

        // SupportInfo: the clan's other accounts, unchecked
        s.on("xiupu/familyProject/getSupports", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("accounts")) {
                if (e.getAsJsonObject() != r.me) {
                    out.add(support(s, e.getAsJsonObject(), false));
                }
            }
            return out;
        });
    }

    private static JsonObject support(StubServer s, JsonObject a, boolean checked) {
        return obj("id", str(a, "id"), "name", str(a, "userName"), "avatarUrl", s.fileUrl(str(a, "avatarId")),
                "checked", checked);
    }

    private static String[] ids(String joined) {
        return joined.isEmpty() ? new String[0] : joined.split(",");
    }
}
