/*
 * Runs four Oracle SQL reports over the CENCMB_CONSUMOS tables, each filtered by group codes,
 * storage-element codes and date ranges, and returns one ResultSet per report. A caller first
 * calls init with four argument blocks, or passes them to the two-argument execute. It may lend a
 * connection with setConnection, then calls execute. prepare fills each SQL template through
 * PatternTemplateSQL and builds ps0–ps3 on one shared connection; executeQuerys then runs them and
 * stores name/ResultSet pairs in vResultSet. getResultSet and getResults read those pairs, and
 * closeStatements releases the statements and returns a pool connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * All state lives in unsynchronised instance fields shared by every call, so one instance serves
 * one caller at a time. A ResultSet handed out stays usable only until closeStatements runs,
 * because closing a JDBC statement also closes its open result set.
 */
public class CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_ANU implements IExecutorMethod{

	// Attributes
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds four blocks, one Vector per query in query order. Block 0 holds 10 values and blocks
	 * 1–3 hold 8 each, mixing String and String[] entries exactly as prepare casts them.
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until the first successful executeQuerys. After that it is a Vector of four
	 * [query name, ResultSet] pairs, in the positions getResultSet reads.
	 */
	private Vector vResultSet = null;

	/**
	 * Becomes true once a caller has supplied a connection. From then on openConnections and
	 * closeConnections leave conndbcencom alone, so opening and closing it is the caller's job.
	 */
	private boolean bSetConnection = false;

	// User language attribute of methodExecutor
	private String strLanguageUser = null;

	//Methods and Querys
	private PreparedStatement ps0 = null;
	/**
	 * ps0 to ps3 hold one prepared statement per query. The digit matches both the argument block
	 * and the result pair position. closeStatements closes all four and sets them to null.
	 */
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;


	// Properties
	private Pool refPool = Pool.getInstance();
	/**
	 * The single connection that all four statements are prepared on. It is either taken from the
	 * pool under the name "dbcencom" or supplied through setConnection.
	 */
	private Connection conndbcencom = null;



	//Manage the structure of vectors
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		// init only stores values and opens no connection; that happens when execute calls
		// prepare. The language is upper-cased here, so a null strLanguage throws
		// NullPointerException.
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise closeConnections runs while bSetConnection is
		// still false, so any pool connection held now is returned first. Setting the flag only
		// afterwards keeps later closes from freeing the caller's connection.
		if (conn!=null) {
			closeConnections();
			conndbcencom =conn;
			bSetConnection = true;
		}
	}


	//Retrieving the Maximum Number of Records
	public Vector getMaxNumberOfRecords() {	
		// Gives one entry per query, in the same order as the result pairs. Every entry is 0, the
		// same value setMaxRows receives for each statement in prepare.
		Vector vMaxNumberOfRecords = new Vector(4);//Maximum Number of Records of the querys
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		return vMaxNumberOfRecords;
	}


	// Retrieve the ResultSet associated with a query of this method
	public ResultSet getResultSet( String strQueryName) throws NameNotFoundException {
		// Each name maps to the position executeQuerys filled for it. Calling this before a
		// successful execute dereferences a null vResultSet and throws NullPointerException. An
		// unknown name raises NameNotFoundException with code 13.
		if(strQueryName.equals("CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_ANU_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_ANU_Q"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if(strQueryName.equals("CENCMB_GET_CONS_QUALITY_CEA_ANU"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else if(strQueryName.equals("CENCMB_GET_CONS_QUALITY_CCM_ANU"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		else
			throw new NameNotFoundException( 13L, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		// Reuses the method name and argument blocks already stored by init or by an earlier
		// four-argument execute, passing the browse mode 1003.
		return execute( 1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			// prepare builds all four statements before any of them executes, so a bad argument in
			// any block fails the call before a query runs. A SQLException, including a failed
			// connection open, becomes GcqsQuerySystemException with code -1. Argument errors
			// already carry their own codes and pass through unchanged.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException( -1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		// Same as the three-argument form with browse mode 1003.
		return execute( strMethod, vArgumentsParam, 1003);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		// closeStatements runs first. It closes ps0–ps3 and any ResultSets from the previous run,
		// and returns a pool connection. prepare then obtains a fresh one; with a caller-supplied
		// connection the same connection is reused.
		try
		{
			//We close possible opened previous execute
			closeStatements();

			// The new method name and argument blocks replace those stored by init, so a later
			// execute() without arguments reruns with these.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException( -1L, ex.toString());
		}
	}

	public Vector getResults() {
		// Returns the shared vector itself, not a copy. It holds the last complete run, because
		// executeQuerys assigns it only after all four queries have run.
		return vResultSet;
	}


	public void closeStatements() throws SQLException {

		// Restarts the error text. Each failed close appends "Msg=..., Error code=..., State=..."
		// followed by CRLF, so several failures end up in one message.
		strError = new String();
		boolean bError = false;


		// Each statement is closed in its own try, so one failed close does not stop the others.
		// Each field is set to null even when close fails, so the next prepare starts from empty
		// fields.
		try {
			if(ps0 != null)
				ps0.close();
		}catch(SQLException sqlex){
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;


		try {
			if(ps1 != null)
				ps1.close();
		}catch(SQLException sqlex){
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;


		try {
			if(ps2 != null)
				ps2.close();
		}catch(SQLException sqlex){
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;


		try {
			if(ps3 != null)
				ps3.close();
		}catch(SQLException sqlex){
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;


		// With ||, closeConnections runs only when every statement closed. It resets strError
		// itself, so on that path the thrown text holds only the connection error. With a
		// caller-supplied connection closeConnections does nothing and returns true.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

		// The four blocks must pair one-to-one with the four queries. Any other count fails with
		// code 6, before a connection is opened or a template is filled.
		if(vArguments.size()!=4) throw new GcqsQuerySystemException(6L,
               "Arguments blocks and number queries do not match");

		//Connections opening
		if(!openConnections())throw new SQLException(strError);


  /*Information of CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_ANU_QUERY*/
  //Query template completion
  String sQueryToken0 = "SELECT   \t DECODE ( MAX ( CENCMB_CONSUMOS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,   \t TO_NUMBER ( NULL ) N_CONSUMOS ,   \t TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   \t TO_CHAR ( NULL ) AS COD_CONSUMO ,   \t TO_NUMBER ( NULL ) AS COD_VERSION ,   \t TO_CHAR ( NULL ) AS COD_TIPO_CONSUMO ,   \t TO_CHAR ( NULL ) AS COD_PER_CONSUMO ,   \t CENCMB_CONSUMOS.COD_GRUPO ,   \t TO_NUMBER ( NULL ) N_TEST_CALIDAD ,   \t TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'YYYY' ) AS DATE_CONSUMO ,   \t CENCMB_CONSUMOS.FEC_REGUL ,   \t CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   \t SUM ( DECODE(? , 2,   \t(CASE CENCMB_CONSUMOS.COD_VERSION   \t WHEN 1 THEN CENCMB_CONSUMOS.CANTIDAD   \t ELSE NVL((CENCMB_CONSUMOS.CANTIDAD -   \t(SELECT CON.CANTIDAD FROM CENCMB_CONSUMOS CON WHERE CON.COD_CONSUMO = CENCMB_CONSUMOS.COD_CONSUMO AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)   \t END), CENCMB_CONSUMOS.CANTIDAD)) AS CANTIDAD ,   \t 0 AS IND_PRINCIPAL ,   \t TO_NUMBER ( NULL ) AS OPTIMIST_LOCK ,   \t TO_DATE ( NULL ) AS FEC_RECALCULO ,   \t TO_CHAR ( NULL ) AS CRITERIO_CALIDAD ,   \t TO_NUMBER ( NULL ) AS AUTOMATICO ,   \t TO_NUMBER ( NULL ) AS N_REGUL_CALIB,   \t SUM ( CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ) AS CANTIDAD_ARRANQUE ,   \t TO_NUMBER ( NULL ) SUBELEMENTO,   \t SUM ( DECODE(? , 2,   \t(CASE CENCMB_CONSUMOS.COD_VERSION   \t WHEN 1 THEN CENCMB_CONSUMOS.CANTIDAD_FACTURABLE   \t ELSE NVL((CENCMB_CONSUMOS.CANTIDAD_FACTURABLE -   \t(SELECT CON.CANTIDAD_FACTURABLE FROM CENCMB_CONSUMOS CON WHERE CON.COD_CONSUMO = CENCMB_CONSUMOS.COD_CONSUMO AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)   \t END), CENCMB_CONSUMOS.CANTIDAD_FACTURABLE)) AS CANTIDAD_FACTURABLE   FROM   \tCENCMB_CONSUMOS   WHERE   \t CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND   \t ((CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   \t CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND ? = 1) OR   \t (CENCMB_CONSUMOS.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   \t CENCMB_CONSUMOS.FEC_RECALCULO <= ? AND ? = 2)) AND   \t CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   \t (CENCMB_CONSUMOS.FEC_REGUL IS NULL OR ? = 1) AND   \t CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   GROUP BY   \t CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   \t CENCMB_CONSUMOS.COD_GRUPO ,   \t TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'YYYY' ) ,   \t CENCMB_CONSUMOS.FEC_REGUL ,   \t CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE   UNION   SELECT   \t DECODE ( MAX ( CENCMB_CONSUMOS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,   \t TO_NUMBER ( NULL ) N_CONSUMOS ,   \t TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   \t TO_CHAR ( NULL ) AS COD_CONSUMO ,   \t TO_NUMBER ( NULL ) AS COD_VERSION ,   \t TO_CHAR ( NULL ) AS COD_TIPO_CONSUMO ,   \t TO_CHAR ( NULL ) AS COD_PER_CONSUMO ,   \t CENCMB_CONSUMOS.COD_GRUPO ,   \t TO_NUMBER ( NULL ) N_TEST_CALIDAD ,   \t TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'YYYY' ) AS DATE_CONSUMO ,   \t CENCMB_CONSUMOS.FEC_REGUL ,   \t CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   \t SUM ( DECODE(? , 2,   \t(CASE CENCMB_CONSUMOS.COD_VERSION   \t WHEN 1 THEN CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD   \t ELSE NVL((CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD -   \t(SELECT MEZ.CANTIDAD FROM CENCMB_CONSUMOS_COMB_MEZCLA MEZ, CENCMB_CONSUMOS CON WHERE MEZ.COD_CONSUMO = CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AND CON.N_CONSUMOS = MEZ.N_CONSUMOS AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)   \t END), CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD)) AS CANTIDAD ,   \t 0 AS IND_PRINCIPAL ,   \t TO_NUMBER ( NULL ) AS OPTIMIST_LOCK ,   \t TO_DATE ( NULL ) AS FEC_RECALCULO ,   \t TO_CHAR ( NULL ) AS CRITERIO_CALIDAD ,   \t TO_NUMBER ( NULL ) AS AUTOMATICO ,   \t TO_NUMBER ( NULL ) AS N_REGUL_CALIB,   \t SUM ( CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_ARRANQUE ) AS CANTIDAD_ARRANQUE ,   \t TO_NUMBER ( NULL ) SUBELEMENTO,   \t SUM ( DECODE(? , 2,   \t(CASE CENCMB_CONSUMOS.COD_VERSION   \t WHEN 1 THEN CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE   \t ELSE NVL((CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE -   \t(SELECT MEZ.CANTIDAD_FACTURABLE FROM CENCMB_CONSUMOS_COMB_MEZCLA MEZ, CENCMB_CONSUMOS CON WHERE MEZ.COD_CONSUMO = CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AND CON.N_CONSUMOS = MEZ.N_CONSUMOS AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)   \t END), CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE)) AS CANTIDAD_FACTURABLE   FROM   \tCENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   WHERE   \t CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND   \t ((CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   \t CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND ? = 1) OR   \t (CENCMB_CONSUMOS.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   \t CENCMB_CONSUMOS.FEC_RECALCULO <= ? AND ? = 2)) AND   \t CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND   \t (CENCMB_CONSUMOS.FEC_REGUL IS NULL OR ? = 1) AND   \t CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND   \t CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? )   GROUP BY   \t CENCMB_CONSUMOS.COD_GRUPO ,   \t TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'YYYY' ) ,   \t CENCMB_CONSUMOS.FEC_REGUL ,   \t CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC   ORDER BY   \tDATE_CONSUMO , COD_TIPO_CONSUMO , IND_PRINCIPAL DESC";

//i18N
//The symbol 'LAN_i18N' which is occurs in the query is replaced by the language of user
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);


// Block 0 layout, as cast below: String[] at 0, 3, 4 and 9 (groups and elements for the two UNION
// branches), and String at 1, 2, 5, 6, 7 and 8. Exactly 10 entries are required, otherwise code 1.
Vector vQueryArgument = (Vector)vArguments.get(0);
if(vQueryArgument.size()!=10) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
//Calling the set array method, if an array value is expected but this value isn't an array, then a ClassCastException is thrown
//If this properly finishes, then the set array method won't never throw an Exception
boolean bArrayExpected = false;
// bArrayExpected is set before every cast to record which kind of value was being read. A
// ClassCastException anywhere in this block is then reported as code 11 (array expected) or 12
// (String expected).
try{
// and completion of the query with the arguments
PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
// The query returns one row per group, year of FEC_HOR_CONSUMO, FEC_REGUL and storage element.
// REGULARIZADO is 0 when the highest COD_VERSION in that row's group is 1, and 1 otherwise. UNION
// with the blend branch drops identical rows.
bArrayExpected = false;
// Read in the order of the template's '?' marks, argument 7 fills both DECODE(?, 2, ...) sums and
// both '? = 1' / '? = 2' switches. With 2, rows are filtered on FEC_RECALCULO and version
// differences are summed; with 1, on FEC_HOR_CONSUMO with raw quantities. Any other value matches
// neither date branch.
ptSQL0.setArgument( 0,(String) vQueryArgument.get(7),1);
bArrayExpected = false;
// Worked example for mode 2: a row at COD_VERSION 3 with CANTIDAD 120, whose version 2 row has
// CANTIDAD 100, adds 20. A version 1 row adds its whole CANTIDAD. When no version-minus-one row
// exists, NVL turns the null difference into 0.
ptSQL0.setArgument( 1,(String) vQueryArgument.get(7),1);
bArrayExpected = true;
// An empty array is rejected with code 19 before the IN list is built. The length check is itself
// the cast, so a non-array value raises ClassCastException here with bArrayExpected already true.
if(((String[])vQueryArgument.get(0)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL0.setArgumentArray( 2,(String[])vQueryArgument.get(0),1);
bArrayExpected = false;
// The start date goes into TO_DATE(?, 'YYYY-MM-DD') in the SQL. The same argument 1 starts the
// FEC_RECALCULO range at slot 6.
ptSQL0.setArgument( 3,(String) vQueryArgument.get(1),0);
bArrayExpected = false;
// The end date is spliced into the SQL as a TO_DATE literal. escapeQuotes doubles any single quote
// so the value cannot close the literal early; for example, O'X becomes 'O''X' inside the call.
ptSQL0.setArgument( 4,"TO_DATE('" + escapeQuotes((String) vQueryArgument.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected = false;
ptSQL0.setArgument( 5,(String) vQueryArgument.get(7),1);
bArrayExpected = false;
ptSQL0.setArgument( 6,(String) vQueryArgument.get(1),0);
bArrayExpected = false;
ptSQL0.setArgument( 7,"TO_DATE('" + escapeQuotes((String) vQueryArgument.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected = false;
ptSQL0.setArgument( 8,(String) vQueryArgument.get(7),1);
bArrayExpected = true;
if(((String[])vQueryArgument.get(3)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
// Storage-element codes matched against COD_ELEM_ALMAC_SIMPLE in the simple-consumption branch.
ptSQL0.setArgumentArray( 9,(String[])vQueryArgument.get(3),1);
bArrayExpected = false;
// Argument 8 fills '(FEC_REGUL IS NULL OR ? = 1)'. With 1, rows whose FEC_REGUL is set are also
// kept; any other value keeps only rows where it is null. Slot 20 reuses it for the blend branch.
ptSQL0.setArgument( 10,(String) vQueryArgument.get(8),1);
bArrayExpected = false;
// Slots 11–21 repeat the same pattern for the second UNION branch, which joins CENCMB_CONSUMOS to
// CENCMB_CONSUMOS_COMB_MEZCLA on N_CONSUMOS. That branch takes groups from argument 4, dates from
// 5 and 6, and elements from 9. Arguments 7 and 8 are shared with the first branch.
ptSQL0.setArgument( 11,(String) vQueryArgument.get(7),1);
bArrayExpected = false;
ptSQL0.setArgument( 12,(String) vQueryArgument.get(7),1);
bArrayExpected = true;
if(((String[])vQueryArgument.get(4)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL0.setArgumentArray( 13,(String[])vQueryArgument.get(4),1);
bArrayExpected = false;
ptSQL0.setArgument( 14,(String) vQueryArgument.get(5),0);
bArrayExpected = false;
ptSQL0.setArgument( 15,"TO_DATE('" + escapeQuotes((String) vQueryArgument.get(6)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected = false;
ptSQL0.setArgument( 16,(String) vQueryArgument.get(7),1);
bArrayExpected = false;
ptSQL0.setArgument( 17,(String) vQueryArgument.get(5),0);
bArrayExpected = false;
ptSQL0.setArgument( 18,"TO_DATE('" + escapeQuotes((String) vQueryArgument.get(6)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected = false;
ptSQL0.setArgument( 19,(String) vQueryArgument.get(7),1);
bArrayExpected = false;
ptSQL0.setArgument( 20,(String) vQueryArgument.get(8),1);
bArrayExpected = true;
if(((String[])vQueryArgument.get(9)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL0.setArgumentArray( 21,(String[])vQueryArgument.get(9),1);

//Setting the prepared statement
try{
// getCompleteForm is the only call here that can raise NotEnoughArgumentsException. It is rethrown
// as SQLException, so execute reports it with code -1.
ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
ps0.setMaxRows(0);//0= Infinite
} catch( NotEnoughArgumentsException neaex ){
throw new SQLException( neaex.toString());
}
}
catch(ClassCastException ex)
{
// The flag picks both the code and the wording. For example, a String found where String[] was
// required gives code 11 and "An array value was expected".
throw new GcqsQuerySystemException(((bArrayExpected)?11L:12L), ((bArrayExpected)?"An array value":"A primitive value")+ " was expected");
}




  /*Information of CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_ANU_Q*/
  //Query template completion
  String sQueryToken1 = "SELECT   TO_NUMBER ( NULL ) AS N_CALIDAD_RESULTADOS ,   COD_PARAMETRO ,   SUM ( CANTIDAD * RESULTADO * FACTOR_HUMEDAD ) / SUM ( DECODE(CANTIDAD,0,NULL,CANTIDAD)* FACTOR_HUMEDAD * ( DECODE ( RESULTADO , NULL , NULL , 1 ) ) ) AS RESULTADO ,   DECODE ( SUM ( CANTIDAD * DECODE ( FACTOR_HUMEDAD , 1 , 0 , FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CANTIDAD * DECODE ( FACTOR_HUMEDAD , 1 , 0 , FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( FACTOR_HUMEDAD , 1 , 0 , CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( FACTOR_HUMEDAD , 1 , 0 , CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,   SUM ( CANTIDAD * FACTOR_HUMEDAD * ( DECODE ( RESULTADO , NULL , NULL , 1 ) ) ) / SUM ( FACTOR_HUMEDAD ) AS CANTIDAD ,   TO_NUMBER ( NULL ) AS N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   TO_CHAR ( FEC_HOR_CONSUMO , 'YYYY' ) AS DATE_CONSUMO ,   COD_ELEM_ALMAC ,   COD_GRUPO ,   SUM(CALIDAD_ESTIMADA) AS CALIDAD_ESTIMADA ,   ALARMA_CALIDAD ,   ORDEN   FROM    (   SELECT    CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ,    A.CANTIDAD ,    CENCMB_CALIDAD_EXISTENCIAS.RESULTADO ,    CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ,    A.FEC_HOR_CONSUMO ,    A.COD_ELEM_ALMAC ,    A.COD_GRUPO ,    0 AS CALIDAD_ESTIMADA ,    0 AS ALARMA_CALIDAD ,    TO_NUMBER ( NULL ) AS ORDEN    FROM    CENCMB_RATIOS_CONSUMO_GRUPO ,    CENCMB_RATIOS_CONSUMO ,    CENCMB_EXISTENCIAS ,    CENCMB_CALIDAD_EXISTENCIAS ,    ( SELECT CENCMB_CONSUMOS.N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,    CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO    FROM CENCMB_CONSUMOS    WHERE CENCMB_CONSUMOS.CRITERIO_CALIDAD='CEA'    AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )    AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?    AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )    AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )    AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'    AND CENCMB_CONSUMOS.FEC_REGUL IS NULL    UNION ALL    SELECT    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,    'MEZ' ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO    FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA    WHERE CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CEA'    AND CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS    AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )    AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?    AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )    AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )    AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'    AND CENCMB_CONSUMOS.FEC_REGUL IS NULL    ) A    WHERE    CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO    AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND A.FEC_HOR_CONSUMO BETWEEN TRUNC ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'MM' ) AND LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )    AND ( LAST_DAY ( A.FEC_HOR_CONSUMO ) ) = CENCMB_EXISTENCIAS.FEC_REGISTRO    AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = A.COD_ELEM_ALMAC    AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS   UNION ALL  SELECT    CENCMB_CALIDAD_RATIOS.COD_PARAMETRO ,    A.CANTIDAD ,    SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * CENCMB_CALIDAD_RATIOS.VALOR * CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) /SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD*CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD* ( DECODE ( CENCMB_CALIDAD_RATIOS.VALOR , NULL , NULL , 1 ) ) ) AS RESULTADO ,    DECODE ( SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,    TRUNC ( A.FEC_HOR_CONSUMO ) AS FEC_HOR_CONSUMO ,    A.COD_ELEM_ALMAC ,    A.COD_GRUPO,    0 AS CALIDAD_ESTIMADA,    0 AS ALARMA_CALIDAD,    TO_NUMBER ( NULL ) AS ORDEN    FROM    CENCMB_RATIOS_CONSUMO_GRUPO ,    CENCMB_RATIOS_CONSUMO ,    CENCMB_VALOR_COMPRA_US ,    CENCMB_MARCOS_ENTREGA ,    CENCMB_CALIDAD_RATIOS ,    ( SELECT    COD_GRUPO ,    TRUNC ( FEC_HOR_CONSUMO ) AS FEC_HOR_CONSUMO ,    COD_ELEM_ALMAC ,    SUM ( CANTIDAD ) /COUNT ( * ) AS CANTIDAD    FROM    ( SELECT    CENCMB_CONSUMOS.N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,    CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO    FROM CENCMB_CONSUMOS    WHERE CENCMB_CONSUMOS.CRITERIO_CALIDAD='CCM'    AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )    AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?    AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )    AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )    AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'    AND CENCMB_CONSUMOS.FEC_REGUL IS NULL    UNION ALL    SELECT    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,    'MEZ' ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO    FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA    WHERE CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CCM'    AND CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS    AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )    AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?    AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )    AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )    AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'    AND CENCMB_CONSUMOS.FEC_REGUL IS NULL    ) B    GROUP BY    COD_GRUPO ,    TRUNC ( FEC_HOR_CONSUMO ) ,    COD_ELEM_ALMAC    ) A    WHERE CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO    AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND A.FEC_HOR_CONSUMO BETWEEN CENCMB_RATIOS_CONSUMO.FEC_RATIO AND LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )    AND CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_VALOR_COMPRA_US.N_MARCOS_ENTREGA    AND CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT = A.COD_ELEM_ALMAC    AND CENCMB_CALIDAD_RATIOS.N_VALOR_COMPRA_US = CENCMB_VALOR_COMPRA_US.N_VALOR_COMPRA_US    GROUP BY    CENCMB_CALIDAD_RATIOS.COD_PARAMETRO ,    TRUNC ( A.FEC_HOR_CONSUMO ) ,    A.COD_ELEM_ALMAC ,    A.COD_GRUPO ,    A.CANTIDAD   UNION ALL  SELECT    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,    CENCMB_CONSUMOS.COD_GRUPO,    CENCMB_CALIDAD_CONSUMOS.CALIDAD_ESTIMADA ,    CENCMB_CALIDAD_CONSUMOS.ALARMA_CALIDAD ,    CENCMB_PARAM_TEST_CALIDAD.ORDEN AS ORDEN    FROM    CENCMB_CALIDAD_CONSUMOS , CENCMB_CONSUMOS ,CENCMB_PARAM_TEST_CALIDAD    WHERE    CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_CONSUMOS.FEC_REGUL IS NULL AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND    CENCMB_CONSUMOS.CRITERIO_CALIDAD = 'GMU' AND    CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS AND    CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD   UNION ALL   SELECT    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC ,    CENCMB_CONSUMOS.COD_GRUPO,    CENCMB_CALIDAD_CONSUMOS.CALIDAD_ESTIMADA ,    CENCMB_CALIDAD_CONSUMOS.ALARMA_CALIDAD ,    CENCMB_PARAM_TEST_CALIDAD.ORDEN AS ORDEN    FROM    CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA , CENCMB_CALIDAD_CONSUMOS ,CENCMB_PARAM_TEST_CALIDAD    WHERE    CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND    CENCMB_CONSUMOS.CRITERIO_CALIDAD = 'GMU' AND    CENCMB_CONSUMOS.FEC_REGUL IS NULL AND    CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? ) AND    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA = CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA AND    CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD    ) CONSUMOS   GROUP BY   COD_PARAMETRO ,   TO_CHAR ( FEC_HOR_CONSUMO , 'YYYY' ) ,   COD_ELEM_ALMAC ,   COD_GRUPO,   ALARMA_CALIDAD,   ORDEN";

//i18N
//The symbol 'LAN_i18N' which is occurs in the query is replaced by the language of user
sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);


// Block 1 layout: String[] at 0, 3, 4 and 7 (groups and elements for simple, then blend
// consumptions), and String at 1, 2, 5 and 6 (start and end date for each). Exactly 8 entries are
// required.
Vector vQueryArgument1 = (Vector)vArguments.get(1);
if(vQueryArgument1.size()!=8) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
//Calling the set array method, if an array value is expected but this value isn't an array, then a ClassCastException is thrown
//If this properly finishes, then the set array method won't never throw an Exception
boolean bArrayExpected1 = false;
try{
// and completion of the query with the arguments
PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
bArrayExpected1 = false;
// The template has 24 '?' marks. Slots 0–7 bind the CEA subquery, 8–15 the CCM subquery and 16–23
// the two GMU selects. Each uses arguments 0–3 for simple and 4–7 for blend consumptions, so the
// same values are bound three times.
ptSQL1.setArgument( 0,(String) vQueryArgument1.get(1),0);
bArrayExpected1 = false;
// The outer RESULTADO is a quantity-and-moisture-weighted mean. Rows with quantity 10, result 5
// and quantity 30, result 9, both factor 1, give (10·5 + 30·9)/(10 + 30) = 8. Rows with a null
// RESULTADO or CANTIDAD 0 drop out of the divisor.
ptSQL1.setArgument( 1,"TO_DATE('" + escapeQuotes((String) vQueryArgument1.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(0)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
// The outer FACTOR_HUMEDAD averages only factors other than 1, weighted by quantity, with a zero
// sum replaced by 1. Quantity 10 at 1.2 plus quantity 30 at 1 gives 12/10 = 1.2; if every factor
// is 1 the result is 1/1 = 1.
ptSQL1.setArgumentArray( 2,(String[])vQueryArgument1.get(0),1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(3)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL1.setArgumentArray( 3,(String[])vQueryArgument1.get(3),1);
bArrayExpected1 = false;
// The CCM part first reduces its rows to the mean CANTIDAD per group, day and element (SUM/COUNT).
// It then joins them to ratio quality values through CENCMB_VALOR_COMPRA_US and
// CENCMB_MARCOS_ENTREGA.
ptSQL1.setArgument( 4,(String) vQueryArgument1.get(5),0);
bArrayExpected1 = false;
ptSQL1.setArgument( 5,"TO_DATE('" + escapeQuotes((String) vQueryArgument1.get(6)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(4)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL1.setArgumentArray( 6,(String[])vQueryArgument1.get(4),1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(7)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL1.setArgumentArray( 7,(String[])vQueryArgument1.get(7),1);
bArrayExpected1 = false;
ptSQL1.setArgument( 8,(String) vQueryArgument1.get(1),0);
bArrayExpected1 = false;
ptSQL1.setArgument( 9,"TO_DATE('" + escapeQuotes((String) vQueryArgument1.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(0)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL1.setArgumentArray( 10,(String[])vQueryArgument1.get(0),1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(3)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL1.setArgumentArray( 11,(String[])vQueryArgument1.get(3),1);
bArrayExpected1 = false;
ptSQL1.setArgument( 12,(String) vQueryArgument1.get(5),0);
bArrayExpected1 = false;
ptSQL1.setArgument( 13,"TO_DATE('" + escapeQuotes((String) vQueryArgument1.get(6)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(4)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL1.setArgumentArray( 14,(String[])vQueryArgument1.get(4),1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(7)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL1.setArgumentArray( 15,(String[])vQueryArgument1.get(7),1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(0)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
// In the GMU selects the SQL lists COD_GRUPO before the date range. So argument 0 is bound ahead
// of 1 and 2 here, unlike the CEA and CCM slots above.
ptSQL1.setArgumentArray( 16,(String[])vQueryArgument1.get(0),1);
bArrayExpected1 = false;
ptSQL1.setArgument( 17,(String) vQueryArgument1.get(1),0);
bArrayExpected1 = false;
ptSQL1.setArgument( 18,"TO_DATE('" + escapeQuotes((String) vQueryArgument1.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(3)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL1.setArgumentArray( 19,(String[])vQueryArgument1.get(3),1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(4)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL1.setArgumentArray( 20,(String[])vQueryArgument1.get(4),1);
bArrayExpected1 = false;
ptSQL1.setArgument( 21,(String) vQueryArgument1.get(5),0);
bArrayExpected1 = false;
ptSQL1.setArgument( 22,"TO_DATE('" + escapeQuotes((String) vQueryArgument1.get(6)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected1 = true;
if(((String[])vQueryArgument1.get(7)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL1.setArgumentArray( 23,(String[])vQueryArgument1.get(7),1);

//Setting the prepared statement
try{
// Prepared on the same connection as ps0; both statements, and later their result sets, are open
// at once.
ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
ps1.setMaxRows(0);//0= Infinite
} catch( NotEnoughArgumentsException neaex ){
throw new SQLException( neaex.toString());
}
}
catch(ClassCastException ex)
{
throw new GcqsQuerySystemException(((bArrayExpected1)?11L:12L), ((bArrayExpected1)?"An array value":"A primitive value")+ " was expected");
}




  /*Information of CENCMB_GET_CONS_QUALITY_CEA_ANU*/
  //Query template completion
  String sQueryToken2 = "SELECT   TO_NUMBER ( NULL ) AS COD_PARAMETRO ,   TO_NUMBER ( NULL ) AS RESULTADO ,   TO_NUMBER ( NULL ) AS FACTOR_HUMEDAD ,   TO_NUMBER ( NULL ) AS CANTIDAD ,   TO_NUMBER ( NULL ) AS N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   TO_DATE ( NULL ) AS FEC_HOR_CONSUMO ,   TO_NUMBER ( NULL ) AS GRUPO ,   TO_NUMBER ( NULL ) AS COD_ELEM_ALMAC   FROM DUAL   WHERE 1=0      /*SELECT   DISTINCT ( CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ) ,    ( SUM ( A.CANTIDAD * CENCMB_CALIDAD_EXISTENCIAS.RESULTADO * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) / SUM ( A.CANTIDAD * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , NULL , NULL , 1 ) ) ) ) AS RESULTADO ,    DECODE ( SUM ( A.CANTIDAD * DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( A.CANTIDAD * DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , A.CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , A.CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,    SUM ( A.CANTIDAD * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , NULL , NULL , 1 ) ) ) AS CANTIDAD ,   TO_NUMBER ( NULL ) AS N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   TO_CHAR ( A.FEC_HOR_CONSUMO , 'YYYY' ) AS FEC_HOR_CONSUMO ,   A.COD_GRUPO AS GRUPO ,   A.COD_ELEM_ALMAC   FROM   CENCMB_RATIOS_CONSUMO_GRUPO ,   CENCMB_RATIOS_CONSUMO ,   CENCMB_EXISTENCIAS ,   CENCMB_CALIDAD_EXISTENCIAS ,    (   SELECT CENCMB_CONSUMOS.N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS   WHERE CENCMB_CONSUMOS.CRITERIO_CALIDAD='CEA'   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   UNION   SELECT   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   'MEZ' ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   WHERE CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CEA'   AND CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'    ) A   WHERE    CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO   AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND A.FEC_HOR_CONSUMO <= LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )   AND ( LAST_DAY ( A.FEC_HOR_CONSUMO ) ) = CENCMB_EXISTENCIAS.FEC_REGISTRO   AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = A.COD_ELEM_ALMAC   AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS    GROUP BY    CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ,   TO_CHAR ( A.FEC_HOR_CONSUMO , 'YYYY' ) ,   A.COD_ELEM_ALMAC ,   A.COD_GRUPO */";

//i18N
//The symbol 'LAN_i18N' which is occurs in the query is replaced by the language of user
sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);


// Block 2 layout differs from block 1: String at 0, 1, 4 and 5 (start and end dates), and String[]
// at 2, 3, 6 and 7 (groups, then elements). Simple consumptions come first, then blend. Exactly 8
// entries are required.
Vector vQueryArgument2 = (Vector)vArguments.get(2);
if(vQueryArgument2.size()!=8) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
//Calling the set array method, if an array value is expected but this value isn't an array, then a ClassCastException is thrown
//If this properly finishes, then the set array method won't never throw an Exception
boolean bArrayExpected2 = false;
try{
// and completion of the query with the arguments
PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);
bArrayExpected2 = false;
// The active SELECT in this template reads FROM DUAL WHERE 1=0, so the statement returns its
// listed null columns and no rows. The remainder of the string sits inside an SQL block comment.
// The argument count, type and non-empty checks still apply.
ptSQL2.setArgument( 0,(String) vQueryArgument2.get(0),0);
bArrayExpected2 = false;
ptSQL2.setArgument( 1,"TO_DATE('" + escapeQuotes((String) vQueryArgument2.get(1)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected2 = true;
if(((String[])vQueryArgument2.get(2)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL2.setArgumentArray( 2,(String[])vQueryArgument2.get(2),1);
bArrayExpected2 = true;
if(((String[])vQueryArgument2.get(3)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL2.setArgumentArray( 3,(String[])vQueryArgument2.get(3),1);
bArrayExpected2 = false;
ptSQL2.setArgument( 4,(String) vQueryArgument2.get(4),0);
bArrayExpected2 = false;
ptSQL2.setArgument( 5,"TO_DATE('" + escapeQuotes((String) vQueryArgument2.get(5)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected2 = true;
if(((String[])vQueryArgument2.get(6)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL2.setArgumentArray( 6,(String[])vQueryArgument2.get(6),1);
bArrayExpected2 = true;
if(((String[])vQueryArgument2.get(7)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL2.setArgumentArray( 7,(String[])vQueryArgument2.get(7),1);

//Setting the prepared statement
try{
// Prepared on the shared connection like the others, so its ResultSet is slot 2 in executeQuerys.
ps2 = conndbcencom.prepareStatement(ptSQL2.getCompleteForm());
ps2.setMaxRows(0);//0= Infinite
} catch( NotEnoughArgumentsException neaex ){
throw new SQLException( neaex.toString());
}
}
catch(ClassCastException ex)
{
throw new GcqsQuerySystemException(((bArrayExpected2)?11L:12L), ((bArrayExpected2)?"An array value":"A primitive value")+ " was expected");
}




  /*Information of CENCMB_GET_CONS_QUALITY_CCM_ANU*/
  //Query template completion
  String sQueryToken3 = "SELECT   TO_NUMBER ( NULL ) AS COD_PARAMETRO ,   TO_NUMBER ( NULL ) AS RESULTADO ,   TO_NUMBER ( NULL ) AS FACTOR_HUMEDAD ,   TO_NUMBER ( NULL ) AS CANTIDAD ,   TO_NUMBER ( NULL ) AS N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   TO_DATE ( NULL ) AS FEC_HOR_CONSUMO ,   TO_NUMBER ( NULL ) AS GRUPO ,   TO_NUMBER ( NULL ) AS COD_ELEM_ALMAC   FROM DUAL   WHERE 1=0      /*SELECT   DISTINCT ( CENCMB_CALIDAD_RATIOS.COD_PARAMETRO ) ,    ( SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * CENCMB_CALIDAD_RATIOS.VALOR * CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) / SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_RATIOS.VALOR , NULL , NULL , 1 ) ) ) ) AS RESULTADO ,    DECODE ( SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,    SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_RATIOS.VALOR , NULL , NULL , 1 ) ) ) AS CANTIDAD ,   TO_NUMBER ( NULL ) AS N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   TO_CHAR ( A.FEC_HOR_CONSUMO , 'YYYY' ) AS FEC_HOR_CONSUMO ,   A.COD_GRUPO AS GRUPO ,   A.COD_ELEM_ALMAC   FROM   CENCMB_RATIOS_CONSUMO_GRUPO ,   CENCMB_RATIOS_CONSUMO ,   CENCMB_VALOR_COMPRA_US ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_CALIDAD_RATIOS ,    (   SELECT CENCMB_CONSUMOS.N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS   WHERE CENCMB_CONSUMOS.CRITERIO_CALIDAD='CCM'   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   UNION   SELECT   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   'MEZ' ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   WHERE CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CCM'   AND CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'   AND CENCMB_CONSUMOS.FEC_REGUL IS NULL    ) A   WHERE    CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO   AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND A.FEC_HOR_CONSUMO BETWEEN CENCMB_RATIOS_CONSUMO.FEC_RATIO AND LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )   AND CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_VALOR_COMPRA_US.N_MARCOS_ENTREGA   AND CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT = A.COD_ELEM_ALMAC   AND CENCMB_CALIDAD_RATIOS.N_VALOR_COMPRA_US = CENCMB_VALOR_COMPRA_US.N_VALOR_COMPRA_US    GROUP BY    CENCMB_CALIDAD_RATIOS.COD_PARAMETRO ,   TO_CHAR ( A.FEC_HOR_CONSUMO , 'YYYY' ) ,   A.COD_ELEM_ALMAC ,   A.COD_GRUPO */";

//i18N
//The symbol 'LAN_i18N' which is occurs in the query is replaced by the language of user
sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);


// Block 3 uses the same layout and checks as block 2: String at 0, 1, 4 and 5, and String[] at 2,
// 3, 6 and 7.
Vector vQueryArgument3 = (Vector)vArguments.get(3);
if(vQueryArgument3.size()!=8) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
//Calling the set array method, if an array value is expected but this value isn't an array, then a ClassCastException is thrown
//If this properly finishes, then the set array method won't never throw an Exception
boolean bArrayExpected3 = false;
try{
// and completion of the query with the arguments
PatternTemplateSQL ptSQL3 = new PatternTemplateSQL(sQueryToken3);
bArrayExpected3 = false;
// As in query 2, the active SELECT is FROM DUAL WHERE 1=0, so no rows are returned and the CCM
// aggregation text lies inside an SQL comment.
ptSQL3.setArgument( 0,(String) vQueryArgument3.get(0),0);
bArrayExpected3 = false;
ptSQL3.setArgument( 1,"TO_DATE('" + escapeQuotes((String) vQueryArgument3.get(1)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected3 = true;
if(((String[])vQueryArgument3.get(2)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL3.setArgumentArray( 2,(String[])vQueryArgument3.get(2),1);
bArrayExpected3 = true;
if(((String[])vQueryArgument3.get(3)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL3.setArgumentArray( 3,(String[])vQueryArgument3.get(3),1);
bArrayExpected3 = false;
ptSQL3.setArgument( 4,(String) vQueryArgument3.get(4),0);
bArrayExpected3 = false;
ptSQL3.setArgument( 5,"TO_DATE('" + escapeQuotes((String) vQueryArgument3.get(5)) + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
bArrayExpected3 = true;
if(((String[])vQueryArgument3.get(6)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL3.setArgumentArray( 6,(String[])vQueryArgument3.get(6),1);
bArrayExpected3 = true;
if(((String[])vQueryArgument3.get(7)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
ptSQL3.setArgumentArray( 7,(String[])vQueryArgument3.get(7),1);

//Setting the prepared statement
try{
ps3 = conndbcencom.prepareStatement(ptSQL3.getCompleteForm());
ps3.setMaxRows(0);//0= Infinite
} catch( NotEnoughArgumentsException neaex ){
throw new SQLException( neaex.toString());
}
}
catch(ClassCastException ex)
{
throw new GcqsQuerySystemException(((bArrayExpected3)?11L:12L), ((bArrayExpected3)?"An array value":"A primitive value")+ " was expected");
}

	}




	//i18N
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern returns the input unchanged. Without this check, indexOf("") would
		// match at startIdx every time, startIdx would never advance, and the loop would not end.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Scans left to right, copying the text between matches and the replacement for each
		// match. For example, ("a'b'c", "'", "''") gives "a''b''c". Scanning resumes after each
		// match, so inserted text is never rescanned.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends whatever follows the last match, or the whole input when there was no match.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}



	private static String escapeQuotes(String s) {
		// A null value passes through unchanged. Non-null values get each ' doubled, which keeps
		// them inside the quoted literals prepare builds.
		return (s == null) ? null : replaceLanguage(s, "'", "''");
	}

	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		// With a caller-supplied connection nothing is opened. Otherwise an already held
		// connection is reused, so repeated prepares share it until closeConnections returns it to
		// the pool.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom==null)conndbcencom = refPool.getConnection("dbcencom",
						"CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_ANU");

			}
			catch ( Exception excp )
			{
				// Any exception from the pool is caught and its message kept, and false is
				// returned. prepare then throws SQLException with this text.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				// Only a pool-obtained connection is returned to the pool. conndbcencom is nulled
				// even when freeing fails, so the next openConnections requests a new one.
				if (conndbcencom !=null) refPool.freeConnection("dbcencom",
				"CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_ANU", conndbcencom);

			}
			catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {

		try{

			// Results are built in a local vector and assigned only after all four queries have
			// run. If any query fails, the previous vResultSet stays in place.
			Vector vResultSetAux = new Vector(4);

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_ANU_QUERY");
			// The queries run in the fixed order 0 to 3, and all four ResultSets stay open
			// together on one connection until the statements are closed.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);


			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_ANU_Q");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);


			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_GET_CONS_QUALITY_CEA_ANU");
			vResultSetQuery2.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);


			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0,"CENCMB_GET_CONS_QUALITY_CCM_ANU");
			vResultSetQuery3.add(1,ps3.executeQuery());
			vResultSetAux.add(3,vResultSetQuery3);

			vResultSet = vResultSetAux;
			return true;
			}
		catch(SQLException sqlex)
		{
			// A database error from any query becomes code -1 with the SQLException text.
			throw new GcqsQuerySystemException( -1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any other exception, such as a runtime error while executing, becomes code -2.
			throw new GcqsQuerySystemException( -2L, ex.toString());
		}
	}
}
