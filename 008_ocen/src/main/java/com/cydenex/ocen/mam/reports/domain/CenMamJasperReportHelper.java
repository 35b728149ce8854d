/*
 * Produces a report as PDF or Excel bytes with JasperReports, for one node and date range, in one
 * of two types: oil or waste. getPdf and getExcel both pick a compiled .jasper template from the
 * report type and open it either from a configured file path or as a classpath resource. They then
 * ask obtenerColeccionDatos for the data and fill the template with it, together with a parameter
 * map. obtenerColeccionDatos runs a named query through CenMamVerifications.callQuerySystem, by
 * way of getDataOil or getDataWaste, which flatten each result record into a list of values. It
 * then turns those lists into beans: one oil bean per row, or one waste bean per run of up to ten
 * consecutive rows, filled slot by slot by fila0 to fila9. No instance state is kept, and every
 * call rereads its settings from the same properties node.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperRunManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.io.IOUtils;

/**
 * Has no fields besides constants, so an instance carries no state between calls; the
 * data-fetching and row-mapping methods are static.
 */
public class CenMamJasperReportHelper {

    /**
     * Name of the properties node that supplies the report directory, the locale codes, and the
     * user and profile used for the query; both Properties_helper and PropertiesLoader look it up
     * by this name.
     */
    private static final String _FILEPROPERTIES             = "ocen.medioambiente.CenMamJasperReportServlet";
    /**
     * Keys of the user and profile ids. getDataOil and getDataWaste parse both with
     * Long.parseLong, so the configured values must be integers or the query never runs.
     */
    private static final String CTE_PROFILE					= "profileId";
    private static final String CTE_USER_ID					= "userId";
    /**
     * Language and country codes go to the query system; the language alone also builds the PDF
     * REPORT_LOCALE.
     */
    private static final String CTE_LANGUAGE_CODE			= "languageCode";
    private static final String CTE_COUNTRY_CODE			= "countryCode";
    /**
     * Key of the report directory. In file mode it is appended to the jasper base path; in URL
     * mode it is a resource name. The template file name is appended to it with no separator
     * added, so the configured value must end in one.
     */
    private static final String _REPORT_PATH                = "reportsPath";
    
    /**
     * Returns the filled report as PDF bytes. Setup, template loading and the data fetch run
     * inside a try that logs the stack trace, closes the template stream and rethrows on any
     * Throwable. The run itself sits in a second block whose finally closes the stream, so the
     * stream is closed on every exit. The node argument filters the query, while des only reaches
     * the NODO parameter.
     */
    public byte[] getPdf( Connection conn, ResourceBundle errorBundle,
    					  String idTypeReport, String dateBegin, String dateEnd, 
    					  String node, String des ) throws Throwable {
        byte[] doc = null;
        InputStream jrio = null;
        Map hmData = null;
        JRBeanCollectionDataSource dataSource = null;
        String reportPath = null;
        String jarPath = null;
        String filePathReports = null;
        URL urlPathReports = null;
        

        try {
        	reportPath = Properties_helper.getPropertyFromNode( _FILEPROPERTIES, _REPORT_PATH );
        	
        	// Stays empty when idTypeReport matches neither origin, in which case the load asks
        	// for the bare report directory itself.
        	String ficheroJasper = ""; // Nombre del fichero que vamos a ejecutar
        	
            // Chooses the data path in obtenerColeccionDatos. It is true for the oil type and also
            // for any unmatched type; only the waste type sets it to false.
            boolean oil = true; //controlará el tipo de datos para que venga bien
            
            // equals is called on idTypeReport, so a null type throws NullPointerException, which
            // the catch below logs and rethrows.
            if ( idTypeReport.equals( CenMamShared.getOrigenOil() ) ){
            	
            	ficheroJasper = "CenMamReportOil.jasper";
            	
            } else if ( idTypeReport.equals( CenMamShared.getOrigenWaste() ) ){
            
            	ficheroJasper = "CenMamReportWaste.jasper";
            	
            	oil = false;
            }
            
            // Obtenemos la ruta en la que se encuentran los ficheros .jasper
            
            // Caso en que le ponemos fichero.
            
            if ( CenMamShared.getActiveJasperPath() ) {
            	      	
            	// File mode: the base path from CenMamShared is prefixed to the configured
            	// directory, and this same combined path later becomes SUBREPORT_DIR.
            	jarPath = CenMamShared.getJasperFilePath(); // Ruta en la que se encuentran las clases
            	
            	filePathReports = jarPath + reportPath;
            	Log.getInstance().trace("ruta = " + filePathReports);
            	
            	// The template name is appended directly to the combined directory path.
            	jrio = JRLoader.getURLInputStream( filePathReports + ficheroJasper ); // Cargamos el fichero .jasper
            	Log.getInstance().trace("fichero = " + ficheroJasper);

            
            } else {
            	
            	// Caso en que le ponemos URL
            	
            	urlPathReports = getClass().getResource( reportPath );
            	// URL mode: getResource resolves a name without a leading slash relative to this
            	// class's package. If nothing is found it returns null, so this line throws
            	// NullPointerException, which is logged and rethrown.
            	Log.getInstance().trace("URL = "+ urlPathReports.getFile().toString() );
            	// The directory URL in text form plus the file name addresses the template inside
            	// that directory.
            	jrio = JRLoader.getURLInputStream( urlPathReports.toString() + ficheroJasper );
            
            }
            
            // Obtenemos datos dinámicos (*SQL	)
            
            Collection listDatos = obtenerColeccionDatos( oil, conn, errorBundle, idTypeReport, dateBegin, dateEnd, node );
            
            // Report parameters for the template; the keys are the names it looks up.
            hmData = new HashMap();
            
            // The bean list serves as the main data source here, and under DATA_SOURCE it is also
            // passed as a plain parameter.
            dataSource = new JRBeanCollectionDataSource( listDatos );

            //p1) path reports
            if ( CenMamShared.getActiveJasperPath() )
            	reportPath = filePathReports;
            else    
            	reportPath = urlPathReports.getProtocol() + ":" + urlPathReports.getPath();
            
            // SUBREPORT_DIR repeats the directory the main template was loaded from. In URL mode
            // it is rebuilt as protocol, colon and path; for example, protocol file with path /r/
            // gives file:/r/.
            hmData.put( "SUBREPORT_DIR", ( reportPath ) );
            //p2) PARAMETROS
            hmData.put( "DATA_SOURCE", listDatos );
            hmData.put( "NODO", des );
            hmData.put( "P_FECHA_DESDE", dateBegin );
            hmData.put( "P_FECHA_HASTA", dateEnd );
            // The same templates serve both outputs; this flag is true here and false in getExcel.
            hmData.put( "PDF", new Boolean ( "true" ) );
            // The Locale is built from the language code only, with no country.
            hmData.put( "REPORT_LOCALE",  new Locale ( Properties_helper.getPropertyFromNode( _FILEPROPERTIES, CTE_LANGUAGE_CODE ) ) );
           
        } catch ( Throwable nex) {
        	
            // Any failure before the run, Errors included, is logged with its full trace and
            // rethrown unchanged.
            Log.getInstance().error( "ERROR: " +  Exception_helper.getStackTrace( nex ) );
            IOUtils.closeQuietly( jrio );
            throw nex;
        }
        try {
            // runReportToPdf fills the template from the stream and exports it in one step; a
            // failure here propagates without the log above, though the finally still closes the
            // stream.
            doc = JasperRunManager.runReportToPdf( jrio, hmData, dataSource );
        } finally {
            IOUtils.closeQuietly( jrio );
        }
        
        return doc;
    }

    /**
     * Returns the same report as an XLS workbook. Unlike getPdf, the template is opened outside
     * any try, and the fill is separate from the export, which writes into an in-memory buffer. No
     * REPORT_LOCALE is put in the map, and the PDF flag is false.
     */
    public byte[] getExcel( Connection conn, ResourceBundle errorBundle,
    					 String idTypeReport, String dateBegin, String dateEnd, 
    					 String node, String des ) throws Exception {
        String ficheroJasper = "";
        boolean oil = true;
        String reportPath = null;
        String jarPath = null;
        String filePathReports = null;
        URL urlPathReports = null;
        InputStream jrio = null;
        // Read before the type is chosen; as in getPdf, an unmatched type leaves the file name
        // empty and oil set to true.
        reportPath = Properties_helper.getPropertyFromNode( _FILEPROPERTIES, _REPORT_PATH );

        if ( idTypeReport.equals( CenMamShared.getOrigenOil() ) ){
        	
        	ficheroJasper = "CenMamReportOil.jasper";
        	
        } else if ( idTypeReport.equals( CenMamShared.getOrigenWaste() ) ){
        
        	ficheroJasper = "CenMamReportWaste.jasper";

        	oil = false;
        }

        // Obtenemos la ruta en la que se encuentran los ficheros .jasper
        
        // Caso en que le ponemos fichero.
        
        if ( CenMamShared.getActiveJasperPath() ) {
        	      	
        	// Same file and URL resolution as getPdf, but failures here reach the caller without
        	// being logged.
        	jarPath = CenMamShared.getJasperFilePath(); // Ruta en la que se encuentran las clases
        	
        	filePathReports = jarPath + reportPath;
        	Log.getInstance().trace("ruta = " + filePathReports);
        	
        	jrio = JRLoader.getURLInputStream( filePathReports + ficheroJasper ); // Cargamos el fichero .jasper
        	Log.getInstance().trace("fichero = " + ficheroJasper);

        
        } else {
        	
        	// Caso en que le ponemos URL
        	
        	urlPathReports = getClass().getResource( reportPath );
        	// A missing resource leaves urlPathReports null, so this line throws
        	// NullPointerException.
        	Log.getInstance().trace("URL = "+ urlPathReports.getFile().toString() );
        	jrio = JRLoader.getURLInputStream( urlPathReports.toString() + ficheroJasper );
        
        }

        // Declared outside the try so the export below can use the filled print after the stream
        // has been closed.
        JasperPrint print = null;
        try {
            Collection listDatos = obtenerColeccionDatos( oil, conn, errorBundle, idTypeReport, dateBegin, dateEnd, node );
            Map hmData = new HashMap();
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource( listDatos );

            //p1) path reports
            if ( CenMamShared.getActiveJasperPath() )
            	reportPath = filePathReports;
            else    
            	reportPath = urlPathReports.getProtocol() + ":" + urlPathReports.getPath();
            
            hmData.put( "SUBREPORT_DIR", ( reportPath ) );
            hmData.put( "DATA_SOURCE", listDatos );
            hmData.put( "NODO", des );
            hmData.put( "P_FECHA_DESDE", dateBegin );
            hmData.put( "P_FECHA_HASTA", dateEnd );
            hmData.put( "PDF", new Boolean ( "false" ) );
            
            // The export works on the JasperPrint returned here, not on the stream, so the finally
            // can close the stream before the export starts.
            print = JasperFillManager.fillReport( jrio, hmData, dataSource );
        } finally {
            IOUtils.closeQuietly( jrio );
        }
        // Holds the whole workbook in memory until toByteArray copies it out as the result.
        ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
        
        JRXlsExporter   exporterXLS = new JRXlsExporter();
        // Both the source print and the target stream must be set before exportReport runs.
        exporterXLS.setParameter( JRXlsExporterParameter.JASPER_PRINT, print );
        exporterXLS.setParameter( JRXlsExporterParameter.OUTPUT_STREAM, bOutputStream );
        // Each report page becomes its own sheet.
        exporterXLS.setParameter( JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE );
        // Text fields whose values are numbers or dates are written as typed cells instead of
        // plain text.
        exporterXLS.setParameter( JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE );     
        // Cells are not given a forced white fill.
        exporterXLS.setParameter( JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE );
        // Empty spacing rows between bands are dropped, so rows sit together in the sheet.
        exporterXLS.setParameter( JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE );
        // Images and graphic elements are left out of the workbook.
        exporterXLS.setParameter( JRXlsExporterParameter.IS_IGNORE_GRAPHICS, Boolean.TRUE );
        
        exporterXLS.exportReport();
        
        return bOutputStream.toByteArray();
    }

    /**
     * Runs the oil query for one node and date range and returns one ArrayList per result record,
     * each holding ten values in a fixed order. Column 3 is kept as a BigDecimal, and every other
     * column is turned into a string by concatenation, so a null column becomes the text "null".
     * obtenerColeccionDatos reads the values back in exactly this order.
     */
    public static ArrayList getDataOil ( Connection conn, ResourceBundle oBundle,
    									 String node, String dateBegin, String dateEnd,
    									 String idTypeReport
    								   ) throws CenBusinessRuleException, 
    								   		InvalidRequest, SQLException, 
    								   		GcqsQuerySystemException {

    	// Configuración
        PropertiesLoader    propertiesLoader    = null;
        Properties          prop                = null;
        String              strLanguageCode     = null;
        String              strCountryCode      = null;
        String              strLoginName        = null;
        String 				strProfile 			= null;
        ArrayList 			datos 				= new ArrayList();
        ArrayList 			datos0 				= new ArrayList();
        // Name of the query that callQuerySystem runs with the six parameter values below.
        String 				strMethodName       = "CENMAM_JASPER_REPORT_OIL_METHOD";
        Iterator			iterator			= null;
        List				query				= null;
                	                			
		// Settings are reread from the node named by _FILEPROPERTIES on every call.
		propertiesLoader = 	PropertiesLoader.getInstance( );
		prop = 				propertiesLoader.getProperties( _FILEPROPERTIES );
		strLanguageCode = 	prop.getProperty( CTE_LANGUAGE_CODE );
		strCountryCode = 	prop.getProperty( CTE_COUNTRY_CODE );
		strLoginName = 		prop.getProperty( CTE_USER_ID );
		strProfile = 		prop.getProperty( CTE_PROFILE );
		
		// A single parameter row of six values: node, type, two fixed values, and then the start
		// and end dates exactly as the caller gave them.
		Object obQueryValue[][] = new Object[1][6];
		obQueryValue[0][0] = node;
		obQueryValue[0][1] = idTypeReport;
		obQueryValue[0][2] = "GES";
		obQueryValue[0][3] = "0";
		obQueryValue[0][4] = dateBegin; 
		obQueryValue[0][5] = dateEnd;
    	
		// strLoginName serves both as the login name and, once parsed, as the numeric user id; a
		// non-numeric value throws NumberFormatException before the query runs.
		List vecQS = CenMamVerifications.callQuerySystem(
	                            		obQueryValue, strMethodName,
	                            		strLoginName, strLanguageCode,
	                            		strCountryCode, 
	                            		Long.parseLong(strLoginName),
	                            		Long.parseLong(strProfile),
	                            		oBundle, conn );     
		
		// The first element of the returned list holds the result rows, each one an Object[].
		query = ( List ) vecQS.get( 0 );
		
		if ( vecQS != null ) {

        	iterator = query.iterator();
        	while (( iterator != null ) && (iterator.hasNext())) {
 		
                // ResultSet object references
                Object[] record = ( Object[] ) ( Object[] ) iterator.next();
	
                // Concatenating with "" turns every value into a string, even null, which becomes
                // "null"; parseStringToDate later maps that text back to no date.
                datos0.add( record[0] + "" );
                datos0.add( record[1] + "" );
                datos0.add( record[2] + "" );
                // The quantity is cast, not converted, so the column must hold a BigDecimal or
                // null; any other type throws ClassCastException.
                datos0.add( ( BigDecimal ) record[3] );
                datos0.add( record[4] + "" );
                datos0.add( record[5] + "" );
                datos0.add( record[6] + "" );
                datos0.add( record[7] + "" );
                datos0.add( record[8] + "" );
                datos0.add( record[9] + "" );
                
                // The row list is added and then replaced by a new one, so each record keeps its
                // own list.
                datos.add( datos0 );
                
                datos0 = new ArrayList();
		}

        }        
    	
    	
    	// Empty when the query returns no rows, which gives the report no beans.
    	return datos;
    
    }
 
    /**
     * Same flow as getDataOil, for the waste query, with eight parameters and seventeen values per
     * record. Columns 4 and 14 stay BigDecimal and the rest become strings. Each of fila0 to fila9
     * consumes these seventeen values in this same order.
     */
    public static ArrayList getDataWaste ( Connection conn, ResourceBundle oBundle,
    		 							   String node, String dateBegin, String dateEnd,
    		 							   String idTypeReport
    								     ) throws CenBusinessRuleException, 
    								     		InvalidRequest, SQLException, 
    								     		GcqsQuerySystemException {

    	// Configuración
        PropertiesLoader    propertiesLoader    = null;
        Properties          prop                = null;
        String              strLanguageCode     = null;
        String              strCountryCode      = null;
        String              strLoginName        = null;
        String 				strProfile 			= null;
        ArrayList 			datos 				= new ArrayList();
        ArrayList 			datos0 				= new ArrayList();
        String 				strMethodName       = "CENMAM_JASPER_REPORT_WASTE_METHOD";
        Iterator			iterator			= null;
        List				query				= null;
                	                			
		propertiesLoader = 	PropertiesLoader.getInstance( );
		prop = 				propertiesLoader.getProperties( _FILEPROPERTIES );
		strLanguageCode = 	prop.getProperty( CTE_LANGUAGE_CODE );
		strCountryCode = 	prop.getProperty( CTE_COUNTRY_CODE );
		strLoginName = 		prop.getProperty( CTE_USER_ID );
		strProfile = 		prop.getProperty( CTE_PROFILE );
		
		// The two waste type codes from CenMamShared come first, followed by node, type, the two
		// fixed values and the date range.
		Object obQueryValue[][] = new Object[1][8];
		obQueryValue[0][0] = CenMamShared.getMamWasTypeCodeNac();
		obQueryValue[0][1] = CenMamShared.getMamWasTypeCodeLer();
		obQueryValue[0][2] = node;
		obQueryValue[0][3] = idTypeReport;
		obQueryValue[0][4] = "GES";
		obQueryValue[0][5] = "0";
		obQueryValue[0][6] = dateBegin;
		obQueryValue[0][7] = dateEnd;
    	
		List vecQS = CenMamVerifications.callQuerySystem(
	                            		obQueryValue, strMethodName,
	                            		strLoginName, strLanguageCode,
	                            		strCountryCode, 
	                            		Long.parseLong(strLoginName),
	                            		Long.parseLong(strProfile),
	                            		oBundle, conn );     
		
		query = ( List ) vecQS.get( 0 );
		
		if ( vecQS != null ) {

        	iterator = query.iterator();
        	while (( iterator != null ) && (iterator.hasNext())) {
 		
                // ResultSet object references
                Object[] record = ( Object[] ) ( Object[] ) iterator.next();
	
	               	// The order here must match the reads in fila0 to fila9 value for value;
	               	// inserting or moving a column would shift every later setter onto the wrong
	               	// value.
	               	datos0.add( record[0] + "" );
                datos0.add( record[1] + "" );
                datos0.add( record[2] + "" );
                datos0.add( record[3] + "" );
                // Cast as in getDataOil; this column and column 14 are the only values not turned
                // into strings.
                datos0.add( ( BigDecimal ) record[4] );
                datos0.add( record[5] + "" );
                datos0.add( record[6] + "" );
                datos0.add( record[7] + "" );
                datos0.add( record[8] + "" );
                datos0.add( record[9] + "" );
                
                datos0.add( record[10] + "" );
                datos0.add( record[11] + "" );
                datos0.add( record[12] + "" );
                datos0.add( record[13] + "" );
                datos0.add( ( BigDecimal ) record[14] );                
                datos0.add( record[15] + "" );
                datos0.add( record[16] + "" );
                
                datos.add( datos0 );
                
                datos0 = new ArrayList();
		}

        }        
    	
    	
    	return datos;
    
    }
    
    /**
     * Returns null for the text "null" or the empty string, and otherwise parses the text with the
     * pattern yyyy-MM-dd hh:mm:ss.SSS into a Timestamp. fecha must not be null, which every caller
     * meets by passing a value concatenated with "".
     */
    private static Timestamp parseStringToDate(String fecha) {

	    Timestamp tReturn = null;
		
    	if ((fecha.equals("null")) || (fecha.equals(""))) {
    		tReturn = null;
    	} else {
    		tReturn = new Timestamp( CenMamDateHelper.convertStringToDate( fecha, "yyyy-MM-dd hh:mm:ss.SSS" ).getTime() );
    	}
		return tReturn;
	}
    
    /**
     * Fetches the rows for the chosen type and converts them into report beans. Oil rows map one
     * to one onto CenMamJasperReportOilBean. Waste rows are packed up to ten per
     * CenMamJasperReportWasteBean, with slot k filled by filak, since that bean exposes one
     * unsuffixed field set and nine numbered ones.
     */
    private Collection obtenerColeccionDatos ( boolean oil, Connection conn, ResourceBundle errorBundle,
    										   String idTypeReport, String dateBegin, String dateEnd, 
    										   String node )
    										   throws CenBusinessRuleException, SQLException, InvalidRequest, 
    										   		  GcqsQuerySystemException {
    	
    	ArrayList datos = new ArrayList();
    	
    	if (oil) {
    	
    		datos = getDataOil( conn, errorBundle, node, dateBegin, dateEnd, idTypeReport );
    	
    	} else {
    		
    		datos = getDataWaste( conn, errorBundle, node, dateBegin, dateEnd, idTypeReport );
    	
    	}
    	
    	
    	Iterator idatos = datos.iterator();
        Collection listDatos = new ArrayList();
        
        if (oil) {
         
        	while (( idatos != null ) && (idatos.hasNext()) ) {
        	
        		// Each element is one record list built by getDataOil and is read back through an
        		// iterator in the same column order.
        		ArrayList filaActual = ( ArrayList ) idatos.next();
            	
            	Iterator ifilaActual = filaActual.iterator();
            	
            	// An empty record list produces no bean.
            	if (!filaActual.isEmpty()) {
            	
	            	CenMamJasperReportOilBean beanOil = new CenMamJasperReportOilBean();
	            	
	            	// The values were stored as strings, so the cast holds and appending "" leaves
	            	// them unchanged.
	            	beanOil.setProcedencia( ( String ) ifilaActual.next() + "" );
	            	beanOil.setUnidades( ( String ) ifilaActual.next() + "" );
	            	beanOil.setRecipiente( ( String ) ifilaActual.next() + "" );
	            	BigDecimal cant = ( BigDecimal ) ifilaActual.next();
	            	// A null or zero amount is stored as null. BigDecimal.equals also compares
	            	// scale, so only a zero of scale 0 matches, while 0.00 is kept as a value.
	            	if ( cant == null || cant.equals( new BigDecimal( "0" ) ) ) beanOil.setCantidad( null );
	            	else beanOil.setCantidad( cant );
	            	beanOil.setNumeroIdentificacion( ( String ) ifilaActual.next() + "" );
	            	beanOil.setNumeroDocumento( ( String ) ifilaActual.next() + "" );
	            	// The three date values pass through parseStringToDate, so a missing column,
	            	// which arrives as "null", becomes a null Timestamp.
	            	beanOil.setFechaCesion( parseStringToDate( ( ifilaActual.next() + "" ) ) );
	            	beanOil.setFechaInicio( parseStringToDate( ( ifilaActual.next() + "" ) ) );
	            	beanOil.setFechaFin( parseStringToDate( ( ifilaActual.next() + "" ) ) );
	            	beanOil.setObservacion( ( String ) ifilaActual.next() + "" );
	
	        		listDatos.add( beanOil );
            	
            	}
        	}        	
        	
        } else {
        	
        	// Cada bean de residuos agrupa hasta diez filas consecutivas
        	int cont = 0;
        	
        	// The bean being filled; it lives across loop iterations until slot 9 completes it or
        	// the loop ends.
        	CenMamJasperReportWasteBean beanWaste1 = null;
        	
        	while (( idatos != null ) && (idatos.hasNext()) ) {
            	
        		ArrayList filaActual = ( ArrayList ) idatos.next();
            	
            	Iterator ifilaActual = filaActual.iterator();

            	if (!filaActual.isEmpty()) {
            	
    	        	// cont is the slot of the current row within the bean: 0 starts a new bean,
    	        	// and 9 completes it and adds it to the list.
    	        	switch ( cont ) {
    	        	case 0: 
    	        		
    	        		beanWaste1 = new CenMamJasperReportWasteBean();
    	        		fila0( beanWaste1, ifilaActual );
    	        		
    	        		break;
    	        		
    	        	case 1:
    	        		
    	        		fila1( beanWaste1, ifilaActual );
    	        		
    	        		break;
    	
    	        	case 2:
    	        		
    	        		fila2( beanWaste1, ifilaActual );

    	        		break;
    	        		
    	        	case 3:
    	        		
    	        		fila3( beanWaste1, ifilaActual );
    	
    	        		break;
    	        		
    	        	case 4:
    	        		
    	        		fila4( beanWaste1, ifilaActual );

    	        		break;
    	
    	        	case 5:
    	        		
    	        		fila5( beanWaste1, ifilaActual );
    	        		
    	        		break;
    	        		
    	        	case 6:
    	        		
    	        		fila6( beanWaste1, ifilaActual );
    	        		
    	        		break;
    	        		
    	        	case 7:
    	        		
    	        		fila7( beanWaste1, ifilaActual );
    	
    	        		break;
    	        		
    	        	case 8:
    	        		
    	        		fila8( beanWaste1, ifilaActual );
    	
    	        		break;
    	        		
    	        	case 9:
    	        		
    	        		fila9( beanWaste1, ifilaActual );
    	        		
    	        		listDatos.add( beanWaste1 );
    	        		
    	        		// Set to -1 so that the increment below brings it back to 0 for the next
    	        		// bean.
    	        		cont = -1;
    	        		
    	        		break;
    	        	}
    	
            	}
        		// Every row is counted, empty ones included, so an empty row still uses up a slot.
        		cont++;
        	}
        	
        	// Adds a partly filled last bean. For example, with 23 rows, beans are added after
        	// rows 10 and 20, and rows 21 to 23 then fill slots 0 to 2. cont ends at 3, so a third
        	// bean is added here. With exactly 20 rows cont ends at 0 and nothing more is added;
        	// with no rows the list stays empty.
        	if (cont != 0) listDatos.add( beanWaste1 );
        }

        return listDatos;
    }
        
    
    /**
     * Fills the unsuffixed fields of the bean from one waste record, reading its seventeen values
     * in the order getDataWaste stored them. The record must hold all seventeen, since a next call
     * past the end throws NoSuchElementException.
     */
    private static void fila0 ( CenMamJasperReportWasteBean beanWaste1, Iterator ifilaActual ) {

    	beanWaste1.setOrigen( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodLer( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodNacional( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDenominacion( ( String ) ifilaActual.next() + "" );
    	// First amount: null or a zero of scale 0 is stored as null, otherwise the value itself.
    	BigDecimal cant = ( BigDecimal ) ifilaActual.next();
    	if ( cant == null || cant.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidad( null );
    	else beanWaste1.setCantidad( cant );
    	// fecha, fechaInicio, fechaFinalizacion and fechaCes are parsed into Timestamps, while
    	// fechaPre and fechaTra are kept as text.
    	beanWaste1.setFecha( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setPartidaArancelaria( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaInicio( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaFinalizacion( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaPre( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionPre( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaTra( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionTra( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaCes( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	// The second amount follows the same null-for-zero rule as the first.
    	BigDecimal cantCes = ( BigDecimal ) ifilaActual.next();
    	if ( cantCes == null || cantCes.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidadCes( null );
    	else beanWaste1.setCantidadCes( cantCes );
    	beanWaste1.setMatricula( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setNumAceptacion( ( String ) ifilaActual.next() + "" );
    	
	}

	/**
	 * Reads the same seventeen values as fila0 into the fields suffixed _1, for the second row
	 * packed into a bean.
	 */
	private static void fila1( CenMamJasperReportWasteBean beanWaste1, Iterator ifilaActual ) {
		
    	beanWaste1.setOrigen_1( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodLer_1( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodNacional_1( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDenominacion_1( ( String ) ifilaActual.next() + "" );
    	
    	// Same null-for-zero rule for the amount, here in slot _1.
    	BigDecimal cant = ( BigDecimal ) ifilaActual.next();
    	if ( cant == null || cant.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidad_1( null );
    	else beanWaste1.setCantidad_1( cant );
    	
    	beanWaste1.setFecha_1( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setPartidaArancelaria_1( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaInicio_1( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaFinalizacion_1( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaPre_1( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionPre_1( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaTra_1( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionTra_1( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaCes_1( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	BigDecimal cantCes = ( BigDecimal ) ifilaActual.next();
    	if ( cantCes == null || cantCes.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidadCes_1( null );
    	else beanWaste1.setCantidadCes_1( cantCes );
    	beanWaste1.setMatricula_1( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setNumAceptacion_1( ( String ) ifilaActual.next() + "" );

	}

	/**
	 * Third row of a bean: the seventeen reads of fila0, written to the fields suffixed _2.
	 */
	private static void fila2( CenMamJasperReportWasteBean beanWaste1, Iterator ifilaActual ) {
	
    	beanWaste1.setOrigen_2( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodLer_2( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodNacional_2( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDenominacion_2( ( String ) ifilaActual.next() + "" );
    	BigDecimal cant = ( BigDecimal ) ifilaActual.next();
    	if ( cant == null || cant.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidad_2( null );
    	else beanWaste1.setCantidad_2( cant );
    	beanWaste1.setFecha_2( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setPartidaArancelaria_2( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaInicio_2( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaFinalizacion_2( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaPre_2( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionPre_2( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaTra_2( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionTra_2( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaCes_2( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	BigDecimal cantCes = ( BigDecimal ) ifilaActual.next();
    	if ( cantCes == null || cantCes.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidadCes_2( null );
    	else beanWaste1.setCantidadCes_2( cantCes );
    	beanWaste1.setMatricula_2( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setNumAceptacion_2( ( String ) ifilaActual.next() + "" );

	}

	/**
	 * Fourth row of a bean, written to the fields suffixed _3 in the same read order.
	 */
	private static void fila3( CenMamJasperReportWasteBean beanWaste1, Iterator ifilaActual ) {
	
		beanWaste1.setOrigen_3( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodLer_3( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodNacional_3( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDenominacion_3( ( String ) ifilaActual.next() + "" );
    	BigDecimal cant = ( BigDecimal ) ifilaActual.next();
    	if ( cant == null || cant.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidad_3( null );
    	else beanWaste1.setCantidad_3( cant );
    	beanWaste1.setFecha_3( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setPartidaArancelaria_3( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaInicio_3( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaFinalizacion_3( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaPre_3( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionPre_3( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaTra_3( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionTra_3( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaCes_3( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	BigDecimal cantCes = ( BigDecimal ) ifilaActual.next();
    	if ( cantCes == null || cantCes.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidadCes_3( null );
    	else beanWaste1.setCantidadCes_3( cantCes );
    	beanWaste1.setMatricula_3( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setNumAceptacion_3( ( String ) ifilaActual.next() + "" );

	}

	/**
	 * Fifth row of a bean, written to the fields suffixed _4.
	 */
	private static void fila4( CenMamJasperReportWasteBean beanWaste1, Iterator ifilaActual ) {
	
		beanWaste1.setOrigen_4( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodLer_4( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodNacional_4( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDenominacion_4( ( String ) ifilaActual.next() + "" );
    	BigDecimal cant = ( BigDecimal ) ifilaActual.next();
    	if ( cant == null || cant.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidad_4( null );
    	else beanWaste1.setCantidad_4( cant );
    	beanWaste1.setFecha_4( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setPartidaArancelaria_4( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaInicio_4( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaFinalizacion_4( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaPre_4( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionPre_4( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaTra_4( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionTra_4( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaCes_4( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	BigDecimal cantCes = ( BigDecimal ) ifilaActual.next();
    	if ( cantCes == null || cantCes.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidadCes_4( null );
    	else beanWaste1.setCantidadCes_4( cantCes );
    	beanWaste1.setMatricula_4( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setNumAceptacion_4( ( String ) ifilaActual.next() + "" );

	}

	/**
	 * Sixth row of a bean, written to the fields suffixed _5.
	 */
	private static void fila5( CenMamJasperReportWasteBean beanWaste1, Iterator ifilaActual ) {
	
		beanWaste1.setOrigen_5( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodLer_5( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodNacional_5( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDenominacion_5( ( String ) ifilaActual.next() + "" );
    	BigDecimal cant = ( BigDecimal ) ifilaActual.next();
    	if ( cant == null || cant.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidad_5( null );
    	else beanWaste1.setCantidad_5( cant );
    	beanWaste1.setFecha_5( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setPartidaArancelaria_5( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaInicio_5( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaFinalizacion_5( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaPre_5( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionPre_5( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaTra_5( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionTra_5( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaCes_5( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	BigDecimal cantCes = ( BigDecimal ) ifilaActual.next();
    	if ( cantCes == null || cantCes.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidadCes_5( null );
    	else beanWaste1.setCantidadCes_5( cantCes );
    	beanWaste1.setMatricula_5( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setNumAceptacion_5( ( String ) ifilaActual.next() + "" );

	}

	/**
	 * Seventh row of a bean, written to the fields suffixed _6.
	 */
	private static void fila6( CenMamJasperReportWasteBean beanWaste1, Iterator ifilaActual) {
	
		beanWaste1.setOrigen_6( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodLer_6( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodNacional_6( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDenominacion_6( ( String ) ifilaActual.next() + "" );
    	BigDecimal cant = ( BigDecimal ) ifilaActual.next();
    	if ( cant == null || cant.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidad_6( null );
    	else beanWaste1.setCantidad_6( cant );
    	beanWaste1.setFecha_6( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setPartidaArancelaria_6( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaInicio_6( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaFinalizacion_6( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaPre_6( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionPre_6( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaTra_6( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionTra_6( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaCes_6( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	BigDecimal cantCes = ( BigDecimal ) ifilaActual.next();
    	if ( cantCes == null || cantCes.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidadCes_6( null );
    	else beanWaste1.setCantidadCes_6( cantCes );
    	beanWaste1.setMatricula_6( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setNumAceptacion_6( ( String ) ifilaActual.next() + "" );

	}

	/**
	 * Eighth row of a bean, written to the fields suffixed _7.
	 */
	private static void fila7( CenMamJasperReportWasteBean beanWaste1, Iterator ifilaActual ) {
	
		beanWaste1.setOrigen_7( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodLer_7( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodNacional_7( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDenominacion_7( ( String ) ifilaActual.next() + "" );
    	BigDecimal cant = ( BigDecimal ) ifilaActual.next();
    	if ( cant == null || cant.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidad_7( null );
    	else beanWaste1.setCantidad_7( cant );
    	beanWaste1.setFecha_7( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setPartidaArancelaria_7( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaInicio_7( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaFinalizacion_7( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaPre_7( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionPre_7( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaTra_7( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionTra_7( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaCes_7( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	BigDecimal cantCes = ( BigDecimal ) ifilaActual.next();
    	if ( cantCes == null || cantCes.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidadCes_7( null );
    	else beanWaste1.setCantidadCes_7( cantCes );
    	beanWaste1.setMatricula_7( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setNumAceptacion_7( ( String ) ifilaActual.next() + "" );

	}

	/**
	 * Ninth row of a bean, written to the fields suffixed _8.
	 */
	private static void fila8( CenMamJasperReportWasteBean beanWaste1, Iterator ifilaActual ) {
	
		beanWaste1.setOrigen_8( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodLer_8( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodNacional_8( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDenominacion_8( ( String ) ifilaActual.next() + "" );
    	
    	BigDecimal cant = ( BigDecimal ) ifilaActual.next();
    	if ( cant == null || cant.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidad_8( null );
    	else beanWaste1.setCantidad_8( cant );
    	
    	beanWaste1.setFecha_8( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setPartidaArancelaria_8( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaInicio_8( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaFinalizacion_8( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaPre_8( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionPre_8( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaTra_8( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionTra_8( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaCes_8( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	BigDecimal cantCes = ( BigDecimal ) ifilaActual.next();
    	if ( cantCes == null || cantCes.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidadCes_8( null );
    	else beanWaste1.setCantidadCes_8( cantCes );
    	beanWaste1.setMatricula_8( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setNumAceptacion_8( ( String ) ifilaActual.next() + "" );

	}

	/**
	 * Tenth and last row of a bean, written to the fields suffixed _9; right after this call
	 * obtenerColeccionDatos adds the bean to the list and restarts the slot count.
	 */
	private static void fila9( CenMamJasperReportWasteBean beanWaste1, Iterator ifilaActual) {
	
		beanWaste1.setOrigen_9( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodLer_9( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setCodNacional_9( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDenominacion_9( ( String ) ifilaActual.next() + "" );
    	BigDecimal cant = ( BigDecimal ) ifilaActual.next();
    	if ( cant == null || cant.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidad_9( null );
    	else beanWaste1.setCantidad_9( cant );
    	beanWaste1.setFecha_9( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setPartidaArancelaria_9( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaInicio_9( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaFinalizacion_9( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	beanWaste1.setFechaPre_9( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionPre_9( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaTra_9( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setDescripcionTra_9( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setFechaCes_9( parseStringToDate( ( ifilaActual.next() + "" ) ) );
    	// Cession amount for slot _9, under the same null-for-zero rule as the other slots.
    	BigDecimal cantCes = ( BigDecimal ) ifilaActual.next();
    	if ( cantCes == null || cantCes.equals( new BigDecimal( "0" ) ) ) beanWaste1.setCantidadCes_9( null );
    	else beanWaste1.setCantidadCes_9( cantCes );
    	beanWaste1.setMatricula_9( ( String ) ifilaActual.next() + "" );
    	beanWaste1.setNumAceptacion_9( ( String ) ifilaActual.next() + "" );
    }    
}
