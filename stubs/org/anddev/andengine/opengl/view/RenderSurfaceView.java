// Stand-in for the engine's render view named in the layout (draws nothing).
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RenderSurfaceView extends View {
    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
