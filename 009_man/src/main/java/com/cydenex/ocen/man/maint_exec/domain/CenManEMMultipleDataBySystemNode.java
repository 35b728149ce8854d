/*
 * Builds a per-request summary of hours, costs and work-order counts for the elements reached from
 * a chosen element through COD_FUNCIONAL_PADRE links, filtered by element class, a date range and
 * optional service, project, contractor, order and revision values. obtainDataSystem starts a
 * worker thread that first calls obtainListOfNodes, which fills the static listOfNodes and
 * listOfDataAux maps under the key strId + " SYS ". The worker then runs four stages that add into
 * the CenManEmInfoHoursCostsAndOts objects held there: cost and hour sums, live orders, cancelled
 * orders and closed orders. After each stage updateSystemRead bumps the counter for strId in
 * hashSystemLoad, so a caller can poll obtainSystemRead to see how many stages are done. Each
 * query method borrows its own pooled connection from the dbcenman profile and frees it in a
 * finally block.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursCostOtsDataRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * All working maps are static, so every instance shares them and separate requests are kept apart
 * only by the strId key.
 */
public class CenManEMMultipleDataBySystemNode {

	/**
	 * Initial capacity for the maps and vectors built here; they grow past it as needed.
	 */
	private static final int _INITIAL_SIZE = 10;

	/**
	 * Maps each request id to an Integer count of finished stages; the worker adds one per stage,
	 * so a full run from an absent entry ends at 4, the same value setMaxSystemRead writes.
	 */
	private  static Hashtable hashSystemLoad = new Hashtable(_INITIAL_SIZE);
	/**
	 * Maps strId + " SYS " to a table from element id to a Vector of the ids whose summary object
	 * receives that element's figures; obtainListOfNodes fills it and every later stage reads it.
	 */
	private  static Hashtable listOfNodes = new Hashtable(_INITIAL_SIZE);
	/**
	 * Maps strId + " SYS " to a table from element id to its summary object. It is static and
	 * assigned only by the Hashtable constructor, so that constructor must have run before
	 * obtainDataSystem, and a later call replaces the table for every instance.
	 */
	private  static  Hashtable listOfDataAux;

	private static final int _INPUT = 0;


	private static final String _NODES_DATA_METHOD_SYSTEM_ALIVE = 	   "CENMAN_EM_PrintOtsAliveSystem_Query";
	private static final String _NODES_DATA_METHOD_SYSTEM_MULTI =      "CENMAN_EM_PrintHoursCostDataSystem_Query";
	private static final String _NODES_DATA_METHOD_SYSTEM_CANCEL =     "CENMAN_EM_PrintOtsCancelSystem_Query";
	private static final String _NODES_DATA_METHOD_SYSTEM_CLOSE =      "CENMAN_EM_PrintOtsCerrSystem_Query";


	private static final int _KEY_SYSTEM_DATA =            0;
	private static final int _KEY_NO_PROG_WORK_DATA =      1;
	private static final int _KEY_PROG_WORK_DATA =         2;
	private static final int _KEY_EXE_SERVICE_DATA =       3;
	private static final int _SYSTEM_MULTI =               10;
	private static final int _SYSTEM_ALIVE =		 	   11;
	private static final int _SYSTEM_CANCEL = 			   12;
	private static final int _SYSTEM_CLOSE = 			   13;

	/**
	 * Pool profile name passed with every getConnection and freeConnection call in this class.
	 */
	private static final String DB_PROFILE = "dbcenman";


	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Leaves the shared listOfDataAux as it is; if no instance has yet been built with the
	 * Hashtable constructor, obtainListOfNodes has no table to write into.
	 */
	public CenManEMMultipleDataBySystemNode(){
	}

	/**
	 * Installs the caller's table as the shared static listOfDataAux; obtainListOfNodes writes
	 * each request's element map into it, and getHashListOfData hands the same table back.
	 */
	public CenManEMMultipleDataBySystemNode (Hashtable dataList){
		listOfDataAux = dataList;
	}

	/**
	 * Starts the worker and returns without joining it, so the summary is still being filled when
	 * this method returns; callers follow progress through obtainSystemRead and read the figures
	 * through getHashListOfData.
	 */
	public void obtainDataSystem(ICenmanEmQueryHoursCostOtsDataRequest req,CenManEmInputParam input, ResourceBundle resourceBundle, String str_Id)
		throws 	InvalidRequest, CenBusinessRuleException, SQLException {


		// Locals are copied into final variables because the local thread class below can only
		// capture final locals.
		final CenManEmInputParam l_input = input;
		final ICenmanEmQueryHoursCostOtsDataRequest l_req = req;
		// This connection is taken in the calling thread and freed in the worker's finally block,
		// whether the stages finish or throw.
		final Connection l_conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		final ResourceBundle l_resource = resourceBundle;
		final String strId = str_Id;
		// Local table where the worker records a business-rule or SQL exception under errorCEN or
		// errorSQL.
		final Hashtable htErrores = new Hashtable();


		// Runs the stages in a fixed order: the node list must exist before any stage looks up
		// element ids, and every stage adds into the summary objects that obtainListOfNodes
		// created.
		class ThreadSystemMulti extends Thread{
			public void run(){
				try{

					Log.getInstance().trace("Cuadro Resumen: Obteniendo lista de nodos...");
					obtainListOfNodes(l_input, strId);

					Log.getInstance().trace("Cuadro Resumen: Leyendo multiples datos...");

					readDataSystemMulti(l_input,  l_resource, l_conn, l_req, strId);
					// The counter moves up by one once the cost and hour sums are in place; the
					// three order-count stages below each add one more.
					updateSystemRead(strId);

					Log.getInstance().trace("Cuadro Resumen: Datos vivos....");
					readDataSystemAlive(l_input, l_conn, l_resource, l_req, strId);
					updateSystemRead(strId);

					Log.getInstance().trace("Cuadro Resumen: Datos cancelados....");
					readDataSystemCancel(l_input, l_conn, l_resource, l_req, strId);
					updateSystemRead(strId);

					Log.getInstance().trace("Cuadro Resumen: Datos cerradas....");
					readDataSystemClose(l_input, l_conn, l_resource, l_req, strId);
					updateSystemRead(strId);

				}catch (CenBusinessRuleException bRuleException){
					Log.getInstance().error(bRuleException.toString());
					htErrores.put("errorCEN", bRuleException);
				}catch (SQLException sqlException){
					Log.getInstance().error(sqlException.toString());
					htErrores.put("errorSQL", sqlException);
				}finally{
					Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), l_conn);
				}
			}
		};
		// The thread runs on its own; nothing here waits for it.
		ThreadSystemMulti threadSystem = new ThreadSystemMulti();
		threadSystem.start();

		if (htErrores.containsKey("errorCEN"))
			throw (CenBusinessRuleException)htErrores.get("errorCEN");

		if (htErrores.containsKey("errorSQL"))
			throw (SQLException)htErrores.get("errorSQL");

	}


	/**
	 * Increments the stage counter for strId, starting an absent entry at 1. Example: an entry of
	 * 2 becomes 3.
	 */
	private void updateSystemRead(String strId){

		Integer nCont = (Integer)hashSystemLoad.get(strId);

		if (nCont == null){
			nCont = new Integer(1);
		}else{
			nCont = new Integer(nCont.intValue() + 1);
		}
		hashSystemLoad.put(strId, nCont);
	}

	/**
	 * Writes 4 directly, the value the counter reaches after all four stages, marking the id as
	 * fully loaded without running them.
	 */
	public void setMaxSystemRead(String strId){

			Integer nCont = new Integer(4);
			hashSystemLoad.put(strId, nCont);
	}

	/**
	 * Returns the stage count for strId. An id with no entry yields null from the map and intValue
	 * then throws NullPointerException, so call it only after a stage has finished or
	 * setMaxSystemRead has run.
	 */
	public int obtainSystemRead(String strId){
		Integer nCont = (Integer)hashSystemLoad.get(strId);
		return nCont.intValue();
	}


	/**
	 * Runs the three cost queries through throwQueryMultiData, which borrows its own connection;
	 * exceptions pass straight up to the worker.
	 */
	private void readDataSystemMulti(CenManEmInputParam input,ResourceBundle resourceBundle,  Connection conn, ICenmanEmQueryHoursCostOtsDataRequest request, String strId)
		throws CenBusinessRuleException, SQLException {
		try{

			throwQueryMultiData(input, strId);
			Log.getInstance().trace("Termina de leer los costes y horas");

		 }catch (SQLException eSQL){
			throw eSQL;
		 }catch (CenBusinessRuleException eCenBusiness){
			throw eCenBusiness;
		 }

	}

	/**
	 * Collects the live orders per summary id with throwQueryAlive and adds their counts through
	 * processQueryTwo. throwQueryAlive either throws or returns the table it created, possibly
	 * empty, and an empty table adds nothing.
	 */
	private void readDataSystemAlive(CenManEmInputParam input, Connection conn, ResourceBundle resourceBundle, ICenmanEmQueryHoursCostOtsDataRequest request, String strId)
		throws CenBusinessRuleException, SQLException {

		Hashtable hashData = null;

		try{

				hashData = throwQueryAlive(input, strId);
				if (hashData != null)
					processQueryTwo(hashData, strId);
				Log.getInstance().trace("Termina de leer vivas");

		}catch (SQLException eSQL){
			throw eSQL;
		}
	}

	/**
	 * Same pattern for cancelled orders: the cancel state code selects the branch of
	 * throwQueryCancelClose that filters on the state-change date, and processQueryThree adds the
	 * counts.
	 */
	private void readDataSystemCancel(CenManEmInputParam input, Connection conn, ResourceBundle resourceBundle, ICenmanEmQueryHoursCostOtsDataRequest request, String strId)
		throws CenBusinessRuleException, SQLException {

			Hashtable hashData = null;

			try{

				hashData = throwQueryCancelClose(input, CenManShared.getManOtEstadoCanc(), strId);
				if (hashData != null)
					processQueryThree(hashData, strId);
				Log.getInstance().trace("Termina de leer canceladas");

		}catch (CenBusinessRuleException eCenBusinessRuleException){
			throw eCenBusinessRuleException;
		}catch (SQLException eSQL){
			throw eSQL;
		}

	}

	/**
	 * Closed orders: any code other than the cancel code takes the branch that filters on
	 * FEC_CIERRE_OT, and processQueryFour adds the counts.
	 */
	private void readDataSystemClose(CenManEmInputParam input, Connection conn, ResourceBundle resourceBundle,  ICenmanEmQueryHoursCostOtsDataRequest request, String strId)
		throws CenBusinessRuleException, SQLException {
			try{
				Hashtable hashData = throwQueryCancelClose(input, CenManShared.getManOtEstadoCerr(), strId);
				if (hashData != null) processQueryFour(hashData, strId);
				Log.getInstance().trace("Termina de leer cerradas");

		}catch (CenBusinessRuleException eCenBusinessRuleException){
			throw eCenBusinessRuleException;
		}catch (SQLException eSQL){
			throw eSQL;
		}
	}

	/**
	 * Adds, for each summary id in the query result, the number of distinct live order ids to both
	 * its alive count and its total. Example: id 7 maps to a Vector of 3 order ids and holds 2
	 * alive and 10 total; afterwards it holds 5 alive and 13 total.
	 */
	private void processQueryTwo(Hashtable queryNumberTwo, String strId)
		throws CenBusinessRuleException
	{

		CenManEmInfoHoursCostsAndOts info = null;
		Long id = null;
		Long id_main = null;
		long num_ots_old = 0;
		long num_ots = 0;
		Enumeration enumValues = null;
		Vector listOfMainIds = null;
		Vector listOt = null;
		int cont = 0;
		String strValue = strId + " SYS ";

		// Every summary id in the result has an entry here: obtainListOfNodes puts each element id
		// into this table in the same step that adds it to the node list the ids are taken from.
		Hashtable localHash = (Hashtable) listOfDataAux.get(strValue);
		Hashtable localNodes = (Hashtable)listOfNodes.get(strValue);
		Hashtable htNumUOOT = new Hashtable(_INITIAL_SIZE);


		enumValues = queryNumberTwo.keys();
		while (enumValues.hasMoreElements()){
			cont++;
			id_main = (Long)enumValues.nextElement();

			info = (CenManEmInfoHoursCostsAndOts)localHash.get(id_main);

			num_ots_old = info.getAliveOts().longValue();
			listOt = (Vector)queryNumberTwo.get(id_main);
				if (listOt == null){
					num_ots = 0;
				}else{
					num_ots = listOt.size();
				}
			// The total grows by the same amount as the alive count, so after the three count
			// stages it includes live, cancelled and closed orders alike.
			info.setAliveOts(new Long(num_ots_old + num_ots));
			info.setTotalOts(new Long(info.getTotalOts().longValue() + num_ots));
		}
	}


	/**
	 * Same accumulation as processQueryTwo for cancelled orders: adds each summary id's distinct
	 * order count to its cancel count and to its total.
	 */
	private void processQueryThree(Hashtable queryNumberThree, String strId)
		throws CenBusinessRuleException{

		CenManEmInfoHoursCostsAndOts info = null;
		Long id_main = null;
		long num_ots_old = 0;
		long num_ots = 0;
		Enumeration enumValues = null;
		Vector listOfMainIds = null;
		Vector listOt = null;
		String strValue = strId + " SYS ";

		Hashtable localHash = (Hashtable) listOfDataAux.get(strValue);
		Hashtable localNodes = (Hashtable)listOfNodes.get(strValue);

		enumValues = queryNumberThree.keys();

		while (enumValues.hasMoreElements()){

			id_main = (Long)enumValues.nextElement();

			info = (CenManEmInfoHoursCostsAndOts)localHash.get(id_main);

			num_ots_old = info.getCancelOts().longValue();
			listOt = (Vector)queryNumberThree.get(id_main);

			if (listOt == null){
				num_ots = 0;
			}else{
				num_ots = listOt.size();
			}
			info.setCancelOts(new Long(num_ots_old + num_ots));
			info.setTotalOts(new Long(info.getTotalOts().longValue() + num_ots));
		}
	}


	/**
	 * Closed-order version: adds each summary id's distinct order count to its close count and to
	 * its total. Example: close 0 and total 13 with a Vector of 2 ids gives close 2 and total 15.
	 */
	private void processQueryFour(Hashtable queryNumberFour, String strId)
		throws CenBusinessRuleException
	{
		Enumeration enumValues  = null;
		CenManEmInfoHoursCostsAndOts info =null;
		Long id_main = null;
		long num_ots_old = 0;
		long num_ots = 0;
		Vector listOfMainIds = null;
		Vector listOt = null;
		String strValue = strId + " SYS ";

		Hashtable localHash = (Hashtable) listOfDataAux.get(strValue);
		Hashtable localNodes = (Hashtable)listOfNodes.get(strValue);

		enumValues = queryNumberFour.keys();

		while (enumValues.hasMoreElements()){

			id_main = (Long)enumValues.nextElement();

			info = (CenManEmInfoHoursCostsAndOts)localHash.get(id_main);

			num_ots_old = info.getCloseOts().longValue();
			listOt = (Vector)queryNumberFour.get(id_main);
			if (listOt == null){
				num_ots = 0;
			}else{
				num_ots = listOt.size();
			}
			info.setCloseOts(new Long(num_ots_old + num_ots));
			info.setTotalOts(new Long(info.getTotalOts().longValue() + num_ots));
		}
	}

	/**
	 * Returns the shared static map itself, so a caller polling it sees the counters change as the
	 * worker updates them.
	 */
	public Hashtable getHashSystemLoad(){

		return hashSystemLoad;
	}

	/**
	 * Returns the shared static table of summaries; each request's element map sits under strId +
	 * " SYS ".
	 */
	public Hashtable getHashListOfData(){

		return listOfDataAux;
	}
	 public void obtainListSystemData(Hashtable hashFrom, Hashtable hashTo, String strId ){

		String strFind = strId + " SYS ";

		hashTo = (Hashtable)hashFrom.get(strFind);

	 }


	/**
	 * Runs the hierarchy query once and builds two maps for the request: element id to a new
	 * summary object, and element id to the Vector of summary ids it feeds. Each row sets main_id
	 * to its own id, so each Vector holds the element's own id. If a row repeats an element, the
	 * id is appended again and later stages visit that summary once per repetition, while the
	 * summary object is replaced by a fresh one.
	 */
	private void obtainListOfNodes(CenManEmInputParam input, String strId) throws SQLException{

		Connection l_conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		StringBuffer strBuff = new StringBuffer(1000);
		long id, main_id = 0;
		Hashtable gridAux = new Hashtable(_INITIAL_SIZE);
		Hashtable gridDataAux = new Hashtable(_INITIAL_SIZE);
		Vector listOfMainIds = null;

		// CONNECT BY walks from the element bound to the first parameter down through every
		// element whose COD_FUNCIONAL_PADRE equals a parent's COD_FUNCIONAL; the join to the
		// inventory view keeps only elements of the class bound to the second parameter.
		strBuff.append("(SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL  ");
		strBuff.append("FROM  CENBDE_V_INVENTARIO ,          ");
		strBuff.append("         ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, COD_FUNCIONAL, NOM_FUNCIONAL ");
		strBuff.append("              FROM ");
		strBuff.append("            CENBDE_V_ELEMENTOS ELEM1 ");
		strBuff.append("             START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? ");
		strBuff.append("             CONNECT BY PRIOR COD_FUNCIONAL =   ");
		strBuff.append("            COD_FUNCIONAL_PADRE ) TABLA ");
		strBuff.append("       WHERE ");
		strBuff.append("       ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ");
		strBuff.append("       TABLA.ID_SECUENCIAL_INVENTARIO ) ");
		strBuff.append("       AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? ))  ");

		try{

			String strStat = strBuff.toString();

			PreparedStatement prepStatement = l_conn.prepareStatement(strStat);

			prepStatement.setLong(1, input.getIdElem());
			prepStatement.setString(2, input.getCodElem());

			ResultSet result = prepStatement.executeQuery();

			while (result.next()) {
				id = result.getLong("ID_SECUENCIAL_ELEMENTOS");

				// wasNull refers to the column just read, ID_SECUENCIAL_ELEMENTOS; getLong
				// returned 0 for a null, and such rows are skipped.
				if (!result.wasNull()){

					main_id = id;

					CenManEmInfoHoursCostsAndOts info = new CenManEmInfoHoursCostsAndOts();
					info.setIdSecuencialElementos(new Long(id));
					info.setCodFuncional(result.getString("COD_FUNCIONAL"));
					info.setDesFuncional(result.getString("NOM_FUNCIONAL"));

					gridDataAux.put(new Long(id), info);

					if (gridAux.containsKey(new Long(id))){
						listOfMainIds = ((Vector)gridAux.get(new Long(id)));
						listOfMainIds.addElement(new Long(main_id));
					}else{
						listOfMainIds = new Vector(_INITIAL_SIZE);
						listOfMainIds.add(new Long(main_id));
						gridAux.put(new Long(id), listOfMainIds);
					}
				}
			}

			// Publishes both maps under strId + " SYS ", the key every later stage rebuilds from
			// strId; a second run with the same strId replaces both maps.
			listOfNodes.put(strId + " SYS ", gridAux);
			listOfDataAux.put(strId + " SYS ", gridDataAux);

			Log.getInstance().trace("Número elementos " + gridAux.size());

			prepStatement.close();
			result.close();

		}catch(SQLException eSQL){
			throw eSQL;
		}finally{
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), l_conn);
		}
	}

	/**
	 * Returns a table from summary id to a Vector of distinct order ids for orders linked to the
	 * hierarchy's elements that were generated inside the date range, have a state entry dated
	 * inside it, and whose current state is neither the closed nor the cancelled code.
	 */
	private Hashtable throwQueryAlive(CenManEmInputParam input, String strId) throws SQLException, CenBusinessRuleException{


		StringBuffer strBuff = new StringBuffer(1000);
		Hashtable hashData = new Hashtable(_INITIAL_SIZE);
		Connection conn1 = null;
		int cont = 1;
		Vector vec_ids = null;
		Vector listOfMainIds = null;
		Long id_main = null;

		strBuff.append(" SELECT DISTINCT  ");
		strBuff.append(" ELEM_OT.ID_SECUENCIAL_ELEMENTOS , ");
		strBuff.append(" CENMAN_EM_ORDEN_TRABAJO.ID_OT ");
		strBuff.append("FROM ");
		strBuff.append("CENMAN_EM_ORDEN_TRABAJO , ");
				strBuff.append("(SELECT ID_OT,ELEM.ID_SECUENCIAL_ELEMENTOS, ELEM.COD_CLASE_ELEMENTO FROM CENMAN_EM_OT_ELEMENTOS, ");
				strBuff.append("    (SELECT TABLA. ");
				strBuff.append("        ID_SECUENCIAL_ELEMENTOS, COD_CLASE_ELEMENTO ");
				strBuff.append("        FROM  CENBDE_V_INVENTARIO , ");
				strBuff.append("        ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO ");
				strBuff.append("         FROM CENBDE_ELEMENTOS ELEM1 ");
				strBuff.append("            START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?");
				strBuff.append("            CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA ");
				strBuff.append("        WHERE ");
				strBuff.append("            CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO ");
				strBuff.append("    AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? )) ELEM ");
				strBuff.append("WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS) ELEM_OT, CENMAN_EM_OT_ESTADOS ");
		strBuff.append("WHERE ");
		// Converting the timestamp to a day string and back drops the time of day, so a stamp at
		// 15:30 on the end date still passes the <= test and both end days are included.
		strBuff.append("( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) ) >= ? )  "); //fecha inicio
		strBuff.append("AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) ) <= ? ) "); // fecha fin
		strBuff.append("AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  ");
		strBuff.append("AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = ELEM_OT.ID_OT ");
		strBuff.append("AND CENMAN_EM_OT_ESTADOS.ID_OT = ELEM_OT.ID_OT ");
		strBuff.append("AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN (?, ?) ");
		strBuff.append("AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ? ) ");
		strBuff.append("AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ? ) ");
		// Each optional filter reads column = value OR 0 = flag: a flag of 0 makes the test true
		// for every row, and any other flag requires the column to match the value.
		strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ?)  ");
		strBuff.append("AND (CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0 = ? ) ");
		strBuff.append("AND (CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ?  OR 0 = ? )  ");
		strBuff.append("AND (CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0 = ? )     ");
		strBuff.append("AND (CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) ");

		Date fechaAux = new Date(0);

		try{

			conn1 = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

			String strStat = strBuff.toString();

			PreparedStatement prepStatement = conn1.prepareStatement(strStat);

			// Binding follows the placeholder order: hierarchy root and class, generation range,
			// the two excluded state codes, the state-date range with end before begin, then five
			// value and flag pairs, where the ID_PEDIDO pair receives getIdContrato and
			// getFilterContrato.
			prepStatement.setLong(1,input.getIdElem());
			prepStatement.setString(2, input.getCodElem());
			prepStatement.setDate(3,java.sql.Date.valueOf(input.getBeginDate()));
			prepStatement.setDate(4,java.sql.Date.valueOf(input.getEndDate()));
			prepStatement.setString(5, CenManShared.getManOtEstadoCerr());
			prepStatement.setString(6, CenManShared.getManOtEstadoCanc());
			prepStatement.setDate(7,java.sql.Date.valueOf(input.getEndDate()));
			prepStatement.setDate(8,java.sql.Date.valueOf(input.getBeginDate()));
			prepStatement.setString(9, input.getCodService());
			prepStatement.setLong(10, input.getFilterService());
			prepStatement.setLong(11, input.getIdProyect());
			prepStatement.setLong(12, input.getFilterProyect());
			prepStatement.setLong(13, input.getIdContratista());
			prepStatement.setLong(14, input.getFilterContratista());
			prepStatement.setLong(15, input.getIdContrato());
			prepStatement.setLong(16, input.getFilterContrato());
			prepStatement.setLong(17, input.getIdRevision());
			prepStatement.setLong(18, input.getFilterRevision());

			ResultSet result = prepStatement.executeQuery();

			// Rows are mapped through the node list that obtainListOfNodes built for the same
			// strId, so that stage must already have run.
			Hashtable localNodes = (Hashtable)listOfNodes.get(strId + " SYS ");

			while (result.next()) {

				long id = result.getLong("ID_SECUENCIAL_ELEMENTOS");
				long id_ot =  result.getLong("ID_OT");

				// wasNull looks at ID_OT, the last column read; a null element id arrives as 0.
				if (!result.wasNull()) {

					// Each returned element id needs an entry in the node map; a missing one
					// leaves listOfMainIds null, and size() then throws NullPointerException.
					listOfMainIds = (Vector)localNodes.get(new Long(id));

					for (int i = 0; i < listOfMainIds.size(); i++){

						id_main = (Long)listOfMainIds.elementAt(i);

						vec_ids = null;

						vec_ids = (Vector)hashData.get(id_main);

						if (vec_ids == null){
							vec_ids = new Vector(_INITIAL_SIZE);
						}
						// contains keeps each order id once per summary id, so the counts are of
						// distinct orders whatever the number of matching rows.
						if (!vec_ids.contains(new Long(id_ot))) {
							vec_ids.add(new Long(id_ot));
						}
						// put is needed for a Vector just created; for an existing one it stores
						// the same reference again.
						hashData.put(id_main, vec_ids);
					}
				}
			}

			prepStatement.close();
			result.close();

		}catch(SQLException eSQL){
			throw eSQL;
		}finally{
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn1);
		}
		return hashData;
	}

 // CONSULTA PARA COSTES Y HORAS
	private StringBuffer makeQueryMultiData(){

		// Builds one row per work part: the element, then per-part sums from the labour-unit,
		// administrative, lump-sum, own-staff and spare-part tables, each wrapped in NVL so a part
		// with no lines yields 0 rather than null. Example: spare-part lines of 4 x 2.5 and 1 x 10
		// give CT_REPUESTOS 20.
		StringBuffer strBuff = new StringBuffer(1500);

		strBuff.append("SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS,  "); //1
//coste UUOO
		strBuff.append("NVL((SELECT SUM (NVL(uo.IMP_UNITARIO ,0)) FROM CENMAN_EM_PARTE_UNIDADES_OBRA uo WHERE uo.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE),0) AS CT_UUOO,  ");//2

//HORAS UUOO
		strBuff.append("NVL((SELECT SUM (NVL(uo.NUM_HORAS,0)) FROM CENMAN_EM_PARTE_UNIDADES_OBRA uo WHERE uo.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) AS HORAS_UUOO,  ");//3

//COSTE TTO ADMINISTRATIVO
		strBuff.append("NVL((SELECT SUM (NVL(rh.IMP_HORA, 0) * NVL(rh.NUM_HORAS,0)) FROM CENMAN_EM_PARTE_RRHH_ADMIN rh WHERE rh.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) AS CT_ADMIN ,  ");//4

//HORAS TTO ADMINISTRATIVO
		strBuff.append("NVL((SELECT SUM (NVL(rh.NUM_HORAS , 0)) FROM CENMAN_EM_PARTE_RRHH_ADMIN rh WHERE rh.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) AS HORAS_ADMIN,   ");//5

//COSTE TTO ALZADO
		strBuff.append("NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL, 0)) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) AS CT_TTO_ALZADO,  ");//6

//HORAS TTO ALZADO
		strBuff.append("NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS, 0)) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) AS HORAS_TTO_ALZADO,  ");//7

//COSTE PROPIO
		strBuff.append("NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA, 0) * NVL(CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS,0)) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) AS CT_PROPIO,  ");//8

//HORAS PROPIO
		strBuff.append("NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS,0)) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) AS HORAS_PROPIO,  ");//9

//COSTE REPUESTOS
		strBuff.append("NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO, 0)* NVL(CENMAN_EM_PARTE_REPUESTOS.CAN_REAL,0)) FROM CENMAN_EM_PARTE_REPUESTOS WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) AS CT_REPUESTOS  "); //10

		// Placeholders appear as root element, class, service pair, project pair, end date, begin
		// date, contractor pair, order pair, revision pair; setParamsMulti binds in exactly that
		// order, so a new placeholder has to be added to both.
		strBuff.append("FROM CENMAN_EM_ORDEN_TRABAJO,  "); //OT
		strBuff.append("CENMAN_EM_OT_PARTE_TRABAJO,  "); //PARTE
		strBuff.append("(SELECT TABLA.ID_SECUENCIAL_ELEMENTOS  ");//TABLA
		strBuff.append("FROM CENBDE_V_INVENTARIO,  ");
		strBuff.append("( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO ");
		strBuff.append("FROM CENBDE_V_ELEMENTOS ELEM1  ");
		strBuff.append("START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?  ");
		strBuff.append("CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA  "); // PADRE
		strBuff.append("WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =  ");
		strBuff.append("TABLA.ID_SECUENCIAL_INVENTARIO AND  "); //INVENTARIO
		strBuff.append("( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ?)) TABLA  ");
		strBuff.append("WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT )  ");
		// Parts are matched through their order's own element, which has to be one of the
		// hierarchy's elements of the chosen class.
		strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS )    ");
		strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC =  ? OR 0 = ? )  ");
		strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO =  ? OR 0 = ?)        ");
		strBuff.append("AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ?)   ");
		strBuff.append("AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ?)    ");
		strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA =  ? OR 0 = ? )       ");
		strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO =  ? OR 0 = ? )  ");
		strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION =  ? OR 0 = ? )  ");

		return strBuff;
	}

	//QUERY PARA HORAS Y COSTES MULTIPLE
	private void throwQueryMultiData(CenManEmInputParam input, String strValue) throws SQLException, CenBusinessRuleException{

			// Runs the hour and cost query, then the materials query, then the others query on one
			// borrowed connection, closing each statement before the next. All three share the
			// same fourteen placeholders in the same order, so setParamsMulti serves each.
			Connection l_conn =  Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

			StringBuffer strBuff = new StringBuffer(1000);
			StringBuffer strBuffComm = new StringBuffer(1000);
			StringBuffer strBuffMat = new StringBuffer(1000);
			StringBuffer strBuffOtros = new StringBuffer(1000);

			strBuff = makeQueryMultiData();

			// Shared tail for the materials and others queries: the hierarchy subquery plus the
			// part, service, project and execution-date conditions, in the placeholder order of
			// the main query.
			strBuffComm.append("(SELECT ID_SECUENCIAL_ELEMENTOS  ");
			strBuffComm.append("  FROM CENBDE_V_INVENTARIO,  ");
			strBuffComm.append("(SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO ");
			strBuffComm.append("           FROM CENBDE_V_ELEMENTOS ELEM1  ");
			strBuffComm.append("      START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? ");
			strBuffComm.append("           CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA  ");
			strBuffComm.append("WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO  ");
			strBuffComm.append("AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? )) TABLA  ");
			strBuffComm.append("WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) ");
			strBuffComm.append("AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? ) ");
			strBuffComm.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0 = ? ) ");
			strBuffComm.append("AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ? ) ");
			strBuffComm.append("AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ? ) ");
			strBuffComm.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) ");


			// DISTINCT collapses identical rows. The material id keeps separate material lines
			// with the same cost and scope apart.
			strBuffMat.append("SELECT DISTINCT CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS, ");
			strBuffMat.append("CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE, ");
			strBuffMat.append("CENMAN_EM_PARTE_MATERIAL.ID_MATERIAL, ");
			// A null quantity counts as 1, and a null unit price makes the whole amount 0.
			// Example: price 12.5 with no quantity gives 12.5.
			strBuffMat.append("NVL((CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO * NVL(CENMAN_EM_PARTE_MATERIAL.CAN_REAL, 1)),0) AS CT_MATERIAL, ");
			strBuffMat.append("CENMAN_EM_PARTE_MATERIAL.COD_AMBITO AS AMBITO_MATERIAL ");
			strBuffMat.append("FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_PARTE_TRABAJO, CENMAN_EM_PARTE_MATERIAL, ");
			strBuffMat.append(strBuffComm.toString());
			// Oracle outer join: a part with no material lines still yields a row with null
			// material columns, and its null scope makes setMaterialsData skip it.
			strBuffMat.append("AND ( CENMAN_EM_PARTE_MATERIAL.ID_PARTE (+) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ");
			strBuffMat.append("AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) ");
			strBuffMat.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0 = ? ) ");
			strBuffMat.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) ");


			strBuffOtros.append("SELECT DISTINCT CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS, ");
			strBuffOtros.append("CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE, ");
			strBuffOtros.append("CENMAN_EM_PARTE_OTROS.ID_RECURSO, ");
			// Here a null in either price or quantity gives 0, unlike the material amount above.
			strBuffOtros.append("NVL(CENMAN_EM_PARTE_OTROS.IMP_UNITARIO * CENMAN_EM_PARTE_OTROS.CAN_REAL, 0) AS CT_OTROS, ");
			strBuffOtros.append("CENMAN_EM_PARTE_OTROS.COD_AMBITO AS AMBITO_OTROS ");
			strBuffOtros.append("FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_PARTE_TRABAJO, CENMAN_EM_PARTE_OTROS, ");
			strBuffOtros.append(strBuffComm.toString());
			// Outer join as for materials; parts with no other-resource lines give rows with a
			// null scope that setOthersData skips.
			strBuffOtros.append("AND ( CENMAN_EM_PARTE_OTROS.ID_PARTE (+) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ");
			strBuffOtros.append("AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) ");
			strBuffOtros.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0 = ? ) ");
			strBuffOtros.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) ");





			try{



				String strStat = strBuff.toString();

				PreparedStatement prepStatement = l_conn.prepareStatement(strStat);

				setParamsMulti(prepStatement,input);

				ResultSet result = prepStatement.executeQuery();

				// Each setter adds into the existing summaries, so running this sequence twice on
				// the same node list would count every amount twice.
				setMultiData(result, strValue);
				result.close();
				prepStatement.close();

				prepStatement = l_conn.prepareStatement(strBuffMat.toString());
				setParamsMulti(prepStatement,input);
				result = prepStatement.executeQuery();

				setMaterialsData(result,strValue,input);
				result.close();
				prepStatement.close();

				prepStatement = l_conn.prepareStatement(strBuffOtros.toString());
				setParamsMulti(prepStatement,input);
				result = prepStatement.executeQuery();

				setOthersData(result, strValue,input);

				prepStatement.close();
				result.close();

			}catch(SQLException eSQL){
				throw eSQL;
			}catch (CenBusinessRuleException eBusinessRule){
				throw eBusinessRule;

			}finally{
				Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), l_conn);
			}

		}

	/**
	 * Binds the fourteen placeholders shared by the three cost queries; the end date comes before
	 * the begin date because the <= test precedes the >= test in the SQL. The ID_PEDIDO pair
	 * receives getIdContrato and getFilterContrato.
	 */
	private void setParamsMulti(PreparedStatement prepStatement, CenManEmInputParam input) throws CenBusinessRuleException, SQLException{

		Date fechaAux = new Date(0);

		prepStatement.setLong(1, input.getIdElem());
		prepStatement.setString(2, input.getCodElem());
		prepStatement.setString(3, input.getCodService());
		prepStatement.setLong(4, input.getFilterService());
		prepStatement.setLong(5, input.getIdProyect());
		prepStatement.setLong(6, input.getFilterProyect());
		prepStatement.setDate(7,java.sql.Date.valueOf(input.getEndDate()));
		prepStatement.setDate(8,java.sql.Date.valueOf(input.getBeginDate()));
		prepStatement.setLong(9, input.getIdContratista());
		prepStatement.setLong(10, input.getFilterContratista());
		prepStatement.setLong(11, input.getIdContrato());
		prepStatement.setLong(12, input.getFilterContrato());
		prepStatement.setLong(13, input.getIdRevision());
		prepStatement.setLong(14, input.getFilterRevision());

	}

	/**
	 * Adds each part row into every summary id its element feeds. Own hours come from own staff,
	 * and other hours add labour-unit, administrative and lump-sum hours. Total hours is
	 * recomputed from the running own and other hours rather than accumulated. Example: a row with
	 * 2 own hours and 1 + 0.5 + 3 other hours, on a summary holding 0 in both, gives own 2, other
	 * 4.5, total 6.5.
	 */
	private void setMultiData(ResultSet result, String strValue) throws SQLException{

		Hashtable localHash = (Hashtable) listOfDataAux.get(strValue + " SYS ");
		Hashtable localNodes = (Hashtable)listOfNodes.get(strValue + " SYS ");
		int nCont = 0;

		while (result.next()){
			Long id = new Long(result.getLong("ID_SECUENCIAL_ELEMENTOS"));
				if (result != null){
					Vector listOfMainIds = (Vector)localNodes.get(id);

					// A row whose element is not in the node list is skipped here. The material
					// and others loops skip such rows as well.
					if (listOfMainIds != null){

						for (int i = 0; i < listOfMainIds.size(); i++){

							Long id_main = (Long)listOfMainIds.elementAt(i);

							CenManEmInfoHoursCostsAndOts info = (CenManEmInfoHoursCostsAndOts)localHash.get(id_main);

							info.setOwnHours(new Double(info.getOwnHours().doubleValue() + (result.getDouble("HORAS_PROPIO"))));
							info.setAnotherHours(new Double(info.getAnotherHours().doubleValue() + (result.getDouble("HORAS_UUOO") + result.getDouble("HORAS_ADMIN") + (result.getDouble("HORAS_TTO_ALZADO")))));
							info.setTotalHours(new Double(info.getOwnHours().doubleValue() + info.getAnotherHours().doubleValue()));
							// Costs follow the same split, and spare parts go into own materials,
							// where setMaterialsData later adds the own-scope material lines.
							info.setOwnCosts(new Double(info.getOwnCosts().doubleValue() + result.getDouble("CT_PROPIO")));
							info.setAnotherCosts(new Double(info.getAnotherCosts().doubleValue() + result.getDouble("CT_UUOO") + result.getDouble("CT_ADMIN") + (result.getDouble("CT_TTO_ALZADO"))));
							info.setOwnMaterials(new Double(info.getOwnMaterials().doubleValue() + result.getDouble("CT_REPUESTOS")));

						}
				}
			}
		}
	}

	/**
	 * Routes each material amount by its scope code: the own-scope code adds to own materials, the
	 * external code to other materials, and any other code or a null scope adds nothing. The two
	 * tests are separate ifs, so if both scope codes were equal an amount would go to both totals.
	 */
	private void setMaterialsData(ResultSet result, String strValue, CenManEmInputParam input) throws SQLException{
		String strCodAmb;
		Hashtable localHash = (Hashtable) listOfDataAux.get(strValue + " SYS ");
		Hashtable localNodes = (Hashtable)listOfNodes.get(strValue + " SYS ");
		int nCont = 0;

		while (result.next()){
			Long id = new Long(result.getLong("ID_SECUENCIAL_ELEMENTOS"));
			// wasNull checks the element id, the only column read before it.
			if (!result.wasNull()){

				Vector listOfMainIds = (Vector)localNodes.get(id);

				for (int i = 0; listOfMainIds != null && i < listOfMainIds.size(); i++){

					Long id_main = (Long)listOfMainIds.elementAt(i);

					CenManEmInfoHoursCostsAndOts info = (CenManEmInfoHoursCostsAndOts)localHash.get(id_main);
					strCodAmb = result.getString("AMBITO_MATERIAL");
					if (strCodAmb != null){
						if(strCodAmb.equals(input.getCodOwnScope())){
							info.setOwnMaterials(new Double(info.getOwnMaterials().doubleValue() + (result.getDouble("CT_MATERIAL"))));
						}
						if(strCodAmb.equals(input.getCodExtScope())){
							info.setAnotherMaterials(new Double(info.getAnotherMaterials().doubleValue() + (result.getDouble("CT_MATERIAL"))));
						}
					}
				}
			}
		}
	}

	/**
	 * Same routing for other-resource amounts: the own scope adds to the other-cost total, the
	 * external scope to its external counterpart, and anything else is ignored.
	 */
	private void setOthersData(ResultSet result, String strValue, CenManEmInputParam input) throws SQLException{
		String strCodAmb;
		Hashtable localHash = (Hashtable) listOfDataAux.get(strValue + " SYS ");
		Hashtable localNodes = (Hashtable)listOfNodes.get(strValue + " SYS ");
		int nCont = 0;

		while (result.next()){
			Long id = new Long(result.getLong("ID_SECUENCIAL_ELEMENTOS"));
			if (!result.wasNull()){

				Vector listOfMainIds = (Vector)localNodes.get(id);

				for (int i = 0; listOfMainIds != null && i < listOfMainIds.size(); i++){

					Long id_main = (Long)listOfMainIds.elementAt(i);

					CenManEmInfoHoursCostsAndOts info = (CenManEmInfoHoursCostsAndOts)localHash.get(id_main);
					strCodAmb = result.getString("AMBITO_OTROS");
					if (strCodAmb != null){
						if(strCodAmb.equals(input.getCodOwnScope())){
							info.setOtherCosts(new Double(info.getOtherCosts().doubleValue() + (result.getDouble("CT_OTROS"))));
						}
						if(strCodAmb.equals(input.getCodExtScope())){
							info.setOtherCostsAnother(new Double(info.getOtherCostsAnother().doubleValue() + (result.getDouble("CT_OTROS"))));
						}
					}
				}

			}
		}
	}

	/**
	 * Returns a table from summary id to a Vector of distinct order ids whose current state is
	 * strCodState. The cancel code selects a query that needs a state entry dated in the range;
	 * any other code filters on the order's closing date instead. strCodState must not be null,
	 * since equals is called on it.
	 */
	private Hashtable throwQueryCancelClose(CenManEmInputParam input, String strCodState, String strId) throws SQLException, CenBusinessRuleException{

		Connection l_conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		StringBuffer strBuff = new StringBuffer(1000);
		Hashtable hashData = new Hashtable(_INITIAL_SIZE);
		int cont = 1;
		Vector vec_ids = null;
		Vector listOfMainIds = null;
		Long id_main = null;

		if (strCodState.equals(CenManShared.getManOtEstadoCanc())) {
			strBuff.append("  SELECT DISTINCT ELEM_OT. ");
			strBuff.append("          ID_SECUENCIAL_ELEMENTOS,  ");
			strBuff.append("          CENMAN_EM_ORDEN_TRABAJO.ID_OT  ");
			strBuff.append("        FROM  ");
			strBuff.append("        CENMAN_EM_ORDEN_TRABAJO,   ");
 		strBuff.append("          (SELECT ID_OT,ELEM.ID_SECUENCIAL_ELEMENTOS, ELEM.COD_CLASE_ELEMENTO FROM CENMAN_EM_OT_ELEMENTOS,  ");
 		strBuff.append("    (SELECT TABLA.  ");
		strBuff.append("        ID_SECUENCIAL_ELEMENTOS, COD_CLASE_ELEMENTO  ");
		strBuff.append("        FROM  CENBDE_V_INVENTARIO ,  ");
		strBuff.append("        ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO  ");
		strBuff.append("         FROM CENBDE_ELEMENTOS ELEM1  ");
		strBuff.append("            START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? ");// ID_SECUENCIAL_ELEMEMTOS
		strBuff.append("            CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA  ");
		strBuff.append("        WHERE  ");
		strBuff.append("            CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO  ");
		strBuff.append("    AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ?)) ELEM  ");
		strBuff.append("WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS)ELEM_OT, CENMAN_EM_OT_ESTADOS ");
			strBuff.append("        WHERE ");
			strBuff.append(" CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   ");
			strBuff.append("AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = ELEM_OT.ID_OT  ");
			strBuff.append("AND CENMAN_EM_OT_ESTADOS.ID_OT = ELEM_OT.ID_OT  ");
			// Both branches place their placeholders in the same order, root, class, state code,
			// end date, begin date, then five value and flag pairs, so one binding block serves
			// either query.
			strBuff.append("AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?      ");
		strBuff.append("AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ? ) ");
		strBuff.append("AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ? ) ");
			strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ?)  ");
			strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0 = ?) ");
			strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )  ");
			strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0 = ? )     ");
			strBuff.append("AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )  ");
		} else {
			strBuff.append("  SELECT DISTINCT ELEM_OT. ");
			strBuff.append("          ID_SECUENCIAL_ELEMENTOS,  ");
			strBuff.append("          CENMAN_EM_ORDEN_TRABAJO.ID_OT  ");
			strBuff.append("        FROM  ");
			strBuff.append("        CENMAN_EM_ORDEN_TRABAJO,   ");
			strBuff.append("          (SELECT ID_OT,ELEM.ID_SECUENCIAL_ELEMENTOS, ELEM.COD_CLASE_ELEMENTO FROM CENMAN_EM_OT_ELEMENTOS,  ");
 		strBuff.append("    (SELECT TABLA.  ");
		strBuff.append("        ID_SECUENCIAL_ELEMENTOS, COD_CLASE_ELEMENTO  ");
		strBuff.append("        FROM  CENBDE_V_INVENTARIO ,  ");
		strBuff.append("        ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO  ");
		strBuff.append("         FROM CENBDE_ELEMENTOS ELEM1  ");
		strBuff.append("            START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? ");// ID_SECUENCIAL_ELEMEMTOS
		strBuff.append("            CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA  ");
		strBuff.append("        WHERE  ");
		strBuff.append("            CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO  ");
		strBuff.append("    AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? )) ELEM  ");
		strBuff.append(" WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS)ELEM_OT ");
			strBuff.append(" WHERE ");
			strBuff.append(" CENMAN_EM_ORDEN_TRABAJO.ID_OT = ELEM_OT.ID_OT  ");
			strBuff.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?      ");
		strBuff.append(" AND ( TO_DATE ( TO_CHAR (FEC_CIERRE_OT , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ?) ");
		strBuff.append(" AND ( TO_DATE ( TO_CHAR (FEC_CIERRE_OT , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ? ) ");
			strBuff.append(" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ?)  ");
			strBuff.append(" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0 = ?) ");
			strBuff.append(" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )  ");
			strBuff.append(" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0 = ? )     ");
			strBuff.append(" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) ");
		}

		Date fechaAux = new Date(0);

		try{

			String strStat = strBuff.toString();

			PreparedStatement prepStatement = l_conn.prepareStatement(strStat);

			prepStatement.setLong(1,input.getIdElem());
			prepStatement.setString(2, input.getCodElem());
			prepStatement.setString(3, strCodState);
			prepStatement.setDate(4,java.sql.Date.valueOf(input.getEndDate()));
			prepStatement.setDate(5,java.sql.Date.valueOf(input.getBeginDate()));
			prepStatement.setString(6, input.getCodService());
			prepStatement.setLong(7, input.getFilterService());
			prepStatement.setLong(8, input.getIdProyect());
			prepStatement.setLong(9, input.getFilterProyect());
			prepStatement.setLong(10, input.getIdContratista());
			prepStatement.setLong(11, input.getFilterContratista());
			prepStatement.setLong(12, input.getIdContrato());
			prepStatement.setLong(13, input.getFilterContrato());
			prepStatement.setLong(14, input.getIdRevision());
			prepStatement.setLong(15, input.getFilterRevision());

			ResultSet result = prepStatement.executeQuery();

			// Same mapping as in throwQueryAlive: each returned element id needs an entry in the
			// node map, and contains keeps every order id once per summary id.
			Hashtable localNodes = (Hashtable)listOfNodes.get(strId + " SYS ");

		while (result.next()) {
			long id = result.getLong("ID_SECUENCIAL_ELEMENTOS");
			long id_ot =  result.getLong("ID_OT");

				// wasNull again refers to ID_OT, the last column read.
				if (!result.wasNull()){

					listOfMainIds = (Vector)localNodes.get(new Long(id));

					for (int i = 0; i < listOfMainIds.size(); i++){

						id_main = (Long)listOfMainIds.elementAt(i);

						vec_ids = (Vector)hashData.get(id_main);

						if (vec_ids == null){
							vec_ids = new Vector(_INITIAL_SIZE);
						}
						if (!vec_ids.contains(new Long(id_ot))){
							vec_ids.add(new Long(id_ot));
						}
						hashData.put(id_main, vec_ids);
					}
				}
			}

			prepStatement.close();
			result.close();

		}catch(SQLException eSQL){
			throw eSQL;
		}finally{
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), l_conn);
		}
		return hashData;
	}

}
