/*
 * Runs the same change-history query as its GET_HISTORICO counterpart, but accepts a whole array
 * of maintenance action IDs instead of one value. prepare checks the argument block, takes a
 * connection from the pool or uses the caller's, expands the single IN placeholder into one marker
 * per array element, prepares the statement and binds every value. executeQuerys only runs that
 * bound statement and stores the ResultSet under the query's name, so prepare must always come
 * first. getResultSet and getResults read the stored ResultSet, and closeStatements closes the
 * statement and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.PreparedStatement;

public class CENMAN_EM_AC_MTO_GET_HISTORICO_MODIF_METHOD implements IExecutorMethod
{
	/**
	 * Collects the error text of the latest connection or close attempt and is reset to empty by
	 * each of those methods.
	 */
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	private java.util.Vector vArguments = null;
	/**
	 * Holds one element, which is itself a vector of query name and ResultSet; it is null until an
	 * execute succeeds.
	 */
	private java.util.Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller and is never taken from or returned to the
	 * pool here.
	 */
	private boolean bSetConnection = false;
	private java.lang.String strLanguageUser = null;
	private PreparedStatement ps = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	/** dbcenman */
	private java.sql.Connection conndbcenman = null;

	//+ CENMAN_EM_AC_MTO_GET_HISTORICO_MODIF_METHOD()
	/**
	 * Creates a new CENMAN_EM_AC_MTO_GET_HISTORICO_MODIF_METHOD object.
	 */
	public CENMAN_EM_AC_MTO_GET_HISTORICO_MODIF_METHOD()
	{
	}

	//+ void init(String,Vector,long,String,long,String,String)
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId,
		java.lang.String strUserName, long lProfileId, java.lang.String strLanguage,
		java.lang.String strCountry)
	{
		 strMethodName = strMethod;
		 // strLanguage must not be null, because it is upper-cased here for replaceLanguage.
		 strLanguageUser = strLanguage.toUpperCase();
		 vArguments = vArgumentValues;
	}

	//+ void setConnection(Connection)
	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null) {
			// The pooled connection is freed before the flag is set, because closeConnections
			// skips the pool afterwards.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
			
		}
	}

	//+ Vector getMaxNumberOfRecords()
	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new  java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
		
		return vMaxNumberOfRecords;
	}

	//+ ResultSet getResultSet(String) throws NameNotFoundException
	public java.sql.ResultSet getResultSet(java.lang.String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException
	{
		// Call this only after a successful execute; a different name fails with code 13.
		if (strQueryName.equals("CENMAN_EM_AC_MTO_GET_HISTORICO_MODIF_QUERY")) {
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
		}
		else {
			throw new isf.domain.gcqs.NameNotFoundException(
				13L,
				strQueryName);
		}
	}

	//+ boolean execute() throws GcqsQuerySystemException
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	//+ boolean execute(int) throws GcqsQuerySystemException
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			 // This overload relies on the method name and arguments stored by init.
			 prepare(nBrowseMode);
			 
			 return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L,
				ex.toString());
		}
	}

	//+ boolean execute(String,Vector) throws GcqsQuerySystemException
	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,
			java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	//+ boolean execute(String,Vector,int) throws GcqsQuerySystemException
	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam,
		int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try {
			 // The previous statement and the pooled connection are released first. prepare checks
			 // and binds the arguments passed here, which are stored before it runs.
			 closeStatements();
			 strMethodName = strMethod;
			 vArguments = vArgumentsParam;
			 prepare(nBrowseMode);
			 
			 return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L,
				ex.toString());
		}
	}

	//+ Vector getResults()
	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	//+ void closeStatements() throws SQLException
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try {
			if (ps != null)  ps.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError +=
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		
		// The short-circuit || means the connection is returned only when the statement closed
		// cleanly; otherwise, or if returning it fails, an SQLException is thrown.
		if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}

	//+ void prepare(int) throws SQLException, GcqsQuerySystemException
	private void prepare(int nBrowseMode)
		throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		 // A single query means a single argument block; any other count fails with code 6.
		 if (vArguments.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");
			
			
			
		}
		
		 // The connection is held from here until closeStatements, even if a later check in this
		 // method throws.
		 if (!openConnections())  throw new java.sql.SQLException(strError);
		
		
		 {
				String sQuery = "SELECT " + "CENMAN_EM_AC_MTO_HISTORICO.ID_EM_AC_MTO_HISTORICO,    " + "CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO,    " + "CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO,    " + "CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA,    " + "CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO,    " + "CENMAN_EM_ACCION_MANTENIMIENTO.NUM_VERSION,    " + "CENMAN_EM_AC_MTO_HISTORICO.FECHA_HISTORICO,    " + "CENMAN_EM_AC_MTO_HISTORICO.CAMPO_HISTORICO,    " + "CENMAN_EM_AC_MTO_HISTORICO.VALOR_HISTORICO,    " + "CENMAN_EM_AC_MTO_HISTORICO.VALOR_NUEVO,    " + "(SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = COD_USER) AS COD_USER,    " + "(SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO = COD_USER) AS DES_USER    " + "FROM CENMAN_EM_AC_MTO_HISTORICO,    " + "CENMAN_EM_ACCION_MANTENIMIENTO   WHERE CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO    " + "AND CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO IN (? )";
				
				// No LAN_i18N marker occurs in the query, so the text comes back unchanged.
				sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
				
				java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
				
				 // The one block must carry exactly one value, the array of IDs; otherwise the
				 // call fails with code 1.
				 if (vQueryArgument.size() != 1) {
						throw new isf.util.GcqsQuerySystemException(
							1L,
							"Invalid number of arguments");
				
				}
				
				boolean bArrayExpected = false;
				try {
					// The flag is set before the cast, so a value that is not a String[] is
					// reported as code 11, "An array value was expected".
					bArrayExpected = true;
					
					java.lang.String[] aValues = (java.lang.String[]) vQueryArgument.get(0);
					
					 // An empty array would leave the IN list with no markers, so it is rejected
					 // with code 19.
					 if (aValues.length == 0) {
							throw new isf.util.GcqsQuerySystemException(
								19L,
								"Empty arrays not allowed");
					
					}
					
					StringBuffer sbMarks = new StringBuffer();
					// For three values this builds "?, ?, ?", with a separator before every marker
					// except the first.
					for (int i = 0; i < aValues.length; i++) {
						if (i > 0) sbMarks.append(", ");
						sbMarks.append("?");
					}
					
					// The placeholder text occurs once, at the end of the query, so lastIndexOf
					// finds it.
					int nMarkIdx = sQuery.lastIndexOf("(? )");
					// The cut keeps the "(" and drops the "?", so "(? )" becomes "(?, ?, ? )" for
					// three values; everything from the space onward is kept.
					String sCompleteForm = sQuery.substring(0, nMarkIdx + 1) +
						sbMarks.toString() + sQuery.substring(nMarkIdx + 2);
					
					 ps = conndbcenman.prepareStatement(sCompleteForm);
					 ps.setMaxRows(0);
					 for (int i = 0; i < aValues.length; i++) {
						 // JDBC parameters start at 1, so element i is bound to marker i + 1, and
						 // every ID is bound as a string.
						 ps.setString(i + 1, aValues[i]);
					 }
					
					
				}
				
				catch (java.lang.ClassCastException ex) {
					throw new isf.util.GcqsQuerySystemException(
						bArrayExpected ?
						11L :
						12L,
						(bArrayExpected ? "An array value" : "A primitive value") +
						" was expected");
				}
		 }
		
		 
	}

	//+ string replaceLanguage(string,string,string)
	public static String replaceLanguage(
			String aInput,String aOldPattern,String aNewPattern){
				   // An empty pattern would match again and again at the same index, so the input
				   // is returned unchanged.
				   if ( aOldPattern.equals("") ) {
				     return aInput;
				   }
				   StringBuffer result = new StringBuffer();
				   //startIdx and idxOld delimit various chunks of aInput; these
				   //chunks always end where aOldPattern begins
				   int startIdx = 0;
				   int idxOld = 0;
				   // For example, "X LAN_i18N" with "EN": the match is at 2, so "X " and "EN" are
				   // appended, startIdx moves to 10 past the match, and the result is "X EN".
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

	//+ boolean openConnections()
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		 // The pool is used only without a caller connection, and a connection already held is
		 // reused.
		 if (!bSetConnection) {
				try {
					if (conndbcenman == null) {
						conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_EM_AC_MTO_GET_HISTORICO_MODIF_METHOD");
					}
					
					
					
				}
				
				catch (java.lang.Exception excp) {
					 strError += "Msg=" + excp.getMessage() + "\r\n";
					 bOk = false;
				}
		}
		
		return bOk;
	}

	//+ boolean closeConnections()
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		 if (!bSetConnection) {
				try {
					if (conndbcenman != null) {
						 refPool.freeConnection("dbcenman",
							"CENMAN_EM_AC_MTO_GET_HISTORICO_MODIF_METHOD", conndbcenman);
					}
					
					
					
				}
				
				catch (java.lang.Exception excp) {
					 strError += "Msg=" + excp.getMessage() + "\r\n";
					 bOk = false;
				}
				// The field is cleared even if freeConnection failed, so later calls never reuse a
				// connection that was handed back.
				conndbcenman = null;
		}
		
		return bOk;
	}

	//+ boolean executeQuerys()
	private boolean executeQuerys()
		throws isf.util.GcqsQuerySystemException
	{
		try {
			 {
					java.util.Vector vResultSetAux = new  java.util.Vector(1);
					java.util.Vector vResultSetQuery = new  java.util.Vector(2);
					vResultSetQuery.add(0, "CENMAN_EM_AC_MTO_GET_HISTORICO_MODIF_QUERY");
					
					// The values were already bound in prepare, so this only runs the statement.
					vResultSetQuery.add(1, ps.executeQuery());
					
					 vResultSetAux.add(0, vResultSetQuery);
					 // The field is replaced only when the query succeeds, so a failure keeps the
					 // previous results.
					 vResultSet = vResultSetAux;
			 }
			
			
			
			return true;
		}
		
		catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L,
				sqlex.toString());
		}
		
		catch (java.lang.Exception ex) {
			// Unexpected runtime failures are reported with code -2, and SQL failures with -1.
			throw new isf.util.GcqsQuerySystemException(
				-2L,
				ex.toString());
		}
	}
}
