package com.cydenex.ocen.bdi.bdm.qs;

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
 *  This class represents the method CENBDM_GEN_CONSULTA_PARAMETRO_TIPO.
 *
**/
public class CENBDM_GEN_CONSULTA_PARAMETRO_TIPO implements IExecutorMethod{

	/**
	 * Each instance runs one fixed query, CENBDM_GEN_CONSULTA_PARAMETRO_TIPO, with one bound
	 * parameter. The fields carry its state from init through execute to closeStatements.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * True once a caller's connection has been set. From then on this object never returns that
	 * connection to the pool and never drops it.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	private PreparedStatement ps=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;
	/**
	 * Init the information related with the method to be executed.
	 *
	 * @param strMethod Name of the method to be executed.
	 * @param vArgumentValues Array of Integer buffer dimensions or Arrays of the arguments for the queries.
	 * For non parametric queries it's no necessary reinitialize this argument, because the queries have been compiled and prepared
	 *  in one only statement.
	 * For parametric queries reinitialize the array of the arguments to execute the queries of the array with diferent parameters.
	 * For browsing queries the array vArgumentValues according to variable browsemode should contain an Integer with the dimension of the buffer
	 * @param lUserId User¡s identification.
	 * @param strUserName User¡s name.
	 * @param lProfileId User¡s profile.
	 * @param strLanguage User¡s language.
	 * @param strCountry User¡s country.
	**/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)  {
		// The arguments are only stored here. Their shape is checked when execute runs: one block
		// holding one String.
		strMethodName=strMethod;
		// the language is written inside a quoted SQL literal, so quotes are doubled
		strLanguageUser=strLanguage.toUpperCase().replace("'", "''");
		vArguments = vArgumentValues;
	}
	/**
	 * Allow set the connection instead of which has been obtained from the pool. A connection previously obtained from the pool is freed.
	 *
	 * @param conn Opened connection.
	**/
	public void setConnection(Connection conn) {
		// A null connection is ignored, so any pooled connection stays in use.
		if (conn!=null) {
			// This must run while bSetConnection is still false. Once it is true, closeConnections
			// skips the pool and the pooled connection would never be freed.
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}

	/**
	 * Allow to get the maximum records quantity of the resultset returned by the query.
	 *
	 * @return Vector Vector with integers corresponding to the maximum records quantity.
	**/
	public Vector getMaxNumberOfRecords()  {
		// There is one entry per query. The 0 matches setMaxRows(0) in prepare, which means no row
		// limit.
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Allow to get the resulset corresponding to the query which providen as argument. If it's no correct throws a name exception (NameNotFoundException).
	 *
	 * @param strQueryName Name of the query which result set want't to be get.
	 * @return ResultSet Resultset correspondig to the query which name is strQueryName.
	 * @exception NameNotFoundException When the query name is not correct.
	**/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// This is only valid after a successful execute, since no result is stored before that.
		// The name match is exact and case sensitive.
		if (strQueryName.equals("CENBDM_GEN_CONSULTA_PARAMETRO_TIPO")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else{
			throw new NameNotFoundException(13L,strQueryName);
		}
	}

	/**
	 * Executes the aggregated method query system with a forward only cursor.
	 *
	 * @return boolean Boolean value that indicates if has has executed correctly or not.
	 * @exception GcqsQuerySystemException All exceptions from the methods are catched and thrown as this exception.
	 *
	 * @see #execute(int)
	 * @see #execute(java.lang.String, java.util.Vector)
	 * @see #execute(java.lang.String, java.util.Vector, int)
	**/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the aggregated method query system and allow to set with browsemode argument the type of browsing cursor to get it from the database.
	 *
	 * @param nBrowseMode Type of browsing cursor:

	  <ul>
	  <li>ResultSet.TYPE_FORWARD_ONLY. Only is possible navigate forwards to the resultset (it can't navigate backwards, absolutely or relatively).</li>
	  <li>ResultSet.TYPE_SCROLL_INSENSITIVE. It's possible navigate to the resultset, but the result set must not reflect changes made by other users to the underlying database while the result set is open.</li>
	  <li>ResultSet.TYPE_SCROLL_SENSITIVE. It's possible navigate to the resultset, and the result set must reflect changes made by other users to the underlying database while the result set is open.</li>
	  </ul>

	 * @return boolean Boolean value that indicates if has has executed correctly or not.
	 * @exception GcqsQuerySystemException All exceptions from the methods are catched and thrown as this exception.
	 *
	 * @see #execute()
	 * @see #execute(java.lang.String, java.util.Vector)
	 * @see #execute(java.lang.String, java.util.Vector, int)
	**/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			// Driver errors become code -1. Argument errors raised in prepare keep their own
			// codes.
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Executes the aggregated method query system and allow to set the name of the query which should excute.
	 *
	 * @param strMethod Name of the method to be executed.
	 * @param vArgumentsParam Array of Integer buffer dimensions or Arrays of the arguments for the queries.
	 * For non parametric queries it's no necessary reinitialize this argument, because the queries have been compiled and prepared
	 *  in one only statement.
	 * For parametric queries reinitialize the array of the arguments to execute the queries of the array with diferent parameters.
	 * For browsing queries the array vArgumentValues according to variable browsemode should contain an Integer with the dimension of the buffer

	 * @return boolean Boolean value that indicates if has has executed correctly or not.
	 * @exception GcqsQuerySystemException All exceptions from the methods are catched and thrown as this exception.
	 *
	 * @see #execute()
	 * @see #execute(int)
	 * @see #execute(java.lang.String, java.util.Vector, int)
	**/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the aggregated method query system, allow to set the name of the query which should excute and allow to set with browsemode argument the type of browsing cursor
	 * to get it from the database.
	 *
	 * @param strMethod Name of the method to be executed.
	 * @param vArgumentsParam Array of Integer buffer dimensions or Arrays of the arguments for the queries.
	 * For non parametric queries it's no necessary reinitialize this argument, because the queries have been compiled and prepared
	 *  in one only statement.
	 * For parametric queries reinitialize the array of the arguments to execute the queries of the array with diferent parameters.
	 * For browsing queries the array vArgumentValues according to variable browsemode should contain an Integer with the dimension of the buffer

	 * @param nBrowseMode Type of browsing cursor:
	  <ul>
	  <li>ResultSet.TYPE_FORWARD_ONLY. Only is possible navigate forwards to the resultset (it can't navigate backwards, absolutely or relatively).</li>
	  <li>ResultSet.TYPE_SCROLL_INSENSITIVE. It's possible navigate to the resultset, but the result set must not reflect changes made by other users to the underlying database while the result set is open.</li>
	  <li>ResultSet.TYPE_SCROLL_SENSITIVE. It's possible navigate to the resultset, and the result set must reflect changes made by other users to the underlying database while the result set is open.</li>
	  </ul>

	  * @return boolean Boolean value that indicates if has has executed correctly or not.
	  * @exception GcqsQuerySystemException All exceptions from the methods are catched and thrown as this exception.
	  *
	  * @see #execute()
	  * @see #execute(int)
	  * @see #execute(java.lang.String, java.util.Vector)
	**/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// This frees the statement and the pooled connection first. prepare then takes a fresh
			// connection from the pool. A failure here aborts the call as code -1.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			// The new arguments are stored first, so prepare checks the block count of
			// vArgumentsParam; its single String is checked in executeQuerys.
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Return the contents of the results of the methods queries as they must have been added.
	 *
	 * @return Vector Vector containing one element per query: a Vector with the query name
	 * and its ResultSet.
	**/
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Close the prepared statement and free the connection obtained from the pool.
	 *
	 * @exception SQLException When the statement can't be closed or the connection can't be freed.
	**/
	public void closeStatements() throws SQLException {
		// strError is rebuilt on each call, so the thrown message covers this call only.
		strError=new String();
		boolean bError=false;
		try{
			if (ps!=null) {
				ps.close();
			}
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// ps is cleared even when close failed, so a later call never closes the same statement
		// twice.
		ps=null;
		// The && short-circuits. If the statement failed to close, the connection is kept and
		// strError still holds the statement error. Otherwise closeConnections replaces strError
		// with its own message. Closing the statement also closes the ResultSet handed out by
		// getResults.
		if ((!bError) && (closeConnections())) {
		}
		else{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is allowed, because this class runs exactly one query. Any
		// other count gives code 6.
		if(vArguments.size()!=1)
		{
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// FM drops the padding, so a code of 42 prints as "42", and SUBSTR caps the text at 10
		// characters. COD_PARAM = COD_PARAM holds for every row except those whose COD_PARAM is
		// NULL, which it drops.
		String sQuery="SELECT SUBSTR(TO_CHAR(COD_PARAM,'FM9999999990'),1,10) AS CODIGO,     "+
										"CENBDT_TRASLATE_TEXT (DES_PARAM, 'LAN_i18N') AS DESCRIPCION   "+
										" FROM CENBDM_MEDIDAS_PARAM     "+
										"WHERE COD_PARAM = COD_PARAM AND     "+  
										"COD_TIPO_PARAM = ?";
		// 'LAN_i18N' sits between quotes, so the user's language becomes a string literal. With
		// "ES" the call reads CENBDT_TRASLATE_TEXT (DES_PARAM, 'ES').
		sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		if (ps!=null) {
			ps.close();
			ps=null;
		}
		// This opens a read-only cursor of the requested scroll type. The single ? is bound in
		// executeQuerys.
		ps=conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit.
		ps.setMaxRows(0);
		
		
		
	}

	/**
	 * Metodo que se utiliza en las sentencias preparadas para que cambie el valor del idioma insertado en la sentencia por el adecuado al usuario.
	 * 
	 * **/
	public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern){
		// Without this guard an empty pattern would match at the same index forever, because
		// startIdx would never advance.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		// Every non-overlapping occurrence is replaced left to right, and inserted text is not
		// searched again. ("'X' and 'X'", "X", "ES") gives "'ES' and 'ES'".
		final StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where  aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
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
		boolean bOk=true;
		strError=new String();

		// Any connection already held is reused. One is taken from the pool only when none is held
		// and none was supplied.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi==null) {
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDM_GEN_CONSULTA_PARAMETRO_TIPO");
				}

			}catch(Exception excp) {
				// A pool failure is reported through false and strError rather than thrown.
				// prepare turns it into an SQLException.
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk=true;
		strError=new String();

		// A supplied connection is neither freed nor cleared, so the caller keeps ownership.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi!=null) {
					refPool.freeConnection("dbcenbdi","CENBDM_GEN_CONSULTA_PARAMETRO_TIPO",conndbcenbdi);
				}

			}catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// The reference is cleared even if freeing failed, so the same connection is not freed
			// again later.
			conndbcenbdi=null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try{

			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument=null;
			// The block must be a Vector holding exactly one element, cast to String. Any other
			// element type ends as code -2.
			vQueryArgument=(Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// This binds COD_TIPO_PARAM.
			ps.setString(1,(String)vQueryArgument.get(0));

			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENBDM_GEN_CONSULTA_PARAMETRO_TIPO");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// vResultSet holds one [name, ResultSet] pair. It is replaced only on success, so a
			// failed run leaves the previous result visible through getResults.
			vResultSet=vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			// Driver errors become -1 and argument errors keep their own codes. Anything else,
			// such as a wrong element type, becomes -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
