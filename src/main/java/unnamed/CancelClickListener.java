package unnamed;

import android.content.DialogInterface;

import com.meldazo.cricket_fun.PageDetailViewActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

    private final PageDetailViewActivity activity;

    public CancelClickListener(PageDetailViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing. The dialog's own dismissal on click is the only effect.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
