package com.cydenex.ocen.bdi.bdinst.qs;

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

/** Esta invocacion obtiene los codigos de estado cuyos valores de borrado,
	* levantado disponible, activo y discriminador coinciden con los indicados.*/
public class CENBDI_BDI_RELACIONES_ESTADO_POR_SUBESTADOS implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;/*Execution method name*/
	private Vector vArguments = null;/*Set of arguments packages for the execution/s of the query system that this class represents*/
	/**
	 * Stays null until the first successful execute, so getResults returns null before then and
	 * getResultSet throws NullPointerException.
	 */
	private Vector vResultSet = null;/*Vector which contains the results. Each element contains a vector with the name and its ResultSet*/
	//Other class variables
	private boolean bSetConnection = false;/*true -> the connection was set by means of setConnection method*/

	//Statement and PreparedStatement variables
	private PreparedStatement ps0 = null;
	//connections
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi = null;
	/** Initialization method of the class
		* param strMethod is the name of the query that will be executed
		* param vArgumentValues Vectors series with the arguments for each query that forms the QS
		* param lUserId Id of the user who invokes the service
		* param strUserName Name of the user who invokes the service
		* param lProfileId user profile identifier
		* param strLanguage is the ISO language code the user prefers
		* param strCountry is the ISO country code the user belongs to */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		/*Only store the method and the arguments*/
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/** Sets the connection between the query system and the queries. This method has the drawback of closing any existing connection.*/
	public void setConnection(java.sql.Connection conn)
	{
		// A null connection is ignored and any pooled connection already held stays in use.
		if (conn!=null)
																{
																	//Close the current connection
																	closeConnections();
																	// closeConnections above frees only a pooled
																	// connection; on a second call it does nothing and
																	// the earlier caller connection is simply replaced.
																	conndbcenbdi = conn;
																	// From here on the caller owns the connection:
																	// openConnections and closeConnections skip the
																	// pool, so closeStatements never closes or frees it.
																	bSetConnection = true;
																}

	}

	/** Returns a vector of integers with the maximum rows that will return each query, in the same order that they are executed.
	* return Vector with the maximum number of rows allowed by SELECT query.*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query; 0 matches setMaxRows(0), which means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**Returns a result set, based on its name. Only used for queries where is known the query name within the QS
		* param strQueryName name of the query which ResultSet is requested
		* throws NameNotFoundException if queryName is not know from the QS at hand */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{
		// The name must equal the one stored by executeQuerys; a null name throws
		// NullPointerException.
		if (strQueryName.equals("CENBDI_BDI_RELACIONES_ESTADO_POR_SUBESTADOS"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute()throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/** Executes all the queries of the query system with all the arguments defined in init.
	* param nBrowseMode browse mode requested by the caller; this query is prepared with the default result set type.
	* return true once the queries have been executed */
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try{
												// Uses the arguments stored by init; unlike the
												// overload taking a method name, nothing is closed
												// first.
												prepare(nBrowseMode);
												return executeQuerys();
											}catch(GcqsQuerySystemException gcqsex){
												throw gcqsex;
											}catch(SQLException sqlex){
												throw new GcqsQuerySystemException(-1L,sqlex.toString());
											}
	}

	/** Runs a specific method of the query system with the arguments inputed.
		* param strMethod name of the method that wants to be run
		* param vArgumentsParam new set of arguments with wich the queries will be run. Each position in vector has the set of arguments for each query in the query system
		* return true once the queries have been executed */
	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/** Runs a specific method of the query system with the arguments that it is passed to the method.
		* param strMethod name of the method that wants to be run
		* param vArgumentsParam new set of arguments with wich the queries will be run. Each position in vector has the set of arguments for each query in the query system
		* param nBrowseMode browse mode requested by the caller; this query is prepared with the default result set type.
		* return true once the queries have been executed */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException
	{
		try{
												//Prepare the QS
												closeStatements();
												strMethodName =strMethod;
												// The arguments are replaced only after the old
												// statement and pooled connection are released, and
												// before prepare validates them.
												vArguments = vArgumentsParam;
												prepare(nBrowseMode);
												return executeQuerys();
											}catch(GcqsQuerySystemException gcqsex){
												throw gcqsex;
											}catch(SQLException sqlex){
												throw new GcqsQuerySystemException(-1L,sqlex.toString());
											}
	}

	/** Returns a result set collection after calling to the method execute
		* return vector of vector with the ResultSet of result returned after executing each query of the QS */
	public Vector getResults()
	{
		return vResultSet;
	}

	/** This method requests the query system to close all elements existing in it, so the object can be destroyed*/
	public void closeStatements()throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try{
												if (ps0 != null)
																														ps0.close();
											}catch(SQLException sqlex){
																		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex. getSQLState() + "\r\n";
																		bError = true;
																	}
		// Cleared even when closing failed, so the statement is never closed a second time.
		ps0 = null;

		// Short-circuit: closeConnections runs only when the statement closed without error, so
		// strError describes whichever step failed.
		if(!bError && closeConnections())
							return;
		else
			throw new SQLException(strError);
	}/*closeStatements*/

	/*Method to generate the query to execute from its parts*/
	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block, one per query in this query system; any other count is error
		// 6.
		if ((vArguments.size()) != 1)
								throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections())
								throw new SQLException(strError);

		//Preparing the statement 0
															{
																//*****Generating query****
																String strSQL0 = ("SELECT COD_ESTADO FROM " +
																									" CENBDT_RELACIONES_ESTADOS WHERE " +
																									" VALOR_BORRADO =? " +
																									" AND " +
																									" VALOR_LEVANTADO_DISPONIBLE =  ? " +
																									"   AND " +
																									" VALOR_ACTIVO = ? " +
																									" AND " +
																									" DISCRIMIN = ?");
																// Every parameter here is a plain value, so the flag
																// stays false and a non-String argument is always
																// reported as error 12, "A primitive value was
																// expected".
																boolean IS_WRITABLE_COLUMN = false;//Boolean for writable columns
																Vector vQueryArgument = (Vector)vArguments.get(0);
																// Exactly four values, bound in order to
																// VALOR_BORRADO, VALOR_LEVANTADO_DISPONIBLE,
																// VALOR_ACTIVO and DISCRIMIN; otherwise error 1. The
																// count is checked here because binding happens in
																// prepare, not in executeQuerys.
																if ((vQueryArgument.size()) != 4)
																														throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
																// A caller asking for a scrollable mode still gets a
																// forward-only, read-only result set.
																ps0=conndbcenbdi.prepareStatement(strSQL0);
																// 0 means no limit on rows, matching what
																// getMaxNumberOfRecords reports.
																ps0.setMaxRows(0);
																try{
																		IS_WRITABLE_COLUMN = false;
																		ps0.setString(1,(String)vQueryArgument.get(0));
																		IS_WRITABLE_COLUMN = false;
																		ps0.setString(2,(String)vQueryArgument.get(1));
																		IS_WRITABLE_COLUMN = false;
																		ps0.setString(3,(String)vQueryArgument.get(2));
																		IS_WRITABLE_COLUMN = false;
																		ps0.setString(4,(String)vQueryArgument.get(3));
																	}catch(ClassCastException cex){
																		throw new GcqsQuerySystemException(IS_WRITABLE_COLUMN?11L:12L,(IS_WRITABLE_COLUMN?"An array value":"A primitive value") + " was expected");
																	}
																//********Query fully prepared***********
										        }

	}/*prepare*/

	/*Open DB connections*/
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		//dbcenbdi connection
		if (!bSetConnection)
												try{
																		// A pooled connection is fetched only when none is
																		// held, so repeated executes reuse it until
																		// closeStatements.
																		if (conndbcenbdi == null)
																																			conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_RELACIONES_ESTADO_POR_SUBESTADOS");
																	}catch(Exception excp){
																							// Any exception, not only SQL ones, becomes a false
																							// return with its message kept in strError.
																							strError = strError + "Msg=" + excp.getMessage() + "\r\n";
																							bOk = false;
																						}
		return bOk;
	}/*openConnections*/

	/**Close DB connections*/
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		//dbcenbdi connection
		if (!bSetConnection)
												{
												
													try{
																				if (conndbcenbdi != null)
																																					refPool.freeConnection("dbcenbdi","CENBDI_BDI_RELACIONES_ESTADO_POR_SUBESTADOS",conndbcenbdi);
																			}catch(Exception excp){
																									strError = strError + "Msg=" + excp.getMessage() + "\r\n";
																									bOk = false;
																								}
																				// Cleared even if freeing failed, so the same
																				// connection is never handed back twice.
																				conndbcenbdi = null;
														}

		return bOk;
	}/*closeConnections*/

	/*Method that executes the queries*/
	private boolean executeQuerys()throws GcqsQuerySystemException
	{
		try{
												// No argument checks here; prepare has already
												// validated and bound all four values.
												Vector vResultSetAux = new Vector(1);//Vector to fill in with all the results
												Vector vResultSetQuery = null;
												//Query 1 ==>CENBDT_RELACIONES_ESTADOS
												vResultSetQuery = new Vector(2);
												vResultSetQuery.add(0,"CENBDI_BDI_RELACIONES_ESTADO_POR_SUBESTADOS");
												// The ResultSet belongs to ps0, and closing the
												// statement in closeStatements closes the result set
												// with it.
												vResultSetQuery.add(1,ps0.executeQuery());
												vResultSetAux.add(0,vResultSetQuery);
												// Results are replaced only after the query
												// succeeds; on failure the previous results remain.
												vResultSet = vResultSetAux;//Pass on the result set of results
												//end queries execution

												return true;
											}catch(SQLException sqlex){
												throw new GcqsQuerySystemException(-1L,sqlex.toString());
											}catch(Exception ex){
											    // Nothing in this block throws
											    // GcqsQuerySystemException, so only SQL and other
											    // failures reach these handlers.
											    throw new GcqsQuerySystemException(-2L,ex.toString());
											}
	}/*executeQuerys*/
} /* class */
