/*
 * Two-operand counterpart of PF1. It holds two raw objects, each with its own ConvertStrategy.
 * Each getter converts both objects to its target type and passes them, in arg1, arg2 order, to
 * the matching PredicateFactory2 method. Conversion repeats on every call, and arg1 is converted
 * before arg2 because Java evaluates arguments left to right.
 */
package com.mivatec.jdb.predicate;

import com.mivatec.jdb.function.BytePredicate;
import com.mivatec.jdb.function.CharacterPredicate;
import com.mivatec.jdb.function.DoublePredicate;
import com.mivatec.jdb.function.FloatPredicate;
import com.mivatec.jdb.function.IntegerPredicate;
import com.mivatec.jdb.function.LongPredicate;
import com.mivatec.jdb.function.ShortPredicate;
import com.mivatec.jdb.function.StringPredicate;

import lombok.AllArgsConstructor;

/**
 * The Lombok constructor takes its parameters in field declaration order (pf2, cs1, cs2, arg1,
 * arg2), so reordering the fields changes its signature.
 */
@AllArgsConstructor
public class PF2 implements PredicateFactory {
    private final PredicateFactory2 pf2;
    private final ConvertStrategy cs1;
    private final ConvertStrategy cs2;
    private final Object arg1;
    private final Object arg2;

    public FloatPredicate getFloatPredicate() { return pf2.getFloatPredicate(cs1.toFloat(arg1), cs2.toFloat(arg2)); }
    public ShortPredicate getShortPredicate() { return pf2.getShortPredicate(cs1.toShort(arg1), cs2.toShort(arg2)); }
    public StringPredicate getStringPredicate() { return pf2.getStringPredicate(cs1.toString(arg1), cs2.toString(arg2)); }
    public IntegerPredicate getIntegerPredicate() { return pf2.getIntegerPredicate(cs1.toInteger(arg1), cs2.toInteger(arg2)); }
    public CharacterPredicate getCharacterPredicate() { return pf2.getCharacterPredicate(cs1.toCharacter(arg1), cs2.toCharacter(arg2)); }
    public BytePredicate getBytePredicate() { return pf2.getBytePredicate(cs1.toByte(arg1), cs2.toByte(arg2)); }
    public DoublePredicate getDoublePredicate() { return pf2.getDoublePredicate(cs1.toDouble(arg1), cs2.toDouble(arg2)); }
    public LongPredicate getLongPredicate() { return pf2.getLongPredicate(cs1.toLong(arg1), cs2.toLong(arg2)); }


}
