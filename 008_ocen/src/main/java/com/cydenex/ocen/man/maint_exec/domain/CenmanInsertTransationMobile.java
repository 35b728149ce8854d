/*
 * Records warehouse transactions sent from a mobile client: each request header becomes a
 * stock-movement record, and each request line becomes a transaction line with matching stock
 * updates, all on one JDBC connection. executeBusiness turns off auto-commit and runs
 * executeBusinessImpl, committing only when that method returns true. executeBusinessImpl walks
 * the headers in order. For each one it checks or reopens the work order, builds the movement
 * through the setFieldsRptoMov helpers and saves it in htMov under its mobile code. It then
 * processes the lines carrying that code, checking stock and calling the static
 * CenmanInsertTransation helpers. Per-header status and unknown spare parts go into a result
 * stored on the ExecuteObject, which getResult returns afterwards.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLineasTransaccion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTipoTransacAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionRptoAlmacen;
import com.cydenex.ocen.man.mobile.servlets.CenmanInsertTransationMobileResultDOMImpl;
import com.cydenex.ocen.man.mobile.servlets.ICenmanInsertTransationMobileRequest;
import com.cydenex.ocen.man.mobile.servlets.ICenmanInsertTransationMobileResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenmanInsertTransationMobile extends CenManStandardService  {
	
	/**
	 * Bundle keys for the subject and body of the reopened-work-order mail; enviarCorreo replaces
	 * each % in these texts with the order number.
	 */
	private static final String _ASUNTO_CORREO_REAP_OT    = "AsuntoCorreoReapertOt";
	private static final String _CUERPO_CORREO_REAP_OT    = "CuerpoCorreoReapertOt";
	private static final String _SUPPLY_NOT_EXISTS = "ErrorSupplyNotFound";

	/**
	 * SQL fragments joined in getStockDisp to form a WHERE on part id and warehouse code.
	 */
	private static final String _ID_RPTO                = "ID_RPTO = ";
	private static final String _AND_COD_ALM            = " AND COD_ALMACEN = '";
	private static final String _COD_ALM                = "COD_ALMACEN = '";
	/**
	 * Mode codes passed to generateNewPart; _EXIT is also one of the accepted values of the SAL
	 * and ENT warehouse parameters.
	 */
	private static final String _DEVOLUTION             = "C";
	private static final String _EXIT                   = "S";           
	private static final String _OT_NO_EXI	            = "ErrorWoNotExist"; 
	private static final String _KO    		            = "KO";
	/**
	 * Stock state used for every location-stock read in this class, so available quantities refer
	 * only to stock in this state.
	 */
	private static final String _EST_LIB                = "LIB"; 	  	
    /**
     * Operation codes compared with the long description of an M2P table row in
     * updateStockRptoAlm, to add or subtract a location's stock.
     */
    private static final String _SUMAR                  = "S";
    private static final String _RESTAR                 = "R";
    
    /**
     * Bundle key of the stock message; its text must hold the {0} (part description) and {1}
     * (location description) placeholders.
     */
    private static final String _ERR_CODE_STOCK = "ErrorStockDisponible";

    private static final String _ERR_CODE_DEV_GREAT="AmountGreater";
    
	public String toString() {
	    return ObjectAnalyzer.toString(this,false,true);        
	}	

	protected void executeBusiness(ExecuteObject oeWorkStationBO) throws CenBusinessRuleException{
		try {
			// Auto-commit is off, so the writes for every header and line of the request form a
			// single transaction.
			oeWorkStationBO.getConnection().setAutoCommit(false);
			// The commit depends on the final value of booContinuar, which reflects only the last
			// line or header processed; if that one was rejected, the writes of earlier successful
			// headers are not committed either.
			if (executeBusinessImpl(oeWorkStationBO)){
			   oeWorkStationBO.getConnection().commit();
			}
		} catch (InvalidResult ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (MissingMandatoryFieldException ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (InvalidValueFormatException ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (SQLException ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (InvalidRequest ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (GcgcCorruptedRegisterException ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (BusinessRuleException ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}finally{
			// This runs on every path; after a successful commit the rollback finds nothing left
			// to undo, while after a false return or a caught exception it discards all writes
			// made by the request.
			try {
				oeWorkStationBO.getConnection().rollback();
			} catch (SQLException ex1) {
				Log.getInstance().info("Error:"+ex1.getMessage());
			}  
		}
		
	}

	/**
	 * Processes every header in request order and returns the continue flag left by the last one.
	 * Rejections such as a missing work order, an unknown part or low stock are reported per
	 * header as KO with text in the observations. A return quantity that is too large, or a
	 * failing stock check in validarStockDisp, throws instead and stops the whole request.
	 */
	private boolean executeBusinessImpl(ExecuteObject oeWorkStationBO) 
	                            throws InvalidResult, 
	                            	   MissingMandatoryFieldException, 
                                       InvalidValueFormatException, 
									   SQLException, 
									   InvalidRequest, 
									   GcgcCorruptedRegisterException, 
									   BusinessRuleException {

		ICenmanInsertTransationMobileRequest rq                         = (ICenmanInsertTransationMobileRequest)(ICenmanInsertTransationMobileRequest)oeWorkStationBO.getRequest();
		ICenmanInsertTransationMobileRequest.Transation.Cabecera cabTrans				= null;
		ICenmanInsertTransationMobileRequest.LineaTrans	lineaTrans		= rq.getLineaTrans();
		ICenmanInsertTransationMobileRequest.LineaTrans.Linea	 linea	= null;
		ICenmanInsertTransationMobileResult result		                = new CenmanInsertTransationMobileResultDOMImpl();
		ICenmanInsertTransationMobileResult.RepuestosInexistentes resRepInex = new ICenmanInsertTransationMobileResult.RepuestosInexistentes();
		ICenmanInsertTransationMobileResult.RepuestosInexistentes.Repuesto resRepInexDat = null;
		ICenmanInsertTransationMobileResult.Transation rTrans			                = null;
		CenmanLineasTransaccion  		 	   pLineasTran	        = null;
		CenmanRptoAlmacen        	 	   	   pRptoAlmacen        	= null;
		CenmanUbicacionRptoAlmacen         	   pUbiAlm              = null;	
		CenmanRptoMovimientos    			   rptoMov              = null;
		// Collects the messages for the current header only; it is emptied after each header's
		// result is added.
		StringBuffer                      	   strObsRes             = new StringBuffer(100);
		Hashtable                             hsParam              = new Hashtable();
        int										iNumFilasCab         = rq.getTransation().getCabeceraCount();
		String									strTipTra			 = null;
		String									strAlmOrigen		 = null;
		String									strAlmDestino		 = null;
		String                                  strCodTr             = null;
		String                                  strCodRpto           = null;
		String                                  strUbiOrigen         = null;
		String                                  strUbiDest           = null;
		String                                  strKey               = null;
		String                                  strDesRpto           = "";
		String                                  strMesStock          = "";
		String                                  strAlm               = "";
		String                                  strEstStock          = null;
		// Per-header status; set to KO by any rejected line and reset to OK after the header's
		// result is written.
		String                                  strEstTran           = "OK";
		Long 									loIdOt        		 = null;
		double 									doImpTotalTrans      = 0;
		double                                  dblStockIni		     = 0;
		double                                  doCant               = 0;
		CenmanEmOrdenTrabajo 					pOt           		 = null;
		CenmanRepuesto                          pRpto                = null;
		boolean                                 booContinuar		 = false;
		boolean                                 booStockUpdate		 = true;
		boolean                                 booRestar		     = false;
		long                                    lIdRpto              = 0;
		long                                    loIdRptoMov          = 0;

		Date                                    dFecAct              = new Date((new java.util.Date()).getTime());
		// Declared once for the whole request and only appended to, one entry per accepted line;
		// crearParteTrabajo reads it by the index of the request line.
		List                                   listOfSupplies       = new ArrayList();
		// Maps each header's mobile transaction code to the movement saved for it, so lines can
		// find their parent movement by the same code.
		Hashtable<String, CenmanRptoMovimientos>                 htMov                = new Hashtable();
		
		rq.validateMandatoryFields();
		
		Connection                         conn                  = oeWorkStationBO.getConnection();
		rTrans = new ICenmanInsertTransationMobileResult.Transation();
		// Each pass handles one header together with all request lines that share its mobile code.
		for (int k = 0; k < iNumFilasCab; k++) {			
			doImpTotalTrans = 0;
			booContinuar = false;
			loIdOt = null;
	    	cabTrans  		= rq.getTransation().getCabecera(k);
		    strTipTra     = cabTrans.getTipoTransaccion();
		    strAlmOrigen  = cabTrans.getAlmOrigen();
		    strAlmDestino = cabTrans.getAlmDestino();  
			// The type code must exist: Vector.get(0) on an empty result throws
			// ArrayIndexOutOfBoundsException.
			Vector vTipoTrans = CenmanTipoTransacAlmacen.search(conn,"CODIGO = '" + sqlLiteral(strTipTra) + "'","");
			CenmanTipoTransacAlmacen pTipoTransac = (CenmanTipoTransacAlmacen)vTipoTrans.get(0);	
			
			// The work order is optional; without a number, processing goes on with loIdOt left
			// null.
			if (cabTrans.getNumOt() != null){
				List lstOt = CenmanEmOrdenTrabajo.search(conn ,"NUM_OT = " + cabTrans.getNumOt(),null);
				
				if (!lstOt.isEmpty()){
					pOt = (CenmanEmOrdenTrabajo)lstOt.get(0);
					loIdOt    = new Long(pOt.getIdOt());
					booContinuar = true;

					// A closed work order is moved back to the realised state before stock is
					// booked against it.
					if (pOt.getCodEstado().equals(CenManShared.getManOtEstadoCerr())){
						reabrirOt(pOt,oeWorkStationBO);
					}
				}else{
					// A work-order number with no matching row marks the header KO and leaves
					// booContinuar false, so no movement is written for it.
					strObsRes.append(oeWorkStationBO.getBundleValue(_OT_NO_EXI) + ":" + cabTrans.getNumOt() + "\r\n");
					strEstTran    = _KO;
				}
			}else{
				booContinuar = true;
			}

			if (booContinuar){
				// The movement code is derived from the transaction type, the year and the period
				// of the header.
				strCodTr = CenmanInsertTransation.obtenerCodTransac(pTipoTransac,strTipTra,cabTrans.getAno(),cabTrans.getPeriodo());			

				// The parameters for the transaction type must include both SAL and ENT keys,
				// because their values are read with toString() further down.
				hsParam = CenmanInsertTransation.getParamAlmacen(conn,strTipTra);
				
			    rptoMov = setFieldsRptoMov(
			    		 strTipTra,strAlmOrigen,strAlmDestino,
			    		 cabTrans.getOrdenControl(),cabTrans.getAno(),
			    		 cabTrans.getPeriodo(),cabTrans.getNumReserva(),strCodTr,conn);
	
				setFieldsRptoMov2(
						rptoMov, loIdOt, cabTrans.getRecepcion(), 
						cabTrans.getSalida(),cabTrans.getPedidoMaterial(),
						cabTrans.getProveedor(),cabTrans.getRequerimiento(),
						cabTrans.getDevolucion(),cabTrans.getCodTransaccionMobile());
                
				CenmanInsertTransation.guardarCodTransEnCampos(strCodTr,strTipTra,rptoMov,conn);
				setFieldRptoMov3(rptoMov,  dFecAct, rq,  cabTrans);
				
				// A header carrying a reservation number updates the movement found by that code
				// in setFieldsRptoMov; otherwise the movement just given a new id is inserted.
				if (cabTrans.existsNumReserva()){
				   rptoMov.update(conn);
				}
				else{
					rptoMov.insert(conn);
				}
				htMov.put(cabTrans.getCodTransaccionMobile(),rptoMov);
			}
            // Every request line is scanned for each header, and only lines whose mobile code
            // equals the header's are processed.
            long loNumLineas = lineaTrans.getLineaCount();
            pLineasTran = new CenmanLineasTransaccion();
            CenManEmIlmsSupplyWorkOrderHelper supply = null;
            CenmanRepuesto pCenmanRepuesto = null;
            for (int i = 0; i < loNumLineas; i++) {
                linea = lineaTrans.getLinea(i);
                if (linea.getCodTransaccionMobile().equals(cabTrans.getCodTransaccionMobile())){
					if(linea.existsCodTransaccionMobile()){
						// If no movement was stored under this code, the line cannot continue and
						// any line record is linked to movement id 0.
						rptoMov = (CenmanRptoMovimientos)htMov.get(linea.getCodTransaccionMobile());
	    			    if (rptoMov != null){
	    			    	loIdRptoMov = rptoMov.getIdMovimiento();	
	    			    }else{
	    			    	booContinuar = false;
	    			    	loIdRptoMov = 0; 
	    			    }
					}
					// Warehouse codes saved on the movement take precedence over the header's
					// values for this line.
					if(rptoMov != null && !rptoMov.isNullCodAlmOrigen()){
					   strAlmOrigen = rptoMov.getCodAlmOrigen();
     				}
					if(rptoMov != null && !rptoMov.isNullCodAlmDestino()){
						strAlmDestino = rptoMov.getCodAlmDestino();
					}

	                supply = new CenManEmIlmsSupplyWorkOrderHelper();
	            // A part id in the line wins over a part code; with only a code, the first part
	            // matching that code is used and its id is taken from it.
	            if(linea.existsIdRpto()){
	                lIdRpto               = linea.getIdRpto();
	                strCodRpto        = linea.getCodRpto();
	                pRpto = CenmanRepuesto.read(conn,lIdRpto);
	            }else
	                if(linea.existsCodRpto()){
	                    strCodRpto        = linea.getCodRpto();
					List vRpto = CenmanRepuesto.search(conn,"COD_RPTO = '" + sqlLiteral(strCodRpto) + "'",null);
						if(!vRpto.isEmpty()){
                        	pRpto = (CenmanRepuesto)vRpto.get(0);
                        	lIdRpto = pRpto.getIdRpto();
				   	}
				}
				strUbiOrigen       = linea.getUbicacionOrigen();
				strUbiDest         = linea.getUbicacionDestino();
				doCant             = linea.getCantidad();
				
                // An unknown part is listed in RepuestosInexistentes with the code and id sent,
                // and the header is marked KO.
                if(pRpto == null){
                	booContinuar = false;
			   	   	resRepInexDat = new ICenmanInsertTransationMobileResult.RepuestosInexistentes.Repuesto();
			   	   	resRepInexDat.setCodRpto(strCodRpto);
			   	   	resRepInexDat.setIdRpto(lIdRpto);
			   	   	resRepInex.addRepuesto(resRepInexDat);
			   	   	strEstTran = _KO;
			   	   	strObsRes.append(oeWorkStationBO.getBundleValue(_SUPPLY_NOT_EXISTS) + ":" + strCodRpto + "\r\n ");
                }else
                	if (booContinuar && CenManShared.getManTransValStockDisp().contains(strTipTra)){
                		String strUbic = null;
                		if (strUbiOrigen != null){
                			strUbic = strUbiOrigen;
                			strAlm = strAlmOrigen;
                		}else{
                			strUbic = strUbiDest;
                			strAlm = strAlmDestino;
                		}
                		strDesRpto = pRpto.getDesRpto();
                		pUbiAlm = CenmanUbicacionRptoAlmacen.read(conn, strCodRpto,strAlm,strUbic,_EST_LIB);
                		if (pUbiAlm != null && doCant > pUbiAlm.getStock()){
                			strMesStock = getMesStock(oeWorkStationBO,strDesRpto,strAlm,strUbic);
                    		booContinuar = false;
                       	   	strEstTran = _KO; 
                       	   	strObsRes.append(strMesStock).append("\r\n");
                		}
                	}
                
             if (booContinuar){
                // The part is read again by code to get its description and id for the supply
                // entry; if none is found, launchException is called with the not-found key.
                List vecRepuesto = CenmanRepuesto.search(conn, "cod_rpto='" + sqlLiteral(strCodRpto) + "'", null);
                if (vecRepuesto != null && !vecRepuesto.isEmpty()){
                    pCenmanRepuesto = (CenmanRepuesto) vecRepuesto.get(0);
                    strDesRpto   = pCenmanRepuesto.getDesRpto();
                }else{
                    CenmanInsertTransation.launchException(_SUPPLY_NOT_EXISTS);
                }                 
                supply = setSupplyData(strCodRpto,doCant,linea.getImporteUni(), pCenmanRepuesto);
                listOfSupplies.add(supply);
	
                // Returns the existing line for this movement and part code, or a new one with a
                // fresh id, filled with the location and state fields.
                pLineasTran = setValuesLinea(loIdRptoMov, linea.getNumLinea(), strCodRpto, strUbiOrigen, linea.getEstadoOrigen(),linea.getZonaDestino(), strUbiDest,oeWorkStationBO);

				// For a return to a work order, the quantity may not exceed the value
				// validateSupply gives for that order and part. For example, if it gives 4, a
				// quantity of 6 throws AmountGreater.
				if (strTipTra.equals(CenManShared.getTipoTransDevOT())){
				    if (doCant > CenmanInsertTransation.validateSupply(loIdOt, lIdRpto, oeWorkStationBO)){
						throw  new  CenBusinessRuleException(-100,_ERR_CODE_DEV_GREAT, oeWorkStationBO.getBundleValue(_ERR_CODE_DEV_GREAT));
				    }
				}else{
				    // Other types update the part-warehouse record for the warehouse chosen from
				    // SAL and ENT; the flag this returns is passed to every later
				    // actualizarStockPot call for the line.
				    strAlm = getAlmacen(hsParam,strAlmOrigen,strAlmDestino);
	                pRptoAlmacen = getStockDisp(conn, lIdRpto, strAlm);
					booStockUpdate = CenmanInsertTransation.updateAlmacen(strTipTra,pRptoAlmacen, pRptoAlmacen.getStock(), doCant, pLineasTran, oeWorkStationBO,rq.getUser().getId());
					String strUbicAlm = null;
					if (strUbiOrigen != null){
						strUbicAlm = strUbiOrigen;
					}else{
						strUbicAlm = strUbiDest;
					}
					if (strUbicAlm != null && strAlm != null && strCodRpto != null){
						pUbiAlm = CenmanUbicacionRptoAlmacen.read(conn, strCodRpto,strAlm,strUbicAlm,_EST_LIB);
						if (pUbiAlm != null){
							pLineasTran.setCantidadDisp(pUbiAlm.getStock());
						}
					}
				}
				// The header total is the sum of the line totals sent by the client; it is not
				// recomputed from quantity and unit price.
				doImpTotalTrans += linea.getImporteTotal();

				setValuesLinea2(pLineasTran,linea.getEstadoDestino(),doCant,linea.getImporteUni(),linea.getImporteTotal(),linea.getLugar(),linea.getObservaciones(),linea.getFecha(),oeWorkStationBO);
				
				// Debit and credit accounts come from the transaction type, so every line of a
				// header shares them.
				pLineasTran.setCuentaDebe(pTipoTransac.getCContableDebe());
				pLineasTran.setCuentaHaber(pTipoTransac.getCContableHaber());

                // When a need date is sent, material requests tied to this movement code and
                // supply id get that date.
                if (linea.existsFechaNecesidad()){
                	actualizarPeticionMaterial(rptoMov,supply.getSupplyId(),linea,oeWorkStationBO);
                }
					// SAL values Y or S mean the transaction takes stock out of the origin
					// warehouse and location, in the line's origin stock state.
					strKey = hsParam.get("SAL").toString();
					if  (
						 "Y".equals(strKey) || 
						 _EXIT.equals(strKey)
				        ){
						
						strAlm = strAlmOrigen;
						String strUbic = strUbiOrigen;	
						strEstStock = linea.getEstadoOrigen();
						
						// The subtract-stock setting is a semicolon list of type codes. For
						// example, with "A;B" and type B, booRestar is true.
						String strArrTipoTrans[] = CenManShared.getCteTipoTransacRestaStock().split(";");

						if (Arrays.asList(strArrTipoTrans).contains(strTipTra)){
							booRestar = true;
						}else{
							booRestar = false;
						}
						

						// This repeats the earlier stock check, but here a shortfall throws
						// instead of marking the header KO.
						validarStockDisp(strTipTra,oeWorkStationBO,strCodRpto,strDesRpto,strAlm,strUbic,doCant);
						// Exits for material requests only read the available LIB stock here;
						// their stock change goes through updatePeticionMaterial below.
						if (strTipTra.equals(CenManShared.getTipoTransSaliPedMat())){
	                		pUbiAlm = CenmanUbicacionRptoAlmacen.read(conn, strCodRpto,strAlm,strUbic,_EST_LIB);
	                		pLineasTran.setCantidadDisp(pUbiAlm.getStock());
						}
						// Other exit types change the location stock first and then store the LIB
						// quantity read back on the line.
						if (!strTipTra.equals(CenManShared.getTipoTransSaliPedMat()) && strUbic != null && strAlm != null && strCodRpto != null){
			        	   CenmanInsertTransation.updateStock(oeWorkStationBO,strCodRpto,strAlm,strUbic,strEstStock, doCant, true, false, hsParam,booRestar);
		            	   pUbiAlm = CenmanUbicacionRptoAlmacen.read(conn, strCodRpto,strAlm,strUbic,_EST_LIB);
		            	   pLineasTran.setCantidadDisp(pUbiAlm.getStock());
						}
						// OBS and PRE make a second stock update in the LIB state with the
						// subtract flag set.
						if ("OBS".equals(strTipTra) || "PRE".equals(strTipTra)){
				            CenmanInsertTransation.updateStock(oeWorkStationBO,strCodRpto,strAlm,strUbic,_EST_LIB, doCant, true, false, hsParam,true);
						}

						if (strTipTra.equals(CenManShared.getTipoTransSaliPedMat())){
	                    	CenmanInsertTransation.updatePeticionMaterial(conn,pCenmanRepuesto.getIdRpto(),strAlm,cabTrans.getNumReserva(),loIdOt,doCant,String.valueOf(rq.getUser().getId()),pLineasTran);
						}
						CenmanInsertTransation.actualizarStockPot(pCenmanRepuesto.getIdRpto(), strAlm, conn, pLineasTran, doCant, booStockUpdate);
				}
					// ENT values Y, U or S mean stock enters the destination warehouse and
					// location in the line's destination state.
					strKey = hsParam.get("ENT").toString();
					if	(
							"Y".equals(strKey) || 
							"U".equals(strKey) || 
							_EXIT.equals(strKey)
					    ){
						 dblStockIni = doCant;

						 // For DEV, the quantity returned by updateStock replaces the line
						 // quantity and is the amount booked in the next update.
						 if ("DEV".equals(strTipTra)){
							 dblStockIni = CenmanInsertTransation.updateStock(oeWorkStationBO,strCodRpto,strAlmDestino,strUbiDest,linea.getEstadoOrigen(),doCant, false, true, hsParam,true);
				             pLineasTran.setCantidad(dblStockIni);
						 }

						 // A return to a work order books the destination state into the origin
						 // warehouse and location, and also updates potential stock for the origin
						 // warehouse; the destination warehouse is updated below for every entry
						 // type.
						 if (strTipTra.equals(CenManShared.getTipoTransDevOT())){
							 CenmanInsertTransation.updateStock(oeWorkStationBO,strCodRpto,strAlmOrigen,strUbiOrigen,linea.getEstadoDestino(),dblStockIni, false, true, hsParam);  
							 CenmanInsertTransation.actualizarStockPot(pCenmanRepuesto.getIdRpto(), strAlmOrigen, conn, pLineasTran, doCant, booStockUpdate);
						 }else{
				                CenmanInsertTransation.updateStock(oeWorkStationBO,strCodRpto,strAlmDestino,strUbiDest,linea.getEstadoDestino(),dblStockIni, false, true, hsParam);  
						 }
			            CenmanInsertTransation.actualizarStockPot(pCenmanRepuesto.getIdRpto(), strAlmDestino, conn, pLineasTran, doCant, booStockUpdate);
					}
	                
                // Repeats the lookup of setValuesLinea so a line reused from an earlier request is
                // updated rather than inserted twice.
                List lstLinea = CenmanLineasTransaccion.search(oeWorkStationBO.getConnection(),"ID_RPTO_MOVIMIENTOS = " + loIdRptoMov + " AND COD_RPTO = '" + sqlLiteral(strCodRpto) + "'",null);
                if (lstLinea.isEmpty()){
                	pLineasTran.insert(conn);
                }else{
                	pLineasTran.update(conn);
                }
             }
			}
            }
			  
            // Only when the last line left booContinuar true does the header total get saved and
            // crearParteTrabajo run for the header.
            if (booContinuar){
            	rptoMov.setImporteTotal(doImpTotalTrans);
            	rptoMov.update(conn);
			    crearParteTrabajo(strTipTra,lineaTrans,loIdOt,strAlmOrigen,cabTrans.getNumReserva(),listOfSupplies,strCodTr,oeWorkStationBO);
            }
            // rptoMov may still hold the movement of an earlier header when this header was
            // skipped before a movement was built.
            rTrans.addCabecera(setResult(strCodTr,cabTrans.getCodTransaccionMobile(), rptoMov,strObsRes.toString(),strEstTran));
            strObsRes.delete(0,strObsRes.length());
            strEstTran = "OK";
		}
		
		result.setTransation(rTrans);
		result.setRepuestosInexistentes(resRepInex);
		oeWorkStationBO.setBusinessObject(result);  

		return booContinuar;
	}

	/** Doubles single quotes so a value can be placed safely inside a quoted SQL literal. */
	private static String sqlLiteral(String strValue) {
		// For example, ab'c becomes ab''c; null is returned as null, which string concatenation
		// writes into the SQL as the word null.
		return strValue == null ? null : strValue.replace("'", "''");
	}

	/**
	 * Returns the first part-warehouse row for the part id and warehouse code, or null when there
	 * is none.
	 */
	private CenmanRptoAlmacen getStockDisp(Connection conn,long loIdRpto, String strAlm) throws SQLException {
		CenmanRptoAlmacen pRptoAlmacen = null;
		Vector  vRptoAlmacen = CenmanRptoAlmacen.search(conn, _ID_RPTO + loIdRpto + _AND_COD_ALM + sqlLiteral(strAlm) + "'", "");
		if(!vRptoAlmacen.isEmpty()){
			pRptoAlmacen = (CenmanRptoAlmacen)vRptoAlmacen.get(0);
		}
		return pRptoAlmacen;
	}

	/**
	 * The quantity and unit price arrive as primitive doubles and are boxed into the Double
	 * parameters.
	 */
	private CenManEmIlmsSupplyWorkOrderHelper setSupplyData(String strCodRpto, Double doCant, Double doImpUni, CenmanRepuesto pCenmanRepuesto) {
        CenManEmIlmsSupplyWorkOrderHelper supply = new CenManEmIlmsSupplyWorkOrderHelper();
        supply.setSupplyCode(strCodRpto); 
        supply.setAmount(doCant);
        supply.setImport(doImpUni);
        supply.setSupplyId(pCenmanRepuesto.getIdRpto());
		return supply;
	}

	/**
	 * The check is skipped for types missing from the stock-check setting and when no LIB location
	 * row exists; otherwise a quantity above that row's stock throws with the filled-in
	 * ErrorStockDisponible text.
	 */
	private void validarStockDisp(String strTipoTrans, ExecuteObject object, String strCodRpto, String strDesRpto, String strAlmacen, String strUbicacion, double doCantidad) throws CenBusinessRuleException, SQLException{
    	CenmanUbicacionRptoAlmacen pUbiAlm =  null;
		if (CenManShared.getManTransValStockDisp().contains(strTipoTrans)){
			pUbiAlm = CenmanUbicacionRptoAlmacen.read(object.getConnection(), strCodRpto,strAlmacen,strUbicacion,_EST_LIB);
			if (pUbiAlm != null && doCantidad > pUbiAlm.getStock()){
				String            strMessageStock = object.getBundleValue(_ERR_CODE_STOCK);
				strMessageStock = strMessageStock.replace("{0}", strDesRpto);
	            strMessageStock = strMessageStock.replace("{1}", getUbicacion(strAlmacen,strUbicacion, object));
				throw  new  CenBusinessRuleException(-100,_ERR_CODE_STOCK, strMessageStock);		
	    	}
		}		
	}

	/**
	 * Work-order parts are made only for work-order exits, work-order returns and material-request
	 * exits; these need a header with a work-order number, since the Long is unboxed here.
	 */
	private void crearParteTrabajo(String strTipoTrans, ICenmanInsertTransationMobileRequest.LineaTrans lineaTrans, Long loIdOt, String strAlmOrigen, String strNumReserva, List listOfSupplies, String strCodTrans, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		if (strTipoTrans.equals(CenManShared.getManTipoTranSalOt()) || 
			strTipoTrans.equals(CenManShared.getManTipoTranDevOt()) ||
			strTipoTrans.equals(CenManShared.getTipoTransSaliPedMat())){
	           crearParteTrabajo(strTipoTrans,lineaTrans, loIdOt.longValue(),strAlmOrigen,strNumReserva,listOfSupplies,strCodTrans,object); 
		}
	}

	/**
	 * The movement id is set only when a movement object exists; the code, mobile code, status and
	 * observations are always copied.
	 */
	private ICenmanInsertTransationMobileResult.Transation.Cabecera setResult(String strCodTrans, String strCodTransMobile, CenmanRptoMovimientos rptoMov, String strObservResult, String strEstadoTrans) throws InvalidResult{
		ICenmanInsertTransationMobileResult.Transation.Cabecera     	resultTransCab = new ICenmanInsertTransationMobileResult.Transation.Cabecera();
		resultTransCab.setCodTrans(strCodTrans);
		resultTransCab.setCodTransaccionMobile(strCodTransMobile);
		if (rptoMov != null){
		   resultTransCab.setIdTrans (new Long(rptoMov.getIdMovimiento()));
		}
		resultTransCab.setEstTrans(strEstadoTrans);
		resultTransCab.setObservaciones(strObservResult);
		
		return resultTransCab;
	}

    /**
     * Builds the same message text that validarStockDisp throws, for use in the observations of a
     * KO header.
     */
    private String getMesStock(ExecuteObject object, String strDesRpto, String strAlm, String strUbic) throws SQLException, CenBusinessRuleException {
		String strMesStock = object.getBundleValue(_ERR_CODE_STOCK);
        strMesStock = strMesStock.replace("{0}", strDesRpto);
        strMesStock = strMesStock.replace("{1}", getUbicacion(strAlm, strUbic,object));
		return strMesStock;
	}

	/**
	 * The recipient is the order's responsible id, or the requester code when that id is null;
	 * only the first mail row for that user is used. The mail is sent during the transaction,
	 * before executeBusiness decides whether to commit.
	 */
	private void enviarCorreo(CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws BusinessRuleException, SQLException {
		CenbdtCorreoElectronico pCenbdtCorreoElectronico = null;
		String strUserId = null;
		if (!pOt.isNullIdResponsable()){
		   strUserId = String.valueOf(pOt.getIdResponsable());
		}else{
		   strUserId = pOt.getCodSolicitante();
		}
		List lstCorreoElectronico = CenbdtCorreoElectronico.search(object.getConnection(), "USER_ID = " + strUserId, "");
		if (!lstCorreoElectronico.isEmpty()){
		   pCenbdtCorreoElectronico = (CenbdtCorreoElectronico)lstCorreoElectronico.get(0);
		   Log.getInstance().info("Se envía correo electrónico de reapertura de ot a:" + pCenbdtCorreoElectronico.getDireccionCorreo());
			CenMailHelper mailHelper = new CenMailHelper(object.getBundle());

			String strAsunto = object.getBundleValue(_ASUNTO_CORREO_REAP_OT);
			// String.replace swaps every % in the text, not only the first.
			strAsunto = strAsunto.replace("%",String.valueOf(pOt.getNumOt()));
			String strCuerpoMensaje = object.getBundleValue(_CUERPO_CORREO_REAP_OT).replace("%",String.valueOf(pOt.getNumOt()));
			mailHelper.sendMail(pCenbdtCorreoElectronico.getDireccionCorreo(),strAsunto,strCuerpoMensaje);
		}else{
			Log.getInstance().info("No existe correo electrónico para avisar de la reapertura de ot");
		}
		
	}

	/**
	 * Returns the object that executeBusinessImpl stored; the cast assumes executeBusinessImpl has
	 * already run on the same ExecuteObject.
	 */
	protected Result getResult(ExecuteObject oeWorkStationBO) throws CenBusinessRuleException {
		ICenmanInsertTransationMobileResult result = (ICenmanInsertTransationMobileResult)oeWorkStationBO.getBusinessObject();
		return result;
	}

	/**
	 * Sets the order to the realised state, adds a state-history row with the current user and
	 * time, and then mails the responsible person.
	 */
	private void reabrirOt(CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws SQLException, BusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {
		CenmanEmOtEstados  pOtEst  = null;
    	pOt.setCodEstado(CenManShared.getManOtEstadoReali());
        pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        pOt.setUpdateProgram(this.getClass().getName());
        pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
        pOt.update(object.getConnection());


        pOtEst = new CenmanEmOtEstados();
        pOtEst.newId(object.getConnection());
        pOtEst.setCodEstado(CenManShared.getManOtEstadoReali());
        pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
        pOtEst.setCodResponsable(String.valueOf(object.getRequest().getUser().getId()));
		pOtEst.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pOtEst.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pOtEst.setUpdateProgram(this.getClass().getName());
		pOtEst.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		pOtEst.setIdOt(pOt.getIdOt());
		pOtEst.insert(object.getConnection());
        
        enviarCorreo(pOt,object);

	}

	/**
	 * The id parameter receives the supply id of the line. Every material request whose planned
	 * voucher equals the movement code and whose part id matches gets the line's need date.
	 */
	private void actualizarPeticionMaterial(CenmanRptoMovimientos rptoMov,long lIdRpto, ICenmanInsertTransationMobileRequest.LineaTrans.Linea linea, ExecuteObject object) throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {
		CenmanEmOtPeticionMaterial pPetMat = null;
		List lstOtPetMat = CenmanEmOtPeticionMaterial.search(object.getConnection(), "VALE_PLANIFICADO = '" + sqlLiteral(rptoMov.getCodigo()) + "' AND ID_RPTO = " +lIdRpto,null);
		if (!lstOtPetMat.isEmpty()){
			int lTam = lstOtPetMat.size();
			for (int m = 0;m < lTam ;m++ ){
				pPetMat = (CenmanEmOtPeticionMaterial)lstOtPetMat.get(m);
		        if (linea.existsFechaNecesidad()){
		          pPetMat.setFechaRequerida(new Date(linea.getFechaNecesidad().getTime()));
		          pPetMat.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
		          pPetMat.setUpdateProgram(object.getRequest().getClass().getName());
		          pPetMat.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		          pPetMat.update(object.getConnection());
		        }
			}
		}
	}

	/**
	 * Builds the work parts for one header, one call per request line, passing the id from the
	 * previous call. The first call receives 0, and the id returned after the last line is
	 * returned. Mode is S for work-order exits and material-request exits and C for returns. A
	 * line without a date uses the current date.
	 */
	private long crearParteTrabajo(String strTipoTrans, ICenmanInsertTransationMobileRequest.LineaTrans lineaTrans, long loIdOt, String strAlmOrigen, String strNumReserva, List listOfSupplies, String strCodTrans, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		long loIdParteCabeceraGenerado = 0;
		String         strMode               = "";
		ICenmanInsertTransationMobileRequest.LineaTrans.Linea linea = null;
        int loNumLineas = lineaTrans.getLineaCount();
		Date dFecAct = new Date(System.currentTimeMillis());
		
		Log log   = Log.getInstance();
		try {
			if (strTipoTrans.equals(CenManShared.getManTipoTranSalOt()) || strTipoTrans.equals(CenManShared.getTipoTransSaliPedMat())) {
				strMode = _EXIT;
			} else {
				strMode = _DEVOLUTION;
			}
			Date dFecha = null;
			// The loop covers every request line and reads the supply at the same index, so
			// listOfSupplies must hold one entry per request line, in request order.
			for (int i = 0; i < loNumLineas; i++) {
			    linea = lineaTrans.getLinea(i);
			    if (linea.getFecha() == null) {
			       dFecha = dFecAct;
			    } else {
			        dFecha = new Date(linea.getFecha().getTime());
			    }
			    
			    log.info ("Parte=" + loIdParteCabeceraGenerado + " i = " + i);
			    log.info ("Id Ot=" + loIdOt + " Cod Alm Origen = "	+ strAlmOrigen);
			    log.info ("Mode = " + strMode	+" Num Res = " + strNumReserva + " Fecha = " + dFecha);
			    loIdParteCabeceraGenerado = CenmanInsertTransation.generateNewPart(loIdParteCabeceraGenerado, i, loIdOt, 
			    											(CenManEmIlmsSupplyWorkOrderHelper)
			    											listOfSupplies.get(i), 
			    											strAlmOrigen, 
			    											strMode, 
			    											strCodTrans, 
			    											dFecha,
			    											object.getConnection());
			}
			return loIdParteCabeceraGenerado;
		}catch(BusinessRuleException bex){
			// Rethrows the framework exception as a CenBusinessRuleException with code -100,
			// keeping the original code as text and its description.
			throw new CenBusinessRuleException(-100,String.valueOf(bex.getErrorCode()),bex.getErrorDescription());
		}
	}

	/**
	 * A line is identified by movement id and part code, so two request lines with the same part
	 * in one movement map to the same stored row.
	 */
	private CenmanLineasTransaccion setValuesLinea(long loIdRptoMov, long loNumLinea, String strCodRpto, String strUbiOrigen, String strEstadoOri,String strZonaDest, String strUbiDest, ExecuteObject object) throws CenBusinessRuleException, SQLException   {
		CenmanLineasTransaccion pLineasTransaccion = null;
        List lstLinea = CenmanLineasTransaccion.search(object.getConnection(),"ID_RPTO_MOVIMIENTOS = " + loIdRptoMov + " AND COD_RPTO = '" + sqlLiteral(strCodRpto) + "'",null);
        if (!lstLinea.isEmpty()){
        	pLineasTransaccion =  (CenmanLineasTransaccion)lstLinea.get(0);
        }else {
			pLineasTransaccion = new CenmanLineasTransaccion();
			pLineasTransaccion.newId(object.getConnection());
        }
	    pLineasTransaccion.setIdRptoMovimientos(loIdRptoMov);
	    pLineasTransaccion.setNumLinea(loNumLinea);
	    pLineasTransaccion.setCodRpto(strCodRpto);
	    pLineasTransaccion.setCodUbicOrigen(strUbiOrigen);
	    pLineasTransaccion.setEstadoStockOrigen(strEstadoOri);
	    pLineasTransaccion.setCodZonaAlmacen(strZonaDest);
	    pLineasTransaccion.setCodUbicDestino(strUbiDest);	    
	    
		return pLineasTransaccion;
	}

	/**
	 * Create and update dates are set to now on every call, including for a row loaded from the
	 * database; a missing line date clears the date column.
	 */
	private void setValuesLinea2(CenmanLineasTransaccion pLineasTransaccion,String strEstadoDest,double doCantidad,double doImpUni,double doImpLinea,String strLugar, String strObservaciones, java.util.Date daFecha, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest {
		
		Date dFecAct = new Date((new java.util.Date()).getTime());
        pLineasTransaccion.setEstadoStockDestino(strEstadoDest);
        pLineasTransaccion.setCantidad(doCantidad);
	    pLineasTransaccion.setImpUnitarioLinea(doImpUni);
	    pLineasTransaccion.setImporteLinea(doImpLinea);
	    pLineasTransaccion.setLugar(strLugar);
	    pLineasTransaccion.setObservaciones(strObservaciones);
		if (daFecha != null){
			pLineasTransaccion.setFechaExtended(new Date(daFecha.getTime()));	 
		}else{
			pLineasTransaccion.setNullFecha();
		}
		pLineasTransaccion.setCreateDateExtended(dFecAct);
		pLineasTransaccion.setUpdateDateExtended(dFecAct);
		pLineasTransaccion.setUpdateProgram(this.getClass().getName());
		pLineasTransaccion.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
   	}

	/**
	 * Recomputes potential stock for each part-warehouse row from location stock in states whose
	 * ORDEN is 1 or 2, leaving out the POT location. Type 1 states add; type 2 states add or
	 * subtract according to their operation code. For example, 10 (type 1) + 4 (type 2, S) - 3
	 * (type 2, R) = 11. When booUpdateStock is set, stock is also set to that value.
	 */
	public static void updateStockRptoAlm(Vector vRptoAlm,Connection conn,boolean booUpdateStock) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		 CenmanRptoAlmacen       pRptoAlmacen   = null;
		 CenmanUbicacionRptoAlmacen pUbiRptoAlm = null;
	     String                       strWhere = null;
	 	 double          dSumStockPotDisp = 0;
		 double          dStockPotencial  = 0;
	     int iTam = vRptoAlm.size();
	     int iTamStock = 0;
	     for(int i = 0;i<iTam;i++){
	    	 dSumStockPotDisp = 0;
	    	 pRptoAlmacen = (CenmanRptoAlmacen)vRptoAlm.get(i);
	    	 strWhere = "COD_ESTADO IN (SELECT CODIGO FROM CENBDT_V_MAN_ESTADOS_STOCK WHERE ORDEN IN(1,2)) AND COD_ALMACEN = '" + pRptoAlmacen.getCodAlmacen() + "' AND COD_RPTO IN  (SELECT COD_RPTO FROM CENMAN_REPUESTO WHERE ID_RPTO =  " + pRptoAlmacen.getIdRpto() + ") AND COD_UBICACION NOT IN ('" + CenManShared.getUbiTransPOT() + "')";
	         Vector vStockPot = CenmanUbicacionRptoAlmacen.search(conn, strWhere, "");
	         iTamStock = vStockPot.size();
	         for(int j = 0;j<iTamStock;j++){
	        	 pUbiRptoAlm = (CenmanUbicacionRptoAlmacen)vStockPot.get(j);
	        	 // Each location row runs up to four table queries, because the state type and
	        	 // operation are looked up separately for every test.
	        	 if (getTipoStock(pUbiRptoAlm.getCodEstado(),conn) == 1){
	        		 dSumStockPotDisp = dSumStockPotDisp + pUbiRptoAlm.getStock();
				 }
	        	 if (getTipoStock(pUbiRptoAlm.getCodEstado(),conn) ==2){
		        	 if (getOperacionStock(pUbiRptoAlm.getCodEstado(),conn).equals(_SUMAR)){     
		        		 dSumStockPotDisp = dSumStockPotDisp + pUbiRptoAlm.getStock();
		        	 }
		        	 if (getOperacionStock(pUbiRptoAlm.getCodEstado(),conn).equals(_RESTAR)){
		        		 dSumStockPotDisp = dSumStockPotDisp - pUbiRptoAlm.getStock();
		        	 }
	        	 }
			 }
	         
	         dStockPotencial = dSumStockPotDisp;
	         pRptoAlmacen.setStockPotencial(dStockPotencial);
	         if (booUpdateStock){
		         pRptoAlmacen.setStock(dStockPotencial);	        	 
	         }
             pRptoAlmacen.update(conn);
	     }
	}

	/**
	 * Gives the ORDEN of the M2P table row for the state code, or 0 when there is none, so such
	 * states add nothing to the sum.
	 */
	private static long getTipoStock(String strCodEstado, Connection conn) throws SQLException {
		 long lTipo = 0;
		 CenbdtTabla pTabla = null;
		 List vTabla =  CenbdtTabla.search(conn, "idtab = 'M2P' AND COD = '" + strCodEstado + "'", null);		 
		 if (vTabla != null && !vTabla.isEmpty()){
			 pTabla  = (CenbdtTabla)vTabla.get(0);
			 lTipo   = pTabla.getOrden();
		 }		
		return lTipo;
	}

	/**
	 * Returns the description of the warehouse location, or an empty string when the pair is not
	 * found.
	 */
	private String getUbicacion(String strAlmacen, String strUbicacion, ExecuteObject object) throws CenBusinessRuleException, SQLException {
		String strDesUbic = "";
		CenmanUbicacionAlmacen pUbicAlm = null;
		List lstUbic = CenmanUbicacionAlmacen.search(object.getConnection(), "COD_ALMACEN"+" = " + "'" + sqlLiteral(strAlmacen) + "'"+ " AND COD_UBICACION = '" + sqlLiteral(strUbicacion) + "'", null);
		if (!lstUbic.isEmpty()){
			pUbicAlm = (CenmanUbicacionAlmacen)lstUbic.get(0);
			strDesUbic = pUbicAlm.getDesUbicacion();
		}
		return strDesUbic;
	}

	/**
	 * With a reservation number, the movement with that code is reused; without one, a new id is
	 * drawn and the generated transaction code is used. In both cases the type, warehouses,
	 * control order, year, period and reservation are set, and the status is set to completed.
	 */
	private CenmanRptoMovimientos setFieldsRptoMov(String strTipTra,String strAlmOrigen,String strAlmDestino,String strOrdenControl,Long loAno,Long loPer,String strNumReserva,String strCodTr,Connection conn) throws CenBusinessRuleException, SQLException{
		 CenmanRptoMovimientos rptoMov = new CenmanRptoMovimientos();
		 
		 if (strNumReserva != null){
			 List lstMov = CenmanRptoMovimientos.search(conn,"CODIGO = '" + sqlLiteral(strNumReserva) + "'",null);
			 if(!lstMov.isEmpty()){
			    rptoMov = (CenmanRptoMovimientos)lstMov.get(0);
			 }
		 }else{
	  		   rptoMov.newId(conn);			 
			   rptoMov.setCodigo(strCodTr);
		 }

		   rptoMov.setCodTipoMov(strTipTra);
		   rptoMov.setCodAlmOrigen(strAlmOrigen);
		   rptoMov.setCodAlmDestino(strAlmDestino);
		   rptoMov.setOrdenControl(strOrdenControl);
		   rptoMov.setEstado(CenManShared.getTransEstCompletada());
		   rptoMov.setAno(loAno);
	       rptoMov.setPeriodo(loPer);
		   rptoMov.setCodReserva(strNumReserva);
        return  rptoMov;
	}

	/**
	 * The movement's part id is always 0, because parts are recorded on the lines; priority is
	 * cleared when the header has none.
	 */
	private void setFieldRptoMov3(CenmanRptoMovimientos rptoMov, Date dFecAct,ICenmanInsertTransationMobileRequest rq,ICenmanInsertTransationMobileRequest.Transation.Cabecera cabTrans) throws InvalidRequest {
		
		rptoMov.setUpdateDateExtended(dFecAct);
		rptoMov.setUpdateProgram(rq.getClass().getName());
		rptoMov.setUpdateUser(String.valueOf(rq.getUser().getId()));
		rptoMov.setCreateDateExtended(dFecAct);	
				
		rptoMov.setIdRpto(0L);
		rptoMov.setFecMovimientoExtended(dFecAct);
		
		if (cabTrans.existsPrioridad()){
			rptoMov.setCodPrioridad(cabTrans.getPrioridad());
		}else{
			rptoMov.setNullCodPrioridad();			
		}		
	}

	/**
	 * The work-order id is set only when one was found, so a reused reservation movement keeps its
	 * stored order id for headers without one.
	 */
	private void setFieldsRptoMov2( CenmanRptoMovimientos rptoMov,
							 Long loIdOt,
							 String strRecepcion,
							 String strSalida,
							 String strPedidoMat,
							 String strProveeedor,
							 String strRequerimiento,
							 String strDevolucion,
							 String strCodTrMobile) throws CenBusinessRuleException{
			if (loIdOt != null){
		        rptoMov.setIdOt(loIdOt);			
			}
			rptoMov.setCodRecepcion(strRecepcion);	
			rptoMov.setCodSalida(strSalida);
			rptoMov.setCodPedido(strPedidoMat);
			rptoMov.setCodProveedor(strProveeedor);
			rptoMov.setCodRequerimiento(strRequerimiento);
			rptoMov.setCodDevolucion(strDevolucion);
			
			rptoMov.setCodMobile(strCodTrMobile);
	}

	/**
	 * Gives the long description of the M2P table row for the state code, expected to be S or R,
	 * or null when there is none.
	 */
	private static String getOperacionStock(String strCodEstado, Connection conn) throws SQLException {
		String strOper = null;
		CenbdtTabla pTabla = null;
		List vTabla =  CenbdtTabla.search(conn, "idtab = 'M2P' AND COD = '" + strCodEstado + "'", null);		 
		if (vTabla != null && !vTabla.isEmpty()){
			 pTabla  = (CenbdtTabla)vTabla.get(0);
			 strOper   = pTabla.getDesLarga();
		}		
		return strOper;		
	}

	/**
	 * SAL is tested before ENT, so when both apply the destination wins. For example, SAL=Y with
	 * ENT=U gives the destination warehouse, and neither matching gives an empty string.
	 */
	private String getAlmacen(Hashtable hsParam,String strAlmOrigen,String strAlmDestino){
		String strAlm = "";
		String strKey = hsParam.get("SAL").toString();
		if ("Y".equals(strKey) || _EXIT.equals(strKey)){
			strAlm = strAlmOrigen;
		}
		strKey = hsParam.get("ENT").toString();
		if ("Y".equals(strKey) || "U".equals(strKey) || _EXIT.equals(strKey)){
			strAlm = strAlmDestino;
		}
		return strAlm;
	}
}
