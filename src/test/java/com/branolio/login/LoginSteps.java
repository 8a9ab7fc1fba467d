package com.branolio.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.syritec.recordtrancharacter.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.LoginApi;

/**
 * Steps of the account tests: signing in on the login screen with the SMS code the backend sent,
 * and waiting for the backend's answers.
 */
public final class LoginSteps {

    /** Endpoints the backend fails: it drops the connection, or answers an HTML error page. */
    static volatile String down, errorPage;

    private LoginSteps() {
    }

    /** The backend stand-in, failing the endpoints that down and errorPage name. */
    static BackendServer backendThatFails() throws Exception {
        BackendServer backend = AppStart.backend();
        backend.add(request -> {
            if (request.path.endsWith(String.valueOf(down))) {
                throw new IllegalStateException("server down");
            }
            return request.path.endsWith(String.valueOf(errorPage)) ? "<html>502 Bad Gateway</html>" : null;
        });
        return backend;
    }

    /** The login screen as the My tab opens it. */
    public static UserLoginActivity openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class);
        intent.putExtra("user_WxAppid", "YOUR_WX_APP_ID");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        AppStart.idle();
        return login;
    }

    /** Types the phone number and asks for a code; returns the code the backend sent to it. */
    public static String requestCode(Activity screen, int phoneField, int codeButton, String phone) throws InterruptedException {
        ((EditText) screen.findViewById(phoneField)).setText(phone);
        screen.findViewById(codeButton).performClick();
        AppStart.idle();
        waitFor("the code sent to " + phone, () -> LoginApi.sentCode(phone) != null
                && "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        return LoginApi.sentCode(phone);
    }

    /** Signs in on the login screen with the code sent to the phone; the screen closes with RESULT_OK. */
    public static void logIn(UserLoginActivity login, String phone) throws InterruptedException {
        String code = requestCode(login, R.id.user_phone_edit1, R.id.vcode_btn, phone);
        ((EditText) login.findViewById(R.id.user_code)).setText(code);
        // the screen refuses a second tap within a second
        Thread.sleep(1000);
        login.findViewById(R.id.login_btn).performClick();
        waitFor("the login to finish", login::isFinishing);
        if (shadowOf(login).getResultCode() != Activity.RESULT_OK) {
            throw new AssertionError("login did not return RESULT_OK");
        }
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }
}
