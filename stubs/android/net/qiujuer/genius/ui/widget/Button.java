// Stand-in for net.qiujuer.genius.ui.widget.Button (Genius-Android UI library), written from this
// app's use: a plain platform Button that layouts can name.
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends android.widget.Button {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
