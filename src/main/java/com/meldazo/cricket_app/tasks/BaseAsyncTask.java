/*
 * Base class for the app's network tasks. onPreExecute checks connectivity, then either cancels or
 * shows a blocking progress dialog. Subclasses publish a String when a request fails, so
 * onProgressUpdate shows a generic error dialog when that is enabled. onPostExecute dismisses the
 * dialog, so subclasses must call super in these callbacks to keep this behaviour.
 */
package com.meldazo.cricket_app.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.meldazo.cricket_app.utils.DialogUtils;
import com.meldazo.cricket_app.utils.WebUtils;

/**
 * Published progress values are always Strings, whatever the Progress type argument is.
 */
public abstract class BaseAsyncTask<Param, Progress, Result> extends AsyncTask<Param, String, Result> {
    private final Context context;
    private final FragmentManager fragmentManager;
    private final int showProgressBar;
    private ProgressDialog progressDialog;
    private final String progressMessage;
    private int showErrorOnFailure=0;

    /**
     * Google gson library mGson object for converting json to java objects
     */
    public Gson mGson;

    public BaseAsyncTask(Context context, FragmentManager fragmentManager, int showProgressDialog, String progressMessage,int showErrorOnFailure) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.showProgressBar = showProgressDialog;
        mGson = new Gson();
        this.progressMessage = progressMessage;
        this.showErrorOnFailure = showErrorOnFailure;
    }

    public Context getContext() {
        return context;
    }

    public FragmentManager getFm() {
        return fragmentManager;
    }

    public int getShowProgressBar() {
        return showProgressBar;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(WebUtils.isOnline(context) == false)
        {
            //Show dialog
            DialogUtils.showInternetNotAvailableDialog(getContext());
            // AsyncTask then calls onCancelled instead of onPostExecute, so subclass listeners are
            // not notified for this run.
            cancel(true);

        }
         else   if (showProgressBar == 1) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(progressMessage);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // The published text is not shown: any nonzero flag gives the same fixed message, and
        // errors from showing it are dropped.
        if(showErrorOnFailure != 0)
        {
            try {
                DialogUtils.showOkDialog(getContext(), "Error", "Sorry an error occurred. Please try again later.");
            } catch (Exception ex) {

            }
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // The isShowing check lets a task run without a dialog, or one whose dialog is already
        // gone, skip dismissing.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {

            }
        }
    }
}
