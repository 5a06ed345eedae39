package com.fennonix.english.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fennonix.english.R;
import com.fennonix.english.activity.ReportActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The training results dialog and the drawer's pro version and feedback dialogs.
 */
public class ResultDialog {

    private final Context context;

    public ResultDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows how many answers were correct. Again and exit call the given listeners and close the
     * dialog; report opens ReportActivity with both lists and leaves the dialog open for the
     * return.
     *
     * @param correct correctly answered questions, as display strings
     * @param incorrect incorrectly answered questions, as display strings
     * @param againListener called by the again button
     * @param exitListener called by the exit button
     */
    public AlertDialog showResults(List<?> correct, List<?> incorrect,
                                   DialogInterface.OnClickListener againListener,
                                   DialogInterface.OnClickListener exitListener) {
        final ArrayList<String> correctList = toStrings(correct);
        final ArrayList<String> incorrectList = toStrings(incorrect);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.results_correct_answer, correctList.size()))
                .setCancelable(false)
                .setPositiveButton(R.string.again, againListener)
                .setNegativeButton(R.string.exit, exitListener)
                .setNeutralButton(R.string.action_report, null)
                .show();

        // Set after show, so this button does not dismiss the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportActivity.class);
                intent.putStringArrayListExtra("correctList", correctList);
                intent.putStringArrayListExtra("incorrectList", incorrectList);
                context.startActivity(intent);
            }
        });
        return dialog;
    }

    /**
     * Tells about the pro version, with a button that opens the store page.
     */
    public AlertDialog showProVersion() {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.pro_version_message)
                .setPositiveButton(R.string.open_store, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(context.getString(R.string.play_store_link))));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Asks for feedback, with a button that composes a mail to the feedback address.
     */
    public AlertDialog showFeedback() {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.feedback_message)
                .setPositiveButton(R.string.feedback_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO,
                                Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static ArrayList<String> toStrings(List<?> items) {
        ArrayList<String> strings = new ArrayList<>();
        for (Object item : items) {
            strings.add(String.valueOf(item));
        }
        return strings;
    }
}
