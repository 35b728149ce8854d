/*
 * Runs four read-only SQL queries on the dbcencom connection in one call and returns their open
 * result sets in a fixed order: stmtApuntes, stmtInfoDespacho, stmtDesvios, then
 * stmtInfoDespachoDesvios. The caller supplies a Vector of four argument blocks, one per query in
 * that same order, through init or through the execute overload that takes a method name. execute
 * then prepares all four statements, binds each block's string values as longs, dates or strings,
 * and runs them. Results are stored in vResultSet as four [query name, ResultSet] pairs, read
 * through getResults or through getResultSet by name. The connection comes from the Pool unless
 * setConnection supplied one, and closeStatements releases the statements and any pooled
 * connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_RATIOS_SIE_CC_APUNTES_Y_DESVIOS implements IExecutorMethod {
/**
 * Error text built by openConnections, closeConnections and closeStatements. Each of them resets
 * it to empty before appending, and it becomes the message of the SQLException that follows.
 */
private String strError = null;
private String strMethodName = null;
/**
 * Must hold exactly four Vector blocks of Strings, in the same order as the statements below.
 * prepare checks the count of 4, and executeQuerys checks the block sizes of 7, 7, 3 and 4.
 */
private Vector vArguments = null;
/**
 * After a successful run this holds four two-element Vectors, each [query name, ResultSet], at
 * indices 0 to 3. It stays null until the first run completes.
 */
private Vector vResultSet = null;  // Vector<vector<string,ResultSet>>
/**
 * Becomes true once setConnection receives a non-null connection and is never reset here. From
 * then on openConnections and closeConnections leave the connection alone, so the caller must
 * close it.
 */
private boolean bSetConnection = false;
private PreparedStatement stmtApuntes = null;
private PreparedStatement stmtInfoDespacho = null;
private PreparedStatement stmtDesvios = null;
private PreparedStatement stmtInfoDespachoDesvios = null;
private Pool refPool = Pool.getInstance();
/**
 * Either borrowed from the pool under key "dbcencom", with the class name as the caller tag, or
 * supplied by setConnection.
 */
private Connection conndbcencom = null;

public CENCMB_GET_RATIOS_SIE_CC_APUNTES_Y_DESVIOS() {
}

/**
 * Only records the method name and argument blocks, and nothing is opened or prepared until
 * execute. The user, profile and locale parameters are not kept.
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	strMethodName = strMethod; 
	vArguments = vArgumentValues; 
}

public void setConnection(Connection conn) {
	// A null conn is ignored. Before adopting a new one, closeConnections returns any pooled
	// connection still held. If an outside connection was already set, closeConnections does
	// nothing, so the old one is just replaced here and not closed.
	if (conn != null) { closeConnections(); conndbcencom = conn; bSetConnection = true; }
}

public Vector getMaxNumberOfRecords() {
	// Four entries, one per query slot in result order, all zero. Each statement likewise gets
	// setMaxRows(0), which in JDBC means no row limit.
	Vector vMaxNumberOfRecords = new Vector(4);
	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
	vMaxNumberOfRecords.add(2, new Integer(0));
	vMaxNumberOfRecords.add(3, new Integer(0));
	return vMaxNumberOfRecords;
}

/**
 * Maps each query name to its fixed slot in vResultSet and returns element 1 of that pair. This
 * needs a completed execute, because before that vResultSet is null and the lookup throws
 * NullPointerException. Any other name, including one that differs only in case, raises
 * NameNotFoundException with code 13.
 */
public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
	if (strQueryName.equals("CENCMB_GET_RATIOS_SIE_CC_APUNTES")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	if (strQueryName.equals("CENCMB_QRY_GET_INFO_DESPACHO")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	if (strQueryName.equals("CENCMB_GET_RATIOS_SIE_CC_DESVIOS")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
	if (strQueryName.equals("CENCMB_QRY_GET_INFO_DESPACHO_DESVIOS")) return (ResultSet)((Vector)vResultSet.get(3)).get(1);

	throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
}

public boolean execute()  throws GcqsQuerySystemException {
	// Uses forward-only browsing by default. Pass a scroll type to the overload if the result sets
	// must move backward.
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Reuses the argument blocks from init. Statements from an earlier run are not closed here,
 * whereas the overload taking a method name closes them first. SQL errors become
 * GcqsQuerySystemException with code -1, and argument errors pass through with their own codes.
 */
public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException {
	try {
		prepare(nBrowseMode);
		return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (SQLException ex) {
		throw new GcqsQuerySystemException(-1L,ex.toString());
	}
}

public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException {
	return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException {
	try {
		// Closing first also closes the previous ResultSets, since closing a JDBC statement closes
		// its result set. For a pooled connection it also returns the connection, so prepare
		// borrows a fresh one. If any close fails, the SQLException is wrapped with code -1 and no
		// query runs.
		closeStatements();
		strMethodName = strMethod; vArguments = vArgumentsParam; 
		prepare (nBrowseMode);
		return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (SQLException ex) {
		throw new GcqsQuerySystemException(-1L,ex.toString());
	}
}

/**
 * Returns the field itself. Its result sets stay open until closeStatements or the next execute
 * that takes a method name.
 */
public Vector getResults() {
	return  vResultSet;
}

public void closeStatements() throws SQLException {
	strError = new String();
	boolean bError = false;


	// Each statement is closed in its own try so that one failure does not stop the rest. Every
	// field is nulled either way, so a later call will not touch it again.
	try {
		if (stmtApuntes != null) { stmtApuntes.close(); }
	} catch (SQLException sqlex) {
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
	}
	stmtApuntes = null;
	try {
		if (stmtInfoDespacho != null) { stmtInfoDespacho.close(); }
	} catch (SQLException sqlex) {
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
	}
	stmtInfoDespacho = null;
	try {
		if (stmtDesvios != null) { stmtDesvios.close(); }
	} catch (SQLException sqlex) {
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
	}
	stmtDesvios = null;
	try {
		if (stmtInfoDespachoDesvios != null) { stmtInfoDespachoDesvios.close(); }
	} catch (SQLException sqlex) {
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
	}
	stmtInfoDespachoDesvios = null;
	
	// The || short-circuits, so closeConnections runs only if all four closes succeeded. Because
	// closeConnections resets strError, the thrown message holds either the statement errors or
	// the pool error, never both.
	if (bError || !closeConnections()) { throw new SQLException(strError); }
}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	
	// The block count is checked before a connection is taken, so a wrong count fails with code 6
	// without touching the pool.
	if (vArguments.size() != 4) {throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");}
	
	// openConnections keeps a connection that is already held, so calling execute() twice reuses
	// the same one.
	if(!openConnections()){throw new SQLException(strError);}
	
	//Prepara las querys

	stmtApuntes = conndbcencom.prepareStatement("SELECT DISTINCT"
+" N_RATIOS_SIE_CC_APUNTES,"
+"    N_USUARIO,"
+"    OPTIMIST_LOCK,"
+"    FEC_HOR_ACT,"
+"    N_RATIOS_CONSUMO,"
+"   DECODE(NVL(APUNTES.TIPO_PEAJE, APUNTES.COD_TIPO_OPERACION),'EI','EC', NVL(TIPO_PEAJE, APUNTES.COD_TIPO_OPERACION)) AS COD_TIPO_OPERACION,"
+"    DOC_SOPORTE,"
+"    REFERENCIA,"
+"    IMPORTE,"
+"    APUNTES.COD_GRUPO,"
+"    APUNTES.COD_TIPO_COMBUSTIBLE,"
+"    APUNTES.COD_SUBTIPO_COMBUSTIBLE,"
+"    N_COMBUSTIBLE,"
+"    SECUENCIA_HECHO,"
+"    FECHA_TRANSITOS "
+",   N_SUMIN "
+"  FROM CENCMB_RATIOS_SIE_CC_APUNTES APUNTES,"
+"   \t (SELECT COD_CENTRAL, COD_GRUPO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, COD_TIPO_OPERACION FROM CENCMB_SIE_CC_UUPP"
+" WHERE ENVIO_SIE = 1 AND COD_EMPRESA_SIE = (SELECT UUPP.COD_EMPRESA_SIE"
+" FROM CENCMB_RATIOS_CONSUMO RATIOS, CENCMB_SIE_CC_UUPP UUPP"
+"   WHERE RATIOS.COD_CENTRAL = UUPP.COD_CENTRAL AND (RATIOS.N_RATIOS_CONSUMO = ? OR 0 = ? )"
+" AND ROWNUM = 1)) UUPP"
+"   WHERE (N_RATIOS_CONSUMO = ? OR 0 = ? ) AND"
+"   \t (APUNTES.COD_TIPO_OPERACION = UUPP.COD_TIPO_OPERACION) AND"
+"   \t ((FECHA_TRANSITOS BETWEEN ? AND ? ) OR 0 = ? ) AND"
+"   \t ((APUNTES.COD_GRUPO = UUPP.COD_GRUPO AND APUNTES.COD_TIPO_COMBUSTIBLE = UUPP.COD_TIPO_COMBUSTIBLE AND (UUPP.COD_SUBTIPO_COMBUSTIBLE IS NULL OR (APUNTES.COD_SUBTIPO_COMBUSTIBLE = UUPP.COD_SUBTIPO_COMBUSTIBLE)))"
+"   \t OR (APUNTES.COD_GRUPO IS NULL))"
+"   AND SEC_HECHO_RETORNO IS NULL"
+"   AND ((? = ? AND APUNTES.TIPO_INFORMACION = ? ) OR"
+"    (? <> ? AND NVL(APUNTES.TIPO_INFORMACION, ? ) <> ? ))"
+"   ORDER BY DOC_SOPORTE", nBrowseMode , ResultSet.CONCUR_READ_ONLY);
// The browse mode passed to execute sets each statement's scroll type, and all four are read-only.
// In the query just prepared, COD_TIPO_OPERACION is returned as TIPO_PEAJE when present, else the
// row's own operation type, with 'EI' reported as 'EC'. Rows with SEC_HECHO_RETORNO set are
// excluded, and DISTINCT collapses rows duplicated by the join.
stmtApuntes.setMaxRows(0);
	// Only rows with FLAG_ACTIVO = 1 are kept. The subtype table is outer-joined, so a row whose
	// COD_SUBTIPO_COMBUSTIBLE has no match still appears, with a null DES_SUBTIPO.
	stmtInfoDespacho = conndbcencom.prepareStatement("SELECT"
+"   INFO_DES.N_INFO_DESPACHO,"
+"   INFO_DES.OPTIMIST_LOCK,"
+"   INFO_DES.N_RATIOS_CONSUMO,"
+"   INFO_DES.COD_TIPO_COMBUSTIBLE,"
+"   TIPO_COMBUS.DESCRIPCION DES_TIPO,"
+"   INFO_DES.COD_SUBTIPO_COMBUSTIBLE,"
+"   SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,"
+"   INFO_DES.PERIODO,"
+"   INFO_DES.COD_CENTRAL,"
+"   (SELECT ELEM.NOM_FUNCIONAL"
+"   \tFROM CENBDE_ELEMENTOS ELEM"
+"   \tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = INFO_DES.COD_CENTRAL) DES_CENTRAL,"
+"   INFO_DES.COD_GRUPO,"
+"   (SELECT ELEM.NOM_FUNCIONAL"
+"   \tFROM CENBDE_ELEMENTOS ELEM"
+"   \tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = INFO_DES.COD_GRUPO) DES_GRUPO,"
+"   INFO_DES.FLAG_ACTIVO,"
+"   INFO_DES.VAL_EXISTENCIAS,"
+"   INFO_DES.FLAG_VAL_EXISTENCIAS,"
+"   INFO_DES.VAL_COMPRAS,"
+"   INFO_DES.FLAG_VAL_COMPRAS,"
+"   INFO_DES.VAL_CONSUMOS,"
+"   INFO_DES.FLAG_VAL_CONSUMOS,"
+"   INFO_DES.VAL_REGUL_EXISTENCIAS,"
+"   INFO_DES.FLAG_VAL_REGUL_EXISTENCIAS,"
+"   INFO_DES.CANT_EXISTENCIAS,"
+"   INFO_DES.CANT_COMPRAS,"
+"   INFO_DES.TERM_EXISTENCIAS,"
+"   INFO_DES.FLAG_TERM_EXISTENCIAS,"
+"   INFO_DES.CANT_EXPEDICIONES,"
+"   INFO_DES.CANT_TRASVASES,"
+"   INFO_DES.CANT_REGUL_EXISTENCIAS,"
+"   INFO_DES.CANT_REGUL_COMPRAS,"
+"   INFO_DES.CANT_REGUL_CONSUMOS,"
+"   INFO_DES.CANT_CONSUMOS,"
+"   INFO_DES.TERM_COMPRAS,"
+"   INFO_DES.FLAG_TERM_COMPRAS,"
+"   INFO_DES.TERM_CONSUMOS,"
+"   INFO_DES.FLAG_TERM_CONSUMOS,"
+"   INFO_DES.TERM_CONSUMOS_PILA,"
+"   INFO_DES.FLAG_TERM_CONSUMOS_PILA,"
+"   INFO_DES.TERM_EXPEDICIONES,"
+"   INFO_DES.FLAG_TERM_EXPEDICIONES,"
+"   INFO_DES.TERM_TRASVASES,"
+"   INFO_DES.FLAG_TERM_TRASVASES,"
+"   INFO_DES.TERM_REGUL_EXISTENCIAS,"
+"   INFO_DES.FLAG_TERM_REGUL_EXISTENCIAS,"
+"   INFO_DES.TERM_REGUL_COMPRAS,"
+"   INFO_DES.FLAG_TERM_REGUL_COMPRAS,"
+"   INFO_DES.TERM_REGUL_CONSUMOS_PILA,"
+"   INFO_DES.FLAG_TERM_REGUL_CONSUMOS_PILA,"
+"   UNIDADES.DESCRIPCION DES_UNIDAD,"
+"   INFO_DES.UNIDAD_FISICA,"
+"   INFO_DES.FLAG_CANT_EXISTENCIAS,"
+"   INFO_DES.FLAG_CANT_COMPRAS,"
+"   INFO_DES.FLAG_CANT_CONSUMOS,"
+"   INFO_DES.FLAG_CANT_REGUL_EXISTENCIAS,"
+"   INFO_DES.FLAG_CANT_REGUL_COMPRAS,"
+"   INFO_DES.FLAG_CANT_REGUL_CONSUMOS,"
+"   INFO_DES.VAL_PEAJE_FIJO,"
+"   INFO_DES.VAL_PEAJE_VAR,"
+"   INFO_DES.FLAG_VAL_PEAJE_FIJO,"
+"   INFO_DES.FLAG_VAL_PEAJE_VAR"
+"   FROM"
+"   CENCMB_INFO_DESPACHO INFO_DES,"
+"   CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,"
+"   CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,"
+"   CENBDT_V_UNIDADES_ABRV UNIDADES"
+"   WHERE"
+"   TO_CHAR(PERIODO,'YYYY-MM') = TO_CHAR( ? , 'YYYY-MM')"
+"   AND (0 = ? OR INFO_DES.COD_CENTRAL = ? )"
+"   AND (0 = ? OR INFO_DES.COD_CENTRAL IS NOT NULL)"
+"   AND (0 = ? OR INFO_DES.COD_CENTRAL IS NULL)"
+"   AND INFO_DES.COD_TIPO_COMBUSTIBLE = TIPO_COMBUS.N_TIPO_COMBUSTIBLE"
+"   AND INFO_DES.COD_SUBTIPO_COMBUSTIBLE = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+)"
+"   AND INFO_DES.UNIDAD_FISICA = UNIDADES.CODIGO"
+"   AND INFO_DES.FLAG_ACTIVO = 1"
+"   AND ((? = ? AND INFO_DES.TIPO_INFORMACION = ? ) OR"
+"    (? <> ? AND NVL(INFO_DES.TIPO_INFORMACION, ? ) <> ? ))"
+"   ORDER BY"
+"   DES_CENTRAL,"
+"   DES_GRUPO,"
+"   DES_TIPO,"
+"   DES_SUBTIPO", nBrowseMode , ResultSet.CONCUR_READ_ONLY);
stmtInfoDespacho.setMaxRows(0);
	// A desvio row must share COD_TIPO_OPERACION with a CENCMB_SIE_CC_UUPP row that has ENVIO_SIE
	// = 1 and the same central. It must also share group and fuel type with that row unless its
	// COD_GRUPO is null, and a null UUPP subtype accepts any subtype.
	stmtDesvios = conndbcencom.prepareStatement("SELECT DISTINCT"
+"    N_RATIOS_SIE_CC_DESVIO,"
+"    N_USUARIO,"
+"    OPTIMIST_LOCK,"
+"    FEC_HOR_ACT,"
+"    N_RATIOS_CONSUMO,"
+"    DECODE(NVL(DESVIOS.TIPO_PEAJE, DESVIOS.COD_TIPO_OPERACION),'EI','EC', NVL(TIPO_PEAJE, DESVIOS.COD_TIPO_OPERACION)) AS COD_TIPO_OPERACION,"
+"    DOC_SOPORTE,"
+"    REFERENCIA,"
+"    IMPORTE,"
+"    DESVIOS.COD_GRUPO,"
+"    DESVIOS.COD_TIPO_COMBUSTIBLE,"
+"    DESVIOS.COD_SUBTIPO_COMBUSTIBLE,"
+"    N_COMBUSTIBLE,"
+"    SECUENCIA_HECHO,"
+"    FECHA_TRANSITOS,"
+"    N_SUMIN,"
+"    FECHA_RATIO AS MES_DESVIO"
+"   FROM CENCMB_RATIOS_SIE_CC_DESVIOS DESVIOS,"
+"    (SELECT COD_CENTRAL, COD_GRUPO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, COD_TIPO_OPERACION FROM CENCMB_SIE_CC_UUPP"
+"    WHERE ENVIO_SIE = 1 AND COD_CENTRAL = ? ) UUPP"
+"   WHERE"
+"    DESVIOS.COD_CENTRAL = ? AND"
+"    DESVIOS.COD_TIPO_OPERACION = UUPP.COD_TIPO_OPERACION AND"
+"    ((DESVIOS.COD_GRUPO = UUPP.COD_GRUPO AND DESVIOS.COD_TIPO_COMBUSTIBLE = UUPP.COD_TIPO_COMBUSTIBLE AND"
+"    (UUPP.COD_SUBTIPO_COMBUSTIBLE IS NULL OR (DESVIOS.COD_SUBTIPO_COMBUSTIBLE = UUPP.COD_SUBTIPO_COMBUSTIBLE)))"
+"    OR (DESVIOS.COD_GRUPO IS NULL))"
+"   AND ((DESVIOS.FECHA_RATIO < ? AND (SELECT COD_TIPO_RATIO FROM CENCMB_RATIOS_CONSUMO WHERE N_RATIOS_CONSUMO = ? ) = 'CON')"
+"    OR ((DESVIOS.FECHA_RATIO <= ? AND (SELECT COD_TIPO_RATIO FROM CENCMB_RATIOS_CONSUMO WHERE N_RATIOS_CONSUMO = ? ) = 'FIR')))"
+"   AND ((DESVIOS.SECUENCIA_HECHO IS NULL) OR /* Si la informacion está pendiente */"
+"    (DESVIOS.N_RATIOS_CONSUMO_ENVIO = ? )) /* Si la informacion ya ha sido enviada */"
+"   ORDER BY DOC_SOPORTE", nBrowseMode , ResultSet.CONCUR_READ_ONLY);
stmtDesvios.setMaxRows(0);
	// These rows are filtered by central directly, with no join to CENCMB_SIE_CC_UUPP, and only
	// FLAG_ACTIVO = 1 rows are kept.
	stmtInfoDespachoDesvios = conndbcencom.prepareStatement("SELECT"
+"   INFO_DESV.N_INFO_DESPACHO_DESVIO,"
+"   INFO_DESV.OPTIMIST_LOCK,"
+"   INFO_DESV.N_RATIOS_CONSUMO,"
+"   INFO_DESV.COD_TIPO_COMBUSTIBLE,"
+"   TIPO_COMBUS.DESCRIPCION DES_TIPO,"
+"   INFO_DESV.COD_SUBTIPO_COMBUSTIBLE,"
+"   SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,"
+"   INFO_DESV.PERIODO,"
+"   INFO_DESV.COD_CENTRAL,"
+"   (SELECT ELEM.NOM_FUNCIONAL"
+"    FROM CENBDE_ELEMENTOS ELEM"
+"    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = INFO_DESV.COD_CENTRAL) DES_CENTRAL,"
+"   INFO_DESV.COD_GRUPO,"
+"   (SELECT ELEM.NOM_FUNCIONAL"
+"    FROM CENBDE_ELEMENTOS ELEM"
+"    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = INFO_DESV.COD_GRUPO) DES_GRUPO,"
+"   INFO_DESV.FLAG_ACTIVO,"
+"   INFO_DESV.VAL_EXISTENCIAS,"
+"   INFO_DESV.FLAG_VAL_EXISTENCIAS,"
+"   INFO_DESV.VAL_COMPRAS,"
+"   INFO_DESV.FLAG_VAL_COMPRAS,"
+"   INFO_DESV.VAL_CONSUMOS,"
+"   INFO_DESV.FLAG_VAL_CONSUMOS,"
+"   INFO_DESV.VAL_REGUL_EXISTENCIAS,"
+"   INFO_DESV.FLAG_VAL_REGUL_EXISTENCIAS,"
+"   INFO_DESV.CANT_EXISTENCIAS,"
+"   INFO_DESV.CANT_COMPRAS,"
+"   INFO_DESV.TERM_EXISTENCIAS,"
+"   INFO_DESV.FLAG_TERM_EXISTENCIAS,"
+"   INFO_DESV.CANT_EXPEDICIONES,"
+"   INFO_DESV.CANT_TRASVASES,"
+"   INFO_DESV.CANT_REGUL_EXISTENCIAS,"
+"   INFO_DESV.CANT_REGUL_COMPRAS,"
+"   INFO_DESV.CANT_REGUL_CONSUMOS,"
+"   INFO_DESV.CANT_CONSUMOS,"
+"   INFO_DESV.TERM_COMPRAS,"
+"   INFO_DESV.FLAG_TERM_COMPRAS,"
+"   INFO_DESV.TERM_CONSUMOS,"
+"   INFO_DESV.FLAG_TERM_CONSUMOS,"
+"   INFO_DESV.TERM_CONSUMOS_PILA,"
+"   INFO_DESV.FLAG_TERM_CONSUMOS_PILA,"
+"   INFO_DESV.TERM_EXPEDICIONES,"
+"   INFO_DESV.FLAG_TERM_EXPEDICIONES,"
+"   INFO_DESV.TERM_TRASVASES,"
+"   INFO_DESV.FLAG_TERM_TRASVASES,"
+"   INFO_DESV.TERM_REGUL_EXISTENCIAS,"
+"   INFO_DESV.FLAG_TERM_REGUL_EXISTENCIAS,"
+"   INFO_DESV.TERM_REGUL_COMPRAS,"
+"   INFO_DESV.FLAG_TERM_REGUL_COMPRAS,"
+"   INFO_DESV.TERM_REGUL_CONSUMOS_PILA,"
+"   INFO_DESV.FLAG_TERM_REGUL_CONSUMOS_PILA,"
+"   UNIDADES.DESCRIPCION DES_UNIDAD,"
+"   INFO_DESV.UNIDAD_FISICA,"
+"   INFO_DESV.FLAG_CANT_EXISTENCIAS,"
+"   INFO_DESV.FLAG_CANT_COMPRAS,"
+"   INFO_DESV.FLAG_CANT_CONSUMOS,"
+"   INFO_DESV.FLAG_CANT_REGUL_EXISTENCIAS,"
+"   INFO_DESV.FLAG_CANT_REGUL_COMPRAS,"
+"   INFO_DESV.FLAG_CANT_REGUL_CONSUMOS,"
+"   INFO_DESV.VAL_PEAJE_FIJO,"
+"   INFO_DESV.VAL_PEAJE_VAR,"
+"   INFO_DESV.FLAG_VAL_PEAJE_FIJO,"
+"   INFO_DESV.FLAG_VAL_PEAJE_VAR"
+"   FROM"
+"   CENCMB_INFO_DESPACHO_DESVIOS INFO_DESV,"
+"   CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,"
+"   CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,"
+"   CENBDT_V_UNIDADES_ABRV UNIDADES"
+"   WHERE INFO_DESV.COD_CENTRAL = ?"
+"   AND INFO_DESV.COD_TIPO_COMBUSTIBLE = TIPO_COMBUS.N_TIPO_COMBUSTIBLE"
+"   AND INFO_DESV.COD_SUBTIPO_COMBUSTIBLE = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+)"
+"   AND INFO_DESV.UNIDAD_FISICA = UNIDADES.CODIGO"
+"   AND INFO_DESV.FLAG_ACTIVO = 1"
+"   AND ((TRUNC(INFO_DESV.PERIODO,'MONTH') < TRUNC(? ,'MONTH') AND (SELECT COD_TIPO_RATIO FROM CENCMB_RATIOS_CONSUMO WHERE N_RATIOS_CONSUMO = ? ) = 'CON')"
+"    OR (TRUNC(INFO_DESV.PERIODO,'MONTH') <= TRUNC(? ,'MONTH') AND (SELECT COD_TIPO_RATIO FROM CENCMB_RATIOS_CONSUMO WHERE N_RATIOS_CONSUMO = ? ) = 'FIR'))"
+"   AND ((INFO_DESV.ID_HECHO_CONTABLE IS NULL) OR /* Si la informacion está pendiente */"
+"    (INFO_DESV.N_RATIOS_CONSUMO_ENVIO = ? ) OR /* Si la informacion ya ha sido enviada */"
+"    ((? = 1) AND (TRUNC(INFO_DESV.FECHA_ENVIO,'MONTH') = TRUNC(? ,'MONTH')))) /*Para la información de despachos que tal vez se debe enviar dos veces */"
+"   ORDER BY"
+"   DES_CENTRAL,"
+"   DES_GRUPO,"
+"   DES_TIPO,"
+"   DES_SUBTIPO", nBrowseMode , ResultSet.CONCUR_READ_ONLY);
stmtInfoDespachoDesvios.setMaxRows(0);
}

/**
 * Borrows from the pool only when no outside connection was set and none is held yet. Any
 * exception from the pool turns into false, with its message left in strError for prepare to
 * throw.
 */
private boolean openConnections() {
	boolean bOk = true;
	strError = new String();
	if (!bSetConnection) {
		try {
			if (conndbcencom == null) { conndbcencom = refPool.getConnection("dbcencom" , "CENCMB_GET_RATIOS_SIE_CC_APUNTES_Y_DESVIOS"); }
		} catch (Exception excp) {
			strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
		}
	}
	return bOk;
}

/**
 * Returns the connection under the same key and tag used to borrow it. conndbcencom is nulled even
 * if freeConnection throws, so it is never freed twice. With an outside connection nothing happens
 * and the method returns true.
 */
private boolean closeConnections() {
	boolean bOk = true;
	strError = new String();
	if (!bSetConnection) {
		try {
			if (conndbcencom != null) { refPool.freeConnection("dbcencom", "CENCMB_GET_RATIOS_SIE_CC_APUNTES_Y_DESVIOS", conndbcencom); }
		} catch (Exception excp) {
			strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
		} conndbcencom = null;
	}
	return bOk;
}

private boolean executeQuerys()  throws GcqsQuerySystemException {
	try {
		// Results are collected locally and assigned to vResultSet only after all four queries
		// have run, so a failure leaves vResultSet as it was.
		Vector vResultSetAux = new Vector(4);

		Vector vArgsApuntes = (Vector) vArguments.get(0);
		// Block 0 holds seven strings: an N_RATIOS_CONSUMO value, its switch, the FECHA_TRANSITOS
		// start and end, a range switch, and two strings A and B for the TIPO_INFORMACION test.
		if (vArgsApuntes.size() != 7) {throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
		
		// Numbers go through Double, so "12" and "12.0" both bind 12, and "12.9" binds 12 after
		// truncation. A non-numeric value throws NumberFormatException, which is reported as code
		// -2. Parameters 1 to 4 feed both N_RATIOS_CONSUMO filters, and with the switch at 0 the
		// test 0 = 0 lets every ratio pass.
		stmtApuntes.setLong(1, (new Double((String) vArgsApuntes.get(0))).longValue());
		stmtApuntes.setLong(2, (new Double((String) vArgsApuntes.get(1))).longValue());
		stmtApuntes.setLong(3, (new Double((String) vArgsApuntes.get(0))).longValue());
		stmtApuntes.setLong(4, (new Double((String) vArgsApuntes.get(1))).longValue());
		// Both dates are bound even when the range switch is 0, so they must still parse.
		stmtApuntes.setDate(5, new java.sql.Date((DateConverse.stringToDate((String) vArgsApuntes.get(2))).getTime()));
		stmtApuntes.setDate(6, new java.sql.Date((DateConverse.stringToDate((String) vArgsApuntes.get(3))).getTime()));
		stmtApuntes.setLong(7, (new Double((String) vArgsApuntes.get(4))).longValue());
		// Parameters 8 to 14 form one test. If A equals B, only rows with TIPO_INFORMACION = B are
		// kept; otherwise a row is kept when its TIPO_INFORMACION, with null read as A, differs
		// from B. Example with A = "X" and B = "Y": a null value becomes "X", which differs from
		// "Y", so the row is kept.
		stmtApuntes.setString(8, (String) vArgsApuntes.get(5));
		stmtApuntes.setString(9, (String) vArgsApuntes.get(6));
		stmtApuntes.setString(10, (String) vArgsApuntes.get(6));
		stmtApuntes.setString(11, (String) vArgsApuntes.get(5));
		stmtApuntes.setString(12, (String) vArgsApuntes.get(6));
		stmtApuntes.setString(13, (String) vArgsApuntes.get(5));
		stmtApuntes.setString(14, (String) vArgsApuntes.get(6));
		

		Vector vQueryResultApuntes = new Vector(2);
		vQueryResultApuntes.add(0, "CENCMB_GET_RATIOS_SIE_CC_APUNTES");
		// The query runs immediately, and all four result sets stay open together on the same
		// connection.
		vQueryResultApuntes.add(1, stmtApuntes.executeQuery());
		vResultSetAux.add(0, vQueryResultApuntes);

		Vector vArgsInfoDespacho = (Vector) vArguments.get(1);
		// Block 1 holds seven strings: a date, four values for the central tests, and the same A/B
		// pair as block 0.
		if (vArgsInfoDespacho.size() != 7) {throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
		
		// Only the year and month of this date count, because the SQL compares TO_CHAR(...,
		// 'YYYY-MM'), so any day of the PERIODO month matches.
		stmtInfoDespacho.setDate(1, new java.sql.Date((DateConverse.stringToDate((String) vArgsInfoDespacho.get(0))).getTime()));
		// Value 1 switches the COD_CENTRAL = value 2 test. Value 3 nonzero requires a non-null
		// COD_CENTRAL, and value 4 nonzero requires a null one. Each test is off at 0, and with
		// values 3 and 4 both nonzero no row can match.
		stmtInfoDespacho.setLong(2, (new Double((String) vArgsInfoDespacho.get(1))).longValue());
		stmtInfoDespacho.setLong(3, (new Double((String) vArgsInfoDespacho.get(2))).longValue());
		stmtInfoDespacho.setLong(4, (new Double((String) vArgsInfoDespacho.get(3))).longValue());
		stmtInfoDespacho.setLong(5, (new Double((String) vArgsInfoDespacho.get(4))).longValue());
		// Parameters 6 to 12 repeat the TIPO_INFORMACION test of block 0, with A taken from value
		// 5 and B from value 6.
		stmtInfoDespacho.setString(6, (String) vArgsInfoDespacho.get(5));
		stmtInfoDespacho.setString(7, (String) vArgsInfoDespacho.get(6));
		stmtInfoDespacho.setString(8, (String) vArgsInfoDespacho.get(6));
		stmtInfoDespacho.setString(9, (String) vArgsInfoDespacho.get(5));
		stmtInfoDespacho.setString(10, (String) vArgsInfoDespacho.get(6));
		stmtInfoDespacho.setString(11, (String) vArgsInfoDespacho.get(5));
		stmtInfoDespacho.setString(12, (String) vArgsInfoDespacho.get(6));
		

		Vector vQueryResultInfoDespacho = new Vector(2);
		vQueryResultInfoDespacho.add(0, "CENCMB_QRY_GET_INFO_DESPACHO");
		vQueryResultInfoDespacho.add(1, stmtInfoDespacho.executeQuery());
		vResultSetAux.add(1, vQueryResultInfoDespacho);

		Vector vArgsDesvios = (Vector) vArguments.get(2);
		// Block 2 holds three strings: a COD_CENTRAL value, a cut-off date, and an
		// N_RATIOS_CONSUMO value.
		if (vArgsDesvios.size() != 3) {throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
		
		// The central is bound twice, once to restrict the CENCMB_SIE_CC_UUPP rows and once for
		// the desvio rows themselves.
		stmtDesvios.setLong(1, (new Double((String) vArgsDesvios.get(0))).longValue());
		stmtDesvios.setLong(2, (new Double((String) vArgsDesvios.get(0))).longValue());
		// The date and ratio are bound once for each branch of the FECHA_RATIO test. The ratio's
		// COD_TIPO_RATIO picks the branch: 'CON' keeps rows strictly before the date, 'FIR' also
		// keeps rows on it, and any other type keeps none.
		stmtDesvios.setDate(3, new java.sql.Date((DateConverse.stringToDate((String) vArgsDesvios.get(1))).getTime()));
		stmtDesvios.setLong(4, (new Double((String) vArgsDesvios.get(2))).longValue());
		stmtDesvios.setDate(5, new java.sql.Date((DateConverse.stringToDate((String) vArgsDesvios.get(1))).getTime()));
		stmtDesvios.setLong(6, (new Double((String) vArgsDesvios.get(2))).longValue());
		// The ratio is bound a third time so that rows already sent under it
		// (N_RATIOS_CONSUMO_ENVIO) are kept together with the pending rows whose SECUENCIA_HECHO
		// is null.
		stmtDesvios.setLong(7, (new Double((String) vArgsDesvios.get(2))).longValue());
		

		Vector vQueryResultDesvios = new Vector(2);
		vQueryResultDesvios.add(0, "CENCMB_GET_RATIOS_SIE_CC_DESVIOS");
		vQueryResultDesvios.add(1, stmtDesvios.executeQuery());
		vResultSetAux.add(2, vQueryResultDesvios);

		Vector vArgsInfoDespachoDesvios = (Vector) vArguments.get(3);
		// Block 3 holds central, ratio, a flag and a date, in that order. The binding order
		// differs from the block order, and the date is bound three times.
		if (vArgsInfoDespachoDesvios.size() != 4) {throw new GcqsQuerySystemException(1L,"Invalid number of arguments");}
		
		stmtInfoDespachoDesvios.setLong(1, (new Double((String) vArgsInfoDespachoDesvios.get(0))).longValue());
		// Both sides are truncated to the month. For a date late in some month, 'CON' keeps
		// PERIODO months before that month, and 'FIR' also keeps that month itself.
		stmtInfoDespachoDesvios.setDate(2, new java.sql.Date((DateConverse.stringToDate((String) vArgsInfoDespachoDesvios.get(3))).getTime()));
		stmtInfoDespachoDesvios.setLong(3, (new Double((String) vArgsInfoDespachoDesvios.get(1))).longValue());
		stmtInfoDespachoDesvios.setDate(4, new java.sql.Date((DateConverse.stringToDate((String) vArgsInfoDespachoDesvios.get(3))).getTime()));
		stmtInfoDespachoDesvios.setLong(5, (new Double((String) vArgsInfoDespachoDesvios.get(1))).longValue());
		// Parameter 6 keeps rows sent under this ratio. Parameter 7, when it equals 1, also keeps
		// rows whose FECHA_ENVIO falls in the date's month; any other value turns that branch off.
		stmtInfoDespachoDesvios.setLong(6, (new Double((String) vArgsInfoDespachoDesvios.get(1))).longValue());
		stmtInfoDespachoDesvios.setLong(7, (new Double((String) vArgsInfoDespachoDesvios.get(2))).longValue());
		stmtInfoDespachoDesvios.setDate(8, new java.sql.Date((DateConverse.stringToDate((String) vArgsInfoDespachoDesvios.get(3))).getTime()));
		

		Vector vQueryResultInfoDespachoDesvios = new Vector(2);
		vQueryResultInfoDespachoDesvios.add(0, "CENCMB_QRY_GET_INFO_DESPACHO_DESVIOS");
		vQueryResultInfoDespachoDesvios.add(1, stmtInfoDespachoDesvios.executeQuery());
		vResultSetAux.add(3, vQueryResultInfoDespachoDesvios);

		vResultSet = vResultSetAux;
		return true;

	} catch (SQLException sqlex) {
		// The catch order matters. SQL errors map to -1, and the argument-count errors with code 1
		// pass through unchanged. Anything else, such as a ClassCastException from a block that is
		// not a Vector of Strings, maps to -2.
		throw new GcqsQuerySystemException(-1L,sqlex.toString());
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (Exception ex) {
		throw new GcqsQuerySystemException(-2L,ex.toString());
	}
}
}
