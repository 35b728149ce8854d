/*
 * Runs six read-only SQL queries in one pass and returns each result set by query name. The
 * queries cover fuel types, fuel subtypes, fuels, quality-test parameters, a company's quality
 * tests and storage-element groups. Arguments come from init or from the four-argument execute.
 * prepare checks that there are six argument blocks, opens a connection and prepares the
 * statements. executeQuerys then binds each block, runs its query and stores the results at fixed
 * indices 0 to 5, which getResultSet and getMaxNumberOfRecords use in the same order. Closing a
 * JDBC statement also closes its ResultSet, so callers must read the results before
 * closeStatements.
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

public class CENCMB_INIT_CONS_LAB_SAMPLE_NEW implements IExecutorMethod
{
	/**
	 * Collects error text from closing statements or from pool calls. It is reset at the start of
	 * closeStatements, openConnections and closeConnections, and becomes the message of the
	 * SQLException they lead to.
	 */
	private String strError = null;

	private String strMethodName = null;

	/**
	 * Expected to hold six Vectors, one per query in result order: TCB, SCB, fuel, parameters,
	 * supply and groups. Their required sizes are 1, 1, 1, 0, 1 and 0.
	 */
	private Vector vArguments = null;

	/**
	 * Each element is a two-item Vector holding the query name and then its ResultSet. It stays
	 * null until a first full run succeeds.
	 */
	private Vector vResultSet = null;

	/**
	 * Once true, the connection belongs to the caller: openConnections and closeConnections leave
	 * it untouched. Nothing in this class sets it back to false.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement psTcb = null;

	private PreparedStatement psScb = null;

	private PreparedStatement psFuel = null;

	private PreparedStatement psParam = null;

	private PreparedStatement psSupply = null;

	private PreparedStatement psGroups = null;

	/**
	 * Used only when no connection was supplied through setConnection.
	 */
	private Pool refPool = Pool.getInstance ();

	private Connection conndbcencom = null;

	public CENCMB_INIT_CONS_LAB_SAMPLE_NEW ()
	{
	}

	/**
	 * Only stores the method name and arguments; the user, profile and locale values are not kept.
	 * Nothing runs until execute.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Before adopting a non-null one, any connection taken from the
	 * pool is released; if a connection was already supplied, closeConnections skips it.
	 */
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			closeConnections ();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
	}

	/**
	 * One zero per query, in the same order as the result indices.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (6);
		vMaxNumberOfRecords.add (0, new Integer (0));
		vMaxNumberOfRecords.add (1, new Integer (0));
		vMaxNumberOfRecords.add (2, new Integer (0));
		vMaxNumberOfRecords.add (3, new Integer (0));
		vMaxNumberOfRecords.add (4, new Integer (0));
		vMaxNumberOfRecords.add (5, new Integer (0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Requires a successful execute first, since vResultSet is null before that. For example,
	 * "CENCMB_GET_PARAMETER_LIST_QUERY" maps to entry 3, whose item 1 is the ResultSet. Any
	 * unlisted name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals ("CENCMB_TABLE_TCB_QUERY"))
		{
			return (ResultSet) ((Vector) this.vResultSet.get (0)).get (1);
		}
		else
		{
			if (strQueryName.equals ("CENCMB_TABLE_SCB_QUERY"))
			{
				return (ResultSet) ((Vector) this.vResultSet.get (1)).get (1);
			}
			else
			{
				if (strQueryName.equals ("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
				{
					return (ResultSet) ((Vector) this.vResultSet.get (2)).get (1);
				}
				else
				{
					if (strQueryName.equals ("CENCMB_GET_PARAMETER_LIST_QUERY"))
					{
						return (ResultSet) ((Vector) this.vResultSet.get (3)).get (1);
					}
					else
					{
						if (strQueryName.equals ("CENCMB_GET_SUPPLY_TEST_QUERY"))
						{
							return (ResultSet) ((Vector) this.vResultSet.get (4)).get (1);
						}
						else
						{
							if (strQueryName.equals ("CENCMB_GET_ELEMALMAC_GRUPOS"))
							{
								return (ResultSet) ((Vector) this.vResultSet.get (5)).get (1);
							}
							else
							{
								throw new NameNotFoundException (13, strQueryName);
							}
						}
					}
				}
			}
		}
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init. Unlike the four-argument form, it does not close
	 * statements left from an earlier run before preparing new ones.
	 */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// Driver errors are wrapped with code -1; the query-system's own exceptions pass
			// through unchanged.
			throw new GcqsQuerySystemException (-1, ex.toString ());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous run's statements and, if pooled, its connection before the new
			// arguments are stored; prepare reopens the connection.
			closeStatements ();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString ());
		}
	}

	public Vector getResults ()
	{
		return this.vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so one failure does not stop the others from
	 * closing, and every field is nulled either way. Because of the short-circuit,
	 * closeConnections runs only when no statement close failed. The SQLException carries
	 * whichever error text was gathered.
	 */
	public void closeStatements () throws SQLException
	{
		this.strError = new String ();
		boolean bError = false;
		try
		{
			if (this.psTcb != null)
			{
				this.psTcb.close ();
				this.psTcb = null;
			}
		}
		catch (SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		this.psTcb = null;
		try
		{
			if (this.psScb != null)
			{
				this.psScb.close ();
				this.psScb = null;
			}
		}
		catch (SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		this.psScb = null;
		try
		{
			if (this.psFuel != null)
			{
				this.psFuel.close ();
				this.psFuel = null;
			}
		}
		catch (SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		this.psFuel = null;
		try
		{
			if (this.psParam != null)
			{
				this.psParam.close ();
				this.psParam = null;
			}
		}
		catch (SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		this.psParam = null;
		try
		{
			if (this.psSupply != null)
			{
				this.psSupply.close ();
				this.psSupply = null;
			}
		}
		catch (SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		this.psSupply = null;
		try
		{
			if (this.psGroups != null)
			{
				this.psGroups.close ();
				this.psGroups = null;
			}
		}
		catch (SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		this.psGroups = null;
		if (bError || !closeConnections ())
		{
			throw new SQLException (this.strError);
		}
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Checks only the number of blocks; their sizes are checked one by one in executeQuerys.
		if (this.vArguments.size () != 6)
		{
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
		}
		// A pool failure becomes an SQLException carrying the pool's message.
		if (!openConnections ())
		{
			throw new SQLException (this.strError);
		}
		//TIPOS COMBUSTIBLES
		this.psTcb = this.conndbcencom.prepareStatement ("SELECT N_TIPO_COMBUSTIBLE, " + "DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA " + "FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A limit of zero means no row limit under JDBC.
		this.psTcb.setMaxRows (0);
		//SUBTIPOS COMBUSTIBLES
		this.psScb = this.conndbcencom.prepareStatement ("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE" + ".N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE" + ".N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE" + ".DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE" + ".DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.psScb.setMaxRows (0);
		//COMBUSTIBLES
		this.psFuel = this.conndbcencom.prepareStatement ("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE" + ".N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE" + ".DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES" + ".N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES" + ".DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE" + "   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE" + ".N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES" + ".N_SUBTIPO_COMBUSTIBLE AND " + "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE" + ".COD_IDIOMA, ? " + ") = ? AND " + "  NVL(CENBDT_V_COMBUSTIBLES" + ".COD_IDIOMA, ? " + ") = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.psFuel.setMaxRows (0);
		//PARAMETROS TEST CALIDAD
		this.psParam = this.conndbcencom.prepareStatement ("SELECT " + "  CENCMB_PARAM_TEST_CALIDAD" + ".N_PARAM_TEST_CALIDAD " + ", " + "  CENCMB_PARAM_TEST_CALIDAD" + ".OPTIMIST_LOCK " + ", " + "  CENCMB_PARAM_TEST_CALIDAD" + ".N_TEST_CALIDAD " + "AS N_TEST_CALIDAD_NIVEL_AGR " + ", " + "  CENCMB_PARAM_TEST_CALIDAD" + ".COD_PARAMETRO " + ", " + "  CENCMB_PARAM_TEST_CALIDAD" + ".COD_PARAMETRO " + "AS COD_UNIDAD " + ", " + "  CENCMB_PARAM_TEST_CALIDAD" + ".ORDEN   FROM " + "  CENCMB_PARAM_TEST_CALIDAD   ORDER BY " + "  CENCMB_PARAM_TEST_CALIDAD" + ".N_TEST_CALIDAD " + ", " + "  CENCMB_PARAM_TEST_CALIDAD" + ".ORDEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.psParam.setMaxRows (0);
		//TEST CALIDAD NIVEL AGREGACION
		this.psSupply = this.conndbcencom.
						prepareStatement (
						"SELECT   ACTUAL.N_TEST_CALIDAD, " + 
						"  PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO, " + 
						"  ACTUAL.OPTIMIST_LOCK, " + 
						"  ACTUAL.N_DATOS_NIVEL_AGR, " + 
						"  ACTUAL.COD_TIPO_TEST, " + 
						"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, " + 
						"  CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, " + 
						"  CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD, " + 
						"  CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD " + 
						"  FROM " + 
						"  CENCMB_DATOS_NIVEL_AGR, " + 
						"  CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL, " + 
						"  CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO, " + 
						"  CENCMB_TEST_CALIDAD , " + 
						"  (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM " + 
						"  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " + 
						"  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " + 
						"  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " + 
						"  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " + 
						"  ) ELEMENTOS " + 
						"  WHERE " + 
						"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " + 
						"  ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR " + 
						"  AND " + 
						"  CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD " + 
						"  AND " + 
						"  ( " + 
						"  PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR " + 
						"  AND " + 
						"  PRIMARIO.COD_TIPO_TEST='PRI' " + 
						"  ) " + 
						"  ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD"
						, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.psSupply.setMaxRows (0);

		//GRUPOS DE ELEMENTOS DE ALMACEN
		this.psGroups =
		this.conndbcencom.prepareStatement ("SELECT CENCMB_ELEM_ALMAC_GRUPOS" +
						".N_ELEM_ALMAC_GRUPOS ,  " +
						"  CENCMB_ELEM_ALMAC_GRUPOS" +
						".COD_GRUPO , CENCMB_ELEM_ALMAC_GRUPOS" +
						".COD_ELEM_ALMAC , CENCMB_ELEM_ALMAC_GRUPOS" +
						".CRITERIO_CALIDAD   FROM CENCMB_ELEM_ALMAC_GRUPOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.psGroups.setMaxRows (0);

	}

	/**
	 * Borrows from the pool only when no connection was supplied and none is held, so repeated
	 * prepares reuse the same connection. Any exception returns false with its message kept in
	 * strError.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;
		this.strError = new String ();
		if (!this.bSetConnection)
		{
			try
			{
				if (this.conndbcencom == null)
				{
					this.conndbcencom = this.refPool.getConnection ("dbcencom", "CENCMB_INIT_CONS_LAB_SAMPLE_NEW");
				}
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * The held pooled connection is nulled even if freeConnection throws, so it is never freed
	 * twice. A connection supplied by the caller is left open and kept.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
		this.strError = new String ();
		if (!this.bSetConnection)
		{
			try
			{
				if (this.conndbcencom != null)
				{
					this.refPool.freeConnection ("dbcencom", "CENCMB_INIT_CONS_LAB_SAMPLE_NEW", this.conndbcencom);
				}
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
			this.conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Results are built in a local Vector and published only after all six queries succeed, so a
	 * failure leaves the previous vResultSet in place. Block sizes are checked just before each
	 * query, so earlier queries may already have run when a later block is rejected.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (6);
			Vector vTcbArgument = (Vector) this.vArguments.get (0);
			if (vTcbArgument.size () != 1)
			{
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			}
			// The language code is bound twice to fill the NVL comparison.
			this.psTcb.setString (1, (String) vTcbArgument.get (0));
			this.psTcb.setString (2, (String) vTcbArgument.get (0));
			Vector vTcbResult = new Vector (2);
			vTcbResult.add (0, "CENCMB_TABLE_TCB_QUERY");
			vTcbResult.add (1, this.psTcb.executeQuery ());
			vResultSetAux.add (0, vTcbResult);
			Vector vScbArgument = (Vector) this.vArguments.get (1);
			if (vScbArgument.size () != 1)
			{
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			}
			this.psScb.setString (1, (String) vScbArgument.get (0));
			this.psScb.setString (2, (String) vScbArgument.get (0));
			Vector vScbResult = new Vector (2);
			vScbResult.add (0, "CENCMB_TABLE_SCB_QUERY");
			vScbResult.add (1, this.psScb.executeQuery ());
			vResultSetAux.add (1, vScbResult);
			Vector vFuelArgument = (Vector) this.vArguments.get (2);
			if (vFuelArgument.size () != 1)
			{
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			}
			this.psFuel.setString (1, (String) vFuelArgument.get (0));
			this.psFuel.setString (2, (String) vFuelArgument.get (0));
			this.psFuel.setString (3, (String) vFuelArgument.get (0));
			this.psFuel.setString (4, (String) vFuelArgument.get (0));
			Vector vFuelResult = new Vector (2);
			vFuelResult.add (0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vFuelResult.add (1, this.psFuel.executeQuery ());
			vResultSetAux.add (2, vFuelResult);
			Vector vParamArgument = (Vector) this.vArguments.get (3);
			// The parameter query takes no arguments, so its block must be empty.
			if (vParamArgument.size () != 0)
			{
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			}
			Vector vParamResult = new Vector (2);
			vParamResult.add (0, "CENCMB_GET_PARAMETER_LIST_QUERY");
			vParamResult.add (1, this.psParam.executeQuery ());
			vResultSetAux.add (3, vParamResult);
			Vector vSupplyArgument = (Vector) this.vArguments.get (4);
			if (vSupplyArgument.size () != 1)
			{
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			}

			// The company code is read as a String and parsed through Double. For example, "25"
			// gives 25 and "25.9" truncates to 25. Text that is not numeric throws
			// NumberFormatException, which the last catch reports with code -2.
			this.psSupply.setLong (1, new Double ((String) vSupplyArgument.get (0)).longValue ());
			Vector vSupplyResult = new Vector (2);
			vSupplyResult.add (0, "CENCMB_GET_SUPPLY_TEST_QUERY");
			vSupplyResult.add (1, this.psSupply.executeQuery ());
			vResultSetAux.add (4, vSupplyResult);
			
			Vector vGroupsArgument = (Vector) this.vArguments.get (5);
			// The groups query also takes no arguments, so its block must be empty.
			if (vGroupsArgument.size () != 0)
			{
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			}

			Vector vGroupsResult = new Vector (2);
			vGroupsResult.add (0, "CENCMB_GET_ELEMALMAC_GRUPOS");
			vGroupsResult.add (1, this.psGroups.executeQuery ());
			vResultSetAux.add (5, vGroupsResult);

			// Replaces earlier results only at this point, after every query has run.
			this.vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// Codes used: -1 for driver errors, the original code for the query-system's own
			// checks, and -2 for anything else, such as a ClassCastException when an argument is
			// not a Vector or a String.
			throw new GcqsQuerySystemException (-1, sqlex.toString ());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2, ex.toString ());
		}
	}

}
