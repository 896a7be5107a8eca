/*
 * Robolectric tests that write values through i.a and h.h and then check what i.a reports back.
 * clear() calls i.h after every test, so values written in one test do not reach the next.
 */
package com.alipay.apmobilesecuritysdk.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class iTest {

    @After
    public void clear() {
        i.h();
    }

    @Test
    public void cacheAnswersStoredNonEmptyValuesUnderTheBareKey() {
        i.a("k", "token");
        // The test expects an empty stored value to read back the same as a key that was never
        // set.
        i.a("e", "");

        assertEquals("token", i.a("k"));
        assertEquals("", i.a("e"));
        assertEquals("", i.a("missing"));
        i.h();
        assertEquals("", i.a("k"));
    }

    @Test
    public void recentWithinTheIntervalEitherWayAndNotAfterIt() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        h.h(context, "past", now - 1000L);
        h.h(context, "future", now + 1000L);
        // Two days back is expected to fall outside the interval, while one second either side
        // falls inside it.
        h.h(context, "old", now - 2 * 86400000L);

        assertTrue(i.a(context, "past"));
        assertTrue(i.a(context, "future"));
        assertFalse(i.a(context, "old"));
        assertFalse(i.a(context, "never"));
        // A failure reading the stored time counts as not recent.
        assertFalse(i.a((Context) null, "past"));
    }
}
