/*
 * Holds eight named groups, each made of one shared int array followed by int constants, where
 * every constant is a zero-based position in the array declared just before it. A caller takes a
 * group's array and reads single entries through that group's constants; nothing here computes
 * anything. Within each array the values rise strictly from first to last, and the private
 * constructor keeps the class from being instantiated, so only its static members are ever used.
 */
package com.cyvevo.talents;

public final class R$styleable {
    /**
     * Five entries, so the five constants below run from 0 to 4. civ_fill_color (4) is the last
     * valid position, and any index of 5 or more would throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] CircleImageView = {2130968796, 2130968797, 2130968798, 2130968799, 2130968800};
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
    public static final int CircleImageView_civ_fill_color = 4;
    /**
     * Eighteen entries paired with constants 0 to 17 in the same order. Inserting a value in the
     * middle shifts every later position, so all the constants after it must be renumbered
     * together with the array.
     */
    public static final int[] CircleProgress = {2130968966, 2130968981, 2130969016, 2130969208, 2130969209, 2130969214, 2130969215, 2130969418, 2130969505, 2130969564, 2130969594, 2130969595, 2130969596, 2130969597, 2130969614, 2130969891, 2130969909, 2130970051};
    public static final int CircleProgress_decimalPointLength = 0;
    public static final int CircleProgress_disableAngle = 1;
    public static final int CircleProgress_duration = 2;
    public static final int CircleProgress_isClockwise = 3;
    public static final int CircleProgress_isDecimal = 4;
    public static final int CircleProgress_isRound = 5;
    public static final int CircleProgress_isShowPercentText = 6;
    public static final int CircleProgress_maxProgress = 7;
    public static final int CircleProgress_neiYuanColor = 8;
    public static final int CircleProgress_progress = 9;
    public static final int CircleProgress_ringColor = 10;
    public static final int CircleProgress_ringProgressColor = 11;
    public static final int CircleProgress_ringRadius = 12;
    public static final int CircleProgress_ringWidth = 13;
    public static final int CircleProgress_sAngle = 14;
    public static final int CircleProgress_textColor = 15;
    public static final int CircleProgress_textSize = 16;
    public static final int CircleProgress_useAnimation = 17;
    /**
     * Thirty-three entries indexed 0 to 32. Many values reappear in SlidingTabLayout at other
     * positions: 2130969972 sits at index 11 here (tl_indicator_color) but at index 3 there, so a
     * CommonTabLayout_ constant must only ever index this array.
     */
    public static final int[] CommonTabLayout = {2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969989, 2130969990, 2130969991, 2130969993, 2130969994, 2130969995, 2130969996};
    /**
     * Positions 0 to 2 (divider color, padding and width) are the only ones that this group and
     * SlidingTabLayout share under the same number.
     */
    public static final int CommonTabLayout_tl_divider_color = 0;
    public static final int CommonTabLayout_tl_divider_padding = 1;
    public static final int CommonTabLayout_tl_divider_width = 2;
    public static final int CommonTabLayout_tl_iconGravity = 3;
    public static final int CommonTabLayout_tl_iconHeight = 4;
    public static final int CommonTabLayout_tl_iconMargin = 5;
    public static final int CommonTabLayout_tl_iconVisible = 6;
    public static final int CommonTabLayout_tl_iconWidth = 7;
    public static final int CommonTabLayout_tl_indicator_anim_duration = 8;
    public static final int CommonTabLayout_tl_indicator_anim_enable = 9;
    public static final int CommonTabLayout_tl_indicator_bounce_enable = 10;
    public static final int CommonTabLayout_tl_indicator_color = 11;
    public static final int CommonTabLayout_tl_indicator_corner_radius = 12;
    public static final int CommonTabLayout_tl_indicator_gravity = 13;
    public static final int CommonTabLayout_tl_indicator_height = 14;
    public static final int CommonTabLayout_tl_indicator_margin_bottom = 15;
    public static final int CommonTabLayout_tl_indicator_margin_left = 16;
    public static final int CommonTabLayout_tl_indicator_margin_right = 17;
    public static final int CommonTabLayout_tl_indicator_margin_top = 18;
    public static final int CommonTabLayout_tl_indicator_style = 19;
    public static final int CommonTabLayout_tl_indicator_width = 20;
    public static final int CommonTabLayout_tl_tab_padding = 21;
    public static final int CommonTabLayout_tl_tab_space_equal = 22;
    public static final int CommonTabLayout_tl_tab_width = 23;
    public static final int CommonTabLayout_tl_textAllCaps = 24;
    public static final int CommonTabLayout_tl_textBold = 25;
    public static final int CommonTabLayout_tl_textSelectColor = 26;
    public static final int CommonTabLayout_tl_textSelsize = 27;
    public static final int CommonTabLayout_tl_textUnselectColor = 28;
    public static final int CommonTabLayout_tl_textsize = 29;
    public static final int CommonTabLayout_tl_underline_color = 30;
    public static final int CommonTabLayout_tl_underline_gravity = 31;
    public static final int CommonTabLayout_tl_underline_height = 32;
    /**
     * Six entries, matched by constants 0 to 5.
     */
    public static final int[] MsgView = {2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498};
    public static final int MsgView_mv_backgroundColor = 0;
    public static final int MsgView_mv_cornerRadius = 1;
    public static final int MsgView_mv_isRadiusHalfHeight = 2;
    public static final int MsgView_mv_isWidthHeightEqual = 3;
    public static final int MsgView_mv_strokeColor = 4;
    public static final int MsgView_mv_strokeWidth = 5;
    /**
     * Two entries: inputRegex reads position 0 and regexType reads position 1.
     */
    public static final int[] RegexEditText = {2130969206, 2130969587};
    public static final int RegexEditText_inputRegex = 0;
    public static final int RegexEditText_regexType = 1;
    /**
     * Four entries indexed 0 to 3.
     */
    public static final int[] SectorProgressView = {2130968692, 2130969081, 2130969541, 2130969771};
    public static final int SectorProgressView_bgColor = 0;
    public static final int SectorProgressView_fgColor = 1;
    public static final int SectorProgressView_percent = 2;
    public static final int SectorProgressView_staAngle = 3;
    /**
     * Twenty-six entries indexed 0 to 25. Compared with CommonTabLayout it lacks the icon,
     * indicator animation and bounce values, and it adds 2130969982, so from index 3 onward its
     * numbering differs from that group's.
     */
    public static final int[] SlidingTabLayout = {2130969961, 2130969962, 2130969963, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969989, 2130969990, 2130969991, 2130969993, 2130969994, 2130969995, 2130969996};
    public static final int SlidingTabLayout_tl_divider_color = 0;
    public static final int SlidingTabLayout_tl_divider_padding = 1;
    public static final int SlidingTabLayout_tl_divider_width = 2;
    public static final int SlidingTabLayout_tl_indicator_color = 3;
    public static final int SlidingTabLayout_tl_indicator_corner_radius = 4;
    public static final int SlidingTabLayout_tl_indicator_gravity = 5;
    public static final int SlidingTabLayout_tl_indicator_height = 6;
    public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7;
    public static final int SlidingTabLayout_tl_indicator_margin_left = 8;
    public static final int SlidingTabLayout_tl_indicator_margin_right = 9;
    public static final int SlidingTabLayout_tl_indicator_margin_top = 10;
    public static final int SlidingTabLayout_tl_indicator_style = 11;
    public static final int SlidingTabLayout_tl_indicator_width = 12;
    /**
     * This is the only constant with no CommonTabLayout counterpart, and every constant after it
     * is one higher than it would be without this entry.
     */
    public static final int SlidingTabLayout_tl_indicator_width_equal_title = 13;
    public static final int SlidingTabLayout_tl_tab_padding = 14;
    public static final int SlidingTabLayout_tl_tab_space_equal = 15;
    public static final int SlidingTabLayout_tl_tab_width = 16;
    public static final int SlidingTabLayout_tl_textAllCaps = 17;
    public static final int SlidingTabLayout_tl_textBold = 18;
    public static final int SlidingTabLayout_tl_textSelectColor = 19;
    public static final int SlidingTabLayout_tl_textSelsize = 20;
    public static final int SlidingTabLayout_tl_textUnselectColor = 21;
    public static final int SlidingTabLayout_tl_textsize = 22;
    public static final int SlidingTabLayout_tl_underline_color = 23;
    public static final int SlidingTabLayout_tl_underline_gravity = 24;
    public static final int SlidingTabLayout_tl_underline_height = 25;
    /**
     * Nine entries indexed 0 to 8. count and index are positions like the rest, not sizes of
     * anything.
     */
    public static final int[] XIndicator = {2130968934, 2130969195, 2130969196, 2130969199, 2130969202, 2130969204, 2130969631, 2130969632, 2130969633};
    public static final int XIndicator_count = 0;
    public static final int XIndicator_index = 1;
    public static final int XIndicator_indicatorColor = 2;
    public static final int XIndicator_indicatorHeight = 3;
    public static final int XIndicator_indicatorSpace = 4;
    public static final int XIndicator_indicatorWidth = 5;
    public static final int XIndicator_selectedIndicatorColor = 6;
    public static final int XIndicator_selectedIndicatorHeight = 7;
    public static final int XIndicator_selectedIndicatorWidth = 8;

    /**
     * Left empty and private so that no instance can be created.
     */
    private R$styleable() {
    }
}
