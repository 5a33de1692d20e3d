/*
 * Adapts a one-value PredicateFactory1 to the no-argument PredicateFactory interface by holding
 * the value as a plain Object together with a ConvertStrategy. Each getter converts the held
 * object to its target type through the strategy and passes the result to the matching
 * PredicateFactory1 method. Conversion therefore runs again on every call, and any conversion
 * failure surfaces when a typed predicate is requested, not at construction.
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

class PF1 implements PredicateFactory {
    private final PredicateFactory1 predicateFactory1;
    private final ConvertStrategy convertStrategy;
    /**
     * Raw operand; its type matters only to the ConvertStrategy that converts it.
     */
    private final Object o;

    public FloatPredicate getFloatPredicate() { return predicateFactory1.getFloatPredicate(convertStrategy.toFloat(o)); }
    public ShortPredicate getShortPredicate() { return predicateFactory1.getShortPredicate(convertStrategy.toShort(o)); }
    public StringPredicate getStringPredicate() { return predicateFactory1.getStringPredicate(convertStrategy.toString(o)); }
    public IntegerPredicate getIntegerPredicate() { return predicateFactory1.getIntegerPredicate(convertStrategy.toInteger(o)); }
    public CharacterPredicate getCharacterPredicate() { return predicateFactory1.getCharacterPredicate(convertStrategy.toCharacter(o)); }
    public BytePredicate getBytePredicate() { return predicateFactory1.getBytePredicate(convertStrategy.toByte(o)); }
    public DoublePredicate getDoublePredicate() { return predicateFactory1.getDoublePredicate(convertStrategy.toDouble(o)); }
    public LongPredicate getLongPredicate() { return predicateFactory1.getLongPredicate(convertStrategy.toLong(o)); }

    public PF1(PredicateFactory1 predicateFactory1, ConvertStrategy convertStrategy, Object o) {
        this.predicateFactory1 = predicateFactory1;
        this.convertStrategy = convertStrategy;
        this.o = o;
    }
}
