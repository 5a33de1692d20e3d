package com.mivatec.jq;

import static com.mivatec.jq.Session.q;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RuntimeTest {

    @Test
    void assignsPlainAtAnIndexAndModifying() {
        assertEquals("5 2 3\n10 4 6\n11 5 7\n", q("a:1 2 3", "a[0]:5", "a", "a*:2", "a", "a+:1", "a"));
        // the indexed assign works on a copy: b keeps the old list
        assertEquals("1 2\n", q("a:1 2", "b:a", "a[0]:9", "b"));
        assertEquals("'nope\n", q("nope"));
    }

    @Test
    void appliesAndIndexes() {
        assertEquals("10\n10\n2\n3 1\n1\n", q("g:{x*2}", "g 5", "g[5]", "a:1 2 3", "a 1", "a 2 0", "d:`a`b!1 2", "d`a"));
        assertEquals("'rank\n", q("f:{[x;y] x*y}", "f[1;2;3]"));
        // a lambda's locals stay in its frame
        assertEquals("3\n'y\n", q("h:{[x] y:x+1; y}", "h 2", "y"));
    }

    @Test
    void runsControlWords() {
        assertEquals("3\n5\n7\n`no\n12\n", q("i:0", "do[3;i+:1]", "i", "j:0", "while[j<5;j+:1]", "j",
                "k:0", "if[1b;k:7];", "if[0b;k:8];", "k", "$[0b;`yes;`no]", "1+2;3*4"));
        // a do count is evaluated; if and while cast a number to a boolean
        assertEquals("3\n5\n0\n", q("n:3;i:0;do[n;i+:1];i", "if[1;m:5];m", "i:3;while[i;i:i+-1];i"));
    }

    @Test
    void castsByLetterNameAndNumber() {
        assertEquals("4i\n3\n1 2h\n", q("\"i\"$3.7", "`long$3", "5h$1.2 2.4"));
        assertEquals("2023.06.02\n12:34\n12:34:56\n12:34:00.000\n2023.06.02T00:00:00.000\n",
                q("\"d\"$8553", "\"u\"$12:34:56", "\"v\"$12:34:56.789", "\"t\"$12:34", "\"z\"$2023.06.02"));
        assertEquals("0D00:00:00.000000005\n2000.01.01D00:00:00.000000005\n", q("\"n\"$5", "\"p\"$5"));
        // a cast leaves its argument as it was
        assertEquals("2020.01.01 2020.01.02\n1.5 2.5\n",
                q("x:2020.01.01 2020.01.02;y:\"i\"$x;x", "f:1.5 2.5;g:\"z\"$f;f"));
        assertEquals("1 2\n2000.01.01D00:00:00.000000001 2000.01.01D00:00:00.000000002\n12:00 13:00\n",
                q("n:1 2;m:\"n\"$n;n", "p:\"p\"$1 2;k:\"j\"$p;p", "u:12:00 13:00;d:\"d\"$u;u"));
        assertEquals("3000000000\n12:34:56.789\n", q("\"j\"$3e9e", "\"t\"$2020.01.01D12:34:56.789"));
        // a general list of one type after the cast is simple; several types cast one atom each
        assertEquals("1 3i\n2h\n2i\n", q("\"i\"$(1;2.5)", "5 6h$1.5"));
    }

    @Test
    void widensArithmeticAndComparisons() {
        assertEquals("3.5\n2 3 4\n2 6 12\n3\n-4\n-4f\n3 4i\n", q("1+2.5", "1 2 3+1", "1 2 3*2 3 4", "7 div 2",
                "-7 div 2", "-7.5 div 2", "1i+2 3i"));
        assertEquals("100b\n100b\n110b\n1b\n", q("1=1 2 3", "1 2 3<2", "3>1 2 3",
                "2020.01.01T11:00:00.000>2020.01.01"));
        // types with no wider common type are a type error
        assertEquals("'type\n'type\n", q("\"a\"=`a", "\"ab\"<`a`b"));
        assertTrue(q("1 2+1 2 3").startsWith("'length"));
    }

    @Test
    void findsAndFlips() {
        assertEquals("1\n3\n2 0\n", q("1 2 3?2", "1 2 3?9", "`a`b`c?`c`a"));
        assertEquals("a b\n---\n1 3\n2 4\n", q("flip `a`b!(1 2;3 4)"));
    }

    @Test
    void readsSystemNamesAndEvaluatesParsedText() {
        assertEquals("1i\n0i\n2023.06.02\n5.02\n3\n", q(".z.i", ".z.w", ".z.k", ".z.K", "eval parse \"1+2\""));
        assertTrue(q(".z.ops").contains("div   | div"));
        assertTrue(q(".z.quote").startsWith("\""));
    }
}
