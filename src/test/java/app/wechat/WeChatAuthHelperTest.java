/*
 * Runs WeChat login in a Robolectric activity on a device with no WeChat app installed. It expects
 * the returned stream to complete with no value and no error, and a dialog to show the
 * not-installed message.
 */
package app.wechat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenmedex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** WeChat login on a phone without WeChat tells the user so and ends empty, with no error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeChatAuthHelperTest {

    @Test
    public void loginWithoutWeChatShowsNotInstalledAndEndsEmpty() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // test() subscribes at once; assertComplete and assertNoValues fail if the stream errors
        // or emits anything.
        WeChatAuthHelper.getInstance(activity).login(activity).test().assertComplete().assertNoValues();

        // The dialog's body is read from the platform's android.R.id.message view of the latest
        // dialog.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.wechat_error_not_installed), message.getText().toString());
    }
}
