/*
 * Lets a ViewModelProvider hand out one WatchLiveStreamViewModel instance supplied from outside
 * instead of constructing a new one. create records that instance in mFactory under the requested
 * class. For any class assignable to WatchLiveStreamViewModel it then returns the mapped instance
 * cast to the requested type. Other classes go to NewInstanceFactory, which builds them with their
 * no-argument constructor.
 */
package com.landelio.jaldilive.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class SingletonDiscoverViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Keyed by requested class. Every call to create first maps that class to myViewModel,
     * whatever the class is.
     */
    private final Map<Class<? extends ViewModel>, ViewModel> mFactory = new HashMap<>();
    private WatchLiveStreamViewModel myViewModel;

    public SingletonDiscoverViewModelFactory(WatchLiveStreamViewModel getDiscoverViewModel) {
        super();
        myViewModel = getDiscoverViewModel;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
        // Because this put runs first, the containsKey check below finds the key, so the supplied
        // instance is what gets returned for WatchLiveStreamViewModel types.
        mFactory.put(modelClass, myViewModel);
        if (WatchLiveStreamViewModel.class.isAssignableFrom(modelClass)) {
            final T viewModel;
            if (mFactory.containsKey(modelClass)) {
                viewModel = (T) mFactory.get(modelClass);
            } else {
                try {
                    viewModel = modelClass
                            .getConstructor(Runnable.class)
                            .newInstance(new Runnable() {
                                @Override
                                public void run() {
                                    mFactory.remove(modelClass);
                                }
                            });
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }

                mFactory.put(modelClass, viewModel);
            }

            return viewModel;

        }

        // Classes not assignable to WatchLiveStreamViewModel are built fresh on each call by the
        // superclass.
        return super.create(modelClass);
    }
}
