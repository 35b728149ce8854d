/*
 * Runs one parameterised Oracle report that totals hours and costs from work reports per service
 * returned by CENMAN_F_GET_MAINT_GROUP, for orders on an element subtree within a date range, plus
 * one row for orders with no service. init or the three-argument execute supplies a vector holding
 * one 22-entry argument block. execute then closes the old statement, gets a connection, prepares
 * the SQL with the language substituted, binds 30 placeholders and stores the ResultSet for
 * getResults or getResultSet. A connection given to setConnection is used as given; otherwise one
 * is borrowed from the pool and handed back by closeStatements.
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
 * This class declaration is like a form to represent any query.
 * The current java type equeries completly a select sentence.
 */
public class CENMAN_EM_PrintMultiDataService_Query implements IExecutorMethod
{
    /**
     * memento of the query call interface.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * The outer vector must hold exactly one entry, checked in prepare, and that entry must be a
     * Vector of exactly 22 Strings, checked in executeQuerys; init and the three-argument execute
     * replace it.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful run; then a one-element vector whose entry is a two-element
     * vector of the query name and its ResultSet, which getResultSet unpacks.
     */
    private Vector vResultSet = null;

    /**
     * connection control
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language from init; prepare substitutes it for every LAN_i18N token in the SQL.
     */
    private String strLanguageUser = null;

    /**
     * prepared statement for each query  .
     */
    private PreparedStatement ps0 = null;

    /**
     * accessors.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Either a pooled connection held by this object or one given through setConnection;
     * bSetConnection tells which, and closeConnections frees only the pooled kind.
     */
    private Connection conndbcenman = null;

    /**
     * Does nothing, so init or the three-argument execute must run before the plain execute,
     * because prepare reads vArguments.
     */
    public CENMAN_EM_PrintMultiDataService_Query()
    {
    }

    /**
     * initialization of the required parameters for the query.
     * @param String -- user view
     * @param Vector -- vector of vector of arguments queries
     * @param long -- user id
     * @param String -- user name
     * @param long -- profile id
     * @param String -- user language
     * @param String -- user country
     */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
    {
        strMethodName = strMethod;
        // Upper-casing happens once here, so "es" reaches the SQL as ES; a null language throws
        // NullPointerException at this line. The user id, user name, profile id and country are
        // not kept.
        strLanguageUser = strLanguage.toUpperCase();
        // The reference is stored, so changes the caller makes to this vector before execute are
        // seen when the values are bound.
        vArguments = vArgumentValues;
    }

    /**
     * the connections that are set by this method will not be
     * closed in this object.
     * @param Connection
     */
    public void setConnection(Connection conn)
    {
        // A null connection is ignored, and whatever connection mode was in effect stays.
        if (conn != null)
        {
            // Hands back a pooled connection this object may still hold before the field is
            // overwritten; if a connection was already given earlier, this call does nothing, and
            // its boolean result is not checked.
            closeConnections();
            conndbcenman = conn;
            // From now on openConnections and closeConnections skip the pool, so the caller keeps
            // ownership and must close this connection; no shown method sets the flag back to
            // false.
            bSetConnection = true;
        }
    }

    /**
     * maximun number of records to be returned in
     * every query of this user view class.
     * An array Integer is returned as a Vector to support multiple queries.
     * @return Vector -- limits for all the queries.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        // One zero entry for the one query, matching setMaxRows(0) in prepare, which in JDBC means
        // no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return (vMaxNumberOfRecords);
    }

    /**
     * methods to return a result set.
     * @param String -- pattern query
     * @return ResultSet
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this name is known. The ResultSet sits at index 1 of the first inner vector built
        // by executeQuerys, so this works only after a successful execute; any other name gives
        // NameNotFoundException with code 13.
        if (strQueryName.equals("CENMAN_EM_PRINT_MULTI_DATA_SERVICE_QUERY"))
            return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * executes the query.
     * @return boolean
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        // executes the query in forward only browse mode
        return (this.execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * executes the query.
     * @param int -- browse mode
     * @return boolean
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the previous statement, and for pooled use its connection, so
            // prepare starts clean. Under JDBC, closing a statement also closes the ResultSet from
            // the earlier run.
            closeStatements();
            prepare(nBrowseMode);
            // executeQuerys either returns true or throws, so this method never returns false.
            return (executeQuerys());
        }
        catch (GcqsQuerySystemException ex)
        {
            // Query-system errors, such as the argument-count checks, pass through with their own
            // codes.
            throw (ex);
        }
        catch (SQLException ex)
        {
            // Driver errors become GcqsQuerySystemException with code -1, carrying the exception
            // text.
            throw (new GcqsQuerySystemException(-1, ex.toString()));
        }
    }

    /**
     * executes the query with new data.
     * @param String -- user view
     * @param Vector -- vector of vector of arguments queries
     * @return boolean
     */
    public boolean execute(String strMethod,
                           Vector vArgumentsParam)
                           throws GcqsQuerySystemException
    {
        // executes the query in forward only browse mode
        return (this.execute(strMethod,
                             vArgumentsParam,
                             ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * executes the query with new data.
     * @param String -- user view
     * @param Vector -- vector of vector of arguments queries
     * @param int -- browse mode
     * @return boolean
     */
    public boolean execute(String strMethod,
                           Vector vArgumentsParam,
                           int nBrowseMode)
                           throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            // The new method name and arguments replace those from init before prepare reads them,
            // so a later plain execute reuses these.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            // Same path as the one-argument execute from here on: one binding pass and one
            // executeQuery.
            return (this.executeQuerys());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw (ex);
        }
        catch (SQLException ex)
        {
            throw (new GcqsQuerySystemException(-1, ex.toString()));
        }
    }

    /**
     * return the result of all the query defined to the
     * user view previously queried.
     * @return Vector
     */
    public Vector getResults()
    {
        // Returns the stored vector itself, which is null before any successful run; its ResultSet
        // stays usable only until the next execute or closeStatements.
        return (vResultSet);
    }

    /**
     * close all the internal query handlers.
     */
    public void closeStatements() throws SQLException
    {
        // bError records a failed statement close; it decides both whether the connection is
        // handed back and whether an exception follows.
        boolean bError = false;
        strError = new String();

        try
        {
            // Results must be read before this runs, because closing the statement ends its
            // ResultSet.
            if (ps0 != null) ps0.close();
        }
        catch (SQLException sqlex)
        {
            // Message, vendor error code and SQL state are kept so the exception thrown below can
            // report them.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The reference is dropped even after a failed close, so a later call never tries to close
        // the same statement again.
        ps0 = null;

        // When the statement close failed, short-circuiting skips closeConnections, so a pooled
        // connection stays held and the message is the statement's. Otherwise closeConnections
        // resets strError, and any failure it reports becomes the message.
        if (!bError && closeConnections()) return;

        // Reached when either close failed; the text is whatever strError holds at this point.
        throw (new SQLException(strError));
    }

    /**
     * prepares all the queries.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // The outer vector holds one argument block per query. This class has one query, so any
        // other size fails with code 6 before a connection is opened.
        if (vArguments.size() != 1)
        {
            throw (new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"));
        }

        // A pool failure surfaces as an SQLException holding the pool message, which execute wraps
        // as code -1.
        if (!openConnections())
        {
            throw (new SQLException(strError));
        }

        // The first branch lists every service from CENMAN_F_GET_MAINT_GROUP and outer-joins
        // per-service sums of hours and costs from work reports whose order touches an element in
        // the tree rooted at the bound element id, within the bound date range. NVL turns missing
        // sums into 0, so services without work still show. The UNION branch sums orders with no
        // executing service into one row with class 'A', order 1000 and a null code. A filter
        // written as X = ? OR 0 = ? is switched off by binding 0 to its second placeholder.
        String sQueryToken0 = "SELECT * FROM (   SELECT SERVICIOS.CLASE_SERV , SERVICIOS.ORDEN , SERVICIOS.CODIGO , SERVICIOS.DESCRIPCION , "
                + "  NVL ( HORAS_PROPIAS , 0 ) AS HORAS_PROPIAS , "
                + "  NVL ( HORAS_CONTRATADAS , 0 ) AS HORAS_CONTRATADAS , "
                + "  NVL ( TOTAL_HORAS , 0 ) AS TOTAL_HORAS , "
                + "  NVL ( MANO_OBRA_PROPIA , 0 ) AS MANO_OBRA_PROPIA , "
                + "  NVL ( MANO_OBRA_CONTRATA , 0 ) AS MANO_OBRA_CONTRATA , "
                + "  NVL ( MATERIAL_PROPIO , 0 ) AS MATERIAL_PROPIO , "
                + "  NVL ( MATERIAL_AJENO , 0 ) AS MATERIAL_AJENO , "
                + "  NVL ( OTROS_COSTES , 0 ) AS OTROS_COSTES , "
                + "  NVL ( OTROS_COSTES_AJENOS , 0 ) AS OTROS_COSTES_AJENOS "
                + "  FROM ( SELECT CODIGO , CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION , CLASE_SERV , ORDEN FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS , "
                + "(   SELECT DISTINCT    "
                + "   CLASE_SERV , ORDEN , CODIGO , DESCRIPCION , "
                + "   SUM ( NVL ( HORAS_PROPIAS,0) ) AS HORAS_PROPIAS , "
                + "   SUM ( NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS HORAS_CONTRATADAS, "
                + "   SUM ( NVL(HORAS_PROPIAS,0) + NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS TOTAL_HORAS , "
                + "   SUM ( NVL ( COSTE_PERSONAL_PROPIO , 0 ) ) AS MANO_OBRA_PROPIA , "
                + "   SUM ( NVL ( COSTE_UNIDADES_OBRA , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS MANO_OBRA_CONTRATA, "
                + "   SUM ( NVL ( MATERIAL_PROPIO, 0 ) + NVL ( PROPIO_REPUESTOS, 0 ) ) AS MATERIAL_PROPIO, "
                + "   SUM ( NVL ( MATERIAL_AJENO , 0 )) AS MATERIAL_AJENO, "
                + "   SUM ( NVL ( OTROS_COSTES , 0 )) AS OTROS_COSTES, "
                + "   SUM ( NVL ( OTROS_COSTES_AJENOS , 0)) AS OTROS_COSTES_AJENOS "
                + "  FROM ( "
                + "  SELECT NVL ( CLASE_SERV , 'A' ) AS CLASE_SERV , SERVICIOS.ORDEN , CODIGO , DESCRIPCION , "
                + "   ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS HORAS_PROPIAS, "
                + "   ( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS COSTE_PERSONAL_PROPIO, "
                + "   ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS HORAS_CONTRATADAS, "
                + "   ( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_ADMINI , "
                + "   ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS HORAS_ALZADO, "
                + "   ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_TTO_AL, "
                + "   ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS HORAS_UUOO , "
                + "   ( SELECT SUM ( NVL ( NUM_UUOO , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS COSTE_UNIDADES_OBRA, "
                + "   ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_REPUESTOS WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AS PROPIO_REPUESTOS , "
                + "   ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'PROPIO' ) AS MATERIAL_PROPIO, "
                + "   ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'EXTERNO') AS MATERIAL_AJENO, "
                + "   ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'PROPIO') AS OTROS_COSTES, "
                + "   ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'EXTERNO') AS OTROS_COSTES_AJENOS "
                + "  from   CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PARTE_TRABAJO ,    "
                + "   ( SELECT CODIGO , CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION , CLASE_SERV , ORDEN FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS ,   "
                + "   ( SELECT ID_OT FROM CENMAN_EM_OT_ELEMENTOS OTEL, (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABAUX WHERE OTEL.ID_SECUENCIAL_ELEMENTOS = TABAUX.ID_SECUENCIAL_ELEMENTOS GROUP BY ID_OT ) ELEMENTOS   "
                + " WHERE   "
                + " CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) AND    "
                + " ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )    "
                + " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )    "
                + " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ELEMENTOS.ID_OT )    "
                + " AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )    "
                + " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? )    "
                + " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )    "
                + " AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )    "
                + " AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) <= ? )    "
                + " AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) >= ? )    "
                + " AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) "
                + "  GROUP BY CLASE_SERV , ORDEN , CODIGO , DESCRIPCION "
                + "  ORDER BY CLASE_SERV DESC , ORDEN ASC , DESCRIPCION ASC  "
                + "  ) AUX    "
                + "   WHERE ( SERVICIOS.CODIGO = AUX.CODIGO ( + ) ) "
                + "  UNION "
                + "  SELECT * "
                + "  FROM    "
                + " (    "
                + "     SELECT DISTINCT    "
                + "     'A' AS CLASE_SERV ,   "
                + "     1000 AS ORDEN , "
                + "     NULL AS CODIGO , "
                + "     NULL AS DESCRIPCION , "
                + "     SUM ( NVL ( HORAS_PROPIAS,0) ) AS HORAS_PROPIAS , "
                + "     SUM ( NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS HORAS_CONTRATADAS, "
                + "     SUM ( NVL(HORAS_PROPIAS,0) + NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS TOTAL_HORAS , "
                + "     SUM ( NVL ( COSTE_PERSONAL_PROPIO , 0 ) ) AS MANO_OBRA_PROPIA , "
                + "     SUM ( NVL ( COSTE_UNIDADES_OBRA , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS MANO_OBRA_CONTRATA, "
                + "     SUM ( NVL ( MATERIAL_PROPIO, 0 ) + NVL ( PROPIO_REPUESTOS, 0 ) ) AS MATERIAL_PROPIO, "
                + "     SUM ( NVL ( MATERIAL_AJENO , 0 )) AS MATERIAL_AJENO, "
                + "     SUM ( NVL ( OTROS_COSTES , 0 )) AS OTROS_COSTES, "
                + "     SUM ( NVL ( OTROS_COSTES_AJENOS , 0)) AS OTROS_COSTES_AJENOS "
                + "    FROM   ( SELECT    ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS HORAS_PROPIAS, "
                + "     ( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS COSTE_PERSONAL_PROPIO, "
                + "     ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS HORAS_CONTRATADAS, "
                + "     ( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_ADMINI , "
                + "     ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS HORAS_ALZADO, "
                + "     ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_TTO_AL, "
                + "     ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS HORAS_UUOO , "
                + "     ( SELECT SUM ( NVL ( NUM_UUOO , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS COSTE_UNIDADES_OBRA, "
                + "     ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_REPUESTOS WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AS PROPIO_REPUESTOS , "
                + "     ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'PROPIO' ) AS MATERIAL_PROPIO, "
                + "     ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'EXTERNO') AS MATERIAL_AJENO, "
                + "     ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'PROPIO') AS OTROS_COSTES, "
                + "     ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'EXTERNO') AS OTROS_COSTES_AJENOS "
                + "    FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PARTE_TRABAJO ,     "
                + "     ( SELECT ID_OT FROM CENMAN_EM_OT_ELEMENTOS OTEL, (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABAUX WHERE OTEL.ID_SECUENCIAL_ELEMENTOS = TABAUX.ID_SECUENCIAL_ELEMENTOS GROUP BY ID_OT ) ELEMENTOS   "
                + "  WHERE   "
                + "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IS NULL AND    "
                + "  ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )    "
                + "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )    "
                + "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ELEMENTOS.ID_OT )    "
                + "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )    "
                + "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? )    "
                + "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )    "
                + "  AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )    "
                + "  AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) <= ? )    "
                + "  AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) >= ? )    "
                + "  AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) ) "
                + "  WHERE HORAS_PROPIAS IS NOT NULL OR HORAS_CONTRATADAS IS NOT NULL OR TOTAL_HORAS IS NOT NULL "
                + "  OR MANO_OBRA_PROPIA IS NOT NULL OR MANO_OBRA_CONTRATA IS NOT NULL OR MATERIAL_PROPIO IS NOT NULL "
                + "  OR MATERIAL_AJENO IS NOT NULL OR OTROS_COSTES IS NOT NULL OR OTROS_COSTES_AJENOS IS NOT NULL   "
                + " ORDER BY CLASE_SERV DESC , ORDEN ASC , DESCRIPCION ASC ) TABLA "
                + " WHERE ( TABLA.CODIGO = ? OR 0=? )";

        // replace language parameters; quotes are doubled since the value goes inside a SQL literal.
        String strLanguageSql = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
        // Both LAN_i18N tokens, each already inside quotes, are replaced, so with language ES both
        // translate calls receive 'ES'. A null language is appended by StringBuffer as the four
        // letters null.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageSql);

        // The statement is prepared with the caller's scroll type and read-only concurrency; the
        // one- and two-argument execute always pass TYPE_FORWARD_ONLY.
        ps0 = conndbcenman.prepareStatement(sQueryToken0,
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC, consistent with getMaxNumberOfRecords.
        ps0.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence, scanning left to right. For example, "x
     * 'LAN_i18N' y" finds the token at index 3, copies "x '", appends the new text, resumes at 3 +
     * 8 = 11 and finally copies "' y".
     */
    public static String replaceLanguage(String aInput,
                                         String aOldPattern,
                                         String aNewPattern)
    {
        // An empty pattern would be found at startIdx on every pass without moving forward, so the
        // loop would never end; the input is returned unchanged instead.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Resuming after the matched token means text inserted from aNewPattern is never
            // scanned again, even if it contains the pattern.
            startIdx = idxOld + aOldPattern.length();
        }
        // Copies the tail after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * open all the connections required by every query.
     * @return boolean
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        // Resetting strError discards messages from earlier steps, so a failure reported by
        // prepare carries only the pool message.
        strError = new String();

        // With a connection given through setConnection, the pool is never asked and the method
        // always returns true.
        if (!bSetConnection)
        {
            try
            {
                // A pooled connection that is already held is reused rather than fetched again;
                // the pool is asked with the key dbcenman and this class's name.
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintMultiDataService_Query");
            }
            catch (Exception excp)
            {
                // Any exception, not only SQLException, becomes a false result, with its message
                // kept for the caller.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return (bOk);
    }

    /**
     * close all the connections open for the query.
     * @return boolean
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        // A connection given through setConnection is left untouched; closing it is the caller's
        // job.
        if (!bSetConnection)
        {
            try
            {
                // The same key and class name used in openConnections hand the connection back.
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_PrintMultiDataService_Query", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The field is cleared even when freeing failed, so the next openConnections fetches a
            // fresh connection.
            conndbcenman = null;
        }

        return (bOk);
    }

    /**
     * executes the all the queries.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            // Only the single argument block is used; an entry that is not a Vector raises
            // ClassCastException, reported below as code -2.
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // Exactly 22 Strings are expected; each index from 0 to 21 is bound at least once, and
            // some twice.
            if (vQueryArgument.size() != 22) throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));

            //ps0
            ps0.setLong(1, new Double((String)vQueryArgument.get(7)).longValue());
            // Positions 1 to 3 all take index 7: the maintenance-group function in both service
            // lists and the root of the element tree. Numbers are parsed through Double and
            // truncated, so "12.9" binds 12; a null or non-numeric string makes Double throw,
            // reported as code -2.
            ps0.setLong(2, new Double((String)vQueryArgument.get(7)).longValue());
            ps0.setLong(3, new Double((String)vQueryArgument.get(7)).longValue());
            // Positions 4 to 13 are the first branch's five value and flag pairs: service code
            // index 0 with flag 1, project 2 with 3, contractor 12 with 4, order 14 with 15,
            // revision 16 with 17. For example, index 1 = "0" makes 0 = 0 true, so the service
            // filter passes every row.
            ps0.setString(4, (String)vQueryArgument.get(0));
            ps0.setLong(5, new Double((String)vQueryArgument.get(1)).longValue());
            ps0.setLong(6, new Double((String)vQueryArgument.get(2)).longValue());
            ps0.setLong(7, new Double((String)vQueryArgument.get(3)).longValue());
            ps0.setLong(8, new Double((String)vQueryArgument.get(12)).longValue());
            ps0.setLong(9, new Double((String)vQueryArgument.get(4)).longValue());
            ps0.setLong(10, new Double((String)vQueryArgument.get(14)).longValue());
            ps0.setLong(11, new Double((String)vQueryArgument.get(15)).longValue());
            ps0.setLong(12, new Double((String)vQueryArgument.get(16)).longValue());
            ps0.setLong(13, new Double((String)vQueryArgument.get(17)).longValue());
            // Position 14 is compared as an upper bound with TRUNC of the execution date, so index
            // 5 is the last day included, and position 15 (index 6) is the first. DateConverse
            // turns the text into a date, and getTime carries it into java.sql.Date.
            ps0.setDate(14, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));
            ps0.setDate(15, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(6)).getTime()));

            // Positions 16 to 28 serve the branch for orders without a service: index 7 roots the
            // element tree again, followed by pairs 8/9, 10/11, 12/13, 14/15, 16/17 and dates 18
            // (upper) and 19 (lower). That branch requires COD_SERV_EJEC IS NULL, so the
            // comparison with index 8 is never true, and rows come through only when index 9 is 0.
            ps0.setLong(16, new Double((String)vQueryArgument.get(7)).longValue());
            ps0.setString(17, (String)vQueryArgument.get(8));
            ps0.setLong(18, new Double((String)vQueryArgument.get(9)).longValue());
            ps0.setLong(19, new Double((String)vQueryArgument.get(10)).longValue());
            ps0.setLong(20, new Double((String)vQueryArgument.get(11)).longValue());
            ps0.setLong(21, new Double((String)vQueryArgument.get(12)).longValue());
            // The branch's sums have no GROUP BY, so they always form one row; when no order
            // matched, every sum is null and the outer IS NOT NULL test drops that row.
            ps0.setLong(22, new Double((String)vQueryArgument.get(13)).longValue());
            ps0.setLong(23, new Double((String)vQueryArgument.get(14)).longValue());
            ps0.setLong(24, new Double((String)vQueryArgument.get(15)).longValue());
            ps0.setLong(25, new Double((String)vQueryArgument.get(16)).longValue());
            ps0.setLong(26, new Double((String)vQueryArgument.get(17)).longValue());
            ps0.setDate(27, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(18)).getTime()));
            ps0.setDate(28, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(19)).getTime()));
            // Positions 29 and 30 filter the combined rows by service code (index 20) unless index
            // 21 is 0; the row for orders without a service has a null code, so it survives only
            // with that flag at 0.
            ps0.setString(29, (String)vQueryArgument.get(20));
            ps0.setLong(30, new Double((String)vQueryArgument.get(21)).longValue());

            Vector vResultSetQuery = new Vector(2);
            // This name is the one getResultSet matches.
            vResultSetQuery.add(0, "CENMAN_EM_PRINT_MULTI_DATA_SERVICE_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // The field changes only after the query has run, so a failing run leaves the previous
            // vector in place.
            vResultSet = vResultSetAux;

            return (true);
        }
        catch (SQLException sqlex)
        {
            // Driver errors map to code -1, as in execute.
            throw (new GcqsQuerySystemException(-1, sqlex.toString()));
        }
        catch (GcqsQuerySystemException ex)
        {
            // The argument-count error keeps its own code 1.
            throw (ex);
        }
        catch (Exception ex)
        {
            // Parsing, cast and null failures from the binding steps map to code -2 with the
            // exception text.
            throw (new GcqsQuerySystemException(-2, ex.toString()));
        }
    }
}
