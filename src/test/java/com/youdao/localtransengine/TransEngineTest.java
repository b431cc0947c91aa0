/*
 * Robolectric tests that write small tab-separated dictionaries to emulated storage before each
 * test. They then check TransEngine's listing and load codes, the gate in EnLineTranslator.lookup,
 * and the private lookup reached by reflection. They also cover how TranslateResultFactory builds
 * results, unloading on close, and the language rules. Each test that reads translations loads its
 * dictionary first rather than relying on state left by another test.
 */
package com.youdao.localtransengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.youdao.localtransengine.other.TranslateResultFactory;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.ydtranslate.Translate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TransEngineTest {
    private final TransEngine engine = TransEngine.getInstance();

    /**
     * Runs before every test, so each test starts with mounted storage, the "/dicts/" root and
     * both dictionaries rewritten. The "\r\n" ending on the first e2c entry lets
     * nativeEngineTranslatesBehindTheCheck confirm that the carriage return doesn't end up in
     * "你好世界".
     */
    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EnLineTranslator.initDictPath("/dicts/");
        Example.writeDictionary("/dicts/", "e2c", "hello world\t你好世界\r\nbook\t书\n");
        Example.writeDictionary("/dicts/", "c2e", "你好\thello\n");
    }

    /**
     * Reaches the private translatorPara(byte[], byte[]) directly, skipping lookup's context and
     * authorization checks. The return value is the number of bytes written into out, so a
     * 500-byte buffer caps the result. Both the encoding and the decoding use the platform default
     * charset.
     */
    private String translatorPara(String query) throws Exception {
        Method method = TransEngine.class.getDeclaredMethod("translatorPara", byte[].class, byte[].class);
        method.setAccessible(true);
        byte[] out = new byte[500];
        int count = (Integer) method.invoke(engine, query.getBytes(), out);
        return new String(out, 0, count);
    }

    @Test
    public void listDictionaries() throws Exception {
        // A plain file in the dictionary root must not be listed, so only the e2c and c2e folders
        // count.
        new File(Environment.getExternalStorageDirectory() + "/dicts/readme.txt").createNewFile();
        // Sorted because the listing order is not fixed.
        assertEquals(Arrays.asList("c2e", "e2c"), TransEngine.listDictionaries().stream().sorted().toList());

        // A root that doesn't exist gives an empty list, while unmounted storage gives null.
        EnLineTranslator.initDictPath("/missing/");
        assertTrue(TransEngine.listDictionaries().isEmpty());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(TransEngine.listDictionaries());
    }

    @Test
    public void loadDictionary() {
        // Codes: 0 means loaded, 1 means no folder of that name, and -1 means a folder without
        // dict.txt or storage that isn't mounted.
        assertEquals(0, engine.loadDictionary("e2c"));
        assertEquals(1, engine.loadDictionary("x2y"));
        new File(Environment.getExternalStorageDirectory() + "/dicts/empty").mkdirs();
        assertEquals(-1, engine.loadDictionary("empty"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(-1, engine.loadDictionary("e2c"));
    }

    @Test
    public void lookupNeedsContextAndAuthorization() {
        YouDaoApplication.init(null, null);
        assertNull(EnLineTranslator.lookup("book", LanguageConvert.AUTO));

        YouDaoApplication.init(RuntimeEnvironment.getApplication(), "appKey");
        // Logs are cleared so that the single warning under "ChDictor" can only come from this
        // refused lookup.
        ShadowLog.clear();
        assertNull(EnLineTranslator.lookup("book", LanguageConvert.AUTO));
        assertEquals(1, ShadowLog.getLogsForTag("ChDictor").size());
    }

    @Test
    public void nativeEngineTranslatesBehindTheCheck() throws Exception {
        assertEquals(0, engine.loadDictionary("e2c"));
        // Matching is on the whole key. "hello" is not a key and gives an empty string, even
        // though "hello world" is one.
        assertEquals("你好世界", translatorPara("hello world"));
        assertEquals("", translatorPara("hello"));

        // create wraps the single translation in a list and leaves the error code at 0.
        Translate result = TranslateResultFactory.create("book", translatorPara("book"));
        assertEquals(Arrays.asList("书"), result.getTranslations());
        assertEquals(0, result.getErrorCode());
    }

    @Test
    public void createResult() {
        // The app key must be set, because the speech URLs carry it as "channel".
        YouDaoApplication.init(RuntimeEnvironment.getApplication(), "appKey");
        Translate english = TranslateResultFactory.create("hello world", "你好世界");
        assertEquals("hello world", english.getQuery());
        assertEquals("en", english.getFrom());
        assertEquals("zh-CHS", english.getTo());
        assertEquals("eng", english.getLe());
        // The query is URL-encoded, so its space becomes "+".
        assertTrue(english.getSpeakUrl().endsWith("channel=appKey&le=eng&audio=hello+world"));
        assertTrue(english.getResultSpeakUrl().contains("le=chn&channel=appKey"));

        // A Chinese query reverses from and to, and its speech URL uses the Chinese voice code.
        Translate chinese = TranslateResultFactory.create("你好", "hello");
        assertEquals("zh-CHS", chinese.getFrom());
        assertEquals("en", chinese.getTo());
        assertTrue(chinese.getSpeakUrl().contains("le=chn"));
    }

    @Test
    public void closeUnloadsTheDictionary() throws Exception {
        assertEquals(0, engine.loadDictionary("c2e"));
        // close unloads the dictionary, so the same key then yields an empty string until the
        // dictionary is loaded again.
        EnLineTranslator.close();
        assertEquals("", translatorPara("你好"));
        assertEquals(0, engine.loadDictionary("c2e"));
        assertEquals("hello", translatorPara("你好"));
    }

    @Test
    public void languageRules() {
        // Two letters out of three pass and two out of four don't, so exactly half is not enough.
        // Empty text fails.
        assertTrue(engine.isMostlyEnglish("ab1"));
        assertFalse(engine.isMostlyEnglish("ab12"));
        assertFalse(engine.isMostlyEnglish(""));
        // A single ideograph is enough to count as containing Chinese.
        assertTrue(engine.containsChinese("hello 世 world"));
        assertFalse(engine.containsChinese("hello world"));
    }
}
