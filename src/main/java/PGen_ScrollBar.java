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
   * The argument is ignored; returns the table last set, or null.
   */
  public PGen_Table getTable(PGen_Table x) {
    return table;
  };

  public void setTable(PGen_Table x) {
    table = x;
  };


};
