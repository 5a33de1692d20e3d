/*
 * Presents a list of chars that stores nothing: reading index i calls f with i, so each value is
 * recomputed on every read. Length and type are fixed in the constructor, and every method that
 * would change the list throws UnsupportedOperationException.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.function.ToCharacterFunction;
import com.mivatec.jdb.iterator.CharacterIter;

/**
 * A read-only char list whose value at an index is computed from the index each time it is read,
 * as map and each make them.
 */
public class ProjectedCharacterCol extends BaseCharacterCol {

    private final int size;
    private final ToCharacterFunction<Integer> f;

    public ProjectedCharacterCol(int size, short type, ToCharacterFunction<Integer> f) {
        this.size = size;
        this.type = type;
        this.f = f;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public char get(int i) {
        // The index is checked against size before f sees it.
        return f.applyAsCharacter(Preconditions.checkElementIndex(i, size));
    }

    @Override
    public char getUnchecked(int i) {
        // Any index goes straight to f, so what happens outside 0 to size - 1 is up to f.
        return f.applyAsCharacter(i);
    }

    @Override
    public boolean isAppendable() {
        return false;
    }

    @Override
    public boolean isUpdateable() {
        return false;
    }

    @Override
    void setUnchecked(int i, char value) {
        throw new UnsupportedOperationException();
    }

    @Override
    boolean uncheckedAddAll(CharacterIter iter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addSingleItem(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSize(int newSize) {
        throw new UnsupportedOperationException();
    }
}
