/*
 * Reduces one query value to a float. run checks the input's runtime type in a fixed order and
 * calls the matching ex overload. Subclasses implement the sixteen abstract overloads for the
 * numeric, boolean and character columns and primitives. Maps, tables and object columns go to the
 * inherited mapEach. Temporal values are reduced through their underlying number, and strings,
 * string columns and unknown inputs end in an exception.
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

public abstract class MonadReduceToDouble extends BaseMonad {

	@Override
	public Object run(Object o) {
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
		throw e;
	}
	
	public Object ex(Mapp mapp) {
		return mapEach(mapp);
	}

	public Object ex(Tbl tbl) {
		return mapEach(tbl);
	}

	public Object ex(ObjectCol objectCol) {
		return mapEach(objectCol);
	}

	public Object ex(StringCol stringCol) {
		throw new TypeException();
	}

	public Object ex(String s) {
		throw new NYIException();
	}

	public abstract double ex(DoubleCol v);

	public abstract double ex(LongCol v);

	public abstract double ex(IntegerCol v);

	public abstract double ex(float v);

	public abstract double ex(BooleanCol v);

	public abstract double ex(ByteCol v);

	public abstract double ex(CharacterCol v);

	public abstract double ex(boolean v);

	public abstract double ex(short v);

	public abstract double ex(int v);

	public abstract double ex(char v);

	public abstract double ex(long v);

	public abstract double ex(FloatCol v);

	public abstract double ex(ShortCol v);

	public abstract double ex(double v);

	public abstract double ex(byte v);

	// Temporal types apply the monad to their underlying numeric value.
	public Object ex(Timstamp tm) {
		Object res = ex(tm.getLong());
		return res instanceof Long ? new Timstamp( ((Long) res).longValue()) : res;
	}
	public Object ex(Timespan tm) {
		Object res = ex(tm.getLong());
		return res instanceof Long ? new Timespan( ((Long) res).longValue()) : res;
	}
	public Object ex(KDateTime tm) {
		Object res = ex(tm.getDouble());
		return res instanceof Double ? new KDateTime( ((Double) res).doubleValue()) : res;
	}
	public Object ex(Month tm) {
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
		Object res = ex(tm.getInt());
		return res instanceof Integer ? new Minute( ((Integer) res).intValue()) : res;
	}

}
