/*
 * Int constants named after widgets such as keypad buttons, collection list items, photo selection
 * views and dialog buttons. Most are assigned in the static block. ButtonCancel, FrameLayout1,
 * LinearLayout01, LinearLayout02, linearLayout1, back_btn, imageView2, localizedDate,
 * menu_settings, navibar, relativeLayout1, selectedphotos and tableRow1 to tableRow4 are
 * compile-time constants.
 */
package unnamed;

public final class WidgetIds {
    /**
     * Button00 is 2131362783, while Button04 to Button06 are 2131362774 to 2131362776 and Button07
     * is 2131362778, with tableRow3 at 2131362777 between them. A key's id cannot be derived from
     * its digit by an offset; each must be read from its own field.
     */
    public static final int Button00;
    public static final int Button04;
    public static final int Button05;
    public static final int Button06;
    public static final int Button07;
    public static final int Button08;
    public static final int Button09;
    public static final int ButtonBackSpace;
    public static final int ButtonCancel = 2131362782;
    public static final int FrameLayout1 = 2131361849;
    public static final int LinearLayout01 = 2131362423;
    public static final int LinearLayout02 = 2131362424;
    public static final int actionBarView;
    public static final int back_btn = 2131361954;
    /**
     * btnPostive 2131362609 is one below btnNegative 2131362610. Both names are kept exactly as
     * spelled, since renaming a public field breaks every reference to it.
     */
    public static final int btnNegative;
    public static final int btnPostive;
    /**
     * The lower-case button01 to button03 hold 2131362770 to 2131362772 and come just after
     * tableRow1 at 2131362769. tableRow2 at 2131362773 comes just before Button04.
     */
    public static final int button01;
    public static final int button02;
    public static final int button03;
    public static final int checkBox1;
    public static final int collectionPhotosCount;
    public static final int delete_icon;
    public static final int encryptActivityContent;
    public static final int encrypt_gridView;
    public static final int imageCollectionCover;
    public static final int imageView;
    public static final int imageView2 = 2131361855;
    public static final int img_accept;
    public static final int item_icon;
    public static final int layout_accept;
    public static final int layout_pre;
    public static final int linearLayout1 = 2131361938;
    public static final int localizedDate = 2131362733;
    public static final int menu_settings = 2131362955;
    public static final int navibar = 2131361953;
    public static final int next_btn;
    public static final int next_text;
    public static final int pager;
    public static final int passwrodNote;
    public static final int photo_fragment;
    public static final int photo_list_view;
    public static final int photocollectionlistview;
    public static final int pwdinput;
    public static final int relativeLayout1 = 2131362291;
    public static final int selectedphotos = 2131361957;
    public static final int tableRow1 = 2131362769;
    public static final int tableRow2 = 2131362773;
    public static final int tableRow3 = 2131362777;
    public static final int tableRow4 = 2131362781;
    public static final int textCollectionName;
    public static final int title;
    public static final int tx_tip;

    static {
        // These blank finals are assigned once when WidgetIds initializes. Unlike tableRow1 to
        // tableRow4 and ButtonCancel, they are not inlined into callers and cannot be used as
        // switch case labels.
        Button00 = 2131362783;
        Button04 = 2131362774;
        Button05 = 2131362775;
        Button06 = 2131362776;
        Button07 = 2131362778;
        Button08 = 2131362779;
        Button09 = 2131362780;
        ButtonBackSpace = 2131362784;
        actionBarView = 2131361876;
        btnNegative = 2131362610;
        btnPostive = 2131362609;
        button01 = 2131362770;
        button02 = 2131362771;
        button03 = 2131362772;
        checkBox1 = 2131362734;
        collectionPhotosCount = 2131362794;
        delete_icon = 2131362456;
        encryptActivityContent = 2131361959;
        encrypt_gridView = 2131362202;
        imageCollectionCover = 2131362792;
        imageView = 2131362261;
        img_accept = 2131362836;
        item_icon = 2131362182;
        layout_accept = 2131362118;
        layout_pre = 2131361853;
        next_btn = 2131361955;
        next_text = 2131362621;
        pager = 2131361937;
        passwrodNote = 2131362768;
        photo_fragment = 2131361958;
        photo_list_view = 2131362425;
        photocollectionlistview = 2131362837;
        pwdinput = 2131362767;
        textCollectionName = 2131362793;
        title = 2131361856;
        tx_tip = 2131362244;
    }
}
