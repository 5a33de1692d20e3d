package com.mivatec.jq.ops.mono;

import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.MemoryMapp;
import com.mivatec.jdb.col.MyTbl;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.col.Tbl;
import com.mivatec.jq.Context;
import com.mivatec.jq.Frame;
import com.mivatec.jq.TypeException;
import com.mivatec.jq.ops.CastOp;
import com.mivatec.jq.ops.Op;
import com.mivatec.jq.ops.OpRegister;

/** Holds the context and frame a monad runs in, and its handling of containers and ops. */
public abstract class BaseMonad implements Monad {

	protected Frame frame;
	protected Context context;

	/**
	 * Runs this monad on each child: a table column by column, a dict on its values, a generic list
	 * item by item (uniform atom results become a typed list).
	 */
	public Object mapEach(Object x) {
		if (x instanceof Tbl) {
			return new MyTbl(((Tbl) x).getKey(), (ObjectCol) mapEach(((Tbl) x).getValue()));
		}
		if (x instanceof Mapp) {
			return new MemoryMapp(((Mapp) x).getKey(), (Col) run(((Mapp) x).getValue()));
		}
		if (!(x instanceof ObjectCol)) {
			throw new TypeException();
		}
		ObjectCol oc = (ObjectCol) x;
		Object[] r = new Object[oc.size()];
		for (int i = 0; i < r.length; i++) {
			r[i] = run(OpRegister.item(oc, i));
		}
		return CastOp.flattenGenericIfSameType(ColProvider.o(r));
	}

	/** A function is no argument for a monad over data. */
	public Object ex(Op x) {
		throw new TypeException();
	}

	/** An exception passed in as a value is rethrown. */
	public Object ex(RuntimeException x) {
		throw x;
	}

	@Override
	public String toString() {
		return name();
	}

	public Frame getFrame() {
		return frame;
	}

	@Override
	public void setFrame(Frame frame) {
		this.frame = frame;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}
}
