/*
 * Runs five read-only lookup queries against the "dbcencom" connection and hands their open result
 * sets to callers by query name. A caller supplies five argument blocks through init or execute.
 * prepare checks the block count, obtains a connection and prepares all five statements in the
 * requested browse mode. executeQuerys then binds each block and stores a [name, ResultSet] pair
 * per query at fixed slots 0 to 4, which getResultSet maps names back to. closeStatements closes
 * the statements and returns the connection to the pool, unless the caller supplied it through
 * setConnection.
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

public class CENCMB_INIT_DISCHARGE_EXISTENCES_REPORTS implements IExecutorMethod {

    /**
     * Collects failure messages from opening or closing; openConnections, closeConnections and
     * closeStatements each reset it to empty before use.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection; from then on openConnections and
     * closeConnections leave conndbcencom alone, so the caller owns its lifetime.
     */
    private boolean bSetConnection = false;

    private PreparedStatement tcbStatement = null;
    private PreparedStatement scbStatement = null;
    private PreparedStatement fuelStatement = null;
    private PreparedStatement pciStatement = null;
    private PreparedStatement elemStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * Only records the method name and argument blocks; no connection or statement is opened until
     * execute runs.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
        String strUserName, long lProfileId, String strLanguage,
        String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise closeConnections runs while bSetConnection is still
     * false, so any pooled connection already held is freed before the caller's connection
     * replaces it.
     */
    public void setConnection(Connection conn) {
        if(conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * One zero per query, in the same slot order as the result vector built by executeQuerys.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Names must match these literals exactly, spelling included; an unknown name raises
     * NameNotFoundException with code 13. The lookups read vResultSet, which is only filled by a
     * successful execute.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {
        if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return((ResultSet) ((Vector) vResultSet.get(0)).get(1));
        }
        else if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return((ResultSet) ((Vector) vResultSet.get(1)).get(1));
        }
        else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            return((ResultSet) ((Vector) vResultSet.get(2)).get(1));
        }
        else if(strQueryName.equals("CENCMB_GET_PCI_NIVEL_AGR_QUERY")) {
            return((ResultSet) ((Vector) vResultSet.get(3)).get(1));
        }
        else if(strQueryName.equals("CENCMB_GET_ELEMALMAC_GRUPOS")) {
            return((ResultSet) ((Vector) vResultSet.get(4)).get(1));
        }
        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the argument blocks given to init and does not close earlier statements first; only the
     * overload taking new arguments does that. An SQLException from preparing becomes a
     * GcqsQuerySystemException with code -1.
     */
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException {

        try {
            prepare(nBrowseMode);
            return executeQuerys();

        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode)
        throws GcqsQuerySystemException {

        try {
            // Closing first releases the previous statements and, for a pooled connection, frees
            // it, so prepare then fetches a fresh one from the pool.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException {
        strError = new String();

        // Each statement is closed in its own try, so one failing close still lets the rest run;
        // every field is set to null whatever the outcome.
        boolean bError = false;
        try {
            if(tcbStatement != null) tcbStatement.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        tcbStatement = null;

        try {
            if(scbStatement != null) scbStatement.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        scbStatement = null;

        try {
            if(fuelStatement != null) fuelStatement.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        fuelStatement = null;

        try {
            if(pciStatement != null) pciStatement.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        pciStatement = null;

        try {
            if(elemStatement != null) elemStatement.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        elemStatement = null;


        // Throws with the collected messages when a statement close failed or when
        // closeConnections reports failure.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {

        // The outer vector must hold exactly five argument blocks, one per query, or code 6 is
        // raised before any connection is opened.
        if(vArguments.size() != 5) {
            throw new GcqsQuerySystemException(6,
                                               "Arguments blocks and number queries do not match");
        }

        // A failed pool fetch surfaces as an SQLException carrying strError, which execute turns
        // into code -1.
        if(!openConnections())
            throw new SQLException(strError);

        // Both placeholders receive the same language code, so NVL makes rows with a null
        // COD_IDIOMA match any language: for "ES", rows with COD_IDIOMA "ES" or null are returned.
        tcbStatement = conndbcencom.prepareStatement(
            "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA " +
            "FROM CENBDT_V_TIPO_COMBUSTIBLE   " +
            "WHERE"+
            "   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC a maximum of zero rows means no limit; each statement below does the same.
        tcbStatement.setMaxRows(0);
        scbStatement = conndbcencom.prepareStatement(
            "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "+
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "+
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "+
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "+
            "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
            "WHERE"+
            "   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        scbStatement.setMaxRows(0);
        // Joins fuels to their subtypes on the subtype number and applies the same language rule
        // to both tables, so all four placeholders get one value.
        fuelStatement = conndbcencom.prepareStatement(
            "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "+
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "+
            "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "+
            "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "+
            "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "+
            "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = "+
            "CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
            "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "+
            "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        fuelStatement.setMaxRows(0);

        // Takes no parameters and reads every row of CENCMB_DATOS_NIVEL_AGR.
        pciStatement = conndbcencom.prepareStatement(
            "SELECT" +
            "   COD_TIPO_COMBUSTIBLE ," +
            "   COD_SUBTIPO_COMBUSTIBLE ," +
            "   FACTOR_CONVERSION_PCI ," +
            "   COD_UNIDAD_CON ," +
            "   COD_UNIDAD_ENT," +
            "  COD_TERM_EN_ENT ," +
            "   COD_TERM_EN_CON ," +
            "  COD_UNIDAD_EN_CON_PCI  " +
            "FROM CENCMB_DATOS_NIVEL_AGR", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        pciStatement.setMaxRows(0);

        // Also parameterless; reads every storage-element group row.
        elemStatement = conndbcencom.prepareStatement(
            "SELECT CENCMB_ELEM_ALMAC_GRUPOS.N_ELEM_ALMAC_GRUPOS ,  "+
            "  CENCMB_ELEM_ALMAC_GRUPOS.COD_GRUPO , " +
            "CENCMB_ELEM_ALMAC_GRUPOS.COD_ELEM_ALMAC , " +
            "CENCMB_ELEM_ALMAC_GRUPOS.CRITERIO_CALIDAD   " +
            "FROM CENCMB_ELEM_ALMAC_GRUPOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        elemStatement.setMaxRows(0);


    }

    /**
     * Only fetches from the pool when no connection was supplied by the caller and none is already
     * held, so a held pooled connection is reused. Any exception is caught and reported through
     * false and strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection) { // Si no me dan las conexiones

            try {
                if(conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_DISCHARGE_EXISTENCES_REPORTS");
                }
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Frees a pooled connection and clears the field; a caller-supplied connection is neither
     * freed nor cleared.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection) { // Si no me dan las conexiones
            try {
                if(conndbcencom != null) {
                    refPool.freeConnection("dbcencom","CENCMB_INIT_DISCHARGE_EXISTENCES_REPORTS",conndbcencom);
                }
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Checks each block's size just before binding its query: blocks 0 to 2 must hold one value
     * each and blocks 3 and 4 must be empty. For example [["ES"], ["ES"], ["ES"], [], []] runs all
     * five queries.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException {
        try {

            Vector vResultSetAux = new Vector(5);
            Vector vQueryArgument = (Vector) vArguments.get(0);

            if(vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // The value fills both placeholders of the NVL language filter.
            tcbStatement.setString(1, (String) vQueryArgument.get(0));
            tcbStatement.setString(2, (String) vQueryArgument.get(0));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1, tcbStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            Vector vQueryArgument1 = (Vector) vArguments.get(1);

            if(vQueryArgument1.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            scbStatement.setString(1, (String) vQueryArgument1.get(0));
            scbStatement.setString(2, (String) vQueryArgument1.get(0));

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery1.add(1, scbStatement.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            Vector vQueryArgument2 = (Vector) vArguments.get(2);

            if(vQueryArgument2.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            fuelStatement.setString(1, (String) vQueryArgument2.get(0));
            fuelStatement.setString(2, (String) vQueryArgument2.get(0));
            fuelStatement.setString(3, (String) vQueryArgument2.get(0));
            fuelStatement.setString(4, (String) vQueryArgument2.get(0));

            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery2.add(1, fuelStatement.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            Vector vQueryArgument3 = (Vector) vArguments.get(3);

            if(vQueryArgument3.size() != 0) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            Vector vResultSetQuery3 = new Vector(2);
            vResultSetQuery3.add(0, "CENCMB_GET_PCI_NIVEL_AGR_QUERY");
            vResultSetQuery3.add(1, pciStatement.executeQuery());
            vResultSetAux.add(3, vResultSetQuery3);

            Vector vQueryArgument4 = (Vector) vArguments.get(4);

            if(vQueryArgument4.size() != 0) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            Vector vResultSetQuery4 = new Vector(2);
            vResultSetQuery4.add(0, "CENCMB_GET_ELEMALMAC_GRUPOS");
            vResultSetQuery4.add(1, elemStatement.executeQuery());
            vResultSetAux.add(4, vResultSetQuery4);

            // Results are published only after all five queries ran; on any failure vResultSet
            // keeps its previous value.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}
