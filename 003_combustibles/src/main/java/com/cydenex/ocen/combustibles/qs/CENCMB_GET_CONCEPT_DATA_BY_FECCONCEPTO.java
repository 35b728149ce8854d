/*
 * Runs two read-only queries for one concept on the "dbcencom" pool database: one reads the
 * concept's name, unit, currencies, type and scope by concept number, and the other reads its
 * stored values between two dates given as YYYY-MM-DD strings. A caller calls init with the
 * argument blocks, may call setConnection to supply its own connection, then calls execute.
 * execute checks the block count, opens a connection when needed, prepares both statements in
 * prepare and binds and runs them in executeQuerys. Results are read by query name through
 * getResultSet, or as the raw vector from getResults. The statements and the connection stay in
 * fields between calls.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

/** GCQS method
 */
public class CENCMB_GET_CONCEPT_DATA_BY_FECCONCEPTO implements IExecutorMethod {

    /**
     * Each of openConnections, closeConnections and closeStatements resets this to empty and then
     * appends one line per failure; it becomes the message of the SQLException they raise.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Holds two entries, each a two-element Vector of query name and open ResultSet: index 0 is
     * the units query and index 1 is the values query.
     */
    private Vector vResultSet = null;
    
    
    /**
     * Once this is true, the pool is never asked for or given back a connection, and
     * closeConnections keeps conndbcencom.
     */
    private boolean bSetConnection = false;
    

    private java.sql.PreparedStatement unitsStatement = null;
    private java.sql.PreparedStatement valuesStatement = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;


    /** This method is used to initialize the executor
     */
    public void init(String strMethod, Vector vArgumentValues, 
            long lUserId, String strUserName, 
            long lProfileId, String strLanguage, String strCountry) {

        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /** This method is used to set an external connection
     */
    public void setConnection(Connection conn) {
        // A null argument leaves the current state unchanged; otherwise any pooled connection is
        // freed before it is overwritten, and the result of that release is ignored.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }


    /** This method returns the maximum number of records that each
     * query could return.
     * @return the maximum number of returned records. If the result
     * is zero or minor no limit is applied.
     */
    public Vector getMaxNumberOfRecords() {

        // Zero for each query means no limit, in the same order as the entries of vResultSet.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));    // CENCMB_GET_CONCEPT_UNITS_QUERY
        vMaxNumberOfRecords.add(1, new Integer(0));    // CENCMB_GET_CONCEPT_VALUES_QUERY
        return vMaxNumberOfRecords;
    }

    /** This method is used to get a particular query result set
     * @param strQueryName the name of the result set
     */
    public ResultSet getResultSet(String strQueryName) 
            throws NameNotFoundException {

        // Fixed indexes are used, so this is only valid after a successful execute; before that
        // vResultSet is null.
        if (strQueryName.equals( "CENCMB_GET_CONCEPT_UNITS_QUERY" ))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        if (strQueryName.equals( "CENCMB_GET_CONCEPT_VALUES_QUERY" ))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);

        throw new NameNotFoundException(13, strQueryName);
    }

    /** This method executes the method
     */
    public boolean execute() throws GcqsQuerySystemException {

        // The default is a forward-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /** This method executes the method with the given browse mode.
     */
    public boolean execute(int nBrowseMode) 
        throws GcqsQuerySystemException {       

        // Unlike the three-argument form, this does not call closeStatements first and runs on the
        // arguments given to init.
        try {
            prepare(nBrowseMode);
            return executeQuerys();
    
        } catch (GcqsQuerySystemException ex) {
            
            throw ex;
        } catch (java.sql.SQLException ex) {
            
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    
    /** This method executes the method
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) 
            throws GcqsQuerySystemException {

        return execute(strMethod, vArgumentsParam, 
            ResultSet.TYPE_FORWARD_ONLY);
    }

    /** This method executes the method with the given browse mode.
     */
    public boolean execute(String strMethod, 
            Vector vArgumentsParam,
            int nBrowseMode) 
            throws GcqsQuerySystemException {

        try {

            // This also frees a pooled connection, so prepare fetches a new one; a failure here
            // aborts the run and is reported with code -1.
            closeStatements();
            
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
    
            prepare(nBrowseMode);
            
            return executeQuerys();
    
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }
    
    /** This method close all the query statements
     */
    public void closeStatements() throws java.sql.SQLException {

        strError = new String();
        
        boolean bError = false;
        
        try {
            
            // Each statement is closed in its own try, so a failure on the first still lets the
            // second be closed; both fields are nulled either way.
            if (unitsStatement != null) {
                
                unitsStatement.close();
            }
        } catch (java.sql.SQLException sqlex) {
                    	
    	  strError += "Msg=" + sqlex.getMessage() + ", " +
    	   "Error code=" + sqlex.getErrorCode() + ", " +
           "State=" + sqlex.getSQLState() + "\r\n";

            bError = true;
        }
        unitsStatement = null;
        
        try {
            
            if (valuesStatement != null) {
                
                valuesStatement.close();
            }
        } catch (java.sql.SQLException sqlex) {
                    	
    	  strError += "Msg=" + sqlex.getMessage() + ", " +
    	   "Error code=" + sqlex.getErrorCode() + ", " +
           "State=" + sqlex.getSQLState() + "\r\n";

            bError = true;
        }
        valuesStatement = null;
        
        // Because of short-circuit evaluation, closeConnections runs only when both statements
        // closed without error; otherwise the SQLException carries the statement messages and the
        // connection is left as it is.
        if (bError || !closeConnections())
            throw new java.sql.SQLException(strError);
    }

    /** This method prepare connections and statements
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, 
                GcqsQuerySystemException {

        // Exactly one argument block is needed per query (units first, then values); otherwise
        // error code 6 is raised.
        if (vArguments.size() != 2)
                throw new GcqsQuerySystemException(6, 
                        "Arguments blocks and number queries do not match");

        
        // A pool failure is turned into an SQLException that carries the message collected by
        // openConnections.
        if (!openConnections())
            throw new java.sql.SQLException(strError);


        // The DESC_ columns return the same unit and currency columns again under other aliases.
        // The cursor type comes from nBrowseMode, and the result is read-only.
        unitsStatement = conndbcencom.prepareStatement("SELECT CENCMB_CONCEPTOS.NOM_CONCEPTO, CENCMB_CONCEPTOS.COD_UNIDAD, CENCMB_CONCEPTOS.N_MONEDA_1,CENCMB_CONCEPTOS.N_MONEDA_2, CENCMB_CONCEPTOS.COD_TIPO_CONCEPTO,CENCMB_CONCEPTOS.COD_AMBITO, CENCMB_CONCEPTOS.COD_UNIDAD AS DESC_UNIDAD, CENCMB_CONCEPTOS.N_MONEDA_1 AS DESC_MONEDA_1,CENCMB_CONCEPTOS.N_MONEDA_2 AS DESC_MONEDA_2 FROM CENCMB_CONCEPTOS WHERE CENCMB_CONCEPTOS.N_CONCEPTO = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, zero means no row limit.
        unitsStatement.setMaxRows(0);


        // BETWEEN includes both ends, so values dated on the start or end day are returned;
        // TO_DATE parses each bound with the YYYY-MM-DD mask.
        valuesStatement = conndbcencom.prepareStatement("SELECT CENCMB_CONC_MERC_VALORES.FEC_CONCEPTO ,    CENCMB_CONC_MERC_VALORES.COD_CARACTER_INFO ,    CENCMB_CONC_MERC_VALORES.VALOR ,    CENCMB_CONC_MERC_VALORES.OPTIMIST_LOCK ,    CENCMB_CONC_MERC_VALORES.COMENTARIO    FROM CENCMB_CONC_MERC_VALORES    WHERE CENCMB_CONC_MERC_VALORES.N_CONCEPTO = ? AND    CENCMB_CONC_MERC_VALORES.FEC_CONCEPTO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        valuesStatement.setMaxRows(0);
    }

    /** This method opens database connection
     * 
     * @return true if everything was OK false another case.
     */
    private boolean openConnections() {
        
        boolean bOk = true;

        strError = new String();
        
        try {

            // A connection is fetched only when none is held and none was supplied from outside,
            // so repeated execute(int) calls reuse it.
            if (!bSetConnection) 
                
                if (conndbcencom == null) 
                    conndbcencom = refPool.getConnection("dbcencom", 
                        "CENCMB_GET_CONCEPT_DATA_BY_FECCONCEPTO");
        } catch (Exception excp) {

            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }

        return bOk;
    }
    
    /** This method closes all database connections
     * 
     * @return true if everything was OK false another case.
     */
    private boolean closeConnections() {

        boolean bOk = true;

        strError = new String();

        try {

            // An external connection is never returned to the pool.
            if (!bSetConnection) 
                
                if (conndbcencom != null) 
                    refPool.freeConnection("dbcencom", 
                        "CENCMB_GET_CONCEPT_DATA_BY_FECCONCEPTO", conndbcencom);

        } catch (Exception excp) {

            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }

        // an external connection is kept
        if (!bSetConnection)
            conndbcencom = null;
        
        return bOk;
    }


    /** This method parses input arguments, execute each query
     * and create output arguments
     * 
     * @return true if everything was OK false another case.
     */
    @SuppressWarnings({"unchecked"})
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(2);        

            
            // CENCMB_GET_CONCEPT_UNITS_QUERY
            
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // The units block must hold exactly the concept number.
            if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            
            
            // The string is parsed as a Double and then truncated: "12.7" gives 12.7, and
            // longValue gives 12. A non-numeric string raises NumberFormatException, which is
            // caught below as code -2.
            unitsStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
         

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONCEPT_UNITS_QUERY");
            vResultSetQuery.add(1, unitsStatement.executeQuery());

            
            vResultSetAux.add(0, vResultSetQuery);
            

            
            // CENCMB_GET_CONCEPT_VALUES_QUERY
            
            Vector vQueryArgument1 = (Vector)vArguments.get(1);

            // The values block must hold the concept number, the start date and the end date, in
            // that order.
            if (vQueryArgument1.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            
            
            valuesStatement.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
         
            // The dates are bound as plain strings and converted by the database; a string that
            // does not match the mask fails in executeQuery and becomes code -1.
            valuesStatement.setString(2, (String)vQueryArgument1.get(1));
            valuesStatement.setString(3, (String)vQueryArgument1.get(2));

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_CONCEPT_VALUES_QUERY");
            vResultSetQuery1.add(1, valuesStatement.executeQuery());

            
            vResultSetAux.add(1, vResultSetQuery1);
            
            
            // At this point not exception has been produced so
            // we can assign here the result set or resultsets
            vResultSet = vResultSetAux;

            // vResultSet is replaced only here, so if either query fails, the results of the
            // previous run are kept.
            return true;
            
        } catch (java.sql.SQLException sqlex) {
            
            // JDBC errors map to -1, validation errors keep their own code, and anything else,
            // such as a bad cast or parse, maps to -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            
            throw ex;
        } catch (Exception ex) {
            
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
} // End: CENCMB_GET_CONCEPT_DATA_BY_FECCONCEPTO
