package com.mivatec.jdb.col;

import com.carrotsearch.hppc.IntArrayList;
import com.google.common.base.Preconditions;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.FloatMappedVal;
import com.mivatec.jdb.database.SpecialValues;
import com.mivatec.jdb.function.DiadToFloatFunction;
import com.mivatec.jdb.function.FloatPairPredicate;
import com.mivatec.jdb.function.FloatPredicate;
import com.mivatec.jdb.function.MonadToFloatFunction;
import com.mivatec.jdb.iterator.ColFloatIter;
import com.mivatec.jdb.iterator.FloatIter;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.kexception.CodeRunException;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jdb.kexception.SortException;
import com.mivatec.jdb.predicate.FloatPredicates.BetweenFloatPredicate;
import com.mivatec.jdb.predicate.FloatPredicates.EqualsFloatPredicate;
import com.mivatec.jdb.predicate.FloatPredicates.GreaterThanFloatPredicate;
import com.mivatec.jdb.predicate.FloatPredicates.GreaterThanOrEqualFloatPredicate;
import com.mivatec.jdb.predicate.FloatPredicates.LessThanFloatPredicate;
import com.mivatec.jdb.predicate.FloatPredicates.LessThanOrEqualFloatPredicate;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * Shared float column logic. Subclasses supply storage through size, getUnchecked, setUnchecked,
 * uncheckedAddAll and map. A sorted flag is kept so that searches can use binary search.
 */
abstract class BaseFloatCol implements FloatCol {

	protected boolean sorted = false;
	/**
	 * Starts as the negated FLOAT type number. setType accepts only non-negative values, so this
	 * default cannot be set back through it.
	 */
	protected short type = (short) (-1 * CType.FLOAT.getTypeNum());

	/** {@inheritDoc} */
	public Float getObject(int index) {
		return get(index);
	}

	/** {@inheritDoc} */
	public boolean addAll(FloatCol floatCol) {
		// Adding an empty column returns false and leaves the sorted flag untouched.
		if (floatCol.size() == 0)
			return false;
		return addAll(floatCol.select());
	}

	/** {@inheritDoc} */
	public boolean addAll(FloatIter floatIterator) {

		if (floatIterator.size() == 0)
			return false;

		// check the new data is also sorted & if we are too
		if (sorted && floatIterator.size() > 0) {
			float prevD = Float.NEGATIVE_INFINITY;
			boolean newDataSorted = true;
			while (floatIterator.hasNext()) {
				final float d = floatIterator.nextFloat();
				if (d < prevD) {
					newDataSorted = false;
					break;
				}
				prevD = d;
			}
			// The scan consumed the iterator. It is reset so that firstVal, and later
			// uncheckedAddAll, start again from the first new value.
			floatIterator.reset();
			float firstVal = floatIterator.nextFloat();
			floatIterator.reset();
			this.sorted = newDataSorted;

			// need to get value at end of col to ensure that is also OK
			if (sorted && size() > 0) {
				final int lastPos = size() - 1;
				this.map(Locations.forRange(lastPos, lastPos + 1), RMode.WRITE);
				this.sorted = firstVal >= getUnchecked(lastPos);
			}
		}

		try {
			return uncheckedAddAll(floatIterator);
		} catch (IOException e) {
			throw new CodeRunException(e);
		}
	}

	/** assume input not empty */
	abstract boolean uncheckedAddAll(FloatIter floatIterator) throws IOException;

	/** {@inheritDoc} */
	public Locations select(Locations locations, FloatPredicate predicate) {

		// The binary-search shortcuts only hold when the column is flagged sorted and the
		// locations cover the whole column from 0 to size()-1. Any other case falls through to the
		// linear scan.
		if (isSorted() && (locations.getMin() == 0) && (locations.getMax() == size() - 1)) {

			// Optimal sorting searching mechanism
			if (predicate instanceof GreaterThanFloatPredicate) {
				GreaterThanFloatPredicate gt = (GreaterThanFloatPredicate) predicate;
				int p = bin(gt.getLowerBound());
				// bin returns size() when every value is <= the bound, so nothing is greater.
				return (p == size()) ? Locations.EMPTY : locations.setBounds(p + 1, size());
			} else if (predicate instanceof LessThanOrEqualFloatPredicate) {
				LessThanOrEqualFloatPredicate lte = (LessThanOrEqualFloatPredicate) predicate;
				int p = bin(lte.getUpperBound());
				return locations.setBounds(0, p + 1);
			} else if (predicate instanceof LessThanFloatPredicate) {
				LessThanFloatPredicate lt = (LessThanFloatPredicate) predicate;
				int p = binr(lt.getUpperBound());
				return locations.setBounds(0, p);
			} else if (predicate instanceof GreaterThanOrEqualFloatPredicate) {
				GreaterThanOrEqualFloatPredicate gte = (GreaterThanOrEqualFloatPredicate) predicate;
				int p = binr(gte.getLowerBound());
				return locations.setBounds(p, size());
			} else if (predicate instanceof BetweenFloatPredicate) {
				BetweenFloatPredicate bt = (BetweenFloatPredicate) predicate;
				return findBetween(locations, bt.getLowerBound(), bt.getUpperBound());
			} else if (predicate instanceof EqualsFloatPredicate) {
				EqualsFloatPredicate eq = (EqualsFloatPredicate) predicate;
				return findBetween(locations, eq.getV(), eq.getV());
			} // TODO add other predicates
		}

		// generic slow searching
		map(locations, RMode.READ);
		IntArrayList positions = new IntArrayList(locations.size());
		while (locations.hasNext()) {
			int pos = locations.nextInteger();
			float val = getUnchecked(pos);
			if (predicate.test(val)) {
				positions.add(pos);
			}
		}
		return Locations.wrap(positions);
	}

	private Locations findBetween(Locations locations, float low, float high) {
		int p = binr(low);
		// binr returns size() when every value is below low, so the range is empty.
		if (p == size()) {
			return Locations.EMPTY;
		}
		int q = bin(high);
		return locations.setBounds(p, q + 1);
	}

	/** {@inheritDoc} */
	public void set(int index, float value) {
		try {
			// The neighbours are read before the write, so they still hold their old values. Equal
			// neighbours also clear the flag, because the comparisons are strict.
			if (sorted) { // don't allow sorting to to be broken
				// TODO could be made O(1) if there is a previous value from the
				// same block the location isn't getting it from disk.
				final boolean lowerOK = index == 0 ? true : value > getUnchecked(index - 1);
				final boolean upperOK = index == size() - 1 ? true : value < getUnchecked(index + 1);
				this.sorted = lowerOK && upperOK;
			}
			setUnchecked(index, value);
		} catch (IOException e) {
			throw new CodeRunException(e);
		}
	}

	/** see implementation for set(index,val), internal class should override this method */
	abstract void setUnchecked(int index, float value) throws IOException;

	/** {@inheritDoc} */
	public FloatIter select() {
		final Locations locations = Locations.upTo(size());
		// The whole column is mapped for reading before the iterator reads any value.
		mapForRead(locations);
		// TODO if sequential read then cache the values for fast future access
		return new ColFloatIter(this, locations);
	}

	/** helper for calling lower level method */
	private void mapForRead(Locations locations) {
		this.map(locations, RMode.READ);
	}

	/** {@inheritDoc} */
	public FloatCol select(Locations locations) {
		mapForRead(locations);
		// The values are copied into a new in-memory column, which keeps this column's type.
		// Iterating consumes the given locations.
		MemoryFloatCol dc = new MemoryFloatCol(locations.size());
		int i = 0;
		while (locations.hasNext()) {
			dc.set(i, get(locations.nextInteger()));
			i++;
		}
		dc.setType(getType());
		return dc;
	}

	/** {@inheritDoc} */
	public Locations select(Locations locations, PredicateFactory predicateFactory) {
		return select(locations, predicateFactory.getFloatPredicate());
	}

	/** {@inheritDoc} */
	public boolean equals(final Object obj) {
		if (obj instanceof FloatCol)
			return FloatCol.isEquals((FloatCol) obj, this);
		else
			return false;
	}

	/** {@inheritDoc} */
	public boolean contains(final FloatCol needle) {

		// Every needle value must be found. An empty needle therefore returns true.
		final FloatIter it = needle.select();
		while (it.hasNext()) {
			if (find(it.nextFloat()) == size()) {
				return false;
			}
		}
		return true;
	}

	/** {@inheritDoc} */
	public int binr(float val) {
		if (this.size() == 0)
			return -1;

		int low = 0;
		int high = this.size() - 1;

		// TODO if selecting from sorted set then could find more efficiently if sorted
		// and would be better to use the longs and doubles objects to access...
		mapForRead(Locations.forRange(low, high + 1));

		int mid = (low + high) >>> 1; // unsigned right shift to avoid overflow
		while (low <= high) {
			float midVal = getUnchecked(mid);
			if (val > midVal) { // take largest mid
				low = mid + 1;
			} else if (val < midVal) {
				high = mid - 1;
			} else {
				// On a match, keep searching left until low meets mid, so the leftmost duplicate
				// is returned.
				if (low == mid)
					return mid; // dont take smallest mid
				high = mid - 1; // take smallest mid... loop again
			}
			mid = (low + high) >>> 1; // unsigned right shift to avoid overflow
		}

		return low; // if it's not found its where it would be inserted.
	}

	/** {@inheritDoc} */
	public int bin(float val) {
		if (this.size() == 0)
			return -1;

		int low = 0;
		int high = this.size() - 1;

		// TODO if selecting from sorted set then could find more efficiently if sorted
		// and would be better to use the longs and doubles objects to access...
		mapForRead(Locations.forRange(low, high + 1));

		int mid = (low + high) >>> 1; // unsigned right shift to avoid overflow
		while (low <= high) {
			float midVal = getUnchecked(mid);
			if (val > midVal) {
				low = mid + 1;
			} else if (val < midVal) { // take largest mid
				high = mid - 1;
			} else {
				// On a match, keep searching right until high meets mid, so the rightmost
				// duplicate is returned.
				if (high == mid)
					return mid; // take largest mid
				low = mid + 1;
			}
			mid = (low + high) >>> 1; // unsigned right shift to avoid overflow
		}

		// if it's not found its where it would be inserted.
		// low-1 but check if 0 first.
		return (low == 0) ? (low - 1) : ((high == this.size() - 1) ? (high + 1) : high);
	}

	/** {@inheritDoc} */
	public int find(float needle) {
		// Binary search is used only for sorted columns longer than four. Both paths return size()
		// when the needle is absent.
		if (this.size() > 4 && this.isSorted()) {
			return binaryFind(needle);
		} else {
			return scanFind(needle);
		}
	}

	/** searches for location of needle in this, using binary search */
	int binaryFind(float needle) {
		int low = 0;
		int high = this.size() - 1;

		// TODO if selecting from sorted set then could find more efficiently if sorted
		// and would be better to use the longs and doubles objects to access...
		mapForRead(Locations.forRange(low, high + 1));

		while (low <= high) {
			int mid = (low + high) >>> 1; // unsigned right shift to avoid overflow
			float midVal = getUnchecked(mid);
			if (needle > midVal) { // take largest mid
				low = mid + 1;
			} else if (needle < midVal) {
				high = mid - 1;
			} else {
				if (low == mid)
					return mid; // dont take smallest mid
				high = mid; // take smallest mid... loop again
			}
		}

		// not in list, return size()
		return this.size();
	}

	/** searches for location of needle in this, using linear scanning */
	int scanFind(float needle) {

		final FloatIter it = select();
		int i = 0;
		while (it.hasNext()) {
			// This uses primitive ==, so a NaN needle never matches and the result is size().
			if (needle == it.nextFloat())
				return i;
			i++;
		}
		return i;
	}

	/** {@inheritDoc} */
	public IntegerCol find(FloatCol needle) {
		MemoryIntegerCol ic = new MemoryIntegerCol(needle.size());
		final FloatIter it = needle.select();
		int ni = 0;
		while (it.hasNext()) {
			// Each result is the position of that needle value in this column, or size() if it is
			// absent.
			ic.set(ni++, find(it.nextFloat()));
		}
		return ic;
	}

	/** {@inheritDoc} */
	public boolean contains(float needle) {
		// Relies on find returning size() for a missing value.
		return find(needle) != size();
	}

	/** {@inheritDoc} */
	public float max() {
		// An empty column returns negative infinity. The unsorted path skips values that
		// SpecialValues treats as null.
		float max = Float.NEGATIVE_INFINITY;
		if (size() > 0 && isSorted()) {
			max = last();
		} else {
			final FloatIter it = select();
			while (it.hasNext()) {
				float n = it.nextFloat();
				if (n > max && !SpecialValues.isNull(n)) {
					max = n;
				}
			}
		}
		return max;
	}

	/** {@inheritDoc} */
	public float min() {
		// An empty column returns positive infinity. The unsorted path skips values that
		// SpecialValues treats as null.
		float min = Float.POSITIVE_INFINITY;
		if (size() > 0 && isSorted()) {
			min = first();
		} else {
			final FloatIter it = select();
			while (it.hasNext()) {
				float n = it.nextFloat();
				if (n < min && !SpecialValues.isNull(n)) {
					min = n;
				}
			}
		}
		return min;
	}

	/** {@inheritDoc} */
	public float first() {
		if (size() > 0) {
			mapForRead(Locations.of(0));
			return getUnchecked(0);
		} else {
			// An empty column has no first value, so NaN is returned.
			return Float.NaN;
		}
	}

	/** {@inheritDoc} */
	public float last() {
		final int sz = size();
		if (sz > 0) {
			mapForRead(Locations.of(sz - 1));
			return getUnchecked(sz - 1);
		} else {
			// An empty column has no last value, so NaN is returned.
			return Float.NaN;
		}
	}

	/** {@inheritDoc} */
	public boolean applySorted() {
		// This only ever moves the flag from false to true, and it needs a full ascending scan to
		// do so.
		if (!sorted) {
			float prevVal = Float.NEGATIVE_INFINITY;
			boolean allSorted = true;
			final FloatIter it = select();
			while (it.hasNext()) {
				final float v = it.nextFloat();
				if (v < prevVal) {
					allSorted = false;
					break;
				} else {
					prevVal = v;
				}
			}
			sorted = allSorted;
		}
		return sorted;
	}

	/** {@inheritDoc} */
	public void setSorted(boolean sorted) {
		if (!sorted) {
			this.sorted = false; // turning the flag off is fine.
		} else if (sorted) { // going from non-sorted to sorted needs checking
			// Turning sorting on requires the data to already be ascending. Otherwise
			// SortException is thrown.
			if (!applySorted()) { // if can't be applied then exception thrown
				throw new SortException();
			}
		}
	}

	/** {@inheritDoc} */
	public void setObject(int i, Object object) {
		final float v;
		if (object instanceof FloatMappedVal) {
			v = ((FloatMappedVal) object).getFloat();
		} else
			v = ((Float) object).floatValue();
		this.set(i, v);
	}

	/** {@inheritDoc} */
	public FloatCol map(final @Nonnull MonadToFloatFunction f) {
		return new ProjectedFloatCol(size(), getType(), i -> f.map(getUnchecked(i)));
	}

	/** {@inheritDoc} */
	public FloatCol map(final @Nonnull FloatCol b, final @Nonnull DiadToFloatFunction f) {
		// Both columns must have the same length, because element i of this column is paired with
		// element i of b.
		if (this.size() != b.size()) {
			throw new LengthException();
		}
		return new ProjectedFloatCol(size(), getType(), i -> f.map(getUnchecked(i), b.getUnchecked(i)));
	}

	/** {@inheritDoc} */
	public float over(final @Nonnull DiadToFloatFunction f) {
		// An empty column returns 0.
		if (size() == 0)
			return 0f;
		return select(Locations.forRange(1, size())).over(getUnchecked(0), f);
	}

	/** {@inheritDoc} */
	public float over(final float initVal, final @Nonnull DiadToFloatFunction f) {
		float r = initVal;
		for (int i = 0; i < size(); i++) {
			r = f.map(r, getUnchecked(i));
		}

		return r;
	}

	/** {@inheritDoc} */
	public FloatCol scan(final @Nonnull DiadToFloatFunction f) {
		if (size() == 0)
			return (FloatCol) ColProvider.emptyCol(getType());
		// The first value stands as it is; the rest are folded onto it.
		final MemoryFloatCol dc = new MemoryFloatCol(1);
		dc.set(0, getUnchecked(0));
		dc.addAll(select(Locations.forRange(1, size())).scan(getUnchecked(0), f));
		dc.setType(getType());
		return dc;
	}

	/** {@inheritDoc} */
	public FloatCol scan(final float initVal, final @Nonnull DiadToFloatFunction f) {
		if (size() == 0)
			return (FloatCol) ColProvider.emptyCol(getType());
		float r = initVal;
		final MemoryFloatCol dc = new MemoryFloatCol(size());
		for (int i = 0; i < size(); i++) {
			r = f.map(r, getUnchecked(i));
			dc.set(i, r);
		}
		dc.setType(getType());
		return dc;
	}

	/**
	 * Help to easily implement k4 eachprior aggregation equivalent.
	 * 
	 * @param f The function to create the next term from the previous and current item.
	 * @return Column of all the results of each individual locations and values passed to given
	 *         function.
	 */
	public @Nonnull FloatCol eachPrior(final @Nonnull DiadToFloatFunction f) {
		if (size() == 0)
			return (FloatCol) ColProvider.emptyCol(getType());
		return eachPrior(getUnchecked(0), f);
	}

	/**
	 * Help to easily implement k4 eachprior aggregation equivalent.
	 * 
	 * @param initVal The initial value used to start the iteration
	 * @param f The function to create the next term from the previous and current item.
	 * @return Column of all the results of each individual locations and values passed to given
	 *         function.
	 */
	public @Nonnull FloatCol eachPrior(final float initVal, final @Nonnull DiadToFloatFunction f) {
		if (size() == 0)
			return (FloatCol) ColProvider.emptyCol(getType());
		final MemoryFloatCol dc = new MemoryFloatCol(size());
		// Element 0 is initVal, and each later element i is f(previous, current). For example,
		// with subtraction, [1,4,9] gives [initVal,3,5].
		dc.set(0, initVal);
		for (int i = 1; i < size(); i++) {
			final float r = f.map(getUnchecked(i - 1), getUnchecked(i));
			dc.set(i, r);
		}
		dc.setType(getType());
		return dc;
	}

	/**
	 * Help to easily implement k4 eachprior aggregation equivalent.
	 * 
	 * @param initVal The initial value used to start the iteration
	 * @param f The function to create the next term from the previous and current item.
	 * @return Column of all the results of each individual locations and values passed to given
	 *         function.
	 */
	public @Nonnull BooleanCol eachPrior(final boolean initVal, final @Nonnull FloatPairPredicate f) {
		if (size() == 0)
			return (BooleanCol) ColProvider.emptyCol(CType.BOOLEAN);

		final MemoryBooleanCol dc = new MemoryBooleanCol(size());
		// Element 0 is initVal, and each later element i is f(previous, current).
		dc.set(0, initVal);
		for (int i = 1; i < size(); i++) {
			final boolean r = f.test(getUnchecked(i - 1), getUnchecked(i));
			dc.set(i, r);
		}
		dc.setType(getType());
		return dc;
	}

	/** {@inheritDoc} */
	public @Nonnull FloatCol each(final @Nonnull MonadToFloatFunction f) {
		return new ProjectedFloatCol(size(), type, i -> f.map(getUnchecked(i)));
	}

	/** {@inheritDoc} */
	public void setType(short type) {
		// Negative types are rejected, and the Guava check throws IllegalArgumentException.
		Preconditions.checkArgument(type >= 0);
		this.type = type;
	}

	/** {@inheritDoc} */
	public boolean isNull(int idx) {
		return SpecialValues.isNull(get(idx));
	}

	/** {@inheritDoc} */
	public boolean isSorted() {
		return sorted;
	}

	/** {@inheritDoc} */
	public short getType() {
		return type;
	}
}
