/*
 * Evaluates a parsed expression tree held as ObjectCol nodes, name strings and literal values
 * against a variable Frame and a Context. run and runTopmost enter through visitUnknown, which
 * hands lists to visitOC, resolves names through visitID and returns other values unchanged.
 * visitOC picks a control form (do, while, if, $), a statement sequence headed by ';', or an
 * operator call, and recurses through visitUnknown for sub-expressions. The env frame and context
 * are pushed into every Op just before it runs, so env must be set with setFrame before evaluation
 * starts.
 */
package com.mivatec.jq;

import com.google.common.net.InetAddresses;
import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.col.StringCol;
import com.mivatec.jdb.database.Dt;
import com.mivatec.jdb.database.KDateTime;
import com.mivatec.jdb.database.Time;
import com.mivatec.jdb.database.Timespan;
import com.mivatec.jdb.database.Timstamp;
import com.mivatec.jdb.kexception.CodeRunException;
import com.mivatec.jq.ops.Op;
import com.mivatec.jq.ops.OpRegister;
import com.mivatec.jq.ops.ParseStringOp;
import com.mivatec.jq.ops.mono.FlipOp;
import com.mivatec.jq.ops.mono.Monad;
import com.mivatec.jq.ops.mono.ProjectedOp;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;

public class EvalOp implements Monad {

	/**
	 * rootFrame starts as null because env has no value yet when its initializer runs;
	 * setRootFrame supplies it.
	 */
	private Frame env, rootFrame=env;
	private Context context;
	private String lastid;
	private final boolean debug = false;
	
	public EvalOp(Context context) {
		this.context = Objects.requireNonNull(context);
	}

	@Override
	public String name() {
		return "eval";
	}

	@Override
	public String toString() {
		return name();
	}

	@Override
	public short typeNum() {
		return 104;
	}

	@Override
	public void setFrame(Frame frame) {
		env = frame;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}
	
	private void debugLog(String label, Object value) {
	}
	
	/**
	 * A top-level evaluation restores env to rootFrame first, so a frame left behind by an earlier
	 * nested evaluation does not leak into it, and it warns on stderr when a reset was needed.
	 */
	public Object runTopmost(Object arg) {
		debugLog("run", arg);
		if(env != rootFrame) {
			context.stderr("Warning the frame was previously misplaced");
			env = rootFrame;
		}
		return visitUnknown(arg);
	}
	
	@Override
	public Object run(Object arg) {
		debugLog("run", arg);
		return visitUnknown(arg);
	}
	
	/**
	 * Dispatch is by type code: type 11 values yield OpRegister.first of themselves, type -11
	 * strings are names to look up, and anything that is neither is a literal returned as is.
	 */
	public Object visitUnknown(Object obj) {
		debugLog("visitUnknown", obj);
		if(obj instanceof ObjectCol) {
			return visitOC((ObjectCol) obj);
		} else if(OpRegister.type(obj) == 11) {
			return OpRegister.first(obj);
		} else if(OpRegister.type(obj) == -11) {
			return visitID((String) obj);
		}
		return obj;
	}
	
	private Object visitID(String id) {
		debugLog("visitID", id);
		// A .z name that systemVariable does not know returns null there and falls through to an
		// ordinary frame lookup.
		if(id.startsWith(".z")) {
			Object sysVar = systemVariable(id);
			if(sysVar != null) {
				return sysVar;
			}
		}
		Object value = env.get(id);
		lastid = id;
		// A name bound to a Frame evaluates to that frame's map rather than to the Frame object.
		if(value instanceof Frame) {
			return ((Frame) value).getMapp();
		} else {
			return value;
		}
	}

	/** Returns the value of a .z system variable, or null if the id is not one. */
	private Object systemVariable(String id) {
		switch(id) {
		case ".z.c": return Runtime.getRuntime().availableProcessors();
		case ".z.h":
			try {
				return InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException e) {
				throw new CodeRunException(e);
			}
		case ".z.i": return 1;
		case ".z.a":
			try {
				return InetAddresses.coerceToInteger(
						InetAddress.getLocalHost());
			} catch (UnknownHostException e) {
				throw new CodeRunException(e);
			}
		case ".z.l": return ColProvider.o(0);
		case ".z.n": return Timespan.now(true);
		case ".z.N": return Timespan.now(false);
		case ".z.o":
			// Gives the lower-cased first letter of os.name plus "64" or "32"; for example "Linux"
			// with arch "amd64" gives "l64".
			return Character.valueOf(System.getProperty("os.name").toLowerCase().charAt(0))
			+ (System.getProperty("os.arch").contains("64") ? "64" : "32"); 
		case ".z.p": return Timstamp.now(true);
		case ".z.P": return Timstamp.now(false);
		case ".z.q": return context.getQdb().isQuiet();
		case ".z.u": return System.getProperty("user.name");
		case ".z.t": return Time.now(true);
		case ".z.T": return Time.now(false);
		case ".z.d": return Dt.now(true);
		case ".z.D": return Dt.now(false);
		case ".z.K": return Double.valueOf(5.02);
		case ".z.k": return ParseStringOp.d("2023.06.02");
		case ".z.W": return context.getHandleDetails(true);
		case ".z.w": return context.getDotzw();
		case ".z.x": return ColProvider.toCharacterCol(context.getDotzx());
		case ".z.X": return ColProvider.toCharacterCol(context.getDotzX());
		case ".z.z": return KDateTime.now(true);
		case ".z.Z": return KDateTime.now(false);
		case ".z.quote": return ColProvider.toCharacterCol(Quotes.getQuote());
		case ".z.ops": return OpRegister.getSupportedOperations();
		case ".z.handles": return (context.getHandleDetails(false));
		default: return null;
		}
	}

	private Object visitOC(ObjectCol oc) {
		debugLog("visitOC", oc);
		
		// An empty list evaluates to itself.
		if(oc.size() == 0) {
			return oc;
		}

		if(OpRegister.type(oc.get(0)) == 11) {
			StringCol sc = (StringCol) oc.get(0);
			// Only a two-element node whose first string starts with ":" is run through INDEX with
			// its evaluated second element; any other type 11 head is returned without evaluating
			// the rest.
			if(oc.size() == 2 && (sc.size() > 0 && sc.get(0).startsWith(":"))) {
				OpRegister.INDEX.setContext(context);
				OpRegister.INDEX.setFrame(env);
				return OpRegister.INDEX.run(sc.get(0), visitUnknown(oc.get(1)));
			} else {
				return oc.get(0);
			}
		} else if(OpRegister.type(oc.get(0)) == -11) {
			// Control keywords are matched before the head is evaluated, so their conditions and
			// bodies are evaluated only as each form needs them, not all at once as arguments.
			switch((String) oc.get(0)) {
			case "do" : 
				return runDo(oc);
			case "while": 
				return runWhile(oc);
			case "if": 
				return runIf(oc);
			case "$" : 
				return runIfElse(oc);
			}
		}
		
		Object fv = visitUnknown(oc.get(0));
		if(fv instanceof Character && ((Character) fv).charValue() == ';') {
			return visitStatements(oc);			
		} else if(fv instanceof Op) {
			return visitOpCall((Op) fv, oc);
		} else {
			// A head that is not an Op is wrapped in a projection of INDEX with the head fixed and
			// the second slot open, so the remaining elements index into that value.
			return visitOpCall(new ProjectedOp(OpRegister.INDEX,
					new Object[] {fv,null}), oc);
		}
	}
    
    /**
     * Elements from index 2 on run only when the element at index 1 converts to true through
     * $('b', ...); the last body value is returned, or NILADIC when the condition is false or
     * there is no body.
     */
    private Object runIf(ObjectCol oc) {
	    if (oc.size() < 2) {
	      throw new IllegalStateException("if loop must have 2 args");
	    }

	    Object cond = visitUnknown(oc.get(1));
	    Object res = OpRegister.NILADIC;
	    if (((Boolean) OpRegister.$('b', cond))) {
	      for (int c = 2; c < oc.size(); c++) {
	        res = visitUnknown(oc.get(c));
	      }
	    }
	    return res;
    }

    /**
     * Elements after $ form condition/result pairs followed by one default, so the size must be
     * even; for ($;c1;r1;c2;r2;d), c1 and c2 are tried in order and the first true one picks its
     * result, else d.
     */
    private Object runIfElse(ObjectCol oc) {
	    if (oc.size() < 3) {
	      throw new IllegalStateException("if else loop must have 2 args");
	    }
	    
	    if (1 == (oc.size() % 2)) {
	      throw new IllegalStateException("ifElse must have odd number of statements");
	    }

	    for (int c = 1; c < oc.size() - 1; c += 2) {
	      Object cond = visitUnknown(oc.get(c));
	      if (((Boolean) OpRegister.$('b', cond))) {
	        return visitUnknown(oc.get(c + 1));
	      }
	    }

	    return visitUnknown(oc.get(oc.size() - 1));
    }

    
    /**
     * The condition is re-evaluated before each pass and the body values are discarded, so the
     * result is always NILADIC.
     */
    private Object runWhile(ObjectCol oc) {
	    if (oc.size() < 2) {
	      throw new IllegalStateException("do loop must have 2 args");
	    }

	    Object condition = oc.get(1);
	    Object res = OpRegister.NILADIC;
	    while (true) {
	      Object cond = visitUnknown(condition);
	      if (!((Boolean) OpRegister.$('b', cond))) {
	        break;
	      }

	      for (int c = 2; c < oc.size(); c++) {
	        visitUnknown(oc.get(c));
	      }
	    }
	    return res;
    }

	private Object runDo(ObjectCol oc) {
	    if (oc.size() < 2) {
	      throw new IllegalStateException("do loop must have 2 args");
	    }

	    // The count is evaluated once; anything but a Long or Integer becomes -1 and is rejected.
	    Object o = visitUnknown(oc.get(1));
	    int loopNum = (int) (o instanceof Long ? ((Long) o).longValue()
	        : (o instanceof Integer ? ((Integer) o).intValue() : -1));
	    if (loopNum < 0) {
	      throw new IllegalStateException("Invalid do loop number");
	    }

	    Object res = OpRegister.NILADIC;
	    // The body, elements from index 2 on, runs loopNum times, so a count of zero runs nothing.
	    for (int i = 0; i < loopNum; i++) {
	      for (int c = 2; c < oc.size(); c++) {
	        visitUnknown(oc.get(c));
	      }
	    }
	    return res;
	}

	private Object visitOpCall(Op op, ObjectCol oc) {
		// The argument count is the node size minus one for the head; more than the op accepts
		// raises RankException.
		if(oc.size() - 1 > op.getMaximumArgumentCount()) {
			throw new RankException();
		} 
		
		ObjectCol args = ColProvider.o(oc.size() - 1);
		if(op == OpRegister.ASSIGN) {
			// check for double assign eg a[0]:5 which is different than a:2
			if(oc.get(1) instanceof String) {
				args.set(0, oc.get(1));
			} else if(OpRegister.type(oc.get(1)) == 0) {
				ObjectCol lhs = (ObjectCol) oc.get(1);
				args.set(0, ColProvider.o(lhs.get(0), visitUnknown(lhs.get(1))));
			}
			// Arguments are evaluated from last to first, so side effects in the right-hand
			// expression happen before those on its left.
			for(int i=oc.size()-1; i > 1; i--) {
				args.set(i-1, visitUnknown(oc.get(i)));
			}
		} else if(op instanceof OpRegister.FuncAssign && oc.size() == 3) {
			Object y = visitUnknown(oc.get(2));
			op.setContext(context);
			op.setFrame(env);
			return ((OpRegister.FuncAssign) op).runAssign((String) oc.get(1), y);
		} else if(op instanceof FlipOp && oc.size() == 3) {
			Object y = visitUnknown(oc.get(2));
			op.setContext(context);
			op.setFrame(env);
			return ((FlipOp) op).runAssign((String) oc.get(1), y);
		} else if(op == OpRegister.QUESTION && (oc.size() == 5 || oc.size() == 6)) {
			args.set(0, visitUnknown(oc.get(1)));
			for(int i=oc.size()-1; i > 1; i--) {
				 args.set(i-1, oc.get(i));
			}
		} else {
			for(int i=oc.size()-1; i > 0; i--) {
				 args.set(i-1, visitUnknown(oc.get(i)));
			}
		}
		// Context and frame are set just before run so the op works against this evaluator's
		// current env.
		op.setContext(context);
		op.setFrame(env);
		return op.run(args.toObjectArray());
	}
	
	/**
	 * Elements after the ';' head are evaluated left to right and the last value wins; a bare ';'
	 * yields NILADIC.
	 */
	private Object visitStatements(ObjectCol oc) {
		debugLog("visitStatements", oc);
		Object lastExpressionvalue = OpRegister.NILADIC;
		for(int i=1; i < oc.size(); i++) {
			lastExpressionvalue = visitUnknown(oc.get(i));
		}
		return lastExpressionvalue;
	}

	/**
	 * Leaves context null, so setContext must be called before evaluating anything that reaches
	 * the context.
	 */
	public EvalOp() {
	}

	public void setRootFrame(Frame rootFrame) {
		this.rootFrame = rootFrame;
	}
}
