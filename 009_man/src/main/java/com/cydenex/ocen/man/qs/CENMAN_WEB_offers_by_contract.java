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
 *	This class is responsible for executing the query
 *	CENMAN_WEB_OFFERS_BY_CONTRACT.
 */


public class CENMAN_WEB_offers_by_contract
implements IExecutorMethod
{
	//----------------------------------------------------------------------------
	//	Attributes
	//----------------------------------------------------------------------------

	//	Resources
	//	********************************
	private String strError			= null;
	private String strMethodName	= null;
	private Vector vArguments		= null;
	private Vector vResultSet		= null;
	/**
	 * True once a caller-owned connection is set. From then on, no pool connection is taken or
	 * freed, and the flag is never reset in this class.
	 */
	private boolean bSetConnection  = false;
	/**
	 * The language bound into the state description lookup. It is set only in init.
	 */
	private String  strLanguageUser = null;

	//	Database objects
	//	***********************************************************
	private PreparedStatement	ps			= null;
	private Pool      refPool   = Pool.getInstance();
private Connection      conndbcenman      = null;

	//============================================================================
	//
	//	P U B L I C   M E T H O D S
	//
	//============================================================================


	/**
	 * init: initiates a new execution method
 	 * @param strMethod Method name to be executed
	 * @param vArgumentValues Query Arguments
	 * @param lUserId User Identification
	 * @param strUserName User Name
	 * @param lProfileId Profile Identification
	 * @param strLanguage Language
	 * @param strCountry Country
	 */
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry )
	{
		//	Resources initialization
		strMethodName = strMethod;
		// Upper-cased once here. A null strLanguage throws NullPointerException. The four-argument
		// execute does not refresh it, so it keeps the language from the last init, or stays null
		// if init was never called.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * setConnection allows us the possibility of setting up a connection object. 
	 * The given connection is used instead of a pool connection and is not freed by this class.
	 * @param conn Database Connection
 	 */
	public void setConnection( Connection conn ) {

		// A null connection is ignored.
		if ( conn != null ) {
			// Frees any held pool connection before the caller's connection takes its place.
			closeConnections();
			conndbcenman    = conn;
			bSetConnection  = true;
		}

	}

	/**
	 * getMaxNumberOfRecords returns the number of records of all the queries belonging to the Executor
	 * @return The maximum of records for each querys bind to the Executor
	 * getMaxNumberOfRecords always returns a 0 content.
	 */
	public Vector getMaxNumberOfRecords() 
	{
		// One entry per query. The 0 matches setMaxRows(0), meaning no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * getResultSet : obtains each one of the ResultSet of the Executor's Execute
 	 * @param strQueryName Query Name from which we want to obtain the Execution's ResultSet
	 * @return Execution's Query's ResultSet
	 * @exception NameNotFoundException When a QueryName that the Executor didn't know is given
	 */
	public ResultSet getResultSet( String strQueryName )
	throws NameNotFoundException
	{
		// The name match is case-sensitive, and a null name throws NullPointerException.
		// vResultSet is null until an execute succeeds.
		if ( strQueryName.equals("CENMAN_WEB_OFFERS_BY_CONTRACT") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 *	Executes the query indicated in init in Browse mode ResultSet.TYPE_FORWARD_ONLY.
 	 *	@return true if execution is successful, false errors
	 * 	@exception GcqsQuerySystemException when a exception is presented
	 */
	public boolean execute() 
	throws GcqsQuerySystemException { 
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 *	Executes the query indicated in init.
 	 *	@param nBrowseMode Browse mode
 	 *	@return true if execution is successful, false errors
	 * 	@exception GcqsQuerySystemException when a exception is presented
			 */
	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException {

		try {
			closeStatements();
			prepare( nBrowseMode );
			return executeQuerys();
		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 *	Executes the query with the given arguments in Browse mode ResultSet.TYPE_FORWARD_ONLY.
	 * 	@param strMethod Method to execute 
	 *	@param vArgumentsParam Query's arguments
 	 *	@return true if execution is successful, false errors
	 * 	@exception GcqsQuerySystemException when a exception is presented
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam )
	throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *	Executes the query with the given arguments.
	 *	<strong>Warning:</strong> Execute acts as reset of the Execution Manager
	 * 	@param strMethod Method to execute 
	 *	@param vArgumentsParam Query's arguments
	 *	@param nBrowseMode Browse mode
 	 *	@return true if execution is successful, false errors
	 * 	@exception GcqsQuerySystemException when a exception is presented
	 *	@see ResultSet
	 *
		 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException {

		try {
			// Frees the previous statement, its ResultSet and the pool connection. A failure here
			// stops the call before the new arguments are stored.
			closeStatements();

			//	Resources initialization
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;

			//	Preparing execution query
			prepare( nBrowseMode );

			return executeQuerys();
		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

	}

	/**
	 * getResults returns a Vector containing the result of the query. Of the Vector 
	 *	first level (index 0 entry) there are as many Vectors as querys were executed.
	 *	The "query" Vector's first entry contains the name of the query and the second  
	 *	entry contain the	ResultSet of the query.
	 * @return Returns a Vector containing the previously query's execution results
		 */
	public Vector getResults() {
		// The ResultSet inside is readable only until its statement is closed.
		return vResultSet;
	}

	/**
	 * closeStatements Close the method's querys and frees the pool connection.
	 * @exception SQLException Raises an exception when the class can't finalize its
	 * querys correctly
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		//	Closing the PreparedStatements
		try {
			if ( ps != null ) ps.close();
		} catch ( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
					sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;
		}
		// Cleared even after a failed close, so the same statement is not closed twice.
		ps = null;

		//	Closing the connections
		if ( ! bError && closeConnections() ) return;
		// The connection is released only when the statement closed cleanly.
		throw new SQLException( strError );
	}



	//============================================================================
	//
	//	P R I V A T E   M E T H O D S
	//
	//============================================================================


	/**
	 *	Builds the query CENMAN_WEB_OFFERS_BY_CONTRACT, prepares it and binds the arguments.
	 * 	@param nBrowseMode Browse mode
	 * 	@exception SQLException When the connection can't be opened or the query can't be prepared.
	 *	@exception GcqsQuerySystemException When the arguments don't match
		 */
	private void prepare( int nBrowseMode ) 
	throws SQLException, GcqsQuerySystemException {

		//	Validating the number of arguments blocks
		if ( vArguments.size() != 1 ) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		//	Openning prepared connections
		if ( ! openConnections() )
			throw new SQLException( strError );

		//	Preparando la consulta CENMAN_WEB_OFFERS_BY_CONTRACT
		//	Validating the number of arguments
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Six values are expected: the contractor code, the from-date flag, the from date, the
		// to-date flag, the to date, and then a String[] of state codes.
		if ( vQueryArgument.size() != 6 ) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean bArrayExpected = false;
		try {
			bArrayExpected = false;
			String sArg0 = (String)vQueryArgument.get(0);
			String sArg1 = (String)vQueryArgument.get(1);
			String sArg2 = (String)vQueryArgument.get(2);
			String sArg3 = (String)vQueryArgument.get(3);
			String sArg4 = (String)vQueryArgument.get(4);
			// Set just before the cast of index 5. A cast failure on the first five values
			// therefore reports code 12, and a failure on the array reports code 11.
			bArrayExpected = true;
			String[] aArg5 = (String[])vQueryArgument.get(5);
			// An empty array would render as IN ( ), which is not valid SQL. This exception is not
			// a ClassCastException, so it passes through the catch below unchanged.
			if ( aArg5.length == 0 )
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

			// One placeholder per state code, so three codes give "?, ?, ?".
			StringBuffer sbInList = new StringBuffer();
			for ( int i = 0; i < aArg5.length; i++ ) {
				if ( i > 0 ) sbInList.append(", ");
				sbInList.append("?");
			}

			// Placeholder order is the language, the contractor code, the from-date flag and date,
			// the to-date flag and date, and then the IN list. A flag equal to 0 makes 0=? true,
			// which turns that date bound off. Any other number applies it. Dates use the
			// YYYY-MM-DD format. Only the highest NUM_VERSION per COD_OFERTA and revision is
			// returned.
			String sQuery = "SELECT   \t CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT ,   \t CENMAN_RP_OFERTA.ID_REVISION ,   \t CENMAN_RP_OFERTA.COD_OFERTA ,   \t CENMAN_RP_OFERTA.NUM_VERSION ,   \t CENMAN_RP_OFERTA.DES_OFERTA ,   \t CENMAN_RP_OFERTA.DES_OFERTA_X ,   \t CENMAN_RP_OFERTA.EXPEDIENTE ,   \t CENMAN_RP_OFERTA.FEC_CREACION ,   \t CENMAN_RP_OFERTA.FEC_EMISION ,   \t CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO ,    \t CENMAN_RP_OFER_CONTRATISTAS.OPTIMIST_LOCK,   \t CENMAN_RP_OFERTA.FEC_LIMITE,    CENMAN_RP_OFER_CONTRATISTAS.FEC_ENVIO,   \t CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO,   \t (CENBDT_TRASLATE_VIEWID('M26', 'DES', CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO, ?)) AS DES_ESTADO   FROM   \tCENMAN_RP_OFERTA ,   \tCENMAN_RP_OFER_CONTRATISTAS ,   \tCENMAN_RP_REVISION   WHERE   \t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = ? AND   \t (0=? OR CENMAN_RP_OFER_CONTRATISTAS.FEC_ENVIO > = TO_DATE(?, 'YYYY-MM-DD') ) AND   \t (0=? OR CENMAN_RP_OFER_CONTRATISTAS.FEC_ENVIO <= TO_DATE(?, 'YYYY-MM-DD') ) AND   \t CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO IN ("
				+ sbInList.toString()
				+ " ) AND   \t CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA AND   \t CENMAN_RP_OFERTA.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION AND   \t CENMAN_RP_OFERTA.NUM_VERSION = ( SELECT MAX ( NUM_VERSION ) FROM CENMAN_RP_OFERTA OFER WHERE OFER.COD_OFERTA=CENMAN_RP_OFERTA.COD_OFERTA AND OFER.ID_REVISION = CENMAN_RP_OFERTA.ID_REVISION )   ORDER BY COD_OFERTA";

			// nBrowseMode sets the result set type; the statement is read-only.
			ps =  conndbcenman.prepareStatement( sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
			ps.setMaxRows( 0 );

			// With three state codes the indexes run from 1 to 9. Index 1 is the language, 2 to 6
			// are the five fixed values, and 7 to 9 are the codes, in the same order as the
			// placeholders in the text.
			int nIndex = 1;
			ps.setString(nIndex++, strLanguageUser);
			ps.setString(nIndex++, sArg0);
			ps.setString(nIndex++, sArg1);
			ps.setString(nIndex++, sArg2);
			ps.setString(nIndex++, sArg3);
			ps.setString(nIndex++, sArg4);
			for ( int i = 0; i < aArg5.length; i++ ) {
				ps.setString(nIndex++, aArg5[i]);
			}
		} catch ( ClassCastException ex ) {
			throw new GcqsQuerySystemException( (bArrayExpected) ? 11L : 12L,
			((bArrayExpected) ? "An array value" : "A primitive value") +" was expected" );
		}

	}

	/**
	 *	Replaces every occurrence of aOldPattern in aInput with aNewPattern
	 * 	@return String 
		 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at every position without advancing startIdx, so the input
		// is returned unchanged.
		if (aOldPattern.equals("")) { // return original
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are taken left to right without overlap: replacing "aa" with "b" in "aaa" gives
		// "ba".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 *	Gets Connections
	 * 	@return Open result
		 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		// With a caller-owned connection nothing is opened and the result is always true.
		if ( ! bSetConnection ) {
			try {
				// A connection already held is reused until closeConnections clears it.
				if ( conndbcenman == null ) {
					// The pool name and owner tag must match those given to freeConnection.
					conndbcenman= refPool.getConnection("dbcenman", "CENMAN_WEB_offers_by_contract");
				}
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 *	Close Connections
	 * 	@return Close result
		 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		if ( ! bSetConnection ) {
			//	Pool connections
			try {
				if ( conndbcenman != null ) 
					refPool.freeConnection("dbcenman", "CENMAN_WEB_offers_by_contract", conndbcenman);
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open asks the pool again.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 *	Executes the prepared query with <code>executeQuery</code>
	 * 	@return true is success otherwise false
	 * 	@exception GcqsQuerySystemException When the execution fails.
	 */
	private boolean executeQuerys()
	throws GcqsQuerySystemException {

		// Arguments were already bound in prepare. vResultSet is replaced only after executeQuery
		// succeeds, so a failure keeps the previous result.
		try {
			//	Vector containing the query's result (note that it contains as many elements 
			//	as querys are being executed)
			Vector vResultSetAux = new Vector( 1 );

			//	Registering in the result the name of the query
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add(0, "CENMAN_WEB_OFFERS_BY_CONTRACT");


			//	Registering in the result the resultset
			vResultSetQuery.add(1, ps.executeQuery());

			//	Adding the vector to the "result"
			vResultSetAux.add(0, vResultSetQuery);

			//	Copying the execution "result" to vResultSet
			vResultSet = vResultSetAux;


			return true;
		} catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch ( Exception ex ) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}


}
