/*
 * Declares an empty interface annotated for checked return values and non-null parameters.
 */
package app.stats;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface CheckedMarker {}
