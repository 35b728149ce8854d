/*
 * Runs seven fixed, read-only SQL queries against a database connection and keeps each open
 * ResultSet paired with its query name, so a caller can read them by name afterwards. The caller
 * first supplies a Vector of seven argument blocks through init or the argument-taking execute
 * overloads; execute then closes earlier statements, prepares all seven statements in a fixed
 * order, binds each block and runs the queries. The connection is either taken from the "dbcencom"
 * pool on demand or supplied by the caller through setConnection, and bSetConnection decides
 * which. getResultSet and getResults only see data after a successful execute, and a later execute
 * or closeStatements closes the statements whose result sets were handed out.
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

public class CENCMB_INIT_CONS_LAB_ANALYSIS_MIXTURE_NEW implements IExecutorMethod
{


    /**
     * Holds error text for the SQLException thrown by prepare and closeStatements; openConnections
     * and closeConnections each reset it to empty before appending their own message.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Seven Vectors in query order (type, subtype, fuel list, parameter list, supply test,
     * consumption sample, mixture); each holds String argument values for that query.
     */
    private Vector vArguments = null;
    /**
     * Seven two-element Vectors, each holding the query name at index 0 and its open ResultSet at
     * index 1; stays null until executeQuerys first completes.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once the caller supplies a connection; from then on openConnections and
     * closeConnections neither take nor return pool connections, so the caller keeps ownership of
     * it.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language from init, substituted for the LAN_i18N marker in each query text
     * before it is prepared.
     */
    private String strLanguageUser = null;

    /**
     * One statement per query, in the same order as the argument blocks and result slots 0 to 6.
     */
    private PreparedStatement psTcb = null;
    private PreparedStatement psScb = null;
    private PreparedStatement psFuelList = null;
    private PreparedStatement psParameterList = null;
    private PreparedStatement psSupplyTest = null;
    private PreparedStatement psConsSample = null;
    private PreparedStatement psConsMixture = null;

    /**
     * Pool used only while no caller connection has been set.
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * Stores the method name and the seven argument blocks; strLanguage must not be null because
     * it is upper-cased here.
     */
    public void init(String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. On the first call bSetConnection is still false, so
     * closeConnections returns any pool connection held before the caller's one is adopted; on
     * later calls it does nothing and the field is simply replaced.
     */
    public void setConnection(java.sql.Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            this.conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query, all zero, matching the setMaxRows(0) calls in prepare, which in JDBC
     * mean no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(7);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        vMaxNumberOfRecords.add(5,new Integer(0));
        vMaxNumberOfRecords.add(6,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its fixed slot in vResultSet and returns the ResultSet at index 1 of
     * that pair; calling this before a successful execute fails because vResultSet is still null.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {


        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(1)).get(1);

        if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(2)).get(1);

        if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(3)).get(1);

        if (strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(4)).get(1);

        if (strQueryName.equals("CENCMB_GET_CONS_SAMPLE_SINGLE_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(5)).get(1);

        if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_MIXTURE"))
              return (ResultSet)((Vector)vResultSet.get(6)).get(1);

        // Any name not among the seven is reported with code 13.
        throw new NameNotFoundException(13L,strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException
    {
        // Uses forward-only result sets when the caller gives no browse mode.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * nBrowseMode is passed as the JDBC result set type to every prepareStatement call, for
     * example ResultSet.TYPE_SCROLL_INSENSITIVE to allow scrolling.
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the previous run's statements, which under JDBC also closes
            // their result sets, so callers must finish reading earlier results before executing
            // again; in pool mode it also returns the connection, and prepare takes a new one.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {
            // Rethrown unchanged so that argument errors keep their own codes instead of being
            // wrapped.
            throw ex;
        }
        catch(java.sql.SQLException ex)
        {
            // SQL failures while closing or preparing are wrapped with code -1.
            throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Replaces the method name and argument blocks from init, but keeps the language set by init.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(java.sql.SQLException ex)
        {
            throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

     /**
      * Each statement is closed in its own try, so one failing close does not skip the rest, and
      * every field is set to null whether or not its close succeeded.
      */
     public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

          try{ if(psTcb != null ) psTcb.close();}catch(java.sql.SQLException sqlex)      {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true;}

    psTcb = null;
    
          try{ if(psScb != null ) psScb.close();}catch(java.sql.SQLException sqlex)      {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true;}

    psScb = null;
    
          try{ if(psFuelList != null ) psFuelList.close();}catch(java.sql.SQLException sqlex)      {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true;}

    psFuelList = null;
    
          try{ if(psParameterList != null ) psParameterList.close();}catch(java.sql.SQLException sqlex)      {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true;}

    psParameterList = null;
    
          try{ if(psSupplyTest != null ) psSupplyTest.close();}catch(java.sql.SQLException sqlex)      {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true;}

    psSupplyTest = null;
    
          try{ if(psConsSample != null ) psConsSample.close();}catch(java.sql.SQLException sqlex)      {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true;}

    psConsSample = null;
    
          try{ if(psConsMixture != null ) psConsMixture.close();}catch(java.sql.SQLException sqlex)      {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true;}

    psConsMixture = null;
    
        // Throws when a statement failed to close or when returning a pool connection failed.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * The block count is checked before a connection is opened, so a wrong count fails without
     * taking a pool connection.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
      if(vArguments.size() != 7)
          throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

      if(!openConnections())
          throw new SQLException(strError);


    // Both placeholders receive the same value, so NVL(COD_IDIOMA, ?) = ? keeps rows whose
    // language equals the argument and also rows with a null language; for argument 'ES', rows
    // with 'ES' or null pass and rows with 'EN' do not.
    String sQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";

    sQueryTcb = replaceLanguage(sQueryTcb,"LAN_i18N",strLanguageUser);
              psTcb = conndbcencom.prepareStatement(sQueryTcb,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
     
     // Zero sets no limit on the number of rows.
     psTcb.setMaxRows(0);
    
    // Uses the same two-placeholder language filter as the type query, over the subtype view.
    String sQueryScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";

    sQueryScb = replaceLanguage(sQueryScb,"LAN_i18N",strLanguageUser);
              psScb = conndbcencom.prepareStatement(sQueryScb,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
     
     psScb.setMaxRows(0);
    
    // Joins fuels to their subtype and applies the language filter to both views, which is why the
    // same argument is bound to all four placeholders.
    String sQueryFuelList = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

    sQueryFuelList = replaceLanguage(sQueryFuelList,"LAN_i18N",strLanguageUser);
              psFuelList = conndbcencom.prepareStatement(sQueryFuelList,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
     
     psFuelList.setMaxRows(0);
    
    // Has no placeholders, so its argument block must be empty. COD_PARAMETRO is selected twice,
    // the second time as COD_UNIDAD, while COD_UNIDAD_BDM comes from a scalar subquery on
    // CENBDM_V_MEDIDAS. Rows are sorted by test and then ORDEN.
    String sQueryParameterList = "SELECT   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM,  CENCMB_PARAM_TEST_CALIDAD.ORDEN   FROM   CENCMB_PARAM_TEST_CALIDAD   ORDER BY   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN";

    sQueryParameterList = replaceLanguage(sQueryParameterList,"LAN_i18N",strLanguageUser);
              psParameterList = conndbcencom.prepareStatement(sQueryParameterList,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
     
     psParameterList.setMaxRows(0);
    
    // The single placeholder is COD_EMPRESA. The CONNECT BY walks from the company's elements
    // upward through COD_FUNCIONAL_PADRE to their ancestors, and each test found on those elements
    // is joined with that element's 'PRI' test, which is returned as N_PRIMARIO.
    String sQuerySupplyTest = "SELECT   ACTUAL.N_TEST_CALIDAD,   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   ACTUAL.OPTIMIST_LOCK,   ACTUAL.N_DATOS_NIVEL_AGR,   ACTUAL.COD_TIPO_TEST,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD   FROM   CENCMB_DATOS_NIVEL_AGR,   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   CENCMB_TEST_CALIDAD ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD   AND   (   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   PRIMARIO.COD_TIPO_TEST='PRI'   )   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD";

    sQuerySupplyTest = replaceLanguage(sQuerySupplyTest,"LAN_i18N",strLanguageUser);
              psSupplyTest = conndbcencom.prepareStatement(sQuerySupplyTest,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
     
     psSupplyTest.setMaxRows(0);
    
    // Reads one consumption sample by its key, exposing that key as N_CALIDAD_MUESTRAS.
    String sQueryConsSample = "SELECT     CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS,     CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK,     CENCMB_MUESTRAS_CONSUMOS.COD_LUGAR_MUESTREO,     CENCMB_MUESTRAS_CONSUMOS.TIPO_MUESTRA,     CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA,     CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS,     CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS,     CENCMB_MUESTRAS_CONSUMOS.TIPO_ANALISIS,     CENCMB_MUESTRAS_CONSUMOS.COD_EJEC_ANALISIS,     CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO,     CENCMB_MUESTRAS_CONSUMOS.SELECCIONADA,     CENCMB_MUESTRAS_CONSUMOS.CANT_PONDER,     CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS,    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA,    CENCMB_MUESTRAS_CONSUMOS.COD_VERSION     FROM     CENCMB_MUESTRAS_CONSUMOS     WHERE     CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS=?";

    sQueryConsSample = replaceLanguage(sQueryConsSample,"LAN_i18N",strLanguageUser);
              psConsSample = conndbcencom.prepareStatement(sQueryConsSample,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
     
     psConsSample.setMaxRows(0);
    
    // Returns one row per component of a 'MEZ' consumption together with its latest 'CON' history
    // row. The (+) outer join keeps rows with no matching test, leaving DES_TEST_CALIDAD null. A
    // consumption with no such history row returns no rows, because the MAX subquery then yields
    // null. Rows are sorted by IND_PRINCIPAL descending.
    String sQueryConsMixture = "SELECT    CENCMB_CONSUMOS.N_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.FEC_RECALCULO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CONSUMOS.COD_UNIDAD ,    CENCMB_CONSUMOS.N_USUARIO ,    CENCMB_CONSUMOS.COD_EMPRESA ,    CENCMB_CONSUMOS.FEC_HOR_ACT ,    CENCMB_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CONSUMOS.COD_TIPO_CALIDAD ,    CENCMB_CONSUMOS.FEC_REGUL ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS.N_USUARIO_REGUL ,    CENCMB_CONSUMOS.N_TEST_CALIDAD ,    CENCMB_CONSUMOS.FEC_ALTA ,    CENCMB_CONSUMOS.COD_TIPO_MUESTRA ,    CENCMB_CONSUMOS.COD_TIPO_ANALISIS ,    CENCMB_CONSUMOS.COD_LUGAR_MUESTREO ,    CENCMB_CONSUMOS.COD_PER_CONSUMO ,    CENCMB_CONSUMOS.COD_TERM_EN ,    CENCMB_CONSUMOS.CRITERIO_CALIDAD ,    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,    CENCMB_CONSUMOS.SUBELEMENTO ,    CENCMB_HISTORICOS.OBSERVACIONES ,    CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD AS CANTIDAD_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.N_USUARIO AS N_USUARIO_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.FEC_HOR_ACT AS FEC_HOR_ACT_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.OPTIMIST_LOCK AS OPTIMIST_LOCK_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_CALIDAD AS COD_TIPO_CALIDAD_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AS COD_CONSUMO_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_MUESTRA AS COD_TIPO_MUESTRA_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_ANALISIS AS COD_TIPO_ANALISIS_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.COD_LUGAR_MUESTREO AS COD_LUGAR_MUESTREO_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD AS CRITERIO_CALIDAD_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.CALIDAD_DEFECTO,    CENCMB_CONSUMOS_COMB_MEZCLA.ELEMENTO_CALIDAD ,    CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_ARRANQUE AS CANTIDAD_ARRANQUE_COMPONENTE ,    CENCMB_CONSUMOS_COMB_MEZCLA.SUBELEMENTO AS SUBELEMENTO_COMPONENTE ,    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD,    CENCMB_CONSUMOS.CANTIDAD_FACTURABLE,    CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE AS CANTIDAD_FACTURABLE_COMPONENTE   FROM    CENCMB_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA ,    CENCMB_TEST_CALIDAD ,    CENCMB_HISTORICOS   WHERE    CENCMB_CONSUMOS.N_CONSUMOS = ? AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE    CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )   ORDER BY IND_PRINCIPAL DESC";

    sQueryConsMixture = replaceLanguage(sQueryConsMixture,"LAN_i18N",strLanguageUser);
              psConsMixture = conndbcencom.prepareStatement(sQueryConsMixture,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
     
     psConsMixture.setMaxRows(0);
    
    }

    /**
     * An empty pattern returns the input at once; without this check indexOf would match at
     * startIdx forever and the loop would never end.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        if (aOldPattern.equals(""))
            return aInput;

        //Todavía no usa expresiones regulares.
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces every non-overlapping match from left to right; for example "a LAN_i18N b
        // LAN_i18N" with "ES" becomes "a ES b ES".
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
     * Takes a pool connection only when none is held and the caller has not supplied one; on
     * failure it records the message and returns false, and prepare turns that into an
     * SQLException.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_CONS_LAB_ANALYSIS_MIXTURE_NEW");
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
     * Returns the connection to the pool under the same name and key used to take it, and clears
     * the field even when the return fails, so the next open takes a new one.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom","CENCMB_INIT_CONS_LAB_ANALYSIS_MIXTURE_NEW",conndbcencom);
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
     * Binds and runs the queries in slot order, collecting them in a local Vector. vResultSet is
     * replaced only after all seven have run, so if any step throws it keeps the previous Vector.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
    {
     try
     {
         Vector vResultSetAux = new Vector(7);
         Vector vTcbArgument = (Vector)vArguments.get(0);

        // Each block must hold exactly one value, except the parameter-list block, which must be
        // empty.
        if(vTcbArgument.size() != 1)
            throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");

    // The same value fills both language placeholders.
    psTcb.setString(1,(String)vTcbArgument.get(0));
    psTcb.setString(2,(String)vTcbArgument.get(0));

        Vector vTcbResult = new Vector(2);
        vTcbResult.add(0,"CENCMB_TABLE_TCB_QUERY");
        vTcbResult.add(1,psTcb.executeQuery());
        vResultSetAux.add(0,vTcbResult);
         Vector vScbArgument = (Vector)vArguments.get(1);

        if(vScbArgument.size() != 1)
            throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");

    psScb.setString(1,(String)vScbArgument.get(0));
    psScb.setString(2,(String)vScbArgument.get(0));

        Vector vScbResult = new Vector(2);
        vScbResult.add(0,"CENCMB_TABLE_SCB_QUERY");
        vScbResult.add(1,psScb.executeQuery());
        vResultSetAux.add(1,vScbResult);
         Vector vFuelArgument = (Vector)vArguments.get(2);

        if(vFuelArgument.size() != 1)
            throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");

    psFuelList.setString(1,(String)vFuelArgument.get(0));
    psFuelList.setString(2,(String)vFuelArgument.get(0));
    psFuelList.setString(3,(String)vFuelArgument.get(0));
    psFuelList.setString(4,(String)vFuelArgument.get(0));

        Vector vFuelResult = new Vector(2);
        vFuelResult.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
        vFuelResult.add(1,psFuelList.executeQuery());
        vResultSetAux.add(2,vFuelResult);
         Vector vParameterArgument = (Vector)vArguments.get(3);

        if(vParameterArgument.size() != 0)
            throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");

        Vector vParameterResult = new Vector(2);
        vParameterResult.add(0,"CENCMB_GET_PARAMETER_LIST_QUERY");
        vParameterResult.add(1,psParameterList.executeQuery());
        vResultSetAux.add(3,vParameterResult);
         Vector vSupplyArgument = (Vector)vArguments.get(4);

        if(vSupplyArgument.size() != 1)
            throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");

    // The text is parsed as a Double and truncated, so "42" and "42.0" both bind 42 and "42.9"
    // binds 42; text that is not numeric, or a value that is not a String, falls through to the
    // generic catch as code -2.
    psSupplyTest.setLong(1,new Double((String)vSupplyArgument.get(0)).longValue());

        Vector vSupplyResult = new Vector(2);
        vSupplyResult.add(0,"CENCMB_GET_SUPPLY_TEST_QUERY");
        vSupplyResult.add(1,psSupplyTest.executeQuery());
        vResultSetAux.add(4,vSupplyResult);
         Vector vConsSampleArgument = (Vector)vArguments.get(5);

        if(vConsSampleArgument.size() != 1)
            throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");

    // Parsed the same way as the company argument, giving the sample key.
    psConsSample.setLong(1,new Double((String)vConsSampleArgument.get(0)).longValue());

        Vector vConsSampleResult = new Vector(2);
        vConsSampleResult.add(0,"CENCMB_GET_CONS_SAMPLE_SINGLE_QUERY");
        vConsSampleResult.add(1,psConsSample.executeQuery());
        vResultSetAux.add(5,vConsSampleResult);
         Vector vConsMixtureArgument = (Vector)vArguments.get(6);

        if(vConsMixtureArgument.size() != 1)
            throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");

    // Parsed the same way, giving the consumption key N_CONSUMOS.
    psConsMixture.setLong(1,new Double((String)vConsMixtureArgument.get(0)).longValue());

        Vector vConsMixtureResult = new Vector(2);
        vConsMixtureResult.add(0,"CENCMB_GET_CONS_CONSUMO_MIXTURE");
        vConsMixtureResult.add(1,psConsMixture.executeQuery());
        vResultSetAux.add(6,vConsMixtureResult);
         vResultSet = vResultSetAux;
         return true;
         }
            catch(java.sql.SQLException sqlex)
        {
           // Database errors from binding or running a query get code -1.
           throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(isf.util.GcqsQuerySystemException ex)
        {
            // Argument-count errors keep their code 1.
            throw ex;
        }
     catch(Exception ex)
         {
          // Any other failure, such as a ClassCastException or an index outside the argument
          // Vector, is reported with code -2.
          throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
        }

    }
}
