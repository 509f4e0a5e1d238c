package unnamed;

import java.util.ArrayList;

/**
 * A titled group of sections of the online library.
 */
public class OnlineResSectionGroup {
    public String title;
    public ArrayList<OnlineResSection> sections = new ArrayList<OnlineResSection>();
}
