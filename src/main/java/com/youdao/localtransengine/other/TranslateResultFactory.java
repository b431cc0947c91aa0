/*
 * Builds a Translate result from a query and the engine's text. The result holds a one-element
 * translation list, error code 0, speech URLs for both the query and the translation, and from/to
 * codes. The from/to codes depend on whether LanguageDetector classifies the query as Chinese.
 */
package com.youdao.localtransengine.other;

import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydtranslate.Translate;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TranslateResultFactory {
    public static Translate create(String query, String translation) {
        YouDaoLog.w("nativeToTranslate" + translation);
        Translate result = new Translate();
        // Any exception while filling fields is logged, and the partly filled result is still
        // returned rather than null.
        try {

            List<String> strings = new ArrayList<String>();
            strings.add(translation);
            result.setTranslations(strings);
            result.setQuery(query);
            result.setErrorCode(0);

            result.setSpeakUrl(buildSpeakUrl(query));

            // Chinese queries are marked Chinese to English; every other query is marked English
            // to Chinese.
            if (LanguageDetector.isChinese(query)) {
                result.setFrom(Language.CHINESE.getCode());
                result.setTo(Language.ENGLISH.getCode());
                result.setLe(Language.ENGLISH.getVoiceCode());
            } else {
                result.setTo(Language.CHINESE.getCode());
                result.setFrom(Language.ENGLISH.getCode());
                result.setLe(Language.ENGLISH.getVoiceCode());
            }
            if(translation != null) {
                result.setResultSpeakUrl(buildSpeakUrl(translation));
            }

        } catch (Exception e) {
            YouDaoLog.w("json parse error", e);
        }
        return result;
    }


    private static String buildSpeakUrl(String query) {
        // Null text yields an empty URL instead of an exception.
        if (query == null) {
            return "";
        }

        // Chinese text selects the Chinese voice parameter and anything else the English one; the
        // app key is sent as the channel.
        if (LanguageDetector.isChinese(query)) {
            return "http://dict.youdao.com/dictvoice?&rate=4&le=chn&channel="
                    + YouDaoApplication.mAppKey + "&audio=" + encodeUrl(query);
        }

        return "http://dict.youdao.com/dictvoice?&rate=4&channel="
                + YouDaoApplication.mAppKey + "&le=eng&audio=" + encodeUrl(query);
    }

    private static String encodeUrl(String str) {
        try {
            // Uses UTF-8 form encoding, so a space becomes +. On an encoding failure the audio
            // parameter is left empty.
            return URLEncoder.encode(str, "utf-8");
        } catch (Exception e) {
            return "";
        }
    }
}
