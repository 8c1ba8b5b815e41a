package app.core;

import libcore.io.Memory;

public abstract class MemoryUtils {
  public static final int DEFAULT_VALUE;

  static {
    // DEFAULT_VALUE is always 0; the static block mainly forces the class reference.
    DEFAULT_VALUE = 0;
    // class initialisation fails where libcore's Memory is not available
    Class<Memory> memoryClass = Memory.class;
  }
}
