/*
 * Static helpers that fade views in by animating their alpha to full opacity, plus a height
 * formula. fadeInView always starts from zero alpha, takes its duration from an integer resource
 * and makes the view visible when the animation begins. fadeIn instead continues from the view's
 * current alpha over a fixed second and leaves visibility alone. transparent only zeroes alpha, so
 * a later fadeIn animates from 0 to 1.
 */
package hk.torrenor.common.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import hk.torrenor.omni.customer.R;

public class AnimationHelper {
    public static void fadeInView(Context context, final View view){
         ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(context.getResources().getInteger(R.integer.pageFadeAnimationDuration));

        // Add an interpolator
        animator.setInterpolator(new DecelerateInterpolator(1));

        // Add an listener
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible only once the animation starts, so a hidden view does
                // not flash at full opacity before the fade.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animator.start();
    }

    public static void fadeIn(View view){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 1);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator(1));
        animator.start();
    }

    public static void transparent(View view){
        view.setAlpha(0f);
    }

    public static double calculateTotalHeight(float width, float angle, float lineWidthDivision){
        // The angle is in radians, as Math.sin expects; for width 100, angle 0 and division 3 the
        // result is 50 * 3 * (3 + 1 * 0) = 150.
        return (width/2)*lineWidthDivision*(lineWidthDivision+(lineWidthDivision-2)*Math.sin(angle));
    }

}
