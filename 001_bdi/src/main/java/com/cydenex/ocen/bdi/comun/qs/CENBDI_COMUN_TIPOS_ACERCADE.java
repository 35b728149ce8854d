/*
 * Runs three lookup queries against the dbcenbdi database, each returning CODIGO and DESCRIPCION
 * rows from one view filtered by a language code, and returns the open result sets by query name.
 * A caller sets the arguments through init or the three-argument execute, may supply its own
 * Connection with setConnection, and then calls execute. Execute builds all three statements in
 * prepare, then binds and runs them in executeQuerys. The result sets stay tied to statements and
 * a connection held in fields, so they must be read before closeStatements or another
 * three-argument execute closes them.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_TIPOS_ACERCADE implements IExecutorMethod {

    private String strError      = null;
    private String strMethodName = null;
    private Vector vArguments    = null;
    // One entry per query: a Vector holding {query name, ResultSet}
    private Vector vResultSet       = null;
    /**
     * Becomes true once setConnection receives a non-null connection and never goes back to false;
     * while true, openConnections and closeConnections leave the connection alone.
     */
    private boolean bSetConnection = false;

    /**
     * One statement per view, created in prepare and closed and cleared in closeStatements.
     */
    private PreparedStatement psTss = null;
    private PreparedStatement psTso = null;
    private PreparedStatement psCms = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;


    public CENBDI_COMUN_TIPOS_ACERCADE() {
    }


    /**
     * Only the method name and argument blocks are kept; the argument Vector must hold three
     * Vectors, one per query in TSS, TSO, CMS order, each with a single language code String.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry) {
        strMethodName	= strMethod;
        vArguments			= vArgumentValues;
    }


    /**
     * A pooled connection already held is handed back before the caller's connection replaces it;
     * a null argument changes nothing.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }


    /**
     * Three entries, one per query, each zero.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * Valid only after a successful execute, because vResultSet stays null until then; the index
     * used for each name follows the order in which executeQuerys adds the queries.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_COMUN_TIPOS_TSS"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENBDI_COMUN_TIPOS_TSO"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENBDI_COMUN_TIPOS_CMS"))
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        else
            throw new NameNotFoundException(13L,strQueryName);
    }


    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Errors from prepare pass through: a GcqsQuerySystemException is rethrown as is and an
     * SQLException becomes one with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * closeStatements runs first, so earlier result sets are closed with their statements under
     * standard JDBC rules, and a pooled connection is released before prepare takes one again.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments		= vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }


    public Vector getResults() {
        return vResultSet;
    }


    /**
     * A failure on one statement does not stop the others from being closed; each message is
     * appended to strError, which becomes the text of the thrown SQLException.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try{ if(psTss != null) psTss.close();}
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTss = null;
        try{ if(psTso != null) psTso.close();}
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTso = null;
        try{ if(psCms != null) psCms.close();}
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psCms = null;
        // The && short-circuits, so closeConnections runs only when every statement closed without
        // error; because it resets strError, the thrown message holds either the statement errors
        // or the pool error, not both.
        if (!bError && closeConnections()) return;

        throw new SQLException(strError);
    }


    /**
     * The block count is checked before any connection is opened, so a wrong count (error 6) holds
     * no connection; nBrowseMode becomes the result set type of every statement.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size()!=3)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);

        // Both placeholders get the same code, so a row with a null COD_IDIOMA matches any
        // language: with "ES", a null row gives NVL = "ES" and matches, while an "EN" row does
        // not.
        psTss = conndbcenbdi.prepareStatement(
                "SELECT CODIGO, " +
                "   DESCRIPCION " +
                "   FROM CENBDT_V_BDIC_TSS " +
                "   WHERE CODIGO = CODIGO " +
                "   AND NVL(COD_IDIOMA, ? ) = ?"
                , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit under JDBC.
        psTss.setMaxRows(0);
        psTso = conndbcenbdi.prepareStatement(
                "SELECT CODIGO, " +
                "   DESCRIPCION " +
                "   FROM CENBDT_V_BDIC_TSO " +
                "   WHERE CODIGO = CODIGO " +
                "   AND NVL(COD_IDIOMA, ? ) = ?"
                , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psTso.setMaxRows(0);
        psCms = conndbcenbdi.prepareStatement(
                "SELECT CODIGO, " +
                "   DESCRIPCION " +
                "   FROM CENBDT_V_BDIC_CMS " +
                "   WHERE CODIGO = CODIGO " +
                "   AND NVL(COD_IDIOMA, ? ) = ?"
                , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psCms.setMaxRows(0);
    }


    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try { if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_TIPOS_ACERCADE"); }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // A connection set from outside is not returned to the pool
        if (!bSetConnection) {
            try { if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_COMUN_TIPOS_ACERCADE",conndbcenbdi); }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }


    /**
     * Each block must hold exactly one value or error 1 is raised; the value is bound to both
     * placeholders of its query.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(3);
            Vector vResultSetQuery;

            Vector vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            psTss.setString(1,(String) vQueryArgument.get(0));
            psTss.setString(2,(String) vQueryArgument.get(0));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_COMUN_TIPOS_TSS");
            vResultSetQuery.add(1,psTss.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            Vector vQueryArgumentTso = (Vector) vArguments.get(1);
            if (vQueryArgumentTso.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            psTso.setString(1, (String) vQueryArgumentTso.get(0));
            psTso.setString(2, (String) vQueryArgumentTso.get(0));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_COMUN_TIPOS_TSO");
            vResultSetQuery.add(1,psTso.executeQuery());
            vResultSetAux.add(1,vResultSetQuery);

            Vector vQueryArgumentCms = (Vector) vArguments.get(2);
            if (vQueryArgumentCms.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            psCms.setString(1, (String) vQueryArgumentCms.get(0));
            psCms.setString(2, (String) vQueryArgumentCms.get(0));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_COMUN_TIPOS_CMS");
            vResultSetQuery.add(1,psCms.executeQuery());
            vResultSetAux.add(2,vResultSetQuery);

            // The field is replaced only after all three queries succeed, so a failure part way
            // leaves the earlier results in place.
            vResultSet = vResultSetAux;
        }
        catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            // Any other failure, such as a block that is not a Vector or a value that is not a
            // String, surfaces as code -2.
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
        return true;
    }
};
