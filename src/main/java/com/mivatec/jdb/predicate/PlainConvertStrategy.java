package com.mivatec.jdb.predicate;

import com.mivatec.jdb.database.CharacterMappedVal;
import com.mivatec.jdb.database.DoubleMappedVal;
import com.mivatec.jdb.database.IntegerMappedVal;
import com.mivatec.jdb.database.LongMappedVal;
import com.mivatec.jdb.database.SpecialValues;
import com.mivatec.jdb.kexception.KException;

/**
 * Numbers, booleans, chars (by code) and temporal atoms (by their stored value) convert to any
 * numeric type, a numeric null becoming the null of the asked type. Only a char or a one-char
 * symbol becomes a char, only a symbol or a char becomes a symbol. Anything else is a 'type error.
 */
public class PlainConvertStrategy implements ConvertStrategy {
    public static final ConvertStrategy INSTANCE = new PlainConvertStrategy();

    private static Number number(Object o) {
        if (o instanceof Number) {
            return (Number) o;
        } else if (o instanceof Boolean) {
            return (Boolean) o ? 1 : 0;
        } else if (o instanceof Character) {
            return (int) (Character) o;
        } else if (o instanceof IntegerMappedVal) {
            return ((IntegerMappedVal) o).getInt();
        } else if (o instanceof LongMappedVal) {
            return ((LongMappedVal) o).getLong();
        } else if (o instanceof DoubleMappedVal) {
            return ((DoubleMappedVal) o).getDouble();
        }
        throw new KException("type");
    }

    /** A space is the null char, but as a number it is its code 32. */
    private static boolean isNullNumber(Object o) {
        return !(o instanceof Character) && SpecialValues.isNull(o);
    }

    @Override
    public float toFloat(Object o) {
        Number n = number(o);
        return isNullNumber(o) ? Float.NaN : n.floatValue();
    }

    @Override
    public short toShort(Object o) {
        Number n = number(o);
        return isNullNumber(o) ? Short.MIN_VALUE : n.shortValue();
    }

    @Override
    public int toInteger(Object o) {
        Number n = number(o);
        return isNullNumber(o) ? Integer.MIN_VALUE : n.intValue();
    }

    @Override
    public long toLong(Object o) {
        Number n = number(o);
        return isNullNumber(o) ? Long.MIN_VALUE : n.longValue();
    }

    @Override
    public double toDouble(Object o) {
        Number n = number(o);
        return isNullNumber(o) ? Double.NaN : n.doubleValue();
    }

    @Override
    public byte toByte(Object o) {
        return number(o).byteValue();
    }

    @Override
    public char toCharacter(Object o) {
        if (o instanceof Character) {
            return (Character) o;
        } else if (o instanceof CharacterMappedVal) {
            return ((CharacterMappedVal) o).getCharacter();
        } else if (o instanceof String && ((String) o).length() == 1) {
            return ((String) o).charAt(0);
        }
        throw new KException("type");
    }

    @Override
    public String toString(Object o) {
        if (o instanceof String || o instanceof Character) {
            return o.toString();
        }
        throw new KException("type");
    }
}
