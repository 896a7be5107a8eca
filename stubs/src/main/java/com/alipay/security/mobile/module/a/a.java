// Stand-in for Alipay's security SDK internals (not served by any registry): its string checks.
package com.alipay.security.mobile.module.a;

public class a {

    /** True for a non-empty string. */
    public static boolean b(String s) {
        return s != null && s.length() > 0;
    }
}
