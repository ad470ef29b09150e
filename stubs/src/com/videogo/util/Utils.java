/*
 * Stand-in for the EZVIZ video SDK's Utils (no registry serves the SDK): the size of a play view
 * with the given height/width ratio that fits the available area (the default size when the
 * ratio or area is unknown), centred.
 */
package com.videogo.util;

import android.widget.RelativeLayout;

public class Utils {

    public static RelativeLayout.LayoutParams getPlayViewLp(float ratio, int orientation, int defaultWidth,
                                                            int defaultHeight, int width, int height) {
        int w = defaultWidth, h = defaultHeight;
        if (ratio > 0 && width > 0 && height > 0) {
            w = width;
            h = (int) (width * ratio);
            if (h > height) {
                h = height;
                w = (int) (height / ratio);
            }
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }
}
