package opens.components.http;

/**
 * What an online download fetches.
 */
public enum EOnlineDownType {
    FILTERDOWNLOAD
}
