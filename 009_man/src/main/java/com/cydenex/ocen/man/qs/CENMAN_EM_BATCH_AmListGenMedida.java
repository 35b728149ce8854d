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
 * Runs the single query CENMAN_BATCH_AM_LIST_GEN_MEDIDA. Results stay open until closeStatements
 * is called.
 */
public class CENMAN_EM_BATCH_AmListGenMedida implements IExecutorMethod
{
	private String				strError		= null;
	
	private String				strMethodName	= null;
	private Vector				vArguments		= null;
	private Vector				vResultSet		= null;
	private boolean				bSetConnection	= false;
	
	private PreparedStatement	ps0				= null;

	private Pool				refPool			= Pool.getInstance();
	
	private Connection			conndbcenman	= null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise any pooled connection is returned first. From
		// then on, open and close never touch the pool, and the caller owns conn.
		if (conn != null)
		{
			/* Cerrar conexiones obtenidas desde el Pool si los hubiere */
			this.closeConnections();

			this.conndbcenman = conn;

			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the one query. 0 matches setMaxRows(0), which sets no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Reads the ResultSet from the one [name, ResultSet] pair built by executeQuerys. Before a
		// successful execute, vResultSet is null and this call fails. Any other name raises code
		// 13.
		if (strQueryName.equals("CENMAN_BATCH_AM_LIST_GEN_MEDIDA"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bSuccessful = true; /* (S)uccessful (E)xecution of all querys */

		try
		{
			/* Preparar las query que requerira la ejecucion de este metodo */
			prepare(nBrowseMode);
			/* Ejecutar las query */
			bSuccessful = executeQuerys();

		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
		return bSuccessful;
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bSuccessful = true; /* (S)uccessful (E)xecution of all querys */

		try
		{
			/* Cerrar los statement abiertos, si los hubiere */
			closeStatements();
			/* Preparar las query que requerira la ejecucion de este metodo */
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			/* Ejecutar las query */
			bSuccessful = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

		return bSuccessful;
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes implicity connections that may be opened, the configuration and state of the RESULTSET's is
	 * CURSOR_TYPE,CONCUR_TYPE type. All ResultSet's are released automaticly by invoking the Statement.colse()
	 * method. If been set a Connectiso using the setConnection(Connection) method then only the Statements are
	 * closed.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		/* Close q0 */
		try
		{
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// If closing the statement failed, && skips closeConnections, so the message thrown is the
		// close failure. Closing ps0 also closes the ResultSet handed out by getResultSet.
		if ((!bError) && closeConnections()) return;
		throw new SQLException(strError);
	}

	/**
	 * Prepares the querys to use on this method.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		/* Check consistent arguments */
		if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);

		ps0 = conndbcenman.prepareStatement("SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK , CENBDM_V_MEDIDAS.VALOR " +
			  "  FROM CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_AC_MTO_GEN_MEDIDA , CENMAN_EM_CONDICION_GEN , CENBDM_V_MEDIDAS , " +
			  "  CENMAN_EM_AC_MTO_COMPRENDIDAS " +
			  "  WHERE CENMAN_EM_AC_MTO_GEN_MEDIDA.FEC_PROX_GEN <= TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			  "  AND CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA=0 " +
			  "  AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO='A' " +
			  "  AND CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO=CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
			  "  AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1 " +
			  "  AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN " +
			  "  AND CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA " +
			  "  AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
			  "  ORDER BY ID_ACCION_COMP ASC , CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO , CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		/* Si no es asignada externamente */
		if (!this.bSetConnection)
		{
			try
			{
				// A connection still held from an earlier execute is reused. A pool failure is
				// reported through strError and false, not thrown.
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_AmListGenMedida");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		/* Si no es asignada externamente */
		if (!this.bSetConnection)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_AmListGenMedida", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when the release failed, so the next openConnections asks the pool for
			// a new one.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			/* Vector para guardar los ResultSets que se produciran */
			Vector vResultSetAux = new Vector(1);

			/* Ejecutar los querys obteniendo previamente los argumentos necesarios */
			Vector vQueryArgument;

			vQueryArgument = (Vector) this.vArguments.get(0);
			// Exactly one String is expected, the date as YYYY-MM-DD. A non-String fails the cast
			// and becomes code -2.
			if (vQueryArgument.size() != 1) { throw new GcqsQuerySystemException(1, "Invalid number of arguments"); }
			ps0.setString(1, (String) vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BATCH_AM_LIST_GEN_MEDIDA");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			/* Asignar el vector de ResultSets al vector de ResultSets de la clase */
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

	}
}
