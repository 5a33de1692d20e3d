/*
 * Implements q comparisons for every pair of same-typed atoms and lists. Each ex overload turns a
 * Java comparison into a sign, and the shared outcome predicate turns that sign into a boolean.
 * List cases go through each, which fills a fresh BooleanCol. Two lists are first checked for
 * equal counts by n. Generic lists are handed to Diad.mapEach, which calls back into this op item
 * by item.
 */
package com.mivatec.jq.ops;

import com.mivatec.jdb.col.BooleanCol;
import com.mivatec.jdb.col.ByteCol;
import com.mivatec.jdb.col.CharacterCol;
import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.DoubleCol;
import com.mivatec.jdb.col.FloatCol;
import com.mivatec.jdb.col.IntegerCol;
import com.mivatec.jdb.col.LongCol;
import com.mivatec.jdb.col.MemoryBooleanCol;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.col.ShortCol;
import com.mivatec.jdb.col.StringCol;
import com.mivatec.jdb.kexception.LengthException;

import java.util.function.IntPredicate;
import java.util.function.IntUnaryOperator;

/**
 * The comparisons = &lt; &gt;: each pair of items is compared to -1, 0 or 1 and the outcome
 * tested. Nulls sort first and equal each other; bytes compare unsigned.
 */
public class CompareOp extends BaseDiadUniformBoolean {

	private final String name;
	/**
	 * Receives only the sign of a comparison, never an exact -1 or 1. For example, LT is built
	 * with c -> c < 0, so ex(3, 5) gives Integer.compare = -1 and then 1b.
	 */
	private final IntPredicate outcome;

	/** @param outcome true for the comparison results (negative, 0, positive) that give 1b */
	public CompareOp(String name, IntPredicate outcome) {
		this.name = name;
		this.outcome = outcome;
	}

	@Override
	public String name() {
		return name;
	}

	/**
	 * The cmp closure captures the operands and maps an index to a sign. With n = 0 the result is
	 * an empty boolean list.
	 */
	private BooleanCol each(int n, IntUnaryOperator cmp) {
		BooleanCol r = new MemoryBooleanCol(n);
		for (int i = 0; i < n; i++) {
			r.set(i, outcome.test(cmp.applyAsInt(i)));
		}
		return r;
	}

	/**
	 * Counts must match before anything is compared. For example, lists of 3 and 4 items throw
	 * LengthException, shown as 'length.
	 */
	private static int n(Col a, Col b) {
		if (a.size() != b.size()) {
			throw new LengthException();
		}
		return a.size();
	}

	/**
	 * NaN is tested first because Double.compare ranks NaN above every number. If a is NaN and b
	 * is not, Boolean.compare(false, true) = -1, so NaN sorts lowest, and two NaNs give 0. Adding
	 * 0.0 turns -0.0 into 0.0, so the two zeros compare equal instead of -0.0 < 0.0.
	 */
	private static int cmp(double a, double b) {
		boolean na = Double.isNaN(a);
		boolean nb = Double.isNaN(b);
		return na || nb ? Boolean.compare(nb, na) : Double.compare(a + 0.0, b + 0.0);
	}

	/**
	 * Masking reads bytes as 0 to 255, so 0x80 (128) ranks above 0x7f (127) rather than below it
	 * as -128 would.
	 */
	private static int cmp(byte a, byte b) {
		return Integer.compare(a & 0xff, b & 0xff);
	}

	/**
	 * Boolean.compare orders false before true, so 0b<1b gives 1b.
	 */
	@Override public boolean ex(boolean a, boolean b) { return outcome.test(Boolean.compare(a, b)); }
	/**
	 * An atom with a list compares the atom against each item, and the list's size gives the
	 * result's count.
	 */
	@Override public BooleanCol ex(boolean a, BooleanCol b) { return each(b.size(), i -> Boolean.compare(a, b.get(i))); }
	@Override public BooleanCol ex(BooleanCol a, boolean b) { return each(a.size(), i -> Boolean.compare(a.get(i), b)); }
	@Override public BooleanCol ex(BooleanCol a, BooleanCol b) { return each(n(a, b), i -> Boolean.compare(a.get(i), b.get(i))); }

	@Override public boolean ex(short a, short b) { return outcome.test(Short.compare(a, b)); }
	@Override public BooleanCol ex(short a, ShortCol b) { return each(b.size(), i -> Short.compare(a, b.get(i))); }
	@Override public BooleanCol ex(ShortCol a, short b) { return each(a.size(), i -> Short.compare(a.get(i), b)); }
	@Override public BooleanCol ex(ShortCol a, ShortCol b) { return each(n(a, b), i -> Short.compare(a.get(i), b.get(i))); }

	@Override public boolean ex(int a, int b) { return outcome.test(Integer.compare(a, b)); }
	@Override public BooleanCol ex(int a, IntegerCol b) { return each(b.size(), i -> Integer.compare(a, b.get(i))); }
	@Override public BooleanCol ex(IntegerCol a, int b) { return each(a.size(), i -> Integer.compare(a.get(i), b)); }
	@Override public BooleanCol ex(IntegerCol a, IntegerCol b) { return each(n(a, b), i -> Integer.compare(a.get(i), b.get(i))); }

	@Override public boolean ex(long a, long b) { return outcome.test(Long.compare(a, b)); }
	@Override public BooleanCol ex(long a, LongCol b) { return each(b.size(), i -> Long.compare(a, b.get(i))); }
	@Override public BooleanCol ex(LongCol a, long b) { return each(a.size(), i -> Long.compare(a.get(i), b)); }
	@Override public BooleanCol ex(LongCol a, LongCol b) { return each(n(a, b), i -> Long.compare(a.get(i), b.get(i))); }

	/**
	 * Float arguments widen to double and reuse cmp(double, double), so NaN and signed-zero
	 * handling is the same as for doubles.
	 */
	@Override public boolean ex(float a, float b) { return outcome.test(cmp(a, b)); }
	@Override public BooleanCol ex(float a, FloatCol b) { return each(b.size(), i -> cmp(a, b.get(i))); }
	@Override public BooleanCol ex(FloatCol a, float b) { return each(a.size(), i -> cmp(a.get(i), b)); }
	@Override public BooleanCol ex(FloatCol a, FloatCol b) { return each(n(a, b), i -> cmp(a.get(i), b.get(i))); }

	@Override public boolean ex(double a, double b) { return outcome.test(cmp(a, b)); }
	@Override public BooleanCol ex(double a, DoubleCol b) { return each(b.size(), i -> cmp(a, b.get(i))); }
	@Override public BooleanCol ex(DoubleCol a, double b) { return each(a.size(), i -> cmp(a.get(i), b)); }
	@Override public BooleanCol ex(DoubleCol a, DoubleCol b) { return each(n(a, b), i -> cmp(a.get(i), b.get(i))); }

	/**
	 * Characters compare by their UTF-16 code unit value.
	 */
	@Override public boolean ex(char a, char b) { return outcome.test(Character.compare(a, b)); }
	@Override public BooleanCol ex(char a, CharacterCol b) { return each(b.size(), i -> Character.compare(a, b.get(i))); }
	@Override public BooleanCol ex(CharacterCol a, char b) { return each(a.size(), i -> Character.compare(a.get(i), b)); }
	@Override public BooleanCol ex(CharacterCol a, CharacterCol b) { return each(n(a, b), i -> Character.compare(a.get(i), b.get(i))); }

	@Override public boolean ex(byte a, byte b) { return outcome.test(cmp(a, b)); }
	@Override public BooleanCol ex(byte a, ByteCol b) { return each(b.size(), i -> cmp(a, b.get(i))); }
	@Override public BooleanCol ex(ByteCol a, byte b) { return each(a.size(), i -> cmp(a.get(i), b)); }
	@Override public BooleanCol ex(ByteCol a, ByteCol b) { return each(n(a, b), i -> cmp(a.get(i), b.get(i))); }

	/**
	 * compareTo can return any magnitude, which is why outcome tests only the sign. The empty
	 * string, the null that nullOf gives for type 11, sorts before every non-empty string.
	 */
	@Override public boolean ex(String a, String b) { return outcome.test(a.compareTo(b)); }
	@Override public BooleanCol ex(String a, StringCol b) { return each(b.size(), i -> a.compareTo(b.get(i))); }
	@Override public BooleanCol ex(StringCol a, String b) { return each(a.size(), i -> a.get(i).compareTo(b)); }
	@Override public BooleanCol ex(StringCol a, StringCol b) { return each(n(a, b), i -> a.get(i).compareTo(b.get(i))); }

	/**
	 * Mixed lists have no typed overload, so each pair is compared separately and uniform boolean
	 * results are flattened back into a typed list.
	 */
	@Override public Object ex(Object a, ObjectCol b) { return Diad.mapEach(this, a, b); }
	@Override public Object ex(ObjectCol a, Object b) { return Diad.mapEach(this, a, b); }
}
