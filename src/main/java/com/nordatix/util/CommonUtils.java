/*
 * Static helpers for the app's screens: a network check, call and SMS launching, login gating
 * against two stored users, grouping titled records into styled spans by their four-character
 * prefix, sequential bitmap loading, and pruning cache files by name. Small listener classes in
 * the package handle the dialog and network callbacks. loadBitmaps and ImageLoadListener share the
 * static currentLoadListener, and each step of a bitmap-loading chain continues through whatever
 * listener that field holds.
 */
package com.nordatix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.sunny.app.R;
import com.nordatix.zxhl.interaction.activity.LoginActivity;
import com.nordatix.zxhl.interaction.activity.tab.MPlusFrameActivityGroup;
import com.nordatix.zxhl.interaction.data.TitleContent;
import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.util.ApiUrls;
import com.nordatix.zxhl.interaction.util.TitleContentComparator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class CommonUtils {

    /**
     * These listener instances are shared across all views rather than created per view.
     */
    public static final View.OnTouchListener ignoreTouchListener = new PressFeedbackListener();
    public static final View.OnTouchListener consumeTouchListener = new TouchConsumingListener();
    /**
     * Holds the listener of the most recent loadBitmaps call, and ImageLoadListener reads it to
     * request each next URL. Starting a new loadBitmaps while one is in progress therefore sends
     * the earlier chain's remaining steps to the new listener and its lists.
     */
    static ImageLoadingListener currentLoadListener;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Returns false when there is no active network (null info) or when that network is not
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }


    /**
     * A blank number only shows the illegal_phone toast. Otherwise a confirm dialog appears: its
     * positive button places the call through CallClickListener and its negative button dismisses
     * the dialog.
     */
    public static void showCallDialog(Activity activity, String phoneNumber) {

        if (StringUtil.isBlank(phoneNumber)) {
            Toast.makeText(activity, R.string.illegal_phone, Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("确认拨打电话  " + phoneNumber + "  ？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new CallClickListener(phoneNumber, activity));
            builder.setNegativeButton("取消", new DismissClickListener());
            builder.create().show();
        }
    }

    /**
     * Opens an SMS composer with the text prefilled through the sms_body extra. The smsto: URI has
     * no recipient, so the user picks one.
     */
    public static void sendSms(Context context, String sms) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", sms);
        context.startActivity(intent);
    }


    /**
     * Finishing the caller after starting the tab host removes it from the back stack, so pressing
     * back does not return to it.
     */
    public static void openMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MPlusFrameActivityGroup.class);
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * Sorts data in place with TitleContentComparator, then splits the sorted list into
     * consecutive runs that share the first four title characters. Each run becomes one map entry,
     * kept in sorted order because LinkedHashMap preserves insertion order. Example: prefixes
     * sorted as A, A, B give {A: [span, span], B: [span]}. data must be non-empty and every title
     * at least four characters long. If equal prefixes end up non-adjacent, the later run's put
     * replaces the earlier list.
     */
    public static LinkedHashMap groupByTitle(Context context, ArrayList<TitleContent> data) {
        Collections.sort(data, new TitleContentComparator());
        LinkedHashMap contentMap = new LinkedHashMap();
        // The first record's prefix seeds the current group.
        String yearTitle = data.get(0).getTitle().substring(0, 4);
        ArrayList titleContents = new ArrayList();

        for (TitleContent info : data) {
            String title = info.getTitle();
            // A change of prefix closes the current group into the map before a new list starts.
            if (!yearTitle.equals(title.substring(0, 4))) {
                contentMap.put(yearTitle, titleContents);
                yearTitle = title.substring(0, 4);
                titleContents = new ArrayList();
            }
            // An entry whose title is not exactly eight characters is added as null, because
            // buildTitleSpan returns null for it.
            titleContents.add(buildTitleSpan(context, title, info.getContent()));
        }
        // The loop never closes the last group, so it is stored here.
        contentMap.put(yearTitle, titleContents);
        return contentMap;
    }

    /**
     * Builds "<month>月<day>日" from characters 4-6 and 6-8 of an eight-character title, then
     * appends the content after a "，" separator. Each part gets its own color and a 13dp text
     * size. Example: title "abcd0312" gives "3月12日", since parseInt drops the leading zero.
     * Returns null for a null title or one that is not eight characters; non-digits in those
     * positions make parseInt throw.
     */
    private static SpannableStringBuilder buildTitleSpan(Context context, String titleStr, String contentStr) {

        SpannableStringBuilder builder = null;
        contentStr = "，" + contentStr;
        if (titleStr != null && titleStr.length() == 8) {
            SpannableString title = new SpannableString(Integer.parseInt(titleStr.substring(4, 6)) + "月" + Integer.parseInt(titleStr.substring(6, 8)) + "日");
            title.setSpan(new ForegroundColorSpan(Color.parseColor("#007ed5")), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            title.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(context, 13)), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString content = new SpannableString(contentStr);
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#475157")), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            content.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(context, 13)), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            builder = new SpannableStringBuilder(title);
            builder.append(content);
        }
        return builder;
    }

    /**
     * Opens login for result (request code 804) with a vip_error toast only when neither stored
     * user exists. If the plain stored user exists, it is copied into the constants store. If only
     * the constants user exists, nothing happens.
     */
    public static void requireLogin(Activity activity) {
        User user = AppPreferences.getInstance(activity).loadUser();
        User userWithConstants = AppPreferences.getInstance(activity).loadUserWithConstants();
        if (userWithConstants == null && user == null) {
            Toast.makeText(activity, activity.getString(R.string.vip_error), Toast.LENGTH_SHORT).show();
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 804);
        } else if (user != null) {
            AppPreferences.getInstance(activity).saveUserWithConstants(user);
        }
    }

    /**
     * Same checks as requireLogin, and returns true when either stored user exists. It returns
     * false after starting login.
     */
    public static boolean requireLoginResult(Activity activity) {
        User user = AppPreferences.getInstance(activity).loadUser();
        User userWithConstants = AppPreferences.getInstance(activity).loadUserWithConstants();
        boolean result = false;
        if (userWithConstants == null && user == null) {
            Toast.makeText(activity, activity.getString(R.string.vip_error), Toast.LENGTH_SHORT).show();
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 804);
        } else {
            // When present, the plain user overwrites the constants copy, the same as in
            // requireLogin.
            if (user != null) {
                AppPreferences.getInstance(activity).saveUserWithConstants(user);
            }
            result = true;
        }
        return result;
    }

    /**
     * Loads the URLs one after another, not in parallel. Only the first URL is requested here;
     * ImageLoadListener requests each next one and finally passes one combined bitmap to callback.
     * A null list does nothing and callback is never called. A non-null list must be non-empty.
     */
    public static void loadBitmaps(ArrayList<String> urlList, final BitmapsCallback callback) {
        if (urlList != null) {
            final ArrayList<Bitmap> bitmaps = new ArrayList<>();
            // synchronizedList wraps the caller's list rather than copying it, so the listener's
            // removals empty the caller's urlList as loading proceeds.
            List tempSyncList = Collections.synchronizedList(urlList);
            synchronized (tempSyncList) {
                currentLoadListener = new ImageLoadListener(tempSyncList, callback, bitmaps);
                synchronized (currentLoadListener) {
                    ImageLoader.getInstance().loadImage((String) tempSyncList.get(0), currentLoadListener);
                }
            }
        }
    }

    // A file is deleted when any listed entry's file name equals its own name.
    public static void deleteMatchingFiles(File dir, ArrayList<String> imageList) {
        // Walks the tree recursively and deletes only files, never directories.
        if (dir.exists()) {
            // An entry's file name is its text after the last "/", or the whole entry when it has
            // no "/". For example, "imgs/a.jpg" matches a file named a.jpg. The loop returns after
            // the first match because the file is already gone.
            if (dir.isFile()) {
                int size = imageList.size();
                for (int idx = 0; idx < size; idx++) {

                    String fileName = imageList.get(idx).substring((imageList.get(idx)).lastIndexOf("/") + 1);

                    if (fileName.equals(dir.getName())) {
                        dir.delete();
                        return;
                    }
                }
            } else if (dir.isDirectory()) {
                // Each file at any depth under the directory gets the same name check.
                File[] files = dir.listFiles();
                for (File f : files) {
                    deleteMatchingFiles(f, imageList);
                }
            }
        }
    }

    /**
     * Walks the tree and deletes each file whose name matches no entry of cachedList, keeping
     * files that do match. Directories are only descended into, never deleted. With a null
     * cachedList no file is deleted.
     */
    public static void deleteUnlistedFiles(File dir, List cachedList) {
        if (dir.exists()) {
            if (dir.isFile() && cachedList != null) {
                int size = cachedList.size();
                for (int idx = 0; idx < size; idx++) {

                    // Uses the same name rule as deleteMatchingFiles: the text after the last "/"
                    // of each entry.
                    String fileName = ((String) cachedList.get(idx)).substring(((String) cachedList.get(idx)).lastIndexOf("/") + 1);

                    if (fileName.equals(dir.getName())) {
                        // A match means the file is listed, so it is kept and the search ends.
                        return;
                    }
                }
                // This line is reached only when no entry matched.
                dir.delete();
            } else if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File f : files) {
                    deleteUnlistedFiles(f, cachedList);
                }
            }
        }
    }


    /**
     * Logs every call, then makes the view clickable if it is not already.
     */
    public static void enableClickable(View view) {
        LogUtil.debug("clickable", "is in");
        if (!view.isClickable()) {
            view.setClickable(true);
        }
    }


    /**
     * Fetches the SMS text from the contact SMS URL. SmsSendCallback then either opens the
     * composer or shows the returned message.
     */
    public static void requestSmsContent(Activity activity){
        NetworkUtil.getData(ApiUrls.contactSmsUrl(),
                new SmsSendCallback(activity));
    }
    /**
     * Receives the single bitmap that ImageLoadListener builds once every URL has been processed.
     */
    public interface BitmapsCallback {
        void onBitmapsLoaded(Bitmap bitmap);
    }


}
