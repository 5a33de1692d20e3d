/*
 * Three-operand member of the same family as PredicateFactory1 and PredicateFactory2: each method
 * builds a predicate for one of eight value types from three values already of that type. Unlike
 * PredicateFactory1 it is public, so code outside this package can implement it.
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

public interface PredicateFactory3 {

    FloatPredicate getFloatPredicate(float f, float f1, float f2);
    ShortPredicate getShortPredicate(short i, short i1, short i2);
    StringPredicate getStringPredicate(String s, String s1, String s2);
    IntegerPredicate getIntegerPredicate(int i, int i1, int i2);
    CharacterPredicate getCharacterPredicate(char c, char c1, char c2);
    BytePredicate getBytePredicate(byte b, byte b1, byte b2);
    DoublePredicate getDoublePredicate(double d, double d1, double d2);
    LongPredicate getLongPredicate(long l, long l1, long l2);

}
