package com.landelio.jaldilive.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

/**
 * Holds the tab index of a followers/following page and the title text derived from it: index 0
 * is the followers page, any other the following page.
 */
public class ProfileFollowFragViewModel extends ViewModel {
    private final MutableLiveData<Integer> index = new MutableLiveData<>();
    private final LiveData<String> text = Transformations.map(index, i -> i == 0 ? "Followers" : "Following");

    public void setIndex(int index) {
        this.index.setValue(index);
    }

    public LiveData<String> getText() {
        return text;
    }
}
