/*
 * Constructing en fills the fields inherited from LanguageStrings with English interface texts;
 * the constructor only assigns values and reads nothing. Format patterns (%1.0f for timestamps, %d
 * for counts) and bracketed tokens such as [OTHER_USER_DISPLAY_NAME] appear with the same spelling
 * as in de. This constructor also sets texts that de leaves untouched: the privacy policy,
 * post-on-behalf, help, copy-link and report strings. A de instance therefore shows, for those
 * fields, whatever value LanguageStrings supplies.
 */
package im.getsocial.sdk.core.strings;

/**
 * Declares no members of its own, so each name assigned below must be a field of LanguageStrings.
 */
public class en extends LanguageStrings {
    /**
     * Sign In/Up
     **/
    public en() {
        // No statement depends on another, so assignment order does not matter. The last
        // assignment to a field wins if a name is ever repeated.
        LogInConnectWithFacebook = "Connect with Facebook";
        LogInWithEmail = "Log in with email";
        SignUpTitle = "Sign up";
        SignInTitle = "Sign in";
        TermsAndConditionsText = "By creating an account, you accept our Terms and Conditions.";

        /** Misc **/
        TermsAndConditions = "Terms and Conditions";
        OkButton = "OK";

        OrText = "OR";
        BackButton = "Back";
        NextButton = "Next";
        CancelButton = "Cancel";
        PostButton = "Post";
        SendButton = "Send";
        SaveButton = "Save";
        ConnectionLostTitle = "Connection Lost";
        ConnectionLostMessage = "Uh oh! Looks like your internet connection is lost. Please reconnect.";
        NoInternetConnection = "No internet connection";
        LeaderboardsListTitle = "Leaderboards";
        LeaderboardNoScore = "No score yet";
        LeaderboardRank = "Rank";
        AchievementsTitle = "Achievements";
        LeaveButton = "Leave";

        /** Followers / Following **/
        Followers = "Followers";
        Following = "Following";

        /** Share messages **/
        CopyContentTitle = "Message options";

        /** Pull to change pages **/
        PullDownToRefresh = "Pull down to refresh";
        PullUpToLoadMore = "Pull up to load more";
        ReleaseToRefresh = "Release to refresh";
        ReleaseToLoadMore = "Release to load more";

        /** Error messages **/
        ErrorAlertMessageTitle = "Oops!";
        ErrorAlertMessage = "Something went wrong. Please try again!";

        /** Friends **/
        InviteFriends = "Invite friends";

        NoFriendsPlaceholderTitle = "Connect with friends";
        NoFriendsPlaceholderMessage = "Get the full social experience and invite your friends";

        /** Timestamp **/
        TimestampJustNow = "just now";
        // A Formatter float pattern with no decimals plus a unit letter. For example, 59.6 gives
        // "60s" and 0.4 gives "0s". An integer argument throws IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fw";
        TimestampYesterday = "Yesterday";

        /** Screenshot/Photo picker **/
        TakeScreenshotOption = "Take screenshot";
        TakePhotoOption = "Take photo";
        ChooseExistingPhotoOption = "Choose existing";
        ChoosePhoto = "Choose Image";
        RetakePhotoButton = "Retake";
        UsePhotoButton = "Use";

        /** Social bar **/
        MenuTitle = "Social Bar";

        /** Log-in / Forgot password screens **/
        LogInTitle = "Log In";
        LogInEmailPlaceholder = "Email or username";
        LogIn = "Log in";
        LogInForgotPassword = "Forgot password?";
        LogInSignUp = "Sign up with email";
        LogInEmailEmptyErrorMessage = "Please enter your email or username to tell us who you are";
        // The \' escape yields a plain apostrophe. Inside a double-quoted literal the backslash is
        // optional, so this equals the unescaped form used in the saved-game text below.
        LogInPasswordEmptyErrorMessage = "We can\'t let you in without a password!";
        LogInInvalidCredentialsErrorMessage = "We don\'t have an account with that information";
        // The 6 and the later "min 4" are literal text. Neither is tied to any validation in this
        // file.
        SignUpPasswordInvalidErrorMessage = "Your password must be at least 6 characters long";
        SignUpUsernamePlaceholder = "Username";
        EmailTitle = "Email";
        PasswordTitle = "Password";
        SignUpPassword2Placeholder = "Re-enter password";
        SignUpUsernameEmptyErrorMessage = "What\'s your username going to be?";
        SignUpEmailEmptyErrorMessage = "Please enter the email you want to use to log in";
        SignUpEmailInvalidErrorMessage = "Hmm, that doesn\'t look right. Please check and try again!";
        SignUpPasswordEmptyErrorMessage = "You need to pick a password to keep your account private";
        SignUpReenterPasswordEmptyErrorMessage = "Enter your password again to verify";
        SignUpPasswordMismatchErrorMessage = "The passwords don\'t match. Try again.";
        SignUpUsernameInUseErrorMessage = "Sorry, that username is taken!";
        SignUpEmailInUseErrorMessage = "We already have an account for this email address...";
        SignUpGenericErrorMessage = "Oops, something went wrong. Please try again!";
        SignUpUsernameInvalidErrorMessage = "Username must be min 4 characters. No special characters or spaces.";
        ForgotPasswordTitle = "Forgot password?";
        ForgotPasswordDirections = "No problem, just enter the email you used to sign up, and we\'ll send you a link to create a new one!";
        RememberPasswordConfirmationTitle = "Email sent";
        // The seven-day expiry is fixed wording. A different link lifetime means editing this text
        // and the de text together.
        RememberPasswordConfirmationDirections = "Please check your email inbox (or spam folder) for an email from us with a password reset link. This link will expire in 7 days.";
        RememberPasswordEmailEmptyErrorMessage = "We need your email address to send a password reset link";
        RememberPasswordEmailInvalidErrorMessage = "There\'s something wrong with this email address";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, we don\'t have an account for this email address";
        /** Activity Screen **/

        ActivityTitle = "Activity";

        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Photo";

        ActivityPostPlaceholder = "What\'s up?";

        ActivityAllNoActivitiesPlaceholderTitle = "No activity";
        // Uses a curly apostrophe rather than the straight one in nearby strings. Text searches
        // and comparisons treat the two characters as distinct.
        ActivityAllNoActivitiesPlaceholderMessage = "There is no activity here yet. Why don’t you start something?";

        // Formatting with 5 gives "5 new activities". The argument must be an integral type for
        // %d.
        ActivityMoreActivityButton = "%d new activities";
        // The singular text still contains %d, so it must be formatted with the count just like
        // the plural text.
        ActivityOneMoreActivityButton = "%d new activity";

        ActivityInAppPurchaseAnonymousUser = "Someone";
        ActivityInAppPurchaseCTA = "Get it now";

        /** Comments Screen **/

        ViewCommentsLink = "comments";
        ViewCommentLink = "comment";

        CommentsTitle = "Comments";
        CommentsPostPlaceholder = "Leave a comment";

        CommentsMoreCommentsButton = "See older comments";

        /** Likes Screen **/
        LikesTitle = "%d likes";
        ViewLikesLink = "likes";
        ViewLikeLink = "like";

        /** Profile Screen **/
        ProfileSendChatMessageButton = "Start chat";
        UploadProfilePictureFailure = "Failed to upload your picture, please try again";

        /** Leaderboards Screen **/

        LeaderboardWorldButton = "World";
        LeaderboardSuggestedPlayers = "Suggested";
        LeaderboardPlaceholderTitle = "Oh no!";
        LeaderboardWorldNoScoresMessage = "No players have submitted a score for this leaderboard. Be the first one!";

        /** Settings screen **/

        SettingsTitle = "Settings";
        // SettingsItemPrivacyPolicy, SettingsSharePurchases and HelpAndSupportTitle are assigned
        // only in this language's constructor.
        SettingsItemPrivacyPolicy = "Privacy Policy";
        SettingsItemLogOut = "Log out";
        SettingsSharePurchases = "Post on Your Behalf";
        HelpAndSupportTitle = "Help & Support";

        /** Top notification **/

        AchievementUnlockTitle = "Achievement unlocked!";
        TopNotificationHighscoreMessageLoggedIn = "New highscore saved!";
        TopNotificationSaveGameMessageLoggedIn = "Awesome, you're in! Now everything will be saved.";
        TopNotificationAchievementMessageLoggedOut = "Do you want to save this achievement?";
        TopNotificationHighscoreMessageLoggedOut = "Do you want to save this score?";
        TopNotificationSaveGameMessageLoggedOut = "Uh oh, you\'re not logged in, so nothing will be saved";
        TopNotificationButtonLoggedOut = "View";

        /** Notifications screen **/

        NotificationTitle = "Notifications";
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** commented on your activity, say something back...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** liked your activity, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** liked your comment, good work.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** is following you, you\'re so popular!";
        NotificationPlaceholderTitle = "No notifications?";
        NotificationPlaceholderMessage = "No one has liked or commented on your activity yet. So get cracking and do something!";
        NotificationPlaceholderButton = "Post activity";

        /** Chat screen **/

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hello!";
        ChatListPlaceholderMessage = "You don\'t have any chats. Go on, be social!";
        ChatListInviteFriendsPlaceholderMessage = "Invite friends to start a chat!";
        ChatInputFieldPlaceholder = "Say something!";

        ChatListBlockUser = "Block";

        // Lowercase here while TimestampYesterday is capitalised. The two are independent fields,
        // so each must be edited separately.
        ChatViewTimestampYesterday = "yesterday";
        ChatViewMessageFailure = "Your message could not be delivered. Please try again later.";
        ChatLogInFailure = "Chat is currently unavailable";

        ChatListCreateGroup = "Create new group";
        GroupChatCreateNoFollowingsAlertMessage = "You need to follow some users to create a group chat.";
        GroupChatRemoveUser = "Remove";
        GroupChatAddParticipants = "Add participants";
        GroupNameHint = "Enter group name";
        CreateGroupTitle = "Create Group";
        EditGroupTitle = "Edit Group";
        GroupChatNoName = "Please enter a group name";
        GroupChatNoParticipants = "A group needs at least 2 participants";
        // The trailing space belongs to the value, as it does in ChatMessageUpdateYou below.
        ChatUploadImageFail = "Failed to send. Tap to retry. ";
        ChatListImageText = "Image";
        ChatMessageUpdateGame = "Your friend needs to update the app to chat.";
        ChatMessageUpdateYou = "Update the app to start chatting! ";
        NewChatToolTip = "Start chatting!";
        // CopyLink is assigned only here, so a de instance keeps the LanguageStrings value for it.
        CopyLink = "Copy Link";

        /** Invites **/

        InviteByMessageMessage = "Join me on [APP_NAME], it's awesome! [APP_INVITE_URL]";
        InviteByEmailSubject = "Join me on [APP_NAME]";

        /** Presence **/
        PresenceOnline = "Online";
        PresenceOffline = "Offline";

        /** Unsupported Message **/
        UnsupportedMessageType = "⚠️ Please update the app to see this message.";

        /** Report **/
        ReportAsOffensive = "Report as offensive";
        ReportAsSpam = "Report as spam";
        ReportAsInappropriate = "Report as inappropriate";

        /** Report **/
        ReportNotificationTitle = "Thank you!";
        ReportNotificationText = "We will try to handle the content you reported as soon as we can.";
    }
}
