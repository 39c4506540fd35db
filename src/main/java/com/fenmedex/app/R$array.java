/*
 * Holds integer IDs of array resources; each ID is passed to a Resources array lookup to read the
 * items of that array.
 */
package com.fenmedex.app;

public final class R$array {
    public static int array_month = 2130903040;
    public static int array_month_long = 2130903041;
    public static int fileEndingAudio = 2130903043;
    public static int fileEndingFlash = 2130903044;
    public static int fileEndingImage = 2130903045;
    public static int fileEndingText = 2130903046;
    public static int fileEndingVideo = 2130903047;
    public static int smart_config_time = 2130903048;
    public static int supported_devices = 2130903049;

    private R$array() {
    }
}
