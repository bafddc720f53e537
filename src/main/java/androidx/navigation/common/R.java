package androidx.navigation.common;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int action = 0x7f040006;

    public static final int argType = 0x7f04003d;

    public static final int destination = 0x7f04013b;

    public static final int enterAnim = 0x7f040167;

    public static final int exitAnim = 0x7f04016f;

    public static final int launchSingleTop = 0x7f040207;

    public static final int mimeType = 0x7f0402a6;

    public static final int nullable = 0x7f0402da;

    public static final int popEnterAnim = 0x7f040304;

    public static final int popExitAnim = 0x7f040305;

    public static final int popUpTo = 0x7f040306;

    public static final int popUpToInclusive = 0x7f040307;

    public static final int popUpToSaveState = 0x7f040308;

    public static final int restoreState = 0x7f040329;

    public static final int route = 0x7f04032f;

    public static final int startDestination = 0x7f04037d;

    public static final int uri = 0x7f040429;

    private attr() {
    }
  }

  public static final class styleable {
    public static final int NavAction_android_id = 0;

    public static final int NavAction_destination = 1;

    public static final int NavAction_enterAnim = 2;

    public static final int NavAction_exitAnim = 3;

    public static final int NavAction_launchSingleTop = 4;

    public static final int NavAction_popEnterAnim = 5;

    public static final int NavAction_popExitAnim = 6;

    public static final int NavAction_popUpTo = 7;

    public static final int NavAction_popUpToInclusive = 8;

    public static final int NavAction_popUpToSaveState = 9;

    public static final int NavAction_restoreState = 10;

    public static final int NavArgument_android_defaultValue = 1;

    public static final int NavArgument_android_name = 0;

    public static final int NavArgument_argType = 2;

    public static final int NavArgument_nullable = 3;

    public static final int NavDeepLink_action = 1;

    public static final int NavDeepLink_android_autoVerify = 0;

    public static final int NavDeepLink_mimeType = 2;

    public static final int NavDeepLink_uri = 3;

    public static final int NavGraphNavigator_startDestination = 0;

    public static final int Navigator_android_id = 1;

    public static final int Navigator_android_label = 0;

    public static final int Navigator_route = 2;

    public static final int[] NavAction = new int[] {
      0x010100d0,0x7f04013b,0x7f040167,0x7f04016f,0x7f040207,0x7f040304,0x7f040305,0x7f040306,
            0x7f040307,0x7f040308,0x7f040329            };

    public static final int[] NavArgument = new int[] {
      0x01010003,0x010101ed,0x7f04003d,0x7f0402da            };

    public static final int[] NavDeepLink = new int[] {
      0x010104ee,0x7f040006,0x7f0402a6,0x7f040429            };

    public static final int[] NavGraphNavigator = new int[] {
      0x7f04037d            };

    public static final int[] Navigator = new int[] {
      0x01010001,0x010100d0,0x7f04032f            };

    private styleable() {
    }
  }
}
