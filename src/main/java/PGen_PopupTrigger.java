/**
 * Form item of type PopupTrigger whose event and event-if types are both popSelect.
 */
class PGen_PopupTrigger extends PGen_FormItem {

    public PGen_PopupTrigger(String myName) {
	super(null, myName);
	this.type = "PopupTrigger";
	this.eventType   = "popSelect";
	this.eventIfType = this.eventType;
    }
}
