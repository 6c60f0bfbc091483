/**
 * Holds a menu item's name; the constructor leaves title and shortcut unset.
 */
class PGen_MenuItem {

    String title;
    String name;
    String shortcut;

    public PGen_MenuItem(String nameIn) {
	name = nameIn;
    }

    public String getName() {
        return name;
    }

}
