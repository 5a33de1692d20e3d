package com.mivatec.jdb.col;

import com.carrotsearch.hppc.IntArrayList;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.iterator.Locations;

import java.util.function.IntPredicate;
import java.util.stream.IntStream;

/**
 * Makes in-memory columns and holds what the in-memory columns share.
 */
public final class ColProvider {

    private ColProvider() {
    }

    /** @return a generic list of size nulls */
    public static ObjectCol o(int size) {
        return new MemoryObjectCol(size);
    }

    /** @return a generic list of the items */
    public static ObjectCol o(Object... items) {
        ObjectCol r = new MemoryObjectCol(items.length);
        for (int i = 0; i < items.length; i++) {
            r.set(i, items[i]);
        }
        return r;
    }

    /** @return an empty list for the q list type number; a dict or table type gives a generic list */
    public static Col emptyCol(short type) {
        CType cType = CType.getType(type);
        return emptyCol(cType == null ? CType.OBJECT : cType);
    }

    public static Col emptyCol(CType type) {
        return getInMemory(type, 0);
    }

    /**
     * @return a list of size default items of that type; a temporal type is the column of its
     *         storage tagged with the type's list number
     */
    public static Col getInMemory(CType type, int size) {
        final Col c;
        switch (type) {
        case BOOLEAN:
            return new MemoryBooleanCol(size);
        case BYTE:
            return new MemoryByteCol(size);
        case SHORT:
            return new MemoryShortCol(size);
        case FLOAT:
            return new MemoryFloatCol(size);
        case CHARACTER:
            return new MemoryCharacterCol(size);
        case STRING:
            return new MemoryStringCol(size);
        case INTEGER:
        case MONTH:
        case DT:
        case MINUTE:
        case SECOND:
        case TIME:
            c = new MemoryIntegerCol(size);
            break;
        case LONG:
        case TIMSTAMP:
        case TIMESPAN:
            c = new MemoryLongCol(size);
            break;
        case DOUBLE:
        case KDATETIME:
            c = new MemoryDoubleCol(size);
            break;
        default:
            return new MemoryObjectCol(size);
        }
        c.setType((short) -type.getTypeNum());
        return c;
    }

    /** @return the string as a char list */
    public static CharacterCol toCharacterCol(String s) {
        CharacterCol r = new MemoryCharacterCol(s.length());
        for (int i = 0; i < s.length(); i++) {
            r.set(i, s.charAt(i));
        }
        return r;
    }

    /** @return a generic list holding each string as a char list */
    public static ObjectCol toCharacterCol(String[] strings) {
        ObjectCol r = new MemoryObjectCol(strings.length);
        for (int i = 0; i < strings.length; i++) {
            r.set(i, toCharacterCol(strings[i]));
        }
        return r;
    }

    /** @return the locations at which test holds */
    static Locations where(Locations locations, IntPredicate test) {
        IntArrayList positions = new IntArrayList(locations.size());
        while (locations.hasNext()) {
            int pos = locations.nextInteger();
            if (test.test(pos)) {
                positions.add(pos);
            }
        }
        return Locations.wrap(positions);
    }

    /**
     * @return the first index below size at which atOrAbove holds, or size; atOrAbove must be
     *         false then true along an ascending column
     */
    static int binr(int size, IntPredicate atOrAbove) {
        int low = 0;
        int high = size;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (atOrAbove.test(mid)) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        return low;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        return ((Comparable<Object>) a).compareTo(b);
    }

    /** @return whether no item is above the next; items that don't compare are not ascending */
    static boolean isAscending(Col c) {
        try {
            for (int i = 1; i < c.size(); i++) {
                if (compare(c.getObject(i - 1), c.getObject(i)) > 0) {
                    return false;
                }
            }
            return true;
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    /** @return the positions in ascending order of their items, equal items in their order */
    static Locations ascending(Col c) {
        return Locations.of(IntStream.range(0, c.size()).boxed()
                .sorted((a, b) -> compare(c.getObject(a), c.getObject(b)))
                .mapToInt(Integer::intValue).toArray());
    }

    static IntegerCol iasc(Col c) {
        Locations order = ascending(c);
        IntegerCol r = new MemoryIntegerCol(order.size());
        for (int i = 0; order.hasNext(); i++) {
            r.set(i, order.nextInteger());
        }
        return r;
    }
}
