// Stand-in for the MovingImageView library's view: a plain ImageView.
package net.grobas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MovingImageView extends ImageView {
    public MovingImageView(Context context) {
        super(context);
    }

    public MovingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
