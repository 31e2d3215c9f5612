/*
 * Maps each server endpoint to one public method that signs and POSTs the caller's params and
 * picks a Parser for the reply's data. post decodes the reply and chooses among onSuccess, onWrong
 * and onError. Only on code 0 does it run the parser, whose Object[] becomes the onSuccess
 * arguments in order. Parsers come as NONE for no payload, bean for one object, list for a list
 * that is never null, and shared or inline ones that pull named fields out of a data object. The
 * class has no instance fields; the Gson instance and shared parsers are static.
 */
package com.quatano.yixiupu.httpmanager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.quatano.yixiupu.bean.BlackboardInfo;
import com.quatano.yixiupu.bean.BatchInfo;
import com.quatano.yixiupu.bean.ChinaYearInfo;
import com.quatano.yixiupu.bean.ConditionInfo;
import com.quatano.yixiupu.bean.CouncilDutyInfo;
import com.quatano.yixiupu.bean.CouncilInfo;
import com.quatano.yixiupu.bean.FamilyCompanyInfo;
import com.quatano.yixiupu.bean.FamilyInfo;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
import com.quatano.yixiupu.bean.GroupInfo;
import com.quatano.yixiupu.bean.LihuInfo;
import com.quatano.yixiupu.bean.LoginInfo;
import com.quatano.yixiupu.bean.NLYearInfo;
import com.quatano.yixiupu.bean.PaihangInfo;
import com.quatano.yixiupu.bean.PersonInfo;
import com.quatano.yixiupu.bean.SupportInfo;
import com.quatano.yixiupu.bean.TradeInfo;
import com.quatano.yixiupu.bean.UpdateInfo;
import com.quatano.yixiupu.bean.UploadFileInfo;
import com.quatano.yixiupu.bean.VillageInfo;
import com.quatano.yixiupu.bean.WordCommissionerInfo;
import com.quatano.yixiupu.bean.WufuManagermentInfo;
import com.quatano.yixiupu.bean.WufuRelationInfo;
import com.quatano.yixiupu.bean.ZPInfo;
import com.quatano.yixiupu.bean.Zibei;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 网络请求方法：每个接口一个方法，参数由调用者放入 params（token 等），返回 {"code","msg","data"}，
 * code 为 0 时把 data 按顺序交给 onSuccess，否则 onWrong；网络失败或无法解析时 onError。
 * 须在主线程调用，回调也在主线程。
 */
public class HttpMethod {

    /**
     * 把返回的 data 转成 onSuccess 的参数
     */
    private interface Parser {
        /**
         * data is whatever the reply holds under "data" and is null when that key is missing; any
         * RuntimeException thrown here reaches the caller as onError.
         */
        Object[] parse(JsonElement data);
    }

    /**
     * Gson is thread-safe, so one instance serves every parser.
     */
    private static final Gson mGson = new Gson();

    /**
     * For replies with no payload: onSuccess gets an empty array and data is never read, even when
     * it is null.
     */
    private static final Parser NONE = data -> new Object[0];

    //账户
    public void login(RequestParams params, HttpInterface.GeneralCallback callback) {
        // bean gives onSuccess one argument, the LoginInfo, or null when data is absent or JSON
        // null.
        post(HttpUrl.METHOD_LOGIN, params, callback, bean(LoginInfo.class));
    }

    public void logout(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_LOGOUT, params, callback, NONE);
    }

    public void getPersonInfo(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_PERSON_INFO, params, callback, bean(PersonInfo.class));
    }

    public void modifyUserName(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_MODIFY_USER_NAME, params, callback, NONE);
    }

    public void changePwd(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_CHANGE_PWD, params, callback, NONE);
    }

    public void updatePortrait(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_UPDATE_PORTRAIT, params, callback, NONE);
    }

    //上传文件
    public void uplaodFile(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_UPLOAD_FILE, params, callback, bean(UploadFileInfo.class));
    }

    public void uplaodBatchFile(RequestParams params, HttpInterface.GeneralCallback callback) {
        // list gives onSuccess a single List argument, empty rather than null when data is
        // missing.
        post(HttpUrl.METHOD_UPLOAD_BATCH_FILE, params, callback, list(UploadFileInfo.class));
    }

    //更新
    public void updateVersion(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_UPDATE, params, callback, bean(UpdateInfo.class));
    }

    //房系
    public void getVillages(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_VILLAGES, params, callback, list(VillageInfo.class));
    }

    public void addVillage(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_ADD_VILLAGE, params, callback, NONE);
    }

    public void addVillageMaster(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_ADD_VILLAGE_MASTER, params, callback, NONE);
    }

    public void delVillage(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_DEL_VILLAGE, params, callback, NONE);
    }

    //族谱概要、字辈
    public void getZuInfo(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_ZU, params, callback, bean(ZPInfo.class));
    }

    public void saveZuInfo(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SAVE_ZU, params, callback, NONE);
    }

    public void getMainZibeiSong(RequestParams params, HttpInterface.GeneralCallback callback) {
        // Both song endpoints share ZIBEI_SONG, so onSuccess gets the row number and the song
        // string.
        post(HttpUrl.METHOD_GET_MAIN_ZIBEI_SONG, params, callback, ZIBEI_SONG);
    }

    public void getZibeiSong(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_ZIBEI_SONG, params, callback, ZIBEI_SONG);
    }

    public void saveZibeiSong(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SAVE_ZIBEI_SONG, params, callback, NONE);
    }

    public void queryZibei(RequestParams params, HttpInterface.GeneralCallback callback) {
        // data must be an object, or getAsJsonObject throws and the caller gets onError. Missing
        // keys become null, so all four arguments are always present but any may be null.
        post(HttpUrl.METHOD_QUERY_ZIBEI, params, callback, data -> {
            JsonObject o = data.getAsJsonObject();
            return new Object[]{str(o, "fatherZibei"), str(o, "fatherDaici"), str(o, "sonZibei"), str(o, "sonDaici")};
        });
    }

    public void getZibeiList(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_ZIBEI_LIST, params, callback, list(Zibei.class));
    }

    //家史专员、理事会
    public void getWordCommiissoner(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_WORD, params, callback, list(WordCommissionerInfo.class));
    }

    public void saveWriter(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SAVE_WRITER, params, callback, NONE);
    }

    public void delWriter(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_DEL_WRITER, params, callback, NONE);
    }

    public void getCouncilDuty(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_DUTY, params, callback, list(CouncilDutyInfo.class));
    }

    public void getCouncilMember(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_COUNCIL_MEMBER, params, callback, list(CouncilInfo.class));
    }

    public void saveCouncilMember(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SAVE_COUNCIL_MEMBER, params, callback, NONE);
    }

    public void delCouncilMember(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_DEL_MEMBER, params, callback, NONE);
    }

    //五服
    public void getWufus(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_WUFUS, params, callback, list(WufuManagermentInfo.class));
    }

    public void saveWufu(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SAVE_WUFU, params, callback, NONE);
    }

    public void delWufu(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_DEL_WUFU, params, callback, NONE);
    }

    public void getWufuCommiissoner(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_WUFU_COMMISSIONER, params, callback, list(WordCommissionerInfo.class));
    }

    public void saveWufuCommissioner(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SAVE_WUFU_COMMISSIONER, params, callback, NONE);
    }

    public void delWufuCommissioner(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_DEL_WUFU_COMMISSIONER, params, callback, NONE);
    }

    //家谱查询
    public void getJiapuSearchConditions(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SEARCH_CONDITIONS, params, callback, list(ConditionInfo.class));
    }

    public void searchJiapu(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SEARCH_JIAPU, params, callback, list(FamilyMemberInfo.class));
    }

    public void getPersonalDetail(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_PERSONAL_DETAIL, params, callback, bean(FamilyMemberInfo.class));
    }

    public void getWufuRelations(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_RELATIONS, params, callback, list(WufuRelationInfo.class));
    }

    //大会堂、聊天
    public void getBoardList(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_BOARD_LIST, params, callback, list(BlackboardInfo.class));
    }

    public void getGroups(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_GROUPS, params, callback, list(GroupInfo.class));
    }

    //修谱批次
    public void saveBatch(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SAVE_BATCH, params, callback, NONE);
    }

    public void searchBatch(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SEARCH_BATCH, params, callback, data -> {
            JsonObject o = data.getAsJsonObject();
            // count is required: if it is absent, get returns null and the exception becomes a
            // parse failure. A missing batch makes Gson return null, giving onSuccess(count,
            // null).
            return new Object[]{o.get("count").getAsInt(), mGson.fromJson(o.get("batch"), BatchInfo.class)};
        });
    }

    public void closePu(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_CLOSE_PU, params, callback, NONE);
    }

    //家族项目
    public void getFamilyCompany(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_FAMILY_COMPANY, params, callback, list(FamilyCompanyInfo.class));
    }

    public void getSupports(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_SUPPORTS_LIST, params, callback, list(SupportInfo.class));
    }

    public void addProject(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.MENTHOD_ADD_PROJECT, params, callback, NONE);
    }

    public void delProject(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.MENTHOD_DEL_PROJECT, params, callback, NONE);
    }

    public void getTradeInfo(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_TRADE_INFO, params, callback, list(TradeInfo.class));
    }

    //编辑谱牒
    public void getFamilyHistoryList(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_FAMILY_HISTORY_LIST, params, callback, list(FamilyMemberInfo.class));
    }

    public void getDynasty(RequestParams params, HttpInterface.GeneralCallback callback) {
        // list(String.class) suits replies whose data is a plain JSON array of strings.
        post(HttpUrl.METHOD_GET_DYNASTY, params, callback, list(String.class));
    }

    public void getYearName(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_YEAR_NAME, params, callback, list(String.class));
    }

    public void getYearNumber(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_YEAR_NUMBER, params, callback, list(ChinaYearInfo.class));
    }

    public void getYearList(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_YEAR_LIST, params, callback, list(NLYearInfo.class));
    }

    public void getMonthList(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_MONTH_LIST, params, callback, list(String.class));
    }

    public void getDayList(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_DAY_LIST, params, callback, list(String.class));
    }

    public void saveHistoryInfo(RequestParams params, HttpInterface.GeneralCallback callback) {
        // SAVE handles the reply shape shared with saveLihu and saveFamilyMember.
        post(HttpUrl.METHOD_SAVE_HISTORY_INFO, params, callback, SAVE);
    }

    public void delHistoryInfo(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_DEL_HISTORY_INFO, params, callback, NONE);
    }

    //离户管理
    public void searchFamily(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SEARCH_FAMILY, params, callback, list(FamilyInfo.class));
    }

    public void saveLihu(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SAVE_LIHU, params, callback, SAVE);
    }

    public void delLihu(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_DEL_LIHU, params, callback, NONE);
    }

    public void getFamilyMembers(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_FAMILY_MEMBER, params, callback, list(FamilyMemberInfo.class));
    }

    public void getGXList(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_GX_LIST, params, callback, list(String.class));
    }

    public void getPaihang(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_PAIHANG, params, callback, list(PaihangInfo.class));
    }

    public void saveFamilyMember(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_SAVE_FAMILY_MEMBER, params, callback, SAVE);
    }

    public void delFamilyMember(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_DEL_FAMILY_MEMBER, params, callback, NONE);
    }

    public void getXiupuPrice(RequestParams params, HttpInterface.GeneralCallback callback) {
        post(HttpUrl.METHOD_GET_XIUPU_PRICE, params, callback, data -> {
            JsonObject o = data.getAsJsonObject();
            // Three required doubles in the order listed, unlisted, new; a missing key fails the
            // whole reply as a parse error instead of defaulting to zero.
            return new Object[]{o.get("listedPrice").getAsDouble(), o.get("unlistedPrice").getAsDouble(), o.get("newPrice").getAsDouble()};
        });
    }

    public void payLihu(RequestParams params, HttpInterface.GeneralCallback callback) {
        // One Boolean argument; data must be an object holding "paid".
        post(HttpUrl.METHOD_PAY_LIHU, params, callback, data -> new Object[]{data.getAsJsonObject().get("paid").getAsBoolean()});
    }

    /**
     * {"row":int,"song":"甲,乙,丙"} → Integer, String
     */
    private static final Parser ZIBEI_SONG = data -> {
        JsonObject o = data.getAsJsonObject();
        // song is passed on as one comma-separated string, not split. A missing row fails as a
        // parse error, while a missing song gives null.
        return new Object[]{o.get("row").getAsInt(), str(o, "song")};
    };

    /**
     * {"repeat":bool,"id":"..","candidates":[..]} → Boolean 是否可能重复, String 记录 id, List&lt;LihuInfo&gt; 候选
     */
    private static final Parser SAVE = data -> {
        JsonObject o = data.getAsJsonObject();
        // repeat is required; a missing id gives null and missing candidates give an empty list
        // through toList.
        return new Object[]{o.get("repeat").getAsBoolean(), str(o, "id"), toList(o.get("candidates"), LihuInfo.class)};
    };

    private static Parser bean(Class<?> cls) {
        // Gson maps a null or JSON-null data to null, so onSuccess then gets a single null
        // argument.
        return data -> new Object[]{mGson.fromJson(data, cls)};
    }

    private static Parser list(Class<?> cls) {
        // Wraps the list in a one-element array, so onSuccess receives the whole list as its first
        // argument.
        return data -> new Object[]{toList(data, cls)};
    }

    /**
     * 没有列表时给空列表，不给 null
     */
    private static List<?> toList(JsonElement data, Class<?> cls) {
        // Covers both a missing key (Java null) and an explicit JSON null.
        if (data == null || data.isJsonNull()) {
            return new ArrayList<>();
        }
        // getParameterized builds ArrayList<cls> at run time, so elements are read as cls instead
        // of Gson's default maps.
        return mGson.fromJson(data, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Numbers and booleans come back as text; an object or array makes getAsString throw,
        // which post turns into a parse failure.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * 加签名后 POST；handler 在调用线程（主线程）创建，回调也回到主线程
     */
    private void post(String method, RequestParams params, final HttpInterface.GeneralCallback callback, final Parser parser) {
        String url = HttpUrl.SERVER_URL + method;
        // Mutates the caller's params. The sign is computed from the URL and the params as they
        // stand now and then added, so anything put into params afterwards was not part of its
        // input.
        params.put("sign", HttpManager.getSign(url, params));
        HttpManager.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                int code;
                String msg;
                // Stays null unless code is 0, and onSuccess is called only in that case.
                Object[] values = null;
                try {
                    // Non-JSON text or a non-object top level throws here. A missing "code" makes
                    // get return null and getAsInt throw; every one of these is handled below as a
                    // parse failure.
                    JsonObject reply = JsonParser.parseString(responseString).getAsJsonObject();
                    code = reply.get("code").getAsInt();
                    msg = str(reply, "msg");
                    if (code == 0) {
                        // Runs inside the try, so parser exceptions also count as parse failures;
                        // error replies never touch data.
                        values = parser.parse(reply.get("data"));
                    }
                } catch (RuntimeException e) {
                    // statusCode here is the successful HTTP status, not the reply's code.
                    callback.onError(statusCode, "数据解析失败");
                    return;
                }
                // The callbacks run outside the try, so an exception thrown inside them propagates
                // instead of being reported as a parse failure.
                if (code == 0) {
                    callback.onSuccess(values);
                } else {
                    // msg is null when the reply carries no msg.
                    callback.onWrong(code, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Any HTTP failure or lost connection ends here with the library's status code and
                // a fixed message; the response body is not read.
                callback.onError(statusCode, "网络连接失败");
            }
        });
    }
}
