/*
 * Dialog button listener whose click does nothing, so the dialog's own handling of the press is
 * left unchanged.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    private final Object host;

    public CancelClickListener(Object host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
