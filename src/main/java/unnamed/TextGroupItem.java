package unnamed;

/**
 * A preset pair of word-in-word texts: the big line and the small line set into it.
 */
public class TextGroupItem {
    public String bigText;
    public String smallText;

    public TextGroupItem(String bigText, String smallText) {
        this.bigText = bigText;
        this.smallText = smallText;
    }
}
