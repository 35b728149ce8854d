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

/**
 * Runs one parameterised query listing the documents linked to an id_ot value and exposes its
 * result set under the name CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_QUERY. The statement and connection
 * live in fields, so one instance runs one query at a time.
 */
public class CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_METHOD implements IExecutorMethod {
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	private PreparedStatement ps0=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;


	public void init(String strMethodName, Vector vArguments, long lIdAppUser, String strUserName, long lIdGrupUser, String strLanguageUser, String strCountry) {
		this.strMethodName=strMethodName;
		// A null language throws NullPointerException here.
		this.strLanguageUser=strLanguageUser.toUpperCase();
		this.vArguments=vArguments;
	}

	/**
	* This method sets a connection to the execution.
	* @param conn connection to the execution to assign to this executor
	*/
	public void setConnection(Connection conn) {
		if(conn!=null) {
			// Any pooled connection is released before the caller's connection is adopted. From
			// then on, open and close never touch the pool, so the caller keeps ownership. The
			// return value of closeConnections is not checked.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	/**
	* This method returns the maximum number of records to read for each result set.
	* @return Vector with the maximum value for each result set.
	*/
	public Vector getMaxNumberOfRecords() {
		// There is one entry per result set. The 0 here matches setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	* This method returns the result set with the given name.
	* @return the result set of the query
	*/
	public ResultSet getResultSet(String strResultSetName) throws NameNotFoundException {
		ResultSet rsResultSet=null;

		if(strResultSetName.equals("CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_QUERY")) {
			// Throws NullPointerException until an execute has succeeded, because vResultSet is
			// still null. Index 1 holds the ResultSet stored by executeQuerys.
			rsResultSet=(ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13, strResultSetName);
		}

		return rsResultSet;
	}

	/**
	* This method gets the result of the query using READ_ONLY result set.<br>
	* @return true if all querys are executed ok
	* @exception GcqsQuerySystemException in case of any error
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* This method gets the result of the query using for the select statement a result set with the necessary mode.
	* @param nResultSetMode mode to use with the selectable statements.
	* @return true if all querys are executed ok
	* @exception GcqsQuerySystemException in case of any error
	*/
	public boolean execute(int nResultSetMode) throws GcqsQuerySystemException {

		try {
			prepare(nResultSetMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsqlex) {
			throw gcqsqlex;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	/**
	* This method executes the method with the given arguments using the default mode.
	* @param strMethodName name of the method to call with parameters
	* @param vArguments parameters to send to the method
	* @return true in case of all method calls running ok.
	* @exception GcqsQuerySystemException in case of any error
	*/
	public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException {
		return execute(strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	* This method gets the result of the query using for the select statement a result set with the necessary mode.
	* @param strMethodName name of the method to call with parameters
	* @param vArguments parameters to send to the method
	* @param nResultSetMode mode to use with the selectable statements.
	* @return true in case of all method calls running ok.
	* @exception GcqsQuerySystemException in case of any error
	*/
	public boolean execute(String strMethodName, Vector vArguments, int nResultSetMode) throws GcqsQuerySystemException {

		try {
			// Releases the previous statement and, for pooled use, the connection. prepare then
			// obtains a fresh connection.
			closeStatements();
			this.strMethodName=strMethodName;
			this.vArguments=vArguments;
			prepare(nResultSetMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsqlex) {
			throw gcqsqlex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	* This method obtains the result of the methods execution.<br>
	* @return vector with the result
	*/
	public Vector getResults() {
		return vResultSet;
	}

	/**
	* This method closes the result set and statements and frees them.
	* @exception SQLException In case of a database connexion error.
	*/
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;

		try {
			if(ps0!=null) {
				ps0.close();
			}
		}
		catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Cleared even when close failed, so a later call does not retry the same statement.
		ps0=null;

		// Because of the short-circuit, closeConnections is not called when the statement close
		// failed, and a pooled connection stays held. Closing the statement also closes its
		// ResultSet, so results from getResults are unusable afterwards.
		if(bError || !closeConnections()) {
			throw new SQLException(strError);
		}

	}

	// PRIVATE methods for class

	/**
	* This method prepares the necessary querys with the necessary mode.
	* @param nResultSetMode mode to use with the controller
	* @exception SQLException In case of a database connexion error.
	*/
	private void prepare(int nResultSetMode) throws SQLException, GcqsQuerySystemException {

		// There is one argument block per query. This class has one query, so any other count
		// fails with code 6.
		if(vArguments.size()!=1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if(!openConnections()) {
			throw new SQLException(strError);
		}

		// When an order has no matching entity-document row, NVL falls back to ROWNUM, so the
		// column is never null; for example, the third row returned gets 3. Each scalar subquery
		// must return at most one row, or Oracle raises an error.
		String sQueryToken0 =
				"SELECT ID_OT, ID_DOCUM, COD_DOCUM, TITULO_DOCUM, NOMBRE_FICHERO, "+
				"FLG_ENVIAR_MOBILE, "+

				"   NVL( "+
				"(SELECT ID_ENTIDADES_DOCUM FROM CENBDT_V_DOC_ENTIDADES_DOCUM WHERE ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM " +
				"   AND ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_V_DOC_TIPO_ENTIDAD "+
				"WHERE COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_ENTITY_OT') " +
				"   AND ID_ENTIDAD = CENMAN_EM_OT_DOC_EXT.ID_OT)), ROWNUM) AS ID_ENTIDADES_DOCUM"+

				"   FROM CENMAN_EM_OT_DOC_EXT, CENBDT_DOCUMENTOS"+
				"   WHERE CENMAN_EM_OT_DOC_EXT.ID_OT = ? " +
				"   AND CENMAN_EM_OT_DOC_EXT.ID_DOCUMENTO = CENBDT_DOCUMENTOS.ID_DOCUM";

		// Replaces every LAN_i18N token with the upper-cased user language.
		sQueryToken0=replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nResultSetMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no row limit.
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces all non-overlapping occurrences, scanning left to right. For example, ("a LAN_i18N
	 * b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES". Null arguments throw NullPointerException.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at every index without advancing startIdx and loop forever,
		// so the input is returned unchanged instead.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0; 

		int idxOld = 0;

		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

			result.append( aInput.substring( startIdx, idxOld ) );

			result.append( aNewPattern );

			startIdx = idxOld + aOldPattern.length();

		}

		result.append( aInput.substring(startIdx) );

		return result.toString();
	}

	/**
	* This method gets the connection to the database <code>dbcenman</code>
	* @return boolean true in case of correct connection or false in case of error
	*/
	private boolean openConnections() {
		boolean bOk=true;

		strError=new String();
		// With a caller-supplied connection, nothing is opened and the result is always true.
		if(!bSetConnection) {
			try {
				if(conndbcenman==null) {
					// The same pool name and owner label are passed to freeConnection.
					conndbcenman=refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_METHOD");
				}
			}
			catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	/**
	* This method frees the connection to the database <code>dbcenman</code>.
	* @return boolean true in case of correct connection or false in case of error
	*/
	private boolean closeConnections() {
		boolean bOk=true;

		strError=new String();
		if(!bSetConnection) {
			try {
				if(conndbcenman!=null) {
					refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_METHOD", conndbcenman);
				}
			}
			catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if freeing failed, so the next open asks the pool for a new connection.
			conndbcenman=null;
		}

		return bOk;
	}


	/**
	* This method executes the querys.
	* @return true if all querys are executed ok
	* @exception GcqsQuerySystemException in case of any error
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument=null;
			Vector vResultSetQuery=null;

			vQueryArgument=(Vector)vArguments.get(0);
			// The single value must be a String. It is parsed as a double and truncated, so "42"
			// binds 42 and "42.9" binds 42. A non-numeric string, a null, or a non-String value
			// ends in code -2.
			if(vQueryArgument.size()!=1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// transfer parameters from vector to query

			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query succeeds, so a failed run leaves the previous result
			// in place.
			vResultSet=vResultSetAux;

			return true; 
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
