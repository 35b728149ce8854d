/*
 * Runs one Oracle query returning the code and translated text of every value of one enumeration,
 * and returns the open ResultSet through the IExecutorMethod contract under the name
 * CENBDI_BDI_ITW_ENUM_VAL. Calls go init, optionally setConnection, then execute, which runs
 * prepare and executeQuerys; closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_ITW_ENUM_VAL implements IExecutorMethod{
//	declaración de variables globales
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while true, the connection is the caller's and is never borrowed from
	 * or returned to the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	// declaración de prepared statements
	private PreparedStatement ps0 = null;

	// Declare Object to get a pool
	private Pool refPool = Pool.getInstance();

	// declaración de conecciones
	private Connection conndbcenbdi = null;
													
													

	public  void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn ){
		if (conn != null){																								 
			closeConnections();
			conndbcenbdi = conn;

			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
			vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, since vResultSet is null until then; any other name
	 * raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{		
		if(strQueryName.equals("CENBDI_BDI_ITW_ENUM_VAL")){
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}else{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException{

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{

		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Releases the previous statement and pooled connection before taking the new arguments, so
	 * prepare borrows a connection again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{

		try{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults(){
		return vResultSet;
	}	

	public void closeStatements() throws SQLException{

		strError = new String();
		boolean bError = false;
		
		try
		{
			if (ps0 != null) ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if ((!bError) && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	/**
	 * Needs exactly one argument block (error 6) and a connection. The query translates VALOR into
	 * the requested language through CENBDT_TRASLATE_TEXT. The two NVL comparisons are equalities
	 * between pairs of placeholders, and NVL maps NULL to 'X' so that two nulls compare equal.
	 */
	private void prepare(int intMode) throws SQLException ,GcqsQuerySystemException{	
										 
		// control de los argumentos recibidos
		if (vArguments.size() != 1)
	    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// obtain a connection form the pool
		if (!openConnections())
			throw new SQLException(strError);

		// declaración de las cadenas de los queries
			String sQueryToken0 =
			"SELECT    "+
			"COD_ENUMERADO AS COD_VALOR,    "+
			"CENBDT_TRASLATE_TEXT(VALOR, UPPER(? )) AS VALOR   "+
			"FROM CENBDT_VALORES_ENUMERADOS   "+
			"WHERE    "+
			"ID_ENUMERADO = ? AND    "+
			"NVL(TO_CHAR(? ), 'X') = NVL(TO_CHAR(? ), 'X') AND "+
			"NVL(TO_CHAR(? ), 'X') = NVL(TO_CHAR(? ), 'X')";

			//replace pattern
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
			// setMaxRows(0) means no row limit under JDBC; the browse mode passed to execute sets
			// the scroll type.
			ps0 = conndbcenbdi.prepareStatement(sQueryToken0, intMode, ResultSet.CONCUR_READ_ONLY);	
			ps0.setMaxRows(0);

	}

	// metodos para harcer el replace
	public static String replaceLanguage (
			final String aInput, 
			final String aOldPattern, 
			final String aNewPattern) 
	{
		// An empty pattern returns the input unchanged, because indexOf would match an empty
		// string at startIdx forever without advancing.
		if ( aOldPattern.equals("") ) 
		{
			return aInput;
		}

		final StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these 
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// For example, replacing "ab" with "" in "xabyab" gives "xy".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
		{
			// grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			// add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
	
			// reset the startIdx to just after the current match, to see 
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
	
		// the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Borrows from the pool only when no caller connection was set and none is held; a pool
	 * failure becomes false, with its message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		//reset message error
		strError = new String();

		if(!bSetConnection){
			try
			{
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_ITW_ENUM_VAL");
			}
			catch( Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * Clears the field even when freeConnection throws, so the next openConnections borrows
	 * afresh; caller connections stay open.
	 */
	private boolean closeConnections(){
			boolean bOk = true;
	
			//reset message error
			strError = new String();
	
			if(!bSetConnection){
			
				try
				{
					if (conndbcenbdi != null)
						refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ITW_ENUM_VAL", conndbcenbdi);
				}
				catch( Exception excp)
				{
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
				conndbcenbdi = null;
			}
			return bOk;
		}

// metodo para ejecutar los queries
private boolean executeQuerys() throws GcqsQuerySystemException{
			try{				

				Vector vResultSetAux = new Vector(1);
				Vector vQueryArgument = (Vector)vArguments.get(0);

				Vector vResultSetQuery = null;

				// The block must hold exactly four values, each read as a String.
				if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				//seteo de argumentos
				ps0.setString(1, (String)vQueryArgument.get(2));
				// Placeholder 1, bound just above, takes argument 2 as the language, and
				// placeholder 2 takes argument 3 as the enumeration id. Numbers pass through
				// Double and are truncated toward zero, so "7" and "7.9" both bind 7. A non-number
				// raises NumberFormatException and a null raises NullPointerException, and both
				// are reported as code -2.
				ps0.setLong(2, new Double((String)vQueryArgument.get(3)).longValue());				
				// Placeholders 3 and 4 both take argument 0 as a number, and placeholders 5 and 6
				// both take argument 1 as text.
				ps0.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());				
				ps0.setLong(4, new Double((String)vQueryArgument.get(0)).longValue());				
				ps0.setString(5, (String)vQueryArgument.get(1));				
				ps0.setString(6, (String)vQueryArgument.get(1));				

				// The result block is [query name, ResultSet]; closing ps0 in closeStatements also
				// closes this ResultSet.
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENBDI_BDI_ITW_ENUM_VAL");
				vResultSetQuery.add(1,ps0.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
				

				vResultSet = vResultSetAux;
				return true;
			}catch(SQLException sqlex){
				throw new GcqsQuerySystemException(-1L, sqlex.toString());
			}catch(GcqsQuerySystemException ex){
				throw ex;
			}catch(Exception ex){
				throw new GcqsQuerySystemException(-2L, ex.toString());
			}
		}
}
