/*
 * Runs one fixed SQL query that lists the materials of a work order, found by order number, and
 * keeps the resulting cursor under the query name CENMAN_QRY_LISTADO_MATERIALES. The caller stores
 * arguments with init, may hand over its own connection with setConnection, then calls execute.
 * execute runs prepare, which checks the block count, takes a pooled connection if none was
 * supplied, and builds and prepares the statement. It then runs executeQuerys, which checks and
 * binds the arguments, runs the query and stores the cursor for getResultSet or getResults.
 * closeStatements closes the statement and returns a pooled connection; since the statement,
 * connection and result vector are instance fields shared by these steps, one instance serves one
 * run at a time.
 */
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

public class CENMAN_MET_LISTADO_MATERIALES implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds one block per query; this method expects exactly one block, itself a Vector of two
	 * Strings.
	 */
	private Vector vArguments = null;
	/**
	 * Set by executeQuerys to a one-element Vector whose entry is [query name, ResultSet]; null
	 * until the first successful run.
	 */
	private Vector vResultSet = null;
	/**
	 * True once the caller supplied a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller owns it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Kept so closeStatements can close it, which also closes the ResultSet it produced.
	 */
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_MET_LISTADO_MATERIALES() {
	}

	//Init the environment to execute the queries
		public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
			strMethodName = strMethod;
			// strLanguage must not be null, since toUpperCase is called on it.
			strLanguageUser = strLanguage.toUpperCase();
			vArguments = vArgumentValues;
		}
		//Set connection is called by Execution Control Manager and sets the connection
				//opened by it to the execution method. This set is done surrounding the execution
				//of the methods. This method will be called a first time in order to set the connection
				//and a second time with conn=null to free it, so in this second call the connection
				//won't be closed by the execution method.
			public void setConnection(Connection conn) {
				if (conn != null){
					// Runs while bSetConnection is still false, so a connection taken from the
					// pool by an earlier run is freed before being replaced; once the flag is set,
					// closeConnections would skip it.
					closeConnections();
					conndbcenman = conn;
					bSetConnection = true;
				}
			}
		//Get the maximum number of records returned by the queries of this method.
		//The value 0 goes for unlimited.
		public Vector getMaxNumberOfRecords() {
			Vector vMaxNumberOfRecords = new Vector(1);
			// One entry per query, and this method has a single query.
			vMaxNumberOfRecords.add(0, new Integer(0));
			return vMaxNumberOfRecords;
		}
		//Give resulset for a query.
		//The ResultSet returned will be CURSOR_TYPE_FORWARD_ONLY and CONCUR_READ_ONLY
		public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
			if (strQueryName.equals("CENMAN_QRY_LISTADO_MATERIALES")){
				// Needs a prior successful execute, since vResultSet is null before it; entry 0 is
				// [name, ResultSet], so index 1 is the cursor.
				return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
			}else{
				throw new NameNotFoundException(13, strQueryName);
			}
		}
		public boolean execute() throws GcqsQuerySystemException{
			return execute(ResultSet.TYPE_FORWARD_ONLY);
		}
		public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
			try{
				// Argument-block errors from prepare pass through unchanged; SQL failures while
				// opening or preparing become code -1.
				prepare(nBrowseMode);
				return executeQuerys();
			}catch(GcqsQuerySystemException ex){
				throw ex;
			}catch(SQLException ex){
				throw new GcqsQuerySystemException(-1, ex.toString());
			}
		}
		public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
			return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}
		public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
			try{
				// Closing the old statement also closes the ResultSet from the previous execute.
				// The new arguments are stored first, so prepare checks their block count.
				closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
			}catch(GcqsQuerySystemException ex){
				throw ex;
			}catch(SQLException ex){
				throw new GcqsQuerySystemException(-1, ex.toString());
			}
		}
		public Vector getResults(){
			return vResultSet;
		}
		public void closeStatements() throws SQLException{
			strError = new String();
			boolean bError = false;

			//Close the prepared statement
			try{
				if (ps != null){
					ps.close();
				}
			}catch(SQLException sqlex){
				strError = strError + "Msg=" + sqlex.getMessage() +
					", Error code=" + sqlex.getErrorCode() +
					", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}

			// Nulled even if close failed, so a later run never reuses a statement that could not
			// be closed.
			ps = null;

			// A failure to free the pooled connection also makes this throw; with a
			// caller-supplied connection closeConnections does nothing and returns true.
			if (bError || !closeConnections()){
				throw new SQLException(strError);
			}
		}
		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

			// The method has one query, so exactly one argument block is accepted; a Vector
			// holding two blocks is refused with code 6 before any connection is opened.
			if (vArguments.size() != 1){
				throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			}

			if (!openConnections()){
				throw new SQLException(strError);
			}

			// Three SELECTs joined by UNION, which also drops duplicate rows: requested materials
			// (TIP_MATERIAL 1, quantity CANTIDAD_PETICION), planned spare parts (TIP_MATERIAL 0,
			// quantity CAN_PREVISTA) and planned free-text materials (TIP_MATERIAL 0, ID_RPTO 0,
			// quantity 1, empty warehouse code and name). Each part is limited to the order whose
			// NUM_OT matches its marker, giving three order-number markers and five translation
			// markers.
			String sQuery ="";
			sQuery += "SELECT 1                                        AS TIP_MATERIAL, " + " " + 
			"       MAT.ID_RPTO, " + " " + 
			"       CENBDT_TRASLATE_TEXT(RPTO.DES_RPTO, ? ) AS DES_RPTO, " + " " + 
			"       MAT.COD_ALMACEN, " + " " + 
			"       MAT.CANTIDAD_PETICION                      AS CANTIDAD_PEDIDA, " + " " + 
			"       CENBDT_TRASLATE_TEXT( " + " " + 
			"         (SELECT ALM.DESCRIPCION " + " " + 
			"         FROM CENMAN_ALMACEN ALM " + " " + 
			"         WHERE ALM.CODIGO = MAT.COD_ALMACEN " + " " + 
			"         ), ? ) AS DES_ALMACEN " + " " + 
			"  FROM CENMAN_EM_OT_PETICION_MATERIAL MAT, " + " " + 
			"       CENMAN_EM_ORDEN_TRABAJO        TRAB, " + " " + 
			"       CENMAN_REPUESTO                RPTO " + " " + 
			"  WHERE TRAB.NUM_OT = ? " + " " + 
			"  AND MAT.ID_OT     = TRAB.ID_OT " + " " + 
			"  AND RPTO.ID_RPTO  = MAT.ID_RPTO " + " " + 
			"  UNION " + " " + 
			"  SELECT 0                                       AS TIP_MATERIAL, " + " " + 
			"         MAT.ID_RPTO, " + " " + 
			"         CENBDT_TRASLATE_TEXT(RPTO.DES_RPTO, ? ) AS DES_RPTO, " + " " + 
			"         MAT.COD_ALMACEN, " + " " + 
			"         MAT.CAN_PREVISTA                        AS CANTIDAD_PEDIDA, " + " " + 
			"         CENBDT_TRASLATE_TEXT( " + " " + 
			"           (SELECT ALM.DESCRIPCION " + " " + 
			"           FROM CENMAN_ALMACEN ALM " + " " + 
			"           WHERE ALM.CODIGO = MAT.COD_ALMACEN " + " " + 
			"           ), ? ) AS DES_ALMACEN " + " " + 
			"  FROM CENMAN_EM_OT_PR_REPUESTOS MAT, " + " " + 
			"       CENMAN_EM_ORDEN_TRABAJO   TRAB, " + " " + 
			"       CENMAN_REPUESTO           RPTO " + " " + 
			"  WHERE TRAB.NUM_OT = ? " + " " + 
			"  AND MAT.ID_OT     = TRAB.ID_OT " + " " + 
			"  AND RPTO.ID_RPTO  = MAT.ID_RPTO " + " " + 
			"  UNION " + " " + 
			"  SELECT 0                                   AS TIP_MATERIAL, " + " " + 
			"         0                                   AS ID_RPTO, " + " " + 
			"         CENBDT_TRASLATE_TEXT(MAT.DES_MATERIAL, ? ) AS DES_RPTO, " + " " + 
			"         ''                                  AS COD_ALMACEN, " + " " + 
			"         1                                   AS CANTIDAD_PEDIDA, " + " " + 
			"         ''                                  AS DES_ALMACEN " + " " + 
			"  FROM CENMAN_EM_OT_PR_MATERIAL MAT, " + " " + 
			"       CENMAN_EM_ORDEN_TRABAJO  TRAB " + " " + 
			" WHERE TRAB.NUM_OT = ? " + " " + 
			" AND MAT.ID_OT     = TRAB.ID_OT ";
			sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
			ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// 0 places no driver limit on rows, in line with the value from getMaxNumberOfRecords.
			ps.setMaxRows(0);

		}

		//Replace every occurrence of aOldPattern in aInput by aNewPattern
		public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
			// Guards the loop: indexOf with an empty pattern finds it at startIdx every time, so
			// startIdx would never advance.
			if (aOldPattern.equals("")){
				return aInput;
			}
			StringBuffer result = new StringBuffer();
			int startIdx = 0;
			int idxOld = 0;
			// Example: replaceLanguage("A_X_B", "X", "ES") finds X at 2, appends "A_" and "ES",
			// moves startIdx to 3, finds no more, then appends "_B" to give "A_ES_B".
			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
				result.append(aInput.substring(startIdx, idxOld));
				result.append(aNewPattern);
				startIdx = idxOld + aOldPattern.length();
			}
			result.append(aInput.substring(startIdx));
			return result.toString();
		}

		private boolean openConnections(){
			boolean bOk = true;
			strError = new String();
			//**************** dbcenman ***************************
			if (!bSetConnection){
				try{
					// Reuses a pooled connection still held from an earlier run.
					if (conndbcenman == null){
							conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_LISTADO_MATERIALES");
					}
				}catch(Exception excp){
					strError = strError + "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
					}
			}
			return bOk;
		}

		private boolean closeConnections(){
			boolean bOk = true;
			strError = new String();
			//**************** dbcenman ***************************
			if (!bSetConnection){
				try{
					if (conndbcenman != null){
							refPool.freeConnection("dbcenman", "CENMAN_MET_LISTADO_MATERIALES", conndbcenman);
					}
				}catch(Exception excp){
					strError = strError + "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
					}
				// Cleared even when freeing throws, so the next openConnections asks the pool
				// again instead of reusing that connection.
				conndbcenman = null;
			}
			return bOk;
		}

		private boolean executeQuerys() throws GcqsQuerySystemException{
			try{

				//Build the vector to return the resultsets
				Vector vResultSetAux = new Vector(1);

				/* -- CENMAN_QRY_LISTADO_MATERIALES arguments block -- */
				Vector vQueryArgument;
				Vector vResultSetQuery = null;

				vQueryArgument = (Vector) vArguments.get(0);

				//Check number of arguments
				if (vQueryArgument.size() != 2){
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}else{

					//Set values to the query
											ps.setString(1, (String) vQueryArgument.get(1));
											ps.setString(2, (String) vQueryArgument.get(1));
											ps.setString(3, (String) vQueryArgument.get(0));
											ps.setString(4, (String) vQueryArgument.get(1));
											ps.setString(5, (String) vQueryArgument.get(1));
											ps.setString(6, (String) vQueryArgument.get(0));
											ps.setString(7, (String) vQueryArgument.get(1));
											ps.setString(8, (String) vQueryArgument.get(0));
					//Execute the query
					vResultSetQuery = new Vector(2);
					vResultSetQuery.add(0, "CENMAN_QRY_LISTADO_MATERIALES");
					// The cursor stays open until closeStatements closes ps.
					vResultSetQuery.add(1, ps.executeQuery());
					vResultSetAux.add(0, vResultSetQuery);
				}
				// Assigned only after the query ran, so a failure above leaves the earlier vector
				// in this field.
				vResultSet = vResultSetAux;
				return true;
			}catch(SQLException sqlex){
				throw new GcqsQuerySystemException(-1, sqlex.toString());
			}catch(GcqsQuerySystemException ex){
				throw ex;
			}catch(Exception ex){
				throw new GcqsQuerySystemException(-2, ex.toString());
			}
		}
}
