/*
 * Runs three related reporting SELECTs against the dbcencom database for one request and hands out
 * their result sets by query name. The caller passes three argument blocks, one per query. prepare
 * validates each block, binds its values into an SQL template through PatternTemplateSQL and
 * prepares one statement per block on a shared connection. executeQuerys then runs the statements
 * in a fixed order and stores each result set beside its query name in vResultSet, which
 * getResultSet and getResults read. The connection comes from the pool unless setConnection
 * supplied one, and closeStatements closes the statements and returns a pooled connection.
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
 * Expected call order: init stores the method name, language and argument blocks; setConnection
 * may follow to supply an external connection; execute prepares and runs the queries; results are
 * read through getResultSet or getResults; closeStatements comes last. Closing a JDBC statement
 * closes its result set. Results must therefore be consumed before closeStatements, and before
 * calling the four-argument execute again, because that overload closes the previous statements
 * first.
 */
public class CENCMB_MET_INIT_EEN_ACUM_CONTA_MES implements IExecutorMethod {
    /**
     * String with the error message.
     */
    private String strError = null;
    /**
     * String with the method to be executed.
     */
    private String strMethodName = null;
    /**
     * Vector which contains the arguments for the executed query.
     */
    private Vector vArguments = null;
    /**
     * Vector which contains the results of the executed query:<br/>
     * 	vResultSet[]				Vector<br/>
     *		vResultSet.get(0)		Name of SELECT (String)<br/>
     *		vResultSet.get(1)		Result set<br/>
     *		(..)					(..)<br/>
     *		<table>
     * 		<tr><th>Index</th><th>Name of SELECT</th><th>Result set</th></tr>
     * 		<tr><td>0</td><td>CENCMB_GET_DEL_ACUM_CONTA_MES_QUALITY_QUERY</td></tr>
     * 		<tr><td>1</td><td>CENCMB_GET_EEN_ACUM_CONTA_MES_QUERY</td></tr>
     * 		<tr><td>(..)</td><td>(..)</td></tr>
     * 		</table>
     */
    private Vector vResultSet = null;
    /**
     * Control to set the value of connection.
     */
    private boolean bSetConnection = false;
    /**
     * String with user's language.
     */
    private String strLanguageUser = null;
    /**
     * Preparedstatements of the specifics SELECTs.
     */
    private PreparedStatement psDelQuality = null;
    /**
     * Statement for CENCMB_GET_EEN_ACUM_CONTA_MES_QUERY, whose result set is stored at index 1 of
     * vResultSet. It is created in prepare and released and set to null in closeStatements.
     */
    private PreparedStatement psEen = null;
    /**
     * Statement for CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS, stored at index 2 of vResultSet;
     * psDelQuality above fills index 0.
     */
    private PreparedStatement psVersions = null;
    /**
     * Pool's instance
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Connection object which connects to the database where the query is to
     * get the response (dbcencom).
     */
    private Connection conndbcencom = null;

    /**
     * Keeps only the method name, the language and the argument vector; the user id, user name,
     * profile id and country are ignored. Nothing is prepared or opened here, so no connection is
     * held until execute runs.
     */
    public void init(
            String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
            long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // Upper-cased once so that replaceLanguage always inserts the same form; a null language
        // throws NullPointerException at this point.
        strLanguageUser = strLanguage.toUpperCase();
        // Kept by plain assignment, so changes the caller makes to the vector before execute are
        // seen by prepare. It must hold exactly three blocks, in the order DelQuality, Een,
        // Versions, or prepare rejects it with code 6.
        vArguments = vArgumentValues;
    }

    /**
     * Lets the caller provide the connection instead of the pool.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored and leaves the current mode unchanged.
        if(conn != null) {
            // Runs before the flag is set, because closeConnections frees a pooled connection only
            // while bSetConnection is still false; a connection this object took from the pool is
            // returned before being replaced.
            closeConnections();
            conndbcencom = conn;
            // From here on openConnections and closeConnections never touch the pool, and the
            // caller stays responsible for closing the connection. The flag is never reset, so
            // this instance keeps relying on caller-supplied connections.
            bSetConnection = true;
        }
    }

    /**
     * Returns one entry per query, in the same order as vResultSet: DelQuality, Een, Versions.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(3);

        // Each limit is Integer 0; prepare likewise calls setMaxRows(0) on every statement, and in
        // JDBC zero means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its fixed slot in vResultSet and returns the ResultSet held at
     * position 1 of that slot. The slot numbers must match the order used in executeQuerys. An
     * unknown name throws NameNotFoundException with code 13. Before a successful execute,
     * vResultSet is null, so a known name throws NullPointerException instead.
     */
    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {

        // Names are compared exactly with equals, so case matters, and a null name throws
        // NullPointerException.
        if(strQueryName.equals("CENCMB_GET_DEL_ACUM_CONTA_MES_QUALITY_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
        if(strQueryName.equals("CENCMB_GET_EEN_ACUM_CONTA_MES_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        else
        if(strQueryName.equals("CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS"))
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        else
            throw new NameNotFoundException(
                13L,strQueryName);
    }

    /**
     * Delegates with browse mode 1003. prepare receives the mode but does not read it, so the
     * value has no effect on the statements.
     */
    public boolean execute()
    throws GcqsQuerySystemException{
        return execute(1003);
    }

    /**
     * Prepares the statements from the arguments stored by init or by an earlier four-argument
     * call, then runs them.
     */
    public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException{
        try {
            // Validation failures leave prepare as GcqsQuerySystemException. Failures while
            // opening the connection, preparing a statement or inserting arguments leave it as
            // SQLException.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            // Rethrown unchanged so the code and message set by prepare or executeQuerys reach the
            // caller.
            throw ex;
        }
        catch(SQLException ex) {
            // Only SQLException is wrapped, with code -1, and the message is its toString, which
            // includes the class name and message.
            throw new GcqsQuerySystemException(
                -1L,ex.toString());
        }
    }

    /**
     * Same as the four-argument form with browse mode 1003, which prepare ignores.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Re-runs the method with a new argument vector. The previous statements are closed first,
     * which also closes their result sets and, when the connection came from the pool, returns it;
     * prepare then asks the pool for a fresh connection.
     */
    public boolean execute
    (String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException{
        try {
            // A failure while closing surfaces as SQLException and is wrapped below with code -1.
            // In that case nothing is re-prepared.
            closeStatements();
            // the statements must be prepared with the new arguments
            if(vArgumentsParam != null)
                vArguments = vArgumentsParam;
            // The method name is stored, but none of the preparation or execution code reads it.
            strMethodName = strMethod;
            // This assignment is what prepare reads. The vector passed here replaces the one given
            // to init for this call and for later calls of the argument-less execute.
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(
                -1L,ex.toString());
        }
    }

    /**
     * Returns the vector built by executeQuerys itself: each element is a two-element Vector of
     * query name and ResultSet, at indexes 0 to 2. It is null until an execute succeeds.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes all three statements and then returns a pooled connection. Each close runs in its own
     * try, so a failure on one statement does not stop the others.
     */
    public void closeStatements() throws SQLException{

        // Reset so that messages from an earlier open or close do not carry over into this call.
        strError = new String();
        // Becomes true if any of the three closes throws; it is checked only after all three have
        // been attempted.
        boolean bError = false;

        try {
            if(psDelQuality != null)
                psDelQuality.close();
        }
        catch(SQLException sqlex) {
            // Appends one line per failure in the form Msg=..., Error code=..., State=... followed
            // by CRLF, so several failures stack in the same string.
            strError = strError +
                "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even if close failed, so a later call never closes the same statement again, and
        // prepare starts from null.
        psDelQuality = null;

        try {
            if(psEen != null)
                psEen.close();
        }
        catch(SQLException sqlex) {
            strError = strError +
                "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Same pattern as psDelQuality: the reference is dropped whether or not close succeeded.
        psEen = null;

        try {
            if(psVersions != null)
                psVersions.close();
        }
        catch(SQLException sqlex) {
            strError = strError +
                "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Same pattern for the third statement.
        psVersions = null;

        // Throws an SQLException built from strError if any statement close failed or if releasing
        // the pooled connection reported failure.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Initialize data in order to execute the queries and creates the
     * PreparedStatements which will be used for executing them.
     * @param nBrowseMode Browse mode; not used when preparing the statements
     */
    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException{

//---In method : CENCMB_MET_INIT_EEN_ACUM_CONTA_MES
//-------->QueryName : CENCMB_GET_DEL_ACUM_CONTA_MES_QUALITY_QUERY
//-------->QueryType : SELECT
        if(vArguments.size() != 3)
            throw new GcqsQuerySystemException(
                6L,
                "Arguments blocks and number queries do not match");
//---Create connection to dbcencom
        if(!openConnections())
            throw new SQLException(strError);

//---Create statement
        String sQueryDelQuality =
//---<SQL_STMT>
                "SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ "+
                " CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
                "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE " +
                "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO " +
                "   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
                "   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
                "   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
                "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
                "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) " +
                "   , 0 , TO_NUMBER ( NULL ) , SUM ( " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
                "   ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
                "   SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
                "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
                "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) " +
                "   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
                "   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
                "   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
                "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
                "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) ) AS RESULTADO " +
                "   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD " +
                "   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD " +
                "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO " +
                "   , TO_NUMBER(NULL) AS CANTIDAD_PARAM " +
                "  FROM " +
                "  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR " +
                "   , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA, CENCMB_UNIDAD_SUMIN , " +
                "   (  SELECT " +
                "   ID_SECUENCIAL_ELEMENTOS  " +
                "  FROM " +
                "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                "  ) ELEMENTOS " +
                "  WHERE " +
                "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                "  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
                "  TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND " +
                "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) ) AND  " +
                "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) AND " +
                "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND " +
                "  CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION AND  " +
                "   ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) AND " +
                "  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? AND " +
                "  CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL AND  " +
                "   ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND  " +
                "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? )) AND " +
                "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND  " +
                "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) " +
                "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND " +
                "  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND " +
                "  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND " +
                "  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND " +
                "  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND " +
                "  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND " +
                "  CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA' AND " +
                "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA AND " +
                "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND " +
                "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND " +
                "  (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) " +
                "  GROUP BY " +
                "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
                "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) " +
                "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) "+
                "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD " +
                "  UNION " +
                "  SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ " +
                "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
                "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE " +
                "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO " +
                "   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
                "   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
                "   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
                "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
                "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) " +
                "   , 0 , TO_NUMBER ( NULL ) , SUM ( " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
                "   ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
                "   SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
                "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
                "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) " +
                "   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
                "   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
                "   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
                "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
                "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) ) AS RESULTADO " +
                "   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD " +
                "   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD " +
                "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO " +
                "   , TO_NUMBER(NULL) AS CANTIDAD_PARAM " +
                "  FROM " +
                "  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR " +
                "   , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA , CENCMB_ENTREGAS E_VINC , CENCMB_MARCOS_ENTREGA ME_VINC, CENCMB_UNIDAD_SUMIN , " +
                "   (  SELECT " +
                "   ID_SECUENCIAL_ELEMENTOS  " +
                "  FROM " +
                "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                "  ) ELEMENTOS " +
                "  WHERE " +
                "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                "  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
                "  TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND " +
                "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? )) AND  " +
                "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? )) AND " +
                "   ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) AND " +
                "  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? AND " +
                "  CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL AND  " +
                "   ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND  " +
                "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) ) AND " +
                "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND  " +
                "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) " +
                "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND " +
                "  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND " +
                "  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND " +
                "  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND " +
                "  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND " +
                "  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND " +
                "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA AND " +
                "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 AND " +
                "  ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND " +
                "  ME_VINC.NUM_NIVEL=2 AND " +
                "  E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA AND " +
                "  E_VINC.COD_REFERENCIA<>'MERMA' AND " +
                "  E_VINC.FEC_REGUL IS NULL AND " +
                "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS AND " +
                "  CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION AND " +
                "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND " +
                "  (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) " +
                "  GROUP BY " +
                "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
                "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) " +
                "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) "+
                "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD";
        // The query just built averages quality test results, grouped by the key
        // N_SUMIN_N_UNIDAD_SUMIN_MM/YYYY, parameter and unit. Both UNION branches walk
        // CENBDE_ELEMENTOS from the company's element up through every ancestor (CONNECT BY PRIOR
        // COD_FUNCIONAL_PADRE = COD_FUNCIONAL), so aggregation-level data attached to the company
        // or to any parent applies. Only 'PRI' tests count. The first branch reads results of
        // deliveries on level-2 frames directly. The second takes deliveries on frames above level
        // 2 and reads results from the level-2 deliveries of the same supply unit (E_VINC). UNION
        // drops identical rows from the two branches.
        sQueryDelQuality = replaceLanguage(sQueryDelQuality,"LAN_i18N",strLanguageUser);
//---</SQL_STMT>

//---Set argument blocks
        Vector vArgsDelQuality = (Vector) vArguments.get(0);
        // Block 0 must hold 16 elements: 0 company code; 1 and 2 first and last day as YYYY-MM-DD;
        // 3 and 4 supply-unit flag and list; 5 and 6 N_SUMIN flag and list; 7 warehouse list; 8
        // flag admitting deliveries without a warehouse; 9 movement type; 10 subtype flag; 11
        // N_COMBUSTIBLE flag; 12 N_COMBUSTIBLE list; 13 fuel-type list; 14 subtype list; 15
        // loading port. Lists are String[] and the rest String.
        if(vArgsDelQuality.size() != 16)
            throw new GcqsQuerySystemException(
                1L,
                "Invalid number of arguments");
        // Set to the kind of value expected just before each cast: true for String[] and false for
        // String. This lets the ClassCastException handler below report which kind the failing
        // element should have been.
        boolean bArrayDelQuality = false;

        // RESULTADO is a weighted mean: SUM(RESULTADO*CANTIDAD_ENT_PAGO*FACTOR_HUMEDAD) /
        // SUM(CANTIDAD_ENT_PAGO*FACTOR_HUMEDAD). Rows with a null result weigh 0, and a zero total
        // weight yields NULL instead of a division by zero. Example: quantities 10 and 30, factor
        // 1, results 2 and 4 give (20+120)/40 = 3.5. For COD_VERSION above 1, the terms of version
        // COD_VERSION-1 are added; if that version has no matching row, the addition yields null
        // and the row drops out of both sums.
        try {
            // The template wraps the SQL text; the setArgument and setArgumentArray calls fill its
            // placeholders before getCompleteForm produces the statement text.
            PatternTemplateSQL ptDelQuality = new PatternTemplateSQL(sQueryDelQuality);
//---<setArguments>

            bArrayDelQuality = false;
            // Indexes 0-17 line up in order with the question marks of the first UNION branch, and
            // 18-35 with those of the second. Any change to the SQL text shifts every index after
            // the changed spot.
            ptDelQuality.setArgument(0,(String) vArgsDelQuality.get(0), 1) ;
            bArrayDelQuality = false;
            // The day strings go to TO_DATE with YYYY-MM-DD. The last day gets ' 23 59 59'
            // appended, so FECHA_RECALCULO values during the whole final day fall inside the
            // BETWEEN range.
            ptDelQuality.setArgument(1,(String) vArgsDelQuality.get(1), 0) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(2,(String) vArgsDelQuality.get(2), 0) ;
            bArrayDelQuality = false;
            // Element 3 feeds '? = 1 OR to_char(N_UNIDAD_SUMIN) IN (?)': passing 1 keeps every
            // supply unit, and any other value limits rows to the list in element 4. That list
            // must still be non-empty, because the check below rejects empty arrays with code 19
            // before binding.
            ptDelQuality.setArgument(3,(String) vArgsDelQuality.get(3), 1) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(4)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            // Array elements are bound with setArgumentArray so they can fill an IN list.
            ptDelQuality.setArgumentArray(4,(String[]) vArgsDelQuality.get(4), 0) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(5,(String) vArgsDelQuality.get(5), 1) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(6)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            // Element 6 is the N_SUMIN list paired with the flag in element 5, with the same
            // 1-means-all rule.
            ptDelQuality.setArgumentArray(6,(String[]) vArgsDelQuality.get(6), 0) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(7)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            // The warehouse list has no flag of its own and must match unless element 8 admits
            // rows whose COD_ALMACEN is NULL.
            ptDelQuality.setArgumentArray(7,(String[]) vArgsDelQuality.get(7), 0) ;
            bArrayDelQuality = false;
            // Element 8 feeds '? = 1 AND COD_ALMACEN IS NULL': with 1, deliveries without a
            // warehouse are kept alongside those in the element 7 list; otherwise only listed
            // warehouses match.
            ptDelQuality.setArgument(8,(String) vArgsDelQuality.get(8), 1) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(9,(String) vArgsDelQuality.get(9), 0) ;
            bArrayDelQuality = false;
            // Element 10 is compared with the string '1', not the number, in the subtype
            // condition.
            ptDelQuality.setArgument(10,(String) vArgsDelQuality.get(10), 0) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(14)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            // The subtype list in element 14 is bound twice per branch: here for
            // CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE, and at placeholder 15 for
            // CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, whose IS NULL alternative also
            // admits levels with no subtype.
            ptDelQuality.setArgumentArray(11,(String[]) vArgsDelQuality.get(14), 0) ;
            bArrayDelQuality = false;
            // Element 11 is the N_COMBUSTIBLE flag: with 1 every fuel number passes, otherwise
            // only numbers in the element 12 list.
            ptDelQuality.setArgument(12,(String) vArgsDelQuality.get(11), 1) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(12)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptDelQuality.setArgumentArray(13,(String[]) vArgsDelQuality.get(12), 0) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(13)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            // Element 13 restricts CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE. Deliveries are
            // then tied to it through the COD_TIPO_COMBUSTIBLE join rather than filtered directly.
            ptDelQuality.setArgumentArray(14,(String[]) vArgsDelQuality.get(13), 0) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(14)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptDelQuality.setArgumentArray(15,(String[]) vArgsDelQuality.get(14), 0) ;
            bArrayDelQuality = false;
            // Element 15 is bound to both '? <= 0' and 'COD_PUERTO_CARGA = ?'. A value of 0 or
            // below disables the port filter, while 5, for example, keeps only supply units whose
            // loading port is 5.
            ptDelQuality.setArgument(16,(String) vArgsDelQuality.get(15), 1) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(17,(String) vArgsDelQuality.get(15), 1) ;
            bArrayDelQuality = false;
            // Second UNION branch: the same elements fill placeholders 18-35 in the same order as
            // 0-17.
            ptDelQuality.setArgument(18,(String) vArgsDelQuality.get(0), 1) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(19,(String) vArgsDelQuality.get(1), 0) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(20,(String) vArgsDelQuality.get(2), 0) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(21,(String) vArgsDelQuality.get(3), 1) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(4)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptDelQuality.setArgumentArray(22,(String[]) vArgsDelQuality.get(4), 0) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(23,(String) vArgsDelQuality.get(5), 1) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(6)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptDelQuality.setArgumentArray(24,(String[]) vArgsDelQuality.get(6), 0) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(7)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptDelQuality.setArgumentArray(25,(String[]) vArgsDelQuality.get(7), 0) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(26,(String) vArgsDelQuality.get(8), 1) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(27,(String) vArgsDelQuality.get(9), 0) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(28,(String) vArgsDelQuality.get(10), 0) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(14)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptDelQuality.setArgumentArray(29,(String[]) vArgsDelQuality.get(14), 0) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(30,(String) vArgsDelQuality.get(11), 1) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(12)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptDelQuality.setArgumentArray(31,(String[]) vArgsDelQuality.get(12), 0) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(13)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptDelQuality.setArgumentArray(32,(String[]) vArgsDelQuality.get(13), 0) ;
            bArrayDelQuality = true;
            if(((String[]) vArgsDelQuality.get(14)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptDelQuality.setArgumentArray(33,(String[]) vArgsDelQuality.get(14), 0) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(34,(String) vArgsDelQuality.get(15), 1) ;
            bArrayDelQuality = false;
            ptDelQuality.setArgument(35,(String) vArgsDelQuality.get(15), 1) ;

//---</setArguments>
//---Prepare statement
            try {
                // No JDBC parameters are set on the statement afterwards, so the complete form
                // must already contain every value. A template with unfilled placeholders throws
                // NotEnoughArgumentsException.
                psDelQuality = conndbcencom.prepareStatement
                    (ptDelQuality.getCompleteForm());
                psDelQuality.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex) {
                // Converted to SQLException so that execute reports it with code -1, like other
                // preparation failures.
                throw new SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ex) {
            // Code 11 means the failing element should have been String[] and code 12 that it
            // should have been String, as tracked by the flag.
            throw new GcqsQuerySystemException
                (bArrayDelQuality ? 11L : 12L,
                (bArrayDelQuality ? "An array value" : "A primitive value") +
                    " was expected");
        }

//-------->QueryName : CENCMB_GET_EEN_ACUM_CONTA_MES_QUERY
//-------->QueryType : SELECT

//---Create statement
        String sQueryEen =
//---<SQL_STMT>
                "SELECT  " +
                "  CENCMB_ENTREGAS.N_SUMIN ,  " +
                "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
                "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE , " +
                "  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) " +
                "   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , " +
                "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
                "  CENCMB_ENTREGAS.N_COMBUSTIBLE , " +
                "  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), " +
                "   0 ) ) AS CANTIDAD_VIRTUALES , " +
                "  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), " +
                "   0 ) ) AS CANTIDAD_RECHAZOS , " +
                "  SUM (DECODE( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " +
                "   )) AS CANTIDAD_REALES, " +
                "  DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO , " +
                "  CENCMB_ENTREGAS.COD_UNIDAD_ENT , " +
                "  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO , " +
                "  CENCMB_ENTREGAS.COD_ALMACEN  " +
                "  FROM   " +
                "  CENCMB_ENTREGAS , " +
                "  CENCMB_UNIDAD_SUMIN, " +
                "  CENCMB_MARCOS_ENTREGA "+
                "  WHERE  " +
                "  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                "   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) " +
                "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) ) " +
                "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN " +
                "  AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?  " +
                "  AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) " +
                "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) " +
                "  AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? )) " +
                "  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? " +
                "  AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' ) " +
                "  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL  " +
                "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
                "  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? ) " +
                "  AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) " +
                "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? )) " +
                "  AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') " +
                "  AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT') " +
                "  AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen') " +
                "  AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se') " +
                "  AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur') " +
                "  AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT') " +
                "  AND CENCMB_ENTREGAS.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_nor')  " +
                "  GROUP BY  " +
                "  CENCMB_ENTREGAS.N_SUMIN ,  " +
                "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) , " +
                "  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) ,  " +
                "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
                "  CENCMB_ENTREGAS.N_COMBUSTIBLE , " +
                "  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) , " +
                "  CENCMB_ENTREGAS.COD_UNIDAD_ENT , " +
                "  CENCMB_ENTREGAS.COD_ALMACEN " +
                "  UNION ALL " +
                "  SELECT   " +
                "  CENCMB_ENTREGAS.N_SUMIN ,  " +
                "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
                "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE , " +
                "  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) " +
                "   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , " +
                "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
                "  CENCMB_ENTREGAS.N_COMBUSTIBLE , " +
                "  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), " +
                "   0 ) ) AS CANTIDAD_VIRTUALES , " +
                "  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), " +
                "   0 ) ) AS CANTIDAD_RECHAZOS , " +
                "  SUM (DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
                "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
                "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " +
                "   ) * -1) AS CANTIDAD_REALES, " +
                "  DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO , " +
                "  CENCMB_ENTREGAS.COD_UNIDAD_ENT , " +
                "  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO , " +
                "  CENCMB_ENTREGAS.COD_ALMACEN  " +
                "  FROM   " +
                "  CENCMB_ENTREGAS , " +
                "  CENCMB_UNIDAD_SUMIN," +
                "  CENCMB_MARCOS_ENTREGA "+
                "  WHERE  " +
                "  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                "   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) " +
                "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) ) " +
                "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN " +
                "  AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?  " +
                "  AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) " +
                "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) " +
                "  AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN (? )) " +
                "  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? " +
                "  AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' ) " +
                "  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL  " +
                "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
                "  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? ) " +
                "  AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) " +
                "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) ) " +
                "  AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') " +
                "  AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT') " +
                "  AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen') " +
                "  AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se') "+
                "  AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur') " +
                "  AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT') " +
                "  AND CENCMB_ENTREGAS.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_nor')  " +
                "  GROUP BY  " +
                "  CENCMB_ENTREGAS.N_SUMIN ,  " +
                "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) , " +
                "  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) ,  " +
                "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
                "  CENCMB_ENTREGAS.N_COMBUSTIBLE , " +
                "  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) , " +
                "  CENCMB_ENTREGAS.COD_UNIDAD_ENT , " +
                "  CENCMB_ENTREGAS.COD_ALMACEN";
        // The query just built sums delivered quantities, grouped by N_SUMIN, key
        // N_SUMIN_N_UNIDAD_SUMIN_MM/YYYY, unit name, fuel subtype, fuel number, delivery unit and
        // warehouse. Each row adds CANTIDAD_ENT_PAGO when the movement type is 'ENT' and
        // CANTIDAD_ENTREGA otherwise, split into CANTIDAD_VIRTUALES ('VIR'), CANTIDAD_RECHAZOS
        // ('REC') and CANTIDAD_REALES (any other state). For versions above 1, only the change
        // from the previous version is added, e.g. 120 against a previous 100 adds 20.
        // REGULARIZADO is 0 when the highest version in a group is 1, else 1.
        sQueryEen = replaceLanguage(sQueryEen,"LAN_i18N",strLanguageUser);
//---</SQL_STMT>

//---Set argument blocks
        Vector vArgsEen = (Vector) vArguments.get(1);
        // Block 1 also needs 16 elements, in its own layout: 1 and 2 first and last day; 3 and 4
        // supply-unit flag and list; 5 company code; 6 loading port; 7 and 8 N_SUMIN flag and
        // list; 9 warehouse list; 10 movement type; 11 fuel-type list; 12 and 13 subtype flag and
        // list; 14 and 15 N_COMBUSTIBLE flag and list. Element 0 is counted but never bound.
        if(vArgsEen.size() != 16)
            throw new GcqsQuerySystemException(
                1L,
                "Invalid number of arguments");
        boolean bArrayEen = false;

        // The first UNION ALL branch matches frames whose COD_ALMACEN_ENTREGAS is in the warehouse
        // list and counts CANTIDAD_REALES as positive. The second matches COD_ALMACEN_EXPED and
        // multiplies CANTIDAD_REALES by -1. UNION ALL keeps both rows, so a frame matching through
        // both columns yields a positive and a negative row under the same key. Several filters
        // compare against CENBDT_GLOBAL_CTE values looked up by constant name.
        try {
            PatternTemplateSQL ptEen = new PatternTemplateSQL(sQueryEen);
//---<setArguments>

            bArrayEen = false;
            // Placeholders 0-15 follow the first branch's question marks and 16-31 repeat the
            // mapping for the second. Placeholder i takes element i+1 up to 5, and element i from
            // 6 on, because element 6 fills two places.
            ptEen.setArgument(0,(String) vArgsEen.get(1), 0) ;
            bArrayEen = false;
            ptEen.setArgument(1,(String) vArgsEen.get(2), 0) ;
            bArrayEen = false;
            ptEen.setArgument(2,(String) vArgsEen.get(3), 1) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(4)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(3,(String[]) vArgsEen.get(4), 0) ;
            bArrayEen = false;
            ptEen.setArgument(4,(String) vArgsEen.get(5), 1) ;
            bArrayEen = false;
            // Element 6 feeds both '? <= 0' and the port equality, so a value of 0 or less
            // disables the loading-port filter.
            ptEen.setArgument(5,(String) vArgsEen.get(6), 1) ;
            bArrayEen = false;
            ptEen.setArgument(6,(String) vArgsEen.get(6), 1) ;
            bArrayEen = false;
            ptEen.setArgument(7,(String) vArgsEen.get(7), 1) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(8)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(8,(String[]) vArgsEen.get(8), 0) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(9)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(9,(String[]) vArgsEen.get(9), 0) ;
            bArrayEen = false;
            // Element 10 is a single movement type compared with '=', not a list.
            ptEen.setArgument(10,(String) vArgsEen.get(10), 0) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(11)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(11,(String[]) vArgsEen.get(11), 0) ;
            bArrayEen = false;
            ptEen.setArgument(12,(String) vArgsEen.get(12), 0) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(13)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(13,(String[]) vArgsEen.get(13), 0) ;
            bArrayEen = false;
            ptEen.setArgument(14,(String) vArgsEen.get(14), 1) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(15)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(15,(String[]) vArgsEen.get(15), 0) ;
            bArrayEen = false;
            // Second UNION ALL branch, with the same element mapping shifted by 16.
            ptEen.setArgument(16,(String) vArgsEen.get(1), 0) ;
            bArrayEen = false;
            ptEen.setArgument(17,(String) vArgsEen.get(2), 0) ;
            bArrayEen = false;
            ptEen.setArgument(18,(String) vArgsEen.get(3), 1) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(4)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(19,(String[]) vArgsEen.get(4), 0) ;
            bArrayEen = false;
            ptEen.setArgument(20,(String) vArgsEen.get(5), 1) ;
            bArrayEen = false;
            ptEen.setArgument(21,(String) vArgsEen.get(6), 1) ;
            bArrayEen = false;
            ptEen.setArgument(22,(String) vArgsEen.get(6), 1) ;
            bArrayEen = false;
            ptEen.setArgument(23,(String) vArgsEen.get(7), 1) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(8)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(24,(String[]) vArgsEen.get(8), 0) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(9)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(25,(String[]) vArgsEen.get(9), 0) ;
            bArrayEen = false;
            ptEen.setArgument(26,(String) vArgsEen.get(10), 0) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(11)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(27,(String[]) vArgsEen.get(11), 0) ;
            bArrayEen = false;
            ptEen.setArgument(28,(String) vArgsEen.get(12), 0) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(13)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(29,(String[]) vArgsEen.get(13), 0) ;
            bArrayEen = false;
            ptEen.setArgument(30,(String) vArgsEen.get(14), 1) ;
            bArrayEen = true;
            if(((String[]) vArgsEen.get(15)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptEen.setArgumentArray(31,(String[]) vArgsEen.get(15), 0) ;

//---</setArguments>
//---Prepare statement
            try {
                // As with the first statement, the complete form must contain every value, since
                // no JDBC parameters are set afterwards.
                psEen = conndbcencom.prepareStatement
                    (ptEen.getCompleteForm());
                psEen.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ex) {
            // Same 11/12 code scheme as the first block, driven by bArrayEen.
            throw new GcqsQuerySystemException
                (bArrayEen ? 11L : 12L,
                (bArrayEen ? "An array value" : "A primitive value") +
                    " was expected");
        }

//-------->QueryName : CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS
//-------->QueryType : SELECT

//---Create statement
        String sQueryVersions =
//---<SQL_STMT>
                "SELECT " +
                "  ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL, " +
                "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' ) " +
                "   , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE , " +
                "  CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' ) " +
                "   , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , " +
                "  ENT1.COD_SUBTIPO_COMBUSTIBLE , " +
                "  ENT1.N_COMBUSTIBLE , " +
                "  ENT1.COD_UNIDAD_ENT , " +
                "  ENT1.FECHA_RECALCULO AS FEC_PERIODO , " +
                "  ENT1.COD_ALMACEN, " +
                "  DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM, " +
                "  CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD " +
                "  FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR " +
                "   , CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, ( "+ 
                "  SELECT " +
                "   ID_SECUENCIAL_ELEMENTOS  " +
                "  FROM " +
                "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                "  ) ELEMENTOS "+
                "  WHERE " +
                "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                "   CAL.N_ENTREGAS = ENT1.N_ENTREGAS AND " +
                "   CAL.COD_VERSION = ENT1.COD_VERSION AND " +
                "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND " +
                "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) " +
                "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND " +
                "   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND " +
                "   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND " +
                "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND " +
                "   CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND " +
                "   ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND " +
                "   UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN AND " +
                "   ENT1.N_ENTREGAS IN ( " +
                "   SELECT ENT.N_ENTREGAS " +
                "   FROM " +
                "   CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN, CENCMB_MARCOS_ENTREGA " +
                "   WHERE " +
                "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND " +
                "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 AND " +
                "   ENT.COD_REFERENCIA <> 'MERMA' AND " +
                "   ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND " +
                "   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
                "   TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND " +
                "   ( ? = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (? )) AND " +
                "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND " +
                "   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? AND  " +
                "   (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) AND " +               
                "   ( ? = 1 OR to_char(ENT.N_SUMIN) IN (? )) AND " +
                "   ( ENT.COD_ALMACEN IN (? ) OR ( ? = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND " +
                "   ENT.COD_TIPO_MOVIMIENTO = ? AND " +
                "   ENT.FEC_REGUL IS NULL AND " +
                "   ENT.COD_TIPO_COMBUSTIBLE IN (? ) AND " +
                "   ( ? = '1' OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND " +
                "   ( ? = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (? ) ) ) " +
                "  UNION ALL " +
                "  SELECT  " +
                "  ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL, " +
                "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' ) " +
                "   , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE , " +
                "  CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' ) " +
                "   , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , " +
                "  ENT1.COD_SUBTIPO_COMBUSTIBLE , " +
                "  ENT1.N_COMBUSTIBLE , " +
                "  ENT1.COD_UNIDAD_ENT , " +
                "  ENT1.FECHA_RECALCULO FEC_PERIODO , " +
                "  ENT1.COD_ALMACEN, " +
                "  DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM, " +
                "  CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD " +
                "  FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR, " +
                "  CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, CENCMB_MARCOS_ENTREGA, CENCMB_ENTREGAS E_VINC, " +
                "  CENCMB_MARCOS_ENTREGA ME_VINC, ( "+
                "  SELECT " +
                "   ID_SECUENCIAL_ELEMENTOS  " +
                "  FROM " +
                "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                "  ) ELEMENTOS " +                
                "  WHERE " +
                "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND " +
                "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) " +
                "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND " +
                "   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND " +
                "   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND " +
                "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND " +
                "   CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND " +
                "   ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND " +
                "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT1.N_MARCOS_ENTREGA AND " +
                "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL > 2 AND " +
                "   ME_VINC.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND " +
                "   ME_VINC.NUM_NIVEL = 2 AND " +
                "   E_VINC.N_MARCOS_ENTREGA = ME_VINC.N_MARCOS_ENTREGA AND " +
                "   E_VINC.COD_REFERENCIA <> 'MERMA' AND " +
                "   E_VINC.FEC_REGUL IS NULL AND " +
                "   CAL.N_ENTREGAS = E_VINC.N_ENTREGAS AND " +
                "   CAL.COD_VERSION = E_VINC.COD_VERSION AND " +
                "   UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN AND " +
                "   ENT1.N_ENTREGAS IN ( " +
                "   SELECT ENT.N_ENTREGAS " +
                "   FROM " +
                "   CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN " +
                "   WHERE " +
                "   ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND " +
                "   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
                "   TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND " +
                "   ( ? = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (? ) ) AND " +
                "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=ENT.N_UNIDAD_SUMIN AND " +
                "   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? AND  " +
                "   (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) AND " +               
                "   ( ? = 1 OR to_char(ENT.N_SUMIN) IN (? ) ) AND " +
                "   ( ENT.COD_ALMACEN IN (? ) OR ( ? = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND " +
                "   ENT.COD_TIPO_MOVIMIENTO = ? AND " +
                "   ENT.FEC_REGUL IS NULL AND " +
                "   ENT.COD_TIPO_COMBUSTIBLE IN (? ) AND " +
                "   ( ? = '1' OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND " +
                "   ( ? = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (? ) ) )";
        // The query just built lists each quality result row, without aggregation, for the
        // deliveries picked by the inner N_ENTREGAS IN subquery. ENT1 is joined only by
        // N_ENTREGAS, so every version of those deliveries appears. CANTIDAD_PARAM is
        // CANTIDAD_ENT_PAGO when a result exists and NULL otherwise. CLAVE uses DD/MM/YYYY here,
        // so it carries the day and does not equal the MM/YYYY keys of the other two queries. As
        // in the first query, the second branch reads results through level-2 deliveries of the
        // same supply unit.
        sQueryVersions = replaceLanguage(sQueryVersions,"LAN_i18N",strLanguageUser);
//---</SQL_STMT>

//---Set argument blocks
        Vector vArgsVersions = (Vector) vArguments.get(2);
        // Block 2 needs 16 elements: 0 and 1 first and last day; 2 and 3 supply-unit flag and
        // list; 4 company code; 5 loading port; 6 and 7 N_SUMIN flag and list; 8 warehouse list; 9
        // flag admitting deliveries without a warehouse; 10 movement type; 11 fuel-type list; 12
        // and 13 subtype flag and list; 14 and 15 N_COMBUSTIBLE flag and list.
        if(vArgsVersions.size() != 16)
            throw new GcqsQuerySystemException(
                1L,
                "Invalid number of arguments");
        boolean bArrayVersions = false;

        try {
            PatternTemplateSQL ptVersions = new PatternTemplateSQL(sQueryVersions);
//---<setArguments>

            bArrayVersions = false;
            // Each branch has 20 placeholders: 0-19 and 20-39. Element 4 is bound twice per
            // branch: here as the start of the element hierarchy, and at placeholder 7 as
            // CENCMB_UNIDAD_SUMIN.COD_EMPRESA inside the subquery.
            ptVersions.setArgument(0,(String) vArgsVersions.get(4), 1) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(11)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            // Lists 11 and 13 fill the aggregation-level filters at placeholders 1 and 2 here, and
            // the delivery filters at 15 and 17 further down.
            ptVersions.setArgumentArray(1,(String[]) vArgsVersions.get(11), 0) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(13)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(2,(String[]) vArgsVersions.get(13), 0) ;
            bArrayVersions = false;
            // Placeholders 3-19 belong to the N_ENTREGAS IN subquery and take elements 0-15 in
            // order, with element 5 repeated for the port pair.
            ptVersions.setArgument(3,(String) vArgsVersions.get(0), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(4,(String) vArgsVersions.get(1), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(5,(String) vArgsVersions.get(2), 1) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(3)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(6,(String[]) vArgsVersions.get(3), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(7,(String) vArgsVersions.get(4), 1) ;
            bArrayVersions = false;
            // Element 5 feeds both '? <= 0' and the port equality, so a value of 0 or less
            // disables the loading-port filter.
            ptVersions.setArgument(8,(String) vArgsVersions.get(5), 1) ;
            bArrayVersions = false;
            ptVersions.setArgument(9,(String) vArgsVersions.get(5), 1) ;
            bArrayVersions = false;
            ptVersions.setArgument(10,(String) vArgsVersions.get(6), 1) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(7)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(11,(String[]) vArgsVersions.get(7), 0) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(8)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(12,(String[]) vArgsVersions.get(8), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(13,(String) vArgsVersions.get(9), 1) ;
            bArrayVersions = false;
            ptVersions.setArgument(14,(String) vArgsVersions.get(10), 0) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(11)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(15,(String[]) vArgsVersions.get(11), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(16,(String) vArgsVersions.get(12), 0) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(13)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(17,(String[]) vArgsVersions.get(13), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(18,(String) vArgsVersions.get(14), 1) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(15)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(19,(String[]) vArgsVersions.get(15), 0) ;
            bArrayVersions = false;
            // Second UNION ALL branch: the same mapping as placeholders 0-19, starting again with
            // the company code for the hierarchy.
            ptVersions.setArgument(20,(String) vArgsVersions.get(4), 1) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(11)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(21,(String[]) vArgsVersions.get(11), 0) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(13)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(22,(String[]) vArgsVersions.get(13), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(23,(String) vArgsVersions.get(0), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(24,(String) vArgsVersions.get(1), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(25,(String) vArgsVersions.get(2), 1) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(3)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(26,(String[]) vArgsVersions.get(3), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(27,(String) vArgsVersions.get(4), 1) ;
            bArrayVersions = false;
            ptVersions.setArgument(28,(String) vArgsVersions.get(5), 1) ;
            bArrayVersions = false;
            ptVersions.setArgument(29,(String) vArgsVersions.get(5), 1) ;
            bArrayVersions = false;
            ptVersions.setArgument(30,(String) vArgsVersions.get(6), 1) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(7)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(31,(String[]) vArgsVersions.get(7), 0) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(8)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(32,(String[]) vArgsVersions.get(8), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(33,(String) vArgsVersions.get(9), 1) ;
            bArrayVersions = false;
            ptVersions.setArgument(34,(String) vArgsVersions.get(10), 0) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(11)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(35,(String[]) vArgsVersions.get(11), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(36,(String) vArgsVersions.get(12), 0) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(13)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(37,(String[]) vArgsVersions.get(13), 0) ;
            bArrayVersions = false;
            ptVersions.setArgument(38,(String) vArgsVersions.get(14), 1) ;
            bArrayVersions = true;
            if(((String[]) vArgsVersions.get(15)).length== 0)
            throw new GcqsQuerySystemException(
                19L,"Empty arrays not allowed");
            ptVersions.setArgumentArray(39,(String[]) vArgsVersions.get(15), 0) ;

//---</setArguments>
//---Prepare statement
            try {
                // Prepared like the other two statements, from the fully filled template text.
                psVersions = conndbcencom.prepareStatement
                    (ptVersions.getCompleteForm());
                psVersions.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex) {
                // Becomes SQLException so that execute reports it with code -1.
                throw new SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ex) {
            throw new GcqsQuerySystemException
                (bArrayVersions ? 11L : 12L,
                (bArrayVersions ? "An array value" : "A primitive value") +
                    " was expected");
        }

    }
    /**
     * Internal replace to localize queries.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern returns the input unchanged. Without this check, indexOf would match at
        // startIdx every time, startIdx would never advance, and the loop would not end.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

        // Copies the text between matches and appends the replacement for each occurrence,
        // scanning left to right without rescanning inserted text. Example: input A_X_B_X, pattern
        // X and replacement ES give A_ES_B_ES.
        while         ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append (aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Moves past the matched pattern, so overlapping occurrences are not matched twice.
            startIdx = idxOld + aOldPattern.length();
        }

        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append (aInput.substring(startIdx));
        return result.toString();
    }
    /**
     * Creates connections to the database in which the query is to be executed.
     * @return <CODE>true</CODE> if the connection could be created; <CODE>false</CODE> otherwise
     */
    private boolean openConnections() {

        // Returns true without touching the pool when the caller supplied the connection.
        // Otherwise a dbcencom connection is requested only if none is held, so repeated calls
        // reuse it.
        boolean bOk = true;
        // Reset so that the SQLException prepare throws on failure carries only this call's
        // message.
        strError = new String();
        if(!bSetConnection) {
            try {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection
                        ("dbcencom",
                        "CENCMB_MET_INIT_EEN_ACUM_CONTA_MES");
            }
            catch(Exception excp) {
                strError = strError +
                    "Msg=" + excp.getMessage() + "\r\n";
                // Any pool exception becomes a Msg= line and a false result; prepare turns that
                // into an SQLException.
                bOk = false;
            }
        }
        return bOk;
    }
    /**
     * Closes connections to the database in which the query has been executed.
     * @return <CODE>true</CODE> if the connection could be released; <CODE>false</CODE> otherwise
     */
    private boolean closeConnections() {

        // Frees only a connection taken from the pool. A caller-supplied connection is left open
        // because the caller owns it.
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
            try {
                if(conndbcencom != null)
                    refPool.freeConnection
                        ("dbcencom",
                        "CENCMB_MET_INIT_EEN_ACUM_CONTA_MES",conndbcencom);
            }
            catch(Exception excp) {
                // Any pool exception is recorded as a Msg= line, and a false result makes
                // closeStatements throw.
                strError = strError +
                    "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            conndbcencom = null;
        }
        return bOk;
    }
    /**
     * Executes the queries in order to get the response that the method is to
     * reply.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{

        // Runs the three statements in the order DelQuality, Een, Versions and stores each result
        // as a two-element Vector [query name, ResultSet] at the index getResultSet expects.
        // SQLException maps to code -1. Any other exception, such as NullPointerException when a
        // statement was never prepared, maps to code -2.
        try {

//-------->QueryName : CENCMB_GET_DEL_ACUM_CONTA_MES_QUALITY_QUERY
            Vector vResultSetAux = new Vector(3);

            Vector vDelQualityResult = new Vector(2);
            vDelQualityResult.add(0, "CENCMB_GET_DEL_ACUM_CONTA_MES_QUALITY_QUERY");
            // The result set stays tied to psDelQuality and is closed along with it by
            // closeStatements.
            vDelQualityResult.add(1, psDelQuality.executeQuery());
            vResultSetAux.add(0, vDelQualityResult);

            Vector vEenResult = new Vector(2);
            vEenResult.add(0, "CENCMB_GET_EEN_ACUM_CONTA_MES_QUERY");
            vEenResult.add(1, psEen.executeQuery());
            vResultSetAux.add(1, vEenResult);

            Vector vVersionsResult = new Vector(2);
            vVersionsResult.add(0, "CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS");
            vVersionsResult.add(1, psVersions.executeQuery());
            vResultSetAux.add(2, vVersionsResult);

            // Results are gathered in a local vector and published only after all three queries
            // succeed, so a failure leaves the previous vResultSet in place.
            vResultSet = vResultSetAux;
        }
        catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(
                -1L,sqlex.toString());
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(
                -2L,ex.toString());
        }

        // Reached only when all three queries ran; failures are reported solely through
        // exceptions, so the result is true on every normal return.
        return true;
    }
}
