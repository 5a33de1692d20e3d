/*
 * Checks table queries through a quiet session: printing, q-sql select with zero, one or two where
 * clauses, computed columns, exec to a list or a dictionary, functional select matching the q-sql
 * form, error reporting, and flip between dictionary and table. Most tests use the local q helper,
 * which defines t and s before the test's own lines.
 */
package com.mivatec.jq;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TableTest {

    /** t is unsorted in a, s sorted */
    private static String q(String... lines) {
        // Two extra slots hold the setup lines. The expected strings contain no output for them,
        // so these assignments print nothing.
        String[] all = new String[lines.length + 2];
        all[0] = "t:([] a:3 1 2; b:`x`y`z; c:1.5 2.5 3.5)";
        all[1] = "s:([] a:1 2 3 4)";
        System.arraycopy(lines, 0, all, 2, lines.length);
        return Session.q(all);
    }

    @Test
    void printsATableLiteral() {
        assertEquals("a b\n---\n1 x\n2 y\n", Session.q("([] a:1 2; b:`x`y)"));
    }

    @Test
    void selectsWithNoneOneAndTwoConditions() {
        assertEquals("a b c\n-------\n3 x 1.5\n1 y 2.5\n2 z 3.5\n", q("select from t"));
        assertEquals("a b c\n-------\n3 x 1.5\n2 z 3.5\n", q("select from t where a>1"));
        // Both conditions must hold: a>1 keeps the rows with a 3 and 2, and c>3.0 then keeps only
        // the row with c 3.5.
        assertEquals("a b c\n-------\n2 z 3.5\n", q("select from t where a>1, c>3.0"));
        // s is sorted in a, and the two bounds leave the run 2 3.
        assertEquals("a\n-\n2\n3\n", q("select from s where a>1, a<4"));
        assertEquals("a\n-\n3\n", q("select from s where a=3"));
    }

    @Test
    void selectsColumnsAndExpressions() {
        assertEquals("b d\n---\ny 2\n", q("select b, d:a*2 from t where b=`y"));
    }

    @Test
    void execsAColumnOrADict() {
        // Exec of one column gives a plain list in table order, 3 then 2.
        assertEquals("3 2\n", q("exec a from t where a>1"));
        assertEquals("a| 3 1 2\nb| `x`y`z\n", q("exec a, b from t"));
    }

    @Test
    void functionalSelectMatchesSelect() {
        // The functional form is ?[table; where list; by; columns]. 0b for by and () for columns
        // mean a plain select of every column.
        assertEquals(q("select from t where a>1"), q("?[t;enlist(>;`a;1);0b;()]"));
        assertEquals(q("select a, c from t where b=`z"), q("?[t;enlist(=;`b;enlist`z);0b;`a`c!`a`c]"));
        // An empty list for by and one symbol for columns make it an exec of one column.
        assertEquals(q("exec a from t where a<3"), q("?[t;enlist(<;`a;3);();`a]"));
    }

    @Test
    void reportsAMissingColumnAndGoesOn() {
        // The missing column q is reported as 'q, and the session goes on to the next line.
        assertEquals("'q\n1\n", q("select from t where q>1", "1"));
        // A by clause is reported as not yet implemented.
        assertEquals("'nyi\n", q("select b by a from t"));
    }

    @Test
    void flipsBetweenDictAndTable() {
        assertEquals("a| 1 2\nb| 3 4\n", Session.q("flip flip `a`b!(1 2;3 4)"));
        // Columns of unequal length cannot form a table, so flip gives 'length.
        assertEquals("'length\n", Session.q("flip `a`b!(1 2;3 4 5)"));
    }
}
