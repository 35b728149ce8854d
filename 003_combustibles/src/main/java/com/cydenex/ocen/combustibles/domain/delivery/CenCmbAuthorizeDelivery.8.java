package com.cydenex.ocen.combustibles.domain.delivery;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotesHelper;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that groups deliveries of one supply unit into lots, gives each lot a state against the
 * contract limits, inserts the lots and moves authorized deliveries into them.
 */
public class CenCmbAuthorizeDelivery implements Service {

	/**
	 * Codes passed to updateVSuppliesUnit: 11 for a delivery outside the contract validity window,
	 * 14 for a delivery that fails checkCorrecQuality.
	 */
	int idateDeliveryOutDatesValidates 						= 11;
	int inotCorrecQuality 									= 14;
	
	String mejValidacionParamCorreccion = "";
	long lonCodCentral = 0;

	/**
	 * Number of lot periods passed to getQuantityLimitsUntilDate when the accumulated real limit
	 * is checked.
	 */
	int int_periodosLotes = 1;

	
	/**
	 * Returns four Integers in this order: deliveries authorized, deliveries left pending,
	 * deliveries held back because an earlier lot broke the accumulated limit, and deliveries
	 * rejected by updateQuantityShipment. Each entry of _vDeliveries is read and written through
	 * the delivery index constants below.
	 */
	public Vector generationLotes(
		Connection _conn, Request _request, Vector _vDeliveries, long _nUnidadSumin, Date _dateBeginValidate,			 
		long _user, long _nContratosComb, String _languageCode, String _countryCode, 
		boolean _tipoContratoSuministro, ResourceBundle _errorBundle, Log _log, IAuthorizeDeliveryRequest.ParametersList parametersList
	)throws SQLException, Exception {
		
		final String STATE_NOR 									= "NOR";
		final String STATE_VIR 									= "VIR";
		final String STATE_PEN 									= "LEV";
		final String STATE_REC 									= "CON";
				
		Vector vResult = new Vector();
		
		String strCodPeriodoCal = "";
		String strDefinLote = "";
		String strCodDistribEnt = "";
		String strPerDistribEnt = "";
		long lonCodUnidadEnt = 0;
		long nContEntregas = 0;
		long numEntradas = 0;
		String strWhere = "";
		
		Vector vLotesTemp = new Vector();
		Vector vLoteTemp = new Vector();
		
		double douQuantityReal = 0.0;
		String strReales = "";
		int iCodeLote = 0;
		
		// Positions inside a lot vector. Index 0 is iCodeLote, the temporary lot code.
		int nEntregasLotes = 1;
		int iNDeliveries = 2;// numero de entregas
		int iQuantity = 3; // cantidad total
		int iUnitQuantity = 4;
		int iCreateDate = 5;
		int iDateLote1 = 6; // fecha inicio lote
		int iDateLote2 = 7; // fecha final lote
		int iHourLote = 8; // hora inicio lote
		int istateLote = 9;
		int iObservation = 10;
		// Positions inside a delivery vector. They reuse the same numbers as the lot positions but
		// index a different vector.
		int iNEntregas = 0;
		int iCodVersion = 1;
		int iFecEntrega = 2;
		int iHoraEntrega = 3;
		int iCantidadRefer = 4; //cantidad referencia
		int iUnidadEntrega = 5;
		int iNEntregasLote = 6;
		int iOptimistLock = 7;
		
		double douCantidadRefer = 0.0; //cantidad referencia
		Date datToday = new Date(System.currentTimeMillis());
		Date datFecEntrega = null;
		String strHoraEntrega = "";
		Vector vDelivery = new Vector();
		boolean booTreatDelivery;
		Vector vCencmbContEntregas = new Vector();
		Vector vExistLote = new Vector();
		int vDeliveriesSize = 0;
		int positionLotesTemp = 0;
		boolean booNewLote;
		int vLotesTempSize = 0;
		
		CencmbContratosComb cencmbContratosComb = null;
		CencmbContEntregas cencmbContEntregas = null;
		CencmbContratos cencmbContratos = null;
		Date datBeginValidate = null;
		Date datEndValidate = null;
		
		_log.trace( "INIT generationLotes" );
		
		cencmbContratosComb = CencmbContratosComb.read( _conn, _nContratosComb );
		// A missing fuel contract ends the call with BusinessRuleException code 1 before anything
		// is written.
		if ( cencmbContratosComb == null ) {
			throw new BusinessRuleException( CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase" ), 1 ); 
		}
		// obtiene periodo de lotes
		strCodPeriodoCal = cencmbContratosComb.getCodPeriodoCal();
		// obtiene definicion de lotes
		strDefinLote = cencmbContratosComb.getDefinLote();
		// obtiene numero de entradas
		numEntradas = cencmbContratosComb.getNumEntradas();
	
		strWhere = "N_CONTRATOS_COMB = " + _nContratosComb;
		vCencmbContEntregas = CencmbContEntregas.search( _conn, strWhere, "" );
		// Only the first delivery-contract row is used. With no row, the whole body is skipped and
		// the exception at the end is thrown.
		if ( vCencmbContEntregas.size() > 0 ) {
			cencmbContEntregas = (CencmbContEntregas) vCencmbContEntregas.elementAt(0);
			// obtiene el codigo de la distribución
			strCodDistribEnt = cencmbContEntregas.getCodDistribEnt();
			// obtiene periodo
			strPerDistribEnt = cencmbContEntregas.getPerDistribEnt();
			// n_cont_entregas
			nContEntregas = cencmbContEntregas.getNContEntregas();
			
			// Validity dates are read only for supply contracts, and only the filter below uses
			// them.
			if ( _tipoContratoSuministro ) {
				// Obtengo la fecha de entrada en vigencia de las entregas
				if ( cencmbContratosComb != null ) {
					cencmbContratos = CencmbContratos.read( _conn, cencmbContratosComb.getNContratos() );
				}
				if (cencmbContratos != null) {
					datBeginValidate = cencmbContratos.getFecVigenciaDesde();
					datEndValidate = cencmbContratos.getFecVigenciaHasta();
				}
			}
			
			// crear lotes con los parametros de entrega para verificar si son posibles a partir
			// de la hora entrega + numero_entrada
			Log.getInstance().trace("BEGIN PUNTO 1.1");
			// Step 1: assign every delivery to an existing or a new temporary lot.
			vDeliveriesSize = _vDeliveries.size();
			for (int i=0; i < vDeliveriesSize; i++) {
				vDelivery = (Vector) _vDeliveries.elementAt(i);
				// fecha del dia de la entrega
				datFecEntrega = (Date) vDelivery.elementAt(iFecEntrega);
				strHoraEntrega = (String) vDelivery.elementAt(iHoraEntrega);
				douCantidadRefer = ((Double) vDelivery.elementAt(iCantidadRefer)).doubleValue(); //cantidad referencia
				lonCodUnidadEnt = ((Long) vDelivery.elementAt(iUnidadEntrega)).longValue();
				
				booTreatDelivery = true;
				// A delivery dated before the start or after the end of the contract validity is
				// left out of every lot and counted on the supply unit with code 11.
				if ( _tipoContratoSuministro && ( datBeginValidate.compareTo(datFecEntrega) > 0 || datEndValidate.compareTo(datFecEntrega) < 0 ) ) {
					booTreatDelivery = false;
					updateVSuppliesUnit(idateDeliveryOutDatesValidates, 1, _nUnidadSumin);
				}
				if (booTreatDelivery) {
					vExistLote = existLote(
							_conn, _dateBeginValidate, vLotesTemp, datFecEntrega, strHoraEntrega, 
							strCodPeriodoCal, strPerDistribEnt, nContEntregas,
							iCreateDate, iDateLote1, iDateLote2, iHourLote,
							iNDeliveries, numEntradas, strDefinLote, strCodDistribEnt, _errorBundle
					);
					// existLote answers with {position, lot date 1, lot date 2, lot hour}.
					// Position -1 means no matching lot. Only a four-element answer updates
					// positionLotesTemp.
					if (vExistLote.size() == 4) {
						positionLotesTemp = ((Integer) vExistLote.elementAt(0)).intValue();
					}
					/*
					 * positionLotesTemp posicion en el vector vLotesTemp donde se agrega la entrega
					 */

					// crear un lote nuevo con caracteristicas especiales y se inserta al vector
					Log.getInstance().trace("BEGIN PUNTO 3");
					booNewLote = false;
					if (positionLotesTemp == -1) {
						booNewLote = true;
					}
					if (booNewLote) {
						// No se encontró el lote en lista de lotes
						// crear uno nuevo
						vLoteTemp = new Vector();
						// insertar el nuevo lote al vector
						// por ahora toma el lote con idenficador del tamaño de la lista
						vLoteTemp.add(new Long(vLotesTemp.size() + 1)); //ajusta codigo de lote SIN ID
						// identificador del lote en BD, se asigna al insertarlo
						vLoteTemp.add(new Long(0));
						// O.1 por ser el primero 1
						vLoteTemp.add(new Long(1));
						// O.2 insertar la cantidad de referencia
						vLoteTemp.add(new Double(douCantidadRefer));
						// O.3 insertar la unidad de entrega
						vLoteTemp.add(new Long(lonCodUnidadEnt));
						// O.4 insertar la fecha de ingreso al sistema
						vLoteTemp.add(datToday);
						// O.5 insertar la fecha 1 del lote
						vLoteTemp.add((Date) vExistLote.elementAt(1)); //FEC HORA LOTE 1
						// O.6 insertar la fecha 2 del lote
						vLoteTemp.add((Date) vExistLote.elementAt(2)); //FEC HORA LOTE 2
						// O.7 insertar la hora del lote
						vLoteTemp.add((String) vExistLote.elementAt(3)); //HORA DEL LOTE
						// O.8 insertar el estado del lote, se actualiza posteriormente
						vLoteTemp.add(""); //ESTADO SE ACTUALIZA POSTERIORMENTE
						// O.9 insertar las observaciones, se actualizan posteriormente
						vLoteTemp.add(""); //OBSERVACIONES SE ACTUALIZA POSTERIORMENTE
						vLotesTemp.add(vLoteTemp);
					}
					else {
						// Cantidad Referencia + la cantidad del lote
						// Y SE MODIFICA EL LOTE DE ESA ENTREGA
						vLoteTemp.setElementAt(new Long(((Long) vLoteTemp.elementAt(iNDeliveries)).longValue() + 1), iNDeliveries);
						vLoteTemp.setElementAt(new Double(((Double) vLoteTemp.elementAt(iQuantity)).doubleValue() + douCantidadRefer), iQuantity);
						vLotesTemp.setElementAt(vLoteTemp, positionLotesTemp);
					}
					// QUEDA SETTEADO LA ENTREGA CON EL CODIGO TEMPORAL DEL LOTE, COD_LOTE_TEMP
					// AL FINAL DE ACA SE USA EL COD_LOTE_TEMP PARA ACTUALIZAR LOS DATOS
					// NECESARIOS EN LA ENTREGA Y LA BUSQUEDA DE STATUS DEL LOTE
					vDelivery.setElementAt((Long) vLoteTemp.elementAt(iCodeLote), iNEntregasLote);
					_vDeliveries.setElementAt(vDelivery, i);
					Log.getInstance().trace("END PUNTO 3");
				}	
			}
			Log.getInstance().trace("END PUNTO 1.1");
			
			/** CALCULAR LIMITES DE ENTREGAS, CC_ENT_DETALLE */
			/** CALCULAR LIMITES DE ENTREGAS, CENCMB CONT, ENTREGAS */
			Log.getInstance().trace("BEGIN PUNTO 4");
			CencmbContEntDetalle cencmbContEntDetalle = null;
			
			double douQuantityTotalEnt = 0.0; // cantidad total editable 
			double douQuantityTotalEntAnt = 0.0;
			
			double douQuantityReal2 = 0.0;
			
			// cantidad virtual que se define si es POR O CAN
			double douQuantityVirtual = 0.0;
			// cantidad total editable (virtuales)
			double douQuantityTotalEntVirt = 0.0;
			double douQuantityTotalEntVirtAnt = 0.0;
			// definicion de la distribucion de la entrega DI o NODI
			boolean booDiscreet = false; // sin discretizar por defecto
			
			// -1 means the limit column was null in the detail record.
			double douLimAutVirtuales = -1.0;
			double douLimEntVirtuales = -1.0;
			double douLimAutReales = -1.0;
			double douLimEntReales = -1.0;
			double douLimAcumReales = -1.0;
			
			boolean booSearchLimits = false;
			
			Date datEndRecordX = null;
			double douCantMaximaRecordx = 0.0;
			
			vLotesTempSize = vLotesTemp.size();
			
			boolean booPrimeraVez = false;
			boolean booPrimeraVezVirtual = false;
			boolean booBeforeDelNoAuthorizes = false;
			String strBeforeDelNoAuthorizes = "beforeDelNoAuthorizes";
			
			// Step 4: evaluate lots in list order. Once a lot breaks the accumulated real limit,
			// every later lot is only marked with strBeforeDelNoAuthorizes. Such lots are never
			// inserted, and their deliveries are counted in the third result.
			for (int i=0; i < vLotesTempSize; i++) {
				vLoteTemp = (Vector) vLotesTemp.elementAt(i);
				//Para cada lote despues de encontrar una entrega que no se le puede realizar el calculo
				if(booBeforeDelNoAuthorizes){
					vLoteTemp.setElementAt(strBeforeDelNoAuthorizes, istateLote);
				}
				else {
				
					// ESTA ES LA FORMA DE OBTENER CATIDAD TOTAL ENTREGA
					strWhere = "N_UNIDAD_SUMIN = " + _nUnidadSumin + " AND " + 
								"( COD_ESTADO = '" + STATE_NOR + "' OR " + 
								"COD_ESTADO = '" + STATE_PEN + "' OR " +
								"COD_ESTADO = '" + STATE_REC + "' OR " +
								"COD_ESTADO = '" + STATE_VIR + "' )";
					
					Vector vDeliveriesFinded = getDeliveriesAuthorized(
						_conn, vLoteTemp, strWhere, strCodDistribEnt, 
						strPerDistribEnt, iDateLote1, _dateBeginValidate,
						nContEntregas, iHourLote
					);
					
					// cantidad total de las entregas ya autorizadas
					douQuantityTotalEnt = getQuantityTotalDelivery(
							_conn, vDeliveriesFinded, vLotesTemp, (Date)vLoteTemp.elementAt(iDateLote1), (Date)vLoteTemp.elementAt(iDateLote2), iQuantity, 
							iDateLote1, iDateLote2, istateLote, STATE_NOR, strCodDistribEnt, nContEntregas, _dateBeginValidate, strPerDistribEnt);
					
					// Total before this lot, kept so the distance to the limit with and without
					// the lot can be compared.
					douQuantityTotalEntAnt = douQuantityTotalEnt;
					
					douQuantityTotalEnt = douQuantityTotalEnt + ((Double) vLoteTemp.elementAt(iQuantity)).doubleValue();
					
					vDeliveriesFinded = new Vector();
					
					strWhere = "N_CONT_ENTREGAS = " + nContEntregas;
					
					if (strCodDistribEnt.equals("DI")) {
						booDiscreet = true;
					}
					cencmbContEntDetalle = getRecordX(_conn, nContEntregas, (Date)vLoteTemp.elementAt(iDateLote1), strCodDistribEnt);
					
					if (cencmbContEntDetalle != null) {
						douQuantityReal = cencmbContEntDetalle.getCantMaxima();						
						// Existe X deberan ser aplicado segun sea CAN o PORC
						// VIRTUALES
						if (!cencmbContEntDetalle.isNullLimAutVirtuales()) {
							douLimAutVirtuales = cencmbContEntDetalle.getLimAutVirtuales();
						}
						if (!cencmbContEntDetalle.isNullLimEntVirtuales()) {
							douLimEntVirtuales = cencmbContEntDetalle.getLimEntVirtuales();
						}
						// REALES
						if (!cencmbContEntDetalle.isNullLimAutReales()) {
							douLimAutReales = cencmbContEntDetalle.getLimAutReales();
						}
						if (!cencmbContEntDetalle.isNullLimEntReales()) {
							douLimEntReales = cencmbContEntDetalle.getLimEntReales();
						}
						
						if (!cencmbContEntDetalle.isNullLimAcumReales()) {
							douLimAcumReales = cencmbContEntDetalle.getLimAcumReales();
						}
						if (booDiscreet) {
							// si se discretiza se usa la fecha hasta del recordX
							datEndRecordX = cencmbContEntDetalle.getFecHasta();
						}
						else {
							// si no se discretiza se usa la fecha hasta del contrato
							datEndRecordX = datEndValidate;
						}
						douCantMaximaRecordx = cencmbContEntDetalle.getCantMaxima();						
					}
					
					// se calcula quantity si tiene x reales y virtuales es X deberan ser aplicado segun sea CAN o PORC
					douQuantityReal2 = douQuantityReal;
					
					// Verificar la comprobacion dependiendo si la entrega es reales
					strReales = cencmbContEntregas.getReales();
										
					// The real cap is the record maximum plus the authorization limit, or the
					// delivery limit when there is no authorization limit. CAN adds an amount and
					// POR adds a percentage. Example: maximum 1000 with limit 10 gives 1010 for
					// CAN and 1100 for POR.
					if(!cencmbContEntregas.isNullReales()){
						//existe LIM_AUT_REALES
						if (douLimAutReales != -1) {
							if(strReales.equals("CAN")){
								douQuantityReal2 = douQuantityReal2 + douLimAutReales;
							}
							if(strReales.equals("POR")){
								douQuantityReal2 = douQuantityReal2 + (douQuantityReal * douLimAutReales) / 100;
							}
						}
						//existe LIM_ENT_REALES
						else if (douLimEntReales != -1) {
							if(strReales.equals("CAN")){
								douQuantityReal2 = douQuantityReal2 + douLimEntReales;
							}
							if(strReales.equals("POR")){
								douQuantityReal2 = douQuantityReal2 + (douQuantityReal * douLimEntReales) / 100;
							}
						}
					}
					
					boolean booGetQuantityVirtual = false; // indica si se calcula el limite de virtuales para el lote
					booSearchLimits = false;
					boolean booNormal = false;

					if( douQuantityTotalEnt <= douQuantityReal2 ) {
						booSearchLimits = true;
						booNormal = true;
					}
					else {
						//Calculo de la cantidad hasta el momento del sumatario
						double restaTotal = Math.abs(douQuantityReal2 - douQuantityTotalEnt);
						double restaTotalAnt = Math.abs(douQuantityReal2 - douQuantityTotalEntAnt);
						/*
						 * si es mas pequeño lee limites
						 * si es igual debe leer limite SOLO UNA VEZ
						 */
						if(restaTotal <= restaTotalAnt){
							//lee da una vez y las siguientes no
							if(!booPrimeraVez){
								booPrimeraVez = true; //SOLO LEE LIMITES UNA VEZ
								booSearchLimits = true;
								booNormal = true;
							}
						}
						else {
							/*
							 * Verifico si la entrega tiene virtuales
							 * En caso de tener virtuales y estar pasado con respecto a la cantidad real
							 * La virtual es:
							 * X reales mas X limite virtual aut o X limite ent virtual
							*/
							if(cencmbContEntregas.getVirtuales() != null){
								booGetQuantityVirtual = true;
							}		
						}
					}
					
					if(booSearchLimits){
						// Accumulated check: element 0 of the answer is the quantity already
						// counted up to the lot date and element 1 is the real quantity. The same
						// CAN/POR rule widens the real quantity before the comparison.
						if(douLimAcumReales != -1){							
							Vector vQuantities = getQuantityLimitsUntilDate(
									_conn, datEndRecordX, datBeginValidate, (Date)vLoteTemp.elementAt(iDateLote1), _nUnidadSumin, 
									strCodDistribEnt, nContEntregas, douCantMaximaRecordx, int_periodosLotes, true, vLotesTemp, iQuantity, istateLote
							);
							
							double dou_limiteTotalEntAnt = ((Double) vQuantities.elementAt(0)).doubleValue();
							double dou_limiteTotalEnt = dou_limiteTotalEntAnt + ((Double) vLoteTemp.elementAt(iQuantity)).doubleValue();
							double dou_limiteCantidadReal = ((Double) vQuantities.elementAt(1)).doubleValue(); 
							
							if(strReales.equals("CAN")){
								 dou_limiteCantidadReal = dou_limiteCantidadReal + douLimAcumReales;
							}
							if(strReales.equals("POR")){
								dou_limiteCantidadReal = dou_limiteCantidadReal + (dou_limiteCantidadReal * douLimAcumReales) / 100;
							}
							
							// Exceeding the accumulated limit drops the normal state for this lot
							// and stops evaluation for every later lot.
							if(dou_limiteTotalEnt > dou_limiteCantidadReal){
								booNormal = false;
								// evito que siga haciendo calculo despues de encontrar error de limite acumulado
								booBeforeDelNoAuthorizes = true;
							}
						}
					}
					
					// asigno el estado del lote (normal) si paso las validaciones anteriores
					if(booNormal){
						// Deliveries in this lot inherit this state in step 6.
						vLoteTemp.setElementAt(STATE_NOR, istateLote); //MARCO PARA QUE LA ENTREGA HEREDE EL ESTADO DEL LOTE
						vLoteTemp.setElementAt(CenCmbError.getString(_errorBundle, "deliveryAuthorizedLotNormal"), iObservation);
					}
					
					// CALCULO DETERMINACION SI EL LOTE ES VIRTUAL; CCE es independiente
					if (booGetQuantityVirtual) {
						boolean boo_continue = false;
						// VIRTUALES
						if (douLimAutVirtuales != -1) {
							// For CAN the virtual cap is the limit itself. For POR it is the real
							// cap plus a percentage of the record maximum. Example: real cap 1100,
							// maximum 1000, limit 20 POR gives 1300.
							if(cencmbContEntregas.getVirtuales().equals("CAN")){
								douQuantityVirtual = douLimAutVirtuales;
							}
							if(cencmbContEntregas.getVirtuales().equals("POR")){
								douQuantityVirtual = douQuantityReal2 + (douQuantityReal * douLimAutVirtuales) / 100;
							}
							boo_continue = true;
						}
						else if (douLimEntVirtuales != -1) {
							if(cencmbContEntregas.getVirtuales().equals("CAN")){
								douQuantityVirtual = douLimEntVirtuales;
							}
							if(cencmbContEntregas.getVirtuales().equals("POR")){
								douQuantityVirtual = douQuantityReal2 + (douQuantityReal * douLimEntVirtuales) / 100;
							}
							boo_continue = true;
						}
						
						if(boo_continue){
							//OPERACION IGUAL A LAS DE REALES
							douQuantityTotalEntVirtAnt = douQuantityTotalEntAnt;
							douQuantityTotalEntVirt = douQuantityTotalEnt;
							// SI esta dentro del virtual actualiza estado = virtual						
							if ( douQuantityTotalEntVirt <= douQuantityVirtual ) {
								//Aunque sea uno el que es menor o igual al limite virtual se toma como lote "VIRTUAL"
								vLoteTemp.setElementAt(STATE_VIR, istateLote);								
								vLoteTemp.setElementAt(CenCmbError.getString(_errorBundle, "deliveryAuthorizedLotVirtual"), iObservation);
							}
							else {
								// Calculo para verificar si es el mas cercano lote al vitual, para ser vitual							
								if(!booPrimeraVezVirtual){
									double lon_restaTotal = Math.abs(douQuantityVirtual - douQuantityTotalEntVirt);
									double lon_restaTotalAnt = Math.abs(douQuantityVirtual - douQuantityTotalEntVirtAnt);
									/*
									 * si es mas pequeño o igual lo es
									 * si es mas grande no lo es
									 */
									if(lon_restaTotal <= lon_restaTotalAnt){
										//MARCO PARA QUE LA ENTREGA HEREDE EL ESTADO DEL LOTE
										vLoteTemp.setElementAt(STATE_VIR, istateLote);
										vLoteTemp.setElementAt(CenCmbError.getString(_errorBundle, "deliveryAuthorizedLotVirtual"), iObservation);
										booPrimeraVezVirtual = true;
									}
								}
							}
						}
					}
					
					// se detiene si el lote quedo sin estado
					if(vLoteTemp.elementAt(istateLote) == ""){
						break;
					}
				}
			}
			Log.getInstance().trace("END PUNTO 4");
			Log.getInstance().trace("BEGIN PUNTO 5");
			
			/** INSERTAR TODOS LOS LOTES EN LA BD DEL CALCULO ANTERIOR */
			// Prepara id del insert
			// inserta Lotes en BD
			
			Vector vRS = getLotesOfSupplyUnit(_conn, _nUnidadSumin, _request);
			vLotesTempSize = vLotesTemp.size();
			int int_codLote = 1;
			Date dat_hourLote =  null;
			vLoteTemp = new Vector();
			String str_stateLote = "";
			for (int i=0; i < vLotesTempSize; i++) {
				vLoteTemp = (Vector) vLotesTemp.elementAt(i);
				// si no necesito lote el siguiente porque AUN NO NECESITO LOTE DE ENTREGAS AUTORIZADAS ANTES DE UN NO AUTORIZADAS
				
				str_stateLote = (String) vLoteTemp.elementAt(istateLote);
				// Only lots with a real state are written. Empty and marker lots stay temporary.
				if ( !str_stateLote.equals( "" ) && !str_stateLote.equals( strBeforeDelNoAuthorizes ) ) { // creo lote en BD
					CencmbEntregasLotes cencmbEntregasLotes = new CencmbEntregasLotes();
					// The id has to be assigned before the insert. It is read back below with
					// getNEntregasLote.
					CencmbEntregasLotesHelper.newId( _conn, cencmbEntregasLotes );
					
					//Se define la version del lote
					cencmbEntregasLotes.setCodVersion( 1 );
					cencmbEntregasLotes.setNUsuario( _user ); //GUARDO EL USUARIO QUE EJECUTO ESTO
					cencmbEntregasLotes.setFecHorActExtended( datToday ); //GUARDO LA FECHA QUE EJECUTO ESTO
								
					int_codLote = getCodLote(vRS, (Date) vLoteTemp.elementAt(iDateLote1));
					cencmbEntregasLotes.setCodLote( int_codLote );
					cencmbEntregasLotes.setCodEstado( str_stateLote ); //ESTADO DEL LOTE
					cencmbEntregasLotes.setCantidad( ((Double) vLoteTemp.elementAt(iQuantity)).doubleValue() );
					cencmbEntregasLotes.setCodUnidadEnt( ((Long) vLoteTemp.elementAt(iUnitQuantity)).longValue() );
					cencmbEntregasLotes.setNumEntregas( ((Long) vLoteTemp.elementAt(iNDeliveries)).longValue() );
					// With a lot hour, the timestamp combines date 1 and that hour. Without one,
					// it takes date 1 as it is.
					if ( (String) vLoteTemp.elementAt(iHourLote) != null && !((String) vLoteTemp.elementAt(iHourLote)).equals("") ) {
						dat_hourLote = getHourLote(
								(Date) vLoteTemp.elementAt(iDateLote1), (String) vLoteTemp.elementAt(iHourLote)
						);
						cencmbEntregasLotes.setFecHorLoteTs( new Timestamp( dat_hourLote.getTime() ) );
					}
					else {
						cencmbEntregasLotes.setFecHorLoteTs( new Timestamp( ((Date) vLoteTemp.elementAt(iDateLote1)).getTime() ) );
					}
					cencmbEntregasLotes.insert( _conn );
					// The database id is stored at position 1 so that step 6 can attach deliveries
					// to the inserted lot.
					vLoteTemp.setElementAt( new Long( cencmbEntregasLotes.getNEntregasLote() ), nEntregasLotes ); //ASIGNO EL COD LOTE PARA ENTREGAS
					vLotesTemp.setElementAt( vLoteTemp, i );
					
					// The history entry uses the lot timestamp date and the observation set in
					// step 4.
					CenCmbSaveHistoric.saveHistoricWithVersion(
						_conn, "LOT", str_stateLote, CenCmbDate.getDate(cencmbEntregasLotes.getFecHorLoteTs()), 
						(String)vLoteTemp.elementAt(iObservation), "", cencmbEntregasLotes.getNEntregasLote(), _user, cencmbEntregasLotes.getCodVersion()
					);
				}			
			}
			Log.getInstance().trace("END PUNTO 5");
			
			/** SEGUN SALGAN LOS LOTES PONER LAS ENTREGAS CON SUS LOTES */
			/** VER CUANTAS ENTREGAS SE PUEDEN DEVOLVER (AUTORIZADAS, RECHAZADAS Y NO AUTORIZADAS) */
			Log.getInstance().trace("BEGIN PUNTO 6");
			int int_nDeliveriesAuthorized = 0;
			int int_nDeliveriesPending = 0;
			int int_pendingExistDelBeforeNoAut = 0;
			int intDeliveriesExecsQuantityPetition = 0;
			
			vDelivery = new Vector();
			vLoteTemp = new Vector();
			
			vDeliveriesSize = _vDeliveries.size();
			vLotesTempSize = vLotesTemp.size();
			
			long lon_deliveryCodLote = 0;
			long lon_loteCodLote = 0;
			CencmbEntregas cencmbEntregas = null;
			long lon_nEntregas = 0;
			long lon_codVersion = 0;
			long lon_nEntregasLotes = 0;
			long lon_optimistLock = 0;
			
			str_stateLote = "";
			String str_stateDelivery = "";
			String str_observaciones = "";
			
			// para cada entrega obtengo el lote que se le asigno
			// se le setea la hora del lote, el estado y el codigo del lote
			for (int i=0; i < vDeliveriesSize; i++) {
				vDelivery = (Vector) _vDeliveries.elementAt(i);
				lon_deliveryCodLote = ((Long) vDelivery.elementAt( iNEntregasLote )).longValue();
				lon_nEntregas = ((Long) vDelivery.elementAt( iNEntregas )).longValue();
				lon_codVersion = ((Long) vDelivery.elementAt( iCodVersion )).longValue();
				lon_optimistLock = ((Long) vDelivery.elementAt( iOptimistLock )).longValue();
				
				for (int j=0;j < vLotesTempSize; j++) {
					vLoteTemp = (Vector) vLotesTemp.elementAt(j);
					lon_nEntregasLotes = ((Long) vLoteTemp.elementAt(nEntregasLotes)).longValue(); //CAMPO QUE INDICA EL CODLOTE
					lon_loteCodLote = ((Long) vLoteTemp.elementAt( iCodeLote )).longValue();
					
					// Lots are matched on the temporary code, not on the database id.
					if ( lon_deliveryCodLote != lon_loteCodLote ) {
						continue;
					}
					
					str_stateDelivery = "";
					str_stateLote = (String) vLoteTemp.elementAt(istateLote);
					if ( str_stateLote.equals(STATE_NOR) ) {
						str_stateDelivery = STATE_NOR;
						str_observaciones = CenCmbError.getString(_errorBundle, "deliveryAuthorizedDelNormal");
					}
					if ( str_stateLote.equals(STATE_VIR) ) {
						str_stateDelivery = STATE_VIR;
						str_observaciones = CenCmbError.getString(_errorBundle, "deliveryAuthorizedDelVirtual");
					}
					if ( str_stateLote.equals(strBeforeDelNoAuthorizes) ) {
						str_stateDelivery = strBeforeDelNoAuthorizes;
					}
					
					// SI EL ESTADO ES VACIO SE MANTIENE EL DEL LEIDO EN LA LISTA
					if( str_stateDelivery.equals("") ) {
						int_nDeliveriesPending++;
					}
					else if ( str_stateDelivery.equals(strBeforeDelNoAuthorizes) ) {
						int_pendingExistDelBeforeNoAut++;
					}
					else { //lOS QUE SON 'VIR' O 'NOR'
						// A delivery failing the quality check is counted on the supply unit with
						// code 14 and appears in none of the returned counts.
						if ( !checkCorrecQuality(_conn, lon_nEntregas, lon_codVersion, lonCodCentral, mejValidacionParamCorreccion, parametersList) ) {
							updateVSuppliesUnit(inotCorrecQuality, 1, _nUnidadSumin);
						}
						else if ( updateQuantityShipment(_conn, cencmbEntregas) ) {
							int_nDeliveriesAuthorized++;
							
							// The delivery is re-read by number and version, and a missing row
							// aborts with code 1.
							cencmbEntregas = CencmbEntregas.read(_conn, lon_nEntregas, lon_codVersion);
							if (cencmbEntregas == null) {
								throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1); 
							}
							cencmbEntregas.setNEntregasLote(lon_nEntregasLotes);
							// Lot version 1 matches the version given to every lot inserted above.
							cencmbEntregas.setCodVersionLote(1);
							cencmbEntregas.setCodEstado( str_stateDelivery );
							// The optimistic-lock value from the request goes through
							// getOptimistLock before the update.
							lon_optimistLock = getOptimistLock(lon_nEntregas, lon_codVersion, lon_optimistLock);
							cencmbEntregas.setOptimistLock(lon_optimistLock);
							cencmbEntregas.setFecHorActExtended(datToday); //GUARDO LA FECHA QUE EJECUTO ESTO							
							// inserto la fecha si el estado de la entrega es autorizado
							cencmbEntregas.setFechaAutorizacionExtended(datToday);
							// The recalculation date is the date part of the delivery timestamp,
							// and the history entry below is recorded under it.
							cencmbEntregas.setFechaRecalculo(
								CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs())
							);
							
							cencmbEntregas.setNUsuario( _user ); //GUARDO EL USUARIO QUE EJECUTO ESTO
							
							cencmbEntregas.update( _conn );
							
							CenCmbSaveHistoric.saveHistoricWithVersion(
								_conn, "ENT", str_stateDelivery, cencmbEntregas.getFechaRecalculo(), 
								str_observaciones, "",
								cencmbEntregas.getNEntregas(), _user, cencmbEntregas.getCodVersion()
							);
						}
						else {
							intDeliveriesExecsQuantityPetition++;
						}
					}
					// A delivery belongs to one lot only, so the search stops at the first match.
					break;
				}
			}
			Log.getInstance().trace("END PUNTO 6");
			
			// The order of these four counts is the contract with callers.
			vResult.add(new Integer(int_nDeliveriesAuthorized));
			vResult.add(new Integer(int_nDeliveriesPending));
			vResult.add(new Integer(int_pendingExistDelBeforeNoAut));
			vResult.add(new Integer(intDeliveriesExecsQuantityPetition));
			
			_log.trace( "END generationLotes" );
			return vResult;
		}
		
		// Reached only when the contract has no delivery-contract row.
		throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
	}
	
}
