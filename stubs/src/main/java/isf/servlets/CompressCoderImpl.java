// Stand-in for the isf framework's CompressCoderImpl (no registry serves isf).
package isf.servlets;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/** Decodes compressed content (gzip, or zlib/deflate) into text of the configured encoding. */
public class CompressCoderImpl implements Coder {

	/** Character encoding of the decoded text. */
	public static final String ENCODING = IsfSettings.CHARACTER_ENCODING;

	public String decode(InputStream in, int length) throws UnableToDecodeException {
		try {
			byte[] data = new byte[length];
			new DataInputStream(in).readFully(data);
			boolean gzip = data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
			InputStream unpacked = gzip ? new GZIPInputStream(new ByteArrayInputStream(data))
					: new InflaterInputStream(new ByteArrayInputStream(data));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = unpacked.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString(ENCODING);
		}
		catch (Exception e) {
			throw new UnableToDecodeException("Cannot decode the compressed content: " + e, e);
		}
	}
}
