package com.elnerel.spm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.elnerel.spm.activity.login.LoginActivity;
import com.elnerel.spm.activity.login.support.LoginFlow;
import com.elnerel.spm.util.ConfigManager;
import com.quararex.pay.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** Starts the stand-in backend on the app's settings address; waits for background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected BackendServer server;
    protected String host;

    @Before
    public void startServer() throws Exception {
        // the host can't run the SDK-sandbox check on activities embedded by LocalActivityManager: switch it off
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        host = ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getServerHost();
        server = BackendServer.start(host);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** What the stand-in server keeps (accounts, balances, bills). */
    protected JSONObject state() throws ReflectiveOperationException {
        java.lang.reflect.Field state = BackendServer.class.getDeclaredField("state");
        state.setAccessible(true);
        return (JSONObject) state.get(server);
    }

    /** The page or answer at the url. */
    public static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The activity the app started last, created and resumed. */
    protected static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        if (intent.getComponent() != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types into a text field of the screen. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the login form (user type, name, password, agreement) and logs in. */
    protected static LoginActivity submit(LoginActivity login, int userType, String user, String password) {
        ((RadioGroup) login.findViewById(R.id.login_user_switch)).check(userType);
        type(login, R.id.login_username, user);
        type(login, R.id.login_password, password);
        ((CheckBox) login.findViewById(R.id.login_privacy)).setChecked(true);
        login.login(null);
        return login;
    }

    /**
     * Logs in through the login screen the way a protected screen asks for it (the login gate), then the app
     * starts its stored target (here the main screen), which is taken from the queue of started screens.
     */
    protected static void logIn(String user, String password) throws InterruptedException {
        SpmActivity main = Robolectric.buildActivity(SpmActivity.class).setup().get();
        MyApplication.getInstance().setMainIntent(new Intent(main, SpmActivity.class));
        new LoginFlow(main.getLocalActivityManager().getCurrentActivity()).login(false);
        submit(next(LoginActivity.class), user.matches("1\\d{10}") ? R.id.radioSFTUser : R.id.radioSDOUser, user, password);
        next(SpmActivity.class);
    }

    /** The message of the dialog shown last. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            return "";
        }
        if (dialog instanceof AlertDialog) {
            return shadowOf((AlertDialog) dialog).getMessage().toString();
        }
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    /** Runs the main looper until the condition holds (background requests post their results to it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
