/*
 * Runs one fixed SQL query that, for a given supply unit number (US.N_UNIDAD_SUMIN), lists the
 * unit with its delivery store, the central that is the store's parent, and the groups under that
 * central. Two UNION ALL branches select groups either by a characteristic value in
 * CENBDE_VALOR_CARAC_TIPO or through the CENBDT_V_CMB_SPEC_TECH_GROUPS view, filtered by codes
 * read from CENBDT_GLOBAL_CTE. Arguments are set by init or by the argument-taking execute. Every
 * execute first closes the prior statement, then prepares and runs a new one, leaving the open
 * ResultSet for getResults or getResultSet. A pooled "dbcencom" connection is borrowed and
 * returned per run unless setConnection supplied one, which stays the caller's.
 */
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

public class CENCMB_MET_GAS_GET_CENTRALS_AND_GROUPS_BY_US implements IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly one block (checked in prepare), and that block a Vector with exactly one
	 * String value (checked in executeQuerys).
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until the first successful run; afterwards a one-element Vector holding a [query
	 * name, ResultSet] pair.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true it stays true, and the open and close helpers then neither borrow nor free
	 * conndbcencom.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Stores only the method name and arguments; the remaining parameters are not used.
	 */
	public void init (String strMethod, Vector vArgumentValues,
	  long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	/**
	 * At the first call bSetConnection is still false, so any pooled connection goes back to the
	 * pool before the caller's is adopted; null is ignored.
	 */
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			closeConnections ();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}


	/**
	 * A single 0, matching setMaxRows(0) in prepare, meaning no row limit under JDBC.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		vMaxNumberOfRecords.add (0, new Integer (0));
		return vMaxNumberOfRecords;
	}

    /**
     * Answers only this query name, returning the ResultSet at index 1 of the first pair, so
     * execute must have succeeded first; other names raise code 13.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
		if (strQueryName.equals ("CENCMB_QRY_GAS_GET_CENTRALS_AND_GROUPS_BY_US"))
			return (ResultSet)((Vector)vResultSet.get (0)).get (1);
		else
			throw new NameNotFoundException (13, strQueryName);
    }

	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Reruns with the stored arguments; SQLException from closing, opening or preparing becomes
	 * GcqsQuerySystemException with code -1.
	 */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements ();
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1L, ex.toString ());
		}

	}


	public boolean execute (String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	

	/**
	 * The method name and arguments are swapped in between closing and preparing, so the new
	 * values drive this run.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			closeStatements ();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1L, ex.toString ());
		}
	}


	/**
	 * The contained ResultSet is closed by the next closeStatements, which starts every execute.
	 */
	public Vector getResults ()
	{
		return vResultSet;
	}


	/**
	 * Clears ps0 even if closing it fails; an error there or while returning a pooled connection
	 * is thrown as SQLException with strError as message.
	 */
	public void closeStatements () throws SQLException
	{
        strError = new String ();
		boolean bError = false;
			
		try {if (ps0 != null) ps0.close ();} catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n"; bError = true;} ps0 = null;

		if (bError || !closeConnections ()) throw new SQLException (strError);
	}


	/**
	 * Rejects anything but one argument block with code 6, then ensures a connection and prepares
	 * the query with the given scroll type, read-only.
	 */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size () != 1) throw new GcqsQuerySystemException (6L,
		  "Arguments blocks and number queries do not match");

		if (!openConnections ()) throw new SQLException (strError);

		// The two ? placeholders, one per branch, both take the supply unit number; a group
		// matching both filters appears twice because UNION ALL keeps duplicates.
		ps0 = conndbcencom.prepareStatement
			("SELECT US.COD_UD_SUMIN,    " +
			"\t\tUS.N_UNIDAD_SUMIN,   " +
			"\t\tUS.COD_ESTADO,   " +
			"\t \tUS.N_UNIDAD_SUMIN_AGRUP,   " +
			"\t\tME.COD_ALMACEN_ENTREGAS,   " +
			"\t\tCENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL,   " +
			"\t\tCENTRALES.NOM_FUNCIONAL DES_CENTRAL,   " +
			"\t\tGRUPOS.ID_SECUENCIAL_ELEMENTOS COD_GRUPO,   " +
			"\t\tGRUPOS.NOM_FUNCIONAL DES_GRUPO   " +
			"FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, CENBDE_ELEMENTOS CENTRALES, CENBDE_ELEMENTOS ALMACENES,    " +
			"\t CENBDE_ELEMENTOS GRUPOS, CENBDE_VALOR_CARAC_TIPO VALOR   " +
			"WHERE   US.N_UNIDAD_SUMIN = ? AND   " +
			"US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND   " +
			"ME.COD_TIPO_MARCO = (SELECT VALOR   " +
			"\t \t\t\t\t\t FROM CENBDT_GLOBAL_CTE   " +
			"\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND   " +
			"ME.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND   " +
			"CENTRALES.COD_TIPO_ELEMENTO = (SELECT VALOR   " +
			"\t\t\t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE   " +
			"\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE =   " +
			"\t\t\t\t\t\t\t\t\t 'CMB_central_element_type_bdi') AND   " +
			"ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND   " +
			"GRUPOS.COD_TIPO_ELEMENTO = (SELECT VALOR   " +
			"\t \t\t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   " +
			"\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi') AND   " +
			"GRUPOS.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND   " +
			"VALOR.ID_SECUENCIAL_INVENTARIO = GRUPOS.ID_SECUENCIAL_INVENTARIO AND   " +
			"VALOR.VALOR_CARACTERISTICA = (SELECT VALOR   " +
			"\t \t\t\t\t\t FROM CENBDT_GLOBAL_CTE   " +
			"\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_COD_TIPO_GRUPO_CC')   " +
			"UNION ALL   " +
			"SELECT US.COD_UD_SUMIN,    " +
			"\t\tUS.N_UNIDAD_SUMIN,   " +
			"\t\tUS.COD_ESTADO,   " +
			"\t \tUS.N_UNIDAD_SUMIN_AGRUP,   " +
			"\t\tME.COD_ALMACEN_ENTREGAS,   " +
			"\t\tCENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL,   " +
			"\t\tCENTRALES.NOM_FUNCIONAL DES_CENTRAL,   " +
			"\t\tGRUPOS.ID_SECUENCIAL_ELEMENTOS COD_GRUPO,   " +
			"\t\tGRUPOS.NOM_FUNCIONAL DES_GRUPO   " +
			"FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, CENBDE_ELEMENTOS CENTRALES, CENBDE_ELEMENTOS ALMACENES,    " +
			"\t CENBDE_ELEMENTOS GRUPOS, CENBDT_V_CMB_SPEC_TECH_GROUPS SPEGRO   " +
			"WHERE   US.N_UNIDAD_SUMIN = ? AND   " +
			"US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND   " +
			"ME.COD_TIPO_MARCO = (SELECT VALOR   " +
			"\t \t\t\t\t\t FROM CENBDT_GLOBAL_CTE   " +
			"\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND   " +
			"ME.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND   " +
			"CENTRALES.COD_TIPO_ELEMENTO = (SELECT VALOR   " +
			"\t\t\t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE   " +
			"\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE =   " +
			"\t\t\t\t\t\t\t\t\t 'CMB_central_element_type_bdi') AND   " +
			"ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND   " +
			"GRUPOS.COD_TIPO_ELEMENTO = (SELECT VALOR   " +
			"\t \t\t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   " +
			"\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi') AND   " +
			"GRUPOS.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND   " +
			"SPEGRO.COD_GRUPO = GRUPOS.ID_SECUENCIAL_ELEMENTOS AND   " +
			"SPEGRO.COD_TECH = (SELECT VALOR   " +
			"\t \t\t\t\t\t \t \tFROM CENBDT_GLOBAL_CTE   " +
			"\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_COD_TIPO_GRUPO_CC')",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows (0); // Sets the limit for the maximum number of rows that any ResultSet object can contain to the given number.
	}


	/**
	 * A pool failure is caught into strError and reported as false; with a caller-supplied
	 * connection this returns true without touching it.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try {if (conndbcencom == null) conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_MET_GAS_GET_CENTRALS_AND_GROUPS_BY_US");}
			catch (Exception excp) {strError += "Msg=" + excp.getMessage () + "\r\n";bOk = false;}
		}

		return bOk;
	}


	/**
	 * The field is nulled even if freeConnection throws, forcing a fresh borrow on the next open.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try {if (conndbcencom != null) refPool.freeConnection ("dbcencom", "CENCMB_MET_GAS_GET_CENTRALS_AND_GROUPS_BY_US", conndbcencom);}
			catch (Exception excp) {strError += "Msg=" + excp.getMessage () + "\r\n";bOk = false;}
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * vResultSet changes only after executeQuery succeeds; a failure leaves the previous value.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		boolean bExecute = false;

		try
		{
			Vector vResultSetAux = new Vector (1);
			Vector vQueryArgument = (Vector)vArguments.get (0);

			// Code 1 when the block holds anything but one value.
			if (vQueryArgument.size () != 1)
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");


			// Parsing through Double then truncating makes "7", "7.0" and "7.8" all bind 7; a
			// non-numeric string throws NumberFormatException, wrapped with code -2.
			ps0.setLong (1, new Double ((String)vQueryArgument.get (0)).longValue ());
			ps0.setLong (2, new Double ((String)vQueryArgument.get (0)).longValue ());
			Vector vResultSetQuery = new Vector (2);
			// Must equal the name getResultSet compares against.
			vResultSetQuery.add (0, "CENCMB_QRY_GAS_GET_CENTRALS_AND_GROUPS_BY_US");
			vResultSetQuery.add (1, ps0.executeQuery ());
			vResultSetAux.add (0, vResultSetQuery);

			vResultSet = vResultSetAux;
			bExecute = true;
		}
   		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1L,
				sqlex.toString ());
		}
   		catch (GcqsQuerySystemException qsex)
		{
			throw qsex;
		}
   		catch (Exception excp)
		{
			throw new GcqsQuerySystemException (-2L,
				excp.toString ());
		}

		return bExecute;
	}
}
