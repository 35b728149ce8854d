/*
 * Runs two queries for one request and returns their result sets as a pair of named entries. The
 * first finds distinct graph ids, each with its current and next step codes and their names from
 * the step table, for model associations whose criteria code matches a LIKE pattern and whose end
 * date equals a fixed literal in the SQL. The second lists all e-mail ids and user names, ordered
 * by user name, and takes no parameters. Control flows from init or execute(method, arguments)
 * through prepare, which validates the blocks, opens a connection and prepares both statements,
 * into executeQuerys, which binds the values, runs the queries and builds the result vector.
 * Pooled connections are fetched and freed around this, while a connection given to setConnection
 * is never freed.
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

public class CENBDT_MET_WF_PERIODS_EDIT_DDDW implements IExecutorMethod{

    /**
     * Error text for the latest open or close step; every helper resets it before working.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection receives a connection, so the pool is no longer used to
     * fetch or free one.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /**
     * Only the method name, the argument blocks and the upper-cased language are kept; strLanguage
     * must not be null.
     */
    public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    /**
     * Releases any pooled connection first, while bSetConnection is still false, then adopts the
     * caller's connection for all later runs; a null connection is ignored.
     */
    public void setConnection(java.sql.Connection conn) {
        if (conn != null){
            closeConnections();
            this.conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query, in the same order as the result vector; 0 matches setMaxRows(0),
     * meaning no limit.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Each query name maps to a fixed position in vResultSet, index 0 for periods and index 1 for
     * receivers, so execute must have succeeded first.
     */
    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDT_QRY_WF_GET_WF_PERIODS_DDDW"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENBDT_QRY_WF_GET_ALERT_RECEIVER_DDDW"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        throw new NameNotFoundException(13L,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Prepares and runs both queries with the arguments from init, without closing earlier
     * statements.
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
     * Closes both statements and any pooled connection before taking the new arguments, so
     * repeated calls do not keep old statements open.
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

    /**
     * Attempts to close both statements even when the first close fails, adding one message line
     * per failure, and always nulls both fields.
     */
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
        try{
            if (ps1 != null)
                ps1.close();
        } catch (SQLException sqlex){
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + 
                            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;	}
        this.ps1 = null;
		// The connection release runs only when both statement closes succeeded; otherwise the
		// collected statement errors are thrown.
		if (bError || !closeConnections())
            throw new SQLException(this.strError);
	}

    private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{
        // Exactly two argument blocks are required: the first for the periods query and the second
        // for the receivers query.
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(this.strError);
        // The two LEFT JOINs keep a step-model row even when its current or next step code has no
        // match in the step table; the name column is then null. DISTINCT removes repeated
        // combinations.
        String sQueryToken0 = "select distinct a.id_graph, b.current_step current_step_id, /*i18n*/c.NAME_TYPE AS current_step_desc, "+
                              "   b.next_step next_step_id, /*i18n*/d.NAME_TYPE AS next_step_desc "+
                              "   from CENBDT_WF_MODEL_ASOC a, CENBDT_WF_STEP_MODEL B "+
                              "   LEFT JOIN CENBDT_WF_STEP c ON b.current_step = c.cod_develop "+
                              "   LEFT JOIN CENBDT_WF_STEP D ON b.NEXT_step = D.cod_develop "+
                              "   WHERE a.criteria_code like ? and TO_DATE(A.end_date,'dd/mm/yy') = TO_DATE('31/12/99','dd/mm/yy')";
        // Substitutes the language for each LAN_i18N token; neither query here contains one, so
        // both texts stay the same.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
        ps0 = this.conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        // Has no placeholders, so its argument block must be empty.
        String sQueryToken1 = "SELECT ID_CORREO_ELECTRONICO, NOMBRE_USUARIO FROM CENBDT_CORREO_ELECTRONICO ORDER BY NOMBRE_USUARIO";
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", this.strLanguageUser);
        ps1 = this.conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
    }

	/**
	 * Rebuilds the string chunk by chunk, copying the text between matches and appending the new
	 * pattern in place of each match. For example, "xLAN_i18Ny" with "EN" gives "xENy".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// indexOf with an empty pattern would keep matching at the same index, so returning early
		// prevents an endless loop.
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
		// Fetches from the "dbcenbdi" pool only when no caller connection is set and none is held,
		// so repeated prepares reuse one connection.
		if (!bSetConnection){
		    try{
				if (this.conndbcenbdi == null)
				    this.conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_MET_WF_PERIODS_EDIT_DDDW");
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
		// Frees only a pooled connection and always clears the field in that case, even when
		// freeing fails.
		if (!bSetConnection){
		    try{
			    if (this.conndbcenbdi != null)
					this.refPool.freeConnection("dbcenbdi","CENBDT_MET_WF_PERIODS_EDIT_DDDW",this.conndbcenbdi);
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
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector)this.vArguments.get(0);
			// The first block must hold exactly one string, the criteria-code LIKE pattern.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			this.ps0.setString(1,(String)vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_QRY_WF_GET_WF_PERIODS_DDDW");
			vResultSetQuery.add(1,this.ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vQueryArgument = (Vector)this.vArguments.get(1);
			// The second block must be empty because the receivers query takes no parameters; a
			// non-empty block fails after the first query has already run.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_QRY_WF_GET_ALERT_RECEIVER_DDDW");
			vResultSetQuery.add(1,this.ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);
			// Both entries are published together, so a failure in either query leaves the
			// previous results untouched.
			this.vResultSet  = vResultSetAux;
			return true;
		}catch (SQLException sqlex){
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			// Non-SQL runtime failures, for example a block that is not a Vector, surface with
			// code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
