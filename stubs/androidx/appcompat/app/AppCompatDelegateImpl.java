// Stand-in for AndroidX AppCompat's delegate: the decor views and state that its insets listener reads.
// Written in Java so that the views stay unset (null) until a caller sets them.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class AppCompatDelegateImpl {
    public View mActionModeView;
    public Rect mTempRect1;
    public Rect mTempRect2;
    /** The decor's sub-content root. */
    public ViewGroup mSubDecor;
    /** The status guard, once there is one. */
    public View mStatusGuard;
    public Context mContext;
    /** Whether the action mode overlays the content instead of pushing it down. */
    public boolean mOverlayActionMode;

    public AppCompatDelegateImpl(Context context, ViewGroup subDecor, View actionModeView) {
        mContext = context;
        mSubDecor = subDecor;
        mActionModeView = actionModeView;
    }
}
