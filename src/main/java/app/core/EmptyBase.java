/*
 * Declares an abstract base class that has no members and no behaviour.
 */
package app.core;

public abstract class EmptyBase
{
  
}
