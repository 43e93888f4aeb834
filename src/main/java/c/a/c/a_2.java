/*
 * Abstract generic class with type parameter T that declares no fields or methods.
 */
package c.a.c;

public abstract class a_2<T> {
}
