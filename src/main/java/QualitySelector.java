/**
 * The quality picked with -Dquality: 0 (the default) for high, any other value for low.
 */
final class QualitySelector {

    static int getQuality() {
        return Integer.getInteger("quality", 0);
    }

}
