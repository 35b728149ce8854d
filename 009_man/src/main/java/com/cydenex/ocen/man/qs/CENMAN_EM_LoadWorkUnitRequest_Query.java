/*
 * Runs one read-only query that joins revisions for a given element id to their orders, contract
 * units and work units, sorted by revision, order and work-unit code. The GCQS framework calls
 * init to store the argument blocks, may call setConnection to supply its own connection, then
 * calls execute. prepare borrows a "dbcenman" pooled connection unless one was set and builds the
 * statement. executeQuerys binds the element id and stores a [name, ResultSet] pair in vResultSet,
 * which getResultSet and getResults read.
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

public class CENMAN_EM_LoadWorkUnitRequest_Query implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true, the connection belongs to the caller and is neither borrowed nor freed by
	 * openConnections or closeConnections.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Must precede the no-argument execute, which reads the vArguments stored here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Gives back any pooled connection before adopting the caller's one; null leaves the current
      // state untouched.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  
	/**
	 * A single limit of 0 for the only query.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return(vMaxNumberOfRecords);
	}

	/**
	 * Valid only after a successful execute; any other name raises NameNotFoundException with code
	 * 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_LOAD_WORKUNIT_REQUEST_QUERY"))
		{
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));
		}
		else
		{
			throw(new NameNotFoundException(13L, strQueryName));
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bSuccess = false;
		try
                {
			// SQL errors are wrapped with code -1, and query-system errors are rethrown as they
			// are.
			prepare(nBrowseMode);
			bSuccess = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
                {
			throw(ex);
		}
		catch (SQLException ex)
                {
			throw(new GcqsQuerySystemException(-1L, ex.toString()));
		}

		return(bSuccess);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bSuccess = false;
		try
                {
			// Releases the earlier statement and a pooled connection before the new arguments are
			// stored and the statement is prepared again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			bSuccess = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
                {
			throw(ex);
		}
		catch (SQLException ex)
                {
			throw(new GcqsQuerySystemException(-1L, ex.toString()));
		}
		return(bSuccess);
	}

	public Vector getResults()
	{
		return(vResultSet);
	}

        /**
         * ps0 is nulled even when closing it fails; that error, or a failed release of a pooled
         * connection, ends in one SQLException.
         */
        public void closeStatements() throws SQLException
        {
		boolean bError = false;
		strError = new String();		

		try
                {
			if (ps0 != null)
                        {
				ps0.close();
			}
		}
		catch (SQLException sqlex)
                {
			strError+="Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if (bError || !closeConnections())
                {
			throw(new SQLException(strError));
                }

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, matching the single query.
		if (vArguments.size() != 1)
		{
			throw(new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
		}

		if (!openConnections())
                {
			throw(new SQLException(strError));
                }

		// Inner joins drop revisions without orders, orders without contract units, and units with
		// no matching row in CENman_UNIDADES_OBRA.
		ps0 = conndbcenman.prepareStatement("SELECT"
                + "   CENMAN_RP_REVISION.COD_REVISION ,"
                + "   CENMAN_RP_REVISION.DES_REVISION ,"
                + "   CENMAN_PEDIDO.COD_PEDIDO ,"
                + "   CENMAN_PEDIDO.DES_PEDIDO ,"
                + "   CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA ,"
                + "   CENman_UNIDADES_OBRA.des_uuoo AS DESCRIPCION ,"
                + "   CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD"
                + "   FROM"
                + "   CENMAN_PEDIDO ,"
                + "   CENMAN_RP_REVISION ,"
                + "   CENMAN_CONTR_CUADRO_UUOO ,"
                + "   CENman_UNIDADES_OBRA"
                + "   WHERE"
                + "    ( CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO = ? ) AND "
                + "   ( CENMAN_RP_REVISION.ID_REVISION = CENMAN_PEDIDO.ID_REVISION ) AND "
                + "   ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO ) AND "
                + "   ( CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )"
                + "   ORDER BY COD_REVISION , COD_PEDIDO , COD_UNIDAD_OBRA",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}


	private boolean openConnections()
        {
		boolean bOk = true;
		strError = new String();

                // Borrows only when no external connection is set and none is held; a pool
                // exception becomes a false return with its message in strError.
                if (!bSetConnection)
                {
                    try
                    {
                            if (conndbcenman == null)
                            {
                                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LoadWorkUnitRequest_Query");
                            }
                    }
                    catch (Exception excp)
                    {
                            strError+="Msg=" + excp.getMessage() + "\r\n";
                            bOk = false;
                    }
                }

		return(bOk);
	}

	private boolean closeConnections()
        {
		boolean bOk = true;
		strError = new String();

                // A pooled connection is returned and the field cleared even if freeing fails; a
                // caller-supplied one stays untouched.
                if (!bSetConnection)
                {
                    try
                    {
                            if (conndbcenman != null)
                            {
                                    refPool.freeConnection("dbcenman", "CENMAN_EM_LoadWorkUnitRequest_Query", conndbcenman);
                            }
                    }
                    catch (Exception excp)
                    {
                            strError+="Msg=" + excp.getMessage() + "\r\n";
                            bOk = false;
                    }
                    conndbcenman = null;
                }

		return(bOk);
	}


	/**
	 * vResultSet is replaced only after the query succeeds; SQL errors map to code -1 and other
	 * exceptions to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			// ============================================================
			// CENMAN_EM_LOAD_WORKUNIT_REQUEST_QUERY
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
			{
				throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
			}
			// The element id String is parsed as a double and truncated, so "57.0" binds 57. A
			// null or non-numeric value fails with code -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_LOAD_WORKUNIT_REQUEST_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			throw(new GcqsQuerySystemException(-1L, sqlex.toString()));
		}
		catch (GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch (Exception ex)
		{
			throw(new GcqsQuerySystemException(-2L, ex.toString()));
		}

		return(true);
	}
}
