// Stand-in for the LCardView library (www.linwg.org.lib.LCardView), which no registry serves.
// A card: a FrameLayout on a rounded background with a shadow around it. The drawing is the one of the
// ShadowLayout stand-in (same attributes: hl_cornerRadius, hl_shadowLimit, hl_layoutBackground …).
package www.linwg.org.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.lihang.ShadowLayout;

public class LCardView extends ShadowLayout {

    public LCardView(Context context) {
        super(context);
    }

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
