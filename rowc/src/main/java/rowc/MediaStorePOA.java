/*
 * Server-side base for the media store remote interface: a subclass supplies the seven abstract
 * operations, and the ORB hands each incoming request to _invoke. _invoke looks up the operation
 * name in a sorted table. The matching private handler reads the arguments from the request stream
 * in declaration order, calls the subclass method, then asks the ResponseHandler for a reply
 * stream and writes any result into it. Only getArchiveLocations can answer with a user exception,
 * and an unknown operation name raises BAD_OPERATION.
 */
package rowc;

import rowc.MediaStorePackage.ClipsHelper;
import rowc.MediaStorePackage.ClipsHolder;
import rowc.MediaStorePackage.LocationsUnavailable;

public abstract class MediaStorePOA extends org.omg.PortableServer.Servant
        implements MediaStoreOperations, org.omg.CORBA.portable.InvokeHandler {
    /**
     * Returns a typed reference to this servant by narrowing the object reference the servant base
     * produces, so callers get a MediaStore rather than a bare CORBA object.
     */
    public MediaStore _this() {
        return MediaStoreHelper.narrow(super._this_object());
    }

    /**
     * Same as the no-argument form, but the reference is obtained through the given ORB.
     */
    public MediaStore _this(org.omg.CORBA.ORB orb) {
        return MediaStoreHelper.narrow(super._this_object(orb));
    }

    /**
     * The single repository id this servant reports as its interface.
     */
    static final String[] _ob_ids_ = {
            "IDL:rowc/MediaStore:1.0"
    };

    /**
     * The POA and object id are ignored, so every object served by this class reports the same
     * interface list.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return _ob_ids_;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(final String opName, final org.omg.CORBA.portable.InputStream in,
            final org.omg.CORBA.portable.ResponseHandler rh) {
        // operation names must stay sorted for the binary search
        final String[] _ob_names = { "addMediaArchiveListener", "deleteVideos",
                "getAllVideoDetails", "getArchiveLocations", "getVideoStream",
                "removeMediaArchiveListener", "storeVideo" };
        // binarySearch returns the slot of an exact match, or a negative number when the name is
        // absent. The comparator is plain String.compareTo, so matching is case-sensitive:
        // "getArchiveLocations" yields 3, while "getVideo" yields a negative value.
        int index = java.util.Arrays.binarySearch(_ob_names, opName, new java.util.Comparator() {
            public int compare(Object left, Object right) {
                String leftStr = (String) left;
                String rightStr = (String) right;
                return leftStr.compareTo(rightStr);
            }
        });
        // Negative results collapse to -1 so every unknown name reaches default. Each case number
        // is the name's position in _ob_names, so inserting a name means renumbering the cases
        // after it.
        switch (index < 0 ? -1 : index) {
        case 0:
            return _OB_op_addMediaArchiveListener(in, rh);

        case 1:
            return _OB_op_deleteVideos(in, rh);

        case 2:
            return _OB_op_getAllVideoDetails(in, rh);

        case 3:
            return _OB_op_getArchiveLocations(in, rh);

        case 4:
            return _OB_op_getVideoStream(in, rh);

        case 5:
            return _OB_op_removeMediaArchiveListener(in, rh);

        case 6:
            return _OB_op_storeVideo(in, rh);

        default:
            throw new org.omg.CORBA.BAD_OPERATION();

        }
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_addMediaArchiveListener(
            final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        // Arguments are read in the order the caller wrote them: the id string first, then the
        // callback reference.
        java.lang.String __id = in.read_string();
        rowc.MediaArchiveCallback __callback = rowc.MediaArchiveCallbackHelper.read(in);
        addMediaArchiveListener(__id, __callback);
        // The reply is created only after the servant call returns, and it has no body because the
        // operation returns nothing.
        out = rh.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_deleteVideos(final org.omg.CORBA.portable.InputStream in,
            final org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String __location = in.read_string();
        // A sequence of strings arrives as a length followed by that many strings.
        java.lang.String[] __deleteList = rowc.StringArrayHelper.read(in);
        boolean __result = deleteVideos(__location, __deleteList);
        out = rh.createReply();
        // The boolean from the servant is the whole reply body.
        out.write_boolean(__result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_getAllVideoDetails(final org.omg.CORBA.portable.InputStream in,
            final org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String __location = in.read_string();
        // getAllVideoDetails returns its clips through an out parameter, so an empty holder is
        // passed in and the servant sets holder.value before returning.
        ClipsHolder __clips = new ClipsHolder();
        getAllVideoDetails(__location, __clips);
        out = rh.createReply();
        // Only the holder's value goes on the wire; the holder itself stays local.
        ClipsHelper.write(out, __clips.value);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_getArchiveLocations(
            final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        // This is the one operation with a declared user exception, so it alone needs a try block.
        try {
            java.lang.String[] __result = getArchiveLocations();
            out = rh.createReply();
            rowc.StringArrayHelper.write(out, __result);
        } catch (rowc.MediaStorePackage.LocationsUnavailable __err) {
            // An exception reply replaces the normal one: the exception is marshalled in place of
            // the string array result.
            out = rh.createExceptionReply();
            rowc.MediaStorePackage.LocationsUnavailableHelper.write(out, __err);
        }
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_getVideoStream(final org.omg.CORBA.portable.InputStream in,
            final org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        // Three strings are read in call order: location, video name, then IP address.
        java.lang.String __location = in.read_string();
        java.lang.String __videoName = in.read_string();
        java.lang.String __ipAddress = in.read_string();
        java.lang.String __result = getVideoStream(__location, __videoName, __ipAddress);
        out = rh.createReply();
        out.write_string(__result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_removeMediaArchiveListener(
            final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String __id = in.read_string();
        removeMediaArchiveListener(__id);
        out = rh.createReply();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_storeVideo(final org.omg.CORBA.portable.InputStream in,
            final org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        // The whole clip struct is read as one value through its helper.
        rowc.VideoClip __clip = rowc.VideoClipHelper.read(in);
        storeVideo(__clip);
        out = rh.createReply();
        return out;
    }

    /**
     * Implemented by the concrete media store; each abstract method is called from the matching
     * _OB_op_ handler after its arguments are unmarshalled.
     */
    public abstract String getVideoStream(String location, String videoName, String ipAddress);

    public abstract void storeVideo(VideoClip clip);

    public abstract boolean deleteVideos(String location, String[] deleteList);

    public abstract void getAllVideoDetails(String location, ClipsHolder clips);

    public abstract String[] getArchiveLocations() throws LocationsUnavailable;

    public abstract void removeMediaArchiveListener(String id);

    public abstract void addMediaArchiveListener(String id, MediaArchiveCallback callback);

}
