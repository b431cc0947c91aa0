// Stand-in for the base SDK's translate result entity.
package com.youdao.sdk.ydtranslate;

import java.util.List;

/**
 * Holds a translation result as plain fields, where each getter returns exactly what its setter
 * last stored, or null or zero before any set.
 */
public class Translate {
    private List<String> translations;
    private String query;
    private int errorCode;
    private String speakUrl;
    private String resultSpeakUrl;
    private String from;
    private String to;
    private String le;

    public List<String> getTranslations() {
        return translations;
    }

    public void setTranslations(List<String> translations) {
        this.translations = translations;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getSpeakUrl() {
        return speakUrl;
    }

    public void setSpeakUrl(String speakUrl) {
        this.speakUrl = speakUrl;
    }

    public String getResultSpeakUrl() {
        return resultSpeakUrl;
    }

    public void setResultSpeakUrl(String resultSpeakUrl) {
        this.resultSpeakUrl = resultSpeakUrl;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getLe() {
        return le;
    }

    public void setLe(String le) {
        this.le = le;
    }
}
