/*
 * Runs five fixed read-only SQL queries against the "dbcencom" database for one supply unit and
 * delivery frame, and keeps the open result sets for the caller. The queries return the import
 * history, deliveries, sample analyses, and the lab test parameters per supply unit and per
 * delivery frame. The connection comes either from setConnection or from the shared Pool through
 * openConnections. Each execute closes the previous statements, prepares all five, then
 * executeQuerys binds one argument block per query and stores name/ResultSet pairs in vResultSet.
 * getResultSet and getResults read that vector, so they only make sense after a successful
 * execute.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Statements, connection and results live in plain instance fields with no synchronization, so
 * calls on one instance must not overlap.
 */
public class CENCMB_GET_US_DELIVERY_ANALYSIS_HISTORY implements IExecutorMethod
{
    /**
     * Reset to empty by closeStatements, openConnections and closeConnections, and then filled
     * with one line per failure; it becomes the message of the SQLException thrown afterwards.
     */
    private String strError = null;//Error message
    private String strMethodName = null;//Method
    /**
     * Five Vectors in query order, each holding String numbers: two for the first three queries
     * and one for the last two.
     */
    private Vector vArguments = null;//Statement argument values
    /**
     * Five two-element Vectors, each holding the query name and its ResultSet, in the same index
     * order getResultSet reads; replaced only when all five queries have run.
     */
    private Vector vResultSet = null;//Results
    /**
     * Once true, openConnections and closeConnections leave the connection alone, so a
     * caller-supplied connection is never returned to the pool here.
     */
    private boolean bSetConnection = false;//Receive connections

    //Statements
    //This executor method was generated to execute only 5 queries,
    //If you wish to add more statements you must modify this source file
    private PreparedStatement psImportHistory = null;
    /**
     * Together with psImportHistory, these are prepared and executed in index order 0 to 4,
     * matching both the argument blocks and the entries of vResultSet.
     */
    private PreparedStatement psImportDelivery = null;
    private PreparedStatement psImportAnalysis = null;
    private PreparedStatement psUsTestCalidad = null;
    private PreparedStatement psMarcoTestCalidad = null;


    //Connection Routines
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a connection borrowed from the pool or the one passed to setConnection; it is
     * null while no pooled connection is held.
     */
    private Connection conndbcencom = null;

    /**
     * Stores only the method name and argument blocks; the user, profile and locale values are not
     * kept. Nothing is prepared until execute.
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Any pooled connection held so far is handed back to the pool
     * first, and statements prepared on it are not closed here.
     */
    public void setConnection(Connection conn)
    {
        if(conn!=null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query, all zero, in line with the setMaxRows(0) calls in prepare, where zero
     * means no row limit.
     */
    public java.util.Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new java.util.Vector(5);
        vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
        vMaxNumberOfRecords.add(1,new java.lang.Integer(0));
        vMaxNumberOfRecords.add(2,new java.lang.Integer(0));
        vMaxNumberOfRecords.add(3,new java.lang.Integer(0));
        vMaxNumberOfRecords.add(4,new java.lang.Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps the query name to its fixed index and returns element 1 of that pair; names must match
     * exactly, and any other name raises NameNotFoundException with code 13. The ResultSet stays
     * usable only until the next closeStatements or execute, which closes its statement.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENCMB_GET_IMPORT_HISTORY"))
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        if(strQueryName.equals("CENCMB_GET_IMPORT_DELIVERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        if(strQueryName.equals("CENCMB_GET_IMPORT_ANALYSIS"))
        {
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        }
        if(strQueryName.equals("CENCMB_US_TEST_CALIDAD"))
        {
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        }
        if(strQueryName.equals("CENCMB_MARCO_TEST_CALIDAD"))
        {
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        }
        throw new NameNotFoundException(13,strQueryName);
    }

    /**
     * Reuses the arguments given to init and opens forward-only result sets.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closing first releases the statements, their result sets and any pooled connection from the
     * previous run; prepare then borrows a fresh connection. SQLExceptions are wrapped with code
     * -1, while GcqsQuerySystemException passes through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Same as the one-argument form, but the new method name and argument blocks replace the
     * stored ones after the old statements are closed and before preparing.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
	
    /**
     * Returns the internal vector itself, so the caller sees the pairs exactly as executeQuerys
     * stored them.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try block so that one failure does not stop the others,
     * and each field is set to null either way. Closing a statement also closes its ResultSet, so
     * result sets handed out earlier become unusable.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(psImportHistory != null)
            {
                psImportHistory.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psImportHistory = null;
        try
        {
            if(psImportDelivery != null)
            {
                psImportDelivery.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psImportDelivery = null;
        try
        {
            if(psImportAnalysis != null)
            {
                psImportAnalysis.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psImportAnalysis = null;
        try
        {
            if(psUsTestCalidad != null)
            {
                psUsTestCalidad.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psUsTestCalidad = null;
        try
        {
            if(psMarcoTestCalidad != null)
            {
                psMarcoTestCalidad.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psMarcoTestCalidad = null;
        // Because of the short-circuit, closeConnections runs only when every statement closed
        // cleanly; otherwise the exception carries the collected statement messages and the
        // connection stays as it was.
        if(!bError && closeConnections()) return;
        throw new java.sql.SQLException(strError);
    }

    //Private methods
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
        // Exactly five argument blocks are required, one per query; any other count fails with
        // code 6 before a connection is opened.
        if(vArguments.size()!=5)
        {
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }
        // strError here holds the pool failure message gathered by openConnections.
        if(!openConnections())
        {
            throw new java.sql.SQLException(strError);
        }        
        // Parameters are the supply unit and the delivery frame. The (+) marks an Oracle outer
        // join, so a delivery with no quality rows still appears once with null parameter columns.
        // The second OPTIMIST_LOCK is aliased so that the two columns keep distinct labels.
        psImportHistory = conndbcencom.prepareStatement("SELECT   " +
            "CENCMB_ENTREGAS_ORIGEN.N_ENTREGAS_ORIGEN,   " +
            "CENCMB_ENTREGAS_ORIGEN.N_UNIDAD_SUMIN,   " +
            "CENCMB_ENTREGAS_ORIGEN.N_MARCOS_ENTREGA,   " +
            "CENCMB_ENTREGAS_ORIGEN.FECHA,   " +
            "CENCMB_ENTREGAS_ORIGEN.OPTIMIST_LOCK,   " +
            "CENCMB_ENTREGAS_ORIGEN.COD_MUESTRA_REDUCIDA,   " +
            "CENCMB_ENTREGAS_ORIGEN.CANTIDAD_SECA,   " +
            "CENCMB_ENTREGAS_ORIGEN.CANTIDAD_HUMEDA,   " +
            "CENCMB_CALIDAD_ENTREGAS_ORIGEN.COD_PARAMETRO,   " +
            "CENCMB_CALIDAD_ENTREGAS_ORIGEN.VALOR,   " +
            "CENCMB_CALIDAD_ENTREGAS_ORIGEN.OPTIMIST_LOCK as OPTIMIST_LOCK1,   " +
            "CENCMB_CALIDAD_ENTREGAS_ORIGEN.N_CALIDAD_ENTREGAS_ORIGEN,   " +
            "CENCMB_CALIDAD_ENTREGAS_ORIGEN.COD_UNIDAD,   " +
            "CENCMB_CALIDAD_ENTREGAS_ORIGEN.FACTOR_HUMEDAD   " +
            "FROM CENCMB_ENTREGAS_ORIGEN,   " +
            "CENCMB_CALIDAD_ENTREGAS_ORIGEN   " +
            "WHERE CENCMB_ENTREGAS_ORIGEN.N_UNIDAD_SUMIN = ?   " +
            "AND CENCMB_ENTREGAS_ORIGEN.N_MARCOS_ENTREGA = ?   " +
            "AND CENCMB_CALIDAD_ENTREGAS_ORIGEN.N_ENTREGAS_ORIGEN(+) = CENCMB_ENTREGAS_ORIGEN.N_ENTREGAS_ORIGEN" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Zero removes any row limit on the driver side, matching getMaxNumberOfRecords.
        psImportHistory.setMaxRows(0);
        // Parameters are the supply unit and the delivery frame. This is an inner join with the
        // delivery-medium table, so a delivery with no medium row is left out, and one with
        // several medium rows appears once per row.
        psImportDelivery = conndbcencom.prepareStatement("SELECT   " +
            "CENCMB_ENTREGAS.COD_EMPRESA,   " +
            "CENCMB_ENTREGAS.N_ENTREGAS,   " +
            "CENCMB_ENTREGAS.OPTIMIST_LOCK,   " +
            "CENCMB_ENTREGAS.COD_ESTADO,   " +
            "CENCMB_ENTREGAS.COD_REFERENCIA,   " +
            "CENCMB_ENTREGAS.COD_VERSION,   " +
            "CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS,   " +
            "CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO,   " +
            "CENCMB_ENTREGAS.N_UNIDAD_SUMIN,   " +
            "CENCMB_ENTREGAS.N_MARCOS_ENTREGA,   " +
            "CENCMB_ENTREGAS.N_PETICIONES_COMB,   " +
            "CENCMB_ENTREGAS.COD_MEDIO_ENT,   " +
            "CENCMB_ENTREGAS.PUNTO_ENTREGA,   " +
            "CENCMB_ENTREGAS.COD_ALMACEN,   " +
            "CENCMB_ENTREGAS.COD_ELEM_ALMAC,   " +
            "CENCMB_ENTREGAS.N_CONT_SERVICIOS,   " +
            "CENCMB_ENTREGAS.N_SUMIN,   " +
            "CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE,   " +
            "CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,   " +
            "CENCMB_ENTREGAS.N_COMBUSTIBLE,   " +
            "CENCMB_ENTREGAS.COD_TERM_EN_CON,   " +
            "CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA,   " +
            "CENCMB_MEDIO_ENTREGA.OPTIMIST_LOCK as OPTIMIST_LOCK1,   " +
            "CENCMB_ENTREGAS.CANTIDAD_ENTREGA,   " +
            "CENCMB_ENTREGAS.CANTIDAD_ALBARAN,   " +
            "CENCMB_ENTREGAS.COD_UNIDAD_ENT,   " +
            "CENCMB_ENTREGAS.FACTOR_CONV_ENT,   " +
            "CENCMB_ENTREGAS.CANTIDAD_REFER,   " +
            "CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,   " +
            "CENCMB_ENTREGAS.CANTIDAD_EXIST,   " +
            "CENCMB_ENTREGAS.FACTOR_CONV_EXIST,   " +
            "CENCMB_ENTREGAS.COD_UNIDAD_EXIST,   " +
            "CENCMB_ENTREGAS.FECHA_ALBARAN,   " +
            "CENCMB_MEDIO_ENTREGA.COD_ALBARAN,   " +
            "CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT,   " +
            "CENCMB_MEDIO_ENTREGA.FEC_HOR_ENTRADA_TS,   " +
            "CENCMB_MEDIO_ENTREGA.FEC_HOR_SALIDA_TS,   " +
            "CENCMB_MEDIO_ENTREGA.COD_UNIDAD_EQ_MED,   " +
            "CENCMB_MEDIO_ENTREGA.CANTIDAD_NETA,   " +
            "CENCMB_MEDIO_ENTREGA.MEDIDA_INICIAL,   " +
            "CENCMB_MEDIO_ENTREGA.MEDIDA_FINAL,   " +
            "CENCMB_MEDIO_ENTREGA.TARA_ALM   " +
            "FROM CENCMB_ENTREGAS , CENCMB_MEDIO_ENTREGA   " +
            "WHERE CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ?   " +
            "AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA = ?   " +
            "AND CENCMB_ENTREGAS.N_ENTREGAS = CENCMB_MEDIO_ENTREGA.N_ENTREGAS" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psImportDelivery.setMaxRows(0);
        // Parameters are the supply unit and the delivery frame, used only inside EXISTS to keep
        // the samples whose delivery belongs to that unit and frame. The inner join drops samples
        // that have no result rows.
        psImportAnalysis = conndbcencom.prepareStatement("SELECT   " +
            "CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS,   " +
            "CENCMB_CALIDAD_MUESTRAS.FEC_ANALISIS,   " +
            "CENCMB_CALIDAD_MUESTRAS.COD_ESTADO,   " +
            "CENCMB_CALIDAD_MUESTRAS.OPTIMIST_LOCK,   " +
            "CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS,   " +
            "CENCMB_CALIDAD_MUESTRAS.COD_VERSION,   " +
            "CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO,   " +
            "CENCMB_CALIDAD_RESULTADOS.RESULTADO,   " +
            "CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK as OPTIMIST_LOCK1,   " +
            "CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS,   " +
            "CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD,   " +
            "CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD   " +
            "FROM CENCMB_CALIDAD_MUESTRAS,   " +
            "CENCMB_CALIDAD_RESULTADOS   " +
            "WHERE CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS = CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS   " +
            "AND EXISTS (SELECT CENCMB_ENTREGAS.N_ENTREGAS    " +
            "FROM CENCMB_ENTREGAS    " +
            "WHERE CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ?    " +
            "AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA = ?    " +
            "AND CENCMB_ENTREGAS.N_ENTREGAS = CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS)" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psImportAnalysis.setMaxRows(0);
        // The single parameter is the supply unit. A configuration row with a null subtype matches
        // any fuel subtype, and only tests of type LAB are kept. The units view is joined three
        // times (F, G, H) to get the multipliers for the measure unit, the delivery unit and the
        // consumption unit. Rows come ordered by ORDEN.
        psUsTestCalidad = conndbcencom.prepareStatement("SELECT A.N_UNIDAD_SUMIN, D.COD_PARAMETRO, E.DES_MEDIDA, D.ORDEN, E.COD_TIPO_MEDIDA, E.COD_PARAM, E.COD_UNIDAD, F.CTE_VALOR_MULT, B.COD_UNIDAD_ENT, " +
          "  G.ARV_UNIDAD,G.CTE_VALOR_MULT AS CTE_VALOR_MULT1, B.COD_UNIDAD_CON, H.CTE_VALOR_MULT AS CTE_VALOR_MULT2, B.COD_TERM_EN_CON " +
          "  FROM CENCMB_UNIDAD_SUMIN A, " +
          "   CENCMB_DATOS_NIVEL_AGR B, " +
          "   CENCMB_TEST_CALIDAD_NIVEL_AGR C, " +
          "   CENCMB_PARAM_TEST_CALIDAD D, " +
          "   CENBDM_V_MEDIDAS E, " +
          "   CENBDT_V_UNIDADES_MAGN F, " +
          "   CENBDT_V_UNIDADES_MAGN G, " +
          "   CENBDT_V_UNIDADES_MAGN H " +
          "  WHERE N_UNIDAD_SUMIN = ? AND " +
          "  (A.COD_SUBTIPO_COMBUSTIBLE = B.COD_SUBTIPO_COMBUSTIBLE OR B.COD_SUBTIPO_COMBUSTIBLE IS NULL) " +
          "  AND A.COD_TIPO_COMBUSTIBLE = B.COD_TIPO_COMBUSTIBLE " +
          "  AND B.N_DATOS_NIVEL_AGR = C.N_DATOS_NIVEL_AGR " +
          "  AND B.COD_EMPRESA = A.COD_EMPRESA " +
          "  AND C.COD_TIPO_TEST = 'LAB' " +
          "  AND D.N_TEST_CALIDAD = C.N_TEST_CALIDAD " +
          "  AND D.COD_PARAMETRO = E.COD_MEDIDA " +
          "  AND E.COD_UNIDAD = F.CODIGO " +
          "  AND B.COD_UNIDAD_ENT = G.CODIGO " +
          "  AND B.COD_UNIDAD_CON = H.CODIGO " +
          "  ORDER BY N_UNIDAD_SUMIN, ORDEN" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psUsTestCalidad.setMaxRows(0);
        // The single parameter is the supply unit. This returns the entry-test parameters of every
        // delivery frame of that unit, ordered by frame and then ORDEN, so the caller can group
        // rows by frame.
        psMarcoTestCalidad = conndbcencom.prepareStatement("select b.n_marcos_entrega, c.cod_parametro, d.des_medida, c.orden, d.cod_tipo_medida, d.cod_param, d.cod_unidad, e.cte_valor_mult " +
          "  from cencmb_unidad_sumin a, " +
          "   cencmb_marcos_entrega b, " +
          "   cencmb_param_test_calidad c, " +
          "   CENBDM_V_MEDIDAS d, " +
          "   CENBDT_V_UNIDADES_MAGN e " +
          "  where a.n_unidad_sumin = ? " +
          "  and a.n_unidad_sumin = b.n_unidad_sumin " +
          "  and b.n_cod_test_ent = c.n_test_calidad " +
          "  and c.cod_parametro = d.cod_medida " +
          "  and d.cod_unidad = e.codigo " +
          "  order by b.n_marcos_entrega, c.orden" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psMarcoTestCalidad.setMaxRows(0);        
    }

    /**
     * Borrows from the pool only when no caller connection was set and none is held yet. An
     * exception from the pool becomes a false result with its message in strError.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_US_DELIVERY_ANALYSIS_HISTORY");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }        
        return bOk;
    }

    /**
     * Returns and clears only a pooled connection; a caller-supplied connection stays open and
     * assigned. The field is nulled even when freeConnection throws.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_GET_US_DELIVERY_ANALYSIS_HISTORY",conndbcencom);
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }        
        return bOk;
    }

    /**
     * Each block is checked for its expected size before binding. Each value must be a String and
     * is parsed as a Double and then truncated to long, so "12.9" binds as 12. A non-numeric
     * string or a value of another type ends in the generic catch with code -2, and an SQL failure
     * ends with code -1.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {        
        try
        {
            Vector vResultSetAux = new Vector(5);
            Vector vQueryArgumentHistory = (Vector)vArguments.get(0);
            if(vQueryArgumentHistory.size()!=2)
            {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            // Both values of the first block bind the supply unit and the frame, in the order the
            // placeholders appear in the history query.
            psImportHistory.setLong(1,new Double((String)vQueryArgumentHistory.get(0)).longValue());
            psImportHistory.setLong(2,new Double((String)vQueryArgumentHistory.get(1)).longValue());
            
            Vector vResultSetQueryHistory = new Vector(2);
            vResultSetQueryHistory.add(0,"CENCMB_GET_IMPORT_HISTORY");
            vResultSetQueryHistory.add(1,psImportHistory.executeQuery());
            vResultSetAux.add(0,vResultSetQueryHistory);                        
            Vector vQueryArgumentDelivery = (Vector)vArguments.get(1);
            if(vQueryArgumentDelivery.size()!=2)
            {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            psImportDelivery.setLong(1,new Double((String)vQueryArgumentDelivery.get(0)).longValue());
            psImportDelivery.setLong(2,new Double((String)vQueryArgumentDelivery.get(1)).longValue());
            
            Vector vResultSetQueryDelivery = new Vector(2);
            vResultSetQueryDelivery.add(0,"CENCMB_GET_IMPORT_DELIVERY");
            vResultSetQueryDelivery.add(1,psImportDelivery.executeQuery());
            vResultSetAux.add(1,vResultSetQueryDelivery);                        
            Vector vQueryArgumentAnalysis = (Vector)vArguments.get(2);
            if(vQueryArgumentAnalysis.size()!=2)
            {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            psImportAnalysis.setLong(1,new Double((String)vQueryArgumentAnalysis.get(0)).longValue());
            psImportAnalysis.setLong(2,new Double((String)vQueryArgumentAnalysis.get(1)).longValue());
            
            Vector vResultSetQueryAnalysis = new Vector(2);
            vResultSetQueryAnalysis.add(0,"CENCMB_GET_IMPORT_ANALYSIS");
            vResultSetQueryAnalysis.add(1,psImportAnalysis.executeQuery());
            vResultSetAux.add(2,vResultSetQueryAnalysis);                        
            Vector vQueryArgumentUsTest = (Vector)vArguments.get(3);
            if(vQueryArgumentUsTest.size()!=1)
            {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            // The last two queries take only the supply unit, so their blocks hold a single value.
            psUsTestCalidad.setLong(1,new Double((String)vQueryArgumentUsTest.get(0)).longValue());
            
            Vector vResultSetQueryUsTest = new Vector(2);
            vResultSetQueryUsTest.add(0,"CENCMB_US_TEST_CALIDAD");
            vResultSetQueryUsTest.add(1,psUsTestCalidad.executeQuery());
            vResultSetAux.add(3,vResultSetQueryUsTest);                        
            Vector vQueryArgumentMarco = (Vector)vArguments.get(4);
            if(vQueryArgumentMarco.size()!=1)
            {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            psMarcoTestCalidad.setLong(1,new Double((String)vQueryArgumentMarco.get(0)).longValue());
            
            Vector vResultSetQueryMarco = new Vector(2);
            vResultSetQueryMarco.add(0,"CENCMB_MARCO_TEST_CALIDAD");
            vResultSetQueryMarco.add(1,psMarcoTestCalidad.executeQuery());
            vResultSetAux.add(4,vResultSetQueryMarco);                        
            // Assigned only after all five queries succeed; if any step fails, vResultSet keeps
            // its previous contents, whose result sets were already closed by closeStatements at
            // the start of execute.
            vResultSet = vResultSetAux;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
        return true;
    }
}
