/*
 * Empty Activity subclass that adds nothing to the platform Activity.
 */
package com.valvoto.procarma.Network_Volley;

import android.app.Activity;

public class ExpandableListViewActivityActivity extends Activity
{
}
