/*
 * Callback interface that reports a click carrying an int item value.
 */
package com.valvoto.procarma.Navigation_Drawer;

public interface YourCustomListener {
    public void onCustomClick(int newItem);
}
