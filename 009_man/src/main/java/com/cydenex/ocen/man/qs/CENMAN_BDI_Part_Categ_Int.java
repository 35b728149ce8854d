/*
 * Lists every CENMAN_TARIFA_CATEGORIA row with its category code, hour type, their translated
 * descriptions and hour-type ordering value from CENBDT_TRASLATE_VIEWID, and the absolute hourly
 * amount, sorted by category then hour type. The query takes no parameters; the only input is the
 * user language, which init upper-cases and prepare substitutes into the SQL text. Callers call
 * init, optionally setConnection, then execute; prepare borrows a connection and builds the
 * statement, executeQuerys checks the empty argument block and stores a [query name, ResultSet]
 * pair. The result is read through getResultSet or getResults, and closeStatements releases the
 * statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_BDI_Part_Categ_Int implements IExecutorMethod
{
	private String errorMessage = null;
	private String methodName = null;
	/**
	 * One block per query; this query has no parameters, so the expected shape is a single empty
	 * block, [[]].
	 */
	private Vector arguments = null;
	private Vector resultSet = null;
	private boolean connectionSet = false;
	/**
	 * Upper-cased user language that replaces each 'LAN_i18N' placeholder in the SQL.
	 */
	private String userLanguage = null;
	private PreparedStatement statement = null;
	private Pool pool = Pool.getInstance();
	private Connection dbConnection = null;

public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language, String country)
{
	methodName = method;

	userLanguage = language.toUpperCase();

	arguments = argumentValues;
}

public void setConnection(Connection conn)
{
	// A null connection is ignored; otherwise any pooled connection is returned first, because
	// once connectionSet is true closeConnections stops releasing to the pool.
	if (conn != null)
	{
		closeConnections();

		dbConnection = conn;

		connectionSet = true;
	}
}

public Vector getMaxNumberOfRecords()
{
	Vector maxNumberOfRecords = new Vector(1);

	maxNumberOfRecords.add(0, new Integer(0));

	return maxNumberOfRecords;
}

public ResultSet getResultSet(String queryName) throws NameNotFoundException
{
	// Accepts only this exact, case-sensitive name and requires a prior execute, since resultSet
	// is null until then.
	if ( queryName.equals("CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY") )
		return (ResultSet) ((Vector) resultSet.get(0)).get(1);
	else
		throw new NameNotFoundException(13, queryName);
}

public boolean execute() throws GcqsQuerySystemException
{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(int browseMode) throws GcqsQuerySystemException
{
	boolean result = false;

	try
	{
		// Goes straight to prepare without calling closeStatements, so openConnections reuses any
		// connection still held from an earlier run.
		prepare(browseMode);

		result = executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		throw new GcqsQuerySystemException(-1, ex.toString());
	}

	return result;
}

public boolean execute(String method, Vector arguments) throws GcqsQuerySystemException
{
	return execute(method, arguments, ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String method, Vector arguments, int browseMode) throws GcqsQuerySystemException
{
	boolean result = false;

	try
	{
		// Releases the previous statement and pooled connection before the new method and
		// arguments are stored.
		closeStatements();

		methodName = method;

		this.arguments = arguments;
		prepare(browseMode);

		result = executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		throw new GcqsQuerySystemException(-1, ex.toString());
	}

	return result;
}

public Vector getResults()
{
	return resultSet;
}

public void closeStatements() throws SQLException
{
	errorMessage = new String();
	boolean hasError = false;

	try
	{
		if (statement != null) statement.close();
	}
	catch (SQLException sqlex)
	{
		errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		hasError = true;
	}
	statement = null;

	// Throws when the statement close or the connection release failed; any ResultSet from the
	// closed statement is closed with it, so read results before calling this.
	if (hasError || !closeConnections()) throw new SQLException(errorMessage);
}

private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
{
	// Exactly one argument block is required; any other count gives code 6 before a connection is
	// taken.
	if (arguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

	if (!openConnections()) throw new SQLException(errorMessage);

	
	// Each 'LAN_i18N' literal is replaced by the upper-cased user language, so language "es"
	// yields calls such as CENBDT_TRASLATE_VIEWID('T06', 'DES', COD_CATEGORIA, 'ES'); ABS turns
	// negative IMP_HORA values positive.
	String query = "SELECT   " +
					 " CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , " +
					 "   CENBDT_TRASLATE_VIEWID('T06', 'DES',  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA, " +
					 "   CENMAN_TARIFA_CATEGORIA.TIPO_HORA , " +
					 "   CENBDT_TRASLATE_VIEWID('T08', 'DES',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA, "+
					 "  CENBDT_TRASLATE_VIEWID('T08', 'ORDEN',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA, " +
					 "   ABS ( CENMAN_TARIFA_CATEGORIA.IMP_HORA ) AS IMP_HORA " +
					 "  FROM CENMAN_TARIFA_CATEGORIA   ORDER BY CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , CENMAN_TARIFA_CATEGORIA.TIPO_HORA";	
					 	
	query = replaceLanguage(query,"LAN_i18N",userLanguage);

	// browseMode is used as the ResultSet type, forward-only by default, and the results are
	// read-only.
	statement = dbConnection.prepareStatement(query, browseMode, ResultSet.CONCUR_READ_ONLY);

	// Zero means no row cap under JDBC.
	statement.setMaxRows(0);
}

        /**
         * Replaces every non-overlapping occurrence left to right, for example "aaa" with "aa"
         * replaced by "b" gives "ba"; an empty pattern returns the input unchanged, because
         * indexOf would match at startIdx on every pass without advancing.
         */
        public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
            if ( aOldPattern.equals("")) {
              return aInput;
            }

            StringBuffer result = new StringBuffer();
            //startIdx and idxOld delimit various chunks of aInput; these
            //chunks always end where aOldPattern begins
            int startIdx = 0;
            int idxOld = 0;
            while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
              //grab a part of aInput which does not include aOldPattern
              result.append( aInput.substring(startIdx, idxOld) );
              //add aNewPattern to take place of aOldPattern
              result.append( aNewPattern );

              //reset the startIdx to just after the current match, to see
              //if there are any further matches
              startIdx = idxOld + aOldPattern.length();
            }
            //the final chunk will go to the end of aInput
            result.append( aInput.substring(startIdx) );
            return result.toString();
  }


private boolean openConnections()
{
	boolean ok = true;

	errorMessage = new String();

	if (!connectionSet)
	{
		try
		{
			// A connection already held is reused rather than borrowed again.
			if (dbConnection == null) dbConnection = pool.getConnection("dbcenman", "CENMAN_BDI_Part_Categ_Int");
		}
		catch (Exception excp)
		{
			errorMessage += "Msg=" + excp.getMessage() + "\r\n";
			ok = false;
		}
	}

	return ok;
}

private boolean closeConnections()
{
	boolean ok = true;

	errorMessage = new String();

	if (!connectionSet)
	{
		try
		{
			// Only pooled connections are returned; one supplied through setConnection stays open
			// for its owner.
			if (dbConnection != null) pool.freeConnection("dbcenman", "CENMAN_BDI_Part_Categ_Int", dbConnection);
		}
		catch (Exception excp)
		{
			errorMessage += "Msg=" + excp.getMessage() + "\r\n";
			ok = false;
		}

		dbConnection = null;
	}

	return ok;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
	{
		Vector resultSetAux = new Vector(1);
		Vector queryArgument = (Vector) arguments.get(0);

		// The block must be empty because the SQL has no placeholders; passing any value gives
		// code 1.
		if (queryArgument.size() != 0) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		Vector resultSetQuery = new Vector(2);
		resultSetQuery.add(0, "CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY");
		// The ResultSet remains tied to statement until the next close.
		resultSetQuery.add(1, statement.executeQuery());
		resultSetAux.add(0, resultSetQuery);

		resultSet = resultSetAux;
	}
	catch(SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1, sqlex.toString());
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(Exception ex)
	{
		// Other runtime errors, for example ClassCastException when the block is not a Vector,
		// become code -2.
		throw new GcqsQuerySystemException(-2, ex.toString());
	}

	return true;
}

}
