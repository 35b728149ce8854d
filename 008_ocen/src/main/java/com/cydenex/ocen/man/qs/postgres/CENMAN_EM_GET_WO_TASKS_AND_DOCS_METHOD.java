/*
 * Fetches every task of one work order together with the documents attached to each task, in a
 * single parameterised PostgreSQL query. The connection comes from the shared "dbcenman" pool
 * unless the caller supplies one. Callers call init, optionally setConnection, then an execute
 * overload; each overload first runs closeStatements, then prepare builds the statement and
 * executeQuerys binds the order id and runs it. The open ResultSet is read through getResultSet or
 * getResults and must be consumed before the next execute or closeStatements. Under JDBC, closing
 * the statement also closes its result set.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_WO_TASKS_AND_DOCS_METHOD implements IExecutorMethod 
{
    /**
     * Error text gathered by the open and close helpers; each helper resets it, and it becomes the
     * SQLException message when a step fails.
     */
    private String strError                            = null;
    private String strMethodName                       = null;
    private Vector vArguments                          = null;
    private Vector vResultSet                          = null;
    /**
     * True once a caller has supplied the connection; the pool then never hands out or takes back
     * this connection, so the caller must close it.
     */
    private boolean bSetConnection                     = false;
    private String strLanguageUser                     = null;

    private PreparedStatement ps0                      = null;
    private Pool refPool                               = Pool.getInstance();
    private Connection conndbcenman                    = null;

    public CENMAN_EM_GET_WO_TASKS_AND_DOCS_METHOD()
    {
    }

    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
    {
        strMethodName       = strMethod;
        // The language must not be null because it is uppercased; the user, profile and country
        // arguments are not kept.
        strLanguageUser     = strLanguage.toUpperCase();
        vArguments          = vArgumentValues;
    }

    /**
     * A null argument is ignored. A pooled connection is released before the flag flips, since
     * closeConnections stops releasing anything afterwards.
     */
    public void setConnection( Connection conn )
    {
        if( conn != null )
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * One zero entry for the single query; 0 matches setMaxRows(0), meaning no row limit in JDBC.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector( 1 );
        vMaxNumberOfRecords.add( 0, new Integer(0) );

        return vMaxNumberOfRecords;
    }

    /**
     * Works only after a successful execute, because vResultSet stays null until then; any other
     * name raises code 13.
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
        if( strQueryName.equals( "CENMAN_EM_GET_WO_TASKS_AND_DOCS_QUERY" ) ) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException( 13L, strQueryName );
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the previous statement and pooled connection, so a repeated
            // execute does not leave them open.
            closeStatements();
            prepare( nBrowseMode );
            return executeQuerys();
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * Replaces the stored method name and argument blocks after the old statement is closed, so
     * later calls reuse these values.
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare( nBrowseMode );

            return executeQuerys();
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * The statement field is cleared even if close fails; an SQLException follows if either the
     * statement or the connection step fails.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try{ if(ps0!=null) ps0.close(); } catch( SQLException sqlex ) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
        ps0=null;

        if( (!bError)&&(closeConnections()) ) return;
        else throw new SQLException( strError );
    }

    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
    {
        // One argument block per query, and this class has one query; a mismatch raises code 6.
        if( vArguments.size() != 1 ) throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

        if( !openConnections() ) throw new SQLException( strError );

        // The documents subquery keeps only links whose entity type code equals the value stored
        // under the global constant 'MAN_tipo_entidad_tarea_ot'. The outer join gives a task with
        // no documents one row with null document columns, and a task with two documents two rows.
        // The scalar subqueries read the code, title, type and version from CENBDT_DOCUMENTS, and
        // the per-task compliance and authorisation flags, which NVL defaults to 0.
        String sQueryToken0 = 
        "SELECT ID_TAREA , " +
        "  NUM_TAREA, " +
        "  CENMAN_EM_OT_TAREAS.DES_TAREA AS NOMBRE , " +
        "  CENMAN_EM_OT_TAREAS.DES_TAREA_X AS DESCRIPCION , " +
        "  CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS , " +
        "  CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS , " +
        "  CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS , " +
        "  CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS , " +
        "  CENMAN_EM_OT_TAREAS.FLG_PREFERENTE , " +
        "  CENMAN_EM_OT_TAREAS.AVANCE, " +
        "  CENMAN_EM_OT_TAREAS.ESTADO_AUTOR_TAREA, " +
        "  CENMAN_EM_OT_TAREAS.ESTADO_EJEC_TAREA, " +
        "  CENMAN_EM_OT_TAREAS.COD_ESTADO AS COD_ESTADO_TAREA, " +
        "  (SELECT DESCRIPCION FROM CENBDT_V_MAN_ESTADO_TAREA_OT WHERE CODIGO = CENMAN_EM_OT_TAREAS.COD_ESTADO) AS DES_ESTADO_TAREA, " +
        "  ID_DOCUM, NVL(SEND_MOBILE,0) AS SEND_MOBILE, " +
        "  (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = ENTIDAD_DOC.ID_DOCUM) AS COD_DOCUM, " +
        "  (SELECT TITULO_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = ENTIDAD_DOC.ID_DOCUM) AS DES_DOCUM, " +
        "  (SELECT COD_TIPO_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = ENTIDAD_DOC.ID_DOCUM) AS COD_TIPO_DOCUM, " +
        "  (SELECT VERSION_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = ENTIDAD_DOC.ID_DOCUM) AS VERSION, " +
        "  (SELECT NVL(FLG_CUMPLIM,0) FROM CENMAN_EM_OT_DOC_EXT_TAR WHERE ID_DOCUM = ENTIDAD_DOC.ID_DOCUM AND ID_TAREA = CENMAN_EM_OT_TAREAS.ID_TAREA) AS FLG_CUMPLIM, " +
        "  (SELECT NVL(FLG_AUTORIZADO,0) FROM CENMAN_EM_OT_DOC_EXT_TAR WHERE ID_DOCUM = ENTIDAD_DOC.ID_DOCUM AND ID_TAREA = CENMAN_EM_OT_TAREAS.ID_TAREA) AS FLG_AUTORIZADO " +
        "  FROM CENMAN_EM_OT_TAREAS " +
        "LEFT OUTER JOIN " +
        "(" +
        "SELECT ID_ENTIDAD, SEND_MOBILE, ID_DOCUM " +
        "FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOC_TIPO_ENTIDAD " +
        "WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD " +
        "   AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_entidad_tarea_ot')" +
        ") ENTIDAD_DOC " +
        "ON CENMAN_EM_OT_TAREAS.ID_TAREA = ENTIDAD_DOC.ID_ENTIDAD " +
        "  WHERE ID_OT = ?";

        // Each LAN_i18N occurrence becomes the uppercased user language, e.g. "EN".
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        ps0.setMaxRows(0);
    }

    // Replaces instances of aOldPattern with aNewPattern in aInput
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
      // An empty pattern returns the input as is, since indexOf("") always matches and would loop
      // forever. Otherwise matches are replaced left to right without overlap: "LAN_i18N_X" with
      // "ES" gives "ES_X".
      if ( aOldPattern.equals("") )  return aInput;
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
      {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
    }

    /**
     * In pool mode, borrows a connection only if none is held; an exception is turned into
     * strError text and a false result.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if( !bSetConnection )
        {
            try{ if( conndbcenman == null    ) conndbcenman   = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_WO_TASKS_AND_DOCS_METHOD" ); }
            catch( Exception excp ) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
        }

        return bOk;
    }

    /**
     * Frees and nulls a pooled connection even when the release throws; a caller-supplied
     * connection is never touched.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if( !bSetConnection )
        {
            try{ if( conndbcenman   != null ) refPool.freeConnection( "dbcenman", "CENMAN_EM_GET_WO_TASKS_AND_DOCS_METHOD", conndbcenman   ); }
            catch( Exception excp ) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
            conndbcenman    = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetQuery;
            Vector vResultSetAux = new Vector( 1 );
            Vector vQueryArgument;

            vQueryArgument = (Vector)vArguments.get(0);
            // The block must hold exactly one string, the work order id.
            if( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            // Parsing through Double accepts "57" or "57.0" as 57 and truncates "57.8" to 57.
            // Malformed text lands in the generic handler as code -2.
            ps0.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue() );

            vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0, "CENMAN_EM_GET_WO_TASKS_AND_DOCS_QUERY" );
            // The result is stored as a pair of query name and ResultSet, the shape getResultSet
            // reads back.
            vResultSetQuery.add( 1, ps0.executeQuery() );

            vResultSetAux.add( 0, vResultSetQuery );

            // Set only once the query has run, so a failure keeps the previous results.
            vResultSet = vResultSetAux;

            return true;
        }
        catch( SQLException sqlex )
        {
            throw new GcqsQuerySystemException( -1L, sqlex.toString() );
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( Exception ex )
        {
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
    }
}
