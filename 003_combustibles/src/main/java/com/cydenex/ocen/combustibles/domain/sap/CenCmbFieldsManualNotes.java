/*
 * Assembles the fields a client needs to record a manual accounting note for a fuel operation,
 * returned as a FieldsManualNotesResultDOMImpl. executeBusiness opens a pooled connection,
 * validates the request, builds a CenRqHeaderData and resolves the user's company code into the
 * static idCompany before calling getFieldsManualNotes. That method reads the SAP configuration
 * list and, only when it is non-empty, fills the concepts, work order and note text, then calls
 * getListUsManualNotes. getListUsManualNotes reads idCompany, so it must run after executeBusiness
 * has set it and inside the same lock.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.sap.FieldsManualNotesResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sap.IFieldsManualNotesRequest;
import com.cydenex.ocen.combustibles.servlets.sap.IFieldsManualNotesResult;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenCmbFieldsManualNotes extends CenCmbStandardService {

	
	//Código de empresa
	private static long idCompany;
	
	/**
	 * Retorna el objeto resultado encapsulado en un ExecuteObject
	 * recibido como parámetro.
	 * @param obj
	 * @return
	 * @throws CenBusinessRuleException
	 */
	protected Result getResult(ExecuteObject obj) throws CenBusinessRuleException {
		return (Result)obj.getBusinessObject();
	}
	
	/**
	 * Every checked failure is rethrown as CenBusinessRuleException: SQL, request, result and
	 * corrupted-register errors with code 1 and their message, and any other exception with code
	 * 100 and "1".
	 */
	protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException{
		FieldsManualNotesResultDOMImpl rs = null;
		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Log logger = Log.getInstance();
		logger.trace("START method CenCmbFieldsManualNotes");
		request = executeObject.getRequest();
		try{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());
			// Autocommit is switched off so that the rollback in the finally block discards
			// anything the queries touched; this service only reads.
			conn.setAutoCommit(false);
			IFieldsManualNotesRequest rq = (IFieldsManualNotesRequest)request;
			rq.validateMandatoryFields();
			
			Language language = request.getLanguage();
			Country country = request.getCountry();
			ResourceBundle bundle = null;
			// The bundle is chosen from the request's language and country and travels in the
			// header as the error bundle used by the helper lookups below.
			bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
			
			// The header bundles the connection, user, locale, profile and bundle so the static
			// helpers need no instance state.
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setUser(rq.getUser());
			rqHeader.setLanguage(language);
			rqHeader.setCountry(country);
			rqHeader.setErrBundle(bundle);
			rqHeader.setProfile(request.getProfile());
			
			// The company code comes from the user's data for module "CMB", not from the request.
			CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(), "CMB");
	    	// idCompany is static and shared by all requests, so it is set and used under a
	    	// class-wide lock; without it, one request could read another user's company in
	    	// getListUsManualNotes.
	    	synchronized (CenCmbFieldsManualNotes.class) {
	    	idCompany = new Long(userData.getCodEmpresa()).longValue();
	    	
	    	if(rq != null){
	    		rs = getFieldsManualNotes(dbPool, rqHeader, rq);
	    	}
	    	}
			// rs stays null only if the branch above was skipped; getResult later returns whatever
			// object is stored here.
			executeObject.setBusinessObject(rs);
		}catch(java.sql.SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch (InvalidResult e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1",e.getMessage());
		} finally{
			try {
				if (conn!=null) {
					// Runs on success and failure alike, so the connection always goes back to the
					// pool unchanged; a rollback error replaces any earlier exception with code 1.
					conn.rollback();
					dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
					conn = null;
				}
			} catch (SQLException sqle) {
				logger.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(),sqle.getMessage());
			}
		}

		logger.trace("END method CenCmbFieldsManualNotes");
	}
	
	/**
     * Obtiene los campos de los apuntes manuales a partir de la configuración SAP.
     * @param dbPool
     * @param rqHeader
     * @param rq
     * @return
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws ParseException
     * @throws BusinessRuleException
     * @throws InvalidResult
     * @throws GcqsQuerySystemException
     */
	private static FieldsManualNotesResultDOMImpl getFieldsManualNotes(Pool dbPool, CenRqHeaderData rqHeader, IFieldsManualNotesRequest rq) throws SQLException,InvalidRequest, GcgcCorruptedRegisterException, ParseException, BusinessRuleException, InvalidResult, GcqsQuerySystemException {
		Log logger = Log.getInstance();
		
		logger.trace("START method getFieldsManualNotes");						
		
		@SuppressWarnings("unused")
		StringBuffer errorCatalogBuffer = new StringBuffer(1000);
		
		Date dateRatio = null;
		
		FieldsManualNotesResultDOMImpl rs = new FieldsManualNotesResultDOMImpl();
		// The configuration lookup is keyed by operation, fuel subtype, plant, group and ratio
		// type; plant and group are passed as strings.
		List listSapConfig = CenCmbSapUtil.getConfigData(rq.getOperacion(), rq.getSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(), String.valueOf(rq.getCentral()), String.valueOf(rq.getCodGrupo()), rq.getTipoRatio());
		// With an empty configuration list the result is returned with no fields set and no supply
		// units listed.
		if(!listSapConfig.isEmpty()){
			// Position 0 holds the debit aggregate concept and position 1 the credit one.
			rs.setConceptoAgregadoDebe((String)listSapConfig.get(0));
			rs.setConceptoAgregadoHaber((String)listSapConfig.get(1));
			// Position 2 is itself a list, and its element at index 1 is taken as the work order.
			List vOrdenTrabajo = (List) listSapConfig.get(2);
			rs.setOrdenTrabajo((String)vOrdenTrabajo.get(1));
			dateRatio = new Date(rq.getFecha().getTime());
			// The note text is a reference built from the request date and the
			// "CMB_SIE_DOC_SOPORTE_CONSUME" key.
			rs.setTextoApunte(CenCmbSieUtil.getReferenceInternal(rqHeader.getConn(), dateRatio, 0, "CMB_SIE_DOC_SOPORTE_CONSUME", 0, 0));
			rs.setListaUnidadSumin(getListUsManualNotes(rqHeader, rq, listSapConfig));
		}
		logger.trace("END method getFieldsManualNotes");
		
		return rs;
	}
	
	/**
	 * Obtiene las unidades de suministro de los elementos de almacenamiento de la central.
	 * @param rqHeader
	 * @param rq
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcqsQuerySystemException
	 * @throws InvalidResult
	 * @throws BusinessRuleException
	 */
	private static IFieldsManualNotesResult.ListaUnidadSumin getListUsManualNotes(CenRqHeaderData rqHeader, IFieldsManualNotesRequest rq, List listSapConfig) throws SQLException, InvalidRequest, GcqsQuerySystemException, InvalidResult, BusinessRuleException {
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs = new Vector();
		ResultSet rs = null;
		IFieldsManualNotesResult.ListaUnidadSumin listUsManualNote = new IFieldsManualNotesResult.ListaUnidadSumin();
		CenCmbBdiElements cmbBdiElements = null;
		
		Date dateRatio = null;
		
		// Storage elements come from the per-company instance, so the correct idCompany must
		// already be set.
		cmbBdiElements = CenCmbBdiElements.getInstance(idCompany);
		
		//Obtención de los elementos de almacenamiento de la central
		Vector vElemAlmacAllByCentral = cmbBdiElements.getStorageElementsByCentral(rq.getCentral().longValue());
			
		dateRatio = new Date(rq.getFecha().getTime());
		
		// The array has two slots, so the status constant below is expected to list at most two
		// comma-separated values; a constant with one value leaves the second slot null.
		String[] lstEstadosUs = new String[2];
		// Each storage element contributes its storage code as a string, in the order the central
		// returned them; for example, codes 12 and 15 become {"12","15"}.
		String[] lstElemAlmacenamiento = new String[vElemAlmacAllByCentral.size()];
				
		for (int i= 0; i < vElemAlmacAllByCentral.size(); i++){
			CenCmbStorageElements cmbStorageElement = new CenCmbStorageElements();
			cmbStorageElement = (CenCmbStorageElements)vElemAlmacAllByCentral.get(i);
			lstElemAlmacenamiento[i] = Long.toString(cmbStorageElement.getNCodAlmacen());
		}
		
		// The allowed supply-unit statuses are read from the global constant
		// "CMB_V2015_RQ08_US_STATUS" and split on commas.
		StringTokenizer strEstadosUs = new StringTokenizer(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_V2015_RQ08_US_STATUS", rqHeader.getErrBundle()), ",");
		
		int i=0;
		while(strEstadosUs.hasMoreTokens()){
			String sTemp = (String)strEstadosUs.nextToken();
			lstEstadosUs[i] = sTemp;
			i++;
		}
		
		//CENCMB_GET_US_MANUAL_NOTES
		queryArgs.addElement("EC");
		queryArgs.addElement(lstElemAlmacenamiento);
		queryArgs.addElement(lstEstadosUs);
		queryArgs.addElement(Long.toString(rq.getTipoCombustible()));
		queryArgs.addElement(Long.toString(rq.getSubtipoCombustible()));
		queryArgs.addElement(Long.toString(rq.getCombustible()));
		// The query system takes a list of argument sets; this call supplies one.
		args.add(queryArgs);
		
		// User, profile and locale are passed along with the query name and arguments.
		qs = new GcqsQuerySystem("CENCMB_GET_US_MANUAL_NOTES", 
				args, 
				rqHeader.getUser().getId(), 
				rqHeader.getUser().getName(),
				rqHeader.getProfile().getId(),
				rqHeader.getLanguage().getLanguageCode(),
				rqHeader.getCountry().getCountryCode());
		// Running on the request's connection keeps the query inside the transaction rolled back
		// in executeBusiness.
		qs.setConnection(rqHeader.getConn());
		
		qs.execute();
		Vector results = qs.getResults();
		// The first result set entry holds the ResultSet at index 1.
		Vector vQuery = (Vector)results.get(0);
		rs = (ResultSet)vQuery.get(1);
		
		// Each returned row becomes one supply unit, in row order; no rows gives an empty list.
		while(rs.next()){
			IFieldsManualNotesResult.ListaUnidadSumin.UnidadSumin unidadSumin = new IFieldsManualNotesResult.ListaUnidadSumin.UnidadSumin();
			
			long nUnidadSumin = rs.getLong("N_UNIDAD_SUMIN");
			String desUsSumin = rs.getString("DES_US_SUMIN");
			
			unidadSumin.setNUnidadSumin(nUnidadSumin);
			unidadSumin.setDesUnidadSumin(desUsSumin);
			
			// The full supply-unit record is read so getNSumin can derive the supply number as of
			// the request date.
			CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(rqHeader.getConn(), nUnidadSumin);
			unidadSumin.setNSumin(CenCmbSapUtil.getNSumin(rqHeader.getConn(), cmbUnidadSumin, dateRatio, rqHeader.getErrBundle()));
				
			listUsManualNote.addUnidadSumin(unidadSumin);
		}
		
		return listUsManualNote;
	}
}
