package app.core;

import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class provides basic primitives to write parcelable type objects to a {@link Parcel} object
 * along version.
 *
 */
public abstract class VersionedParcel {

    public final CacheMap readMethodCache;
    public final CacheMap writeMethodCache;
    public final CacheMap parcelizerCache;

    /**
     * The caches are passed in so that sub parcels can share one set of lookups with their parent.
     */
    public VersionedParcel(CacheMap readMethodCache,
            CacheMap writeMethodCache,
            CacheMap parcelizerCache) {
        this.readMethodCache = readMethodCache;
        this.writeMethodCache = writeMethodCache;
        this.parcelizerCache = parcelizerCache;
    }

    /**
     * Read byte array from parcel.
     *
     * @return Read byte array.
     */
    public abstract byte[] readByteArray();

    /**
     * Read character sequence from parcel.
     *
     * @return Read character sequence.
     */
    public abstract CharSequence readCharSequence();

    /**
     * Read boolean from parcel.
     *
     * @return Read boolean.
     */
    public abstract boolean readBoolean();

    /**
     * Read boolean from parcel.
     *
     * @param def Default value to return if provided fieldId was not written earlier
     * @param fieldId Field id.
     * @return Read boolean.
     */
    public boolean readBooleanOr(boolean def, int fieldId) {
        // If the field was not written, the default is returned and nothing is read. Every
        // readXxxOr method follows this rule.
        if (!matchesField(fieldId)) {
            return def;
        }
        return readBoolean();
    }

    /**
     * Read parcelable object from parcel.
     *
     * @return Read parcelable object.
     */
    public abstract Parcelable readParcelable();

    /**
     * Read String from parcel.
     *
     * @return Read string.
     */
    public abstract String readString();

    /**
     * Read int from parcel.
     *
     * @return Read int.
     */
    public abstract int readInt();

    /**
     * Read field id and call {@link #readInt()}.
     *
     * @param def Default value to return if provided fieldId was not written earlier
     * @param fieldId Field id.
     * @return Read value.
     */
    public int readIntOr(int def, int fieldId) {
        if (!matchesField(fieldId)) {
            return def;
        }
        return readInt();
    }

    /**
     * Read field id and call {@link #readByteArray()}.
     *
     * @param def Default value to return if provided fieldId was not written earlier
     * @param fieldId Field id.
     * @return Read value.
     */
    public byte[] readByteArrayOr(byte[] def, int fieldId) {
        if (!matchesField(fieldId)) {
            return def;
        }
        return readByteArray();
    }

    /**
     * Read field id and call {@link #readCharSequence()}.
     *
     * @param def Default value to return if provided fieldId was not written earlier
     * @param fieldId Field id.
     * @return Read value.
     */
    public CharSequence readCharSequenceOr(CharSequence def, int fieldId) {
        if (!matchesField(fieldId)) {
            return def;
        }
        return readCharSequence();
    }

    /**
     * Read field id and call {@link #readParcelable()}.
     *
     * @param def Default value to return if provided fieldId was not written earlier
     * @param fieldId Field id.
     * @return Read value.
     */
    public Parcelable readParcelableOr(Parcelable def, int fieldId) {
        if (!matchesField(fieldId)) {
            return def;
        }
        return readParcelable();
    }

    /**
     * Read field id and call {@link #readString()}.
     *
     * @param def Default value to return if provided fieldId was not written earlier
     * @param fieldId Field id.
     * @return Read value.
     */
    public String readStringOr(String def, int fieldId) {
        if (!matchesField(fieldId)) {
            return def;
        }

        return readString();
    }

    public abstract VersionedParcel createSubParcel();

    /**
     * Read field id and the versioned object stored in it.
     *
     * @param def Default value to return if provided fieldId was not written earlier
     * @param fieldId Field id.
     * @return Read parcelable object.
     */
    public VersionedParcelable readVersionedOr(VersionedParcelable def, int fieldId) {
        if (!matchesField(fieldId)) {
            return def;
        }
        return readCurrentVersioned();
    }

    /**
     * This reads a value written by writeVersioned: the parcelizer name first, then the object's
     * fields from a sub parcel. A null name stands for a null object.
     */
    public VersionedParcelable readCurrentVersioned() {
        String name = readString();
        if (name == null) {
            return null;
        }
        return readVersioned(name, createSubParcel());
    }

    /**
     * Moves to the field with the given id if it was written.
     *
     * @param fieldId Field id.
     * @return Whether the field was found.
     */
    public abstract boolean matchesField(int fieldId);


    /**
     * Write boolean value to parcel.
     *
     * @param val Value to be written.
     */
    public abstract void writeBoolean(boolean val);

    /**
     * Notify serialization of a nullable character sequence.
     *
     * @param val Character sequence.
     */
    public abstract void writeCharSequence(CharSequence val);

    /**
     * Notify serialization of a byte array.
     *
     * @param val Byte array.
     */
    public abstract void writeByteArray(byte[] val);

    /**
     * Notify serialization of parcelable object.
     *
     * @param p Parcelable object.
     */
    public abstract void writeParcelable(Parcelable p);

    /**
     * Write string to parcel.
     *
     * @param s Value to be written.
     */
    public abstract void writeString(String s);

    /**
     * Write integer to parcel.
     *
     * @param val Value to be written.
     */
    public abstract void writeInt(int val);

    /**
     * Write field id and call {@link #writeByteArray(byte[])} )}.
     *
     * @param fieldId Field id.
     * @param val Value to be written.
     */
    public void writeByteArrayField(byte[] val, int fieldId) {
        writeFieldId(fieldId);
        writeByteArray(val);
    }

    /**
     * Write field id and call {@link #writeString(String)} ()}.
     *
     * @param fieldId Field id.
     * @param val Value to be written.
     */
    public void writeStringField(String val, int fieldId) {
        writeFieldId(fieldId);
        writeString(val);
    }

    /**
     * Write field id and call {@link #writeCharSequence(CharSequence)} )}.
     *
     * @param fieldId Field id.
     * @param val Value to be written.
     */
    public void writeCharSequenceField(CharSequence val, int fieldId) {
        writeFieldId(fieldId);
        writeCharSequence(val);
    }

    /**
     * Write field id and call {@link #writeBoolean(boolean)}.
     *
     * @param val Value to be written.
     * @param fieldId Field id.
     */
    public void writeBooleanField(boolean val, int fieldId) {
        writeFieldId(fieldId);
        writeBoolean(val);
    }

    /**
     * Write field id and call {@link #writeInt(int)}.
     *
     * @param val Value to be written.
     * @param fieldId Field id.
     */
    public void writeIntField(int val, int fieldId) {
        writeFieldId(fieldId);
        writeInt(val);
    }

    /**
     * Write field id and call {@link #writeParcelable(Parcelable)}.
     *
     * @param fieldId Field id.
     * @param p Parcelable object.
     */
    public void writeParcelableField(Parcelable p, int fieldId) {
        writeFieldId(fieldId);
        writeParcelable(p);
    }

    /**
     * Write field id and call {@link #writeVersioned(VersionedParcelable)}.
     *
     * @param p Versioned object.
     * @param fieldId Field id.
     */
    public void writeVersionedField(VersionedParcelable p, int fieldId) {
        // The field id must come first, because readVersionedOr seeks by id before reading the
        // name.
        writeFieldId(fieldId);
        writeVersioned(p);
    }

    /**
     * Write field id to serialized data.
     *
     * @param fieldId Field id.
     */
    public abstract void writeFieldId(int fieldId);

    /**
     * Notify end of serialized data.
     */
    public abstract void closeField();

    /**
     * @return {@code False} by default.
     */
    public boolean isTerminal() {
        return false;
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onFlags(boolean preSerialization, boolean isException) {

    }

    /**
     * Writes the parcelizer name of the object followed by its fields in a sub parcel, or a
     * null name for a null object.
     *
     * @param p Versioned object.
     */
    public void writeVersioned(VersionedParcelable p) {
        // A null object is written as a null name, which readCurrentVersioned turns back into null
        // without creating a sub parcel.
        if (p == null) {
            writeString(null);
            return;
        }

        // The order here must mirror readCurrentVersioned: the parcelizer name is written first,
        // then the fields in a sub parcel that starts after it.
        writeParcelizerName(p);
        VersionedParcel subParcel = createSubParcel();
        invokeWrite(p, subParcel);
        // This closes the last field the write method opened in the sub parcel, so its length is
        // recorded before the outer parcel writes anything further.
        subParcel.closeField();
    }

    public VersionedParcelable readVersioned(String name, VersionedParcel p) {
        try {
            Method m = readMethodFor(name);
            return (VersionedParcelable) m.invoke(null, p);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("VersionedParcel encountered IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            // A runtime exception thrown by the parcelizer is rethrown unwrapped, and only checked
            // causes are wrapped. invokeWrite does the same.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("VersionedParcel encountered InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e);
        }
    }

    /**
     * This writes the parcelizer's class name, not the object's, because readMethodFor loads the
     * written name directly.
     */
    public final void writeParcelizerName(VersionedParcelable p) {
        Class<?> cls;
        try {
            cls = getParcelizer(p.getClass());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(p.getClass().getSimpleName() + " does not have a "
                    + "Parcelizer",
                    e);
        }
        writeString(cls.getName());
    }

    /**
     * A parcelizer class is found by naming convention as the object's package plus its simple
     * name plus "Parcelizer", so app.core.Foo maps to app.core.FooParcelizer. A nested class
     * Outer.Inner maps to app.core.InnerParcelizer, without the outer name. The class is loaded
     * without initialization through the object's own class loader, and the result is cached under
     * the object's class name.
     */
    public final Class getParcelizer(Class cls) throws ClassNotFoundException {
        // First try cache.
        Class parcelizerClass = (Class) parcelizerCache.get(cls.getName());

        // Then try with reflection.
        if (parcelizerClass == null) {
            String packageName = cls.getPackage().getName();
            String parcelizerClassName = String.format("%s.%sParcelizer", packageName,
                    cls.getSimpleName());
            parcelizerClass = Class.forName(parcelizerClassName, false, cls.getClassLoader());
            parcelizerCache.put(cls.getName(), parcelizerClass);
        }

        return parcelizerClass;
    }

    public void invokeWrite(VersionedParcelable p, VersionedParcel subParcel) {
        try {
            Method writeMethod = getWriteMethod(p.getClass());
            writeMethod.invoke(null, p, subParcel);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("VersionedParcel encountered IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("VersionedParcel encountered InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e);
        }
    }

    public final Method getWriteMethod(Class cls) throws ClassNotFoundException,
            NoSuchMethodException {
        // First try cache
        Method writeMethod = (Method) writeMethodCache.get(cls.getName());
        // Then try with reflection
        if (writeMethod == null) {
            Class parcelizerClass = getParcelizer(cls);
            // The write method must be a static write taking the exact object class and a
            // VersionedParcel, because it is invoked with a null receiver. The lookup uses
            // p.getClass(), so a subclass needs its own parcelizer with its own write method.
            writeMethod = parcelizerClass.getDeclaredMethod("write", cls, VersionedParcel.class);
            writeMethodCache.put(cls.getName(), writeMethod);
        }
        return writeMethod;
    }

    /**
     * The read method must be a static read(VersionedParcel) on the named parcelizer class. Unlike
     * getParcelizer, this lookup initializes the class and uses VersionedParcel's class loader,
     * and it caches by the parcelizer name rather than the object's class name.
     */
    public final Method readMethodFor(String name) throws ClassNotFoundException, NoSuchMethodException {
        // First try with cache.
        Method m = (Method) readMethodCache.get(name);

        // Then try with reflection.
        if (m == null) {
            Class<?> vpClass = Class.forName(name, true,
                    VersionedParcel.class.getClassLoader());
            m = vpClass.getDeclaredMethod("read", VersionedParcel.class);
            readMethodCache.put(name, m);
        }
        return m;
    }
}
