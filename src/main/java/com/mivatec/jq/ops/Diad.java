package com.mivatec.jq.ops;

import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.MemoryMapp;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.MyTbl;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.col.StringCol;
import com.mivatec.jdb.col.Tbl;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jq.RankException;
import com.mivatec.jq.TypeException;
import com.mivatec.jq.ops.mono.ProjectedOp;

import java.util.Arrays;

/** An op of two arguments. */
public interface Diad extends Op {

	Object run(Object x, Object y);

	/** One argument or a null hole gives a projection, more than two a rank error. */
	@Override
	default Object run(Object... args) {
		if (args.length > 2) {
			throw new RankException();
		}
		if (args.length < 2 || args[0] == null || args[1] == null) {
			return new ProjectedOp(this, Arrays.copyOf(args, 2));
		}
		return run(args[0], args[1]);
	}

	@Override
	default int getMaximumArgumentCount() {
		return 2;
	}

	@Override
	default short typeNum() {
		return 102;
	}

	/**
	 * Runs d item by item: a dict or table on its values, two lists pairwise (their counts must
	 * match), a list with an atom on each item. Uniform atom results become a typed list.
	 */
	static Object mapEach(Diad d, Object x, Object y) {
		if (x instanceof Mapp || y instanceof Mapp) {
			Mapp m = (Mapp) (x instanceof Mapp ? x : y);
			Object v = x instanceof Mapp ? d.run(m.getValue(), y) : d.run(x, m.getValue());
			return m instanceof Tbl ? new MyTbl((StringCol) m.getKey(), (ObjectCol) v)
					: new MemoryMapp(m.getKey(), (Col) v);
		}
		if (!(x instanceof Col) && !(y instanceof Col)) {
			throw new TypeException();
		}
		int n = (int) OpRegister.count(x instanceof Col ? x : y);
		if (x instanceof Col && y instanceof Col && OpRegister.count(y) != n) {
			throw new LengthException();
		}
		Object[] r = new Object[n];
		for (int i = 0; i < n; i++) {
			r[i] = d.run(OpRegister.item(x, i), OpRegister.item(y, i));
		}
		return CastOp.flattenGenericIfSameType(ColProvider.o(r));
	}
}
