package com.cydenex.ocen.combustibles.qs;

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
 * Business query that runs a single query against the dbcencom Database.
 */

public class CENCMB_BUS_GET_UDSUM_LIST implements IExecutorMethod
{
	// Vars needed for connections pool ------------

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private PreparedStatement psQuery=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcencom=null;
	
	/**
	 * Initialize the content of the class.
	 * <p/>
	 * @param	strMethod	name of the method to be called
	 * @param	vArgumentValues	array of arrays with all the values of all the queries arguments     
	 * @param	lUserId		user id
	 * @param	strUserName	user name
	 * @param	lProfileId	user profile id
	 * @param	strLanguage	user language
	 * @param	strCountry	user country
	 *
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,
						long lProfileId,String strLanguage,String strCountry)
	{
		// Assign to global variables
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}
	
	/**
	 * Set the connection.
	 * <p/>
	 * If all the required connections to execute a query are connected to the same Database the connection can be set
	 * outside the business query and this one can use the set one.
	 * <p/>
	 * @param conn connection to a Database
	 */
	public void setConnection(Connection conn)
	{
		// A null argument is ignored, so the instance keeps taking its connection from the pool.
		if (conn!=null) {
			// Returns any pooled connection held so far before switching. Once bSetConnection is
			// true, openConnections and closeConnections never touch conndbcencom, so the caller
			// that passed it in must close it.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}
	
	/**
	 * Get the number of tuples to be retrieved.
	 * <p/>
	 * @return vector with a single 0 entry
	 */
	public Vector getMaxNumberOfRecords()
	{
		// There is one entry per query in the block. The 0 matches setMaxRows(0) in prepare, which
		// under JDBC means no row limit.
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Get the ResultSet of the query with the specified name.
	 * <p/>
	 * @param strQueryName names of the query of the specified ResultSet
	 * @return the ResultSet of the query with the given name
	 * @throws NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this name is recognised. The ResultSet is at index 1 of the single entry built by
		// executeQuerys, and vResultSet stays null until an execute succeeds.
		if	(strQueryName.equals("CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}
	
	/**
	 * Execute a query with his default open mode.
	 * <p/>
	 * @return boolean whether or not the execution finished properly
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// The default is a forward-only cursor. prepare always opens it read-only.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute a query with the specified open mode.
	 * <p/>
	 * @param nBrowseMode open mode of the Statement
	 * @return boolean whether or not the execution finished properly
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			// Runs with the arguments stored by init or by an earlier execute call.
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());}
	}

	/**
	 * Execute a query with its default open mode with the details received as arguments.
	 * <p/>
	 * @param strMethod name of the method to be called
	 * @param vArgumentsParam vector of arrays with all the values of all the queries arguments
	 * @return boolean whether or not the execution finished properly
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *	Execute a query with the specified open mode with the details received as arguments.
	 * <p/>
	 * @param strMethod name of the method to be called
	 * @param vArgumentsParam vector of arrays with all the values of all the queries arguments
	 * @param nBrowseMode open mode of the Statement
	 * @return boolean whether or not the execution finished properly
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and frees a pooled connection before the new arguments
			// are bound. prepare then takes a connection from the pool again.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());}
	}
	
	/**
	 * Get the results of a query or block of queries.
	 * <p/>
	 * @return vector with all the values returned by each query
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * Close all synchronic resources.
	 *<p/>
	 * @throws SQLException
	 */
	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;
		
		try
		{
			if (psQuery!=null) psQuery.close();
		}
		catch (SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+
				  sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		psQuery=null;
		
		// Throws if closing the statement or freeing the connection failed. With an outside
		// connection, closeConnections always reports success.
		if ((!bError)&&(closeConnections())) return;
		else throw new SQLException(strError);
	}
	
	/**
	 * Prepares the query and sets the data needed by its statement.
	 * <p/>
	 * @param nBrowseMode open mode of the Statement
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Check on number of blocks and number of queries
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
			
		// openConnections reports failure only through strError, which becomes the message of this
		// exception.
		if (!openConnections()) throw new SQLException(strError);
		
		// CENCMB_MARCOS_ENTREGA is joined twice. Once it is joined for its CC concept lines. Under
		// alias CENTRALES it is joined for the 'EC' frame, whose COD_ALMACEN_ENTREGAS comes back
		// as COD_ALMACEN_CENTRAL. A supply unit can therefore appear in several rows. The single
		// placeholder is TIPO_SOLICITUD in the EXISTS subquery.
		psQuery=conndbcencom.prepareStatement
							("SELECT CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN"
							+" ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN"
							+" ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS NOM_UD_SUMIN"
							+" ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN AS COD_TIPO_UD_SUMIN"
							+" ,   CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO"
							+" ,   CENCMB_UNIDAD_SUMIN.COD_EMPRESA AS COD_EMPRESA"
							+" ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE"
							+" ,   CENTRALES.COD_ALMACEN_ENTREGAS AS COD_ALMACEN_CENTRAL"
							+" ,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS"
							+" ,   CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS COD_MEDIO_ENT"
							+" ,   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN"
							+" ,   CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AS N_CONTRATOS_COMB"
							+" ,   CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES AS N_CONT_SOLICITUDES"
							+" ,   CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO"
							+" ,   CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL"
							+",   CENCMB_CONTRATOS.TIPO_GESTION"
							+",   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP"
							+"   FROM"
							+"   CENCMB_UNIDAD_SUMIN"
							+" ,   CENCMB_MARCOS_ENTREGA"
							+" ,   CENCMB_CONCEPTOS_MARCO"
							+" ,   CENCMB_CONTRATOS_COMB"
							+" ,   CENCMB_CONTRATOS"
							+" ,   CENCMB_MARCOS_ENTREGA CENTRALES"
							+"   WHERE"
							+"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN"
							+"   AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA"
							+"   AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"
							+"   AND   CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS"
							+"   AND   CENCMB_CONTRATOS.COD_TIPO_CONTRATO= 'MAR'"
							+"   AND   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CC'"
							+"   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENTRALES.N_UNIDAD_SUMIN"
							+"   AND   CENTRALES.COD_TIPO_MARCO='EC'"
							+"   AND   EXISTS ( SELECT N_CONT_SOLICITUDES FROM CENCMB_CONT_SOLICITUDES WHERE"
							+"   CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB"
							+"   AND   CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD = ? )",
							nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		// Sentencia 1
		psQuery.setMaxRows(0);
	}

	/**
	 * Connect to the required Database.
	 * <p/>
	 * @return boolean whether or not the connection was completed
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		// Open the associated connections
		if (!bSetConnection)
		{
			try
			{
				// Reuses a connection already held and goes to the pool only when none is held.
				if (conndbcencom==null)
				conndbcencom=refPool.getConnection("dbcencom","CENCMB_BUS_GET_UDSUM_LIST");
			}
			catch (Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		
		return bOk;
	}
	
	/**
	 * Free the connection to the Database unless it was set from outside.
	 * <p/>
	 * @return boolean whether or not the connection was closed
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		// Close the associated connections
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom!=null)
				refPool.freeConnection("dbcencom","CENCMB_BUS_GET_UDSUM_LIST",conndbcencom);
			}
			catch (Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// The reference is dropped even when freeing failed, so the next openConnections asks
			// the pool for a new one.
			conndbcencom=null;
		}
		
		return bOk;
	}
	
	/**
	 * Executes the query with the given arguments.
	 * <p/>
	 * @return boolean whether or not the execution finished properly
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// SQL errors map to code -1. Any other failure, such as a ClassCastException from a
		// non-String argument, maps to code -2.
		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			// COG EL UNICO BLOQUE (Query)
			vQueryArgument=(Vector)vArguments.get(0);
			// Exactly one value is expected: the TIPO_SOLICITUD text bound to the only
			// placeholder.
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid"+" number of arguments"); 

			psQuery.setString(1,((String)vQueryArgument.get(0)));
			
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY");
			// The ResultSet stays open and belongs to psQuery. Under JDBC, closing the statement
			// in closeStatements also closes it, so callers must read it first.
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after the query ran, so a failure keeps the previous results.
			vResultSet=vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {throw new GcqsQuerySystemException(-1,sqlex.toString());}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (Exception ex) {throw new GcqsQuerySystemException(-2,ex.toString());}
	}
}
