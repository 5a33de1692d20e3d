/*
 * Builds a predicate of each of eight value types from one operand already of that type; PF1 calls
 * it after converting its held object. It is package-private, so only code in this package can
 * implement or call it.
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

interface PredicateFactory1 {
    FloatPredicate getFloatPredicate(float f);
    ShortPredicate getShortPredicate(short i);
    StringPredicate getStringPredicate(String s);
    IntegerPredicate getIntegerPredicate(int i);
    CharacterPredicate getCharacterPredicate(char c);
    BytePredicate getBytePredicate(byte b);
    DoublePredicate getDoublePredicate(double d);
    LongPredicate getLongPredicate(long l);
}
