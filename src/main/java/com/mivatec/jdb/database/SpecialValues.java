package com.mivatec.jdb.database;

/**
 * The q null of each type: MIN_VALUE for short, int and long (and the temporal atoms stored in
 * them), NaN for float and double, a space for char and "" for a symbol. Booleans and bytes have
 * no null.
 */
public class SpecialValues {

    public static boolean isNull(boolean v) {
        return false;
    }

    public static boolean isNull(byte v) {
        return false;
    }

    public static boolean isNull(short v) {
        return v == Short.MIN_VALUE;
    }

    public static boolean isNull(int v) {
        return v == Integer.MIN_VALUE;
    }

    public static boolean isNull(long v) {
        return v == Long.MIN_VALUE;
    }

    public static boolean isNull(float v) {
        return Float.isNaN(v);
    }

    public static boolean isNull(double v) {
        return Double.isNaN(v);
    }

    public static boolean isNull(char v) {
        return v == ' ';
    }

    public static boolean isNull(String v) {
        return v.isEmpty();
    }

    /** @return true for Java null and for a boxed or temporal atom holding its type's null. */
    public static boolean isNull(Object o) {
        if (o == null) {
            return true;
        } else if (o instanceof Short) {
            return isNull((short) (Short) o);
        } else if (o instanceof Integer) {
            return isNull((int) (Integer) o);
        } else if (o instanceof Long) {
            return isNull((long) (Long) o);
        } else if (o instanceof Float) {
            return isNull((float) (Float) o);
        } else if (o instanceof Double) {
            return isNull((double) (Double) o);
        } else if (o instanceof Character) {
            return isNull((char) (Character) o);
        } else if (o instanceof String) {
            return isNull((String) o);
        } else if (o instanceof IntegerMappedVal) {
            return isNull(((IntegerMappedVal) o).getInt());
        } else if (o instanceof LongMappedVal) {
            return isNull(((LongMappedVal) o).getLong());
        } else if (o instanceof DoubleMappedVal) {
            return isNull(((DoubleMappedVal) o).getDouble());
        }
        return false;
    }
}
