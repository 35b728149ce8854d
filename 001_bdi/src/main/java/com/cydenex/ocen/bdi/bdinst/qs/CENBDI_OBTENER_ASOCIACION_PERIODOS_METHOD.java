/*
 * Lists period associations whose description matches a LIKE pattern, with one row per period in
 * each association's list and the period's description from CENBDT_FILTER_PERIOD. It follows the
 * same isf.domain.gcqs.IExecutorMethod flow as its sibling classes. Arguments are stored by init
 * or execute, prepare obtains a connection and prepares the query, and executeQuerys binds the
 * pattern and keeps the open ResultSet. Results are read through getResultSet or getResults before
 * closeStatements closes the statement and, when pooled, returns the connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

public class CENBDI_OBTENER_ASOCIACION_PERIODOS_METHOD implements isf.domain.gcqs.IExecutorMethod
{
	//Global variables
	private String strError=null;
	private String strMethodName=null;
	private java.util.Vector vArguments=null;
	private java.util.Vector vResultSet=null;
	/**
	 * Set by setConnection with a non-null connection; it makes the open and close helpers skip
	 * the pool.
	 */
	private boolean bSetConnection=false;
	private java.sql.PreparedStatement ps=null;
	private isf.db.Pool refPool=isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenbdi=null;

	public CENBDI_OBTENER_ASOCIACION_PERIODOS_METHOD()
	{

	}



	public void init(String strMethod,java.util.Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}



	public void setConnection(java.sql.Connection conn)
	{
		if (conn!=null){

			// Returns any pooled connection while bSetConnection is still false; after the flag is
			// set, the caller owns conn.
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}



	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords=new java.util.Vector(1);
		// A single 0 because this method has a single query, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}



	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_OBTENER_ASOCIACION_PERIODOS_QUERY")){
			// Any other name, including a different letter case, raises NameNotFoundException with
			// code 13.
			return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
		}else{
			throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
		}
	}




	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}



	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try{

			// Relies on arguments stored by init; if none were stored, vArguments is null and
			// prepare fails.
			prepare(nBrowseMode);
			return executeQuerys();

		}catch(isf.util.GcqsQuerySystemException ex){
			throw ex;

		}catch(java.sql.SQLException ex){
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}



	public boolean execute(String strMethod,java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}



	public boolean execute(String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try{

			// Closing first frees the earlier statement and pooled connection before new arguments
			// replace the old ones.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();

		}catch(isf.util.GcqsQuerySystemException ex){
			throw ex;

		}catch(java.sql.SQLException ex){
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	
	public java.util.Vector getResults()
	{
		return vResultSet;
	}



	public void closeStatements() throws java.sql.SQLException
	{
		strError=new String();
		boolean bError=false;

		//Closing statement
		try{

			if (ps!=null){
				ps.close();
			}

		}catch(java.sql.SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Nulled regardless of the close outcome, so a failed close is not retried.
		ps=null;
		// Release the pooled connection; fail if either step went wrong
		if (bError||!closeConnections()){
			throw new java.sql.SQLException(strError);
		}
	}



	private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException
	{
		// A mismatch fails with code 6 before a connection is borrowed.
		if (vArguments.size()!=1){
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		// OPEN CONNECTIONS 
		if (!openConnections()){
			throw new java.sql.SQLException(strError);
		}
		
		//Prepared Statement General
		{
			// The single placeholder is a LIKE pattern: "Q%" matches descriptions starting with Q,
			// and a value without % or _ matches only equal descriptions. Inner joins drop
			// associations that have no list rows and list rows that have no filter period.
			// Sorting by ID_ASOCIACION then ORDEN keeps each association's rows together and in
			// list order, so a reader can group on a change of ID_ASOC. Both OPTIMIST_LOCK columns
			// are aliased so the two tables' values stay apart.
			ps=conndbcenbdi.prepareStatement
		("select asoc_period.ID_ASOCIACION AS ID_ASOC, " +
  "   asoc_period.DESCRIPCION AS DES_ASOC, " +
  "   asoc_period.OPTIMIST_LOCK AS OPTIMIST_LOCK_ASOC, " +
  "   period_list.ORDEN AS ORDEN, " +
  "   period_list.ID_FILTER_PERIOD AS ID_FILTER_PERIOD, " +
  "   filter_period.DESCRIPTION AS PERIODO, " +
  "   period_list.FORMATO AS FORMATO, " +
  "   period_list.OPTIMIST_LOCK AS OPTIMIST_LOCK_LIST " +
  "   from CENBDT_ASOCIACION_PERIODOS asoc_period, CENBDT_ASOC_PERIODOS_LISTA period_list, " +
  "   CENBDT_FILTER_PERIOD filter_period " +
  "   where asoc_period.DESCRIPCION LIKE ? " +
  "   and period_list.ID_ASOCIACION = asoc_period.ID_ASOCIACION " +
  "   and filter_period.ID_FILTER_PERIOD = period_list.ID_FILTER_PERIOD " +
  "   order by asoc_period.ID_ASOCIACION,period_list.ORDEN"
		,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		// No row limit, per the JDBC meaning of 0.
		ps.setMaxRows(0);
		}
	}

	// OPEN CONNECTIONS
	private boolean openConnections(){
		boolean bOk=true;
		strError=new String();
		//open connection
		if (!bSetConnection){
			try{

				if (conndbcenbdi==null){
					// Borrowed under the pool name dbcenbdi with this class's name as the second
					// key, the same pair closeConnections passes back.
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_OBTENER_ASOCIACION_PERIODOS_METHOD");
				}

			}catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	private boolean closeConnections(){
		boolean bOk=true;
		strError=new String();
		//close connection
		if (!bSetConnection){
			try{

				if (conndbcenbdi!=null){
					// Must use the same pool name and key as getConnection so the pool can take
					// the connection back.
					refPool.freeConnection("dbcenbdi","CENBDI_OBTENER_ASOCIACION_PERIODOS_METHOD",conndbcenbdi);
				}

			}catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcenbdi=null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			java.lang.Object objArgument=null;
			java.util.Vector vQueryArgument=null;
			java.util.Vector vResultSetAux=new java.util.Vector(1);


			//Executing query number 1
			vQueryArgument=(java.util.Vector)vArguments.get(0);
			// Code 1 when the single block holds no value or more than one.
			if (vQueryArgument.size()!=1){
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			objArgument=vQueryArgument.get(0);
			// A non-String pattern raises ClassCastException, reported with code -2.
			ps.setString(1,(String)objArgument);

			java.util.Vector vResultSetQuery=new java.util.Vector(2);
			vResultSetQuery.add(0,"CENBDI_OBTENER_ASOCIACION_PERIODOS_QUERY");
			// The ResultSet is stored open; it stays tied to ps and closes with it.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			//Returning result
			vResultSet=vResultSetAux;
			return true;

		}catch(java.sql.SQLException sqlex){
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}catch(isf.util.GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
