/*
 * Declares no members, so it only marks the types that implement it.
 */
package gov.va.fnod.flagloader.bl;

public interface CallBackInterface {
}
