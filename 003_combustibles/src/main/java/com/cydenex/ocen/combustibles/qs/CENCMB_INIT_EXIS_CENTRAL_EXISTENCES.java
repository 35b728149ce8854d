/*
 * Runs three read-only lookups as one executor method: fuels joined to their subtype, subtypes
 * joined to their type, and the fuel type table. `init` or `execute(name, args)` stores the
 * argument blocks, and `execute` then calls `prepare` followed by `executeQuerys`. `prepare`
 * checks the block count, takes a connection from the pool unless a caller supplied one, and
 * prepares the three statements. `executeQuerys` binds each block's single string and runs the
 * statements in order, keeping each result as a [query name, ResultSet] pair that `getResultSet`
 * finds by name. `closeStatements` closes the statements, which in JDBC also closes their
 * ResultSets, and returns a pooled connection.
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

public class CENCMB_INIT_EXIS_CENTRAL_EXISTENCES implements IExecutorMethod {

	/**
	 * Message text for the SQLException thrown by `prepare` and `closeStatements`;
	 * `openConnections`, `closeConnections` and `closeStatements` each restart it empty.
	 */
	private String strError;
	private String strMethodName;
	/**
	 * One inner Vector per query, in query order; each must hold exactly one String.
	 */
	private Vector vArguments;
	/**
	 * Three two-element Vectors, each [query name, ResultSet], at indices 0 to 2; null until the
	 * first successful run.
	 */
	private Vector vResultSet;
	/**
	 * Set once a caller supplies a connection and never cleared; from then on the pool is neither
	 * asked for nor given back a connection, so the caller keeps ownership.
	 */
	private boolean bSetConnection;

	//== Prepared statements ======================================================================
	private PreparedStatement ps0;

    private PreparedStatement ps1;

    private PreparedStatement ps2;

    //== End sql statements =======================================================================

	//== JDBC pool ================================================================================
	private Pool refPool;
	//== JDBC connection ==========================================================================
	private Connection conndbcencom;

	/**
	 * Only the pool singleton is fetched here; no connection is taken until `prepare` runs.
	 */
	public CENCMB_INIT_EXIS_CENTRAL_EXISTENCES()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;

		//Init prepared statements
		ps0 = null;

        ps1 = null;

        ps2 = null;

        //== JDBC pool ================================================================================
		refPool = Pool.getInstance();
		
		//== JDBC Connection ==========================================================================
		conndbcencom = null;
	}

	////////////////////////////////////////////////////////////
	// interface IExecutorMethod
	////////////////////////////////////////////////////////////

	/**
	 * Inicializar variables
	 */
	public void init(
		String asMethodName,
		Vector avArgumentValues,
		long linserteduser,
		String asLoginUser,
		long idProfile,
		String asLanguage,
		String asCountry)
	{
		// Only the method name and argument blocks are kept; the user, profile, language and
		// country parameters are ignored.
		strMethodName = asMethodName;
		vArguments = avArgumentValues;
	}

	/**
	 * Establecer la conexión a la base de datos
	 */
	public void setConnection(Connection connexternal) {
		// A null connection is ignored. `closeConnections` runs while the flag is still false, so
		// a pooled connection already held is given back before being replaced; setting the flag
		// first would skip that return.
		if (null != connexternal) {
			closeConnections();
			this.conndbcencom = connexternal;
			bSetConnection = true;
		}
	}
	
	/**
	 * @return Comprobar el máximo de filas para cada senténcia SQL de este metodo.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One zero per statement in query order, matching the `setMaxRows(0)` calls, which place
		// no row limit.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Devollver la lista de ResultSets obtenida en una 
	 * ejecución de una sentencia SQL de este metodo.
	 */
	public java.sql.ResultSet getResultSet(String asQueryName) throws NameNotFoundException
	{
		// Names map to fixed indices 0, 1 and 2. Before a successful run `vResultSet` is null, so
		// any known name fails with a NullPointerException there; an unknown name throws
		// NameNotFoundException with code 13.
		if (asQueryName.equals("CENCMB_GET_FUEL_LIST"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);

        if (asQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST"))
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);

        if (asQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(2)).get(1);

        throw new NameNotFoundException(13, asQueryName);
	}

	/**
	 * Ejecutar las senténcia SQL de este metodo con el browse mode por defecto.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the browse mode used when none is given.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecutar las senténcia SQL de este metodo con el browse mode especificado.
	 */
	public boolean execute(int anBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments stored by `init`; unlike the overload that takes arguments, it
			// does not close statements from an earlier run first.
			prepare(anBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException gcqsExcp)
		{
			throw gcqsExcp;
		}
		catch (SQLException sqlExcp)
		{
			// SQL failures from `prepare` are rethrown as code -1.
			throw new GcqsQuerySystemException(-1, sqlExcp.toString());
		}
	}
	
	public boolean execute(String asMethodName, Vector avArgumentValues)
			throws GcqsQuerySystemException
	{
		return execute(asMethodName, avArgumentValues, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String asMethodName, Vector avArgumentValues, int anBrowseMode)
			throws GcqsQuerySystemException
	{
		try
		{
			// Earlier statements are closed and a pooled connection is returned before the new
			// arguments are stored. If closing fails, the method ends with code -1 and the old
			// arguments stay in place.
			closeStatements();
			strMethodName = asMethodName;
			vArguments = avArgumentValues;
			prepare(anBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException gcqsExcp)
		{
			throw gcqsExcp;
		}
		catch (SQLException sqlExcp)
		{
			throw new GcqsQuerySystemException(-1, sqlExcp.toString());
		}
	}

	/**
	 * Devolver el resultado de la ejecución de una sentencia SQL.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try block, so one failure does not stop the others,
		// and every field is nulled either way; the connection is released only when all three
		// closed without error.
		strError = new String();
		boolean bError = false;
		
		try
		{
			if (null != ps0)
				ps0.close();
		}
		catch (SQLException sqlExcp)
		{
			strError = strError.concat("Msg=" + sqlExcp.getMessage() + ", Error code=" +
				sqlExcp.getErrorCode() + ", State=" + sqlExcp.getSQLState() + "\r\n");
			bError = true;
		}
		ps0 = null;

		try
		{
			if (null != ps1)
				ps1.close();
		}
		catch (SQLException sqlExcp)
		{
			strError = strError.concat("Msg=" + sqlExcp.getMessage() + ", Error code=" +
				sqlExcp.getErrorCode() + ", State=" + sqlExcp.getSQLState() + "\r\n");
			bError = true;
		}
		ps1 = null;

		try
		{
			if (null != ps2)
				ps2.close();
		}
		catch (SQLException sqlExcp)
		{
			strError = strError.concat("Msg=" + sqlExcp.getMessage() + ", Error code=" +
				sqlExcp.getErrorCode() + ", State=" + sqlExcp.getSQLState() + "\r\n");
			bError = true;
		}
		ps2 = null;

		//La conexión sólo se libera si no ha habido errores al cerrar las sentencias
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * The block count is checked before any connection is taken, so a mismatch never holds a
	 * pooled connection.
	 */
	private void prepare(int anBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//Procesar los parametros de entrada (argumentos)
        if (vArguments.size() != 3)
        	throw new GcqsQuerySystemException(6, 
    				"Arguments blocks and number queries do not match");

		//Establecer las conexiones
		if (!openConnections())
			//Error: Se lanza una excepción de tipo SQLException
			throw new SQLException(strError);


		//== Preparar sentencia ====================================
		ps0 = conndbcencom.prepareStatement("SELECT " +
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
			"  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
			"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
			"  FROM CENBDT_V_COMBUSTIBLES," +
			"CENBDT_V_SUBTIPO_COMBUSTIBLE " +
			"  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = " +
			"CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE " +
			"AND " +
			"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
			"  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
			anBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0); //Por defecto se devuelven todas las filas de un SELECT


        //== Preparar sentencia ====================================
		ps1 = conndbcencom.prepareStatement("SELECT " +
			"CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
			"  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
			"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO " +
			"  FROM CENBDT_V_TIPO_COMBUSTIBLE," +
			"CENBDT_V_SUBTIPO_COMBUSTIBLE " +
			"  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = " +
			"CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +
			"AND " +
			"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
			"  NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?",
			anBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0); //Por defecto se devuelven todas las filas de un SELECT


        //== Preparar sentencia ====================================
		ps2 = conndbcencom.prepareStatement("SELECT " +
			"N_TIPO_COMBUSTIBLE, " +
			"DESCRIPCION, " +
			"NIVEL_AGREGACION, " +
			"DESC_CORTA " +
			"FROM CENBDT_V_TIPO_COMBUSTIBLE " +
			"  WHERE   " +
			"NVL(COD_IDIOMA, ? ) = ?",
			anBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0); //Por defecto se devuelven todas las filas de un SELECT


    }

	/**
	 * With a caller-supplied connection this returns true without touching it. Otherwise a pooled
	 * connection is fetched only when none is held, so repeated `prepare` calls reuse it; a fetch
	 * failure returns false, and `prepare` turns that into an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) //No se ha proporcionado una conexión desde un programa cliente
		{
			try
			{
				if (null == conndbcencom)
		        	conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_EXIS_CENTRAL_EXISTENCES");
			}
			catch (Exception excp)
			{
				strError = strError.concat("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
		}
		
		return bOk;
	}

	/**
	 * A caller-supplied connection is left open and kept. A pooled one is returned under the same
	 * pool and owner names used to fetch it, and the field is nulled even if returning it fails.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) //No se ha proporcionado una conexión desde un programa cliente
		{
			try
			{
				if (null != conndbcencom)
		        	refPool.freeConnection("dbcencom", "CENCMB_INIT_EXIS_CENTRAL_EXISTENCES",
						conndbcencom);
			}
			catch (Exception excp)
			{
				strError = strError.concat("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
			conndbcencom = null;
		}
		
		return bOk;
	}

	/**
	 * Results are gathered in a local Vector and published to `vResultSet` only after all three
	 * queries succeed, so a failure partway leaves `vResultSet` as it was.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vRSAux = new Vector(3);
			Vector vQueryRS;
			Vector vQueryArgument; //Argumentos para las sentencia preparada de esta iteración

			//EXECUTE QUERY = 1-------------------------------
            vQueryArgument = (Vector)vArguments.get(0);
            // Each block must hold exactly one element, otherwise the run fails with code 1; a
            // non-String element fails the cast below and is reported as code -2.
            if (vQueryArgument.size() != 1)
            	throw new GcqsQuerySystemException(1, 
            			"Invalid number of arguments");
		
			
            // The same value v fills both sides of each NVL test. A row whose COD_IDIOMA is null
            // becomes v = v and always passes; any other row passes only when COD_IDIOMA equals v.
            // With v = "ES", a null code passes and "EN" fails.
            ps0.setString(1 , (String)vQueryArgument.get(0));
            ps0.setString(2 , (String)vQueryArgument.get(0));
            ps0.setString(3 , (String)vQueryArgument.get(0));
            ps0.setString(4 , (String)vQueryArgument.get(0));


			vQueryRS = new Vector(2);
			vQueryRS.add(0, "CENCMB_GET_FUEL_LIST");
			// The query runs at once, so statements execute strictly in the order 0, 1, 2, and a
			// failure in one skips the later ones.
			vQueryRS.add(1, ps0.executeQuery());
			vRSAux.add(0, vQueryRS);


			//EXECUTE QUERY = 2-------------------------------
            vQueryArgument = (Vector)vArguments.get(1);
            if (vQueryArgument.size() != 1)
            	throw new GcqsQuerySystemException(1, 
            			"Invalid number of arguments");
		
			
            ps1.setString(1 , (String)vQueryArgument.get(0));
            ps1.setString(2 , (String)vQueryArgument.get(0));
            ps1.setString(3 , (String)vQueryArgument.get(0));
            ps1.setString(4 , (String)vQueryArgument.get(0));


			vQueryRS = new Vector(2);
			vQueryRS.add(0, "CENCMB_GET_FUEL_SUBTYPE_LIST");
			vQueryRS.add(1, ps1.executeQuery());
			vRSAux.add(1, vQueryRS);


			//EXECUTE QUERY = 3-------------------------------
            vQueryArgument = (Vector)vArguments.get(2);
            if (vQueryArgument.size() != 1)
            	throw new GcqsQuerySystemException(1, 
            			"Invalid number of arguments");
		
			
            // This statement has one NVL test on a single view, so only two placeholders are
            // bound.
            ps2.setString(1 , (String)vQueryArgument.get(0));
            ps2.setString(2 , (String)vQueryArgument.get(0));


			vQueryRS = new Vector(2);
			vQueryRS.add(0, "CENCMB_TABLE_TCB_QUERY");
			vQueryRS.add(1, ps2.executeQuery());
			vRSAux.add(2, vQueryRS);

			vResultSet = vRSAux;
			return true;
		}
		catch (SQLException sqlExcp)
		{
			// SQL failures map to code -1; the block-count failures above pass through unchanged.
			throw new GcqsQuerySystemException(-1, sqlExcp.toString());
		}
		catch (GcqsQuerySystemException gcqsExcp)
		{
			throw gcqsExcp;
		}
		catch (Exception excp)
		{
			// Any other failure, such as a bad cast or a missing block, becomes code -2.
			throw new GcqsQuerySystemException(-2, excp.toString());
		}
	}
}
