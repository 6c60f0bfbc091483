/** Class to house the section name and relevant information necessary to output a section **/
class SectionName
{
    String      name;
    /**
     * The line is recorded when the section header is found, for use in messages that point back
     * into the template.
     */
    int         filePointer;        // Points to line number in template file
    String      sectionText;

    public SectionName (String nameIn, int fptr)
    {
        name = nameIn;
        filePointer = fptr;
        // Starting from an empty string means the first append never produces "null".
        sectionText = "";
    }

    /** Append text onto the existing string **/
    public void appendText (String text)
    {
        // Text is joined with no separator, so callers must supply their own line breaks.
        sectionText = sectionText + text;
    }

    /** Get the line number in the section file where this 
      * section was found **/
    public int getLine () {
        return filePointer;
    }

    public String getName () {
        return name;
    }

    public String getText () {
        return sectionText;
    }

    /** Set the text field of this section object **/
    public void setText (String text)
    {
        sectionText = text;
    }
}
