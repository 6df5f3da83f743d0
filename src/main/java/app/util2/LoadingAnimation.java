package app.util2;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The spinning of the loading icons.
 */
public final class LoadingAnimation {

    private LoadingAnimation() {
    }

    /**
     * One turn about the view's centre every 650 ms, repeated until cleared; fillAfter keeps the
     * last angle when it ends.
     */
    public static Animation createSpinAnimation(boolean fillAfter) {
        RotateAnimation animation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(650);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(fillAfter);
        return animation;
    }
}
