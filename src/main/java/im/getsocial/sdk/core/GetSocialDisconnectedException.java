/*
 * Exception with fixed code 8 and a fixed message, for when GetSocial was initialised but has no
 * live connection.
 */
package im.getsocial.sdk.core;

public class GetSocialDisconnectedException
  extends GetSocialApiException
{
  public static final int ERROR_CODE = 8;
  public static final String ERROR_STRING = "GetSocial has been initialised but is not currently connected.";
  
  public GetSocialDisconnectedException()
  {
    super("GetSocial has been initialised but is not currently connected.", 8);
  }
}
