/*
 * Supplies Russian-language interface text by overwriting, inside one constructor, fields
 * inherited from LanguageStrings: button labels, titles, error and placeholder messages, and
 * format patterns for counts and timestamps. The superclass constructor runs first, so a field not
 * assigned here keeps whatever value LanguageStrings gives it, and each assignment below replaces
 * that value. There are no methods or other state; a caller constructs an instance and reads the
 * fields.
 */
package im.getsocial.sdk.core.strings;

public class ru extends LanguageStrings {

    /**
     * Every line after super() is a plain assignment, not a declaration, so each name must already
     * exist as a writable field in LanguageStrings. Renaming or removing a field there stops this
     * class from compiling until the matching line is changed.
     */
    public ru() {
        // The explicit call does what the implicit one would. It must stay first so that the
        // assignments below overwrite the superclass values rather than being overwritten by them.
        super();
        LogInConnectWithFacebook = "Подключиться через Facebook";
        LogInWithEmail = "Войти с помощью электронной почты";

        SignUpTitle = "Зарегистрироваться";

        SignInTitle = "Войти";
        // The closing words here match TermsAndConditions character for character, including the
        // final period. Edit both together if they should stay identical.
        TermsAndConditionsText = "Создавая аккаунт, Вы принимаете наши Условия и положения.";
        TermsAndConditions = "Условия и положения.";
        // This label is kept in Latin letters, as MenuTitle is further down.
        OkButton = "OK";
        OrText = "ИЛИ";
        BackButton = "Назад";
        NextButton = "Далее";
        CancelButton = "Отмена";
        PostButton = "Опубликовать";
        SendButton = "Отправить";
        SaveButton = "Сохранить";

        ConnectionLostTitle = "Обрыв связи";
        ConnectionLostMessage = "Ого! Похоже, что у Вас проблема с подключением к Интернету. Пожалуйста, подключитесь повторно.";
        NoInternetConnection = "Нет подключения к Интернету";


        LeaveButton = "Оставить";
        Followers = "Подписчики";
        Following = "Отслеживается";
        CopyContentTitle = "Параметры сообщения";

        PullDownToRefresh = "Потяните вниз для обновления";
        PullUpToLoadMore = "Потяните вверх, чтобы загрузить больше";
        ReleaseToRefresh = "Отпустите для обновления";
        ReleaseToLoadMore = "Отпустите, чтобы загрузить больше";

        ErrorAlertMessageTitle = "Ой!";
        ErrorAlertMessage = "Что-то пошло не так. Пожалуйста, повторите попытку!";

        InviteFriends = "Пригласить друзей";

        // The trailing space is part of the value and is carried through wherever this string is
        // used, as is the one on the next line.
        NoFriendsPlaceholderTitle = "Список друзей пока пустой ";
        NoFriendsPlaceholderMessage = "Приглашай друзей и социализуйся вместе ";

        TimestampJustNow = "только сейчас";
        // %1.0f is a Java floating-point conversion with minimum width 1 and no decimals. For
        // example, String.format("%1.0fс", 42.7) yields "43с" because Java rounds half-up. An int
        // argument throws IllegalFormatConversionException, so these timestamp patterns need a
        // float, double or BigDecimal.
        TimestampSeconds = "%1.0fс";
        TimestampMinutes = "%1.0fм";
        TimestampHours = "%1.0fч";
        TimestampDays = "%1.0fд";
        TimestampWeeks = "%1.0fн";
        // This value is independent of ChatViewTimestampYesterday, which holds the same word;
        // changing one leaves the other untouched.
        TimestampYesterday = "Вчера";

        TakeScreenshotOption = "Сделать скриншот";
        TakePhotoOption = "Сделать фотографию";
        ChooseExistingPhotoOption = "Выбрать файл";
        ChoosePhoto = "Выбрать изображение";
        RetakePhotoButton = "Сделать снова";
        UsePhotoButton = "Использовать";

        MenuTitle = "Social Bar";

        LogInTitle = "Вход";
        LogInEmailPlaceholder = "Имя пользователя или адрес электронной почты";
        LogIn = "Вход";
        LogInForgotPassword = "Забыли пароль?";
        LogInSignUp = "Зарегистрироваться по электронной почте";
        LogInEmailEmptyErrorMessage = "Пожалуйста, укажите Логин или e-mail.";
        LogInPasswordEmptyErrorMessage = "Вы не можете войти без пароля!";
        LogInInvalidCredentialsErrorMessage = "Пользователь не найден. Пожалуйста, убедитесь, что правильно ввели логин или e-mail.";

        // The minimum length in this message is only text. Nothing in this class checks passwords,
        // and the same holds for the 4-character username rule, the 7-day link expiry and the
        // two-participant group minimum stated below.
        SignUpPasswordInvalidErrorMessage = "Длина пароля должна быть не менее 6 символов";


        SignUpUsernamePlaceholder = "Имя пользователя";
        EmailTitle = "Электронная почта";
        PasswordTitle = "Пароль";

        SignUpPassword2Placeholder = "Введите пароль еще раз";
        SignUpUsernameEmptyErrorMessage = "Выберите имя пользователя";
        SignUpEmailEmptyErrorMessage = "Пожалуйста, введите адрес электронной почты, который Вы хотите использовать для входа";
        SignUpEmailInvalidErrorMessage = "Хмм, это выглядит неправильно. Пожалуйста, проверьте и повторите попытку!";

        SignUpPasswordEmptyErrorMessage = "Вы должны выбрать пароль для сохранения конфиденциальности аккаунта.";
        SignUpReenterPasswordEmptyErrorMessage = "Введите пароль еще раз для подтверждения.";
        SignUpPasswordMismatchErrorMessage = "Пароли не совпадают. Повторите попытку.";

        SignUpUsernameInUseErrorMessage = "Извините, этот логин уже занят!";
        SignUpEmailInUseErrorMessage = "У нас уже есть аккаунт с этим адресом электронной почты...";
        SignUpGenericErrorMessage = "Ой, что-то пошло не так. Пожалуйста, повторите попытку!";
        SignUpUsernameInvalidErrorMessage = "Длина имени пользователя должна быть не менее 4 символов. Без специальных символов или пробелов.";

        ForgotPasswordTitle = "Забыли пароль?";
        ForgotPasswordDirections = "Нет проблем, введите адрес электронной почты, который Вы использовали для входа, и мы отправим Вам ссылку для создания нового!";

        RememberPasswordConfirmationTitle = "Письмо отправлено";
        RememberPasswordConfirmationDirections = "Пожалуйста, поищите наше письмо со ссылкой для смены пароля в папке входящих сообщений (или папке спама). Срок действия ссылки истекает через 7 дней.";
        RememberPasswordEmailEmptyErrorMessage = "Нам нужен Ваш адрес электронной почты, чтобы отправить ссылку для смены пароля.";
        RememberPasswordEmailInvalidErrorMessage = "Неправильный адрес электронной почты.";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Хмм, у нас нет аккаунта с этим адресом электронной почты.";

        ActivityTitle = "Лента новостей";
        ActivityNewStatusButton = "Статус";
        ActivityNewPhotoButton = "Фото";
        ActivityPostPlaceholder = "Что нового?";
        ActivityAllNoActivitiesPlaceholderTitle = "Новостей нет";
        ActivityAllNoActivitiesPlaceholderMessage = "Никакой активности еще нет. Первый пошел!";
        // %d needs an integer argument, so String.format("%d новостей", 5) gives "5 новостей",
        // while a double throws IllegalFormatConversionException. The singular form follows on the
        // next line as a separate field.
        ActivityMoreActivityButton = "%d новостей";
        ActivityOneMoreActivityButton = "%d новость";
        ActivityInAppPurchaseAnonymousUser = "Некто";
        ActivityInAppPurchaseCTA = "Хочу это сейчас же!";

        // Unlike LikesTitle, these link labels contain no format specifier, so a count is not
        // inserted into them by String.format.
        ViewCommentsLink = "комменты";
        ViewCommentLink = "коммент";
        CommentsTitle = "Комментарии";
        CommentsPostPlaceholder = "Прокомментировать";
        CommentsMoreCommentsButton = "Просмотреть все комментарии";

        // This field takes an integer through %d, in the same way as ActivityMoreActivityButton.
        LikesTitle = "%d лайков";
        ViewLikesLink = "лайков";
        ViewLikeLink = "лайк";

        ProfileSendChatMessageButton = "Начать чат";
        UploadProfilePictureFailure = "Не удалось загрузить Вашу фотографию, попробуйте еще раз.";

        LeaderboardsListTitle = "Таблица достижений";
        LeaderboardNoScore = "Еще нет очков";
        LeaderboardRank = "Ранг";
        LeaderboardWorldButton = "Мир";
        LeaderboardSuggestedPlayers = "Рекомендуемые (игроки)";
        LeaderboardPlaceholderTitle = "О нет!";
        LeaderboardWorldNoScoresMessage = "Никто еще не отправлял очки для этой таблицы достижений. Будь первым!";

        AchievementsTitle = "Достижения";

        SettingsTitle = "Настройки";
        SettingsItemLogOut = "Выход";

        AchievementUnlockTitle = "Открыто!";
        TopNotificationHighscoreMessageLoggedIn = "Новый рекорд (сохранен)!";
        TopNotificationSaveGameMessageLoggedIn = "Превосходно, Вы вошли! Теперь все будет сохранено.";
        TopNotificationAchievementMessageLoggedOut = "Хотите сохранить это достижение?";
        TopNotificationHighscoreMessageLoggedOut = "Хотите сохранить этот результат?";
        TopNotificationSaveGameMessageLoggedOut = "О нет, Вы не вошли, ничего не будет сохраняться!";
        TopNotificationButtonLoggedOut = "Просмотр";

        NotificationTitle = "Уведомления";
        // The bracketed token and the double asterisks are ordinary characters to Java and are not
        // format specifiers. They stay in English while the text around them is translated, so
        // edits should leave their spelling exactly as it is.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** прокомментировал Вашу активность, ответьте что-нибудь...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** нравиться Ваша активность, Боже ты мой!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** нравиться Ваш коммент. Совпадение? Не думаю.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** отслеживает Вашу активность, вы так популярны!";
        NotificationPlaceholderButton = "Опубликовать активность";
        NotificationPlaceholderTitle = "Нет уведомлений?";
        NotificationPlaceholderMessage = "Еще никто не поставил лайк или прокомментировал Ваше действие.";

        ChatListTitle = "Чат";
        ChatListPlaceholderTitle = "Здрасте!";
        ChatListPlaceholderMessage = "Вы еще ни с кем не общались! Давайте, социализируйтесь!";
        ChatListInviteFriendsPlaceholderMessage = "Пригласите друзей, чтобы начать чат!";
        ChatInputFieldPlaceholder = "Стесняшка, скажите что-нибудь!";
        ChatListBlockUser = "Заблокировать";
        ChatViewTimestampYesterday = "Вчера";
        ChatViewMessageFailure = "Ваше сообщение невозможно доставить. Пожалуйста, повторите попытку позже.";
        ChatLogInFailure = "В настоящее время чат недоступен.";
        ChatListCreateGroup = "Создать новую группу";
        GroupChatCreateNoFollowingsAlertMessage = "Вы должны отслеживать нескольких пользователей, чтобы создать групповой чат.";
        GroupChatRemoveUser = "Удалить";
        GroupChatAddParticipants = "Добавить участников";
        GroupNameHint = "Назовите группу";
        CreateGroupTitle = "Создать группу";
        EditGroupTitle = "Редактировать группу";

        GroupChatNoName = "Пожалуйста, введите имя группы.";
        GroupChatNoParticipants = "В группе должно быть хотя бы 2 участника.";
        ChatUploadImageFail = "Не удалось отправить. Нажмите, чтобы повторить. ";
        ChatListImageText = "Изображение";

        ChatMessageUpdateGame = "Ваш друг должен обновить приложение для чата.";
        ChatMessageUpdateYou = "Обновите приложение для обмена сообщениями.";

        NewChatToolTip = "Начать чат";
        // [APP_NAME] and [APP_INVITE_URL] are literal markers like the one in the notification
        // strings. The subject on the next line reuses [APP_NAME] with the same spelling.
        InviteByMessageMessage = "Присоединяйтесь ко мне на [APP_NAME], это потрясающе ! [APP_INVITE_URL]";
        InviteByEmailSubject = "Присоединяйтесь ко мне на [APP_NAME]";

        PresenceOnline = "В сети";
        PresenceOffline = "Не в сети";
        // The escapes are U+26A0 (warning sign) followed by U+FE0F (variation selector-16), which
        // asks for emoji-style display of the sign. Writing them as escapes keeps the source
        // readable regardless of the file encoding.
        UnsupportedMessageType = "\u26a0\ufe0f Пожалуйста, обновите приложение, чтобы увидеть это сообщение.";
    }
}
