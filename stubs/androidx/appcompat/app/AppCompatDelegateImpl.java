// Stand-in for AndroidX AppCompat's delegate: the decor views and state that its insets listener reads.
// Written in Java so that the views stay unset (null) until a caller sets them.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class AppCompatDelegateImpl {
    /** The action mode view. */
    public View x;
    public Rect f0;
    public Rect g0;
    /** The decor's sub-content root. */
    public ViewGroup D_3;
    /** The status guard, once there is one. */
    public View F;
    public Context m;
    /** Whether the content draws under the status bar itself. */
    public boolean K;

    public AppCompatDelegateImpl(Context context, ViewGroup root, View modeView) {
        m = context;
        D_3 = root;
        x = modeView;
    }
}
