/*
 * Builds the prebill and agreement detour report. getDataReportFromQS runs a two-query search for
 * prebills and agreements in a date range; when that search returns ids, it runs the prebill and
 * agreement detour queries with those ids and the per-group dates it collected, appending one
 * CenCmbReportDetourPrebillBean per row to a single collection. Every bean carries a central
 * label, a central code and a sort key built from central code, month and fuel code, which
 * sortByCentral and getCentralsSort use to order beans and list central names. Fuel, fuel type,
 * subtype and state descriptions come from static HashMap caches shared by all callers and filled
 * on first lookup. getExcel and sendFileExcelFromBeanCol fill a Jasper report from the beans and
 * export it to XLS, either as bytes or as a temporary file mailed to recipients.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtTipoCombustible;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.common.CenCmbReportDetourPrebillBean;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PathNotFoundException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * CenCmbReportDetourPrebillHelper   class allows to generate reports report
 * control of prebills detours
 * 
 */
public class CenCmbReportDetourPrebillHelper
{	
	
    /**
     * Get the file extensiones.xls from the bean data
     *
     */
	public byte[] getExcel( Connection		 conn,
							ResourceBundle   ocenErrBundle,
							Collection 		 listDatos,
							String[]		 asNamesSheet)
		throws Exception
	{
        
		InputStream jrio =null;
		String reportPath 		= null;
		byte[] bytes = null;

        // The property node is the same name held in FILEPROPERTIES; reportsPath must name a
        // classpath directory that can take JASPER_FILE_NAME appended with no separator.
        reportPath = Properties_helper.getPropertyFromNode(
			"ocen.combustible.batchProcessList.CenCmbGenerationReportDetourPrebillBatch",
			REPORT_PATH );
		// The path is resolved relative to this class; if getResource finds nothing,
		// urlPathReports is null and the next line throws NullPointerException.
		URL urlPathReports = getClass().getResource( reportPath );
		jrio =  JRLoader.getURLInputStream(urlPathReports.toString() + JASPER_FILE_NAME);
		
		// The beans go in twice: as the main data source and as the DATA_SOURCE parameter, so the
		// report can reach the same collection through a parameter as well.
		Map   hmData = new HashMap();
		JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(listDatos);
		
		// SUBREPORT_DIR is rebuilt as protocol plus path, which drops any host or query part of
		// the URL; a file URL with path /dir/reports/ becomes file:/dir/reports/.
		reportPath = urlPathReports.getProtocol()+":"+ urlPathReports.getPath();
		hmData.put("SUBREPORT_DIR",reportPath);
		hmData.put("DATA_SOURCE", listDatos);		
		JasperPrint print = JasperFillManager.fillReport(jrio, hmData, dataSource);
		ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
		JRXlsExporter exporterXLS = new JRXlsExporter();
		exporterXLS.setParameter(JRXlsExporterParameter.JASPER_PRINT, print);
		exporterXLS.setParameter(JRXlsExporterParameter.OUTPUT_STREAM, bOutputStream);
		// Each page becomes its own sheet, and sheets take their names in order from asNamesSheet.
		exporterXLS.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);  
		// Cell type detection writes numeric fields such as the Double amounts as numbers rather
		// than text.
		exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);  
		exporterXLS.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE); 
		exporterXLS.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE); 
		exporterXLS.setParameter(JRXlsExporterParameter.IS_IGNORE_GRAPHICS, Boolean.TRUE);
		exporterXLS.setParameter(JRXlsExporterParameter.SHEET_NAMES, asNamesSheet);
	
		exporterXLS.exportReport();
	     // The whole workbook is held in memory and returned as one byte array.
	     bytes = bOutputStream.toByteArray();

      return bytes;
    }
	
	/**
	 * Runs the prebill detour query for the ids in lisPrebills and appends one bean per row to
	 * lDatos, which the caller owns and which may already hold rows. hmPrebills maps a detour
	 * group (N_GRUPO_DESVIOS) to the FEC_ALTA the caller collected for that group; when present,
	 * that date drives both the shown month and the sort key. SQL and query-system failures
	 * surface as a BusinessRuleException with code -100 and the localized ErrorWhileExecutingSQL
	 * message.
	 */
	public static void getDataReportFromQSDetourPrebills( CenRqHeaderData rqHeader, 
														 List lisPrebills,
														 long lCompany,
														 Collection lDatos,
														 Map hmPrebills)
	throws  BusinessRuleException
	{
        GcqsQuerySystem      querySystem = null;
        ResultSet rset = null;
        String  message = null;
        CenCmbBdiElements cmbBdiElements=null;
        Vector vArgumentsList=new Vector();
		Vector vArgumentsQuery= new Vector();
		CenCmbStorageElements cmbSE= null;
		CenCmbStores cmbStore=null;
		// Month names follow the request language: "MMMMM yyyy" prints the full month name in that
		// language followed by the year. Only the language is used, not the country.
		SimpleDateFormat formateador = new SimpleDateFormat(DATE_FORMAT_MMMMMYYYY, new Locale(rqHeader.getLanguage().getLanguageCode()));
        // The ids are copied into a String[] because the query takes the whole list as one array
        // argument; a non-String element fails here with ClassCastException.
        String[] asPrebills = new String[lisPrebills.size()];
        for(int i=0; i<lisPrebills.size(); i++){
        	asPrebills[i] = (String)lisPrebills.get(i);
        }
        // yyyyMM gives a six-digit month, so the sort keys of one central and fuel stay in month
        // order.
        SimpleDateFormat formateador1 = new SimpleDateFormat(DATE_FORMAT_YYYYMM);
        try {
        	// The company's instance resolves storage element, store and central codes in the loop
        	// below.
        	cmbBdiElements=CenCmbBdiElements.getInstance(lCompany);

			// Argument order: the company's MON parameter, four global constants, the language
			// code, the id array and the company id as text. The vector is handed as is to
			// GcqsQuerySystem, so this order and count are what the named query receives.
			vArgumentsQuery.add(CenCmbParamFuncComb.getParamStringByCompany( rqHeader.getConn(),
					lCompany, 
					"MON",
					rqHeader.getErrBundle()));
			vArgumentsQuery.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_su_concept_free", rqHeader.getErrBundle() ));
			vArgumentsQuery.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_su_concept_service", rqHeader.getErrBundle() ));
			vArgumentsQuery.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_sc_definition_concept", rqHeader.getErrBundle() ));
			vArgumentsQuery.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_sc_definition_general", rqHeader.getErrBundle() ));
			vArgumentsQuery.add(rqHeader.getLanguage().getLanguageCode());
			
			vArgumentsQuery.add(asPrebills);
			vArgumentsQuery.add(Long.toString(lCompany));			
			// vArgumentsList holds one argument vector per query the method runs; this method runs
			// one.
			vArgumentsList.add(vArgumentsQuery);
			 
	 		// The query runs as the requesting user, profile, language and country, on the
	 		// request's connection. Only statements and the result set are closed below.
	 		querySystem = new GcqsQuerySystem( STR_METHOD_NAME_DETOURS_PREBILLS,
	 				vArgumentsList,
					rqHeader.getUser().getId(),
					rqHeader.getUser().getName(),
					rqHeader.getProfile().getId(),
					rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode() );
	 		querySystem.setConnection( rqHeader.getConn() );
			querySystem.execute();
			log.trace("Query ejecutada --"+STR_METHOD_NAME_DETOURS_PREBILLS+"--");
			// The result set is fetched by query name, which must match a query under the method
			// name given above.
			rset = querySystem.getResultSet(STR_QRY_NAME_DETOURS_PREBILLS);
			while ( rset.next() )
	          {
	        	 CenCmbReportDetourPrebillBean  detourPrefacBean = new CenCmbReportDetourPrebillBean();
	        	 Date datPrebill;
	        	 // new String(...) needs a non-null N_GRUPO_DESVIOS; a null value throws
	        	 // NullPointerException, which the catch blocks below do not convert.
	        	 if(hmPrebills.containsKey(new String (rset.getString("N_GRUPO_DESVIOS")))){
	        		 datPrebill=(Date)hmPrebills.get(new String (rset.getString("N_GRUPO_DESVIOS")));
	        	 }else{
	        	 datPrebill=rset.getDate("FEC_ALTA");
	        	 }
	        	 // getLong returns 0 for SQL NULL, so rows without an entry storage element also
	        	 // fall into this bucket, with a fixed label and central code "0".
	        	 if (rset.getLong("COD_ELEM_ALMAC_ENT")==0){
	        		 detourPrefacBean.setCentral("Tr\u00ef\u00bf\u00bdnsitos");
	        		 detourPrefacBean.setCodCentral("0");
	        		 // The sort key is "0", then the yyyyMM month, then the fuel code. For fuel 7
	        		 // that is "0", six month digits and "7", so these rows sort ahead of keys
	        		 // that start with a higher digit.
	        		 detourPrefacBean.setSort("0"+formateador1.format(datPrebill)+rset.getLong("N_COMBUSTIBLE"));
	        	 }else{
	        	 // The storage element leads to its store and the store to its central; if any of
	        	 // these lookups yields null, the chained call throws NullPointerException.
	        	 cmbSE=cmbBdiElements.getStorageElement(rset.getLong("COD_ELEM_ALMAC_ENT"));
	        	 cmbStore=cmbBdiElements.getStore(cmbSE.getNCodAlmacen());
	        	 detourPrefacBean.setCentral(cmbBdiElements.getCentral(cmbStore.getNCodCentral()).getSDescripcion()); 
	        	 // The key is the central code as digits, then yyyyMM, then the fuel code, with no
	        	 // padding: central 12 and fuel 5 give "12", the month and "5". Keys compare as
	        	 // strings, so central 12 sorts before central 3.
	        	 detourPrefacBean.setSort(cmbStore.getNCodCentral()+formateador1.format(datPrebill)+rset.getLong("N_COMBUSTIBLE"));
	        	 detourPrefacBean.setCodCentral(Long.toString(cmbStore.getNCodCentral()));
	        	 }
	        	  
	        	 detourPrefacBean.setCodDesvio(rset.getString("COD_DESVIO"));
	        	 detourPrefacBean.setCodigo(rset.getString("CODIGO"));
	        	 // Each description lookup goes through a static cache, so a fuel seen in this or
	        	 // any earlier call does not hit the database again; an unknown code gives null.
	        	 detourPrefacBean.setCombustible(getFuelDescriprion(rqHeader.getConn(),rset.getLong("N_COMBUSTIBLE")));  
	        	 detourPrefacBean.setUnidadSuministro(rset.getString("COD_UD_SUMIN"));   
	        	 // Prebill states are looked up in table C21; agreement detours use C22.
	        	 detourPrefacBean.setEstado(getStatePrebillsDescription(rqHeader.getConn(),rset.getString("COD_ESTADO")));
	        	 detourPrefacBean.setConcepto(rset.getString("DESC_CONCEPTO"));
	        	 // The shown month comes from the group date chosen above, not necessarily from
	        	 // this row's FEC_ALTA.
	        	 detourPrefacBean.setFecha(formateador.format(datPrebill));
	        	 // getDouble and getInt return 0 for SQL NULL, so a missing amount, total or
	        	 // version shows as zero.
	        	 detourPrefacBean.setImporte(new Double(rset.getDouble("IMPORTE_MON_PREF")));
	        	 detourPrefacBean.setImporteTotal(new Double(rset.getDouble("TOTAL"))); 
	        	 detourPrefacBean.setMarcoEntrega(rset.getString("COD_MARCO"));
	        	 detourPrefacBean.setSubtipoCombustible(getSubTypeFuelDescriprion(rqHeader.getConn(),rset.getLong("COD_SUBTIPO_COMBUSTIBLE")));
	        	 detourPrefacBean.setTipoCombustible(getTypeFuelDescriprion(rqHeader.getConn(),rset.getLong("COD_TIPO_COMBUSTIBLE")));
	        	 detourPrefacBean.setVersion(new Integer(rset.getInt("COD_VERSION")));

	        	 lDatos.add(detourPrefacBean);
	          }	

        } catch( SQLException e) {
        	// Both checked failures are printed to stderr and rethrown with the same code and
        	// message, so callers cannot tell a JDBC error from a query-system error by code or
        	// message.
        	e.printStackTrace();
            message = rqHeader.getErrBundle().getString(ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
													ERROR_SQL, message);

        }catch( GcqsQuerySystemException e) {
        	e.printStackTrace();
        	message = rqHeader.getErrBundle().getString(ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
													ERROR_SQL, message);

        }finally
		{
	        // Statements are closed before the result set. An SQLException here is thrown from
	        // finally and replaces any exception already leaving the try block.
	        try
			{
	    		if (querySystem != null)
	    			querySystem.closeStatements();
	    		if (rset != null)
	    			rset.close();
			} catch (SQLException e)
			{
				e.printStackTrace();
					message = rqHeader.getErrBundle().getString(ERROR_SQL);
		            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
														ERROR_SQL, message);
			}
		}
        // Tracing the collection calls toString on every bean gathered so far, including rows the
        // caller added before this call.
        log.trace("[getDataReportFromQS] Datos --"+lDatos+"--");

	}
	
	/**
	 * Appends one bean per agreement detour row to lDatos. lisAgreements holds the ids to search,
	 * and hmAgreements supplies the date to show when the row's N_GRUPO_DESVIOS is present.
	 */
	public static void getDataReportFromQSDetourAgreements( CenRqHeaderData rqHeader, 
																 List lisAgreements,
																 long lCompany,
																 Collection lDatos,
																 Map hmAgreements)
throws  BusinessRuleException
{
    GcqsQuerySystem      querySystem = null;
    ResultSet rset = null;
    String  message = null;
    CenCmbBdiElements cmbBdiElements=null;
    Vector vArgumentsList=new Vector();
	Vector vArgumentsQuery= new Vector();
	CenCmbStorageElements cmbSE= null;
	CenCmbStores cmbStore=null;
	// The formats match the prebill detour method: the full month name in the request language for
	// display, and yyyyMM for sort keys.
	SimpleDateFormat formateador = new SimpleDateFormat(DATE_FORMAT_MMMMMYYYY, new Locale(rqHeader.getLanguage().getLanguageCode()));
    String[] asAgreements = new String[lisAgreements.size()];
    for(int i=0; i<lisAgreements.size(); i++){
    	asAgreements[i] = (String)lisAgreements.get(i);
    }
    SimpleDateFormat formateador1 = new SimpleDateFormat(DATE_FORMAT_YYYYMM);
    try {
    	// Unlike the prebill detour query, this argument vector has no MON parameter and no
    	// company id: four global constants, the language code and the id array.
    	cmbBdiElements=CenCmbBdiElements.getInstance(lCompany);	
 			vArgumentsQuery.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_su_concept_free", rqHeader.getErrBundle() ));
 			vArgumentsQuery.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_su_concept_service", rqHeader.getErrBundle() ));
 			vArgumentsQuery.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_sc_definition_concept", rqHeader.getErrBundle() ));
 			vArgumentsQuery.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_sc_definition_general", rqHeader.getErrBundle() ));
 			vArgumentsQuery.add(rqHeader.getLanguage().getLanguageCode());
 
 			vArgumentsQuery.add(asAgreements);
 			// As above, one argument vector for the single query under this method name.
 			vArgumentsList.add(vArgumentsQuery);
 			 
	 		querySystem = new GcqsQuerySystem( STR_METHOD_NAME_DETOURS_AGREEMENT,
	 		vArgumentsList,
					rqHeader.getUser().getId(),
					rqHeader.getUser().getName(),
					rqHeader.getProfile().getId(),
					rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode() );
	 		querySystem.setConnection( rqHeader.getConn() );
			querySystem.execute();
			log.trace("Query ejecutada --"+STR_METHOD_NAME_DETOURS_AGREEMENT+"--");
			// The query name must match one defined under STR_METHOD_NAME_DETOURS_AGREEMENT.
			rset = querySystem.getResultSet(STR_QRY_NAME_DETOURS_AGREEMENT);
			while ( rset.next() )
	          {
	        	 CenCmbReportDetourPrebillBean  detourPrefacBean = new CenCmbReportDetourPrebillBean();
	        	 Date datAgreement;
	        	 // The date is looked up by this row's N_GRUPO_DESVIOS; when no entry matches, the row's own
	        	 // FEC_ALTA is used.
	        	 if(hmAgreements.containsKey(new String (rset.getString("N_GRUPO_DESVIOS")))){
	        		 datAgreement=(Date)hmAgreements.get(new String (rset.getString("N_GRUPO_DESVIOS")));
	        	 }else{
	        		 datAgreement=rset.getDate("FEC_ALTA");
	        	 }
	        	 // A storage element code of 0, or SQL NULL read as 0, puts the row in the fixed
	        	 // bucket with central code "0" and a sort key starting with "0".
	        	 if (rset.getLong("COD_ELEM_ALMAC_ENT")==0){
	        		 detourPrefacBean.setCentral("Tr\u00ef\u00bf\u00bdnsitos");
	        		 detourPrefacBean.setCodCentral("0");
	        		 detourPrefacBean.setSort("0"+formateador1.format(datAgreement)+rset.getLong("N_COMBUSTIBLE"));
	        	 }else{
	        	 cmbSE=cmbBdiElements.getStorageElement(rset.getLong("COD_ELEM_ALMAC_ENT"));
	        	 cmbStore=cmbBdiElements.getStore(cmbSE.getNCodAlmacen());
	        	 detourPrefacBean.setCentral(cmbBdiElements.getCentral(cmbStore.getNCodCentral()).getSDescripcion()); 
	        	 detourPrefacBean.setSort(cmbStore.getNCodCentral()+formateador1.format(datAgreement)+rset.getLong("N_COMBUSTIBLE"));
	        	 detourPrefacBean.setCodCentral(Long.toString(cmbStore.getNCodCentral()));
	        	 }
	        	 // Agreement detour rows carry no detour code or version, so those bean fields
	        	 // stay null.
	        	 detourPrefacBean.setCodDesvio(null);
	        	 detourPrefacBean.setCodigo(rset.getString("CODIGO"));
	        	 detourPrefacBean.setCombustible(getFuelDescriprion(rqHeader.getConn(),rset.getLong("N_COMBUSTIBLE")));
	        	 detourPrefacBean.setUnidadSuministro(rset.getString("COD_UD_SUMIN"));   
	        	 // Agreement states come from table C22 and its own cache, separate from the
	        	 // prebill states.
	        	 detourPrefacBean.setEstado(getStateAgreementsDescription(rqHeader.getConn(),rset.getString("COD_ESTADO")));
	        	 detourPrefacBean.setConcepto(rset.getString("DESC_CONCEPTO"));
	        	 detourPrefacBean.setFecha(formateador.format(datAgreement));
	        	 // Both amount fields take IMP_DESVIO_DESV, so the amount and the total are equal
	        	 // for these rows.
	        	 detourPrefacBean.setImporte(new Double(rset.getDouble("IMP_DESVIO_DESV")));
	        	 detourPrefacBean.setImporteTotal(new Double(rset.getDouble("IMP_DESVIO_DESV"))); 
	        	 detourPrefacBean.setMarcoEntrega(rset.getString("COD_MARCO"));
	        	 detourPrefacBean.setSubtipoCombustible(getSubTypeFuelDescriprion(rqHeader.getConn(),rset.getLong("COD_SUBTIPO_COMBUSTIBLE")));
	        	 detourPrefacBean.setTipoCombustible(getTypeFuelDescriprion(rqHeader.getConn(),rset.getLong("COD_TIPO_COMBUSTIBLE")));
	        	 detourPrefacBean.setVersion(null);

	        	 lDatos.add(detourPrefacBean);
	          }

    } catch( SQLException e) {
    	e.printStackTrace();
        message = rqHeader.getErrBundle().getString(ERROR_SQL);
        // The same conversion as the prebill detour method: code -100 and the localized SQL error
        // message.
        throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
												ERROR_SQL, message);

    }catch( GcqsQuerySystemException e) {
    	e.printStackTrace();
    	message = rqHeader.getErrBundle().getString(ERROR_SQL);
        throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
												ERROR_SQL, message);

    }finally
	{
        // An SQLException on close is thrown from finally and replaces any exception already
        // leaving the try block.
        try
		{
    		if (querySystem != null)
    			querySystem.closeStatements();
    		if (rset != null)
    			rset.close();
		} catch (SQLException e)
		{
			e.printStackTrace();
				message = rqHeader.getErrBundle().getString(ERROR_SQL);
	            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
													ERROR_SQL, message);
		}
	}
    log.trace("[getDataReportFromQS] Datos --"+lDatos+"--");

}
	
	/**
	 * Runs the two base queries under one method name for a date range and company, appending a
	 * bean per prebill row and per agreement row. It also fills the four caller-owned outputs that
	 * the detour steps need: each row's N_ID goes to lisPrebills or lisAgreements, and each
	 * N_GRUPO_DESVIOS maps to that row's FEC_ALTA in hmValuesPrebills or hmValuesAgreements.
	 * dateBegin and dateEnd are passed on as unchanged strings. Returns a new collection that the
	 * caller can keep appending to.
	 */
	public static Collection getDataReportFromQSPrebillsAgreements(CenRqHeaderData rqHeader, String dateBegin,
			   String dateEnd, long lCompany,
			   List lisPrebills,List lisAgreements, Map hmValuesPrebills, Map hmValuesAgreements)
    throws InvalidRequest, SQLException, GcqsQuerySystemException, BusinessRuleException, ParseException {

        GcqsQuerySystem      querySystem = null;
        ResultSet rset = null;
        String  message = null;
        CenCmbBdiElements cmbBdiElements=null;
        Vector vArgumentsList=new Vector();
		Vector vArgumentsQuery1= new Vector();
		Vector vArgumentsQuery2= new Vector();
		CenCmbStorageElements cmbSE= null;
		CenCmbStores cmbStore=null;
       	// The returned list is a fresh ArrayList; the detour methods later append to this same
       	// list.
       	Collection lDatos= new ArrayList();
    	SimpleDateFormat formateador = new SimpleDateFormat(DATE_FORMAT_MMMMMYYYY, new Locale(rqHeader.getLanguage().getLanguageCode()));
    	SimpleDateFormat formateador1 = new SimpleDateFormat(DATE_FORMAT_YYYYMM);
       try {
    	cmbBdiElements=CenCmbBdiElements.getInstance(lCompany);
    	// First vector, for the prebill query: four global constants, the language code, the
    	// company's MON parameter, then positional filter values including the date range, and the
    	// company id last.
    	vArgumentsQuery1.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_su_concept_free", rqHeader.getErrBundle() ));
		vArgumentsQuery1.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_su_concept_service", rqHeader.getErrBundle() ));
		vArgumentsQuery1.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_sc_definition_concept", rqHeader.getErrBundle() ));
		vArgumentsQuery1.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_sc_definition_general", rqHeader.getErrBundle() ));
		vArgumentsQuery1.add(rqHeader.getLanguage().getLanguageCode());
		vArgumentsQuery1.add(CenCmbParamFuncComb.getParamStringByCompany( rqHeader.getConn(),
                                                                               lCompany,
                                                                               "MON",
                                                                               rqHeader.getErrBundle()));
		// From here to the company id the values are fixed filter arguments. Each holds a
		// position, so changing, adding or removing one shifts what every later position receives.
		vArgumentsQuery1.add(Long.toString(0));
		vArgumentsQuery1.add("");
		vArgumentsQuery1.add(dateBegin);
		vArgumentsQuery1.add(dateEnd);
		vArgumentsQuery1.add(new String[] { "CON", "CAL", "CCN", "ANU" });
		vArgumentsQuery1.add(new String[] { Long.toString(0) });
		vArgumentsQuery1.add(new String[] { "CUR", "ABI", "CFI", "CER" });
		vArgumentsQuery1.add(new String[] { Long.toString(0) });
		vArgumentsQuery1.add("1");
		vArgumentsQuery1.add(new String[] { Long.toString(0) });
		vArgumentsQuery1.add(new String[] { Long.toString(0) });
		vArgumentsQuery1.add("");
		vArgumentsQuery1.add(new String[] { Long.toString(0) });
		vArgumentsQuery1.add(Long.toString(1));
		vArgumentsQuery1.add(new String[] { Long.toString(0) });
		vArgumentsQuery1.add(new String[] { Long.toString(0) });
		vArgumentsQuery1.add(Long.toString(0));
		vArgumentsQuery1.add(Long.toString(lCompany));
		// Both vectors go into one list, so a single execute runs both queries; their results are
		// read by name afterwards.
		vArgumentsList.add(vArgumentsQuery1);
		
		// Second vector, for the agreement query: the same leading constants and language code but
		// no MON parameter, then its own fixed filters and code array, and the company id last.
		vArgumentsQuery2.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_su_concept_free", rqHeader.getErrBundle() ));
		vArgumentsQuery2.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_su_concept_service", rqHeader.getErrBundle() ));
		vArgumentsQuery2.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_sc_definition_concept", rqHeader.getErrBundle() ));
		vArgumentsQuery2.add(CenCmbShared.getGlobalCteString (rqHeader.getConn(), "CMB_sc_definition_general", rqHeader.getErrBundle() ));
		vArgumentsQuery2.add(rqHeader.getLanguage().getLanguageCode());
		vArgumentsQuery2.add("");
		vArgumentsQuery2.add(dateBegin);
		vArgumentsQuery2.add(dateEnd);
		vArgumentsQuery2.add(new String[] { "GEN", "VIS", "AUT", "DEN", "CON", "ACN", "ANU" });
		vArgumentsQuery2.add(new String[] { Long.toString(0) });
		vArgumentsQuery2.add(new String[] { "CUR", "ABI", "CFI", "CER" });
		vArgumentsQuery2.add(new String[] { Long.toString(0) });
		vArgumentsQuery2.add("1");
		vArgumentsQuery2.add(new String[] { Long.toString(0) });
		vArgumentsQuery2.add(new String[] { Long.toString(0) });
		vArgumentsQuery2.add("");
		vArgumentsQuery2.add(new String[] { Long.toString(0) });
		vArgumentsQuery2.add(new String[] { Long.toString(0) });
		vArgumentsQuery2.add(new String[] { Long.toString(0) });
		vArgumentsQuery2.add(Long.toString(0));
		vArgumentsQuery2.add(Long.toString(lCompany));
		vArgumentsList.add(vArgumentsQuery2);
		 
 		querySystem = new GcqsQuerySystem( STR_METHOD_NAME,
 		vArgumentsList,
				rqHeader.getUser().getId(),
				rqHeader.getUser().getName(),
				rqHeader.getProfile().getId(),
				rqHeader.getLanguage().getLanguageCode(),
				rqHeader.getCountry().getCountryCode() );
 		querySystem.setConnection( rqHeader.getConn() );
		querySystem.execute();
		log.trace("Query ejecutada --"+STR_METHOD_NAME+"--");
		// Prebill rows are added first to lDatos, agreement rows after them.
		rset = querySystem.getResultSet(STR_QRY_NAME1);
		while ( rset.next() )
          {
        	 CenCmbReportDetourPrebillBean  detourPrefacBean = new CenCmbReportDetourPrebillBean();
        	 if (rset.getLong("COD_ELEM_ALMAC_ENT")==0){
       		 detourPrefacBean.setCentral("Transitos");
       		 detourPrefacBean.setCodCentral("0");
       		 // At this stage the date is always the row's own FEC_ALTA; the group-date lookup
       		 // happens only in the detour methods.
       		 detourPrefacBean.setSort("0"+formateador1.format(rset.getDate("FEC_ALTA"))+rset.getLong("N_COMBUSTIBLE"));
	       	 }else{
	       		 cmbSE=cmbBdiElements.getStorageElement(rset.getLong("COD_ELEM_ALMAC_ENT"));
	       		 cmbStore=cmbBdiElements.getStore(cmbSE.getNCodAlmacen());
	       		 detourPrefacBean.setCentral(cmbBdiElements.getCentral(cmbStore.getNCodCentral()).getSDescripcion()); 
	       		 detourPrefacBean.setSort(cmbStore.getNCodCentral()+formateador1.format(rset.getDate("FEC_ALTA"))+rset.getLong("N_COMBUSTIBLE"));
	       		 detourPrefacBean.setCodCentral(Long.toString(cmbStore.getNCodCentral()));
        	 }
        	 detourPrefacBean.setCodDesvio(rset.getString("COD_DESVIO"));
        	 
        	 detourPrefacBean.setCodigo(rset.getString("CODIGO"));
        	 detourPrefacBean.setCombustible(getFuelDescriprion(rqHeader.getConn(),rset.getLong("N_COMBUSTIBLE")));  
        	 detourPrefacBean.setUnidadSuministro(rset.getString("COD_UD_SUMIN"));   
        	 detourPrefacBean.setEstado(getStatePrebillsDescription(rqHeader.getConn(),rset.getString("COD_ESTADO")));
        	 detourPrefacBean.setConcepto(rset.getString("DESC_CONCEPTO"));
        	 detourPrefacBean.setFecha(formateador.format(rset.getDate("FEC_ALTA")));
        	 detourPrefacBean.setImporte(new Double(rset.getDouble("IMPORTE_MON_PREF")));
        	 detourPrefacBean.setImporteTotal(new Double(rset.getDouble("TOTAL"))); 
        	 detourPrefacBean.setMarcoEntrega(rset.getString("COD_MARCO"));
        	 detourPrefacBean.setSubtipoCombustible(getSubTypeFuelDescriprion(rqHeader.getConn(),rset.getLong("COD_SUBTIPO_COMBUSTIBLE")));
        	 detourPrefacBean.setTipoCombustible(getTypeFuelDescriprion(rqHeader.getConn(),rset.getLong("COD_TIPO_COMBUSTIBLE")));
        	 detourPrefacBean.setVersion(new Integer(rset.getInt("COD_VERSION")));
        	 lDatos.add(detourPrefacBean);
        	 // The collected ids drive the prebill detour query; duplicates are kept as returned.
        	 lisPrebills.add(rset.getString("N_ID"));
        	 // put overwrites, so when several rows share a detour group the last row's FEC_ALTA
        	 // wins. For example, two rows of group 4 leave the date of whichever came later.
        	 hmValuesPrebills.put(rset.getString("N_GRUPO_DESVIOS"), rset.getDate("FEC_ALTA"));
          }
        // The second query's result is read from the same executed query system.
        rset = querySystem.getResultSet(STR_QRY_NAME2);
        while ( rset.next() )
        {
      	 CenCmbReportDetourPrebillBean  detourPrefacBean = new CenCmbReportDetourPrebillBean();
      	if (rset.getLong("COD_ELEM_ALMAC_ENT")==0){
     		 detourPrefacBean.setCentral("Tr\u00ef\u00bf\u00bdnsitos");
     		 detourPrefacBean.setCodCentral("0");
     		 detourPrefacBean.setSort("0"+formateador1.format(rset.getDate("FEC_ALTA"))+rset.getLong("N_COMBUSTIBLE"));
	       	 }else{
		       	 cmbSE=cmbBdiElements.getStorageElement(rset.getLong("COD_ELEM_ALMAC_ENT"));
		       	 cmbStore=cmbBdiElements.getStore(cmbSE.getNCodAlmacen());
		       	 detourPrefacBean.setCentral(cmbBdiElements.getCentral(cmbStore.getNCodCentral()).getSDescripcion()); 
		       	 detourPrefacBean.setSort(cmbStore.getNCodCentral()+formateador1.format(rset.getDate("FEC_ALTA"))+rset.getLong("N_COMBUSTIBLE"));
		       	 detourPrefacBean.setCodCentral(Long.toString(cmbStore.getNCodCentral()));
      	 }
      	 detourPrefacBean.setCodDesvio(rset.getString("COD_DESVIO"));
      	 detourPrefacBean.setCodigo(rset.getString("CODIGO"));
      	 detourPrefacBean.setCombustible(getFuelDescriprion(rqHeader.getConn(),rset.getLong("N_COMBUSTIBLE")));   
      	 detourPrefacBean.setUnidadSuministro(rset.getString("COD_UD_SUMIN"));   
      	 // Agreement states come from table C22 even in this base query.
      	 detourPrefacBean.setEstado(getStateAgreementsDescription(rqHeader.getConn(),rset.getString("COD_ESTADO")));
      	 detourPrefacBean.setConcepto(rset.getString("DESC_CONCEPTO"));
      	 detourPrefacBean.setFecha(formateador.format(rset.getDate("FEC_ALTA")));
      	 // The agreement amount uses IMPORTE_MON_COMP where prebills use IMPORTE_MON_PREF; both
      	 // read TOTAL.
      	 detourPrefacBean.setImporte(new Double(rset.getDouble("IMPORTE_MON_COMP")));
      	 detourPrefacBean.setImporteTotal(new Double(rset.getDouble("TOTAL"))); 
      	 detourPrefacBean.setMarcoEntrega(rset.getString("COD_MARCO"));
      	 detourPrefacBean.setSubtipoCombustible(getSubTypeFuelDescriprion(rqHeader.getConn(),rset.getLong("COD_SUBTIPO_COMBUSTIBLE")));
      	 detourPrefacBean.setTipoCombustible(getTypeFuelDescriprion(rqHeader.getConn(),rset.getLong("COD_TIPO_COMBUSTIBLE")));
      	 detourPrefacBean.setVersion(new Integer(rset.getInt("COD_VERSION")));
      	 lDatos.add(detourPrefacBean);
      	// Agreement ids and group dates feed getDataReportFromQSDetourAgreements, with the same
      	// last-row-wins rule for shared groups.
      	lisAgreements.add(rset.getString("N_ID"));
      	hmValuesAgreements.put(rset.getString("N_GRUPO_DESVIOS"), rset.getDate("FEC_ALTA"));
        } 
     

    } catch( SQLException e) {
    	e.printStackTrace();
        message = rqHeader.getErrBundle().getString(ERROR_SQL);
        throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
												ERROR_SQL, message);

    }catch( GcqsQuerySystemException e) {
    	e.printStackTrace();
    	message = rqHeader.getErrBundle().getString(ERROR_SQL);
        throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
												ERROR_SQL, message);

    }finally
	{
        try
		{
    		if (querySystem != null)
    			querySystem.closeStatements();
    		if (rset != null)
    			rset.close();
		} catch (SQLException e)
		{
			e.printStackTrace();
				message = rqHeader.getErrBundle().getString(ERROR_SQL);
	            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
													ERROR_SQL, message);
		}
	}
log.trace("[getDataReportFromQS] Datos --"+lDatos+"--");
  // Returned before any sorting; callers order it with sortByCentral if needed.
  return lDatos;
	
}
/**
 * Built a collection of CenCmbReportDetourPrebillBean type objects
 *with the resultset
 *   
  */
	public static Collection getDataReportFromQS( CenRqHeaderData rqHeader, String dateBegin,
			   String dateEnd, long lCompany) throws InvalidRequest,SQLException,GcqsQuerySystemException, BusinessRuleException, ParseException {

        GcqsQuerySystem      querySystem = null;
        ResultSet rset = null;
        String  message = null;
       	// lDatos is replaced by the list the first step returns. The four locals are outputs of
       	// that step and inputs to the detour steps, so the calls must run in this order.
       	Collection lDatos= new ArrayList();
       	List lisPrebills= new ArrayList();
       	List lisAgreements= new ArrayList();
       	Map hmValuesPrebills= new HashMap();
       	Map hmValuesAgreements= new HashMap();
      try {
    	  
    	  // Primero me recupero las prefacturas y contratos
    	  lDatos=getDataReportFromQSPrebillsAgreements( rqHeader, dateBegin, dateEnd, lCompany, lisPrebills,
    			  lisAgreements,hmValuesPrebills,hmValuesAgreements);
    	  
    	  // Si hay desvios de prefacturas los capturamos
    	  if (!lisPrebills.isEmpty()){
    		  // Skipped when no prebill rows came back, so an empty id array never reaches the
    		  // detour query.
    		  getDataReportFromQSDetourPrebills( rqHeader, lisPrebills, lCompany, lDatos, hmValuesPrebills);
    	  }
     	// Si hay desvios de contratos los capturamos 
     	  if (!lisAgreements.isEmpty()){ 
    		  // Likewise skipped when the base search found no agreements.
    		  getDataReportFromQSDetourAgreements(  rqHeader, lisAgreements, lCompany, lDatos, hmValuesAgreements);
     	  }
      
      } catch( SQLException e) { 
        	// The called methods already convert their own SQL and query-system failures into
        	// BusinessRuleException, which passes through here unchanged.
        	e.printStackTrace();
            message = rqHeader.getErrBundle().getString(ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
													ERROR_SQL, message);

        }catch( GcqsQuerySystemException e) {
        	e.printStackTrace();
        	message = rqHeader.getErrBundle().getString(ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
													ERROR_SQL, message);

        }finally
		{
            try
			{
        		if (querySystem != null)
        			querySystem.closeStatements();
        		if (rset != null)
        			rset.close();
			} catch (SQLException e)
			{
				e.printStackTrace();
					message = rqHeader.getErrBundle().getString(ERROR_SQL);
		            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,
														ERROR_SQL, message);
			}
		}
        log.trace("[getDataReportFromQS] Datos --"+lDatos+"--");
        // Returned unsorted, in this order: base prebills, base agreements, prebill detours,
        // agreement detours.
        return lDatos;
    }
	
	/**
	 * Groups beans by sort key in a TreeMap and flattens the groups in ascending string order of
	 * key; beans that share a key keep their input order. For example, keys starting "3", "12" and
	 * "0" come out as "0", then "12", then "3", because keys compare character by character. A
	 * null sort key makes TreeMap throw NullPointerException.
	 */
	public static Collection sortByCentral(Collection lDatosOrigen){
    	 Collection lDatosReturn= new ArrayList();
    	 TreeMap tmDatosPorCentral = new TreeMap();
    	 List lisDatosCentral = null;
    	 CenCmbReportDetourPrebillBean  detourPrefacBean;
    	 Iterator iteDatosOrigen=lDatosOrigen.iterator();
    	 int i;
    	 String sSort = null;
    	 while(iteDatosOrigen.hasNext()){
    		 detourPrefacBean = (CenCmbReportDetourPrebillBean)iteDatosOrigen.next();
    		 sSort = detourPrefacBean.getSort();
             if(tmDatosPorCentral.containsKey(sSort)){
            	 lisDatosCentral = (List)tmDatosPorCentral.get(sSort);
             }else{
            	 lisDatosCentral = new ArrayList();
             }
             lisDatosCentral.add(detourPrefacBean);
             // For an existing key this stores the same list back, leaving the map unchanged.
             tmDatosPorCentral.put(sSort, lisDatosCentral);
    	 }
    	 
    	 
    	 // The iterator variable is reused for the keys, which TreeMap yields in ascending order.
    	 iteDatosOrigen=tmDatosPorCentral.keySet().iterator();
    	 while (iteDatosOrigen.hasNext()){
    		 sSort = (String)iteDatosOrigen.next();
    		 lisDatosCentral = (List)tmDatosPorCentral.get(sSort);
    		 for(i=0; i<lisDatosCentral.size(); i++){
    			 detourPrefacBean = (CenCmbReportDetourPrebillBean)lisDatosCentral.get(i);
    			 lDatosReturn.add(detourPrefacBean);
    		 }
    	 }
    	return 	lDatosReturn;
    	 
     }
    
    /**
     * Get the periods of time for treatment of data
     *$return List
     */
    public static List getDatesToFilter(java.sql.Date datFechaRef){
    	List lisResult = new ArrayList();
    	java.sql.Date datFechaAux=null;
    	
    	// The first date comes from CenCmbDate.calculaFecha applied to the reference date with
    	// "MEN" and -12. The list holds that date first and the reference date second, both as
    	// yyyy-MM-dd strings.
    	datFechaAux=CenCmbDate.calculaFecha(datFechaRef,"MEN",-12);
    	lisResult.add(CenCmbDate.getDateString(datFechaAux,DATE_FORMAT_YYYYMMDD));
    	lisResult.add(CenCmbDate.getDateString(datFechaRef,DATE_FORMAT_YYYYMMDD));
    	return lisResult;
    }
	/**
     * Get the description of a state of the Prebills
     *  
     * @param conn
     * @param sCodEstado
     * @return  
     * @throws  SQLException
     */
    
    public static String  getStatePrebillsDescription(Connection conn,String sCodEstado) throws SQLException{
    	String sReturn = null;
		CenbdtTabla objCenbdtTabla = null;
    	List lisCenbdtTabla= null;
    	
    	// Only found descriptions are cached, so an unknown code queries the table again on every
    	// call. A null code reaches the query as the text null inside the quotes.
    	if (hmStatePrebills.containsKey(sCodEstado)){
    		sReturn = (String)hmStatePrebills.get(sCodEstado);
    	}else{
    		// Quotes are doubled so the code stays inside the SQL literal
    		String sCodEstadoSql = (sCodEstado == null) ? null : sCodEstado.replace("'", "''");
    		lisCenbdtTabla = CenbdtTabla.search(conn,"IDTAB = 'C21' AND COD = '"+sCodEstadoSql+"'",null);
    		if (!lisCenbdtTabla.isEmpty()){
    			// Only the first matching row is used, and its Des field is the description.
    			objCenbdtTabla = (CenbdtTabla)lisCenbdtTabla.get(0);
            	sReturn = objCenbdtTabla.getDes();
            	hmStatePrebills.put(sCodEstado, sReturn);
    		}
    	}
    	return sReturn;
    }
	/**
     * Get dthe description of a state of the agreements
     *  
     * @param conn
     * @param sCodEstado
     * @return  
     * @throws  SQLException
     */
    
    public static String  getStateAgreementsDescription(Connection conn,String sCodEstado) throws SQLException{
    	String sReturn = null;
		CenbdtTabla objCenbdtTabla = null;
    	List lisCenbdtTabla= null;
    	// Same scheme as the prebill state lookup but against table C22 and its own cache, so
    	// equal codes in the two tables never mix.
    	if (hmStateAgreements.containsKey(sCodEstado)){
    		sReturn = (String)hmStateAgreements.get(sCodEstado);
    	}else{
    		// Quotes are doubled so the code stays inside the SQL literal
    		String sCodEstadoSql = (sCodEstado == null) ? null : sCodEstado.replace("'", "''");
    		lisCenbdtTabla = CenbdtTabla.search(conn,"IDTAB = 'C22' AND COD = '"+sCodEstadoSql+"'",null);
    		if (!lisCenbdtTabla.isEmpty()){
    			objCenbdtTabla = (CenbdtTabla)lisCenbdtTabla.get(0);
            	sReturn = objCenbdtTabla.getDes();
            	hmStateAgreements.put(sCodEstado, sReturn);
    		}
    	}
    	return sReturn;
    }
    /**
     * Get description of a fuel
     *  
     * @param conn
     * @param lCodFuel
     * @return  
     * @throws  SQLException
     */
  
    public static String  getFuelDescriprion(Connection conn,long lCodFuel) throws SQLException{
    	String sReturn = null;
		CenbdtCombustible objCenbdtCombustible = null;
    	// The cache is keyed by boxed Long, whose equals compares values, so fresh Long instances
    	// still hit it. When read returns null, the cache is left untouched and null is returned.
    	if (hmFuel.containsKey(new Long(lCodFuel))){
    		sReturn = (String)hmFuel.get(new Long(lCodFuel));
    	}else{
    		objCenbdtCombustible = CenbdtCombustible.read(conn, lCodFuel);
    		if (objCenbdtCombustible != null){
            	sReturn = objCenbdtCombustible.getDescripcion();
            	hmFuel.put(new Long(lCodFuel), sReturn);
    		}
    	}
    	return sReturn;
    }
    /**
     * Get description of a type fuel
     *  
     * @param conn
     * @param lCodTypeFuel
     * @return  
     * @throws  SQLException
     */
   
    public static String  getTypeFuelDescriprion(Connection conn,long lCodTypeFuel) throws SQLException{
    	String sReturn = null;
		CenbdtTipoCombustible objCenbdtTipoCombustible = null;
    	// Same caching rule as the fuel lookup: only found descriptions are stored.
    	if (hmTypeFuel.containsKey(new Long(lCodTypeFuel))){
    		sReturn = (String)hmTypeFuel.get(new Long(lCodTypeFuel));
    	}else{
    		objCenbdtTipoCombustible = CenbdtTipoCombustible.read(conn, lCodTypeFuel);
    		if (objCenbdtTipoCombustible != null){
            	sReturn = objCenbdtTipoCombustible.getDescripcion();
            	hmTypeFuel.put(new Long(lCodTypeFuel), sReturn);
    		}
    	}
    	return sReturn;
    }
    /**
     * Get description of a subtype fuel
     *  
     * @param conn
     * @param lCodSubTypeFuel
     * @return  
     * @throws  SQLException
     */
   
    public static String  getSubTypeFuelDescriprion(Connection conn,long lCodSubTypeFuel) throws SQLException{
    	String sReturn = null;
		CenbdtSubtipoCombustible objCenbdtSubTipoCombustible = null;
    	// Same caching rule: a missing subtype returns null and is looked up again next time.
    	if (hmSubtypeFuel.containsKey(new Long(lCodSubTypeFuel))){
    		sReturn = (String)hmSubtypeFuel.get(new Long(lCodSubTypeFuel));
    	}else{
    		objCenbdtSubTipoCombustible = CenbdtSubtipoCombustible.read(conn, lCodSubTypeFuel);
    		if (objCenbdtSubTipoCombustible != null){
            	sReturn = objCenbdtSubTipoCombustible.getDescripcion();
            	hmSubtypeFuel.put(new Long(lCodSubTypeFuel), sReturn);
    		}
    	}
    	return sReturn;
    }
    
    /**
     * Maps each central code to its description in a TreeMap, then returns the descriptions in
     * ascending string order of code, one per distinct code; when beans share a code, the last
     * bean's description is kept. Codes "0", "12" and "3" return their descriptions in that order.
     * Empty input gives an empty array, and a null code throws NullPointerException.
     */
    public static String[] getCentralsSort(Collection data){
    	String sCentral = null;
    	CenCmbReportDetourPrebillBean  detourPrefacBean;
    	TreeMap tmDatosPorCentral = new TreeMap();
   	 	List lisCentrals = new ArrayList();
    	 int i;
    	 Iterator iteDatosOrigen=data.iterator();
    	 while(iteDatosOrigen.hasNext()){
    		 detourPrefacBean = (CenCmbReportDetourPrebillBean)iteDatosOrigen.next();
    		 sCentral = detourPrefacBean.getCodCentral();
             tmDatosPorCentral.put(sCentral,detourPrefacBean.getCentral());
    		 }
    	 iteDatosOrigen=tmDatosPorCentral.keySet().iterator();
    	 while (iteDatosOrigen.hasNext()){
    		 sCentral = (String)iteDatosOrigen.next();
    		 lisCentrals.add((String)tmDatosPorCentral.get(sCentral));
    	 }
    	 // The list is copied into an array of exactly its size, so the array length equals the
    	 // number of distinct codes.
    	 String[] asCentrals = new String[lisCentrals.size()];
         for(i=0; i<lisCentrals.size(); i++){
         	asCentrals[i] = (String)lisCentrals.get(i);
         }
    	 return asCentrals;
    }
 /**
  * Generate a document (.xls.doc) filling jasper and sending e-mail with it attachment to a destination
  * @param data
  * @param jasperFileName
  * @param excelName
  * @param lstDestinatarios
  * @param subject
  * @param message
  * @param rqHeader
  * @param asNamesSheet
  * @param locale
  * @return
  * @throws BusinessRuleException
  */
    public boolean sendFileExcelFromBeanCol(Collection  data,
    										String      jasperFileName,
    										String      excelName,
						                            		List  		lstDestinatarios,
						                            		String      subject,
						                            		String      message,
						                            		CenRqHeaderData     rqHeader,
						                            		String[]	asNamesSheet,
															Locale	locale)
	throws BusinessRuleException
	{
		boolean lbResult = false;
		Map   hmData = new HashMap();
		List listAttachFile = new ArrayList();

		try {
			
			// The workbook is written under the path property of the
			// CenBdiInterfaceFilesLaunchHelper node, with excelName as the file name; an existing
			// file with that name is overwritten.
			String sPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
		   	File  fileSend = new File(sPathLocal,excelName);
			
			String 					reportPath 		= null;
			reportPath = Properties_helper.getPropertyFromNode(
			"ocen.combustible.batchProcessList.CenCmbGenerationReportDetourPrebillBatch",
			REPORT_PATH );
			URL urlPathReports = getClass().getResource( reportPath );
			// Unlike getExcel, the template name is a parameter. The reportsPath lookup is the
			// same and fails the same way when the directory is missing.
			InputStream jrio =  JRLoader.getURLInputStream(urlPathReports.toString() + jasperFileName);
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(data);
			reportPath = urlPathReports.getProtocol()+":"+ urlPathReports.getPath();
			hmData.put("SUBREPORT_DIR",reportPath);
			hmData.put("DATA_SOURCE", data);		
			JasperPrint print = JasperFillManager.fillReport(jrio, hmData, dataSource);
			
			JRXlsExporter exporterXLS = new JRXlsExporter();
			exporterXLS.setParameter(JRXlsExporterParameter.JASPER_PRINT, print);
			// The export goes to the file instead of memory; the other exporter settings match
			// getExcel.
			exporterXLS.setParameter(JRXlsExporterParameter.OUTPUT_FILE, fileSend);
			exporterXLS.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);  
			exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);  
			exporterXLS.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE); 
			exporterXLS.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE); 
			exporterXLS.setParameter(JRXlsExporterParameter.IS_IGNORE_GRAPHICS, Boolean.TRUE);
			exporterXLS.setParameter(JRXlsExporterParameter.SHEET_NAMES, asNamesSheet);
		
			exporterXLS.exportReport();
			listAttachFile.add(fileSend);
			
			// With no recipients nothing is mailed and the result stays false; otherwise the
			// result is whatever the mail helper returns.
			if(!lstDestinatarios.isEmpty()){
				lbResult = CenCmbGeneralCalc.sendMessageMailWithAttachment(message,rqHeader.getConn(),rqHeader.getErrBundle(),lstDestinatarios,subject,listAttachFile);
			}
			
			// On the normal path the file is removed once sending is done; the boolean result of
			// delete is not checked.
			if(fileSend.exists())
				fileSend.delete();

			return lbResult;
		} catch(JRException e){
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1L);
		} catch(PathNotFoundException e){
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1L);
		} catch(UnsupportedEncodingException e){
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1L);
		} catch(SQLException e){
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1L);
		} catch(Exception e){
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1L);
		}

	}

 
    /**
     * Reads language, country, login name, user id and profile id from the batch node and stores
     * them in the static locale, user and profile fields, replacing earlier values. userId and
     * ProfileId must parse as long, or Long.parseLong throws NumberFormatException.
     */
    private static void getReportLocale()
    {
		// Load report properties
		String strUserName = null;
		String userId = null;
		String profileId = null;
        String reportLenguaje = Properties_helper.getPropertyFromNode(
			"ocen.combustible.batchProcessList.CenCmbGenerationReportDetourPrebillBatch",
			REPORT_LANGUAGE );
        String reportCountry = Properties_helper.getPropertyFromNode(
			"ocen.combustible.batchProcessList.CenCmbGenerationReportDetourPrebillBatch",
			REPORT_COUNTRY );
        strUserName = Properties_helper.getPropertyFromNode(
			"ocen.combustible.batchProcessList.CenCmbGenerationReportDetourPrebillBatch",
			USER_NAME );
        userId = Properties_helper.getPropertyFromNode(
			"ocen.combustible.batchProcessList.CenCmbGenerationReportDetourPrebillBatch",
			USER_ID );
         profileId = Properties_helper.getPropertyFromNode(
			"ocen.combustible.batchProcessList.CenCmbGenerationReportDetourPrebillBatch",
			PROFILE_ID );
        // The locale is built from the configured language and country codes, not from any
        // request.
        lReporLocale= new Locale( reportLenguaje, reportCountry );
		
		user = new User();
		user.setId( Long.parseLong(userId ));
		user.setName( strUserName );
		
        profile = new Profile();
		profile.setId( Long.parseLong(profileId) );
    }

    /**
     * Set only by getReportLocale; static, so one value is shared by every instance and thread.
     */
    private static Locale lReporLocale;
	private static User user = null;
	private static Profile profile = null;
	/**
	 * Holds the same node name that the methods pass as a literal to Properties_helper.
	 */
	private static final String FILEPROPERTIES = "ocen.combustible.batchProcessList.CenCmbGenerationReportDetourPrebillBatch";
	private static final String REPORT_LANGUAGE = "languageCode";
	private static final String REPORT_COUNTRY ="countryCode";
	private static final String REPORT_PATH ="reportsPath";
	/**
	 * Method name for the two-query base search, whose results are read by STR_QRY_NAME1 and
	 * STR_QRY_NAME2.
	 */
	private static final String STR_METHOD_NAME			= "CENCMB_MET_JASPER_REPORT_DETOUR_PREBILL";
	/**
	 * Each detour method name runs one query, read by the matching STR_QRY_NAME_DETOURS_* name.
	 */
	private static final String STR_METHOD_NAME_DETOURS_PREBILLS = "CENCMB_DESVIATION_PREBILL";
	private static final String STR_METHOD_NAME_DETOURS_AGREEMENT = "CENCMB_DESVIATION_COMPR_PAGO";
	private static final String STR_QRY_NAME1= "CENCMB_GET_BILLING_GENERAL_CONSULT_PREBILL_QUERY";
	private static final String STR_QRY_NAME2= "CENCMB_GET_BILLING_GENERAL_CONSULT_COMPR_PAGO_QUERY";
	private static final String STR_QRY_NAME_DETOURS_PREBILLS = "CENCMB_GET_DESVIATION_PREBILL_QUERY";
	private static final String STR_QRY_NAME_DETOURS_AGREEMENT = "CENCMB_GET_DESVIATION_COMPR_PAGO_QUERY";
	/**
	 * The key looked up in the request's error bundle for every SQL or query-system failure.
	 */
	private static final String ERROR_SQL				= "ErrorWhileExecutingSQL";
	/**
	 * Code given to the converted business exceptions; ERROR_BUSINESS_CODE below holds the same
	 * value.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	private static final String USER_ID= "userId";
	private static final String USER_NAME= "loginName";
	private static final String PROFILE_ID= "ProfileId";
	private static final int ERROR_BUSINESS_CODE = -100;
	private static final String DATE_FORMAT_YYYYMMDD = "yyyy-MM-dd";
	private static final String DATE_FORMAT_YYYYMM = "yyyyMM";
	/**
	 * Five or more M letters make SimpleDateFormat print the full month name.
	 */
	private static final String DATE_FORMAT_MMMMMYYYY = "MMMMM yyyy";
	private static Log log = Log.getInstance();
	public static final String JASPER_FILE_NAME = "InformeControlDesviosPrefacturas.jasper";
	public static final String EXCEL_FILE_NAME = "InformeControlDesviosPrefacturas.xls";
	/**
	 * Description caches keyed by code, static so they last as long as the class and are shared by
	 * all calls. No code here clears them, so a description changed in the database after its
	 * first lookup keeps its old text.
	 */
	private static Map hmFuel = new HashMap();
	private static Map hmTypeFuel = new HashMap();
	private static Map hmSubtypeFuel = new HashMap();
	/**
	 * Prebill and agreement states are cached apart because they come from different tables, C21
	 * and C22.
	 */
	private static Map hmStatePrebills = new HashMap();
	private static Map hmStateAgreements = new HashMap();
}
