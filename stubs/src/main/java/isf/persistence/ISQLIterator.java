// Stand-in for the isf framework's ISQLIterator (no registry serves isf).
package isf.persistence;

import java.sql.SQLException;

/**
 * Walks the rows of a query one persistence object at a time.
 */
public interface ISQLIterator {

	boolean hasNext() throws SQLException;

	Object next() throws SQLException;

	/** Closes the rows and their statement. */
	void close() throws SQLException;
}
