/*
 * Wraps an op in a derived op whose behaviour is picked by the adverb symbol given to the
 * constructor. run accepts only an op and returns a Derived, which on each call dispatches on that
 * symbol to each, eachPrior, fold or converge. All of these reach f through call, which first
 * hands f the context and frame the derived op was given. A call with no arguments, or with a null
 * among them, is not run but becomes a projection waiting for the rest.
 */
package com.mivatec.jq.ops.mono;

import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.MemoryMapp;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jq.Context;
import com.mivatec.jq.Frame;
import com.mivatec.jq.TypeException;
import com.mivatec.jq.ops.CastOp;
import com.mivatec.jq.ops.Op;
import com.mivatec.jq.ops.OpRegister;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The adverbs over (/), scan (\), each (') and each-prior ('): a monad taking an op f and
 * returning the derived op.
 */
public class AdverbOp extends BaseMonad {

	/**
	 * The adverb symbol picks the branch in Derived.run, is appended to f's name and fixes
	 * typeNum.
	 */
	private final String name;

	/** @param name one of / \ ' ': */
	public AdverbOp(String name) {
		this.name = name;
	}

	@Override
	public String name() {
		return name;
	}

	@Override
	public Object run(Object f) {
		if (!(f instanceof Op)) {
			throw new TypeException();
		}
		return new Derived((Op) f);
	}

	/** The op f with this adverb applied. */
	private class Derived implements Op {

		private final Op f;
		private Context context;
		private Frame frame;

		Derived(Op f) {
			this.f = f;
		}

		@Override
		public String name() {
			return f.name() + name;
		}

		@Override
		public String toString() {
			return name();
		}

		/**
		 * Every step of each, eachPrior, fold and converge goes through here, so f always runs
		 * with this derived op's context and frame.
		 */
		private Object call(Object... args) {
			f.setContext(context);
			f.setFrame(frame);
			return f.run(args);
		}

		/**
		 * Each: f on the items of its list arguments (atoms repeat). Over and scan: a diad f
		 * folds the list (after a seed if given), a monad f runs to convergence (or a given number
		 * of times). Each-prior: f on each item and the one before it (the first item stays, or
		 * meets the seed).
		 */
		@Override
		public Object run(Object... a) {
			if (a.length == 0 || Arrays.asList(a).contains(null)) {
				// The copy is at least one long, so a call with no arguments becomes a projection
				// with a single hole.
				return new ProjectedOp(this, Arrays.copyOf(a, Math.max(1, a.length)));
			}
			switch (name) {
			case "'":
				return each(a);
			case "':":
				return eachPrior(a);
			default:
				boolean scan = name.equals("\\");
				// An f of rank one means iterating on a value; any higher rank means folding a
				// list.
				return f.getMaximumArgumentCount() == 1 ? converge(a, scan) : fold(a, scan);
			}
		}

		private Object each(Object[] a) {
			if (a.length == 1 && a[0] instanceof Mapp) {
				Mapp m = (Mapp) a[0];
				return new MemoryMapp(m.getKey(), (Col) each(new Object[] { m.getValue() }));
			}
			// n stays -1 while no argument is a list; every list argument (dicts excluded) must
			// share one count, else LengthException.
			int n = -1;
			for (Object x : a) {
				if (x instanceof Col && !(x instanceof Mapp)) {
					if (n >= 0 && n != ((Col) x).size()) {
						throw new LengthException();
					}
					n = ((Col) x).size();
				}
			}
			if (n < 0) {
				return call(a);
			}
			Object[] r = new Object[n];
			for (int i = 0; i < n; i++) {
				Object[] args = new Object[a.length];
				for (int j = 0; j < a.length; j++) {
					args[j] = OpRegister.item(a[j], i);
				}
				r[i] = call(args);
			}
			return CastOp.flattenGenericIfSameType(ColProvider.o(r));
		}

		private Object eachPrior(Object[] a) {
			Object x = a[a.length - 1];
			int n = (int) OpRegister.count(x);
			Object[] r = new Object[n];
			for (int i = 0; i < n; i++) {
				// prior is null only for item 0 without a seed, and item 0 is then kept as is;
				// call passes the item first and the prior second, so over 1 2 4 the result is 1,
				// f[2;1], f[4;2].
				Object prior = i > 0 ? OpRegister.item(x, i - 1) : a.length > 1 ? a[0] : null;
				r[i] = prior == null ? OpRegister.item(x, 0) : call(OpRegister.item(x, i), prior);
			}
			return CastOp.flattenGenericIfSameType(ColProvider.o(r));
		}

		private Object fold(Object[] a, boolean scan) {
			Object x = a[a.length - 1];
			int n = x instanceof Col && !(x instanceof Mapp) ? ((Col) x).size() : -1;
			if (a.length == 1 && n <= 0) {
				return x;
			}
			// Without a seed, item 0 starts the accumulator and opens the scan: f\ 1 2 3 gives 1,
			// f[1;2], f[f[1;2];3]; a seed s starts it instead and is left out of the scan.
			// Math.max(n,1) lets an atom with a seed take one step.
			int start = a.length == 1 ? 1 : 0;
			Object acc = a.length == 1 ? OpRegister.item(x, 0) : a[0];
			List<Object> r = new ArrayList<>();
			if (start == 1) {
				r.add(acc);
			}
			for (int i = start; i < Math.max(n, 1); i++) {
				acc = call(acc, OpRegister.item(x, i));
				r.add(acc);
			}
			return scan ? CastOp.flattenGenericIfSameType(ColProvider.o(r.toArray())) : acc;
		}

		private Object converge(Object[] a, boolean scan) {
			Object x = a[a.length - 1];
			List<Object> r = new ArrayList<>(List.of(x));
			if (a.length > 1) {
				if (!(a[0] instanceof Number)) {
					throw new TypeException();
				}
				long times = ((Number) a[0]).longValue();
				for (long i = 0; i < times; i++) {
					r.add(call(r.get(r.size() - 1)));
				}
			} else {
				// Stops once f gives back the starting value or the value just before; that
				// repeated value is not added, so scan lists each step and over returns the last
				// one.
				for (Object v = call(x); !Objects.equals(v, x) && !Objects.equals(v, r.get(r.size() - 1)); v = call(v)) {
					r.add(v);
				}
			}
			return scan ? CastOp.flattenGenericIfSameType(ColProvider.o(r.toArray())) : r.get(r.size() - 1);
		}

		@Override
		public int getMaximumArgumentCount() {
			// Over, scan and each-prior take at least two, the first being the seed or count
			// before the list.
			return name.equals("'") ? f.getMaximumArgumentCount() : Math.max(2, f.getMaximumArgumentCount());
		}

		@Override
		public void setContext(Context context) {
			this.context = context;
		}

		@Override
		public void setFrame(Frame frame) {
			this.frame = frame;
		}

		@Override
		public short typeNum() {
			// The four symbols map in order to 106 through 109.
			return (short) (106 + Arrays.asList("'", "/", "\\", "':").indexOf(name));
		}
	}
}
