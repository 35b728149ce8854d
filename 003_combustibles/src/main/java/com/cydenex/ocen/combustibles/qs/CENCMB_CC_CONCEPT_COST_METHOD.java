/*
 * Runs five read-only queries on the cost of concepts for a set of supply units and exposes each
 * ResultSet under a fixed query name. A caller stores five argument blocks through init or through
 * execute with a method name. execute then calls prepare, which checks every block, gets a
 * connection and builds one prepared statement per query from a PatternTemplateSQL. executeQuerys
 * runs the statements in a fixed order and stores name/ResultSet pairs that getResultSet and
 * getResults read. closeStatements releases the statements and, unless setConnection supplied the
 * connection, gives the pooled "dbcencom" connection back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor method that runs the five concept cost queries (prices, authorized deliveries,
 * previous pay data, deliveries by central and quantities by central) on the dbcencom pool.
 *
 */

public class CENCMB_CC_CONCEPT_COST_METHOD implements IExecutorMethod {

	/**
	 * Collects error messages from the latest open or close attempt. The open and close helpers
	 * reset it, and its text becomes the message of the SQLExceptions thrown by prepare and
	 * closeStatements.
	 */
	private String strError =null ; 
	private String strMethodName =null ; 
	/**
	 * A Vector of five Vectors, one argument block per query, in the order prices, deliveries,
	 * previous pay, central deliveries and central quantities. prepare checks the element count at
	 * both levels.
	 */
	private Vector vArguments = null ;
	/**
	 * Five two-element Vectors, each holding a query name and its open ResultSet, in the same
	 * order as the argument blocks. It stays null until the first execute succeeds.
	 */
	private Vector vResultSet = null ; 
	/**
	 * Becomes true once setConnection supplies a connection. From then on openConnections and
	 * closeConnections leave conndbcencom alone, so opening and closing it is up to the caller.
	 */
	private boolean bSetConnection = false ; 
	
//Statements
	private PreparedStatement stmtPrices = null ; 
	/**
	 * These statements, together with stmtPrices, are created by prepare and run by executeQuerys
	 * in a fixed order. closeStatements closes each one and sets it back to null.
	 */
	private PreparedStatement stmtDeliveries = null ; 
	private PreparedStatement stmtPrevPay = null ; 
	private PreparedStatement stmtCentralDeliveries = null ; 
	private PreparedStatement stmtCentralQuantities = null ; 
	
	/**
	 * Shared pool that lends the "dbcencom" connection and takes it back, both under this class
	 * name.
	 */
	private Pool refPool = Pool.getInstance() ; 
	/**
	 * Connection on which all five statements are prepared. It is either borrowed from refPool or
	 * supplied through setConnection.
	 */
	private Connection conndbcencom = null ; 
	
	/** Inicialization Method
	* 
	*
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 	long lProfileId, String strLanguage, String strCountry)	{
		// Only records the method name and the argument blocks. No connection or statement exists
		// until execute runs.
		strMethodName=strMethod ; 
		vArguments=vArgumentValues ; 	
	}

	/** setConnection
	* 
	*
	*/
	public void setConnection(Connection conn)	{
		// A null argument is ignored. Otherwise closeConnections runs while bSetConnection is
		// still false, so any connection borrowed from the pool goes back first. After the flag is
		// set, this class never frees the given connection.
		if (conn!=null)	{
			closeConnections() ; 
			conndbcencom = conn ;
			bSetConnection=true ; 
		}
	}

    /**
     * Interface IExecutorMethod Methods implementation
     *
     */
    public Vector getMaxNumberOfRecords(){
        // Holds one entry per query, in result order. Each entry is 0, matching the setMaxRows(0)
        // used on every statement, which in JDBC means no row limit.
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0, new Integer(0) );
        vMaxNumberOfRecords.add(1, new Integer(0) );
        vMaxNumberOfRecords.add(2, new Integer(0) );
        vMaxNumberOfRecords.add(3, new Integer(0) );
        vMaxNumberOfRecords.add(4, new Integer(0) );
        return vMaxNumberOfRecords;
    }

	/** getResultSet
	 * Get the result set of the named query.
	 *
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException	{
		// Matches a fixed name to its index and returns element 1 of that pair. Before a
		// successful execute vResultSet is null, so even a known name fails with a
		// NullPointerException.
		if (strQueryName.equals("CENCMB_CC_CONCEPT_COST_PRICES"))	{
			return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
		}
		if (strQueryName.equals("CENCMB_CC_GET_DELIVERIES_AUTHORIZED"))	{
			return (ResultSet)((Vector)(vResultSet.get(1))).get(1);
		}
		if (strQueryName.equals("CENCMB_CC_PREV_PAY_GENERAL_DATA"))	{
			return (ResultSet)((Vector)(vResultSet.get(2))).get(1);
		}
		if (strQueryName.equals("CENCMB_CC_GET_DELIVERIES_AUTHORIZED_BY_CENTRAL"))	{
			return (ResultSet)((Vector)(vResultSet.get(3))).get(1);
		}
		if (strQueryName.equals("CENCMB_CC_GET_QUANTITIES_BY_CENTRAL"))	{
			return (ResultSet)((Vector)(vResultSet.get(4))).get(1);
		}
		// Any name outside the five fixed ones raises code 13 with the requested name.
		throw new NameNotFoundException(13,strQueryName);
	}	


	/** execute
	  * Ejecushion del metodo 
	  */
	public boolean execute() throws GcqsQuerySystemException {
		// Keeps the argument blocks already stored by init or an earlier call and passes
		// ResultSet.TYPE_FORWARD_ONLY as the browse mode.
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	/** execute
	  * Ejecushion del metodo 
	  */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// prepare validates the stored blocks, gets the connection and replaces all five
			// statement fields; executeQuerys then runs them.
			prepare(nBrowseMode) ; 
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex ;
		}
		catch (SQLException ex)	{
			// JDBC errors from prepare reach the caller as code -1 with the exception text. These
			// include a failed connection open and an incomplete template.
			throw new GcqsQuerySystemException(-1,ex.toString()); 
		}
	}
	
	/** execute
	  * Ejecushion del metodo <strMethod> con los argumentos <vArgumentsParam> 
	  */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
	}	
	

	/** execute
	  * Ejecushion del metodo <strMethod> con los argumentos <vArgumentsParam> 
	  */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statements, which under JDBC also closes their
			// result sets. For a pooled connection it also returns the connection, so prepare
			// fetches a fresh one. If closing fails, the call ends before the new method name and
			// arguments are stored.
			closeStatements();
			strMethodName=strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode) ; 
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex ;
		}
		catch (SQLException ex)	{
			throw new GcqsQuerySystemException(-1,ex.toString()); 
		}
	}

	/** getResults
	  *  
	  */
	public Vector getResults() {
		// Returns the field itself, not a copy. It is null before the first successful execute.
		return vResultSet ;
	}

	/** closeStatements
	  *  
	  */
	public void closeStatements() throws SQLException {
		// The error text is rebuilt on every call, so a thrown SQLException carries only this
		// call's close failures.
		strError=new String() ;
		boolean bError = false ; 
		
		// Each statement closes in its own try, so one failure still lets the others close. The
		// field is set to null either way, so a second call skips it and prepare starts from null.
		try	{
			if (stmtPrices!=null)	{
				stmtPrices.close();
			}
		}
		catch (SQLException sqlex)	{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; 
			bError = true ; 
		}
		stmtPrices=null;
		
		try	{
			if (stmtDeliveries!=null)	{
				stmtDeliveries.close();
			}
		}
		catch (SQLException sqlex)	{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; 
			bError = true ; 
		}
		stmtDeliveries=null;
		
		try	{
			if (stmtPrevPay!=null)	{
				stmtPrevPay.close();
			}
		}
		catch (SQLException sqlex)	{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; 
			bError = true ; 
		}
		stmtPrevPay=null;
		
		try	{
			if (stmtCentralDeliveries!=null)	{
				stmtCentralDeliveries.close();
			}
		}
		catch (SQLException sqlex)	{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; 
			bError = true ; 
		}
		stmtCentralDeliveries=null;
		
		try	{
			if (stmtCentralQuantities!=null)	{
				stmtCentralQuantities.close();
			}
		}
		catch (SQLException sqlex)	{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; 
			bError = true ; 
		}
		stmtCentralQuantities=null;
		
		// The short-circuit runs closeConnections only when every statement closed without error.
		// If a statement close failed, the connection stays held and the exception carries the
		// statement messages. If only the release failed, closeConnections has reset strError to
		// hold its own message.
		if (bError || !closeConnections())	{
			throw new SQLException(strError) ; 
		}		
	}	
	
	/** private methods
	  * prepare: builds the prepared statements of the five queries 
	  *  
	  */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		PatternTemplateSQL ptSQL = null ; 

		// Exactly five blocks are required, one per query, before any connection is opened;
		// otherwise the call fails with code 6.
		if (vArguments.size()!=5)	{
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); 
		}
	
		// The connection is opened before the blocks are checked further. A bad block found after
		// this point therefore leaves a pooled connection held until closeStatements runs.
		if (!openConnections()) {
			throw new SQLException(strError) ; 
		}
		
// >>>>>>>>>>>>>>>>> Prices
		Vector vPricesArgs = (Vector)vArguments.get(0);
		
		// Block 0 must have two elements. Element 0 is the supply-unit ids as a String[], and
		// element 1 is an accounting date in YYYY-MM-DD, as the TO_DATE masks expect.
		if (vPricesArgs.size()!=2)	{
			throw new GcqsQuerySystemException(1,"Invalid number of arguments"); 
		}
		
		// Each flag of this kind is set just before a cast. If the cast throws ClassCastException,
		// the handler can tell whether the element should have been a String[] (code 11) or a
		// String (code 12).
		boolean bArrayExpected=false ; 
		try {
			// The inner query outer-joins every concept of the units' delivery frames to its CCCM
			// cost row and PU date. Each DECODE shows the cost fields and FEC_CONTABLE only when
			// that date equals element 1, and NULL otherwise. The outer filter keeps the matching
			// rows plus the NULL-date rows of concepts with no cost row for that date. So a
			// concept without costs for the date still appears, with empty cost fields. Name,
			// contract code and invoicing type are chosen by comparing COD_TIPO_CONCEPTO with
			// CENBDT_GLOBAL_CTE values.
			String tr="SELECT DISTINCT " + 
			"  * " + 
			"FROM " + 
			"  (SELECT " + 
			"    ME.N_UNIDAD_SUMIN, " + 
			"    ME.N_MARCOS_ENTREGA, " + 
			"    CM.N_CONCEPTOS_MARCO, " + 
			"    CM.N_SUMIN, " + 
			"    CM.N_CONTRATOS, " + 
			"    CM.N_CONT_SERVICIOS, " + 
			"    ME.COD_MARCO, " + 
			"    ME.NOM_MARCO, " + 
			"    CM.COD_TIPO_CONCEPTO, " + 
			"    DECODE(COD_TIPO_CONCEPTO, " + 
			"            (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_free'), (SELECT DESCRIPCION FROM CENBDT_V_CLI WHERE CODIGO = CM.NOM_CONCEPTO), " + 
			"            (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_service'), NVL((SELECT DESCRIPCION FROM CENBDT_V_CSE WHERE CODIGO = CM.NOM_CONCEPTO), (SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CM.NOM_CONCEPTO)), " + 
			"            (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'), CM.NOM_CONCEPTO) NOM_CONCEPTO, " + 
			"    DECODE (COD_TIPO_CONCEPTO, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_free'), (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE N_CONT_SERVICIOS = CM.N_CONT_SERVICIOS) " + 
			"    ,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_service'),(SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE N_CONT_SERVICIOS = CM.N_CONT_SERVICIOS) " + 
			"    ,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'), (SELECT COD_CONTRATO FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = CM.N_CONTRATOS)) COD_CONTRATO, " + 
			"    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CM.N_SUMIN) DES_SUMINISTRADOR, " + 
			"    DECODE(PU.FEC_CONTABLE, TO_DATE(? ,'YYYY-MM-DD'),CCCM.VALORACION_ECONOMICA, NULL) VALORACION_ECONOMICA, " + 
			"    DECODE(PU.FEC_CONTABLE, TO_DATE(? ,'YYYY-MM-DD'), CCCM.PRECIO_UNITARIO, NULL) PRECIO_UNITARIO, " + 
			"    DECODE(PU.FEC_CONTABLE, TO_DATE(? ,'YYYY-MM-DD'), CCCM.N_CC_CONCEPTOS_MARCO, NULL) N_CC_CONCEPTOS_MARCO, " + 
			"    DECODE(PU.FEC_CONTABLE, TO_DATE(? ,'YYYY-MM-DD'), CCCM.OPTIMIST_LOCK, NULL) OPTIMIST_LOCK, " + 
			"    DECODE(PU.FEC_CONTABLE, TO_DATE(? ,'YYYY-MM-DD'), TO_DATE(? ,'YYYY-MM-DD'), NULL) FEC_CONTABLE, " + 
			"    DECODE(CCCM.TIPO_FACTURACION, NULL, (DECODE(COD_TIPO_CONCEPTO , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'), " + 
			"    (SELECT COD_FACTUR_REAL FROM CENCMB_CONTRATOS_COMB COMB WHERE COMB.N_CONTRATOS = CM.N_CONTRATOS AND COMB.N_COMBUSTIBLE = US.N_COMBUSTIBLE), " + 
			"    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_service'), (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_invoicing_fa'), " + 
			"    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_free'), (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_invoicing_fa') , NULL)) , TIPO_FACTURACION) TIPO_FACTURACION, " + 
			"    ME.COD_ALMACEN_ENTREGAS, " + 
			"    US.COD_ESTADO " + 
			"  FROM " + 
			"    CENCMB_CONCEPTOS_MARCO CM, " + 
			"    CENCMB_MARCOS_ENTREGA ME, " + 
			"    CENCMB_CC_CONCEPTOS_MARCO CCCM, " + 
			"    CENCMB_CC_PRECIOS_UNITARIOS PU, " + 
			"    CENCMB_UNIDAD_SUMIN US " + 
			"  WHERE " + 
			"  US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN " + 
			"  AND ME.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA  " + 
			"  AND CM.N_CONCEPTOS_MARCO = CCCM.N_CONCEPTOS_MARCO (+) " + 
			"  AND CCCM.N_CC_PRECIOS_UNITARIOS = PU.N_CC_PRECIOS_UNITARIOS (+) " + 
			"  AND ME.N_UNIDAD_SUMIN IN (? )) QUERY1 " + 
			"" + 
			"WHERE QUERY1.FEC_CONTABLE = TO_DATE(? ,'YYYY-MM-DD') " + 
			"" + 
			"OR  " + 
			"  (QUERY1.FEC_CONTABLE IS NULL " + 
			"   " + 
			"   AND QUERY1.N_CONCEPTOS_MARCO NOT IN ( " + 
			"  " + 
			"   SELECT N_CONCEPTOS_MARCO FROM CENCMB_CC_CONCEPTOS_MARCO, CENCMB_CC_PRECIOS_UNITARIOS " + 
			"   WHERE CENCMB_CC_CONCEPTOS_MARCO.N_CC_PRECIOS_UNITARIOS = CENCMB_CC_PRECIOS_UNITARIOS.N_CC_PRECIOS_UNITARIOS " + 
			"   AND CENCMB_CC_PRECIOS_UNITARIOS.FEC_CONTABLE = TO_DATE(? ,'YYYY-MM-DD'))) ";
			ptSQL = new PatternTemplateSQL (tr); 
			bArrayExpected=false ; 
			// Counting the ? marks in order: indices 0 to 5 are the six date marks in the DECODE
			// columns, 6 is the supply-unit list, and 7 and 8 are the two filter dates. All eight
			// dates therefore come from element 1.
			ptSQL.setArgument(0,(String)vPricesArgs.get(1), 0);
 			bArrayExpected=false ; 
			ptSQL.setArgument(1,(String)vPricesArgs.get(1), 0);
 			bArrayExpected=false ; 
			ptSQL.setArgument(2,(String)vPricesArgs.get(1), 0);
 			bArrayExpected=false ; 
			ptSQL.setArgument(3,(String)vPricesArgs.get(1), 0);
 			bArrayExpected=false ; 
			ptSQL.setArgument(4,(String)vPricesArgs.get(1), 0);
 			bArrayExpected=false ; 
			ptSQL.setArgument(5,(String)vPricesArgs.get(1), 0);
 			bArrayExpected=true ; 
			// An empty list is refused with code 19 before it is bound. The same check comes
			// before every array binding below.
			if (((String[])vPricesArgs.get(0)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed") ; 
			ptSQL.setArgumentArray(6,(String[])vPricesArgs.get(0), 1);
 			bArrayExpected=false ; 
			ptSQL.setArgument(7,(String)vPricesArgs.get(1), 0);
 			bArrayExpected=false ; 
			ptSQL.setArgument(8,(String)vPricesArgs.get(1), 0);
 			
			
			try	{ 
				// No parameters are set on the statement afterwards, so the text returned by
				// getCompleteForm is run exactly as built. setMaxRows(0) removes any row limit.
				stmtPrices = conndbcencom.prepareStatement(ptSQL.getCompleteForm()); 
//				Sin limite de filas, siempre
				stmtPrices.setMaxRows(0); 
			}
			catch (NotEnoughArgumentsException neaex) {
				// If getCompleteForm reports that the template is not fully bound, this surfaces
				// as an SQLException, which execute turns into code -1.
				throw new SQLException(neaex.toString());
			}
			
		}
		catch (ClassCastException ex) {
			// For example, suppose element 0 of the prices block arrives as a single String. The
			// cast in the emptiness check fails while the flag is true, and the caller gets code
			// 11, "An array value was expected".
			throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),(bArrayExpected ? "An array value" : "A primitive value") + " was expected"); 
		}
		
// >>>>>>>>>>>>>>>>> Deliveries
		Vector vDeliveriesArgs = (Vector)vArguments.get(1) ; 
		// Block 1 holds five elements: the supply-unit ids (String[]), the start and end dates of
		// the FECHA_RECALCULO range, the warehouse codes (String[]) and a flag string.
		if (vDeliveriesArgs.size()!=5)	{
			throw new GcqsQuerySystemException(1,"Invalid number of arguments"); 
		}
		
		boolean bArrayExpectedDeliveries=false ; 
		try {
			// Sums CANTIDAD_ENT_PAGO per supply unit and recalculation date, counting only
			// deliveries in the four listed states with FEC_REGUL null; an empty sum shows as 0.
			// In the warehouse clause, flag 1 limits the rows to the listed COD_ALMACEN values,
			// and flag 0 lets every warehouse through.
			String tr="SELECT " + 
			"  NVL(SUM(ENT.CANTIDAD_ENT_PAGO), 0) CANT_AUTORIZADA, " + 
			"  ENT.N_UNIDAD_SUMIN, " + 
			"  ENT.FECHA_RECALCULO " + 
			"  FROM CENCMB_ENTREGAS ENT " + 
			"  WHERE ENT.N_UNIDAD_SUMIN IN (? ) " + 
			"  AND COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_del_state_delivery_lev','CMB_del_state_delivery_nor','CMB_del_state_delivery_con','CMB_del_state_delivery_tra')) " + 
			"  AND FECHA_RECALCULO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') " + 
			"  AND FEC_REGUL IS NULL " + 
			"  AND ((COD_ALMACEN IN (? ) AND ? = 1) OR (? = 0)) " + 
			"  GROUP BY " + 
			"  ENT.N_UNIDAD_SUMIN, " + 
			"  ENT.FECHA_RECALCULO ";
			ptSQL = new PatternTemplateSQL (tr); 
			bArrayExpectedDeliveries=true ; 
			if (((String[])vDeliveriesArgs.get(0)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed") ; 
			ptSQL.setArgumentArray(0,(String[])vDeliveriesArgs.get(0), 1);
 			bArrayExpectedDeliveries=false ; 
			ptSQL.setArgument(1,(String)vDeliveriesArgs.get(1), 0);
 			bArrayExpectedDeliveries=false ; 
			ptSQL.setArgument(2,(String)vDeliveriesArgs.get(2), 0);
 			bArrayExpectedDeliveries=true ; 
			// The warehouse array must be non-empty even when the flag is 0 and the SQL ignores
			// the list; otherwise the call fails with code 19.
			if (((String[])vDeliveriesArgs.get(3)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed") ; 
			ptSQL.setArgumentArray(3,(String[])vDeliveriesArgs.get(3), 1);
 			bArrayExpectedDeliveries=false ; 
			// Element 4 fills both flag marks, so the "= 1" and "= 0" conditions always compare
			// the same value.
			ptSQL.setArgument(4,(String)vDeliveriesArgs.get(4), 1);
 			bArrayExpectedDeliveries=false ; 
			ptSQL.setArgument(5,(String)vDeliveriesArgs.get(4), 1);
 			
			
			try	{ 
				stmtDeliveries = conndbcencom.prepareStatement(ptSQL.getCompleteForm()); 
//				Sin limite de filas, siempre
				stmtDeliveries.setMaxRows(0); 
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
			
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpectedDeliveries ? 11 : 12),(bArrayExpectedDeliveries ? "An array value" : "A primitive value") + " was expected"); 
		}
		
// >>>>>>>>>>>>>>>>> Previous Pay Information
		Vector vPrevPayArgs = (Vector)vArguments.get(2) ; 
		// Block 2 holds four elements. Element 0 is the date matched against FEC_HASTA. Element 1
		// is the date used for both FEC_DESDE and MES_CONTAB. Element 2 is the supply-unit ids
		// (String[]). Element 3 is the state code compared with PREF.COD_ESTADO and
		// DESV.COD_ESTADO.
		if (vPrevPayArgs.size()!=4)	{
			throw new GcqsQuerySystemException(1,"Invalid number of arguments"); 
		}
		
		boolean bArrayExpectedPrevPay=false ; 
		try {
			// TABLA combines three sources per concept. The first is IMP_PREFACT2 from
			// CENCMB_PREFACTURAS for the exact date range, skipping codes that start with 'PFD/'.
			// The second and third are IMP_DESVIO of CENCMB_GRUPO_DESVIOS rows reached through
			// CENCMB_PREFACTURAS and through CENCMB_FACTURAS. UNION drops identical rows before
			// SUM. N_GRUPO_DESVIOS is read by nothing above, so its only effect is to keep rows of
			// different groups apart, and two equal amounts of one concept and group count once.
			// The sums are grouped with the concept's outer-joined CCCM row.
			String tr="" + 
			"SELECT    " + 
			"  SUBQUERY.N_UNIDAD_SUMIN,    " + 
			"  SUBQUERY.N_CONCEPTOS_MARCO,    " + 
			"  SUBQUERY.N_MARCOS_ENTREGA,     " + 
			"  SUBQUERY.N_SUMIN,   " + 
			"  SUBQUERY.N_CONTRATOS,   " + 
			"  SUBQUERY.N_CONT_SERVICIOS,   " + 
			"  SUBQUERY.COD_MARCO,  " + 
			"  SUBQUERY.NOM_MARCO,  " + 
			"  SUBQUERY.COD_TIPO_CONCEPTO, " + 
			"  SUBQUERY.VALORACION,  " + 
			"  DECODE(COD_TIPO_CONCEPTO, " + 
			"        (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_free'), (SELECT DESCRIPCION FROM CENBDT_V_CLI WHERE CODIGO = SUBQUERY.NOM_CONCEPTO),  " + 
			"        (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_service'), NVL((SELECT DESCRIPCION FROM CENBDT_V_CSE WHERE CODIGO = SUBQUERY.NOM_CONCEPTO), (SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = SUBQUERY.NOM_CONCEPTO)),  " + 
			"        (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'), SUBQUERY.NOM_CONCEPTO) NOM_CONCEPTO,  " + 
			"  DECODE (COD_TIPO_CONCEPTO, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_free'), (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE N_CONT_SERVICIOS = SUBQUERY.N_CONT_SERVICIOS)  " + 
			"  ,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_service'),(SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE N_CONT_SERVICIOS = SUBQUERY.N_CONT_SERVICIOS)  " + 
			"  ,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'), (SELECT COD_CONTRATO FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = SUBQUERY.N_CONTRATOS)) COD_CONTRATO,  " + 
			"  (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = SUBQUERY.N_SUMIN) DES_SUMINISTRADOR,  " + 
			"  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_invoicing_fa') TIPO_FACTURACION, " + 
			"  SUBQUERY.COD_ALMACEN_ENTREGAS, " + 
			"  SUBQUERY.N_CC_CONCEPTOS_MARCO, " + 
			"  SUBQUERY.COD_CENTRAL,  " + 
			"  SUBQUERY.OPTIMIST_LOCK " + 
			"FROM  " + 
			" ( " + 
			"  SELECT  " + 
			"    TABLA.N_UNIDAD_SUMIN, " + 
			"    TABLA.N_CONCEPTOS_MARCO, " + 
			"    TABLA.N_MARCOS_ENTREGA, " + 
			"    TABLA.N_SUMIN, " + 
			"    TABLA.N_CONTRATOS, " + 
			"    TABLA.N_CONT_SERVICIOS, " + 
			"    TABLA.COD_MARCO, " + 
			"    TABLA.NOM_MARCO, " + 
			"    TABLA.COD_TIPO_CONCEPTO, " + 
			"    TABLA.NOM_CONCEPTO, " + 
			"    SUM(TABLA.VALORACION) AS VALORACION,  " + 
			"    TABLA.COD_ALMACEN_ENTREGAS, " + 
			"    CCCM.N_CC_CONCEPTOS_MARCO, " + 
			"    CCCM.COD_CENTRAL, " + 
			"    CCCM.OPTIMIST_LOCK " + 
			"  FROM (  " + 
			"  SELECT  " + 
			"    PREF.N_UNIDAD_SUMIN, " + 
			"    PREF.N_CONCEPTOS_MARCO, " + 
			"    ME.N_MARCOS_ENTREGA, " + 
			"    CM.N_SUMIN, " + 
			"    CM.N_CONTRATOS, " + 
			"    CM.N_CONT_SERVICIOS, " + 
			"    ME.COD_MARCO, " + 
			"    ME.NOM_MARCO, " + 
			"    CM.COD_TIPO_CONCEPTO, " + 
			"    CM.NOM_CONCEPTO, " + 
			"    PREF.IMP_PREFACT2 AS VALORACION, " + 
			"    ME.COD_ALMACEN_ENTREGAS, " + 
			"    0 AS N_GRUPO_DESVIOS " + 
			"    FROM  " + 
			"    CENCMB_CONCEPTOS_MARCO CM,  " + 
			"    CENCMB_MARCOS_ENTREGA ME,  " + 
			"    CENCMB_PREFACTURAS PREF " + 
			"    WHERE " + 
			"    ME.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA " + 
			"    AND CM.N_CONCEPTOS_MARCO = PREF.N_CONCEPTOS_MARCO " + 
			"    AND ME.N_UNIDAD_SUMIN IN (? )  " + 
			"    AND PREF.FEC_REGUL IS NULL " + 
			"    AND PREF.FEC_DESDE = TO_DATE(? , 'YYYY-MM-DD') " + 
			"    AND PREF.FEC_HASTA = TO_DATE(? , 'YYYY-MM-DD') " + 
			"    AND SUBSTR(PREF.COD_PREFAC, 1, 4) <> 'PFD/' " + 
			"    AND PREF.COD_ESTADO = ? " + 
			"  UNION  " + 
			"  SELECT DISTINCT " + 
			"    PREFACT.N_UNIDAD_SUMIN, " + 
			"    PREFACT.N_CONCEPTOS_MARCO, " + 
			"    CMARCO.N_MARCOS_ENTREGA, " + 
			"    CMARCO.N_SUMIN, " + 
			"    CMARCO.N_CONTRATOS, " + 
			"    CMARCO.N_CONT_SERVICIOS, " + 
			"    ME.COD_MARCO, " + 
			"    ME.NOM_MARCO, " + 
			"    CMARCO.COD_TIPO_CONCEPTO, " + 
			"    CMARCO.NOM_CONCEPTO, " + 
			"    DESV.IMP_DESVIO AS VALORACION, " + 
			"    ME.COD_ALMACEN_ENTREGAS, " + 
			"    DESV.N_GRUPO_DESVIOS " + 
			"    FROM  " + 
			"    CENCMB_CONCEPTOS_MARCO CMARCO,  " + 
			"    CENCMB_PREFACTURAS PREFACT,   " + 
			"    CENCMB_GRUPO_DESVIOS DESV,  " + 
			"    CENCMB_MARCOS_ENTREGA ME " + 
			"    WHERE  " + 
			"    PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO " + 
			"    AND ME.N_MARCOS_ENTREGA = CMARCO.N_MARCOS_ENTREGA " + 
			"    AND ME.N_UNIDAD_SUMIN IN (? )  " + 
			"    AND DESV.COD_ESTADO = ? " + 
			"    AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS " + 
			"    AND DESV.MES_CONTAB = TO_DATE(? , 'YYYY-MM-DD') " + 
			"    AND (0 = (SELECT COUNT(N_FACTURAS) FROM CENCMB_FACTURAS WHERE N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS) " + 
			"    OR 1 <= (SELECT COUNT(N_FACTURAS) FROM CENCMB_FACTURAS FACT WHERE FACT.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN " + 
			"    AND FACT.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS)) " + 
			"  UNION  " + 
			"    SELECT  " + 
			"    FACT.N_UNIDAD_SUMIN, " + 
			"    FACT.N_CONCEPTOS_MARCO, " + 
			"    CMARCO.N_MARCOS_ENTREGA, " + 
			"    CMARCO.N_SUMIN, " + 
			"    CMARCO.N_CONTRATOS, " + 
			"    CMARCO.N_CONT_SERVICIOS, " + 
			"    ME.COD_MARCO, " + 
			"    ME.NOM_MARCO, " + 
			"    CMARCO.COD_TIPO_CONCEPTO, " + 
			"    CMARCO.NOM_CONCEPTO, " + 
			"    DESV.IMP_DESVIO AS VALORACION, " + 
			"    ME.COD_ALMACEN_ENTREGAS, " + 
			"    DESV.N_GRUPO_DESVIOS " + 
			"    FROM  " + 
			"    CENCMB_CONCEPTOS_MARCO CMARCO,  " + 
			"    CENCMB_FACTURAS FACT,  " + 
			"    CENCMB_GRUPO_DESVIOS DESV,  " + 
			"    CENCMB_MARCOS_ENTREGA ME " + 
			"    WHERE  " + 
			"    FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO " + 
			"    AND DESV.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS " + 
			"    AND DESV.MES_CONTAB = TO_DATE(? , 'YYYY-MM-DD') " + 
			"    AND ME.N_MARCOS_ENTREGA = CMARCO.N_MARCOS_ENTREGA " + 
			"    AND ME.N_UNIDAD_SUMIN IN (? )   " + 
			"\t\t\tAND DESV.COD_ESTADO = ? " + 
			"    ) TABLA, " + 
			"    CENCMB_CC_CONCEPTOS_MARCO CCCM, " + 
			"    CENCMB_CC_PRECIOS_UNITARIOS PU " + 
			"    WHERE " + 
			"    TABLA.N_CONCEPTOS_MARCO = CCCM.N_CONCEPTOS_MARCO (+) " + 
			"    AND CCCM.N_CC_PRECIOS_UNITARIOS = PU.N_CC_PRECIOS_UNITARIOS (+) " + 
			"    GROUP BY  " + 
			"    TABLA.N_UNIDAD_SUMIN, " + 
			"    TABLA.N_CONCEPTOS_MARCO, " + 
			"    TABLA.N_MARCOS_ENTREGA, " + 
			"    TABLA.N_SUMIN, " + 
			"    TABLA.N_CONTRATOS, " + 
			"    TABLA.N_CONT_SERVICIOS, " + 
			"    TABLA.COD_MARCO, " + 
			"    TABLA.NOM_MARCO, " + 
			"    TABLA.COD_TIPO_CONCEPTO, " + 
			"    TABLA.NOM_CONCEPTO, " + 
			"    TABLA.COD_ALMACEN_ENTREGAS, " + 
			"    CCCM.N_CC_CONCEPTOS_MARCO, " + 
			"    CCCM.COD_CENTRAL, " + 
			"    CCCM.OPTIMIST_LOCK " + 
			"  ) SUBQUERY" + 
			"" + 
			"";
			ptSQL = new PatternTemplateSQL (tr); 
			bArrayExpectedPrevPay=true ; 
			if (((String[])vPrevPayArgs.get(2)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed") ; 
			ptSQL.setArgumentArray(0,(String[])vPrevPayArgs.get(2), 1);
 			bArrayExpectedPrevPay=false ; 
			// Through the three branches the marks run as units, FEC_DESDE, FEC_HASTA, state; then
			// units, state, MES_CONTAB; then MES_CONTAB, units, state. That is why elements 1, 0,
			// 3, 2, 3, 1, 1, 2, 3 follow the array at index 0. Keep this mapping in step with any
			// change to the SQL.
			ptSQL.setArgument(1,(String)vPrevPayArgs.get(1), 0);
 			bArrayExpectedPrevPay=false ; 
			ptSQL.setArgument(2,(String)vPrevPayArgs.get(0), 0);
 			bArrayExpectedPrevPay=false ; 
			ptSQL.setArgument(3,(String)vPrevPayArgs.get(3), 0);
 			bArrayExpectedPrevPay=true ; 
			// This check tests the same array as the first one, so it cannot fail once the first
			// has passed.
			if (((String[])vPrevPayArgs.get(2)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed") ; 
			ptSQL.setArgumentArray(4,(String[])vPrevPayArgs.get(2), 1);
 			bArrayExpectedPrevPay=false ; 
			ptSQL.setArgument(5,(String)vPrevPayArgs.get(3), 0);
 			bArrayExpectedPrevPay=false ; 
			ptSQL.setArgument(6,(String)vPrevPayArgs.get(1), 0);
 			bArrayExpectedPrevPay=false ; 
			ptSQL.setArgument(7,(String)vPrevPayArgs.get(1), 0);
 			bArrayExpectedPrevPay=true ; 
			if (((String[])vPrevPayArgs.get(2)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed") ; 
			ptSQL.setArgumentArray(8,(String[])vPrevPayArgs.get(2), 1);
 			bArrayExpectedPrevPay=false ; 
			ptSQL.setArgument(9,(String)vPrevPayArgs.get(3), 0);
 			
			
			try	{ 
				stmtPrevPay = conndbcencom.prepareStatement(ptSQL.getCompleteForm()); 
//				Sin limite de filas, siempre
				stmtPrevPay.setMaxRows(0); 
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
			
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpectedPrevPay ? 11 : 12),(bArrayExpectedPrevPay ? "An array value" : "A primitive value") + " was expected"); 
		}

// >>>>>>>>>>>>>>>>> Central Deliveries
		Vector vCentralDeliveriesArgs = (Vector)vArguments.get(3) ; 
		// Block 3 holds element 0, a date whose month is used, and element 1, the supply-unit ids
		// (String[]). The date fills marks 1 and 2, and the array fills marks 0 and 3.
		if (vCentralDeliveriesArgs.size()!=2)	{
			throw new GcqsQuerySystemException(1,"Invalid number of arguments"); 
		}
		
		boolean bArrayExpectedCentralDeliveries=false ; 
		try {
			// The first SELECT lists each delivery frame of the units with quantity 0 and a NULL
			// date. A frame qualifies when the unit's COD_ESTADO equals the
			// 'CMB_req_udsumin_state_abi' value, or when it has no delivery in the four states,
			// with FEC_REGUL null, recalculated in the given month. UNION ALL adds, per frame and
			// recalculation date, the paid quantity of that month; deliveries from other months
			// add 0 but still produce a row. For example, a frame whose deliveries all fall in
			// other months gets one NULL-date zero row plus one zero row per recalculation date.
			String tr="" + 
			"SELECT  " + 
			"  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN, " + 
			"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " + 
			"  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " + 
			"  0 AS CANTIDAD_AUTORIZADA, " + 
			"  NULL FECHA_RECALCULO, " + 
			" CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO " + 
			"FROM  " + 
			"  CENCMB_MARCOS_ENTREGA ,  " + 
			"  CENCMB_UNIDAD_SUMIN US " + 
			"WHERE  " + 
			"  US.N_UNIDAD_SUMIN IN (? ) AND " + 
			"  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN AND " + 
			"  ((US.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi')) OR " + 
			"  NOT EXISTS (SELECT N_ENTREGAS FROM CENCMB_ENTREGAS ENT WHERE CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND " + 
			"  ENT.N_MARCOS_ENTREGA ( + ) = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " + 
			"  ENT.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_del_state_delivery_lev','CMB_del_state_delivery_nor','CMB_del_state_delivery_con', 'CMB_del_state_delivery_tra')) AND " + 
			"  ENT.FEC_REGUL IS NULL AND " + 
			"  TRUNC(ENT.FECHA_RECALCULO,'MONTH') = TRUNC(TO_DATE(? ,'YYYY-MM-DD'), 'MONTH'))) " + 
			"GROUP BY  " + 
			"  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN, " + 
			"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " + 
			"  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " + 
			"  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO " + 
			"UNION ALL " + 
			"SELECT  " + 
			"  QUERY1.N_UNIDAD_SUMIN, " + 
			"  QUERY1.N_MARCOS_ENTREGA , " + 
			"  QUERY1.COD_ALMACEN_ENTREGAS , " + 
			"  NVL(SUM (QUERY1.CANTIDAD_ENT_PAGO ), 0) AS CANTIDAD_AUTORIZADA, " + 
			"  QUERY1.FECHA_RECALCULO, " + 
			"  QUERY1.COD_TIPO_MARCO " + 
			"FROM ( " + 
			"SELECT  " + 
			"  CENCMB_ENTREGAS.N_UNIDAD_SUMIN, " + 
			"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " + 
			"  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " + 
			"  DECODE(TRUNC(FECHA_RECALCULO,'MONTH'), (TRUNC(TO_DATE(? ,'YYYY-MM-DD'), 'MONTH')), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, 0) CANTIDAD_ENT_PAGO, " + 
			"FECHA_RECALCULO," + 
			"CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO " + 
			"FROM  " + 
			"  CENCMB_MARCOS_ENTREGA ,  " + 
			"  CENCMB_ENTREGAS " + 
			"WHERE  " + 
			"  CENCMB_ENTREGAS.N_UNIDAD_SUMIN IN (? ) AND " + 
			"  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN =CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND " + 
			"  CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND  " + 
			"  CENCMB_ENTREGAS.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_del_state_delivery_lev','CMB_del_state_delivery_nor','CMB_del_state_delivery_con', 'CMB_del_state_delivery_tra')) AND" + 
			"  CENCMB_ENTREGAS.FEC_REGUL IS NULL " + 
			") QUERY1 " + 
			"GROUP BY  " + 
			"    QUERY1.N_MARCOS_ENTREGA , " + 
			"    QUERY1.COD_ALMACEN_ENTREGAS , " + 
			"    QUERY1.N_UNIDAD_SUMIN, " + 
			"    QUERY1.FECHA_RECALCULO, " + 
			"    QUERY1.COD_TIPO_MARCO";
			ptSQL = new PatternTemplateSQL (tr); 
			bArrayExpectedCentralDeliveries=true ; 
			if (((String[])vCentralDeliveriesArgs.get(1)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed") ; 
			ptSQL.setArgumentArray(0,(String[])vCentralDeliveriesArgs.get(1), 1);
 			bArrayExpectedCentralDeliveries=false ; 
			ptSQL.setArgument(1,(String)vCentralDeliveriesArgs.get(0), 0);
 			bArrayExpectedCentralDeliveries=false ; 
			ptSQL.setArgument(2,(String)vCentralDeliveriesArgs.get(0), 0);
 			bArrayExpectedCentralDeliveries=true ; 
			if (((String[])vCentralDeliveriesArgs.get(1)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed") ; 
			ptSQL.setArgumentArray(3,(String[])vCentralDeliveriesArgs.get(1), 1);
 			
			
			try	{ 
				stmtCentralDeliveries = conndbcencom.prepareStatement(ptSQL.getCompleteForm()); 
//				Sin limite de filas, siempre
				stmtCentralDeliveries.setMaxRows(0); 
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
			
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpectedCentralDeliveries ? 11 : 12),(bArrayExpectedCentralDeliveries ? "An array value" : "A primitive value") + " was expected"); 
		}
		
// >>>>>>>>>>>>>>>>> Central Quantities 
		Vector vCentralQuantitiesArgs = (Vector)vArguments.get(4) ; 
		// Block 4 holds the supply-unit ids (String[]) and the accounting date.
		if (vCentralQuantitiesArgs.size()!=2)	{
			throw new GcqsQuerySystemException(1,"Invalid number of arguments"); 
		}
		
		boolean bArrayExpectedCentralQuantities=false ; 
		try {
			// Returns the CENCMB_CC_CANTIDAD_CENTRAL rows whose unit-price record belongs to one
			// of the units and has FEC_CONTABLE equal to the given date.
			String tr="" + 
			"SELECT  " + 
			"  CC.N_CC_CANTIDAD_CENTRAL, " + 
			"  CC.OPTIMIST_LOCK, " + 
			"  CC.N_CC_PRECIOS_UNITARIOS, " + 
			"  CC.COD_CENTRAL, " + 
			"  CC.COD_ALMACEN, " + 
			"  CC.CANTIDAD_ESTIMADA, " + 
			"  CC.CANTIDAD_REAL, " + 
			"  PU.N_UNIDAD_SUMIN " + 
			"  FROM CENCMB_CC_CANTIDAD_CENTRAL CC, CENCMB_CC_PRECIOS_UNITARIOS PU " + 
			"  WHERE  " + 
			"  PU.N_UNIDAD_SUMIN IN (? ) " + 
			"  AND CC.N_CC_PRECIOS_UNITARIOS = PU.N_CC_PRECIOS_UNITARIOS " + 
			"  AND PU. FEC_CONTABLE = TO_DATE(? ,'YYYY-MM-DD')";
			ptSQL = new PatternTemplateSQL (tr); 
			bArrayExpectedCentralQuantities=true ; 
			if (((String[])vCentralQuantitiesArgs.get(0)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed") ; 
			ptSQL.setArgumentArray(0,(String[])vCentralQuantitiesArgs.get(0), 1);
 			bArrayExpectedCentralQuantities=false ; 
			ptSQL.setArgument(1,(String)vCentralQuantitiesArgs.get(1), 0);
 			
			
			try	{ 
				stmtCentralQuantities = conndbcencom.prepareStatement(ptSQL.getCompleteForm()); 
//				Sin limite de filas, siempre
				stmtCentralQuantities.setMaxRows(0); 
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpectedCentralQuantities ? 11 : 12),(bArrayExpectedCentralQuantities ? "An array value" : "A primitive value") + " was expected"); 
		}
	}
	
	/** openConnections
	  *  
	  */
	private boolean openConnections() {
		boolean bOk = true ; 
		strError=new String() ; 
		
		// With a caller-supplied connection nothing is opened and the method returns true.
		// Otherwise a pooled connection is taken only when none is held, so repeated prepare calls
		// without closeStatements share one connection.
		if (!bSetConnection)	{
			try {
				
				if (conndbcencom==null)	{
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_CC_CONCEPT_COST_METHOD");
				}			
				
			}
			catch (Exception excp)	{
				// Any exception, not only an SQLException, becomes a false result plus a message,
				// which prepare then throws as an SQLException.
				strError+="Msg="+excp.getMessage()+"\r\n" ; 
				bOk = false ; 
			}
		}
		
		return bOk ; 
	}	
	
	/** closeConnection
	  * Closes a connection to a repository
	  */
	private boolean closeConnections() {
		boolean bOk = true ; 
		strError=new String() ; 
		
		// A caller-supplied connection is never freed or cleared here; its owner closes it.
		if (!bSetConnection)	{
			try	{
				if (conndbcencom!=null)	{
					refPool.freeConnection("dbcencom","CENCMB_CC_CONCEPT_COST_METHOD",conndbcencom);
				} 
				
			}
			catch (Exception excp)	{
				strError+="Msg="+excp.getMessage()+"\r\n" ; 
				bOk = false ; 
			}
			
			// The field is cleared even when freeConnection throws, so the next openConnections
			// borrows a new connection instead of reusing this one.
			conndbcencom =null ; 
		}
		
		return bOk ; 
	}

	/** executeQueryes
	  * 
	  */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		boolean bOk = true ; 
		try {
			// Results are gathered in a local vector, with one name/ResultSet pair at the index
			// getResultSet reads for that same name.
			Vector vResultSetAux = new Vector(5) ;
			
			Vector resultPrices = new Vector(2) ;  
			resultPrices.add(0,"CENCMB_CC_CONCEPT_COST_PRICES") ; 
			// The queries run in this fixed order, and a failure stops the rest. Result sets
			// opened before the failure stay open until their statements are closed.
			resultPrices.add(1,stmtPrices.executeQuery()) ; 
			vResultSetAux.add(0,resultPrices); 
			
			Vector resultDeliveries = new Vector(2) ;  
			resultDeliveries.add(0,"CENCMB_CC_GET_DELIVERIES_AUTHORIZED") ; 
			resultDeliveries.add(1,stmtDeliveries.executeQuery()) ; 
			vResultSetAux.add(1,resultDeliveries); 
			
			Vector resultPrevPay = new Vector(2) ;  
			resultPrevPay.add(0,"CENCMB_CC_PREV_PAY_GENERAL_DATA") ; 
			resultPrevPay.add(1,stmtPrevPay.executeQuery()) ; 
			vResultSetAux.add(2,resultPrevPay); 
			
			Vector resultCentralDeliveries = new Vector(2) ;  
			resultCentralDeliveries.add(0,"CENCMB_CC_GET_DELIVERIES_AUTHORIZED_BY_CENTRAL") ; 
			resultCentralDeliveries.add(1,stmtCentralDeliveries.executeQuery()) ; 
			vResultSetAux.add(3,resultCentralDeliveries); 
			
			Vector resultCentralQuantities = new Vector(2) ;  
			resultCentralQuantities.add(0,"CENCMB_CC_GET_QUANTITIES_BY_CENTRAL") ; 
			resultCentralQuantities.add(1,stmtCentralQuantities.executeQuery()) ; 
			vResultSetAux.add(4,resultCentralQuantities); 
			
			vResultSet = vResultSetAux ; //we update value if all results are OK
		}
		catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1,sqlex.toString()); 
		}
		catch (Exception ex)	{
			// Any other exception maps to code -2, which keeps it apart from SQL errors at code
			// -1.
			throw new GcqsQuerySystemException(-2,ex.toString()); 
		}
		
		// The method always returns true when it returns normally; every failure is reported
		// through the exception.
		return bOk; 
	}	
	
}
