// Stand-in for the isf framework's IExecutorMethod (no registry serves isf).
package isf.domain.gcqs;

import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * A query method of the query system: a class named as the method, that runs its queries with
 * one argument block (a Vector) per query and publishes one ResultSet per query name.
 */
public interface IExecutorMethod {

	void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry);

	/** Runs on the caller's connection instead of one of the pool. */
	void setConnection(Connection conn);

	/** Per query, the most rows it gives (0: no limit). */
	Vector getMaxNumberOfRecords();

	ResultSet getResultSet(String strQueryName) throws NameNotFoundException;

	boolean execute() throws GcqsQuerySystemException;

	boolean execute(int nBrowseMode) throws GcqsQuerySystemException;

	boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException;

	boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException;

	/** Per query, a Vector {query name, ResultSet}. */
	Vector getResults();

	/** Closes the statements and gives back a connection taken from the pool. */
	void closeStatements() throws SQLException;
}
