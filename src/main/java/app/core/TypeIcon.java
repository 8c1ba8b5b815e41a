/*
 * Immutable pair of a type id and the icon resource id shown for it.
 */
package app.core;

/**
 * The icon a list row shows for a type id.
 */
public class TypeIcon {
	public final int typeId;
	public final int iconResId;

	public TypeIcon(int typeId, int iconResId) {
		this.typeId = typeId;
		this.iconResId = iconResId;
	}
}
