package com.mivatec.jdb.iterator;

import com.carrotsearch.hppc.IntArrayList;

import java.util.Arrays;

/**
 * Ascending row positions of a column: either the range [lo, hi) or a list of positions.
 * It is walked as an IntegerIter; reset starts the walk again.
 */
public class Locations implements IntegerIter {

    public static final Locations EMPTY = new Locations(0, 0, null);

    private final int lo;
    private final int hi;
    /** null for a plain range */
    private final int[] positions;
    private int cursor;

    private Locations(int lo, int hi, int[] positions) {
        this.lo = lo;
        this.hi = Math.max(lo, hi);
        this.positions = positions;
    }

    /** @return the positions lo up to, not including, hi */
    public static Locations forRange(int lo, int hi) {
        return new Locations(lo, hi, null);
    }

    public static Locations upTo(int size) {
        return forRange(0, size);
    }

    public static Locations of(int... positions) {
        return new Locations(0, positions.length, positions);
    }

    public static Locations wrap(IntArrayList positions) {
        return of(positions.toArray());
    }

    /**
     * @return these positions that are at least lo and below hi; bounds past either end are
     *         clamped, so a range beyond the column gives what lies inside it.
     */
    public Locations setBounds(int lo, int hi) {
        if (positions == null) {
            return forRange(Math.max(lo, this.lo), Math.min(hi, this.hi));
        }
        return of(Arrays.stream(positions, this.lo, this.hi).filter(p -> p >= lo && p < hi).toArray());
    }

    /** @return the first position, the range start when empty */
    public int getMin() {
        return size() == 0 ? lo : get(0);
    }

    /** @return the last position, one below getMin when empty */
    public int getMax() {
        return size() == 0 ? lo - 1 : get(size() - 1);
    }

    private int get(int i) {
        return positions == null ? lo + i : positions[lo + i];
    }

    @Override
    public int size() {
        return hi - lo;
    }

    @Override
    public boolean hasNext() {
        return cursor < size();
    }

    @Override
    public int nextInteger() {
        return get(cursor++);
    }

    @Override
    public void reset() {
        cursor = 0;
    }
}
