package com.miterix.swsdk.channel;

import com.miterix.swsdk.channel.model.ChannelDef;
import com.miterix.swsdk.utils.SoundConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * 多信道定义：SDK 内置的动态码信道，加上资源包中 channels.json 的定义（[{channel, version, type}]）
 */
public class ChannelManager {
    // 动态码的头信道与分段信道
    public static final String HEAD_CHANNEL = "00D0";
    public static final String PART_CHANNEL = "00D1";

    public static int supportedVersion = 1;
    private static ChannelManager instance;

    public final Map<String, ChannelDef> channels = new HashMap<>();

    public static synchronized ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
            instance.reload();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    // 接收能力：高于该版本的信道定义不参与解析
    public static void setRecCapability(int capability) {
        supportedVersion = capability;
    }

    public synchronized void reload() {
        channels.clear();
        channels.put(HEAD_CHANNEL, new ChannelDef(HEAD_CHANNEL, 1, "head"));
        channels.put(PART_CHANNEL, new ChannelDef(PART_CHANNEL, 1, "part"));
        File file = new File(SoundConfig.getResDir(), "channels.json");
        if (!file.isFile()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String channel = o.getString("channel").toUpperCase();
                channels.put(channel, new ChannelDef(channel, o.optInt("version", 1), o.optString("type", "fixed")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
