/*
 * Drives the edit-profile screen. It fills the religion and interest grids from server queries and
 * the gender spinner from a fixed list, lets the user pick a birth date, and sends the edited
 * profile as a multipart form. The constructor starts a chain: the religions query runs first, and
 * only its success triggers the interests query, whose items are pre-marked from the cached user's
 * interests. Before sending, validateIntrest rebuilds listIntrest from the interest adapter, and
 * listToComma joins that list into the request. A successful update replaces the cached user,
 * raises refresh flags and closes the hosting Activity.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityEditProfileBinding;
import com.landelio.jaldilive.model.ReligionIntrestModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.ReligionIntrestAdapter;

import com.landelio.jaldilive.utils.RequestParamsBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okhttp3.MultipartBody;
import retrofit2.Response;

public class EditProfileViewModel extends ViewModel {

    /**
     * Used as a plain Context for dialogs, toasts and adapters, but cast to Activity after a
     * successful update, so it must be an Activity when updateProfileApi runs.
     */
    public Context context;
    public ActivityEditProfileBinding binding;
    public CustomPBar customPBar;
    /**
     * setGender appends without clearing, so each extra call adds the four entries again.
     */
    public ArrayList<String> genderList = new ArrayList<>();
    /**
     * Stays null until the religions query succeeds; updateProfileApi sends a religion only once
     * this is set.
     */
    public ReligionIntrestAdapter religionAdapter;
    /**
     * Stays null until the interests query succeeds; while null, validateIntrest passes and no
     * interests are sent.
     */
    public ReligionIntrestAdapter intrestAdapterAdapter;
    /**
     * Filled only by validateIntrest, and it holds the interest names that are marked selected in
     * the interest adapter.
     */
    public List<String> listIntrest = new ArrayList<>();
    /**
     * Formats birth dates as day, short English month name and year, for example "05 Mar 2000";
     * that display text is what gets sent as the birthday.
     */
    public SimpleDateFormat sdfDate;

    public EditProfileViewModel(Context context, ActivityEditProfileBinding binding) {
        this.context = context;
        this.binding = binding;
        customPBar = new CustomPBar(context, "");
        sdfDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);



        // Passing true loads religions first; interests load only from the religions success path,
        // so a failed religions call leaves the interest grid empty.
        getReligionIntrest(true);
        setGender();
    }

    /**
     * The flag picks the query text, the target grid and the mode passed to the adapter: true for
     * religions, false for interests.
     */
    public void getReligionIntrest(boolean flag) {
        String strQuery = "";

        if (flag)
            strQuery = "query religions{ religions{ status success{ message data code}}}";
        else
            strQuery = "query interests{ interests{ status success{ message data code}}}";

        MiscUtils.getWebService(context).getReligionIntrest(new RequestHelper(strQuery, context).getApiRequestWithQuery())
                .enqueue(new RestCallBack<ReligionIntrestModel>(context, true) {

                    @Override
                    public void onResponseFailure(int error_code, String failureReason) {
                        Utils.showSimpleToast(context, failureReason);
                    }

                    @Override
                    public void onResponseSuccess(Response<ReligionIntrestModel> response) {

                        // Success needs a true status and a non-null success block. A false status
                        // with an error block shows the server's message, and any other shape
                        // falls back to the generic error string.
                        if (response.body().status && response.body().success != null) {
                            if (flag) {
                                binding.rvReligions.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
                                binding.rvReligions.isLayoutSuppressed();
                                religionAdapter = new ReligionIntrestAdapter(response.body().success.data, context, flag);
                                binding.rvReligions.setAdapter(religionAdapter);
                                // Chains the interests request so the two grids fill in a fixed
                                // order.
                                getReligionIntrest(false);
                            } else {
                                binding.rvInterests.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
                                binding.rvInterests.isLayoutSuppressed();
                                // Interest items are pre-marked from the cached user's saved
                                // interests before the adapter sees them; religion items are
                                // passed through unchanged.
                                intrestAdapterAdapter = new ReligionIntrestAdapter(updateData(response.body()), context, flag);
                                binding.rvInterests.setAdapter(intrestAdapterAdapter);

                            }
                        } else if (!response.body().status && response.body().error != null) {
                            Utils.showSimpleToast(context, response.body().error.message);
                        } else {
                            Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                        }
                    }
                });
    }

    /**
     * Joins the selected names with bare commas, so ["Music","Travel"] becomes "Music,Travel" and
     * an empty list becomes "". Call it after validateIntrest, because that method is what fills
     * the list.
     */
    public String listToComma() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < listIntrest.size(); i++) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(listIntrest.get(i));
        }
        return builder.toString();
    }


    /**
     * The picker allows birth dates from 90 years ago up to 18 years ago, both measured from the
     * current moment.
     */
    public void selectDob() {
        Calendar cal_min = Calendar.getInstance();
        cal_min.add(Calendar.YEAR, -90);
        Calendar cal_max = Calendar.getInstance();
        cal_max.add(Calendar.YEAR, -18);

        // Reused by the listener; set() changes only the date fields and keeps the current time of
        // day, which the day-month-year format ignores.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        calendar.set(year, monthOfYear, dayOfMonth);
                        long yourmilliseconds = calendar.getTimeInMillis();

                        binding.tvDob.setText(sdfDate.format(yourmilliseconds));
                    }
                }, 2002, Calendar.JANUARY, 01);

        dpd.getDatePicker().setMinDate(cal_min.getTimeInMillis());
        dpd.getDatePicker().setMaxDate(cal_max.getTimeInMillis());
        // The dialog is its own button listener, so the relabeled positive button still reports
        // the chosen date to onDateSet and the negative one just dismisses.
        dpd.setButton(DatePickerDialog.BUTTON_POSITIVE, context.getString(R.string.str_ok), dpd);
        dpd.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getString(R.string.str_cancel), dpd);
        dpd.show();

    }

    /**
     * The first entry is a placeholder; updateProfileApi sends no gender when it is still
     * selected.
     */
    public void setGender() {
        genderList.add("Select Gender");
        genderList.add("Male");
        genderList.add("Female");
        genderList.add("Other");
        ArrayAdapter<String> countryNamesAdapter = new ArrayAdapter<String>(context, R.layout.custom_textview, genderList);
        binding.spnGender.setAdapter(countryNamesAdapter);

    }

    /**
     * Changes the model's items in place, setting isIntrests to true for each interest found in
     * the cached user's interests. It never resets a flag to false and returns the same list.
     */
    public List<ReligionIntrestModel.SuccessBean.DataBean> updateData(ReligionIntrestModel religionIntrestModel) {

        for (int i = 0; i < religionIntrestModel.success.data.size(); i++) {
            if (SingletonUserInfo.getInstance().getUserDetails().interests != null)
                if (SingletonUserInfo.getInstance().getUserDetails().interests
                        .contains(religionIntrestModel.success.data.get(i).interest))
                    religionIntrestModel.success.data.get(i).isIntrests = true;
        }
        return religionIntrestModel.success.data;
    }




    /**
     * Interest validation runs first and returns with a toast before any request is built.
     */
    public void updateProfileApi(File file, boolean gen) {
        if (!validateIntrest()) {
            Utils.showSimpleToast(context, "Please Select minimum 5 interests");
            return;
        }


        JsonObject object = RequestParamsBuilder.createParams(customPBar);
        // The placeholder is matched case-insensitively; a null value makes Gson store JSON null
        // for gender.
        object.addProperty("gender", binding.spnGender.getSelectedItem().toString().equalsIgnoreCase("select gender") ? null : binding.spnGender.getSelectedItem().toString());
        object.addProperty("aboutMe", binding.etDesc.getText().toString().trim());
        // Sends the label text as shown, in the dd MMM yyyy form, or whatever the label held
        // before a date was picked.
        object.addProperty("birthday", binding.tvDob.getText().toString().trim());
        if (intrestAdapterAdapter != null) {
            // Uses listIntrest as rebuilt by the validateIntrest call at the start of this method.
            object.addProperty("interests", listToComma());
        }
        if (religionAdapter != null) {
            object.addProperty("religion", ReligionIntrestAdapter.selreligion);
        }


        MediaType fileRequsetBody = null;

        MultipartBody body;

        if (file != null) {
            // The type is chosen by a substring test on the lower-cased path: "photo.PNG" becomes
            // image/png, while any other extension, even a non-image one, becomes image/jpeg.
            fileRequsetBody = file.getAbsolutePath().toLowerCase().contains(".png") ? MediaType.parse("image/png") : MediaType.parse("image/jpeg");
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // Both branches send the same mutation and data in request_data; only this branch adds
            // the attachment and folder parts.
            builder.addFormDataPart("request_data", new RequestHelper("mutation updateUser($data: updateUserParams, $attachments: attachmentsType){ updateUser(data: $data, attachments: $attachments){ status success{ code message data{id kycStatus username mobile coins diamonds cash image goldMemberTill isMembersVip isMemberGold followers followed age email gender birthday city state country countryCode aboutMe profilePercentage cashoutAllowed religion interests coinsEarned coinsSpent isProfileComplete userLevel{level backColor textColor}} } error{code message data }}}", object, context).getApiRequestData().toString());
            // The "/file:" substring is removed both from the part's filename and from the path
            // that is read.
            builder.addFormDataPart("attachments", file.getAbsolutePath().replace("/file:", ""), RequestBody.create(fileRequsetBody,
                    new File(file.getAbsolutePath().replace("/file:", ""))));
            builder.addFormDataPart("folder", "users");
            body = builder.build();

        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("request_data", new RequestHelper("mutation updateUser($data: updateUserParams, $attachments: attachmentsType){ updateUser(data: $data, attachments: $attachments){ status success{ code message data{id kycStatus username mobile coins diamonds cash image goldMemberTill isMembersVip isMemberGold followers followed age email gender birthday city state country countryCode aboutMe profilePercentage cashoutAllowed religion interests coinsEarned coinsSpent isProfileComplete userLevel{level backColor textColor}} } error{code message data }}}", object, context).getApiRequestData().toString());
            body = builder.build();
        }

        MiscUtils.getWebService(context).editProfile(body)
                .enqueue(new RestCallBack<UpdateUserModel>(context) {

                    @Override
                    public void onResponseFailure(int error_code, String failureReason) {
                        // The progress bar is hidden first on every callback path, including
                        // failures.
                        customPBar.hideProgressBar();
                        // Failure events carry the cached user's fields, with gender reported as
                        // "N.A" when it is null.
                        JaldiLiveApplication.getEventTracking()
                                .UpdateProfileFailure(SingletonUserInfo.getInstance().getUserDetails().id,failureReason,
                                        SingletonUserInfo.getInstance().getUserDetails().country,
                                        SingletonUserInfo.getInstance().getUserDetails().mobile,
                                        SingletonUserInfo.getInstance().getUserDetails().gender==null?"N.A":SingletonUserInfo.getInstance().getUserDetails().gender);

                        Toast.makeText(context, failureReason, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponseSuccess(Response<UpdateUserModel> response) {
                        customPBar.hideProgressBar();

                        if (response.body().status && response.body().success != null) {
                            JaldiLiveApplication.getEventTracking()
                                    .UpdateProfileSuccess(SingletonUserInfo.getInstance().getUserDetails().id,
                                            SingletonUserInfo.getInstance().getUserDetails().country ,
                                            SingletonUserInfo.getInstance().getUserDetails().mobile ,
                                            SingletonUserInfo.getInstance().getUserDetails().gender==null?"N.A":SingletonUserInfo.getInstance().getUserDetails().gender);

                            // The first item of the returned data becomes the cached user. The
                            // static refresh flags then tell other screens to reload, and the
                            // Activity is finished.
                            SingletonUserInfo.getInstance().setUserDetails(response.body().success.data.get(0));
                            AppConstants.REFRESH_USERDATA = true;
                            AppConstants.REFRESH_PROFILE = true;
                            ((Activity) context).finish();
                        } else if (!response.body().status && response.body().error != null) {
                            // A server-reported error is tracked and shown with the server's own
                            // message.
                            JaldiLiveApplication.getEventTracking()
                                    .UpdateProfileFailure(SingletonUserInfo.getInstance().getUserDetails().id,response.body().error.message,
                                            SingletonUserInfo.getInstance().getUserDetails().country ,
                                            SingletonUserInfo.getInstance().getUserDetails().mobile ,
                                            SingletonUserInfo.getInstance().getUserDetails().gender==null?"N.A":SingletonUserInfo.getInstance().getUserDetails().gender);

                            Utils.showSimpleToast(context, response.body().error.message);
                        } else {
                            // Any other response shape is tracked and shown with the generic error
                            // string.
                            JaldiLiveApplication.getEventTracking()
                                    .UpdateProfileFailure(SingletonUserInfo.getInstance().getUserDetails().id,context.getString(R.string.str_some_thing_went_wrong),
                                            SingletonUserInfo.getInstance().getUserDetails().country ,
                                            SingletonUserInfo.getInstance().getUserDetails().mobile ,
                                            SingletonUserInfo.getInstance().getUserDetails().gender==null?"N.A":SingletonUserInfo.getInstance().getUserDetails().gender);

                            Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                        }
                    }
                });
    }

    /**
     * Rebuilds listIntrest from scratch on each call. It returns true when the adapter is null,
     * when nothing is selected, or when five or more interests are selected. For example, three
     * selected returns false, and updateProfileApi then shows its minimum-interests toast.
     */
    public boolean validateIntrest() {
        listIntrest.clear();

        if (intrestAdapterAdapter != null) {
            for (int i = 0; i < intrestAdapterAdapter.data.size(); i++) {
                if (intrestAdapterAdapter.data.get(i).isIntrests) {
                    listIntrest.add(intrestAdapterAdapter.data.get(i).interest);
                }
            }

            // Zero selections skip the minimum check, so the minimum applies only once at least
            // one interest is chosen.
            if (listIntrest.size() != 0) {
                if (listIntrest.size() < 5) {
                    return false;
                }
            }
        }
        return true;
    }

}
