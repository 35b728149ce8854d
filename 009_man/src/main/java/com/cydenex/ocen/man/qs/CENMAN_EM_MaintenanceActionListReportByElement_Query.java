/*
 * Runs one Oracle-dialect report query that lists maintenance actions found under an element
 * hierarchy, and hands the result back as a single named ResultSet through the IExecutorMethod
 * contract. A caller sets the method name and arguments with init, or passes them to execute. It
 * may also supply its own Connection through setConnection. It then calls execute and reads the
 * rows through getResultSet or getResults. execute first calls prepare, which checks the argument
 * block, obtains a pooled connection unless one was supplied, and compiles the SQL with the user
 * language spliced in. executeQuerys then binds the 34 placeholders from 15 argument strings and
 * stores the ResultSet, and closeStatements later closes the statement and returns any pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_MaintenanceActionListReportByElement_Query implements IExecutorMethod
{
    // Attributes.
    private String strError                                                 = null;
    private String strMethodName                                            = null;
    /**
     * Argument blocks as received from the caller: prepare requires exactly one block, and
     * executeQuerys requires that block to be a Vector of 15 Strings.
     */
    private Vector vArguments                                               = null;
    /**
     * Null until the first successful executeQuerys; afterwards a one-element Vector whose only
     * entry is a [query name, ResultSet] pair, which getResultSet unpacks.
     */
    private Vector vResultSet                                               = null;
    /**
     * Once true, the connection belongs to the caller: openConnections and closeConnections leave
     * it alone and never hand it to the pool. Nothing in this class sets it back to false.
     */
    private boolean bSetConnection                                          = false;
    /**
     * Uppercased language code that replaceLanguage writes over every LAN_i18N marker in the SQL
     * text.
     */
    private String  strLanguageUser                                         = null;

    // Statements.
    private PreparedStatement ps0                                           = null;
    
    /**
     * Shared pool singleton; connections are taken and returned under the pool name "dbcenman".
     */
    private Pool refPool                                                    = Pool.getInstance();
    /**
     * Either the caller's connection (bSetConnection true) or one borrowed from refPool; null
     * while no pooled connection is held.
     */
    private Connection conndbcenman                                         = null;

    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
    {
        strMethodName   = strMethod;      
        // Calling toUpperCase needs a non-null language. For example "es" is stored as "ES", and
        // that is the text later placed into the SQL.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments      = vArgumentValues;
    }
    
    public void setConnection( Connection conn )
    {
        if ( conn != null )
        {
            // Runs before the new connection is stored, so a connection previously borrowed from
            // the pool is freed and not lost. If a caller connection was already set,
            // closeConnections does nothing and the old one is simply replaced. A null argument
            // leaves everything unchanged.
            closeConnections();
            conndbcenman  = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector( 1 );
        // Reports a limit of 0, the same value prepare passes to setMaxRows, where JDBC reads zero
        // as no row limit.
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
        return( vMaxNumberOfRecords );
    }

    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
        // Only this name is accepted; it is the key executeQuerys stores beside the ResultSet.
        // vResultSet is filled only by executeQuerys, so this must follow a successful execute.
        if ( strQueryName.equals( "CENMAN_EM_MAINTENANCE_ACTION_LIST_REPORT_QUERY" ) )
        {
            // The first pair in vResultSet holds the name at index 0 and the ResultSet at index 1.
            return( (ResultSet) ((Vector) vResultSet.get( 0 )).get( 1 ) );
        }
        else
        {
            // Every other name is rejected with code 13.
            throw new NameNotFoundException( 13L, strQueryName );
        }
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // Defaults to a forward-only cursor when no browse mode is given.
        return( execute( ResultSet.TYPE_FORWARD_ONLY ) );
    }
    
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
    {
        try
        {
            // prepare must come first because it creates ps0, which executeQuerys binds and runs.
            prepare( nBrowseMode );
            return( executeQuerys() );
        }
        catch( GcqsQuerySystemException ex )
        {
            // Rethrown unchanged so that its own code (1, 6, -1 or -2) reaches the caller.
            throw ex;
        }
        catch( SQLException ex )
        {
            // A SQLException from prepare, such as a failed pool request or statement compilation,
            // becomes code -1 with the driver text.
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
    {
        return( execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
    }
    
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement first. Under JDBC, closing a statement also closes its
            // last ResultSet. A pooled connection is freed here as well, and prepare borrows one
            // again. If this step fails, the new method and arguments are never stored.
            closeStatements();
            strMethodName       = strMethod;
            // Replaces whatever init stored, so this overload needs no prior init for its
            // arguments.
            vArguments          = vArgumentsParam;

            prepare( nBrowseMode );
            return( executeQuerys() );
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
        return( vResultSet );
    }

    public void closeStatements() throws SQLException
    {
        // Error text is rebuilt on every call.
        strError                        = new String();
        boolean bError  = false;

        try
        {
            // A close failure is recorded rather than thrown, so that ps0 is still cleared below.
            if ( ps0 != null ) ps0.close();
        }
        catch( SQLException sqlex )
        {
            strError    += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError      = true;
        }
        
        // Clearing the field lets a repeated call skip the close.
        ps0 = null;

        // A single SQLException reports a failed statement close or a failure to return the pooled
        // connection.
        if ( bError || !closeConnections() )
        {
            throw new SQLException( strError );
        }
    }

    /**
     * Checks the argument blocks, opens the connection and prepares the report statement.
     */
    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
    {
        // One argument block per query, and this class runs exactly one query, so any other block
        // count is rejected with code 6.
        if ( vArguments.size() != 1 )
        {
            throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
        }

        // openConnections has already put the pool error into strError, which becomes the
        // exception message.
        if ( !openConnections() )
        {
            throw new SQLException( strError );
        }
        
        // The report is two UNION ALL branches with identical columns. 'ELEM' rows are actions
        // bound to an element inside the subtree rooted at the given id; CONNECT BY walks from
        // that id to children through COD_FUNCIONAL_PADRE. 'AGRUP' rows are actions with no
        // element whose grouping contains an inventory element of that subtree. Optional filters
        // take the form "0=? OR condition", so binding 0 to the switch turns the filter off. The
        // (+) outer joins keep actions lacking generation rows or work orders, and the MAX(NUM_OT)
        // test keeps only the highest-numbered order. The first branch holds 18 placeholders and
        // the second 16.
        String sQueryToken0 = "select 'ELEM' AS TIPO , "+
        "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS CODIGO , "+
        "   ( SELECT NOM_FUNCIONAL "+
        "   FROM CENBDE_V_ELEMENTOS "+
        "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA ) AS PLANTA , "+
		"  C_E_A_M.COD_SERV_EJEC AS DES_SERVICIOS , "+
		"  C_E_A_M.TIPO_ACTUALIZ , "+
        "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS DESCRIPCION , "+
        "   ( C_E_A_M.COD_ACCION_MTO || '-' || C_E_A_M.NUM_TAREA ) AS COD_ACCION_MTO , "+
		"   C_E_A_M.DES_TRABAJO AS DES_TRABAJO, "+
		"  CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP, 'LAN_i18N') AS DES_COND_OP, "+
        "  TRIM (TO_CHAR (C_E_A_M.FEC_PROXIMA_GEN , 'DD/MM/YYYY') ||' '|| "+ 
		"        CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN ) AS PROXIMA_GEN, "+
        "  TRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , 'P ' , '' ) || "+ 
        "         TRIM ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO || ' ' || "+
        "           SUBSTR ( (CENBDT_TRASLATE_VIEWID('M1P', 'DES', NVL(CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO,-1), 'LAN_i18N') ), 1 , 3 ) ) ||' '|| "+ 
		"        DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , 'CS ' , '' ) || "+ 
        "        TRIM ( CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN|| ' ' ||  "+
        "               CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) || ' ' ||  "+
		"        DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) || "+ 
        "        TRIM ( CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO || ' ' || "+
        "           SUBSTR ((SELECT CENBDM_V_MEDIDAS.DES_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CENBDM_V_MEDIDAS.COD_MEDIDA = NVL(CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR,-1)), 1 , 5 ) ) || ' ' ||  "+
		"        DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || ' ' || CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR || ' ' || "+
        "        TRIM ( CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( (SELECT CENBDM_V_MEDIDAS.DES_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CENBDM_V_MEDIDAS.COD_MEDIDA = NVL(CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA,-1)) , 1 , 5 ) ) ) AS PERIODO, "+
		"    CENMAN_EM_ORDEN_TRABAJO.NUM_OT, "+
        "  CENBDT_TRASLATE_VIEWID('M0R', 'DES', NVL(CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,-1), 'LAN_i18N') AS ESTADO_OT, "+
        "    (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || '-' || NUM_VERSION || ','))).EXTRACT ('//text()'), ',') AS COD_DOCUM "+
        "FROM CENMAN_EM_DOCUMENTO_INT, CENMAN_EM_AC_MTO_DOC_INT "+
        "WHERE CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO AND  "+
        "CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS COD_DOCUMENTO, "+	
		" DECODE ( C_E_A_M.FLG_DESCARGO , 0 , 'N' , 'S' ) AS DESCARGO,  "+
		"  ( ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_HORAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_RRHH_PROPIO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO =C_E_A_M.ID_ACCION_MTO ) + "+ 
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_HORAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_RRHH_ADMIN  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "+ 
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HORAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_TANTO_ALZADO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "+ 
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_HORAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_TOTAL_UUOO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO= C_E_A_M.ID_ACCION_MTO ) ) AS TOTAL_HORAS ,   "+
		"  ( ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_PERSONAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_RRHH_PROPIO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO =C_E_A_M.ID_ACCION_MTO ) + "+
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_PERSONAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_RRHH_ADMIN  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "+
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HOMBRES ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_TANTO_ALZADO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "+ 
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_PERSONAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_TOTAL_UUOO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO= C_E_A_M.ID_ACCION_MTO ) ) AS TOTAL_PERSONAS ,   "+
        "  C_E_A_M.COD_ESTADO   "+
        "  from   CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M, "+
		"  CENMAN_EM_ORDEN_TRABAJO, "+
		"  CENBDE_V_ELEMENTOS, "+
        "  CENMAN_EM_AC_MTO_GEN_CASO, "+
        "  CENMAN_EM_AC_MTO_GEN_MEDIDA, "+
        "  CENMAN_EM_AC_MTO_GEN_CONTADOR, "+
		"  CENMAN_EM_AC_MTO_GEN_PERIOD  "+
        "  where   "+
        "  C_E_A_M.COD_ESTADO = ? AND   "+
        "  (0=? OR C_E_A_M.COD_SERV_EJEC = ? ) AND   "+
        "  C_E_A_M.ID_SECUENCIAL_ELEMENTOS IS NOT NULL AND   "+
        "  (1=? OR C_E_A_M.ID_SECUENCIAL_ELEMENTOS = ? ) AND   "+
        "  (0 =? OR C_E_A_M.ID_CONDIC_GEN = ? ) AND   "+
        "  (0 =? OR C_E_A_M.FEC_PROXIMA_GEN >= ? ) AND   "+
        "  (0 =? OR C_E_A_M.FEC_PROXIMA_GEN <= ? ) AND   "+
        "  C_E_A_M.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) "+ 
        "  AND C_E_A_M.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO(+) "+ 
        "  AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT IS NULL OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = (SELECT MAX(NUM_OT) FROM CENMAN_EM_ORDEN_TRABAJO O2 WHERE O2.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO)) "+ 
		"  AND C_E_A_M.ID_SECUENCIAL_ELEMENTOS=CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "+
		"  AND C_E_A_M.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO(+) "+ 
		"  AND C_E_A_M.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO(+) "+ 
		"  AND C_E_A_M.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO(+) "+ 
        "  AND C_E_A_M.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO(+) AND "+
        "  (0 = ? OR   "+
        "  C_E_A_M.ID_ACCION_MTO = (SELECT DISTINCT CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO   "+
        "  FROM   "+
        "  CENMAN_EM_AC_MTO_DOC_INT,   "+
        "  CENMAN_EM_DOCUMENTO_INT   "+
        "  WHERE   "+
        "  CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO AND   "+
        "  (CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO=CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+)) AND   "+
        "  (CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? or 0 = ? )   "+
        "  AND (UPPER(CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO) = UPPER (? ) or 0 = ? ))   "+
        "  )   "+
        "  UNION ALL   "+
        "  select 'AGRUP' AS TIPO , "+
		"  CENMAN_INV_AGRUPACION.COD_AGRUPACION AS CODIGO , "+
        "   ( SELECT NOM_FUNCIONAL "+
        "   FROM CENBDE_V_ELEMENTOS "+
        "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA ) AS PLANTA , "+
        "  C_E_A_M.COD_SERV_EJEC AS DES_SERVICIOS , "+
        "  C_E_A_M.TIPO_ACTUALIZ , "+
        "  CENMAN_INV_AGRUPACION.DES_AGRUPACION AS DESCRIPCION , "+
        "  C_E_A_M.COD_ACCION_MTO || '-' || C_E_A_M.NUM_TAREA AS COD_ACCION_MTO , "+
        "  C_E_A_M.DES_TRABAJO AS DES_TRABAJO , "+
        "  CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP, 'LAN_i18N') AS DES_COND_OP, "+
        "  TRIM ( TO_CHAR ( C_E_A_M.FEC_PROXIMA_GEN , 'DD/MM/YYYY' ) ||' '|| "+
        "        CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN ) AS PROXIMA_GEN , "+
        "  TRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , 'P ' , '' ) || "+
        "        TRIM ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO || ' ' || "+
        "          SUBSTR ( (CENBDT_TRASLATE_VIEWID('M1P', 'DES', NVL(CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO,-1), 'LAN_i18N') ), 1 , 3 ) ) ||' '|| "+
        "        DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , 'CS ' , '' ) || "+
        "        TRIM ( CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN|| ' ' ||  "+
        "               CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) || ' ' ||  "+
        "        DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) || "+
        "        TRIM ( CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO || ' ' || "+
        "           SUBSTR ( (SELECT CENBDM_V_MEDIDAS.DES_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CENBDM_V_MEDIDAS.COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR) , 1 , 5 ) ) || ' ' ||  "+
        "        DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || ' ' || CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR || ' ' || "+
        "        TRIM ( CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( (SELECT CENBDM_V_MEDIDAS.DES_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CENBDM_V_MEDIDAS.COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA) , 1 , 5 ) ) ) AS PERIODO , "+
        "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT AS NUM_OT , "+
        "  CENBDT_TRASLATE_VIEWID('M0R', 'DES', NVL(CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,-1), 'LAN_i18N') AS ESTADO_OT, "+
        "    (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || '-' || NUM_VERSION || ','))).EXTRACT ('//text()'), ',') AS COD_DOCUM "+
        "FROM CENMAN_EM_DOCUMENTO_INT, CENMAN_EM_AC_MTO_DOC_INT "+
        "WHERE CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO AND  "+
        "CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS COD_DOCUMENTO, "+		
        "   DECODE ( C_E_A_M.FLG_DESCARGO , 0 , 'N' , 'S' ) AS DESCARGO ,  "+
        "   ( ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_HORAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_RRHH_PROPIO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO =C_E_A_M.ID_ACCION_MTO ) + "+ 
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_HORAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_RRHH_ADMIN  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "+ 
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HORAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_TANTO_ALZADO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "+ 
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_HORAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_TOTAL_UUOO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO= C_E_A_M.ID_ACCION_MTO ) ) AS TOTAL_HORAS ,   "+
		"  ( ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_PERSONAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_RRHH_PROPIO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO =C_E_A_M.ID_ACCION_MTO ) + "+
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_PERSONAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_RRHH_ADMIN  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "+
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HOMBRES ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_TANTO_ALZADO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "+ 
		"  ( SELECT  "+
		"  NVL ( SUM ( CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_PERSONAS ) , 0 )  "+
		"  FROM  "+
		"  CENMAN_EM_AC_MTO_TOTAL_UUOO  "+
		"  WHERE  "+
		"  CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO= C_E_A_M.ID_ACCION_MTO ) ) AS TOTAL_PERSONAS ,   "+
        "    C_E_A_M.COD_ESTADO   "+
        "   FROM   CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M , "+
        "   CENMAN_EM_AC_MTO_GEN_CONTADOR , "+
        "   CENMAN_EM_AC_MTO_GEN_CASO , "+
        "   CENMAN_EM_AC_MTO_GEN_PERIOD , "+
        "   CENMAN_EM_AC_MTO_GEN_MEDIDA , "+
        "   CENMAN_EM_ORDEN_TRABAJO, "+
        "   CENMAN_INV_AGRUPACION , "+
        "   CENMAN_EM_CONDICION_GEN   "+
        "   WHERE    "+
        "    C_E_A_M.COD_ESTADO = ? AND   "+
		"    ( 0=? or C_E_A_M.COD_SERV_EJEC = ? ) AND   "+
        "    (0 =? OR C_E_A_M.ID_CONDIC_GEN = ? ) AND  "+
        "   (0 =? OR C_E_A_M.FEC_PROXIMA_GEN >= ? ) AND  "+
        "   (0 =? OR C_E_A_M.FEC_PROXIMA_GEN <= ? ) AND   "+
        "    C_E_A_M.ID_SECUENCIAL_ELEMENTOS IS NULL AND   "+
        "    C_E_A_M.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION AND   "+
        "    (C_E_A_M.ID_AGRUPACION IN   "+
        "    (SELECT DISTINCT ID_AGRUPACION FROM CENMAN_INV_AGRUP_INVENTARIO WHERE ID_SECUENCIAL_ELEMENTOS IN   "+
        "    (SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   "+
        "    START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE))) AND   "+
        "    C_E_A_M.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO(+) AND   "+
        "    (CENMAN_EM_ORDEN_TRABAJO.ID_OT IS NULL OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = (SELECT MAX(NUM_OT) FROM CENMAN_EM_ORDEN_TRABAJO O2 WHERE O2.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO)) AND   "+
        "    C_E_A_M.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO(+) AND   "+
        "    C_E_A_M.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO(+) AND   "+
        "    C_E_A_M.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO(+) AND   "+
        "    C_E_A_M.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO(+) AND   "+
        "    C_E_A_M.ID_CONDIC_GEN = CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN(+) AND "+ 
        "   (0 = ? OR C_E_A_M.ID_ACCION_MTO = (SELECT DISTINCT CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO   "+
        "   FROM   "+
        "   CENMAN_EM_AC_MTO_DOC_INT,   "+
        "   CENMAN_EM_DOCUMENTO_INT   "+
        "   WHERE   "+
        "   CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO AND   "+
        "   (CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO=CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+)) AND   "+
        "   (CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? or 0 = ? )   "+
        "   AND (UPPER(CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO) = UPPER (? ) or 0 = ? )))";
     
        // Must happen before prepareStatement, because the statement text is fixed once compiled.
        // Each translation call's last literal becomes the user language, for example 'ES'.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // Browse mode comes from execute (forward-only by default); concurrency is always
        // read-only.
        ps0          = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // Zero means no row limit, matching getMaxNumberOfRecords.
        ps0.setMaxRows( 0 );
    }
    
    /**
     * Replaces every non-overlapping occurrence, scanning left to right. For example, input "a
     * LAN_i18N b LAN_i18N" with "ES" first matches at 2: it appends "a " and "ES", and startIdx
     * becomes 10. The next match is at 13: it appends " b " and "ES", and startIdx becomes 21,
     * which is the end of the input. The result is "a ES b ES".
     */
    public static String replaceLanguage( String aInput, 
                                          String aOldPattern, 
                                          String aNewPattern)
    {
      // Guard against an endless loop: indexOf of an empty pattern keeps returning startIdx, and
      // startIdx would never advance.
      if (aOldPattern.equals("")) 
      {
        return aInput;
      }
      
      StringBuffer result = new StringBuffer();
      
      int startIdx  = 0;
      int idxOld    = 0;
      
      // Searching resumes after the inserted text, so the replacement is never rescanned, even if
      // it contains the old pattern.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
      {		
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      startIdx = idxOld + aOldPattern.length();
      }
      
      // Appends the tail after the last match, or the whole input when there was no match.
      result.append(aInput.substring(startIdx));
      
      return result.toString();
    }    

    /**
     * Returns true without touching a caller-supplied connection. For pooled use, it reuses a held
     * connection and asks the pool only when none is held.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        // Cleared so that only this call's error is reported.
        strError    = new String();

        if ( !bSetConnection )
        {
            try
            {
                if ( conndbcenman == null )
                {
                    conndbcenman = refPool.getConnection( "dbcenman" , "CENMAN_EM_MaintenanceActionListReportByElement_Query" );
                }
            }
            catch( Exception excp )
            {
                // Any exception, including runtime ones, is reduced to a false result plus its
                // message; prepare turns that into a SQLException.
                strError    += "Msg=" + excp.getMessage() + "\r\n";
                bOk         = false;
            }
        }

        return( bOk );
    }
    
    /**
     * Only pooled connections are returned; a caller-supplied connection stays open and is the
     * caller's to close.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError    = new String();

        if ( !bSetConnection )
        {
            try
            {
                if ( conndbcenman != null )
                {
                    refPool.freeConnection( "dbcenman" , "CENMAN_EM_MaintenanceActionListReportByElement_Query" , conndbcenman );
                }
            }
            catch( Exception excp )
            {
                strError    += "Msg=" + excp.getMessage() + "\r\n";
                bOk         = false;
            }

            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // fresh connection.
            conndbcenman = null;
        }

        return( bOk );
    }

    /**
     * Binds the argument values to both parts of the report query and runs it.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Built locally and assigned to vResultSet only after the query runs, so a failed run
            // leaves the earlier results in place.
            Vector vResultSetAux = new Vector( 1 );
            Vector vQueryArgument = null;

            vQueryArgument = (Vector) vArguments.get( 0 );
            // The block must hold exactly 15 entries; any other size is code 1.
            if ( vQueryArgument.size() != 15 )
            {
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            }
            // Argument indexes: 0 is the element switch, 1 the document type listed in
            // COD_DOCUMENTO, 2 the state, 3 and 4 the service switch and code, 5 and 6 the
            // condition switch and id, 7 and 8 the from-date switch and date, 9 and 10 the to-date
            // switch and date, 11 the root element id, 12 the document code pattern, 13 the type
            // filter, and 14 the document filter switch.
            ps0.setString( 1 , (String) vQueryArgument.get( 1 ) ); 
			ps0.setString( 2 , (String) vQueryArgument.get( 2 ) ); 
			// Numeric strings are parsed as Double and then truncated, so "3.0" gives 3 and "2.9"
			// gives 2.
			ps0.setLong( 3 , (new Double( (String) vQueryArgument.get( 3 ) )).longValue() ); 
			ps0.setString( 4 , (String) vQueryArgument.get( 4 ) );
			// Argument 0 feeds "1=?": if it parses to 1, the element equality test is skipped. Any
			// other value requires the action's element to equal argument 11. This pair exists
			// only in the first branch.
			ps0.setLong( 5 , (new Double( (String) vQueryArgument.get( 0 ) )).longValue() );				
			// Argument 11 is used twice, here for element equality and at placeholder 13 as the
			// hierarchy root.
			ps0.setLong( 6 , (new Double( (String) vQueryArgument.get( 11 ) )).longValue() ); 
			ps0.setLong( 7 , (new Double( (String) vQueryArgument.get( 5 ) )).longValue() ); 
			ps0.setLong( 8 , (new Double( (String) vQueryArgument.get( 6 ) )).longValue() ); 
			ps0.setLong( 9 , (new Double( (String) vQueryArgument.get( 7 ) )).longValue() ); 
			// Both dates are converted whatever their switch values, so these strings must convert
			// even when the date filter is off.
			ps0.setDate( 10 , new java.sql.Date( DateConverse.stringToDate( (String) vQueryArgument.get( 8 ) ).getTime() ) );
			ps0.setLong( 11 , (new Double( (String) vQueryArgument.get( 9 ) )).longValue() ); 
			ps0.setDate( 12 , new java.sql.Date( DateConverse.stringToDate( (String) vQueryArgument.get( 10 ) ).getTime() ) );
			ps0.setLong( 13 , (new Double( (String) vQueryArgument.get( 11 ) )).longValue() ); 
			// Argument 14 is bound as text three times and compared with 0. With "0", the document
			// filter is off. Any other number requires a linked document whose code matches
			// pattern 12 under LIKE and whose type equals argument 13, ignoring case.
			ps0.setString( 14 , (String) vQueryArgument.get( 14 ) ); 
			ps0.setString( 15 , (String) vQueryArgument.get( 12 ) ); 
			ps0.setString( 16 , (String) vQueryArgument.get( 14 ) ); 
			ps0.setString( 17 , (String) vQueryArgument.get( 13 ) ); 
			ps0.setString( 18 , (String) vQueryArgument.get( 14 ) ); 
			
			// The second branch repeats the same order without the element equality pair, so from
			// here each placeholder number is shifted. For example, placeholder 23 takes argument
			// 5, where the first branch used placeholder 7.
			ps0.setString( 19 , (String) vQueryArgument.get( 1 ) ); 
			ps0.setString( 20 , (String) vQueryArgument.get( 2 ) ); 
			ps0.setLong( 21 , (new Double( (String) vQueryArgument.get( 3 ) )).longValue() ); 
			ps0.setString( 22 , (String) vQueryArgument.get( 4 ) );
			ps0.setLong( 23 , (new Double( (String) vQueryArgument.get( 5 ) )).longValue() );				
			ps0.setLong( 24 , (new Double( (String) vQueryArgument.get( 6 ) )).longValue() ); 
			ps0.setLong( 25 , (new Double( (String) vQueryArgument.get( 7 ) )).longValue() ); 
			ps0.setDate( 26 , new java.sql.Date( DateConverse.stringToDate( (String) vQueryArgument.get( 8 ) ).getTime() ) );
			ps0.setLong( 27 , (new Double( (String) vQueryArgument.get( 9 ) )).longValue() ); 
			ps0.setDate( 28 , new java.sql.Date( DateConverse.stringToDate( (String) vQueryArgument.get( 10 ) ).getTime() ) );
			ps0.setLong( 29 , (new Double( (String) vQueryArgument.get( 11 ) )).longValue() ); 
			ps0.setString( 30 , (String) vQueryArgument.get( 14 ) );
			ps0.setString( 31 , (String) vQueryArgument.get( 12 ) );
			ps0.setString( 32 , (String) vQueryArgument.get( 14 ) );
			ps0.setString( 33 , (String) vQueryArgument.get( 13 ) );
			ps0.setString( 34 , (String) vQueryArgument.get( 14 ) );

            Vector vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0,  "CENMAN_EM_MAINTENANCE_ACTION_LIST_REPORT_QUERY" );
            // The ResultSet stays tied to ps0 and is closed when closeStatements or a later
            // execute closes the statement.
            vResultSetQuery.add( 1,  ps0.executeQuery() );
            vResultSetAux.add( 0, vResultSetQuery );
            vResultSet = vResultSetAux;

            return( true );
        }
        catch( SQLException sqlex )
        {
            // Driver errors during binding or execution become code -1.
            throw new GcqsQuerySystemException( -1L , sqlex.toString() );
        }
        catch ( GcqsQuerySystemException ex )
        {
            // Keeps code 1 from the size check.
            throw ex;
        }
        catch( Exception ex )
        {
            // Catches the remaining failures: a non-numeric string (NumberFormatException), a
            // non-String entry (ClassCastException) or a null passed to new Double
            // (NullPointerException). These become code -2.
            throw new GcqsQuerySystemException( -2L , ex.toString() );
        }
    }
    
}
