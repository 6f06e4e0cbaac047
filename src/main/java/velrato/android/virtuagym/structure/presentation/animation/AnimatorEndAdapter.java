package velrato.android.virtuagym.structure.presentation.animation;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose callbacks all do nothing; subclasses override the ones they need,
 * mostly the end.
 */
public class AnimatorEndAdapter extends AnimatorListenerAdapter {
}
