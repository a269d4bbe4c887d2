package im.getsocial.sdk.core;

/**
 * Build constants read by reflection from the generated BuildConfig class, with built-in defaults
 * when that class or a field is missing.
 */
public class GetSocialBuildConfig
{
  public static final String API;
  public static final String API_VERSION;
  public static final String CHAT_VERSION;
  public static final String ENVIRONMENT;
  public static final String ENV_MASTER = "master";
  public static final String ENV_STAGING = "staging";
  public static final String ENV_TESTING = "testing";
  public static final String SHARED_SECRET;
  public static final String VERSION_NAME;
  public static final int VERSION_CODE;
  public static final String WAMP_BASE_URL;
  public static final String WAMP_ENDPOINT;
  
  static
  {
    // Null when BuildConfig is absent; then every constant takes its default.
    Class localClass = getBuildConfig();
    API_VERSION = getStringField(localClass, "API_VERSION", "25");
    ENVIRONMENT = getStringField(localClass, "ENVIRONMENT", "testing");
    VERSION_NAME = getStringField(localClass, "VERSION_NAME", "4.0.0");
    VERSION_CODE = getIntField(localClass, "VERSION_CODE", 1);
    CHAT_VERSION = getStringField(localClass, "CHAT_VERSION", "1.0.0");
    // The server addresses default to the local stand-in server, which serves HTTP and the
    // websocket on one port. The shared secret is not known, so it defaults to empty.
    API = getStringField(localClass, "API", "http://127.0.0.1:8765/");
    WAMP_BASE_URL = getStringField(localClass, "WAMP_BASE_URL", "ws://127.0.0.1:8765/");
    WAMP_ENDPOINT = getStringField(localClass, "WAMP_ENDPOINT", "");
    SHARED_SECRET = getStringField(localClass, "SHARED_SECRET", "");
  }
  
  private static Class<?> getBuildConfig()
  {
    try
    {
      Class localClass = Class.forName("im.getsocial.sdk.core.BuildConfig");
      return localClass;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      return null;
    }
  }
  
  // Falls back to the given default when the field is missing or inaccessible.
  private static int getIntField(Class<?> paramClass, String paramString, int paramInt)
  {
    if (paramClass != null) {
      try
      {
        // A field of another type throws ClassCastException, which is not caught.
        paramInt = ((Integer)paramClass.getField(paramString).get(null)).intValue();
      }
      catch (NoSuchFieldException localNoSuchFieldException) {}
      catch (IllegalAccessException localIllegalAccessException) {}
    }
    return paramInt;
  }
  
  // Falls back to the given default when the field is missing or inaccessible.
  private static String getStringField(Class<?> paramClass, String paramString1, String paramString2)
  {
    if (paramClass != null) {
      try
      {
        // A field of another type throws ClassCastException, which is not caught.
        paramString2 = (String)paramClass.getField(paramString1).get(null);
      }
      catch (NoSuchFieldException localNoSuchFieldException) {}
      catch (IllegalAccessException localIllegalAccessException) {}
    }
    return paramString2;
  }
  
  public static boolean isMasterEnvironment()
  {
    // Case-insensitive, so "MASTER" also counts as master.
    return ENVIRONMENT.equalsIgnoreCase("master");
  }
}
