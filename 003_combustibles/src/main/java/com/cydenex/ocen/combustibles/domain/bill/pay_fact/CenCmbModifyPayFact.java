/*
 * Saves a fuel bill in one of three modes read from the request: "N" creates it through
 * CenCmbBillManagement.newBill, "M" rewrites amounts, dates and codes on the stored CencmbFacturas
 * row, and "C" assigns the stored bill to a supply unit and framework concept. execute only
 * resolves a resource bundle from the request's language and country, then hands off to
 * modifyPayFact, which runs everything on one connection with autocommit off and commits once at
 * the end or rolls back and rethrows. After an M or C update, the bill's "VIS" history entries and
 * all its CencmbFactVisados rows are deleted. newUsersSendBill inserts the mail recipients of a
 * new bill, while updateUsersSendBill reconciles recipients of an existing bill by mail address.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.billing_cycle.CenCmbBillManagement;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbEnvioFactura;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactVisados;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IModifyBillRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModifyBillOutPutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModifyBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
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
import java.util.Vector;

/**
 * Service entry class; all database work happens inside modifyPayFact, and the class keeps no
 * state between calls.
 */
public class CenCmbModifyPayFact implements Service {

    /**
     * Builds the message bundle for the caller's locale before any work, so every
     * BusinessRuleException raised later carries localized text; the result of modifyPayFact is
     * returned unchanged.
     */
    public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException {

        Result rs = new ResultDOMImpl();
        Log log = Log.getInstance();
        
        log.trace("INIT modifyPayFact");

        // Localizacion
        Language language = request.getLanguage();
        Country country = request.getCountry();
        ResourceBundle resourceBundle = null;
        
        // The locale is made from the request's language code and country code, and the bundle
        // lookup throws if no bundle of that base name can be found.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));

        rs = modifyPayFact(request, resourceBundle, log);

        log.trace("END modifyPayFact");
        
        return rs;
    }

    /**
     * Crea (modo N), modifica (modo M) o asigna a elemento de coste (modo C) una factura.
     */
    private ResultDOMImpl modifyPayFact(Request request, ResourceBundle resourceBundle, Log log) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception, DeviceException {

        Pool dbPool=null; // Log pool
        Connection conn=null; //Connection dbPool
        
        Long    Lon_n_bill = null;
        Long    Lon_idOptimistLock= null;
        Long    Lon_cod_version = null;
        Long    Lon_empresa = null;
        Long    Lon_n_unidad_suministro = null;
        Long    Lon_n_conceptos_marco = null;
        Long    Lon_n_moneda_fact = null;
        Long    Long_n_sumin = null;
        
        long    lon_newSequence = 0;
        long    lon_sequenceModify = 0;
        long   lon_codVersionModify = 0;
        
        String  Str_cod_condicion_pago = null;
        String  Str_codigo_iva = null;
        
        Double  imp_factura = null;
        Double  cod_tipo_cambio = null;
        Double  importe_moneda_sistema = null;
        Double  imp_fact_sist = null;
        Double  iva_repercutido_moneda = null;
        
        Long      Lon_n_bill_creado = null;
        String  Str_cod_empresa_sie = null;
        Long    Lon_envio_conformidad  = null;
        String  Str_pedido = null;
        String  Str_doc_sum = null;
        
        long    id_usuario = 0;
        
        Date    Dte_fecTypChange = null;

        Date    fecContableSIE = null;

        String  secHechoSIE = null;
        
		// Positional parameter list handed to newBill in mode N; each slot index is fixed, so the
		// values below must be added in exactly this order, since ArrayList.add(index, value)
		// throws when the index is beyond the current size.
		ArrayList  lstParameter = new ArrayList();        
        
        // The request is cast to its DOM implementation, so a request of any other class fails
        // here with a ClassCastException before any validation.
        ModifyBillOutPutResultDOMImpl rs= new ModifyBillOutPutResultDOMImpl();
        ModifyBillRequestDOMImpl rq = (ModifyBillRequestDOMImpl)request;


        try{

        	// Validation runs before a connection is taken, so a malformed request never touches
        	// the database.
        	rq.validateMandatoryFields();
	    }catch(MissingMandatoryFieldException e){
            log.error(e.toString());
            // Both validation failures are turned into a BusinessRuleException with code 1 and a
            // localized message; the original cause only reaches the log.
            throw new BusinessRuleException(resourceBundle.getString("MissingMandatoryFieldInRequestXML"), 1L);

        }catch(InvalidValueFormatException e){
            log.error(e.toString());
            throw new BusinessRuleException(resourceBundle.getString("InvalidRequestXMLFormat"), 1L);
        }        
        
        try{

            /** Conexion **/
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Autocommit is turned off so the bill write, history changes, visado deletions and
            // recipient rows commit or roll back together in the single commit below.
            conn.setAutoCommit(false);

            /** Recogida parametros entrada **/
            String Str_mode = rq.getBillUnidadSuministro().getBillMode();
            Lon_n_unidad_suministro = rq.getBillUnidadSuministro().getNUnidadSuministro();
            Lon_n_conceptos_marco = rq.getBillUnidadSuministro().getNConceptosMarco();
            Long_n_sumin = rq.getBillUnidadSuministro().getNSumin();
            
            Lon_cod_version = rq.getBill().getCodVersion();
            Lon_empresa = rq.getBillEmpresa().getCodEmpresa();
            Lon_n_moneda_fact = rq.getBill().getNMonedaFact();
            String Str_n_facturas = rq.getBill().getCodFactura();
            String Str_cod_estado = rq.getBill().getCodEstado();
            
            imp_factura = rq.getBill().getImpFact();
            cod_tipo_cambio = rq.getBill().getCodTipoCambio();
            importe_moneda_sistema = rq.getBill().getImpFactDos();
            imp_fact_sist = rq.getBill().getImpFactSist();
            iva_repercutido_moneda = rq.getBill().getIvaRepercutidoMoneda();
            
            Str_cod_condicion_pago = rq.getBill().getCodCondicionPago();
            Str_codigo_iva = rq.getBill().getCodigoIva();
            Date Dte_fecFactura = rq.getBill().getFecFactura();
            Date Dte_fecVencimiento = rq.getBill().getFecVencimiento();
            String Str_observaciones = rq.getBill().getObservaciones();
            Date dte_fecAlta = rq.getBill().getFecAlta();
            fecContableSIE = rq.getBill().getFecContableSie();
            secHechoSIE = rq.getBill().getSecHechoSie();
            String Str_typ_doc = rq.getBill().getTipDoc();
            Dte_fecTypChange = rq.getBill().getFecTipCambio();
            Str_cod_empresa_sie = rq.getBill().getEmpresaSie();
            Lon_envio_conformidad = rq.getBill().getEnvioConformidad();
            Str_pedido = rq.getBill().getPedido();
            Str_doc_sum = rq.getBill().getDocTerc();
            
            id_usuario = rq.getUser().getId();
            
            //variables definicion fact - cambios pendientes
            CencmbFacturas Cfa_facturas = null;

            //fecha con hora y fecha con hora y tiempo
            java.sql.Date dat_actualTime = new java.sql.Date((new java.util.Date()).getTime());            
            
			lstParameter.add(0, Str_n_facturas);
			lstParameter.add(1, Lon_n_conceptos_marco);
			lstParameter.add(2, Str_cod_empresa_sie);
			lstParameter.add(3, Lon_cod_version);
			lstParameter.add(4, Str_cod_estado);
			lstParameter.add(5, Lon_n_unidad_suministro);
			lstParameter.add(6, Dte_fecFactura);
			lstParameter.add(7, imp_factura);
			lstParameter.add(8, importe_moneda_sistema);
			lstParameter.add(9, Lon_n_moneda_fact);
			lstParameter.add(10, imp_fact_sist);
			lstParameter.add(11, iva_repercutido_moneda);
			lstParameter.add(12, cod_tipo_cambio);
			lstParameter.add(13, Str_cod_condicion_pago);
			lstParameter.add(14, Str_codigo_iva);
			lstParameter.add(15, Lon_empresa);
			lstParameter.add(16, Dte_fecVencimiento);
			lstParameter.add(17, Str_typ_doc);
			lstParameter.add(18, Dte_fecTypChange);
			// The user id is boxed again here rather than reusing id_usuario; both hold the same
			// value.
			lstParameter.add(19, new Long(rq.getUser().getId())); 
			lstParameter.add(20, Lon_envio_conformidad);
			lstParameter.add(21, Str_pedido);
			lstParameter.add(22, Str_doc_sum);
            
            // The supply number travels as text: absent becomes an empty string, otherwise its
            // decimal form, e.g. 42 becomes "42".
            String nSumin = "";
            if (Long_n_sumin != null)
            	nSumin = Long_n_sumin.toString();
			lstParameter.add(23, nSumin);
			
			lstParameter.add(24, Str_observaciones);
			lstParameter.add(25, dte_fecAlta);			
			lstParameter.add(26, fecContableSIE);							
			lstParameter.add(27, secHechoSIE);
			
			/** Parametros adicionales MEJORA 'Facturas complementarias y rectificativas' **/
 			Boolean isRectificativa = false;
 			Boolean isRefacturacion = false;
 			java.sql.Date datMesAplica = null;
 			
			// Feature switches are read per company; only the exact value "S" enables a feature,
			// so null, "N" or lowercase "s" all leave it off.
			String mejComplementariasRectificativas = CenCmbParamFuncComb.getParamStringByCompany(conn, Lon_empresa, "MEJ_COMPLEMENTARIAS_RECTIFICATIVAS", resourceBundle);
			
			if( "S".equals(mejComplementariasRectificativas) ){
				// Any non-zero value marks the bill as rectifying, e.g. 2 gives true while 0 or
				// null give false; refacturacion below follows the same rule.
				if( rq.getBill().getRectificativa()!= null && rq.getBill().getRectificativa().longValue() != 0 )
					isRectificativa = true;
				else
					isRectificativa = false;
				
				if( rq.getBill().getRefacturacion()!= null && rq.getBill().getRefacturacion().longValue() != 0 )
					isRefacturacion = true;
				else
					isRefacturacion = false;
				
				if( rq.getBill().getMesAplica() != null )
					datMesAplica = new java.sql.Date( rq.getBill().getMesAplica().getTime() );
					
				lstParameter.add(28, isRectificativa);
				lstParameter.add(29, isRefacturacion);
				lstParameter.add(30, datMesAplica);
			}
			else{
				// With the feature off, nulls still fill slots 28 to 30 so the later slots keep
				// their positions.
				lstParameter.add(28, null);
				lstParameter.add(29, null);
				lstParameter.add(30, null);				
			}
 			
			/** Parametros adicionales MEJORA 'Pagos anticipados barcos' **/ 			
 			Boolean isPreDelivery = false;
 			java.sql.Date datMesContabSap = null;

			String mejPagoAnticipadoBarcos = CenCmbParamFuncComb.getParamStringByCompany(conn, Lon_empresa, "MEJ_PAGO_ANTICIPADO_BARCOS", resourceBundle);

			if( "S".equals(mejPagoAnticipadoBarcos) ){
				// Same non-zero rule as above, here for the pre-delivery flag; slots 31 and 32 are
				// filled with nulls when the company has the feature off.
				if( rq.getBill().getPreDelivery()!= null && rq.getBill().getPreDelivery().longValue() != 0 )
					isPreDelivery = true;
				else
					isPreDelivery = false;

				if( rq.getBill().getMesContabSap() != null )
					datMesContabSap = new java.sql.Date( rq.getBill().getMesContabSap().getTime() );
							
				lstParameter.add(31, datMesContabSap );
				lstParameter.add(32, isPreDelivery);
			}
			else{
				lstParameter.add(31, null);	
				lstParameter.add(32, null);						
			}
			
			/** Parametros adicionales MEJORA 'Asiento de Factura Complementada' **/ 
			
			String mejFactComplementada = CenCmbParamFuncComb.getParamStringByCompany(conn, Lon_empresa, 
					"actFactComplementaria", resourceBundle);			
			String strFactComplementada= null;
			// The complemented bill reference is only taken from the request when the company's
			// actFactComplementaria switch is "S"; otherwise slot 33 is null.
			if("S".equals(mejFactComplementada))
			{	
				strFactComplementada=rq.getBill().getFactComplementada();					
				lstParameter.add(33, strFactComplementada);
			}	
			else{
				lstParameter.add(33, null);
			}
            
            /** Operaciones **/
            CenCmbBillManagement objBillManagement = new CenCmbBillManagement();
            // Mode N creates the bill and returns its new number, which becomes the result; a mode
            // other than N, M or C skips every write and still commits, returning a null number.
            if ( Str_mode.equals("N") )
            {
                Lon_n_bill_creado = objBillManagement.newBill( conn, log, resourceBundle,
                        lstParameter
                        );
                
                IModifyBillRequest.ListUsers list_users = rq.getListUsers();
                
                // Recipients are stored against the freshly created bill number inside the same
                // transaction, so a failed insert also undoes the new bill.
                newUsersSendBill(conn, log, resourceBundle, list_users, Lon_n_bill_creado.longValue(), id_usuario);                
                
            }
            // M and C share the lookup, history handling, row update and visado cleanup, and
            // differ only in which fields they overwrite.
            if ( Str_mode.equals("M") || Str_mode.equals("C"))
            {
                Lon_n_bill = rq.getBill().getNFacturas();
                Lon_idOptimistLock = rq.getBill().getOptimistLock();
                
                // A missing bill number and a bill that cannot be read both end in the same
                // errRegisterNotFound error, which triggers the rollback below.
                if (Lon_n_bill == null)
                    throw new BusinessRuleException(resourceBundle.getString("errRegisterNotFound"), 1L);
    
                Cfa_facturas = CencmbFacturas.read(conn, Lon_n_bill.longValue());
                
                if (Cfa_facturas == null)
                    throw new BusinessRuleException(resourceBundle.getString("errRegisterNotFound"), 1L);
                    
                // Version values are read before any change so the history cleanup after the
                // update targets the version the bill had when loaded.
                lon_sequenceModify = Cfa_facturas.getNFactVersion();
                lon_codVersionModify = Cfa_facturas.getCodVersion();
                
                if (!Str_mode.equals("N")) {
                    if (Cfa_facturas.getCodEstado().equals("NUE") ) {
                        // A bill still in state "NUE" gets a "REG" history entry dated today, tied
                        // to its n_fact_version and the requesting user, before its fields are
                        // changed.
                        CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, conn, "FAC", "REG", new java.sql.Date((new java.util.Date()).getTime()), "Factura Asignada a Elemento de Coste",
                            Cfa_facturas.getNFactVersion(), rq.getUser().getId(), 1L);
                    }
                }
    
                // Mode M overwrites the financial data of the bill with the request values.
                if (Str_mode.equals("M")) {
                    //----- Actualiza la Factura -----
                    Cfa_facturas.setFecHorAct(dat_actualTime);
                    Cfa_facturas.setFecFactura(new java.sql.Date(Dte_fecFactura.getTime()));
                    Cfa_facturas.setImpFact(imp_factura);
                    Cfa_facturas.setImpFact2(importe_moneda_sistema);
                    Cfa_facturas.setNMonedaFact(Lon_n_moneda_fact);
                    Cfa_facturas.setImpFactSist(imp_fact_sist);
                    Cfa_facturas.setImpIva(iva_repercutido_moneda);
                    Cfa_facturas.setCodTipoCambio(cod_tipo_cambio);
                    Cfa_facturas.setCodCondicionPago(Str_cod_condicion_pago);
                    Cfa_facturas.setCodigoIva(Str_codigo_iva);
                    Cfa_facturas.setNUsuario(rq.getUser().getId());
                    Cfa_facturas.setOptimistLock(Lon_idOptimistLock);
                    Cfa_facturas.setTipDoc(Str_typ_doc);
                    // The exchange-rate date is only overwritten when sent; an absent value keeps
                    // the stored date instead of clearing it.
                    if(Dte_fecTypChange != null){Cfa_facturas.setFecTipCambio(new java.sql.Date(Dte_fecTypChange.getTime()));}

                    //si el estado original de la factura es VISADA se cambia a registrada.
                    if (Str_cod_estado.equals("VIS") ) {Cfa_facturas.setCodEstado("REG"); }
                    
                    //observaciones
                    if (Str_observaciones == null)
                        Cfa_facturas.setNullObservaciones();
                    else
                        Cfa_facturas.setObservaciones(Str_observaciones);
                    
                    //fecha vencimiento
                    if (Dte_fecVencimiento == null)
                        Cfa_facturas.setNullFecVencimiento();
                    else
                        Cfa_facturas.setFecVencimiento(new java.sql.Date(Dte_fecVencimiento.getTime()));

                    //fecha autorizacion recepcion
                    if (dte_fecAlta == null)
                       {Cfa_facturas.setFecAlta(dat_actualTime);}
                    else
                       {Cfa_facturas.setFecAlta(new java.sql.Date(dte_fecAlta.getTime()));}

                    // The surcharge check is only overwritten when present, so omitting it keeps
                    // the stored value.
                    Long checkImporteRecargo = rq.getBill().getCheckImporteRecargo();
                    if(checkImporteRecargo != null)
                        Cfa_facturas.setCheckImporteRecargo(checkImporteRecargo);
                    
                    /** MEJORA 'Facturas complementarias y rectificativas' **/
        			if( "S".equals(mejComplementariasRectificativas) ){            
	                    // Credit-note data is written only when the company has the feature on; an
	                    // absent application month is cleared explicitly rather than left as
	                    // stored.
	                    Cfa_facturas.setRectificativa(isRectificativa);
	                    Cfa_facturas.setRefacturacion(isRefacturacion);
	                    if(datMesAplica != null)
	                    	Cfa_facturas.setMesAplica(datMesAplica);
	                    else
	                    	Cfa_facturas.setNullMesAplica();
        			}

                    IModifyBillRequest.ListUsers list_users = rq.getListUsers();
                    // Recipient changes for M are written before the bill row itself, still inside
                    // the same transaction.
                    updateUsersSendBill(conn, log, resourceBundle, list_users, Lon_n_bill.longValue(), id_usuario);
                    
                    /** MEJORA 'Pagos anticipados barcos' **/
        			if( "S".equals(mejPagoAnticipadoBarcos) ){
        				// Pre-delivery data follows the same rule: written only with the feature
        				// on, and an absent SAP accounting month clears the stored one.
        				Cfa_facturas.setPreDelivery( isPreDelivery );
        				if(datMesContabSap != null)
        					Cfa_facturas.setMesContabSap(datMesContabSap);
                        else
                        	Cfa_facturas.setNullMesContabSap();        					
        			}
        			
        			/** MEJORA 'asiento facturas complementadas' **/
        			if("S".equals(mejFactComplementada)){
        				// An absent complemented-bill reference clears the column; a present one
        				// is first checked against this bill number and supply unit using a
        				// company-configured error message.
        				if(strFactComplementada == null)
        					Cfa_facturas.setNullFactComplementada();
        				else{        					
        					String str_msgErr = CenCmbParamFuncComb.getParamStringByCompany(conn,
        	    					Lon_empresa,
        	    					"MESSAGE_ERR_COMPLEMENTED_BILL",
        	    					resourceBundle);        				        				
                            CenCmbBillManagement.checkExistBillComplemented(Str_n_facturas, strFactComplementada, 
                            		Lon_n_unidad_suministro, conn, log, str_msgErr);
        					// The reference is stored only after checkExistBillComplemented
        					// returns, so anything it throws leaves the row untouched and rolls
        					// the transaction back.
        					Cfa_facturas.setFactComplementada(strFactComplementada);}
        			}       			
                }
                // Mode C ties the bill to a cost element: supply unit, framework concept and
                // supply number come from the request.
                if (Str_mode.equals("C")) {
                    Cfa_facturas.setCodVersion(Cfa_facturas.getCodVersion());
                    // A bill still "NUE" moves to "REG" once assigned; other states are kept.
                    if (Cfa_facturas.getCodEstado().equals("NUE") ) {Cfa_facturas.setCodEstado("REG"); }
                    
                    //unidad de suministro
                    Cfa_facturas.setNUnidadSumin(Lon_n_unidad_suministro);

                    //n_conceptos marco
                    Cfa_facturas.setNConceptosMarco(Lon_n_conceptos_marco);

                    // An absent supply number clears the column instead of keeping the previous
                    // assignment.
                    if (Long_n_sumin != null)
                        Cfa_facturas.setNSumin(Long_n_sumin);
                    else
                        Cfa_facturas.setNullNSumin();
                        
                    //observaciones
                    if (Str_observaciones == null)
                        Cfa_facturas.setNullObservaciones();
                    else
                        Cfa_facturas.setObservaciones(Str_observaciones);
                    
                    //fecha vencimiento
                    if (Dte_fecVencimiento == null)
                        Cfa_facturas.setNullFecVencimiento();
                    else
                        Cfa_facturas.setFecVencimiento(new java.sql.Date(Dte_fecVencimiento.getTime()));

                    //fecha autorizacion recepcion
                    if (dte_fecAlta == null)
                       {Cfa_facturas.setFecAlta(dat_actualTime);}
                    else {Cfa_facturas.setFecAlta(new java.sql.Date(dte_fecAlta.getTime()));}

                    //fecha cambio moneda
                    if(Dte_fecTypChange != null){Cfa_facturas.setFecTipCambio(new java.sql.Date(Dte_fecTypChange.getTime()));}

                    // Optional fields follow the same rule as in mode M: only values sent in the
                    // request replace stored ones.
                    Long checkImporteRecargo = rq.getBill().getCheckImporteRecargo();
                    if(checkImporteRecargo != null)
                        Cfa_facturas.setCheckImporteRecargo(checkImporteRecargo);
                    
                    Cfa_facturas.setNUsuario(rq.getUser().getId());
                    // Mode C stamps a new current date here instead of reusing dat_actualTime.
                    Cfa_facturas.setFecHorAct(new java.sql.Date((new java.util.Date()).getTime()));
                    // The client's lock value is copied onto the row before update, so the update
                    // carries the version the client last saw.
                    Cfa_facturas.setOptimistLock(Lon_idOptimistLock);
    
                    IModifyBillRequest.ListUsers list_users = rq.getListUsers();                
                    // Recipients are reconciled the same way in C as in M.
                    updateUsersSendBill(conn, log, resourceBundle, list_users, Lon_n_bill.longValue(), id_usuario);
                }
    
                //hace el update de la factura (relaciona la factura con el elemento de coste)
                Cfa_facturas.update(conn);

                // For M and C the returned number is the existing bill number, and the history key
                // is the n_fact_version read before the update.
                Lon_n_bill_creado = Lon_n_bill;
                lon_newSequence = lon_sequenceModify;
                
                log.trace("LON_N_BILL_CREADO"+Lon_n_bill_creado.longValue());
                
    
                //elimina los registros del historico que apunten a la factura visada
                deleteHistoricalRegister( lon_newSequence,
                                  lon_codVersionModify,
                                  rq.getUser().getId(),
                                  conn,
                                  dbPool,
                                  resourceBundle);
                                  
                // The visado search and deletions below use the n_fact_version held by the updated
                // row object.
                CencmbFactVisados        Cfa_fact_visados = new CencmbFactVisados();
                String                   Str_where = new String();
                String                   Str_sort = new String("");
                long                     lon_n_fact_version = Cfa_facturas.getNFactVersion();
                //finalmente borra las visaciones derivadas de esa n_fact_version, ya que la factura no está Visada.
                Str_where = "n_fact_version = " + lon_n_fact_version + "";
                Vector Vec_bill = new Vector();
                Vec_bill = CencmbFactVisados.search(conn, Str_where, Str_sort);
                
                // Every matching visado row is deleted one by one on the same connection; none
                // found means nothing is deleted.
                if ( Vec_bill.size() > 0 )
                {
                    
                    for(int i = 0; i < Vec_bill.size(); i++)
                    {
                        Cfa_fact_visados = (CencmbFactVisados) Vec_bill.elementAt(i);
                        Cfa_fact_visados.delete(conn);
                    }
                }
                
                if (Str_mode.equals("M"))
                {
                }            
            }
            // Single commit for the whole request; nothing done above is visible to other
            // connections before this point.
            conn.commit();
            // The bill number goes into the result only after a successful commit.
            rs.setNFacturas(Lon_n_bill_creado);
            log.trace("Commit");
        }catch(Exception e){
			log.error(e.getMessage());
			e.printStackTrace();
            try{
                log.trace("Rollback");
                conn.rollback();
            }catch(Exception e2){
                log.error(e2.toString());
                e2.printStackTrace();
            }
        	throw e;
        }finally{
            // The connection goes back to the pool on both success and failure.
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }
        return rs;


    } // Fin modifyPayFact


    /**
     * Elimina del historico los registros visados de la factura.
     */
    private void deleteHistoricalRegister(long         lon_n_bill,
                                          long       lon_cod_version,
                                          long         lon_n_user,
                                          Connection   conn,
                                          Pool         dbPool,
                                          ResourceBundle resourceBundle) throws Exception {

        // History entries are matched by document type "FAC", the given version keys and state
        // "VIS".
        String  Str_codTipoDocumento = "FAC";
        boolean boo_result = true;
        // This date is computed but not passed to deleteHistoric.
        java.sql.Date Dt_fecha = new java.sql.Date((new java.util.Date()).getTime());

        //borra del historico
        boo_result = CenCmbSaveHistoric.deleteHistoric(conn, Str_codTipoDocumento, lon_n_bill,
                                            lon_cod_version,
                                            "VIS");

    	// A false result becomes a BusinessRuleException, which makes modifyPayFact roll back the
    	// bill update too.
    	if (!boo_result)
    		throw new BusinessRuleException(resourceBundle.getString("errRegisterHistoric"), 1L);

    } // Fin deleteHistoricalRegister


    /********************************************************************************************************************
     *
     * Inserta en cencmb_envio_facturas los usuarios de la lista que tengan el campo enviar a S.
     *
     * @param conn Conexion con la base de datos
     * @param log Log
     * @param resourceBundle
     * @param list_users Lista de usuarios que se incorporará en la tabla
     * @param n_facturas Numero de factura
     * @param id_usuario Identificador del usuario (n_usuario)
     * @exception Exception con descripcion del error.
     *********************************************************************************************************************/
    private void newUsersSendBill(Connection conn, Log log, ResourceBundle resourceBundle, IModifyBillRequest.ListUsers list_users, long n_facturas, long id_usuario) throws SQLException,BusinessRuleException,Exception{

        // One record object is reused for every recipient; newId is called before each insert to
        // give that row its own key.
        CencmbEnvioFactura envioFactura = new CencmbEnvioFactura();
        
        //fecha con hora y fecha con hora y tiempo
        java.sql.Date dat_actualTime = new java.sql.Date((new java.util.Date()).getTime());            
        
        for (int i = 0; i < list_users.getUsersCount(); i++){
            IModifyBillRequest.ListUsers.Users user = list_users.getUsers(i);
            
            // Users whose send flag is false are skipped, so an empty list or a list with no
            // flagged users inserts nothing.
            if (user.getEnviar()) { //el usuario si que lo quiere que se le envie una copia, solo entonces lo creamos.
                envioFactura.newId(conn);

                envioFactura.setNUsuario(id_usuario);
                envioFactura.setFecHorAct(dat_actualTime);
                envioFactura.setNFactura(n_facturas);
                envioFactura.setDirCorreo(user.getDirCorreo());
                envioFactura.setNombreUsuario(user.getNombreUsuario());
                // Pendiente is set from getEnviar, which is true on this branch, so every new row
                // starts as pending.
                envioFactura.setPendiente(user.getEnviar());
                
                // A false insert result becomes an exception with the errInsertRegister message,
                // which rolls back the caller's transaction.
                if(!envioFactura.insert(conn))
                {
                 throw new Exception(resourceBundle.getString("errInsertRegister"));
                }
             } //----------- if de si lo quiere
        }

    }//---------- fin del metodo

    
    /****************************************************************************************************************************
     *
     * Sincroniza cencmb_envio_facturas con la lista de usuarios: borra los existentes que tengan el campo enviar a N
     * e inserta los que no existan y tengan el campo enviar a S.
     *
     * @param conn Conexion con la base de datos
     * @param log Log
     * @param resourceBundle
     * @param list_users Lista de usuarios que se incorporará en la tabla
     * @param n_facturas Numero de factura
     * @param id_usuario Identificador del usuario (n_usuario)
     * @exception Exception con descripcion del error.
     *
     ****************************************************************************************************************************/
    private void updateUsersSendBill (Connection conn, Log log, ResourceBundle resourceBundle, IModifyBillRequest.ListUsers list_users, long n_facturas, long id_usuario) throws SQLException,BusinessRuleException,Exception {

        CencmbEnvioFactura envioFactura = null;
        CencmbEnvioFactura envioFactAux = null;
        
	    // One timestamp is shared by every row inserted in this call.
	    java.sql.Date dat_actualTime = new java.sql.Date((new java.util.Date()).getTime());
	    List vEnvioFacturas = new Vector();
        boolean  bEnviar = false;
        String   strwhere = "";
        boolean  enc = false;
        String   strDirCorreo = "";
        String   strNombreUsuario = "";
            
        //realiza un select para controlar que hay. 
        strwhere = "N_FACTURA = " + n_facturas;
        // Existing rows are loaded once before the loop; rows inserted or deleted during the loop
        // are not reflected in this list.
        vEnvioFacturas = CencmbEnvioFactura.search(conn, strwhere, "");
        
        //por cada usuario de la lista se comprueba si ya existe para borrarlo o si hay que insertarlo nuevo.
        for (int i = 0; i < list_users.getUsersCount(); i++){
            IModifyBillRequest.ListUsers.Users user = list_users.getUsers(i);
            strDirCorreo = user.getDirCorreo();
            strNombreUsuario = user.getNombreUsuario();
            bEnviar = user.getEnviar();
   
            //buscar este usuario en la lista recorrida.
            for (int j = 0; j < vEnvioFacturas.size() && !enc ; j++) {
                if(vEnvioFacturas.size() > 0) {
                    envioFactAux = (CencmbEnvioFactura) vEnvioFacturas.get(j);
                    //si se encuentra                            
                    if (strDirCorreo.equals(envioFactAux.getDirCorreo())) {
                        enc = true;  
                        // A matched user with send on keeps the stored row as is; only a send-off
                        // match deletes it.
                        if(!bEnviar) {
                            envioFactAux.delete(conn);
                        }                        
                    }
                } else {
                    enc = false;
                }  
            }//for de búsqueda  

            // si no lo hemos encontrado antes, ya ni se comprueba.
            if(!enc) {
                if (bEnviar) { // su campo enviar está a S.
                    //hay que incorporarlo.
                    envioFactura = new CencmbEnvioFactura();
                        
                    // A new key is taken for each inserted recipient, and pendiente is set from
                    // the send flag, which is true here.
                    envioFactura.newId(conn);
                    envioFactura.setNUsuario(id_usuario);
                    envioFactura.setFecHorAct(dat_actualTime);
                    envioFactura.setNFactura(n_facturas);
                    envioFactura.setDirCorreo(user.getDirCorreo());
                    envioFactura.setNombreUsuario(user.getNombreUsuario());
                    envioFactura.setPendiente(user.getEnviar());
                        
                    // A failed insert aborts the loop with errInsertRegister; rows already changed
                    // in this call are only undone by the caller's rollback.
                    if(!envioFactura.insert(conn))
                    {
                        throw new Exception(resourceBundle.getString("errInsertRegister"));
                    }
                    enc = false;
					
                } //fin insercion cuenta 
            }//no se ha encontrado                                     
            
            // The found flag is reset for each user so one match does not carry over to the next
            // user in the list.
            enc = false;
                
        }
        
    }//---------- fin del metodo
    
} //-------FIN DE CLASE
