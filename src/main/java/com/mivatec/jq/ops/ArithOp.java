package com.mivatec.jq.ops;

import com.mivatec.jdb.col.ByteCol;
import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.IntegerCol;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.DoubleMappedVal;
import com.mivatec.jdb.database.IntegerMappedVal;
import com.mivatec.jdb.database.LongMappedVal;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jq.TypeException;

import java.util.function.DoubleBinaryOperator;
import java.util.function.LongBinaryOperator;

/**
 * An arithmetic diad on atoms and lists. Both operands are widened to the wider type (boolean <
 * byte < short < int < long < real < float; boolean and byte count as int) and the op runs in long
 * or double per item; nulls pass through. A temporal value counts as the number it holds, except
 * that an op keeping temporals (+) gives a temporal plus an integral number that temporal type.
 */
public class ArithOp extends BaseDiad {

	/** The letter of the number a type is held in, by the type number; _ for none. */
	private static final String STORAGE = "_b__xhijef__jiifjiii";
	private static final String ORDER = "bxhijef";

	private final String name;
	private final LongBinaryOperator integral;
	private final DoubleBinaryOperator real;
	private final boolean keepsTemporal;

	/**
	 * @param integral the op on longs; a result of Long.MIN_VALUE is null
	 * @param real the op on doubles
	 */
	public ArithOp(String name, LongBinaryOperator integral, DoubleBinaryOperator real, boolean keepsTemporal) {
		this.name = name;
		this.integral = integral;
		this.real = real;
		this.keepsTemporal = keepsTemporal;
	}

	@Override
	public String name() {
		return name;
	}

	/** Used by CastOp for the unit conversions of temporal lists. */
	public IntegerCol ex(IntegerCol x, int y) {
		return (IntegerCol) calc('i', x, y, (short) 0);
	}

	@Override
	public Object run(Object x, Object y) {
		if (x instanceof ObjectCol || x instanceof Mapp || y instanceof ObjectCol || y instanceof Mapp) {
			return mapEach(x, y);
		}
		int tx = Math.abs(OpRegister.type(x));
		int ty = Math.abs(OpRegister.type(y));
		if (tx >= STORAGE.length() || ty >= STORAGE.length() || STORAGE.charAt(tx) == '_'
				|| STORAGE.charAt(ty) == '_') {
			throw new TypeException();
		}
		char sx = STORAGE.charAt(tx);
		char sy = STORAGE.charAt(ty);
		short tag = 0;
		int wider = Math.max(ORDER.indexOf(sx), ORDER.indexOf(sy));
		char letter = wider < ORDER.indexOf('h') ? 'i' : ORDER.charAt(wider);
		if (keepsTemporal && (tx > 11) != (ty > 11) && ORDER.indexOf(tx > 11 ? sy : sx) <= ORDER.indexOf('j')) {
			tag = (short) Math.max(tx, ty);
			letter = tx > 11 ? sx : sy;
		}
		return calc(letter, widen(x, sx, letter), widen(y, sy, letter), tag);
	}

	/** @return v as a number or list of type letter; v held as letter already is used as it is */
	private static Object widen(Object v, char held, char letter) {
		if (v instanceof IntegerMappedVal) {
			v = ((IntegerMappedVal) v).getInt();
		} else if (v instanceof LongMappedVal) {
			v = ((LongMappedVal) v).getLong();
		} else if (v instanceof DoubleMappedVal) {
			v = ((DoubleMappedVal) v).getDouble();
		} else if (v instanceof Byte) {
			v = (int) (Byte) v;
			held = 'i';
		} else if (v instanceof ByteCol) {
			v = CastOp.i((ByteCol) v);
			held = 'i';
		}
		return held == letter ? v : CastOp.CAST.run(letter, v);
	}

	/**
	 * Runs the op on x and y, both of type letter, into an atom or a list of that type; tag, if
	 * not 0, is the temporal type of the result.
	 */
	private Object calc(char letter, Object x, Object y, short tag) {
		boolean lists = x instanceof Col || y instanceof Col;
		int n = (int) OpRegister.count(x instanceof Col ? x : y);
		if (x instanceof Col && y instanceof Col && OpRegister.count(y) != n) {
			throw new LengthException();
		}
		long nul = letter == 'h' ? Short.MIN_VALUE : letter == 'i' ? Integer.MIN_VALUE : Long.MIN_VALUE;
		Col r = lists ? ColProvider.getInMemory(CType.getType(letter), n) : null;
		for (int i = 0; i < n; i++) {
			Number a = num(x, i);
			Number b = num(y, i);
			Number v;
			if (letter == 'e' || letter == 'f') {
				v = real.applyAsDouble(a.doubleValue(), b.doubleValue());
			} else {
				long l = a.longValue() == nul || b.longValue() == nul ? nul
						: integral.applyAsLong(a.longValue(), b.longValue());
				v = l == Long.MIN_VALUE ? nul : l;
			}
			Object o = box(letter, v);
			if (!lists) {
				return tag == 0 ? o : OpRegister.temporal(tag, o);
			}
			r.setObject(i, o);
		}
		if (tag != 0) {
			r.setType(tag);
		}
		return r;
	}

	private static Number num(Object v, int i) {
		return (Number) (v instanceof Col ? ((Col) v).getObject(i) : v);
	}

	private static Object box(char letter, Number v) {
		switch (letter) {
		case 'h': return v.shortValue();
		case 'i': return v.intValue();
		case 'j': return v.longValue();
		case 'e': return v.floatValue();
		default: return v.doubleValue();
		}
	}
}
