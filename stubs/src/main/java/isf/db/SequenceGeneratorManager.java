// Stand-in for the isf framework's SequenceGeneratorManager (no registry serves isf).
package isf.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Pattern;

/**
 * Hands out the generator of new ids: the next value of a database sequence.
 */
public class SequenceGeneratorManager {

	private static final SequenceGeneratorManager instance = new SequenceGeneratorManager();

	private final Generator defaultGenerator = new Generator();

	private SequenceGeneratorManager() {
	}

	public static SequenceGeneratorManager getInstance() {
		return instance;
	}

	public Generator getDefaultGenerator() {
		return defaultGenerator;
	}

	/** Takes the next value of a sequence of the schema. */
	public static class Generator {

		private static final Pattern SEQUENCE_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_$#]*(\\.[A-Za-z][A-Za-z0-9_$#]*)?");

		/**
		 * Next value of the sequence strSequence (e.g. "CENBDM_SEQ_MEDIDAS"), read on the caller's
		 * connection; strCaller names who asks.
		 */
		public long getSequence(String strSequence, String strCaller, Connection conn) throws SQLException {
			if (strSequence == null || !SEQUENCE_NAME.matcher(strSequence).matches())
				throw new SQLException("Invalid sequence name: " + strSequence);
			Statement st = conn.createStatement();
			try {
				ResultSet rs = st.executeQuery("SELECT " + strSequence + ".NEXTVAL FROM DUAL");
				if (!rs.next())
					throw new SQLException("Sequence " + strSequence + " gave no value");
				return rs.getLong(1);
			} finally {
				st.close();
			}
		}
	}
}
