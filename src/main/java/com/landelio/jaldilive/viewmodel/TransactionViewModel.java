/*
 * Runs the cash transaction history screen. It pages transactions into a RecyclerView through a
 * GraphQL query, shows the cash balance with a cashout or KYC button built from the stored user
 * details, and opens a settings popup. The constructor reads the cashout feature flag, starts the
 * first fetch and attaches a scroll listener. That listener calls whatever load-more callback the
 * adapter holds, and getTransaction clears the callback and re-arms it around each request.
 * listData is shared with the adapter and ends with a null entry after each successful page, while
 * getUserApi stores fresh user details and then calls loadUserData, which reads the flag set in
 * the constructor.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityTransactionHistoryBinding;
import com.landelio.jaldilive.model.TransactionDataModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.TransactionHeaderAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class TransactionViewModel extends ViewModel {
    public Context context;
    public ActivityTransactionHistoryBinding binding;
    public CustomPBar customPBar;

    public TransactionHeaderAdapter transactionHeaderAdapter;
    /**
     * Shared by reference with the adapter, so edits here must be followed by a notify call. After
     * every successful page its last element is null, and that null is removed before the next
     * page is appended.
     */
    public List<TransactionDataModel.SuccessBean.DataBean.TransactionsDataBean> listData;
    /**
     * Formats the cash balance with exactly two decimals, so 7.5 becomes "7.50".
     */
    public DecimalFormat df;

    /**
     * Next page to request. It starts at 1 and rises only after a successful page, so a failed
     * request retries the same page on the next trigger.
     */
    public int currentPage = 1;
    /**
     * With a threshold of 1, loading starts once the last visible position is within one item of
     * the end. After one page of 20 rows plus the null entry, 21 items and last visible position
     * 20 give 21 <= 21, so a load is triggered.
     */
    private int totalItemCount, lastVisibleItem, visibleThreshold = 1;
    public double totalAmt=0;
    /**
     * Cashout feature flag. When it is true, loadUserData shows the cashout button without
     * checking KYC; it stays false if the flag JSON cannot be read.
     */
    public boolean status = false;
    public String cashoutUrl = "";

    /**
     * Callback held by the adapter and invoked by the scroll listener. getTransaction sets it to
     * null while a request is pending.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    public TransactionViewModel(Context context, ActivityTransactionHistoryBinding binding) {
        this.context = context;
        this.binding=binding;
        customPBar = new CustomPBar(context,"");
        listData = new ArrayList<>();
        df = new DecimalFormat("0.00");


        binding.rvTransHistory.setLayoutManager(new LinearLayoutManager(context));
        transactionHeaderAdapter= new TransactionHeaderAdapter(context,listData);
        binding.rvTransHistory.setAdapter(transactionHeaderAdapter);

        // Reads the "cashout" object of the first feature flag entry. On a JSONException, any
        // value not yet read keeps its default (false, empty string).
        try{
            status= AppConstants.featureFlag.
                    getJSONObject(0).getJSONObject("cashout").
                    getBoolean("status");
            cashoutUrl = AppConstants.featureFlag.
                    getJSONObject(0).getJSONObject("cashout").
                    getString("url");
        }catch (JSONException e){
            e.printStackTrace();
        }

        // The first page is requested before the scroll listener exists. The adapter gets no
        // load-more callback until this request completes, so early scrolling cannot start a
        // second fetch.
        getTransaction();


        final LinearLayoutManager layoutManager = (LinearLayoutManager)binding.rvTransHistory.getLayoutManager();

        binding.rvTransHistory. addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Runs on every scroll event, not only at the bottom. Duplicate loads are blocked
                // only because the callback is null while a request is pending.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    OnLoadMoreListener onLoadMoreListener = transactionHeaderAdapter.onLoadMoreListener;
                    if (onLoadMoreListener!=null)
                        onLoadMoreListener.onLoadMore();
                }

            }
        });

    }


    public void getTransaction() {
        // The listener is cleared while a request is in flight so further scrolling cannot fetch
        // the same page twice. Each successful page and each failure re-arms it; after an error
        // response no more pages load.
        removeLoadMoreListener();
        // The blocking progress bar appears only for the first page; later pages rely on the
        // trailing list entry instead.
        if (currentPage == 1)
            customPBar.showProgressBar();

        String gql = "query getTransactions($data: transactionsParams) { getTransactions(data: $data) { status success{ code message data{ userData{id cash} transactionsData{monthYear transactions{id userId openingBalance amount type createdAt action wallet closingBalance coinsEarned}}} } error{ code message } } }";
        JsonObject variableData = new JsonObject();
        // Asks for 20 records per page from the cash wallet of the user currently held in
        // SingletonUserInfo.
        variableData.addProperty("page", currentPage);
        variableData.addProperty("records",20);
        variableData.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        variableData.addProperty("wallet", "cash");

        RequestHelper apiReqHelper = new RequestHelper(gql, variableData, context);
        Call<TransactionDataModel> call = MiscUtils.getWebService(context).getTransactions(apiReqHelper.getApiRequestData());
        call.enqueue(new RestCallBack<TransactionDataModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                customPBar.hideProgressBar();
                loadMoreListener();
            }

            @Override
            public void onResponseSuccess(Response<TransactionDataModel> response) {
                customPBar.hideProgressBar();
                try {
                    if (response.body().status && response.body().success != null) {
                        binding.layNoData.getRoot().setVisibility(View.GONE);
                        binding.rvTransHistory.setVisibility(View.VISIBLE);
                        if (currentPage > 1) {
                            // drop the trailing loading placeholder before appending the next page
                            if (listData.size() > 0)
                                listData.remove(listData.size() - 1);
                            // After the removal, listData.size() equals the index the removed
                            // entry occupied, so the adapter is told about the right position.
                            transactionHeaderAdapter.notifyItemRemoved(listData.size());
                        }

                        // Only the first element of the response data is read, and its
                        // transactionsData entries are appended after the rows already shown.
                        listData.addAll(response.body().success.data.get(0).transactionsData);
                        currentPage++;
                        // The null is added after every successful page, even an empty one, so the
                        // list always ends with this entry between loads.
                        listData.add(null);
                        if (transactionHeaderAdapter != null)
                            transactionHeaderAdapter.notifyDataSetChanged();

                        // Re-arming here lets the next scroll to the end fetch the page that
                        // currentPage now points to.
                        loadMoreListener();

                    } else if (response.body().status == false && response.body().error != null) {
                        // An error response on a later page keeps the rows already loaded and only
                        // drops the trailing null. On the first page it swaps the list for the
                        // no-data layout. The callback is not re-armed in either case, so paging
                        // stops.
                        if (currentPage > 1) {
                            listData.remove(listData.size() - 1);
                            binding.layNoData.getRoot().setVisibility(View.GONE);
                            binding.rvTransHistory.setVisibility(View.VISIBLE);
                            transactionHeaderAdapter.notifyItemRemoved(listData.size());
                        } else {
                            binding.rvTransHistory.setVisibility(View.GONE);
                            binding.layNoData.getRoot().setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A response with neither usable success nor error data shows a generic
                        // toast and leaves the callback cleared.
                        binding.layNoData.getRoot().setVisibility(View.GONE);
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }

                } catch (Exception e) {
                    // Any exception thrown while handling the body, for example a null body, is
                    // only logged. The load-more callback stays cleared, so no further pages are
                    // requested.
                    e.printStackTrace();
                }
            }


        });
    }


    /**
     * Installs a fresh callback that fetches whatever page currentPage holds at the moment it
     * fires.
     */
    public void loadMoreListener(){
        transactionHeaderAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getTransaction();
            }
        });

    }

    public void removeLoadMoreListener(){
        if (transactionHeaderAdapter != null) {
            transactionHeaderAdapter.setOnLoadMoreListener(null);
        }

    }



    /**
     * Builds the settings popup anchored to the settings icon, inflates transaction_menu into it
     * and shows it.
     */
    public void showMenuPopup() {

        PopupMenu popupMenu = new PopupMenu(context, binding.imgSettings);
        try {
            // force the popup to show menu icons via the internal helper
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.transaction_menu, popupMenu.getMenu());
        //registering popup with OnMenuItemClickListener
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                return true;
            }
        });

        popupMenu.show();
    }


    /**
     * Fetches the full profile of the signed-in user. On success it replaces the stored details
     * with the first data element and redraws the balance section through loadUserData.
     */
    public void getUserApi() {


        String gql = "query getUser{ getUser { status success{ code message data{kycStatus goldMemberTill id aboutMe username coins cash image isMembersVip isMemberGold goldMemberTill followers followed age email gender birthday city state country countryCode mobile religion interests profilePercentage emailConsent callConsent smsConsent agencyCode cashoutAllowed coinsEarned coinsSpent isProfileComplete liveStreamId userLevel{level backColor textColor} } } }}";


        RequestHelper apiReqHelper = new RequestHelper(gql, context);

        Call<UpdateUserModel> call = MiscUtils.getWebService(context).getUser(apiReqHelper.getApiRequestWithQuery());

        call.enqueue(new RestCallBack<UpdateUserModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                // A transport or HTTP failure shows the callback's message as a short toast;
                // nothing is stored.
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {
                if (response.body().status && response.body().success != null) {

                    SingletonUserInfo.getInstance().setUserDetails(response.body().success.data.get(0));
                    loadUserData();


                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }

            }

        });
    }


    /**
     * Fills the balance and cashout area from the user details stored in SingletonUserInfo. It
     * uses the status flag first, then kycStatus, and finally lets cashoutAllowed override the
     * button text.
     */
    public void  loadUserData()
    {
        UserInfoModel userInfoModel = SingletonUserInfo.getInstance().getUserDetails();
        // A cash value of 42.5 is displayed as "$42.50".
        binding.tvTotalAmt.setText("$".concat(df.format(userInfoModel.cash)));
        totalAmt=userInfoModel.cash;

        // When the feature flag is on, the button always reads as cashout and the KYC line is
        // blanked, whatever the KYC status is.
        if(status){

            binding.btnCashout.setVisibility(View.VISIBLE);
            binding.btnCashout.setText(context.getString(R.string.str_cashout));
            binding.tvKyc.setText("");

        }else {

            // kycStatus is compared without regard to case, and a null status would throw here.
            if (userInfoModel.kycStatus.equalsIgnoreCase("completed")) {

                // The comparison is strict, so a balance equal to cashoutMinAmt still shows the
                // button. INVISIBLE keeps the button's layout space.
                if(totalAmt<AppConstants.cashoutMinAmt){

                    binding.btnCashout.setVisibility(View.INVISIBLE);
                }
                else{
                    binding.btnCashout.setAlpha(1);
                    binding.btnCashout.setVisibility(View.VISIBLE);
                }

                binding.btnCashout.setText(context.getString(R.string.str_cashout));
                binding.tvKyc.setText("Kyc verified");
                binding.tvKyc.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));

            } else if (userInfoModel.kycStatus.equalsIgnoreCase("incomplete")) {

                binding.btnCashout.setText(context.getString(R.string.str_complete_kyc));
                binding.btnCashout.setVisibility(View.VISIBLE);
                binding.tvKyc.setText("Complete your kyc");
                binding.tvKyc.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));

            } else if (userInfoModel.kycStatus.equalsIgnoreCase("rejected")) {

                binding.btnCashout.setText(context.getString(R.string.str_complete_kyc));
                binding.btnCashout.setVisibility(View.VISIBLE);
                binding.tvKyc.setText("Kyc Failed. Please try again");
                binding.tvKyc.setTextColor(ContextCompat.getColor(context, R.color.colorRed));

            } else {
                binding.btnCashout.setVisibility(View.INVISIBLE);
                binding.tvKyc.setText("Kyc verification pending");
                binding.tvKyc.setTextColor(ContextCompat.getColor(context,R.color.colorDarkYellow));
            }
        }

        // Applied after every branch above. When cashout is not allowed, the button text becomes
        // the transfer label and the KYC line is hidden, but the button's visibility is left as
        // the branches set it.
        if(!SingletonUserInfo.getInstance().getUserDetails().cashoutAllowed){
            binding.btnCashout.setText(context.getString(R.string.str_via_transfer));
            binding.tvKyc.setVisibility(View.GONE);
        }
        else{
            binding.tvKyc.setVisibility(View.VISIBLE);

        }

    }


}
