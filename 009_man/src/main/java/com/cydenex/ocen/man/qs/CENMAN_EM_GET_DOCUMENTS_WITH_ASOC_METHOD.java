/*
 * Runs one query that returns the ids of documents linked to a given entity id and entity type id
 * whose DOC_BYTES length is above zero. init stores the argument blocks; execute builds the
 * statement in prepare, binds both ids in executeQuerys, and stores the open ResultSet under a
 * fixed query name for getResultSet and getResults. Connections come from the dbcenman pool and
 * are returned by closeStatements, unless setConnection hands in one that the caller keeps owning.
 * Reading must finish before closeStatements, because closing the statement closes its ResultSet.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_DOCUMENTS_WITH_ASOC_METHOD implements IExecutorMethod  {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Null before the first successful execute; afterwards one entry holding the query name and
     * its ResultSet.
     */
    private Vector vResultSet = null;

    /**
     * Set for good by setConnection; from then on the pool is never used by this object.
     */
    private boolean bSetConnection = false;

    private PreparedStatement psQuery = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_GET_DOCUMENTS_WITH_ASOC_METHOD()  {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, 
        String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;        
        vArguments = vArgumentValues;
    }

    /**
     * Returns a held pooled connection before adopting conn; null is ignored.
     */
    public void setConnection(Connection conn) {
        if (conn != null)  {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Works only after execute has filled vResultSet; other names raise code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_GET_DOCUMENTS_WITH_ASOC_QUERY")) 
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException  {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Does not call closeStatements first, so openConnections reuses the connection already held
     * instead of fetching a new one.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
        try {
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)  {
            throw ex;
        }
        catch (SQLException ex)  {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException  {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the earlier statement and releases a pooled connection, then replaces the method name
     * and argument blocks before preparing.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException  {
        try   {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)  {
            throw ex;
        }
        catch (SQLException ex)  {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try  {  
            if (psQuery != null)
                psQuery.close();
        }
        catch (SQLException sqlex)   {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        psQuery = null;
                  
        // A failed statement close short-circuits the ||, so the connection is not released and
        // strError keeps the close message.
        if (bError || closeConnections() == false)
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
        // One query, so exactly one argument block; otherwise code 6.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (openConnections() == false)
            throw new SQLException(strError);

        // LENGTH of a null DOC_BYTES is null, so documents with no bytes fail the > 0 test and are
        // excluded along with empty ones.
        psQuery = conndbcenman.prepareStatement("SELECT CENBDT_DOCUMENTOS.ID_DOCUM "
                 + "  FROM CENBDT_DOCUMENTOS, CENBDT_DOC_ENTIDADES_DOCUM "
                 + "  WHERE CENBDT_DOCUMENTOS.ID_DOCUM = CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM "
                 + "  \t AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = ? AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ? "
                 + "  \t AND LENGTH(DOC_BYTES) > 0",     
                 nBrowseMode, ResultSet.CONCUR_READ_ONLY);
       
        // Zero leaves the row count unlimited in JDBC.
        psQuery.setMaxRows(0); 
    }

    /**
     * Gets a connection from the pool only when none was supplied and none is held; failure
     * returns false and fills strError.
     */
    private boolean openConnections() {
        boolean bOk = true;      
        strError = new String();

        if (bSetConnection == false) {
            try {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_DOCUMENTS_WITH_ASOC_METHOD");
            }
            catch (Exception excp) {      
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * With a supplied connection this does nothing and returns true; otherwise it frees the pooled
     * one and forgets it.
     */
    private boolean closeConnections() {
        boolean bOk = true;      
        strError = new String();

        if (bSetConnection == false) {              
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DOCUMENTS_WITH_ASOC_METHOD", conndbcenman);
            }
            catch (Exception excp) {      
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException   {
        try   {          
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector)vArguments.get(0);

            // The block must hold exactly two values, entity id then entity type id; otherwise
            // code 1.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


            // Each id is parsed through Double and truncated, so "7.0" and "7.8" both bind 7.
            psQuery.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            psQuery.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_DOCUMENTS_WITH_ASOC_QUERY");
            vResultSetQuery.add(1, (ResultSet)psQuery.executeQuery());   
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
                                                
            return true;
        }
        catch (SQLException sqlex)   {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
    
}
