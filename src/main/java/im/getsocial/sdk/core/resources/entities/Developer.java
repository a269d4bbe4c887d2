/*
 * A developer entity with CoreEntity's fields and parsing, adding nothing.
 */
package im.getsocial.sdk.core.resources.entities;

public class Developer extends CoreEntity {

}
