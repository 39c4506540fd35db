package config;

/**
 * The steps a pairing guide shows, one image, message and check-box text per step (resource ids).
 */
public class GuideStepInfo {
    private final int[] images;
    private final int[] messages;
    private final int[] checkTexts;

    public GuideStepInfo(int[] images, int[] messages, int[] checkTexts) {
        this.images = images;
        this.messages = messages;
        this.checkTexts = checkTexts;
    }

    public int[] getImages() {
        return images;
    }

    public int[] getMessages() {
        return messages;
    }

    public int[] getCheckTexts() {
        return checkTexts;
    }
}
