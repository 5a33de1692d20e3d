/*
 * Checks that PredicateFactories builds a predicate for each column element type, that the
 * comparisons are strict, how bounds next to the null sentinel behave, how an operand of another
 * type is converted to the column's type, and that a conversion that cannot be made raises a
 * KException with the message type. A factory holds one operand and hands out a predicate for each
 * element type through its getters.
 */
package com.mivatec.jdb.predicate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivatec.jdb.database.Dt;
import com.mivatec.jdb.kexception.KException;

import org.junit.jupiter.api.Test;

class PredicateFactoriesTest {

    @Test
    void comparesEachElementType() {
        assertTrue(PredicateFactories.equal(5).getIntegerPredicate().test(5));
        assertFalse(PredicateFactories.equal(5).getIntegerPredicate().test(4));
        assertTrue(PredicateFactories.lessThan(5L).getLongPredicate().test(4L));
        assertFalse(PredicateFactories.lessThan(5L).getLongPredicate().test(5L));
        assertTrue(PredicateFactories.greaterThan(2.5f).getFloatPredicate().test(3f));
        // greaterThan is strict, so the operand itself fails.
        assertFalse(PredicateFactories.greaterThan(2.5f).getFloatPredicate().test(2.5f));
        assertTrue(PredicateFactories.greaterThan('b').getCharacterPredicate().test('c'));
        assertFalse(PredicateFactories.greaterThan('b').getCharacterPredicate().test('b'));
        // BaseCharacterCol's binary search recognises the char predicates by class.
        assertInstanceOf(CharacterPredicates.GreaterThanCharacterPredicate.class,
                PredicateFactories.greaterThan('b').getCharacterPredicate());
    }

    @Test
    void boundsAtTheNullOnlyCollapseWhenNothingOrAllPasses() {
        // Integer.MIN_VALUE is the int null. A plain lessThan just above it still matches the
        // null, but between with a lower bound above it does not.
        assertTrue(IntegerPredicates.lessThan(Integer.MIN_VALUE + 1).test(Integer.MIN_VALUE));
        assertFalse(IntegerPredicates.between(Integer.MIN_VALUE + 1, 5).test(Integer.MIN_VALUE));
        assertTrue(LongPredicates.lessThan(Long.MIN_VALUE + 1).test(Long.MIN_VALUE));
        assertFalse(LongPredicates.between(Long.MIN_VALUE + 1, 5).test(Long.MIN_VALUE));
    }

    @Test
    void convertsTheOperandToTheColumnType() {
        assertTrue(PredicateFactories.equal(7).getLongPredicate().test(7L));
        // The char b converts to its code, 98, so 97 passes lessThan.
        assertTrue(PredicateFactories.lessThan('b').getIntegerPredicate().test(97));
        // A Dt operand converts to its day count, here 5.
        assertTrue(PredicateFactories.equal(new Dt(5)).getIntegerPredicate().test(5));
        // A long null compared with an int column is the int null, not its low bits (0).
        assertTrue(PredicateFactories.equal(Long.MIN_VALUE).getIntegerPredicate().test(Integer.MIN_VALUE));
        // Truncating Long.MIN_VALUE to an int would give 0, and 0 must not match.
        assertFalse(PredicateFactories.equal(Long.MIN_VALUE).getIntegerPredicate().test(0));
    }

    @Test
    void failedConversionIsATypeError() {
        PredicateFactory f = PredicateFactories.equal("abc");
        assertTrue(f.getStringPredicate().test("abc"));
        // The getter itself throws, not the test call on its predicate, and the message is "type".
        assertEquals("type", assertThrows(KException.class, f::getIntegerPredicate).getMessage());
        // 1.5 does not convert to a char, so the character getter fails as well.
        assertThrows(KException.class, PredicateFactories.equal(1.5)::getCharacterPredicate);
    }
}
