/**
 * Base for form widgets: keeps the raw ID and a name that gets an "X" prefix when the ID starts
 * with a digit, so "1001" becomes "X1001" (an empty ID throws). Both constructors default to
 * visible, type Undefined and ctlSelect for both event fields, which subclasses overwrite.
 * printDeclaration clears the template's parameters, renders ObjectHandlerDeclaration with $1 as
 * the name and clears again. printObjectHandler returns "" for invisible items. Otherwise it
 * appends name, type, parent name and parent alert name as $1 to $4 without clearing first, adds
 * ProtoAlert when the parent asks for it, and clears both lists afterwards, so it needs a parent
 * and an empty parameter list.
 */
class PGen_FormItem {

    String name;
    String eventType;
    String eventIfType;
    String type;
    String ID;
    PGen_Form parent;
    boolean protoFlag;
    boolean dataFlag;
    boolean visible;

    public PGen_FormItem(PGen_Form form, String Name) {

	parent = form;
	ID = Name;
	
	if((Character.isDigit(ID.charAt(0)))) {
	    name = "X" + ID;
	} else {
	    name = ID;
	}
	protoFlag = false;
	dataFlag = false;
	visible = true;
	eventType = "ctlSelect";
	eventIfType = "ctlSelect";
	type = "Undefined";
    }

    public PGen_FormItem(String Name) {

	parent = null;
	ID = Name;
	
	if((Character.isDigit(ID.charAt(0)))) {
	    name = "X" + ID;
	} else {
	    name = ID;
	}
	protoFlag = false;
	dataFlag = false;
	visible = true;
	eventType = "ctlSelect";
	eventIfType = "ctlSelect";
	type = "Undefined";
    }

    public String getEventIfType() {
	return eventIfType;
    }

    public String getEventType() {
	return eventType;
    }

    public String getID() {
	return ID;
    }

    public String getName() {
	return name;
    }

    public PGen_Form getParent() {
	return parent;
    }

    public String getType() {
	return type;
    }

    public boolean isInvisible() {
	if(visible) return false;
	else return true;
    }

    public String printDeclaration(CodeTemplate code) {

	String output;

	code.clearParameter();
	code.addParameter(this.getName());

	output = code.printSection("ObjectHandlerDeclaration");
	code.clearParameter();
	return output;
    }

    public String printObjectHandler(CodeTemplate code) {
	String output;

	if(this.isInvisible()) {
	    return "";
	} else {

	    code.addParameter(this.getName());
	    code.addParameter(this.getType());
	    code.addParameter(this.getParent().getName());
	    code.addParameter(this.getParent().getAlertName());

	    if(this.getParent().protoAlert) {
		code.addOption("ProtoAlert");
	    }
	    output = code.printSection("ObjectHandler");
	    code.clearParameter();
	    code.clearOption();
	    return output;
	}
    }

    public boolean setData(boolean set) {
	dataFlag = set;
	return set;
    }

    public void setEventType(String etype) {
	eventType = etype;
    }

    public void setInvisible() {
	visible = false;
    }

    public void setParent(PGen_Form par) {
	parent = par;
    }

    public boolean setProto(boolean set) {
	protoFlag = set;
	return set;
    }

    public void setVisible() {
	visible = true;
    }

}
