package com.briviza.airepair.base;

import android.content.Context;

import com.briviza.airepair.util.Preferences;
import com.briviza.airepair.util.StringUtils;

import java.util.HashMap;

/**
 * A request's path and its form params, starting with the common ones: the session token, the
 * device id and the app language.
 */
public class ParamsString {
    private final String url;
    private final HashMap<String, Object> param = new HashMap<>();

    public ParamsString(Context context, String url) {
        this.url = url;
        param.put("token", Preferences.INSTANCE.getToken(context));
        param.put("deviceId", Preferences.INSTANCE.getDeviceId(context));
        param.put("language", StringUtils.INSTANCE.getLanguage(context));
    }

    public ParamsString add(String key, Object value) {
        param.put(key, value);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, Object> getParam() {
        return param;
    }
}
