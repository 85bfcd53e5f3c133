/*
 * Static helpers for an Android plugin: showing dialogs and toasts on the UI thread, choosing a
 * storage folder, reading device identifiers, checking installed packages and network state,
 * building a language tag, opening store or web pages, hex MD5, and a buffered debug log appended
 * to a file on external storage. The only shared state is the log buffer, which println fills and
 * printlnFinished writes out and resets. rate builds on hasGooglePlay and hasAmazon, which both go
 * through hasPackage.
 */
package com.valvolia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.valvolia.define.PluginConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PluginUtils {
    /**
     * Android设备弹窗
     *
     * @param activity    当前Activity
     * @param title       弹窗标题
     * @param menuOptions 弹窗菜单选项描述
     */
    public static void alert(final Activity activity, final String title, final String... menuOptions) {
        // A thread with no Looper cannot build a dialog, so the work is posted to the Activity's
        // UI thread; a thread that has a Looper shows it directly.
        if (Looper.myLooper() == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setItems(menuOptions, null)
                            .setPositiveButton("Ok", null)
                            .create()
                            .show();
                }
            });
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setItems(menuOptions, null)
                    .setPositiveButton("Ok", null)
                    .create()
                    .show();
        }
    }

    /**
     * 根据指定的目录名获取存储路径 如果没有外存储接口则存储到内存
     *
     * @param context
     * @param rootName
     * @return 存储路径
     */
    public static String autoSetRootPath(Context context, String rootName){
        String rootPath = null;
        // With mounted external storage the result is <external root>/<rootName>/ and the folder
        // is created, e.g. rootName "game" gives ".../game/"; otherwise rootName is ignored and
        // the app's private files directory is used. Both paths end with a slash.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断外部空间是否被挂载
            rootPath = Environment.getExternalStorageDirectory().getPath()
                    + "/" + rootName + "/";// 获取SDCard根目录
            new File(rootPath).mkdirs();
        } else {
            rootPath = context.getFilesDir().getPath() + "/";
        }

        return rootPath;
    }

    /**
     * 获取设备标识信息 (imsi, imei, android_id)
     *
     * @param context
     * @return HashMap<String, String>
     **/
    public static HashMap<String, String> getPhoneInfo(Context context) {
        // Reading these ids needs the phone-state permission; only imsi falls back to an empty
        // string, while imei and android_id are stored as returned and may be null.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        HashMap<String, String> fingerPrint = new HashMap<String, String>(6);
        fingerPrint.put("imsi", ((telephonyManager.getSubscriberId() != null) ? telephonyManager
                .getSubscriberId() : ""));
        fingerPrint.put("imei", telephonyManager.getDeviceId());// 手机
        // imei
        fingerPrint.put("android_id", Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return fingerPrint;
    }

    public static boolean hasAmazon(final Context context) {
        return hasPackage(context, PluginConfig.AMAZON_PACKAGE_NAME);
    }

    public static boolean hasGooglePlay(final Context context) {
        return hasPackage(context, PluginConfig.GOOGLE_PLAY_PACKAGE_NAME);
    }

    /**
     * An uninstalled package makes getPackageInfo throw NameNotFoundException, which is swallowed
     * so the method returns false.
     */
    public static boolean hasPackage(final Context context, final String id) {
        try {
            return context.getPackageManager().getPackageInfo(id,
                    PackageManager.GET_ACTIVITIES) != null;
        } catch (final PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    /**
     * 检查是否有网络连接
     *
     * @param context
     * @return 如果有网则返回true,没有则返回false
     */
    public static boolean isNetworkAvailable(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null; a network that is not both available and connected also
        // counts as offline.
        if (networkInfo == null) {
            return false;
        } else {
            // 判断当前网络状态是否为连接状态
            if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;

    }

    public static String lang() {
        String lang = Locale.getDefault().getLanguage();
        // Only Chinese is split by region: zh with country CN becomes zh-CN, any other zh locale
        // (e.g. zh_HK) becomes zh-TW, and other languages return the bare code such as en.
        if (lang.equals("zh")) {
            if (Locale.getDefault().getCountry().equals("CN"))
                lang = "zh-CN";
            else
                lang = "zh-TW";
        }

        return lang;
    }

    public static void loadUrl(final Context context, final String url) {
        // No new-task flag is added, so the context is expected to be an Activity; if no app
        // handles the URL, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String md5(final String string) {
        String result = null;

        try {
            final MessageDigest md5 = MessageDigest.getInstance("md5");
            final byte[] digest = md5.digest(string.getBytes());
            // Each digest byte becomes two hex characters, so 16 digest bytes give 32 characters.
            final StringBuilder sb = new StringBuilder(digest.length << 1);

            for (int i = 0; i < digest.length; i++) {
                // High nibble first; the mask removes sign extension, so byte 0xA3 (-93) yields
                // 'a' then '3'.
                sb.append(Character.forDigit((digest[i] >> 4) & 0x0f, 16));
                sb.append(Character.forDigit(digest[i] & 0x0f, 16));
            }

            result = sb.toString();
        } catch (final Exception e) {
            e.printStackTrace();

            // Any failure, including a null input, returns this fixed marker instead of a hash, so
            // the result is never null.
            result = "1111111huale111111";
        }

        return result;
    }


    static ArrayList<String> logBuffer;

    /**
     * 默认会立刻输入
     *
     * @param str
     */
    public static void println(String str) {
        println(str, true);
    }

    /**
     * Each line gets an epoch-millisecond prefix and a newline. A true flag, the default of the
     * one-argument overload, writes the buffer to the file at once; false or no flag keeps it
     * until printlnFinished.
     */
    public static void println(String str, boolean... fast) {
        if (logBuffer == null) {
            logBuffer = new ArrayList<String>();
        }

        logBuffer.add(System.currentTimeMillis() + " : " + str + "\n");

        if (fast.length > 0 && fast[0]) {
            printlnFinished();
        }

        System.out.println("[HualeSdk] >> " + str);
    }

    /**
     * 简单的调试log工具，保存到sd卡上
     */
    public static void printlnFinished() {
        // The buffer is dropped in finally, so lines are lost when the write fails.
        if (logBuffer != null) {
            // Append mode keeps earlier log lines; the .hlgames folder is not created here, so if
            // it is missing the open fails with FileNotFoundException.
            try (FileOutputStream fos = new FileOutputStream(new File(
                        Environment.getExternalStorageDirectory()
                                + "/.hlgames/.log"), true)) {
                for (String str : logBuffer) {
                    fos.write(str.getBytes());
                }
                fos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                logBuffer = null;
            }
        }
    }

    public static void rate(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        String url = context.getPackageName();

        // With the store app installed, its scheme is prefixed to the package name and the intent
        // is pinned to that app; otherwise the store's web URL is used. Any other platform leaves
        // the bare package name as the URI.
        if (PluginConfig.CONF_PLATFORM.equals("android")) {
            if (hasGooglePlay(context)) {
                url = PluginConfig.GOOGLE_SCHEME + url;
                intent.setPackage(PluginConfig.GOOGLE_PLAY_PACKAGE_NAME);
            } else {
                url = PluginConfig.GOOGLE_URL + url;
            }
        } else if (PluginConfig.CONF_PLATFORM.equals("amazon")) {
            if (hasAmazon(context)) {
                url = PluginConfig.AMAZON_SCHEME + url;
                intent.setPackage(PluginConfig.AMAZON_PACKAGE_NAME);
            } else {
                url = PluginConfig.AMAZON_URL + url;
            }
        }

        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void toast(final Activity activity, final String message, final boolean longDuration) {
        // Same thread rule as alert; longDuration picks LENGTH_LONG, else LENGTH_SHORT.
        if (Looper.myLooper() == null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

}
