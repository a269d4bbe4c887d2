/*
 * Fills the text fields inherited from LanguageStrings with one locale's UI strings, all inside
 * the no-argument constructor, so creating an instance yields a ready object with no further calls
 * needed. Fields this constructor leaves unassigned keep whatever value LanguageStrings gives
 * them. Some values are Formatter patterns or carry bracketed tokens rather than plain text.
 */
package im.getsocial.sdk.core.strings;

public class id extends LanguageStrings {
    public id() {
        PostButton = "Kirim";
        SendButton = "Kirim";
        SaveButton = "Simpan";

        ConnectionLostTitle = "Koneksi Hilang";
        ConnectionLostMessage = "Ups! Tampaknya koneksi internet Anda hilang. Silakan hubungkan kembali.";

        NoInternetConnection = "Tidak ada koneksi internet";
        LeaveButton = "Keluar";

        CopyContentTitle = "Opsi pesan";
        PullDownToRefresh = "Tarik ke bawah untuk menyegarkan";
        PullUpToLoadMore = "Tarik ke atas untuk memuat lebih banyak";
        ReleaseToRefresh = "Lepaskan untuk menyegarkan";
        ReleaseToLoadMore = "Lepaskan untuk memuat lebih banyak";

        ErrorAlertMessage = "Terjadi kesalahan. Silakan coba lagi!";

        InviteFriends = "Undang teman";

        NoFriendsPlaceholderTitle = "Hubungkan dengan teman";
        NoFriendsPlaceholderMessage = "Nikmati pengalaman sosial yang sepenuhnya dan undang teman-teman Anda";

        TimestampJustNow = "Baru saja";
        // Each Timestamp value is a java.util.Formatter pattern: %1.0f prints a floating-point
        // number with no decimals, followed by a unit suffix. For example, 42.7 with "%1.0fm"
        // gives "43m", because %f rounds half up. An int argument does not match %f and raises
        // IllegalFormatConversionException, so a float or double must be passed.
        TimestampSeconds = "%1.0fd";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fj";
        TimestampDays = "%1.0fdhr";
        TimestampWeeks = "%1.0fmg";
        TimestampYesterday = "Kemarin";

        ActivityTitle = "Aktivitas";
        ActivityPostPlaceholder = "Apa kabar?";
        ActivityAllNoActivitiesPlaceholderTitle = "Tidak ada aktivitas";
        ActivityAllNoActivitiesPlaceholderMessage = "Belum ada aktivitas di sini. Ayo mulai sesuatu!";
        // Both counter fields take one integer through %d and hold identical text here, so 3 gives
        // "3 aktivitas baru" from either one.
        ActivityMoreActivityButton = "%d aktivitas baru";
        ActivityOneMoreActivityButton = "%d aktivitas baru";

        ViewCommentsLink = "komentar";
        ViewCommentLink = "komentar";

        CommentsTitle = "Komentar";
        CommentsPostPlaceholder = "Tuliskan komentar";
        CommentsMoreCommentsButton = "Lihat komentar lama";

        LikesTitle = "%d suka";
        ViewLikesLink = "suka";
        ViewLikeLink = "Suka";

        ProfileSendChatMessageButton = "Mulai mengobrol";

        NotificationTitle = "Pemberitahuan";
        // The token [OTHER_USER_DISPLAY_NAME], wrapped in double asterisks, is spelled the same
        // way in each locale class in this package. Keep that spelling when editing any of these
        // notification texts.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** berkomentar pada aktivitas Anda, ayo balas dia...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** menyukai aktivitas Anda, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** menyukai komentar Anda, bagus sekali.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** mulai mengikuti Anda, Anda sangat populer!";
        NotificationPlaceholderTitle = "Tidak ada pemberitahuan?";
        NotificationPlaceholderMessage = "Belum ada yang menyukai atau berkomentar pada aktivitas Anda. Ayo bergerak dan lakukan sesuatu!";
        NotificationPlaceholderButton = "Kirimkan aktivitas";

        ChatListTitle = "Obrolan";
        ChatListPlaceholderTitle = "Halo!";
        ChatListPlaceholderMessage = "Anda tidak punya obrolan. Ayo, bergaullah!";
        ChatListInviteFriendsPlaceholderMessage = "Undang teman untuk mulai mengobrol!";
        ChatInputFieldPlaceholder = "Ucapkan sesuatu!";
        ChatListBlockUser = "Blokir";
        ChatViewTimestampYesterday = "kemarin";
        ChatViewMessageFailure = "Pesan Anda tidak bisa dikirim. Silakan coba lagi nanti.";
        ChatLogInFailure = "Obrolan saat ini tidak tersedia";
        ChatListCreateGroup = "Buat grup baru";

        GroupChatCreateNoFollowingsAlertMessage = "Anda perlu mengikuti beberapa pengguna untuk memulai obrolan grup.";
        GroupChatRemoveUser = "Hapus";
        GroupChatAddParticipants = "Tambah anggota";
        GroupNameHint = "Masukkan nama grup";
        CreateGroupTitle = "Buat Grup";
        EditGroupTitle = "Sunting Grup";
        GroupChatNoName = "Silakan masukkan nama grup";
        GroupChatNoParticipants = "Grup memerlukan setidaknya 2 anggota";
        ChatUploadImageFail = "Gagal mengirim. Ketuk untuk mencoba lagi.";
        ChatListImageText = "Gambar";
        ChatMessageUpdateGame = "Teman Anda perlu memperbarui aplikasi untuk mengobrol.";
        ChatMessageUpdateYou = "Perbarui aplikasi untuk mulai mengobrol!";
        NewChatToolTip = "Mulailah mengobrol!";
        // Of the three locale classes, only this one sets CopyLink.
        CopyLink = "Salin Tautan";

        // [APP_NAME] and [APP_INVITE_URL] are literal tokens, not Formatter specifiers, so %-style
        // formatting consumes no argument for them.
        InviteByMessageMessage = "Bergabunglah dengan saya di [APP_NAME], ini benar-benar keren! [APP_INVITE_URL]";
        InviteByEmailSubject = "Bergabunglah dengan saya di [APP_NAME]";

        PresenceOnline = "Online";
        PresenceOffline = "Offline";

        UnsupportedMessageType = "\u26a0\ufe0f Mohon perbarui aplikasi untuk melihat pesan ini.";
    }
}
