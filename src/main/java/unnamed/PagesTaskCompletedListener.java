/*
 * Handles the result of the pages information task for the pages-to-follow screen. After posting a
 * spinner stop, it sorts the result into three cases: no result, a response code other than 200,
 * or success. Both failure cases notify the fragment's channel listener if one is set, log a
 * Server Communication Error event to Answers and show an indefinite snackbar asking the user to
 * log in again. On success it replaces the fragment's page list and tells the adapter which ranges
 * were removed and which were inserted.
 */
package unnamed;

import android.support.design.widget.Snackbar;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.PagesToFollowFragment;
import com.meldazo.cricket_app.models.GetPagesInformationResult;
import com.meldazo.cricket_app.tasks.GetUpComingMatchesTask;

public class PagesTaskCompletedListener implements GetUpComingMatchesTask.OnTaskCompletedListener {
    final PagesToFollowFragment fragment;

    public PagesTaskCompletedListener(PagesToFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompleted(Object result) {
        // Results for a detached or finishing fragment are dropped before any view is touched.
        if (fragment.getActivity() == null || fragment.getActivity()
                .isFinishing())
            return;

        PagesToFollowFragment.getSwipeRefreshLayout(fragment)
                .post(new PagesStopRefresh(this));

        // The task hands back an Object, and anything other than null or a
        // GetPagesInformationResult would fail this cast with a ClassCastException.
        GetPagesInformationResult pagesResult = (GetPagesInformationResult) result;
        if (pagesResult == null) {
            if (PagesToFollowFragment.getChannelListener(fragment) != null)
                PagesToFollowFragment.getChannelListener(fragment)
                        .onChannelError();

            logServerError(null);

            showLogoutSnackbar();
        } else if (pagesResult.getAutoResponse()
                .getResponseCode() != null && pagesResult.getAutoResponse()
                .getResponseCode() != 200) {
            // This branch runs when a response code is present and differs from 200, for example
            // 401; a null code falls through to the success branch.
            if (PagesToFollowFragment.getChannelListener(fragment) != null)
                PagesToFollowFragment.getChannelListener(fragment)
                        .onChannelError();

            logServerError(pagesResult);

            showLogoutSnackbar();
        } else {
            // The old size is read before clearing, because the removal notice needs the number of
            // rows that were shown.
            int oldSize = PagesToFollowFragment.getPagesList(fragment)
                    .size();
            PagesToFollowFragment.getPagesList(fragment)
                    .clear();

            // This is skipped for an empty list, so a first load sends only the insertion notice.
            // For example, 3 old pages and 5 new ones give remove(0, 3) and then insert(0, 5).
            if (oldSize > 0)
                PagesToFollowFragment.getPagesAdapter(fragment)
                        .notifyItemRangeRemoved(0, oldSize);

            PagesToFollowFragment.getPagesList(fragment)
                    .addAll(pagesResult.getData()
                            .getItems());

            PagesToFollowFragment.getPagesAdapter(fragment)
                    .notifyItemRangeInserted(0, PagesToFollowFragment.getPagesList(fragment)
                            .size());
        }
    }

    /**
     * Builds the Answers event; with a null result both the code and message attributes are the
     * text "null", and otherwise both come from the auto response.
     */
    private void logServerError(GetPagesInformationResult pagesResult) {
        Answers.getInstance()
                .logCustom(new CustomEvent("Server Communication Error").putCustomAttribute("Class Name", "PagesToFollowFragment")
                        .putCustomAttribute("Task Name", "GetPagesInformationTask")
                        .putCustomAttribute("Response Code", pagesResult != null ? String.valueOf(pagesResult.getAutoResponse()
                                .getResponseCode()) : "null")
                        .putCustomAttribute("Response Message", pagesResult != null ? pagesResult.getAutoResponse()
                                .getResponseMessage() : "null"));
    }

    /**
     * The snackbar is anchored to the fragment's root view and stays until its Ok action is
     * pressed, which only dismisses it; the action text uses the app's primary color.
     */
    private void showLogoutSnackbar() {
        Snackbar snackbar = Snackbar.make(PagesToFollowFragment.getRootView(fragment), "Please Logout and Login again!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Ok", new SnackbarDismissListener(this, snackbar))
                .setActionTextColor(fragment.getResources()
                        .getColor(R.color.primary))
                .show();
    }

}
