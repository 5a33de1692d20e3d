package com.mivatec.jq.ops;

import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.MemoryMapp;
import com.mivatec.jdb.col.MyTbl;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.col.StringCol;
import com.mivatec.jdb.col.Tbl;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.kexception.KException;
import com.mivatec.jdb.kexception.NYIException;
import com.mivatec.jdb.predicate.PredicateFactories;
import com.mivatec.jdb.predicate.PredicateFactory;
import com.mivatec.jq.EvalOp;
import com.mivatec.jq.Frame;
import com.mivatec.jq.TypeException;

/**
 * ?: with two arguments x?y finds y in x (the index of its first occurrence, or the count of x if
 * absent; a list y item by item; in a dict the key of the value y). With four or five it is the
 * functional select ?[t;c;b;a], whose arguments after t arrive unevaluated.
 */
public class QuestionOp extends BaseDiad {

	@Override
	public String name() {
		return "?";
	}

	@Override
	public int getMaximumArgumentCount() {
		return 5;
	}

	@Override
	public Object run(Object... args) {
		if (args.length == 4) {
			if (!(args[0] instanceof Tbl)) {
				throw new TypeException();
			}
			return select((Tbl) args[0], eval(args[1], frame), eval(args[2], frame), eval(args[3], frame));
		}
		if (args.length > 4) {
			throw new NYIException();
		}
		return super.run(args);
	}

	/**
	 * ?[t;c;b;a] once c, b and a are evaluated: c the where conditions, each (op; column; value)
	 * with op one of = < >, pushed down to the column in turn; b 0b for select or () for exec; a a
	 * dict of names to parse trees over the columns, or () for every column (exec: one tree gives
	 * its column). Other forms are not yet implemented.
	 */
	private Object select(Tbl t, Object c, Object b, Object a) {
		Locations rows = Locations.upTo(t.size());
		for (int i = 0; i < OpRegister.count(c); i++) {
			rows = where(t, rows, tree(OpRegister.item(c, i)));
		}
		Tbl found = t.select(rows);
		Frame columns = new Frame(frame);
		for (int i = 0; i < found.getKey().size(); i++) {
			columns.put(found.getKey().get(i), found.getCol(i));
		}
		boolean all = a instanceof ObjectCol && ((ObjectCol) a).size() == 0;
		if (Boolean.FALSE.equals(b)) {
			return all ? found : new MyTbl((StringCol) ((Mapp) a).getKey(), columns(columns, (Mapp) a));
		}
		if (b instanceof ObjectCol && ((ObjectCol) b).size() == 0 && !all) {
			return a instanceof Mapp ? new MemoryMapp(((Mapp) a).getKey(), columns(columns, (Mapp) a))
					: eval(tree(a), columns);
		}
		throw new NYIException();
	}

	private Locations where(Tbl t, Locations rows, Object condition) {
		ObjectCol cond = condition instanceof ObjectCol ? (ObjectCol) condition : ColProvider.o();
		if (cond.size() != 3 || !(cond.get(1) instanceof String)) {
			throw new NYIException();
		}
		Col col = t.getCol((String) cond.get(1));
		if (col == null) {
			throw new KException((String) cond.get(1));
		}
		Object v = eval(cond.get(2), frame);
		Object op = cond.get(0);
		PredicateFactory pf = op == OpRegister.EQ ? PredicateFactories.equal(v)
				: op == OpRegister.LT ? PredicateFactories.lessThan(v)
				: op == OpRegister.GT ? PredicateFactories.greaterThan(v) : null;
		if (pf == null) {
			throw new NYIException();
		}
		return col.select(rows, pf);
	}

	private ObjectCol columns(Frame columns, Mapp a) {
		ObjectCol r = ColProvider.o(a.size());
		for (int i = 0; i < a.size(); i++) {
			r.set(i, eval(tree(OpRegister.item(a.getValue(), i)), columns));
		}
		return r;
	}

	/**
	 * @return x as a tree to evaluate: a list of several symbols (what a quoted call of names
	 *         becomes once evaluated) is the call again; a quoted symbol list stays as it is
	 */
	private static Object tree(Object x) {
		if (x instanceof StringCol && ((StringCol) x).size() > 1) {
			return ColProvider.o((Object[]) ((StringCol) x).toStringArray());
		}
		if (x instanceof ObjectCol && !(((ObjectCol) x).size() == 1 && ((ObjectCol) x).get(0) instanceof StringCol)) {
			ObjectCol oc = (ObjectCol) x;
			ObjectCol r = ColProvider.o(oc.size());
			for (int i = 0; i < oc.size(); i++) {
				r.set(i, tree(oc.get(i)));
			}
			return r;
		}
		return x;
	}

	private Object eval(Object tree, Frame f) {
		EvalOp eval = new EvalOp(context);
		eval.setFrame(f);
		return eval.run(tree);
	}

	@Override
	public Object run(Object x, Object y) {
		if (x instanceof Mapp && !(x instanceof Tbl)) {
			Mapp m = (Mapp) x;
			OpRegister.INDEX.setFrame(frame);
			return OpRegister.INDEX.run(m.getKey(), run(m.getValue(), y));
		}
		if (!(x instanceof Col) || x instanceof Mapp) {
			throw new TypeException();
		}
		if (!(y instanceof Col) || y instanceof Mapp) {
			return (long) IndexOp.find((Col) x, y);
		}
		Col r = ColProvider.getInMemory(CType.LONG, ((Col) y).size());
		for (int i = 0; i < r.size(); i++) {
			r.setObject(i, (long) IndexOp.find((Col) x, OpRegister.item(y, i)));
		}
		return r;
	}
}
