/*
 * Checked exception that wraps whatever cause stopped JSON from being turned into resources.
 */
package im.getsocial.sdk.core.resource;

public class ParsingException extends Exception{
    private static final long serialVersionUID = 6495098033470132691L;

    public ParsingException(Throwable throwable) {
        super(throwable);
    }

}
