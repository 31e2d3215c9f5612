/*
 * Calls GlobalParam.gHttpMethod through TestServer.call against a StubServer that is started for
 * each test and stopped after it, then reads the Reply each callback yields. The kind of a Reply
 * tells which callback ran: "wrong" when the server refuses, "error" when the connection fails.
 * Its data holds the parsed beans. Some tests chain calls and feed one reply's data into the next
 * request, and they rely on TestServer.login having filled GlobalParam.gLoginInfo.
 */
package com.quatano.yixiupu.httpmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.TestServer;
import com.quatano.yixiupu.TestServer.Reply;
import com.quatano.yixiupu.bean.LoginInfo;
import com.quatano.yixiupu.bean.PersonInfo;
import com.quatano.yixiupu.bean.UpdateInfo;
import com.quatano.yixiupu.bean.UploadFileInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The network layer against the stand-in server, called as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class HttpMethodTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the token from GlobalParam.gLoginInfo, so call it only after TestServer.login has run
     * in the same test.
     */
    private static RequestParams withToken() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        return params;
    }

    @Test
    public void loginRightAndWrong() {
        // TestServer.login takes a role, and the asserts pin the account that role maps to: role 2
        // and user number 10002.
        LoginInfo info = TestServer.login("2");
        assertEquals("2", info.getRole());
        assertEquals("10002", info.getUserNo());

        RequestParams wrong = new RequestParams();
        wrong.put("userNo", "10002");
        wrong.put("passwd", "nope");
        // A wrong password is not a transport error: the server answers, so the call ends on the
        // wrong path with a non-zero code and a message.
        Reply reply = TestServer.call(GlobalParam.gHttpMethod::login, wrong);
        assertEquals("wrong", reply.kind);
        assertNotEquals(0, reply.code);
        assertTrue(reply.msg.length() > 0);
    }

    @Test
    public void badTokenReachesOnWrong() {
        RequestParams params = new RequestParams();
        params.put("token", "no-such-token");
        Reply reply = TestServer.call(GlobalParam.gHttpMethod::getPersonInfo, params);
        assertEquals("wrong", reply.kind);
        // The message is the server's own text, passed through unchanged.
        assertEquals("请先登录", reply.msg);
    }

    @Test
    public void uploadedAvatarShowsInProfile() throws Exception {
        TestServer.login("1");
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));
        RequestParams upload = withToken();
        upload.put("fileData", picture);
        Reply uploaded = TestServer.call(GlobalParam.gHttpMethod::uplaodFile, upload);
        // data[0] of the upload reply carries the stored file's id and URL. The id is what
        // updatePortrait takes, and the URL is what the profile must then show.
        UploadFileInfo file = (UploadFileInfo) uploaded.data[0];

        RequestParams portrait = withToken();
        portrait.put("avatarId", file.getId());
        assertTrue(TestServer.call(GlobalParam.gHttpMethod::updatePortrait, portrait).ok());

        PersonInfo me = (PersonInfo) TestServer.call(GlobalParam.gHttpMethod::getPersonInfo, withToken()).data[0];
        assertEquals(file.getUrl(), me.getAvatarUrl());
        // Fetching the avatar URL shows that the server returns the uploaded bytes, not only that
        // the URL matches.
        try (InputStream in = new URL(me.getAvatarUrl()).openStream()) {
            assertEquals("picture bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void updateVersionGivesTheNewestRelease() {
        // The release version is set before the call, so the reply must report 7.
        server.setReleaseVersion(7);
        RequestParams params = new RequestParams();
        params.put("platform", "android");
        Reply reply = TestServer.call(GlobalParam.gHttpMethod::updateVersion, params);
        UpdateInfo info = (UpdateInfo) reply.data[0];
        assertEquals(7, info.getVersion());
        // The APK lives under the server root, which is baseUrl with its /api/v1/ suffix removed.
        assertTrue(info.getUrl().startsWith(server.baseUrl().replace("/api/v1/", "")));
    }

    @Test
    public void serverDownReachesOnError() {
        // Stopping the server inside the test makes the connection fail; tearDown then calls stop
        // a second time.
        server.stop();
        RequestParams params = new RequestParams();
        params.put("platform", "android");
        Reply reply = TestServer.call(GlobalParam.gHttpMethod::updateVersion, params);
        assertEquals("error", reply.kind);
    }
}
