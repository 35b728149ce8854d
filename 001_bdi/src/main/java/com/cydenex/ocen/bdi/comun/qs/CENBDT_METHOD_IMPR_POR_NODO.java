/*
 * Lists the printers of an element and of its ancestor elements of type CEN, and returns the open
 * ResultSet through the executor interface. init or an execute overload stores the arguments.
 * prepare checks the block count, gets a connection and prepares the hierarchical SQL, then
 * executeQuerys binds the starting element id and stores the result. The connection comes from the
 * shared pool under "dbcenbdi" unless setConnection injects one.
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

/**
*	Clase ....:	CENBDT_METHOD_IMPR_POR_NODO
*	Tipo .....:	QUERY
**/
public class CENBDT_METHOD_IMPR_POR_NODO implements IExecutorMethod
{
/**
*	Variables membros:
**/
	private String strError = null;					// Error
	private String strMethodName = null;				// Nombre del método ejecutado
	private Vector vArguments = null;					// Valores de los argumentos
	private Vector vResultSet = null;					// ResultSet de la ejecución
	/**
	 * Becomes true only through setConnection, after which opening and closing no longer use the
	 * pool.
	 */
	private boolean bSetConnection = false;				// ConnectionSeteada

	private PreparedStatement ps = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance(); 										// Pool
	private Connection conndbcenbdi = null;

	/**
	 * Stores only the method name and arguments; the language and user values are not kept.
	 */
	public void						init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;

		vArguments = vArgumentValues;
	}

	public void						setConnection( Connection conn )
	{
		if (conn != null)
		{
			// Called while the flag is still false, so a held pooled connection is freed before
			// the injected one replaces it.
			closeConnections();					// Cierra las conexiones que pudiera haber abiertas
			conndbcenbdi = conn;
			bSetConnection = true;
    	}
	}

	public Vector					getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return (vMaxNumberOfRecords);
	}

	public ResultSet					getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Needs a prior successful execute, since vResultSet is filled only there; unknown names
		// raise code 13.
		if (strQueryName.equals("CENBDT_QRY_IMPR_POR_NODO"))		return ((ResultSet)((Vector)vResultSet.get(0)).get(1));

		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean					execute() throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

	public boolean					execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Goes straight to prepare with the stored arguments, without calling closeStatements
			// first.
			prepare(nBrowseMode);
			return (executeQuerys()); 
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean					execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

	public boolean					execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and its ResultSet, and returns a pooled connection,
			// before any new arguments are stored.
			closeStatements();			// Cierra los posibles PreparedStatements abiertos

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return (executeQuerys()); 
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	*	Razón.....:	Devuelve el resultado de la ejecución
	*	...............................................................................
	*/
    public Vector					getResults() { return (vResultSet); }


	public void						closeStatements() throws SQLException
	{
		strError = new String();

		boolean bError = false;

		try
		{
			if (ps != null)		ps.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage()
					  + ", Error code=" + sqlex.getErrorCode()
					  + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// A failed statement close short-circuits past closeConnections, leaving the connection
		// held; either failure throws an SQLException.
		if ((!bError) && (closeConnections()) )
			return;

		throw new SQLException(strError);
	}

	private void					prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
        // One block only, matching the one query. The number of values inside the block is checked
        // in executeQuerys.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match" );

		if (!openConnections())					// Abrimos las Conexiones
			throw new SQLException(strError);

		// The inline view starts at the element whose id is bound to ?, and CONNECT BY PRIOR walks
		// from each row to the row whose COD_FUNCIONAL equals its COD_FUNCIONAL_PADRE, i.e. up
		// through its ancestors. In an Oracle hierarchical query the WHERE on 'CEN' filters rows
		// after the walk, and the outer join then keeps printer rows for those element ids.
		ps = conndbcenbdi.prepareStatement("SELECT   "
									+ "	C.SERVIDOR,   "
									+ "	C.RECURSO_COMPARTIDO,   "
									+ "	C.ID_SECUENCIAL_ELEMENTOS,   "
									+ "	C.PREDETERMINADA   "
									+ "FROM   "
									+ "	CENBDT_IMPR_NODO C,   "
									+ "	(SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    "
									+ "	FROM CENBDE_V_ELEMENTOS    "
									+ "	where cenbde_v_elementos.cod_tipo_elemento = 'CEN'    "
									+ "	START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    "
									+ "	CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE = CENBDE_V_ELEMENTOS.COD_FUNCIONAL) ELEMENTOS   "
									+ "WHERE   "
									+ "	C.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",
					nBrowseMode, ResultSet.CONCUR_READ_ONLY);
   
		ps.setMaxRows(0);

	}

	
	private boolean					openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// Borrows only when nothing is held yet; a pool exception is recorded in strError
				// and reported as false.
				if (conndbcenbdi == null)		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_METHOD_IMPR_POR_NODO");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	private boolean					closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)		refPool.freeConnection("dbcenbdi", "CENBDT_METHOD_IMPR_POR_NODO", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if the release threw, so the next open borrows again.
			conndbcenbdi = null;
		}

		return (bOk);
	}

	private boolean					executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			 /******************** CENBDT_QRY_IMPR_POR_NODO ********************/

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Exactly one value is expected: the starting element id.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// The id string is parsed through Double and truncated, so "7.9" binds 7. Non-numeric
			// or null values end up as code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);

			// This name is the only one getResultSet accepts, and it reads the ResultSet from
			// index 1.
			vResultSetQuery.add(0, "CENBDT_QRY_IMPR_POR_NODO");
  			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			// JDBC errors map to -1, argument errors keep code 1, and anything else maps to -2.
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
		return (true);
	}
}
