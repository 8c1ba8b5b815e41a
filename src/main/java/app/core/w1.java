package app.core;

import java.util.AbstractList;
import java.util.List;

/**
 * A view of a non that cannot change.
 */
public class w1 extends AbstractList implements non {
    public final non list;

    public w1(non list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List Di() {
        return list.Di();
    }

    @Override
    public void DI(contenti element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public non al() {
        return this;
    }

    @Override
    public Object demonio(int index) {
        return list.demonio(index);
    }
}
