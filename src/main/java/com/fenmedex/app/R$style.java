/*
 * Holds integer IDs of style and theme resources; an ID is applied as an activity or context
 * theme, as a view's default style, or through TextView.setTextAppearance.
 */
package com.fenmedex.app;

public final class R$style {
    public static int AppTheme = 2132082702;
    /**
     * Dots in a style's XML name become underscores in these fields, so
     * AppTheme_Button_Borderless_Colored is the style written AppTheme.Button.Borderless.Colored
     * in XML.
     */
    public static int AppTheme_Button_Borderless_Colored = 2132082703;
    public static int AppTheme_Button_Borderless_Colored_Small = 2132082704;
    public static int AppTheme_Button_Borderless_Transparent = 2132082705;
    public static int AppTheme_Button_DialogDeviceControlButton = 2132082706;
    public static int AppTheme_Button_MaterialButton = 2132082707;
    public static int AppTheme_Button_OutlinedButton = 2132082708;
    public static int AppTheme_Button_TextButton = 2132082709;
    public static int AppTheme_Dialog_Button = 2132082710;
    public static int AppTheme_EditText = 2132082711;
    /**
     * A theme ID passed to setTheme takes effect only if it is set before the activity's views are
     * created, typically before setContentView.
     */
    public static int AppTheme_FullScreen = 2132082712;
    public static int AppTheme_FullScreen_Immersion = 2132082713;
    public static int AppTheme_Light_PrimaryColorMenu = 2132082714;
    public static int AppTheme_LightToolbar = 2132082715;
    public static int AppTheme_Splash = 2132082716;
    public static int AppTheme_Translucent = 2132082717;
    public static int BottomBigButton = 2132083003;
    public static int BottomSheetAnimation = 2132083004;
    public static int CustomTitle = 2132083009;
    public static int DeviceCenterDialogAnimation = 2132083010;
    public static int DeviceFastButton = 2132083011;
    public static int DialogMenuButton = 2132083016;
    public static int K1C4SwitchCompatStyle = 2132083027;
    public static int ListItemButton = 2132083028;
    /**
     * Applied through setTextAppearance, a text-appearance style changes only text attributes such
     * as size, color and typeface.
     */
    public static int TextAppearance_Toolbar_Title = 2132083301;
    public static int TextButton = 2132083305;
    public static int TextViewFrame = 2132083306;
    public static int TextViewFrameBottom = 2132083307;
    public static int TextViewFrameTop = 2132083308;
    public static int ThemeOutlinedButton = 2132083412;
    public static int ThemeTextButton = 2132083527;
    public static int TimerSetDialog = 2132083528;
    public static int ToggleButton = 2132083529;
    public static int Toolbar = 2132083530;
    public static int Toolbar_Light = 2132083531;
    public static int Widget_AppCompat_CompoundButton_RadioButton_Color = 2132083554;

    /**
     * Private constructor; only the static IDs are used.
     */
    private R$style() {
    }
}
