/*
 * Runs two read-only queries for one work part id through the IExecutorMethod contract: the
 * per-item work units recorded on the part, joined to their description and restricted to parts
 * whose work order has an order row, and the stored totals for the part. The call order matches
 * the companion task query: execute closes the old statements and any pooled connection, prepare
 * validates the two argument blocks, borrows a "dbcenman" connection unless setConnection supplied
 * one, and prepares both statements, then executeQuerys binds one id per query and stores [name,
 * ResultSet] pairs that getResultSet returns by name. Before preparing, each SQL text goes through
 * replaceLanguage, which swaps every "LAN_i18N" for the upper-cased language given to init.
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

public class CENMAN_EM_partDetailedUnidadesObraQuery implements IExecutorMethod
{
    // ************** Instance Variables ***************
    
    private String strError            = null;
    private String strMethodName       = null;
    /**
     * Two blocks, one per query. Each is a Vector with a single numeric String id.
     */
    private Vector   vArguments          = null;
    /**
     * Index 0 holds the part units result and index 1 the totals result. It stays null until the
     * first successful execute.
     */
    private Vector   vResultSet          = null;
    /**
     * After setConnection this stays true, and the instance then never borrows or frees pool
     * connections.
     */
    private boolean bSetConnection      = false;
    /**
     * Upper-cased in init and used as the replacement for "LAN_i18N" in both SQL texts.
     */
    private String strLanguageUser = null;
    /**
     * Both are closed and nulled by closeStatements before each new prepare.
     */
    private PreparedStatement psPartUnits = null, psTotalUnits = null;
    private Pool refPool                = Pool.getInstance();
    private Connection conndbcenman = null;
    
    // **************** Methods **********************
    
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry )
    {
        strMethodName      = strMethod;
        // A null language throws NullPointerException here, so init needs a language string.
        strLanguageUser    = strLanguage.toUpperCase();
        vArguments         = (Vector) vArgumentValues;
        
    }
    
    /**
     * Returns any pooled connection first, then adopts the caller's connection. A null connection
     * changes nothing.
     */
    public void setConnection( Connection conn ) {
        if( conn != null ) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * Two zero entries, one per query, without counting rows.
     */
    public Vector getMaxNumberOfRecords( )
    {
        Vector vMaxNumberOfRecords = new Vector( 2 );    // Num of query
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
        return vMaxNumberOfRecords;
    }
    
    /**
     * Reads from vResultSet, so it must follow a successful execute. Unknown names raise
     * NameNotFoundException code 13.
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
        if( strQueryName.equals( "CENMAN_EM_PART_DETAILED_UNIDADES_OBRA_QUERY" ) ) {
            return (ResultSet) ( (Vector) vResultSet.get( 0 )).get( 1 );
        } else if( strQueryName.equals( "CENMAN_EM_GET_UO_IMP_TOTAL_QUERY" ) ) {
            return (ResultSet) ( (Vector) vResultSet.get( 1 )).get( 1 );
        } else {
            throw new NameNotFoundException( 13L, strQueryName );
        }
    }

    public boolean execute( ) throws GcqsQuerySystemException
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }
    
    /**
     * Closing first ensures no statement or ResultSet from an earlier run stays open. SQL errors
     * become code -1.
     */
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
    {
        try {
            closeStatements();
            prepare( nBrowseMode );
            return executeQuerys();
        } catch( GcqsQuerySystemException ex ) {
            throw ex;
        } catch( SQLException ex )  {
            throw new GcqsQuerySystemException( -1, ex.toString() );
        }
    }
    
    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }
    
    /**
     * Overwrites the method name and arguments from init, which lets the same instance run for
     * another part.
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
    throws GcqsQuerySystemException
    {
        try {
            closeStatements();    // Para asegurar que no quedan Statements con
            // ResultSets abiertos
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            prepare( nBrowseMode );
            return executeQuerys();
        } catch( GcqsQuerySystemException ex ) {
            throw ex;
        } catch( SQLException ex ) {
            throw new GcqsQuerySystemException( -1, ex.toString() );
        }
    }
    
    public Vector getResults( ) {
        return vResultSet;
    }
    
    /**
     * Each statement is closed independently so one failure still lets the other close. The pooled
     * connection is released afterwards.
     */
    public void closeStatements( )
    throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try {
            if( psPartUnits != null )    {
                psPartUnits.close();
            }
        } catch( SQLException sqlex )    {
            strError += ( "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n" );
            bError = true;
        }
        psPartUnits = null;
        try {
            if( psTotalUnits != null ) {
                psTotalUnits.close();
            }
        } catch( SQLException sqlex )  {
            strError += ( "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n" );
            bError = true;
        }
        psTotalUnits = null;
        // closeConnections resets strError, so the thrown message is whatever is left after that
        // call.
        if( bError || !closeConnections() )
            throw new SQLException( strError );
    }
    
    /**
     * The block count check runs before any connection is borrowed, so a bad request fails with
     * code 6 without touching the pool.
     */
    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
    {
        if( vArguments.size() != 2 )    {
            throw new GcqsQuerySystemException( 6L,
                "Arguments blocks and number queries do not match");
        }
        if( !openConnections() ) {
            throw new SQLException( strError );
        }
        // ABS turns stored negative amounts and counts positive, for example -12.5 is returned as
        // 12.5. The (+) marks the units table as optional in Oracle's outer join syntax, and
        // CENMAN_PEDIDO joins through the work order's ID_PEDIDO.
        String sqlPartUnits =
                        "SELECT "
                        + "  \t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "
                        + "  \t CENMAN_EM_PARTE_UNIDADES_OBRA.ID_UNIDAD_OBRA , "
                        + "  \t CENMAN_EM_PARTE_UNIDADES_OBRA.COD_UNIDAD_OBRA , "
                        + "  \t CENman_UNIDADES_OBRA.DES_uuoo AS DES_UNIDAD_OBRA , "
                        /* Toma los importes y cantidades en positivo */
                        + "  \t ABS ( CENMAN_EM_PARTE_UNIDADES_OBRA.IMP_UNITARIO ) AS IMP_UNIDAD_UNIDAD_OBRA , "
                        + "  \t ABS ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_UUOO ) AS NUM_UUOO_UNIDAD_OBRA , "
                        + "  \t ABS ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_PERSONAS ) AS NUM_PERSONAS_UNIDAD_OBRA , "
                        + "  \t ABS ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS ) AS NUM_HORAS_UNIDAD_OBRA , "
                        + "  \t CENMAN_EM_PARTE_UNIDADES_OBRA.OBSERVACIONES AS OBSERVACIONES_UNIDAD_OBRA "
                        + "  FROM "
                        + "  \t CENMAN_EM_OT_PARTE_TRABAJO , "
                        + "  \t CENMAN_EM_PARTE_UNIDADES_OBRA , "
                        + "  \t CENman_UNIDADES_OBRA, "
                        + "   CENMAN_PEDIDO, "
                        + "   CENMAN_EM_ORDEN_TRABAJO "
                        + "  WHERE "
                        + "  \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE=? ) AND "
                        + "  \t ( CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND "
                        + "  \t ( CENMAN_EM_PARTE_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_UUOO ) "
                        /* Control de acceso a usuarios externos; el filtro por nodo de gestion va desactivado como comentario SQL */
                        + "   AND CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO "
                        + "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT "
                        + "  /* and CENMAN_PEDIDO.ID_NODO_GESTION IN ( "
                        + "  select id_secuencial_elementos from cenbde_v_elementos "
                        + "  connect by prior cod_funcional_padre = cod_funcional "
                        + "  start with cenbde_v_elementos.id_secuencial_elementos = CENMAN_UNIDADES_OBRA.id_secuencial_elementos) */";
        
        // Any "LAN_i18N" text in the SQL becomes the user's language code. Text without the marker
        // passes through unchanged.
        sqlPartUnits = replaceLanguage( sqlPartUnits, "LAN_i18N",strLanguageUser) ;
        
        psPartUnits = conndbcenman.prepareStatement( sqlPartUnits,
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY );
        // Zero means the driver applies no row limit.
        psPartUnits.setMaxRows( 0 );
        
        // Returns the work order id with the stored total amount, hours and unit count for the
        // part. There is one row per matching totals row.
        String sqlTotalUnits =
                        "SELECT "
                        + "  \t CENMAN_EM_OT_PARTE_TRABAJO.ID_OT , "
                        + "  \t CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL AS IMP_TOTAL , "
                        + "  \t CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS AS HORAS_TOTAL , "
                        + "  \t CENMAN_EM_PARTE_TOTAL_UUOO.NUM_UUOO AS NUM_UO "
                        + "  FROM CENMAN_EM_OT_PARTE_TRABAJO , "
                        + "  \t CENMAN_EM_PARTE_TOTAL_UUOO "
                        + "  WHERE ( CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = ? ) AND "
                        + "  \t ( CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE )";

        // Same substitution as for the first query, using the same language value.
        sqlTotalUnits = replaceLanguage( sqlTotalUnits, "LAN_i18N",strLanguageUser) ;
        
        // Uses the same cursor type as the first statement, and both are read-only.
        psTotalUnits = conndbcenman.prepareStatement( sqlTotalUnits,
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY );
        psTotalUnits.setMaxRows( 0 );
    }
    
    /**
     * Builds the result chunk by chunk and scans left to right without overlap, resuming just past
     * each match. For example, replaceLanguage("aaa", "aa", "b") returns "ba", and a string with
     * no match comes back with the same content.
     */
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
    {
        // An empty pattern would match at every index and the loop would never advance, so the
        // input is returned as is.
        if( aOldPattern.equals("") ) {
            return aInput;
        }
        
        final StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        
        while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            //grab a part of aInput which does not include the searchPattern
            result.append( aInput.substring(startIdx, idxOld) );
            
            //add aNewPattern to take place of oldPattern
            result.append( aNewPattern );
            
            //reset the startIdx to just after the current match, to see 
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        // The input itself is never modified, and a new String is always returned unless the
        // pattern is empty.
        return result.toString();
    }
    
    /**
     * Only borrows when no caller connection is set and none is already held, so repeated prepares
     * reuse one pooled connection.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        
        if( !bSetConnection ) {
            try {
                if( conndbcenman == null ) {
                    conndbcenman = refPool.getConnection( "dbcenman",
                        "CENMAN_EM_partDetailedUnidadesObraQuery" );
                }
            }
            catch( Exception excp ) {
                strError += ( "Msg=" + excp.getMessage() + "\r\n" );
                bOk = false;
            }
        }
        return bOk;
    }
    
    /**
     * The field is cleared even if freeing fails, and the failure is reported through the return
     * value and strError.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if( !bSetConnection ) {
            try {
                if( conndbcenman != null ) {
                    refPool.freeConnection( "dbcenman",
                            "CENMAN_EM_partDetailedUnidadesObraQuery",
                            conndbcenman );
                }
            }
            catch( Exception excp ) {
                strError += ( "Msg=" + excp.getMessage() + "\r\n" );
                bOk = false;
            }
            
            conndbcenman    = null;
        }
        return bOk;
    }
    
    /**
     * Both blocks are validated and bound in order. If the second block is invalid, the first
     * query has already executed but vResultSet is not updated.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException    {
        try {
            Vector vResultSets = new Vector( 2 ); // Num of query

            // The single argument is parsed as a Double and truncated to long, for example "7"
            // gives 7 and "7.8" gives 7. Non-numeric text is reported below with code -2.
            Vector vPartArgument = (Vector) vArguments.get( 0 );    // Arguments of query
            if( vPartArgument.size() != 1 ) {   // Num of arguments
                throw new GcqsQuerySystemException( 1L,
                    "Invalid number of arguments" );
            }
            /* Primera Query */
            psPartUnits.setLong( 1, new Double( (String) vPartArgument.get( 0 ) ).longValue() ); // Argument
            
            Vector vPartResult = new Vector( 2 );
            vPartResult.add( 0, "CENMAN_EM_PART_DETAILED_UNIDADES_OBRA_QUERY" );    // Query name
            vPartResult.add( 1, psPartUnits.executeQuery() );    // ResultSet
            vResultSets.add( 0, vPartResult );
            
            /* Segunda Query */
            Vector vTotalArgument = (Vector) vArguments.get( 1 );   // Arguments of query
            if( vTotalArgument.size() != 1 ) {   // Num of arguments
                throw new GcqsQuerySystemException( 1L,
                    "Invalid number of arguments");
            }
            // The totals query takes its id from the second block, so it can differ from the first
            // block's id.
            psTotalUnits.setLong( 1, new Double( (String) vTotalArgument.get( 0 ) ).longValue() ); // Argument
            
            Vector vTotalResult = new Vector( 2 );
            vTotalResult.add( 0, "CENMAN_EM_GET_UO_IMP_TOTAL_QUERY" ); // Query name
            vTotalResult.add( 1, psTotalUnits.executeQuery() );    // ResultSet
            vResultSets.add( 1, vTotalResult );
            
            // Assigned only after both queries succeed, so getResultSet never sees a half-filled
            // vector from this run.
            vResultSet = vResultSets;
            
        } catch( SQLException sqlex ) {
            throw new GcqsQuerySystemException( -1, sqlex.toString() );
        } catch( GcqsQuerySystemException ex ) {
            throw ex;
        } catch( Exception ex ) {
            // Catches cast, parse and null errors from badly shaped argument blocks.
            throw new GcqsQuerySystemException( -2, ex.toString() );
        }
        return true;
    }
    }// CENMAN_EM_partDetailedUnidadesObraQuery
