/*
 * Fetches the KYC document types into the activity's ID-type spinner and uploads the user's KYC
 * images as one multipart form. requiredKycDocumentsApi fills docList behind a locally built
 * placeholder and binds it to binding.spnIdType. uploadKycDataApi later reads the spinner's
 * selected item for the document type, so the list call has to have succeeded first. Both calls
 * show customPBar before enqueueing and hide it in every callback branch. The upload also reports
 * initiate, success and failure events with the user's id, country, mobile and gender, using "N.A"
 * when gender is null.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityKycBinding;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.RequiredDocsModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.KycDocAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class KycViewModel extends ViewModel {
    public Context context;
    public ActivityKycBinding binding;
    public CustomPBar customPBar;

    /**
     * Backing list of the spinner adapter: index 0 is the placeholder and the rest are the
     * kycRequiredFields of the first response data entry.
     */
    public List<RequiredDocsModel.SuccessBean.DataBean.KycRequiredFieldsBean> docList;

    public KycViewModel(Context context, ActivityKycBinding binding) {
        this.context = context;
        this.binding = binding;
        docList = new ArrayList<>();
        // One progress dialog serves both calls and is tied to the context passed in, which the
        // view model keeps for its lifetime.
        customPBar = new CustomPBar(context, context.getString(R.string.str_loading));
    }

    /**
     * Requests the document types for the user and, on success, binds them with the placeholder to
     * the ID-type spinner.
     */
    public void requiredKycDocumentsApi() {
        customPBar.showProgressBar();
        String strQuery = "mutation requiredKycDocuments{ requiredKycDocuments{ status success{ code message data{countryCode country kycRequiredFields{country type name is_back_required is_address_extractable} } } error{code message} } }";
        MiscUtils.getWebService(context).requiredKycDocuments(new RequestHelper(strQuery, context).getApiRequestWithQuery()).enqueue(new RestCallBack<RequiredDocsModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                // On a transport or HTTP failure the raw error body becomes the toast text.
                customPBar.hideProgressBar();
                Toast.makeText(context, errorBody, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<RequiredDocsModel> stringApiResponse) {
                customPBar.hideProgressBar();
                // The response carries status plus a success or error block. This branch needs
                // status true and a non-null success block; other responses fall to the error or
                // generic branches.
                if (stringApiResponse.body().status && stringApiResponse.body().success != null) {

                    // Placeholder with type "SI" is built here and never comes from the server, so
                    // it is the one item of the spinner that the server did not send.
                    RequiredDocsModel.SuccessBean.DataBean.KycRequiredFieldsBean select = new RequiredDocsModel.SuccessBean.DataBean.KycRequiredFieldsBean();
                    select.isBackRequired=true;
                    select.country="IN";
                    select.isAddressExtractable=true;
                    select.name="Select ID";
                    select.type="SI";

                    // Inserted at index 0 so the spinner opens on the placeholder. Only
                    // data.get(0) of the response is read, so an empty data list throws at the
                    // next line.
                    docList.add(0,select);
                    docList.addAll(stringApiResponse.body().success.data.get(0).kycRequiredFields);
                    KycDocAdapter adapter = new KycDocAdapter(context, R.layout.support_simple_spinner_dropdown_item, docList);
                    binding.spnIdType.setAdapter(adapter);

                } else if (!stringApiResponse.body().status && stringApiResponse.body().error != null) {
                    Toast.makeText(context, stringApiResponse.body().error.message, Toast.LENGTH_SHORT).show();
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }


    /**
     * Builds a form with the parts request_data, attachments, frontImg, backImg when required, and
     * folder. backImgFile is only dereferenced when isBackFileRequired is true.
     */
    public void uploadKycDataApi(File frontImgFile, File backImgFile, File attachmentImgFile, boolean isBackFileRequired) {
        // The initiate event is sent before the form is built or the request is enqueued.
        JaldiLiveApplication.getEventTracking().KYCInitiate(
                SingletonUserInfo.getInstance().getUserDetails().id,
                SingletonUserInfo.getInstance().getUserDetails().country,
                SingletonUserInfo.getInstance().getUserDetails().mobile,
                SingletonUserInfo.getInstance().getUserDetails().gender != null ? SingletonUserInfo.getInstance().getUserDetails().gender : "N.A");

        MultipartBody requestBody;
        customPBar.showProgressBar();
        JsonObject userCredential = new JsonObject();
        // Assumes the spinner items are KycRequiredFieldsBean as bound by requiredKycDocumentsApi.
        // If the placeholder is still selected, its type "SI" is what gets sent.
        userCredential.addProperty("document_type", ((RequiredDocsModel.SuccessBean.DataBean.KycRequiredFieldsBean) binding.spnIdType.getSelectedItem()).type);

        String attachmentMediaType;
        String frontMediaType;
        String backMediaType;

        // The media type is chosen by substring: a lowercased path containing ".png" anywhere,
        // such as "/sdcard/ID.PNG", gives image/png. Any other path, such as one ending ".webp",
        // is labelled image/jpeg.
        if (attachmentImgFile.getAbsolutePath().toLowerCase().contains(".png")) {
            attachmentMediaType = "image/png";
        } else {
            attachmentMediaType = "image/jpeg";
        }

        if (frontImgFile.getAbsolutePath().toLowerCase().contains(".png")) {
            frontMediaType = "image/png";
        } else {
            frontMediaType = "image/jpeg";
        }


        // Both branches build the same form, and this one adds the backImg part with its own media
        // type.
        if (isBackFileRequired) {

            if (backImgFile.getAbsolutePath().toLowerCase().contains(".png")) {
                backMediaType = "image/png";
            } else {
                backMediaType = "image/jpeg";
            }
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // request_data holds the query text and userCredential, which carries only
            // document_type, serialized into one string field. The images travel as separate file
            // parts.
            builder.addFormDataPart("request_data", new RequestHelper("mutation uploadKyc($data: uploadKycParams, $attachments: attachmentsType){ uploadKyc(data: $data, attachments: $attachments){ status success{ code message data{id} } error{code message} } }", userCredential, context).getApiRequestData().toString());


            // The part's filename and the file that is read both use the absolute path with every
            // "/file:" removed. For example, "/data/file:/x.jpg" becomes "/data/x.jpg".
            builder.addFormDataPart(
                    "attachments",
                    attachmentImgFile.getAbsolutePath().replace("/file:", ""),
                    RequestBody.create(MediaType.parse(attachmentMediaType), new File(attachmentImgFile.getAbsolutePath().replace("/file:", ""))));


            builder.addFormDataPart(
                    "frontImg",
                    frontImgFile.getAbsolutePath().replace("/file:", ""),
                    RequestBody.create(MediaType.parse(frontMediaType), new File(frontImgFile.getAbsolutePath().replace("/file:", ""))));


            builder.addFormDataPart(
                    "backImg",
                    backImgFile.getAbsolutePath().replace("/file:", ""),
                    RequestBody.create(MediaType.parse(backMediaType), new File(backImgFile.getAbsolutePath().replace("/file:", ""))));

            builder.addFormDataPart("folder", "kyc");
            requestBody = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("request_data", new RequestHelper("mutation uploadKyc($data: uploadKycParams, $attachments: attachmentsType){ uploadKyc(data: $data, attachments: $attachments){ status success{ code message data{id} } error{code message} } }", userCredential, context).getApiRequestData().toString());


            builder.addFormDataPart(
                    "attachments",
                    attachmentImgFile.getAbsolutePath().replace("/file:", ""),
                    RequestBody.create(MediaType.parse(attachmentMediaType), new File(attachmentImgFile.getAbsolutePath().replace("/file:", ""))));


            builder.addFormDataPart(
                    "frontImg",
                    frontImgFile.getAbsolutePath().replace("/file:", ""),
                    RequestBody.create(MediaType.parse(frontMediaType), new File(frontImgFile.getAbsolutePath().replace("/file:", ""))));

            builder.addFormDataPart("folder", "kyc");
            requestBody = builder.build();

        }
        // The upload response is checked the same way as the list response, and each outcome also
        // sends a tracking event.
        MiscUtils.getWebService(context).uploadKycData(requestBody).enqueue(new RestCallBack<CommonDataModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                customPBar.hideProgressBar();
                // A transport failure is logged with the raw error body as the failure reason, and
                // the screen stays open.
                JaldiLiveApplication.getEventTracking().KYCFailure(
                        SingletonUserInfo.getInstance().getUserDetails().id,
                        errorBody,
                        SingletonUserInfo.getInstance().getUserDetails().country,
                        SingletonUserInfo.getInstance().getUserDetails().mobile,
                        SingletonUserInfo.getInstance().getUserDetails().gender != null ? SingletonUserInfo.getInstance().getUserDetails().gender : "N.A");

                Toast.makeText(context, errorBody, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> stringApiResponse) {
                customPBar.hideProgressBar();

                if (stringApiResponse.body().status && stringApiResponse.body().success != null) {
                    JaldiLiveApplication.getEventTracking().KYCSuccess(
                            SingletonUserInfo.getInstance().getUserDetails().id,
                            SingletonUserInfo.getInstance().getUserDetails().country,
                            SingletonUserInfo.getInstance().getUserDetails().mobile,
                            SingletonUserInfo.getInstance().getUserDetails().gender != null ? SingletonUserInfo.getInstance().getUserDetails().gender : "N.A");
                    // On success the activity closes after the toast. The cast requires the
                    // context to be an Activity, or it throws ClassCastException.
                    Toast.makeText(context, stringApiResponse.body().success.message, Toast.LENGTH_SHORT).show();
                    ((Activity) context).finish();

                } else if (!stringApiResponse.body().status && stringApiResponse.body().error != null) {
                    JaldiLiveApplication.getEventTracking().KYCFailure(
                            SingletonUserInfo.getInstance().getUserDetails().id,
                            stringApiResponse.body().error.message,
                            SingletonUserInfo.getInstance().getUserDetails().country,
                            SingletonUserInfo.getInstance().getUserDetails().mobile,
                            SingletonUserInfo.getInstance().getUserDetails().gender != null ? SingletonUserInfo.getInstance().getUserDetails().gender : "N.A");
                    // A server-reported error also closes the activity, while the generic branch
                    // below shows a toast and leaves it open.
                    Toast.makeText(context, stringApiResponse.body().error.message, Toast.LENGTH_SHORT).show();
                    ((Activity) context).finish();

                } else {
                    JaldiLiveApplication.getEventTracking().KYCFailure(
                            SingletonUserInfo.getInstance().getUserDetails().id,
                            context.getString(R.string.str_some_thing_went_wrong),
                            SingletonUserInfo.getInstance().getUserDetails().country,
                            SingletonUserInfo.getInstance().getUserDetails().mobile,
                            SingletonUserInfo.getInstance().getUserDetails().gender != null ? SingletonUserInfo.getInstance().getUserDetails().gender : "N.A");
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });


    }
}
