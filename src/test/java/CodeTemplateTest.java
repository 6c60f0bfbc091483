import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

// A reader that does not move past a line never returns, so these tests are stopped after a while.
@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class CodeTemplateTest {

    @BeforeEach
    void scratch() throws Exception {
	Scratch.prepare();
    }

    @Test
    void demoPrintsItsCode() throws Exception {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	PrintStream out = System.out;
	System.setOut(new PrintStream(bytes, true));
	try {
	    CodeTemplate.main(new String[0]);
	} finally {
	    System.setOut(out);
	}
	String text = bytes.toString();
	for (String name : new String[] {"Boolean FormName_HandleEvent", "MyButton_Handler",
		"else if (eventP->data.ctlSelect.controlID", "MyLabel_Handler", "void MyTable_Init",
		"case FirstForm:", "FourthForm_HandleEvent", "UInt32 PilotMain"}) {
	    assertTrue(text.contains(name), name);
	}
    }

    @Test
    void readsSectionsAndOptionsAndRendersThem() throws Exception {
	Scratch.write("Rules.tpl", "text before any block\n"
		      + "<Section:Two>\n"
		      + "first $1\n"
		      + "  second $2\n"
		      + "<SectionEnd:Two>\n"
		      + "<Section:WithOption>\n"
		      + "<Option:Extra><Option:Missing>end\n"
		      + "<SectionEnd:WithOption>\n"
		      + "text between blocks\n"
		      + "<Option:Extra>\n"
		      + "joined \n"
		      + "with $1\n"
		      + "<OptionEnd:Extra>\n"
		      + "<Section:Empty>\n"
		      + "<SectionEnd:Empty>\n"
		      + "<Section:RunTime>\n"
		      + "[<Option:Later>]\n"
		      + "<SectionEnd:RunTime>\n");
	CodeTemplate code = new CodeTemplate("Rules.tpl");

	// Sections keep their line breaks; lines between blocks are skipped.
	code.addParameter("A");
	code.addParameter("B");
	assertEquals("first A\n  second B\n", code.printSection("Two"));
	// The markers of options that are not enabled are dropped.
	assertEquals("end\n", code.printSection("WithOption"));
	// An option's lines are joined without breaks, and its parameters are filled too.
	code.addOption("Extra");
	assertEquals("joined with Aend\n", code.printSection("WithOption"));
	assertEquals("", code.printSection("Empty"));
	assertEquals("", code.printSection("NoSuchSection"));
	// An option made at run time renders the text it is given.
	code.clearOption();
	code.createOption("Later", -1);
	code.setOptionText("Later", "now $2");
	code.addOption("Later");
	assertEquals("[now B]\n", code.printSection("RunTime"));
    }
}
