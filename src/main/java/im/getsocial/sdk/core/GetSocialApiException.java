package im.getsocial.sdk.core;

/**
 * Exception from the SDK's API that carries a numeric error code.
 */
public class GetSocialApiException
  extends Exception
{
  private final int errorCode;
  
  /**
   * The message goes to Exception and no cause is attached. The code is fixed once constructed.
   */
  public GetSocialApiException(String message, int errorCode)
  {
    super(message);
    this.errorCode = errorCode;
  }
  
  public int getErrorCode()
  {
    return this.errorCode;
  }
}
