package com.miterix.swsdk.service;

import com.miterix.swsdk.utils.SoundConfig;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 离线解析表：资源包中的 service.json，键为 码值(十六进制大写)+信道，值为结果 JSON
 */
public class ServiceCache {
    private static ServiceCache instance;
    private final Map<String, String> results = new HashMap<>();

    public static synchronized ServiceCache getInstance() {
        if (instance == null) {
            instance = new ServiceCache();
            instance.reload();
        }
        return instance;
    }

    public synchronized void reload() {
        results.clear();
        File file = new File(SoundConfig.getResDir(), "service.json");
        if (!file.isFile()) {
            return;
        }
        try {
            JSONObject o = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                results.put(key.toUpperCase(), o.get(key).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized String find(long codeValue, String channel) {
        return results.get((Long.toHexString(codeValue) + channel).toUpperCase());
    }
}
