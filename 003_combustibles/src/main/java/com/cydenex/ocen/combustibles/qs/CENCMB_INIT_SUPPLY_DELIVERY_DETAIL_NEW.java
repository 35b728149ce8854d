/*
 * Runs thirteen read-only queries in one call and keeps their open result sets for the caller to
 * read by name. The caller supplies a Vector of thirteen argument blocks, one per query, in a
 * fixed order, through init or execute. prepare then gets a connection, either from the pool or
 * one the caller set, and prepares all thirteen statements. executeQuerys checks each block, binds
 * its values, runs the statement and stores a pair of query name and ResultSet at the same index.
 * getResultSet and getResults read those results, and they stay usable only until closeStatements
 * or the next execute(method, arguments) closes the statements and, for a pooled connection, gives
 * it back.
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
 * Implements the executor contract by binding argument blocks to thirteen statements. The index
 * order is the same in getMaxNumberOfRecords, getResultSet, prepare and executeQuerys, so adding,
 * removing or reordering a query means changing all four together, along with the count of 13 that
 * prepare checks.
 */
public class CENCMB_INIT_SUPPLY_DELIVERY_DETAIL_NEW
    implements IExecutorMethod {

    /**
     * Holds the error text built up by closeStatements, openConnections and closeConnections, one
     * line per failure ending in CRLF. Each of those methods resets it to empty before it starts,
     * so it only ever describes the latest operation.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Outer Vector of thirteen argument blocks, where block i is itself a Vector of String values
     * for query i. prepare rejects any other block count, and executeQuerys checks the size of
     * each block.
     */
    private Vector vArguments = null;
    /**
     * Stays null until executeQuerys finishes all thirteen queries. After that it holds thirteen
     * two-element Vectors, each with the query name at index 0 and its ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * When true, the connection came from setConnection and belongs to the caller, so
     * openConnections and closeConnections leave both the pool and conndbcencom alone.
     */
    private boolean bSetConnection = false;

    /**
     * Holds one prepared statement per query, in the same order as the argument blocks and
     * results. closeStatements closes each one and sets it back to null.
     */
    private PreparedStatement statementLmu = null;
    private PreparedStatement statementMen = null;
    private PreparedStatement statementMex = null;
    private PreparedStatement statementScb = null;
    private PreparedStatement statementTal = null;
    private PreparedStatement statementTan = null;
    private PreparedStatement statementTcb = null;
    private PreparedStatement statementTme = null;
    private PreparedStatement statementTmu = null;
    private PreparedStatement statementTus = null;
    private PreparedStatement statementAvailableFuel = null;
    private PreparedStatement statementSupplyTest = null;
    private PreparedStatement statementSupplyUnit = null;

    /**
     * Shared pool that lends and takes back the "dbcencom" connection whenever no connection was
     * supplied from outside.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a pooled connection, which this object obtains and frees, or a connection
     * passed to setConnection. It is null between runs only in the pooled case.
     */
    private Connection conndbcencom = null;

    public CENCMB_INIT_SUPPLY_DELIVERY_DETAIL_NEW() {
    }

    /**
     * init method
     *
     * @param  strMethod - method name.
     * @param  vArgumentValues - values of the introduced parameters.
     * @param  lUserId - user identifier.
     * @param  strUserName - user name.
     * @param  lProfileId - profile identifier.
     * @param  strLanguage - language.
     * @param  strCountry - country.
     */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        // Only stores the method name and the argument blocks, and the user, profile and locale
        // parameters are not used. execute() with no arguments relies on the blocks stored here.
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * Set an open connection to the data base. Use an open connection like the parameter
     *
     * @param  conn - open connection to the data base.
     */
    public void setConnection(Connection conn) {

        // Validate parameter
        if(conn != null) {
            // Runs before bSetConnection is set, so any pooled connection already held goes back
            // to the pool instead of being overwritten. A null conn is ignored, which keeps the
            // current mode.
            closeConnections();
            conndbcencom = conn;
            // From this point on, no call to openConnections or closeConnections touches the pool,
            // and this class never closes the supplied connection.
            bSetConnection = true;
        }
    }

    /**
     * Returns a vector with the result max number of rows returned by each query defined in
     * the collection.
     *
     * @return Vector - array with the result max number rows.
     */
    public Vector getMaxNumberOfRecords() {

        // Variables
        Vector vMaxNumberOfRecords = new Vector(13);

        // Add number of rows
        vMaxNumberOfRecords.add(0, new Integer(0));
        // Each of the thirteen entries is 0, one per query, in the same index order as the
        // results. This matches the setMaxRows(0) calls in prepare, which under JDBC mean no row
        // limit.
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        vMaxNumberOfRecords.add(6, new Integer(0));
        vMaxNumberOfRecords.add(7, new Integer(0));
        vMaxNumberOfRecords.add(8, new Integer(0));
        vMaxNumberOfRecords.add(9, new Integer(0));
        vMaxNumberOfRecords.add(10, new Integer(0));
        vMaxNumberOfRecords.add(11, new Integer(0));
        vMaxNumberOfRecords.add(12, new Integer(0));

        return vMaxNumberOfRecords;
    }


    /**
     * getResultSet method
     *
     * @param  strQueryName - query name.
     * @throws  NameNotFoundException - exception.
     * @return  ResultSet.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        // Find query with the input name and return the result set
        if(strQueryName.equals("CENCMB_TABLE_LMU_QUERY")) {
            // Looks the name up and returns element 1 of the matching pair. This needs a
            // successful execute first, because vResultSet is null before that, and a null
            // strQueryName fails on equals before any lookup.
            return (ResultSet) ((Vector)this.vResultSet.get(0)).get(1);
        }
        else if(strQueryName.equals("CENCMB_TABLE_MEN_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(1)).get(1);
        }
        else if(strQueryName.equals("CENCMB_TABLE_MEX_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(2)).get(1);
        }
        else if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(3)).get(1);
        }
        else if(strQueryName.equals("CENCMB_TABLE_TAL_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(4)).get(1);
        }
        else if(strQueryName.equals("CENCMB_TABLE_TAN_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(5)).get(1);
        }
        else if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(6)).get(1);
        }
        else if(strQueryName.equals("CENCMB_TABLE_TME_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(7)).get(1);
        }
        else if(strQueryName.equals("CENCMB_TABLE_TMU_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(8)).get(1);
        }
        else if(strQueryName.equals("CENCMB_TABLE_TUS_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(9)).get(1);
        }
        else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(10)).get(1);
        }
        else if(strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(11)).get(1);
        }
        else if(strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_QUERY")) {
            return (ResultSet) ((Vector)this.vResultSet.get(12)).get(1);
        }
        else {
            // Any name that matches none of the thirteen query names raises NameNotFoundException
            // with code 13 and the name that was asked for.
            throw new NameNotFoundException((long) 13, strQueryName);
        }
    }

    /**
     * execute method. Use the cursor type TYPE_FORWARD_ONLY ResultSet.TYPE_FORWARD_ONLY
     *
     * @throws  GcqsQuerySystemException - exception.
     * @return  boolean - true if query has been fully executed.
     */
    public boolean execute()
        throws GcqsQuerySystemException {
        // Runs with forward-only cursors and with the arguments from init. Unlike the two-argument
        // form, it does not close the previous statements first.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * execute method. Use the cursor type nbrowsemode.
     *
     * @param  nBrowseMode - cursor type.
     * @throws  GcqsQuerySystemException - exception.
     * @return  boolean - true if query has been fully executed.
     */
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException {

        // prepare checks the block count and builds the statements, then executeQuerys binds the
        // values and runs them. Any failure in either step means no new results are stored.
        try {

            // Execute collection (whole of the method)
            this.prepare(nBrowseMode);

            // Continue processing
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            // Framework errors pass through with their own codes: 6 for a wrong block count, 1 for
            // a wrong argument count, and -1 or -2 from executeQuerys.
            throw ex;
        }
        catch (java.sql.SQLException ex) {
            // A driver error raised while preparing, or the SQLException thrown when no connection
            // could be opened, becomes code -1 carrying the exception text.
            throw new GcqsQuerySystemException((long) -1, ex.toString());
        }
    }

    /**
     * execute method. Use a cursor type TYPE_FORWARD_ONLY ResultSet.TYPE_FORWARD_ONLY
     *
     * @param  strMethod - method name.
     * @param  vArgumentsParam - query arguments values.
     * @throws  GcqsQuerySystemException - exception.
     * @return  boolean - true if query has been fully executed.
     */
    public boolean execute(String strMethod,
                           Vector vArgumentsParam)
        throws GcqsQuerySystemException {
        // Same as the three-argument form, but the cursors are forward-only, so the caller can
        // read each result set only once, from start to end.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * execute method. Use a cursor type nbrowsemode.
     *
     * @param  strMethod - method name.
     * @param  vArgumentsParam - query arguments values.
     * @param  nBrowseMode - cursor type.
     * @throws  GcqsQuerySystemException - exception.
     * @return  boolean - true if query has been fully executed.
     */
    public boolean execute(String strMethod,
                           Vector vArgumentsParam,
                           int nBrowseMode)
        throws GcqsQuerySystemException {

        // closeStatements runs before the new arguments are stored. It closes the previous
        // statements, and with them their result sets, and it returns a pooled connection, so
        // prepare then starts from a fresh connection. If closing fails, the error becomes code -1
        // and the old method name and arguments stay in place.
        try {

            // Clear statements
            closeStatements();

            // Assigns IN parameters
            this.strMethodName = strMethod;

            // IN parameters
            this.vArguments = vArgumentsParam;

            // Execute collection
            this.prepare(nBrowseMode);

            // Continue processing
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException((long) -1, ex.toString());
        }
    }

    /**
     * Return results. It is a vector which contains different vector
     * and each of this vector contains queryname of the query and the
     * query resulset
     *
     * @return java.util.Vector
     */
    public Vector getResults() {
        // Returns the live field itself, so changes the caller makes to it also change what
        // getResultSet returns later.
        return vResultSet;
    }

    /**
     * Close statements
     */
    public void closeStatements()
        throws java.sql.SQLException {

        // Variables
        boolean bError = false;

        // Starts with empty error text so that only failures from this call are reported.
        this.strError = new String();

        // Each statement is closed in its own try block, so one failure does not stop the rest
        // from closing. Every failure adds a line with the message, error code and SQLState.
        try {
            if(this.statementLmu != null) {
                this.statementLmu.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The field is set to null even when close failed, so the next prepare always creates a
        // new statement.
        this.statementLmu = null;
        try {
            if(this.statementMen != null) {
                this.statementMen.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementMen = null;
        try {
            if(this.statementMex != null) {
                this.statementMex.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementMex = null;
        try {
            if(this.statementScb != null) {
                this.statementScb.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementScb = null;
        try {
            if(this.statementTal != null) {
                this.statementTal.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementTal = null;
        try {
            if(this.statementTan != null) {
                this.statementTan.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementTan = null;
        try {
            if(this.statementTcb != null) {
                this.statementTcb.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementTcb = null;
        try {
            if(this.statementTme != null) {
                this.statementTme.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementTme = null;
        try {
            if(this.statementTmu != null) {
                this.statementTmu.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementTmu = null;
        try {
            if(this.statementTus != null) {
                this.statementTus.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementTus = null;
        try {
            if(this.statementAvailableFuel != null) {
                this.statementAvailableFuel.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementAvailableFuel = null;
        try {
            if(this.statementSupplyTest != null) {
                this.statementSupplyTest.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementSupplyTest = null;
        try {
            if(this.statementSupplyUnit != null) {
                this.statementSupplyUnit.close();
            }
        }
        catch (java.sql.SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.statementSupplyUnit = null;
        // Because || short-circuits, closeConnections runs only when every statement closed
        // without error. If any statement failed, the exception carries those statement messages;
        // otherwise it carries the message from freeing the connection.
        if(bError || !closeConnections()) {
            throw new java.sql.SQLException(this.strError);
        }
    }

    /**
     * prepare method
     *
     * @param  nBrowseMode - cursor type.
     * @throws  java.sql.SQLException - database error.
     */
    private void prepare(int nBrowseMode)
        throws java.sql.SQLException, GcqsQuerySystemException {

        // Validate number of queries
        if (this.vArguments.size()!=13) {
            // Each of the thirteen queries needs its own block, even the ones that take no values,
            // where the block must be an empty Vector.
            throw new GcqsQuerySystemException((long)6, "Arguments blocks and number queries do not match");
        }

        // Open connections
        if(!openConnections()) {
            // openConnections has already filled strError with the message from the pool, and that
            // message becomes the text of the SQLException.
            throw new java.sql.SQLException(this.strError);
        }

        // Prepare statement
        this.statementLmu = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_LMU",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        // Every statement uses the caller's cursor type, is read-only and has max rows set to 0,
        // which JDBC treats as no limit.
        this.statementLmu.setMaxRows(0);
        // Takes three placeholders: 1 is the numeric company code, and 2 and 3 are the same
        // language code. The CONNECT BY clause starts at the company's element and walks upward,
        // because each next row's COD_FUNCIONAL must equal the previous row's COD_FUNCIONAL_PADRE.
        // Entry-medium rows therefore match when they are tied to that element or to any of its
        // ancestors.
        this.statementMen = this.conndbcencom.prepareStatement("SELECT   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,"+
        "   CENBDT_V_MEN.CODIGO,"+
        "   CENBDT_V_MEN.DESCRIPCION,"+
        "   CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,"+
        "   CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA"+
        "   FROM"+
        "   CENBDT_V_MEN,"+
        "   CENCMB_SUBTIPO_MED_ENT,"+
        "   CENBDT_SUBTIPO_COMBUSTIBLE ,"+
        "   ("+
        "   SELECT    ID_SECUENCIAL_ELEMENTOS"+
        "   FROM"+
        "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
        "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
        "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
        "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
        "   ) ELEMENTOS"+
        "   WHERE"+
        "   CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
        "   CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO"+
        "   AND"+
        "   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE"+
        "   AND"+
        "   NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        this.statementMen.setMaxRows(0);
        // The lookup queries for LMU, MEX, TAL, TAN, TME, TMU and TUS have no placeholders, so
        // their argument blocks must be empty.
        this.statementMex = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_MEX",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        this.statementMex.setMaxRows(0);
        // Both placeholders take the same language value L. NVL(COD_IDIOMA, L) = L keeps rows
        // whose language is L and also rows with no language, which NVL turns into L, and it drops
        // rows in any other language.
        this.statementScb = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
                                                               "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
                                                               "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
                                                               "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
                                                               "  WHERE " +
                                                               "  NVL(COD_IDIOMA, ? ) = ?",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        this.statementScb.setMaxRows(0);
        // Sorted by ORDEN. The other simple lookup queries have no ORDER BY, so their row order is
        // whatever the database returns.
        this.statementTal = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAL ORDER BY ORDEN",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        this.statementTal.setMaxRows(0);
        this.statementTan = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAN",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        this.statementTan.setMaxRows(0);
        // Uses the same language filter with two placeholders as the subtype query. Both get the
        // single value from argument block 6.
        this.statementTcb = this.conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
                                                               "  WHERE " +
                                                               "  NVL(COD_IDIOMA, ? ) = ?",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        this.statementTcb.setMaxRows(0);
        this.statementTme = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TME",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        this.statementTme.setMaxRows(0);
        this.statementTmu = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TMU",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        this.statementTmu.setMaxRows(0);
        this.statementTus = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TUS",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        this.statementTus.setMaxRows(0);
        // The four placeholders apply the language filter to both the subtype view and the fuel
        // view. executeQuerys binds all four to the single value in block 10.
        this.statementAvailableFuel = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
                                                                         "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
                                                                         "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
                                                                         "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
                                                                         "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
                                                                         "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
                                                                         "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
                                                                         "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
                                                                         nBrowseMode,
                                                                         ResultSet.CONCUR_READ_ONLY);
        this.statementAvailableFuel.setMaxRows(0);
        // The one placeholder is the numeric company code, and it feeds the same upward element
        // hierarchy used by the entry-medium query. Each test row, ACTUAL, is joined to the 'PRI'
        // test of the same aggregate data row, PRIMARIO, so it comes back with that primary test's
        // number. This is an inner join: aggregates with no 'PRI' row return no tests, and two
        // 'PRI' rows would double each test. Rows are sorted by test code.
        this.statementSupplyTest = this.conndbcencom.prepareStatement("SELECT   ACTUAL.N_TEST_CALIDAD,"+
        "   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,"+
        "   ACTUAL.OPTIMIST_LOCK,"+
        "   ACTUAL.N_DATOS_NIVEL_AGR,"+
        "   ACTUAL.COD_TIPO_TEST,"+
        "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,"+
        "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,"+
        "   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,"+
        "   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD"+
        "   FROM"+
        "   CENCMB_DATOS_NIVEL_AGR,"+
        "   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,"+
        "   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,"+
        "   CENCMB_TEST_CALIDAD ,"+
        "   ("+
        "   SELECT    ID_SECUENCIAL_ELEMENTOS"+
        "   FROM"+
        "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
        "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
        "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
        "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
        "   ) ELEMENTOS"+
        "   WHERE"+
        "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
        "   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR"+
        "   AND"+
        "   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD"+
        "   AND"+
        "   ("+
        "   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR"+
        "   AND"+
        "   PRIMARIO.COD_TIPO_TEST='PRI'"+
        "   )"+
        "   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        this.statementSupplyTest.setMaxRows(0);
        // The one placeholder is the unit number. REGUL_MERMAS is always 0. MODIFICA_PUERTO is 0
        // in only one case: the unit has a contract, that contract has no load port, and
        // COD_ESTADO is 'BOR'. With no contract, or with a contract that has a port, it is 1. The
        // scalar subquery must find at most one contract row.
        this.statementSupplyUnit = this.conndbcencom.prepareStatement("SELECT   \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,"+
        "   \t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,"+
        "   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,"+
        "   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO,"+
        "   \t CENCMB_UNIDAD_SUMIN.FEC_ALTA,"+
        "   \t CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK,"+
        "   \t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,"+
        "   \t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,"+
        "   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,"+
        "   \t CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,"+
        "   \t CENCMB_UNIDAD_SUMIN.OBSERVACIONES,"+
        "   \t CENCMB_UNIDAD_SUMIN.MERMAS,"+
        "   \t CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS,"+
        "   \t 0 AS REGUL_MERMAS,"+
        "   \t CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,"+
        "   \t CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES,"+
        "   \t CENCMB_UNIDAD_SUMIN.COD_NAVIO,"+
        "   \t CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA,"+
        "    CENCMB_UNIDAD_SUMIN.DEFINICION_MERMAS,"+
        "    CENCMB_UNIDAD_SUMIN.VALOR_MAX_MERMAS,"+
        "    CENCMB_UNIDAD_SUMIN.FEC_INI_PREVISTA_VINCULANTE,"+
        "    CENCMB_UNIDAD_SUMIN.FEC_FIN_PREVISTA_VINCULANTE,"+
        "    CENCMB_UNIDAD_SUMIN.CANTIDAD_PREVISTA_VINCULANTE,"+
        "   \t DECODE(CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,NULL,1,"+
        "   \t DECODE((SELECT COD_PUERTO_CARGA FROM CENCMB_CONTRATOS_COMB WHERE CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),NULL,DECODE(COD_ESTADO,'BOR',0,1),1))"+
        "   \t AS MODIFICA_PUERTO,"+
        "    CENCMB_UNIDAD_SUMIN.COD_MINA,"+
        "    CENCMB_UNIDAD_SUMIN.TIPO_SALIDA ,"+
        "   CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS,"+
        "   CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO,"+
        "   CENCMB_UNIDAD_SUMIN.USO_CANTIDAD_MERMAS,"+
        "   CENCMB_UNIDAD_SUMIN.TIPO_ENTRADA"+
        "   FROM CENCMB_UNIDAD_SUMIN"+
        "   WHERE"+
        "   \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=?",
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
        this.statementSupplyUnit.setMaxRows(0);
    }

    /**
     * Opens connection to the data base.
     *
     * @return  boolean - true if connection has been opened successful;
     *                    false in other case.
     */
    private boolean openConnections() {

        // Variables
        boolean bOk = true;

        // Clears the error text so that a false return shows only this attempt's failure.
        this.strError = new String();

        // A connection from setConnection is used as it is, and the pool is never asked for one.
        if(!this.bSetConnection) {
            try {
                if (this.conndbcencom == null) {
                    // Borrows from the pool only when no connection is held yet, so a second
                    // prepare without a close in between reuses the same pooled connection.
                    this.conndbcencom =
                        this.refPool.getConnection("dbcencom", "CENCMB_INIT_SUPPLY_DELIVERY_DETAIL_NEW");
                }
            }
            catch (Exception excp) {
                // Any exception from the pool is turned into false plus a message, and prepare
                // then raises it as an SQLException.
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    /**
     * Closes opened connection to the data base.
     *
     * @return  boolean - true if connection has been closed successful;
     *                    false in other case.
     */
    private boolean closeConnections() {

        // Variables
        boolean bOk = true;

        // Clears the error text here as well, which is why closeStatements checks its own errors
        // before calling this method.
        this.strError = new String();

        // Caller-supplied connections are never freed or set to null here, because they remain the
        // caller's to close.
        if(!this.bSetConnection) {
            try {
                if (this.conndbcencom != null) {
                    // Hands the connection back under the same pool name and owner key that were
                    // used to borrow it in openConnections.
                    this.refPool.freeConnection("dbcencom",
                                                "CENCMB_INIT_SUPPLY_DELIVERY_DETAIL_NEW",
                                                this.conndbcencom);
                }
            }
            catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Clears the field even when freeing failed, so the next openConnections borrows a new
            // connection instead of reusing this one.
            this.conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Executes querys.
     *
     * @throws  GcqsQuerySystemException.
     * @return  boolean - true if query has been executed successful.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException {

        // Runs the thirteen queries in index order, checking each block's size before binding.
        // Errors map as follows: SQLException gives code -1, framework errors are rethrown
        // unchanged, and any other exception gives -2. The last case covers a non-numeric string
        // such as "abc", which raises NumberFormatException, and a non-String element, which
        // raises ClassCastException.
        try {

            // Variable
            Vector vResultSetAux = new Vector(13);

            // Validate and assign arguments of execution
            Vector vQueryArgumentLmu = (Vector) this.vArguments.get(0);
            // An empty block is required for queries without placeholders. Any other size stops
            // the run with code 1 before this query is executed.
            if(vQueryArgumentLmu.size()!=0)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            Vector vResultSetQueryLmu = new Vector(2);
            vResultSetQueryLmu.add(0, "CENCMB_TABLE_LMU_QUERY");
            vResultSetQueryLmu.add(1, this.statementLmu.executeQuery());
            vResultSetAux.add(0, vResultSetQueryLmu);
            Vector vQueryArgumentMen = (Vector) this.vArguments.get(1);
            if(vQueryArgumentMen.size()!=2)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            // The company code arrives as a String and is parsed as a Double, then truncated
            // toward zero to a long. For example, "12.9" binds 12, and "1e3" binds 1000.
            this.statementMen.setLong(1, new Double((String) vQueryArgumentMen.get(0)).longValue());
            // The one language value fills both NVL placeholders, the default and the value
            // compared, so rows with no language always match.
            this.statementMen.setString(2, (String) vQueryArgumentMen.get(1));
            this.statementMen.setString(3, (String) vQueryArgumentMen.get(1));
            Vector vResultSetQueryMen = new Vector(2);
            vResultSetQueryMen.add(0, "CENCMB_TABLE_MEN_QUERY");
            vResultSetQueryMen.add(1, this.statementMen.executeQuery());
            vResultSetAux.add(1, vResultSetQueryMen);
            Vector vQueryArgumentMex = (Vector) this.vArguments.get(2);
            if(vQueryArgumentMex.size()!=0)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            Vector vResultSetQueryMex = new Vector(2);
            vResultSetQueryMex.add(0, "CENCMB_TABLE_MEX_QUERY");
            vResultSetQueryMex.add(1, this.statementMex.executeQuery());
            vResultSetAux.add(2, vResultSetQueryMex);
            Vector vQueryArgumentScb = (Vector) this.vArguments.get(3);
            if(vQueryArgumentScb.size()!=1)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            // The subtype block holds only the language, which goes to both placeholders.
            this.statementScb.setString(1, (String) vQueryArgumentScb.get(0));
            this.statementScb.setString(2, (String) vQueryArgumentScb.get(0));
            Vector vResultSetQueryScb = new Vector(2);
            vResultSetQueryScb.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQueryScb.add(1, this.statementScb.executeQuery());
            vResultSetAux.add(3, vResultSetQueryScb);
            Vector vQueryArgumentTal = (Vector) this.vArguments.get(4);
            if(vQueryArgumentTal.size()!=0)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            Vector vResultSetQueryTal = new Vector(2);
            vResultSetQueryTal.add(0, "CENCMB_TABLE_TAL_QUERY");
            vResultSetQueryTal.add(1, this.statementTal.executeQuery());
            vResultSetAux.add(4, vResultSetQueryTal);
            Vector vQueryArgumentTan = (Vector) this.vArguments.get(5);
            if(vQueryArgumentTan.size()!=0)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            Vector vResultSetQueryTan = new Vector(2);
            vResultSetQueryTan.add(0, "CENCMB_TABLE_TAN_QUERY");
            vResultSetQueryTan.add(1, this.statementTan.executeQuery());
            vResultSetAux.add(5, vResultSetQueryTan);
            Vector vQueryArgumentTcb = (Vector) this.vArguments.get(6);
            if(vQueryArgumentTcb.size()!=1)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            // The fuel-type block holds only the language, which also goes to both placeholders.
            this.statementTcb.setString(1, (String) vQueryArgumentTcb.get(0));
            this.statementTcb.setString(2, (String) vQueryArgumentTcb.get(0));
            Vector vResultSetQueryTcb = new Vector(2);
            vResultSetQueryTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQueryTcb.add(1, this.statementTcb.executeQuery());
            vResultSetAux.add(6, vResultSetQueryTcb);
            Vector vQueryArgumentTme = (Vector) this.vArguments.get(7);
            if(vQueryArgumentTme.size()!=0)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            Vector vResultSetQueryTme = new Vector(2);
            vResultSetQueryTme.add(0, "CENCMB_TABLE_TME_QUERY");
            vResultSetQueryTme.add(1, this.statementTme.executeQuery());
            vResultSetAux.add(7, vResultSetQueryTme);
            Vector vQueryArgumentTmu = (Vector) this.vArguments.get(8);
            if(vQueryArgumentTmu.size()!=0)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            Vector vResultSetQueryTmu = new Vector(2);
            vResultSetQueryTmu.add(0, "CENCMB_TABLE_TMU_QUERY");
            vResultSetQueryTmu.add(1, this.statementTmu.executeQuery());
            vResultSetAux.add(8, vResultSetQueryTmu);
            Vector vQueryArgumentTus = (Vector) this.vArguments.get(9);
            if(vQueryArgumentTus.size()!=0)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            Vector vResultSetQueryTus = new Vector(2);
            vResultSetQueryTus.add(0, "CENCMB_TABLE_TUS_QUERY");
            vResultSetQueryTus.add(1, this.statementTus.executeQuery());
            vResultSetAux.add(9, vResultSetQueryTus);
            Vector vQueryArgumentAvailableFuel = (Vector) this.vArguments.get(10);
            if(vQueryArgumentAvailableFuel.size()!=1)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            // One language value fills all four placeholders, which filter the subtype view and
            // the fuel view alike.
            this.statementAvailableFuel.setString(1, (String) vQueryArgumentAvailableFuel.get(0));
            this.statementAvailableFuel.setString(2, (String) vQueryArgumentAvailableFuel.get(0));
            this.statementAvailableFuel.setString(3, (String) vQueryArgumentAvailableFuel.get(0));
            this.statementAvailableFuel.setString(4, (String) vQueryArgumentAvailableFuel.get(0));
            Vector vResultSetQueryAvailableFuel = new Vector(2);
            vResultSetQueryAvailableFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQueryAvailableFuel.add(1, this.statementAvailableFuel.executeQuery());
            vResultSetAux.add(10, vResultSetQueryAvailableFuel);
            Vector vQueryArgumentSupplyTest = (Vector) this.vArguments.get(11);
            if(vQueryArgumentSupplyTest.size()!=1)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            // The company code is parsed with the same Double-then-long truncation as in the
            // entry-medium query, so "7.0" binds 7.
            this.statementSupplyTest.setLong(1, new Double((String) vQueryArgumentSupplyTest.get(0)).longValue());
            Vector vResultSetQuerySupplyTest = new Vector(2);
            vResultSetQuerySupplyTest.add(0, "CENCMB_GET_SUPPLY_TEST_QUERY");
            vResultSetQuerySupplyTest.add(1, this.statementSupplyTest.executeQuery());
            vResultSetAux.add(11, vResultSetQuerySupplyTest);
            Vector vQueryArgumentSupplyUnit = (Vector) this.vArguments.get(12);
            if(vQueryArgumentSupplyUnit.size()!=1)
            {
                // Wrong number of arguments
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
            // The unit number is parsed the same way. If it matches no unit, the result set is
            // empty and no error is raised.
            this.statementSupplyUnit.setLong(1, new Double((String) vQueryArgumentSupplyUnit.get(0)).longValue());
            Vector vResultSetQuerySupplyUnit = new Vector(2);
            vResultSetQuerySupplyUnit.add(0, "CENCMB_GET_SUPPLY_UNIT_QUERY");
            vResultSetQuerySupplyUnit.add(1, this.statementSupplyUnit.executeQuery());
            vResultSetAux.add(12, vResultSetQuerySupplyUnit);

            // Assign result vector
            this.vResultSet = vResultSetAux;

            // The field was assigned only after all thirteen queries ran. If any query fails part
            // way, vResultSet keeps its earlier value, while the result sets already opened stay
            // on their statements until closeStatements.
            return true;
        }
        catch (java.sql.SQLException sqlex) {
            // Return error
            throw new GcqsQuerySystemException((long) -1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            // Return error
            throw ex;
        }
        catch (Exception ex) {
            // Return error
            throw new GcqsQuerySystemException((long) -2, ex.toString());
        }
    }
}
