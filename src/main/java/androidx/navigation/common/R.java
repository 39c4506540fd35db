package androidx.navigation.common;

public final class R {
    private R() {}

    public static final class attr {
        public static int action = 0x7f040002;
        public static int argType = 0x7f040050;
        public static int destination = 0x7f0401b2;
        public static int enterAnim = 0x7f0401f6;
        public static int exitAnim = 0x7f040203;
        public static int launchSingleTop = 0x7f04036e;
        public static int mimeType = 0x7f040432;
        public static int nullable = 0x7f040479;
        public static int popEnterAnim = 0x7f0404aa;
        public static int popExitAnim = 0x7f0404ab;
        public static int popUpTo = 0x7f0404ac;
        public static int popUpToInclusive = 0x7f0404ad;
        public static int popUpToSaveState = 0x7f0404ae;
        public static int restoreState = 0x7f0404ff;
        public static int route = 0x7f04050e;
        public static int startDestination = 0x7f0405d3;
        public static int uri = 0x7f0406c5;

        private attr() {}
    }

    public static final class styleable {
        public static int[] NavAction = { 0x10100d0, 0x7f0401b2, 0x7f0401f6, 0x7f040203, 0x7f04036e, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac, 0x7f0404ad, 0x7f0404ae, 0x7f0404ff };
        public static int NavAction_android_id = 0;
        public static int NavAction_destination = 1;
        public static int NavAction_enterAnim = 2;
        public static int NavAction_exitAnim = 3;
        public static int NavAction_launchSingleTop = 4;
        public static int NavAction_popEnterAnim = 5;
        public static int NavAction_popExitAnim = 6;
        public static int NavAction_popUpTo = 7;
        public static int NavAction_popUpToInclusive = 8;
        public static int NavAction_popUpToSaveState = 9;
        public static int NavAction_restoreState = 10;
        public static int[] NavArgument = { 0x1010003, 0x10101ed, 0x7f040050, 0x7f040479 };
        public static int NavArgument_android_defaultValue = 1;
        public static int NavArgument_android_name = 0;
        public static int NavArgument_argType = 2;
        public static int NavArgument_nullable = 3;
        public static int[] NavDeepLink = { 0x10104ee, 0x7f040002, 0x7f040432, 0x7f0406c5 };
        public static int NavDeepLink_action = 1;
        public static int NavDeepLink_android_autoVerify = 0;
        public static int NavDeepLink_mimeType = 2;
        public static int NavDeepLink_uri = 3;
        public static int[] NavGraphNavigator = { 0x7f0405d3 };
        public static int NavGraphNavigator_startDestination = 0;
        public static int[] Navigator = { 0x1010001, 0x10100d0, 0x7f04050e };
        public static int Navigator_android_id = 1;
        public static int Navigator_android_label = 0;
        public static int Navigator_route = 2;

        private styleable() {}
    }
}
