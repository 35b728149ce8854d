/*
 * Runs one fixed Oracle search over fuel delivery rows for the query-system framework and returns
 * the live ResultSet under the name CENCMB_GET_EEN_LIST_SEARCH_QUERY. The caller supplies one
 * block of 15 arguments through init or execute. prepare checks that block, gets a connection
 * (from the pool unless one was set with setConnection), binds the 40 template slots and prepares
 * ps0. executeQuerys then runs ps0 and replaces vResultSet. The ResultSet depends on the open
 * statement and connection, so it must be read before closeStatements closes ps0 and returns a
 * pooled connection.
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
 * Holds the per-request state: method name, argument blocks, prepared statement, connection and
 * whether that connection was set from outside. These fields are shared across calls without
 * synchronization, and each execution overwrites ps0 and vResultSet, so one instance serves one
 * request at a time.
 */
public class CENCMB_INIT_EEN_DELIVERY_AUTH_SEARCH
implements IExecutorMethod{

	/**
	 * Attribute containing an error message generated durging any method execution(open connections, execute prepared statements, etc.)
	 */
	private String strError=null;

	/**
	 * Current method name to be executed
	 */
	private String strMethodName=null;

	/**
	 * Vector of vectors containing the arguments blocks to execute in the current query system request
	 */
	private Vector vArguments=null;

	/**
	 * Vector with one position holding a vector whose index 0 contains the query name and
	 * whose index 1 contains the actual query result set object.
	 */
	private Vector vResultSet=null;

	/**
	 * If the connection needed for the execution of this object is set externaly
	 */
	private boolean bSetConnection = false;

	/**
	 * Prepared Statements

	 */private PreparedStatement ps0 = null;

	 /**
	  * Pool reference;

	  */private Pool refPool = null;
	  /**
	   * Connection vars

	   */private Connection conndbcencom=null;

	   /**
	    * Constructor.

	    */
	   public CENCMB_INIT_EEN_DELIVERY_AUTH_SEARCH(){
		   // The pool reference is taken once here. openConnections and closeConnections use it
		   // only while no external connection has been set.
		   refPool = Pool.getInstance();
	   }

	   /**
	    * Initialize the execution of the query system.
	    *
	    * @param strMethod This contains the method name to be executed.
	    *
	    * @param vArgumentValues This argument contains a vector x vector with the arguments subbmited by the caller of the system.
	    *
	    * @param lUserId This parameter contains the user id for the user access to the query system
	    *
	    * @param strUserName This parameter contains the user name for the user access to the query system
	    *
	    * @param lProfileId This parameter contains the profile id for the user access to the query system
	    *
	    */
	   public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		   // Only the method name and the argument blocks are kept; the user, profile, language
		   // and country values are not stored. Nothing is validated here: the block count and
		   // argument count are checked later in prepare, so a malformed vector fails only on
		   // execute.
		   strMethodName=strMethod;
		   // The vector is held by reference, so changes the caller makes to it before execute are
		   // seen by prepare.
		   vArguments=vArgumentValues;
	   }

	   /**
	    * Sets a jdbc connection
	    *
	    * @param conn Connection
	    *
	    */
	   public void setConnection(Connection conn){
		   // A null connection is ignored and the current state is left untouched.
		   if(conn!=null){
			   // Runs while bSetConnection is still false, so a connection this object took from
			   // the pool earlier is handed back and the field is cleared before it is replaced.
			   closeConnections();
			   conndbcencom=conn;
			   // From now on openConnections and closeConnections skip the pool, so this class
			   // never frees or closes this connection and the caller owns it. The flag is never
			   // set back to false by any shown method.
			   bSetConnection=true;
		   }
	   }

	   /**
	    * Retrieves the maximum number of records of the executed queries.
	    * This object does not provide that information, so a single 0 is returned.
	    *
	    * @return Vector containing every possition the maximum number of records of the queries in the same order than they where executed
	    *
	    */
	   public Vector getMaxNumberOfRecords(){
		   Vector vMaxNumberOfRecords = new Vector(1);
		   // The vector always has exactly one element, Integer 0, matching the single query this
		   // class runs.
		   vMaxNumberOfRecords.add(0,new Integer(0));

		   return vMaxNumberOfRecords;
	   }

	   /**
	    * Retrieves the result set right after the execute method has been invoked.
	    *
	    * @param strQueryName A query name defined by this class
	    *
	    * @return The result set for the specified query
	    *
	    * @throws NameNotFoundException If the query name is not defined by this class
	    *
	    */
	   public ResultSet getResultSet(String strQueryName)throws NameNotFoundException{
		   // Only one query name is recognised; any other name raises NameNotFoundException with
		   // code 13. strQueryName must not be null, because equals is called on it. A successful
		   // execute must come first, because vResultSet is null until then.
		   if(strQueryName.equals("CENCMB_GET_EEN_LIST_SEARCH_QUERY")){
			   // vResultSet has the shape [[name, ResultSet]], so element 0 is the pair and index
			   // 1 of the pair is the ResultSet. The same object comes back on every call, so all
			   // callers share one cursor.
			   return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		   }else throw new NameNotFoundException(13L,strQueryName);
	   }

	   /**
	    * Execute the desired query with a forward only browse mode.
	    *
	    * @return true if everything when ok, but if something goes wrong and exception is thrown
	    *
	    * @throws GcqsQuerySystemException If something goes wrong during the methid execution (check full details about the call at browser level).
	    *
	    */
	   public boolean execute() throws GcqsQuerySystemException{
		   // 1003 is the JDBC constant ResultSet.TYPE_FORWARD_ONLY. This overload reuses the
		   // method name and arguments given to init and calls prepare without calling
		   // closeStatements first. The overload that takes a method name is the one that closes
		   // the previous statement before preparing again.
		   return execute(1003);
	   }

	   /**
	    * Execute the desired query with the options provided by the parameters.
	    *
	    * @param nBrowseMode Browse mode requested by the caller; the statement is prepared with the driver's default result set type
	    *
	    * @return true if everything when ok, but if something goes wrong and exception is thrown
	    *
	    * @throws GcqsQuerySystemException If something goes wrong during the method execution (check full details about the call at browser level).
	    *
	    */
	   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		   try{
			   // prepare checks the arguments, opens the connection and builds ps0, and
			   // executeQuerys runs it. If prepare throws, executeQuerys is not reached and the
			   // previous vResultSet stays as it was.
			   prepare(nBrowseMode);

			   return executeQuerys();
		   }catch(GcqsQuerySystemException ex){
			   // Framework exceptions from prepare or executeQuerys are rethrown unchanged, so
			   // their codes (1, 6, 11, 12, 19, -1, -2) reach the caller.
			   throw ex;
		   }catch(SQLException ex){
			   // Only SQLExceptions thrown by prepare land here, such as a failed pool lookup, a
			   // template error converted in prepare, or a failing prepareStatement. Each is
			   // wrapped with code -1 and its text.
			   throw new GcqsQuerySystemException(-1L,ex.toString());
		   }
	   }

	   /**
	    * Same as execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) with a forward only browse mode.
	    *
	    * @param strMethod The name of the method to execute
	    * @param vArgumentsParam Vector containing the arguments block vector(the caller is suppose to know and handle this)
	    *
	    * @return true if everything when ok, but if something goes wrong and exception is thrown
	    *
	    * @throws GcqsQuerySystemException If something goes wrong during the method execution (check full details about the call at browser level).
	    *
	    */
	   public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
		   // Uses forward-only mode, 1003, the same default as execute().
		   return execute(strMethod,vArgumentsParam,1003);
	   }

	   /**
	    * Closes the previous statements and executes the given method with the given arguments.
	    *
	    * @param strMethod The name of the method to execute
	    * @param vArgumentsParam Vector containing the arguments block vector(the caller is suppose to know and handle this)
	    * @param nBrowseMode Browse mode requested by the caller
	    *
	    * @return true if everything went fine, but if something goes wrong then an exception is thrown
	    *
	    * @throws GcqsQuerySystemException If something goes wrong during the method execution (check full details about the call at browser level).
	    *
	    */
	   public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
		   try{
			   // Closing first releases the previous statement and, when the connection came from
			   // the pool, frees it; prepare then fetches a new one. If closing fails, the
			   // SQLException is wrapped with code -1 and the new method name and arguments are
			   // not stored.
			   closeStatements();

			   strMethodName=strMethod;
			   vArguments=vArgumentsParam;

			   prepare(nBrowseMode);

			   return executeQuerys();
		   }catch(GcqsQuerySystemException ex){
			   throw ex;
		   }catch(SQLException ex){
			   throw new GcqsQuerySystemException(-1L,ex.toString());
		   }
	   }

	   /**
	    * Retrieves the results of the last execution.
	    *
	    * @return Vector which contains the results of the last execution, or null if nothing was executed yet
	    *
	    */
	   public Vector getResults(){
		   // Returns the shared vector itself, shaped [["CENCMB_GET_EEN_LIST_SEARCH_QUERY",
		   // ResultSet]]. Each successful execution replaces it rather than clearing it.
		   // closeStatements does not reset it, so after closing it still refers to a ResultSet
		   // whose statement has been closed.
		   return vResultSet;
	   }

	   /**
	    *
	    * Closes the prepared statement and frees the connection taken from the pool.
	    *
	    * @throws SQLException In case of a database data layer error
	    *
	    */
	   public void closeStatements() throws SQLException{
		   // strError collects one line per failure, so a single SQLException can report all of
		   // them.
		   strError = new String();
		   boolean bError=false;

		   // A failure while closing ps0 is recorded but does not stop the connection from being
		   // released below. Under JDBC rules, closing the statement also closes the ResultSet it
		   // produced, so results must be read before this call.
		   try{if(ps0!=null)ps0.close();}catch(SQLException sqlex){strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
		   // Cleared even when close failed, so a second call does not try to close the same
		   // statement again.
		   ps0=null;

		   // closeConnections runs even when closing the statement failed, so a pooled connection
		   // is still returned; either failure produces one SQLException carrying strError. With a
		   // connection set from outside, closeConnections always returns true.
		   if(bError || !closeConnections()){
			   throw new SQLException(strError);
		   }
	   }

	   //PRIVATE METHODS
	   /**
	    * Prepare all statements and open necesary connections but don not run the querys

	    */
	   private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
		   // Exactly one argument block is required because this class runs one query. This check
		   // comes before openConnections, so a wrong block count never takes a connection.
		   if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		   // On failure strError holds the pool's message; execute wraps this SQLException with
		   // code -1.
		   if(!openConnections())throw new SQLException(strError);

		   // Besides plain columns, the query below derives several values. NUM_ESTADOS counts the
		   // distinct CENCMB_HISTORICOS states for the same delivery and version. FEC_REGUL_V_1
		   // reads FEC_REGUL of the previous version. COD_ID_MEDIO_ENT shows the NOMBRE of the
		   // CENCMB_CONT_SERV_BUQUES row whose number, as text, equals the code, and the raw code
		   // when there is none. COD_LABORATORIO takes one selected CENCMB_CALIDAD_MUESTRAS row
		   // through ROWNUM = 1.
		   Vector vQueryArgument;
		   // BORRABLE is a COUNT(*) over DUAL, so it is 1 only when all of these hold, and 0
		   // otherwise: the row is version 1; FEC_REGUL, N_ENTREGAS_LOTE, N_PREFACTURAS,
		   // N_COMPR_PAGO and N_RATIOS_CONSUMOS are null; AUTOMATICO and CONTABILIZADA are null or
		   // 0; the state is one of the six listed, with TRA allowed only if no CENCMB_PREVIS_PAGO
		   // row exists for the supply unit; there is no request or its state is not CER; and the
		   // supply unit is CUR.
		   PatternTemplateSQL ptSQL0;
		   // Records whether the slot being bound expects a String[]. It is set before every cast,
		   // so the ClassCastException handler can report which kind of value was wrong.
		   boolean bArrayExpected = false;

		   // The block's entries 5, 9 and 13 must be String[] and all the others String. Each
		   // entry feeds one slot in each half of the UNION. Entry 1 also feeds the three company
		   // lookups of the quantity columns, and entry 0 feeds their three DECODE switches.
		   vQueryArgument=(Vector)vArguments.get(0);
		   // This count is checked after openConnections, so a block of the wrong size fails with
		   // code 1 while the connection stays held until closeStatements.
		   if(vQueryArgument.size()!=15) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		   // The ClassCastException handler below covers every cast in this block, including the
		   // length checks on the array entries.
		   try{
			   // Two SELECT DISTINCT branches joined by UNION ALL share the same columns and
			   // filters. The first keeps delivery frames whose COD_ALMACEN_ENTREGAS is in the
			   // warehouse list. The second keeps those whose COD_ALMACEN_EXPED is in the list and
			   // multiplies its three quantity columns by -1, so a row matching both lists comes
			   // back twice with opposite signs. The (+) outer joins keep deliveries that have no
			   // request, delivery means, batch or contract. Each branch has 20 placeholders,
			   // bound in text order as slots 0-19 and 20-39.
			   ptSQL0 = new PatternTemplateSQL("SELECT DISTINCT CENCMB_ENTREGAS.N_ENTREGAS, CENCMB_ENTREGAS.N_SUMIN, " +
					   "   CENCMB_ENTREGAS.N_UNIDAD_SUMIN, " +
					   "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' '|| CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN, " +
					   "   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN, " +
					   "   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN, " +
					   "   CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN, " +
					   "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA, " +
					   "   CENCMB_MARCOS_ENTREGA.COD_MARCO, " +
					   "   CENCMB_MARCOS_ENTREGA.NOM_MARCO, " +
					   "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL, " +
					   "   CENCMB_MARCOS_ENTREGA.NUM_NODO, " +
					   "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP, " +
					   "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT, " +
					   "   CENCMB_ENTREGAS.N_PETICIONES_COMB, " +
					   "   CENCMB_PETICIONES_COMB.COD_PETICION, " +
					   "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE, " +
					   "   CENCMB_ENTREGAS.N_COMBUSTIBLE, " +
					   "   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA, " +
					   "   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA, " +
					   "   CENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION, " +
					   "   CENCMB_ENTREGAS.COD_ESTADO, " +
					   "   CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA, " +
					   "   CENCMB_MEDIO_ENTREGA.COD_ALBARAN, " +
					   "   (NVL((SELECT CENCMB_CONT_SERV_BUQUES.NOMBRE FROM CENCMB_CONT_SERV_BUQUES " +
					   "   WHERE TO_CHAR(CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES) = CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)" +
					   ", CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)) AS COD_ID_MEDIO_ENT, " +
					   "   CENCMB_ENTREGAS.N_ENTREGAS_LOTE, " +
					   "   CENCMB_ENTREGAS_LOTES.COD_LOTE, " +
					   "   CENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE, " +
					   "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' " +
					   "AND COD_EMPRESA = ? ), 'S', " +
					   "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO," +
					   "DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , " +
					   "DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
					   "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
					   "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE " +
					   "ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " +
					   "   )), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANTIDAD_ENTREGA," +					   
					   "   CENCMB_ENTREGAS.COD_UNIDAD_ENT, " +
					   "   CENCMB_ENTREGAS.COD_TERM_EN_ENT, " +					   
					   "   CENCMB_ENTREGAS.OPTIMIST_LOCK, CENCMB_ENTREGAS.CONTABILIZADA, " +
					   "   CENCMB_ENTREGAS.N_COMPR_PAGO, CENCMB_ENTREGAS.N_PREFACTURAS, " +
					   "   CENCMB_ENTREGAS.FEC_REGUL, " +
					   "   (SELECT FEC_REGUL FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS " +
					   "   AND ENT.COD_VERSION = (CENCMB_ENTREGAS.COD_VERSION - 1)) AS FEC_REGUL_V_1, " +
					   "   CENCMB_ENTREGAS.FECHA_RECALCULO, " +
					   "   CENCMB_ENTREGAS.COD_ALMACEN, " +
					   "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' " +
					   "AND COD_EMPRESA = ? ), 'S', " +
					   "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENTREGA," +
					   "DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , " +
					   "DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
					   "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
					   "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE " +
					   "ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " +
					   "   )), CENCMB_ENTREGAS.CANTIDAD_ENTREGA) AS CANTIDAD_MEDIDA, " +
					   "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' " +
					   "AND COD_EMPRESA = ? ), 'S', " +
					   "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ALBARAN," +
					   "DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , " +
					   "DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
					   "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ALBARAN " +
					   "   ELSE CENCMB_ENTREGAS.CANTIDAD_ALBARAN - (SELECT ENT.CANTIDAD_ALBARAN FROM CENCMB_ENTREGAS ENT WHERE " +
					   "ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " +
					   "   )), CENCMB_ENTREGAS.CANTIDAD_ALBARAN) AS CANTIDAD_ALBARAN, " +
					   "   CENCMB_ENTREGAS.AUTOMATICO, " +
					   "   CENCMB_ENTREGAS.COD_ELEM_ALMAC, " +
					   "   CENCMB_ENTREGAS.ENTREGA_REPARTIDA, " +
					   "   CENCMB_ENTREGAS.N_CONSUMOS, " +
					   "   (SELECT COUNT(DISTINCT CENCMB_HISTORICOS.COD_ESTADO ) " +
					   "   FROM CENCMB_HISTORICOS " +
					   "   WHERE CENCMB_HISTORICOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS " +
					   "   AND CENCMB_HISTORICOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION) " +
					   "   AS NUM_ESTADOS, " +
					   "   CENCMB_CONTRATOS_COMB.N_CONTRATOS, " +
					   "   (SELECT COUNT (*) FROM DUAL WHERE CENCMB_ENTREGAS.COD_VERSION = 1 " +
					   "   AND CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
					   "   AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE IS NULL " +
					   "   AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL " +
					   "   AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL " +
					   "   AND (NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0) " +
					   "   AND CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR','CON','LEV','TRA') " +
					   "   AND (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR " +
					   "   (NOT EXISTS ( SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO " +
					   "   WHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN)) " +
					   "   ) " +
					   "   AND NVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0 " +
					   "   AND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL " +
					   "   AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL " +
					   "   AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL " +
					   "   AND (CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL OR EXISTS (SELECT NULL " +
					   "   FROM CENCMB_PETICIONES_COMB PETICION " +
					   "   WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB = PETICION.N_PETICIONES_COMB " +
					   "   AND PETICION.COD_ESTADO <> 'CER')) " +
					   "   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CUR' " +
					   "   ) AS BORRABLE, " +
					   "   CENCMB_MEDIO_ENTREGA.COD_ID_TREN, " +
					   "   (SELECT COD_LABORATORIO FROM CENCMB_CALIDAD_MUESTRAS CM " +
					   "   WHERE CM.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND CM.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION " +
					   "   AND CM.SELECCIONADA = 1 AND ROWNUM = 1) COD_LABORATORIO " +
					   "  FROM " +
					   "   CENCMB_ENTREGAS, " +
					   "   CENCMB_UNIDAD_SUMIN, " +
					   "   CENCMB_MARCOS_ENTREGA, " +
					   "   CENCMB_PETICIONES_COMB, " +
					   "   CENCMB_MEDIO_ENTREGA, " +
					   "   CENCMB_ENTREGAS_LOTES, " +
					   "   CENCMB_CONTRATOS_COMB " +
					   "  WHERE CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? " +
					   "   AND CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'YYYY-MM-DD') " +
					   "   AND TO_DATE (CONCAT (? , ' 23 59 59'),'YYYY-MM-DD HH24 MI SS') " +
					   "   AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN LIKE ? " +
					   "   AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? )) " +
					   "   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE (? , 'YYYY-MM-DD')) " +
					   "   AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? ) " +
					   "   AND CENCMB_ENTREGAS.COD_ESTADO IN (? ) " +
					   "   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? " +
					   "   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = ? " +
					   "   AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) " +
					   "   AND CENCMB_ENTREGAS.N_COMBUSTIBLE LIKE ? " +
					   "   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN " +
					   "   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
					   "   AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB(+) = CENCMB_ENTREGAS.N_PETICIONES_COMB " +
					   "   AND CENCMB_MEDIO_ENTREGA.N_ENTREGAS(+) = CENCMB_ENTREGAS.N_ENTREGAS " +
					   "   AND CENCMB_MEDIO_ENTREGA.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION " +
					   "   AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE(+) = CENCMB_ENTREGAS.N_ENTREGAS_LOTE " +
					   "   AND CENCMB_ENTREGAS_LOTES.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION_LOTE " +
					   "   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
					   "   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') " +
					   "   AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT') " +
					   "   AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen') " +
					   "   AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se') " +
					   "   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur') " +
					   "   AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT') " +									   
					   "   UNION ALL " +
					   "   SELECT DISTINCT CENCMB_ENTREGAS.N_ENTREGAS, CENCMB_ENTREGAS.N_SUMIN, " +
					   "   CENCMB_ENTREGAS.N_UNIDAD_SUMIN, " +
					   "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' '|| CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN, " +
					   "   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN, " +
					   "   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN, " +
					   "   CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN, " +
					   "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA, " +
					   "   CENCMB_MARCOS_ENTREGA.COD_MARCO, " +
					   "   CENCMB_MARCOS_ENTREGA.NOM_MARCO, " +
					   "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL, " +
					   "   CENCMB_MARCOS_ENTREGA.NUM_NODO, " +
					   "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP, " +
					   "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT, " +
					   "   CENCMB_ENTREGAS.N_PETICIONES_COMB, " +
					   "   CENCMB_PETICIONES_COMB.COD_PETICION, " +
					   "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE, " +
					   "   CENCMB_ENTREGAS.N_COMBUSTIBLE, " +
					   "   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA, " +
					   "   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA, " +
					   "   CENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION, " +
					   "   CENCMB_ENTREGAS.COD_ESTADO, " +
					   "   CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA, " +
					   "   CENCMB_MEDIO_ENTREGA.COD_ALBARAN, " +
					   "   (NVL((SELECT CENCMB_CONT_SERV_BUQUES.NOMBRE FROM CENCMB_CONT_SERV_BUQUES " +
					   "   WHERE TO_CHAR(CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES) = CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)" +
					   ", CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)) AS COD_ID_MEDIO_ENT, " +
					   "   CENCMB_ENTREGAS.N_ENTREGAS_LOTE, " +
					   "   CENCMB_ENTREGAS_LOTES.COD_LOTE, " +
					   "   CENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE, " +
					   "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' " +
					   "AND COD_EMPRESA = ? ), 'S', " +
					   "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO," +
					   "DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , " +
					   "DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
					   "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
					   "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE " +
					   "ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " +
					   "   )), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) * -1 AS CANTIDAD_ENTREGA," +					   
					   "   CENCMB_ENTREGAS.COD_UNIDAD_ENT, " +
					   "   CENCMB_ENTREGAS.COD_TERM_EN_ENT, " +					   
					   "   CENCMB_ENTREGAS.OPTIMIST_LOCK, CENCMB_ENTREGAS.CONTABILIZADA, " +
					   "   CENCMB_ENTREGAS.N_COMPR_PAGO, CENCMB_ENTREGAS.N_PREFACTURAS, " +
					   "   CENCMB_ENTREGAS.FEC_REGUL, " +
					   "   (SELECT FEC_REGUL FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS " +
					   "   AND ENT.COD_VERSION = (CENCMB_ENTREGAS.COD_VERSION - 1)) AS FEC_REGUL_V_1, " +
					   "   CENCMB_ENTREGAS.FECHA_RECALCULO, " +
					   "   CENCMB_ENTREGAS.COD_ALMACEN, " +
					   "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' " +
					   "AND COD_EMPRESA = ? ), 'S', " +
					   "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENTREGA," +
					   "DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , " +
					   "DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
					   "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
					   "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE " +
					   "ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " +
					   "   )), CENCMB_ENTREGAS.CANTIDAD_ENTREGA) * -1 AS CANTIDAD_MEDIDA, " +
					   "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' " +
					   "AND COD_EMPRESA = ? ), 'S', " +
					   "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ALBARAN," +
					   "DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , " +
					   "DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
					   "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ALBARAN " +
					   "   ELSE CENCMB_ENTREGAS.CANTIDAD_ALBARAN - (SELECT ENT.CANTIDAD_ALBARAN FROM CENCMB_ENTREGAS ENT WHERE " +
					   "ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " +
					   "   )), CENCMB_ENTREGAS.CANTIDAD_ALBARAN) * -1 AS CANTIDAD_ALBARAN, " +
					   "   CENCMB_ENTREGAS.AUTOMATICO, " +
					   "   CENCMB_ENTREGAS.COD_ELEM_ALMAC, " +
					   "   CENCMB_ENTREGAS.ENTREGA_REPARTIDA, " +
					   "   CENCMB_ENTREGAS.N_CONSUMOS, " +
					   "   (SELECT COUNT(DISTINCT CENCMB_HISTORICOS.COD_ESTADO ) " +
					   "   FROM CENCMB_HISTORICOS " +
					   "   WHERE CENCMB_HISTORICOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS " +
					   "   AND CENCMB_HISTORICOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION) " +
					   "   AS NUM_ESTADOS, " +
					   "   CENCMB_CONTRATOS_COMB.N_CONTRATOS, " +
					   "   (SELECT COUNT (*) FROM DUAL WHERE CENCMB_ENTREGAS.COD_VERSION = 1 " +
					   "   AND CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
					   "   AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE IS NULL " +
					   "   AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL " +
					   "   AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL " +
					   "   AND (NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0) " +
					   "   AND CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR','CON','LEV','TRA') " +
					   "   AND (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR " +
					   "   (NOT EXISTS ( SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO " +
					   "   WHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN)) " +
					   "   ) " +
					   "   AND NVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0 " +
					   "   AND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL " +
					   "   AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL " +
					   "   AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL " +
					   "   AND (CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL OR EXISTS (SELECT NULL " +
					   "   FROM CENCMB_PETICIONES_COMB PETICION " +
					   "   WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB = PETICION.N_PETICIONES_COMB " +
					   "   AND PETICION.COD_ESTADO <> 'CER')) " +
					   "   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CUR' " +
					   "   ) AS BORRABLE, " +
					   "   CENCMB_MEDIO_ENTREGA.COD_ID_TREN, " +
					   "   (SELECT COD_LABORATORIO FROM CENCMB_CALIDAD_MUESTRAS CM " +
					   "   WHERE CM.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND CM.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION " +
					   "   AND CM.SELECCIONADA = 1 AND ROWNUM = 1) COD_LABORATORIO " +
					   "  FROM " +
					   "   CENCMB_ENTREGAS, " +
					   "   CENCMB_UNIDAD_SUMIN, " +
					   "   CENCMB_MARCOS_ENTREGA, " +
					   "   CENCMB_PETICIONES_COMB, " +
					   "   CENCMB_MEDIO_ENTREGA, " +
					   "   CENCMB_ENTREGAS_LOTES, " +
					   "   CENCMB_CONTRATOS_COMB " +
					   "  WHERE CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? " +
					   "   AND CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'YYYY-MM-DD') " +
					   "   AND TO_DATE (CONCAT (? , ' 23 59 59'),'YYYY-MM-DD HH24 MI SS') " +
					   "   AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN LIKE ? " +
					   "   AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN (? )) " +
					   "   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE (? , 'YYYY-MM-DD')) " +
					   "   AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? ) " +
					   "   AND CENCMB_ENTREGAS.COD_ESTADO IN (? ) " +
					   "   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? " +
					   "   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = ? " +
					   "   AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) " +
					   "   AND CENCMB_ENTREGAS.N_COMBUSTIBLE LIKE ? " +
					   "   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN " +
					   "   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
					   "   AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB(+) = CENCMB_ENTREGAS.N_PETICIONES_COMB " +
					   "   AND CENCMB_MEDIO_ENTREGA.N_ENTREGAS(+) = CENCMB_ENTREGAS.N_ENTREGAS " +
					   "   AND CENCMB_MEDIO_ENTREGA.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION " +
					   "   AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE(+) = CENCMB_ENTREGAS.N_ENTREGAS_LOTE " +
					   "   AND CENCMB_ENTREGAS_LOTES.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION_LOTE " +
					   "   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
					   "   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') " +
					   "   AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT') " +
					   "   AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen') " +
					   "   AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se') " +
					   "   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur') " +
					   "   AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = " +
					   "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')" );
					   // Slots 0-5 fill the three quantity expressions. Each expression reads
					   // CONSULTA_ENTREGAS_FACTURACION for the company in entry 1. When that value
					   // is 'S' and entry 0 equals 1, the raw quantity is returned. Otherwise VIR
					   // or REC rows give 0, an ENT movement gives the raw value at version 1 and
					   // the difference from the previous version after that, and other movement
					   // types give null. Without 'S' the raw quantity is used. Example: an ENT
					   // row at version 2 with 120, where version 1 had 100, gives 20, and -20 in
					   // the second branch.
					   bArrayExpected = false;
					   ptSQL0.setArgument(0,(String)vQueryArgument.get(1),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(1,(String)vQueryArgument.get(0),1);
					   bArrayExpected = false;
					   ptSQL0.setArgument(2,(String)vQueryArgument.get(1),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(3,(String)vQueryArgument.get(0),1);
					   bArrayExpected = false;
					   ptSQL0.setArgument(4,(String)vQueryArgument.get(1),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(5,(String)vQueryArgument.get(0),1);
					   bArrayExpected = false;
					   // Slot 6 is the main company filter on CENCMB_UNIDAD_SUMIN.COD_EMPRESA, and
					   // it uses the same entry 1 as the quantity lookups.
					   ptSQL0.setArgument(6,(String)vQueryArgument.get(1),0);
					   bArrayExpected = false;
					   // Slots 7 and 8 bound the delivery timestamp. Entry 2 is a YYYY-MM-DD day
					   // starting at midnight, and entry 3 gets ' 23 59 59' appended so the whole
					   // end day is included. Both must match that format, or TO_DATE fails when
					   // the query runs.
					   ptSQL0.setArgument(7,(String)vQueryArgument.get(2),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(8,(String)vQueryArgument.get(3),0);
					   bArrayExpected = false;
					   // Entry 4 is matched with LIKE against N_UNIDAD_SUMIN, so any % wildcard
					   // must come from the caller; a value without wildcards matches exactly.
					   ptSQL0.setArgument(9,(String)vQueryArgument.get(4),0);
					   bArrayExpected = true;
					   // An empty warehouse array is rejected with code 19 before binding;
					   // otherwise setArgumentArray binds entry 5 to the IN (?) slot.
					   if(((String[])vQueryArgument.get(5)).length==0)throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");ptSQL0.setArgumentArray(10,(String[])vQueryArgument.get(5),0);
					   bArrayExpected = false;
					   // Entry 6 is the FEC_REGUL cutoff: a row passes when its FEC_REGUL is null
					   // or falls on or before that day.
					   ptSQL0.setArgument(11,(String)vQueryArgument.get(6),0);
					   bArrayExpected = false;
					   // Slots 12 and 13 form (? = 1 OR N_PETICIONES_COMB = ?). When entry 7
					   // equals 1 the request filter is switched off; otherwise entry 8 must equal
					   // the request number. The slots given 1 as the third argument (1, 3, 5, 12
					   // and their copies 21, 23, 25, 32) are exactly those compared with the
					   // number 1 in the SQL.
					   ptSQL0.setArgument(12,(String)vQueryArgument.get(7),1);
					   bArrayExpected = false;
					   ptSQL0.setArgument(13,(String)vQueryArgument.get(8),0);
					   bArrayExpected = true;
					   // Entry 9 lists the accepted COD_ESTADO values and must not be empty. Entry
					   // 10 must equal COD_TIPO_MOVIMIENTO and entry 11 must equal
					   // COD_TIPO_COMBUSTIBLE.
					   if(((String[])vQueryArgument.get(9)).length==0)throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");ptSQL0.setArgumentArray(14,(String[])vQueryArgument.get(9),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(15,(String)vQueryArgument.get(10),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(16,(String)vQueryArgument.get(11),0);
					   bArrayExpected = false;
					   // Slots 17 and 18 form (? = '1' OR COD_SUBTIPO_COMBUSTIBLE IN (?)). Entry
					   // 12 equal to '1' accepts any subtype, but entry 13 must still be a
					   // non-empty array because it is checked and bound in either case.
					   ptSQL0.setArgument(17,(String)vQueryArgument.get(12),0);
					   bArrayExpected = true;
					   if(((String[])vQueryArgument.get(13)).length==0)throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");ptSQL0.setArgumentArray(18,(String[])vQueryArgument.get(13),0);
					   bArrayExpected = false;
					   // Entry 14 is matched with LIKE against N_COMBUSTIBLE and fills the last of
					   // the first branch's 20 slots.
					   ptSQL0.setArgument(19,(String)vQueryArgument.get(14),0);
					   bArrayExpected = false;
					   // Slots 20-39 repeat slots 0-19 with the same entries and the same third
					   // arguments for the second UNION branch, because slot numbers continue
					   // across the whole text. A change to any filter must be made in both SQL
					   // halves and in both runs of bindings.
					   ptSQL0.setArgument(20,(String)vQueryArgument.get(1),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(21,(String)vQueryArgument.get(0),1);
					   bArrayExpected = false;
					   ptSQL0.setArgument(22,(String)vQueryArgument.get(1),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(23,(String)vQueryArgument.get(0),1);
					   bArrayExpected = false;
					   ptSQL0.setArgument(24,(String)vQueryArgument.get(1),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(25,(String)vQueryArgument.get(0),1);
					   bArrayExpected = false;
					   ptSQL0.setArgument(26,(String)vQueryArgument.get(1),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(27,(String)vQueryArgument.get(2),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(28,(String)vQueryArgument.get(3),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(29,(String)vQueryArgument.get(4),0);
					   bArrayExpected = true;
					   if(((String[])vQueryArgument.get(5)).length==0)throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");ptSQL0.setArgumentArray(30,(String[])vQueryArgument.get(5),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(31,(String)vQueryArgument.get(6),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(32,(String)vQueryArgument.get(7),1);
					   bArrayExpected = false;
					   ptSQL0.setArgument(33,(String)vQueryArgument.get(8),0);
					   bArrayExpected = true;
					   if(((String[])vQueryArgument.get(9)).length==0)throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");ptSQL0.setArgumentArray(34,(String[])vQueryArgument.get(9),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(35,(String)vQueryArgument.get(10),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(36,(String)vQueryArgument.get(11),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(37,(String)vQueryArgument.get(12),0);
					   bArrayExpected = true;
					   if(((String[])vQueryArgument.get(13)).length==0)throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");ptSQL0.setArgumentArray(38,(String[])vQueryArgument.get(13),0);
					   bArrayExpected = false;
					   ptSQL0.setArgument(39,(String)vQueryArgument.get(14),0);
					   try{
						   // getCompleteForm yields the final SQL text from the bound template.
						   // The statement is prepared on whichever connection openConnections
						   // left in conndbcencom.
						   ps0=conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
						   // Under JDBC, zero means no limit on the number of rows.
						   ps0.setMaxRows(0);
					   }catch(NotEnoughArgumentsException neaex){
						   // A NotEnoughArgumentsException from the template becomes an
						   // SQLException here, which execute then reports with code -1.
						   throw new SQLException(neaex.toString());
					   }
		   }catch(ClassCastException ex){
			   // Code 11 means a String[] slot received some other type, and 12 means a String
			   // slot did. Example: a String placed in entry 5 fails the String[] cast at slot 10
			   // while bArrayExpected is true, giving code 11.
			   throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
		   }
	   }

	   private boolean openConnections(){
		   boolean bOk=true;
		   strError = new String();

		   // With a connection set from outside, nothing is fetched and the method always returns
		   // true.
		   if(!bSetConnection){//if the connection was not set from the outside of this class
            try{
			   	// An existing connection is reused, so repeated prepare calls without
			   	// closeStatements keep one pooled connection. It uses the same pool name and tag
			   	// as freeConnection below.
			   	if(conndbcencom==null)conndbcencom=refPool.getConnection("dbcencom","CENCMB_INIT_EEN_DELIVERY_AUTH_SEARCH");
            }catch(Exception excp){
               // Any exception from the pool becomes a false result with its message in strError,
               // and prepare then throws an SQLException.
               strError=strError+"Msg="+excp.getMessage()+"\r\n";
               bOk=false;
            }
		   }

		   return bOk;
	   }

	   private boolean closeConnections(){
		   boolean bOk=true;
		   strError = new String();

		   // A connection set from outside is left open and kept; only connections taken from the
		   // pool are handed back.
		   if(!bSetConnection){//if the connection was not set from the outside of this class
            try{if(conndbcencom!=null)refPool.freeConnection("dbcencom","CENCMB_INIT_EEN_DELIVERY_AUTH_SEARCH",conndbcencom);}catch(Exception excp){strError=strError+"Msg="+excp.getMessage()+"\r\n";bOk=false;}
            // Cleared even if freeConnection threw, so the next openConnections fetches a fresh
            // connection instead of reusing this one.
            conndbcencom=null;
		   }

		   return bOk;
	   }

	   /**
	    * Executes the prepared query and stores its result set under the query name.
	    *
	    * @return true If everything when OK
	    *
	    */
	   private boolean executeQuerys() throws GcqsQuerySystemException{
		   try{
			   Vector vResultSetAux = new Vector(1);

			   Vector vResultSetQuery = new Vector(2);
			   // executeQuery runs inside the add call, so if it throws nothing is stored and
			   // vResultSet keeps the previous execution's vector.
			   vResultSetQuery.add(0,"CENCMB_GET_EEN_LIST_SEARCH_QUERY");vResultSetQuery.add(1,ps0.executeQuery());
			   vResultSetAux.add(0,vResultSetQuery);

			   // Assigned only after the whole pair is built, so getResults and getResultSet never
			   // see a half-filled vector.
			   vResultSet=vResultSetAux;
		   }catch(SQLException sqlex){
			   // SQL failures become code -1, and any other exception becomes code -2, each
			   // carrying the exception text.
			   throw new GcqsQuerySystemException(-1L,sqlex.toString());
		   }catch(Exception ex){
			   throw new GcqsQuerySystemException(-2L,ex.toString());
		   }

		   // Returns true whenever it returns; failures are reported only by exception.
		   return true;
	   }
}
