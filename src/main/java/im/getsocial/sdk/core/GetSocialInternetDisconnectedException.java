/*
 * Exception with fixed code 7 and a fixed message, note its trailing space, for when no Internet
 * connection is found.
 */
package im.getsocial.sdk.core;

public class GetSocialInternetDisconnectedException
  extends GetSocialApiException
{
  public static final int ERROR_CODE = 7;
  public static final String ERROR_STRING = "No Internet connection found. ";
  
  public GetSocialInternetDisconnectedException()
  {
    super("No Internet connection found. ", 7);
  }
}
