package banner;

/**
 * What a banner host passes on to the banner it shows.
 */
public interface BannerListener {

    void onPageSelected(int position);

    void onResume();

    void onBannerVisibility(int visibility);
}
