/*
 * Gives functions that reduce a value to any kind of object a single entry point, run(), which
 * picks the ex() overload for the input's runtime type. Unlike the long variant, each numeric,
 * boolean and character overload has a concrete default that hands back its argument, so a
 * subclass overrides only the types it changes. Maps, tables and object columns go to the
 * inherited mapEach(), error values are rethrown and strings are rejected. Temporal values are
 * reduced through their underlying number and are rewrapped only when the reduced value keeps that
 * number's boxed type.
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
 * Monad used for functions which reduce/smash to any basic object.
 * Maps, tables and object columns are passed on to each child.
 * By default every ex() method returns its argument unchanged.
 */
public abstract class MonadReduceToObject extends BaseMonad {
	
	/**
	 * Dispatches on runtime type. Each branch casts to a static type so overload resolution picks
	 * the matching ex(). The first matching check wins.
	 */
	@Override
	public Object run(Object x) {
		// Column checks and scalar checks are interleaved. Order matters only where one checked
		// type is a subtype of another, so a new branch for a subtype must sit above its
		// supertype's branch.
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
		
		// Null fails every instanceof above and is reported here as "null"; any other unmatched
		// value is reported by its runtime class.
		String msg = "Monad " + name() + " couldn't handle: " + 
				(x==null?"null":"type "+x.getClass());
		throw new UnsupportedOperationException(msg);
	}
	@Override
	public Object ex(RuntimeException x) {
		// The exception is rethrown as the same object, not wrapped, so a caller's catch sees the
		// original type.
		throw x; 
	}

	public Object ex(Mapp x) {
		// Containers are delegated whole to the inherited mapEach(); this class does not inspect
		// their elements itself.
		return mapEach(x);
	}

	public Object ex(Tbl x) {
		return mapEach(x);
	}

	public Object ex(ObjectCol x) {
		return mapEach(x);
	}

	public Object ex(StringCol c) {
		// StringCol raises TypeException and String raises NYIException, so overriding one does
		// not change the other.
		throw new TypeException();
	}
	public Object ex(String x) {
		throw new NYIException();
	}
	/**
	 * An identity default returns the same column instance, not a copy, so a caller may receive
	 * its own input object back.
	 */
	public Object ex(DoubleCol d) {
		return d;
	}
	public Object ex(LongCol l) {
		return l;
	}
	public Object ex(IntegerCol c) {
		return c;
	}
	public Object ex(float x) {
		// Primitive defaults return their argument boxed to its own wrapper; e.g. ex(int) given 7
		// returns Integer 7. The temporal methods below rely on this to rewrap.
		return x;
	}
	public Object ex(BooleanCol x) {
		return x;
	}
	public Object ex(ByteCol c) {
		return c;
	}
	public Object ex(CharacterCol x) {
		return x;
	}
	public Object ex(boolean x) {
		return x;
	}
	public Object ex(short x) {
		return x;
	}
	public Object ex(int x) {
		return x;
	}
	public Object ex(char x) {
		return x;
	}
	public Object ex(long l) {
		return l;
	}
	public Object ex(FloatCol c) {
		return c;
	}
	public Object ex(ShortCol x) {
		return x;
	}
	public Object ex(double d) {
		return d;
	}
	public Object ex(byte x) {
		return x;
	}
	// some take long inputs so dates etc just need to map to the original same date
	public Object ex(Timstamp tm) {
		// With the defaults, ex(long) returns a Long of equal value, so a Timstamp comes back as a
		// new Timstamp holding the same long. An override that returns some other type, e.g. a
		// String, is passed through unwrapped.
		Object ret = ex(tm.getLong());
		return (ret instanceof Long) ? new Timstamp((Long) ret) : ret;
	}

	public Object ex(Timespan tm) {
		Object ret = ex(tm.getLong());
		return (ret instanceof Long) ? new Timespan((Long) ret) : ret;
	}

	public Object ex(KDateTime tm) {
		// The default ex(double) yields a boxed Double, which passes the check; e.g. 1.5 gives new
		// KDateTime(1.5).
		Object ret = ex(tm.getDouble());
		return (ret instanceof Double) ? new KDateTime((Double) ret) : ret;
	}

	public Object ex(Month tm) {
		// Rewrapping needs ex(int) to return an Integer. If an override returns, say, a Long, a
		// Month input comes back as that bare Long; the same holds for Dt, Time, Second and
		// Minute.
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
