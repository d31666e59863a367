// Stands in for the Android support library class android.support.v4.app.Fragment.
// The framework fragment already offers everything the callers use (getContext, getActivity,
// onCreateView, startActivityForResult, setUserVisibleHint...), so this is one.
package android.support.v4.app;

/**
 * Unlike the library's, this Fragment is an android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {
}
