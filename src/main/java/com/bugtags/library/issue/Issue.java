/*
 * Gathers an issue's fields through setters, turns them into one JSON object, and writes that JSON
 * to a file in the temp directory's issues folder, named by the key. toJson reads deviceInfo and
 * sdkInfo fields directly, so both must be set before toJson or save. save and discard both find
 * the file through getFile, so the key must be set first and stay the same between them.
 */
package com.bugtags.library.issue;

import com.bugtags.library.issue.log.ExceptionLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An issue, saved as JSON in a file named by its key until it is sent or discarded. */
public class Issue {
    private String key;
    private int buildType;
    private Map<String, String> userData;
    private DeviceInfo deviceInfo;
    private SdkInfo sdkInfo;
    private Map<String, Object> extra;
    private String feedback;
    /**
     * File paths of attached appendices, in the order they were added.
     */
    private final JSONArray appendices = new JSONArray();
    private final List<ExceptionLog> logs = new ArrayList<ExceptionLog>();

    public void setKey(String key) {
        this.key = key;
    }

    public void setBuildType(int buildType) {
        this.buildType = buildType;
    }

    public void setUserData(Map<String, String> userData) {
        this.userData = userData;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void addAppendix(Appendix appendix) {
        appendices.put(appendix.filePath);
    }

    public List<ExceptionLog> getLogs() {
        return logs;
    }

    /**
     * Each log adds only its stack trace text, so logs becomes a JSON array of strings in list
     * order.
     */
    public JSONObject toJson() throws JSONException {
        JSONArray stackTraces = new JSONArray();
        for (ExceptionLog log : logs) {
            stackTraces.put(log.stackTrace);
        }
        // A null feedback, as on issues other than feedback, leaves the feedback key out, because
        // org.json's put with a null value removes the key.
        return new JSONObject().put("key", key).put("type", buildType).put("user_data", new JSONObject(userData))
                .put("model", deviceInfo.model).put("manufacturer", deviceInfo.manufacturer)
                .put("os_version", deviceInfo.osVersion).put("sdk_version", sdkInfo.version)
                .put("extra", new JSONObject(extra)).put("feedback", feedback).put("appendices", appendices)
                .put("logs", stackTraces);
    }

    public void save() throws IOException, JSONException {
        File file = getFile();
        // Creates the issues folder if needed, since Files.write fails when the parent folder does
        // not exist.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), toJson().toString().getBytes("UTF-8"));
    }

    public void discard() {
        getFile().delete();
    }

    private File getFile() {
        // Two issues with the same key share one file, so a later save overwrites the earlier one.
        return new File(System.getProperty("java.io.tmpdir"), "issues/" + key);
    }
}
