package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Single-query method listing work orders for one maintenance action code within a generation-date
 * range.
 */
public class CENMAN_EM_H_OT_METHOD implements IExecutorMethod
{
	private String		strError	      	= null;
	private String		strMethodName	  	= null;
	private Vector		vArguments		= null;
	private Vector		vResultSet		= null;
	private boolean		bSetConnection	= false;
	private String		strLanguageUser	= null;

	private PreparedStatement	statement	= null;

	private Pool		refPool	          	= Pool.getInstance();


	// Connection used by the query; pooled unless one is assigned through setConnection
	private Connection conndbcenman	= null;

	/**
	 * Initializes the method
	 * @param strMethod          Name of method
	 * @param vArgumentValues    Argument values of the method, one block per query
	 * @param lUserId            Identifier of user
	 * @param strUserName        User name
	 * @param lProfileId         Profile Identifier it logs on.
	 * @param strLanguage        Default language
	 * @param strCountry         Default country
	 */

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName, long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName	= strMethod;
		// Upper-cased for the LAN_i18N replacement; a null language throws NullPointerException.
		strLanguageUser	= strLanguage.toUpperCase();
		vArguments		= vArgumentValues;
	}

	/**
	 * Assigns a connection (user or transaction) with which it should operate
	 * @param conn    Connection to be set
	 */

	public void setConnection(Connection conn)
	{
		if	(conn!=null)
		{
			// Frees any pooled connection before the flag is set; after that the caller owns the
			// connection.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a vector with the max number of records
	 * @return Vector with the max number of records
	 */

	public Vector getMaxNumberOfRecords()
	{
		// One entry because there is one query.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the result set of a query
	 * @return Result set of the query
	 * @param strQueryName    Name of query from which result set should return
	 */

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The query name equals the class name, matching the tag stored in executeQuerys.
		// vResultSet is null until a successful execute.
		if(strQueryName.equals("CENMAN_EM_H_OT_METHOD"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Executes query
	 * @return true if it has success; otherwise throwing exception.
	 */

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes query with the types and properties of result set indicated
	 * @return true if it has success; otherwise throwing exception.
	 * @param  nBrowseMode    Result set type
	 */

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * Executes method, assigning arguments
	 * @return true if it has success; otherwise throwing exception.
	 * @param strMethod                         Name of method
	 * @param vArgumentsParam                   Argument values of the method, one block per query
	 */

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Executes query with the types and properties of result set indicated
	 * @return true if it has success; otherwise throwing exception.
	 * @param  nBrowseMode                      Result set type
	 * @param strMethod                         Name of method
	 * @param vArgumentsParam                   Argument values of the method, one block per query
	 */

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}


	/**
	 * Returns the object with the results
	 * @return Vector with results
	 */

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes the statements and releases the pooled connection
	 */

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (statement != null) statement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		statement = null;

		// The connection is released only if the statement closed cleanly; otherwise the collected
		// message is thrown.
		if (!bError && closeConnections())return;

		throw new SQLException(strError);
	}

	/**
	 * Prepares statements
	 * @param  nBrowseMode                      Result set type
	 */

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block, for the single query.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		// Work orders are matched as either ordinary or corrective orders of the action;
		// flg_correctivo is 1 for the corrective link. BETWEEN includes both ends, and orders with
		// no generation date pass regardless of range. The state view uses an outer join so orders
		// without a state row keep a null estado. Actions without a matching state row are
		// dropped.
		String sQuery = 
			"select ot.id_ot, "+
				"  ot.num_ot, "+
				"  ot.des_trabajo as descripcion, "+
				"  ot.fec_generacion_ts as fec_generacion, "+
				"  ot.fec_real_final_ts as fec_final, "+
				"  ote.descripcion as estado, "+
				"  am.id_ot_curso, "+
				"  am.cod_accion_mto as accion_mto, "+
				"  am.num_tarea, "+
				"  am.num_version, "+
				"  ame.descripcion as estado_am, "+
				"  DECODE(OT.id_accion_mto_correctivo, NULL, 0, 1) as flg_correctivo "+
				"  from "+
				"  cenman_em_orden_trabajo ot, "+
				"  cenman_em_accion_mantenimiento am, "+
				"  cenbdt_v_em_ac_mto_estado ame, "+
				"   cenbdt_v_em_estado_ot ote "+
				"  where am.cod_accion_mto=? "+
				"  and (am.id_accion_mto=ot.id_accion_mto "+
				"  or am.id_accion_mto = ot.id_accion_mto_correctivo) "+
				"  and (ot.fec_generacion_ts is null or ot.fec_generacion_ts between ? and ? ) "+
				"  and ot.cod_estado=ote.codigo(+) "+
				"  and am.cod_estado=ame.codigo "+
				"  order by "+
				"  am.cod_accion_mto, "+
				"  am.num_tarea, "+
				"  am.num_version, "+
				"  ame.descripcion, "+
				"  ot.fec_generacion_ts";

		// The query holds no LAN_i18N token, so this leaves it unchanged.
		sQuery = replaceLanguage( sQuery , "LAN_i18N" , strLanguageUser);

		statement = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence of oldPattern in input by newPattern and returns a new String
	 * @return String
	 * @param  input      The original String
	 * @param  oldPattern The pattern to replace
	 * @param  newPattern The replacement text
	 */

	public static String replaceLanguage(String input, String oldPattern, String newPattern)
	{
		// Guards against an endless loop, since an empty pattern always matches at the current
		// index.
		if (oldPattern.equals("")) return input;

		StringBuffer result = new StringBuffer();
		int idxOld = 0;
		int idxCheck = 0;

		while ((idxOld = input.indexOf(oldPattern, idxCheck)) >= 0)
		{
			result.append(input.substring(idxCheck, idxOld));
			result.append(newPattern);
			idxCheck = idxOld + oldPattern.length();
		}
		result.append(input.substring(idxCheck));
		return result.toString();
	}

	/**
	 * Open connections
	 */

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman" , "CENMAN_EM_H_OT_METHOD");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Closes connections
	 */

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection ("dbcenman" , "CENMAN_EM_H_OT_METHOD" , conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even after a failed free, so the next open fetches a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Executes query
	 */

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSets = new Vector(1);

			/** QUERY **/

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Three values are expected: action code, range start and range end.
			if(vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");


			statement.setString	(1,(String)vQueryArgument.get(0));
			// The start and end strings are parsed by DateConverse; a parse failure or null value
			// ends in code -2.
			statement.setTimestamp	( 2,  new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			statement.setTimestamp	( 3,  new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(2)).getTime()));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_H_OT_METHOD");
			vResultSetQuery.add(1,statement.executeQuery());

			vResultSets.add(0,vResultSetQuery);
			// Assigned only after the query succeeds, so a failure keeps the earlier results.
			vResultSet = vResultSets;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
