/*
 * Formats values for the console. show picks the layout: a table, a dict, a general list one item
 * per line, or else one line. str, list and atom build that one line, with type suffixes. cell
 * drops the suffixes inside dicts and tables, and real and integral render nulls and infinities as
 * 0n/0N and 0w/0W.
 */
package com.mivatec.jq;

import com.mivatec.jdb.col.Col;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.MemoryMapp;
import com.mivatec.jdb.col.ObjectCol;
import com.mivatec.jdb.col.Tbl;
import com.mivatec.jdb.database.Month;
import com.mivatec.jq.ops.OpRegister;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.StringJoiner;

/**
 * Formats values as the q console shows them: atoms with their type suffixes, simple lists space
 * separated, a general list one item a line, dicts as k| v lines and tables under a header and a
 * line of dashes. Floats show 7 significant digits.
 */
public final class Printer {

	/**
	 * Indexed by type code; used to name an empty typed list such as `long$(), and a code past the
	 * end prints plain ().
	 */
	private static final String[] NAMES = { "", "boolean", "guid", "", "byte", "short", "int", "long", "real",
			"float", "char", "symbol", "timestamp", "month", "date", "datetime", "timespan", "minute", "second",
			"time" };

	private Printer() {
	}

	/** @return the console text of x, without a final newline */
	public static String show(Object x) {
		if (x instanceof Tbl) {
			return table((Tbl) x);
		} else if (x instanceof Mapp) {
			Mapp m = (Mapp) x;
			String[] keys = new String[m.getKey().size()];
			// w is the widest key, so that every "|" lines up: keys `a and `bcd give "a  | 1" and
			// "bcd| 2".
			int w = 0;
			for (int i = 0; i < keys.length; i++) {
				keys[i] = cell(OpRegister.item(m.getKey(), i));
				w = Math.max(w, keys[i].length());
			}
			StringJoiner j = new StringJoiner("\n");
			for (int i = 0; i < keys.length; i++) {
				j.add(pad(keys[i], w) + "| " + cell(OpRegister.item(m.getValue(), i)));
			}
			return j.toString();
		} else if (x instanceof ObjectCol && ((ObjectCol) x).size() > 1) {
			StringJoiner j = new StringJoiner("\n");
			for (Object o : ((ObjectCol) x).toObjectArray()) {
				j.add(str(o));
			}
			return j.toString();
		}
		return str(x);
	}

	/** @return x on one line, as q's -3! shows it */
	public static String str(Object x) {
		if (x == null || x == OpRegister.NILADIC) {
			return "::";
		} else if (x instanceof Tbl) {
			// A table shows as + over its column dict, e.g. +`a`b!(1 2;3 4).
			return "+" + str(new MemoryMapp(((Tbl) x).getKey(), ((Tbl) x).getValue()));
		} else if (x instanceof Mapp) {
			return str(((Mapp) x).getKey()) + "!" + str(((Mapp) x).getValue());
		} else if (x instanceof Col) {
			return list((Col) x);
		}
		return atom(x, true);
	}

	private static String list(Col c) {
		int t = c.getType();
		int n = c.size();
		// A one-item list of any type starts with a comma: ,5 or ,"a".
		StringBuilder sb = new StringBuilder(n == 1 ? "," : "");
		if (t == 0) {
			if (n == 1) {
				return sb.append(str(c.getObject(0))).toString();
			}
			StringJoiner j = new StringJoiner(";", "(", ")");
			for (int i = 0; i < n; i++) {
				j.add(str(c.getObject(i)));
			}
			return j.toString();
		} else if (t == 10) {
			sb.append('"');
			for (int i = 0; i < n; i++) {
				sb.append(escape((Character) c.getObject(i)));
			}
			return sb.append('"').toString();
		} else if (n == 0) {
			return t < NAMES.length ? "`" + NAMES[t] + "$()" : "()";
		} else if (n == 1) {
			// Its single item keeps its suffix, giving ,5i for an int.
			return sb.append(atom(OpRegister.item(c, 0), true)).toString();
		}
		switch (t) {
		case 1:
			for (int i = 0; i < n; i++) {
				sb.append((Boolean) c.getObject(i) ? '1' : '0');
			}
			return sb.append('b').toString();
		case 4:
			sb.append("0x");
			for (int i = 0; i < n; i++) {
				sb.append(String.format("%02x", (Byte) c.getObject(i)));
			}
			return sb.toString();
		// Symbols are joined with no spaces: `a`b.
		case 11:
			for (int i = 0; i < n; i++) {
				sb.append('`').append(c.getObject(i));
			}
			return sb.toString();
		}
		// Items go without suffixes here; the list's one suffix is appended below.
		StringJoiner j = new StringJoiner(" ");
		for (int i = 0; i < n; i++) {
			j.add(atom(OpRegister.item(c, i), false));
		}
		String s = j.toString();
		// the list's suffix, once at the end; a float list has one only if all its items look whole
		switch (t) {
		case 5: return s + "h";
		case 6: return s + "i";
		case 8: return s + "e";
		case 9: return whole(s) ? s + "f" : s;
		case 13: return s + "m";
		default: return s;
		}
	}

	/** @return an atom with its type suffix if typed, else as an item of a list, dict or table */
	private static String atom(Object x, boolean typed) {
		if (x instanceof Boolean) {
			return ((Boolean) x ? "1" : "0") + (typed ? "b" : "");
		} else if (x instanceof Byte) {
			return String.format("0x%02x", (Byte) x);
		} else if (x instanceof Short) {
			return integral((Short) x, Short.MIN_VALUE, Short.MAX_VALUE) + (typed ? "h" : "");
		} else if (x instanceof Integer) {
			return integral((Integer) x, Integer.MIN_VALUE, Integer.MAX_VALUE) + (typed ? "i" : "");
		} else if (x instanceof Long) {
			// A long is the default integer and takes no suffix.
			return integral((Long) x, Long.MIN_VALUE, Long.MAX_VALUE);
		} else if (x instanceof Float) {
			// A real shows its null and infinity in upper case (0N, 0W) to set them apart from a
			// float's 0n and 0w.
			return real((Float) x).replace('n', 'N').replace('w', 'W') + (typed ? "e" : "");
		} else if (x instanceof Double) {
			String s = real((Double) x);
			// A float gets the f suffix only when it looks whole: 2f, but 2.5.
			return typed && whole(s) ? s + "f" : s;
		} else if (x instanceof Character) {
			return typed ? "\"" + escape((Character) x) + "\"" : x.toString();
		} else if (x instanceof String) {
			return typed ? "`" + x : (String) x;
		} else if (x instanceof Month && !typed) {
			String s = x.toString();
			return s.substring(0, s.length() - 1);
		}
		return String.valueOf(x);
	}

	/** @return a dict or table cell: an atom without its suffix, a list as str shows it */
	private static String cell(Object x) {
		return x instanceof Col ? str(x) : atom(x, false);
	}

	private static String integral(long v, long min, long max) {
		// For a short, -32768 shows as 0N, 32767 as 0W and -32767 as -0W.
		return v == min ? "0N" : v == max ? "0W" : v == -max ? "-0W" : Long.toString(v);
	}

	/** @return d with 7 significant digits, in exponent form below 1e-4 or from 1e7 */
	private static String real(double d) {
		if (Double.isNaN(d)) {
			return "0n";
		} else if (Double.isInfinite(d)) {
			return d > 0 ? "0w" : "-0w";
		} else if (d == 0) {
			return "0";
		}
		// exp is the decimal exponent. 0.00001234 rounds to precision 4 and scale 8, so exp = -5
		// and it prints 1.234e-05; 12345678.0 gives exp 7 and 1.234568e+07.
		BigDecimal b = new BigDecimal(d).round(new MathContext(7)).stripTrailingZeros();
		int exp = b.precision() - b.scale() - 1;
		if (exp < -4 || exp >= 7) {
			return b.movePointLeft(exp).toPlainString() + "e" + (exp < 0 ? "-" : "+")
					+ (Math.abs(exp) < 10 ? "0" : "") + Math.abs(exp);
		}
		return b.toPlainString();
	}

	private static boolean whole(String floats) {
		// A float list's text counts as whole only with no '.', exponent or null/infinity letter:
		// "1 2 3" is whole, "1 0n" is not.
		return !floats.matches(".*[.enw].*");
	}

	private static String escape(char c) {
		switch (c) {
		case '"': return "\\\"";
		case '\\': return "\\\\";
		case '\n': return "\\n";
		case '\t': return "\\t";
		case '\r': return "\\r";
		default: return String.valueOf(c);
		}
	}

	private static String pad(String s, int w) {
		// w must be at least the length of s, otherwise repeat throws; callers pass the column
		// maximum.
		return s + " ".repeat(w - s.length());
	}

	private static String table(Tbl t) {
		int cols = t.getKey().size();
		// The row count comes from the first column, and a table with no columns has no rows.
		int rows = cols == 0 ? 0 : ((Col) t.getValue().get(0)).size();
		String[][] grid = new String[rows + 1][cols];
		int[] w = new int[cols];
		// The dash line spans every column width plus one separating space between columns.
		int width = Math.max(0, cols - 1);
		for (int c = 0; c < cols; c++) {
			Col col = (Col) t.getValue().get(c);
			grid[0][c] = t.getKey().get(c);
			for (int r = 0; r < rows; r++) {
				grid[r + 1][c] = cell(OpRegister.item(col, r));
			}
			// Each column's width covers its header and all its cells.
			for (String[] row : grid) {
				w[c] = Math.max(w[c], row[c].length());
			}
			width += w[c];
		}
		StringJoiner lines = new StringJoiner("\n");
		for (int r = 0; r <= rows; r++) {
			StringJoiner line = new StringJoiner(" ");
			for (int c = 0; c < cols; c++) {
				line.add(pad(grid[r][c], w[c]));
			}
			// This strips the padding of the last column.
			lines.add(line.toString().stripTrailing());
			if (r == 0) {
				lines.add("-".repeat(width));
			}
		}
		return lines.toString();
	}
}
