package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcess;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntPenaliz;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombPer;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Shared checks for unbalance billing of frame and punctual contracts. Each check either throws
 * BusinessRuleException with a text from the given bundle or returns a flag or quantity.
 */
public class CenCmbCommonPaymentUnbalancedProcess {

	/**
	 * Pass one of these as entityType. Any other value skips the compromise or prebill reference
	 * check, and the delivery state is then tested with the prebill rule.
	 */
	public static final int IS_PREBILL = 100;
	public static final int IS_COMPROMISE = 101;
	
	
	
	
	/**
	 * Returns the first penalty of the supply unit's request contract, or null when there is none
	 * or that first one has no maximum limit. Throws when the supply unit does not exist.
	 */
	public static CencmbContEntPenaliz getPunishmentBySuminUnit(
			Connection conn, 
			long suminUnit, 
			ResourceBundle errorBundle
			)	throws Exception {
		
		CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, suminUnit);
		CencmbContEntPenaliz cmbContEntPenaliz = null;
		if(cmbUnidadSumin ==null) {
			//Input data does not exists.		
			Log iLog = Log.getInstance();
			iLog.trace("CenCmbCommonPaymentUnbalancedProcess.getPunishmentBySuminUnit - throw Exception: errRegisterNotFound");
				throw new BusinessRuleException(
						errorBundle.getString("errRegisterNotFound"), 1L);
		}
		
		long cmbContEntPenaliz_nContSolicitudes = cmbUnidadSumin.getNContSolicitudes();
		
		Vector penalizDataList = CencmbContEntPenaliz.search(conn, 
				"n_cont_solicitudes = " + String.valueOf(cmbContEntPenaliz_nContSolicitudes), 
				"");				

		// Only the first row found is examined, so a later penalty with a limit is never returned.
		if(penalizDataList.size() >= 1) {
			cmbContEntPenaliz = (CencmbContEntPenaliz)penalizDataList.elementAt(0);
			
			if(!cmbContEntPenaliz.isNullLimMax()) {
								
				return cmbContEntPenaliz;		
			}
		}
		
		return null;
	}	 
	
	/**
	 * Adds to requestDataList every CER request of the contract and supply unit that has no
	 * unbalance yet, in FEC_INICIO order. Returns false when an unbalance was already computed or
	 * nothing is closed.
	 */
	public static boolean getFrameContractFilteredRequest(
			Connection conn, 
			long nContratosComb,
			long nUnidadSumin,
			Vector requestDataList,
			ResourceBundle errorBundle
			)	throws Exception {		
		boolean remainRequestToClose = false;
		
		String searchExpresion = 
					"DESBALANCE IS NULL AND " + 
					"N_CONTRATO = " + String.valueOf(nContratosComb) + " AND "+ 
					"N_UNIDAD_SUMIN = " + String.valueOf(nUnidadSumin);
							
					
		Vector allContractRequest = CencmbPeticionesComb.search(conn, searchExpresion, "FEC_INICIO");
		
		// Keeping size() when no request can be closed makes the check loop below run zero times.
		int indexFistCanBeClosed = allContractRequest.size();
		
		// The not closed request are all in the initial of the list....
		for (int indexVector = 0 ; indexVector < allContractRequest.size() ; indexVector++){
			CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)
				allContractRequest.elementAt(indexVector);
			
			//Find the first request whose state is not CERRADA (CER),
			//PENDIENTE A APROBAR (PAP), CANCELADA (ANU) or HISTORICA (REH)
			if(requestCanBeClosed(cmbPeticionesComb)) {
				indexFistCanBeClosed = indexVector;				
				break;
			}
		}
			
		//To see if this frame contract has and unbalance that was previously calculated
		for (int indexVector = indexFistCanBeClosed + 1 ; indexVector < allContractRequest.size() ; indexVector++){
			CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)
				allContractRequest.elementAt(indexVector);
			
			// A CER request dated after the first open one means the unbalance was already
			// calculated. Return false and add nothing to the caller's list.
			if(requestIsClosed(cmbPeticionesComb)) {
				requestDataList = null;
				return false;
			}	
		}	
		
		//Collect all the closed requests				
		for (int indexVector = 0 ; indexVector < allContractRequest.size() ; indexVector++){
			CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)
				allContractRequest.elementAt(indexVector);
			
			if(requestIsClosed(cmbPeticionesComb)) {
				requestDataList.add(cmbPeticionesComb);
			}
		}							
		
		// An empty search gives true with an empty list, so the caller must still check the size.
		if((allContractRequest.size() > 0)&&(requestDataList.size() == 0)){
			//Can not be remain any request to close
			return false;
		}	
		
		return true;		
	}
	
	
	/**
	 * This method returns the total requested quantity of the request list
	 * and stores the covered date interval into date_interval. 
	 * @param conn
	 * @param requestDataList
	 * @param date_interval
	 * @param errorBundle
	 * @return
	 * @throws Exception
	 */
	public static double getFrameContractQuantityRequestList(
			Connection conn, 
			Vector requestDataList,
			Date[] date_interval, 
			ResourceBundle errorBundle
		)	throws Exception {
		double totalQuantity = 0;
		
		//To add peticiones comb that are initially dissagregated and this
		//requests becomes in new peitions when are compromised or aprooved 
		boolean haveBindedRequest 	 = false;
		boolean haveNotBindedRequest = false;
		
		//whe need reconstruct all requests in one (case like a changue type of supply)
		if(requestDataList.size() > 1){
			for (int indexVector = 1 ; indexVector < requestDataList.size() ; indexVector++){			
				CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)
					requestDataList.elementAt(indexVector);
				
				CencmbPeticionesComb cmbPeticionesCombPrevious = (CencmbPeticionesComb)
				requestDataList.elementAt(indexVector - 1);
				
				String cmbPeticionesCombPrevious_codPeticion = 
					cmbPeticionesCombPrevious.getCodPeticion();
							
				if(	!cmbPeticionesComb.isNullCodPeticionOrigen() && 
					(cmbPeticionesCombPrevious_codPeticion.equals(
							cmbPeticionesComb.getCodPeticionOrigen())) 
				) {		
					haveBindedRequest = true;
				}
				else {
					haveNotBindedRequest = true;
				}				
			}						
		}
		else {
			// A single request counts as bound if it has any origin code. An empty list throws
			// ArrayIndexOutOfBoundsException here.
			CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)
			requestDataList.elementAt(0);
			
			if(!cmbPeticionesComb.isNullCodPeticionOrigen()) {
				haveBindedRequest = true;
			}	
			else {
				haveNotBindedRequest = true;
			}	
		}
		
		// -1 is a sentinel for a mixed list and must not be used as a quantity.
		if(haveBindedRequest && haveNotBindedRequest) {
			//Binded and not binded requests mixed can not be computed
			return -1;
		}
		else {			
			if(haveBindedRequest) {
				//For each petcomb								
				for (int indexVector = 0 ; indexVector < requestDataList.size() ; indexVector++){
					
					CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)
						requestDataList.elementAt(indexVector);
					
					// Only single-period rows are summed, ordered by interval start so the first
					// and last rows give the date bounds.
					long cmbPeticionesComb_nPeticionesComb = 
							cmbPeticionesComb.getNPeticionesComb();
					
					//For each cmbPeticCombPer					
					Vector peticCombPerList = CencmbPeticCombPer.search 
						(
							conn, 
							"NUM_PERIODOS = 1 AND N_PETICIONES_COMB = " + 
							String.valueOf(cmbPeticionesComb_nPeticionesComb),
							"FEC_INI_INTERVAL"
						);
					
					for (
								int indexQuantityList = 0; 
								indexQuantityList < peticCombPerList.size(); 
								indexQuantityList++
							){
						CencmbPeticCombPer cmbPeticCombPer = (CencmbPeticCombPer)
							peticCombPerList.elementAt(indexQuantityList);
						
						// Rows with a null quantity add nothing.
						if(!cmbPeticCombPer.isNullCantidad()) {
							totalQuantity = totalQuantity + cmbPeticCombPer.getCantidad();
						}
						
						// date_interval needs length 2. Each bound is set only if the first or
						// last request has periods, otherwise the caller's old value stays.
						if(indexVector == 0) {			
							cmbPeticCombPer = (CencmbPeticCombPer)peticCombPerList.firstElement();
											
							date_interval[0] = cmbPeticCombPer.getFecIniInterval();
						}
						
						if(indexVector == requestDataList.size() - 1){
							cmbPeticCombPer = (CencmbPeticCombPer)peticCombPerList.lastElement();
										
							date_interval[1] = cmbPeticCombPer.getFecFinInterval();
						}
					}	
				}				
			}
			else {
				//all request are not binded				
				//For each petcomb				
				for (int indexVector = 0 ; indexVector < requestDataList.size() ; indexVector++){
					
					CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)
						requestDataList.elementAt(indexVector);
					
					if(!cmbPeticionesComb.isNullCantidadTotal()) {
						totalQuantity = totalQuantity + cmbPeticionesComb.getCantidadTotal();
					}	
				}	
				// The interval relies on the list being ordered by start date. It runs from the
				// first request's start to the last request's end.
				date_interval[0] = 		
					((CencmbPeticionesComb)requestDataList.firstElement()).getFecInicio();
								
				date_interval[1] = 		
					((CencmbPeticionesComb)requestDataList.lastElement()).getFecFin();
			
			}
		}
			
		return totalQuantity;		
	}
	
	
/**
 * Adds to deliveryList the unregularised, non-REC deliveries of the given requests, frame and
 * supply unit, validating each one. Returns the summed payment quantity.
 */
public static double getFrameContractFilteredDeliveryList(
			Connection conn, 			
			Vector requestDataList, 
			Vector deliveryList,			
			long nUnidadSumin,
			long nMarcosEntrega,
			ResourceBundle errorBundle,
			int entityType
			)	throws Exception {			
		
		// Builds the IN list, e.g. requests 10, 12 and 15 give "10,12,15". An empty
		// requestDataList throws NoSuchElementException.
		String requestKeyList = String.valueOf(
				((CencmbPeticionesComb)(requestDataList.firstElement())).
					getNPeticionesComb());
		
		double acumulateQuantity = 0;
		
		for (int indexVector = 1 ; 	indexVector < requestDataList.size() ; indexVector++){
			CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)
				requestDataList.elementAt(indexVector);
	
			requestKeyList = 
				requestKeyList + "," +	String.valueOf(cmbPeticionesComb.getNPeticionesComb());							
		}	
				
		String searchExpresion = 
			"FEC_REGUL" + " IS NULL AND " + 
			"COD_ESTADO != 'REC'" +			
			"AND N_MARCOS_ENTREGA = " +	nMarcosEntrega +
			" AND N_UNIDAD_SUMIN = "  + nUnidadSumin +
			" AND N_PETICIONES_COMB IN " + 
				"(" + requestKeyList + ")";

		Vector asociatedDeliveries = CencmbEntregas.search(conn,
				searchExpresion,"");
		
		CencmbEntregas cmbEntregas;
		
		for(int indexVector = 0; indexVector < asociatedDeliveries.size(); indexVector++){
			cmbEntregas = (CencmbEntregas)asociatedDeliveries.elementAt(indexVector);
			
			// Throws on the first invalid delivery. Deliveries already added stay in deliveryList.
			validateDeliveryUnbalance(
					conn, 
					errorBundle, 
					cmbEntregas, 
					entityType);
		
			deliveryList.add(cmbEntregas);			
			
			acumulateQuantity = acumulateQuantity + cmbEntregas.getCantidadEntPago();
		}		
		return acumulateQuantity;	
	}
	
	/**
	 * Throws BusinessRuleException unless the delivery belongs to a live compromise or prebill,
	 * has an acceptable state, and has quality results when its frame defines a quality test.
	 */
	public static void validateDeliveryUnbalance(
			Connection conn, 
			ResourceBundle resourceBundle,
			CencmbEntregas cmbEntregas,
			int entityType
	)throws Exception {


		String[] arguments = { "" };
		//Fractor que indica si el marco de la entrega tiene o no calidad
		boolean deliveryFrameHasQuality = false;
		//Validacion de la entrega en el compromiso o prefactura	
		if (entityType == IS_COMPROMISE){
						
			boolean notValidCompromise = false;
			if (cmbEntregas.isNullNComprPago())
				notValidCompromise = true;
			else
			{
				String searchExpresion = " N_COMPR_VERSION  = "	+ 
									String.valueOf(cmbEntregas.getNComprPago());

				// Sorted by version descending, so only the newest version's state decides. Both
				// PEN and ANU reject it.
				Vector allCompromises = CencmbComprPago.search(conn, searchExpresion, "COD_VERSION DESC");
				if (allCompromises.size() == 0)
					notValidCompromise = true;
				else
				{
					CencmbComprPago cmbComprPago = (CencmbComprPago)allCompromises.firstElement();
					String state = cmbComprPago.getCodEstado();
					if ((state.equals("PEN")) || (state.equals("ANU")))
						notValidCompromise = true;
				}
			}
			if (notValidCompromise){
				Log iLog = Log.getInstance();
				iLog.trace(
					"CenCmbCommonPaymentUnbalancedProcess.validateDeliveryUnbalance - throw Exception: billErrDeliveryNoCompromise");
				throw new BusinessRuleException(
					resourceBundle.getString("billErrDeliveryNoCompromise"), 1L);
			}
		}
		else
		{
			if (entityType == IS_PREBILL){	
				boolean notValidPref = false;
				if (cmbEntregas.isNullNPrefacturas())
					notValidPref = true;
				else
				{
					String searchExpresion = " N_PREFAC_VERSION   = " + 
										String.valueOf(cmbEntregas.getNPrefacturas());

					Vector allPrebills = CencmbPrefacturas.search(conn, searchExpresion, "COD_VERSION DESC");
					if (allPrebills.size() == 0)
						notValidPref = true;
					else
					{
						CencmbPrefacturas cmbPrefacturas = (CencmbPrefacturas)allPrebills.firstElement();
						String state = cmbPrefacturas.getCodEstado();
						if ((state.equals("PEN")) || (state.equals("ANU")))
							notValidPref = true;
					}
				}
				if (notValidPref)
				{
					Log iLog = Log.getInstance();
					iLog.trace(
						"CenCmbCommonPaymentUnbalancedProcess.validateDeliveryUnbalance - throw Exception: billErrDeliveryNoPrebill");
					throw new BusinessRuleException(
						resourceBundle.getString("billErrDeliveryNoPrebill"), 1L);
				}
			}
		}		
		
		String state = cmbEntregas.getCodEstado();
		boolean stateNotPending; 
		// A compromise accepts any state except PEN. Any other entityType accepts only NOR, LEV,
		// CON and TRA.
		if (entityType == IS_COMPROMISE)		
		//Validacion de la entrega en el compromiso -- estado distinto de pendiente	
		{
			stateNotPending = !state.equals("PEN");
		}
		else
		// prefactura tener estado NOR, LEV, CON, TRA
			stateNotPending = (state.equals("NOR") || 
							state.equals("LEV") || 
							state.equals("CON") ||
							state.equals("TRA"));
					
		//Se revisa si el marco de la entrega tiene test de calidad					
					
		CencmbMarcosEntrega cmbMarcoEntrega = CenCmbCommonDeliveryProcess.getMarcoEntrega(
				conn, 
				cmbEntregas.getNMarcosEntrega(), 
				resourceBundle);
		
		
		if(!cmbMarcoEntrega.isNullNCodTestEnt()) {
			deliveryFrameHasQuality = true;
		}
		else {
			deliveryFrameHasQuality = false;
		}	
									
		//Revisar los registros de CENCMB_CALIDAD_RESULTADOS para la entrega
		
		//Resultados de calidad de la entrega
		Vector asociatedQuality = new Vector();
		// Quality rows must match both the delivery number and its version.
		if(deliveryFrameHasQuality) {
			//Look for the quality of the delivery
			String searchExpresion = 
				"N_ENTREGAS =" +  cmbEntregas.getNEntregas() + " AND " +
				"COD_VERSION ="  +  cmbEntregas.getCodVersion();

			asociatedQuality = CencmbCalidadResultados.search(conn,
					searchExpresion,"");
		}	
		
			//Error si la entrega en compromiso/prefactura esta en estado PENDIENTE,
			//o si el marco de entrega tiene CODIGO DE TEST DE CALIDAD y no existen
			//registros en la tabla CENCMB_CALIDAD_RESULTADOS para la entrega.
		if(!stateNotPending || (deliveryFrameHasQuality && asociatedQuality.size() == 0)
			   ) {
			// Both branches use the same message key. Only the argument naming compromises or
			// prebills differs.
			if (entityType == IS_COMPROMISE){
				Log iLog = Log.getInstance();
				arguments[0] = resourceBundle.getString("billErrCompromises");
				String message = MessageFormat.format(
						resourceBundle.getString("billErrDeliveryNoQuality"),
						arguments);
				iLog.trace(
					"CenCmbCommonPaymentUnbalancedProcess.validateDeliveryUnbalance - throw Exception: billErrDeliveryNoQuality-compromises");
				throw new BusinessRuleException(message, 1L);
			}
			else
			{
				Log iLog = Log.getInstance();
				arguments[0] = resourceBundle.getString("billErrPreBills");
				iLog.trace(
					"CenCmbCommonPaymentUnbalancedProcess.validateDeliveryUnbalance - throw Exception: billErrDeliveryNoQuality-prebills");
				String message = MessageFormat.format(
					resourceBundle.getString("billErrDeliveryNoQuality"),
					arguments);

				throw new BusinessRuleException(message, 1L);
			}
		}	
	}		
	
	/**
	 * True for every state except CER, PAP, ANU and REH, including null-free unknown codes. A null
	 * state throws NullPointerException.
	 */
	public static boolean requestCanBeClosed(CencmbPeticionesComb cmbPeticionesComb){
		String requestState = cmbPeticionesComb.getCodEstado();
		boolean exp_return	=					
				requestState.equals("CER")|| 
				requestState.equals("PAP")||
				requestState.equals("ANU")||
				requestState.equals("REH");
			return !exp_return;
	}
	/**
	 * Only CER counts as closed.
	 */
	public static boolean requestIsClosed(CencmbPeticionesComb cmbPeticionesComb){
		String requestState = cmbPeticionesComb.getCodEstado();
		boolean exp_return	=					
				requestState.equals("CER");
				return exp_return;
	}
		
	
	/**
	 * Returns true when the relative difference exceeds limMax percent. For example, request 1000,
	 * delivery 900 and limMax 5 give 0.1 > 0.05, so true.
	 */
	public static boolean isValidLimMax(double quantityRequest, double quantityDelivery, double limMax){
		// A zero request gives Infinity, which is true when delivery is non-zero, or NaN, which is
		// false when both are zero.
		double increment = Math.abs((quantityRequest - quantityDelivery)/quantityRequest);
		double percentLimit = limMax/100;
		
		//Check for percent unbalance
		boolean exp_return	=	increment > percentLimit;	
		
		return exp_return;
	}
	

	/**
	 * This method returns the the result of computing the formulation eval-
	 * uation that can be defined in an unbalance punishemnt, the result 
	 * of the formulation is stored into a vector 
	 * @param cmbContEntPenaliz
	 * @param errorBundle
	 * @param _unidadSumin
	 * @param _fecDesde
	 * @param _fecHasta
	 * @param _conn
	 * @return
	 * @throws Exception 
	 */
	public static double computeUnbalanceFormula(
						CencmbContEntPenaliz cmbContEntPenaliz,
						ResourceBundle errorBundle,
						long _unidadSumin,
						Date _fecDesde,
						Date _fecHasta,
						Connection _conn
						)	throws Exception{
			
		double resultValue	= 0.0;
		double factorMultiply = 0.0;	
		Log iLog 								= Log.getInstance();
		CenCmbFormulationEvaluation Cfe_formulationEvaluation;	
		Cfe_formulationEvaluation = new CenCmbFormulationEvaluation();
		
		Hashtable Hsh_arguments			= new Hashtable();		// table of arguments
		
		
		// A null penalty yields 0.0.
		if(cmbContEntPenaliz != null){
			String cmbContEntPenaliz_codTipoPenaliz = cmbContEntPenaliz.getCodTipoPenaliz();
			String cmbContEntPenaliz_codCaracterPenaliz = cmbContEntPenaliz.getCodCaractPenaliz();
			double cmbContEntPenaliz_valor = cmbContEntPenaliz.getValor();
			long cmbContEntPenaliz_codFormula = cmbContEntPenaliz.getCodFormula();
			
			
			// FI uses the stored value as the factor. Any other type evaluates the penalty
			// formula.
			if(cmbContEntPenaliz_codTipoPenaliz.equals("FI")){
				//The fatctor is the used in the punishment feed into the DB
				
				factorMultiply = cmbContEntPenaliz_valor;				
			}
			else{
				//Variable punishment: evaluate the punishment formula
				Hsh_arguments.put("n_unidad_sumin", new Long(_unidadSumin).toString());
				// The billing-period keys receive the same dates as the plain period keys.
				Hsh_arguments.put("fec_ini"		, _fecDesde.toString());
				Hsh_arguments.put("fec_fin"		, _fecHasta.toString());
				Hsh_arguments.put("fec_ini_fac"	, _fecDesde.toString());
				Hsh_arguments.put("fec_fin_fac"	, _fecHasta.toString());	
				
				Vector Vec_result;
				try{
					Vec_result = Cfe_formulationEvaluation.evalue(
							cmbContEntPenaliz_codFormula, 
							Hsh_arguments, 
							_conn, 
							errorBundle
					); 
				}
				catch (BusinessRuleException _exception){
					// Only BusinessRuleException is logged before it propagates. Other exceptions
					// pass through unlogged.
					iLog.error(_exception.toString());
					throw _exception;
				}				
				// The formula must return at least one element, and the first must be a Double.
				factorMultiply = ((Double) Vec_result.elementAt(0)).doubleValue();
			}
			
			// APA turns a percentage into a fraction, e.g. 5 becomes 0.05. APD gives the negative,
			// -0.05. Any other character uses the factor unchanged.
			if(cmbContEntPenaliz_codCaracterPenaliz.equals("APA")){			
				resultValue = factorMultiply / 100;
			}
			else if(cmbContEntPenaliz_codCaracterPenaliz.equals("APD")){			
				//A negative number must be generated
				resultValue = (-1) * factorMultiply / 100;
			}
			else {	
				resultValue = factorMultiply;
			}
		}

		return resultValue;
	}	
	
	/**
	 * Used in the unbalance bill to indicate if the supply unit is phisical-
	 * closed. 
	 * @param conn
	 * @param nSupplyUnit
	 * @param errorBundle
	 * @return
	 * @throws Exception
	 */
	public static boolean supplyUnitIsPhisicClosed(Connection conn, long nSupplyUnit, 
		ResourceBundle errorBundle ) throws Exception{	
		
		CencmbUnidadSumin cmbSupplyUnit = CencmbUnidadSumin.read(conn, 
				nSupplyUnit);	
		if(cmbSupplyUnit ==null) {
			//Input data does not exists.		
			Log iLog = Log.getInstance();
			iLog.trace(
				"CenCmbCommonPaymentUnbalancedProcess.supplyUnitIsPhisicClosed - throw Exception: " +
				"errRegisterNotFound");
			throw new BusinessRuleException(
				errorBundle.getString("errRegisterNotFound"), 1L);
		}
		
		String state = cmbSupplyUnit.getCodEstado();
		
		// Only state CFI counts as physically closed.
		return state.equals("CFI");	
	}
	
	
	/**
	 * Used by the punctual unbalance bill, it stores into punishmentData the
	 * punishment and the delivery contract associated to it. The contract 
	 * must have exactly one delivery contract, otherwise an exception is 
	 * thrown.
	 * @param conn
	 * @param nContratosComb
	 * @param punishmentData
	 * @param errorBundle
	 * @return
	 * @throws Exception
	 */
	public static boolean getPunctualPunishmentBySuminUnit(
			Connection conn, 
			long nContratosComb,
			Object[] punishmentData,
			ResourceBundle errorBundle
			)	throws Exception {
		
		CencmbContEntPenaliz cmbContEntPenaliz = null;
		CencmbContEntregas cmbContEntregas = null;
		
		Vector contDeliveryDataList = CencmbContEntregas.search(conn, 
				"n_contratos_comb = " + String.valueOf(nContratosComb), 
				"");
		
		// Zero or several delivery contracts throw the same not-found error.
		if(contDeliveryDataList.size() == 1){
			cmbContEntregas = (CencmbContEntregas)contDeliveryDataList.elementAt(0);
			
			// the contract punish has a desbalance, exit whitout  generate
			// the punctual unbalance
			if(!cmbContEntregas.isNullDesbalance())  { 	
				// A contract that already has an unbalance gives false and leaves punishmentData
				// untouched.
				return false; 
			}	
			
			Vector contEntPenalizDataList = CencmbContEntPenaliz.search(conn, 
					"n_cont_entregas = " + String.valueOf(
							cmbContEntregas.getNContEntregas()), "");				

			if(contEntPenalizDataList.size() >= 1) {
				cmbContEntPenaliz = (CencmbContEntPenaliz)contEntPenalizDataList.elementAt(0);
				
				// punishmentData needs length 2 and is written only when true is returned.
				if(!cmbContEntPenaliz.isNullLimMax()) {
					punishmentData[0] = cmbContEntPenaliz;
					punishmentData[1] = cmbContEntregas;
															
					return true;		
				}
				else {
					// The punish has not max limit exit 
					return false;
				}
			}
			else{
				Log iLog = Log.getInstance();
				iLog.trace(
					"CenCmbCommonPaymentUnbalancedProcess.getPunctualPunishmentBySuminUnit - throw Exception: " +
					"errRegisterNotFound");
				throw new BusinessRuleException(
					errorBundle.getString("errRegisterNotFound"), 1L);
			}
		}
		else{
			Log iLog = Log.getInstance();
			iLog.trace(
				"CenCmbCommonPaymentUnbalancedProcess.getPunctualPunishmentBySuminUnit - throw Exception: " +
				"errRegisterNotFound");
			throw new BusinessRuleException(
				errorBundle.getString("errRegisterNotFound"), 1L);	
		}
	}
	

/**
 * Validates and adds only the first matching delivery, returning its payment quantity. No match
 * adds nothing and returns zero.
 */
public static double getPunctualContractFilteredDeliveryList(
		Connection conn, 			
		Vector deliveryList,			
		long nUnidadSumin,
		long nMarcosEntrega,
		long nCombustible,
		ResourceBundle errorBundle,
		int entityType
		)	throws Exception {

	double acumulateQuantity = 0;			
	String searchExpresion = 
		"FEC_REGUL" + " IS NULL AND " + 
		"COD_ESTADO != 'REC' AND " +			
		"N_MARCOS_ENTREGA = " +	String.valueOf(nMarcosEntrega) +
		" AND N_UNIDAD_SUMIN = "  + nUnidadSumin +
		" AND N_COMBUSTIBLE = " + String.valueOf(nCombustible);	

	Vector asociatedDeliveries = CencmbEntregas.search(conn,
			searchExpresion,"");
	
	CencmbEntregas cmbEntregas;
	// This method only adds the first delivery retrieved 
	if(!asociatedDeliveries.isEmpty()){
		cmbEntregas = (CencmbEntregas)asociatedDeliveries.elementAt(0);
		
		validateDeliveryUnbalance(
				conn, 
				errorBundle, 
				cmbEntregas, 
				entityType);
	
		deliveryList.add(cmbEntregas);			
		
		acumulateQuantity = acumulateQuantity + cmbEntregas.getCantidadEntPago();
	}		
	return acumulateQuantity;	
}
	 
	/**
	 * This method only was used to test the code, do not use in production.
	 * @param args
	 */
	
	public static void main(String[] args) {
		
		Pool dbPool 					= null;
		Connection conn 				= null;

		Log iLog = Log.getInstance();

		try {

			System.out.println("Unitary proofs");
			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",
					new CenCmbCommonPaymentUnbalancedProcess().
					getClass().getName());
			
			conn.setAutoCommit(false);
			
			ResourceBundle ErrorResources = ResourceBundle
			.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale("es", "es"));
			
			//Input data object
			Vector dataList = new Vector();
			
			//input data
			CencmbPeticionesComb petPr1 = CencmbPeticionesComb.read(conn, 10763L);
			CencmbPeticionesComb petPr2 = CencmbPeticionesComb.read(conn, 10768L);
			dataList.add(petPr1);
			dataList.add(petPr2);
			   				
			conn.commit();

		} catch (Exception e) {
			iLog.error(e.toString());
			try {
				conn.rollback();
			} catch (Exception e2) {
				iLog.error(e2.toString());
			}
			System.out.println("Captured Exception :" + e);
		} finally {
			dbPool.freeConnection("dbcencom",
					new CenCmbCommonPaymentUnbalancedProcess().
					getClass().getName(), conn);
			conn = null;
			
		}
	}
}
