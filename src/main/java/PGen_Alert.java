/**
 * Alert resource that adds nothing beyond the named base resource.
 */
class PGen_Alert extends PGen_Resource {

    public PGen_Alert(String name) {
	super(name);
    }
}
