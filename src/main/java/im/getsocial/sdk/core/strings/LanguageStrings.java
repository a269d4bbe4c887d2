/*
 * Holds every user-facing text of the SDK as a public, mutable String field, each set to an empty
 * string so none is null on a new instance. Language subclasses such as da overwrite the fields in
 * their constructors. Localisation keeps one instance of the chosen subclass, created
 * reflectively, and returns it from getLanguageStrings. A field that a subclass leaves unassigned
 * therefore reads as an empty string, not as another language's text.
 */
package im.getsocial.sdk.core.strings;

/**
 * Localisation builds each language subclass with Class.newInstance, so every subclass needs an
 * accessible no-argument constructor. A subclass is only selectable once it is added to
 * Localisation's languages map under its code.
 */
public class LanguageStrings {
    /**
     * Callers and subclasses refer to these fields by name, so renaming or removing one breaks
     * every reference at compile time. Adding a field needs no other change: it stays empty in any
     * language that does not set it.
     */
    public String LogInConnectWithFacebook = "";
    public String LogInWithEmail = "";
    public String SignUpTitle = "";
    public String SignInTitle = "";
    public String TermsAndConditionsText = "";
    public String TermsAndConditions = "";
    public String OkButton = "";
    public String OrText = "";
    public String BackButton = "";
    public String NextButton = "";
    public String CancelButton = "";
    public String PostButton = "";
    public String SendButton = "";
    public String SaveButton = "";
    public String ConnectionLostTitle = "";
    public String ConnectionLostMessage = "";
    public String NoInternetConnection = "";
    public String LeaveButton = "";
    public String Followers = "";
    public String Following = "";
    public String CopyContentTitle = "";
    public String PullDownToRefresh = "";
    public String PullUpToLoadMore = "";
    public String ReleaseToRefresh = "";
    public String ReleaseToLoadMore = "";
    public String ErrorAlertMessageTitle = "";
    public String ErrorAlertMessage = "";
    public String InviteFriends = "";
    public String NoFriendsPlaceholderTitle = "";
    public String NoFriendsPlaceholderMessage = "";
    /**
     * In subclasses the numeric timestamp fields hold java.util.Formatter patterns. da uses
     * "%1.0fs", which needs a floating-point argument and rounds it to a whole number: 42.0
     * becomes "42s" and 2.6 becomes "3s". An int argument would throw
     * IllegalFormatConversionException.
     */
    public String TimestampJustNow = "";
    public String TimestampSeconds = "";
    public String TimestampMinutes = "";
    public String TimestampHours = "";
    public String TimestampDays = "";
    public String TimestampWeeks = "";
    public String TimestampYesterday = "";
    public String TakeScreenshotOption = "";
    public String TakePhotoOption = "";
    public String ChooseExistingPhotoOption = "";
    public String ChoosePhoto = "";
    public String RetakePhotoButton = "";
    public String UsePhotoButton = "";
    public String MenuTitle = "";
    public String LogInTitle = "";
    public String LogInEmailPlaceholder = "";
    public String LogIn = "";
    public String LogInForgotPassword = "";
    public String LogInSignUp = "";
    public String LogInEmailEmptyErrorMessage = "";
    public String LogInPasswordEmptyErrorMessage = "";
    public String LogInInvalidCredentialsErrorMessage = "";
    public String SignUpPasswordInvalidErrorMessage = "";
    public String SignUpUsernamePlaceholder = "";
    public String EmailTitle = "";
    public String PasswordTitle = "";
    public String SignUpPassword2Placeholder = "";
    public String SignUpUsernameEmptyErrorMessage = "";
    public String SignUpEmailEmptyErrorMessage = "";
    public String SignUpEmailInvalidErrorMessage = "";
    public String SignUpPasswordEmptyErrorMessage = "";
    public String SignUpReenterPasswordEmptyErrorMessage = "";
    public String SignUpPasswordMismatchErrorMessage = "";
    public String SignUpUsernameInUseErrorMessage = "";
    public String SignUpEmailInUseErrorMessage = "";
    public String SignUpGenericErrorMessage = "";
    public String SignUpUsernameInvalidErrorMessage = "";
    public String ForgotPasswordTitle = "";
    public String ForgotPasswordDirections = "";
    public String RememberPasswordConfirmationTitle = "";
    public String RememberPasswordConfirmationDirections = "";
    public String RememberPasswordEmailEmptyErrorMessage = "";
    public String RememberPasswordEmailInvalidErrorMessage = "";
    public String RememberPasswordEmailInvalidCredentialsErrorMessage = "";
    public String ActivityTitle = "";
    public String ActivityNewStatusButton = "";
    public String ActivityNewPhotoButton = "";
    public String ActivityPostPlaceholder = "";
    public String ActivityAllNoActivitiesPlaceholderTitle = "";
    public String ActivityAllNoActivitiesPlaceholderMessage = "";
    /**
     * In da the two activity counters and LikesTitle hold "%d" patterns that take an integer
     * count. The more-activity field has the plural form, so 3 gives "3 nye aktiviteter"; the
     * one-more field has the singular, so 1 gives "1 ny aktivitet".
     */
    public String ActivityMoreActivityButton = "";
    public String ActivityOneMoreActivityButton = "";
    public String ActivityInAppPurchaseAnonymousUser = "";
    public String ActivityInAppPurchaseCTA = "";
    public String ViewCommentsLink = "";
    public String ViewCommentLink = "";
    public String CommentsTitle = "";
    public String CommentsPostPlaceholder = "";
    public String CommentsMoreCommentsButton = "";
    public String LikesTitle = "";
    public String ViewLikesLink = "";
    public String ViewLikeLink = "";
    public String ProfileSendChatMessageButton = "";
    public String UploadProfilePictureFailure = "";
    public String LeaderboardsListTitle = "";
    public String LeaderboardNoScore = "";
    public String LeaderboardRank = "";
    public String LeaderboardWorldButton = "";
    public String LeaderboardSuggestedPlayers = "";
    public String LeaderboardPlaceholderTitle = "";
    public String LeaderboardWorldNoScoresMessage = "";
    public String AchievementsTitle = "";
    public String SettingsTitle = "";
    public String SettingsItemPrivacyPolicy = "";
    public String SettingsItemLogOut = "";
    public String SettingsSharePurchases = "";
    public String HelpAndSupportTitle = "";
    public String AchievementUnlockTitle = "";
    /**
     * Top notification texts come in logged-in and logged-out variants. Only the logged-out set
     * has an achievement message and a button label.
     */
    public String TopNotificationHighscoreMessageLoggedIn = "";
    public String TopNotificationSaveGameMessageLoggedIn = "";
    public String TopNotificationAchievementMessageLoggedOut = "";
    public String TopNotificationHighscoreMessageLoggedOut = "";
    public String TopNotificationSaveGameMessageLoggedOut = "";
    public String TopNotificationButtonLoggedOut = "";
    public String NotificationTitle = "";
    /**
     * In da the four activity notification texts embed the literal token
     * **[OTHER_USER_DISPLAY_NAME]** inside the sentence. Translations keep that token character
     * for character; only the surrounding words change per language.
     */
    public String NotificationCommentedOnActivity = "";
    public String NotificationLikedActivity = "";
    public String NotificationLikedComment = "";
    public String NotificationFollowUser = "";
    public String NotificationPlaceholderTitle = "";
    public String NotificationPlaceholderMessage = "";
    public String NotificationPlaceholderButton = "";
    public String ChatListTitle = "";
    public String ChatListPlaceholderTitle = "";
    public String ChatListPlaceholderMessage = "";
    public String ChatListInviteFriendsPlaceholderMessage = "";
    public String ChatInputFieldPlaceholder = "";
    public String ChatListBlockUser = "";
    public String ChatViewTimestampYesterday = "";
    public String ChatViewMessageFailure = "";
    public String ChatLogInFailure = "";
    public String ChatListCreateGroup = "";
    public String GroupChatCreateNoFollowingsAlertMessage = "";
    public String GroupChatRemoveUser = "";
    public String GroupChatAddParticipants = "";
    public String GroupNameHint = "";
    public String CreateGroupTitle = "";
    public String EditGroupTitle = "";
    public String GroupChatNoName = "";
    public String GroupChatNoParticipants = "";
    public String ChatUploadImageFail = "";
    public String ChatListImageText = "";
    public String ChatMessageUpdateGame = "";
    public String ChatMessageUpdateYou = "";
    public String NewChatToolTip = "";
    public String CopyLink = "";
    /**
     * The invitation texts carry the tokens [APP_NAME] and, in the message body, [APP_INVITE_URL].
     * da keeps both untranslated inside its sentences.
     */
    public String InviteByMessageMessage = "";
    public String InviteByEmailSubject = "";
    public String PresenceOnline = "";
    public String PresenceOffline = "";
    public String UserIsTyping = "";
    public String UsersAreTyping = "";
    public String UnsupportedMessageType = "";
    public String ReportAsOffensive = "";
    public String ReportAsSpam = "";
    public String ReportAsInappropriate = "";
    /**
     * da assigns none of the five report fields, so a Danish user gets empty strings for all of
     * them.
     */
    public String ReportNotificationTitle = "";
    public String ReportNotificationText = "";
}
