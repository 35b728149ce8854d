/*
 * Runs a fixed batch of seven read-only SQL queries for one call of the query system and hands
 * back their open result sets: currencies, suppliers, fuel types and subtypes, available fuels,
 * contract service concepts and the data of one pay concept. A caller sets the user's language and
 * a Vector of seven argument blocks through init or the three-argument execute. Each execute then
 * closes the statements of the run before, prepares all seven statements on a single connection,
 * and binds and runs them in order. The connection is either handed in through setConnection, and
 * then never returned by this class, or borrowed from the shared Pool under the name dbcencom and
 * given back when the statements are closed. Results are kept as seven [query name, ResultSet]
 * pairs that getResults returns whole and getResultSet finds by name; they stay readable only
 * until the next execute or closeStatements closes their statements.
 */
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
 * Keeps all the state of a run in fields (arguments, prepared statements, connection and last
 * results), so each execute overwrites what the previous one left.
 */
public class CENCMB_BDI_PAY_NEW_BILL implements IExecutorMethod
{
/**
 * Messages gathered while closing statements or taking and returning the connection; reset to
 * empty at the start of closeStatements, openConnections and closeConnections, and used as the
 * text of the SQLException those failures raise.
 */
private String strError=null;
/** Nombre del metodo actual  ***/
private String strMethodName=null;
/** Lista de argumentos de la ejecucion actual  ***/
private Vector vArguments=null;
/** Conjunto de resultados obtenidos  ***/
private Vector vResultSet=null;
/** Indica si se ha suministrado la conexion o hay que tomarla  ***/
private boolean bSetConnection=false;
/** Identificador del idioma de usuario  ***/
private String strLanguageUser=null;
/** PreparedStatement  ***/
private PreparedStatement ps0=null;
/** PreparedStatement  ***/
private PreparedStatement ps1=null;
/** PreparedStatement  ***/
private PreparedStatement ps2=null;
/** PreparedStatement  ***/
private PreparedStatement ps3=null;
/** PreparedStatement  ***/
private PreparedStatement ps4=null;
/** PreparedStatement  ***/
private PreparedStatement ps5=null;
/** PreparedStatement  ***/
private PreparedStatement ps6=null;
/** Referencia hacia el pool de conexiones  ***/
private Pool refPool=Pool.getInstance();
/** Conexion a la base de datos dbcencom  ***/
private Connection conndbcencom=null;

/**
 * Nothing is set up here beyond the pool reference taken at field initialisation; init or the
 * three-argument execute must supply arguments before a run.
 */
public CENCMB_BDI_PAY_NEW_BILL()
{
}

/**
 * Must run before the no-argument execute, since prepare reads vArguments and the language stored
 * here.
 */
public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
{
strMethodName=strMethod;
// Upper-cased once here so replaceLanguage always substitutes the same form; a null language
// throws NullPointerException at this call.
strLanguageUser=strLanguage.toUpperCase();
// The Vector is held by reference, so changes the caller makes to it afterwards are seen by the
// next execute.
vArguments=vArgumentValues;
}

/**
 * Switches the instance to a caller-owned connection: from then on closeConnections no longer
 * returns it to the pool and openConnections no longer takes one. A null argument leaves
 * everything as it was.
 */
public void setConnection(Connection conn)
{
if (conn!=null)
	{
	// Cerramos las conexiones por si han sido abiertas previamente
	closeConnections();
	// Any pool connection taken earlier has been released by the call above while bSetConnection
	// was still false; that call's boolean result is not checked here.
	conndbcencom=conn;
	// Once true the flag is never cleared, so the instance stays on caller-supplied connections
	// from then on.
	bSetConnection=true;
	}
}

/**
 * One entry per query, in the same order as getResultSet and the argument blocks; zero matches the
 * setMaxRows(0) each statement gets in prepare, which JDBC treats as no row limit.
 */
public Vector getMaxNumberOfRecords()
{
Vector vMaxNumberOfRecords=new Vector(7);
vMaxNumberOfRecords.add(0,new Integer(0));
vMaxNumberOfRecords.add(1,new Integer(0));
vMaxNumberOfRecords.add(2,new Integer(0));
vMaxNumberOfRecords.add(3,new Integer(0));
vMaxNumberOfRecords.add(4,new Integer(0));
vMaxNumberOfRecords.add(5,new Integer(0));
vMaxNumberOfRecords.add(6,new Integer(0));
return(vMaxNumberOfRecords);
}

/**
 * Maps each query name to the ResultSet held at position 1 of its pair in vResultSet, using the
 * index order 0 to 6 that executeQuerys fills. Names are compared exactly, case included, and an
 * unknown one throws NameNotFoundException with code 13. Before the first successful run
 * vResultSet is null, so asking for a known name throws NullPointerException.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
// Query number: 0
if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
	return((ResultSet)((Vector)vResultSet.get(0)).get(1));
// Query number: 1
if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
	return((ResultSet)((Vector)vResultSet.get(1)).get(1));
// Query number: 2
if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
	return((ResultSet)((Vector)vResultSet.get(2)).get(1));
// Query number: 3
if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
	return((ResultSet)((Vector)vResultSet.get(3)).get(1));
// Query number: 4
if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
	return((ResultSet)((Vector)vResultSet.get(4)).get(1));
// Query number: 5
if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
	return((ResultSet)((Vector)vResultSet.get(5)).get(1));
// Query number: 6
if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
	return((ResultSet)((Vector)vResultSet.get(6)).get(1));
// Query name not found
throw new NameNotFoundException(13,strQueryName);
}

/**
 * Forward-only default for callers that do not need to scroll the result sets.
 */
public boolean execute() throws GcqsQuerySystemException
{
return(execute(ResultSet.TYPE_FORWARD_ONLY));
}

/**
 * nBrowseMode is passed as the result set type to every prepareStatement call, so it must be one
 * of the ResultSet TYPE_ constants.
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{
try
	{
	// Cerramos posibles statements abiertos de una ejecucion anterior
	closeStatements();
	// Because the call above has closed the previous statements and returned any pool connection,
	// prepare can take a fresh connection and overwrite ps0 to ps6 without leaving the old
	// statements open.
	prepare(nBrowseMode);
	// Returns true on success; every failure surfaces as an exception instead of false.
	return(executeQuerys());
	}
catch (GcqsQuerySystemException ex)
	{
	// Rethrown as is so its error code (6 from the block count check, 1 from a per-query count
	// check, -1 or -2 from executeQuerys) reaches the caller unchanged.
	throw(ex);
	}
catch (SQLException ex)
	{
	// SQLExceptions from closeStatements, a failed connection open or prepareStatement become code
	// -1 with the driver's message text.
	throw(new GcqsQuerySystemException(-1,ex.toString()));
	}
}

public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
{
return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
}

/**
 * Runs with a new method name and argument blocks while keeping the language set by init.
 */
public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
{
try
	{
	// Cerramos posibles statements abiertos con los anteriores argumentos
	closeStatements();
	// Fields are swapped only after the old statements are closed, so a failure in closeStatements
	// throws before the new arguments are stored.
	strMethodName=strMethod;
	vArguments=vArgumentsParam;
	prepare(nBrowseMode);
	return(executeQuerys());
	}
catch (GcqsQuerySystemException ex)
	{
	throw(ex);
	}
catch (SQLException ex)
	{
	throw(new GcqsQuerySystemException(-1,ex.toString()));
	}
}

/**
 * Returns the live Vector of seven [name, ResultSet] pairs itself; it is null until a run
 * succeeds.
 */
public Vector getResults()
{
return vResultSet;
}

/**
 * Closes ps0 to ps6 one by one, each in its own try so one failure does not stop the others, and
 * nulls every field even when its close failed. Then, if no close failed, it returns a pool
 * connection through closeConnections, and it throws SQLException when any close or that return
 * failed. Closing a statement also closes its ResultSet under JDBC, so results from the last run
 * become unreadable after this call.
 */
public void closeStatements() throws SQLException
{
// Starts an empty message; each failed close appends one line of the form Msg=..., Error code=...,
// State=... ended by CRLF.
strError=new String();
// Set by any failed close; it decides below whether the connection is returned and whether an
// exception is thrown.
boolean bError=false;
try
	{
	if (ps0!=null) ps0.close();
	}
catch (SQLException sqlex)
	{
	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	bError=true;
	}
// Nulled whatever the outcome so the next call does not try to close the same statement again.
ps0=null;
try
	{
	if (ps1!=null) ps1.close();
	}
catch (SQLException sqlex)
	{
	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	bError=true;
	}
ps1=null;
try
	{
	if (ps2!=null) ps2.close();
	}
catch (SQLException sqlex)
	{
	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	bError=true;
	}
ps2=null;
try
	{
	if (ps3!=null) ps3.close();
	}
catch (SQLException sqlex)
	{
	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	bError=true;
	}
ps3=null;
try
	{
	if (ps4!=null) ps4.close();
	}
catch (SQLException sqlex)
	{
	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	bError=true;
	}
ps4=null;
try
	{
	if (ps5!=null) ps5.close();
	}
catch (SQLException sqlex)
	{
	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	bError=true;
	}
ps5=null;
try
	{
	if (ps6!=null) ps6.close();
	}
catch (SQLException sqlex)
	{
	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	bError=true;
	}
// After this last reset the final check runs: because && short-circuits, closeConnections is
// reached only while bError is still false, and since closeConnections resets strError, a failure
// there throws with only its own pool message.
ps6=null;
// Si se produjo algun error durante el proceso de cerrado de 
// statements, se devuelve dicho error
if (!(bError==false && closeConnections()==true)) throw new SQLException(strError);
}
/**
* Function: prepare
* Description Prepara las queries del query system
* @param  nBrowseMode Modo de navegacion
* @exception Lanza una excepcion de tipo SQLException en caso de que se produzca un error de SQL.
*            Lanza una excepcion de tipo GcqsQuerySystemException 
*/
private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
{
// Each SQL text is built into this variable in turn, passed through replaceLanguage and prepared;
// the statements are prepared in the order 0 to 6 that executeQuerys and getResultSet rely on.
String sQueryToken=null;
// This check runs before any connection is taken, so a wrong block count throws code 6 without
// touching the pool.
if (vArguments.size()!=7) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
// Abrimos las conexiones
if (!openConnections()) throw new SQLException(strError);
// Query Invocation: CENCMB_GET_CONTRACT_CURRENCY_QUERY
sQueryToken="SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " +
	   "FROM CENBDT_V_MONEDAS";
// replaceLanguage swaps every LAN_i18N in the text for the upper-cased user language, and a text
// without that token comes back unchanged. The currency query has no parameters, which is why its
// argument block must be empty.
sQueryToken=replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);
// Every statement is created read-only with the caller's scroll type on the same connection, so
// all seven result sets share it.
ps0=conndbcencom.prepareStatement(sQueryToken,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
// setMaxRows(0) leaves the row count unlimited, in line with the zeros of getMaxNumberOfRecords.
ps0.setMaxRows(0);
// Query Invocation: CENCMB_GET_SUPPLIER_LIST_QUERY
sQueryToken="SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   " +
	   "\t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    " +
	   "\t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    " +
	   "\t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM " +
	   "(SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    " +
	   "CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    " +
	   "\t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   " +
	   "\t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   " +
	   "\t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    " +
	   "\t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    " +
	   "\t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    " +
	   "\t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    " +
	   "AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    " +
	   "AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   " +
	   "\t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   " +
	   "\t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   " +
	   "\t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   " +
	   "\t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    " +
	   ") AS COD_CONTRATA_INFORMES    " +
	   "\t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    " +
	   "WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    " +
	   "\t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    " +
	   "\t AND CEB.COD_MODULO = 'CMB'    " +
	   "\t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    " +
	   "\t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    " +
	   "\t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    " +
	   "\t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   " +
	   "\t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    " +
	   "\t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    " +
	   "COD_FUNCIONAL_PADRE    " +
	   "\t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   " +
	   "\t\t\t\t\t) ELEMENTOS_VIRTU    " +
	   "\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    " +
	   "\t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
	   "\t\t\t )   " +
	   "\t\t ) TEMP_TABLE,    " +
	   "CENCMB_PARAM_FUNC_COMB    " +
	   "WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    " +
	   "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    " +
	   "\t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    " +
	   "\t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    " +
	   "\t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   " +
	   "ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
// The supplier query has three ? marks, all bound to one element id: two find the company that
// owns that element, one is tested against a hierarchy. For suppliers linked through a delegation
// to a BDI element of module CMB, CONNECT BY starts at that element and climbs through
// COD_FUNCIONAL_PADRE; the supplier is kept when the id selected from the argument lies on that
// path. NOMBRE is description-external code when the company's SUPPLIER_LIST_INVEST_DESCRIPTION
// parameter is S, so Norte and 77 give Norte-77, else the plain description; rows are sorted by
// upper-cased description.
sQueryToken=replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);
ps1=conndbcencom.prepareStatement(sQueryToken,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
ps1.setMaxRows(0);
// Query Invocation: CENCMB_TABLE_TCB_QUERY
sQueryToken="SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
	   "  WHERE   NVL(COD_IDIOMA, ? ) = ?";
// The fuel type query filters with NVL(COD_IDIOMA, ?) = ? and executeQuerys binds both marks to
// one language code. With ES, a row whose COD_IDIOMA is null becomes ES and matches, a row in ES
// matches and a row in EN is dropped, so rows without a language appear for every language.
sQueryToken=replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);
ps2=conndbcencom.prepareStatement(sQueryToken,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
ps2.setMaxRows(0);
// Query Invocation: CENCMB_TABLE_SCB_QUERY
sQueryToken="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
	   "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
	   "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
	   "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE  " +
	   " WHERE   NVL(COD_IDIOMA, ? ) = ?";
// Same two-mark language filter as the fuel type query, applied to the fuel subtype view.
sQueryToken=replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);
ps3=conndbcencom.prepareStatement(sQueryToken,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
ps3.setMaxRows(0);
// Query Invocation: CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
sQueryToken="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
	   "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
	   "CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   " +
	   "CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   " +
	   "FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
	   "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
	   "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   " +
	   "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
// Joins fuels to their subtypes and applies the language filter to both views, hence four marks
// that all receive the same value.
sQueryToken=replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);
ps4=conndbcencom.prepareStatement(sQueryToken,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
ps4.setMaxRows(0);
// Query Invocation: CENCMB_GET_CONTRACT_CSE_QUERY
sQueryToken="SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   " +
	   "FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   " +
	   "WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   " +
	   "NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
// Keeps only service concepts that have an entry in CENCMB_SERVICIOS_CONCEPTOS, with the two-mark
// language filter on the concept view.
sQueryToken=replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);
ps5=conndbcencom.prepareStatement(sQueryToken,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
ps5.setMaxRows(0);
// Query Invocation: CENCMB_GET_PAY_CONCEPT_DATA_QUERY
sQueryToken="SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   " +
	   "\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   " +
	   "\tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   " +
	   "\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   " +
	   "\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   " +
	   "\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   " +
	   "\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   " +
	   "\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   " +
	   "\tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   " +
	   "\tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   " +
	   "\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   " +
	   "\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   " +
	   "\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " +
	   "\tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   " +
	   "\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   " +
	   "\tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   " +
	   "\tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   " +
	   "\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   " +
	   "\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   " +
	   "\tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   " +
	   "\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   " +
	   "\tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   " +
	   "\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   " +
	   "\t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   " +
	   "\t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   " +
	   "\t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   " +
	   "\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   " +
	   "\tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   " +
	   "\tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   " +
	   "\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   " +
	   "\tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   " +
	   "\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   " +
	   "\tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   " +
	   "\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   " +
	   "\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   " +
	   "\tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   " +
	   "\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   " +
	   "\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " +
	   "\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   " +
	   "\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   \t)   " +
	   "\t +   " +
	   "\t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   " +
	   "\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " +
	   "\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   " +
	   "\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   " +
	   "\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   " +
	   "\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " +
	   "\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   " +
	   "\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   " +
	   "\t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   " +
	   "\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " +
	   "\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   " +
	   "\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   " +
	   "\tCENCMB_UNIDAD_SUMIN ,   " +
	   "\tCENCMB_MARCOS_ENTREGA ,   " +
	   "\tCENCMB_CONCEPTOS_MARCO ,   " +
	   "\tCENCMB_CONT_SERVICIOS ,   " +
	   "\tCENCMB_CONTRATOS ,   " +
	   "\tCENCMB_CONTRATOS_COMB ,   " +
	   "\tCENCMB_CONT_COMB_ALMAC ,   " +
	   "\tCENCMB_CONTMARCO_COMB ,   " +
	   "\tCENCMB_CONT_SOLICITUDES   " +
	   "WHERE   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   " +
	   "\tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   " +
	   "\tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   " +
	   "\tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   " +
	   "\tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   " +
	   "\tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   " +
	   "\tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   " +
	   "\tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   " +
	   "\tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   " +
	   "\t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   " +
	   "\t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   " +
	   "\t\t\tAND   " +
	   "\t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   " +
	   "\t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   " +
	   "\t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   " +
	   "\t\t)   " +
	   "\tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   " +
	   "\tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
// The pay concept query takes one mark, the concept id, and reaches its delivery frame and supply
// unit by inner joins; contracts, service contracts, fuel contracts and requests are Oracle (+)
// outer joins, so missing ones yield nulls rather than dropping the row. CODIGO and the similar
// DECODEs prefer the service contract, then the contract, then an empty value. NUM_MARCOS is
// NUM_NIVEL minus one for frame types EC, EA and VE: NUM_NIVEL 3 gives 2 for EC and 3 for any
// other type.
sQueryToken=replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);
// For a contract of type MAR the row survives only when the contract's warehouse entry matches the
// frame's delivery warehouse and its frame link, or when the frame type is VE; rows with no
// contract or another contract type are kept.
ps6=conndbcencom.prepareStatement(sQueryToken,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
// Each CLAUSULAS column adds the count of TOP limits having the given make-up or carry-forward
// period on the fuel contract to the count on the supply unit, so 1 and 2 give 3.
ps6.setMaxRows(0);
}

/**
 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, into a new
 * String; for example A LAN_i18N B LAN_i18N with LAN_i18N and ES gives A ES B ES.
 */
public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) 
{
// An empty pattern returns the input as is; without this, indexOf would find the empty string at
// idxNew every time and idxNew would never advance, looping forever.
if (aOldPattern.equals("")) return aInput;
StringBuffer result = new StringBuffer();
int idxOld = 0;
int idxNew = 0;
while ((idxOld = aInput.indexOf(aOldPattern, idxNew)) >= 0) 
      {
      // Copies the text between the end of the previous match and this one before appending the
      // replacement.
      result.append(aInput.substring(idxNew, idxOld));
      result.append(aNewPattern);
      // Resumes after the whole match so matches never overlap: aaa with pattern aa is replaced
      // once, leaving the final a.
      idxNew = idxOld + aOldPattern.length();
      }
// Appends the tail after the last match, or the whole input when there was none.
result.append(aInput.substring(idxNew));
return result.toString();
}

/**
 * Takes a connection from the pool only when none was supplied and none is held, so repeated calls
 * reuse the one already taken; failure is reported by returning false with the message in
 * strError, not by throwing.
 */
private boolean openConnections()
{
boolean bOk=true;
strError=new String();
if (!bSetConnection)
	{
	// Conexion a la base de datos dbcencom
	try
		{
		// The pool name dbcencom and this class name are passed here, and closeConnections passes
		// the same pair to freeConnection.
		if (conndbcencom==null) conndbcencom=refPool.getConnection("dbcencom","CENCMB_BDI_PAY_NEW_BILL");
		}
	catch (Exception excp)
		{
		strError=strError + "Msg=" + excp.getMessage() + "\r\n";
		bOk=false;
		}
	}
return bOk;
}

/**
 * Returns the pooled connection and forgets it; a caller-supplied connection is left untouched and
 * still referenced. Failure is reported by returning false with strError set.
 */
private boolean closeConnections()
{
boolean bOk=true;
strError=new String();
if (!bSetConnection)
	{
	// Conexion a la base de datos dbcencom
	try
		{
		if (conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_BDI_PAY_NEW_BILL",conndbcencom);
		}
	catch (Exception excp)
		{
		strError=strError + "Msg=" + excp.getMessage() + "\r\n";
		bOk=false;
		}
	// Cleared even when freeConnection threw, so the next openConnections asks the pool for a
	// fresh connection rather than reusing this one.
	conndbcencom=null;
	}
return bOk;
}

/**
 * Binds each block's values and runs the queries strictly in order 0 to 6, stopping at the first
 * failure. Each block must hold exactly as many values as the query takes inputs (none for
 * currencies, one for each of the rest), given as String objects. Results collect in a local
 * Vector that replaces vResultSet only after all seven ran, so a failure leaves the previous
 * Vector, whose statements were already closed at the start of execute.
 */
private boolean executeQuerys() throws GcqsQuerySystemException
{
try
	{
	// Resultado de la ejecucion
	Vector vResultSetAux=new Vector(7);
	// Execute Invocation: CENCMB_GET_CONTRACT_CURRENCY_QUERY
	Vector vQueryArgument=(Vector)vArguments.get(0);
	// Comprobar si el numero de argumentos encaja
	if (vQueryArgument.size()!=0) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
	// Each result is a two-slot pair, name at 0 and ResultSet at 1, the layout getResultSet reads.
	Vector vResultSetQuery=new Vector(2);
	vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
	vResultSetQuery.add(1,ps0.executeQuery());
	// The position used here must match the index getResultSet uses for this name.
	vResultSetAux.add(0,vResultSetQuery);
	// Execute Invocation: CENCMB_GET_SUPPLIER_LIST_QUERY
	Vector vQueryArgument1=(Vector)vArguments.get(1);
	// Comprobar si el numero de argumentos encaja
	if (vQueryArgument1.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
	// The element id arrives as a String and goes through Double, so 15 and 15.0 both bind as 15;
	// a fraction is cut toward zero (15.9 gives 15), and non-numeric text throws
	// NumberFormatException, reported below as code -2. The same value fills all three marks.
	ps1.setLong(1,(new Double((String)vQueryArgument1.get(0))).longValue());
	ps1.setLong(2,(new Double((String)vQueryArgument1.get(0))).longValue());
	ps1.setLong(3,(new Double((String)vQueryArgument1.get(0))).longValue());
	Vector vResultSetQuery1=new Vector(2);
	vResultSetQuery1.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
	vResultSetQuery1.add(1,ps1.executeQuery());
	vResultSetAux.add(1,vResultSetQuery1);
	// Execute Invocation: CENCMB_TABLE_TCB_QUERY
	Vector vQueryArgument2=(Vector)vArguments.get(2);
	// Comprobar si el numero de argumentos encaja
	if (vQueryArgument2.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
	// The single language value fills both NVL marks.
	ps2.setString(1,(String)vQueryArgument2.get(0));
	ps2.setString(2,(String)vQueryArgument2.get(0));
	Vector vResultSetQuery2=new Vector(2);
	vResultSetQuery2.add(0,"CENCMB_TABLE_TCB_QUERY");
	vResultSetQuery2.add(1,ps2.executeQuery());
	vResultSetAux.add(2,vResultSetQuery2);
	// Execute Invocation: CENCMB_TABLE_SCB_QUERY
	Vector vQueryArgument3=(Vector)vArguments.get(3);
	// Comprobar si el numero de argumentos encaja
	if (vQueryArgument3.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
	ps3.setString(1,(String)vQueryArgument3.get(0));
	ps3.setString(2,(String)vQueryArgument3.get(0));
	Vector vResultSetQuery3=new Vector(2);
	vResultSetQuery3.add(0,"CENCMB_TABLE_SCB_QUERY");
	vResultSetQuery3.add(1,ps3.executeQuery());
	vResultSetAux.add(3,vResultSetQuery3);
	// Execute Invocation: CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
	Vector vQueryArgument4=(Vector)vArguments.get(4);
	// Comprobar si el numero de argumentos encaja
	if (vQueryArgument4.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
	// All four marks of the fuel query take the one language value.
	ps4.setString(1,(String)vQueryArgument4.get(0));
	ps4.setString(2,(String)vQueryArgument4.get(0));
	ps4.setString(3,(String)vQueryArgument4.get(0));
	ps4.setString(4,(String)vQueryArgument4.get(0));
	Vector vResultSetQuery4=new Vector(2);
	vResultSetQuery4.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
	vResultSetQuery4.add(1,ps4.executeQuery());
	vResultSetAux.add(4,vResultSetQuery4);
	// Execute Invocation: CENCMB_GET_CONTRACT_CSE_QUERY
	Vector vQueryArgument5=(Vector)vArguments.get(5);
	// Comprobar si el numero de argumentos encaja
	if (vQueryArgument5.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
	ps5.setString(1,(String)vQueryArgument5.get(0));
	ps5.setString(2,(String)vQueryArgument5.get(0));
	Vector vResultSetQuery5=new Vector(2);
	vResultSetQuery5.add(0,"CENCMB_GET_CONTRACT_CSE_QUERY");
	vResultSetQuery5.add(1,ps5.executeQuery());
	vResultSetAux.add(5,vResultSetQuery5);
	// Execute Invocation: CENCMB_GET_PAY_CONCEPT_DATA_QUERY
	Vector vQueryArgument6=(Vector)vArguments.get(6);
	// Comprobar si el numero de argumentos encaja
	if (vQueryArgument6.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
	// The pay concept id is parsed like the element id of the supplier query, through Double and
	// truncated to long.
	ps6.setLong(1,(new Double((String)vQueryArgument6.get(0))).longValue());
	Vector vResultSetQuery6=new Vector(2);
	vResultSetQuery6.add(0,"CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
	vResultSetQuery6.add(1,ps6.executeQuery());
	vResultSetAux.add(6,vResultSetQuery6);
	// The new results are published only here, after all seven queries ran.
	vResultSet=vResultSetAux;
	return true;
	}
catch (SQLException sqlex)
	{
	// Driver errors while binding or executing become code -1.
	throw(new GcqsQuerySystemException(-1,sqlex.toString()));
	}
catch (GcqsQuerySystemException ex)
	{
	// Argument count errors keep their code 1.
	throw(ex);
	}
catch (Exception ex)
	{
	// Anything else, such as a block that is not a Vector, a value that is not a String or a
	// number that does not parse, becomes code -2.
	throw(new GcqsQuerySystemException(-2,ex.toString()));
	}
}
}
