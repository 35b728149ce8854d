package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs two read-only queries on a "dbcenman" connection and keeps their ResultSets in a vector of
 * [query name, ResultSet] pairs. Index 0 holds the OT detail query and index 1 the header query,
 * the same indexes getResultSet reads.
 */
public class CENMAN_InternalCheckListReport_Query implements IExecutorMethod {
	private String                 strError = null;
	private String                 strMethodName = null;
	private Vector                 vArguments = null;
	private Vector                 vResultSet = null;
	private boolean                bSetConnection = false;
	private PreparedStatement      otStatement = null; 
	private PreparedStatement      headerStatement = null;
	private Pool                   refPool = Pool.getInstance();
	private Connection             conndbcenman = null;

	// -------------------------------------------
	// The init method is called by executermethod
	// in order to setup the querys internal objects
	// -------------------------------------------
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		// Save method name
		strMethodName=strMethod;
		//Save 2 Swap Processing
		vArguments = vArgumentValues;
	}

	// ---------------------------------------------
	// The setConnection method can be used to set a
	// new connection to the preparedQuery. This new
	// connection will be used instead of the default
	// one. The preparedQuery will not close this
	// connection after executing the query.
	// It MUST be called BEFORE the prepareQuery() or
	// execute() methods.
	// ---------------------------------------------
	public void setConnection(Connection conn) {
		 // A null connection is ignored and the current one stays. A pooled connection already
		 // held is returned to the pool first. From then on bSetConnection stays true, so
		 // openConnections and closeConnections never touch the pool again for this instance.
		 if(conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		 }
	 }
	
	// ------------------------------------------------
	// The getMaxNumberOfRecords function returns Vector
	// with size 2 filling it with 0 value in both member
	// ------------------------------------------------
	public Vector getMaxNumberOfRecords() {
										
		 Vector vMaxNumberOfRecords;

		 // Both zeros match setMaxRows(0) on the two statements, which in JDBC means no row limit.
		 vMaxNumberOfRecords=new java.util.Vector(2);
		 vMaxNumberOfRecords.add(0,new Integer(0));
		 vMaxNumberOfRecords.add(1,new Integer(0));

		 return vMaxNumberOfRecords;
	}



	// -----------------------------------------------------
	// The getResultSet method returns the ResultSet matching 
	// the query name specified as parameter. This parameter
	// is an string associative with the ResultSet, the name
	// of the query. If the name is not found then a
	// NameNotFoundException is thrown.
	// -----------------------------------------------------
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// Search query name
		if (strQueryName.equals("CENMAN_EM_DETAILED_CHECK_LIST_OT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_CHECK_LIST_HEADER_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		// If no query found raise exception
		throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}

	// -----------------------------------------------------
	// Three execute methods. Default browse mode is forward
	// only; the results are always read only. The
	// vArgumentsParam, strMethod parameters are added in
	// second and third type.
	// -----------------------------------------------------
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// prepare works on the arguments stored by init. An unchecked exception from it, such as a
		// NullPointerException when init stored no arguments, is not caught here and reaches the
		// caller unwrapped.
		try {
			// close the previous prepared statement if is was
			// not already closed
			closeStatements();
			// Always prepare the query before executing it
			prepare(nBrowseMode);
			// use execute querys method
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			 throw ex;
		} catch (SQLException ex) {
			 // Failures to open the connection or prepare the SQL surface as code -1 with the
			 // driver text.
			 throw new GcqsQuerySystemException(-1L, ex.toString());
		} 
	 }
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		// closeStatements also frees a pooled connection, so prepare below takes a new one from
		// the pool. A connection given through setConnection is reused as is.
		try {
			// close the previous prepared statement if is was
			// not already closed
			closeStatements();
			// Save method name
			strMethodName=strMethod;
			//Save 2 Swap Processing
			vArguments = vArgumentsParam;
			// Always prepare the query before executing it
			prepare(nBrowseMode);
			// use execute querys method
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			 throw ex;
		} catch (SQLException ex) {
			 throw new GcqsQuerySystemException(-1L, ex.toString());
		} 
	 }

	// -----------------------------------------------
	// The getResults returs the vector of vectors
	// filled with execution querys method results
	// -----------------------------------------------
	public Vector getResults() {
		return vResultSet;
	}

	// --------------------------------------------------------
	// The close method closes both prepared statements and,
	// if no error happened, frees the pooled connection
	// (unless the connection was set from outside).
	// --------------------------------------------------------
	public void closeStatements() throws SQLException {

		// A failure closing one statement does not stop the other from being closed, and the
		// messages accumulate in strError.
		boolean bProblemsError=false;

		// Reset Error
		strError = new String();

		// CENMAN_EM_DETAILED_CHECK_LIST_OT_QUERY
		// --------------------------------------
		try {
			if (otStatement != null)
				otStatement.close();
		} catch (SQLException sqlex) {
			 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			 bProblemsError=true;
		}
		// The field is cleared even when close failed, so a later call never closes the same
		// statement again.
		otStatement = null;

		// CENMAN_EM_DETAILED_CHECK_LIST_HEADER_QUERY
		// --------------------------------------
		try {
			if (headerStatement != null)
				headerStatement.close();
		} catch (SQLException sqlex) {
			 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			 bProblemsError=true;
		}
		headerStatement = null;

		// Launch the Exception
		if (bProblemsError || !closeConnections()) {
			 // Because of short-circuit evaluation, the connection is released only when both
			 // statements closed cleanly. This throw is reached when a close failed, or when
			 // releasing the connection failed.
			 throw new SQLException(strError);
		}
	}

	 // -----------------------------------------------
	 // Prepares the statements of both queries
	 // -----------------------------------------------
	 private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		 
		// Exactly two argument blocks are expected, one per query, in the order executeQuerys runs
		// them. Any other count gives code 6.
		if ( vArguments.size() != 2 ) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		} else {
			if (!openConnections()) {
				throw new SQLException(strError);
			} else {
				// Placeholders in order are ID_OT, COD_TIPO_UBICACION, and two COD_TIPO_MEDIDA
				// values, either of which may match. Block 0 binds them in that order. Rows come
				// sorted by inventory name, then measure code.
				otStatement = conndbcenman.prepareStatement("SELECT   CENBDM_V_MEDIDAS.DES_MEDIDA ,   CENBDM_V_MEDIDAS.COD_MEDIDA ,   CENBDM_V_MEDIDAS.VALOR_MAX ,   CENBDM_V_MEDIDAS.VALOR_MIN ,   CENBDM_V_MEDIDAS.COD_UBICACION ,    ( SELECT NOM_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE CENBDM_V_MEDIDAS.COD_UBICACION = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AS NOM_INVENTARIO ,    ( SELECT PLANTA.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS , CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS PLANTA WHERE    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDM_V_MEDIDAS.COD_UBICACION    AND PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA ) AS PLANTA   FROM   \t CENBDM_V_MEDIDAS ,   \t CENBDM_V_MEDIDAS_PARAM ,   \t ( SELECT DISTINCT   \t CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ,   \t CENMAN_EM_DOC_TAREAS.COD_PARAM ,   \t CENMAN_EM_OT_ELEMENTOS.ID_OT   \t FROM CENMAN_EM_DOC_TAREAS , CENMAN_EM_OT_DOC_INT , CENMAN_EM_OT_ELEMENTOS   \t WHERE   \t CENMAN_EM_OT_DOC_INT.ID_OT = ? AND   \t CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO   \t AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ) TABLA   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_UBICACION =?   AND ( CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA =? OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = ? )   AND ( CENBDM_V_MEDIDAS.COD_PARAM = TABLA.COD_PARAM )   AND ( CENBDM_V_MEDIDAS_PARAM.COD_PARAM = TABLA.COD_PARAM )   AND ( CENBDM_V_MEDIDAS.COD_TIPO_PARAM = CENBDM_V_MEDIDAS_PARAM.COD_TIPO_PARAM )   AND CENBDM_V_MEDIDAS.COD_UBICACION = TABLA.ID_SECUENCIAL_INVENTARIO   ORDER BY NOM_INVENTARIO , COD_MEDIDA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   			otStatement.setMaxRows(0);
				// Its single placeholder is ID_OT, bound from argument block 1.
				headerStatement = conndbcenman.prepareStatement("SELECT    ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS   WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS NOM_FUNCIONAL ,   CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO   FROM   CENMAN_EM_ORDEN_TRABAJO   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   			headerStatement.setMaxRows(0);
			}
		}
	}
	 
	// ---------------------------------------------
	// The openConnections method open the connections
	// ---------------------------------------------
	 private boolean openConnections() {
		 boolean        bOk=true;

		 // Reset Error
		 strError = new String();

		 // Open the connections
		 if (!bSetConnection) {
			try {
				// A connection already held is reused, and the pool is asked only when none is
				// held.
				if (conndbcenman==null) {
		 			conndbcenman = refPool.getConnection("dbcenman","CENMAN_InternalCheckListReport_Query");
		 		}
			}catch (Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		 }
		 // Return all 
		 return bOk;
	}

	// ---------------------------------------------
	// The closeConnections method frees the pooled
	// connection unless it was set from outside.
	// ---------------------------------------------
	 private boolean closeConnections() {
		 boolean bOk=true;

		 // Reset Error
		 strError = new String();

		 // Release the connections
		 if (!bSetConnection) {
			try {
		 			if (conndbcenman!=null) {
		 	 			refPool.freeConnection("dbcenman","CENMAN_InternalCheckListReport_Query", conndbcenman);
		 			}
			} catch (Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
	 		}
			// Cleared even when freeing failed, so the next openConnections takes a fresh pool
			// connection.
			conndbcenman = null;
		 }
		 return bOk;
	 }
	 
	 // -----------------------------------------------
	 // Execute the previous completed query  
	 // databases 
	 // -----------------------------------------------
	 private boolean executeQuerys()
		 	   throws GcqsQuerySystemException {

	 try {
		// Results are built in a local vector and published only after both queries ran, so a
		// failure leaves the previous vResultSet in place.
		Vector vResultSetAux = new Vector(2);
		Vector vQueryArgument;
		Vector vResultSetQuery;

			// CENMAN_EM_DETAILED_CHECK_LIST_OT_QUERY
			// --------------------------------------
			// Ckeck arguments number
			vQueryArgument=(Vector) vArguments.get(0);
			// The OT block must hold exactly four values, or code 1 is raised. Each value must be
			// a String; it is parsed as a double and truncated toward zero, so "42" and "42.9"
			// both bind 42 and "1e3" binds 1000. A null, non-numeric or non-String value ends in
			// code -2.
			if (vQueryArgument.size()!=4) {
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// set BIGINT parameter
			otStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// set BIGINT parameter
			otStatement.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			// set BIGINT parameter
			otStatement.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
			// set BIGINT parameter
			otStatement.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
				
	
			// add to a vector the query name && ResultSet executed
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_CHECK_LIST_OT_QUERY");
			// This ResultSet belongs to otStatement, so closeStatements closes it as well.
			vResultSetQuery.add(1,otStatement.executeQuery());
			// Increment the results vector size
			// ---------------------------------
			vResultSetAux.add(0,vResultSetQuery);
	
		

			// CENMAN_EM_DETAILED_CHECK_LIST_HEADER_QUERY
			// ------------------------------------------
			// Ckeck arguments number
			vQueryArgument=(Vector) vArguments.get(1);
			// The header block must hold exactly one value, the ID_OT, parsed the same way.
			if (vQueryArgument.size()!=1) {
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// set BIGINT parameter
			headerStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
				
	
			// add to a vector the query name && ResultSet executed
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_CHECK_LIST_HEADER_QUERY");
			vResultSetQuery.add(1,headerStatement.executeQuery());
			// Increment the results vector size
			// ---------------------------------
			vResultSetAux.add(1,vResultSetQuery);
	
		
		// Assing the vector wth the results to the
		// global variable.
		// -----------------------------------------
		vResultSet=vResultSetAux;
	
		return true;
		} catch (SQLException sqlex) {
		   // SQL errors become code -1, this class's own exceptions pass through unchanged, and
		   // anything else, such as parsing or cast failures, becomes code -2.
		   throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
		   throw ex;
		} catch (Exception ex) {
		   throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
