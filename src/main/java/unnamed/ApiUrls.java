package unnamed;

/**
 * Addresses of the caption server's listings.
 */
public class ApiUrls {

    /** Caption library: types, each with lists of captions. */
    public static String getZiMuLibraryUrl() {
        return ConnectivityUtil.HOST + "/home/zimu/getZiMuList?os=android";
    }
}
