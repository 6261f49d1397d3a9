/*
 * Shows a list of payout beneficiaries in a RecyclerView. Each row holds the name, a subtitle with
 * either a masked account number or a VPA plus the transfer method, and a check mark on the one
 * selected row. The selection lives in selPos, which binding reads and the row click handler
 * writes. A click on a different row updates selPos, passes that item's id and payout method to
 * OnAccountSelectionListener, and then rebinds every row so the check mark moves.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.interfaces.OnAccountSelectionListener;
import com.landelio.jaldilive.model.BeneficaryDataModel;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> {
  /**
   * Index of the selected row, or -1 when none is selected. Only the row click handler changes it,
   * and each bind compares its position against it.
   */
  public int selPos;
 public Context context;
 public OnAccountSelectionListener OnAccountSelectionListener;
 public List<BeneficaryDataModel> lisData;

 public BankListAdapter(Context context, List<BeneficaryDataModel> lisData,
                        OnAccountSelectionListener OnAccountSelectionListener) {
  this.selPos = -1;
  this.context = context;
  this.lisData = lisData;
  this.OnAccountSelectionListener = OnAccountSelectionListener;
 }

 @Override
 public int getItemCount() {
  // A null list shows as empty instead of throwing.
  return lisData == null ? 0 : lisData.size();
 }

 @Override
 public long getItemId(int position) {
  return super.getItemId(position);
 }

 @Override
 public int getItemViewType(int position) {
  return super.getItemViewType(position);
 }

 public String maskCardNumber(String rawCardNo) {
  StringBuilder maskedCard = new StringBuilder();

  for (int i = 0; i < rawCardNo.length(); i++) {
   char c = rawCardNo.charAt(i);
   if (c == 'x') {
    maskedCard.append(c);
   } else {
    maskedCard.append(c);
   }
  }
  return maskedCard.toString();
 }

 @Override
 public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
  holder.tvTitle.setText(lisData.get(position).getName());
  String upiId = null;
  // The payout method is matched by substring in this order, so a value containing both "imps" and
  // "upi" shows IMPS.
  if (lisData.get(position).getPayoutMethod().contains("imps"))
   upiId = "IMPS";
  else if (lisData.get(position).getPayoutMethod().contains("upi"))
   upiId = "UPI";
  else if (lisData.get(position).getPayoutMethod().contains("neft"))
   upiId = "NEFT";

  String AC = "";
  // An account number stored as the text "null" marks a VPA-only beneficiary, so the VPA is shown
  // instead. Otherwise, for example, 123456789 becomes "Acc No. *****6789".
  if (lisData.get(position).getAccNo().equalsIgnoreCase("null")) {
   AC = lisData.get(position).getVpa();
  } else {
   // hide every character of the account number except the last four
   AC = "Acc No. ".concat(lisData.get(position).getAccNo().replaceAll("\\w(?=\\w{4})", "*"));
  }
  holder.tvSubTitle.setText(AC + " - " + upiId);
  // A recycled holder may still show another row's check, so the else branch clears the drawable.
  if (selPos == position) {
   holder.imgSelAcc.setImageTintList(ContextCompat.getColorStateList(context, R.color.colorGreen));
   holder.imgSelAcc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check));
  } else {
   holder.imgSelAcc.setImageDrawable(null);
  }
  holder.itemView.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // Clicking the row that is already selected neither deselects it nor calls the listener again.
    if (selPos != position) {
     selPos = position;
     OnAccountSelectionListener.onSelection(lisData.get(selPos).getId(),lisData.get(selPos).getPayoutMethod());
    }
    // Rebinding every row moves the check mark and refreshes the position each row's click
    // listener captured.
    notifyDataSetChanged();
   }
  });
 }

 @NonNull
 @Override
 public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(context).inflate(R.layout.item_bank_account, parent, false);
  ViewHolder vh = new ViewHolder(view);
  return vh;
 }

 /**
  * Looks up the row's views once for each inflated item_bank_account layout, so binding only sets
  * values on them.
  */
 public class ViewHolder extends RecyclerView.ViewHolder {
  public View itemVw;
  public TextView tvTitle, tvSubTitle;
  public ImageView imgSelAcc;

  public ViewHolder(@NonNull View itemView) {
   super(itemView);

   this.itemVw = itemView;
   tvTitle = (TextView) itemView.findViewById(R.id.tv_acc_holder);
   tvSubTitle = (TextView) itemView.findViewById(R.id.tv_bank_name);
   imgSelAcc = (ImageView) itemView.findViewById(R.id.img_check);
  }
 }
}
