/*
 * Presents a Tbl whose real table comes from a Supplier, so the table need not exist until a
 * method first asks for it. Every overriding method except isNull calls tblSupplier.get() and
 * forwards to the returned Tbl, while assign is left for subclasses. Whether the table is built
 * once or on every call depends entirely on the supplier passed in.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Supplier;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.predicate.PredicateFactory;

public abstract class UnmaterializedTbl implements Tbl {

    /**
     * Invoked once per forwarded call; with a memoizing supplier such as Suppliers.memoize, every
     * call reaches the same Tbl.
     */
    private final Supplier<Tbl> tblSupplier;

    public UnmaterializedTbl(Supplier<Tbl> tblSupplier) {
        this.tblSupplier = tblSupplier;
    }

    @Override
    public Locations select(Locations locations, PredicateFactory predicateFactory) {
        return tblSupplier.get().select(locations, predicateFactory);
    }

    @Override
    public Tbl select(Locations locations) {
        return tblSupplier.get().select(locations);
    }

    @Override
    public Col sort() {
        return tblSupplier.get().sort();
    }

    @Override
    public IntegerCol iasc() {
        return tblSupplier.get().iasc();
    }

    @Override
    public int size() {
        return tblSupplier.get().size();
    }

    @Override
    public boolean isAppendable() {
        return tblSupplier.get().isAppendable();
    }

    @Override
    public boolean isUpdateable() {
        return tblSupplier.get().isUpdateable();
    }

    @Override
    public boolean isSorted() {
        return tblSupplier.get().isSorted();
    }

    @Override
    public void setSorted(boolean b) {
        // This and the other mutators, such as setType, setSize, setObject and addSingleItem, only
        // stick if the supplier returns the same Tbl on later calls.
        tblSupplier.get().setSorted(b);
    }

    @Override
    public boolean applySorted() {
        return tblSupplier.get().applySorted();
    }

    @Override
    public void map(Locations locations, RMode rmode) {
        tblSupplier.get().map(locations, rmode);
    }

    @Override
    public short getType() {
        return tblSupplier.get().getType();
    }

    @Override
    public void setType(short type) {
        tblSupplier.get().setType(type);
    }

    @Override
    public short getSizeInBytes() {
        return tblSupplier.get().getSizeInBytes();
    }

    @Override
    public void setSize(int newSize) {
        tblSupplier.get().setSize(newSize);
    }

    @Override
    public void close() throws Exception {
        // Closing also goes through the supplier, so a table never used before is built just to be
        // closed.
        tblSupplier.get().close();
    }

    @Override
    public void setObject(int i, Object object)  {
        tblSupplier.get().setObject(i, object);
    }

    @Override
    public StringCol getKey() {
        return tblSupplier.get().getKey();
    }

    @Override
    public ObjectCol getValue() {
        return tblSupplier.get().getValue();
    }

    @Override
    public void addSingleItem(Object o) {
        tblSupplier.get().addSingleItem(o);
    }

    @Override
    public CharacterCol getTypes() {
        return tblSupplier.get().getTypes();
    }

    @Override
    public boolean isNull(int idx) {
        // Answers without calling the supplier, so checking nullness never triggers
        // materialization.
        return false;
    }
}
