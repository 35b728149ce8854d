/*
 * Runs four Oracle queries for an average-cost report over one database connection and returns
 * their result sets by query name. A caller supplies a Vector of four argument blocks, either
 * through init or through the two-argument execute. prepare checks blocks 0 and 1, fills two
 * PatternTemplateSQL templates, and prepares all four statements. executeQuerys then binds the
 * JDBC parameters of the last statement, runs the statements in order, and stores [name,
 * ResultSet] pairs, which getResultSet and getResults read. The connection either comes from the
 * shared pool under dbcencom and is freed by closeConnections, or is passed in through
 * setConnection and never freed here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.util.DateConverse;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * All public entry points share the same instance fields. getResultSet and getResults give usable
 * results only after an execute overload has returned true, because vResultSet is assigned at the
 * very end of executeQuerys.
 */
public class CENCMB_GET_REPORT_AVERAGE_COSTS_METHOD implements isf.domain.gcqs.IExecutorMethod{

	/**
	 * Reset to empty by closeStatements, openConnections and closeConnections, then filled with
	 * the driver or pool messages that end up in the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Four argument blocks, one Vector per statement in the order ps0 to ps3. prepare reads blocks
	 * 0 and 1, and executeQuerys checks blocks 2 and 3.
	 */
	private Vector vArguments = null;
	/**
	 * Four two-element Vectors, each holding the query name at slot 0 and its open ResultSet at
	 * slot 1, in the index order that getResultSet relies on.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller's connection is installed. From then on, openConnections and
	 * closeConnections leave conndbcencom alone, so the caller is responsible for closing it.
	 */
	private boolean bSetConnection = false;
	/**
	 * ps0 and ps1 are prepared from filled-in templates, ps2 takes no parameters, and ps3 keeps
	 * eleven ? markers that executeQuerys binds.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	/**
	 * Connections are borrowed and returned under the name dbcencom, with this class's name as the
	 * second argument of both calls.
	 */
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	/**
	 * Either borrowed from refPool or supplied by setConnection, depending on bSetConnection.
	 */
	private Connection conndbcencom = null;

	/**
	 * Only records the method name and the argument blocks; nothing is checked or opened until an
	 * execute overload runs prepare.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn){
		// A null connection is ignored, and the current connection mode stays as it was.
		if (conn != null){
			// Runs while bSetConnection may still be false, so a connection previously borrowed
			// from the pool is returned before the caller's one replaces it. If a caller's
			// connection was already set, this call does nothing and the earlier connection is
			// simply overwritten.
			this.closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
	}

	/**
	 * One entry per statement, indexed like the result vector. Each entry is 0, the same value
	 * prepare passes to setMaxRows, which JDBC treats as no row limit.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException{
		// Indices 0 to 3 must stay in step with the order in which executeQuerys adds its pairs.
		// Slot 1 of each pair is the live ResultSet, so a caller reading it moves the same cursor
		// that getResults exposes.
		if (strQueryName.equals("CENCMB_GET_REPORT_AVERAGE_COSTS_QUERY")){
			return (java.sql.ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_AVERAGE_COSTS_TOTALS_QUERY")){
			return (java.sql.ResultSet)((Vector)this.vResultSet.get(1)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_MES_IN_ENGLISH_QUERY")){
			return (java.sql.ResultSet)((Vector)this.vResultSet.get(2)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_REPORT_AVERAGE_COSTS_ENT_TOTALS_QUERY")){
			return (java.sql.ResultSet)((Vector)this.vResultSet.get(3)).get(1);
		}
		// Code 13 marks a query name that matches none of the four pairs.
		throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException{
	
		// Defaults to a forward-only cursor. The one-argument overload passes its mode straight to
		// prepareStatement as the result set type.
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments stored by init. It does not call closeStatements first; only the
	 * three-argument overload does that.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException{
		try{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}catch(isf.util.GcqsQuerySystemException ex){
			// Passed on unchanged, so the argument-check codes 1, 6, 11, 12 and 19 from prepare
			// reach the caller as they were raised.
			throw ex;
		}catch (java.sql.SQLException ex){
			// An SQLException from opening the connection or preparing a statement becomes code
			// -1, carrying the driver's text.
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException{
		return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException{
		try{
			// Closes the previous statements and, for a pooled connection, returns it to the pool;
			// prepare then borrows a connection again. Result sets from an earlier run become
			// unusable here, because closing a JDBC statement closes its result set.
			this.closeStatements();
			
			this.strMethodName = strMethod;
			
			// The new blocks are only checked by prepare on the next step, so a wrong block fails
			// after the old statements are already closed.
			this.vArguments = vArgumentsParam;
			
			this.prepare(nBrowseMode);
			
			return this.executeQuerys();
		}catch(isf.util.GcqsQuerySystemException ex){
			throw ex;
		}catch (java.sql.SQLException ex){
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults(){
		// Returns the internal vector itself; it stays null until a run has fully succeeded.
		return this.vResultSet;
	}
	
	/**
	 * Closes the four statements one at a time, so one failure does not stop the others, and nulls
	 * every field either way. Each failure adds a line of message, vendor code and SQL state to
	 * strError, and a single SQLException carries them all.
	 */
	public void closeStatements() throws java.sql.SQLException{
		this.strError = new String();
		boolean bError = false;
		try{
			if (this.ps0 != null){
				this.ps0.close();
			}
		}catch (java.sql.SQLException sqlex){
			this.strError = this.strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.ps0 = null;
		try{
			if (this.ps1 != null){
				this.ps1.close();
			}
		}catch (java.sql.SQLException sqlex){
			this.strError = this.strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.ps1 = null;
		try{
			if (this.ps2 != null){
				this.ps2.close();
			}
		}catch (java.sql.SQLException sqlex){
			this.strError = this.strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.ps2 = null;
		try{
			if (this.ps3 != null){
				this.ps3.close();
			}
		}catch (java.sql.SQLException sqlex){
			this.strError = this.strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.ps3 = null;
		// This throw comes before closeConnections, so the pooled connection is returned only when
		// all four closes succeeded.
		if (bError){
			throw new java.sql.SQLException(this.strError);
		}
		// closeConnections resets strError, so this exception carries only the pool's message.
		if (!this.closeConnections()){
			throw new java.sql.SQLException(this.strError);
		}
	}

	// Builds the TO_DATE expression for a date argument, doubling quotes so the value stays inside the SQL literal
	private static String toDateArgument(String strDate){
		// A null date turns into the text null inside the literal through string concatenation. A
		// value such as O'B becomes O''B, so the text stays one quoted literal.
		String strSafeDate = strDate == null ? null : strDate.replace("'", "''");
		// The mask expects the text as year, month and day separated by dashes; any other form
		// fails in the database rather than in this method.
		return "TO_DATE('"+strSafeDate+"', 'YYYY-MM-DD')";
	}
	
	/**
	 * Builds all four statements on one connection. Blocks 0 and 1 are set on PatternTemplateSQL
	 * templates, whose complete form is what gets prepared, while ps2 and ps3 are prepared
	 * straight from fixed SQL.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException{		
		// Exactly four blocks are needed, one per statement. A mismatch gives code 6 before any
		// connection is touched.
		if (vArguments.size() != 4){
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		// Borrows from the pool unless a caller's connection is set. On failure the pool's message
		// becomes an SQLException, which execute reports as code -1.
		if (!this.openConnections()){
			throw new java.sql.SQLException(this.strError);
		}
		isf.domain.gcqs.PatternTemplateSQL ptSQL = null;
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Block 0 needs twelve elements: 0 is COD_ALMACEN; 1 and 2 are the excluded COD_ESTADO
		// values; 3 is the switch compared with 0; 4, 5 and 10 are the COD_TIPO_CONCEPTO values of
		// the three UNION ALL branches; 6 is the language code; 7 is TIPO_DESVIO; 8 and 9 are the
		// range bounds; 11 is a String[].
		if (vQueryArgument.size() != 12){
			throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		// Records which kind of value the next cast expects, so the ClassCastException handler can
		// report code 11 for a missing array or code 12 for a missing String.
		boolean bArrayExpected = false;
		try{
			// Groups rows by invoice month as a YYYYMM number, concept, COD_UD, CANTIDAD and
			// TIPO_CPT. Each invoice contributes IMP_FACT2 plus its in-range CENCMB_GRUPO_DESVIOS
			// amounts, and CANTIDAD is the supply unit's CANTIDAD_ENT_PAGO total over the whole
			// range. COSTE_UNI adds each invoice's IMP_FACT/CANTIDAD, with DECODE giving 0 instead
			// of dividing by zero. For example, invoices of 300 and 100 against a CANTIDAD of 200
			// give 1.5 + 0.5 = 2.0 and an IMP_FACT of 400.
			ptSQL = new isf.domain.gcqs.PatternTemplateSQL("SELECT   \t FEC_FACTURA AS FECHA,   \t COD_CONCEPTO,   \t DES_CONCEPTO,   \t COD_UD,   \t CANTIDAD AS CANTIDAD,   \t SUM(DECODE(CANTIDAD,0,0,TABLA_AUX2.IMP_FACT/CANTIDAD)) AS COSTE_UNI,   \t SUM(IMP_FACT) AS IMP_FACT,   \t TIPO_CPT   FROM   (SELECT   \t TO_NUMBER(TO_CHAR(FEC_FACTURA,'YYYYMM')) AS FEC_FACTURA,   \t COD_CONCEPTO,   \t DES_CONCEPTO,   \t COD_UD,   \t NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT   \t WHERE ENT.N_UNIDAD_SUMIN = TABLA_AUX.N_UNIDAD_SUMIN   \t AND ENT.COD_ALMACEN = ?   \t AND ENT.COD_ESTADO NOT IN (? , ? )   \t AND ((? <> 0 AND TO_NUMBER(TO_CHAR(ENT.FECHA_ALBARAN,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t \t \t \t\t\t\t\t\t\t\t\t\t\t AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))) OR   \t\t (? = 0 AND TO_NUMBER(TO_CHAR(ENT.FEC_HOR_ENTREGA_TS,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t \t \t \t\t\t\t\t\t\t\t\t\t\t AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))))),0) AS CANTIDAD,   \t (IMP_FACT+IMP_DESVIOS) AS IMP_FACT,   \t TIPO_CPT   FROM   (SELECT   \t FACT.FEC_FACTURA,   \t FACT.N_UNIDAD_SUMIN,   \t (SELECT CSE.CODIGO FROM CENBDT_V_CSE CSE   \t WHERE CONC.NOM_CONCEPTO = CSE.CODIGO   \t AND NVL(CSE.COD_IDIOMA, ? )=?   \t UNION ALL   \t SELECT TCS.CODIGO FROM CENBDT_V_TCS TCS   \t WHERE CONC.NOM_CONCEPTO = TCS.CODIGO   \t AND NVL(TCS.COD_IDIOMA, ? )=? ) AS COD_CONCEPTO,   \t (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE   \t WHERE CONC.NOM_CONCEPTO = CSE.CODIGO   \t AND NVL(CSE.COD_IDIOMA, ? )=?   \t UNION ALL   \t SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS   \t WHERE CONC.NOM_CONCEPTO = TCS.CODIGO   \t AND NVL(TCS.COD_IDIOMA, ? )=? ) AS DES_CONCEPTO,   \t MARCO.COD_TIPO_MARCO,   \t FACT.IMP_FACT2 AS IMP_FACT,   \t NVL((SELECT SUM(DESV.IMP_DESVIO) FROM CENCMB_GRUPO_DESVIOS DESV   \t\t WHERE TO_NUMBER(TO_CHAR(DESV.FEC_ALTA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t\t AND DESV.TIPO_DESVIO = ?   \t\t AND FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS),0) AS IMP_DESVIOS,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN) AS COD_UD,   \t ? AS TIPO_CPT   FROM CENCMB_FACTURAS FACT,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t AND FACT.COD_VERSION = 1   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND EXISTS (SELECT NULL FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MARC WHERE   \t\t FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t AND US.N_UNIDAD_SUMIN = MARC.N_UNIDAD_SUMIN   \t\t AND MARC.COD_ELEM_ALMAC_ENT IN (? ))   \t AND (MARCO.COD_ELEM_ALMAC_ENT IN (? ) OR   \t\t MARCO.COD_ELEM_ALMAC_ENT IS NULL)   UNION ALL   SELECT   \t FACT.FEC_FACTURA,   \t FACT.N_UNIDAD_SUMIN,   \t (SELECT CLI.CODIGO FROM CENBDT_V_CLI CLI   \t WHERE CONC.NOM_CONCEPTO = CLI.CODIGO   \t AND NVL(CLI.COD_IDIOMA, ? )=? ) AS COD_CONCEPTO,   \t (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI   \t WHERE CONC.NOM_CONCEPTO = CLI.CODIGO   \t AND NVL(CLI.COD_IDIOMA, ? )=? ) AS DES_CONCEPTO,   \t MARCO.COD_TIPO_MARCO,   \t FACT.IMP_FACT2 AS IMP_FACT,   \t NVL((SELECT SUM(DESV.IMP_DESVIO) FROM CENCMB_GRUPO_DESVIOS DESV   \t\t WHERE TO_NUMBER(TO_CHAR(DESV.FEC_ALTA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t\t AND DESV.TIPO_DESVIO = ?   \t\t AND FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS),0) AS IMP_DESVIOS,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN) AS COD_UD,   \t ? AS TIPO_CPT   FROM CENCMB_FACTURAS FACT,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t AND FACT.COD_VERSION = 1   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND EXISTS (SELECT NULL FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MARC WHERE   \t\t FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t AND US.N_UNIDAD_SUMIN = MARC.N_UNIDAD_SUMIN   \t\t AND MARC.COD_ELEM_ALMAC_ENT IN (? ))   \t AND (MARCO.COD_ELEM_ALMAC_ENT IN (? ) OR   \t\t MARCO.COD_ELEM_ALMAC_ENT IS NULL)   UNION ALL   SELECT   \t FACT.FEC_FACTURA,   \t FACT.N_UNIDAD_SUMIN,   \t (SELECT CCO.CODIGO FROM CENBDT_V_CCO CCO, CENCMB_UNIDAD_SUMIN US, CENCMB_INF_COMBUSTIBLES COMB   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN   \t \t AND US.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE   \t\t AND COMB.COD_ELEMENTO_COSTE = CCO.CODIGO   \t\t AND NVL(CCO.COD_IDIOMA, ? )=?   \t\t AND ROWNUM=1) AS COD_CONCEPTO,    \t (SELECT CCO.DESCRIPCION FROM CENBDT_V_CCO CCO, CENCMB_UNIDAD_SUMIN US, CENCMB_INF_COMBUSTIBLES COMB   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN   \t \t AND US.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE   \t\t AND COMB.COD_ELEMENTO_COSTE = CCO.CODIGO   \t\t AND NVL(CCO.COD_IDIOMA, ? )=?   \t\t AND ROWNUM=1) AS DES_CONCEPTO,   \t MARCO.COD_TIPO_MARCO,   \t FACT.IMP_FACT2 AS IMP_FACT,   \t NVL((SELECT SUM(DESV.IMP_DESVIO) FROM CENCMB_GRUPO_DESVIOS DESV   \t\t WHERE TO_NUMBER(TO_CHAR(DESV.FEC_ALTA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t\t AND DESV.TIPO_DESVIO = ?   \t\t AND FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS),0) AS IMP_DESVIOS,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN) AS COD_UD,   \t ? AS TIPO_CPT   FROM CENCMB_FACTURAS FACT,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t AND FACT.COD_VERSION = 1   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND EXISTS (SELECT NULL FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MARC WHERE   \t\t FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t AND US.N_UNIDAD_SUMIN = MARC.N_UNIDAD_SUMIN   \t\t AND MARC.COD_ELEM_ALMAC_ENT IN (? ))   \t AND (MARCO.COD_ELEM_ALMAC_ENT IN (? ) OR   \t\t MARCO.COD_ELEM_ALMAC_ENT IS NULL))TABLA_AUX)TABLA_AUX2   GROUP BY FEC_FACTURA, COD_CONCEPTO, DES_CONCEPTO, COD_UD, CANTIDAD, TIPO_CPT");
			bArrayExpected = false;
			// Indices 0 to 51 match the 52 ? markers of the template read left to right. Indices 0
			// to 8 fill the CANTIDAD subquery, 9 to 25 the first UNION ALL branch, 26 to 38 the
			// second and 39 to 51 the third.
			ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL.setArgument(2, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSQL.setArgument(3, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			// Date bounds go in as TO_DATE expressions with flag 1, while plain values use flag 0.
			ptSQL.setArgument(4, toDateArgument((String)vQueryArgument.get(8)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(5, toDateArgument((String)vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			// Element 3 fills both the nonzero test and the zero test. A nonzero value dates
			// deliveries by FECHA_ALBARAN, and 0 dates them by FEC_HOR_ENTREGA_TS.
			ptSQL.setArgument(6, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSQL.setArgument(7, toDateArgument((String)vQueryArgument.get(8)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(8, toDateArgument((String)vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			// Element 6 appears on both sides of each NVL(COD_IDIOMA, ?) = ? test, so rows whose
			// COD_IDIOMA is null also match the requested language. The first branch takes its
			// concept from CENBDT_V_CSE or CENBDT_V_TCS.
			ptSQL.setArgument(9, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(10, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(11, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(12, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(13, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(14, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(15, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(16, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			// Deviation amounts count only when their FEC_ALTA falls within the same range used
			// for the invoices.
			ptSQL.setArgument(17, toDateArgument((String)vQueryArgument.get(8)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(18, toDateArgument((String)vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(19, (String)vQueryArgument.get(7), 0);
			bArrayExpected = false;
			// Element 4 fills both the constant TIPO_CPT column and this branch's
			// COD_TIPO_CONCEPTO filter (index 23), so each row carries the concept type it was
			// selected by. Elements 5 and 10 do the same for the other two branches.
			ptSQL.setArgument(20, (String)vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL.setArgument(21, toDateArgument((String)vQueryArgument.get(8)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(22, toDateArgument((String)vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(23, (String)vQueryArgument.get(4), 0);
			String[] vDates24 = null;
			bArrayExpected = true;
			// Element 11 must be a String[]. It fills both the MARC and the MARCO
			// COD_ELEM_ALMAC_ENT lists, and MARCO rows with a null COD_ELEM_ALMAC_ENT still pass
			// the second test.
			vDates24 = (String[])(String[])vQueryArgument.get(11);
			// An empty array is rejected with code 19 before it reaches the template; the same
			// check repeats for every list.
			if (vDates24.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(24, vDates24, 0);
			String[] vDates25 = null;
			bArrayExpected = true;
			vDates25 = (String[])(String[])vQueryArgument.get(11);
			if (vDates25.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(25, vDates25, 0);
			bArrayExpected = false;
			// The second branch takes its concept code and description only from CENBDT_V_CLI.
			ptSQL.setArgument(26, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(27, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(28, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(29, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(30, toDateArgument((String)vQueryArgument.get(8)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(31, toDateArgument((String)vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(32, (String)vQueryArgument.get(7), 0);
			bArrayExpected = false;
			ptSQL.setArgument(33, (String)vQueryArgument.get(5), 0);
			bArrayExpected = false;
			ptSQL.setArgument(34, toDateArgument((String)vQueryArgument.get(8)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(35, toDateArgument((String)vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(36, (String)vQueryArgument.get(5), 0);
			String[] vDates37 = null;
			bArrayExpected = true;
			vDates37 = (String[])(String[])vQueryArgument.get(11);
			if (vDates37.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(37, vDates37, 0);
			String[] vDates38 = null;
			bArrayExpected = true;
			vDates38 = (String[])(String[])vQueryArgument.get(11);
			if (vDates38.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(38, vDates38, 0);
			bArrayExpected = false;
			// The third branch reaches CENBDT_V_CCO through the unit's CENCMB_INF_COMBUSTIBLES
			// row, and ROWNUM=1 limits each lookup to one value.
			ptSQL.setArgument(39, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(40, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(41, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(42, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(43, toDateArgument((String)vQueryArgument.get(8)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(44, toDateArgument((String)vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(45, (String)vQueryArgument.get(7), 0);
			bArrayExpected = false;
			ptSQL.setArgument(46, (String)vQueryArgument.get(10), 0);
			bArrayExpected = false;
			ptSQL.setArgument(47, toDateArgument((String)vQueryArgument.get(8)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(48, toDateArgument((String)vQueryArgument.get(9)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(49, (String)vQueryArgument.get(10), 0);
			String[] vDates50 = null;
			bArrayExpected = true;
			vDates50 = (String[])(String[])vQueryArgument.get(11);
			if (vDates50.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(50, vDates50, 0);
			String[] vDates51 = null;
			bArrayExpected = true;
			vDates51 = (String[])(String[])vQueryArgument.get(11);
			if (vDates51.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(51, vDates51, 0);
			try{
				// The browse mode becomes the result set type with read-only concurrency. A
				// NotEnoughArgumentsException from getCompleteForm is rethrown as an SQLException,
				// which execute reports as code -1.
				this.ps0 = this.conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				this.ps0.setMaxRows(0);
			}catch(NotEnoughArgumentsException neaex){
				throw new java.sql.SQLException(neaex.toString());
			}
		}catch(ClassCastException ex){
			// Uses whichever flag was set last, so the code reflects the cast that failed.
			throw new isf.util.GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}
		Vector vQueryArgument1 = (Vector)vArguments.get(1);
		// Block 1 needs eleven elements, in a different order from block 0: 0 and 1 are the
		// excluded COD_ESTADO values; 2 is COD_ALMACEN; 3 is the switch; 4, 5 and 9 are the branch
		// concept types; 6 is TIPO_DESVIO; 7 and 8 are the range bounds; 10 is a String[].
		if (vQueryArgument1.size() != 11){
			throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		boolean bArrayExpected1 = false;
		try{
			// Totals per invoice month and COD_UD, without concept columns. Here CANTIDAD counts
			// only CENCMB_ENTREGAS rows whose own month equals the invoice's month. A unit
			// invoiced in two months therefore gets a separate CANTIDAD for each month, whereas
			// query 0 gives both rows the full-range total.
			ptSQL = new isf.domain.gcqs.PatternTemplateSQL("SELECT   \t FEC_FACTURA AS FECHA,   \t COD_UD,   \t CANTIDAD,   \t SUM(DECODE(TABLA_AUX2.CANTIDAD,0,0,TABLA_AUX2.IMP_FACT/TABLA_AUX2.CANTIDAD)) AS COSTE_UNI,   \t SUM(IMP_FACT) AS IMP_FACT   FROM   (SELECT   \t TO_NUMBER(TO_CHAR(FEC_FACTURA,'YYYYMM')) AS FEC_FACTURA,   \t COD_UD,   \t NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT   \t WHERE ENT.N_UNIDAD_SUMIN = TABLA_AUX.N_UNIDAD_SUMIN   \t AND ENT.COD_ESTADO NOT IN (? , ? )   \t AND ENT.COD_ALMACEN = ?   \t AND ((? <> 0 AND TO_NUMBER(TO_CHAR(ENT.FECHA_ALBARAN,'YYYYMM')) = TO_NUMBER(TO_CHAR(TABLA_AUX.FEC_FACTURA,'YYYYMM')))   \t \t \t \t\t\t\t\t\t\t\t\t\t\t OR   \t\t (? = 0 AND TO_NUMBER(TO_CHAR(ENT.FEC_HOR_ENTREGA_TS,'YYYYMM')) = TO_NUMBER(TO_CHAR(TABLA_AUX.FEC_FACTURA,'YYYYMM')))   \t \t \t \t\t\t\t\t\t\t\t\t\t\t )),0) AS CANTIDAD,   \t (IMP_FACT + IMP_DESVIOS) AS IMP_FACT   FROM   (SELECT   \t FACT.FEC_FACTURA,   \t FACT.N_UNIDAD_SUMIN,   \t MARCO.COD_TIPO_MARCO,   \t FACT.IMP_FACT2 AS IMP_FACT,   \t NVL((SELECT SUM(DESV.IMP_DESVIO) FROM CENCMB_GRUPO_DESVIOS DESV   \t\t WHERE TO_NUMBER(TO_CHAR(DESV.FEC_ALTA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t\t AND DESV.TIPO_DESVIO = ?   \t\t AND FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS),0) AS IMP_DESVIOS,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN) AS COD_UD   FROM CENCMB_FACTURAS FACT,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t AND FACT.COD_VERSION = 1   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND EXISTS (SELECT NULL FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MARC WHERE   \t\t FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t AND US.N_UNIDAD_SUMIN = MARC.N_UNIDAD_SUMIN   \t\t AND MARC.COD_ELEM_ALMAC_ENT IN (? ))   \t AND (MARCO.COD_ELEM_ALMAC_ENT IN (? ) OR   \t\t MARCO.COD_ELEM_ALMAC_ENT IS NULL)   UNION ALL   SELECT   \t FACT.FEC_FACTURA,   \t FACT.N_UNIDAD_SUMIN,   \t MARCO.COD_TIPO_MARCO,   \t FACT.IMP_FACT2 AS IMP_FACT,   \t NVL((SELECT SUM(DESV.IMP_DESVIO) FROM CENCMB_GRUPO_DESVIOS DESV   \t\t WHERE TO_NUMBER(TO_CHAR(DESV.FEC_ALTA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t\t AND DESV.TIPO_DESVIO = ?   \t\t AND FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS),0) AS IMP_DESVIOS,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN) AS COD_UD   FROM CENCMB_FACTURAS FACT,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t AND FACT.COD_VERSION = 1   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND EXISTS (SELECT NULL FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MARC WHERE   \t\t FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t AND US.N_UNIDAD_SUMIN = MARC.N_UNIDAD_SUMIN   \t\t AND MARC.COD_ELEM_ALMAC_ENT IN (? ))   \t AND (MARCO.COD_ELEM_ALMAC_ENT IN (? ) OR   \t\t MARCO.COD_ELEM_ALMAC_ENT IS NULL)   UNION ALL   SELECT   \t FACT.FEC_FACTURA,   \t FACT.N_UNIDAD_SUMIN,   \t MARCO.COD_TIPO_MARCO,   \t FACT.IMP_FACT2 AS IMP_FACT,   \t NVL((SELECT SUM(DESV.IMP_DESVIO) FROM CENCMB_GRUPO_DESVIOS DESV   \t\t WHERE TO_NUMBER(TO_CHAR(DESV.FEC_ALTA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t\t AND DESV.TIPO_DESVIO = ?   \t\t AND FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS),0) AS IMP_DESVIOS,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN) AS COD_UD   FROM CENCMB_FACTURAS FACT,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t AND FACT.COD_VERSION = 1   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND EXISTS (SELECT NULL FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MARC WHERE   \t\t FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t AND US.N_UNIDAD_SUMIN = MARC.N_UNIDAD_SUMIN   \t\t AND MARC.COD_ELEM_ALMAC_ENT IN (? ))   \t AND (MARCO.COD_ELEM_ALMAC_ENT IN (? ) OR   \t\t MARCO.COD_ELEM_ALMAC_ENT IS NULL))TABLA_AUX)TABLA_AUX2   GROUP BY FEC_FACTURA, COD_UD, CANTIDAD");
			bArrayExpected1 = false;
			// Indices 0 to 28 match the template's 29 markers left to right: 0 to 4 fill the
			// CANTIDAD subquery, then each UNION ALL branch takes eight.
			ptSQL.setArgument(0, (String)vQueryArgument1.get(0), 0);
			bArrayExpected1 = false;
			ptSQL.setArgument(1, (String)vQueryArgument1.get(1), 0);
			bArrayExpected1 = false;
			ptSQL.setArgument(2, (String)vQueryArgument1.get(2), 0);
			bArrayExpected1 = false;
			ptSQL.setArgument(3, (String)vQueryArgument1.get(3), 0);
			bArrayExpected1 = false;
			// As in block 0, the switch fills both the nonzero and the zero test.
			ptSQL.setArgument(4, (String)vQueryArgument1.get(3), 0);
			bArrayExpected1 = false;
			ptSQL.setArgument(5, toDateArgument((String)vQueryArgument1.get(7)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(6, toDateArgument((String)vQueryArgument1.get(8)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(7, (String)vQueryArgument1.get(6), 0);
			bArrayExpected1 = false;
			ptSQL.setArgument(8, toDateArgument((String)vQueryArgument1.get(7)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(9, toDateArgument((String)vQueryArgument1.get(8)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(10, (String)vQueryArgument1.get(4), 0);
			String[] vDates11 = null;
			bArrayExpected1 = true;
			vDates11 = (String[])(String[])vQueryArgument1.get(10);
			if (vDates11.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(11, vDates11, 0);
			String[] vDates12 = null;
			bArrayExpected1 = true;
			vDates12 = (String[])(String[])vQueryArgument1.get(10);
			if (vDates12.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(12, vDates12, 0);
			bArrayExpected1 = false;
			ptSQL.setArgument(13, toDateArgument((String)vQueryArgument1.get(7)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(14, toDateArgument((String)vQueryArgument1.get(8)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(15, (String)vQueryArgument1.get(6), 0);
			bArrayExpected1 = false;
			ptSQL.setArgument(16, toDateArgument((String)vQueryArgument1.get(7)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(17, toDateArgument((String)vQueryArgument1.get(8)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(18, (String)vQueryArgument1.get(5), 0);
			String[] vDates19 = null;
			bArrayExpected1 = true;
			vDates19 = (String[])(String[])vQueryArgument1.get(10);
			if (vDates19.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(19, vDates19, 0);
			String[] vDates20 = null;
			bArrayExpected1 = true;
			vDates20 = (String[])(String[])vQueryArgument1.get(10);
			if (vDates20.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(20, vDates20, 0);
			bArrayExpected1 = false;
			ptSQL.setArgument(21, toDateArgument((String)vQueryArgument1.get(7)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(22, toDateArgument((String)vQueryArgument1.get(8)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(23, (String)vQueryArgument1.get(6), 0);
			bArrayExpected1 = false;
			ptSQL.setArgument(24, toDateArgument((String)vQueryArgument1.get(7)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(25, toDateArgument((String)vQueryArgument1.get(8)), 1);
			bArrayExpected1 = false;
			ptSQL.setArgument(26, (String)vQueryArgument1.get(9), 0);
			String[] vDates27 = null;
			bArrayExpected1 = true;
			vDates27 = (String[])(String[])vQueryArgument1.get(10);
			if (vDates27.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(27, vDates27, 0);
			String[] vDates28 = null;
			bArrayExpected1 = true;
			vDates28 = (String[])(String[])vQueryArgument1.get(10);
			if (vDates28.length == 0){
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(28, vDates28, 0);
			try{
				this.ps1 = this.conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				this.ps1.setMaxRows(0);
			}catch(NotEnoughArgumentsException neaex){
				throw new java.sql.SQLException(neaex.toString());
			}
		}catch(ClassCastException ex){
			throw new isf.util.GcqsQuerySystemException(bArrayExpected1?11L:12L,(bArrayExpected1?"An array value":"A primitive value")+" was expected");
		}
		// Takes no parameters; block 2 must be empty, which executeQuerys checks.
		ps2 = this.conndbcencom.prepareStatement("SELECT CODIGO, ORDEN from CENBDT_V_NME", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		// Lists CANTIDAD_ENT_PAGO by month for supply units with no version-1 invoice in the
		// range, units that therefore produce no rows in queries 0 and 1. Grouping by
		// COD_UD_SUMIN, timestamp and quantity merges deliveries that match in all three into one
		// row. Its eleven ? markers remain JDBC parameters bound in executeQuerys.
		ps3 = this.conndbcencom.prepareStatement("SELECT   \tENT.CANTIDAD_ENT_PAGO AS CANTIDAD_TOTAL,   \tTO_NUMBER(TO_CHAR(ENT.FEC_HOR_ENTREGA_TS, 'YYYYMM')) AS MES,   \tSUMIN.COD_UD_SUMIN AS UNIDAD_SUMIN   FROM   \tCENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN SUMIN   WHERE   \tENT.N_UNIDAD_SUMIN = SUMIN.N_UNIDAD_SUMIN   \tAND ENT.COD_ESTADO NOT IN (? , ? )   \tAND ENT.COD_ALMACEN = ?   \tAND ((? <> 0 AND TO_NUMBER(TO_CHAR(ENT.FEC_HOR_ENTREGA_TS, 'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')))   \t\t\t\t \t \t \t\t\t\t\t\t\t\t\t\tOR   \t\t (? = 0 AND TO_NUMBER(TO_CHAR(ENT.FEC_HOR_ENTREGA_TS, 'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))))   \tAND NOT EXISTS (SELECT NULL FROM CENCMB_FACTURAS FACT WHERE   \t FACT.N_UNIDAD_SUMIN = SUMIN.N_UNIDAD_SUMIN   \t\t AND TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA, 'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? , 'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? , 'YYYYMMDD'))   \t\t\tAND FACT.COD_VERSION = 1)   GROUP BY SUMIN.COD_UD_SUMIN, ENT.FEC_HOR_ENTREGA_TS, ENT.CANTIDAD_ENT_PAGO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
	}
	
	/**
	 * Returns false, with the pool's message in strError, when borrowing fails. A connection
	 * already held is reused rather than borrowed again.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		this.strError = new String();
		// A caller's connection is used as it is, and the result is always true.
		if (!this.bSetConnection){
			try{
				if (this.conndbcencom == null){
					this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_AVERAGE_COSTS_METHOD");
				}				
			}catch(Exception excp){
				this.strError = this.strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Returns false when freeConnection throws, with its message in strError. A caller's
	 * connection is never touched.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		this.strError = new String();
		if (!this.bSetConnection){
			try{
				if (this.conndbcencom != null){
					this.refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_AVERAGE_COSTS_METHOD", this.conndbcencom);
				}
			}catch(Exception excp){
				this.strError = this.strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeing failed, so the next openConnections borrows
			// a fresh connection.
			this.conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Runs the four statements in order and collects their pairs in a local vector. vResultSet is
	 * assigned only after all four have run, so a failure leaves it as it was.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException{
		try{
		Vector vResultSetAux = new Vector(4);
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_REPORT_AVERAGE_COSTS_QUERY");
		vResultSetQuery.add(1, this.ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		Vector vResultSetQuery1 = new Vector(2);
		vResultSetQuery1.add(0, "CENCMB_GET_REPORT_AVERAGE_COSTS_TOTALS_QUERY");
		vResultSetQuery1.add(1, this.ps1.executeQuery());
		vResultSetAux.add(1, vResultSetQuery1);
		// Blocks 2 and 3 are checked here, after ps0 and ps1 have already run, so a wrong size for
		// either one fails only after those two queries.
		Vector vQueryArgument = (Vector)vArguments.get(2);
		if (vQueryArgument.size() != 0){
			throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		Vector vResultSetQuery2 = new Vector(2);
		vResultSetQuery2.add(0, "CENCMB_GET_MES_IN_ENGLISH_QUERY");
		vResultSetQuery2.add(1, this.ps2.executeQuery());
		vResultSetAux.add(2, vResultSetQuery2);
		Vector vQueryArgument1 = (Vector)vArguments.get(3);
		// Block 3 needs six elements: 0 and 1 are the excluded COD_ESTADO values, 2 is
		// COD_ALMACEN, 3 is the switch, and 4 and 5 are the range bounds given as text for
		// DateConverse.
		if (vQueryArgument1.size() != 6){
			throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		// JDBC parameters are 1-based and follow the ? order in ps3: 1 and 2 are the states, 3 the
		// warehouse, 4 and 7 the switch, 5, 6, 8 and 9 the delivery range, and 10 and 11 the
		// invoice range of the NOT EXISTS test.
		ps3.setString(1, (String)vQueryArgument1.get(0));
		ps3.setString(2, (String)vQueryArgument1.get(1));
		ps3.setString(3, (String)vQueryArgument1.get(2));
		ps3.setString(4, (String)vQueryArgument1.get(3));
		// Each bound is parsed by DateConverse and rewrapped as a java.sql.Date with the same
		// millisecond value; the SQL then compares only its YYYYMMDD part.
		ps3.setDate(5, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(4)).getTime()));
		ps3.setDate(6, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
		ps3.setString(7, (String)vQueryArgument1.get(3));
		ps3.setDate(8, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(4)).getTime()));
		ps3.setDate(9, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
		ps3.setDate(10, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(4)).getTime()));
		ps3.setDate(11, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
		Vector vResultSetQuery3 = new Vector(2);
		vResultSetQuery3.add(0, "CENCMB_GET_REPORT_AVERAGE_COSTS_ENT_TOTALS_QUERY");
		vResultSetQuery3.add(1, this.ps3.executeQuery());
		// Slot 3 matches the index getResultSet uses for the ENT_TOTALS name.
		vResultSetAux.add(3, vResultSetQuery3);
		this.vResultSet = vResultSetAux;
		return true;
		}catch(java.sql.SQLException sqlex){
			// SQLException from binding or running becomes code -1, carrying the driver's text.
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}catch(isf.util.GcqsQuerySystemException ex){
			// Keeps the code 1 from the block-size checks above.
			throw ex;
		}catch(Exception ex){
			// Anything else, such as a ClassCastException from a non-String element or a failure
			// inside DateConverse, becomes code -2.
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}	
}
