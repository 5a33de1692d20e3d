/*
 * Builds a predicate of each of eight value types from two operands already of that type. PF2
 * calls it with its first converted object as the first parameter and its second as the second, so
 * implementations can rely on that order.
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

public interface PredicateFactory2 {
    FloatPredicate getFloatPredicate(float f, float f1);
    ShortPredicate getShortPredicate(short i, short i1);
    StringPredicate getStringPredicate(String s, String s1);
    IntegerPredicate getIntegerPredicate(int i, int i1);
    CharacterPredicate getCharacterPredicate(char c, char c1);
    BytePredicate getBytePredicate(byte b, byte b1);
    DoublePredicate getDoublePredicate(double d, double d1);
    LongPredicate getLongPredicate(long l, long l1);
}
