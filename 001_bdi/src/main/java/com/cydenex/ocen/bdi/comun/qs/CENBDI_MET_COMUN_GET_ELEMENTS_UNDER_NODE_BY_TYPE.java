/*
 * Runs one Oracle hierarchical query behind the IExecutorMethod interface. Starting from a given
 * element, it walks down the CENBDE_ELEMENTOS hierarchy, where children point to their parent
 * through COD_FUNCIONAL_PADRE, and returns the elements of one requested type ordered by
 * functional code. Calls follow a set order: init or the three-argument execute sets the argument
 * blocks, execute prepares and runs the statement, getResultSet or getResults hand out the single
 * ResultSet, and closeStatements closes the statement and returns a pooled connection. Instance
 * fields carry the statement, connection and results between these calls.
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

public class CENBDI_MET_COMUN_GET_ELEMENTS_UNDER_NODE_BY_TYPE implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// strLanguage must not be null, because it is upper-cased here. The value feeds
		// replaceLanguage in prepare.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null argument is ignored. A pool connection still held is freed before the caller's
	 * connection replaces it, and after that the caller owns it.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		if(strQueryName.equals("CENBDI_QRY_COMUN_GET_ELEMENTS_UNDER_NODE_BY_TYPE")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);	
		}
		else{
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike the overload taking a method name, this one does not call closeStatements first, so
	 * the connection already held is kept and reused by openConnections.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try {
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

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException{
    	strError = new String();
 		boolean bError = false;

        try {
        	if(ps != null) ps.close();
        }
        catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
 		}
 		
 		ps = null;
 		
 		if(bError == false && closeConnections()) {
 			return;
 		}
 		
	    throw new SQLException(strError);
    }    

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    	// Exactly one argument block is accepted, for the single query this class runs. Any other
    	// count fails with code 6 before a connection is taken.
    	if(vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
    	
		if(openConnections() == false) {
			throw new SQLException(strError);
		}

		// Oracle applies the WHERE type filter after the CONNECT BY walk. Elements of other types
		// are therefore still traversed and their matching descendants returned, and the start
		// element itself is included when it has the requested type.
		String sQuery = "SELECT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO , COD_FUNCIONAL , NOM_FUNCIONAL , COD_TIPO_ELEMENTO, NUM_NIVEL "+
											 "  FROM CENBDE_ELEMENTOS "+
											 "  WHERE COD_TIPO_ELEMENTO = ? "+
											 "  START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
											 "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
											 +"ORDER BY COD_FUNCIONAL";

		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		
		ps= conndbcenbdi.prepareStatement(
				sQuery,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY
		);

    	ps.setMaxRows(0);

	}

	/**
	 * Replaces every occurrence left to right. For example, ("A_LAN_i18N_B_LAN_i18N", "LAN_i18N",
	 * "ES") gives "A_ES_B_ES", and input without the pattern comes back unchanged.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at every index without advancing startIdx, so the loop
		// below would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			// Searching resumes after the matched text, so matches never overlap. Replacing "aa"
			// with "b" in "aaa" gives "ba".
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections(){
		
		boolean bOk = true;

		strError = new String();
		if(bSetConnection == false) {
			try{
				if(conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_COMUN_GET_ELEMENTS_UNDER_NODE_BY_TYPE");
				}
			}catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
				
		return bOk;
	}

	/**
	 * Does nothing when the caller supplied the connection. Otherwise it frees the connection and
	 * nulls the field even if freeing failed.
	 */
	private boolean closeConnections(){

		boolean bOk = true;
		strError = new String();
		
		if(bSetConnection == false) {
			try{
				if(conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_MET_COMUN_GET_ELEMENTS_UNDER_NODE_BY_TYPE", conndbcenbdi);
				}
			}catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Two values are required: the element type code, then the start element id.
			if(vQueryArgument.size()!= 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// The type code is bound as a string as given. The id string is parsed as a double and
			// truncated, so "42.7" binds 42, and a non-numeric string is reported with code -2.
			ps.setString(1,(String)vQueryArgument.get(0));
			ps.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_QRY_COMUN_GET_ELEMENTS_UNDER_NODE_BY_TYPE");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

		}catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
    	}
    	catch(Exception ex) {
    		throw new GcqsQuerySystemException(-2, ex.toString());
    	}

		return true;
	}

}
