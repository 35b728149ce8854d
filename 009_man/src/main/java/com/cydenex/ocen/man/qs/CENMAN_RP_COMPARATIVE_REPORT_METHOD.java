/*
 * Builds and runs five SQL SELECT queries that together feed a comparative report for one offer,
 * then returns their open result sets by query name. A caller either calls init and then execute,
 * or calls the execute overload that takes a method name and an argument vector. Both routes go
 * through prepare, which checks the five argument blocks, obtains a connection and prepares the
 * statements, and then through executeQuerys, which runs them in a fixed order. The statements,
 * the connection and the result vector are fields shared by all methods, so closeStatements
 * releases them before the object is reused. A connection supplied through setConnection replaces
 * the pool, and this class never frees it back to the pool.
 */
package com.cydenex.ocen.man.qs;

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
 *	Class that allows generate the report for Comparation Offer. <br>
 */
public class CENMAN_RP_COMPARATIVE_REPORT_METHOD implements IExecutorMethod {

	/**
	 * Collects error messages from the last open, close or release attempt. It is reset at the
	 * start of openConnections and closeConnections, and becomes the SQLException message when
	 * those steps fail.
	 */
	private String strError	= null;

	private String strMethodName = null	;

	/**
	 * Holds five argument blocks, one Vector per query, in the order elements, price square, work
	 * units, contractor, revision tree. prepare and executeQuerys read them by position.
	 */
	private Vector 	vArguments = null;

	/**
	 * Holds five two-element Vectors, each a query name and its ResultSet, in the same order as
	 * the argument blocks. It stays null until the first successful run.
	 */
	private Vector vResultSet = null;

	/**
	 * True once a caller has supplied a connection. While it is set, openConnections and
	 * closeConnections neither fetch from nor free to the pool, and no shown code clears it.
	 */
	private boolean bSetConnection = false;	

	/**
	 * Language code in upper case, so "es" becomes "ES". It replaces the LAN_i18N marker in the
	 * query text.
	 */
	private String strLanguageUser = null;		

	/**
	 * Prepared in prepare, run in executeQuerys and closed in closeStatements; the four statements
	 * below follow the same cycle.
	 */
	private PreparedStatement statementElements = null;

	private PreparedStatement statementPriceSquare = null;

	private PreparedStatement statementWorkUnits = null;

	private PreparedStatement statementContractor = null;

	/**
	 * The only statement with JDBC parameters bound at run time, and the only one prepared with
	 * the caller's browse mode.
	 */
	private PreparedStatement statementRevisionTree = null;


       //----- DATA MEMBERS -----

	//Reference to single instance of pool
	private Pool refPool = Pool.getInstance();

	//References to the named connection
	private Connection conndbcenman = null;


/**
 * Keeps the method name, the argument vector and the language in upper case; the user, profile and
 * country parameters are not stored. strLanguage must not be null, since toUpperCase is called on
 * it.
 */
public void init(	String strMethod, 
					Vector vArgumentValues, 
					long lUserId,
					String strUserName, 
					long lProfileId, 
					String strLanguage, 
					String strCountry ) { 

	strMethodName = strMethod;

	strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues; 
}

/**
 * A null connection is ignored. Otherwise closeConnections runs while the flag is still false, so
 * any connection taken earlier from the pool is freed first. After the flag is set, later open and
 * close calls leave the pool alone, and a second call only replaces the field.
 */
public void setConnection( Connection conn ) 
{
	//Check for null value
	if( conn != null ) {
		
		//Close connections
		closeConnections();
		
		//Set the connection to the new connection
		conndbcenman = conn;
	
		//Indicate that the connections should not be closed
		bSetConnection = true;
	}
} 

/**
 * Returns one zero per query, in the same order as the result vector; the values are fixed here.
 */
public Vector getMaxNumberOfRecords()
{
  Vector vMaxNumberOfRecords = new Vector(5);
  vMaxNumberOfRecords.add(0, new Integer(0) );
  vMaxNumberOfRecords.add(1, new Integer(0) );
  vMaxNumberOfRecords.add(2, new Integer(0) );
  vMaxNumberOfRecords.add(3, new Integer(0) );
  vMaxNumberOfRecords.add(4, new Integer(0) );
  return vMaxNumberOfRecords;
}

/**
 * Call only after a successful execute. Each name maps to a fixed position in vResultSet, and
 * index 1 of that entry holds the ResultSet, so this order must match executeQuerys. Unknown names
 * raise NameNotFoundException with code 13.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
  if( strQueryName.equals("CENMAN_RP_OFFER_COMPARATIVE_ELEMENTS_QUERY") ) {
     return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
  } else if( strQueryName.equals("CENMAN_RP_OFFER_FOLLOWING_PRICE_SQUARE_QUERY") ) {
     return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
  } else if( strQueryName.equals("CENMAN_RP_OFFER_COMPARATIVE_WORK_UNITS_QUERY") ) {
     return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
  } else if( strQueryName.equals("CENMAN_RP_OFFER_FOLLOWING_CONTRACTOR_QUERY") ) {
     return (ResultSet)(((Vector)vResultSet.get(3)).get(1));
  } else if( strQueryName.equals("CENMAN_RP_GET_REVISION_TREE_QUERY") ) {
     return (ResultSet)(((Vector)vResultSet.get(4)).get(1));
  } else {
     throw new NameNotFoundException(13, strQueryName);
  }
}

/**
 * Defaults to forward-only browsing. In prepare this mode reaches only the revision tree
 * statement.
 */
public boolean execute() throws GcqsQuerySystemException
{
  return execute( (int)ResultSet.TYPE_FORWARD_ONLY);  
}

/**
 * Uses the arguments stored by init. SQL errors from preparing or running are wrapped as
 * GcqsQuerySystemException with code -1, while argument errors keep their own codes.
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{
  try {
     prepare( nBrowseMode);
     return executeQuerys();
  } catch(GcqsQuerySystemException ex) {
     throw ex;
  } catch(SQLException ex) {
     throw new GcqsQuerySystemException(-1, ex.toString());
  }
} 

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
{
 return execute( strMethod, vArgumentsParam, (int)ResultSet.TYPE_FORWARD_ONLY);
} 

/**
 * Closes the statements of an earlier run before replacing the method name and arguments.
 * closeStatements also frees a pooled connection, so prepare then takes a fresh one, and a failure
 * while closing is reported as code -1 before any new query is prepared.
 */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{
  try {
     closeStatements();
     strMethodName = strMethod;
     vArguments = vArgumentsParam;
     prepare(nBrowseMode);
     return executeQuerys();
  } catch(GcqsQuerySystemException ex) {
     throw ex;
  } catch(SQLException ex) {
     throw new GcqsQuerySystemException(-1, ex.toString());
  }
} 

/**
 * Returns the same vector that getResultSet indexes. It is null before the first successful run
 * and keeps the previous results if a later run fails in executeQuerys.
 */
public Vector getResults()
{
  return vResultSet;
}

/**
 * Each statement is closed in its own try, so one failure does not stop the others from closing.
 * Every field is set to null whether or not its close succeeded.
 */
public void closeStatements() throws SQLException
{
  // Starts a fresh message buffer for this round of closes.
  strError = new String();
  boolean bError = false;
  
  try {
    if( statementElements != null ) statementElements.close();
  } catch(SQLException sqlex) {
    strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
    bError = true;
  }
  statementElements = null;

  try {
    if( statementPriceSquare != null ) statementPriceSquare.close();
  } catch(SQLException sqlex) {
    strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
    bError = true;
  }
  statementPriceSquare = null;
  
  try {
    if( statementWorkUnits != null ) statementWorkUnits.close();
  } catch(SQLException sqlex) {
    strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
    bError = true;
  }
  statementWorkUnits = null;
  
  try {
    if( statementContractor != null ) statementContractor.close();
  } catch(SQLException sqlex) {
    strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
    bError = true;
  }
  statementContractor = null;
  
  try {
    if( statementRevisionTree != null ) statementRevisionTree.close();
  } catch(SQLException sqlex) {
    strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
    bError = true;
  }
  statementRevisionTree = null;
  
  // Because of the short-circuit, closeConnections runs only when every statement closed without
  // error. If any close failed, the connection is not released and the exception carries the
  // statement messages; otherwise it carries the message from freeing the connection.
  if( bError || !closeConnections() ) throw new SQLException(strError);
}

/**
 * The argument count is checked before a connection is opened. Then the five statements are
 * prepared in the order of the argument blocks, and if one fails part way, the statements already
 * prepared stay in their fields until closeStatements.
 */
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{

  // Code 6 when the outer vector does not hold exactly five blocks, one per query.
  if(vArguments.size() != 5)throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 
  
  // On failure, strError holds the message from the pool.
  if( !openConnections() ) throw new SQLException(strError);

  // Three SELECT branches are joined by UNION, one for each table linked to the offer element:
  // CENMAN_RP_OFER_UNIDADES_OBRA, CENMAN_RP_OFER_RRHH_ADMIN and CENMAN_RP_OFER_TANTO_ALZADO. Each
  // branch fills the amount columns it has and puts 0 in the rest so the columns line up;
  // IMPORTE_UUOO sums NUM_UUOO * IMP_UNIDAD, so 10 units at 5.0 give 50. UNION also drops rows
  // repeated across branches, and the outer query orders by ID_PADRE_REV, COD_CONTRATISTA, CODIGO.
  String sQueryElements =  "SELECT *   "
+ "FROM ( ( SELECT DISTINCT   "
+ "\t CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM ,   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,   "
+ "\t DECODE ( CENMAN_RP_OFER_ELEMENTOS.ID_OT , NULL , 'ACC_MT' , 'OT' ) AS TIPO ,   "
+ "\t CENMAN_EM_ORDEN_TRABAJO.NUM_OT AS CODIGO ,   "
+ "\t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESCRIPCION ,   "
+ "\t CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,   "
+ "\t ( SELECT CENMAN_RP_ELEMENTOS.COD_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ) AS COD_ELEM_PADRE ,   "
+ "\t ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ) AS DES_ELEM_PADRE , \t   "
+ "\t ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO   "
+ "\t\t FROM   "
+ "\t\t CENMAN_EM_OT_DOC_INT ,   "
+ "\t\t CENMAN_EM_DOCUMENTO_INT ,   "
+ "\t\t CENBDT_V_EM_TIPO_DOC_INT   "
+ "\t\t WHERE   "
+ "\t\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )   "
+ "\t\t AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )   "
+ "\t\t AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + )   "
+ "\t\t AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ? ) AS GAMA ,   "
+ "\t\t NVL ( CENMAN_RP_OFER_UNIDADES_OBRA.NUM_HORAS , 0 ) AS NUM_HORAS ,   "
+ "\t\t NVL ( CENMAN_RP_OFER_UNIDADES_OBRA.NUM_PERSONAS , 0 ) AS NUM_PERSONAS ,   "
+ "\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO )   "
+ "\t\t FROM CENMAN_EM_OT_PR_UNIDADES_OBRA   "
+ "\t\t WHERE CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) AS NUM_UNIDADES ,   "
+ "\t\t 0 AS IMPORTE_RRHH ,   "
+ "\t\t 0 AS IMPORTE_MATERIALES ,   "
+ "\t\t NVL ( ( ( SELECT SUM ( CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO * CENMAN_RP_OFER_UUOO_CONTR.IMP_UNIDAD )   "
+ "\t\t \t FROM CENMAN_EM_OT_PR_UNIDADES_OBRA ,   "
+ "\t\t\t \t\tCENMAN_RP_OFER_UUOO_CONTR ,   "
+ "\t\t\t\t\tCENMAN_RP_OFER_UUOO   "
+ "\t\t\t WHERE CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   "
+ "\t\t\t AND CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENMAN_RP_OFER_UUOO.COD_UNIDAD_OBRA   "
+ "\t\t\t AND CENMAN_RP_OFER_UUOO.ID_OFER_UUOO = CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_UUOO   "
+ "\t\t\t AND CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_CONTRAT = CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_CONTRAT   "
+ "\t\t\t AND CENMAN_RP_OFER_UUOO.ID_OFERTA = CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA ) \t\t\t   "
+ "\t\t\t ) , 0 ) AS IMPORTE_UUOO , \t \t   "
+ "\t\t\t 0 AS IMPORTE_OTROS   "
+ "FROM   "
+ "\t CENMAN_RP_OFER_ELEMENTOS ,   "
+ "\t CENMAN_RP_OFER_UNIDADES_OBRA ,   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS ,   "
+ "\t CENMAN_EM_ORDEN_TRABAJO   "
+ "WHERE   "
+ "\t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = ? ) AND   "
+ "\t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM = CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_ELEM ) AND   "
+ "\t ( CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_CONTRAT = CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT ) AND   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO IN (? ) ) AND   "
+ "\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_RP_OFER_ELEMENTOS.ID_OT ) AND   "
+ "\t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA ) )   "
+ "UNION    "
+ "( SELECT DISTINCT   "
+ "\t CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM ,   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,   "
+ "\t DECODE ( CENMAN_RP_OFER_ELEMENTOS.ID_OT , NULL , 'ACC_MT' , 'OT' ) AS TIPO ,   "
+ "\t CENMAN_EM_ORDEN_TRABAJO.NUM_OT AS CODIGO ,   "
+ "\t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESCRIPCION ,   "
+ "\t CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,   "
+ "\t ( SELECT CENMAN_RP_ELEMENTOS.COD_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ) AS COD_ELEM_PADRE ,   "
+ "\t ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ) AS DES_ELEM_PADRE , \t \t   "
+ "\t ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO   "
+ "\t\t FROM   "
+ "\t\t CENMAN_EM_OT_DOC_INT ,   "
+ "\t\t CENMAN_EM_DOCUMENTO_INT ,   "
+ "\t\t CENBDT_V_EM_TIPO_DOC_INT   "
+ "\t\t WHERE   "
+ "\t\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )   "
+ "\t\t AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )   "
+ "\t\t AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + )   "
+ "\t\t AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ? ) AS GAMA ,   "
+ "\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS )   "
+ "\t\t FROM CENMAN_EM_OT_PR_RRHH_ADMIN   "
+ "\t\t WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) AS NUM_HORAS ,   "
+ "\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_PERSONAS )   "
+ "\t\t FROM CENMAN_EM_OT_PR_RRHH_ADMIN   "
+ "\t\t WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) AS NUM_PERSONAS , \t\t   "
+ "\t\t 0 AS NUM_UNIDADES ,   "
+ "\t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS * CENMAN_RP_OFER_CUADRO_CONTR.IMP_HORA )   "
+ "\t\t \t FROM CENMAN_EM_OT_PR_RRHH_ADMIN ,   "
+ "\t\t\t \t\tCENMAN_RP_OFER_CUADRO_CONTR ,   "
+ "\t\t\t\t\tCENMAN_RP_OFER_CUADRO   "
+ "\t\t\t WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   "
+ "\t\t\t AND CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA = CENMAN_RP_OFER_CUADRO.COD_CATEGORIA   "
+ "\t\t\t AND CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA = CENMAN_RP_OFER_CUADRO.TIPO_HORA   "
+ "\t\t\t AND CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO = CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO   "
+ "\t\t\t AND CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_CONTRAT = CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CONTRAT   "
+ "\t\t\t AND CENMAN_RP_OFER_CUADRO.ID_OFERTA = CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA )    "
+ "\t\t\t , 0 ) AS IMPORTE_RRHH ,   "
+ "\t\t CENMAN_RP_OFER_RRHH_ADMIN.IMP_MATERIAL AS IMPORTE_MATERIALES ,   "
+ "\t\t 0 AS IMPORTE_UUOO ,   "
+ "\t\t CENMAN_RP_OFER_RRHH_ADMIN.IMP_OTROS AS IMPORTE_OTROS\t \t   "
+ "FROM   "
+ "\t CENMAN_RP_OFER_ELEMENTOS , \t   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS ,   "
+ "\t CENMAN_EM_ORDEN_TRABAJO ,   "
+ "\t CENMAN_RP_OFER_RRHH_ADMIN\t   "
+ "WHERE   "
+ "\t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = ? ) AND   "
+ "\t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM = CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_ELEM ) AND   "
+ "\t ( CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_CONTRAT = CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT ) AND   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO IN (? ) ) AND   "
+ "\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_RP_OFER_ELEMENTOS.ID_OT ) AND   "
+ "\t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA ) )   "
+ "UNION    "
+ "( SELECT   "
+ "\t CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM ,   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,   "
+ "\t DECODE ( CENMAN_RP_OFER_ELEMENTOS.ID_OT , NULL , 'ACC_MT' , 'OT' ) AS TIPO ,   "
+ "\t CENMAN_EM_ORDEN_TRABAJO.NUM_OT AS CODIGO ,   "
+ "\t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESCRIPCION ,    "
+ "\t CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,   "
+ "\t ( SELECT CENMAN_RP_ELEMENTOS.COD_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ) AS COD_ELEM_PADRE ,   "
+ "\t ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ) AS DES_ELEM_PADRE , \t \t   "
+ "\t ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO   "
+ "\t\t FROM   "
+ "\t\t CENMAN_EM_OT_DOC_INT ,   "
+ "\t\t CENMAN_EM_DOCUMENTO_INT ,   "
+ "\t\t CENBDT_V_EM_TIPO_DOC_INT   "
+ "\t\t WHERE   "
+ "\t\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )   "
+ "\t\t AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )   "
+ "\t\t AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + )   "
+ "\t\t AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ? ) AS GAMA ,   "
+ "\t\t NVL ( CENMAN_RP_OFER_TANTO_ALZADO.NUM_HORAS , 0 ) AS NUM_HORAS ,   "
+ "\t\t NVL ( CENMAN_RP_OFER_TANTO_ALZADO.NUM_PERSONAS , 0 ) AS NUM_PERSONAS ,   "
+ "\t\t NVL ( CENMAN_RP_OFER_TANTO_ALZADO.NUM_UNIDADES , 0 ) AS NUM_UNIDADES ,   "
+ "\t\t NVL ( CENMAN_RP_OFER_TANTO_ALZADO.IMP_MANO_OBRA , 0 ) AS IMPORTE_RRHH ,   "
+ "\t\t 0 AS IMPORTE_MATERIALES ,   "
+ "\t\t 0 AS IMPORTE_UUOO , \t \t   "
+ "\t\t 0 AS IMPORTE_OTROS   "
+ "FROM   "
+ "\t CENMAN_RP_OFER_ELEMENTOS , \t   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS ,   "
+ "\t CENMAN_EM_ORDEN_TRABAJO ,   "
+ "\t CENMAN_RP_OFER_TANTO_ALZADO   "
+ "WHERE   "
+ "\t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = ? ) AND   "
+ "\t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM = CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_ELEM ) AND   "
+ "\t ( CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_CONTRAT = CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT ) AND   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO IN (? ) ) AND   "
+ "\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_RP_OFER_ELEMENTOS.ID_OT ) AND   "
+ "\t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA ) ) ) AUX   "
+ "ORDER BY ID_PADRE_REV , COD_CONTRATISTA , CODIGO";
    
  // This text contains no LAN_i18N marker, so the call leaves it unchanged.
  sQueryElements = replaceLanguage( sQueryElements, 
                                   "LAN_i18N", 
                                  strLanguageUser);  
  // Block 0 holds three values: a String GAMA document type code, a String offer id and a String[]
  // of COD_ESTADO values. Each UNION branch has its three placeholders in that order, so
  // placeholders 0-2, 3-5 and 6-8 all reuse the same three values.
  Vector vElementsArguments = (Vector)vArguments.get(0);
  if(vElementsArguments.size() != 3)throw new GcqsQuerySystemException(1, "Invalid number of arguments");
  // Records whether the cast now being tried is to String[] or to String, so the
  // ClassCastException handler can say which kind of value was wrong.
  boolean bArrayExpected = false;
  
  try {
    PatternTemplateSQL ptSQLElements = new PatternTemplateSQL(sQueryElements);
  
    bArrayExpected = false;
    ptSQLElements.setArgument(0, (String)vElementsArguments.get(0), 0);
    bArrayExpected = false;
    ptSQLElements.setArgument(1, (String)vElementsArguments.get(1), 1);
    bArrayExpected = true;
	 // Code 19 rejects an empty state list. The cast in this check also throws ClassCastException
	 // when element 2 is not a String[], and the flag set just before maps that to code 11.
	 if(((String[])vElementsArguments.get(2)).length == 0)throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
    ptSQLElements.setArgumentArray(2, (String[])vElementsArguments.get(2), 0);
    
    bArrayExpected = false;
    ptSQLElements.setArgument(3, (String)vElementsArguments.get(0), 0);
    bArrayExpected = false;
    ptSQLElements.setArgument(4, (String)vElementsArguments.get(1), 1);
    bArrayExpected = true;
	 if(((String[])vElementsArguments.get(2)).length == 0)throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
    ptSQLElements.setArgumentArray(5, (String[])vElementsArguments.get(2), 0);
    
    bArrayExpected = false;
    ptSQLElements.setArgument(6, (String)vElementsArguments.get(0), 0);
    bArrayExpected = false;
    ptSQLElements.setArgument(7, (String)vElementsArguments.get(1), 1);
    bArrayExpected = true;
	 if(((String[])vElementsArguments.get(2)).length == 0)throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
    ptSQLElements.setArgumentArray(8, (String[])vElementsArguments.get(2), 0);
    
    try {
	   // No parameters are bound later, so the text from getCompleteForm runs as it is. The
	   // statement is prepared with the driver's default result set type, not with nBrowseMode,
	   // and NotEnoughArgumentsException becomes an SQLException that execute reports as code -1.
	   statementElements = conndbcenman.prepareStatement(ptSQLElements.getCompleteForm());
	   // In JDBC, zero means no limit on rows.
	   statementElements.setMaxRows(0);
    } catch (NotEnoughArgumentsException neaex) {
	   throw new SQLException(neaex.toString());
    }
  } catch (ClassCastException ex) {
    // Code 11 when an array was expected, code 12 when a single String was expected.
    throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, 
    (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
  }

  // Lists the hourly price IMP_HORA that each contractor in the given states offered for each
  // category and hour type of the offer. CENBDT_TRASLATE_VIEWID receives the LAN_i18N marker,
  // which is replaced below.
  String sQueryPriceSquare =  "SELECT   "
+ "\t CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO ,   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,   "
+ "\t (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_RP_OFER_CUADRO.COD_CATEGORIA, 'LAN_i18N')) AS DES_CATEGORIA ,   "
+ "\t (CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_RP_OFER_CUADRO.TIPO_HORA, 'LAN_i18N')) AS DES_TIPO_HORA ,   "
+ "\t CENMAN_RP_OFER_CUADRO_CONTR.IMP_HORA AS IMPORTE   "
+ "FROM   "
+ "\tCENMAN_RP_OFER_CONTRATISTAS ,   "
+ "\tCENMAN_RP_OFER_CUADRO ,   "
+ "\tCENMAN_RP_OFER_CUADRO_CONTR   "
+ "WHERE   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO IN ( ? ) ) AND   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT = CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CONTRAT ) AND   "
+ "\t ( CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO = CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO )";

  // Of the five queries, only this text contains the marker. With strLanguageUser "ES", both
  // 'LAN_i18N' literals become 'ES', and the replacement runs before PatternTemplateSQL reads the
  // text, so the placeholders are untouched.
  sQueryPriceSquare = replaceLanguage( sQueryPriceSquare, 
                                      "LAN_i18N", 
                                      strLanguageUser);  
  // Block 1 holds a String offer id and a non-empty String[] of COD_ESTADO values, bound to
  // placeholders 0 and 1 in that order. Blocks 2 and 3 use the same layout.
  Vector vPriceSquareArguments = (Vector)vArguments.get(1);
  if(vPriceSquareArguments.size() != 2)throw new GcqsQuerySystemException(1, "Invalid number of arguments");
  boolean bArrayExpectedPriceSquare = false;
  
  try {
    PatternTemplateSQL ptSQLPriceSquare = new PatternTemplateSQL(sQueryPriceSquare);
  
    bArrayExpectedPriceSquare = false;
    ptSQLPriceSquare.setArgument(0, (String)vPriceSquareArguments.get(0), 1);
    bArrayExpectedPriceSquare = true;
	 if(((String[])vPriceSquareArguments.get(1)).length == 0)throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
    ptSQLPriceSquare.setArgumentArray(1, (String[])vPriceSquareArguments.get(1), 0);
    
    try {
	   // As with the elements statement, the complete text is prepared without bind parameters and
	   // without nBrowseMode.
	   statementPriceSquare = conndbcenman.prepareStatement(ptSQLPriceSquare.getCompleteForm());
	   statementPriceSquare.setMaxRows(0);
    } catch (NotEnoughArgumentsException neaex) {
	   throw new SQLException(neaex.toString());
    }
  } catch (ClassCastException ex) {
    throw new GcqsQuerySystemException(bArrayExpectedPriceSquare ? 11 : 12, 
    (bArrayExpectedPriceSquare ? "An array value" : "A primitive value") + " was expected");
  }

  // Lists the unit price IMP_UNIDAD that each contractor in the given states offered for each work
  // unit of the offer, with its description taken from CENman_UNIDADES_OBRA.
  String sQueryWorkUnits =  "SELECT   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,   "
+ "\t CENMAN_RP_OFER_UUOO.ID_OFER_UUOO ,   "
+ "\t CENman_UNIDADES_OBRA.DES_uuoo AS DES_UO ,   "
+ "\t CENMAN_RP_OFER_UUOO_CONTR.IMP_UNIDAD   "
+ "FROM   "
+ "\tCENMAN_RP_OFER_UUOO ,   "
+ "\tCENman_UNIDADES_OBRA ,   "
+ "\tCENMAN_RP_OFER_UUOO_CONTR ,   "
+ "\tCENMAN_RP_OFER_CONTRATISTAS   "
+ "WHERE   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO IN ( ? )) AND   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT = CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_CONTRAT ) AND   "
+ "\t ( CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_UUOO = CENMAN_RP_OFER_UUOO.ID_OFER_UUOO ) AND   "
+ "\t ( CENMAN_RP_OFER_UUOO.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )";

  sQueryWorkUnits = replaceLanguage( sQueryWorkUnits, 
                                    "LAN_i18N", 
                                    strLanguageUser);  
  // Block 2 has the same layout as block 1: a String offer id, then a non-empty String[] of
  // states.
  Vector vWorkUnitsArguments = (Vector)vArguments.get(2);
  if(vWorkUnitsArguments.size() != 2)throw new GcqsQuerySystemException(1, "Invalid number of arguments");
  boolean bArrayExpectedWorkUnits = false;
  
  try {
    PatternTemplateSQL ptSQLWorkUnits = new PatternTemplateSQL(sQueryWorkUnits);
  
    bArrayExpectedWorkUnits = false;
    ptSQLWorkUnits.setArgument(0, (String)vWorkUnitsArguments.get(0), 1);
    bArrayExpectedWorkUnits = true;
	 if(((String[])vWorkUnitsArguments.get(1)).length == 0)throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
    ptSQLWorkUnits.setArgumentArray(1, (String[])vWorkUnitsArguments.get(1), 0);
    
    try {
	   statementWorkUnits = conndbcenman.prepareStatement(ptSQLWorkUnits.getCompleteForm());
	   statementWorkUnits.setMaxRows(0);
    } catch (NotEnoughArgumentsException neaex) {
	   throw new SQLException(neaex.toString());
    }
  } catch (ClassCastException ex) {
    throw new GcqsQuerySystemException(bArrayExpectedWorkUnits ? 11 : 12, 
    (bArrayExpectedWorkUnits ? "An array value" : "A primitive value") + " was expected");
  }

  // Returns one row per offer contractor in the given states, with its description from
  // CENBDT_V_CONTRATA_EMPRESA and its totals, state, OPTIMIST_LOCK and E_MAIL. DISTINCT collapses
  // duplicate rows from the join.
  String sQueryContractor =  "SELECT DISTINCT   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT ,   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,   "
+ "\t CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA ,   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.IMP_TOTAL ,   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.NUM_HORAS ,   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO ,   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.OPTIMIST_LOCK ,   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS.E_MAIL   "
+ "FROM   "
+ "\t CENMAN_RP_OFER_CONTRATISTAS ,   "
+ "\t CENBDT_V_CONTRATA_EMPRESA   "
+ "WHERE   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO IN (? ) ) AND   "
+ "\t ( CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO )";

  sQueryContractor = replaceLanguage( sQueryContractor, 
                                     "LAN_i18N", 
                                     strLanguageUser);  
  // Block 3 has the same layout as blocks 1 and 2.
  Vector vContractorArguments = (Vector)vArguments.get(3);
  if(vContractorArguments.size() != 2)throw new GcqsQuerySystemException(1, "Invalid number of arguments");
  boolean bArrayExpectedContractor = false;
  
  try {
    PatternTemplateSQL ptSQLContractor = new PatternTemplateSQL(sQueryContractor);
  
    bArrayExpectedContractor = false;
    ptSQLContractor.setArgument(0, (String)vContractorArguments.get(0), 1);
    bArrayExpectedContractor = true;
	 if(((String[])vContractorArguments.get(1)).length == 0)throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
    ptSQLContractor.setArgumentArray(1, (String[])vContractorArguments.get(1), 0);
    
    try {
	   statementContractor = conndbcenman.prepareStatement(ptSQLContractor.getCompleteForm());
	   statementContractor.setMaxRows(0);
    } catch (NotEnoughArgumentsException neaex) {
	   throw new SQLException(neaex.toString());
    }
  } catch (ClassCastException ex) {
    throw new GcqsQuerySystemException(bArrayExpectedContractor ? 11 : 12, 
    (bArrayExpectedContractor ? "An array value" : "A primitive value") + " was expected");
  }

  // A hierarchical Oracle query. It starts from the elements of the revision that have no
  // ID_PADRE_REV and walks down through ID_PADRE_REV, keeping each level in the same revision, so
  // both placeholders get the same revision id.
  String sQueryRevisionTree =  "SELECT ELE.id_elemento , ELE.COD_ELEMENTO , ELE.DES_ELEMENTO , ELE.ID_PADRE_REV   "
+ "FROM CENMAN_RP_ELEMENTOS ELE   "
+ "START WITH ( ELE.ID_PADRE_REV IS NULL ) AND ELE.ID_REVISION = ?   "
+ "CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV AND ELE.ID_REVISION = ?";

  // This text has no marker either, so the string stays unchanged.
  sQueryRevisionTree = replaceLanguage(sQueryRevisionTree, 
                                      "LAN_i18N", 
                                      strLanguageUser);
    
  // Unlike the other four, this statement keeps real JDBC placeholders, bound in executeQuerys. It
  // uses the caller's browse mode with read-only concurrency.
  statementRevisionTree = conndbcenman.prepareStatement(sQueryRevisionTree,
                                                        nBrowseMode,
                                                        ResultSet.CONCUR_READ_ONLY);
  statementRevisionTree.setMaxRows(0);                                                    
                                                                                                                                    
}

/**
 * Replaces each non-overlapping match of aOldPattern, scanning left to right; replacing "ab" by
 * "X" in "abcab" gives "XcX". An empty pattern returns the input as it is, because indexOf of ""
 * would match at startIdx every time and the loop would never advance.
 */
public static String replaceLanguage(String aInput,
                                     String aOldPattern,
                                     String aNewPattern)
{
    if (aOldPattern.equals("")) {
      return aInput;
    }
   StringBuffer result = new StringBuffer();
   //startIdx and idxOld delimit various chunks of aInput; these 
   //chunks always end where aOldPattern begins
   int startIdx = 0;
   int idxOld = 0;
   while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
   //grab a part of aInput which does not include aOldPattern
     result.append( aInput.substring(startIdx, idxOld) );
   //add aNewPattern to take place of aOldPattern
     result.append( aNewPattern );
   //reset the startIdx to just after the current 
   //match, to see whether there are more matches
     startIdx = idxOld + aOldPattern.length();
   }
   //the final chunk will go to the end of aInput
   result.append( aInput.substring(startIdx) );
   return result.toString();
}

/**
 * Takes a connection from the "dbcenman" pool only when no caller connection was supplied and none
 * is held, so repeated prepares reuse the one already held. Any exception from the pool is caught,
 * its message is stored in strError, and false is returned.
 */
private boolean openConnections()
{
  boolean bOk = true;
	
  //Initialize the error string
  strError = new String();

  if( !bSetConnection ) {
	  
	  try {
          
	    if (conndbcenman == null) {
	       conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_COMPARATIVE_REPORT_METHOD");
		
	    }
		
	  } catch(Exception excp) {
      
		strError += ("Msg=" + excp.getMessage() + "\r\n");
		bOk = false;
	  }
  }
  return bOk;
}

/**
 * Frees the pooled connection and sets the field to null even if freeing failed, so the next
 * openConnections fetches a new one. With a caller connection it does nothing and returns true.
 */
private boolean closeConnections()
{
  boolean bOk = true;

  //Initialize the error string
  strError = new String();
  
  if( !bSetConnection ) {
	  
	  try {
	    if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_COMPARATIVE_REPORT_METHOD", conndbcenman);
	  } catch(Exception excp) {
	    strError += ("Msg=" + excp.getMessage() + "\r\n");
		bOk = false;  
	  }	
	  conndbcenman = null;
  }
  return bOk;
}

/**
 * Runs the statements in the fixed order that getResultSet and getMaxNumberOfRecords rely on,
 * pairing each ResultSet with its query name.
 */
private boolean executeQuerys() throws GcqsQuerySystemException
{
  try {
  
    // Results go into a local vector and are stored only after all five queries succeed, so a
    // failure leaves vResultSet as it was. Result sets opened by a failed run remain tied to their
    // statements until closeStatements closes them.
    Vector vResultSetAux = new Vector(5);
	  
		Vector vElementsResult = new Vector(2);
		vElementsResult.add(0, "CENMAN_RP_OFFER_COMPARATIVE_ELEMENTS_QUERY");
		vElementsResult.add(1, statementElements.executeQuery());
		vResultSetAux.add(0, vElementsResult);
		
		Vector vPriceSquareResult = new Vector(2);
		vPriceSquareResult.add(0, "CENMAN_RP_OFFER_FOLLOWING_PRICE_SQUARE_QUERY");
		vPriceSquareResult.add(1, statementPriceSquare.executeQuery());
		vResultSetAux.add(1, vPriceSquareResult);
		
		Vector vWorkUnitsResult = new Vector(2);
		vWorkUnitsResult.add(0, "CENMAN_RP_OFFER_COMPARATIVE_WORK_UNITS_QUERY");
		vWorkUnitsResult.add(1, statementWorkUnits.executeQuery());
		vResultSetAux.add(2, vWorkUnitsResult);
		
		Vector vContractorResult = new Vector(2);
		vContractorResult.add(0, "CENMAN_RP_OFFER_FOLLOWING_CONTRACTOR_QUERY");
		vContractorResult.add(1, statementContractor.executeQuery());
		vResultSetAux.add(3, vContractorResult);

                // Block 4 is checked here rather than in prepare, so a wrong argument count is
                // reported only after the first four queries have already run.
                Vector vRevisionTreeArguments = (Vector)vArguments.get(4);
                
                if(vRevisionTreeArguments.size() != 1)throw new GcqsQuerySystemException(1, "Invalid number of arguments");
                // The revision id string passes through Double before longValue, so "42" and
                // "42.0" both give 42 and "42.9" is cut to 42. A non-numeric string throws
                // NumberFormatException, reported below as code -2.
                statementRevisionTree.setLong(1, (new Double((String)vRevisionTreeArguments.get(0))).longValue() );
                statementRevisionTree.setLong(2, (new Double((String)vRevisionTreeArguments.get(0))).longValue() );
                                
		Vector vRevisionTreeResult = new Vector(2);
		vRevisionTreeResult.add(0, "CENMAN_RP_GET_REVISION_TREE_QUERY");
		vRevisionTreeResult.add(1, statementRevisionTree.executeQuery());
		vResultSetAux.add(4, vRevisionTreeResult);
               
		vResultSet = vResultSetAux;
		return true;
	} catch (SQLException sqlex) {
		// Driver errors become code -1 and argument errors keep their own codes. Anything else,
		// such as a bad number or a failed cast, becomes code -2.
		throw new GcqsQuerySystemException(-1, sqlex.toString());
	} catch (GcqsQuerySystemException ex) {
  	throw ex;
  } catch (Exception ex) {
  	throw new GcqsQuerySystemException(-2, ex.toString());
  }
}

} // CENMAN_RP_COMPARATIVE_REPORT_METHOD
