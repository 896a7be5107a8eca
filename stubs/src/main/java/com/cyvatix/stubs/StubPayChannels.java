// Stand-in switch shared by the payment channels' stand-ins (Alipay, WeChat Pay): they answer
// "cancelled by the user" unless a test's own call to setPaid(true) makes them pay.
package com.cyvatix.stubs;

public final class StubPayChannels {

    private static volatile boolean paid;

    private StubPayChannels() {
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean isPaid() {
        return paid;
    }
}
