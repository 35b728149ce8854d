/*
 * Loads one interface's configuration by running eight parameterized SELECTs: one on the main
 * interface table, joined to its module table, and one on each of seven channel detail tables,
 * each filtered by an interface ID. The usual call order is init, then setConnection if the caller
 * supplies a connection, then one of the execute overloads, then getResultSet or getResults, and
 * finally closeStatements. execute checks that there are eight argument blocks, opens a pooled
 * "dbcenbdi" connection unless one was supplied, and prepares the eight statements in fixed slot
 * order 0 to 7. executeQuerys then binds one ID into each statement and stores [name, ResultSet]
 * pairs in vResultSet, using the same slot indexes that getResultSet reads.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_CONSULTA_INTERFASE implements IExecutorMethod {

/**
 * Error text from the last open, close or release attempt; openConnections and closeConnections
 * reset it to empty before they append to it.
 */
private String strError;
private String strMethodName;
/**
 * Eight argument blocks, one per query slot; each block must hold exactly one String that parses
 * as a number.
 */
private Vector vArguments;
/**
 * Result of the last complete execution: eight two-element vectors, each holding the query name at
 * index 0 and its open ResultSet at index 1.
 */
private Vector vResultSet;
/**
 * Set to true once a non-null connection arrives through setConnection, and never reset here;
 * while it is true, the caller owns the connection and this class neither acquires nor releases
 * it.
 */
private boolean bSetConnection;
/**
 * Upper-cased language code that replaceLanguage writes into the main query in place of the
 * LAN_i18N placeholder.
 */
private String strLanguageUser;

/**
 * One statement per query slot; prepare creates them and closeStatements closes them and sets each
 * field back to null.
 */
private PreparedStatement psInterfase;
private PreparedStatement psFichero;
private PreparedStatement psOplink;
private PreparedStatement psVista;
private PreparedStatement psServlet;
private PreparedStatement psHttp;
private PreparedStatement psFichSal;
private PreparedStatement psWebservice;

private Pool refPool;
private Connection conndbcenbdi;

/**
 * Only the pool instance is fetched here; no connection is taken until prepare calls
 * openConnections.
 */
public CENBDM_CONSULTA_INTERFASE() {
	strError = null;
	strMethodName = null;
	vArguments = null;
	vResultSet = null;
	bSetConnection = false;
	strLanguageUser = null;
	psInterfase = null;
	psFichero = null;
	psOplink = null;
	psVista = null;
	psServlet = null;
	psHttp = null;
	psFichSal = null;
	psWebservice = null;
	refPool = Pool.getInstance();
	conndbcenbdi = null;
	} //------------------------------------------------- End CENBDM_CONSULTA_INTERFASE

/**
 * Stores the method name, the arguments and the upper-cased language; the language must be set
 * here before execute, because prepare builds the main SQL from it.
 */
public void init (String strMethod,Vector vArgumentValues,long lUserId,String strUserName,
						long lProfileId,String strLanguage,String strCountry) {
	strMethodName = strMethod;
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
	} //------------------------------------------------------------------------------- Init

/**
 * A null connection is ignored. Any connection this object took from the pool is handed back
 * first, but only while bSetConnection is still false, so a second external connection replaces
 * the first without closing it.
 */
public void setConnection(Connection conn) {
	if ( conn != null ) {
		closeConnections();
		conndbcenbdi = conn;
		bSetConnection = true;
		} // end if
	} //----------------------------------------------------------------------- setConnection

/**
 * Returns one zero per query slot, eight in all, in the same order as vResultSet.
 */
public Vector getMaxNumberOfRecords() {
	Vector vMaxNumberOfRecords = new Vector(8);
	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
	vMaxNumberOfRecords.add(2, new Integer(0));
	vMaxNumberOfRecords.add(3, new Integer(0));
	vMaxNumberOfRecords.add(4, new Integer(0));
	vMaxNumberOfRecords.add(5, new Integer(0));
	vMaxNumberOfRecords.add(6, new Integer(0));
	vMaxNumberOfRecords.add(7, new Integer(0));
	return vMaxNumberOfRecords;
	} //----------------------------------------------------------------- getMaxNumberOfRecords

/**
 * Maps a query name to its slot in vResultSet and returns element 1 of that slot, the ResultSet.
 * For example, "CENBDM_CONSULTA_INTERFASE_HTTP" reads slot 5. An unknown name throws
 * NameNotFoundException with code 13. vResultSet must already have been filled by a successful
 * execute.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
	if (strQueryName.equals("CENBDM_CONSULTA_INTERFASE"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	else if (strQueryName.equals("CENBDM_CONSULTA_INTERFASE_FICHERO"))
		return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	else if (strQueryName.equals("CENBDM_CONSULTA_INTERFASE_OPLINK"))
		return (ResultSet)((Vector)vResultSet.get(2)).get(1);
	else if (strQueryName.equals("CENBDM_CONSULTA_INTERFASE_VISTA"))
		return (ResultSet)((Vector)vResultSet.get(3)).get(1);
	else if (strQueryName.equals("CENBDM_CONSULTA_INTERFASE_SERVLET"))
		return (ResultSet)((Vector)vResultSet.get(4)).get(1);
	else if (strQueryName.equals("CENBDM_CONSULTA_INTERFASE_HTTP"))
		return (ResultSet)((Vector)vResultSet.get(5)).get(1);
	else if (strQueryName.equals("CENBDM_CONSULTA_INTERFASE_FICH_SAL"))
		return (ResultSet)((Vector)vResultSet.get(6)).get(1);
   else if (strQueryName.equals("CENBDM_CONSULTA_INTERFASE_WEBSERVICE"))
      return (ResultSet)((Vector)vResultSet.get(7)).get(1);
	else 
		throw new NameNotFoundException(13, strQueryName);
	} //----------------------------------------------------------------------------- getResultSet

/**
 * Runs with forward-only result sets.
 */
public boolean execute() throws GcqsQuerySystemException{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
	} //----------------------------------------------------------------------------- execute

/**
 * Reuses the arguments and method name already stored by init or by an earlier call. Query-system
 * errors pass through unchanged, and JDBC errors are wrapped with code -1.
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
	try{
		prepare(nBrowseMode);
		return executeQuerys();
		}
	catch(GcqsQuerySystemException ex){
 		throw ex;
		}
	catch(SQLException ex){
		throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} //----------------------------------------------------------------------------- execute

public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} //----------------------------------------------------------------------------- execute

/**
 * Closes the previous statements first, which also releases a pooled connection, and then stores
 * the new method and arguments so that prepare and executeQuerys use them. If that close fails,
 * its SQLException is wrapped with code -1 and no query runs.
 */
public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
throws GcqsQuerySystemException{
	try{
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam ;
		prepare(nBrowseMode);
		return executeQuerys();
		}
	catch(GcqsQuerySystemException ex){
		throw ex;
		}
	catch(SQLException ex){
		throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} //--------------------------------------------------------------------------- execute

public Vector getResults(){
	return vResultSet;
	} //------------------------------------------------------------------------ getResults

/**
 * Each statement is closed in its own try block, so one failure still lets the others close. Every
 * field is set to null whether or not its close succeeded.
 */
public void closeStatements() throws SQLException {
	strError = new String();
	boolean bError = false;

	try {
		if(psInterfase!=null)
			psInterfase.close();
		}
	catch(SQLException sqlex){
		strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
		} // end catch
	psInterfase = null;

	try {
		if(psFichero!=null)
			psFichero.close();
		}
	catch(SQLException sqlex){
		strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
		} // end catch
	psFichero = null;

	try {
		if(psOplink!=null)
			psOplink.close();
		}
	catch(SQLException sqlex){
		strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
		} // end catch
	psOplink = null;

	try {
		if(psVista!=null)
			psVista.close();
		}
	catch(SQLException sqlex){
		strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
		} // end catch
	psVista = null;

	try {
		if(psServlet!=null)
			psServlet.close();
		}
	catch(SQLException sqlex){
		strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
		} // end catch
	psServlet = null;

	try {
		if(psHttp!=null)
			psHttp.close();
		}
	catch(SQLException sqlex){
		strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
		} // end catch
	psHttp = null;

	try {
		if(psFichSal!=null)
			psFichSal.close();
		}
	catch(SQLException sqlex){
		strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
		} // end catch
	psFichSal = null;

	try {
		if(psWebservice!=null)
			psWebservice.close();
		}
	catch(SQLException sqlex){
		strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
		} // end catch
	psWebservice = null;

	// An SQLException carrying strError is thrown when a statement close failed or when releasing
	// the pooled connection failed.
	if ( bError || ! closeConnections() )
		throw new SQLException(strError);

	} //----------------------------------------------------------------- closeStatements


/**
 * Opens the connection, then builds and prepares the eight statements in slot order 0 to 7,
 * matching the indexes used by executeQuerys and getResultSet. nBrowseMode becomes the result set
 * type of every statement. If a prepare fails partway, the statements already prepared stay
 * assigned to their fields.
 */
private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

  // The block count must equal the number of queries; otherwise the call fails with code 6 before
  // any connection is opened.
  if (vArguments.size() != 8)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

  if ( ! openConnections() )
	  throw new SQLException(strError);

	
  // Main query. The correlated subquery passes the description and the quoted placeholder
  // 'LAN_i18N' to CENBDT_TRASLATE_TEXT, and the placeholder is replaced before prepareStatement.
  // The language therefore goes into the SQL as a literal, not as a bind parameter.
  String sQueryToken0 = "SELECT CI.ID_INTERFASE AS ID_INTERFASE ,    " +
	 "CI.FEC_HOR_ACT AS FEC_HOR_ACT ,    " +
	 "CI.COD_USUARIO_ACT AS COD_USUARIO_ACT ,    " +
	 "CI.OPTIMIST_LOCK AS OPTIMIST_LOCK ,    " +
	 "CI.COD_INTERFASE AS COD_INTERFASE ,    " +
	 "(SELECT CENBDT_TRASLATE_TEXT (DES_INTERFASE, 'LAN_i18N') AS DES_INTERFASE " +
	 "FROM CENBDT_INTERFASE " +
	 "WHERE ID_INTERFASE = CI.ID_INTERFASE) AS DES_INTERFASE ,    " +
	 "CI.ID_CLASE_INTERFASE AS CLASE_INTERFASE ,    " +
	 "CI.ID_MOD_INTERFASE AS ID_MOD_INTERFASE ,    " +
	 "CI.FECHA_INI AS DESPL_FECHA_INI ,    " +
	 "CI.FECHA_FIN AS DESPL_FECHA_FIN ,    " +
	 "CI.NUM_PERIODOS AS NUM_PERIODOS ,    " +
	 "CI.PERIOD_RECUP AS PERIODICIDAD ,    " +
	 "CI.PERIOD_RECUP_HORA AS PERIOD_RECUP_HORA,    " +
	 "CI.ACTIVO_FLAG AS ACTIVO ,    " +
	 "CI.LOG_FLAG AS LOG_ACTIVO ,    " +
	 "CI.BATCH_FLAG AS BATCH ,    " +
	 "CI.ON_LINE_FLAG AS ONLINE_FLAG ,    " +
	 "CI.DIRECTO_FLAG AS DIRECTO_FLAG ,    " +
	 "CI.FORMATO_FECHA AS FORMATO_FECHA ,    " +
	 "CI.SEPARADOR_DECIMALES AS SEPARADOR_DECIMALES ,    " +
	 "CMI.MODULO_ORIGEN AS MODULO_ORIGEN ,    " +
	 "CMI.MODULO_DESTINO AS MODULO_DESTINO ,    " +
	 "CI.TRUNC_INI AS TRUNC_INI ,    " +
	 "CI.TRUNC_FIN AS TRUNC_FIN ,    " +
	 "CI.OFFSET_INI_MESES AS DESPL_MES_INI ,    " +
	 "CI.OFFSET_INI_DIAS AS DESPL_DIA_INI ,    " +
	 "CI.OFFSET_INI_HORAS AS DESPL_HOR_INI ,    " +
	 "CI.OFFSET_INI_MINS AS DESPL_MIN_INI ,    " +
	 "CI.OFFSET_INI_SEGS AS DESPL_SEG_INI ,    " +
	 "CI.OFFSET_FIN_MESES AS DESPL_MES_FIN ,    " +
	 "CI.OFFSET_FIN_DIAS AS DESPL_DIA_FIN ,    " +
	 "CI.OFFSET_FIN_HORAS AS DESPL_HOR_FIN ,    " +
	 "CI.OFFSET_FIN_MINS AS DESPL_MIN_FIN ,    " +
	 "CI.OFFSET_FIN_SEGS AS DESPL_SEG_FIN,    " +
	 "CI.ID_ZONA_HORARIA, CI.FLG_CONV_FEC_RET    " +
	 "FROM CENBDT_INTERFASE CI ,    " +
	 "CENBDT_MOD_INTERFASE CMI    " +
	 "WHERE CI.ID_INTERFASE = ?    " +
	 "AND CMI.ID_MOD_INTERFASE = CI.ID_MOD_INTERFASE";
	  // For example, init with "es" stores "ES", which turns 'LAN_i18N' into 'ES' in the SQL text.
	  sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

	psInterfase = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	// A limit of 0 means no row limit under JDBC, so every matching row is returned.
	psInterfase.setMaxRows(0);

	// Slot 1 query on the file detail table; its one parameter is the interface ID.
	String sQueryToken1 = "SELECT CENBDT_INTERFASE_FICHERO.ID_INTERFASE,    " +
	 "CENBDT_INTERFASE_FICHERO.FEC_HOR_ACT,    " +
	 "CENBDT_INTERFASE_FICHERO.COD_USUARIO_ACT,    " +
	 "CENBDT_INTERFASE_FICHERO.OPTIMIST_LOCK,    " +
	 "CENBDT_INTERFASE_FICHERO.TIPO_ACCESO,    " +
	 "CENBDT_INTERFASE_FICHERO.RUTA_ACCESO,    " +
	 "CENBDT_INTERFASE_FICHERO.NOMBRE_MAQUINA,    " +
	 "CENBDT_INTERFASE_FICHERO.NOMBRE_FICHERO,    " +
	 "CENBDT_INTERFASE_FICHERO.USUARIO_ACCESO,    " +
	 "CENBDT_INTERFASE_FICHERO.PASSWORD_ACCESO,    " +
	 "CENBDT_INTERFASE_FICHERO.CAMPOS_VUELTA,    " +
	 "CENBDT_INTERFASE_FICHERO.SEP_CAMPOS_VUELTA,    " +
	 "CENBDT_INTERFASE_FICHERO.LONG_CAMPOS_VUELTA,    " +
	 "CENBDT_INTERFASE_FICHERO.PUERTO_FTP,    " +
	 "CENBDT_INTERFASE_FICHERO.BORRAR_FICHERO_ORIGEN,    " +
	 "CENBDT_INTERFASE_FICHERO.RENOMBRAR_FICHERO,    " +
	 "CENBDT_INTERFASE_FICHERO.PREFIJO_RENOMBRAR ,    " +
	 "CENBDT_INTERFASE_FICHERO.F_ULTIMA_VERSION ,    " +
	 "CENBDT_INTERFASE_FICHERO.SALTO_LINEA    " +
	 "FROM CENBDT_INTERFASE_FICHERO    " +
	 "WHERE ID_INTERFASE = ?";
	  // This text and the later detail queries contain no LAN_i18N, so replaceLanguage returns
	  // them unchanged.
	  sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

	psFichero = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	psFichero.setMaxRows(0);

	// Slot 2 query on the OPLINK detail table, filtered by the interface ID.
	String sQueryToken2 = "SELECT CENBDT_INTERFASE_OPLINK.ID_INTERFASE ,        " +
	 "CENBDT_INTERFASE_OPLINK.FEC_HOR_ACT ,        " +
	 "CENBDT_INTERFASE_OPLINK.COD_USUARIO_ACT ,        " +
	 "CENBDT_INTERFASE_OPLINK.OPTIMIST_LOCK ,        " +
	 "CENBDT_INTERFASE_OPLINK.FUNCION_NEGOCIO ,        " +
	 "CENBDT_INTERFASE_OPLINK.ID_SERVIDOR ,        " +
	 "CENBDT_INTERFASE_OPLINK.NOMBRE_SERVIDOR ,        " +
	 "CENBDT_INTERFASE_OPLINK.USUARIO_OPLINK ,        " +
	 "CENBDT_INTERFASE_OPLINK.PASSWORD_OPLINK ,        " +
	 "CENBDT_INTERFASE_OPLINK.VARIAS_TRAMAS_FLAG ,     " +
	 "CENBDT_INTERFASE_OPLINK.CAMPOS_IDA ,       " +
	 "CENBDT_INTERFASE_OPLINK.SEP_CAMPOS_IDA ,       " +
	 "CENBDT_INTERFASE_OPLINK.LONG_CAMPOS_IDA ,       " +
	 "CENBDT_INTERFASE_OPLINK.CAMPOS_VUELTA ,       " +
	 "CENBDT_INTERFASE_OPLINK.SEP_CAMPOS_VUELTA ,       " +
	 "CENBDT_INTERFASE_OPLINK.LONG_CAMPOS_VUELTA ,     " +
	 "CENBDT_INTERFASE_OPLINK.ENVIAR_RECIBIR_FLAG ,      " +
	 "CENBDT_INTERFASE_OPLINK.TAMANO_TRAMA ,       " +
	 "CENBDT_INTERFASE_OPLINK.COMPLETAR_TRAMA_FLAG ,     " +
	 "CENBDT_INTERFASE_OPLINK.PARTIR_REGISTROS_FLAG ,     " +
	 "CENBDT_INTERFASE_OPLINK.CAMPOS_IDA_VAR ,     " +
	 "CENBDT_INTERFASE_OPLINK.CAMPOS_VUELTA_VAR    " +
	 "FROM CENBDT_INTERFASE_OPLINK      " +
	 "WHERE ID_INTERFASE = ?";
	  sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

	psOplink = conndbcenbdi.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	psOplink.setMaxRows(0);

	// Slot 3 query on the view detail table, filtered by the interface ID.
	String sQueryToken3 = "SELECT CENBDT_INTERFASE_VISTA.ID_INTERFASE,                  " +
	 "CENBDT_INTERFASE_VISTA.FEC_HOR_ACT,                  " +
	 "CENBDT_INTERFASE_VISTA.COD_USUARIO_ACT,                  " +
	 "CENBDT_INTERFASE_VISTA.OPTIMIST_LOCK,                  " +
	 "CENBDT_INTERFASE_VISTA.NOMBRE_VISTA,                  " +
	 "CENBDT_INTERFASE_VISTA.BDATOS_REMOTA,                  " +
	 "CENBDT_INTERFASE_VISTA.CAMPOS_IDA,            " +
	 "CENBDT_INTERFASE_VISTA.CAMPOS_VUELTA       " +
	 "FROM CENBDT_INTERFASE_VISTA        " +
	 "WHERE CENBDT_INTERFASE_VISTA.ID_INTERFASE = ?";
	  sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);

	psVista = conndbcenbdi.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	psVista.setMaxRows(0);

	// Slot 4 query on the servlet detail table, filtered by the interface ID.
	String sQueryToken4 = "SELECT CENBDT_INTERFASE_SERVLET.ID_INTERFASE,    " +
	 "CENBDT_INTERFASE_SERVLET.FEC_HOR_ACT,    " +
	 "CENBDT_INTERFASE_SERVLET.COD_USUARIO_ACT,    " +
	 "CENBDT_INTERFASE_SERVLET.OPTIMIST_LOCK,    " +
	 "CENBDT_INTERFASE_SERVLET.NOM_METODO,    " +
	 "CENBDT_INTERFASE_SERVLET.NOM_CLASE,    " +
	 "CENBDT_INTERFASE_SERVLET.CLASE_DATOS_IDA,    " +
	 "CENBDT_INTERFASE_SERVLET.CLASE_DATOS_VUELTA,    " +
	 "CENBDT_INTERFASE_SERVLET.CAMPOS_IDA,    " +
	 "CENBDT_INTERFASE_SERVLET.CAMPOS_VUELTA ,    " +
	 "CENBDT_INTERFASE_SERVLET.FUNCION,    " +
	 "CENBDT_INTERFASE_SERVLET.SERVIDOR    " +
	 "FROM CENBDT_INTERFASE_SERVLET   " +
	 "WHERE CENBDT_INTERFASE_SERVLET.ID_INTERFASE = ?";
	  sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);

	psServlet = conndbcenbdi.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	psServlet.setMaxRows(0);

	// Slot 5 query on the HTTP detail table, filtered by the interface ID; its columns are
	// unqualified because only one table is read.
	String sQueryToken5 = "SELECT ID_INTERFASE,    " +
	 "FEC_HOR_ACT,    " +
	 "COD_USUARIO_ACT,    " +
	 "OPTIMIST_LOCK,    " +
	 "HTTP_URL,    " +
	 "METODO_REQUEST,    " +
	 "ATRIBUTOS_REQUEST,    " +
	 "VALORES_ATRIBUTOS,    " +
	 "CAMPOS_IDA,    " +
	 "CLASE_DATOS_IDA,    " +
	 "CAMPOS_VUELTA,    " +
	 "CLASE_DATOS_VUELTA ,    " +
	 "ATRIBUTO_URL   " +
	 "FROM CENBDT_INTERFASE_HTTP   " +
	 "WHERE ID_INTERFASE = ?";
	  sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);

	psHttp = conndbcenbdi.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	psHttp.setMaxRows(0);

	// Slot 6 query on the output-file detail table, filtered by the interface ID.
	String sQueryToken6 = "SELECT CENBDT_INTERFASE_FICH_SAL.ID_INTERFASE,    " +
	 "CENBDT_INTERFASE_FICH_SAL.FEC_HOR_ACT,    " +
	 "CENBDT_INTERFASE_FICH_SAL.COD_USUARIO_ACT,    " +
	 "CENBDT_INTERFASE_FICH_SAL.OPTIMIST_LOCK,    " +
	 "CENBDT_INTERFASE_FICH_SAL.TIPO_ACCESO,    " +
	 "CENBDT_INTERFASE_FICH_SAL.RUTA_ACCESO,    " +
	 "CENBDT_INTERFASE_FICH_SAL.NOMBRE_MAQUINA,    " +
	 "CENBDT_INTERFASE_FICH_SAL.NOMBRE_FICHERO,    " +
	 "CENBDT_INTERFASE_FICH_SAL.USUARIO_ACCESO,    " +
	 "CENBDT_INTERFASE_FICH_SAL.PASSWORD_ACCESO,    " +
	 "CENBDT_INTERFASE_FICH_SAL.CAMPOS_IDA,    " +
	 "CENBDT_INTERFASE_FICH_SAL.SEP_CAMPOS_IDA,    " +
	 "CENBDT_INTERFASE_FICH_SAL.LONG_CAMPOS_IDA,    " +
	 "CENBDT_INTERFASE_FICH_SAL.PUERTO_FTP,    " +
	 "CENBDT_INTERFASE_FICH_SAL.MANDAR_FICHERO_CONFIRM,    " +
	 "CENBDT_INTERFASE_FICH_SAL.EXTENSION_CONFIRM ,    " +
	 "CENBDT_INTERFASE_FICH_SAL.SALTO_LINEA    " +
	 "FROM CENBDT_INTERFASE_FICH_SAL    " +
	 "WHERE ID_INTERFASE = ?";
	  sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);

	psFichSal = conndbcenbdi.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	psFichSal.setMaxRows(0);

   // Slot 7 query on the webservice table. Several columns are renamed with aliases such as
   // NOMBRE, CLASE_TIPO, NAMESPACE, LOCALPART and GET_ATTACHMENT, so code that reads this
   // ResultSet by column name must use those aliases.
   String sQueryToken7 = "SELECT " +
         "   ID_INTERFASE, " +
         "   FEC_HOR_ACT, " +
         "   COD_USUARIO_ACT, " +
         "   OPTIMIST_LOCK, " +
         "   WEBSERVICE_URL, " +
         "   SERVICE_NAME AS NOMBRE, " +
         "   OPERACION, " +
         "   CAMPOS_IDA, " +
         "   CLASE_DATOS_IDA, " +
         "   CAMPOS_VUELTA, " +
         "   CLASE_DATOS_VUELTA, " +
         "   CLASE_TIPO_COMPUESTO AS CLASE_TIPO, " +
         "   NMS_URI_TIPO_COMPUESTO AS NAMESPACE, " +
         "   LOCAL_PART_TIPO_COMPUESTO AS LOCALPART, " +
         "   FLG_GET_ATTACHMENT AS GET_ATTACHMENT " +
         "  FROM " +
         "   CENBDT_INTERFASE_WEBSERVICE " +
         "  WHERE " +
         "   ID_INTERFASE = ?";
     sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);

   psWebservice = conndbcenbdi.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
   psWebservice.setMaxRows(0);

	} //--------------------------------------------------------------------------------- prepare


/**
 * Replaces every non-overlapping occurrence of a literal pattern, scanning left to right with
 * indexOf rather than regular expressions. For example, with pattern "LAN_i18N" and replacement
 * "ES", the text "f(x,'LAN_i18N')" becomes "f(x,'ES')".
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
  // An empty pattern must return early: indexOf("") matches at startIdx itself, and startIdx would
  // never advance, so the loop would never end.
  if ( aOldPattern.equals("") ){
    return aInput;
  }

  final StringBuffer result = new StringBuffer();
  //startIdx and idxOld delimit various chunks of aInput; these
  //chunks always end where aOldPattern begins
  int startIdx = 0;
  int idxOld = 0;
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
    //grab a part of aInput which does not include aOldPattern
    result.append( aInput.substring(startIdx, idxOld) );
    //add aNewPattern to take place of aOldPattern

    result.append( aNewPattern );
    //reset the startIdx to just after the current match, to see 
    //if there are any further matches
    startIdx = idxOld + aOldPattern.length();
  }
  //the final chunk will go to the end of aInput
  result.append( aInput.substring(startIdx) );

  return result.toString();
}


/**
 * When the connection was supplied externally, this returns true at once. Otherwise it takes a
 * pool connection only if none is held, so repeated execute(int) calls reuse the same one. Any
 * exception becomes false with its message in strError, and prepare then throws that text as an
 * SQLException.
 */
private boolean openConnections() {
	boolean bOk = true;
	strError = new String();

	if ( ! bSetConnection ) {
		try {
			if ( conndbcenbdi == null )		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_CONSULTA_INTERFASE");
			} 
		catch ( Exception excp ) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
			} // end catch

		} // end if (!bSetConnection)

	return ( bOk );
	} // end openConnections()


/**
 * Returns the pooled connection and always clears the field, even when freeConnection fails; that
 * failure is reported as false with its message. A connection supplied through setConnection is
 * never released here.
 */
private boolean closeConnections() {
	boolean bOk = true;
	strError = new String();

	if ( ! bSetConnection ) {
		try {
			if ( conndbcenbdi != null )		
				refPool.freeConnection("dbcenbdi", "CENBDM_CONSULTA_INTERFASE", conndbcenbdi);
			} 
		catch ( Exception excp ) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
			} // end catch

		conndbcenbdi = null;

		} // end if (!bSetConnection)
	
	return ( bOk );
	} // end closeConnections()


/**
 * Binds and runs the eight queries in slot order, checking each block as it goes. The results are
 * assigned to vResultSet only after all eight succeed, so after a failure vResultSet still holds
 * the previous results, or null if there were none.
 */
private boolean executeQuerys() throws GcqsQuerySystemException {
  Vector vQueryArgument;
  try {
	Vector vResultSetAux = new Vector(8);

		  vQueryArgument = (Vector)vArguments.get(0);
		  // Each block must contain exactly one value; any other count fails with code 1.
		  if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  // The ID text is parsed as a Double and then truncated to a long, so "42.9" binds 42 and
		  // "1E3" binds 1000. A non-String element or non-numeric text raises an exception that is
		  // reported with code -2.
		  psInterfase.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
		  Vector vResultSetQuery = new Vector(2);
		  vResultSetQuery.add(0,"CENBDM_CONSULTA_INTERFASE");
		  // A detail table with no row for this ID yields an empty ResultSet rather than an error,
		  // and the remaining queries still run.
		  vResultSetQuery.add(1,psInterfase.executeQuery());
		  vResultSetAux.add(0,vResultSetQuery);
		  vQueryArgument = (Vector)vArguments.get(1);
		  if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  psFichero.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
		  vResultSetQuery = new Vector(2);
		  vResultSetQuery.add(0,"CENBDM_CONSULTA_INTERFASE_FICHERO");
		  vResultSetQuery.add(1,psFichero.executeQuery());
		  vResultSetAux.add(1,vResultSetQuery);
		  vQueryArgument = (Vector)vArguments.get(2);
		  if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  psOplink.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
		  vResultSetQuery = new Vector(2);
		  vResultSetQuery.add(0,"CENBDM_CONSULTA_INTERFASE_OPLINK");
		  vResultSetQuery.add(1,psOplink.executeQuery());
		  vResultSetAux.add(2,vResultSetQuery);
		  vQueryArgument = (Vector)vArguments.get(3);
		  if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  psVista.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
		  vResultSetQuery = new Vector(2);
		  vResultSetQuery.add(0,"CENBDM_CONSULTA_INTERFASE_VISTA");
		  vResultSetQuery.add(1,psVista.executeQuery());
		  vResultSetAux.add(3,vResultSetQuery);
		  vQueryArgument = (Vector)vArguments.get(4);
		  if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  psServlet.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
		  vResultSetQuery = new Vector(2);
		  vResultSetQuery.add(0,"CENBDM_CONSULTA_INTERFASE_SERVLET");
		  vResultSetQuery.add(1,psServlet.executeQuery());
		  vResultSetAux.add(4,vResultSetQuery);
		  vQueryArgument = (Vector)vArguments.get(5);
		  if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  psHttp.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
		  vResultSetQuery = new Vector(2);
		  vResultSetQuery.add(0,"CENBDM_CONSULTA_INTERFASE_HTTP");
		  vResultSetQuery.add(1,psHttp.executeQuery());
		  vResultSetAux.add(5,vResultSetQuery);
		  vQueryArgument = (Vector)vArguments.get(6);
		  if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  psFichSal.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
		  vResultSetQuery = new Vector(2);
		  vResultSetQuery.add(0,"CENBDM_CONSULTA_INTERFASE_FICH_SAL");
		  vResultSetQuery.add(1,psFichSal.executeQuery());
		  vResultSetAux.add(6,vResultSetQuery);
		  vQueryArgument = (Vector)vArguments.get(7);
		  if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		  psWebservice.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
		  vResultSetQuery = new Vector(2);
		  vResultSetQuery.add(0,"CENBDM_CONSULTA_INTERFASE_WEBSERVICE");
		  vResultSetQuery.add(1,psWebservice.executeQuery());
		  vResultSetAux.add(7,vResultSetQuery);
	// Results are published here only after all eight queries have run.
	vResultSet = vResultSetAux;
	return true;

  	} // end try
  catch(SQLException sqlex){
	// Database errors from binding or executing are wrapped with code -1.
	throw new GcqsQuerySystemException(-1, sqlex.toString());
	} // end catch
  catch(GcqsQuerySystemException ex){
 		throw ex;
    } 
  catch(Exception ex){
		// Any other failure, such as a bad cast or a number that cannot be parsed, is reported
		// with code -2.
		throw new GcqsQuerySystemException(-2, ex.toString());
	} // end catch

	} //--------------------------------------------------------------------------- executeQuerys

}
