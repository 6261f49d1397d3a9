/*
 * Shows the discover feed and the controls that filter it, handing all loading to a
 * DiscoverViewModel that init builds once the view exists. The category tabs, the country
 * checkbox, pull-to-refresh and every resume either pick a category or reset paging (currentPg to
 * 0, userArrayList cleared) and call getDiscoverData again. When no country filter is saved, a
 * permission check leads to a GPS fix, which is reverse-geocoded. The resulting coordinates go
 * into AppConstants.LAT and LONG, and a country lookup is sent to the view model. The order of
 * calls matters: onAttach stores the context and onCreateView the binding before onViewCreated
 * calls init, and onResume depends on the view model that init created.
 */
package com.landelio.jaldilive.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentDiscoverBinding;
import com.landelio.jaldilive.interfaces.UtilsCallback;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.UserLocation;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.FilterCountrySearchActivity;
import com.landelio.jaldilive.viewmodel.DiscoverViewModel;
import com.landelio.jaldilive.viewmodel.SingletonDiscoverViewModelFactory;
import com.landelio.jaldilive.viewmodel.WatchLiveStreamViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DiscoverFragment extends Fragment implements LifecycleOwner, UtilsCallback {
    /**
     * Set in onCreateView; init, the listeners and the lifecycle methods all read it, so none of
     * them may run before the view is inflated.
     */
    private FragmentDiscoverBinding fragmentDiscoverBinding;
    /**
     * Host context stored in onAttach and passed to the view model so it can reach resources and
     * services.
     */
    private Context mContext;
    /**
     * Created in init, so it is null until onViewCreated has run; onResume and onDestroyView both
     * dereference it.
     */
    public DiscoverViewModel discoverViewModel ;
    /**
     * Single tracker reused by every setUserLocation call; its removeEvent is called once a
     * country filter exists.
     */
    public UserLocation gpsTracker = new UserLocation() ;
    /**
     * Request code for the plain location check; checkPermission matches it as the literal 100.
     */
    public static final int PERMISSION_LOCATION_ID = 100 ;
    /**
     * Request code for the nearby search; checkPermission matches it as the literal 102.
     */
    public static final int PERMISSION_NEARBY_ID = 102 ;
    /**
     * Written only in the nearby branch of checkPermission: false when the rationale should be
     * shown for both permissions, true otherwise.
     */
    public boolean permissionNeverAskStorage = false ;


    public Observer<ArrayList<DiscoverFeedModel.SuccessBean.DataBean>> userListUpdateObserver = new Observer<ArrayList<DiscoverFeedModel.SuccessBean.DataBean>>()
    {
        @Override
        public void onChanged(ArrayList<DiscoverFeedModel.SuccessBean.DataBean> usersArrayList) {
        }
    };


    /**
     * Sets up the view model, swipe refresh and listeners
     */
    private void init() {
        // Any exception while logging the screen event, for example a null user-details object, is
        // swallowed so that setup still goes on.
        try {
            JaldiLiveApplication.getEventTracking().UiClicked(SingletonUserInfo.getInstance().getUserDetails().id,"Discover", SingletonUserInfo.getInstance().getUserDetails().country,SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);
        }catch (Exception e){ }
        // The location check runs only when the saved country filter is empty; with one or more
        // countries selected, GPS is skipped here.
        if ( SingletonUserInfo.getInstance().getCountryfilter().size() <= 0 )
        {
            checkPermission(PERMISSION_LOCATION_ID); // check permission for location
        }
        // Built through the singleton factory around the shared WatchLiveStreamViewModel instance,
        // and built again each time init runs.
        discoverViewModel = new SingletonDiscoverViewModelFactory(WatchLiveStreamViewModel.getInstance()).create(DiscoverViewModel.class);
        // Hands the view model the context, the binding and this fragment as its UtilsCallback,
        // which gives the view model a route back to onTaskCompleted.
        discoverViewModel.DiscoverViewModel(mContext, fragmentDiscoverBinding, this);
        discoverViewModel.getBanners();

        // used for swipe refresh binding
        fragmentDiscoverBinding.swipeRefresh.setRefreshing(false);
        fragmentDiscoverBinding.swipeRefresh.setEnabled(true);
        fragmentDiscoverBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset and the list cleared before fetching, so page 0 results
                // replace the old items rather than being appended to them; the location is
                // refreshed as well.
                discoverViewModel.currentPg = 0 ;
                discoverViewModel.userArrayList.clear();
                discoverViewModel.getDiscoverData();
                setUserLocation(getContext()) ;
            }
        });

        fragmentDiscoverBinding.tvChange.setClickable(false);
        // Syncs the global country flag with the checkbox's starting state; the change listener is
        // attached later and is not fired for this initial value.
        AppConstants.COUNTRYFILTER = fragmentDiscoverBinding.chkCountry.isChecked();
        // Starts the change row dimmed at 0.3 alpha; the checkbox listener switches it between 0.3
        // and 1.0.
        fragmentDiscoverBinding.lnrChange.setAlpha(0.3f);
        setListener();
    }

    /**
     * Static method used for create new instance of Discover Fragment
     */
    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    /**
     * Method to set listener
     */
    private void setListener() {

        //for set click listener NearBy
        fragmentDiscoverBinding.tvNearBy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Shows progress and hides the no-streamer text first; if permission is already
                // granted, checkPermission goes straight to getNearByLocation.
                fragmentDiscoverBinding.progress.setVisibility(View.VISIBLE);
                fragmentDiscoverBinding.tvNostreamer.setVisibility(View.GONE);
                checkPermission(PERMISSION_NEARBY_ID);
            }
        });

        /**
         * @for set click listener on vip user
         */
        fragmentDiscoverBinding.tvVip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(Utils.isNetworkAvailable(getContext()))
                {
                    // Each tab passes a user-type value with the key "usertype": vip here, gold
                    // and regular in the next two tabs.
                    discoverViewModel.selectCategory("vip","usertype");
                }
                else
                {
                    Utils.showNoInternetDialog(getContext(), getContext().getString(R.string.str_no_Internet));
                }
            }
        });

        /**
         * @for set click listener on gold user
         */
        fragmentDiscoverBinding.tvGold.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(Utils.isNetworkAvailable(getContext()))
                {
                    discoverViewModel.selectCategory("gold","usertype");
                }
                else
                {
                    Utils.showNoInternetDialog(getContext(), getContext().getString(R.string.str_no_Internet));
                }
            }
        });

        /**
         * @for set click listener on popular user
         */
        fragmentDiscoverBinding.tvPopular.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(Utils.isNetworkAvailable(getContext()))
                {
                    discoverViewModel.selectCategory("regular","usertype");
                }
                else
                {
                    Utils.showNoInternetDialog(getContext(), getContext().getString(R.string.str_no_Internet));
                }
            }
        });


        /**
         * @for set click listener of change button
         */
        fragmentDiscoverBinding.tvChange.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The country search screen opens only while the checkbox has set COUNTRYFILTER to
                // true; otherwise the tap does nothing.
                if(AppConstants.COUNTRYFILTER)
                {
                    startActivity(new Intent(getActivity(), FilterCountrySearchActivity.class));
                }

            }
        });


        /**
         * @for set click listener on all button
         */
        fragmentDiscoverBinding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utils.isNetworkAvailable(getContext()))
                {
                    // The All tab restores location data first and then selects with an empty
                    // value and key.
                    discoverViewModel.setLocationData();
                    discoverViewModel.selectCategory("","");
                }
                else
                {
                    Utils.showNoInternetDialog(getContext(), getContext().getString(R.string.str_no_Internet));
                }
            }
        });

        /**
         * @for dynamic Listener for checking box
         */
        fragmentDiscoverBinding.chkCountry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Every toggle updates the global flag and the row alpha, then reloads from page 0
                // with a cleared list so the new filter applies from the start.
                if(!isChecked)
                {
                    AppConstants.COUNTRYFILTER = false;
                    fragmentDiscoverBinding.lnrChange.setAlpha(0.3f);
                } else
                    {
                    AppConstants.COUNTRYFILTER = true;
                    fragmentDiscoverBinding.lnrChange.setAlpha(1.0f);
                    }
                discoverViewModel.currentPg = 0 ;
                discoverViewModel.userArrayList.clear();
                discoverViewModel.getDiscoverData();

            }
        }) ;
    }

    /**
     * Checks the location permissions for the given request code and requests them when missing
     *
     */
    public void checkPermission(int locationCode)
    {
        // Matches the literals 100 and 102, which equal PERMISSION_LOCATION_ID and
        // PERMISSION_NEARBY_ID; any other code does nothing.
        switch ( locationCode )
        {
        case 100 :
            // Any exception in this branch, such as a null context after detach, is discarded, so
            // no request is made and nothing is reported.
            try {
                // Coarse and fine must both be granted to skip the request; if only one is
                // granted, both are asked for again.
                if  ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED))
              {

                  // If user select location on then update user location
                  setUserLocation(getContext());
              }
                else
                  {
                      if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
                {
                    // The request goes through the host activity, so the result arrives in the
                    // activity's onRequestPermissionsResult with code 100, not in this fragment.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_LOCATION_ID);
                }
                else
                    {
                        ActivityCompat.requestPermissions(getActivity(),
                            new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,  Manifest.permission.ACCESS_FINE_LOCATION }, PERMISSION_LOCATION_ID);
                    }
            } } catch (Exception e) { }
            break;

        case 102 :
            try {
               // With both permissions granted, the nearby search starts at once; otherwise the
               // request below is sent with code 102.
               if ( (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED))
                {
                    // If user select location on then update user location
                    discoverViewModel.getNearByLocation();

                }
                else
                     {
                    // shouldShowRequestPermissionRationale is false on a first request or after a
                    // permanent denial, so those cases set the flag to true; an earlier plain
                    // denial sets it to false.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
                    {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION,   Manifest.permission.ACCESS_FINE_LOCATION }, PERMISSION_NEARBY_ID);
                            permissionNeverAskStorage = false ;
                    }
                    else
                    {
                            ActivityCompat.requestPermissions(getActivity(),  new String[] { Manifest.permission.ACCESS_COARSE_LOCATION,  Manifest.permission.ACCESS_FINE_LOCATION }, PERMISSION_NEARBY_ID);
                            permissionNeverAskStorage = true ;
                    }
                }
            }catch (Exception e) { }
           break;

        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for init, the view model and the location callbacks.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentDiscoverBinding = FragmentDiscoverBinding.inflate(inflater, container, false);
        return fragmentDiscoverBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the view model or its adapter is null, the thrown exception is ignored; otherwise
        // both count-down timers are cancelled so they stop when the view goes away.
        try {
            /* cancel the adapter's count downs */
            if (discoverViewModel.discoverListAdapter.cd1!= null) {
                discoverViewModel.discoverListAdapter.cd1.cancel();

            }
            if (discoverViewModel.discoverListAdapter.cd2 != null) {
                discoverViewModel.discoverListAdapter.cd2.cancel();
            }
        } catch (Exception e)
        {

        }
    }


    /**
     * @for stop banner scroll when pause
     */
    @Override
    public void onPause() {
        // Stops banner auto-scroll before the superclass pause; onResume starts it again.
        fragmentDiscoverBinding.viewpager.pauseAutoScroll();
        super.onPause();
    }

    /**
     * @for resume banner scroll when user again come back on page
     */
    @Override
    public void onResume() {
        fragmentDiscoverBinding.viewpager.resumeAutoScroll();
        // Runs on every resume, including returns from the country search screen or the location
        // settings. If setLocationData returns false, permission is checked again, and the feed is
        // then reloaded from page 0.
        if(Utils.isNetworkAvailable(getContext()))
        {
            if( !discoverViewModel.setLocationData() )
            {
                checkPermission(PERMISSION_LOCATION_ID);
            }

            discoverViewModel.currentPg = 0;
            discoverViewModel.userArrayList.clear();
            discoverViewModel.getDiscoverData();
        }
        else
        {
            Utils.showNoInternetDialog(getContext(), getContext().getString(R.string.str_no_Internet));
            }

        super.onResume();
    }

    /**
     * @for oncomplete of method
     */
    @Override
    public void onTaskCompleted() {
        // Re-runs the whole onResume body: banner scroll, location check, and a reload of the feed
        // from page 0 with a cleared list.
        onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run here rather than in onCreate because it needs the binding that
        // onCreateView created.
        init();
    }

    /**
     * @for Request the user location and look up the country details from it
     */
    public void setUserLocation(final Context mContext)
    {
        try
        {
            // Registers a listener that handles each fix in turn: it reverse-geocodes the point,
            // stores LAT and LONG as strings, and then either asks for country details or stops
            // updates.
            gpsTracker.getLocation(mContext, new LocationListener()
            {
                @Override
                public void onLocationChanged(Location location)
                {
                    try
                    {
                        // Looks up at most one address. If this throws IOException, the catch
                        // below runs before LAT and LONG are set, so they keep their old values.
                        List<Address> geocode = new Geocoder(mContext, Locale.getDefault()).getFromLocation(location.getLatitude(),location.getLongitude(), 1 );
                        AppConstants.LAT = String.valueOf(location.getLatitude());
                        AppConstants.LONG = String.valueOf(location.getLongitude());
                        // With no country filter, the first address's country code is sent with
                        // the flag false. A null result sends "91" instead. An empty list sets LAT
                        // and LONG, then get(0) throws IndexOutOfBoundsException, which is caught,
                        // so no country lookup happens.
                        if ( SingletonUserInfo.getInstance().getCountryfilter().size() <= 0 )
                        {
                            discoverViewModel.getCountryDetail(geocode != null ? geocode.get(0).getCountryCode() : "91", false);
                          }
                          else
                        {
                            // Once a country filter exists, further fixes are of no use here, so
                            // location updates are removed.
                            gpsTracker.removeEvent() ;
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {}

                @Override
                public void onProviderEnabled(String provider) { }

                @Override
                public void onProviderDisabled(String provider) {
                    // Opens the system location settings only while no country filter is saved;
                    // with a filter, the disabled provider is ignored.
                    if ( SingletonUserInfo.getInstance().getCountryfilter().size() <= 0 )
                    {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                     }
                }
            });
        }
        catch (Exception e)
        {
            // Any exception from starting location updates is only printed; no fix arrives and the
            // country lookup does not run.
            e.printStackTrace();
        }
    }
    
}
