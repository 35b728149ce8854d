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
 * Lists the groupings of one virtual tree that are attached to a given tree element or to any
 * element below it, filtered by a description pattern.
 */
public class CENBDT_CONSULTA_AGRUPACIONES implements IExecutorMethod {
	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	
	/**
	 * Constructor.
	 */
	public CENBDT_CONSULTA_AGRUPACIONES() {
	}


	/**
	 * Method init.
	 * @param strMethod a String with the method name
	 * @param vArgumentValues a Vector with the argument values
	 * @param lUserId long with the user identification
	 * @param strUserName a String with the user name
	 * @param lProfileId long with profile identification identification
	 * @param strLanguage a String with language
	 * @param strCountry a String with country
	 */
	public void init(final String strMethod, final Vector vArgumentValues, final long lUserId, final String strUserName,
					 final long lProfileId, final String strLanguage, final String strCountry) {

			this.strMethodName = strMethod;
			this.vArguments = vArgumentValues;
	}
	
	
	/**
	 * Method setConnection.
	 * @param conn Connection with the connection to the database
	 */
	public void setConnection(Connection conn){

		// A null connection is ignored. Any pooled connection is returned before the external one
		// takes over, and the pool is not used again.
		if ( conn != null ) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	
	/**
	 * Method getMaxNumberOfRecords.
	 * @return Vector with the maximun number of records (nullables)
	 */
	public Vector getMaxNumberOfRecords() {

			Vector vMaxNumberOfRecords = new Vector(1);
			vMaxNumberOfRecords.add(0, new Integer(0));
			return vMaxNumberOfRecords;
	}
	
	
	/**
	 * Method getResultSet. Returns the result set for the query name specified
	 * @param strQueryName a String with the query name
	 */
	public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException {
		
		if (strQueryName.equals("CENBDT_CONSULTA_AGRUPACIONES")) {
			// Before a successful execute vResultSet is null, and this throws
			// NullPointerException.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}


	/**
	 * Override method execute().
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Override method execute( int ) initial state.
	 */
	public boolean execute(final int nBrowseMode) throws GcqsQuerySystemException {
		try {
			
			// Try to execute the method 
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	/**
	 * Override method execute( String, Vector).
	 */
	public boolean execute(final String strMethod, final Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		
			return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Override method execute( String, Vector, int) .
	 */
	public boolean execute(final String strMethod, final Vector vArgumentsParam, final int nBrowseMode)
		throws GcqsQuerySystemException {
		
			try {
				
				// Try to execute the method 
				closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
			} catch (GcqsQuerySystemException ex) {
					throw ex;
			} catch (SQLException ex) {
					throw new GcqsQuerySystemException(-1, ex.toString());
			}
	}


	/**
	 * Override method getResults().
	 */
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Method closeStatements.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		
		boolean bError = false;
			
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+
						", State=" + sqlex.getSQLState() + "\r\n";
 			bError = true;
		}
	   
		ps0 = null;
		
		if ( ( bError ) || ( !closeConnections() ) ) {
			throw new SQLException(strError);
		}
	
	}


	/**
	 * Method prepare. Prepares the querys for execution
	 * @param int nBrowseMode constant for ResultSet.TYPE_SCROLL_INSENSITIVE or
	 * 		  ResultSet.TYPE_FORWARD_ONLY
	 * @exception SQLException  If SQL Error
	 * @exception GcqsQuerySystemException  If Internal error
	 */
	private void prepare(final int nBrowseMode) throws SQLException, GcqsQuerySystemException {
			
			String sQueryToken0 = null;
			
			// Check the number of argument blocks
			if ( vArguments.size() != 1 ) {
				throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			}
			
			// Connection with the database
			if ( ! openConnections() ) {
				throw new SQLException(strError);
			}
			
			// Prepare the query
			sQueryToken0 =
				"SELECT GR.ID_SEC_GROUPING,   "+
				"\t DECODE(ARBOL.F_EMPRESA , 1 ,   "+
				"\t \t\t(SELECT NOM_EMPRESA   "+
				"\t\t\t FROM CENBDE_EMPRESA\t   "+
				"\t\t\t WHERE COD_EMPRESA = ARBOL.ID_ELEMENTO ),   "+
				"\t\t\t(SELECT SUBSTR ( NOM_FUNCIONAL , 1 , 40 )   "+
				"\t\t\t FROM CENBDE_ELEMENTOS   "+
				"\t\t\t WHERE ID_SECUENCIAL_ELEMENTOS = ARBOL.ID_ELEMENTO )) AS ELEMEN,   "+
				"\t GR.DESC_GROUPING,   "+
				"\t GR.OPTIMIST_LOCK,   "+
				"\t ARBOL.ID_ELEM_ARBOL  "+  
				"  FROM CENBDT_GROUPING GR,   "+ 
				"\t (SELECT CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL,   "+ 
				"\t\t\t CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ARBOL,   "+ 
				"\t\t\t CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO,   "+ 
				"\t\t\t CENBDT_V_ARBOL_VIRTUAL_ELEM.F_EMPRESA   "+ 
				"\t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   "+
				"\t\tSTART WITH CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL = ?   "+ 
				"\t\tCONNECT BY PRIOR CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL = CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL_PADRE\t\t   "+ 
				"\t\tORDER BY ID_ELEM_ARBOL) ARBOL  "+
				"  WHERE GR.ID_ELEM_TREE = ARBOL.ID_ELEM_ARBOL  "+  
				"  AND GR.ID_VIRTUAL_TREE = ARBOL.ID_ARBOL     "+ 
				"  AND GR.ID_VIRTUAL_TREE = ?  "+
				"  AND DESC_GROUPING LIKE ?";
			// Placeholders in order are 1 the start ID_ELEM_ARBOL, 2 the virtual tree ID and 3 the
			// LIKE pattern on DESC_GROUPING. ELEMEN is the company name when F_EMPRESA is 1,
			// otherwise the first 40 characters of the functional name.
			ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
	}


	/**
	 * Method openConnections.
	 * @return boolean true only if the object has obtained the connections
	 */
	private boolean openConnections() {
			
			boolean bOk = true;
			strError = new String();
			
			if ( !bSetConnection ) {
				try {
					if (conndbcenbdi == null) {
						conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_CONSULTA_AGRUPACIONES");
					}
				} catch(Exception excp) {
						strError += "Msg=" + excp.getMessage() + "\r\n";
						bOk = false;
				}
			}
			
			return bOk;
	}


	/**
	 * Method closeConnections.
	 * @return boolean true only if the object has released the connections
	 */
	private boolean closeConnections() {
			
			boolean bOk = true;
			strError = new String();
			
			if ( !bSetConnection ) {
				try {
					if (conndbcenbdi != null) {
						refPool.freeConnection("dbcenbdi", "CENBDT_CONSULTA_AGRUPACIONES", conndbcenbdi);
					}
				} catch(Exception excp) {
						strError += "Msg=" + excp.getMessage() + "\r\n";
						bOk = false;
				}
				// The reference is cleared even if freeing failed, so the next open asks the pool
				// again.
				conndbcenbdi = null;
			}
			
			return bOk;
	}


	/**
	 * Method executeQuerys.
	 * @return boolean true only if the object has executed the query
	 * @exception GcqsQuerySystemException  If Internal error
	 */	
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			
			// Query execution
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			
			// Argument vector parsing, setting the values in the query
			vQueryArgument = (Vector)vArguments.get(0);
			// Exactly three values are required, given in the placeholder order.
			if (vQueryArgument.size() != 3) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			} 	
			// This value is bound as text to the START WITH condition.
			ps0.setString(1, (String) vQueryArgument.get(0));
			// The tree ID arrives as text and passes through Double, truncating toward zero. For
			// example "12.9" binds 12, "-2.7" binds -2 and "1e3" binds 1000. Non-numeric text or
			// null throws and is reported with code -2. Values beyond the long range clamp to
			// Long.MAX_VALUE or Long.MIN_VALUE.
			ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			// The pattern is bound unchanged, so without % or _ only an exact description matches.
			ps0.setString(3, (String) vQueryArgument.get(2));
			 
			// Add the results of the query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_CONSULTA_AGRUPACIONES");
			// The ResultSet stays open for the caller. Closing ps0 in closeStatements also closes
			// it.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			 
			// This is assigned only after the query succeeds, so a failed run keeps the earlier
			// results.
			vResultSet = vResultSetAux;
			
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

} // END OF CLASS CENBDT_CONSULTA_AGRUPACIONES
