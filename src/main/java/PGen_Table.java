/** Class for Tables **/
class PGen_Table extends PGen_FormItem
{
    int                 columns_;
    PGen_ScrollBar      scrollBar_;
    String              dataBase_;


    /**
     * The parent is passed as null; printObjectHandler reads the parent's name, alert name and
     * protoAlert flag, so a visible table must get a parent before it is printed.
     */
    public PGen_Table (String myName, int Columns)
    {
        super (null, myName);
        columns_ = Columns;
        type = "Table";
        // Define table event types
        eventType = "tblEnter";
        eventIfType = "ctlSelect";
    }

    /** Clear the database **/
    public void clearDataBase () {
        dataBase_ = null;
    }

    /**
     * The old scrollbar is notified before the reference is dropped, because once it is set to
     * null this table can no longer reach it.
     */
    public void clearScrollBar ()
    {
        /** If we had a scrollbar associated with this table **/
        if (scrollBar_ != null) scrollBar_.clearTable ();
        scrollBar_ = null;
    }

    /** Return the number of columns **/
    public int getColumns () {
        return columns_;
    }

    /** Return the value of columns as a string **/
    public String getColumnsString ()
    {
        String colStr;
        colStr = String.valueOf (columns_);
        return colStr;
    }

    /** Table methods **/
    public String getDataBase () {
        return dataBase_;
    }

    /** Get this table's scrollbar **/
    public PGen_ScrollBar getScrollBar () {
        return scrollBar_;
    }

    /** Method to print the table handler declaration **/
    public String printDeclaration (CodeTemplate code)
    {
        String output;
        // The template's parameter list is shared, so it is cleared before use and again
        // afterwards so that no other object sees this name.
        code.clearParameter ();
        code.addParameter (getName ());
        output = code.printSection ("TableHandlerDeclaration");
        code.clearParameter ();
        return output;
    }

    /** Method to print the object's handler **/
    public String printObjectHandler (CodeTemplate code)
    {
        String output;

        // Invisible tables produce no text and leave the template's parameters and options as they
        // were.
        if (isInvisible ()) return "";

        // Slots are positional and assume an empty list on entry: 0 name, 1 type, 2 parent name, 3
        // alert name, 4 columns, 5 database, 6 scrollbar.
        code.addParameter (getName ());
        code.addParameter (getType ());
        code.addParameter (getParent ().getName ());
        code.addParameter (getParent ().getAlertName ());
        code.addParameter ("1");
        code.addParameter ("myDmOpenRef");
        code.addParameter ("myScrollBar");
        String colString = String.valueOf (columns_);
        // The "1" placeholder in slot 4 is replaced by the column count, so a table with 3 columns
        // gives "3".
        code.setParameter (4, colString);

        if (getParent ().protoAlert)
            code.addOption ("ProtoAlert");

        /** If we have a database, then print it out here **/
        if (dataBase_ != null) {
            code.addOption ("TableDatabaseInit");
            code.setParameter (5, dataBase_);
        }
        else code.setParameter (5, "");

        /** If we have a scrollbar, then print out here **/
        if (scrollBar_ != null) {
            code.addOption ("TableDatabaseScrollbarInit");
            code.setParameter (6, scrollBar_.getName ());
        }
        else code.setParameter (6, "");

        // Parameters and options are cleared after printing so the next object starts with an
        // empty template.
        output = code.printSection ("TableObjectHandler");
        code.clearParameter ();
        code.clearOption ();
        return output;
    }

    /** Set the database name **/
    public void setDataBase ( String x) {
        dataBase_ = x;
    }

    /** Setting the scrollbar **/
    public void setScrollBar (PGen_ScrollBar x)
    {
        // x must not be null, because setTable is then called on it. Any scrollbar set earlier is
        // not notified, so call clearScrollBar first when replacing it.
        scrollBar_ = x;
        /** Let's set the parent of the scrollbar to be this! **/
        scrollBar_.setTable (this);
    }
}
