package com.mivatec.jq.ops;

import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jq.TypeException;

/**
 * x@i: a list or dict indexed by an atom or, item by item, by a list. A missing key or an index
 * out of range gives the null of the list's type. A symbol x indexes the variable of that name; an
 * op x is applied to i. An index of :: gives the whole of x.
 */
public class IndexOp extends BaseDiad {

	@Override
	public String name() {
		return "@";
	}

	@Override
	public Object run(Object x, Object i) {
		if (x instanceof String) {
			x = frame.get((String) x);
		}
		if (x instanceof Op) {
			((Op) x).setContext(context);
			((Op) x).setFrame(frame);
			return ((Op) x).run(i);
		}
		if (i == OpRegister.NILADIC) {
			return x;
		}
		if (!(x instanceof Col)) {
			throw new TypeException();
		}
		if (i instanceof Col && !(i instanceof Mapp)) {
			Object[] r = new Object[((Col) i).size()];
			for (int k = 0; k < r.length; k++) {
				r[k] = run(x, OpRegister.item(i, k));
			}
			return CastOp.flattenGenericIfSameType(ColProvider.o(r));
		}
		if (x instanceof Mapp) {
			Mapp m = (Mapp) x;
			int k = find(m.getKey(), i);
			return k < m.getKey().size() ? OpRegister.item(m.getValue(), k) : OpRegister.nullOf(m.getValue());
		}
		if (!(i instanceof Long || i instanceof Integer || i instanceof Short)) {
			throw new TypeException();
		}
		long k = ((Number) i).longValue();
		Col c = (Col) x;
		return k >= 0 && k < c.size() ? OpRegister.item(c, (int) k) : OpRegister.nullOf(c);
	}

	/** @return the first index in c of the atom v, or the count of c if absent */
	static int find(Col c, Object v) {
		int k = 0;
		while (k < c.size() && !v.equals(OpRegister.item(c, k))) {
			k++;
		}
		return k;
	}
}
