/*
 * Supplies a predicate for each of eight value types and takes no arguments. The PF1 and PF2
 * implementations read their operands from the state they were built with and convert them to the
 * requested type.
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

public interface PredicateFactory {
    FloatPredicate getFloatPredicate();
    ShortPredicate getShortPredicate();
    StringPredicate getStringPredicate();
    IntegerPredicate getIntegerPredicate();
    CharacterPredicate getCharacterPredicate();
    BytePredicate getBytePredicate();
    DoublePredicate getDoublePredicate();
    LongPredicate getLongPredicate();
}
