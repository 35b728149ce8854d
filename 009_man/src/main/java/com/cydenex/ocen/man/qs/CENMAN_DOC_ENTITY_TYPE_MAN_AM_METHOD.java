package com.cydenex.ocen.man.qs;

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
 * Runs one query that reads a maintenance action by id, and exposes the result set under the name
 * CENMAN_DOC_ENTITY_TYPE_MAN_AM_QUERY.
 */
public class CENMAN_DOC_ENTITY_TYPE_MAN_AM_METHOD implements IExecutorMethod {
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private PreparedStatement ps0=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;


	public void init(String strMethodName, Vector vArguments, long lIdAppUser, String strUserName, long lIdGrupUser, String strLanguageUser, String strCountry) {
		this.strMethodName=strMethodName;
		this.vArguments=vArguments;
	}

	/**
	* This method sets a connection to the execution.
	* @param conn connection to the execution to assign to this executor
	*/
	public void setConnection(Connection conn) {
		if(conn!=null) {
			// The pooled connection is returned first, then the caller's connection is adopted.
			// From here on, the pool is never used and the caller owns the connection. The result
			// of closeConnections is ignored.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	/**
	* This method returns the maximum number of records to read for each result set.
	* @return Vector with the maximum value for each result set.
	*/
	public Vector getMaxNumberOfRecords() {
		// One entry, for the single result set. The 0 mirrors setMaxRows(0).
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	* This method returns the result set with the given name.
	* @return the result set of the query
	*/
	public ResultSet getResultSet(String strResultSetName) throws NameNotFoundException {
		ResultSet rsResultSet=null;

		if(strResultSetName.equals("CENMAN_DOC_ENTITY_TYPE_MAN_AM_QUERY")) {
			// A NullPointerException is thrown here until an execute has succeeded. Position 1 of
			// the inner vector is the ResultSet.
			rsResultSet=(ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13, strResultSetName);
		}

		return rsResultSet;
	}

	/**
	* This method gets the result of the query using READ_ONLY result set.<br>
	* @return true if all querys are executed ok
	* @exception GcqsQuerySystemException in case of any error
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* This method gets the result of the query using for the select statement a result set with the necessary mode.
	* @param nResultSetMode mode to use with the selectable statements.
	* @return true if all querys are executed ok
	* @exception GcqsQuerySystemException in case of any error
	*/
	public boolean execute(int nResultSetMode) throws GcqsQuerySystemException {

		try {
			prepare(nResultSetMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsqlex) {
			throw gcqsqlex;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	/**
	* This method executes the method with the given arguments using the default mode.
	* @param strMethodName name of the method to call with parameters
	* @param vArguments parameters to send to the method
	* @return true in case of all method calls running ok.
	* @exception GcqsQuerySystemException in case of any error
	*/
	public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException {
		return execute(strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	* This method gets the result of the query using for the select statement a result set with the necessary mode.
	* @param strMethodName name of the method to call with parameters
	* @param vArguments parameters to send to the method
	* @param nResultSetMode mode to use with the selectable statements.
	* @return true in case of all method calls running ok.
	* @exception GcqsQuerySystemException in case of any error
	*/
	public boolean execute(String strMethodName, Vector vArguments, int nResultSetMode) throws GcqsQuerySystemException {

		try {
			// Closes the old statement and releases any pooled connection before prepare opens one
			// again.
			closeStatements();
			this.strMethodName=strMethodName;
			this.vArguments=vArguments;
			prepare(nResultSetMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsqlex) {
			throw gcqsqlex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	* This method obtains the result of the methods execution.<br>
	* @return vector with the result
	*/
	public Vector getResults() {
		return vResultSet;
	}

	/**
	* This method closes the result set and statements and frees them.
	* @exception SQLException In case of a database connexion error.
	*/
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;

		try {
			if(ps0!=null) {
				ps0.close();
			}
		}
		catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Set to null even if close threw, so the same statement is never closed twice.
		ps0=null;

		// A failed statement close short-circuits past closeConnections, leaving a pooled
		// connection held. Closing the statement also invalidates its ResultSet.
		if(bError || !closeConnections()) {
			throw new SQLException(strError);
		}

	}

	// PRIVATE methods for class

	/**
	* This method prepares the necessary querys with the necessary mode.
	* @param nResultSetMode mode to use with the controller
	* @exception SQLException In case of a database connexion error.
	*/
	private void prepare(int nResultSetMode) throws SQLException, GcqsQuerySystemException {

		// Only one argument block is allowed, for the single query; any other count raises code 6.
		if(vArguments.size()!=1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if(!openConnections()) {
			throw new SQLException(strError);
		}

		// DECODE treats null as matching null. So when the action has no element id, cod_funcional
		// and nom_funcional come from its grouping; otherwise they come from cenbde_v_elementos.
		// central is the functional code of the id_planta element, and show_central repeats the
		// same global constant on every row. Each scalar subquery must return at most one row, or
		// Oracle raises an error. The placeholder is the action id.
		ps0 = conndbcenman.prepareStatement
      ("select am.id_accion_mto ,   \t am.cod_accion_mto as cod_accion ,   \t am.des_trabajo as des_accion ,   \t am.id_secuencial_elementos ,    \t decode ( am.id_secuencial_elementos , null , ( select cod_agrupacion   \t        from cenman_inv_agrupacion   \t\t\t\t\t\t\t\t\t\t\t\twhere cenman_inv_agrupacion.id_agrupacion = am.id_agrupacion   \t        ) ,   \t        ( select cod_funcional   \t\t\t\t\t\t\t\t\t\t\t from cenbde_v_elementos   \t\t\t\t\t\t\t\t\t\t\t\twhere id_secuencial_elementos = am.id_secuencial_elementos   \t\t\t\t\t\t\t\t\t\t\t )   \t  ) as cod_funcional ,    \t decode ( am.id_secuencial_elementos , null , ( select des_agrupacion   \t        from cenman_inv_agrupacion   \t\t\t\t\t\t\t\t\t\t\t\twhere cenman_inv_agrupacion.id_agrupacion = am.id_agrupacion   \t        ) ,   \t        ( select nom_funcional   \t\t\t\t\t\t\t\t\t\t\t from cenbde_v_elementos   \t\t\t\t\t\t\t\t\t\t\t\twhere id_secuencial_elementos = am.id_secuencial_elementos   \t\t\t\t\t\t\t\t\t\t\t )   \t  ) as nom_funcional ,    \t ( select cod_funcional   \t from cenbde_v_elementos   \t where cenbde_v_elementos.id_secuencial_elementos = am.id_planta   \t ) as central ,   \t am.id_planta ,   \t am.optimist_lock ,   \t ( select valor from cenbdt_global_cte where global_cte = 'MAN_activate_show_central_associated' ) as show_central   from cenman_em_accion_mantenimiento am   where am.id_accion_mto = ?"
      , nResultSetMode, ResultSet.CONCUR_READ_ONLY);
		// A limit of zero means every row is returned.
		ps0.setMaxRows(0);
	}

	/**
	* This method gets the connection to the database <code>dbcenman</code>
	* @return boolean true in case of correct connection or false in case of error
	*/
	private boolean openConnections() {
		boolean bOk=true;

		strError=new String();
		// With a caller-supplied connection, this does nothing and returns true.
		if(!bSetConnection) {
			try {
				if(conndbcenman==null) {
					conndbcenman=refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_AM_METHOD");
				}
			}
			catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	/**
	* This method frees the connection to the database <code>dbcenman</code>.
	* @return boolean true in case of correct connection or false in case of error
	*/
	private boolean closeConnections() {
		boolean bOk=true;

		strError=new String();
		if(!bSetConnection) {
			try {
				if(conndbcenman!=null) {
					refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_AM_METHOD", conndbcenman);
				}
			}
			catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even after a failed free, so the next open asks the pool again.
			conndbcenman=null;
		}

		return bOk;
	}


	/**
	* This method executes the querys.
	* @return true if all querys are executed ok
	* @exception GcqsQuerySystemException in case of any error
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument=null;
			Vector vResultSetQuery=null;

			vQueryArgument=(Vector)vArguments.get(0);
			// The sole argument is a String parsed as a double and truncated: "15" binds 15 and
			// "15.8" binds 15. A null, a non-numeric value or a non-String value becomes code -2.
			if(vQueryArgument.size()!=1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// transfer parameters from vector to query

			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_TYPE_MAN_AM_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after executeQuery returns, so a failure keeps the earlier result.
			vResultSet=vResultSetAux;

			return true; 
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
