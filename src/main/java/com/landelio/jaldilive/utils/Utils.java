/*
 * Static helpers for an Android app: date-string conversion between the device zone and UTC,
 * SHA-512 hashing to hex, downloading and looking up cached gift images, root detection, input and
 * network checks, count formatting, height animations and invite-link sharing. The gift-image
 * methods share one private "giftImages" path: getGiftFile creates the folder, and
 * getGiftImageExists and getGiftImagePath read from it. getSHA and getByteToString chain: the
 * 64-byte digest becomes a 128-character hex string. lastClickTime is mutable static state shared
 * by every caller of isDoubleClick.
 */
package com.landelio.jaldilive.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.CreateOneLinkHttpTask;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.model.CountryFilterDataBean;
import com.landelio.jaldilive.view.activity.WebLinkActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.io.FilenameUtils;

public class Utils {

    /**
     * Epoch milliseconds of the previous isDoubleClick call. It starts at 0, so the first call
     * always returns false.
     */
    public static long lastClickTime = 0;
    private static final String TAG = "Utils";

    /**
     * Gap in milliseconds below which a second isDoubleClick call counts as a double click.
     */
    public static final long DOUBLE_CLICK_TIME_DELTA = 500;

    public static UserLocation gpsTracker = new UserLocation();

    /**
     * dateString and timeFromFormat are concatenated before parsing, so dateTimeFromFormat must
     * describe the joined text. The result is parsed in the device zone and printed in UTC, so on
     * a UTC+5:30 device "10:00" comes out as "04:30".
     */
    public static String formatUTCDate(String dateTimeFromFormat, String timeFromFormat, String dateTimeToFormat, final String dateString) throws ParseException {
        SimpleDateFormat formatFrom = new SimpleDateFormat(dateTimeFromFormat, Locale.ENGLISH);
        formatFrom.setTimeZone(TimeZone.getDefault());

        SimpleDateFormat formatTo = new SimpleDateFormat(dateTimeToFormat, Locale.ENGLISH);

        Date date = formatFrom.parse(dateString + timeFromFormat);

        // Only format() uses this zone, so setting it after parse() does not change how the input
        // was read.
        formatTo.setTimeZone(TimeZone.getTimeZone("UTC"));

        return formatTo.format(date);
    }

    /**
     * This is the reverse of formatUTCDate: the input is read as UTC and printed in the device
     * zone, so "04:30" becomes "10:00" on a UTC+5:30 device.
     */
    public static String formatDateFromDateString(String dateTimeFromFormat, String dateTimeToFormat, final String dateString) throws ParseException {
        SimpleDateFormat formatFrom = new SimpleDateFormat(dateTimeFromFormat, Locale.ENGLISH);
        formatFrom.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat formatTo = new SimpleDateFormat(dateTimeToFormat, Locale.ENGLISH);

        Date date = formatFrom.parse(dateString);

        formatTo.setTimeZone(TimeZone.getDefault());

        return formatTo.format(date);
    }

    /**
     * Signum 1 makes BigInteger treat the bytes as unsigned, but toString(16) drops leading zero
     * digits. For example, a digest whose first byte is 0x00 gives only 126 hex characters, and
     * the loop restores the two missing '0's. Input longer than 64 bytes gives a string longer
     * than 128 characters and is not cut.
     */
    public static String getByteToString(byte[] value) {

        // Create a BigInteger object representation of
        // value array.
        BigInteger bigInt = new BigInteger(1, value);

        // Convert the BigInteger into Hexadecimal format
        StringBuilder Hex = new StringBuilder(bigInt.toString(16));

        // Add padding of '0'(zeros) to get 512 bits hash value.
        while (Hex.length() < 128) {
            Hex.insert(0, '0');
        }
        return Hex.toString();

    }

    /**
     * For any input the digest is 64 bytes. Pass it to getByteToString for the hex form.
     */
    public static byte[] getSHA(String input) throws NoSuchAlgorithmException {

        // Create object of SHA-512
        MessageDigest md = MessageDigest.getInstance("SHA-512");

        // Digest the UTF-8 bytes of input
        return md.digest(input.getBytes(StandardCharsets.UTF_8));

    }

    /**
     * Downloads photoUrl into photoDir, replacing any file with the same name. Any failure (bad
     * URL, network or disk) is logged and swallowed, so the caller gets no signal of success.
     */
    public static void copyImagesFromUrl(String photoUrl, File photoDir) {


        try {

            URL url = new URL(photoUrl);

            // The name comes from the URL text after its last slash, so ".../rose.png" gives
            // "rose" and "png". A URL with no extension yields a file named "rose.".
            String filename = FilenameUtils.getBaseName(photoUrl);
            String extension = FilenameUtils.getExtension(photoUrl);

            File photoFile = new File(photoDir, filename + "." + extension);

            // try-with-resources closes both streams even when the copy throws.
            try (InputStream input = new BufferedInputStream(url.openStream());
                 OutputStream output = new FileOutputStream(photoFile)) {

            byte data[] = new byte[1024];
            int count;

            // read returns -1 at end of stream. Only count bytes are written because the last
            // chunk is usually shorter than 1024.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            output.flush();

            // Close streams
            output.close();

            Log.e("SplashViewModel", "close");
            }
        } catch (Exception exception) {
            Log.e("Error", String.valueOf(exception.getMessage()));
            return;
        }
    }

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * Returns true only when the folder exists and is not empty, fileTitle exists inside it, and
     * its size equals totalSize exactly. A file of another size counts as absent.
     */
    public static boolean getGiftImageExists(Context context, String fileTitle, int totalSize) {
        boolean isExist = false;

        String path = "/data/data/" + context.getPackageName() + "/" + "giftImages";
        File directory = new File(path);
        File childFile = new File((path.concat("/").concat(fileTitle)));
        File[] files = directory.listFiles();
        // The && order matters: listFiles() returns null when the path is not a directory, and
        // isDirectory() short-circuits before files.length is read.
        if (directory.isDirectory() && files.length > 0 && childFile.exists()) {
            if (getFileSizeBytes(childFile) == totalSize) {
                isExist = true;
            }
        }
        return isExist;
    }

    /**
     * Matches the stored file's name without its extension case-insensitively, and any directory
     * part of appName is stripped first. Returns "" when the folder is missing or nothing matches.
     */
    public static String getGiftImagePath(Context context, String appName) {
        String apkName = "";
        String path = "/data/data/" + context.getPackageName() + "/" + "giftImages";
        File directory = new File(path);
        if (directory.isDirectory()) {
            // listFiles() is reached only after the isDirectory check. Listing order is
            // unspecified, so if two files share a base name (rose.png and rose.webp), which one
            // is returned is arbitrary.
            File[] files = directory.listFiles();

            for (int i = 0; i < files.length; i++) {
                String fileName = FilenameUtils.getBaseName(files[i].getName());
                // getName keeps the extension, so appName must omit it: "gifts/rose" becomes
                // "rose" and matches "Rose.png", but "rose.png" matches nothing.
                if (fileName.equalsIgnoreCase(FilenameUtils.getName(appName))) {
                    return files[i].getAbsolutePath();
                }
            }
        }
        return apkName;
    }

    /**
     * File.length() reports 0 for a missing file, so this returns 0 in that case.
     */
    public static int getFileSizeBytes(File file) { return (int) file.length(); }

    /**
     * Builds the same path as the two lookup methods, so all three must change together. mkdir
     * creates only the last level, and the folder is returned even if creation failed.
     */
    public static File getGiftFile(Context context) {
        String dir = "/data/data/" + context.getPackageName() + "/" + "giftImages";
        File directory = new File(dir);
        if (!directory.exists()) {
            directory.mkdir();
        }
        return directory;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: get device unique id
     */

    public static String getDeviceId() {
        // Uses the application context, so callers need no Context of their own.
        return Settings.Secure.getString(JaldiLiveApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: Check rooted device or not
     */
    public static boolean isDeviceRooted() {
        // || short-circuits, so the process-spawning third check runs only when the first two find
        // nothing.
        return checkRootMethodOne() || checkRootMethodTwo() || checkRootMethodThree();
    }


    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: Check rooted device or not
     */
    private static boolean checkRootMethodOne() {
        String buildTags = Build.TAGS;
        // A "test-keys" tag means the system image was signed with test keys, not release keys.
        return buildTags != null && buildTags.contains("test-keys");
    }


    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: Check rooted device or not
     */
    private static boolean checkRootMethodTwo() {
        // Only the existence of each path is checked, not whether it can be run.
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }


    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: Check rooted device or not
     */
    private static boolean checkRootMethodThree() {
        Process process = null;
        try {
            // Any output line from "which su" means su was found. If the command cannot run, the
            // exception is caught and false is returned. The finally block destroys the child
            // process in both cases.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }


    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: get Event Date Time
     */

    public static String getEventDateTime() {
        // A 12-hour clock with an AM/PM marker and a two-digit year, in the device zone, so 14:05
        // prints as "02:05 PM".
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sd2 = new SimpleDateFormat("dd-MM-yy hh:mm a", Locale.ENGLISH);

        String dateTime = sd2.format(new Date(System.currentTimeMillis()));
        return dateTime;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: get last seen current time stamp
     */

    public static String getLastSeenCurrentTime() {
        // A 24-hour, zero-padded pattern in the device zone, so the strings sort in time order as
        // text.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String dateTime = sd2.format(new Date(System.currentTimeMillis()));
        return dateTime;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: format the current time with the given pattern
     */
    public static String getCurrentTimeDateUTC(String format) {
        // No zone is set on the formatter, so the output uses the device's default zone and
        // locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        return sdf.format(date);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: difference between two dates in milliseconds
     */
    public static String getDateDiff(String startDate, String endDate, String format) {

        // Converts both UTC strings to device-zone text, parses them back and returns end minus
        // start in milliseconds as a string. It is negative when end is earlier and "" when either
        // parse fails. For example, 10:00:00 to 10:01:30 gives "90000".
        String diff = "";
        DateTimeUtils utils = new DateTimeUtils();
        // This parser uses the device zone, the same zone formatDateFromDateString writes in, so
        // the zone offset cancels out in the subtraction.
        SimpleDateFormat dates = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
        try {

            Date date1 = dates.parse(formatDateFromDateString(format, "dd/M/yyyy HH:mm:ss", startDate));
            Date date2 = dates.parse(formatDateFromDateString(format, "dd/M/yyyy HH:mm:ss", endDate));

            // Calculate time difference in milliseconds
            long difference = date2.getTime() - date1.getTime();

            diff = String.valueOf(difference);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: show Simple Toast
     */
    public static void showSimpleToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @ Description: hide keyboard from forcefully
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * @ Description: hide keyboard from activity
     */
    public static void hideKeyboard(Context context) {
        // context must be an Activity or the cast throws. The method returns quietly when no view
        // has focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: Show no internet message
     */
    public static void showNoInternetDialog(Context context, String msg) {
        // Shows a short toast, the same as showSimpleToast.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: Check Internet connection
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true when any network of type WIFI or MOBILE reports connected. Other types are
        // ignored, and any exception is logged and gives false.
        boolean isWifiConnect = false;
        boolean isInternetConnect = false;

        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = connManager.getAllNetworkInfo();
            for (NetworkInfo onInterNet : netInfo) {
                if (onInterNet.getTypeName().equalsIgnoreCase("WIFI"))
                    if (onInterNet.isConnected()) isWifiConnect = true;
                if (onInterNet.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (onInterNet.isConnected()) isInternetConnect = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWifiConnect || isInternetConnect;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: Check username
     */
    public static boolean isValidUsername(CharSequence mUsername) {
        // Only the length is checked, and null is rejected.
        return !(mUsername == null) && mUsername.length() >= 3;
    }


    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: Check mobile number
     */
    public static boolean isValidMobile(CharSequence mMobile) {
        // Exactly 10 characters of any kind. The characters themselves are not checked.
        return !(mMobile == null) && mMobile.length() == 10;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * @ Description: Check email
     */

    public static boolean isValidEmail(CharSequence mEmail) {
        // Uses Android's built-in email pattern, and null is rejected.
        return !(mEmail == null) && Patterns.EMAIL_ADDRESS.matcher(mEmail).matches();
    }


    /**
     * digitGroups is floor(log base 1000 of n), which picks the suffix. For example, 1500 gives
     * group 1 and "1.5 k", and 2500000 gives "2.5 M", each with a space. Values below 1000,
     * including negatives, are returned as they are. The decimal separator follows the default
     * locale.
     */
    public static String numberwithSuffix(int n) {
        long number = Long.valueOf(n);
        if (number < 1000) {
            // No need to format this number.
            return String.valueOf(number);
        }

        int digitGroups = (int) (Math.log(number) / Math.log(1000.0));
        return String.format("%.1f %c", number / Math.pow(1000.0, digitGroups), "kMGTPE".charAt(digitGroups - 1));
    }

    public static String getDecimalData(double distance) {
        // Always prints two decimals with DecimalFormat's default half-even rounding, so 3.14159
        // gives "3.14" and 2 gives "2.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(distance);
    }

    /**
     * Shrinks the view from its current measured height to 0 over 300 ms, then sets it GONE. The
     * small height stays in its layout params, and expand resets it.
     */
    public static void collapse(final View v) {

        int h = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame arrives with interpolatedTime exactly 1, so it hides the view
                // instead of setting a zero height.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = h - (int) (h * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the framework that this animation changes the view's size.
                return true;
            }
        };

        a.setDuration(300);
        v.startAnimation(a);

    }

    /**
     * Measures the view at the parent's exact width with unbounded height to find its natural
     * height, then grows it from 1 px to that height over 300 ms. The parent must already be laid
     * out, or the width used is 0.
     */
    public static void expand(final View v) {

        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int h = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT so the view can still resize after the
                // animation if its content changes.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (h * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(300);
        v.startAnimation(a);

    }


    /**
     * Falls back to the app name when the title is null or empty.
     */
    public static void openWebView(Context context, String webURL, String webTitle) {
        if (webTitle == null || webTitle.length() == 0) {
            webTitle = context.getResources().getString(R.string.app_name);
        }

        Intent webIntent = new Intent(context, WebLinkActivity.class);
        webIntent.putExtra("webURL", webURL);
        webIntent.putExtra("webTITLE", webTitle);
        webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets this start an activity from a non-Activity context.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(webIntent);
    }

    /**
     * lastClickTime is updated in both branches, so every call is compared with the one just
     * before it. Calls at 0, 300 and 900 ms give false, true, false.
     */
    public static boolean isDoubleClick() {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            lastClickTime = clickTime;
            return true;
        }
        lastClickTime = clickTime;
        return false;
    }

    /**
     * Only counts above 1000 are shortened, so 1000 stays "1000" while 2340 becomes "2.3k", with
     * no space and no larger unit.
     */
    public static String convertCount(int count) {
        if (count > 1000) {
            return String.format("%.1f", (double) count / 1000) + "k";
        }
        return Integer.toString(count);
    }

    /**
     * Compares names without regard to case, and an empty list gives false.
     */
    public static boolean contains(ArrayList<CountryFilterDataBean> listFilters, String viewers) {
        for (CountryFilterDataBean filterDataBean : listFilters) {
            if (filterDataBean.name.equalsIgnoreCase(viewers)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Joins the names with bare commas, so A, B, C gives "A,B,C" and an empty list gives "". A
     * comma is added only once the builder already holds text.
     */
    public static String convertListToCommaSeprate(ArrayList<CountryFilterDataBean> viewers) {
        StringBuilder buder = new StringBuilder();

        for (int i = 0; i < viewers.size(); i++) {
            if (buder.length() > 0) {
                buder.append(",");
            }

            buder.append(viewers.get(i).name);
        }

        return buder.toString();
    }

    // Builds an invite link and opens the share chooser with it
    public static void generateLink(Context context, String channel, String userId, String liveStreamId, String videoId, Uri imageUri, String inviteUrl, CustomPBar customPBar) {

        // Sets the link template on the shared SDK instance before each link is built.
        AppsFlyerLib.getInstance().setAppInviteOneLink("ONELINK_ID");
        LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(context);
        linkGenerator.setChannel(channel);
        linkGenerator.addParameter("af_force_deeplink", "true");
        // Empty IDs are left out of the link parameters.
        if (!userId.equalsIgnoreCase("")) {
            linkGenerator.addParameter("userId", userId);
        }
        if (!liveStreamId.equalsIgnoreCase("")) {
            linkGenerator.addParameter("liveStreamId", liveStreamId);
        }
        if (!videoId.equalsIgnoreCase("")) {
            linkGenerator.addParameter("videoId", videoId);
        }
        linkGenerator.setBrandDomain("exampleapp.onelink.example");
        // Link generation is asynchronous and ends in one of the two callbacks. Both hide
        // customPBar and ignore any exception from it.
        linkGenerator.generateLink(context, new CreateOneLinkHttpTask.ResponseListener() {
            @Override
            public void onResponse(String s) {
                try {
                    customPBar.hideProgressBar();
                } catch (Exception ex) {
                }
                // The shared text is inviteUrl followed by the generated link with its host
                // substring replaced.
                String str = inviteUrl + s.replace("go.onelink", "exampleapp.onelink");
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The stream is attached as video only for video shares that have a URI. Otherwise
                // plain text is shared. context must be an Activity for the cast below.
                if (!videoId.equalsIgnoreCase("") && imageUri != null) {
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                } else {
                    intent.setType("text/plain");
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, "Example App - Social Live Streaming");
                intent.putExtra(Intent.EXTRA_TEXT, str);
                ((Activity) context).startActivity(Intent.createChooser(intent, "Share via"));
            }

            @Override
            public void onResponseError(String s) {
                try {
                    customPBar.hideProgressBar();
                } catch (Exception ex) {
                }
                // "" + s turns a null error message into the text "null".
                Toast.makeText(context, "" + s, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Both formatters use the device locale, unlike the English-locale helpers above, so month and
     * day names follow the device language. No zone is set, so no time shift happens.
     */
    public static String formatTimeString(String dateTimeFromFormat, String dateTimeToFormat, String strDate) throws ParseException {
        SimpleDateFormat formatFrom = new SimpleDateFormat(dateTimeFromFormat, Locale.getDefault());
        SimpleDateFormat formatTo = new SimpleDateFormat(dateTimeToFormat, Locale.getDefault());
        return formatTo.format(formatFrom.parse(strDate));

    }
}
