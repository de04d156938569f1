/*
 * seekbar_Progress wires a seek bar and an edit field to each other. The bar's change listener
 * updates the label, the car's position and the field, and the field's text watcher sets the bar's
 * progress. The shared isMileage_typing flag breaks the loop between the two: it is raised while
 * the watcher sets the progress, so the bar's listener does not write the field back and trigger
 * the watcher again.
 */
package com.valvoto.procarma.Video_Create_Customer;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Mileage seek bar from 0 to 200000. Moving it writes the value to the text view and the field and
 * slides the car image along; typing in the field moves the bar.
 */
public class Mileage_Seekbar {

    Activity activity;
    /**
     * True in normal use only while afterTextChanged is inside its setProgress call.
     */
    private boolean isMileage_typing;

    public Mileage_Seekbar(Activity activity) {
        this.activity = activity;
    }

    public void seekbar_Progress(final SeekBar seekBar, final TextView tvStart, final ImageView imgCar,
                                 final EditText etMileage, boolean isMileage_typing) {
        // Starts from the caller's value; the watcher resets it to false after every edit.
        this.isMileage_typing = isMileage_typing;
        // The SeekBar clamps progress to the range 0 to 200000, so a typed 250000 moves the bar to
        // its end while the field keeps the typed text.
        seekBar.setMax(200000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // For the car, progress 100000 of 200000 on a 1000 px bar with a 100 px car gives
                // a shift of 0.5 * 900 = 450 px; before layout both widths are 0 and the car does
                // not move.
                tvStart.setText(String.valueOf(progress));
                // The car moves across the bar's width in proportion to the progress.
                imgCar.setTranslationX((float) progress / bar.getMax() * (bar.getWidth() - imgCar.getWidth()));
                // While the user types, the field already holds the value and is left alone.
                if (!Mileage_Seekbar.this.isMileage_typing)
                    etMileage.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        etMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Raised before setProgress because the bar's listener runs synchronously inside
                // that call whenever the progress actually changes.
                Mileage_Seekbar.this.isMileage_typing = true;
                // An empty field counts as 0.
                seekBar.setProgress(s.length() == 0 ? 0 : Integer.parseInt(s.toString()));
                // Lowered afterwards so that later drags of the bar write the field again.
                Mileage_Seekbar.this.isMileage_typing = false;
            }
        });
    }
}
