/*
 * A single-method string callback, which GetCurrentLocation uses to deliver location updates.
 */
package com.valvoto.procarma.Item_Interface;

/**
 * Callback that hands a plain string to its implementer, e.g. "customercall", "ok" or a location
 * as "<lat>loc<lng>".
 */
public interface Comman_Stuff_Interface {
    public void comman_Stuff(String value);
}
