/**
 * Scroll-bar form item with type ScrollBar, event type sclRepeat and eventIfType ctlSelect,
 * holding an optional table reference that stays null until set.
 */
class PGen_ScrollBar extends PGen_FormItem {
  PGen_Table table;

  public PGen_ScrollBar(String myName) {
    super(myName);
    type = "ScrollBar";
    eventType = "sclRepeat";
    eventIfType = "ctlSelect";
    table = null;
  };

  public void clearTable() {
    table = null;
  };

  /**
   * Returns the table last set, or null.
   */
  public PGen_Table getTable() {
    return table;
  };

  public void setTable(PGen_Table x) {
    table = x;
  };


};
