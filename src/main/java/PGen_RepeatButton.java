/**
 * Form item of type RepeatButton whose event type sclRepeat differs from its event-if type
 * ctlSelect.
 */
class PGen_RepeatButton extends PGen_FormItem {

    public PGen_RepeatButton(String myName) {
	super(null, myName);
	this.type = "RepeatButton";
	this.eventType   = "sclRepeat";
	this.eventIfType   = "ctlSelect";
    }
}
