package com.mivatec.jq.ops.mono;

import com.mivatec.jq.Context;
import com.mivatec.jq.Frame;
import com.mivatec.jq.RankException;
import com.mivatec.jq.ops.Op;

import java.util.Arrays;
import java.util.StringJoiner;

/**
 * An op with some arguments fixed, e.g. f[;2]. The null holes are filled in order by the
 * arguments of a call; arguments left over go after the fixed ones.
 */
public class ProjectedOp implements Op {

	private final Op op;
	private final Object[] args;
	private Context context;
	private Frame frame;

	public ProjectedOp(Op op, Object[] args) {
		this.op = op;
		this.args = args;
	}

	@Override
	public String name() {
		return op.name();
	}

	@Override
	public String toString() {
		StringJoiner sj = new StringJoiner(";", name() + "[", "]");
		for (Object a : args) {
			sj.add(a == null ? "" : String.valueOf(a));
		}
		return sj.toString();
	}

	/** If holes are still left, the op itself gives a new projection. */
	@Override
	public Object run(Object... more) {
		Object[] all = Arrays.copyOf(args, Math.max(args.length, args.length + more.length - holes()));
		int j = 0;
		for (int i = 0; i < all.length && j < more.length; i++) {
			if (all[i] == null) {
				all[i] = more[j++];
			}
		}
		if (j < more.length || all.length > op.getMaximumArgumentCount()) {
			throw new RankException();
		}
		op.setContext(context);
		op.setFrame(frame);
		return op.run(all);
	}

	private int holes() {
		return (int) Arrays.stream(args).filter(a -> a == null).count();
	}

	@Override
	public int getMaximumArgumentCount() {
		return holes() + Math.max(0, op.getMaximumArgumentCount() - args.length);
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
		return 104;
	}
}
