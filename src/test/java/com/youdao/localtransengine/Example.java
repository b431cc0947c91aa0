/*
 * Runs the engine end to end as a host app would. It writes an English-to-Chinese and a
 * Chinese-to-English dictionary to emulated storage, hands the SDK a context and app key, and
 * points the translator at the dictionary folder. It then lists, loads, looks up in both
 * directions and closes, and only prints the results.
 */
package com.youdao.localtransengine;

import android.os.Environment;

import com.youdao.sdk.app.YouDaoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The host app's part, with Robolectric as the device: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Writes <storage><dictPath><name>/dict.txt with one "source<TAB>target" pair per line.
     * dictPath is appended to the storage path as plain text, so it needs its leading slash. An
     * existing file is overwritten.
     */
    static void writeDictionary(String dictPath, String name, String entries) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory() + dictPath, name);
        dir.mkdirs();
        Files.write(new File(dir, "dict.txt").toPath(), entries.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void run() throws IOException {
        // Storage must read as mounted first, or listing gives null and loading gives -1.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        writeDictionary("/dicts/", "e2c", "hello\t你好\ngood morning\t早上好\n");
        writeDictionary("/dicts/", "c2e", "你好\thello\n谢谢\tthank you\n");

        // Without a context, lookup returns null.
        YouDaoApplication.init(RuntimeEnvironment.getApplication(), "appKey");
        EnLineTranslator.initDictPath("/dicts/");
        System.out.println("dictionaries: " + TransEngine.listDictionaries());
        System.out.println("load e2c: " + TransEngine.getInstance().loadDictionary("e2c"));
        System.out.println("lookup hello: " + EnLineTranslator.lookup("hello", LanguageConvert.AUTO));
        System.out.println("lookup 谢谢: " + EnLineTranslator.lookup("谢谢", LanguageConvert.CH2EN));
        EnLineTranslator.close();
    }
}
