/*
 * Runs five related Oracle queries over the CENCMB fuel tables on one database connection and
 * hands back their result sets by name. A caller passes a vector of five argument blocks, one per
 * query, either through init followed by execute() or through execute(name, args). prepare checks
 * each block's size and element types, expands every code array into an IN list through
 * prepareBoundStatement, and binds all values as strings. executeQuerys then runs the statements
 * in a fixed order and stores each ResultSet, paired with its query name, in vResultSet, where
 * getResults and getResultSet read it. Each run first closes the previous statements and releases
 * a pooled connection; a connection given through setConnection is used instead of the pool and is
 * not returned to it by this class.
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

public class CENCMB_GET_TRANSITOS implements IExecutorMethod{

  /**
   * Error text built by closeStatements, openConnections and closeConnections and used as the
   * SQLException message; each of those methods resets it first, so it only holds the messages of
   * the latest call.
   */
  private String 				strError										= null;
	private String 				strMethodName								= null;
	/**
	 * Five argument blocks, each a Vector, in the order quantity, quantity com, value com,
	 * quantity sal, value sal; set by init or by the three-argument execute and reused by the
	 * overloads that take no arguments.
	 */
	private Vector 				vArguments 									= null;
	/**
	 * Null until the first run completes, then five two-element vectors holding a query name at
	 * index 0 and its ResultSet at index 1, in the same order as the argument blocks.
	 */
	private Vector 				vResultSet 									= null;
	/**
	 * Set to true once setConnection receives a non-null connection and not reset anywhere in this
	 * class; while true, openConnections and closeConnections leave conndbcencom untouched, so the
	 * caller keeps ownership of it.
	 */
	private boolean				bSetConnection 							= false;
	/**
	 * The five statements are created by prepare and closed and nulled by closeStatements;
	 * positions 0 to 4 of the result vector come from them in the order they are declared here.
	 */
	private PreparedStatement	psQuantity 									= null;
	private PreparedStatement	psQuantityCom 							= null;
	private PreparedStatement	psValueCom 									= null;
	private PreparedStatement	psQuantitySal 								= null;
	private PreparedStatement	psValueSal 									= null;
	/**
	 * Fetched once when the object is built and used for every pooled connection request and
	 * release.
	 */
	private Pool				refPool         						= Pool.getInstance();
	/**
	 * Connection all five statements are prepared on, either taken from the pool under the name
	 * "dbcencom" or supplied through setConnection.
	 */
	private Connection			conndbcencom 								= null;

  /**
   * Stores only the method name and the argument blocks; the user, profile and locale values are
   * not kept by this class.
   */
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String strCountry){
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

	public void setConnection(Connection conn){


		// A null connection is ignored, leaving the current pooled or supplied connection in
		// place.
		if(conn != null){
			// Releases a pooled connection before it is replaced; when a connection was already
			// supplied, closeConnections returns at once and the old one is simply overwritten.
			// Statements prepared earlier stay open until the next execute closes them.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
    }
	}

  /**
     *  Returns a vector of integers containing the maximum number of records to be fetched in a query
     *
     *  @return the maximum number of records
     */
    public Vector getMaxNumberOfRecords(){
		// One entry per query, in the same order as the result vector; each is 0, which matches
		// the setMaxRows(0) calls in prepare that put no limit on rows.
		Vector 		vMaxNumberOfRecords = new Vector(5);
  	vMaxNumberOfRecords.add(0, new Integer(0));
  	vMaxNumberOfRecords.add(1, new Integer(0));
  	vMaxNumberOfRecords.add(2, new Integer(0));
  	vMaxNumberOfRecords.add(3, new Integer(0));
  	vMaxNumberOfRecords.add(4, new Integer(0));
 		return vMaxNumberOfRecords;
	}


 	/**
   	 *  Returns the ResultSet of the query
    	 *  
    	 *  @param strQueryName: the name of the query whose ResultSet must be returned.
    	 *  @return The ResultSet for that query
    	 *  @exception NameNotFoundException: thrown if the name was incorrect
    	 */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// Names are matched with equals, so case must match exactly; each name maps to a fixed
		// position 0 to 4 of vResultSet, and index 1 of that pair is the ResultSet. Any other name
		// throws NameNotFoundException with code 13.
		if(strQueryName.equals("CENCMB_GET_TRANSITOS_QUANTITY_QUERY")) { 
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_TRANSITOS_QUANTITY_COM_QUERY")) { 
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_TRANSITOS_VALUE_COM_QUERY")) { 
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_TRANSITOS_QUANTITY_SAL_QUERY")) { 
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_TRANSITOS_VALUE_SAL_QUERY")) { 
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		else throw new NameNotFoundException(13L, strQueryName);
	}

	/**
  	 *  Executes all the executing querys
     *
     *  @return true if all the querys are executed succesfully. False otherwise
     *  @exception GcqsQuerySystemException: thrown if an internal error occurs during the query prepare/execution
     */
	public boolean execute()throws GcqsQuerySystemException {return execute(ResultSet.TYPE_FORWARD_ONLY);}


	/*
  	 *  Executes all the executing querys
     *
     *  @param nBrowseMode browse mode; the statements are always prepared with the default one
     *  @return true if all the querys are executed succesfully. False otherwise
     *  @exception GcqsQuerySystemException: thrown if an internal error occurs during the query prepare/execution
  	 */
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException{
		// Uses the arguments from init or from the previous call. Statements from an earlier run
		// are closed first, as in the overload that takes arguments.
		try{
			// Closing the previous statements also closes the ResultSets they produced, and
			// releases a pooled connection so prepare takes a new one. If any close fails, the
			// SQLException stops the run before anything is prepared.
			closeStatements();
	 		prepare(nBrowseMode);
			// Returns true or throws; executeQuerys has no path that returns false.
			return executeQuerys();
		}catch(GcqsQuerySystemException ex) {
			// Rethrown unchanged so the specific codes from prepare (1, 6, 11, 12, 19) reach the
			// caller instead of being wrapped as -1.
			throw ex;
		}catch(SQLException ex){
			// SQL failures from closing, opening the connection or preparing all arrive here and
			// become code -1 with the driver's message text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
     *  Executes all the executing querys
     *
     *  @param strMethod: name of the method
     *  @param vArgumentsParam: all the values of the arguments in a vector
     *  @return true if all the querys are executed succesfully. False otherwise
     *  @exception GcqsQuerySystemException: thrown if an internal error occurs during the query prepare/execution
     */
	public boolean execute(String strMethod,Vector vArgumentsParam)throws GcqsQuerySystemException {return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);}


      /*
     *  Executes all the executing querys
     *
     *  @param strMethod: name of the method
     *  @param vArgumentsParam: all the values of the arguments in a vector
     *  @param nBrowseMode browse mode; the statements are always prepared with the default one
     *  @return true if all the querys are executed succesfully. False otherwise
     *  @exception GcqsQuerySystemException: thrown if an internal error occurs during the query prepare/execution
     */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException {
		try{
			// Runs before the new arguments are stored, so if closing fails the previous method
			// name and arguments stay in place.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			// The freshly prepared statements run at once; their results replace vResultSet only
			// when all five succeed.
			return executeQuerys();
		}catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


  	/**
     *  Returns the ResultSet's for all the querys
     *
     *  @return A vector containing all the ResultSets (each ResultSet is in a vector per se)
	 */
	public Vector getResults(){
		// Returns the field itself; a later execute assigns a new vector to the field and closes
		// the statements behind this one, so its ResultSets become unusable after that.
		return vResultSet;
	}


    /**
     *  Closes all the statements
     *
     *  @exception SQLException: thrown if an internal error occurs in a statement closing
     */
	public void closeStatements() throws SQLException{

		// Starts an empty message that collects one line per statement that fails to close.
		strError  = new String();

		boolean bError = false;

		// Each close has its own try, so a failure on one statement does not skip closing the
		// others.
		try{
			if(psQuantity != null) psQuantity.close();
		} catch (SQLException sqlex){
			// One line per failure, for example "Msg=<text>, Error code=<n>, State=<state>"
			// followed by CRLF.
			strError += "Msg=" +sqlex.getMessage() + ", Error code=" +sqlex.getErrorCode()+ ", State=" +sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled even when close failed, so the next run never tries that statement again and
		// prepare always builds a new one.
		psQuantity = null;
		try{
			if(psQuantityCom != null) psQuantityCom.close();
		} catch (SQLException sqlex){
			strError += "Msg=" +sqlex.getMessage() + ", Error code=" +sqlex.getErrorCode()+ ", State=" +sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuantityCom = null;
		try{
			if(psValueCom != null) psValueCom.close();
		} catch (SQLException sqlex){
			strError += "Msg=" +sqlex.getMessage() + ", Error code=" +sqlex.getErrorCode()+ ", State=" +sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psValueCom = null;
		try{
			if(psQuantitySal != null) psQuantitySal.close();
		} catch (SQLException sqlex){
			strError += "Msg=" +sqlex.getMessage() + ", Error code=" +sqlex.getErrorCode()+ ", State=" +sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuantitySal = null;
		try{
			if(psValueSal != null) psValueSal.close();
		} catch (SQLException sqlex){
			strError += "Msg=" +sqlex.getMessage() + ", Error code=" +sqlex.getErrorCode()+ ", State=" +sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psValueSal = null;

		// Because || short-circuits, closeConnections runs only when every statement closed
		// cleanly; after a statement failure the message holds the statement errors and the
		// connection stays held. Otherwise closeConnections resets strError and the message, if
		// any, is its own.
		if(bError ||  !closeConnections())  throw new SQLException(strError);
  }


	/**
     *  Prepare and initialize all the querys
     *
     *  @param nBrowseMode browse mode; the statements are always prepared with the default one
     *  @exception SQLException: thrown if an internal error occurs during preparation
     *  @exception GcqsQuerySystemException: thrown if an internal error occurs during the query prepare/execution
     */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{

		// Reused for each of the five query texts in turn; each is bound and prepared before the
		// next one is assigned.
		String 			strQuery;


		// Exactly five blocks are required, one per statement; anything else fails with code 6
		// before a connection is requested.
		if(vArguments.size() != 5) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// Opens or reuses the connection; a failure surfaces as an SQLException with the pool's
		// message, which execute wraps as code -1.
		if( !openConnections()) throw new SQLException(strError);

		// Block 0 must hold a date string at index 0 and a non-empty String array of codes at
		// index 1.
		Vector vQuantityArgs = (Vector)vArguments.get(0);
    // A wrong block size fails with code 1 before any value is read.
    if (vQuantityArgs.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    // Records whether the cast being attempted is to an array, so a ClassCastException can report
    // code 11 (array expected) or 12 (plain value expected).
    boolean bArrayExpectedQuantity = false;
    try{
		// Sums, per fuel type, subtype, month and unit, the CANT_TRANS of the MERM_TRAN_RECH_VIRT
		// record with the latest FEC_REGISTRO in each ratio month, plus its value. RATIO keeps
		// 'FIR' ratios of the listed codes from the date to LAST_DAY of its month. Price is the
		// real one when the unit is 'CER' and its accounting close falls in the ratio's year, else
		// the estimated one; VALENTTR 'TOTAL' takes it from PREVIS_PAGO, otherwise from the
		// PREVPAGO_REPARTO row. Worked: 10 units at 2.5 add 25; -4 units give -10 and add 0.
		strQuery =
			 "SELECT " +
		 /*1*/   "  NULL AS COD_CENTRAL " +
		 /*2*/   ",  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE " +
		 /*3*/   ",  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE " +
		 /*4*/   ",  TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA " +
		 /*5*/   ",  CENCMB_MERM_TRAN_RECH_VIRT.COD_UNIDAD" +
		 /*6*/   ",  SUM(CANT_TRANS) CANTIDAD" +
		 /*7*/   ",  SUM(DECODE (SIGN (CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS * DECODE (CENCMB_UNIDAD_SUMIN.COD_ESTADO,'CER', " + // negative amounts count as zero
			 "   DECODE ( TRUNC(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE , 'YYYY'), TRUNC(RATIO.FEC_RATIO,'YYYY') , " +
			 "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL)," +
			 "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) , " +
			 "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM) ) ) , -1 , 0 , " +
			 "CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS * DECODE (CENCMB_UNIDAD_SUMIN.COD_ESTADO,'CER', " +
			 "   DECODE ( TRUNC(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE , 'YYYY'), TRUNC(RATIO.FEC_RATIO,'YYYY') , " +
			 "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL)," +
			 "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) , " +
			 "  DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM) ))) AS IMPORTE " +
			 "  FROM " +
			 "   (SELECT " +
			 "   RATIO.FEC_RATIO, " +
			 "   VCUS.COD_ALMACEN, " +
			 "   VCUS.N_UNIDAD_SUMIN, " +
			 "   VCUS.N_MARCOS_ENTREGA, " +
			 "   MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US " +
			 "   FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS " +
			 "   WHERE " +
			 "   RATIO.FEC_RATIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
			 "   AND " +
			 "   RATIO.COD_TIPO_RATIO = 'FIR' " +
			 "   AND " +
			 "   RATIO.COD_CENTRAL IN (? ) " +
			 "   AND " +
			 "   VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO " +
			 "   GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA " +
			 "   ) RATIO, " +
			 "   CENCMB_MARCOS_ENTREGA, " +
			 "   CENCMB_UNIDAD_SUMIN , " +
			 "   CENCMB_MERM_TRAN_RECH_VIRT, " +
			 "   CENCMB_PREVIS_PAGO, " +
			 "   CENCMB_PREVPAGO_REPARTO " +
			 "  WHERE " +
			 "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " +
			 "   AND " +
			 "   CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   ( " +
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' " +
			 "   AND " +
			 "   CENCMB_UNIDAD_SUMIN.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) " +
			 "   OR " +
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER' " +
			 "   AND " +
			 "   CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 ) " +
			 "   OR " +
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI' " +
			 "   AND " +
			 "   ( " +
			 "   ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' " +
			 "   AND " +
			 "   CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 ) " +
			 "   OR " +
			 "   ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN') " +
			 "   ) " +
			 "   ) " +
			 "   ) " +
			 "   AND " +
			 "   CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) =CENCMB_PREVIS_PAGO.N_PREVIS_PAGO " +
			 "   AND " +
			 "   ((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND " +
			 "   ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL)) " +
			 "   OR " +
			 "   (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))) " +
			 "   OR " +
			 "   (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND " +
			 "   (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS " +
			 "   OR " +
			 "   (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)) " +
			 "   AND " +
			 "   CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO )) " +
			 "   AND " +
			 "   CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
			 "   AND " +
			 "   CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE " +
			 "   V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
			 "   AND " +
			 "   TRUNC(V.FEC_REGISTRO, 'MM') = RATIO.FEC_RATIO) " +
			 "   AND " +
			 "   -100 NOT IN (? ) " +
			 "   GROUP BY " +
		   /*1*/   "  NULL" +
		   /*2*/   ",  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE " +
		   /*3*/   ",  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE " +
		   /*4*/   ",  RATIO.FEC_RATIO " +
		   /*5*/   ",  CENCMB_MERM_TRAN_RECH_VIRT.COD_UNIDAD";

      // Nine slots, one per ? in text order: two month bounds, the code list, five state dates and
      // the code list again for the -100 test.
      Object[] aQuantity = new Object[9];
      bArrayExpectedQuantity = false;
      // The same date string is the start of the ratio range and, through LAST_DAY, its end, so
      // one date selects one month.
      aQuantity[0] = (String)vQuantityArgs.get(0);
      bArrayExpectedQuantity = false;
      aQuantity[1] = (String)vQuantityArgs.get(0);
      bArrayExpectedQuantity = true;
      // An empty array is refused with code 19 because it would leave an IN list with no value; a
      // non-array value fails in this cast with the flag already set, giving code 11.
      if(((String [])vQuantityArgs.get(1)).length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      aQuantity[2] = (String [])vQuantityArgs.get(1);
      bArrayExpectedQuantity = false;
      // Slots 3 to 7 feed the state tests: 'CUR' units started by the month end, and 'CER' or
      // 'CFI' with 'SREV' units closed between January 1 of the date's year and ADD_MONTHS of that
      // by 12 minus one day, which is December 31; 'RMEN' rows pass with no date test.
      aQuantity[3] = (String)vQuantityArgs.get(0);
      bArrayExpectedQuantity = false;
      aQuantity[4] = (String)vQuantityArgs.get(0);
      bArrayExpectedQuantity = false;
      aQuantity[5] = (String)vQuantityArgs.get(0);
      bArrayExpectedQuantity = false;
      aQuantity[6] = (String)vQuantityArgs.get(0);
      bArrayExpectedQuantity = false;
      aQuantity[7] = (String)vQuantityArgs.get(0);
      // The last slot compares the literal -100 with the same code list, so a list containing -100
      // makes that clause false for every row and the query returns nothing.
      bArrayExpectedQuantity = true;
      if(((String [])vQuantityArgs.get(1)).length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      aQuantity[8] = (String [])vQuantityArgs.get(1);

      // Array slots expand to one ? per code; with three codes both IN lists become "?,?,?" and 7
      // dates plus 3 plus 3 codes give 13 bound strings.
      psQuantity = prepareBoundStatement(strQuery, aQuantity);
      // In JDBC, 0 means no limit on the number of rows.
      psQuantity.setMaxRows(0);

		} catch(ClassCastException ex){
      // The flag set before the failing cast decides the code, so block 0 with a Vector where the
      // code array belongs reports 11.
      throw new GcqsQuerySystemException((bArrayExpectedQuantity)?11L:12L, ((bArrayExpectedQuantity)?"An array value":"A primitive value")+" was expected");
    }
		// Block 1 holds the code array at index 0, a date at index 1 and a second date at index 2.
		Vector vQuantityComArgs = (Vector)vArguments.get(1);
    // Three elements are required here, unlike the two of block 0.
    if (vQuantityComArgs.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpectedQuantityCom = false;
    try{
		// The inner query A finds distinct level-2 'EO' or 'IN' marcos of supply units that also
		// have a marco above level 2 delivering to a warehouse in VALOR_CONS_EXIST for 'FIR'
		// ratios of the codes; ratio dates are not limited. States are tested on
		// HISTORICOS.FEC_CAMBIO, with the year bounds built by joining the date's year with
		// "-01-01" and "-12-31". Deliveries not 'REC', 'PEN' or 'VIR', without FEC_REGUL and
		// recalculated between the two dates are summed per type and subtype, with RESULTADO
		// averaged by quantity: 100 at 20 and 300 at 24 give 9200 / 400 = 23.
		strQuery =
			 "SELECT " +
		 /*1*/    "  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE " +
		 /*2*/    ",  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE " +
		 /*3*/    ",  SUM (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANT_COMPRAS" +
		 /*4*/    ",  SUM(CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * RESULTADO)  / SUM(CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) PCI_MEDIO_COMPRAS " +
			 "  FROM " +
			 "   ( " +
			 "   SELECT " +
			 "   DISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
			 "   FROM " +
			 "   CENCMB_RATIOS_CONSUMO , " +
			 "   CENCMB_VALOR_CONS_EXIST , " +
			 "   CENCMB_MARCOS_ENTREGA M_EC , " +
			 "   CENCMB_MARCOS_ENTREGA , " +
			 "   CENCMB_UNIDAD_SUMIN , " +
			 "   CENCMB_HISTORICOS, " +
			 "   CENCMB_PREVIS_PAGO " +
			 "   WHERE " +
			 "   CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? ) " +
			 "   AND " +
			 "   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " +
			 "   AND " +
			 "   CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
			 "   AND " +
			 "   M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN " +
			 "   AND " +
			 "   M_EC.NUM_NIVEL>2 " +
			 "   AND " +
			 "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 " +
			 "   AND " +
			 "   CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN(+)=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_HISTORICOS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_HISTORICOS.COD_ESTADO=CENCMB_UNIDAD_SUMIN.COD_ESTADO " +
			 "   AND " +
			 "   ( " +
			 "   ( " +
			 "   CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' " +
			 "   AND " +
			 "   CENCMB_HISTORICOS.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
			 "   ) " +
			 "   OR " +
			 "   ( " +
			 "   CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER' " +
			 "   AND " +
			 "   CENCMB_HISTORICOS.FEC_CAMBIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) " +
			 "   ) " +
			 "   OR " +
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI' " +
			 "   AND " +
			 "   ( " +
			 "   ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' " +
			 "   AND " +
			 "   CENCMB_HISTORICOS.FEC_CAMBIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) ) " +
			 "   OR " +
			 "   ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' ) " +
			 "   )" +
			 "   )" +
			 "   ) " +
			 "   ) A , " +
			 "   CENCMB_ENTREGAS, " +
			 "   CENCMB_CALIDAD_RESULTADOS " +
			 "  WHERE " +
			 "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA " +
			 "   AND " +
			 "   CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' ) " +
			 "   AND " +
			 "   CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
			 "   AND " +
			 "   CENCMB_ENTREGAS.FECHA_RECALCULO " +
			 "   BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') " +
			 "   AND " +
			 "   CENCMB_ENTREGAS.N_ENTREGAS = CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS " +
			 "   AND " +
			 "   CENCMB_ENTREGAS.COD_VERSION = CENCMB_CALIDAD_RESULTADOS.COD_VERSION " +
			 "   AND " +
			 "   CENCMB_ENTREGAS.FEC_REGUL IS NULL AND " +
			 "   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO = (SELECT COD_PARAMETRO_PCI_SB " +
			 "							FROM CENCMB_DATOS_NIVEL_AGR NIVEL_AGR " +
			 "							WHERE CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND " +
			 "								 (NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR " +
			 "								 (CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IS NOT NULL AND " +
			 "								 CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE))) " +
			 "   GROUP BY " +
		   /*1*/   "  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE " +
		   /*2*/   ",  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE";

      // Eight slots: the code list, six copies of the first date for the state tests and the lower
      // recalculation bound, then the second date.
      Object[] aQuantityCom = new Object[8];
      bArrayExpectedQuantityCom = true;
      if(((String [])vQuantityComArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      aQuantityCom[0] = (String [])vQuantityComArgs.get(0);
      bArrayExpectedQuantityCom = false;
      aQuantityCom[1] = (String)vQuantityComArgs.get(1);
      bArrayExpectedQuantityCom = false;
      aQuantityCom[2] = (String)vQuantityComArgs.get(1);
      bArrayExpectedQuantityCom = false;
      aQuantityCom[3] = (String)vQuantityComArgs.get(1);
      bArrayExpectedQuantityCom = false;
      aQuantityCom[4] = (String)vQuantityComArgs.get(1);
      bArrayExpectedQuantityCom = false;
      aQuantityCom[5] = (String)vQuantityComArgs.get(1);
      bArrayExpectedQuantityCom = false;
      aQuantityCom[6] = (String)vQuantityComArgs.get(1);
      bArrayExpectedQuantityCom = false;
      // Only the upper bound of the FECHA_RECALCULO range comes from index 2.
      aQuantityCom[7] = (String)vQuantityComArgs.get(2);

      psQuantityCom = prepareBoundStatement(strQuery, aQuantityCom);
      psQuantityCom.setMaxRows(0);

		} catch(ClassCastException ex){
      throw new GcqsQuerySystemException((bArrayExpectedQuantityCom)?11L:12L, ((bArrayExpectedQuantityCom)?"An array value":"A primitive value")+" was expected");
    }
		// Block 2 holds the code array at index 0 and one date at index 1, which fills every date
		// slot of both halves.
		Vector vValueComArgs = (Vector)vArguments.get(2);
    if (vValueComArgs.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpectedValueCom = false;
    try{
		// Two halves joined by UNION ALL, each grouped by type, subtype and month, so one type,
		// subtype and month can come back as two rows. The first multiplies each live, unregulated
		// delivery recalculated in the ratio month by a price: real when a 'CER' unit's accounting
		// close month equals the recalculation month, estimated otherwise. 50 units at 3 add 150.
		// Only level-2 'EO' or 'IN' marcos count.
		strQuery =
			 "SELECT " +
		 /*1*/   "  NULL AS COD_CENTRAL " +
		 /*2*/   ",  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE " +
		 /*3*/   ",  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE " +
		 /*4*/   ",  TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA " +
		 /*5*/   ",  SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * DECODE ( CENCMB_UNIDAD_SUMIN.COD_ESTADO , 'CER' , " +
			 "   DECODE ( TO_CHAR ( CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE , 'YYYY-MM' ) , " +
			 "   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM'), " +
			 "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL), " +
			 "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)), " +
			 "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM))) " +
			 "   AS VALOR_COMPRAS " +
			 "   FROM " +
			 "   (SELECT " +
			 "   RATIO.FEC_RATIO, " +
			 "   VCUS.COD_ALMACEN, " +
			 "   VCUS.N_UNIDAD_SUMIN, " +
			 "   VCUS.N_MARCOS_ENTREGA, " +
			 "   MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US " +
			 "   FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS " +
			 "   WHERE " +
			 "   RATIO.FEC_RATIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			 "   AND " +
			 "   RATIO.COD_TIPO_RATIO = 'FIR' " +
			 "   AND " +
			 "   RATIO.COD_CENTRAL IN ( ? ) " +
			 "   AND " +
			 "   VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO " +
			 "   GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA " +
			 "   ) RATIO, " +
			 "   CENCMB_MARCOS_ENTREGA, " +
			 "   CENCMB_UNIDAD_SUMIN, " +
			 "   CENCMB_ENTREGAS, " +
			 "   CENCMB_PREVIS_PAGO, " +
			 "   CENCMB_PREVPAGO_REPARTO " +
			 "   WHERE " +
			 "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 " +
			 "   AND " +
			 "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
			 "   AND " +
			 "   CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' ) " +
			 "   AND " +
			 "   CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
			 "   AND " +
			 "   TRUNC(CENCMB_ENTREGAS.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO " +
			 "   AND " +
			 "   CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   ( " +
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND " +
			 "   CENCMB_UNIDAD_SUMIN.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) " +
			 "   OR " +
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER' AND " +
			 "   CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 ) " +
			 "   OR " +
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI' " +
			 "   AND " +
			 "   ( " +
			 "   ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' " +
			 "   AND " +
			 "   CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 ) " +
			 "   OR " +
			 "   ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN'))))" +
			 "   AND " +
			 "   CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) =CENCMB_PREVIS_PAGO.N_PREVIS_PAGO " +
			 "   AND " +
			 "   ((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND " +
			 "   ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL)) " +
			 "   OR " +
			 "   (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))) " +
			 "   OR " +
			 "   (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND " +
			 "   (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS " +
			 "   OR " +
			 "   (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)) " +
			 "   AND " +
			 "   CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO )) " +
			 "   GROUP BY " +
		   /*1*/   "  NULL " +
		   /*2*/   ",  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE " +
		   /*3*/   ",  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE " +
		   /*4*/   ",  TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) " +
			 "   UNION ALL " +
			 "   SELECT " +
		 /*1*/   "  NULL AS COD_CENTRAL " +
		 /*2*/   ",  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE " +
		 /*3*/   ",  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE " +
		 /*4*/   ",  TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA " +
		 /*5*/   ",  SUM (CENCMB_PREFACTURAS.IMP_PREFACT2 + CENCMB_GRUPO_DESVIOS.IMP_DESVIO) AS VALOR_COMPRAS " +
			 "   FROM " +
			 "   (SELECT " +
			 "   RATIO.FEC_RATIO, " +
			 "   VCUS.COD_ALMACEN, " +
			 "   VCUS.N_UNIDAD_SUMIN, " +
			 "   VCUS.N_MARCOS_ENTREGA, " +
			 "   MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US " +
			 "   FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS " +
			 "   WHERE " +
			 "   RATIO.FEC_RATIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			 "   AND " +
			 "   RATIO.COD_TIPO_RATIO = 'FIR' " +
			 "   AND " +
			 "   RATIO.COD_CENTRAL IN ( ? ) " +
			 "   AND " +
			 "   VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO " +
			 "   GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA " +
			 "   ) RATIO, " +
			 "   CENCMB_MARCOS_ENTREGA , " +
			 "   CENCMB_UNIDAD_SUMIN , " +
			 "   CENCMB_PREVIS_PAGO, " +
			 "   CENCMB_PREFACTURAS, " +
			 "   CENCMB_CONCEPTOS_MARCO, " +
			 "   CENCMB_GRUPO_DESVIOS " +
			 "   WHERE " +
			 "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " +
			 "   AND " +
			 "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 " +
			 "   AND " +
			 "  NOT EXISTS (SELECT NULL FROM CENCMB_ENTREGAS " +
			 "   WHERE " +
			 "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA= CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
			 "   CENCMB_ENTREGAS.COD_ESTADO NOT IN('REC', 'PEN', 'VIR') AND " +
			 "   CENCMB_ENTREGAS.FEC_REGUL IS NULL) " +
			 "   AND " +
			 "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
			 "   AND " +
			 "   CENCMB_PREFACTURAS.N_UNIDAD_SUMIN= CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO " +
			 "   AND " +
			 "   CENCMB_PREFACTURAS.COD_ESTADO='CAL' " +
			 "   AND " +
			 "   CENCMB_PREFACTURAS.COD_VERSION=1 " +
			 "   AND " +
			 "   CENCMB_PREFACTURAS.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			 "   AND " +
			 "   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS " +
			 "   AND " +
			 "   CENCMB_GRUPO_DESVIOS.COD_ESTADO ='CAL' " +
			 "   AND " +
			 "   CENCMB_GRUPO_DESVIOS.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			 "   AND " +
			 "   CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
			 "   AND " +
			 "   CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' " +
			 "   AND " +
			 "   ( " +
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND " +
			 "   CENCMB_UNIDAD_SUMIN.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) " +
			 "   OR " +
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER' AND " +
			 "   CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 ) " +
			 "   OR " +
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI' " +
			 "   AND " +
			 "   ( " +
			 "   ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' " +
			 "   AND " +
			 "   CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 ) " +
			 "   OR " +
			 "   ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN'))))" +
			 "   GROUP BY " +
		   /*1*/   "  NULL " +
		   /*2*/   ",  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE " +
		   /*3*/   ",  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE" +
		   /*4*/   ",  TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )" +
		   "";

      // Twenty slots, ten per half, in text order: two ratio bounds, the code list, then the state
      // dates; the second half adds two FEC_DESDE and two MES_CONTAB bounds before its state
      // dates.
      Object[] aValueCom = new Object[20];
      bArrayExpectedValueCom = false;
      // Both bounds of each BETWEEN in this query receive the same date, so those ranges match
      // only that one date.
      aValueCom[0] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[1] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = true;
      if(((String [])vValueComArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      aValueCom[2] = (String [])vValueComArgs.get(0);
      bArrayExpectedValueCom = false;
      aValueCom[3] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[4] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[5] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[6] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[7] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[8] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[9] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = true;
      if(((String [])vValueComArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      // The second half starts here: for marcos with no delivery outside 'REC', 'PEN' and 'VIR'
      // and without FEC_REGUL, it sums IMP_PREFACT2 plus IMP_DESVIO of 'CAL' version 1 prefacturas
      // and their 'CAL' deviation groups, for 'RMEN' payment forecasts only.
      aValueCom[10] = (String [])vValueComArgs.get(0);
      bArrayExpectedValueCom = false;
      aValueCom[11] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[12] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[13] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[14] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[15] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[16] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[17] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[18] = (String)vValueComArgs.get(1);
      bArrayExpectedValueCom = false;
      aValueCom[19] = (String)vValueComArgs.get(1);

      psValueCom = prepareBoundStatement(strQuery, aValueCom);
      psValueCom.setMaxRows(0);

		} catch(ClassCastException ex){
      throw new GcqsQuerySystemException((bArrayExpectedValueCom)?11L:12L, ((bArrayExpectedValueCom)?"An array value":"A primitive value")+" was expected");
    }
		// Block 3 uses the same layout as block 1: code array, date, second date.
		Vector vQuantitySalArgs = (Vector)vArguments.get(3);
    if (vQuantitySalArgs.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpectedQuantitySal = false;
    try{
		// Same unit and state selection as the quantity com query, but A keeps the marcos above
		// level 2 themselves; their live, unregulated deliveries recalculated between the two
		// dates are summed per type, subtype and recalculation month, with no quality or price
		// data involved.
		strQuery =
			 "SELECT  NULL AS COD_CENTRAL , CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "+
			 "  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' ) AS FECHA , "+
			 "  SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANT_SALIDAS "+
			 "  FROM ( SELECT DISTINCT M_EC.N_MARCOS_ENTREGA "+
			 "  FROM CENCMB_RATIOS_CONSUMO , CENCMB_VALOR_CONS_EXIST , "+
			 "  CENCMB_MARCOS_ENTREGA M_EC , CENCMB_UNIDAD_SUMIN , "+
			 "  CENCMB_HISTORICOS, CENCMB_PREVIS_PAGO "+
			 "  WHERE CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? ) AND "+
			 "  CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' AND "+
			 "  CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO AND "+
			 "  M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN AND M_EC.NUM_NIVEL>2 AND "+
			 "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN AND "+
			 "   CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN(+)=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND "+
			 "   CENCMB_HISTORICOS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND "+
			 "   CENCMB_HISTORICOS.COD_ESTADO=CENCMB_UNIDAD_SUMIN.COD_ESTADO AND "+
			 "   ( ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND "+
			 "   CENCMB_HISTORICOS.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) OR "+
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER' AND "+
			 "   CENCMB_HISTORICOS.FEC_CAMBIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) "+
			 "   AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) ) OR "+
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI' AND ( ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND "+
			 "   CENCMB_HISTORICOS.FEC_CAMBIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) "+
			 "   AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) ) OR "+
			 "   ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN') ) ) ) ) A , CENCMB_ENTREGAS "+
			 "   WHERE CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA AND "+
			 "   CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' ) AND "+
			 "   CENCMB_ENTREGAS.FEC_REGUL IS NULL AND CENCMB_ENTREGAS.FECHA_RECALCULO "+
			 "   BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')" +
			 "   GROUP BY NULL , CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "+
			 "   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' )";

      // Eight slots mirroring block 1: the code list, six copies of the first date, then the
      // second date as the upper recalculation bound.
      Object[] aQuantitySal = new Object[8];
      bArrayExpectedQuantitySal = true;
      if(((String [])vQuantitySalArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      aQuantitySal[0] = (String [])vQuantitySalArgs.get(0);
      bArrayExpectedQuantitySal = false;
      aQuantitySal[1] = (String)vQuantitySalArgs.get(1);
      bArrayExpectedQuantitySal = false;
      aQuantitySal[2] = (String)vQuantitySalArgs.get(1);
      bArrayExpectedQuantitySal = false;
      aQuantitySal[3] = (String)vQuantitySalArgs.get(1);
      bArrayExpectedQuantitySal = false;
      aQuantitySal[4] = (String)vQuantitySalArgs.get(1);
      bArrayExpectedQuantitySal = false;
      aQuantitySal[5] = (String)vQuantitySalArgs.get(1);
      bArrayExpectedQuantitySal = false;
      aQuantitySal[6] = (String)vQuantitySalArgs.get(1);
      bArrayExpectedQuantitySal = false;
      aQuantitySal[7] = (String)vQuantitySalArgs.get(2);

      psQuantitySal = prepareBoundStatement(strQuery, aQuantitySal);
      psQuantitySal.setMaxRows(0);

		} catch(ClassCastException ex){
      throw new GcqsQuerySystemException((bArrayExpectedQuantitySal)?11L:12L, ((bArrayExpectedQuantitySal)?"An array value":"A primitive value")+" was expected");
    }
		// Block 4 holds a date at index 0, the code array at index 1 and a date at index 2; the
		// order differs from blocks 1 and 3.
		Vector vValueSalArgs = (Vector)vArguments.get(4);
    if (vValueSalArgs.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpectedValueSal = false;
    try{
		// A prices each 'FIR' ratio row whose marco is above level 2 and of type 'EC': real when a
		// 'CER' unit's accounting close month equals the ratio month, estimated otherwise, chosen
		// through VALENTTR as in the other queries. Deliveries recalculated in that month are
		// multiplied by the price and summed per type, subtype and month; 40 and 60 units at price
		// 2 give 200.
		strQuery =
			 "SELECT NULL AS COD_CENTRAL , A.COD_TIPO_COMBUSTIBLE , A.COD_SUBTIPO_COMBUSTIBLE , " +
			 "  TO_CHAR ( A.FECHA , 'YYYY-MM' ) AS FECHA , " +
			 "  SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * A.PRECIO) AS VALOR_SALIDAS " +
			 "  FROM " +
			 "  (SELECT NULL AS COD_CENTRAL , CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "+
                         "  RATIO.N_MARCOS_ENTREGA, RATIO.FEC_RATIO AS FECHA, " +
			 "  DECODE ( CENCMB_UNIDAD_SUMIN.COD_ESTADO , 'CER' , " +
			 "   DECODE (TO_CHAR(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE, 'YYYY-MM' ) , " +
			 "   TO_CHAR ( RATIO.FEC_RATIO, 'YYYY-MM' ), DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', " +
			 "   CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL), " +
			 "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) , " +
			 "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) AS PRECIO " +
			 "   FROM " +
			 "   (SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, " +
			 "   VCUS.N_MARCOS_ENTREGA, MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US " +
			 "   FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS " +
			 "   WHERE RATIO.FEC_RATIO BETWEEN TO_DATE (? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			 "   AND RATIO.COD_TIPO_RATIO = 'FIR' AND RATIO.COD_CENTRAL IN ( ? ) AND " +
			 "   VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO " +
			 "   GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, " +
			 "   VCUS.N_MARCOS_ENTREGA ) RATIO, " +
			 "   CENCMB_UNIDAD_SUMIN , " +
			 "   CENCMB_MARCOS_ENTREGA, " +
			 "   CENCMB_PREVIS_PAGO, " +
			 "   CENCMB_PREVPAGO_REPARTO " +
			 "   WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN AND " +
			 "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA AND " +
			 "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
			 "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC' AND " +
			 "   CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
			 "   ( ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND " +
			 "   CENCMB_UNIDAD_SUMIN.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) OR "+
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER' AND "+
			 "   CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND " +
			 "   ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1) OR "+
			 "   ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI' AND " +
			 "   ( ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND "+
			 "  CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO " +
			 "  BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS " +
			 "  ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1) OR "+
			 "  ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN') ) ) ) AND "+
			 "  CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) =CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND "+
			 "  ((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND "+
			 "  ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR "+
			 "  (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL)) OR "+
			 "  (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))) OR "+
			 "  (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND "+
			 "  (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR "+
			 "  (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)) AND "+
			 "  CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO )) ) A, "+
			 "  CENCMB_ENTREGAS "+
			 "  WHERE CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA AND "+
			 "  CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL AND "+
			 "  TRUNC(CENCMB_ENTREGAS.FECHA_RECALCULO,'MM') = A.FECHA "+
			 "  GROUP BY NULL , A.COD_TIPO_COMBUSTIBLE , A.COD_SUBTIPO_COMBUSTIBLE , TO_CHAR ( A.FECHA , 'YYYY-MM' )";

      // Slot order follows the query text, not the block: lower ratio bound, upper ratio bound,
      // code list, then five state dates.
      Object[] aValueSal = new Object[8];
      bArrayExpectedValueSal = false;
      // The lower bound of the ratio range and every state date come from index 2.
      aValueSal[0] = (String)vValueSalArgs.get(2);
      bArrayExpectedValueSal = false;
      // The upper bound of the ratio range comes from index 0.
      aValueSal[1] = (String)vValueSalArgs.get(0);
      bArrayExpectedValueSal = true;
      if(((String [])vValueSalArgs.get(1)).length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      aValueSal[2] = (String [])vValueSalArgs.get(1);
      bArrayExpectedValueSal = false;
      aValueSal[3] = (String)vValueSalArgs.get(2);
      bArrayExpectedValueSal = false;
      aValueSal[4] = (String)vValueSalArgs.get(2);
      bArrayExpectedValueSal = false;
      aValueSal[5] = (String)vValueSalArgs.get(2);
      bArrayExpectedValueSal = false;
      aValueSal[6] = (String)vValueSalArgs.get(2);
      bArrayExpectedValueSal = false;
      aValueSal[7] = (String)vValueSalArgs.get(2);

      psValueSal = prepareBoundStatement(strQuery, aValueSal);
      psValueSal.setMaxRows(0);

		} catch(ClassCastException ex){
      throw new GcqsQuerySystemException((bArrayExpectedValueSal)?11L:12L, ((bArrayExpectedValueSal)?"An array value":"A primitive value")+" was expected");
    }
	}

	/**
     *  Prepares a statement, expanding each array argument into one placeholder per value
     *  and binding all the values in order
     *
     *  @param strQuery query text with one ? per argument
     *  @param aArgs the arguments, each a String or a String array
     *  @return the prepared statement with all its values bound
     *  @exception SQLException: thrown if the arguments do not match the query or the preparation fails
     */
	private PreparedStatement prepareBoundStatement(String strQuery, Object[] aArgs) throws SQLException{
		// Starts with 64 spare characters for expanded IN lists; the buffer grows on its own when
		// more are needed.
		StringBuffer sbQuery = new StringBuffer(strQuery.length() + 64);
		// Holds the values to bind in the same order as the placeholders written to sbQuery.
		Vector vValues = new Vector();
		int nArg = 0;
		// Every ? character is treated as a placeholder, including one inside a quoted literal, so
		// query text must not hold a literal question mark.
		for(int i = 0; i < strQuery.length(); i++){
			char c = strQuery.charAt(i);
			if(c != '?'){
				sbQuery.append(c);
				continue;
			}
			// More placeholders than arguments fails; arguments left after the last ? are not
			// bound.
			if(nArg >= aArgs.length) throw new SQLException("Not enough arguments");
			Object oArg = aArgs[nArg++];
			// Array arguments become a comma-separated run of placeholders, one per element, in
			// array order.
			if(oArg instanceof String[]){
				String[] aValues = (String[])oArg;
				for(int j = 0; j < aValues.length; j++){
					// For ["A","B","C"] this writes "?,?,?" and adds three values; prepare rejects
					// empty arrays, so at least one ? is written.
					if(j > 0) sbQuery.append(',');
					sbQuery.append('?');
					vValues.add(aValues[j]);
				}
			} else {
				sbQuery.append('?');
				vValues.add(oArg);
			}
		}
		// Needs an open connection, which prepare secures through openConnections before any call
		// here.
		PreparedStatement ps = conndbcencom.prepareStatement(sbQuery.toString());
		try{
			// JDBC indexes start at 1; every value is cast to String and bound as text, and
			// TO_DATE in the SQL turns the date strings into dates.
			for(int i = 0; i < vValues.size(); i++) ps.setString(i + 1, (String)vValues.get(i));
		} catch(SQLException ex){
			// Closes the half-built statement before rethrowing, since its reference never reaches
			// a field that closeStatements would close.
			ps.close();
			throw ex;
		}
		return ps;
	}

	/**
     *  Opens all the needed connections
     *  
     *  @return true if the connection is available, false if it could not be obtained
     */
	private boolean openConnections(){

		boolean 	bOk = true;

		strError  = new String();

		// A caller-supplied connection is used as is, with no pool request and no error reset
		// beyond the empty message.
		if(bSetConnection)return bOk;

		try{
			// Reuses a connection already held, otherwise asks the pool for one, passing
			// "dbcencom" and this class's name.
			if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_TRANSITOS");
   	} catch (Exception excp){
			// Any exception from the pool is turned into a false result with its message kept for
			// the SQLException thrown by prepare.
			strError = strError + "Msg=" +excp.getMessage() + "\r\n";
			bOk = false;
		}
			return bOk;
	}

	/**
     *  Closes all previously opened connections
     *  
     *  @return true if the connection was released, false if an error occurred
     */
	private boolean closeConnections(){

		boolean bOk = true;

		strError  = new String();

		// A caller-supplied connection is left open and assigned; only pooled connections are
		// released.
		if(bSetConnection)return bOk;

		try{
			// Hands the connection back with the same two names used to obtain it.
			if(conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_GET_TRANSITOS", conndbcencom);
		} catch (Exception excp){
			strError += "Msg=" +excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Cleared even when the release failed, so the next openConnections requests a new
		// connection.
		conndbcencom = null;
		return bOk;
	}


	/**
     *  Executes all the querys
     *  
     *  @return true if all the statemets were executed properlys
     *  @exception GcqsQuerySystemException: thrown if an internal error occurs during query execution
     */
	private boolean executeQuerys() throws GcqsQuerySystemException{

		try{

			// Results are gathered aside and assigned to vResultSet only after all five queries
			// run, so a failure leaves the previous vector in place.
			Vector vResultSetAux = new Vector(5);

 			Vector vQuantityQuery = new Vector(2);
			vQuantityQuery.add(0, "CENCMB_GET_TRANSITOS_QUANTITY_QUERY");
			// Queries run in the fixed order 0 to 4; if one fails, the ResultSets already opened
			// stay open until the next closeStatements closes their statements.
			vQuantityQuery.add(1, psQuantity.executeQuery());
			vResultSetAux.add(0, vQuantityQuery);

 			Vector vQuantityComQuery = new Vector(2);
			vQuantityComQuery.add(0, "CENCMB_GET_TRANSITOS_QUANTITY_COM_QUERY");
			vQuantityComQuery.add(1, psQuantityCom.executeQuery());
			vResultSetAux.add(1, vQuantityComQuery);

 			Vector vValueComQuery = new Vector(2);
			vValueComQuery.add(0, "CENCMB_GET_TRANSITOS_VALUE_COM_QUERY");
			vValueComQuery.add(1, psValueCom.executeQuery());
			vResultSetAux.add(2, vValueComQuery);

 			Vector vQuantitySalQuery = new Vector(2);
			vQuantitySalQuery.add(0, "CENCMB_GET_TRANSITOS_QUANTITY_SAL_QUERY");
			vQuantitySalQuery.add(1, psQuantitySal.executeQuery());
			vResultSetAux.add(3, vQuantitySalQuery);

 			Vector vValueSalQuery = new Vector(2);
			vValueSalQuery.add(0, "CENCMB_GET_TRANSITOS_VALUE_SAL_QUERY");
			vValueSalQuery.add(1, psValueSal.executeQuery());
			vResultSetAux.add(4, vValueSalQuery);

		vResultSet = vResultSetAux;
		return true;

		} catch(SQLException sqlex) {
			// Driver errors during execution become code -1 with their text.
			throw new GcqsQuerySystemException (-1L, sqlex.toString());
		} catch(Exception ex) {
			// Any other exception, such as a runtime error during execution, becomes code -2.
			throw new GcqsQuerySystemException (-2L, ex.toString());
		}

	}
}
