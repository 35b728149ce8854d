package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs the one query named after this class and hands back its ResultSet through getResultSet or
 * getResults.
 */
public class CENBDI_EST_USO_BDM_MEDIDAS_TOT implements IExecutorMethod
{
	private String 							strError 					= null;
	private String 							strMethodName 				= null;
	private Vector 							vArguments 					= null;
	private Vector 							vResultSet 					= null;
	/**
	 * Once true, this object never takes a connection from the pool or returns one; the caller
	 * keeps ownership of the connection it passed in.
	 */
	private boolean 						bSetConnection 				= false;
	private PreparedStatement				preparedStatement			= null;
	private Pool 							refPool						= Pool.getInstance();
	private Connection						conndbcenbdi				= null;
	
/**
* Default class constructor.
*/  
	public CENBDI_EST_USO_BDM_MEDIDAS_TOT()
	{
	}
/**
* Initialize method
*
* @params strMethod Name of method to execute.
*
* @params vArgumentValues Arguments of methods can received.
*
* @params lUserId UserId of persistent connection. Not used.
*
* @params strUserName UserName of persistent connection. Not used.
*
* @params lProfileId ProfileId of persistent connection. Not used.
*
* @params strLanguage Language of briefcase. Not used.
*
* @params strCountry Country of briefcase. Not used.
*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName			= strMethod;
		vArguments				= vArgumentValues;
	}
/**
* Allows sending to methods of persistent connections.
*/
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// A connection taken from the pool earlier goes back first, because once
			// bSetConnection is set, closeConnections skips the pool.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
/**
* Return maximun number of records of queryâ€™s [Vector(ResulSet,MaxRecNum,ClassName,ClassConstructor)]
*
* @return Vector with <class name, number max of rec.]
*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
/**
* The results will be returned to GcqsObject
*
* @return  ResultSet Vector [Vector<0,"xx">=query name,
*                                   Vector<1,<ResultSet 1>],
*                            Vector<1,"xx">=query name,
*                                   Vector<1,<ResultSet 1>]
*                                    :
*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only the exact class name matches. Before a successful execute, vResultSet is null and
		// this call throws NullPointerException.
		if(strQueryName.equals("CENBDI_EST_USO_BDM_MEDIDAS_TOT"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13, strQueryName);
	}
/**
* Execute query
*
* @return boolean
*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
/**
* Execute query
*
* @params nBrowseMode Indicate desired mode of browse
*
* @return boolean
*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments stored by init; no closeStatements call precedes prepare in this
			// form.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
/**
* Execute query
* @params strMethod Name of method
*
* @params vArgumentsParam Arguments of methods can received
*
* @return boolean
*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
/**
* Execute query
*
* @params strMethod Name of method to execute.
* @params vArgumentsParam Arguments of method can received
* @params nBrowseMode Indicate desired mode of browse
*
* @return boolean
*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first also returns a pooled connection, so prepare takes a new one from the
			// pool.
			closeStatements();
			strMethodName		= strMethod;
			vArguments			= vArgumentsParam;
			// The new arguments are stored above, so the one-block test in prepare sees the
			// arguments of this call.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
/**
* The results will be returned to GcqsObject. The GcqsObject treated the information what all query and registry has this.
*
* @return reVector  ResultSet [Vector<0,"mm1">=query name,
*                                   Vector<1,<ResultSet 1>],
*                             Vector<1,"mm1">=query name,
*                                   Vector<1,<ResultSet 1>]
*                                    :
*/
  public Vector getResults()
  {
    return vResultSet;
  }
/**
* Execute close statements
*/
	public void closeStatements() throws SQLException
	{
		//Close ResultSet and Statements
		strError = new String();
		boolean bError = false;
		try
		{
			if(preparedStatement!=null) preparedStatement.close();
		}
		catch(java.sql.SQLException sqlex)
		{
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		preparedStatement = null;

		// With ||, a failed statement close skips closeConnections, and the connection stays held.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
//PRIVATE METHODS
/**
* Prepara querys
*
* @params nBrowseMode Indicate desired mode of browse
*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//Verify correct information from client
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Reached only with exactly one argument block, matching the single query.
		if(!openConnections())
			throw new SQLException(strError);

		// Eleven placeholders: 1-7 are the root cod_funcional values of the CONNECT BY walk, 8-9
		// the date range of the first count, and 10-11 the same range for the second. Each
		// subquery yields one row, so the cross join returns one row whose cuenta is the sum of
		// both counts. BETWEEN includes both ends.
		preparedStatement = conndbcenbdi.prepareStatement("Select med.cuenta + esp.cuenta as cuenta from   (Select count (1) as cuenta from ( Select id_secuencial_inventario, id_secuencial_elementos from cenbde_elementos start with cod_funcional = ?   or cod_funcional = ?   or cod_funcional = ?   or cod_funcional = ?   or cod_funcional = ?   or cod_funcional = ?   or cod_funcional = ?   connect by prior cod_funcional = cod_funcional_padre ) ele, cenbdm_ubicacion mu, cenbdm_medidas md where ((ele.id_secuencial_elementos = mu.cod_ubicacion and mu.cod_tipo_ubicacion = 1) or (ele.id_secuencial_inventario = mu.cod_ubicacion and mu.cod_tipo_ubicacion = 2)) and mu.id_ubicacion = md.id_ubicacion and md.fec_hor_act between ? and ? ) med,   (Select count (1) as cuenta from ( Select id_secuencial_elementos from CENBDE_HISTORICO_LEVANTAMIENTO , CENBDE_HISTORICO_ELEMENTOS where ID_HISTORICO_LEVANTAMIENTO = ID_HISTORICO_ELEMENTOS ) ele, cenbdm_ubicacion mu, cenbdm_medidas md where ele.id_secuencial_elementos = mu.cod_ubicacion and mu.cod_tipo_ubicacion = 1 and mu.id_ubicacion = md.id_ubicacion and md.fec_hor_act between ? and ? ) esp", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no row limit.
		preparedStatement.setMaxRows(0);
	}
/**
* Open connections
*
* @return boolean
*/
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// A connection already held is reused; otherwise one comes from the "dbcenbdi"
				// pool.
				if(conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_TOT");
			}
			catch(Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}
/**
* Close connections
*
* @return boolean
*/
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_TOT", conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next open asks the pool again.
			conndbcenbdi = null;
		}

		return bOk;
	}
/**
* Executes all querys of method
*
* @return boolean
*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux 		= new Vector(1);
			Vector vQueryArgument 		= (Vector)vArguments.get(0);
			// Nine values: seven functional codes, then the start and end dates as strings.
			if(vQueryArgument.size()!=9)	throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			preparedStatement.setString(1, (String)vQueryArgument.get(0));
			preparedStatement.setString(2, (String)vQueryArgument.get(1));
			preparedStatement.setString(3, (String)vQueryArgument.get(2));
			preparedStatement.setString(4, (String)vQueryArgument.get(3));
			preparedStatement.setString(5, (String)vQueryArgument.get(4));
			preparedStatement.setString(6, (String)vQueryArgument.get(5));
			preparedStatement.setString(7, (String)vQueryArgument.get(6));
			// Dates 7 and 8 are each bound twice. For example, [c1..c7, "d1", "d2"] binds d1 to 8
			// and 10, and d2 to 9 and 11.
			preparedStatement.setDate(8, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime()));
			preparedStatement.setTimestamp(9, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(8))));
			preparedStatement.setDate(10, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime()));
			preparedStatement.setTimestamp(11, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(8))));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_EST_USO_BDM_MEDIDAS_TOT");
			// The ResultSet stays open and belongs to preparedStatement; closeStatements closes
			// both.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query has run, so a failure keeps the earlier results.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Anything else, such as a ClassCastException from a non-String argument, becomes code
			// -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
