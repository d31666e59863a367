// Stands in for the Android support library annotation android.support.annotation.IdRes:
// marks that the int is an id resource reference.
package android.support.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface IdRes {
}
