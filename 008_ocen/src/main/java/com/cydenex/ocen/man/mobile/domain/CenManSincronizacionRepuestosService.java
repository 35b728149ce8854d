/*
 * Answers paged spare-part sync requests from mobile devices. executeBusinessImpl finds the device
 * record and builds a cache key from the session, user and last-sync date. On the first request
 * for a key it runs the spare-parts query through CenManSincronizacionAlmHelper, caches the raw
 * rows with a counter in queryTools and records the sync date on the device. Each request copies
 * rows from inicio up to fin into the result, and getResult returns the result stored as business
 * object.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionRepuestosRequest;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionRepuestosResult;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionRepuestosResult.ListaRepuestos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionRepuestosResult.ListaRepuestos.Repuesto;
import com.cydenex.ocen.man.mobile.servlets.SincronizacionRepuestosResultDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Serves the spare-parts sync in pages. The full query runs once per session key and is cached
 * until the last page has been sent or a request fails.
 */
public class CenManSincronizacionRepuestosService extends CenManStandardService {
	
	
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
 
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);   
	}
 
 
 
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (ISincronizacionRepuestosResult)object.getBusinessObject();	
	}	


	/**
	 * Format errors are rethrown through treatXmlFormatException. SQL and corrupted-register
	 * errors are only logged, which leaves no business object set.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		ListaRepuestos rListaRep = new ListaRepuestos();
		log = Log.getInstance();
		ISincronizacionRepuestosRequest request = (ISincronizacionRepuestosRequest)object.getRequest();
		Repuesto rRep = null;
		Date dFecUltSincAlm = null;
		CenbdtMobileDeviceData pMobDevData = null;
		List lstMobDevData = null;
		String strSession = null;
		Hashtable tools = null;
		IntegerOwn intCounter = null;
		Vector vDatosCons = null;
		Object[] objRow = null;
		int iMax = 0;
		boolean bOk = false;
		
		try {

			String strClaveFecha; 
			// The last-sync date becomes part of the cache key in ddMMyyyyHHmmss form. With no
			// date the fixed 1900 key is used instead.
			SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss");  //hay que hacer la cadena de la clave
			if(request.existsFechaUltSincronizacionAlm()){
				dFecUltSincAlm = request.getFechaUltSincronizacionAlm();
				strClaveFecha = sdf.format(dFecUltSincAlm);				
			}else{
				strClaveFecha = "01011900000000";
			}	
			// The key joins session authority id, session id, the user's string form and the date
			// key, so each later page must repeat all of them to reach the cached rows.
			strSession = object.getRequest().getSessionAuthorityId()+object.getRequest().getSessionId()+object.getRequest().getUser()+strClaveFecha;
			log.info("Clave fecha: "+strClaveFecha);
			
			int iIni = request.getGlobal().getInicio().intValue();
			iMax = request.getGlobal().getFin().intValue();

			ISincronizacionRepuestosResult result = new SincronizacionRepuestosResultDOMImpl();

			// When a tablet code is given the device is looked up by it, otherwise by the PDA
			// name. Without a tablet id the MAC compared is the empty string.
			String macTablet = (request.getGlobal().existsIdTablet()) ? request.getGlobal().getIdTablet() : "";
			if(request.getGlobal().getCodTablet() != null && macTablet != null){
					lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), _CODIGO + escapeQuotes(request.getGlobal().getCodTablet()) + _MAC_ADRESS + escapeQuotes(macTablet) + "'", null);
					}else{
					lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), _CODIGO + escapeQuotes(request.getGlobal().getNombrePDA()) + _MAC_ADRESS + escapeQuotes(macTablet) + "'", null);
				}	
			// Only the first matching device is used, and its node scopes the spare-parts query.
			pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);

			tools = (Hashtable)queryTools.get(strSession);
			if(tools==null){
				Log.getInstance().info("####Ejecutando consulta####");
				tools = new Hashtable();
				intCounter = new IntegerOwn();  //para llevar la cuenta de por donde vamos
				Log.getInstance().trace("El contador vale" + intCounter);
				// The helper puts DATOS into tools only when the query returned rows, so
				// vDatosCons can be null here.
				CenManSincronizacionAlmHelper.obtenerListaRepuestos(object, tools, pMobDevData.getNodo(), dFecUltSincAlm);	
				tools.put("CONTADOR",intCounter);
				queryTools.put(strSession, tools);
				vDatosCons = (Vector)tools.get("DATOS");
				// The device sync date is written once per key, on the first page, not at the end
				// of paging.
				CenManSincronizacionAlmHelper.updateFecSincAlmacenes(object, pMobDevData, true);
			}else{
				Log.getInstance().info("####Obteniendo consulta de memoria####");
				vDatosCons = (Vector)tools.get("DATOS");
				intCounter = (IntegerOwn)tools.get("CONTADOR");
				Log.getInstance().trace("saco el contador "+intCounter);
			}	
		
			int iTam = 0;
			if(vDatosCons != null){
				iTam = vDatosCons.size();
				Log.getInstance().info("Tamaño resultado:"+iTam);

				// Rows from inicio up to the smaller of fin and the row count are added. For
				// example, 250 rows with inicio 200 and fin 300 give rows 200 to 249, and paging
				// then finishes.
				for(int j=iIni; j<iTam; j++){  
					if (j<iMax){  
						// The counter lives in the cached tools, so it accumulates the rows served
						// across all pages of this key.
						intCounter.setValue(intCounter.getValue()+1);
						objRow = (Object[]) (Object[]) vDatosCons.get(j);
						rRep = new Repuesto();
						rRep.setIdRpto((((BigDecimal)objRow[0]).longValue())); 
						rRep.setCodRpto((String)objRow[1]);
						rRep.setDesRpto((String)objRow[2]);
						rRep.setCodUnidadRpto((String)objRow[3]);
						rRep.setDesUnidadRpto((String)objRow[4]);
						rRep.setCodAlmacen((String)objRow[5]);
						rRep.setCodUbicacion((String)objRow[6]);
						if (objRow[7] != null){
							rRep.setCodigoBarras((String)objRow[7]);
						}
						rRep.setStockActual(((BigDecimal)objRow[8]).doubleValue());
						rRep.setStockReservado(((BigDecimal)objRow[9]).doubleValue());
						rRep.setCodEstadoUbic((String)objRow[10]);
						rRep.setNumAlmacenes(((BigDecimal)objRow[11]).longValue());
						rListaRep.addRepuesto(rRep);
					} 
				}	
			}
			// Finished once fin reaches the total row count. The cache entry is removed then, or when a request fails.
			if(iMax>=iTam){
				// With no rows iTam is 0, so any fin of 0 or more ends paging on the first
				// request.
				result.setFinalizado(true);
				queryTools.remove(strSession);
				intCounter = null;
			}else{
				result.setFinalizado(false);   
			}	

			result.setListaRepuestos(rListaRep);
			result.validateMandatoryFields();
			object.setBusinessObject(result);
			bOk = true;
		
		}catch(InvalidRequest e){
			Log.getInstance().info("Error InvalidRequest:"+e.getMessage());
			treatXmlFormatException(e);
		}catch(InvalidResult e){
			Log.getInstance().info("Error InvalidResult:"+e.getMessage());
			treatXmlFormatException(e);    
		}catch(SQLException e){
			Log.getInstance().info("Error SQLException:"+e.getMessage());
		}catch(GcgcCorruptedRegisterException e){
			Log.getInstance().info("Error GcgcCorruptedRegisterException:"+e.getMessage());
		}catch (InvalidValueFormatException e) {
			Log.getInstance().info("Error InvalidValueFormatException:"+e.getMessage());
			treatXmlFormatException(e);	
		}catch (MissingMandatoryFieldException e) { 
			Log.getInstance().info("Error MissingMandatoryFieldException:"+e.getMessage());
			treatXmlFormatException(e);	
		}finally{
			// An entry whose request did not complete normally is dropped.
			if(!bOk && strSession != null){
				queryTools.remove(strSession);
			}
		}
	}

	/**
	 * Hands format errors to CenManSincronizacionRondasHelper.treatException with the
	 * InvalidXMLFormat key.
	 */
	private static void treatXmlFormatException(Exception exception) throws CenBusinessRuleException{
		CenManSincronizacionRondasHelper.treatException(exception, _INVALID_XML_FORMAT);
	}

	// Doubles single quotes so the value stays inside the SQL string literal
	private static String escapeQuotes(String value){
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Mutable int holder which, unlike Integer, can be updated in place while it is stored in the
	 * cached Hashtable.
	 */
	private class IntegerOwn{
		private int iIntValue;
		@Override
		public  String toString(){
			return String.valueOf(iIntValue);
		}
		public IntegerOwn () { 
			iIntValue = 0;
		}
		public IntegerOwn(int intValue){
			iIntValue = intValue;
		}  

		public int getValue(){ 
			return iIntValue;
		}
		public void setValue(int intValue){
			iIntValue = intValue;
		}
	}   

	private static Log log = Log.getInstance();
	/**
	 * Together with the closing quote the caller appends, these build CODIGO = 'x' AND MAC_ADRESS
	 * = 'y'.
	 */
	private final static String _CODIGO = "CODIGO = '";
	private final static String _MAC_ADRESS = "' AND MAC_ADRESS = '";
	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Shared by all requests, this maps each session key to a Hashtable holding DATOS (the row
	 * Vector) and CONTADOR (an IntegerOwn). Entries are removed only when paging finishes or a
	 * request fails.
	 */
	private static Hashtable queryTools = new Hashtable();


}
