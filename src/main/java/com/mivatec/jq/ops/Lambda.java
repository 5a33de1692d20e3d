package com.mivatec.jq.ops;

import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jq.Context;
import com.mivatec.jq.EvalOp;
import com.mivatec.jq.Frame;
import com.mivatec.jq.RankException;
import com.mivatec.jq.ops.mono.ProjectedOp;

import java.util.Arrays;

/**
 * A function {[x;y] body}. A call binds the parameters in a new frame under the root (locals see
 * globals, not the caller's locals) and evaluates the body there. Without named parameters they
 * are x, y, z, as far as the body uses them.
 */
public class Lambda implements Op {

	private final String[] params;
	private final Object body;
	private final String text;
	private Context context;
	private Frame frame;

	public Lambda(String[] params, Object body, String text) {
		this.params = params != null && params.length > 0 ? params
				: Arrays.copyOf(new String[] { "x", "y", "z" }, Math.max(1, implicitRank(body)));
		this.body = body;
		this.text = text;
	}

	/** @return 3 if the body names z, 2 if y, 1 if x, else 0; nested lambdas are not looked into */
	private static int implicitRank(Object tree) {
		if (tree instanceof String) {
			return Arrays.asList("x", "y", "z").indexOf(tree) + 1;
		}
		int r = 0;
		if (tree instanceof ObjectCol) {
			for (int i = 0; i < ((ObjectCol) tree).size(); i++) {
				r = Math.max(r, implicitRank(((ObjectCol) tree).get(i)));
			}
		}
		return r;
	}

	/** A call with fewer arguments than parameters, or with null holes, gives a projection. */
	@Override
	public Object run(Object... args) {
		if (args.length > params.length) {
			throw new RankException();
		}
		if (params.length > 1 && (args.length < params.length || Arrays.asList(args).contains(null))) {
			return new ProjectedOp(this, Arrays.copyOf(args, params.length));
		}
		Frame root = frame;
		while (root != null && root.getParent() != null) {
			root = root.getParent();
		}
		Frame local = new Frame(root);
		for (int i = 0; i < params.length; i++) {
			local.put(params[i], i < args.length && args[i] != null ? args[i] : OpRegister.NILADIC);
		}
		EvalOp eval = new EvalOp();
		eval.setContext(context);
		eval.setFrame(local);
		return eval.run(body);
	}

	@Override
	public String name() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}

	@Override
	public int getMaximumArgumentCount() {
		return params.length;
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
		return 100;
	}
}
