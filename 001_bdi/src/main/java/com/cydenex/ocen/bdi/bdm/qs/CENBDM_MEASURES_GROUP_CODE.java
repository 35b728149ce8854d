/*
 * Returns the measure codes in a given measure group by joining the group table to its element
 * table on ID_GRUPO and filtering on the group code. init stores the user language in upper case,
 * and prepare passes the SQL through replaceLanguage, which swaps each LAN_i18N token for that
 * language before the statement is prepared. executeQuerys binds the single group code and stores
 * the ResultSet under its query name for getResultSet. closeStatements closes the statement and
 * frees a pooled connection, but not one supplied through setConnection.
 */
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

public class CENBDM_MEASURES_GROUP_CODE implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * The upper-cased language from init, used as the replacement text for LAN_i18N in prepare.
	 */
	private String strLanguageUser=null;
	
	//	 Preparations 
	private PreparedStatement psMeasuresGroup = null;
	
	// Conections 
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
		  		     long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// A null strLanguage makes init throw NullPointerException.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
  
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Releases any pooled connection before the caller's connection takes over, because
			// bSetConnection is still false at this point.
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

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The single block at index 0 is [name, ResultSet]; it is null before any successful
		// execute.
		if (strQueryName.equals("CENBDM_GET_MEASURES_GROUP_CODE"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex; } 
		catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the old statement and frees a pooled connection before preparing again;
			// failures become code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex; } 
		catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
	}


	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();

		boolean bError = false;
			
		try
		{
			// The field is cleared even when close fails, and the || below runs closeConnections
			// only if this close succeeded.
			if (psMeasuresGroup != null) psMeasuresGroup.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMeasuresGroup = null;
				
			
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		if (!openConnections()) throw new SQLException(strError);
		
		// IN (?) takes one bound value, which is compared as a single literal: binding "G1,G2"
		// matches only a group whose code is exactly "G1,G2".
		String   sQuery=
				"SELECT   " +
				" COD_MEDIDA , M.COD_GRUPO " +
				"  FROM   " +
				" CENBDM_GRUPOS_MEDIDAS M, CENBDM_GRUPOS_MEDIDAS_ELEM ME  " +
				" WHERE   " +
				" M.ID_GRUPO = ME.ID_GRUPO   " +
				" AND M.COD_GRUPO IN (? )";
		
		// Must run before prepareStatement, because the SQL text is fixed once the statement is
		// prepared.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);		
		
		psMeasuresGroup = conndbcenbdi.prepareStatement(sQuery,
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A JDBC max-rows value of 0 means no row limit.
		psMeasuresGroup.setMaxRows(0);		
		
	}//end prepare
	// **********************************************************************************************************************
	// replaces a character pattern with another in someplace in a string.
	//		aInput - source string
	//		aOldPattern - character pattern to search within aInput
	//		aNewPattern - characters to replace the aOldPattern in aInput
	// **********************************************************************************************************************
	public static String replaceLanguage(String aInput,
                             String aOldPattern,
                             String aNewPattern){
        // An empty pattern is returned unchanged, since indexOf("") matches at startIdx every time
        // and startIdx would never advance.
        if ( aOldPattern.equals("") ){
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Matches are found left to right and never overlap, and the search is case-sensitive. For
        // example, ("A X B X", "X", "ES") appends "A ", "ES", " B ", "ES" and then the empty tail,
        // giving "A ES B ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            // add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );
            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /**
     * Borrows a pool connection only if none was injected and none is held; a failure returns
     * false and prepare throws strError as SQLException.
     */
    private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MEASURES_GROUP_CODE");
			} 
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}//end openConnections

	/**
	 * Leaves an injected connection alone; otherwise it sets the field to null even if
	 * freeConnection throws.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDM_MEASURES_GROUP_CODE", conndbcenbdi);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			conndbcenbdi = null;
		}
		
		return bOk;
	}//end closeConnections
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			
			// Query CENBDM_GET_MEASURES_GROUP_CODE
			Vector vQueryArgument = (Vector) vArguments.get(0);
		
			// The block must hold exactly the group code.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
			psMeasuresGroup.setString(1, (String) vQueryArgument.get(0));
		
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GET_MEASURES_GROUP_CODE");	
			vResultSetQuery.add(1, psMeasuresGroup.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query succeeds. Other exceptions, such as a non-String
			// argument, become code -2.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1, sqlex.toString()); } 
		catch (GcqsQuerySystemException ex) { throw ex; } 
		catch (Exception ex) { throw new GcqsQuerySystemException(-2, ex.toString()); }
	}
}//end CENBDM_MEASURES_GROUP_CODE
