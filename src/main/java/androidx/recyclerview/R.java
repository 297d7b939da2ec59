package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    public static int fastScrollEnabled = 0x7f040176;

    public static int fastScrollHorizontalThumbDrawable = 0x7f040177;

    public static int fastScrollHorizontalTrackDrawable = 0x7f040178;

    public static int fastScrollVerticalThumbDrawable = 0x7f040179;

    public static int fastScrollVerticalTrackDrawable = 0x7f04017a;

    public static int layoutManager = 0x7f0401fa;

    public static int recyclerViewStyle = 0x7f0402e9;

    public static int reverseLayout = 0x7f0402f4;

    public static int spanCount = 0x7f04032f;

    public static int stackFromEnd = 0x7f040335;

    private attr() {}
  }

  public static final class dimen {
    public static int fastscroll_default_thickness = 0x7f0700fc;

    public static int fastscroll_margin = 0x7f0700fd;

    public static int fastscroll_minimum_range = 0x7f0700fe;

    public static int item_touch_helper_max_drag_scroll_per_frame = 0x7f07010b;

    public static int item_touch_helper_swipe_escape_max_velocity = 0x7f07010c;

    public static int item_touch_helper_swipe_escape_velocity = 0x7f07010d;

    private dimen() {}
  }

  public static final class id {
    public static int item_touch_helper_previous_elevation = 0x7f0b0129;

    private id() {}
  }

  public static final class styleable {
    public static int RecyclerView_android_clipToPadding = 0x00000001;

    public static int RecyclerView_android_descendantFocusability = 0x00000002;

    public static int RecyclerView_android_orientation = 0x00000000;

    public static int RecyclerView_fastScrollEnabled = 0x00000003;

    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000004;

    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000005;

    public static int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000006;

    public static int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000007;

    public static int RecyclerView_layoutManager = 0x00000008;

    public static int RecyclerView_reverseLayout = 0x00000009;

    public static int RecyclerView_spanCount = 0x0000000a;

    public static int RecyclerView_stackFromEnd = 0x0000000b;

    public static int[] RecyclerView = new int[] {
      16842948,
      16842987,
      16842993,
      2130968950,
      2130968951,
      2130968952,
      2130968953,
      2130968954,
      2130969082,
      2130969332,
      2130969391,
      2130969397
    };

    private styleable() {}
  }
}
