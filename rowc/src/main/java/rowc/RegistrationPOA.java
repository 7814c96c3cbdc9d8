/*
 * Server-side base for the registration interface: subclasses implement the six abstract
 * operations, and the ORB routes each request through _invoke. _invoke maps the operation name to
 * a handler with a binary search over a sorted name table. Each handler reads its arguments from
 * the request in order, calls the subclass, and writes any return value into the reply obtained
 * from the ResponseHandler. No operation here declares a user exception, so every handler builds a
 * normal reply, and unknown names raise BAD_OPERATION.
 */
package rowc;

public abstract class RegistrationPOA extends org.omg.PortableServer.Servant
        implements RegistrationOperations, org.omg.CORBA.portable.InvokeHandler {
    /**
     * Narrows the servant's object reference to the typed Registration interface.
     */
    public Registration _this() {
        return RegistrationHelper.narrow(super._this_object());
    }

    /**
     * Same as the no-argument form, but the reference is obtained through the supplied ORB.
     */
    public Registration _this(org.omg.CORBA.ORB orb) {
        return RegistrationHelper.narrow(super._this_object(orb));
    }

    static final String[] _ob_ids_ = {
            "IDL:rowc/Registration:1.0"
    };

    /**
     * Every object this servant serves reports the same single repository id, whatever the POA and
     * object id.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return _ob_ids_;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(final String opName, final org.omg.CORBA.portable.InputStream in,
            final org.omg.CORBA.portable.ResponseHandler rh) {
        // operation names must stay sorted for the binary search
        final String[] _ob_names = { "addCamController", "addWebCam", "getLocations",
                "getServerHostName", "removeCamController", "removeWebCam" };
        // Exact, case-sensitive lookup: "getLocations" gives 2, and a name not in the table gives
        // a negative number.
        int index = java.util.Arrays.binarySearch(_ob_names, opName, new java.util.Comparator() {
            public int compare(Object left, Object right) {
                String leftStr = (String) left;
                String rightStr = (String) right;
                return leftStr.compareTo(rightStr);
            }
        });
        // Each case number is the name's slot in _ob_names, so adding an operation shifts the case
        // of every name sorted after it.
        switch (index < 0 ? -1 : index) {
        case 0:
            return _OB_op_addCamController(in, rh);

        case 1:
            return _OB_op_addWebCam(in, rh);

        case 2:
            return _OB_op_getLocations(in, rh);

        case 3:
            return _OB_op_getServerHostName(in, rh);

        case 4:
            return _OB_op_removeCamController(in, rh);

        case 5:
            return _OB_op_removeWebCam(in, rh);

        default:
            throw new org.omg.CORBA.BAD_OPERATION();

        }
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_addCamController(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        // The name is read before the callback reference, matching the IDL argument order.
        java.lang.String __name = in.read_string();
        rowc.CamControllerCallback __controller = rowc.CamControllerCallbackHelper.read(in);
        addCamController(__name, __controller);
        // The reply is created only once the servant call has returned, and it has no body.
        out = rh.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_addWebCam(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String __location = in.read_string();
        addWebCam(__location);
        out = rh.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_getLocations(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        // There are no arguments to read; the result array is written as a length followed by each
        // string.
        java.lang.String[] __result = getLocations();
        out = rh.createReply();
        rowc.StringArrayHelper.write(out, __result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_getServerHostName(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String __result = getServerHostName();
        out = rh.createReply();
        // The host name string is the whole reply body.
        out.write_string(__result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_removeCamController(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        // A single string argument is read, followed by an empty reply.
        java.lang.String __name = in.read_string();
        removeCamController(__name);
        out = rh.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_removeWebCam(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String __location = in.read_string();
        removeWebCam(__location);
        out = rh.createReply();
        return out;
    }

    /**
     * Implemented by the concrete registration service and invoked only from the matching handler
     * above.
     */
    public abstract String[] getLocations();

    public abstract String getServerHostName();

    public abstract void removeWebCam(String location);

    public abstract void addWebCam(String location);

    public abstract void removeCamController(String name);

    public abstract void addCamController(String name, CamControllerCallback callback);

}
