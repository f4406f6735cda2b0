/*
 * Shows a short toast with the given message through ToastUtils for the send feedback fragment.
 * The toast is skipped when, at run time, the fragment has no activity or its activity is
 * finishing.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.SendFeedbackFragment;
import com.meldazo.cricket_app.utils.ToastUtils;

public class ToastRunnable implements Runnable {
    final String message;
    final SendFeedbackFragment fragment;

    public ToastRunnable(SendFeedbackFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {

        if (fragment.getActivity() == null || fragment.getActivity()
                .isFinishing())
            return;

        ToastUtils.showShortToast(fragment.getActivity(), message);
    }
}
