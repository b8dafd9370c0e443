/*
 * Walks through one session in order: launch, login, role data, pay, account switch, logout and
 * exit. Teardown runs in finally, so the closing lifecycle logs still print if a step throws. Each
 * step waits with Host.await on the log line that marks its answer, then calls printNew, which
 * prints only the entries logged since the previous step. await's result is not checked, so a step
 * whose marker never comes costs ten seconds and the walk goes on. Nothing is asserted.
 */
package com.zaltavel.xj57;

import com._65.sdk.SDKParams;
import com._65.sdk._65SDK;
import com._65.sdk.plugin._65User;
import com.melranor.addmodule.commonsdk.Delegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app on Robolectric with the game server stand-in and calls Delegate as
 * Unity does (then the channel's switch and logout), printing what Unity receives and what the stand-ins were asked. A user_plugin or
 * pay_plugin system property replaces that setting.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        SDKParams settings = _65SDK.getInstance().getSDKParams();
        for (String key : new String[]{"user_plugin", "pay_plugin"}) {
            // Only properties that are set replace a value. They go into the hub's own params
            // object before launch, so the init run during launch already sees them.
            if (System.getProperty(key) != null) {
                settings.put(key, System.getProperty(key));
            }
        }
        Host host = new Host();
        try {
            System.out.println("== launch BaseActivity with " + settings.getString("user_plugin"));
            host.launch();
            // Any onInitResult entry ends the wait, whether it reports success or failure.
            Host.await(() -> Host.logged("_65SDK", "onInitResult"));
            host.printNew();

            System.out.println("== Delegate.login");
            Delegate.login("");
            Host.await(() -> Host.unity().stream().anyMatch(m -> m.startsWith("Common_Android_SDK_Login_Info")));
            host.printNew();

            System.out.println("== Delegate.submitRoleData");
            Delegate.submitRoleData(Host.ROLE_JSON);
            Host.await(() -> Host.logged("_65SDK", "role msg result"));
            host.printNew();

            System.out.println("== Delegate.pay");
            Delegate.pay(Host.PAY_JSON);
            Host.await(() -> Host.logged("_65SDK", "onPayResult"));
            host.printNew();

            System.out.println("== _65User.switchLogin, as the channel's account switch calls it");
            _65User.getInstance().switchLogin();
            Host.await(() -> Host.logged("_65SDK", "onSwitchAccount"));
            host.printNew();

            System.out.println("== _65User.logout");
            _65User.getInstance().logout();
            Host.await(() -> Host.logged("_65SDK", "onLogoutResult"));
            host.printNew();

            System.out.println("== Delegate.exit");
            Delegate.exit();
            Host.await(() -> Host.logged("_65SDK", "onExit"));
            host.printNew();
        } finally {
            System.out.println("== pause, stop, destroy");
            host.stop();
            host.printNew();
        }
    }
}
