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
 * Runs one Oracle hierarchical query that starts at one element and climbs its parent chain,
 * keeping only rows of one element type. Results stay an open ResultSet until closeStatements
 * runs.
 */
public class CENBDI_MET_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPE implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;  
	private Vector vArguments = null; 
	private Vector vResultSet = null; 

	private boolean bSetConnection;

	// PreparedStatement's for method querys
	private PreparedStatement psQuery = null; 
	private Pool refPool;


	// Method database connections
	private Connection conndbcenbdi = null;

	public CENBDI_MET_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPE() {
		strMethodName = null;
		vArguments = null;
		vResultSet = null; 
		bSetConnection = false; 
		psQuery = null; 
		refPool = Pool.getInstance();
		conndbcenbdi = null;
	}

	/**
	 * Initialize the method
	 * @param java.lang.String strMethod
	 * @param java.util.Vector vArgumentValues
	 * @param long lUserId
	 * @param java.lang.String strUserName
	 * @param long lProfileId
	 * @param java.lang.String strLanguage
	 * @param java.lang.String strCountry
	 * @return void
	 */
 	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
					 String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Set the method connection
	 * @param java.sql.Connection conn
	 * @return void
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection is returned before the supplied one
		// is stored. Once bSetConnection is true the pool is never used again and the caller owns
		// the connection.
		if (conn != null) {
			closeConnections();
    		conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns maximum number of rows that can be retrieved by every method query
	 * @return java.util.Vector
	 */
	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector <Integer> vMaxNumberOfRecords = new Vector <Integer>(1);
		// Zero means no row limit, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Return method ResultSet for the query name specified
	 * @param java.lang.String strQueryName
	 * @return java.sql.ResultSet
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute. The single block holds the query name at index 0
		// and the ResultSet at index 1.
		if (strQueryName.equals("CENBDI_QRY_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPE"))
  			return  (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		// Invalid query name
		throw new NameNotFoundException(13,strQueryName);
	}

	/**
	 * Executes a database operation to retrieve the rows with the default scrolling mode
	 * @return boolean
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
		return execute (1003);
	}

	/**
	 * Executes a database operation to retrieve the rows with the scrolling mode specified
	 * @param int nBrowseMode
	 * @return boolean
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode); 
    		return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		} 
	}

	/**
	 * Executes a database operation to retrieve the rows with the default scrolling mode and arguments specified
	 * @param java.lang.String strMethod
	 * @param java.util.Vector vArgumentsParam
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Executes a database operation to retrieve the rows with the scrolling mode and arguments specified
	 * @param java.lang.String strMethod
	 * @param java.util.Vector vArgumentsParam
	 * @param int nBrowseMode
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and, when pooled, the connection, so prepare starts
			// from a fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;		  
			prepare(nBrowseMode);

    		return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		} 
	}

	/**
	 * Returns a ResultSet vector
	 * @return java.util.Vector
	 */
  	public Vector getResults() {
  		return vResultSet;
  	}

	/**
	 * Close method internal database objects
	 * @return void
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psQuery != null)
	  			psQuery.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close it twice.
		psQuery = null;

	    // When closing the statement failed, closeConnections is skipped by short-circuit and the
	    // error is thrown.
	    if (!bError && closeConnections()) 
	    	return;

		// Error
		throw new SQLException(strError);
	}

	/**
	 * Prepare method internal database objects (private)
	 * @param int nBrowseMode
	 * @return void
	 */
 	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted, one per query.
		if ((vArguments.size() * 1) != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

  		// False only when the pool lookup threw; strError then holds its message.
  		if (!openConnections())
  			throw new SQLException(strError);

		// Generating statement for query CENBDI_QRY_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPE
  		psQuery = conndbcenbdi.prepareStatement("SELECT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO , COD_FUNCIONAL , NOM_FUNCIONAL , "
  				+ "COD_TIPO_ELEMENTO " 
  				+"  FROM CENBDE_ELEMENTOS "  
  				+"  WHERE COD_TIPO_ELEMENTO = ? "  
  				+"  START WITH ID_SECUENCIAL_ELEMENTOS = ? "  
  				+"  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
  				+"ORDER BY COD_FUNCIONAL",
								  nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
  		// START WITH picks the element by id, and each CONNECT BY step moves to the row whose code
  		// equals the previous row's parent code. The rows are therefore the start element and its
  		// ancestors. Oracle applies WHERE after the walk, so ancestors of other types are passed
  		// through but not returned. Zero here means no row limit.
  		psQuery.setMaxRows(0);
  	}

	/**
	 * Open connections with the method databases (private)
	 * @return boolean
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// With a supplied connection nothing is opened and the result is true.
		if (!bSetConnection) {
       		try {
          		if (conndbcenbdi == null) 
             		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPE");
       		}
      		catch (Exception excp) {
        		strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
      		}
		}

		return bOk;
	}

	/**
	 * Close connections with the method databases (private)
	 * @return boolean
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
       		try {
          		if (conndbcenbdi != null) 
             		refPool.freeConnection("dbcenbdi", "CENBDI_MET_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPE", conndbcenbdi);
       		}
      		catch (Exception excp) {
        		strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
      		}
	  		// Cleared even if freeing failed, so the next openConnections asks the pool again.
	  		conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * Execute method internal database operations (private)
	 * @return boolean
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
      		Vector vResultSetAux = new Vector (1);

			// Executing query CENBDI_QRY_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPE
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Expected order: element type code, then start element id.
			if (vQueryArgument.size() !=2)
				throw new GcqsQuerySystemException (1,"Invalid number of arguments");
			psQuery.setString(1, (String) vQueryArgument.get(0));

			// The id arrives as text and goes through Double, so "42", "42.0" and "42.9" all bind
			// 42. Unparsable text, a null or a non-String ends as code -2.
			psQuery.setLong(2, new Double ((String) vQueryArgument.get(1)).longValue());
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0,"CENBDI_QRY_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPE");
			// The ResultSet belongs to psQuery and closing the statement closes it, so callers
			// read it before closeStatements.
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);


			// Replaced only on success; a failed run keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		} 
	}

}
