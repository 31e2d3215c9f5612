/*
 * Checks HttpManager.getSign against an MD5 computed in the test itself. Each test builds
 * RequestParams, signs them against SERVER_URL plus a fixed path, and compares the result with the
 * digest of the encoded string it expects. Together the tests cover key order, the pairs that are
 * left out, how a space is encoded, and values that contain separator characters.
 */
package com.quatano.yixiupu.httpmanager;

import static org.junit.Assert.assertEquals;

import com.loopj.android.http.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The rules HttpManager.getSign carries: the path from SERVER_URL's last "/" on, then the pairs sorted by key,
 * then the sign key, URL-encoded with a space as %20, then MD5 in lower-case hex.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerSignTest {

    private static final String PATH = "xiupu/famliy/members";

    private static String md5(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // Signum 1 keeps the number positive, and %032x pads with leading zeros, so a digest whose
        // first byte is below 0x10 still gives 32 lower-case hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static String sign(RequestParams params) {
        // Every expected string starts with "/" followed by PATH, which is the part of this URL
        // taken from SERVER_URL's last slash on.
        return HttpManager.getSign(HttpUrl.SERVER_URL + PATH, params);
    }

    @Test
    public void keysAreSortedSoTheOrderOfPutDoesNotMatter() throws Exception {
        RequestParams first = new RequestParams();
        first.put("token", "t1");
        first.put("familyId", "7");
        RequestParams second = new RequestParams();
        second.put("familyId", "7");
        second.put("token", "t1");

        // "/xiupu/famliy/members&familyId=7&token=t1&YOUR_SIGN_KEY", URL-encoded
        String expected = md5("%2Fxiupu%2Ffamliy%2Fmembers%26familyId%3D7%26token%3Dt1%26YOUR_SIGN_KEY");
        assertEquals(expected, sign(first));
        assertEquals(expected, sign(second));
    }

    @Test
    public void fileDataAndEmptyOrNullValuesAreLeftOut() throws Exception {
        // A real file is needed because the fileData and fileData0 pairs hold File values, and the
        // expected string shows that neither one is signed.
        File file = File.createTempFile("sign", ".jpg");
        file.deleteOnExit();
        RequestParams params = new RequestParams();
        params.put("token", "t1");
        params.put("fileData", file);
        params.put("fileData0", file);
        // An empty value and the literal text "null" are both dropped, so the expected string
        // below holds only the token.
        params.put("keyword", "");
        params.put("memo", "null");

        assertEquals(md5("%2Fxiupu%2Ffamliy%2Fmembers%26token%3Dt1%26YOUR_SIGN_KEY"), sign(params));
    }

    @Test
    public void aSpaceIsEncodedAsPercent20() throws Exception {
        RequestParams params = new RequestParams();
        params.put("keyword", "张 三");

        // "/xiupu/famliy/members&keyword=张 三&YOUR_SIGN_KEY": UTF-8 percent-encoded, the space as %20 (not "+")
        assertEquals(md5("%2Fxiupu%2Ffamliy%2Fmembers%26keyword%3D%E5%BC%A0%20%E4%B8%89%26YOUR_SIGN_KEY"), sign(params));
    }

    @Test
    public void aValueHoldingEqualsOrAmpersandIsSignedWhole() throws Exception {
        RequestParams params = new RequestParams();
        params.put("token", "t1");
        // The value's own = and & are encoded with the rest (%3D, %26), so the value is not split
        // into extra pairs, and memo still sorts before token.
        params.put("memo", "YQ==&b=c");

        // "/xiupu/famliy/members&memo=YQ==&b=c&token=t1&YOUR_SIGN_KEY", URL-encoded
        assertEquals(md5("%2Fxiupu%2Ffamliy%2Fmembers%26memo%3DYQ%3D%3D%26b%3Dc%26token%3Dt1%26YOUR_SIGN_KEY"), sign(params));
    }
}
