/*
 * Reduces one query value to an int. run tests the input's runtime type against a fixed list and
 * calls the matching ex overload. Subclasses implement the sixteen abstract overloads, covering
 * eight column types and eight primitives. Maps, tables and object columns go to the inherited
 * mapEach, and temporal values are reduced through their stored number. Strings, string columns
 * and unmatched types throw.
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

public abstract class MonadReduceToInteger extends BaseMonad {

	@Override
	public Object run(Object o) {
		// The tests stop at the first match. Because instanceof is false for null, a null input
		// passes every test and reaches the else. String is tested before StringCol, and Op is
		// tested last.
		if (o instanceof DoubleCol)
			return ex((DoubleCol) o);
		else if (o instanceof LongCol)
			return ex((LongCol) o);
		else if (o instanceof IntegerCol)
			return ex((IntegerCol) o);
		else if (o instanceof Float)
			return ex((Float) o);
		else if (o instanceof BooleanCol)
			return ex((BooleanCol) o);
		else if (o instanceof ByteCol)
			return ex((ByteCol) o);
		else if (o instanceof CharacterCol)
			return ex((CharacterCol) o);
		else if (o instanceof Boolean)
			return ex((Boolean) o);
		else if (o instanceof Short)
			return ex((Short) o);
		else if (o instanceof Integer)
			return ex((Integer) o);
		else if (o instanceof Character)
			return ex((Character) o);
		else if (o instanceof Long)
			return ex((Long) o);
		else if (o instanceof FloatCol)
			return ex((FloatCol) o);
		else if (o instanceof ShortCol)
			return ex((ShortCol) o);
		else if (o instanceof Double)
			return ex((Double) o);
		else if (o instanceof Byte)
			return ex((Byte) o);
		else if (o instanceof RuntimeException)
			return ex((RuntimeException) o);
		else if (o instanceof Month)
			return ex((Month) o);
		else if (o instanceof Dt)
			return ex((Dt) o);
		else if (o instanceof Time)
			return ex((Time) o);
		else if (o instanceof Second)
			return ex((Second) o);
		else if (o instanceof KDateTime)
			return ex((KDateTime) o);
		else if (o instanceof Timespan)
			return ex((Timespan) o);
		else if (o instanceof Timstamp)
			return ex((Timstamp) o);
		else if (o instanceof Minute)
			return ex((Minute) o);
		else if (o instanceof Tbl)
			return ex((Tbl) o);
		else if (o instanceof String)
			return ex((String) o);
		else if (o instanceof StringCol)
			return ex((StringCol) o);
		else if (o instanceof ObjectCol)
			return ex((ObjectCol) o);
		else if (o instanceof Mapp)
			return ex((Mapp) o);
		else if (o instanceof Op)
			return ex((Op) o);
		else {
			// The exception message holds either "null" or the input's class. For a new Object()
			// it reads "... couldn't handle: type class java.lang.Object".
			String typeInfo = o == null ? "null" : "type "+o.getClass();
			String msg = "Monad " + name() + " couldn't handle: " + typeInfo;
			throw new UnsupportedOperationException(msg);
		}
	}

	
	/**
	 * By default we bubble up exception.
	 */
	@Override
	public Object ex(RuntimeException e) {
		// An incoming exception is thrown again as is, so it escapes run with its original type
		// and trace. The method never returns.
		throw e;
	}
	
	/**
	 * Map inputs are delegated to the inherited mapEach, as are Tbl and ObjectCol below. These
	 * three are the only kinds not reduced directly in this class.
	 */
	public Object ex(Mapp mapp) {
		return mapEach(mapp);
	}

	public Object ex(Tbl tbl) {
		return mapEach(tbl);
	}

	public Object ex(ObjectCol objectCol) {
		return mapEach(objectCol);
	}

	/**
	 * A StringCol always throws TypeException, while a lone String throws NYIException. Callers
	 * therefore see two different exception types for string input.
	 */
	public Object ex(StringCol stringCol) {
		throw new TypeException();
	}

	public Object ex(String s) {
		throw new NYIException();
	}

	/**
	 * Each abstract overload returns a primitive int that run boxes to an Integer. For example,
	 * returning 4 from ex(IntegerCol) makes run yield Integer 4.
	 */
	public abstract int ex(DoubleCol v);

	public abstract int ex(LongCol v);

	public abstract int ex(IntegerCol v);

	public abstract int ex(float v);

	public abstract int ex(BooleanCol v);

	public abstract int ex(ByteCol v);

	public abstract int ex(CharacterCol v);

	public abstract int ex(boolean v);

	public abstract int ex(short v);

	public abstract int ex(int v);

	public abstract int ex(char v);

	public abstract int ex(long v);

	public abstract int ex(FloatCol v);

	public abstract int ex(ShortCol v);

	public abstract int ex(double v);

	public abstract int ex(byte v);

	// Temporal types apply the monad to their underlying numeric value.
	public Object ex(Timstamp tm) {
		// A Timstamp is rebuilt only when the reduction yields a Long. Any other result type
		// passes through unwrapped.
		Object res = ex(tm.getLong());
		return res instanceof Long ? new Timstamp( ((Long) res).longValue()) : res;
	}
	public Object ex(Timespan tm) {
		Object res = ex(tm.getLong());
		return res instanceof Long ? new Timespan( ((Long) res).longValue()) : res;
	}
	public Object ex(KDateTime tm) {
		// Only a Double result becomes a new KDateTime. An Integer or other result is returned as
		// is.
		Object res = ex(tm.getDouble());
		return res instanceof Double ? new KDateTime( ((Double) res).doubleValue()) : res;
	}
	public Object ex(Month tm) {
		// A Month is reduced through its int, and an Integer result is wrapped back into a Month.
		// For example, a result of 3 gives new Month(3). Non-Integer results are returned
		// unchanged.
		Object res = ex(tm.getInt());
		return res instanceof Integer ? new Month( ((Integer) res).intValue()) : res;
	}
	public Object ex(Dt tm) {
		Object res = ex(tm.getInt());
		return res instanceof Integer ? new Dt( ((Integer) res).intValue()) : res;
	}
	public Object ex(Time tm) {
		Object res = ex(tm.getInt());
		return res instanceof Integer ? new Time( ((Integer) res).intValue()) : res;
	}
	public Object ex(Second tm) {
		Object res = ex(tm.getInt());
		return res instanceof Integer ? new Second( ((Integer) res).intValue()) : res;
	}
	public Object ex(Minute tm) {
		// Minute rewraps an Integer result just as Month, Dt, Time and Second do, so 15 becomes
		// new Minute(15).
		Object res = ex(tm.getInt());
		return res instanceof Integer ? new Minute( ((Integer) res).intValue()) : res;
	}

}
