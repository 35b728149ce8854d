/*
 * Finds the time-zone data that applies to one element of CENBDE_ELEMENTOS. That data is the zone
 * characteristic of the element itself or, failing that, of its nearest ancestor in the
 * COD_FUNCIONAL hierarchy. It returns at most one row with DIF_GMT_BASE, HORARIO_VERANO and
 * ZONA_DEFECTO. It uses the IExecutorMethod cycle: init or the argument-taking execute stores one
 * argument block, and prepare gets a connection and the statement. executeQuerys then binds the
 * element id and stores the open ResultSet under the query name. Connections come from the pool
 * unless setConnection supplied one, and closeStatements releases the statement and any pooled
 * connection.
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

public class CENBDI_COMUN_GET_TIMEZONE_BY_NODE
	implements IExecutorMethod {

	private String				    strError				= null;
	private String 				  	strMethodName			= null;
	private Vector						vArguments				= null;
	private Vector					vResultSet				= null;
	/**
	 * True once a caller has supplied its own connection; from then on openConnections and
	 * closeConnections skip the pool entirely.
	 */
	private boolean 					bSetConnection			= false;
	private PreparedStatement 		ps0						= null;
	
	private Pool 						refPool 				= Pool.getInstance();
	private Connection 				conndbcenbdi				= null;


	public CENBDI_COMUN_GET_TIMEZONE_BY_NODE()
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
	    // values are not used.
	    vArguments = vArgumentValues;
	}


	public void setConnection(
	Connection aIntDBConnection
	)
	{
		if (aIntDBConnection!=null)
		{
			// Any pooled connection is released before the flag flips, because closeConnections
			// only frees connections while bSetConnection is false.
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
		if (strQueryName.equals("CENBDI_COMUN_GET_TIMEZONE_BY_NODE"))
		{
			// Valid only after a successful execute; index 1 of the single stored pair is the open
			// ResultSet.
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

		// Null until the first successful execute; afterwards a one-entry vector whose pair holds
		// the query name and the open ResultSet.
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
 
		// ARBOL starts at the bound element with LEVEL 1 and, through CONNECT BY PRIOR
		// COD_FUNCIONAL_PADRE = COD_FUNCIONAL, adds its parent at 2, its grandparent at 3 and so
		// on. Each node is joined to the zone characteristics whose code is listed under
		// BDI_CTE_COD_CARACT_ZONA_HORARIA. Sorting sits inside the subquery and ROWNUM < 2 outside
		// it, because Oracle numbers rows before an ORDER BY at the same level. So if only the
		// parent and the grandparent carry a zone, the parent's zone is returned; if no node
		// carries one, the result is empty.
		ps0 = conndbcenbdi.prepareStatement("SELECT "
						 + "  * "
						 + "  FROM "
						 + "(  "
						 	+ " SELECT  "
						  + "  CENBDE_ZONA_HORARIA.DIF_GMT_BASE, "
						  + "   CENBDE_ZONA_HORARIA.HORARIO_VERANO, "
						  + "   CENBDE_ZONA_HORARIA.ZONA_DEFECTO "
						 + "  FROM CENBDE_TIPO_RESTO, "  
						 + "   CENBDE_VALOR_CARAC_TIPO, "  
						 + "   CENBDE_ELEMENTOS, "   
						 + "   CENBDE_ZONA_HORARIA, "
						 + "   (SELECT ID_SECUENCIAL_ELEMENTOS , LEVEL AS NIVEL "
						 + "   FROM CENBDE_ELEMENTOS "  
						 + "   START WITH ID_SECUENCIAL_ELEMENTOS = ? "  
						 + "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ARBOL"
						 + "   WHERE CENBDE_TIPO_RESTO.COD_CARACTERISTICA IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE "
              						 + "WHERE GLOBAL_CTE = 'BDI_CTE_COD_CARACT_ZONA_HORARIA') "
          					   + "   AND CENBDE_TIPO_RESTO.ID_TIPO_RESTO = CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO "
			  			         + "   AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "
									 + "   AND ARBOL.ID_SECUENCIAL_ELEMENTOS = CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
									 + "   AND CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA = CENBDE_ZONA_HORARIA.COD_ZONA "
									 + "  ORDER BY NIVEL) " 
				  			 + "  WHERE ROWNUM < 2"  
			  								
						 	, aBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// The outer ROWNUM filter already caps the result at one row, so zero, meaning no limit,
		// changes nothing here.
		ps0.setMaxRows(0);
	}


	private boolean openConnections(

	) {
		boolean bOk = true;

	    strError = new String();

		if (!bSetConnection) {

			try {
				if (conndbcenbdi == null) {
				    conndbcenbdi =  refPool.getConnection("dbcenbdi", "CENBDI_COMUN_GET_TIMEZONE_BY_NODE");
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
        		    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_GET_TIMEZONE_BY_NODE", 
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

			// The single block must carry exactly one value, the element id used as the START WITH
			// node.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(
					1, 
					"Invalid number of arguments");
			}

		// The id is parsed as a double and truncated, so "17.6" binds 17 and "2e2" binds 200.
		// Non-numeric or null text throws, and the failure is reported as code -2.
		ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_GET_TIMEZONE_BY_NODE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			
			// SQL failures become code -1, argument-count errors keep their own code, and any
			// other exception becomes code -2.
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
