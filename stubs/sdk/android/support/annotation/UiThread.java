// Stands in for the Android support library annotation android.support.annotation.UiThread:
// marks that the element is to be used on the UI thread.
package android.support.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface UiThread {
}
