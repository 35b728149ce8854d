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

/**
 * Runs CENMAN_QRY_EM_GET_DET_DOCUM. It returns the task rows of one document for one NUM_OT, with
 * duplicate rows removed and sorted by NUM_TAREA. It expects one argument block holding two
 * numeric strings.
 */
public class CENMAN_MET_EM_GET_DET_DOCUM implements IExecutorMethod
{
	// Error message retrieved from java.sql.SQLException.
	private  String							strError			= null;

	// Method to execute.
	private  String							strMethodName		= null;

	// Values of the arguments to pass to the queries.
	private  Vector							vArguments			= null;

	// Vector containing the ResultSets object.
	private  Vector							vResultSet			= null;

	// Flag indicating whether a connection was set before
	// the query was executed.
	private  boolean						bSetConnection		= false;

	// Language of the user.
	private  String							strLanguageUser		= null;

	// Prepared Statements used to execute the queries to the DB.
	private  PreparedStatement				ps					= null;

	// Reference to the connection pool.
	private  Pool							refPool				= Pool.getInstance();

	// Connection that will be used to execute the queries.
	private  Connection						conndbcenman		= null;

	public  void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public  void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Any pool connection held so far is returned first. From then on, open and close
			// leave the caller's connection alone, so the caller keeps ownership of it. A null
			// argument changes nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		} // if end
	}

	public  Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public  java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_QRY_EM_GET_DET_DOCUM"))
		{
			// Valid only after a successful execute. vResultSet then holds one entry of the form
			// [query name, ResultSet].
			return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
		}
		else
		{
			throw new NameNotFoundException(13, strQueryName);
	    } // if end
	}

	public  boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public  boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} // try end
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		} // try end
	}

	public  boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public  boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// To assure the consistence of every variable, the statements
			// are closed so that if there is an error while trying to prepare
			// them, no old variables are mixed with new ones
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} // try end
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		} // try end
	}

	public  Vector getResults()
	{
		return vResultSet;
	}

	public  void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			// Close prepared statements.
			if (ps != null)
			{
				ps.close();
			} // if end

		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // try end

		// The prepared statements have been closed so make sure that there is
		// no old reference of them to begin with.
		ps = null;

		// The || short-circuits, so the connection is released only when the statement closed
		// without error.
		if (bError ||
			(closeConnections() == false))
		{
			throw new SQLException(strError);
		}
	}

	private  void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Query-1
		String sQuery = "";

		// Exactly one block of arguments is expected.
		if (vArguments.size() != 1)	throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Open the connections that will be used to
		// execute this method.
		if (openConnections() == false)
		{
			throw new SQLException(strError);
		} // if end

		// Parameter 1 binds DET.ID_DOCUMENTO and parameter 2 binds DET.NUM_OT, and executeQuerys
		// sets them in that order. The join with ORD keeps only rows whose NUM_OT is present in
		// that table.
		sQuery = "SELECT DISTINCT DINT.COD_DOCUMENTO,    DINT.DES_DOCUMENTO,    TAR.NUM_TAREA,    TAR.DES_TAREA,    TAR.COD_MEDIDA,    DET.ISDONE,    DET.COMENTARIOS   FROM CENMAN_EM_DET_DOCUMENTO DET,    CENMAN_EM_DOC_TAREAS TAR,    CENMAN_EM_DOCUMENTO_INT DINT,    CENMAN_EM_ORDEN_TRABAJO ORD   WHERE DET.ID_DOCUMENTO = ?   AND TAR.ID_DOC_TAREA = DET.ID_DOC_TAREA AND DET.NUM_OT = ?   AND TAR.ID_DOC_TAREA = DET.ID_DOC_TAREA   AND DINT.ID_DOCUMENTO = DET.ID_DOCUMENTO   AND ORD.NUM_OT = DET.NUM_OT   ORDER BY TAR.NUM_TAREA";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// No limit on the number of rows returned.
		ps.setMaxRows(0);
	}

	// Static method to replace a string in the query
	public static String replaceLanguage(String aInput,
										 String aOldPattern,
										 String aNewPattern)
	{
		// An empty pattern matches at every index without advancing, so the input is returned
		// unchanged.
		if (aOldPattern.equals(""))
		{
			return aInput;
		} // if end

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		// Replaces matches left to right without overlap and never searches the inserted text. For
		// example, ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		} // while end

		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	// Method used to open all the connections that
	// will be used by the query.
	private  boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_EM_GET_DET_DOCUM");
			} // try end
			catch (Exception excp) {strError += "Msg=" + excp.getMessage()+ "\r\n"; bOk = false;}
		} // if end

		return bOk;
	}

	// Method used to close all the connections that
	// were used by the query.
	private  boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_MET_EM_GET_DET_DOCUM", conndbcenman);
			} // try end
			catch (Exception excp) {strError += "Msg=" + excp.getMessage()+ "\r\n"; bOk = false;}

			conndbcenman = null;
		} // if end

		return bOk;
	}

	private  boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument = null;

			// Retrieve the arguments for query-1.
			vQueryArgument = (Vector)(vArguments.get(0));

			// Invalid number of arguments.
			if (vQueryArgument.size() != 2)   throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Assigning the argument values to the prepared statements.
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// Each value must be a String. It is parsed as a Double and then truncated, so "12.9"
			// binds 12 and "1e3" binds 1000. Values above 2^53 lose precision. A non-numeric or
			// non-String value ends as code -2.
			ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

			vResultSetQuery = new Vector(2);
			// Name of the query.
			vResultSetQuery.add(0, "CENMAN_QRY_EM_GET_DET_DOCUM");
			// ResultSet object.
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query ran, so a failed call leaves the earlier results in
			// place.
			vResultSet = vResultSetAux;

			return true;

		} // try end
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} // try end
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} // try end
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		} // try end
	}
}
