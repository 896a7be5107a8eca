/*
 * Holds process-wide string fields and a map with prefixed keys as static state, and every
 * synchronized method here works under the class lock. Values come in through the two overloads
 * that take b or c objects and copy chosen fields, or through the single-value setters. g()
 * returns the five fields together as a new c, and h() empties the map and resets every field to
 * the empty string. a(Context, String) compares the current time with the value h.h returns for a
 * key, to tell whether it lies within an interval that h.a sets.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class i {
	private static String a = "";
	private static String b = "";
	private static String c = "";
	private static String d = "";
	private static String e = "";
	private static Map<String, String> f = new HashMap();


	/**
	 * Returns the stored value for the prefixed key only when it is present and passes the a.a.b
	 * check; otherwise it returns the empty string.
	 */
	public static synchronized String a(String key) {
		// The prefix must match the one added in a(String, String), or lookups miss the stored
		// entries.
		key = "apdidTokenCache" + key;
		if (f.containsKey(key)) {
			key = (String) f.get(key);
			if (com.alipay.security.mobile.module.a.a.b(key)) {
				return key;
			}
		}

		return "";
	}

	public static synchronized void a() {
	}

	/**
	 * A null argument is ignored; this overload copies only a, b and c, so d and e keep their
	 * earlier values.
	 */
	public static synchronized void a(b info) {
		if (info != null) {
			a = info.a;
			b = info.b;
			c = info.c;
		}

	}

	public static synchronized void a(c info) {
		if (info != null) {
			a = info.a;
			b = info.b;
			d = info.d;
			e = info.e;
			c = info.c;
		}
	}

	public static synchronized void a(String key, String value) {
		key = "apdidTokenCache" + key;
		if (f.containsKey(key)) {
			f.remove(key);
		}

		f.put(key, value);
	}

	/**
	 * True when the value h.h gives for key is less than the interval away from now, in either
	 * direction because of Math.abs. Example: with a one-day interval of 86400000, a value 3600000
	 * ms old gives true and one 90000000 ms old gives false. Any exception while reading it gives
	 * false.
	 */
	public static boolean a(Context context, String key) {
		boolean recent;
		synchronized (i.class) {
			long interval;
			try {
				interval = h.a(context);
				if (interval < 0L) {
					// default: one day
					interval = 86400000L;
				}
			} catch (Throwable t) {
				interval = 86400000L;
			}

			try {
				if (Math.abs(System.currentTimeMillis() - h.h(context, key)) < interval) {
					recent = true;
				} else {
					recent = false;
				}
			} catch (Throwable t) {
				com.alipay.apmobilesecuritysdk.c.a.a(t);
				recent = false;
			}
		}
		return recent;
	}

	public static synchronized String b() {
		return a;
	}

	public static void b(String value) {
		a = value;
	}

	public static synchronized String c() {
		return b;
	}

	public static void c(String value) {
		b = value;
	}

	public static synchronized String d() {
		return d;
	}

	public static void d(String value) {
		c = value;
	}

	public static synchronized String e() {
		return e;
	}

	public static void e(String value) {
		d = value;
	}

	public static synchronized String f() {
		return c;
	}

	public static void f(String value) {
		e = value;
	}

	/**
	 * Built under the class lock, so the five values form one state against the other synchronized
	 * writers.
	 */
	public static synchronized c g() {
		c snapshot = new c(a, b, c, d, e);
		return snapshot;
	}

	/**
	 * The map and all five fields are reset together under the lock.
	 */
	public static synchronized void h() {
		f.clear();
		a = "";
		b = "";
		d = "";
		e = "";
		c = "";
	}
}
