/*
 * Looks up failure types for an element: the query climbs CENBDE_ELEMENTOS from the given element
 * through its parents, keeps only elements referenced by CENMAN_TIPO_AVERIA, takes the one with
 * the highest num_nivel and returns its failure types ordered by description. Callers pass one
 * block holding one argument through init or the three-argument execute. execute prepares the
 * statement on a pooled or injected connection and stores a [query name, ResultSet] pair in
 * vResultSet. getResultSet returns it under CENMAN_FAILURES_TYPE_BY_NODE_QUERY, and
 * closeStatements closes the statement and releases a pooled connection.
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

public class CENMAN_EM_FailuresTypesByNode_Query implements IExecutorMethod {

	// Private attributes
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while true the connection belongs to the caller and is neither fetched
	 * from nor returned to the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	private PreparedStatement ps0 = null;
	private Pool 			refPool = Pool.getInstance();
	private Connection		conndbcenman = null;
	
	// Public methods --------------------------------------------------------------------
	public void init (String strMethod,Vector vArgumentValues,
					  long lUserId,String strUserName, long lProfileId,
					  String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// strLanguage must be non-null because it is upper-cased here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection (java.sql.Connection conn) {
		if(conn != null) {
			// Runs before ownership switches, so a connection this object took from the pool is
			// given back instead of being lost.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords () {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Reports 0, matching setMaxRows(0), the JDBC value for no limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_FAILURES_TYPE_BY_NODE_QUERY")) {
		    // The accepted name is not the class name; any other name raises NameNotFoundException
		    // with code 13.
		    return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13,strQueryName);
	}
	
    /**
     * Executes the row set executor method
     */
	public boolean execute () throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
		try {	
				prepare(nBrowseMode);
				return executeQuerys();
		}   catch(GcqsQuerySystemException ex) {
			throw ex;
		}	catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute (strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException {
		try {
			// Releases the old statement and pooled connection first; a failure here is rethrown
			// as code -1 before the new arguments are stored.
			closeStatements();		
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
		    return executeQuerys();
		}   catch(GcqsQuerySystemException ex) {
			throw ex;
		}	catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
    }
	
	public Vector getResults() {
		return vResultSet;
	}
   
	public void closeStatements()  throws SQLException{
		strError = new String();
		boolean bError = false;
		
        try {
        	if(ps0 != null) 
				ps0.close();
			
		}
		
		catch(SQLException	ex) {
			strError = strError+"Msg="+ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
			bError = true;
		}			
			
		// Nulled regardless of close errors so the next prepare starts from a clean statement.
		ps0 = null;	
		if (bError|| !closeConnections())
			throw new SQLException(strError);
	}
		
	// Private methods --------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		String sQueryToken0 = null;
		
		// Exactly one argument block is accepted, one per query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match");
		}
		
		if (!openConnections()) {
			throw new SQLException(strError);	
		}

		// In Oracle the WHERE of a hierarchical query is applied after the walk, so the climb
		// passes through elements with no failure types and only its output is filtered. ORDER BY
		// num_nivel desc with rownum = 1 on the outer query keeps a single element, so every
		// returned row shares the same ID_SECUENCIAL_ELEMENTOS.
		sQueryToken0 = 
		"SELECT CENMAN_TIPO_AVERIA.ID_AVERIA ,    "+
		"CENMAN_TIPO_AVERIA.OPTIMIST_LOCK ,    "+
		"CENMAN_TIPO_AVERIA.TIPO_AVERIA ,    "+
		"CENMAN_TIPO_AVERIA.DES_AVERIA,    "+
		"CENMAN_TIPO_AVERIA.COD_GRUPO_TECNICO ,    "+
		"CENMAN_TIPO_AVERIA.FLG_PARADA   "+
		"FROM CENMAN_TIPO_AVERIA,    "+
		"(SELECT id_sec_elem FROM (    "+
		  "(SELECT	num_nivel as nivel, id_secuencial_elementos AS id_sec_elem, cod_funcional   "+
		  "FROM CENBDE_ELEMENTOS    "+
		  "WHERE id_secuencial_elementos IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_TIPO_AVERIA)    "+
		  "START WITH id_secuencial_elementos = ?    "+
		  "CONNECT BY PRIOR cod_funcional_padre = cod_funcional    "+
		  "ORDER BY num_nivel desc)) where rownum = 1) elementos   "+
		" WHERE CENMAN_TIPO_AVERIA.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.id_sec_elem   "+
		" ORDER BY DES_AVERIA";
		
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);

		
		ps0 = conndbcenman.prepareStatement(sQueryToken0, 
		                                    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// Guards the loop: an empty pattern would match at every index without advancing startIdx.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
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
	
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {								  
				// Fetches from the pool only when no connection is held, so repeated execute(int)
				// calls reuse one connection.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_FailuresTypesByNode_Query");
				}
			}
			catch(Exception excp) {
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
			    bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {

			try	{
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman","CENMAN_EM_FailuresTypesByNode_Query",conndbcenman);
				}
			}	
			catch(Exception excp) {
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			// Forgotten even if freeing failed, forcing a fresh fetch on the next open.
			conndbcenman = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetQuery = null;
		Vector vResultSetAux = null;
		Vector vQueryArgument = null;
	
		try    {
			vResultSetAux = new Vector(1);
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly one value, the start element id.
			if (vQueryArgument.size() != 1 ) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			// The id is parsed as a Double and truncated, so "45" and "45.9" both bind 45.
			ps0.setLong((int)1,(new Double((String)vQueryArgument.get(0))).longValue());
			
			vResultSetQuery =  new Vector(2);
			vResultSetQuery.add(0,"CENMAN_FAILURES_TYPE_BY_NODE_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query ran, so a failed run keeps the previous result.
			vResultSet = vResultSetAux;
		}
        catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			// Cast and number-format errors surface as code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		return true;
	}
}
