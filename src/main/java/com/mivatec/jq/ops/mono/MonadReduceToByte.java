/*
 * Reduces one argument to a byte by dispatching on its runtime type inside run. Primitive scalars,
 * after unboxing, and typed columns are handled by abstract ex overloads that a subclass supplies.
 * Date and time wrappers are reduced through the numeric overload matching their stored value.
 * Map, table and object-column inputs go to mapEach from BaseMonad, and anything else is thrown.
 */
package com.mivatec.jq.ops.mono;

import com.mivatec.jdb.col.BooleanCol;
import com.mivatec.jdb.col.ByteCol;
import com.mivatec.jdb.col.CharacterCol;
import com.mivatec.jdb.col.DoubleCol;
import com.mivatec.jdb.col.FloatCol;
import com.mivatec.jdb.col.IntegerCol;
import com.mivatec.jdb.col.LongCol;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.col.ShortCol;
import com.mivatec.jdb.col.StringCol;
import com.mivatec.jdb.col.Tbl;
import com.mivatec.jdb.database.Dt;
import com.mivatec.jdb.database.KDateTime;
import com.mivatec.jdb.database.Minute;
import com.mivatec.jdb.database.Month;
import com.mivatec.jdb.database.Second;
import com.mivatec.jdb.database.Time;
import com.mivatec.jdb.database.Timespan;
import com.mivatec.jdb.database.Timstamp;
import com.mivatec.jdb.kexception.NYIException;
import com.mivatec.jq.TypeException;
import com.mivatec.jq.ops.Op;

/** Monadic operation, take one arg and return a byte result. */
public abstract class MonadReduceToByte extends BaseMonad {

	/**
	 * Dispatches on the runtime type of o to the matching ex overload. The first instanceof test
	 * that matches wins.
	 */
	@Override
	public Object run(Object o) {

		// Unboxing picks the primitive overload at compile time; for example
		// run(Byte.valueOf((byte) 3)) calls ex(byte) with 3, and the byte result is boxed into a
		// Byte when returned as Object.
		if (o instanceof DoubleCol) return ex((DoubleCol) o);
			else if (o instanceof LongCol) return ex((LongCol) o);
			else if (o instanceof IntegerCol) return ex((IntegerCol) o);
			else if (o instanceof Float) return ex(((Float) o).floatValue());
			else if (o instanceof BooleanCol) return ex((BooleanCol) o);
			else if (o instanceof ByteCol) return ex((ByteCol) o);
			else if (o instanceof CharacterCol) return ex((CharacterCol) o);
			else if (o instanceof Boolean) return ex(((Boolean) o).booleanValue());
			else if (o instanceof Short) return ex(((Short) o).shortValue());
			else if (o instanceof Integer) return ex(((Integer) o).intValue());
			else if (o instanceof Character) return ex(((Character) o).charValue());
			else if (o instanceof Long) return ex(((Long) o).longValue());
			else if (o instanceof FloatCol) return ex((FloatCol) o);
			else if (o instanceof ShortCol) return ex((ShortCol) o);
			else if (o instanceof Double) return ex(((Double) o).doubleValue());
			else if (o instanceof Byte) return ex(((Byte) o).byteValue());
			else if (o instanceof RuntimeException) return ex((RuntimeException) o);
			else if (o instanceof Month) return ex((Month) o);
			else if (o instanceof Dt) return ex((Dt) o);
			else if (o instanceof Time) return ex((Time) o);
			else if (o instanceof Second) return ex((Second) o);
			else if (o instanceof KDateTime) return ex((KDateTime) o);
			else if (o instanceof Timespan) return ex((Timespan) o);
			else if (o instanceof Timstamp) return ex((Timstamp) o);
			else if (o instanceof Minute) return ex((Minute) o);
			else if (o instanceof Tbl) return ex((Tbl) o);
			else if (o instanceof String) return ex((String) o);
				else if (o instanceof StringCol) return ex((StringCol) o);
			else if (o instanceof ObjectCol) return ex((ObjectCol) o);
				else if (o instanceof Mapp) return ex((Mapp) o);
			else if (o instanceof Op) return ex((Op) o);
			else {
				// null matches no instanceof test, so it reaches this branch and is reported as
				// "null" without a getClass call.
				String s = "Monad " + name() + " couldn't handle: " + 
							(o == null ? "null" : "type " + o.getClass());
				// Unsupported inputs fail with UnsupportedOperationException naming this monad.
				throw new UnsupportedOperationException(s);
			}
	}
	
	/**
	 * A RuntimeException passed as data is thrown again, so upstream errors escape run instead of
	 * being turned into a byte.
	 */
	@Override
	public Object ex(RuntimeException o) {
		throw o;
	}
	
	/**
	 * Mapp, Tbl and ObjectCol are not reduced here; each is passed whole to mapEach.
	 */
	public Object ex(Mapp o) {
		return mapEach(o);
	}

	public Object ex(Tbl o) {
		return mapEach(o);
	}

	public Object ex(ObjectCol o) {
		return mapEach(o);
	}
	
	/**
	 * A string column raises a type error, whereas a lone String below raises the
	 * not-yet-implemented exception.
	 */
	public Object ex(StringCol a) {
		throw new TypeException();
	}
	
	public Object ex(String a) {
		throw new NYIException();
	}

	/**
	 * Subclasses must implement all of the abstract byte overloads down to ex(byte); run boxes
	 * whichever byte is returned.
	 */
	public abstract byte ex(DoubleCol a);
	public abstract byte ex(LongCol a);
	public abstract byte ex(IntegerCol a);
	public abstract byte ex(float a);
	public abstract byte ex(BooleanCol a);
	public abstract byte ex(ByteCol a);
	public abstract byte ex(CharacterCol a);
	public abstract byte ex(boolean a);
	public abstract byte ex(short a);
	public abstract byte ex(int a);
	public abstract byte ex(char a);
	public abstract byte ex(long a);
	public abstract byte ex(FloatCol a);
	public abstract byte ex(ShortCol a);
	public abstract byte ex(double a);
	public abstract byte ex(byte a);
	
	/**
	 * The timestamp's long is reduced through ex(long), and only a Long result is wrapped back
	 * into a Timstamp; anything else is returned unchanged.
	 */
	public Object ex(Timstamp tm) {
		Object o = ex(tm.getLong());
		return o instanceof Long ? new Timstamp((Long)o) : o;
	}
	
	public Object ex(Timespan tm) {
		Object o = ex(tm.getLong());
		return o instanceof Long ? new Timespan((Long)o) : o;
	}
	
	/**
	 * KDateTime carries a double, so it uses the double overload and rewraps only a Double result.
	 */
	public Object ex(KDateTime tm) {
		Object o = ex(tm.getDouble());
		return o instanceof Double ? new KDateTime((Double)o) : o;
	}
	
	/**
	 * Each int-backed wrapper (Month, Dt, Time, Second, Minute) follows one pattern: reduce
	 * getInt() through ex(int) and rebuild the same wrapper only if an Integer comes back.
	 */
	public Object ex(Month tm) {
		Object o = ex(tm.getInt());
		return o instanceof Integer ? new Month((Integer)o) : o;
	}
	
	public Object ex(Dt tm) {
		Object o = ex(tm.getInt());
		return o instanceof Integer ? new Dt((Integer)o) : o;
	}
	
	public Object ex(Time tm) {
		Object o = ex(tm.getInt());
		return o instanceof Integer ? new Time((Integer)o) : o;
	}
	
	public Object ex(Second tm) {
		Object o = ex(tm.getInt());
		return o instanceof Integer ? new Second((Integer)o) : o;
	}
	
	public Object ex(Minute tm) {
		Object o = ex(tm.getInt());
		return o instanceof Integer ? new Minute((Integer)o) : o;
	}
	
}
