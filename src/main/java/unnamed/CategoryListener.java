package unnamed;

/**
 * Hears which tag category (type 200 to 206) the category bar chose.
 */
public interface CategoryListener {
    void onCategorySelected(int tagType);
}
