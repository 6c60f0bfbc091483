/**
 * Keeps a named list of menu items and renders them as a text listing or as template sections, one
 * handler case per item.
 */
class PGen_Pulldown extends PGen_Resource  {
    public PGen_Pulldown(String nameIn) {
	super(nameIn);
    }

    public PGen_MenuItem addMenuItem(String x) {
	// addItem returns the object it stored, so the cast yields the new item.
	return (PGen_MenuItem)addItem(new PGen_MenuItem(x));
    }

    public String dump() {
	PGen_MenuItem item;
	String output = "";
	int icount = getItemCount();
	for (int i=0; i< icount; i++) {
	    item = (PGen_MenuItem)getItem(i);	    
	    output = output + "       >>> " + "MenuItem" + "  \t" + item.getName() + "\n";
	}
	return output;
    }
    public String printMenuHandlerCases(CodeTemplate code) {
	PGen_MenuItem item;
	String output = "";
	code.clearParameter();
	code.addParameter(getName());
	output = code.printSection("PulldownComment");
	int icount = getItemCount();
	for (int i=0; i< icount; i++) {
	    item = (PGen_MenuItem)getItem(i);
	    // Clearing first leaves only the current item's name as the section's parameter.
	    code.clearParameter();
	    code.addParameter(item.getName());
	    output = output + code.printSection("MenuHandlerCase");
	}
	output = output + "\n";
	return output;
    }
}
