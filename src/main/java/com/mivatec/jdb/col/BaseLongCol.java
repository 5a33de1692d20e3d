/*
 * Shared logic for long-valued columns, built on size, get, getUnchecked, map, setUnchecked and
 * uncheckedAddAll, which are supplied elsewhere. A sorted flag is kept alongside the data. addAll
 * and set clear the flag when new values would break non-decreasing order, and applySorted and
 * setSorted recompute it. select, find, min and max use the flag to replace linear scans with
 * binary searches or end lookups. Most reads through getUnchecked come after a map call over the
 * range to be read, and IOExceptions from the storage hooks are rethrown as CodeRunException.
 */
package com.mivatec.jdb.col;

import com.carrotsearch.hppc.IntArrayList;
import com.google.common.base.Preconditions;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.LongMappedVal;
import com.mivatec.jdb.database.SpecialValues;
import com.mivatec.jdb.function.DiadToLongFunction;
import com.mivatec.jdb.function.LongPairPredicate;
import com.mivatec.jdb.function.LongPredicate;
import com.mivatec.jdb.function.MonadToLongFunction;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.LongIter;
import com.mivatec.jdb.kexception.CodeRunException;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jdb.kexception.SortException;
import com.mivatec.jdb.predicate.LongPredicates;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.io.IOException;

/**
 * Helper code common to all LongCols but not common to Cols in general. 
 */
abstract class BaseLongCol implements LongCol {
    
    /**
     * True only while the data is known to be non-decreasing; the search shortcuts in select and
     * find trust it without rechecking, so any write that could break order has to clear it.
     */
    protected boolean sorted = false;
    /**
     * Starts as the negated LONG type number; setType accepts only non-negative values, so this
     * default cannot be set again through it.
     */
    protected short type = (short)(-1*CType.LONG.getTypeNum());

    /**
     * Get a Boxed version of the element at requested index 
     * 
     * @param index
     *            Position in table we wish to retrieve
     * @return Object at requested index
     */
    @Override
    public Long getObject(int index) {
        return get(index);
    }

    /**
     * Append all values in the column onto this one.
     * 
     * @param longCol
     *            to append onto this
     * @return true if anything was changed, false if col was empty
     */
    @Override
    public boolean addAll(LongCol longCol) {
        if (longCol.size() == 0) {
            return false;
        }
        
    	return addAll(longCol.select());
    }
    
    /**
     * Append all values in the iterator onto this one.
     * 
     * @param longIterator to append onto this
     * @return true if anything was changed, false if col was empty
     */
    @Override
    public boolean addAll(LongIter longIterator) {
        if (longIterator.size() == 0) {
            return false;
        }
        // Only a sorted column needs checking: the incoming values must be non-decreasing among
        // themselves and must start no lower than the current last element.
        if (sorted && longIterator.size() > 0) {
    	    boolean newDataSorted = true;
        	long prevD = -Long.MAX_VALUE, d;
            while(longIterator.hasNext()) {
                d = longIterator.nextLong();
                if(d < prevD) {
                    newDataSorted = false;
                    break;
                }
                prevD = d;
            }
            // The check consumed the iterator, so it is reset once to read the first value and
            // again so uncheckedAddAll starts from the beginning.
            longIterator.reset();
            long firstVal = longIterator.nextLong();
            longIterator.reset();
            sorted = newDataSorted;
            if(sorted && size() > 0 ) {
                int lastPos = size()-1; 
            	// Maps the last position before reading it. Example: column [1,5] with incoming
            	// [5,9] stays sorted since 5 >= 5; incoming [4,9] clears the flag.
            	map(Locations.forRange(lastPos, lastPos+1), RMode.WRITE);
            	sorted = firstVal >= getUnchecked(lastPos);
            }
        }
        try {
            return uncheckedAddAll(longIterator);
        } catch (IOException e) {
            throw new CodeRunException(e);
        }
    }

    abstract boolean uncheckedAddAll(LongIter longIterator) throws IOException;

    /**
     * Select all locations where condition Op/val applies.
     * Only targets valid existing locations in use, as opposed to all potential locations 
     * 
     * @param locations
     *            to map
     * @param predicate
     * @return all locations where condition Op/val applies;
     */
    @Override
    public Locations select(Locations locations, LongPredicate predicate) {
        // Shortcuts apply only when the column is flagged sorted and the locations' min and max
        // are the first and last positions; everything else takes the linear path below.
        if (isSorted() && locations.getMin() == 0 && locations.getMax() == size()-1) {
            
            if (predicate instanceof LongPredicates.GreaterThanLongPredicate) {
                LongPredicates.GreaterThanLongPredicate gt = (LongPredicates.GreaterThanLongPredicate) predicate;
                // bin gives the last index whose value is <= the bound, -1 if the bound is below
                // every value, or size() if it is above every value. Example: [1,3,3,5] with > 3
                // gives p=2 and bounds (3, 4), the single 5.
                int p = bin(gt.getLowerBound());
                return (p == size()) ? Locations.EMPTY : locations.setBounds(p+1, size()); 
            }
            
            if (predicate instanceof LongPredicates.LessThanOrEqualLongPredicate) {
                LongPredicates.LessThanOrEqualLongPredicate lte = (LongPredicates.LessThanOrEqualLongPredicate) predicate;
                // Example: [1,3,3,5] with <= 3 gives p=2 and bounds (0, 3); a bound below every
                // value gives p=-1 and bounds (0, 0).
                int p = bin(lte.getUpperBound());
                return locations.setBounds(0, p+1); 
            }
            
            if (predicate instanceof LongPredicates.LessThanLongPredicate) {
                LongPredicates.LessThanLongPredicate lt = (LongPredicates.LessThanLongPredicate) predicate;
                // binr gives the first index whose value is >= the bound, so every position before
                // it is strictly smaller. Example: [1,3,3,5] with < 3 gives bounds (0, 1).
                int p = binr(lt.getUpperBound());
                return locations.setBounds(0, p); 
            }
            
            if (predicate instanceof LongPredicates.GreaterThanOrEqualLongPredicate) {
                LongPredicates.GreaterThanOrEqualLongPredicate gte = (LongPredicates.GreaterThanOrEqualLongPredicate) predicate;
                // Example: [1,3,3,5] with >= 3 gives p=1 and bounds (1, 4).
                int p = binr(gte.getLowerBound());
                return locations.setBounds(p, size()); 
            }
            
            if (predicate instanceof LongPredicates.BetweenLongPredicate) {
                LongPredicates.BetweenLongPredicate bt = (LongPredicates.BetweenLongPredicate) predicate;
                return findBetween(locations, bt.getLowerBound(), bt.getUpperBound());
            }
            // Equality is a between with equal bounds, which selects the whole run of that value.
            if (predicate instanceof LongPredicates.EqualsLongPredicate) {
                LongPredicates.EqualsLongPredicate eq = (LongPredicates.EqualsLongPredicate) predicate;
                return findBetween(locations, eq.getV(), eq.getV());
            }
        }
        
        // General path: keeps each location whose value passes the predicate, in the order the
        // locations yield them.
        map(locations, RMode.READ);
        IntArrayList positions = new IntArrayList(locations.size());
        while(locations.hasNext()) {
            int pos = locations.nextInteger();
            long val = getUnchecked(pos);
            if(predicate.test(val)) {
                positions.add(pos);
            }
        }
        return Locations.wrap(positions);
    }

    /**
     * The lower edge is the first index >= low (binr), and the upper edge is the last index <=
     * high (bin). Example: [1,3,3,5,7] with 3..5 gives p=1, q=3 and bounds (1, 4). When low
     * exceeds every value, binr returns size() and the result is empty.
     */
    private Locations findBetween(Locations locations, long low, long high) {
        int p = binr(low);
        if(p == size()) {
            return Locations.EMPTY;
        }
        int q = bin(high);
        return locations.setBounds(p, q+1);
    }

    /**
     * Set value of element at requested <code>index</code> to <code>value</code>
     *
     * @param index            Position in table we wish to assign
     * @param value            to be used in table assignment
     */
    @Override
    public void set(int index, long value) {
        try {
        	// The flag survives only if the new value lies strictly between its neighbours, so a
        	// value equal to a neighbour clears it. Example: [1,4,9] with set(1,5) stays sorted,
        	// but set(1,9) clears the flag. The flag is never set back to true here.
        	if(sorted) {
        		boolean lowerOK = (index == 0) || value > getUnchecked(index-1);
        		boolean upperOK = (index == size()-1) || value < getUnchecked(index+1);
        		sorted = lowerOK && upperOK;
        	}
            setUnchecked(index, value);
        } catch (IOException e) {
            throw new CodeRunException(e);
        }
    }
    
    abstract void setUnchecked(int i, long v) throws IOException;

    /**
     * @return A new Iterator which iterates over the entire column.
     */
    @Override
    public LongIter select() {
        Locations locations = Locations.upTo(size());
        mapForRead(locations);
        return new com.mivatec.jdb.iterator.ColLongIter(this, locations);
    }
    
    private void mapForRead(Locations locations) {
        map(locations, RMode.READ);
    }

    /**
     * Copy the values at the given locations into a new in-memory column.
     * @param locations whose values should be copied
     * @return a new column containing the values at those locations
     */
    @Override
    public LongCol select(Locations locations) {
        // Result position i holds the value at the i-th location yielded, and this column's type
        // is copied over.
        int i=0;
        mapForRead(locations);
        MemoryLongCol dc = new MemoryLongCol(locations.size());
        while(locations.hasNext()) {
            dc.set(i++, get(locations.nextInteger()));
        }
        dc.setType(getType());
        return dc;
    }

	@Override
	public Locations select(Locations locations, PredicateFactory predicateFactory) {
		return select(locations, predicateFactory.getLongPredicate());
	}

    
    @Override
    public boolean equals(Object obj) {
		// Any LongCol compares through LongCol.isEquals, whatever its storage; any other object is
		// unequal.
		if (obj instanceof LongCol) {
			return LongCol.isEquals((LongCol) obj, this);
		} else {
			return false;
		}
    }

	@Override
    public boolean contains(LongCol needle) {
		// True only if every needle value is found here, so an empty needle gives true; each
		// lookup goes through find.
		LongIter it = needle.select();
		while(it.hasNext()) {
			if(find(it.nextLong()) == size()) {
				return false;
			}
		}
		return true;
    }
	
	/**
	 * Lower-bound search on ascending data: it returns the first index whose value is >= val,
	 * size() if there is none, and -1 for an empty column. On a match it keeps searching left
	 * unless low already equals mid. Example: [1,2,2,2,3] for 2 visits mid 2, 0 and 1, then
	 * returns 1.
	 */
	@Override
	public int binr(long val) {
        if(size() == 0) {
        	return -1;
        }
		int low = 0;
		int high = size() - 1;
		mapForRead(Locations.forRange(low, high + 1));
		int mid = (low + high) >>> 1;

		while(low <= high) {
			long midVal = getUnchecked(mid);
			if(val > midVal) {
				low = mid + 1;
			} else if(val < midVal) {
				high = mid - 1;
			} else {
				if(low == mid) {
					return mid;
				} else {
					high = mid-1;
				}
			}
			mid = (low + high) >>> 1;
		}
		// No match was reached at low == mid, so low is the insertion point: [1,3,5] with val 4
		// ends with low at 2.
		return low;
	}
	
	/**
	 * Upper-bound search on ascending data: it returns the last index whose value is <= val, -1
	 * when val is below every value or the column is empty, and size() when val is above every
	 * value. On a match it moves low past mid until high equals mid.
	 */
	@Override
	public int bin(long val) {
        if(size() == 0) {
        	return -1;
        }
		int low = 0;
		int high = size() - 1;
		mapForRead(Locations.forRange(low, high + 1));
		int mid = (low + high) >>> 1;

		while(low <= high) {
			long midVal = getUnchecked(mid);
			if(val > midVal) {
				low = mid + 1;
			} else if(val < midVal) {
				high = mid - 1;
			} else {
				if(high == mid) {
					return mid;
				} else {
					low = mid+1;
				}
			}
			mid = (low + high) >>> 1;
		}
		// After the loop, low equals high+1. Low still at 0 means every step went left, and high
		// still at size()-1 means every step went right. Otherwise high is the last value below
		// val: [1,3,5] with val 4 returns 1.
		return low == 0 ? low-1 : (high == size()-1 ? high+1 : high); 
	}

    /**
     * @param needle to look for
     * @return location of needle, or this.size() if not present
     */
    @Override
	public int find(long needle) {
    	// Bisection is used only for sorted columns of more than four values.
    	if(size() > 4 && isSorted()) {
    		return binaryFind(needle);
    	} else {
    		return scanFind(needle);
    	}
	}

    /**
     * @return location of needle, or this.size() if not present
     */
	int binaryFind(long needle) {
		int low = 0;
		int high = size() - 1;
		mapForRead(Locations.forRange(low, high + 1));
		while(low <= high) {
			int mid = (low + high) >>> 1;
			long midVal = getUnchecked(mid);

			if(needle > midVal) {
				low = mid + 1;
			} else if(needle < midVal) {
				high = mid - 1;
			} else {
				if(low == mid) {
					return mid;
				} else {
					high = mid;
				}
			}
		}
		return size();
	}
	
	/**
	 * @return location of needle, or this.size() if not present
	 */
	int scanFind(long needle) {
        // When nothing matches, the counter ends at size(), which is the not-found result.
        LongIter it = select();
        int i=0;
        while(it.hasNext()) {
            if(needle == it.nextLong()) {
                return i;
            }
            i++;
        }
        return i;
	}
	
	/**
	 * Result position i holds where the i-th needle value sits, or size() if it is absent.
	 */
	@Override
	public IntegerCol find(LongCol needle) {
		MemoryIntegerCol ic = new MemoryIntegerCol(needle.size());
		LongIter it = needle.select();
		int ni = 0;
		while(it.hasNext()) {
			ic.set(ni++, find(it.nextLong()));
		}
		return ic;
    }

	@Override
	public boolean contains(long needle) {
		return find(needle) != size();
	}

	@Override
	public long max() {
		// An empty column returns -Long.MAX_VALUE. A sorted column reads only its last element;
		// otherwise the scan skips values that SpecialValues reports as null.
		long max = -Long.MAX_VALUE;
        if(size() > 0 && isSorted()) {
        	max = last();
        } else {
            LongIter it = select();
            while(it.hasNext()) {
                long n = it.nextLong();
                if(n>max && !SpecialValues.isNull(n)) {
                    max = n;
                }
            }
        }
        return max;
	}

	@Override
	public long min() {
		// An empty column returns Long.MAX_VALUE; a sorted column reads only its first element.
		long min = Long.MAX_VALUE;
        if(size() > 0 && isSorted()) {
        	min = first();
        } else {
            LongIter it = select();
            while(it.hasNext()) {
                long n = it.nextLong();
                if(n < min && !SpecialValues.isNull(n)) {
                    min = n;
                }
            }
        }
        return min;
	}

	/**
	 * An empty column yields Long.MIN_VALUE, and the same holds for last.
	 */
	@Override
	public long first() {
		if(size() > 0) {
			mapForRead(Locations.of(0));
			return getUnchecked(0);
		} else {
			return Long.MIN_VALUE;
		}
	}

	@Override
	public long last() {
		int sz = size();
		if(sz > 0) {
			mapForRead(Locations.of(sz-1));
			return getUnchecked(sz-1);
		} else {
			return Long.MIN_VALUE;
		}
	}

	@Override
	public boolean applySorted() {
		// Only an unflagged column is rescanned. Equal neighbours pass the scan, so [2,2,3] counts
		// as sorted.
		if(!sorted) {
        	long prevVal = -Long.MAX_VALUE;
        	boolean allSorted = true;
        	LongIter it = select();
        	while(it.hasNext()) {
        		long v = it.nextLong();
        		if(v < prevVal) {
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
        // Clearing the flag is unconditional; setting it first verifies the data and throws
        // SortException if the data is not sorted.
        if(!sorted) {
            this.sorted = false;
        } else if (sorted) {
            if (!applySorted()) {
                throw new SortException();
            }
        }
    }

	@Override
	public boolean isSorted() {
		return sorted;
	}

	@Override
	public short getType() {
		return type;
	}

	/**
	 * A LongMappedVal supplies its long value. Anything else is cast to Long, so another type
	 * throws ClassCastException and null fails on unboxing. The write goes through set, which
	 * updates the flag.
	 */
	@Override
	public void setObject(int i, Object object) {
		set(i, (object instanceof LongMappedVal) ? ((LongMappedVal)object).getLong() :((Long) object).longValue());
	}

	/**
	 * Element i of the returned column is f applied to getUnchecked(i) of this column; no values
	 * are copied here.
	 */
	@Override
	public LongCol map(MonadToLongFunction f) {
		return new ProjectedLongCol(size(), getType(), i -> f.map(getUnchecked(i)));
	}

	@Override
	public LongCol map(LongCol b, DiadToLongFunction f) {
		// Elements pair by index, so the sizes must match or LengthException is thrown.
		if(size() != b.size()) {
			throw new LengthException();
		}
		return new ProjectedLongCol(size(), getType(), i -> f.map(getUnchecked(i), b.getUnchecked(i)));
	}

    @Override
    public long over(DiadToLongFunction f) {
    	 // The first value seeds a fold over a copy of positions 1 onward. Example: [3,4,5] with
    	 // addition gives 12.
    	 if(size()==0) return 0;
    	 return select(Locations.forRange(1, size())).over(getUnchecked(0), f);
    }
	
	@Override
	public long over(long initVal, DiadToLongFunction f) {
		// Left fold: init 10 over [1,2] with addition gives 13.
		long r = initVal;
		for(int i=0;i<size() ; i++) {
			r = f.map(r, getUnchecked(i));
		}
		return r;
	}
	
	@Override
	public LongCol scan(DiadToLongFunction f) {
		if(size()==0) return (LongCol) ColProvider.emptyCol(getType());
		// The first value stands as it is; the rest are folded onto it.
		final MemoryLongCol dc = new MemoryLongCol(1);
		// Example: [3,4,5] with addition gives [3,7,12].
		dc.set(0, getUnchecked(0));
		dc.addAll(select(Locations.forRange(1, size())).scan(getUnchecked(0), f));
		dc.setType(getType());
		return dc;
	}

    @Override
    public LongCol scan(long initVal, DiadToLongFunction f) {
        if (size() == 0) {
            return (LongCol) ColProvider.emptyCol(getType());
        }
        // Result position i is the fold through position i: init 10 over [1,2] with addition gives
        // [11,13].
        long r = initVal;
        MemoryLongCol dc = new MemoryLongCol(size());
        for (int i = 0; i < size(); i++) {
            r = f.map(r, getUnchecked(i));
            dc.set(i, r);
        }
        dc.setType(getType());
        return dc;
    }
    
	@Override
	public LongCol eachPrior(DiadToLongFunction f) {
		if(size()==0) return (LongCol) ColProvider.emptyCol(getType());
		return eachPrior(getUnchecked(0), f);
	}

	@Override
	public LongCol eachPrior(long initVal, DiadToLongFunction f) {
        if (size() == 0) {
            return (LongCol) ColProvider.emptyCol(getType());
        }
        // Position 0 takes initVal, and position i is f(previous value, current value). Example:
        // [5,7,10] with f(a,b)=b-a and init 0 gives [0,2,3].
        MemoryLongCol dc = new MemoryLongCol(size());
        dc.set(0, initVal);
        for (int i = 1; i < size(); i++) {
            long r = f.map(getUnchecked(i - 1), getUnchecked(i));
            dc.set(i, r);
        }
        dc.setType(getType());
        return dc;
	}
	
	@Override
	public BooleanCol eachPrior(boolean initVal, LongPairPredicate f) {
        if (size() == 0) {
            return (BooleanCol) ColProvider.emptyCol(CType.BOOLEAN);
        }
        // Same adjacent pairing as the long version, but each pair is tested with the predicate.
        MemoryBooleanCol dc = new MemoryBooleanCol(size());
        dc.set(0, initVal);
        for (int i = 1; i < size(); i++) {
            boolean r = f.test(getUnchecked(i - 1), getUnchecked(i));
            dc.set(i, r);
        }
        dc.setType(getType());
        return dc;
	}
	
	@Override
	public LongCol each(MonadToLongFunction f) {
		// Same projection as map(f), but it reads the type field directly.
		return new ProjectedLongCol(size(), type, i -> f.map(getUnchecked(i)));
	}

	@Override
	public void setType(short type) {
		// Negative types fail Guava's checkArgument with IllegalArgumentException.
		Preconditions.checkArgument(type >= 0);
		this.type = type;
	}
	
	@Override
	public boolean isNull(int idx) {
		return SpecialValues.isNull(get(idx));
	}
}
