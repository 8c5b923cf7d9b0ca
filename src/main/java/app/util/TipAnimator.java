/*
 * Plays one of two animation resources on a view with linear timing. Fill-after keeps the final
 * state applied once the animation ends. The instance comes from the nested holder's eagerly
 * created static field.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.ihealthlabs.MyVitalsPro.R;

public class TipAnimator {
    public static class SingletonHolder {
        public static TipAnimator instance = new TipAnimator();
    }

    public void animateTipForward(View view) {
        // The resource is loaded with the application context, so AppUtils2.appContext must be set
        // before the first call.
        Animation animation = AnimationUtils.loadAnimation(AppUtils2.appContext, R.anim.tip180);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public void animateTipBackward(View view) {
        Animation animation = AnimationUtils.loadAnimation(AppUtils2.appContext, R.anim.tip0);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
