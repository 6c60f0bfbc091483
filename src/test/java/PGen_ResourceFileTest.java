/*
 * Runs the command-line generator in-process on a small rule file and on the shipped example, then
 * checks the generated Makefile and C sources by searching for exact text. Each test starts from a
 * freshly emptied scratch folder holding the template, the example and Rules.rcp, so files left by
 * one test cannot satisfy another. The helpers count occurrences and cut out one form's event
 * handler, so a check can look inside that handler only. One test launches a separate JVM instead,
 * because it needs the exit code and the error output.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The command line, run as a user runs it, in the scratch folder. */
class PGen_ResourceFileTest {

    // Two numeric forms and a named one; popup lists by number and by name, the list before or
    // after its POPUPLIST line.
    static final String RULES =
	"FORM ID 1000 AT (0 0 160 160)\n"
	+ "MENUID 2000\n"
	+ "BEGIN\n"
	+ "    BUTTON \"Go\" ID 1001 AT (1 1 20 12)\n"
	+ "    CHECKBOX \"On\" ID 1002 AT (1 20 20 12)\n"
	+ "    GADGET ID 1003 AT (1 40 20 12)\n"
	+ "    POPUPTRIGGER \"Pick\" ID 1004 AT (1 60 20 12)\n"
	+ "    POPUPLIST ID 1004 1005\n"
	+ "    LIST \"a\" \"b\" ID 1005 AT (1 60 20 AUTO)\n"
	+ "END\n"
	+ "FORM ID Named AT (0 0 160 160)\n"
	+ "MENUID NamedMenu\n"
	+ "BEGIN\n"
	+ "    LIST \"a\" ID NamedList AT (1 1 20 AUTO)\n"
	+ "    POPUPTRIGGER \"Pick\" ID NamedPop AT (1 1 20 12)\n"
	+ "    POPUPLIST ID NamedPop NamedList\n"
	+ "    POPUPTRIGGER \"Pick\" ID NamedPop2 AT (1 20 20 12)\n"
	+ "    POPUPLIST ID NamedPop2 NamedList2\n"
	+ "    LIST \"a\" ID NamedList2 AT (1 20 20 AUTO)\n"
	+ "END\n"
	+ "FORM ID 1200 AT (0 0 160 160)\n"
	+ "BEGIN\n"
	+ "    LIST \"a\" ID 1201 AT (1 1 20 AUTO)\n"
	+ "    POPUPTRIGGER \"Pick\" ID 1202 AT (1 1 20 12)\n"
	+ "    POPUPLIST ID 1202 1201\n"
	+ "END\n"
	+ "MENU ID 2000\n"
	+ "BEGIN\n"
	+ "    PULLDOWN \"File\"\n"
	+ "    BEGIN\n"
	+ "        MENUITEM \"Quit\" ID 2001\n"
	+ "    END\n"
	+ "END\n"
	+ "MENU ID NamedMenu\n"
	+ "BEGIN\n"
	+ "    PULLDOWN \"Edit\"\n"
	+ "    BEGIN\n"
	+ "        MENUITEM \"Undo\" ID NamedUndo\n"
	+ "    END\n"
	+ "END\n"
	+ "ALERT ID RulesAlert\n"
	+ "BEGIN\n"
	+ "END\n";

    @BeforeEach
    void scratch() throws Exception {
	// prepare deletes every file in the folder, so Rules.rcp has to be written after it.
	Scratch.prepare();
	Scratch.write("Rules.rcp", RULES);
    }

    static String generate(String file, String... args) throws Exception {
	// main runs in this JVM with the scratch folder as working directory; the named output is read
	// only after main has returned.
	PGen_ResourceFile.main(args);
	return Scratch.read(file);
    }

    static int count(String text, String part) {
	// The pattern is quoted so characters such as "(" and "*" match literally, and the limit of -1
	// keeps trailing empty pieces so a match at the very end still counts: "aXbX" split on "X"
	// gives three pieces, a count of two.
	return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** The event handler of one form, from its head to its return. */
    static String handlerOf(String text, String form) {
	// The start text includes the opening brace, so the prototype ending in ";" is skipped; if the
	// form is absent, indexOf gives -1 and substring throws, failing the test.
	int start = text.indexOf("Boolean " + form + "_HandleEvent(EventPtr eventP)\n{");
	return text.substring(start, text.indexOf("return handled;", start));
    }

    @Test
    void oneFileFromTheDefaultResourceFile() throws Exception {
	// Only a mode flag and no resource file name, yet every output is expected under the PrjTest
	// name.
	String makefile = generate("Makefile", "-1");
	assertTrue(makefile.contains("OBJS = PrjTest.o\n"));
	assertTrue(makefile.contains("PrjTest.o: PrjTest.c"));
	assertTrue(makefile.contains("prc-tools 2.0"));
	String c = Scratch.read("PrjTest.c");
	assertTrue(c.startsWith("#include <PalmOS.h>\n#include \"PrjTest_Rsc.h\""));
	assertTrue(c.contains("Boolean MainForm_HandleEvent(EventPtr eventP)\n{"));
	assertTrue(c.contains("Boolean X2000_HandleMenu(UInt16 itemID)\n{"));
	assertTrue(c.contains("UInt32 PilotMain("));
	// A single-file run must not write the separate declaration header.
	assertFalse(Scratch.exists("PrjTest_Dec.h"));
    }

    @Test
    void fourFiles() throws Exception {
	String makefile = generate("Makefile", "-4", "PrjTest.rcp");
	// The space before the line break is part of the expected text.
	assertTrue(makefile.contains("OBJS = PrjTest.o PrjTest_Forms.o PrjTest_Menus.o \n"));
	assertTrue(makefile.contains("PrjTest_Menus.o: PrjTest_Menus.c"));
	assertTrue(Scratch.read("PrjTest_Dec.h").contains("Boolean MainForm_HandleEvent(EventPtr eventP);"));
	for (String file : new String[] {"PrjTest.c", "PrjTest_Forms.c", "PrjTest_Menus.c"}) {
	    assertTrue(Scratch.read(file).startsWith("#include \"PrjTest_Dec.h\""), file);
	}
	// A form with a numeric ID gets an X in front of the number, so 1100 becomes X1100.
	assertTrue(Scratch.read("PrjTest_Forms.c").contains("Boolean X1100_HandleEvent(EventPtr eventP)\n{"));
	assertTrue(Scratch.read("PrjTest_Menus.c").contains("Boolean MainMenu_HandleMenu(UInt16 itemID)\n{"));
    }

    @Test
    void oneFilePerForm() throws Exception {
	String makefile = generate("Makefile", "-multi", "PrjTest.rcp");
	// Each form gets its own C file named after the form, and no shared forms file is written.
	assertTrue(makefile.contains("OBJS = PrjTest.o PrjTest_Menus.o MainForm.o X1100.o\n"));
	assertTrue(makefile.contains("X1100.o: X1100.c"));
	assertTrue(Scratch.read("MainForm.c").contains("Boolean MainForm_HandleEvent(EventPtr eventP)\n{"));
	assertTrue(Scratch.read("X1100.c").startsWith("#include \"PrjTest_Dec.h\""));
	assertTrue(Scratch.read("PrjTest.c").contains("case X1100:"));
	assertFalse(Scratch.exists("PrjTest_Forms.c"));
    }

    @Test
    void protoAndScrollFlagsDecide() throws Exception {
	String plain = generate("Rules.c", "Rules.rcp");
	assertFalse(plain.contains("FrmAlert("));
	assertFalse(plain.contains("keyDownEvent"));

	String both = generate("Rules.c", "-proto", "-scroll", "Rules.rcp");
	// Every visible object's handler shows the alert; each of the three forms gets the case.
	assertEquals(7, count(both, "_Handler(EventPtr eventP)\n{\n  FrmAlert(ProtoAlert);\n"));
	// Equal counts mean no handler body lacks the alert: four in form 1000 (1001 to 1004),
	// NamedPop and NamedPop2, and 1202 make seven, while the four popup lists get no body.
	assertEquals(7, count(both, "_Handler(EventPtr eventP)\n{"));
	assertEquals(3, count(both, "case keyDownEvent:"));
    }

    @Test
    void controlsAreReadAndPopupListsHidden() throws Exception {
	String c = generate("Rules.c", "Rules.rcp");
	// Limiting the search to form X1000's handler keeps branches of other forms from matching.
	String form = handlerOf(c, "X1000");
	assertTrue(c.contains("/* CheckBox X1002 of form X1000 */\nBoolean X1002_Handler(EventPtr eventP)\n{"));
	assertTrue(form.contains("controlID == 1002)\n        handled = X1002_Handler(eventP);"));
	assertTrue(c.contains("/* Gadget X1003 of form X1000 */\nBoolean X1003_Handler(EventPtr eventP)\n{"));
	assertTrue(form.contains("controlID == 1003)\n        handled = X1003_Handler(eventP);"));
	assertTrue(c.contains("Boolean X1002_Handler(EventPtr eventP);"));
	// Popup lists, by number or by name, list after or before: declared, but no handler and no branch.
	for (String list : new String[] {"X1005", "NamedList", "NamedList2", "X1201"}) {
	    assertTrue(c.contains("Boolean " + list + "_Handler(EventPtr eventP);"), list);
	    // The prototype ending in ";" must be there while a body opening with "{" must not.
	    assertFalse(c.contains("Boolean " + list + "_Handler(EventPtr eventP)\n{"), list);
	    assertFalse(c.contains("handled = " + list + "_Handler"), list);
	}
    }

    @Test
    void formsFormARing() throws Exception {
	String c = generate("Rules.c", "-scroll", "Rules.rcp");
	// Each row is a form, the next form in file order for PageDown and the previous one for
	// PageUp, wrapping at both ends.
	String[][] ring = {{"X1000", "Named", "X1200"}, {"Named", "X1200", "X1000"},
			   {"X1200", "X1000", "Named"}};
	for (String[] form : ring) {
	    String handler = handlerOf(c, form[0]);
	    assertTrue(handler.contains("vchrPageDown) {\n        FrmGotoForm(" + form[1] + ");"), form[0]);
	    assertTrue(handler.contains("vchrPageUp) {\n        FrmGotoForm(" + form[2] + ");"), form[0]);
	}

	Scratch.write("Solo.rcp", "FORM ID Solo AT (0 0 160 160)\nBEGIN\nEND\n");
	String solo = handlerOf(generate("Solo.c", "-scroll", "Solo.rcp"), "Solo");
	// With a single form, both keys lead back to that form.
	assertTrue(solo.contains("vchrPageDown) {\n        FrmGotoForm(Solo);"));
	assertTrue(solo.contains("vchrPageUp) {\n        FrmGotoForm(Solo);"));
    }

    @Test
    void menusKeepTheirOwnNames() throws Exception {
	String c = generate("Rules.c", "Rules.rcp");
	// Exactly one prototype each, though every menu is named both by a form's MENUID and by its
	// own MENU block.
	assertEquals(1, count(c, "Boolean X2000_HandleMenu(UInt16 itemID);"));
	assertEquals(1, count(c, "Boolean NamedMenu_HandleMenu(UInt16 itemID);"));
	assertTrue(c.contains("Boolean X2000_HandleMenu(UInt16 itemID)\n{"));
	// The numeric MENUID calls the menu's own handler.
	assertTrue(handlerOf(c, "X1000").contains("handled = X2000_HandleMenu(eventP->data.menu.itemID);"));
	assertTrue(handlerOf(c, "Named").contains("handled = NamedMenu_HandleMenu(eventP->data.menu.itemID);"));
	// Form 1200 has no MENUID, so its handler has no menu branch at all.
	assertFalse(handlerOf(c, "X1200").contains("menuEvent"));
    }

    @Test
    void anotherTemplate() throws Exception {
	Scratch.write("Other.tpl", Scratch.read("CodeTemplate.tpl")
		      .replace("/* Event handler of form $1 */", "/* Other template: form $1 */")
		      .replace("void $1_Init(FormPtr frmP)\n{", "void $1_Init(FormPtr frmP)\n{ /* [$6] [$7] [$8] */"));
	String c = generate("Rules.c", "-template", "Other.tpl", "Rules.rcp");
	assertTrue(c.contains("/* Other template: form Named */"));
	assertFalse(c.contains("/* Event handler of form"));
	// A table with no database or scrollbar leaves both slots empty and adds no other.
	String table = generate("PrjTest.c", "-template", "Other.tpl", "PrjTest.rcp");
	// The example's table fills $6 and $7 with empty text, and $8 stays literal because no eighth
	// value is given.
	assertTrue(table.contains("void MainTable_Init(FormPtr frmP)\n{ /* [] [] [$8] */"));
    }

    @Test
    void aMissingFileEndsInFailure() throws Exception {
	for (String[] args : new String[][] {{"Missing.rcp"}, {"-template", "Missing.tpl"}}) {
	    // The compiled classes are run by the same Java in a child process in the scratch folder,
	    // so the exit code can be checked.
	    List<String> command = new ArrayList<>(List.of(
		Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
		"-cp", Scratch.ROOT.resolve("target/classes").toString(), "PGen_ResourceFile"));
	    command.addAll(List.of(args));
	    Process run = new ProcessBuilder(command).directory(Scratch.HERE.toFile())
		.redirectErrorStream(true).start();
	    String out = new String(run.getInputStream().readAllBytes());
	    assertTrue(out.contains("FileNotFoundException: " + args[args.length - 1]), out);
	    // All output is read before waitFor, so a full pipe cannot stall the child; exit code 1 is
	    // expected.
	    assertEquals(1, run.waitFor(), out);
	}
    }
}
