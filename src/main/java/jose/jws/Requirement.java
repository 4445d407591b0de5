/*
 * Three levels of requirement, ordered from REQUIRED down to OPTIONAL.
 */
package jose.jws;

public enum Requirement {
    REQUIRED, RECOMMENDED, OPTIONAL
}
