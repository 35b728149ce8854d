/*
 * Runs eight fixed, read-only SQL queries on one database connection and returns their open result
 * sets by query name. A caller stores a method name and a vector of eight argument blocks, through
 * init or the execute overloads that take them, and then calls execute. That call prepares all
 * eight statements in prepare and runs them in a fixed order in executeQuerys. Each result is
 * stored as a name/result-set pair at a fixed index of vResultSet, and getResultSet reads it back
 * from that index. closeStatements closes the statements and hands a pool connection back to the
 * pool, while a connection supplied through setConnection is left open for whoever supplied it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Keeps one connection, eight statements and the latest results between calls, so a single
 * instance serves one caller at a time and its result sets stay usable only until the statements
 * are closed or prepared again.
 */
public class CENCMB_INIT_FUELS_DATA implements IExecutorMethod {
	/**
	 * Collects the messages of failed closes or pool calls, which closeStatements and prepare then
	 * throw as the text of an SQLException.
	 */
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection, which stops openConnections and
	 * closeConnections from touching the pool.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psDatosNivelAgr = null;
	private PreparedStatement psTipoCombustible = null;
	private PreparedStatement psCombustibles = null;
	private PreparedStatement psSubtipoCombustible = null;
	private PreparedStatement psMedioEntSubtipo = null;
	private PreparedStatement psTal = null;
	private PreparedStatement psTea = null;	
	private PreparedStatement psTue = null;	
	/**
	 * Source of connections under the pool name "dbcencom", used only while bSetConnection is
	 * false.
	 */
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcencom = null;
/**
 * @see isf.domain.gcqs.IExecutorMethod#init(java.lang.String, java.util.Vector, long, java.lang.String, long, java.lang.String, java.lang.String)
 */
public void init( String strMethod,
                  java.util.Vector vArgumentValues,
                  long lUserId,
                  java.lang.String strUserName,
                  long lProfileId,
                  java.lang.String strLanguage,
                  java.lang.String strCountry ) {
	// Only the method name and argument blocks are kept, and the user, profile and locale
	// parameters are ignored; execute() with no arguments depends on this call, because prepare
	// reads vArguments.size().
	strMethodName = strMethod;
	vArguments = vArgumentValues;
	}
/**
 * Uses an externally supplied connection instead of one taken from the pool.
 * @param conn java.sql.Connection
 */
public void setConnection(java.sql.Connection conn) {
	if (conn != null) {
		// Runs before bSetConnection becomes true, so a connection already taken from the pool is
		// still given back; with the flag set first, closeConnections would skip the release and
		// only drop the reference.
		closeConnections();
		conndbcencom = conn;
		bSetConnection = true;
		}
	}
public java.util.Vector getMaxNumberOfRecords () {
	// Holds one zero per query, in the same index order as vResultSet; zero is also the limit
	// prepare passes to setMaxRows, and JDBC reads that as no limit.
	java.util.Vector vMaxNumberOfRecords = new java.util.Vector(8);
	vMaxNumberOfRecords.add(0,new Integer(0)); 
	vMaxNumberOfRecords.add(1,new Integer(0));
	vMaxNumberOfRecords.add(2,new Integer(0));
	vMaxNumberOfRecords.add(3,new Integer(0));
	vMaxNumberOfRecords.add(4,new Integer(0));
	vMaxNumberOfRecords.add(5,new Integer(0));
	vMaxNumberOfRecords.add(6,new Integer(0));
	vMaxNumberOfRecords.add(7,new Integer(0));
	return vMaxNumberOfRecords;
	}
/**
 * Returns the result set of the named query from the last execution.
 * @param strQueryName java.lang.String
 */
public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	// Each vResultSet entry is a two-element vector [query name, ResultSet], and lookup uses the
	// entry's fixed index, not the stored name, so these indexes must follow the order used in
	// executeQuerys; before the first successful execute, vResultSet is null.
	if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")) return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
	if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
	if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(2)).get(1);
	if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(3)).get(1);
	if (strQueryName.equals("CENCMB_TABLE_MEN_QUERY")) return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(4)).get(1);
	if (strQueryName.equals("CENCMB_TABLE_TAL_QUERY")) return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(5)).get(1);
	if (strQueryName.equals("CENCMB_TABLE_TEA_QUERY")) return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(6)).get(1);	
	if (strQueryName.equals("CENCMB_TABLE_TUE_QUERY")) return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(7)).get(1);
	
	// Any name outside the eight known ones ends here with code 13.
	throw new NameNotFoundException(13L, strQueryName);
	}
public boolean execute() throws GcqsQuerySystemException {
	// Uses forward-only result sets by default; the int overload lets a caller ask for scrollable
	// ones instead.
	return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
/**
 * @param execution_method int
 * @return boolean
 */
public boolean execute(int execution_method) throws GcqsQuerySystemException {
	try {
		// Uses the method name and arguments stored by init; prepare builds all eight statements
		// before any query is run.
		prepare(execution_method); 
		return executeQuerys();
		} 
	catch (GcqsQuerySystemException ex) {
		throw ex;
		} 
	catch (java.sql.SQLException ex) {
		// Driver errors become code -1 and carry the SQLException text, while
		// GcqsQuerySystemException codes such as 6 or 1 pass through unchanged.
		throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
public boolean execute (String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
public boolean execute (String strMethod, java.util.Vector vArgumentsParam, int execution_method) throws GcqsQuerySystemException {
	try {
		// Releases the previous statements and any pool connection before new arguments are
		// stored; if a close fails, the SQLException is wrapped as code -1 and the old arguments
		// stay in place.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(execution_method);
		return executeQuerys();
		}
	catch (GcqsQuerySystemException ex) {
		throw ex;
		} 
	catch (java.sql.SQLException ex) {
		throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
public Vector getResults () {
	return vResultSet;
	}
public void closeStatements() throws SQLException {
	// Reset here, so the message built up below lists only the failures of this call.
	strError = new String();
	boolean bError = false;
	// Each close sits in its own try, so one failure is recorded and the remaining statements are
	// still closed.
	try{ if (psDatosNivelAgr != null) psDatosNivelAgr.close(); }
	catch(SQLException sqlex) {
		strError = strError+"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		bError = true;
		}
	// Nulled even when close failed, so the next prepare starts from empty fields.
	psDatosNivelAgr = null;
	try{ if (psTipoCombustible != null) psTipoCombustible.close(); }
	catch(SQLException sqlex) {
		strError = strError+"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		bError = true;
		}
	psTipoCombustible = null;
	try{ if (psCombustibles != null) psCombustibles.close(); }
	catch(SQLException sqlex) {
		strError = strError+"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		bError = true;
		}
	psCombustibles = null;
	try{ if (psSubtipoCombustible != null) psSubtipoCombustible.close(); }
	catch(SQLException sqlex) {
		strError = strError+"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		bError = true;
		}
	psSubtipoCombustible = null;
	try{ if (psMedioEntSubtipo != null) psMedioEntSubtipo.close(); }
	catch(SQLException sqlex) {
		strError = strError+"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		bError = true;
		}
	psMedioEntSubtipo = null;
	try{ if (psTal != null) psTal.close(); }
	catch(SQLException sqlex) {
		strError = strError+"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		bError = true;
		}
	psTal = null;
	try{ if (psTea != null) psTea.close(); }
	catch(SQLException sqlex) {
		strError = strError+"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		bError = true;
		}
	psTea = null;
	try{ if (psTue != null) psTue.close(); }
	catch(SQLException sqlex) {
		strError = strError+"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
		bError = true;
		}
	psTue = null;
	// When bError is set, the || short-circuits and the thrown text lists the statement failures;
	// otherwise closeConnections resets strError and the text holds only its own pool failure.
	if (bError || !closeConnections()) throw new SQLException(strError);
	}
private void prepare(int execution_method) throws java.sql.SQLException, GcqsQuerySystemException {
	// Exactly one argument block per query is required, checked before any connection is opened;
	// each block's own size is checked later in executeQuerys.
	if (vArguments.size()!=8) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	if (!openConnections()) throw new SQLException(strError);
		// Query 0 takes one company code; the CONNECT BY subquery starts at that company's element
		// ids and climbs to each parent through COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so the rows
		// returned belong to the company's element and all of its ancestors.
		psDatosNivelAgr = conndbcencom.prepareStatement("SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   " +
																	"CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   " +
                                                                    "CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   " +
                                                                    "CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   " +
                                                                    "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   " +
                                                                    "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   " +
                                                                    "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   " +
                                                                    "CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   "+
                                                                    "FROM   CENCMB_DATOS_NIVEL_AGR,   "+
                                                                    "(   SELECT    ID_SECUENCIAL_ELEMENTOS   " +
                                                                    "FROM    " +
                                                                    "(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    "+
                                                                    "FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    " +
                                                                    "START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    "+
                                                                    "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "+
                                                                    ") ELEMENTOS   "+
                                                                    "WHERE   "+
                                                                    "CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",execution_method,ResultSet.CONCUR_READ_ONLY);
		// Zero removes any row limit, and the same holds for the other seven statements.
		psDatosNivelAgr.setMaxRows(0);
		// The pattern NVL(COD_IDIOMA, ?) = ? gets the same language code bound twice; with "ES", a
		// row whose COD_IDIOMA is null becomes "ES" and matches, an "ES" row matches, and an "EN"
		// row is dropped.
		psTipoCombustible = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, " +
																		"DESCRIPCION, " +
																		"NIVEL_AGREGACION, " +
																		"DESC_CORTA " +
																		"FROM CENBDT_V_TIPO_COMBUSTIBLE "+"  " +
																		"WHERE  " +
																		" " +
																		"NVL(COD_IDIOMA, ? ) = ?",execution_method,ResultSet.CONCUR_READ_ONLY);
		psTipoCombustible.setMaxRows(0);
		// Joins fuels to their subtypes and applies that language filter to both views, which
		// gives four placeholders, all bound to one value.
		psCombustibles = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
																	"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
																	"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   " +
																	"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "+ 
																	"FROM CENBDT_V_COMBUSTIBLES," +
																	"CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
																	"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
																	 "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   " +
																	 "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",execution_method,ResultSet.CONCUR_READ_ONLY);
		psCombustibles.setMaxRows(0);
		// Lists fuel subtypes with their type number, filtered by language in the same way as the
		// type query.
		psSubtipoCombustible = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
																				  "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
																				  "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
																				  "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "+
																				  "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "+"  " +
																				  "WHERE  " +
																				  " " +
																				  "NVL(COD_IDIOMA, ? ) = ?",execution_method,ResultSet.CONCUR_READ_ONLY);
		psSubtipoCombustible.setMaxRows(0);
		// Its placeholders are the company code, used in the same upward element walk as query 0,
		// followed by the language code twice; the company code is bound as a long here, but as a
		// string in query 0.
		psMedioEntSubtipo = conndbcencom.prepareStatement("SELECT   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,   "+
																  "CENBDT_V_MEN.CODIGO,   "+
																  "CENBDT_V_MEN.DESCRIPCION,   "+
																  "CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "+
																  "CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA   "+
																  "FROM   CENBDT_V_MEN,   "+
																  "CENCMB_SUBTIPO_MED_ENT,   "+
																  "CENBDT_SUBTIPO_COMBUSTIBLE ,   "+
																  "(   SELECT    ID_SECUENCIAL_ELEMENTOS   "+
																  "FROM   \t"+
																  "(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t"+
																  " FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \t"+
																  "START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \t"+
																  "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "+
																  ") ELEMENTOS   "+
																  "WHERE   "+
																  "CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "+
																  "CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO   "+
																  "AND   "+
																  "CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE   "+
																  "AND   "+
																  "NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?",execution_method,ResultSet.CONCUR_READ_ONLY);
														
		psMedioEntSubtipo.setMaxRows(0);
		// Takes no parameters and is ordered by ORDEN; the TEA query below also takes none and has
		// no ORDER BY, so its row order is left to the database.
		psTal = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAL ORDER BY ORDEN",execution_method,ResultSet.CONCUR_READ_ONLY);
		psTal.setMaxRows(0);		
		psTea = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TEA",execution_method,ResultSet.CONCUR_READ_ONLY);
		psTea.setMaxRows(0);
		// Filters by language with the same NVL pattern, so its argument block carries one code.
		psTue = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TUE   "+
			  								  "WHERE " +
			  								  "NVL(COD_IDIOMA, ? ) = ?",execution_method,ResultSet.CONCUR_READ_ONLY);
		psTue.setMaxRows(0);
	}
/**
 * Takes a connection from the pool unless one was supplied through setConnection.
 * @return boolean
 */
private boolean openConnections() {
	boolean bOk = true;
	strError = new String();
	// A connection supplied through setConnection is used as it stands and is never checked here.
	if (!bSetConnection) {
		try {
			// A connection already held is reused, so only the first prepare after a release takes
			// one from the pool.
			if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_FUELS_DATA");
			}
		catch (Exception excp) {
			// Any exception from the pool is turned into a false result, and prepare raises the
			// collected message as an SQLException.
			strError = strError + "Msg=" + excp.getMessage()+"\r\n";
			bOk = false;
			}
		}
	return bOk;
	}
/**
 * Returns the pooled connection; a connection supplied through setConnection is kept.
 * @return boolean
 */
private boolean closeConnections() {
	boolean bOk = true;
	strError = new String();
	if (!bSetConnection) {
		try {
			// A connection supplied from outside is never handed back to the pool; only one taken
			// by openConnections is returned.
			if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_FUELS_DATA", conndbcencom);
			}
		catch (Exception excp) {
			strError = strError + "Msg=" + excp.getMessage()+"\r\n";
			bOk = false;
			}
		// Cleared even when freeConnection failed, so the next openConnections asks the pool for a
		// new connection.
		conndbcencom = null;
		}
	return bOk;
	}
private boolean executeQuerys() throws GcqsQuerySystemException {
	try {
		// Results are gathered here first, so vResultSet changes only after all eight queries have
		// run.
		java.util.Vector vResultSetAux = new java.util.Vector(8);
		java.util.Vector vQueryArgument;
		java.util.Vector vResultSetQuery;
	// Block 0 must hold one String, the company code for the aggregation-level query.
	vQueryArgument = (java.util.Vector)vArguments.get(0);
	if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	psDatosNivelAgr.setString(1,(java.lang.String)vQueryArgument.get(0));
	vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENCMB_GET_DEL_MAGNITUDE_QUERY");
	vResultSetQuery.add(1,psDatosNivelAgr.executeQuery());
	vResultSetAux.add(0,vResultSetQuery); 
	vQueryArgument = (java.util.Vector)vArguments.get(1);
	if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	// The single language code fills both sides of the NVL comparison.
	psTipoCombustible.setString(1,(java.lang.String)vQueryArgument.get(0));
	psTipoCombustible.setString(2,(java.lang.String)vQueryArgument.get(0));
	vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
	vResultSetQuery.add(1,psTipoCombustible.executeQuery());
	vResultSetAux.add(1,vResultSetQuery); 
	vQueryArgument = (java.util.Vector)vArguments.get(2);
	if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	// The same language code fills all four placeholders of the fuel list query.
	psCombustibles.setString(1,(java.lang.String)vQueryArgument.get(0));
	psCombustibles.setString(2,(java.lang.String)vQueryArgument.get(0));
	psCombustibles.setString(3,(java.lang.String)vQueryArgument.get(0));
	psCombustibles.setString(4,(java.lang.String)vQueryArgument.get(0));
	vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
	vResultSetQuery.add(1,psCombustibles.executeQuery());
	vResultSetAux.add(2,vResultSetQuery); 
	vQueryArgument = (java.util.Vector)vArguments.get(3);
	if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	psSubtipoCombustible.setString(1,(java.lang.String)vQueryArgument.get(0));
	psSubtipoCombustible.setString(2,(java.lang.String)vQueryArgument.get(0));
	vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
	vResultSetQuery.add(1,psSubtipoCombustible.executeQuery());
	vResultSetAux.add(3,vResultSetQuery); 
	vQueryArgument = (java.util.Vector)vArguments.get(4);
	// Block 4 holds two Strings: first the company code, then the language code.
	if (vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	// The company code is parsed as a Double and then cut to a long, so "1234" and "1234.0" both
	// bind 1234 and "12.9" binds 12; text that is not numeric throws NumberFormatException, which
	// the last catch reports as code -2.
	psMedioEntSubtipo.setLong(1,new Double((java.lang.String)vQueryArgument.get(0)).longValue()); 
	psMedioEntSubtipo.setString(2,(java.lang.String)vQueryArgument.get(1));
	psMedioEntSubtipo.setString(3,(java.lang.String)vQueryArgument.get(1));
	vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENCMB_TABLE_MEN_QUERY");
	vResultSetQuery.add(1,psMedioEntSubtipo.executeQuery());
	vResultSetAux.add(4,vResultSetQuery); 
	vQueryArgument = (java.util.Vector)vArguments.get(5);
	// Blocks 5 and 6 must be empty vectors, because the TAL and TEA queries take no parameters.
	if (vQueryArgument.size()!=0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENCMB_TABLE_TAL_QUERY");
	vResultSetQuery.add(1,psTal.executeQuery());
	vResultSetAux.add(5,vResultSetQuery);
	vQueryArgument = (java.util.Vector)vArguments.get(6);
	if (vQueryArgument.size()!=0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENCMB_TABLE_TEA_QUERY");
	vResultSetQuery.add(1,psTea.executeQuery());
	vResultSetAux.add(6,vResultSetQuery);	
	vQueryArgument = (java.util.Vector)vArguments.get(7);
	// Block 7 must hold one String, the language code, which is bound twice.
	if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	psTue.setString(1,(java.lang.String)vQueryArgument.get(0));
	psTue.setString(2,(java.lang.String)vQueryArgument.get(0));
	vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENCMB_TABLE_TUE_QUERY");
	vResultSetQuery.add(1,psTue.executeQuery());
	vResultSetAux.add(7,vResultSetQuery);
	// Published only after every query has succeeded, so a failure partway through leaves
	// vResultSet as it was before this call.
	vResultSet = vResultSetAux;
	return true;
	}
	catch (java.sql.SQLException sqlex) {
		// Driver errors are reported as code -1.
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	catch (GcqsQuerySystemException ex) {
		// Argument-count errors keep their own code 1.
		throw ex;
		}
	catch (Exception ex) {
		// Anything else becomes code -2, such as a block that is not a Vector, an argument that is
		// not a String, or a company code that does not parse.
		throw new GcqsQuerySystemException(-2L, ex.toString()); 
		}
	}
}
