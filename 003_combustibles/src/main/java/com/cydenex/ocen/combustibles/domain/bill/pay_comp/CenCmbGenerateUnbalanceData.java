package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntPenaliz;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.CenCmbGenerateCompPenPtesBillResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.GenerateUnbalanceRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbBillSequencesCodes;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service entry point that generates unbalance commitments or prebills for a MAR or PUN contract
 * and reports how many rows were inserted. Each generator uses its own connection and a single
 * transaction.
 */
public class CenCmbGenerateUnbalanceData implements Service {
	Log iLog=Log.getInstance();
	public Result execute(Request request) throws BusinessRuleException, Exception
        , InvalidResult, InvalidRequest {
		Result rs = new ResultDOMImpl();
		request.getLanguage();
		request.getCountry();
		Method method = request.getMethod();
		//Recuperación de mensajes de error
		ResourceBundle resourceBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
		/* CASTEO DEL REQUEST RECIBIDO */
		GenerateUnbalanceRequestDOMImpl rq=(GenerateUnbalanceRequestDOMImpl)request;
		/* VALIDACION DE CAMPOS OBLIGATORIOS */
		try{
			// A missing or malformed field is logged and turned into a plain Exception carrying
			// the localized message, so no generator runs.
			rq.validateMandatoryFields();
		}
		catch(MissingMandatoryFieldException e){
			iLog.error(e.toString());
			//Falta un campo obligatorio en la peticion
			throw new Exception(resourceBundle.getString("MissingMandatoryFieldInRequestXML"));
		}catch(InvalidValueFormatException e){
			iLog.error(e.toString());		
			//Formato de la peticion no valido
			throw new Exception(resourceBundle.getString("InvalidRequestXMLFormat"));
		}
		/* TRATAMIENTO DE LOS METODOS Y CALCULO DE DESBALANCE */
		String methodName=method.getMethodName();
		String typeContract = rq.getContractType();
		// A null contract type throws NullPointerException here. An unknown method name under MAR
		// or PUN leaves rs as the empty ResultDOMImpl created above.
		if (typeContract.equals("MAR")){
			if (methodName.equals("generateUnbalanceCompromise")){
				rs=generateFrameUnbalanceCompromise(rq, resourceBundle);//Desbalance Marco
			}
			else if (methodName.equals("generateUnbalancePrebill")){
				rs=generateFrameUnbalancePrebill(rq, resourceBundle);//Desbalance PreFactura
			}
		}else if (typeContract.equals("PUN")){
			if (methodName.equals("generateUnbalanceCompromise")){
				rs=generatePunctualUnbalanceCompromise(rq, resourceBundle);//Desbalance Puntual
			}
			else if (methodName.equals("generateUnbalancePrebill")){
				rs=generatePunctualUnbalancePrebill(rq, resourceBundle);//Desbalance PreFactura
			}
		}else{
			// Any other contract type is not an error; it returns a count of 0.
			CenCmbGenerateCompPenPtesBillResultDOMImpl rs_void = new CenCmbGenerateCompPenPtesBillResultDOMImpl();
			rs_void.setCount(new Long(0));
			rs = rs_void;
		}
		// The method is set on whichever result was produced, including the empty ones.
		rs.setMethod(method);
		
		return rs;
	}
	private ResultDOMImpl generateFrameUnbalanceCompromise(GenerateUnbalanceRequestDOMImpl rq, ResourceBundle errorBundle) throws InvalidResult
			, InvalidRequest, BusinessRuleException, Exception{
		String[] arguments={""};
		// One timestamp, taken once, is stamped on every row this run inserts or updates.
		Date dat_actualTime=new Date((new java.util.Date()).getTime());
		long n_usuario=rq.getUser().getId();
		long insertedCounter=0;
		Pool dbPool=null;
		Connection conn=null;
		iLog.trace("Payment:generateFrameUnbalanceCompromise ->Start");
		//Generacion del resultado a devolver
		CenCmbGenerateCompPenPtesBillResultDOMImpl rs = new CenCmbGenerateCompPenPtesBillResultDOMImpl();
		//Tomamos los parametros de la Request
		long nMarcosEntrega = rq.getNMarcosEntrega();
		long nConceptosMarco = rq.getNConceptosMarco();
		long nUnidadSumin = rq.getNUnidadSumin();
		long nContratosComb = rq.getNContratosComb();
		try{
			//Establecemos la conexion con la BD
			dbPool=Pool.getInstance();
			conn=dbPool.getConnection("dbcencom",this.getClass().getName());
			// With autocommit off, every insert and update of the run belongs to one transaction,
			// ended by the commit or rollback below.
			conn.setAutoCommit(false); //Control de sincronizacion de la BD
			//Obtenemos los datos del contrato de Penalizacion de marco de entrega
			CencmbContEntPenaliz cmbContEntPenaliz =CenCmbCommonPaymentUnbalancedProcess.getPunishmentBySuminUnit(conn,nUnidadSumin,errorBundle);
			if (cmbContEntPenaliz==null){
				// arguments[0] names the operation (commitments here, prebills in the prebill
				// paths) and fills the placeholder of the bundle message.
				arguments[0]=errorBundle.getString("billErrCompromises");
				//Error En ausencia de Datos Penalizacion
				String message=MessageFormat.format(errorBundle.getString("billErrNoPunishmentDesb"),arguments);
				throw new BusinessRuleException(message, 1);
			}
			//Obtenemos los datos mas relevantes
			long cmbContEntPenaliz_numPetConsec = cmbContEntPenaliz.getNumPetConsec();
			double cmbContEntPenaliz_limMax = cmbContEntPenaliz.getLimMax();
			cmbContEntPenaliz.getCodTipoPenaliz();
			String cmbContEntPenaliz_codCaracterPenaliz = cmbContEntPenaliz.getCodCaractPenaliz();
			cmbContEntPenaliz.getValor();
			cmbContEntPenaliz.getCodFormula();
			/* OBTENER LA LISTA A APROVECHAR POR DESBALANCE DE LAS PETICIONES DE MARCO */
			// TODO:Revisar el orden interno de las peticiones (se entregan sus datos con fecDesdeMarco ??)
			Vector closedRequestDataList = new Vector();
			boolean closedRequestAtLast=CenCmbCommonPaymentUnbalancedProcess.getFrameContractFilteredRequest(conn,nContratosComb,nUnidadSumin,closedRequestDataList,errorBundle);
			if (!closedRequestAtLast){
				//Error En ausencia de Peticiones cerradas para un Contrato Marco
				arguments[0]=errorBundle.getString("billErrCompromises");
				String message=MessageFormat.format(errorBundle.getString("billErrRequestNotClosed"),arguments);
				throw new BusinessRuleException(message, 1);
			}
			/*
			 * SE PROCEDE A INICIAR LA CONTABILIZACION DEL DESBALANCE MARCO CON SUS PETICIONES
			 */
			Vector selectedRequest;//Se declara la estructura que alojara cada paquete de peticiones
			double totalQuantityN;//Es la cantidad total solicitada por el paquete de peticiones
			Date[] date_interval;//Fechas de inicio/fin de las peticiones
			// Requests are taken from the front in packages of exactly numPetConsec, and each pass
			// removes that many; with numPetConsec below 1 no package is taken. Example: 7
			// closed requests and numPetConsec 3 give packages 1-3 and 4-6, while request 7 stays
			// in the list and is neither linked nor released.
			while (cmbContEntPenaliz_numPetConsec>0 && closedRequestDataList.size()>=cmbContEntPenaliz_numPetConsec){
				/* EXTRAER LOS DIFERENTES PAQUETES DE "REQUEST" */
				selectedRequest = new Vector();//Se declara la estructura que albergara las peticiones del paquete que se esta tratando
				for(int indexVector=0;indexVector<cmbContEntPenaliz_numPetConsec;indexVector++){
					//Cada peticion se almacena en el paquete y se borra la referencia de la lista 
					selectedRequest.add(closedRequestDataList.firstElement());
					closedRequestDataList.removeElementAt(0);
				}
				/* COMPARAMOS LA CANTIDAD SOLICITADA POR CADA PAQUETE DE REQUEST CON LA SUMINISTRADA */
				date_interval=new Date[2]; //Reiniciamos el array de fechas
				// date_interval receives the window start at index 0 and the end at index 1. A
				// fresh array per package keeps an earlier package's dates from carrying over.
				totalQuantityN = CenCmbCommonPaymentUnbalancedProcess.getFrameContractQuantityRequestList(conn,selectedRequest,date_interval,errorBundle);
				// A package whose requested total is zero or less is skipped. Its requests are
				// neither linked to an unbalance nor reset to 0.
				if (totalQuantityN>0){	//Si no se ha encontrado cantidad solicitada, el proceso es inutil
					/* REVISION DE LA CANTIDAD SUMINISTRADA */
					Vector deliveryList=new Vector();
					double totalQuantityEntPayment = CenCmbCommonPaymentUnbalancedProcess.getFrameContractFilteredDeliveryList(conn,selectedRequest,deliveryList,nUnidadSumin,nMarcosEntrega,errorBundle,101);
					boolean checkLimit=CenCmbCommonPaymentUnbalancedProcess.isValidLimMax(totalQuantityN,totalQuantityEntPayment,cmbContEntPenaliz_limMax);
					// An unbalance is created only when isValidLimMax accepts the requested and
					// delivered totals and something was delivered. Otherwise the package's
					// requests are reset to 0 so a later run can take them again.
					if (checkLimit && totalQuantityEntPayment>0){
						//Se crea un nuevo DESBALANCE y se llena los campos con la informacion previamente obtenida
						CencmbComprPago cmbComprPago = new CencmbComprPago();
						cmbComprPago.newId(conn);//Generamos el ID del nuevo Desbalance
						// The row ID from newId and the version number from the
						// N_COMPR_VERSION_CODE sequence are distinct values. Deliveries, requests
						// and the history entry are linked through the version number.
						long cmbComprPago_nComprVersion = dbPool.getSequence("N_COMPR_VERSION_CODE");
						cmbComprPago.setNComprVersion(cmbComprPago_nComprVersion);
						cmbComprPago.setCodCompPago(CenCmbBillSequencesCodes.getNewEntityCode("DES",false));
						//Creo El Codigo de Version (1:por defecto)
						cmbComprPago.setCodVersion(1);
						// Origin and registration dates are the end of the package's request
						// window, not the current date.
						cmbComprPago.setFecOrigen(date_interval[1]);//Es la fecha de fin de las peticiones
						cmbComprPago.setFecAlta(date_interval[1]);//Es la fecha de fin de las peticiones
						cmbComprPago.setCodEstado("PEN"); //Su estado es PENDIENTE
						//**Creo El Codigo de Tipo de Compromiso (DESB)
						cmbComprPago.setCodTipoCompr("DES");//Por ser Desbalance
						cmbComprPago.setFecDesde(date_interval[0]);//Es la fecha de inicio de las peticiones
						cmbComprPago.setFecHasta(date_interval[1]);//Es la fecha de fin de las peticiones
						cmbComprPago.setNUnidadSumin(nUnidadSumin);
						cmbComprPago.setNConceptosMarco(nConceptosMarco);
						cmbComprPago.setCantidad(totalQuantityEntPayment);
						cmbComprPago.setCantidadSol(totalQuantityN);
						//Datos heredados de las Entregas
						CencmbEntregas cmbEntregas=(CencmbEntregas)deliveryList.firstElement();
						cmbComprPago.setCodUnidad(cmbEntregas.getCodUnidadEnt());
						cmbComprPago.setCodTermEn(cmbEntregas.getCodTermEnEnt());
						if (cmbContEntPenaliz_codCaracterPenaliz.equals("SUS")){
							cmbComprPago.setSusDesb("S");
						}
						// The formula reads the commitment's unit and date window, so the setters
						// for those must run before this call.
						double dou_precioDesb = CenCmbCommonPaymentUnbalancedProcess.computeUnbalanceFormula(cmbContEntPenaliz,errorBundle,cmbComprPago.getNUnidadSumin(),cmbComprPago.getFecDesde(),cmbComprPago.getFecHasta(),conn);
						//Redondear Precios
						boolean booCalceWithFormula = CenCmbCommonAgreement.calculateWithFormula(conn,cmbComprPago);
						if(booCalceWithFormula){
							dou_precioDesb = CenCmbCommonAgreement.redondearPrecio(dou_precioDesb,3);
						}
						cmbComprPago.setPrecioDesb(dou_precioDesb);
						//Para finalizar con la inserción, seteamos usuario y fecha de actualizacion
						cmbComprPago.setNUsuario(n_usuario);
						cmbComprPago.setFecHorActExtended(dat_actualTime);
						// Precio Medio
						double dou_precioRefer = CenCmbCommonFuelPaymentProcess.WeighedPriceReferofDelliveries(deliveryList,conn,errorBundle);
						if(booCalceWithFormula){
							dou_precioRefer = CenCmbCommonAgreement.redondearPrecio(dou_precioRefer,3);
						}
						cmbComprPago.setPrecioMedio(dou_precioRefer);						
						//Insertamos el nuevo Desbalance en la BD
						cmbComprPago.insert(conn);
						insertedCounter++;
						//Escritura Historico
						CenCmbCommonFuelPaymentProcess.historicalRegister(cmbComprPago_nComprVersion, cmbComprPago.getCodVersion(),
								cmbComprPago.getCodEstado(), "DES", false, n_usuario,
								conn, dbPool, errorBundle);
						/* RELACIONAMOS LAS ENTREGAS AL NUEVO COMPROMISO POR DESBALANCE MARCO */
						for(int indexVector=0;indexVector<deliveryList.size();indexVector++){
							cmbEntregas=(CencmbEntregas)deliveryList.elementAt(indexVector);
							cmbEntregas.setNComprDesb(cmbComprPago_nComprVersion);
							cmbEntregas.setNUsuario(n_usuario);
							cmbEntregas.setFecHorActExtended(dat_actualTime);
							cmbEntregas.update(conn);
						}
						/* RELACIONAMOS LAS PETICIONES AL NUEVO COMPROMISO POR DESBALANCE MARCO */
						for(int indexVector=0;indexVector<selectedRequest.size();indexVector++){
							CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)selectedRequest.elementAt(indexVector);
							cmbPeticionesComb.setDesbalance(cmbComprPago_nComprVersion);
							cmbPeticionesComb.setNUsuario(n_usuario);
							cmbPeticionesComb.setFecHorActExtended(dat_actualTime);
							cmbPeticionesComb.update(conn);
						}
					} else {//Si no se supera el margen se "libera" a la Request para el siguiente calculo
						/* LIBERAMOS LAS PETICIONES "Request" para que puedan ser procesadas por el siguiente Desbalance de Marco */
						for(int indexVector=0;indexVector<selectedRequest.size();indexVector++){
							CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)selectedRequest.elementAt(indexVector);
							cmbPeticionesComb.setDesbalance(0);
							cmbPeticionesComb.setNUsuario(n_usuario);
							cmbPeticionesComb.setFecHorActExtended(dat_actualTime);
							cmbPeticionesComb.update(conn);
						}
					}//endIf Cantidad Total_peticiones <> Cantidad Maxima de la Entrega
				}//endIf cantidad solicitada > 0
			}//while Cantidad/WindowLimit
			// One commit covers the whole run, so a failure in any package also rolls back the
			// commitments already inserted for earlier packages. The count is returned only on
			// success.
			conn.commit();
		}catch (SQLException eSQL){
			iLog.error(eSQL.toString());
			try {
				// If no connection was obtained, conn is null here; the resulting
				// NullPointerException is caught and logged, and the original error still
				// propagates.
				conn.rollback();
			} catch (Exception e2) {
				iLog.error(e2.toString());
			}
			//Error general de actualizacion de Entregas por Desbalance
			arguments[0]=errorBundle.getString("billErrUnbalanceCompromises");			
			//Error de intento generacion de Desbalance
			String message=MessageFormat.format(errorBundle.getString("errGenerating"),arguments);
			iLog.trace("CenCmbGenerateFuelCompromise.generateFrameUnbalanceCompromise->message:" + message + "- Captured Error->" + eSQL.toString());
			throw new BusinessRuleException(message, 1);
		}
		catch (Exception e) {
			iLog.error(e.toString());
			try {
				conn.rollback();
			} catch (Exception e2) {
				iLog.error(e2.toString());
			}
			throw e;
		} finally {
			// The connection is returned to the pool on every path, under the same name and class
			// it was taken with.
			dbPool.freeConnection(
					"dbcencom",
					this.getClass().getName(), conn);
			conn = null;
		}
		iLog.trace("generateFrameUnbalanceCompromise ->End with Sucess");
		//Generación del resultado
		rs.setCount(new Long(insertedCounter));
		return rs;
	}
    private ResultDOMImpl generatePunctualUnbalanceCompromise(GenerateUnbalanceRequestDOMImpl rq, ResourceBundle errorBundle) throws InvalidResult
                                                                                                , InvalidRequest, BusinessRuleException, Exception{
		String[] arguments={""};
		Date dat_actualTime=new Date((new java.util.Date()).getTime());
		long n_usuario=rq.getUser().getId();
		long insertedCounter=0;
		Pool dbPool=null;
		Connection conn=null;
		iLog.trace("Payment:generatePunctualUnbalanceCompromise ->Start");
		//Generacion del resultado a devolver
		CenCmbGenerateCompPenPtesBillResultDOMImpl rs = new CenCmbGenerateCompPenPtesBillResultDOMImpl();
		//Tomamos los parametros de la Request
		long nMarcosEntrega = rq.getNMarcosEntrega();
		long nConceptosMarco = rq.getNConceptosMarco();
		long nUnidadSumin = rq.getNUnidadSumin();
		long nContratosComb = rq.getNContratosComb();
		long nCombustible = rq.getNCombustibles();
		try {
			dbPool=Pool.getInstance();
			conn=dbPool.getConnection("dbcencom",this.getClass().getName());
			conn.setAutoCommit(false); //Control de sincronizacion de la BD
			//Puntual,Obtenemos si ha sido cerrados el supplyunit y el registro de cierre
			boolean booIsClosed = CenCmbCommonPaymentUnbalancedProcess.supplyUnitIsPhisicClosed(conn,nUnidadSumin,errorBundle);
			if (!booIsClosed){
				arguments[0]=errorBundle.getString("billErrCompromises");
				//Error No cerrada la Unidad Suministradora
				String message=MessageFormat.format(errorBundle.getString("billErrNotClosedUdSumin"),arguments);
				throw new BusinessRuleException(message, 1);
			}
			//Puntual,Obtenemos los datos del contrato de Penalizacion de Contrato puntual Entrega
			Object[] punishment=new Object[2];
			//Obtenemos los datos del Contrato de Penalizacion/Entregas por Numero de Contrato
			boolean isDesbalanceNull = CenCmbCommonPaymentUnbalancedProcess.getPunctualPunishmentBySuminUnit(conn,nContratosComb,punishment,errorBundle);
			if (!isDesbalanceNull){
				arguments[0]=errorBundle.getString("billErrCompromises");
				//Error En ausencia de Datos Penalizacion
				String message=MessageFormat.format(errorBundle.getString("billErrNoPunishmentDesb"),arguments);
				throw new BusinessRuleException(message, 1);
			}
			CencmbContEntPenaliz cmbContEntPenaliz = (CencmbContEntPenaliz)punishment[0];	//Datos de la penalizacion
			CencmbContEntregas cmbContEntregas = (CencmbContEntregas)punishment[1];	//Datos de la Entrega
			//Obtenemos los datos mas relevantes
			double cmbContEntPenaliz_limMax = cmbContEntPenaliz.getLimMax();
			String cmbContEntPenaliz_codCaracterPenaliz = cmbContEntPenaliz.getCodCaractPenaliz();
			double cmbContEntregas_cantidad = cmbContEntregas.getCantidad();
			double cmbContEntregas_cantMax = cmbContEntregas.getCantMax();
			//Generacion de Variables para Compromiso Puntual al Cliente
			boolean generate_compromise=false;	//Variable de generacion de Desbalance ->false
			double requestedQuantity=0;
			//Puntual,Revision de la cantidad suministrada y registro en Vector de las Entregas involucradas  
			Vector deliveryList=new Vector();
			double CANTEN=CenCmbCommonPaymentUnbalancedProcess.getPunctualContractFilteredDeliveryList(conn, deliveryList, nUnidadSumin, nMarcosEntrega, nCombustible, errorBundle,101);
			// With no delivered quantity (CANTEN 0 or less), nothing is written, the delivery
			// contract keeps its unbalance field, and the count is 0.
			if (CANTEN>0){
				// firstElement is safe to reach only with deliveries present. This delivery
				// supplies the unit and term codes and is the only one linked below.
				CencmbEntregas cmbEntregas = (CencmbEntregas)deliveryList.firstElement();
				/*
				 *Decision generacion Desbalance Puntual por Cantidad
				 * 		totalQuantityEntPayment <  cmbContEntregas_cantidad :	->Crear Desbalance
				 * 		totalQuantityEntPayment >= cmbContEntregas_cantidad
				 * 		totalQuantityEntPayment <= cmbContEntregas_cantMax 	:	-> Nada
				 * 		totalQuantityEntPayment >  cmbContEntregas_cantMax	:	->Crear Desbalance
				 */
				if (CANTEN >= cmbContEntregas_cantidad && CANTEN <= cmbContEntregas_cantMax){
					//Puntual,CASO ÉXITO.No se seguira con la generacion del Compromiso de Desbalance
					generate_compromise=false;
				} else if (CANTEN > cmbContEntregas_cantMax){//Se compara con el Maximo
					// A delivered quantity inside [cantidad, cantMax] creates nothing. Example
					// with cantidad 100 and cantMax 120: 110 delivered does nothing; 130 is
					// checked against 120, which becomes CantidadSol; 90 is checked against 100 in
					// the branch below, and 100 becomes CantidadSol.
					boolean checkLimit=CenCmbCommonPaymentUnbalancedProcess.isValidLimMax(cmbContEntregas_cantMax,CANTEN,cmbContEntPenaliz_limMax);
					if (checkLimit){
						generate_compromise=true;
						requestedQuantity=cmbContEntregas_cantMax;
					}
				} else {//TotalQuantityEntPayment < cmbContEntregas_cantidad -- Se compara con la canitidad de la Entrega Puntual --
					// Below the contracted quantity, the comparison base is cantidad. If
					// isValidLimMax rejects it, no commitment is made and the contract's unbalance
					// field is reset to 0.
					boolean checkLimit=CenCmbCommonPaymentUnbalancedProcess.isValidLimMax(cmbContEntregas_cantidad,CANTEN,cmbContEntPenaliz_limMax);
					if (checkLimit){
						generate_compromise=true;
						requestedQuantity=cmbContEntregas_cantidad;
					}					
				}
				/* OPERACIONES AL OBTENCION LA BANDERA DE DESBALANCE (i.e. generate_compromise=true) */
				if (generate_compromise)	{
					//Creo El Codigo de Entidad (COMPRPAGO)
					CencmbComprPago cmbComprPago = new CencmbComprPago();
					cmbComprPago.newId(conn);
					long cmbComprPago_nComprVersion = dbPool.getSequence("N_COMPR_VERSION_CODE");
					cmbComprPago.setNComprVersion(cmbComprPago_nComprVersion);
					cmbComprPago.setCodCompPago(CenCmbBillSequencesCodes.getNewEntityCode("DES",false));
					//Creo El Codigo de Version (1:por defecto)
					cmbComprPago.setCodVersion(1);
					// The punctual commitment's dates come from the delivery contract rather than
					// from requests.
					cmbComprPago.setFecOrigen(cmbContEntregas.getFecHasta());//Es la fecha de fin de las Entregas
					cmbComprPago.setFecAlta	(	cmbContEntregas.getFecHasta());//Es la fecha de fin de las Entregas
					cmbComprPago.setCodEstado("PEN"); //Su estado es PENDIENTE
					//**Creo El Codigo de Tipo de Compromiso (DESB)
					cmbComprPago.setCodTipoCompr("DES");//Por ser Desbalance
					cmbComprPago.setFecDesde(cmbContEntregas.getFecDesde());//Es la fecha de inicio de las Entregas
					cmbComprPago.setFecHasta(cmbContEntregas.getFecHasta());//Es la fecha de fin de las Entregas
					cmbComprPago.setNUnidadSumin(nUnidadSumin);
					cmbComprPago.setNConceptosMarco(nConceptosMarco);
					cmbComprPago.setCantidad(CANTEN);
					cmbComprPago.setCantidadSol(requestedQuantity);
					//Datos heredados de las Entregas
					cmbComprPago.setCodUnidad(cmbEntregas.getCodUnidadEnt());
					cmbComprPago.setCodTermEn(cmbEntregas.getCodTermEnEnt());
					if (cmbContEntPenaliz_codCaracterPenaliz.equals("SUS")){
						cmbComprPago.setSusDesb("S");
					}
					//Obtenemos los Datos de Cálculo con Formula
					boolean booCalcWithFormula = CenCmbCommonAgreement.calculateWithFormula(conn,cmbComprPago);
					//Penalizacion Precio Desbalance
					double dou_precioDesb = CenCmbCommonPaymentUnbalancedProcess.computeUnbalanceFormula(cmbContEntPenaliz,errorBundle,cmbComprPago.getNUnidadSumin(),cmbComprPago.getFecDesde(),cmbComprPago.getFecHasta(),conn);
					//Redondear Precios
					if(booCalcWithFormula){
						dou_precioDesb = CenCmbCommonAgreement.redondearPrecio(dou_precioDesb,3);
					}
					cmbComprPago.setPrecioDesb(dou_precioDesb);
					cmbComprPago.setNUsuario(n_usuario);
					cmbComprPago.setFecHorActExtended(dat_actualTime);
					// Precio Medio
					double dou_precioRefer = CenCmbCommonFuelPaymentProcess.WeighedPriceReferofDelliveries(deliveryList,conn,errorBundle);
					if(booCalcWithFormula){
						dou_precioRefer = CenCmbCommonAgreement.redondearPrecio(dou_precioRefer,3);
					}
					cmbComprPago.setPrecioMedio(dou_precioRefer);						
					//Insertamos el nuevo Desbalance en la BD
					cmbComprPago.insert(conn);
					insertedCounter++;
					//Escritura Historico
					CenCmbCommonFuelPaymentProcess.historicalRegister(cmbComprPago_nComprVersion, cmbComprPago.getCodVersion(),
							cmbComprPago.getCodEstado(), "DES", false, n_usuario,
							conn, dbPool, errorBundle);
					/* RELACIONAMOS LA ENTREGA AL NUEVO COMPROMISO POR DESBALANCE PUNTUAL */
					cmbEntregas.setNComprDesb(cmbComprPago_nComprVersion);
					cmbEntregas.setNUsuario(n_usuario);
					cmbEntregas.setFecHorActExtended(dat_actualTime);
					cmbEntregas.update(conn);
					/* ACTUALIZAR CAMPO DE DESBALANCE EN CONTRATO ENTREGAS */
					cmbContEntregas.setDesbalance(cmbComprPago_nComprVersion);
					cmbContEntregas.setNUsuario(n_usuario);
					cmbContEntregas.setFecHorActExtended(dat_actualTime);
					cmbContEntregas.update(conn);
				} else {	//generate_compromise = false
					cmbContEntregas.setDesbalance(0);
					cmbContEntregas.setNUsuario(n_usuario);
					cmbContEntregas.setFecHorActExtended(dat_actualTime);
					cmbContEntregas.update(conn);
				}
			}
			conn.commit();
		}catch (SQLException eSQL){
			iLog.error(eSQL.toString());
			try {
				conn.rollback();
			} catch (Exception e2) {
				;
			}
			//Error general de actualizacion de Entregas por Desbalance
			arguments[0]=errorBundle.getString("billErrUnbalanceCompromises");			
			//Error de intento generacion de Desbalance
			String message=MessageFormat.format(errorBundle.getString("errGenerating"),arguments);
			iLog.error("CenCmbGenerateFuelCompromise.generatePunctualUnbalanceCompromise->message:" + message + "- Captured Error->" + eSQL.toString());
			throw new BusinessRuleException(message, 1);
		}
		catch (Exception e) {
			try {
				iLog.error(e.toString());
				conn.rollback();
			} catch (Exception e2) {
				iLog.error(e2.toString());
			}
			throw e;
		} finally {
			dbPool.freeConnection(
					"dbcencom",
					this.getClass().getName(), conn);
			conn = null;
		}
		iLog.trace("generatePunctualUnbalanceCompromise ->End with Sucess");
		//Generación del resultado
		rs.setCount(new Long(insertedCounter));
		return rs;
    }
	private ResultDOMImpl generateFrameUnbalancePrebill(GenerateUnbalanceRequestDOMImpl rq, ResourceBundle errorBundle) throws InvalidResult
			, InvalidRequest, BusinessRuleException, Exception{
		String[] arguments={""};
		Date dat_actualTime=new Date((new java.util.Date()).getTime());
		long n_usuario=rq.getUser().getId();
		long insertedCounter=0;
		Pool dbPool=null;
		Connection conn=null;
		iLog.trace("Payment:generateFrameUnbalancePrebill ->Start");
		//Generacion del resultado a devolver
		CenCmbGenerateCompPenPtesBillResultDOMImpl rs = new CenCmbGenerateCompPenPtesBillResultDOMImpl();
		//Tomamos los parametros de la Request
		long nMarcosEntrega = rq.getNMarcosEntrega();
		long nConceptosMarco = rq.getNConceptosMarco();
		long nUnidadSumin = rq.getNUnidadSumin();
		long nContratosComb = rq.getNContratosComb();
		try{
			//Establecemos la conexion con la BD
			dbPool=Pool.getInstance();
			conn=dbPool.getConnection("dbcencom",this.getClass().getName());
			conn.setAutoCommit(false); //Control de sincronizacion de la BD
			//Obtenemos los datos del contrato de Penalizacion de marco de entrega
			CencmbContEntPenaliz cmbContEntPenaliz =CenCmbCommonPaymentUnbalancedProcess.getPunishmentBySuminUnit(conn,nUnidadSumin,errorBundle);
			if (cmbContEntPenaliz==null){
				arguments[0]=errorBundle.getString("billErrPreBills");
				//Error En ausencia de Datos Penalizacion
				String message=MessageFormat.format(errorBundle.getString("billErrNoPunishmentDesb"),arguments);
				throw new BusinessRuleException(message, 1);
			}
			//Obtenemos los datos mas relevantes
			long cmbContEntPenaliz_numPetConsec = cmbContEntPenaliz.getNumPetConsec();
			double cmbContEntPenaliz_limMax = cmbContEntPenaliz.getLimMax();
			cmbContEntPenaliz.getCodTipoPenaliz();
			String cmbContEntPenaliz_codCaracterPenaliz = cmbContEntPenaliz.getCodCaractPenaliz();
			cmbContEntPenaliz.getValor();
			cmbContEntPenaliz.getCodFormula();
			/* OBTENER LA LISTA A APROVECHAR POR DESBALANCE DE LAS PETICIONES DE MARCO */
			// TODO:Revisar el orden interno de las peticiones (se entregan sus datos con fecDesdeMarco ??)
			Vector closedRequestDataList = new Vector();
			boolean closedRequestAtLast=CenCmbCommonPaymentUnbalancedProcess.getFrameContractFilteredRequest(conn,nContratosComb,nUnidadSumin,closedRequestDataList,errorBundle);
			if (!closedRequestAtLast){
				//Error En ausencia de Peticiones cerradas para un Contrato Marco
				arguments[0]=errorBundle.getString("billErrPreBills");
				String message=MessageFormat.format(errorBundle.getString("billErrRequestNotClosed"),arguments);
				throw new BusinessRuleException(message, 1);
			}
			/* PROCEDEMOS A INICIAR LA CONTABILIZACION DEL DESBALANCE MARCO */
			Vector selectedRequest;
			double totalQuantityN;//Cantidad total solicitada por el paquete de peticiones
			Date[] date_interval;
			// Same packaging as the commitment path: packages of numPetConsec are taken from the
			// front, and a shorter remainder stays unprocessed.
			while (cmbContEntPenaliz_numPetConsec>0 && closedRequestDataList.size()>=cmbContEntPenaliz_numPetConsec){
				/* EXTRAER LOS DIFERENTES PAQUETES DE "REQUEST" */
				selectedRequest = new Vector();
				for(int indexVector=0;indexVector<cmbContEntPenaliz_numPetConsec;indexVector++){
					//Cada peticion se almacena en el paquete y se borra la referencia de la lista 
					selectedRequest.add(closedRequestDataList.firstElement());
					closedRequestDataList.removeElementAt(0);
				}
				/* COMPARAMOS LA CANTIDAD SOLICITADA POR CADA PAQUETE DE REQUEST CON LA SUMINISTRADA */
				date_interval = new Date[2];
				totalQuantityN = CenCmbCommonPaymentUnbalancedProcess.getFrameContractQuantityRequestList(conn,selectedRequest,date_interval,errorBundle);
				// A zero or negative requested total leaves the package's requests untouched.
				if (totalQuantityN>0){//Si la cantidad solicitada no es cero
					Vector deliveryList = new Vector();
					double totalQuantityEntPayment = CenCmbCommonPaymentUnbalancedProcess.getFrameContractFilteredDeliveryList(conn,selectedRequest,deliveryList,nUnidadSumin,nMarcosEntrega,errorBundle,100);
					boolean checkLimit=CenCmbCommonPaymentUnbalancedProcess.isValidLimMax(totalQuantityN,totalQuantityEntPayment,cmbContEntPenaliz_limMax);
					// Requests of a rejected package, or one with nothing delivered, are reset to
					// 0 for a later run.
					if (checkLimit && totalQuantityEntPayment>0){
						//Se crea un nuevo DESBALANCE y se llena los campos con la informacion previamente obtenida
						CencmbPrefacturas cmbPrefacturas = new CencmbPrefacturas();
						cmbPrefacturas.newId(conn);//Generamos el ID de la nueva Prefactura
						long cmbPrefacturas_nPrefacVersion = dbPool.getSequence("N_PREFAC_VERSION_CODE");
						cmbPrefacturas.setNPrefacVersion(cmbPrefacturas_nPrefacVersion);
						// getNewEntityCode and historicalRegister receive true in the prebill
						// paths, where the commitment paths pass false.
						cmbPrefacturas.setCodPrefac(CenCmbBillSequencesCodes.getNewEntityCode("DES",true));
						//Creo El Codigo de Version (1:por defecto)
						cmbPrefacturas.setCodVersion(1);
						//Sacamos la fecha de alta
						Date date_alta = new Date((new java.util.Date()).getTime());
						cmbPrefacturas.setFecAlta(date_alta);//Es la fecha actual del servidor
						cmbPrefacturas.setCodEstado("PEN"); //Su estado es PENDIENTE
						//**Creo El Codigo de Tipo de Prefactura (DESB)
						cmbPrefacturas.setCodTipoPref("DES");//Por ser Desbalance
						cmbPrefacturas.setFecDesde(date_interval[0]);//Es la fecha de inicio de las peticiones
						cmbPrefacturas.setFecHasta(date_interval[1]);//Es la fecha de fin de las peticiones
						cmbPrefacturas.setNUnidadSumin(nUnidadSumin);
						cmbPrefacturas.setNConceptosMarco(nConceptosMarco);
						cmbPrefacturas.setCantidad(totalQuantityEntPayment);
						cmbPrefacturas.setCantidadSol(totalQuantityN);
						//Datos heredados de las Entregas
						CencmbEntregas cmbEntregas=(CencmbEntregas)deliveryList.firstElement();
						cmbPrefacturas.setCodUnidad(cmbEntregas.getCodUnidadEnt());
						cmbPrefacturas.setCodTermEn(cmbEntregas.getCodTermEnEnt());
						if (cmbContEntPenaliz_codCaracterPenaliz.equals("SUS")){
							cmbPrefacturas.setSus("S");
						}
						// The formula's value is stored as the average price, without the
						// 3-decimal rounding of the commitment path and without a separate
						// unbalance price. The dates must be set before this call.
						cmbPrefacturas.setPrecioMedio(CenCmbCommonPaymentUnbalancedProcess.computeUnbalanceFormula(cmbContEntPenaliz,errorBundle,cmbPrefacturas.getNUnidadSumin(),cmbPrefacturas.getFecDesde(),cmbPrefacturas.getFecHasta(),conn));
						//Para finalizar con la inserción, seteamos usuario y fecha de actualizacion
						cmbPrefacturas.setNUsuario(n_usuario);
						cmbPrefacturas.setFecHorActExtended(dat_actualTime);
						//Insertamos el nuevo Desbalance en la BD
						cmbPrefacturas.insert(conn);
						insertedCounter++;
						//Escritura Historico
						CenCmbCommonFuelPaymentProcess.historicalRegister(cmbPrefacturas_nPrefacVersion, cmbPrefacturas.getCodVersion(),
								cmbPrefacturas.getCodEstado(), "DES", true, n_usuario,
								conn, dbPool, errorBundle);
						/* RELACIONAMOS LAS ENTREGAS FACTURABLES A LA NUEVA PREFACTURA POR DESBALANCE MARCO */
						for(int indexVector=0;indexVector<deliveryList.size();indexVector++){
							cmbEntregas=(CencmbEntregas)deliveryList.elementAt(indexVector);
							cmbEntregas.setNPrefacturasDesb(cmbPrefacturas_nPrefacVersion);
							cmbEntregas.setNUsuario(n_usuario);
							cmbEntregas.setFecHorActExtended(dat_actualTime);
							cmbEntregas.update(conn);
						}
						/* RELACIONAMOS LAS PETICIONES A LA NUEVA PREFACTURA POR DESBALANCE MARCO */
						for(int indexVector=0;indexVector<selectedRequest.size();indexVector++){
							CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)selectedRequest.elementAt(indexVector);
							// Requests get the prebill version number in the same desbalance field
							// that the commitment path fills with a commitment version number.
							cmbPeticionesComb.setDesbalance(cmbPrefacturas_nPrefacVersion);
							cmbPeticionesComb.setNUsuario(n_usuario);
							cmbPeticionesComb.setFecHorActExtended(dat_actualTime);
							cmbPeticionesComb.update(conn);
						}
					} else {//Si no se supera el margen se "libera" a la Request para el siguiente calculo
						/* LIBERAMOS LAS PETICIONES "Request" para que puedan ser procesadas por el siguiente Desbalance de Marco */
						for(int indexVector=0;indexVector<selectedRequest.size();indexVector++){
							CencmbPeticionesComb cmbPeticionesComb = (CencmbPeticionesComb)selectedRequest.elementAt(indexVector);
							cmbPeticionesComb.setDesbalance(0);
							cmbPeticionesComb.setNUsuario(n_usuario);
							cmbPeticionesComb.setFecHorActExtended(dat_actualTime);
							cmbPeticionesComb.update(conn);
						}
					}//endIf Cantidad Total_peticiones <> Cantidad Maxima de la Entrega
				}//endIf cantidad solicitada > 0
			}//while Cantidad/WindowLimit
			// One commit for all packages, so a failure rolls back every prebill of the run.
			conn.commit();
		}catch (SQLException eSQL){
			iLog.error(eSQL.toString());
			try {
				conn.rollback();
			} catch (Exception e2) {
				iLog.error(e2.toString());
			}
			//Error general de actualizacion de Entregas por Desbalance
			arguments[0]=errorBundle.getString("billErrUnbalancePreBills");			
			//Error de intento generacion de Desbalance
			String message=MessageFormat.format(errorBundle.getString("errGenerating"),arguments);
			iLog.trace("CenCmbGenerateFuelCompromise.generateFrameUnbalancePrebill ->message:" + message + "- Captured Error->" + eSQL.toString());
			throw new BusinessRuleException(message, 1);
		}
		catch (Exception e) {
			iLog.error(e.toString());		
			try {
				// A null conn from a failed connection attempt makes this throw; the exception is
				// caught and logged.
				conn.rollback();
			} catch (Exception e2) {
				iLog.error(e2.toString());
			}
			throw e;
		} finally {
			dbPool.freeConnection(
					"dbcencom",
					this.getClass().getName(), conn);
			conn = null;
		}
		iLog.trace("generateFrameUnbalancePrebill ->End with Sucess");
		//Generación del resultado
		rs.setCount(new Long(insertedCounter));
		return rs;
	}
    private ResultDOMImpl generatePunctualUnbalancePrebill(GenerateUnbalanceRequestDOMImpl rq, ResourceBundle errorBundle) throws InvalidResult
                                                                                                 , InvalidRequest, BusinessRuleException, Exception{
		String[] arguments={""};
		Date dat_actualTime=new Date((new java.util.Date()).getTime());
		long n_usuario=rq.getUser().getId();
		long insertedCounter=0;
		Pool dbPool=null;
		Connection conn=null;
		iLog.trace("Payment:generatePunctualUnbalancePrebill ->Start");
		//Generacion del resultado a devolver
		CenCmbGenerateCompPenPtesBillResultDOMImpl rs = new CenCmbGenerateCompPenPtesBillResultDOMImpl();
		//Tomamos los parametros de la Request
		long nMarcosEntrega = rq.getNMarcosEntrega();
		long nConceptosMarco = rq.getNConceptosMarco();
		long nUnidadSumin = rq.getNUnidadSumin();
		long nContratosComb = rq.getNContratosComb();
		long nCombustible = rq.getNCombustibles();
		try {
			dbPool=Pool.getInstance();
			conn=dbPool.getConnection("dbcencom",this.getClass().getName());
			conn.setAutoCommit(false); //Control de sincronizacion de la BD
			//Puntual,Obtenemos si ha sido cerrados el supplyunit y el registro de cierre
			boolean booIsClosed = CenCmbCommonPaymentUnbalancedProcess.supplyUnitIsPhisicClosed(conn,nUnidadSumin,errorBundle);
			if (!booIsClosed){
				arguments[0]=errorBundle.getString("billErrPreBills");
				//Error No cerrada la Unidad Suministradora
				String message=MessageFormat.format(errorBundle.getString("billErrNotClosedUdSumin"),arguments);
				throw new BusinessRuleException(message, 1);
			}
			//Puntual,Obtenemos los datos del contrato de Penalizacion de Contrato puntual Entrega
			Object[] punishment=new Object[2];
			//Obtenemos los datos del Contrato de Penalizacion/Entregas por Numero de Contrato
			boolean isDesbalanceNull = CenCmbCommonPaymentUnbalancedProcess.getPunctualPunishmentBySuminUnit(conn,nContratosComb,punishment,errorBundle);
			// On true, the array holds the penalty at index 0 and the delivery contract at index
			// 1.
			if (!isDesbalanceNull){
				arguments[0]=errorBundle.getString("billErrPreBills");
				//Error En ausencia de Datos Penalizacion
				String message=MessageFormat.format(errorBundle.getString("billErrNoPunishmentDesb"),arguments);
				throw new BusinessRuleException(message, 1);
			}
			CencmbContEntPenaliz cmbContEntPenaliz = (CencmbContEntPenaliz)punishment[0];	//Datos de la penalizacion
			CencmbContEntregas cmbContEntregas = (CencmbContEntregas)punishment[1];	//Datos de la Entrega
			//Obtenemos los datos mas relevantes
			double cmbContEntPenaliz_limMax = cmbContEntPenaliz.getLimMax();
			String cmbContEntPenaliz_codCaracterPenaliz = cmbContEntPenaliz.getCodCaractPenaliz();
			double cmbContEntregas_cantidad = cmbContEntregas.getCantidad();
			double cmbContEntregas_cantMax = cmbContEntregas.getCantMax();
			//Generacion de Variables para Prefactura Puntual al Cliente
			boolean generate_prebill=false;	//Variable de generacion de Desbalance ->false
			double requestedQuantity=0;
			//Puntual,Revision de la cantidad suministrada y registro en Vector de las Entregas involucradas  
			Vector deliveryList=new Vector();
			double CANTEN=CenCmbCommonPaymentUnbalancedProcess.getPunctualContractFilteredDeliveryList(conn, deliveryList, nUnidadSumin, nMarcosEntrega, nCombustible, errorBundle,100);
			// When nothing was delivered, nothing is written and the count is 0.
			if (CANTEN>0){
				CencmbEntregas cmbEntregas = (CencmbEntregas)deliveryList.firstElement();
				/*
				 *Decision generacion Desbalance Puntual por Cantidad
				 * 		totalQuantityEntPayment <  cmbContEntregas_cantidad :	->Crear Desbalance
				 * 		totalQuantityEntPayment >= cmbContEntregas_cantidad
				 * 		totalQuantityEntPayment <= cmbContEntregas_cantMax 	:	-> Nada
				 * 		totalQuantityEntPayment >  cmbContEntregas_cantMax	:	->Crear Desbalance
				 */
				if (CANTEN >= cmbContEntregas_cantidad && CANTEN <= cmbContEntregas_cantMax){
					//Puntual,CASO ÉXITO.No se seguira con la generacion de la Prefactura de Desbalance
					generate_prebill=false;
				} else if (CANTEN > cmbContEntregas_cantMax){//Se compara con el Maximo
					// Same decision as the punctual commitment. CantidadSol becomes the limit the
					// delivered quantity was compared with, cantMax here and cantidad below.
					boolean checkLimit=CenCmbCommonPaymentUnbalancedProcess.isValidLimMax(cmbContEntregas_cantMax,CANTEN,cmbContEntPenaliz_limMax);
					if (checkLimit){
						generate_prebill=true;
						requestedQuantity=cmbContEntregas_cantMax;
					}
				} else {//TotalQuantityEntPayment < cmbContEntregas_cantidad -- Se compara con la canitidad de la Entrega Puntual --
					boolean checkLimit=CenCmbCommonPaymentUnbalancedProcess.isValidLimMax(cmbContEntregas_cantidad,CANTEN,cmbContEntPenaliz_limMax);
					if (checkLimit){
						generate_prebill=true;
						requestedQuantity=cmbContEntregas_cantidad;
					}					
				}
				/* OPERACIONES AL OBTENCION LA BANDERA DE DESBALANCE (i.e. generate_prebill=true) */
				if (generate_prebill)	{
					//Se crea un nuevo DESBALANCE y se llena los campos con la informacion previamente obtenida
					CencmbPrefacturas cmbPrefacturas = new CencmbPrefacturas();
					cmbPrefacturas.newId(conn);//Generamos el ID de la nueva Prefactura
					long cmbPrefacturas_nPrefacVersion = dbPool.getSequence("N_PREFAC_VERSION_CODE");
					cmbPrefacturas.setNPrefacVersion(cmbPrefacturas_nPrefacVersion);
					cmbPrefacturas.setCodPrefac(CenCmbBillSequencesCodes.getNewEntityCode("DES",true));
					//Creo El Codigo de Version (1:por defecto)
					cmbPrefacturas.setCodVersion(1);
					//Sacamos la fecha de alta
					Date date_alta = new Date((new java.util.Date()).getTime());
					cmbPrefacturas.setFecAlta(date_alta);//Es la fecha actual del servidor
					cmbPrefacturas.setCodEstado("PEN"); //Su estado es PENDIENTE
					//**Creo El Codigo de Tipo de Prefactura (DESB)
					cmbPrefacturas.setCodTipoPref("DES");//Por ser Desbalance
					cmbPrefacturas.setFecDesde(cmbContEntregas.getFecDesde());//Es la fecha de inicio de las Entregas
					cmbPrefacturas.setFecHasta(cmbContEntregas.getFecHasta());//Es la fecha de fin de las Entregas
					cmbPrefacturas.setNUnidadSumin(nUnidadSumin);
					cmbPrefacturas.setNConceptosMarco(nConceptosMarco);
					cmbPrefacturas.setCantidad(CANTEN);
					cmbPrefacturas.setCantidadSol(requestedQuantity);
					//Datos heredados de las Entregas
					cmbPrefacturas.setCodUnidad(cmbEntregas.getCodUnidadEnt());
					cmbPrefacturas.setCodTermEn(cmbEntregas.getCodTermEnEnt());
					if (cmbContEntPenaliz_codCaracterPenaliz.equals("SUS")){
						cmbPrefacturas.setSus("S");
					}
					// The formula's value becomes the average price, unrounded. The contract dates
					// set above feed it.
					cmbPrefacturas.setPrecioMedio(CenCmbCommonPaymentUnbalancedProcess.computeUnbalanceFormula(cmbContEntPenaliz,errorBundle,cmbPrefacturas.getNUnidadSumin(),cmbPrefacturas.getFecDesde(),cmbPrefacturas.getFecHasta(),conn));
					//Para finalizar con la inserción, seteamos usuario y fecha de actualizacion
					cmbPrefacturas.setNUsuario(n_usuario);
					cmbPrefacturas.setFecHorActExtended(dat_actualTime);
					//Insertamos el nuevo Desbalance en la BD
					cmbPrefacturas.insert(conn);
					insertedCounter++;
					//Escritura Historico
					CenCmbCommonFuelPaymentProcess.historicalRegister(cmbPrefacturas_nPrefacVersion, cmbPrefacturas.getCodVersion(),
							cmbPrefacturas.getCodEstado(), "DES", true, n_usuario,
							conn, dbPool, errorBundle);
					/* RELACIONAMOS LA ENTREGA A LA NUEVA PREFACTURA POR DESBALANCE PUNTUAL */
					cmbEntregas.setNPrefacturasDesb(cmbPrefacturas_nPrefacVersion);
					cmbEntregas.setNUsuario(n_usuario);
					cmbEntregas.setFecHorActExtended(dat_actualTime);
					cmbEntregas.update(conn);
					/* ACTUALIZAR CAMPO DE DESBALANCE EN CONTRATO ENTREGAS */
					cmbContEntregas.setDesbalance(cmbPrefacturas_nPrefacVersion);
					cmbContEntregas.setNUsuario(n_usuario);
					cmbContEntregas.setFecHorActExtended(dat_actualTime);
					cmbContEntregas.update(conn);
				} else {	//generate_prebill = false
					cmbContEntregas.setDesbalance(0);
					cmbContEntregas.setNUsuario(n_usuario);
					cmbContEntregas.setFecHorActExtended(dat_actualTime);
					cmbContEntregas.update(conn);
				}
			}
			// Everything written in this path commits together or not at all.
			conn.commit();
		}catch (SQLException eSQL){
			iLog.error(eSQL.toString());
			try {
				// A failed rollback here is ignored, and the localized BusinessRuleException is
				// still thrown.
				conn.rollback();
			} catch (Exception e2) {
				;
			}
			//Error general de actualizacion de Entregas por Desbalance
			arguments[0]=errorBundle.getString("billErrUnbalancePreBills");			
			//Error de intento generacion de Desbalance
			String message=MessageFormat.format(errorBundle.getString("errGenerating"),arguments);
			iLog.trace("CenCmbGenerateFuelCompromise.generatePunctualUnbalancePrebill ->message:" + message + "- Captured Error->" + eSQL.toString());
			throw new BusinessRuleException(message, 1);
		}
		catch (Exception e) {
			iLog.error(e.toString());		
			try {
				conn.rollback();
			} catch (Exception e2) {
				iLog.error(e2.toString());
			}
			throw e;
		} finally {
			dbPool.freeConnection(
					"dbcencom",
					this.getClass().getName(), conn);
			conn = null;
		}
		iLog.trace("generatePunctualUnbalancePrebill ->End with Sucess");
		//Generación del resultado
		rs.setCount(new Long(insertedCounter));
		return rs;
	}	
}
