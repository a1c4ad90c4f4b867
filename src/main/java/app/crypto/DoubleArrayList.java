/*
 * Keeps doubles unboxed in a growable array, where only the first size slots are live, and exposes
 * them through the boxed List methods of BaseMutableList. Mutators call ensureMutable first, and
 * index checks report through indexMessage. Single inserts grow the array by about half. Bulk
 * appends from another DoubleArrayList grow it to the exact total. story makes a copy with a
 * chosen capacity.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgpf;
import com.google.android.gms.internal.ads.zzgpg;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class DoubleArrayList extends BaseMutableList implements RandomAccess, zzgpf, DoubleListType {

    /**
     * Shared instance built on a zero-length array, with the flag false passed to BaseMutableList.
     */
    public static final DoubleArrayList EMPTY = new DoubleArrayList(new double[0], 0, false);
    /**
     * Backing storage; slots at index size and beyond are spare capacity, not elements.
     */
    public double[] elements;
    public int size;

    public DoubleArrayList() {
        this(new double[10], 0, true);
    }

    @Override
    public final void add(int i, Object obj) {
        // Unboxing comes before ensureMutable, so a null or non-Double argument throws before any
        // other check.
        double value = ((Double) obj).doubleValue();
        ensureMutable();
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(indexMessage(i));
        }
        if (this.size < this.elements.length) {
            double[] array = this.elements;
            System.arraycopy(array, i, array, i + 1, this.size - i);
        } else {
            // The array is full, so grow to size*3/2+1 (10 slots become 16) and copy the prefix
            // and the tail around the gap at i.
            double[] newArray = new double[(this.size * 3) / 2 + 1];
            System.arraycopy(this.elements, 0, newArray, 0, i);
            System.arraycopy(this.elements, i, newArray, i + 1, this.size - i);
            this.elements = newArray;
        }
        this.elements[i] = value;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        byte[] emptyBytes = zzgpg.book;
        Objects.requireNonNull(collection);
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) collection;
        int i = doubleArrayList.size;
        // Appending an empty list leaves this one unchanged and reports false without touching
        // modCount.
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Rejects totals past Integer.MAX_VALUE instead of letting the int sum wrap negative.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        double[] array = this.elements;
        if (i3 > array.length) {
            // Grows to exactly the combined size, with no spare capacity.
            this.elements = Arrays.copyOf(array, i3);
        }
        System.arraycopy(doubleArrayList.elements, 0, this.elements, this.size, doubleArrayList.size);
        this.size = i3;
        this.modCount++;
        return true;
    }

    @Override

    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleArrayList)) {
            return super.equals(obj);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) obj;
        if (this.size != doubleArrayList.size) {
            return false;
        }
        double[] array = doubleArrayList.elements;
        for (int i = 0; i < this.size; i++) {
            // Comparing bit patterns makes NaN equal to NaN and 0.0 unequal to -0.0, matching
            // Double.equals rather than ==.
            if (Double.doubleToLongBits(this.elements[i]) != Double.doubleToLongBits(array[i])) {
                return false;
            }
        }
        return true;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(indexMessage(i));
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Double.valueOf(this.elements[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            long doubleToLongBits = Double.doubleToLongBits(this.elements[i2]);
            byte[] emptyBytes = zzgpg.book;
            // Folds each element's Double.hashCode value (high and low halves XORed) into a
            // 31-based chain starting at 1, the same result List.hashCode gives for the boxed
            // elements.
            i = (i * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Double)) {
            return -1;
        }
        double doubleValue = ((Double) obj).doubleValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            // Uses ==, unlike equals, so a NaN is never found and 0.0 matches -0.0.
            if (this.elements[i2] == doubleValue) {
                return i2;
            }
        }
        return -1;
    }

    public final void addDouble(double d) {
        ensureMutable();
        // Same growth rule as the indexed insert when the array is full.
        if (this.size == this.elements.length) {
            double[] newArray = new double[((this.size * 3) / 2) + 1];
            System.arraycopy(this.elements, 0, newArray, 0, this.size);
            this.elements = newArray;
        }
        double[] array = this.elements;
        int i = this.size;
        this.size = i + 1;
        array[i] = d;
    }

    public final String indexMessage(int i) {
        return "Index:" + i + ", Size:" + this.size;
    }

    @Override

    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        double[] array = this.elements;
        double d = array[i];
        if (i < this.size - 1) {
            System.arraycopy(array, i + 1, array, i, (this.size - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Double.valueOf(d);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        // Slides the elements from i2 onward down to i, dropping the range [i, i2); size falls by
        // i2 - i, so size 8 with range 2 to 5 leaves 5.
        System.arraycopy(this.elements, i2, this.elements, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        // Replaces in place without touching modCount, since the size does not change.
        double d = ((Double) obj).doubleValue();
        ensureMutable();
        checkIndex(i);
        double[] array = this.elements;
        double d2 = array[i];
        array[i] = d;
        return Double.valueOf(d2);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        addDouble(((Double) obj).doubleValue());
        return true;
    }

    @Override
    public final zzgpf story(int i) {
        // The requested capacity must hold every current element; the copy is padded with zeros
        // and built mutable.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new DoubleArrayList(Arrays.copyOf(this.elements, i), this.size, true);
    }

    public DoubleArrayList(double[] elements, int size, boolean z) {
        super(z);
        this.elements = elements;
        this.size = size;
    }
}
