//This is just to create a invisible object that has an event handler
class PGen_Field extends PGen_FormItem {

    /**
     * Invisible, so it gets a declaration but no object handler and no if branch.
     */
    public PGen_Field(String myName) {
	super(null,myName);
	setInvisible();
	type = "Field";
	eventType = "ctlSelect";
	eventIfType = "ctlSelect";
    }
}
