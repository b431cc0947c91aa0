/*
 * Translation direction that callers pass to EnLineTranslator.lookup.
 */
package com.youdao.localtransengine;

/**
 * 翻译方向:AUTO 按查询内容选择字典
 */
public enum LanguageConvert {
    AUTO, EN2CH, CH2EN
}
