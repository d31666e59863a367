/*
 * Runs view animations: a fade and scale in or out, a shake from an XML resource, and two animator
 * sets that slide a view vertically by a tenth of the screen height while scaling and tilting it.
 * No state is kept, and each call starts its animators at once.
 */
package com.example.jxky.myapplication.Util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;

public class Anmiation {
    /**
     * Single-value holders start from the view's current values, so this goes to alpha 1 and full
     * scale over 300 ms from wherever an earlier hide left it.
     */
    public  void showFABAnimation(View view) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY).setDuration(300).start();
    }

    /**
     * Same as showFABAnimation but ending at alpha 0 and scale 0.
     */
    public void hideFABAnimation(View view) {

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f);
        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY).setDuration(300).start();
    }

    public static void Sharke(View view){
        // Loaded through MyApp's application context, so callers pass only the view.
        Animation shake = AnimationUtils.loadAnimation(MyApp.context, R.anim.shake);//加载动画资源文件
        view.startAnimation(shake); //给组件播放动画效果
    }

    public void hideAnim(View view){

float from = 10;
        float without_tanslation = 0;
        // Negative means upward; a 1920 px tall display gives -192.
        float to = -0.1f * view.getResources().getDisplayMetrics().heightPixels;
        float scale_with = 0.8f;
        float scale_to = 1;

        // The set's 0 to 10 degree rotation runs for the first 200 ms, then this one, delayed 200
        // ms, brings it back to 0 over 150 ms, ending together with the 350 ms scale and slide.
        ObjectAnimator rotateX = ObjectAnimator.ofFloat(view, "rotationX", from, without_tanslation).setDuration(150);
        rotateX.setStartDelay(200);
        AnimatorSet enterAnimationSet = new AnimatorSet();
        // Net effect: the view drops from above into place while growing from 80% to full size.
        enterAnimationSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, scale_with, scale_to).setDuration(350),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, scale_with, scale_to).setDuration(350),
                ObjectAnimator.ofFloat(view, View.ROTATION_X, without_tanslation, from).setDuration(200),
                rotateX,
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, to, without_tanslation).setDuration(350));



        enterAnimationSet.start();



    }
    public void showAnim(View view){
        float from = 10;
        float without_tanslation = 0;
        float to = -0.1f * view.getResources().getDisplayMetrics().heightPixels;
        float scale_with = 0.8f;
        float scale_to = 1;

        ObjectAnimator rotateX = ObjectAnimator.ofFloat(view, View.ROTATION_X, from, without_tanslation).setDuration(150);
        rotateX.setStartDelay(200);
        AnimatorSet exitAnimationSet = new AnimatorSet();
        // Reverses the scale and slide of hideAnim: the view shrinks to 80% and rises by the
        // offset, staying there when the set ends; the tilt is the same.
        exitAnimationSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, scale_to, scale_with).setDuration(350),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, scale_to, scale_with).setDuration(350),
                ObjectAnimator.ofFloat(view, View.ROTATION_X, without_tanslation, from).setDuration(200),
                rotateX,
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, without_tanslation, to).setDuration(350));

        exitAnimationSet.start();
    }




}
