/*
 * Holds decimal helpers that turn doubles into BigDecimal, compute, and cut the result to a set
 * number of places with BigDecimal.ROUND_DOWN (the literal 1 in each setScale call). It also
 * provides random digit strings and a shared two-place formatter. new BigDecimal(double) keeps the
 * exact binary value, so an input like 0.1 carries a long tail that the cut then removes.
 */
package app.util3;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.CharRange;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

@SourceDebugExtension("SMAP\nMathUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MathUtils.kt\ncom/mvideo/tools/utils/MathUtils\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,65:1\n1#2:66\n*E\n")
@StabilityInferred(parameters = 0)
public final class MathUtils {

    /**
     * Equals BigDecimal.ROUND_DOWN, the mode the setScale calls below pass as a literal.
     */
    public static final int ROUND_MODE = 1;

    @NotNull
    public static final MathUtils INSTANCE;

    @NotNull
    public static DecimalFormat decimalFormat;

    public static final int SCALE = 2;
    static {
        MathUtils mathUtils = new MathUtils();
        INSTANCE = mathUtils;
        // Shows up to two decimals with no trailing zeros and rounds half up: 2.0 gives "2", 1.5
        // gives "1.5" and 0.125 gives "0.13".
        DecimalFormat decimalFormat2 = new DecimalFormat("0.##");
        decimalFormat2.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat = decimalFormat2;
    }

    @JvmStatic
    public static final double add2(double param1, double param2) {
        // For example, 0.1 + 0.2 adds to exactly 0.3000000000000000166 and is cut to 0.30.
        return new BigDecimal(param1).add(new BigDecimal(param2)).setScale(2, 1).doubleValue();
    }

    @JvmStatic
    public static final double divide2(double v1, double v2) {
        // divide throws ArithmeticException when v2 is zero; other quotients are cut to two
        // places, e.g. 1 / 3 gives 0.33.
        return new BigDecimal(v1).divide(new BigDecimal(v2), 2, RoundingMode.DOWN).setScale(2, 1).doubleValue();
    }

    @JvmStatic
    public static final int divideInt(int v1, int divisor) {
        // The quotient keeps two places and intValue drops them, so 7 / 2 gives 3 and -7 / 2 gives
        // -3. A divisor of 0 throws ArithmeticException.
        return new BigDecimal(v1).divide(new BigDecimal(divisor), 2, RoundingMode.DOWN).setScale(2, 1).intValue();
    }

    @JvmStatic
    public static final int calculatePercent(double v1, double v2) {
        BigDecimal big = new BigDecimal(v2);
        // A zero divisor yields 0 instead of throwing. Otherwise the ratio is rounded half up to
        // two places and shifted into a whole percent: 1 and 3 give 0.33 and then 33.
        if (Intrinsics.areEqual(big, BigDecimal.ZERO)) {
            return 0;
        } else {
            return new BigDecimal(v1).divide(big, 2, RoundingMode.HALF_UP).movePointRight(2).intValue();
        }
    }

    @JvmStatic
    public static final double multiply2(double v1, double v2, int scale) {
        // The caller chooses the places, so (1.25, 3, 1) gives 3.75 cut to 3.7.
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, 1).doubleValue();
    }

    @JvmStatic
    public static final double subtract2(double param1, double param2) {
        // For example, 5.75 - 1.125 is exactly 4.625 and is cut to 4.62.
        return new BigDecimal(param1).subtract(new BigDecimal(param2)).setScale(2, 1).doubleValue();
    }

    @NotNull
    public final DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    @NotNull
    public final String randomDecimalString() {
        CharRange range2 = new CharRange('0', '9');
        CharRange destination2 = new CharRange('0', '9');

        // Joins both digit ranges into 20 characters, each digit twice, shuffles them and takes
        // the first 16. Each result is "0." plus 16 digits, with no digit more than twice.
        return "0." + CollectionsKt.joinToString(CollectionsKt.shuffled(CollectionsKt.plus(range2, destination2)).subList(0, 16), "", "", "", -1, "...", null);
    }

    @NotNull
    public final String randomAlphanumeric(int size) {
        CharRange range = new CharRange('a', 'z');
        CharRange destination = new CharRange('A', 'Z');
        CharRange digits = new CharRange('0', '9');
        // Draws from 62 distinct letters and digits without repeats, so size must be from 0 to 62
        // or subList throws.
        return CollectionsKt.joinToString(CollectionsKt.shuffled(CollectionsKt.plus(CollectionsKt.plus(range, destination), digits)).subList(0, size), "", "", "", -1, "...", null);
    }

    public final void setDecimalFormat(@NotNull DecimalFormat format) {
        Intrinsics.checkNotNullParameter(format, "<set-?>");
        // Replaces the formatter that every caller of getDecimalFormat shares.
        MathUtils.decimalFormat = format;
    }
}
