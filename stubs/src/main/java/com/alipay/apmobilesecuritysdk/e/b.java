// Stand-in for Alipay's security SDK internals (not served by any registry): a three-value token holder.
package com.alipay.apmobilesecuritysdk.e;

public class b {

    public String a;
    public String b;
    public String c;
}
