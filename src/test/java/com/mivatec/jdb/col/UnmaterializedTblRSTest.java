/*
 * Builds a two-row trade table in an in-memory H2 database, wraps a query's ResultSet in an
 * UnmaterializedTblRS, and checks the Tbl's column names, type letters, row count, null handling,
 * date encoding and row selection. The ResultSet is opened inside the try block, so the connection
 * is still open while the Tbl is built and read.
 */
package com.mivatec.jdb.col;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mivatec.jdb.database.Dt;
import com.mivatec.jdb.iterator.Locations;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;

class UnmaterializedTblRSTest {

    @Test
    void resultSetBecomesATable() throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:trades");
                Statement st = con.createStatement()) {
            st.execute("create table trade(id int, qty bigint, px double, sym varchar(8), d date)");
            try (PreparedStatement ps = con.prepareStatement("insert into trade values(?, ?, ?, ?, ?)")) {
                Object[][] rows = {{1, 100L, 1.5, "ab", java.sql.Date.valueOf("2000-01-03")},
                        {2, null, 2.5, "cd", java.sql.Date.valueOf("2023-06-02")}};
                for (Object[] row : rows) {
                    for (int c = 0; c < row.length; c++) {
                        // JDBC parameters count from 1, so column c of the row goes to parameter c
                        // + 1.
                        ps.setObject(c + 1, row[c]);
                    }
                    ps.executeUpdate();
                }
            }
            // H2 upper-cases unquoted identifiers, so the alias q comes back as Q and all names
            // are compared in upper case.
            ResultSet rs = st.executeQuery("select id, qty as q, px, sym, d from trade order by id");
            Tbl t = new UnmaterializedTblRS(rs);
            assertEquals(List.of("ID", "Q", "PX", "SYM", "D"), List.of(t.getKey().toStringArray()));
            CharacterCol types = t.getTypes();
            // In column order, int, bigint, double, varchar and date map to the letters i, j, f, s
            // and d.
            assertEquals("ijfsd", new String(new char[] {types.get(0), types.get(1), types.get(2), types.get(3), types.get(4)}));
            assertEquals(2, t.size());
            assertEquals(Long.MIN_VALUE, ((LongCol) t.getCol("Q")).get(1));
            assertEquals(new Dt(2), new Dt((Integer) t.getCol("D").getObject(0)));
            // Locations.of(1) picks the second row, so the selected table has one row with sym cd
            // and px 2.5.
            Tbl second = t.select(Locations.of(1));
            assertEquals(List.of(1, "cd", 2.5), List.of(second.size(), second.getCol("SYM").getObject(0),
                    second.getCol("PX").getObject(0)));
        }
    }
}
