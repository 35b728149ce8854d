/*
 * Runs two parameterised read-only SQL queries in one call and returns their open result sets,
 * each paired with a query name. A caller either calls init and then execute(), or passes the
 * method name and arguments straight to execute. prepare checks that there are two argument
 * blocks, gets a connection and prepares both statements. executeQuerys then binds each block and
 * stores the [name, ResultSet] pairs in vResultSet, which getResultSet and getResults read. A
 * connection supplied through setConnection is used as given and never returned to the pool;
 * otherwise one is taken from the pool and freed by closeStatements.
 */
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

public class CENMAN_EM_Order_Contractor_MaintQuery_2 implements IExecutorMethod 
{

	private String strError = null;
	private String strMethodName = null;

	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections leave it alone, and nothing sets it back to false.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
						String strLanguage, String strCountry) 
	{

		// Only the method name and argument blocks are kept; the user, profile and locale values
		// are not used by this class.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection (Connection conn )
	{
		if (conn != null)
		{
			// Runs while bSetConnection is still false, so a connection taken earlier from the
			// pool is freed before being replaced; its boolean result is ignored.
			closeConnections(); //Closes previous connections (if present)
		    conndbcenman = conn;   
	        bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords() 
	{
		// Always a two-element vector of zeros.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		
		// Each entry of vResultSet is a [name, ResultSet] pair, so element 1 is the result set;
		// before a successful execute vResultSet is null, and any other name raises code 13.
		if(strQueryName.equals("CENMAN_EM_ORDER_CONTRACTOR_MAINT_ACTIONQUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENMAN_EM_CONTRACT_ONLY_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);

	}


	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY); // default mode
	}


	/**
	 * Uses the arguments stored by init and, unlike the overload below, does not close earlier
	 * statements first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		// private method gets/prepares the connections and the statements
		try 
		{
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw (ex);
		} 
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		// default mode
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			// This also frees a pooled connection, so prepare fetches a new one; a close failure
			// surfaces as code -1 and the new query is not run.
			closeStatements(); // Closes previous statements
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode); // private method gets/prepares the connections and the statements
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw (ex);
		} 
		catch (SQLException ex) 
		{
		    throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults() 
	{
		return vResultSet;
	}


	public void closeStatements() throws SQLException 
	{
		strError = new String();
		boolean bError = false;
		
		try 
		{
			// Each close sits in its own try block, so a failure on ps0 still lets ps1 be closed;
			// messages collect in strError.
			if (ps0 != null)
			ps0.close();
		} 
		catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		// Cleared even when close failed, so a later call does not close it again.
		ps0 = null;
		
		try 
		{
			if (ps1 != null)
			ps1.close();
		} 
		catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		ps1 = null;

		// Because of the short-circuit, closeConnections runs only when both statements closed;
		// otherwise the connection is left in place and strError keeps the statement messages for
		// the thrown exception.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		// One argument block per statement, so exactly two blocks are needed; any other count
		// raises code 6.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if (!openConnections() )
			throw new SQLException( strError);

		// Prepare preparedStatements
		ps0 = conndbcenman.prepareStatement(
                    "SELECT DISTINCT *   "+
                    "FROM (   "+
                    "SELECT   "+
                    "CENMAN_PEDIDO.ID_PEDIDO ,   "+
                    "CENMAN_PEDIDO.COD_PEDIDO ,   "+
                    "CENMAN_PEDIDO.DES_PEDIDO ,   "+
                    "CENMAN_PEDIDO.TIPO_GASTO_INV ,   "+
                    "CENMAN_PEDIDO.COD_SERV_EJEC ,   "+
                    "CENMAN_CUADRO_PRECIOS.ID_CUADRO ,   "+
                    "CENMAN_CUADRO_PRECIOS.DES_CUADRO ,   "+
                    "CENMAN_CUADRO_PRECIOS.COD_ESTADO   "+
                    "FROM CENMAN_PEDIDO , CENMAN_CUADRO_PRECIOS   "+
                    "WHERE ( CENMAN_PEDIDO.COD_CONTRATISTA = ? ) AND    "+
                    "( CENMAN_CUADRO_PRECIOS.ID_CUADRO ( + ) = CENMAN_PEDIDO.ID_CUADRO ) AND    "+
                    "( ( CENMAN_PEDIDO.ID_NODO_GESTION IN (    " +
						"\t\t\t\t\t\t\tSELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   " +
						"\t\t\t\t\t\t\tFROM CENBDE_V_ELEMENTOS   " +
						"\t\t\t\t\t\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
						"\t\t\t\t\t\t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ) OR    " +
				    "( CENMAN_PEDIDO.ID_NODO_GESTION IN (    " +
						"\t\t\t\t\t\t\tSELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   " +
						"\t\t\t\t\t\t\tFROM CENBDE_V_ELEMENTOS   " +
						"\t\t\t\t\t\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
						"\t\t\t\t\t\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) " +
				    "\t\t\t\t\t\t\t    ) AND    "+
                    "( ID_REVISION IS NULL ) AND    "+
                    "( CENMAN_PEDIDO.COD_ESTADO <> ? OR CENMAN_PEDIDO.COD_ESTADO IS NULL )   "+
                    "UNION   "+
                    "SELECT   "+
                    "CENMAN_PEDIDO.ID_PEDIDO ,   "+
                    "CENMAN_PEDIDO.COD_PEDIDO ,   "+
                    "CENMAN_PEDIDO.DES_PEDIDO ,   "+
                    "CENMAN_PEDIDO.TIPO_GASTO_INV ,   "+
                    "CENMAN_PEDIDO.COD_SERV_EJEC ,   "+
                    "CENMAN_CUADRO_PRECIOS.ID_CUADRO ,   "+
                    "CENMAN_CUADRO_PRECIOS.DES_CUADRO ,   "+
                    "CENMAN_CUADRO_PRECIOS.COD_ESTADO   "+
                    "FROM CENMAN_PEDIDO , CENMAN_CUADRO_PRECIOS   "+
                    "WHERE    "+
            		"( ( ? = 1 AND CENMAN_PEDIDO.ID_PEDIDO = ( SELECT ID_PEDIDO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? ) )  " +
            		"  OR    ( ? = 1 AND CENMAN_PEDIDO.ID_PEDIDO = ( SELECT ID_PEDIDO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = ? ) ) )  " +
            		"  AND    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO ( + ) = CENMAN_PEDIDO.ID_CUADRO ) )"
                    , nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// ps0 has eight placeholders: contractor code, the start node for the downward walk, the
		// start node for the upward walk, an excluded state, a flag and work-order id, then a flag
		// and maintenance-action id; the (+) outer joins keep orders with no price table. Under
		// JDBC, zero max rows means no limit.
		ps0.setMaxRows(0);
		ps1 = conndbcenman.prepareStatement(
                    "SELECT DISTINCT   "+
                    "CENBDT_V_CONTRATA_EMPRESA.CODIGO ,   "+
                    "CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA   "+
                    "FROM   "+
                    "CENBDT_V_CONTRATA_EMPRESA   "+
                    "WHERE    "+
                    "( ( UPPER ( RTRIM(CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION) ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) )   "+
                    "ORDER BY DESC_CONTRATA"
                    , nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// The second placeholder switches the filter off when it is 0, e.g. arguments ("%X%", "0")
		// return every contractor, ordered by DESC_CONTRATA.
		ps1.setMaxRows(0);
	}


	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();

		// A connection already held is reused, so repeated prepare calls do not take extra pool
		// connections.
		if (!bSetConnection) 
		{    //Gets connections only if it was not set through setConnection(...)
			try 
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_Order_Contractor_MaintQuery_2");
			} 
			catch (Exception excp) 
			{
				// The message is passed to the SQLException thrown in prepare.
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

		if (!bSetConnection) 
		{    //Closes connections only if it was not set through setConnection(...)
			try 
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_EM_Order_Contractor_MaintQuery_2",	conndbcenman);
			} 
			catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections fetches a fresh
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try 
		{
			Vector vResultSetAux = new Vector(2);

			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The first block must hold exactly eight values, one per ps0 placeholder.
			if (vQueryArgument.size() != 8)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Sets arguments
			ps0.setString(1, (String) vQueryArgument.get(0));
			// Numbers arrive as strings, are parsed as doubles and then truncated, so "12.0" and
			// "12.9" both bind 12; non-numeric text, null or a non-String raises code -2.
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setString(4, (String) vQueryArgument.get(3));
			ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			ps0.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
			ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			ps0.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());

			// Executes query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_ORDER_CONTRACTOR_MAINT_ACTIONQUERY");
			// The result set stays open and belongs to ps0; closing the statements closes it too,
			// so callers must read it before the next execute.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector) vArguments.get(1);

			// The second block must hold exactly two values, one per ps1 placeholder.
			if (vQueryArgument1.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Sets arguments
			ps1.setString(1, (String) vQueryArgument1.get(0));
			ps1.setLong(2, new Double((String)vQueryArgument1.get(1)).longValue());

			// Executes query
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_CONTRACT_ONLY_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// Replaced only after both queries succeed, so on any failure the previous results
			// stay in vResultSet.
			vResultSet = vResultSetAux;
			return true;
		} 
		catch (SQLException sqlex) 
		{
			// Codes: -1 for SQL errors, -2 for parse or cast errors, while argument-count errors
			// keep their own code 1.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} 
		catch (Exception ex) 
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
