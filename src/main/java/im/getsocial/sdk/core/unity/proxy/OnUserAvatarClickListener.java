/*
 * Avatar-click callback that takes user JSON and a leaderboard id and returns a boolean.
 */
package im.getsocial.sdk.core.unity.proxy;

public interface OnUserAvatarClickListener {

    boolean onUserAvatarClick(String json, int leaderboardId);
}
