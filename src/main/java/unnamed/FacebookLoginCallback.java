/*
 * Receives the Facebook login outcome for the login fragment. On success with a current access
 * token, it starts SaveUserInformationOnServer, and PostLoginTaskListener handles that task's
 * completion. Every other outcome reports failure, by a toast, an error dialog or nothing visible,
 * and then calls onLoginDone(false) on the fragment's static listener when one is set. Each path
 * first returns without effect if the fragment has no activity or that activity is finishing.
 */
package unnamed;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.meldazo.cricket_app.fragments.FacebookLoginFragment;
import com.meldazo.cricket_app.tasks.SaveUserInformationOnServer;
import com.meldazo.cricket_app.utils.DialogUtils;
import com.meldazo.cricket_app.utils.ToastUtils;

public class FacebookLoginCallback implements FacebookCallback {
    final FacebookLoginFragment fragment;

    public FacebookLoginCallback(FacebookLoginFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(Object result) {
        // The untyped callback passes a LoginResult here; the cast throws if any other type
        // arrives.
        handleLoginResult((LoginResult) result);
    }

    public void handleLoginResult(LoginResult loginResult) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // A success callback that leaves no current token is treated as a failure below.
        if (AccessToken.getCurrentAccessToken() != null) {
            // Success is reported only when the save task completes, so no listener is called on
            // this path.
            new SaveUserInformationOnServer(fragment.getActivity(), fragment.getChildFragmentManager(), 1, "Please wait...", 0, new PostLoginTaskListener(FacebookLoginCallback.this)).execute();

            return;
        }
        ToastUtils.showLongToast(fragment.getActivity(), "Log in failure!");
        if (FacebookLoginFragment.getLoginDoneListener() != null) {
            FacebookLoginFragment.getLoginDoneListener().onLoginDone(false);
        }

    }

    @Override
    public void onCancel() {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (FacebookLoginFragment.getLoginDoneListener() != null) {
            FacebookLoginFragment.getLoginDoneListener().onLoginDone(false);
        }

    }

    @Override
    public void onError(FacebookException e) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        DialogUtils.showOkDialog(FacebookLoginFragment.getFragmentContext(fragment), "Error", "Sorry a problem occurred while logging in.\n\n" + e.getLocalizedMessage());
        if (FacebookLoginFragment.getLoginDoneListener() != null) {
            FacebookLoginFragment.getLoginDoneListener().onLoginDone(false);
        }

    }
}
