/*
 * Empty abstract base type for object identifiers in the db package.
 */
package vide.db;

public abstract class OID {

}
