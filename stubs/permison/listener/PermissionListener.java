// Stand-in for the "permison" runtime permission helper (not served): the outcome of a check.
package permison.listener;

public interface PermissionListener {
    /** Every permission asked for is granted. */
    void havePermission();

    /** At least one permission was refused. */
    void requestPermissionFail();
}
