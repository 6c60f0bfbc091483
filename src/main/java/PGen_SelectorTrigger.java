/**
 * Form item of type SelectorTrigger whose event and eventIfType are both ctlSelect.
 */
class PGen_SelectorTrigger extends PGen_FormItem {

  public PGen_SelectorTrigger(String myName) {
    super(null,myName);
    type = "SelectorTrigger";
    eventIfType = "ctlSelect";
    eventType = "ctlSelect";

  };
};
