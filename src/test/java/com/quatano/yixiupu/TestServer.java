package com.quatano.yixiupu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.bean.LoginInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.httpmanager.HttpUrl;
import com.quatano.yixiupu.stubserver.StubServer;
import com.quatano.yixiupu.utility.SPUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: starts the stand-in server, points HttpUrl.SERVER_URL at it, logs in as a seed account
 * (userNo 1000&lt;role&gt;, password 123456) and idles the main looper until a reply has arrived.
 */
public final class TestServer {

    /**
     * Shared by every seed account.
     */
    public static final String PASSWORD = "123456";

    private TestServer() {
    }

    /** Starts a server with fresh state; the app's static login state is cleared too (statics outlive a test). */
    public static StubServer start() throws IOException {
        // Cleared before the server starts so no login saved by an earlier test is picked up.
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).remove("loginInfo");
        GlobalParam.gLoginInfo = null;
        resetLibraryStatics();
        grantManifestPermissions();
        StubServer server = StubServer.start();
        // Set after start because the base URL is only known from the running server.
        HttpUrl.SERVER_URL = server.baseUrl();
        return server;
    }

    /**
     * Library statics a test's end leaves stale: ButterKnife's click debounce (re-enabled by a main-looper post
     * that the looper reset drops, after which every @OnClick is ignored) and FileProvider's roots (cached with
     * the previous test's temp directories).
     */
    private static void resetLibraryStatics() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // Set to true directly, since the main-looper post that would re-enable clicks never
            // runs.
            enabled.setBoolean(null, true);
            // Cleared so FileProvider builds its roots again for this test's directories.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed library field fails the test at start rather than leaving clicks silently
            // ignored.
            throw new AssertionError(e);
        }
    }

    /**
     * The manifest's permissions count as granted (a device whose user allowed them), so the main screen's start-up
     * request shows no prompt; a test of a prompt denies its permission first (ShadowApplication.denyPermissions).
     */
    private static void grantManifestPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through gHttpMethod as the launcher does, and saves the login as the launcher does. */
    public static LoginInfo login(String role) {
        RequestParams params = new RequestParams();
        // Seed account numbers are "1000" followed by the role, e.g. role "4" gives "10004".
        params.put("userNo", "1000" + role);
        params.put("passwd", PASSWORD);
        Reply reply = call(GlobalParam.gHttpMethod::login, params);
        assertTrue("login failed: " + reply.msg, reply.ok());
        // The login object is data[0] of a successful reply.
        GlobalParam.gLoginInfo = (LoginInfo) reply.data[0];
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).putObject("loginInfo", GlobalParam.gLoginInfo);
        return GlobalParam.gLoginInfo;
    }

    /** Runs one gHttpMethod call and waits for its callback. */
    public static Reply call(BiConsumer<RequestParams, HttpInterface.GeneralCallback> method, RequestParams params) {
        Reply reply = new Reply();
        // Returns before the reply arrives; the callback sets kind, which ends the wait below.
        method.accept(params, reply);
        idleUntil(() -> reply.kind != null);
        return reply;
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void idleUntil(BooleanSupplier condition) {
        // 10000 ms; once past it the assertion fails the test with "timed out".
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Each pass runs queued main-looper work, then sleeps 10 ms so background threads can
            // post their replies.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs work posted together with the reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a callback received: kind "success", "wrong" or "error". */
    public static class Reply implements HttpInterface.GeneralCallback {
        /**
         * Volatile because the idle loop reads it. Each callback writes it last, so once it is
         * non-null the data, code and msg written before it are visible.
         */
        public volatile String kind;
        public Object[] data;
        public int code;
        public String msg;

        /**
         * Only "success" counts; "wrong" and "error" both mean failure.
         */
        public boolean ok() {
            return "success".equals(kind);
        }

        @Override
        public void onSuccess(Object... responses) {
            data = responses;
            kind = "success";
        }

        @Override
        public void onError(int statusCode, String errorMsg) {
            code = statusCode;
            msg = errorMsg;
            kind = "error";
        }

        @Override
        public void onWrong(int statusCode, String errorMsg) {
            code = statusCode;
            msg = errorMsg;
            kind = "wrong";
        }
    }
}
