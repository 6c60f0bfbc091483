import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets the Browse chooser show folders and PilRC resource files (*.rcp) only.
 */
class ResourceFileFilter extends FileFilter {

    public boolean accept(File f) {
	if(f.isDirectory()) return true;
	return f.getName().toLowerCase().endsWith(".rcp");
    }

    public String getDescription() {
	return "PilRC resource files (*.rcp)";
    }
}
