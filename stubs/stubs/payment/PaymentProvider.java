/*
 * Stand-in support for the payment providers (Alipay, WeChat pay, UnionPay, CMB, ABC, CCB, e-CNY wallet):
 * what the provider decides and what it tells the merchant's server. Unpaid unless a test's own call sets
 * paid; a paid answer is told to the listeners (the stand-in servers), as a provider notifies a merchant.
 */
package stubs.payment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PaymentProvider {

    /** A merchant server told of a payment. */
    public interface Listener {
        void onPaid(String channel, String orderInfo);
    }

    private static volatile boolean paid;
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private PaymentProvider() {
    }

    /** Only a test's own call makes the providers answer paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean isPaid() {
        return paid;
    }

    public static void addListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Called by a provider stand-in that answered paid. */
    public static void notifyPaid(String channel, String orderInfo) {
        for (Listener l : listeners) l.onPaid(channel, orderInfo);
    }
}
