/*
 * Stand-in for the air between phones that the sound-code SDK's relays use: the BLE advertisement and scan
 * (medium "ble") and the speaker-to-microphone path (medium "audio"). A message sent by one relay reaches every
 * other relay listening on the same medium in this process; a run can also hand in a message from a nearby
 * device with deliver().
 */
package cn.miterix.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RelayAir {
    public interface Receiver {
        String medium();

        void onAir(String payload);
    }

    private static final List<Receiver> receivers = new CopyOnWriteArrayList<>();
    private static final List<String> sent = new CopyOnWriteArrayList<>();

    private RelayAir() {
    }

    public static void listen(Receiver receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void leave(Receiver receiver) {
        receivers.remove(receiver);
    }

    public static void send(Receiver sender, String payload) {
        sent.add(sender.medium() + ":" + payload);
        for (Receiver r : receivers) {
            if (r != sender && r.medium().equals(sender.medium())) r.onAir(payload);
        }
    }

    /** A message from a nearby device on the given medium. */
    public static void deliver(String medium, String payload) {
        for (Receiver r : receivers) {
            if (r.medium().equals(medium)) r.onAir(payload);
        }
    }

    /** What this phone has sent, as "medium:payload". */
    public static List<String> sent() {
        return sent;
    }
}
