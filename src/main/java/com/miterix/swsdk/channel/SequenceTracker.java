/*
 * Assembles a dynamic code from a head code and its numbered parts across repeated append calls,
 * keeping the parts in a map keyed by index. Once every index from 0 to the part count minus one
 * is present, it decodes the text into soundData. State persists until reset or until a head with
 * a different part count arrives.
 */
package com.miterix.swsdk.channel;

import com.miterix.swsdk.bean.SoundData;
import com.miterix.swsdk.channel.model.ChannelInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TreeMap;

/**
 * 拼合动态码：头码的码值为分段数；分段码值的高 8 位为序号，低 40 位为 5 个字节的内容（UTF-8，末尾以 0 补齐）。
 * 全部分段到齐后 soundData 为本地解析出的文本结果，headInfo.sources 为头码加内容摘要。
 */
public class SequenceTracker {
    public long lastTime;
    public long startTime;
    public boolean started;
    public SoundData soundData;
    public HeadInfo headInfo;
    /**
     * Index to 40-bit chunk; a repeated index overwrites the earlier chunk.
     */
    private final TreeMap<Integer, Long> chunks = new TreeMap<>();

    public static class HeadInfo {
        public String sources;
        public long partCount;
    }

    public void reset() {
        started = false;
        startTime = 0;
        lastTime = 0;
        soundData = null;
        headInfo = null;
        chunks.clear();
    }

    public boolean append(List<ChannelInfo> parts, ChannelInfo head) {
        long now = System.currentTimeMillis();
        // 新的头码（分段数不同）重新开始拼合
        if (started && headInfo != null && headInfo.partCount != head.codeValue) {
            reset();
        }
        if (!started) {
            started = true;
            startTime = now;
            headInfo = new HeadInfo();
            headInfo.sources = head.fullCode;
            headInfo.partCount = head.codeValue;
        }
        lastTime = now;
        for (ChannelInfo part : parts) {
            if (ChannelManager.PART_CHANNEL.equals(part.channelCode)) {
                // For codeValue 0x030000000A0B the index is 3 and the chunk 0x0A0B; codes on other
                // channels are ignored.
                chunks.put((int) (part.codeValue >>> 40), part.codeValue & 0xFFFFFFFFFFL);
            }
        }
        for (int i = 0; i < headInfo.partCount; i++) {
            if (!chunks.containsKey(i)) {
                // Parts gathered so far are kept for the next call; a part count of 0 skips both
                // loops and yields empty text.
                return false;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < headInfo.partCount; i++) {
            long chunk = chunks.get(i);
            // Bytes go from high to low and every zero byte is dropped, so chunk 0x0000000A0B
            // writes 0x0A then 0x0B.
            for (int b = 4; b >= 0; b--) {
                int value = (int) ((chunk >>> (b * 8)) & 0xFF);
                if (value != 0) {
                    out.write(value);
                }
            }
        }
        try {
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            // 同样分段数的不同内容不能被当作同一个码去重
            headInfo.sources = headInfo.sources + "-" + Integer.toHexString(text.hashCode());
            soundData = new SoundData(new JSONObject().put("type", SoundData.TYPE_STRING)
                    .put("content", text).put("source", "local").toString());
        } catch (Exception e) {
            soundData = null;
        }
        // started stays true after success, so a later call with the same part count rebuilds the
        // text and returns true again.
        return soundData != null;
    }
}
