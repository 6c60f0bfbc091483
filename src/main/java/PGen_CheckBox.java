/**
 * Check box item created without a parent, handled on ctlSelect.
 */
class PGen_CheckBox extends PGen_FormItem {

    public PGen_CheckBox(String myName) {
	super(null, myName);
	eventType = "ctlSelect";
	type = "CheckBox";
    }
}
