/**
 * List item whose case is lstSelect while its if-test uses ctlSelect.
 */
class PGen_List extends PGen_FormItem {

    public PGen_List(String myName) {
	super(null, myName);
	type = "List";
	eventType = "lstSelect";
	eventIfType = "ctlSelect";
    }
}
