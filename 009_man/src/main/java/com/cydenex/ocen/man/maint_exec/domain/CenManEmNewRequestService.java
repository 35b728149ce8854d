package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmNewRequestResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewRequestRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewRequestResult;
import com.cydenex.ocen.man.revisions_stops.domain.CenManRPAssignOffer;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpHistEstados;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Inserts one cenman_pedido row per OrderNode of the request, derives each row's state from its
 * dates, and answers with the new ids and optimistic locks. All nodes share one connection and one
 * commit.
 */
public class CenManEmNewRequestService
	extends CenManStandardService {

   private static final String DB_PROFILE = "dbcenman";
   
   private static final String _INSERT					= "insert";
   private static final String	_TABLE_NAME			= "cenman_pedido";
   //Keys
   private static final String	_CANT_MAKE_ACTION_IN_TABLE	= "CantMakeTheActionInTable";
   /**
    * Every rule or data error raised by this service uses this single code; the bundle key is what
    * tells the cases apart.
    */
   private static final int		_ERROR_BUSSINES_CODE			= -100;
   
	private static final int _INPUT = 0;

   //Keys
	private static final String _INVALID_XML_FORMAT					= "InvalidXMLFormat";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Delegates straight to executeBusinessImpl, which does the work and the commit.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private void executeBusinessImpl(com.cydenex.ocen.domain.ExecuteObject object) throws CenBusinessRuleException {

      Connection				conn							= object.getConnection();
		ICenManEmNewRequestResult.Global		rGlobal						= null;
		ICenManEmNewRequestResult.Global.OrderNode		rOrderNode				= null;

		ICenManEmNewRequestRequest REQUEST = (ICenManEmNewRequestRequest) (ICenManEmNewRequestRequest) object.getRequest();

		try {
         ICenManEmNewRequestResult result = new CenManEmNewRequestResultDOMImpl();

   		//Creating a DO (Datatype Object) the request could has sons (Global)
   		CenmanPedido pCenmanPedido = null;

         
   		ICenManEmNewRequestRequest.Global					_global					= null;
   		ICenManEmNewRequestRequest.Global.OrderNode		_orderNode		= null;
   		String						strUserId				= "" + object.getRequest().getUser().getId();
   		String						strclassName			= this.getClass().getName();
   		_global						= REQUEST.getGlobal();
   		//For retriving the array size
   		int							nElementSize			= _global.getOrderNodeCount();
      
         // Per node the order matters. valueforFlgNew needs IdRevision from
         // obtainParameterRequest. verificationsOrder must reject a contract interval with only
         // one date before specificOperations reads both dates. The insert comes last so a node
         // that fails a check writes nothing.
         for (int i = 0; i < nElementSize; i++) {
   	         _orderNode = _global.getOrderNode(i);
   	         // Builds a fresh row with its new id and audit fields already set, so IdPedido can be
   	         // read back after the insert.
   	         pCenmanPedido = obtainParameterRequest(_orderNode, strUserId, strclassName, conn);

            //Assign the value of FlgNew property.
            pCenmanPedido.setFlgNuevo(valueforFlgNew(pCenmanPedido, conn));
      
            //verification of order view
            verifyViewData(pCenmanPedido, object);
      
            //verification of order
            verificationsOrder(pCenmanPedido, object);
      
            //Performs specific operations
            pCenmanPedido = specificOperations(pCenmanPedido, object);
      
            //Verifiy index in the table
            verifyIndex(pCenmanPedido, object);
      
      		//Insertion of the object
      		//the object 'pCenmanPedido' has all their parameters assign
            pCenmanPedido.insert(conn);
				//Obtain the Node's information 
				String strCodCuadro					= _orderNode.getCodCuadro();
				// The Cuadro code and description come straight from the node; they are not stored
				// on the order row and are only passed on to the offer assignment.
				String strDesCuadro					= _orderNode.getDesCuadro();
				
   				// Only runs when the node carries an offer id. It runs after the insert, so the
   				// order row already exists.
   				if (!pCenmanPedido.isNullIdOferta()) {
   					CenManRPAssignOffer.executeBusinessImpl(pCenmanPedido, object, strCodCuadro, strDesCuadro);
   				}

				//Create object result
				rOrderNode = new ICenManEmNewRequestResult.Global.OrderNode();
				// The result Global is created on the first node only. With zero nodes nothing is
				// inserted and setGlobal receives null.
				if (rGlobal == null) {
					rGlobal = new ICenManEmNewRequestResult.Global();
				}
				// Both values are read after insert, so they are the ones the row was written
				// with.
				rOrderNode.setIdPedido(new Long(pCenmanPedido.getIdPedido()));
				rOrderNode.setOptimistLock(new Long(pCenmanPedido.getOptimistLock()));
				rGlobal.addOrderNode(rOrderNode);
         }
			//Obtain the output object
			result.setGlobal(rGlobal);
			//Assign the Output object to the Request
			object.setBusinessObject(result);
			//execute the trasaction
         object.commit();

		} catch (SQLException e) {
			// SQL, query-system, device and format failures all map to the same message, formatted
			// with the action "insert" and the table name. CenBusinessRuleException is not caught
			// here and reaches the caller unchanged.
			String KEY			= _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE		= String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidRequest e) {
			String KEY			= _INVALID_XML_FORMAT;
			// The bundle text for an invalid request takes one argument, always 0 here.
			// InvalidResult below uses the same key without formatting.
			String MESSAGE		= String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {
			String KEY			= _INVALID_XML_FORMAT;
			String MESSAGE		= object.getBundleValue(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (MissingMandatoryFieldException e) {
			String KEY			= _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE		= String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcqsQuerySystemException e) {
			String KEY			= _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE		= String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (DeviceException e) {
			String KEY			= _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE		= String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidValueFormatException e) {
			String KEY			= _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE		= String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}

	}

	/**
	 * Obtains and assigns the parameters for the insert operations
	 *
	 * @param CenmanPedido  CenmanPedido
	 *
	 * @throws InvalidRequest, SQLException
	 */
	private static CenmanPedido obtainParameterRequest(ICenManEmNewRequestRequest.Global.OrderNode orderNode,
										String strUserId,
										String strclassName,
										Connection conn) throws InvalidRequest, SQLException {

		// Copies every node field onto a new row. A null field is marked with its setNull method
		// rather than left unset, so the row records it explicitly as null.
		CenmanPedido	pCenmanPedido	= new CenmanPedido();
      
		String		strCodPedido ;
		Long			loIdNodoGestion ;
		Long			loIdRevision ;
		String		strDesPedido ;
		Long			loCodContratista ;
		String		strCodServEjec ;
		String		strTipoGastoInv ;
		String		strCodProveedor ;
		String		strCuenta ;
		String		strExpediente ;
		String		strContrato	;
		Double			doImpPrev ;
		Double			doHorasPrev ;
		Date			daFecFinGarant ;
		Date			daFecEntVigor ;
		Date			daFecFinVigor ;
		Long 			loIdOferta ;
      
		strCodPedido= null;
		loIdNodoGestion= null;
		loIdRevision= null;
		strDesPedido= null;
		loCodContratista= null;
		strCodServEjec= null;
		strTipoGastoInv= null;
		strCodProveedor= null;
		strCuenta= null;
		strExpediente= null;
		strContrato= null;
		doImpPrev= null;
		doHorasPrev= null;
		daFecFinGarant= null;
		daFecEntVigor= null;
		daFecFinVigor= null;
		loIdOferta= null;
 
		//Obtains the parameters of the xml
		strCodPedido = orderNode.getCodPedido();
		loIdNodoGestion = orderNode.getIdNodoGestion();
		loIdRevision = orderNode.getIdRevision();
		strDesPedido = orderNode.getDesPedido();
		loCodContratista = orderNode.getCodContratista();
		strCodServEjec = orderNode.getCodServEjec();
		strTipoGastoInv = orderNode.getTipoGastoInv();
		strCodProveedor = orderNode.getCodProveedor();
		strCuenta = orderNode.getCuenta();
		strExpediente = orderNode.getExpediente();
		strContrato = orderNode.getContrato();
		doImpPrev = orderNode.getImpPrev();
		doHorasPrev = orderNode.getHorasPrev();
		daFecFinGarant = orderNode.getFecFinGarant();
		daFecEntVigor = orderNode.getFecEntVigor();
		daFecFinVigor = orderNode.getFecFinVigor();
		loIdOferta = orderNode.getIdOferta();

		//add values to the parameters of business
		if(strCodPedido == null){
		    pCenmanPedido.setNullCodPedido();
		} else {
		    pCenmanPedido.setCodPedido(strCodPedido);
		}
		if(loIdNodoGestion == null){
		    pCenmanPedido.setNullIdNodoGestion();
		} else {
			pCenmanPedido.setIdNodoGestion(loIdNodoGestion);
		}
		if(loIdRevision == null){
		    pCenmanPedido.setNullIdRevision();
		} else {
			pCenmanPedido.setIdRevision(loIdRevision);
		}
		if(strDesPedido == null){
		    pCenmanPedido.setNullDesPedido();
		} else {
		    pCenmanPedido.setDesPedido(strDesPedido);
		}
		if(loCodContratista == null){
		    pCenmanPedido.setNullCodContratista();
		} else {
		    pCenmanPedido.setCodContratista(loCodContratista);
		}
		if(strCodServEjec == null){
		    pCenmanPedido.setNullCodServEjec();
		} else {
		    pCenmanPedido.setCodServEjec(strCodServEjec);
		}
		if(strTipoGastoInv == null){
		    pCenmanPedido.setNullTipoGastoInv();
		} else {
		    pCenmanPedido.setTipoGastoInv(strTipoGastoInv);
		}
		if(strCodProveedor == null){
		    pCenmanPedido.setNullCodProveedor();
		} else {
		    pCenmanPedido.setCodProveedor(strCodProveedor);
		}
		if(strCuenta == null){
		    pCenmanPedido.setNullCuenta();
		} else {
		    pCenmanPedido.setCuenta(strCuenta);
		}
		if(strExpediente == null){
		    pCenmanPedido.setNullExpediente();
		} else {
		    pCenmanPedido.setExpediente(strExpediente);
		}
		if(strContrato == null){
		    pCenmanPedido.setNullContrato();
		} else {
		    pCenmanPedido.setContrato(strContrato);
		}
		if(doImpPrev == null){
		    pCenmanPedido.setNullImpPrev();
		} else {
		    pCenmanPedido.setImpPrev(doImpPrev);
		}
		if(doHorasPrev == null){
		    pCenmanPedido.setNullHorasPrev();
		} else {
		    pCenmanPedido.setHorasPrev(doHorasPrev);
		}
		if(daFecFinGarant == null){
		    pCenmanPedido.setNullFecFinGarant();
		} else {
		    // new java.sql.Date(long) keeps the time of day of the incoming date. The later before
		    // and after comparisons on these fields therefore work to the millisecond.
		    // compareTwoDates alone drops the time.
		    pCenmanPedido.setFecFinGarant( new java.sql.Date(daFecFinGarant.getTime()) );
		}
		if(daFecEntVigor == null){
		    pCenmanPedido.setNullFecEntVigor();
		} else {
		    pCenmanPedido.setFecEntVigor( new java.sql.Date(daFecEntVigor.getTime()) );
		}
		if(daFecFinVigor == null){
		    pCenmanPedido.setNullFecFinVigor();
		} else {
		    pCenmanPedido.setFecFinVigor( new java.sql.Date(daFecFinVigor.getTime()) );
		}
		if (loIdOferta == null ){
		    pCenmanPedido.setNullIdOferta();
		} else {
		    pCenmanPedido.setIdOferta(loIdOferta);
		}
		//add again values associated to it
		pCenmanPedido.newId(conn);
		// Create and update dates come from two separate clock reads, so they can differ by a few
		// milliseconds.
		pCenmanPedido.setCreateDate(new java.sql.Date((new Date()).getTime()));
		pCenmanPedido.setUpdateDate(new java.sql.Date((new Date()).getTime()));
		pCenmanPedido.setUpdateUser(strUserId);
		pCenmanPedido.setUpdateProgram(strclassName);

		return pCenmanPedido;

	}

	/**
	 * Looks up the approved state history of the revision of the object CenmanPedido
	 * and flags the order as new when that state date is already past.
	 *
	 * @param CenmanPedido object which stores the parameters for insertion
	 *
	 * @throws SQLException
	 */
	private static boolean valueforFlgNew(CenmanPedido pCenmanPedido, Connection conn) 
										throws SQLException, CenBusinessRuleException {
		// Returns true only when the revision has a history row in the approved state whose
		// timestamp is already past. No revision, no such row, or a future timestamp all give
		// false.
		boolean boFlgNew = false;
		//Initialization with empty, this is due that it can return a empty value
		Vector vecCenmanRpHistEstados = null;
		CenmanRpHistEstados pCenmanRpHistEstados = new CenmanRpHistEstados();

		//Variables used
		Date 	daSystemDate;
      String WHERE;

		if (!pCenmanPedido.isNullIdRevision()) {
			// IdRevision is a number, so it goes into the filter unquoted. The approved-state code
			// comes from CenManShared.
			WHERE = "COD_ESTADO = '" + CenManShared.getRevStateAproved() +
						"' AND ID_REVISION = " + pCenmanPedido.getIdRevision();
			//Obtains the approved state history of the revision
			vecCenmanRpHistEstados = CenmanRpHistEstados.search(conn, WHERE, null);
			// When several approved rows exist, only the first one returned is used. No ordering
			// is requested.
			if ((vecCenmanRpHistEstados != null) && (vecCenmanRpHistEstados.size() != 0)) {
				pCenmanRpHistEstados = (CenmanRpHistEstados) vecCenmanRpHistEstados.elementAt(0);

				daSystemDate = new java.sql.Date((new Date()).getTime());
				// This is a strict comparison to the millisecond, so a timestamp equal to now
				// gives false.
				if (daSystemDate.after(pCenmanRpHistEstados.getFecEstadoTs())) {
					boFlgNew = true;
				}
			}
		}
		return boFlgNew;

	}

	/**
	 * Verification of the items to see if are correct.
	 *
	 * @param 	CenmanPedido  	object which stores the parameters for insertion.
	 * @param 	ExecuteObject	object which contains the information about the request.
	 *
	 * @throws	InvalidRequest, CenBusinessRuleException, SQLException.
	 */

	protected static void verificationsOrder(	CenmanPedido pCenmanPedido,
								ExecuteObject	object)
							 	throws SQLException, CenBusinessRuleException, InvalidRequest {

		//Verification program
		//General Request
		if ((!pCenmanPedido.isNullFecEntVigor()) && (pCenmanPedido.isNullFecFinVigor())) {
			//ERROR You have enter a Contract beginning date but no contract ending date
			//You must enter both dates
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					object.getBundleValue("ErrorInFecEntFinVig"),
					object.getBundleValue("ErrorInFecEntFinVig"));
		}
		// Rule: the contract start and end dates come as a pair, both present or both absent.
		if ((pCenmanPedido.isNullFecEntVigor()) && (!pCenmanPedido.isNullFecFinVigor())) {
			//ERROR You have enter a Contract ending date but no contract beginning date
			//You must enter both dates
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					object.getBundleValue("ErrorInFecEntFinVig"),
					object.getBundleValue("ErrorInFecEntFinVig"));
		}
		if ((!pCenmanPedido.isNullFecEntVigor()) && (!pCenmanPedido.isNullFecFinVigor())) {
         // Equal start and end dates pass, since after is strict. specificOperations relies on
         // start not being after end.
         if (pCenmanPedido.getFecEntVigor().after(pCenmanPedido.getFecFinVigor())) {
            //ERROR Contract beginning date is after the contract ending date.
            //Beginning date must be before the contract ending date
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                  object.getBundleValue("ErrorFecEntFinVig"),
                  object.getBundleValue("ErrorFecEntFinVig"));
         }
		}

	}

	/**
	 * Verify if the relation between contractor, business services and cost
	 * exits in the view.
	 *
	 * @param 	CenmanPedido  	object which stores the parameters for insertion.
	 * @param 	ExecuteObject	object which contains the information about the request.
	 *
	 * @throws	InvalidRequest, DeviceException, CenBusinessRuleException, SQLException.
	 */

	protected static void verifyViewData(	CenmanPedido	pCenmanPedido,
								ExecuteObject	object)
	 				throws CenBusinessRuleException, InvalidRequest, DeviceException, InvalidValueFormatException,
	 						InvalidResult, GcqsQuerySystemException, SQLException, MissingMandatoryFieldException{

		// Gathers the user, language, country and profile of the caller; VerifyViews receives them
		// with the query name.
		String				strUserName = object.getRequest().getUser().getName();
		String				strLanguage = object.getRequest().getLanguage().getLanguageCode();
		String				strCountry = object.getRequest().getCountry().getCountryCode();
   		long		loUserId = object.getRequest().getUser().getId();
   		long		loProfileId = object.getRequest().getProfile().getId();

		// The slot order is fixed and must match the parameters of
		// CENMAN_EM_BDI_Verify_NewRequest_Query: 0 contractor, 1 revision, 2 execution service, 3
		// expense type. A slot stays null when its field is null.
		Object 		ob_inputParamQuerys[][] = new Object[4][];

		if(!pCenmanPedido.isNullCodContratista()){
			ob_inputParamQuerys[0] = new Object[1];
			ob_inputParamQuerys[0][0] = new Long(pCenmanPedido.getCodContratista());
		}
		if (!pCenmanPedido.isNullIdRevision()) {
			ob_inputParamQuerys[1] = new Object[1];
			ob_inputParamQuerys[1][0] = new Long(pCenmanPedido.getIdRevision());
		}
		if(!pCenmanPedido.isNullCodServEjec()){
			ob_inputParamQuerys[2] = new Object[1];
			ob_inputParamQuerys[2][0] = new String(pCenmanPedido.getCodServEjec());
		}
		if(!pCenmanPedido.isNullTipoGastoInv()){
			ob_inputParamQuerys[3] = new Object[1];
			ob_inputParamQuerys[3][0] = new String(pCenmanPedido.getTipoGastoInv());
		}

		// Any rejection comes back as an exception; this method returns nothing.
		CenManVerifications.VerifyViews(ob_inputParamQuerys,
						"CENMAN_EM_BDI_Verify_NewRequest_Query",
						strUserName,
						strLanguage,
						strCountry,
						loUserId,
						loProfileId,
						object.getBundle(),
						object.getConnection());

	}

	/**
	 * Verify if the index COD_PEDIDO, ID_REVISION exists in the table the table
	 *
	 * @param 	CenmanPedido 	object which stores the parameters for insertion
	 * @param   ExecuteObject	object which contains the information about the request
	 *
	 * @throws	InvalidRequest, DeviceException, MissingMandatoryFieldException
	 * @throws	InvalidValueFormatException, InvalidResult, CenBusinessRuleException
	 * @throws	SQLException, GcqsQuerySystemException
	 */
	protected static void verifyIndexRPRequest(	CenmanPedido	pCenmanPedido,
								ExecuteObject object)
						throws SQLException, CenBusinessRuleException, InvalidRequest, DeviceException,
								MissingMandatoryFieldException, InvalidValueFormatException,
								InvalidResult, GcqsQuerySystemException {
		// Counts existing orders with the same code under the same revision. A null code goes into
		// the literal as the text null.
		Connection				conn					= object.getConnection();
		//Select the count to verify if the index is in table.
		String query = "COD_PEDIDO='" + escapeQuotes(pCenmanPedido.getCodPedido()) +
					"' AND ID_REVISION=" + pCenmanPedido.getIdRevision();

		// The code is quote-doubled before it enters the literal. The query runs on the same
		// connection as this request's earlier inserts, so an order inserted for a previous node
		// of this request is also counted.
		long loEncontrado = CenmanPedido.countByCriteria(conn, query);

      if (loEncontrado > 0) {
			throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
					object.getBundleValue("ErrorRPRequestExist"),
					object.getBundleValue("ErrorRPRequestExist"));
      }

	}

	/**
	 * Verify if the index  COD_PEDIDO, ID_NODO_GESTION exists in the table
	 *
	 * @param 	CenmanPedido  	object which stores the parameters for insertion
	 * @param   ExecuteObject	object which contains the information about the request
	 *
	 * @throws	InvalidRequest, DeviceException, MissingMandatoryFieldException
	 * @throws	InvalidValueFormatException, InvalidResult, CenBusinessRuleException
	 * @throws	SQLException, GcqsQuerySystemException
	 */
	protected static void verifyIndexGeneralRequest(	CenmanPedido	pCenmanPedido,
								ExecuteObject	object)
						throws SQLException, CenBusinessRuleException, InvalidRequest, DeviceException,
								MissingMandatoryFieldException, InvalidValueFormatException,
									InvalidResult, GcqsQuerySystemException {

		// Same check as verifyIndexRPRequest, keyed on the management node instead of the
		// revision.
		Connection	conn = object.getConnection();

		//Select the count to verify if the index is in table.
		String query =	"COD_PEDIDO='"+ escapeQuotes(pCenmanPedido.getCodPedido()) +
					"' AND ID_NODO_GESTION=" + pCenmanPedido.getIdNodoGestion();
		long loEncontrado = CenmanPedido.countByCriteria(conn, query);

		if (loEncontrado > 0) {
			throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
					object.getBundleValue("ErrorGeneralRequestExist"),
					object.getBundleValue("ErrorGeneralRequestExist"));
		}
	}

	/**
	 * Verify if the if the index exists in the table, we search for
	 * Request associated to Revision or General depending of they have a IdRevision or IdNodoGestion
	 *
	 * @param 	CenmanPedido  	object which stores the parameters for insertion.
	 * @param   ExecuteObject	object which contains the information about the request.
	 *
	 * @throws	InvalidRequest, DeviceException, CenBusinessRuleException, SQLException.
	 * @throws	MissingMandatoryFieldException.
	 */

	protected static void verifyIndex(	CenmanPedido	pCenmanPedido,
							ExecuteObject		object)
						throws SQLException, CenBusinessRuleException, InvalidRequest,
								DeviceException, MissingMandatoryFieldException,
								InvalidValueFormatException, InvalidResult,
								GcqsQuerySystemException {
		
		// Each order must hang from a management node or a revision. When both are set, the node
		// wins and the revision key is not checked.
		Connection				conn					= object.getConnection();
      
		if (!pCenmanPedido.isNullIdNodoGestion()) {
			verifyIndexGeneralRequest(pCenmanPedido, object);
		} else {
			if (!pCenmanPedido.isNullIdRevision()) {
				verifyIndexRPRequest(pCenmanPedido, object);
			} else {
				// Neither a node nor a revision: the order is rejected before insert.
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					object.getBundleValue("ErrorRequestAss"),
					object.getBundleValue("ErrorRequestAss"));
			}
		}
	}

	/**
	 * Performs specific operations depending of information passed in the request.
	 *
	 * @param CenmanPedido 	object which stores the parameters for insertion.
	 *
	 * @return CenmanPedido object which stores the parameters for insertion.
	 *
	 * @throws	SQLException, CenBusinessRuleException
	 */
	protected static CenmanPedido specificOperations(	CenmanPedido pCenmanPedido,
									ExecuteObject object)
							throws SQLException, CenBusinessRuleException {

		// Derives CodEstado from today against the contract and warranty dates. It works on the
		// object returned by copy(), so callers must use the returned value, as the loop does.
		Date daSystemDate;
		CenmanPedido pCenmanPed	= new CenmanPedido();
		pCenmanPed = pCenmanPedido.copy();

		boolean boNullFecEntVigor	= pCenmanPed.isNullFecEntVigor();
		boolean boNullFecFinVigor	= pCenmanPed.isNullFecFinVigor();
		boolean boNullFecFinGarant	= pCenmanPed.isNullFecFinGarant();
		boolean boSeguir 			= true;

		// No contract dates: the order is always Alta, and any warranty date given is cleared.
		if (boNullFecEntVigor && boNullFecFinVigor) {
			pCenmanPed.setNullFecFinGarant();
			pCenmanPed.setCodEstado(CenManShared.getManOrderStateAlta());
		} else {
			// This branch assumes both contract dates are present and start is not after end,
			// which verificationsOrder enforces beforehand.
			daSystemDate = new java.sql.Date((new Date()).getTime());

			//Set the status depending on the date of the system and date passed by parameter
			if (daSystemDate.before(pCenmanPed.getFecEntVigor())) {
				// The contract has not started yet, compared to the millisecond, so the state is
				// Alta.
				pCenmanPed.setCodEstado(CenManShared.getManOrderStateAlta());
				boSeguir = false;
			}

			if (boSeguir) {
				//Set the status depending on the dates of the system and between of the
				//dates passed by parameters
				if (betweenTwoDates(pCenmanPed.getFecEntVigor(), pCenmanPed.getFecFinVigor(), daSystemDate)) {
					// The day-inclusive interval check runs before the after check. A contract
					// ending today at an earlier hour is therefore still Vigor. Example: start on
					// day 1, end on day 10, today day 10 at any hour gives Vigor.
					pCenmanPed.setCodEstado(CenManShared.getManOrderStateVigor());
					boSeguir = false;
				}

			}

			// When control gets here, today is past start but not inside the interval by day, so
			// today's day is later than the end day.
			if (boSeguir) {
				if (daSystemDate.after(pCenmanPed.getFecFinVigor())) {
					// Contract over with no warranty: the state is Finalizado.
					if (boNullFecFinGarant) {
						pCenmanPed.setCodEstado(CenManShared.getManOrderStateFinalizado());
						boSeguir = false;
					} else {
						// The warranty end must be strictly later than the contract end, to the
						// millisecond. The warranty date is only validated on this path.
						if (!pCenmanPed.getFecFinVigor().before(pCenmanPed.getFecFinGarant())) {
							//ERROR Warranty ending date is before the contract ending date
							//Warranty ending date must be after contract ending date
							throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
									object.getBundleValue("ErrorFecVencGarBeforeFinVig"),
									object.getBundleValue("ErrorFecVencGarBeforeFinVig"));
						}
						// Compares by day only. Any result other than 1 means today is on or
						// before the warranty end day.
						int inDate = compareTwoDates(daSystemDate, pCenmanPed.getFecFinGarant());

						// Example: contract end on day 10, warranty end on day 20. Today on day 20
						// gives Garantia; today on day 21 gives Finalizado.
						if (inDate != 1) {
							pCenmanPed.setCodEstado(CenManShared.getManOrderState_Garantia());
						} else {
							pCenmanPed.setCodEstado(CenManShared.getManOrderStateFinalizado());
						}
					}
				}
			}

		}

		return pCenmanPed;

	}

	/**
	 * Verification of the items to see if are correct.
	 *
	 * @param 	CenmanPedido  	object which stores the parameters for insertion.
	 * @param 	ResourceBundle	object which store the keys message.
	 *
	 * @throws	InvalidRequest, CenBusinessRuleException, SQLException.
	 */

	protected static void verificationsOrder(	CenmanPedido	pCenmanPedido,
								ResourceBundle resourceBundle)
							 	throws SQLException, CenBusinessRuleException, InvalidRequest {
								 	
		//Verification program
		//General Request
		if ((!pCenmanPedido.isNullFecEntVigor()) && (pCenmanPedido.isNullFecFinVigor())) {
			//ERROR You have enter a Contract beginning date but no contract ending date
			//You must enter both dates
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					resourceBundle.getString("ErrorInFecEntFinVig"),
					resourceBundle.getString("ErrorInFecEntFinVig"));
		}
		// This overload applies the same pair rule with a ResourceBundle instead of the execute
		// object. getString throws MissingResourceException for an absent key.
		if ((pCenmanPedido.isNullFecEntVigor()) && (!pCenmanPedido.isNullFecFinVigor())) {
			//ERROR You have enter a Contract ending date but no contract beginning date
			//You must enter both dates
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					resourceBundle.getString("ErrorInFecEntFinVig"),
					resourceBundle.getString("ErrorInFecEntFinVig"));
		}
		// As in the other overload, equal start and end dates are accepted.
		if ((!pCenmanPedido.isNullFecEntVigor()) && (!pCenmanPedido.isNullFecFinVigor())) {
         if (pCenmanPedido.getFecEntVigor().after(pCenmanPedido.getFecFinVigor())) {
            //ERROR Contract beginning date is after the contract ending date.
            //Beginning date must be before the contract ending date
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                  resourceBundle.getString("ErrorFecEntFinVig"),
                  resourceBundle.getString("ErrorFecEntFinVig"));
         }
		}

	}	

	/**
	 * Verify if the relation between contractor, business services and cost
	 * exits in the view.
	 *
	 * @param 	CenmanPedido  	object which stores the parameters for insertion.
	 * @param 	ResourceBundle	object which store the keys message.
	 * @param 	Request			object which has information about the request. 
	 * @param   Connection		object which maintains the connection of the server.
	 *
	 * @throws	InvalidRequest, DeviceException, CenBusinessRuleException, 
	 * 			SQLException, InvalidValueFormatException, MissingMandatoryFieldException
	 * @throws	InvalidResult, GcqsQuerySystemException.
	 */

	protected static void verifyViewData(	CenmanPedido	pCenmanPedido,
											ResourceBundle resourceBundle,
											Request 		request,
											Connection 		conn)
	 				throws SQLException, CenBusinessRuleException, InvalidRequest, DeviceException,
	 						MissingMandatoryFieldException, InvalidValueFormatException, InvalidResult,
	 						GcqsQuerySystemException {

		// Same view check as the ExecuteObject overload, with caller data read from the given
		// request.
		String				strUserName = request.getUser().getName();
		String				strLanguage = request.getLanguage().getLanguageCode();
		String				strCountry = request.getCountry().getCountryCode();

		long		loUserId = request.getUser().getId();
		long		loProfileId = request.getProfile().getId();

		// Slot order must match the query parameters: contractor, revision, execution service,
		// expense type.
		Object 		ob_inputParamQuerys[][] = new Object[4][];

		//Assign the parameter in each position of ob_inputParamQuerys
		if(!pCenmanPedido.isNullCodContratista()){
			ob_inputParamQuerys[0] = new Object[1];
			ob_inputParamQuerys[0][0] = new Long(pCenmanPedido.getCodContratista());
		}
		if (!pCenmanPedido.isNullIdRevision()) {
			ob_inputParamQuerys[1] = new Object[1];
			ob_inputParamQuerys[1][0] = new Long(pCenmanPedido.getIdRevision());
		}
		if(!pCenmanPedido.isNullCodServEjec()){
			ob_inputParamQuerys[2] = new Object[1];
			ob_inputParamQuerys[2][0] = new String(pCenmanPedido.getCodServEjec());
		}
		if(!pCenmanPedido.isNullTipoGastoInv()){
			ob_inputParamQuerys[3] = new Object[1];
			ob_inputParamQuerys[3][0] = new String(pCenmanPedido.getTipoGastoInv());
		}

		CenManVerifications.VerifyViews(ob_inputParamQuerys,
						"CENMAN_EM_BDI_Verify_NewRequest_Query",
						strUserName,
						strLanguage,
						strCountry,
						loUserId,
						loProfileId,
						resourceBundle,
						conn);

	}

	/**
	 * Verify if the index COD_PEDIDO, ID_REVISION exists in the table the table
	 *
	 * @param 	CenmanPedido 	object which stores the parameters for insertion
	 * @param 	ResourceBundle	object which store the keys message.
	 * @param 	Request			object which has information about the request.
	 * @param   Connection		object which maintains the con nection of the server
	 *
	 * @throws	InvalidRequest, DeviceException, MissingMandatoryFieldException
	 * @throws	InvalidValueFormatException, InvalidResult, CenBusinessRuleException
	 * @throws	SQLException, GcqsQuerySystemException
	 */
	protected static void verifyIndexRPRequest(	CenmanPedido pCenmanPedido,
												ResourceBundle resourceBundle,
												Request request,
												Connection conn)
						throws SQLException, CenBusinessRuleException, InvalidRequest, DeviceException,
								MissingMandatoryFieldException, InvalidValueFormatException,
								InvalidResult, GcqsQuerySystemException {

		//Select the count to verify if the index is in table.
		String query = "COD_PEDIDO='" + escapeQuotes(pCenmanPedido.getCodPedido()) + "' AND ID_REVISION="
							+ pCenmanPedido.getIdRevision();

		// Counts existing orders with the same code and revision; a count above zero rejects the
		// insert.
		long loEncontrado = CenmanPedido.countByCriteria(conn, query);

		if (loEncontrado > 0) {
			throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
					resourceBundle.getString("ErrorRPRequestExist"), //refers to Key in the resource bundle
					resourceBundle.getString("ErrorRPRequestExist")); //refers to Key in the resource bundle
		}

	}

	/**
	 * Verify if the index  COD_PEDIDO, ID_NODO_GESTION exists in the table
	 *
	 * @param 	CenmanPedido  	object which stores the parameters for insertion.
	 * @param 	ResourceBundle	object which store the keys message.
	 * @param 	Request			object which has information about the request.
	 * @param 	Connection		object which maintains the connection of the server
	 *
	 * @throws	InvalidRequest, DeviceException, MissingMandatoryFieldException
	 * @throws	InvalidValueFormatException, InvalidResult, CenBusinessRuleException
	 * @throws	SQLException, GcqsQuerySystemException
	 */
	protected static void verifyIndexGeneralRequest(	CenmanPedido pCenmanPedido,
														ResourceBundle resourceBundle,
														Request request,
														Connection conn)
						throws SQLException, CenBusinessRuleException, InvalidRequest, DeviceException,
								MissingMandatoryFieldException, InvalidValueFormatException,
								InvalidResult, GcqsQuerySystemException {

		
		//Select the count to verify if the index is in table.
		String query =	"COD_PEDIDO='"+ escapeQuotes(pCenmanPedido.getCodPedido()) + "' AND ID_NODO_GESTION="
							+ pCenmanPedido.getIdNodoGestion();
		// Counts existing orders with the same code and management node; a count above zero
		// rejects the insert.
		long loEncontrado = CenmanPedido.countByCriteria(conn, query);

		if (loEncontrado > 0) {
			throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
					resourceBundle.getString("ErrorGeneralRequestExist"), //refers to Key in the resource bundle
					resourceBundle.getString("ErrorGeneralRequestExist")); //refers to Key in the resource bundle
		}
	}

	/**
	 * Verify if the if the index exists in the table, we search for
	 * Request associated to Revision or General depending of they have a IdRevision or IdNodoGestion
	 *
	 * @param 	CenmanPedido  	object which stores the parameters for insertion.
	 * @param 	ResourceBundle	object which store the keys message.
	 * @param 	Request			object which has information about the request.
	 * @param 	Connection		object which maintains the connection of the server.
	 *
	 * @throws	InvalidRequest, DeviceException, CenBusinessRuleException, SQLException.
	 * @throws	MissingMandatoryFieldException.
	 */

	protected static void verifyIndex(	CenmanPedido	pCenmanPedido,
						ResourceBundle	resourceBundle, 
						Request 		request,
						Connection 		conn)
						throws SQLException, CenBusinessRuleException, InvalidRequest,
								DeviceException, MissingMandatoryFieldException,
								InvalidValueFormatException, InvalidResult,
								GcqsQuerySystemException {

		// The management node takes precedence over the revision; with neither set, the order is
		// rejected.
		if (!pCenmanPedido.isNullIdNodoGestion()) {
			verifyIndexGeneralRequest(pCenmanPedido, resourceBundle, request, conn);
		} else {
			if (!pCenmanPedido.isNullIdRevision()) {
				verifyIndexRPRequest(pCenmanPedido, resourceBundle, request, conn);
			} else {
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					resourceBundle.getString("ErrorRequestAss"), //refers to Key in the resource bundle
					resourceBundle.getString("ErrorRequestAss")); //refers to Key in the resource bundle
			}
		}
	}

	/**
	 * Performs specific operations depending of information passed in the request.
	 *
	 * @param CenmanPedido 	object which stores the parameters for insertion.
	 * @param ResourceBundle	object which store the keys message.
	 *
	 * @return CenmanPedido object which stores the parameters for insertion.
	 *
	 * @throws	SQLException, CenBusinessRuleException
	 */
	protected static CenmanPedido specificOperations(	CenmanPedido pCenmanPedido,
						    ResourceBundle resourceBundle)
							throws SQLException, CenBusinessRuleException {

		// Mirror of the ExecuteObject overload. The state rules and the warranty rule are the
		// same; only the source of the messages differs.
		Date daSystemDate;
		CenmanPedido pCenmanPed	= new CenmanPedido();
		pCenmanPed = pCenmanPedido.copy();

		boolean boNullFecEntVigor	= pCenmanPed.isNullFecEntVigor();
		boolean boNullFecFinVigor	= pCenmanPed.isNullFecFinVigor();
		boolean boNullFecFinGarant	= pCenmanPed.isNullFecFinGarant();
		boolean boSeguir 			= true;

		// No contract dates means Alta, with the warranty date cleared.
		if (boNullFecEntVigor && boNullFecFinVigor) {
			pCenmanPed.setNullFecFinGarant();
			pCenmanPed.setCodEstado(CenManShared.getManOrderStateAlta());
		} else {
			daSystemDate = new java.sql.Date((new Date()).getTime());

			//Set the status depending on the date of the system and date passed by parameter
			if (daSystemDate.before(pCenmanPed.getFecEntVigor())) {
				pCenmanPed.setCodEstado(CenManShared.getManOrderStateAlta());
				boSeguir = false;
			}

			if (boSeguir) {
				//Set the status depending on the dates of the system and between of the
				//dates passed by parameters
				if (betweenTwoDates(pCenmanPed.getFecEntVigor(), pCenmanPed.getFecFinVigor(), daSystemDate)) {
					pCenmanPed.setCodEstado(CenManShared.getManOrderStateVigor());
					boSeguir = false;
				}

			}

			if (boSeguir) {
				// Control gets here only when today's day is later than the contract end day.
				if (daSystemDate.after(pCenmanPed.getFecFinVigor())) {
					if (boNullFecFinGarant) {
						pCenmanPed.setCodEstado(CenManShared.getManOrderStateFinalizado());
						boSeguir = false;
					} else {
						// The warranty end must be strictly after the contract end.
						if (!pCenmanPed.getFecFinVigor().before(pCenmanPed.getFecFinGarant())) {
							//ERROR Warranty ending date is before the contract ending date
							//Warranty ending date must be after contract ending date
							throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
									resourceBundle.getString("ErrorFecVencGarBeforeFinVig"), //refers to Key in the resource bundle
									resourceBundle.getString("ErrorFecVencGarBeforeFinVig")); //refers to Key in the resource bundle
						}
						// A result of 0 or -1 means the warranty is still running by day.
						int inDate = compareTwoDates(daSystemDate, pCenmanPed.getFecFinGarant());

						if (inDate != 1) {
							pCenmanPed.setCodEstado(CenManShared.getManOrderState_Garantia());
						} else {
							pCenmanPed.setCodEstado(CenManShared.getManOrderStateFinalizado());
						}
					}
				}
			}

		}

		return pCenmanPed;

	}

	/**
	 *
	 * Compares two dates by year, month and day of month
	 * @parameter 	Date	objet date.
	 * @parameter 	Date	objet date.
	 *
	 * @return 	int			the result of comparison
	 * 					0 if the days are equal
	 *					-1 if the first date is before the second
	 *					1 if the first date is after the second
	 *
	 */
	protected static int compareTwoDates(Date daIntOne, Date daIntTwo) {
		// Ignores time of day and uses the default Calendar time zone. Example: the same day at
		// 23:00 and at 01:00 returns 0.
		Calendar calIntOne = null;
		Calendar calIntTwo = null;

		calIntOne = Calendar.getInstance();
		calIntTwo = Calendar.getInstance();

		calIntOne.setTime(daIntOne);
		calIntTwo.setTime(daIntTwo);

		//Obtain data of the date
		Integer inYearOne	= new Integer(calIntOne.get(Calendar.YEAR));
		// Calendar months start at 0. That is harmless here, since the values are only compared
		// with each other.
		Integer inMonthOne	= new Integer(calIntOne.get(Calendar.MONTH));
		Integer inDayOne	= new Integer(calIntOne.get(Calendar.DAY_OF_MONTH));

		Integer inYearTwo	= new Integer(calIntTwo.get(Calendar.YEAR));
		Integer inMonthTwo	= new Integer(calIntTwo.get(Calendar.MONTH));
		Integer inDayTwo	= new Integer(calIntTwo.get(Calendar.DAY_OF_MONTH));

		int intCompYear		= inYearOne.compareTo(inYearTwo);
		int intCompMonth	= inMonthOne.compareTo(inMonthTwo);
		int intCompDay		= inDayOne.compareTo(inDayTwo);

		// Year decides first, then month, then day, so the result is always -1, 0 or 1.
		if (intCompYear > 0) {
			return 1;
		}
		if (intCompYear < 0) {
			return -1;
		}
		if (intCompMonth > 0) {
			return 1;
		}
		if (intCompMonth < 0) {
			return -1;
		}
		if (intCompDay > 0) {
			return 1;
		}
		if (intCompDay < 0) {
			return -1;
		}
		return 0;
	}

	/**
	 *
	 * Checks whether a date lies in the interval between two dates, both included
	 * @parameter 	Date	lower bound.
	 * @parameter 	Date	upper bound.
	 * @parameter 	Date	date to check.
	 *
	 * @return 	boolean		true if between the range, false otherwise
	 *
	 */
	protected static boolean betweenTwoDates(java.sql.Date daIntInf, java.sql.Date daIntSup, Date datVerify) {
		// Both bounds are compared by day only.
		int intIntInf = compareTwoDates(datVerify, daIntInf);
		int intIntSup = compareTwoDates(datVerify, daIntSup);

		// Inclusive at both ends. Example: bounds on day 3 and day 7 give true for days 3 through
		// 7 and false for day 8.
		if (intIntInf >= 0 && intIntSup <= 0) {
			return true;
		} else {
			return false;
		}

	}


	/**
	 * Returns the result stored by executeBusinessImpl through setBusinessObject.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenManEmNewRequestResult result;

		result = (ICenManEmNewRequestResult) object.getBusinessObject();

		return result;
	}

	//Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escapeQuotes(String value) {
		// Example: O'Neil becomes O''Neil. A null value stays null.
		return value == null ? null : value.replace("'", "''");
	}
}
