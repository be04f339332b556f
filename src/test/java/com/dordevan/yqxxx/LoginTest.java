/*
 * Tests the page's login and logout commands and the SDK's login, logout and account-switch
 * callbacks. The userId answered to the page is the SDK user's UID prefixed with "1_". A log line
 * under the oaid plug-in's tag is counted to see when the after-login plug-in ran. Logout answers
 * come late, so those tests wait for them with awaitAnswers.
 */
package com.dordevan.yqxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.qk.plugin.oaid.Manager;
import com.zsgfgamexiaomi.Platform;
import com.zsgfgamexiaomi.User;
import com.zsgfgamexiaomi.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class LoginTest extends GameTestBase {

    /**
     * Builds the expected userId: for example, UID 777 gives "1_777".
     */
    private String userId(String uid) {
        return "1_" + uid;
    }

    /**
     * Counts how often the after-login plug-in logged its call. The log is kept for the whole
     * test, so the count is cumulative.
     */
    private long afterLoginPluginCalls() {
        return ShadowLog.getLogsForTag(Manager.TAG).stream()
                .filter(log -> log.msg.equals("call oaid AfterLoginPlugin")).count();
    }

    @Test
    public void signsInThenReusesTheSignedInUser() throws Exception {
        start(true);

        page("doSdkLogin", "");
        UserInfo user = User.getInstance().getUserInfo();
        assertEquals(userId(user.getUID()), lastAnswer("doSdkLogin").getString("userId"));
        assertEquals(1, afterLoginPluginCalls());

        // A second login answers again with the same user without signing in anew, so the count
        // stays at 1.
        page("doSdkLogin", "");
        assertEquals(2, answers("doSdkLogin").size());
        assertEquals(userId(user.getUID()), lastAnswer("doSdkLogin").getString("userId"));
        assertEquals(1, afterLoginPluginCalls());
    }

    @Test
    public void logoutAnswersAfterHalfASecondAndTheNextLoginSignsInAnew() throws Exception {
        start(true);
        page("doSdkLogin", "");
        String firstId = lastAnswer("doSdkLogin").getString("userId");

        page("doSdkLogout", "");
        // Logging out runs the after-login plug-in once more, but neither logout answer has
        // arrived yet. Both arrive later, reporting success.
        assertEquals(2, afterLoginPluginCalls());
        assertTrue(answers("doSdkLogout").isEmpty());
        assertTrue(answers("envSdkLogout").isEmpty());
        assertEquals("1", awaitAnswers("doSdkLogout", 1).get(0).getString("isSuccess"));
        assertEquals("1", awaitAnswers("envSdkLogout", 1).get(0).getString("isSuccess"));

        page("doSdkLogin", "");
        String secondId = lastAnswer("doSdkLogin").getString("userId");
        assertEquals(userId(User.getInstance().getUserInfo().getUID()), secondId);
        assertNotEquals(firstId, secondId);
    }

    @Test
    public void aSwitchedAccountIsAnsweredAtTheNextLogin() throws Exception {
        start(true);
        page("doSdkLogin", "");
        UserInfo switched = new UserInfo();
        switched.setUID("777");
        switched.setUserName("switched");

        // Calls the SDK's switch-account callback directly. The page gets envSdkLogout only after
        // a delay, and the switched user is the one answered at the next login.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(switched);
        assertTrue(answers("envSdkLogout").isEmpty());
        assertEquals("1", awaitAnswers("envSdkLogout", 1).get(0).getString("isSuccess"));

        page("doSdkLogin", "");
        assertEquals(userId("777"), lastAnswer("doSdkLogin").getString("userId"));
    }

    @Test
    public void failureAndCancelSendErrmsg() throws Exception {
        start(true);

        // Each failure or cancel answers doSdkLogin with its own errmsg, in call order, with no
        // page call needed.
        Platform.getInstance().getLoginNotifier().onFailed("error", "");
        Platform.getInstance().getLoginNotifier().onCancel();

        List<JSONObject> sent = answers("doSdkLogin");
        assertEquals(2, sent.size());
        assertEquals("登陆失败，请重新尝试登陆。", sent.get(0).getString("errmsg"));
        assertEquals("登陆取消，请重新尝试登陆。", sent.get(1).getString("errmsg"));
    }
}
