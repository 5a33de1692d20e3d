package com.mivatec.jdb.database;

/**
 * The q data types with their atom type number (negative, OBJECT is 0), cast letter, name and
 * width in bytes. FLOAT is q's real (Java float), DOUBLE is q's float (Java double).
 */
public enum CType {
    BOOLEAN(-1, 'b', "boolean", 1),
    BYTE(-4, 'x', "byte", 1),
    SHORT(-5, 'h', "short", 2),
    INTEGER(-6, 'i', "int", 4),
    LONG(-7, 'j', "long", 8),
    FLOAT(-8, 'e', "real", 4),
    DOUBLE(-9, 'f', "float", 8),
    CHARACTER(-10, 'c', "char", 1),
    STRING(-11, 's', "symbol", 8),
    TIMSTAMP(-12, 'p', "timestamp", 8),
    MONTH(-13, 'm', "month", 4),
    DT(-14, 'd', "date", 4),
    KDATETIME(-15, 'z', "datetime", 8),
    TIMESPAN(-16, 'n', "timespan", 8),
    MINUTE(-17, 'u', "minute", 4),
    SECOND(-18, 'v', "second", 4),
    TIME(-19, 't', "time", 4),
    OBJECT(0, ' ', "", 8);

    private final short typeNum;
    private final char characterCode;
    private final String typeName;
    private final short sizeInBytes;

    CType(int typeNum, char characterCode, String typeName, int sizeInBytes) {
        this.typeNum = (short) typeNum;
        this.characterCode = characterCode;
        this.typeName = typeName;
        this.sizeInBytes = (short) sizeInBytes;
    }

    /** @return the atom type number, negative except for OBJECT. */
    public short getTypeNum() {
        return typeNum;
    }

    public char getCharacterCode() {
        return characterCode;
    }

    public short getSizeInBytes() {
        return sizeInBytes;
    }

    /** @return the type of an atom or list type number (either sign), or null if unknown. */
    public static CType getType(short typeNum) {
        for (CType t : values()) {
            if (t.typeNum == -Math.abs(typeNum)) {
                return t;
            }
        }
        return null;
    }

    /** @return the type of a cast letter such as 'i', or null if unknown. */
    public static CType getType(char characterCode) {
        for (CType t : values()) {
            if (t.characterCode == characterCode) {
                return t;
            }
        }
        return null;
    }

    /** @return the type of a type name such as "int", or null if unknown. */
    public static CType getType(String typeName) {
        for (CType t : values()) {
            if (t.typeName.equals(typeName)) {
                return t;
            }
        }
        return null;
    }
}
