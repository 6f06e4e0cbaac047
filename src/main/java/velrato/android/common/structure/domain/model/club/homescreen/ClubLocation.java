package velrato.android.common.structure.domain.model.club.homescreen;

/**
 * How a club's custom home screen looks: its background colour, how many items a row holds, how
 * texts are aligned and shadowed, and the shape of the items.
 */
public final class ClubLocation {
    public final long clubId;
    public final String backgroundColor;
    public final int itemsPerRow;
    public final String horizontalTextAlignment;
    public final boolean textShadowEnabled;
    public final String shape;

    public ClubLocation(long clubId, String backgroundColor, int itemsPerRow, String horizontalTextAlignment,
                        boolean textShadowEnabled, String shape) {
        this.clubId = clubId;
        this.backgroundColor = backgroundColor;
        this.itemsPerRow = itemsPerRow;
        this.horizontalTextAlignment = horizontalTextAlignment;
        this.textShadowEnabled = textShadowEnabled;
        this.shape = shape;
    }
}
