/*
 * Loads images into ImageViews through Picasso or Glide, with size limits, placeholders, optional
 * blur and optional ProgressBar or callback signalling. It also has small view helpers for tinting
 * compound drawables, pulse animations and full-screen backgrounds. Every method is static; the
 * only shared state is RADIUS and SAMPLING, which the default blur loads read each time they build
 * a BlurTransformation. Many URL loaders run a two-step chain: a first Picasso request limited to
 * cached data, then, only from its onError, a second request to the same URL that bypasses the
 * caches. Each load is asynchronous, so a method returns before the image arrives, and a
 * ProgressBar or callback is the only sign of completion.
 */
package com.landelio.jaldilive.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.interfaces.UtilsCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import java.io.File;

public class ImageUtils {

    /**
     * Blur radius passed to BlurTransformation by loadBlurImage, loadBlurImage2,
     * loadImageBlurProgess and both blurred video loaders; the two VIP loaders pass 250 and 90
     * instead. It is a mutable public static, so assigning it changes every later blurred request,
     * but not requests already built, because the value is copied into each transformation.
     */
    public static int RADIUS = 10;
    /**
     * Sampling value passed to every BlurTransformation built here, the VIP loaders included; like
     * RADIUS it is read when each request is built.
     */
    public static int SAMPLING = 1;

    public ImageUtils() {

    }

    /**
     * Tints the four compound drawables (left, top, right, bottom); empty slots come back as null
     * and are skipped. SRC_IN keeps each drawable's alpha shape and paints it in the colour. color
     * is a colour resource id resolved through getResources().getColor(), not an ARGB value, so a
     * raw colour int fails the resource lookup.
     */
    public static void SetTextViewDrawableColor(Context context, TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Single blurred request with the profile placeholder and no callback. The image is scaled to
     * fit within 1280x960 keeping its aspect ratio, and onlyScaleDown leaves smaller images alone.
     * For example, 2560x1440 uses factor 0.5, the smaller of 1280/2560 and 960/1440, and becomes
     * 1280x720, while 800x600 stays as it is.
     */
    public static void loadBlurImage(ImageView imageView, String url) {

        // TextUtils.isEmpty rejects only null and ""; a whitespace-only url still goes on to
        // Picasso.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator with = Picasso.get().load(url);
        with.placeholder(R.drawable.deafult_profilepic);
        with.resize(1280, 960);
        with.onlyScaleDown();
        // Picasso applies custom transformations after the resize, so the blur works on the bitmap
        // that is already at most 1280x960.
        with.transform(new BlurTransformation(imageView.getContext(), RADIUS, SAMPLING));
        with.centerInside();

        // With a null callback, nothing is told when this load ends.
        with.into(imageView, null);

    }

    /**
     * Blurred load in two steps. The first request is marked OFFLINE. Only if it fails is a
     * second one built for the same URL with the NO_CACHE settings, and its outcome is ignored.
     */
    public static void loadBlurImage2(final ImageView imageView, final String url, final ProgressBar progressBar) {

        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.placeholder(android.R.color.transparent);
        requestCreator.transform(new BlurTransformation(imageView.getContext(), RADIUS, SAMPLING));
        // OFFLINE restricts this attempt to Picasso's disk cache; with no cached copy it fails,
        // and onError moves on to the network.
        requestCreator.networkPolicy(NetworkPolicy.OFFLINE);

        requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception exc) {
                // The bar is hidden as soon as the cache attempt fails, so it is no longer shown
                // while the network retry below runs.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                RequestCreator requestCreatorExp = Picasso.get().load(url);
                requestCreatorExp.placeholder(android.R.color.transparent);
                // Unlike the first attempt, the retry fits the image within 1280x960, so a
                // network-loaded image can end up a different size from a cached one.
                requestCreatorExp.resize(1280, 960);
                requestCreatorExp.onlyScaleDown();
                requestCreatorExp.centerInside();
                // NetworkPolicy.NO_CACHE skips the disk-cache lookup and forces a network fetch.
                requestCreatorExp.networkPolicy(NetworkPolicy.NO_CACHE);
                requestCreatorExp.transform(new BlurTransformation(imageView.getContext(), RADIUS, SAMPLING));
                // MemoryPolicy.NO_CACHE skips the memory-cache lookup, and NO_STORE keeps the
                // decoded result out of the memory cache.
                requestCreatorExp.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                requestCreatorExp.into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
    }

    /**
     * Loads a drawable resource id rather than a URL, scaled down to fit within 1280x960 when
     * larger. There is no guard here, unlike the URL loaders, so imageView must be non-null.
     */
    public static void loadDrawableImage(ImageView imageView, int res) {
        Picasso loader = Picasso.get();
        RequestCreator with = loader.load(res);
        with.placeholder(android.R.color.transparent);
        with.resize(1280, 960);
        with.onlyScaleDown();
        with.centerInside();

        with.into(imageView, null);
    }

    /**
     * asGif() makes Glide decode the resource as an animated GIF; with an Activity context, Glide
     * ties the request to that Activity's lifecycle.
     */
    public static void loadDrawablesViaGlide(Context context, int resourseId, ImageView imageView) {
        Glide.with(context).asGif().load(resourseId).into(imageView);

    }

    /**
     * Plain network load with the default_jl placeholder, no size limit, the default cache order
     * and no callback.
     */
    public static void loadHomeImage(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator with = Picasso.get().load(url)
                .placeholder(R.drawable.default_jl);

        with.into(imageView, null);
    }

    /**
     * Two-step load. The first request is marked OFFLINE. Only when it fails is a second one
     * issued for the same URL with the NO_CACHE settings, and both outcomes of that retry are
     * ignored.
     */
    public static void loadImage(final ImageView imageView, final String url) {

        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.placeholder(R.drawable.ic_jl_logo);
        requestCreator.resize(1280, 960);
        // The cache-only attempt needs no success handling; any failure, including a cache miss,
        // reaches onError.
        requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
        requestCreator.onlyScaleDown();
        requestCreator.centerInside();

        requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception exc) {
                // The retry repeats the same placeholder and sizing, so both paths render alike;
                // only the cache policies differ.
                RequestCreator requestCreatorExp = Picasso.get().load(url);
                requestCreatorExp.placeholder(R.drawable.ic_jl_logo);
                requestCreatorExp.resize(1280, 960);
                requestCreatorExp.onlyScaleDown();
                requestCreatorExp.centerInside();
                requestCreatorExp.networkPolicy(NetworkPolicy.NO_CACHE);
                requestCreatorExp.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                requestCreatorExp.into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
    }

    /**
     * mediaType must be non-null, because contains() is called on it before any check. After
     * choosing the URL, the method follows the same cache-first, network-retry chain as loadImage,
     * with a transparent placeholder.
     */
    public static  void loadYouTubeVideoImage(ImageView imageProfilePic, String mediaType, String imageUrl, String videoID) {

        if (imageProfilePic == null) {
            return;
        }

        // Traced: mediaType "video" with imageUrl "" gets a thumbnail URL built by inserting
        // videoID into a fixed pattern; mediaType "internal" with "" keeps the empty string; any
        // mediaType with a non-empty imageUrl keeps it.
        if (!mediaType.contains("internal") && TextUtils.isEmpty(imageUrl)) {
            imageUrl = "https://i.ytimg.com/vi/" + videoID + "/hqdefault.jpg";
        }

        try {
            // If imageUrl is still empty here, Picasso's load() throws IllegalArgumentException
            // and the catch below takes it, so no request is made.
            RequestCreator requestCreator = Picasso.get().load(imageUrl);
            requestCreator.placeholder(android.R.color.transparent);
            requestCreator.resize(1280, 960);
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
            requestCreator.onlyScaleDown();
            requestCreator.centerInside();
            // Copy of the possibly reassigned imageUrl, because the anonymous Callback can capture
            // only effectively final locals.
            String finalImageUrl = imageUrl;

            requestCreator.into(imageProfilePic, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception exc) {
                    RequestCreator requestCreatorExp = Picasso.get().load(finalImageUrl);
                    requestCreatorExp.placeholder(android.R.color.transparent);
                    requestCreatorExp.resize(1280, 960);
                    requestCreatorExp.onlyScaleDown();
                    requestCreatorExp.centerInside();
                    requestCreatorExp.networkPolicy(NetworkPolicy.NO_CACHE);
                    requestCreatorExp.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    requestCreatorExp.into(imageProfilePic, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while the first request is set up land here. A failed load is
            // reported through onError() instead.
            e.printStackTrace();
        }
    }

    /**
     * Same URL choice and two-step chain as loadYouTubeVideoImage, plus an optional ProgressBar.
     * The bar is hidden when the cache attempt ends either way, or when setup throws, so the
     * network retry runs with the bar already gone.
     */
    public static  void loadYouTubeVideoImageCopy(ImageView imageProfilePic, String mediaType, String imageUrl, String videoID, ProgressBar progressBar) {

        if (imageProfilePic == null) {
            return;
        }

        if (!mediaType.contains("internal") && TextUtils.isEmpty(imageUrl)) {
            imageUrl = "https://i.ytimg.com/vi/" + videoID + "/hqdefault.jpg";
        }

        try {
            RequestCreator requestCreator = Picasso.get().load(imageUrl);
            requestCreator.placeholder(android.R.color.transparent);
            requestCreator.resize(1280, 960);
            requestCreator.onlyScaleDown();
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
            requestCreator.centerInside();
            String finalImageUrl = imageUrl;

            requestCreator.into(imageProfilePic, new Callback() {
                @Override
                public void onSuccess() {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception exc) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    RequestCreator requestCreatorExp = Picasso.get().load(finalImageUrl);
                    requestCreatorExp.placeholder(android.R.color.transparent);
                    requestCreatorExp.resize(1280, 960);
                    requestCreatorExp.onlyScaleDown();
                    requestCreatorExp.centerInside();
                    requestCreatorExp.networkPolicy(NetworkPolicy.NO_CACHE);
                    requestCreatorExp.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    requestCreatorExp.into(imageProfilePic, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
            });
        } catch (Exception e) {
            // Hides the bar when setup throws, as in the empty-URL case, so it doesn't stay
            // visible with no request running.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
    }

    /**
     * Blurred variant of loadYouTubeVideoImage. Both the cache attempt and the network retry apply
     * the RADIUS/SAMPLING blur after the 1280x960 fit, so either path gives the same look.
     */
    public static  void loadYouTubeVideoBlurImage(ImageView imageProfilePic, String mediaType, String imageUrl, String videoID) {

        if (imageProfilePic == null) {
            return;
        }

        if (!mediaType.contains("internal") && TextUtils.isEmpty(imageUrl)) {
            imageUrl = "https://i.ytimg.com/vi/" + videoID + "/hqdefault.jpg";
        }

        try {
            RequestCreator requestCreator = Picasso.get().load(imageUrl);
            requestCreator.placeholder(android.R.color.transparent);
            requestCreator.resize(1280, 960);
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
            requestCreator.onlyScaleDown();
            requestCreator.centerInside();
            requestCreator.transform(new BlurTransformation(imageProfilePic.getContext(), RADIUS, SAMPLING));
            String finalImageUrl = imageUrl;

            requestCreator.into(imageProfilePic, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception exc) {
                    RequestCreator requestCreatorExp = Picasso.get().load(finalImageUrl);
                    requestCreatorExp.placeholder(android.R.color.transparent);
                    requestCreatorExp.resize(1280, 960);
                    requestCreatorExp.onlyScaleDown();
                    requestCreatorExp.centerInside();
                    requestCreatorExp.networkPolicy(NetworkPolicy.NO_CACHE);
                    requestCreatorExp.transform(new BlurTransformation(imageProfilePic.getContext(), RADIUS, SAMPLING));
                    requestCreatorExp.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    requestCreatorExp.into(imageProfilePic, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blurred variant of loadYouTubeVideoImageCopy with the same ProgressBar handling; here the
     * catch prints the stack trace before hiding the bar, which ends in the same state.
     */
    public static  void loadYouTubeVideoBlurImageCopy(ImageView imageProfilePic, String mediaType, String imageUrl, String videoID, ProgressBar progressBar) {

        if (imageProfilePic == null) {
            return;
        }

        if (!mediaType.contains("internal") && TextUtils.isEmpty(imageUrl)) {
            imageUrl = "https://i.ytimg.com/vi/" + videoID + "/hqdefault.jpg";
        }

        try {
            RequestCreator requestCreator = Picasso.get().load(imageUrl);
            requestCreator.placeholder(android.R.color.transparent);
            requestCreator.resize(1280, 960);
            requestCreator.onlyScaleDown();
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
            requestCreator.centerInside();
            requestCreator.transform(new BlurTransformation(imageProfilePic.getContext(), RADIUS, SAMPLING));
            String finalImageUrl = imageUrl;

            requestCreator.into(imageProfilePic, new Callback() {
                @Override
                public void onSuccess() {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception exc) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    RequestCreator requestCreatorExp = Picasso.get().load(finalImageUrl);
                    requestCreatorExp.placeholder(android.R.color.transparent);
                    requestCreatorExp.resize(1280, 960);
                    requestCreatorExp.onlyScaleDown();
                    requestCreatorExp.centerInside();
                    requestCreatorExp.networkPolicy(NetworkPolicy.NO_CACHE);
                    requestCreatorExp.transform(new BlurTransformation(imageProfilePic.getContext(), RADIUS, SAMPLING));
                    requestCreatorExp.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    requestCreatorExp.into(imageProfilePic, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null imageView or a blank url is rejected; a null url is passed on. The bar is hidden after
     * the first attempt, before the retry.
     */
    public static void loadImage2(final ImageView imageView, final String url, final ProgressBar progressBar) {

        if (imageView == null || (url != null && url.trim().isEmpty())) {
            return;
        }
        // No resize is set, so the bitmap is decoded at full size, unlike loadImage.
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.placeholder(android.R.color.transparent);
        requestCreator.networkPolicy(NetworkPolicy.OFFLINE);

        requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception exc) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                RequestCreator requestCreatorExp = Picasso.get().load(url);
                requestCreatorExp.placeholder(android.R.color.transparent);
                requestCreatorExp.networkPolicy(NetworkPolicy.NO_CACHE);
                requestCreatorExp.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                requestCreatorExp.into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
    }

    /**
     * One attempt with Picasso's default order (memory cache, then disk, then network), fitted
     * within 1280x960. The bar is hidden on either outcome, and there is no retry.
     */
    public static void loadImageProgess(ImageView imageView, String url, ProgressBar progressBar) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.placeholder(android.R.color.transparent);
        requestCreator.resize(1280, 960);
        requestCreator.onlyScaleDown();
        requestCreator.centerInside();

        requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Unsized load with the profile placeholder and no callback; the four-argument overload adds
     * ProgressBar and completion handling.
     */
    public static void loadImageUrl(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator with = Picasso.get().load(url)
                .placeholder(R.drawable.deafult_profilepic);

        with.into(imageView, null);
    }

    /**
     * progressBar must be non-null. It is shown before the guard and hidden again on an early
     * return. utilsCallback fires only on success; a failure only hides the bar.
     */
    public static void loadImageUrl(ImageView imageView, String url, final ProgressBar progressBar, final UtilsCallback utilsCallback) {

        progressBar.setVisibility(View.VISIBLE);
        if (imageView == null || TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        RequestCreator requestCreator = Picasso.get().load(url).placeholder(R.drawable.deafult_profilepic);

        requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if(utilsCallback != null) {
                    utilsCallback.onTaskCompleted();
                }
            }

            @Override
            public void onError(Exception exc) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Loads imgUrl with a caller-chosen placeholder resource and calls onTaskCompleted() only on
     * success; a failure reports nothing, so the callback never fires in that case.
     */
    public static void loadLowResImage(ImageView imageView, String imgUrl, int placeholder, final UtilsCallback utilsCallback) {
        if (imageView == null) {
            return;
        }
        // The trim() check rejects whitespace-only URLs, which the TextUtils.isEmpty guards
        // elsewhere let through; for example, "  " returns here without touching the view.
        if (imgUrl == null || imgUrl.trim().isEmpty()) {
            return;
        }
        RequestCreator requestCreator = Picasso.get().load(imgUrl).placeholder(placeholder);
        requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if(utilsCallback != null) {
                    utilsCallback.onTaskCompleted();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * imgUrl is a filesystem path, not a URL, and is turned into a file Uri. It follows the same
     * empty and whitespace rules as loadLowResImage; the callback runs whether the load succeeds
     * or fails.
     */
    public static void loadStorageImage(ImageView imageView, String imgUrl, int placeholder, final UtilsCallback utilsCallback) {
        if (imageView == null) {
            return;
        }
        if (imgUrl == null || imgUrl.trim().isEmpty()) {
            return;
        }
        Picasso loader = Picasso.get();
        // Uri.fromFile gives a file-scheme Uri, so Picasso reads the local file instead of
        // treating the string as a network URL.
        File file = new File(imgUrl);
        Uri uri = Uri.fromFile(file);
        RequestCreator requestCreator = loader.load(uri);
        requestCreator.placeholder(placeholder);
        requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if(utilsCallback != null) {
                    utilsCallback.onTaskCompleted();
                }
            }

            @Override
            public void onError(Exception e) {
                // Firing the callback on failure too lets a caller continue whether or not the
                // file could be decoded.
                if(utilsCallback != null) {
                    utilsCallback.onTaskCompleted();
                }
            }
        });
    }

    /**
     * parent and progressBar must be non-null; both are used unchecked once the imageView and url
     * guard passes. parent stays hidden and the bar shown until the chain ends. After a cache hit,
     * or after the retry succeeds or fails, the bar is hidden and parent is shown again.
     */
    public static void loadImage(ImageView imageView, LinearLayout parent, final String url, final ProgressBar progressBar) {

        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        parent.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.placeholder(android.R.color.transparent);
        requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
        requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
                parent.setVisibility(View.VISIBLE);
            }

            // A cache miss leaves the bar visible and parent hidden while the retry runs.
            @Override
            public void onError(Exception exc) {
                RequestCreator requestCreatorExp = Picasso.get().load(url);
                requestCreatorExp.placeholder(android.R.color.transparent);
                // This retry sets no network policy, so it takes Picasso's default
                // disk-then-network path and bypasses only the memory cache, unlike the NO_CACHE
                // retries in the other loaders.
                requestCreatorExp.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                requestCreatorExp.into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                        parent.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Failure restores the same visible state as success, so parent reappears
                        // even when no image was loaded.
                        progressBar.setVisibility(View.GONE);
                        parent.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Blurred counterpart of loadImageProgess: one default-policy request, fitted within 1280x960
     * and then blurred with RADIUS/SAMPLING, hiding the optional bar on either outcome.
     */
    public static void loadImageBlurProgess(ImageView imageView, String url, ProgressBar progressBar) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.placeholder(android.R.color.transparent);
        requestCreator.resize(1280, 960);
        requestCreator.onlyScaleDown();
        requestCreator.centerInside();
        requestCreator.transform(new BlurTransformation(imageView.getContext(), RADIUS, SAMPLING));

        requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (progressBar == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                if (progressBar == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Plays a local file as an animated GIF through Glide, after turning path into a file Uri. A
     * null imageView or a null or empty path returns early, and any exception thrown while
     * building or starting the request is swallowed without logging.
     */
    public static void loadLocalImageViaGlide(Context context, String path, ImageView imageView) {

        if (imageView == null)
            return;

        if (path == null || TextUtils.isEmpty(path)) {
            return;
        }

        Uri uri = Uri.fromFile(new File(path));

        try {
            RequestBuilder<GifDrawable> requestBuilder = Glide
                    .with(context)
                    .asGif();
            requestBuilder.load(uri);
            requestBuilder.into(imageView);
        } catch (Exception exc) {

        }
    }

    /**
     * Unsized load with a white colour placeholder and no callback.
     */
    public static void loadNonProfileImage(ImageView imageView, String url) {

        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator with = Picasso.get().load(url)
                .placeholder(android.R.color.white);

        with.into(imageView, null);

    }

    /**
     * Profile-image load, fitted within 1280x960 with the profile placeholder and default cache
     * order. Both callback bodies are empty, so it behaves as if no callback were passed.
     */
    public static void loadProfileImage(ImageView imageView, String url) {

        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator with = Picasso.get().load(url);
        with.placeholder(R.drawable.deafult_profilepic);
        with.resize(1280, 960);
        with.onlyScaleDown();
        with.centerInside();

        with.into(imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Glide counterpart of loadHomeImage with the same default_jl placeholder, but with no null or
     * empty check on either argument, unlike the Picasso loaders.
     */
    public static void loadUrlViaGlide(Context context, String imageUrl, ImageView imageView) {

        Glide
                .with(context)
                .load(imageUrl)
                .placeholder(R.drawable.default_jl)
                .into(imageView);

    }

    /**
     * Unsized load with the default_mini_jl placeholder and no callback.
     */
    public static void loadVideoProfileImage(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator requestCreator = Picasso.get().load(url).placeholder(R.drawable.default_mini_jl);
        requestCreator.into(imageView, null);

    }

    /**
     * Blurs the unsized image with a fixed radius of 250 instead of RADIUS, so changing RADIUS has
     * no effect here; SAMPLING still applies.
     */
    public static void loadVipBlurImage(ImageView imageView, String url) {

        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator with = Picasso.get().load(url)
                .placeholder(R.drawable.default_mini_jl)
                .transform(new BlurTransformation(imageView.getContext(), 250, SAMPLING));

        with.into(imageView, null);

    }

    /**
     * Like loadBlurImage, but with the default_jl placeholder and a fixed radius of 90, applied
     * after the 1280x960 fit.
     */
    public static void loadVipFullBlurImage(ImageView imageView, String url) {

        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }

        RequestCreator with = Picasso.get().load(url);
        with.placeholder(R.drawable.default_jl);
        with.resize(1280, 960);
        with.onlyScaleDown();
        with.transform(new BlurTransformation(imageView.getContext(), 90, SAMPLING));
        with.centerInside();

        with.into(imageView, null);

    }

    /**
     * Pulses the view once. With a single target value, scaleX and scaleY animate from their
     * current values to 1.2 over 310 ms, then one REVERSE repeat brings them back, 620 ms in all.
     * At scale 1.0 this goes 1.0, 1.2, 1.0; from any other starting scale it returns to that
     * scale.
     */
    public static void setAnimationPulse(ImageView statusView) {

        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(statusView,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(310);
        scaleDown.setRepeatCount(1);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.start();
    }

    /**
     * Endless form of setAnimationPulse: INFINITE repeats with REVERSE swing between the current
     * scale and 1.2, each half taking duration ms. For example, 500 gives one full out-and-back
     * cycle every 1000 ms.
     */
    public static void setAnimationPulseEmojis(final ImageView imageView, int duration) {

        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(imageView,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(duration);
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.start();
    }

    /**
     * Sets the view's minimum size to the display width and height in pixels, read from the
     * Activity's default display. drawable is set as the background, not the image, so it is
     * stretched over the view's whole bounds.
     */
    public static void setImageDevice(Activity activity, ImageView imageView, int drawable) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        imageView.setMinimumHeight(height);
        imageView.setMinimumWidth(width);
        imageView.setBackgroundResource(drawable);
    }
}
