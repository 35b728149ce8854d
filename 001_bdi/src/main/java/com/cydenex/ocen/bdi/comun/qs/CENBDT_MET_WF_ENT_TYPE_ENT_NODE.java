/*
 * Runs one parameterised SQL query that returns workflow graph rows (id, name, description, first
 * step, module, expiration days) whose element lies in the hierarchy under a given starting
 * element and whose name matches a LIKE pattern. A caller either calls init and then execute(), or
 * calls execute(method, arguments), which first closes the previous statement. It then reads the
 * single result set through getResultSet or getResults. Execution goes through prepare, which
 * checks the argument blocks, opens a connection and prepares the statement, and then
 * executeQuerys, which binds the values and runs the query. The connection comes from the pool
 * unless setConnection supplied one, and closeStatements releases only a pooled connection.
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

/**
 * Permite conseguir todos los grafos de un determinado trámite en un nodo determinado
 */
public class CENBDT_MET_WF_ENT_TYPE_ENT_NODE implements IExecutorMethod{

    /**
     * Error text for the latest open or close step; each helper resets it first, so it only
     * describes the step that failed last.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection; from then on openConnections and
     * closeConnections neither fetch nor free anything.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /**
     * Keeps only the method name, the argument blocks and the language in upper case, so
     * strLanguage must not be null; the user, profile and country values are dropped.
     */
    public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection is released while
     * bSetConnection is still false, so the pool gets it back before the caller's connection
     * replaces it.
     */
    public void setConnection(java.sql.Connection conn) {
        if (conn != null){
            closeConnections();
            this.conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports one limit per query; the 0 matches the setMaxRows(0) call in prepare, which JDBC
     * reads as no row limit.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute, because vResultSet is null until then; any other
     * query name raises error code 13.
     */
    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDT_QRY_WF_ENT_TYPE_ENT_NODE"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the statement fields without closing them first, so it is meant for the first run
     * after init; SQL failures are wrapped with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        }catch (GcqsQuerySystemException ex){
            throw ex;
        }catch (SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous statement and releases a pooled connection before storing the new
     * arguments. A failure in that close aborts the call as a -1 error.
     */
    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
        try{
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }catch (GcqsQuerySystemException ex){
            throw ex;
        }catch (SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public java.util.Vector getResults() {
        return vResultSet;
    }

    public void closeStatements()	throws SQLException {
        boolean bError = false;
        this.strError = new String();
        try{
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex){
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + 
                            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;	}
        this.ps0 = null;
		// The || short-circuits, so the message thrown is the one from the statement close when
		// that failed, and otherwise the one from the connection release.
		if (bError || !closeConnections())
            throw new SQLException(this.strError);
	}

    private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{
        // Expects exactly one argument block, one for each query this class runs.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(this.strError);
        // The inline view walks the element hierarchy from the bound element id downward (each row
        // whose parent code equals a found row's code). The join then keeps only graphs attached
        // to those elements.
        String sQueryToken0 = "SELECT ID_GRAPH, GRAPH_NAME, GRAPH_DESC, FIRST_STEP, COD_MODULE, EXPIRATION_DAYS FROM CENBDT_WF_STEP_GRAPH, "+
                              "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "+
                              "   START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS "+
                              "  WHERE GRAPH_NAME LIKE ? "+
                              "   AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_WF_STEP_GRAPH.ID_SECUENCIAL_ELEMENTOS";
        // Swaps each LAN_i18N token for the user's language; this query text contains none, so it
        // passes through unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
        ps0 = this.conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

	/**
	 * Replaces every occurrence of a pattern from left to right. For example, "a LAN_i18N b
	 * LAN_i18N" with "ES" gives "a ES b ES".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at startIdx forever without advancing it, so the input is
		// returned as is.
		if (aOldPattern.equals("")) {
		    return aInput;
		}
		
		final StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		    //grab a part of aInput which does not include aOldPattern
		    result.append( aInput.substring(startIdx, idxOld) );
		    //add aNewPattern to take place of aOldPattern
		    result.append( aNewPattern );
		    
		    //reset the startIdx to just after the current match, to see 
		    //if there are any further matches
		    startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections(){
		boolean bOk = true;
		this.strError = new String();
		// A caller-supplied connection is left alone; the pool is asked only when no connection is
		// held yet.
		if (!bSetConnection){
		    try{
				if (this.conndbcenbdi == null)
				    this.conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_MET_WF_ENT_TYPE_ENT_NODE");
		    }	catch (Exception excp){
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
		    }
		}
		return bOk;
	}

	private boolean closeConnections()	{
		boolean bOk = true;
		this.strError = new String();
		// Only pooled connections are freed and cleared; a caller's connection stays open and
		// stays assigned.
		if (!bSetConnection){
		    try{
			    if (this.conndbcenbdi != null)
					this.refPool.freeConnection("dbcenbdi","CENBDT_MET_WF_ENT_TYPE_ENT_NODE",this.conndbcenbdi);
		    }catch (Exception excp){
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
		    }
			this.conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)this.vArguments.get(0);
			// The block must hold exactly two strings: the starting element id and the graph-name
			// LIKE pattern.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The id is parsed as a Double and then truncated to a long, so "42.7" binds 42 and
			// "1e3" binds 1000; a non-numeric string ends up as a -2 error.
			this.ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			this.ps0.setString(2,(String)vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_QRY_WF_ENT_TYPE_ENT_NODE");
			vResultSetQuery.add(1,this.ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// The result is stored only after the query succeeds, so a failed run leaves the
			// previous results in place.
			this.vResultSet  = vResultSetAux;
			return true;
		}catch (SQLException sqlex){
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
