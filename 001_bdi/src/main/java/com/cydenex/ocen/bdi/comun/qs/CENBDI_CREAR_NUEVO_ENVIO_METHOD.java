/*
 * Runs one read-only query against the dbcenbdi database that lists report configurations, with
 * their element's functional name and report-type description, for every element in the subtree of
 * a virtual tree below a given element. Two numeric arguments drive it: the starting element id
 * and the tree id, in that order. Execute prepares the statement, binds both values and stores the
 * open result set, which getResultSet returns under its query name. The connection comes from the
 * shared pool unless setConnection supplies one, and closeStatements closes the statement and
 * returns a pooled connection.
 */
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

public class CENBDI_CREAR_NUEVO_ENVIO_METHOD implements IExecutorMethod {

	//Error string
	private String strError = null;

	// Attributes
	private String strMethodName = null;
	/**
	 * Must hold exactly one argument block: a Vector of two numeric Strings, the start element id
	 * and then the tree id.
	 */
	private Vector vArguments = null;
	/**
	 * After execute, one [query name, ResultSet] pair at index 0; null before that.
	 */
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
 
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
		//Init arguments vector
		vArguments = vArgumentValues;

	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			 // Frees a pooled connection from an earlier run before it is replaced; later calls
			 // find bSetConnection true and skip this.
			 closeConnections();
			 conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords() {
		// A single 0 for the one query block, matching setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
		//Max number of records for each query block 
		 vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	//ResultSet object for the query name
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENBDI_CREAR_NUEVO_ENVIO_QUERY")){
			// Index 1 of the pair is the ResultSet; index 0 is its name.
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
			// Closing the prior statement also closes its result set under JDBC, and a pooled
			// connection is returned before the new arguments are taken.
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
		// Nulled even when close failed, so a repeat call does not retry it.
		ps0 = null;

		//Close connection 
		if (bError == false && closeConnections() == true) {
			return;
		} else {
			// Reached when closing the statement failed, which skips releasing the connection, or
			// when freeing it failed; in that second case strError holds only the pool message.
			throw new SQLException(strError);
		}
	
	}

	/*
	* Private methods
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		//Check the number of query blocks and query arguments blocks
		if(vArguments.size()!=1) {
			// One block is required because there is one query; code 6 is raised before any
			// connection is taken.
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
		
		if (openConnections() == false) {
			throw new SQLException(strError);
		}

		//Prepare statement for query0
		ps0 = conndbcenbdi.prepareStatement("SELECT CENBDT_INFORME_CONFIGURACION.ID_INFORME_CONF, " +
"  \t CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NODO, " + 
"  \t CENBDT_V_TIPO_INFORME.DESCRIPCION AS TIPO_INFORME, " + 
"  \t CENBDT_INFORME_CONFIGURACION.DESCRIPCION " + 
"  FROM CENBDT_INFORME_CONFIGURACION, " + 
"  \t CENBDE_V_ELEMENTOS, " + 
"  \t CENBDT_V_TIPO_INFORME, " + 
"  \t (SELECT ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTOS " + 
"  \t \t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " + 
"  \t\t\t START WITH ID_ELEMENTO =? AND ID_ARBOL = ? " + 
"  \t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) ELEMENTOS " + 
"  WHERE CENBDT_V_TIPO_INFORME.CODIGO (+) = CENBDT_INFORME_CONFIGURACION.COD_TIPO_INFORME " + 
"  AND CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
"  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// The (+) outer join keeps configurations with no matching report type, giving a null
		// TIPO_INFORME; zero here means no row limit under JDBC.
		ps0.setMaxRows(0);
	}

	//Open connections
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			//Create the connection
			try {
				if (conndbcenbdi == null) {
					// Requested only when none is held, so repeated execute calls reuse it until
					// closeConnections.
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_CREAR_NUEVO_ENVIO_METHOD");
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
					 refPool.freeConnection("dbcenbdi","CENBDI_CREAR_NUEVO_ENVIO_METHOD", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next run fetches a new one.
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
			// Binds the start element id; the String is parsed as a double and truncated, so
			// "42.7" binds 42, and a non-numeric value fails as code -2.
			ps0.setLong(nIdx, new Double((String) vQueryArgument.get(0)).longValue());
			nIdx=2;
			// Binds the tree id, the second placeholder in the START WITH clause.
			ps0.setLong(nIdx, new Double((String) vQueryArgument.get(1)).longValue());

			//Execute query block
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_CREAR_NUEVO_ENVIO_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery()); 
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeds, so a failure leaves earlier results in
			// vResultSet.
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
