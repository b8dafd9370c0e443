/*
 * Shared harness for the channel tests and Start. An instance owns the game server opened in its
 * constructor and the ActivityController that launch builds, and stop shuts both down. The static
 * helpers read what was logged, because every outcome here, including what Unity receives, is seen
 * only through android.util.Log entries captured by ShadowLog. launch must come before anything
 * that needs the SDK. await is how callers let main-thread work and answers from other threads
 * arrive.
 */
package com.zaltavel.xj57;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.melranor.addmodule.commonsdk.BaseActivity;
import com.zaltavel.xj57.server.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the hosts' part under Robolectric: the game server stand-in, the launcher that starts
 * BaseActivity, and the main looper; reads what Unity and the stand-ins logged.
 */
public class Host {
    /**
     * Set as the phone's device id by launch; tests compare the imei the SDK sends, and the id
     * ApplicationUtil returns, with it.
     */
    public static final String DEVICE_ID = "358240051111110";
    /**
     * Role data in the JSON form Delegate.submitRoleData takes; tests derive variants with
     * String.replace, such as submitType Logout.
     */
    public static final String ROLE_JSON = "{\"roleLevel\":\"12\",\"roleName\":\"Nuwa\",\"rawset\":3,\"uin\":\"r1\","
            + "\"serverName\":\"S3\",\"partyName\":\"Kunlun\",\"roleCreateTime\":1765843200,\"submitType\":\"EnterGame\"}";
    /**
     * An order in the JSON form Delegate.pay takes; payWithAKeyMissingReachesNoChannel renames
     * money to cost to drop one key.
     */
    public static final String PAY_JSON = "{\"order\":\"O-1\",\"money\":6,\"name\":\"60 jade\",\"des\":\"jade\",\"pId\":\"p60\","
            + "\"uin\":\"r1\",\"roleLevel\":12,\"roleName\":\"Nuwa\",\"rawset\":\"3\",\"serverName\":\"S3\",\"vip\":\"0\"}";

    public final GameServer server;
    public ActivityController<BaseActivity> controller;
    /**
     * Index into ShadowLog.getLogs() of the first entry printNew has not yet looked at.
     */
    private int printed;

    public Host() throws IOException {
        server = new GameServer();
    }

    /** A phone whose user allowed the phone state permission. */
    public BaseActivity launch() {
        // The permission and device id are set before the activity is built, because setup() runs
        // create, start and resume at once, so both must already be in place whenever the SDK
        // first asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId(DEVICE_ID);
        // setup() takes the activity through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        return controller.get();
    }

    public void stop() {
        // controller is null if launch was never called. The activity is paused, stopped and
        // destroyed in that order before the server is stopped.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds; false after ten seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 500 passes with a 20 ms sleep each give the ten seconds. idle runs the tasks posted to
        // the main looper, and the sleep lets work on other threads go on. The condition is tested
        // after each idle, so one already true returns on the first pass without sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * A substring test over every entry of the tag, so "onPayResult 1" would also match
     * "onPayResult 10".
     */
    public static boolean logged(String tag, String text) {
        for (String message : logs(tag)) {
            if (message.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** What Unity received, one "type|value|extra" each. */
    public static List<String> unity() {
        List<String> messages = new ArrayList<String>();
        for (String message : logs("Unity")) {
            // UnityPlayer.UnitySendMessage logs "object.method: message"; only messages to
            // AddModule.OnAndroidMessage are kept, with that prefix cut off.
            if (message.startsWith("AddModule.OnAndroidMessage: ")) {
                messages.add(message.substring("AddModule.OnAndroidMessage: ".length()));
            }
        }
        return messages;
    }

    /** Prints what Unity, the SDK hub and the channel stand-ins logged since the last call. */
    public void printNew() {
        List<String> tags = Arrays.asList("Unity", "_65SDK", "GameSDK", "UCGameSdk", "TeaAgent");
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        // printed advances over entries of every tag, so entries outside the list are skipped for
        // good and each entry is looked at only once.
        for (; printed < items.size(); printed++) {
            if (tags.contains(items.get(printed).tag)) {
                System.out.println("[" + items.get(printed).tag + "] " + items.get(printed).msg);
            }
        }
    }
}
