/*
 * Checks the report reason in the static ReportReasonsAdapter.selReason before submitting through
 * the DialogSingleButtonListener with the dialog from DialogUtils.dialog. No selection gives a
 * toast. "others", in any case, requires non-blank typed text, which then replaces selReason.
 * Other reasons are submitted as chosen. The dialog is dismissed before the submit callback runs.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.view.adapter.ReportReasonsAdapter;
import com.landelio.jaldilive.view.customInterface.DialogSingleButtonListener;

/**
 * Submit button on the report reasons dialog. Requires a selected reason (and a free-text
 * reason for "others"); otherwise shows an error or a toast.
 */
public final class ReportReasonSubmitClickListener implements View.OnClickListener {
    public final EditText reasonInput;
    public final TextView errorView;
    public final Context context;
    public final DialogSingleButtonListener listener;

    public ReportReasonSubmitClickListener(EditText reasonInput, TextView errorView,
                                    Context context, DialogSingleButtonListener listener) {
        this.reasonInput = reasonInput;
        this.errorView = errorView;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (!ReportReasonsAdapter.selReason.equalsIgnoreCase("")) {
            if (ReportReasonsAdapter.selReason.equalsIgnoreCase("others")) {
                // Trimming first means spaces alone count as no reason and keep the dialog open
                // with the error shown.
                if (reasonInput.getText().toString().trim()
                        .equalsIgnoreCase("")) {
                    errorView.setText(context.getString(R.string.pls_enter_reasons));
                    errorView.setVisibility(View.VISIBLE);

                } else {
                    errorView.setVisibility(View.INVISIBLE);
                    // Replaces the shared selection with the trimmed text. For example, "OTHERS"
                    // with input " rude " becomes "rude", so later reads of selReason see the
                    // typed reason.
                    ReportReasonsAdapter.selReason = reasonInput.getText().toString().trim();
                    // Dismissing first means onSubmitButtonPress gets a dialog object that is
                    // already dismissed.
                    DialogUtils.dialog.dismiss();
                    listener.onSubmitButtonPress(DialogUtils.dialog);

                }
            } else {
                errorView.setVisibility(View.INVISIBLE);
                DialogUtils.dialog.dismiss();
                listener.onSubmitButtonPress(DialogUtils.dialog);
            }
        } else {
            // Clears any visible "enter reasons" error before the toast asks the user to pick a
            // reason.
            errorView.setVisibility(View.INVISIBLE);
            Toast.makeText(context, context.getString(R.string.pls_select_reasons), Toast.LENGTH_SHORT).show();
        }
    }
}
