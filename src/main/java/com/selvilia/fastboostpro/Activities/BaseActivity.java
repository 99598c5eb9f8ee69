/*
 * Gives every page one shared, blocking progress dialog and a plain OK alert. At most one progress
 * dialog is tracked, because showProgress first closes any earlier one.
 */
package com.selvilia.fastboostpro.Activities;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * The progress and message dialogs that the app's pages share.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public void showProgress() {
        closeProgress();
        // Indeterminate and not cancelable, so the back key can't dismiss it; closeProgress is the
        // only way it goes.
        progressDialog = ProgressDialog.show(this, null, "Please wait...", true, false);
    }

    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void showAlertDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
