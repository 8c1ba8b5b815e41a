package app.core;

public interface N6 {

    MessageInfo abbarbicata(Class type);

    boolean accorgimenti(Class type);
}
