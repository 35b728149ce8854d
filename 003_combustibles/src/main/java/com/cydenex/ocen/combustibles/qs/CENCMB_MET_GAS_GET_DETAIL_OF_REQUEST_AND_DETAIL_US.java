/*
 * Runs eight read-only queries against one database connection and hands back their open result
 * sets, each under a fixed query name. They cover a fuel request or one of its versions, its
 * quantity and quality periods, the contract request settings, the adjustment limits, the supply
 * unit and the supply unit distribution. A caller either calls init and execute(), or calls
 * execute with a method name and argument vector; either way the argument vector must hold eight
 * blocks in query order. execute closes the previous statements, prepares all eight statements and
 * binds and runs them in order; the results are then read by getResults or getResultSet. The
 * connection comes from the pool unless setConnection supplied one, and a pooled connection is
 * only returned to the pool when closeStatements runs, so callers must call closeStatements after
 * reading the results.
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

/**
 * Runs the eight queries that return the detail of a fuel request and of its supply unit.
 */
public class CENCMB_MET_GAS_GET_DETAIL_OF_REQUEST_AND_DETAIL_US implements IExecutorMethod
{

	/**
	 * Collects the messages of the last failed close, open or release; each of closeStatements,
	 * openConnections and closeConnections clears it first, and it becomes the text of the
	 * SQLException those failures raise.
	 */
	private String strError = null;

	private String strMethodName = null;

	/**
	 * Eight argument blocks, one Vector of Strings per query, indexed like ps0 to ps7 and like the
	 * result vector.
	 */
	private Vector vArguments = null;

	/**
	 * Set by executeQuerys only after all eight queries succeed; each element is a two-element
	 * Vector holding the query name at index 0 and its ResultSet at index 1.
	 */
	private Vector vResultSet = null;

	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections leave the pool alone, and nothing in this class sets it back to false.
	 */
	private boolean bSetConnection = false;
	/**
	 * ps0 to ps7 are created together by prepare and closed together by closeStatements; closing a
	 * statement also closes its ResultSet, so the results of a run are only readable until the
	 * next execute or closeStatements.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	private PreparedStatement ps6 = null;
	private PreparedStatement ps7 = null;

	/**
	 * Pool singleton used to borrow and release the connection registered as "dbcencom".
	 */
	private Pool refPool = Pool.getInstance();

	/**
	 * Either the caller's connection or one borrowed from the pool; its ownership is decided by
	 * bSetConnection.
	 */
	private Connection conndbcencom = null;

	public void init(String strMethod,
	                 Vector vArgumentValues,
	                 long lUserId,
	                 String strUserName,
	                 long lProfileId,
	                 String strLanguage,
	                 String strCountry)
	{
		// Only the method name and the argument blocks are kept; the user, profile, language and
		// country values are ignored.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the pooled mode stays in force.
		if(conn != null)
		{
			// Returns any connection already borrowed from the pool before it is replaced; this
			// happens while bSetConnection is still false, so the pool release really runs.
			closeConnections();
			conndbcencom = conn;
			// From here on the caller owns the connection: it is never closed or released by this
			// object.
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// One entry per query in query order; each 0 matches the setMaxRows(0) given to every
		// statement, which JDBC treats as no row limit.
		Vector vMaxNumberOfRecords = new Vector(8);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Needs a successful execute first, since it reads the pairs stored by executeQuerys; it does
	 * not look the name up in the stored pairs but maps each name straight to its fixed index.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each name must match the name stored at the same index in executeQuerys, for example
		// CENCMB_GET_REQ_SOLIC_QUERY is index 3, which ps3 fills.
		if (strQueryName.equals("CENCMB_GET_REQUEST_DATA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_GET_REQ_QUANTITY_DETAIL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENCMB_GET_REQ_QUALITY_DETAIL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if (strQueryName.equals("CENCMB_GET_REQ_SOLIC_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if (strQueryName.equals("CENCMB_GET_AJUST_LIMIT_QUANTITY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if (strQueryName.equals("CENCMB_GET_AJUST_LIMIT_QUALITY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if (strQueryName.equals("CENCMB_GET_REQ_UDSUMIN_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GAS_GET_AGRUP_REPARTO"))
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		// Any name not listed above, including one that differs only in letter case, raises code
		// 13 with the given name.
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Same as execute(int) with forward-only result sets.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments already stored by init or by an earlier execute call; nBrowseMode is
	 * passed to prepareStatement as the result set type.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
        {
			// Statements from an earlier run are closed before new ones are prepared, as in the
			// overload that takes a method name.
			closeStatements();
			// prepare checks the block count and opens the connection before any statement is
			// built, so a bad argument vector fails before touching the database.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
        {
			throw ex;
		}
		catch(SQLException ex)
        {
			// Failures while closing or preparing arrive as SQLException and are reported with
			// code -1.
			throw new  GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Same as the three-argument form with forward-only result sets.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Replaces the stored method name and arguments, then runs the same close, prepare and execute
	 * sequence as execute(int).
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
        {
			// Closing first releases the previous statements, and with them their result sets,
			// before the new arguments are stored; if closing fails the old arguments stay in
			// place.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
        {
			throw ex;
		}
		catch(SQLException ex)
        {
			// SQLException from closing or preparing is wrapped with code -1, as in execute(int).
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Returns the shared vector itself, so its result sets are closed by the next execute or
	 * closeStatements like those reached through getResultSet.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try block so a failure on one still lets the others
	 * close, and every reference is set to null whatever the outcome.
	 */
	public void closeStatements() throws SQLException
	{
		// Messages from every failing close are appended here, one line each, so the thrown
		// exception reports all of them together.
		strError = new String();
		boolean bError = false;
		try{
			if (ps0 != null)
				ps0.close();
		} catch(SQLException sqlex)
        {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulling even after a failed close keeps a later call from closing the same statement
		// again.
		ps0 = null;
		try{
			if (ps1 != null)
				ps1.close();
		} catch(SQLException sqlex)
        {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try{
			if (ps2 != null)
				ps2.close();
		} catch(SQLException sqlex)
        {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		try{
			if (ps3 != null)
				ps3.close();
		} catch(SQLException sqlex)
        {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;
		try{
			if (ps4 != null)
				ps4.close();
		} catch(SQLException sqlex)
        {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;
		try{
			if (ps5 != null)
				ps5.close();
		} catch(SQLException sqlex)
        {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;
		try{
			if (ps6 != null)
				ps6.close();
		} catch(SQLException sqlex)
        {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps6 = null;
		try{
			if (ps7 != null)
				ps7.close();
		} catch(SQLException sqlex)
        {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps7 = null;
		// The connection is released only when every statement closed without error; after any
		// close error the borrowed connection is kept and the exception is thrown with the
		// collected messages.
		if (!bError)
			if(closeConnections())
				return;
			// Reached either after a close error, with the statement messages, or when releasing
			// the connection failed, in which case closeConnections has already replaced the text
			// with its own message.
			throw new SQLException(strError);
	}

	/**
	 * Builds all eight statements on the same connection with the caller's result set type and
	 * read-only concurrency; binding happens later in executeQuerys.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Exactly eight blocks are needed, one per statement; for example a vector of seven blocks
		// stops here with code 6 before any connection is taken.
		if (vArguments.size() != 8)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// openConnections reports failure through strError rather than by throwing, so its message
		// is turned into an SQLException here.
		if (!openConnections())
			throw new SQLException(strError);
		// Two branches joined by UNION ALL: the first returns the request whose id is the first
		// parameter, the second returns the version whose id is the second parameter, taking
		// state, state change date, total quantity, unit, COD_TERM_EN and origin request from the
		// version table and the rest from the request. Both branches list the same columns in the
		// same order, which UNION ALL needs. The Oracle (+) marks an outer join, so a request
		// without an info row still comes back with a null N_PETICIONES_COMB_INFO; when no version
		// matches, the second branch adds no rows.
		ps0 = conndbcencom.prepareStatement(	"SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO , " +
		                                        "  CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO , " +
		                                        "  CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , " +
		                                        "  CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_TERM_EN , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV , " +
		                                        "  CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN , " +
		                                        "  CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , " +
		                                        "  CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , " +
		                                        "  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , " +
		                                        "  CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO, " +
		                                        "  CENCMB_PETICIONES_COMB.ID_DOCUM, " +
		                                        "  CENCMB_PETICIONES_COMB.N_SHIPMENT, " +
		                                        "  CENCMB_PETICIONES_COMB.PRICE_UNIT, " +
		                                        "  CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT " +
		                                        "  FROM " +
		                                        "  CENCMB_PETICIONES_COMB , " +
		                                        "  CENCMB_PETICIONES_COMB_INFO " +
		                                        "  WHERE " +
		                                        "  CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ? " +
		                                        "  AND " +
		                                        "  CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
		                                        "  UNION ALL " +
		                                        "  SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO , " +
		                                        "  CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , " +
		                                        "  CENCMB_PETIC_COMB_VERSION.COD_ESTADO AS COD_ESTADO , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN , " +
		                                        "  CENCMB_PETIC_COMB_VERSION.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO , " +
		                                        "  CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , " +
		                                        "  CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , " +
		                                        "  CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD , " +
		                                        "  CENCMB_PETIC_COMB_VERSION.COD_TERM_EN , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV , " +
		                                        "  CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV , " +
		                                        "  CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN , " +
		                                        "  CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , " +
		                                        "  CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV , " +
		                                        "  CENCMB_PETIC_COMB_VERSION.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , " +
		                                        "  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , " +
		                                        "  CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO, " +
		                                        "  CENCMB_PETICIONES_COMB.ID_DOCUM, " +
		                                        "  CENCMB_PETICIONES_COMB.N_SHIPMENT, " +
		                                        "  CENCMB_PETICIONES_COMB.PRICE_UNIT, " +
		                                        "  CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT " +
		                                        "  FROM " +
		                                        "  CENCMB_PETICIONES_COMB, " +
		                                        "  CENCMB_PETICIONES_COMB_INFO, " +
		                                        "  CENCMB_PETIC_COMB_VERSION " +
		                                        "  WHERE " +
		                                        "  CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ? " +
		                                        "  AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
		                                        "  AND CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB"
		                                        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Row limit 0 means no limit; the same applies to every setMaxRows(0) below.
		ps0.setMaxRows(0);
		// Delivery periods of the request itself, those with no version id, followed by the
		// periods of the version given by the second parameter, whose total quantity and unit come
		// from the version. The union is wrapped in parentheses so ORDER BY applies to the
		// combined rows, sorting by delivery date and then hour through the column aliases.
		ps1 = conndbcencom.prepareStatement(	"( " +
		                                        "  SELECT CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , " +
		                                        "  CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , " +
		                                        "  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , " +
		                                        "  CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER , " +
		                                        "  CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL , " +
		                                        "  CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL , " +
		                                        "  CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA , " +
		                                        "  CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA , " +
		                                        "  CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD , " +
		                                        "  CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS , " +
		                                        "  CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION " +
		                                        "  FROM CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER " +
		                                        "  WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ? " +
		                                        "  AND CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
		                                        "  AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL " +
		                                        "  UNION ALL " +
		                                        "  SELECT " +
		                                        "  CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , " +
		                                        "  CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD , " +
		                                        "  CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , " +
		                                        "  CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , " +
		                                        "  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , " +
		                                        "  CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER , " +
		                                        "  CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL , " +
		                                        "  CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL , " +
		                                        "  CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA , " +
		                                        "  CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA , " +
		                                        "  CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD , " +
		                                        "  CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS , " +
		                                        "  CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION " +
		                                        "  FROM CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER, CENCMB_PETIC_COMB_VERSION " +
		                                        "  WHERE " +
		                                        "  CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ? " +
		                                        "  AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
		                                        "  AND CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION " +
		                                        "  ) " +
		                                        "  ORDER BY FEC_ENTREGA , HORA_ENTREGA"
		                                        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// Quality values per delivery period, split the same way: the first parameter selects the
		// request's own periods whose version id is null, the second the periods of one version;
		// no ORDER BY, so row order is left to the database.
		ps2 = conndbcencom.prepareStatement(	"SELECT CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA , " +
		                                        "  CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA , " +
		                                        "  CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL , " +
		                                        "  CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL , " +
		                                        "  CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_CALIDAD AS N_PETIC_COMB_CALIDAD , " +
		                                        "  CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO AS COD_PARAMETRO , " +
		                                        "  CENCMB_PETIC_COMB_CALIDAD.VALOR AS VALOR , " +
		                                        "  CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD AS COD_UNIDAD " +
		                                        "  FROM CENCMB_PETIC_COMB_CALIDAD , CENCMB_PETIC_COMB_PER " +
		                                        "  WHERE CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = ? " +
		                                        "  AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL " +
		                                        "  AND CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER " +
		                                        "  UNION ALL " +
		                                        "  SELECT " +
		                                        "  CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA , " +
		                                        "  CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA , " +
		                                        "  CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL , " +
		                                        "  CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL , " +
		                                        "  CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_CALIDAD AS N_PETIC_COMB_CALIDAD , " +
		                                        "  CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO AS COD_PARAMETRO , " +
		                                        "  CENCMB_PETIC_COMB_CALIDAD.VALOR AS VALOR , " +
		                                        "  CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD AS COD_UNIDAD " +
		                                        "  FROM CENCMB_PETIC_COMB_CALIDAD , CENCMB_PETIC_COMB_PER " +
		                                        "  WHERE CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION = ? " +
		                                        "  AND CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER"
		                                        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		// Parameter order inside this SQL is company code, contract request id, then the three
		// central placeholders. The CONNECT BY walks upward from the company's element: each next
		// row's COD_FUNCIONAL equals the previous row's parent code, so ELEMENTS is that element
		// and its ancestors, and aggregation data stored at any of those levels matches.
		// Aggregation level 1 matches by fuel type and level 2 by fuel subtype. The DISTINCT
		// subqueries keep repeated view rows from multiplying the joins. For the central filter, a
		// value of 5 keeps rows with central 5 or no central, while -1 keeps every row.
		ps3 = conndbcencom.prepareStatement(	"SELECT CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB AS N_CONTRATOS_COMB, "+
		                                        "  CENCMB_CONT_SOLICITUDES.COD_SOLICITUD AS COD_SOLICITUD, "+
		                                        "  CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD AS TIPO_SOLICITUD, "+
		                                        "  CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO, "+
		                                        "  CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS, "+
		                                        "  CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC AS COD_TIPO_PER_INC, "+
		                                        "  CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL AS COD_TIPO_PER_DETALL, "+
		                                        "  CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO AS NUM_PER_ANTICIPO, "+
		                                        "  CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO AS COD_TIPO_PER_ANTICIPO, CENCMB_CONTRATOS_COMB.N_CONTRATOS, "+
		                                        "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC, "+
		                                        "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT, "+
		                                        "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT, "+
		                                        "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT, "+
		                                        "  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "+
		                                        "  FROM "+
		                                        "  CENCMB_CONT_SOLICITUDES, "+
		                                        "  CENCMB_CONTRATOS_COMB, "+
		                                        "  (SELECT DISTINCT N_SUBTIPO_COMBUSTIBLE, N_TIPO_COMBUSTIBLE FROM CENBDT_V_SUBTIPO_COMBUSTIBLE) CENBDT_V_SUBTIPO_COMBUSTIBLE, "+
		                                        "  (SELECT DISTINCT N_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE FROM CENBDT_V_COMBUSTIBLES) CENBDT_V_COMBUSTIBLES, "+
		                                        "  CENCMB_DATOS_NIVEL_AGR, "+
		                                        "  (SELECT DISTINCT N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION FROM CENBDT_V_TIPO_COMBUSTIBLE) CENBDT_V_TIPO_COMBUSTIBLE, "+
		                                        "  ( "+
		                                        "  SELECT    ID_SECUENCIAL_ELEMENTOS "+
		                                        "  FROM "+
		                                        "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
		                                        "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
		                                        "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
		                                        "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
		                                        "  ) ELEMENTOS "+
		                                        "  WHERE "+
		                                        "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
		                                        "  CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ? AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB "+
		                                        "  AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE "+
		                                        "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE "+
		                                        "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE "+
		                                        "  AND ( (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1  "+
		                                        "  AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE)  "+
		                                        "  OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2  "+
		                                        "  AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE))  "+
		                                        "  AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))  "+
		                                        "  OR (? =-1))"
		                                        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
		// Adjustment rows of one contract request that carry an adjustment code.
		ps4 = conndbcencom.prepareStatement(	"SELECT CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE AS COD_AJUSTE,"+
		                                        "       CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS AS NUM_PERIODOS,"+
		                                        "       CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE AS PORCENTAJE,"+
		                                        "       CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO AS COD_PERIODO"+
		                                        "       FROM CENCMB_CONT_SOLIC_AJUSTES, CENCMB_CONT_SOLICITUDES"+
		                                        "       WHERE CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES"+
		                                        "       AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ? "+
		                                        "       AND CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE IS NOT NULL"
		                                        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);
		// Adjustment rows of the same kind of contract request that carry a parameter code; a row
		// holding both codes would appear here and in the previous query.
		ps5 = conndbcencom.prepareStatement(	"SELECT CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO AS COD_PARAMETRO,"+
		                                        "    CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS AS NUM_PERIODOS,"+
		                                        "    CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE AS PORCENTAJE,"+
		                                        "    CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO AS COD_PERIODO"+
		                                        "    FROM CENCMB_CONT_SOLIC_AJUSTES, CENCMB_CONT_SOLICITUDES"+
		                                        "    WHERE CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES"+
		                                        "    AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ? "+
		                                        "    AND CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO IS NOT NULL"
		                                        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps5.setMaxRows(0);
		// Supply unit detail built only from inner joins, so a unit lacking a delivery frame, a
		// concept of type CC, a contract or a delivery medium returns no row, and a unit with
		// several media or CC concepts returns one row per combination.
		ps6 = conndbcencom.prepareStatement(	"SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , "+
		                                        "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN , "+
		                                        "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS NOM_UD_SUMIN , "+
		                                        "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN AS COD_TIPO_UD_SUMIN , "+
		                                        "  CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO , "+
		                                        "  CENCMB_UNIDAD_SUMIN.COD_EMPRESA AS COD_EMPRESA , "+
		                                        "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE , "+
		                                        "  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN_ENTREGAS , "+
		                                        "  CENCMB_MARCOS_ENTREGA_MEDIOS.COD_MEDIO_ENT AS COD_MEDIO_ENT , "+
		                                        "  CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN , "+
		                                        "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AS N_CONTRATOS_COMB , "+
		                                        "  CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO "+
		                                        "  FROM "+
		                                        "  CENCMB_UNIDAD_SUMIN , "+
		                                        "  CENCMB_MARCOS_ENTREGA , "+
		                                        "  CENCMB_CONCEPTOS_MARCO , "+
		                                        "  CENCMB_CONTRATOS_COMB , "+
		                                        "  CENCMB_CONTRATOS , "+
		                                        "  CENCMB_MARCOS_ENTREGA_MEDIOS "+
		                                        "  WHERE "+
		                                        "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?  "+
		                                        "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+
		                                        "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA "+
		                                        "  AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+
		                                        "  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
		                                        "  AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' "+
		                                        "  AND CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA"
		                                        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps6.setMaxRows(0);
		// Distribution rows of a grouping, a supply unit or both. A 0 in either id disables that
		// filter, since "? = 0" then holds. A row is kept when the period start falls inside its
		// range, the period end falls inside it, or its whole range lies strictly inside the
		// period. REPARTO becomes a quantity when CANTIDAD is present: CANTIDAD 200 and REPARTO 25
		// give 200 * 25 / 100 = 50; with CANTIDAD null, 25 is returned as is. DES_UNIDAD falls
		// back to '%' when no unit description is found. Dates are parsed with the YYYY-MM-DD
		// pattern.
		ps7 = conndbcencom.prepareStatement(	"SELECT DISTRIB.COD_UNIDAD_SUMINISTRO, "+
		                                        "  DISTRIB.FEC_DESDE,DISTRIB.FEC_HASTA,DISTRIB.COD_CENTRAL, "+
		                                        "  UNIDAD_SUMIN.COD_UD_SUMIN, UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || UNIDAD_SUMIN.NOM_UD_SUMIN COD_US_DESC, "+
		                                        "  DECODE (DISTRIB.CANTIDAD, NULL, DISTRIB.REPARTO, (DISTRIB.CANTIDAD * DISTRIB.REPARTO / 100)) REPARTO, "+
		                                        "  DISTRIB.UNIDAD, "+
		                                        "  NVL((SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = DISTRIB.UNIDAD),'%') DES_UNIDAD "+
		                                        "  FROM CENCMB_UNIDAD_SUMIN_DISTRIB DISTRIB,CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN "+
		                                        "  WHERE (DISTRIB.COD_AGRUPACION_SUMIN = ? OR ? = 0) AND "+
		                                        "  (DISTRIB.COD_UNIDAD_SUMINISTRO = ? OR ? = 0) AND "+
		                                        "  UNIDAD_SUMIN.N_UNIDAD_SUMIN = DISTRIB.COD_UNIDAD_SUMINISTRO AND "+
		                                        "  ((TO_DATE(? , 'YYYY-MM-DD') >= DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= DISTRIB.FEC_HASTA) OR  "+
                                                "  (TO_DATE(? , 'YYYY-MM-DD') >= DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= DISTRIB.FEC_HASTA) OR  "+
                                                "  (TO_DATE(? , 'YYYY-MM-DD') < DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > DISTRIB.FEC_HASTA))"
		                                        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps7.setMaxRows(0);
	}

	/**
	 * Returns true without doing anything when the caller owns the connection or one is already
	 * borrowed, so repeated executes reuse the same pooled connection until closeConnections
	 * releases it.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
        {
			try
            {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GAS_GET_DETAIL_OF_REQUEST_AND_DETAIL_US");
			}
			catch(Exception excp)
            {
				// Any failure from the pool, not only SQL errors, is turned into a message and a
				// false result.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Releases the borrowed connection to the pool under the same name and tag used to obtain it;
	 * a caller-supplied connection is left untouched.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
        {
			try
            {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GAS_GET_DETAIL_OF_REQUEST_AND_DETAIL_US", conndbcencom);
			}
			catch(Exception excp)
            {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even when the release failed, so the next openConnections
			// borrows a fresh connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds each block to its statement and runs the statements in index order, keeping every
	 * ResultSet open at the same time on the one connection. Every numeric argument arrives as a
	 * String and is parsed as a double and then truncated, so "12" and "12.0" bind 12, "12.9"
	 * binds 12, and ids must stay within 2^53 to bind unchanged.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
        {
			// The results are gathered in a local vector and published only at the end, so a
			// failure midway leaves vResultSet as it was before this run, whose result sets were
			// already closed with their statements.
			Vector vResultSetAux = new Vector(8);
			// A block that is not a Vector, or an element that is not a String, fails with a
			// ClassCastException, which the last catch reports with code -2.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Each block size must equal the number of distinct values its query uses: two here,
			// three for ps3, one for ps4 to ps6 and four for ps7; a mismatch stops the run with
			// code 1.
			if (vQueryArgument.size()  != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Request id for the first union branch; a text that is not a number throws
			// NumberFormatException, reported with code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			// Version id for the second union branch.
			ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_REQUEST_DATA_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if (vQueryArgument1.size()  != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Request id for the base periods, then version id for the version periods.
			ps1.setLong(1,new Double((String)vQueryArgument1.get(0)).longValue());
			ps1.setLong(2,new Double((String)vQueryArgument1.get(1)).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_GET_REQ_QUANTITY_DETAIL_QUERY");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if (vQueryArgument2.size()  != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Same request id and version id pairing as ps1, for the quality rows.
			ps2.setLong(1,new Double((String)vQueryArgument2.get(0)).longValue());
			ps2.setLong(2,new Double((String)vQueryArgument2.get(1)).longValue());
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_GET_REQ_QUALITY_DETAIL_QUERY");
			vResultSetQuery2.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);
			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			if (vQueryArgument3.size()  != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Company code, which selects where the upward element walk starts.
			ps3.setLong(1,new Double((String)vQueryArgument3.get(0)).longValue());
			// Contract request id.
			ps3.setLong(2,new Double((String)vQueryArgument3.get(1)).longValue());
			// the third argument fills the three central placeholders of the filter
			ps3.setLong(3,new Double((String)vQueryArgument3.get(2)).longValue());
			ps3.setLong(4,new Double((String)vQueryArgument3.get(2)).longValue());
			ps3.setLong(5,new Double((String)vQueryArgument3.get(2)).longValue());
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0,"CENCMB_GET_REQ_SOLIC_QUERY");
			vResultSetQuery3.add(1,ps3.executeQuery());
			vResultSetAux.add(3,vResultSetQuery3);
			Vector vQueryArgument4 = (Vector)vArguments.get(4);
			// ps4, ps5 and ps6 each take one id: the contract request for both adjustment queries
			// and the supply unit for the last.
			if (vQueryArgument4.size()  != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps4.setLong(1,new Double((String)vQueryArgument4.get(0)).longValue());
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0,"CENCMB_GET_AJUST_LIMIT_QUANTITY_QUERY");
			vResultSetQuery4.add(1,ps4.executeQuery());
			vResultSetAux.add(4,vResultSetQuery4);
			Vector vQueryArgument5 = (Vector)vArguments.get(5);
			if (vQueryArgument5.size()  != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps5.setLong(1,new Double((String)vQueryArgument5.get(0)).longValue());
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0,"CENCMB_GET_AJUST_LIMIT_QUALITY_QUERY");
			vResultSetQuery5.add(1,ps5.executeQuery());
			vResultSetAux.add(5,vResultSetQuery5);
			Vector vQueryArgument6 = (Vector)vArguments.get(6);
			if (vQueryArgument6.size()  != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps6.setLong(1,new Double((String)vQueryArgument6.get(0)).longValue());
			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0,"CENCMB_GET_REQ_UDSUMIN_QUERY");
			vResultSetQuery6.add(1,ps6.executeQuery());
			vResultSetAux.add(6,vResultSetQuery6);
			Vector vQueryArgument7 = (Vector)vArguments.get(7);
			if (vQueryArgument7.size()  != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// grouping and supply unit ids, then the start and end dates of the period
			ps7.setLong(1,new Double((String)vQueryArgument7.get(0)).longValue());
                        // Each id is bound twice because the SQL compares it both with the column
                        // and with 0.
                        ps7.setLong(2,new Double((String)vQueryArgument7.get(0)).longValue());
			ps7.setLong(3,new Double((String)vQueryArgument7.get(1)).longValue());
			ps7.setLong(4,new Double((String)vQueryArgument7.get(1)).longValue());
			// Placeholders 5 and 6 test the period start against the row's range.
			ps7.setString(5,(String)vQueryArgument7.get(2));
			ps7.setString(6,(String)vQueryArgument7.get(2));
			// Placeholders 7 and 8 test the period end against the row's range.
			ps7.setString(7,(String)vQueryArgument7.get(3));
			ps7.setString(8,(String)vQueryArgument7.get(3));
			// Placeholders 9 and 10 test whether the row's whole range lies inside the period, so
			// start goes before end here.
			ps7.setString(9,(String)vQueryArgument7.get(2));
			ps7.setString(10,(String)vQueryArgument7.get(3));
			Vector vResultSetQuery7 = new Vector(2);
			vResultSetQuery7.add(0,"CENCMB_QRY_GAS_GET_AGRUP_REPARTO");
			vResultSetQuery7.add(1,ps7.executeQuery());
			vResultSetAux.add(7,vResultSetQuery7);
			// Publishing the vector only after the last query succeeded means getResultSet never
			// sees a partly filled set of results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
        {
			// Database errors while binding or running are reported with code -1, as in the
			// execute methods.
			throw new  GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
        {
			// Rethrown unchanged so the size-check errors keep code 1 instead of being rewrapped
			// by the catch below.
			throw ex;
		}
		catch(Exception ex)
        {
			// Any other failure, such as a bad number text, a wrong element type or a null
			// argument, is reported with code -2.
			throw new  GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
