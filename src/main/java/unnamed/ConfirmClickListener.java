/*
 * Dialog button listener that runs PageDetailViewActivity.callUnsubscribe for the activity given
 * at construction, whatever dialog or button triggered it.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldazo.cricket_fun.PageDetailViewActivity;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final PageDetailViewActivity activity;

    public ConfirmClickListener(PageDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PageDetailViewActivity.callUnsubscribe(activity);
    }
}
