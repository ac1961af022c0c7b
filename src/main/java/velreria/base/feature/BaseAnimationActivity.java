/*
 * Slides the screen in from the right on entry and out to the right on finish, while the other
 * screen stays still.
 */
package velreria.base.feature;

import com.velreria.base.feature.Anim;

/**
 * 带页面跳转动画效果的基类Activity
 */
public abstract class BaseAnimationActivity<VM extends BaseViewModel> extends BaseActivity<VM> {
    @Override
    public void applyEnterAnimation() {
        overridePendingTransition(Anim.base_slide_in_right, Anim.base_no_animation);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so this override applies to the closing transition.
        overridePendingTransition(Anim.base_no_animation, Anim.base_slide_out_right);
    }
}
