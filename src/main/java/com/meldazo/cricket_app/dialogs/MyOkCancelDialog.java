/*
 * Shows a two-button alert dialog and hands the choice back through
 * OnOkCancelDialogCompleteListener. A newInstance factory stores the title, message, an integer
 * key and, in its longer form, button labels in the fragment's arguments, and onCreateDialog reads
 * them back when the dialog is built. Each button gets its own listener object that receives this
 * fragment. getDialogKey returns the key read in onCreateDialog, so several dialogs can share one
 * listener and still be told apart. The listener is held only in mListner, not in the arguments.
 */
package com.meldazo.cricket_app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import unnamed.OkCancelNegativeClickListener;
import unnamed.OkCancelPositiveClickListener;

public class MyOkCancelDialog extends DialogFragment{

	/**
	 * Scratch holder reused for both labels. The positive label is handed to the builder before
	 * this field is overwritten with the negative one.
	 */
	private String buttonLabel;
	public OnOkCancelDialogCompleteListener mListner;
	
	/**
	 * Stays 0 until onCreateDialog copies it from the arguments.
	 */
	private int dialogKey;
	
	private String positiveButtonText;
	private String negativeButtonText;
	
	public static interface OnOkCancelDialogCompleteListener {
        public abstract void OnOkCancelDialogCompleted(boolean okButtonClicked,int dialogKey);
    }
	
	public MyOkCancelDialog(){
		
	}
	
	/**
	 * Gives the key without a getter on the instance. Before onCreateDialog has run, this returns
	 * 0.
	 */
	public static int getDialogKey(MyOkCancelDialog dialog) {
		return dialog.dialogKey;
	}

	/**
	 * Stores no button texts, so onCreateDialog reads null for both and falls back to the platform
	 * OK and Cancel strings.
	 */
	public static MyOkCancelDialog newInstance(OnOkCancelDialogCompleteListener listener,String title,String msg,int key){
		MyOkCancelDialog okCancelDialog = new MyOkCancelDialog();
		okCancelDialog.mListner = listener;
		
		Bundle data = new Bundle();
		
		data.putString("dialog_title", title);
		data.putString("dialog_message", msg);
		data.putInt("dialog_key", key);
		
		okCancelDialog.setArguments(data);
		
		return okCancelDialog;
	}
	
	public static MyOkCancelDialog newInstance(OnOkCancelDialogCompleteListener listener,String title,String msg,String positiveButtonTxt , String negativeButtonTxt,int key){
		MyOkCancelDialog okCancelDialog = new MyOkCancelDialog();
		okCancelDialog.mListner = listener;
		
		Bundle data = new Bundle();
		
		data.putString("dialog_title", title);
		data.putString("dialog_message", msg);
		data.putString("p_button_text", positiveButtonTxt);
		// Must use the same key as the read in onCreateDialog.
		data.putString("cancel_button_text_key", negativeButtonTxt);
		data.putInt("dialog_key", key);
		
		okCancelDialog.setArguments(data);
		
		return okCancelDialog;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String message = getArguments().getString("dialog_message");
		String title = getArguments().getString("dialog_title");
		dialogKey = getArguments().getInt("dialog_key");
		positiveButtonText = getArguments().getString("p_button_text");
		negativeButtonText = getArguments().getString("cancel_button_text_key");
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle(title);
		
		// A null or empty text both give the platform label. For example, passing "" and "No"
		// shows OK and No.
		if (positiveButtonText != null ) {
			if (!positiveButtonText.equals("")) {
				buttonLabel = positiveButtonText;
			} else {
				buttonLabel = getResources().getString(android.R.string.ok);
			}
		} else {
			buttonLabel = getResources().getString(android.R.string.ok);
		}
		
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton(buttonLabel, new OkCancelPositiveClickListener(this));
		
		if (negativeButtonText != null ) {
			if (!negativeButtonText.equals("")) {
				buttonLabel = negativeButtonText;
			} else {
				buttonLabel = getResources().getString(android.R.string.cancel);
			}
		} else {
			buttonLabel = getResources().getString(android.R.string.cancel);
		}
		
		alertDialog.setNegativeButton(buttonLabel, new OkCancelNegativeClickListener(this));
		Dialog dialog = alertDialog.create();
		// A touch outside closes the dialog without either button's listener being called.
		dialog.setCanceledOnTouchOutside(true);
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
