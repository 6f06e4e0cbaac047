package velrato.android.virtuagym.club.ui.clubDetail;

/**
 * One service tile of a club: its shown name and the url of its icon image.
 */
public final class ClubDetailServiceItemModel {
    public final String text;
    public final String imageUrl;

    public ClubDetailServiceItemModel(String text, String imageUrl) {
        this.text = text;
        this.imageUrl = imageUrl;
    }
}
