import java.util.Vector;

class PGen_Resource {
    Vector  items;
    String  ID;
    String  name;
    String  type;

    public PGen_Resource() {
	type = "Undefined";
	items = new Vector(10);
    }

    public PGen_Resource(String nameIn) {
	this();
	setID(nameIn);
	}


    protected Object addItem(Object x) {
	items.addElement(x);
	return x;
    }

    public String getID() {
	return ID;
	}

    public Object getItem(int index) {
	//  Use the term 'Item' just as a generic item in the Vector.
	return items.get(index);
    }

    public int getItemCount() {
	return items.size();
    }

    public String getName() {
	return name;
    }

    /**
     * ID keeps the raw value and only name is prefixed, so "12" gives name "X12". An empty or null
     * nameIn throws.
     */
    public void setID(String nameIn) {
	ID=nameIn;
	// names may not start with a digit, so prefix such IDs
	if (Character.isDigit(ID.charAt(0))) {
	    name = "X" + ID;
	} else {
	    name = ID;
	}
    }

}
