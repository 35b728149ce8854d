/*
 * Runs four Oracle-style reporting queries over programmed work orders (FLG_PROGRAMADO = 1) that
 * belong to a subtree of elements, and exposes their result sets by query name. A caller supplies
 * four argument blocks of strings through init or execute. prepare checks the block count, obtains
 * a connection and prepares the four statements; executeQuerys then binds each block to its
 * statement in order, runs them and stores name/ResultSet pairs in vResultSet. getResultSet and
 * getResults read that vector, so they are meaningful only after a successful execute. The
 * connection is either borrowed from the shared pool during prepare and returned in
 * closeStatements, or injected through setConnection, in which case the pool is not touched.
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
 * Holds one run's state: the argument blocks, the four prepared statements, their result sets and
 * the connection. A call of closeStatements ends the run and releases the statements.
 */
public class CENMAN_EM_PrintingMultipleReportProg_Query implements IExecutorMethod
{
    
    // PUBLIC INTERFACE METHODS
    
    public void init(   String      strMethod,
                        Vector      vArgumentValues,
                        long        lUserId,
                        String      strUserName,
                        long        lProfileId,
                        String      strLanguage,
                        String      strCountry)
    {
        strMethodName = strMethod;
        // The language is upper-cased before it is stored, because replaceLanguage later
        // substitutes it into the SQL text exactly as given.
        strLanguageUser = strLanguage.toUpperCase();
        // Must hold four blocks, one per query, in the order of ps0 to ps3; prepare rejects any
        // other count.
        vArguments  = vArgumentValues;
    }


    /**
     * Adopts a connection owned by the caller. A null argument is ignored and leaves pool mode in
     * place.
     */
    public void setConnection(Connection conn)
    {
        if(conn!=null)
        {
            // Must run before the flag is set, because closeConnections returns a pooled
            // connection only while setConnection is false; once the flag is true, this object
            // never frees the given connection.
            closeConnections();
            conndbcenman = conn;

            setConnection = true;
        }
    }


    /**
     * Returns four zero entries, one for each query slot 0 to 3, matching the layout of
     * vResultSet; the values are fixed and do not depend on any run.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(4);

        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));

        return vMaxNumberOfRecords;
    }


    /**
     * Maps each query name to its fixed slot in vResultSet and returns element 1 of that pair, the
     * ResultSet. Before any successful execute, vResultSet is null and the lookup throws
     * NullPointerException. An unrecognised name throws NameNotFoundException with code 13. The
     * slot order here must stay aligned with the one written in executeQuerys.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_EM_PRINT_MULTI_DATA_PROG_TYPE_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if(strQueryName.equals("CENMAN_EM_PRINT_DATA_ALIVE_OT_PROG_TYPE_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        if(strQueryName.equals("CENMAN_EM_PRINT_DATA_CANC_OT_PROG_TYPE_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        if(strQueryName.equals("CENMAN_EM_PRINT_DATA_CERR_OT_PROG_TYPE_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        throw new NameNotFoundException(13, strQueryName);
    }


    public boolean execute() throws GcqsQuerySystemException
    {
        // Runs with the method name and arguments given to init, using a forward-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Prepares and runs all four queries with the given ResultSet type, e.g.
     * ResultSet.TYPE_SCROLL_INSENSITIVE for a scrollable report. SQL failures during preparation
     * are wrapped with code -1, so callers only ever see GcqsQuerySystemException.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException gcqsqsex)
        {
            throw gcqsqsex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Starts a fresh run. The earlier statements and, in pool mode, the pooled connection are
     * released first; then the new method name and argument blocks replace the stored ones before
     * preparing.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // If any close fails, the resulting SQLException surfaces as code -1 before the new
            // arguments are stored.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException gcqsqsex)
        {
            throw gcqsqsex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
    }


    /**
     * Returns the live vector of four [name, ResultSet] pairs in query order 0 to 3, or null
     * before the first successful run.
     */
    public Vector getResults()
    {
        return vResultSet;
    }


    /**
     * Closes the four statements independently, so one failure does not stop the others. Each
     * failure message is appended to strError, and every statement field is nulled whether or not
     * its close succeeded. By JDBC rules, closing a statement also closes its ResultSet, so the
     * results are unusable afterwards.
     */
    public void closeStatements() throws SQLException
    {
        // Reset so the thrown message lists only this call's failures.
        strError = new String();

        boolean bError = false;
        
        try
        {
            if(ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }   
        
        ps0 = null;
        
        try
        {
            if(ps1 != null)
                ps1.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps1=null;
        
        try
        {
            if(ps2 != null)
                ps2.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps2=null;
        
        try
        {
            if(ps3 != null)
                ps3.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps3=null;
        
        // Because || short-circuits, closeConnections runs only when every statement closed
        // without error. If a close failed, the exception carries the collected statement
        // messages; otherwise it carries whatever closeConnections recorded.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }





    // PRIVATE CLASS SERVICES METHODS

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // One argument block per query is required; a wrong count fails with code 6 before any
        // connection is opened.
        if(vArguments.size() != 4)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        // In pool mode this borrows a connection only when none is held; with an injected
        // connection it always succeeds.
        if(!openConnections())
            throw new SQLException(strError);
        
        // Sums hours and costs per work type for programmed orders whose work parts were executed
        // within a date range. Each correlated subquery totals one cost source for a single part,
        // and the outer query adds them per type. So HORAS_CONTRATADAS is admin + lump-sum +
        // work-unit hours, e.g. 3 + 2 + 5 = 10, and TOTAL_HORAS adds the own hours, e.g. 4 + 10 =
        // 14. ELEMENTOS walks the element tree from the given root via CONNECT BY and groups by
        // ID_OT, so an order linked to several subtree elements contributes its parts once.
        String sQueryToken0="SELECT   " +
        		"	 COD_TIPO_TBJO , DES_TIPO_TBJO ,   " +
        		"	 SUM ( NVL ( HORAS_PROPIAS,0) ) AS HORAS_PROPIAS ,   " +
        		"	 SUM ( NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS HORAS_CONTRATADAS,   " +
        		"	 SUM ( NVL(HORAS_PROPIAS,0) + NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS TOTAL_HORAS ,   " +
        		"	 SUM ( NVL ( COSTE_PERSONAL_PROPIO , 0 ) ) AS MANO_OBRA_PROPIA ,   " +
        		"	 SUM ( NVL ( COSTE_UNIDADES_OBRA , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS MANO_OBRA_CONTRATA,    "  +
        		"	 SUM ( NVL ( MATERIAL_PROPIO, 0 ) + NVL ( PROPIO_REPUESTOS, 0 ) ) AS MATERIAL_PROPIO,   " +
        		"	 SUM ( NVL ( MATERIAL_AJENO , 0 )) AS MATERIAL_AJENO,   " +
        		"	 SUM ( NVL ( OTROS_COSTES , 0 )) AS OTROS_COSTES,   " +
        		"	 SUM ( NVL ( OTROS_COSTES_AJENOS , 0)) AS OTROS_COSTES_AJENOS   " +
        		"FROM (   " +
        		"SELECT CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   " +
        		"	 ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS HORAS_PROPIAS,   " +
        		"	 ( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS COSTE_PERSONAL_PROPIO,   " +
        		"	 ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS HORAS_CONTRATADAS,   " +
        		"	 ( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_ADMINI ,   " +
        		"	 ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS HORAS_ALZADO,   " +
        		"	 ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_TTO_AL,   " +
        		"	 ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS HORAS_UUOO ,   " +
        		"	 ( SELECT SUM ( NVL ( NUM_UUOO , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS COSTE_UNIDADES_OBRA,   " +
        		"	 ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_REPUESTOS WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AS PROPIO_REPUESTOS ,   " +
        		"	 ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'PROPIO' ) AS MATERIAL_PROPIO,   " +
        		"	 ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'EXTERNO') AS MATERIAL_AJENO,   " +
        		"	 ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'PROPIO') AS OTROS_COSTES,   " +
        		"	 ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'EXTERNO') AS OTROS_COSTES_AJENOS   " +
        		"FROM   " +
        		"	 CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PARTE_TRABAJO ,   " +
        		"	 ( SELECT ID_OT FROM CENMAN_EM_OT_ELEMENTOS OTEL, (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABAUX WHERE OTEL.ID_SECUENCIAL_ELEMENTOS = TABAUX.ID_SECUENCIAL_ELEMENTOS GROUP BY ID_OT ) ELEMENTOS   " +
        		"WHERE   " +
        		"	 ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   " +
        		"	 AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )   " +
        		"	 AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ELEMENTOS.ID_OT )   " +
        		"	 AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 1 )   " +
        		"	 AND ( CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO )   " +
        		"	 AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )   " +
        		"	 AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	   " +
        		"	 AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )   " +
        		"	 AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   " +
        		"	 AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) <= ? )   " +
        		"	 AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) >= ? )   " +
        		"	 AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AUX   " +
        		"GROUP BY AUX.COD_TIPO_TBJO , AUX.DES_TIPO_TBJO";
        // Substitutes the user's language for the LAN_i18N marker wherever the text holds it; text
        // without the marker passes through unchanged.
        sQueryToken0= replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);        
        // Placeholders bind in text order. Position 1 is the root element id. Next come
        // value/switch pairs for service (string), project, contractor, order and revision; a
        // switch of 0 makes 'col = ? OR 0 = ?' true for every row, and any other switch demands a
        // match. Position 12 is the upper and 13 the lower execution date, both compared through
        // TRUNC, so whole days are inclusive. nBrowseMode becomes the ResultSet type, and the
        // cursor is read-only.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC, so every work type is returned.
        ps0.setMaxRows(0);
        
        
        // Counts, per work type, the programmed orders in the element subtree that were generated
        // within a date range, minus those that reached either of two given status codes within a
        // second date range. MINUS removes an order if any of its status rows matches, and IN
        // collapses orders linked to several subtree elements, so each order counts at most once.
        // The contractor, order and revision filters sit outside the IN and apply to the counted
        // orders directly.
        String sQueryToken1 = "SELECT   CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO ,   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   " +
        		"COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_VIVAS_PROG   FROM   CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO   " +
        		"WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (   " +
        		"		 (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT FROM   		 CENMAN_EM_OT_ELEMENTOS,   " +
        		"		 CENMAN_EM_ORDEN_TRABAJO,   		 ( SELECT ID_SECUENCIAL_ELEMENTOS   		 FROM CENBDE_V_ELEMENTOS   		 START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
        		"		 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) t   		 WHERE   " +
        		"		 ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) >=? ) AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) <= ? )   " +
        		"		 AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   " +
        		"		 AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )   " +
        		"		 AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   " +
        		"		 AND ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = t.ID_SECUENCIAL_ELEMENTOS )   " +
        		"		 AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 1 )   " +
        		"		 )   		 MINUS   		 (   " +
        		"		 SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT   		 " +
        		"FROM CENMAN_EM_OT_ESTADOS,   		 		" +
        		"CENMAN_EM_ORDEN_TRABAJO   		 " +
        		"WHERE ( CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   		 		" +
        		"AND ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? OR CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? )   		 		" +
        		"AND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) <= ? )   				" +
        		"AND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) >= ? )		 )   " +
        		"		 )   		 AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )   " +
        		"		 AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	   " +
        		"		 AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )   GROUP BY CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO ,   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO";
        sQueryToken1= replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);        
        // Binding order: 1 root id, 2 lower and 3 upper generation date, 4-5 service and switch,
        // 6-7 project and switch, 8 and 9 the two status codes, 10 upper and 11 lower status date,
        // then 12-17 the contractor, order and revision value/switch pairs.
        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
        
        
        
        // Counts, per work type, the programmed orders in the subtree that have the given status
        // code and whose cancellation date falls in range. DISTINCT on type and ID_OT applies
        // before the count, so an order joined to three subtree elements still adds 1, not 3.
        String sQueryToken2 = "SELECT COD_TIPO_TBJO , DES_TIPO_TBJO , COUNT ( ID_OT ) AS NUM_CANCELADAS_PROG " +
        		"  FROM    ( SELECT DISTINCT   CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO ,   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   CENMAN_EM_ORDEN_TRABAJO.ID_OT   " +
        		"FROM   CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS,   " +
        		"(SELECT ID_SECUENCIAL_ELEMENTOS   	 FROM   	 CENBDE_V_ELEMENTOS   	 START WITH ID_SECUENCIAL_ELEMENTOS = ?   	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE   )ELEMENTOS   " +
        		"WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO   AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 1   " +
        		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) <= ? )   " +
        		"AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) >= ? )   " +
        		"AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   " +
        		"AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )   " +
        		"AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   " +
        		"AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )   " +
        		"AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )   " +
        		"AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	   " +
        		"AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )    ) AUX   GROUP BY COD_TIPO_TBJO , DES_TIPO_TBJO";
        sQueryToken2= replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);        
        // Binding order: 1 root id, 2 status code, 3 upper and 4 lower cancellation date, 5-6
        // service and switch, then 7-14 the project, contractor, order and revision value/switch
        // pairs.
        ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
        
        
        // Same shape as the cancelled count, but keyed on the closing date. The extra join to
        // CENMAN_EM_OT_ESTADOS repeats each order once per status row; DISTINCT folds those back
        // to one row per order and type. An order needs at least one status row to be counted.
        String sQueryToken3 = "SELECT   AUX.COD_TIPO_TBJO ,   AUX.DES_TIPO_TBJO ,   COUNT ( AUX.ID_OT ) AS NUM_CERRADAS_PROG " +
        		"  FROM    ( SELECT DISTINCT   CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO ,   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   " +
        		"CENMAN_EM_ORDEN_TRABAJO.ID_OT   FROM   CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ESTADOS , " +
        		"CENMAN_EM_OT_ELEMENTOS,   (SELECT ID_SECUENCIAL_ELEMENTOS   	 FROM   	 CENBDE_V_ELEMENTOS   	 START WITH ID_SECUENCIAL_ELEMENTOS = ?   	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE)" +
        		"ELEMENTOS   " +
        		"WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO   AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 1   " +
        		"AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? )   AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ) <= ? )   " +
        		"AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ) >= ? ) 			   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   " +
        		"AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )   AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )   " +
        		"AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) 	   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )   	 ) AUX   " +
        		"GROUP BY AUX.COD_TIPO_TBJO ,   AUX.DES_TIPO_TBJO";
        sQueryToken3= replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);        
        // Uses the same 14-parameter layout as ps2, with the closing date range in positions 3 and
        // 4.
        ps3 = conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps3.setMaxRows(0);
        
    }




         /**
         * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
         * Example if given the aInput as "OI there" and aOldPattern as "OI"
         * and aNewPattern as "Hello" it will return "Hello there"
         * @param aInput the string to search in
         * @param aOldPattern the literal text to replace
         * @param aNewPattern the string to replace the aOldPattern with
         * @return updated aInput
         */
           public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern )
            {
                // An empty pattern returns the input unchanged. Without this guard, indexOf would
                // keep finding the empty pattern at startIdx, startIdx would never advance, and
                // the loop would not end.
                if (aOldPattern.equals("")){
                    return aInput;
                }
                final StringBuffer result = new StringBuffer();
                int startIdx = 0;
                int idxOld = 0;
                // Each pass copies the text before the match, then the replacement, and resumes
                // after the match, so replacements are never rescanned. Example: input 'aXbX', old
                // 'X', new 'XX' gives 'aXXbXX' after two passes.
                while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
                      // grab a part of aInput which does not include aOldPattern
                      result.append(aInput.substring(startIdx, idxOld));
                      result.append(aNewPattern);
                      startIdx = idxOld + aOldPattern.length();
                }
                // Appends the tail after the last match, or the whole input when there was no
                // match.
                result.append(aInput.substring(startIdx));
               return result.toString();
           } 





    // PRIVATE METHODS

    private boolean openConnections()
    {
        // Returns false with the pool's message in strError when borrowing fails; prepare turns
        // that into an SQLException.
        boolean bOk=true;

        strError = new String();

        // An injected connection is used as it is and never replaced from the pool.
        if(!setConnection)
        {
            try
            {
                // Keeps a connection already borrowed, so repeated prepare calls without an
                // intervening close do not borrow twice.
                if(conndbcenman==null)
                {
                    // Borrowed under the pool name "dbcenman" with this class name as the
                    // requester; closeConnections frees it with the same pair.
                    conndbcenman= refPool.getConnection("dbcenman", "CENMAN_EM_PrintingMultipleReportProg_Query");
                }
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk=false;
            }
        }

        return bOk;
    }


    private boolean closeConnections()
    {
        boolean bOk=true;

        strError = new String();                

        // Only pooled connections are returned; an injected connection stays open and belongs to
        // the caller.
        if(!setConnection)
        {
            try
            {
                if(conndbcenman!=null)
                {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_PrintingMultipleReportProg_Query",conndbcenman);
                }
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk=false;
            }
            // Cleared even when freeing fails, so the next openConnections borrows a new
            // connection instead of reusing this one.
            conndbcenman = null;
        }
        return bOk;
     }


     private boolean executeQuerys() throws GcqsQuerySystemException
     {
            try
            {
                // Results are gathered in a local vector and published to vResultSet only after
                // all four queries have run, so a failure part-way leaves the previous results in
                // place.
                Vector vResultSetAux = new Vector(4);

                Vector vQueryArgument = (Vector)vArguments.get(0);

                // Block 0 must hold exactly 13 strings. Numeric values are parsed through Double
                // and truncated, so "12.0" and "12.9" both bind 12. A non-numeric value fails with
                // NumberFormatException, reported as code -2.
                if(vQueryArgument.size()!=13)
                    throw new GcqsQuerySystemException(1,"Invalid number of arguments");

                 ps0.setLong( 1 ,  new Double((String)vQueryArgument.get(0)).longValue() );
                 ps0.setString( 2 ,  (String)vQueryArgument.get(1) );
                 ps0.setLong( 3 ,  new Double((String)vQueryArgument.get(2)).longValue() );
                 ps0.setLong( 4 ,  new Double((String)vQueryArgument.get(3)).longValue() );
                 ps0.setLong( 5 ,  new Double((String)vQueryArgument.get(4)).longValue() );
                 ps0.setLong( 6 ,  new Double((String)vQueryArgument.get(5)).longValue() );
                 ps0.setLong( 7 ,  new Double((String)vQueryArgument.get(6)).longValue() );
                 ps0.setLong( 8 ,  new Double((String)vQueryArgument.get(7)).longValue() );
                 ps0.setLong( 9 ,  new Double((String)vQueryArgument.get(8)).longValue() );
                 ps0.setLong( 10,  new Double((String)vQueryArgument.get(9)).longValue() );
                 ps0.setLong( 11,  new Double((String)vQueryArgument.get(10)).longValue() );
                 // Position 12 is the upper and 13 the lower bound of the execution date; the
                 // getTime value of the DateConverse result becomes a java.sql.Date.
                 ps0.setDate( 12,  new Date(DateConverse.stringToDate((String)vQueryArgument.get(11)).getTime()) );
                 ps0.setDate( 13,  new Date(DateConverse.stringToDate((String)vQueryArgument.get(12)).getTime()) );

                Vector vResultSetQuery=new Vector(2);

                // The name stored beside each ResultSet is the one getResultSet looks up for this
                // slot.
                vResultSetQuery.add(0,"CENMAN_EM_PRINT_MULTI_DATA_PROG_TYPE_QUERY");
                vResultSetQuery.add(1,ps0.executeQuery());

                vResultSetAux.add(0,vResultSetQuery);


                 Vector vQueryArgument1 = (Vector)vArguments.get(1);

                // Block 1 needs 17 values, laid out as the ps1 binding order describes; positions
                // 4, 8 and 9 are bound as strings.
                if(vQueryArgument1.size()!=17)
                    throw new GcqsQuerySystemException(1,"Invalid number of arguments");

                 ps1.setLong( 1 ,  new Double((String)vQueryArgument1.get(0)).longValue() );
                 ps1.setDate( 2 ,  new Date(DateConverse.stringToDate((String)vQueryArgument1.get(1)).getTime()) );
                 ps1.setDate( 3 ,  new Date(DateConverse.stringToDate((String)vQueryArgument1.get(2)).getTime()) );
                 ps1.setString( 4 ,  (String)vQueryArgument1.get(3) );
                 ps1.setLong( 5 ,  new Double((String)vQueryArgument1.get(4)).longValue() );
                 ps1.setLong( 6 ,  new Double((String)vQueryArgument1.get(5)).longValue() );
                 ps1.setLong( 7 ,  new Double((String)vQueryArgument1.get(6)).longValue() );
                 ps1.setString( 8 ,  (String)vQueryArgument1.get(7) );
                 ps1.setString( 9 ,  (String)vQueryArgument1.get(8) );
                 ps1.setDate( 10,  new Date(DateConverse.stringToDate((String)vQueryArgument1.get(9)).getTime()) );
                 ps1.setDate( 11,  new Date(DateConverse.stringToDate((String)vQueryArgument1.get(10)).getTime()) );
                 ps1.setLong( 12,  new Double((String)vQueryArgument1.get(11)).longValue() );
                 ps1.setLong( 13,  new Double((String)vQueryArgument1.get(12)).longValue() );
                 ps1.setLong( 14,  new Double((String)vQueryArgument1.get(13)).longValue() );
                 ps1.setLong( 15,  new Double((String)vQueryArgument1.get(14)).longValue() );
                 ps1.setLong( 16,  new Double((String)vQueryArgument1.get(15)).longValue() );
                 ps1.setLong( 17,  new Double((String)vQueryArgument1.get(16)).longValue() );

                Vector vResultSetQuery1=new Vector(2);

                vResultSetQuery1.add(0,"CENMAN_EM_PRINT_DATA_ALIVE_OT_PROG_TYPE_QUERY");
                vResultSetQuery1.add(1,ps1.executeQuery());
                
				vResultSetAux.add(1,vResultSetQuery1);

                
                
                
                 Vector vQueryArgument2 = (Vector)vArguments.get(2);

                // Blocks 2 and 3 both need exactly 14 values, with strings at positions 2 and 5
                // and dates at 3 and 4.
                if(vQueryArgument2.size()!=14)
                    throw new GcqsQuerySystemException(1,"Invalid number of arguments");

                 ps2.setLong( 1 ,  new Double((String)vQueryArgument2.get(0)).longValue() );
                 ps2.setString( 2 ,  (String)vQueryArgument2.get(1) );
                 ps2.setDate( 3 ,  new Date(DateConverse.stringToDate((String)vQueryArgument2.get(2)).getTime()) );
                 ps2.setDate( 4 ,  new Date(DateConverse.stringToDate((String)vQueryArgument2.get(3)).getTime()) );
                 ps2.setString( 5 ,  (String)vQueryArgument2.get(4) );
                 ps2.setLong( 6 ,  new Double((String)vQueryArgument2.get(5)).longValue() );
                 ps2.setLong( 7 ,  new Double((String)vQueryArgument2.get(6)).longValue() );
                 ps2.setLong( 8 ,  new Double((String)vQueryArgument2.get(7)).longValue() );
                 ps2.setLong( 9 ,  new Double((String)vQueryArgument2.get(8)).longValue() );
                 ps2.setLong( 10,  new Double((String)vQueryArgument2.get(9)).longValue() );
                 ps2.setLong( 11,  new Double((String)vQueryArgument2.get(10)).longValue() );
                 ps2.setLong( 12,  new Double((String)vQueryArgument2.get(11)).longValue() );
                 ps2.setLong( 13,  new Double((String)vQueryArgument2.get(12)).longValue() );
                 ps2.setLong( 14,  new Double((String)vQueryArgument2.get(13)).longValue() );

                Vector vResultSetQuery2=new Vector(2);

                vResultSetQuery2.add(0,"CENMAN_EM_PRINT_DATA_CANC_OT_PROG_TYPE_QUERY");
                vResultSetQuery2.add(1,ps2.executeQuery());

                vResultSetAux.add(2,vResultSetQuery2);
                
                
                 Vector vQueryArgument3 = (Vector)vArguments.get(3);

                // Position 2 of this block is compared with COD_ESTADO of the order itself, and
                // positions 3 and 4 bound its closing date.
                if(vQueryArgument3.size()!=14)
                    throw new GcqsQuerySystemException(1,"Invalid number of arguments");

                 ps3.setLong( 1 ,  new Double((String)vQueryArgument3.get(0)).longValue() );
                 ps3.setString( 2 ,  (String)vQueryArgument3.get(1) );     
                 ps3.setDate( 3 ,  new Date(DateConverse.stringToDate((String)vQueryArgument3.get(2)).getTime()) );
                 ps3.setDate( 4 ,  new Date(DateConverse.stringToDate((String)vQueryArgument3.get(3)).getTime()) );
                 ps3.setString( 5 ,  (String)vQueryArgument3.get(4) );
                 ps3.setLong( 6 ,  new Double((String)vQueryArgument3.get(5)).longValue() );
                 ps3.setLong( 7 ,  new Double((String)vQueryArgument3.get(6)).longValue() );
                 ps3.setLong( 8 ,  new Double((String)vQueryArgument3.get(7)).longValue() );
                 ps3.setLong( 9 ,  new Double((String)vQueryArgument3.get(8)).longValue() );
                 ps3.setLong( 10,  new Double((String)vQueryArgument3.get(9)).longValue() );
                 ps3.setLong( 11,  new Double((String)vQueryArgument3.get(10)).longValue() );
                 ps3.setLong( 12,  new Double((String)vQueryArgument3.get(11)).longValue() );
                 ps3.setLong( 13,  new Double((String)vQueryArgument3.get(12)).longValue() );
                 ps3.setLong( 14,  new Double((String)vQueryArgument3.get(13)).longValue() );

                Vector vResultSetQuery3=new Vector(2);

                vResultSetQuery3.add(0,"CENMAN_EM_PRINT_DATA_CERR_OT_PROG_TYPE_QUERY");
                vResultSetQuery3.add(1,ps3.executeQuery());

                vResultSetAux.add(3,vResultSetQuery3);
                

                vResultSet=vResultSetAux;

                return true;
            }
            catch(SQLException sqlex)
            {
                throw new GcqsQuerySystemException(-1, sqlex.toString() );
            }
            catch(GcqsQuerySystemException gcqsqsex)
            {
                // Rethrown unchanged so argument-count errors keep code 1 instead of falling into
                // the general handler below as code -2.
                throw gcqsqsex;
            }
            catch(Exception ex)
            {
                // Any other failure is reported with code -2: for example a bad number, a null
                // block, or a non-string element causing ClassCastException.
                throw new GcqsQuerySystemException(-2, ex.toString() );
            }
     }






    // INSTANCE VARIABLES

   private String strError                     = null;
   /**
    * Name of the requested method; set by init and by the three-argument execute.
    */
   private String strMethodName               = null;

   /**
    * Four argument blocks, each a Vector of strings, indexed like the statements ps0 to ps3.
    */
   private Vector vArguments                = null;

   /**
    * Four [name, ResultSet] pairs from the last complete run; null until the first one finishes.
    */
   private Vector vResultSet          = null;

   /**
    * True once setConnection has supplied a connection. From then on, no connection is requested
    * from or returned to the pool.
    */
   private boolean setConnection              = false;
   /**
    * Upper-cased language code that replaceLanguage substitutes into the SQL text.
    */
   private String strLanguageUser     = null;

 	 /**
 	  * Statements for the cost summary, the open-order count, the cancelled-order count and the
 	  * closed-order count, in slot order 0 to 3.
 	  */
 	 private PreparedStatement ps0 = null;
      private PreparedStatement ps1              = null;
      private PreparedStatement ps2              = null;
      private PreparedStatement ps3              = null;

      /**
       * Shared pool, obtained when the object is created and used only in pool mode.
       */
      private Pool refPool                     = Pool.getInstance();                                 
            
      /**
       * Connection on which the four statements are prepared; it is either borrowed from refPool
       * or injected, and in pool mode it is null between runs.
       */
      private Connection conndbcenman              = null;
}
