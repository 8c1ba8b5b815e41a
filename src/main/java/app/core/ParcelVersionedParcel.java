package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

/**
 * This class provides primitives for serializing the parcelable type objects outside class to a
 * {@link Parcel} object along version.
 *
 */
public class ParcelVersionedParcel extends VersionedParcel {
  // Keep track of where values start.
  public final SparseIntArray positionMap = new SparseIntArray();

  // The field currently being written.
  public int currentFieldId = -1;

  /** The id of the field most recently read while seeking.
   * -1 before any field has been read.
   */
  public int nextFieldId = -1;

  /** The end position of this parcel. */
  public final int endPosition;

  public int currentPosition;

  public final Parcel parcel;

  public final int startPosition;

  public final String prefix;

  /**
   * This covers the parcel from its current position to dataSize, using fresh caches.
   */
  public ParcelVersionedParcel(Parcel p) {
    this(p, p.dataPosition(), p.dataSize(), "", new CacheMap(), new CacheMap(),
            new CacheMap());
  }

  public ParcelVersionedParcel(Parcel parcel, int offset, int streamSize,
                                String prefix, CacheMap readMethodCache,
                                CacheMap writeMethodCache,
                                CacheMap parcelizerCache) {
    super(readMethodCache, writeMethodCache, parcelizerCache);
    this.parcel = parcel;
    this.startPosition = offset;
    this.endPosition = streamSize;
    this.currentPosition = startPosition;
    this.prefix = prefix;
  }

  @Override
  public byte[] readByteArray() {
    // A length of -1 marks a null array, as written by writeByteArray.
    final int l = parcel.readInt();
    if (l < 0) {
      return null;
    }
    byte[] bytes = new byte[l];
    parcel.readByteArray(bytes);
    return bytes;
  }

  @Override
  public CharSequence readCharSequence() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
  }

  @Override
  public boolean readBoolean() {
    return parcel.readInt() != 0;
  }

  @Override
  public Parcelable readParcelable() {
    return parcel.readParcelable(getClass().getClassLoader());
  }

  @Override
  public String readString() {
    return parcel.readString();
  }

  @Override
  public int readInt() {
    return parcel.readInt();
  }

  @Override
  public boolean matchesField(int fieldId) {
    // Each field is laid out as [size int][id int][value], and size counts from the size slot.
    // Adding size to currentPosition therefore lands on the next header, while the parcel is left
    // at the value start.
    while (currentPosition < endPosition) {
      if (nextFieldId == fieldId) {
        return true;
      } else if (nextFieldId > fieldId) {
        // The field we're looking for is not stored.  Since the fields
        // are stored in increasing order, we'll never find it.
        return false;
      }

      parcel.setDataPosition(currentPosition);
      int size = parcel.readInt();
      nextFieldId = parcel.readInt();
      currentPosition += size;
    }

    return nextFieldId == fieldId;
  }

  @Override
  public void writeByteArray(byte[] b) {
    if (b != null) {
      parcel.writeInt(b.length);
      parcel.writeByteArray(b);
    } else {
      parcel.writeInt(-1);
    }
  }

  @Override
  public void writeCharSequence(CharSequence charSequence) {
    TextUtils.writeToParcel(charSequence, parcel, 0);
  }

  @Override
  public void writeBoolean(boolean val) {
    parcel.writeInt(val ? 1 : 0);
  }

  @Override
  public void writeParcelable(Parcelable p) {
    parcel.writeParcelable(p, 0);
  }

  @Override
  public void writeString(String s) {
    parcel.writeString(s);
  }

  @Override
  public void writeInt(int i) {
    parcel.writeInt(i);
  }

  @Override
  public void writeFieldId(int fieldId) {
    // The previous field is closed first, so every field's length is patched before the next
    // header is written.
    closeField();
    currentFieldId = fieldId;
    // The length slot starts as 0 and is patched by closeField. For a header at 100 with an int
    // value, closing at 112 writes 12: 4 bytes for size, 4 for the id and 4 for the value.
    positionMap.put(currentFieldId, parcel.dataPosition());
    writeInt(0); // We'll write the actual length later.
    writeInt(currentFieldId);
  }

  @Override
  public void closeField() {
    // A value of -1 means no field has been opened yet, so there is nothing to patch.
    if (currentFieldId < 0) {
      return;
    }

    int position = positionMap.get(currentFieldId);

    int currentPos = parcel.dataPosition();
    // Overwrite our length slot with the actual length.
    parcel.setDataPosition(position);
    parcel.writeInt(currentPos - position);
    parcel.setDataPosition(currentPos);
  }

  @Override
  public VersionedParcel createSubParcel() {
    // The sub parcel starts at the current data position. It ends at the parent's end if the
    // parent has not advanced, otherwise at currentPosition, and it shares the caches.
    return new ParcelVersionedParcel(
            parcel,
            parcel.dataPosition(),
            currentPosition == startPosition ? endPosition : currentPosition,
            prefix + "  ",
            readMethodCache,
            writeMethodCache,
            parcelizerCache);
  }
}
