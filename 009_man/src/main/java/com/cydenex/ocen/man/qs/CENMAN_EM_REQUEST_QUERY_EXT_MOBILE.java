/*
 * Runs one fixed Oracle query that lists maintenance work requests together with their element,
 * inventory, requester, responsible person, external work order and language-translated
 * descriptions, filtered by 73 positional arguments. A caller runs init, or passes a name and
 * arguments to execute, may first force a connection with setConnection, then calls execute.
 * prepare opens a pooled or forced connection, puts the user language into the SQL and prepares
 * the statement, and executeQuerys binds the arguments and stores the ResultSet for getResultSet
 * and getResults. Most filters pair a value with a flag, where a flag of 0 switches that filter
 * off. closeStatements releases the statement and hands a pooled connection back to the pool.
 */
package com.cydenex.ocen.man.qs;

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

//==================================================================================================
// Data Block CENMAN_EM_REQUEST_QUERY_EXT_MOBILE
//==================================================================================================
public class CENMAN_EM_REQUEST_QUERY_EXT_MOBILE implements IExecutorMethod
{
  //--------------------------------------------------------------------------
  // Attributes
  //--------------------------------------------------------------------------

  // General purpose
  private String  strError          = null;
  /**
   * Set by init or by the two-argument execute, but read by nothing in this class; the query name
   * is fixed.
   */
  private String  strMethodName     = null;
  /**
   * Expected to hold exactly one element, itself a Vector of 73 Strings; prepare and executeQuerys
   * check both sizes.
   */
  private Vector  vArguments        = null;
  /**
   * Null until the first successful run; afterwards a one-element Vector whose entry is a Vector
   * of the query name and the ResultSet.
   */
  private Vector  vResultSet        = null;

  // Connection
  private boolean bSetConnection    = false;

  // Persistent information
  private String strLanguageUser    = null;

  // Connections & DataBases objects
  private PreparedStatement preparedStatement = null;

  /**
   * Shared pool; connections are taken and given back under the name "dbcenman" with this class
   * name as the requester.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * Either a pooled connection, which closeConnections frees, or one supplied to setConnection,
   * which this class never frees because bSetConnection stays true.
   */
  private Connection conndbcenman = null;

  //--------------------------------------------------------------------------
  // Methods
  //--------------------------------------------------------------------------

  //
  // Initialize the execute method
  //
  public void init(String strMethodName,Vector vArguments,long lhUserId, String strUserName, long lhProfileId, String strLanguage,String strCountry)
  {
    // Store the code macro name
    this.strMethodName=strMethodName;

    // Store the user language
    strLanguageUser = strLanguage.toUpperCase();

    // Store the arguments
    this.vArguments=vArguments;
  }
  //...........................................................................

  //
  // Force ONLY for one connection
  //
  public void setConnection(Connection connection )
  {
    // A null connection is ignored, so the instance keeps using the pool. bSetConnection is still
    // false during closeConnections, so any pooled connection really is returned before the
    // supplied one replaces it; from then on openConnections and closeConnections skip the pool,
    // and the caller owns the supplied connection.
    if ( connection != null )
      {
	// Close default connections
	closeConnections();

	// Setting the single connection
	conndbcenman = connection;

	// Forcing the single connection
	bSetConnection=true;
      }
  }
  //...........................................................................

  //
  // Returns the maximum number of records of each query
  //
  public Vector getMaxNumberOfRecords( )
  {
    // Holds one entry because this class runs a single query.
    Vector vMaxNumberOfRecords = new Vector(1);
    // The value is 0, the same number prepare passes to setMaxRows, which JDBC reads as no row
    // limit.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }
  //...........................................................................

  //
  // Returns the result set by query name
  //
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {

    // Searching for the name
    if(strQueryName.equals("CENMAN_EM_REQUEST_QUERY_EXT_MOBILE"))
      return ((ResultSet)((Vector)vResultSet.get(0)).get(1));

    // Error: Query name not found
    throw new NameNotFoundException(13,strQueryName);
  }
  //...........................................................................

  //
  // Execute the method
  //
  public boolean execute() throws GcqsQuerySystemException
  {
    // Execute with default browse mode
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  //...........................................................................

  //
  // Execute the method with the specified browse mode
  //
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    // SQLExceptions reaching this catch come from prepare (connection open or statement
    // preparation), because executeQuerys wraps its own; they become code -1 carrying the
    // exception text. Without an earlier closeStatements, a connection already held is reused by
    // openConnections.
    try {
      // Prepare ResultSets & Connections
      prepare(nBrowseMode);

      // Execute the method
      return executeQuerys();
    }
    // Functional exceptions
    catch( GcqsQuerySystemException e )
      { throw e; }
    // Database errors (freeConnection)
    catch( SQLException sex )
      { throw new GcqsQuerySystemException(-1,sex.toString()); }
  }
  //...........................................................................

  //
  // Execute the method ( new version )
  //
  public boolean execute(String strMethodName,Vector vArguments) throws GcqsQuerySystemException
  {
    // Execute with default browse mode
    return this.execute(strMethodName,vArguments,ResultSet.TYPE_FORWARD_ONLY);
  }
  //...............................................................

  //
  // Execute the method with the specified browse mode ( new version)
  //
  public boolean execute(String strMethodName,Vector vArguments,int nBrowseMode) throws GcqsQuerySystemException
  {
    // Closing first releases the previous statement and, by JDBC rules, its ResultSet. In pool
    // mode it also returns the connection, so prepare takes a fresh one. A close failure stops
    // here as code -1, before the new arguments are stored.
    try {
      // Close the statements
      closeStatements();

      // Overwrite the method name and the arguments
      this.strMethodName=strMethodName;
      // Only the name and arguments are replaced; strLanguageUser still comes from init, so init
      // must have run before any execute.
      this.vArguments=vArguments;
      // Prepare ResultSets & Connections for a new execution
      prepare(nBrowseMode);

      // Execute the method
      return executeQuerys();
    }
    // Functional exceptions
    catch( GcqsQuerySystemException e )
      { throw e; }
    // Database errors (freeConnection)
    catch( SQLException sex )
      { throw new GcqsQuerySystemException(-1,sex.toString()); }
  }
  //...........................................................................

  //
  // Returns the results of the last execution or null if no execution
  //
  public Vector getResults( )
  {
    // The field itself is returned, not a copy; its ResultSet stops working once closeStatements
    // or the next two-argument execute closes the statement.
    return vResultSet;
  }
  //...........................................................................

  //
  // Close all Data Base objects
  //
  public void closeStatements() throws SQLException
  {
    // Marks a failure to close the statement; the connection is still released afterwards either
    // way.
    boolean bError=false;
    strError = new String();

    // Close Prepared Statements
    try { if (preparedStatement != null) preparedStatement.close();   }
    catch( SQLException sqlex )
      {
	// One line per failure, for example "Msg=..., Error code=..., State=..." followed by CR LF.
	strError+="Msg="+sqlex.getMessage()
	  +", Error code="+sqlex.getErrorCode()
	  +", State="     +sqlex.getSQLState()
	  +"\r\n";
	bError=true;
      }
    // Cleared even when close failed, so a later call does not touch the same statement again and
    // prepare builds a new one.
    preparedStatement=null;

    // Close the connections
    if (bError || !closeConnections() )  throw new SQLException(strError);
  }
  //...........................................................................

  //--------------------------------------------------------------------------
  // Methods to covers implementation details
  //--------------------------------------------------------------------------

  //
  // Prepare ResultSet & Connections
  //
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    // Checking the arguments
    if( vArguments.size()!=1)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

    // Open connections
    if( ! openConnections() )
      throw new SQLException(strError);

    // Prepare ResultSets

    //----------------------------------
    // Tipo Query  : PreparedStatement
    //----------------------------------

    // Actual SQL
    String sQuery = "SELECT CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ,   (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = 'MAN_SOL')    AND ID_ENTIDAD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD) AS NUM_DOCS,    (SELECT NOM_FUNCIONAL    FROM CENBDE_V_ELEMENTOS    WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    ) AS PLANTA ,    CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD ,    CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ,    CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN,    CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE,    CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD_X ,    CENMAN_EM_SOLICITUD_TRABAJO.DES_TRABAJO_X ,    CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO ,    CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,    CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ,    CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL ,    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL ,    CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO ,    CENBDE_V_INVENTARIO.COD_INVENTARIO ,    CENBDE_V_ELEMENTOS.ITEM_F AS ITEM ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE ,    CENBDT_V_USUARIOS.DESCRIPCION AS DES_SOLICITANTE ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC ,    CENBDT_TRASLATE_TEXT(    (SELECT DESCRIPCION    FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    WHERE CODIGO = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC    ), 'LAN_i18N') AS DES_SERV_SOLIC ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO ,    CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION ,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD ,    CENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO ,    CENMAN_EM_SOLICITUD_TRABAJO.E_MAIL ,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION ,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD ,    CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD,    CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ,    CENBDT_TRASLATE_TEXT(    (SELECT descripcion    FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    WHERE codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC    ), 'LAN_i18N') AS DES_SERV_EJEC ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO ,    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO,    CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE ,    CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE ,    CENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE ,    CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP ,    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP,    CENMAN_EM_SOLICITUD_TRABAJO.FLG_DESCARGO ,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_INICIO ,    CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_FINAL ,    CENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES ,    CENMAN_EM_SOLICITUD_TRABAJO.TELEFONO ,    CENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK ,    CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT AS NUM_OT,    DECODE ( comentarios , NULL , 0 , 1 ) AS TIENE_COMENTARIOS ,    CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE ,    CENMAN_EM_SOLICITUD_TRABAJO.COMENTARIOS ,    (SELECT id_sol_incidencia    FROM cenman_em_sol_incidencia_dis    WHERE id_solicitud = cenman_em_solicitud_trabajo.id_solicitud    ) AS id_sol_incidencia ,    cenman_em_solicitud_trabajo.flg_principal,    CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT AS COD_ESTADO_OT_EXT,    CENBDT_TRASLATE_VIEWID('M2X', 'DES', CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT, 'LAN_i18N') AS DES_ESTADO_OT_EXT,    CENMAN_EM_SOLICITUD_TRABAJO.SR_NUMBER_MAXIMO,    CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO,    CENBDT_TRASLATE_VIEWID('M3D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO, 'LAN_i18N') AS DES_SR_ESTADO_MAXIMO,    CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITUD_MOBILE , " +
		   "  WO_SCHEDULING,  " +
		   " CENBDT_TRASLATE_VIEWID('M3F', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING, 'LAN_i18N') AS DES_WO_SCHEDULING    " +
		   "FROM CENMAN_EM_SOLICITUD_TRABAJO ,    CENBDE_V_INVENTARIO ,    CENBDE_V_ELEMENTOS ,    CENBDT_V_USUARIOS ,    CENMAN_PERSONAL ,    CENMAN_EM_TIPO_TBJO ,    CENMAN_EM_OT_EXTERNAS   WHERE ( CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = CENMAN_EM_OT_EXTERNAS.ID_OT_EXT ( + ) )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ?   OR 0 = ? )   AND ( UPPER ( CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ) LIKE UPPER ( ? )   OR 0 = ? )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD = ?   OR 0 = ? )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = ?   OR 0 = ? )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO = ?   OR 0 = ? )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC = ?   OR 0 = ? )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION >= ?   OR 0 = ? )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION <= ?   OR 0 = ? )   AND ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ?   OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ?   OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ?   OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ?   OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? )   OR 0 = ? )   AND ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ?   OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ?   OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ?   OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ?   OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? )   OR 0 = ? )   AND ( ( ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? )   AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD) >= ?   OR 0 = ? )   AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD) <= ?   OR 0 = ? ) )   OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? )   AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION) >= ?   OR 0 = ? )   AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION) <= ?   OR 0 = ? ) )   OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? )   AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION) >= ?   OR 0 = ? )   AND ( TRUNC(CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION) <= ?   OR 0 = ? ) ) )   OR 0 = ? )   AND ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?   OR 0 = ? )   AND ( CENBDE_V_ELEMENTOS.ITEM_F LIKE ?   OR 0 = ? )   AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN  " +
		   "  (SELECT ID_SECUENCIAL_ELEMENTOS  " +
		   "  FROM CENBDE_V_ELEMENTOS  " +
		   "  START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?  " +
		   "  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE  " +
		   "  AND 1 = ?  " +
		   "  ) )   AND ( UPPER ( CENBDT_V_USUARIOS.DESCRIPCION ) LIKE UPPER ( ? )   OR 0 = ? )   AND ( CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT = ?   OR 0 = ? )   AND ( DECODE ( COMENTARIOS , NULL , 0 , 1 ) = ?   OR 0 = ? )   AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT = ?   OR 0 = ? )   AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT IN (select CODIGO from CENBDT_V_EM_ESTADO_OT_EXT WHERE COD_ALTER = 1)   OR 0 = ? )   AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO = ? ) AND  " +
		   "  ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITUD_MOBILE = ? OR 0 = ? )  " +
		   "  AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING = ? )  " +
		   "  AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN = ? )  " +
		   "  AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE = ? )  " +
		   "  AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? )  " +
		   " AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO IS NULL)  " +
		   " ORDER BY PLANTA ,    NUM_SOLICITUD DESC";
    // Replace NLS constants (the language goes inside SQL quotes, so quotes are doubled)
    sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser.replace("'","''"));

    // Create the PreparedStatement
    preparedStatement = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // A JDBC max-rows value of 0 means no limit, so every matching row is returned.
    preparedStatement.setMaxRows(0);
  }
  //...........................................................................

  //
  // Modify a String. Replaces every ocurrence of a pattern in a string
  // by a new value
  //
  public static String replaceLanguage(String aInput,
				       String aOldPattern,
				       String aNewPattern){
    // indexOf with an empty pattern would match at startIdx every time without advancing, so the
    // loop would never end; the input is returned unchanged instead.
    if (aOldPattern.equals(""))  return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Scans left to right for matches that do not overlap; for "'LAN_i18N','LAN_i18N'" with "ES"
    // the loop runs twice and builds "'ES','ES'".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Moves past the matched text in the input, so inserted text is never scanned again;
      // replacing "a" with "aa" in "ab" gives "aab" and stops.
      startIdx = idxOld + aOldPattern.length();
    }
    // Adds the text after the last match, so an input with no match comes back whole.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  //
  // Open connections
  //
  private boolean openConnections()
  {
    // Stays true when a connection is already held or forced, since no pool call is made then.
    boolean bOk=true;

    // Cleared so the message holds only this attempt's failure; prepare throws it as an
    // SQLException, which execute turns into code -1.
    strError = new String();


    // With a forced connection the pool is never consulted; the supplied connection is used as it
    // stands.
    if( ! bSetConnection )
      {
	// A connection is requested only when none is held, so repeated execute(int) calls without
	// closeStatements reuse one connection.
	try {
          // First time we need a connection
          if( conndbcenman==null ) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_REQUEST_QUERY_EXT_MOBILE");

        } catch( Exception excp )
          {
	    // Any exception from the pool, checked or not, is recorded and turned into a false return
	    // rather than thrown.
	    strError+="Msg="+excp.getMessage()+"\r\n";
	    bOk=false;
	  }
      }

    // return all connections opened
    return bOk;
  }
  //...........................................................................

  //
  // Close connections
  //
  private boolean closeConnections()
  {
    // Stays true when nothing is held or the connection is forced, so closeStatements then fails
    // only on a statement error.
    boolean bOk=true;

    // Cleared at the start, so any message set earlier by closeStatements is replaced by this
    // method's own result.
    strError = new String();
    // A forced connection is left open and kept; only the caller that supplied it may close it.
    if( !bSetConnection )
      {
	// Close connection to database 'dbcenman'
	try { if (conndbcenman!=null)  refPool.freeConnection("dbcenman","CENMAN_EM_REQUEST_QUERY_EXT_MOBILE",conndbcenman);  }
	catch( Exception excp )
          {
	    strError+="Msg="+excp.getMessage()+"\r\n";
	    bOk=false;
	  }
	// Cleared even when freeing failed, so the next openConnections asks the pool for a new
	// connection instead of reusing this one.
	conndbcenman=null;
      }

    // return all connections closed
    return bOk;
  }
  //...........................................................................

  //
  // Execute querys
  //
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    // SQL errors become code -1, GcqsQuerySystemException passes through, and any other exception
    // becomes code -2, for example a NumberFormatException from a non-numeric argument or a
    // ClassCastException from an element that is not a String.
    try {
      // Resultset
      Vector vResultSetAux = new Vector(1);

      // Querys arguments list
      Vector vQueryArgument=null;

      //******************************************************************
      // Query of type PreparedStatement
      //******************************************************************

      // Checking arguments
      vQueryArgument=(Vector)vArguments.get(0);
      // 73 matches the number of placeholders in the SQL; argument i (counting from 0) binds
      // placeholder i+1.
      if (vQueryArgument.size()!=73) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

      // Setting arguments
      preparedStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

      // Placeholder 2 is the "0 = ?" flag for the request number bound from index 0. A flag of 0
      // makes the OR true, so the filter is skipped; any other value enforces it. Numbers go
      // through Double, so "12.9" binds 12.
      preparedStatement.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());

      // Both sides are uppercased, so the match ignores case; no wildcards are added here, so the
      // caller includes any "%" in the text.
      preparedStatement.setString(3,(String)vQueryArgument.get(2));

      preparedStatement.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());

      // Indexes 4 to 11 are value-then-flag pairs for priority, requester code, work team and
      // requesting service, all compared by equality.
      preparedStatement.setString(5,(String)vQueryArgument.get(4));

      preparedStatement.setLong(6,(new Double((String)vQueryArgument.get(5))).longValue());

      preparedStatement.setString(7,(String)vQueryArgument.get(6));

      preparedStatement.setLong(8,(new Double((String)vQueryArgument.get(7))).longValue());

      preparedStatement.setString(9,(String)vQueryArgument.get(8));

      preparedStatement.setLong(10,(new Double((String)vQueryArgument.get(9))).longValue());

      preparedStatement.setString(11,(String)vQueryArgument.get(10));

      preparedStatement.setLong(12,(new Double((String)vQueryArgument.get(11))).longValue());

      // The detection-date range uses index 12 as the lower bound (flag 13) and index 14 as the
      // upper bound (flag 15); each bound can be switched off by itself.
      preparedStatement.setDate(13,new Date(DateConverse.stringToDate((String)vQueryArgument.get(12)).getTime()));

      preparedStatement.setLong(14,(new Double((String)vQueryArgument.get(13))).longValue());

      preparedStatement.setDate(15,new Date(DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime()));

      preparedStatement.setLong(16,(new Double((String)vQueryArgument.get(15))).longValue());

      // Indexes 16 to 20 are five work-type ids joined by OR, so a row passes when its type equals
      // any of them; index 21 is the single flag for the group.
      preparedStatement.setLong(17,(new Double((String)vQueryArgument.get(16))).longValue());

      preparedStatement.setLong(18,(new Double((String)vQueryArgument.get(17))).longValue());

      preparedStatement.setLong(19,(new Double((String)vQueryArgument.get(18))).longValue());

      preparedStatement.setLong(20,(new Double((String)vQueryArgument.get(19))).longValue());

      preparedStatement.setLong(21,(new Double((String)vQueryArgument.get(20))).longValue());

      preparedStatement.setLong(22,(new Double((String)vQueryArgument.get(21))).longValue());

      // Indexes 22 to 26 are five executing-service codes joined by OR, with flag index 27.
      preparedStatement.setString(23,(String)vQueryArgument.get(22));

      preparedStatement.setString(24,(String)vQueryArgument.get(23));

      preparedStatement.setString(25,(String)vQueryArgument.get(24));

      preparedStatement.setString(26,(String)vQueryArgument.get(25));

      preparedStatement.setString(27,(String)vQueryArgument.get(26));

      // Index 28 is the state code for the first of three OR-ed branches, each a state plus a date
      // range on a different column: request date here, acceptance date from index 33,
      // cancellation date from index 38.
      preparedStatement.setLong(28,(new Double((String)vQueryArgument.get(27))).longValue());

      preparedStatement.setString(29,(String)vQueryArgument.get(28));

      // TRUNC drops the time of day, so a request made late on the upper-bound day still passes
      // the <= test.
      preparedStatement.setDate(30,new Date(DateConverse.stringToDate((String)vQueryArgument.get(29)).getTime()));

      preparedStatement.setLong(31,(new Double((String)vQueryArgument.get(30))).longValue());

      preparedStatement.setDate(32,new Date(DateConverse.stringToDate((String)vQueryArgument.get(31)).getTime()));

      preparedStatement.setLong(33,(new Double((String)vQueryArgument.get(32))).longValue());

      preparedStatement.setString(34,(String)vQueryArgument.get(33));

      // Second branch: acceptance date between index 34 (flag 35) and index 36 (flag 37), for the
      // state in index 33.
      preparedStatement.setDate(35,new Date(DateConverse.stringToDate((String)vQueryArgument.get(34)).getTime()));

      preparedStatement.setLong(36,(new Double((String)vQueryArgument.get(35))).longValue());

      preparedStatement.setDate(37,new Date(DateConverse.stringToDate((String)vQueryArgument.get(36)).getTime()));

      preparedStatement.setLong(38,(new Double((String)vQueryArgument.get(37))).longValue());

      preparedStatement.setString(39,(String)vQueryArgument.get(38));

      // Third branch: cancellation date between index 39 (flag 40) and index 41 (flag 42), for the
      // state in index 38.
      preparedStatement.setDate(40,new Date(DateConverse.stringToDate((String)vQueryArgument.get(39)).getTime()));

      preparedStatement.setLong(41,(new Double((String)vQueryArgument.get(40))).longValue());

      preparedStatement.setDate(42,new Date(DateConverse.stringToDate((String)vQueryArgument.get(41)).getTime()));

      preparedStatement.setLong(43,(new Double((String)vQueryArgument.get(42))).longValue());

      // Index 43 is the flag over all three branches; 0 ignores the state codes and their dates
      // together.
      preparedStatement.setLong(44,(new Double((String)vQueryArgument.get(43))).longValue());

      // Inventory code (index 44, flag 45) and item (index 46, flag 47) use LIKE without UPPER, so
      // these matches are case-sensitive.
      preparedStatement.setString(45,(String)vQueryArgument.get(44));

      preparedStatement.setLong(46,(new Double((String)vQueryArgument.get(45))).longValue());

      preparedStatement.setString(47,(String)vQueryArgument.get(46));

      preparedStatement.setLong(48,(new Double((String)vQueryArgument.get(47))).longValue());

      // The element hierarchy filter has no "0 = ?" bypass, so this pattern always applies; "%"
      // starts from every element whose functional code is not null.
      preparedStatement.setString(49,(String)vQueryArgument.get(48));

      // Sits inside CONNECT BY: a value of 1 includes all descendants of the START WITH elements,
      // while any other value keeps only the START WITH rows.
      preparedStatement.setLong(50,(new Double((String)vQueryArgument.get(49))).longValue());

      // Requester description is compared case-insensitively, with flag index 51.
      preparedStatement.setString(51,(String)vQueryArgument.get(50));

      preparedStatement.setLong(52,(new Double((String)vQueryArgument.get(51))).longValue());

      // The external work order number is bound as a String, with flag index 53.
      preparedStatement.setString(53,(String)vQueryArgument.get(52));

      preparedStatement.setLong(54,(new Double((String)vQueryArgument.get(53))).longValue());

      // Index 54 is compared with DECODE of COMENTARIOS, so 1 selects requests that have comments
      // and 0 those without; flag index 55.
      preparedStatement.setLong(55,(new Double((String)vQueryArgument.get(54))).longValue());

      preparedStatement.setLong(56,(new Double((String)vQueryArgument.get(55))).longValue());

      // External order state code, with flag index 57.
      preparedStatement.setString(57,(String)vQueryArgument.get(56));

	  preparedStatement.setLong(58,(new Double((String)vQueryArgument.get(57))).longValue());


	  // Index 58 is a flag with no value: when nonzero, only external states whose COD_ALTER is 1
	  // in CENBDT_V_EM_ESTADO_OT_EXT pass.
	  preparedStatement.setLong(59,(new Double((String)vQueryArgument.get(58))).longValue());

	  // From here several pairs put the flag first, so index 59 is the flag and index 60 the
	  // maximum SR state; binding is positional and this order must follow the SQL.
	  preparedStatement.setLong(60,(new Double((String)vQueryArgument.get(59))).longValue());

	  preparedStatement.setString(61,(String)vQueryArgument.get(60));

	// Value first again: mobile request code at index 61, flag at index 62.
	preparedStatement.setString(62,(String)vQueryArgument.get(61));

	// Flag index 63, with WO_SCHEDULING bound as a String from index 64.
	preparedStatement.setLong(63,(new Double((String)vQueryArgument.get(62))).longValue());

	preparedStatement.setLong(64,(new Double((String)vQueryArgument.get(63))).longValue());

	preparedStatement.setString(65,(String)vQueryArgument.get(64));

	// Flag-then-value pairs: BREAKDOWN at indexes 65 and 66, HIDDEN_FAILURE at indexes 67 and 68,
	// both values numeric.
	preparedStatement.setLong(66,(new Double((String)vQueryArgument.get(65))).longValue());

	preparedStatement.setLong(67,(new Double((String)vQueryArgument.get(66))).longValue());

	preparedStatement.setLong(68,(new Double((String)vQueryArgument.get(67))).longValue());

	preparedStatement.setLong(69,(new Double((String)vQueryArgument.get(68))).longValue());

	// Flag index 69 with one executing-service code at index 70; this test is separate from the
	// five-code group, and both apply when both flags are nonzero.
	preparedStatement.setLong(70,(new Double((String)vQueryArgument.get(69))).longValue());

	preparedStatement.setString(71,(String)vQueryArgument.get(70));

	// Flag index 71; when enforced, rows match the external system code at index 72 or have no
	// external system code at all.
	preparedStatement.setLong(72,(new Double((String)vQueryArgument.get(71))).longValue());

	preparedStatement.setString(73,(String)vQueryArgument.get(72));

      // Executing query
      Vector vResultSetQuery = new Vector(2);
      // The name stored here is the only one getResultSet accepts; it reads the ResultSet from
      // position 1.
      vResultSetQuery.add(0,"CENMAN_EM_REQUEST_QUERY_EXT_MOBILE");
      // vResultSet is assigned only after this succeeds, so a failed run leaves the previous
      // result Vector in place.
      vResultSetQuery.add(1,preparedStatement.executeQuery());

      // Putting resultset
      vResultSetAux.add(0,vResultSetQuery);

      // The ResultSets
      vResultSet = vResultSetAux;

      // Successful execution
      return true;
    }
    catch( SQLException sqlex )
      { throw new GcqsQuerySystemException(-1,sqlex.toString()); }
    catch( GcqsQuerySystemException ex )
      {	throw ex; }
    catch( Exception ex )
      { throw new GcqsQuerySystemException(-2,ex.toString()); }
  }
  //...........................................................................

}
//++==========================================================================
