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
 * Runs one query listing mail types. Its single argument block needs two values: the PRIVADO value
 * as a String, then an element id.
 */
public class CENBDI_CORREO_TIPO_POR_NODO implements IExecutorMethod {

	//Error string
	private String strError = null;

	// Attributes
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init; a null language there throws NullPointerException.
	 */
	private String strLanguageUser = null;

	//Query blocks
	private PreparedStatement ps0 = null;

	// Connection pool and connection
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/*
	* Initialization and object creation methods
	*/
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {
		//Init method name
		strMethodName = strMethod;
		//Get user language
		strLanguageUser=strLanguage.toUpperCase();
		//Init arguments vector
		vArguments = vArgumentValues;

	}

	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection is freed first, and
		// afterwards the caller owns this one and closeConnections never frees it.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		//Max number of records for each query block 
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	//ResultSet object for the query name
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENBDI_CORREO_TIPO_POR_NODO")){
			// Valid only after a successful execute; before that vResultSet is null and this
			// throws NullPointerException.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}else{
			throw new NameNotFoundException(13,strQueryName);
		}
	}

	/*
	* Method executions
	*/

	//Execute method
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	//Execute method
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		} 
	}

	//Execute method
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	//Execute method
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// With a pooled connection this also frees it, so prepare takes a new one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		// Reset here, then filled with the close error if ps0 fails.
		strError = new String();
		boolean bError = false;

		// Try to close the PS for query0
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError
				+= "Msg="
					+ sqlex.getMessage()
					+ ", "
					+ "Error code="
					+ sqlex.getErrorCode()
					+ ", "
					+ "State="
					+ sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps0 = null;

		//Close connection 
		if (bError == false && closeConnections() == true) {
			// Reached only when ps0 closed and closeConnections succeeded. A failed statement
			// close skips freeing a pooled connection, and the message reports only the statement
			// error.
			return;
		} else {
			throw new SQLException(strError);
		}
	
	}

	/*
	* Private methods
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		//Check the number of query blocks and query arguments blocks
		if(vArguments.size()!=1) {
			// Exactly one argument block for the single statement.
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
		
		if (openConnections() == false) {
			throw new SQLException(strError);
		}

		//Prepare statement for query0
		String sQueryToken0 = "SELECT ID_CORREO_TIPO, DESCRIPCION FROM CENBDT_CORREO_TIPO" + 
 "   WHERE  " + 
 " PRIVADO = ? AND " + 
 "  EXISTS ( " + 
 "  \tSELECT 1 FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? " + 
 "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " + 
 "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS = NODO " + 
 "  \t)";

		// Every LAN_i18N in the SQL becomes the upper-cased user language. The EXISTS clause walks
		// up from NODO through COD_FUNCIONAL_PADRE, so a mail type is kept when element ? is NODO
		// or one of its ancestors.
		sQueryToken0 = CENBDI_CORREO_TIPO_POR_NODO.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence of aOldPattern, left to right and without overlap. For example,
	 * ("X LAN_i18N Y", "LAN_i18N", "ES") gives "X ES Y", and replacing "aa" in "aaa" gives one
	 * replacement. Null arguments throw NullPointerException.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	    // An empty pattern matches at every index with length 0, so startIdx would never advance.
	    if (aOldPattern.equals("")) {
	      return aInput; // prevent infinite loop
	    }

	    StringBuffer result = new StringBuffer();
	    // startIdx and idxOld delimit various chunks of aInput; these
	    // chunks always end where aOldPattern begins
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      // grab a part of aInput which does not include aOldPattern
	      result.append(aInput.substring(startIdx, idxOld));
	      // add aNewPattern to take place of aOldPattern
	      result.append(aNewPattern);

	      // reset the startIdx to just after the current match, to see
	      // if there are any further matches
	      startIdx = idxOld + aOldPattern.length();
	    }
	    // the final chunk will go to the end of aInput
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	}
	
	//Open connections
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			//Create the connection
			try {
				if (conndbcenbdi == null) {
					// Reuses a connection still held from an earlier call.
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_CORREO_TIPO_POR_NODO");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		} 
		return bOk;
	}

	//Close connections
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			//Remove the connection
			try {
				if (conndbcenbdi != null) {
					 refPool.freeConnection("dbcenbdi","CENBDI_CORREO_TIPO_POR_NODO", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next open always asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}

	//Execute queries
	private boolean executeQuerys() throws GcqsQuerySystemException{
		
		try{

			Vector vResultSetAux = new Vector(1);
	
			int nIdx = 0;
			Vector vResultSetQuery;

			//Assign values to query block 0
			Vector vQueryArgument = (Vector) vArguments.get(0);
			//Check number of arguments
			if(vQueryArgument.size()!=2) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			//Set argument variable
			nIdx=1;
			// PRIVADO is bound exactly as given, with no conversion.
			ps0.setString(nIdx,(String) vQueryArgument.get(0));
			nIdx=2;
			// The id goes through Double, so "12.0" binds as 12. A non-numeric or null value ends
			// as code -2.
			ps0.setLong(nIdx, new Double((String) vQueryArgument.get(1)).longValue());

			//Execute query block
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_CORREO_TIPO_POR_NODO");
			vResultSetQuery.add(1, ps0.executeQuery()); 
			vResultSetAux.add(0, vResultSetQuery);

			// Published only after the query succeeds; on failure the previous vResultSet is kept.
			vResultSet = vResultSetAux;
			return true;

		}catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		} 

	}
}
