/*
 * Static entry point for offline translation. It sets the dictionary directory on the engine, runs
 * a lookup through the shared engine instance and wraps the returned text into a Translate result.
 * It can also free the native dictionary.
 */
package com.youdao.localtransengine;

import android.content.Context;
import android.util.Log;

import com.youdao.localtransengine.other.TranslateResultFactory;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.ydtranslate.Translate;

public class EnLineTranslator {
    /**
     * 设置字典路径
     *
     * @param dictPath 字典路径,如果不设置,默认是 "/Youdao/Translator/transdata/data/"
     *                 注意:是相对于外存储路径的相对地址
     */
    public static void initDictPath(String dictPath) {
        // The path is stored statically and appended straight onto the external storage root with
        // no separator added, so it needs a leading slash. It only affects dictionaries loaded
        // afterwards.
        TransEngine.setDictPath(dictPath);
    }

    /**
     * 查词
     *
     * @param query 查询的语句
     * @return Translate Translate实体
     */
    public static Translate lookup(String query, LanguageConvert convert) {
        Context context = YouDaoApplication.getApplicationContext();
        if (context == null) {
            Log.w("linetranslator", "context is null,please check youdao application init");
            return null;
        }

        // Null here covers several cases: offline authorization is missing, no dictionary
        // direction was chosen, the dictionary failed to load, or the native call produced no
        // text.
        String translation = TransEngine.getInstance().translate(context, query, convert);
        if (translation == null) {
            return null;
        }
        return TranslateResultFactory.create(query, translation);
    }

    /**
     * 关闭字典
     */
    public static void close() {
        TransEngine.getInstance().release();
    }

}
