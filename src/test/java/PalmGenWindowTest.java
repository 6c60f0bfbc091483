/*
 * Drives the Swing window through its real buttons, menu items and file chooser, then checks the
 * files written to the scratch folder. Each test refreshes the folder, builds a new window on the
 * event thread and disposes of it afterwards. Components are touched only inside invokeAndWait, so
 * the test thread waits for the event thread each time. A recursive search finds controls by their
 * text, also inside menus, and choose clicks without waiting, then polls for the chooser and
 * approves a file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The window, driven as a user drives it: buttons and menu items are clicked and the real file
 * chooser is approved. Needs a display (xvfb-run). Done and Exit are never clicked.
 */
class PalmGenWindowTest {

    /**
     * Built and disposed on the event thread; the tests read its textField, createButton, alertBox
     * and protoAlertCheck fields directly.
     */
    PalmGen window;

    @BeforeEach
    void open() throws Exception {
	Scratch.prepare();
	SwingUtilities.invokeAndWait(() -> window = new PalmGen(""));
    }

    @AfterEach
    void close() throws Exception {
	// dispose() ends the window without the closing event, which would end the JVM.
	SwingUtilities.invokeAndWait(() -> window.dispose());
    }

    /** The first component under c, menu items included, that is wanted. */
    static Component find(Component c, Predicate<Component> wanted) {
	// Depth-first: the component itself is tested before its children, and null comes back if
	// nothing matches.
	if (wanted.test(c)) return c;
	// A JMenu keeps its items in its popup menu rather than among its own children, so without
	// getMenuComponents no menu item could be reached.
	Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
	    : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
	for (Component child : children) {
	    Component found = find(child, wanted);
	    if (found != null) return found;
	}
	return null;
    }

    static AbstractButton find(Component c, String text) {
	// If no button has the text, the result is null and the caller's doClick throws, failing the
	// test.
	return (AbstractButton) find(c, b -> b instanceof AbstractButton
				     && text.equals(((AbstractButton) b).getText()));
    }

    void click(String text) throws Exception {
	SwingUtilities.invokeAndWait(() -> find(window, text).doClick());
    }

    /** Clicks a button or menu item that opens the file chooser, and approves the file in it. */
    JFileChooser choose(String text, String file) throws Exception {
	// invokeLater, because the modal chooser blocks the click until it closes, so invokeAndWait
	// would never return.
	SwingUtilities.invokeLater(() -> find(window, text).doClick());
	AtomicReference<JFileChooser> chooser = new AtomicReference<>();
	// Polls every 50 ms, at most 200 times, for roughly ten seconds before giving up.
	for (int i = 0; i < 200 && chooser.get() == null; i++) {
	    Thread.sleep(50);
	    SwingUtilities.invokeAndWait(() -> {
		    for (Window w : Window.getWindows()) {
			Component found = find(w, b -> b instanceof JFileChooser);
			// The chooser must sit in a showing window other than the main one.
			if (w.isShowing() && w != window && found != null) {
			    chooser.set((JFileChooser) found);
			}
		    }
		});
	}
	assertNotNull(chooser.get(), "no file chooser opened");
	SwingUtilities.invokeAndWait(() -> {
		// The file is given by its full path in the scratch folder.
		chooser.get().setSelectedFile(Scratch.HERE.resolve(file).toFile());
		chooser.get().approveSelection();
	    });
	// Runs after the click that opened the chooser has finished.
	SwingUtilities.invokeAndWait(() -> { });
	return chooser.get();
    }

    @Test
    void browseThenCreateCodeInEachMode() throws Exception {
	FileFilter filter = choose("Browse", "PrjTest.rcp").getFileFilter();
	// The chooser's filter takes folders and .rcp files and refuses the template.
	assertTrue(filter.accept(Scratch.HERE.toFile()));
	assertTrue(filter.accept(Scratch.HERE.resolve("PrjTest.rcp").toFile()));
	assertFalse(filter.accept(Scratch.HERE.resolve("CodeTemplate.tpl").toFile()));
	// The field is expected to hold the canonical path of the chosen file.
	assertEquals(new File(Scratch.HERE.toFile(), "PrjTest.rcp").getCanonicalPath(),
		     window.textField.getText());

	// OneFile and 0.5.0 are selected when the window opens.
	click("Create Code");
	assertTrue(Scratch.read("Makefile").startsWith("# Makefile for PrjTest, prc-tools 0.5.0"));
	assertTrue(Scratch.read("Makefile").contains("OBJS = PrjTest.o\n"));
	assertTrue(Scratch.read("PrjTest.c").contains("Boolean MainForm_HandleEvent(EventPtr eventP)\n{"));

	// Emptying the folder between modes keeps files from the previous run from passing the checks;
	// the window keeps its loaded file.
	Scratch.prepare();
	click("FourFiles");
	click("2.0");
	click("Create Code");
	assertTrue(Scratch.read("Makefile").startsWith("# Makefile for PrjTest, prc-tools 2.0"));
	assertTrue(Scratch.read("Makefile").contains("OBJS = PrjTest.o PrjTest_Forms.o PrjTest_Menus.o \n"));
	assertTrue(Scratch.read("PrjTest_Forms.c").contains("Boolean MainForm_HandleEvent(EventPtr eventP)\n{"));

	Scratch.prepare();
	click("MultiFile");
	click("0.5.0");
	click("Create Code");
	assertTrue(Scratch.read("Makefile").startsWith("# Makefile for PrjTest, prc-tools 0.5.0"));
	assertTrue(Scratch.read("Makefile").contains("OBJS = PrjTest.o PrjTest_Menus.o MainForm.o X1100.o\n"));
	assertTrue(Scratch.read("X1100.c").contains("Boolean X1100_HandleEvent(EventPtr eventP)\n{"));
    }

    @Test
    void optionsPickedBeforeBrowseAreUsed() throws Exception {
	click("FourFiles");
	click("2.0");
	click("ProtoAlerts");
	click("Hardware Button Scroll Forms");
	choose("Browse", "PrjTest.rcp");
	click("Create Code");
	assertTrue(Scratch.read("Makefile").startsWith("# Makefile for PrjTest, prc-tools 2.0"));
	String forms = Scratch.read("PrjTest_Forms.c");
	assertFalse(forms.contains("FrmAlert("));
	assertFalse(forms.contains("keyDownEvent"));

	// Picked after Browse, they are used as well.
	click("ProtoAlerts");
	click("Hardware Button Scroll Forms");
	click("Create Code");
	forms = Scratch.read("PrjTest_Forms.c");
	assertTrue(forms.contains("FrmAlert(ProtoAlert);"));
	assertTrue(forms.contains("keyDownEvent"));
    }

    @Test
    void fileMenuLoadsResourceAndTemplate() throws Exception {
	choose("Load Resource File", "PrjTest.rcp");
	// Menu items are reached through the JMenu branch of find.
	assertTrue(window.textField.getText().endsWith("PrjTest.rcp"));
	// Loading a resource file enables the Create Code button.
	assertTrue(window.createButton.isEnabled());

	Scratch.write("Other.tpl", Scratch.read("CodeTemplate.tpl")
		      .replace("/* Event handler of form $1 */", "/* Other template: form $1 */"));
	choose("Load Code Template File", "Other.tpl");
	click("Create Code");
	String c = Scratch.read("PrjTest.c");
	assertTrue(c.contains("/* Other template: form MainForm */"));
	// The run-time options are there on the new template too.
	assertTrue(c.contains("case MainForm:\n      FrmSetEventHandler(frmP, MainForm_HandleEvent);"));
	assertTrue(c.contains("    case ctlSelectEvent:\n      if (eventP->data.ctlSelect.controlID == MainOkButton)"));
	assertTrue(c.contains("      MainTable_Init(frmP);\n      FrmDrawForm(frmP);"));
    }

    @Test
    void alertListFollowsTheLoadedFile() throws Exception {
	Scratch.write("NoAlert.rcp", "FORM ID Solo AT (0 0 160 160)\nBEGIN\n"
		      + "    BUTTON \"Go\" ID SoloGo AT (1 1 20 12)\nEND\n");
	choose("Browse", "PrjTest.rcp");
	// PrjTest.rcp has one alert, ProtoAlert, and it is selected.
	assertEquals(1, window.alertBox.getItemCount());
	assertEquals("ProtoAlert", window.alertBox.getSelectedItem());

	choose("Browse", "NoAlert.rcp");
	// A file without alerts empties the list and unchecks and disables both alert controls.
	assertEquals(0, window.alertBox.getItemCount());
	assertFalse(window.protoAlertCheck.isSelected());
	assertFalse(window.protoAlertCheck.isEnabled());
	assertFalse(window.alertBox.isEnabled());
	click("Create Code");
	String c = Scratch.read("NoAlert.c");
	assertTrue(c.contains("Boolean SoloGo_Handler(EventPtr eventP)\n{"));
	assertFalse(c.contains("FrmAlert("));
	// No literal null may appear in the code written when there is no alert.
	assertFalse(c.contains("null"));

	choose("Browse", "PrjTest.rcp");
	assertEquals(1, window.alertBox.getItemCount());
	assertTrue(window.protoAlertCheck.isEnabled());
	// After a file with alerts is loaded again, the check box is enabled but unchecked, so the
	// list stays disabled until ProtoAlerts is clicked.
	assertFalse(window.alertBox.isEnabled());
	click("ProtoAlerts");
	assertTrue(window.alertBox.isEnabled());
	click("Create Code");
	assertTrue(Scratch.read("PrjTest.c").contains("FrmAlert(ProtoAlert);"));
    }
}
