package com.mivatec.jq.ops.mono;

import com.mivatec.jq.RankException;
import com.mivatec.jq.ops.Op;
import com.mivatec.jq.ops.OpRegister;

/** An op of one argument. */
public interface Monad extends Op {

	Object run(Object x);

	/** A missing or null argument is q's generic null (::), as in f[]. */
	@Override
	default Object run(Object... args) {
		if (args.length > 1) {
			throw new RankException();
		}
		return run(args.length == 0 || args[0] == null ? OpRegister.NILADIC : args[0]);
	}

	@Override
	default int getMaximumArgumentCount() {
		return 1;
	}

	@Override
	default short typeNum() {
		return 101;
	}
}
