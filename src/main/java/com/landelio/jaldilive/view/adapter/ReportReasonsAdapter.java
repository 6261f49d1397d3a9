/*
 * Lists report reasons as checkboxes with one choice at a time. selPos tracks the checked row and
 * the static selReason holds its text for other code. Picking "others" in any letter case clears
 * and shows the supplied EditText for a free-text reason. Any other pick hides that field and the
 * supplied error text.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.Utils;

import java.util.ArrayList;

public class ReportReasonsAdapter extends ArrayAdapter<String> {

    /**
     * Static, so the last chosen reason is shared across instances and kept after the adapter is
     * gone; it starts as "".
     */
    public static String selReason = "";
    public EditText editText;
    public TextView tvError;

    public int selPos = -1;

    public ReportReasonsAdapter(Context context, ArrayList<String> reasonList, EditText editText, TextView tvError) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, reasonList);

        this.editText = editText;
        this.tvError = tvError;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final String reason = getItem(position);
        // A recycled row is reused, and a layout is inflated only when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_report_reasons, parent, false);
        }

        CheckBox chkReason = (CheckBox) convertView.findViewById(R.id.chk_reasons);
        chkReason.setText(reason);

        // The checked state is set on every bind because a recycled checkbox keeps its old state.
        if (selPos == position) {
            chkReason.setChecked(true);
        } else {
            chkReason.setChecked(false);
        }

        chkReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already checked row keeps it checked; there is no way to clear the
                // choice.
                if (selPos != position) {
                    selPos = position;
                }
                selReason = reason;

                if (selReason.equalsIgnoreCase("others")) {
                    editText.setText("");
                    editText.setVisibility(View.VISIBLE);
                } else {
                    tvError.setVisibility(View.INVISIBLE);
                    editText.setVisibility(View.GONE);
                }
                Utils.hideKeyboardFrom(getContext(), editText);
                // The refresh redraws all rows, so the previously checked box unchecks.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
