/*
 * Each public method pairs one of three shared, stateless PredicateFactory1 tables with
 * PlainConvertStrategy.INSTANCE and the still-unconverted operand in a PF1. A table has one method
 * per element type, from byte to String, and each takes the operand already in that type and
 * returns the matching predicate. The three tables differ only in the comparison: equal, below or
 * above.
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

/**
 * Comparisons of a column's values with one operand, converted to the column's type by
 * PlainConvertStrategy when the column asks for its predicate.
 */
public class PredicateFactories {

    private static final PredicateFactory1 EQUAL = new PredicateFactory1() {
        public FloatPredicate getFloatPredicate(float f) { return FloatPredicates.equal(f); }
        public ShortPredicate getShortPredicate(short i) { return ShortPredicates.equal(i); }
        // Strings compare through compareTo, so equality here is by UTF-16 code units.
        public StringPredicate getStringPredicate(String s) { return v -> v.compareTo(s) == 0; }
        public IntegerPredicate getIntegerPredicate(int i) { return IntegerPredicates.equal(i); }
        public CharacterPredicate getCharacterPredicate(char c) { return CharacterPredicates.equal(c); }
        public BytePredicate getBytePredicate(byte b) { return v -> v == b; }
        public DoublePredicate getDoublePredicate(double d) { return v -> v == d; }
        public LongPredicate getLongPredicate(long l) { return LongPredicates.equal(l); }
    };

    /**
     * Byte operands compare as signed Java bytes, so 0x80 (-128) counts as below 0x01. Strings
     * order by compareTo: "abc" is below "abd", and "ab" is below "abc".
     */
    private static final PredicateFactory1 LESS_THAN = new PredicateFactory1() {
        public FloatPredicate getFloatPredicate(float f) { return FloatPredicates.lessThan(f); }
        public ShortPredicate getShortPredicate(short i) { return ShortPredicates.lessThan(i); }
        public StringPredicate getStringPredicate(String s) { return v -> v.compareTo(s) < 0; }
        public IntegerPredicate getIntegerPredicate(int i) { return IntegerPredicates.lessThan(i); }
        public CharacterPredicate getCharacterPredicate(char c) { return CharacterPredicates.lessThan(c); }
        public BytePredicate getBytePredicate(byte b) { return v -> v < b; }
        public DoublePredicate getDoublePredicate(double d) { return v -> v < d; }
        public LongPredicate getLongPredicate(long l) { return LongPredicates.lessThan(l); }
    };

    /**
     * Chars compare by code unit, so 'B' (66) is above 'A' (65) but below 'a' (97).
     */
    private static final PredicateFactory1 GREATER_THAN = new PredicateFactory1() {
        public FloatPredicate getFloatPredicate(float f) { return FloatPredicates.greaterThan(f); }
        public ShortPredicate getShortPredicate(short i) { return ShortPredicates.greaterThan(i); }
        public StringPredicate getStringPredicate(String s) { return v -> v.compareTo(s) > 0; }
        public IntegerPredicate getIntegerPredicate(int i) { return IntegerPredicates.greaterThan(i); }
        public CharacterPredicate getCharacterPredicate(char c) { return CharacterPredicates.greaterThan(c); }
        public BytePredicate getBytePredicate(byte b) { return v -> v > b; }
        public DoublePredicate getDoublePredicate(double d) { return v -> v > d; }
        public LongPredicate getLongPredicate(long l) { return LongPredicates.greaterThan(l); }
    };

    /** @return a factory of predicates matching values equal to v. */
    public static PredicateFactory equal(Object v) {
        // The operand keeps no fixed type, so equal(3) serves an int column as 3 and a float
        // column as 3.0f, through the plain strategy's number().
        return new PF1(EQUAL, PlainConvertStrategy.INSTANCE, v);
    }

    /** @return a factory of predicates matching values below v. */
    public static PredicateFactory lessThan(Object v) {
        // The plain strategy's toString accepts only a String or a Character, so lessThan("b")
        // fits a symbol column, while number() rejects the same operand with 'type.
        return new PF1(LESS_THAN, PlainConvertStrategy.INSTANCE, v);
    }

    /** @return a factory of predicates matching values above v. */
    public static PredicateFactory greaterThan(Object v) {
        // The plain strategy turns a numeric null into its type's minimum, so for an int column
        // greaterThan matches every value except Integer.MIN_VALUE itself.
        return new PF1(GREATER_THAN, PlainConvertStrategy.INSTANCE, v);
    }
}
