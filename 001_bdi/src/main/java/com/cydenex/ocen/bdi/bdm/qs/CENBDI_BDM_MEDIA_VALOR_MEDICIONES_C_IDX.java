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
 * For one row of CENBDM_MEDICION_C, selected by its four key columns, returns the row's own value
 * as VALOR, its immediate predecessor's value as ANTERIOR, and the mean of up to six predecessor
 * values as MEDIA.
 */
public class CENBDI_BDM_MEDIA_VALOR_MEDICIONES_C_IDX implements IExecutorMethod
{
	private String					strError;
	private String					strMethodName;
	private Vector					vArguments;
	private Vector					vResultSet;
	private boolean					bSetConnection;

	private PreparedStatement		statement;
	private Pool					refPool;
	private Connection				conndbcenbdi;

	public CENBDI_BDM_MEDIA_VALOR_MEDICIONES_C_IDX()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;

		statement = null;
		refPool = Pool.getInstance();
		conndbcenbdi = null;
	} //constructor

	/**	
	 * init : This method initialize all the needed parameters.
	 * 
	 * @param		String		strMethod
	 * 				Method name
	 * @param		Vector		vArgumentValues
	 * 				Vector with all the arguments
	 * @param		long		iUserId
	 * 				User identification
	 * @param		String		strUserName
	 * 				User name
	 * @param		long		iProfileId
	 * 				Profile
	 * @param		String		strLanguage
	 * 				Language
	 * @param		String		strCountry
	 * 				Country
	 * @return		void
	 */
	public void init(String strMethod, Vector vArgumentValues, long iUserId, String strUserName, long iProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	} //init
	
	/**	
	 * setConnection : This method saves the connection.
	 * 
	 * @params		Connection		conn
	 * 				Connection
	 * @return		void
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pool connection still held before the caller's connection takes its
			// place. Once bSetConnection is true, later calls only swap the reference.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	} //setConnection

	/**	
	 * getMaxNumberOfRecords : This method returns the maximum number of records to pass to
	 * 		Tree or Virtual Tree.
	 * @params		void
	 * @return		Vector
	 * 				Vector with the results, this number is not implemented in this method.
	 * 				In other methods it can be setted depending on how many records we want
	 * 				to send to a tree.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector			vMaxNumberOfRecords;
		
		vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	} //getMaxNumberOfRecords

	/**	
	 * getResultSet : Returns specific ResultSets according to the name that identifies each
	 * ResultSet.
	 * @params		String		strQueryName
	 * 				Name of the query for which we want the specific ResultSet
	 * @return		ResultSet
	 * 				ResultSet associated to the requested query.
	 * @exception	NameNotFoundException
	 * 				If the query name is unknown.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		ResultSet	rs;
	
		if (strQueryName.equals("CENBDI_BDM_MEDIA_VALOR_MEDICIONES_C_IDX"))
		{
			// Element 0 of vResultSet is the pair of query name and ResultSet, present only after
			// a successful execute.
			rs = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} //fi
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		} //esle
	
		return rs;
	} //getResultSet

	/**	
	 * execute : This method performs the query execution, all ResultSets depending on
	 * 			browse mode queries are declared here.
	 * @params		void
	 * @return		boolean
	 * @exception	GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} //execute

	/**	
	 * execute : This method performs the query execution, all ResultSets depending on
	 * 			browse mode queries are declared here.
	 * @params		int		nBrowseMode
	 * @return		boolean
	 * @exception	GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments stored by init, so init must run first.
			closeStatements();
			prepare(nBrowseMode);

			return executeQuerys();
		} //try
		catch (GcqsQuerySystemException ex)
  		{
    		throw ex;
		} //catch
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} //catch SQLException
	} //execute
	
	/**	
	 * execute : This method performs the query execution, all ResultSets depending on
	 * 			browse mode queries are declared here.
	 * @params		String		strMethod,
	 * 				Name of the method
	 * @params		Vector		vArgumentsParam
	 * 				Arguments of the query
	 * @return		boolean
	 * @exception	GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**	
	 * execute : This method performs the query execution, all ResultSets depending on
	 * 			browse mode queries are declared here.
	 * @params		String		strMethod,
	 * 				Name of the method
	 * @params		Vector		vArgumentsParam
	 * 				Arguments of the query
	 * @params		int			nBrowseMode
	 * @return		boolean
	 * @exception	GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Releases the previous statement and pool connection; prepare then obtains the
			// connection again.
			closeStatements();
			prepare(nBrowseMode);

			return executeQuerys();
		} //try
		catch (GcqsQuerySystemException ex)
  		{
    		throw ex;
		} //catch
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} //catch SQLException
	} //execute

	//
	// AUXILIAR METHODS
	//
	
	/**
	 * getResults : This method returns a vector with the results
	 * 
	 * @params		void
	 * @return		Vector
	 * 				Vector with the results
	 */
	public Vector getResults()
	{
		return vResultSet;
	} //getResults
	
	/**
	 * closeStatements : This method closes the statements and connections
	 * 
	 * @params	void
	 * @return	void
	 */
	public void closeStatements() throws SQLException
	{
		boolean			bError;

		strError = new String();
		bError = false;

		try
		{
			if (statement != null)
			{
				statement.close();
			} //end if

		} //end try
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} //end catch

		// Cleared even when close fails, so a closed statement is not used again.
		statement = null;

		if (bError == true || closeConnections() == false)
		{
			throw new SQLException(strError);
		} //end if
	} //closeStatements
	
	/**
	 * prepare : This method checks the arguments, opens the connection and prepares the statement
	 * 
	 * @params	int		nBrowseMode
	 * @return	void
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// vArguments holds one argument block per query, and this class runs exactly one query.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		} //end if

		if (openConnections() == false)
		{
			throw new SQLException(strError);
		} //end if
		
		// Each VALOR00k follows the link from INDICE_ANTERIOR to INDICE_BASE k times from the
		// selected row: VALOR001 is one step back and VALOR006 six steps back. A broken link makes
		// that column and every deeper one null.
		statement = conndbcenbdi.prepareStatement(
			  "SELECT "
			+ "   COD_PART_MES_AGR AS COD_PART_MES_AGR , "
			+ "   COD_MEDIDA AS COD_MEDIDA , "
			+ "   FECHA AS FECHA , "
			+ "   CALEN_DESP AS CALEN_DESP , "
			+ "   VALOR000 AS VALOR , "
			+ "   DECODE ( ( DECODE ( VALOR001 , NULL , 0 , 1 ) + DECODE ( VALOR002 , NULL , 0 , 1 ) + DECODE ( VALOR003 , NULL , 0 , 1 ) + DECODE ( VALOR004 , NULL , 0 , 1 ) + DECODE ( VALOR005 , NULL , 0 , 1 ) + DECODE ( VALOR006 , NULL , 0 , 1 ) ) , 0 , 0 , ( NVL ( VALOR001 , 0 ) + NVL ( VALOR002 , 0 ) + NVL ( VALOR003 , 0 ) + NVL ( VALOR004 , 0 ) + NVL ( VALOR005 , 0 ) + NVL ( VALOR006 , 0 ) ) / ( DECODE ( VALOR001 , NULL , 0 , 1 ) + DECODE ( VALOR002 , NULL , 0 , 1 ) + DECODE ( VALOR003 , NULL , 0 , 1 ) + DECODE ( VALOR004 , NULL , 0 , 1 ) + DECODE ( VALOR005 , NULL , 0 , 1 ) + DECODE ( VALOR006 , NULL , 0 , 1 ) )    ) AS MEDIA , "
			+ "   VALOR001 AS ANTERIOR "
			+ "   FROM "
			+ "   ("
			+ "   SELECT COD_PART_MES_AGR AS COD_PART_MES_AGR , "
			+ "   COD_MEDIDA AS COD_MEDIDA , "
			+ "   FECHA AS FECHA , "
			+ "   CALEN_DESP AS CALEN_DESP , "
			+ "   VALOR AS VALOR000 , "
			+ "   ( SELECT VALOR "
			+ "   FROM CENBDM_MEDICION_C "
			+ "   WHERE INDICE_BASE = BM.INDICE_ANTERIOR ) "
			+ "   AS VALOR001 , "
			+ "   ( SELECT "
			+ "   ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM1.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR ) "
			+ "   AS VALOR002 , "
			+ "   ( SELECT ( SELECT "
			+ "   ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM2.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR ) "
			+ "   AS VALOR003 , "
			+ "   ( SELECT ( SELECT ( SELECT "
			+ "   ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM3.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR ) "
			+ "   AS VALOR004 , "
			+ "   ( SELECT ( SELECT ( SELECT ( SELECT "
			+ "   ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM4.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR ) "
			+ "   AS VALOR005 , "
			+ "   ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT "
			+ "   ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM5.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM5 WHERE INDICE_BASE = BM4.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR ) "
			+ "   FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR ) "
			+ "   AS VALOR006 "
			+ "   FROM CENBDM_MEDICION_C BM "
			+ "   WHERE COD_PART_MES_AGR = ? AND "
			+ "   COD_MEDIDA = ? AND "
			+ "   FECHA = TO_DATE ( ? , 'YYYYMMDD HH24.MI.SS' ) AND "
			+ "   CALEN_DESP = ? "
			+ "   )"
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero means the driver applies no row limit; the key columns select at most the matching
		// rows.
		statement.setMaxRows(0);
	} //prepare

	/**
	 * openConnections : This method gets a connection from the pool if none is set
	 * 
	 * @params	void
	 * @return	boolean
	 * 			false if the connection could not be obtained
	 */
	private boolean openConnections()
	{
		boolean		bOk;

		bOk = true;
		strError = new String();

		// A connection given through setConnection is never replaced from the pool, and a pool
		// connection already held is reused.
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_MEDIA_VALOR_MEDICIONES_C_IDX");
				} //end if
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} //end catch
		} //end if

		return bOk;
	} //openConnections

	/**
	 * closeConnections : This method returns the pool connection, unless it was set from outside
	 * 
	 * @params	void
	 * @return	boolean
	 * 			false if the connection could not be freed
	 */
	private boolean closeConnections()
	{
		boolean		bOk;

		bOk = true;
		strError = new String();

		// Only pool connections are returned; one given through setConnection stays with the
		// caller.
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDI_BDM_MEDIA_VALOR_MEDICIONES_C_IDX", conndbcenbdi);
				} //end if
			} //end try
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} //end catch

			conndbcenbdi = null;
		} //end if

		return bOk;
	} //closeConnections
	
	/**
	 * executeQuerys : This method binds the arguments and runs the query
	 * 
	 * @params	void
	 * @return	boolean
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		 try
		 {
			 Vector			vResultSetAux;
			 Vector			vQueryArgument;

			 vResultSetAux = new Vector(1);

			 // Argument this query
			 vQueryArgument = (Vector)vArguments.get(0);
			 // Code 1 marks a wrong argument count inside the block; prepare uses code 6 for a
			 // wrong number of blocks.
			 if (vQueryArgument.size() != 4)
			 {
			   throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			 } //end if

			 // The four string arguments are COD_PART_MES_AGR, COD_MEDIDA, FECHA and CALEN_DESP.
			 // The numeric ones pass through Double and are truncated, so "7.9" binds 7.
			 statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			 statement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			 // The date is bound as text unchanged so that TO_DATE in the SQL parses it, and a
			 // wrongly laid-out string fails in the database as code -1.
			 statement.setString(3, (String)vQueryArgument.get(2));
			 statement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());

			 Vector			vResultSetQuery;

			 vResultSetQuery = new Vector(2);
			 vResultSetQuery.add(0, "CENBDI_BDM_MEDIA_VALOR_MEDICIONES_C_IDX"); // Query name
			 // The result set belongs to the statement, so closeStatements or the next execute
			 // closes it.
			 vResultSetQuery.add(1, statement.executeQuery());
			 vResultSetAux.add(0, vResultSetQuery);

			 vResultSet = vResultSetAux;

			 return true;
		 } //end try
		 catch (SQLException sqlex)
		 {
			 throw new GcqsQuerySystemException(-1L,  sqlex.toString());
		 } //end catch SQLException
		 catch (GcqsQuerySystemException ex)
		 {
			 throw ex;
		 } //end catch GcqsQuerySystemException
		 catch (Exception ex)
		 {
			 throw new GcqsQuerySystemException(-2L, ex.toString());
		 } //end catch
	} //executeQuerys

} //class
