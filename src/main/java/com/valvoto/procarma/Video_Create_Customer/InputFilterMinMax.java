/*
 * Rebuilds the text the edit would produce and lets it through only when it parses to an int
 * within the bounds. The bounds are given as strings at construction.
 */
package com.valvoto.procarma.Video_Create_Customer;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit whose resulting text is not a whole number from min to max.
 */
public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(String min, String max) {
        // Throws NumberFormatException here if either bound is not a whole number.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // For example, dest "12" with the cursor at the end and "3" typed gives 123, which is
            // refused when max is 100.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (input >= min && input <= max)
                return null;
        } catch (NumberFormatException e) {
            // Clearing the field is allowed; "" replaces nothing when the edit is a deletion.
        }
        // Returning "" drops the typed characters and leaves the field as it was.
        return "";
    }
}
