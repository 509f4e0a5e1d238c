package unnamed;

/**
 * State of a photo picker; the ad picker keeps none.
 */
public class SelectorState {
}
