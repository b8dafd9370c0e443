/*
 * Robolectric tests of the Ali channel path. Each test names AliUser and AliPay as the plugins,
 * launches BaseActivity through Host and waits for the init result. It then drives calls through
 * Delegate or _65User and checks log lines, messages to Unity and requests seen by host.server.
 * The singletons outlive a test, so stop resets UCGameSdk's paid flag.
 */
package com._65.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;

import com._65.sdk.plugin._65User;
import com.melranor.addmodule.commonsdk.BaseActivity;
import com.melranor.addmodule.commonsdk.Delegate;
import com.zaltavel.xj57.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Ali channel, with its plugins named in the settings, from BaseActivity and Delegate. */
@RunWith(RobolectricTestRunner.class)
public class AliChannelTest {
    private Host host;
    private BaseActivity activity;

    @Before
    public void launch() throws Exception {
        // Written into the settings map _65SDK already holds, before launch, so that _65SDK.init
        // builds the Ali plugins.
        _65SDK.getInstance().getSDKParams().put("user_plugin", "com._65.sdk.AliUser");
        _65SDK.getInstance().getSDKParams().put("pay_plugin", "com._65.sdk.AliPay");
        host = new Host();
        activity = host.launch();
        // The _65SDK log line that onInitResult writes for code 1.
        assertTrue(Host.await(() -> Host.logged("_65SDK", "onInitResult 1")));
    }

    @After
    public void stop() {
        UCGameSdk.defaultSdk().setPaid(false);
        host.stop();
    }

    @Test
    public void anActivityBroughtToFrontIsFinished() throws Exception {
        // A second BaseActivity started as brought to front finishes itself at create, while the
        // first stays.
        Intent intent = new Intent(activity, BaseActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<BaseActivity> repeated = Robolectric.buildActivity(BaseActivity.class, intent).create();
        assertTrue(repeated.get().isFinishing());
        assertFalse(activity.isFinishing());
        repeated.destroy();
        // The channel still answers with logout code 8 after the duplicate is destroyed.
        _65User.getInstance().logout();
        assertTrue(Host.await(() -> Host.logged("_65SDK", "onLogoutResult 8")));
        host.controller.pause().stop().destroy();
        host.controller = null;
        // After the real activity is destroyed, UCGameSdk logs a second logout, yet only one
        // onLogoutResult reaches _65SDK.
        _65User.getInstance().logout();
        Host.await(() -> Host.logs("UCGameSdk").stream().filter("logout"::equals).count() == 2);
        assertEquals(1, Host.logs("_65SDK").stream().filter(m -> m.startsWith("onLogoutResult")).count());
    }

    @Test
    public void loginSendsTheServersUidAndTokenToUnity() throws Exception {
        Delegate.login("");
        assertTrue(Host.await(() -> Host.unity().size() == 4));
        // The value is a uid starting with 1000, a '+' and a 36-character id, and the extra is
        // empty.
        assertTrue(Host.unity().get(3).matches("Common_Android_SDK_Login_Info\\|1000\\d\\d\\+[-0-9a-f]{36}\\|"));
        assertTrue(host.server.requests.get(0).contains("sid%22%3A%22"));
    }

    @Test
    public void payIsSignedByTheServerFirst() throws Exception {
        Delegate.login("");
        assertTrue(Host.await(() -> Host.unity().size() == 4));
        Delegate.pay(Host.PAY_JSON);
        // The first pay is answered with code 33, with order id O-1 and amount 6 in the message.
        assertTrue(Host.await(() -> Host.logged("_65SDK", "onPayResult 33 'orderId':'O-1''orderAmount':'6'")));
        assertTrue(host.server.requests.get(1).startsWith("/api/aligame/1.0/createSign.php?"));
        assertTrue(Host.logs("UCGameSdk").get(2), Host.logs("UCGameSdk").get(2).matches("pay \\{.*sign=[0-9a-f]{32}.*"));
        UCGameSdk.defaultSdk().setPaid(true);
        Delegate.pay(Host.PAY_JSON);
        // Once UCGameSdk reports paid, the same request ends with code 10.
        assertTrue(Host.await(() -> Host.logged("_65SDK", "onPayResult 10")));
        host.server.stop();
        Delegate.pay(Host.PAY_JSON);
        assertTrue(Host.await(() -> Host.logged("ReqTask", "createSign.php failed")));
        // Lets the failed task finish and its null result run on the main looper before teardown.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roleDataReachesTheServer() throws Exception {
        Delegate.submitRoleData(Host.ROLE_JSON);
        assertTrue(Host.await(() -> host.server.requests.size() == 1));
        assertTrue(host.server.requests.get(0).startsWith("/api/role.php?"));
    }

    @Test
    public void logoutSendsUnityBackToLogin() throws Exception {
        _65User.getInstance().logout();
        assertTrue(Host.await(() -> Host.unity().contains("Common_Android_Need_Back_To_Login||")));
    }

    @Test
    public void switchAccountGivesCodeOne() {
        _65User.getInstance().switchLogin();
        // Checked without waiting, so the result is reported synchronously and nothing goes to
        // Unity.
        assertTrue(Host.logged("_65SDK", "onSwitchAccount 1"));
        assertTrue(Host.unity().isEmpty());
    }

    @Test
    public void exitGoesThroughTheChannel() throws Exception {
        Delegate.exit();
        assertTrue(Host.await(() -> Host.unity().contains("Common_Android_SDK_Exit||")));
        assertTrue(Host.logged("UCGameSdk", "exit"));
    }

    @Test
    public void destroyUnregistersTheReceiver() throws Exception {
        host.controller.pause().stop().destroy();
        host.controller = null;
        _65User.getInstance().logout();
        Host.await(() -> Host.logged("UCGameSdk", "logout"));
        // UCGameSdk still logs the logout, but with the activity destroyed its result never
        // reaches _65SDK.
        assertFalse(Host.logged("_65SDK", "onLogoutResult"));
    }
}
