package com.mivatec.jdb.col;

import com.google.common.base.Supplier;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.predicate.PredicateFactory;

/**
 * Every table call except isNull goes through the supplier. Whether the table is built once or on
 * each call depends on the supplier passed in.
 */
public abstract class UnmaterializedTbl implements Tbl {

    /**
     * A memoizing supplier builds the table on first use and reuses it afterwards.
     */
    private final Supplier<Tbl> myTbl;

    public UnmaterializedTbl(Supplier<Tbl> myTbl) {
        this.myTbl = myTbl;
    }

    @Override
    public Locations select(Locations locations, PredicateFactory predicateFactory) {
        return myTbl.get().select(locations, predicateFactory);
    }

    @Override
    public Tbl select(Locations locations) {
        return myTbl.get().select(locations);
    }

    @Override
    public Col sort() {
        return myTbl.get().sort();
    }

    @Override
    public IntegerCol iasc() {
        return myTbl.get().iasc();
    }

    @Override
    public int size() {
        return myTbl.get().size();
    }

    @Override
    public boolean isAppendable() {
        return myTbl.get().isAppendable();
    }

    @Override
    public boolean isUpdateable() {
        return myTbl.get().isUpdateable();
    }

    @Override
    public boolean isSorted() {
        return myTbl.get().isSorted();
    }

    @Override
    public void setSorted(boolean b) {
        myTbl.get().setSorted(b);
    }

    @Override
    public boolean applySorted() {
        return myTbl.get().applySorted();
    }

    @Override
    public void map(Locations locations, RMode rmode) {
        myTbl.get().map(locations, rmode);
    }

    @Override
    public short getType() {
        return myTbl.get().getType();
    }

    @Override
    public void setType(short type) {
        myTbl.get().setType(type);
    }

    @Override
    public short getSizeInBytes() {
        return myTbl.get().getSizeInBytes();
    }

    @Override
    public void setSize(int newSize) {
        myTbl.get().setSize(newSize);
    }

    @Override
    public void close() throws Exception {
        // Closing goes through get(), so a table that was never built is built here first.
        myTbl.get().close();
    }

    @Override
    public void setObject(int i, Object object)  {
        myTbl.get().setObject(i, object);
    }

    @Override
    public StringCol getKey() {
        return myTbl.get().getKey();
    }

    @Override
    public ObjectCol getValue() {
        return myTbl.get().getValue();
    }

    @Override
    public void addSingleItem(Object o) {
        myTbl.get().addSingleItem(o);
    }

    @Override
    public CharacterCol getTypes() {
        return myTbl.get().getTypes();
    }

    @Override
    public boolean isNull(int idx) {
        // isNull never touches the supplier, so it never forces the table to be built and always
        // reports false.
        return false;
    }
}
