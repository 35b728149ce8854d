package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServAlmac;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServBuques;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServPuertos;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservConceptos;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntDet;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservObservac;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPagos;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPreciosDet;
import com.cydenex.ocen.combustibles.servlets.cont_serv.IModifyGeneralDataContractServRequest;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ModifyGeneralDataContractServRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ModifyGeneralDataContractServResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbContractGenerals;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class implements method to modify general data of a contract of services.
 */
public class CenCmbModifyGeneralDataContractServ implements Service {

    /** Identificador de la funcionalidad de costes de transporte */
    private static final String MEJ_RQ05_2009_TRANSPORT_COSTS = "MEJ_RQ_V2009_05_COSTES_TRANSPORTE";
    /** Constante de error por falta de un campo obligatorio. */
    private static final String ERROR_MISSING_MANDATORY_FIELD = "ErrorMissingMandatoryField";
    /** Constante de error por registro no encontrado en la base de datos. */
    private static final String ERROR_REGISTER_NOTFOUND_INDB = "ErrorRegisterNotFoundInDatabase";
    
   /**
    * Constructor vacio.
    */    
    public CenCmbModifyGeneralDataContractServ()
    {
        //nothing to do
    }
    
    /**
     * Executes this service using a provided request object.
     * @param request A request to be satisfied.
     * @return A result for the statisfied <tt>Request</tt>.
     * @throws BusinessRuleException
     * @throws Exception
     * @throws InvalidResult
     * @throws InvalidRequest
     */
    public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
       
    		Result rs = new ResultDOMImpl();
            Method method = request.getMethod();
            ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
    				new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode())); 
            rs = modifyGeneralDataContractServ(request,errorBundle);
            rs.setMethod(method);
     return rs;
    }
    /**
     * Modifies the general data of a contract of services.
     * @param request Object of ModifyGeneralDataContractServRequestDOMImpl class.
     * @param errorBundle Resource Bundle.
     * @return Object of ModifyGeneralDataContractServResultDOMImpl class.
     * @throws InvalidRequest Exception.
     * @throws BusinessRuleException Exception.
     * @throws Exception Generic exception.
     */
    private ResultDOMImpl modifyGeneralDataContractServ(Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, 
	BusinessRuleException, Exception {

		String strGeneralDataAction = "";
		Long nContServicios = null;
        Log miLog = Log.getInstance();
        miLog.trace("INIT modifyGeneralDataContractServ");
        Pool dbPool = null;
        Connection conn = null;
        ModifyGeneralDataContractServRequestDOMImpl rq = (ModifyGeneralDataContractServRequestDOMImpl) request;
        ModifyGeneralDataContractServResultDOMImpl rs = new ModifyGeneralDataContractServResultDOMImpl();

        //Validamos que existen los campos obligatorios de la request
        try {
            rq.validateMandatoryFields();
        } catch (MissingMandatoryFieldException e) {
            miLog.error(e.toString());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
        } catch (InvalidValueFormatException e) {
            miLog.error(e.toString());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
        }
        
        try {
            //Obtenemos la conexion, con autocommit = false
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            conn.setAutoCommit(false);

            //Si no estamos insertando un nuevo contrato, obtenemos su numero
            strGeneralDataAction = rq.getActionGeneralData();
            if ((strGeneralDataAction == null) || (!strGeneralDataAction.equals(new String("N")))) {
                nContServicios = rq.getNContServicios();
            }

            //Si hay que Insertar o modificar datos del contrato de servicios
            if (strGeneralDataAction != null) {
                //Se modifican los datos genericos del contrato
                nContServicios = setGeneralData(rq.getGeneralData(), strGeneralDataAction, 
                        rq.getAllStores(), nContServicios, rq.getUser().getId(), conn, dbPool, errorBundle);
            }
            
            //Se borran los conceptos especificados en la lista
            deleteConceptsListDelete(rq.getConceptListDelete(), conn, errorBundle);
            //Se actualizan o insertan los conceptos con la informacion de la lista
            setConceptList(rq.getConceptList(), nContServicios, rq.getUser().getId(), conn, errorBundle);

            //Se borran los almacenes especificados en la lista
            deleteStoresListDelete(rq.getStoreListDelete(), conn, errorBundle);
            //Se actualizan o insertan los almacenes con la informacion de la lista
            setStoreList(rq.getStoreList(), nContServicios, rq.getUser().getId(), conn, errorBundle);

            //Se actualiza la URL del PDF del contrato si ha cambiado
            ofSetUrlScPdf(errorBundle, conn, nContServicios, rq);
            
            //Barcos
            deleteShips(conn, rq.getShipsListDelete());
			//Puertos
            deleteSeaPorts(conn, rq.getPortsListDelete());
            //Barcos
            setShipsList(conn, rq.getShipsList(), nContServicios, rq.getUser().getId());
			//Puertos
            setSeaPortsList(conn, rq.getPortsList(), nContServicios, rq.getUser().getId());
			
			//Eliminamos las distribuciones de entrega indicadas en el xml de llamada y sus detalles correspondientes
			if (rq.getDetailListDelete() != null) {
				CenCmbModifyCharacteristicsContractServ.deleteDetailDelivery(conn, rq.getDetailListDelete(), errorBundle);
			}
			
			//Insertamos o modificamos el detalle de la distribucion de entrega
            if (rq.getDetailList() != null) { 
                CenCmbModifyCharacteristicsContractServ.insertModifyDetailDelivery(conn, rq.getDetailList(), errorBundle, null, rq.getUser().getId());
            }
                        	
        	//Confirmamos los cambios realizados en el modulo
        	conn.commit(); 
        
        	//Construimos la respuesta
        	rs.setNContServicios(nContServicios);
        }
        catch(Exception e) { 
        	e.printStackTrace();
            miLog.error(e.toString());
            try {
                conn.rollback();
            } catch (Exception e2) {
                miLog.error(e2.toString());
            }
   	        throw e; 
   	    }
        finally {
        	//Liberamos conexion
        	dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
        	conn = null;
        }
        miLog.trace("END modifyGeneralDataContractServ");
        
		return rs;
    }
    
    private void ofSetUrlScPdf(ResourceBundle errorBundle, Connection conn,
            Long lonNContratos, ModifyGeneralDataContractServRequestDOMImpl rq) 
    throws 
		GcgcCorruptedRegisterException, InvalidRequest, BusinessRuleException, SQLException {
    
		CencmbContServicios cmbContServicios = null;
    	String urlCcPdfRq = "";
    	String urlCcPdfCc = "";

        //Consultamos el contrato que se desea modificar. 
    	cmbContServicios = CencmbContServicios.read(conn, lonNContratos);
        if (cmbContServicios == null) {
            String errorDes = CenCmbError.getString(errorBundle, ERROR_REGISTER_NOTFOUND_INDB);
            throw new BusinessRuleException(errorDes, 1);
        }
    		
    	urlCcPdfRq = rq.getUrlScPdf();
    	urlCcPdfCc = cmbContServicios.getUrlScPdf();
    	
    	if (   (urlCcPdfRq != null && !urlCcPdfRq.equals(urlCcPdfCc))
    		|| (urlCcPdfCc != null && !urlCcPdfCc.equals(urlCcPdfRq))  ) {
    		//se ha cambiado el campo en el rq
    		
			if (urlCcPdfRq == null){
				cmbContServicios.setNullUrlScPdf();
			}
			else {
				cmbContServicios.setUrlScPdf(urlCcPdfRq);
			}
			cmbContServicios.update(conn);
    	}
    }
/**
     * Private method to modify the general data of Contract Services.
     * @param gndGeneralData GeneralData object.
     * @param strGeneralDataAction String indication the mode, 'N' for new or 'M' for modify.
     * @param strAllStoresAhora String that indicates the stores that must be applied in the contract: "TOD" for all stores, otherwise only the selected ones.
     * @param lonNContServicios Long that indicates the contract reference.
     * @param lonUserId Long that indicates Id user.
     * @param conn Connection.
     * @param dbPool Database pool.
     * @param errorBundle Bundle to get the errors.
     * @return nContServicios Long Contract reference.
     * @throws BusinessRuleException Exception.
     * @throws Exception Generic exception.
     * @throws InvalidResult Exception.
     * @throws InvalidRequest Exception.
     */
	private Long setGeneralData(IModifyGeneralDataContractServRequest.GeneralData gndGeneralData, String strGeneralDataAction, 
       String strAllStoresAhora, Long lonNContServicios, long lonUserId, Connection conn, 
		Pool dbPool, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, 
		BusinessRuleException, Exception {

		CencmbContServicios cmbContServicios = null;
		Long lonNVigencia = null;
		Long lonIdOptimistLock = null;
		String strAux = "";
		String strCodeContract = "";
		String strState = "";
		String strServiceType = "";
		String strPrevObservation = null;
		String strAllStoresAntes = "";
		
		//Si hay que Insertar
		if (strGeneralDataAction.equals(new String("N"))) {
		        cmbContServicios = new CencmbContServicios() ;
		        cmbContServicios.newId(conn);  
		        lonNContServicios = new Long(cmbContServicios.getNContServicios());
		} 
		//Si hay que Modificar
		else  {
			//Comprobamos que me han pasado el cod del contrato
			if (lonNContServicios == null) {
			    throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
			}

		    //Consultamos el contrato que se desea modificar. 
		    cmbContServicios = CencmbContServicios.read(conn, lonNContServicios);
		    
		    if (cmbContServicios == null) {
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_REGISTER_NOTFOUND_INDB), 1);
		    }
		}

		
		strState = gndGeneralData.getCodEstado();
		cmbContServicios.setCodEstado(strState);

		//Se fija el tipo de servicio antes, porque se usa para generar el codigo del contrato
		strServiceType = gndGeneralData.getCodTipoServicio();
		cmbContServicios.setCodTipoServicio(strServiceType);
		
		//Si es un alta se genera el codigo del contrato, si no se toma el que llega en gndGeneralData
		Date dteFecInicioVigencia = gndGeneralData.getDateValidityFrom();

		if (strGeneralDataAction.equals(new String("N"))) {
	        //Se crea el codigo del contrato
			strCodeContract = CenCmbContractGenerals.getNewCodeServiceContract(
				strState, strServiceType, dteFecInicioVigencia);

			cmbContServicios.setCodContrato(strCodeContract);
		}
		
		else {			
			cmbContServicios.setCodContrato(gndGeneralData.getCodContrato());
		}
		cmbContServicios.setDesContServ(gndGeneralData.getDesContServ());
		
		if (gndGeneralData.getCodTipoContrato() != null) {
			cmbContServicios.setCodTipoContrato(gndGeneralData.getCodTipoContrato());
		}

		if (gndGeneralData.getNSuminBroker() == null) {
		cmbContServicios.setNullNSuminBroker();
		} 
		else {
			cmbContServicios.setNSuminBroker(gndGeneralData.getNSuminBroker());
		}

		if (gndGeneralData.getPagoBroker() != null) {
			cmbContServicios.setPagoBroker(gndGeneralData.getPagoBroker());
		}
		
		if (gndGeneralData.getNumViajesFirm() != null) {
			cmbContServicios.setNumViajesFirm(gndGeneralData.getNumViajesFirm());
		}
		
		if (gndGeneralData.getNumViajesOpc() != null) {
			cmbContServicios.setNumViajesOpc(gndGeneralData.getNumViajesOpc());
		}
		
		if (gndGeneralData.getAccesoTercerosRed() != null) {
			cmbContServicios.setAccesoTercerosRed(gndGeneralData.getAccesoTercerosRed());
		}
		
		Date dteFechaAdjudicacion = gndGeneralData.getFechaDeAdjudicacion();
		if (dteFechaAdjudicacion != null) {
			cmbContServicios.setFechaAdjudicacion(
				new java.sql.Date(dteFechaAdjudicacion.getTime())); 
		}
		else {
			cmbContServicios.setNullFechaAdjudicacion();
		}
		
		strAllStoresAntes = cmbContServicios.getAlmacIncluidos();
		cmbContServicios.setAlmacIncluidos(strAllStoresAhora);
		
		lonIdOptimistLock = gndGeneralData.getOptimistLock();
		if (lonIdOptimistLock != null) {
		    cmbContServicios.setOptimistLock(lonIdOptimistLock);
		}
		
		cmbContServicios.setCodCondContrato(gndGeneralData.getCodCondContrato());
		cmbContServicios.setCodCondPagos(gndGeneralData.getCodCondPagos());
		    
		cmbContServicios.setNSumin(gndGeneralData.getCodContractor());
		cmbContServicios.setFecVigenciaDesde(new java.sql.Date(dteFecInicioVigencia.getTime())); 
		    
		//Fecha de Vigencia Hasta
		Date dteFecFinVigencia = gndGeneralData.getDateValidityTo();
		cmbContServicios.setFecVigenciaHasta(new java.sql.Date(dteFecFinVigencia.getTime()));
		boolean booRenovacionAutomatica;
		if (gndGeneralData.getAutomaticRenovation().longValue() == 1) { //Si la renovacion automatica es '1 - Si', modificar datos renovacion
			booRenovacionAutomatica = true;
		        lonNVigencia = gndGeneralData.getNumValidity(); 
			//Si se ha especificado el numero de vigencia, se cambia
		        if (lonNVigencia != null) {
		            cmbContServicios.setNumRenov(lonNVigencia);
		        }
		        Date dteFecPrimVigencia = gndGeneralData.getDateValidityInit(); 
		        //Si se ha especificado la fecha primera vigencia, se cambia
		        if (dteFecPrimVigencia != null) {
		        	cmbContServicios.setFecPrimVigen(new java.sql.Date(dteFecPrimVigencia.getTime())); 
		        }
		}
		else{ //En otro caso no habra fecha primera vigencia ni numero de renovaciones
			booRenovacionAutomatica = false;
			cmbContServicios.setNullFecPrimVigen();
			cmbContServicios.setNullNumRenov(); 
		}
		cmbContServicios.setRenovacion(booRenovacionAutomatica);

		//Observaciones
		//Si el valor que nos pasan es null hay que ponerlo con el setNull..
		strAux = gndGeneralData.getObservations();
		//se cargan para guardar en el historico, si hubiera un cambio
		strPrevObservation = cmbContServicios.getObservaciones();
                if (strAux == null) {
		    cmbContServicios.setNullObservaciones();
                } else {
		    cmbContServicios.setObservaciones(strAux);
                }
		
		if (gndGeneralData.getTipoCmb() != null ) {
			cmbContServicios.setCodTipoCombustible(Integer.parseInt(gndGeneralData.getTipoCmb()));
		}
		else {
			cmbContServicios.setNullCodTipoCombustible();
		}
		
		if (gndGeneralData.getSubtipoCmb() != null ) {
			cmbContServicios.setCodSubtipoCombustible(Integer.parseInt(gndGeneralData.getSubtipoCmb()));
		}
		else {
			cmbContServicios.setNullCodSubtipoCombustible();
		}
		
		if (gndGeneralData.getCombustible() != null ) {
			cmbContServicios.setNCombustible(Integer.parseInt(gndGeneralData.getCombustible()));
		}
		else {
			cmbContServicios.setNullNCombustible();
		}

		cmbContServicios.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		cmbContServicios.setCodEmpresa(gndGeneralData.getCodEmpresa());
		cmbContServicios.setNUsuario(lonUserId);

		//Si hay que Insertar
		boolean booResultHistoric;
		
		if (strGeneralDataAction.equals(new String("N"))) {
			cmbContServicios.insert(conn);
			//Se guarda en el historico el alta del documento con fecha actual
			booResultHistoric = CenCmbSaveHistoric.saveHistoric(
				dbPool,conn,"CSE","BOR",new java.sql.Date(new java.util.Date().getTime()),
				"Alta de contrato de servicios", cmbContServicios.getNContServicios(), lonUserId); 
			if (!booResultHistoric) {
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorModifingRegister"), 1);
			}
		} 
		else {
			cmbContServicios.update(conn);
		}
		
		//comparar a ver si se ha cambiado la observacion para guardar el historico
                strAux = gndGeneralData.getObservations(); 
                if (   (strAux == null && strPrevObservation != null)
                        || (strAux != null && strPrevObservation == null)
                        || (strAux != null && !strAux.equals(strPrevObservation)) ) {
                //se inserta en el historico de observaciones
                CencmbContservObservac contservObservac = new CencmbContservObservac();
                contservObservac.newId(conn);
                contservObservac.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                contservObservac.setNUsuario(lonUserId);
                contservObservac.setNContServicios(cmbContServicios.getNContServicios());
                contservObservac.setCodEstado(cmbContServicios.getCodEstado());
                contservObservac.setFecCambioExtended(new java.sql.Date(new java.util.Date().getTime()));
                if (strAux == null) {
                    contservObservac.setNullObservaciones();
                } else {
                    contservObservac.setObservaciones(strAux);
                }
                contservObservac.insert(conn);
                }
		
		//si es una modificacion hay que eliminar o actualizar entregas, precios y pagos cuando:
		//se han cambiado los almacenes incluidos
		//se han cambiado las condiciones de contrato (entregas y precios)
		//se han cambiado las condiciones de pagos (solo pagos)
		//se han cambiado las fechas de vigencia
		//se han cambiado los puertos (entregas y precios) o los tipos de buque (entregas)
		if (strGeneralDataAction.equals("M")) {
	            boolean booChangeTodosToSelect = !strAllStoresAhora.equals("TOD") && 
	            								 !strAllStoresAhora.equals(strAllStoresAntes);	    
	            //Indicadores de los cambios realizados
	            boolean booChangeAlmacIncluidos = gndGeneralData.getChangeAlmacIncluidos();
	            boolean booChangeCondContrato = gndGeneralData.getChangeCondContrato();
	            boolean booChangeCondPagos = gndGeneralData.getChangeCondPagos();
	            boolean booChangeVigencyDates = gndGeneralData.getChangeVigencyDates();
	            boolean booChangeShips = gndGeneralData.getChangeShips();
	            boolean booChangePorts = gndGeneralData.getChangePorts();
	            //Los tipos de buque y puertos no pueden ser modificados cuando el estado del contrato esta en Vigente o Firmado
	            if (cmbContServicios.getCodEstado().equals("VIG")
	            		|| (cmbContServicios.getCodEstado().equals("FIR"))) {
	            	booChangeShips = false;
	            	booChangePorts = false;
	            }
	            deleteAndUpdatesPricesDeliveryPays(booChangeTodosToSelect, booChangeAlmacIncluidos, 
	                                            booChangeCondContrato, booChangeCondPagos, 
	                                            booChangeVigencyDates, 
	                                            cmbContServicios.getCodCondContrato(), cmbContServicios.getCodCondPagos(), 
	                                            lonNContServicios, dteFecInicioVigencia, 
	                                            dteFecFinVigencia, conn, errorBundle,
	                                            booChangeShips, booChangePorts);
		}
        	
        	return lonNContServicios;
        }
	/**
     * Method that delete and updates the dates on prices, deliveries and payments.
     * @param booChangeTodosToSelect Boolean.
     * @param booChangeAlmacIncluidos Boolean.
     * @param booChangeCondContrato Boolean.
     * @param booChangeCondPagos Boolean.
     * @param booChangeVigencyDates Boolean.
     * @param strConditionDefiniton String Condicion de combustibles del contrato.
     * @param strConditionPays String Condicion de pagos del contrato.
     * @param lonNContServicios Long Referencia del contrato.
     * @param dteFecInicioVigencia Date Fecha de inicio de la vigencia del contrato.
     * @param dteFecFinVigencia Date Fecha de fin de la vigencia del contrato.
     * @param conn Connection.
     * @param errorBundle Bundle to get the errors.
     * @param booChangeShips Boolean.
     * @param booChangePorts Boolean.
     * @throws Exception Generic exception.
     */
	private void deleteAndUpdatesPricesDeliveryPays(boolean booChangeTodosToSelect, boolean booChangeAlmacIncluidos,
			boolean booChangeCondContrato, boolean booChangeCondPagos, boolean booChangeVigencyDates,
			String strConditionDefiniton, String strConditionPays, Long lonNContServicios,
			Date dteFecInicioVigencia, Date dteFecFinVigencia, Connection conn,
			ResourceBundle errorBundle, boolean booChangeShips, boolean booChangePorts) throws Exception {
		
		if (booChangeAlmacIncluidos) {
			deleteDeliveryByContract(lonNContServicios, conn);
			if (booChangeTodosToSelect) {
				deleteStoresByContractServ(lonNContServicios, conn, errorBundle);		
				// los precios se borran o no en funcion del parametro de la empresa
				// para los contratos de transportes
				if (mustDeleteTransportPrices(conn, errorBundle, lonNContServicios)) {
					deletePricesByContract(lonNContServicios, conn);
				}
			}
		}
		if (booChangeCondContrato) {
			deleteDeliveryByContract(lonNContServicios, conn);
			deletePricesByContract(lonNContServicios, conn);
		}
		if (booChangeCondPagos) {
			deletePaysByContract(lonNContServicios, conn);
		}
		if (booChangeVigencyDates) {
			//en los precios se actualizan las fechas de los detalles si condtemporal == UN
			//y se borran los detalles en otro caso
			//en las entregas se actualizan las fechas de los detalles si distribucion == UN o CP
			//y se borran los detalles si distribucion == DI
			deleteAndUpdatesPrices(dteFecInicioVigencia, dteFecFinVigencia, 
								lonNContServicios, conn, errorBundle);
			
			deleteAndUpdatesDelivery(dteFecInicioVigencia, dteFecFinVigencia, 
									lonNContServicios, conn, errorBundle);
		}
		if (booChangePorts) {
			//Al cambiar el puerto, se deben borrar las entregas y los precios
			deleteDeliveryByContract(lonNContServicios, conn);
			deletePricesByContract(lonNContServicios, conn);
		}
		if (booChangeShips) {
			//Al cambiar los tipos de buque, se deben borrar las entregas
			deleteDeliveryByContract(lonNContServicios, conn);
		}
	}
	
	
	/**
     * Method that updates or deletes the price details after a change of the validity dates.
     * @param dteFecInicioVigencia Date Fecha de inicio de la vigencia del contrato.
     * @param dteFecFinVigencia Date Fecha de fin de la vigencia del contrato.
     * @param lonNContServicios Long Referencia del contrato.
     * @param conn Connection.
     * @param errorBundle Bundle to get the errors.
     * @throws Exception Generic exception.
     */
	private void deleteAndUpdatesPrices(Date dteFecInicioVigencia, Date dteFecFinVigencia, 
			Long lonNContServicios, Connection conn, ResourceBundle errorBundle) throws Exception {
			
		String strCondicionTemporalPrecios = "";
		CencmbContservPrecios cmbContServPrecios = new CencmbContservPrecios();
		List vecContservPrecios = new ArrayList();
		String strWhere = "N_CONT_SERVICIOS = "+ lonNContServicios.longValue();
		String strSort = "";
		vecContservPrecios = CencmbContservPrecios.search(conn, strWhere, strSort);
		for (int i=0; i<vecContservPrecios.size();i++){
			cmbContServPrecios = (CencmbContservPrecios)vecContservPrecios.get(i);
			strCondicionTemporalPrecios = cmbContServPrecios.getCodCondTemporal();
			//si la condicion temporal es UN se actualizan las fechas de los detalles,
			//en otro caso se eliminan los detalles
			if (strCondicionTemporalPrecios.equals("UN")){
				updateDatesOnDetailPrices(dteFecInicioVigencia, dteFecFinVigencia,
						cmbContServPrecios.getNContservPrecios(), conn);
			}
			else {
				deleteDetailPricesByPrice(cmbContServPrecios.getNContservPrecios(), conn);
							
				//Se tiene que actualizar CONTSERV_PRECIOS para que el campo COMPLETO_PRECIOS
				//ponerlo a false
				cmbContServPrecios.setCompletoPrecios(false);
				
				//Si la condicion temporal es IG se anula el periodo del precio
				if (strCondicionTemporalPrecios.equals("IG")) {
					cmbContServPrecios.setNullCodPeriodoPre();
				}
				
				cmbContServPrecios.update(conn);
			}
		}
	}
	
	
	
	/**
     * Method that updates or deletes the delivery details after a change of the validity dates.
     * @param dteFecInicioVigencia Date Fecha de inicio de la vigencia del contrato.
     * @param dteFecFinVigencia Date Fecha de fin de la vigencia del contrato.
     * @param lonNContServicios Long Referencia del contrato.
     * @param conn Connection.
     * @param errorBundle Bundle to get the errors.
     * @throws Exception Generic exception.
     */
	private void deleteAndUpdatesDelivery(Date dteFecInicioVigencia, Date dteFecFinVigencia, 
			Long lonNContServicios, Connection conn, ResourceBundle errorBundle) throws Exception {
			
		String strCodDistribucionEntrega = "";
		CencmbContservEntregas cmbContservEntregas = new CencmbContservEntregas();
		List listContservEntregas = new ArrayList();
		String strWhere = "N_CONT_SERVICIOS = "+ lonNContServicios.longValue();
		String strSort = "";
		listContservEntregas = CencmbContservEntregas.search(conn, strWhere, strSort);
		for (int i=0; i<listContservEntregas.size();i++){
			cmbContservEntregas = (CencmbContservEntregas)listContservEntregas.get(i);
			strCodDistribucionEntrega = cmbContservEntregas.getCodDistribEnt();	
			if (strCodDistribucionEntrega.equals("UN")){
				
				//si es Unica se actualizan las fechas desde y hasta del detalle
				//y en CONTSERV_ENTREGAS se pone a null el periodo de distribucion
				updateDatesOnDetailDelivery(dteFecInicioVigencia, dteFecFinVigencia, 
						cmbContservEntregas.getNContservEntregas(), conn);
				cmbContservEntregas.setNullPerDistribEnt();
				
				cmbContservEntregas.update(conn);
			}
			else if (strCodDistribucionEntrega.equals("DI")){
				//se borran los detalles de la entrega y se marca como no completa
				deleteDetailDeliveryByDelivery(cmbContservEntregas.getNContservEntregas(), conn);
				cmbContservEntregas.setCompletoEntregas(false);
				cmbContservEntregas.update(conn);
			}
			else if (strCodDistribucionEntrega.equals("CP")){
				//solo se actualizan las fechas desde y hasta del detalle
				updateDatesOnDetailDelivery(dteFecInicioVigencia, dteFecFinVigencia, 
						cmbContservEntregas.getNContservEntregas(), conn);
			}
		}
	}
	
	
	
	
	/**
     * Method that updates dates on detail delivery.
     * @param dteFecInicioVigencia Date Fecha de inicio de la vigencia del contrato.
     * @param dteFecFinVigencia Date Fecha de fin de la vigencia del contrato.
     * @param lonNContservEntregas Long Referencia de la entrega.
     * @param conn Connection.
     * @throws Exception Generic exception.
     */
	private void updateDatesOnDetailDelivery(Date dteFecInicioVigencia, Date dteFecFinVigencia,
			long lonNContservEntregas, Connection conn) throws Exception {	
		//se actualizan las fechas de los detalles de la entrega, no se borran
		
		CencmbContservEntDet cmbContservEntDet = new CencmbContservEntDet();
		List listContservEntregasDet = new ArrayList();
		String strWhere = "N_CONTSERV_ENTREGAS = "+ lonNContservEntregas;
		String strSort = "";
		listContservEntregasDet = CencmbContservEntDet.search(conn, strWhere, strSort);
		for (int i=0; i<listContservEntregasDet.size();i++){
			cmbContservEntDet = (CencmbContservEntDet)listContservEntregasDet.get(i);
			cmbContservEntDet.setFecDesde(new java.sql.Date(dteFecInicioVigencia.getTime()));
			cmbContservEntDet.setFecHasta(new java.sql.Date(dteFecFinVigencia.getTime()));
			cmbContservEntDet.update(conn);
		}
	}
	/**
	* Method that updates the dates on detail price.
     * @param dteFecInicioVigencia Date Fecha de inicio de la vigencia del contrato.
     * @param dteFecFinVigencia Date Fecha de fin de la vigencia del contrato.
     * @param lonNContservPrecios Long Referencia del precio.
     * @param conn Connection.
     * @throws Exception Generic exception.
     */
	private void updateDatesOnDetailPrices(Date dteFecInicioVigencia, Date dteFecFinVigencia, 
			long lonNContservPrecios, Connection conn) throws Exception {
		//se actualizan las fechas de los detalles del precio, no se borran
		
		CencmbContservPreciosDet cmbContservPreciosDet = new CencmbContservPreciosDet();
		List listContservPreciosDet = new ArrayList();
		String strWhere = "N_CONTSERV_PRECIOS = "+ lonNContservPrecios;
		String strSort = "";
		listContservPreciosDet = CencmbContservPreciosDet.search(conn, strWhere, strSort);
		for (int i=0; i<listContservPreciosDet.size();i++){
			cmbContservPreciosDet = (CencmbContservPreciosDet)listContservPreciosDet.get(i);
			cmbContservPreciosDet.setFecDesde(new java.sql.Date(dteFecInicioVigencia.getTime()));
			cmbContservPreciosDet.setFecHasta(new java.sql.Date(dteFecFinVigencia.getTime()));
			cmbContservPreciosDet.update(conn);
		}
	}
	/**
     * Method that delete the delivery.
     * @param lonContServicios Long Referencia del contrato.
     * @param conn Connection.
     * @throws Exception Generic exception.
     */
	private void deleteDeliveryByContract(Long lonContServicios, Connection conn) throws Exception {
		CencmbContservEntregas cmbContservEntregas = new CencmbContservEntregas();
		List listContservEntregas = new ArrayList();
		String strWhere = "N_CONT_SERVICIOS = "+ lonContServicios.longValue();
		String strSort = "";
		listContservEntregas = CencmbContservEntregas.search(conn, strWhere, strSort);
		for (int i=0; i<listContservEntregas.size();i++){
			cmbContservEntregas = (CencmbContservEntregas)listContservEntregas.get(i);
			cmbContservEntregas.delete(conn);
		}
	}
	/**
     * Method that delete the detail in the delivery.
     * @param lonNContservEntregas Long Referencia de la entrega.
     * @param conn Connection.
     * @throws Exception Generic exception.
     */
	private void deleteDetailDeliveryByDelivery(long lonNContservEntregas, Connection conn) 
      throws Exception {
		CencmbContservEntDet cmbContservEntregasDet = new CencmbContservEntDet();
		List listContservEntregasDet = new ArrayList();
		String strWhere = "N_CONTSERV_ENTREGAS = "+ lonNContservEntregas;
		String strSort = "";
		listContservEntregasDet = CencmbContservEntDet.search(conn, strWhere, strSort);
		for (int i=0; i<listContservEntregasDet.size();i++){
			cmbContservEntregasDet = (CencmbContservEntDet)listContservEntregasDet.get(i);
			cmbContservEntregasDet.delete(conn);
		}
	}
	/**
     * Method that delete the price of the contract.
     * @param lonNContServicios Long Referencia del contrato.
     * @param conn Connection.
     * @throws Exception Generic exception.
     */
	private void deletePricesByContract(Long lonNContServicios, Connection conn) throws Exception {
		CencmbContservPrecios cmbContservPrecios = new CencmbContservPrecios();
		List listContservPrecios = new ArrayList();
		String strWhere = "N_CONT_SERVICIOS = "+ lonNContServicios.longValue();
		String strSort = "";
		listContservPrecios = CencmbContservPrecios.search(conn, strWhere, strSort);
		for (int i=0; i<listContservPrecios.size();i++){
			cmbContservPrecios = (CencmbContservPrecios)listContservPrecios.get(i);
			cmbContservPrecios.delete(conn);
		}
	}
	/**
     * Method that delete the detail in the price.
     * @param lonNContservPrecios Long Referencia del precio.
     * @param conn Connection.
     * @throws Exception Generic exception.
     */
	private void deleteDetailPricesByPrice(long lonNContservPrecios, Connection conn) 
          throws Exception {
		CencmbContservPreciosDet cmbContservPreciosDet = new CencmbContservPreciosDet();
		List listContservPreciosDet = new ArrayList();
		String strWhere = "N_CONTSERV_PRECIOS = "+ lonNContservPrecios;
		String strSort = "";
		listContservPreciosDet = CencmbContservPreciosDet.search(conn, strWhere, strSort);
		for (int i=0; i<listContservPreciosDet.size();i++){
			cmbContservPreciosDet = (CencmbContservPreciosDet)listContservPreciosDet.get(i);
			cmbContservPreciosDet.delete(conn);
		}
	}
	/**
     * Method that delete the payments of the contracts.
     * @param lonNContServicios Long Referencia del contrato.
     * @param conn Connection.
     * @throws Exception Generic exception.
     */
	private void deletePaysByContract(Long lonNContServicios, Connection conn) 
          throws Exception {
		CencmbContservPagos cmbContservPagos = new CencmbContservPagos();
		List listContservPagos = new ArrayList();
		String strWhere = "N_CONT_SERVICIOS = "+ lonNContServicios.longValue();
		String strSort = "";
		listContservPagos = CencmbContservPagos.search(conn, strWhere, strSort);
		for (int i=0; i<listContservPagos.size();i++){
			cmbContservPagos = (CencmbContservPagos)listContservPagos.get(i);
			cmbContservPagos.delete(conn);
		}
	}
	
	/**
     * Method that delete the conccepts list.
     * @param fldConceptListDelete ConceptListDelete object.
     * @param conn Connection.
     * @param errorBundle Bundle to get the errors.
     * @throws BusinessRuleException Exception.
     * @throws Exception Generic exception.
     * @throws InvalidResult Exception.
     * @throws InvalidRequest Exception.
     */
	private void deleteConceptsListDelete(IModifyGeneralDataContractServRequest.ConceptListDelete fldConceptListDelete, 
            Connection conn, ResourceBundle errorBundle) 
		throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		
		CencmbContservConceptos cmbContratosServ = null;
		Long lonNContratosServ = null;
		
		int intElementCount = fldConceptListDelete.getConceptCount();
		for (int i = 0; i < intElementCount; i++) {
			lonNContratosServ = fldConceptListDelete.getConcept(i).getNContServConceptos();
		    
			if (lonNContratosServ == null) {
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
		    }
		
		 	cmbContratosServ = CencmbContservConceptos.read(conn, lonNContratosServ);
			cmbContratosServ.delete(conn);
		}
	}
	
	/**
     * Method that sets the concept list.
     * @param stlConceptList ConceptList object.
     * @param lonNContrato Long contract reference.
     * @param lonUserId Long user id.
     * @param conn Connection.
     * @param errorBundle Bundle to get the errors.
     * @throws BusinessRuleException Exception.
     * @throws Exception Generic exception.
     * @throws InvalidResult Exception.
     * @throws InvalidRequest Exception.
     */
	private void setConceptList(IModifyGeneralDataContractServRequest.ConceptList stlConceptList, long lonNContrato, long lonUserId, 
            Connection conn, ResourceBundle errorBundle) 
		throws InvalidResult, InvalidRequest, 
		BusinessRuleException, Exception {
		
		String strAction= "";
	    Long lonNContServConcept = null;
	    Long lonIdOptimistLock = null;
	
		CencmbContservConceptos cmbContServConcept = null;
		IModifyGeneralDataContractServRequest.ConceptList.Concept steConcept;
		int i;
		
		int intElementCount = stlConceptList.getConceptCount();
		for (i = 0; i < intElementCount; i++) {
		    steConcept = stlConceptList.getConcept(i);
		    if (steConcept == null) {
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
		    }
		    strAction = steConcept.getAction();
		    if (strAction.equals("M")){
		    //Borramos
		        lonNContServConcept = steConcept.getNContServConceptos();
		        if (lonNContServConcept == null) {
		            throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
		        } 
		        cmbContServConcept = CencmbContservConceptos.read(conn, lonNContServConcept);
		        if (cmbContServConcept == null) {
		            throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_REGISTER_NOTFOUND_INDB), 1);
		        }
		        cmbContServConcept.delete(conn);
		    }
		}
		
		for (i = 0; i < intElementCount; i++) {
		    steConcept = stlConceptList.getConcept(i);
		    if (steConcept == null) {
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
		    }
		    	 	
		    //Creamos un nuevo registro siempre
		     cmbContServConcept = new CencmbContservConceptos() ;
		     cmbContServConcept.newId(conn);
		     cmbContServConcept.setNContServicios(lonNContrato);
		     cmbContServConcept.setNConcepto(steConcept.getCode());
	
		    //Insertamos fecha y usuario actualizacion
		     cmbContServConcept.setNUsuario(lonUserId);
		     cmbContServConcept.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		     lonIdOptimistLock = steConcept.getIdOptimistLock();
		     
		     if (lonIdOptimistLock != null) {
                cmbContServConcept.setOptimistLock(lonIdOptimistLock);
             }
		     
		     cmbContServConcept.insert(conn); 
		}
	}
	/**
     * Method that delete the list of stores of the contract.
     * @param lonNContServicios Long contract reference.
     * @param conn Connection.
     * @param errorBundle Bundle to get the errors.
     * @throws BusinessRuleException Exception.
     * @throws Exception Generic exception.
     * @throws InvalidResult Exception.
     * @throws InvalidRequest Exception.
     */
	private void deleteStoresByContractServ(Long lonNContServicios, 
            Connection conn, ResourceBundle errorBundle) 
		throws  InvalidResult, InvalidRequest,  
                            BusinessRuleException, Exception {
		
	        CencmbContServAlmac cmbContServAlmac = null;
		List listContservAlmac = new ArrayList();

		if (lonNContServicios == null) {
		    throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
		}
		String strWhere = "N_CONT_SERVICIOS = "+ lonNContServicios.longValue();
		String strSort = "";
		listContservAlmac = CencmbContServAlmac.search(conn, strWhere, strSort);
		for (int i=0; i<listContservAlmac.size();i++){
			cmbContServAlmac = (CencmbContServAlmac)listContservAlmac.get(i);
			cmbContServAlmac.delete(conn);
		}
    }
	/**
     * Method that delete the stored references in the store list.
     * @param fldStoreListDelete Store list delete object.
     * @param conn Connection.
     * @param errorBundle Bundle to get the errors.
     * @throws BusinessRuleException Exception.
     * @throws Exception Generic exception.
     * @throws InvalidResult Exception.
     * @throws InvalidRequest Exception.
     */
	private void deleteStoresListDelete(IModifyGeneralDataContractServRequest.StoreListDelete fldStoreListDelete, 
            Connection conn, ResourceBundle errorBundle) 
		throws  InvalidResult, InvalidRequest,  
                            BusinessRuleException, Exception {
		
		CencmbContServAlmac cccContratosServ = null;
		
		Long lonNContratosServ = null;
		
		int intElementCount = fldStoreListDelete.getStoreCount();
		for (int i = 0; i < intElementCount; i++) {

			lonNContratosServ = fldStoreListDelete.getStore(i).getNContCombAlmac();
			
		    
			if (lonNContratosServ == null) {
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
		    }
		
			cccContratosServ = CencmbContServAlmac.read(conn, lonNContratosServ);
			cccContratosServ.delete(conn);
		}

	 	
	}
	
	/**
     * Method that sets the store list in the contract.
     * @param stlStoreList Store list object.
     * @param lonNContrato Long contract reference.
     * @param lonUserId Long user id.
     * @param conn Connection.
     * @param errorBundle Bundle to get the errors.
     * @throws BusinessRuleException Exception.
     * @throws Exception Generic exception.
     * @throws InvalidResult Exception.
     * @throws InvalidRequest Exception.
     */
	private void setStoreList(IModifyGeneralDataContractServRequest.StoreList stlStoreList, long lonNContrato, long lonUserId, 
                                Connection conn, ResourceBundle errorBundle) 
		throws  InvalidResult, InvalidRequest,  
                            BusinessRuleException, Exception {
		
		String strAction= "";
		
	        Long lonNContServAlmac = null;
	        Long lonIdOptimistLock = null;
	
		CencmbContServAlmac ccaContServAlmac = null;
	        IModifyGeneralDataContractServRequest.StoreList.Store steStore;
		int i;
		
		int intElementCount = stlStoreList.getStoreCount();
		for (i = 0; i < intElementCount; i++) {
		    steStore = stlStoreList.getStore(i);
		    if (steStore == null) {
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
		    }
		    strAction = steStore.getAction();
		    if (strAction.equals("M")){
		    //Borramos
		        lonNContServAlmac = steStore.getNContCombAlmac();

		        if (lonNContServAlmac == null) {
		            throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
		        } 
		        ccaContServAlmac = CencmbContServAlmac.read(conn, lonNContServAlmac);
		        if (ccaContServAlmac == null) {
		            throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_REGISTER_NOTFOUND_INDB), 1);
		        }
		        ccaContServAlmac.delete(conn);
		    }
		}

		for (i = 0; i < intElementCount; i++) {
		    steStore = stlStoreList.getStore(i);
		    if (steStore == null) {
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle, ERROR_MISSING_MANDATORY_FIELD), 1);
		    }
		    
	                ccaContServAlmac = new CencmbContServAlmac() ;
	                ccaContServAlmac.newId(conn);
	                ccaContServAlmac.setNContServicios(lonNContrato);

		    
		    if (steStore.getNAlmacen()==null){
				ccaContServAlmac.setNullCodAlmacen();
			} else ccaContServAlmac.setCodAlmacen(steStore.getNAlmacen());
		    //Insertamos fecha y usuario actualizacion
		    ccaContServAlmac.setNUsuario(lonUserId);
		    ccaContServAlmac.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		    lonIdOptimistLock = steStore.getIdOptimistLock();
		    if (lonIdOptimistLock != null) {
                ccaContServAlmac.setOptimistLock(lonIdOptimistLock);
            }
		    ccaContServAlmac.insert(conn);     	
		}
	}

	/**
	 * Delete the specified ships for this contract.
	 * @param conn Connection to the database.
	 * @param shipsListDelete The ships to delete.
	 * @throws Exception If a problem derived from de accsess to the database.
	 */
	private void deleteShips(Connection conn, 
			IModifyGeneralDataContractServRequest.ShipsListDelete shipsListDelete) throws Exception {
	
		CencmbContServBuques cmbContServBuques	= null;
		long nContServBuques					= 0;
		int shipsCount							= shipsListDelete.getShipCount();
		
		for (int i = 0 ; i < shipsCount ; i++) {
		
			nContServBuques = shipsListDelete.getShip(i).getNContServBuques();
			cmbContServBuques = CencmbContServBuques.read(conn, nContServBuques); 
			cmbContServBuques.delete(conn);
		}
	}
	/**
	 * Delete the specified ports for this contract.
	 * @param conn Connection to the database.
	 * @param portsListDelete The ports to delete.
	 * @throws Exception If a problem derived from de accsess to the database.
	 */
	private void deleteSeaPorts(Connection conn, 
			IModifyGeneralDataContractServRequest.PortsListDelete portsListDelete) throws Exception {
		
		CencmbContServPuertos cmbContServPuertos	= null;
		long nContServPuertos					= 0;
		int portsCount							= portsListDelete.getPortCount();
		for (int i = 0 ; i < portsCount ; i++) {
		
			nContServPuertos = portsListDelete.getPort(i).getNContServPuertos();
			cmbContServPuertos = CencmbContServPuertos.read(conn, nContServPuertos); 
			cmbContServPuertos.delete(conn);
		}
	}
	/**
	 * Set a ships List in the contract.
	 * @param conn Connection to the database.
	 * @param shipsList The current ships in the XML.
	 * @param nContServicios The identifier of the contract of services in which 
	 * we have to modify/introduce ships. 
	 * @param userId The user's identifier which intruduced/modifies the ship.
	 * @throws Exception If a problem derived from de accsess to the database.
	 */
	private void setShipsList(Connection conn, IModifyGeneralDataContractServRequest.ShipsList shipsList, 
                                            long nContServicios, long userId) throws Exception {
		
		IModifyGeneralDataContractServRequest.ShipsList.Ship ship	= null;
		CencmbContServBuques cmbContServBuques	= null;
		int shipsCount							= shipsList.getShipCount();
		
		for (int i = 0 ; i < shipsCount ; i++) {
		
			ship = shipsList.getShip(i);
			cmbContServBuques = new CencmbContServBuques();
			if (ship.getAction().equals("M")) {
				cmbContServBuques = CencmbContServBuques.read(conn, ship.getNContServBuques());
				if (cmbContServBuques != null) {
					cmbContServBuques.setOptimistLock(ship.getOptimistLock());
					cmbContServBuques.setNUsuario(userId);
					cmbContServBuques.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
					cmbContServBuques.setTipo(ship.getTipo());
					cmbContServBuques.setNombre(ship.getNombre());
					cmbContServBuques.setPais(ship.getPais());
					cmbContServBuques.update(conn);
				}
			}
			if (ship.getAction().equals("N")) {
				cmbContServBuques = new CencmbContServBuques();					
				cmbContServBuques.newId(conn);  
				cmbContServBuques.setNUsuario(userId);
				cmbContServBuques.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				cmbContServBuques.setTipo(ship.getTipo());
				cmbContServBuques.setNombre(ship.getNombre());
				cmbContServBuques.setPais(ship.getPais());
				cmbContServBuques.setNContServicios(nContServicios);
				cmbContServBuques.insert(conn);
			}
		}
	}
	/**
	 * Set a ports List in the contract.
	 * @param conn Connection to the database.
	 * @param portsList The current ports in the XML.
	 * @param nContServicios The identifier of the contract of services in which 
	 * we have to modify/introduce ports. 
	 * @param userId The user's identifier which intruduced/modifies the port.
	 * @throws Exception If a problem derived from de accsess to the database.
	 */
	private void setSeaPortsList(Connection conn, IModifyGeneralDataContractServRequest.PortsList portsList, 
                                            	long nContServicios, long userId) throws Exception {
		
		IModifyGeneralDataContractServRequest.PortsList.Port port	= null;
		CencmbContServPuertos cmbContServPuertos	= null;
		int portsCount							= portsList.getPortCount();

		for (int i = 0 ; i < portsCount ; i++) {
			port = portsList.getPort(i);
			cmbContServPuertos = new CencmbContServPuertos();
			if (port.getAction().equals("M")) {
				cmbContServPuertos = CencmbContServPuertos.read(conn, port.getNContServPuertos());
				if (cmbContServPuertos != null) {
					cmbContServPuertos.setOptimistLock(port.getOptimistLock());
					cmbContServPuertos.setNUsuario(userId);
					cmbContServPuertos.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
					cmbContServPuertos.setNPuertos(port.getNPuertos());
					cmbContServPuertos.update(conn);
				}
			}
			if (port.getAction().equals("N")) {
				cmbContServPuertos = new CencmbContServPuertos();
				cmbContServPuertos.newId(conn);  
				cmbContServPuertos.setNUsuario(userId);
				cmbContServPuertos.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				cmbContServPuertos.setNPuertos(port.getNPuertos());
				cmbContServPuertos.setNContServicios(nContServicios);
				cmbContServPuertos.insert(conn);
			}
		}
	}
	
	/**
	 * Returns if the prices for the provided contract of services must be removed:
	 * only for transport contracts whose company has the parameter
	 * MEJ_RQ_V2009_05_COSTES_TRANSPORTE set to "S".
	 * @param conn Connection to the database.
	 * @param errBundle The resource bundle from which the code must get the error messages.
	 * @param nContServicios The contract id.
	 * @return true if the prices for the provided contract must be removed, false otherwise.
	 * @throws SQLException if a problem has been derived from the access to the database.
	 * @throws BusinessRuleException if a business rule fails.
	 */
	private boolean mustDeleteTransportPrices(Connection conn, ResourceBundle errBundle, Long nContServicios) 
	throws SQLException, BusinessRuleException {
		
		CencmbContServicios cContServ = null;
		String applyPriceByStore = null;
		boolean lbResult = false;
				
		// si es de transportes hay que mirar si se aplica ese cambio 
		// segun el identificador de la funcionalidad MEJ_RQ_V2009_05_COSTES_TRANSPORTE
		// por empresa
		
		cContServ = CencmbContServicios.read(conn, nContServicios);
		if (cContServ != null) {
			if (cContServ.getCodTipoServicio().equals("TRA")) {
				applyPriceByStore = CenCmbParamFuncComb.getParamStringByCompany(conn,
						cContServ.getCodEmpresa(), MEJ_RQ05_2009_TRANSPORT_COSTS, errBundle);
				if ("S".equals(applyPriceByStore)) {
					lbResult = true;
				}
			}
		}
		return lbResult;
	}
}
