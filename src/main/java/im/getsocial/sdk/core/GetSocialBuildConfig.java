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
    Class buildConfig = getBuildConfig();
    API_VERSION = getStringField(buildConfig, "API_VERSION", "25");
    ENVIRONMENT = getStringField(buildConfig, "ENVIRONMENT", "testing");
    VERSION_NAME = getStringField(buildConfig, "VERSION_NAME", "4.0.0");
    VERSION_CODE = getIntField(buildConfig, "VERSION_CODE", 1);
    CHAT_VERSION = getStringField(buildConfig, "CHAT_VERSION", "1.0.0");
    // The server addresses default to the local stand-in server, which serves HTTP and the
    // websocket on one port. The shared secret is not known, so it defaults to empty.
    API = getStringField(buildConfig, "API", "http://127.0.0.1:8765/");
    WAMP_BASE_URL = getStringField(buildConfig, "WAMP_BASE_URL", "ws://127.0.0.1:8765/");
    WAMP_ENDPOINT = getStringField(buildConfig, "WAMP_ENDPOINT", "");
    SHARED_SECRET = getStringField(buildConfig, "SHARED_SECRET", "");
  }
  
  private static Class<?> getBuildConfig()
  {
    try
    {
      return Class.forName("im.getsocial.sdk.core.BuildConfig");
    }
    catch (ClassNotFoundException ignored)
    {
      return null;
    }
  }
  
  // Falls back to the given default when the field is missing or inaccessible.
  private static int getIntField(Class<?> buildConfig, String fieldName, int value)
  {
    if (buildConfig != null) {
      try
      {
        // A field of another type throws ClassCastException, which is not caught.
        value = ((Integer)buildConfig.getField(fieldName).get(null)).intValue();
      }
      catch (NoSuchFieldException ignored) {}
      catch (IllegalAccessException ignored) {}
    }
    return value;
  }
  
  // Falls back to the given default when the field is missing or inaccessible.
  private static String getStringField(Class<?> buildConfig, String fieldName, String value)
  {
    if (buildConfig != null) {
      try
      {
        // A field of another type throws ClassCastException, which is not caught.
        value = (String)buildConfig.getField(fieldName).get(null);
      }
      catch (NoSuchFieldException ignored) {}
      catch (IllegalAccessException ignored) {}
    }
    return value;
  }
  
  public static boolean isMasterEnvironment()
  {
    // Case-insensitive, so "MASTER" also counts as master.
    return ENVIRONMENT.equalsIgnoreCase("master");
  }
}
