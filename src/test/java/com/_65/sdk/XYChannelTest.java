/*
 * Drives the XY channel end to end under Robolectric. Each test launches BaseActivity through
 * Host, then calls Delegate, _65User or the channel listener as Unity or the channel would. It
 * reads the outcome only from logs: the Unity messages that Host.unity() extracts, the _65SDK,
 * GameSDK and TeaAgent entries, and the requests the game server recorded. Answers that arrive
 * later are waited for with Host.await, which runs the main looper. Assertions made straight after
 * a call expect the effect to be logged before that call returns. GameSDK and UserModel are held
 * in static fields, which can outlive one test.
 */
package com._65.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com._65.sdk.plugin._65User;
import com._65.sdk.utils.ApplicationUtil;
import com._65.sdk.utils.AsynTaskDelegateBase;
import com.melranor.addmodule.AddModuleInterface;
import com.melranor.addmodule.commonsdk.BaseActivity;
import com.melranor.addmodule.commonsdk.Delegate;
import com.xuyang.sdk.GameSDK;
import com.xuyang.sdk.model.UserModel;
import com.zaltavel.xj57.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The XY channel, from BaseActivity and Delegate as the program joins them. */
@RunWith(RobolectricTestRunner.class)
public class XYChannelTest {
    private Host host;
    private BaseActivity activity;

    @Before
    public void launch() throws Exception {
        host = new Host();
        activity = host.launch();
    }

    @After
    public void stop() {
        // GameSDK keeps paid in its single static instance. payHandsTheOrderToTheChannel sets it,
        // and if left true it would turn every later pay answer from "0" into "1".
        GameSDK.getInstance().setPaid(false);
        host.stop();
    }

    /**
     * Counts the login infos Unity holds at call time and waits for one more, so a login info that
     * arrived before this call cannot end the wait. It returns Unity's newest message at that
     * moment, taken as the login info that ended the wait.
     */
    private String awaitLogin() throws InterruptedException {
        int before = loginInfos();
        assertTrue(Host.await(() -> loginInfos() > before));
        return Host.unity().get(Host.unity().size() - 1);
    }

    private static int loginInfos() {
        // The trailing bar limits the match to messages whose type is exactly
        // Common_Android_SDK_Login_Info.
        return (int) Host.unity().stream().filter(m -> m.startsWith("Common_Android_SDK_Login_Info|")).count();
    }

    @Test
    public void startInitialisesTheChannelAndTT() {
        // GameSDK.init calls back with code 13, which the hub reports as onInitResult 1;
        // channelFailuresGiveFailureCodes shows code 12 giving 2.
        assertTrue(Host.logged("_65SDK", "onInitResult 1"));
        assertTrue(Host.logged("TeaAgent", "init xj57 channel xy aid 160001"));
        assertSame(activity, AddModuleInterface.GetActivity());
        assertSame(RuntimeEnvironment.getApplication(), AddModuleInterface.GetApplication());
    }

    @Test
    public void loginSendsTheServersUidAndTokenToUnity() throws Exception {
        Delegate.login("");
        // These three messages are read with no await, so Delegate.login is expected to send them
        // before it returns; the login info itself comes later, through awaitLogin.
        assertEquals("Common_Android_Set_SendToServer_AddModule|1001|", Host.unity().get(0));
        assertEquals("Common_Android_Get_Order_Type|2|", Host.unity().get(1));
        assertEquals("Common_Android_Set_PayServerBase|http://127.0.0.1:18065/pay/|", Host.unity().get(2));
        String info = awaitLogin();
        String uid = _65Application.getInstance().getUid();
        // The value is the hub's uid, a plus sign and 36 characters of hex digits and dashes, the
        // length and alphabet of a UUID string; for example, uid 17 gives
        // Common_Android_SDK_Login_Info|17+<uuid>|.
        assertTrue(info.matches("Common_Android_SDK_Login_Info\\|" + uid + "\\+[-0-9a-f]{36}\\|"));
        // The channel user id is the 8-character player id that GameSDK.login creates once and
        // reuses for every later login in the process.
        assertEquals(UserModel.getInstance().getUid(), _65Application.getInstance().getChannelUserId());
        // imei is the id Host.launch put into the shadow TelephonyManager before the activity
        // started.
        assertTrue(host.server.requests.get(0).contains("imei=" + Host.DEVICE_ID));
        assertTrue(Host.await(() -> Host.logs("GameSDK").stream().filter("showFloatButton"::equals).count() == 2));
        assertTrue(Host.logged("TeaAgent", "setUserUniqueID " + uid));
    }

    @Test
    public void noServerAnswerFallsBackToTheStoredLogin() throws Exception {
        Delegate.login("");
        String first = awaitLogin();
        host.server.stop();
        // With the server stopped, this second login can only reproduce the first message through
        // what the first login stored, so the whole string, token included, must match.
        Delegate.login("");
        assertEquals(first, awaitLogin());
    }

    @Test
    public void noServerAnswerAndNoStoredLoginFails() throws Exception {
        host.server.stop();
        Delegate.login("");
        // Only the toast reports this failure, so the test waits on its text; no login info may
        // reach Unity.
        assertTrue(Host.await(() -> "login fail, login result is null".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, loginInfos());
    }

    @Test
    public void aLoginAnswerThatIsNotJsonFails() {
        // An empty string is passed as the server's answer, which cannot be parsed as JSON.
        new AsynTaskDelegateBase().execute("");
        assertTrue(Host.logged("_65SDK", "onLoginResult 5"));
    }

    @Test
    public void payHandsTheOrderToTheChannel() throws Exception {
        Delegate.pay(Host.PAY_JSON);
        assertTrue(Host.await(() -> Host.logged("_65SDK", "onPayResult 11")));
        // Traced from PAY_JSON: order O-1 fills both orderID and extension, money 6 the price,
        // name "60 jade" the product and serverName S3 the server. The values xy, ad001 and cps001
        // are not in the JSON, so they come from somewhere other than the order.
        assertTrue(Host.logged("GameSDK", "pay order O-1 price 6 product 60 jade server S3 extension O-1 channel xy aid ad001 cps_id cps001"));
        // GameSDK now answers "1" instead of "0". The earlier onPayResult 11 stays in the log, so
        // the await can only end on a new onPayResult 10 entry.
        GameSDK.getInstance().setPaid(true);
        Delegate.pay(Host.PAY_JSON);
        assertTrue(Host.await(() -> Host.logged("_65SDK", "onPayResult 10")));
    }

    @Test
    public void payWithAKeyMissingReachesNoChannel() throws Exception {
        Delegate.pay(Host.PAY_JSON.replace("\"money\"", "\"cost\""));
        // Nothing positive is expected, so instead of await the main looper is run once to let any
        // posted pay call through. Host.logged matches substrings, so any GameSDK entry containing
        // pay would fail the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Host.logged("GameSDK", "pay"));
    }

    @Test
    public void roleDataReachesTheChannelAndTheServer() throws Exception {
        Delegate.submitRoleData(Host.ROLE_JSON);
        assertTrue(Host.await(() -> Host.logged("_65SDK", "role msg result = {\"code\":0}")));
        // ROLE_JSON's rawset 3 becomes the server id beside serverName S3, and roleLevel 12 and
        // the role name pass through unchanged.
        assertTrue(Host.logged("GameSDK", "uploadGameData server 3 S3, role Nuwa level 12"));
        // requests.get(0) must be the role request, so role data has to be this test's first call
        // to the server; submitType EnterGame is sent as dataType=3.
        String sent = host.server.requests.get(0);
        assertTrue(sent, sent.startsWith("/api/role.php?") && sent.contains("dataType=3") && sent.contains("gid=57")
                && sent.contains("uid=" + _65Application.getInstance().getUid()) && sent.contains("roleName=Nuwa"));
    }

    @Test
    public void roleDataOfAnUnknownTypeIsStillSent() throws Exception {
        Delegate.submitRoleData(Host.ROLE_JSON.replace("EnterGame", "Logout"));
        assertTrue(Host.await(() -> host.server.requests.size() == 1));
        // A submitType the code does not map, here Logout, still yields exactly one request, with
        // dataType=0 instead of the 3 that EnterGame gives.
        assertTrue(host.server.requests.get(0).contains("dataType=0"));
    }

    @Test
    public void exitAsksUnityToExitItself() {
        Delegate.exit();
        assertEquals("Common_Android_SDK_Need_Exit_Yourself||", Host.unity().get(0));
    }

    @Test
    public void logoutSendsUnityBackToLogin() throws Exception {
        _65User.getInstance().logout();
        assertEquals("Common_Android_Need_Back_To_Login||", Host.unity().get(0));
        assertTrue(Host.await(() -> Host.logged("GameSDK", "hideFloatButton")));
    }

    @Test
    public void switchAccountSendsUnityBackToLogin() {
        _65User.getInstance().switchLogin();
        assertTrue(Host.logged("_65SDK", "onSwitchAccount 35"));
        assertEquals("Common_Android_Need_Back_To_Login||", Host.unity().get(0));
    }

    @Test
    public void lifecycleReachesTheChannelAndTT() {
        host.controller.pause();
        assertTrue(Host.logged("GameSDK", "onSDKPause"));
        assertTrue(Host.logged("TeaAgent", "onPause"));
        host.controller.resume();
        // setup() in Host.launch already resumed the activity once, so this resume makes the
        // second onSDKResume.
        assertEquals(2, Host.logs("GameSDK").stream().filter("onSDKResume"::equals).count());
    }

    @Test
    public void aChannelWithoutTTStartsAndPauses() {
        // TTBUYNumber is removed from the hub's shared params, and a new XYSdk is initialised with
        // them. The test expects that init to take TT out of the pause path that the launch's init
        // had set up, while the channel itself still pauses.
        _65SDK.getInstance().getSDKParams().remove("TTBUYNumber");
        new XYSdk().initSDK(activity, _65SDK.getInstance().getSDKParams());
        host.controller.pause();
        assertTrue(Host.logged("GameSDK", "onSDKPause"));
        assertFalse(Host.logged("TeaAgent", "onPause"));
    }

    @Test
    public void theDeviceIdIsKeptOnceRead() {
        assertEquals(Host.DEVICE_ID, ApplicationUtil.getIMEI(activity));
        // The device id changes after the first read; ApplicationUtil is expected to return the id
        // it kept from that read instead of asking TelephonyManager again.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("another");
        assertEquals(Host.DEVICE_ID, ApplicationUtil.getIMEI(activity));
    }

    @Test
    public void channelFailuresGiveFailureCodes() {
        // The listener is called directly, as the channel would call it: any init code other than
        // the 13 that GameSDK.init sends, here 12, is expected to report onInitResult 2.
        XYSdk.getInstance().listener.onInitCallback(12, "");
        assertTrue(Host.logged("_65SDK", "onInitResult 2"));
        // A new UserModel has login false and a null uid and token, unlike the signed-in shared
        // instance; the hub is expected to treat it as a failed login with code 5.
        XYSdk.getInstance().listener.onLoginCallback(new UserModel());
        assertTrue(Host.logged("_65SDK", "onLoginResult 5"));
    }
}
