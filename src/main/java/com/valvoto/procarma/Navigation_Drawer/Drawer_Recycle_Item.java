/*
 * Holds one drawer item's title and its normal and pressed drawable resource ids; values are fixed
 * at construction.
 */
package com.valvoto.procarma.Navigation_Drawer;

//everry item have their recycle view data like title and drawable
public class Drawer_Recycle_Item {
    private String title;
    private int recycle_Drawble;
    /**
     * Pressed drawable, used by the adapter only while this item is the selected one.
     */
    private int recycle_Drawbl_prsd;

    public Drawer_Recycle_Item(String title, int drawable, int recycle_Drawbl_prsd) {
        this.title = title;
        this.recycle_Drawble = drawable;
        this.recycle_Drawbl_prsd = recycle_Drawbl_prsd;
    }

    public String getTitle() {
        return title;
    }

    public int getRecycle_Drawble() {
        return recycle_Drawble;
    }

    public int getPrsd_Recycle_Drawble() {
        return recycle_Drawbl_prsd;
    }
}
