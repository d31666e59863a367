// Stands in for the Android support library class android.support.v7.widget.DefaultItemAnimator.
// The stand-in RecyclerView changes its items at once, so this animator has nothing to do.
package android.support.v7.widget;

/**
 * Animates nothing here.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
