package com.mivatec.jq.ops;

import com.mivatec.jq.Context;
import com.mivatec.jq.Frame;

/** Holds the context and frame a diad runs in. */
public abstract class BaseDiad implements Diad {

	protected Frame frame;
	protected Context context;

	@Override
	public Object run(Object... args) {
		return Diad.super.run(args);
	}

	/** Runs this diad item by item, see {@link Diad#mapEach(Diad, Object, Object)}. */
	public Object mapEach(Object x, Object y) {
		return Diad.mapEach(this, x, y);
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
