/* Stand-in for the game engine, the native library "americanfootball" (libamericanfootball.so),
 * which is not part of this source. It exports every native method that the Java code declares,
 * prints one line per call with the method's name and arguments, and returns zero, false, empty or null.
 * Made for the tests and the README's start; it draws, plays and simulates nothing. */
#include <jni.h>
#include <stdio.h>

/* Prints through Java's System.out, so that the line stays in order with the Java side's output. */
static void say(JNIEnv *env, const char *name, const char *args) {
    char text[2200];
    snprintf(text, sizeof text, "engine: %s(%s)", name, args);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system, (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jclass stream = (*env)->GetObjectClass(env, out);
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, text));
}
static const char *str(JNIEnv *env, jstring s, char *buf, size_t n) {
    if (s == NULL) return "null";
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, n, "\"%s\"", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return buf;
}
/* Arrays print their items: strings quoted, numbers as they are; byte arrays print their length. */
static const char *strings(JNIEnv *env, jobjectArray a, char *buf, size_t n) {
    if (a == NULL) return "null";
    size_t at = snprintf(buf, n, "[");
    jsize count = (*env)->GetArrayLength(env, a);
    for (jsize i = 0; i < count && at < n; i++) {
        char item[256];
        jobject s = (*env)->GetObjectArrayElement(env, a, i);
        at += snprintf(buf + at, n - at, "%s%s", i ? ", " : "", (*env)->IsInstanceOf(env, s, (*env)->FindClass(env, "java/lang/String")) ? str(env, (jstring)s, item, sizeof item) : (s ? "<object>" : "null"));
    }
    if (at < n) snprintf(buf + at, n - at, "]");
    return buf;
}
static const char *longs(JNIEnv *env, jlongArray a, char *buf, size_t n) {
    if (a == NULL) return "null";
    size_t at = snprintf(buf, n, "[");
    jsize count = (*env)->GetArrayLength(env, a);
    jlong *items = (*env)->GetLongArrayElements(env, a, NULL);
    for (jsize i = 0; i < count && at < n; i++) at += snprintf(buf + at, n - at, "%s%lld", i ? ", " : "", (long long)items[i]);
    (*env)->ReleaseLongArrayElements(env, a, items, JNI_ABORT);
    if (at < n) snprintf(buf + at, n - at, "]");
    return buf;
}
static int len(JNIEnv *env, jarray a) { return a == NULL ? -1 : (*env)->GetArrayLength(env, a); }

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCApp_nativeInit(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3) {
    char line[2048];
    char b0[256];
    char b1[256];
    char b2[256];
    char b3[256];
    snprintf(line, sizeof line, "appName=%s, currentVersion=%s, firstVersion=%s, packageName=%s", str(env, a0, b0, sizeof b0), str(env, a1, b1, sizeof b1), str(env, a2, b2, sizeof b2), str(env, a3, b3, sizeof b3));
    say(env, "DCApp.nativeInit", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCApp_nativeSetAppAbnormalTerminateFlag(JNIEnv *env, jobject self, jboolean a0) {
    char line[2048];
    snprintf(line, sizeof line, "abnormalTerminate=%s", a0 ? "true" : "false");
    say(env, "DCApp.nativeSetAppAbnormalTerminateFlag", line);
}

JNIEXPORT jstring JNICALL Java_com_elritia_phoenix_DCAppRate_nativeGetStoreID(JNIEnv *env, jclass self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCAppRate.nativeGetStoreID", line);
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_elritia_phoenix_DCAppRate_nativeGetSupportEmail(JNIEnv *env, jclass self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCAppRate.nativeGetSupportEmail", line);
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_elritia_phoenix_DCAppRate_nativeGetUserID(JNIEnv *env, jclass self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCAppRate.nativeGetUserID", line);
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCAppRate_nativeInit(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCAppRate.nativeInit", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCAppRate_nativeOnRateDismiss(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCAppRate.nativeOnRateDismiss", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCAppRate_nativeOnFeedbackDismiss(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCAppRate.nativeOnFeedbackDismiss", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCAppRate_nativeOnNotNowDismiss(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCAppRate.nativeOnNotNowDismiss", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCAudio_nativeInit(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCAudio.nativeInit", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCAudio_nativePause(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCAudio.nativePause", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCAudio_nativeResume(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCAudio.nativeResume", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCAudio_nativeUserMusicState(JNIEnv *env, jobject self, jboolean a0) {
    char line[2048];
    snprintf(line, sizeof line, "playing=%s", a0 ? "true" : "false");
    say(env, "DCAudio.nativeUserMusicState", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeLoadTimeSynchronicity(JNIEnv *env, jobject self, jdouble a0, jdouble a1, jdouble a2) {
    char line[2048];
    snprintf(line, sizeof line, "receivedTime=%f, receivedStartupTime=%f, syncTime=%f", a0, a1, a2);
    say(env, "DCCore.nativeLoadTimeSynchronicity", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeRestart(JNIEnv *env, jobject self, jint a0, jint a1) {
    char line[2048];
    snprintf(line, sizeof line, "screenWidth=%d, screenHeight=%d", a0, a1);
    say(env, "DCCore.nativeRestart", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeStart(JNIEnv *env, jobject self, jint a0, jint a1) {
    char line[2048];
    snprintf(line, sizeof line, "screenWidth=%d, screenHeight=%d", a0, a1);
    say(env, "DCCore.nativeStart", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeRebuild(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCCore.nativeRebuild", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeUpdate(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCCore.nativeUpdate", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeUpdateError(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCCore.nativeUpdateError", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativePause(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCCore.nativePause", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeResume(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCCore.nativeResume", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeBackPressed(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCCore.nativeBackPressed", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeCrash(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCCore.nativeCrash", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeOpenUrl(JNIEnv *env, jobject self, jstring a0) {
    char line[2048];
    char b0[256];
    snprintf(line, sizeof line, "url=%s", str(env, a0, b0, sizeof b0));
    say(env, "DCCore.nativeOpenUrl", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeSetError(JNIEnv *env, jobject self, jint a0, jstring a1) {
    char line[2048];
    char b1[256];
    snprintf(line, sizeof line, "code=%d, data=%s", a0, str(env, a1, b1, sizeof b1));
    say(env, "DCCore.nativeSetError", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeSetupBreakpad(JNIEnv *env, jobject self, jstring a0) {
    char line[2048];
    char b0[256];
    snprintf(line, sizeof line, "path=%s", str(env, a0, b0, sizeof b0));
    say(env, "DCCore.nativeSetupBreakpad", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCore_nativeResetTimer(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCCore.nativeResetTimer", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCCoreGoogle_nativeUpdateDownload(JNIEnv *env, jobject self, jint a0, jlong a1, jlong a2, jfloat a3, jlong a4) {
    char line[2048];
    snprintf(line, sizeof line, "status=%d, downloaded=%lld, total=%lld, progress=%f, timeRemaining=%lld", a0, (long long)a1, (long long)a2, a3, (long long)a4);
    say(env, "DCCoreGoogle.nativeUpdateDownload", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCFile_nativeAddFile(JNIEnv *env, jobject self, jlong a0, jstring a1) {
    char line[2048];
    char b1[256];
    snprintf(line, sizeof line, "mapAddress=%lld, path=%s", (long long)a0, str(env, a1, b1, sizeof b1));
    say(env, "DCFile.nativeAddFile", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCFile_nativeInit(JNIEnv *env, jobject self, jobject a0) {
    char line[2048];
    snprintf(line, sizeof line, "assetManager=%s", a0 ? "<AssetManager>" : "null");
    say(env, "DCFile.nativeInit", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCFile_nativeSetAssetPath(JNIEnv *env, jobject self, jstring a0) {
    char line[2048];
    char b0[256];
    snprintf(line, sizeof line, "path=%s", str(env, a0, b0, sizeof b0));
    say(env, "DCFile.nativeSetAssetPath", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCFile_nativeSetStoragePath(JNIEnv *env, jobject self, jstring a0) {
    char line[2048];
    char b0[256];
    snprintf(line, sizeof line, "path=%s", str(env, a0, b0, sizeof b0));
    say(env, "DCFile.nativeSetStoragePath", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCFile_nativeUnregisterPackFiles(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCFile.nativeUnregisterPackFiles", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCFile_nativeRegisterPackFile(JNIEnv *env, jobject self, jstring a0, jboolean a1) {
    char line[2048];
    char b0[256];
    snprintf(line, sizeof line, "path=%s, assetFile=%s", str(env, a0, b0, sizeof b0), a1 ? "true" : "false");
    say(env, "DCFile.nativeRegisterPackFile", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCHttpManager_nativeInit(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCHttpManager.nativeInit", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCHttpManager_nativeOnConnectionComplete(JNIEnv *env, jobject self, jint a0, jbyteArray a1, jint a2, jobjectArray a3) {
    char line[2048];
    char b3[512];
    snprintf(line, sizeof line, "connectionID=%d, data=[%d], length=%d, headers=%s", a0, len(env, a1), a2, strings(env, a3, b3, sizeof b3));
    say(env, "DCHttpManager.nativeOnConnectionComplete", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCHttpManager_nativeOnConnectionFailed(JNIEnv *env, jobject self, jint a0) {
    char line[2048];
    snprintf(line, sizeof line, "connectionID=%d", a0);
    say(env, "DCHttpManager.nativeOnConnectionFailed", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCInput_nativeInit(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCInput.nativeInit", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCInput_nativeUpdateTouches(JNIEnv *env, jobject self, jobject a0, jint a1) {
    char line[2048];
    snprintf(line, sizeof line, "touches=[%d], touchCount=%d", len(env, a0), a1);
    say(env, "DCInput.nativeUpdateTouches", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCInput_nativeResetTouches(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCInput.nativeResetTouches", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCInput_nativeUpdateAccelerometer(JNIEnv *env, jobject self, jfloat a0, jfloat a1, jfloat a2) {
    char line[2048];
    snprintf(line, sizeof line, "x=%f, y=%f, z=%f", a0, a1, a2);
    say(env, "DCInput.nativeUpdateAccelerometer", line);
}

JNIEXPORT jint JNICALL Java_com_elritia_phoenix_DCLicensing_nativePlip(JNIEnv *env, jobject self, jint a0, jint a1) {
    char line[2048];
    snprintf(line, sizeof line, "response=%d, reason=%d", a0, a1);
    say(env, "DCLicensing.nativePlip", line);
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_elritia_phoenix_DCLicensingGoogle_getGoogleValue(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCLicensingGoogle.getGoogleValue", line);
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCPlatform_nativeSetLandscape(JNIEnv *env, jobject self, jboolean a0) {
    char line[2048];
    snprintf(line, sizeof line, "landscape=%s", a0 ? "true" : "false");
    say(env, "DCPlatform.nativeSetLandscape", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCPlatform_nativeSetAdvertisingID(JNIEnv *env, jobject self, jstring a0) {
    char line[2048];
    char b0[256];
    snprintf(line, sizeof line, "advertisingID=%s", str(env, a0, b0, sizeof b0));
    say(env, "DCPlatform.nativeSetAdvertisingID", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DCReachability_nativeInit(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DCReachability.nativeInit", line);
}

JNIEXPORT jobjectArray JNICALL Java_com_elritia_phoenix_DDStore_nativeGetProductIDs(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DDStore.nativeGetProductIDs", line);
    return NULL;
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DDStore_nativeOnStateFlags(JNIEnv *env, jobject self, jint a0) {
    char line[2048];
    snprintf(line, sizeof line, "stateFlags=%d", a0);
    say(env, "DDStore.nativeOnStateFlags", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DDStore_nativeOnProductPrices(JNIEnv *env, jobject self, jobjectArray a0, jlongArray a1, jobjectArray a2) {
    char line[2048];
    char b0[512];
    char b1[512];
    char b2[512];
    snprintf(line, sizeof line, "prices=%s, priceMicros=%s, currencyCodes=%s", strings(env, a0, b0, sizeof b0), longs(env, a1, b1, sizeof b1), strings(env, a2, b2, sizeof b2));
    say(env, "DDStore.nativeOnProductPrices", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DDStore_nativeOnPurchaseError(JNIEnv *env, jobject self, jint a0, jint a1) {
    char line[2048];
    snprintf(line, sizeof line, "productIndex=%d, errorCode=%d", a0, a1);
    say(env, "DDStore.nativeOnPurchaseError", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DDStore_nativeOnValidatePurchase(JNIEnv *env, jobject self, jint a0, jstring a1, jstring a2, jstring a3, jstring a4, jlong a5, jstring a6, jboolean a7) {
    char line[2048];
    char b1[256];
    char b2[256];
    char b3[256];
    char b4[256];
    char b6[256];
    snprintf(line, sizeof line, "productIndex=%d, orderID=%s, purchaseData=%s, payload=%s, signature=%s, priceMicros=%lld, currencyCode=%s, isRestore=%s", a0, str(env, a1, b1, sizeof b1), str(env, a2, b2, sizeof b2), str(env, a3, b3, sizeof b3), str(env, a4, b4, sizeof b4), (long long)a5, str(env, a6, b6, sizeof b6), a7 ? "true" : "false");
    say(env, "DDStore.nativeOnValidatePurchase", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DMNotifications_nativeInit(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DMNotifications.nativeInit", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DMNotifications_nativeReceiveLocalNotification(JNIEnv *env, jobject self, jstring a0, jbyteArray a1, jint a2) {
    char line[2048];
    char b0[256];
    snprintf(line, sizeof line, "identifier=%s, userData=[%d], userDataLength=%d", str(env, a0, b0, sizeof b0), len(env, a1), a2);
    say(env, "DMNotifications.nativeReceiveLocalNotification", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DMSocialServices_nativeScoringSignedIn(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DMSocialServices.nativeScoringSignedIn", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DMSocialServices_nativeScoringSignedOut(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DMSocialServices.nativeScoringSignedOut", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DMSocialServices_nativeInit(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DMSocialServices.nativeInit", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DTSocialScores_nativeLeaderboardTableCallback(JNIEnv *env, jobject self, jint a0, jobjectArray a1, jlongArray a2, jlongArray a3) {
    char line[2048];
    char b1[512];
    char b2[512];
    char b3[512];
    snprintf(line, sizeof line, "leaderboardID=%d, playerNames=%s, playerScores=%s, playerRanks=%s", a0, strings(env, a1, b1, sizeof b1), longs(env, a2, b2, sizeof b2), longs(env, a3, b3, sizeof b3));
    say(env, "DTSocialScores.nativeLeaderboardTableCallback", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_DTSocialScores_nativeInit(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "DTSocialScores.nativeInit", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_FacebookManager_nativeInit(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "FacebookManager.nativeInit", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_FacebookManager_nativeSignedIn(JNIEnv *env, jobject self) {
    char line[2048];
    line[0] = 0;
    say(env, "FacebookManager.nativeSignedIn", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_FacebookManager_nativeProcessMe(JNIEnv *env, jobject self, jstring a0, jstring a1) {
    char line[2048];
    char b0[256];
    char b1[256];
    snprintf(line, sizeof line, "displayName=%s, userID=%s", str(env, a0, b0, sizeof b0), str(env, a1, b1, sizeof b1));
    say(env, "FacebookManager.nativeProcessMe", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_FacebookManager_nativeProcessFriendsList(JNIEnv *env, jobject self, jobjectArray a0, jobjectArray a1) {
    char line[2048];
    char b0[512];
    char b1[512];
    snprintf(line, sizeof line, "arrayOfDisplayNames=%s, arrayOfUserIDs=%s", strings(env, a0, b0, sizeof b0), strings(env, a1, b1, sizeof b1));
    say(env, "FacebookManager.nativeProcessFriendsList", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_FacebookManager_nativeProcessImageRequest(JNIEnv *env, jobject self, jstring a0, jint a1, jobject a2, jint a3, jint a4) {
    char line[2048];
    char b0[256];
    snprintf(line, sizeof line, "userID=%s, requestId=%d, argbBuffer=%s, width=%d, height=%d", str(env, a0, b0, sizeof b0), a1, a2 ? "<ByteBuffer>" : "null", a3, a4);
    say(env, "FacebookManager.nativeProcessImageRequest", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_GoogleRemoteNotifications_nativeSetRegistrationId(JNIEnv *env, jobject self, jstring a0) {
    char line[2048];
    char b0[256];
    snprintf(line, sizeof line, "registrationId=%s", str(env, a0, b0, sizeof b0));
    say(env, "GoogleRemoteNotifications.nativeSetRegistrationId", line);
}

JNIEXPORT void JNICALL Java_com_elritia_phoenix_PhoenixActivity_nativeVideoResult(JNIEnv *env, jobject self, jboolean a0) {
    char line[2048];
    snprintf(line, sizeof line, "skipped=%s", a0 ? "true" : "false");
    say(env, "PhoenixActivity.nativeVideoResult", line);
}
