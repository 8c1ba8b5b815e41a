package app.core;

public interface N6 {

    L6 abbarbicata(Class type);

    boolean accorgimenti(Class type);
}
