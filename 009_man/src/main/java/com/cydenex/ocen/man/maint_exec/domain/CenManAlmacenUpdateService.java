/*
 * Creates or updates a warehouse record together with its node link rows and company link rows,
 * using the values carried in the request's global block. executeBusiness wraps
 * executeBusinessImpl, which turns off auto-commit and picks insertarAlmacen when the request has
 * no warehouse id and modificarAlmacen when it has one. Each branch validates mandatory fields,
 * copies request values onto persistent objects, writes them through the request's shared
 * connection, stores the result (warehouse id and optimistic lock value) in the execute object and
 * commits. Checked failures are rolled back and rethrown as a CenBusinessRuleException with code
 * -100 and a bundle message. getResult later reads the stored result back from the execute object.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenNodo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManAlmacenUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Messages are looked up in the execute object's bundle by the key constants below, so changing a
 * key string changes which bundle entry a failure shows.
 */
public class CenManAlmacenUpdateService extends CenManStandardService {
	// KEYS DE ERROR DEL BUNDLE
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Passed as the only argument to String_helper.format when building the invalid-XML message
	 * for request-side errors; the InvalidResult and missing-field paths use the bundle text
	 * unformatted.
	 */
	private static final int _INPUT = 0;

	/**
	 * Code attached to every CenBusinessRuleException this class creates, whichever failure caused
	 * it.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";

	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

    /**
     * Bundle key for the message raised when insertarAlmacen finds a warehouse that already uses
     * the requested code.
     */
    private static final String _ERROR_STORE_EXISTS = "ErrorCodStoreExists";

	/**
	 * Catches each checked failure of executeBusinessImpl, rolls the connection back first, then
	 * rethrows it as a CenBusinessRuleException. If that rollback itself fails, the rollback
	 * helper throws its own SQL business exception and the original cause is not rethrown.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try {
			executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			rollback(object);
			throw cexc;
		} catch (InvalidRequest e) {
			rollback(object);
			e.printStackTrace();
			// Request errors format the invalid-XML message with _INPUT as its argument, while the
			// InvalidResult branch below takes the raw bundle text.
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidResult e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (MissingMandatoryFieldException e) {
			rollback(object);
			e.printStackTrace();
			// treatXmlFormatException rolls back again through the execute object and always ends
			// by throwing, so control does not fall out of this catch.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			rollback(object);
			exc.printStackTrace();
			// Only this branch also writes the exception text to the application log before
			// converting it.
			Log.getInstance().error(exc.toString());
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (SQLException exc) {
			rollback(object);
			exc.printStackTrace();
			// The original SQLException is not passed on; the same bundle text fills both message
			// arguments, and the query-system branch below follows the same pattern.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		} catch (GcqsQuerySystemException exc) {
			rollback(object);
			exc.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));
		}
	}

	/**
	 * Chooses the branch from the warehouse id in the request: null means a new warehouse is
	 * inserted, any other value means the record with that id is modified. Auto-commit is switched
	 * off before the branch runs, so the warehouse row and its link rows are written in one
	 * transaction that the branch commits.
	 */
	public Result executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException,
			SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {

		ICenManAlmacenUpdateRequest updateRequest = null;
		updateRequest = (ICenManAlmacenUpdateRequest) object.getRequest();

		Long idAlmacen = (Long)updateRequest.getGlobal().getIdAlmacen();
		
		// Placeholder only; it is replaced by whichever branch runs.
		ICenManAlmacenUpdateResult result = new CenManAlmacenUpdateResultDOMImpl();
		
		object.getConnection().setAutoCommit(false);
		
		if(idAlmacen == null) {
			result = insertarAlmacen(object);
		}
		else {
			result = modificarAlmacen(object);
		}

		return result;
	}

	/**
	 * Reads the warehouse by id and overwrites it from the request, then updates every node link
	 * and company link row whose cod_almacen equals the code in the request. Most optional fields
	 * left null keep their stored values, but latitude, longitude, coordinate type and warehouse
	 * type are cleared. Commits once all rows are written and stores the result for getResult.
	 */
	private ICenManAlmacenUpdateResult modificarAlmacen(ExecuteObject object) throws CenBusinessRuleException,SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, GcgcCorruptedRegisterException {
		CenManAlmacenUpdateResultDOMImpl result = new CenManAlmacenUpdateResultDOMImpl();

		ICenManAlmacenUpdateRequest insertRequest = null;
		insertRequest = (ICenManAlmacenUpdateRequest) object.getRequest();

		// Runs before any database work, so a missing mandatory field is reported without touching
		// the connection.
		insertRequest.validateMandatoryFields();

		// Persistent Objects
		CenmanAlmacen pCenmanAlmacen = null; 
		CenmanAlmacenNodo pCenmanAlmacenNodo = null; 
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;

		// Fields
		Long loIdAlmacen = null;
		String strCodAlmacen = null;
		String strDesAlmacen = null;
		String strCodArea = null;
		Long loIdNodo = null;
		Long loFlagDefecto = null;
		String strCodDivisa = null;
		String strCodMetValoracion = null;
		String strCodMetCalcCep = null;
		String strCodEmpresa = null;
		Double dInventarioA = null;
		Double dInventarioB = null;
		Double dInventarioC = null;
		Double dInventarioD = null;
		Double dRupturaA = null;
		Double dRupturaB = null;
		Double dRupturaC = null;
		Double dRupturaD = null;
		String strCosteMant = null;
		String strCosteCep = null;
		String strMaxPeriodos = null;
		String strMargenMrp = null;
		String strLatitud = null;
		String strLongitud = null;
		String strTipoCoordenadas = null;
		String strTipoAlmacen = null;
		
		ICenManAlmacenUpdateRequest.Global rGlobal = null;
		rGlobal = insertRequest.getGlobal();

		try {
			object.getConnection().setAutoCommit(false);

			// Get Standard Data
			loIdAlmacen = (Long)rGlobal.getIdAlmacen();
			strCodAlmacen = rGlobal.getCodAlmacen();
			strDesAlmacen = rGlobal.getDesAlmacen();
			strCodArea = rGlobal.getCodArea();
			loIdNodo = (Long)rGlobal.getIdNodo();
			strCodDivisa = (String)rGlobal.getCodDivisa();
			strCodMetValoracion = (String)rGlobal.getMetValoracion();
			strCodMetCalcCep = (String)rGlobal.getMetCep();
			dInventarioA = (Double)rGlobal.getRecinventarioa();
			dInventarioB =(Double)rGlobal.getRecinventariob();
			dInventarioC =(Double)rGlobal.getRecinventarioc();
			dInventarioD = (Double)rGlobal.getRecinventariod();
			dRupturaA = (Double)rGlobal.getRupturaa();
			dRupturaB = (Double)rGlobal.getRupturab();
			dRupturaC = (Double)rGlobal.getRupturac();
			dRupturaD = (Double)rGlobal.getRupturad();
			strCosteMant = (String)rGlobal.getCostemant();
			strCosteCep = (String)rGlobal.getCostecep();
			strMaxPeriodos = (String)rGlobal.getMaxperiodos();
			strMargenMrp = (String)rGlobal.getMargenmrp();
			loFlagDefecto = (Long)rGlobal.getFlagDefecto();
			strCodEmpresa = (String)rGlobal.getCodEmpresa();
			strLatitud = (String)rGlobal.getLatitud();
			strLongitud = (String)rGlobal.getLongitud();
			strTipoCoordenadas = (String)rGlobal.getTipoCoordenadas();
			strTipoAlmacen = (String)rGlobal.getTipoAlmacen();

			// Code and description are written without a null check; only the fields that follow
			// are guarded.
			pCenmanAlmacen = CenmanAlmacen.read(object.getConnection(),loIdAlmacen);
			pCenmanAlmacen.setIdAlmacen((loIdAlmacen));
			pCenmanAlmacen.setCodigo((strCodAlmacen));
			pCenmanAlmacen.setDescripcion(strDesAlmacen);
			if (strCodArea != null) {
				pCenmanAlmacen.setCodArea(strCodArea);	
			}
			if (strCodDivisa != null) {
				pCenmanAlmacen.setCodDivisa(strCodDivisa);	
			}
			if (strCodMetValoracion != null) {
				pCenmanAlmacen.setMetodoCalcVal(strCodMetValoracion);	
			}
			if (strCodMetCalcCep != null) {
				pCenmanAlmacen.setMetodoCalcCep(strCodMetCalcCep);	
			}
			// The four inventory values map to dato1..dato4, the four rupture values to
			// dato5..dato8, and the maintenance cost, cep cost, max periods and MRP margin strings
			// to dato9..dato12, the same mapping insertarAlmacen uses.
			if (dInventarioA != null) {
				pCenmanAlmacen.setDato1(dInventarioA);
			}
			if (dInventarioB != null) {
				pCenmanAlmacen.setDato2(dInventarioB);
			}
			if (dInventarioC != null) {
				pCenmanAlmacen.setDato3(dInventarioC);
			}
			if (dInventarioD != null) {
				pCenmanAlmacen.setDato4(dInventarioD);
			}
			if (dRupturaA != null) {
				pCenmanAlmacen.setDato5(dRupturaA);
			}
			if (dRupturaB != null) {
				pCenmanAlmacen.setDato6(dRupturaB);
			}
			if (dRupturaC != null) {
				pCenmanAlmacen.setDato7(dRupturaC);
			}
			if (dRupturaD != null) {
				pCenmanAlmacen.setDato8(dRupturaD);
			}
			if (strCosteMant != null) {
				pCenmanAlmacen.setDato9(strCosteMant);
			}
			if (strCosteCep != null) {
				pCenmanAlmacen.setDato10(strCosteCep);
			}
			if (strMaxPeriodos != null) {
				pCenmanAlmacen.setDato11(strMaxPeriodos);	
			}
			if (strMargenMrp != null) {
				pCenmanAlmacen.setDato12(strMargenMrp);	
			}

			// Unlike the fields above, these four columns are explicitly set to null when the
			// request omits them, so an update sent without coordinates erases the stored ones.
			if (strLatitud == null){
				pCenmanAlmacen.setNullLatitud();
			} else {
				pCenmanAlmacen.setLatitud(strLatitud);
			}
			
			if (strLongitud == null){
				pCenmanAlmacen.setNullLongitud();
			} else {
				pCenmanAlmacen.setLongitud(strLongitud);
			}
			
			if (strTipoCoordenadas == null){
				pCenmanAlmacen.setNullTipoCoordenadas();
			} else {
				pCenmanAlmacen.setTipoCoordenadas(strTipoCoordenadas);	
			}
			
			if (strTipoAlmacen == null){
				pCenmanAlmacen.setNullCodTipoAlmacen();
			}  else {				
				pCenmanAlmacen.setCodTipoAlmacen(strTipoAlmacen);
			}

			pCenmanAlmacen.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanAlmacen.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanAlmacen.setUpdateProgram(this.getClass().getName());
			// The user column stores the requesting user's id as text through String.valueOf, the
			// same audit value written on every row this class touches.
			pCenmanAlmacen.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pCenmanAlmacen.update(object.getConnection());
			
			// Link rows are located by the warehouse code from the request, not by warehouse id,
			// and the code is escaped before it goes into the SQL filter. Every matching row
			// receives the same node id and default flag.
			Vector vNodos = CenmanAlmacenNodo.search(object.getConnection(), "cod_almacen = '"+escapeSql(strCodAlmacen)+"'", "");
			if (!vNodos.isEmpty()){
				for (int j = 0; j < vNodos.size(); j++){
					pCenmanAlmacenNodo = (CenmanAlmacenNodo)vNodos.elementAt(j);
					if (loIdNodo != null) {
						pCenmanAlmacenNodo.setIdNodo(loIdNodo);	
					}
					if (loFlagDefecto != null) {
						// A flag of 1 sets the default marker to true; any other non-null value,
						// such as 0 or 2, sets it to false, and null leaves the stored marker as
						// it is.
						pCenmanAlmacenNodo.setFlgAlmacenDefecto(loFlagDefecto.longValue() == 1L);	
					}
					pCenmanAlmacenNodo.setUpdateDate(new Date(new java.util.Date().getTime()));
					pCenmanAlmacenNodo.setUpdateProgram(this.getClass().getName());
					pCenmanAlmacenNodo.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pCenmanAlmacenNodo.update(object.getConnection());
				}
			}
				
			// Same lookup by code for company links; a null company code leaves each row's company
			// unchanged while its audit columns are still refreshed and saved.
			Vector vEmpresas = CenmanAlmacenEmpresa.search(object.getConnection(), "cod_almacen = '"+escapeSql(strCodAlmacen)+"'", "");
			if (!vEmpresas.isEmpty()){
				for (int j = 0; j < vEmpresas.size(); j++){
					pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa)vEmpresas.elementAt(j);
					if (strCodEmpresa != null) {
						pCenmanAlmacenEmpresa.setCodEmpresa(strCodEmpresa);	
					}
					pCenmanAlmacenEmpresa.setUpdateDate(new Date(new java.util.Date().getTime()));
					pCenmanAlmacenEmpresa.setUpdateProgram(this.getClass().getName());
					pCenmanAlmacenEmpresa.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pCenmanAlmacenEmpresa.update(object.getConnection());
				}
			}
	

			// Save result
			ICenManAlmacenUpdateResult.Global resultGlobal = null;
			resultGlobal = new ICenManAlmacenUpdateResult.Global();
			// The returned id and optimistic lock value are read from the warehouse object after
			// its update call, so the caller receives whatever that object holds once written.
			resultGlobal.setIdAlmacen(new Long(pCenmanAlmacen.getIdAlmacen()));
			resultGlobal.setOptimistLock(new Long(pCenmanAlmacen.getOptimistLock()));
			result.setGlobal(resultGlobal);
			object.setBusinessObject(result);
			// Commit comes only after all three tables are written and the result is stored on the
			// execute object; any exception before this point leaves the changes uncommitted.
			object.getConnection().commit();

		} catch (SQLException sqle) {
			// SQL failures are logged and rolled back here, then rethrown for executeBusiness to
			// convert, which rolls back once more.
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		} finally {
			// Runs on every exit; on the success path it follows the commit and finds nothing
			// pending to undo, while on failure paths it discards the partial writes.
			object.getConnection().rollback();
		}
		return result;
	}

	/**
	 * Creates a warehouse with a new id, plus one node link row and one company link row that
	 * refer to it by code, then commits. Null optional fields are simply not set on the new
	 * record, and its status is set to true.
	 */
	private ICenManAlmacenUpdateResult insertarAlmacen(ExecuteObject object) throws CenBusinessRuleException,SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, GcgcCorruptedRegisterException {
		CenManAlmacenUpdateResultDOMImpl result = new CenManAlmacenUpdateResultDOMImpl();

		ICenManAlmacenUpdateRequest insertRequest = null;
		insertRequest = (ICenManAlmacenUpdateRequest) object.getRequest();
		
		insertRequest.validateMandatoryFields();

		// Persistent Objects
		CenmanAlmacen pCenmanAlmacen = null; 
		CenmanAlmacenNodo pCenmanAlmacenNodo = null; 
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;

		// Fields
		String strCodAlmacen = null;
		String strDesAlmacen = null;
		String strCodArea = null;
		Long loIdNodo = null;
		String strCodDivisa = null;
		String strCodMetValoracion = null;
		String strCodMetCalcCep = null;
		Double dInventarioA = null;
		Double dInventarioB = null;
		Double dInventarioC = null;
		Double dInventarioD = null;
		Double dRupturaA = null;
		Double dRupturaB = null;
		Double dRupturaC = null;
		Double dRupturaD = null;
		String strCosteMant = null;
		String strCosteCep = null;
		String strMaxPeriodos = null;
		String strMargenMrp = null;
		Long loFlagDefecto = null;
		String strCodEmpresa = null;
		String strLatitud = null;
		String strLongitud = null;
		String strTipoCoordenadas = null;
		String strTipoAlmacen = null;
		
		ICenManAlmacenUpdateRequest.Global rGlobal = null;
		rGlobal = insertRequest.getGlobal();

		try {
			object.getConnection().setAutoCommit(false);

			strCodAlmacen = rGlobal.getCodAlmacen();
			strDesAlmacen = rGlobal.getDesAlmacen();
			strCodArea = rGlobal.getCodArea();
			loIdNodo = (Long)rGlobal.getIdNodo();
			strCodDivisa = (String)rGlobal.getCodDivisa();
			strCodMetValoracion = (String)rGlobal.getMetValoracion();
			strCodMetCalcCep = (String)rGlobal.getMetCep();
			dInventarioA = (Double)rGlobal.getRecinventarioa();
			dInventarioB = (Double)rGlobal.getRecinventariob();
			dInventarioC = (Double)rGlobal.getRecinventarioc();
			dInventarioD = (Double)rGlobal.getRecinventariod();
			dRupturaA = (Double)rGlobal.getRupturaa();
			dRupturaB = (Double)rGlobal.getRupturab();
			dRupturaC = (Double)rGlobal.getRupturac();
			dRupturaD = (Double)rGlobal.getRupturad();
			strCosteMant = (String)rGlobal.getCostemant();
			strCosteCep = (String)rGlobal.getCostecep();
			strMaxPeriodos = (String)rGlobal.getMaxperiodos();
			strMargenMrp = (String)rGlobal.getMargenmrp();
			loFlagDefecto = (Long)rGlobal.getFlagDefecto();
			strCodEmpresa = (String)rGlobal.getCodEmpresa();
			strLatitud = (String)rGlobal.getLatitud();
			strLongitud = (String)rGlobal.getLongitud();
			strTipoCoordenadas = (String)rGlobal.getTipoCoordenadas();
			strTipoAlmacen = (String)rGlobal.getTipoAlmacen();

            // comprobamos que no exista ya un almacen con el mismo codigo
            Log.getInstance().info("Comprobando almac\u00e9n:"+ strCodAlmacen);
            // The code is escaped so a quote inside it, for example A'B becoming A''B, stays
            // inside the SQL literal. Any existing row with that code makes the insert fail with
            // the store-exists message before anything is written.
            List vAlm = CenmanAlmacen.search(object.getConnection(), "CODIGO = '" + escapeSql(strCodAlmacen) + "'", null);
            Log.getInstance().info("N\u00fam Regs:"+ vAlm.size());
            if(!vAlm.isEmpty()) throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                    object.getBundleValue(_ERROR_STORE_EXISTS), object.getBundleValue(_ERROR_STORE_EXISTS));

            // insertamos el almacen en la tabla cenman_almacen
            pCenmanAlmacen = new CenmanAlmacen();
			pCenmanAlmacen.newId(object.getConnection());
			pCenmanAlmacen.setCodigo((strCodAlmacen));
			pCenmanAlmacen.setDescripcion(strDesAlmacen);
			if (strCodArea != null) {
				pCenmanAlmacen.setCodArea(strCodArea);	
			}
			if (strCodDivisa != null) {
				pCenmanAlmacen.setCodDivisa(strCodDivisa);	
			}
			if (strCodMetValoracion != null) {
				pCenmanAlmacen.setMetodoCalcVal(strCodMetValoracion);	
			}
			if (strCodMetCalcCep != null) {
				pCenmanAlmacen.setMetodoCalcCep(strCodMetCalcCep);	
			}
			if (dInventarioA != null) {
				pCenmanAlmacen.setDato1(dInventarioA);
			}
			if (dInventarioB != null) {
				pCenmanAlmacen.setDato2(dInventarioB);
			}
			if (dInventarioC != null) {
				pCenmanAlmacen.setDato3(dInventarioC);
			}
			if (dInventarioD != null) {
				pCenmanAlmacen.setDato4(dInventarioD);
			}
			if (dRupturaA != null) {
				pCenmanAlmacen.setDato5(dRupturaA);
			}
			if (dRupturaB != null) {
				pCenmanAlmacen.setDato6(dRupturaB);
			}
			if (dRupturaC != null) {
				pCenmanAlmacen.setDato7(dRupturaC);
			}
			if (dRupturaD != null) {
				pCenmanAlmacen.setDato8(dRupturaD);
			}
			if (strCosteMant != null) {
				pCenmanAlmacen.setDato9(strCosteMant);
			}
			if (strCosteCep != null) {
				pCenmanAlmacen.setDato10(strCosteCep);
			}
			if (strMaxPeriodos != null) {
				pCenmanAlmacen.setDato11(strMaxPeriodos);	
			}
			if (strMargenMrp != null) {
				pCenmanAlmacen.setDato12(strMargenMrp);	
			}
			if (strLatitud != null){
				pCenmanAlmacen.setLatitud(strLatitud);
			}
			
			if (strLongitud != null){
				pCenmanAlmacen.setLongitud(strLongitud);
			}
			
			if (strTipoCoordenadas != null){
				pCenmanAlmacen.setTipoCoordenadas(strTipoCoordenadas);	
			}
			
			if (strTipoAlmacen != null){
				pCenmanAlmacen.setCodTipoAlmacen(strTipoAlmacen);
			}

			// New warehouses always start with status true; modificarAlmacen never changes this
			// column.
			pCenmanAlmacen.setCodEstado(true);
			
			pCenmanAlmacen.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanAlmacen.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanAlmacen.setUpdateProgram(this.getClass().getName());
			pCenmanAlmacen.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pCenmanAlmacen.insert(object.getConnection());
			
			// insertamos un registro en la tabla de relación entre almacén y nodo
			pCenmanAlmacenNodo = new CenmanAlmacenNodo();
			pCenmanAlmacenNodo.newId(object.getConnection());
			// A missing flag counts as not default: null or any value other than 1 stores false,
			// so 1 gives true and 0 gives false.
			pCenmanAlmacenNodo.setFlgAlmacenDefecto(loFlagDefecto != null && loFlagDefecto.longValue() == 1L);	
			// The link refers to the warehouse by code, which is how modificarAlmacen later finds
			// these rows.
			pCenmanAlmacenNodo.setCodAlmacen(strCodAlmacen);
			if (loIdNodo != null) {
				pCenmanAlmacenNodo.setIdNodo(loIdNodo);	
			}
			pCenmanAlmacenNodo.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanAlmacenNodo.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanAlmacenNodo.setUpdateProgram(this.getClass().getName());
			pCenmanAlmacenNodo.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pCenmanAlmacenNodo.insert(object.getConnection());
			
			// insertamos un registro en la tabla de relación entre almacén y empresa
			pCenmanAlmacenEmpresa = new CenmanAlmacenEmpresa();
			pCenmanAlmacenEmpresa.newId(object.getConnection());
			// The company code is set even when null, unlike the update path, which leaves a
			// stored company untouched when the request omits it.
			pCenmanAlmacenEmpresa.setCodEmpresa(strCodEmpresa);
			pCenmanAlmacenEmpresa.setCodAlmacen(strCodAlmacen);
			pCenmanAlmacenEmpresa.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanAlmacenEmpresa.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanAlmacenEmpresa.setUpdateProgram(this.getClass().getName());
			pCenmanAlmacenEmpresa.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pCenmanAlmacenEmpresa.insert(object.getConnection());
			
	
			// Save result
			ICenManAlmacenUpdateResult.Global resultGlobal = null;
			resultGlobal = new ICenManAlmacenUpdateResult.Global();
			// Only the warehouse's id and lock value are reported; the ids of the two link rows
			// are not returned.
			resultGlobal.setIdAlmacen(new Long(pCenmanAlmacen.getIdAlmacen()));
			resultGlobal.setOptimistLock(new Long(pCenmanAlmacen.getOptimistLock()));
			result.setGlobal(resultGlobal);
			object.setBusinessObject(result);
			object.getConnection().commit();

		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		} finally {
			// Also runs when the duplicate-code check throws, though nothing has been written by
			// then.
			object.getConnection().rollback();
		}
		return result;
	}
	
	/**
	 * Returns the object that either branch stored with setBusinessObject just before its commit;
	 * the cast expects that object to be an ICenManAlmacenUpdateResult.
	 */
	protected Result getResult(ExecuteObject object) {
		ICenManAlmacenUpdateResult result = (ICenManAlmacenUpdateResult) object.getBusinessObject();
		return result;
	}

	// Escapes single quotes so a value can be embedded in a quoted SQL literal
	private static String escapeSql(String value) {
		// A null value returns null, which string concatenation in the callers turns into the text
		// null inside the quotes of the filter.
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * Uses the unformatted invalid-XML bundle message, unlike the request-error branches, which
	 * format it with _INPUT. It rolls back through the execute object itself and always ends by
	 * throwing the converted exception.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException {
		String strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = object.getBundleValue(strKeyErr);

		object.rollback();

		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKeyErr, strMessage);

	}

	/**
	 * Wraps the connection rollback so the catch blocks in executeBusiness only have to deal with
	 * CenBusinessRuleException; a failing rollback replaces the exception being handled with the
	 * generic SQL error from the bundle.
	 */
	private static void rollback(ExecuteObject object) throws CenBusinessRuleException {
		try {
			object.getConnection().rollback();
		} catch (SQLException e) {
			// Throw business exception
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		}
	}
}
