/*
 * Runs one fixed report query and returns its ResultSet through the IExecutorMethod contract. The
 * query lists the planning elements of a revision together with the work orders attached under
 * them. Callers supply arguments through init or an execute overload. Execute then runs prepare,
 * which checks for one argument block, obtains a connection and builds the SQL with the user's
 * language, and then executeQuerys, which binds 52 string arguments and stores the result under a
 * query key. psQuery, conndbcenman and bSetConnection are shared across these calls. A returned
 * ResultSet stays usable only until closeStatements closes the statement and gives back any pooled
 * connection.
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

/**
 * The expected call order is init (optionally after setConnection), then one of the execute
 * overloads, then getResultSet or getResults, and finally closeStatements.
 */
public class CENMAN_RP_FILTER_PLANNING_ALL implements IExecutorMethod
{
    /**
     * Collects error text from the last open or close step. openConnections and closeConnections
     * each reset it to empty before appending, and it becomes the message of the SQLException
     * thrown by prepare or closeStatements.
     */
    private String           strError           = null ;
    private String           strMethodName      = null ;
    /**
     * Holds the argument blocks. prepare requires exactly one block, and executeQuerys requires
     * that block to be a Vector of 52 Strings.
     */
    private Vector           vArguments         = null ;
    /**
     * Set only after a successful executeQuerys, to a one-entry Vector whose entry is [query key,
     * ResultSet]. It stays null until then and keeps the previous result if a later run fails.
     */
    private Vector           vResultSet         = null ;
    /**
     * True once a caller has supplied the connection. From then on openConnections and
     * closeConnections leave the pool alone, so the caller keeps ownership; nothing in this class
     * sets it back to false.
     */
    private boolean          bSetConnection     = false ;
    /**
     * The upper-cased language from init, which prepare substitutes for LAN_i18N in the SQL.
     */
    private String           strLanguageUser    = null ;
    /**
     * The statement built by prepare. closeStatements closes it and clears the reference, and
     * under JDBC closing it also closes any ResultSet it produced.
     */
    private PreparedStatement psQuery           = null ;
    /**
     * Connections are borrowed from and freed to this pool under the name dbcenman, with this
     * class name as the second argument.
     */
    private Pool             refPool            = Pool.getInstance() ;
    /**
     * Either borrowed from refPool or handed in through setConnection.
     */
    private Connection        conndbcenman       = null ;

    /**
     * strLanguage must not be null, since toUpperCase is called on it here and would throw
     * NullPointerException.
     */
    public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                           String strLanguage, String strCountry )
    {
        strMethodName   = strMethod ;
        strLanguageUser = strLanguage.toUpperCase () ;
        vArguments      = vArgumentValues ;
    }

   public void setConnection ( Connection conn )
   {
        // A null connection is ignored, which leaves any current connection in place.
        if ( conn != null )
        {
            // Runs while bSetConnection is still false, so a connection already borrowed from the
            // pool is freed before being replaced. The boolean result is dropped, so a failed free
            // goes unreported.
            closeConnections () ;
            conndbcenman = conn ;
            bSetConnection = true ;
        }
   }

    public Vector getMaxNumberOfRecords ()
    {
        // Builds a new one-element Vector holding Integer 0 on every call.
        Vector vMaxNumberOfRecords = new Vector ( 1 ) ;
        vMaxNumberOfRecords.add ( 0,new Integer ( 0 ) ) ;
        return vMaxNumberOfRecords ;
    }

    /**
     * Valid only after a successful execute. Before that, vResultSet is null and the lookup throws
     * NullPointerException instead of NameNotFoundException.
     */
    public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException
    {
        // The key keeps the spelling PLANNIG and must stay identical to the one stored in
        // executeQuerys. Any other name yields NameNotFoundException with code 13.
        if ( strQueryName.equals ( "CENMAN_RP_FILTER_PLANNIG_ALL_QUERY" ) )
            return ( ResultSet ) ( ( Vector ) vResultSet.get ( 0 ) ).get ( 1 ) ;
        else
            throw new NameNotFoundException ( 13,strQueryName ) ;
    }

    public boolean execute () throws GcqsQuerySystemException
    {
        // Forward-only is the default browse mode, so the rows can only be read from first to
        // last.
        return execute ( ResultSet.TYPE_FORWARD_ONLY ) ;
    }

    /**
     * Uses the method name and arguments stored by init. nBrowseMode reaches prepareStatement as
     * the result set type, so it must be one of the ResultSet.TYPE_ constants.
     */
    public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException
    {
        try
        {
            prepare ( nBrowseMode ) ;
            return executeQuerys () ;
        }
        catch ( GcqsQuerySystemException ex )
        {
            throw ex ;
        }
        catch ( SQLException ex )
        {
            // SQL failures from prepare, including a failed pool connection, surface as
            // GcqsQuerySystemException code -1 with the driver's text.
            throw new GcqsQuerySystemException ( -1,ex.toString () ) ;
        }
    }

    public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
    {
        return execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) ;
    }

    /**
     * Replaces the stored method name and arguments with the ones passed in, whereas execute(int)
     * reuses those set by init.
     */
    public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the earlier statement and, for a pool-owned connection,
            // returns the connection, which prepare then borrows again. A ResultSet from the
            // previous run is unusable after this step. A close failure aborts the run as code -1
            // before the new arguments are stored.
            closeStatements () ;
            strMethodName = strMethod ;
            vArguments = vArgumentsParam ;

            prepare ( nBrowseMode ) ;

            return executeQuerys () ;
        }
        catch ( GcqsQuerySystemException ex )
        {
            throw ex ;
        }
        catch ( SQLException ex )
        {
            throw new GcqsQuerySystemException ( -1,ex.toString () ) ;
        }
    }

    public Vector getResults ()
    {
        // Returns the field itself, which is null before the first successful run.
        return vResultSet ;
    }

    public void closeStatements () throws SQLException
    {
        // Starts a fresh error message so that only failures from this call are reported.
        strError            = new String () ;
        boolean bError      = false ;

        try
        {
            if ( psQuery != null )
                psQuery.close () ;
        }
        catch ( SQLException sqlex )
        {
            strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () +
                    ", State=" + sqlex.getSQLState () + "\r\n" ;
            bError = true ;
        }

        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        psQuery = null ;

        // The || short-circuits. When the statement close failed, closeConnections is not called,
        // so strError keeps the statement message instead of being reset there. Otherwise the
        // connection is released, and its own message is thrown if releasing fails.
        if ( bError || ! closeConnections () )
        {
            throw new SQLException ( strError ) ;
        }
    }

    /**
     * Must run before executeQuerys, which binds into the psQuery created here. Every call builds
     * a new statement from the same SQL text.
     */
    private void prepare ( int nBrowseMode ) throws SQLException,GcqsQuerySystemException
    {
        // Only one argument block is accepted, matching the single query this class runs. A Vector
        // holding one 52-element Vector passes, while an empty Vector or two blocks fail with code
        // 6.
        if ( vArguments.size () != 1 )
        {
            throw new GcqsQuerySystemException ( 6,"Arguments blocks and number queries do not match" ) ;
        }

        // With a caller-supplied connection this check always passes. Otherwise a pool failure is
        // turned into a SQLException carrying strError.
        if ( ! openConnections () )
        {
            throw new SQLException ( strError ) ;
        }

        // Two SELECTs are joined by UNION, so both list the same columns in the same order, and
        // constants such as ' ' or 0 fill columns a branch lacks. The first returns one revision's
        // CENMAN_RP_ELEMENTOS rows, outer-joined (+) to their parent so that rows without a parent
        // still appear. Its START WITH ... CONNECT BY PRIOR subquery keeps an element and every
        // descendant reached through ID_PADRE_REV. The second returns work orders whose
        // ID_PADRE_REV is an element passing the same filters, with ID_NIVEL computed as the
        // parent's level plus one. UNION also drops duplicate rows.
        String sQuery = "SELECT" +
                            "    \'EL\' AS TIPO ," +
                            "   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," +
                            "   CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ," +
                            "   CENMAN_RP_ELEMENTOS.ID_PADRE_REV ," +
                            "   CENMAN_RP_ELEMENTOS.ID_NIVEL ," +
                            "   CENMAN_RP_ELEMENTOS.COD_ELEMENTO ," +
                            "   CENMAN_RP_ELEMENTOS.DES_ELEMENTO ," +
                            "   CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ," +
                            "   CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ," +
                            "   CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ," +
                            "   CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ," +
                            "   NVL ( CENMAN_RP_ELEMENTOS.AVANCE , 0 ) AS AVANCE ," +
                            "   CENMAN_RP_ELEMENTOS.PESO ," +
                            "   CENMAN_RP_ELEMENTOS.FEC_ALTA ," +
                            "   CENMAN_RP_ELEMENTOS.COD_ESTADO ," +
                            "   (CENBDT_TRASLATE_VIEWID(\'M1E\', \'DES\', CENMAN_RP_ELEMENTOS.COD_ESTADO , \'LAN_i18N\')) AS ESTADO ," +
                            "   CENMAN_RP_ELEMENTOS.FLG_NUEVO ," +
                            "   CENMAN_RP_ELEMENTOS.FLG_CRITICO ," +
                            "   CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE ," +
                            "   CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ," +
                            "    ( SELECT CENMAN_PERSONAL.COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ) AS RESPONSABLE ," +
                            "   CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ," +
                            "    ( SELECT CENBDT_TRASLATE_TEXT (descripcion,\'LAN_i18N\') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision re where re.id_revision=CENMAN_RP_ELEMENTOS.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ) AS SERVICIO_EJECUTOR ," +
                            "   CENMAN_RP_ELEMENTOS_PADRE.COD_ELEMENTO AS COD_ELEMENTO_PADRE ," +
                            "   CENMAN_RP_ELEMENTOS_PADRE.DES_ELEMENTO AS DES_ELEMENTO_PADRE ," +
                            "   CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ," +
                            "    ( SELECT CENMAN_RP_REVISION_NIVEL.DES_NIVEL FROM CENMAN_RP_REVISION_NIVEL WHERE CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL ) AS DES_NIVEL ," +
                            "    ( SELECT CENMAN_RP_REVISION_NIVEL.NUM_NIVEL FROM CENMAN_RP_REVISION_NIVEL WHERE CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL ) AS NUM_NIVEL ," +
                            "   \' \' AS DES_PRIORIDAD ," +
                            "   \' \' AS DES_MOTIVO ," +
                            "   \' \' AS DES_CONDIC_OP , " +
                            "\t   ( SELECT CENBDT_TRASLATE_TEXT (descripcion,\'LAN_i18N\') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision re where re.id_revision=CENMAN_RP_ELEMENTOS.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ) AS DES_SERV_EJEC ," +
                            "\t   \' \' AS DES_TIPO_AISLAM ," +
                            "   \' \' AS DES_EQUIP_TBJO" +
                        "   FROM" +
                            "   CENMAN_RP_ELEMENTOS ," +
                            "   CENMAN_RP_ELEMENTOS CENMAN_RP_ELEMENTOS_PADRE" +
                        "   WHERE" +
                            "    ( CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS_PADRE.ID_ELEMENTO ( + ) ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (" +
                        "    SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO" +
                        "    FROM CENMAN_RP_ELEMENTOS" +
                        "    START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=?" +
                        "    CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) OR 0=? ) AND" +
                            "    ( ( CENMAN_RP_ELEMENTOS.ID_NIVEL=? OR CENMAN_RP_ELEMENTOS.ID_NIVEL=? +1 ) OR 0=? ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC=? OR 0=? ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE=? OR 0=? ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO>=? OR 0=? ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO<=? OR 0=? ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL>=? OR 0=? ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL<=? OR 0=? ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO>=? OR 0=? ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO<=? OR 0=? ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL>=? OR 0=? ) AND" +
                            "    ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL<=? OR 0=? )" +
                        "   UNION" +
                        "   SELECT" +
                        "   \'OT\' AS TIPO ," +
                        "   CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO ," +
                        "   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ," +
                        "   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ," +
                        "    ( SELECT CENMAN_RP_ELEMENTOS.ID_NIVEL+1 FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ID_NIVEL ," +
                        "   TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO ," +
                        "   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_ELEMENTO ," +
                        "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO ," +
                        "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL ," +
                        "   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO ," +
                        "   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL ," +
                        "   NVL ( ( SELECT MAX ( CENMAN_EM_OT_PARTE_TRABAJO.AVANCE ) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) AS AVANCE ," +
                        "   0 AS PESO ," +
                        "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_ALTA ," +
                        "   \' \' AS COD_ESTADO ," +
                        "   (CENBDT_TRASLATE_VIEWID(\'M0R\', \'DES\', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , \'LAN_i18N\')) AS ESTADO ," +
                        "   0 AS FLG_NUEVO ," +
                        "   0 AS FLG_CRITICO ," +
                        "   0 AS FLG_SIN_COSTE ," +
                        "   0 AS ID_RESPONSABLE ," +
                        "   \' \' AS RESPONSABLE ," +
                        "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AS COD_SERV_EJEC ," +
                        "   ( SELECT CENBDT_TRASLATE_TEXT (descripcion,\'LAN_i18N\') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS SERVICIO_EJECUTOR ," +
                        "   \' \' AS COD_ELEMENTO_PADRE ," +
                        "   \' \' AS DES_ELEMENTO_PADRE ," +
                        "   \' \' AS DES_ELEMENTO_X ," +
                        "   \' \' AS DES_NIVEL ," +
                        "   0 AS NUM_NIVEL ," +
                        "   (CENBDT_TRASLATE_VIEWID(\'M0D\', \'DES\',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, \'LAN_i18N\')) AS DES_PRIORIDAD ," +
                        "   (CENBDT_TRASLATE_VIEWID(\'M0V\', \'DES\', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , \'LAN_i18N\')) AS DES_MOTIVO ," +
                        "   (CENBDT_TRASLATE_VIEWID(\'M0C\', \'DES\', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , \'LAN_i18N\')) AS DES_CONDIC_OP ," +
                        "\t \t \t    ( SELECT CENBDT_TRASLATE_TEXT (descripcion,\'LAN_i18N\') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , " +
                        "\t   (CENBDT_TRASLATE_VIEWID(\'I0G\', \'DES\', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM , \'LAN_i18N\')) AS DES_TIPO_AISLAM ," +
                        "   (CENBDT_TRASLATE_VIEWID(\'M09\', \'DES\', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, \'LAN_i18N\')) AS DES_EQUIP_TBJO" +
                        "   FROM" +
                        "   CENMAN_EM_ORDEN_TRABAJO" +
                        "   WHERE" +
                        "    ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (" +
                        "    SELECT" +
                        "    \t\t CENMAN_RP_ELEMENTOS.ID_ELEMENTO" +
                        "    FROM" +
                        "    \t\tCENMAN_RP_ELEMENTOS" +
                        "    WHERE" +
                        "   \t\t ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) AND" +
                        "   \t\t ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (" +
                        "   \t\t SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO" +
                        "   \t\t\t FROM CENMAN_RP_ELEMENTOS" +
                        "   \t\t\t START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=?" +
                        "   \t\t\t CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) OR 0=? ) AND" +
                        "   \t\t\t ( ( CENMAN_RP_ELEMENTOS.ID_NIVEL=? OR CENMAN_RP_ELEMENTOS.ID_NIVEL=? +1 ) OR 0=? ) AND" +
                        "   \t\t\t ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC=? OR 0=? ) AND" +
                        "   \t\t\t ( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE=? OR 0=? ) AND" +
                        "   \t\t\t ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO>=? OR 0=? ) AND" +
                        "   \t\t\t ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO<=? OR 0=? ) AND" +
                        "   \t\t\t ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL>=? OR 0=? ) AND" +
                        "   \t\t\t ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL<=? OR 0=? ) AND" +
                        "   \t\t\t ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO>=? OR 0=? ) AND" +
                        "   \t\t\t ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO<=? OR 0=? ) AND" +
                        "   \t\t\t ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL>=? OR 0=? ) AND" +
                        "   \t\t\t ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL<=? OR 0=? ) ) )" +
                        "   ORDER BY" +
                        "   TIPO ," +
                        "   NUM_NIVEL ," +
                        "   COD_ELEMENTO DESC" ;

       // Each LAN_i18N sits between single quotes in the SQL, so any quote in the language value
       // is doubled first. For example, ES becomes 'ES' and O'X becomes 'O''X', which keeps the
       // literal closed. The value is embedded as text rather than bound, so the 52 placeholders
       // keep their positions. If init never ran, the null language makes replaceLanguage throw
       // NullPointerException.
       sQuery = replaceLanguage(sQuery,"LAN_i18N",replaceLanguage(strLanguageUser,"'","''")) ;
        // CONCUR_READ_ONLY makes the rows read-only. The ORDER BY puts EL rows ahead of OT rows
        // because E sorts before O. It then sorts by NUM_NIVEL, which is 0 for every work order,
        // and finally by COD_ELEMENTO descending as text, so work order 9 comes before work order
        // 10.
        psQuery = conndbcenman.prepareStatement ( sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY ) ;
        // Under JDBC, zero means no row limit, so every matching row is returned.
        psQuery.setMaxRows ( 0 ) ;
    }

/**
 * Replaces every occurrence of aOldPattern with aNewPattern, matching literal text rather than a
 * regular expression. For example, replaceLanguage("a'b'", "'", "''") returns "a''b''". A null
 * aInput throws NullPointerException.
 */
public static String replaceLanguage(String aInput,  String aOldPattern,  String aNewPattern){
  // An empty pattern returns the input unchanged, because indexOf with an empty pattern would keep
  // matching at startIdx without ever advancing, so the loop would not end.
  if ( aOldPattern.equals("") ){
    return aInput;
  }

  final StringBuffer result = new StringBuffer();
  //startIdx and idxOld delimit various chunks of aInput; these
  //chunks always end where aOldPattern begins
  int startIdx = 0;
  int idxOld = 0;
  // Searching resumes after each match, so inserted text is never scanned again and quotes already
  // doubled are not doubled a second time.
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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
  * Borrows from the pool only when no connection was supplied and none is held, so repeated
  * prepare calls reuse one pooled connection. Any pool exception is caught and reported through a
  * false return and strError.
  */
 private boolean openConnections ()
 {
     boolean bOk = true ;
     strError = new String () ;
     if ( ! bSetConnection )
     {
        try
        {
           if(conndbcenman == null )
           {
            conndbcenman = refPool.getConnection ( "dbcenman",
                               "CENMAN_RP_FILTER_PLANNING_ALL" ) ;

          }



        }
        catch ( Exception excp )
        {
            strError = strError + "Msg=" + excp.getMessage () + "\r\n" ;
            bOk = false ;
        }
     }
     return bOk ;
 }

 private boolean closeConnections ()
 {
     // Returns true without touching a caller-supplied connection, which is never freed or closed
     // here.
     boolean bOk = true ;
     strError = new String () ;

     if ( ! bSetConnection )
     {
        try
        {
           if ( conndbcenman != null )
           {
              refPool.freeConnection ( "dbcenman",
                                "CENMAN_RP_FILTER_PLANNING_ALL",
                                conndbcenman
                               ) ;
         }
        }
        catch ( Exception excp )
        {
            strError = strError + "Msg=" + excp.getMessage () + "\r\n" ;
            bOk = false ;
        }
        // Cleared even when freeing threw, so the next openConnections borrows a fresh connection
        // instead of reusing this one.
        conndbcenman = null ;

     }
    return bOk ;
 }

 /**
  * Relies on prepare having created psQuery on an open connection. Any failure in binding or
  * running the query becomes a GcqsQuerySystemException.
  */
 private boolean executeQuerys () throws GcqsQuerySystemException
 {
     try
     {
         Vector vResultSetAux = new Vector (1) ;

         Vector vQueryArgument = (Vector) vArguments.get ( 0 ) ;

         // The count must equal the 52 placeholders exactly. Every argument is bound even when its
         // filter flag is 0, so an unused date must still pass through DateConverse.stringToDate
         // without error.
         if ( vQueryArgument.size () != 52 )
         {
             throw new GcqsQuerySystemException ( 1,"Invalid number of arguments" ) ;
         }

         // Arguments 0 to 25 fill the element branch, and 26 to 51 repeat that layout for the
         // work-order branch: revision, root element, root flag, level, level, level flag, service
         // code, service flag, responsible, responsible flag, then eight date and flag pairs.
         // Numbers are parsed through Double and truncated, so "12.7" binds 12. Each filter reads
         // as condition OR 0=flag. A flag of 0 makes 0=0 true and drops the filter; any other
         // value enforces it.
         psQuery.setLong ( 1,new Double ( ( String ) vQueryArgument.get ( 0 ) ).longValue () ) ;
         psQuery.setLong ( 2,new Double ( ( String ) vQueryArgument.get ( 1 ) ).longValue () ) ;
         psQuery.setLong ( 3,new Double ( ( String ) vQueryArgument.get ( 2 ) ).longValue () ) ;
         // With 3 in both arguments 3 and 4, the condition becomes ID_NIVEL=3 OR ID_NIVEL=3+1,
         // which keeps levels 3 and 4.
         psQuery.setLong ( 4,new Double ( ( String ) vQueryArgument.get ( 3 ) ).longValue () ) ;
         psQuery.setLong ( 5,new Double ( ( String ) vQueryArgument.get ( 4 ) ).longValue () ) ;
         psQuery.setLong ( 6,new Double ( ( String ) vQueryArgument.get ( 5 ) ).longValue () ) ;
         // The service code is the only argument in each half that is bound as text.
         psQuery.setString ( 7,( String ) vQueryArgument.get ( 6 ) ) ;
         psQuery.setLong ( 8,new Double ( ( String ) vQueryArgument.get ( 7 ) ).longValue () ) ;
         psQuery.setLong ( 9,new Double ( ( String ) vQueryArgument.get ( 8 ) ).longValue () ) ;
         psQuery.setLong ( 10,new Double ( ( String ) vQueryArgument.get ( 9 ) ).longValue () ) ;
         // Each date string is converted by DateConverse and then wrapped as a java.sql.Date built
         // from its millisecond value.
         psQuery.setDate ( 11,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 10 ) ).getTime () ) ) ;
         psQuery.setLong ( 12,new Double ( ( String ) vQueryArgument.get ( 11 ) ).longValue () ) ;
         psQuery.setDate ( 13,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 12 ) ).getTime () ) ) ;
         psQuery.setLong ( 14,new Double ( ( String ) vQueryArgument.get ( 13 ) ).longValue () ) ;
         psQuery.setDate ( 15,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 14 ) ).getTime () ) ) ;
         psQuery.setLong ( 16,new Double ( ( String ) vQueryArgument.get ( 15 ) ).longValue () ) ;
         psQuery.setDate ( 17,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 16 ) ).getTime () ) ) ;
         psQuery.setLong ( 18,new Double ( ( String ) vQueryArgument.get ( 17 ) ).longValue () ) ;
         psQuery.setDate ( 19,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 18 ) ).getTime () ) ) ;
         psQuery.setLong ( 20,new Double ( ( String ) vQueryArgument.get ( 19 ) ).longValue () ) ;
         psQuery.setDate ( 21,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 20 ) ).getTime () ) ) ;
         psQuery.setLong ( 22,new Double ( ( String ) vQueryArgument.get ( 21 ) ).longValue () ) ;
         psQuery.setDate ( 23,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 22 ) ).getTime () ) ) ;
         psQuery.setLong ( 24,new Double ( ( String ) vQueryArgument.get ( 23 ) ).longValue () ) ;
         psQuery.setDate ( 25,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 24 ) ).getTime () ) ) ;

         // The second half starts here. Passing the same values as the first half makes the work
         // orders hang under exactly the elements that the first branch lists.
         psQuery.setLong ( 26,new Double ( (String) vQueryArgument.get(25)).longValue());
         psQuery.setLong ( 27,new Double ( (String) vQueryArgument.get(26)).longValue());
         psQuery.setLong ( 28,new Double ( (String) vQueryArgument.get(27)).longValue());
         psQuery.setLong ( 29,new Double ( (String) vQueryArgument.get(28)).longValue());
         psQuery.setLong ( 30,new Double ( (String) vQueryArgument.get(29)).longValue());
         psQuery.setLong ( 31,new Double ( (String) vQueryArgument.get(30)).longValue());
         psQuery.setLong ( 32,new Double ( (String) vQueryArgument.get(31)).longValue());
         psQuery.setString ( 33,( String ) vQueryArgument.get ( 32 ) ) ;
         psQuery.setLong ( 34,new Double ( ( String ) vQueryArgument.get ( 33 ) ).longValue () ) ;
         psQuery.setLong ( 35,new Double ( ( String ) vQueryArgument.get ( 34 ) ).longValue () ) ;
         psQuery.setLong ( 36,new Double ( ( String ) vQueryArgument.get ( 35 ) ).longValue () ) ;
         psQuery.setDate ( 37,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 36 ) ).getTime () ) ) ;
         psQuery.setLong ( 38,new Double ( ( String ) vQueryArgument.get ( 37 ) ).longValue () ) ;
         psQuery.setDate ( 39,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 38 ) ).getTime () ) ) ;
         psQuery.setLong ( 40,new Double ( ( String ) vQueryArgument.get ( 39 ) ).longValue () ) ;
         psQuery.setDate ( 41,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 40 ) ).getTime () ) ) ;
         psQuery.setLong ( 42,new Double ( ( String ) vQueryArgument.get ( 41 ) ).longValue () ) ;
         psQuery.setDate ( 43,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 42 ) ).getTime () ) ) ;
         psQuery.setLong ( 44,new Double ( ( String ) vQueryArgument.get ( 43 ) ).longValue () ) ;
         psQuery.setDate ( 45,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 44 ) ).getTime () ) ) ;
         psQuery.setLong ( 46,new Double ( ( String ) vQueryArgument.get ( 45 ) ).longValue () ) ;
         psQuery.setDate ( 47,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 46 ) ).getTime () ) ) ;
         psQuery.setLong ( 48,new Double ( ( String ) vQueryArgument.get ( 47 ) ).longValue () ) ;
         psQuery.setDate ( 49,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 48 ) ).getTime () ) ) ;
         psQuery.setLong ( 50,new Double ( ( String ) vQueryArgument.get ( 49 ) ).longValue () ) ;
         psQuery.setDate ( 51,new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 50 ) ).getTime () ) ) ;
         psQuery.setLong ( 52,new Double ( ( String ) vQueryArgument.get ( 51 ) ).longValue () ) ;

         // The result is wrapped as [key, ResultSet], which is the shape getResultSet reads with
         // get(0) and then get(1).
         Vector vResultSetQuery = new Vector (2) ;
         vResultSetQuery.add ( 0, "CENMAN_RP_FILTER_PLANNIG_ALL_QUERY" ) ;
         vResultSetQuery.add ( 1, psQuery.executeQuery () ) ;
         vResultSetAux.add ( 0, vResultSetQuery ) ;

         // Assigned only after executeQuery succeeds, so a failed run leaves the previous results
         // in place.
         vResultSet = vResultSetAux ;

         return true ;
     }
     catch ( SQLException sqlex )
     {
         // Driver errors become code -1.
         throw new GcqsQuerySystemException ( -1,sqlex.toString () ) ;
     }
     catch ( GcqsQuerySystemException ex )
     {
         // The code 1 count check is passed through unchanged.
         throw ex ;
     }
     catch ( Exception ex )
     {
         // Other failures become code -2, for example a NumberFormatException from a non-numeric
         // argument.
         throw new GcqsQuerySystemException ( -2,ex.toString () ) ;
     }
 }
}
