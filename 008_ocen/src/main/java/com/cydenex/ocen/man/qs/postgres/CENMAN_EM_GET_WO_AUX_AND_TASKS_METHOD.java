/*
 * Fetches the other work orders that share a plant and a shortened order number with a given
 * order, plus each order's tasks, through one parameterised PostgreSQL query. The connection comes
 * from the shared "dbcenman" pool unless the caller supplies one. Callers call init, optionally
 * setConnection, then execute; prepare builds the statement and executeQuerys binds and runs it.
 * The open ResultSet is then read through getResultSet or getResults. closeStatements ends the
 * cycle: it closes the statement, which under JDBC also closes its result set, and hands a pooled
 * connection back.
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

public class CENMAN_EM_GET_WO_AUX_AND_TASKS_METHOD implements IExecutorMethod 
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
     * True once a caller has supplied the connection; from then on the pool is never asked for it
     * or given it back, so the caller owns closing it.
     */
    private boolean bSetConnection                     = false;
    private String strLanguageUser                     = null;

    private PreparedStatement ps0                      = null;
    private Pool refPool                               = Pool.getInstance();
    /**
     * Connection the statement is prepared on; a pooled one is released and set to null again in
     * closeConnections.
     */
    private Connection conndbcenman                    = null;

    public CENMAN_EM_GET_WO_AUX_AND_TASKS_METHOD()
    {
    }

    /**
     * The language must not be null because it is uppercased here; the user, profile and country
     * values are not kept.
     */
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
    {
        strMethodName       = strMethod;
        strLanguageUser     = strLanguage.toUpperCase();
        vArguments          = vArgumentValues;
    }

    /**
     * A null connection is ignored and pool mode stays on. A pooled connection borrowed earlier is
     * freed first, because once the flag is set closeConnections no longer releases anything.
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
     * One entry per query; 0 matches setMaxRows(0), which in JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector( 1 );
        vMaxNumberOfRecords.add( 0, new Integer(0) );

        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute has filled vResultSet, which is null until then; any
     * other name raises code 13.
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
        if( strQueryName.equals( "CENMAN_EM_GET_WO_AUX_AND_TASKS_QUERY" ) ) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException( 13L, strQueryName );
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * nBrowseMode is passed on as the JDBC result set type, e.g. TYPE_SCROLL_INSENSITIVE. SQL
     * errors are wrapped with code -1, and the class's own exceptions pass through unchanged.
     */
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
    {
        try
        {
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
     * Releases the previous statement and pooled connection before swapping in the new method name
     * and arguments, then follows the same prepare and run path.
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
     * The statement field is cleared even if its close fails; an SQLException is thrown if either
     * the statement or the connection step reports failure.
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
        // Exactly one argument block is required because this class runs a single query.
        if( vArguments.size() != 1 ) throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

        if( !openConnections() ) throw new SQLException( strError );

        // The WHERE drops the last two characters of NUM_OT before comparing, so NUM_OT 450712
        // matches the prefix "4507". The second and third parameters are the same order id: the
        // order itself is excluded, and only orders on its plant are kept. The left outer join
        // gives an order with no tasks one row with null task columns, and an order with three
        // tasks three rows.
        String sQueryToken0 = "SELECT " +
                              "CENMAN_EM_ORDEN_TRABAJO.ID_OT, " +
                              "NUM_OT, " +
                              "DES_TRABAJO, " +
                              "COD_EQUIP_TBJO, " +
                              "  (SELECT DESCRIPCION FROM CENBDE_ELEMENTOS, CENBDT_V_EM_EQUIPO_TBJO   WHERE CENBDT_V_EM_EQUIPO_TBJO.NODO = CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND CODIGO = COD_EQUIP_TBJO    and cod_jerarquia in (select PathUpId (cast(CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA as integer)))) AS DES_EQUIPO_TBJO, " +
                              "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, " +
                              "(SELECT DESCRIPCION FROM CENBDT_V_EM_ESTADO_OT " +
                              "WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO) AS DES_ESTADO, " +
                              "   COD_MOTIVO, " +
                              "(SELECT DESCRIPCION FROM CENBDT_V_EM_MOTIVO_OT " +
                              "WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO) AS DES_MOTIVO, " +
                              "   ESTADO_AUTOR_OT, " +
                              "ESTADO_EJEC_OT, " +
                              "ESTADO_CUMPLIM_OT, " +
                              "  ID_TAREA , " +
                              "  NUM_TAREA , " +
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
                              "CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA " +
                              "  FROM CENMAN_EM_ORDEN_TRABAJO left outer join CENMAN_EM_OT_TAREAS on CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT " +
                              "  WHERE substring(cast(num_ot as text), 1, length(cast(num_ot as text)) - 2) = ? AND CENMAN_EM_ORDEN_TRABAJO.ID_OT <> ? " +
                              "   and CENMAN_EM_ORDEN_TRABAJO.id_planta = (select id_planta from cenman_em_orden_trabajo where id_ot = ? )";

        // Every occurrence of LAN_i18N becomes the uppercased user language, e.g. "ES".
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        ps0.setMaxRows(0);
    }

    // Replaces instances of aOldPattern with aNewPattern in aInput
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
      // An empty pattern returns the input unchanged, because indexOf("") would match at every
      // start index and the loop would never end. Otherwise the input is scanned left to right
      // without overlaps, e.g. "aXbX" with X to Y gives "aYbY".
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
     * Borrows from the pool only in pool mode and only when no connection is held yet; a failure
     * is recorded in strError and reported as false.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if( !bSetConnection )
        {
            try{ if( conndbcenman == null    ) conndbcenman   = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_WO_AUX_AND_TASKS_METHOD" ); }
            catch( Exception excp ) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
        }

        return bOk;
    }

    /**
     * In pool mode, returns the connection and clears the field even if the release failed; a
     * supplied connection is left untouched.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if( !bSetConnection )
        {
            try{ if( conndbcenman   != null ) refPool.freeConnection( "dbcenman", "CENMAN_EM_GET_WO_AUX_AND_TASKS_METHOD", conndbcenman   ); }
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
            // The block must hold two strings: the number prefix, then the order id.
            if( vQueryArgument.size() != 2 ) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            ps0.setString( 1, (String)vQueryArgument.get(0) );
            // The id is parsed through Double, so "1234" and "1234.0" both bind 1234 and "12.9"
            // binds 12. A non-numeric or non-String value ends in the generic handler with code
            // -2.
            ps0.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue() );
            ps0.setLong( 3, (new Double((String)vQueryArgument.get(1))).longValue() );

            vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0, "CENMAN_EM_GET_WO_AUX_AND_TASKS_QUERY" );
            vResultSetQuery.add( 1, ps0.executeQuery() );

            vResultSetAux.add( 0, vResultSetQuery );

            // Assigned only after executeQuery succeeds, so a failed run leaves the earlier
            // results in place.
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
