/*
 * Runs five read-only SQL queries about gas supply for a supply unit or grouping over a date
 * range, and returns their result sets by query name. Each execute call closes the previous
 * statements and any pooled connection. prepare then gets a connection and prepares all five
 * statements, binding the fourth at once, and executeQuerys binds the others and runs them in
 * order 0 to 4. Arguments arrive as a Vector of five blocks, one per query in that order, each a
 * Vector of Strings. Results are kept as five [name, ResultSet] pairs that stay usable until the
 * next execute or closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Statements, connection and results live in instance fields with no synchronization, so calls on
 * one instance must not overlap. The expected order is execute, read the result sets, then
 * closeStatements.
 */
public class CENCMB_MET_GAS_GET_DATA_BY_SUPPLY_UNIT implements IExecutorMethod {

	/**
	 * Holds error text gathered while closing statements or while opening or freeing the
	 * connection. Each of those methods starts it afresh, and it becomes the message of the
	 * SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection. From then on, openConnections and
	 * closeConnections leave the connection alone and never hand it to the pool, and nothing in
	 * this class sets the flag back to false.
	 */
	private boolean bSetConnection= false;

	/**
	 * One statement per query. The number matches the argument block in vArguments and the
	 * position in vResultSet, and closeStatements closes and nulls each one.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;

	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either a pooled connection under the name "dbcencom" or one handed in through
	 * setConnection.
	 */
	private Connection conndbcencom = null;

	//Public methods
	public void init(	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry	){
	
		// Only the method name and arguments are kept; the user, profile and locale parameters are
		// ignored.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection this instance holds is given
	 * back to the pool before being replaced, and the result of that step is not checked.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null){
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns five zeros, one per query in block order, matching the setMaxRows(0) calls, where
	 * zero means no row limit in JDBC.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(5);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Each name maps to a fixed index in vResultSet, and element 1 of that pair is the ResultSet,
	 * so names and indices must change together with executeQuerys. An unknown name raises
	 * NameNotFoundException with code 13. A successful execute must come first, as vResultSet
	 * starts null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENCMB_QRY_GAS_GET_CMD"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GAS_GET_NOMINATIONS_BY_US"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GAS_GET_AGRUP_REPARTO"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GAS_GET_CONSUME_REAL"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GAS_GET_CDG"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		// Uses the method name and arguments stored by init, with a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * nBrowseMode is passed to prepareStatement as the result set type for all five statements,
	 * for example ResultSet.TYPE_SCROLL_INSENSITIVE for scrollable results. A failure while
	 * closing the old statements or preparing new ones surfaces as GcqsQuerySystemException with
	 * code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try {
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Replaces the arguments given to init before preparing, so later calls to execute() without
	 * parameters reuse these.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so one failure still lets the rest close. Closing a
	 * statement in JDBC also closes its ResultSet, so results from getResultSet are unusable
	 * afterwards. If every close succeeded, closeConnections then frees the pooled connection; any
	 * failure ends in an SQLException.
	 */
	public void closeStatements() throws SQLException {
	// Closes all used preparedstatements/logic connections

		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex) {
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Set outside the try so a statement that failed to close is still dropped and is not
		// closed again on the next call.
		ps0 = null;

		try {
			if (ps1 != null)
				ps1.close();
		}
		catch (SQLException sqlex) {
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1 = null;

		try {
			if (ps2 != null)
				ps2.close();
		}
		catch (SQLException sqlex) {
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps2 = null;

		try {
			if (ps3 != null)
				ps3.close();
		}
		catch (SQLException sqlex) {
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps3 = null;

		try {
			if (ps4 != null)
				ps4.close();
		}
		catch (SQLException sqlex) {
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps4 = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	//Private methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// Expects one argument block per query. The number of blocks is checked here; the size of
		// each block is checked later, where it is bound.
		if (vArguments.size() != 5)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// A pool failure turns into an SQLException carrying the pool's message, which execute
		// wraps as code -1.
		if (!openConnections())
			throw new SQLException(strError);

		// Sums SUB_CANTIDAD over contract quantity history rows whose TIPO_CANTIDAD equals the
		// global constant 'CMB_contract_cantidad_diaria_maxima'. Binding 0 makes "? = 0" true,
		// which switches off the grouping or unit filter. The date test keeps periods that overlap
		// [from, to]: from inside the period, to inside it, the range enclosing it, or an open
		// period (FEC_FIN null) starting on or before either bound.
		ps0 = conndbcencom.prepareStatement("SELECT   SUM(SUB_CANTIDAD) CANTIDAD_CMD " +
			"  FROM " +
			"  \t CENCMB_CONTMARCO_HIST_CANT HIST_CANT, " +
			"  \t (SELECT DISTINCT N_CONTRATOS_COMB, CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL " +
			"  \t FROM " +
			"  \t CENCMB_UNIDAD_SUMIN US, " +
			"  \t CENCMB_MARCOS_ENTREGA MARCOS, " +
			"  \t\t CENBDE_V_ELEMENTOS ALMACENES, " +
			"  \t CENBDE_V_ELEMENTOS CENTRALES " +
			"  \t WHERE (US.N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0) AND " +
			"  \t \t (US.N_UNIDAD_SUMIN = ? OR ? = 0) AND " +
			"  \t\t MARCOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
			"  \t \t\tMARCOS.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND " +
			"  \t\t\tALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL) SUBQUERY " +
			"  WHERE " +
			"   TIPO_CANTIDAD = (SELECT VALOR " +
			"   \t\t\t \t FROM CENBDT_GLOBAL_CTE " +
			"  \t\t\t\t WHERE GLOBAL_CTE = 'CMB_contract_cantidad_diaria_maxima') AND " +
			"   HIST_CANT.N_CONTRATOS_COMB = SUBQUERY.N_CONTRATOS_COMB AND " +
			"   HIST_CANT.ID_CENTRAL = SUBQUERY.COD_CENTRAL AND " +
			"  ((? >= FEC_INICIO AND ? <= FEC_FIN) OR " +
			"   (? >= FEC_INICIO AND ? <= FEC_FIN) OR " +
			"   (? < FEC_INICIO AND ? > FEC_FIN) OR " +
			"   (FEC_INICIO IS NOT NULL AND FEC_FIN IS NULL AND ((? >= FEC_INICIO) OR (? >= FEC_INICIO))))", nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no limit on the rows returned.
		ps0.setMaxRows(0);

		// Lists requests for one unit, with no zero shortcut here, whose TIPO_SOLICITUD and
		// COD_ESTADO match global constants. It uses the same three overlap tests as ps0 but has
		// no open-ended case. Dates arrive as 'YYYY-MM-DD' strings that TO_DATE converts in SQL,
		// rather than being bound as dates.
		ps1 = conndbcencom.prepareStatement("SELECT PETICIONES_COMB.FEC_INICIO, " +
			"  PETICIONES_COMB.FEC_FIN, " +
			"  PETICIONES_COMB.CANTIDAD_TOTAL, " +
			"  PETICIONES_COMB.COD_ESTADO, " +
			"  PETICIONES_COMB.COD_UNIDAD, " +
			"  (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV UNIDADES WHERE UNIDADES.CODIGO = PETICIONES_COMB.COD_UNIDAD) DES_UNIDAD, " +
			"  PETICIONES_COMB.COD_TERM_EN " +
			"  FROM CENCMB_PETICIONES_COMB PETICIONES_COMB " +
			"  WHERE PETICIONES_COMB.N_UNIDAD_SUMIN = ? AND " +
			"   (PETICIONES_COMB.TIPO_SOLICITUD = (SELECT VALOR " +
			"  \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE " +
			"  \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_nomination_code') AND " +
			"  \t (PETICIONES_COMB.COD_ESTADO = (SELECT VALOR " +
			"  \t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE " +
			"  \t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_ace') OR " +
			"  \t PETICIONES_COMB.COD_ESTADO = (SELECT VALOR " +
			"  \t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE " +
			"  \t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_rec') OR " +
			"  \t PETICIONES_COMB.COD_ESTADO = (SELECT VALOR " +
			"  \t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE " +
			"  \t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_cer'))) AND " +
			"  \t ((TO_DATE(? , 'YYYY-MM-DD') >= PETICIONES_COMB.FEC_INICIO AND TO_DATE(? , 'YYYY-MM-DD') <= PETICIONES_COMB.FEC_FIN) OR " +
			"  \t (TO_DATE(? , 'YYYY-MM-DD') >= PETICIONES_COMB.FEC_INICIO AND TO_DATE(? , 'YYYY-MM-DD') <= PETICIONES_COMB.FEC_FIN) OR " +
			"  \t (TO_DATE(? , 'YYYY-MM-DD') < PETICIONES_COMB.FEC_INICIO AND TO_DATE(? , 'YYYY-MM-DD') > PETICIONES_COMB.FEC_FIN))", nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// REPARTO is CANTIDAD * REPARTO / 100 when CANTIDAD is set, and REPARTO as stored
		// otherwise; for example, CANTIDAD 200 and REPARTO 25 give 50. DES_UNIDAD falls back to
		// '%' when the unit code has no description. The filters and date tests follow ps0's
		// pattern without the open-ended case.
		ps2 = conndbcencom.prepareStatement("SELECT DISTRIB.COD_UNIDAD_SUMINISTRO, " +
			"  DISTRIB.FEC_DESDE,DISTRIB.FEC_HASTA,DISTRIB.COD_CENTRAL, " +
			"  UNIDAD_SUMIN.COD_UD_SUMIN, UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || UNIDAD_SUMIN.NOM_UD_SUMIN COD_US_DESC, " +
			"  DECODE (DISTRIB.CANTIDAD, NULL, DISTRIB.REPARTO, (DISTRIB.CANTIDAD * DISTRIB.REPARTO / 100)) REPARTO, " +
			"  DISTRIB.UNIDAD, " +
			"  NVL((SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = DISTRIB.UNIDAD),'%') DES_UNIDAD " +
			"  FROM CENCMB_UNIDAD_SUMIN_DISTRIB DISTRIB,CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN " +
			"  WHERE (DISTRIB.COD_AGRUPACION_SUMIN = ? OR ? = 0) AND " +
			"  (DISTRIB.COD_UNIDAD_SUMINISTRO = ? OR ? = 0) AND " +
			"  UNIDAD_SUMIN.N_UNIDAD_SUMIN = DISTRIB.COD_UNIDAD_SUMINISTRO AND " +
			"  ((TO_DATE(? , 'YYYY-MM-DD') >= DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= DISTRIB.FEC_HASTA) OR " +
			"   (TO_DATE(? , 'YYYY-MM-DD') >= DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= DISTRIB.FEC_HASTA) OR " +
			"   (TO_DATE(? , 'YYYY-MM-DD') < DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > DISTRIB.FEC_HASTA))", nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		ps2.setMaxRows(0);
		// Unlike the other four queries, ps3 is built and bound here, so a wrong block 3 fails
		// before any query runs. It is prepared with nBrowseMode like the others.
		Vector vQueryArgument = (Vector)vArguments.get(3);
		if (vQueryArgument.size() != 4)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		// Every assignment leaves it false, so a ClassCastException on a block element is always
		// reported as code 12, "A primitive value was expected".
		boolean bArrayExpected=false;
		try {
			// Sums CANTIDAD_ENT_PAGO per unit code, term and delivery timestamp, ordered by time,
			// for rows with FEC_REGUL null and COD_ESTADO among the three listed codes. Block 3 is
			// [from, to, unit, grouping]; here the unit comes before the grouping, unlike blocks
			// 0, 2 and 4.
			String strSQL3 = ("SELECT NVL(SUM(ENT.CANTIDAD_ENT_PAGO),0) AS CANTIDAD_CONSUMO, " +
			"  \t ENT.COD_UNIDAD_ENT AS COD_UNIDAD, " +
			"  \t UNIDADES.DESCRIPCION AS DES_UNIDAD, " +
			"  \t ENT.COD_TERM_EN_ENT AS COD_TERM_EN, " +
			"  \t ENT.FEC_HOR_ENTREGA_TS AS FEC_HOR_CONSUMO " +
			"  FROM CENCMB_ENTREGAS ENT, " +
			"  \t CENBDT_V_UNIDADES_ABRV UNIDADES " +
			"  WHERE ENT.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') " +
			"  \tAND ENT.FEC_REGUL IS NULL " +
			"  \tAND ENT.COD_ESTADO IN ('NOR','CON','LEV') " +
			"  \tAND (ENT.N_UNIDAD_SUMIN = ? " +
			"  \t\tOR ? = 0) " +
			"   AND (ENT.N_UNIDAD_SUMIN IN ( " +
			"  \t\t\t\tSELECT N_UNIDAD_SUMIN " +
			"  \t\t\t\tFROM CENCMB_UNIDAD_SUMIN " +
			"  \t\t\t\tWHERE N_UNIDAD_SUMIN_AGRUP = ? ) " +
			"  \t\tOR ? = 0) " +
			"  \tAND ENT.COD_UNIDAD_ENT = UNIDADES.CODIGO " +
			"  GROUP BY " +
			"  \t\tENT.COD_UNIDAD_ENT, " +
			"  \t\tUNIDADES.DESCRIPCION, " +
			"  \t\tENT.COD_TERM_EN_ENT, " +
			"  \t\tENT.FEC_HOR_ENTREGA_TS " +
			"  ORDER BY ENT.FEC_HOR_ENTREGA_TS");

			bArrayExpected=false;
			String strArg0 = (String)vQueryArgument.get(0);
			bArrayExpected=false;
			String strArg1 = (String)vQueryArgument.get(1);
			bArrayExpected=false;
			String strArg2 = (String)vQueryArgument.get(2);
			bArrayExpected=false;
			String strArg3 = (String)vQueryArgument.get(3);
			ps3 = conndbcencom.prepareStatement(strSQL3, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			ps3.setMaxRows(0);
			ps3.setString(1,strArg0);
			ps3.setString(2,strArg1);
			// Numbers are parsed as a double and then truncated, so "12.0" binds 12 and "12.7"
			// also binds 12. A non-numeric string gives a NumberFormatException, reported as code
			// -2. Each value is bound twice, once for the comparison and once for the "? = 0"
			// switch.
			ps3.setLong(3, new Double(strArg2).longValue());
			ps3.setLong(4, new Double(strArg2).longValue());
			ps3.setLong(5, new Double(strArg3).longValue());
			ps3.setLong(6, new Double(strArg3).longValue());
		}
		catch(ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected)?11L:12L,(bArrayExpected)?"An array value was expected":"A primitive value was expected");
		}
		catch(NumberFormatException ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}

		// Returns accumulated values for each date between from and to inclusive, with the same
		// zero switches as ps0. The dates are bound as java.sql.Date in executeQuerys.
		ps4 = conndbcencom.prepareStatement("SELECT FECHA_CDG,CDG_ACUMULADO " +
			"  FROM CENCMB_CDG CDG " +
			"  WHERE (CDG.N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0) AND " +
			"   (CDG.N_UNIDAD_SUMIN = ? OR ? = 0) AND " +
			"   FECHA_CDG BETWEEN ? AND ?", nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);

	}

	/**
	 * With an external connection this does nothing and succeeds. Otherwise an existing connection
	 * is reused, and a new one is taken from the pool only when the field is null. Any exception
	 * is kept in strError and reported as false rather than thrown.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom==null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GAS_GET_DATA_BY_SUPPLY_UNIT");

			}
			catch (Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Does nothing for an external connection, which the caller must close. A pooled connection is
	 * given back and the field cleared even if freeing threw, so the next openConnections asks the
	 * pool for a fresh one.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GAS_GET_DATA_BY_SUPPLY_UNIT",conndbcencom);
			}
			catch (Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Queries run strictly in order 0 to 4, and each block's size is checked just before its
	 * query, so a bad block 4 fails after four queries have already run. Results collect in a
	 * local Vector and replace vResultSet only once all five succeed. On failure, vResultSet keeps
	 * the previous pairs, whose statements were already closed at the start of execute.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try {
			Vector vResultSetAux = new Vector(5);
			// Block 0 is [grouping, unit, from, to]. The twelve placeholders take grouping,
			// grouping, unit, unit, then from, from, to, to, from, to, from, to, as the SQL's
			// overlap tests need.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(4, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setDate(5,new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0.setDate(6,new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0.setDate(7,new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			ps0.setDate(8,new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			ps0.setDate(9,new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0.setDate(10,new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			ps0.setDate(11,new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0.setDate(12,new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GAS_GET_CMD");
			vResultSetQuery.add(1,ps0.executeQuery());
			// Vector.add(index, ...) accepts an index only up to the current size, so the pairs
			// must be added in order 0 to 4, as they are here.
			vResultSetAux.add(0,vResultSetQuery);
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if (vQueryArgument1.size() != 3)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Block 1 is [unit, from, to]. After the unit, the placeholders take from, from, to,
			// to, from, to.
			ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
			ps1.setString(2,(String)vQueryArgument1.get(1));
			ps1.setString(3,(String)vQueryArgument1.get(1));
			ps1.setString(4,(String)vQueryArgument1.get(2));
			ps1.setString(5,(String)vQueryArgument1.get(2));
			ps1.setString(6,(String)vQueryArgument1.get(1));
			ps1.setString(7,(String)vQueryArgument1.get(2));

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_QRY_GAS_GET_NOMINATIONS_BY_US");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if (vQueryArgument2.size() != 4)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Block 2 is [grouping, unit, from, to], bound like block 0 except that the dates stay
			// as strings for TO_DATE.
			ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
			ps2.setLong(2, new Double((String)vQueryArgument2.get(0)).longValue());
			ps2.setLong(3, new Double((String)vQueryArgument2.get(1)).longValue());
			ps2.setLong(4, new Double((String)vQueryArgument2.get(1)).longValue());
			ps2.setString(5,(String)vQueryArgument2.get(2));
			ps2.setString(6,(String)vQueryArgument2.get(2));
			ps2.setString(7,(String)vQueryArgument2.get(3));
			ps2.setString(8,(String)vQueryArgument2.get(3));
			ps2.setString(9,(String)vQueryArgument2.get(2));
			ps2.setString(10,(String)vQueryArgument2.get(3));

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_QRY_GAS_GET_AGRUP_REPARTO");
			vResultSetQuery2.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0,"CENCMB_QRY_GAS_GET_CONSUME_REAL");
			// ps3 was fully bound in prepare, so here it only needs to run.
			vResultSetQuery3.add(1,ps3.executeQuery());
			vResultSetAux.add(3,vResultSetQuery3);
			Vector vQueryArgument3 = (Vector)vArguments.get(4);
			if (vQueryArgument3.size() != 4)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Block 4 is [grouping, unit, from, to]. Each date is bound once, and the two form the
			// BETWEEN range.
			ps4.setLong(1, new Double((String)vQueryArgument3.get(0)).longValue());
			ps4.setLong(2, new Double((String)vQueryArgument3.get(0)).longValue());
			ps4.setLong(3, new Double((String)vQueryArgument3.get(1)).longValue());
			ps4.setLong(4, new Double((String)vQueryArgument3.get(1)).longValue());
			ps4.setDate(5,new Date(DateConverse.stringToDate((String)vQueryArgument3.get(2)).getTime()));
			ps4.setDate(6,new Date(DateConverse.stringToDate((String)vQueryArgument3.get(3)).getTime()));

			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0,"CENCMB_QRY_GAS_GET_CDG");
			vResultSetQuery4.add(1,ps4.executeQuery());
			vResultSetAux.add(4,vResultSetQuery4);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			// An SQLException from binding or running becomes code -1. GcqsQuerySystemException
			// from the size checks passes through unchanged, and any other failure, such as number
			// parsing or a cast, becomes code -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
