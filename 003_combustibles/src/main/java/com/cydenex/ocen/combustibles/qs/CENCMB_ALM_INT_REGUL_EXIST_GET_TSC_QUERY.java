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
 * Runs three read-only lookups against the dbcencom connection in a fixed order:
 * CENCMB_TABLE_TCB_QUERY, CENCMB_TABLE_SCB_QUERY and CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY. Each
 * query expects its own argument block, and each result is stored at the same index.
 */
public class CENCMB_ALM_INT_REGUL_EXIST_GET_TSC_QUERY implements IExecutorMethod {

    /* Error string to return */
    private String strError = null;

    /* Name of the method to execute when no parameter declared */
    private String strMethodName = null;

    /* Vector for query arguments */
    private Vector vArguments = null;

    /* Vector for result set */
    private Vector vResultSet = null;

    /* Flag for explicitly set the jdbc connection */
    private boolean bSetConnection = false;

    /* Prepared Statement parameter for CENCMB_TABLE_TCB_QUERY query */
    private PreparedStatement psTcb = null;

    /* Prepared Statement parameter for CENCMB_TABLE_SCB_QUERY query */
    private PreparedStatement psScb = null;

    /* Prepared Statement parameter for CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY query */
    private PreparedStatement psFuel = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**********************************************************************************
    * Method:       init
    * Description:  Initialize the method parameter name and arguments
    *
    * @param                    strMethod,        method name
    * @param                    vArgumentValues,  arguments for current method
    * @param                    lUserId,          user identifier
    * @param                    strUserName,      user name
    * @param                    lProfileId,       profile identifier
    *********************************************************************************/
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // The argument Vector is stored by reference and not checked until execute.
        this.strMethodName = strMethod;
        this.vArguments    = vArgumentValues;
        return;
    }

    /**********************************************************************************
    * Method:       setConnection
    * Description:  Set connection to use
    *
    * @param                    conn,  new connection
    *********************************************************************************/
    public void setConnection(Connection conn) {
        // A null connection is ignored and the current one is kept.
        if (conn != null) {
            // This runs while bSetConnection may still be false, so a pool connection held so far
            // is returned to the pool. From then on, open and close leave the caller's connection
            // alone, and the caller owns it.
            closeConnections(); // Frees current connections
            this.conndbcencom = conn; // Set new connection
            this.bSetConnection = true;
        }
    }

    /**********************************************************************************
     * Method:       getMaxNumberOfRecords
     * Description:  Returns the DBMS maximum of records in a result set. This means
     *               the maxrows value in a query result set, with 0 considered infinite.
     *
     * @return       Vector(Integer)     The vector contains one item per query
     *********************************************************************************/
    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(3);

        // The index order must match the query order used in executeQuerys and getResultSet.
        vMaxNumberOfRecords.add(0, new Integer(0));   // CENCMB_TABLE_TCB_QUERY value is infinite
        vMaxNumberOfRecords.add(1, new Integer(0));   // CENCMB_TABLE_SCB_QUERY value is infinite
        vMaxNumberOfRecords.add(2, new Integer(0));   // CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY value is infinite

       return vMaxNumberOfRecords;
    }

    /*************************************************************************************
    * Method:       getResultSet
    * Description:  The result set access by name
    *
    * @param        strQueryName:   Name of the query to get the corresponding result set
    * @return       ResultSet:      A JDBC object with rtemitted query result set
    * @throws       NameNotFoundException: Signaled when the name is invalid
    **************************************************************************************/
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        // Each vResultSet entry is a Vector of [query name, ResultSet], so index 1 is the
        // ResultSet. The index order must match executeQuerys. This is only valid after a
        // successful execute, and strQueryName must not be null.
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);

    }

    /*************************************************************************************
     * Method:       execute
     * Description:  Execute the method initialized with init method
     *
     * @return       boolean:   Returns true on execution success
     * @throws       GcqsQuerySystemException: Signaled when the execution fails
     *************************************************************************************/
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /*************************************************************************************
     * Method:       execute
     * Description:  Execute the method initialized with init method
     *
     * @param        nBrowseMode: new browse mode value
     * @return       boolean:   Returns true on execution success
     * @throws       GcqsQuerySystemException: Signaled when the execution fails
     *************************************************************************************/
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            prepare(nBrowseMode);    // Prepare statements

            return executeQuerys(); // Executes querys
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            // SQL failures are reported with code -1. Argument errors keep their own codes: 6 for
            // the block count and 1 for the per-query size.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /*************************************************************************************
    * Method:       execute
    * Description:  Execute the method pass as argument
    *
    * @param        strMethod:          Name of the method to execute
    * @param        vArgumentsParam:    Vector with argument values for intended method
    * @return       boolean:            Returns true on execution success
    * @throws       GcqsQuerySystemException: Signaled when the execution fails
    **************************************************************************************/
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /*************************************************************************************
     * Method:       execute
     * Description:  Execute the method pass as argument
     *
     * @param        strMethod:          Name of the method to execute
     * @param        vArgumentsParam:    Vector with argument values for intended method
     * @param        nBrowseMode:        new browse mode value
     * @return       boolean:            Returns true on execution success
     * @throws       GcqsQuerySystemException: Signaled when the execution fails
     *************************************************************************************/
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // This also frees a pool connection, so the prepare below takes one again through
            // openConnections. Closing a statement closes its ResultSet, so earlier results become
            // unusable.
            closeStatements();        // Closes current prepared statements

            // Sets globals
            this.strMethodName = strMethod;
            this.vArguments    = vArgumentsParam;

            prepare(nBrowseMode);   // Prepare statements

            return executeQuerys(); // Executes querys
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**********************************************************************************
    * Method:      getResults
    * Description: Obtain the result set vector
    *
    * @return       Vector:       Vector with query results
    *********************************************************************************/
    public Vector getResults() {
        return vResultSet;
    }

    /*************************************************************************************
     * Method:       closeStatements
     * Description:  Closes all prepared statements and Jdbc connections
     *
     * @throws SQLException:    Signaled from jdbc closing resources
     ************************************************************************************/
    public void closeStatements() throws SQLException  {

        // Each statement is closed in its own try, so one failure does not skip the others. The
        // references are cleared either way.
        boolean bError = false;
        this.strError = new String();

        try {
            if (psTcb != null) psTcb.close();
        }
        catch (SQLException sqlex)  {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTcb = null;

        try {
            if (psScb != null) psScb.close();
        }
        catch (SQLException sqlex)  {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psScb = null;

        try {
            if (psFuel != null) psFuel.close();
        }
        catch (SQLException sqlex)  {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psFuel = null;

        if (bError == true || this.closeConnections() == false) {
            throw new SQLException(strError);
        }
    }

    /*************************************************************************************
     * Method:       prepare
     * Description:  Prepare all statements methods invocation
     *
     * @param        nBrowseMode: result set type for the prepared statements
     *************************************************************************************/
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Validates number constituent argument vector, one query, one vector
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // This fetches a connection only when none is held and none was set from outside.
        if (!this.openConnections()) {
            throw new SQLException(strError); // Might open connections
        }

        // Prepares the CENCMB_TABLE_TCB_QUERY statement
        psTcb = conndbcencom.prepareStatement(
            "SELECT N_TIPO_COMBUSTIBLE, " +
            "DESCRIPCION, " +
            "NIVEL_AGREGACION, " +
            "DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
            "  WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, 0 means no row limit. This matches the values reported by
        // getMaxNumberOfRecords.
        psTcb.setMaxRows(0);

        // Prepares the CENCMB_TABLE_SCB_QUERY statement
        psScb = conndbcencom.prepareStatement(
            "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
            "  WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psScb.setMaxRows(0);

        // Prepares the CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY statement
        psFuel = conndbcencom.prepareStatement(
            "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
            "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
            "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
            "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
            "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
            "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
            "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psFuel.setMaxRows(0);

        return;

     }

    /*************************************************************************************
    * Method:       openConnections
    * Description:  Open JDBC connections required to execute the methods
    *
    * @return       boolean: Returns false if the connections were not opened
    ****************************************************************************************/
    private boolean openConnections() {

        boolean bOk = true;

        this.strError = new String();

        // Not necessary open connections by its own
        if (bSetConnection == false) {

            // Opens dbcencom connection
            try {
                // An existing pool connection is reused rather than fetched again.
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_ALM_INT_REGUL_EXIST_GET_TSC_QUERY");
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /*************************************************************************************
     * Method:       closeConnections
     * Description:  Closes JDBC connections
     *
     * @return       boolean: Returns false if the connections were not closed
     ************************************************************************************/
    private boolean closeConnections() {

        boolean bOk = true;

        this.strError = new String();
        // A connection given through setConnection is never freed here.
        if (bSetConnection == false) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom","CENCMB_ALM_INT_REGUL_EXIST_GET_TSC_QUERY",conndbcencom);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // This is cleared even when freeConnection throws, so the same connection is not
            // handed back to the pool twice.
            conndbcencom = null;
        }
        return bOk;
    }

    /*************************************************************************************
    * Method:       executeQuerys
    * Description:  Executes all the methods method
    *
    * @return       boolean: Returns true if no errors have ocurred while executing querys
    * @throws       GcqsQuerySystemException: Signaled when the arguments are invalid or a query fails
    **************************************************************************************/
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector(3);

            // Fills position vector for CENCMB_TABLE_TCB_QUERY condition set
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Each block must hold exactly one value, the language code; other sizes fail with
            // code 1.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            psTcb.setString(1, (String)vQueryArgument.get(0));
            psTcb.setString(2, (String)vQueryArgument.get(0));

            // Executes the CENCMB_TABLE_TCB_QUERY query and saves object jdbc result set
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1, psTcb.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Fills position vector for CENCMB_TABLE_SCB_QUERY condition set
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if (vQueryArgument1.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            psScb.setString(1, (String)vQueryArgument1.get(0));
            psScb.setString(2, (String)vQueryArgument1.get(0));

            // Executes the CENCMB_TABLE_SCB_QUERY query and saves object jdbc result set
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery1.add(1, psScb.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            // Fills position vector for CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY condition set
            Vector vQueryArgument2 = (Vector)vArguments.get(2);
            if (vQueryArgument2.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            psFuel.setString(1, (String)vQueryArgument2.get(0));

            psFuel.setString(2, (String)vQueryArgument2.get(0));

            psFuel.setString(3, (String)vQueryArgument2.get(0));

            psFuel.setString(4, (String)vQueryArgument2.get(0));

            // Executes the CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY query and saves object jdbc result set
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery2.add(1, psFuel.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            // Saves an array with all query result sets
            vResultSet = vResultSetAux;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            // Covers a ClassCastException when an argument block holds something other than a
            // String.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

        return true;
    }
}
