// Stand-in for the app's backend, part 1: accounts (login, logout, profile, password, avatar), file uploads and
// the release check (xiupu/update). See StubServer.
package com.quatano.yixiupu.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static com.quatano.yixiupu.stubserver.StubServer.obj;
import static com.quatano.yixiupu.stubserver.StubServer.refuse;
import static com.quatano.yixiupu.stubserver.StubServer.str;

class AccountApi {

    static void register(StubServer s) {
        // userNo is the account number or the phone number
        s.on("xiupu/account/login", r -> {
            for (JsonElement e : s.list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                String no = r.s("userNo");
                if (no.isEmpty() || !(no.equals(str(a, "userNo")) || no.equals(str(a, "tel")))) {
                    continue;
                }
                if (str(a, "passwd").isEmpty() || !str(a, "passwd").equals(r.s("passwd"))) {
                    break;
                }
                if (str(a, "status").equals("2")) {
                    throw refuse("账号已停用");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                s.tokens.put(token, str(a, "id"));
                return obj("token", token, "role", str(a, "role"), "userNo", str(a, "userNo"), "tel", str(a, "tel"),
                        "userName", str(a, "userName"));
            }
            throw refuse("账号或密码错误");
        });

        s.on("xiupu/account/logout", r -> {
            s.tokens.remove(r.s("token"));
            return null;
        });

        // PersonInfo; the figures are counted from the stored households and members
        s.on("xiupu/account/me", r -> {
            int families = 0, people = 0, alive = 0;
            for (JsonElement e : s.list("persons")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "kind").equals("member")) {
                    people++;
                    alive += str(p, "alive").equals("2") ? 0 : 1;
                    families += str(p, "gx").equals("户主") ? 1 : 0;
                }
            }
            JsonObject a = r.me;
            JsonObject village = s.find("villages", "villageId", str(a, "villageId"));
            return obj("userName", str(a, "userName"), "avatarUrl", s.fileUrl(str(a, "avatarId")),
                    "userNo", str(a, "userNo"), "zpId", str(s.st.getAsJsonObject("clan"), "zpId"),
                    "totalIncome", num(str(a, "totalIncome")), "villageName", str(village, "villageName"),
                    "totalPeople", "" + people, "totalFamily", "" + families, "soldZp", num(str(a, "soldZp")),
                    "roleName", roleName(s, a), "totalAlive", "" + alive, "ratio", str(a, "ratio"),
                    "dutyName", dutyName(s, a));
        });

        s.on("xiupu/account/updateProfile", r -> {
            if (r.s("userName").trim().isEmpty()) {
                throw refuse("请输入用户名");
            }
            r.me.addProperty("userName", r.s("userName").trim());
            return null;
        });

        s.on("xiupu/account/updatePasswd", r -> {
            if (!str(r.me, "passwd").equals(r.s("oldPasswd"))) {
                throw refuse("原密码错误");
            }
            if (r.s("passwd").isEmpty()) {
                throw refuse("请输入新密码");
            }
            r.me.addProperty("passwd", r.s("passwd"));
            return null;
        });

        s.on("xiupu/account/updateAvatar", r -> {
            if (!s.files.containsKey(r.s("avatarId"))) {
                throw refuse("头像文件不存在");
            }
            r.me.addProperty("avatarId", r.s("avatarId"));
            return null;
        });

        s.on("file/upload", r -> {
            StubServer.Upload f = r.files.get("fileData");
            if (f == null) {
                throw refuse("请选择文件");
            }
            String id = s.addFile(f);
            return obj("id", id, "url", s.fileUrl(id));
        });

        // fileData0..fileData11 (three plan-book files, then up to nine project photos), each optional
        s.on("file/uploadBatch", r -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < 12; i++) {
                StubServer.Upload f = r.files.get("fileData" + i);
                if (f != null) {
                    String id = s.addFile(f);
                    out.add(obj("id", id, "url", s.fileUrl(id)));
                }
            }
            if (out.size() == 0) {
                throw refuse("请选择文件");
            }
            return out;
        });

        // UpdateInfo of the newest release for the platform
        s.on("xiupu/update", r -> {
            JsonObject rel = s.st.getAsJsonObject("releases").getAsJsonObject(r.s("platform"));
            if (rel == null) {
                throw refuse("暂无该平台的版本");
            }
            return obj("version", rel.get("version").getAsInt(), "versionName", str(rel, "versionName"),
                    "note", str(rel, "note"), "url", s.fileUrl(str(rel, "fileId")));
        });
    }

    static String roleName(StubServer s, JsonObject a) {
        return str(s.st.getAsJsonObject("roleNames"), str(a, "role"));
    }

    /** The duty shown for an account: its council duty, else its job, else its role's name. */
    static String dutyName(StubServer s, JsonObject a) {
        return !str(a, "duty").isEmpty() ? str(a, "duty") : !str(a, "job").isEmpty() ? str(a, "job") : roleName(s, a);
    }

    private static String num(String v) {
        return v.isEmpty() ? "0" : v;
    }
}
