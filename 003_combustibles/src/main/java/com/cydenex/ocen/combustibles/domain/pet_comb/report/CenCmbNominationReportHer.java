/*
 * Builds the HER fuel request report in one of two forms, chosen by the request's type. A
 * nomination ("NOM") is handed entirely to CenCmbNominationReportHerTxtNom, which yields a
 * plain-text email with no attachment. Any other type is a programming report, written as an .xls
 * attachment by a writer picked from the included period and its detail. initReport must run
 * first, because it loads the request and fills every field the other methods read. It also
 * resolves the company code, from the grouping or from the supply unit, that keys the per-company
 * parameters for the programming email body.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombVersion;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbNominationReportHer extends CenCmbNominationReportInterface {
	
	/* Attributes */
	private Log log = Log.getInstance();
	/**
	 * Key of the fuel request being reported; initReport stores it and reads the request row by
	 * it.
	 */
	private long _nPeticionesComb = 0;
	private Hashtable _hDatos = null;
	private ResourceBundle _errorBundle = null;
	private CenRqHeaderData _rqHeader = null;
	private String _sReportName = null;
	private CenCmbNominationReportData _reportData = null;
	private String _sTipoSolicitud = null;
	/**
	 * Period code taken from the report data, such as "SEM", "MEN" or "ANU". Together with
	 * _sPeriodoDetalle it picks both the xls writer and the report name pattern, and both stay
	 * null for nominations.
	 */
	private String _sPeriodoIncluido = null;
	private String _sPeriodoDetalle = null;
	/**
	 * True only when the request type is "NOM". Every later method branches on it, and initReport
	 * builds just one of _reportTxt and _reportData to match.
	 */
	private boolean _bIsNomination = false;
	private String _sObservaciones = null;
	private CencmbPeticionesComb _cencmbPeticionesComb = null;
	private CenCmbNominationReportHerTxtNom _reportTxt = null;
	/**
	 * Company of the request's supply unit or grouping, used as the key for the per-company
	 * parameters read in getEmailBodyText.
	 */
	private long _llCodEmpresa = 0;


	/* Constants */
	private static final String BLANK = " ";
	/**
	 * Separator placed between the period part of the programming report name and the year.
	 */
	private static final String DASH = " - ";	
	private static final String KEY_ERR_OPERATING_BBDD = "ErrorWhileOperatingDatabase";
	private static final String KEY_ERR_ACCESS_PARAM = "ErrorReadingImplantationParameters";
			
	/**
	 * Loads the request and sets up the nomination or programming helper with its report name,
	 * then resolves the company code; the other methods rely on the fields set here.
	 */
	protected void initReport(
		CenRqHeaderData rqHeader,
		long nPeticionesComb,
		String ls_observaciones,
		ResourceBundle resourceBundle
	)		
		throws SQLException, BusinessRuleException, Exception {
		
		log.trace("BEGIN  initReport");
		
		boolean lbIsModeGroup = false;		
		CencmbUnidadSumin objUnidadSumin = null;				
		CencmbUnidadSuminAgrup objUnidadSuminAgrup = null;						
			
		_nPeticionesComb = nPeticionesComb;
		_rqHeader = rqHeader;
		_errorBundle = resourceBundle;	
		_sObservaciones = ls_observaciones;
		
		_cencmbPeticionesComb  = CencmbPeticionesComb.read(_rqHeader.getConn(), nPeticionesComb);
		_sTipoSolicitud = _cencmbPeticionesComb.getTipoSolicitud();
		
		//Check if it is nomination or programming
		_bIsNomination = "NOM".equals(_sTipoSolicitud);	
		if(_bIsNomination){			
			// The text helper reads the request's version history in its constructor, so its
			// subject already reflects whether this is a modification.
			_reportTxt = new CenCmbNominationReportHerTxtNom(_rqHeader, _cencmbPeticionesComb, _sObservaciones, _errorBundle);
			_sReportName = _reportTxt.getReportName();
		}else{
			_reportData = new CenCmbNominationReportData(_rqHeader, _nPeticionesComb, ls_observaciones, false, _errorBundle);
			_sPeriodoIncluido = _reportData.getCodPeriodo();
			_sPeriodoDetalle = _reportData.getCodPeriodoDetalle();	
			
			// Por defecto report name
			CenCmbNominationReportName reportName;		
			reportName = new CenCmbNominationReportName();
			// This default name is computed first and then overwritten by setReportName, which
			// needs _sPeriodoIncluido and _sPeriodoDetalle to be set just above.
			_sReportName = reportName.getReportName(
									_rqHeader, 
									_nPeticionesComb, 
									_errorBundle, 
									_reportData);
			setReportName();
		}
						
		//Obtener la clave de la empresa que se usará para obtener los datos de
		//CEN_PARAM_FUNC_COMB.
		lbIsModeGroup = _cencmbPeticionesComb.isNullNContrato() && _cencmbPeticionesComb.isNullNUnidadSumin() && !_cencmbPeticionesComb.isNullNUnidadSuminAgrup();
		if (lbIsModeGroup) {
			objUnidadSuminAgrup = CencmbUnidadSuminAgrup.read(_rqHeader.getConn(), _cencmbPeticionesComb.getNUnidadSuminAgrup());
			_llCodEmpresa =  objUnidadSuminAgrup.getCodEmpresa();
		} else {
			objUnidadSumin = CencmbUnidadSumin.read(_rqHeader.getConn(), _cencmbPeticionesComb.getNUnidadSumin());				
			_llCodEmpresa = objUnidadSumin.getCodEmpresa();
		}	

		log.trace("END  initReport");
	}
	
	/**
	 * Same steps as the other overload, but it also keeps the given data table in _hDatos.
	 */
	protected void initReport(
		CenRqHeaderData rqHeader,
		long nPeticionesComb,
		Hashtable hDatas,
		String ls_observaciones,
		ResourceBundle resourceBundle
	)		
		throws SQLException, BusinessRuleException {
		
		log.trace("BEGIN  initReport");
		
		boolean lbIsModeGroup = false;		
		CencmbUnidadSumin objUnidadSumin = null;				
		CencmbUnidadSuminAgrup objUnidadSuminAgrup = null;						
			
		_nPeticionesComb = nPeticionesComb;
		_rqHeader = rqHeader;
		_errorBundle = resourceBundle;	
		_hDatos = hDatas;
		_sObservaciones = ls_observaciones;
		
		_cencmbPeticionesComb  = CencmbPeticionesComb.read(_rqHeader.getConn(), nPeticionesComb);
		_sTipoSolicitud = _cencmbPeticionesComb.getTipoSolicitud();
		
		//Check if it is nomination or programming
		_bIsNomination = "NOM".equals(_sTipoSolicitud);
		
		if(_bIsNomination){			
			_reportTxt = new CenCmbNominationReportHerTxtNom(_rqHeader, _cencmbPeticionesComb, _sObservaciones, _errorBundle);
			_sReportName = _reportTxt.getReportName();
		}else{
			_reportData = new CenCmbNominationReportData(_rqHeader, _nPeticionesComb, ls_observaciones, false, _errorBundle);
			_sPeriodoIncluido = _reportData.getCodPeriodo();
			_sPeriodoDetalle = _reportData.getCodPeriodoDetalle();	
			
			// Por defecto report name
			CenCmbNominationReportName reportName;		
			reportName = new CenCmbNominationReportName();
			_sReportName = reportName.getReportName(
									_rqHeader, 
									_nPeticionesComb, 
									_errorBundle, 
									_reportData);
			setReportName();
		}
						
		//Obtener la clave de la empresa que se usará para obtener los datos de
		//CEN_PARAM_FUNC_COMB.
		lbIsModeGroup = _cencmbPeticionesComb.isNullNContrato() && _cencmbPeticionesComb.isNullNUnidadSumin() && !_cencmbPeticionesComb.isNullNUnidadSuminAgrup();
		if (lbIsModeGroup) {
			objUnidadSuminAgrup = CencmbUnidadSuminAgrup.read(_rqHeader.getConn(), _cencmbPeticionesComb.getNUnidadSuminAgrup());
			_llCodEmpresa =  objUnidadSuminAgrup.getCodEmpresa();
		} else {
			objUnidadSumin = CencmbUnidadSumin.read(_rqHeader.getConn(), _cencmbPeticionesComb.getNUnidadSumin());				
			_llCodEmpresa = objUnidadSumin.getCodEmpresa();
		}				

		log.trace("END  initReport");
		
	}

	protected String getReportName() {
		return _sReportName;
	}

	/**
	 * Nominations take the helper's extension, while programming reports are always ".xls".
	 */
	protected String getFileExtension() {
		String sExtension = "";
		
		if(_bIsNomination){
			sExtension = _reportTxt.getFileExtension();			
		}else{
			sExtension = ".xls";
		}
		return sExtension;
	}

	protected boolean hasAttachedFile() {
		return (!_bIsNomination); // Si es nomination no hay adjunto
	}

	/**
	 * Nominations get the filled-in template text. Programming reports get an empty body unless
	 * the company parameter AddFixedTextToHerProgrammingEmail equals 1, in which case
	 * FixedTextForHerProgrammingEmail supplies the text. A database or rule failure while reading
	 * either parameter is rethrown as a CenBusinessRuleException with code -100.
	 */
	protected String getEmailBodyText() throws CenBusinessRuleException {
		log.trace("BEGIN getEmailBodyText");

		String sBodyText = "";
		long lAppendText = 0;
		
		if(_bIsNomination){	
			sBodyText = _reportTxt.getEmailBodyText();
		}else{
			try {
				lAppendText = CenCmbParamFuncComb.getParamLongByCompany(
							_rqHeader.getConn(),
							_llCodEmpresa,		                                              
							"AddFixedTextToHerProgrammingEmail",
							_errorBundle);				
				
				if (lAppendText == 1) {
					sBodyText  = CenCmbParamFuncComb.getParamStringByCompany(
								_rqHeader.getConn(),
								_llCodEmpresa,		                                              
								"FixedTextForHerProgrammingEmail",
								_errorBundle);
				}

		    } catch (SQLException e) {
		        log.error(e.getMessage());
		        e.printStackTrace();
		       throw new CenBusinessRuleException(
					-100, KEY_ERR_ACCESS_PARAM,e.getMessage());	
		        
			}catch (BusinessRuleException e) {
				log.error(e.getMessage());
				e.printStackTrace();
				throw new CenBusinessRuleException(
						-100, KEY_ERR_ACCESS_PARAM, e.getMessage());
			}
		}
	
		log.trace("END getEmailBodyText");
		
		return sBodyText;
	}

	/**
	 * Nominations write the template text. Programming reports use a writer chosen by period, and
	 * any combination other than SEM, MEN or ANU with "DIA" writes nothing to out. The returned
	 * table is always empty.
	 */
	protected Hashtable writeReport(OutputStream out) throws Exception {
		log.trace("BEGIN writeReport");
		
		
		if(_bIsNomination){	
			_reportTxt.writeReport(out);
		}else{
			
			if("SEM".equals(_sPeriodoIncluido) && "DIA".equals(_sPeriodoDetalle)){
			
				CenCmbNominationReportHerXlsProSemDia report = new CenCmbNominationReportHerXlsProSemDia(_rqHeader, _reportData , _errorBundle);
				report.writeReport(out);
			}else if("MEN".equals(_sPeriodoIncluido) && "DIA".equals(_sPeriodoDetalle)){
				
				CenCmbNominationReportHerXlsProMenDia report = new CenCmbNominationReportHerXlsProMenDia(_rqHeader, _reportData , _errorBundle);
				report.writeReport(out);			
			}else if("ANU".equals(_sPeriodoIncluido) && "DIA".equals(_sPeriodoDetalle)){
				CenCmbNominationReportHerXlsProAnuDia report = new CenCmbNominationReportHerXlsProAnuDia(_rqHeader, _reportData , _errorBundle);
				report.writeReport(out);			
					
			}
		}		
		
		log.trace("END writeReport");
		
		return new Hashtable(); // no hay adjunto
	}

	/**
	 * 
	 * Compose the report name for HER xls programming report
	 * 
	 * @throws BusinessRuleException
	 *             
	 */
	
	protected void setReportName() throws BusinessRuleException {
									
		StringBuffer sbResult = new StringBuffer();
		CencmbPeticCombVersion peticPrev = null;		
		
		// The request's start date supplies the week, month and year used below.
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		
		calendar.setTime(_cencmbPeticionesComb.getFecInicio());
		
		if("SEM".equals(_sPeriodoIncluido) && "DIA".equals(_sPeriodoDetalle)){			
			
			// Weekly form: the subject, a blank, the start date's week of year and " - ". Week 12,
			// for example, gives "<subject> 12 - " before the year.
			sbResult.append(CenCmbShared.
							getGlobalCteString(_rqHeader.getConn(), 
											   "CMB_prog_report_weekly_subject", 
											   _errorBundle)).
					 append(BLANK).
					 append(calendar.get(Calendar.WEEK_OF_YEAR)).
					 append(DASH);  
			
		}else if("MEN".equals(_sPeriodoIncluido) && "DIA".equals(_sPeriodoDetalle)){
			
			// Calendar.MONTH counts from 0, hence the +1: a start date in March gives 2 + 1 = 3.
			sbResult.append(CenCmbShared.
							getGlobalCteString(_rqHeader.getConn(), 
											   "CMB_prog_report_monthly_subject", 
											   _errorBundle)).
					 append(BLANK).
					 append(calendar.get(Calendar.MONTH) + 1).
					 append(DASH);
			
		}else if("ANU".equals(_sPeriodoIncluido) && "DIA".equals(_sPeriodoDetalle)){
			
			// The yearly form has no number before the year, only the subject and the dash.
			sbResult.append(CenCmbShared.
							getGlobalCteString(_rqHeader.getConn(),
							"CMB_prog_report_subject", 
							_errorBundle)).
					append(DASH);
		}
			
		// The year is appended in every case, so a period combination not matched above leaves the
		// name as the year alone.
		sbResult.append(calendar.get(Calendar.YEAR));
		
		 //Obtenemos la versión anterior (si existe)
	    peticPrev = getPrevVersion();
	       				
		//Add a prefix in case it is a modification
		if (peticPrev != null && sbResult.length() > 0){
			// For a modification, the first letter is lowercased and the "modified" prefix plus a
			// blank is put in front, so the original subject continues the prefix mid-sentence.
			sbResult.setCharAt(0, Character.toLowerCase(sbResult.charAt(0)));	
			sbResult.insert(0,BLANK).insert(0, CenCmbShared.
											   getGlobalCteString(_rqHeader.getConn(),
											   "CMB_prog_report_name_modified",
											   _errorBundle));   
		}		
		_sReportName = sbResult.toString(); 

	}
	
	/**
	 * 
	 * Get prev version.
	 * 
	 * @throws CenBusinessRuleException
	 *             
	 */
	
	public CencmbPeticCombVersion getPrevVersion() throws CenBusinessRuleException{
		
		CencmbPeticCombVersion peticPrev = null;
		ComparatorDouble Comp = new ComparatorDouble(6);
		String strWhere = "N_PETICIONES_COMB = " 
			    + _cencmbPeticionesComb.getNPeticionesComb();
		Vector vPeticVersions = null;

	    try {
	        // The empty third argument leaves the versions in the order search returns them, and
	        // the position-based picks below depend on that order.
	        vPeticVersions = CencmbPeticCombVersion.search(_rqHeader.getConn(), 
	        											   strWhere, 
	        											   "");
	    } catch (SQLException e) {
	    	Log.getInstance().error(e.getMessage());
	    	
	    	String sMESSAGE = String_helper.format(_errorBundle.getString(KEY_ERR_OPERATING_BBDD), e.getMessage());
	    	 
	    	// A query failure surfaces as a CenBusinessRuleException with code -100 and the
	    	// bundle's formatted message.
	    	throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY_ERR_OPERATING_BBDD, sMESSAGE);
	    }
	       
		// With fewer than three versions, null is returned. Otherwise the second-to-last version
		// must have process code "AJU", and the third-to-last is returned unless its total equals
		// the current one under ComparatorDouble(6). For example, with versions v1, v2 (AJU) and
		// v3, the result is v1 if its total differs and null if it does not.
		if (vPeticVersions.size()>2){
			peticPrev = 
					(CencmbPeticCombVersion)vPeticVersions.get(vPeticVersions.size()-2);

			if (peticPrev != null){
				if (peticPrev.getCodProceso().compareTo("AJU") == 0){
					peticPrev = 
						(CencmbPeticCombVersion)vPeticVersions.get(vPeticVersions.size()-3);

					if (peticPrev != null)
						if (Comp.equal(_cencmbPeticionesComb.getCantidadTotal(), peticPrev.getCantidadTotal()))
							peticPrev = null;
				} else {
					peticPrev = null;

				}
			}
		}
		
		return peticPrev;
	}
   
}
