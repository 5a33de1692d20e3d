/*
 * Represents a table as two parallel lists, column names and the columns themselves, and on
 * construction insists that their counts match and that every column has the first column's
 * length. Row selection, resizing and the type letters are all computed column by column, while
 * assign replaces a named column or appends a new one. The static convert builds such a table from
 * a JDBC ResultSet: it maps each SQL type to a column type, reads each cell with the matching
 * getter, and stores a per-type null value wherever the driver reports SQL NULL.
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.Dt;
import com.mivatec.jdb.database.Time;
import com.mivatec.jdb.database.Timstamp;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.kexception.CodeRunException;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jdb.kexception.NYIException;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

/**
 * The in-memory table: symbol column names and one column per name, all of one length.
 */
public class MyTbl implements Tbl {

    /** q's type number of a table */
    static final short TYPE = 98;

    /**
     * Day zero for conversions: 2000-01-02 becomes Dt(1), 1999-12-31 becomes Dt(-1), and
     * timestamps count nanoseconds from its midnight.
     */
    private static final LocalDate EPOCH = LocalDate.of(2000, 1, 1);

    /**
     * Kept in step with cols: index i names the column at index i.
     */
    private final StringCol names;
    private final ObjectCol cols;

    public MyTbl(StringCol names, ObjectCol cols) {
        this.names = names;
        this.cols = cols;
        // The fields are assigned first because the checks below read columns through getCol.
        if (names.size() != cols.size()) {
            throw new LengthException();
        }
        // With no columns the loop is skipped and getCol(0) is never read, so an empty table is
        // accepted.
        for (int i = 0; i < cols.size(); i++) {
            if (getCol(i).size() != getCol(0).size()) {
                throw new LengthException();
            }
            // An ascending column is flagged sorted, so a where on it takes the binary search.
            getCol(i).applySorted();
        }
    }

    @Override
    public StringCol getKey() {
        return names;
    }

    @Override
    public ObjectCol getValue() {
        return cols;
    }

    /** @return each column's type letter */
    @Override
    public CharacterCol getTypes() {
        CharacterCol r = new MemoryCharacterCol(cols.size());
        for (int i = 0; i < cols.size(); i++) {
            CType t = CType.getType(getCol(i).getType());
            // A type number that CType.getType does not recognise shows as a space.
            r.set(i, t == null ? ' ' : t.getCharacterCode());
        }
        return r;
    }

    @Override
    public int size() {
        // The first column's length stands for all, since the constructor made them equal.
        return cols.size() == 0 ? 0 : getCol(0).size();
    }

    @Override
    public short getType() {
        return TYPE;
    }

    @Override
    public void setType(short type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public short getSizeInBytes() {
        return CType.OBJECT.getSizeInBytes();
    }

    /** @return the rows at the locations */
    @Override
    public Tbl select(Locations locations) {
        ObjectCol r = new MemoryObjectCol(cols.size());
        for (int i = 0; i < cols.size(); i++) {
            // Each column's select consumes the locations, so they are rewound before every
            // column.
            locations.reset();
            r.set(i, getCol(i).select(locations));
        }
        // The new table is given this table's names object itself, not a copy.
        return new MyTbl(names, r);
    }

    @Override
    public Locations select(Locations locations, PredicateFactory predicateFactory) {
        throw new NYIException();
    }

    /** Sets the column of that name, adding it when there is none. */
    @Override
    public void assign(String id, Object resource) {
        // find returns names.size() for an unknown name: with names {a, b}, assigning c gives i =
        // 2 and both lists grow to 3.
        int i = names.find(id);
        if (i == names.size()) {
            names.setSize(i + 1);
            names.set(i, id);
            cols.setSize(i + 1);
        }
        cols.set(i, resource);
    }

    @Override
    public void setObject(int i, Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addSingleItem(Object o) {
        throw new NYIException();
    }

    @Override
    public boolean isNull(int idx) {
        return false;
    }

    @Override
    public boolean isSorted() {
        return false;
    }

    @Override
    public void setSorted(boolean sorted) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean applySorted() {
        return false;
    }

    @Override
    public void setSize(int newSize) {
        // Columns are resized one by one; with no columns nothing happens.
        for (int i = 0; i < cols.size(); i++) {
            getCol(i).setSize(newSize);
        }
    }

    /**
     * @return the rows of the result set as a table: one column per result column, named by its
     *         label and typed from its JDBC type, SQL NULL as the type's null
     */
    public static Tbl convert(ResultSet resultSet) {
        try {
            ResultSetMetaData md = resultSet.getMetaData();
            // JDBC numbers columns from 1, hence the c + 1 below.
            int n = md.getColumnCount();
            StringCol names = new MemoryStringCol(n);
            ObjectCol cols = new MemoryObjectCol(n);
            CType[] types = new CType[n];
            for (int c = 0; c < n; c++) {
                names.set(c, md.getColumnLabel(c + 1));
                types[c] = toCType(md.getColumnType(c + 1));
                // Each column starts empty and grows one row at a time through addSingleItem.
                cols.set(c, ColProvider.getInMemory(types[c], 0));
            }
            while (resultSet.next()) {
                for (int c = 0; c < n; c++) {
                    // wasNull refers to the getter just run inside value, so the read must come
                    // first; it then swaps the getter's 0, false or null for the type's null
                    // value.
                    Object v = value(resultSet, c + 1, types[c]);
                    ((Col) cols.get(c)).addSingleItem(resultSet.wasNull() ? nullOf(types[c]) : v);
                }
            }
            return new MyTbl(names, cols);
        } catch (SQLException e) {
            // SQLException is rethrown wrapped in the unchecked CodeRunException; the result set
            // is not closed here.
            throw new CodeRunException(e);
        }
    }

    private static CType toCType(int sqlType) {
        // TINYINT and SMALLINT widen to INTEGER, REAL maps to FLOAT while JDBC FLOAT, DECIMAL and
        // NUMERIC map to DOUBLE, and every other SQL type is kept as a plain object.
        switch (sqlType) {
        case Types.BOOLEAN:
        case Types.BIT:
            return CType.BOOLEAN;
        case Types.TINYINT:
        case Types.SMALLINT:
        case Types.INTEGER:
            return CType.INTEGER;
        case Types.BIGINT:
            return CType.LONG;
        case Types.REAL:
            return CType.FLOAT;
        case Types.FLOAT:
        case Types.DOUBLE:
        case Types.DECIMAL:
        case Types.NUMERIC:
            return CType.DOUBLE;
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
        case Types.NCHAR:
        case Types.NVARCHAR:
            return CType.STRING;
        case Types.DATE:
            return CType.DT;
        case Types.TIME:
            return CType.TIME;
        case Types.TIMESTAMP:
            return CType.TIMSTAMP;
        default:
            return CType.OBJECT;
        }
    }

    private static Object value(ResultSet rs, int c, CType type) throws SQLException {
        switch (type) {
        case BOOLEAN:
            return rs.getBoolean(c);
        case INTEGER:
            return rs.getInt(c);
        case LONG:
            return rs.getLong(c);
        case FLOAT:
            return rs.getFloat(c);
        case DOUBLE:
            return rs.getDouble(c);
        case STRING:
            return rs.getString(c);
        case DT:
            // java.time values come back null for SQL NULL, which is checked here before the day
            // count is taken.
            LocalDate d = rs.getObject(c, LocalDate.class);
            return d == null ? null : new Dt((int) ChronoUnit.DAYS.between(EPOCH, d));
        case TIME:
            LocalTime t = rs.getObject(c, LocalTime.class);
            // Milliseconds since midnight, dropping finer digits: 01:00:00.0005 gives 3600000.
            return t == null ? null : new Time((int) (t.toNanoOfDay() / 1000000));
        case TIMSTAMP:
            LocalDateTime ts = rs.getObject(c, LocalDateTime.class);
            // Nanoseconds from the epoch's midnight, negative for earlier moments.
            return ts == null ? null : new Timstamp(ChronoUnit.NANOS.between(EPOCH.atStartOfDay(), ts));
        default:
            return rs.getObject(c);
        }
    }

    /**
     * The value stored for SQL NULL of each type; OBJECT columns keep Java null.
     */
    private static Object nullOf(CType type) {
        switch (type) {
        case BOOLEAN:
            return false;
        case INTEGER:
            return Integer.MIN_VALUE;
        case LONG:
            return Long.MIN_VALUE;
        case FLOAT:
            return Float.NaN;
        case DOUBLE:
            return Double.NaN;
        case STRING:
            return "";
        case DT:
            return new Dt(Integer.MIN_VALUE);
        case TIME:
            return new Time(Integer.MIN_VALUE);
        case TIMSTAMP:
            return new Timstamp(Long.MIN_VALUE);
        default:
            return null;
        }
    }
}
