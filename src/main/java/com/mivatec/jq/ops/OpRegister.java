package com.mivatec.jq.ops;

import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.MemoryMapp;
import com.mivatec.jdb.col.MemoryStringCol;
import com.mivatec.jdb.col.StringCol;
import com.mivatec.jdb.col.Tbl;
import com.mivatec.jdb.database.DoubleMappedVal;
import com.mivatec.jdb.database.Dt;
import com.mivatec.jdb.database.IntegerMappedVal;
import com.mivatec.jdb.database.KDateTime;
import com.mivatec.jdb.database.LongMappedVal;
import com.mivatec.jdb.database.Minute;
import com.mivatec.jdb.database.Month;
import com.mivatec.jdb.database.Second;
import com.mivatec.jdb.database.Time;
import com.mivatec.jdb.database.Timespan;
import com.mivatec.jdb.database.Timstamp;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jq.EvalOp;
import com.mivatec.jq.TypeException;
import com.mivatec.jq.ops.mono.AdverbOp;
import com.mivatec.jq.ops.mono.BaseMonad;
import com.mivatec.jq.ops.mono.FlipOp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shared op instances, the registry of ops by name (behind .z.ops and the converter's
 * look-ups) and the static helpers on values.
 */
public final class OpRegister {

	/** q's generic null (::): the identity function, a value that prints nothing. */
	public static final BaseMonad NILADIC = new BaseMonad() {
		@Override
		public String name() {
			return "::";
		}

		@Override
		public Object run(Object x) {
			return x;
		}
	};
	public static final IndexOp INDEX = new IndexOp();
	public static final AssignOp ASSIGN = new AssignOp();
	public static final QuestionOp QUESTION = new QuestionOp();
	public static final ArithOp ADD = new ArithOp("+", (a, b) -> a + b, (a, b) -> a + b, true);
	public static final ArithOp MUL = new ArithOp("*", (a, b) -> a * b, (a, b) -> a * b, false);
	/** Division rounded down; an integral division by zero gives null. */
	public static final ArithOp DIV = new ArithOp("div", (a, b) -> b == 0 ? Long.MIN_VALUE : Math.floorDiv(a, b),
			(a, b) -> Math.floor(a / b), false);
	public static final CompareOp EQ = new CompareOp("=", c -> c == 0);
	public static final CompareOp LT = new CompareOp("<", c -> c < 0);
	public static final CompareOp GT = new CompareOp(">", c -> c > 0);
	/** x!y: the dict with keys x and values y. */
	public static final BaseDiad DICT = new BaseDiad() {
		@Override
		public String name() {
			return "!";
		}

		@Override
		public Object run(Object x, Object y) {
			if (!(x instanceof Col) || !(y instanceof Col) || x instanceof Mapp || y instanceof Mapp) {
				throw new TypeException();
			}
			if (count(x) != count(y)) {
				throw new LengthException();
			}
			return new MemoryMapp((Col) x, (Col) y);
		}
	};
	/** enlist: the list of its arguments, typed when they are atoms of one type; (a;b) is enlist[a;b]. */
	public static final BaseMonad ENLIST = new BaseMonad() {
		@Override
		public String name() {
			return "enlist";
		}

		@Override
		public int getMaximumArgumentCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public Object run(Object... args) {
			return CastOp.flattenGenericIfSameType(ColProvider.o(args));
		}

		@Override
		public Object run(Object x) {
			return run(new Object[] { x });
		}
	};
	public static final CastOp CAST = CastOp.CAST;
	public static final EvalOp EVAL = new EvalOp();
	public static final ParseStringOp PARSE = new ParseStringOp();
	public static final FlipOp FLIP = new FlipOp();
	public static final AdverbOp OVER = new AdverbOp("/");
	public static final AdverbOp SCAN = new AdverbOp("\\");
	public static final AdverbOp EACH = new AdverbOp("'");
	public static final AdverbOp EACH_PRIOR = new AdverbOp("':");

	private static final Map<String, Op> OPS = new LinkedHashMap<>();

	static {
		for (Op op : new Op[] { NILADIC, ASSIGN, INDEX, QUESTION, ADD, MUL, DIV, EQ, LT, GT, DICT, ENLIST, CAST,
				EVAL, PARSE, FLIP, OVER, SCAN, EACH, EACH_PRIOR }) {
			OPS.put(op.name(), op);
		}
		OPS.put("+:", FLIP);
	}

	private OpRegister() {
	}

	/** @return the op registered under name, or null */
	public static Op get(String name) {
		return OPS.get(name);
	}

	/** @return the registry as a dict of names to ops */
	public static Mapp getSupportedOperations() {
		StringCol names = new MemoryStringCol(OPS.size());
		int i = 0;
		for (String n : OPS.keySet()) {
			names.set(i++, n);
		}
		return new MemoryMapp(names, ColProvider.o(OPS.values().toArray()));
	}

	/**
	 * x op: y, that is x: x op y on the variable named x.
	 */
	public static class FuncAssign extends BaseDiad {

		private final Op op;

		public FuncAssign(Op op) {
			this.op = op;
		}

		@Override
		public String name() {
			return op.name() + ":";
		}

		public Object runAssign(String name, Object y) {
			op.setContext(context);
			op.setFrame(frame);
			Object v = op.run(frame.get(name), y);
			frame.put(name, v);
			return v;
		}

		@Override
		public Object run(Object x, Object y) {
			if (!(x instanceof String)) {
				throw new TypeException();
			}
			return runAssign((String) x, y);
		}
	}

	/** @return q's type number: atoms negative, lists positive, 98 table, 99 dict, ops 100+ */
	public static short type(Object x) {
		if (x == null) {
			return 101;
		} else if (x instanceof Tbl) {
			return 98;
		} else if (x instanceof Mapp) {
			return 99;
		} else if (x instanceof Col) {
			return ((Col) x).getType();
		} else if (x instanceof Op) {
			return ((Op) x).typeNum();
		} else if (x instanceof IntegerMappedVal) {
			return ((IntegerMappedVal) x).getType();
		} else if (x instanceof LongMappedVal) {
			return ((LongMappedVal) x).getType();
		} else if (x instanceof DoubleMappedVal) {
			return ((DoubleMappedVal) x).getType();
		}
		Class<?>[] atoms = { Boolean.class, null, null, Byte.class, Short.class, Integer.class, Long.class,
				Float.class, Double.class, Character.class, String.class };
		for (int i = 0; i < atoms.length; i++) {
			if (atoms[i] == x.getClass()) {
				return (short) -(i + 1);
			}
		}
		throw new TypeException();
	}

	/** @return the number of items: rows of a table, keys of a dict, 1 for an atom */
	public static long count(Object x) {
		if (x instanceof Tbl) {
			return ((Tbl) x).size();
		} else if (x instanceof Mapp) {
			return ((Mapp) x).getKey().size();
		}
		return x instanceof Col ? ((Col) x).size() : 1;
	}

	/** @return the first item of a list or of a dict's values (null of its type if empty), an atom itself */
	public static Object first(Object x) {
		if (x instanceof Mapp) {
			return first(((Mapp) x).getValue());
		}
		if (x instanceof Col) {
			Col c = (Col) x;
			return c.size() == 0 ? nullOf(c) : item(c, 0);
		}
		return x;
	}

	/** @return x cast by the q type letter c, as x$y */
	public static Object $(char c, Object x) {
		return CastOp.CAST.run(c, x);
	}

	/** @return item i of a list, temporal items as their atoms; an atom is returned as it is */
	public static Object item(Object x, int i) {
		if (!(x instanceof Col) || x instanceof Mapp) {
			return x;
		}
		Col c = (Col) x;
		return temporal(c.getType(), c.getObject(i));
	}

	/**
	 * @return v (the Integer, Long or Double behind a temporal value) as the atom of temporal type t
	 *         (either sign); v itself if t is no temporal type
	 */
	public static Object temporal(short t, Object v) {
		switch (Math.abs(t)) {
		case 12: return new Timstamp(((Number) v).longValue());
		case 13: return new Month(((Number) v).intValue());
		case 14: return new Dt(((Number) v).intValue());
		case 15: return new KDateTime(((Number) v).doubleValue());
		case 16: return new Timespan(((Number) v).longValue());
		case 17: return new Minute(((Number) v).intValue());
		case 18: return new Second(((Number) v).intValue());
		case 19: return new Time(((Number) v).intValue());
		default: return v;
		}
	}

	/** @return the null atom of the list's type, :: for a generic list */
	public static Object nullOf(Col c) {
		short t = c.getType();
		switch (t) {
		case 1: return false;
		case 4: return (byte) 0;
		case 5: return Short.MIN_VALUE;
		case 6: return Integer.MIN_VALUE;
		case 7: return Long.MIN_VALUE;
		case 8: return Float.NaN;
		case 9: case 15: return temporal(t, Double.NaN);
		case 10: return ' ';
		case 11: return "";
		case 12: case 16: return temporal(t, Long.MIN_VALUE);
		case 13: case 14: case 17: case 18: case 19: return temporal(t, Integer.MIN_VALUE);
		default: return NILADIC;
		}
	}
}
