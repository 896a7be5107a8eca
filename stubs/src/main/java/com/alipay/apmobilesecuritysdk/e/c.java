// Stand-in for Alipay's security SDK internals (not served by any registry): a five-value token holder.
package com.alipay.apmobilesecuritysdk.e;

public class c {

    public String a;
    public String b;
    public String c;
    public String d;
    public String e;

    public c(String a, String b, String c, String d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
