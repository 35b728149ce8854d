package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Lists regulations attached to an element's ancestors or descendants, filtered by code and by a
 * list of states, ordered by COD_REGLAMENTO. All parameters are bound in prepare, so executeQuerys
 * only runs the statement.
 */
public class CENMAN_ML_regulations_query implements IExecutorMethod 
{

	/** method to execute 
	* */
	private String strMethodName = null;
	/** arguments for method to execute 
	* */
	private Vector vArguments = null;
	/** result of the query or queries 
	* */
	private Vector vResultSet = null;
	/** flag to indicate if the connection without pool manager were given or not
	* */
	private boolean bSetConnection = false;
	/** error to return with the connection 
	* */
	private String strError = null;
	/** language field for requests i18N 
	* */
	private String strLanguageUser = null;
	/**  sql statement 
	* */
	private PreparedStatement ps0 = null;

	/** Connection Pool
	* */
	private Pool refPool = Pool.getInstance();
	/**  connection taken from the pool
	* */
	private Connection conndbcenman = null;

	/** initialize the method with its arguments and the user language
	* */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/** set connection to a specific data source available for the method. By default the connection is set automatically and not by this method 
	*/
	public void setConnection(Connection conn){
		if(conn!=null){
			// close the old connections
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/** Get maximum number of records for each query into the method */
	public java.util.Vector getMaxNumberOfRecords(){
		java.util.Vector vMaxNumberOfRecords;
		vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
		return vMaxNumberOfRecords;
	}

	/** Get a specific result from queries 
	* */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if(strQueryName.equals("CENMAN_ML_REGULATIONS_QUERY")){
			Vector vQueryResult = ((Vector)vResultSet.get(0));
			return (ResultSet) vQueryResult.get(1);
		}
		else
			throw new NameNotFoundException(13L,strQueryName);
	}
	
	/** GCQS executes the method with forward-only mode by default 
	* */
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/** Execute the set of statements of this method 
	* */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// prepare statements
			this.prepare(nBrowseMode);
			// execute statements and return the result of query
			return executeQuerys();
		}catch(GcqsQuerySystemException gcqsqsex){
			throw gcqsqsex;
		}catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	/** GCQS executes the method with forward-only mode by default 
	* */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** Execute the set of statements of this method 
	* */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// close the old statements of a precedent execution
			this.closeStatements();
			//assign values to strMethodName and vArguments atributtes
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			//prepare statements
			this.prepare(nBrowseMode);
			//execute statements and return the result of query
			return executeQuerys();
		}catch(GcqsQuerySystemException gcqsqsex){
			throw gcqsqsex;
		}catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}

	}

	/** get the result set returned by queries executed 
	* */
	public Vector getResults(){
		return vResultSet;
	}

	/** close all the statements of the method
	* */
	public void closeStatements() throws java.sql.SQLException{
		strError = new String();
		boolean bError = false;

		try {
			if(ps0 != null) ps0.close();
		}catch(java.sql.SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// close connections
		if(bError || !closeConnections())
			throw new java.sql.SQLException(strError);

	}

	/** prepare the statements of the method
	* */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		Vector vQueryArgument;
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// open connections
		if(!openConnections())
			throw new java.sql.SQLException(strError);

		vQueryArgument = (Vector)vArguments.get(0);
		// The argument order is: ancestor start id, descendant start id, COD_REGLAMENTO,
		// code-filter switch, and a String[] of COD_ESTADO values.
		if(vQueryArgument.size()!=5)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Set before each cast so a ClassCastException reports 11 for the array slot and 12 for a
		// scalar slot.
		boolean bArrayExpected = false; // if an exception is launched by ClassCastException then know what value was expected 
		try{
			bArrayExpected = false;
			String strArg0 = (String)vQueryArgument.get(0);
			bArrayExpected = false;
			String strArg1 = (String)vQueryArgument.get(1);
			bArrayExpected = false;
			String strArg2 = (String)vQueryArgument.get(2);
			bArrayExpected = false;
			String strArg3 = (String)vQueryArgument.get(3);
			bArrayExpected = true;
			String[] aArg4 = (String[])vQueryArgument.get(4);
			// "IN ()" is not valid SQL, so at least one state is required.
			if( aArg4.length == 0){
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			// Builds one placeholder per state. For example, three states give "?, ?, ?".
			StringBuffer sbInList = new StringBuffer("?");
			for(int i = 1; i < aArg4.length; i++)
				sbInList.append(", ?");

			String sQueryToken0 = "SELECT distinct " +
			"  ID_REGLAMENTO , " +
			"  COD_REGLAMENTO , " +
			"  DES_REGLAMENTO , " +
			"  NUM_VERSION , " +
			"  ID_NODO_CONEXION , " +
			"  elementos.COD_FUNCIONAL , " +
			"   CENBDT_TRASLATE_VIEWID('M31', 'DES', CENMAN_ML_REGLAMENTO.COD_ESTADO, ?) AS ESTADO " +
			"  FROM " +
			"  CENMAN_ML_REGLAMENTO , " +
			"   ( SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL FROM CENBDE_ELEMENTOS " +
			"   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
			"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL " +
			"   UNION all " +
			"   (SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL FROM CENBDE_ELEMENTOS " +
			"   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
			"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) " +
			"   ) elementos " +
			"  WHERE " +
			"   ( CENMAN_ML_REGLAMENTO.ID_NODO_CONEXION = elementos.id_secuencial_elementos ) AND " +
			"   ( ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO = ? ) OR ( 0 = ? ) )   AND COD_ESTADO IN(" + sbInList.toString() + " ) " +
			"  ORDER BY COD_REGLAMENTO";

			// This statement uses the driver's default result set type and concurrency, so
			// nBrowseMode is not applied here.
			ps0 = conndbcenman.prepareStatement(sQueryToken0);
			ps0.setMaxRows(0);
			// The binding order must follow the placeholder order: language, arg0, arg1, arg2,
			// arg3, then the states.
			int nParam = 1;
			ps0.setString(nParam++, strLanguageUser);
			setNumericArgument(ps0, nParam++, strArg0);
			setNumericArgument(ps0, nParam++, strArg1);
			ps0.setString(nParam++, strArg2);
			setNumericArgument(ps0, nParam++, strArg3);
			for(int i = 0; i < aArg4.length; i++)
				ps0.setString(nParam++, aArg4[i]);
			
		}catch(java.lang.ClassCastException ccex){
			throw new GcqsQuerySystemException((bArrayExpected?11L:12L), (bArrayExpected?"An array value":"A primitive value")+" was expected");
		}

	}

	/** bind a numeric argument given as text to the statement
	* */
	private static void setNumericArgument(PreparedStatement ps, int nIndex, String strValue) throws java.sql.SQLException, GcqsQuerySystemException {
		// Null or blank text binds SQL NULL of type NUMERIC. Other text is trimmed and kept exact,
		// so " 12.5 " binds 12.5 and "1E3" binds 1000. Non-numeric text raises error -2.
		if(strValue == null || strValue.trim().length() == 0){
			ps.setNull(nIndex, java.sql.Types.NUMERIC);
			return;
		}
		try{
			ps.setBigDecimal(nIndex, new java.math.BigDecimal(strValue.trim()));
		}catch(NumberFormatException nfex){
			throw new GcqsQuerySystemException(-2L, nfex.toString());
		}
	}
	
	
	/** Replace old pattern where exists the oldpattern for newpattern into the input string 
	* */
	public static String replaceLanguage(String aInput,
			String aOldPattern,
			String aNewPattern)
	{
		if ( aOldPattern.equals( "" ) )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}

		result.append( aInput.substring(startIdx) );
		return result.toString();
	}



	/** init connections to pools 
	* */
	private boolean openConnections(){
		boolean bOk = true;

		strError = new String();

		// Get connection from a pool
		if(!bSetConnection){
			try
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_regulations_query");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/** close connections opened to pools 
	* */
	private boolean closeConnections(){
		boolean bOk = true;

		strError = new String();

		// Put connection to a pool
		if(!bSetConnection){
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_ML_regulations_query",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}
	
	/** execute the queries
	* */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		Vector vResultSetAux, vResultSetQuery;
		// Execute query
		try
		{
			vResultSetAux = new Vector(1);
			// Execute query 0
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_REGULATIONS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
