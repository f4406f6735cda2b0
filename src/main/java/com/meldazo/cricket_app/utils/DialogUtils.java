/*
 * Small helpers that build and show AlertDialogs in one call, for any caller holding a Context
 * that can show windows.
 */
package com.meldazo.cricket_app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meldazo.cricket_app.R;

public class DialogUtils {

    public static void showInternetNotAvailableDialog(Context context) {
        // The title is fixed text, while the message comes from string resources.
        showOkDialog(context, "No Internet", context.getString(R.string.seems_like_no_internet));
    }

    public static void showOkDialog(Context context, String title, String message) {
        // A null button listener still dismisses the dialog when OK is tapped.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static void showOkCancelDialog(Context context, String title, String message,
                                          DialogInterface.OnClickListener positiveListener,
                                          DialogInterface.OnClickListener negativeListener,
                                          String positiveText, String negativeText) {
        // Both buttons dismiss the dialog after their listener runs; passing null for a listener
        // leaves only the dismissal.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}
