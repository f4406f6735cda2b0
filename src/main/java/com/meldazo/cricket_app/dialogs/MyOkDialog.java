/*
 * Shows a one-button alert dialog whose body is either plain message text or an inflated layout.
 * newInstance stores the title, the message and a layout resource id in the arguments, and
 * onCreateDialog reads them back to choose the body. The OK button goes to OkDialogClickListener,
 * which receives this fragment.
 */
package com.meldazo.cricket_app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import unnamed.OkDialogClickListener;

public class MyOkDialog extends DialogFragment{
	
	public OnOkDialogCompleteListener mListner;
	
	public static interface OnOkDialogCompleteListener {
        public abstract void OnOkDialogCompleted();
    }
	
	public MyOkDialog() {
		
	}
	
	public static MyOkDialog newInstance(OnOkDialogCompleteListener listener,String title,String msg,int layoutKey){
		MyOkDialog okDialog = new MyOkDialog();
		okDialog.mListner = listener;
		
		Bundle data = new Bundle();
		data.putString("dialog_message", msg);
		data.putString("dialog_title", title);
		// Pass 0 to show the message. Any other value must be a layout resource id.
		data.putInt("change_log_layout_key", layoutKey);
		
		okDialog.setArguments(data);
		
		return okDialog;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String message = getArguments().getString("dialog_message");
		String title = getArguments().getString("dialog_title");
		int layoutKey = getArguments().getInt("change_log_layout_key", 0);
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle(title);
		
		// With a layout id, the message is not shown.
		if (layoutKey == 0) {
			alertDialog.setMessage(message);
		} else {
			alertDialog.setView(getActivity().getLayoutInflater().inflate(layoutKey,null));
		}
		
		alertDialog.setPositiveButton(getResources().getString(android.R.string.ok), new OkDialogClickListener(this));
		Dialog dialog = alertDialog.create();
		// Only touches outside are blocked here. The fragment's own cancelable setting is left as
		// it is.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
		
	}

	@Override
    public void onDestroyView() {
        // Keep a retained dialog from being dismissed when its view is destroyed
        if (getDialog() != null && getRetainInstance()){
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

}
