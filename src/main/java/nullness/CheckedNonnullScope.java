package nullness;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * scope where parameters are non-null by default and return values should be used.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public interface CheckedNonnullScope {

}
