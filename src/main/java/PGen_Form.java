/*
 * Models a form resource that collects widget items, keeps links to neighbouring forms, and emits
 * source text for them through a shared CodeTemplate. Each add method builds the matching item,
 * registers it through addItem and sets this form as its parent. printDeclarations,
 * printEventHandler and printObjectHandlers walk the items in insertion order and call
 * printSection. The first two clear the template's parameters and options before returning, so one
 * template can serve many forms in turn. printEventHandler needs prev and next set while
 * scrollForm is true, and it needs the EventHandlerCases and FormRefreshText options already
 * created in the template.
 */
import java.util.Vector;

class PGen_Form extends PGen_Resource {

    String menuName;
    /**
     * Neighbouring forms used by the ScrollFormCase section; scrollForm starts true, so both must
     * be set before printEventHandler runs.
     */
    PGen_Form prev;
    PGen_Form next;
    /**
     * Raw IDs marked invisible, checked by addList when a list is added.
     */
    Vector invisibleList;
    boolean scrollForm;
    /**
     * When true, object handlers render with the ProtoAlert option; alertName reaches them as $4.
     */
    boolean protoAlert;
    String alertName;

    public PGen_Form(String nameIn) {
	super(nameIn);

	menuName = null;
	next = null;
	prev = null;

	invisibleList = new Vector(10);
	scrollForm = true;
	protoAlert = false;
	alertName = "ProtoAlert";
    }

    public void addButton(String x) {

	PGen_Button b;

        // The result of addItem is cast back to the added type so the parent link can be set.
        b = (PGen_Button)addItem(new PGen_Button(x));
	b.setParent(this);
    }

    public void addCheckBox(String x) {

	PGen_CheckBox b;

        b = (PGen_CheckBox)addItem(new PGen_CheckBox(x));
        b.setParent(this);
    }

    public void addField(String x) {

	PGen_Field b;

        b = (PGen_Field)addItem(new PGen_Field(x));
        b.setParent(this);
    }

    public void addGadget(String x) {

	PGen_Gadget b;

        b = (PGen_Gadget)addItem(new PGen_Gadget(x));
        b.setParent(this);
    }

    public void addInvisible(String x) {

	invisibleList.addElement(x);
    }

    /**
     * Only IDs registered through addInvisible beforehand make the list invisible; the check
     * uses the raw ID, as the POPUPLIST line gives it.
     */
    public void addList(String x) {

	PGen_List b;

        b = (PGen_List)addItem(new PGen_List(x));

	if(checkInvisible(b.getID())) {
	    b.setInvisible();
	}
	b.setParent(this);
    }

    public void addPopupTrigger(String x) {

	PGen_PopupTrigger b;

        b = (PGen_PopupTrigger)addItem(new PGen_PopupTrigger(x));
        b.setParent(this);
    }

    public void addPushButton(String x) {

	PGen_PushButton b;

        b = (PGen_PushButton)addItem(new PGen_PushButton(x));
        b.setParent(this);
    }

    public void addRepeatButton(String x) {

	PGen_RepeatButton b;

        b = (PGen_RepeatButton)addItem(new PGen_RepeatButton(x));
        b.setParent(this);
    }

    public void addScrollBar(String x) {

	PGen_ScrollBar b;

        b = (PGen_ScrollBar)addItem(new PGen_ScrollBar(x));
        b.setParent(this);
    }

    public void addSelectorTrigger(String x) {

	PGen_SelectorTrigger b;

        b = (PGen_SelectorTrigger)addItem(new PGen_SelectorTrigger(x));
        b.setParent(this);
    }

    public void addTable(String x, int cols) {

	PGen_Table b;

        b = (PGen_Table)addItem(new PGen_Table(x, cols));
        b.setParent(this);
    }

    public boolean checkInvisible(String x) {

	int size = invisibleList.size();

	for(int i = 0; i < size; i++) {
	    // Exact, case-sensitive match on the raw ID; x must not be null.
	    if(x.equals(invisibleList.get(i))) return true;
	}
	return false;
    }

    /**
     * One line per item in insertion order, giving its type, a tab and its name, with invisible
     * items flagged.
     */
    public String dump() {
	PGen_FormItem item;
	String output;
	String temp;
	int icount;

	output = "Form: " + getName() + "\n";

	icount = this.getItemCount();

	for(int i = 0; i < icount; i++) {
	    temp = "";
	    item = (PGen_FormItem)this.getItem(i);
	    if(item.isInvisible()) {
		temp = "  *Invisible*";
	    }
	    output = output + "   >>> " +
		item.getType() + "  \t" +
		item.getName() + temp + "\n";
	}
	return output;
    }

    public String getAlertName() {
	return alertName;
    }

    /**
     * Looks up by raw ID, not by the X-prefixed name: an item with ID "1001" is found by "1001",
     * not by "X1001".
     */
    public PGen_FormItem getItem(String x) {

	int count = getItemCount();
	PGen_FormItem fItem;
 
	for(int i = 0; i < count; i++) {
	    fItem = (PGen_FormItem)getItem(i);
	    if(x.equals(fItem.getID())) return fItem;
	}
	return null;
    }

    public String getMenuName() {
	return menuName;
    }

    public PGen_Form getNext() {
	return next;
    }

    public PGen_Form getPrev() {
	return prev;
    }

    public String printDeclarations(CodeTemplate code) {

	String output;


	// Starts clean so the form name is $1 for both form-level sections; each item then resets the
	// parameters for its own declaration.
	code.clearParameter();
	code.clearOption();
	code.addParameter(this.getName());

	output = code.printSection("FormDeclarationComment");
	output += code.printSection("EventHandlerDeclaration");

	int count = this.getItemCount();
	PGen_FormItem fItem;

	for(int i = 0; i < count; i++) {
	    fItem = (PGen_FormItem)this.getItem(i);
	    output += fItem.printDeclaration(code);
	}
	output += "\n";

	code.clearParameter();
	code.clearOption();
	return output;
	
    }

    public String printEventHandler(CodeTemplate code) {

	String eventTypes[] = {
	    "ctlSelect",
	    "ctlEnter",
	    "lstSelect",
	    "popSelect",
	    "sclRepeat",
	    "tblEnter",
	    "tblSelect"};

	String temp = "";
	String optText = "";
	String initForm = "";
	PGen_FormItem item;
	int icount;
	int ecount;

	code.clearParameter();
	code.clearOption();

	// $1 is the next form's name and $2 the previous one's; a null link throws
	// NullPointerException here.
	if(scrollForm) {
	    code.addParameter(this.getNext().getName());
	    code.addParameter(this.getPrev().getName());
	    optText += code.printSection("ScrollFormCase");
	}

	code.clearParameter();

	ecount = eventTypes.length;
	boolean firstFor = true;
	boolean firstIf;
	icount = this.getItemCount();

	//For each event type include in the options the if statements
	for(int eindex = 0; eindex < ecount; eindex++) { 
	    // Parameter 0 holds the event type for EventHandlerCase; it is added once and overwritten
	    // on later passes.
	    if(firstFor) {
		code.addParameter(eventTypes[eindex]);
		firstFor = false;
	    } else {
		code.setParameter(0, eventTypes[eindex]);
	    }
	    optText += code.printSection("EventHandlerCase");
	    firstIf = true;
	    // Options are cleared for each event type, so the first matching if in each case renders
	    // without the Else option and later ones render with it.
	    code.clearOption();
	    code.addParameter(""); //Two dummy parameters
	    code.addParameter(""); //Left to be filled in below
	    for(int i = 0; i < icount; i++) { //Loop through and get all the widgets
		item = (PGen_FormItem)this.getItem(i);
		if(! item.isInvisible()) {
		    if(item.getEventType().equals(eventTypes[eindex])) {

			// For EventHandlerIf, $1 is the item's if-test event type, $2 its name and $3 its raw
			// ID.
			code.setParameter(0, item.getEventIfType());
			if(firstIf) {
			    code.setParameter(1,item.getName());
			    code.setParameter(2,item.getID());
			    optText += code.printSection("EventHandlerIf");
			    code.addOption("Else");
			    firstIf = false;
			} else {
			    code.setParameter(1,item.getName());
			    code.setParameter(2,item.getID());
			    optText += code.printSection("EventHandlerIf");
			}
			code.setParameter(0, item.getName());
			//Do things that need to be done within the case
			if(item instanceof PGen_Table) {
			    // Table items also add an InitTable block, with $1 as their name, to the text
			    // later inlined as FormRefreshText.
			    code.setParameter(0, item.getName());
			    initForm += code.printSection("InitTable");
                            }
		    }
		}
	    }
	    // Every event type gets a case and a break, even when no visible item uses it.
	    optText += code.printSection("EventHandlerBreak");
	}

	code.clearParameter();
	code.clearOption();

	//Display the form on this
	code.addParameter(this.getName());
	// The form-open case renders with the form name as $1 and the FormRefresh option inlined.
	code.addOption("FormRefresh");
	optText += code.printSection("FormOpenEventCase");

	if(menuName != null) {
	    code.clearParameter();
	    code.addParameter(menuName);
	    optText += code.printSection("MenuEventCase");
	}
	code.clearParameter();
	code.clearOption();


	// These only take effect if both options were created in the template beforehand; otherwise
	// setOptionText returns null and the text is dropped.
	code.setOptionText("EventHandlerCases", optText);
	code.setOptionText("FormRefreshText", initForm);

	// EventHandler gets the form name as $1 and the raw table init text as $2, with both stored
	// options inlined before substitution.
	code.addParameter(this.getName());
	code.addOption("EventHandlerCases");
	code.addOption("FormRefreshText");
	code.addParameter(initForm);

	temp += code.printSection("EventHandler");

	code.clearParameter();
        code.clearOption();


	return temp;

    }

    /**
     * Invisible items return empty text; each visible item appends four parameters, so the
     * template must have no parameters left when this runs.
     */
    public String printObjectHandlers(CodeTemplate code) {

	int count = this.getItemCount();
	String output = "";
	PGen_FormItem fItem;

	for(int i = 0; i < count; i++) {
	    fItem = (PGen_FormItem)this.getItem(i);
	    output += fItem.printObjectHandler(code);
	}
	return output;
    }

    public void setAlertName(String alertNameIn) {
	alertName = alertNameIn;
    }


    /**
     * x must be non-empty: charAt(0) throws StringIndexOutOfBoundsException on "".
     */
    public void setMenuName(String x) {

	menuName = x;
	// A numeric menu ID is named with the same "X" prefix as the menu resource.
	if(Character.isDigit(x.charAt(0))) menuName = "X" + x;
    }

    public void setNext(PGen_Form form) {

	next = form;
    }


    public void setPrev(PGen_Form form) {

	prev = form;
    }
    
}
