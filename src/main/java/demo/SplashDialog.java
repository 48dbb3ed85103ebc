/*
 * A full-screen dialog that the player cannot cancel, showing a background colour, a tip and a
 * loading percent. The tip is chosen from the stored tip array by the stored percent, so setTips
 * and setPercent both recompute it and may be called in either order.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calmeto.jzwdsj.nearme.gamecenter.R;

/**
 * The full-screen loading splash. The game drives it through JSBridge: colours, tips, the loading
 * percent, and when to hide it.
 */
public class SplashDialog extends Dialog {

    private final View mRoot;
    private final TextView mTipsView;
    private final TextView mPercentView;
    private String[] mTips = new String[0];
    private int mPercent = 0;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_splash);
        setCancelable(false);
        mRoot = findViewById(R.id.splash_root);
        mTipsView = findViewById(R.id.tips_tv);
        mPercentView = findViewById(R.id.percent_tv);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        mTips = tips;
        updateTip();
    }

    public void setPercent(int percent) {
        mPercent = percent;
        mPercentView.setText(percent + "%");
        updateTip();
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }

    // The tip shown follows the percent: the first at 0, the last near 100.
    private void updateTip() {
        if (mTips.length == 0) {
            return;
        }
        // With two tips, percent 0 gives 0*2/100 = 0, the first tip, and percent 99 gives 198/100
        // = 1, the second. The clamp keeps a percent of 100 or more on the last tip and a negative
        // one on the first, e.g. -60*2/100 = -1 becomes 0.
        int index = Math.max(0, Math.min(mTips.length - 1, mPercent * mTips.length / 100));
        mTipsView.setText(mTips[index]);
    }
}
