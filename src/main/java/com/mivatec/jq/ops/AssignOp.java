package com.mivatec.jq.ops;

import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.MemoryMapp;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.col.Tbl;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.kexception.KException;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jq.TypeException;

/**
 * The assignment a:v in the current frame, and a[i]:v, which sets the items (or dict keys, added
 * if new) i of a copy of a. Both give v.
 */
public class AssignOp extends BaseDiad {

	@Override
	public String name() {
		return ":";
	}

	/** @param target the name, or the list (name; evaluated index) */
	@Override
	public Object run(Object target, Object v) {
		if (target instanceof String) {
			frame.put((String) target, v);
			return v;
		}
		ObjectCol lhs = (ObjectCol) target;
		String name = (String) lhs.get(0);
		frame.put(name, amend(frame.get(name), lhs.get(1), v));
		return v;
	}

	private static Object amend(Object x, Object i, Object v) {
		if (!(x instanceof Col) || x instanceof Tbl) {
			throw new TypeException();
		}
		boolean many = i instanceof Col;
		if (many && v instanceof Col && OpRegister.count(i) != OpRegister.count(v)) {
			throw new LengthException();
		}
		Col key = x instanceof Mapp ? copy(((Mapp) x).getKey()) : null;
		Col c = copy(x instanceof Mapp ? ((Mapp) x).getValue() : (Col) x);
		for (int j = 0; j < (many ? ((Col) i).size() : 1); j++) {
			Object at = OpRegister.item(i, j);
			Object val = many ? OpRegister.item(v, j) : v;
			if (c.getType() != 0 && OpRegister.type(val) != -c.getType()) {
				throw new TypeException();
			}
			if (key != null) {
				int k = IndexOp.find(key, at);
				if (k == key.size()) {
					key.addSingleItem(at);
					c.addSingleItem(val);
				} else {
					c.setObject(k, val);
				}
			} else if (at instanceof Number && !(at instanceof Float || at instanceof Double)) {
				long k = ((Number) at).longValue();
				if (k < 0 || k >= c.size()) {
					throw new KException("index");
				}
				c.setObject((int) k, val);
			} else {
				throw new TypeException();
			}
		}
		return key == null ? c : new MemoryMapp(key, c);
	}

	/** @return an in-memory copy of c, so other names holding c keep their value */
	private static Col copy(Col c) {
		Col r = c instanceof ObjectCol ? ColProvider.o(c.size()) : ColProvider.getInMemory(CType.getType(c.getType()), c.size());
		for (int i = 0; i < c.size(); i++) {
			r.setObject(i, c.getObject(i));
		}
		if (c.getType() > 11) {
			r.setType(c.getType());
		}
		return r;
	}
}
