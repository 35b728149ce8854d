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

/** Esta invocacion obtiene todas las relaciones de estados,
	* ordenadas por codigo de estado.*/
public class CENBDI_BDI_RELACIONES_ESTADOS_TODAS implements IExecutorMethod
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
		// One entry per query; 0 matches setMaxRows(0), which means no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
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
		if (strQueryName.equals("CENBDI_BDI_RELACIONES_ESTADOS_TODAS"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute()throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/** Executes all the queries of the query system with all the arguments defined in init.
	* param nBrowseMode result set type used to prepare the SELECT statements, e.g. ResultSet.TYPE_SCROLL_INSENSITIVE (for browsing)
		* or ResultSet.TYPE_FORWARD_ONLY.
	* return true once the queries have been executed */
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try{
												// Uses the arguments stored by init; only the
												// previous statement is closed first, and the
												// connection is kept.
												if (ps0 != null)
													ps0.close();
												ps0 = null;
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
		* param nBrowseMode result set type used to prepare the SELECT statements, e.g. ResultSet.TYPE_SCROLL_INSENSITIVE (for browsing)
			* or ResultSet.TYPE_FORWARD_ONLY.
		* return true once the queries have been executed */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException
	{
		try{
												//Prepare the QS
												closeStatements();
												// The arguments are replaced only after the old
												// statement and pooled connection are released, and
												// before prepare validates them.
												strMethodName =strMethod;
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

			// nBrowseMode becomes the result set type and concurrency is always read-only. Rows
			// come ordered by COD_ESTADO.
			ps0=conndbcenbdi.prepareStatement("SELECT COD_ESTADO, ACCION, VALOR_BORRADO, VALOR_LEVANTADO_DISPONIBLE, VALOR_ACTIVO,DISCRIMIN  FROM CENBDT_RELACIONES_ESTADOS ORDER BY COD_ESTADO",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			// 0 means no limit on rows, matching what getMaxNumberOfRecords reports.
			ps0.setMaxRows(0);

		return;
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
																																			conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_RELACIONES_ESTADOS_TODAS");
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
																																					refPool.freeConnection("dbcenbdi","CENBDI_BDI_RELACIONES_ESTADOS_TODAS",conndbcenbdi);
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
												Vector vResultSetAux = new Vector(1);//Vector to fill in with all the results
												Vector vResultSetQuery = null;
												Vector vQueryArgument;

												//Query 1 ==>CENBDT_RELACIONES_ESTADOS
												vQueryArgument = (Vector)vArguments.get(0);
												// The query has no placeholders, so the block must
												// be empty; otherwise error 1.
												if ((vQueryArgument.size()) != 0 )
																													throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

												vResultSetQuery = new Vector(2);
												vResultSetQuery.add(0,"CENBDI_BDI_RELACIONES_ESTADOS_TODAS");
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
											}catch(GcqsQuerySystemException exqs){
												throw exqs;
											}catch(Exception ex){
											    // Anything else, such as an argument block that is
											    // not a Vector, becomes error -2.
											    throw new GcqsQuerySystemException(-2L,ex.toString());
											}
	}/*executeQuerys*/
} /* class */
