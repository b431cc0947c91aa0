/*
 * Wraps a native offline translation library that is loaded once when the class initializes.
 * translate first checks offline authorization. It then picks a dictionary name from the requested
 * direction, or in AUTO mode from the query's letters, and loads it through loadDictionary.
 * Finally it runs the native translation into a fixed 500-byte buffer and records a success or
 * failure statistic. Dictionaries are subdirectories of dictPath under external storage, as found
 * by listDictionaries. One shared instance carries the native calls, and release destroys the
 * native state.
 */
package com.youdao.localtransengine;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.youdao.sdk.app.Auth;
import com.youdao.sdk.app.Stats;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TransEngine {

    private static TransEngine instance = null;

    private boolean initialized = false;

    /**
     * Matches runs of CJK unified ideographs in the range U+4E00 to U+9FA5.
     */
    private Pattern chinesePattern = Pattern.compile("([\\u4e00-\\u9fa5]+)");

    private static String dictPath = "/Youdao/Translator/transdata/data/";

    private native int init(byte[] dictName, byte[] dictPath, int fileSize);

    private native int destroy();

    private native int translatorPara(byte[] inStr, byte[] returnStr);

    public static TransEngine getInstance() {
        if (instance == null) {
            instance = new TransEngine();
        }
        return instance;
    }

    public static void setDictPath(String dictPath) {
        TransEngine.dictPath = dictPath;
    }

    public void release() {
        // Frees the native dictionary. This does not stop later lookups, because translate calls
        // loadDictionary again on every request.
        getInstance().destroy();
        initialized = false;
    }

    static {
        System.loadLibrary("localTransEngine");
    }

    /**
     * Returns 0 when name matches a listed dictionary directory and native init succeeds. Returns
     * -1 when listing throws, storage is not mounted or init fails, and 1 when no directory has
     * that name.
     */
    public int loadDictionary(String name) {
        String path = getDictDir().getAbsolutePath();
        byte[] pathByte = path.getBytes();
        List<String> dictionaries = null;
        try {
            dictionaries = TransEngine.listDictionaries();
        } catch (Exception e) {
            return -1;
        }
        if (dictionaries == null) {
            return -1;
        }
        boolean find = false;
        for (String dictName : dictionaries) {
            if (dictName.equals(name)) {
                find = true;
                break;
            }

        }
        if (find) {
            // Both strings are passed as bytes in the platform default charset; the last argument,
            // 500, matches the size of the translation buffer.
            int ret = getInstance().init(name.getBytes(), pathByte, 500);
            if (ret == 0) {
                initialized = true;
                return 0;
            }
            else {
                return -1;
            }

        }
        return 1;
    }

    private static File getDictDir () {
        File sd = Environment.getExternalStorageDirectory();
        return new File(sd.getAbsoluteFile() + dictPath);
    }

    public static List<String> listDictionaries(){

        List<String> ret = new ArrayList<String>();

        String sdState = Environment.getExternalStorageState();
        // Null signals unmounted storage, which loadDictionary treats as failure; a missing
        // directory instead yields an empty list.
        if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        File dir = getDictDir();
        if (!dir.exists())
            return ret;

        // Only subdirectory names count as dictionaries, so plain files in the directory are
        // ignored.
        for (File f : dir.listFiles()) {
            if (f.isDirectory())
                ret.add(f.getName());
        }
        return ret;
    }

    public boolean isMostlyEnglish(String str) {
        int len = str.length();
        int count = 0;
        for (int i = 0; i < len; i++) {
            char chr = str.charAt(i);
            if (('a' <= chr) && (chr <= 'z') || ('A' <= chr) && (chr <= 'Z')) {
                count++;
            }
        }
        // Uses integer halving: for "ab1" the 2 letters exceed 3/2 = 1, so the result is true. An
        // empty string gives 0 > 0, which is false.
        return count > (len / 2);
    }

    public boolean containsChinese(String queryStr) {

        Matcher m = chinesePattern.matcher(queryStr);
        return m.find();
    }

    public String translate(Context context, String query, LanguageConvert convert) {
        boolean isOfflineAuth = Auth.isOfflineAuth();
        if (!isOfflineAuth) {
            Log.e("ChDictor", "This application may be not init or authorized,please use YouDaoApplication init");
            return null;
        }
        int ret = -1;
        // In AUTO mode, a query that is neither mostly ASCII letters nor contains an ideograph,
        // such as "123", leaves ret at -1 and ends in null.
        if (convert == LanguageConvert.AUTO) {
            if (isMostlyEnglish(query)) {
                ret = getInstance().loadDictionary("e2c");
            } else if (containsChinese(query)) {
                ret = getInstance().loadDictionary("c2e");
            }
        }else if(convert == LanguageConvert.EN2CH){
            ret = getInstance().loadDictionary("e2c");
        }else if(convert == LanguageConvert.CH2EN){
            ret = getInstance().loadDictionary("c2e");
        }

        if (ret == 0) {
            byte[] buffer = new byte[500];
            // The return value is the number of bytes written into buffer; anything below 1 counts
            // as failure.
            int length = TransEngine.getInstance().translatorPara(query.getBytes(), buffer);
            if (length < 1) {
                Stats.doOtherStatistics("querysdk_translate", query, "failed");
                return null;
            } else {
                // Decodes only the written bytes, using the platform default charset.
                String translation = new String(buffer, 0, length);
                if (TextUtils.isEmpty(translation)) {
                    Stats.doOtherStatistics("querysdk_translate", query, "failed");
                    return null;
                }
                Stats.doOtherStatistics("querysdk_translate", query , "successed");
                return translation;
            }
        }

        return null;
    }

}
