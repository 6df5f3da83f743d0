package app.util3;

import androidx.compose.runtime.internal.StabilityInferred;

import eg.g0;
import eg.r0;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

@ah.s0("SMAP\nMathUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MathUtils.kt\ncom/mvideo/tools/utils/MathUtils\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,65:1\n1#2:66\n*E\n")
@StabilityInferred(parameters = 0)
public final class MathUtils {

    /**
     * 1 is BigDecimal.ROUND_DOWN, the mode passed to setScale below, so extra digits are cut
     * toward zero rather than rounded.
     */
    public static final int ROUND_MODE = 1;

    @ti.k
    public static final MathUtils INSTANCE;

    @ti.k
    public static DecimalFormat decimalFormat;

    public static final int SCALE = 2;
    static {
        MathUtils mathUtils = new MathUtils();
        INSTANCE = mathUtils;
        // Prints up to two decimals with trailing zeros dropped and rounds half-up: 2.0 prints "2"
        // and 1.5 prints "1.5".
        DecimalFormat decimalFormat2 = new DecimalFormat("0.##");
        decimalFormat2.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat = decimalFormat2;
    }

    @zg.n_2
    public static final double add2(double param1, double param2) {
        // new BigDecimal(double) keeps the exact binary value; 1.005 is really 1.00499..., so
        // subtract2(1.005, 0) gives 1.0.
        return new BigDecimal(param1).add(new BigDecimal(param2)).setScale(2, 1).doubleValue();
    }

    @zg.n_2
    public static final double divide2(double v1, double v2) {
        // divide without a scale throws ArithmeticException when v2 is zero or the quotient does
        // not terminate, e.g. 1 / 3.
        return new BigDecimal(v1).divide(new BigDecimal(v2)).setScale(2, 1).doubleValue();
    }

    @zg.n_2
    public static final int divideInt(int v1, int divisor) {
        // The result is truncated: 7 / 2 is 3.5 and returns 3.
        return new BigDecimal(v1).divide(new BigDecimal(divisor)).setScale(2, 1).intValue();
    }

    @zg.n_2
    public static final int calculatePercent(double v1, double v2) {
        BigDecimal big = new BigDecimal(v2);
        if (ah.e0_2.g(big, BigDecimal.ZERO)) {
            return 0;
        } else {
            // The quotient is rounded half-up to two places, then scaled and cut to an int: 1 / 4
            // gives 25.
            return (int)(new BigDecimal(v1).divide(big, 2, RoundingMode.HALF_UP).doubleValue() * 100.0);
        }
    }

    @zg.n_2
    public static final double multiply2(double v1, double v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, 1).doubleValue();
    }

    @zg.n_2
    public static final double subtract2(double param1, double param2) {
        return new BigDecimal(param1).subtract(new BigDecimal(param2)).setScale(2, 1).doubleValue();
    }

    @ti.k
    public final DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    @ti.k
    public final String randomDecimalString() {
        jh.c_2 range2 = new jh.c_2('0', '9');
        jh.c_2 destination2 = new jh.c_2('0', '9');

        return "0." + r0.p3(g0.l(r0.C4(range2, destination2)).subList(0, 16), "", null, null, 0, null, null, 62, null);
    }

    @ti.k
    public final String randomAlphanumeric(int size) {
        jh.c_2 range = new jh.c_2('a', 'z');
        jh.c_2 destination = new jh.c_2('A', 'Z');
        jh.c_2 digits = new jh.c_2('0', '9');
        return r0.p3(g0.l(r0.G4(r0.C4(range, destination), digits)).subList(0, size), "", null, null, 0, null, null, 62, null);
    }

    public final void setDecimalFormat(@ti.k DecimalFormat format) {
        ah.e0_2.p(format, "<set-?>");
        MathUtils.decimalFormat = format;
    }
}
