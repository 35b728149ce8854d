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
 * Runs one query that reads a grouping by id together with its element, and exposes the result set
 * under the name CENMAN_DOC_ENTITY_TYPE_MAN_AGRUP_QUERY.
 */
public class CENMAN_DOC_ENTITY_TYPE_MAN_AGRUP_METHOD implements IExecutorMethod {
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
			// Any pooled connection is released before the caller's connection is adopted.
			// Afterwards, open and close leave the connection alone, so the caller must close it.
			// The return value is not checked.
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
		// Holds a single entry because there is a single result set. Its value of 0 matches
		// setMaxRows(0).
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

		if(strResultSetName.equals("CENMAN_DOC_ENTITY_TYPE_MAN_AGRUP_QUERY")) {
			// The name match is exact and case-sensitive. Before a successful execute, vResultSet
			// is null and this throws NullPointerException.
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
			closeStatements();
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
			// Frees the old statement and any pooled connection before prepare reopens one.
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
		// Nulled even on a failed close, so the statement is not closed twice.
		ps0=null;

		// If the statement close failed, the short-circuit skips closeConnections and a pooled
		// connection stays held. Closing the statement also closes its ResultSet.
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

		// Exactly one argument block is expected, matching the single query; otherwise code 6 is
		// raised.
		if(vArguments.size()!=1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if(!openConnections()) {
			throw new SQLException(strError);
		}

		// An inner join: a grouping with no row in cenbde_v_elementos returns no row, so the
		// result set is empty. The only placeholder is the grouping id.
		ps0 = conndbcenman.prepareStatement
      ("select agrup.id_agrupacion as id_agrup ,   \t agrup.cod_agrupacion as cod_agrup ,   \t agrup.des_agrupacion as des_agrup ,   \t agrup.id_secuencial_elementos ,   \t elementos.cod_funcional ,   \t elementos.nom_funcional ,   \t agrup.optimist_lock   from cenman_inv_agrupacion agrup ,   \t cenbde_v_elementos elementos   where agrup.id_agrupacion = ?   and elementos.id_secuencial_elementos = agrup.id_secuencial_elementos"
      , nResultSetMode, ResultSet.CONCUR_READ_ONLY);
		// A maximum of zero rows means no limit in JDBC.
		ps0.setMaxRows(0);
	}

	/**
	* This method gets the connection to the database <code>dbcenman</code>
	* @return boolean true in case of correct connection or false in case of error
	*/
	private boolean openConnections() {
		boolean bOk=true;

		strError=new String();
		// An external connection is used as given and this returns true.
		if(!bSetConnection) {
			try {
				if(conndbcenman==null) {
					// An existing pooled connection is reused rather than requested again.
					conndbcenman=refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_AGRUP_METHOD");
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
					refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_AGRUP_METHOD", conndbcenman);
				}
			}
			catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Dropped even when freeing failed, so the next open takes a new connection.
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
			// The value is read as a String, parsed as a double and truncated: "7" binds 7 and
			// "7.5" binds 7. Parse or cast failures become code -2.
			if(vQueryArgument.size()!=1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// transfer parameters from vector to query

			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_TYPE_MAN_AGRUP_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Set only on success, so the previous result survives a failed query.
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
