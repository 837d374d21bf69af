package com.cyrobex.lib_cyrobex.nfc.reader;

import com.cyrobex.lib_cyrobex.nfc.channel.CardChannel;

import java.io.IOException;

/**
 * Sends the load commands of a top-up on the card channel. Replies keep their status word; an
 * I/O failure gives null (empty for parseCardData, which marks a write left unfinished).
 */
public class CardReader2 {

    private final CardChannel channel;

    public CardReader2(CardChannel channel) {
        this.channel = channel;
    }

    private String send(String apdu) {
        try {
            return channel.send(apdu);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 依次发送服务器下发的指令，返回最后一条应答 */
    public String computeMac(String[] segments) {
        String reply = null;
        for (String segment : segments) {
            if (segment == null || segment.isEmpty()) continue;
            reply = send(segment);
            if (reply == null) return null;
        }
        return reply;
    }

    /** 圈存初始化 */
    public String initForLoad(String command, String data) {
        return send(command + (data == null ? "" : data));
    }

    /** 圈存（服务器下发的指令） */
    public String parseCardData(String apdu) {
        String reply = send(apdu);
        return reply == null ? "" : reply;
    }

    public String readCard(String cmd, boolean keepOpen) {
        String reply = send(cmd);
        if (!keepOpen) channel.reset();
        return reply;
    }
}
