/*
 * Supplies Malay UI text by assigning values, in its constructor, to fields inherited from
 * LanguageStrings. It sets only a subset of those fields, with no login, leaderboard or
 * photo-picker text. Any field it doesn't assign keeps whatever value LanguageStrings gave it.
 * Some values are java.util.Formatter patterns that need a numeric argument, and others carry
 * bracketed tokens that stay in the text as written.
 */
package im.getsocial.sdk.core.strings;

public class ms extends LanguageStrings {

    public ms() {
        PostButton = "Pos";
        SendButton = "Hantar";
        SaveButton = "Simpan";

        // ------------------- No internet connection -------------------
        ConnectionLostTitle = "Sambungan Terputus";
        ConnectionLostMessage = "Uh Oh! Nampaknya sambungan internet anda terputus. Sila sambung semula.";

        // ------------------- Networking -------------------
        NoInternetConnection = "Tiada sambungan internet";

        // ------------------- Actions -------------------
        LeaveButton = "Tinggalkan";

        // ------------------- Copy Link To Clipboard -------------------
        CopyContentTitle = "Pilihan Mesej";

        // ------------------- Table View Pull Down -------------------
        PullDownToRefresh = "Tarik ke bawah untuk memuat semula";
        PullUpToLoadMore = "Tarik ke atas untuk memuat lebih banyak";
        ReleaseToRefresh = "Lepaskan untuk memuat semula";
        ReleaseToLoadMore = "Lepaskan untuk memuat lebih banyak";

        // ------------------- Generic errors and alert messages -------------------
        ErrorAlertMessage = "Ada sesuatu yang tidak kena. Sila cuba lagi!";

        // ------------------- Find friends screen -------------------
        InviteFriends = "Jemput kawan";
        NoFriendsPlaceholderTitle = "Berhubung dengan kawan-kawan";
        NoFriendsPlaceholderMessage = "Dapatkan pengalaman sosial sepenuhnya dan jemput kawan-kawan anda";

        // -------------------  Elapsed time -------------------
        TimestampJustNow = "Baru sahaja";
        // Each elapsed-time pattern needs a float or double argument: %1.0f rounds to no decimals
        // with a minimum width of one, so 3.6 gives "4" and, with the suffix, "4m". An Integer
        // argument would make String.format throw IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fw";
        // This value is capitalised, while ChatViewTimestampYesterday further down is lower case,
        // so the two fields hold different text.
        TimestampYesterday = "Semalam";

        // ------------------- Activity -------------------
        ActivityTitle = "Aktiviti";
        ActivityPostPlaceholder = "Apa yang menarik?";
        ActivityAllNoActivitiesPlaceholderTitle = "Tiada aktiviti";
        ActivityAllNoActivitiesPlaceholderMessage = "Masih tiada aktiviti. Apa kata anda mulakan sesuatu?";
        // %d takes an integer, so a count of 3 gives "3 aktiviti baharu". The singular field below
        // holds identical text, so either choice renders the same.
        ActivityMoreActivityButton = "%d aktiviti baharu";
        ActivityOneMoreActivityButton = "%d aktiviti baharu";

        // ------------------- Activity Details -------------------
        ViewCommentsLink = "komen";
        // The singular and plural comment-link fields hold the same word, and so do the two
        // like-link fields below.
        ViewCommentLink = "komen";
        CommentsTitle = "Komen";
        CommentsPostPlaceholder = "Tinggalkan komen";
        CommentsMoreCommentsButton = "Lihat komen lama";
        // %d is replaced by an integer count, so 12 gives "12 suka".
        LikesTitle = "%d suka";
        ViewLikesLink = "suka";
        ViewLikeLink = "suka";

        // ------------------- User Profile -------------------
        ProfileSendChatMessageButton = "Mulakan bersembang";

        // ------------------- Notifications -------------------
        NotificationTitle = "Pemberitahuan";
        // The [OTHER_USER_DISPLAY_NAME] token and the double asterisks around it are plain
        // characters to Formatter. They are spelled exactly as in the Norwegian set, so the token
        // itself must stay untranslated.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** komen ke atas aktiviti anda, balas dengan mengatakan sesuatu...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** suka aktiviti anda, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** suka komen anda, syabas.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** mengikuti anda, anda sungguh popular!";
        NotificationPlaceholderTitle = "Tiada pemberitahuan?";
        NotificationPlaceholderMessage = "Masih belum ada sesiapa yang suka atau komen aktiviti anda. Ayuh! Buat sesuatu!";
        NotificationPlaceholderButton = "Pos aktiviti";

        // ------------------- Chat -------------------

        // Chat List
        ChatListTitle = "Sembang";
        ChatListPlaceholderTitle = "Helo!";
        ChatListPlaceholderMessage = "Anda tidak ada sembang. Ayuh! Bersosial!";
        ChatListInviteFriendsPlaceholderMessage = "Jemput kawan untuk memulakan sembang!";

        // Chat View
        ChatInputFieldPlaceholder = "Katakan sesuatu!";
        ChatListBlockUser = "Sekat";
        ChatViewTimestampYesterday = "semalam";
        ChatViewMessageFailure = "Mesej anda tidak dapat dihantar. Sila cuba lagi kemudian.";
        ChatLogInFailure = "Sembang tidak tersedia buat masa ini";

		//Group Chat Create
		ChatListCreateGroup = "Cipta kumpulan baharu";
		GroupChatCreateNoFollowingsAlertMessage = "Anda perlu mengikuti beberapa pengguna untuk mencipta sembang kumpulan.";
		GroupChatRemoveUser = "Alih keluar";
		GroupChatAddParticipants = "Tambah peserta";
		GroupNameHint = "Masukkan nama kumpulan";
		CreateGroupTitle = "Cipta Kumpulan";
		EditGroupTitle = "Edit Kumpulan";
		GroupChatNoName = "Sila masukkan nama kumpulan";
		// The minimum of 2 participants is part of the literal text, not a %d argument.
		GroupChatNoParticipants = "Kumpulan memerlukan sekurang-kurangnya 2 peserta";

		// Chat Image
		ChatUploadImageFail = "Gagal untuk dihantar. Ketik untuk cuba semula.";
		ChatListImageText = "Imej";

		// Chat Viral Text
		ChatMessageUpdateGame = "Kawan anda perlu mengemas kini aplikasi untuk bersembang";
		ChatMessageUpdateYou = "Kemas kini aplikasi untuk mula bersembang!";

		// Chat New Message
		NewChatToolTip = "Mula bersembang!";

		// ------------------- Invites -------------------
		CopyLink = "Salin Pautan";
		// [APP_NAME] and [APP_INVITE_URL] keep the same spelling as in the Norwegian set; only the
		// surrounding words are translated.
		InviteByMessageMessage = "Sertai saya di [APP_NAME], memang sempoi! [APP_INVITE_URL]";
		InviteByEmailSubject = "Sertai saya di [APP_NAME]";

		// ------------------- User presence -------------------
		PresenceOnline = "Atas talian";
		PresenceOffline = "Luar talian";

		// ------------------- Unsupported message type -------------------
        UnsupportedMessageType = "⚠️ Sila kemas kini aplikasi untuk melihat mesej ini.";
	}
}
