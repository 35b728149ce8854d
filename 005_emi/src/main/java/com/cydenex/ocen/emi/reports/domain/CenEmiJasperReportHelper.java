package com.cydenex.ocen.emi.reports.domain;

import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.reports.persistence.CenemiReport;
import com.cydenex.ocen.emi.reports.persistence.CenemiReportConf;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperRunManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRImageLoader;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * Builds an Excel or PDF report from a report row, the template named in its configuration, and a
 * data class loaded by name.
 */
public class CenEmiJasperReportHelper {
	/** Constante para el nombre del fichero de propiedades del servlet
	 * CenEmiJasperReportServlet **/
	private static final String FILEPROPERTIES="ocen.emi.CenEmiJasperReportServlet";
	/** Constante para la propiedad que indica el directorio donde se encuentran
	 * los informes **/
	private static final String REPORT_PATH="reportsPath";
	/** Constante de codigo de pais **/
	private static final String CTE_COUNTRY_CODE="countryCode";
	/** Constante de codigo de idioma **/
	private static final String CTE_LANGUAGE_CODE="languageCode";
	/** Constante de perfil de usuario **/
	private static final String CTE_PROFILE="profileId";
	/** Constante de useId **/
	private static final String CTE_USER_ID="userId";
	private static final String CTE_DBFROFILE="dbProfile";
	/** Constante de nombre de usuario **/
	private static final String CTE_USER_NAME="userName";
	
	/** Constante con el valor de la tabla documentos **/
	private static final String CENBDT_DOCUMENTOS="CENBDT_DOCUMENTOS";
	/** Constante con la columna de los bytes del documento **/
	private static final String DOC_BYTES="DOC_BYTES";
	
	/** Metodo utilizado por el Servlet que obtiene el buffer con el fichero
	 * excel a partir de la configuración de los informes y de los parámetros 
	 * pasados al metodo.
	 * 
	 * @param idReport
	 * @param dateBegin
	 * @param dateEnd
	 * 
	 * @return byte[] resultado con el fichero excel del informe pedido.
	 * @throws Exception
	 */
	public byte[] getExcel(Connection conn, ResourceBundle oBundle, String idReport, String dateBegin,
							String dateEnd) throws Exception {
		// Obtener directorio de informes
		String reportPath=Properties_helper.getPropertyFromNode(FILEPROPERTIES,REPORT_PATH);
		String ficheroJasper="";
		Object[] parameterTypes=null;
		CenEmiReportData objData=new CenEmiReportData();
		// Returned even when no report is found, so the caller then gets an empty array rather
		// than null.
		ByteArrayOutputStream bOutputStream=new ByteArrayOutputStream();
		CenRqHeaderData objHeader=null;
		try{
		    // Buscar el informe con el idReport recibido como parámetro
		    CenemiReport objReport= null;
		    CenemiReportConf objReportConf = null;
		    // A null or non-numeric idReport makes new Long throw NumberFormatException, which
		    // neither catch below handles.
		    objReport = CenemiReport.read(conn,new Long(idReport));
		    if(objReport!=null && !objReport.isNullIdReportConf()){
		        // A null conn makes initialize take a pooled connection with auto-commit off, and
		        // that connection is not closed here.
		        objHeader = initialize("CenEmiJasperReportHelper",conn, oBundle );
		        // Si el informe existe y tiene configuracion, buscar configuracion del informe
		        // para optener ficheroJasper a usar
		        objReportConf = CenemiReportConf.read(conn,objReport.getIdReportConf());
		        ficheroJasper=objReportConf.getTemplateName();
		        // reportPath is resolved on the classpath relative to this class, and an
		        // unresolved path yields null, which the next line dereferences.
		        URL urlPathReports=getClass().getResource(reportPath);
		        // The template name is appended directly to the directory URL text, with no
		        // separator added here.
		        InputStream jrio=JRLoader.getURLInputStream(urlPathReports.toString()+ficheroJasper);
		        // Obtener datos a imprimir en el excel
		        parameterTypes=new Object[1];
		        objData.setObjCenRqHeaderData(objHeader);
	    		objData.setDateBegin(dateBegin); // Fecha inicio formateada
	    		objData.setDateEnd(dateEnd); // Fecha fin formateada
	    		objData.setIdInfoManagement(objReport.getIdInfoManagement());
	            objData.setIdReport(objReport.getIdReport());
	            objData.setIdSecuencialElementos(objReport.getIdSecuencialElementos());
	            objData.setIdSortType(objReport.getIdSortType());
	    		parameterTypes[0]=objData;
	    		Collection listDatos=getData(objReportConf.getClassName(),parameterTypes, oBundle);
	    		Map hmData=new HashMap();
	    		CenemiReport byteResult=null;
	            Vector vecElements=new Vector();
	            // Obtención de parámetros para el informe: Observaciones y año
	            vecElements=CenemiReport.search(conn,"ID_REPORT="+objReport.getIdReport(),null);
	            byteResult=(CenemiReport)vecElements.elementAt(0);
	            boolean ver=false; 
	            // OBSERVATIONS is always put, possibly as null, and VerObser is true only when
	            // observations exist.
	            if(!byteResult.isNullObservations()){
	                hmData.put("OBSERVATIONS", byteResult.getObservations());
	                ver=true;
	            }else{
	                hmData.put("OBSERVATIONS", null);
			    }
	    		// The same data source instance is passed both as the DATA_SOURCE parameter and as
	    		// the main fill source.
	    		JRBeanCollectionDataSource dataSource=new JRBeanCollectionDataSource(listDatos);
	    		// Rebuilds the directory as protocol, colon and path, so "file:/opt/reports/"
	    		// becomes "file" + ":" + "/opt/reports/", dropping any host part.
	    		reportPath=urlPathReports.getProtocol()+":"+urlPathReports.getPath();
	    		hmData.put("SUBREPORT_DIR", reportPath);
	    		hmData.put("DATA_SOURCE", dataSource);
	    		// Parameter keys, including "año", must match the template's parameter names
	    		// exactly.
	    		hmData.put("año", obtainAnyo(dateBegin));
	    		hmData.put("title", objReport.getDescription());
	    		hmData.put("VerObser", new Boolean(ver));
	    		JasperPrint print=JasperFillManager.fillReport(jrio,hmData,dataSource);
	            JRXlsExporter exporterXLS=new JRXlsExporter();
	            exporterXLS.setParameter(JRXlsExporterParameter.JASPER_PRINT,print);
	            exporterXLS.setParameter(JRXlsExporterParameter.OUTPUT_STREAM,bOutputStream);
	            // Each page goes to its own sheet, with numeric cells detected and graphics left
	            // out.
	            exporterXLS.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);
	            exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
	            exporterXLS.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
	            exporterXLS.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
	            exporterXLS.setParameter(JRXlsExporterParameter.IS_IGNORE_GRAPHICS, Boolean.TRUE);
	            exporterXLS.exportReport();
		    }else{
		        // No existe el idReport enviado o el informe no tiene configuracion
		        Log.getInstance().trace("No se ha encontrado configuración para el idReport: " +
		        		idReport);
		    }
		}catch (JRException e){
		    // Only template and database errors are converted here; other exceptions leave through
		    // the throws Exception clause.
		    throw CenEmiTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch(SQLException e){
		    throw CenEmiTreatExceptions.getBusinessRuleException(e, oBundle);
		}
		return bOutputStream.toByteArray();
	}
	/** Metodo utilizado por el Servlet que obtiene el buffer con el fichero
	 * pdf a partir de la configuración de los informes y de los parámetros 
	 * pasados al metodo.
	 * 
	 * @param idReport
	 * @param dateBegin
	 * @param dateEnd
	 * 
	 * @return byte[] resultado con el fichero pdf del informe pedido.
	 * @throws CenBusinessRuleException
	 */
	public byte[] getPdf(Connection conn, ResourceBundle oBundle, String idReport, 
					    String dateBegin, String dateEnd) throws CenBusinessRuleException {
		// Obtener directorio de informes
		String reportPath=Properties_helper.getPropertyFromNode(FILEPROPERTIES,REPORT_PATH);
		// Stays null when the report or its configuration is missing, unlike getExcel, which
		// returns an empty array.
		byte[] lByte = null;
		String ficheroJasper="";
		Image image = null;
		// Obtener configuracion del informe
		Object[] parameterTypes=null;
		CenEmiReportData objData=new CenEmiReportData();
		CenRqHeaderData objHeader=null;
		try{
		    // Buscar el informe con el idReport recibido como parámetro
		    CenemiReport objReport= null;
		    CenemiReportConf objReportConf = null;
		    // A null or non-numeric idReport throws NumberFormatException here, outside the
		    // declared CenBusinessRuleException.
		    objReport = CenemiReport.read(conn,new Long(idReport));
		    if(objReport!=null && !objReport.isNullIdReportConf()){
		        objHeader = initialize("CenEmiJasperReportHelper",conn, oBundle );
		        // Si el informe existe y tiene configuracion, buscar configuracion del informe
		        // para optener ficheroJasper a usar
		        objReportConf = CenemiReportConf.read(conn,objReport.getIdReportConf());
		        ficheroJasper=objReportConf.getTemplateName();
		        URL urlPathReports=getClass().getResource(reportPath);
		        InputStream jrio=JRLoader.getURLInputStream(urlPathReports.toString()+ficheroJasper);
		        // Obtener datos a imprimir en el pdf
		        parameterTypes=new Object[1];
		        objData.setObjCenRqHeaderData(objHeader);
	    		objData.setDateBegin(dateBegin); // Fecha inicio formateada
	    		objData.setDateEnd(dateEnd); // Fecha fin formateada
	    		objData.setIdInfoManagement(objReport.getIdInfoManagement());
	            objData.setIdReport(objReport.getIdReport());
	            objData.setIdSecuencialElementos(objReport.getIdSecuencialElementos());
	            objData.setIdSortType(objReport.getIdSortType());
	    		parameterTypes[0]=objData;
	    		Collection listDatos=getData(objReportConf.getClassName(),parameterTypes, oBundle);
	    		// Cargar logo si lo hay
	    		CampoBinarioOracle pCB= new CampoBinarioOracle();
	    		ByteArrayOutputStream out = new ByteArrayOutputStream();
	    		CenemiReport byteResult=null;
	            Vector vecElements=new Vector();
	            // Obtención de parámetros para el informe: Observaciones, año y logo
	            vecElements=CenemiReport.search(conn,"ID_REPORT="+objReport.getIdReport(),null);
	            byteResult=(CenemiReport)vecElements.elementAt(0);
	            try {
	              // Single quotes in the code are doubled so that it stays inside the quoted
	              // literal, and any failure in the read becomes a CenBusinessRuleException
	              // without its cause.
	              pCB.obtenerCampoBinario(out, conn, CENBDT_DOCUMENTOS, DOC_BYTES,
	                      "COD_DOCUM ='" + quoteSqlLiteral(String.valueOf((byteResult).getCodDocum()))+"'");
	            } catch(Exception e){
	              throw new CenBusinessRuleException();
	            }
	            byte[] byteResultado= out.toByteArray();
	    		Map hmData=new HashMap();
	    		JRBeanCollectionDataSource dataSource=new JRBeanCollectionDataSource(listDatos);
	    		reportPath=urlPathReports.getProtocol()+":"+urlPathReports.getPath();
	    		boolean ver=false; 
	    		if(!byteResult.isNullObservations()){
	                hmData.put("OBSERVATIONS", byteResult.getObservations());
	                ver=true;
	            }else{
	                hmData.put("OBSERVATIONS", null);
			    }
	    		hmData.put("SUBREPORT_DIR", reportPath);
	    		hmData.put("DATA_SOURCE", dataSource);
	    		hmData.put("año", obtainAnyo(dateBegin));
	    		hmData.put("title", objReport.getDescription());
	    	        // Only the PDF path sets "pdf", so Excel fills see this parameter as absent.
	    	        hmData.put("pdf", new Boolean("true"));
	    		// An empty document gives a null logo instead of an image.
	    		if(byteResultado.length!=0){
	    		    image = JRImageLoader.loadImage(byteResultado);
	    		    hmData.put("logo", image);
	    		}else{
	    		    hmData.put("logo", null);
	    		}
	    		hmData.put("VerObser", new Boolean(ver));
	    	        // Linea para el lenguage en pdf
	    	        hmData.put(JRParameter.REPORT_LOCALE, (new Locale(Properties_helper.
	    	        		getPropertyFromNode(FILEPROPERTIES,CTE_LANGUAGE_CODE))) );
			    // The report locale comes only from the configured language code, with no country.
			    lByte = JasperRunManager.runReportToPdf(jrio,hmData,dataSource);
		    }else{
		        // No existe el idReport enviado o el informe no tiene configuracion
		        Log.getInstance().trace("No se ha encontrado configuración para el idReport: " +
		        		idReport);
		    }
		}catch(JRException e){
		    throw CenEmiTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch(SQLException e){
		    throw CenEmiTreatExceptions.getBusinessRuleException(e, oBundle);
		}
		return lByte;
	}
	/** Duplica las comillas simples de un valor para usarlo dentro de un
	 * literal SQL entre comillas simples.
	 * @param value
	 * @return
	 */
	private static String quoteSqlLiteral(String value){
		// Turns "A'B" into "A''B".
		return value.replace("'", "''");
	}
	/** Metodo que suacado un string de una fecha con formato dd/mm/yyyy
	 * obtiene el año
	 * @param dateBegin
	 * @return
	 */
	private static String obtainAnyo(String dateBegin){
	  // dateBegin is expected as dd/mm/yyyy.
	  Timestamp sDate = CenEmiDateHelper.convertStringToDate(dateBegin);
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(sDate.getTime()));
		String anyo = c.get(Calendar.YEAR)+"";
		String sValue = "";
		// A year outside 1000–9999 does not have four digits, so the method returns an empty
		// string.
		if (anyo != null && anyo.length() == 4) {
    		sValue = anyo;
    	}
		return sValue;
	}
	/**
	 * Loads strClassName, which needs a public no-argument constructor and a public
	 * getData(CenEmiReportData) returning a Collection. argsValues must hold one CenEmiReportData,
	 * and every reflection failure is turned into a business exception. A result that is not a
	 * Collection throws ClassCastException, which is not caught.
	 */
	private Collection getData(String strClassName,Object[] argsValues,
						ResourceBundle oBundle) throws CenBusinessRuleException{		
		Collection listDatos=null;
		
		try{
		    Object objeto;
			// Utilización de Reflexión
		    Class[] argsClass = {Class.forName("com.cydenex.ocen.emi.reports.domain.CenEmiReportData")} ;
		    Class claseGetData = Class.forName(strClassName);
		    objeto = claseGetData.newInstance();
		    Method main = claseGetData.getMethod("getData",argsClass);
		    listDatos=(Collection) main.invoke(objeto, argsValues);
		    return listDatos;
		}catch(IllegalArgumentException e){
		    throw CenEmiTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch(IllegalAccessException e){
			throw CenEmiTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch(InvocationTargetException e){
			// Wraps any exception thrown inside the target getData.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch(SecurityException e){
			throw CenEmiTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch(NoSuchMethodException e){
			throw CenEmiTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch(InstantiationException e){
			throw CenEmiTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch(ClassNotFoundException e){
			throw CenEmiTreatExceptions.getBusinessRuleException(e, oBundle);
		}
	}
	/**
	 * Builds the request header from the servlet properties file rather than from a logged-in
	 * session.
	 */
	public CenRqHeaderData initialize ( final String className,
            final Connection conn,
            final ResourceBundle oBundle ) throws SQLException
	{
	    // -------------------------------------------------------------------------
	    // Attributes
	    // -------------------------------------------------------------------------
	    Pool dbPool = null;
	    ResourceBundle errorBundle = null;
	    User user = null;
	    Profile profile = null;
	    Country country = null;
	    Language language = null;
	    Connection m_Conn = conn;
	    final CenRqHeaderData objCenRqHeaderData = new CenRqHeaderData();
	    // -------------------------------------------------------------------------
	    final String strUserName=Properties_helper.getPropertyFromNode(FILEPROPERTIES,CTE_USER_NAME);
	    final String strLanguage =Properties_helper.getPropertyFromNode(FILEPROPERTIES,CTE_LANGUAGE_CODE);
	    final String strCountry  =Properties_helper.getPropertyFromNode(FILEPROPERTIES,CTE_COUNTRY_CODE);
	    final String userId      =Properties_helper.getPropertyFromNode(FILEPROPERTIES,CTE_USER_ID);
	    final String profileId   =Properties_helper.getPropertyFromNode(FILEPROPERTIES,CTE_PROFILE);
	    final String profileDB   =Properties_helper.getPropertyFromNode(FILEPROPERTIES,CTE_DBFROFILE);
	    if (m_Conn == null) {
	        dbPool = Pool.getInstance();
	        m_Conn = dbPool.getConnection(profileDB, className);
	        m_Conn.setAutoCommit(false);
		}
	    user = new User();
	    // A missing or non-numeric userId or profileId property makes Long.parseLong throw
	    // NumberFormatException.
	    user.setId(Long.parseLong(userId));
	    user.setName(strUserName);
	    country = new Country();
	    country.setCountryCode(strCountry);
	    language = new Language();
	    language.setLanguageCode(strLanguage);
	    profile = new Profile();
	    profile.setId(Long.parseLong(profileId));		    
	    // Prepare Error Bundle
	    
	    if (errorBundle == null) {
	            // Error messages use the configured language and country codes.
	            errorBundle =
	                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenEmiResourceBundle",
	                    new Locale(language.getLanguageCode(), country.getCountryCode()));
        }
	    
	    // The header carries the caller's connection, or the pooled one when none was passed.
	    objCenRqHeaderData.setConn(m_Conn);
        objCenRqHeaderData.setCountry(country);
        objCenRqHeaderData.setErrBundle(errorBundle);
        objCenRqHeaderData.setLanguage(language);
        objCenRqHeaderData.setUser(user);
        objCenRqHeaderData.setProfile(profile);
	    
	    return objCenRqHeaderData;
	}
}
