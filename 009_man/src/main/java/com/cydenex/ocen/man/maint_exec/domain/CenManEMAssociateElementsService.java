package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanPedElementos;
import com.cydenex.ocen.man.common.persistence.CenmanPedPrevistos;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPedCuadroPrecios;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmAssociateElementsResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAssociateElementsRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Service that replaces the OTs associated with an order. It removes the old element links, moves
 * the requested OTs onto the order, widens the order's dates to cover them and recalculates the
 * anticipated cost of every affected order.
 */
public class CenManEMAssociateElementsService extends CenManStandardService {

	private String strMessage = "";
	private String strAction = "";
	// User and program stamped on every row this request creates or updates.
	private String strUser = "";
	private String strProgram = "";

	
	/**
	 * Constructor for CenManEMAssociateElementsService.
	 */
	public CenManEMAssociateElementsService() {
		super();
	}

	/**
	 * Execute the business logic.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	

	
	/**
	 * This method returns the order specified on request
	 * 
	 * @param object		Object container
	 * @param rq			Request object 
	 * @return 				CenmanPedido object returned
	 */
	private CenmanPedido getOrder(ExecuteObject object, ICenManEmAssociateElementsRequest rq) throws CenBusinessRuleException,
		SQLException, InvalidRequest {
		Long loIdOrder = null;
		CenmanPedido tCenmanPedido = null;
		Connection conn;

		conn = object.getConnection();
		// Auto-commit is switched off so that the reads and writes that follow stay uncommitted
		// until the commits in makeBussiness and insertOTs.
		conn.setAutoCommit(false);

		loIdOrder = rq.getIdOrder();
		tCenmanPedido = CenmanPedido.read(object.getConnection(),loIdOrder);
		if (tCenmanPedido == null) {
			String strKEY = AEStatictConst._REGISTER_NOT_FOUND;
			String strMESSAGE =
				String_helper.format(
					object.getBundleValue(strKEY),
					loIdOrder.toString(),
					AEStatictConst._TABLE_PEDIDO);
			throw new CenBusinessRuleException(AEStatictConst._ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}
		// OptimistLock
		tCenmanPedido.setOptimistLock(rq.getOptimistLock());

		// Stored in the fields that every later create and update stamp of this request reads, so
		// this must run before any write.
		strUser = Long.toString(rq.getUser().getId());
		strProgram = this.getClass().getName();
		return tCenmanPedido;
	}
	
	/**
	 * This method runs the business work and converts the exceptions
	 * raised into business rule exceptions.
	 * @param object Object that contains the request.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		try {
			makeBussiness(object);
		} catch (InvalidRequest e) {
			String strKEY = AEStatictConst._INVALID_XML_FORMAT;
			// The bundle message is formatted with _INPUT (0); an InvalidResult below uses the
			// unformatted message.
			String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), new Integer(AEStatictConst._INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				AEStatictConst._ERROR_BUSSINES_CODE,
				strKEY,
				strMESSAGE);
		} catch (InvalidResult e) {
			String strKEY = AEStatictConst._INVALID_XML_FORMAT;
			String strMESSAGE = object.getBundleValue(strKEY);
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				AEStatictConst._ERROR_BUSSINES_CODE,
				strKEY,
				strMESSAGE);
		} catch (SQLException e) {
			// Uses the action and message from the last step that set them.
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				AEStatictConst._ERROR_BUSSINES_CODE,
				strAction,
				strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			strMessage = object.getBundleValue(AEStatictConst._ERROR_METHOD);
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				AEStatictConst._ERROR_BUSSINES_CODE,
				AEStatictConst._ERROR_METHOD,
				strMessage);
		}
	}

	/**
	 * This method does all the hard-business work required for this transaction
	 * 
	 * @param object Object container
	 */
	private void makeBussiness(ExecuteObject object)
		throws
			SQLException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			CenBusinessRuleException {

		ICenManEmAssociateElementsRequest rRequest = (ICenManEmAssociateElementsRequest) object.getRequest();
		List pVector = new Vector(AEStatictConst._ARRAY_SIZE); 
		List pNewVector = new Vector(AEStatictConst._ARRAY_SIZE); 
		List pVArray = new Vector(AEStatictConst._ARRAY_SIZE); 
		CenManEmAssociateElementsResultDOMImpl result;
		CenmanPedido tCenmanPedido = null;

		// Get the Order 
		tCenmanPedido = getOrder(object, rRequest);
		// We get the new order data.
		pNewVector = getNewOrderData(rRequest, object, pVArray);
		// We get the old order data.
		pVector = getOrderData(rRequest.getIdOrder(), object, pVArray);
		// We delete the old order elements
		deleteOrderElements(pVector, object);
		// We insert the new order elements
		insertOrderElements(pNewVector, object, tCenmanPedido, rRequest);

		// Commit operations
		object.commit();
		object.getConnection().commit();

		// Set the return object
		result = new CenManEmAssociateElementsResultDOMImpl();
		// Returns the lock value the order object holds after the writes, for the client's next
		// request.
		result.setOptimistLock(
			new Long(tCenmanPedido.getOptimistLock()));
		object.setBusinessObject(result);
	}

	/**
	 * This method returns the old order data
	 * 
	 * @param loIdOrder				Order id
	 * @param object				Object container
	 * @param pVArray				List of columns
	 * @return 						List with data
	 */
	private List getOrderData(
						Long loIdOrder, 
						ExecuteObject object, 
						List pVArray) throws SQLException, CenBusinessRuleException {
		// Result shape: [0] old OTs not in the new set, [1] an empty vector, [2] the order's
		// CenmanPedElementos rows to delete.
		List pVector = new Vector(AEStatictConst._ARRAY_SIZE); 
		List pVElem = new Vector(AEStatictConst._ARRAY_SIZE); 
		List pArr = (Vector)pVArray.get(0);
		StringBuffer strWhere = new StringBuffer(AEStatictConst._ARRAY_SIZE);

		// strAction and strMessage are set before each step so that an SQLException is reported
		// with the step that was running when it failed.
		strAction = AEStatictConst._CANT_MAKE_ACTION_IN_TABLE;
		strMessage =
			String_helper.format(
				object.getBundleValue(strAction), 
				AEStatictConst.READ,
				AEStatictConst._TABLE_NAME_PED_ELEMENTOS);
		
		// We get the elements that are associated to the order.
		strWhere.append(AEStatictConst._STR_WHERE_PED);
		strWhere.append(loIdOrder.toString());
		pVElem = CenmanPedElementos.search(object.getConnection(),strWhere.toString(),"");
		// We get the OTS associated to the process.
		pVector.add(getWhereOt(pVElem, object.getConnection(), pArr));
		pVector.add(new Vector(AEStatictConst._ARRAY_SIZE));
		// Returns a vector to delete the PedElementos
		pVector.add(pVElem);
		return pVector;
	}


	/**
	 * This method get the new Order data
	 * 
	 * @param rq					Request object
	 * @param object				Object container
	 */
	private List getNewOrderData(
						ICenManEmAssociateElementsRequest rq,
						ExecuteObject object,
						List pVArray ) throws CenBusinessRuleException, InvalidRequest, SQLException {
		ICenManEmAssociateElementsRequest.ObjectList tObjectList = null;
		// Result shape: [0] OTs to insert, [1] historic flags. pVArray gets two vectors for the
		// query responses; all are filled by the helper.
		List pVector = new Vector(AEStatictConst._ARRAY_SIZE); 

		strAction = AEStatictConst._CANT_MAKE_ACTION_IN_TABLE;
		strMessage =
			String_helper.format(
				object.getBundleValue(strAction), 
				AEStatictConst.READ,
				AEStatictConst._TABLE_NAME_ORDEN_TRABAJO);
		// Get the OTS that are going to be inserted
		pVector.add(new Vector(AEStatictConst._ARRAY_SIZE));
		// Vector that indicates if is historic the ot or not.
		pVector.add(new Vector(AEStatictConst._ARRAY_SIZE));
		// Vector that return the queryObject response
		pVArray.add(new Vector(AEStatictConst._ARRAY_SIZE));
		// Vector that return the queryObject response
		pVArray.add(new Vector(AEStatictConst._ARRAY_SIZE));

		tObjectList = rq.getObjectList();
		CenManEMAssocElemHelper.getNewOrderData(object.getConnection(), pVArray, pVector, tObjectList);
		return pVector;
	}
 
	/**
	 * This method delete the old order elements
	 * 
	 * @param pVector				List with data
	 * @param object				Object container
	 */
	private void deleteOrderElements(
						List pVector, 
						ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		strAction = AEStatictConst._CANT_MAKE_ACTION_IN_TABLE;
		strMessage =
			String_helper.format(
				object.getBundleValue(strAction), 
				AEStatictConst.READ,
				AEStatictConst._TABLE_NAME_PED_ELEMENTOS);

		CenManEMAssocElemHelper.deleteElementsOTs(pVector, object);	
	}

	/**
	 * This method insert the new order elements
	 * 
	 * @param pVector				List with data
	 * @param object				Object container
	 * @param tCenmanPedido			Current Order
	 * @param rq					Request object
	 */
	private void insertOrderElements(
						List pVector, 
						ExecuteObject object, 
						CenmanPedido tCenmanPedido, 
						ICenManEmAssociateElementsRequest rq) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
		strAction = AEStatictConst._CANT_MAKE_ACTION_IN_TABLE;								
		strMessage =
			String_helper.format(
				object.getBundleValue(strAction),
				AEStatictConst._INSERT,
				AEStatictConst._TABLE_NAME_PED_ELEMENTOS);

		// We insert the OTs associated to the CENMAN_PED_ELEMENTOS table.
		insertOTs((Vector)pVector.get(0), object.getConnection(), tCenmanPedido, object, rq);
	}

	/**
	 * This method insert the new record at CenmanPedPrevistos table.
	 * 
	 * @param vecQS					Query System response
	 * @param object				Object container
	 * @param loIdPedido			Current order
	 */
	private void insertCenmanPedPrevistos(List vecQS, ExecuteObject object, long loIdPedido) throws CenBusinessRuleException, SQLException {
		CenmanPedPrevistos tPedPrevistos = new CenmanPedPrevistos();
		// Only the first row of the first result vector is used. An empty result inserts nothing.
		List vecMeasure = (Vector)((Vector)vecQS).elementAt(0);

		Object[] objRow = null;

		if ( ! vecMeasure.isEmpty()) { 
			objRow = (Object[]) ((Vector)vecMeasure).get(0);

			tPedPrevistos.newId(object.getConnection());
			CenManEMAssocElemHelper.getQueryDataPer(objRow, tPedPrevistos);
			CenManEMAssocElemHelper.getQueryDataMat(objRow, tPedPrevistos);
			tPedPrevistos.setCreateDate(today());
			tPedPrevistos.setUpdateDate(today());
			tPedPrevistos.setUpdateUser(strUser);
			tPedPrevistos.setUpdateProgram(strProgram);
			// New rows start at optimistic-lock version 1; insertElem does the same.
			tPedPrevistos.setOptimistLock(1L);
			tPedPrevistos.setIdPedido(loIdPedido);
			tPedPrevistos.insert(object.getConnection());
		}
	}

	/**
	 * This method deletes the old info for an order and adds new anticipated
	 * data using QuerySystem.
	 * 
	 * @param method						Name of the Method that we use to find the elements
	 * @param pArray						Array used to keep comparative information
	 * @param object						Object container
	 * @param rq							Request object
	 * @param loIdPedido					Order that we are revising
	 */
	private void insertCostAnticipated(String method, List pArray, ExecuteObject object, Request rq, long loIdPedido) throws CenBusinessRuleException{
		StringBuffer strWhere = new StringBuffer(AEStatictConst._ARRAY_SIZE);

		strWhere.append(AEStatictConst._STR_WHERE_PED);
		strWhere.append(Long.toString(loIdPedido));

		try {
			// With this delete we erase the CenmanPedPrevistos elements.
			CenManMethodShared.deleteObject(object.getConnection(), AEStatictConst._CENMANPEDPREVISTOS_TABLE, strWhere.toString());
			List pVector = (Vector)pArray.get(0);
			Object[][] obQueryParam = new Object[1][1];
			int loCount = pVector.size();
			String[] strArray = new String[loCount];

			// Existing anticipated rows are deleted first. With no ids in pArray[0] no query runs,
			// so the order is left with no CenmanPedPrevistos rows.
			if (loCount > 0) {
				((Vector)pVector).copyInto(strArray);
				obQueryParam[0][0] = strArray;
				List vecQS = CenManVerifications.callQuerySystem(obQueryParam, method, rq, object.getBundle(), object.getConnection());
				insertCenmanPedPrevistos(vecQS, object, loIdPedido);
			}
		}
		catch(Exception e) {
			// Any failure, checked or not, is turned into one business error with the generic
			// method-error message.
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				AEStatictConst._ERROR_BUSSINES_CODE,
				AEStatictConst._ERROR_METHOD,
				object.getBundleValue(AEStatictConst._ERROR_METHOD));
		}
	}

	/**
	 * This method updates the expected cost of the order using 
	 * QuerySystem.
	 * 
	 * @param loIdRev						Id revision
	 * @param object						Object container
	 * @param rq							Request object
	 * @param loIdPedido					Order that we are revising
	 */
	private void updateCostAnticipated(long loIdRev, ExecuteObject object, Request rq, long loIdPedido) throws CenBusinessRuleException{
		StringBuffer strWhere = new StringBuffer(AEStatictConst._ARRAY_SIZE);

		strWhere.append(AEStatictConst._STR_WHERE_PED);
		strWhere.append(Long.toString(loIdPedido));

		try {
			// The anticipated cost is queried and inserted only when deletePrevPed returns false.
			// The query parameters are the revision id and the order id, both as strings.
			if ( !CenManEMAssocElemHelper.deletePrevPed(loIdPedido,object.getConnection(), strWhere.toString())){
				Object[][] obQueryParam = new Object[1][2];
				obQueryParam[0][0] = Long.toString(loIdRev);
				obQueryParam[0][1] = Long.toString(loIdPedido);

				List vecQS = CenManVerifications.callQuerySystem(obQueryParam, AEStatictConst._CENMAN_EM_GET_ORDER_ANTICIPATED_COST_METHOD, rq, object.getBundle(), object.getConnection());
				insertCenmanPedPrevistos(vecQS, object, loIdPedido);
			}
		}
		catch(Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				AEStatictConst._ERROR_BUSSINES_CODE,
				AEStatictConst._ERROR_METHOD,
				object.getBundleValue(AEStatictConst._ERROR_METHOD));
		}
	}

	/**
	 * This method updates the changes to the OT.
	 * 
	 * @param tWO				OT
	 * @param object			Object container
	 * @param tCenmanPedido		Order where we put the OT
	 * @param pPedidoList		List of orders
	 * @param idCuadro			Price table id
	 */
	private void updateOt(
						CenmanEmOrdenTrabajo tWO, 
						ExecuteObject object, 
						CenmanPedido tCenmanPedido, 
						List pPedidoList, 
						long idCuadro) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		// One-element arrays used as out-parameters; deleteAssociationOTs may set the flag and the
		// lock value that are copied onto the OT further down.
		Boolean[] booAct = new Boolean[1];
		booAct[0] = false ;
		Long[] lonOptLock = new Long[1];
		Connection conn = object.getConnection();
		conn.setAutoCommit(false);
		Long loOldIdPedido = null;

		// Three cases. If the OT belonged to another order, that order is recorded and its links
		// are removed. If it had no order, the MUO cost is carried over to this order. If it is
		// already on this order, neither happens.
		if ( !tWO.isNullIdPedido() && tWO.getIdPedido() != tCenmanPedido.getIdPedido()){
			loOldIdPedido = new Long(tWO.getIdPedido());

			if (!pPedidoList.contains(loOldIdPedido))
				pPedidoList.add(loOldIdPedido);

			// We delete the association of the OT with its old order
			CenManEMAssocElemHelper.deleteAssociationOTs(tWO, object, booAct, lonOptLock);
			// We delete the elements that is associate directly with the ot.
			CenManEMAssocElemHelper.deleteAssocElemem(tWO, conn);
		}
		else if (tWO.isNullIdPedido())
			// We update the ANT cost for the MUO to the new Order anticipated cost
			CenManEMAssocElemHelper.updateCostPrADMUO(tCenmanPedido, tWO.getIdOt(), conn);

		// Set the new order
		tWO.setIdPedido(tCenmanPedido.getIdPedido());

		// If the Order have TipoGastoInv, the OT must have the same.
		if ( ! tCenmanPedido.isNullTipoGastoInv())
			tWO.setTipoPresup(tCenmanPedido.getTipoGastoInv());

		// Set the optimistLock value if is necessary
		if (booAct[0] != null && booAct[0] && lonOptLock[0] != null)
			tWO.setOptimistLock(lonOptLock[0]);

		// 0 when the request carries no price table id (see insertOTs).
		tWO.setIdCuadro(idCuadro);

		// Inserts the codContraista (CICO) at Update time for OT.
		tWO.setCodContratista(tCenmanPedido.getCodContratista());

		// Set the update attributes
		tWO.setUpdateDate(today());
		tWO.setUpdateUser(strUser);
		tWO.setUpdateProgram(strProgram);
		// Update the OT
		tWO.update(conn);
	}

	/**
	 * This method inserts a new record at CenmanPedElementos table.
	 * 
	 * @param tELE				Element to insert
	 * @param conn				Database connection
	 * @param loIdPedido		Order of the element
	 * @param loIdOt			OT of the element
	 */
	private void insertElem(
						CenmanPedElementos tELE, 
						Connection conn,
						long loIdPedido,
						long loIdOt) throws SQLException {
		tELE.newId(conn);
		tELE.setIdPedido(loIdPedido);
		tELE.setIdOt(loIdOt);
		// New element rows are linked to the order and OT only, with no maintenance action.
		tELE.setNullIdAccionMto();
		tELE.setCreateDate(today());
		tELE.setUpdateDate(today());
		tELE.setUpdateUser(strUser);
		tELE.setUpdateProgram(strProgram);
		tELE.setOptimistLock(1L);
		tELE.insert(conn);
	}

	/**
	 * Returns the current date.
	 */
	private static Date today() {
		return new Date(System.currentTimeMillis());
	}


	/**
	 *  Check if we need to modify the escheduler dates estimated for Return.
	 * 
	 * @param tWO				OT
	 * @param tCenmanPedido		Order
	 */
	private static boolean checkDatesPrev(CenmanEmOrdenTrabajo tWO, CenmanPedido tCenmanPedido) {
		// Widens the order's planned window to cover the OT: the start only moves earlier and the
		// end only later. For example, an order start of 10 Mar and an OT start of 5 Mar gives 5
		// Mar and returns true. A null order date takes the OT's date. If the OT date is null, the
		// order date is left unchanged.
		Date datDate = null;
		boolean booUpdateOrder = false;
		
		datDate = tCenmanPedido.getFecPrevInicio();
		if (tWO.getFecPrevInicioTs() != null 
			&& (datDate == null 
			|| (datDate != null && datDate.compareTo(tWO.getFecPrevInicioTs()) > 0))) {
			booUpdateOrder = true;
			datDate = new Date (tWO.getFecPrevInicioTs().getTime());
		}

		if (datDate != null) 
			tCenmanPedido.setFecPrevInicio (datDate);

		datDate = tCenmanPedido.getFecPrevFinal();
		if (tWO.getFecPrevFinalTs() != null 
			&& (datDate == null 
			|| (datDate != null && datDate.compareTo(tWO.getFecPrevFinalTs()) < 0))) {
			datDate = new Date (tWO.getFecPrevFinalTs().getTime());
			booUpdateOrder = true;
		}

		if (datDate != null) 
			tCenmanPedido.setFecPrevFinal (datDate);
		
		return booUpdateOrder;
	}

	/**
	 *  Check if we need to modify the escheduler dates real for Return.
	 * 
	 * @param tWO				OT
	 * @param tCenmanPedido		Order
	 */
	private static boolean checkDatesReal(CenmanEmOrdenTrabajo tWO, CenmanPedido tCenmanPedido) {
		// Same widening rule as checkDatesPrev, applied to the real start and end dates.
		Date datDate = null;
		boolean booUpdateOrder = false;
		
		datDate = tCenmanPedido.getFecRealInicio();
		if (tWO.getFecRealInicioTs() != null 
			&& (datDate == null 
			|| (datDate != null && datDate.compareTo(tWO.getFecRealInicioTs()) > 0))) {			
			datDate = new Date (tWO.getFecRealInicioTs().getTime());
			booUpdateOrder = true;
		}

		if (datDate != null) 
			tCenmanPedido.setFecRealInicio (datDate);

		datDate = tCenmanPedido.getFecRealFinal();
		if (tWO.getFecRealFinalTs() != null 
			&& (datDate == null 
			|| (datDate != null && datDate.compareTo(tWO.getFecRealFinalTs()) < 0))) {			
			datDate = new Date (tWO.getFecRealFinalTs().getTime());
			booUpdateOrder = true;
		}

		if (datDate != null) 
			tCenmanPedido.setFecRealFinal (datDate);
			
		return booUpdateOrder;
	}
	
	/**
	 * This method insert the OTs associated to
	 * the CENMAN_PED_ELEMENTOS table and the order.
	 * 
	 * @param pVector				List of Ots
	 * @param conn					Database connection
	 * @param tCenmanPedido			Current Order
	 */
	private void insertOTs(List pVector, Connection conn, CenmanPedido tCenmanPedido, ExecuteObject object, ICenManEmAssociateElementsRequest rq) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {
		Iterator iterator = pVector.iterator();
		CenmanEmOrdenTrabajo tWO = null;
		CenmanPedElementos tELE = null;
		boolean booUpdateOrder = false;
		boolean booInsertReg = false;
		boolean booCheckDate = false; 
		List pOrderList = new Vector();
		Long loIdOrd = null;
		Iterator orderIterator;  

		CenmanPedCuadroPrecios pPedCuad = null;
		List lstPedCuad = null;
		long lIdCuadro = 0;
		// When the request names a price table, the link row for this order and table gets the
		// request's revision. If there is no such row, nothing is updated.
		if (rq.existsIdCuadro()) {
			lstPedCuad = CenmanPedCuadroPrecios.search (conn, "ID_CUADRO = " + rq.getIdCuadro() + 
				" AND ID_PEDIDO = " + rq.getIdOrder(), null);
			if (lstPedCuad != null && !lstPedCuad.isEmpty()) {
				pPedCuad = (CenmanPedCuadroPrecios) lstPedCuad.get(0);
				pPedCuad.setIdRevision(rq.getIdRevision());
				pPedCuad.setUpdateDate(today());
				pPedCuad.setUpdateUser(strUser);
				pPedCuad.setUpdateProgram(strProgram);				
				pPedCuad.update(conn);
			}
		}
				
		// The current order is always recalculated; updateOt appends each previous order of a
		// moved OT, without duplicates, so that order's anticipated cost is recalculated as well.
		pOrderList.add(new Long(tCenmanPedido.getIdPedido()));

		while (iterator.hasNext()) {
			tWO = (CenmanEmOrdenTrabajo) iterator.next();
			// Computed before updateOt, because updateOt overwrites the OT's order id with this
			// order's; evaluated afterwards it would always be false and no CenmanPedElementos row
			// would be inserted.
			booInsertReg = tWO.getIdPedido() != tCenmanPedido.getIdPedido();
			
			if (rq.existsIdCuadro()) 
				lIdCuadro = rq.getIdCuadro();
			else
				lIdCuadro = 0;
			
			// We update the OT located at the table	
			updateOt(tWO, object, tCenmanPedido, pOrderList, lIdCuadro);
			if(booInsertReg) {
				// Insert a new element located at the CenmanPedElementos table
				tELE = new CenmanPedElementos();
				insertElem(tELE, conn, tCenmanPedido.getIdPedido(), tWO.getIdOt());
			}
			
			// Both checks always run, so the planned and the real dates are widened for this OT.
			booCheckDate = checkDatesPrev(tWO, tCenmanPedido) | checkDatesReal(tWO, tCenmanPedido);
			booUpdateOrder = booUpdateOrder || booCheckDate; 
						
		} // while

		if (booUpdateOrder) {
			// Set the update attributes
			tCenmanPedido.setUpdateDate(today());
			tCenmanPedido.setUpdateUser(strUser);
			tCenmanPedido.setUpdateProgram(strProgram);
			// Update the order
			tCenmanPedido.update(conn);
		}
		
		// The per-order cost and date refresh below runs only after this call.
		object.commit();

		orderIterator = pOrderList.iterator();
		while (orderIterator.hasNext()) {
			loIdOrd = (Long)orderIterator.next();
			// We found the previous cost for this order (anticipated-previous)
			updateCostAnticipated(tCenmanPedido.getIdRevision(), object, rq, loIdOrd.longValue());
	
			// We get the date anticipated of the OTs related to the order and
			// update them inside the order.
			CenManEMAssocElemHelper.updateDateOrder(conn,
				loIdOrd.longValue() == tCenmanPedido.getIdPedido() ? tCenmanPedido : CenmanPedido.read(conn, loIdOrd),
				strUser, strProgram);
		}
		
	}

	/**
	 * Return the result after execution.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		Result result;
		result = (Result) object.getBusinessObject();
		// Returns the result object stored by makeBussiness; the cast fails if makeBussiness did
		// not complete.
		return result;
	}


	/**
	 * This method returns a list of OT's
	 * 
	 * @param pVector		List of CenmanPedElementos with the OT's ids.
	 * @return 				List with OT's objects
	 */
	private static List getWhereOt(List pVector, Connection conn, List pVArray) throws SQLException{
		CenmanPedElementos tElem = null;
		// A single space marks that no id has been appended yet. If it is still a space after the
		// loop, no query runs and an empty list is returned. Example: ids 7 and 9, with "9" in
		// pVArray, give "ID_OT IN ( 7) ".
		String strComma = " ";
		StringBuffer strWhere = new StringBuffer(AEStatictConst._ARRAY_SIZE);
		List rVector = new Vector(AEStatictConst._ARRAY_SIZE);

		strWhere.append(AEStatictConst._STR_WHERE_OT_IN);
		Iterator iterator = pVector.iterator();
		while ( iterator.hasNext() ) {
			tElem = (CenmanPedElementos) iterator.next(); 
			// pVArray holds ids as strings, so the comparison uses Long.toString. Elements without
			// an OT are skipped.
			if ( ! tElem.isNullIdOt() && !pVArray.contains(Long.toString(tElem.getIdOt()))) {
				strWhere.append(strComma);
				strWhere.append(Long.toString(tElem.getIdOt()));
				strComma = ",";
			}
		}
		
		if ( ! " ".equals(strComma)) {
			strWhere.append(") ");		
			rVector = CenmanEmOrdenTrabajo.search(conn,strWhere.toString(),"");
		}
		return rVector;
	}


	/**
	 * Private class that define all the constants neeed for this service.
	 */
	private static class AEStatictConst {
		private static final int _INPUT = 0;
		private static final int _ERROR_BUSSINES_CODE = -100;
		private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
		private static final String _REGISTER_NOT_FOUND = "RegisterNotFoundOnTable";
		private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
		private static final String _TABLE_PEDIDO = "CENMAN_PEDIDO";
		private static final String _TABLE_NAME_PED_ELEMENTOS = "CENMAN_PED_ELEMENTOS";
		private static final String _TABLE_NAME_ORDEN_TRABAJO = "CENMAN_ORDEN_TRABAJO";
		private static final String _INSERT = "Insert";
		private static final String READ = "Read";
		private static final String _CENMAN_EM_GET_ORDER_ANTICIPATED_COST_METHOD = "CENMAN_EM_GET_ORDER_ANTICIPATED_COST_METHOD";
		private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
		private static final String _STR_WHERE_PED = "ID_PEDIDO = ";
		private static final String _STR_WHERE_OT_IN = "ID_OT IN (";
		private static final String _CENMANPEDPREVISTOS_TABLE = "com.cydenex.ocen.man.maint_exec.persistence.CenmanPedPrevistos";
		private static final int _ARRAY_SIZE = 10;
	}

}
