/*
 * Supplies the Turkish interface text for the SDK by filling the inherited string fields of
 * LanguageStrings in a single constructor. The class has no fields or methods of its own, so its
 * values only exist once an instance is built. Most entries are fixed labels and messages. A few
 * are format patterns or carry bracketed tokens, and those must keep their exact shape when
 * edited.
 */
package im.getsocial.sdk.core.strings;

/**
 * The class declares nothing of its own. Every name assigned below is inherited from
 * LanguageStrings or one of its supertypes, so adding a new key means declaring it there first.
 */
public class tr extends LanguageStrings {

    /**
     * Java runs the LanguageStrings constructor before this body. Each assignment here therefore
     * overrides whatever value that constructor or a field initializer gave. Any inherited field
     * this body does not assign keeps that earlier value.
     */
    public tr() {
        LogInConnectWithFacebook = "Facebook ile bağlan";
        LogInWithEmail = "E-posta ile giriş";
        SignUpTitle = "Kaydol";
        SignInTitle = "Giriş";
        TermsAndConditionsText = "Bir hesap oluşturarak, bize ait Şartlar ve Koşulları kabul ediyorsunuz.";
        TermsAndConditions = "Şartlar ve Koşullar";

        // Button captions are kept as separate fields even when the wording repeats elsewhere.
        // Editing one caption does not change any other screen.
        OkButton = "Tamam";
        OrText = "veya";
        BackButton = "Geri";
        NextButton = "İleri";
        CancelButton = "İptal";
        PostButton = "Yayınla";
        SendButton = "Gönder";
        SaveButton = "Kaydet";
        ConnectionLostTitle = "Bağlantı Kayıp";
        ConnectionLostMessage = "Uh oh! Internet bağlantınızı kaybettiğinizi gözlemledik. Lütfen yeniden bağlayın.";
        NoInternetConnection = "Internet bağlantınız yok.";
        LeaveButton = "Ayrıl";

        Followers = "Takipçiler";
        Following = "Takip Ettiklerin";

        CopyContentTitle = "Mesaj seçenekleri";
        PullDownToRefresh = "Yenilemek için aşşağı çek";
        PullUpToLoadMore = "Fazlası için yukarı çek";
        ReleaseToRefresh = "Yenilemek için serbest bırak";
        ReleaseToLoadMore = "Fazlası için serbest bırak";

        ErrorAlertMessageTitle = "Oops!";
        ErrorAlertMessage = "Birseyler ters gitti. Lütfen tekrar deneyin!";

        InviteFriends = "Arkadaşlarını davet et";

        NoFriendsPlaceholderTitle = "Arkadaslarinla baglan";
        NoFriendsPlaceholderMessage = "Tam sosyal tecrübeye geçmek için arkadaslarini davet et";

        // TimestampJustNow and TimestampYesterday take no format argument. They are meant to be
        // shown as they stand, unlike the numeric patterns that follow.
        TimestampJustNow = "Şimdi";
        // Each relative-time pattern uses the java.util.Formatter conversion %1.0f. It needs a
        // float or double argument and prints it with no decimals, for example 42.7 gives "43s".
        // An int argument would throw IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fw";
        TimestampYesterday = "Dün";

        TakeScreenshotOption = "Ekran görüntüsü al";
        TakePhotoOption = "Fotoğraf çekin";
        ChooseExistingPhotoOption = "Varolanı seçin";
        ChoosePhoto = "Fotoğraf seçin";
        RetakePhotoButton = "Tekrar çek";
        UsePhotoButton = "Kullan";

        MenuTitle = "Social Bar";

        // LogInTitle and LogIn hold the same Turkish text but stay separate fields. A title and a
        // button caption can then be reworded independently.
        LogInTitle = "Oturum aç";
        LogInEmailPlaceholder = "E-posta veya kullanıcı adı";
        LogIn = "Oturum aç";
        LogInForgotPassword = "Şifrenizi mi unuttunuz?";
        LogInSignUp = "E-posta ile kaydol";
        LogInEmailEmptyErrorMessage = "Lütfen e-posta adresinizi veya kullanıcı adınızı giriniz ki, sizin hakkınızda bilgilere ulaşabilelim.";
        LogInPasswordEmptyErrorMessage = "Şifre girişi yapmadığınızdan, oturum açmanıza izin veremeyiz!";
        LogInInvalidCredentialsErrorMessage = "Bu kullanıcı adı/şifre kombinasyonunda bir hesap bulamadık.";

        // The six-character minimum appears here only as message text. Nothing in this class
        // enforces it, so changing the digit changes the wording alone. The same holds for the
        // four-character limit in the username message.
        SignUpPasswordInvalidErrorMessage = "Şifreniz en az 6 karakter uzunluğunda olmalı";
        SignUpUsernamePlaceholder = "Kullanıcı Adı";
        EmailTitle = "E-posta";
        PasswordTitle = "Şifre";
        SignUpPassword2Placeholder = "Şifreyi tekrar girin";
        SignUpUsernameEmptyErrorMessage = "Yeni kullanıcı adınız nedir?";
        SignUpEmailEmptyErrorMessage = "Giriş için kullanmak istediğiniz e-posta adresinizi giriniz";
        SignUpEmailInvalidErrorMessage = "Hmm, bu doğru görünmüyor. Kontrol edin ve tekrar deneyin!";
        SignUpPasswordEmptyErrorMessage = "Hesabınızı özel tutmak için bir şifre almanız gerekir.";
        SignUpReenterPasswordEmptyErrorMessage = "Doğrulamak için şifrenizi tekrar girin";
        SignUpPasswordMismatchErrorMessage = "Şifreler eşleşmiyor. Tekrar deneyin.";
        SignUpUsernameInUseErrorMessage = "Üzgünüz, bu kullanıcı adı alınmış!";
        SignUpEmailInUseErrorMessage = "Bizde zaten bu e-posta adresi için bir hesap bulunmakta ...";
        SignUpGenericErrorMessage = "Üzgünüz, bir şeyler ters gitti. Lütfen tekrar deneyin!";
        SignUpUsernameInvalidErrorMessage = "Kullanıcı adı en az 4 karakter olmalıdır. Özel karakter veya boşluk kullanmayınız.";

        ForgotPasswordTitle = "Parolanızı mı unuttunuz?";
        ForgotPasswordDirections = "Sorun yok, sadece kaydolmak için kullandığınız e-posta adresinizi girin ve biz yeni bir tane oluşturmak için bir bağlantı göndereceğiz!";

        RememberPasswordConfirmationTitle = "E-posta gönderildi";
        // The compiler folds the two adjacent literals into one constant string. The field holds a
        // single message, not two entries.
        RememberPasswordConfirmationDirections = "Lütfen e-posta adresinizi bizim tarafımızdan gelicek bir e-postaya karşılık kontrol ediniz(spam klasörüde dahil olmak üzere)." +
                "Bu bağlantı 7 gün içinde işlevsiz hale gelecektir.";

        RememberPasswordEmailEmptyErrorMessage = "Size bir parola sıfırlama bağlantısı göndermemiz için e-posta adresine ihtiyacımız var";
        RememberPasswordEmailInvalidErrorMessage = "Bu e-posta adresinde bir terslik var";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, bu e-posta adresi için bir hesap yok";

        ActivityTitle = "Etkinlik";
        ActivityNewStatusButton = "Durum";
        ActivityNewPhotoButton = "Fotoğraf";
        ActivityPostPlaceholder = "Naber?";
        ActivityAllNoActivitiesPlaceholderTitle = "Eylem Eksik!";
        ActivityAllNoActivitiesPlaceholderMessage = "Burada herhangi bir etkinlik yapılmamış. Neden sen başlatmıyorsun ?";
        // This key and ActivityOneMoreActivityButton differ only in the plural ending, and both
        // take one integer through %d. For example, 3 formatted here gives "3 yeni etkinlikler",
        // while 1 with the next key gives "1 yeni etkinlik".
        ActivityMoreActivityButton = "%d yeni etkinlikler";
        ActivityOneMoreActivityButton = "%d yeni etkinlik";
        ActivityInAppPurchaseAnonymousUser = "Birisi";
        ActivityInAppPurchaseCTA = "Şimdi alın";

        // ViewCommentsLink and ViewCommentLink form a plural and singular pair. ViewLikesLink and
        // ViewLikeLink below follow the same pattern. All four hold bare words with no number in
        // them.
        ViewCommentsLink = "yorumlar";
        ViewCommentLink = "yorum";

        CommentsTitle = "Yorumlar";
        CommentsPostPlaceholder = "Yorum bırak";
        CommentsMoreCommentsButton = "Eski yorumları göster";

        // %d needs an integer argument. For example, 5 gives "5 beğeni"; passing a non-integer
        // such as a double would throw IllegalFormatConversionException.
        LikesTitle = "%d beğeni";
        ViewLikesLink = "beğeniler";
        ViewLikeLink = "beğeni";

        ProfileSendChatMessageButton = "Sohbete Başla";

        UploadProfilePictureFailure = "Resminiz yüklenemedi, lütfen tekrar deneyin";

        LeaderboardsListTitle = "Skorbordlar";
        LeaderboardNoScore = "Henüz skor yok";
        LeaderboardRank = "Rütbe";
        LeaderboardWorldButton = "Dünya";
        LeaderboardSuggestedPlayers = "Önerilen";
        LeaderboardPlaceholderTitle = "Oh hayır!";
        LeaderboardWorldNoScoresMessage = "Hiçbir oyuncu bu skorborda skorunu göndermemiş. İlk olun!";

        AchievementsTitle = "Başarılar";

        SettingsTitle = "Ayarlar";
        SettingsItemPrivacyPolicy = "Gizlilik Politikası";
        SettingsItemLogOut = "Oturumu Kapat";
        SettingsSharePurchases = "Sizin Adınıza gönderi";

        HelpAndSupportTitle = "Yardım ve Destek";

        AchievementUnlockTitle = "Başarı açıldı!";

        TopNotificationHighscoreMessageLoggedIn = "Yeni yüksek puan kaydedildi!";
        TopNotificationSaveGameMessageLoggedIn = "Mükemmel, içerdesin ! Şimdi herşey kayıt edilicek.";
        TopNotificationAchievementMessageLoggedOut = "Bu başarıyı kaydetmek istiyor musunuz?";
        TopNotificationHighscoreMessageLoggedOut = "Bu skoru kaydetmek istiyor musunuz?";
        TopNotificationSaveGameMessageLoggedOut = "Uh oh, sen oturum açmamışsın, bu yüzden hiçbir şey kaydedilebilir değil";
        TopNotificationButtonLoggedOut = "Göster";

        NotificationTitle = "Bildirimler";
        // The token [OTHER_USER_DISPLAY_NAME] and the double asterisks around it are stored
        // verbatim. Nothing in this class replaces them. All four notification strings must keep
        // the token spelled exactly this way, or any code matching it will not find it.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** senin etkinliğine yorum yaptı, hadi cevap ver...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** senin etkinliğini sevdi, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** yorumunuzu sevdi, iyi iş.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** sizi izliyor, ne kadar popülersin!";
        NotificationPlaceholderTitle = "Bildirim yok?";
        NotificationPlaceholderMessage = "Kimse bir aktivitenizi beğenmedi yada yorum yapmadı. Hadi kolları sıva ve işe giriş !";
        NotificationPlaceholderButton = "Aktivite yolla";

        ChatListTitle = "Sohbet";
        ChatListPlaceholderTitle = "Merhaba!";
        ChatListPlaceholderMessage = "Sohbet yok? Hadi, arkadaşlarınıza müthiş bir şey söyleyin!";
        ChatListInviteFriendsPlaceholderMessage = "Sohbete başlamak için arkadaşlarını davet et!";
        ChatInputFieldPlaceholder = "Birşey söyle!";
        ChatListBlockUser = "Blok";
        // ChatViewTimestampYesterday is a separate lower-case field from TimestampYesterday. Chat
        // and general timestamps can therefore be styled differently.
        ChatViewTimestampYesterday = "dün";
        ChatViewMessageFailure = "Mesajınız teslim edilemedi. Lütfen sonra tekrar deneyin.";
        ChatLogInFailure = "Sohbet şu anda kullanılamıyor";
        ChatListCreateGroup = "Yeni grup oluştur";
        GroupChatCreateNoFollowingsAlertMessage = "Bir grup sohbeti oluşturmak için takip ettiğiniz oyuncular olması gerekir.";
        GroupChatRemoveUser = "Kaldır";
        GroupChatAddParticipants = "Katılımcı ekle";
        GroupNameHint = "Grup adını girin";
        CreateGroupTitle = "Grup Oluştur";
        EditGroupTitle = "Grup Düzenle";
        GroupChatNoName = "Lütfen bir grup ismi giriniz.";
        GroupChatNoParticipants = "Bır grubun en az 2 katılımcıya ihtiyacı vardır.";
        ChatUploadImageFail = "Gönderilemedi. Yeniden denemek için dokunun.";
        ChatListImageText = "İmaj";
        ChatMessageUpdateGame = "Arkadaşın sohbet etmek için uygulamayı güncellemesi gerekiyor.";
        ChatMessageUpdateYou = "Sohbet edebilmek için uygulamayi güncelleyin";

        NewChatToolTip = "Sohbete başla!";
        CopyLink = "Link Kopyala";

        // [APP_NAME] and [APP_INVITE_URL] are literal tokens carried unchanged in the string. Like
        // the notification token, they must keep their exact spelling and brackets when the
        // surrounding Turkish is reworded.
        InviteByMessageMessage = "Bana [APP_NAME] da katıl, çok beğendim! [APP_INVITE_URL]";
        InviteByEmailSubject = "Bana [APP_NAME] da katıl.";

        PresenceOnline = "Çevrimiçi";
        PresenceOffline = "Çevrimdışı";

        UnsupportedMessageType = "\u26a0\ufe0f Bu mesajı görmek için lütfen uygulamayı güncelleyin.";
    }
}
