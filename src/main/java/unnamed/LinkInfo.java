package unnamed;

/**
 * One block of a strip template: the layout it is built from and how many photos it holds.
 */
public class LinkInfo {
    public String xibName;
    public int imageCount;

    public LinkInfo copy() {
        LinkInfo info = new LinkInfo();
        info.xibName = xibName;
        info.imageCount = imageCount;
        return info;
    }
}
