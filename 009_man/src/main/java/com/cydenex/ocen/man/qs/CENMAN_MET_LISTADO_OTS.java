/*
 * Lists the work orders attached to a given element or any element below it in the element
 * hierarchy, optionally narrowed by COD_SERV_EJEC, ID_USUARIO_INGEN_MOBILE and COD_EQUIP_TBJO,
 * with translated descriptions, and keeps the cursor under the query name CENMAN_QRY_LISTADO_OTS.
 * The caller stores arguments with init, may hand over its own connection with setConnection, then
 * calls execute. Each execute first closes the previous statement, then runs prepare, which checks
 * the block count, takes a pooled connection if none was supplied and prepares the SQL. It then
 * runs executeQuerys, which checks nine arguments, binds eighteen markers, runs the query and
 * stores the cursor for getResultSet or getResults. The statement, connection and result vector
 * are instance fields shared by these steps, so one instance serves one run at a time.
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

public class CENMAN_MET_LISTADO_OTS implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds one block per query; this method expects exactly one block of nine Strings.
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

	public CENMAN_MET_LISTADO_OTS() {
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
					// pool earlier is freed before being replaced; once the flag is set,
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
			if (strQueryName.equals("CENMAN_QRY_LISTADO_OTS")){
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
				// Closes the previous statement with its ResultSet and returns a pooled connection
				// before preparing again; prepare then takes a fresh one from the pool.
				closeStatements();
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
				// This also closes the ResultSet of the previous execute. prepare checks the block
				// count of the new arguments.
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

			// The method has one query, so exactly one argument block is accepted; anything else
			// is refused with code 6 before a connection is opened.
			if (vArguments.size() != 1){
				throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			}

			if (!openConnections()){
				throw new SQLException(strError);
			}

			// The first ten markers are translation arguments in the select list (status, element
			// type, work description, priority, executing and requesting service, equipment, work
			// type, contractor, failure type); marker 11 roots the element walk and markers 12 to
			// 18 drive the WHERE filters.
			String sQuery ="";
			// COD_FUNCIONAL_EMPLAZAMIENTO walks up from the order's element through
			// COD_FUNCIONAL_PADRE and keeps that element or an ancestor of type 'EML', while the
			// inline view ELEMENTOS walks down from the element in marker 11, so orders on it or
			// any descendant join. Each filter of the form (column = ? OR ? = 0) is switched off
			// by passing 0 in its second marker; states listed in CENBDT_GLOBAL_CTE under
			// MAN_OT_ESTADO_CANC or MAN_OT_ESTADO_CERR are always excluded.
			sQuery += "SELECT DISTINCT 'COR' AS TIPO, " + " " + 
			"       NUM_OT, " + " " + 
			"       COD_ESTADO, " + " " + 
			"       CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, ? ) AS DES_ESTADO, " + " " + 
			"       CENBDT_TRASLATE_TEXT( " + " " + 
			"         (SELECT NOM_TIPO_ELEMENTO " + " " + 
			"         FROM CENBDE_TIPO_ELEMENTO, " + " " + 
			"              CENBDE_ELEMENTOS " + " " + 
			"         WHERE CENBDE_TIPO_ELEMENTO.COD_TIPO_ELEMENTO             = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO " + " " + 
			"         AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " + " " + 
			"         ), ? ) AS DES_TIPO_ELEMENTO, " + " " + 
			"       (SELECT COD_FUNCIONAL " + " " + 
			"       FROM CENBDE_ELEMENTOS " + " " + 
			"       WHERE COD_TIPO_ELEMENTO = 'EML' " + " " + 
			"       CONNECT BY PRIOR COD_FUNCIONAL_PADRE          = COD_FUNCIONAL " + " " + 
			"       START WITH ID_SECUENCIAL_ELEMENTOS            = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " + " " + 
			"       ) AS COD_FUNCIONAL_EMPLAZAMIENTO, " + " " + 
			"       (SELECT COD_FUNCIONAL " + " " + 
			"       FROM CENBDE_ELEMENTOS " + " " + 
			"       WHERE ID_SECUENCIAL_ELEMENTOS              = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " + " " + 
			"       ) AS COD_FUNCIONAL, " + " " + 
			"       CENBDT_TRASLATE_TEXT(DES_TRABAJO, ? ) AS DES_TRABAJO, " + " " + 
			"       COD_PRIORIDAD, " + " " + 
			"       CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, ? ) AS DES_PRIORIDAD, " + " " + 
			"       COD_SERV_EJEC, " + " " + 
			"       CENBDT_TRASLATE_TEXT( " + " " + 
			"       (SELECT DESCRIPCION " + " " + 
			"       FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " + " " + 
			"       WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC " + " " + 
			"       ), ? ) AS DES_SERV_EJEC , " + " " + 
			"       COD_SERV_SOLIC, " + " " + 
			"       CENBDT_TRASLATE_TEXT( " + " " + 
			"       (SELECT DESCRIPCION " + " " + 
			"       FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " + " " + 
			"       WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC " + " " + 
			"       ), ? ) AS DES_SERV_SOLIC , " + " " + 
			"       COD_EQUIP_TBJO, " + " " + 
			"       CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, ? ) AS DES_EQUIPO_TBJO, " + " " + 
			"       ID_TIPO_TBJO, " + " " + 
			"       CENBDT_TRASLATE_TEXT( " + " " + 
			"       (SELECT DES_TIPO_TBJO " + " " + 
			"       FROM CENMAN_EM_TIPO_TBJO " + " " + 
			"       WHERE ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO " + " " + 
			"       ), ? ) AS DES_TIPO_TBJO, " + " " + 
			"       COD_CONTRATISTA, " + " " + 
			"       CENBDT_TRASLATE_TEXT( " + " " + 
			"       (SELECT EMP_DES_CONTRATA " + " " + 
			"       FROM CENBDT_CONTRATA_EMPRESA " + " " + 
			"       WHERE COD_CONTRATA    = COD_CONTRATISTA " + " " + 
			"       ), ? ) AS CONTRATISTA, " + " " + 
			"       FEC_PREV_INICIO_TS, " + " " + 
			"       FEC_PREV_FINAL_TS, " + " " + 
			"       FEC_REAL_INICIO_TS, " + " " + 
			"       FEC_REAL_FINAL_TS, " + " " + 
			"       (FEC_PREV_FINAL_TS - FEC_PREV_INICIO_TS) * 24 AS HRS_DURACION, " + " " + 
			"       FLG_AVERIA, " + " " + 
			"       (SELECT FEC_AVERIA_TS " + " " + 
			"       FROM CENMAN_EM_OT_AVERIAS " + " " + 
			"       WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " + " " + 
			"       ) AS FECHA_AVERIA, " + " " + 
			"       CENBDT_TRASLATE_TEXT( " + " " + 
			"       (SELECT DES_AVERIA " + " " + 
			"       FROM CENMAN_EM_OT_AVERIAS, " + " " + 
			"            CENMAN_TIPO_AVERIA " + " " + 
			"       WHERE ID_OT             = CENMAN_EM_ORDEN_TRABAJO.ID_OT " + " " + 
			"       AND CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA " + " " + 
			"       ), ? ) AS TIPO_AVERIA, " + " " + 
			"       (SELECT NOM_FUNCIONAL " + " " + 
			"       FROM CENBDE_ELEMENTOS " + " " + 
			"       WHERE ID_SECUENCIAL_ELEMENTOS              = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " + " " + 
			"       ) AS NOM_FUNCIONAL, CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_OT " + " " + 
			"  FROM CENMAN_EM_ORDEN_TRABAJO, " + " " + 
			"       (SELECT ID_SECUENCIAL_ELEMENTOS, " + " " + 
			"         NOM_FUNCIONAL " + " " + 
			"       FROM CENBDE_V_ELEMENTOS " + " " + 
			"       START WITH ID_SECUENCIAL_ELEMENTOS = ? " + " " + 
			"       CONNECT BY PRIOR COD_FUNCIONAL     = COD_FUNCIONAL_PADRE " + " " + 
			"       ) ELEMENTOS " + " " + 
			"  WHERE (COD_SERV_EJEC                                   = ? OR ? = 0) " + " " + 
			"  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + " " + 
			"  AND (ID_USUARIO_INGEN_MOBILE                         = ? OR ? = 0) " + " " + 
			"  AND COD_ESTADO NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('MAN_OT_ESTADO_CANC','MAN_OT_ESTADO_CERR')) " + " " + 
			"  AND (COD_EQUIP_TBJO                                    = ? OR ? = 0) " + " " + 
			"  AND (COD_EQUIP_TBJO  IS NULL                           OR ? = 0) " + " " + 
			"  ORDER BY NUM_OT ";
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
							conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_LISTADO_OTS");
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
							refPool.freeConnection("dbcenman", "CENMAN_MET_LISTADO_OTS", conndbcenman);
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

				/* -- CENMAN_QRY_LISTADO_OTS arguments block -- */
				Vector vQueryArgument;
				Vector vResultSetQuery = null;

				vQueryArgument = (Vector) vArguments.get(0);

				//Check number of arguments
				if (vQueryArgument.size() != 9){
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}else{

					//Set values to the query
											ps.setString(1, (String) vQueryArgument.get(0));
											ps.setString(2, (String) vQueryArgument.get(0));
											ps.setString(3, (String) vQueryArgument.get(0));
											ps.setString(4, (String) vQueryArgument.get(0));
											ps.setString(5, (String) vQueryArgument.get(0));
											ps.setString(6, (String) vQueryArgument.get(0));
											ps.setString(7, (String) vQueryArgument.get(0));
											ps.setString(8, (String) vQueryArgument.get(0));
											ps.setString(9, (String) vQueryArgument.get(0));
											ps.setString(10, (String) vQueryArgument.get(0));
											// Numeric arguments arrive as Strings and pass through
											// Double, so "12.0" binds as 12 and "3.9" is cut to 3;
											// a non-numeric or null String throws and is reported
											// as code -2.
											ps.setLong(11, new Double((String) vQueryArgument.get(1)).longValue());
											ps.setString(12, (String) vQueryArgument.get(2));
											// "0" here makes ? = 0 true, so every COD_SERV_EJEC
											// passes and element 2 has no effect.
											ps.setLong(13, new Double((String) vQueryArgument.get(3)).longValue());
											ps.setLong(14, new Double((String) vQueryArgument.get(4)).longValue());
											ps.setLong(15, new Double((String) vQueryArgument.get(5)).longValue());
											ps.setString(16, (String) vQueryArgument.get(6));
											ps.setLong(17, new Double((String) vQueryArgument.get(7)).longValue());
											// A nonzero element 8 keeps only orders whose
											// COD_EQUIP_TBJO is null; "0" drops that condition.
											ps.setLong(18, new Double((String) vQueryArgument.get(8)).longValue());
					//Execute the query
					vResultSetQuery = new Vector(2);
					vResultSetQuery.add(0, "CENMAN_QRY_LISTADO_OTS");
					// The cursor stays open until the next closeStatements closes ps.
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
