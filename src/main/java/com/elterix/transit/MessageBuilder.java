package com.elterix.transit;

/**
 * Chained text for log lines.
 */
public class MessageBuilder implements CharSequence {

    private final StringBuilder builder = new StringBuilder();

    public static MessageBuilder of(String text) {
        return new MessageBuilder().append(text);
    }

    public static MessageBuilder start(String text) {
        return of(text);
    }

    public MessageBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    public MessageBuilder append(char value) {
        builder.append(value);
        return this;
    }

    @Override
    public int length() {
        return builder.length();
    }

    @Override
    public char charAt(int index) {
        return builder.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return builder.subSequence(start, end);
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
