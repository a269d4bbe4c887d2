/*
 * Checked exception that carries only a wrapped cause, with no message of its own.
 */
package im.getsocial.sdk.core.resource;

public class SerialisingException  extends Exception{
    public SerialisingException(Throwable error) {
        super(error);
    }
}
