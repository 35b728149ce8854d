/*
 * Reads, for one fuel delivery identified by a delivery number and a version, the delivery row and
 * the records attached to it: frames, quality results and limits, fuel petitions and delivered
 * totals, transport contracts, delivery means, state and quantity history, and samples. It also
 * reads lookup lists filtered by language or by a company's element hierarchy. Callers pass 24
 * argument blocks through init or through the execute overload that takes them. prepare checks the
 * block count, obtains a connection and prepares 24 read-only statements, and executeQuerys binds
 * each block to its statement in a fixed order and collects name/ResultSet pairs. Results are read
 * by query name through getResultSet, and closeStatements releases the statements and, unless
 * setConnection supplied the connection, returns it to the pool.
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
 *****************************************************************************
 * <br>
 * <b>Nombre de la clase:</b> CENCMB_INIT_DEL_DELIVERY_DETAIL<br>
 * <b>Descripci&oacute;n:</b> Query executor CENCMB_INIT_DEL_DELIVERY_DETAIL<br>
 *****************************************************************************
 */

public class CENCMB_INIT_DEL_DELIVERY_DETAIL implements IExecutorMethod {

    /**
     * Collects error text from closing statements and from pool calls. closeStatements,
     * openConnections and closeConnections each reset it to empty before appending, and its
     * contents become the message of the SQLException each of them leads to.
     */
    private     String                      strError;
    private     String                      strMethodName;
    /**
     * Outer Vector of 24 argument blocks, one per query and in query order. Each block is itself a
     * Vector of Strings whose required size executeQuerys checks; for example block 7 needs
     * exactly 3 values and block 23 needs none.
     */
    private     Vector                      vArguments;
    /**
     * Null until the first successful executeQuerys. After that it is a Vector of 24 two-element
     * Vectors, each holding the query name at index 0 and the open ResultSet at index 1, in the
     * positions getResultSet and getMaxNumberOfRecords rely on.
     */
    private     Vector                      vResultSet;
    /**
     * Set only by setConnection and never cleared. Once a caller hands in a connection,
     * openConnections and closeConnections stop borrowing from and returning to the pool for the
     * rest of this object's life, and the connection's lifetime belongs to the caller.
     */
    private     boolean                     bSetConnection;
    /**
     * Upper-cased session language, used by replaceLanguage while the SQL text is built. The
     * language values that filter rows are the ones passed in the argument blocks, not this field.
     */
    private     String                      strLanguageUser;

    /**
     * One prepared statement per query. Each is created in prepare on conndbcencom, executed once
     * in executeQuerys, and closed and nulled by closeStatements. The ResultSets handed out by
     * getResultSet belong to these statements, and under JDBC closing a statement also closes its
     * ResultSet.
     */
    private     PreparedStatement           menStatement;
    private     PreparedStatement           scbStatement;
    private     PreparedStatement           tcbStatement;
    private     PreparedStatement           availableFuelStatement;
    private     PreparedStatement           delFramesModStatement;
    private     PreparedStatement           delQualityStatement;
    private     PreparedStatement           delDeliveryStatement;
    private     PreparedStatement           delFuelPetitionsModStatement;
    private     PreparedStatement           delFuelPetitionsQuantityModStatement;
    private     PreparedStatement           delMagnitudeStatement;
    private     PreparedStatement           delMagnitudeEqMedStatement;
    private     PreparedStatement           delMeanStatement;
    private     PreparedStatement           delTransportContractsModStatement;
    private     PreparedStatement           factorConversionStatement;
    private     PreparedStatement           supplyTestStatement;
    private     PreparedStatement           delQualityRangeStatement;
    private     PreparedStatement           delVincQualityStatement;
    private     PreparedStatement           delCountStatesStatement;
    private     PreparedStatement           delFactorExistVincDelStatement;
    private     PreparedStatement           delQuantityHistoryStatement;
    private     PreparedStatement           delElemCostStatement;
    private     PreparedStatement           delAuthSampleStatement;
    private     PreparedStatement           delQualityPointStatement;
    private     PreparedStatement           parameterListStatement;

    /**
     * Connection pool fetched once in the constructor. It is used only while bSetConnection is
     * false, to borrow and free the connection under the pool name dbcencom.
     */
    private     Pool                        refPool;
    /**
     * The one connection every statement is prepared on, either borrowed from refPool in
     * openConnections or supplied through setConnection. It is null while no pooled connection is
     * held.
     */
    private     Connection                  conndbcencom;


    /** 
     *************************************************************************
     * Constructor
     *************************************************************************
     */
    public CENCMB_INIT_DEL_DELIVERY_DETAIL()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        strLanguageUser = null;

        menStatement = null;
        scbStatement = null;
        tcbStatement = null;
        availableFuelStatement = null;
        delFramesModStatement = null;
        delQualityStatement = null;
        delDeliveryStatement = null;
        delFuelPetitionsModStatement = null;
        delFuelPetitionsQuantityModStatement = null;
        delMagnitudeStatement = null;
        delMagnitudeEqMedStatement = null;
        delMeanStatement = null;
        delTransportContractsModStatement = null;
        factorConversionStatement = null;
        supplyTestStatement = null;
        delQualityRangeStatement = null;
        delVincQualityStatement = null;
        delCountStatesStatement = null;
        delFactorExistVincDelStatement = null;
        delQuantityHistoryStatement = null;
        delElemCostStatement = null;
        delAuthSampleStatement = null;
        delQualityPointStatement = null;
        parameterListStatement = null;

        // Only the pool is fetched here. No connection is taken until prepare runs
        // openConnections, so constructing an executor does no database work.
        refPool = Pool.getInstance();
        conndbcencom = null;
    }


    /** 
     *************************************************************************
     * Initilize information of Executor
     *
     * @param strMethod          String of the method's. 
     * @param vArgumentValues    Vector information about each argument
     * @param lUserId            user identifier.
     * @param strUserName        user name.
     * @param lProfileId         profile identifier.
     * @param strLanguage        session language.
     * @param strCountry         session country.
     *************************************************************************
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Stores what the execute() overloads without arguments will use. It neither opens a
        // connection nor prepares statements.
        strMethodName = strMethod;
        // strLanguage must not be null because it is upper-cased here. For example "es" becomes
        // "ES", which replaceLanguage later puts into the SQL text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }


    /** 
     *************************************************************************
     * Set connection
     *
     * @param     conn               database connection
     *************************************************************************
     */
    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored and the current mode stays as it was.
        if (conn != null) {
            // closeConnections runs while bSetConnection is still false, so a connection already
            // borrowed from the pool is freed before it is replaced. Setting the flag first would
            // skip that release and leave the pooled connection held.
            closeConnections();
            conndbcencom = conn;
        
            // From here on, openConnections and closeConnections skip the pool, and
            // closeStatements no longer drops the connection reference.
            bSetConnection = true;
        }
    }


    /** 
     *************************************************************************
     * Returns one vector with the max number of registers of each query in a 
     * vector.
     * 
     * @return Vector with max number of regiters of each query.
     *************************************************************************
     */
    public Vector getMaxNumberOfRecords() {
        // Reports, for each query position, the row limit the framework should expect. The 24
        // entries mirror the setMaxRows calls in prepare, where 0 means no limit under JDBC.
        Vector vMaxNumberOfRecords = new Vector(24);

        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        vMaxNumberOfRecords.add(5,new Integer(0));
        vMaxNumberOfRecords.add(6,new Integer(0));
        vMaxNumberOfRecords.add(7,new Integer(0));
        vMaxNumberOfRecords.add(8,new Integer(0));
        vMaxNumberOfRecords.add(9,new Integer(0));
        vMaxNumberOfRecords.add(10,new Integer(0));
        vMaxNumberOfRecords.add(11,new Integer(0));
        vMaxNumberOfRecords.add(12,new Integer(0));
        vMaxNumberOfRecords.add(13,new Integer(0));
        vMaxNumberOfRecords.add(14,new Integer(0));
        vMaxNumberOfRecords.add(15,new Integer(0));
        vMaxNumberOfRecords.add(16,new Integer(0));
        vMaxNumberOfRecords.add(17,new Integer(0));
        // Position 18 is the linked-delivery conversion factor query, the only statement prepared
        // with setMaxRows(1), so it yields at most one row.
        vMaxNumberOfRecords.add(18,new Integer(1));
        vMaxNumberOfRecords.add(19,new Integer(0));
        vMaxNumberOfRecords.add(20,new Integer(0));
        vMaxNumberOfRecords.add(21,new Integer(0));
        vMaxNumberOfRecords.add(22,new Integer(0));
        vMaxNumberOfRecords.add(23,new Integer(0));

        return vMaxNumberOfRecords;   
    }


    /** 
     *************************************************************************
     * Returns the result set of the given query.
     *
     * @param   strQueryName    String to select a query result
     * @return  ResultSet           Instance of the ResultSet implementation class .
     * @throws  NameNotFoundException   Query name not found
     *************************************************************************
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Maps a query name to its fixed position in vResultSet and returns the ResultSet stored
        // at index 1 of that pair; the name stored at index 0 is not read. Call it only after a
        // successful execute, because vResultSet is null before then and dereferencing it throws
        // NullPointerException. These positions must match the order in executeQuerys, so adding
        // or reordering a query means changing both.
        if (strQueryName.equals("CENCMB_TABLE_MEN_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
        }
        else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(1))).get(1);
        }
            else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(2))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(3))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_DEL_DELIVERY_FRAMES_MOD_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(4))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_DEL_DELIVERY_QUALITY_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(5))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_DEL_DELIVERY_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(6))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_DEL_FUEL_PETITIONS_MOD_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(7))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_DEL_FUEL_PETITIONS_QUANTITY_MOD_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(8))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(9))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(10))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_DEL_MEAN_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(11))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_DEL_TRANSPORT_CONTRACTS_MOD_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(12))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_FACTOR_CONVERSION_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(13))).get(1);
        }
            else if (strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(14))).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_DEL_DELIVERY_QUALITY_RANGE_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(15))).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_DEL_VINC_DELIVERY_QUALITY_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(16))).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_DEL_COUNT_STATES_DELIVERY_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(17))).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_DEL_FACTOR_EXIST_VINC_DEL_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(18))).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_DEL_QUANTITY_HISTORY")) { 
            return (ResultSet)((Vector)(vResultSet.get(19))).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_DEL_ELEM_COST_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(20))).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_DEL_AUTH_SAMPLE_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(21))).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_DEL_QUALITY_POINT")) { 
            return (ResultSet)((Vector)(vResultSet.get(22))).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY")) { 
            return (ResultSet)((Vector)(vResultSet.get(23))).get(1);
        }
        else {
            // Any name outside the 24 known ones ends here with NameNotFoundException. This
            // includes a name that differs only in case, since equals is case-sensitive.
            throw new NameNotFoundException(13L, strQueryName);
        }
    }


    /** 
     ****************************************************************************
     * Execute this executor in forward mode 
     *
     * @return true if the Operation was successful  
     * @throws GcqsQuerySystemException          Error preparing or executing the queries.
     ****************************************************************************
     */
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        // Forward-only is the default browse mode. Callers that need scrollable results pass
        // another ResultSet type to execute(int).
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /** 
     ****************************************************************************
     * Execute this executor.
     *
     * @param     nBrowseMode         indicates if then can be to browse or not the result
     *          of the query.
     * @return true if the Operation was successful  
     * @throws GcqsQuerySystemException          Error preparing or executing the queries.
     ****************************************************************************
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // Relies on vArguments and strLanguageUser having been set by init, because prepare
            // reads both before any query runs.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQLExceptions from preparing statements or from openConnections are wrapped with
            // code -1 and the driver's text. A GcqsQuerySystemException from the argument checks
            // passes through unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    /** 
     ****************************************************************************
     * Execute this executor in forward mode
     *
     * @param     strMethod           String of the method's. 
     * @param     vArgumentsParam     the information about each argument.
     * @throws GcqsQuerySystemException          Error preparing or executing the queries.
     ****************************************************************************
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        // Uses forward-only results; the three-argument overload performs the actual close, store,
        // prepare and run sequence.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /** 
     ****************************************************************************
     * Execute this executor
     *
     * @param     strMethod           String of the method's. 
     * @param     vArgumentsParam     the information about each argument.
     * @param     nBrowseMode         indicates if then can be to browse or not the result
     *          of the query.
     * @throws GcqsQuerySystemException          Error preparing or executing the queries.
     ****************************************************************************
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // Closing first releases the statements of any previous run. In pool mode it also
            // frees the held connection, so prepare then borrows a new one. If a statement or the
            // connection fails to close, the SQLException thrown here ends the call before the new
            // method name and arguments are stored.
            closeStatements();
            // These are stored before prepare, so the 24-block check in prepare sees
            // vArgumentsParam.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    
    
    /** 
     *************************************************************************
     * Returns all the results of all the querys in a vector.
     * 
     * @return Vector with all query results.
     *************************************************************************
     */
    public Vector getResults() {
        // Returns the internal field itself, so its ResultSets stay usable only until
        // closeStatements closes their statements. Before any execute it returns null.
        return vResultSet;
    }


    /** 
     *************************************************************************
     * Close all statements.
     *************************************************************************
     */
    public void closeStatements() throws SQLException {
        // Each of the 24 statements is closed in its own try block, so one failing close does not
        // stop the others. Error text is collected, and a single SQLException is thrown at the
        // end.
        strError = new String();
        boolean bError = false;

        try {
            if (menStatement != null) {
                menStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The field is nulled even when close threw, so a later call does not try to close the
        // same statement again and prepare can assign a new one.
        menStatement = null;

        try {
            if (scbStatement != null) {
                scbStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        scbStatement = null;

        try {
            if (tcbStatement != null) {
                tcbStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        tcbStatement = null;

        try {
            if (availableFuelStatement != null) {
                availableFuelStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        availableFuelStatement = null;

        try {
            if (delFramesModStatement != null) {
                delFramesModStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delFramesModStatement = null;

        try {
            if (delQualityStatement != null) {
                delQualityStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delQualityStatement = null;

        try {
            if (delDeliveryStatement != null) {
                delDeliveryStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delDeliveryStatement = null;

        try {
            if (delFuelPetitionsModStatement != null) {
                delFuelPetitionsModStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delFuelPetitionsModStatement = null;

        try {
            if (delFuelPetitionsQuantityModStatement != null) {
                delFuelPetitionsQuantityModStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delFuelPetitionsQuantityModStatement = null;

        try {
            if (delMagnitudeStatement != null) {
                delMagnitudeStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delMagnitudeStatement = null;

        try {
            if (delMagnitudeEqMedStatement != null) {
                delMagnitudeEqMedStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delMagnitudeEqMedStatement = null;

        try {
            if (delMeanStatement != null) {
                delMeanStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delMeanStatement = null;

        try {
            if (delTransportContractsModStatement != null) {
                delTransportContractsModStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delTransportContractsModStatement = null;

        try {
            if (factorConversionStatement != null) {
                factorConversionStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        factorConversionStatement = null;

        try {
            if (supplyTestStatement != null) {
                supplyTestStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        supplyTestStatement = null;
    
        try {
            if (delQualityRangeStatement != null) {
                delQualityRangeStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delQualityRangeStatement = null;
    
        try {
            if (delVincQualityStatement != null) {
                delVincQualityStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delVincQualityStatement = null;
    
        try {
            if (delCountStatesStatement != null) {
                delCountStatesStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delCountStatesStatement = null;

        try {
            if (delFactorExistVincDelStatement != null) {
                delFactorExistVincDelStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delFactorExistVincDelStatement = null;

        try {
            if (delQuantityHistoryStatement != null) {
                delQuantityHistoryStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delQuantityHistoryStatement = null;
        
        try {
            if (delElemCostStatement != null) {
                delElemCostStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delElemCostStatement = null;

        try {
            if (delAuthSampleStatement != null) {
                delAuthSampleStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delAuthSampleStatement = null;

        try {
            if (delQualityPointStatement != null) {
                delQualityPointStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        delQualityPointStatement = null;

        try {
            if (parameterListStatement != null) {
                parameterListStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        parameterListStatement = null;

        // The || short-circuits, so closeConnections runs only when every statement closed without
        // error, and the thrown message then lists the statement errors. When that holds and
        // freeing the pooled connection fails, the message is the pool's text, because
        // closeConnections resets strError. When a statement close did fail, conndbcencom keeps
        // its value.
        if (bError || !closeConnections()) {
            throw new java.sql.SQLException(strError);
        }
    }



    /** 
     *************************************************************************
     * Prepare all statements
     * 
     * @param     nBrowseMode         indicates if then can be to browse or not the result
     *          of the query.
     *************************************************************************
     */
    private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {
        String strQuery;

        // Rejects a block list that does not match the 24 queries before any connection is taken.
        // For example, a Vector of 5 blocks fails here with code 6 and no database work is done.
        // vArguments is read here, so init or the argument overload of execute must already have
        // set it.
        if (vArguments.size() != 24) {
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // openConnections returns false only when borrowing from the pool throws. Its message in
        // strError becomes the SQLException text, which execute wraps with code -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Delivery means per fuel subtype for one company. The inline view walks CENBDE_ELEMENTOS
        // with CONNECT BY, starting from the company's element and moving to the row whose
        // COD_FUNCIONAL equals the current COD_FUNCIONAL_PADRE, so it climbs from that element
        // through its ancestors. Placeholder 1 is the company code, and placeholders 2 and 3 both
        // hold the language. NVL(COD_IDIOMA, lang) = lang keeps rows in that language and rows
        // with no language: with 'EN', a row in 'ES' is dropped and a row with null COD_IDIOMA
        // stays.
        strQuery =  "SELECT   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE," +
                    "   CENBDT_V_MEN.CODIGO," +
                    "   CENBDT_V_MEN.DESCRIPCION," +
                    "   CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE," +
                    "   CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA" +
                    "   FROM" +
                    "   CENBDT_V_MEN," +
                    "   CENCMB_SUBTIPO_MED_ENT," +
                    "   CENBDT_SUBTIPO_COMBUSTIBLE ," +
                    "   (" +
                    "   SELECT    ID_SECUENCIAL_ELEMENTOS" +
                    "   FROM" +
                    "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
                    "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
                    "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
                    "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
                    "   ) ELEMENTOS" +
                    "   WHERE" +
                    "   CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
                    "   CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO" +
                    "   AND" +
                    "   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE" +
                    "   AND" +
                    "   NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";
        // replaceLanguage puts strLanguageUser wherever the text contains LAN_i18N. The language
        // filter on rows is bound separately, through the NVL placeholders in executeQuerys.
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        // nBrowseMode sets the ResultSet type, for example TYPE_FORWARD_ONLY when called from
        // execute(), and every statement is read-only. The same pattern repeats for all 24
        // statements. Their preparation order here does not affect results, but their binding
        // order in executeQuerys does.
        menStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC a max-rows value of 0 means no limit; this matches entry 0 of
        // getMaxNumberOfRecords.
        menStatement.setMaxRows(0);

        // Fuel subtypes with their type and their long and short descriptions. Both placeholders
        // receive the single value of block 1, so rows with no language are kept alongside the
        // requested language.
        strQuery =  "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE," +
                    "   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE," +
                    "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO," +
                    "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE" +
                    "   WHERE" +
                    "   NVL(COD_IDIOMA, ? ) = ?";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        scbStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        scbStatement.setMaxRows(0);

        // Fuel types with their aggregation level. Block 2's single value fills both language
        // placeholders in the same NVL pattern.
        strQuery =  "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE" +
                    "   WHERE" +
                    "   NVL(COD_IDIOMA, ? ) = ?";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        tcbStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        tcbStatement.setMaxRows(0);

        // Fuels joined to their subtype, with each side filtered by language, so all four
        // placeholders take the one value of block 3. A fuel appears only if its subtype row also
        // passes the filter.
        strQuery =  "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE," +
                    "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO," +
                    "   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE," +
                    "   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE" +
                    "   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE" +
                    "   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND" +
                    "   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND" +
                    "   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        availableFuelStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        availableFuelStatement.setMaxRows(0);

        // Frames of the supply unit the given delivery belongs to. The delivery number and version
        // lead to the delivery's supply unit, and every frame of that unit is listed, not only the
        // delivery's own frame. The (+) outer joins keep frames with no delivery means or no
        // contract, and a frame with two means rows appears twice. DECODE returns the contract
        // type only when NUM_NIVEL is 2 and '' for any other level.
        strQuery =  "SELECT" +
                    "   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ," +
                    "   \tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ," +
                    "   \tCENCMB_MARCOS_ENTREGA_MEDIOS.COD_MEDIO_ENT ," +
                    "   \tCENCMB_MARCOS_ENTREGA.OPTIMIST_LOCK ," +
                    "   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ," +
                    "   \tCENCMB_MARCOS_ENTREGA.NUM_NODO ," +
                    "   \tCENCMB_MARCOS_ENTREGA.NUM_HIJOS ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ," +
                    "   \tCENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ," +
                    "   \tCENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ," +
                    "   \tCENCMB_MARCOS_ENTREGA.N_MARCO_ANT ," +
                    "   \tCENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_MEDIO_EXPED ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ," +
                    "   \tCENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_EXP ," +
                    "   \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL ," +
                    "   \tDECODE ( CENCMB_MARCOS_ENTREGA.NUM_NIVEL , 2 , CENCMB_CONTRATOS.COD_TIPO_CONTRATO , '' ) AS COD_TIPO_CONTRATO," +
                    "   \tCENCMB_MARCOS_ENTREGA.ANALISIS_LABORATORIO," +
                    "   \tCENCMB_MARCOS_ENTREGA.N_SUMIN" +
                    "   FROM" +
                    "   \tCENCMB_ENTREGAS ," +
                    "   \tCENCMB_MARCOS_ENTREGA ," +
                    "   \tCENCMB_UNIDAD_SUMIN ," +
                    "   \tCENCMB_CONTRATOS ," +
                    "   \tCENCMB_CONTRATOS_COMB," +
                    "   \tCENCMB_MARCOS_ENTREGA_MEDIOS" +
                    "   WHERE" +
                    "   \tCENCMB_ENTREGAS.N_ENTREGAS = ?" +
                    "   \tAND CENCMB_ENTREGAS.COD_VERSION = ?" +
                    "   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
                    "   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
                    "   \tAND CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA ( + ) = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
                    "   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB" +
                    "   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delFramesModStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delFramesModStatement.setMaxRows(0);

        // Quality results recorded for the delivery. The inner join with CENCMB_PARAM_TEST_CALIDAD
        // limits them to parameters of the entry test (N_COD_TEST_ENT) of the delivery's frame,
        // ordered by that test's ORDEN. A result for a parameter outside that test is not
        // returned.
        strQuery =  "SELECT" +
                    "   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ," +
                    "   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ," +
                    "   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ," +
                    "   CENCMB_CALIDAD_RESULTADOS.RESULTADO ," +
                    "   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ," +
                    "   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ," +
                    "   CENCMB_CALIDAD_RESULTADOS.COD_VERSION," +
                    "   CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA" +
                    "   FROM" +
                    "   CENCMB_CALIDAD_RESULTADOS ," +
                    "   CENCMB_ENTREGAS CENCMB_ENTREGAS ," +
                    "   CENCMB_MARCOS_ENTREGA ," +
                    "   CENCMB_PARAM_TEST_CALIDAD" +
                    "   WHERE" +
                    "   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=?" +
                    "   AND" +
                    "   CENCMB_CALIDAD_RESULTADOS.COD_VERSION=?" +
                    "   AND" +
                    "   CENCMB_ENTREGAS.N_ENTREGAS=CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS" +
                    "   AND" +
                    "   CENCMB_ENTREGAS.COD_VERSION=CENCMB_CALIDAD_RESULTADOS.COD_VERSION" +
                    "   AND" +
                    "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA" +
                    "   AND" +
                    "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT" +
                    "   AND" +
                    "   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO=CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO" +
                    "   ORDER BY" +
                    "   CENCMB_PARAM_TEST_CALIDAD.ORDEN";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delQualityStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delQualityStatement.setMaxRows(0);

        // Main delivery row with its supply unit, frame, service contract, petition,
        // contract-delivery rules and lot data. N_SUMIN comes from the frame when
        // COD_TIPO_MOVIMIENTO equals the value stored under the global constant
        // CMB_del_movement_sale, and from the delivery otherwise. N_TEST_CALIDAD is N_COD_TEST_ENT
        // for 'VEN' or 'ENT', N_COD_TEST_EXP for 'EXP', and NULL for any other movement.
        // FEC_HOR_ENTREGA_TS is returned twice, as FEC_ENTREGA and as HORA_ENTREGA.
        strQuery =  "SELECT" +
                    "   \tCENCMB_ENTREGAS.N_ENTREGAS ," +
                    "   \tCENCMB_ENTREGAS.COD_VERSION ," +
                    "   \tCENCMB_ENTREGAS.COD_ESTADO ," +
                    "   \tCENCMB_ENTREGAS.CANTIDAD_ALBARAN ," +
                    "   \tCENCMB_ENTREGAS.CANTIDAD_ENTREGA ," +
                    "   \tCENCMB_ENTREGAS.CANTIDAD_EXIST ," +
                    "   \tCENCMB_ENTREGAS.CANTIDAD_PEN_ENT ," +
                    "   \tCENCMB_ENTREGAS.CANTIDAD_PEN_LOTE ," +
                    "   \tCENCMB_ENTREGAS.CANTIDAD_PEN_PER ," +
                    "   \tCENCMB_ENTREGAS.CANTIDAD_REFER ," +
                    "   \tCENCMB_ENTREGAS.CANTIDAD_PUNTO_ENTREGA," +
                    "   \tCENCMB_ENTREGAS.COD_ALMACEN ," +
                    "   \tCENCMB_ENTREGAS.COD_ELEM_ALMAC ," +
                    "   \tCENCMB_ENTREGAS.COD_MEDIO_ENT ," +
                    "   \tCENCMB_ENTREGAS.COD_REFERENCIA ," +
                    "   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
                    "   \tCENCMB_ENTREGAS.COD_TIPO_CALIDAD ," +
                    "   \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ," +
                    "   \tCENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO ," +
                    "   \tCENCMB_ENTREGAS.COD_TIPO_PREC_LEV ," +
                    "   \tCENCMB_ENTREGAS.COD_UNIDAD_ENT ," +
                    "   \tCENCMB_ENTREGAS.COD_UNIDAD_EXIST ," +
                    "   \tCENCMB_ENTREGAS_LOTES.COD_VERSION AS COD_VERSION_LOTE ," +
                    "   \tCENCMB_ENTREGAS.CONTABILIZADA ," +
                    "   \tCENCMB_ENTREGAS.FACTOR_CONV_ENT ," +
                    "   \tCENCMB_ENTREGAS.FACTOR_CONV_EXIST ," +
                    "   \tCENCMB_ENTREGAS.FEC_ALTA ," +
                    "   \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ," +
                    "   \tCENCMB_ENTREGAS.FEC_REGUL ," +
                    "   \tCENCMB_ENTREGAS.FECHA_AUTORIZACION ," +
                    "   \tCENCMB_ENTREGAS.FECHA_ALBARAN ," +
                    "   \tCENCMB_ENTREGAS.FECHA_FACTURACION ," +
                    "   \tCENCMB_ENTREGAS.FECHA_RECALCULO ," +
                    "   \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA ," +
                    "   \tCENCMB_ENTREGAS.N_COMBUSTIBLE ," +
                    "   \tCENCMB_ENTREGAS.N_COMPR_PAGO ," +
                    "   \tCENCMB_ENTREGAS.N_CONT_SERVICIOS ," +
                    "   \tCENCMB_ENTREGAS.N_CONCEPTOS_MARCO," +
                    "   \tCENCMB_ENTREGAS.N_ENTREGAS_LOTE ," +
                    "   \tCENCMB_ENTREGAS.N_MARCOS_ENTREGA ," +
                    "   \tCENCMB_ENTREGAS.N_PETICIONES_COMB ," +
                    "   \tCENCMB_ENTREGAS.N_PREFACTURAS ," +
                    "   \tDECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_sale') , " +
                    "   CENCMB_MARCOS_ENTREGA.N_SUMIN, CENCMB_ENTREGAS.N_SUMIN) AS N_SUMIN," +
                    "   \tCENCMB_ENTREGAS.N_UNIDAD_SUMIN ," +
                    "   \tCENCMB_ENTREGAS.OPTIMIST_LOCK ," +
                    "   \tCENCMB_ENTREGAS.PORCENTAJE ," +
                    "   \tCENCMB_ENTREGAS.PRECIO_ENT_PAGO ," +
                    "   \tCENCMB_ENTREGAS.PRECIO_LEVANT ," +
                    "   \tCENCMB_ENTREGAS.PRECIO_PEN_ENT ," +
                    "   \tCENCMB_ENTREGAS.PRECIO_PEN_DESB ," +
                    "   \tCENCMB_ENTREGAS.PRECIO_PEN_LOTE ," +
                    "   \tCENCMB_ENTREGAS.PRECIO_PEN_PER ," +
                    "   \tCENCMB_ENTREGAS.PRECIO_REFER ," +
                    "   \tCENCMB_ENTREGAS.PUNTO_ENTREGA ," +
                    "   \tCENCMB_ENTREGAS.COD_TERM_EN_ENT ," +
                    "   \tCENCMB_ENTREGAS.COD_TERM_EN_CON ," +
                    "   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ," +
                    "   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_SUMIN ," +
                    "   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ," +
                    "   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ," +
                    "   \t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM" +
                    "   \t\t\tWHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA" +
                    "   \t\t\tAND CM.COD_TIPO_CONCEPTO = 'CC') AS N_CONTRATOS_COMB ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ," +
                    "   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ," +
                    "   \tCENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ," +
                    "   \tCENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ," +
                    "   \tCENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ," +
                    "   \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL ," +
                    "   \tCENCMB_MARCOS_ENTREGA.NUM_NODO ," +
                    "   \tDECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'VEN' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT, DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'ENT' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , 'EXP' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , NULL )) AS N_TEST_CALIDAD ," +
                    "   \tDECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C" +
                    "   \t\t\t WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC" +
                    "   \t\t\t\t\t\t\t\t\t WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM" +
                    "   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA" +
                    "   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t AND CM.COD_TIPO_CONCEPTO = 'CC'))) ," +
                    "   \t\t\t'MAR' , CENCMB_PETICIONES_COMB.COD_PETICION , NULL ) AS COD_PETICION ," +
                    "   \tDECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C" +
                    "   \t\t\t WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC" +
                    "   \t\t\t\t\t\t\t\t\t WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM" +
                    "   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA" +
                    "   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t AND CM.COD_TIPO_CONCEPTO = 'CC'))) ," +
                    "   \t\t\t'MAR' , CENCMB_PETICIONES_COMB.COD_ESTADO , NULL ) AS COD_ESTADO_PETICION ," +
                    "   \tDECODE ( CENCMB_ENTREGAS.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS COD_CONTRATO ," +
                    "   \tCENCMB_CONT_ENTREGAS.VALOR_RANGO ," +
                    "   \tCENCMB_CONT_ENTREGAS.COD_TIPO_RANGO ," +
                    "   \tCENCMB_CONT_ENTREGAS.MODO_CONT_ENT ," +
                    "   \tCENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ," +
                    "   \tCENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO ," +
                    "   \tCENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO ," +
                    "   \tCENCMB_PETICIONES_COMB.TIPO_SOLICITUD ," +
                    "   \tCENCMB_ENTREGAS.AUTOMATICO ," +
                    "   \t(SELECT CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO" +
                    "   \tWHERE CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_ENTREGAS.N_CONCEPTOS_MARCO) AS NOM_CONCEPTO," +
                    "   \t(SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB" +
                    "   \t\tFROM CENCMB_CONCEPTOS_MARCO CM WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA" +
                    "   \t\t\t\t\t\t\t\t\t\tAND CM.COD_TIPO_CONCEPTO = 'CC')) AS N_CONTRATOS," +
                    "   \tCENCMB_ENTREGAS.CANT_FIRST_STICK," +
                    "   \tCENCMB_ENTREGAS.CANT_SECOND_STICK," +
                    "   \tCENCMB_ENTREGAS.CANT_FIRST_BRIDGE," +
                    "   \tCENCMB_ENTREGAS.CANT_SECOND_BRIDGE," +
                    "   \tCENCMB_ENTREGAS.CANT_FIRST_TANK," +
                    "   \tCENCMB_ENTREGAS.CANT_SECOND_TANK" +
                    "   FROM" +
                    "   \tCENCMB_ENTREGAS ," +
                    "   \tCENCMB_UNIDAD_SUMIN ," +
                    "   \tCENCMB_MARCOS_ENTREGA ," +
                    "   \tCENCMB_CONT_SERVICIOS ," +
                    "   \tCENCMB_PETICIONES_COMB ," +
                    "   \tCENCMB_CONT_ENTREGAS ," +
                    "   \tCENCMB_ENTREGAS_LOTES" +
                    "   WHERE" +
                    "   \tCENCMB_ENTREGAS.N_ENTREGAS=?" +
                    "   \tAND CENCMB_ENTREGAS.COD_VERSION=?" +
                    "   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
                    "   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA" +
                    "   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) =CENCMB_ENTREGAS.N_CONT_SERVICIOS" +
                    "   \tAND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB" +
                    "   \tAND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB" +
                    "   \tAND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ( + ) =CENCMB_ENTREGAS.N_ENTREGAS_LOTE" +
                    "   \tAND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL";
        // In the delivery query just built, the scalar subqueries follow the frame's concept with
        // COD_TIPO_CONCEPTO 'CC' to its contract. Each must return at most one row or the
        // execution fails, and COD_PETICION and COD_ESTADO_PETICION are filled only when that
        // contract's type is 'MAR'. The lot join is outer, but FEC_REGUL IS NULL carries no (+). A
        // delivery with no lot is therefore kept with null lot columns, while one whose lot has
        // FEC_REGUL set returns no row at all.
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delDeliveryStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delDeliveryStatement.setMaxRows(0);

        // Fuel petitions offered for the delivery. They must match its supply unit (or have none)
        // and its grouping unit (or have none), and be in state 'ACE' or 'REC' or be the petition
        // named by the third placeholder. With a third value of 57, for example, petition 57 is
        // listed in any state. Rows are ordered by COD_PETICION.
        strQuery =  "SELECT" +
                    "   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ," +
                    "   CENCMB_PETICIONES_COMB.N_CONTRATO ," +
                    "   CENCMB_PETICIONES_COMB.COD_PETICION ," +
                    "   CENCMB_PETICIONES_COMB.COD_ESTADO ," +
                    "   CENCMB_PETICIONES_COMB.FEC_ALTA ," +
                    "   CENCMB_PETICIONES_COMB.FEC_INICIO ," +
                    "   CENCMB_PETICIONES_COMB.FEC_FIN ," +
                    "   CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO ," +
                    "   CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO ," +
                    "   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN ," +
                    "   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK ," +
                    "   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL ," +
                    "   CENCMB_PETICIONES_COMB.COD_UNIDAD ," +
                    "   CENCMB_PETICIONES_COMB.COD_PER_RENOV ," +
                    "   CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV ," +
                    "   CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV ," +
                    "   CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN ," +
                    "   CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN ," +
                    "   CENCMB_PETICIONES_COMB.RENOVACION ," +
                    "   CENCMB_PETICIONES_COMB.NUM_PER_RENOV ," +
                    "   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN ," +
                    "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA" +
                    "   FROM" +
                    "   CENCMB_ENTREGAS ," +
                    "   CENCMB_PETICIONES_COMB," +
                    "   CENCMB_UNIDAD_SUMIN" +
                    "   WHERE" +
                    "   CENCMB_ENTREGAS.N_ENTREGAS = ?" +
                    "   AND CENCMB_ENTREGAS.COD_VERSION = ?" +
                    "   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   (CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN= CENCMB_ENTREGAS.N_UNIDAD_SUMIN OR " +
                    "   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN IS NULL)" +
                    "   AND" +
                    "   (CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN_AGRUP = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP OR " +
                    "   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN_AGRUP IS NULL)" +
                    "   AND " +
                    "   (" +
                    "   CENCMB_PETICIONES_COMB.COD_ESTADO IN ( 'ACE' , 'REC' )" +
                    "   OR" +
                    "   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB=? )" +
                    "   ORDER BY CENCMB_PETICIONES_COMB.COD_PETICION";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delFuelPetitionsModStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delFuelPetitionsModStatement.setMaxRows(0);

        // Delivered totals per petition. For each petition of the delivery's supply unit that is
        // in state 'ACE' or 'REC', or is the given one, it sums CANTIDAD_ENT_PAGO over the unit's
        // deliveries linked to that petition. Deliveries in state 'PEN' or with FEC_REGUL set are
        // skipped. Unlike the previous query, petitions with a null supply unit are excluded by
        // the plain equality. A petition with no qualifying delivery gives no row rather than a
        // zero.
        strQuery =  "SELECT" +
                    "   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ," +
                    "   SUM ( TODAS.CANTIDAD_ENT_PAGO ) AS ENTREGADAS_TOTAL" +
                    "   FROM" +
                    "   CENCMB_PETICIONES_COMB ," +
                    "   CENCMB_ENTREGAS ORIGEN ," +
                    "   CENCMB_ENTREGAS TODAS" +
                    "   WHERE" +
                    "   ORIGEN.N_ENTREGAS = ?" +
                    "   AND" +
                    "   ORIGEN.COD_VERSION = ?" +
                    "   AND" +
                    "   TODAS.N_UNIDAD_SUMIN=ORIGEN.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN=ORIGEN.N_UNIDAD_SUMIN" +
                    "   AND " +
                    "   (" +
                    "   CENCMB_PETICIONES_COMB.COD_ESTADO IN ( 'ACE' , 'REC' )" +
                    "   OR" +
                    "   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB=? " +
                    "   )" +
                    "   AND" +
                    "   TODAS.N_PETICIONES_COMB=CENCMB_PETICIONES_COMB.N_PETICIONES_COMB" +
                    "   AND" +
                    "   TODAS.COD_ESTADO<>'PEN'" +
                    "   AND" +
                    "   TODAS.FEC_REGUL IS NULL" +
                    "   GROUP BY" +
                    "   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delFuelPetitionsQuantityModStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delFuelPetitionsQuantityModStatement.setMaxRows(0);

        // Aggregation-level data (units, magnitudes, fuel type and subtype, energy parameters) for
        // the company's element and its ancestors, using the same upward CONNECT BY view. Its only
        // placeholder is the company code from block 9.
        strQuery =  "SELECT" +
                    "   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ," +
                    "   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ," +
                    "   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ," +
                    "   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ," +
                    "   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR" +
                    "   FROM" +
                    "   CENCMB_DATOS_NIVEL_AGR," +
                    "   (" +
                    "   SELECT    ID_SECUENCIAL_ELEMENTOS" +
                    "   FROM " +
                    "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
                    "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
                    "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
                    "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
                    "   ) ELEMENTOS" +
                    "   WHERE" +
                    "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delMagnitudeStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delMagnitudeStatement.setMaxRows(0);

        // Magnitude, unit and COD_TERM_EN_EQ_MED for each COD_TIPO_EQ_MEDIDA in the company's
        // element hierarchy. Its one placeholder is the company code from block 10.
        strQuery =  "SELECT" +
                    "   CENCMB_MAGN_UD_EQ_MED.N_MAGN_UD_EQ_MED ," +
                    "   CENCMB_MAGN_UD_EQ_MED.COD_TIPO_EQ_MEDIDA ," +
                    "   CENCMB_MAGN_UD_EQ_MED.COD_MAGNITUD_EQ_MED ," +
                    "   CENCMB_MAGN_UD_EQ_MED.COD_UNIDAD_EQ_MED ," +
                    "   CENCMB_MAGN_UD_EQ_MED.COD_TERM_EN_EQ_MED" +
                    "   FROM" +
                    "   CENCMB_MAGN_UD_EQ_MED ," +
                    "   (" +
                    "   SELECT    ID_SECUENCIAL_ELEMENTOS" +
                    "   FROM" +
                    "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
                    "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
                    "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
                    "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
                    "   ) ELEMENTOS" +
                    "   WHERE" +
                    "   CENCMB_MAGN_UD_EQ_MED.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delMagnitudeEqMedStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delMagnitudeEqMedStatement.setMaxRows(0);

        // Delivery means rows of the delivery, selected by number and version. Each of the two
        // timestamp columns is returned under two aliases, for example FEC_HOR_ENTRADA_TS as both
        // FEC_ENTRADA and HORA_ENTRADA. DISTINCT drops repeated rows.
        strQuery =  "SELECT" +
                    "   DISTINCT CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA," +
                    "   CENCMB_MEDIO_ENTREGA.OPTIMIST_LOCK," +
                    "   CENCMB_MEDIO_ENTREGA.N_ENTREGAS," +
                    "   CENCMB_MEDIO_ENTREGA.COD_VERSION," +
                    "   CENCMB_MEDIO_ENTREGA.FEC_HOR_ENTRADA_TS AS FEC_ENTRADA," +
                    "   CENCMB_MEDIO_ENTREGA.FEC_HOR_ENTRADA_TS AS HORA_ENTRADA," +
                    "   CENCMB_MEDIO_ENTREGA.FEC_HOR_SALIDA_TS AS FEC_SALIDA," +
                    "   CENCMB_MEDIO_ENTREGA.FEC_HOR_SALIDA_TS AS HORA_SALIDA," +
                    "   CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT," +
                    "   CENCMB_MEDIO_ENTREGA.MEDIDA_FINAL," +
                    "   CENCMB_MEDIO_ENTREGA.CANTIDAD_NETA," +
                    "   CENCMB_MEDIO_ENTREGA.FEC_EXPEDICION," +
                    "   CENCMB_MEDIO_ENTREGA.COD_ALBARAN," +
                    "   CENCMB_MEDIO_ENTREGA.MEDIDA_INICIAL," +
                    "   CENCMB_MEDIO_ENTREGA.TARA_ALM," +
                    "   CENCMB_MEDIO_ENTREGA.COD_UNIDAD_EQ_MED," +
                    "   CENCMB_MEDIO_ENTREGA.COD_TERM_EN," +
                    "   CENCMB_MEDIO_ENTREGA.COD_ID_TREN" +
                    "   FROM" +
                    "   CENCMB_MEDIO_ENTREGA" +
                    "   WHERE" +
                    "   CENCMB_MEDIO_ENTREGA.N_ENTREGAS=?" +
                    "   AND" +
                    "   CENCMB_MEDIO_ENTREGA.COD_VERSION=?";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delMeanStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delMeanStatement.setMaxRows(0);

        // Transport service contracts for the delivery's supply unit. The first branch takes
        // contracts with payment condition 'CON' and reads the delivery means from the frame
        // concept. The second takes 'GEN' contracts and derives the means through
        // CENCMB_CONTSERV_CONCEPTOS, cenbdt_v_cse and cenbdt_v_men, so one contract can yield
        // several means. Both branches require the service type stored under
        // CMB_sc_type_transport, UNION drops rows repeated across them, and each branch has its
        // own number and version placeholders.
        strQuery =  "SELECT" +
                    "   DISTINCT CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ," +
                    "   CENCMB_CONT_SERVICIOS.COD_CONTRATO || ' - ' || CENCMB_CONT_SERVICIOS.DES_CONT_SERV AS COD_CONTRATO," +
                    "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA," +
                    "   CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT," +
                    "   CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS ," +
                    "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO" +
                    "   FROM" +
                    "   CENCMB_ENTREGAS ," +
                    "   CENCMB_CONT_SERVICIOS ," +
                    "   CENCMB_UNIDAD_SUMIN ," +
                    "   CENCMB_MARCOS_ENTREGA ," +
                    "   CENCMB_CONCEPTOS_MARCO" +
                    "   WHERE" +
                    "   CENCMB_ENTREGAS.N_ENTREGAS = ?" +
                    "   AND" +
                    "   CENCMB_ENTREGAS.COD_VERSION = ?" +
                    "   AND" +
                    "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
                    "   AND" +
                    "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS" +
                    "   AND" +
                    "   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO=(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='CMB_sc_type_transport')" +
                    "   AND" +
                    "   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'CON'" +
                    "   UNION" +
                    "   SELECT" +
                    "   DISTINCT CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ," +
                    "   CENCMB_CONT_SERVICIOS.COD_CONTRATO || ' - ' || CENCMB_CONT_SERVICIOS.DES_CONT_SERV AS COD_CONTRATO," +
                    "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA," +
                    "   cenbdt_v_men.codigo as cod_medio_ent," +
                    "   CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS ," +
                    "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO" +
                    "   FROM" +
                    "   CENCMB_ENTREGAS ," +
                    "   CENCMB_CONT_SERVICIOS ," +
                    "   CENCMB_UNIDAD_SUMIN ," +
                    "   CENCMB_MARCOS_ENTREGA ," +
                    "   CENCMB_CONCEPTOS_MARCO ," +
                    "   CENCMB_CONTSERV_CONCEPTOS," +
                    "   cenbdt_v_cse," +
                    "   cenbdt_v_men" +
                    "   WHERE" +
                    "   CENCMB_ENTREGAS.N_ENTREGAS = ?" +
                    "   AND" +
                    "   CENCMB_ENTREGAS.COD_VERSION = ?" +
                    "   AND" +
                    "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
                    "   AND" +
                    "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS" +
                    "   AND" +
                    "   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO=(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE='CMB_sc_type_transport')" +
                    "   AND" +
                    "   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'GEN'" +
                    "   AND" +
                    "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS" +
                    "   and" +
                    "   CENCMB_CONTSERV_CONCEPTOS.n_concepto = cenbdt_v_cse.codigo" +
                    "   and" +
                    "   cenbdt_v_cse.DES_COD_TRANS = cenbdt_v_men.codigo";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delTransportContractsModStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delTransportContractsModStatement.setMaxRows(0);

        // Conversion factors between pairs of magnitudes for the company's element hierarchy. The
        // single placeholder is block 13's company code.
        strQuery =  "SELECT" +
                    "   CENCMB_FACTOR_CONVERSION.N_FACTOR_CONVERSION ," +
                    "   CENCMB_FACTOR_CONVERSION.MAGNITUD_1 ," +
                    "   CENCMB_FACTOR_CONVERSION.MAGNITUD_2 ," +
                    "   CENCMB_FACTOR_CONVERSION.CONVERSION_DESC ," +
                    "   CENCMB_FACTOR_CONVERSION.CONVERSION_FACT ," +
                    "   CENCMB_FACTOR_CONVERSION.COD_TERM_EN1 ," +
                    "   CENCMB_FACTOR_CONVERSION.COD_TERM_EN2" +
                    "   FROM" +
                    "   CENCMB_FACTOR_CONVERSION ," +
                    "   (" +
                    "   SELECT    ID_SECUENCIAL_ELEMENTOS" +
                    "   FROM" +
                    "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
                    "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
                    "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
                    "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
                    "   ) ELEMENTOS" +
                    "   WHERE" +
                    "   CENCMB_FACTOR_CONVERSION.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        factorConversionStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        factorConversionStatement.setMaxRows(0);

        // Quality tests of each aggregation level in the company's hierarchy, each paired through
        // the ACTUAL/PRIMARIO self-join with that level's test whose COD_TIPO_TEST is 'PRI'. A
        // level with no 'PRI' test contributes no rows. A level with two such tests repeats each
        // of its tests once per primary. Rows are ordered by COD_TEST_CALIDAD.
        strQuery =  "SELECT" +
                    "   ACTUAL.N_TEST_CALIDAD," +
                    "   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO," +
                    "   ACTUAL.OPTIMIST_LOCK," +
                    "   ACTUAL.N_DATOS_NIVEL_AGR," +
                    "   ACTUAL.COD_TIPO_TEST," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE," +
                    "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE," +
                    "   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD," +
                    "   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD" +
                    "   FROM" +
                    "   CENCMB_DATOS_NIVEL_AGR," +
                    "   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL," +
                    "   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO," +
                    "   CENCMB_TEST_CALIDAD ," +
                    "   (" +
                    "   SELECT    ID_SECUENCIAL_ELEMENTOS" +
                    "   FROM" +
                    "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
                    "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
                    "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
                    "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
                    "   ) ELEMENTOS" +
                    "   WHERE" +
                    "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
                    "   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR" +
                    "   AND" +
                    "   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD" +
                    "   AND" +
                    "   (" +
                    "   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR" +
                    "   AND" +
                    "   PRIMARIO.COD_TIPO_TEST='PRI'" +
                    "   )" +
                    "   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        supplyTestStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        supplyTestStatement.setMaxRows(0);

        // Contract quality limits (VAL_MIN and VAL_MAX per parameter) for the delivery. The frame
        // concept whose type equals the value under CMB_su_concept_fuel supplies N_CONTRATOS_COMB.
        // That scalar subquery must return at most one row or the execution fails, and when it
        // returns none, no limits are listed.
        strQuery =  "SELECT " +
                    "   CENCMB_CONT_CALIDAD.COD_PARAMETRO , " +
                    "   CENCMB_CONT_CALIDAD.VAL_MAX , " +
                    "   CENCMB_CONT_CALIDAD.VAL_MIN" +
                    "   FROM " +
                    "   CENCMB_CONT_CALIDAD , " +
                    "   CENCMB_UNIDAD_SUMIN , " +
                    "   CENCMB_ENTREGAS" +
                    "   WHERE " +
                    "   CENCMB_ENTREGAS.N_ENTREGAS = ? " +
                    "   AND " +
                    "   CENCMB_ENTREGAS.COD_VERSION=? " +
                    "   AND " +
                    "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN " +
                    "   AND " +
                    "   CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
                    "   WHERE CENCMB_ENTREGAS.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA " +
                    "   AND CM.COD_TIPO_CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'))";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delQualityRangeStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delQualityRangeStatement.setMaxRows(0);

        // Quality results of other deliveries of the same supply unit whose frame is at NUM_NIVEL
        // 2 and NUM_NODO 1 and whose COD_TIPO_MARCO is not 'EC'. Deliveries in the current
        // delivery's own frame and those with FEC_REGUL set are excluded. The linked deliveries
        // are not filtered by version, so results of each of their unregularized versions are
        // returned.
        strQuery =  "SELECT" +
                    "   CALIDAD_VINCULANTE.COD_PARAMETRO ," +
                    "   CALIDAD_VINCULANTE.RESULTADO" +
                    "   FROM" +
                    "   CENCMB_ENTREGAS ENTREGA_ACTUAL ," +
                    "   CENCMB_ENTREGAS ENTREGA_VINCULANTE ," +
                    "   CENCMB_MARCOS_ENTREGA MARCO_VINCULANTE ," +
                    "   CENCMB_CALIDAD_RESULTADOS CALIDAD_VINCULANTE" +
                    "   WHERE" +
                    "   ENTREGA_ACTUAL.N_ENTREGAS=?" +
                    "   AND" +
                    "   ENTREGA_ACTUAL.COD_VERSION=?" +
                    "   AND" +
                    "   MARCO_VINCULANTE.N_UNIDAD_SUMIN = ENTREGA_ACTUAL.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   MARCO_VINCULANTE.NUM_NODO = 1" +
                    "   AND" +
                    "   MARCO_VINCULANTE.NUM_NIVEL = 2" +
                    "   AND" +
                    "   MARCO_VINCULANTE.COD_TIPO_MARCO <>'EC'" +
                    "   AND" +
                    "   ENTREGA_VINCULANTE.N_UNIDAD_SUMIN = ENTREGA_ACTUAL.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   ENTREGA_VINCULANTE.N_MARCOS_ENTREGA <> ENTREGA_ACTUAL.N_MARCOS_ENTREGA" +
                    "   AND" +
                    "   ENTREGA_VINCULANTE.N_MARCOS_ENTREGA = MARCO_VINCULANTE.N_MARCOS_ENTREGA" +
                    "   AND" +
                    "   ENTREGA_VINCULANTE.FEC_REGUL IS NULL" +
                    "   AND" +
                    "   CALIDAD_VINCULANTE.N_ENTREGAS = ENTREGA_VINCULANTE.N_ENTREGAS" +
                    "   AND" +
                    "   CALIDAD_VINCULANTE.COD_VERSION = ENTREGA_VINCULANTE.COD_VERSION";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delVincQualityStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delVincQualityStatement.setMaxRows(0);

        // Number of distinct states in the delivery's history. As an aggregate without GROUP BY it
        // always returns exactly one row, holding 0 when the delivery has no history.
        strQuery =  "SELECT" +
                    "   COUNT ( DISTINCT COD_ESTADO ) AS NUM_ESTADOS" +
                    "   FROM" +
                    "   CENCMB_HISTORICOS" +
                    "   WHERE" +
                    "   N_ENTREGAS = ?" +
                    "   AND" +
                    "   COD_VERSION = ?";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delCountStatesStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delCountStatesStatement.setMaxRows(0);

        // FACTOR_CONV_EXIST of a linked delivery: same supply unit, a different frame at NUM_NIVEL
        // 2 and NUM_NODO 1, and FEC_REGUL not set. The query has no ORDER BY, so when several rows
        // match, the database decides which one comes first.
        strQuery =  "SELECT" +
                    "   ENT_VINCUL.FACTOR_CONV_EXIST" +
                    "   FROM" +
                    "   CENCMB_ENTREGAS ENT_ACTUAL ," +
                    "   CENCMB_ENTREGAS ENT_VINCUL ," +
                    "   CENCMB_MARCOS_ENTREGA" +
                    "   WHERE" +
                    "   ENT_ACTUAL.N_ENTREGAS = ?" +
                    "   AND" +
                    "   ENT_ACTUAL.COD_VERSION = ?" +
                    "   AND" +
                    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ENT_ACTUAL.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA <> ENT_ACTUAL.N_MARCOS_ENTREGA" +
                    "   AND" +
                    "   ENT_VINCUL.N_UNIDAD_SUMIN = ENT_ACTUAL.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   ENT_VINCUL.N_MARCOS_ENTREGA <> ENT_ACTUAL.N_MARCOS_ENTREGA" +
                    "   AND" +
                    "   ENT_VINCUL.FEC_REGUL IS NULL" +
                    "   AND" +
                    "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT_VINCUL.N_MARCOS_ENTREGA" +
                    "   AND" +
                    "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2" +
                    "   AND" +
                    "   CENCMB_MARCOS_ENTREGA.NUM_NODO = 1";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delFactorExistVincDelStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Caps the result at one row, matching the 1 at position 18 of getMaxNumberOfRecords; the
        // cap is set on the statement, not in the SQL.
        delFactorExistVincDelStatement.setMaxRows(1);

        // Quantity history of the delivery in N_ENT_HISTORICO_CANTIDAD order. It returns every
        // table column plus two constant 0 columns, MODIFICADO and BORRADO, so each row carries
        // those fields from the start.
        strQuery =  "select" +
                    "   CENCMB_ENT_HISTORICO_CANTIDAD .*," +
                    "   0 as MODIFICADO," +
                    "   0 as BORRADO" +
                    "   from CENCMB_ENT_HISTORICO_CANTIDAD" +
                    "   where " +
                    "   N_ENTREGAS = ? AND " +
                    "   COD_VERSION = ? " +
                    "   order by N_ENT_HISTORICO_CANTIDAD";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delQuantityHistoryStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delQuantityHistoryStatement.setMaxRows(0);

        // Cost concepts from transport contracts (service type 'TRA', payment condition 'CON') of
        // the delivery's supply unit frames. The language placeholders sit in the select-list
        // subquery, ahead of the WHERE clause, so they are positions 1 and 2 and the delivery
        // number and version are 3 and 4. The NOM_CONCEPTO subquery must yield at most one row per
        // concept.
        strQuery =  "SELECT CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ," +
                    "   \t (SELECT DESCRIPCION FROM CENBDT_V_CSE WHERE CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AND NVL(COD_IDIOMA, ? ) = ? ) AS NOM_CONCEPTO," +
                    "   \t CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA," +
                    "   \t CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS\t" +
                    "   FROM" +
                    "   CENCMB_ENTREGAS ," +
                    "   CENCMB_CONT_SERVICIOS ," +
                    "   CENCMB_UNIDAD_SUMIN ," +
                    "   CENCMB_MARCOS_ENTREGA ," +
                    "   CENCMB_CONCEPTOS_MARCO" +
                    "   WHERE" +
                    "   CENCMB_ENTREGAS.N_ENTREGAS = ?" +
                    "   AND" +
                    "   CENCMB_ENTREGAS.COD_VERSION = ?" +
                    "   AND" +
                    "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" +
                    "   AND" +
                    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
                    "   AND" +
                    "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS" +
                    "   AND" +
                    "   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO='TRA'" +
                    "   AND" +
                    "   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'CON'";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delElemCostStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delElemCostStatement.setMaxRows(0);

        // Samples registered for the delivery, by number and version, with their analysis and
        // laboratory codes.
        strQuery =  "SELECT N_CALIDAD_MUESTRAS, OPTIMIST_LOCK, COD_MUESTRA, COD_ANALISIS, COD_LABORATORIO" +
                    "   FROM CENCMB_CALIDAD_MUESTRAS WHERE N_ENTREGAS = ? AND COD_VERSION = ?";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delAuthSampleStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delAuthSampleStatement.setMaxRows(0);

        // Quality results at the delivery point, filtered and ordered like the delivery quality
        // query: only parameters of the frame's entry test appear, in that test's ORDEN.
        strQuery =  "SELECT" +
                    "   CENCMB_CALIDAD_PUNTO_ENTREGA.N_CALIDAD_PUNTO_ENTREGA ," +
                    "   CENCMB_CALIDAD_PUNTO_ENTREGA.OPTIMIST_LOCK ," +
                    "   CENCMB_CALIDAD_PUNTO_ENTREGA.COD_PARAMETRO ," +
                    "   CENCMB_CALIDAD_PUNTO_ENTREGA.RESULTADO ," +
                    "   CENCMB_CALIDAD_PUNTO_ENTREGA.COD_UNIDAD ," +
                    "   CENCMB_CALIDAD_PUNTO_ENTREGA.N_ENTREGAS ," +
                    "   CENCMB_CALIDAD_PUNTO_ENTREGA.COD_VERSION" +
                    "   FROM" +
                    "   CENCMB_CALIDAD_PUNTO_ENTREGA ," +
                    "   CENCMB_ENTREGAS CENCMB_ENTREGAS ," +
                    "   CENCMB_MARCOS_ENTREGA ," +
                    "   CENCMB_PARAM_TEST_CALIDAD" +
                    "   WHERE" +
                    "   CENCMB_CALIDAD_PUNTO_ENTREGA.N_ENTREGAS=?" +
                    "   AND" +
                    "   CENCMB_CALIDAD_PUNTO_ENTREGA.COD_VERSION=?" +
                    "   AND" +
                    "   CENCMB_ENTREGAS.N_ENTREGAS=CENCMB_CALIDAD_PUNTO_ENTREGA.N_ENTREGAS" +
                    "   AND" +
                    "   CENCMB_ENTREGAS.COD_VERSION=CENCMB_CALIDAD_PUNTO_ENTREGA.COD_VERSION" +
                    "   AND" +
                    "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA" +
                    "   AND" +
                    "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT" +
                    "   AND" +
                    "   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO=CENCMB_CALIDAD_PUNTO_ENTREGA.COD_PARAMETRO" +
                    "   ORDER BY" +
                    "   CENCMB_PARAM_TEST_CALIDAD.ORDEN";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        delQualityPointStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        delQualityPointStatement.setMaxRows(0);

        // Every parameter of every quality test, with no placeholders, ordered by test and then
        // ORDEN. COD_PARAMETRO is returned twice, the second time as COD_UNIDAD. COD_UNIDAD_BDM
        // looks up the unit in CENBDM_V_MEDIDAS by parameter code, and that scalar subquery must
        // give at most one row.
        strQuery =  "SELECT" +
                    "   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ," +
                    "   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ," +
                    "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ," +
                    "   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ," +
                    "   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ," +
                    "   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM," +
                    "  CENCMB_PARAM_TEST_CALIDAD.ORDEN" +
                    "   FROM" +
                    "   CENCMB_PARAM_TEST_CALIDAD" +
                    "   ORDER BY" +
                    "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ," +
                    "   CENCMB_PARAM_TEST_CALIDAD.ORDEN";
        strQuery = replaceLanguage(strQuery , "LAN_i18N", strLanguageUser);
        parameterListStatement = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        parameterListStatement.setMaxRows(0);

    }   // prepare()



    /** 
     *************************************************************************
     * Replace string method.
     * 
     * @param    aInput        The input string.
     * @param    aOldPattern   The old pattern.
     * @param    aNewPattern   The new pattern.
     * @return   String        The new string.
     *************************************************************************
     */
    public static String replaceLanguage(String aInput, 
                                         String aOldPattern, 
                                         String aNewPattern) {
    
        // An empty pattern would make indexOf match at startIdx every time, and startIdx would
        // never advance, so the loop would not end. Returning the input unchanged avoids that.
        if( aOldPattern.equals("") ) {
            return aInput;
        }
    
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        
        // Scans left to right for non-overlapping matches. Each hit copies the text before it,
        // then the replacement, and resumes just after the match. For example, "A LAN_i18N B
        // LAN_i18N" with replacement ES gives "A ES B ES", and text without the pattern comes back
        // equal to the input.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            
            // Advancing by the pattern length, not by one, keeps the replacement text from being
            // scanned again, so a replacement that contains the pattern cannot loop.
            startIdx = idxOld + aOldPattern.length();
        
        }   // while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        
        // Appends whatever follows the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));

        return result.toString();

    }   // replaceLanguage()



    /** 
     *************************************************************************
     * Open data base connection
     *
     * @return      false if an error happened when opening the data base
     *              connection, true otherwise.
     *************************************************************************
     */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();
        
        // With a caller-supplied connection nothing is done and true is returned. In pool mode an
        // already held connection is reused, so running prepare twice without closeStatements
        // keeps the same connection.
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    // The second argument identifies this executor to the pool; closeConnections
                    // passes the same two strings when freeing.
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_DELIVERY_DETAIL");
                }
            } catch(Exception excp) {
                // Any exception from the pool becomes a false result with its message in strError,
                // which prepare then throws as an SQLException.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }   // if (!bSetConnection)

        return bOk;
    }   // openConnections()



    /** 
     *************************************************************************
     * Close data base connection
     *
     * @return      false if an error happened when closing the data base
     *              connection, true otherwise.
     *************************************************************************
     */
    private boolean closeConnections() {
        boolean bOk = true;
    
        strError = new String();

        // With a caller-supplied connection, the connection is left alone and true is returned.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                refPool.freeConnection("dbcencom", "CENCMB_INIT_DEL_DELIVERY_DETAIL", conndbcencom);
                }
            }
            catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections borrows a new
            // connection instead of reusing this reference.
            conndbcencom = null;
        }   // if (!bSetConnection)

        return bOk;
    }   // closeConnections()

    /** 
     *************************************************************************
     * Execute all query statements.
     *
     * @return this variable will be set to true if all querys went OK.
     * @throws GcqsQuerySystemException    Invalid arguments or error executing a query.
     *************************************************************************
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        try {
            // Results are gathered here and copied to vResultSet only after all 24 queries
            // succeed. If any block fails, vResultSet keeps what the previous run left, and the
            // ResultSets already opened remain with their statements until closeStatements. Each
            // add uses an explicit index that must equal the current size, so the blocks must run
            // in this order.
            Vector          vResultSetAux = new Vector(24);
            Vector          menArguments;
            Vector          menResult;
            Vector          scbArguments;
            Vector          scbResult;
            Vector          tcbArguments;
            Vector          tcbResult;
            Vector          availableFuelArguments;
            Vector          availableFuelResult;
            Vector          delFramesModArguments;
            Vector          delFramesModResult;
            Vector          delQualityArguments;
            Vector          delQualityResult;
            Vector          delDeliveryArguments;
            Vector          delDeliveryResult;
            Vector          delFuelPetitionsModArguments;
            Vector          delFuelPetitionsModResult;
            Vector          delFuelPetitionsQuantityModArguments;
            Vector          delFuelPetitionsQuantityModResult;
            Vector          delMagnitudeArguments;
            Vector          delMagnitudeResult;
            Vector          delMagnitudeEqMedArguments;
            Vector          delMagnitudeEqMedResult;
            Vector          delMeanArguments;
            Vector          delMeanResult;
            Vector          delTransportContractsModArguments;
            Vector          delTransportContractsModResult;
            Vector          factorConversionArguments;
            Vector          factorConversionResult;
            Vector          supplyTestArguments;
            Vector          supplyTestResult;
            Vector          delQualityRangeArguments;
            Vector          delQualityRangeResult;
            Vector          delVincQualityArguments;
            Vector          delVincQualityResult;
            Vector          delCountStatesArguments;
            Vector          delCountStatesResult;
            Vector          delFactorExistVincDelArguments;
            Vector          delFactorExistVincDelResult;
            Vector          delQuantityHistoryArguments;
            Vector          delQuantityHistoryResult;
            Vector          delElemCostArguments; 
            Vector          delElemCostResult; 
            Vector          delAuthSampleArguments;
            Vector          delAuthSampleResult;
            Vector          delQualityPointArguments;
            Vector          delQualityPointResult;
            Vector          parameterListArguments;
            Vector          parameterListResult;

            // Block 0 holds the company code and the language. The code becomes placeholder 1, and
            // the language fills placeholders 2 and 3 of the NVL filter.
            menArguments = (Vector) vArguments.get(0);
            // A block of the wrong size is rejected with code 1 before any of its values are
            // bound, though the queries of earlier blocks in this run have already executed.
            if (menArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (menArguments.size() != 2)
            // Numeric arguments arrive as Strings and pass through Double, so decimal text is
            // accepted and truncated toward zero: "12.9" binds 12, "-3.7" binds -3 and "1E3" binds
            // 1000. Non-numeric text raises NumberFormatException, a null value
            // NullPointerException and a non-String ClassCastException, and the generic catch
            // reports each with code -2.
            menStatement.setLong(1, new Double((String) menArguments.get(0)).longValue());
            menStatement.setString(2, (String) menArguments.get(1));
            menStatement.setString(3, (String) menArguments.get(1));
            menResult = new Vector(2);
            menResult.add(0,"CENCMB_TABLE_MEN_QUERY");
            menResult.add(1,menStatement.executeQuery());
            // Each result is a pair with the name first and the ResultSet second; getResultSet
            // reads index 1 of the pair at this position.
            vResultSetAux.add(0,menResult);

            scbArguments = (Vector) vArguments.get(1);
            if (scbArguments.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (scbArguments.size() != 1)
            // Block 1 has a single value, the language, which is set into both NVL placeholders.
            scbStatement.setString(1, (String) scbArguments.get(0));
            scbStatement.setString(2, (String) scbArguments.get(0));
            scbResult = new Vector(2);
            scbResult.add(0,"CENCMB_TABLE_SCB_QUERY");
            scbResult.add(1,scbStatement.executeQuery());
            vResultSetAux.add(1,scbResult);

            tcbArguments = (Vector) vArguments.get(2);
            if (tcbArguments.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (tcbArguments.size() != 1)
            tcbStatement.setString(1, (String) tcbArguments.get(0));
            tcbStatement.setString(2, (String) tcbArguments.get(0));
            tcbResult = new Vector(2);
            tcbResult.add(0,"CENCMB_TABLE_TCB_QUERY");
            tcbResult.add(1,tcbStatement.executeQuery());
            vResultSetAux.add(2,tcbResult);

            availableFuelArguments = (Vector) vArguments.get(3);
            if (availableFuelArguments.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (availableFuelArguments.size() != 1)
            // Block 3's single language value fills all four placeholders, two for the subtype
            // view and two for the fuel view.
            availableFuelStatement.setString(1, (String) availableFuelArguments.get(0));
            availableFuelStatement.setString(2, (String) availableFuelArguments.get(0));
            availableFuelStatement.setString(3, (String) availableFuelArguments.get(0));
            availableFuelStatement.setString(4, (String) availableFuelArguments.get(0));
            availableFuelResult = new Vector(2);
            availableFuelResult.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            availableFuelResult.add(1,availableFuelStatement.executeQuery());
            vResultSetAux.add(3,availableFuelResult);

            delFramesModArguments = (Vector) vArguments.get(4);
            if (delFramesModArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delFramesModArguments.size() != 2)
            // Block 4 holds the delivery number and version, in that order, as do most
            // delivery-scoped blocks that follow.
            delFramesModStatement.setLong(1,  new Double((String) delFramesModArguments.get(0)).longValue());
            delFramesModStatement.setLong(2,  new Double((String) delFramesModArguments.get(1)).longValue());
            delFramesModResult = new Vector(2);
            delFramesModResult.add(0,"CENCMB_GET_DEL_DELIVERY_FRAMES_MOD_QUERY");
            delFramesModResult.add(1,delFramesModStatement.executeQuery());
            vResultSetAux.add(4,delFramesModResult);

            delQualityArguments = (Vector) vArguments.get(5);
            if (delQualityArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delQualityArguments.size() != 2)
            delQualityStatement.setLong(1,  new Double((String) delQualityArguments.get(0)).longValue());
            delQualityStatement.setLong(2,  new Double((String) delQualityArguments.get(1)).longValue());
            delQualityResult = new Vector(2);
            delQualityResult.add(0,"CENCMB_GET_DEL_DELIVERY_QUALITY_QUERY");
            delQualityResult.add(1,delQualityStatement.executeQuery());
            vResultSetAux.add(5,delQualityResult);

            delDeliveryArguments = (Vector) vArguments.get(6);
            if (delDeliveryArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delDeliveryArguments.size() != 2)
            delDeliveryStatement.setLong(1,  new Double((String) delDeliveryArguments.get(0)).longValue());
            delDeliveryStatement.setLong(2,  new Double((String) delDeliveryArguments.get(1)).longValue());
            delDeliveryResult = new Vector(2);
            delDeliveryResult.add(0,"CENCMB_GET_DEL_DELIVERY_QUERY");
            delDeliveryResult.add(1,delDeliveryStatement.executeQuery());
            vResultSetAux.add(6,delDeliveryResult);

            delFuelPetitionsModArguments = (Vector) vArguments.get(7);
            if (delFuelPetitionsModArguments.size() != 3) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delFuelPetitionsModArguments.size() != 3)
            // Block 7 adds a third value, the petition number that is listed whatever its state.
            delFuelPetitionsModStatement.setLong(1,  new Double((String) delFuelPetitionsModArguments.get(0)).longValue());
            delFuelPetitionsModStatement.setLong(2,  new Double((String) delFuelPetitionsModArguments.get(1)).longValue());
            delFuelPetitionsModStatement.setLong(3,  new Double((String) delFuelPetitionsModArguments.get(2)).longValue());
            delFuelPetitionsModResult = new Vector(2);
            delFuelPetitionsModResult.add(0,"CENCMB_GET_DEL_FUEL_PETITIONS_MOD_QUERY");
            delFuelPetitionsModResult.add(1,delFuelPetitionsModStatement.executeQuery());
            vResultSetAux.add(7,delFuelPetitionsModResult);

            delFuelPetitionsQuantityModArguments = (Vector) vArguments.get(8);
            if (delFuelPetitionsQuantityModArguments.size() != 3) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delFuelPetitionsQuantityModArguments.size() != 3)
            // Block 8 has the same shape as block 7: delivery number, version and petition number.
            delFuelPetitionsQuantityModStatement.setLong(1,  new Double((String) delFuelPetitionsQuantityModArguments.get(0)).longValue());
            delFuelPetitionsQuantityModStatement.setLong(2,  new Double((String) delFuelPetitionsQuantityModArguments.get(1)).longValue());
            delFuelPetitionsQuantityModStatement.setLong(3,  new Double((String) delFuelPetitionsQuantityModArguments.get(2)).longValue());
            delFuelPetitionsQuantityModResult = new Vector(2);
            delFuelPetitionsQuantityModResult.add(0,"CENCMB_GET_DEL_FUEL_PETITIONS_QUANTITY_MOD_QUERY");
            delFuelPetitionsQuantityModResult.add(1,delFuelPetitionsQuantityModStatement.executeQuery());
            vResultSetAux.add(8,delFuelPetitionsQuantityModResult);

            delMagnitudeArguments = (Vector) vArguments.get(9);
            if (delMagnitudeArguments.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delMagnitudeArguments.size() != 1)
            // Block 9's company code is bound with setString, whereas blocks 0, 10, 13 and 14 bind
            // their company code with setLong after numeric parsing. A non-numeric code therefore
            // passes here but fails at block 10.
            delMagnitudeStatement.setString(1, (String) delMagnitudeArguments.get(0));
            delMagnitudeResult = new Vector(2);
            delMagnitudeResult.add(0,"CENCMB_GET_DEL_MAGNITUDE_QUERY");
            delMagnitudeResult.add(1,delMagnitudeStatement.executeQuery());
            vResultSetAux.add(9,delMagnitudeResult);
            
            delMagnitudeEqMedArguments = (Vector) vArguments.get(10);
            if (delMagnitudeEqMedArguments.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delMagnitudeEqMedArguments.size() != 1)
            delMagnitudeEqMedStatement.setLong(1,  new Double((String) delMagnitudeEqMedArguments.get(0)).longValue());
            delMagnitudeEqMedResult = new Vector(2);
            delMagnitudeEqMedResult.add(0,"CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY");
            delMagnitudeEqMedResult.add(1,delMagnitudeEqMedStatement.executeQuery());
            vResultSetAux.add(10,delMagnitudeEqMedResult);
            
            delMeanArguments = (Vector) vArguments.get(11);
            if (delMeanArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delMeanArguments.size() != 2)
            delMeanStatement.setLong(1,  new Double((String) delMeanArguments.get(0)).longValue());
            delMeanStatement.setLong(2,  new Double((String) delMeanArguments.get(1)).longValue());
            delMeanResult = new Vector(2);
            delMeanResult.add(0,"CENCMB_GET_DEL_MEAN_QUERY");
            delMeanResult.add(1,delMeanStatement.executeQuery());
            vResultSetAux.add(11,delMeanResult);
            
            delTransportContractsModArguments = (Vector) vArguments.get(12);
            if (delTransportContractsModArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delTransportContractsModArguments.size() != 2)
            // Block 12 holds two values, but the UNION has four placeholders. Values 0 and 1 fill
            // the first branch and are repeated for the second.
            delTransportContractsModStatement.setLong(1,  new Double((String) delTransportContractsModArguments.get(0)).longValue());
            delTransportContractsModStatement.setLong(2,  new Double((String) delTransportContractsModArguments.get(1)).longValue());
            delTransportContractsModStatement.setLong(3,  new Double((String) delTransportContractsModArguments.get(0)).longValue());
            delTransportContractsModStatement.setLong(4,  new Double((String) delTransportContractsModArguments.get(1)).longValue());
            delTransportContractsModResult = new Vector(2);
            delTransportContractsModResult.add(0,"CENCMB_GET_DEL_TRANSPORT_CONTRACTS_MOD_QUERY");
            delTransportContractsModResult.add(1,delTransportContractsModStatement.executeQuery());
            vResultSetAux.add(12,delTransportContractsModResult);
            
            factorConversionArguments = (Vector) vArguments.get(13);
            if (factorConversionArguments.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (factorConversionArguments.size() != 1)
            // Block 13 carries the company code for the conversion factor hierarchy.
            factorConversionStatement.setLong(1,  new Double((String) factorConversionArguments.get(0)).longValue());
            factorConversionResult = new Vector(2);
            factorConversionResult.add(0,"CENCMB_GET_FACTOR_CONVERSION_QUERY");
            factorConversionResult.add(1,factorConversionStatement.executeQuery());
            vResultSetAux.add(13,factorConversionResult);

            supplyTestArguments = (Vector) vArguments.get(14);
            if (supplyTestArguments.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (supplyTestArguments.size() != 1)
            // Block 14 carries the company code for the quality test hierarchy.
            supplyTestStatement.setLong(1,  new Double((String) supplyTestArguments.get(0)).longValue());
            supplyTestResult = new Vector(2);
            supplyTestResult.add(0,"CENCMB_GET_SUPPLY_TEST_QUERY");
            supplyTestResult.add(1,supplyTestStatement.executeQuery());
            vResultSetAux.add(14,supplyTestResult);

            delQualityRangeArguments = (Vector) vArguments.get(15);
            if (delQualityRangeArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delQualityRangeArguments.size() != 2)
            // Blocks 15 to 19, 21 and 22 each take the delivery number and the version in that
            // order.
            delQualityRangeStatement.setLong(1,  new Double((String) delQualityRangeArguments.get(0)).longValue());
            delQualityRangeStatement.setLong(2,  new Double((String) delQualityRangeArguments.get(1)).longValue());
            delQualityRangeResult = new Vector(2);
            delQualityRangeResult.add(0,"CENCMB_GET_DEL_DELIVERY_QUALITY_RANGE_QUERY");
            delQualityRangeResult.add(1,delQualityRangeStatement.executeQuery());
            vResultSetAux.add(15,delQualityRangeResult);

            delVincQualityArguments = (Vector) vArguments.get(16);
            if (delVincQualityArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delVincQualityArguments.size() != 2)
            delVincQualityStatement.setLong(1,  new Double((String) delVincQualityArguments.get(0)).longValue());
            delVincQualityStatement.setLong(2,  new Double((String) delVincQualityArguments.get(1)).longValue());
            delVincQualityResult = new Vector(2);
            delVincQualityResult.add(0,"CENCMB_GET_DEL_VINC_DELIVERY_QUALITY_QUERY");
            delVincQualityResult.add(1,delVincQualityStatement.executeQuery());
            vResultSetAux.add(16,delVincQualityResult);

            delCountStatesArguments = (Vector) vArguments.get(17);
            if (delCountStatesArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delCountStatesArguments.size() != 2)
            delCountStatesStatement.setLong(1,  new Double((String) delCountStatesArguments.get(0)).longValue());
            delCountStatesStatement.setLong(2,  new Double((String) delCountStatesArguments.get(1)).longValue());
            delCountStatesResult = new Vector(2);
            delCountStatesResult.add(0,"CENCMB_GET_DEL_COUNT_STATES_DELIVERY_QUERY");
            delCountStatesResult.add(1,delCountStatesStatement.executeQuery());
            vResultSetAux.add(17,delCountStatesResult);
            
            delFactorExistVincDelArguments = (Vector) vArguments.get(18);
            if (delFactorExistVincDelArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delFactorExistVincDelArguments.size() != 2)
            // This query returns at most one row because the statement's max-rows is 1.
            delFactorExistVincDelStatement.setLong(1,  new Double((String) delFactorExistVincDelArguments.get(0)).longValue());
            delFactorExistVincDelStatement.setLong(2,  new Double((String) delFactorExistVincDelArguments.get(1)).longValue()); 
            delFactorExistVincDelResult = new Vector(2);
            delFactorExistVincDelResult.add(0,"CENCMB_GET_DEL_FACTOR_EXIST_VINC_DEL_QUERY");
            delFactorExistVincDelResult.add(1,delFactorExistVincDelStatement.executeQuery());
            vResultSetAux.add(18,delFactorExistVincDelResult);

            delQuantityHistoryArguments = (Vector) vArguments.get(19);
            if (delQuantityHistoryArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delQuantityHistoryArguments.size() != 2)
            delQuantityHistoryStatement.setLong(1,  new Double((String) delQuantityHistoryArguments.get(0)).longValue());
            delQuantityHistoryStatement.setLong(2,  new Double((String) delQuantityHistoryArguments.get(1)).longValue());
            delQuantityHistoryResult = new Vector(2);
            delQuantityHistoryResult.add 
                (0,"CENCMB_GET_DEL_QUANTITY_HISTORY");
            delQuantityHistoryResult.add (1, delQuantityHistoryStatement.executeQuery());
            vResultSetAux.add(19,delQuantityHistoryResult);

            delElemCostArguments = (Vector) vArguments.get(20);
            if (delElemCostArguments.size() != 3) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delElemCostArguments.size() != 3)
            // Block 20 holds the language, the delivery number and the version. The language goes
            // to positions 1 and 2 because its placeholders come first in the SQL text, and the
            // two numbers follow at 3 and 4.
            delElemCostStatement.setString (1,(String) delElemCostArguments.get(0));
            delElemCostStatement.setString (2,(String) delElemCostArguments.get(0));
            delElemCostStatement.setLong (3, new Double((String) delElemCostArguments.get(1)).longValue());
            delElemCostStatement.setLong (4, new Double((String) delElemCostArguments.get(2)).longValue());
            delElemCostResult = new Vector(2);
            delElemCostResult.add(0,"CENCMB_GET_DEL_ELEM_COST_QUERY");
            delElemCostResult.add(1,delElemCostStatement.executeQuery());
            vResultSetAux.add(20,delElemCostResult);

            delAuthSampleArguments = (Vector) vArguments.get(21);
            if (delAuthSampleArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delAuthSampleArguments.size() != 2)
            delAuthSampleStatement.setLong (1, new Double((String) delAuthSampleArguments.get(0)).longValue());
            delAuthSampleStatement.setLong (2, new Double((String) delAuthSampleArguments.get(1)).longValue());
            delAuthSampleResult = new Vector(2);
            delAuthSampleResult.add(0,"CENCMB_GET_DEL_AUTH_SAMPLE_QUERY");
            delAuthSampleResult.add(1,delAuthSampleStatement.executeQuery());
            vResultSetAux.add(21,delAuthSampleResult);

            delQualityPointArguments = (Vector) vArguments.get(22);
            if (delQualityPointArguments.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (delQualityPointArguments.size() != 2)
            delQualityPointStatement.setLong (1, new Double((String) delQualityPointArguments.get(0)).longValue());
            delQualityPointStatement.setLong (2, new Double((String) delQualityPointArguments.get(1)).longValue());
            delQualityPointResult = new Vector(2);
            delQualityPointResult.add(0,"CENCMB_GET_DEL_QUALITY_POINT");
            delQualityPointResult.add(1,delQualityPointStatement.executeQuery());
            vResultSetAux.add(22,delQualityPointResult);

            parameterListArguments = (Vector) vArguments.get(23);
            // The parameter list has no placeholders, but its block must still be present as an
            // empty Vector; a non-empty block is rejected.
            if (parameterListArguments.size() != 0) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments") ;
            }   // if (parameterListArguments.size() != 0)
            parameterListResult = new Vector(2);
            parameterListResult.add(0,"CENCMB_GET_PARAMETER_LIST_QUERY");
            parameterListResult.add(1,parameterListStatement.executeQuery());
            vResultSetAux.add(23,parameterListResult);

            // Assigned only here, after every query has run, so getResultSet never sees a partly
            // filled vector from this run.
            vResultSet = vResultSetAux;

        } catch(java.sql.SQLException sqlex) {
            // Driver errors from binding or executing become code -1 with the exception text.
            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());

        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;

        } catch(Exception ex) {
            // Every other exception, such as the parsing, cast or null errors from argument
            // conversion, becomes code -2.
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }
        // Reached only when nothing was thrown, so the method never returns false; failure is
        // always signalled by an exception.
        return true;

    }   // executeQuerys()


}   // CENCMB_INIT_DEL_DELIVERY_DETAIL class end
