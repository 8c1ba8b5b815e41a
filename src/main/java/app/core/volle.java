package app.core;

public interface volle {
}
