// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): options a publisher can set on a PUBLISH.
package im.getsocial.airjawampa;

public enum PublishFlags {
    /** The publisher receives its own event too ("exclude_me": false). */
    DontExcludeMe
}
