/*
 * Implements the q cast operator as a binary op. run reads the left argument as one type number, a
 * list of them, a type name or a type char, and passes each single number to ex, which branches on
 * the Java class of the right argument. Numeric atoms and columns go through the static and
 * instance b/h/i/j/e/f methods, which map a source null to the target's null (false, MIN_VALUE or
 * NaN) and round floating values with Math.round. Temporal targets are reached by retagging a
 * copied column or by wrapping a scalar such as Minute or Time, scaling between units where the
 * source carries a temporal tag. The static helpers at the end call the shared CAST instance for
 * callers that want an int, an IntegerCol or nothing, and flattenGenericIfSameType packs a general
 * list into a typed column.
 */
package com.mivatec.jq.ops;

import com.mivatec.jdb.col.BooleanCol;
import com.mivatec.jdb.col.ByteCol;
import com.mivatec.jdb.col.CharacterCol;
import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.DoubleCol;
import com.mivatec.jdb.col.FloatCol;
import com.mivatec.jdb.col.IntegerCol;
import com.mivatec.jdb.col.LongCol;
import com.mivatec.jdb.col.MemoryBooleanCol;
import com.mivatec.jdb.col.MemoryCharacterCol;
import com.mivatec.jdb.col.MemoryDoubleCol;
import com.mivatec.jdb.col.MemoryFloatCol;
import com.mivatec.jdb.col.MemoryIntegerCol;
import com.mivatec.jdb.col.MemoryLongCol;
import com.mivatec.jdb.col.MemoryObjectCol;
import com.mivatec.jdb.col.MemoryShortCol;
import com.mivatec.jdb.col.MemoryStringCol;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.col.ShortCol;
import com.mivatec.jdb.col.StringCol;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.Dt;
import com.mivatec.jdb.database.KDateTime;
import com.mivatec.jdb.database.Minute;
import com.mivatec.jdb.database.Month;
import com.mivatec.jdb.database.Second;
import com.mivatec.jdb.database.SpecialValues;
import com.mivatec.jdb.database.Time;
import com.mivatec.jdb.database.Timespan;
import com.mivatec.jdb.database.Timstamp;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.kexception.KException;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jq.TypeException;

import java.util.Collection;
import java.util.NoSuchElementException;
import java.util.Optional;

/**
 * The q cast operator ($). Conversion methods are named after the q type
 * characters: b boolean, h short, i int, j long, e real, f float, c char,
 * s symbol.
 */
public class CastOp extends BaseDiad {

	/**
	 * Shared instance used by the static helpers below; this class declares no other fields, so
	 * all state lives in the arguments.
	 */
	public static final CastOp CAST = new CastOp();

	@Override
	public String name() {
		return "$";
	}

	/**
	 * A short that SpecialValues counts as null casts to false rather than to a boolean null; any
	 * other value is true exactly when it is non-zero, so -1 gives true.
	 */
	public static boolean b(short from) {
		return SpecialValues.isNull(from) ? false : from != 0;
	}

	/**
	 * Builds a new boolean column of the same length and only reads the source; each item follows
	 * the same null-to-false rule as the atom form.
	 */
	public BooleanCol b(ShortCol from) {
		BooleanCol r = new MemoryBooleanCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			short v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? false : v != 0);
		}
		return r;
	}

	public static boolean b(int from) {
		return SpecialValues.isNull(from) ? false : from != 0;
	}

	public BooleanCol b(IntegerCol from) {
		BooleanCol r = new MemoryBooleanCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			int v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? false : v != 0);
		}
		return r;
	}

	public static boolean b(long from) {
		return SpecialValues.isNull(from) ? false : from != 0;
	}

	public BooleanCol b(LongCol from) {
		BooleanCol r = new MemoryBooleanCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			long v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? false : v != 0);
		}
		return r;
	}

	/**
	 * Any non-zero value that isn't null counts as true, so a fraction such as 0.5 gives true.
	 */
	public static boolean b(float from) {
		return SpecialValues.isNull(from) ? false : from != 0;
	}

	public BooleanCol b(FloatCol from) {
		BooleanCol r = new MemoryBooleanCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			float v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? false : v != 0);
		}
		return r;
	}

	public static boolean b(double from) {
		return SpecialValues.isNull(from) ? false : from != 0;
	}

	public BooleanCol b(DoubleCol from) {
		BooleanCol r = new MemoryBooleanCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			double v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? false : v != 0);
		}
		return r;
	}

	/**
	 * SpecialValues is asked even for a boolean; if it reports null, the short null
	 * Short.MIN_VALUE is returned, otherwise 1 or 0.
	 */
	public static short h(boolean from) {
		return SpecialValues.isNull(from) ? Short.MIN_VALUE : (short) (from ? 1 : 0);
	}

	public ShortCol h(BooleanCol from) {
		ShortCol r = new MemoryShortCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			boolean v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Short.MIN_VALUE : (short) (v ? 1 : 0));
		}
		return r;
	}

	/**
	 * Narrowing keeps the low 16 bits, so 70000 gives 4464; only a null int is turned into the
	 * short null.
	 */
	public static short h(int from) {
		return SpecialValues.isNull(from) ? Short.MIN_VALUE : (short) from;
	}

	public ShortCol h(IntegerCol from) {
		ShortCol r = new MemoryShortCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			int v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Short.MIN_VALUE : (short) v);
		}
		return r;
	}

	public static short h(long from) {
		return SpecialValues.isNull(from) ? Short.MIN_VALUE : (short) from;
	}

	public ShortCol h(LongCol from) {
		ShortCol r = new MemoryShortCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			long v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Short.MIN_VALUE
					: (short) v);
		}
		return r;
	}

	/**
	 * Math.round on a float returns an int rounded half up, so 2.5 gives 3 and -2.5 gives -2; that
	 * int is then narrowed to 16 bits.
	 */
	public static short h(float from) {
		return SpecialValues.isNull(from) ? Short.MIN_VALUE
				: (short) Math.round(from);
	}

	public ShortCol h(FloatCol from) {
		ShortCol r = new MemoryShortCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			float v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Short.MIN_VALUE
					: (short) Math.round(v));
		}
		return r;
	}

	/**
	 * Math.round on a double returns a long, which is narrowed straight to short.
	 */
	public static short h(double from) {
		return SpecialValues.isNull(from)  ? Short.MIN_VALUE
				: (short) Math.round(from);
	}

	public ShortCol h(DoubleCol from) {
		ShortCol r = new MemoryShortCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			double v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Short.MIN_VALUE
					: (short) Math.round(v));
		}
		return r;
	}

	public static int i(boolean from) {
		return SpecialValues.isNull(from) ? Integer.MIN_VALUE : (from ? 1 : 0);
	}

	public IntegerCol i(BooleanCol from) {
		IntegerCol r = new MemoryIntegerCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			boolean v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Integer.MIN_VALUE
					: (v ? 1 : 0));
		}
		return r;
	}

	/**
	 * Widening is exact, but the null still needs mapping: without it the short null -32768 would
	 * become an ordinary int -32768 instead of Integer.MIN_VALUE.
	 */
	public static int i(short from) {
		return SpecialValues.isNull(from) ? Integer.MIN_VALUE : (int) from;
	}

	public IntegerCol i(ShortCol from) {
		IntegerCol r = new MemoryIntegerCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			short v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Integer.MIN_VALUE
					: (int) v);
		}
		return r;
	}

	/**
	 * Keeps the low 32 bits of a non-null long; a null long becomes the int null.
	 */
	public static int i(long from) {
		return SpecialValues.isNull(from) ? Integer.MIN_VALUE : (int) from;
	}

	public IntegerCol i(LongCol from) {
		IntegerCol r = new MemoryIntegerCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			long v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Integer.MIN_VALUE : (int) v);
		}
		return r;
	}

	/**
	 * Math.round on a float already returns an int, so no cast is needed; 1.5 gives 2.
	 */
	public static int i(float from) {
		return SpecialValues.isNull(from) ? Integer.MIN_VALUE : Math.round(from);
	}

	public IntegerCol i(FloatCol from) {
		IntegerCol r = new MemoryIntegerCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			float v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Integer.MIN_VALUE
					: Math.round(v));
		}
		return r;
	}

	/**
	 * Math.round on a double returns a long, and the int cast keeps its low 32 bits; 2.5 gives 3.
	 */
	public static int i(double from) {
		return SpecialValues.isNull(from) ? Integer.MIN_VALUE : (int) Math.round(from);
	}

	public IntegerCol i(DoubleCol from) {
		IntegerCol r = new MemoryIntegerCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			double v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Integer.MIN_VALUE
					: (int) Math.round(v));
		}
		return r;
	}

	public static long j(boolean from) {
		return SpecialValues.isNull(from) ? Long.MIN_VALUE : (from ? 1 : 0);
	}

	public LongCol j(BooleanCol from) {
		LongCol r = new MemoryLongCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			boolean v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Long.MIN_VALUE
					: (v ? 1 : 0));
		}
		return r;
	}

	/**
	 * A null short becomes Long.MIN_VALUE, not -32768 widened.
	 */
	public static long j(short from) {
		return SpecialValues.isNull(from) ? Long.MIN_VALUE : (long) from;
	}

	public LongCol j(ShortCol from) {
		LongCol r = new MemoryLongCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			short v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Long.MIN_VALUE
					: (long) v);
		}
		return r;
	}

	public static long j(int from) {
		return SpecialValues.isNull(from) ? Long.MIN_VALUE : (long) from;
	}

	public LongCol j(IntegerCol from) {
		LongCol r = new MemoryLongCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			int v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Long.MIN_VALUE
					: (long) v);
		}
		return r;
	}

	/**
	 * Widening to double first selects Math.round(double), which returns a long; Math.round(float)
	 * returns an int, which could not hold 3e9, while this path gives 3000000000.
	 */
	public static long j(float from) {
		return SpecialValues.isNull(from) ? Long.MIN_VALUE : Math.round((double) from);
	}

	public LongCol j(FloatCol from) {
		LongCol r = new MemoryLongCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			float v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Long.MIN_VALUE
					: Math.round((double) v));
		}
		return r;
	}

	public static long j(double from) {
		return SpecialValues.isNull(from) ? Long.MIN_VALUE : Math.round(from);
	}

	public LongCol j(DoubleCol from) {
		LongCol r = new MemoryLongCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			double v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Long.MIN_VALUE
					: Math.round(v));
		}
		return r;
	}

	/**
	 * A boolean reported as null becomes Float.NaN, the value the float casts here use as null.
	 */
	public static float e(boolean from) {
		return SpecialValues.isNull(from) ? Float.NaN : (from ? 1 : 0);
	}

	public FloatCol e(BooleanCol from) {
		FloatCol r = new MemoryFloatCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			boolean v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Float.NaN
					: (v ? 1 : 0));
		}
		return r;
	}

	public static float e(short from) {
		return SpecialValues.isNull(from) ? Float.NaN : (float) from;
	}

	public FloatCol e(ShortCol from) {
		FloatCol r = new MemoryFloatCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			short v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Float.NaN
					: (float) v);
		}
		return r;
	}

	public static float e(int from) {
		return SpecialValues.isNull(from) ? Float.NaN : (float) from;
	}

	public FloatCol e(IntegerCol from) {
		FloatCol r = new MemoryFloatCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			int v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Float.NaN
					: (float) v);
		}
		return r;
	}

	/**
	 * A float holds a 24-bit significand, so large longs round, e.g. 16777217 gives 16777216.
	 */
	public static float e(long from) {
		return SpecialValues.isNull(from) ? Float.NaN : (float) from;
	}

	public FloatCol e(LongCol from) {
		FloatCol r = new MemoryFloatCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			long v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Float.NaN
					: (float) v);
		}
		return r;
	}

	/**
	 * Narrowing loses precision, and doubles beyond the float range become infinities.
	 */
	public static float e(double from) {
		return SpecialValues.isNull(from) ? Float.NaN : (float) from;
	}

	public FloatCol e(DoubleCol from) {
		FloatCol r = new MemoryFloatCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			double v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Float.NaN
					: (float) v);
		}
		return r;
	}

	public static double f(boolean from) {
		return SpecialValues.isNull(from) ? Double.NaN : (double) (from ? 1 : 0);
	}

	public DoubleCol f(BooleanCol from) {
		DoubleCol r = new MemoryDoubleCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			boolean v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Double.NaN
					: (v ? 1 : 0));
		}
		return r;
	}

	public static double f(short from) {
		return SpecialValues.isNull(from) ? Double.NaN : (double) from;
	}

	public DoubleCol f(ShortCol from) {
		DoubleCol r = new MemoryDoubleCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			short v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Double.NaN
					: (double) v);
		}
		return r;
	}

	public static double f(int from) {
		return SpecialValues.isNull(from) ? Double.NaN : (double) from;
	}

	public DoubleCol f(IntegerCol from) {
		DoubleCol r = new MemoryDoubleCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			int v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Double.NaN
					: (double) v);
		}
		return r;
	}

	/**
	 * Not every long above 2^53 has an exact double, so very large values round.
	 */
	public static double f(long from) {
		return SpecialValues.isNull(from) ? Double.NaN : (double) from;
	}

	public DoubleCol f(LongCol from) {
		DoubleCol r = new MemoryDoubleCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			long v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Double.NaN
					: (double) v);
		}
		return r;
	}

	/**
	 * Widening is exact, so 0.1f becomes 0.10000000149011612, not 0.1.
	 */
	public static double f(float from) {
		return SpecialValues.isNull(from) ? Double.NaN : (double) from;
	}

	public DoubleCol f(FloatCol from) {
		DoubleCol r = new MemoryDoubleCol(from.size());
		for (int i = 0; i < from.size(); i++) {
			float v = from.get(i);
			r.set(i, SpecialValues.isNull(v) ? Double.NaN
					: (double) v);
		}
		return r;
	}

	/**
	 * Same-type atom casts return their argument so that every branch in ex can call one method
	 * name per target.
	 */
	public boolean b(boolean value) {
		return value;
	}

	public short h(short value) {
		return value;
	}

	public int i(int value) {
		return value;
	}

	public long j(long value) {
		return value;
	}

	public float e(float value) {
		return value;
	}

	public double f(double value) {
		return value;
	}

	/**
	 * Returns the very same column, not a copy, unlike i, j and f on their own column types, which
	 * retag a copy; changing the result changes the input.
	 */
	public ShortCol h(ShortCol value) {
		return value;
	}

	public BooleanCol b(BooleanCol value) {
		return value;
	}

	/**
	 * Retags a copy as plain int, so an int column tagged as temporal reads as its number. The
	 * unit conversions in toMinute, toSecond and toTime then see tag 6 and apply no scaling.
	 */
	public IntegerCol i(IntegerCol value) {
		// ex uses this for an int column cast to 6, and its generic int-column branch calls it
		// before toTime, toMinute, toSecond and toDt.
		return retag(value, (short) 6);
	}

	public LongCol j(LongCol value) {
		// A long column tagged by toTimespan or toTimestamp comes back as a new column of plain
		// longs tagged 7.
		return retag(value, (short) 7);
	}

	public FloatCol e(FloatCol value) {
		return value;
	}

	public DoubleCol f(DoubleCol value) {
		// Tag 9 marks plain doubles, so a column tagged by toKDateTime reads as plain numbers
		// again in a new column.
		return retag(value, (short) 9);
	}

	/**
	 * Cast b to the q type number typ.
	 */
	@SuppressWarnings("incomplete-switch")
	public Object ex(final short typ, final Object b) {
		// The shortcut compares the raw typ, before its sign is dropped, with the absolute source
		// type, so a negative typ never takes it.
		short s = typ;
		final short tb = OpRegister.type(b);
		if (s == Math.abs(tb)) {
			// The argument itself is returned, not a copy.
			return b;
		}
		// From here on only the magnitude of the target matters.
		s = (short) (s < 0 ? -s : s);

		if (b instanceof ObjectCol) {
			final ObjectCol ba = ((ObjectCol) b);
			if (ba.size() == 0) {
				// An empty general list becomes an empty typed column looked up with the negated
				// target, so casting an empty list to 6 asks CType for -6.
				return ColProvider.emptyCol(CType.getType((short)(0 - s)));
			}
			final ObjectCol r = new MemoryObjectCol(ba.size());
			for (int i = 0; i < ba.size(); i++) {
				// Each item is cast on its own through run; items all of one type make a simple list.
				r.set(i, run(s, ba.get(i)));
			}
			// The result stays a general list if any item ends up with a different type from the
			// others.
			return flattenGenericIfSameType(r);
		}

		// Int, long and double columns whose tag differs from the one checked go first to the
		// unit-aware converters, so a column tagged 18 cast to 17 is divided by 60 rather than
		// read as plain ints.
		if (b instanceof IntegerCol) {
			final IntegerCol icb = ((IntegerCol) b);
			if (icb.getType() != 6) {
				switch (s) {
				case 17:
					return toMinute(((IntegerCol) b));
				case 18:
					return toSecond(((IntegerCol) b));
				case 19:
					return toTime(((IntegerCol) b));
				case 14:
					return toDt(((IntegerCol) b));
				}
			}
		} else if (b instanceof LongCol) {
			final LongCol lcb = ((LongCol) b);
			// Both targets here only retag a copy, so this path and the later long-column branch
			// give the same values.
			if (lcb.getType() != 6) {
				switch (s) {
				case 16:
					return toTimespan(((LongCol) b));
				case 12:
					return toTimestamp(((LongCol) b));
				}
			}
		} else if (b instanceof DoubleCol) {
			final DoubleCol dcb = ((DoubleCol) b);
			// A double column not tagged 9 cast to 15 becomes a retagged copy with unchanged
			// values.
			if (dcb.getType() != 9) {
				switch (s) {
				case 15:
					return toKDateTime(((DoubleCol) b));
				}
			}
		}

		// Atom branches convert the unboxed value through the matching static method and wrap
		// temporal targets without scaling, so true cast to 17 gives Minute(1).
		if (b instanceof Boolean) {
			switch (s) {
			case 1:
				return b((Boolean) b);
			case 10:
				// A char target goes through int first, so true gives the char whose code is 1.
				return c(i((Boolean) b));
			case 6:
				return i((Boolean) b);
			case 7:
				return j((Boolean) b);
			case 8:
				return e((Boolean) b);
			case 9:
				return f((Boolean) b);
			case 5:
				return h((Boolean) b);
			case 19:
				return toTime(i((Boolean) b));
			case 17:
				return toMinute(i((Boolean) b));
			case 18:
				return toSecond(i((Boolean) b));
			case 14:
				return toDt(i((Boolean) b));
			case 15:
				// KDateTime is built from a double; timestamp and timespan are built from a long.
				return toKDateTime(f((Boolean) b));
			case 12:
				return toTimestamp(j((Boolean) b));
			case 16:
				return toTimespan(j((Boolean) b));
			}
		}
		// Column branches build new typed columns; temporal targets retag the int, long or double
		// column that is built first.
		if (b instanceof BooleanCol) {
			switch (s) {
			case 1:
				return b((BooleanCol) b);
			case 10:
				return c(i((BooleanCol) b));
			case 6:
				return i((BooleanCol) b);
			case 7:
				return j((BooleanCol) b);
			case 8:
				return e((BooleanCol) b);
			case 9:
				return f((BooleanCol) b);
			case 5:
				return h((BooleanCol) b);
			case 19:
				// toTime then tags the freshly built int column as time.
				return toTime(i((BooleanCol) b));
			case 17:
				return toMinute(i((BooleanCol) b));
			case 18:
				return toSecond(i((BooleanCol) b));
			case 14:
				return toDt(i((BooleanCol) b));
			case 15:
				return toKDateTime(f((BooleanCol) b));
			case 12:
				return toTimestamp(j((BooleanCol) b));
			case 16:
				return toTimespan(j((BooleanCol) b));
			}
		}
		if (b instanceof Short) {
			switch (s) {
			case 1:
				return b((Short) b);
			case 10:
				// A null short first becomes Integer.MIN_VALUE, and its char cast keeps the low 16
				// bits, giving the char with code 0.
				return c(i((Short) b));
			case 6:
				return i((Short) b);
			case 7:
				return j((Short) b);
			case 8:
				return e((Short) b);
			case 9:
				return f((Short) b);
			case 5:
				return h((Short) b);
			case 19:
				return toTime(i((Short) b));
			case 17:
				return toMinute(i((Short) b));
			case 18:
				return toSecond(i((Short) b));
			case 14:
				return toDt(i((Short) b));
			case 15:
				return toKDateTime(f((Short) b));
			case 12:
				return toTimestamp(j((Short) b));
			case 16:
				return toTimespan(j((Short) b));
			}
		}
		if (b instanceof ShortCol) {
			switch (s) {
			case 1:
				return b((ShortCol) b);
			case 10:
				return c(i((ShortCol) b));
			case 6:
				return i((ShortCol) b);
			case 7:
				return j((ShortCol) b);
			case 8:
				return e((ShortCol) b);
			case 9:
				return f((ShortCol) b);
			case 5:
				return h((ShortCol) b);
			case 19:
				return toTime(i((ShortCol) b));
			case 17:
				return toMinute(i((ShortCol) b));
			case 18:
				return toSecond(i((ShortCol) b));
			case 14:
				return toDt(i((ShortCol) b));
			case 15:
				return toKDateTime(f((ShortCol) b));
			case 12:
				return toTimestamp(j((ShortCol) b));
			case 16:
				return toTimespan(j((ShortCol) b));
			}
		}
		if (b instanceof Integer) {
			switch (s) {
			case 1:
				return b((Integer) b);
			case 10:
				return c(i((Integer) b));
			case 6:
				return i((Integer) b);
			case 7:
				return j((Integer) b);
			case 8:
				return e((Integer) b);
			case 9:
				return f((Integer) b);
			case 5:
				return h((Integer) b);
			case 19:
				// An int atom is wrapped in a Time as it is, so 5 gives a Time holding 5.
				return toTime(i((Integer) b));
			case 17:
				return toMinute(i((Integer) b));
			case 18:
				return toSecond(i((Integer) b));
			case 14:
				return toDt(i((Integer) b));
			case 15:
				return toKDateTime(f((Integer) b));
			case 12:
				return toTimestamp(j((Integer) b));
			case 16:
				return toTimespan(j((Integer) b));
			}
		}
		// Reached by int columns tagged 6 for any target, and by other int columns for targets
		// other than 14, 17, 18 and 19.
		if (b instanceof IntegerCol) {
			switch (s) {
			case 1:
				return b((IntegerCol) b);
			case 10:
				return c(i((IntegerCol) b));
			case 6:
				// A minute-tagged column cast to 6 comes back as a plain int copy holding the same
				// numbers.
				return i((IntegerCol) b);
			case 7:
				return j((IntegerCol) b);
			case 8:
				return e((IntegerCol) b);
			case 9:
				return f((IntegerCol) b);
			case 5:
				return h((IntegerCol) b);
			case 19:
				return toTime(i((IntegerCol) b));
			case 17:
				return toMinute(i((IntegerCol) b));
			case 18:
				return toSecond(i((IntegerCol) b));
			case 14:
				return toDt(i((IntegerCol) b));
			case 15:
				return toKDateTime(f((IntegerCol) b));
			case 12:
				return toTimestamp(j((IntegerCol) b));
			case 16:
				return toTimespan(j((IntegerCol) b));
			}
		}
		// For int-based temporal targets, i(long) narrows first, so they receive the low 32 bits
		// of the long.
		if (b instanceof Long) {
			switch (s) {
			case 1:
				return b((Long) b);
			case 10:
				return c(i((Long) b));
			case 6:
				return i((Long) b);
			case 7:
				return j((Long) b);
			case 8:
				return e((Long) b);
			case 9:
				return f((Long) b);
			case 5:
				return h((Long) b);
			case 19:
				return toTime(i((Long) b));
			case 17:
				return toMinute(i((Long) b));
			case 18:
				return toSecond(i((Long) b));
			case 14:
				return toDt(i((Long) b));
			case 15:
				return toKDateTime(f((Long) b));
			case 12:
				// Timestamp and timespan targets keep the full long width.
				return toTimestamp(j((Long) b));
			case 16:
				return toTimespan(j((Long) b));
			}
		}

		if (b instanceof LongCol) {
			switch (s) {
			case 1:
				return b((LongCol) b);
			case 10:
				return c(i((LongCol) b));
			case 6:
				return i((LongCol) b);
			case 7:
				return j((LongCol) b);
			case 8:
				return e((LongCol) b);
			case 9:
				return f((LongCol) b);
			case 5:
				return h((LongCol) b);
			case 19:
				return toTime(i((LongCol) b));
			case 17:
				return toMinute(i((LongCol) b));
			case 18:
				return toSecond(i((LongCol) b));
			case 14:
				return toDt(i((LongCol) b));
			case 15:
				return toKDateTime(f((LongCol) b));
			case 12:
				return toTimestamp(j((LongCol) b));
			case 16:
				return toTimespan(j((LongCol) b));
			}
		}
		// Integer and int-based temporal targets round first: 2.5 cast to 6 gives 3, and cast to
		// 19 gives a Time holding 3.
		if (b instanceof Float) {
			switch (s) {
			case 1:
				return b((Float) b);
			case 10:
				return c(i((Float) b));
			case 6:
				return i((Float) b);
			case 7:
				return j((Float) b);
			case 8:
				return e((Float) b);
			case 9:
				return f((Float) b);
			case 5:
				return h((Float) b);
			case 19:
				return toTime(i((Float) b));
			case 17:
				return toMinute(i((Float) b));
			case 18:
				return toSecond(i((Float) b));
			case 14:
				return toDt(i((Float) b));
			case 15:
				return toKDateTime(f((Float) b));
			case 12:
				// j widens the float to double before rounding, as the static method does.
				return toTimestamp(j((Float) b));
			case 16:
				return toTimespan(j((Float) b));
			}
		}
		if (b instanceof FloatCol) {
			switch (s) {
			case 1:
				return b((FloatCol) b);
			case 10:
				return c(i((FloatCol) b));
			case 6:
				return i((FloatCol) b);
			case 7:
				return j((FloatCol) b);
			case 8:
				return e((FloatCol) b);
			case 9:
				return f((FloatCol) b);
			case 5:
				return h((FloatCol) b);
			case 19:
				return toTime(i((FloatCol) b));
			case 17:
				return toMinute(i((FloatCol) b));
			case 18:
				return toSecond(i((FloatCol) b));
			case 14:
				return toDt(i((FloatCol) b));
			case 15:
				return toKDateTime(f((FloatCol) b));
			case 12:
				return toTimestamp(j((FloatCol) b));
			case 16:
				return toTimespan(j((FloatCol) b));
			}
		}

		if (b instanceof Double) {
			switch (s) {
			case 1:
				return b((Double) b);
			case 10:
				return c(i((Double) b));
			case 6:
				return i((Double) b);
			case 7:
				return j((Double) b);
			case 8:
				return e((Double) b);
			case 9:
				return f((Double) b);
			case 5:
				return h((Double) b);
			case 19:
				return toTime(i((Double) b));
			case 17:
				return toMinute(i((Double) b));
			case 18:
				return toSecond(i((Double) b));
			case 14:
				return toDt(i((Double) b));
			case 15:
				// f(double) returns its argument unchanged, so the KDateTime holds the same
				// double.
				return toKDateTime(f((Double) b));
			case 12:
				return toTimestamp(j((Double) b));
			case 16:
				return toTimespan(j((Double) b));
			}
		}
		if (b instanceof DoubleCol) {
			switch (s) {
			case 1:
				return b((DoubleCol) b);
			case 10:
				return c(i((DoubleCol) b));
			case 6:
				return i((DoubleCol) b);
			case 7:
				return j((DoubleCol) b);
			case 8:
				return e((DoubleCol) b);
			case 9:
				return f((DoubleCol) b);
			case 5:
				return h((DoubleCol) b);
			case 19:
				return toTime(i((DoubleCol) b));
			case 17:
				return toMinute(i((DoubleCol) b));
			case 18:
				return toSecond(i((DoubleCol) b));
			case 14:
				return toDt(i((DoubleCol) b));
			case 15:
				// f retags a copy to 9, and toKDateTime then retags a second copy.
				return toKDateTime(f((DoubleCol) b));
			case 12:
				return toTimestamp(j((DoubleCol) b));
			case 16:
				return toTimespan(j((DoubleCol) b));
			}
		}

		// A char casts to int as its UTF-16 code unit, so 'a' gives 97; cast to 11 it becomes a
		// one-char String.
		if (b instanceof Character) {
			switch (s) {
			case 6:
				return (int) (Character) b;
			case 11:
				return "" + (char) (Character) b;
			default:
				// Every other target casts the code through run with the original typ, sign
				// included, so 'a' cast to 9 gives 97.0.
				return run(typ, (int) (Character) b);
			}
		}
		if (b instanceof CharacterCol) {
			switch (s) {
			case 6:
				return i((CharacterCol) b);
			case 11:
				// Cast to 11, the characters are joined into one String.
				return s((CharacterCol) b);
			default:
				return run(typ, i((CharacterCol) b));
			}
		}

		// A date is cast through its int value, which then takes the Integer branch for the
		// target.
		if (b instanceof Dt) {
			switch (s) {
			default:
				return run(typ, ((Dt) b).getInt());
			}
		}

		// A month is handled the same way as a date, through its int value.
		if (b instanceof Month) {
			switch (s) {
			default:
				return run(typ, ((Month) b).getInt());
			}
		}

		// Minute and second targets divide the Time's millisecond count; other targets reuse its
		// int value.
		if (b instanceof Time) {
			switch (s) {
			case 17:
				return toMinute((Time) b);
			case 18:
				return toSecond((Time) b);
			default:
				return run(typ, ((Time) b).getInt());
			}
		}

		// A second target multiplies by 60 and a time target by 60000, so 90 minutes becomes 5400
		// or 5400000.
		if (b instanceof Minute) {
			switch (s) {
			case 18:
				return toSecond((Minute) b);
			case 19:
				return toTime((Minute) b);
			default:
				return run(typ, ((Minute) b).getInt());
			}
		}

		// A minute target divides by 60 and a time target multiplies by 1000; other targets reuse
		// the int value.
		if (b instanceof Second) {
			switch (s) {
			case 17:
				return toMinute((Second) b);
			case 19:
				return toTime((Second) b);
			default:
				return run(typ, ((Second) b).getInt());
			}
		}

		// Time-of-day targets come from the Time that the KDateTime reports; other targets use its
		// double, so 8 narrows it to float.
		if (b instanceof KDateTime) {
			switch (s) {
			case 17:
				return toMinute((KDateTime) b);
			case 18:
				return toSecond((KDateTime) b);
			case 19:
				return toTime((KDateTime) b);
			default:
				return run(typ, ((KDateTime) b).getDouble());
			}
		}

		// Minute and second targets start from the seconds that the Timespan reports; other
		// targets use its long.
		if (b instanceof Timespan) {
			switch (s) {
			case 17:
				return toMinute((Timespan) b);
			case 18:
				return toSecond((Timespan) b);
			case 19:
				return toTime((Timespan) b);
			default:
				return run(typ, ((Timespan) b).getLong());
			}
		}

		// A Timstamp follows the same pattern, with its time of day taken modulo one day in
		// toTime.
		if (b instanceof Timstamp) {
			switch (s) {
			case 17:
				return toMinute((Timstamp) b);
			case 18:
				return toSecond((Timstamp) b);
			case 19:
				return toTime((Timstamp) b);
			default:
				return run(typ, ((Timstamp) b).getLong());
			}
		}

		// Reached by a source class with no branch, or by a target that its switch lacks, e.g. a
		// Boolean cast to 11.
		throw new TypeException();
	}

	/**
	 * Cast b to the type(s) given by a in q style.
	 */
	@Override
	public Object run(final Object a, final Object b) {

		// A single type number goes straight to ex.
		if (a instanceof Short) {
			return ex((Short) a, b);
		} else if (a instanceof ShortCol && ((ShortCol) a).size() > 0) {
			// A non-empty list of types either applies one type to all of b or applies each type
			// in turn.
			final ShortCol s = (ShortCol) a;
			final long c = OpRegister.count(b);
			boolean allSame = true;
			// The loop stops at the first differing pair; a one-item list counts as all the same,
			// so a list holding just 6 acts like 6.
			for (int i = 1; i < s.size() && allSame; i++) {
				allSame &= s.get(i - 1) == s.get(i);
			}
			if (allSame) {
				return run(s.get(0), b);
			} else if (c == s.size()) {
				throw new UnsupportedOperationException();
			} else if (c == 1) {
				// When b counts as one item, every type is applied to that same b and the results
				// stay a general list; types 6 and 9 applied to 1 give 1 and 1.0. Other counts
				// fall through to TypeException.
				ObjectCol r = ColProvider.o(s.size());
				for (int i = 0; i < r.size(); i++) {
					r.set(i, run(s.get(i), b));
				}
				return r;
			}
		} else if (a instanceof String) {
			// CType maps the name to a type number and its sign is dropped; the short is boxed, so
			// the call re-enters run through its Short branch.
			short typeNum = (short) Math.abs(CType.getType((String) a).getTypeNum());
			return run(typeNum, b);
		} else if (a instanceof Character) {
			// A type char is resolved by CType and then handled exactly like a type name.
			short typeNum = (short) Math.abs(CType.getType(((Character) a).charValue()).getTypeNum());
			return run(typeNum, b);
		} else {
			short leftTyp = OpRegister.type(a);
			short rightTyp = OpRegister.type(b);
			// A left argument typed 0 to 19 with no items, such as an empty general list, supplies
			// no types at all.
			boolean toNumericEmptyList =  leftTyp >= 0 && leftTyp < 20
					&& OpRegister.count(a) == 0;
			boolean fromEmptyOrAtom = rightTyp < 0 || OpRegister.count(b) == 0;
			if(toNumericEmptyList) {
				if(fromEmptyOrAtom) {
					// An empty or atom right side gives an empty general list.
					return ColProvider.emptyCol(CType.OBJECT);
				}
				// A non-empty list on the right cannot be paired with zero types.
				throw new LengthException();
			}
		}
		throw new TypeException();
	}

	/**
	 * Each char widens to its code unit, and the result has the same length as the input.
	 */
	public IntegerCol i(final CharacterCol b) {
		IntegerCol ic = new MemoryIntegerCol(b.size());
		for (int i = 0; i < b.size(); i++) {
			ic.set(i, b.get(i));
		}
		return ic;
	}

	/**
	 * The String is read one UTF-16 unit at a time, so a surrogate pair yields two ints.
	 */
	public IntegerCol i(final String a) {
		IntegerCol ic = new MemoryIntegerCol(a.length());
		for (int i = 0; i < a.length(); i++) {
			ic.set(i, a.charAt(i));
		}
		return ic;
	}

	/**
	 * The char cast keeps the low 16 bits, so 65601 gives 'A'.
	 */
	public CharacterCol c(final IntegerCol b) {
		CharacterCol cc = new MemoryCharacterCol(b.size());
		for (int i = 0; i < b.size(); i++) {
			cc.set(i, (char) b.get(i));
		}
		return cc;
	}

	public char c(final int b) {
		return (char) b;
	}

	/**
	 * Joins the characters in order; an empty column gives an empty String.
	 */
	public String s(final CharacterCol b) {
		StringBuilder sb = new StringBuilder(b.size());
		for (int i = 0; i < b.size(); i++) {
			sb.append(b.get(i));
		}
		return sb.toString();
	}

	private IntegerCol toDt(IntegerCol i) {
		IntegerCol ni = i;
		// A plain int column (tag 6) goes through MUL; any other tag retags a copy.
		switch (Math.abs(i.getType())) {
		case 6:
			ni = OpRegister.MUL.ex(i, 1);
			break;
		default:
			ni = i.select(Locations.upTo(i.size()));
		}
		// The tag is stored negated, the same form that every column converter below uses.
		ni.setType((short) -CType.DT.getTypeNum());
		return ni;
	}

	/**
	 * The values are unchanged; only the copy's tag changes.
	 */
	private LongCol toTimespan(LongCol j) {
		return retag(j, (short) -CType.TIMESPAN.getTypeNum());
	}

	private DoubleCol toKDateTime(DoubleCol f) {
		return retag(f, (short) -CType.KDATETIME.getTypeNum());
	}

	private LongCol toTimestamp(LongCol j) {
		return retag(j, (short) -CType.TIMSTAMP.getTypeNum());
	}

	/**
	 * Scaling depends on the source's own tag, with its sign ignored: ints keep their numbers and
	 * times divide by 60000, so 3600000 becomes 60; any other tag, minute included, is copied
	 * unscaled.
	 */
	private IntegerCol toMinute(IntegerCol i) {
		IntegerCol ni = i;
		switch (Math.abs(i.getType())) {
		case 6:
			ni = OpRegister.MUL.ex(i, 1);
			break;
		case 18:
			// Seconds to minutes rounds down, so 3599 gives 59.
			ni = OpRegister.DIV.ex(i, 60);
			break;
		case 19:
			ni = OpRegister.DIV.ex(i, 60 * 1000);
			break;
		default:
			ni = i.select(Locations.upTo(i.size()));
		}
		ni.setType((short) -CType.MINUTE.getTypeNum());
		return ni;
	}

	/**
	 * Minutes are multiplied by 60, so 90 becomes 5400; times divide by 1000, and other tags are
	 * copied unscaled.
	 */
	private IntegerCol toSecond(IntegerCol i) {
		IntegerCol ni = i;
		switch (Math.abs(i.getType())) {
		case 6:
			ni = OpRegister.MUL.ex(i, 1);
			break;
		case 17:
			ni = OpRegister.MUL.ex(i, 60);
			break;
		case 19:
			// Milliseconds to seconds rounds down, so 1999 gives 1.
			ni = OpRegister.DIV.ex(i, 1000);
			break;
		default:
			ni = i.select(Locations.upTo(i.size()));
		}
		ni.setType((short) -CType.SECOND.getTypeNum());
		return ni;
	}

	/**
	 * Minutes are multiplied by 60000 and seconds by 1000, so 2 seconds become 2000; other tags
	 * are copied unscaled.
	 */
	private IntegerCol toTime(IntegerCol i) {
		IntegerCol ni = i;
		switch (Math.abs(i.getType())) {
		case 6:
			ni = OpRegister.MUL.ex(i, 1);
			break;
		case 17:
			ni = OpRegister.MUL.ex(i, 60000);
			break;
		case 18:
			ni = OpRegister.MUL.ex(i, 1000);
			break;
		default:
			ni = i.select(Locations.upTo(i.size()));
		}
		ni.setType((short) -CType.TIME.getTypeNum());
		return ni;
	}

	/** @return a copy of c tagged type, so the column cast stays as it was */
	@SuppressWarnings("unchecked")
	private static <C extends Col> C retag(C c, short type) {
		// Selecting every position from 0 up to size yields the copy; the unchecked cast depends
		// on select returning the same column class.
		C r = (C) c.select(Locations.upTo(c.size()));
		r.setType(type);
		return r;
	}

	/**
	 * Scalar temporal values wrap the number with no unit change.
	 */
	private Dt toDt(int i) {
		return new Dt(i);
	}

	private Timstamp toTimestamp(long j) {
		return new Timstamp(j);
	}

	private KDateTime toKDateTime(double f) {
		return new KDateTime(f);
	}

	private Timespan toTimespan(long j) {
		return new Timespan(j);
	}

	private Minute toMinute(int i) {
		return new Minute(i);
	}

	private Minute toMinute(Time t) {
		// Integer division drops partial minutes, so 119999 gives 1, and it truncates toward zero,
		// so -1 gives 0.
		return new Minute(t.getInt() / 60000);
	}

	private Minute toMinute(Second v) {
		// 119 seconds give 1 minute; the remainder is dropped.
		return new Minute(v.getInt() / 60);
	}

	private Minute toMinute(KDateTime z) {
		return toMinute(z.getTime());
	}

	private Minute toMinute(Timespan v) {
		// Uses the seconds that the Timespan reports, then divides them by 60.
		return toMinute(toSecond(v));
	}

	private Minute toMinute(Timstamp v) {
		return toMinute(toSecond(v));
	}

	private Second toSecond(int i) {
		return new Second(i);
	}

	private Second toSecond(Time t) {
		// Dropping the remainder, 1999 becomes 1 second.
		return new Second(t.getInt() / 1000);
	}

	private Second toSecond(Minute u) {
		return new Second(u.getInt() * 60);
	}

	private Second toSecond(KDateTime z) {
		return toSecond(z.getTime());
	}

	private Second toSecond(Timespan u) {
		return u.getSecond();
	}

	private Second toSecond(Timstamp u) {
		return u.getSecond();
	}

	private Time toTime(int i) {
		return new Time(i);
	}

	private Time toTime(Minute u) {
		// 2 minutes become 120000.
		return new Time(u.getInt() * 60 * 1000);
	}

	private Time toTime(Second v) {
		return new Time(v.getInt() * 1000);
	}

	private Time toTime(KDateTime z) {
		return z.getTime();
	}

	private Time toTime(Timespan v) {
		// Dividing the long by 1000000 is the same step that turns a Timstamp's offset within a
		// day into milliseconds below.
		return new Time((int) (v.getLong() / 1000000));
	}

	private Time toTime(Timstamp v) {
		// The millisecond of the day.
		return new Time((int) (Math.floorMod(v.getLong(), 86400000000000L) / 1000000));
	}

	/**
	 * @return the value a cast to an integer or null if it isn't an
	 *         integertype
	 */
	public static Integer toInteger(Object a) {
		try {
			// A result that isn't an Integer, such as an IntegerCol from a column input, fails the
			// cast and yields null, as does any KException thrown by the cast.
			return (Integer) CastOp.CAST.run(CType.INTEGER.getTypeNum(), a);
		} catch (ClassCastException | KException e) {
			return null;
		}
	}

	/**
	 * @return the value a cast to an integer column or null if it isn't an
	 *         integertype
	 */
	public static IntegerCol toIntegerCol(Object a) {
		try {
			// An atom input yields an Integer, which fails this cast and gives null.
			return (IntegerCol) CastOp.CAST.run(CType.INTEGER.getTypeNum(), a);
		} catch (ClassCastException | KException e) {
			return null;
		}
	}

	/**
	 * Unlike the numeric casts above, this performs no SpecialValues null check; each value is
	 * stored as it is.
	 */
	public static IntegerCol i(final ByteCol b) {
		IntegerCol ic = new MemoryIntegerCol(b.size());
		for (int i = 0; i < b.size(); i++) {
			ic.set(i, b.get(i));
		}
		return ic;
	}

	/**
	 * @return the value a cast to an int or defaultValOnFailure if it isn't an
	 *         integertype
	 */
	public static int i(Object a, int defaultValOnFailure) {
		try {
			// Optional.get throws NoSuchElementException when the Optional is empty, and that is
			// turned into the default; an IntegerCol argument therefore gives the default.
			return intUnsafe(a).get();
		} catch (NoSuchElementException e) {
			return defaultValOnFailure;
		}
	}

	/**
	 * @return Optional of integer or empty if it isn't possible to be an
	 *         integertype
	 */
	public static Optional<Integer> intUnsafe(Object a) {
		try {
			// Unlike toInteger, only TypeException is caught among errors from the cast; other
			// exceptions propagate.
			return Optional.of((Integer) CastOp.CAST.run(CType.INTEGER.getTypeNum(), a));
		} catch (ClassCastException | TypeException e) {
			return Optional.empty();
		}
	}

	/**
	 * @return Optional of IntegerCol or empty if it isn't possible to be an
	 *         integertype
	 */
	public static Optional<IntegerCol> iColUnsafe(Object a) {
		// Atoms are rejected before any cast, so an Integer gives empty rather than a one-item
		// column.
		if (a instanceof Col) {
			try {
				return Optional.of((IntegerCol) CastOp.CAST.run(CType.INTEGER.getTypeNum(), a));
			} catch (ClassCastException | TypeException e) {
			}
		}
		return Optional.empty();
	}

	/**
	 * Only performs the operation if type of all objects in list are of the
	 * same type. If they are it will create typed col from type code.
	 */
	public static Col flattenGenericIfSameType(ObjectCol r) {
		// An empty list, or one that OpRegister already types as something other than 0, is
		// returned as it is.
		if (r.size() == 0 || OpRegister.type(r) != 0) {
			return r;
		}
		short typeNum = OpRegister.type(r.get(0));
		// A first item whose type number is 0 or above leaves the list general.
		if (typeNum >= 0) {
			return r;
		}
		boolean sameType = true;
		// The loop visits every item without stopping early; a single mismatch is enough to keep
		// the list general.
		for (int i = 1; i < r.size(); i++) {
			sameType &= OpRegister.type(r.get(i)) == typeNum;
		}
		final CType cType = CType.getType(typeNum);
		// CType may not know the number, and in that case the list is kept.
		if (sameType && cType != null) {
			// Each item is set as an object into a fresh in-memory column of that type, so two
			// Integer items of the same type become a two-item typed column.
			Col c = ColProvider.getInMemory(cType, r.size());
			for (int i = 0; i < r.size(); i++) {
				c.setObject(i, r.get(i));
			}
			return c;
		}
		return r;
	}

	/**
	 * Fills the column in the collection's iteration order; an empty collection gives an empty
	 * column.
	 */
	public StringCol s(Collection<String> sl) {
		MemoryStringCol sc = new MemoryStringCol(sl.size());
		int i = 0;
		for (String s : sl) {
			sc.set(i++, s);
		}
		return sc;
	}
}
