/*
 * Runs eight Oracle aggregate queries and exposes each result set under a fixed query name. Each
 * query sums columns such as NUM_HORAS, IMP_TOTAL, NUM_UUOO or CAN_PREVISTA*IMP_UNITARIO from one
 * detail table joined to CENMAN_EM_ORDEN_TRABAJO, keeping only work orders whose ID_PADRE_REV lies
 * in the element subtree below a given root. A call to execute checks the argument blocks, obtains
 * a connection, prepares all eight statements in prepare, then binds and runs them in
 * executeQuerys, which publishes name/ResultSet pairs in vResultSet. getResultSet and getResults
 * read those pairs, so they are only usable after a successful execute and before closeStatements
 * closes the statements and with them their result sets.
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

public class CENMAN_RP_BUS_DET_ER_CONTRATA_PREV	implements IExecutorMethod
{

	/**
	 * Shared error buffer; openConnections, closeConnections and closeStatements each reset it to
	 * empty before appending messages, so it only holds text from the latest of those calls.
	 */
	private String	    strError		    = null;
	private String	    strMethodName		= null;
	/**
	 * Expected to hold eight blocks, one per query in the order of vResultSet, each a Vector of
	 * two numeric Strings: the FLG_NUEVO switch and the root element id.
	 */
	private Vector	    vArguments		    = null;
	/**
	 * Eight two-element Vectors, each holding [query name, ResultSet], at indexes 0 to 7 in the
	 * order getResultSet maps them; stays null until the first successful executeQuerys.
	 */
	private Vector	    vResultSet	        = null;
	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller owns that connection and must close
	 * it.
	 */
	private boolean		bSetConnection		= false;

	/**
	 * One prepared statement per query; prepare creates them all and closeStatements closes and
	 * nulls each one.
	 */
	private PreparedStatement    psAlzado	    = null;
	private PreparedStatement    psAdmHours	    = null;
	private PreparedStatement    psAdmCost	    = null;
	private PreparedStatement    psMaterials	= null;
	private PreparedStatement    psUnits1	    = null;
	private PreparedStatement    psUnits2		= null;
	private PreparedStatement    psUnitsHoCo	= null;
	private PreparedStatement    psOtherCost	= null;

	private Pool     refPool            = Pool.getInstance();
	/**
	 * Either the connection given to setConnection or one taken lazily from the pool under the
	 * name "dbcenman" and returned in closeConnections.
	 */
	private Connection     conndbcenman               = null;

	/**
	 * Only stores the method name and argument blocks; nothing is prepared or run until execute is
	 * called.
	 */
	public void init(String strMethod, Vector vArgumentValues,
				  long lUserId, // not used
				  String strUserName, // not used
				  long lProfileId, // not used
				  String strLanguage, // not used
				  String strCountry /* not used */ )
	{
	    strMethodName = strMethod;
	    vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored, leaving any pool-managed behaviour in place.
	 */
	public void setConnection(Connection conn)
	{
	    if (conn != null)
	    {
	        // Returns any pooled connection held so far before replacing it, since after
	        // bSetConnection becomes true closeConnections would no longer free it.
	        closeConnections();
	        conndbcenman = conn;
	        bSetConnection = true;
	    }
	}

	/**
	 * Returns eight zero entries, one for each query slot of vResultSet.
	 */
	public Vector getMaxNumberOfRecords()
	{
	    Vector vMaxNumberOfRecords = new Vector(8);

	    vMaxNumberOfRecords.add(0, new Integer(0));
	    vMaxNumberOfRecords.add(1, new Integer(0));
	    vMaxNumberOfRecords.add(2, new Integer(0));
	    vMaxNumberOfRecords.add(3, new Integer(0));
	    vMaxNumberOfRecords.add(4, new Integer(0));
	    vMaxNumberOfRecords.add(5, new Integer(0));
	    vMaxNumberOfRecords.add(6, new Integer(0));
	    vMaxNumberOfRecords.add(7, new Integer(0));

	    return vMaxNumberOfRecords;
	}

	/**
	 * Maps a query name to its slot in vResultSet and returns the ResultSet stored at index 1 of
	 * that pair; it relies on a prior successful execute having filled vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	    if (strQueryName.equals("CENMAN_RP_DET_ER_CONTRATA_PREV_ALZADO_QUERY"))
	        return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	    if (strQueryName.equals("CENMAN_RP_DET_ER_CONTRATA_PREV_ADM_HOURS_QUERY"))
	        return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
	    if (strQueryName.equals("CENMAN_RP_DET_ER_CONTRATA_PREV_ADM_COST_QUERY"))
	        return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
	    if (strQueryName.equals("CENMAN_RP_DET_ER_CONTRATA_PREV_MATERIALS_QUERY"))
	        return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
	    if (strQueryName.equals("CENMAN_RP_DET_ER_CONTRATA_PREV_UNITS_1_QUERY"))
	        return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
	    if (strQueryName.equals("CENMAN_RP_DET_ER_CONTRATA_PREV_UNITS_2_QUERY"))
	        return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
	    if (strQueryName.equals("CENMAN_RP_DET_ER_CONTRATA_PREV_UNITS_HO_CO_QUERY"))
	        return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
	    if (strQueryName.equals("CENMAN_RP_DET_ER_CONTRATA_PREV_OTHER_COST_QUERY"))
	        return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
	    // Any name outside the eight above ends here with code 13.
	    throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
	    // Uses forward-only browsing when no mode is given.
	    return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the argument blocks stored by init; nBrowseMode becomes the result set type of every
	 * prepared statement.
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
	        throw ex;
	    }
	    catch (SQLException ex)
	    {
	        // SQL failures from prepare are wrapped with code -1 so callers see only
	        // GcqsQuerySystemException.
	        throw new GcqsQuerySystemException(-1L, ex.toString());
	    }
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
	    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike execute(int), first closes the statements of any earlier run, which also invalidates
	 * result sets obtained from it, then replaces the method name and arguments before preparing
	 * and running again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
	    try
	    {
	        // For a pooled connection this also returns it to the pool; prepare then fetches a
	        // fresh one through openConnections.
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
	        throw new GcqsQuerySystemException(-1L, ex.toString());
	    }
	}

	public Vector getResults()
	{
	    // Returns the live Vector of name/ResultSet pairs, not a copy, so its result sets close
	    // when closeStatements runs.
	    return vResultSet;
	}

	/**
	 * Each statement is closed in its own try block so one failure does not stop the others from
	 * being closed; every field is nulled whether or not its close succeeded.
	 */
	public void closeStatements() throws SQLException
	{
	    // Fresh buffer so the exception below only reports failures from this call.
	    strError = new String();
	    boolean bError = false;
	    try
	    {
	        if (psAlzado != null)
	            psAlzado.close();
	    }
	    catch (SQLException sqlex)
	    {
	        // Records the driver message, vendor error code and SQL state, one line per failed
	        // close.
	        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	        bError = true;
	    }
	    psAlzado = null;
	    try
	    {
	        if (psAdmHours != null)
	            psAdmHours.close();
	    }
	    catch (SQLException sqlex)
	    {
	        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	        bError = true;
	    }
	    psAdmHours = null;
	    try
	    {
	        if (psAdmCost != null)
	            psAdmCost.close();
	    }
	    catch (SQLException sqlex)
	    {
	        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	        bError = true;
	    }
	    psAdmCost = null;
	    try
	    {
	        if (psMaterials != null)
	            psMaterials.close();
	    }
	    catch (SQLException sqlex)
	    {
	        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	        bError = true;
	    }
	    psMaterials = null;
	    try
	    {
	        if (psUnits1 != null)
	            psUnits1.close();
	    }
	    catch (SQLException sqlex)
	    {
	        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	        bError = true;
	    }
	    psUnits1 = null;
	    try
	    {
	        if (psUnits2 != null)
	            psUnits2.close();
	    }
	    catch (SQLException sqlex)
	    {
	        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	        bError = true;
	    }
	    psUnits2 = null;
	    try
	    {
	        if (psUnitsHoCo != null)
	            psUnitsHoCo.close();
	    }
	    catch (SQLException sqlex)
	    {
	        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	        bError = true;
	    }
	    psUnitsHoCo = null;
	    try
	    {
	        if (psOtherCost != null)
	            psOtherCost.close();
	    }
	    catch (SQLException sqlex)
	    {
	        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	        bError = true;
	    }
	    psOtherCost = null;
	    // The pooled connection is released even when a statement close failed, because
	    // closeConnections runs whenever bError is false and the exception is thrown only
	    // afterwards; closeConnections also resets strError, so the message thrown may not include
	    // the statement errors.
	    if (bError == true || closeConnections() == false)
	    {
	        throw new SQLException(strError);
	    }
	}

	/**
	 * Checks the block count before acquiring a connection, so malformed input never takes a
	 * pooled connection; all eight statements are read-only and use the caller's browse mode.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

	    if (vArguments.size() != 8)
	    {
	        // Code 6 marks a block count other than the eight queries.
	        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	    }
	    // openConnections reports failure through its return value and strError, which becomes the
	    // SQLException message.
	    if (openConnections() == false)
	    {
	        throw new SQLException(strError);
	    }
	    // Parameter 1 is the FLG_NUEVO switch: 0 makes "0=?" true so every work order passes, any
	    // other value keeps only orders with FLG_NUEVO 0 or null. Parameter 2 is the root element;
	    // CONNECT BY walks from it down through rows whose ID_PADRE_REV equals the previous
	    // ID_ELEMENTO, so the root and all its descendants qualify. With no GROUP BY the query
	    // returns a single row, and NVL turns an empty SUM into 0.
	    psAlzado = conndbcenman.prepareStatement("SELECT DISTINCT " +
	    "  NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ) , 0 ) AS ALZA_HORAS_CONT_PREV , " +
	    "  NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS ALZA_IMPORTE_CONT_PREV " +
	    "  FROM " +
	    "  CENMAN_EM_OT_PR_TANTO_ALZADO , " +
	    "  CENMAN_EM_ORDEN_TRABAJO " +
	    "  WHERE " +
	    "   ( CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND " +
	    "   ( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND " +
	    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
	    "  \tSELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
	    "  \tFROM CENMAN_RP_ELEMENTOS " +
	    "  \tSTART WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
	    "  \tCONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV " +
	    "   ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


	    // Zero means no JDBC row limit.
	    psAlzado.setMaxRows(0);

	    psAdmHours = conndbcenman.prepareStatement("SELECT DISTINCT " +
	    "  NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ) , 0 ) AS ADM_HORAS_CONT_PREV " +
	    "  FROM " +
	    "  CENMAN_EM_OT_PR_RRHH_ADMIN , " +
	    "  CENMAN_EM_ORDEN_TRABAJO " +
	    "  WHERE " +
	    "   ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND " +
	    "   ( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND " +
	    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
	    "  \tSELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
	    "  \tFROM CENMAN_RP_ELEMENTOS " +
	    "  \tSTART WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
	    "  \tCONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV " +
	    "   ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


	    psAdmHours.setMaxRows(0);

	    psAdmCost = conndbcenman.prepareStatement("SELECT DISTINCT " +
	    "  NVL ( SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL ) , 0 ) AS ADM_IMPORTE_CONT_PREV " +
	    "  FROM " +
	    "  CENMAN_EM_OT_PR_ADMIN , " +
	    "  CENMAN_EM_ORDEN_TRABAJO " +
	    "  WHERE " +
	    "   ( CENMAN_EM_OT_PR_ADMIN.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND " +
	    "   ( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND " +
	    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
	    "  \tSELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
	    "  \tFROM CENMAN_RP_ELEMENTOS " +
	    "  \tSTART WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
	    "  \tCONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV " +
	    "   ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


	    psAdmCost.setMaxRows(0);

	    // Same subtree and flag filter as the others, but only rows with COD_AMBITO 'EXTERNO'
	    // count; the total is the sum of CAN_PREVISTA*IMP_UNITARIO per row, e.g. rows 2×10 and 3×5
	    // give 35.
	    psMaterials = conndbcenman.prepareStatement("SELECT DISTINCT " +
	    "  NVL ( SUM ( CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA*CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO ) , 0 ) AS MAT_IMPORTE_CONT_PREV " +
	    "  FROM " +
	    "  CENMAN_EM_OT_PR_MATERIAL , " +
	    "  CENMAN_EM_ORDEN_TRABAJO " +
	    "  WHERE " +
	    "   ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO='EXTERNO' ) AND " +
	    "   ( CENMAN_EM_OT_PR_MATERIAL.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND " +
	    "   ( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND " +
	    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
	    "  \tSELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
	    "  \tFROM CENMAN_RP_ELEMENTOS " +
	    "  \tSTART WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
	    "  \tCONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV " +
	    "   ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


	    psMaterials.setMaxRows(0);

	    // Sums NUM_UUOO from the same table used by psAlzado; psUnits2 returns the same column
	    // alias from CENMAN_EM_OT_PR_UNIDADES_OBRA, so callers tell them apart only by query name.
	    psUnits1 = conndbcenman.prepareStatement("SELECT " +
	    "  NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_UUOO ) , 0 ) AS OBR_UNIDADES_CONT_PREV " +
	    "  FROM " +
	    "  CENMAN_EM_OT_PR_TANTO_ALZADO , " +
	    "  CENMAN_EM_ORDEN_TRABAJO " +
	    "  WHERE " +
	    "   ( CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND " +
	    "   ( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND " +
	    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
	    "  \tSELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
	    "  \tFROM CENMAN_RP_ELEMENTOS " +
	    "  \tSTART WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
	    "  \tCONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV " +
	    "   ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


	    psUnits1.setMaxRows(0);

	    psUnits2 = conndbcenman.prepareStatement("SELECT " +
	    "  NVL ( SUM ( CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO ) , 0 ) AS OBR_UNIDADES_CONT_PREV " +
	    "   FROM " +
	    "   CENMAN_EM_OT_PR_UNIDADES_OBRA , " +
	    "   CENMAN_EM_ORDEN_TRABAJO " +
	    "   WHERE " +
	    "   ( CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND " +
	    "   ( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND " +
	    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
	    "   \tSELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
	    "  \tFROM CENMAN_RP_ELEMENTOS " +
	    "  \tSTART WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
	    "  \tCONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV " +
	    "   ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


	    psUnits2.setMaxRows(0);

	    // Returns two columns in one row, NUM_HORAS and IMP_TOTAL totals from
	    // CENMAN_EM_OT_PR_TOTAL_UUOO.
	    psUnitsHoCo = conndbcenman.prepareStatement("SELECT " +
	    "  NVL ( SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS ) , 0 ) AS OBR_HORAS_CONT_PREV , " +
	    "  NVL ( SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS OBR_IMPORTE_CONT_PREV " +
	    "  FROM " +
	    "  CENMAN_EM_OT_PR_TOTAL_UUOO , " +
	    "  CENMAN_EM_ORDEN_TRABAJO " +
	    "  WHERE " +
	    "   ( CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND " +
	    "   ( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND " +
	    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
	    "  \tSELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
	    "  \tFROM CENMAN_RP_ELEMENTOS " +
	    "  \tSTART WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
	    "  \tCONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV " +
	    "   ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


	    psUnitsHoCo.setMaxRows(0);

	    // Like psMaterials, restricted to COD_AMBITO 'EXTERNO', summing CAN_PREVISTA*CTE_UNITARIO
	    // per row.
	    psOtherCost = conndbcenman.prepareStatement("SELECT " +
	    "  NVL ( SUM ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA*CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ) , 0 ) AS OTR_IMPORTE_CONT_PREV " +
	    "  FROM " +
	    "  CENMAN_EM_OT_PR_OTROS , " +
	    "  CENMAN_EM_ORDEN_TRABAJO " +
	    "  WHERE " +
	    "   ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO='EXTERNO' ) AND " +
	    "   ( CENMAN_EM_OT_PR_OTROS.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND " +
	    "   ( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND " +
	    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
	    "  \tSELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
	    "  \tFROM CENMAN_RP_ELEMENTOS " +
	    "  \tSTART WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
	    "  \tCONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV " +
	    "   ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);


	    psOtherCost.setMaxRows(0);
	}

	/**
	 * Returns false instead of throwing so prepare can raise the collected message as an
	 * SQLException.
	 */
	private boolean openConnections()
	{
	    boolean bOk = true;
	    strError = new String();

	    // A caller-supplied connection is used as is, without any check.
	    if (bSetConnection == false)
	    {
	        try
	        {
	            // Only fetches when none is held, so repeated executes reuse the same pooled
	            // connection until closeConnections frees it.
	            if (conndbcenman == null)
	                conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_BUS_DET_ER_CONTRATA_PREV");
	        }
	        catch (Exception excp)
	        {
	            strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
	        }

	    }
	    return bOk;
	}

	/**
	 * Counterpart of openConnections; returns false with the message in strError when the pool
	 * rejects the release.
	 */
	private boolean closeConnections()
	{
	    boolean bOk = true;
	    strError = new String();

	    if (bSetConnection == false)
	    {
	        try
	        {
	            if (conndbcenman != null)
	                refPool.freeConnection("dbcenman", "CENMAN_RP_BUS_DET_ER_CONTRATA_PREV", conndbcenman);
	        }
	        catch (Exception excp)
	        {
	            strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
	        }
	        // Cleared even if the release failed, so the next openConnections always fetches a new
	        // connection.
	        conndbcenman = null;

	    }
	    return bOk;

	}

	/**
	 * Binds each block to its statement, runs it and stores the pair in a local Vector; vResultSet
	 * is only replaced after all eight succeed, so a failure part way leaves the previous results
	 * in place.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	    try
	    {
	        // Any SQLException, argument error or parsing failure below ends the whole run;
	        // statements already executed keep their result sets open until closeStatements.
	        Vector vResultSetAux = new Vector(8);
	        Vector vArgsBlock = null;

	        vArgsBlock = (Vector) vArguments.get(0);
	        if (vArgsBlock.size() != 2)
	        {
	            // Code 1 marks a block that does not hold exactly two values.
	            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	        }
	        // Values arrive as Strings and go through Double so decimal text is accepted;
	        // longValue truncates, e.g. "12.9" binds as 12. A non-numeric or non-String value
	        // fails here and is reported with code -2 below.
	        psAlzado.setLong(1, (new Double((String) vArgsBlock.get(0))).longValue());
	        psAlzado.setLong(2, (new Double((String) vArgsBlock.get(1))).longValue());
	        Vector vAlzadoResult = new Vector(2);
	        vAlzadoResult.add(0, "CENMAN_RP_DET_ER_CONTRATA_PREV_ALZADO_QUERY");
	        vAlzadoResult.add(1, psAlzado.executeQuery());
	        vResultSetAux.add(0, vAlzadoResult);

	        vArgsBlock = (Vector) vArguments.get(1);
	        if (vArgsBlock.size() != 2)
	        {
	            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	        }
	        psAdmHours.setLong(1, (new Double((String) vArgsBlock.get(0))).longValue());
	        psAdmHours.setLong(2, (new Double((String) vArgsBlock.get(1))).longValue());
	        Vector vAdmHoursResult = new Vector(2);
	        vAdmHoursResult.add(0, "CENMAN_RP_DET_ER_CONTRATA_PREV_ADM_HOURS_QUERY");
	        vAdmHoursResult.add(1, psAdmHours.executeQuery());
	        vResultSetAux.add(1, vAdmHoursResult);

	        vArgsBlock = (Vector) vArguments.get(2);
	        if (vArgsBlock.size() != 2)
	        {
	            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	        }
	        psAdmCost.setLong(1, (new Double((String) vArgsBlock.get(0))).longValue());
	        psAdmCost.setLong(2, (new Double((String) vArgsBlock.get(1))).longValue());
	        Vector vAdmCostResult = new Vector(2);
	        vAdmCostResult.add(0, "CENMAN_RP_DET_ER_CONTRATA_PREV_ADM_COST_QUERY");
	        vAdmCostResult.add(1, psAdmCost.executeQuery());
	        vResultSetAux.add(2, vAdmCostResult);

	        vArgsBlock = (Vector) vArguments.get(3);
	        if (vArgsBlock.size() != 2)
	        {
	            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	        }
	        psMaterials.setLong(1, (new Double((String) vArgsBlock.get(0))).longValue());
	        psMaterials.setLong(2, (new Double((String) vArgsBlock.get(1))).longValue());
	        Vector vMaterialsResult = new Vector(2);
	        vMaterialsResult.add(0, "CENMAN_RP_DET_ER_CONTRATA_PREV_MATERIALS_QUERY");
	        vMaterialsResult.add(1, psMaterials.executeQuery());
	        vResultSetAux.add(3, vMaterialsResult);

	        vArgsBlock = (Vector) vArguments.get(4);
	        if (vArgsBlock.size() != 2)
	        {
	            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	        }
	        psUnits1.setLong(1, (new Double((String) vArgsBlock.get(0))).longValue());
	        psUnits1.setLong(2, (new Double((String) vArgsBlock.get(1))).longValue());
	        Vector vUnits1Result = new Vector(2);
	        vUnits1Result.add(0, "CENMAN_RP_DET_ER_CONTRATA_PREV_UNITS_1_QUERY");
	        vUnits1Result.add(1, psUnits1.executeQuery());
	        vResultSetAux.add(4, vUnits1Result);

	        vArgsBlock = (Vector) vArguments.get(5);
	        if (vArgsBlock.size() != 2)
	        {
	            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	        }
	        psUnits2.setLong(1, (new Double((String) vArgsBlock.get(0))).longValue());
	        psUnits2.setLong(2, (new Double((String) vArgsBlock.get(1))).longValue());
	        Vector vUnits2Result = new Vector(2);
	        vUnits2Result.add(0, "CENMAN_RP_DET_ER_CONTRATA_PREV_UNITS_2_QUERY");
	        vUnits2Result.add(1, psUnits2.executeQuery());
	        vResultSetAux.add(5, vUnits2Result);

	        vArgsBlock = (Vector) vArguments.get(6);
	        if (vArgsBlock.size() != 2)
	        {
	            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	        }
	        psUnitsHoCo.setLong(1, (new Double((String) vArgsBlock.get(0))).longValue());
	        psUnitsHoCo.setLong(2, (new Double((String) vArgsBlock.get(1))).longValue());
	        Vector vUnitsHoCoResult = new Vector(2);
	        vUnitsHoCoResult.add(0, "CENMAN_RP_DET_ER_CONTRATA_PREV_UNITS_HO_CO_QUERY");
	        vUnitsHoCoResult.add(1, psUnitsHoCo.executeQuery());
	        vResultSetAux.add(6, vUnitsHoCoResult);

	        vArgsBlock = (Vector) vArguments.get(7);
	        if (vArgsBlock.size() != 2)
	        {
	            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	        }
	        psOtherCost.setLong(1, (new Double((String) vArgsBlock.get(0))).longValue());
	        // The root element id for this last query is bound as a double rather than a long,
	        // e.g. "12.9" binds as 12.9 instead of 12.
	        psOtherCost.setDouble(2, (new Double((String) vArgsBlock.get(1))).doubleValue());
	        Vector vOtherCostResult = new Vector(2);
	        vOtherCostResult.add(0, "CENMAN_RP_DET_ER_CONTRATA_PREV_OTHER_COST_QUERY");
	        vOtherCostResult.add(1, psOtherCost.executeQuery());
	        vResultSetAux.add(7, vOtherCostResult);

	        // Publishing only here keeps vResultSet either fully filled for this run or unchanged.
	        vResultSet = vResultSetAux;
	        return true;
	    }
	    catch (SQLException sqlex)
	    {
	        // Driver errors get code -1, matching the wrapping in execute.
	        throw new GcqsQuerySystemException(-1L, sqlex.toString());
	    }
	    catch (GcqsQuerySystemException ex)
	    {
	        throw ex;
	    }
	    catch (Exception ex)
	    {
	        // Anything else, such as a ClassCastException or NumberFormatException from a bad
	        // argument value, is reported with code -2.
	        throw new GcqsQuerySystemException(-2L, ex.toString());
	    }
	}


}
