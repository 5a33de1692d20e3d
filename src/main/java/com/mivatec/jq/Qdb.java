package com.mivatec.jq;

import com.mivatec.jdb.kexception.NYIException;
import com.mivatec.jq.ops.OpRegister;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The console: java -jar jq.jar [-q] [args...]. It reads lines from standard input, runs each and
 * prints its result q style, nothing for an assignment or ::, and an error as 'message. -q is quiet
 * (no banner, no prompt); the other arguments are .z.x. \\ or the end of input ends it.
 */
public class Qdb {

	private final boolean quiet;
	private final EvalOp eval;

	public Qdb(String... args) {
		List<String> dotzx = new ArrayList<>(Arrays.asList(args));
		quiet = dotzx.remove("-q");
		Context context = new Context(this, dotzx.toArray(new String[0]));
		Frame root = new Frame(null);
		eval = new EvalOp(context);
		eval.setFrame(root);
		eval.setRootFrame(root);
	}

	public static void main(String[] args) throws IOException {
		new Qdb(args).run(new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	public boolean isQuiet() {
		return quiet;
	}

	/** Runs the lines of in until its end or \\. */
	public void run(BufferedReader in, PrintStream out) throws IOException {
		if (!quiet) {
			out.println("jq 5.02 2023.06.02");
		}
		String line;
		do {
			if (!quiet) {
				out.print("q)");
				out.flush();
			}
			line = in.readLine();
		} while (line != null && runLine(line, out));
	}

	/** @return false for \\, which ends the session */
	private boolean runLine(String text, PrintStream out) {
		try {
			HelloParser.LineContext line = HelloConverter.parseLine(text);
			if (line instanceof HelloParser.SlshContext) {
				return system(((HelloParser.SlshContext) line).slash(), out);
			}
			Object r = eval.runTopmost(new HelloConverter().visit(line));
			if (r != OpRegister.NILADIC && !endsInAssignment(line)) {
				out.println(Printer.show(r));
			}
		} catch (RuntimeException e) {
			out.println("'" + (e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage()));
		} catch (StackOverflowError e) {
			out.println("'stack");
		}
		return true;
	}

	/** q prints nothing for a line whose last statement is an assignment. */
	private static boolean endsInAssignment(HelloParser.LineContext line) {
		return line instanceof HelloParser.PrintExprContext
				&& line.getChild(0).getChild(line.getChild(0).getChildCount() - 1) instanceof HelloParser.AssContext;
	}

	/** \\ ends the session; \t expr prints the milliseconds expr takes. */
	private boolean system(HelloParser.SlashContext cmd, PrintStream out) {
		HelloParser.ScmdContext s = cmd.scmd();
		if (s == null) {
			return false;
		} else if (!s.SCMD().getText().equals("\\t") || s.expr() == null) {
			throw new NYIException();
		}
		Object tree = new HelloConverter().visit(s.expr());
		long start = System.nanoTime();
		eval.runTopmost(tree);
		out.println((System.nanoTime() - start) / 1_000_000);
		return true;
	}
}
