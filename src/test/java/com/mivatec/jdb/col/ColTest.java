/*
 * Tests in-memory columns built by the col helper: setting, appending and the sorted flag of typed
 * columns, predicate selection, searches and aggregates, the functional map, over, scan and
 * eachPrior of each column type, and dicts and tables put together from columns. Every predicate
 * case runs both on a column marked sorted and on an unmarked copy, so the two selection paths
 * must agree.
 */
package com.mivatec.jdb.col;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.Dt;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jdb.predicate.PredicateFactories;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.util.List;

import org.junit.jupiter.api.Test;

class ColTest {

    /**
     * Ascending with a repeated 3, so equality matches two rows and first and last matches can be
     * told apart.
     */
    private static final int[] VALUES = {1, 3, 3, 5, 7};

    /**
     * Turns ints into values of the column's type; character columns store 'a' plus the value, so
     * 1 3 3 5 7 becomes b d d f h, while INTEGER, DT and other types get the int through
     * setObject.
     */
    private static Col col(CType type, int... values) {
        Col c = ColProvider.getInMemory(type, values.length);
        for (int i = 0; i < values.length; i++) {
            switch (type) {
            case SHORT: c.setObject(i, (short) values[i]); break;
            case LONG: c.setObject(i, (long) values[i]); break;
            case FLOAT: c.setObject(i, (float) values[i]); break;
            case CHARACTER: c.setObject(i, (char) ('a' + values[i])); break;
            default: c.setObject(i, values[i]);
            }
        }
        return c;
    }

    /**
     * Sized by l.size() and filled from nextInteger until hasNext is false.
     */
    private static int[] rows(Locations l) {
        int[] r = new int[l.size()];
        for (int i = 0; l.hasNext(); i++) {
            r[i] = l.nextInteger();
        }
        return r;
    }

    @Test
    void typedColumnCreateSetAppendAndSelect() {
        IntegerCol c = (IntegerCol) col(CType.INTEGER, 1, 3, 5);
        // 1 3 5 becomes 1 4 5, still ascending, so applySorted succeeds.
        c.set(1, 4);
        assertEquals(4, c.get(1));
        assertTrue(c.applySorted());
        // asking again for sorted keeps the flag
        Col f = col(CType.FLOAT, 1, 2);
        f.applySorted();
        c.setSorted(true);
        f.setSorted(true);
        assertEquals(List.of(true, true), List.of(c.isSorted(), f.isSorted()));
        // Appending 5 8 to 1 4 5 keeps it ascending, the later 2 after the 8 does not; rows 0, 4
        // and 5 of the six values are 1, 8 and 2.
        assertTrue(c.addAll((IntegerCol) col(CType.INTEGER, 5, 8)));
        assertTrue(c.isSorted(), "ties and ascending new values keep the flag");
        c.addAll((IntegerCol) col(CType.INTEGER, 2));
        assertFalse(c.isSorted());
        assertEquals(6, c.size());
        IntegerCol s = c.select(Locations.of(0, 4, 5));
        assertEquals(List.of(1, 8, 2), List.of(s.get(0), s.get(1), s.get(2)));
        assertThrows(IndexOutOfBoundsException.class, () -> c.get(6));
    }

    @Test
    void predicateSelectGivesTheSameRowsSortedOrNot() {
        List<PredicateFactory> factories = List.of(PredicateFactories.equal(3), PredicateFactories.lessThan(4),
                PredicateFactories.greaterThan(3), PredicateFactories.greaterThan(9),
                PredicateFactories.lessThan(9), PredicateFactories.equal(4));
        // Rows of 1 3 3 5 7 for =3, <4, >3, >9, <9 and =4 in that order, empty for the two that
        // match nothing.
        int[][] expected = {{1, 2}, {0, 1, 2}, {3, 4}, {}, {0, 1, 2, 3, 4}, {}};
        for (CType type : new CType[] {CType.INTEGER, CType.LONG, CType.FLOAT, CType.CHARACTER}) {
            Col sorted = col(type, VALUES);
            assertTrue(sorted.applySorted());
            Col unsorted = col(type, VALUES);
            for (int f = 0; f < factories.size(); f++) {
                PredicateFactory pf = type == CType.CHARACTER ? charFactory(f) : factories.get(f);
                String where = type + " #" + f;
                assertArrayEquals(expected[f], rows(sorted.select(Locations.upTo(5), pf)), where);
                assertArrayEquals(expected[f], rows(unsorted.select(Locations.upTo(5), pf)), where);
            }
        }
    }

    private static PredicateFactory charFactory(int f) {
        // Each operand is 'a' plus the numeric one (3 to d, 4 to e, 9 to j), so against b d d f h
        // the expected rows are the same as for the numbers.
        char[] operands = {'d', 'e', 'd', 'j', 'j', 'e'};
        return f == 1 || f == 4 ? PredicateFactories.lessThan(operands[f])
                : f == 0 || f == 5 ? PredicateFactories.equal(operands[f]) : PredicateFactories.greaterThan(operands[f]);
    }

    @Test
    void searchAndAggregates() {
        IntegerCol c = (IntegerCol) col(CType.INTEGER, VALUES);
        c.applySorted();
        assertEquals(1, c.find(3));
        assertEquals(5, c.find(4), "absent gives the size");
        // bin gives the last index whose value is at most the argument (4 lands on the 3 at index
        // 2; 0 is below everything, giving -1), binr the first index whose value is at least it (3
        // at index 1; 9 is past the end, giving 5).
        assertEquals(2, c.bin(4));
        assertEquals(-1, c.bin(0));
        assertEquals(1, c.binr(3));
        assertEquals(5, c.binr(9));
        assertTrue(c.contains((IntegerCol) col(CType.INTEGER, 7, 1)));
        assertFalse(c.contains(4));
        assertEquals(List.of(7, 1, 1, 7), List.of(c.max(), c.min(), c.first(), c.last()));
        IntegerCol withNull = (IntegerCol) col(CType.INTEGER, 2, Integer.MIN_VALUE, 1);
        // min gives 1, not Integer.MIN_VALUE, so that value is left out of the aggregates.
        assertEquals(2, withNull.max());
        assertEquals(1, withNull.min());
    }

    @Test
    void mapEachOverScanEachPrior() {
        LongCol c = (LongCol) col(CType.LONG, 1, 2, 3);
        c.setType((short) 16);
        LongCol doubled = c.map(x -> x * 2);
        // The doubled column keeps the type number set on its source.
        assertEquals(List.of(2L, 4L, 6L, (short) 16), List.of(doubled.get(0), doubled.get(1), doubled.get(2), doubled.getType()));
        assertEquals(12L, c.map(c, Long::sum).over(Long::sum));
        LongCol sums = c.scan(Long::sum);
        assertEquals(List.of(1L, 3L, 6L), List.of(sums.get(0), sums.get(1), sums.get(2)));
        assertEquals(6L, c.over(Long::sum));
        // With seed 0 the result opens with 0, then the steps 2-1 and 3-2.
        LongCol diffs = c.eachPrior(0L, (a, b) -> b - a);
        assertEquals(List.of(0L, 1L, 1L), List.of(diffs.get(0), diffs.get(1), diffs.get(2)));
        assertEquals(4L, c.each(x -> x + 1).last());
        assertThrows(LengthException.class, () -> c.map((LongCol) col(CType.LONG, 1), Long::sum));
        // the first value of a short or symbol column is folded in once
        ShortCol h = (ShortCol) col(CType.SHORT, 1, 2, 3);
        ShortCol hs = h.scan((a, b) -> (short) (a + b));
        assertEquals(List.of((short) 6, (short) 1, (short) 3, (short) 6),
                List.of(h.over((a, b) -> (short) (a + b)), hs.get(0), hs.get(1), hs.get(2)));
        StringCol syms = new MemoryStringCol(3);
        syms.set(0, "a");
        syms.set(1, "b");
        syms.set(2, "c");
        assertEquals("abc", syms.over(String::concat));
        // and so it is in int, real and char columns
        IntegerCol i = (IntegerCol) col(CType.INTEGER, 1, 2, 3);
        FloatCol e = (FloatCol) col(CType.FLOAT, 1, 2, 3);
        CharacterCol b = (CharacterCol) col(CType.CHARACTER, 1, 2, 3);
        // The char fold adds offsets from 'a': b, c and d stand for 1, 2 and 3, which sum to 6,
        // that is 'g'.
        assertEquals(List.of(6, 6, 6f, 6f, 'g', 'g'), List.of(i.over(Integer::sum), i.scan(Integer::sum).last(),
                e.over(Float::sum), e.scan(Float::sum).last(), b.over((x, y) -> (char) (x + y - 'a')),
                b.scan((x, y) -> (char) (x + y - 'a')).last()));
        // a boolean eachPrior of an empty column is an empty boolean column
        assertEquals(List.of(0, 0, 0, 0), List.of(((LongCol) col(CType.LONG)).eachPrior(true, (x, y) -> x < y).size(),
                ((IntegerCol) col(CType.INTEGER)).eachPrior(true, (x, y) -> x < y).size(),
                ((FloatCol) col(CType.FLOAT)).eachPrior(true, (x, y) -> x < y).size(),
                ((CharacterCol) col(CType.CHARACTER)).eachPrior(true, (x, y) -> x < y).size()));
    }

    @Test
    void dictAndTable() {
        StringCol names = (StringCol) col(CType.STRING);
        // The helper gives an empty symbol column; after setSize the names a and d go into slots 0
        // and 1.
        names.setSize(2);
        names.set(0, "a");
        names.set(1, "d");
        Col dates = col(CType.DT, 0, 1);
        dates.setObject(0, new Dt(9));
        Mapp dict = new MemoryMapp(names, dates);
        // The dict's first value reads back as the int 9 of the Dt written into it.
        assertEquals(List.of(9, (short) 14), List.of(dict.getObject(0), dates.getType()));
        MyTbl t = new MyTbl(names, ColProvider.o(col(CType.LONG, 10, 20, 30), col(CType.DT, 5, 6, 7)));
        assertEquals(3, t.size());
        // getTypes gives one char per column, j for the long column and d for the DT one.
        assertEquals("jd", String.valueOf(new char[] {t.getTypes().get(0), t.getTypes().get(1)}));
        Tbl rows = t.select(Locations.of(0, 2));
        assertEquals(30L, ((LongCol) rows.getCol("a")).get(1));
        // Rows 0 and 2 keep 10 and 30 and 5 and 7, and the DT column keeps its type.
        assertEquals(List.of(7, (short) 14), List.of(rows.getCol("d").getObject(1), rows.getCol("d").getType()));
        assertNull(t.getCol("zz"));
        // A long column of one value beside an empty one gives LengthException.
        assertThrows(LengthException.class, () -> new MyTbl(names, ColProvider.o(col(CType.LONG, 1), col(CType.LONG))));
    }
}
