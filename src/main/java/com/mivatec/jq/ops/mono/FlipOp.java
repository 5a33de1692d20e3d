package com.mivatec.jq.ops.mono;

import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.MemoryMapp;
import com.mivatec.jdb.col.MyTbl;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.col.StringCol;
import com.mivatec.jdb.col.Tbl;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jq.TypeException;
import com.mivatec.jq.ops.OpRegister;

/**
 * flip: a dict of symbols to lists of one count becomes a table, a table its dict of columns. The
 * same instance is +: (x+:y adds y to the variable x), see runAssign.
 */
public class FlipOp extends BaseMonad {

	@Override
	public String name() {
		return "flip";
	}

	/** Two for x+:y, which EvalOp hands to runAssign. */
	@Override
	public int getMaximumArgumentCount() {
		return 2;
	}

	@Override
	public Object run(Object x) {
		if (x instanceof Tbl) {
			return new MemoryMapp(((Tbl) x).getKey(), ((Tbl) x).getValue());
		}
		if (!(x instanceof Mapp) || !(((Mapp) x).getKey() instanceof StringCol)
				|| !(((Mapp) x).getValue() instanceof ObjectCol)) {
			throw new TypeException();
		}
		ObjectCol cols = (ObjectCol) ((Mapp) x).getValue();
		for (int i = 0; i < cols.size(); i++) {
			if (!(cols.get(i) instanceof Col) || cols.get(i) instanceof Mapp) {
				throw new TypeException();
			}
			if (((Col) cols.get(i)).size() != ((Col) cols.get(0)).size()) {
				throw new LengthException();
			}
		}
		return new MyTbl((StringCol) ((Mapp) x).getKey(), cols);
	}

	/** x+:y: the variable named x becomes x+y. */
	public Object runAssign(String name, Object y) {
		OpRegister.ADD.setContext(context);
		OpRegister.ADD.setFrame(frame);
		Object v = OpRegister.ADD.run(frame.get(name), y);
		frame.put(name, v);
		return v;
	}
}
