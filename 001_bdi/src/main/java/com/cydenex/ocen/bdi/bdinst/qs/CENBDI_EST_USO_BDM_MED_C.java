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
 * Runs the one query named after this class, a single-row count, and exposes its ResultSet by that
 * name.
 */
public class CENBDI_EST_USO_BDM_MED_C implements IExecutorMethod
{
	private String 							strError 					= null;
	private String 							strMethodName 				= null;
	private Vector 							vArguments 					= null;
	private Vector 							vResultSet 					= null;
	/**
	 * When true, the connection came from setConnection; open and close then leave the pool alone.
	 */
	private boolean 						bSetConnection 				= false;
	private PreparedStatement				preparedStatement			= null;
	private Pool 							refPool						= Pool.getInstance();
	private Connection						conndbcenbdi				= null;
	
/**
* Default class constructor.
*/  
	public CENBDI_EST_USO_BDM_MED_C()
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
			// Returns any pooled connection before adopting the caller's, since closeConnections
			// stops touching the pool afterwards.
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
		// Any other name throws. Calling this before a successful execute dereferences a null
		// vResultSet.
		if(strQueryName.equals("CENBDI_EST_USO_BDM_MED_C"))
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
			// Runs with the arguments from init; the previous statement is not closed here first.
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
	 * Same flow as the other execute forms, but it first releases the statement and any pooled
	 * connection.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName		= strMethod;
			vArguments			= vArgumentsParam;
			// The one-block check in prepare runs against the new vArguments, because they are
			// stored before it.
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

		// Short-circuit: if closing the statement failed, closeConnections is not called and the
		// connection is kept.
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

		// Three placeholders: 1 is the root cod_funcional of the tree walk, and 2-3 bound
		// cenbdm_medicion_c.fec_hor_act inclusively. Count over a join always returns exactly one
		// row, zero when nothing matches.
		preparedStatement = conndbcenbdi.prepareStatement("Select count (1) as cuenta  from (  SELECT md.cod_medida from cenbdm_ubicacion mu,  cenbdm_medidas md,  (Select id_secuencial_inventario, id_secuencial_elementos  from cenbde_elementos start with cod_funcional = ?  connect by prior cod_funcional = cod_funcional_padre ) ele where ((ele.id_secuencial_elementos = mu.cod_ubicacion and mu.cod_tipo_ubicacion = 1)  or (ele.id_secuencial_inventario = mu.cod_ubicacion and mu.cod_tipo_ubicacion = 2))  and mu.id_ubicacion = md.id_ubicacion  )med, cenbdm_medicion_c mdc  where  med.cod_medida = mdc.cod_medida and mdc.fec_hor_act between ? and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero leaves the row count unlimited, per JDBC.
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
				// Reuses a held connection; otherwise borrows one from the "dbcenbdi" pool under
				// this class name.
				if(conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C");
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
				if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C", conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Nulled even if freeing threw, so no stale reference is reused.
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
			// Three values: functional code, start date, end date, all as strings.
			if(vQueryArgument.size()!=3)	throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			preparedStatement.setString(1, (String)vQueryArgument.get(0));
			// For example, ["X", "d1", "d2"] binds X to 1, d1 to 2 and d2 to 3.
			preparedStatement.setDate(2, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			preparedStatement.setTimestamp(3, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(2))));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_EST_USO_BDM_MED_C");
			// The ResultSet remains open until the statement is closed by closeStatements.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set only on success; a thrown error leaves the previous results in place.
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
			// Other failures, such as a non-String argument causing a ClassCastException, map to
			// code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
