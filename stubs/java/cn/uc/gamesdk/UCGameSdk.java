package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the UC/Ali channel SDK (sign-in and billing). Each call posts its event to the
 * registered receivers' @Subscribe(event = N) methods on the main thread: init 1, login 4 with a
 * sid, pay 8 (unpaid, or 7 once a test has called setPaid), logout 13, exit 15. It logs what it is
 * given under the tag "UCGameSdk".
 */
public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk instance = new UCGameSdk();
    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<SDKEventReceiver>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialised;
    private boolean paid;
    private String sid;

    public static UCGameSdk defaultSdk() {
        return instance;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        check(activity);
        Log.i(TAG, "initSdk " + params);
        initialised = true;
        post(1);
    }

    /** The same local player each time. */
    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkParams(params);
        checkReady(activity);
        if (sid == null) {
            // Unlike the real SDK, where the sid comes from the channel's servers once the player
            // has signed in, this stub makes a random sid itself and keeps it for the life of the
            // process, so every login reports the same one.
            sid = UUID.randomUUID().toString().replace("-", "");
        }
        Log.i(TAG, "login " + sid);
        post(4, sid);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkParams(params);
        checkReady(activity);
        Log.i(TAG, "pay " + params);
        // The pay way 0 and its name are fixed here, whatever the params hold, while the real
        // SDK's order result carries the way the player actually paid.
        OrderInfo order = new OrderInfo((String) params.get("cpOrderId"), (String) params.get("amount"), 0, "stand-in");
        post(paid ? 7 : 8, order);
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity);
        Log.i(TAG, "logout");
        post(13);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity);
        Log.i(TAG, "exit");
        post(15);
    }

    private void check(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("no activity");
        }
    }

    private void checkParams(SDKParams params) {
        if (params == null) {
            throw new IllegalArgumentException("no params");
        }
    }

    private void checkReady(Activity activity) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (!initialised) {
            throw new AliNotInitException("not initialised");
        }
    }

    private void post(final int event, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe != null && subscribe.event() == event) {
                            try {
                                method.setAccessible(true);
                                method.invoke(receiver, args);
                            } catch (ReflectiveOperationException e) {
                                Log.e(TAG, "event " + event + " not delivered: " + e);
                            }
                        }
                    }
                }
            }
        });
    }
}
