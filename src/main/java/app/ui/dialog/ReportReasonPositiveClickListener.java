/*
 * Checks the report reason in the static ReportReasonsAdapter.selReason before confirming the
 * dialog held in DialogUtils.dialog. An empty selection shows a toast. A selection of "others", in
 * any letter case, needs non-blank text in reasonInput, and that text replaces selReason. Any
 * other selection passes unchanged. On success, the dialog is dismissed and then passed to the
 * DialogButtonsListener.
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
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

/**
 * Positive button on the reason dialog. Validates that a preset reason is selected
 * (or a free-text reason for "others") before calling the positive button callback.
 */
public final class ReportReasonPositiveClickListener implements View.OnClickListener {
    public final EditText reasonInput;
    public final TextView errorView;
    public final Context context;
    public final DialogButtonsListener listener;

    public ReportReasonPositiveClickListener(EditText reasonInput,
                                      TextView errorView,
                                      Context context,
                                      DialogButtonsListener listener) {
        this.reasonInput = reasonInput;
        this.errorView = errorView;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty selection counts as none. A selection made only of spaces is not
        // empty and goes on to the checks below.
        if (!ReportReasonsAdapter.selReason.equalsIgnoreCase("")) {
            if (ReportReasonsAdapter.selReason.equalsIgnoreCase("others")) {
                // The typed text is trimmed before the test, so input of only spaces counts as
                // blank and shows the error instead of confirming.
                if (reasonInput.getText().toString().trim()
                        .equalsIgnoreCase("")) {
                    errorView.setText(context.getString(R.string.pls_enter_reasons));
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.INVISIBLE);
                    // The trimmed text overwrites the shared selection, so afterwards selReason
                    // holds what was typed instead of the word others. For example, selection
                    // "Others" with input "  spam  " leaves selReason as "spam".
                    ReportReasonsAdapter.selReason = reasonInput.getText().toString().trim();
                    // Dismissal comes before the callback, so onPositiveButtonPress receives a
                    // dialog that has already been dismissed.
                    DialogUtils.dialog.dismiss();
                    listener.onPositiveButtonPress(DialogUtils.dialog);
                }
            } else {
                errorView.setVisibility(View.INVISIBLE);
                DialogUtils.dialog.dismiss();
                listener.onPositiveButtonPress(DialogUtils.dialog);
            }
        } else {
            // Hides any earlier "enter reasons" error, so only the toast asks for a selection.
            errorView.setVisibility(View.INVISIBLE);
            Toast.makeText(context, context.getString(R.string.pls_select_reasons),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
