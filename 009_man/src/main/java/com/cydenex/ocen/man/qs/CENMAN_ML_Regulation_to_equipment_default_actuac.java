/*
 * Runs one query that lists, for a set of regulation ids, each regulation equipment type with its
 * action cards, an action description translated into the user's language, the period units, and
 * COD_ACTUACION_EXISTS, which is non-null when the action code appears in
 * CENMAN_ML_CONFIG_PERIODO_ACT. init stores the arguments and the uppercased language. execute
 * calls prepare, which validates the argument, builds an IN list with one placeholder per
 * regulation and binds every parameter. executeQuerys then runs the statement and stores [name,
 * ResultSet] in vResultSet for getResultSet and getResults. Whether the connection comes from the
 * pool or from the caller depends on setConnection, and closeStatements releases the statement and
 * any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_Regulation_to_equipment_default_actuac implements isf.domain.gcqs.IExecutorMethod{

	// **********************************************************************************
	// INTERNAL FIELDS
	// **********************************************************************************
	private String strError = null;		// Error string associated to Connection with the database
	private String strMethodName = null;	// Method name

	private Vector vArguments = null;	// Arguments values associated to queries
	private Vector vResultSet = null;	// Results of queries

	/**
	 * True once setConnection has installed a caller-owned connection, after which the pool is no
	 * longer used for fetching or freeing; nothing resets it.
	 */
	private boolean bSetConnection = false;


	/**
	 * Uppercased language from init, bound as parameter 1 of the translation call; for example
	 * "es" becomes "ES".
	 */
	private String strLanguageUser=null;

	// QUERYS

	private PreparedStatement psQuery = null; // Query
	private Pool refPool = Pool.getInstance(); // Pool
	private java.sql.Connection conndbcenman = null; // THe connection

	// **********************************************************************************
	// INTERFACE METHODS
	// **********************************************************************************

	public void init(String strMethod,
				Vector vArgumentValues,
				long lUserId, String strUserName,
				long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();// VBLE NECESARIA PARA HACER EL QUERY
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			// Runs before bSetConnection is set, so an earlier pooled connection is freed before
			// the caller's connection takes its place.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	// MAX NUMBER OF RECORDS 	WE DON'T LIMIT THE OUTPUT
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet  getResultSet(String strQueryName) throws NameNotFoundException
	{
		// This query has only one output, so wo don't care about resultset position
		// searching all of them
		if(strQueryName.equals("CENMAN_ML_REGULATION_TO_EQUIPMENT_DEFAULT_ACTUAC"))
		{
			// Element 1 of the single [name, ResultSet] pair from executeQuerys; needs a prior
			// successful execute.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Frees the old statement and, in pooled use, the connection before new arguments are
			// prepared; a failure surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if(psQuery != null)
				psQuery.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
			bError = true;
		}

		psQuery = null;
		// closeConnections runs only if the statement closed cleanly, because && short-circuits;
		// its own failure leaves only its message in strError.
		if ((bError == false) && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	// **********************************************************************************
	// INTERNA METHODS
	// **********************************************************************************

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block is required, matching the single query.
		if ((vArguments.size() != 1))
			throw new GcqsQuerySystemException(6L,
									"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// QUERY
		{
			String sQuery;
			java.util.Vector vQueryArgument;

			//  CHECKING THE NUMBER OF THE ARGUMENTS
			vQueryArgument = (Vector)(this.vArguments.get(0));
			// The single value in the block must be a String array of regulation ids.
			if (vQueryArgument.size()!= 1)
			  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");   // Invalid number of arguments
			// ***** ACCESS TO THE VALUE OF THE FIRST ARGUMENT
			boolean bArrayExpected = false;
			try
			{
				// Set before the cast, so a ClassCastException from a non-array value is reported
				// as code 11, "An array value was expected".
				bArrayExpected = true;
				String[] aRegulations = (String[])vQueryArgument.get(0);
				// An empty array is rejected with code 19, because it would produce an empty IN ()
				// clause.
				if ( aRegulations.length == 0 )
				  throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");

				StringBuffer sbInList = new StringBuffer();
				// Builds one placeholder per id, so three ids give "?, ?, ?".
				for (int i = 0; i < aRegulations.length; i++)
				{
					if (i > 0)
						sbInList.append(", ");
					sbInList.append("?");
				}

				sQuery  = "SELECT DISTINCT   CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ,";
				sQuery += "   CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO ,";
				sQuery += "   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO ,";
				sQuery += "   CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ,";
				sQuery += "   CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION ,";
				// This placeholder is parameter 1, the language; the IN-list placeholders come
				// after it.
				sQuery += "   CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, ?) AS DESCRIPCION ,";
				sQuery += "   CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO ,";
				sQuery += "   CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO_CORR,";
				sQuery += "   CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO_INHIB,";
				// Scalar subquery returns the action code when it appears in the period
				// configuration table and NULL otherwise.
				sQuery += "   (SELECT COD_ACTUACION";
				sQuery += "   FROM CENMAN_ML_CONFIG_PERIODO_ACT";
				sQuery += "   WHERE CENMAN_ML_CONFIG_PERIODO_ACT.COD_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION";
				sQuery += "   ) AS COD_ACTUACION_EXISTS";
				sQuery += "   FROM";
				sQuery += "   CENMAN_ML_REGL_TIPO_EQUIPO ,";
				sQuery += "   CENMAN_ML_FICHA_ACTUACIONES";
				sQuery += "   WHERE";
				sQuery += "    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO IN ( " + sbInList.toString() + " ) )";
				sQuery += "   AND";
				sQuery += " ( CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO )";

				// Prepared with the JDBC default forward-only, read-only result set; nBrowseMode
				// is not applied here.
				this.psQuery = conndbcenman.prepareStatement(sQuery);
				this.psQuery.setMaxRows(0);
				this.psQuery.setString(1, strLanguageUser);
				// Regulation ids take indexes 2 to n+1 because index 1 is the language, so
				// {"R1","R2"} binds indexes 2 and 3.
				for (int i = 0; i < aRegulations.length; i++)
					this.psQuery.setString(i + 2, aRegulations[i]);
			}
			catch (ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpected?11L:
					12L,(bArrayExpected?"An array value":"A primitive value") + " was expected");
			}
		}
	}



	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String  replaceLanguage(String aInput, String aOldPattern,String aNewPattern) {
		// An empty pattern returns the input unchanged; indexOf("") matches at every position, so
		// the loop below would never advance.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Scans left to right for non-overlapping matches, so ("a-b-c", "-", "+") gives "a+b+c"
		// and ("aaa", "aa", "x") gives "xa".
		while ( (idxOld= aInput.indexOf(aOldPattern,startIdx)) >= 0) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}




	private boolean openConnections()
	{
		boolean bOk=true;
		strError = new String();
		if (bSetConnection==false)
		{
			try
			{

				// With no caller connection, the pool is asked only when none is held, so repeated
				// prepares reuse the same connection.
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_Regulation_to_equipment_default_actuac");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (bSetConnection==false)
		{
			try
			{
				if ( conndbcenman!=null )
					refPool.freeConnection("dbcenman", "CENMAN_ML_Regulation_to_equipment_default_actuac", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}

			// Cleared even when freeing failed, so the next openConnections fetches a fresh
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			// No binding happens here because prepare already bound every parameter; this method
			// only runs the statement and packages the result.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_ML_REGULATION_TO_EQUIPMENT_DEFAULT_ACTUAC");
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query succeeds, so a failure keeps the previous result.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (Exception ex)
		{
			// Any other failure is wrapped with code -2, while SQL errors above use -1.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
