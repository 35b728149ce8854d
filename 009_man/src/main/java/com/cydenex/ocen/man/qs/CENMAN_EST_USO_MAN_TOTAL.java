/*
 * Runs six aggregate count queries against the dbcenman database and hands back each one-row
 * result under a fixed query name. A caller supplies six argument blocks, each holding fourteen
 * element ids and a from/to date pair as strings. prepare checks the block count, obtains a
 * connection and compiles the six statements. executeQuerys then binds every block, executes the
 * statements in order and publishes name/ResultSet pairs that getResultSet and getResults read.
 * The connection comes either from the shared Pool or from setConnection, with bSetConnection
 * deciding who releases it, and results stay readable only until closeStatements closes their
 * statements.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds one prepared statement per query block, and the block index is the same everywhere it
 * appears: in the argument vector, in the result vector and in getMaxNumberOfRecords. The order is
 * 0 psInventario, 1 psEjecucion, 2 psRevYPar, 3 psPredictivo, 4 psTecLegal, 5 psComun.
 * getResultSet translates a name into an index only because these orderings stay in step, so
 * reordering one of them means reordering all of them.
 */
public class CENMAN_EST_USO_MAN_TOTAL implements IExecutorMethod
{
    /**
     * Collects the text of failures from openConnections, closeConnections and closeStatements,
     * and becomes the message of the SQLException thrown by prepare or closeStatements. Each of
     * those three methods starts it over as an empty string before collecting.
     */
    private String strError = null;
    private String strMethodName = null;
	/**
	 * vArguments is an outer Vector of six inner Vectors, one per query in index order, and each
	 * inner Vector must hold 16 Strings. vResultSet stays null until the first fully successful
	 * executeQuerys; after that it holds six two-element Vectors of query name and ResultSet.
	 */
	private Vector vArguments = null, vResultSet = null;
	/**
	 * Becomes true once setConnection supplies a connection. From then on openConnections and
	 * closeConnections leave conndbcenman alone, so the supplier, not this class, returns or
	 * closes it. Nothing in the class sets it back to false.
	 */
	private boolean bSetConnection = false;
	/**
	 * Each statement is null whenever no query set is prepared. closeStatements resets each one to
	 * null after closing it, so a second call skips it.
	 */
	private PreparedStatement psInventario, psEjecucion, psRevYPar, psPredictivo, psTecLegal, psComun;
    /**
     * Used only when no external connection was given. getConnection and freeConnection both
     * receive the pool name "dbcenman" and the same second string argument.
     */
    private Pool refPool = Pool.getInstance();
	/**
	 * The single connection on which all six statements are prepared. It is null before
	 * openConnections runs and again after closeConnections has returned a pooled connection.
	 */
	private Connection conndbcenman = null;
    
	/**
	 * Only clears the statement fields; no connection is taken until prepare runs.
	 */
	public CENMAN_EST_USO_MAN_TOTAL()
	{
		psInventario = null;
		psEjecucion = null;
		psRevYPar = null;
		psPredictivo = null;
		psTecLegal = null;
		psComun = null;
	}
	
	/**
	 * Stores the method name and the argument blocks for a later no-argument execute. The user id,
	 * user name, profile id, language and country are accepted for the interface but not kept. The
	 * argument vector is kept by reference, so changes the caller makes to it later are seen by
	 * the next execute.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * Switches to an externally owned connection. closeConnections runs before the flag is set, so
	 * a connection previously borrowed from the pool goes back to it instead of being dropped.
	 * Once bSetConnection is true, a later call skips that release and just replaces the
	 * reference. Statements already prepared on the old connection are left as they are.
	 */
	public void setConnection(Connection conn)
	{
		// A null argument is ignored, so the current connection mode and any held connection are
		// kept.
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Returns one Integer per query index, 0 to 5, in the same order as the result vector, and
	 * every entry is 0. Each query selects a single row from dual, and prepare also passes 0 to
	 * setMaxRows, which JDBC reads as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(6);
			
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));

		return vMaxNumberOfRecords;
	}
	
	/**
	 * Maps a query name to its slot in vResultSet and returns the ResultSet held at position 1 of
	 * that pair; for example "CENMAN_EST_USO_MAN_REV_Y_PAR_TOT" maps to slot 2. It needs an
	 * execute that has completed and statements that have not yet been closed, because each
	 * ResultSet belongs to its statement.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
        // Names are compared with equals, so matching is exact and case-sensitive.
        if (strQueryName.equals("CENMAN_EST_USO_MAN_INVENTARIO_TOT"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		if (strQueryName.equals("CENMAN_EST_USO_MAN_EJECUCION_TOT"))
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		if (strQueryName.equals("CENMAN_EST_USO_MAN_REV_Y_PAR_TOT"))
			return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
		if (strQueryName.equals("CENMAN_EST_USO_MAN_PREDICTIVO_TOT"))
			return (ResultSet)(((Vector)vResultSet.get(3)).get(1));
		if (strQueryName.equals("CENMAN_EST_USO_MAN_TEC_LEGAL_TOT"))
			return (ResultSet)(((Vector)vResultSet.get(4)).get(1));
		if (strQueryName.equals("CENMAN_EST_USO_MAN_COMUN_TOT"))
			return (ResultSet)(((Vector)vResultSet.get(5)).get(1));
		// Any name outside the six known ones ends here with error code 13 and the name that was
		// asked for.
		throw new NameNotFoundException(13,strQueryName);
	}
	
	/**
	 * Uses the arguments stored by init and a forward-only cursor type.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Prepares the six statements, using nBrowseMode as the JDBC result-set type, then binds and
	 * runs them. It returns true only through executeQuerys, which otherwise throws. Unlike the
	 * overload that takes arguments, it does not call closeStatements first, so each repeat reuses
	 * the connection already held.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Argument-count errors (codes 1 and 6) and the codes set in executeQuerys reach the
			// caller unchanged.
			throw ex;
		}
		catch (SQLException ex)
		{
			// Covers the SQLException prepare throws when no connection could be opened, or when a
			// statement fails to compile; it is re-thrown with code -1 and the exception's
			// toString text.
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	/**
	 * Same as the three-argument form with a forward-only cursor.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Replaces the method name and the argument blocks, then reruns everything.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Runs first so the previous statements, and with them their ResultSets, are closed
			// and a pooled connection is returned before prepare borrows one again. If this
			// reports a failure, the call stops with code -1 before the new arguments are stored.
			// With an external connection the connection stays in place and prepare reuses it.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
    
	/**
	 * Returns the stored vector itself, not a copy: six pairs ordered 0 to 5 as in getResultSet,
	 * or null if no run has finished. A run that fails partway leaves the previous run's vector
	 * here.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * Closes the six statements one by one, each in its own try block, so a failure on one does
	 * not skip the rest. Closing a statement also closes its ResultSet under JDBC, so callers must
	 * finish reading results before calling this. The connection is released only at the end, and
	 * only when every statement closed cleanly.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (psInventario != null)
				psInventario.close();
		}
		catch (SQLException ex)
		{
			// Each failure adds one line with the message, vendor error code and SQLState, so
			// several failures all appear in the exception text.
			strError += "Msg=" + ex.getMessage() + 
						", Error code=" + ex.getErrorCode() +
						", State=" + ex.getSQLState()+ "\r\n";
			bError = true;
		}
		// Set to null even when close threw, so a repeated closeStatements does not try this
		// statement again.
		psInventario = null;
					
		try
		{
			if (psEjecucion != null)
				psEjecucion.close();
		}
		catch (SQLException ex)
		{
			strError += "Msg=" + ex.getMessage() + 
						", Error code=" + ex.getErrorCode() +
						", State=" + ex.getSQLState()+ "\r\n";
			bError = true;
		}
		psEjecucion = null;
					
		try
		{
			if (psRevYPar != null)
				psRevYPar.close();
		}
		catch (SQLException ex)
		{
			strError += "Msg=" + ex.getMessage() + 
						", Error code=" + ex.getErrorCode() +
						", State=" + ex.getSQLState()+ "\r\n";
			bError = true;
		}
		psRevYPar = null;
					
		try
		{
			if (psPredictivo != null)
				psPredictivo.close();
		}
		catch (SQLException ex)
		{
			strError += "Msg=" + ex.getMessage() + 
						", Error code=" + ex.getErrorCode() +
						", State=" + ex.getSQLState()+ "\r\n";
			bError = true;
		}
		psPredictivo = null;
					
		try
		{
			if (psTecLegal != null)
				psTecLegal.close();
		}
		catch (SQLException ex)
		{
			strError += "Msg=" + ex.getMessage() + 
						", Error code=" + ex.getErrorCode() +
						", State=" + ex.getSQLState()+ "\r\n";
			bError = true;
		}
		psTecLegal = null;
					
		try
		{
			if (psComun != null)
				psComun.close();
		}
		catch (SQLException ex)
		{
			strError += "Msg=" + ex.getMessage() + 
						", Error code=" + ex.getErrorCode() +
						", State=" + ex.getSQLState()+ "\r\n";
			bError = true;
		}
		psComun = null;
					
		// Because || short-circuits, closeConnections runs only when every statement closed
		// without error. After a failed close the connection stays held, and strError still
		// carries the statement messages. When all closes succeed, closeConnections starts
		// strError afresh and adds only its own failure.
		if (bError || !closeConnections())
		{
			// With an external connection closeConnections always returns true, so only
			// statement-close failures can raise this exception.
			throw new SQLException(strError);
		}
	}
	
	/**
	 * Compiles the six statements as read-only, using the caller's result-set type. Each
	 * statement's text is a sum of count(*) subqueries selected from dual under the alias cuenta,
	 * so every result has exactly one row and one column. The contents of each argument block are
	 * checked later, in executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The block count is checked before any connection is touched, so a wrong count costs no
		// pool call; it is reported with code 6.
		if (vArguments.size() != 6)
			throw new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match");

		// Fails only when the pool call throws; an external or already-held connection is reused
		// as it is.
		if (!openConnections())
		{
			// The message is the text openConnections collected from the pool exception; execute
			// re-throws it with code -1.
			throw new SQLException(strError);
		}
		
        		// Four subqueries use 64 placeholders, each taking 14 ids and then the from and to
        		// dates. Each subquery builds the view elementos from cenbde_v_elementos. START
        		// WITH takes every row whose id equals any of the 14 values. CONNECT BY PRIOR
        		// cod_funcional = cod_funcional_padre then adds each row whose parent code is the
        		// code of a row already selected, giving the chosen elements plus all their
        		// descendants. cenman_inv_elementos and cenman_inv_agrup_inventario join on the
        		// element id; the other two tables join on id_secuencial_inventario, which is why
        		// their views also select that column.
        		psInventario = conndbcenman.prepareStatement(
"select \r\n" +
"\t((select count (*) from cenman_inv_elementos,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" + 
"\t\t\t\t\t\t \t\t\t\t\t\t \r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_inv_elementos.update_date between ? and ? and\r\n" +
"\t\t cenman_inv_elementos.id_secuencial_elementos = elementos.id_secuencial_elementos)\r\n" +
"+\t\r\n" +
"\t(select count (*) from cenman_inv_mantenimiento,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos, id_secuencial_inventario from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_inv_mantenimiento.update_date between ? and ? and\r\n" +
"\t\t cenman_inv_mantenimiento.id_secuencial_inventario = elementos.id_secuencial_inventario)\t\r\n" +
"+\r\n" +
"\t(select count (*) from cenman_inv_agrup_inventario,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_inv_agrup_inventario.update_date between ? and ? and\r\n" +
"\t\t cenman_inv_agrup_inventario.id_secuencial_elementos = elementos.id_secuencial_elementos)\t\r\n" +
"+\t\r\n" +
"\t(select count (*) from cenman_inv_economicos,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos, id_secuencial_inventario from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_inv_economicos.update_date between ? and ? and\r\n" +
"\t\t cenman_inv_economicos.id_secuencial_inventario = elementos.id_secuencial_inventario )) as cuenta\r\n" +
"\r\n" +
"from dual", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// A row limit of 0 means no cap under JDBC; one row comes back in any case.
				// Repeating an id among the 14 adds no extra root. When one given id lies beneath
				// another in the tree, its subtree is produced twice and its rows are counted
				// twice, and the same holds for every statement below.
				psInventario.setMaxRows(0);
				
        		// Two subqueries use 32 placeholders. Work orders are counted through
        		// cenman_em_ot_elementos, once per link between an order and an element, so an
        		// order linked to three elements in the tree adds 3. Only orders with id_revision
        		// null count here; orders where it is not null are counted by psRevYPar. In the
        		// second subquery the unqualified update_date resolves to
        		// cenman_em_accion_mantenimiento, because the inline view exposes only
        		// id_secuencial_elementos. Adding an update_date column to that view would make
        		// the name ambiguous.
        		psEjecucion = conndbcenman.prepareStatement(
"select (\t\r\n" +
"\t(select count (*) from cenman_em_orden_trabajo,\r\n" +
"\t\t \t\t \t \t\t\t\t\t cenman_em_ot_elementos,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_em_orden_trabajo.update_date between ? and ? and\r\n" +
"\t\t cenman_em_orden_trabajo.id_ot = cenman_em_ot_elementos.id_ot and\r\n" +
"\t\t cenman_em_ot_elementos.id_secuencial_elementos = elementos.id_secuencial_elementos and\r\n" +
"\t\t cenman_em_orden_trabajo.id_revision is null)\r\n" +
"+\t\r\n" +
"\t(select count (*) from cenman_em_accion_mantenimiento,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere update_date between ? and ? and\r\n" +
"\t\t cenman_em_accion_mantenimiento.id_secuencial_elementos = elementos.id_secuencial_elementos)) as cuenta\r\n" +
"\r\n" +
"from dual", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				psEjecucion.setMaxRows(0);
				
        		// Five subqueries use 80 placeholders. The first counts work orders whose
        		// id_revision is not null, joined the same way as in psEjecucion. The second
        		// counts cenman_rp_revision rows by their own ID_SECUENCIAL_ELEMENTO, with the
        		// unqualified update_date resolving to that table. The last three count rows of
        		// cenman_rp_elementos, cenman_rp_oferta and cenman_rp_plan_trabajo through their
        		// id_revision. For those three the date range filters the counted child table
        		// only, not the revision row.
        		psRevYPar = conndbcenman.prepareStatement(
"select (\r\n" +
"\t(select count (*) from cenman_em_orden_trabajo,\r\n" +
"\t\t \t\t \t \t\t\t\t\t cenman_em_ot_elementos,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_em_orden_trabajo.update_date between ? and ? and\r\n" +
"\t\t cenman_em_orden_trabajo.id_ot = cenman_em_ot_elementos.id_ot and\r\n" +
"\t\t cenman_em_ot_elementos.id_secuencial_elementos = elementos.id_secuencial_elementos and\r\n" +
"\t\t cenman_em_orden_trabajo.id_revision is not null)\r\n" +
"+\t\r\n" +
"\t(select count (*) from cenman_rp_revision,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere update_date between ? and ? and\r\n" +
"\t\t cenman_rp_revision.ID_SECUENCIAL_ELEMENTO = elementos.id_Secuencial_elementos)\r\n" +
"+\t\r\n" +
"\t(select count (*) from cenman_rp_elementos,\r\n" +
"\t\t \t\t \t \t cenman_rp_revision,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_rp_elementos.update_date between ? and ? and\r\n" +
"\t\t cenman_rp_revision.ID_SECUENCIAL_ELEMENTO = elementos.id_Secuencial_elementos and\r\n" +
"\t\t cenman_rp_elementos.id_revision = cenman_rp_revision.id_revision)\r\n" +
"+\t\r\n" +
"\t(select count (*) \r\n" +
"\tfrom cenman_rp_oferta,\r\n" +
"\t\t cenman_rp_revision,\r\n" +
"\t\t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_rp_oferta.update_date between ? and ? and\r\n" +
"\t\t cenman_rp_revision.ID_SECUENCIAL_ELEMENTO = elementos.id_Secuencial_elementos and\r\n" +
"\t\t cenman_rp_revision.id_revision = cenman_rp_oferta.id_revision)\r\n" +
"+\t\r\n" +
"\t(select count (*) \r\n" +
"\tfrom cenman_rp_plan_trabajo,\r\n" +
"\t\t cenman_rp_revision,\r\n" +
"\t\t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_rp_plan_trabajo.update_date between ? and ? and\r\n" +
"\t\t cenman_rp_revision.ID_SECUENCIAL_ELEMENTO = elementos.id_Secuencial_elementos and\r\n" +
"\t\t cenman_rp_revision.id_revision = cenman_rp_plan_trabajo.id_revision)) as cuenta\r\n" +
"\r\n" +
"from dual", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				psRevYPar.setMaxRows(0);
				
        		// Two subqueries use 32 placeholders, and both filter on fec_hor_act instead of
        		// update_date. Alarm history rows reach the element tree through
        		// cenman_prd_alarma_def (by cod_alarma) and cenbdm_v_medidas (by cod_medida),
        		// whose cod_ubicacion must equal an element id in the view. The second subquery
        		// counts the alarm definitions themselves through the same measure link.
        		psPredictivo = conndbcenman.prepareStatement(
"select (\t\t \r\n" +
"\t(select count (*) from cenman_prd_alarma_his,\r\n" +
"\t\t\t\t \t \r\n" +
"\t\t\tcenman_prd_alarma_def,\r\n" +
"\t\t\t\t\t\t\tcenbdm_v_medidas,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ? \t\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_prd_alarma_his.fec_hor_act between ? and ? and\r\n" +
"\t\t cenman_prd_alarma_his.cod_alarma = cenman_prd_alarma_def.cod_alarma and\r\n" +
"\t\t cenman_prd_alarma_def.COD_MEDIDA = cenbdm_v_medidas.cod_medida and\r\n" +
"\t\t cenbdm_v_medidas.cod_ubicacion = elementos.id_Secuencial_elementos)  \r\n" +
"+\t\t\r\n" +
"\t(select count (*) from cenman_prd_alarma_def,\r\n" +
"\t\t\t\t\t\t\tcenbdm_v_medidas,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ? \t\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_prd_alarma_def.fec_hor_act between ? and ? and\r\n" +
"\t\t cenman_prd_alarma_def.COD_MEDIDA = cenbdm_v_medidas.cod_medida and\r\n" +
"\t\t cenbdm_v_medidas.cod_ubicacion = elementos.id_Secuencial_elementos)) as cuenta\r\n" +
"\r\n" +
"from dual", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				psPredictivo.setMaxRows(0);
				
        		// Five subqueries use 80 placeholders. Regulations match the tree on
        		// ID_nodo_conexion, with the unqualified update_date resolving to
        		// cenman_ml_reglamento, and inspections match on their own element column. The
        		// third subquery selects id_secuencial_inventario from the tree and reaches
        		// cenman_ml_val_equip_act through cenman_ml_reglamento_equipos. The last two reach
        		// the characteristic and action sheets through regulation and
        		// cenman_ml_regl_tipo_equipo. Only the counted sheet is date-filtered, so a sheet
        		// dated inside the range counts even when its regulation is older.
        		psTecLegal = conndbcenman.prepareStatement(
"select (\r\n" +
"\t(select count (*) from cenman_ml_reglamento,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere update_date between ? and ? and\r\n" +
"\t\t cenman_ml_reglamento.ID_nodo_conexion = elementos.id_Secuencial_elementos)\r\n" +
"+\t\r\n" +
"\t(select count (*) from cenman_ml_inspeccion,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_ml_inspeccion.update_date between ? and ? and\r\n" +
"\t\t cenman_ml_inspeccion.ID_SECUENCIAL_ELEMENTOs = elementos.id_Secuencial_elementos \r\n" +
")\r\n" +
"+\r\n" +
"\t(select count (*) \r\n" +
"\tfrom cenman_ml_val_equip_act,\r\n" +
"\t\t cenman_ml_reglamento_equipos,\r\n" +
"\t\t (select id_secuencial_inventario from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_ml_val_equip_act.update_date between ? and ? and\r\n" +
"\t\t cenman_ml_reglamento_equipos.ID_SECUENCIAL_inventario = elementos.id_Secuencial_inventario and\r\n" +
"\t\t cenman_ml_val_equip_act.id_ml_reg_equipos = cenman_ml_reglamento_equipos.id_ml_reg_equipos)\r\n" +
"+\t\r\n" +
"\t(select count (*) \r\n" +
"\tfrom cenman_ml_ficha_caract,\r\n" +
"\t\t cenman_ml_reglamento,\r\n" +
"\t\t cenman_ml_regl_tipo_equipo,\r\n" +
"\t\t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_ml_ficha_caract.update_date between ? and ? and\r\n" +
"\t\t cenman_ml_reglamento.id_nodo_conexion = elementos.id_Secuencial_elementos and\r\n" +
"\t\t cenman_ml_reglamento.id_reglamento = cenman_ml_regl_tipo_equipo.id_reglamento and\r\n" +
"\t\t cenman_ml_regl_tipo_equipo.id_regl_tipo_equipo = cenman_ml_ficha_caract.id_regl_tipo_equipo)\r\n" +
"+\t\r\n" +
"\t(select count (*) \r\n" +
"\tfrom cenman_ml_ficha_actuaciones,\r\n" +
"\t\t cenman_ml_reglamento,\r\n" +
"\t\t cenman_ml_regl_tipo_equipo,\r\n" +
"\t\t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_ml_ficha_actuaciones.update_date between ? and ? and\r\n" +
"\t\t cenman_ml_reglamento.id_nodo_conexion = elementos.id_Secuencial_elementos and\r\n" +
"\t\t cenman_ml_reglamento.id_reglamento = cenman_ml_regl_tipo_equipo.id_reglamento and\r\n" +
"\t\t cenman_ml_regl_tipo_equipo.id_regl_tipo_equipo = cenman_ml_ficha_actuaciones.id_regl_tipo_equipo)) as cuenta\t\r\n" +
"\r\n" +
"from dual", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				psTecLegal.setMaxRows(0);
				
        		// Three subqueries use 48 placeholders. Orders in cenman_pedido match the tree on
        		// ID_NODO_GESTION and internal documents match on the element id; both use an
        		// unqualified update_date that resolves to the counted table. Staff are counted
        		// through cenman_pers_nodo, so one person assigned to two elements in the tree
        		// adds 2.
        		psComun = conndbcenman.prepareStatement(
"select (\t\t \r\n" +
"\t(select count (*) from cenman_pedido,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere update_date between ? and ? and\r\n" +
"\t\t cenman_pedido.ID_NODO_GESTION = elementos.id_Secuencial_elementos)\r\n" +
"+\t\r\n" +
"\t(select count (*) from cenman_em_documento_int,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ?\r\n" +
"\t\t\t\t\t\t \t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere update_date between ? and ? and\r\n" +
"\t\t cenman_em_documento_int.id_secuencial_elementos = elementos.id_secuencial_elementos)\r\n" +
"+\t\r\n" +
" (select count (*) from cenman_personal, \r\n" +
"\t\t \t \t\t\t cenman_pers_nodo,\r\n" +
"\t\t \t\t \t \t (select id_secuencial_elementos from cenbde_v_elementos\r\n" +
"\t\t\t\t\t\t start with id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t \t\t\t\t\tor id_secuencial_elementos = ? \r\n" +
"\t\t\t\t\t\t connect by prior cod_funcional = cod_funcional_padre) elementos\r\n" +
"\twhere cenman_personal.update_date between ? and ? and\r\n" +
"\t\t cenman_personal.id_personal = cenman_pers_nodo.id_personal and\r\n" +
"\t\t cenman_pers_nodo.id_secuencial_elementos = elementos.id_secuencial_elementos)) as cuenta\r\n" +
"\r\n" +
"from dual", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				psComun.setMaxRows(0);
	}

	/**
	 * Borrows a pooled connection only when none was supplied externally and none is held yet.
	 * Because of this, repeated prepare calls through execute() keep reusing the same connection.
	 * With an external connection it returns true without looking at conndbcenman.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// A connection that is already held is reused as it is.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EST_USO_MAN_TOTAL");
			}
			catch (Exception excp)
			{
				// Any exception from the pool is caught, not only SQLException; its message is
				// kept so prepare can report it.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * Returns a pooled connection and clears the reference, so the next openConnections borrows a
	 * new one. With an external connection it does nothing and returns true, leaving the release
	 * to whoever supplied it. setConnection relies on this method running before the flag is set.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// Skipped when nothing is held, so calling closeStatements twice releases the
				// connection only once.
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EST_USO_MAN_TOTAL", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection threw; in that case the message stays in strError
			// and the method returns false.
			conndbcenman = null;
		}
		return bOk;
	}
	
	/**
	 * Binds and runs the blocks in order 0 to 5, checking each block's size just before binding
	 * it. Within a block the same 16 values are bound once per subquery. For subquery k, counting
	 * from 0, positions 16k+1 to 16k+14 take the 14 ids and positions 16k+15 and 16k+16 take the
	 * from and to dates.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results collect in this local vector, so a failure in a later block leaves
			// vResultSet as it was. The ResultSets of blocks that already ran stay open on their
			// statements until closeStatements runs.
			Vector vResultSetAux = new Vector(6);
			
			Vector vArgsInventario = (Vector)vArguments.get(0);
			// Each block is checked only when its turn comes. If block 3 has 15 entries, blocks 0
			// to 2 have already executed before code 1 is thrown.
			if (vArgsInventario.size() != 16)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
				
			// Entries 0 to 13 of the block are the fourteen START WITH ids, in placeholder order.
			// An entry that is not a String fails the cast and surfaces as code -2.
			psInventario.setString(1, (String)vArgsInventario.get(0));
			psInventario.setString(2, (String)vArgsInventario.get(1));
			psInventario.setString(3, (String)vArgsInventario.get(2));
			psInventario.setString(4, (String)vArgsInventario.get(3));
			psInventario.setString(5, (String)vArgsInventario.get(4));
			psInventario.setString(6, (String)vArgsInventario.get(5));
			psInventario.setString(7, (String)vArgsInventario.get(6));
			psInventario.setString(8, (String)vArgsInventario.get(7));
			psInventario.setString(9, (String)vArgsInventario.get(8));
			psInventario.setString(10, (String)vArgsInventario.get(9));
			psInventario.setString(11, (String)vArgsInventario.get(10));
			psInventario.setString(12, (String)vArgsInventario.get(11));
			psInventario.setString(13, (String)vArgsInventario.get(12));
			// Entries 14 and 15 are parsed by DateConverse.stringToDate and bound as java.sql.Date
			// values built from the parsed milliseconds. Entry 14 is the lower bound of BETWEEN
			// and entry 15 the upper one, so a from date later than the to date matches no rows.
			psInventario.setString(14, (String)vArgsInventario.get(13));psInventario.setDate(15, new Date(DateConverse.stringToDate(((String)vArgsInventario.get(14))).getTime()));
			psInventario.setDate(16, new Date(DateConverse.stringToDate(((String)vArgsInventario.get(15))).getTime()));
			
			// Second subquery, offset 16: positions 17 to 30 repeat the ids and 31 and 32 repeat
			// the dates.
			psInventario.setString(17, (String)vArgsInventario.get(0));
			psInventario.setString(18, (String)vArgsInventario.get(1));
			psInventario.setString(19, (String)vArgsInventario.get(2));
			psInventario.setString(20, (String)vArgsInventario.get(3));
			psInventario.setString(21, (String)vArgsInventario.get(4));
			psInventario.setString(22, (String)vArgsInventario.get(5));
			psInventario.setString(23, (String)vArgsInventario.get(6));
			psInventario.setString(24, (String)vArgsInventario.get(7));
			psInventario.setString(25, (String)vArgsInventario.get(8));
			psInventario.setString(26, (String)vArgsInventario.get(9));
			psInventario.setString(27, (String)vArgsInventario.get(10));
			psInventario.setString(28, (String)vArgsInventario.get(11));
			psInventario.setString(29, (String)vArgsInventario.get(12));
			psInventario.setString(30, (String)vArgsInventario.get(13));psInventario.setDate(31, new Date(DateConverse.stringToDate(((String)vArgsInventario.get(14))).getTime()));
			psInventario.setDate(32, new Date(DateConverse.stringToDate(((String)vArgsInventario.get(15))).getTime()));
			
			// Third subquery, offset 32: position 33 + i takes id i, so id 13 lands at 46 and the
			// dates at 47 and 48.
			psInventario.setString(33, (String)vArgsInventario.get(0));
			psInventario.setString(34, (String)vArgsInventario.get(1));
			psInventario.setString(35, (String)vArgsInventario.get(2));
			psInventario.setString(36, (String)vArgsInventario.get(3));
			psInventario.setString(37, (String)vArgsInventario.get(4));
			psInventario.setString(38, (String)vArgsInventario.get(5));
			psInventario.setString(39, (String)vArgsInventario.get(6));
			psInventario.setString(40, (String)vArgsInventario.get(7));
			psInventario.setString(41, (String)vArgsInventario.get(8));
			psInventario.setString(42, (String)vArgsInventario.get(9));
			psInventario.setString(43, (String)vArgsInventario.get(10));
			psInventario.setString(44, (String)vArgsInventario.get(11));
			psInventario.setString(45, (String)vArgsInventario.get(12));
			psInventario.setString(46, (String)vArgsInventario.get(13));psInventario.setDate(47, new Date(DateConverse.stringToDate(((String)vArgsInventario.get(14))).getTime()));
			psInventario.setDate(48, new Date(DateConverse.stringToDate(((String)vArgsInventario.get(15))).getTime()));
			
			// Fourth subquery, positions 49 to 64. The total of 4 × 16 = 64 must match the
			// placeholders in the psInventario text, so adding or removing a subquery there means
			// adding or removing one such group of 16 here.
			psInventario.setString(49, (String)vArgsInventario.get(0));
			psInventario.setString(50, (String)vArgsInventario.get(1));
			psInventario.setString(51, (String)vArgsInventario.get(2));
			psInventario.setString(52, (String)vArgsInventario.get(3));
			psInventario.setString(53, (String)vArgsInventario.get(4));
			psInventario.setString(54, (String)vArgsInventario.get(5));
			psInventario.setString(55, (String)vArgsInventario.get(6));
			psInventario.setString(56, (String)vArgsInventario.get(7));
			psInventario.setString(57, (String)vArgsInventario.get(8));
			psInventario.setString(58, (String)vArgsInventario.get(9));
			psInventario.setString(59, (String)vArgsInventario.get(10));
			psInventario.setString(60, (String)vArgsInventario.get(11));
			psInventario.setString(61, (String)vArgsInventario.get(12));
			psInventario.setString(62, (String)vArgsInventario.get(13));psInventario.setDate(63, new Date(DateConverse.stringToDate(((String)vArgsInventario.get(14))).getTime()));
			psInventario.setDate(64, new Date(DateConverse.stringToDate(((String)vArgsInventario.get(15))).getTime()));	

			// The first entry is the name that getResultSet looks up. The index used when adding
			// to vResultSetAux must equal the slot that getResultSet hard-codes for that name.
			Vector vResultInventario = new Vector(2);
			vResultInventario.add(0,(String)"CENMAN_EST_USO_MAN_INVENTARIO_TOT");
			// The ResultSet holds one row whose column cuenta is the sum of the four counts.
			vResultInventario.add(1,(ResultSet)psInventario.executeQuery());
			vResultSetAux.add(0,vResultInventario);

		// Block 1 feeds psEjecucion, which has two subqueries and so 32 parameters; the block
		// still needs all 16 entries.
		Vector vArgsEjecucion = (Vector)vArguments.get(1);
			if (vArgsEjecucion.size() != 16)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
				
			psEjecucion.setString(1, (String)vArgsEjecucion.get(0));
			psEjecucion.setString(2, (String)vArgsEjecucion.get(1));
			psEjecucion.setString(3, (String)vArgsEjecucion.get(2));
			psEjecucion.setString(4, (String)vArgsEjecucion.get(3));
			psEjecucion.setString(5, (String)vArgsEjecucion.get(4));
			psEjecucion.setString(6, (String)vArgsEjecucion.get(5));
			psEjecucion.setString(7, (String)vArgsEjecucion.get(6));
			psEjecucion.setString(8, (String)vArgsEjecucion.get(7));
			psEjecucion.setString(9, (String)vArgsEjecucion.get(8));
			psEjecucion.setString(10, (String)vArgsEjecucion.get(9));
			psEjecucion.setString(11, (String)vArgsEjecucion.get(10));
			psEjecucion.setString(12, (String)vArgsEjecucion.get(11));
			psEjecucion.setString(13, (String)vArgsEjecucion.get(12));
			psEjecucion.setString(14, (String)vArgsEjecucion.get(13));psEjecucion.setDate(15, new Date(DateConverse.stringToDate(((String)vArgsEjecucion.get(14))).getTime()));
			psEjecucion.setDate(16, new Date(DateConverse.stringToDate(((String)vArgsEjecucion.get(15))).getTime()));
			
			// Second and last group for psEjecucion, offset 16, ending at position 32.
			psEjecucion.setString(17, (String)vArgsEjecucion.get(0));
			psEjecucion.setString(18, (String)vArgsEjecucion.get(1));
			psEjecucion.setString(19, (String)vArgsEjecucion.get(2));
			psEjecucion.setString(20, (String)vArgsEjecucion.get(3));
			psEjecucion.setString(21, (String)vArgsEjecucion.get(4));
			psEjecucion.setString(22, (String)vArgsEjecucion.get(5));
			psEjecucion.setString(23, (String)vArgsEjecucion.get(6));
			psEjecucion.setString(24, (String)vArgsEjecucion.get(7));
			psEjecucion.setString(25, (String)vArgsEjecucion.get(8));
			psEjecucion.setString(26, (String)vArgsEjecucion.get(9));
			psEjecucion.setString(27, (String)vArgsEjecucion.get(10));
			psEjecucion.setString(28, (String)vArgsEjecucion.get(11));
			psEjecucion.setString(29, (String)vArgsEjecucion.get(12));
			psEjecucion.setString(30, (String)vArgsEjecucion.get(13));psEjecucion.setDate(31, new Date(DateConverse.stringToDate(((String)vArgsEjecucion.get(14))).getTime()));
			psEjecucion.setDate(32, new Date(DateConverse.stringToDate(((String)vArgsEjecucion.get(15))).getTime()));	

			// Stored in slot 1, which matches "CENMAN_EST_USO_MAN_EJECUCION_TOT" in getResultSet.
			Vector vResultEjecucion = new Vector(2);
			vResultEjecucion.add(0,(String)"CENMAN_EST_USO_MAN_EJECUCION_TOT");
			vResultEjecucion.add(1,(ResultSet)psEjecucion.executeQuery());
			vResultSetAux.add(1,vResultEjecucion);

		// Block 2 feeds psRevYPar, which has five subqueries and so five groups of 16, for 80
		// parameters.
		Vector vArgsRevYPar = (Vector)vArguments.get(2);
			if (vArgsRevYPar.size() != 16)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
				
			psRevYPar.setString(1, (String)vArgsRevYPar.get(0));
			psRevYPar.setString(2, (String)vArgsRevYPar.get(1));
			psRevYPar.setString(3, (String)vArgsRevYPar.get(2));
			psRevYPar.setString(4, (String)vArgsRevYPar.get(3));
			psRevYPar.setString(5, (String)vArgsRevYPar.get(4));
			psRevYPar.setString(6, (String)vArgsRevYPar.get(5));
			psRevYPar.setString(7, (String)vArgsRevYPar.get(6));
			psRevYPar.setString(8, (String)vArgsRevYPar.get(7));
			psRevYPar.setString(9, (String)vArgsRevYPar.get(8));
			psRevYPar.setString(10, (String)vArgsRevYPar.get(9));
			psRevYPar.setString(11, (String)vArgsRevYPar.get(10));
			psRevYPar.setString(12, (String)vArgsRevYPar.get(11));
			psRevYPar.setString(13, (String)vArgsRevYPar.get(12));
			psRevYPar.setString(14, (String)vArgsRevYPar.get(13));psRevYPar.setDate(15, new Date(DateConverse.stringToDate(((String)vArgsRevYPar.get(14))).getTime()));
			psRevYPar.setDate(16, new Date(DateConverse.stringToDate(((String)vArgsRevYPar.get(15))).getTime()));
			
			psRevYPar.setString(17, (String)vArgsRevYPar.get(0));
			psRevYPar.setString(18, (String)vArgsRevYPar.get(1));
			psRevYPar.setString(19, (String)vArgsRevYPar.get(2));
			psRevYPar.setString(20, (String)vArgsRevYPar.get(3));
			psRevYPar.setString(21, (String)vArgsRevYPar.get(4));
			psRevYPar.setString(22, (String)vArgsRevYPar.get(5));
			psRevYPar.setString(23, (String)vArgsRevYPar.get(6));
			psRevYPar.setString(24, (String)vArgsRevYPar.get(7));
			psRevYPar.setString(25, (String)vArgsRevYPar.get(8));
			psRevYPar.setString(26, (String)vArgsRevYPar.get(9));
			psRevYPar.setString(27, (String)vArgsRevYPar.get(10));
			psRevYPar.setString(28, (String)vArgsRevYPar.get(11));
			psRevYPar.setString(29, (String)vArgsRevYPar.get(12));
			psRevYPar.setString(30, (String)vArgsRevYPar.get(13));psRevYPar.setDate(31, new Date(DateConverse.stringToDate(((String)vArgsRevYPar.get(14))).getTime()));
			psRevYPar.setDate(32, new Date(DateConverse.stringToDate(((String)vArgsRevYPar.get(15))).getTime()));
			
			psRevYPar.setString(33, (String)vArgsRevYPar.get(0));
			psRevYPar.setString(34, (String)vArgsRevYPar.get(1));
			psRevYPar.setString(35, (String)vArgsRevYPar.get(2));
			psRevYPar.setString(36, (String)vArgsRevYPar.get(3));
			psRevYPar.setString(37, (String)vArgsRevYPar.get(4));
			psRevYPar.setString(38, (String)vArgsRevYPar.get(5));
			psRevYPar.setString(39, (String)vArgsRevYPar.get(6));
			psRevYPar.setString(40, (String)vArgsRevYPar.get(7));
			psRevYPar.setString(41, (String)vArgsRevYPar.get(8));
			psRevYPar.setString(42, (String)vArgsRevYPar.get(9));
			psRevYPar.setString(43, (String)vArgsRevYPar.get(10));
			psRevYPar.setString(44, (String)vArgsRevYPar.get(11));
			psRevYPar.setString(45, (String)vArgsRevYPar.get(12));
			psRevYPar.setString(46, (String)vArgsRevYPar.get(13));psRevYPar.setDate(47, new Date(DateConverse.stringToDate(((String)vArgsRevYPar.get(14))).getTime()));
			psRevYPar.setDate(48, new Date(DateConverse.stringToDate(((String)vArgsRevYPar.get(15))).getTime()));
			
			psRevYPar.setString(49, (String)vArgsRevYPar.get(0));
			psRevYPar.setString(50, (String)vArgsRevYPar.get(1));
			psRevYPar.setString(51, (String)vArgsRevYPar.get(2));
			psRevYPar.setString(52, (String)vArgsRevYPar.get(3));
			psRevYPar.setString(53, (String)vArgsRevYPar.get(4));
			psRevYPar.setString(54, (String)vArgsRevYPar.get(5));
			psRevYPar.setString(55, (String)vArgsRevYPar.get(6));
			psRevYPar.setString(56, (String)vArgsRevYPar.get(7));
			psRevYPar.setString(57, (String)vArgsRevYPar.get(8));
			psRevYPar.setString(58, (String)vArgsRevYPar.get(9));
			psRevYPar.setString(59, (String)vArgsRevYPar.get(10));
			psRevYPar.setString(60, (String)vArgsRevYPar.get(11));
			psRevYPar.setString(61, (String)vArgsRevYPar.get(12));
			psRevYPar.setString(62, (String)vArgsRevYPar.get(13));psRevYPar.setDate(63, new Date(DateConverse.stringToDate(((String)vArgsRevYPar.get(14))).getTime()));
			psRevYPar.setDate(64, new Date(DateConverse.stringToDate(((String)vArgsRevYPar.get(15))).getTime()));
			
			// Fifth group, offset 64: ids at 65 to 78 and dates at 79 and 80, matching the last of
			// the five subqueries.
			psRevYPar.setString(65, (String)vArgsRevYPar.get(0));
			psRevYPar.setString(66, (String)vArgsRevYPar.get(1));
			psRevYPar.setString(67, (String)vArgsRevYPar.get(2));
			psRevYPar.setString(68, (String)vArgsRevYPar.get(3));
			psRevYPar.setString(69, (String)vArgsRevYPar.get(4));
			psRevYPar.setString(70, (String)vArgsRevYPar.get(5));
			psRevYPar.setString(71, (String)vArgsRevYPar.get(6));
			psRevYPar.setString(72, (String)vArgsRevYPar.get(7));
			psRevYPar.setString(73, (String)vArgsRevYPar.get(8));
			psRevYPar.setString(74, (String)vArgsRevYPar.get(9));
			psRevYPar.setString(75, (String)vArgsRevYPar.get(10));
			psRevYPar.setString(76, (String)vArgsRevYPar.get(11));
			psRevYPar.setString(77, (String)vArgsRevYPar.get(12));
			psRevYPar.setString(78, (String)vArgsRevYPar.get(13));psRevYPar.setDate(79, new Date(DateConverse.stringToDate(((String)vArgsRevYPar.get(14))).getTime()));
			psRevYPar.setDate(80, new Date(DateConverse.stringToDate(((String)vArgsRevYPar.get(15))).getTime()));	

			// Stored in slot 2, the slot for "CENMAN_EST_USO_MAN_REV_Y_PAR_TOT".
			Vector vResultRevYPar = new Vector(2);
			vResultRevYPar.add(0,(String)"CENMAN_EST_USO_MAN_REV_Y_PAR_TOT");
			vResultRevYPar.add(1,(ResultSet)psRevYPar.executeQuery());
			vResultSetAux.add(2,vResultRevYPar);

		// Block 3 feeds psPredictivo, which has two groups of 16. Here the two dates bound the
		// fec_hor_act columns rather than update_date.
		Vector vArgsPredictivo = (Vector)vArguments.get(3);
			if (vArgsPredictivo.size() != 16)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
				
			psPredictivo.setString(1, (String)vArgsPredictivo.get(0));
			psPredictivo.setString(2, (String)vArgsPredictivo.get(1));
			psPredictivo.setString(3, (String)vArgsPredictivo.get(2));
			psPredictivo.setString(4, (String)vArgsPredictivo.get(3));
			psPredictivo.setString(5, (String)vArgsPredictivo.get(4));
			psPredictivo.setString(6, (String)vArgsPredictivo.get(5));
			psPredictivo.setString(7, (String)vArgsPredictivo.get(6));
			psPredictivo.setString(8, (String)vArgsPredictivo.get(7));
			psPredictivo.setString(9, (String)vArgsPredictivo.get(8));
			psPredictivo.setString(10, (String)vArgsPredictivo.get(9));
			psPredictivo.setString(11, (String)vArgsPredictivo.get(10));
			psPredictivo.setString(12, (String)vArgsPredictivo.get(11));
			psPredictivo.setString(13, (String)vArgsPredictivo.get(12));
			psPredictivo.setString(14, (String)vArgsPredictivo.get(13));psPredictivo.setDate(15, new Date(DateConverse.stringToDate(((String)vArgsPredictivo.get(14))).getTime()));
			psPredictivo.setDate(16, new Date(DateConverse.stringToDate(((String)vArgsPredictivo.get(15))).getTime()));
			
			psPredictivo.setString(17, (String)vArgsPredictivo.get(0));
			psPredictivo.setString(18, (String)vArgsPredictivo.get(1));
			psPredictivo.setString(19, (String)vArgsPredictivo.get(2));
			psPredictivo.setString(20, (String)vArgsPredictivo.get(3));
			psPredictivo.setString(21, (String)vArgsPredictivo.get(4));
			psPredictivo.setString(22, (String)vArgsPredictivo.get(5));
			psPredictivo.setString(23, (String)vArgsPredictivo.get(6));
			psPredictivo.setString(24, (String)vArgsPredictivo.get(7));
			psPredictivo.setString(25, (String)vArgsPredictivo.get(8));
			psPredictivo.setString(26, (String)vArgsPredictivo.get(9));
			psPredictivo.setString(27, (String)vArgsPredictivo.get(10));
			psPredictivo.setString(28, (String)vArgsPredictivo.get(11));
			psPredictivo.setString(29, (String)vArgsPredictivo.get(12));
			psPredictivo.setString(30, (String)vArgsPredictivo.get(13));psPredictivo.setDate(31, new Date(DateConverse.stringToDate(((String)vArgsPredictivo.get(14))).getTime()));
			psPredictivo.setDate(32, new Date(DateConverse.stringToDate(((String)vArgsPredictivo.get(15))).getTime()));	

			// Stored in slot 3, the slot for "CENMAN_EST_USO_MAN_PREDICTIVO_TOT".
			Vector vResultPredictivo = new Vector(2);
			vResultPredictivo.add(0,(String)"CENMAN_EST_USO_MAN_PREDICTIVO_TOT");
			vResultPredictivo.add(1,(ResultSet)psPredictivo.executeQuery());
			vResultSetAux.add(3,vResultPredictivo);

		// Block 4 feeds psTecLegal, which has five groups of 16, for 80 parameters, like
		// psRevYPar.
		Vector vArgsTecLegal = (Vector)vArguments.get(4);
			if (vArgsTecLegal.size() != 16)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
				
			psTecLegal.setString(1, (String)vArgsTecLegal.get(0));
			psTecLegal.setString(2, (String)vArgsTecLegal.get(1));
			psTecLegal.setString(3, (String)vArgsTecLegal.get(2));
			psTecLegal.setString(4, (String)vArgsTecLegal.get(3));
			psTecLegal.setString(5, (String)vArgsTecLegal.get(4));
			psTecLegal.setString(6, (String)vArgsTecLegal.get(5));
			psTecLegal.setString(7, (String)vArgsTecLegal.get(6));
			psTecLegal.setString(8, (String)vArgsTecLegal.get(7));
			psTecLegal.setString(9, (String)vArgsTecLegal.get(8));
			psTecLegal.setString(10, (String)vArgsTecLegal.get(9));
			psTecLegal.setString(11, (String)vArgsTecLegal.get(10));
			psTecLegal.setString(12, (String)vArgsTecLegal.get(11));
			psTecLegal.setString(13, (String)vArgsTecLegal.get(12));
			psTecLegal.setString(14, (String)vArgsTecLegal.get(13));psTecLegal.setDate(15, new Date(DateConverse.stringToDate(((String)vArgsTecLegal.get(14))).getTime()));
			psTecLegal.setDate(16, new Date(DateConverse.stringToDate(((String)vArgsTecLegal.get(15))).getTime()));
			
			psTecLegal.setString(17, (String)vArgsTecLegal.get(0));
			psTecLegal.setString(18, (String)vArgsTecLegal.get(1));
			psTecLegal.setString(19, (String)vArgsTecLegal.get(2));
			psTecLegal.setString(20, (String)vArgsTecLegal.get(3));
			psTecLegal.setString(21, (String)vArgsTecLegal.get(4));
			psTecLegal.setString(22, (String)vArgsTecLegal.get(5));
			psTecLegal.setString(23, (String)vArgsTecLegal.get(6));
			psTecLegal.setString(24, (String)vArgsTecLegal.get(7));
			psTecLegal.setString(25, (String)vArgsTecLegal.get(8));
			psTecLegal.setString(26, (String)vArgsTecLegal.get(9));
			psTecLegal.setString(27, (String)vArgsTecLegal.get(10));
			psTecLegal.setString(28, (String)vArgsTecLegal.get(11));
			psTecLegal.setString(29, (String)vArgsTecLegal.get(12));
			psTecLegal.setString(30, (String)vArgsTecLegal.get(13));psTecLegal.setDate(31, new Date(DateConverse.stringToDate(((String)vArgsTecLegal.get(14))).getTime()));
			psTecLegal.setDate(32, new Date(DateConverse.stringToDate(((String)vArgsTecLegal.get(15))).getTime()));
			
			psTecLegal.setString(33, (String)vArgsTecLegal.get(0));
			psTecLegal.setString(34, (String)vArgsTecLegal.get(1));
			psTecLegal.setString(35, (String)vArgsTecLegal.get(2));
			psTecLegal.setString(36, (String)vArgsTecLegal.get(3));
			psTecLegal.setString(37, (String)vArgsTecLegal.get(4));
			psTecLegal.setString(38, (String)vArgsTecLegal.get(5));
			psTecLegal.setString(39, (String)vArgsTecLegal.get(6));
			psTecLegal.setString(40, (String)vArgsTecLegal.get(7));
			psTecLegal.setString(41, (String)vArgsTecLegal.get(8));
			psTecLegal.setString(42, (String)vArgsTecLegal.get(9));
			psTecLegal.setString(43, (String)vArgsTecLegal.get(10));
			psTecLegal.setString(44, (String)vArgsTecLegal.get(11));
			psTecLegal.setString(45, (String)vArgsTecLegal.get(12));
			psTecLegal.setString(46, (String)vArgsTecLegal.get(13));psTecLegal.setDate(47, new Date(DateConverse.stringToDate(((String)vArgsTecLegal.get(14))).getTime()));
			psTecLegal.setDate(48, new Date(DateConverse.stringToDate(((String)vArgsTecLegal.get(15))).getTime()));
			
			psTecLegal.setString(49, (String)vArgsTecLegal.get(0));
			psTecLegal.setString(50, (String)vArgsTecLegal.get(1));
			psTecLegal.setString(51, (String)vArgsTecLegal.get(2));
			psTecLegal.setString(52, (String)vArgsTecLegal.get(3));
			psTecLegal.setString(53, (String)vArgsTecLegal.get(4));
			psTecLegal.setString(54, (String)vArgsTecLegal.get(5));
			psTecLegal.setString(55, (String)vArgsTecLegal.get(6));
			psTecLegal.setString(56, (String)vArgsTecLegal.get(7));
			psTecLegal.setString(57, (String)vArgsTecLegal.get(8));
			psTecLegal.setString(58, (String)vArgsTecLegal.get(9));
			psTecLegal.setString(59, (String)vArgsTecLegal.get(10));
			psTecLegal.setString(60, (String)vArgsTecLegal.get(11));
			psTecLegal.setString(61, (String)vArgsTecLegal.get(12));
			psTecLegal.setString(62, (String)vArgsTecLegal.get(13));psTecLegal.setDate(63, new Date(DateConverse.stringToDate(((String)vArgsTecLegal.get(14))).getTime()));
			psTecLegal.setDate(64, new Date(DateConverse.stringToDate(((String)vArgsTecLegal.get(15))).getTime()));
			
			// Fifth group, offset 64, for the action-sheet subquery.
			psTecLegal.setString(65, (String)vArgsTecLegal.get(0));
			psTecLegal.setString(66, (String)vArgsTecLegal.get(1));
			psTecLegal.setString(67, (String)vArgsTecLegal.get(2));
			psTecLegal.setString(68, (String)vArgsTecLegal.get(3));
			psTecLegal.setString(69, (String)vArgsTecLegal.get(4));
			psTecLegal.setString(70, (String)vArgsTecLegal.get(5));
			psTecLegal.setString(71, (String)vArgsTecLegal.get(6));
			psTecLegal.setString(72, (String)vArgsTecLegal.get(7));
			psTecLegal.setString(73, (String)vArgsTecLegal.get(8));
			psTecLegal.setString(74, (String)vArgsTecLegal.get(9));
			psTecLegal.setString(75, (String)vArgsTecLegal.get(10));
			psTecLegal.setString(76, (String)vArgsTecLegal.get(11));
			psTecLegal.setString(77, (String)vArgsTecLegal.get(12));
			psTecLegal.setString(78, (String)vArgsTecLegal.get(13));psTecLegal.setDate(79, new Date(DateConverse.stringToDate(((String)vArgsTecLegal.get(14))).getTime()));
			psTecLegal.setDate(80, new Date(DateConverse.stringToDate(((String)vArgsTecLegal.get(15))).getTime()));	

			// Stored in slot 4, the slot for "CENMAN_EST_USO_MAN_TEC_LEGAL_TOT".
			Vector vResultTecLegal = new Vector(2);
			vResultTecLegal.add(0,(String)"CENMAN_EST_USO_MAN_TEC_LEGAL_TOT");
			vResultTecLegal.add(1,(ResultSet)psTecLegal.executeQuery());
			vResultSetAux.add(4,vResultTecLegal);

		// Block 5 feeds psComun, which has three groups of 16, for 48 parameters.
		Vector vArgsComun = (Vector)vArguments.get(5);
			if (vArgsComun.size() != 16)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
				
			psComun.setString(1, (String)vArgsComun.get(0));
			psComun.setString(2, (String)vArgsComun.get(1));
			psComun.setString(3, (String)vArgsComun.get(2));
			psComun.setString(4, (String)vArgsComun.get(3));
			psComun.setString(5, (String)vArgsComun.get(4));
			psComun.setString(6, (String)vArgsComun.get(5));
			psComun.setString(7, (String)vArgsComun.get(6));
			psComun.setString(8, (String)vArgsComun.get(7));
			psComun.setString(9, (String)vArgsComun.get(8));
			psComun.setString(10, (String)vArgsComun.get(9));
			psComun.setString(11, (String)vArgsComun.get(10));
			psComun.setString(12, (String)vArgsComun.get(11));
			psComun.setString(13, (String)vArgsComun.get(12));
			psComun.setString(14, (String)vArgsComun.get(13));psComun.setDate(15, new Date(DateConverse.stringToDate(((String)vArgsComun.get(14))).getTime()));
			psComun.setDate(16, new Date(DateConverse.stringToDate(((String)vArgsComun.get(15))).getTime()));
			
			psComun.setString(17, (String)vArgsComun.get(0));
			psComun.setString(18, (String)vArgsComun.get(1));
			psComun.setString(19, (String)vArgsComun.get(2));
			psComun.setString(20, (String)vArgsComun.get(3));
			psComun.setString(21, (String)vArgsComun.get(4));
			psComun.setString(22, (String)vArgsComun.get(5));
			psComun.setString(23, (String)vArgsComun.get(6));
			psComun.setString(24, (String)vArgsComun.get(7));
			psComun.setString(25, (String)vArgsComun.get(8));
			psComun.setString(26, (String)vArgsComun.get(9));
			psComun.setString(27, (String)vArgsComun.get(10));
			psComun.setString(28, (String)vArgsComun.get(11));
			psComun.setString(29, (String)vArgsComun.get(12));
			psComun.setString(30, (String)vArgsComun.get(13));psComun.setDate(31, new Date(DateConverse.stringToDate(((String)vArgsComun.get(14))).getTime()));
			psComun.setDate(32, new Date(DateConverse.stringToDate(((String)vArgsComun.get(15))).getTime()));
			
			psComun.setString(33, (String)vArgsComun.get(0));
			psComun.setString(34, (String)vArgsComun.get(1));
			psComun.setString(35, (String)vArgsComun.get(2));
			psComun.setString(36, (String)vArgsComun.get(3));
			psComun.setString(37, (String)vArgsComun.get(4));
			psComun.setString(38, (String)vArgsComun.get(5));
			psComun.setString(39, (String)vArgsComun.get(6));
			psComun.setString(40, (String)vArgsComun.get(7));
			psComun.setString(41, (String)vArgsComun.get(8));
			psComun.setString(42, (String)vArgsComun.get(9));
			psComun.setString(43, (String)vArgsComun.get(10));
			psComun.setString(44, (String)vArgsComun.get(11));
			psComun.setString(45, (String)vArgsComun.get(12));
			psComun.setString(46, (String)vArgsComun.get(13));psComun.setDate(47, new Date(DateConverse.stringToDate(((String)vArgsComun.get(14))).getTime()));
			psComun.setDate(48, new Date(DateConverse.stringToDate(((String)vArgsComun.get(15))).getTime()));	

			// Stored in slot 5, the slot for "CENMAN_EST_USO_MAN_COMUN_TOT".
			Vector vResultComun = new Vector(2);
			vResultComun.add(0,(String)"CENMAN_EST_USO_MAN_COMUN_TOT");
			vResultComun.add(1,(ResultSet)psComun.executeQuery());
			vResultSetAux.add(5,vResultComun);
			// vResultSet is replaced only here, after all six statements have executed. Readers
			// through getResults or getResultSet therefore see either the complete new set or the
			// previous one.
			vResultSet = vResultSetAux;
			return true;
		}    
		catch (SQLException sqlex)
		{
			// Binding or execution errors from the driver become code -1 with the exception's
			// toString text.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// The block-size errors thrown above keep their code 1.
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other exception becomes code -2, for example a ClassCastException when an
			// argument is not a String, or a runtime exception raised while converting a date
			// string.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
