// Stand-in for the base SDK's languages: the translate API's code and the voice code of each.
package com.youdao.sdk.app;

public enum Language {
    CHINESE("zh-CHS", "chn"), ENGLISH("en", "eng");

    private final String code;
    private final String voiceCode;

    Language(String code, String voiceCode) {
        this.code = code;
        this.voiceCode = voiceCode;
    }

    public String getCode() {
        return code;
    }

    public String getVoiceCode() {
        return voiceCode;
    }
}
