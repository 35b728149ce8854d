package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs two queries for one user: the services assigned to it and those not assigned. Each
 * ResultSet is kept under its query name. The second query returns the same three columns, with
 * OPTIMIST_LOCK always NULL. Statements and any pooled connection stay open after execute until
 * closeStatements is called.
 */
public class CENBDI_SYP_ASSIGN_SERVICE_DATA_METHOD implements IExecutorMethod{
// Class global variables
	private	String	strError=null;									// Accumulated error messages
	private	String	strMethodName=null;								// Method name
	private	Vector	vArguments=null; 								// Variable where the arguments of the query are introduced
	private	Vector	vResultSet=null;  								// Variable that contains the results of the queries

	private	boolean				bSetConnection	=false;  													// Indicates whether the connection was set from outside
	private PreparedStatement	psAssigned		=null;
	private PreparedStatement	psNotAssigned		=null;
	private Pool				refPool			=Pool.getInstance();										// Conector with the pool system
	private	Connection			conndbcenbdi	=null; 
// End of class global variables


	/**
	 * Method Init: Stores the name of the method to be executed and the argument values of its queries; the other parameters are not used.
	 * @param	strMethod					Name of the method that will be executed
	 * @param	vArgumentValues				Vector with the arguments value of the querys that compounds the method
	 * @param 	lUserId						Id of user
	 * @param 	strUserName					Name Of User
	 * @param 	lProfileId					Id of Profile
	 * @param 	strLanguage					Id of Language in ISO notation by two letters
	 * @param 	strCountry					Id of Country in ISO notation by two letters								
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
		{
		this.strMethodName=strMethod;
		this.vArguments=vArgumentValues;
		};

	/**
	 * Method setConnection: Frees any pooled connection, sets the connection to be used by the (G)CQS and sets the bSetConnection flag at on. 
	 * @param	conn						Connection vinculated to the (G)CQS
	 */
	public void setConnection(Connection conn)
		{
		if (conn!=null)
			{
			// Returns a pooled connection before switching to the given one. From then on
			// bSetConnection stays true, so open and close never touch the pool again and the
			// caller owns the connection.
			closeConnections();
			this.conndbcenbdi=conn; 
			this.bSetConnection=true;	
			}
		}
	
	/**
	 * Method getMaxNumberOfRecords: Obtains the maximum number of records for every query.
	 * @return	Vector		Vector containing a limit for every query (0 for each one).
	 */
	public Vector getMaxNumberOfRecords()
		{
		// One entry per query, in the same order as the results: index 0 assigned, index 1 not
		// assigned.
		Vector vMaxNumberOfRecords=new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
		};

	/**
	 * Method getResultSet: Obtains a specific ResultSet obtained by executing a specific query. 
	 * @param	strQueryName	<b>(ResSetID)</b> Name of the query 
	 * @return	ResultSet		ResultSet of the result obtained by executing the query.
	 * @exception NameNotFoundException if the query name is unknown.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
		{
			if (strQueryName.equals("CENBDI_SYP_ASSIGNNED_SERVICE_QUERY"))
				{
					// Entry 0 is the assigned query, and slot 1 of each entry holds the ResultSet
					// (slot 0 holds the name). Before a successful execute vResultSet is null and
					// this throws NullPointerException.
					return (ResultSet)((Vector)vResultSet.get(0)).get(1);
				}	
			
			else
				if (strQueryName.equals("CENBDI_SYP_NOT_ASSIGNNED_SERVICE_QUERY"))
					{
						return (ResultSet)((Vector)vResultSet.get(1)).get(1);
					}
			else	throw new NameNotFoundException(13,strQueryName);
		};  

	/**
	 * Method execute: Executes the method with the argument values established in init. The resultsets are obtain by means of the getResultSet() method.
	 * @return boolean	
	 * @exception GcqsQuerySystemException if there is some error.
	 */
	public boolean execute() throws GcqsQuerySystemException
		{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		};

	/**
	 * Method execute: Executes the method with the argument values established in init. The resultsets are obtain by means of the getResultSet() method.
	 * @param nBrowseMode	ResultSet type used to prepare the statements
	 * @return boolean	
	 * @exception GcqsQuerySystemException if there is some error.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
		{
		try{	
			prepare(nBrowseMode);
			return executeQuerys();
			}
		catch(GcqsQuerySystemException ex)
				{
				// Rethrown unchanged so its own error code survives; only SQL errors are wrapped,
				// with code -1.
				throw ex;
				}
		catch(SQLException ex){
				throw new GcqsQuerySystemException(-1,ex.toString()); 
				}
		};

	/**
	 * Method execute: Executes the method. The resultsets are obtain by means of the getResultSet() method.
	 * @param 	strMethod			Name method
	 * @param 	vArgumentsParam		Values of the parameters of the queries
	 * @return 	boolean
	 * @exception GcqsQuerySystemException if there is some error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
	return execute(strMethod,  vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	};
	
	/**
	 * Method execute: Executes the method. The resultsets are obtain by means of the getResultSet() method.
	 * @param 	strMethod			Name method
	 * @param 	vArgumentsParam		Values of the parameters of the queries
	 * @param 	nBrowseMode			ResultSet type used to prepare the statements
	 * @return 	boolean
	 * @exception GcqsQuerySystemException if there is some error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
		{
		
		try{
			// Closes statements left by a previous run and frees a pooled connection before
			// prepare takes one again.
			closeStatements();
			strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);								
			return executeQuerys();
			}
			catch(GcqsQuerySystemException ex)
				{
				throw ex;
				}
			catch(SQLException ex){
					throw new GcqsQuerySystemException(-1,ex.toString()); 
					}
		};	
	
	/**
	 * Method getResults: Returns a vector with the result sets obtained in the execution of the (G)CQS.
	 * @return	Vector			One entry per query, each a Vector holding the query name and its ResultSet.
	 */
	public Vector getResults()
	{
		return vResultSet;
	};

	/**
	 * Method closeStatements: Closes the statemens and frees the pooled connection to release the resources used by the (G)CQS.
	 * @exception SQLException if there is some error.
	 */
	public void closeStatements()  throws SQLException
		{
		// Exception traps
		this.strError=new String();
		boolean bError=false;
		
		// Query	
		try {if (psAssigned!=null) psAssigned.close();}
		catch(SQLException sqlex)
				{
				// Except treatment
				strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
				bError=true;
				}
		// Nulled even when close fails, so a closed statement is never reused and the next close
		// skips it.
		psAssigned=null;
		try {if (psNotAssigned!=null) psNotAssigned.close();}
		catch(SQLException sqlex)
				{
				// Except treatment
				strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
				bError=true;
				}
		psNotAssigned=null;
			
		// Global result		
		if (bError||(!closeConnections()))
			// Throws del exception
			throw new SQLException(strError);
		};

	/**
	 * Method prepare: Prepare the (G)CQS. 
	 * @param nBrowseMode	ResultSet type used to prepare the statements
	 * @exception SQLException if there is some error.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
		{
		
		/////////////////////////// PARAMETERS NUMBER VALIDATION///////////////////////
		if (vArguments.size()!=2)	throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); 
		
		// Connections are opened
		if (!openConnections()) throw new SQLException(strError);
		
		// Executable query string sentence is built
		String sQueryToken0="SELECT    "+
"	 SERV.COD_SERVICIO,   "+
"	 SERV.DES_SERVICIO,   "+
"	 SERV_USU.OPTIMIST_LOCK   "+
"FROM   "+
"	CENBDT_SERVICIOS_USU SERV_USU,   "+
"	CENBDT_SERVICIOS SERV   "+
"WHERE   "+
"	 SERV_USU.USER_ID = ? AND   "+
"	 SERV.COD_SERVICIO = SERV_USU.COD_SERVICIO";
				

		// Query construction
		psAssigned=conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);			
		// In JDBC, 0 means no row limit, so every matching row is returned.
		psAssigned.setMaxRows(0);
		
		// Executable query string sentence is built
		String sQueryToken1="SELECT    "+
"	 SERV.COD_SERVICIO,   "+
"	 SERV.DES_SERVICIO,   "+
"	 NULL AS OPTIMIST_LOCK   "+
"FROM   "+
"	CENBDT_SERVICIOS SERV   "+
"WHERE   "+
"	 SERV.COD_SERVICIO NOT IN (SELECT SERV_USU.COD_SERVICIO FROM CENBDT_SERVICIOS_USU SERV_USU   "+
"\t \t\t\t\t \t \t WHERE SERV_USU.USER_ID = ? )";
				

		// Query construction
		psNotAssigned=conndbcenbdi.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);			
		psNotAssigned.setMaxRows(0);
		
		};
	
	/**
	 * Method openConnections: Opens the connections to be used to execute the CQS.
	 * @return boolean					<ul><li>true	Returns true when the connection has opened correctly
	 *                                      <li>false	Returns false when there has been an error.</ul>
	 */
	private boolean openConnections()
		{
		boolean bOk=true;
		// Cleared so strError holds only this call's failures.
		strError =new String();					
		//Only take a connection from the pool when none was set from outside.
		if (!bSetConnection)
			{
		try 
			{
				// A pooled connection already held is reused rather than taking a second one.
				if (conndbcenbdi==null)
				conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_SYP_ASSIGN_SERVICE_DATA_METHOD");
								
			}
			catch(Exception excp) 
				{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";	
				bOk=false;
				}
			}
		return bOk;
		};
	
	/**
	 * Method closeConnections: Closes the connections to be used to execute the CQS.
	 * @return boolean					<ul><li>true	Returns true when the connection has closed correctly
	 *                                      <li>false	Returns false when there has been an error.</ul>
	 */
	private boolean closeConnections()
		{
		boolean bOk=true;
		strError =new String();					
		//Only free the connection to the pool when it was not set from outside.
		if (!bSetConnection)
			{
		try 
			{
			if (conndbcenbdi!=null)	refPool.freeConnection("dbcenbdi","CENBDI_SYP_ASSIGN_SERVICE_DATA_METHOD",conndbcenbdi);
			}
		catch(Exception excp) 
				{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";	
				bOk=false;
				}
			// Dropped even if freeing failed, so the next open asks the pool for a new connection.
			conndbcenbdi=null;		
			}
		return bOk;
		};
	
	/**
	 * Method executeQuerys: Executes the sentences of the query or querys that compounds the method.
	 * @return boolean					
	 * @exception GcqsQuerySystemException if there is some error.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
		{
		try
			{
		Vector vResultSetAux=new Vector(2);

		/////////////////////////// CODIGO SOBRE CONSULTA ///////////////////////
		/////////////////////////// Arguments validation ///////////////////////
		Vector vQueryArgument=(Vector)vArguments.get(0);
		// Each block must hold exactly one value, the user id for its query, e.g. [["42"],["42"]].
		// Both blocks are read, so the id is given twice.
		if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// The id is parsed as a double and truncated, so "42" and "42.9" both bind 42. A null or
		// non-numeric value throws and is reported with code -2.
		psAssigned.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			
		// Query execution
		Vector vResultSetQuery=new Vector(2);
		vResultSetQuery.add(0,"CENBDI_SYP_ASSIGNNED_SERVICE_QUERY");
		vResultSetQuery.add(1,psAssigned.executeQuery());	
		vResultSetAux.add(0,vResultSetQuery);
			
			
		/////////////////////////// CODIGO SOBRE CONSULTA ///////////////////////
		/////////////////////////// Arguments validation ///////////////////////
		Vector vQueryArgument1=(Vector)vArguments.get(1);
		if (vQueryArgument1.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		psNotAssigned.setLong(1,(new Double((String)vQueryArgument1.get(0))).longValue());
			
		// Query execution
		Vector vResultSetQuery1=new Vector(2);
		vResultSetQuery1.add(0,"CENBDI_SYP_NOT_ASSIGNNED_SERVICE_QUERY");
		vResultSetQuery1.add(1,psNotAssigned.executeQuery());	
		vResultSetAux.add(1,vResultSetQuery1);
			
			
		// This code must be done after succesfully executed querys. 
		vResultSet=vResultSetAux;
		return true;
		}
		catch(SQLException sqlex)
			{
			// Except treatment
			throw new GcqsQuerySystemException(-1,sqlex.toString()); 
			}
		catch(GcqsQuerySystemException ex)
			{
			throw ex;
			}
		catch(Exception ex)
			{
			// Any other failure, such as a bad argument type or number, gets code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
			}
		};
	
}
