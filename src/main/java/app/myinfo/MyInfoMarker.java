/*
 * Declares an empty interface that has no methods or constants.
 */
package app.myinfo;

public interface MyInfoMarker {
}
