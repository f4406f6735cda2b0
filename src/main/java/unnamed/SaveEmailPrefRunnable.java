package unnamed;

import com.meldazo.cricket_app.fragments.FacebookLoginFragment;

class SaveEmailPrefRunnable implements Runnable {
    final PostLoginTaskListener listener;
    final String email;

    SaveEmailPrefRunnable(PostLoginTaskListener taskListener, String email) {

        this.listener = taskListener;
        this.email = email;
    }

    @Override
    public void run() {
        // Runs off the main thread, so requestSubscription must not touch views.
        FacebookLoginFragment.requestSubscription(listener.callback.fragment, email);
    }
}
