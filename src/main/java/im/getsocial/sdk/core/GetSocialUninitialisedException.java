/*
 * Exception with fixed code 5 and a fixed message, for calls made before GetSocial.init.
 */
package im.getsocial.sdk.core;

public class GetSocialUninitialisedException
  extends GetSocialApiException
{
  public static final int ERROR_CODE = 5;
  public static final String ERROR_STRING = "GetSocial has not been initialised. Call GetSocial.init.";
  
  public GetSocialUninitialisedException()
  {
    super("GetSocial has not been initialised. Call GetSocial.init.", 5);
  }
}
