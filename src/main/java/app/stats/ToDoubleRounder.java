package app.stats;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;

import javax.annotation.ParametersAreNonnullByDefault;

import java.math.RoundingMode;

/**
 * Converts values of type {@code X} to {@code double} using a {@link RoundingMode}.
 */
@ParametersAreNonnullByDefault
@GwtIncompatible
@J2ktIncompatible
public abstract class ToDoubleRounder<X extends Number & Comparable<X>> {

    /**
     * Returns the sign of {@code x}.
     */
    public abstract int signum(X x);

    /**
     * Returns the value of {@code x} as a {@code double}, rounded according to {@code mode}.
     *
     * <p>If {@code x} converts to an infinite {@code double}, the result is infinite or
     * {@code Double.MAX_VALUE} with the sign of {@code x}, depending on {@code mode}.
     *
     * @throws ArithmeticException if {@code mode} is {@code UNNECESSARY} and {@code x} converts to an
     *                             infinite {@code double}
     */
    public final double roundToDouble(X x, RoundingMode mode) {
        // Converts x, then adjusts by at most one ulp according to mode. X must support exact
        // comparison against a converted double.
        Preconditions.checkNotNull(x, "x");
        Preconditions.checkNotNull(mode, "mode");
        double roundArbitrarilyLow = toDouble(x);
        // x overflowed the double range. Each mode picks either infinity or the largest finite
        // double, keeping the sign of x.
        if (Double.isInfinite(roundArbitrarilyLow)) {
            switch (mode) {
                case DOWN:
                case HALF_EVEN:
                case HALF_DOWN:
                case HALF_UP:
                    // For the nearest and toward-zero modes, the result clamps to the largest
                    // finite magnitude.
                    return signum(x) * Double.MAX_VALUE;
                case FLOOR:
                    return roundArbitrarilyLow == Double.POSITIVE_INFINITY ? Double.MAX_VALUE : Double.NEGATIVE_INFINITY;
                case CEILING:
                    return roundArbitrarilyLow == Double.POSITIVE_INFINITY ? Double.POSITIVE_INFINITY : -Double.MAX_VALUE;
                case UP:
                    return roundArbitrarilyLow;
                case UNNECESSARY:
                    throw new ArithmeticException(x + " cannot be represented precisely as a double");
            }
        }
        // Converting back exactly lets x be compared with its double approximation. The sign of
        // the comparison shows which side x lies on.
        X roundArbitrarilyLowX = fromDouble(roundArbitrarilyLow, RoundingMode.UNNECESSARY);
        int cmpXToRoundArbitrarilyLow = x.compareTo(roundArbitrarilyLowX);
        switch (mode) {
            case UNNECESSARY:
                if (cmpXToRoundArbitrarilyLow != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return roundArbitrarilyLow;
            case FLOOR:
                // x lies below the approximation, so flooring steps one double down.
                return cmpXToRoundArbitrarilyLow < 0 ? Math.nextDown(roundArbitrarilyLow) : roundArbitrarilyLow;
            case CEILING:
                return cmpXToRoundArbitrarilyLow > 0 ? Math.nextUp(roundArbitrarilyLow) : roundArbitrarilyLow;
            case DOWN:
                if (signum(x) >= 0) {
                    return cmpXToRoundArbitrarilyLow < 0 ? Math.nextDown(roundArbitrarilyLow) : roundArbitrarilyLow;
                } else {
                    return cmpXToRoundArbitrarilyLow > 0 ? Math.nextUp(roundArbitrarilyLow) : roundArbitrarilyLow;
                }
            case UP:
                if (signum(x) >= 0) {
                    return cmpXToRoundArbitrarilyLow > 0 ? Math.nextUp(roundArbitrarilyLow) : roundArbitrarilyLow;
                } else {
                    return cmpXToRoundArbitrarilyLow < 0 ? Math.nextDown(roundArbitrarilyLow) : roundArbitrarilyLow;
                }
            case HALF_DOWN:
            case HALF_EVEN:
            case HALF_UP:
                break;
            default:
                throw new AssertionError("impossible");
        }
        double roundArbitrarilyHigh;
        X roundArbitrarilyHighX, remainderOfLowToX, remainderOfXToHigh;
        // Sets low and high to the adjacent doubles bracketing x, so that low <= x < high.
        if (cmpXToRoundArbitrarilyLow >= 0) {
            roundArbitrarilyHigh = Math.nextUp(roundArbitrarilyLow);
            // No finite double lies above low, so low is the nearest.
            if (roundArbitrarilyHigh == Double.POSITIVE_INFINITY) {
                return roundArbitrarilyLow;
            }
            roundArbitrarilyHighX = fromDouble(roundArbitrarilyHigh, RoundingMode.CEILING);
        } else {
            roundArbitrarilyHigh = roundArbitrarilyLow;
            roundArbitrarilyLow = Math.nextDown(roundArbitrarilyLow);
            // No finite double lies below high, so high is the nearest.
            if (roundArbitrarilyLow == Double.NEGATIVE_INFINITY) {
                return roundArbitrarilyHigh;
            }
            roundArbitrarilyHighX = roundArbitrarilyLowX;
            roundArbitrarilyLowX = fromDouble(roundArbitrarilyLow, RoundingMode.FLOOR);
        }

        // These are the distances from x to each neighbour. The smaller distance decides the
        // result, and equal distances fall to the tie rule.
        remainderOfLowToX = chooseBetween(x, roundArbitrarilyLowX); // this always has the sign of x, because x is
        // strictly between these values
        remainderOfXToHigh = chooseBetween(roundArbitrarilyHighX, x); // this always has the sign of x too
        int cmpRemainders = remainderOfLowToX.compareTo(remainderOfXToHigh);
        if (cmpRemainders < 0) {
            return roundArbitrarilyLow;
        } else if (cmpRemainders > 0) {
            return roundArbitrarilyHigh;
        } else {
            switch (mode) {
                case HALF_EVEN:
                    // A tie goes to the neighbour whose lowest bit is 0, which is an even
                    // significand.
                    return (Double.doubleToRawLongBits(roundArbitrarilyLow) & 1L) == 0 ? roundArbitrarilyLow :
                            roundArbitrarilyHigh;
                case HALF_UP:
                    // A tie rounds away from zero: high for positive x, low for negative x.
                    return signum(x) >= 0 ? roundArbitrarilyHigh : roundArbitrarilyLow;
                case HALF_DOWN:
                    // A tie rounds toward zero: low for positive x, high for negative x.
                    return signum(x) < 0 ? roundArbitrarilyHigh : roundArbitrarilyLow;
                default:
                    throw new AssertionError("impossible");
            }
        }
    }

    /**
     * Returns the {@code X} value corresponding to the {@code double} {@code d}, rounded according to
     * {@code mode}.
     */
    public abstract X fromDouble(double d, RoundingMode mode);

    /**
     * Returns {@code x} converted to a {@code double}.
     */
    public abstract double toDouble(X x);

    /**
     * Returns the difference {@code x1 - x2}.
     */
    public abstract X chooseBetween(X x1, X x2);
}
