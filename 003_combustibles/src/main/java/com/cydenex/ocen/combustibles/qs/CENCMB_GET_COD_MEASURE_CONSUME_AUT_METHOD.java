/*
 * Runs two queries in one pass on the "dbcencom" pool. The first returns the rows of
 * CENCMB_CONSUMOS_MEDIDAS whose COD_CENTRAL passes a fixed CENCMB_INF_BDM filter, plus attributes
 * of their measure codes and a COD_TERM_EN_CON found from one company's element hierarchy. The
 * second returns the values of global constants whose names start with CMB_ELEM_ALMAC_VISIBLE.
 * init stores the method name, the upper-cased language and the argument blocks; execute prepares
 * both statements, and executeQuerys binds the company code to the first and runs both in order.
 * Both open ResultSets sit in vResultSet by position until closeStatements closes them and returns
 * a pooled connection.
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

public class CENCMB_GET_COD_MEASURE_CONSUME_AUT_METHOD implements IExecutorMethod {

    private String strError                 = null;
    private String strMethodName            = null;
    private Vector vArguments               = null;
    private Vector vResultSet               = null;
    private boolean bSetConnection          = false;
    /**
     * Used only as the replacement text passed to replaceLanguage.
     */
    private String  strLanguageUser         = null;
    private PreparedStatement  ps0          = null;
    private PreparedStatement  ps1          = null;
    private Pool refPool                    = Pool.getInstance();
    private Connection conndbcencom         = null;

    /**
     * strLanguage must not be null, since it is upper-cased here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName  = strMethod;
        strLanguageUser= strLanguage.toUpperCase();
        vArguments   = vArgumentValues;
    }

    /**
     * Gives back any pooled connection before adopting the caller's; a null argument is ignored.
     */
    public void setConnection(Connection conn){
        if (conn != null) {
            closeConnections();
            conndbcencom         = conn;
            bSetConnection           = true;
        }
    }

    /**
     * Holds one entry per query, at the same positions as the result pairs.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));       // CENCMB_GET_COD_MEASURE_CONSUME_AUT
        vMaxNumberOfRecords.add(1, new Integer(0));       // CENCMB_GET_ELEM_ALMAC_VISIBLES_QUERY
        return vMaxNumberOfRecords;
    }


    /**
     * Position 0 holds the measures query and position 1 the visible-elements query; both need a
     * prior successful execute, since vResultSet is null until then.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_COD_MEASURE_CONSUME_AUT"))
            return ((ResultSet)((Vector)vResultSet.get(0)).get(1));   // CENCMB_GET_COD_MEASURE_CONSUME_AUT
        else if(strQueryName.equals("CENCMB_GET_ELEM_ALMAC_VISIBLES_QUERY"))
            return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * SQL errors are wrapped with code -1, and query-system errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException gex) {
            throw gex;
        }catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements first closes both statements, and with them their ResultSets, so earlier
     * results must be read before this call.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName  = strMethod;
            vArguments   = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }catch(GcqsQuerySystemException gex) {
            throw gex;
        }catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Each statement closes in its own try, so a failure on ps0 still lets ps1 close. Messages
     * from both accumulate, and the connection is released only if neither close failed.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try { if (ps0!=null) ps0.close(); }
        catch(SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0=null;
        try { if (ps1!=null) ps1.close(); }
        catch(SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1=null;
        if(!bError&&closeConnections()) return;
        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Two argument blocks are required, one per query, even though the second query takes no
        // values.
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if(!openConnections()) throw new SQLException(strError);
        // The single ? is the company code. START WITH begins at that company's element, and
        // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL climbs to each parent.
        // COD_TERM_EN_CON comes from the test type 'PRI' data of any element on that path, matched
        // to the row's COD_GRUPO and to the subtype stored in constant CMB_Subtype_GN. The other
        // scalar subqueries read CENBDM_V_MEDIDAS columns for the row's measure codes.
        String sQueryToken0 = "SELECT   COD_CENTRAL,   COD_GRUPO,   COD_MEDIDA CONSUMO_AJUSTADO,   TOTAL_ENERGIA_LINEA,   CONSUMO_DIARIO_GRUPO,   CONSU_DIARIO_NO_OBLIG,   (SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CM.CONSUMO_DIARIO_GRUPO = CENBDM_V_MEDIDAS.COD_MEDIDA) AS UNIDAD_CONSUMO_DIARIO,   PRODUCCION_OPERACION,   (SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CM.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS UNIDAD_AJUSTADO,   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CM.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_UNIDAD_AJUSTADO,   (SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CM.PRODUCCION_OPERACION = CENBDM_V_MEDIDAS.COD_MEDIDA) AS UNIDAD_PRODUCCION,    (    SELECT    CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON    FROM    CENCMB_TEST_CALIDAD_NIVEL_AGR ,    CENCMB_DATOS_NIVEL_AGR ,    CENCMB_GRUPOS_TEST_CALIDAD,    (    SELECT    ID_SECUENCIAL_ELEMENTOS    FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    ) ELEMENTOS    WHERE    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND    CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND    CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND    CM.COD_GRUPO = CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO AND    CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD AND    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_Subtype_GN')    ) COD_TERM_EN_CON,   (SELECT COD_FOR_ACT FROM CENBDM_V_MEDIDAS WHERE   TOTAL_ENERGIA_LINEA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_FOR_TOTAL_ENERGIA_LINEA,   (SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE CM.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_PART_AGR,   (SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE TOTAL_ENERGIA_LINEA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_PART_AGR_TOTAL_ENERGIA,   (SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE CM.PRODUCCION_OPERACION = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_PART_AGR_PROD_OPE,   (SELECT GESTION_CALENDARIO FROM CENBDM_V_MEDIDAS WHERE CM.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS GESTION_CALENDARIO,   (SELECT GESTION_CALENDARIO FROM CENBDM_V_MEDIDAS WHERE   TOTAL_ENERGIA_LINEA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS GESTION_CALENDAR_TOTAL_ENERGIA,   (SELECT GESTION_CALENDARIO FROM CENBDM_V_MEDIDAS WHERE CM.PRODUCCION_OPERACION = CENBDM_V_MEDIDAS.COD_MEDIDA) AS GESTION_CALENDARIO_PROD_OPE,   (SELECT COD_MEDIDA FROM CENCMB_ENERGIA_MEDIDAS EM WHERE EM.COD_GRUPO = CM.COD_GRUPO AND EM.IDENTIFICADOR_MEDIDA = 'PR') PRODUCCION_REAL,   (SELECT COD_MEDIDA FROM CENCMB_ENERGIA_MEDIDAS EM WHERE EM.COD_GRUPO = CM.COD_GRUPO AND EM.IDENTIFICADOR_MEDIDA = 'CE') CONSUMO_ESPECIFICO,   CONSUMO_AJUSTADO_HORARIO   FROM   CENCMB_CONSUMOS_MEDIDAS CM   WHERE   COD_CENTRAL IN   (    SELECT COD_CENTRAL    FROM CENCMB_INF_BDM    WHERE CENCMB_INF_BDM.ID_TAB = 'C39' AND CENCMB_INF_BDM.COD = 'ILERM')";
        // Neither query text here contains LAN_i18N, so this call returns the text unchanged.
        sQueryToken0 = replaceLanguage (sQueryToken0 , "LAN_i18N", strLanguageUser);
        ps0  = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps0 .setMaxRows(0);
        // Takes no parameters; the trailing % lets LIKE match every constant name that starts with
        // CMB_ELEM_ALMAC_VISIBLE.
        String sQueryToken1 = "SELECT VALOR AS COD_ELEM_ALMAC  FROM CENBDT_GLOBAL_CTE  WHERE GLOBAL_CTE LIKE 'CMB_ELEM_ALMAC_VISIBLE%'";
        sQueryToken1 = replaceLanguage (sQueryToken1 , "LAN_i18N", strLanguageUser);
        ps1  = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps1 .setMaxRows(0);
    }

    /**
     * Replaces each non-overlapping occurrence from left to right; for example ("A LAN_i18N B",
     * "LAN_i18N", "ES") gives "A ES B". An empty pattern returns the input at once, because
     * indexOf would match it at startIdx every time and the loop would never end.
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
        if ( aOldPattern.equals("") ) return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
    /**
     * Draws from the pool only when no connection was supplied and none is held; returns false
     * with strError set on failure.
     */
    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try{
                if (conndbcencom == null)
                    conndbcencom         = refPool. getConnection("dbcencom",   "CENCMB_GET_COD_MEASURE_CONSUME_AUT_METHOD");
            }catch (Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Frees only a pooled connection and nulls the field even if freeing fails; a caller-supplied
     * connection is left alone.
     */
    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try{
                if (conndbcencom != null){
                    refPool. freeConnection("dbcencom",  "CENCMB_GET_COD_MEASURE_CONSUME_AUT_METHOD",  conndbcencom);
                }
            }catch (Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom         =  null ;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try{
            Vector vResultSetAux = new Vector(2);       //0 --> CENCMB_GET_COD_MEASURE_CONSUME_AUT
            Vector vQueryArgument;
            Vector vResultSetQuery;
            vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The code arrives as text and is parsed through Double, so "1234" and "1234.0" both
            // bind 1234, and "12.9" is truncated to 12. Non-numeric text throws
            // NumberFormatException, which is reported as code -2.
            ps0 .setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery  = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_COD_MEASURE_CONSUME_AUT");
            vResultSetQuery.add(1, ps0 .executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // The second block must be empty, and it is checked only after the first query has
            // run, so a mismatch leaves vResultSet with its earlier value.
            vQueryArgument = (Vector)vArguments.get(1);
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            vResultSetQuery  = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_ELEM_ALMAC_VISIBLES_QUERY");
            vResultSetQuery.add(1, ps1 .executeQuery());
            vResultSetAux.add(1,vResultSetQuery);
            // Both results are published together, only after both queries have run.
            vResultSet = vResultSetAux;
            return true;
        }catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }catch(GcqsQuerySystemException qse) {
            throw qse;
        }catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
