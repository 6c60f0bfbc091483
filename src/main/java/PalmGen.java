/*
 * Builds a Swing window where the user picks a resource file, sets generation options and
 * generates code from a code template. The constructor lays out a menu bar and rows of controls in
 * one GridBagLayout, then creates the default CodeTemplate and PGen_ResourceFile. Every listener
 * decides what to do by the source's label text, so each label also acts as a command name; menu
 * items other than Exit are handed to the button listener. Loading a resource file replaces the
 * resource object, keeps its file mode and PrcTools version, refills the alert list and enables
 * Create Code, which then runs one of three generators chosen by fileSelect.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/** Class to implement the window for the application **/

class PalmGen extends JFrame
{
    /**
     * Content pane set in the constructor; it is also the parent of the file choosers and is
     * repainted when the alert list changes.
     */
    Container           container = null;

    /**
     * Current resource model; a successful load replaces it, and the option handlers always write
     * into whichever object is current at that moment.
     */
    PGen_ResourceFile   pres;
    /**
     * Field initializers run before the constructor body, so both listeners exist when the
     * constructor registers them; the menu listener also calls buttonHandler directly.
     */
    MyMenuListener      menuHandler = new MyMenuListener ();
    MyButtonListener    buttonHandler = new MyButtonListener ();
    /**
     * Starts as the path given to the constructor, which is empty from main, so Create Code does
     * nothing until a load stores a canonical path.
     */
    String              resourceFile;
    JTextField          textField;
    /**
     * Replaced wholesale by "Load Code Template File"; the generators receive whichever template
     * is current when Create Code is pressed.
     */
    CodeTemplate        code;
    /**
     * Its selected item becomes the resource's alert name at Create Code time; with no items that
     * selection is null.
     */
    JComboBox           alertBox;
    JCheckBox           protoAlertCheck;
    JCheckBox           scrollFormCheck;
    /**
     * Kept as a field so the load handler can enable it; it starts disabled.
     */
    JButton             createButton;


    public PalmGen (String fileName)
    {
        /** Create a window with a title **/
        super ( "PalmGen Pilot Code Generator" );

        resourceFile = fileName;

        // A single constraints object is reused for every component; GridBagLayout.setConstraints
        // stores a copy, so changing c afterwards does not move components already placed.
        GridBagLayout gridbag = new GridBagLayout ();
        GridBagConstraints c = new GridBagConstraints ();
        int currentRow = 0;

        container = getContentPane ();
        container.setBackground (Color.white);
        container.setForeground (Color.blue);

        // Row 0 holds this panel, which carries the menu bar, so the menu sits above all other
        // rows of the grid.
        JPanel panel = new JPanel (false);
        container.add (panel, "North");

        panel.setLayout ( new GridLayout (1, 1));
        container.setLayout (gridbag);

        JMenuBar mainMenuBar = new JMenuBar ();
        mainMenuBar.setBorder (new BevelBorder (BevelBorder.RAISED));
        mainMenuBar.setBorderPainted (true);

        // The menu row spans 10 columns and fills horizontally so the menu bar stretches across
        // the window.
        setConstraints (c, 0, currentRow, 1.0, 1.0);
        c.insets = new Insets (0, 0, 0, 0);
        c.gridwidth = 10;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints (panel, c);
        panel.add (mainMenuBar, "North");

        // From here on components keep their preferred size, since fill stays NONE for every later
        // component.
        c.fill = GridBagConstraints.NONE;
        /** File menu with some choices **/
        JMenu fileMenu = new JMenu ("File", true);
        mainMenuBar.add (fileMenu);
        JMenuItem menuItem = new JMenuItem ("Load Resource File");
        fileMenu.add (menuItem);
        menuItem.addActionListener (menuHandler);

        /** Load code template **/
        menuItem = new JMenuItem ("Load Code Template File");
        fileMenu.add (menuItem);
        menuItem.addActionListener (menuHandler);

        /** Adding a separator **/
        fileMenu.addSeparator ();

        /** Adding an exit option **/
        menuItem = new JMenuItem ("Exit");
        fileMenu.add (menuItem);
        menuItem.addActionListener (menuHandler);

        JMenu optionMenu = new JMenu ("Options", true);
        mainMenuBar.add (optionMenu);

        // No listener is added to the Options or Help items, so choosing them runs no handler.
        JMenuItem subItem = new JMenuItem ("MakeFile");
        optionMenu.add (subItem);

        subItem = new JMenuItem ("Proto Alert");
        optionMenu.add (subItem);

        subItem = new JMenuItem ("Scroll Forms");
        optionMenu.add (subItem);

        JMenu helpMenu = new JMenu ("Help", true);
        mainMenuBar.add (helpMenu);

        subItem = new JMenuItem ("About");
        helpMenu.add (subItem);

        /** Begin other components **/
        c.insets = new Insets (5, 5, 0, 0);


        /** Begin placing stuff here **/
        JLabel label1 = new JLabel ("PALMGEN Program");
        // With gridx RELATIVE, the label is placed in the first free column of the new row 1.
        c.gridx = GridBagConstraints.RELATIVE;
        currentRow ++;
        c.gridy = currentRow;
        c.gridwidth = 10;
        gridbag.setConstraints(label1, c);
        label1.setFont (new Font ("Sans", 0, 22));   // Set label font
        container.add (label1);

        /** Row with prompt and filename **/
        textField = new JTextField (resourceFile, 40);
        currentRow ++;
        c.gridy = currentRow;
        c.gridwidth = 5;
        gridbag.setConstraints (textField, c);
        container.add (textField);

        /** The browse box **/
        JButton button = new JButton ("Browse");
        // gridx is still RELATIVE and the row is unchanged, so Browse lands directly to the right
        // of the 5-column text field.
        c.gridwidth = 1;
        gridbag.setConstraints (button, c);
        button.addActionListener (buttonHandler);
        container.add (button);

        /** The call to create the resource code **/
        createButton = new JButton ("Create Code");
        currentRow ++;
        // setConstraints sets gridx back to an explicit 0 for this row, putting Create Code in
        // column 0 and Done in column 1, each one column wide.
        setConstraints (c, 0, currentRow, 1.0, 1.0);
        gridbag.setConstraints (createButton, c);
        createButton.addActionListener (buttonHandler);
        createButton.setEnabled (false);
        container.add (createButton);

        button = new JButton ("Done");
        setConstraints (c, 1, currentRow, 1.0, 1.0);
        gridbag.setConstraints (button, c);
        button.addActionListener (buttonHandler);
        container.add (button);


        currentRow ++;
        c.gridy = currentRow;
        /** Set the various options **/
        c.gridwidth = 1;
        // Each option row resets gridx to 0 and then increments it, placing the label and its
        // controls in consecutive columns.
        c.gridx = 0;

        label1 = new JLabel ("Code Modes: ");
        gridbag.setConstraints (label1, c);
        container.add (label1);

        // Starts checked, but the resource object learns this setting only when a file is loaded
        // or the box is toggled.
        protoAlertCheck = new JCheckBox ("ProtoAlerts", true);
        c.gridwidth = 1;
        c.gridx++;
        gridbag.setConstraints (protoAlertCheck, c);
        protoAlertCheck.addActionListener (buttonHandler);
        container.add (protoAlertCheck);

        alertBox = new JComboBox ();
        c.gridx ++;
        gridbag.setConstraints (alertBox, c);
        container.add (alertBox);

        // The scroll-form check box spans 3 columns to fit its longer label.
        c.gridwidth = 3;
        c.gridx ++;
        JCheckBox checkBox = new JCheckBox ("Hardware Button Scroll Forms", true);
        scrollFormCheck = checkBox;
        gridbag.setConstraints (checkBox, c);
        checkBox.addActionListener (buttonHandler);
        container.add (checkBox);



        /** Next row: PrcTools options **/
        ButtonGroup bGroup = new ButtonGroup ();
        currentRow ++;
        c.gridy = currentRow;

        c.gridwidth = 1;
        c.gridx = 0;

        label1 = new JLabel ("PrcTools Version: ");
        gridbag.setConstraints (label1, c);
        container.add (label1);

        c.gridwidth = 1;
        c.gridx ++;

        JRadioButton radioButton = new JRadioButton ("0.5.0", true);
        gridbag.setConstraints (radioButton, c);
        radioButton.addActionListener (buttonHandler);
        bGroup.add (radioButton);
        container.add (radioButton);

        c.gridx ++;
        // ButtonGroup.add clears the selection of a button added while the group already has one
        // selected, so "2.0" starts unselected despite the true argument.
        radioButton = new JRadioButton ("2.0", true);
        gridbag.setConstraints (radioButton, c);
        radioButton.addActionListener (buttonHandler);
        bGroup.add (radioButton);
        container.add (radioButton);


        /** Next row must handle options on file structure **/
        bGroup = new ButtonGroup ();
        currentRow ++;
        c.gridy = currentRow;
        c.gridwidth = 1;
        c.gridx = 0;

        label1 = new JLabel ("Source Files: ");
        gridbag.setConstraints (label1, c);
        container.add (label1);


        // OneFile starts selected, matching fileSelect = 1 set on the resource object below.
        radioButton = new JRadioButton ("OneFile", true);
        c.gridwidth = 1;
        c.gridx ++;
        gridbag.setConstraints (radioButton, c);
        radioButton.addActionListener (buttonHandler);
        bGroup.add (radioButton);
        container.add (radioButton);

        c.gridx ++;
        radioButton = new JRadioButton ("FourFiles");
        gridbag.setConstraints (radioButton, c);
        radioButton.addActionListener (buttonHandler);
        bGroup.add (radioButton);
        container.add (radioButton);

        c.gridx ++;
        radioButton = new JRadioButton ("MultiFile");
        gridbag.setConstraints (radioButton, c);
        radioButton.addActionListener (buttonHandler);
        bGroup.add (radioButton);
        container.add (radioButton);


        // The template path is relative to the working directory; the same three options are
        // created again whenever another template is loaded.
        code        = new CodeTemplate ("CodeTemplate.tpl");
        code.createOption ("EventHandlerCases", -1);
        code.createOption ("ApplicationCases", -1);
        code.createOption ("FormRefreshText", -1);
        pres        = new PGen_ResourceFile ();
        pres.fileSelect = 1;
        // Matches the "0.5.0" radio button, which starts selected.
        pres.setPrcToolsVersion (PGen_ResourceFile.VERSION_0_5_0);

        /** Afterwards, initialize the menu listeners **/
        fileMenu.addActionListener (menuHandler);

        // windowClosing ends the process, so closing the window exits just as Done and Exit do.
        addWindowListener (new WindowEventHandler());
        setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);
        setSize (600, 300);
        show ();
    }

    /** Method to display a list of alerts **/
    public void displayAlertList (Vector alertVector)
    {
        // Items are removed first, so a file with no alerts leaves the box empty instead of
        // showing the previous file's names.
        alertBox.removeAllItems ();
        // A null or empty list turns proto alerts off and disables both alert controls.
        if (alertVector == null || alertVector.size () == 0)
        {
            protoAlertCheck.setSelected (false);
            protoAlertCheck.setEnabled (false);
            alertBox.setEnabled (false);
            return;
        }
        // If an earlier empty list unchecked the box, it is re-enabled but stays unchecked, so the
        // alert box remains disabled until the user checks it again.
        protoAlertCheck.setEnabled (true);
        alertBox.setEnabled (protoAlertCheck.isSelected ());

        /** Step through the elements of the vector **/
        Enumeration e = alertVector.elements ();
        // The combo box was emptied above, so it lists this file's alerts only.
        while (e.hasMoreElements ())
        {
            PGen_Alert alert = (PGen_Alert) e.nextElement ();
            alertBox.addItem (alert.getName());
        }
        // Invalidating and repainting lets the grid resize the combo box to fit the new names.
        container.invalidate ();
        container.repaint ();
    }

    public static void main (String args[])
    {
        // An empty file name leaves Create Code disabled until a resource file is loaded.
        new PalmGen ("");
    }

    /** Shorthand for setting layout constraints **/
    private void setConstraints (GridBagConstraints c, int x, int y,
                                 double xw, double yw)
    {
        // Only position and weights change; width, fill, anchor and insets carry over from
        // whatever was last set on c.
        c.gridx = x;
        c.gridy = y;
        c.weightx = xw;
        c.weighty = yw;
    }

    /** Window event handler **/
    static class WindowEventHandler extends WindowAdapter
    {
        public void windowClosing (WindowEvent evt)
        {
            System.exit (0);
        }

    }

    class MyMenuListener implements ActionListener
    {
        public void actionPerformed (ActionEvent e)
        {
            // Only menu items are registered with this listener, and JMenu is itself a JMenuItem,
            // so the cast holds for the File menu too.
            JMenuItem source = (JMenuItem) e.getSource ();
            if (source.getText ().equals ("Exit")) System.exit (0);
            // The load items do what the Browse button does, or load a template.
            else buttonHandler.actionPerformed (e);
        }
    }


    /** The button listener **/
    class MyButtonListener implements ActionListener
    {
        public void actionPerformed (ActionEvent e)
        {
            // Every registered source is a JButton, JCheckBox, JRadioButton or JMenuItem, all
            // AbstractButtons, so the label can be read uniformly.
            AbstractButton source = (AbstractButton) e.getSource ();

            // The checks below are separate ifs rather than an else chain, but the labels are
            // distinct, so at most one branch matches each event.
            if (source.getText ().equals ("Create Code"))
            {
                /** Only generate code once a resource file has been chosen **/
                if (resourceFile != null && resourceFile.length () != 0)
                {
                    // Set the appropriate alert name here
                    pres.setAlertName ( (String) alertBox.getSelectedItem ());

                    // The radio handlers set 1, 4 or 8; for example, choosing FourFiles sets 4 and
                    // runs createFourFiles; any other value generates nothing.
                    if (pres.fileSelect == 1)
                        pres.createOneFile (code);
                    else if (pres.fileSelect == 4)
                        pres.createFourFiles (code);
                    else if (pres.fileSelect == 8)
                        pres.createMultiFiles (code);
                }
                // Printed on every Create Code press, including when no file is loaded and nothing
                // is generated.
                System.out.println ( "Hello Code " + pres.fileSelect);
            }

            /** If "Done" then exit **/
            if (source.getText().equals ("Done")) System.exit (0);

            /** If "Browse" then call up a file chooser **/
            if (source.getText().equals ("Browse") ||
                source.getText().equals ("Load Resource File"))
            {
                // The chooser opens in the process's working directory and lists only files
                // accepted by ResourceFileFilter.
                JFileChooser fileCh = new JFileChooser ( System.getProperty ("user.dir"));
                fileCh.setFileFilter (new ResourceFileFilter ());
                // "OK" replaces the default approve-button text; cancelling skips the whole load.
                int selected = fileCh.showDialog (container, "OK");
                if (selected == JFileChooser.APPROVE_OPTION)
                {
                    try {
                        // If an IOException is thrown, the remaining steps are skipped, and
                        // resourceFile and pres keep the file loaded before.
                        resourceFile = fileCh.getSelectedFile().getCanonicalPath();
                        // A fresh resource object keeps the file mode and PrcTools version picked
                        // so far; proto alerts and scroll forms are set from the check boxes below.
                        PGen_ResourceFile oldPres = pres;
                        // The object is replaced only after getCanonicalPath succeeds, since an
                        // exception there jumps straight to the catch.
                        pres = new PGen_ResourceFile ();
                        pres.fileSelect = oldPres.fileSelect;
                        pres.setPrcToolsVersion (oldPres.prctools_version);
                        pres.setResourceFile (resourceFile);

                        /** Let's set up a list of possible alert dialogs **/
                        displayAlertList (pres.getAlertVector ());
                        // This runs after displayAlertList, which may have unchecked the
                        // ProtoAlerts box for a file without alerts, so the resource then receives
                        // false.
                        pres.setProtoAlert (protoAlertCheck.isSelected ());
                        pres.setScrollForm (scrollFormCheck.isSelected ());
                        /** We can now create code **/
                        createButton.setEnabled (true);
                    }
                    catch (IOException e1)
                    {
                        System.out.println ("Oops..");
                    }
                    // Runs even after an IOException, in which case the field shows the previously
                    // loaded path.
                    textField.setText (resourceFile);
                }
            }

            /** Load a code template, as -template does on the command line **/
            if (source.getText().equals ("Load Code Template File"))
            {
                JFileChooser fileCh = new JFileChooser ( System.getProperty ("user.dir"));
                if (fileCh.showDialog (container, "OK") == JFileChooser.APPROVE_OPTION)
                {
                    // The old template is kept if the dialog is cancelled; on approve it is
                    // replaced by one built from the chosen path.
                    code = new CodeTemplate (fileCh.getSelectedFile ().getPath ());
                    code.createOption ("EventHandlerCases", -1);
                    code.createOption ("ApplicationCases", -1);
                    code.createOption ("FormRefreshText", -1);
                }
            }

            /** If "OneFile" then set a flag in the resource structure **/
            if (source.getText().equals ("OneFile"))
                pres.fileSelect = 1;
            /** Do the same for the remaining items **/
            if (source.getText().equals ("FourFiles"))
                pres.fileSelect = 4;

            // Only the radio buttons change fileSelect, and the load handler copies the value over
            // when pres is replaced.
            if (source.getText().equals ("MultiFile"))
                pres.fileSelect = 8;

            if (source.getText().equals ("ProtoAlerts"))
            {
                // Only the check box carries this label, so the cast is valid whenever this branch
                // runs.
                JCheckBox check = (JCheckBox) e.getSource ();
                pres.setProtoAlert (check.isSelected ());
                /** Depending on the state, enable the alert box **/
                if (check.isSelected()) alertBox.setEnabled (true);
                else                    alertBox.setEnabled (false);
            }

            if (source.getText().equals ("Hardware Button Scroll Forms"))
            {
                // Toggling writes straight into the current resource object; a later load copies
                // the box state over again.
                JCheckBox check = (JCheckBox) e.getSource ();
                pres.setScrollForm (check.isSelected ());
            }

            // The PrcTools radio buttons set the version on the current object, and the load
            // handler carries it forward to the next one.
            if (source.getText().equals ("0.5.0"))
                pres.setPrcToolsVersion (PGen_ResourceFile.VERSION_0_5_0);

            if (source.getText().equals ("2.0"))
                pres.setPrcToolsVersion (PGen_ResourceFile.VERSION_2_0);
        }
    }
}
