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

/***************************************************************************************************************************************
* ExecutorMethod for CENMAN_RP_GET_REVISION_DETAIL_BY_ID
****************************************************************************************************************************************
* Indice ejecutores
* 0		CENMAN_RP_GET_REVISION_DETAIL_BY_ID_QUERY	SELECT
****************************************************************************************************************************************
*/

public class CENMAN_RP_GET_REVISION_DETAIL_BY_ID_METHOD implements IExecutorMethod   {


	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	/**
	* init method. Stores the method name, user language and arguments
	*/
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,
					String strLanguage,String strCountry)
	{
		// Asignamos los valores
		strMethodName = strMethod;
		// The language is upper-cased once here, and a null strLanguage throws
		// NullPointerException. The value is later written literally into the SQL text in place of
		// LAN_i18N.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	* setConnection method. Fixes manually connection
	* to be used by all queries
	*/
	public void setConnection(Connection conn)
	{
		if( conn != null) {
			// Closes opened connections
			closeConnections();
			// Asignamos la conexion a la Base de datos de la que cuelgan padre e hijo
			conndbcenman = conn;

			// From here on the caller owns the connection, and closeConnections no longer returns
			// it to the pool.
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// There is one entry, matching the single query.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* Returns named ResultSet
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Obtain ResultSets
		if ( strQueryName.equals("CENMAN_RP_GET_REVISION_DETAIL_BY_ID_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute()		throws GcqsQuerySystemException
	{ return execute(ResultSet.TYPE_FORWARD_ONLY); }
	public boolean execute(int nBrowseMode)	throws GcqsQuerySystemException
	{
		try {
			// Prepares all querys
			prepare(nBrowseMode);
			// Execute all querys
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam)
							throws GcqsQuerySystemException
	{ return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 	}
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
							throws GcqsQuerySystemException
	{
		try {
			// Closes all statements previously declared
			closeStatements();
			// Store arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Prepares all querys
			prepare(nBrowseMode);
			// Execute all querys
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * The ResultSet remains open until closeStatements closes the statement that produced it.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	* Closes all prepared statements
	*/
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try { if ( psQuery != null ) psQuery.close();	}
		catch (SQLException sqlex) {
				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
		}
		// The field is nulled even when close failed, so a later call does not close it again.
		psQuery = null;

		// Closes opened connections
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	}


	/**
	 * This method prepares all statements
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Checks number of arguments
		if ( vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Opens the connection
		if ( !openConnections())
			throw new SQLException(strError);

		/*
		***********************************************************************************************
		* CENMAN_RP_GET_REVISION_DETAIL_BY_ID_QUERY: SELECT
		***********************************************************************************************
		*/

		String sQuery = "select ID_REVISION,   cod_revision,   des_revision,   des_revision_x,   TIPO_REVISION AS TIPO_REVISION,   ( CENBDT_TRASLATE_VIEWID('M1I', 'DES', CENMAN_RP_REVISION.TIPO_REVISION, 'LAN_i18N')) AS DES_TIPO_REVISION,   FEC_PREV_INICIO,   FEC_PREV_FINAL,   FEC_REAL_INICIO,   FEC_REAL_FINAL,   COD_ESTADO,   ( CENBDT_TRASLATE_VIEWID('M1F', 'DES', CENMAN_RP_REVISION.COD_ESTADO, 'LAN_i18N')) AS ESTADO,   ID_SECUENCIAL_ELEMENTO,   AVANCE,   HRS_PREVISTAS,   CTE_PREVISTO,   NUM_NIVELES,   NIVEL_OT,   NIVEL_PRESUP,   COD_PRESUP_G_I,   COD_PRESUP_EJECUTOR,   OPTIMIST_LOCK,   ID_RESPONSABLE,   ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_RP_REVISION.ID_RESPONSABLE ) AS NOMBRE_RESPONSABLE ,   ID_NODO_GESTION,   FLG_ACT_AUTO   from cenman_rp_revision   where id_revision = ?";

		// Tratado del lenguage
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

		// The statement is prepared only after the language substitution, because the language is
		// part of the SQL text and not a bind parameter. Each execute prepares it again.
		psQuery = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psQuery.setMaxRows(0);

	} // prepare

	/**
	 * This replaces every occurrence of aOldPattern as plain text, not as a regular expression,
	 * scanning left to right without overlap. Replacing "aa" by "b" gives "bb" for "aaaa" and "ba"
	 * for "aaa". Inserted text is never rescanned.
	 */
	public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern)
	{
	  if ( aOldPattern.equals("") )
	  // a null pattern would cause problems, as the startIdx below wouldn't advance:
	  // (you can reasonably define the result of such a replace in various ways?)
	  	{
	    return aInput;
	  	}
	  final StringBuffer result = new StringBuffer();
	  // startIdx and idxOld delimit various chunks of aInput; these
	  // chunks always end where aOldPattern begins:
	  int startIdx = 0;
	  int idxOld = 0;
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	  	{
	    // grab a part of aInput which does not include aOldPattern
	    result.append( aInput.substring(startIdx, idxOld) );
	    // add aNewPattern to take place of aOldPattern
	    result.append( aNewPattern );

	    // reset the startIdx to just after the current match, to see
	    // if there are any further matches
	    startIdx = idxOld + aOldPattern.length();
	  	}
	  // the final chunk will go to the end of aInput
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}

	/**
	* Opens necessary DataBase connections
	*/
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Gets connection
		if ( !bSetConnection ) {
			try {
				// A connection already held is reused instead of asking the pool again.
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_GET_REVISION_DETAIL_BY_ID_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	* Closes all opened connections
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Frees connection
		if ( !bSetConnection ) {
			try {
				if ( conndbcenman != null )
					refPool.freeConnection("dbcenman","CENMAN_RP_GET_REVISION_DETAIL_BY_ID_METHOD",conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even when freeing fails, so the next open takes a fresh
			// pooled connection.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	* This method executes all prepared statemens
	*/
	private boolean executeQuerys()	throws GcqsQuerySystemException
	{
		try {

			// ID_REVISION arrives as a string parsed as a double and truncated to long, so "42"
			// and "42.9" both bind 42. A null or non-numeric string ends in error code -2.
			Vector vQueryArgument;

			// Executes all statements previously declared
			Vector vResultSetAux = new Vector(1);

			/*
			***********************************************************************************************
			* CENMAN_RP_GET_REVISION_DETAIL_BY_ID_QUERY: SELECT
			***********************************************************************************************
			*/
			// Gets arguments
			vQueryArgument = (Vector)vArguments.get(0);
			// Checks number of arguments
			if ( vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// ID_REVISION: ID_REVISION
			psQuery.setLong(1,((Double)(new Double((String)vQueryArgument.get(0)))).longValue());

			// Executes statement
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_GET_REVISION_DETAIL_BY_ID_QUERY");
			vResultSetQuery.add(1,psQuery.executeQuery());
			// getResultSet reads index 1 of this inner vector as the ResultSet.
			vResultSetAux.add(0,vResultSetQuery);

			// All has been ok. We put all the resulSet to the instance vector
			vResultSet = vResultSetAux;

			// vResultSet changes only on success, so a failed run keeps the previous results.
			return true;

		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// SQL errors map to -1, and anything else, such as a malformed ID string, maps to -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}

	} // executeQuerys


}// class CENMAN_RP_GET_REVISION_DETAIL_BY_ID Method
