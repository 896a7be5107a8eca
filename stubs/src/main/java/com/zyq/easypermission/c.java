// Stand-in for the EasyPermission library (com.zyq.easypermission): the base class of a request's callback.
package com.zyq.easypermission;

import java.util.List;

/**
 * Exactly one answer reaches each request: a(int) when all are granted, a(int, List) when a
 * denied one may not be asked again, else b(int, List).
 */
public abstract class c {

    /** All permissions granted. */
    public void a(int requestCode) {
    }

    /** Some permissions denied; the user may still be asked again. */
    public void b(int requestCode, List<String> deniedList) {
    }

    /**
     * Some permission denied with "don't ask again". Returns true when handled here; false hands
     * the denial on to b(int, List).
     */
    public boolean a(int requestCode, List<String> deniedList) {
        return false;
    }
}
