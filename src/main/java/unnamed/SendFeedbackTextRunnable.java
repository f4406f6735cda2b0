/*
 * Reads the feedback fragment's email field when run and passes its text to the fragment's
 * subscribeEmailFor, so the field's contents at run time are used rather than those at
 * construction.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.SendFeedbackFragment;

public class SendFeedbackTextRunnable implements Runnable {
    final SendFeedbackFragment fragment;

    public SendFeedbackTextRunnable(SendFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SendFeedbackFragment.subscribeEmailFor(fragment, SendFeedbackFragment.getEmailField(fragment)
                .getText()
                .toString());
    }
}
