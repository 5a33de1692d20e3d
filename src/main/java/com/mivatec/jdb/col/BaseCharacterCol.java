/*
 * Provides the shared behaviour of a character column on top of storage primitives that subclasses
 * supply: size, get, getUnchecked, setUnchecked, uncheckedAddAll and map(locations, mode). Many
 * methods call map over the positions they are about to read before they call getUnchecked. A
 * cached sorted flag is kept up to date by addAll, set, applySorted and setSorted. While the flag
 * is set, select, find, min and max use binary search or the end elements instead of scanning.
 * Derived columns are either copied into memory columns that take this column's type, or projected
 * through an index function that reads this column.
 */
package com.mivatec.jdb.col;

import com.carrotsearch.hppc.IntArrayList;
import com.google.common.base.Preconditions;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.CharacterMappedVal;
import com.mivatec.jdb.database.SpecialValues;
import com.mivatec.jdb.function.CharacterPairPredicate;
import com.mivatec.jdb.function.CharacterPredicate;
import com.mivatec.jdb.function.DiadToCharacterFunction;
import com.mivatec.jdb.function.MonadToCharacterFunction;
import com.mivatec.jdb.iterator.CharacterIter;
import com.mivatec.jdb.iterator.ColCharacterIter;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.kexception.CodeRunException;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jdb.kexception.SortException;
import com.mivatec.jdb.predicate.CharacterPredicates;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.io.IOException;

abstract class BaseCharacterCol implements CharacterCol {

	/**
	 * True only when values are known to be non-decreasing; every search shortcut below relies on
	 * it, so any write path must clear it when order may break.
	 */
	protected boolean sorted = false;
	/**
	 * Starts negative, and setType accepts only non-negative values, so once replaced this default
	 * cannot be set again.
	 */
	protected short type = (short) (-1 * CType.CHARACTER.getTypeNum());

	@Override
	public boolean isSorted() {
		return sorted;
	}

	@Override
	public Character getObject(int index) {
		return get(index);
	}

	@Override
	public boolean addAll(CharacterCol charCol) {
		// An empty source returns false before select is called on it.
		if (charCol.size() == 0) {
			return false;
		}
		return addAll(charCol.select());
	}

	@Override
	public boolean addAll(CharacterIter charIterator) {

		if (charIterator.size() == 0) {
			return false;
		}

		// The sort check reads the iterator fully, then resets it, reads its first value and
		// resets it again, so the iterator must support reset and is handed back unread to
		// uncheckedAddAll.
		if (sorted && charIterator.size() > 0) {

			// is the new data sorted
			char prevD = 0;
			boolean newDataSorted = true;
			while (charIterator.hasNext()) {
				char d = charIterator.nextCharacter();
				if (d < prevD) {
					newDataSorted = false;
					break;
				}
				prevD = d;
			}
			charIterator.reset();

			// does the data join
			char firstVal = charIterator.nextCharacter();
			charIterator.reset();

			sorted = newDataSorted;
			// The new data must also start at or above the current last value, e.g. existing [a,c]
			// plus [d,e] stays sorted, plus [b,z] does not.
			if (sorted && size() > 0) {
				int lastPos = size() - 1;
				// The last existing position is mapped before getUnchecked reads it.
				map(Locations.forRange(lastPos, lastPos + 1), RMode.WRITE);
				sorted = firstVal >= getUnchecked(lastPos);
			}
		}

		try {
			return uncheckedAddAll(charIterator);
		} catch (IOException e) {
			throw new CodeRunException(e);
		}
	}

	abstract boolean uncheckedAddAll(CharacterIter charIterator)
			throws IOException;

	@Override
	public Locations select(Locations locations, CharacterPredicate predicate) {
		// whole sorted column selected, so binary search can find the bounds
		if (isSorted() && locations.getMin() == 0
				&& locations.getMax() == size() - 1) {
			if (predicate instanceof CharacterPredicates.GreaterThanCharacterPredicate) {
				CharacterPredicates.GreaterThanCharacterPredicate gt = (CharacterPredicates.GreaterThanCharacterPredicate) predicate;
				// bin gives the rightmost index holding a value at or below the bound, so
				// everything after it is greater, e.g. [a,b,b,d] with 'b' gives 2 and rows 3 to 3.
				int p = bin(gt.getLowerBound());
				return p == size() ? Locations.EMPTY : locations.setBounds(p + 1,
						size());
			} else if (predicate instanceof CharacterPredicates.LessThanOrEqualCharacterPredicate) {
				CharacterPredicates.LessThanOrEqualCharacterPredicate lte = (CharacterPredicates.LessThanOrEqualCharacterPredicate) predicate;
				int p = bin(lte.getUpperBound());
				return locations.setBounds(0, p + 1);
			} else if (predicate instanceof CharacterPredicates.LessThanCharacterPredicate) {
				CharacterPredicates.LessThanCharacterPredicate lt = (CharacterPredicates.LessThanCharacterPredicate) predicate;
				// binr gives the first index whose value is at or above the bound, so rows before
				// it are strictly lower.
				int p = binr(lt.getUpperBound());
				return locations.setBounds(0, p);
			} else if (predicate instanceof CharacterPredicates.GreaterThanOrEqualCharacterPredicate) {
				CharacterPredicates.GreaterThanOrEqualCharacterPredicate gte = (CharacterPredicates.GreaterThanOrEqualCharacterPredicate) predicate;
				int p = binr(gte.getLowerBound());
				return locations.setBounds(p, size());
			} else if (predicate instanceof CharacterPredicates.BetweenCharacterPredicate) {
				CharacterPredicates.BetweenCharacterPredicate bt = (CharacterPredicates.BetweenCharacterPredicate) predicate;
				return findBetween(locations, bt.getLowerBound(),
						bt.getUpperBound());
			} else if (predicate instanceof CharacterPredicates.EqualsCharacterPredicate) {
				CharacterPredicates.EqualsCharacterPredicate eq = (CharacterPredicates.EqualsCharacterPredicate) predicate;
				return findBetween(locations, eq.getV(), eq.getV());
			}
		}
		// brute force
		map(locations, RMode.READ);
		// Walking locations consumes them, and only positions whose value passes the predicate are
		// kept, in order.
		IntArrayList a = new IntArrayList(locations.size());
		while (locations.hasNext()) {
			int pos = locations.nextInteger();
			char val = getUnchecked(pos);
			if (predicate.test(val)) {
				a.add(pos);
			}
		}
		return Locations.wrap(a);
	}

	/**
	 * @param locations
	 * @param low
	 *            value to search for
	 * @param high
	 *            value to search for
	 * @return locations x where value[x]>=low and value[x]<=high
	 */
	private Locations findBetween(Locations locations, char low, char high) {
		// Start is the first index at or above low and end is one past the rightmost index at or
		// below high, e.g. [a,b,b,d] with b..c gives p=1, q=2, so rows 1 and 2.
		int p = binr(low);
		if (p == size()) {
			return Locations.EMPTY;
		}
		int q = bin(high);
		return locations.setBounds(p, q + 1);
	}

	@Override
	public void set(int index, char value) {
		try {
			if (sorted) {
				// Comparisons are strict, so a value equal to a neighbour also clears the flag.
				boolean lowerOK = index == 0 || value > getUnchecked(index - 1);
				boolean upperOK = (index == size() - 1 || value < getUnchecked(index + 1));
				sorted = lowerOK && upperOK;
			}
			// Runs after the neighbour check, which reads the old neighbours, not the value being
			// written.
			setUnchecked(index, value);
		} catch (IOException e) {
			throw new CodeRunException(e);
		}
	}

	abstract void setUnchecked(int index, char value) throws IOException;

	@Override
	public CharacterIter select() {
		Locations locations = Locations.upTo(size());
		mapForRead(locations);
		return new ColCharacterIter(this, locations);
	}

	private void mapForRead(Locations locations) {
		this.map(locations, RMode.READ);
	}

	@Override
	public CharacterCol select(Locations locations) {
		mapForRead(locations);
		// Copies values through the checked get into a new memory column sized to the selection,
		// keeping this column's type.
		MemoryCharacterCol dc = new MemoryCharacterCol(locations.size());
		int i = 0;
		while (locations.hasNext()) {
			dc.set(i, this.get(locations.nextInteger()));
			i++;
		}
		dc.setType(getType());
		return dc;
	}

	@Override
	public Locations select(Locations locations, PredicateFactory predicateFactory) {
		return select(locations, predicateFactory.getCharacterPredicate());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof CharacterCol) {
			return CharacterCol.isEquals((CharacterCol) obj, this);
		}
		return false;
	}

	@Override
	public boolean contains(CharacterCol needle) {
		CharacterIter it = needle.select();
		while (it.hasNext()) {
			// find returns size() when a value is absent; an empty needle gives true.
			if (find(it.nextCharacter()) == size()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int binr(char val) {
		if (size() == 0) {
			return -1;
		}

		int low = 0;
		int high = size() - 1;

		mapForRead(Locations.forRange(low, high + 1));
		int mid = (low + high) >>> 1;
		while (low <= high) {
			char midVal = getUnchecked(mid);
			if (val > midVal) {
				low = mid + 1;
			} else if (val < midVal) {
				high = mid - 1;
			} else {
				// if its same lets check previous, if not we have found leftmost
				if (low == mid) {
					return mid;
				} else {
					high = mid - 1;
				}
			}
			mid = (low + high) >>> 1;
		}
		return low;
	}

	@Override
	public int bin(char val) {
		if (size() == 0) {
			return -1;
		}

		int low = 0;
		int high = size() - 1;

		mapForRead(Locations.forRange(low, high + 1));
		int mid = (low + high) >>> 1;
		while (low <= high) {
			char midVal = getUnchecked(mid);
			if (val > midVal) {
				low = mid + 1;
			} else if (val < midVal) {
				high = mid - 1;
			} else {
				// if its same lets check next, if not we have found rightmost
				if (high == mid) {
					return mid;
				} else {
					low = mid + 1;
				}
			}
			mid = (low + high) >>> 1;
		}

		return low == 0 ? low - 1 : (high == size() - 1 ? high + 1 : high);
	}

	@Override
	public int find(char needle) {
		// pick the most effective implementation
		if (size() > 4 && isSorted()) {
			return binaryFind(needle);
		} else {
			return scanFind(needle);
		}
	}

	/**
	 * Returns the leftmost index of needle, or size() when absent, the same convention scanFind
	 * and contains use.
	 */
	int binaryFind(char needle) {
		int low = 0;
		int high = size() - 1;

		mapForRead(Locations.forRange(low, high + 1));
		while (low <= high) {
			int mid = (low + high) >>> 1;
			final char midVal = getUnchecked(mid);
			if (needle > midVal) {
				low = mid + 1;
			} else if (needle < midVal) {
				high = mid - 1;
			} else {
				// if its same lets check previous, if not we have found leftmost
				if (low == mid) {
					return mid;
				} else {
					// Keeping high at mid instead of mid-1 keeps the match in range, e.g.
					// [a,b,b,b,c] for 'b' narrows 0..4 to 0..2, 0..1, 1..1 and returns 1.
					high = mid;
				}
			}
		}
		return size();
	}

	/**
	 * The counter reaches size() when nothing matches, giving the same not-found value as
	 * binaryFind.
	 */
	int scanFind(final char needle) {
		CharacterIter it = select();
		int i = 0;
		while (it.hasNext()) {
			if (needle == it.nextCharacter()) {
				return i;
			}
			i++;
		}
		return i;
	}

	@Override
	public IntegerCol find(CharacterCol needle) {
		// Each needle value gets its position here, or size() when it is not present.
		MemoryIntegerCol ic = new MemoryIntegerCol(needle.size());
		CharacterIter it = needle.select();
		int ni = 0;
		while (it.hasNext()) {
			ic.set(ni++, find(it.nextCharacter()));
		}
		return ic;
	}

	@Override
	public boolean contains(char needle) {
		return find(needle) != size();
	}

	@Override
	public char max() {
		// An empty column returns 0; the scan skips values SpecialValues marks as null, but the
		// sorted path returns the last value as stored.
		char max = 0;
		if (size() > 0 && isSorted()) {
			max = last();
		} else {
			CharacterIter it = select();
			while (it.hasNext()) {
				final char n = it.nextCharacter();
				if (n > max && !SpecialValues.isNull(n)) {
					max = n;
				}
			}
		}
		return max;
	}

	@Override
	public char min() {
		// An empty column returns Character.MAX_VALUE, by the same rules as max.
		char min = Character.MAX_VALUE;
		if (size() > 0 && isSorted()) {
			min = first();
		} else {
			CharacterIter it = select();
			while (it.hasNext()) {
				final char n = it.nextCharacter();
				if (n < min && !SpecialValues.isNull(n)) {
					min = n;
				}
			}
		}
		return min;
	}

	@Override
	public char first() {
		if (size() > 0) {
			mapForRead(Locations.of(0));
			return getUnchecked(0);
		}
		// An empty column yields a space rather than an error.
		return ' ';
	}

	@Override
	public char last() {
		final int sz = size();
		if (sz > 0) {
			mapForRead(Locations.of(sz - 1));
			return getUnchecked(sz - 1);
		}
		return ' ';
	}

	@Override
	public boolean applySorted() {
		if (!sorted) {
			// Equal neighbours are allowed here, unlike in set; once the flag is true the scan is
			// skipped.
			char prevVal = 0;
			boolean allSorted = true;
			CharacterIter it = select();
			while (it.hasNext()) {
				final char v = it.nextCharacter();
				if (v < prevVal) {
					allSorted = false;
					break;
				}
				prevVal = v;
			}
			sorted = allSorted;
		}
		return sorted;
	}

	@Override
	public void setSorted(boolean sorted) {
		if (!sorted) {
			this.sorted = false;
		} else {
			// Setting true is only accepted after the data is verified, otherwise SortException is
			// thrown.
			if (!applySorted()) {
				throw new SortException();
			}
		}
	}

	@Override
	public void setObject(int i, Object object) {
		set(i, object instanceof CharacterMappedVal ? ((CharacterMappedVal) object)
				.getCharacter() : (Character) object);
	}

	@Override
	public CharacterCol map(MonadToCharacterFunction f) {
		// The result is built from the size, the type and an index function that reads this column
		// by position.
		return new ProjectedCharacterCol(size(), getType(), i -> f.map(getUnchecked(i)));
	}

	@Override
	public CharacterCol map(CharacterCol b, DiadToCharacterFunction f) {
		// Both columns must have the same length, since values are paired by index.
		if (size() != b.size()) {
			throw new LengthException();
		}
		return new ProjectedCharacterCol(size(), getType(), i -> f
				.map(getUnchecked(i), b.getUnchecked(i)));
	}

	@Override
	public char over(DiadToCharacterFunction f) {
		if (size() == 0) {
			return 0;
		}
		// Seeds the fold with the first value and folds the copied rest, e.g. [1,2,3] with
		// addition gives f(f(1,2),3); an empty column gives 0.
		return select(Locations.forRange(1, size())).over(getUnchecked(0), f);
	}

	@Override
	public char over(char initVal, DiadToCharacterFunction f) {
		char r = initVal;
		for (int i = 0; i < size(); i++) {
			r = f.map(r, getUnchecked(i));
		}
		return r;
	}

	@Override
	public CharacterCol scan(DiadToCharacterFunction f) {
		if (size() == 0) {
			return (CharacterCol) ColProvider.emptyCol(getType());
		}
		// The first value stands as it is; the rest are folded onto it.
		final MemoryCharacterCol dc = new MemoryCharacterCol(1);
		dc.set(0, getUnchecked(0));
		// The tail is scanned from the first value as seed, so the result has one entry per row,
		// e.g. [a,b,c] gives [a, f(a,b), f(f(a,b),c)].
		dc.addAll(select(Locations.forRange(1, size())).scan(getUnchecked(0), f));
		dc.setType(getType());
		return dc;
	}

	@Override
	public CharacterCol scan(char initVal, DiadToCharacterFunction f) {
		if (size() == 0) {
			return (CharacterCol) ColProvider.emptyCol(getType());
		}
		char r = initVal;
		MemoryCharacterCol dc = new MemoryCharacterCol(size());
		for (int i = 0; i < size(); i++) {
			// Each output is the running fold including initVal, so row 0 is f(initVal, value[0]).
			r = f.map(r, getUnchecked(i));
			dc.set(i, r);
		}
		dc.setType(getType());
		return dc;
	}

	@Override
	public CharacterCol eachPrior(DiadToCharacterFunction f) {
		if (size() == 0) {
			return (CharacterCol) ColProvider.emptyCol(getType());
		}
		// Using the first value as the seed makes row 0 of the result equal to the first input
		// value.
		return eachPrior(getUnchecked(0), f);
	}

	@Override
	public CharacterCol eachPrior(char initVal, DiadToCharacterFunction f) {
		if (size() == 0) {
			return (CharacterCol) ColProvider.emptyCol(getType());
		}
		MemoryCharacterCol dc = new MemoryCharacterCol(size());
		dc.set(0, initVal);
		for (int i = 1; i < size(); i++) {
			// Row i combines the previous and current inputs, not the previous output, e.g.
			// [a,b,c] gives [init, f(a,b), f(b,c)].
			char r = f.map(getUnchecked(i - 1), getUnchecked(i));
			dc.set(i, r);
		}
		dc.setType(getType());
		return dc;
	}
	

	@Override
	public BooleanCol eachPrior(boolean initVal, CharacterPairPredicate f) {
		if (size() == 0) {
			return (BooleanCol) ColProvider.emptyCol(CType.BOOLEAN);
		}
		MemoryBooleanCol dc = new MemoryBooleanCol(size());
		dc.set(0, initVal);
		for (int i = 1; i < size(); i++) {
			// Same pairing as the character version, with initVal filling row 0 of a boolean
			// result.
			boolean r = f.test(getUnchecked(i - 1), getUnchecked(i));
			dc.set(i, r);
		}
		dc.setType(getType());
		return dc;
	}

	@Override
	public CharacterCol each(MonadToCharacterFunction f) {
		// Reads the field directly rather than through getType, but otherwise projects like map.
		return new ProjectedCharacterCol(size(), type, i -> f.map(getUnchecked(i)));
	}

	@Override
	public void setType(short type) {
		Preconditions.checkArgument(type >= 0);
		this.type = type;
	}

	@Override
	public boolean isNull(int idx) {
		// Uses the checked get, then applies the shared null marker test.
		return SpecialValues.isNull(get(idx));
	}

	@Override
	public short getType() {
		return type;
	}

}
