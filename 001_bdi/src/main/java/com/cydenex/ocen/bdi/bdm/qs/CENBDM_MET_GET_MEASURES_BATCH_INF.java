/*
 * Looks up, for a list of measure codes, the active batch acquisition interfaces that feed each
 * measure. Period and interface descriptions are translated into the user's language, and the open
 * ResultSet is returned under the name CENBDM_GET_MEASURES_BATCH_INF. init captures the method
 * name, the arguments and the upper-cased language. prepare then checks the argument shape, puts
 * the language into the SQL text with replaceLanguage, hands the code list to PatternTemplateSQL
 * and prepares the statement, after which executeQuerys runs it. Connections come from the shared
 * pool unless one is given through setConnection, in which case bSetConnection stops this class
 * from fetching or freeing it.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_MET_GET_MEASURES_BATCH_INF implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Upper-cased, quote-escaped language code. It is set only in init, and none of the execute
	 * overloads change it.
	 */
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName = strMethod;
		// quotes are doubled because the language is placed inside SQL string literals
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		vArguments = vArgumentValues;
	}
	public void setConnection(Connection conn){
		// A null connection is ignored. Otherwise any pooled connection is released before the
		// caller's connection replaces it.
		if(conn!=null){
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Works only after a successful execute, because vResultSet then holds a single pair of
		// query name and ResultSet.
		if(strQueryName.equals("CENBDM_GET_MEASURES_BATCH_INF"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// This form reuses the arguments given to init and does not close any earlier
			// statement first.
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(java.sql.SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Closes the previous statement and frees a pooled connection before the new arguments
			// are stored; prepare then obtains a fresh connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(java.sql.SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public Vector getResults(){
		return vResultSet;
	}
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try{
			if(ps0!=null) ps0.close();
		}catch(SQLException sqlex){
			strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the same statement is not closed twice.
		ps0 = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		// Exactly one argument block is accepted, holding one non-empty String array of measure
		// codes.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		// Each LAN_i18N marker becomes the user's language inside a quoted literal, which is why
		// init doubles any quote in it. Only active acquisition points of active batch interfaces
		// are joined in, and decode turns BATCH_FLAG into a description read from
		// CENBDT_GLOBAL_CTE.
		String sQueryToken0 = "select a.COD_MEDIDA,"
			+ "    a.DES_MEDIDA,"
			+ "    A.COD_PERIODO AS COD_PERIOD_MED,"
			+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_PERIODO, 'LAN_i18N') FROM CENBDT_PERIODO WHERE COD_PERIODO = A.COD_PERIODO) AS DES_PERIOD_MED,"
			+ "    d.COD_INTERFASE,"
			+ "   CENBDT_TRASLATE_TEXT (d.DES_INTERFASE, 'LAN_i18N') AS DES_INTERFASE,"
			+ "    decode (d.BATCH_FLAG,"
			+ "    'S', (Select valor from CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_BATCH_DESCRIPTION'),"
			+ "    'N', (Select valor from CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_ONLINE_DESCRIPTION')) AS BATCH_FLAG,"
			+ "    D.PERIOD_RECUP AS COD_PERIOD_INTERF,"
			+ "   (SELECT CENBDT_TRASLATE_TEXT (DES_PERIODO, 'LAN_i18N') FROM CENBDT_PERIODO WHERE COD_PERIODO = D.PERIOD_RECUP) AS DES_PERIOD_INTERF"
			+ "    FROM CENBDM_MEDIDAS a ,"
			+ "    CENBDM_PUNTO_ADQUISICION b,"
			+ "    CENBDT_INTERFASE d"
			+ "    WHERE a.cod_medida = b.cod_medida"
			+ "    AND b.id_interfase = d.id_interfase"
			+ "    AND b.activo_flag = 'S'"
			+ "    AND D.BATCH_FLAG = 'S'"
			+ "    AND d.ACTIVO_FLAG = 'S'"
			+ "    AND a.cod_medida in("
			+ "?"
			+ " )";
		// The substitution happens before the template is built, so the template sees only the
		// finished language text. For example, a language of "es" puts 'ES' into each
		// CENBDT_TRASLATE_TEXT call.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument = null;
		vQueryArgument = (Vector)vArguments.get(0);
		if(vQueryArgument.size()!=1)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		boolean bArrayExpected = false;
		try{
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			// Set before the casts below, so a failed cast from here on reports code 11, meaning
			// an array was expected.
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(0)).length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			// The codes fill template argument 0, the ? in the IN list. No parameters are bound
			// afterwards, so getCompleteForm yields the SQL that runs.
			ptSQL0.setArgumentArray(0,(String[])vQueryArgument.get(0),0);
			try{
				// The browse mode passed to execute decides whether the ResultSet is forward-only
				// or scrollable, and the ResultSet is read-only.
				ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm(),nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
				ps0.setMaxRows(0);
			}catch(NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}catch(ClassCastException ex){
			throw new GcqsQuerySystemException((bArrayExpected)?11:12,((bArrayExpected)?"An array value":"A primitive value") + " was expected");
		}
	}
	// Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){
	    // An empty pattern would match at the same index forever, so the input is returned
	    // unchanged instead.
	    if ( aOldPattern.equals("") ) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    // Scans left to right without overlap, because the search resumes after each whole match.
	    // For example, replacing "aa" with "b" in "aaa" gives "ba".
	    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
	      result.append( aInput.substring(startIdx, idxOld) );
	      result.append( aNewPattern );
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
	  }
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenbdi==null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_MET_GET_MEASURES_BATCH_INF");
			}catch(Exception excp){
				strError+="Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi","CENBDM_MET_GET_MEASURES_BATCH_INF",conndbcenbdi);
			}catch(Exception excp){
				strError+="Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections fetches a new
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_GET_MEASURES_BATCH_INF");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query succeeds. SQL errors map to code -1 and other
			// exceptions to code -2.
			vResultSet = vResultSetAux;
			return true;
		}catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
