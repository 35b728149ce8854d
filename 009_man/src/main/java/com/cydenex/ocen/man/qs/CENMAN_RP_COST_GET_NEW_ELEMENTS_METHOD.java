/*
 * Runs three read-only Oracle queries over the CENMAN_RP_ELEMENTOS element tree and hands back
 * their open result sets by query name. init stores the argument blocks and upper-cased language.
 * execute then calls prepare, which checks for three blocks, gets a connection and builds one
 * statement per query. executeQuerys binds each block's string values and stores a [name,
 * ResultSet] pair per query in vResultSet, which getResultSet and getResults read. The connection
 * is the caller's one from setConnection or else one taken from the "dbcenman" pool.
 * closeStatements closes the statements, which ends their result sets, and returns any pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

//
// Public class of querys over table CENMAN_RP_ELEMENTOS 
// 

public class CENMAN_RP_COST_GET_NEW_ELEMENTS_METHOD implements IExecutorMethod {

  //
  // Class local attributes 
  //

  private String strError = null ;
  private String strMethodName = null ;
  /**
   * Vector of three Vectors of String values, one block per query in query order; blocks must hold
   * 11, 9 and 4 values respectively.
   */
  private Vector vArguments = null ;
  /**
   * Null until the first successful executeQuerys; then three two-element Vectors of [query name,
   * open ResultSet] at positions 0, 1 and 2.
   */
  private Vector vResultSet = null ;
  /**
   * Once true, the connection belongs to the caller: openConnections and closeConnections then
   * leave the pool alone and never release it.
   */
  private boolean bSetConnection = false ;
  /**
   * Substituted textually into the SQL for every LAN_i18N token, so a language "es" reaches the
   * queries as 'ES'; a null language makes init throw NullPointerException.
   */
  private String strLanguageUser = null ;

  //
  // Query local attributes 
  //

  private PreparedStatement ps0 = null ;
  /**
   * ps1 and ps2, like ps0, live from prepare until closeStatements; closing one also ends the
   * ResultSet it produced.
   */
  private PreparedStatement ps1 = null ;
  private PreparedStatement ps2 = null ;

  //
  // Database interface
  //

  private Pool refPool = Pool.getInstance() ;

  //
  // Database connections
  //

  private Connection conndbcenman = null ;

  //
  // Query set up intialisation
  //

  /**
  * This method is used to init the querys class.
  *
  * @params METHOD String - Method name to execute, user language String.
  */
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod ;
    // Upper-casing here is what prepare's replaceLanguage inserts, so it must happen before any
    // execute.
    strLanguageUser = strLanguage.toUpperCase() ;
    vArguments = vArgumentValues ;
  }

  //
  // Method to set the connection
  //

  public void setConnection(Connection conn) {
    // A null connection is ignored and the current one kept. Before switching, any pooled
    // connection is handed back; an earlier caller-supplied connection is simply replaced, since
    // closeConnections skips it.
    if(conn != null) {
      closeConnections() ;
      conndbcenman = conn ;
      bSetConnection = true ;
    }
  }

  //
  // Method to know the max records to the given arguments (To override if managed)
  //

  public Vector getMaxNumberOfRecords() {
    // One zero per query, in query order; no record counting is done here.
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add( 0, new Integer(0) );
    vMaxNumberOfRecords.add( 1, new Integer(0) );
    vMaxNumberOfRecords.add( 2, new Integer(0) );
    return vMaxNumberOfRecords;
  }

  //
  // Method to get the resultset corresponding to a query name
  //

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Positions 0, 1 and 2 match the order executeQuerys adds the pairs, so the names must be
    // spelled exactly as stored there, including "WITHUOT". Called before a successful execute,
    // vResultSet is null and this throws NullPointerException.
    if (strQueryName.equals("CENMAN_RP_GET_ELEM_COST_REPORT_WITHUOT_OT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
    if (strQueryName.equals("CENMAN_RP_GET_ACTIVITIES_QUERY"))
      return (ResultSet)((Vector)vResultSet.get( 1 )).get( 1 );
    if (strQueryName.equals("CENMAN_RP_GET_ELEM_SORT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get( 2 )).get( 1 );
    // Error code 13 marks an unknown query name.
    throw new NameNotFoundException(13L, strQueryName);
  }

  //
  // Execute method to execute all the querys
  //

  public boolean execute() throws GcqsQuerySystemException {
    // Defaults to forward-only cursors, the cheapest mode when results are read once in order.
    return execute( ResultSet.TYPE_FORWARD_ONLY ) ;
  }

  //
  // Execute method to execute all the querys
  //

  public boolean execute(int nBrowseMode)
                         throws GcqsQuerySystemException
  {
    try {
      prepare( nBrowseMode ) ;
      return executeQuerys() ;
    }
    catch(GcqsQuerySystemException ex) {
      // Argument-count and other query-system errors pass through unchanged, keeping their own
      // codes.
      throw ex ;
    }
    catch(SQLException ex) {
      // Database errors from prepare are wrapped with code -1 and the driver's text.
      throw new GcqsQuerySystemException(-1, ex.toString()) ;
    }
  }

  //
  // Function named execute method can be overriding
  //

  public boolean execute(String strMethod, Vector vArgumentsParam)
                         throws GcqsQuerySystemException
  {
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) ;
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                         throws GcqsQuerySystemException {
    try {
      // Closes statements from any earlier run and, when pooled, returns the connection; prepare
      // then fetches a fresh one. If closing fails, the SQLException becomes code -1 and the new
      // queries never run.
      closeStatements() ;
      strMethodName = strMethod ;
      vArguments = vArgumentsParam ;
      prepare( nBrowseMode ) ;
      return executeQuerys() ;
    }
    catch(GcqsQuerySystemException ex) {
      throw ex ;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString()) ;
    }
  }

  //
  // This method can be override to get the results 
  //

  public Vector getResults() {
    return vResultSet ;
  }

  //
  // Method to close the query statements
  //

  public void closeStatements() throws SQLException {
    // Each statement is closed in its own try so one failure still lets the others close; every
    // field is nulled either way, so a later prepare always builds new statements.
    strError = new String();
    boolean bError = false ;

    try {
      if(ps0 != null) ps0.close() ;
    }
    catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + 
                 ", Error code=" + sqlex.getErrorCode() + 
                 ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true ;
    }
    ps0 = null ;
    try {
      if(ps1 != null) ps1.close() ;
    }
    catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + 
                 ", Error code=" + sqlex.getErrorCode() + 
                 ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true ;
    }
    ps1 = null ;
    try {
      if(ps2 != null) ps2.close() ;
    }
    catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + 
                 ", Error code=" + sqlex.getErrorCode() + 
                 ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true ;
    }
    ps2 = null ;

    // closeConnections runs only when every statement closed; it resets strError, so its exception
    // then carries just the connection-release message.
    if(bError || !closeConnections())
      throw new SQLException(strError) ;
  }

  //
  // Prepare the query statement
  //

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block per query is required; error code 6 otherwise.
    if (vArguments.size() != 3)
      throw new GcqsQuerySystemException(6L,
                                  "Arguments blocks and number queries do not match") ;

    // On failure openConnections has put the pool's message into strError, which becomes the
    // SQLException text.
    if(!openConnections())
      throw new SQLException(strError) ;

    // Query 0 takes elements of the revision and removes, through MINUS, every row whose element
    // or any descendant along ID_PADRE_REV sits on a NIVEL_OT level and is the ID_PADRE_REV of a
    // work order of that revision; survivors carry HAVE_OT 0. Both halves use the same 12
    // placeholders, where each "? = 0 OR" pair is a switch plus value, e.g. switch 0 at the third
    // ? ignores the service code in the fourth. Because the ot subquery is cross-joined, a
    // revision with no such work orders yields no rows.
    String sQueryToken0 =
    "SELECT DISTINCT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ,    CENMAN_RP_ELEMENTOS.ID_REVISION ,    CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ,    CENMAN_RP_ELEMENTOS.ID_NIVEL ,    CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,    CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,    CENMAN_RP_ELEMENTOS.COD_ESTADO ,    CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ,    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ,    CENMAN_RP_ELEMENTOS.FLG_CRITICO ,    CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE ,    CENMAN_RP_ELEMENTOS.FLG_NUEVO ,    CENMAN_RP_ELEMENTOS.FEC_ALTA ,    CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ,    CENMAN_RP_ELEMENTOS.AVANCE ,    CENMAN_RP_ELEMENTOS.PESO ,    CENMAN_RP_ELEMENTOS.OBSERVACIONES ,    0 AS HAVE_OT   FROM   CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION , CENMAN_RP_REVISION_NIVEL ,   CENMAN_RP_REVISION_NIVEL NIVEL_OT ,   ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO   \t\t\tWHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? AND   \t\t\tCENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NOT NULL ) ot   WHERE    CENMAN_RP_REVISION.ID_REVISION = ?    AND    CENMAN_RP_ELEMENTOS.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? ) )    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.FLG_NUEVO = 0 OR    CENMAN_RP_ELEMENTOS.FLG_NUEVO IS NULL ) )    AND    ( ? = 0 OR CENMAN_RP_ELEMENTOS.FLG_NUEVO = 1 )    AND    CENMAN_RP_REVISION_NIVEL.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    NIVEL_OT.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    NIVEL_OT.NUM_NIVEL >= CENMAN_RP_REVISION.NIVEL_OT    AND    CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL    AND    ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? )    AND    ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.ID_NIVEL = ? )    AND cenman_rp_elementos.id_elemento NOT IN (    \t\t\tSELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE   \t\t\tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t AND ELE.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   \t\t\t\t AND ELE.ID_NIVEL = NIVEL_OT.ID_NIVEL   \t\t\t\t AND ELE.ID_ELEMENTO = ot.id_padre_rev   \t\t\tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV and ELE.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION   \t\t\t )   MINUS   SELECT DISTINCT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ,    CENMAN_RP_ELEMENTOS.ID_REVISION ,    CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ,    CENMAN_RP_ELEMENTOS.ID_NIVEL ,    CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,    CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,    CENMAN_RP_ELEMENTOS.COD_ESTADO ,    CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ,    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ,    CENMAN_RP_ELEMENTOS.FLG_CRITICO ,    CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE ,    CENMAN_RP_ELEMENTOS.FLG_NUEVO ,    CENMAN_RP_ELEMENTOS.FEC_ALTA ,    CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ,    CENMAN_RP_ELEMENTOS.AVANCE ,    CENMAN_RP_ELEMENTOS.PESO ,    CENMAN_RP_ELEMENTOS.OBSERVACIONES ,    0 AS HAVE_OT   FROM   CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION , CENMAN_RP_REVISION_NIVEL ,   CENMAN_RP_REVISION_NIVEL NIVEL_OT ,   ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO   \t\t\tWHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? AND   \t\t\tCENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NOT NULL ) ot   WHERE    CENMAN_RP_REVISION.ID_REVISION = ?    AND    CENMAN_RP_ELEMENTOS.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? ) )    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.FLG_NUEVO = 0 OR    CENMAN_RP_ELEMENTOS.FLG_NUEVO IS NULL ) )    AND    ( ? = 0 OR CENMAN_RP_ELEMENTOS.FLG_NUEVO = 1 )    AND    CENMAN_RP_REVISION_NIVEL.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    NIVEL_OT.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    NIVEL_OT.NUM_NIVEL >= CENMAN_RP_REVISION.NIVEL_OT    AND    CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL    AND    ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? )    AND    ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.ID_NIVEL = ? )    AND EXISTS (    \t\t\tSELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE    \t\t\tWHERE   \t\t\t\tELE.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION AND   \t\t\t\tELE.ID_NIVEL = NIVEL_OT.ID_NIVEL AND   \t\t\t\tELE.ID_ELEMENTO = ot.id_padre_rev   \t\t\tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV AND ELE.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   \t\t\t )   ORDER BY id_elemento, ID_NIVEL DESC" ;
     sQueryToken0 = replaceLanguage( sQueryToken0 ,"LAN_i18N", strLanguageUser ) ;
    // nBrowseMode picks the cursor type; every statement is read-only.
    ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // Zero means no row limit under JDBC.
    ps0.setMaxRows( 0 );

    // Query 1 returns elements that are the ID_PADRE_REV of a work order in the same revision,
    // marked HAVE_OT 1. Placeholders: revision, then switch-value pairs for service code (match or
    // null), subtree root (the element and all its descendants), contractor and order id.
    String sQueryToken1 =
    "SELECT DISTINCT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_ELEMENTOS.CREATE_DATE ,    CENMAN_RP_ELEMENTOS.UPDATE_DATE ,    CENMAN_RP_ELEMENTOS.UPDATE_USER ,    CENMAN_RP_ELEMENTOS.UPDATE_PROGRAM ,    CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ,    CENMAN_RP_ELEMENTOS.ID_REVISION ,    CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ,    CENMAN_RP_ELEMENTOS.ID_NIVEL ,    CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,    CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,    CENMAN_RP_ELEMENTOS.COD_ESTADO ,    CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ,    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ,    CENMAN_RP_ELEMENTOS.FLG_CRITICO ,    CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE ,    CENMAN_RP_ELEMENTOS.FLG_NUEVO ,    CENMAN_RP_ELEMENTOS.FEC_ALTA ,    CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ,    CENMAN_RP_ELEMENTOS.AVANCE ,    CENMAN_RP_ELEMENTOS.PESO ,    CENMAN_RP_ELEMENTOS.OBSERVACIONES ,    1 AS HAVE_OT    FROM   CENMAN_RP_ELEMENTOS , CENMAN_EM_ORDEN_TRABAJO   WHERE    CENMAN_RP_ELEMENTOS.ID_REVISION = ?    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )    AND    ( ? = 0 OR    CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (    \t\t\t\t\t\tSELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE    \t\t\t\t \t\tSTART WITH ELE.ID_ELEMENTO = ?   \t\t\t\t \t\tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )    )    AND    CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION    AND    CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO    AND    ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? )    AND    ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? )" ;
     sQueryToken1 = replaceLanguage( sQueryToken1 ,"LAN_i18N", strLanguageUser ) ;
    ps1 = conndbcenman.prepareStatement( sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    ps1.setMaxRows( 0 );

    // Query 2 walks the tree of revision ?4: a nonzero first ? starts at element ?2, a zero third
    // ? starts at every root (ID_PADRE_REV null). E.g. ("0","0","0","55") lists all of revision
    // 55, ("1","812","1","55") only the subtree under 812. Each row adds level number and text,
    // translated state and service descriptions, and a "[code] description" label.
    String sQueryToken2 =
    "SELECT ELE.ID_ELEMENTO ,   ELE.ID_REVISION ,   ELE.COD_ELEMENTO ,   ELE.DES_ELEMENTO ,   ELE.DES_ELEMENTO_X ,   ELE.ID_NIVEL ,   ELE.ID_PADRE_REV ,   ELE.FEC_PREV_INICIO ,   ELE.FEC_PREV_FINAL ,   ELE.COD_ESTADO ,   ELE.ID_RESPONSABLE ,   ELE.COD_SERV_EJEC ,   ELE.FLG_CRITICO ,   ELE.FLG_SIN_COSTE ,   ELE.FLG_NUEVO ,   ELE.FEC_ALTA ,   ELE.FEC_REAL_INICIO ,   ELE.FEC_REAL_FINAL ,   ELE.AVANCE ,   ELE.PESO ,   ELE.OBSERVACIONES ,    ( SELECT NUM_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS NUM_NIVEL ,    ( SELECT DES_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS DES_NIVEL ,   (CENBDT_TRASLATE_VIEWID('M1E', 'DES', ELE.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO ,   ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=ELE.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = ELE.COD_SERV_EJEC ) AS DES_SERV_EJEC ,    '[' || ELE.COD_ELEMENTO || '] ' || NVL ( ELE.DES_ELEMENTO , '' ) AS DES_COD_ELEMENTO   FROM CENMAN_RP_ELEMENTOS ELE   START WITH ( ( ? <> 0 AND ELE.ID_ELEMENTO = ? )   \t \t OR ( ? = 0 AND ELE.ID_PADRE_REV IS NULL ) ) AND ELE.ID_REVISION = ?   CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV" ;
     // This statement's 'LAN_i18N' literals become the user language before the translation
     // functions run.
     sQueryToken2 = replaceLanguage( sQueryToken2 ,"LAN_i18N", strLanguageUser ) ;
    ps2 = conndbcenman.prepareStatement( sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    ps2.setMaxRows( 0 );

  }

  /**
   * Replaces every non-overlapping occurrence, left to right, e.g. ("a LAN_i18N b LAN_i18N",
   * "LAN_i18N", "ES") gives "a ES b ES".
   */
  public static String replaceLanguage(String aInput,
                                       String aOldPattern,
                                       String aNewPattern) {
    // indexOf of an empty pattern matches at every index, so without this return the loop below
    // would never end.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Scanning resumes after the match, so replacement text that contains the old pattern is
      // never rescanned.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  //
  // Method to open database connections
  //

  private boolean openConnections() {
    boolean bOk = true ;
    strError = new String() ;
    // With a caller-supplied connection nothing is opened and the result is always true.
    if(!bSetConnection) {
      try {
        // A pooled connection still held from a previous run is reused rather than fetched again.
        if(conndbcenman == null) {
          conndbcenman =
               refPool.getConnection("dbcenman" ,"CENMAN_RP_COST_GET_NEW_ELEMENTS_METHOD") ;
        }
      }
    catch(Exception excp) {
      // Any failure from the pool is caught, recorded and reported as false instead of thrown.
      strError +=  "Msg=" + excp.getMessage() + "\r\n";
      bOk = false ;
    }
    }
    return bOk ;
  }

  //
  // Method to close database connections
  //

  private boolean closeConnections() {
    boolean bOk = true ;
    strError = new String() ;
    // A caller-supplied connection is never released here; the caller stays responsible for it.
    if(!bSetConnection) {
      try {
        if(conndbcenman != null) {
          refPool.freeConnection("dbcenman" ,"CENMAN_RP_COST_GET_NEW_ELEMENTS_METHOD" ,
                                 conndbcenman);
        }
    }
    catch(Exception excp) {
      strError +=  "Msg=" + excp.getMessage() + "\r\n";
      bOk = false ;
    }
      // Cleared even when freeConnection failed, so the next openConnections asks the pool for a
      // new one.
      conndbcenman = null ;
    }
    return bOk ;
  }

  /**
   * Binds and runs the three queries in order 0, 1, 2. Each numeric string goes through Double
   * then truncates to long, so "12.7" binds 12 and "1e3" binds 1000; a non-numeric or null value
   * is caught as code -2. vResultSet is replaced only after all three succeed, so a failure leaves
   * its prior value.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(3);

      Vector vQueryArgument = (Vector)vArguments.get( 0 );

         // Block 0 order: revision, then switch-value pairs for service code (match or null),
         // exact service code, not-new only, new only, level number and level id; values 2 and 4
         // are the strings.
         if(vQueryArgument.size() != 11)
           throw new GcqsQuerySystemException(1L,
                                       "Invalid number of arguments") ;
	     // Value 0, the revision, fills both the work-order subquery and the main revision filter.
	     ps0.setLong( 1, new Double((String)vQueryArgument.get( 0 )).longValue() );
	     ps0.setLong( 2, new Double((String)vQueryArgument.get( 0 )).longValue() );
	     ps0.setLong( 3, new Double((String)vQueryArgument.get( 1 )).longValue() );
	     ps0.setString( 4, (String)vQueryArgument.get( 2 ) );
	     ps0.setLong( 5, new Double((String)vQueryArgument.get( 3 )).longValue() );
	     ps0.setString( 6, (String)vQueryArgument.get( 4 ) );
	     ps0.setLong( 7, new Double((String)vQueryArgument.get( 5 )).longValue() );
	     ps0.setLong( 8, new Double((String)vQueryArgument.get( 6 )).longValue() );
	     ps0.setLong( 9, new Double((String)vQueryArgument.get( 7 )).longValue() );
	     ps0.setLong( 10, new Double((String)vQueryArgument.get( 8 )).longValue() );
	     ps0.setLong( 11, new Double((String)vQueryArgument.get( 9 )).longValue() );
	     ps0.setLong( 12, new Double((String)vQueryArgument.get( 10 )).longValue() );
	     // The second half repeats the same values in the same order, so both sides of the MINUS
	     // select identical rows and differ only in the work-order test.
	     ps0.setLong( 13, new Double((String)vQueryArgument.get( 0 )).longValue() );
	    ps0.setLong( 14, new Double((String)vQueryArgument.get( 0 )).longValue() );
	     ps0.setLong( 15, new Double((String)vQueryArgument.get( 1 )).longValue() );
	     ps0.setString( 16, (String)vQueryArgument.get( 2 ) );
	     ps0.setLong( 17, new Double((String)vQueryArgument.get( 3 )).longValue() );
	     ps0.setString( 18, (String)vQueryArgument.get( 4 ) );
	     ps0.setLong( 19, new Double((String)vQueryArgument.get( 5 )).longValue() );
	     ps0.setLong( 20, new Double((String)vQueryArgument.get( 6 )).longValue() );
	     ps0.setLong( 21, new Double((String)vQueryArgument.get( 7 )).longValue() );
	     ps0.setLong( 22, new Double((String)vQueryArgument.get( 8 )).longValue() );
	     ps0.setLong( 23, new Double((String)vQueryArgument.get( 9 )).longValue() );
	     ps0.setLong( 24, new Double((String)vQueryArgument.get( 10 )).longValue() );

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_RP_GET_ELEM_COST_REPORT_WITHUOT_OT_QUERY");
      // The ResultSet is left open for getResultSet and stays valid only until closeStatements
      // closes ps0.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      //
      // Populating query 1
      //

      Vector vQueryArgument1 = (Vector)vArguments.get( 1 );

         if(vQueryArgument1.size() != 9)
           throw new GcqsQuerySystemException(1L,
                                       "Invalid number of arguments") ;
	     // Block 1 binds in query order; only value 2, the service code, is a string.
	     ps1.setLong( 1, new Double((String)vQueryArgument1.get( 0 )).longValue() );
	     ps1.setLong( 2, new Double((String)vQueryArgument1.get( 1 )).longValue() );
	     ps1.setString( 3, (String)vQueryArgument1.get( 2 ) );
	     ps1.setLong( 4, new Double((String)vQueryArgument1.get( 3 )).longValue() );
	     ps1.setLong( 5, new Double((String)vQueryArgument1.get( 4 )).longValue() );
	     ps1.setLong( 6, new Double((String)vQueryArgument1.get( 5 )).longValue() );
	     ps1.setLong( 7, new Double((String)vQueryArgument1.get( 6 )).longValue() );
	     ps1.setLong( 8, new Double((String)vQueryArgument1.get( 7 )).longValue() );
	     ps1.setLong( 9, new Double((String)vQueryArgument1.get( 8 )).longValue() );

      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENMAN_RP_GET_ACTIVITIES_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      //
      // Populating query 2
      //

      Vector vQueryArgument2 = (Vector)vArguments.get( 2 );

         if(vQueryArgument2.size() != 4)
           throw new GcqsQuerySystemException(1L,
                                       "Invalid number of arguments") ;
	     // Block 2: start switch, start element, roots switch, revision; the two switches must be
	     // set consistently, or both START WITH branches apply.
	     ps2.setLong( 1, new Double((String)vQueryArgument2.get( 0 )).longValue() );
	     ps2.setLong( 2, new Double((String)vQueryArgument2.get( 1 )).longValue() );
	     ps2.setLong( 3, new Double((String)vQueryArgument2.get( 2 )).longValue() );
	     ps2.setLong( 4, new Double((String)vQueryArgument2.get( 3 )).longValue() );

      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENMAN_RP_GET_ELEM_SORT_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);

      // Swapped in whole so getResultSet never sees a partly filled result vector.
      vResultSet = vResultSetAux;
      return true ;
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString()) ;
    }
    catch(GcqsQuerySystemException ex) {
      // Argument-count errors keep code 1 rather than being rewrapped by the catch below.
      throw ex ;
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString()) ;
    }
  }

}
