/*
 * Checks a document's linked entities with eight Oracle count queries, one per entity kind. Each
 * query joins one entity table to the document-entity view and the entity-type view, then filters
 * by entity state. The argument blocks come from init or from the three-argument execute. The
 * shared execute path runs openConnections, then prepare, then executeQuerys, and stores each
 * result as a [query name, ResultSet] pair in vResultSet, which getResultSet and getResults read.
 * closeStatements releases the statements and, unless the connection was supplied through
 * setConnection, hands it back to the pool.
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

/**
 * Statements, connection, arguments and results are instance fields shared between calls, so one
 * instance holds a single set of prepared statements and a single result vector at a time.
 */
public class CENMAN_DOC_ANNUL_ENTITIES_METHOD implements IExecutorMethod
{
	/**
	 * Accumulates failure messages; openConnections, closeConnections and closeStatements each
	 * reset it, so it only reflects the most recent of those calls.
	 */
	private String strError				= null;
	private String strMethodName			= null;
	/**
	 * Eight blocks, one per query in prepare's order, each a Vector of Strings whose first element
	 * is numeric text converted to a long in executeQuerys.
	 */
	private Vector vArguments				= null;
	/**
	 * Eight two-element Vectors [query name, ResultSet] in the index order getResultSet uses; null
	 * until the first run of executeQuerys completes, and replaced only when all eight queries
	 * succeed.
	 */
	private Vector vResultSet				= null;
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, neither fetching
	 * it from nor returning it to the pool; nothing here sets it back to false.
	 */
	private boolean bSetConnection				= false;

	/**
	 * One statement per query, created by prepare on conndbcenman and closed and nulled by
	 * closeStatements.
	 */
	private PreparedStatement psRegulation			= null;
	private PreparedStatement psRevision			= null;
	private PreparedStatement psElement			= null;
	private PreparedStatement psPrecio			= null;
	private PreparedStatement psPedido			= null;
	private PreparedStatement psOffer			= null;
	private PreparedStatement psSolicitud			= null;
	private PreparedStatement psOrden			= null;

	/**
	 * Pool under the name "dbcenman", used only while no external connection has been set.
	 */
	private Pool refPool					= Pool.getInstance ();
	/**
	 * Either the connection given to setConnection or one fetched lazily from the pool by
	 * openConnections.
	 */
	private Connection conndbcenman				= null;

	public CENMAN_DOC_ANNUL_ENTITIES_METHOD ()
	{
	}

	

	/**
	  * Method from IExecutorMethod interface.
	  */
	public void init (String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only records the method name and argument blocks; the user, profile and locale values
		// are not kept, and nothing is connected or prepared here.
		strMethodName	= strMethod;
		vArguments	= vArgumentValues;
	}

	

	/**
	  * Method from IExecutorMethod interface.
	  */
	public void setConnection (Connection conn)
	{
		// A null connection is ignored and the current one kept. Before taking the new connection,
		// closeConnections returns a pool connection held so far, which only happens while
		// bSetConnection is still false.
		if (conn != null)
		{
			closeConnections ();
			conndbcenman		= conn;
			bSetConnection		= true;
		}
	}

	

	/**
	  * Method from IExecutorMethod interface.
	  */
	public Vector getMaxNumberOfRecords ()
	{
		// One entry per query, in the same order as the argument blocks, all zero, matching the
		// setMaxRows (0) calls in prepare.
		Vector vMaxNumberOfRecords = new Vector (8);
		vMaxNumberOfRecords.add (0, new Integer (0));
		vMaxNumberOfRecords.add (1, new Integer (0));
		vMaxNumberOfRecords.add (2, new Integer (0));
		vMaxNumberOfRecords.add (3, new Integer (0));
		vMaxNumberOfRecords.add (4, new Integer (0));
		vMaxNumberOfRecords.add (5, new Integer (0));
		vMaxNumberOfRecords.add (6, new Integer (0));
		vMaxNumberOfRecords.add (7, new Integer (0));

		return vMaxNumberOfRecords;
	}

	

	/**
	  * Method from IExecutorMethod interface.
	  */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// Each name maps to a fixed slot of vResultSet, and the ResultSet sits at position 1 of
		// that slot's pair. A successful execute must come first, because vResultSet is null
		// before that. Any other name raises NameNotFoundException with code 13.
		if (strQueryName.equals ("CENMAN_DOC_ANULL_REGULATION_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (0)).get (1);
		else if (strQueryName.equals ("CENMAN_DOC_ANNUL_REVITION_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (1)).get (1);
		else if (strQueryName.equals ("CENMAN_DOC_ANNUL_ELEMENT_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (2)).get (1);
		else if (strQueryName.equals ("CENMAN_DOC_ANNUL_C_PREC_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (3)).get (1);
		else if (strQueryName.equals ("CENMAN_DOC_ANNUL_CONTR_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (4)).get (1);
		else if (strQueryName.equals ("CENMAN_DOC_ANNUL_OFFER_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (5)).get (1);
		else if (strQueryName.equals ("CENMAN_DOC_ANNUL_SOL_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (6)).get (1);
		else if (strQueryName.equals ("CENMAN_DOC_ANNUL_OT_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (7)).get (1);
		else
			throw new NameNotFoundException (13, strQueryName);
	}

	

	/**
	  * Executes statement with the default browse mode,
	  * ResultSet.TYPE_FORWARD_ONLY.
	  * @return <i>true</i> si se ejecuta correctamente.
	  */
	public boolean execute () throws GcqsQuerySystemException
	{
		// Same as execute (int) with forward-only result sets.
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	

	/**
	  * Executes prepared statements.
	  * @param nBrowseMode Modo que se aplica a las consultas.
	  * @return <i>true</i> si se ejecuta correctamente.
	  * @throws GcqsQuerySystemException
	  */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Reuses the arguments stored by init or by the last execute call. Statements are not
			// closed first, unlike the three-argument execute.
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Argument-count errors from prepare or executeQuerys keep their own code.
			throw ex;
		}
		catch (SQLException ex)
		{
			// Driver errors while preparing are reported with code -1.
			throw new GcqsQuerySystemException (-1, ex.toString ());
		}
	}


	

	/**
	  * Executes prepared statements with a Method Name, and replacing arguments values.
	  * Uses the default browse mode, ResultSet.TYPE_FORWARD_ONLY.
	  * @param strMethod Method name.
	  * @param vArgumentsParam Blocks of arguments, one block per query.
	  * @return <i>true</i> si se ejecuta correctamente.
	  * @throws GcqsQuerySystemException
	  */
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Same as the three-argument form with forward-only result sets.
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	

	/**
	  * Executes prepared statements with a Method Name, and replacing arguments values.
	  * Closes the statements and prepares them again before executing.
	  * @param strMethod Method name.
	  * @param vArgumentsParam Blocks of arguments, one block per query.
	  * @param nBrowseMode Modo que se aplica a las consultas.
	  * @return <i>true</i> si se ejecuta correctamente.
	  * @throws GcqsQuerySystemException
	  */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first also returns a pool-held connection, so prepare's openConnections
			// fetches a fresh one. If any close fails, the SQLException leaves here before the new
			// arguments are stored and is reported with code -1.
			closeStatements ();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;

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

	

	/**
	  * Gets last execution results.
	  * @return <i>Vector</i> With al <i>ResultSet</i>s.
	  */
	public Vector getResults ()
	{
		// Returns the field itself, so later executions replace what callers see; null before the
		// first successful run.
		return vResultSet;
	}

	

	/**
	  * Closes prepared statements and frees the pooled connection
	  * when it was not set from outside.
	  */
	public void closeStatements () throws SQLException
	{
		// Each statement is closed in its own try, and its field is nulled even when closing
		// fails, so one failure does not skip the rest. For example, if only psRevision fails,
		// strError holds one "Msg=..., Error code=..., State=..." line and the other seven are
		// still closed.
		strError = new String ();
		boolean bError = false;

		try
		{
			if (psRegulation != null)
				psRegulation.close ();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage () +
					", Error code=" + sqlex.getErrorCode () +
					", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psRegulation	= null;

		try
		{
			if (psRevision != null)
				psRevision.close ();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage () +
					", Error code=" + sqlex.getErrorCode () +
					", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psRevision	= null;

		try
		{
			if (psElement != null)
				psElement.close ();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage () +
					", Error code=" + sqlex.getErrorCode () +
					", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psElement	= null;

		try
		{
			if (psPrecio != null)
				psPrecio.close ();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage () +
					", Error code=" + sqlex.getErrorCode () +
					", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psPrecio	= null;

		try
		{
			if (psPedido != null)
				psPedido.close ();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage () +
					", Error code=" + sqlex.getErrorCode () +
					", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psPedido	= null;

		try
		{
			if (psOffer != null)
				psOffer.close ();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage () +
					", Error code=" + sqlex.getErrorCode () +
					", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psOffer	= null;

		try
		{
			if (psSolicitud != null)
				psSolicitud.close ();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage () +
					", Error code=" + sqlex.getErrorCode () +
					", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psSolicitud	= null;

		try
		{
			if (psOrden != null)
				psOrden.close ();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage () +
					", Error code=" + sqlex.getErrorCode () +
					", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psOrden	= null;


		// The connection is returned only when every close succeeded. If a close failed, the pool
		// connection stays held and the thrown message lists the statement errors. If freeing
		// fails instead, closeConnections has reset strError, so the message holds only its error.
		if (bError == false)
			if (closeConnections () == true)
				return;

		throw new SQLException (strError);
	}

	

	/**
	  * Prepare statements.
	  * @param nBrowseMode Modo que se aplica a las consultas.
	  */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Checked before any connection is taken, so a wrong block count never touches the pool.
		if (vArguments.size() != 8)
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");

		// Fails only when the pool throws; no statements exist yet at this point.
		if (openConnections () == false)
			throw new SQLException (strError);		//No statement to close now!


		// Every query counts rows under ROWNUM < 2, so Oracle stops after the first match and
		// NUM_REGS is always 0 or 1, a simple exists flag. The parameters are document id, entity
		// type code and state code. Regulation, order and request queries match the state with
		// "=", while revision, element and price queries count entities whose state differs.
		psRegulation = conndbcenman.prepareStatement ("SELECT   \t COUNT ( * ) AS NUM_REGS   FROM   \tCENMAN_ML_REGLAMENTO ,   \tCENBDT_V_DOC_ENTIDADES_DOCUM ,   \tCENBDT_V_DOC_TIPO_ENTIDAD   WHERE   \tROWNUM < 2 AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ? AND   \tCENBDT_V_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = ? AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_V_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND   \tCENMAN_ML_REGLAMENTO.ID_REGLAMENTO = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD AND   \tCENMAN_ML_REGLAMENTO.COD_ESTADO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A max-rows value of 0 means no JDBC row limit.
		psRegulation.setMaxRows (0);			//No filter
		psRevision = conndbcenman.prepareStatement ("SELECT   \t COUNT ( * ) AS NUM_REGS   FROM   \tCENMAN_RP_REVISION ,   \tCENBDT_V_DOC_ENTIDADES_DOCUM ,   \tCENBDT_V_DOC_TIPO_ENTIDAD   WHERE   \tROWNUM < 2 AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ? AND   \tCENBDT_V_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = ? AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_V_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND   \tCENMAN_RP_REVISION.ID_REVISION = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD AND   \tCENMAN_RP_REVISION.COD_ESTADO <> ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psRevision.setMaxRows (0);			//No filter
		psElement = conndbcenman.prepareStatement ("SELECT   \t COUNT ( * ) AS NUM_REGS   FROM   \tCENMAN_RP_ELEMENTOS ,   \tCENBDT_V_DOC_ENTIDADES_DOCUM ,   \tCENBDT_V_DOC_TIPO_ENTIDAD   WHERE   \tROWNUM < 2 AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ? AND   \tCENBDT_V_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = ? AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_V_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND   \tCENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD AND   \tCENMAN_RP_ELEMENTOS.COD_ESTADO <> ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psElement.setMaxRows (0);			//No filter
		psPrecio = conndbcenman.prepareStatement ("SELECT   \t COUNT ( * ) AS NUM_REGS   FROM   \tCENMAN_CUADRO_PRECIOS ,   \tCENBDT_V_DOC_ENTIDADES_DOCUM ,   \tCENBDT_V_DOC_TIPO_ENTIDAD   WHERE   \tROWNUM < 2 AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ? AND   \tCENBDT_V_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = ? AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_V_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND   \tCENMAN_CUADRO_PRECIOS.ID_CUADRO = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD AND   \tCENMAN_CUADRO_PRECIOS.COD_ESTADO <> ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPrecio.setMaxRows (0);			//No filter
		psPedido = conndbcenman.prepareStatement ("SELECT   \t COUNT ( * ) AS NUM_REGS   FROM   \tCENMAN_PEDIDO ,   \tCENBDT_V_DOC_ENTIDADES_DOCUM ,   \tCENBDT_V_DOC_TIPO_ENTIDAD   WHERE   \t ROWNUM < 2 AND   \t CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ? AND   \t CENBDT_V_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = ? AND   \t CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_V_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND \t   \t CENMAN_PEDIDO.ID_PEDIDO = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD AND   \t CENMAN_PEDIDO.COD_ESTADO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPedido.setMaxRows (0);			//No filter
		// Takes four parameters: the state filter applies to the offer-contractor rows, and both
		// given states are excluded.
		psOffer = conndbcenman.prepareStatement ("SELECT   \t COUNT ( * ) AS NUM_REGS   FROM   \tCENMAN_RP_OFERTA ,   \tCENMAN_RP_OFER_CONTRATISTAS ,   \tCENBDT_V_DOC_ENTIDADES_DOCUM ,   \tCENBDT_V_DOC_TIPO_ENTIDAD   WHERE   \tROWNUM < 2 AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM .ID_DOCUM = ? AND   \tCENBDT_V_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = ? AND   \tCENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_V_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND   \tCENMAN_RP_OFERTA.ID_OFERTA = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD AND   \tCENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO <> ? AND   \tCENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO <> ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psOffer.setMaxRows (0);			//No filter
		psSolicitud = conndbcenman.prepareStatement ("SELECT   \t COUNT ( * ) AS NUM_REGS   FROM   \tCENMAN_EM_SOLICITUD_TRABAJO ,   \tCENBDT_V_DOC_ENTIDADES_DOCUM ,   \tCENBDT_V_DOC_TIPO_ENTIDAD   WHERE   \tROWNUM < 2 AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ? AND   \tCENBDT_V_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = ? AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_V_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND   \tCENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD AND   \tCENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSolicitud.setMaxRows (0);			//No filter
		// Takes four parameters and counts work orders in either of the two given states.
		psOrden = conndbcenman.prepareStatement ("SELECT   \t COUNT ( * ) AS NUM_REGS   FROM   \tCENMAN_EM_ORDEN_TRABAJO ,   \tCENBDT_V_DOC_ENTIDADES_DOCUM ,   \tCENBDT_V_DOC_TIPO_ENTIDAD   WHERE   \tROWNUM < 2 AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ? AND   \tCENBDT_V_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = ? AND   \tCENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_V_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND   \tCENMAN_EM_ORDEN_TRABAJO.ID_OT = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD AND   \t ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psOrden.setMaxRows (0);			//No filter
	}

	

	/**
	 * Returns false only when fetching from the pool throws; with an external connection, or one
	 * already held, it returns true without calling the pool.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (bSetConnection == false)
		{
			try
			{
				// An already-held pool connection is reused instead of fetching another.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_DOC_ANNUL_ENTITIES_METHOD");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	

	/**
	 * Frees only connections obtained from the pool; an external connection is never freed here.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection ("dbcenman", "CENMAN_DOC_ANNUL_ENTITIES_METHOD", conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing throws, so the next openConnections fetches a new
			// connection instead of reusing a failed one.
			conndbcenman	= null;
		}

		return bOk;
	}

	

	/**
	 * Binds block i to statement i in fixed order and runs each query. Blocks 5 (offer) and 7
	 * (work order) need four values, and the others need three. It only ever returns true; every
	 * failure is thrown.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			// Results collect in a local vector, so a failure partway through leaves the previous
			// vResultSet untouched.
			Vector vResultSetAux = new Vector (8);

			Vector vQueryArgument = (Vector) vArguments.get (0);
			// Too few or too many values in a block raises code 1 before that query runs, but the
			// earlier queries have already executed.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			// The id text goes through Double and then to a long, so "42.7" binds 42 and "1E3"
			// binds 1000. Non-numeric text throws NumberFormatException, which the final catch
			// reports with code -2.
			psRegulation.setLong (1,( new Double ((String) vQueryArgument.get (0))).longValue());
			psRegulation.setString (2, (String) vQueryArgument.get (1));
			psRegulation.setString (3, (String) vQueryArgument.get (2));
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENMAN_DOC_ANULL_REGULATION_QUERY");
			vResultSetQuery.add (1, psRegulation.executeQuery ());
			vResultSetAux.add (0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector) vArguments.get (1);
			if (vQueryArgument1.size() != 3)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			psRevision.setLong (1,( new Double ((String) vQueryArgument1.get (0))).longValue());
			psRevision.setString (2, (String) vQueryArgument1.get (1));
			psRevision.setString (3, (String) vQueryArgument1.get (2));
			Vector vResultSetQuery1 = new Vector (2);
			vResultSetQuery1.add (0, "CENMAN_DOC_ANNUL_REVITION_QUERY");
			vResultSetQuery1.add (1, psRevision.executeQuery ());
			vResultSetAux.add (1, vResultSetQuery1);

			Vector vQueryArgument2 = (Vector) vArguments.get (2);
			if (vQueryArgument2.size() != 3)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			psElement.setLong (1,( new Double ((String) vQueryArgument2.get (0))).longValue());
			psElement.setString (2, (String) vQueryArgument2.get (1));
			psElement.setString (3, (String) vQueryArgument2.get (2));
			Vector vResultSetQuery2 = new Vector (2);
			vResultSetQuery2.add (0, "CENMAN_DOC_ANNUL_ELEMENT_QUERY");
			vResultSetQuery2.add (1, psElement.executeQuery ());
			vResultSetAux.add (2, vResultSetQuery2);

			Vector vQueryArgument3 = (Vector) vArguments.get (3);
			if (vQueryArgument3.size() != 3)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			psPrecio.setLong (1,( new Double ((String) vQueryArgument3.get (0))).longValue());
			psPrecio.setString (2, (String) vQueryArgument3.get (1));
			psPrecio.setString (3, (String) vQueryArgument3.get (2));
			Vector vResultSetQuery3 = new Vector (2);
			vResultSetQuery3.add (0, "CENMAN_DOC_ANNUL_C_PREC_QUERY");
			vResultSetQuery3.add (1, psPrecio.executeQuery ());
			vResultSetAux.add (3, vResultSetQuery3);

			Vector vQueryArgument4 = (Vector) vArguments.get (4);
			if (vQueryArgument4.size() != 3)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			psPedido.setLong (1,( new Double ((String) vQueryArgument4.get (0))).longValue());
			psPedido.setString (2, (String) vQueryArgument4.get (1));
			psPedido.setString (3, (String) vQueryArgument4.get (2));
			Vector vResultSetQuery4 = new Vector (2);
			vResultSetQuery4.add (0, "CENMAN_DOC_ANNUL_CONTR_QUERY");
			vResultSetQuery4.add (1, psPedido.executeQuery ());
			vResultSetAux.add (4, vResultSetQuery4);

			Vector vQueryArgument5 = (Vector) vArguments.get (5);
			if (vQueryArgument5.size() != 4)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			// Values 3 and 4 fill the two excluded contractor states.
			psOffer.setLong (1,( new Double ((String) vQueryArgument5.get (0))).longValue());
			psOffer.setString (2, (String) vQueryArgument5.get (1));
			psOffer.setString (3, (String) vQueryArgument5.get (2));
			psOffer.setString (4, (String) vQueryArgument5.get (3));
			Vector vResultSetQuery5 = new Vector (2);
			vResultSetQuery5.add (0, "CENMAN_DOC_ANNUL_OFFER_QUERY");
			vResultSetQuery5.add (1, psOffer.executeQuery ());
			vResultSetAux.add (5, vResultSetQuery5);

			Vector vQueryArgument6 = (Vector) vArguments.get (6);
			if (vQueryArgument6.size() != 3)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			psSolicitud.setLong (1,( new Double ((String) vQueryArgument6.get (0))).longValue());
			psSolicitud.setString (2, (String) vQueryArgument6.get (1));
			psSolicitud.setString (3, (String) vQueryArgument6.get (2));
			Vector vResultSetQuery6 = new Vector (2);
			vResultSetQuery6.add (0, "CENMAN_DOC_ANNUL_SOL_QUERY");
			vResultSetQuery6.add (1, psSolicitud.executeQuery ());
			vResultSetAux.add (6, vResultSetQuery6);

			Vector vQueryArgument7 = (Vector) vArguments.get (7);
			if (vQueryArgument7.size() != 4)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			// Values 3 and 4 fill the two accepted work-order states.
			psOrden.setLong (1,( new Double ((String) vQueryArgument7.get (0))).longValue());
			psOrden.setString (2, (String) vQueryArgument7.get (1));
			psOrden.setString (3, (String) vQueryArgument7.get (2));
			psOrden.setString (4, (String) vQueryArgument7.get (3));
			Vector vResultSetQuery7 = new Vector (2);
			vResultSetQuery7.add (0, "CENMAN_DOC_ANNUL_OT_QUERY");
			vResultSetQuery7.add (1, psOrden.executeQuery ());
			vResultSetAux.add (7, vResultSetQuery7);

			// Published only after all eight queries have run.
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			// Binding or query errors from the driver are reported with code -1.
			throw new GcqsQuerySystemException (-1, sqlex.toString ());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Anything else, such as a non-String argument or unparsable id text, is reported with
			// code -2.
			throw new GcqsQuerySystemException (-2, ex.toString ());
		}
		return true;
	}
}
