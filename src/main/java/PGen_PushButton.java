/**
 * Form item of type PushButton with event type ctlSelect; this constructor does not set
 * eventIfType.
 */
class PGen_PushButton extends PGen_FormItem {

    public PGen_PushButton(String myName) {
	super(null, myName);
	this.type = "PushButton";
	this.eventType   = "ctlSelect";
    }
}
