/*
 * Drives the app's sign-in and account screens under Robolectric, typing into view bindings and
 * clicking as a user would, against the CloudServer that CloudSession.start gives before each
 * test. A screen is reached by catching the intent the previous screen starts, often for a result,
 * and starting it with Screens.start. A finished screen's result is handed back to its caller with
 * receiveResult, so the caller moves on to its next step. SMS codes are read from the server with
 * pin, and stored passwords are compared with DigestUtils.hashToLowerCase of the typed text. The
 * helpers smsCode, setPassword, phoneScreen, signsIn and accountCenter are the shared steps that
 * the tests chain together.
 */
package com.fenmedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.chart2.SetPasswordFragment;
import app.ui.account.AccountManagementFragment;
import app.ui.account.ProfileFragment;

import cloudserver.CloudServer;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.activity.CloudSession;
import com.fenmedex.app.activity.accountCenter.FragmentCancelAccount;
import com.fenmedex.app.activity.accountCenter.FragmentCancelAccountDescription;
import com.fenmedex.app.activity.accountCenter.FragmentUserChangePasswd;
import com.fenmedex.app.activity.accountCenter.FragmentUserInputOldPassword;
import com.fenmedex.app.login.ActivityAppLoginPhone;
import com.fenmedex.app.login.FragmentSmsInputCodePage;
import com.fenmedex.app.login.LoginActivity;
import com.fenmedex.app.login.PhoneNumberFragment;
import com.fenmedex.app.login.SetPasswordActivity;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.user.UserInfoStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.DigestUtils;

/**
 * Account use through the real screens against the stand-in cloud server: sign-up with an SMS
 * code, a forgotten and a changed password, the phone binding a guest is asked for,
 * one-tap and QQ sign-in without their services; signing out and cancelling
 * the account in the account center.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    /**
     * Set by signedOut; tests read SMS codes with pin and look up stored users through its cloud.
     */
    private CloudServer server;

    /** Signed out, past the start screens, region China (where phone sign-in is offered). */
    @Before
    public void signedOut() throws Exception {
        server = CloudSession.start();
        Screens.pastTheStartScreens();
    }

    /**
     * Polls until from has started an activity for a result, then returns that intent; the lambda
     * yields null while none is queued. Each call takes the intent off the shadow's queue, so a
     * second call waits for the next one, which aGuestIsAskedToBindAPhone relies on.
     */
    private static Intent nextForResult(Activity from) {
        return Screens.await(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            return next == null ? null : next.intent;
        });
    }

    /**
     * Idles first so pending fragment transactions are done; otherwise findFragmentById could
     * still return the previous page or null.
     */
    private static Fragment page(FragmentActivity activity) {
        Screens.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Waits for the latest dialog and presses its positive button; the cast requires the dialog to
     * be an androidx AlertDialog.
     */
    private static void confirmDialog() {
        Dialog dialog = Screens.await(ShadowDialog::getLatestDialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The SMS screen as a user goes through it: types the phone, confirms it, types the code the
     * server sent, and returns the screen's result.
     */
    private Intent smsCode(Intent request, String phone) {
        FragmentActivity sms = Screens.start(request);
        PhoneNumberFragment phonePage = (PhoneNumberFragment) page(sms);
        phonePage.binding.editPhone.setText(phone);
        // The tap is followed by a dialog, which confirmDialog accepts.
        phonePage.binding.buttonVerificationCode.performClick();
        confirmDialog();
        // The code page replaces the phone page inside the same activity; the lambda yields null
        // until that fragment is in R.id.content.
        FragmentSmsInputCodePage codePage = Screens.await(() ->
                page(sms) instanceof FragmentSmsInputCodePage ? (FragmentSmsInputCodePage) page(sms) : null);
        // pin returns the code the server issued for this phone number.
        codePage.binding.codeInput.setText(server.pin(phone));
        codePage.binding.submitButton.performClick();
        // Waits for the activity to finish, so its result code and intent are set before they are
        // read and passed back.
        Screens.await(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        return shadowOf(sms).getResultIntent();
    }

    /** Types a password twice on a set-password screen and submits it. */
    private static void setPassword(FragmentActivity screen, String password) {
        SetPasswordFragment page = (SetPasswordFragment) page(screen);
        page.binding.newPassword.setText(password);
        // Both fields get the same text, so the check that they match passes.
        page.binding.newPassword2.setText(password);
        page.binding.buttonOk.performClick();
        Screens.await(screen::isFinishing);
    }

    private static ActivityAppLoginPhone phoneScreen() {
        LoginActivity login = Screens.signInScreen();
        (login.binding.buttonPhoneLogin.isShown() ? login.binding.buttonPhoneLogin : login.binding.buttonPhoneLoginTop).performClick();
        return Screens.start(nextForResult(login));
    }

    /** Signs in on the phone screen; true when the server let the user in. */
    private static boolean signsIn(String phone, String password) {
        ActivityAppLoginPhone screen = phoneScreen();
        screen.binding.phoneInput.setText(phone);
        screen.binding.passwordInput.setText(password);
        screen.binding.buttonLogin.performClick();
        // Waits until the screen finishes or sets an error on either field, so a refused password
        // ends the wait just as a success does.
        Screens.await(() -> screen.isFinishing() || screen.binding.passwordInput.getError() != null
                || screen.binding.phoneInput.getError() != null);
        // A screen still open and showing an error has not set RESULT_OK, so false is returned.
        return shadowOf(screen).getResultCode() == Activity.RESULT_OK;
    }

    @Test
    public void signUpWithTheSmsCodeAndSetAPassword() {
        String phone = "13600000001";
        ActivityAppLoginPhone screen = phoneScreen();
        // Register makes the phone screen start the SMS screen for a result.
        screen.binding.buttonRegister.performClick();
        Intent request = nextForResult(screen);
        Intent result = smsCode(request, phone);

        // Hands the SMS screen's result back to the phone screen, which then starts the
        // set-password screen.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        FragmentActivity setPassword = Screens.start(Screens.nextStarted(screen));
        setPassword(setPassword, "first-secret");

        // The server keeps the hash, not the text: hashToLowerCase("first-secret") must equal the
        // stored pwd.
        assertEquals(DigestUtils.hashToLowerCase("first-secret"), server.cloud.byPhone(phone).pwd);
        // signsIn opens a new phone screen, so the new account must also sign in from scratch.
        assertTrue(signsIn(phone, "first-secret"));
    }

    /** The set-password screen's OK follows what is typed: off for four characters, on for five. */
    @Test
    public void okOnTheSetPasswordScreenWaitsForFiveCharacters() {
        FragmentActivity screen = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class));
        SetPasswordFragment page = (SetPasswordFragment) page(screen);
        page.binding.newPassword.setText("abcd");
        page.binding.newPassword2.setText("abcd");
        assertFalse(page.binding.buttonOk.isEnabled());
        page.binding.newPassword.setText("abcde");
        page.binding.newPassword2.setText("abcde");
        assertTrue(page.binding.buttonOk.isEnabled());
    }

    /** A phone account the stand-in holds, with its password hashed as the app sends it. */
    private void account(String phone, String password) {
        cloudserver.Cloud.User user = server.cloud.newUser(2);
        user.phone = phone;
        user.name = phone;
        // Stored as the same hash the app sends, so signsIn with the plain password matches.
        user.pwd = DigestUtils.hashToLowerCase(password);
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        String phone = "13600000002";
        account(phone, "old-secret");
        ActivityAppLoginPhone screen = phoneScreen();
        screen.binding.buttonForgotPassword.performClick();
        Intent request = nextForResult(screen);
        Intent result = smsCode(request, phone);

        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        setPassword(Screens.start(Screens.nextStarted(screen)), "new-secret");

        // The old password is tried first and must be refused, then the new one must be accepted;
        // each signsIn opens its own phone screen.
        assertFalse(signsIn(phone, "old-secret"));
        assertTrue(signsIn(phone, "new-secret"));
    }

    /** Signs in, opens the "me" tab of home and from there the account management screen. */
    private static AccountManagementFragment accountCenter(String phone, String password) throws Exception {
        // Signs in before home starts, so home opens with a session.
        CloudSession.signIn(phone, password);
        ActivityAppHome home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ActivityAppHome.class));
        home.binding.navigation.setSelectedItemId(R.id.navigation_me);
        // Home tags each tab fragment with its own class name, a colon and the fragment's class
        // name; await retries until the me tab has added its fragment.
        ProfileFragment profile = Screens.await(() -> (ProfileFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ActivityAppHome.class.getName() + ":" + ProfileFragment.class.getName()));
        // home asks the server for the account's bound phone
        Screens.await(() -> phone.equals(UserInfoStore.getInstance().getBindPhone()));
        profile.binding.accountManagement.performClick();
        // The click starts the account management activity, and page returns the fragment it shows
        // in R.id.content.
        return (AccountManagementFragment) page(Screens.start(Screens.nextStarted(home)));
    }

    /** The screen went to sign-in in a new task, with no session left. */
    private static void backAtSignIn(Activity from) {
        Intent next = Screens.nextStarted(from);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // With CLEAR_TASK set, the sign-in screen replaces the whole task, so back cannot return
        // to the signed-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserAuthStore.getInstance().isLoggedIn());
    }

    @Test
    public void thePasswordIsChangedInTheAccountCenter() throws Exception {
        String phone = "13600000003";
        AccountManagementFragment accountPage = accountCenter(phone, "old-secret");
        FragmentActivity account = accountPage.requireActivity();
        accountPage.binding.layoutChangePassword.performClick();
        // Each step of the change starts the next activity: first the old-password page, then the
        // new-password page.
        FragmentActivity oldPassword = Screens.start(Screens.nextStarted(account));
        FragmentUserInputOldPassword oldPage = (FragmentUserInputOldPassword) page(oldPassword);
        oldPage.binding.editOldPassword.setText("old-secret");
        oldPage.binding.buttonNext.performClick();
        FragmentActivity newPassword = Screens.start(Screens.nextStarted(oldPassword));
        FragmentUserChangePasswd newPage = (FragmentUserChangePasswd) page(newPassword);
        newPage.binding.editNewPassword.setText("new-secret");
        newPage.binding.editConfirmPassword.setText("new-secret");
        newPage.binding.buttonConfirm.performClick();

        // Waits for the server to hold the new hash before checking the page.
        Screens.await(() -> DigestUtils.hashToLowerCase("new-secret").equals(server.cloud.byPhone(phone).pwd));
        // the page's host shows the message and closes the page
        Screens.await(newPassword::isFinishing);
        assertEquals(newPassword.getString(R.string.msg_succeed_modify_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingOutInTheAccountCenterLeadsToSignIn() throws Exception {
        AccountManagementFragment account = accountCenter("13600000005", "secret");
        // Signing out asks for confirmation first.
        account.binding.layoutLogout.performClick();
        confirmDialog();
        backAtSignIn(account.requireActivity());
    }

    @Test
    public void anAccountCancelledWithTheSmsCodeIsGoneFromTheCloud() throws Exception {
        String phone = "13600000006";
        AccountManagementFragment account = accountCenter(phone, "secret");
        account.binding.layoutCancelAccount.performClick();
        // Cancelling takes two activities: a description page whose Next opens the code page.
        FragmentActivity description = Screens.start(Screens.nextStarted(account.requireActivity()));
        ((FragmentCancelAccountDescription) page(description)).binding.buttonNext.performClick();
        FragmentActivity cancel = Screens.start(Screens.nextStarted(description));
        FragmentCancelAccount codePage = (FragmentCancelAccount) page(cancel);

        // the screen sends the code to the bound phone by itself; the user types it and confirms
        String pin = Screens.await(() -> server.pin(phone));
        codePage.binding.editCode.setText(pin);
        // Checks that the typed text reached the page's codeBuffer before Confirm is pressed.
        assertEquals(pin, codePage.codeBuffer.toString());
        codePage.binding.buttonConfirm.performClick();

        backAtSignIn(cancel);
        // The deleted account can no longer be found by its phone.
        assertEquals(null, server.cloud.byPhone(phone));
    }

    @Test
    public void theCancellationPageReopenedSoonAfterACodeCountsDownWhatIsLeft() throws Exception {
        AccountManagementFragment account = accountCenter("13600000007", "secret");
        // the code went out 40 s ago: 19 s are left before another may be sent
        CacheDiskUtils.getInstance("Account").put("code_timestamp", System.currentTimeMillis() / 1000 - 40, 60);
        account.binding.layoutCancelAccount.performClick();
        FragmentActivity description = Screens.start(Screens.nextStarted(account.requireActivity()));
        ((FragmentCancelAccountDescription) page(description)).binding.buttonNext.performClick();
        FragmentCancelAccount codePage = (FragmentCancelAccount) page(Screens.start(Screens.nextStarted(description)));

        // Runs the main looper until the countdown view has any text.
        CloudSession.idleUntil(() -> codePage.binding.textCountdown.length() > 0);
        // Accepts 18s as well as 19s, leaving room for a second to pass between storing the
        // timestamp and reading the display.
        assertTrue(codePage.binding.textCountdown.getText().toString().matches("1[89]s"));
        // While the countdown runs, sending another code is disabled.
        assertFalse(codePage.binding.buttonSendCode.isEnabled());
    }

    @Test
    public void aGuestIsAskedToBindAPhone() {
        String phone = "13600000004";
        LoginActivity login = Screens.signInScreen();
        login.binding.buttonGuestLogin.performClick();
        // Guest sign-in starts home directly, with no phone screen in between.
        ActivityAppHome home = Screens.start(Screens.nextStarted(login));

        // home asks the server for the account's phone: a guest has none, so binding starts
        Intent request = nextForResult(home);
        Intent result = smsCode(request, phone);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result);
        // After the SMS result, home starts the set-password screen for a result; nextForResult
        // takes this second intent.
        Intent passwordRequest = nextForResult(home);
        FragmentActivity setPassword = Screens.start(passwordRequest);
        setPassword(setPassword, "bound-secret");
        // Passes the set-password screen's own result code and intent back, so home completes the
        // binding.
        shadowOf(home).receiveResult(passwordRequest, shadowOf(setPassword).getResultCode(), shadowOf(setPassword).getResultIntent());

        Screens.await(() -> phone.equals(UserInfoStore.getInstance().getBindPhone()));
        cloudserver.Cloud.User guest = server.cloud.byPhone(phone);
        // The phone-bound account keeps the guest's user id, so binding attached the phone to the
        // signed-in guest rather than creating a new user.
        assertEquals(UserAuthStore.getInstance().getUserId(), guest.id);
        assertEquals(DigestUtils.hashToLowerCase("bound-secret"), guest.pwd);
    }

    @Test
    public void oneTapSignInWithoutACarrierNetworkFallsBackToThePhoneScreen() {
        LoginActivity login = Screens.signInScreen();
        // The tap opens the phone screen for a result instead of signing in.
        login.binding.buttonQiniuLogin.performClick();
        assertEquals(ActivityAppLoginPhone.class.getName(), nextForResult(login).getComponent().getClassName());
        assertFalse(UserAuthStore.getInstance().isLoggedIn());
    }

    @Test
    public void qqSignInThatCannotReachQqShowsTheErrorAndStaysOnSignIn() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Robolectric's package manager now lists a package with QQ's name, so the QQ button is
        // expected to be shown.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        LoginActivity login = Screens.signInScreen();
        assertTrue(login.binding.buttonQQLogin.isShown());
        login.binding.buttonQQLogin.performClick();

        // Waits for any toast to appear; the next line requires its text to contain "unreachable"
        // and uses that text as the failure message.
        Screens.await(() -> ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("unreachable"));
        assertFalse(login.isFinishing());
        // Nothing was started from sign-in, and no session was made.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertFalse(UserAuthStore.getInstance().isLoggedIn());
    }
}
