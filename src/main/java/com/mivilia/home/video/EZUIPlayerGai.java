/*
 * An EZUIPlayer that builds its own SurfaceView during construction, with wrap-content size
 * centred in the parent, and hands it out through returnSurfaceView. Every constructor stores the
 * context before calling initSurfaceView, because that method creates the view from mContext.
 */
package com.mivilia.home.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ezvizuikit.open.EZUIPlayer;

public class EZUIPlayerGai extends EZUIPlayer {
    private Context mContext;
    private SurfaceView mSurfaceView;

    public EZUIPlayerGai(Context context) {
        super(context);
        this.mContext = context;
        initSurfaceView();
    }

    public EZUIPlayerGai(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initSurfaceView();
    }

    public EZUIPlayerGai(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initSurfaceView();
    }

    private void initSurfaceView(){

        // The null check keeps the surface from being added a second time if initSurfaceView runs
        // again.
        if(mSurfaceView == null){
            mSurfaceView = new SurfaceView(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mSurfaceView.setLayoutParams(lp);
            addView(mSurfaceView);
        }
    }

    /**
     * Never null for a constructed instance, since every constructor creates the surface.
     */
    public SurfaceView returnSurfaceView() {
        return mSurfaceView;
    }
}
