package com.mivatec.jq;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** Types lines into a Qdb as a user would and gives back what it printed. */
final class Session {

    private Session() {
    }

    /** @return the output of a quiet session (-q) */
    static String q(String... lines) {
        return run(new String[] { "-q" }, lines);
    }

    static String run(String[] args, String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new Qdb(args).run(new BufferedReader(new StringReader(String.join("\n", lines))),
                    new PrintStream(out, true, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
