// Stand-in for the LCardView library (not served): a plain card container (a FrameLayout).
package www.linwg.org.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {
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
