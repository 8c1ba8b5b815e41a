/*
 * Gives raw access to an object's reference field at a memory offset, through the Unsafe instance
 * that the static block fetches by reflection from its private theUnsafe field. getObject and
 * putObject check nothing, so the offset must be one Unsafe reported for a reference field of the
 * target's class.
 */
package app.core;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Reads and writes an object's reference field at a field offset taken from Unsafe.
 */
public final class FieldMemory {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // If the field cannot be read, the class fails to load and every later use of
            // FieldMemory raises NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
