/*
 * Vietnamese texts for the SDK's screens, held in fields inherited from LanguageStrings and set by
 * the constructor of vi. Nothing is computed: each line stores one fixed string, and the object
 * can be handed out as soon as it is constructed. Utilities.getRelativeTime reads the Timestamp
 * fields through Localisation.getLanguageStrings() and formats most of them with a double. Those
 * fields therefore carry %1.0f specifiers, while the activity and like counters carry %d.
 */
package im.getsocial.sdk.core.strings;

/**
 * Vietnamese texts for the SDK's user-facing strings: the constructor sets every field that en sets.
 */
public class vi extends LanguageStrings {
    /**
     * Sign In/Up
     **/
    public vi() {
        // Every statement in this constructor writes a field declared in LanguageStrings. A field
        // not assigned here keeps its value from the base class, so any new string there needs its
        // own line in this constructor to be shown in Vietnamese.
        LogInConnectWithFacebook = "Kết nối với Facebook";
        LogInWithEmail = "Đăng nhập bằng email";
        SignUpTitle = "Đăng ký";
        SignInTitle = "Đăng nhập";
        TermsAndConditionsText = "Khi tạo tài khoản, bạn đồng ý với Điều khoản và Điều kiện của chúng tôi.";

        /** Misc **/
        TermsAndConditions = "Điều khoản và Điều kiện";
        OkButton = "OK";

        OrText = "HOẶC";
        BackButton = "Quay lại";
        NextButton = "Tiếp";
        CancelButton = "Hủy";
        PostButton = "Đăng";
        SendButton = "Gửi";
        SaveButton = "Lưu";
        ConnectionLostTitle = "Mất kết nối";
        ConnectionLostMessage = "Ôi không! Có vẻ như bạn đã mất kết nối Internet. Vui lòng kết nối lại.";
        NoInternetConnection = "Không có kết nối Internet";
        LeaderboardsListTitle = "Bảng xếp hạng";
        LeaderboardNoScore = "Chưa có điểm";
        LeaderboardRank = "Hạng";
        AchievementsTitle = "Thành tích";
        LeaveButton = "Rời khỏi";

        /** Followers / Following **/
        Followers = "Người theo dõi";
        Following = "Đang theo dõi";

        /** Share messages **/
        CopyContentTitle = "Tùy chọn tin nhắn";

        /** Pull to change pages **/
        PullDownToRefresh = "Kéo xuống để làm mới";
        PullUpToLoadMore = "Kéo lên để tải thêm";
        ReleaseToRefresh = "Thả ra để làm mới";
        ReleaseToLoadMore = "Thả ra để tải thêm";

        /** Error messages **/
        ErrorAlertMessageTitle = "Rất tiếc!";
        ErrorAlertMessage = "Đã xảy ra lỗi. Vui lòng thử lại!";

        /** Friends **/
        InviteFriends = "Mời bạn bè";

        NoFriendsPlaceholderTitle = "Kết nối với bạn bè";
        NoFriendsPlaceholderMessage = "Mời bạn bè để có trải nghiệm xã hội trọn vẹn";

        /** Timestamp **/
        TimestampJustNow = "vừa xong";
        // The value passed is a double, so the specifier must accept one; %1.0f prints it with no
        // decimals. Example: a gap of 12 400 ms floors to 12.0 and gives "12 giây", while a %d
        // here would throw IllegalFormatConversionException.
        TimestampSeconds = "%1.0f giây";
        // Chosen from 60 whole seconds up to 59 whole minutes. Example: 150 000 ms is 150 s, and
        // floor(150 / 60) = 2.0 gives "2 phút".
        TimestampMinutes = "%1.0f phút";
        // Chosen from 60 minutes up to 23 hours. Example: 5 400 minutes is 90 hours, which is past
        // this range and moves on to the day checks.
        TimestampHours = "%1.0f giờ";
        // Only floored day counts 2 to 6 reach this text, since 1 day maps to TimestampYesterday
        // and 7 or more to TimestampWeeks.
        TimestampDays = "%1.0f ngày";
        // Receives floor(days / 7): 13 days gives 1.0 and "1 tuần", and 14 days gives 2.0 and "2
        // tuần".
        TimestampWeeks = "%1.0f tuần";
        // Returned as it is when the floored day count is 1, meaning 24 to 47 hours have passed.
        // It starts with a capital letter, unlike ChatViewTimestampYesterday further down.
        TimestampYesterday = "Hôm qua";

        /** Screenshot/Photo picker **/
        TakeScreenshotOption = "Chụp màn hình";
        TakePhotoOption = "Chụp ảnh";
        ChooseExistingPhotoOption = "Chọn ảnh có sẵn";
        ChoosePhoto = "Chọn hình ảnh";
        RetakePhotoButton = "Chụp lại";
        UsePhotoButton = "Sử dụng";

        /** Social bar **/
        MenuTitle = "Thanh xã hội";

        /** Log-in / Forgot password screens **/
        LogInTitle = "Đăng nhập";
        LogInEmailPlaceholder = "Email hoặc tên người dùng";
        LogIn = "Đăng nhập";
        LogInForgotPassword = "Quên mật khẩu?";
        LogInSignUp = "Đăng ký bằng email";
        LogInEmailEmptyErrorMessage = "Vui lòng nhập email hoặc tên người dùng để cho chúng tôi biết bạn là ai";
        LogInPasswordEmptyErrorMessage = "Chúng tôi không thể cho bạn vào nếu không có mật khẩu!";
        LogInInvalidCredentialsErrorMessage = "Chúng tôi không có tài khoản nào với thông tin đó";
        // The length limit is literal text inside the message; no check in this class enforces it.
        SignUpPasswordInvalidErrorMessage = "Mật khẩu phải dài ít nhất 6 ký tự";
        SignUpUsernamePlaceholder = "Tên người dùng";
        EmailTitle = "Email";
        PasswordTitle = "Mật khẩu";
        SignUpPassword2Placeholder = "Nhập lại mật khẩu";
        SignUpUsernameEmptyErrorMessage = "Tên người dùng của bạn sẽ là gì?";
        SignUpEmailEmptyErrorMessage = "Vui lòng nhập email bạn muốn dùng để đăng nhập";
        SignUpEmailInvalidErrorMessage = "Hmm, có vẻ không đúng. Vui lòng kiểm tra và thử lại!";
        SignUpPasswordEmptyErrorMessage = "Bạn cần chọn mật khẩu để bảo mật tài khoản";
        SignUpReenterPasswordEmptyErrorMessage = "Nhập lại mật khẩu để xác minh";
        SignUpPasswordMismatchErrorMessage = "Mật khẩu không khớp. Hãy thử lại.";
        SignUpUsernameInUseErrorMessage = "Rất tiếc, tên người dùng đó đã có người dùng!";
        SignUpEmailInUseErrorMessage = "Đã có tài khoản dùng địa chỉ email này...";
        SignUpGenericErrorMessage = "Rất tiếc, đã xảy ra lỗi. Vui lòng thử lại!";
        // Like the password message, the minimum of 4 characters and the ban on special characters
        // and spaces are only stated here, not applied.
        SignUpUsernameInvalidErrorMessage = "Tên người dùng phải có ít nhất 4 ký tự. Không dùng ký tự đặc biệt hoặc dấu cách.";
        ForgotPasswordTitle = "Quên mật khẩu?";
        ForgotPasswordDirections = "Không sao, chỉ cần nhập email bạn đã dùng để đăng ký, chúng tôi sẽ gửi cho bạn một liên kết để tạo mật khẩu mới!";
        RememberPasswordConfirmationTitle = "Đã gửi email";
        RememberPasswordConfirmationDirections = "Vui lòng kiểm tra hộp thư đến (hoặc thư mục thư rác) để tìm email của chúng tôi có liên kết đặt lại mật khẩu. Liên kết này sẽ hết hạn sau 7 ngày.";
        RememberPasswordEmailEmptyErrorMessage = "Chúng tôi cần địa chỉ email của bạn để gửi liên kết đặt lại mật khẩu";
        RememberPasswordEmailInvalidErrorMessage = "Địa chỉ email này có vấn đề";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, chúng tôi không có tài khoản nào cho địa chỉ email này";
        /** Activity Screen **/

        ActivityTitle = "Hoạt động";

        ActivityNewStatusButton = "Trạng thái";
        ActivityNewPhotoButton = "Ảnh";

        ActivityPostPlaceholder = "Có gì mới không?";

        ActivityAllNoActivitiesPlaceholderTitle = "Không có hoạt động";
        ActivityAllNoActivitiesPlaceholderMessage = "Chưa có hoạt động nào ở đây. Sao bạn không bắt đầu điều gì đó?";

        // The %d specifier expects an integer when the text is formatted, a different argument
        // type from the %1.0f Timestamp texts.
        ActivityMoreActivityButton = "%d hoạt động mới";
        // Same text as the plural field above, so a single new activity and several read the same
        // in Vietnamese.
        ActivityOneMoreActivityButton = "%d hoạt động mới";

        ActivityInAppPurchaseAnonymousUser = "Ai đó";
        ActivityInAppPurchaseCTA = "Nhận ngay";

        /** Comments Screen **/

        ViewCommentsLink = "bình luận";
        ViewCommentLink = "bình luận";

        CommentsTitle = "Bình luận";
        CommentsPostPlaceholder = "Viết bình luận";

        CommentsMoreCommentsButton = "Xem bình luận cũ hơn";

        /** Likes Screen **/
        LikesTitle = "%d lượt thích";
        ViewLikesLink = "lượt thích";
        ViewLikeLink = "lượt thích";

        /** Profile Screen **/
        ProfileSendChatMessageButton = "Bắt đầu trò chuyện";
        UploadProfilePictureFailure = "Không tải lên được ảnh của bạn, vui lòng thử lại";

        /** Leaderboards Screen **/

        LeaderboardWorldButton = "Thế giới";
        LeaderboardSuggestedPlayers = "Đề xuất";
        LeaderboardPlaceholderTitle = "Ôi không!";
        LeaderboardWorldNoScoresMessage = "Chưa có người chơi nào gửi điểm cho bảng xếp hạng này. Hãy là người đầu tiên!";

        /** Settings screen **/

        SettingsTitle = "Cài đặt";
        SettingsItemPrivacyPolicy = "Chính sách quyền riêng tư";
        SettingsItemLogOut = "Đăng xuất";
        SettingsSharePurchases = "Đăng thay mặt bạn";
        HelpAndSupportTitle = "Trợ giúp & Hỗ trợ";

        /** Top notification **/

        AchievementUnlockTitle = "Đã mở khóa thành tích!";
        TopNotificationHighscoreMessageLoggedIn = "Đã lưu điểm cao mới!";
        TopNotificationSaveGameMessageLoggedIn = "Tuyệt, bạn đã vào! Giờ mọi thứ sẽ được lưu lại.";
        TopNotificationAchievementMessageLoggedOut = "Bạn có muốn lưu thành tích này không?";
        TopNotificationHighscoreMessageLoggedOut = "Bạn có muốn lưu điểm số này không?";
        TopNotificationSaveGameMessageLoggedOut = "Ôi, bạn chưa đăng nhập nên sẽ không có gì được lưu";
        TopNotificationButtonLoggedOut = "Xem";

        /** Notifications screen **/

        NotificationTitle = "Thông báo";
        // The bracketed token and the surrounding ** markers match the Korean texts exactly, so
        // they are kept verbatim and only the sentence around them is translated.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** đã bình luận về hoạt động của bạn, hãy trả lời nhé...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** đã thích hoạt động của bạn, tuyệt quá!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** đã thích bình luận của bạn, làm tốt lắm.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** đang theo dõi bạn, bạn thật nổi tiếng!";
        NotificationPlaceholderTitle = "Không có thông báo?";
        NotificationPlaceholderMessage = "Chưa có ai thích hoặc bình luận về hoạt động của bạn. Hãy bắt tay vào làm gì đó đi!";
        NotificationPlaceholderButton = "Đăng hoạt động";

        /** Chat screen **/

        ChatListTitle = "Trò chuyện";
        ChatListPlaceholderTitle = "Xin chào!";
        ChatListPlaceholderMessage = "Bạn chưa có cuộc trò chuyện nào. Hãy giao lưu đi nào!";
        ChatListInviteFriendsPlaceholderMessage = "Mời bạn bè để bắt đầu trò chuyện!";
        ChatInputFieldPlaceholder = "Hãy nói gì đó!";

        ChatListBlockUser = "Chặn";

        // Separate from TimestampYesterday, which getRelativeTime uses. Here the two differ only
        // in capitalisation, so changing one leaves the other as it is.
        ChatViewTimestampYesterday = "hôm qua";
        ChatViewMessageFailure = "Không thể gửi tin nhắn của bạn. Vui lòng thử lại sau.";
        ChatLogInFailure = "Trò chuyện hiện không khả dụng";

        ChatListCreateGroup = "Tạo nhóm mới";
        GroupChatCreateNoFollowingsAlertMessage = "Bạn cần theo dõi một số người dùng để tạo nhóm trò chuyện.";
        GroupChatRemoveUser = "Xóa";
        GroupChatAddParticipants = "Thêm thành viên";
        GroupNameHint = "Nhập tên nhóm";
        CreateGroupTitle = "Tạo nhóm";
        EditGroupTitle = "Sửa nhóm";
        GroupChatNoName = "Vui lòng nhập tên nhóm";
        GroupChatNoParticipants = "Một nhóm cần ít nhất 2 thành viên";
        ChatUploadImageFail = "Gửi thất bại. Chạm để thử lại.";
        ChatListImageText = "Hình ảnh";
        ChatMessageUpdateGame = "Bạn của bạn cần cập nhật ứng dụng để trò chuyện.";
        ChatMessageUpdateYou = "Hãy cập nhật ứng dụng để bắt đầu trò chuyện!";
        NewChatToolTip = "Bắt đầu trò chuyện!";
        CopyLink = "Sao chép liên kết";

        /** Invites **/

        InviteByMessageMessage = "Tham gia cùng mình trên [APP_NAME] nhé, tuyệt lắm! [APP_INVITE_URL]";
        InviteByEmailSubject = "Tham gia cùng mình trên [APP_NAME]";

        /** Presence **/
        PresenceOnline = "Trực tuyến";
        PresenceOffline = "Ngoại tuyến";

        /** Unsupported Message **/
        UnsupportedMessageType = "⚠️ Vui lòng cập nhật ứng dụng để xem tin nhắn này.";

        /** Report **/
        ReportAsOffensive = "Báo cáo là xúc phạm";
        ReportAsSpam = "Báo cáo là spam";
        ReportAsInappropriate = "Báo cáo là không phù hợp";

        /** Report **/
        ReportNotificationTitle = "Cảm ơn bạn!";
        ReportNotificationText = "Chúng tôi sẽ cố gắng xử lý nội dung bạn đã báo cáo sớm nhất có thể.";
    }
}
