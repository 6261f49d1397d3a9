package com.landelio.jaldilive.viewmodel;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityImChatBinding;
import com.landelio.jaldilive.utils.CustomPBar;

import java.text.DecimalFormat;

/**
 * This holds the binding for the IM chat screen and swaps fragments into its frame container.
 */
public class ImChatViewModel extends ViewModel {

    public Context context;
    public ActivityImChatBinding activityBinding;
    public CustomPBar customPBar;
    public DecimalFormat df;

    public ImChatViewModel(final Context context, ActivityImChatBinding binding) {
        this.context = context;
        this.activityBinding = binding;
        customPBar = new CustomPBar(context, "");
    }

    /**
     * method to load fragments in the frame container of the IM chat screen
     * @param classObj Fragment object to be loaded
     * @param fragmentManager FragmentManager which is used in trasaction process
     */
    public void loadFragment(Fragment classObj, FragmentManager fragmentManager) {
        // This replaces the fragment in R.id.frameContainer with a fade and no pop animation.
        // Nothing goes on the back stack, so Back does not restore the previous fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
        transaction.replace(R.id.frameContainer, classObj);
        transaction.commit();
    }

}
