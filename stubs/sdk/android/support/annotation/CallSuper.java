// Stands in for the Android support library annotation android.support.annotation.CallSuper:
// marks that overriding methods should call the super method.
package android.support.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface CallSuper {
}
