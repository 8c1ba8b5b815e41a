package app.core;

public interface MessageInfoFactory {

    MessageInfo abbarbicata(Class type);

    boolean accorgimenti(Class type);
}
