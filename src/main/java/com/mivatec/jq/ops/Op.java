package com.mivatec.jq.ops;

import com.mivatec.jq.Context;
import com.mivatec.jq.Frame;

/**
 * A q function: primitives, lambdas, projections and derived ops. Ops can be shared instances, so
 * callers set the context and frame just before each run.
 */
public interface Op {

	String name();

	/** A call with fewer arguments than the op takes, or with null holes, gives a projection. */
	Object run(Object... args);

	int getMaximumArgumentCount();

	void setContext(Context context);

	void setFrame(Frame frame);

	/** @return q's type number, 100 and above */
	short typeNum();
}
