/*
 * Base for integer columns. It keeps a `sorted` flag up to date as values are appended or
 * overwritten, and uses that flag to answer range predicates, `find`, `min` and `max` with binary
 * search or end reads instead of scans. Before reading a span, it calls the subclass's `map` with
 * `RMode.READ` or `WRITE`, then reads through `getUnchecked`. Subclasses supply storage through
 * `uncheckedAddAll`, `setUnchecked` and the reads. Copies and folds are built into
 * `MemoryIntegerCol`, and element-wise functions into `ProjectedIntegerCol`; each carries this
 * column's type.
 */
package com.mivatec.jdb.col;

import com.carrotsearch.hppc.IntArrayList;
import com.google.common.base.Preconditions;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.IntegerMappedVal;
import com.mivatec.jdb.database.SpecialValues;
import com.mivatec.jdb.function.DiadToIntegerFunction;
import com.mivatec.jdb.function.IntegerPairPredicate;
import com.mivatec.jdb.function.IntegerPredicate;
import com.mivatec.jdb.function.MonadToIntegerFunction;
import com.mivatec.jdb.iterator.ColIntegerIter;
import com.mivatec.jdb.iterator.IntegerIter;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.kexception.CodeRunException;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jdb.kexception.SortException;
import com.mivatec.jdb.predicate.IntegerPredicates;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.io.IOException;

/**
 * A base IntegerCol implementation which can be used for skeleton IntegerCol implementations. 
 */
abstract class BaseIntegerCol implements IntegerCol {

	/**
	 * Ascending (non-decreasing) order flag. It starts false, so a new column only reports sorted
	 * after `applySorted` or `setSorted(true)` confirms it.
	 */
	protected boolean sorted = false;
	/**
	 * Starts as the negated INTEGER type number. `setType` rejects negative values, so this form
	 * can't be restored once `setType` is called.
	 */
	protected short type = (short) (CType.INTEGER.getTypeNum() * -1);

	@Override public Integer getObject(final int index) {
		return get(index);
	}
	
	/**
	 * An empty source returns false without touching this column; otherwise the source is read in
	 * full through its iterator.
	 */
	@Override public boolean addAll(final IntegerCol intCol) {
		if(intCol.size() == 0) return false;
		return addAll(intCol.select());
	}
	
	@Override
	public boolean addAll(final IntegerIter intIterator) {
		// The iterator must support `reset`. When the column is sorted, the data is read once to
		// check its order, rewound to read its first value, and rewound again before the real
		// append.
		if(intIterator.size() == 0)  return false;
		if(sorted && intIterator.size() > 0) {
			int prevD = -Integer.MAX_VALUE;
			boolean newDataSorted = true;
			while(intIterator.hasNext()) {
				int d = intIterator.nextInteger();
				// Equal neighbours keep the data sorted, so for example 2,2,3 passes, and only a
				// strict drop clears the flag.
				if(d < prevD) {
					newDataSorted = false;
					break;
				}
				prevD = d;
			}
			intIterator.reset();
			int firstVal = intIterator.nextInteger();
			intIterator.reset();
			this.sorted = newDataSorted;
			// Appended data keeps the column sorted only if it starts at or above the current last
			// value. With [1,3,5], appending [5,7] keeps the flag and appending [4,6] clears it.
			if(this.sorted && size() >0) {
				int lastPos =  size()-1;
				map(Locations.forRange(lastPos, lastPos+1), RMode.WRITE);
		        this.sorted = firstVal >= getUnchecked(lastPos);
			}
		} 
		try {
			// IOException from storage is rethrown unchecked as CodeRunException.
			return uncheckedAddAll(intIterator);
		} catch (IOException e) {
			throw new CodeRunException(e);
		}
	}
	
	/** 
	 * Add all with no sorted checking or memory mapping.
	 */
	abstract boolean uncheckedAddAll(IntegerIter intIterator)  throws IOException;

	/**
	 * Binary search is used only when the column is sorted and the locations span min 0 to max
	 * size()-1; the upper bound given to `setBounds` is exclusive in these calls.
	 */
	@Override
	public Locations select(final Locations locations, final IntegerPredicate predicate) {

		// Sorted column queried over its full range: use binary search for range predicates
		if(this.isSorted() && locations.getMin() == 0 && locations.getMax() == size() -1) {
			if (predicate instanceof IntegerPredicates.GreaterThanIntegerPredicate) {
				final IntegerPredicates.GreaterThanIntegerPredicate gt = (IntegerPredicates.GreaterThanIntegerPredicate) predicate;
				// `bin` returns size() when the bound exceeds every value, which means no match.
				// With [1,3,3,5], x > 3 gives p = 2, so the bounds are 3..4, which is the value 5.
				int p = bin(gt.getLowerBound());
				return p==size() ? Locations.EMPTY : locations.setBounds(p+1, size());
			} else if(predicate instanceof IntegerPredicates.LessThanOrEqualIntegerPredicate) {
				final IntegerPredicates.LessThanOrEqualIntegerPredicate lte = (IntegerPredicates.LessThanOrEqualIntegerPredicate) predicate;
				int p = bin(lte.getUpperBound());
				return locations.setBounds(0, p+1);				
			} else if(predicate instanceof IntegerPredicates.LessThanIntegerPredicate) {
				final IntegerPredicates.LessThanIntegerPredicate lt = (IntegerPredicates.LessThanIntegerPredicate) predicate;
				// `binr` gives the first index whose value is >= the bound, so everything before
				// it is strictly less. With [1,3,3,5] and x < 3, the bounds are 0..1.
				int p = binr(lt.getUpperBound());
				return locations.setBounds(0, p);				
			} else if(predicate instanceof IntegerPredicates.GreaterThanOrEqualIntegerPredicate) {
				final IntegerPredicates.GreaterThanOrEqualIntegerPredicate gte = (IntegerPredicates.GreaterThanOrEqualIntegerPredicate) predicate;
				int p = binr(gte.getLowerBound());
				return locations.setBounds(p, size());
			} else if(predicate instanceof IntegerPredicates.BetweenIntegerPredicate) {
				final IntegerPredicates.BetweenIntegerPredicate bt = (IntegerPredicates.BetweenIntegerPredicate) predicate;
				return findBetween(locations, bt.getLowerBound(), bt.getUpperBound());
			} else if(predicate instanceof IntegerPredicates.EqualsIntegerPredicate) {
				final IntegerPredicates.EqualsIntegerPredicate eq = (IntegerPredicates.EqualsIntegerPredicate) predicate;
				return findBetween(locations, eq.getV(), eq.getV());
			}
		}
		
		// Fallback path: map the requested positions for reading, then test each one, keeping
		// matching positions in iteration order.
		map(locations, RMode.READ);
		
		final IntArrayList positions = new IntArrayList(locations.size());
		while(locations.hasNext()) {
			int pos = locations.nextInteger();
			int val = getUnchecked(pos);
			if(predicate.test(val)) {
				positions.add(pos);
			}
		}
		return Locations.wrap(positions);		
	}
	
	
	/**
	 * Between [p, q] inclusive: p is the first index >= low, and q is the last index <= high. With
	 * [1,3,3,5] and the range 2..4, p = 1 and q = 2, giving bounds 1..3, which is indices 1 and 2.
	 */
	private Locations findBetween(final Locations locations, int low, int high) {
		int p = binr(low);
		if(p == size()) return Locations.EMPTY;
		int q = bin(high);
		return locations.setBounds(p, q+1);
	}
	
	@Override
	public void set(int index, int value) {
		try  {
			// The flag can only be cleared here, never set. The neighbour checks are strict, so
			// writing a value equal to either neighbour also clears it.
			if(sorted) {
				boolean lowerOK = index == 0 || value > getUnchecked(index-1);
				boolean upperOK = index == size()-1 || value < getUnchecked(index+1);
				sorted = lowerOK && upperOK;
			}
			setUnchecked(index, value);
		} catch(final IOException e) {
			throw new CodeRunException(e);
		}
	}

	/** 
	 * Set with no sorted checking or memory mapping.
	 */
	abstract void setUnchecked(int idx, int value) throws IOException;
	
	@Override
	public IntegerIter select() {
		final Locations locations = Locations.upTo(size());
		mapForRead(locations);
		return new ColIntegerIter(this, locations);
	}

	private void mapForRead(final Locations locations) {
		map(locations, RMode.READ);
	}

	/**
	 * Copies the selected values, in location order, into a new in-memory column sized to the
	 * location count.
	 */
	@Override
	public IntegerCol select(final Locations locations) {
		mapForRead(locations);
		final MemoryIntegerCol dc = new MemoryIntegerCol(locations.size());
		int i=0;
		while(locations.hasNext()) {
			dc.set(i, get(locations.nextInteger()));
			i++;
		}
		dc.setType(getType());
		return dc;
	}

	@Override
	public Locations select(final Locations locations, final PredicateFactory predicateFactory) {
		return select(locations, predicateFactory.getIntegerPredicate());
	}
	
	@Override
	public boolean equals(final Object obj) {
		if(obj instanceof IntegerCol) {
			return IntegerCol.isEquals((IntegerCol) obj, this);
		}
		return false;
	}
	
	@Override
	public boolean contains(IntegerCol needle) {
		// Every needle value must be present. An empty needle returns true.
		final IntegerIter it = needle.select();
		while(it.hasNext()) {
			if(this.find(it.nextInteger()) == this.size()) {		//TODO could early abort if sorted
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the index of the first value >= val, which is the first occurrence on a match or the
	 * insertion point otherwise. It returns size() when val exceeds every value, and -1 for an
	 * empty column. With [1,3,3,5], binr(3) is 1 and binr(4) is 3.
	 */
	@Override
	public int binr(final int val) {
		
		if(size() == 0) return -1;

		int low = 0;
		int high = size()-1;

        mapForRead(Locations.forRange(low, high + 1));
        int mid = (low + high) >>> 1;
        
        while (low <= high) 
        {
        	final int midVal = getUnchecked(mid);

            if( val > midVal )
                low = mid + 1;
            else if( val < midVal )
                high = mid - 1;
            else
            {   // key found 
	            // On a match, the search narrows leftwards until mid reaches low, which makes the
	            // result the first of any duplicates.
	            if( low==mid )
                    return mid;
                high = mid - 1;
            }
            mid = (low + high) >>> 1;
        }
        return low;
	}
	

	/**
	 * Returns the index of the last value <= val, which is the last occurrence on a match. It
	 * returns -1 if val is below every value, size() if val is above every value, and -1 for an
	 * empty column. With [1,3,3,5], bin(3) is 2, bin(4) is 2, bin(0) is -1 and bin(6) is 4.
	 */
	@Override
	public int bin(final int val) {
		if(size() == 0) return -1;
		
		int low = 0;
		int high = size()-1;

        mapForRead(Locations.forRange(low, high + 1));
        int mid = (low + high) >>> 1;
        
        while (low <= high) 
        {
        	final int midVal = getUnchecked(mid);

            if( val > midVal )
                low = mid + 1;
            else if( val < midVal )
                high = mid - 1;
            else
            {   // key found 
	            if( high==mid )
                    return mid;
	            // On a match the search moves right, so the loop usually ends past the duplicates
	            // with high on the last one; the return line then yields high.
	            low = mid + 1;
            }
            mid = (low + high) >>> 1;
        }
        // When the loop exits, high is low-1, the last index below the insertion point. The two
        // edge cases map "below all" to -1 and "above all" to size().
        return low==0 ? low-1 : high == size()-1 ? high+1 : high;
	}
	
	@Override
	public int find(final int needle) {
		// Both paths return size() for a missing value, and this is the sentinel `contains` tests
		// for.
		if(size() > 4 && isSorted()) {
			return binaryFind(needle);
		}
		return scanFind(needle);
	}
	
	int binaryFind(final int needle) {
		int low = 0;
		int high = size()-1;

        mapForRead(Locations.forRange(low, high + 1));
        
        while (low <= high) 
        {
        	int mid = (low + high) >>> 1;
        
        	final int midVal = getUnchecked(mid);

            if( needle > midVal )
                low = mid + 1;
            else if( needle < midVal )
                high = mid - 1;
            else
            {   // key found 
	            if( low==mid )
                    return mid;
               // Keeping mid as the new high converges on the first of any duplicates. With six
               // 2s, mid goes 2, 1, 0, then 0 is returned.
               high = mid;
            }
        }
        return size();
	}

	int scanFind(final int needle) {
		final IntegerIter it = select();
		int i = 0;
		while(it.hasNext()) {
			if(needle == it.nextInteger()) {
				return i;
			}
			i++;
		}
		// Reaching here means no match, and i then equals the value count, matching binaryFind's
		// size() sentinel.
		return i;
	}
	
	@Override
	public IntegerCol find(final IntegerCol needle) {
		// Holds one position per needle value in needle order, with size() for each missing value.
		final MemoryIntegerCol ic = new MemoryIntegerCol(needle.size());
		final IntegerIter it = needle.select();
		int ni = 0;
		while(it.hasNext()) {
			ic.set(ni++,find(it.nextInteger()));
		}
		return ic;
	}
	
	@Override
	public boolean contains(final int needle) {
		return find(needle) != size();
	}
	
	@Override
	public int max() {
		// The sorted path reads the last value directly. The scan skips values that
		// `SpecialValues` marks as null, so an empty or all-null column yields -Integer.MAX_VALUE.
		int max = -Integer.MAX_VALUE;
		if(size() > 0 && isSorted()) {
			max = last();
		} else {
			final IntegerIter it = select();
		
			while(it.hasNext()) {
				final int n = it.nextInteger();
				if(n > max && !SpecialValues.isNull(n)) {
					max = n;
				}
			}
		}
		return max;
	}

	
	@Override
	public int min() {
		// Mirror of `max`: an empty or all-null column yields Integer.MAX_VALUE.
		int min = Integer.MAX_VALUE;
		if(size() > 0 && isSorted()) {
			min = first();
		} else {
			final IntegerIter it = select();		
			while(it.hasNext()) {
				final int n = it.nextInteger();
				if(n < min && !SpecialValues.isNull(n)) {
					min = n;
				}
			}
		}
		return min;
	}

	@Override
	public int first() {
		if(size() > 0) {
			mapForRead(Locations.of(0));
			return getUnchecked(0);
		}
		// An empty column returns Integer.MIN_VALUE here, as `last` does.
		return Integer.MIN_VALUE;
	}

	@Override
	public int last() {
		final int sz = size();
		if(sz > 0) {
			mapForRead(Locations.of(sz-1));
			return getUnchecked(sz-1);
		}
		return Integer.MIN_VALUE;
	}
	
	@Override
	public boolean applySorted() {
		// Scans only when the flag is false, and can turn it on. An already-set flag is trusted
		// without rereading.
		if(!this.sorted) {
			int prevVal = -Integer.MAX_VALUE;
			boolean allSorted = true;
			final IntegerIter it = select();
			while(it.hasNext()) {
				int v = it.nextInteger();
				if(v < prevVal) {
					allSorted = false;
					break;
				}
				prevVal = v;
			}
			this.sorted = allSorted;
		}
		return this.sorted;
	}

	@Override
	public void setSorted(boolean sorted) {
		// false clears the flag; true rescans and throws SortException if the data is not ascending.
		if(!sorted) {
			this.sorted = false;
		} else if(sorted && !applySorted()) {
			throw new SortException();
		}
	}
	
	@Override
	public void setObject(final int i, final Object object) {
		set(i, object instanceof IntegerMappedVal ? ((IntegerMappedVal) object).getInt() : (Integer)object);
	}

	@Override
	public IntegerCol map(MonadToIntegerFunction f) {
		// Builds a ProjectedIntegerCol of the same size and type from a function of the index that
		// reads this column through `getUnchecked`.
		return new ProjectedIntegerCol(this.size(), getType(), (i) -> f.map(getUnchecked(i)));
	}
	
	@Override public IntegerCol map(IntegerCol b, DiadToIntegerFunction f) {
		// Both columns must have the same length, or LengthException is thrown.
		if(this.size() != b.size())
			throw new LengthException();
		return new ProjectedIntegerCol(this.size(), getType(), (i) -> f.map(this.getUnchecked(i), b.getUnchecked(i))); 
	}
	
	
	@Override public int over(DiadToIntegerFunction f) {
		// The first value seeds the fold over the rest. With [1,2,3] and addition, the result is
		// 1+2+3 = 6.
		if(this.size()==0) return 0;
		return select(Locations.forRange(1, size())).over(this.getUnchecked(0), f);
	}
	/**
	 * Left fold from initVal over every value. With [1,2,3], addition and seed 10, the result is
	 * 16.
	 */
	@Override public int over(int initVal, DiadToIntegerFunction f) {
		int r = initVal; 
		for(int i=0;i<this.size();i++)
			r = f.map(r, this.getUnchecked(i));
		return r;
	}
	@Override public IntegerCol scan(DiadToIntegerFunction f) {
		if(this.size()==0) return (IntegerCol)ColProvider.emptyCol(this.getType());
		// The first value stands as it is; the rest are folded onto it.
		final MemoryIntegerCol dc = new MemoryIntegerCol(1);
		dc.set(0, this.getUnchecked(0));
		// With [1,2,3] and addition, the rest [2,3] scanned from 1 gives [3,6], so the result is
		// [1,3,6].
		dc.addAll(select(Locations.forRange(1, size())).scan(this.getUnchecked(0), f));
		dc.setType(getType());
		return dc;
	}
	/**
	 * Each output holds the running fold so far. With [1,2,3], addition and seed 10, the result is
	 * [11,13,16].
	 */
	@Override public IntegerCol scan(int initVal, DiadToIntegerFunction f) {
		if(this.size()==0) return (IntegerCol)ColProvider.emptyCol(this.getType());
		
		int r = initVal; 
		MemoryIntegerCol dc = new MemoryIntegerCol(this.size());
		for(int i=0;i<this.size();i++) {
			r = f.map(r, this.getUnchecked(i));
			dc.set(i, r);
		}
		dc.setType(getType());
		return dc;
	}
	@Override public IntegerCol eachPrior(DiadToIntegerFunction f) {
		if(this.size()==0) return (IntegerCol)ColProvider.emptyCol(this.getType());
		// Position 0 of the result takes the first value unchanged.
		return eachPrior(this.getUnchecked(0), f);
	}
	@Override public IntegerCol eachPrior(int initVal, DiadToIntegerFunction f) {
		if(this.size()==0) return (IntegerCol)ColProvider.emptyCol(this.getType());

		// Each later position holds f(previous, current). With [1,4,9] and f(a,b) = b-a, the
		// result is [initVal,3,5].
		MemoryIntegerCol dc = new MemoryIntegerCol(this.size());
		dc.set(0, initVal);
		for(int i=1;i<this.size();i++) {
			int r = f.map(this.getUnchecked(i-1), this.getUnchecked(i));
			dc.set(i, r);
		}
		dc.setType(getType());
		return dc;
	}
	@Override public BooleanCol eachPrior(boolean initVal, IntegerPairPredicate f) {
		// Same pairing as the integer version, but each pair is tested by the predicate, with
		// initVal at position 0.
		if(this.size()==0) return (BooleanCol)ColProvider.emptyCol(CType.BOOLEAN);

		MemoryBooleanCol dc = new MemoryBooleanCol(this.size());
		dc.set(0, initVal);
		for(int i=1;i<this.size();i++) {
			boolean r = f.test(this.getUnchecked(i-1), this.getUnchecked(i));
			dc.set(i, r);
		}
		dc.setType(getType());
		return dc;
	}

    @Override 
    public IntegerCol each(MonadToIntegerFunction f) {
    	return new ProjectedIntegerCol(size(), type, (i) -> f.map(getUnchecked(i)));
    }
	
    @Override
	public void setType(short type) {
		// Guava's checkArgument throws IllegalArgumentException for a negative type.
		Preconditions.checkArgument(type >= 0);
		this.type = type;
	}

	@Override
	public boolean isNull(int idx) {
		// Reads through `get`, so the value's null marker is decided by SpecialValues.
		return SpecialValues.isNull(get(idx));
	}
	
	@Override
	public boolean isSorted() {
		return sorted;
	}
	
    @Override
    public short getType() {
    	return type;
    }
}
