/**
 * Gadget item created without a parent, handled on ctlSelect events.
 */
class PGen_Gadget extends PGen_FormItem {

    public PGen_Gadget(String myName) {
	super(null, myName);
	type = "Gadget";
	eventType = "ctlSelect";
    }
}
