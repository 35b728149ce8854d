package com.cydenex.ocen.combustibles.qs;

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
 * Runs two read-only queries, quality parameter measures and the supplier list for one element,
 * over connection "dbcencom". The result sets stay open until closeStatements is called.
 */
public class CENCMB_BDI_DEL_LIST implements IExecutorMethod {

/**********************************************************************************************************/
/***************************************  Class Attributes  ***********************************************/
/**********************************************************************************************************/

private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
private boolean bSetConnection = false;
private PreparedStatement ps0 = null;
private PreparedStatement ps1 = null;
private Pool refPool = Pool.getInstance();
private Connection conndbcencom = null;

/**********************************************************************************************************/
/******************************************** Public Methods **************************************************/

/**
  *	Inicializa el executor.
  *
  *	@param strMethod Nombre del m&eacute;todo que se va a ejecutar.
  *	@param vArgumentValues Array donde cada celula es un array de valores correspondiente a los argumentos indicados para una
  * sola query.
  * @param lUserId Identificador del usuario.
  * @param strUserName Nombre del usuario.
  * @param lProfileId Identificador del perfil.
  * @param strLanguage Identificador del idioma.
  * @param strCountry Identificador del pais.
  */

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
strMethodName = strMethod;
vArguments = vArgumentValues;
}

/**
  *	Asigna una conexion externa al executor, que no se devolvera al pool.
  *
  *	@param conn Connection Connexion a utilitzar.
  */

public void setConnection(Connection conn) {
	// A null connection is ignored. Any pooled connection is freed before the flag is set, because
	// closeConnections only returns connections to the pool while bSetConnection is false. Once
	// the flag is set, the executor never opens or frees a connection itself.
	if (conn != null) {
		closeConnections();
		conndbcencom = conn;
		bSetConnection = true;
	}
}

/**
  *	Retorna el n&uacute;mero de registros maximo de cada query.
  *
  *	@return Vector Numero m&aacute;ximo de registros para cada query.
  */

public Vector getMaxNumberOfRecords() {
// One entry per query, in query order. Both are 0, the same value passed to setMaxRows.
Vector vMaxNumberOfRecords = new Vector(2);
vMaxNumberOfRecords.add(0, new Integer(0));
vMaxNumberOfRecords.add(1, new Integer(0));
return vMaxNumberOfRecords;
}

/**
  * Retorna un ResultSet.
  *
  *	@param strQueryName Nombre de la query que ha generado el result set que se va a retornar.
  * @return ResultSet result set asociado a la query indicada.
  * @exception NameNotFoundException Si no hay ninguna query con el nombre indicado.
  */

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
// Indexes 0 and 1 follow the order in which executeQuerys stores the results. vResultSet is only
// set by a successful execute, so results are available only after one.
if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) return (ResultSet)((Vector)(vResultSet.get(1))).get(1);
throw new NameNotFoundException(13L, strQueryName);
}

/**
  * Ejecuta las queries.
  *
  * @exception GcqsQuerySystemException Si hay algun error.
  */

public boolean execute() throws GcqsQuerySystemException {
return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
  * Ejecuta las gueries asignando el tipo de modo de navegaci&oacute;n en el ResultSet.
  *
  * @param nBrowseMode Tipo de modo de navegacion del ResultSet, valores con el prefijo ResultSet.
  * @exception GcqsQuerySystemException Si hay algun error.
  */

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
try {
prepare(nBrowseMode);
return executeQuerys();
} catch (GcqsQuerySystemException ex) { throw ex;
} catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
}

/**
  * Ejecuta las gueries.
  *
  * @param strMethod Nombre del método a ejecutar.
  * @param vArgumentsParam Lista de objetos con los argumentos del modulo.
  * @exception GcqsQuerySystemException Si hay algun error.
  */

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/**
  * Ejecuta las gueries asignando el tipo de modo de navegaci&oacute;n en el ResultSet.
  *
  * @param strMethod Nombre del método a ejecutar.
  * @param vArgumentsParam Lista de objetos con los argumentos del modulo.
  * @param nBrowseMode Tipo de modo de navegacion del ResultSet, valores con el prefijo ResultSet.
  * @exception GcqsQuerySystemException Si hay algun error.
  */

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
try {
// Closing the previous statements also closes their result sets under JDBC. It frees a pooled
// connection too, which prepare then reopens.
closeStatements();
strMethodName = strMethod;
vArguments = vArgumentsParam;
prepare(nBrowseMode);
return executeQuerys();
} catch (GcqsQuerySystemException ex) { throw ex;
} catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
}

/**
  *	Retorna el array con los resultados de las queries.
  *
  *	@return Vector Array donde cada celula es un array de dos posiciones. La primera es el nombre de la query y la segunda
  * es el resultado.
  */

public Vector getResults() { return vResultSet; }
	
/**
  *	Cierra los statements y las conexiones.
  *
  *	@exception SQLException Si hay algun error.
  */

public void closeStatements() throws SQLException {
strError = new String();
boolean bError = false;
try { if (ps0 != null) ps0.close();
} catch (SQLException sqlex) {
strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
bError = true; }
// The statement is dropped even when close failed, so later calls do not retry it.
ps0 = null;
try { if (ps1 != null) ps1.close();
} catch (SQLException sqlex) {
strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
bError = true; }
ps1 = null;
// Errors are collected from each close, so a failure on ps0 does not stop the close of ps1.
if ((bError) || (!closeConnections())) throw new SQLException(strError);
}

/**********************************************************************************************************/
/************************************************* Private Methods *****************************************/

/**
  *	Prepara las gueries.
  *
  * @param nBrowseMode Tipo de modo de navegacion en caso de hacer browsing en el ResultSet, valores con el prefijo ResultSet.
  * @exception SQLException Si hay algun error.
  * @exception GcqsQuerySystemException Si hay algun error.
  */

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
// Exactly two argument blocks are required, one per query, in the same order as ps0 and ps1.
if (vArguments.size() != 2) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
if (!openConnections()) throw new SQLException(strError);

// Only measure types 9 and 10 are returned, ordered by code. DESYUNIDAD joins the description and
// unit with CR LF.
ps0 = conndbcencom.prepareStatement("SELECT " +
	"  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , " +
	"  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , " +
	"  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , " +
	"  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , " +
	"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , " +
	"  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO," +
	"  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD " +
	" FROM " +
	"  CENBDM_V_MEDIDAS " +
	" " +
	" WHERE " +
	"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 " +
	"  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 " +
	"  ORDER BY " +
	"  CENBDM_V_MEDIDAS.COD_MEDIDA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
// A max rows value of 0 means no row limit in JDBC, which matches the zeros reported by
// getMaxNumberOfRecords.
ps0.setMaxRows(0);

// NOMBRE becomes description, '-' and external code when the company's
// SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S'. For example, "NORTE" with code "42" gives
// "NORTE-42". Otherwise NOMBRE is the plain description. Rows are sorted case-insensitively by
// description.
ps1 = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO, " +
	"   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   " +
	"\t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, " +
	"   \t\t TEMP_TABLE.DESCRIPCION)" +
	" AS NOMBRE, " +
	"   TEMP_TABLE.DESCRIPCION AS DESCRIPCION, " +
	"   \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +
	"   FROM " +
	"(SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " +
	"   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, " +
	"   \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO," +
	"   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION," +
	"   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, " +
	"   \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) " +
	"   \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB " +
	"   \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
	"   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " +
	"   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' " +
	"  \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
	"  \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
	"  \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
	"  \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
	"   ) AS COD_CONTRATA_INFORMES " +
	"   \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB " +
	"   WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
	"   \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION " +
	"   \t AND CEB.COD_MODULO = 'CMB' " +
	"   \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS " +
	"   \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
	"   \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
	"   \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
	"  \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS " +
	"   \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " +
	"   COD_FUNCIONAL_PADRE " +
	"   \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN " +
	"  \t\t\t\t\t) ELEMENTOS_VIRTU " +
	"   \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI " +
	"   \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
	"  \t\t\t ) " +
	"  \t\t ) TEMP_TABLE, " +
	"   CENCMB_PARAM_FUNC_COMB " +
	"   WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' " +
	"   AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
	"   \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
	"   \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
	"   \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)" +
	"   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
ps1.setMaxRows(0);


}

/**
  *	Abre las conexiones.
  *
  * @return boolean true si ha ido bien, false si no.
  */

private boolean openConnections() {
boolean bOk = true;
strError = new String();
if (!bSetConnection) {
try {
// A pooled connection is taken only when none is held, so repeated prepares reuse it.
if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_DEL_LIST");
} catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
}
return bOk;
}

/**
  *	Cierra las conexiones.
  *
  * @return boolean true si ha ido bien, false si no.
  */

private boolean closeConnections() {
boolean bOk = true;
strError = new String();
if (!bSetConnection) {
try {
// Only a pooled connection is handed back. An external connection stays open for whoever passed it
// in.
if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BDI_DEL_LIST", conndbcencom);
} catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
conndbcencom = null; }
return bOk;
}

/**
  *	Ejecuta las querys.
  *
  *	@return boolean true si ha ido bien, false si no.
  *	@exception GcqsQuerySystemException Si hay algun error.
  */

private boolean executeQuerys() throws GcqsQuerySystemException {
try {
Vector vResultSetAux = new Vector(2);
	Vector vQueryArgument = (Vector)(vArguments.get(0));
	// The quality parameter query has no placeholders, so its argument block must be empty.
	if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	Vector vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
	vResultSetQuery.add(1, ps0.executeQuery());
	vResultSetAux.add(0, vResultSetQuery);
	
	Vector vQueryArgument1 = (Vector)(vArguments.get(1));
	// The supplier query takes exactly one argument, the element id.
	if (vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	// The same element id fills all three placeholders of the supplier query. The value arrives as
	// a String and is parsed as a Double, then truncated to long, so "1234.0" binds 1234 and
	// "12.9" binds 12. A non-numeric string or a non-String value escapes as error code -2.
	ps1.setLong(1, new Double((String)(vQueryArgument1.get(0))).longValue());
	ps1.setLong(2, new Double((String)(vQueryArgument1.get(0))).longValue());
	ps1.setLong(3, new Double((String)(vQueryArgument1.get(0))).longValue());
	Vector vResultSetQuery1 = new Vector(2);
	vResultSetQuery1.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
	vResultSetQuery1.add(1, ps1.executeQuery());
	vResultSetAux.add(1, vResultSetQuery1);
	
// The results are published only after both queries ran, so a failure never leaves a half-filled
// result list.
vResultSet = vResultSetAux;
return true;
} catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString());
} catch (GcqsQuerySystemException ex) { throw ex;
} catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
}

} // CENCMB_BDI_DEL_LIST
