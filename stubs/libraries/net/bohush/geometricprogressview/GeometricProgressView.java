// Stand-in for net.bohush.geometricprogressview.GeometricProgressView (a library no registry
// serves): a small replacement written from its callers. An indeterminate spinning ProgressBar.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class GeometricProgressView extends ProgressBar {
    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
