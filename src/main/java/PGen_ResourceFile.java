/*
 * Reads a resource script and generates source files, a declarations header and a Makefile from a
 * CodeTemplate. Setting the resource file parses it at once: FORM, MENU and ALERT blocks become
 * PGen_Form, PGen_Menu and PGen_Alert objects kept in three vectors, and forms are linked into a
 * ring. Each create* method first sets fileSelect, then uses setFile to open each output in turn
 * and out to write template text to it. The print* methods clear the shared template's parameters
 * and options, fill them, and render named sections, so each call relies on the template state it
 * sets itself. Closing the last stream with setFile(null) ends every create* run.
 */
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.util.StringTokenizer;
import java.util.Vector;

class PGen_ResourceFile {
  String fileName;
  String fileNameBase;

  String appID;


  /**
   * Output mode: 0 sends out() to the console, while 1, 4 and 8 write to pout and tell
   * printMakefile which object files to list.
   */
  int fileSelect;
  boolean protoMode;

  /**
   * Filled in file order by readFile; getForm(0) becomes the first form passed to
   * StartApplication.
   */
  Vector forms;
  Vector menus;
  Vector alerts;


  /**
   * Shared by readFile and the block readers, which keep reading the same stream so the top-level
   * loop resumes after each block.
   */
  LineNumberReader fin;
  /**
   * The output file currently open; setFile closes it before opening the next one.
   */
  PrintStream pout;

  String alertName;

  /**
   * Selects the MakeFile_Ver050 template section; VERSION_2_0 selects MakeFile_Ver200.
   */
  static int VERSION_0_5_0 = 1;
  static int VERSION_2_0 = 2;

  int prctools_version;

  /**
   * The vectors are created before anything is read, so addItem never sees null when called from a
   * constructor.
   */
  public PGen_ResourceFile() {
    forms = new Vector(10);
    menus = new Vector(10);
    alerts = new Vector(10);
    fileSelect = 0;
    appID = "Test";
    alertName = "ProtoAlert";
    setPrcToolsVersion(VERSION_2_0);
  };

  /**
   * Parsing happens here through setResourceFile, so the forms exist as soon as construction
   * returns.
   */
  public PGen_ResourceFile(String Name) {
    this();
    setResourceFile(Name);
  };



  private PGen_Alert addAlert(String x) {
    return (PGen_Alert)addItem(new PGen_Alert(x),alerts);
  };

  public PGen_Form addForm(String x) {
    PGen_Form locForm;
    
    locForm = (PGen_Form)addItem(new PGen_Form(x),forms);
    return locForm;
  };

  /**
   * Appends to the given vector and returns the same object so callers can cast it back; a null
   * vector prints an error and ends the process.
   */
  private PGen_Resource addItem(PGen_Resource x, Vector y) {
    if (y == null) {
      System.out.println("Error: Bad param to addItem");
      System.exit(0);
    };

    y.addElement(x);
    return x;
  };

  private PGen_Menu addMenu(String x) {
    return (PGen_Menu)addItem(new PGen_Menu(x),menus);
  };

  /**
   * Writes a _Dec.h header with the includes and declarations, plus three C files (main, forms,
   * menus) that each start with the MultiFileInclude section.
   */
  public void createFourFiles(CodeTemplate code) {
    String output;

    // Must be set before printMakefile runs, because the Makefile lists _Forms.o and _Menus.o only
    // in mode 4.
    fileSelect = 4;

    setFile(fileNameBase+"_Dec.h");
    
    output = printIncludes(code);
    output += printDeclarations(code);
    out(output);
    
    setFile(fileNameBase+".c");
    output = printInclude(code);
    output += printMainFunctions(code);
    out(output);

    setFile(fileNameBase+"_Forms.c");
    output = printInclude(code);
    output += printFormHandlers(code);
    out(output);

    setFile(fileNameBase+"_Menus.c");
    output = printInclude(code);
    output += printMenuHandlers(code);
    out(output);

    // The Makefile is always written to the working directory under a fixed name, whatever the
    // resource path was.
    setFile("Makefile");
    output = printMakefile(code);
    out(output);

    // Closes the Makefile stream; nothing is opened in its place.
    setFile(null);

  };

  /**
   * Like createFourFiles, except that each form's handlers go into a file named after that form,
   * e.g. a form with ID MainForm is written to MainForm.c.
   */
  public void createMultiFiles(CodeTemplate code) {
    String output;
    int i;

    fileSelect = 8;

    /* Declarations */
    setFile(fileNameBase+"_Dec.h");
    
    output = printIncludes(code);
    output += printDeclarations(code);
    out(output);
    
    /* Main Functions */
    setFile(fileNameBase+".c");
    output = printInclude(code);
    output += printMainFunctions(code);
    out(output);

    /* Form Handlers */

    int formCount = getFormCount();
    PGen_Form form;

    for(i=0;i < formCount;++i) {
      form = getForm(i);
      // The file name comes straight from the form's ID in the resource script.
      setFile(form.getName() + ".c");
      output = printInclude(code);
      output += printFormHandler(code,i);
      out(output);
    };
      
    /* Menu Handlers */
    setFile(fileNameBase+"_Menus.c");
    output = printInclude(code);
    output += printMenuHandlers(code);
    out(output);
    
    /* Makefile */
    setFile("Makefile");
    output = printMakefile(code);
    out(output);
    
    setFile(null);
    

  };
  /**
   * Sends includes, declarations, main functions and both handler groups to one .c file in that
   * order, then writes the Makefile.
   */
  public void createOneFile(CodeTemplate code) {

    String output;

    fileSelect = 1;

    setFile(fileNameBase+".c");
    
    output = printIncludes(code);
    out(output);

    output = printDeclarations(code);
    out(output);

    output = printMainFunctions(code);
    out(output);

    output = printFormHandlers(code);
    out(output);

    output = printMenuHandlers(code);
    out(output);


    // Opening the Makefile closes the .c file first.
    setFile("Makefile");
    output = printMakefile(code);
    out(output);

    setFile(null);

  };

  /**
   * Form and menu dumps are joined as each returns them; alerts add "Alert: " and a name with no
   * separator between them.
   */
  public String dump() {
    int i;
    int count;
    String output;
    PGen_Form form; 
    PGen_Menu menu; 
    PGen_Alert alert; 

    count = getFormCount();
    output = "";

    for(i=0;i < count;++i) {
      form = getForm(i);

      output += form.dump();

    };

    count = getMenuCount();
    for(i=0;i < count;++i) {
      menu = getMenu(i);
      output += menu.dump();
    };

    count = getAlertCount();
    for(i=0;i < count;++i) {
      alert = getAlert(i);
      output += "Alert: " + alert.getName();
    };


    return output;
  };

  public PGen_Alert getAlert(int index) {
    if (alerts == null) {
      return null;
    };
    return (PGen_Alert)alerts.get(index);

  };

  public int getAlertCount() {
    if (alerts == null) {
      return 0;
    };
    return alerts.size();
  };

  public String getAlertName() {
    return alertName;
  };

  public Vector getAlertVector() {
    return alerts;
  };

  public PGen_Form getForm(int index) {
    if (forms == null) {
      return null;
    };
    return (PGen_Form)forms.get(index);

  };

  /**
   * Linear search returning the first form whose name equals x, or null if none matches; x must
   * not be null.
   */
  public PGen_Form getForm(String x) {
    PGen_Form form;
    int count;
    int i;
    
    count = getFormCount();

    for(i=0; i < count; ++i) {
      form = getForm(i);
      if (x.equals(form.getName())) {
	return form;
      };
    };
    return null;
  };

  public int getFormCount() {
    if (forms == null) {
      return 0;
    };
    return forms.size();
  };

  public PGen_Menu getMenu(int index) {
    if (menus == null) {
      return null;
    };
    return (PGen_Menu)menus.get(index);

  };

  public int getMenuCount() {
    if (menus == null) {
      return 0;
    };
    return menus.size();
  };

  /**
   * Splits the line on whitespace and returns the token after the first token equal to parameter.
   * For example, BUTTON "OK" ID OkBtn gives OkBtn for "ID". Returns null if the keyword is absent.
   */
  private String getParameter(String line, String parameter) {
    StringTokenizer tok;
    String part;
    tok = new StringTokenizer(line);

    while(tok.hasMoreTokens()) {
      part = tok.nextToken();
      // If the keyword is the last token, nextToken throws NoSuchElementException.
      if (part.equals(parameter)) {
	return tok.nextToken();
      };
    };

    return null;
  };
  /**
   * Parses flags in order, with later flags overriding earlier ones. Any argument that is not a
   * known flag is taken as the resource file, so the last such argument wins.
   */
  public static void main(String args[]) {
    CodeTemplate code;
    PGen_ResourceFile pgen;
    
    int i;
    int argLength;
    String templateFile = "CodeTemplate.tpl";
    String resourceFile = "PrjTest.rcp";
    boolean proto = false;
    boolean scroll = false;
    int fileMode = 1;

    if (args.length == 0) {

    } else {
      argLength = args.length;
      for(i=0;i < argLength; ++i) {
	if (args[i].equals("-1")) {
	  fileMode = 1;
	} else if (args[i].equals("-4")) {
	  fileMode = 4;
	} else if (args[i].equals("-multi")) {
	  fileMode = 8;
	} else if (args[i].equals("-proto")) {
	  proto = true;
	} else if (args[i].equals("-scroll")) {
	  scroll = true;
	} else if (args[i].equals("-template")) {
	  // Consumes the following argument as the template path.
	  templateFile = args[(++i)];
	} else {
	  resourceFile = args[i];

	};
      };
    };

    code = new CodeTemplate(templateFile);
    // The resource file is parsed here, so the proto and scroll settings below reach the forms
    // already loaded; called earlier, they would find no forms.
    pgen = new PGen_ResourceFile(resourceFile);
    pgen.setProtoAlert(proto);
    pgen.setScrollForm(scroll);

    
    code.createOption("EventHandlerCases",-1);
    code.createOption("ApplicationCases",-1);
    code.createOption("FormRefreshText",-1);

    switch (fileMode) {
    case 1:
      pgen.createOneFile(code);
      break;
    case 4:
      pgen.createFourFiles(code);
      break;
    case 8:
      pgen.createMultiFiles(code);
      break;
    default:
      pgen.createOneFile(code);
    };

  };

  /**
   * Output goes to standard out in mode 0 and to pout in modes 1, 4 and 8; any other mode drops
   * it.
   */
  public void out(String output) {
    switch (fileSelect) {
    case 0:
      System.out.println(output);
      break;
    case 4:
    case 1:
    case 8:
      pout.print(output);
      break;
    };

  };


  public String printDeclarations(CodeTemplate code) {
    int i;
    int count;
    String output;
    PGen_Form form; 
    PGen_Menu menu; 

    count = getFormCount();
    output = "";

    for(i=0;i < count;++i) {
      form = getForm(i);

      output += form.printDeclarations(code);

    };

    count = getMenuCount();

    // The menu-handler comment section is emitted only when at least one menu exists.
    if (count != 0) {
      output += code.printSection("MenuHandlerDeclarationComment");
    };


    for(i=0;i < count;++i) {
      menu = getMenu(i);
      output += menu.printDeclaration(code);
    };

    output += "\n";

    return output;
  };

  public String printFormHandler(CodeTemplate code, int index) {
    String output;
    PGen_Form form;

    form = getForm(index);

    output = form.printEventHandler(code);
    output += form.printObjectHandlers(code);

    return output;

  };

  public String printFormHandler(CodeTemplate code, String formName) {
    String output;
    PGen_Form form;

    form = getForm(formName);

    output = form.printEventHandler(code);
    output += form.printObjectHandlers(code);

    return output;

  };

  public String printFormHandlers(CodeTemplate code) {
    String output;
    int i;
    int count;


    count = getFormCount();
    output = "";
    
    for(i=0;i < count;++i) {
    
      output += printFormHandler(code,i);

    };

    return output;

  };
  /**
   * Renders MultiFileInclude with fileNameBase as parameter 0. Parameters and options are cleared
   * before and after, so no template state leaks in or out.
   */
  public String printInclude(CodeTemplate code) {
    String output;

    code.clearParameter();
    code.clearOption();

    code.addParameter(fileNameBase);

    output = code.printSection("MultiFileInclude");

    code.clearParameter();
    code.clearOption();


    return output;
  };

  /**
   * Same pattern as printInclude, but renders the Includes section used at the top of the header
   * or single file.
   */
  public String printIncludes(CodeTemplate code) {
    String output;

    code.clearParameter();
    code.clearOption();

    code.addParameter(fileNameBase);

    output = code.printSection("Includes");

    code.clearParameter();
    code.clearOption();


    return output;
    //Parameters 0:fileNameBase
  };

  /**
   * Builds one ApplicationCase section per form and stores the joined text as the ApplicationCases
   * option text. StartApplication gets the first form's name as parameter 0, when any form exists.
   */
  public String printMainFunctions(CodeTemplate code) {
    String output;
    int i;
    int count;
    
    PGen_Form form;

    code.clearOption();
    code.clearParameter();

    output = "";
    count = getFormCount();

    for(i=0;i < count;++i) {
      form = getForm(i);
      // Cleared each pass so the form name is always parameter 0.
      code.clearParameter();
      code.addParameter(form.getName());
      
      output = output + code.printSection("ApplicationCase");
    };

    code.setOptionText("ApplicationCases",output);

    
    code.clearParameter();
    if (count > 0) {
      code.addParameter(getForm(0).getName());
    };

    output = code.printSection("StartApplication");
    output += code.printSection("StopApplication");

    // Options were cleared at the start, so StartApplication and StopApplication render without
    // ApplicationCases; it is added only from ApplicationEH onward.
    code.addOption("ApplicationCases");
    output += code.printSection("ApplicationEH");
    output += code.printSection("EventLoop");
    output += code.printSection("PilotMain");
   

    code.clearParameter();
    code.clearOption();
    return output;
  };

  /**
   * Builds the object-file list and one FileRule section per compiled source, then passes base
   * name, appID, objects and rules as parameters 0 to 3 to the version-specific Makefile section.
   */
  public String printMakefile(CodeTemplate code) {
    String objectFiles;
    String makeRules;
    int i;
    int count;

    code.clearParameter();
    code.clearOption();

    objectFiles = "";
    makeRules = "";

    // Mode 1 has a single source, e.g. base PrjTest gives objects "PrjTest.o" and one FileRule.
    if (fileSelect == 1) {
      objectFiles = fileNameBase+".o";
      code.addParameter(fileNameBase);
      makeRules = code.printSection("FileRule");
    } else if (fileSelect == 4) {
      // The _Dec.h header is not compiled, so mode 4 lists three objects, e.g. "PrjTest.o
      // PrjTest_Forms.o PrjTest_Menus.o ".
      objectFiles = fileNameBase+".o " + fileNameBase+"_Forms.o " + fileNameBase+"_Menus.o ";
      code.addParameter(fileNameBase);
      makeRules = code.printSection("FileRule");      
      code.setParameter(0,fileNameBase+"_Forms");
      makeRules += code.printSection("FileRule");      
      code.setParameter(0,fileNameBase+"_Menus");
      makeRules += code.printSection("FileRule");      
    } else if (fileSelect == 8) {
      // Mode 8 starts with the main and menu objects and then appends " <form>.o" with a matching
      // FileRule for each form.
      objectFiles = fileNameBase+".o " + fileNameBase+"_Menus.o";
      code.addParameter(fileNameBase);
      makeRules = code.printSection("FileRule");      
      code.setParameter(0,fileNameBase+"_Menus");
      makeRules += code.printSection("FileRule");      

      PGen_Form form;

      count = getFormCount();
      for(i=0;i<count;++i) {
	form = getForm(i);
	objectFiles += " " + form.getName() + ".o";
	// Replaces parameter 0 in place, reusing the slot addParameter created above.
	code.setParameter(0,form.getName());
	makeRules += code.printSection("FileRule");
      };
    };


    code.clearParameter();
    code.clearOption();

    code.addParameter(fileNameBase);
    code.addParameter(appID); 
    code.addParameter(objectFiles);  
    code.addParameter(makeRules);
    // Any version value other than the two constants falls back to the 0.5.0 layout.
    if (prctools_version == VERSION_0_5_0) {
      return code.printSection("MakeFile_Ver050");
    } else if (prctools_version == VERSION_2_0) {
      return code.printSection("MakeFile_Ver200");
    } else {
      return code.printSection("MakeFile_Ver050");
    }
    //Parameters 0: FileNameBase
    //Parameters 1: AppID
    //Parameters 2: ObjectFiles
    //Parameters 3: MakeRules
    
  };

  public String printMenuHandlers(CodeTemplate code) {
    String output;
    PGen_Menu menu;
    int i;
    int count;
    
    output = "";
    count = getMenuCount();

    for(i=0;i<count;++i) {
      menu = getMenu(i);
      output += menu.printMenuHandler(code);
    };
    
    return output;

  };
  /**
   * Reads lines until the first END so the caller's reader moves past the alert block.
   */
  private int readAlert(PGen_Alert alertTemp, LineNumberReader fin) {
    String line;
    String lineType;
    StringTokenizer tok;
    boolean start;

    try {

      line = fin.readLine();

      start = false;
      while (line != null) {
	tok = new StringTokenizer(line);
	if (tok.hasMoreTokens()) {
	  lineType = tok.nextToken();

	  if (lineType.equals("BEGIN")) {
	    start = true;
	  } else if (lineType.equals("END")) {
	    return 0;
	  };
	  
	  // TITLE and MESSAGE are only recognised after BEGIN; neither branch stores anything.
	  if (start) {
	    if (lineType.equals("TITLE")) {
	      
	    } else if (lineType.equals("MESSAGE")) {

	    };
	  };
	};
	line = fin.readLine();
      };
      return 0;


    } catch (IOException e) {
      System.out.print("Error: "+e);
      System.exit(0);
    };
    return 0;
  };

  /**
   * Parses the whole resource file line by line, keyed on the first token. FORM, MENU and ALERT
   * hand the shared reader to a block reader, which consumes lines up to its END. An I/O error
   * prints the exception and exits with status 1.
   */
  private int readFile() {

    String line;
    String lineType;
    PGen_Form currForm;
    PGen_Form prevForm;
    String idName;

    StringTokenizer tok;


    try {
      fin = new LineNumberReader(new BufferedReader(new FileReader(fileName)));

      line = fin.readLine();

      prevForm = null;
      while (line != null) {
	tok = new StringTokenizer(line);
	if (tok.hasMoreTokens()) {
	  lineType = tok.nextToken();

	  // Each form is linked to the one before it, building a doubly linked chain in file order.
	  if (lineType.equals("FORM")) {
	    idName = getParameter(line,"ID");
	    currForm = addForm(idName);
	    // The form is filled before linking; readForm advances fin past the form's END.
	    readForm(currForm,fin);
	    if (prevForm != null) {
	      prevForm.setNext(currForm);
	    };
	    currForm.setPrev(prevForm);
	    prevForm = currForm;
	  } else if (lineType.equals("MENU")) {
	    idName = getParameter(line,"ID");
	    readMenu(addMenu(idName),fin);
	  } else if (lineType.equals("ALERT")) {
	    idName = getParameter(line,"ID");
	    readAlert(addAlert(idName),fin);
	  } else if (lineType.equals("APPLICATIONICONNAME")) {
	    idName = getParameter(line,"ID");
	  } else if (lineType.equals("VERSION")) {
	    idName = getParameter(line,"ID");
	  } else if (lineType.equals("APPLICATION")) {
	    idName = getParameter(line,"ID");
	  } else if (lineType.equals("ICON")) {
	    idName = getParameter(line,"ID");
	  } else if (lineType.equals("SMALLICON")) {
	    idName = getParameter(line,"ID");
	  };
	};
	line = fin.readLine();
      };

      /* Close the form chain into a ring */
      if (prevForm != null) {
        // With a single form, that form becomes its own next and previous.
        prevForm.setNext(getForm(0));
        getForm(0).setPrev(prevForm);
      };

      fin.close();
      return 0;
    } catch (IOException e) {
      System.out.print("Error: "+e);
      System.exit(1);
    };
    return 0;
  };

  /**
   * Collects a form's items until the first END. BEGIN switches on item parsing, and the BEGIN
   * line itself matches no item keyword.
   */
  private int readForm(PGen_Form formTemp, LineNumberReader fin) {

    String line;
    String lineType;
    StringTokenizer tok;
    String idName;
    boolean start;
    int colInt;

    PGen_FormItem fItem;

    try {

      line = fin.readLine();

      start = false;
      while (line != null) {
	tok = new StringTokenizer(line);
	if (tok.hasMoreTokens()) {
	  lineType = tok.nextToken();

	  if (lineType.equals("BEGIN")) {
	    start = true;
	  } else if (lineType.equals("MENUID")) {
	    formTemp.setMenuName(tok.nextToken());
	  } else if (lineType.equals("END")) {
	    return 0;
	  };
	  
	  if (start) {
	    if (lineType.equals("BUTTON")) {
	      idName = getParameter(line,"ID");
	      formTemp.addButton(idName);
	    } else if (lineType.equals("CHECKBOX")) {
	      idName = getParameter(line,"ID");
	      formTemp.addCheckBox(idName);
	    } else if (lineType.equals("GADGET")) {
	      idName = getParameter(line,"ID");
	      formTemp.addGadget(idName);
	    } else if (lineType.equals("PUSHBUTTON")) {
	      idName = getParameter(line,"ID");
	      formTemp.addPushButton(idName);
	    } else if (lineType.equals("SCROLLBAR")) {
	      idName = getParameter(line,"ID");
	      formTemp.addScrollBar(idName);
	    } else if (lineType.equals("FIELD")) {
	      idName = getParameter(line,"ID");
	      formTemp.addField(idName);
	    } else if (lineType.equals("LIST")) {
	      idName = getParameter(line,"ID");
	      formTemp.addList(idName);
	    } else if (lineType.equals("POPUPTRIGGER")) {
	      idName = getParameter(line,"ID");
	      formTemp.addPopupTrigger(idName);
	    } else if (lineType.equals("REPEATBUTTON")) {
	      idName = getParameter(line,"ID");
	      formTemp.addRepeatButton(idName);
	   } else if (lineType.equals("POPUPLIST")) {
	      // Skips the two tokens after POPUPLIST and takes the third as the ID, e.g. POPUPLIST ID
	      // 1001 1002 gives 1002.
	      tok.nextToken();
	      tok.nextToken();
	      idName = tok.nextToken();
	      fItem = formTemp.getItem(idName);
	      // A list that already exists is marked invisible; an unknown ID is added as a new
	      // invisible item.
	      if (fItem == null) {
		formTemp.addInvisible(idName);
	      } else {
		fItem.setInvisible();
	      };
	    } else if (lineType.equals("SELECTORTRIGGER")) {
	      idName = getParameter(line,"ID");
	      formTemp.addSelectorTrigger(idName);
	    } else if (lineType.equals("TABLE")) {
	      idName = getParameter(line,"ID");
	      // Integer.parseInt throws NumberFormatException if COLUMNS is missing or not a number.
	      colInt = Integer.parseInt(getParameter(line,"COLUMNS"));
	      formTemp.addTable(idName,colInt);
	    };
	  };
	};
	line = fin.readLine();
      };


      return 0;


    } catch (IOException e) {
      System.out.print("Error: "+e);
      System.exit(0);
    };
    return 0;
  };

  /**
   * Tracks BEGIN/END depth so nested pulldown blocks are read whole, and returns when depth falls
   * back to zero.
   */
  private int readMenu(PGen_Menu menuTemp, LineNumberReader fin) {

    String line;
    String lineType;
    StringTokenizer tok;
    String idName;
    int start;
    PGen_Pulldown pulldown;

    try {

      line = fin.readLine();

      start = 0;
      pulldown = null;
      while (line != null) {
	tok = new StringTokenizer(line);
	if (tok.hasMoreTokens()) {
	  lineType = tok.nextToken();

	  if (lineType.equals("BEGIN")) {
	    start = start + 1;
	  } else if (lineType.equals("END")) {
	    start = start - 1;
	    // Also returns on an END that comes before any BEGIN.
	    if (start <= 0) {
	      return 0;
	    };

	  };
	  
	  if (start > 0) {
	    if (lineType.equals("PULLDOWN")) {
	      // Takes only the next whitespace-separated token, so a quoted multi-word title yields
	      // just its first word, quote included.
	      idName = tok.nextToken();
	      pulldown = menuTemp.addPulldown(idName);
	    };
	    if (lineType.equals("MENUITEM")) {
	      idName = getParameter(line,"ID");
	      // MENUITEM lines before any PULLDOWN have no pulldown to attach to and are ignored.
	      if (pulldown != null) {
		pulldown.addMenuItem(idName);
	      };
	    };
	  };
	};
	line = fin.readLine();
      };


      return 0;


    } catch (IOException e) {
      System.out.print("Error: "+e);
      System.exit(0);
    };
    return 0;
  };

  /**
   * Passes the name to each form loaded so far; forms added later do not receive it.
   */
  public void setAlertName(String alertNameIn) {
    int i;
    int count;
    PGen_Form form;

    count = getFormCount();

    for(i=0;i < count;++i) {
      form = getForm(i);
      form.setAlertName(alertNameIn);
    };

  };

  /**
   * Always closes the current stream first, so passing null simply finishes the last file.
   */
  public void setFile(String fileNameIn) {
    if (pout != null) {
      pout.close();
    };
    
    if (fileNameIn == null) {
      return;
    };

    try {
      pout = new PrintStream(new FileOutputStream(fileNameIn));
    } catch (IOException e) {
      System.out.print("Error: "+e);
      System.out.println("ERROR: Cant Open "+fileNameIn);
      // After a failed open, output falls back to the console, and it stays there for the rest of
      // the run, because fileSelect is not reset by later successful opens.
      fileSelect = 0;
    };
  };

  public void setPrcToolsVersion(int version) {
    prctools_version = version;
  };

  /**
   * Applies only to forms already parsed, so it must run after the resource file is set.
   */
  public void setProtoAlert(boolean toAlert) {
    int i;
    int count;
    PGen_Form form;

    count = getFormCount();

    for(i=0;i < count;++i) {
      form = getForm(i);
      form.protoAlert = toAlert;
    };
  };

  /**
   * Stores the path, derives fileNameBase by removing the directory and extension, then parses the
   * file. For example, "dir/App.rcp" has its dot at 7 and its slash at 3, giving substring(4,7) =
   * "App".
   */
  public void setResourceFile(String Name) {
    int startBase;
    int endBase;

    fileName=Name;

  

    endBase = Name.lastIndexOf('.');

    startBase = Name.lastIndexOf('/');

    if (startBase == -1) {
      // A backslash is searched only backward from the dot, and only when no forward slash exists.
      startBase = Name.lastIndexOf('\\',endBase);
    };

    if (startBase == -1) {
      startBase = 0;
    } else {
      startBase += 1;
    };


    if (endBase == -1) {
      fileNameBase = fileName.substring(startBase);
    } else {
      fileNameBase = fileName.substring(startBase,endBase);
    };

    readFile();

  };

  /**
   * Like setProtoAlert, this affects only the forms already loaded.
   */
  public void setScrollForm(boolean toScroll) {
    int i;
    int count;
    PGen_Form form;

    count = getFormCount();

    for(i=0;i < count;++i) {
      form = getForm(i);
      form.scrollForm = toScroll;
    };

  };
};
