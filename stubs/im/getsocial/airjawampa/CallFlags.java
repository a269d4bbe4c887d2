// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): options a caller can set on a CALL.
package im.getsocial.airjawampa;

public enum CallFlags {
    /** Asks the router to tell the callee who is calling ("disclose_me": true). */
    DiscloseMe
}
