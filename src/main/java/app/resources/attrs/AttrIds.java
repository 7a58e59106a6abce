/*
 * Holds static int arrays of attribute resource ids, one array per styled component, used to read
 * attributes from layouts and themes. When one of these arrays is passed to Android's
 * obtainStyledAttributes, the returned TypedArray is indexed by position in that array. Code that
 * reads an attribute therefore depends on where its id sits here. Every array lists its ids in
 * ascending numeric order, and the same id often appears in several arrays.
 */
package app.resources.attrs;

// Styleable attribute id arrays.
public abstract class AttrIds {

    /**
     * This array has 24 entries. Index 21 of a TypedArray built from it holds id 2130969666, while
     * the same id is index 0 in graphflow_row_attrs, so a position is only valid within the array
     * it came from.
     */
    public static final int[] graphflow_attrs = new int[]{16843039, 16843040, 16843840, 2130968666, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968699, 2130968700, 2130968701, 2130968702, 2130969151, 2130969376, 2130969377, 2130969378, 2130969537, 2130969539, 2130969540, 2130969544, 2130969666, 2130969674, 2130969699};
    public static final int[] graphflow_chip_attrs = new int[]{2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781};
    /**
     * This array has 42 entries. Inserting an id anywhere but the end shifts every later position,
     * so index-based reads against this array have to change with it.
     */
    public static final int[] graphflow_view_attrs = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968797, 2130968798, 2130968802, 2130968803, 2130968806, 2130968807, 2130968808, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968821, 2130968822, 2130968823, 2130968825, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130969049, 2130969175, 2130969203, 2130969207, 2130969621, 2130969666, 2130969674, 2130969705, 2130969882, 2130969897};
    public static final int[] graphflow_button_card_attrs = new int[]{2130968836, 2130968839};
    public static final int[] graphflow_button_material_theme_attrs = new int[]{2130968837, 2130969407, 2130969664};
    public static final int[] graphflow_button_tab_attrs = new int[]{2130968691, 2130968692};
    /**
     * Single-entry subset of graphflow_button_tab_attrs whose only id is also the first id there,
     * so index 0 reads the same attribute from both arrays.
     */
    public static final int[] graphflow_button_tab_with_icon_attrs = new int[]{2130968691};
    public static final int[] graphflow_dialog_attrs = new int[]{16843017, 16843264, 2130969146};
    public static final int[] graphflow_slider_attrs = new int[]{16843296, 16843916, 2130969024, 2130969724, 2130969725, 2130969726, 2130969727};
    public static final int[] graphflow_search_attrs = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968956, 2130969032, 2130969202, 2130969204, 2130969205, 2130969206, 2130969208, 2130969209, 2130969621, 2130969666, 2130969674, 2130969780, 2130969781, 2130969947};
    public static final int[] graphflow_toolbar_attrs = new int[]{16842766, 2130968795, 2130969663, 2130969730};
    public static final int[] graphflow_menu_attrs = new int[]{16843277, 2130968666, 2130968983, 2130968984, 2130968985, 2130968986, 2130969509, 2130969600, 2130970021, 2130970022, 2130970023};
    public static final int[] graphflow_list_attrs = new int[]{16843191, 16843192, 16843193, 16843194, 2130969237, 2130969249, 2130969250, 2130969257, 2130969258, 2130969263};
    public static final int[] graphflow_text_attrs = new int[]{16843015, 2130968751, 2130968753, 2130968755, 2130968756, 2130968761, 2130968789, 2130968804, 2130969050, 2130969057, 2130969989};
    public static final int[] graphflow_badge_attrs = new int[]{2130968761, 2130969989};
    public static final int[] graphflow_row_attrs = new int[]{2130969666, 2130969674};
    /**
     * Shares its last two ids with graphflow_switch_attrs, so only index 0 differs between the two
     * arrays.
     */
    public static final int[] graphflow_button_attrs = new int[]{16843958, 16844159, 2130969353};
    public static final int[] graphflow_switch_attrs = new int[]{16842804, 16844159, 2130969353};
    public static final int[] graphflow_progress_attrs = new int[]{2130969372, 2130969374, 2130969503, 2130969789, 2130969933};
    /**
     * A single-entry array gives a TypedArray with only index 0.
     */
    public static final int[] graphflow_chip_group_attrs = new int[]{2130969407};
    public static final int[] graphflow_state_attrs = new int[]{2130968698};
    public static final int[] graphflow_spinner_attrs = new int[]{2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961};
    public static final int[] graphflow_image_attrs = new int[]{16843039, 16843040, 16843840, 2130968666, 2130968693, 2130968950, 2130969666, 2130969674};
    public static final int[] graphflow_fab_attrs = new int[]{16843039, 2130968612, 2130968635, 2130968663, 2130968666, 2130968667, 2130969032, 2130969427, 2130969666, 2130969674};
    public static final int[] graphflow_snackbar_attrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969131, 2130969141, 2130969837, 2130969892};
    public static final int[] graphflow_carousel_attrs = new int[]{2130969887};
    /**
     * Positions 7 through 17 hold the unbroken run of 11 ids from 2130968715 to 2130968725.
     */
    public static final int[] graphflow_navigation_attrs = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968970, 2130968971, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969058, 2130969059, 2130969062, 2130969170, 2130969171, 2130969172, 2130969173, 2130969181, 2130969182, 2130969183, 2130969184, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969571, 2130969572, 2130969573, 2130969585, 2130969586, 2130969587, 2130969666, 2130969674, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969795, 2130969796, 2130969797};
    public static final int[] graphflow_header_attrs = new int[]{16842804, 2130969047, 2130969048};
}
