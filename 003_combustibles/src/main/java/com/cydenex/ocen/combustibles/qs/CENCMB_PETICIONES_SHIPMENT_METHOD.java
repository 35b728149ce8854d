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
 * Runs one query: all requests of a shipment, with unit and state descriptions. The single
 * argument block holds only the shipment number, as a String.
 */
public class CENCMB_PETICIONES_SHIPMENT_METHOD implements IExecutorMethod
{
    // Campos de clase.
	private String strError          = null;
	private String strMethodName     = null;
	private Vector vArguments        = null;
	private Vector vResultSet        = null;
	private boolean bSetConnection   = false;
	
	// Helpers para ejecutar las consultas y la conexion.
	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcencom = null;

    /**
     * The language is not used by this query, so unlike the other executors a null language does
     * no harm here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Copia nombre del metodo y los argumentos.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    // Establecer conexion.
    public void setConnection(Connection conn)
    {
        // Null is ignored; a caller-set connection is never returned to the pool by this class.
        if (conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

	// No se maneja numero maximo de registros por pagina.
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

	// Obtener objeto ResultSet.
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Valid only after a successful execute; before that vResultSet is null.
        if (strQueryName.equals("CENCMB_PETICIONES_SHIPMENT_QUERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else throw new NameNotFoundException(13L, strQueryName);
    }

	// Ejecutar query con modo de navegacion por defecto.
	public boolean execute() throws GcqsQuerySystemException
    {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// Ejecutar query con modo de navegacion requerido.
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
		try
        {
			prepare(nBrowseMode);

			return executeQuerys();
		}
        catch (GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex)             { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}
    
	// Ejecutar query con argumentos distintos a los del metodo init pero manteniendo el modo de navegacion por defecto.
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
    
	// Ejecutar query con argumenros distintos  a los del metodo init y con modo de navegacion modificable.
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
			// Cerrar statemens.
			closeStatements();

			// Copia nombre del metodo y los argumentos.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// The statement is rebuilt on each call; its parameter is bound later, in
			// executeQuerys.
			prepare(nBrowseMode);

			return executeQuerys();
		}
        catch (GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex)             { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}

	// Recuperar el array de salida de las querys como un Vector que contiene un vector
	// por cada query (en el orden en que han sido definidas).
	// I : --
	// O : Vector de Vectores con campos
	//       0 -> (String) Nombre de la query ejecutada (query#i).
	//       1 -> (ResultSet) Conjunto de resultados.
	public Vector getResults()
    {
		return vResultSet;
	}

	// Cierra el preparedStatement.
	public void closeStatements() throws SQLException
    {
		strError = new String();

		boolean bError = false;

		try
        {
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (SQLException sqlex)
        {
			strError += "Msg=" + sqlex.getMessage()        + ", " +
			            "Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState()       + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	// Prepara el PreparedStatement con el SQL correspondiente; los argumentos se asignan al ejecutar.
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Se crea un objeto prepared statement.
		preparedStatement = conndbcencom.prepareStatement("SELECT    CENCMB_PETICIONES_COMB.*,    (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = CENCMB_PETICIONES_COMB.COD_UNIDAD) AS DES_UNIDAD,    (SELECT DESCRIPCION FROM CENBDT_V_EPC WHERE CODIGO = CENCMB_PETICIONES_COMB.COD_ESTADO) AS DES_ESTADO   FROM    CENCMB_PETICIONES_COMB   WHERE    N_SHIPMENT = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit.
		preparedStatement.setMaxRows(0);
	}

	private boolean openConnections()
    {
		boolean bOk = true;

		strError = new String();

		// Si se ha establecido la conexion no se coge ningua.
		if (!bSetConnection)
        {
			try
            {
				// Obtener conexino si no se tiene ninguna.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_PETICIONES_SHIPMENT_METHOD");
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

		// Only a pooled connection is released and cleared; one set by the caller stays held.
		if (!bSetConnection)
        {
			try
            {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_PETICIONES_SHIPMENT_METHOD", conndbcencom);
			}
            catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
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
			Vector vResultSetAux = new Vector(1);
			// The argument count is checked only here, after the statement and connection are
			// already open.
			Vector vQueryArgument = (Vector)vArguments.get(0);
            
			// Se establecen los parámetros.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Argumento: vQueryArgument.get(0).
			preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENCMB_PETICIONES_SHIPMENT_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query succeeds.
			vResultSet = vResultSetAux;

			return true;
		}
        catch (SQLException sqlex)              { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
        catch (GcqsQuerySystemException ex)     { throw ex; }
        catch (Exception ex)                    { throw new GcqsQuerySystemException(-2L, ex.toString()); }
	}
}
