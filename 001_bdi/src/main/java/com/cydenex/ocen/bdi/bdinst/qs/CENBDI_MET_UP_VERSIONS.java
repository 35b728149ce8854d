/*
 * Fetches every CENBDT_IT_UP row for one COD_UP, with its FEC_HOR_DIV and FEC_HOR_DFV columns,
 * ordered by FEC_HOR_DIV, through the isf.domain.gcqs.IExecutorMethod contract. init or the
 * two-argument execute stores the arguments. prepare borrows a connection from the dbcenbdi pool
 * unless setConnection gave one, and executeQuerys binds the code and stores the open ResultSet
 * under the name CENBDI_QRY_UP_VERSIONS. getResultSet and getResults read that stored result,
 * which stays usable only until closeStatements closes the statement behind it.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

public class CENBDI_MET_UP_VERSIONS implements isf.domain.gcqs.IExecutorMethod
{
	//Global variables
	private String strError=null;
	private String strMethodName=null;
	private java.util.Vector vArguments=null;
	private java.util.Vector vResultSet=null;
	/**
	 * When true, the connection belongs to the caller and this class never frees or nulls it.
	 */
	private boolean bSetConnection=false;
	private java.sql.PreparedStatement ps=null;
	private isf.db.Pool refPool=isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenbdi=null;

	public CENBDI_MET_UP_VERSIONS()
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

			// Runs while the flag is still false, so a connection borrowed earlier goes back to
			// the pool before the caller's replaces it.
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}



	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords=new java.util.Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}



	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException

	{
		if (strQueryName.equals("CENBDI_QRY_UP_VERSIONS")){
			// Throws NullPointerException if called before any successful execute, because
			// vResultSet is still null.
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

			// A previously prepared statement is not closed here; only the String overloads call
			// closeStatements before preparing.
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

			// Also returns a pooled connection, and its failure surfaces as code -1 before the new
			// arguments are stored.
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
		ps=null;
		// Release the pooled connection; fail if either step went wrong
		if (bError||!closeConnections()){
			// strError holds either the statement-close message or, if that succeeded, whatever
			// closeConnections recorded.
			throw new java.sql.SQLException(strError);
		}
	}



	private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException

	{
		// The outer Vector must hold exactly one block; for example [["A"], ["B"]] fails with code
		// 6.
		if (vArguments.size()!=1){
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		// OPEN CONNECTIONS 
		if (!openConnections()){
			throw new java.sql.SQLException(strError);
		}
		
		//Prepared Statement General
		{
			// One placeholder, bound to the COD_UP in executeQuerys; the ORDER BY returns that
			// code's rows in ascending FEC_HOR_DIV order.
			ps=conndbcenbdi.prepareStatement
		("SELECT " +
  "  \t CENBDT_IT_UP.COD_UP, " +
  "  \t CENBDT_IT_UP.FEC_HOR_DIV, " +
  "  \t CENBDT_IT_UP.FEC_HOR_DFV " +
  "  FROM " +
  "  \t CENBDT_IT_UP " +
  "  WHERE " +
  "  \tCENBDT_IT_UP.COD_UP = ? " +
  "  ORDER BY CENBDT_IT_UP.FEC_HOR_DIV"
		,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		// 0 lifts any driver row cap, so every matching row is returned.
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

				// A held connection is reused, so only the first run after construction or after
				// closeConnections borrows.
				if (conndbcenbdi==null){
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_MET_UP_VERSIONS");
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
					refPool.freeConnection("dbcenbdi","CENBDI_MET_UP_VERSIONS",conndbcenbdi);
				}

			}catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Reset even when freeing failed, so openConnections will ask the pool for a new
			// connection.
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
			if (vQueryArgument.size()!=1){
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			objArgument=vQueryArgument.get(0);
			// The value is bound as text; a non-String element raises ClassCastException, reported
			// with code -2.
			ps.setString(1,(String)objArgument);

			java.util.Vector vResultSetQuery=new java.util.Vector(2);
			vResultSetQuery.add(0,"CENBDI_QRY_UP_VERSIONS");
			// The name stored here must match the one getResultSet checks, or lookups fail with
			// NameNotFoundException.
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
