/*
 * Loads everything needed to show a fuel contract's quality data by running nine read-only
 * queries: fuel types, the contract's general data, available fuels, the fuels included in the
 * contract, quality parameters and limits, default quality parameters, virtual deliveries and
 * contract types. A caller stores nine argument blocks, through init or the execute overload that
 * takes a method name, and then calls execute. execute prepares all nine statements on one
 * connection and binds argument block i to statement i before running it. Each result is kept in
 * vResultSet as a name/ResultSet pair at that same index, and getResultSet finds it by query name.
 * The connection is either checked out of and returned to the pool under "dbcencom", or supplied
 * through setConnection, in which case this class never releases it. closeStatements closes every
 * statement and then returns a pooled connection, so result sets must be read before it runs.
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
 * Holds one prepared statement per query. The order of the statement fields matches the
 * argument-block indexes and result indexes 0 to 8 used by prepare, executeQuerys and
 * getResultSet.
 */
public class CENCMB_INIT_COMB_CONTRACT_QUALITY implements IExecutorMethod {
    //Private properties
    private String strError=null;
    private String strMethodName=null;
    /**
     * Nine argument blocks, each a Vector whose entries are cast to String when bound. Index i
     * feeds statement i in executeQuerys, and prepare rejects any other block count with code 6.
     */
    private Vector vArguments=null;
    /**
     * Null until the first executeQuerys that completes all nine queries. After that it holds nine
     * two-element Vectors, with the query name at index 0 and its ResultSet at index 1.
     */
    private Vector vResultSet=null;

    /**
     * Becomes true once a caller supplies a connection and is never reset. From then on
     * openConnections and closeConnections leave the connection alone, and the caller must close
     * it.
     */
    private boolean bSetConnection=false;
    private String strLanguageUser=null;


    /**
     * Each statement is recreated by prepare and set to null by closeStatements. executeQuerys
     * assumes all nine have been prepared on the current connection.
     */
    private PreparedStatement stmtTableTcb=null;
    private PreparedStatement stmtGeneralData=null;
    private PreparedStatement stmtAvailableFuel=null;
    private PreparedStatement stmtIncludedFuel=null;
    private PreparedStatement stmtQualityParams=null;
    private PreparedStatement stmtQualityLimits=null;
    private PreparedStatement stmtDefaultQParams=null;
    private PreparedStatement stmtDeliveryVirt=null;
    private PreparedStatement stmtContractTypes=null;
    /**
     * Pool singleton taken when the object is built; it is used only while no connection has been
     * supplied.
     */
    private Pool refPool=Pool.getInstance();
    /**
     * One connection shared by all nine statements; it is null when no pooled connection is held.
     */
    private Connection conndbcencom=null;

    //Constructor
    public CENCMB_INIT_COMB_CONTRACT_QUALITY () {
    }

    /**
     * Sets information for executing a query whose definition is stored in the
     * system. The arguments must be stored in a Vector object as follows:
     *
     *    vArgumentValues
     *      Vector Block 1:          Fuel types (TCB)
     *        String: Language
     *      Vector Block 2:          COMB_CONTRACT General data
     *        CENCMB_CONTRATOS.N_CONTRATOS:Long
     *      Vector Block 3:          Available fuel list
     *        String: Language
     *      Vector Block 4:          COMB_CONTRACT included fuel
     *        CENBDE_EMPRESA.COD_EMPRESA:Long
     *        CENCMB_CONTRATOS.N_CONTRATOS:Long
     *        String: Language
     *      Vector Block 5:          COMB_CONTRACT quality params
     *        CENCMB_CONTRATOS.N_CONTRATOS:Long
     *      Vector Block 6:          COMB_CONTRACT quality limits
     *        CENCMB_CONTRATOS.N_CONTRATOS:Long
     *      Vector Block 7:          Default quality params
     *        CENBDE_EMPRESA.COD_EMPRESA:Long
     *        CENCMB_CONTRATOS.N_CONTRATOS:Long
     *        String: Language
     *      Vector Block 8:          Virtual Delivery
     *        CENCMB_CONTRATOS_COMB.N_CONTRATOS:Long
     *      Vector Block 9:          Contract Types
     *        (no arguments)
     *
     * @param    strMethod      : the name of the query that will be executed
     * @param    vArgumentValues: Its contents depend on the type of query that will be executed
     * @param    lUserId        : The Id of the user executing the query
     * @param    strUserName    : The user name of the user executing the query
     * @param    lProfileId     : The profile Id of the user
     * @param    strLanguage    : The language preferred by the user
     * @param    strCountry     : The country code assigned to the user
     *
     * @see   isf.domain.gcqs.IExecutorMethod#init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
     **/
    public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // init only stores state. Nothing touches the database and no argument is checked until
        // execute calls prepare.
        this.strMethodName= strMethod;
        // Upper-cased copy used only as the replacement text in prepare's replaceLanguage calls.
        // The values bound to the language placeholders come from the argument blocks instead. A
        // null language fails here.
        this.strLanguageUser=strLanguage.toUpperCase();
        vArguments= vArgumentValues;
    }
    //End init

    /**
     * Sets a connection that can be used to run the query.
     *
     * @param    conn           : the java.sql.connection that will be used to run the query.
     *
     * @see   isf.domain.gcqs.IExecutorMethod#setConnection(java.sql.Connection conn)
     **/
    public void setConnection(Connection conn) {

        // A null connection is ignored, so the current connection and sharing state stay as they
        // were.
        if (conn!=null) {
            // Returns any pooled connection still held before the supplied one takes its place. If
            // a connection was already supplied earlier, nothing is freed.
            closeConnections();
            conndbcencom=conn;
            // Marks the connection as owned by the caller, so closeStatements will close
            // statements on it but never release it.
            bSetConnection=true;
        }
    }
    /**
     * Returns a vector describing the maximum number of records returned by
     * each query. Each element in the vector is an Integer, one per query
     * in execution order.
     *
     * @return    A vector describing the maximum number of records returned by each query
     **/
    public Vector getMaxNumberOfRecords() {
        // One zero per query at indexes 0 to 8, in the same order as the argument blocks and
        // results. It matches the setMaxRows(0) used in prepare, which JDBC reads as no row limit.
        Vector vMaxNumberOfRecords=new Vector(9);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        vMaxNumberOfRecords.add(5,new Integer(0));
        vMaxNumberOfRecords.add(6,new Integer(0));
        vMaxNumberOfRecords.add(7,new Integer(0));
        vMaxNumberOfRecords.add(8,new Integer(0));
        return vMaxNumberOfRecords;
    }
    /**
     * Gets the resultset generated when the query represented by the argument
     * queryName is executed. The query name is included because a method can
     * execute multiple queries and generate multiple ResultSet objects.
     *
     * @param    strQueryName   : the name of the query that was executed.
     *
     * @return the java.sql.ResultSet object for the specified query.
     *
     * @see   isf.domain.gcqs.IExecutorMethod#getResultSet(String queryName)
     **/
    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {
        // Each name maps to the fixed index under which executeQuerys stored that query's pair.
        // This must run after a successful execute, because vResultSet is null before then. The
        // returned set belongs to its statement and is closed by closeStatements.
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            //Get the resultset of the statement
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY")) {
            //Get the resultset of the statement
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            //Get the resultset of the statement
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY")) {
            //Get the resultset of the statement
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_QUALITY_PARAMS_QUERY")) {
            //Get the resultset of the statement
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_QUALITY_LIMITS_QUERY")) {
            //Get the resultset of the statement
            return (ResultSet)((Vector)vResultSet.get(5)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_QPARAMS_DEFAULT_QUERY")) {
            //Get the resultset of the statement
            return (ResultSet)((Vector)vResultSet.get(6)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_QDELIVERY_VIRT_QUERY")) {
            //Get the resultset of the statement
            return (ResultSet)((Vector)vResultSet.get(7)).get(1);
        }

        if (strQueryName.equals("CENCMB_TIPOS_CONTRATOS_QUERY")) {
            //Get the resultset of the statement
            return (ResultSet)((Vector)vResultSet.get(8)).get(1);
        }
        // An unknown name is reported with code 13 and the name itself; there is no null return.
        throw new NameNotFoundException(13L, strQueryName);
    }
    //End getResultSet
    /**
     * Executes all the statements associated with this class
     * using a forward-only result set type.
     * Use getResultSet to obtain the resultsets.
     *
     * @return    True if the query was successful.
     * @exception  isf.util.GcqsQuerySystemException
     *
     * @see   isf.domain.gcqs.IExecutorMethod#execute()
     */
    public boolean execute()
    throws GcqsQuerySystemException {
        // A forward-only result set can be read only once, from first row to last.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes all the statements associated with this class
     * after setting a specific browsable mode.
     * Use getResultSet to obtain the resultsets.
     *
     * @param  nBrowseMode: result set type used when preparing the statements
     * @return    True if the query was successful.
     * @exception  isf.util.GcqsQuerySystemException
     *   thrown when a database error occurs
     *
     * @see   isf.domain.gcqs.IExecutorMethod#execute(int nBrowseMode)
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException	{
        // Reuses the arguments stored by init and the connection state left by setConnection or an
        // earlier run. prepare replaces every statement field before the queries run.
        try	{
            // Prepare statements depending on browse mode
            this.prepare(nBrowseMode);
            // Execute query -->
            return this.executeQuerys();
        }
        catch	(GcqsQuerySystemException ex)	{
            // Framework errors from prepare or executeQuerys pass through with their own codes,
            // such as 6 for a wrong block count and 1 for a wrong argument count.
            throw	ex;
        }
        catch	(SQLException ex)	{
            // Driver errors are wrapped with code -1 and the exception text. This includes the
            // SQLException that prepare throws when the pool checkout fails.
            throw	new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    /**
     * Executes all the statements associated with this class
     * and runs query with a specific set of arguments,
     * using a forward-only result set type.
     * Use getResultSet to obtain the resultsets.
     *
     * @param  strMethod: name of the method to execute
     * @param  vArgumentsParam: Vector block of arguments to pass to the query before executing.
     * @return    True if the query was successful.
     * @exception  isf.util.GcqsQuerySystemException
     *
     * @see   isf.domain.gcqs.IExecutorMethod#execute(String strMethod, Vector vArgumentValues)
     */
    public boolean execute(String strMethod,Vector vArgumentsParam)
    throws GcqsQuerySystemException {
        // Same as the three-argument form with forward-only result sets.
        return	this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes all the statements associated with this class
     * after setting a specific browsable mode and runs query with a specific set of arguments.
     * Use getResultSet to obtain the resultsets.
     *
     * @param  strMethod: name of the method to execute
     * @param  vArgumentsParam: Vector block of arguments to pass to the query before executing.
     * @param  nBrowseMode: result set type used when preparing the statements
     * @return    True if the query was successful.
     * @exception  isf.util.GcqsQuerySystemException
     *
     * @see   isf.domain.gcqs.IExecutorMethod#execute(String strMethod, Vector vArgumentValues, int nBrowseMode)
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException	{
        try	{
            // Closing first also returns a pooled connection, so openConnections in prepare checks
            // out a fresh one. If any close fails, the SQLException is wrapped below, and neither
            // the new method name nor the new arguments are stored. Result sets from an earlier
            // run become unusable here.
            this.closeStatements();
            strMethodName= strMethod;
            // The new arguments must still hold nine blocks; prepare checks this.
            vArguments= vArgumentsParam;
            this.prepare(nBrowseMode);
            return executeQuerys();
        }
        catch	(GcqsQuerySystemException ex)	{
            throw	ex;
        }
        catch	(SQLException ex)	{
            throw	new GcqsQuerySystemException(-1L,ex.toString());
        }
    }
    /**
     * Gives the caller the live list of name/ResultSet pairs, or null before any successful
     * execute.
     */
    public Vector getResults() {
        return vResultSet;
    }
    /**
     * Each statement is closed in its own try, so one failed close does not stop the others.
     * Errors are gathered into strError and thrown together at the end.
     */
    public void closeStatements() throws SQLException {
        // Starts a fresh message buffer so only failures from this call are reported.
        strError= new String();
        boolean bError=false;
        try	{
            if (stmtTableTcb!=null)
                stmtTableTcb.close();
        }
        catch	(SQLException sqlex)	{
            // Records message, vendor error code and SQL state for each failure, one line per
            // statement.
            strError= strError +"Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+sqlex.getSQLState() +"\r\n";
            bError=true;
        }
        // Set to null even when close failed, so the next prepare always creates a new statement.
        stmtTableTcb=null;
        try	{
            if (stmtGeneralData!=null)
                stmtGeneralData.close();
        }
        catch	(SQLException sqlex)	{
            strError= strError +"Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+sqlex.getSQLState() +"\r\n";
            bError=true;
        }
        stmtGeneralData=null;
        try	{
            if (stmtAvailableFuel!=null)
                stmtAvailableFuel.close();
        }
        catch	(SQLException sqlex)	{
            strError= strError +"Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+sqlex.getSQLState() +"\r\n";
            bError=true;
        }
        stmtAvailableFuel=null;
        try	{
            if (stmtIncludedFuel!=null)
                stmtIncludedFuel.close();
        }
        catch	(SQLException sqlex)	{
            strError= strError +"Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+sqlex.getSQLState() +"\r\n";
            bError=true;
        }
        stmtIncludedFuel=null;
        try	{
            if (stmtQualityParams!=null)
                stmtQualityParams.close();
        }
        catch	(SQLException sqlex)	{
            strError= strError +"Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+sqlex.getSQLState() +"\r\n";
            bError=true;
        }
        stmtQualityParams=null;
        try	{
            if (stmtQualityLimits!=null)
                stmtQualityLimits.close();
        }
        catch	(SQLException sqlex)	{
            strError= strError +"Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+sqlex.getSQLState() +"\r\n";
            bError=true;
        }
        stmtQualityLimits=null;
        try	{
            if (stmtDefaultQParams!=null)
                stmtDefaultQParams.close();
        }
        catch	(SQLException sqlex)	{
            strError= strError +"Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+sqlex.getSQLState() +"\r\n";
            bError=true;
        }
        stmtDefaultQParams=null;
        try	{
            if (stmtDeliveryVirt!=null)
                stmtDeliveryVirt.close();
        }
        catch	(SQLException sqlex)	{
            strError= strError +"Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+sqlex.getSQLState() +"\r\n";
            bError=true;
        }
        stmtDeliveryVirt=null;
        try	{
            if (stmtContractTypes!=null)
                stmtContractTypes.close();
        }
        catch	(SQLException sqlex)	{
            strError= strError +"Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+sqlex.getSQLState() +"\r\n";
            bError=true;
        }
        stmtContractTypes=null;

        // The connection is released only when every statement closed without error. After any
        // close failure the connection stays held, and the collected messages become the exception
        // text.
        if	(!bError)	{
            // closeConnections resets strError, so an exception thrown here carries only the
            // pool's message.
            if	(!closeConnections()) {
                //Leave Exception as database error detected
                throw	new SQLException(strError);
            }
        }
        else {
            //Leave Exception as database error detected
            throw	new SQLException(strError);
        }
    }
    /**
     * Must run before executeQuerys. The placeholder order in each SQL string fixes the
     * setString/setLong indexes used there, so changing either side means changing both.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // The block count is checked before any connection is opened, so a wrong count (code 6)
        // leaves the pool untouched.
        String	sql=null;
        //Compares the relation between the number of blocks of arguments and number of Querys.
        if (vArguments.size()!=9) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        //Open Connection
        if (!openConnections()) {
            //Leave Exception as database error detected
            throw	new SQLException(strError);
        }
        //Prepare statement depending on requested browsable mode
        sql= "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE"+
             "   WHERE   NVL(COD_IDIOMA, ? ) = ?";
        // Both placeholders in NVL(COD_IDIOMA, ?) = ? get the same language, so rows with no
        // language always match. With 'ES' bound, a row with a null code gives 'ES' = 'ES' and is
        // kept, while an 'EN' row is dropped. replaceLanguage swaps any LAN_i18N token in the text
        // for the user language.
        sql= replaceLanguage(sql, "LAN_i18N",strLanguageUser);
        // nBrowseMode sets the result set type; every statement is prepared read-only.
        stmtTableTcb= conndbcencom.prepareStatement(sql, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC, matching getMaxNumberOfRecords.
        stmtTableTcb.setMaxRows(0);
        sql= "SELECT   CENCMB_CONTRATOS.N_CONTRATOS ,"+
             "   CENCMB_CONTRATOS.COD_CONTRATO,"+
             "   CENCMB_CONTRATOS.DES_CONTRATO,"+
             "   CENCMB_CONTRATOS.FEC_FIRMA ,"+
             "   CENCMB_CONTRATOS.COD_TIPO_CONTRATO ,"+
             "   CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO,"+
             "   CENCMB_CONTRATOS.COD_ESTADO ,"+
             "   CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ,"+
             "   CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ,"+
             "   CENCMB_CONTRATOS.RENOVACION ,"+
             "   CENCMB_CONTRATOS.NUM_RENOV ,"+
             "   CENCMB_CONTRATOS.FEC_PRIM_VIGEN ,"+
             "   CENCMB_CONTRATOS.N_SUMIN ,"+
             "   CENCMB_CONTRATOS.PUNTO_ENTREGA ,"+
             "   CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE ,"+
             "   CENCMB_CONTRATOS.OPTIMIST_LOCK ,"+
             "   CENCMB_CONTRATOS.VAR_ENTREGAS ,"+
             "   CENCMB_CONTRATOS.VAR_PRECIOS ,"+
             "   DECODE" +
             "    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET" +
             "    WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB" +
             "    AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0," +
             "    (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC" +
             "    WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND" +
             "    ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL," +
             "   DECODE" +
             "    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND" +
             "    PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL," +

             "   CENCMB_CONTRATOS.VAR_PAGOS ,"+
             "   CENCMB_CONTRATOS.VAR_CALIDAD ,"+
             "   CENCMB_CONTRATOS.VAR_SOLICITUDES ,"+
             "   CENCMB_CONTRATOS.VAR_CANTIDAD ,"+
             "   CENCMB_CONTRATOS.FECHA_ADJUDICACION,"+
             "   CENCMB_CONTRATOS.CANT_MAXIMA,"+
             "   CENCMB_CONTRATOS.COD_UNIDAD,"+
             "   CENCMB_CONTRATOS.URL_CC_PDF,"+
             "   DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES," +
             "   ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO"+
             "    WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS,"+
             "   (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM"+
             "   WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN,"+
             "   CENCMB_CONTRATOS.TIPO_GESTION,"+
             "   (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT,"+
             "   CENCMB_CONTRATOS.LIST_EMP_INF"+
             "   FROM"+
             "   CENCMB_CONTRATOS"+
             "   WHERE"+
             "   CENCMB_CONTRATOS.N_CONTRATOS = ?";
        // VAR_PRECIOS_BY_DEL is 0 when the contract has no delivery details. Otherwise it is 1
        // only if the number of detail rows joined to prices that have a formula or value equals
        // the plain detail count. For example, 3 details with 3 priced rows give 1, and 3 details
        // with 2 priced rows give 0.
        sql= replaceLanguage(sql, "LAN_i18N",strLanguageUser);
        // EXISTS_PRICES_WITHOUT_DEL is 1 when any price of the contract's fuels has no delivery
        // detail. COD_ALMACEN is looked up only for contracts of type 'SUM' and is null for other
        // types, while COD_ALMAC_UNIT takes the highest store code of any type. The only
        // placeholder is the contract number.
        stmtGeneralData= conndbcencom.prepareStatement(sql, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtGeneralData.setMaxRows(0);
        sql= "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE," +
             "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO," +
             "   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE," +
             "   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE" +
             "   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE" +
             "   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND"+
             "   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND"+
             "   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
        // Joins each fuel to its subtype. Placeholders 1 to 4 are two NVL language pairs, one per
        // view, and all receive the same language.
        sql= replaceLanguage(sql, "LAN_i18N",strLanguageUser);
        stmtAvailableFuel= conndbcencom.prepareStatement(sql, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtAvailableFuel.setMaxRows(0);
        sql="SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS , CENCMB_CONTRATOS.COD_CONTRATO , CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ," +
            "   CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE ," +
            "   CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT ," +
            "   CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS ," +
            "   CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS ," +
            "   CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD ," +
            "   CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS ," +
            "   CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO ," +
            "   CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL ," +
            "   CENCMB_CONTRATOS_COMB.N_MONEDA , \t" +
            "   CENCMB_CONTRATOS_COMB.DEFIN_LOTE ," +
            "   CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , \t" +
            "   CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE ," +
            "   CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , \t" +
            "   CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ," +
            "   CENCMB_CONTRATOS_COMB.IND_PROVISIONAL," +
            "   CENCMB_CONTRATOS_COMB.COD_MAGNITUD , \t" +
            "   CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE ," +
            "   CENCMB_CONTRATOS_COMB.COD_UNIDAD , \t" +
            "   CENCMB_CONTRATOS_COMB.NUM_ENTRADAS ," +
            "   CENCMB_CONTRATOS_COMB.INCOTERM , \t" +
            "   CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS ," +
            "   CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK , \t" +
            "   CENCMB_CONTRATOS_COMB.COD_CONDICION_PAGO," +
            "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , \t" +
            "   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , \t" +
            "   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , \t" +
            "    ( SELECT COUNT ( DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ) " +
            "   FROM CENCMB_PETICIONES_COMB , CENCMB_CONT_SOLICITUDES " +
            "   WHERE CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES " +
            "   AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB\t ) AS NUM_PETICIONES," +
            "   CENCMB_CONTRATOS_COMB.COD_TIPO_PROVEEDOR," +
            "   CENCMB_CONTRATOS_COMB.COD_PROVEEDOR_INF," +
            "   CENCMB_CONTRATOS_COMB.COD_COMBUSTIBLE_INF," +
            "   CENCMB_CONTRATOS_COMB.COD_PROCEDENCIA," +
            "   CENCMB_CONTRATOS_COMB.COD_TIPO_MERCADO," +
            "   CENCMB_INF_COMBUSTIBLES.COD_COMB_INF_OF || ' ' || CENCMB_INF_COMBUSTIBLES. NOMBRE_COMB_INF_OF as COD_COMBUSTIBLE_INF2," +
            "   CENCMB_CONTRATOS_COMB.COD_MINA," +
            "   CENCMB_CONTRATOS_COMB.COD_PUERTO_CARGA" +
            "   FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES," +
            "    CENCMB_INF_COMBUSTIBLES," +
            "    (" +
            "   SELECT" +
            "    ID_SECUENCIAL_ELEMENTOS" +
            "   FROM" +
            "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
            "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
            "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
            "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
            "   ) ELEMENTOS" +
            "   WHERE" +
            "    CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
            " \t    CENCMB_CONTRATOS.N_CONTRATOS = ? AND" +
            " \t    CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND" +
            " \t    CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE AND" +
            " \t    CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE"+
            "   AND CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE (+)= CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE"+
            "   AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?"+
            "   AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?";
        // The ELEMENTOS view starts at the element of the company in placeholder 1. CONNECT BY
        // PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL makes each next row the parent of the previous
        // one, so the view holds that element and all its ancestors. Only fuel information rows
        // attached to one of those elements are joined in.
        sql= replaceLanguage(sql, "LAN_i18N",strLanguageUser);
        // Placeholder order is 1 company, 2 contract number, then 3 to 6 the language for the two
        // NVL pairs. executeQuerys binds in exactly this order. DISTINCT collapses identical rows,
        // and NUM_PETICIONES counts distinct requests per contract fuel.
        stmtIncludedFuel= conndbcencom.prepareStatement(sql, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtIncludedFuel.setMaxRows(0);
        sql="SELECT CENCMB_CONT_CALIDAD.N_CONT_CALIDAD,CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB, CENCMB_CONT_CALIDAD.COD_PARAMETRO, CENCMB_CONT_CALIDAD.VAL_MAX," +
            "CENCMB_CONT_CALIDAD.VAL_MIN, CENCMB_CONT_CALIDAD.COD_UNIDAD, " +
            " CENCMB_CONT_CALIDAD.PARAM_OBLIG, CENCMB_CONT_CALIDAD.OPTIMIST_LOCK" +
            " FROM CENCMB_CONTRATOS, CENCMB_CONTRATOS_COMB, CENCMB_CONT_CALIDAD" +
            " WHERE CENCMB_CONTRATOS.N_CONTRATOS = ? AND" +
            " CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS " +
            " AND" +
            " CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB";
        // Returns every quality parameter row of every fuel in the contract given by its single
        // placeholder, with no language filter.
        sql= replaceLanguage(sql, "LAN_i18N",strLanguageUser);
        stmtQualityParams= conndbcencom.prepareStatement(sql, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtQualityParams.setMaxRows(0);
        sql="SELECT " +
            "   CENCMB_CONTCAL_LIMITES.N_CONTCAL_LIMITES, " +
            "   CENCMB_CONTCAL_LIMITES.N_CONTRATOS_COMB, " +
            "   CENCMB_CONTCAL_LIMITES.COD_TIPO_LIMITE, " +
            "   CENCMB_CONTCAL_LIMITES.COD_COND_CALIDAD, " +
            "   CENCMB_CONTCAL_LIMITES.COD_CARACT_PENALIZ, " +
            "   CENCMB_CONTCAL_LIMITES.PENALIZA_A, " +
            "   CENCMB_CONTCAL_LIMITES.COD_PERIODO, " +
            "   CENCMB_CONTCAL_LIMITES.CALCULO_TOTAL, " +
            "   CENCMB_CONTCAL_LIMITES.OPTIMIST_LOCK, " +
            "   CENCMB_CONTCAL_LIMITES.EXCLUIR_PEN_LOTE, " +
            "" +
            "   CENCMB_CONTCAL_LIM_DETALLE.N_CONTCAL_LIM_DETALLE, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.COD_PARAMETRO, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.VAL_MAX, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.VAL_MIN, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.COD_UNIDAD, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.COD_TIPO_PENALIZ, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.VALOR, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.COD_FORMULA, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.OPTIMIST_LOCK AS OPTIMIST_LOCK_DETALLE, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.FRANQUICIA, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.VAL_MIN_BANDA, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.NUM_PENALIZ_CONS, " +
            "   CENCMB_CONTCAL_LIM_DETALLE.NUM_PENALIZ_ALT" +
            "" +
            "   FROM " +
            "   CENCMB_CONTRATOS, " +
            "   CENCMB_CONTRATOS_COMB, " +
            "   CENCMB_CONTCAL_LIMITES, " +
            "   CENCMB_CONTCAL_LIM_DETALLE" +
            "" +
            "   WHERE " +
            "   CENCMB_CONTRATOS.N_CONTRATOS = ? AND " +
            "   CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND " +
            "   CENCMB_CONTCAL_LIMITES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " +
            "   CENCMB_CONTCAL_LIMITES.N_CONTCAL_LIMITES = CENCMB_CONTCAL_LIM_DETALLE.N_CONTCAL_LIMITES" +
            "   ORDER BY CENCMB_CONTCAL_LIM_DETALLE.N_CONTCAL_LIMITES";
        // Inner joins drop limits that have no detail rows. Ordering by N_CONTCAL_LIMITES keeps
        // each limit's detail rows next to each other. The OPTIMIST_LOCK_DETALLE alias keeps the
        // detail's lock column apart from the limit's own.
        sql= replaceLanguage(sql, "LAN_i18N",strLanguageUser);
        stmtQualityLimits= conndbcencom.prepareStatement(sql, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtQualityLimits.setMaxRows(0);
        sql="SELECT   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB," +
            "   CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE," +
            "   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS N_PARAMETRO" +
            "   FROM" +
            "   CENCMB_CONTRATOS," +
            "   CENCMB_CONTRATOS_COMB," +
            "   CENBDT_V_SUBTIPO_COMBUSTIBLE," +
            "   CENBDT_V_COMBUSTIBLES," +
            "   CENCMB_DATOS_NIVEL_AGR," +
            "   CENBDT_V_TIPO_COMBUSTIBLE," +
            "   CENCMB_TEST_CALIDAD_NIVEL_AGR," +
            "   CENCMB_PARAM_TEST_CALIDAD ," +
            "   (" +
            "   SELECT" +
            "    ID_SECUENCIAL_ELEMENTOS" +
            "   FROM" +
            "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
            "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
            "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
            "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
            "   ) ELEMENTOS" +
            "   WHERE" +
            "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
            "   CENCMB_CONTRATOS.N_CONTRATOS =?" +
            "   AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS" +

            "   AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE AND" +
            " CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND" +
            " CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE" +
            "   AND ( (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE )" +
            " OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE))" +
            "   AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR" +
            "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI'" +
            "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD" +
            "   AND NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?" +
            "   AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?" +
            "   AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?";
        // Aggregation level 1 matches company data on fuel type, and level 2 matches it on
        // subtype. Each contract fuel therefore gets the parameters of 'PRI' tests defined for its
        // type or subtype at the company element or any of its ancestors.
        sql= replaceLanguage(sql, "LAN_i18N",strLanguageUser);
        // Eight placeholders: company, contract, then the same language for three NVL pairs, bound
        // in that order by executeQuerys.
        stmtDefaultQParams= conndbcencom.prepareStatement(sql, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        stmtDefaultQParams.setMaxRows(0);
        //prepare statement for query: CENCMB_GET_COMB_CONTRACT_QDELIVERY_VIRT_QUERY
        sql= "SELECT CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB, CENCMB_CONT_ENTREGAS.VIRTUALES FROM CENCMB_CONT_ENTREGAS, CENCMB_CONTRATOS_COMB" +
             "     WHERE CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB" +
             "    AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = ?";
        // One placeholder, the contract number. The query returns the VIRTUALES flag of each
        // delivery row of the contract's fuels.
        sql= replaceLanguage(sql, "LAN_i18N", strLanguageUser);
        stmtDeliveryVirt= conndbcencom.prepareStatement(sql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        stmtDeliveryVirt.setMaxRows(0);
        //prepare statement for query: CENCMB_TIPOS_CONTRATOS_QUERY
        sql= "SELECT * FROM CENCMB_TIPOS_CONTRATOS";
        // No placeholders, so its argument block must be empty.
        sql= replaceLanguage(sql, "LAN_i18N", strLanguageUser);
        stmtContractTypes= conndbcencom.prepareStatement(sql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        stmtContractTypes.setMaxRows(0);
    }
    /**
     * Replaces every non-overlapping occurrence from left to right. For example, replacing
     * LAN_i18N with ES in "A LAN_i18N B LAN_i18N" gives "A ES B ES".
     */
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
        // An empty pattern would be found at the same index again and again without startIdx
        // moving, so the loop would never end; the input is returned as it is.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result=new StringBuffer();
        int startIdx=0;
        int idxOld=0;
        while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0){
            result.append(aInput.substring(startIdx,idxOld));
            result.append(aNewPattern);
            // Resuming after the match means text just inserted is never scanned again, even if
            // the replacement contains the pattern.
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends whatever follows the last match, or the whole input when there was no match.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }
    private boolean openConnections()	{
        boolean	bOk=true;
        // Clears old messages so a false return reports only this checkout's failure.
        strError= new String();
        //Open connection only if is not shared
        if (!bSetConnection) {
            try {
                // An already-held connection is reused, so repeated prepare calls without a close
                // do not check out more connections.
                if	(conndbcencom==null) {

                    // Checks out a connection from the "dbcencom" pool, tagged with this class's
                    // name; closeConnections frees it with the same two names.
                    conndbcencom= refPool.getConnection("dbcencom","CENCMB_INIT_COMB_CONTRACT_QUALITY");
                }
            }
            catch (Exception excp)	{
                //Leave error information
                strError= strError + "Msg=" + excp.getMessage() +"\r\n";
                // Any failure, not only SQLException, becomes a false return. prepare then throws
                // strError as an SQLException.
                bOk= false;
            }
        }
        return bOk;
    }
    private boolean closeConnections()	{
        // A supplied connection is left open and reported as success, because the caller owns it.
        boolean	bOk=true;
        strError= new String();
        //Close connection only if is not shared
        if (!bSetConnection) {
            try {
                if	(conndbcencom!=null)	{
                    // Returns the connection to the same pool entry and tag used by
                    // openConnections.
                    refPool.freeConnection("dbcencom","CENCMB_INIT_COMB_CONTRACT_QUALITY",conndbcencom);
                }
            }
            catch (Exception excp)	{
                //Leave error information
                strError= strError + "Msg=" + excp.getMessage() + "\r\n";
                // The failure is reported through the return value and strError; the caller
                // decides whether to throw.
                bOk= false;
            }
            // Cleared even when freeing failed, so the next openConnections checks out a new
            // connection.
            conndbcencom= null;
        }
        return bOk;
    }
    /**
     * Executes the prepared queries and stores their resultsets.
     *
     * Returns true when all queries were executed. Throws an exception if any
     * exception or database error is detected when executing the queries.
     *
     * @throws    isf.util.GcqsQuerySystemException
     **/
    private boolean executeQuerys()
    throws 	GcqsQuerySystemException {
        // Results are collected in a local Vector and published to vResultSet only after all nine
        // queries have run. A failure partway leaves the previous results, or null, in place.
        // Result sets already opened during this call stay with their statements until
        // closeStatements.
        try{
            Vector vResultSetAux=new Vector(9);
            Vector argsTableTcb=(Vector)vArguments.get(0);
            // Each block's size is checked before its values are bound. A mismatch stops the run
            // with code 1, and the message does not say which block failed.
            if (argsTableTcb.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            // The language is bound to both halves of the NVL pair. It comes from the argument
            // block, not from the language given to init.
            stmtTableTcb.setString(1, (String)argsTableTcb.get(0));
            stmtTableTcb.setString(2, (String)argsTableTcb.get(0));

            Vector resultTableTcb=new Vector(2);
            resultTableTcb.add(0,"CENCMB_TABLE_TCB_QUERY");
            resultTableTcb.add(1,stmtTableTcb.executeQuery());
            vResultSetAux.add(0,resultTableTcb);

            Vector argsGeneralData=(Vector)vArguments.get(1);
            if (argsGeneralData.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            // Numeric arguments arrive as Strings and are parsed through Double. "42" and "42.0"
            // both bind 42, "42.9" is cut down to 42, and text that is not a number throws
            // NumberFormatException, which is reported below as code -2.
            stmtGeneralData.setLong(1, new Double(((String)argsGeneralData.get(0))).longValue());

            Vector resultGeneralData=new Vector(2);
            resultGeneralData.add(0,"CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
            resultGeneralData.add(1,stmtGeneralData.executeQuery());
            vResultSetAux.add(1,resultGeneralData);

            Vector argsAvailableFuel=(Vector)vArguments.get(2);
            if (argsAvailableFuel.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            // The same language fills all four placeholders, covering the NVL pairs on both views.
            stmtAvailableFuel.setString(1, (String)argsAvailableFuel.get(0));
            stmtAvailableFuel.setString(2, (String)argsAvailableFuel.get(0));
            stmtAvailableFuel.setString(3, (String)argsAvailableFuel.get(0));
            stmtAvailableFuel.setString(4, (String)argsAvailableFuel.get(0));

            Vector resultAvailableFuel=new Vector(2);
            resultAvailableFuel.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            resultAvailableFuel.add(1,stmtAvailableFuel.executeQuery());
            vResultSetAux.add(2,resultAvailableFuel);

            Vector argsIncludedFuel=(Vector)vArguments.get(3);
            if (argsIncludedFuel.size()!=3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            // Company code comes first and contract number second, matching the placeholder order
            // in prepare.
            stmtIncludedFuel.setLong(1, new Double(((String)argsIncludedFuel.get(0))).longValue());
            stmtIncludedFuel.setLong(2, new Double(((String)argsIncludedFuel.get(1))).longValue());
            // The same language fills placeholders 3 to 6, covering the two NVL pairs.
            stmtIncludedFuel.setString(3, (String)argsIncludedFuel.get(2));
            stmtIncludedFuel.setString(4, (String)argsIncludedFuel.get(2));
            stmtIncludedFuel.setString(5, (String)argsIncludedFuel.get(2));
            stmtIncludedFuel.setString(6, (String)argsIncludedFuel.get(2));

            Vector resultIncludedFuel=new Vector(2);
            resultIncludedFuel.add(0,"CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY");
            resultIncludedFuel.add(1,stmtIncludedFuel.executeQuery());
            vResultSetAux.add(3,resultIncludedFuel);

            Vector argsQualityParams=(Vector)vArguments.get(4);
            if (argsQualityParams.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            stmtQualityParams.setLong(1, new Double(((String)argsQualityParams.get(0))).longValue());

            Vector resultQualityParams=new Vector(2);
            resultQualityParams.add(0,"CENCMB_GET_COMB_CONTRACT_QUALITY_PARAMS_QUERY");
            resultQualityParams.add(1,stmtQualityParams.executeQuery());
            vResultSetAux.add(4,resultQualityParams);

            Vector argsQualityLimits=(Vector)vArguments.get(5);
            if (argsQualityLimits.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            stmtQualityLimits.setLong(1, new Double(((String)argsQualityLimits.get(0))).longValue());

            Vector resultQualityLimits=new Vector(2);
            resultQualityLimits.add(0,"CENCMB_GET_COMB_CONTRACT_QUALITY_LIMITS_QUERY");
            resultQualityLimits.add(1,stmtQualityLimits.executeQuery());
            vResultSetAux.add(5,resultQualityLimits);

            Vector argsDefaultQParams=(Vector)vArguments.get(6);
            if (argsDefaultQParams.size()!=3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            // Company first, then contract, matching the hierarchy view and contract filter in the
            // default-parameters query.
            stmtDefaultQParams.setLong(1, new Double(((String)argsDefaultQParams.get(0))).longValue());
            stmtDefaultQParams.setLong(2, new Double(((String)argsDefaultQParams.get(1))).longValue());
            // The same language fills placeholders 3 to 8, covering three NVL pairs.
            stmtDefaultQParams.setString(3, (String)argsDefaultQParams.get(2));
            stmtDefaultQParams.setString(4, (String)argsDefaultQParams.get(2));
            stmtDefaultQParams.setString(5, (String)argsDefaultQParams.get(2));
            stmtDefaultQParams.setString(6, (String)argsDefaultQParams.get(2));
            stmtDefaultQParams.setString(7, (String)argsDefaultQParams.get(2));
            stmtDefaultQParams.setString(8, (String)argsDefaultQParams.get(2));

            Vector resultDefaultQParams=new Vector(2);
            resultDefaultQParams.add(0,"CENCMB_GET_COMB_CONTRACT_QPARAMS_DEFAULT_QUERY");
            resultDefaultQParams.add(1,stmtDefaultQParams.executeQuery());
            vResultSetAux.add(6,resultDefaultQParams);

            Vector argsDeliveryVirt=(Vector)vArguments.get(7);
            if (argsDeliveryVirt.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            // The contract number is parsed the same way as the other numeric arguments, so
            // fractional text is cut down to a whole number.
            stmtDeliveryVirt.setLong(1, new Double((String)argsDeliveryVirt.get(0)).longValue());

            Vector resultDeliveryVirt=new Vector(2);
            resultDeliveryVirt.add(0,"CENCMB_GET_COMB_CONTRACT_QDELIVERY_VIRT_QUERY");
            resultDeliveryVirt.add(1,stmtDeliveryVirt.executeQuery());
            vResultSetAux.add(7,resultDeliveryVirt);

            Vector argsContractTypes=(Vector)vArguments.get(8);
            // The contract-types query takes no arguments, so this block must be an empty Vector.
            if (argsContractTypes.size()!=0) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            Vector resultContractTypes=new Vector(2);
            resultContractTypes.add(0,"CENCMB_TIPOS_CONTRATOS_QUERY");
            resultContractTypes.add(1,stmtContractTypes.executeQuery());
            vResultSetAux.add(8, resultContractTypes);

            // Only now do the new results replace the old ones, which are no longer reachable from
            // getResultSet.
            vResultSet = vResultSetAux;
            return true;

        }
        catch (SQLException sqlex) {
            // Driver errors during binding or execution are wrapped with code -1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            // Framework errors raised above pass through, so their code 1 survives the catch
            // below. That catch wraps everything else with code -2, such as a ClassCastException
            // from a non-String argument or a NumberFormatException from a non-numeric one.
            throw ex;
        }
        catch (Exception ex) {
            //Leave Exception as database error detected
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
