/*
 * Applies a batch of contract-service price changes sent in one request, inside a single database
 * transaction. The entry method validates the request and then works through it in a fixed order:
 * price headers, price details to save, price details to delete, configuration factors to save,
 * and configuration factors to delete. Price headers are handled first because new headers get
 * their ids there, and later details and factors that point to a header by a temporary negative id
 * look up the real id in a shared key table. If any step fails, everything is rolled back;
 * otherwise everything is committed at the end.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneratePriceFormulaElems;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntDet;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPreciosCfgFt;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPreciosDet;
import com.cydenex.ocen.combustibles.servlets.cont_serv.IModifyPriceContractServRequest;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ModifyPriceContractServRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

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
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

// --------------------------------------------------------------------------------
/**
 * Call to the Internal Service.
 * 
 */

public class CenCmbModifyPriceContractService implements Service {

//  --------------------------------------------------
    /**
     * Execution of the Service
     *
     * @param _request Request of the Service.
     * @return Result of the Service.
     * @exception isf.servlets.BusinessRuleException for invalid data or method errors.
     * @exception Exception for unmanaged errors, which provoques an error page unless they are internally managed in this Service.
     * @exception isf.servlets.InvalidResult
     * @exception isf.servlets.InvalidRequest
     */
    public Result execute(Request _request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
        Result rs = new ResultDOMImpl();
        Method method = _request.getMethod();
        // Error messages come from a bundle chosen by the request's language and country, so every
        // BusinessRuleException text below is localized for the caller.
        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_request.getLanguage().getLanguageCode(), _request.getCountry().getCountryCode()));
        // The initial empty result is replaced by the one the worker method builds. Only the
        // request method is copied onto it before it is returned.
        rs = modifyPriceContractService(_request, errorBundle);
        rs.setMethod(method);
        return rs;
    }

//  -------------------------------------------------------------
    /**
     * Modifys the service's price, and the related services's price
     *
     * @param _request Request of the Service.
     * @param errorBundle Objeto ResourceBundle que contiene los mensajes de error
     * @return Result object
     * @exception InvalidResult, InvalidRequest, BusinessRuleException and Exception errors.
     */
    private ResultDOMImpl modifyPriceContractService(Request _request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
    	// Maps the key a client used for a new price header (its temporary id, or its concept id
    	// if it had none) to the id generated in the database. Detail and configuration-factor
    	// rows later in the same request use this map to find their header.
    	Hashtable has_keys = new Hashtable();
    	long n_usuario = _request.getUser().getId();
        // One timestamp is taken for the whole request, so every record written here gets the same
        // update time.
        Date dat_actualTime = new Date((new java.util.Date()).getTime());
        // Reused for each price concept in turn. After each iteration it holds the last header
        // written.
        CencmbContservPrecios persistencePrecios = null; 		// Objeto Persistente CMB
        CencmbContservPreciosDet persistencePreciosDetalle = null; 		// Objeto Persistente CMB

        Pool dbPool = null; 		 	// Objeto JDBC
        Connection conn = null; 		// Objeto JDBC
        Log log_trace = Log.getInstance();
        log_trace.trace("INIT modifyPriceContractService");

        ResultDOMImpl rs = new ResultDOMImpl();
        ModifyPriceContractServRequestDOMImpl rq = (ModifyPriceContractServRequestDOMImpl) _request;

        try {
            // Validation runs before any connection is taken. Both kinds of failure are turned
            // into a BusinessRuleException with code 1 and a localized message.
            rq.validateMandatoryFields();
        } 
        catch(MissingMandatoryFieldException e) {
            log_trace.error(e.toString());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1L);
        }
        catch(InvalidValueFormatException e) {
            log_trace.error(e.toString());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1L);
        }
        try {
	     	dbPool = Pool.getInstance();
	     	conn = dbPool.getConnection("dbcencom", this.getClass().getName());
	        // Autocommit is turned off so that every insert, update and delete below is part of
	        // one transaction. That transaction is committed once at the end or rolled back in the
	        // catch block.
	        conn.setAutoCommit(false);

            // Precios
	        IModifyPriceContractServRequest.PriceList pList = rq.getPriceList();
	        int int_pListCount = pList.getPriceConceptCount();

	        for (int j=0; j < int_pListCount; j++) {
            	IModifyPriceContractServRequest.PriceList.PriceConcept pConcept = pList.getPriceConcept(j);

            	String sAccion;

            	// Only "N" creates a header. Any other action value, not just "M", is treated as a
            	// change to an existing row.
            	if (pConcept.getAccion().equals("N")) {
            		sAccion = "N";
                    persistencePrecios = new CencmbContservPrecios();
                    // newId assigns the database id before anything is stored, so the mapping can
                    // be recorded now. For example, a concept sent with temporary id -1 that
                    // receives id 500 stores "-1" -> 500. Without a temporary id, the concept id
                    // is used as the key.
                    persistencePrecios.newId(conn);
                    
                    if (pConcept.getNContservPrecios() != null
                    ) {
                    	has_keys.put(pConcept.getNContservPrecios().toString(), new Long(persistencePrecios.getNContservPrecios()));
                    }
                    else {
                    	has_keys.put(pConcept.getNContservConceptos().toString(), new Long(persistencePrecios.getNContservPrecios()));	
                    }
            	}
            	else {
            		sAccion = "M";
                    // An existing header must still be in the database. Its optimistic-lock value
                    // must also equal the one the client read, or the request is rejected because
                    // another process changed the row.
                    persistencePrecios = CencmbContservPrecios.read(conn, pConcept.getNContservPrecios());
                    if (persistencePrecios == null) {
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
                    }
		            else if (persistencePrecios.getOptimistLock() != pConcept.getOptimistLock().longValue()) {
		                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1L);
		            }
            	}

                // Only a positive id from the client replaces the header id. A negative temporary
                // id on a new header leaves the generated id in place.
                if (pConcept.getNContservPrecios() != null && pConcept.getNContservPrecios() > 0) {
                    persistencePrecios.setNContservPrecios(pConcept.getNContservPrecios());
                }
	            if (n_usuario != 0) {
	                persistencePrecios.setNUsuario(n_usuario);    
	            }
                if (dat_actualTime != null) {
                    persistencePrecios.setFecHorActExtended(dat_actualTime);
                }
                if (pConcept.getTipoPrecio() != null) {
                    persistencePrecios.setCodTipoPrecio(pConcept.getTipoPrecio());
                }
                if (pConcept.getCondicionTemporal() != null) {
                    persistencePrecios.setCodCondTemporal(pConcept.getCondicionTemporal());
                }
                if (pConcept.getCondicionadoSegun() != null) {
                    persistencePrecios.setCondicionadoSegun(pConcept.getCondicionadoSegun());
                }
                // Unlike most fields here, unit, term, origin port, destination port and storage
                // contract are cleared to null when the request leaves them out, rather than
                // keeping their old value.
                if (pConcept.getUnidad() != null) {
                    persistencePrecios.setCodUnidad(pConcept.getUnidad());
                } 
                else {
                    persistencePrecios.setNullCodUnidad();
                }
                if (pConcept.getPciPcs() != null) {
                    persistencePrecios.setCodTermEn(pConcept.getPciPcs());
                } 
                else {
                    persistencePrecios.setNullCodTermEn();
                }
                if (pConcept.getNPuertosOrigen() == null) {
                    persistencePrecios.setNullNPuertosOrigen();
                }
                else {
                    persistencePrecios.setNPuertosOrigen(pConcept.getNPuertosOrigen());
                }
                if (pConcept.getNPuertosDestino() == null) {
                    persistencePrecios.setNullNPuertosDestino();
                }
                else {
                    persistencePrecios.setNPuertosDestino(pConcept.getNPuertosDestino());
                }
                if (pConcept.getNContServAlmac() == null) {
                    persistencePrecios.setNullNContServAlmac();
                }
                else {
                    persistencePrecios.setNContServAlmac(pConcept.getNContServAlmac());
                }
	            
	            String str_ReferidoA = pConcept.getReferidoA();

	            // Si cambia la magnitud de un precio existente, se actualizan sus entregas
	            if (pConcept.getNContservPrecios() != null
	            		 && pConcept.getNContservPrecios() > 0
	                     && persistencePrecios.getCodMagnitud() != null
	                     && str_ReferidoA != null
	                     && !str_ReferidoA.equals(persistencePrecios.getCodMagnitud())
	                     && (str_ReferidoA.equals("MA")
	                      || str_ReferidoA.equals("VO")
	                      || str_ReferidoA.equals("EN"))) {

	            	// The unit and term passed here have already been set from the request above,
	            	// so deliveries get the new values, not the stored ones.
	            	updateOnDelivery(pConcept.getNContservConceptos(), str_ReferidoA, persistencePrecios.getCodUnidad(),
                            persistencePrecios.getCodTermEn(), n_usuario, conn,errorBundle);
	            }

                // The magnitude is always replaced, even with null. A missing period becomes an
                // empty string instead of staying unchanged.
                persistencePrecios.setCodMagnitud(pConcept.getReferidoA());
                if (pConcept.getPeriodo() != null) {
                    persistencePrecios.setCodPeriodoPre(pConcept.getPeriodo());
                }
                else {
                    persistencePrecios.setCodPeriodoPre("");
                }
                if (pConcept.getCheck() != null) {
					// A check value of 0 marks the price as incomplete. Any other non-null value
					// marks it as complete.
					if(pConcept.getCheck().longValue()==0){
                        persistencePrecios.setCompletoPrecios(false);
                    }
					else{
                        persistencePrecios.setCompletoPrecios(true);
                    }
                }
                if (pConcept.getMoneda() != null) {
                    persistencePrecios.setNMoneda(pConcept.getMoneda());
                }
                // A concept id of 0 leaves the stored concept unchanged.
                if (pConcept.getNContservConceptos().longValue() != 0) {
                    persistencePrecios.setNContservConceptos(pConcept.getNContservConceptos());
                }
                if (pConcept.getNContServicios() != null) {
                    persistencePrecios.setNContServicios(pConcept.getNContServicios());
                }
            	if (sAccion.equals("M")) {
            		persistencePrecios.update(conn);
            	}
            	else {
            		persistencePrecios.insert(conn);

            	}
            	
            	// Deliveries are deleted only after the header is saved, and only when the flag
            	// equals 1. The deletion matches on the header's saved service, concept and
            	// storage values.
            	if (pConcept.getEliminarCaract() != null
            			 && pConcept.getEliminarCaract().longValue() == 1) {
            		deleteDeliveriesForPrice(persistencePrecios, conn);
            	}
	        }            	
	        
            // Detalles de precio
	        IModifyPriceContractServRequest.PriceDetailList pDetailList = rq.getPriceDetailList();
	        int int_pDetailListCount = pDetailList.getPriceDetailCount();

	        for (int j=0; j < int_pDetailListCount; j++) {
            	IModifyPriceContractServRequest.PriceDetailList.PriceDetail pDetail = pDetailList.getPriceDetail(j);
            	String sAccion;

            	// The rule here is the reverse of the header loop: only "M" updates an existing
            	// row, and any other action value creates a new detail.
            	if (pDetail.getAccion().equals("M")) {
            		sAccion = "M";
                    persistencePreciosDetalle = CencmbContservPreciosDet.read(conn, pDetail.getNContservPreciosDet());
                    if (persistencePreciosDetalle == null) {
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
                    }
		            else if (persistencePreciosDetalle.getOptimistLock() != pDetail.getOptimistLock().longValue()) {
		                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1L);
		            }
            	}
            	else {
            		sAccion = "N";
                    persistencePreciosDetalle = new CencmbContservPreciosDet();
                    persistencePreciosDetalle.newId(conn);
            	}

            	if (pDetail.getNContservPreciosDet() != null) {
	            	persistencePreciosDetalle.setNContservPreciosDet(pDetail.getNContservPreciosDet());
            	}

            	// A negative header id is a temporary key, resolved through the map filled in the
            	// header loop. For example, -1 resolves to 500. A null header id makes the lookup
            	// use the concept id instead. A key that is not in the map yields null.
            	if (pDetail.getNContservPrecios() != null) {
                    if (pDetail.getNContservPrecios() < 0) {
                    	Long n_cntsrv_prec = (Long)((Long)has_keys.get(pDetail.getNContservPrecios().toString()));
		            	persistencePreciosDetalle.setNContservPrecios(n_cntsrv_prec);
                    }
                    else {
		            	persistencePreciosDetalle.setNContservPrecios(pDetail.getNContservPrecios());
                    }
            	}
            	else {
            		Long n_contserv_precios = (Long)((Long)has_keys.get(pDetail.getNContservConceptos().toString()));
		            persistencePreciosDetalle.setNContservPrecios(n_contserv_precios);
            	}

	            if (n_usuario != 0) {
	                persistencePreciosDetalle.setNUsuario(n_usuario);    
	            }
                if (dat_actualTime != null) {
                    persistencePreciosDetalle.setFecHorActExtended(dat_actualTime);
                }
	            if (pDetail.getValor() == null) {
	                persistencePreciosDetalle.setNullValor();
	            }
	            else {
	                persistencePreciosDetalle.setValor(pDetail.getValor());
	            }
	            if (pDetail.getFormula() != null) {
                    persistencePreciosDetalle.setCodFormula(pDetail.getFormula());
                }
            	if(pDetail.getPeriodo() != null){
            		persistencePreciosDetalle.setCodTipoPeriodo(pDetail.getPeriodo());
            	}
                if (pDetail.getFechaDesde() != null) {
        			persistencePreciosDetalle.setFecDesde(new Date(pDetail.getFechaDesde().getTime()));
                }
                if (pDetail.getFechaHasta() != null) {
        			persistencePreciosDetalle.setFecHasta(new Date(pDetail.getFechaHasta().getTime()));
                }
                if (pDetail.getCategoria() != null) {
	            	persistencePreciosDetalle.setCodCategoria(pDetail.getCategoria());
                }
                if (pDetail.getGrupo() != null) {
	            	persistencePreciosDetalle.setGrupoId(pDetail.getGrupo());
                }
                // A fixed-price value of 1 sets the flag to true, any other value sets it to
                // false, and a missing value clears it to null.
                if (pDetail.getPrecFijo() != null) {
                	persistencePreciosDetalle.setPrecFijo(pDetail.getPrecFijo().longValue()==1);
                }
                else {
                	persistencePreciosDetalle.setNullPrecFijo();
                }
                /**
                 * Factores adicionales en detalle
                 */
                insertFactorsDetail(pDetail, persistencePreciosDetalle);

                if (pDetail.getConfNumber() != null) {
                	persistencePreciosDetalle.setConfNumber(pDetail.getConfNumber());
                }
                if (pDetail.getConfDesc() != null) {
                	persistencePreciosDetalle.setConfDesc(pDetail.getConfDesc());
                }

            	if (sAccion.equals("M")) {
            		persistencePreciosDetalle.update(conn);	
            		// For changed details, the derived formula elements are brought in line with
            		// the formula sent in the request. Newly inserted details are not synced here.
            		CenCmbGeneratePriceFormulaElems.syncServicePriceFormulaElements(conn,
            				                                                        errorBundle,
                                                                                    persistencePreciosDetalle.getNContservPreciosDet(),
                                                                                    pDetail.getFormula());
            	}
            	else {
            		persistencePreciosDetalle.insert(conn);	
            	}
	        }
	        
	        // Detalles de precio que se van a borrar
	        IModifyPriceContractServRequest.PriceDetailListDelete pDetailListDelete = rq.getPriceDetailListDelete();
	        int int_pDetailListDeleteCount = pDetailListDelete.getPriceDetailDeleteCount();

	        for (int j=0; j < int_pDetailListDeleteCount; j++) {
            	IModifyPriceContractServRequest.PriceDetailListDelete.PriceDetailDelete pDetailDelete = pDetailListDelete.getPriceDetailDelete(j);

                // Each detail to delete must exist and carry the same optimistic-lock value the
                // client sent. Otherwise the whole request is rolled back.
                persistencePreciosDetalle = CencmbContservPreciosDet.read(conn, pDetailDelete.getNContservPreciosDet());
                if (persistencePreciosDetalle == null) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
                }
		        else if (persistencePreciosDetalle.getOptimistLock() != pDetailDelete.getOptimistLock().longValue()) {
		            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1L);
		        }
	            persistencePreciosDetalle.delete(conn);
	            /**
	             * Se sincronizan los elementos de fórmula del detalle borrado
	             */
	            CenCmbGeneratePriceFormulaElems.syncServicePriceFormulaElements(conn,
                                                                                errorBundle,
                                                                                persistencePreciosDetalle.getNContservPreciosDet(),
                                                                                null);
	        }
	        
	        // Factores de configuración
	        insertConfFactorsDetail(rq, has_keys, conn, errorBundle, n_usuario, dat_actualTime);
	        // Factores de configuración que se van a borrar
	        deleteConfFactorsDetail(rq, conn, errorBundle);

	        // This is the only commit point. Every change made in this request, including those
	        // made by the helper methods, becomes visible together.
	        conn.commit();
	        log_trace.trace("commit modifyPriceContractService");
        } // try
        catch (Exception e) {
            e.printStackTrace();
	        log_trace.error(e.toString());
            try {
                conn.rollback();
                log_trace.trace("RollBack modifyPriceContractService");
            } 
            catch (Exception e2) {
                log_trace.error(e2.toString());
            }
	        throw (e);
        } // catch
        finally {
            // The connection is returned to the pool under the same name and owner it was taken
            // with, whether the request ended in commit or rollback.
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
            log_trace.trace("END modifyPriceContractService");
        }
        // The returned result carries no data of its own. The caller only sets the method on it.
        return rs;
    }

//  -----------------------------------------------------------------
    /**
     * Update the records of CMB_CONTSERV_ENTREGAS and CMB_CONSERV_ENTREGAS_DET.
     *
     * @param _lon_n_contserv_Conceptos id del CMB_CONTRACTS_SERV_SUBSERV
     * @param _str_codMagnitud Código de magnitud.
     * @param _lon_codUnidad Código de unidad
     * @param _str_codTermEn Código de termino en
     * @param _lon_n_usuario id del usuario
     * @param _conn Connection.
     * @param errorBundle Objeto ResourceBundle que contiene los mensajes de error
     * @exception Error de Jdbc
     */
    private void updateOnDelivery( Long _lon_n_contserv_Conceptos,
                                   String _str_codMagnitud,
                                   long _lon_codUnidad,
                                   String _str_codTermEn,
                                   long _lon_n_usuario,
                                   Connection _conn,
                                   ResourceBundle errorBundle
                                 ) throws Exception {
       // Runs inside the caller's transaction and does not commit. It is applied to every delivery
       // of the concept.
       CencmbContservEntregas Ccs_contservEntregas = new CencmbContservEntregas();
       Vector Vec_contservEntregas = new Vector();

       // The filter is built by concatenating the concept id into the text. For example, concept
       // 42 gives the filter "N_CONTSERV_CONCEPTOS = 42", and an empty sort keeps the order the
       // search returns.
       String Str_where = "N_CONTSERV_CONCEPTOS" + " = " + _lon_n_contserv_Conceptos.longValue();
       String Str_sort = "";

       Vec_contservEntregas = CencmbContservEntregas.search(_conn, Str_where, Str_sort);

       for(int i=0; i<Vec_contservEntregas.size(); i++) {

          Ccs_contservEntregas = (CencmbContservEntregas) Vec_contservEntregas.elementAt(i);

          // Each delivery takes the price's new magnitude and unit and is marked incomplete. Its
          // term is set from the price, or cleared when the price has none.
          Ccs_contservEntregas.setCodMagnitud(_str_codMagnitud);
          Ccs_contservEntregas.setCodUnidad(_lon_codUnidad);
          Ccs_contservEntregas.setCompletoEntregas(false);
          if ( _str_codTermEn != null )  {
             Ccs_contservEntregas.setCodTermEn(_str_codTermEn);
          }
          else {
             Ccs_contservEntregas.setNullCodTermEn();
          }
          // After the delivery is saved, its detail rows lose their minimum and maximum
          // quantities. Those quantities were tied to the old magnitude.
          Ccs_contservEntregas.update(_conn);

          // update de los detalles de la entrega
          deleteDetailDeliveryByDelivery(Ccs_contservEntregas.getNContservEntregas(),
                                         _lon_n_usuario,
                                         _conn,
                                         errorBundle);
       }
    }

//  -----------------------------------------------------------------
    /**
     * Clears the minimum and maximum quantities of the delivery details of a delivery.
     *
     * @param _lon_n_contserv_entregas id de la entrega
     * @param _lon_n_usuario id del usuario
     * @param _conn Connection.
     * @param errorBundle Objeto ResourceBundle que contiene los mensajes de error
     * @exception Error de Jdbc
     */
    private void deleteDetailDeliveryByDelivery( long _lon_n_contserv_entregas,
                                                 long _lon_n_usuario,
                                                 Connection _conn,
                                                 ResourceBundle errorBundle
                                               ) throws Exception {
       CencmbContservEntDet Ccs_contservEntregasDet = new CencmbContservEntDet();
       Vector Vec_contservEntregasDet = new Vector();

       // Takes its own timestamp, separate from the one the caller uses for price rows.
       Date dat_actualTime = new Date((new java.util.Date()).getTime());
       // The delivery id is concatenated into the filter, giving for example "N_CONTSERV_ENTREGAS
       // = 7". Every detail row of that delivery is then cleared.
       String Str_where = "N_CONTSERV_ENTREGAS" + " = " + _lon_n_contserv_entregas;
       String Str_sort = "";

       Vec_contservEntregasDet = CencmbContservEntDet.search(_conn, Str_where, Str_sort);

       for(int i=0; i<Vec_contservEntregasDet.size(); i++) {
          Ccs_contservEntregasDet = (CencmbContservEntDet) Vec_contservEntregasDet.elementAt(i);

          // borramos cantidades de las entrega
          Ccs_contservEntregasDet.setNullCantidadMinima();
          Ccs_contservEntregasDet.setNullCantidadMaxima();

          // Each cleared row is stamped with the acting user and the current time before it is
          // saved.
          Ccs_contservEntregasDet.setNUsuario(_lon_n_usuario);
          Ccs_contservEntregasDet.setFecHorActExtended(dat_actualTime);

          Ccs_contservEntregasDet.update(_conn);
       }
    }

//  --------
    /**
     * Inserta los factores conocidos de la pagina de detalle.
     * 
     */
    private void insertFactorsDetail(IModifyPriceContractServRequest.PriceDetailList.PriceDetail pDetail, CencmbContservPreciosDet pCmbPreciosDet) throws InvalidRequest {
    	// Only non-null request values are copied. A missing value leaves whatever the detail
    	// already holds, so an existing field cannot be cleared through this path.
    	if (pDetail.getNPuertosOrigen() != null) {
    		pCmbPreciosDet.setNPuertosOrigen(pDetail.getNPuertosOrigen());
    	}
    	if (pDetail.getTipoTramoCant() != null) {
    		pCmbPreciosDet.setCodTipoTramos(pDetail.getTipoTramoCant());
    	}
    	if (pDetail.getCantMinima() != null) {
    		// Minimum and maximum quantities are stored as long values, so any fractional part is
    		// lost.
    		pCmbPreciosDet.setCantMinTr(pDetail.getCantMinima().longValue());
    	}
    	if (pDetail.getCantMaxima() != null) {
    		pCmbPreciosDet.setCantMaxTr(pDetail.getCantMaxima().longValue());
    	}
    	if (pDetail.getTipoPeriodoCant() != null) {
    		pCmbPreciosDet.setCodPeriodoTransp(pDetail.getTipoPeriodoCant());
    	}
    }

//  -----------------------------------------------------------------------
    /**
     * Deletes the deliveries of the service, concept and storage of the price.
     *
     * @param cmbCntSrvPrice
     * @param conn
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private void deleteDeliveriesForPrice(CencmbContservPrecios cmbCntSrvPrice,
    		                              Connection conn) throws SQLException, GcgcCorruptedRegisterException {
    	CencmbContservEntregas cmbCntSrvDelivery = new CencmbContservEntregas();
    	StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
        List vecContservEntregas = new ArrayList(_INIT_SIZE);
        // All deliveries are matched on the three values read from the saved price header. For
        // example, service 3, concept 42 and storage 9 give "N_CONT_SERVICIOS = 3 AND
        // N_CONTSERV_CONCEPTOS = 42 AND N_CONT_SERV_ALMAC = 9".
        sbWhere.append("N_CONT_SERVICIOS = ").append(cmbCntSrvPrice.getNContServicios()).
                append(" AND N_CONTSERV_CONCEPTOS = ").append(cmbCntSrvPrice.getNContservConceptos()).
                append(" AND N_CONT_SERV_ALMAC = ").append(cmbCntSrvPrice.getNContServAlmac());
        
    	vecContservEntregas = CencmbContservEntregas.search(conn, sbWhere.toString(),
    			                                                  null); 
        
        // Each matching delivery is deleted in the caller's transaction. Nothing is committed
        // here.
        for (int i=0; i<vecContservEntregas.size(); i++) {
        	cmbCntSrvDelivery = (CencmbContservEntregas) vecContservEntregas.get(i);
        	cmbCntSrvDelivery.delete(conn);
        }
    }

//  -----------------------------------------------
    /**
     * Inserts or updates the service's conf factors
     *
     * @param rq Request de ModifyPriceContractService.
     * @param hasKeys Table mapping of keys.
     * @param conn Connection.
     * @param errorBundle Auxiliar ResourceBundle
     * @param lUsuario id del usuario
     * @param dtCurrentTime fecha de actualización
     * @exception SQLException, GcgcCorruptedRegisterException, InvalidRequest and BusinessRuleException errors.
     */
    private void insertConfFactorsDetail(ModifyPriceContractServRequestDOMImpl rq,
    		                             Hashtable hasKeys,
    		                             Connection conn,
    		                             ResourceBundle errorBundle,
    		                             long lUsuario,
    		                             Date dtCurrentTime) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, BusinessRuleException{
        IModifyPriceContractServRequest.PriceConfFactorsList pConfFactList = rq.getPriceConfFactorsList();
        IModifyPriceContractServRequest.PriceConfFactorsList.PriceConfFactor pConfFact = null;
        CencmbContservPreciosCfgFt pCtSvPrecCfgFt = null;
        // These variables are reused across iterations. The insert flag is set again on every pass
        // before it is used.
        Long nCntSrvPrec = new Long(0);
        boolean lbInsert = false;

        int confFactListCount = pConfFactList.getPriceConfFactorCount(); 
        
        for ( int i = 0; i < confFactListCount; i++ ) {
            pConfFact = pConfFactList.getPriceConfFactor(i);
            // A factor that has an id must already exist, and it is updated. A factor without an
            // id gets a generated id and is inserted.
            if (pConfFact.getNContservPreciosCfgFt() != null) {
        		pCtSvPrecCfgFt = CencmbContservPreciosCfgFt.read(conn, pConfFact.getNContservPreciosCfgFt());
                if (pCtSvPrecCfgFt == null) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
                }
                lbInsert = false;
            }
            else {
                pCtSvPrecCfgFt = new CencmbContservPreciosCfgFt();
                pCtSvPrecCfgFt.newId(conn);
                lbInsert = true;
            }
            if (pConfFact.getNContservPrecios() != null) {
                // A negative header id is a temporary key from this same request, resolved through
                // the key map. A null header id leaves the header reference as it is.
                if (pConfFact.getNContservPrecios() < 0) {
                	nCntSrvPrec = (Long)((Long)hasKeys.get(pConfFact.getNContservPrecios().toString()));
                	pCtSvPrecCfgFt.setNContservPrecios(nCntSrvPrec);
                }
                else {
                	pCtSvPrecCfgFt.setNContservPrecios(pConfFact.getNContservPrecios());
                }
            }
            
            // The acting user and the request-wide timestamp are written to every factor, whether
            // it is inserted or updated.
            pCtSvPrecCfgFt.setNUsuario(lUsuario);
            pCtSvPrecCfgFt.setFecHorActExtended(dtCurrentTime);
            // The configuration number, factor type and first option are always overwritten, even
            // with null. The remaining options are explicitly cleared when the request leaves them
            // out.
            pCtSvPrecCfgFt.setConfNumber(pConfFact.getConfNumber());
            pCtSvPrecCfgFt.setCodTipoFactor(pConfFact.getCodTipoFactor());
            pCtSvPrecCfgFt.setCodOpcion1(pConfFact.getCodOpcion1());
            if (pConfFact.getCodOpcion2() == null) {
                pCtSvPrecCfgFt.setNullCodOpcion2();
            }
            else {
                pCtSvPrecCfgFt.setCodOpcion2(pConfFact.getCodOpcion2());
            }
            if (pConfFact.getValOpcion2() == null) {
                pCtSvPrecCfgFt.setNullValOpcion2();
            }
            else {
                pCtSvPrecCfgFt.setValOpcion2(pConfFact.getValOpcion2());
            }
            if (pConfFact.getCodOpcion3() == null) {
                pCtSvPrecCfgFt.setNullCodOpcion3();
            }
            else {
                pCtSvPrecCfgFt.setCodOpcion3(pConfFact.getCodOpcion3());
            }
            if (pConfFact.getValOpcion3() == null) {
                pCtSvPrecCfgFt.setNullValOpcion3();
            }
            else {
                pCtSvPrecCfgFt.setValOpcion3(pConfFact.getValOpcion3());
            }
            if (pConfFact.getCodOpcion4() == null) {
                pCtSvPrecCfgFt.setNullCodOpcion4();
            }
            else {
                pCtSvPrecCfgFt.setCodOpcion4(pConfFact.getCodOpcion4());
            }
            // The insert-or-update choice follows the flag set at the top of this iteration.
            if (lbInsert) {
            	pCtSvPrecCfgFt.insert(conn);
            }
            else {
            	pCtSvPrecCfgFt.update(conn);
            }
        }
    }

//  -----------------------------------------------
    /**
     * Deletes the service's conf factors marked for removal
     *
     * @param rq Request de ModifyPriceContractService.
     * @param conn Connection.
     * @param errorBundle Auxiliar ResourceBundle
     * @exception SQLException, GcgcCorruptedRegisterException, InvalidRequest and BusinessRuleException errors.
     */
    private void deleteConfFactorsDetail(ModifyPriceContractServRequestDOMImpl rq,
    		                             Connection conn,
    		                             ResourceBundle errorBundle) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, BusinessRuleException {
        CencmbContservPreciosCfgFt pCtSvPrecCfgFt = null;
        // Factores de configuración que se van a borrar
        IModifyPriceContractServRequest.PriceConfFactorsListDel pConfFactListDel = rq.getPriceConfFactorsListDel();
        IModifyPriceContractServRequest.PriceConfFactorsListDel.PriceConfFactorDel pConfFactDel = null;

	        // Runs after the factor inserts and updates, so a factor that is both saved and listed
	        // for deletion in the same request ends up deleted.
	        int confFactListDeleteCount = pConfFactListDel.getPriceConfFactorDelCount();
	        for ( int i=0; i < confFactListDeleteCount; i++) {
            	pConfFactDel = pConfFactListDel.getPriceConfFactorDel(i);
                // Each factor listed for deletion must exist, or the whole request is rolled back.
                pCtSvPrecCfgFt = CencmbContservPreciosCfgFt.read(conn, pConfFactDel.getNContservPreciosCfgFt());
	            if (pCtSvPrecCfgFt == null) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
	            }
	            pCtSvPrecCfgFt.delete(conn);
           }
    
    }
    
    /**
     * Starting capacity for the filter buffer and the result list used when deleting deliveries
     * for a price.
     */
    private static final int _INIT_SIZE = 50;
} // CenCmbModifyPriceContractService
