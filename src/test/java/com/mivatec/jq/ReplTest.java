/*
 * Runs q lines through Session and checks the printed output: literals of each kind, assignment,
 * lambdas and projections, adverbs, recovery after a parse error, command-line arguments with the
 * quiet flag, and the timing and exit commands. Each evaluated line that prints adds its output
 * followed by a newline.
 */
package com.mivatec.jq;

import static com.mivatec.jq.Session.q;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ReplTest {

    @Test
    void printsLiteralsOfEachKind() {
        // The trailing empty string makes the join end with a newline after the last value, as the
        // session prints.
        assertEquals(String.join("\n", "1b", "101b", "42", "1 2 3", "1 2 3i", "1.5 2", "3h", "2.5e", "0N",
                "\"a\"", "\"ab\"", "`x", "`x`y", "0x0f", "0x0102", "()",
                "2023.06.02", "2023.06.02 2023.06.03", "2023.06m", "12:34", "12:34:56", "12:34:56.789",
                "2023.06.02T12:34:56.789", "2023.06.02D12:34:56.000000001", ""),
                q("1b", "101b", "42", "1 2 3", "1 2 3i", "1.5 2", "3h", "2.5e", "0N",
                        "\"a\"", "\"ab\"", "`x", "`x`y", "0x0f", "0x0102", "()",
                        "2023.06.02", "2023.06.02 2023.06.03", "2023.06m", "12:34", "12:34:56", "12:34:56.789",
                        "2023.06.02T12:34:56.789", "2023.06.02D12:34:56.000000001"));
    }

    @Test
    void assignsAndReadsBack() {
        assertEquals("1 2 3\n", q("a:1 2 3", "a"));
    }

    @Test
    void appliesLambdasAndProjections() {
        // f[;3] leaves the first argument open, so applying it to 4 gives 12.
        assertEquals("6\n12\n", q("f:{[x;y] x*y}", "f[2;3]", "f[;3] 4"));
    }

    @Test
    void appliesAdverbs() {
        // Over (/) gives the total 6, while scan (\) keeps the running sums 1 3 6.
        assertEquals("6\n1 3 6\n", q("+/ 1 2 3", "+\\ 1 2 3"));
        // Each-prior adds each item to the one before it, and the first item stands alone, so 1 2
        // 3 gives 1 3 5.
        assertEquals("2 4 6\n1 3 5\n", q("{x*2}' 1 2 3", "+': 1 2 3"));
    }

    @Test
    void goesOnAfterAParseError() {
        String out = q("1 + )", "2");
        // The error is printed starting with 'parse, and the next line still runs.
        assertTrue(out.startsWith("'parse"), out);
        assertTrue(out.endsWith("\n2\n"), out);
    }

    @Test
    void takesArgumentsAndQuietFlag() {
        assertEquals("1b\n,\"a\"\n\"bc\"\n", Session.run(new String[] { "-q", "a", "bc" }, ".z.q", ".z.x"));
        // Without -q the banner and the q) prompts are printed, .z.q is 0b, and a last prompt
        // follows when input runs out.
        assertEquals("jq 5.02 2023.06.02\nq)0b\nq)", Session.run(new String[0], ".z.q"));
    }

    @Test
    void timesAndExits() {
        String out = q("\\t +/ 1 2 3", "\\\\", "1");
        assertTrue(out.matches("\\d+\n"), out);
    }
}
