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
 * Runs the single count query named after this class, with no functional code from the client, and
 * exposes its ResultSet by that name.
 */
public class CENBDI_EST_USO_BDM_MED_C_AUS implements IExecutorMethod
{
	private String 							strError		 			= null;
	private String 							strMethodName 				= null;
	private Vector 							vArguments 					= null;
	private Vector 							vResultSet 					= null;
	/**
	 * True once a caller's connection is set; from then on, open and close never go to the pool.
	 */
	private boolean 						bSetConnection 				= false;
	private PreparedStatement				preparedStatement			= null;
	private Pool 							refPool						= Pool.getInstance();
	private Connection						conndbcenbdi				= null;

/**
* Default class constructor.
*/
	public CENBDI_EST_USO_BDM_MED_C_AUS()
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
			// Any pooled connection is freed before the caller's is adopted, because
			// closeConnections ignores the pool once bSetConnection is true.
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
		// Only this class name is accepted. Before a successful execute, vResultSet is null and
		// this throws NullPointerException.
		if(strQueryName.equals("CENBDI_EST_USO_BDM_MED_C_AUS"))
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
			// Arguments come from init; the earlier statement is not closed in this form.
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
	 * Like the other forms, but it releases the statement and any pooled connection before
	 * preparing.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName		= strMethod;
			vArguments			= vArgumentsParam;
			// prepare validates vArguments after the assignment above, so it checks the blocks of
			// vArgumentsParam.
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

		// When the statement close failed, || skips closeConnections, so the connection is not
		// released.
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

		if(!openConnections())
			throw new SQLException(strError);

		// The tree walk starts from every element whose COD_TIPO_ELEMENTO is 'AUS', so only
		// placeholders 1-2 exist: an inclusive range on cenbdm_medicion_c.fec_hor_act. The count
		// always yields one row.
		preparedStatement = conndbcenbdi.prepareStatement("Select count (1) as cuenta  from (  SELECT md.cod_medida FROM cenbdm_ubicacion mu,  cenbdm_medidas md,  (Select id_secuencial_inventario, id_secuencial_elementos  from cenbde_elementos start with cod_funcional in (  Select cod_funcional  from cenbde_elementos where COD_TIPO_ELEMENTO ='AUS')  connect by prior cod_funcional = cod_funcional_padre ) ele where ((ele.id_secuencial_elementos = mu.cod_ubicacion and mu.cod_tipo_ubicacion = 1)  or (ele.id_secuencial_inventario = mu.cod_ubicacion and mu.cod_tipo_ubicacion = 2))  and mu.id_ubicacion = md.id_ubicacion  ) med, cenbdm_medicion_c mdc  where med.cod_medida = mdc.cod_medida  and mdc.fec_hor_act between ?  and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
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
				// Takes a connection from the "dbcenbdi" pool only when none is held.
				if(conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C_AUS");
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
				if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C_AUS", conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Dropped even if freeing fails, so the next open borrows again.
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
			// Exactly two values: start and end date strings.
			if(vQueryArgument.size()!=2)	throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// For example, ["d1", "d2"] binds d1 to 1 and d2 to 2; swapping them gives an empty
			// range and a count of zero.
			preparedStatement.setDate(1, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(1))));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_EST_USO_BDM_MED_C_AUS");
			// The open ResultSet belongs to preparedStatement and is closed with it in
			// closeStatements.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeds, so a failure keeps the previous results.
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
			// Any other exception, for example a ClassCastException from a non-String argument, is
			// reported as code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
