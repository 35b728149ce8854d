package com.cydenex.ocen.bdi.comun.qs;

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
* Field Name Description: CENBDI_COMUN_MAGNSIST_UNIDAD Magnitud y sistema de una unidad
* Field Name                   Type   Key  Description
* COD_MAGNITUD                 NUMBER     PK CODIGO MAGNITUD
* DES_MAGNITUD                 VARCHAR2      DESCRIPCION
* SISTEMA                      VARCHAR2 	 PK S.I.
* COD_IDIOMA                   VARCHAR2 	 PK Codigo idioma 
*/
public class CENBDI_COMUN_MAGNSIST_UNIDAD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	/** 
	* inits the attributes of the object 
	* 
	* @param strMethod method name
	* @param vArgumentValues argument values
	* @param lUserId user Identifier
	* @param strUserName user name
	* @param lProfileId profile Identifier
	* @param strLanguage language profile
	* @param strCountry country profile
	*/ 
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;

		strLanguageUser = strLanguage.toUpperCase ();

		vArguments = vArgumentValues;
	}


	/** 
	* set the connection
	*
	* @param conn connection
	*/
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			// The pool connection is released before the flag is set. From then on the caller owns
			// the connection.
			closeConnections ();

			conndbcenbdi = conn;

			bSetConnection = true;
		}
	}


	/** 
	* Max number of records (0 = UNLIMITED)
	* 
	* @return Vector 
	*/ 
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		vMaxNumberOfRecords.add (0, new Integer (0));
		return vMaxNumberOfRecords;
	}

	/**
	* get Result Set method. 
	* 
	* @param strQueryName query name
	* @return ResultSet The data of the fields
	* @exception NameNotFoundException query not found
	*/
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// Only this exact name is answered. Before a successful execute, vResultSet is null and
		// this fails.
		if (strQueryName.equals ("CENBDI_COMUN_MAGNSIST_UNIDAD"))
		{
			return (ResultSet)(((Vector)vResultSet.get (0)).get (1));
		}

		throw new NameNotFoundException (13L, strQueryName);
	}

	/** 
	* Executes the data request method 
	* 
	* @return boolean  True if the Method is executed, False otherwise
	* 
	* @exception GcqsQuerySystemException Error in the execution of the Method
	*/
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}


	/** 
	* Executes the data request method 
	* 
	* @param nCursor cursor type
	* 
	* @return boolean  True if the Method is executed, False otherwise
	* 
	* @exception GcqsQuerySystemException Error in the execution of the Method
	*/
	public boolean execute (int nCursor) throws GcqsQuerySystemException
	{

		try
		{
			prepare (nCursor);

			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException ((long)-1, ex.toString ());
		}
	}


	/** 
	* Executes the data request method 
	* 
	* @param strMethod method name
	* @param vArgumentsParam arguments
	*
	* @return boolean  True if the Method is executed, False otherwise
	* 
	* @exception GcqsQuerySystemException Error in the execution of the Method
	*/
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	* Executes the data request method 
	* 
	* @param strMethod method name
	* @param vArgumentsParam arguments
	* @param nCursor cursor type
	*
	* @return boolean  True if the Method is executed, False otherwise
	* 
	* @exception GcqsQuerySystemException Error in the execution of the Method
	*/
	public boolean execute (String strMethod, Vector vArgumentsParam, int nCursor) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements ();

			strMethodName = strMethod;

			vArguments = vArgumentsParam;

			// This checks the new vArguments, which are replaced just above.
			prepare (nCursor);

			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException ((long)-1, ex.toString ());
		}
	}

	/**
	* get Results method
	* 
	* @return Vector data to be retrieved by the IExecutorMethod
	*/
	public Vector getResults ()
	{
		return vResultSet;
	}

	/**
	* close all statements and connections.
	* 
	* @exception SQLException database error
	*/
	public void closeStatements () throws SQLException
	{
		strError = new String ();

		boolean bError = false;

		try {if (statement != null) statement.close ();} catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n"; bError = true;}
		statement = null;

		// If the statement close fails, the connection is not released. Otherwise strError holds
		// the release message.
		if (bError)	throw new SQLException (strError);
		else if (closeConnections () == false) throw new SQLException (strError);
	}

	/**
	* Prepare statements and connecions
	* 
	* @param nCursor cursor type
	* 
	* @exception SQLException There is an error in the SQL sentence
	* @exception GcqsQuerySystemException error GCQS execution
	*/
	private void prepare (int nCursor) throws SQLException, GcqsQuerySystemException 
	{
		if (vArguments.size () != 1)
		{
			throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
		}

		if (openConnections () == false) throw new SQLException (strError);

		// Only COD_UNIDAD is bound. There is no language filter, so a unit gives one row per
		// language of its magnitude. The trailing 0 in the mask keeps zero as "0". LTRIM drops the
		// padding, so 42 becomes "42".
		String sql = "SELECT   \tLTRIM(TO_CHAR(M.COD_MAGNITUD, '999999999999990')) AS COD_MAGNITUD,   \tI.DES_MAGNITUD AS DES_MAGNITUD,   \tLTRIM(TO_CHAR(U.SISTEMA, '999999999999990')) AS SISTEMA,   \tI.COD_IDIOMA AS COD_IDIOMA   FROM CENBDT_UNIDAD U, CENBDT_MAGNITUD M , CENBDT_MAGNITUD_IDIOMA I   WHERE   \tU.COD_UNIDAD = ? AND   \tU.COD_MAGNITUD = M.COD_MAGNITUD AND   \tM.COD_MAGNITUD = I.COD_MAGNITUD";

		//Se cambia el LAN por el idioma de login
		sql = replaceLanguage (sql, "LAN_i18N", strLanguageUser);

		statement = conndbcenbdi.prepareStatement (sql, nCursor, ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows (0);
	}


	/**
	* replace the pattern 
	* 
	* @param aInput input string
	* @param aOldPattern pattern to change
	* @param aNewPattern new value for pattern
	* 
	* @return String
	*/
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
		//sanity checks on input values omitted...
		if (aOldPattern.equals ("")) 
		{
			// An empty pattern would make indexOf match at startIdx forever.
			return aInput;
		}
		StringBuffer result = new StringBuffer ();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins
		int startIdx = 0, idxOld = 0;
		// Scanning continues after each match in the input, so inserted text is never rescanned.
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0) 
		{
			//grab a part of aInput which does not include aOldPattern
			result.append (aInput.substring (startIdx, idxOld));
			//add aNewPattern to take place of aOldPattern
			result.append (aNewPattern);
			//reset the startIdx to just after the current match, to 
			//see if there are any further matches
			startIdx = idxOld + aOldPattern.length ();
		}
		//the final chunk will go to the end of aInput
		result.append (aInput.substring (startIdx));
		return result.toString ();
	}


	/**
	* open connections for query execution 
	* 
	* @return boolean Se realizo correctamente al proceso
	*/
	private boolean openConnections ()
	{
		boolean bOk = true;

		strError = new String ();

		//Obtencion de las conexiones.
		if (!bSetConnection)
		{
			try {if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_COMUN_MAGNSIST_UNIDAD");} catch (Exception excp) {strError += "Msg=" + excp.getMessage () + "\r\n"; bOk = false;}
		}

		return bOk;
	}


	/**
	 * close connections
	 * 
	 * @return boolean Se realizo correctamente al proceso
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;

		strError = new String ();

		//Liberacion de la conexion a la BD
		if (!bSetConnection)
		{
			try {if (conndbcenbdi != null) refPool.freeConnection ("dbcenbdi", "CENBDI_COMUN_MAGNSIST_UNIDAD", conndbcenbdi);} catch (Exception excp) {strError += "Msg=" + excp.getMessage () + "\r\n"; bOk = false;}
			// The reference is cleared even on a failed release, so the next open takes a new
			// connection.
			conndbcenbdi = null;
		}

		return bOk;
	}


	/**
	* Executes all the querys
	* @return True if the Method is executed, False otherwise
	* @exception GcqsQuerySystemException Error in the execution of the Method
	*/
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (1);

			//CENBDI_COMUN_MAGNSIST_UNIDAD

			Vector vQueryArgument = (Vector)vArguments.get (0);
			// Exactly one value, the unit code, is expected in the single block.
			if (vQueryArgument.size () != 1) throw new GcqsQuerySystemException ((long)1, "Invalid number of arguments");

			// The unit code is parsed as Double and truncated, so "7.0" gives 7. A null or
			// non-numeric value ends up as code -2.
			statement.setLong (1, (new Double ((String)vQueryArgument.get (0))).longValue ());

			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENBDI_COMUN_MAGNSIST_UNIDAD");
			// The result set is closed together with the statement, so it must be read before
			// closeStatements.
			vResultSetQuery.add (1, statement.executeQuery ());

			vResultSetAux.add (0, vResultSetQuery);

			//Query Result
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException ((long)-1, sqlex.toString ());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException ((long)-2, ex.toString ());
		}
	}
}
