package model;

import java.util.Date;

import xl.BaseRecord;

/**
 * Feature(Long类型)记录对象
 *
 */
public class FeatureTask extends BaseRecord {
    public long[] features;

    /**
     * The feature count fixes the array length for the record's lifetime; a negative count makes
     * the allocation throw.
     */
    public FeatureTask(Date date, int featureCount) {
        super(date);

        this.features = new long[featureCount];
    }

    /**
     * 设置Feature值
     *
     * @param index 要设置的Feature索引
     * @param feature 要设置的值
     */
    public void setFeature(int index, long feature) throws IndexOutOfBoundsException {
        // Only the upper bound is checked; a negative index fails at the array access instead.
        if (index >= featureCount()) {
            throw new IndexOutOfBoundsException("Feature Index > Max");
        }
        features[index] = feature;
    }

    /**
     * 获得Feature数量
     */
    public int featureCount() {
        return features == null ? 0 : features.length;
    }

    /**
     * 获取指定Feature值
     *
     * @param index 要获取的Feature索引
     * @return 获取结果Feature值
     * @throws IndexOutOfBoundsException 越界
     */
    public long getFeature(int index) throws IndexOutOfBoundsException {
        if (index >= featureCount()) {
            throw new IndexOutOfBoundsException("Feature Index > Max");
        }
        return features[index];
    }

    /**
     * 设置指定Feature的bit位
     *
     * @param index     要设置的索引
     * @param featureBit 要设置的位 <1; 64>
     *
     * @throws IndexOutOfBoundsException 越界
     * @throws IllegalArgumentException  不正确的位值
     */
    public void setFeatureBit(int index, int featureBit) throws IndexOutOfBoundsException, IllegalArgumentException {
        if (index >= featureCount()) {
            throw new IndexOutOfBoundsException("Feature Index > Max");
        }
        // Bits are numbered 1 to 64 from the lowest. Bit 3 ORs in 4, and bit 64 sets the sign bit.
        if (featureBit < 1 || featureBit > 64) {
            throw new IllegalArgumentException("FeatureBit Error");
        }
        features[index] |= 1L << (featureBit - 1);
    }
}
