/*
 * Stores strings in a growable array whose live prefix is the inherited size, every slot starting
 * as NULL, and implements the list operations over it: lookups, searches, folds, scans and
 * pairwise maps. set and addAll change the column in place and clear the sorted flag; select,
 * sort, map, scan and eachPrior return new columns. Ordering comes from String.compareTo through
 * compare, which max, min, find, bin and binr all use, and find reports absence as size().
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.SpecialValues;
import com.mivatec.jdb.function.DiadToStringFunction;
import com.mivatec.jdb.function.MonadToStringFunction;
import com.mivatec.jdb.function.StringPairPredicate;
import com.mivatec.jdb.function.StringPredicate;
import com.mivatec.jdb.iterator.ColStringIter;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.StringIter;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.util.Arrays;

/**
 * A symbol list held in an array.
 */
public class MemoryStringCol extends MemoryCol implements StringCol {

    /**
     * The constructor fills every slot with this, and first, last and over(func) return it for an
     * empty column.
     */
    private static final String NULL = "";
    /**
     * Seeds min, as MIN seeds max; each is returned when no non-null item beats it.
     */
    private static final String MAX = "\uffff";
    private static final String MIN = "";

    private String[] values;

    public MemoryStringCol(int size) {
        super(size, (short) -CType.STRING.getTypeNum());
        values = new String[size];
        // Without this fill the slots would hold Java null, which compare cannot take as its first
        // argument.
        Arrays.fill(values, NULL);
    }

    private static int compare(String a, String b) {
        // String.compareTo orders by UTF-16 code units and throws NullPointerException when a is
        // null.
        return a.compareTo(b);
    }

    @Override
    public String get(int i) {
        return values[Preconditions.checkElementIndex(i, size)];
    }

    @Override
    public String getUnchecked(int i) {
        // Checked only against the array, not size, so slots past size but inside capacity can be
        // read.
        return values[i];
    }

    @Override
    public void set(int i, String v) {
        values[Preconditions.checkElementIndex(i, size)] = v;
        sorted = false;
    }

    @Override
    public String getObject(int index) {
        return get(index);
    }

    @Override
    public void setObject(int i, Object object) {
        set(i, (String) object);
    }

    @Override
    public StringIter select() {
        return new ColStringIter(this, Locations.upTo(size));
    }

    @Override
    public MemoryStringCol select(Locations locations) {
        MemoryStringCol r = new MemoryStringCol(locations.size());
        for (int i = 0; locations.hasNext(); i++) {
            r.values[i] = get(locations.nextInteger());
        }
        r.type = type;
        return r;
    }

    @Override
    public Locations select(Locations locations, StringPredicate pred) {
        // Indices from locations go straight into the array; they are not checked against size.
        return ColProvider.where(locations, i -> pred.test(values[i]));
    }

    @Override
    public Locations select(Locations locations, PredicateFactory predicateFactory) {
        return select(locations, predicateFactory.getStringPredicate());
    }

    @Override
    public boolean addAll(StringIter iter) {
        // Nothing changes for an empty source, and false is returned.
        if (iter.size() == 0) {
            return false;
        }
        // Appending starts at the old size; setSize runs first so the array can hold iter.size()
        // more items.
        int n = size;
        setSize(size + iter.size());
        while (iter.hasNext()) {
            values[n++] = iter.nextString();
        }
        sorted = false;
        return true;
    }

    @Override
    public boolean addAll(StringCol col) {
        return addAll(col.select());
    }

    @Override
    public StringCol sort() {
        // Returns a new column in ascending order; this one is left unsorted.
        return select(ColProvider.ascending(this));
    }

    @Override
    public IntegerCol iasc() {
        return ColProvider.iasc(this);
    }

    /** The list type number of the interface; a tag set on the column is not reported. */
    @Override
    public short getType() {
        return StringCol.super.getType();
    }

    @Override
    public void setSize(int newSize) {
        if (newSize > values.length) {
            // Slots opened by growth come from Arrays.copyOf and hold Java null rather than NULL
            // until written.
            values = Arrays.copyOf(values, grown(values.length, newSize));
        }
        size = newSize;
    }

    @Override
    public String max() {
        String r = MIN;
        for (int i = 0; i < size; i++) {
            // Null items are skipped; for {"b", "a", "c"} r moves from MIN to "b", then stays,
            // then "c".
            r = !SpecialValues.isNull(values[i]) && compare(values[i], r) > 0 ? values[i] : r;
        }
        return r;
    }

    @Override
    public String min() {
        String r = MAX;
        for (int i = 0; i < size; i++) {
            // Mirror of max: any non-null item lower than the current r replaces it.
            r = !SpecialValues.isNull(values[i]) && compare(values[i], r) < 0 ? values[i] : r;
        }
        return r;
    }

    @Override
    public String first() {
        return size == 0 ? NULL : values[0];
    }

    @Override
    public String last() {
        return size == 0 ? NULL : values[size - 1];
    }

    @Override
    public boolean contains(StringCol y) {
        // An empty y gives true; each item runs a full linear find.
        for (int i = 0; i < y.size(); i++) {
            if (!contains(y.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean contains(String y) {
        return find(y) != size;
    }

    @Override
    public IntegerCol find(StringCol y) {
        // Items missing from this column come out as size().
        MemoryIntegerCol r = new MemoryIntegerCol(y.size());
        for (int i = 0; i < y.size(); i++) {
            r.set(i, find(y.get(i)));
        }
        return r;
    }

    /** @return the first index holding y, or size() when it is absent */
    @Override
    public int find(String y) {
        int i = 0;
        // Matching uses compare, so equal contents match, not only the same object.
        while (i < size && compare(values[i], y) != 0) {
            i++;
        }
        return i;
    }

    @Override
    public int bin(String y) {
        // Same search as binr, but with a strictly-greater test and one taken off the result.
        return ColProvider.binr(size, i -> compare(values[i], y) > 0) - 1;
    }

    @Override
    public int binr(String y) {
        return ColProvider.binr(size, i -> compare(values[i], y) >= 0);
    }

    @Override
    public StringCol map(StringCol col, DiadToStringFunction func) {
        // Columns of unequal length throw LengthException.
        if (col.size() != size) {
            throw new LengthException();
        }
        // The result carries the default type, not this column's tag.
        MemoryStringCol r = new MemoryStringCol(size);
        for (int i = 0; i < size; i++) {
            r.values[i] = func.map(values[i], col.get(i));
        }
        return r;
    }

    @Override
    public StringCol map(MonadToStringFunction func) {
        MemoryStringCol r = new MemoryStringCol(size);
        for (int i = 0; i < size; i++) {
            r.values[i] = func.map(values[i]);
        }
        return r;
    }

    @Override
    public String over(String initial, DiadToStringFunction func) {
        // A left fold: with concatenation, over("x", f) on {"a", "b"} gives "xab"; an empty column
        // returns initial.
        String r = initial;
        for (int i = 0; i < size; i++) {
            r = func.map(r, values[i]);
        }
        return r;
    }

    @Override
    public String over(DiadToStringFunction func) {
        // The tail from index 1 is copied and folded onto the first item; an empty column gives
        // NULL rather than throwing.
        return size == 0 ? NULL : select(Locations.forRange(1, size)).over(values[0], func);
    }

    @Override
    public StringCol scan(String initial, DiadToStringFunction func) {
        MemoryStringCol r = new MemoryStringCol(size);
        String v = initial;
        for (int i = 0; i < size; i++) {
            // Each slot keeps the running result: with concatenation from "" on {"a", "b"} the
            // slots are "a", "ab".
            r.values[i] = v = func.map(v, values[i]);
        }
        return r;
    }

    @Override
    public StringCol scan(DiadToStringFunction func) {
        if (size == 0) {
            return new MemoryStringCol(0);
        }
        // The first value stands as it is; the rest are folded onto it.
        MemoryStringCol r = new MemoryStringCol(1);
        r.values[0] = values[0];
        // Seeding the tail scan with the first item makes the result one longer than the tail,
        // matching size.
        r.addAll(select(Locations.forRange(1, size)).scan(values[0], func));
        return r;
    }

    /** Slot 0 takes initial; every later slot is func(previous, current). */
    @Override
    public StringCol eachPrior(String initial, DiadToStringFunction func) {
        MemoryStringCol r = new MemoryStringCol(size);
        for (int i = 0; i < size; i++) {
            // func receives (previous, current); with concatenation {"a", "b", "c"} gives
            // {initial, "ab", "bc"}.
            r.values[i] = i == 0 ? initial : func.map(values[i - 1], values[i]);
        }
        return r;
    }

    @Override
    public StringCol eachPrior(DiadToStringFunction func) {
        // Slot 0 repeats the first item because it is also the seed.
        return size == 0 ? new MemoryStringCol(0) : eachPrior(values[0], func);
    }

    @Override
    public BooleanCol eachPrior(boolean initial, StringPairPredicate f) {
        MemoryBooleanCol r = new MemoryBooleanCol(size);
        for (int i = 0; i < size; i++) {
            // Same pairing as eachPrior, with one boolean per item.
            r.set(i, i == 0 ? initial : f.test(values[i - 1], values[i]));
        }
        return r;
    }

    @Override
    public StringCol each(MonadToStringFunction func) {
        return map(func);
    }
}
