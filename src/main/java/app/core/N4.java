package app.core;

public final class N4 extends G4 {
    public final Q4 affannata;

    public N4(Q4 affannata, int index) {
        super(affannata.size(), index);
        this.affannata = affannata;
    }
  
    @Override
    public final Object affannata(int index) {
        return affannata.get(index);
    }
}
