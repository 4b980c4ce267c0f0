package com.velvador;

public final class R {
    public static final class styleable {
        public static final int[] AbsListView = { 2130772149,
                2130772150, 2130772151,
                2130772152, 2130772153,
                2130772154, 2130772155,
                2130772156, 2130772157,
                2130772158, 2130772159 };
        public static final int AbsListView_cacheColorHint = 6;
        public static final int AbsListView_choiceMode = 9;
        public static final int AbsListView_drawSelectorOnTop = 1;
        public static final int AbsListView_fastScrollAlwaysVisible = 10;
        public static final int AbsListView_fastScrollEnabled = 7;
        public static final int AbsListView_listSelector = 0;
        public static final int AbsListView_scrollingCache = 3;
        public static final int AbsListView_smoothScrollbar = 8;
        public static final int AbsListView_stackFromBottom = 2;
        public static final int AbsListView_textFilterEnabled = 4;
        public static final int AbsListView_transcriptMode = 5;
        public static final int[] AbstractWheelView = { 2130772165,
                2130772166, 2130772167,
                2130772168, 2130772169,
                2130772170, 2130772171,
                2130772172, 2130772173 };
        public static final int AbstractWheelView_isAllVisible = 1;
        public static final int AbstractWheelView_isCyclic = 8;
        public static final int AbstractWheelView_itemOffsetPercent = 2;
        public static final int AbstractWheelView_itemsDimmedAlpha = 7;
        public static final int AbstractWheelView_itemsPadding = 3;
        public static final int AbstractWheelView_selectionDivider = 6;
        public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;
        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;
        public static final int AbstractWheelView_visibleItems = 0;
        public static final int[] AppPanel = { 2130771980,
                2130771981 };
        public static final int AppPanel_dot_count = 0;
        public static final int AppPanel_dot_selected = 1;
        public static final int[] CirclePageIndicator = { 
            android.R.attr.orientation, 
            android.R.attr.background,
            2130772036, 
            2130772038, 
            2130772040, 
            2130772041,
            2130772042, 
            2130772043, 
            2130772044, };
        
        public static final int CirclePageIndicator_android_background = 1;
        
        public static final int CirclePageIndicator_android_orientation = 0;
        
        public static final int CirclePageIndicator_centered = 2;
        
        public static final int CirclePageIndicator_fillColor = 4;
        
        public static final int CirclePageIndicator_pageColor = 5;
        
        public static final int CirclePageIndicator_radius = 6;
        
        public static final int CirclePageIndicator_snap = 7;
        
        public static final int CirclePageIndicator_strokeColor = 8;
        
        public static final int CirclePageIndicator_strokeWidth = 3;
        
        public static final int[] Emojicon = { 2130772003,
                2130772004, 2130772005,
                2130772006 };
        public static final int Emojicon_emojiconSize = 0;
        public static final int Emojicon_emojiconTextLength = 2;
        public static final int Emojicon_emojiconTextStart = 1;
        public static final int Emojicon_emojiconUseSystemDefault = 3;
        
        public static final int[] LinePageIndicator = { 
            android.R.attr.background,
            2130772036, 
            2130772037, 
            2130772038, 
            2130772039, 
            2130772045, 
            2130772046, };
        
        public static final int LinePageIndicator_android_background = 0;
        
        public static final int LinePageIndicator_centered = 1;
        
        public static final int LinePageIndicator_gapWidth = 6;
        
        public static final int LinePageIndicator_lineWidth = 5;
        
        public static final int LinePageIndicator_selectedColor = 2;
        
        public static final int LinePageIndicator_strokeWidth = 3;
        
        public static final int LinePageIndicator_unselectedColor = 4;
        
        public static final int[] ListView = { 2130772160,
                2130772161, 2130772162,
                2130772163, 2130772164 };
        public static final int ListView_dividerHeight = 0;
        public static final int ListView_footerDividersEnabled = 2;
        public static final int ListView_headerDividersEnabled = 1;
        public static final int ListView_overScrollFooter = 4;
        public static final int ListView_overScrollHeader = 3;
        
        public static final int[] MaskLayout = { 2130771974,
                2130771975, 2130771976,
                2130771977, 2130771978,
                2130771979 };
        public static final int MaskLayout_content_margin = 1;
        public static final int MaskLayout_content_marginBottom = 5;
        public static final int MaskLayout_content_marginLeft = 2;
        public static final int MaskLayout_content_marginRight = 3;
        public static final int MaskLayout_content_marginTop = 4;
        public static final int MaskLayout_foreground = 0;
        
        public static final int[] MultiColumnListView = {
                2130772063, 2130772064,
                2130772065, 2130772066 };
        public static final int MultiColumnListView_plaColumnNumber = 0;
        public static final int MultiColumnListView_plaColumnPaddingLeft = 2;
        public static final int MultiColumnListView_plaColumnPaddingRight = 3;
        public static final int MultiColumnListView_plaLandscapeColumnNumber = 1;
        
        public static final int[] PullToRefresh = {
                2130771990,
                2130771991, 2130771992,
                2130771993, 2130771994,
                2130771995, 2130771996,
                2130771997, 2130771998,
                2130771999, 2130772000,
                2130772001, 2130772002 };
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 8;
        public static final int PullToRefresh_ptrDrawableTop = 7;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int[] PullToRefreshView = { 2130772067,
                2130772068, 2130772069,
                2130772070, 2130772071 };
        public static final int PullToRefreshView_ptrArrowMarginRight = 2;
        public static final int PullToRefreshView_ptrHeight = 0;
        public static final int PullToRefreshView_ptrLastUpdateTextSize = 4;
        public static final int PullToRefreshView_ptrSpinnerMarginRight = 1;
        public static final int PullToRefreshView_ptrTextSize = 3;
        
        public static final int[] SpinnerView = {
                2130772014, 2130772015 };
        public static final int SpinnerView_Spinner_DropDownTitle = 1;
        public static final int SpinnerView_Spinner_item = 0;
        
        public static final int[] SwipeBackLayout = { 2130772007,
                2130772008, 2130772009, 2130772010,
                2130772011 };
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_shadow_bottom = 4;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
        
        public static final int[] TagCloudView = { 2130772016,
                2130772017, 2130772018, 2130772019,
                2130772020, 2130772021,
                2130772022, 2130772023,
                2130772024, 2130772025,
                2130772026, 2130772027,
                2130772028, 2130772029 };
        public static final int TagCloudView_tcvBackground = 0;
        public static final int TagCloudView_tcvBorder = 2;
        public static final int TagCloudView_tcvBorderItem = 4;
        public static final int TagCloudView_tcvCanTagClick = 12;
        public static final int TagCloudView_tcvEndText = 10;
        public static final int TagCloudView_tcvItemBorderHorizontal = 6;
        public static final int TagCloudView_tcvItemBorderVertical = 5;
        public static final int TagCloudView_tcvRightResId = 11;
        public static final int TagCloudView_tcvShowEndText = 8;
        public static final int TagCloudView_tcvShowRightImg = 9;
        public static final int TagCloudView_tcvSingleLine = 7;
        public static final int TagCloudView_tcvTagResId = 13;
        public static final int TagCloudView_tcvTextColor = 1;
        public static final int TagCloudView_tcvTextSize = 3;
        public static final int[] TitlePageIndicator = { 
            android.R.attr.textSize,
                android.R.attr.textColor, 
                android.R.attr.background, 
                2130772037,
                2130772047, 
                2130772048, 
                2130772049,
                2130772050, 
                2130772051,
                2130772052, 
                2130772053,
                2130772054, 
                2130772055, 
                2130772056,
                2130772057, };
        
        public static final int TitlePageIndicator_android_background = 2;
        
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_clipPadding = 4;
        public static final int TitlePageIndicator_footerColor = 5;
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        public static final int TitlePageIndicator_footerLineHeight = 6;
        public static final int TitlePageIndicator_footerPadding = 10;
        public static final int TitlePageIndicator_linePosition = 11;
        public static final int TitlePageIndicator_selectedBold = 12;
        public static final int TitlePageIndicator_selectedColor = 3;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;
        public static final int[] UIButton = { 2130771968, 2130771969,
                2130771970 };
        public static final int UIButton_image = 2;
        public static final int UIButton_subtitle = 1;
        public static final int UIButton_title = 0;
        public static final int[] UnderlinePageIndicator = { 
            android.R.attr.background,
            2130772037, 
            2130772058, 
            2130772059, 
            2130772060, };
        
        public static final int UnderlinePageIndicator_android_background = 0;
        
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        public static final int UnderlinePageIndicator_fadeLength = 4;
        public static final int UnderlinePageIndicator_fades = 2;
        public static final int UnderlinePageIndicator_selectedColor = 1;
        public static final int[] View = { 2130772072, 2130772073,
                2130772074, 2130772075, 2130772076,
                2130772077, 2130772078, 2130772079,
                2130772080, 2130772081, 2130772082,
                2130772083, 2130772084,
                2130772085, 2130772086, 2130772087,
                2130772088, 2130772089,
                2130772090, 2130772091,
                2130772092, 2130772093,
                2130772094, 2130772095,
                2130772096, 2130772097,
                2130772098,
                2130772099, 2130772100,
                2130772101, 2130772102,
                2130772103, 2130772104,
                2130772105, 2130772106,
                2130772107, 2130772108, 2130772109,
                2130772110, 2130772111,
                2130772112, 2130772113,
                2130772114, 2130772115, 2130772116,
                2130772117, 2130772118,
                2130772119, 2130772120,
                2130772121, 2130772122, 2130772123,
                2130772124, 2130772125,
                2130772126, 2130772127, 2130772128,
                2130772129, 2130772130, 2130772131,
                2130772132, 2130772133,
                2130772134, 2130772135,
                2130772136, 2130772137,
                2130772138 };
        public static final int View_accessibilityFocusable = 66;
        public static final int View_alpha = 50;
        public static final int View_clickable = 36;
        public static final int View_contentDescription = 47;
        public static final int View_drawingCacheQuality = 40;
        public static final int View_duplicateParentState = 42;
        public static final int View_fadeScrollbars = 18;
        public static final int View_fadingEdge = 28;
        public static final int View_fadingEdgeLength = 30;
        public static final int View_filterTouchesWhenObscured = 39;
        public static final int View_fitsSystemWindows = 14;
        public static final int View_focusable = 11;
        public static final int View_focusableInTouchMode = 12;
        public static final int View_hapticFeedbackEnabled = 46;
        public static final int View_id = 0;
        public static final int View_importantForAccessibility = 65;
        public static final int View_isScrollContainer = 17;
        public static final int View_keepScreenOn = 41;
        public static final int View_layerType = 61;
        public static final int View_layoutDirection = 62;
        public static final int View_longClickable = 37;
        public static final int View_minHeight = 43;
        public static final int View_minWidth = 44;
        public static final int View_nextFocusDown = 34;
        public static final int View_nextFocusForward = 35;
        public static final int View_nextFocusLeft = 31;
        public static final int View_nextFocusRight = 32;
        public static final int View_nextFocusUp = 33;
        public static final int View_onClick = 48;
        public static final int View_overScrollMode = 49;
        public static final int View_padding = 4;
        public static final int View_paddingBottom = 8;
        public static final int View_paddingEnd = 10;
        public static final int View_paddingLeft = 5;
        public static final int View_paddingRight = 7;
        public static final int View_paddingStart = 9;
        public static final int View_paddingTop = 6;
        public static final int View_requiresFadingEdge = 29;
        public static final int View_rotation = 55;
        public static final int View_rotationX = 56;
        public static final int View_rotationY = 57;
        public static final int View_saveEnabled = 38;
        public static final int View_scaleX = 58;
        public static final int View_scaleY = 59;
        public static final int View_scrollX = 2;
        public static final int View_scrollY = 3;
        public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
        public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
        public static final int View_scrollbarDefaultDelayBeforeFade = 20;
        public static final int View_scrollbarFadeDuration = 19;
        public static final int View_scrollbarSize = 21;
        public static final int View_scrollbarStyle = 16;
        public static final int View_scrollbarThumbHorizontal = 22;
        public static final int View_scrollbarThumbVertical = 23;
        public static final int View_scrollbarTrackHorizontal = 24;
        public static final int View_scrollbarTrackVertical = 25;
        public static final int View_scrollbars = 15;
        public static final int View_soundEffectsEnabled = 45;
        public static final int View_tag = 1;
        public static final int View_textAlignment = 64;
        public static final int View_textDirection = 63;
        public static final int View_transformPivotX = 53;
        public static final int View_transformPivotY = 54;
        public static final int View_translationX = 51;
        public static final int View_translationY = 52;
        public static final int View_verticalScrollbarPosition = 60;
        public static final int View_visibility = 13;
        public static final int[] ViewGroup = { 2130772139,
                2130772140, 2130772141,
                2130772142, 2130772143,
                2130772144, 2130772145,
                2130772146, 2130772147,
                2130772148 };
        public static final int ViewGroup_addStatesFromChildren = 7;
        public static final int ViewGroup_alwaysDrawnWithCache = 6;
        public static final int ViewGroup_animateLayoutChanges = 0;
        public static final int ViewGroup_animationCache = 4;
        public static final int ViewGroup_clipChildren = 1;
        public static final int ViewGroup_clipToPadding = 2;
        public static final int ViewGroup_descendantFocusability = 8;
        public static final int ViewGroup_layoutAnimation = 3;
        public static final int ViewGroup_persistentDrawingCache = 5;
        public static final int ViewGroup_splitMotionEvents = 9;
        public static final int[] ViewPagerIndicator = {
                2130772030,
                2130772031,
                2130772032,
                2130772033,
                2130772034,
                2130772035 };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] WheelHorizontalView = { 2130772175 };
        public static final int WheelHorizontalView_selectionDividerWidth = 0;
        public static final int[] WheelVerticalView = { 2130772174 };
        public static final int WheelVerticalView_selectionDividerHeight = 0;
        public static final int[] call_control = { 2130772013 };
        public static final int call_control_call_direct = 0;
        public static final int[] form_input = { 2130771982,
                2130771983, 2130771984 };
        public static final int form_input_form_hint = 2;
        public static final int form_input_form_layout = 0;
        public static final int form_input_form_title = 1;
        public static final int[] setting_info = {
                2130771986, 2130771987, 2130771988,
                2130771989 };
        public static final int setting_info_item_accessoryType = 2;
        public static final int setting_info_item_detailText = 1;
        public static final int setting_info_item_showDivider = 3;
        public static final int setting_info_item_titleText = 0;
    }
    public static final class xml {
        public static final int mimetypes = 2131099648;
    }
}
