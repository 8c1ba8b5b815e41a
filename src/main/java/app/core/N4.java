package app.core;

public final class N4 extends AbstractIndexedListIterator {
    public final BaseImmutableList affannata;

    public N4(BaseImmutableList affannata, int index) {
        super(affannata.size(), index);
        this.affannata = affannata;
    }
  
    @Override
    public final Object get(int index) {
        return affannata.get(index);
    }
}
