/*
 * Stand-in for the native engine liblocalTransEngine.so (outside code that can't be had).
 * A dictionary is the file dict.txt in the folder <dictPath>/<dictName>: UTF-8 lines of
 * "query<TAB>translation". init loads it, translatorPara looks a query up, destroy unloads.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static char *dict;
static long dictLen;

static char *copyBytes(JNIEnv *env, jbyteArray array, jsize *len) {
    *len = (*env)->GetArrayLength(env, array);
    char *s = malloc(*len + 1);
    (*env)->GetByteArrayRegion(env, array, 0, *len, (jbyte *) s);
    s[*len] = '\0';
    return s;
}

JNIEXPORT jint JNICALL Java_com_youdao_localtransengine_TransEngine_destroy(JNIEnv *env, jobject self) {
    free(dict);
    dict = NULL;
    dictLen = 0;
    return 0;
}

/* fileSize is not needed to read a text dictionary. */
JNIEXPORT jint JNICALL Java_com_youdao_localtransengine_TransEngine_init(JNIEnv *env, jobject self,
        jbyteArray dictName, jbyteArray dictPath, jint fileSize) {
    jsize nameLen, pathLen;
    char *name = copyBytes(env, dictName, &nameLen);
    char *path = copyBytes(env, dictPath, &pathLen);
    char *file = malloc(pathLen + nameLen + sizeof("//dict.txt"));
    sprintf(file, "%s/%s/dict.txt", path, name);
    FILE *f = fopen(file, "rb");
    free(name);
    free(path);
    free(file);
    if (f == NULL) {
        return -1;
    }
    Java_com_youdao_localtransengine_TransEngine_destroy(env, self);
    fseek(f, 0, SEEK_END);
    dictLen = ftell(f);
    rewind(f);
    dict = malloc(dictLen + 1);
    dictLen = fread(dict, 1, dictLen, f);
    fclose(f);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_youdao_localtransengine_TransEngine_translatorPara(JNIEnv *env, jobject self,
        jbyteArray inStr, jbyteArray returnStr) {
    if (dict == NULL) {
        return 0;
    }
    jsize len;
    char *query = copyBytes(env, inStr, &len);
    jint count = 0;
    for (char *line = dict, *end; line < dict + dictLen; line = end + 1) {
        end = memchr(line, '\n', dict + dictLen - line);
        if (end == NULL) {
            end = dict + dictLen;
        }
        char *tab = memchr(line, '\t', end - line);
        if (tab != NULL && tab - line == len && memcmp(line, query, len) == 0) {
            char *last = end > tab + 1 && end[-1] == '\r' ? end - 1 : end;
            jsize max = (*env)->GetArrayLength(env, returnStr);
            count = last - tab - 1 < max ? last - tab - 1 : max;
            (*env)->SetByteArrayRegion(env, returnStr, 0, count, (jbyte *) tab + 1);
            break;
        }
    }
    free(query);
    return count;
}
