/**
 * Menu resource whose items are pulldowns: addPulldown returns the new pulldown so callers can
 * fill it, and dump lists each pulldown followed by its own dump. printMenuHandler renders
 * MenuHandlerHead with $1 as the menu name, appends each pulldown's cases, then renders
 * MenuHandlerTail with no parameters. printDeclaration leaves its parameter set afterwards.
 */
class PGen_Menu extends PGen_Resource {

    public PGen_Menu(String name) {
	super(name);
    }

    public PGen_Pulldown addPulldown(String x) {

        PGen_Pulldown b;
        b = (PGen_Pulldown)addItem(new PGen_Pulldown(x));
	return b;
    }


    public String dump() {
	PGen_Pulldown item;
	String output;
        int icount;

	output = "Menu: " + getName() + "\n";

	icount = this.getItemCount();

	for(int i = 0; i < icount; i++) {
	    item = (PGen_Pulldown)this.getItem(i);
	    output = output + "   >>> " +
                     "Pulldown"  + "  \t" +
                     item.getName() + "\n";
	    output += item.dump();
	}
	return output;
    }

    /**
     * Clears parameters first, so the name is always $1.
     */
    public String printDeclaration(CodeTemplate code) {

	String output;

	code.clearParameter();
	code.addParameter(this.getName());
	output = code.printSection("MenuHandlerDeclaration");
	return output;
    }


    public String printMenuHandler(CodeTemplate code) {

        String output = "";

	code.clearParameter();
	code.addParameter(this.getName());
	output += code.printSection("MenuHandlerHead");

        int icount = this.getItemCount();
        PGen_Pulldown item;

        for(int i = 0; i < icount; i++) {
            item = (PGen_Pulldown)this.getItem(i);
            output += item.printMenuHandlerCases(code);
        }

	code.clearParameter();
	output += code.printSection("MenuHandlerTail");
	return output;
    }

}
