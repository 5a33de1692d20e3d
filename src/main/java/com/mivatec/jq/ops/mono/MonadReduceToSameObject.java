/*
 * Supports functions whose result keeps the type of their input. run() sends each value to the
 * ex() overload for its runtime type. Subclasses implement one abstract overload for each numeric,
 * boolean and character column and each primitive, and each overload is declared to return the
 * type it takes. Maps, tables and object columns are handed to the inherited mapEach(), error
 * values are rethrown and strings are rejected. Temporal values are reduced through the long,
 * double or int their getters give, and the result is rewrapped in the original temporal class
 * when its boxed type still matches.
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

/**
 * Monad used for functions which reduce/smash to same type of object.
 * Maps, tables and object columns are passed on to each child.
 * Subclasses just need to implement the abstract ex() methods.
 */
public abstract class MonadReduceToSameObject extends BaseMonad {
	
	/**
	 * Dispatches on runtime type. Each branch casts to a static type so overload resolution picks
	 * the matching ex(). The first matching check wins.
	 */
	@Override
	public Object run(Object x) {
		// Since run() returns Object, a primitive result from the chosen overload is boxed again
		// before it reaches the caller.
		if(x instanceof DoubleCol) {
			return ex((DoubleCol)x);
		}
		if(x instanceof LongCol) {
			return ex((LongCol)x);
		}
		if(x instanceof IntegerCol) {
			return ex((IntegerCol)x);
		}
		if(x instanceof Float) {
			return ex((Float)x);
		}
		if(x instanceof BooleanCol) {
			return ex((BooleanCol)x);
		}
		if(x instanceof ByteCol) {
			return ex((ByteCol)x);
		}
		if(x instanceof CharacterCol) {
			return ex((CharacterCol)x);
		}
		if(x instanceof Boolean) {
			return ex((Boolean)x);
		}
		if(x instanceof Short) {
			return ex((Short)x);
		}
		if(x instanceof Integer) {
			return ex((Integer)x);
		}
		if(x instanceof Character) {
			return ex((Character)x);
		}
		if(x instanceof Long) {
			return ex((Long)x);
		}
		if(x instanceof FloatCol) {
			return ex((FloatCol)x);
		}
		if(x instanceof ShortCol) {
			return ex((ShortCol)x);
		}
		if(x instanceof Double) {
			return ex((Double)x);
		}
		if(x instanceof Byte) {
			return ex((Byte)x);
		}
		// An exception passed as data goes to ex(RuntimeException) and is rethrown instead of
		// being returned as a result.
		if(x instanceof RuntimeException) {
			return ex((RuntimeException)x);
		}
		if(x instanceof Month) {
			return ex((Month)x);
		}
		if(x instanceof Dt) {
			return ex((Dt)x);
		}
		if(x instanceof Time) {
			return ex((Time)x);
		}
		if(x instanceof Second) {
			return ex((Second)x);
		}
		if(x instanceof KDateTime) {
			return ex((KDateTime)x);
		}
		if(x instanceof Timespan) {
			return ex((Timespan)x);
		}
		if(x instanceof Timstamp) {
			return ex((Timstamp)x);
		}
		if(x instanceof Minute) {
			return ex((Minute)x);
		}
		if(x instanceof Tbl) {
			return ex((Tbl)x);
		}
		if(x instanceof String) {
			return ex((String)x);
		}
		if(x instanceof StringCol) {
			return ex((StringCol)x);
		}
		if(x instanceof ObjectCol) {
			return ex((ObjectCol)x);
		}
		if(x instanceof Mapp) {
			return ex((Mapp)x);
		}
		if(x instanceof Op) {
			return ex((Op)x);
		}
		
		// Null input reaches this point because instanceof is false for null; the message prints
		// "null" instead of calling getClass().
		String msg = "Monad " + name() + " couldn't handle: " + 
				(x==null?"null":"type "+x.getClass());
		throw new UnsupportedOperationException(msg);
	}
	@Override
	public Object ex(RuntimeException x) {
		// The same exception object is rethrown, so its original type and stack trace are
		// preserved.
		throw x; 
	}

	public Object ex(Mapp x) {
		// The declared return here is Object, so map, table and object-column results are not tied
		// to the input type the way the abstract overloads are.
		return mapEach(x);
	}

	public Object ex(Tbl x) {
		return mapEach(x);
	}

	public Object ex(ObjectCol x) {
		return mapEach(x);
	}

	public Object ex(StringCol c) {
		// TypeException for a string column, NYIException for a single string: callers can tell
		// the two apart.
		throw new TypeException();
	}
	public Object ex(String x) {
		throw new NYIException();
	}
	/**
	 * Each column overload returns its own column class, e.g. DoubleCol in and DoubleCol (or a
	 * subclass) out, so run() keeps the column kind of its input.
	 */
	public abstract DoubleCol ex(DoubleCol d);

	public abstract LongCol ex(LongCol l);
	
	public abstract IntegerCol ex(IntegerCol c);

	/**
	 * Primitive overloads return the same primitive type; e.g. ex(int) mapping 3 to 4 makes run()
	 * on Integer 3 return Integer 4.
	 */
	public abstract float ex(float x);

	public abstract BooleanCol ex(BooleanCol x);
	
	public abstract ByteCol ex(ByteCol c);

	public abstract CharacterCol ex(CharacterCol x);
	
	public abstract boolean ex(boolean x);

	public abstract short ex(short x);
	
	public abstract int ex(int x);

	public abstract char ex(char x);

	public abstract long ex(long l);
	
	public abstract FloatCol ex(FloatCol c);
	
	public abstract ShortCol ex(ShortCol x);
	
	public abstract double ex(double d);
	
	public abstract byte ex(byte x);
	
	// some take long inputs so dates etc just need to map to the original same date
	public Object ex(Timstamp tm) {
		// When getLong() yields a long, ex(long) returns long, which boxes to Long, so the check
		// passes and the value is rewrapped; e.g. 100 reduced to 90 returns new Timstamp(90).
		Object ret = ex(tm.getLong());
		return (ret instanceof Long) ? new Timstamp((Long) ret) : ret;
	}

	public Object ex(Timespan tm) {
		Object ret = ex(tm.getLong());
		return (ret instanceof Long) ? new Timespan((Long) ret) : ret;
	}

	public Object ex(KDateTime tm) {
		// ex(double) returns double, so ret is a Double and a KDateTime input stays a KDateTime;
		// e.g. 2.5 reduced to 2.0 gives new KDateTime(2.0).
		Object ret = ex(tm.getDouble());
		return (ret instanceof Double) ? new KDateTime((Double) ret) : ret;
	}

	public Object ex(Month tm) {
		// With an int from getInt(), ex(int) returns int, which boxes to Integer, so Month, Dt,
		// Time, Second and Minute inputs all keep their class after reduction.
		Object ret = ex(tm.getInt());
		return (ret instanceof Integer) ? new Month((Integer) ret) : ret;
	}

	public Object ex(Dt tm) {
		Object ret = ex(tm.getInt());
		return (ret instanceof Integer) ? new Dt((Integer) ret) : ret;
	}

	public Object ex(Time tm) {
		Object ret = ex(tm.getInt());
		return (ret instanceof Integer) ? new Time((Integer) ret) : ret;
	}

	public Object ex(Second tm) {
		Object ret = ex(tm.getInt());
		return (ret instanceof Integer) ? new Second((Integer) ret) : ret;
	}

	public Object ex(Minute tm) {
		Object ret = ex(tm.getInt());
		return (ret instanceof Integer) ? new Minute((Integer) ret) : ret;
	}
	
}
