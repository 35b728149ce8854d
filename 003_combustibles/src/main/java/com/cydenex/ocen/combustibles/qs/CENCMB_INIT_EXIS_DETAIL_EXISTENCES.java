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

/**
 * Runs one read-only SELECT on CENBDT_V_TUE with no parameters and exposes its ResultSet as
 * CENCMB_TABLE_TUE_QUERY.
 */
public class CENCMB_INIT_EXIS_DETAIL_EXISTENCES implements IExecutorMethod {

	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	private boolean bSetConnection;

	//== Prepared statements ======================================================================
	private PreparedStatement ps0;

    //== End sql statements =======================================================================

	//== JDBC pool ================================================================================
	private Pool refPool;
	//== JDBC connection ==========================================================================
	private Connection conndbcencom;

	public CENCMB_INIT_EXIS_DETAIL_EXISTENCES()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;

		//Init prepared statements
		ps0 = null;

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
		strMethodName = asMethodName;
		vArguments = avArgumentValues;
	}

	/**
	 * Establecer la conexión a la base de datos
	 */
	public void setConnection(Connection connexternal) {
		// A null connection is ignored. Any pooled connection held is returned before the external
		// one replaces it, and afterwards the pool is never touched.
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
		// A single entry for ps0. A value of 0 means no row limit, matching setMaxRows(0) in
		// prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Devollver la lista de ResultSets obtenida en una 
	 * ejecución de una sentencia SQL de este metodo.
	 */
	public java.sql.ResultSet getResultSet(String asQueryName) throws NameNotFoundException
	{
		// vResultSet.get(0) is the {name, ResultSet} pair built by executeQuerys. Any other name
		// raises code 13.
		if (asQueryName.equals("CENCMB_TABLE_TUE_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);

        throw new NameNotFoundException(13, asQueryName);
	}

	/**
	 * Ejecutar las senténcia SQL de este metodo con el browse mode por defecto.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecutar las senténcia SQL de este metodo con el browse mode especificado.
	 */
	public boolean execute(int anBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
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
			// Releases the previous statement and any pooled connection before the statement is
			// prepared again.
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
		// Holds the close error text that becomes the message of the SQLException thrown below.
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
		// Cleared even when close failed, so a later call does not try to close it again.
		ps0 = null;

		//La conexión sólo se libera si no ha habido errores al cerrar las sentencias
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Requires exactly one argument block and fails with code 6 otherwise, even though the query
	 * takes no parameters.
	 */
	private void prepare(int anBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//Procesar los parametros de entrada (argumentos)
        if (vArguments.size() != 1)
        	throw new GcqsQuerySystemException(6, 
    				"Arguments blocks and number queries do not match");

		//Establecer las conexiones
		if (!openConnections())
			//Error: Se lanza una excepción de tipo SQLException
			throw new SQLException(strError);


		//== Preparar sentencia ====================================
		ps0 = conndbcencom.prepareStatement("SELECT " +
			"CODIGO, " +
			"DESCRIPCION " +
			"FROM CENBDT_V_TUE",
			anBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0); //Por defecto se devuelven todas las filas de un SELECT


    }

	/**
	 * The pool is used only without an external connection and only if none is held yet. On
	 * failure this returns false and leaves the message in strError.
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
		        	conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_EXIS_DETAIL_EXISTENCES");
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
	 * An external connection stays open for its owner. A pooled one is released and the field
	 * cleared even if freeConnection fails, and strError is reset so it reports only this error.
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
		        	refPool.freeConnection("dbcencom", "CENCMB_INIT_EXIS_DETAIL_EXISTENCES",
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

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vRSAux = new Vector(1);
			Vector vQueryRS;
			Vector vQueryArgument; //Argumentos para las sentencia preparada de esta iteración

			//EXECUTE QUERY = 1-------------------------------
            vQueryArgument = (Vector)vArguments.get(0);
            // The block must be empty because the SQL has no placeholders, and any element raises
            // code 1.
            if (vQueryArgument.size() != 0)
            	throw new GcqsQuerySystemException(1, 
            			"Invalid number of arguments");


			vQueryRS = new Vector(2);
			vQueryRS.add(0, "CENCMB_TABLE_TUE_QUERY");
			// The ResultSet stays open and is closed along with ps0 by closeStatements, so it must
			// be read before that call.
			vQueryRS.add(1, ps0.executeQuery());
			vRSAux.add(0, vQueryRS);

			// Set only after the query succeeds, so a failure keeps the previous results.
			vResultSet = vRSAux;
			return true;
		}
		catch (SQLException sqlExcp)
		{
			throw new GcqsQuerySystemException(-1, sqlExcp.toString());
		}
		catch (GcqsQuerySystemException gcqsExcp)
		{
			throw gcqsExcp;
		}
		catch (Exception excp)
		{
			throw new GcqsQuerySystemException(-2, excp.toString());
		}
	}
}
