package app.core;

/**
 * Iterator over a list by index: the list size and the current position.
 */
public abstract class G4 {
    public final int size;
    public int position;

    public G4(int size, int position) {
        this.size = size;
        this.position = position;
    }

    public abstract Object affannata(int index);
}
