/*
 * Applies a batch of edits to operative fuel consumption records that have no displacement, then
 * recalculates any regularizations linked to them. For each consume in the request, it reads the
 * stored row by id and overwrites its fuel, quantity, usage code and audit fields. If the fuel is
 * unchanged, it updates the existing quality test values in place; otherwise it deletes them all
 * and inserts the request's set. When the recalculation interface is active, it gathers the
 * distinct consume dates per element group and, only after commit, launches that interface once
 * per group and date. Every checked failure is rethrown as a CenBusinessRuleException with a fixed
 * code.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosParamOpe;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbModifyConsumoOpeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbModifyConsumoOpeResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbModifyConsumoOpeRequest;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbModifyConsumoOpeResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
* 
* Clase que Modifica los datos de consumos, SIN desplazamientos, para
* combustibles operativos
*/

public class CenCmbModifyConsumoOpe extends CenCmbStandardService {

	/**
	 * Code passed with every exception converted in executeBusinessImpl, whichever catch handles
	 * it.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	
	/**
  	  * Constructor por defecto.
  	  */
	
	public CenCmbModifyConsumoOpe() {
	}

	public String toString() {
		return ObjectAnalyzer.toString(this,
									   false,   // not identifyKey 
									   true );  // identifyKey static not start if it is true
	}

 	/*
  	*Implementa el Algoritmo Abstracto de la Clase Matriz
  	*@param 	ExecuteObject
  	*@exception 	CenBusinessRuleException
  	*/  
	
	protected void executeBusiness(ExecuteObject exObj)	throws CenBusinessRuleException {
		// The result is not returned here; executeBusinessImpl stores it as the business object,
		// which getResult reads back.
		executeBusinessImpl(exObj);
	}
 	/**
 	 * 
 	 * Metodo que order toda la funcionalidad de la modificacion de consumos sin desplazamientos de combustibles operativos
 	 * @param exObj
 	 * @throws CenBusinessRuleException
 	 */
 	private void executeBusinessImpl(ExecuteObject exObj) throws CenBusinessRuleException {
 		// The cast requires the request to be this DOM implementation, because the consume and
 		// parameter accessors used below belong to it.
 		CenCmbModifyConsumoOpeRequestDOMImpl request = (CenCmbModifyConsumoOpeRequestDOMImpl) exObj.getRequest();
		Log log = Log.getInstance();
		// One timestamp, taken once, stamps every row updated or inserted in this call, so all
		// rows of a batch share the same update date.
		Date fechaInsert = new Date((new java.util.Date()).getTime());
		ICenCmbModifyConsumoOpeRequest.Consume data = null;
		ICenCmbModifyConsumoOpeRequest.Consume.Parameter dataParameter = null; 
		CenCmbModifyConsumoOpeResultDOMImpl result = null;
		boolean isInterfazActive;
		// Fechas recalulo regularizacion
		java.util.Date dt_fecIniRecal;
		java.util.Date dt_fecFinRecal;
		Calendar cal = new GregorianCalendar();
		// Variables de informacion de interfaz de recalculo de extensiones
		CenRqHeaderData rqHeader;
		String codInterfaz;			
		ArrayList labels;
		ArrayList listArgs;	
		ArrayList args;
		// Maps an element group id (Long) to a Vector of distinct consume dates for that group; it
		// is filled only while the interface is active.
		Hashtable htIdGrupoVecDates;
		// Identificador de grupos 
		Long idGrupo;

		
		try {
	 		long lNCombustible = 0;
		 	String strWhere = null;
		 	List vVector = null;
			result = new CenCmbModifyConsumoOpeResultDOMImpl();

			// Validation runs before any database work, so a missing field fails with nothing yet
			// written.
			request.validateMandatoryFields();
		
			/****** Preparamos interfaz de recalculo ****/
			// Obtenemos el codigo de interfaz
			codInterfaz=CenCmbRegulConsumoOpeHelper.getCodInterfaz(exObj.getConnection());
			// Creamos y rellenamos una estructura RqHeader
			rqHeader = new CenRqHeaderData();

			Connection conn = exObj.getConnection();
		  	User user = exObj.getSession().getUser();
		  	Profile profile = exObj.getSession().getProfile();
		  	Language language = exObj.getSession().getLanguage();
		  	Country country= exObj.getSession().getCountry();
		  	
		  	// The header carries the session's connection, user, language, profile and country,
		  	// and is reused for both the active check and every later launch.
		  	rqHeader.setConn(conn);
		  	rqHeader.setUser(user);
		  	rqHeader.setLanguage(language);
		  	rqHeader.setProfile(profile);
		  	rqHeader.setCountry(country);
			// Checked once per request; this flag gates both collecting dates in the loop and
			// launching recalculations after commit.
			isInterfazActive = CenBdiInterfaceLaunchHelper.isInterfaceActive(rqHeader, codInterfaz, exObj.getBundle());		
			// Agrupera las fecha para cada grupo_elemento
			htIdGrupoVecDates = new Hashtable(); 
			
			
			for (int i = 0; i<request.getConsumeCount(); i++) {
				CencmbConsumosParamOpe params = new CencmbConsumosParamOpe();
				CencmbConsumosOpe consumos = new CencmbConsumosOpe();
								
				data = request.getConsume(i); 
				// Takes the first row matching the id; if no row matches, elementAt(0) throws an
				// index exception, which none of the catches below handle.
				consumos = (CencmbConsumosOpe)CencmbConsumosOpe.search(exObj.getConnection(), "ID_CONSUMO = " + data.getIdConsumo(), "").elementAt(0);
				// The stored fuel number is kept before being overwritten, so the branch below can
				// tell whether the fuel type changed.
				lNCombustible = consumos.getNCombustible();
            	consumos.setNCombustible(data.getNCombustible());
            	consumos.setCantidad(data.getCantidad());
				consumos.setCodUtilizacion(data.getCodUtilizacion());
				consumos.setUpdateDateExtended(fechaInsert);
				consumos.setUpdateProgram(this.getClass().getName());
				consumos.setUpdateUser(new Long(request.getUser().getId()).toString());
				// The lock value comes from the request, not from the row just read, so the update
				// is checked against the version the client edited.
				consumos.setOptimistLock(data.getOptimistLock());
				consumos.update(exObj.getConnection());		
				
			
				// Nota: Si ha cambiado el tipo de Combustible se borran los test anteriores y se guardan
				// los nuevos, en caso que haya cambiado entonces sí se eliminan
				// de otro modo se prosigue al update de los test
				if (lNCombustible == data.getNCombustible().longValue()) {
					// Same fuel: each request parameter must already have a row keyed by consume
					// id and quality test id; only its value and audit fields change.
					for (int j = 0; j < data.getParameterCount(); j++) {
						dataParameter = data.getParameter(j);
						
						params = (CencmbConsumosParamOpe)CencmbConsumosParamOpe.search(exObj.getConnection(), "ID_CONSUMO = " + data.getIdConsumo() + " AND ID_TEST_CALIDAD_OPE = " + dataParameter.getIdTestCalidadOpe(), "").elementAt(0);
						params.setValor(dataParameter.getValor());
						params.setUpdateDateExtended(fechaInsert);
						params.setUpdateProgram(this.getClass().getName());
						params.setUpdateUser(new Long(request.getUser().getId()).toString());
						params.setOptimistLock(dataParameter.getOptimistLock());
						params.update(exObj.getConnection()); 		
					}			
				}
				else { 
					// BORRAMOS LOS VALORES QUE CONTENIA EL CENCMB_CONSUMOS_PARAM_OPE y insertamos los nuevos
					vVector = CencmbConsumosParamOpe.search(exObj.getConnection(), "ID_CONSUMO = " + data.getIdConsumo(), ""); 
					// Fuel changed: every existing parameter row of the consume is deleted first,
					// so the inserted set fully replaces the old tests.
					for (int j = 0; j < vVector.size(); j++) {
						params = (CencmbConsumosParamOpe)vVector.get(j);
						params.delete(exObj.getConnection());
					} 
					
					for (int j = 0; j < data.getParameterCount(); j++) {
						dataParameter = data.getParameter(j);
						params = new CencmbConsumosParamOpe();
						params.setIdConsumo(data.getIdConsumo());
						params.setIdTestCalidadOpe(dataParameter.getIdTestCalidadOpe());
						params.setValor(dataParameter.getValor());
						params.setCreateDateExtended(fechaInsert);
						params.setUpdateDateExtended(fechaInsert);
						params.setUpdateProgram(this.getClass().getName());
 						params.setUpdateUser(new Long(request.getUser().getId()).toString());
						// newId must run before insert so the new row has its own id; create and
						// update dates are both set to the batch timestamp.
						params.newId(exObj.getConnection());
						params.insert(exObj.getConnection());					
					}			
				}
				if (isInterfazActive) {
					Vector vDates= new Vector();
					// Long keys compare by value, so consumes of the same group share one vector;
					// two consumes of group 7 on the same date leave a single date in it.
					if (htIdGrupoVecDates.containsKey(new Long(consumos.getIdSecuencialElementos()))) {
						vDates = (Vector) htIdGrupoVecDates.get(new Long(consumos.getIdSecuencialElementos()));
					}							
					if (!vDates.contains(consumos.getFecha()))
						vDates.add(consumos.getFecha());
					// Putting the vector back is needed only when it was newly created; for an
					// existing key it stores the same object again.
					htIdGrupoVecDates.put(new Long(consumos.getIdSecuencialElementos()), vDates);						
				}
			} 
			// Recalculo de las regularizaciones, si existen, asociadas a las extensiones impactadas
			List vIdReguls = new ArrayList();
			// Second pass over the same consumes: a result of zero or less means no
			// regularization, and duplicates are skipped, so consumes 1 and 2 both tied to
			// regularization 55 trigger one recalculation.
			for (int i = 0; i<request.getConsumeCount(); i++) {
				long idRegConsumo =CenCmbRegulConsumoOpeHelper.getIdRegulFromConsumo(exObj.getConnection(),
							request.getLanguage().getLanguageCode(),
							request.getCountry().getCountryCode(),
							request.getConsume(i).getIdConsumo());
				if(idRegConsumo>0 && !vIdReguls.contains(new Long(idRegConsumo))){
					vIdReguls.add(new Long(idRegConsumo));
				}
			}
			for (int i = 0; i<vIdReguls.size(); i++) {
				// Recalculations run on the same connection before the commit, so they are
				// committed, or lost, together with the consume edits.
				CenCmbRegulConsumoOpeHelper.recalculaRegularizacion(exObj.getConnection(), request, ((Long)vIdReguls.get(i)).longValue(),exObj.getBundle());
			}
			
			result.setModified(new Boolean(true));
			// Commit comes before the interface launches, so a launch failure after this point
			// does not undo the saved consumes.
			exObj.getConnection().commit();
			exObj.setBusinessObject(result);
			
			// Invocación al recalculo de extensión
			if (isInterfazActive) {				
				// Walks each collected group and each of its distinct dates, so the number of
				// launches equals the number of group and date pairs.
				ArrayList alIdGrupos = CenCmbRegulConsumoOpeHelper.getKeysFromHashtable (htIdGrupoVecDates);			
				for (int iIdGrupo=0;iIdGrupo< alIdGrupos.size();iIdGrupo++) {
					idGrupo = (Long)alIdGrupos.get(iIdGrupo);
					Vector vDates = (Vector) htIdGrupoVecDates.get(idGrupo);
					for (int iDate=0; iDate< vDates.size(); iDate++) {
						dt_fecIniRecal = (java.util.Date)vDates.get(iDate);
						cal.setTime((dt_fecIniRecal));
						// The window runs from the consume date to one day later; a consume on day
						// D yields start D and end D plus one day.
						cal.add(Calendar.DATE, 1);	 
						dt_fecFinRecal = cal.getTime();
						args = new ArrayList();
						labels = new ArrayList();
						listArgs = new ArrayList();
						args.add(idGrupo);		
						args.add(dt_fecIniRecal);				
						args.add(dt_fecFinRecal);	
						labels.add("ARRAY_ARGS");	
						listArgs.add(args);						
						// Each launch receives one argument list ordered as group id, start date
						// and end date, under the single label ARRAY_ARGS.
						CenBdiInterfaceLaunchHelper.launchInterface(rqHeader, codInterfaz, listArgs, labels);
					}
				}
			}
		}catch(MissingMandatoryFieldException e) {
			log.error(e.toString());
			String KEY = "ErrorMissingMandatoryField";
			String MESSAGE = exObj.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException( e,_ERROR_BUSSINES_CODE, KEY ,MESSAGE);	
		} catch(InvalidValueFormatException e) {	
			log.error(e.toString());
			String KEY = "ErrorInvalidValueFormat";
			String MESSAGE = exObj.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException( e,_ERROR_BUSSINES_CODE, KEY ,MESSAGE);		
		} catch(InvalidRequest e) {	
			log.error(e.toString());
			String KEY="InvalidXMLFormat";
			String MESSAGE = exObj.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException( e,_ERROR_BUSSINES_CODE, KEY ,MESSAGE); 
		} catch (SQLException e) {
			log.error(e.toString());
			String KEY = "ErrorWhileOperatingDatabase";
			String MESSAGE = exObj.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException( e,_ERROR_BUSSINES_CODE, KEY ,MESSAGE); 
		} catch (BusinessRuleException e) {
			// Unlike the other catches, this one uses the exception's own description as both key
			// and message, with no bundle lookup.
			log.error(e.toString());
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
												e.getErrorDescription(),
												e.getErrorDescription());
		} catch (InvalidResult e) {	
			log.error(e.toString());
			String KEY = "ErrorWhileOperatingDatabase";	
			String MESSAGE = exObj.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException( e,_ERROR_BUSSINES_CODE, KEY ,MESSAGE);
		} catch(GcgcCorruptedRegisterException e) {	
			log.error(e.toString());
			String KEY="CorruptedRegister";
			String MESSAGE = exObj.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException( e,_ERROR_BUSSINES_CODE, KEY ,MESSAGE);
		} catch (GcqsQuerySystemException e) {
			// This case prints the stack trace rather than writing to the log like the other
			// catches.
			e.printStackTrace();
			String KEY = "ErrorWhileExecutingMethod";
			String MESSAGE = exObj.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY , MESSAGE ) ;
		} 
 	}

 	/*
  	*Implementa el Algoritmo Abstracto de la Clase Matriz
  	*@param 	ExecuteObject
  	*@return	Result
  	*@exception 	CenBusinessRuleException
  	*/  
 	
	protected Result getResult(ExecuteObject exObj) throws CenBusinessRuleException {
		// Returns the object stored by executeBusinessImpl after commit; it is only present if
		// that method completed without throwing.
		ICenCmbModifyConsumoOpeResult result = (ICenCmbModifyConsumoOpeResult) exObj.getBusinessObject();
		return result;  
	}
}
