/*
 * Parses a template file into named text blocks and renders them by filling in option blocks and
 * numbered parameters. The constructor reads every <Section:name> ... <SectionEnd:name> block and
 * every top-level <Option:name> ... <OptionEnd:name> block. printSection then takes a section's
 * text and inlines each active option's text at its <Option:name> marker. It strips the remaining
 * option markers and replaces $1, $2, ... with the current parameters. Active options and
 * parameters live in optionList and paramList, which persist between calls, so callers add them
 * before a render and clear them afterwards.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Vector;

class CodeTemplate {

    /**
     * Blocks parsed from the file, looked up by name with the first match winning; filePointer
     * holds the line number of the opening marker, or the fptr given to createOption.
     */
    private Vector sectionNames;
    private Vector options;
    private LineNumberReader fin;
    private String fileName;
    /**
     * Per-render state: entry i fills marker $(i+1), and both lists keep their contents across
     * printSection calls until cleared.
     */
    Vector paramList;
    Vector optionList;


    public CodeTemplate(String filename) {

        sectionNames = new Vector(10);
        options = new Vector(10);
        paramList = new Vector(10);
        optionList = new Vector(10);

        readFile(filename);

    }


    public void addOption(String option) {
	optionList.addElement(option);
    }

    public void addParameter(String param) {
	paramList.addElement(param);
    }

    public void clearOption() {
	optionList.clear();
    }

    /**
     * Drops every remaining <Option:...> marker up to its closing >, keeping the text around it;
     * for example "a<Option:X>b" becomes "ab".
     */
    public String clearOptions(String original) {

	int cutEnd = 0;
	int cutStart = 0;
	String temp = original;
	String result = "";

	cutEnd = temp.indexOf("<Option:",cutStart);
	while(cutEnd != -1) {
	    result = result + temp.substring(cutStart,cutEnd);
	    cutStart = temp.indexOf(">",cutEnd) + 1;
	    cutEnd = temp.indexOf("<Option:",cutStart);
	}
	result = result + temp.substring(cutStart);

	return result;
    }

    public void clearParameter() {
	paramList.clear();
    }
    
    /**
     * Registers an empty option that setOptionText can fill later; main passes -1 as fptr because
     * such an option has no source line.
     */
    public SectionName createOption(String subName, int fptr) {

        SectionName sec;

	sec = new SectionName(subName, fptr);
	options.addElement(sec);
        return sec;
    }

    private SectionName createSection(String subName, int fptr) {

        SectionName sec;

	sec = new SectionName(subName, fptr);
	sectionNames.addElement(sec);
        return sec;
    }

    private SectionName getOption(int index) {
	return (SectionName)options.elementAt(index);
    }

    private SectionName getOption(String nameOf) {
	int size = options.size();
	for(int i = 0; i < size; i++) {
            SectionName temp = getOption(i);
            if(temp.name.equals(nameOf)) return temp;
        }
	return null;
    }

    /**
     * Unknown names yield "", so a marker for an option that was never defined renders as nothing.
     */
    private String getOptionString(String nameOf) {
        SectionName sec = getOption(nameOf);
        if(sec != null) return sec.getText();
	else return "";
    }

    private SectionName getSection(int index) {
	return (SectionName)sectionNames.elementAt(index);
    }

    private SectionName getSection(String nameOf) {
	int size = sectionNames.size();
	for(int i = 0; i < size; i++) {
            SectionName temp = getSection(i);
            if(temp.name.equals(nameOf)) return temp;
        }
	return null;
    }

    private String getSectionString(String nameOf) {
        SectionName sec = getSection(nameOf);
        if(sec != null) return sec.getText();
	else return "";
    }


    public void listOptions() {

	int count = options.size();

	for(int i = 0; i < count; i++) {
	    SectionName sec = getOption(i);
	    System.out.println(sec.name + " " + sec.filePointer);
	}
    }

    public void listSections() {

	int count = sectionNames.size();

	for(int i = 0; i < count; i++) {
	    SectionName sec = getSection(i);
	    System.out.println(sec.name + " " + sec.filePointer);
	}
    }
	
    

    /**
     * Demo driver: renders inner sections first, stores their combined text as an option, then
     * activates that option so an outer section embeds it.
     */
    public static void main(String args[])
    {
        String temp;
        String optText;

	CodeTemplate code = new CodeTemplate("CodeTemplate.tpl");

	code.createOption("EventHandlerCases", -1);
        code.createOption("ApplicationCases", -1);

        temp=code.printSection("Headers");
        code.addParameter("FormName");

        temp += code.printSection("FormComment1");
        code.clearParameter();
        code.addParameter("ctlSelect");
	optText = code.printSection("EventHandlerCase");
        code.addParameter("MyButton");
	optText += code.printSection("EventHandlerIf");
	code.addOption("Else");
        // setParameter only replaces an existing entry, so $2 was added earlier and is now swapped
        // for each widget name.
        code.setParameter(1,"MyCheckBox");
	optText += code.printSection("EventHandlerIf");
        code.setParameter(1, "MyPushButton");
	optText += code.printSection("EventHandlerIf");
        code.setParameter(1, "MyLabel");
	optText += code.printSection("EventHandlerIf");
	optText += code.printSection("EventHandlerBreak");
	optText += code.printSection("FormOpenEventCase");
        code.clearParameter();
        code.clearOption();
	code.setOptionText("EventHandlerCases", optText);
        code.addParameter("FormName");
	code.addOption("EventHandlerCases");
        temp += code.printSection("EventHandler");
	code.clearParameter();


        code.addParameter("MyTable");
        code.addParameter("Table");
        code.addParameter("MyForm");
        code.addParameter("5");
        code.addParameter("my_gDB");
        code.addParameter("MyScrollBar");
        code.addParameter("10");
	code.addOption("TableDatabaseInit");
	code.addOption("TableDatabaseScrollbarInit");
        temp += code.printSection("TableObjectHandler");

	System.out.println(temp);

	//Reset params and options and work with application
        code.clearParameter();
	code.clearOption();

        code.addParameter("FirstForm");
        optText = code.printSection("ApplicationCase");

        code.setParameter(0, "SecondForm");
        optText += code.printSection("ApplicationCase");

        code.setParameter(0, "ThirdForm");
        optText += code.printSection("ApplicationCase");

        code.setParameter(0, "FourthForm");
        optText += code.printSection("ApplicationCase");

	code.setOptionText("ApplicationCases", optText);

	code.clearParameter();
	code.addParameter("FirstForm");
        temp = code.printSection("StartApplication");

        temp += code.printSection("StopApplication");

	code.addOption("ApplicationCases");
        temp += code.printSection("ApplicationEH");

        temp += code.printSection("EventLoop");

        temp += code.printSection("PilotMain");

	System.out.println(temp);



    }

    /**
     * Order matters: options are inlined before parameters, so $n markers inside option text are
     * filled too, and unused option markers are stripped before substitution. An unknown section
     * renders as "".
     */
    public String printSection(String sectionName) {


        String result = getSectionString(sectionName);

	if(optionList != null) {
	    int opt_count = optionList.size();
	    for(int i = 0; i < opt_count; i++) {
		if(opt_count != 0) {
		    System.out.println("Got Option: " + optionList.elementAt(i)
				       + " for Section: " + sectionName);
		}
		result = replaceString(result, "<Option:" + 
				       (String)optionList.elementAt(i) + ">",
				       getOptionString((String)
						       optionList.elementAt(i)));

	    }
	}


	result = clearOptions(result);

	if(paramList != null){
	    int count = paramList.size();
	    String marker;
	    // Index i maps to marker $(i+1); with parameters [FormName], the text "Init$1" becomes
	    // "InitFormName".
	    for(int i = 0; i < count; i++) {
		marker = "$";
		marker += (i + 1);
		result = replaceString(result, marker, 
				    (String)paramList.elementAt(i));
	    }
	}
	
        return result;
    }
    

    private int readFile(String filename) {
	
        String newLineOpt = "";
	fileName = filename;


	try {
	    fin = new LineNumberReader(new
		BufferedReader(new FileReader(filename)));

	    String line = fin.readLine();
	    SectionName sec = null;
	    int startIndex;
	    int endIndex;

	       // Each line is read once, at the bottom of the loop; marker lines are never appended.
	       while(line != null) {
		   startIndex = line.indexOf("<Section:");
		   if(startIndex != -1) {
		       // A section start is checked first; the name runs from just after the 9-character
		       // marker to the next > on the same line, and getLineNumber gives the 1-based number
		       // of the line just read.
		       startIndex = startIndex + 9;
		       endIndex = line.indexOf(">", startIndex);

		       sec = createSection(line.substring(startIndex,endIndex),
					   fin.getLineNumber());

		       // Section lines keep their newline, while option lines are joined with none.
		       newLineOpt = "\n";
		       

		   } else if((sec == null) &&
			     (line.indexOf("<Option:") != -1)) {
		       //OPTION NAME
		       startIndex = line.indexOf("<Option:");
		       // Options are only recognised outside a section; inside one, an <Option:name> line
		       // is kept as a placeholder in the section text.
		       startIndex = startIndex + 8;
		       endIndex = line.indexOf(">",startIndex);

		       sec = createOption(line.substring(startIndex, endIndex),
						     fin.getLineNumber());
		       newLineOpt = "";
		   } else 
		   if((sec != null) &&
		      ((line.indexOf("<SectionEnd:"+sec.getName()) != -1) |
		       (line.indexOf("<OptionEnd:"+sec.getName()) != -1))) {

		       // Closes the current block; lines outside any block are ignored.
		       sec = null;
		   } else if(sec != null) {
		       sec.appendText(line + newLineOpt);
		   }
		   line = fin.readLine();

	       }
		   
	    fin.close();
	    
	} catch (IOException e) {
	    // Any read failure ends the program with status 1, so the method only ever returns 0.
	    System.out.print("Error: " + e);
	    System.exit(1);
	}

	return 0;
    }

    /**
     * Replaces every non-overlapping occurrence, scanning left to right; replacing "$1" with "A"
     * in "$1-$1" gives "A-A".
     */
    public String replaceString(String original, String find, String replace) {

        int cutEnd = 0;
	int cutStart = 0;
	String temp = original;
	String result = "";

	cutEnd = temp.indexOf(find,cutStart);
	result = "";
	while(cutEnd != -1) {
	    result = result + temp.substring(cutStart,cutEnd) +
		replace;	
	    cutStart = cutEnd + find.length();
	    cutEnd = temp.indexOf(find,cutStart);
	}
	result = result + temp.substring(cutStart);

	return result;
    }

    public void setOption(int index, String option) {
	optionList.set(index, option);
    }

    /**
     * Returns null and changes nothing when the option was never created, so createOption must
     * come first.
     */
    public SectionName setOptionText(String subName, String optText) {

        SectionName sec;

	sec = getOption(subName);

        if(sec != null) {
            sec.setText(optText);
        }
        return sec;
    }

    /**
     * The index must already exist in paramList, otherwise Vector.set throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setParameter(int index, String param) {
	paramList.set(index, param);
    }
}
