package app.core;

public final class ImmutableListIterator extends AbstractIndexedListIterator {
    public final BaseImmutableList affannata;

    public ImmutableListIterator(BaseImmutableList affannata, int index) {
        super(affannata.size(), index);
        this.affannata = affannata;
    }
  
    @Override
    public final Object get(int index) {
        return affannata.get(index);
    }
}
