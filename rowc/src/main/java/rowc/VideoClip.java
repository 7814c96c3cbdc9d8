/*
 * Plain data record for one stored video: where it lives, its name, its size, its length and a
 * time stamp. Its fields are public and are set directly by VideoClipHelper.
 */
package rowc;

public final class VideoClip
implements org.omg.CORBA.portable.IDLEntity
{
	public String location = null;
	public String name = null;
	public int size = 0;
	public int length = 0;
	public long timeStamp = 0;

/**
 * Leaves the strings null and the numbers zero; VideoClipHelper.read fills them afterwards.
 */
public VideoClip ()
	{
	} // ctor

	public VideoClip (String location, String name, int size, int length, long timeStamp)
	{
		this.location = location;
		this.name = name;
		this.size = size;
		this.length = length;
		this.timeStamp = timeStamp;

	} // ctor

} // class VideoClip
