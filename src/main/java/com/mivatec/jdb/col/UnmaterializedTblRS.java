package com.mivatec.jdb.col;

import com.google.common.base.Suppliers;

import java.sql.ResultSet;

import lombok.NonNull;

/**
 * Maintains a link to a results set but only converts it to a local in memory Tbl when asked.
 */
public class UnmaterializedTblRS extends UnmaterializedTbl {

    @NonNull
    private final ResultSet resultSet;

    public UnmaterializedTblRS(@NonNull ResultSet resultSet) {
        // With memoize, the result set is converted once, on the first delegated call, and every
        // later call reuses that Tbl.
        super(Suppliers.memoize(() -> MyTbl.convert(resultSet)) );
        this.resultSet = resultSet;
    }

    @Override
    public void assign(String id, Object resource) {
        // Assigning into a table backed by a result set is not supported.
        throw new UnsupportedOperationException();
    }

    @NonNull
    public ResultSet getResultSet() {
        return resultSet;
    }
}
