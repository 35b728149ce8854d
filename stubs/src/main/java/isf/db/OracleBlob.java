// Stand-in for the LOB locator Oracle's driver gives (oracle.sql.BLOB from OracleResultSet.getBLOB): the
// database behind isf.db.OracleDriver is H2, which has no locators, so the BLOB holds the column's bytes
// and writes them back to the row it was read from.
package isf.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * The BLOB column of the current row of a result set. As with Oracle's locator of a row selected FOR
 * UPDATE, trim and the stream of getBinaryOutputStream (on close) change the column in the database.
 */
class OracleBlob extends oracle.sql.BLOB {

	private final ResultSet rs;
	private final Object column;
	private byte[] bytes;

	/** The column (a name or a number) of the result set's current row; null if the column is null. */
	static OracleBlob of(ResultSet rs, Object column) throws SQLException {
		byte[] bytes = column instanceof String ? rs.getBytes((String) column) : rs.getBytes((Integer) column);
		return bytes == null ? null : new OracleBlob(rs, column, bytes);
	}

	private OracleBlob(ResultSet rs, Object column, byte[] bytes) {
		this.rs = rs;
		this.column = column;
		this.bytes = bytes;
	}

	@Override
	public InputStream getBinaryStream() {
		return new ByteArrayInputStream(bytes);
	}

	@Override
	public void trim(long lLength) throws SQLException {
		bytes = Arrays.copyOf(bytes, (int) Math.min(lLength, bytes.length));
		store();
	}

	/** Writes from the start of the LOB; what is written is stored when the stream is closed. */
	@Override
	public OutputStream getBinaryOutputStream() {
		return new ByteArrayOutputStream() {
			@Override
			public void close() throws IOException {
				byte[] written = toByteArray();
				if (written.length < bytes.length)
					System.arraycopy(written, 0, bytes, 0, written.length);
				else
					bytes = written;
				try {
					store();
				} catch (SQLException e) {
					throw new IOException(e.getMessage(), e);
				}
			}
		};
	}

	private void store() throws SQLException {
		if (column instanceof String)
			rs.updateBytes((String) column, bytes);
		else
			rs.updateBytes((Integer) column, bytes);
		rs.updateRow();
	}
}
