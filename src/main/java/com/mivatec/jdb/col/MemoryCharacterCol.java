/*
 * Keeps chars in a primitive array with its own count of used slots, growing the array through
 * MemoryCol.grown. Appends resize first and then fill the new tail.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.iterator.CharacterIter;

import java.util.Arrays;

/**
 * A char list held in an array.
 */
public class MemoryCharacterCol extends BaseCharacterCol {

    private char[] values;
    private int size;

    public MemoryCharacterCol(int size) {
        this.values = new char[size];
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public char get(int i) {
        return values[Preconditions.checkElementIndex(i, size)];
    }

    @Override
    public char getUnchecked(int i) {
        // No check against size, so a slot between size and the array length returns whatever it
        // last held.
        return values[i];
    }

    @Override
    void setUnchecked(int i, char value) {
        values[Preconditions.checkElementIndex(i, size)] = value;
    }

    @Override
    boolean uncheckedAddAll(CharacterIter iter) {
        // The old size is kept because setSize moves it; with size 3 and two items, slots 3 and 4
        // get filled.
        int n = size;
        setSize(size + iter.size());
        while (iter.hasNext()) {
            values[n++] = iter.nextCharacter();
        }
        return true;
    }

    @Override
    public void addSingleItem(Object o) {
        setSize(size + 1);
        setObject(size - 1, o);
    }

    @Override
    public void setSize(int newSize) {
        if (newSize > values.length) {
            values = Arrays.copyOf(values, MemoryCol.grown(values.length, newSize));
        }
        size = newSize;
    }
}
