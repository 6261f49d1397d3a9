/*
 * Builds and shows the app's modal dialogs: an update prompt, info and camera notices, a login
 * prompt, a user profile card, confirmations, report-reason pickers and an event ratio table, plus
 * one GraphQL request that reports and blocks a gifter. Most methods inflate a layout into a
 * Dialog with the CustomAlertDialog style, size its window to its content, and wire buttons that
 * dismiss and then call a listener. Several show the dialog only if the host Activity is not
 * finishing, and they cast the Context to Activity, so they need an Activity context. Four
 * builders store their dialog in the shared static field so dismissDialogs can close the newest
 * one. Builders that return a Dialog leave showing it to the caller.
 */
package com.landelio.jaldilive.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.interfaces.UtilsCallback;
import com.landelio.jaldilive.interfaces.UtilsCallbackActions;
import com.landelio.jaldilive.interfaces.UtilsUserInfoDialogCallback;
import com.landelio.jaldilive.model.EventInfoModel;
import com.landelio.jaldilive.model.KickoffDataModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.MobileNumberActivity;
import com.landelio.jaldilive.view.adapter.EventInfoAdapter;
import com.landelio.jaldilive.view.adapter.ReportReasonsAdapter;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;
import com.landelio.jaldilive.view.customInterface.DialogSingleButtonListener;

import app.ui.dialog.ReportReasonSubmitClickListener;
import app.ui.dialog.DialogDismissClickListener;
import app.ui.dialog.NoOpClickListener;
import app.ui.dialog.DismissCurrentDialogClickListener;
import app.ui.dialog.ReportReasonPositiveClickListener;
import app.ui.dialog.DialogPositiveClickListener;
import app.ui.dialog.NoOpDialogClickListener;
import app.ui.dialog.DismissCurrentDialogTapListener;
import app.ui.dialog.DismissCurrentDialogLinkListener;
import app.ui.dialog.NegativeButtonClickListener;

import java.util.ArrayList;

import retrofit2.Response;

import org.json.JSONException;

public class DialogUtils {

    /**
     * Shared handle written by openUserInfoDialog, reportKissVideoDialog, reportReasonDialog and
     * scheduledEventDialog. Each call overwrites the previous reference, so dismissDialogs only
     * reaches the one built most recently. It stays null until one of those methods runs.
     */
    public static Dialog dialog;

    /**
     * Shows the update prompt. Whether the cancel button appears depends on the isForceUpdate
     * flag, read from the versionInfo of the first feature-flag object. When that read succeeds,
     * back press and outside touch are disabled, so the user has to pick a button.
     */
    public static void appVersionDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.setContentView(R.layout.dialog_not_login);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView btnOk = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView txtHeading = dialog.findViewById(R.id.txt_heading);
        TextView txtAlertMesg = dialog.findViewById(R.id.txt_alert_dialog);
        try {
            // If the JSON path is missing, JSONException skips the rest of this block. The cancel
            // button then keeps its layout visibility, and the dialog stays cancelable by back
            // press and outside touch.
            Boolean isForceUpdate = AppConstants.featureFlag.getJSONObject(0).getJSONObject("versionInfo").getBoolean("isForceUpdate");
            if (isForceUpdate) {
                btnCancel.setVisibility(View.GONE);
            } else {
                btnCancel.setVisibility(View.VISIBLE);
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        txtHeading.setVisibility(View.VISIBLE);
        // The heading string is parsed as HTML, so any markup in the resource is rendered rather
        // than shown as text.
        txtHeading.setText(Html.fromHtml(context.getString(R.string.str_new_version_found)));
        txtAlertMesg.setText(context.getString(R.string.str_app_update_msg));
        btnOk.setText(context.getString(R.string.str_update_now));
        btnCancel.setText(context.getString(R.string.str_not_now));
        btnOk.setOnClickListener(view -> {
            dialog.dismiss();
            try {
                // Opens the store listing through the market scheme for this package. If no
                // installed app handles that intent, ActivityNotFoundException sends the catch to
                // the web store page for the same package id.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        });
        btnCancel.setOnClickListener(view -> {
            // Marks on the host HomeActivity that the user postponed the update. The cast requires
            // this dialog to be opened from a HomeActivity.
            HomeActivity homeActivity = (HomeActivity) context;
            homeActivity.isUpdateCancle = true;
            dialog.dismiss();
        });
        try {
            // Skips showing while the Activity is finishing. The catch also covers a failed cast
            // or a failed show, so the caller never sees those exceptions.
            if (!((Activity) context).isFinishing()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog.isShowing()) {
        }
    }


    /**
     * Closes the dialog held in the shared field. It does nothing when the field is null or that
     * dialog is already hidden.
     */
    public static void dismissDialogs() {
        if (DialogUtils.dialog != null) {
            if (DialogUtils.dialog.isShowing()) {
                DialogUtils.dialog.dismiss();
            }
        }
    }

    /**
     * Shows the fixed info layout with a single OK button. Back press is disabled, so OK is the
     * only way to close it.
     */
    public static void getInfoDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_info);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        Button okBtn = dialog.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Picks the VIP or the non-VIP camera message from the current user's details in the user
     * singleton. The dialog closes only through OK, because back press is disabled.
     */
    public static void getCameraInfo(Context context) {
        Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_camera_info);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        @SuppressLint({"MissingInflatedId", "LocalSuppress"}) Button okBtn = dialog.findViewById(R.id.btn_ok);
        TextView camera_info = dialog.findViewById(R.id.tvCameraInfo);
        Boolean isVip = SingletonUserInfo.getInstance().getUserDetails().isMembersVip;
        if (isVip){
            camera_info.setText(context.getResources().getString(R.string.str_camera_info_vip));
        }else{
            camera_info.setText(context.getResources().getString(R.string.str_camera_info_kiss));
        }
        okBtn.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Login prompt that neither back press nor outside touch can close. OK opens the mobile-number
     * screen. Cancel closes the dialog and, when finish is true, also finishes the calling
     * Activity.
     */
    public static void AlertDialogTwoButton(Context context, boolean finish) {
        Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_not_login);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView okBtn = dialog.findViewById(R.id.btn_ok);
        TextView cancelBtn = dialog.findViewById(R.id.btn_cancel);
        okBtn.setOnClickListener(view -> {
            dialog.dismiss();
            context.startActivity(new Intent(context, MobileNumberActivity.class));
        });
        cancelBtn.setOnClickListener(view -> {
            dialog.dismiss();
            if (finish) {
                ((Activity) context).finish();
            }
        });
        try {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a GraphQL mutation that reports and blocks a gifter in the given live stream. The
     * outcome is reported only through toasts.
     */
    public static void KickOffApi(Context context, String liveStreamId, int userId) {
        // These variables travel with the query as $data, holding the stream id as a string and
        // the user id as a number.
        JsonObject object = new JsonObject();
        object.addProperty("liveStreamId", liveStreamId);
        object.addProperty("userId", userId);
        MiscUtils.getWebService(context)
                .kickOff(new RequestHelper("mutation reportAndBlockGifter($data: addGifterParams) {reportAndBlockGifter(data: $data) { status success { data { liveStreamId _id createdAt updatedAt liveStreamInfo {active}} message code } error { code message } }}",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<KickoffDataModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(context, message);
            }

            @Override
            public void onResponseSuccess(Response<KickoffDataModel> response) {
                KickoffDataModel body = response.body();
                // The body carries a status flag plus optional success and error parts. Status
                // true with a success part shows its message. Status false with an error part
                // shows the error message. Any other mix, for example status true with no success
                // part, falls through to the generic error string.
                if (body.status && body.success != null) {
                    Toast.makeText(context, body.success.message, Toast.LENGTH_SHORT).show();
                } else if (!body.status && body.error != null) {
                    Utils.showSimpleToast(context, body.error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Shows another user's profile card and stores it in the shared field. Each tap dismisses the
     * card before calling the matching callback method. reportVisiblity is applied as a View
     * visibility constant, so passing View.GONE removes the report row.
     */
    public static void openUserInfoDialog(Context context, String username, String desc,
                                          boolean isVip, boolean isGold, String userProfileImagePath,
                                          int reportVisiblity, boolean isFollowing, UtilsUserInfoDialogCallback utilsUserInfoDialogCallback) {
        dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_other_user_detail);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        // The card is shown before its views are bound. The content view is already set, so the
        // lookups below still find their views.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        ImageView imgbadge = dialog.findViewById(R.id.badge);
        TextView txtUserName = dialog.findViewById(R.id.tv_username);
        TextView txtDesc = dialog.findViewById(R.id.tv_desc);
        TextView txtFollow = dialog.findViewById(R.id.tv_follow);
        TextView txtUnFollow = dialog.findViewById(R.id.tv_unfollow);
        ImageView imgUserPicture = dialog.findViewById(R.id.img_userprofile);
        ImageView imgDismiss = dialog.findViewById(R.id.img_close);
        TextView txtReport = dialog.findViewById(R.id.tv_report);

        txtUserName.setText(username);
        txtDesc.setText(desc);
        ImageUtils.loadProfileImage(imgUserPicture, userProfileImagePath);
        txtReport.setVisibility(reportVisiblity);

        // VIP wins over gold: a user with both flags gets the VIP badge, and a user with neither
        // has the badge removed from the layout.
        if (isVip) {
            imgbadge.setVisibility(View.VISIBLE);
            imgbadge.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_vip_badge));
        } else if (isGold) {
            imgbadge.setVisibility(View.VISIBLE);
            imgbadge.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_gold_badge));
        } else {
            imgbadge.setVisibility(View.GONE);
        }

        txtReport.setOnClickListener(view -> {
            dialog.dismiss();
            // The callback may be null, in which case each of these taps only dismisses the card.
            if (utilsUserInfoDialogCallback != null) {
                utilsUserInfoDialogCallback.onReportClick();
            }
        });

        // Exactly one of follow and unfollow is visible, chosen by the follow state passed in.
        if (isFollowing) {
            txtFollow.setVisibility(View.GONE);
            txtUnFollow.setVisibility(View.VISIBLE);
        } else {
            txtFollow.setVisibility(View.VISIBLE);
            txtUnFollow.setVisibility(View.GONE);
        }

        imgUserPicture.setOnClickListener(view -> {
            dialog.dismiss();
            if (utilsUserInfoDialogCallback != null) {
                utilsUserInfoDialogCallback.onProfileclick();
            }
        });

        txtFollow.setOnClickListener(view -> {
            dialog.dismiss();
            if (utilsUserInfoDialogCallback != null) {
                utilsUserInfoDialogCallback.onFollowClick();
            }
        });
        txtUnFollow.setOnClickListener(view -> {
            dialog.dismiss();
            if (utilsUserInfoDialogCallback != null) {
                utilsUserInfoDialogCallback.onUnFollowClick();
            }
        });
        imgDismiss.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Builds a general-purpose dialog but does not show it, so the caller must call show. The
     * description, settings text, coin input and close icon each take a View visibility constant
     * from the arguments. isCancelable controls whether back press closes it.
     */
    public static Dialog commonCustomDialog(Context context, String title,
                                            String desc, int descVisibility, int settingsIconVisibility,
                                            int setCoinEtVisibilty, int closeIconVisibility,
                                            String buttonText, boolean isCancelable, DialogButtonsListener dialogButtonsListener) {
        Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_common);
        dialog.setCancelable(isCancelable);

        TextView txtTitle = dialog.findViewById(R.id.tv_title);
        TextView txtSettings = dialog.findViewById(R.id.tv_settings);
        TextView txtDesc = dialog.findViewById(R.id.tv_desc);
        Button btn = dialog.findViewById(R.id.btn);
        ImageView imgClose = dialog.findViewById(R.id.img_close);
        EditText etSeCoins = dialog.findViewById(R.id.et_set_coins);

        txtDesc.setVisibility(descVisibility);
        txtSettings.setVisibility(settingsIconVisibility);
        imgClose.setVisibility(closeIconVisibility);
        etSeCoins.setVisibility(setCoinEtVisibilty);

        btn.setText(buttonText);
        // The main button passes this dialog to the listener's positive action. The close icon
        // gets a listener bound to the same dialog.
        btn.setOnClickListener(new DialogPositiveClickListener(dialogButtonsListener, dialog));
        imgClose.setOnClickListener(new DialogDismissClickListener(dialog));
        txtSettings.setOnClickListener(NoOpDialogClickListener.INSTANCE);
        txtTitle.setText(title);
        txtDesc.setText(desc);
        // Only when the title equals the device-not-supported string, ignoring case, does a tap on
        // the description open a mail composer.
        if (txtTitle.getText().toString().equalsIgnoreCase(context.getString(R.string.str_device_not_supported))) {
            txtDesc.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto: support@app.example")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                context.startActivity(intent);
            });
        }

        return dialog;
    }

    /**
     * Shows a standard two-button alert right away. Each button passes the listener the result of
     * builder.create(), which is a separate AlertDialog from the one that show() put on screen.
     * The shown alert closes by itself after either button is pressed.
     */
    public static void TwoButtonsDialogWithFinish(Context context, String title, String message, String postiveBtnText, String negativeBtnText, boolean isCancelable, DialogButtonsListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogeTheme);
        builder.setCancelable(isCancelable);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNegativeButtonPress(builder.create());
            }
        });
        builder.setPositiveButton(postiveBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPositiveButtonPress(builder.create());
            }
        }).show();
    }


    /**
     * Confirmation built on the not-login layout, with caller-supplied OK text and message. When a
     * callback is given, OK dismisses and then calls onTaskCompleted. Cancel only dismisses.
     * Cancelable keeps the Dialog default, so back press also closes it.
     */
    public static void sendGiftsConfirmation(Context context, String txtOk, String txtHeading, String txtMsg, UtilsCallback giftAcknowledgeView) {
        Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_not_login);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView btnOk = dialog.findViewById(R.id.btn_ok);
        TextView txthead = dialog.findViewById(R.id.txt_alert_dialog);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnOk.setText(txtOk);
        txthead.setText(txtMsg);

        btnOk.setOnClickListener(view -> {
            if (giftAcknowledgeView != null) {
                dialog.dismiss();
                giftAcknowledgeView.onTaskCompleted();
            }
        });
        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        try {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Accept or decline prompt that back press and outside touch cannot close. It takes an
     * Activity directly, so no cast is needed before the finishing check. When a callback is
     * given, OK reports true and cancel reports false, each after dismissing.
     */
    public static void pvpRequestConfirmation(Activity context, String txtOk, String txtHeading, String txtMsg, UtilsCallbackActions giftAcknowledgeView) {
        Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_not_login);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView btnOk = dialog.findViewById(R.id.btn_ok);
        TextView txthead = dialog.findViewById(R.id.txt_alert_dialog);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnOk.setText(txtOk);
        txthead.setText(txtMsg);

        btnOk.setOnClickListener(view -> {
            dialog.dismiss();
            if (giftAcknowledgeView != null) {
                giftAcknowledgeView.onTaskCompleted(true);
            }
        });
        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
            if (giftAcknowledgeView != null) {
                giftAcknowledgeView.onTaskCompleted(false);
            }
        });

        try {
            if (!(context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds the report-reason picker but does not show it, and stores it in the shared field.
     * reasonList is copied into a new list before it reaches the adapter. The report button's
     * listener gets the same edit text, error label, context and listener that the adapter and
     * caller use.
     */
    public static Dialog reportKissVideoDialog(String msgSubtitle1, String msgSubtitle2, ArrayList<String> reasonList, Context context, boolean isCancelable, DialogButtonsListener buttonsListener) {

        dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reason_for_report);
        dialog.setCancelable(isCancelable);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ArrayList<String> reasons = new ArrayList<>();
        TextView txtBlock = dialog.findViewById(R.id.tv_block);
        Button btnOk = dialog.findViewById(R.id.btn_report);
        Button btnOkBlock = dialog.findViewById(R.id.btn_report_block);
        ImageView imgClose = dialog.findViewById(R.id.img_close);
        EditText editText = dialog.findViewById(R.id.et_write_here);
        ListView listView = dialog.findViewById(R.id.list_reasons);
        TextView txtError = dialog.findViewById(R.id.tv_reason_error);
        reasons.addAll(reasonList);
        // The report-and-block button starts removed from the layout.
        btnOkBlock.setVisibility(View.GONE);
        btnOk.setOnClickListener(new ReportReasonPositiveClickListener(editText, txtError, context, buttonsListener));
        btnOkBlock.setOnClickListener(new NegativeButtonClickListener(buttonsListener));
        btnOkBlock.setOnClickListener(view -> {
            buttonsListener.onNegativeButtonPress(dialog);
            dialog.dismiss();
        });
        // The adapter receives the edit text and the error label along with the reasons, so list
        // rows and the report button work on the same two views.
        listView.setAdapter(new ReportReasonsAdapter(context, reasons, editText, txtError));
        imgClose.setOnClickListener(DismissCurrentDialogClickListener.INSTANCE);
        txtBlock.setOnClickListener(NoOpClickListener.INSTANCE);
        return dialog;
    }

    /**
     * Shows a one-button alert right away. The press passes the listener the result of
     * builder.create(), a separate AlertDialog from the one on screen. The shown alert closes by
     * itself after the press.
     */
    public static void SingleButtonDialogWithFinish(Context context, String title, String message, String postiveBtnText, boolean isCancelable, DialogButtonsListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setCancelable(isCancelable);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(postiveBtnText, new DialogInterface.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPositiveButtonPress(builder.create());
            }
        }).show();

    }

    /**
     * Builds the report-reason picker with a fixed list of seven reasons but does not show it, and
     * stores it in the shared field. The submit listener gets the edit text, error label, context
     * and single-button listener.
     */
    public static Dialog reportReasonDialog(Context context, boolean isCancelable, DialogSingleButtonListener dialogButtonsListener) {
        dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reason_for_report);
        dialog.setCancelable(isCancelable);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ArrayList<String> reasons = new ArrayList<>();

        Button btnOk = dialog.findViewById(R.id.btn_report);
        ImageView imgClose = dialog.findViewById(R.id.img_close);
        EditText editText = dialog.findViewById(R.id.et_write_here);
        ListView listView = dialog.findViewById(R.id.list_reasons);
        TextView txtError = dialog.findViewById(R.id.tv_reason_error);

        // The reasons are listed in this display order, with Others last.
        reasons.add("Sexual Content");
        reasons.add("Violence");
        reasons.add("Spam/ad");
        reasons.add("Abusive Language");
        reasons.add("Underage");
        reasons.add("Drugs");
        reasons.add("Others");

        btnOk.setOnClickListener(new ReportReasonSubmitClickListener(editText, txtError, context, dialogButtonsListener));
        listView.setAdapter(new ReportReasonsAdapter(context, reasons, editText, txtError));
        imgClose.setOnClickListener(DismissCurrentDialogTapListener.INSTANCE);
        return dialog;
    }


    /**
     * Builds the scheduled-event info dialog but does not show it, and stores it in the shared
     * field. The dialog lists ratio strings beside their labels.
     */
    public static Dialog scheduledEventDialog(Context context, boolean isCancelable) {
        dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_scheduled_event_info);
        dialog.setCancelable(isCancelable);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ArrayList<EventInfoModel> reasons = new ArrayList<>();

        ImageView imgClose = dialog.findViewById(R.id.img_close);
        ListView listView = dialog.findViewById(R.id.list_reasons);

        // Each entry pairs a ratio string with a label. Entries appear in this order, falling from
        // 11:1 down to the three 1:1 rows.
        reasons.add(new EventInfoModel("11:1", "Straight UP"));
        reasons.add(new EventInfoModel("5:1", "Split"));
        reasons.add(new EventInfoModel("3:1", "Street"));
        reasons.add(new EventInfoModel("2:1", "Corner"));
        reasons.add(new EventInfoModel("2:1", "Column"));

        reasons.add(new EventInfoModel("1:1", "Half Dozen"));
        reasons.add(new EventInfoModel("1:1", "Red/Black"));
        reasons.add(new EventInfoModel("1:1", "Even/Odd"));


        // The list view renders the entries through EventInfoAdapter, in the order they were added
        // above.
        listView.setAdapter(new EventInfoAdapter(context, reasons));
        imgClose.setOnClickListener(DismissCurrentDialogLinkListener.INSTANCE);
        return dialog;
    }


}
