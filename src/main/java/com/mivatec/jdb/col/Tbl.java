/*
 * Models a table as a map from column names, held in a StringCol key, to columns, held in an
 * ObjectCol value; a lookup by name resolves to a position through find.
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.iterator.Locations;

public interface Tbl extends Mapp {
    @Override
    StringCol getKey();

    @Override
    ObjectCol getValue();

    CharacterCol getTypes();

    /**
     * @return null if doesn't exist
     */
    default Col getCol(int idx) {
        // Out-of-range indices return null before get is reached, so a name whose find result
        // falls outside the value column also yields null.
        if (idx < 0 || idx >= getValue().size()) {
            return null;
        }
        return (Col) getValue().get(idx);
    }

    /**
     * @return null if doesn't exist
     */
    default Col getCol(String s) {
        return getCol(getKey().find(s));
    }

    @Override
    Tbl select(Locations locations);

    void assign(String id, Object resource);

    @Override
    default Object getObject(int index) {
        throw new UnsupportedOperationException();
    }
}
