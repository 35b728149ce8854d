/*
 * Looks up the VALOR_CARACTERISTICA of one element from CENBDE_VALOR_CARAC_TIPO. It restricts the
 * lookup to the characteristic type whose id is the CODIGO stored in CENBDT_V_REF_COD_PARAM under
 * COD_CLAVE 109, and to the inventory row of the given element. It follows the IExecutorMethod
 * cycle: init or the argument-taking execute stores one argument block, and prepare gets a
 * connection and the statement. executeQuerys then binds the element id and keeps the open
 * ResultSet under the query name. Connections come from the pool unless setConnection supplied
 * one, and closeStatements releases the statement and any pooled connection.
 */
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

public class CENBDI_COMUN_GET_TECNOLOGIA_GRUPO
	implements IExecutorMethod {

	private String				    strError				= null;
	private String 				  	strMethodName			= null;
	private Vector						vArguments				= null;
	private Vector					vResultSet				= null;
	/**
	 * True once a caller has supplied its own connection; from then on the pool is neither asked
	 * for nor given back a connection.
	 */
	private boolean 					bSetConnection			= false;
	private PreparedStatement 		ps0						= null;
	
	private Pool 						refPool 				= Pool.getInstance();
	private Connection 				conndbcenbdi				= null;


	public CENBDI_COMUN_GET_TECNOLOGIA_GRUPO()
	{
	}


	public void init(
	    String strMethod, 
	    Vector vArgumentValues,
	    long aUserId,
	    String aUserName,
	    long aProfileId,	
	    String aLanguageUser,
	    String aCountryUser	    
	)	
	{
	    strMethodName = strMethod;
	    // Only the method name and arguments are kept; the user, profile, language and country
	    // values play no part in this query.
	    vArguments = vArgumentValues;
	}


	public void setConnection(
	Connection aIntDBConnection
	)
	{
		if (aIntDBConnection!=null)
		{
			// Any pooled connection is freed before the flag flips, since closeConnections only
			// releases connections while bSetConnection is false.
			closeConnections();
			conndbcenbdi = aIntDBConnection;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(
	String strQueryName
	) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_COMUN_GET_TECNOLOGIA_GRUPO"))
		{
			// Valid only after a successful execute; the single stored pair is [name, ResultSet],
			// so index 1 is the open ResultSet.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(
			13,
			strQueryName);
		}
	}

	public boolean execute(

	) throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(
	int aBrowseMode
	) throws GcqsQuerySystemException {
		try {
			prepare(aBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(
				-1,
				ex.toString());
		}
	}

	/**
	 * 
	 * Ejecuta.
	 * 
	 */
	public boolean execute(
	String strMethod,
	Vector vArgumentsParam
	) throws GcqsQuerySystemException {

		return execute(strMethod,
						vArgumentsParam,
						ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(
	String strMethod,
	Vector vArgumentsParam,
	int aBrowseMode
	) throws GcqsQuerySystemException {
		try {

			// Closing the previous statement also closes its ResultSet, and a pooled connection is
			// returned before prepare takes one again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(aBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(
				-1,
				ex.toString());
		}
	}

	/**
	 * 
	 * Recupera resultados.
	 * 
	 */
	public Vector getResults(

	) {

		return vResultSet;
	}


	public void closeStatements(
	) throws SQLException {

	    strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		}
		catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		ps0 = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}


	private void prepare(
	int aBrowseMode
	) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block is accepted because this executor runs one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(
				6, 
				"Arguments blocks and number queries do not match");
		}

	    if (!openConnections()) {
	        
			throw new SQLException(
				strError);
		}
 
		// Both inner selects are scalar subqueries, so each must yield at most one row or the
		// database raises an error that execute reports as code -1. If either yields none, the
		// comparison matches nothing and the result is empty.
		ps0 = conndbcenbdi.prepareStatement("SELECT VALOR_CARACTERISTICA AS TECNOLOGIA "
						+ "  FROM CENBDE_VALOR_CARAC_TIPO A "
						+ "  WHERE (ID_TIPO_RESTO = (SELECT CODIGO FROM CENBDT_V_REF_COD_PARAM WHERE COD_CLAVE = 109)) "
					  + "  AND\t (ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS "
						+ "  \t \t\t\t\t\t\t\t WHERE ID_SECUENCIAL_ELEMENTOS = ? ))" 
							, aBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// Zero lifts any row limit on the result.
		ps0.setMaxRows(0);
	}


	private boolean openConnections(

	) {
		boolean bOk = true;

	    strError = new String();

		if (!bSetConnection) {

			try {
				if (conndbcenbdi == null) {
				    conndbcenbdi =  refPool.getConnection("dbcenbdi", "CENBDI_COMUN_GET_TECNOLOGIA_GRUPO");
				}
			}
			catch (Exception excp) {
			    strError += "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections(
	) {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {

			try {
				if (conndbcenbdi != null) {
        		    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_GET_TECNOLOGIA_GRUPO", 
    		                                         conndbcenbdi);
				}
			}
			catch (Exception excp) {
			    strError += "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}

			// The field is cleared even when freeing failed, so the next openConnections asks the
			// pool again.
			conndbcenbdi = null;
		}

		return bOk;
	}


	private boolean executeQuerys(

	) throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);

			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(
					1, 
					"Invalid number of arguments");
			}

		// The id arrives as text, is parsed as a double and is then truncated, so "42" and "42.9"
		// both bind 42 and "1e3" binds 1000. Non-numeric or null text throws, and the failure is
		// reported as code -2.
		ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_GET_TECNOLOGIA_GRUPO");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			
			// SQL failures become code -1, argument-count errors keep their own code, and any
			// other exception, such as a failed parse or cast, becomes code -2.
			throw new GcqsQuerySystemException(
				-1,
				sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			
			throw new GcqsQuerySystemException(
				-2,
				ex.toString());
		}
	}

}
