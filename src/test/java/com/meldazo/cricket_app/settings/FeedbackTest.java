package com.meldazo.cricket_app.settings;

import com.meldazo.cricket_app.Hosts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.SendFeedbackFragment;
import com.meldazo.cricket_app.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import standin.StandInServer;

/** Send feedback by e-mail, prefilled from the signed-in user, optionally subscribing. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private StandInServer server;
    private MainActivity activity;

    @Before
    public void showFeedback() throws Exception {
        // Serves files from the settings data directory, which answer the subscription request.
        server = StandInServer.start(new File("src/test/resources/settings/data"));
        // The user is saved before MainActivity starts, so the fragment can prefill the name and
        // e-mail from it.
        PrefUtils.saveFacebookUser(RuntimeEnvironment.getApplication(),
                "{\"id\":\"10001\",\"first_name\":\"Asha\",\"email\":\"asha@cricket.test\"}");
        activity = Hosts.startMain();
        // commitNow attaches the fragment at once, and idling afterwards runs anything it posted.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SendFeedbackFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void sendOpensAnEmailChooserCarryingTheFeedbackAndSubscribesWhenAsked() throws Exception {
        assertEquals("Asha", field(R.id.FeedBackerNameET).getText().toString());
        assertEquals("asha@cricket.test", field(R.id.FeedBackerEmailET).getText().toString());
        field(R.id.EditTextFeedbackBody).setText("Please add live scores");
        ((CheckBox) activity.findViewById(R.id.CheckBoxFeedBackResponse)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.subscribe_for_email_cb)).setChecked(true);
        // Ticking the response box is what puts "Response: Requested" in the body, and the
        // subscription box sends the request whose reply shows the toast checked at the end.
        activity.findViewById(R.id.ButtonSendFeedback).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Cricket app feedback: Praise", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body must contain the typed text, the name, the e-mail, the response choice and the
        // app version.
        assertTrue(body, body.contains("Please add live scores") && body.contains("Name: Asha")
                && body.contains("E-mail: asha@cricket.test") && body.contains("Response: Requested")
                && body.contains("App version: 1.0"));

        // Same polling as waitFor: up to 500 rounds of idling the main looper and sleeping 20 ms,
        // stopping at the first toast.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Subscription successful!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyAfterTheUserLeftIsDroppedWithoutACrash() throws Exception {
        field(R.id.FeedBackerEmailET).setText("old.fan@cricket.test");
        field(R.id.EditTextFeedbackBody).setText("Please add live scores");
        ((CheckBox) activity.findViewById(R.id.subscribe_for_email_cb)).setChecked(true);
        // The first action sends the form. The second switches the drawer to item 103 with its
        // click listener fired, so the fragment is left before the server answers. The returned
        // list holds whatever was thrown and must be empty.
        List<Throwable> thrown = SettingsTest.leaveBeforeTheReply(server,
                () -> activity.findViewById(R.id.ButtonSendFeedback).performClick(),
                () -> MainActivity.getDrawerResult(activity).setSelectionByIdentifier(103, true));
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    @Test
    public void missingFieldsAreMarkedAndNothingIsSent() {
        // Empty name and e-mail with the response box ticked, and no body typed, trip all three
        // checks at once.
        field(R.id.FeedBackerNameET).setText("");
        field(R.id.FeedBackerEmailET).setText("");
        ((CheckBox) activity.findViewById(R.id.CheckBoxFeedBackResponse)).setChecked(true);
        activity.findViewById(R.id.ButtonSendFeedback).performClick();

        assertEquals("Name is required",
                ((TextInputLayout) activity.findViewById(R.id.name_et_textinputlayout)).getError().toString());
        assertEquals("Email is required if you need feedback",
                ((TextInputLayout) activity.findViewById(R.id.email_textinputlayout)).getError().toString());
        assertEquals("Feedback details are missing",
                ((TextInputLayout) activity.findViewById(R.id.body_textinputlayout)).getError().toString());
        // No chooser is started when validation fails.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
