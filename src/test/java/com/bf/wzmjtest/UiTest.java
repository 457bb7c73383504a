/*
 * Checks SysFunc's on-screen helpers. The loading spinner can be centred or placed at a point. A
 * message box click must reach ButtonClickReturn. The test also covers local notifications,
 * switching the text field to password input, and copying to the clipboard with a toast.
 */
package com.bf.wzmjtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.habei.tbnn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UiTest {
	private AppActivity activity;

	@Before
	public void launch() {
		activity = GameLoop.launch();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void spinnerShowsCentredOrAtPointAndHides() {
		View spinner = activity.findViewById(R.id.progressBar);
		// The point (-1, -1) centres the spinner. Size 0 gives it a width of 64.
		SysFunc.AddLoadingView(-1, -1, 0);
		idle();
		FrameLayout.LayoutParams centred = (FrameLayout.LayoutParams) spinner.getLayoutParams();
		assertEquals(View.VISIBLE, spinner.getVisibility());
		assertEquals(Gravity.CENTER, centred.gravity);
		assertEquals(64, centred.width);

		// With size 1 the spinner is 32 across, and its top-left corner sits half that size before
		// the point. So (100, 50) gives margins 100 - 16 = 84 and 50 - 16 = 34, which centres the
		// spinner on the point.
		SysFunc.AddLoadingView(100, 50, 1);
		idle();
		FrameLayout.LayoutParams atPoint = (FrameLayout.LayoutParams) spinner.getLayoutParams();
		assertEquals(Gravity.TOP | Gravity.LEFT, atPoint.gravity);
		assertEquals(32, atPoint.height);
		assertEquals(84, atPoint.leftMargin);
		assertEquals(34, atPoint.topMargin);

		SysFunc.RemoveLoadingView();
		idle();
		assertEquals(View.GONE, spinner.getVisibility());
	}

	@Test
	public void messageBoxClickReachesButtonClickReturn() throws Exception {
		// The labels are split on "|". A goes to the positive button, B to the neutral one and C
		// to the negative one. Tag 5 travels with the click.
		SysFunc.SysMessageBox("Title", "Message", "A|B|C", 5);
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Message", shadowOf(dialog).getMessage());
		assertEquals("A", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("C", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Clicking the neutral button B reports index 1 together with tag 5.
		assertEquals("ButtonClickReturn[5, 1]", GameLoop.runUntil("ButtonClickReturn["));
	}

	@Test
	public void localNotificationShowsAppNameAndText() {
		SysFunc.LocalNotification("Come back");
		idle();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is expected under id 1.
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals(activity.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void passwordSettingChangesTextField() {
		// Child 0 of the content view is the main layout. Child 1 is the text field that
		// AppActivity added after it.
		EditText field = (EditText) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		// TransformPassword is called after each SetInputPassword so the setting takes effect on
		// the field.
		SysFunc.SetInputPassword(true);
		SysFunc.TransformPassword();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
		SysFunc.SetInputPassword(false);
		SysFunc.TransformPassword();
		assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType());
	}

	@Test
	public void copyStringFillsClipboardAndSaysSo() {
		SysFunc.copyString("room 8");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("room 8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(activity.getString(R.string.copy_to_clipboard), ShadowToast.getTextOfLatestToast());
	}
}
