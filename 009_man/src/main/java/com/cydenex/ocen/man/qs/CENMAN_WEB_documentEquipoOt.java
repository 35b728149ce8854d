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
 *	CENMAN_WEB_DOCUMENT_EQUIPO_OT.
 */


public class CENMAN_WEB_documentEquipoOt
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
	 * True once setConnection has supplied a caller-owned connection. From then on this instance
	 * never takes or frees a pool connection, and nothing in this class sets the flag back to
	 * false.
	 */
	private boolean bSetConnection  = false;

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
		vArguments = vArgumentValues;
	}

	/**
	 * setConnection allows us the possibility of setting up a connection object. 
	 * The given connection is used instead of a pool connection and is not freed by this class.
	 * @param conn Database Connection
 	 */
	public void setConnection( Connection conn ) {

		// A null connection is ignored and the current mode stays as it was.
		if ( conn != null ) {
			// Frees any pool connection already held before it is replaced. The flag is still
			// false at this point, so the free goes to the pool.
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
		// There is one entry per query. The 0 matches the setMaxRows(0) in prepare, which JDBC
		// treats as no row limit.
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
		// The name match is case-sensitive, and a null name throws NullPointerException. Only
		// valid after a successful execute, because vResultSet is null until then.
		if ( strQueryName.equals("CENMAN_WEB_DOCUMENT_EQUIPO_OT") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 *	Executes the query indicated in init in Browse mode ResultSet.TYPE_FORWARD_ONLY and
	 *	Access mode ResultSet.CONCUR_READ_ONLY.
 	 *	@return true if execution is successful, false errors
	 * 	@exception GcqsQuerySystemException when a exception is presented
	 */
	public boolean execute() 
	throws GcqsQuerySystemException { 
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 *	Executes the query indicated in init in Browse mode nBrowseMode and
	 *	Access mode ResultSet.CONCUR_READ_ONLY.
 	 *	@param nBrowseMode Browse mode
 	 *	@return true if execution is successful, false errors
	 * 	@exception GcqsQuerySystemException when a exception is presented
			 */
	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException {

		// Runs with the arguments given in init and reuses the connection already held, if any.
		// prepare builds a new statement on each call.
		try {
			prepare( nBrowseMode );
			return executeQuerys();
		} catch ( GcqsQuerySystemException ex ) {
			// Query-system errors keep their own codes. Only JDBC errors are wrapped, with code
			// -1.
			throw ex;
		} catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 *	Executes the query with the given arguments in Browse mode ResultSet.TYPE_FORWARD_ONLY and
	 *	Access mode ResultSet.CONCUR_READ_ONLY.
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
	 *	Executes the query with the given arguments in Browse mode nBrowseMode and
	 *	Access mode ResultSet.CONCUR_READ_ONLY.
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
			// Releases the previous statement and pool connection so prepare starts fresh. This
			// also closes the previous ResultSet. A failure here stops the call before the new
			// arguments are stored.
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
		// Null before the first successful execute. The ResultSet inside can be read only until
		// closeStatements or the four-argument execute closes its statement.
		return vResultSet;
	}

	/**
	 * closeStatements Close the method's querys and frees the pool connection.
	 * @exception SQLException Raises an exception when the class can't finalize its
	 * querys correctly
	 */
	public void closeStatements() throws SQLException {

		// Reset so that the thrown message holds only errors from this call.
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
		// Cleared even when close failed, so a later call does not close the same statement again.
		ps = null;

		//	Closing the connections
		if ( ! bError && closeConnections() ) return;
		// Because of short-circuiting, the connection is released only after the statement closed
		// cleanly. Otherwise the collected statement error is thrown.
		throw new SQLException( strError );
	}



	//============================================================================
	//
	//	P R I V A T E   M E T H O D S
	//
	//============================================================================


	/**
	 *	Prepares the query CENMAN_WEB_DOCUMENT_EQUIPO_OT.
	 * 	@param nBrowseMode Browse mode
	 * 	@exception SQLException When the connection can't be opened or the query can't be prepared.
	 *	@exception GcqsQuerySystemException When the number of arguments blocks doesn't match
		 */
	private void prepare( int nBrowseMode ) 
	throws SQLException, GcqsQuerySystemException {

		//	Validating the number of arguments blocks
		if ( vArguments.size() != 1 ) {
			// Exactly one argument block is expected, one per query. This is checked before
			// openConnections, so a bad call takes no pool connection. A null vArguments throws
			// NullPointerException here.
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		//	Openning prepared connections
		if ( ! openConnections() )
			throw new SQLException( strError );

		//	Preparando la consulta CENMAN_WEB_DOCUMENT_EQUIPO_OT
		if ( ps != null ) ps.close();
		ps = conndbcenman.prepareStatement("SELECT   DECODE ( ID_AGRUPACION , NULL , ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO=OT.ID_SECUENCIAL_INVENTARIO ) , ( SELECT DES_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION=OT.ID_AGRUPACION ) ) AS EQUIPO ,    ( SELECT CENMAN_EM_DOCUMENTO_INT.cod_DOCUMENTO   FROM   CENMAN_EM_OT_DOC_INT ,   CENMAN_EM_DOCUMENTO_INT ,   CENBDT_V_EM_TIPO_DOC_INT   WHERE    OT.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )    AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )    AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + )    AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ?    ) AS DES_GAMA   FROM CENMAN_EM_ORDEN_TRABAJO OT   WHERE ID_OT = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// 0 means no row limit in JDBC.
			ps.setMaxRows( 0 );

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
				// A connection that is already held is reused, so repeated executes without
				// closeStatements keep the same pool connection.
				if ( conndbcenman == null ) {
					// The pool name and owner tag must match the pair passed to freeConnection.
					conndbcenman= refPool.getConnection("dbcenman", "CENMAN_WEB_documentEquipoOt");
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
					refPool.freeConnection("dbcenman", "CENMAN_WEB_documentEquipoOt", conndbcenman);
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
	 *	Binds the arguments and executes the prepared query with <code>executeQuery</code>
	 * 	@return true is success otherwise false
	 * 	@exception GcqsQuerySystemException When the arguments don't match or the execution fails.
	 */
	private boolean executeQuerys()
	throws GcqsQuerySystemException {

		// vResultSet is replaced only after executeQuery succeeds, so any failure leaves the
		// previous result in place.
		try {
			//	Vector containing the query's result (note that it contains as many elements 
			//	as querys are being executed)
			Vector vResultSetAux = new Vector( 1 );

			//	CENMAN_WEB_DOCUMENT_EQUIPO_OT
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Two values are expected, in bind order: the document type code, then the work order
			// id.
			if ( vQueryArgument.size() != 2 ) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Parameter 1 is matched against CENBDT_V_EM_TIPO_DOC_INT.CODIGO and parameter 2
			// against ID_OT. EQUIPO takes the element's NOM_FUNCIONAL when ID_AGRUPACION is null,
			// since Oracle DECODE treats NULL as equal to NULL. Otherwise it takes the grouping
			// description. The DES_GAMA subquery must yield at most one row, or Oracle raises an
			// error.
			ps.setString(1, (String)vQueryArgument.get(0));
			// The id is parsed as a double and truncated toward zero: "42" binds 42, "42.9" binds
			// 42 and "4.2E1" binds 42. A non-numeric string raises NumberFormatException, which is
			// reported as code -2.
			ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

			//	Registering in the result the name of the query
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add(0, "CENMAN_WEB_DOCUMENT_EQUIPO_OT");

			//	Registering in the result the resultset
			vResultSetQuery.add(1, ps.executeQuery());

			//	Adding the vector to the "result"
			vResultSetAux.add(0, vResultSetQuery);

			//	Copying the execution "result" to vResultSet
			vResultSet = vResultSetAux;

			return true;
		} catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch ( GcqsQuerySystemException ex ) {
			// Placed before the generic catch so that code 1 from the size check is not rewrapped
			// as -2.
			throw ex;
		} catch ( Exception ex ) {
			// Catches malformed arguments, such as a block that is not a Vector, a value that is
			// not a String, or an unparsable number. These are reported as code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}


}
