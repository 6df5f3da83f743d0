package app.stats;

import com.google.common.math.Stats;
import com.google.common.primitives.Doubles;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;

import javax.annotation.ParametersAreNonnullByDefault;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;

/**
 * Accumulates count, mean, sum of squared deviations, min and max in one pass without keeping the
 * values. Min and max stay NaN until the first value arrives.
 */
@ParametersAreNonnullByDefault
@GwtIncompatible
@J2ktIncompatible
public final class StatsAccumulator {

    /**
     * 数值个数
     */
    public long count = 0;

    /**
     * 均值
     */
    public double mean = 0.0;

    /**
     * 离差平方和
     */
    public double sumOfSquaresOfDeltas = 0.0;

    /**
     * 最小值
     */
    public double min = Double.NaN;

    /**
     * 最大值
     */
    public double max = Double.NaN;

    /**
     * Creates a new, empty {@code StatsAccumulator}.
     */
    public StatsAccumulator() {}

    /**
     * Adds the given value to the dataset.
     *
     * @param value a value that may be added to a {@link StatsAccumulator}
     *
     */
    public void add(double value) {
        //如果是第一个数值
        if (count == 0) {
            // The first value seeds mean, min and max directly. The sum of squared deviations
            // stays 0, so a single value has variance 0.
            count = 1;
            mean = value;
            min = value;
            max = value;
            // A non-finite first value makes every later variance NaN, because the NaN is never
            // cleared.
            if (!Doubles.isFinite(value)) {
                sumOfSquaresOfDeltas = Double.NaN;
            }
            return;
        }
        count++;
        // Welford's update runs only while both the value and the mean are finite. Example: values
        // 1 and 3 give mean 2 and sum 2. Adding 5 gives delta 3, mean 3, and sum 2 + 3*(5-3) = 8.
        if (Doubles.isFinite(value) && Doubles.isFinite(mean)) {
            //根据一般的均值和方差计算公式，用两遍数据才能得出方差
            //而Welford算法的精髓是在遍历过程中计算方差和均值，因而只需要一遍
            //而根据均值和方差的数学推导，可得下面的关系
            //循环过程递增新增数量，重新计算均值，当前差值*(当前值-新的均值)
            double delta = value - mean;
            mean += delta / count;
            // This must use the mean already updated above. Using the old mean gives the wrong
            // sum.
            sumOfSquaresOfDeltas += delta * (value - mean);
        } else {
            // Once infinities or NaN appear, the mean comes from combineMean and the variance
            // stays NaN for good.
            mean = combineMean(mean, value);
            sumOfSquaresOfDeltas = Double.NaN;
        }
        // Math.min and Math.max return NaN if either argument is NaN, so one NaN value makes min
        // and max NaN.
        min = Math.min(min, value);
        max = Math.max(max, value);
    }

    /** Adds the given values to the dataset. */
    public void addAll(Iterable<? extends Number> values) {
        for (Number value : values) {
            add(value.doubleValue());
        }
    }

    /** Adds the given values to the dataset. */
    public void addAll(Iterator<? extends Number> values) {
        while (values.hasNext()) {
            add(values.next().doubleValue());
        }
    }

    /** Adds the given values to the dataset. */
    public void addAll(double... values) {
        for (double value : values) {
            add(value);
        }
    }

    /** Adds the given values to the dataset. */
    public void addAll(int... values) {
        for (int value : values) {
            add(value);
        }
    }

    /** Adds the given values to the dataset. */
    public void addAll(long... values) {
        for (long value : values) {
            add(value);
        }
    }

    /** Adds the given values to the dataset. */
    public void addAll(Stats values) {
        // An empty Stats is skipped, because its mean, min and max cannot be read.
        if (values.count() == 0) {
            return;
        }
        // Stats keeps its sum of squares of deltas to itself; its public byte form (count, mean, that
        // sum, min, max, little-endian) holds the same value.
        double otherSumOfSquaresOfDeltas =
                ByteBuffer.wrap(values.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).getDouble(16);
        combine(values.count(), values.mean(), otherSumOfSquaresOfDeltas, values.min(), values.max());
    }

    /**
     * Adds the given values to the dataset.
     */
    public void addAll(StatsAccumulator values) {
        // An empty accumulator is skipped, since its mean() fails the count check.
        if (values.count() == 0) {
            return;
        }
        combine(values.count(), values.mean(), values.sumOfSquaresOfDeltas(), values.min(), values.max());
    }

    /** Returns the number of values. */
    public long count() {
        return count;
    }

    /**
     * Returns the arithmetic mean of the values. The count must be non-zero.
     */
    public double mean() {
        Preconditions.checkState(count != 0);
        return mean;
    }

    /**
     * Returns the population variance of the values. The count must be non-zero.
     *
     * <p>Returns NaN if a non-finite value has been added, and 0 for a single value.
     */
    public final double populationVariance() {
        Preconditions.checkState(count != 0);
        if (Double.isNaN(sumOfSquaresOfDeltas)) {
            return Double.NaN;
        }
        // This case is handled explicitly so that one value gives 0 rather than relying on the
        // stored sum.
        if (count == 1) {
            return 0.0;
        }
        return Math.max(sumOfSquaresOfDeltas, 0.0) / count;
    }

    /**
     * Returns the population standard deviation of the values, the square root of
     * {@link #populationVariance}. The count must be non-zero.
     */
    public final double populationStandardDeviation() {
        return Math.sqrt(populationVariance());
    }

    /**
     * Returns the sample variance of the values, dividing by {@code count - 1}. The count must be
     * greater than one.
     *
     * <p>Returns NaN if a non-finite value has been added.
     */
    public final double sampleVariance() {
        Preconditions.checkState(count > 1);
        if (Double.isNaN(sumOfSquaresOfDeltas)) {
            return Double.NaN;
        }
        // Divides by count - 1. For 1, 3, 5 (sum 8) this gives 4, while the population variance is
        // 8/3.
        return Math.max(sumOfSquaresOfDeltas, 0.0) / (count - 1);
    }

    /**
     * Returns the sample standard deviation of the values, the square root of
     * {@link #sampleVariance}. The count must be greater than one.
     */
    public final double sampleStandardDeviation() {
        return Math.sqrt(sampleVariance());
    }

    /**
     * Returns the lowest value in the dataset. The count must be non-zero.
     */
    public double min() {
        Preconditions.checkState(count != 0);
        return min;
    }

    /**
     * Returns the highest value in the dataset. The count must be non-zero.
     */
    public double max() {
        Preconditions.checkState(count != 0);
        return max;
    }

    /**
     * Returns a snapshot of the current statistics, represented as a {@link Stats} instance.
     *
     * <p>This does not clear the accumulator. The statistics can be modified later by using methods on
     * this {@code StatsAccumulator}, and subsequent calls to {@code this.snapshot()} will return a new
     * {@code Stats} with the updated statistics.
     */
    public Stats snapshot() {
        // This copies the fields as they are now. Later adds do not change the returned Stats.
        // Stats' constructor is not public: the Stats is read from its public byte form.
        return Stats.fromByteArray(ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN).putLong(count)
                .putDouble(mean).putDouble(sumOfSquaresOfDeltas).putDouble(min).putDouble(max).array());
    }

    /**
     * Returns the sum of the values in the dataset, computed as the mean times the count.
     */
    public final double sum() {
        // Derived from the mean, so it can differ from the exact sum by rounding. It is 0 when
        // empty.
        return mean * count;
    }

    /** Returns the sum of squares of deltas from the mean. */
    public double sumOfSquaresOfDeltas() {
        return sumOfSquaresOfDeltas;
    }

    /** Merges the statistics of another dataset into this one. */
    public final void combine(
            long otherCount, double otherMean, double otherSumOfSquaresOfDeltas, double otherMin, double otherMax) {
        // When this is empty, the other dataset's values are taken over unchanged.
        if (count == 0) {
            this.count = otherCount;
            this.mean = otherMean;
            this.sumOfSquaresOfDeltas = otherSumOfSquaresOfDeltas;
            min = otherMin;
            max = otherMax;
        } else {
            count += otherCount;
            // Parallel merge. Example: {1,3} (mean 2, sum 2) merged with {5,7} (mean 6, sum 2)
            // gives count 4, mean 4, and sum 2+2+4*(6-4)*2 = 20.
            if (Doubles.isFinite(mean) && Doubles.isFinite(otherMean)) {
                double factor = otherCount;
                double delta = otherMean - mean;
                // count already includes otherCount here, so the weight is otherCount divided by
                // the combined count.
                mean += delta * factor / (double) count;
                sumOfSquaresOfDeltas += otherSumOfSquaresOfDeltas + delta * (otherMean - mean) * factor;
            } else {
                this.mean = combineMean(mean, otherMean);
                sumOfSquaresOfDeltas = Double.NaN;
            }
            min = Math.min(min, otherMin);
            max = Math.max(max, otherMax);
        }
    }

    /**
     * Returns the mean to keep when at least one of the two means is non-finite: the other mean if
     * one of them is finite, the common value if both are equal, NaN otherwise.
     */
    public static double combineMean(double xMean, double yMean) {
        // Callers reach this only when one mean is non-finite. If x is finite, y is the non-finite
        // one and wins. Opposite infinities give NaN.
        if (Doubles.isFinite(xMean)) {
            return yMean;
        } else if (Doubles.isFinite(yMean)) {
            return xMean;
        } else if (xMean == yMean) { // this saves introducing NaN in the case of infinities of the same
            // sign
            return xMean;
        } else {
            return Double.NaN;
        }
    }
}
