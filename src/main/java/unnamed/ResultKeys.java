package unnamed;

/**
 * Keys of the result an editor hands on.
 */
public class ResultKeys {
    public static final String RESULT_BITMAP = "result_bitmap";
}
