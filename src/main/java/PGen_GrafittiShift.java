/**
 * Item typed GrafittiShift that keeps the base ctlSelect event types.
 */
class PGen_GrafittiShift extends PGen_FormItem {

    public PGen_GrafittiShift(String myName) {
	super(null, myName);
	type = "GrafittiShift";
    }
}
