package com.mivatec.jq;

import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.Dt;
import com.mivatec.jdb.database.KDateTime;
import com.mivatec.jdb.database.Minute;
import com.mivatec.jdb.database.Month;
import com.mivatec.jdb.database.Second;
import com.mivatec.jdb.database.Time;
import com.mivatec.jdb.database.Timstamp;
import com.mivatec.jdb.kexception.KException;
import com.mivatec.jdb.kexception.NYIException;
import com.mivatec.jq.ops.Diad;
import com.mivatec.jq.ops.Lambda;
import com.mivatec.jq.ops.Op;
import com.mivatec.jq.ops.OpRegister;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.misc.Interval;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Turns the parse tree of a line into the tree EvalOp evaluates: a name is a String (an op's name
 * gives the op), a literal its value, a call an ObjectCol of the function and its arguments (null
 * where one is left out) and statements (";"; s1; s2 ...) with the Character ';' as head.
 */
public class HelloConverter extends HelloBaseVisitor<Object> {

	private static final LocalDate EPOCH = LocalDate.of(2000, 1, 1);
	private static final long NANOS_PER_DAY = 86_400_000_000_000L;

	/** Parses and converts one line, as ParseStringOp needs; a syntax error throws 'parse. */
	public static Object parse(String text) {
		return new HelloConverter().visit(parseLine(text));
	}

	/** @return the parse tree of one line; a syntax error throws the KException "parse ..." */
	static HelloParser.LineContext parseLine(String text) {
		BaseErrorListener fail = new BaseErrorListener() {
			@Override
			public void syntaxError(Recognizer<?, ?> recognizer, Object symbol, int line, int column,
					String msg, RecognitionException e) {
				throw new KException("parse at " + (column + 1) + ": " + msg);
			}
		};
		HelloLexer lexer = new HelloLexer(CharStreams.fromString(text));
		lexer.removeErrorListeners();
		lexer.addErrorListener(fail);
		HelloParser parser = new HelloParser(new CommonTokenStream(lexer));
		parser.removeErrorListeners();
		parser.addErrorListener(fail);
		return parser.r().line();
	}

	@Override
	public Object visitR(HelloParser.RContext ctx) {
		return visit(ctx.line());
	}

	@Override
	public Object visitPrintExpr(HelloParser.PrintExprContext ctx) {
		return visit(ctx.multiExpr());
	}

	/** System commands are run by Qdb, not evaluated. */
	@Override
	public Object visitSlsh(HelloParser.SlshContext ctx) {
		throw new NYIException();
	}

	@Override
	public Object visitBlank(HelloParser.BlankContext ctx) {
		return OpRegister.NILADIC;
	}

	/** Statements: one gives itself, more give (";"; s1; s2 ...), an empty one ::. */
	@Override
	public Object visitMultiExpr(HelloParser.MultiExprContext ctx) {
		List<Object> s = items(ctx, OpRegister.NILADIC);
		if (s.size() == 1) {
			return s.get(0);
		}
		s.add(0, ';');
		return ColProvider.o(s.toArray());
	}

	@Override
	public Object visitAss(HelloParser.AssContext ctx) {
		return visit(ctx.assign());
	}

	/** (ASSIGN; "a"; v), (ASSIGN; ("a"; i); v), (FuncAssign(op); "a"; v), (FLIP; "a"; v) for +: */
	@Override
	public Object visitAssign(HelloParser.AssignContext ctx) {
		Object target = ctx.ID().getText();
		if (ctx.multiExpr() != null) {
			List<Object> index = items(ctx.multiExpr(), null);
			if (index.size() > 1 || ctx.op != null) {
				throw new NYIException();
			}
			target = ColProvider.o(target, index.get(0));
		}
		Object v = visit(ctx.expr());
		if (ctx.op == null) {
			return ColProvider.o(OpRegister.ASSIGN, target, v);
		}
		String op = ctx.op.getText();
		return ColProvider.o(op.equals("+") ? op("+:") : new OpRegister.FuncAssign(op(op)), target, v);
	}

	/** x+y: (+; x; y); x+ alone leaves y null */
	@Override
	public Object visitBinDo(HelloParser.BinDoContext ctx) {
		Object y = ctx.expr(1) == null ? null : visit(ctx.expr(1));
		return ColProvider.o(op(ctx.getChild(1).getText()), visit(ctx.expr(0)), y);
	}

	/** x +/ y: ((OVER; +); x; y) */
	@Override
	public Object visitAdverb(HelloParser.AdverbContext ctx) {
		Object f = derive(op(ctx.getChild(1).getText()), ctx.ADVERB());
		return ColProvider.o(f, visit(ctx.expr(0)), visit(ctx.expr(1)));
	}

	/** x f/ y, x {..}/ y: ((OVER; f); x; y) */
	@Override
	public Object visitAdverb1(HelloParser.Adverb1Context ctx) {
		Object f = ctx.ID() != null ? name(ctx.ID().getText()) : visit(ctx.function());
		return ColProvider.o(derive(f, ctx.ADVERB()), visit(ctx.expr(0)), visit(ctx.expr(1)));
	}

	/** f/: (OVER; f) */
	@Override
	public Object visitAdverbs(HelloParser.AdverbsContext ctx) {
		return derive(visit(ctx.expr()), List.of(ctx.ADVERB()));
	}

	/** f x: (f; x); x div y, read as x (div y), gives (div; x; y): a named diad is infix. */
	@Override
	public Object visitApply(HelloParser.ApplyContext ctx) {
		if (ctx.expr(1) instanceof HelloParser.ApplyContext) {
			HelloParser.ApplyContext right = (HelloParser.ApplyContext) ctx.expr(1);
			Object f = right.expr(0) instanceof HelloParser.MyidContext ? visit(right.expr(0)) : null;
			if (f instanceof Diad) {
				return ColProvider.o(f, visit(ctx.expr(0)), visit(right.expr(1)));
			}
		}
		return ColProvider.o(visit(ctx.expr(0)), visit(ctx.expr(1)));
	}

	/** f[a;b]: (f; a; b), empty slots null; f[] passes ::; $[c;a;b] keeps the String head "$". */
	@Override
	public Object visitApplyBracket(HelloParser.ApplyBracketContext ctx) {
		List<Object> call = new ArrayList<>();
		if (ctx.multiExpr() == null) {
			call.add(OpRegister.NILADIC);
		} else {
			call.addAll(items(ctx.multiExpr(), null));
		}
		boolean cond = ctx.expr() instanceof HelloParser.SexpContext && ctx.expr().getText().equals("$");
		call.add(0, cond ? "$" : visit(ctx.expr()));
		return ColProvider.o(call.toArray());
	}

	@Override
	public Object visitQry(HelloParser.QryContext ctx) {
		return visit(ctx.query());
	}

	/**
	 * select/exec cols from t where conds: (QUESTION; t; c; b; a) as ?[t;c;b;a] is written, c, b
	 * and a quoted so that they evaluate to the parse trees: c the conditions, b 0b for select or ()
	 * for exec, a () for all columns, a dict of names to trees, or one tree for an exec of one.
	 */
	@Override
	public Object visitQuery(HelloParser.QueryContext ctx) {
		int cols = ctx.getChild(1) instanceof HelloParser.CsvqContext ? 1 : 0;
		if (ctx.getChild(1 + cols).getText().equals("by")) {
			throw new NYIException();
		}
		List<Object> c = new ArrayList<>(List.of(op("enlist")));
		if (ctx.csvq().size() > cols) {
			for (HelloParser.ExprContext e : ctx.csvq(cols).expr()) {
				c.add(quote(visit(e)));
			}
		}
		boolean select = ctx.qsqltype().getText().equals("select");
		Object a = ColProvider.o();
		if (cols == 1) {
			ObjectCol d = columns(ctx.csvq(0).expr(), true);
			ObjectCol trees = (ObjectCol) d.get(1);
			a = !select && trees.size() == 2 ? trees.get(1) : ColProvider.o(op("!"), d.get(0), trees);
		}
		return ColProvider.o(op("?"), visit(ctx.expr()), ColProvider.o(c.toArray()),
				select ? (Object) false : ColProvider.o(), a);
	}

	@Override
	public Object visitSexp(HelloParser.SexpContext ctx) {
		return op(ctx.getText());
	}

	/** (a) is a; (a;b) is (enlist; a; b), an empty item ::. */
	@Override
	public Object visitParens(HelloParser.ParensContext ctx) {
		List<Object> items = items(ctx.multiExpr(), OpRegister.NILADIC);
		if (items.size() == 1) {
			return items.get(0);
		}
		items.add(0, op("enlist"));
		return ColProvider.o(items.toArray());
	}

	@Override
	public Object visitFunc(HelloParser.FuncContext ctx) {
		return visit(ctx.function());
	}

	@Override
	public Object visitMyid(HelloParser.MyidContext ctx) {
		return name(ctx.getText());
	}

	@Override
	public Object visitDatatypk(HelloParser.DatatypkContext ctx) {
		return visit(ctx.datatyp());
	}

	@Override
	public Object visitTbl(HelloParser.TblContext ctx) {
		return visit(ctx.table());
	}

	/** ([] a:x; b:y): (flip; (!; `a`b; (enlist; x; y))); a keyed table is not yet implemented. */
	@Override
	public Object visitTable(HelloParser.TableContext ctx) {
		if (ctx.getChild(2) instanceof HelloParser.MultiExprContext) {
			throw new NYIException();
		}
		ObjectCol d = columns(ctx.multiExpr().isEmpty() ? List.of() : ctx.multiExpr(0).expr(), false);
		return ColProvider.o(op("flip"), ColProvider.o(op("!"), d.get(0), d.get(1)));
	}

	/** A Lambda; without [params] it takes x, y and z as far as its body uses them (see Lambda). */
	@Override
	public Object visitFunction(HelloParser.FunctionContext ctx) {
		String[] params = null;
		if (ctx.multiID() != null) {
			params = (String[]) visit(ctx.multiID());
		}
		String text = ctx.start.getInputStream().getText(
				Interval.of(ctx.start.getStartIndex(), ctx.stop.getStopIndex()));
		return new Lambda(params, visit(ctx.functionBody()), text);
	}

	@Override
	public Object visitFunctionBody(HelloParser.FunctionBodyContext ctx) {
		return ctx.multiExpr() == null ? OpRegister.NILADIC : visit(ctx.multiExpr());
	}

	/** @return the names as a String[] */
	@Override
	public Object visitMultiID(HelloParser.MultiIDContext ctx) {
		return ctx.ID().stream().map(ParseTree::getText).toArray(String[]::new);
	}

	/** A StringCol stands for its first symbol in a tree, so a symbol list is wrapped in an ObjectCol. */
	@Override
	public Object visitSymbolList(HelloParser.SymbolListContext ctx) {
		return ColProvider.o(list(CType.STRING, Arrays.asList(ctx.getText().substring(1).split("`", -1))));
	}

	@Override
	public Object visitBoolList(HelloParser.BoolListContext ctx) {
		String t = ctx.getText();
		List<Object> b = new ArrayList<>();
		for (int i = 0; i < t.length() - 1; i++) {
			b.add(t.charAt(i) == '1');
		}
		return list(CType.BOOLEAN, b);
	}

	@Override
	public Object visitBool(HelloParser.BoolContext ctx) {
		return ctx.getText().charAt(0) == '1';
	}

	/** The suffix of the last item types the list (1 2 3i); else a float item makes it float, else long. */
	@Override
	public Object visitNumList(HelloParser.NumListContext ctx) {
		List<String> t = items(ctx.getText());
		char type = suffix(t.get(t.size() - 1));
		if (type == 0) {
			type = t.stream().anyMatch(s -> numType(s) == 'f') ? 'f' : 'j';
		}
		List<Object> atoms = new ArrayList<>();
		for (String s : t) {
			atoms.add(num(s, type));
		}
		return list(CType.getType(type), atoms);
	}

	@Override
	public Object visitNum(HelloParser.NumContext ctx) {
		return num(ctx.getText(), numType(ctx.getText()));
	}

	@Override
	public Object visitCharList(HelloParser.CharListContext ctx) {
		return ColProvider.toCharacterCol(unquote(ctx.getText()));
	}

	@Override
	public Object visitEmptyList(HelloParser.EmptyListContext ctx) {
		return ColProvider.o(0);
	}

	@Override
	public Object visitChar(HelloParser.CharContext ctx) {
		return unquote(ctx.getText()).charAt(0);
	}

	/** `a: a one-item StringCol, which EvalOp reads as the symbol */
	@Override
	public Object visitSymbol(HelloParser.SymbolContext ctx) {
		return list(CType.STRING, List.of(ctx.getText().substring(1)));
	}

	@Override
	public Object visitDattimList(HelloParser.DattimListContext ctx) {
		return temporals(ctx.getText());
	}

	@Override
	public Object visitDattim(HelloParser.DattimContext ctx) {
		return temporal(ctx.getText());
	}

	@Override
	public Object visitDateList(HelloParser.DateListContext ctx) {
		return temporals(ctx.getText());
	}

	@Override
	public Object visitDate(HelloParser.DateContext ctx) {
		return temporal(ctx.getText());
	}

	@Override
	public Object visitMonthList(HelloParser.MonthListContext ctx) {
		return temporals(ctx.getText());
	}

	@Override
	public Object visitMonth(HelloParser.MonthContext ctx) {
		return temporal(ctx.getText());
	}

	@Override
	public Object visitTimeList(HelloParser.TimeListContext ctx) {
		return temporals(ctx.getText());
	}

	@Override
	public Object visitTime(HelloParser.TimeContext ctx) {
		return temporal(ctx.getText());
	}

	/** 0x01 is a byte, 0x0102 (or 0x) a byte list */
	@Override
	public Object visitByt(HelloParser.BytContext ctx) {
		String h = ctx.getText().substring(2);
		if (h.length() % 2 == 1) {
			h = "0" + h;
		}
		List<Object> b = new ArrayList<>();
		for (int i = 0; i < h.length(); i += 2) {
			b.add((byte) Integer.parseInt(h.substring(i, i + 2), 16));
		}
		return b.size() == 1 ? b.get(0) : list(CType.BYTE, b);
	}

	/** @return the slots between the ';' of a multiExpr, empty ones as empty */
	private List<Object> items(HelloParser.MultiExprContext ctx, Object empty) {
		List<Object> r = new ArrayList<>();
		Object slot = empty;
		for (ParseTree c : ctx.children) {
			if (c instanceof HelloParser.ExprContext) {
				slot = visit(c);
			} else {
				r.add(slot);
				slot = empty;
			}
		}
		r.add(slot);
		return r;
	}

	/**
	 * @return (names; (enlist; tree ...)) of name:tree items, a name alone naming itself; the
	 *         names quoted, the trees too where they are q-sql's
	 */
	private ObjectCol columns(List<HelloParser.ExprContext> items, boolean quoted) {
		List<String> names = new ArrayList<>();
		List<Object> trees = new ArrayList<>(List.of(op("enlist")));
		for (HelloParser.ExprContext e : items) {
			HelloParser.AssignContext named = e instanceof HelloParser.AssContext
					? ((HelloParser.AssContext) e).assign() : null;
			Object tree = visit(named == null ? e : named.expr());
			if (named != null && named.op == null && named.multiExpr() == null) {
				names.add(named.ID().getText());
			} else if (named == null && tree instanceof String) {
				names.add((String) tree);
			} else {
				throw new NYIException();
			}
			trees.add(quoted ? quote(tree) : tree);
		}
		return ColProvider.o(ColProvider.o(list(CType.STRING, names)), ColProvider.o(trees.toArray()));
	}

	/** @return a tree that evaluates to the tree t: a name gives its symbol, a symbol `x gives ,`x */
	private static Object quote(Object t) {
		if (t instanceof String) {
			return list(CType.STRING, List.of(t));
		} else if (OpRegister.type(t) == 11) {
			return ColProvider.o(t);
		} else if (t instanceof ObjectCol) {
			ObjectCol call = (ObjectCol) t;
			List<Object> r = new ArrayList<>(List.of(op("enlist")));
			for (int i = 0; i < call.size(); i++) {
				r.add(quote(call.get(i)));
			}
			return ColProvider.o(r.toArray());
		}
		return t;
	}

	/** @return the op registered under name; 'nyi if there is none */
	private static Op op(String name) {
		Op op = OpRegister.get(name);
		if (op == null) {
			throw new NYIException();
		}
		return op;
	}

	/** An op's name gives the op; any other name stays a String that EvalOp looks up. */
	private static Object name(String id) {
		Op op = OpRegister.get(id);
		return op == null ? id : op;
	}

	/** @return f with each adverb applied in turn: (adverb; f) */
	private static Object derive(Object f, List<TerminalNode> adverbs) {
		for (TerminalNode a : adverbs) {
			f = ColProvider.o(op(a.getText()), f);
		}
		return f;
	}

	private static Col list(CType type, List<?> atoms) {
		Col c = ColProvider.getInMemory(type, atoms.size());
		for (int i = 0; i < atoms.size(); i++) {
			c.setObject(i, atoms.get(i));
		}
		return c;
	}

	/** @return the temporal list, typed as its first item */
	private static Col temporals(String text) {
		List<Object> atoms = new ArrayList<>();
		for (String t : items(text)) {
			atoms.add(temporal(t));
		}
		return list(CType.getType(OpRegister.type(atoms.get(0))), atoms);
	}

	/** @return the items of a list token */
	private static List<String> items(String list) {
		return Arrays.asList(list.split("[ \t]+"));
	}

	/** @return the suffix type letter of a number, 0 for none */
	private static char suffix(String num) {
		char last = num.charAt(num.length() - 1);
		return "hijef".indexOf(last) >= 0 ? last : 0;
	}

	/** @return the type letter of a number: its suffix, f for a float-looking one, else j */
	private static char numType(String num) {
		char s = suffix(num);
		return s != 0 ? s : num.matches(".*[.eEnw].*") ? 'f' : 'j';
	}

	/** @return the number as the type of the letter; 0N/0n are nulls and 0W/0w infinities */
	private static Object num(String num, char type) {
		String body = suffix(num) == 0 ? num : num.substring(0, num.length() - 1);
		int sign = body.startsWith("-") ? -1 : 1;
		char c = body.charAt(body.length() - 1);
		boolean nul = c == 'n' || c == 'N';
		boolean inf = c == 'w' || c == 'W';
		BigDecimal v = nul || inf ? null : new BigDecimal(body);
		switch (type) {
		case 'h':
			return nul ? Short.MIN_VALUE : inf ? (short) (sign * Short.MAX_VALUE) : v.shortValue();
		case 'i':
			return nul ? Integer.MIN_VALUE : inf ? sign * Integer.MAX_VALUE : v.intValue();
		case 'j':
			return nul ? Long.MIN_VALUE : inf ? sign * Long.MAX_VALUE : v.longValue();
		case 'e':
			return nul ? Float.NaN : inf ? sign * Float.POSITIVE_INFINITY : v.floatValue();
		default:
			return nul ? Double.NaN : inf ? sign * Double.POSITIVE_INFINITY : v.doubleValue();
		}
	}

	/**
	 * @return the atom of a date 2023.06.02, month 2023.06m, minute 12:34, second 12:34:56, time
	 *         12:34:56.789, datetime 2023.06.02T12:34:56.789 or timestamp 2023.06.02D12:34:56.000000000
	 */
	private static Object temporal(String t) {
		if (t.endsWith("m")) {
			return new Month((Integer.parseInt(t.substring(0, 4)) - 2000) * 12 + Integer.parseInt(t.substring(5, 7)) - 1);
		} else if (t.length() == 10) {
			return new Dt((int) days(t));
		} else if (t.length() > 10 && t.charAt(4) == '.') {
			long nanos = days(t.substring(0, 10)) * NANOS_PER_DAY + nanos(t.substring(11));
			return t.charAt(10) == 'D' ? new Timstamp(nanos) : new KDateTime(nanos / (double) NANOS_PER_DAY);
		}
		long nanos = nanos(t);
		switch (t.length()) {
		case 5:
			return new Minute((int) (nanos / 60_000_000_000L));
		case 8:
			return new Second((int) (nanos / 1_000_000_000L));
		default:
			return new Time((int) (nanos / 1_000_000L));
		}
	}

	private static long days(String date) {
		return ChronoUnit.DAYS.between(EPOCH, LocalDate.parse(date.replace('.', '-')));
	}

	/** @return the nanoseconds of hh:mm, hh:mm:ss or hh:mm:ss.fff... */
	private static long nanos(String time) {
		long s = Long.parseLong(time.substring(0, 2)) * 3600 + Long.parseLong(time.substring(3, 5)) * 60
				+ (time.length() > 5 ? Long.parseLong(time.substring(6, 8)) : 0);
		String frac = time.length() > 9 ? (time.substring(9) + "000000000").substring(0, 9) : "0";
		return s * 1_000_000_000L + Long.parseLong(frac);
	}

	/** @return the text of a "..." literal without the quotes, \n \t \r and \x escapes read */
	private static String unquote(String q) {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < q.length() - 1; i++) {
			char c = q.charAt(i);
			if (c == '\\') {
				c = q.charAt(++i);
				int k = "ntr".indexOf(c);
				c = k >= 0 ? "\n\t\r".charAt(k) : c;
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
