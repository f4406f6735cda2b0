/*
 * Finishes a Facebook login once the user-information save task completes. If the subscribe box is
 * checked and an email is stored, the email is sent on a new thread through SaveEmailPrefRunnable.
 * Then the login listener is told of success and a toast confirms it.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.FacebookLoginFragment;
import com.meldazo.cricket_app.tasks.GetUpComingMatchesTask;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.utils.ToastUtils;

class PostLoginTaskListener implements GetUpComingMatchesTask.OnTaskCompletedListener{
    PostLoginTaskListener(FacebookLoginCallback callback) {
        this.callback = callback;
    }

    final FacebookLoginCallback callback;
    @Override
    public void onTaskCompleted(Object result) {
        if (callback.fragment.getActivity() == null || callback.fragment.getActivity().isFinishing()) {
            return;
        }
        if (FacebookLoginFragment.getSubscribeCheckBox(callback.fragment).isChecked()) {
            String email = PrefUtils.getEmail(callback.fragment.getActivity());
            //without a stored email there is nothing to subscribe, but the login itself still completes
            if (!email.equals("")) {
                // A separate thread keeps the subscription request off the calling thread, and the
                // login completes without waiting for it.
                new Thread(new SaveEmailPrefRunnable(this, email)).start();
            }

        }
        if (FacebookLoginFragment.getLoginDoneListener() != null) {
            FacebookLoginFragment.getLoginDoneListener().onLoginDone(true);
        }
        ToastUtils.showLongToast(callback.fragment.getActivity(), "Logged-in successfully!");
    }

}
