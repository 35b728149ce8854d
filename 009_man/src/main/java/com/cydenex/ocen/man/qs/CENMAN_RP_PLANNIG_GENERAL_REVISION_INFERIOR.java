/*
 * Runs one parameterised SQL query whose single result combines elements tagged 'EL' and work
 * orders tagged 'OT' whose parent revision matches the bound ids, with planned start and end dates
 * and cost and new flags. Arguments come from init or from the three-argument execute. prepare
 * opens a connection and builds the statement, and executeQuerys binds both ids and stores a
 * [name, ResultSet] block in vResultSet for getResultSet or getResults. closeStatements closes the
 * statement and frees a pooled connection, but a connection given to setConnection is never freed
 * here.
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

public class CENMAN_RP_PLANNIG_GENERAL_REVISION_INFERIOR implements IExecutorMethod
{
	private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set by setConnection; while it is true, openConnections and closeConnections leave the pool
     * alone.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }
	
    public void setConnection(Connection conn)
    {
    	if (conn != null) {
	        // Frees a pooled connection held so far; this must run before bSetConnection becomes
	        // true, or closeConnections would skip it.
	        this.closeConnections();
	    	this.conndbcenman = conn;
    	    this.bSetConnection = true;
    	}
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Answers only to the same name that executeQuerys stores; any other name throws code 13,
        // and vResultSet must already be filled by execute.
        if (strQueryName.equals("CENMAN_RP_DET_ER_HAVE_SOON_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            // Uses the arguments from init and does not call closeStatements first.
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            // Releases the prior statement and pooled connection before switching to the new
            // arguments.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }

    public Vector getResults()
    {
        return this.vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        this.strError = new String();
        boolean bError = false;
        try {
            if (this.ps0 != null)
                this.ps0.close();
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps0 = null;
        // Because of the short-circuit, closeConnections only runs when the statement closed
        // without error.
        if (bError || !this.closeConnections())
            throw new SQLException(this.strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is required, matching the one query (code 6).
        if (this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!this.openConnections())
            throw new SQLException(this.strError);
        // A UNION of two branches, each with its own parameter: elements whose ID_PADRE_REV equals
        // the first and work orders whose ID_PADRE_REV equals the second. Work orders get ID_NIVEL
        // -2 and FLG_SIN_COSTE 1, NULL flags become 0, and UNION drops rows repeated across the
        // branches.
        this.ps0 = this.conndbcenman.prepareStatement("SELECT DISTINCT   'EL' AS TIPO ,   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_RP_ELEMENTOS.ID_NIVEL ,   CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,   CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,   NVL ( CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE , 0 ) AS FLG_SIN_COSTE ,   NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) AS FLG_NUEVO   FROM   CENMAN_RP_ELEMENTOS   WHERE   CENMAN_RP_ELEMENTOS.ID_PADRE_REV=?   UNION   SELECT DISTINCT   'OT' AS TIPO ,   CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO ,   -2 AS ID_NIVEL ,   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO ,   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL ,   1 AS FLG_SIN_COSTE ,   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) AS FLG_NUEVO   FROM   CENMAN_EM_ORDEN_TRABAJO   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV=?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        this.ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
	        try {
    	        // Gets a connection from the "dbcenman" pool only when none is held, so repeated
    	        // executes reuse it.
    	        if (this.conndbcenman == null)
        	    	this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_RP_PLANNIG_GENERAL_REVISION_INFERIOR");
	        } catch (Exception excp) {
    	        // The message is kept for prepare, which raises it as an SQLException after a
    	        // false return.
    	        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        	   bOk = false;
	        }
    	}
         return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
	        try {
    	        if (this.conndbcenman != null)
        	        this.refPool.freeConnection("dbcenman", "CENMAN_RP_PLANNIG_GENERAL_REVISION_INFERIOR", this.conndbcenman);
	        } catch (Exception excp) {
    	        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        	   bOk = false;
	        }
	        // Cleared even if freeing failed, so the next open asks the pool again.
	        this.conndbcenman = null;
    	}
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        // SQL errors map to code -1, framework exceptions pass through unchanged, and anything
        // else becomes -2.
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            // Exactly two values are required: the parent id for the elements branch, then the one
            // for the work-order branch (code 1).
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Each string is parsed as a double and truncated, so "8.7" binds 8; unparsable or
            // non-string values fall to the catch-all.
            this.ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            this.ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_RP_DET_ER_HAVE_SOON_QUERY");
            // The ResultSet remains open and must be read before closeStatements, since closing
            // the statement closes it.
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
        catch (GcqsQuerySystemException ex) { throw ex; }
        catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
    }
}
