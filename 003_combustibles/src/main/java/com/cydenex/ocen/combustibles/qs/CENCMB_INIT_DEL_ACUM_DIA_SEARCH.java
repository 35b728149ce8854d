/*
 * Builds and runs two parameterized Oracle queries over the CENCMB tables, then hands out their
 * open result sets by query name. A caller first stores a method name, language and argument
 * vector through init, or passes them to the three-argument execute. The caller then calls
 * execute. That runs prepare, which checks the two argument blocks, obtains a connection, binds
 * every placeholder through PatternTemplateSQL and prepares ps0 and ps1. executeQuerys then runs
 * both statements and stores name/ResultSet pairs in vResultSet, which getResultSet and getResults
 * read. closeStatements closes both statements and returns the pooled connection, unless a
 * connection was supplied from outside through setConnection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implements the IExecutorMethod contract, so the statements, the connection and the last results
 * live in instance fields shared across calls; one instance serves one caller at a time.
 */
public class CENCMB_INIT_DEL_ACUM_DIA_SEARCH implements IExecutorMethod{

    /**
     * Collects close or connection failure messages, one "Msg=..." line per failure;
     * openConnections and closeConnections reset it, and it becomes the text of the SQLException
     * thrown by prepare or closeStatements.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds two argument blocks, one per query; block 0 feeds ps0 and block 1 feeds ps1, and each
     * block must have exactly 16 entries.
     */
    private Vector vArguments = null;
    /**
     * Stays null until the first successful execute; after that it holds two [queryName,
     * ResultSet] vectors in the order ps0, ps1.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection gets a non-null connection; from then on openConnections and
     * closeConnections leave the pool alone, and the caller owns the connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    /*
     * Statements and callable statements
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;

    /*
     *  Connection environment
     */
   private Pool refPool = Pool.getInstance();
   /**
    * Either taken lazily from the pool under the name "dbcencom" or injected by setConnection; it
    * is reused across executes until closeConnections nulls it.
    */
   private Connection conndbcencom = null;

    public CENCMB_INIT_DEL_ACUM_DIA_SEARCH(){

    }


    /**
     * Only the method name, the upper-cased language and the argument vector are kept, and no
     * statement is built here; a null strLanguage throws NullPointerException at the toUpperCase
     * call.
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,
             String strUserName,long lProfileId,String strLanguage,
                     String strCountry){

        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. closeConnections runs before the flag is set, so any
     * connection already taken from the pool is returned first; after that the injected connection
     * is never freed by this class.
     */
    public void setConnection(java.sql.Connection conn){

        if(conn!=null){

            closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * Returns a new two-element vector holding Integer zero at positions 0 and 1 on every call,
     * whatever the arguments.
     */
    public Vector getMaxNumberOfRecords(){

        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return vMaxNumberOfRecords;

    }

    /**
     * Maps each query name to its fixed slot in vResultSet, ps0's result at index 0 and ps1's at
     * index 1, and returns element 1 of that pair, the ResultSet itself; any other name throws
     * NameNotFoundException with code 13.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

        if(strQueryName.equals("CENCMB_GET_DEL_ACUM_DIA_QUALITY_SEARCH_QUERY"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        if(strQueryName.equals("CENCMB_GET_DEL_ACUM_DIA_SEARCH_QUERY"))
         return (ResultSet)((Vector)vResultSet.get(1)).get(1);

        throw new NameNotFoundException(13,strQueryName);

    }

    /**
     * Defaults the browse mode to forward-only; the mode is passed into prepare, but the
     * statements there are prepared without it.
     */
    public boolean execute()throws GcqsQuerySystemException{

        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses whatever init stored. A GcqsQuerySystemException passes through unchanged, while any
     * SQLException from binding, connecting or preparing is turned into GcqsQuerySystemException
     * code -1.
     */
    public boolean execute(int nBrowseMode)throws GcqsQuerySystemException{

        try{

             prepare(nBrowseMode);
             return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    /**
     * Same as the four-argument overload with a forward-only browse mode.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam)throws GcqsQuerySystemException{

        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Lets one instance be reused with new arguments without calling init again; it swaps in the
     * new method name and arguments before prepare reads them.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException{

        try{

             // Closing first returns a pooled connection and clears ps0 and ps1, so prepare starts
             // from a fresh connection and statements; an injected connection stays open.
             this.closeStatements();

             this.strMethodName = strMethod;
             this.vArguments = vArgumentsParam;

             prepare(nBrowseMode);

             return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    /**
     * Returns the same vector object that executeQuerys built, not a copy; it is null if execute
     * has never succeeded.
     */
    public Vector getResults(){

        return this.vResultSet;
    }

    /**
     * Runs ps0 and then ps1 and pairs each ResultSet with the name that getResultSet expects. The
     * SQLException catch maps to code -1 and any other exception to code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{

        try{

            // Built in a local vector and assigned to vResultSet only after both queries have run,
            // so a failure in either leaves vResultSet as it was.
            Vector vResultSetAux = new Vector(2);

        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0,"CENCMB_GET_DEL_ACUM_DIA_QUALITY_SEARCH_QUERY");
        vResultSetQuery.add(1,ps0.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);

        Vector vResultSetQuery1 = new Vector(2);
        vResultSetQuery1.add(0,"CENCMB_GET_DEL_ACUM_DIA_SEARCH_QUERY");
        vResultSetQuery1.add(1,ps1.executeQuery());
        vResultSetAux.add(1,vResultSetQuery1);

        vResultSet = vResultSetAux;
        return true;
        }
        catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(Exception ex){
            throw new GcqsQuerySystemException(-2,ex.toString());
        }

    }

    /**
     * Closes both statements and always nulls them, even when close throws, so a later prepare
     * never reuses a half-closed statement; each SQLException is appended to strError as message,
     * error code and SQL state.
     */
    public void closeStatements() throws SQLException{

        strError = new String();
        boolean bError = false;

        try{

            if(ps0 !=null)
             ps0.close();

        }
        catch(SQLException sqlex){
             strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                              sqlex.getSQLState()+ "\r\n";
             bError = true;
        }
        ps0 = null;
        try{

            if(ps1 !=null)
             ps1.close();

        }
        catch(SQLException sqlex){
             strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                              sqlex.getSQLState()+ "\r\n";
             bError = true;
        }
        ps1 = null;

        // Throws one SQLException carrying the collected text when a statement close failed or the
        // connection could not be returned to the pool.
        if(bError||!closeConnections())
         throw new SQLException(strError);

    }

    /**
     * Checks that both argument blocks are present, opens the connection and prepares ps0 and ps1
     * from block 0 and block 1 in that order. It throws before ps1 is built if anything in block 0
     * is wrong.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{

        // Exactly one argument block per query is required; with any other count nothing is opened
        // or prepared, and code 6 is raised.
        if(vArguments.size() != 2)
         throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        // The connection must exist before prepareStatement is called below; on failure the pool's
        // message is already in strError.
        if(!openConnections())
         throw new SQLException(strError);

        // Two SELECTs joined by UNION, each grouped by the key N_SUMIN_N_UNIDAD_SUMIN_DD/MM/YYYY,
        // parameter and unit, giving 18 placeholders per branch and 36 in all. The first branch
        // joins results directly to CENCMB_ENTREGAS rows whose frame has NUM_NIVEL=2. The second
        // branch takes rows with NUM_NIVEL>2 and reads results from E_VINC rows in a level-2 frame
        // of the same N_UNIDAD_SUMIN. The CONNECT BY subquery starts at the company's elements and
        // follows COD_FUNCIONAL_PADRE upward, so data tied to those elements or any ancestor
        // matches. The Oracle hints only steer the plan. UNION drops duplicate rows.
        String sQueryToken0 = "SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */" +
         "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" +
         "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE" +
         "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO" +
         "   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD )" +
         "   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO" +
         "   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD" +
         "   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD" +
         "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO" +
         "   , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM" +
         "  FROM" +
         "   CENCMB_CALIDAD_RESULTADOS ," +
         "   CENCMB_DATOS_NIVEL_AGR ," +
         "   CENCMB_TEST_CALIDAD_NIVEL_AGR ," +
         "   CENCMB_PARAM_TEST_CALIDAD ," +
         "   CENCMB_ENTREGAS ," +
         "   CENCMB_MARCOS_ENTREGA," +
         "   CENCMB_UNIDAD_SUMIN ," +
         "   (" +
         "   SELECT" +
         "   ID_SECUENCIAL_ELEMENTOS" +
         "   FROM" +
         "   	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
         "   	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
         "   	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
         "   	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
         "   ) ELEMENTOS" +
         "  WHERE" +
         "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
         "   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )" +
         "   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )" +
         "   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )" +
         "   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )" +
         "   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS" +
         "   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION" +
         "   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )" +
         "   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" +
         "   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL" +
         "   AND ( ? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )" +
         "   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) )" +
         "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )" +
         "   AND ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )" +
         "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL )" +
         "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR" +
         "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI'" +
         "   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD" +
         "   AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO" +
         "   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE" +
         "   AND CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA'" +
         "   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA" +
         "   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2" +
         "   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
         "   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )" +
         "  GROUP BY" +
         "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" +
         "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) )" +
         "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' )" +
         "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD" +
         "  UNION" +
         "  SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */" +
         "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" +
         "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE" +
         "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO" +
         "   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD )" +
         "   /SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO" +
         "   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD" +
         "   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD" +
         "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO" +
         "   , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM" +
         "  FROM" +
         "   CENCMB_CALIDAD_RESULTADOS ," +
         "   CENCMB_DATOS_NIVEL_AGR ," +
         "   CENCMB_TEST_CALIDAD_NIVEL_AGR ," +
         "   CENCMB_PARAM_TEST_CALIDAD ," +
         "   CENCMB_ENTREGAS ," +
         "   CENCMB_MARCOS_ENTREGA ," +
         "   CENCMB_ENTREGAS E_VINC ," +
         "   CENCMB_MARCOS_ENTREGA ME_VINC," +
         "   CENCMB_UNIDAD_SUMIN ," +
         "   (" +
         "   SELECT" +
         "   ID_SECUENCIAL_ELEMENTOS" +
         "   FROM" +
         "   	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
         "   	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
         "   	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
         "   	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
         "   ) ELEMENTOS" +
         "  WHERE" +
         "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
         "   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )" +
         "   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )" +
         "   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )" +
         "   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ))" +
         "   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )" +
         "   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" +
         "   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL" +
         "   AND ( ? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )" +
         "   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))" +
         "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )" +
         "   AND ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )" +
         "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL )" +
         "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR" +
         "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI'" +
         "   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD" +
         "   AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO" +
         "   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE" +
         "   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA" +
         "   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2" +
         "   AND ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN" +
         "   AND ME_VINC.NUM_NIVEL=2" +
         "   AND E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA" +
         "   AND E_VINC.COD_REFERENCIA<>'MERMA'" +
         "   AND E_VINC.FEC_REGUL IS NULL" +
         "   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS" +
         "   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION" +
         "   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
         "   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )" +
         "  GROUP BY" +
         "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" +
         "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) )" +
         "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' )" +
         "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD";

        // Substitutes every LAN_i18N token in the SQL text with the language that init
        // upper-cased, before the template parses the placeholders.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        // Block 0 supplies ps0. The 16 entries are a mix of String values and String[] arrays, and
        // their position decides which cast is applied.
        Vector vQueryArgument = (Vector)vArguments.get(0);

        // Rejects the block before any binding if it does not hold exactly 16 entries, raising
        // code 1.
        if(vQueryArgument.size()!= 16)
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");

        // Set just before each cast to record whether an array or a single String is expected, so
        // a ClassCastException can be reported as code 11 for an array or 12 for a primitive
        // value.
        boolean bArrayExpected = false;

        try{

         PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
         bArrayExpected = false;
                     // Placeholders 0-17 bind the first branch in text order: company, start date,
                     // end date, then each "? = 1" switch with the list it bypasses. A switch
                     // value of 1 makes the IN list irrelevant, but the list must still be
                     // non-empty because of the checks below.
                     ptSQL0.setArgument(0,(String)vQueryArgument.get(0),1);
         bArrayExpected = false;
                     ptSQL0.setArgument(1,(String)vQueryArgument.get(1),0);
         bArrayExpected = false;
                     // The end date is concatenated with ' 23 59 59' in the SQL, so an end value D
                     // covers every timestamp up to the last second of day D, and a range with
                     // equal start and end covers that whole day.
                     ptSQL0.setArgument(2,(String)vQueryArgument.get(2),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(3,(String)vQueryArgument.get(3),1);
         bArrayExpected = true;

        // An empty array would produce an empty IN () list, so each array is checked for length
        // zero before binding and rejected with code 19.
        if(((String[])(String[])vQueryArgument.get(4)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(4,(String[])(String[])vQueryArgument.get(4),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(5,(String)vQueryArgument.get(5),1);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(6)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(6,(String[])(String[])vQueryArgument.get(6),0);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(7)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(7,(String[])(String[])vQueryArgument.get(7),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(8,(String)vQueryArgument.get(8),1);
         bArrayExpected = false;
                     ptSQL0.setArgument(9,(String)vQueryArgument.get(9),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(10,(String)vQueryArgument.get(10),0);
         bArrayExpected = true;

        // Entry 14 feeds both subtype filters, placeholder 11 on CENCMB_ENTREGAS and placeholder
        // 15 on CENCMB_DATOS_NIVEL_AGR; entry 11 is the matching "? = '1'" switch for the first of
        // them.
        if(((String[])(String[])vQueryArgument.get(14)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(11,(String[])(String[])vQueryArgument.get(14),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(12,(String)vQueryArgument.get(11),1);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(12)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(13,(String[])(String[])vQueryArgument.get(12),0);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(13)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(14,(String[])(String[])vQueryArgument.get(13),0);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(14)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(15,(String[])(String[])vQueryArgument.get(14),0);
         bArrayExpected = false;
                     // Entry 15 is bound twice, once to the "? <= 0" test and once to
                     // COD_PUERTO_CARGA. A value of 0 or less disables the port filter, while a
                     // positive value, for example 7, keeps only units whose port code is 7.
                     ptSQL0.setArgument(16,(String)vQueryArgument.get(15),1);
         bArrayExpected = false;
                     ptSQL0.setArgument(17,(String)vQueryArgument.get(15),1);
         bArrayExpected = false;
                     // Placeholders 18-35 repeat the same entries in the same order for the
                     // UNION's second branch, offset by 18, so both branches filter identically.
                     ptSQL0.setArgument(18,(String)vQueryArgument.get(0),1);
         bArrayExpected = false;
                     ptSQL0.setArgument(19,(String)vQueryArgument.get(1),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(20,(String)vQueryArgument.get(2),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(21,(String)vQueryArgument.get(3),1);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(4)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(22,(String[])(String[])vQueryArgument.get(4),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(23,(String)vQueryArgument.get(5),1);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(6)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(24,(String[])(String[])vQueryArgument.get(6),0);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(7)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(25,(String[])(String[])vQueryArgument.get(7),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(26,(String)vQueryArgument.get(8),1);
         bArrayExpected = false;
                     ptSQL0.setArgument(27,(String)vQueryArgument.get(9),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(28,(String)vQueryArgument.get(10),0);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(14)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(29,(String[])(String[])vQueryArgument.get(14),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(30,(String)vQueryArgument.get(11),1);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(12)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(31,(String[])(String[])vQueryArgument.get(12),0);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(13)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(32,(String[])(String[])vQueryArgument.get(13),0);
         bArrayExpected = true;

        if(((String[])(String[])vQueryArgument.get(14)).length==0)
         throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                     ptSQL0.setArgumentArray(33,(String[])(String[])vQueryArgument.get(14),0);
         bArrayExpected = false;
                     ptSQL0.setArgument(34,(String)vQueryArgument.get(15),1);
         bArrayExpected = false;
                     ptSQL0.setArgument(35,(String)vQueryArgument.get(15),1);

        // getCompleteForm throws NotEnoughArgumentsException if any placeholder was left unbound;
        // it is rethrown as SQLException, which execute maps to code -1.
        try{

            ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
            // A max-rows value of 0 means no row limit in JDBC, so the result set returns every
            // grouped row.
            ps0.setMaxRows(0);
        }
        catch(NotEnoughArgumentsException neaex){
             throw new SQLException(neaex.toString());
        }
        }
        catch(ClassCastException ex){
            // Only casts are covered here; the empty-array and size checks above throw their own
            // codes directly.
            throw new GcqsQuerySystemException(
                  bArrayExpected?11:12,
                  (bArrayExpected?"An array value":"A primitive value") +
                   " was expected");
        }
            // Grouped per N_SUMIN, key, unit name, subtype, N_COMBUSTIBLE, period, delivery unit
            // and COD_ALMACEN, with 20 placeholders. CANTIDAD_VIRTUALES and CANTIDAD_RECHAZOS sum
            // rows with COD_ESTADO 'VIR' and 'REC', using CANTIDAD_ENT_PAGO when the movement is
            // 'ENT' and CANTIDAD_ENTREGA otherwise. When the company's
            // CONSULTA_ENTREGAS_FACTURACION value is 'S', the real columns skip those two states
            // and add only each version's increase for 'ENT'. For example, version 3 with 120
            // after version 2 with 100 adds 20, while version 1 adds its full amount. Non-'ENT'
            // rows give NULL there, which SUM ignores. For any other parameter value the raw
            // amounts are summed. REGULARIZADO is 0 when the highest COD_VERSION is 1 and 1
            // otherwise.
            String sQueryToken1 = "SELECT" +
         "   CENCMB_ENTREGAS.N_SUMIN ," +
         "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" +
         "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE ," +
         "   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' )" +
         "   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ," +
         "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
         "   CENCMB_ENTREGAS.N_COMBUSTIBLE ," +
         "   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_VIRTUALES ," +
         "   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_RECHAZOS ," +
         "   SUM ( DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S'," +
         "   DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT'," +
         "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO" +
         "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)" +
         "   ), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) ) AS CANTIDAD_REALES ," +
         "   SUM ( DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S'," +
         "   DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT'," +
         "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1" +
         "   THEN CENCMB_ENTREGAS.CANTIDAD_FACTURABLE" +
         "   ELSE CENCMB_ENTREGAS.CANTIDAD_FACTURABLE - (SELECT ENT.CANTIDAD_FACTURABLE FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)" +
         "   ), CENCMB_ENTREGAS.CANTIDAD_FACTURABLE) ) AS CANTIDAD_REALES_FACT ," +
         "   DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ," +
         "   CENCMB_ENTREGAS.COD_UNIDAD_ENT ," +
         "   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO ," +
         "   CENCMB_ENTREGAS.COD_ALMACEN" +
         "   FROM" +
         "   CENCMB_ENTREGAS ," +
         "   CENCMB_UNIDAD_SUMIN" +
         "   WHERE" +
         "   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )" +
         "   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )" +
         "   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )" +
         "   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
         "   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?" +
         "   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )" +
         "   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ))" +
         "   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )" +
         "   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" +
         "   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' )" +
         "   AND" +
         "   (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR 'S'=(SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ))" +
         "   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )" +
         "   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )" +
         "   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) )" +
         "   GROUP BY" +
         "   CENCMB_ENTREGAS.N_SUMIN ," +
         "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) ," +
         "   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) ," +
         "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
         "   CENCMB_ENTREGAS.N_COMBUSTIBLE ," +
         "   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ," +
         "   CENCMB_ENTREGAS.COD_UNIDAD_ENT ," +
         "   CENCMB_ENTREGAS.COD_ALMACEN";

            // Applies the same LAN_i18N substitution as for ps0 before parsing.
            sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

            // Block 1 supplies ps1; its layout differs from block 0's, so positions from one block
            // cannot be reused for the other.
            Vector vQueryArgument1 = (Vector)vArguments.get(1);

            // The same size check as block 0, again exactly 16 entries with code 1, applied
            // independently.
            if(vQueryArgument1.size()!= 16)
             throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            boolean bArrayExpected1 = false;

            try{

             PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
             bArrayExpected1 = false;
                         // Entry 10 is the company code and is bound at four places: the two
                         // scalar subqueries in the select list (placeholders 0 and 1), the
                         // COD_EMPRESA filter (6) and the FEC_REGUL subquery (14).
                         ptSQL1.setArgument(0,(String)vQueryArgument1.get(10),1);
             bArrayExpected1 = false;
                         ptSQL1.setArgument(1,(String)vQueryArgument1.get(10),1);
             bArrayExpected1 = false;
                         // Placeholders 2 and 3 form the date range, extended to 23 59 59 on the
                         // end day exactly as in ps0.
                         ptSQL1.setArgument(2,(String)vQueryArgument1.get(0),0);
             bArrayExpected1 = false;
                         ptSQL1.setArgument(3,(String)vQueryArgument1.get(1),0);
             bArrayExpected1 = false;
                         ptSQL1.setArgument(4,(String)vQueryArgument1.get(2),1);
             bArrayExpected1 = true;

            if(((String[])(String[])vQueryArgument1.get(3)).length==0)
             throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                         ptSQL1.setArgumentArray(5,(String[])(String[])vQueryArgument1.get(3),0);
             bArrayExpected1 = false;
                         ptSQL1.setArgument(6,(String)vQueryArgument1.get(10),1);
             bArrayExpected1 = false;
                         // Entry 4 fills both the "? <= 0" switch and the COD_PUERTO_CARGA
                         // comparison, so a non-positive value turns off the port filter.
                         ptSQL1.setArgument(7,(String)vQueryArgument1.get(4),1);
             bArrayExpected1 = false;
                         ptSQL1.setArgument(8,(String)vQueryArgument1.get(4),1);
             bArrayExpected1 = false;
                         ptSQL1.setArgument(9,(String)vQueryArgument1.get(5),1);
             bArrayExpected1 = true;

            if(((String[])(String[])vQueryArgument1.get(6)).length==0)
             throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                         ptSQL1.setArgumentArray(10,(String[])(String[])vQueryArgument1.get(6),0);
             bArrayExpected1 = true;

            if(((String[])(String[])vQueryArgument1.get(7)).length==0)
             throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                         ptSQL1.setArgumentArray(11,(String[])(String[])vQueryArgument1.get(7),0);
             bArrayExpected1 = false;
                         // Entry 8 is the switch that also lets rows with a null COD_ALMACEN
                         // through when it equals 1, in addition to those matching the array bound
                         // just above.
                         ptSQL1.setArgument(12,(String)vQueryArgument1.get(8),1);
             bArrayExpected1 = false;
                         ptSQL1.setArgument(13,(String)vQueryArgument1.get(9),0);
             bArrayExpected1 = false;
                         // Rows with FEC_REGUL set are kept only when the company's parameter
                         // value is 'S'; otherwise only rows with a null FEC_REGUL qualify.
                         ptSQL1.setArgument(14,(String)vQueryArgument1.get(10),1);
             bArrayExpected1 = true;

            if(((String[])(String[])vQueryArgument1.get(11)).length==0)
             throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                         ptSQL1.setArgumentArray(15,(String[])(String[])vQueryArgument1.get(11),0);
             bArrayExpected1 = false;
                         // Entry 12 is compared with the string '1'; when it matches, the subtype
                         // list in entry 13 is ignored but must still be non-empty.
                         ptSQL1.setArgument(16,(String)vQueryArgument1.get(12),0);
             bArrayExpected1 = true;

            if(((String[])(String[])vQueryArgument1.get(13)).length==0)
             throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                         ptSQL1.setArgumentArray(17,(String[])(String[])vQueryArgument1.get(13),0);
             bArrayExpected1 = false;
                         ptSQL1.setArgument(18,(String)vQueryArgument1.get(14),1);
             bArrayExpected1 = true;

            if(((String[])(String[])vQueryArgument1.get(15)).length==0)
             throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

                         // Placeholder 19 is the last one; binding fewer would make
                         // getCompleteForm throw below.
                         ptSQL1.setArgumentArray(19,(String[])(String[])vQueryArgument1.get(15),0);

            try{

                // ps1 is prepared on the same connection as ps0, so both result sets depend on
                // that connection staying open.
                ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
                ps1.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex){
                 throw new SQLException(neaex.toString());
            }
            }
            catch(ClassCastException ex){
                // Reports the cast failure from block 1 with the same 11/12 codes as block 0,
                // using its own flag.
                throw new GcqsQuerySystemException(
                      bArrayExpected1?11:12,
                      (bArrayExpected1?"An array value":"A primitive value") +
                       " was expected");
            }
    }

    /**
     * Replaces every non-overlapping occurrence from left to right. For example, input "A LAN_i18N
     * B" with old "LAN_i18N" and new "ES" gives "A ES B".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){

      // An empty pattern would match at every index without advancing, so the input is returned
      // unchanged instead of looping.
      if ( aOldPattern.equals("")){
              return aInput;
        }

        int  idxOld = 0;

        StringBuffer result = new StringBuffer();

        int startIdx = 0;

        while((idxOld = aInput.indexOf(aOldPattern, startIdx))>=0){

           result.append( aInput.substring(startIdx, idxOld) );
           result.append( aNewPattern );

           // Resumes the search after the whole matched token, so text inserted from aNewPattern
           // is never searched again.
           startIdx = idxOld + aOldPattern.length();
        }

        // Appends the tail after the last match, or the whole input when there was no match.
        result.append( aInput.substring(startIdx) );

        return result.toString();

    }


    /**
     * Returns false rather than throwing, leaving the message in strError for prepare to throw as
     * SQLException.
     */
    private boolean openConnections(){

        boolean bOk = true;

        this.strError = new String();

        // An injected connection is used as is; only a class-managed connection is fetched from
        // the pool.
        if(!this.bSetConnection){

            try{

                // Takes a new connection only when none is held, so repeated executes without
                // closeStatements reuse the same pooled connection.
                if(conndbcencom==null)
                 conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_DEL_ACUM_DIA_SEARCH");

            }
            catch(Exception excp){
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;

    }

    /**
     * Returns false when the pool rejects the release, with the message in strError; an injected
     * connection is never touched.
     */
    private boolean closeConnections(){

        boolean bOk = true;
        this.strError = new String();

        if(!this.bSetConnection){

            try{

                if(conndbcencom!=null)
                 refPool.freeConnection("dbcencom","CENCMB_INIT_DEL_ACUM_DIA_SEARCH",conndbcencom);

            }
            catch(Exception excp){
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even if freeConnection threw, so the next openConnections always asks the
            // pool for a new connection.
            conndbcencom = null;
        }

        return bOk;
    }

}
