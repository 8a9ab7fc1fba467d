/*
 * Checks the personal centre and the user screens reached from it and from the login screen,
 * against a shared backend that can fail chosen endpoints. Tests that need an account first sign
 * in with LoginSteps.logIn, each with its own phone number. The default nickname expected
 * afterwards is 用户 plus the last four digits, for example 13700137000 gives 用户7000. Results are
 * checked in the login record that SharedPUtils keeps and in the requests the backend recorded.
 * Polling with LoginSteps.waitFor is needed wherever the answer comes from the server. Picker and
 * camera results are faked with receiveResult on a real PNG file.
 */
package com.branolio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branolio.login.fragment.MyFragment;
import com.branolio.login.fragment.VIPmemberFragment;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.syritec.recordtrancharacter.AppStart;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The personal centre (MyFragment) and the user screens it and the login screen open. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    /**
     * Started once for the class and stopped after the last test. The failure switches are cleared
     * before each test.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoginSteps.backendThatFails();
    }

    @Before
    public void serverWorks() {
        LoginSteps.down = null;
        LoginSteps.errorPage = null;
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The personal centre, shown in an activity of its own. */
    private static AppCompatActivity personalCentre() {
        // MyFragment is hosted in a bare activity so it can be tested outside the home screen.
        // commitNow attaches it at once, so its views can be found on return. The id kf001 is the
        // service number it is given.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MyFragment.newInstance("kf001")).commitNow();
        AppStart.idle();
        return host;
    }

    /**
     * Walks the view tree depth-first and returns the first view of the type, or null if none is
     * found. This is how the test reaches the nickname dialog's EditText, which it has no id for.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void editedNicknameSexAndAvatarAreKeptByTheServer() throws Exception {
        // The phone ends in 7000, so the default nickname checked next is 用户7000.
        LoginSteps.logIn(LoginSteps.openLogin(), "13700137000");
        AppCompatActivity centre = personalCentre();
        assertEquals("用户7000", ((TextView) centre.findViewById(R.id.user_name)).getText().toString());
        centre.findViewById(R.id.user_title_menu).performClick();
        EditeUserActivity edit = (EditeUserActivity) AppStart.follow(centre);
        assertEquals("用户7000", ((TextView) edit.findViewById(R.id.user_nickname_text)).getText().toString());

        edit.findViewById(R.id.user_nickname_menu).performClick();
        AppStart.idle();
        // The nickname editor is the dialog shown last, and its positive button submits the name.
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(nameDialog.getWindow().getDecorView(), EditText.class).setText("小明");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This waits on the stored login record rather than the label, so the server's answer has
        // been saved.
        LoginSteps.waitFor("the new nickname", () -> "小明".equals(SharedPUtils.getUserLogin(edit).getNickname()));

        edit.findViewById(R.id.user_sex_menu).performClick();
        AppStart.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sex_wma).performClick();
        LoginSteps.waitFor("the new sex", () -> SharedPUtils.getUserLogin(edit).getSex() == 1);
        // The sex change must keep the nickname set just before it, so an update may not overwrite
        // other fields with old values.
        assertEquals("小明", SharedPUtils.getUserLogin(edit).getNickname());

        // the avatar: a picture chosen from the gallery
        edit.findViewById(R.id.head_menu).performClick();
        AppStart.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_select_btn).performClick();
        AppStart.idle();
        // Choosing the gallery starts the image picker. Its answer is faked with a selectItems
        // list of file paths.
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(com.lcw.library.imagepicker.activity.ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // A real 64×64 PNG in the cache directory gives the upload a readable image.
        File photo = new File(edit.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        shadowOf(edit).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", chosen));
        LoginSteps.waitFor("the new avatar", () -> !backend.requests("/user/UpdateUserInfo").isEmpty()
                && !android.text.TextUtils.isEmpty(SharedPUtils.getUserLogin(edit).getHeadimgurl()));
        List<BackendServer.Request> updates = backend.requests("/user/UpdateUserInfo");
        // The last update's Icon must be non-empty and equal to the stored headimgurl, and the
        // nickname must still be kept.
        String sent = updates.get(updates.size() - 1).param("Icon");
        assertFalse(sent.isEmpty());
        assertEquals(sent, SharedPUtils.getUserLogin(edit).getHeadimgurl());
        assertEquals("小明", SharedPUtils.getUserLogin(edit).getNickname());
    }

    @Test
    public void failedNicknameChangeIsUndoneAndACameraPhotoIsUploaded() throws Exception {
        LoginSteps.logIn(LoginSteps.openLogin(), "13300133000");
        EditeUserActivity edit = Robolectric.buildActivity(EditeUserActivity.class).setup().get();
        TextView nickname = edit.findViewById(R.id.user_nickname_text);
        // The connection to the update endpoint is dropped, so the label has to go back to the
        // saved name, 用户3000 from 13300133000.
        LoginSteps.down = "/user/UpdateUserInfo";
        edit.findViewById(R.id.user_nickname_menu).performClick();
        AppStart.idle();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(nameDialog.getWindow().getDecorView(), EditText.class).setText("小红");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginSteps.waitFor("the saved nickname back", () -> "用户3000".equals(nickname.getText().toString()));

        // a camera given an output file (API 23 and older) hands back no intent
        LoginSteps.down = null;
        int updates = backend.requests("/user/UpdateUserInfo").size();
        edit.findViewById(R.id.head_menu).performClick();
        AppStart.idle();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 23 only around the click, so the camera branch for older devices
        // runs. The finally block restores the real value even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.open_camera).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Intent camera = shadowOf(edit).getNextStartedActivity();
        // The camera intent names the output file, and the test writes the photo there as a camera
        // would.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cameras given an output file return no data intent, so null is passed here.
        shadowOf(edit).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        LoginSteps.waitFor("the photo sent", () -> backend.requests("/user/UpdateUserInfo").size() > updates);
        List<BackendServer.Request> sent = backend.requests("/user/UpdateUserInfo");
        assertFalse(sent.get(sent.size() - 1).param("Icon").isEmpty());
    }

    @Test
    public void anErrorPageForTheCodeIsReportedNotACrash() throws Exception {
        // The code request answers an HTML 502 page, and both the login and register screens must
        // show the failure toast instead of crashing.
        LoginSteps.errorPage = "/user/GetVCode";
        UserLoginActivity login = LoginSteps.openLogin();
        ((EditText) login.findViewById(R.id.user_phone_edit1)).setText("13200132000");
        login.findViewById(R.id.vcode_btn).performClick();
        LoginSteps.waitFor("the failure shown", () -> "获取验证码失败,请重新获取".equals(ShadowToast.getTextOfLatestToast()));

        login.findViewById(R.id.register_btn).performClick();
        RegisterActivity register = (RegisterActivity) AppStart.follow(login);
        // The login screen already showed the same toast, so it is cleared first; otherwise the
        // wait below would pass at once.
        ShadowToast.reset();
        ((EditText) register.findViewById(R.id.user_phone_edit)).setText("13200132000");
        register.findViewById(R.id.vcode_btn).performClick();
        LoginSteps.waitFor("the failure shown", () -> "获取验证码失败,请重新获取".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsOpenTheAgreementsAndLogOut() throws Exception {
        LoginSteps.logIn(LoginSteps.openLogin(), "13600136000");
        AppCompatActivity centre = personalCentre();
        centre.findViewById(R.id.setting_menu).performClick();
        SettingActivity setting = (SettingActivity) AppStart.follow(centre);

        // the links work once the server has named the pages
        Intent[] page = new Intent[1];
        // Each round taps the link and takes the intent it started. The url extra stays null until
        // the server has named the page.
        LoginSteps.waitFor("the agreement pages", () -> {
            setting.findViewById(R.id.yhxy_menu).performClick();
            page[0] = shadowOf(setting).getNextStartedActivity();
            return page[0].getStringExtra("url") != null;
        });
        assertEquals(CommonWebViewActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("用户协议", page[0].getStringExtra("title_name"));
        assertTrue(page[0].getStringExtra("url").endsWith("/agreement/user"));
        setting.findViewById(R.id.yszc_menu).performClick();
        assertTrue(shadowOf(setting).getNextStartedActivity().getStringExtra("url").endsWith("/agreement/privacy"));

        // The log-out entry shows because the user is signed in. Tapping it closes settings and
        // clears the signed-in flag.
        View logOut = setting.findViewById(R.id.user_close_login);
        assertEquals(View.VISIBLE, logOut.getVisibility());
        logOut.performClick();
        assertTrue(setting.isFinishing());
        assertFalse(SharedPUtils.getUserSuccess(setting));
    }

    @Test
    public void registerWithTheCodeSentToThePhone() throws Exception {
        UserLoginActivity login = LoginSteps.openLogin();
        login.findViewById(R.id.register_btn).performClick();
        RegisterActivity register = (RegisterActivity) AppStart.follow(login);

        // The code is read from the backend's record of sent codes, exactly as a user would read
        // it from the SMS.
        String code = LoginSteps.requestCode(register, R.id.user_phone_edit, R.id.vcode_btn, "13500135000");
        ((EditText) register.findViewById(R.id.code_edite_text)).setText(code);
        register.findViewById(R.id.feedback_btn).performClick();
        LoginSteps.waitFor("the registration", register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingRefusesAnEmptyOrMalformedNumber() {
        // The checks run in order: empty number, then format (12345678901 is refused and
        // 13812345678 accepted), then the empty code.
        BindUserPhoneActivity bind = Robolectric.buildActivity(BindUserPhoneActivity.class).setup().get();
        bind.findViewById(R.id.feedback_btn).performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.user_phone_edit)).setText("12345678901");
        bind.findViewById(R.id.feedback_btn).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.user_phone_edit)).setText("13812345678");
        bind.findViewById(R.id.feedback_btn).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingCanBeSkippedAndTheVipPageWaitsForItsView() {
        BindUserPhoneActivity bind = Robolectric.buildActivity(BindUserPhoneActivity.class).setup().get();
        // save_btn skips binding and closes the screen.
        bind.findViewById(R.id.save_btn).performClick();
        assertTrue(bind.isFinishing());
        // a pager shows its first page before the page's view exists
        new VIPmemberFragment().setUserVisibleHint(true);
    }
}
