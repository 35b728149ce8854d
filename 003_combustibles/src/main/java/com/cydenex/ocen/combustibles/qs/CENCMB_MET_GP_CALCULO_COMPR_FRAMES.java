/*
 * Runs two fixed Oracle queries over fuel supply requests for a set of contracts and supply units
 * within a date range, and hands back their open ResultSets through the isf query executor
 * interface. Callers supply argument blocks through init or directly to execute. Execute closes
 * the previous statements, fills both SQL templates with PatternTemplateSQL, prepares them on a
 * pooled or caller-supplied connection and runs them. The results are kept in vResultSet as
 * name/ResultSet pairs, read back by query name through getResultSet or as a whole through
 * getResults. The statements, the connection and the result vector are instance state with no
 * synchronization, and each execute closes the statements whose ResultSets the previous call
 * returned.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

 /**
  * Serves exactly two queries, and their order is the same in prepare, executeQuerys and
  * getResultSet: index 0 is the request totals and index 1 is the programming totals.
  */
 public class CENCMB_MET_GP_CALCULO_COMPR_FRAMES implements isf.domain.gcqs.IExecutorMethod {
	 // attributes
	 private String strError = null;
	 private String strMethodName = null;
	 private Vector vArguments = null;
	 private Vector vResultSet = null;
	 /**
	  * Becomes true once setConnection supplies an external connection; from then on
	  * openConnections and closeConnections leave the connection untouched, so its lifetime
	  * belongs to the caller.
	  */
	 private boolean bSetConnection = false;
	 /**
	  * ps0 holds the prepared request-totals query and ps1 the programming-totals query;
	  * closeStatements closes and nulls both before each new execution.
	  */
	 private PreparedStatement ps0 = null;
	 private PreparedStatement ps1 = null;
	 /**
	  * Pool that lends the "dbcencom" connection and takes it back when no external connection is
	  * set.
	  */
	 private isf.db.Pool refPool = isf.db.Pool.getInstance();
	 /**
	  * Holds either the borrowed pool connection or the caller's connection, depending on
	  * bSetConnection; in pooled mode it is null whenever no connection is borrowed.
	  */
	 private Connection conndbcencom= null;

	 public CENCMB_MET_GP_CALCULO_COMPR_FRAMES() {
	 }

	 /**
	  * Keeps only the method name and the argument blocks; the user, profile and locale parameters
	  * are not stored. The argument vector must hold two Vectors, one per query, before execute()
	  * runs, or prepare rejects it.
	  */
	 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,String strLanguage, String strCountry) {
		 strMethodName = strMethod;
		 vArguments = vArgumentValues;
	 }

	 /**
	  * A null connection is ignored. Otherwise closeConnections runs while the flag is still
	  * false, so any connection borrowed from the pool is returned before the caller's connection
	  * replaces it for all later executions.
	  */
	 public void setConnection(Connection conn) {
		 if(conn != null) {
			 closeConnections();
			 conndbcencom= conn;
			 bSetConnection = true;
		 }
	 }
	 /**
	  * Returns one entry per query, both zero, in the same order as the two entries of the result
	  * vector.
	  */
	 public Vector getMaxNumberOfRecords() {
		 Vector vMaxNumberOfRecords = new Vector(2);
		 vMaxNumberOfRecords.add(0, new Integer(0));
		 vMaxNumberOfRecords.add(1, new Integer(0));
		 return vMaxNumberOfRecords;
	 }

	 /**
	  * Maps each query name to its slot in vResultSet, so execute must have succeeded first
	  * because vResultSet is null until then. Any other name raises NameNotFoundException with
	  * code 13. The returned ResultSet stays usable only until the next execute or closeStatements
	  * closes its statement.
	  */
	 public ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException {
		 if (strQueryName.equals("CENCMB_QRY_GP_CALC_COMPR_FRAME_REQUEST"))
			 return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		 else if (strQueryName.equals("CENCMB_QRY_GP_CALC_COMPR_FRAME_PROGRAM"))
			 return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		 else throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	 }

	 /**
	  * Delegates with browse mode 1003 and reuses the name and arguments stored by init.
	  */
	 public boolean execute()
		throws isf.util.GcqsQuerySystemException {
		 return execute(1003);
	 }

	 public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException {
		 try {
			 // Closing first releases the previous statements and, in pooled mode, the previous
			 // connection, so prepare always borrows a fresh one.
			 closeStatements();
			 prepare(nBrowseMode);
			 return executeQuerys();
		 }
		 catch(isf.util.GcqsQuerySystemException ex) {
			 // Rethrown unchanged so that only SQLExceptions are wrapped with code -1 below.
			 throw ex;
		 }
		 catch (SQLException ex) {
			 throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		 }
	 }

	 /**
	  * Same as the three-argument form, with browse mode 1003.
	  */
	 public boolean execute(String strMethod, Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException {
		 return execute(strMethod, vArgumentsParam, 1003);
	 }

	 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws isf.util.GcqsQuerySystemException {
		 try {
			 closeStatements();
			 // The new name and arguments replace those given to init, and later calls to
			 // execute() reuse them.
			 strMethodName = strMethod;
			 vArguments = vArgumentsParam;
			 prepare(nBrowseMode);
			 return executeQuerys();
		 }
		 catch(isf.util.GcqsQuerySystemException ex) {
			 throw ex;
		 }
		 catch (SQLException ex) {
			 throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		 }
	 }

	 /**
	  * Returns the vector built by executeQuerys: element 0 is [request query name, ResultSet] and
	  * element 1 is [programming query name, ResultSet]. It is null before the first successful
	  * execute.
	  */
	 public Vector getResults() {
		 return vResultSet;
	 }

	 /**
	  * Each statement is closed in its own try, so a failure on ps0 still lets ps1 be closed, and
	  * both references are nulled either way. A close failure, or a failed release of the pooled
	  * connection, ends in an SQLException.
	  */
	 public void closeStatements()
		throws SQLException {
		 strError = new String();
		 boolean bError = false;
		 try {
			 if(ps0 != null) ps0.close();
		 }
		 catch(SQLException sqlex) {
			 strError += ("Msg=" + sqlex.getMessage() + ", Error code=" +
			 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
			 bError = true;
		 }
		 ps0 = null;
		 try {
			 if(ps1 != null) ps1.close();
		 }
		 catch(SQLException sqlex) {
			 strError += ("Msg=" + sqlex.getMessage() + ", Error code=" +
			 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
			 bError = true;
		 }
		 ps1 = null;
		 // closeConnections runs even after a statement failed to close, so the pooled connection
		 // is still returned; with an external connection it does nothing and returns true.
		 if(bError || !closeConnections()) {
			 throw new SQLException(strError);
		 }
	 }

	 /**
	  * Fills both templates from their argument blocks and prepares ps0, then ps1. ps0 is prepared
	  * before the second block is checked, so a bad second block leaves ps0 open until the next
	  * closeStatements.
	  */
	 private void prepare(int nBrowseMode)
		throws SQLException, isf.util.GcqsQuerySystemException {

		 //checks if the number arguments block is the same as the number queries
		 if(vArguments.size() != 2) {
			 // One argument block is needed per query, so any count other than two is rejected
			 // with code 6 before a connection is borrowed.
			 throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		 }
		 // strError carries the pool failure message that openConnections recorded.
		 if(!openConnections()) {
			 throw new SQLException(strError);
		 }

		 //Query name===>CENCMB_QRY_GP_CALC_COMPR_FRAME_REQUEST
		 Vector vQueryArgument = null;
		 // The request block is ordered [contract ids String[], supply unit ids String[], start
		 // date, end date], and both dates must match the 'YYYY-MM-DD' mask used by TO_DATE.
		 vQueryArgument = (Vector) vArguments.get(0);
		 // Each block must have exactly four entries; otherwise code 1 is raised.
		 if (vQueryArgument.size() != 4) {
			 throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		 }
		 // bArrayExpected records which cast comes next, so a ClassCastException below maps to
		 // code 11 when a String[] was expected and to code 12 when a String was.
		 boolean bArrayExpected = false;
		 try {
			 isf.domain.gcqs.PatternTemplateSQL ptSQL0 = null;
			 // Sums CANTIDAD per contract, supply unit and month of the period start. It counts
			 // requests of type 'CMB_cont_request_code' or 'CMB_cont_nomination_code' whose state
			 // is 'CMB_req_request_state_rec', '_ace' or '_cer', each value looked up in
			 // CENBDT_GLOBAL_CTE. FEC_DESDE and FEC_HASTA both return the truncated start month.
			 // Placeholder 0 takes the contract list and placeholder 1 the unit list.
			 ptSQL0 = new isf.domain.gcqs.PatternTemplateSQL("SELECT    CONTRATOS_COMB.N_CONTRATOS_COMB,    UNID_SUMIN.N_UNIDAD_SUMIN,    SUM(PETIC_COMB_PER.CANTIDAD) CANT_MAXIMA,    TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL,'MONTH') FEC_DESDE,    TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL,'MONTH') FEC_HASTA   FROM \t\t\t\t\t\t    CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   \t CENCMB_UNIDAD_SUMIN UNID_SUMIN,   \t CENCMB_PETICIONES_COMB PETICIONES_COMB,   \t CENCMB_PETIC_COMB_PER PETIC_COMB_PER   WHERE UNID_SUMIN.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND    CONTRATOS_COMB.N_CONTRATOS_COMB IN (? ) AND   \t UNID_SUMIN.N_UNIDAD_SUMIN IN (? ) AND   \t UNID_SUMIN.N_UNIDAD_SUMIN = PETICIONES_COMB.N_UNIDAD_SUMIN AND   \t CONTRATOS_COMB.N_CONTRATOS_COMB = PETICIONES_COMB.N_CONTRATO AND    ((PETICIONES_COMB.TIPO_SOLICITUD = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_request_code') AND    (PETICIONES_COMB.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_rec') OR   \t\tPETICIONES_COMB.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_ace') OR    PETICIONES_COMB.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_cer'))) OR    (PETICIONES_COMB.TIPO_SOLICITUD = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_nomination_code') AND    (PETICIONES_COMB.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_ace') OR    PETICIONES_COMB.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_rec') OR    PETICIONES_COMB.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_cer')))) AND    PETIC_COMB_PER.N_PETICIONES_COMB = PETICIONES_COMB.N_PETICIONES_COMB AND    ((TO_DATE(? , 'YYYY-MM-DD') >= PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') <= PETIC_COMB_PER.FEC_FIN_INTERVAL) OR    (TO_DATE(? , 'YYYY-MM-DD') > PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') < PETIC_COMB_PER.FEC_FIN_INTERVAL) OR    (TO_DATE(? , 'YYYY-MM-DD') < PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') > PETIC_COMB_PER.FEC_FIN_INTERVAL))    GROUP BY TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL,'MONTH'),    CONTRATOS_COMB.N_CONTRATOS_COMB,    UNID_SUMIN.N_UNIDAD_SUMIN");
			 bArrayExpected = true;
			 // An empty list is rejected with code 19 before it reaches the IN clause.
			 if(((String[]) vQueryArgument.get(0)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 ptSQL0.setArgumentArray(0, (String[]) vQueryArgument.get(0), 1);
			 bArrayExpected = true;
			 if(((String[]) vQueryArgument.get(1)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 ptSQL0.setArgumentArray(1, (String[]) vQueryArgument.get(1), 1);
			 bArrayExpected = false;
			 // Placeholders 2 to 7 take start, start, end, end, start, end. This feeds three
			 // overlap tests: the start falls inside the period, the end falls strictly inside it,
			 // or the range encloses it. Example: for a range from the 5th to the 20th and a
			 // period from the 1st to the 10th, the first test holds because the 5th lies between
			 // the 1st and the 10th.
			 ptSQL0.setArgument(2, (String) vQueryArgument.get(2), 0);
			 bArrayExpected = false;
			 ptSQL0.setArgument(3, (String) vQueryArgument.get(2), 0);
			 bArrayExpected = false;
			 ptSQL0.setArgument(4, (String) vQueryArgument.get(3), 0);
			 bArrayExpected = false;
			 ptSQL0.setArgument(5, (String) vQueryArgument.get(3), 0);
			 bArrayExpected = false;
			 ptSQL0.setArgument(6, (String) vQueryArgument.get(2), 0);
			 bArrayExpected = false;
			 ptSQL0.setArgument(7, (String) vQueryArgument.get(3), 0);
			 try {
				 // No parameters are bound on ps0 afterwards, so the completed template text is
				 // what runs. A placeholder left unfilled raises NotEnoughArgumentsException,
				 // which is rewrapped as an SQLException and then by execute as code -1.
				 ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
				 // A limit of zero means JDBC applies no row limit.
				 ps0.setMaxRows(0);
			 }
			 catch(NotEnoughArgumentsException neaex) {
				 throw new SQLException(neaex.toString());
			 }
		 }
		 catch(ClassCastException ex) {
			 throw new isf.util.GcqsQuerySystemException(bArrayExpected ? 11 : 12, bArrayExpected ? "An array value was expected" : "A primitive value was expected");
		 }

		 //Query name===>CENCMB_QRY_GP_CALC_COMPR_FRAME_PROGRAM
		 Vector vQueryArgument1 = null;
		 // The programming block uses a different order from the request block: [start date, end
		 // date, contract ids String[], supply unit ids String[]].
		 vQueryArgument1 = (Vector) vArguments.get(1);
		 if (vQueryArgument1.size() != 4) {
			 throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		 }
		 boolean bArrayExpected1 = false;
		 try {
			 isf.domain.gcqs.PatternTemplateSQL ptSQL1 = null;
			 // Counts requests of type 'CMB_cont_programming_code' in state
			 // 'CMB_req_request_state_env' whose end month equals the latest such end month for
			 // the same contracts and units. Three UNION ALL branches split each period by month.
			 // A period inside one month counts FEC_FIN - FEC_INI + 1 days. A period that crosses
			 // months counts from its start to the last day of that month, under the start month,
			 // and from the first day of its end month to its end, under the end month.
			 ptSQL1 = new isf.domain.gcqs.PatternTemplateSQL("SELECT DISTINCT RESULTADO.N_CONTRATO,   \t RESULTADO.N_UNIDAD_SUMIN,   \t RESULTADO.FECHA,   \t FIRST_VALUE(COD_TIPO_PER_INC) over(partition by N_CONTRATO,N_UNIDAD_SUMIN,FECHA ORDER BY COD_TIPO_PER_INC ASC) COD_TIPO_PER_INC,   \t FIRST_VALUE(CANTIDAD) over(partition by N_CONTRATO,N_UNIDAD_SUMIN,FECHA ORDER BY COD_TIPO_PER_INC ASC) CANTIDAD   FROM   (SELECT   TOTAL_PROG.COD_TIPO_PER_INC,   TOTAL_PROG.N_CONTRATO,   TOTAL_PROG.N_UNIDAD_SUMIN,   TOTAL_PROG.FECHA,   SUM(TOTAL_PROG.DIAS) DIAS,   SUM(TOTAL_PROG.CANTIDAD) CANTIDAD   FROM   (SELECT   DECODE(SOLICITUDES.COD_TIPO_PER_INC,'DIA','1','SEM','2','MEN','3','ANU','4') COD_TIPO_PER_INC,   PETICIONES_COMB.N_CONTRATO,   PETICIONES_COMB.N_UNIDAD_SUMIN,   PETICIONES_COMB.N_PETICIONES_COMB,   TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL, 'MONTH') FECHA,   DECODE(MIN(PETIC_COMB_PER.HORA_ENTREGA),NULL,SUM(PETIC_COMB_PER.FEC_FIN_INTERVAL - PETIC_COMB_PER.FEC_INI_INTERVAL + 1),   \t\t\t\t\t\t\t\t\t\t\t\t\t \t SUM(PETIC_COMB_PER.FEC_FIN_INTERVAL - PETIC_COMB_PER.FEC_INI_INTERVAL +1) / 24) DIAS,   SUM(PETIC_COMB_PER.CANTIDAD) CANTIDAD   FROM   CENCMB_CONT_SOLICITUDES SOLICITUDES,   CENCMB_PETICIONES_COMB PETICIONES_COMB,   CENCMB_PETIC_COMB_PER PETIC_COMB_PER   WHERE   SOLICITUDES.N_CONT_SOLICITUDES = PETICIONES_COMB.N_PETIC_CONTRATO AND   PETICIONES_COMB.N_CONTRATO IN (? ) AND   PETICIONES_COMB.N_UNIDAD_SUMIN IN (? ) AND   PETIC_COMB_PER.N_PETICIONES_COMB = PETICIONES_COMB.N_PETICIONES_COMB AND   TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL, 'MONTH') = TRUNC(PETIC_COMB_PER.FEC_FIN_INTERVAL, 'MONTH') AND   PETICIONES_COMB.TIPO_SOLICITUD = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_programming_code') AND   PETICIONES_COMB.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_env') AND   ((TO_DATE(? , 'YYYY-MM-DD') >= PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') <= PETIC_COMB_PER.FEC_FIN_INTERVAL) OR   (TO_DATE(? , 'YYYY-MM-DD') > PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') < PETIC_COMB_PER.FEC_FIN_INTERVAL) OR   (TO_DATE(? , 'YYYY-MM-DD') < PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') > PETIC_COMB_PER.FEC_FIN_INTERVAL)) AND   (TRUNC(PETICIONES_COMB.FEC_FIN, 'MONTH') = (SELECT TRUNC(MAX(PETICIONES_COMB_2.FEC_FIN),'MONTH')   \t\t\t\t\t\t\t\t\t\t FROM CENCMB_PETICIONES_COMB PETICIONES_COMB_2   \t\t\t\t\t\t\t\t\t\t\tWHERE PETICIONES_COMB_2.N_CONTRATO IN (? ) AND   \t\t\t\t\t\t\t\t\t\t\tPETICIONES_COMB_2.N_UNIDAD_SUMIN IN (? ) AND   \t\t\t\t\t\t\t\t\t\t\tPETICIONES_COMB_2.TIPO_SOLICITUD = (SELECT VALOR   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_programming_code') AND   \t\t\t\t\t\t\t\t\t\t\tPETICIONES_COMB_2.COD_ESTADO = (SELECT VALOR \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_env')))   GROUP BY   SOLICITUDES.COD_TIPO_PER_INC,   PETICIONES_COMB.N_PETICIONES_COMB,   TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL, 'MONTH'),   PETICIONES_COMB.N_CONTRATO,   PETICIONES_COMB.N_UNIDAD_SUMIN   UNION ALL   SELECT   DECODE(SOLICITUDES.COD_TIPO_PER_INC,'DIA','1','SEM','2','MEN','3','ANU','4') COD_TIPO_PER_INC,   PETICIONES_COMB.N_CONTRATO,   PETICIONES_COMB.N_UNIDAD_SUMIN,   PETICIONES_COMB.N_PETICIONES_COMB,   TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL, 'MONTH') FECHA,   DECODE(MIN(PETIC_COMB_PER.HORA_ENTREGA),NULL,SUM((LAST_DAY(TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL, 'MONTH')) - PETIC_COMB_PER.FEC_INI_INTERVAL) + 1),   \t SUM(LAST_DAY(TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL, 'MONTH')) - PETIC_COMB_PER.FEC_INI_INTERVAL + 1) / 24) DIAS,   SUM(PETIC_COMB_PER.CANTIDAD) CANTIDAD   FROM   CENCMB_CONT_SOLICITUDES SOLICITUDES,   CENCMB_PETICIONES_COMB PETICIONES_COMB,   CENCMB_PETIC_COMB_PER PETIC_COMB_PER   WHERE   SOLICITUDES.N_CONT_SOLICITUDES = PETICIONES_COMB.N_PETIC_CONTRATO AND   PETICIONES_COMB.N_CONTRATO IN (? ) AND   PETICIONES_COMB.N_UNIDAD_SUMIN IN (? ) AND   PETIC_COMB_PER.N_PETICIONES_COMB = PETICIONES_COMB.N_PETICIONES_COMB AND   TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL, 'MONTH') < TRUNC(PETIC_COMB_PER.FEC_FIN_INTERVAL, 'MONTH') AND   PETICIONES_COMB.TIPO_SOLICITUD = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_programming_code') AND   PETICIONES_COMB.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_env') AND   ((TO_DATE(? , 'YYYY-MM-DD') >= PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') <= PETIC_COMB_PER.FEC_FIN_INTERVAL) OR   (TO_DATE(? , 'YYYY-MM-DD') > PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') < PETIC_COMB_PER.FEC_FIN_INTERVAL) OR   (TO_DATE(? , 'YYYY-MM-DD') < PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') > PETIC_COMB_PER.FEC_FIN_INTERVAL)) AND   (TRUNC(PETICIONES_COMB.FEC_FIN, 'MONTH') = (SELECT TRUNC(MAX(PETICIONES_COMB_2.FEC_FIN),'MONTH')   \t\t\t\t\t\t\t\t\t\t FROM CENCMB_PETICIONES_COMB PETICIONES_COMB_2   \t\t\t\t\t\t\t\t\t\t\tWHERE PETICIONES_COMB_2.N_CONTRATO IN (? ) AND   \t\t\t\t\t\t\t\t\t\t\tPETICIONES_COMB_2.N_UNIDAD_SUMIN IN (? ) AND   \t\t\t\t\t\t\t\t\t\t\tPETICIONES_COMB_2.TIPO_SOLICITUD = (SELECT VALOR   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_programming_code') AND   \t\t\t\t\t\t\t\t\t\t\tPETICIONES_COMB_2.COD_ESTADO = (SELECT VALOR \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_env')))   GROUP BY   SOLICITUDES.COD_TIPO_PER_INC,   PETICIONES_COMB.N_PETICIONES_COMB,   TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL, 'MONTH'),   PETICIONES_COMB.N_CONTRATO,   PETICIONES_COMB.N_UNIDAD_SUMIN   UNION ALL   SELECT   DECODE(SOLICITUDES.COD_TIPO_PER_INC,'DIA','1','SEM','2','MEN','3','ANU','4') COD_TIPO_PER_INC,   PETICIONES_COMB.N_CONTRATO,   PETICIONES_COMB.N_UNIDAD_SUMIN,   PETICIONES_COMB.N_PETICIONES_COMB,   TRUNC(PETIC_COMB_PER.FEC_FIN_INTERVAL, 'MONTH') FECHA,   DECODE(MIN(PETIC_COMB_PER.HORA_ENTREGA),NULL,SUM(PETIC_COMB_PER.FEC_FIN_INTERVAL - TRUNC(PETIC_COMB_PER.FEC_FIN_INTERVAL, 'MONTH') + 1),   SUM(PETIC_COMB_PER.FEC_FIN_INTERVAL - TRUNC(PETIC_COMB_PER.FEC_FIN_INTERVAL, 'MONTH') + 1) / 24) DIAS,   SUM(PETIC_COMB_PER.CANTIDAD) CANTIDAD   FROM   CENCMB_CONT_SOLICITUDES SOLICITUDES,   CENCMB_PETICIONES_COMB PETICIONES_COMB,   CENCMB_PETIC_COMB_PER PETIC_COMB_PER   WHERE   SOLICITUDES.N_CONT_SOLICITUDES = PETICIONES_COMB.N_PETIC_CONTRATO AND   PETICIONES_COMB.N_CONTRATO IN (? ) AND   PETICIONES_COMB.N_UNIDAD_SUMIN IN (? ) AND   PETIC_COMB_PER.N_PETICIONES_COMB = PETICIONES_COMB.N_PETICIONES_COMB AND   TRUNC(PETIC_COMB_PER.FEC_INI_INTERVAL, 'MONTH') < TRUNC(PETIC_COMB_PER.FEC_FIN_INTERVAL, 'MONTH') AND   PETICIONES_COMB.TIPO_SOLICITUD = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_programming_code') AND   PETICIONES_COMB.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_env') AND   ((TO_DATE(? , 'YYYY-MM-DD') >= PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') <= PETIC_COMB_PER.FEC_FIN_INTERVAL) OR   (TO_DATE(? , 'YYYY-MM-DD') > PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') < PETIC_COMB_PER.FEC_FIN_INTERVAL) OR   (TO_DATE(? , 'YYYY-MM-DD') < PETIC_COMB_PER.FEC_INI_INTERVAL AND TO_DATE(? , 'YYYY-MM-DD') > PETIC_COMB_PER.FEC_FIN_INTERVAL)) AND   (TRUNC(PETICIONES_COMB.FEC_FIN, 'MONTH') = (SELECT TRUNC(MAX(PETICIONES_COMB_2.FEC_FIN),'MONTH')   \t\t\t\t\t\t\t\t\t\t FROM CENCMB_PETICIONES_COMB PETICIONES_COMB_2   \t\t\t\t\t\t\t\t\t\t\tWHERE PETICIONES_COMB_2.N_CONTRATO IN (? ) AND   \t\t\t\t\t\t\t\t\t\t\tPETICIONES_COMB_2.N_UNIDAD_SUMIN IN (? ) AND   \t\t\t\t\t\t\t\t\t\t\tPETICIONES_COMB_2.TIPO_SOLICITUD = (SELECT VALOR   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_programming_code') AND   \t\t\t\t\t\t\t\t\t\t\tPETICIONES_COMB_2.COD_ESTADO = (SELECT VALOR \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_env')))   GROUP BY   SOLICITUDES.COD_TIPO_PER_INC,   PETICIONES_COMB.N_PETICIONES_COMB,   TRUNC(PETIC_COMB_PER.FEC_FIN_INTERVAL, 'MONTH'),   PETICIONES_COMB.N_CONTRATO,   PETICIONES_COMB.N_UNIDAD_SUMIN) TOTAL_PROG   GROUP BY   TOTAL_PROG.COD_TIPO_PER_INC,   TOTAL_PROG.N_CONTRATO,   TOTAL_PROG.N_UNIDAD_SUMIN,   TOTAL_PROG.FECHA   HAVING   SUM(TOTAL_PROG.DIAS) = TO_NUMBER(TO_CHAR(LAST_DAY(TOTAL_PROG.FECHA),'DD'))) RESULTADO");			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(2)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 // Each branch repeats ten placeholders: contracts, units, six dates, then contracts
			 // and units again for the latest-end-month subquery. That gives indexes 0–9, 10–19
			 // and 20–29, and every occurrence is checked and filled separately.
			 ptSQL1.setArgumentArray(0, (String[]) vQueryArgument1.get(2), 1);
			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(3)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 ptSQL1.setArgumentArray(1, (String[]) vQueryArgument1.get(3), 1);
			 bArrayExpected1 = false;
			 // The six date placeholders of each branch follow the request query's pattern of
			 // start, start, end, end, start, end.
			 ptSQL1.setArgument(2, (String) vQueryArgument1.get(0), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(3, (String) vQueryArgument1.get(0), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(4, (String) vQueryArgument1.get(1), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(5, (String) vQueryArgument1.get(1), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(6, (String) vQueryArgument1.get(0), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(7, (String) vQueryArgument1.get(1), 0);
			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(2)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 // Indexes 8 and 9 fill the first branch's subquery, which finds the latest end month.
			 ptSQL1.setArgumentArray(8, (String[]) vQueryArgument1.get(2), 1);
			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(3)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 ptSQL1.setArgumentArray(9, (String[]) vQueryArgument1.get(3), 1);
			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(2)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 // Indexes 10 and 11 open the second branch, which takes the start-month part of
			 // periods that cross a month boundary.
			 ptSQL1.setArgumentArray(10, (String[]) vQueryArgument1.get(2), 1);
			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(3)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 ptSQL1.setArgumentArray(11, (String[]) vQueryArgument1.get(3), 1);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(12, (String) vQueryArgument1.get(0), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(13, (String) vQueryArgument1.get(0), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(14, (String) vQueryArgument1.get(1), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(15, (String) vQueryArgument1.get(1), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(16, (String) vQueryArgument1.get(0), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(17, (String) vQueryArgument1.get(1), 0);
			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(2)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 // Indexes 18 and 19 close the second branch's subquery, and indexes 20 and 21 open
			 // the third branch, which takes the end-month part.
			 ptSQL1.setArgumentArray(18, (String[]) vQueryArgument1.get(2), 1);
			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(3)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 ptSQL1.setArgumentArray(19, (String[]) vQueryArgument1.get(3), 1);
			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(2)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 ptSQL1.setArgumentArray(20, (String[]) vQueryArgument1.get(2), 1);
			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(3)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 ptSQL1.setArgumentArray(21, (String[]) vQueryArgument1.get(3), 1);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(22, (String) vQueryArgument1.get(0), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(23, (String) vQueryArgument1.get(0), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(24, (String) vQueryArgument1.get(1), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(25, (String) vQueryArgument1.get(1), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(26, (String) vQueryArgument1.get(0), 0);
			 bArrayExpected1 = false;
			 ptSQL1.setArgument(27, (String) vQueryArgument1.get(1), 0);
			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(2)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 // Indexes 28 and 29 are the last placeholders, in the third branch's subquery; a
			 // miscount here shows up as NotEnoughArgumentsException when the template is
			 // completed.
			 ptSQL1.setArgumentArray(28, (String[]) vQueryArgument1.get(2), 1);
			 bArrayExpected1 = true;
			 if(((String[]) vQueryArgument1.get(3)).length == 0) {
				 throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			 }
			 ptSQL1.setArgumentArray(29, (String[]) vQueryArgument1.get(3), 1);
			 try {
				 // In the outer levels, when any HORA_ENTREGA in a group is set, the day count is
				 // divided by 24. Days and quantity are summed per period-type code, contract,
				 // unit and month. A group survives only if its days equal the month's length. Per
				 // contract, unit and month, the quantity of the lowest code is then kept, where
				 // DECODE maps 'DIA','SEM','MEN','ANU' to '1'–'4'. Example: in a 31-day month, a
				 // period from the 20th to the 10th of the next month adds 12 days to the first
				 // month.
				 ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
				 ps1.setMaxRows(0);
			 }
			 catch(NotEnoughArgumentsException neaex) {
				 throw new SQLException(neaex.toString());
			 }
		 }
		 catch(ClassCastException ex) {
			 // Same mapping as for the request block, driven by bArrayExpected1.
			 throw new isf.util.GcqsQuerySystemException(bArrayExpected1 ? 11 : 12, bArrayExpected1 ? "An array value was expected" : "A primitive value was expected");
		 }
	 }

	 /**
	  * Borrows from the pool only in pooled mode and only when no connection is held. A failure is
	  * recorded in strError and reported as false instead of thrown, and prepare turns it into an
	  * SQLException.
	  */
	 private boolean openConnections() {
		 boolean bOk = true;
		 strError = new String();
		 if(!bSetConnection) {
			 try {
				 if(conndbcencom== null) {
					 // The second argument identifies this executor to the pool, and
					 // freeConnection passes the same pair back.
					 conndbcencom= refPool.getConnection("dbcencom", "CENCMB_MET_GP_CALCULO_COMPR_FRAMES");
				 }
			 }
			 catch(Exception excp) {
				 strError += ("Msg=" + excp.getMessage() + "\r\n");
				 bOk = false;
			 }
		 }
		 return bOk;
	 }

	 /**
	  * Returns the pooled connection and clears the reference so the next openConnections borrows
	  * again. With an external connection it does nothing, leaving that connection to its owner.
	  */
	 private boolean closeConnections() {
		 boolean bOk = true;
		 strError = new String();
		 if(!bSetConnection) {
			 try {
				 if(conndbcencom!= null) {
					 refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CALCULO_COMPR_FRAMES",conndbcencom);
				 }
			 }
			 catch(Exception excp) {
				 strError += ("Msg=" + excp.getMessage() + "\r\n");
				 bOk = false;
			 }
		 // Cleared even when freeConnection threw, so the same connection is never released twice.
		 conndbcencom= null;
		 }
		 return bOk;
	 }

	 /**
	  * Runs ps0, then ps1, and assigns vResultSet only after both succeed, so a failure leaves the
	  * field as it was. SQL failures map to code -1; any other failure, such as a statement that
	  * was never prepared, maps to -2.
	  */
	 private boolean executeQuerys()
		throws isf.util.GcqsQuerySystemException {
		 try {
			 Vector vResultSetAux = new Vector(2);
			 Vector vResultSetQuery = new Vector(2);
			 // Each pair holds the query name at 0 and its ResultSet at 1, the layout that
			 // getResultSet reads.
			 vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_COMPR_FRAME_REQUEST");
			 vResultSetQuery.add(1, ps0.executeQuery());
			 vResultSetAux.add(0, vResultSetQuery);
			 Vector vResultSetQuery1 = new Vector(2);
			 vResultSetQuery1.add(0, "CENCMB_QRY_GP_CALC_COMPR_FRAME_PROGRAM");
			 vResultSetQuery1.add(1, ps1.executeQuery());
			 vResultSetAux.add(1, vResultSetQuery1);
			 vResultSet = vResultSetAux;
			 return true;
		 }
		 catch(SQLException sqlex) {
			 throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		 }
		 catch(Exception ex) {
			 throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		 }
	 }
 }
