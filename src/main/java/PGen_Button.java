/**
 * Button item handled on ctlSelect, whose parent form is set later.
 */
class PGen_Button extends PGen_FormItem {

    public PGen_Button(String myName) {
	super(myName);
	eventType = "ctlSelect";
	type = "Button";
    }
}
