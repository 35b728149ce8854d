/*
 * Builds a yearly PDF nomination report: `writeReport` fills a
 * `CenCmbNominationReportTuxPdfProYeaMonResultDOMImpl` and renders its DOM through an XSL template
 * into the caller's stream. First `getFixeText` copies seven per-company parameters into the
 * result. Then `writeReport` adds the year, the supplier and the contact names and faxes from
 * `CenCmbNominationReportData`. `getDatos` adds one row per month from CENBDT_TABLA, using a
 * number formatter whose separators may be overridden per company. Only after the DOM is complete
 * is `getTemplate` opened, so a missing template surfaces only after all database reads have run.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.servlets.pet_comb.report.CenCmbNominationReportTuxPdfProYeaMonResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.report.ICenCmbNominationReportTuxPdfProYeaMonResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenPdfReportHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcrs.ConfigurationManager;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenCmbNominationReportTuxPdfProYeaMon {

	/**
	 * Source of translated error text for `getTemplate` and of the parameter lookups; its locale
	 * is also the fallback report locale when the request has no country code.
	 */
	private ResourceBundle _errorBundle = null;
	/**
	 * Supplies company code, start date, supplier, delegations and the monthly values indexed by
	 * month position.
	 */
	private CenCmbNominationReportData _reportData = null;
	/**
	 * Request header giving the open connection, language and country.
	 */
	private CenRqHeaderData _rqHeader = null;

	private static final String _KEY_ERR_FILE_READ = "errFileRead";
	private static final String _KEY_TEMPLATE_FILE_EXTENSION = ".xsl";


	/**
	* Método que crea un <CODE>CenCmbNominationReportTuxPdfProYeaMon</CODE>.
	* @param rqHeader <CODE>CenRqHeaderData</CODE>
	* @param reportData <CODE>CenCmbNominationReportData</CODE>
	* @param errorBundle <CODE>ResourceBundle</CODE>
	*/
	protected CenCmbNominationReportTuxPdfProYeaMon(CenRqHeaderData rqHeader, CenCmbNominationReportData reportData, ResourceBundle errorBundle) {
		_rqHeader = rqHeader;
		_reportData = reportData;
		_errorBundle = errorBundle;
	}


    /** 
    * Método que carga el fichero XSL que se utiliza para generar el PDF.
     * Obtiene la url donde encontrará el fichero XSL a partir de la clase ConfigurationManager.
     * 
     * @return InputStream - Fichero XSL
     * @throws CenBusinessRuleException - Error cuando el fichero no se ha encontrado o no se ha podido leer.
    */ 
    private InputStream getTemplate() throws CenBusinessRuleException {
        
        File fileTemplate = null;
        String  strFileName = null;
        String strPath = null;
        FileInputStream inputStream = null; 
        
        Log.getInstance().trace("BEGIN getTemplate");
        
        try{
        	// The template is named after this class's fully qualified name plus ".xsl", so
        	// renaming or moving the class needs the template file renamed too.
        	strFileName = getClass().getName()+_KEY_TEMPLATE_FILE_EXTENSION;
        	strPath = CenCmbNominationReportInterface.toLocalPath(ConfigurationManager.getInstance().getReportsURL());
        	fileTemplate = new File(strPath,strFileName);
        	inputStream = new FileInputStream(fileTemplate);
        }
        catch(MalformedURLException e)
        {
         Log.getInstance().error(e.getMessage());
         e.printStackTrace();
         // This branch reports the bare file name, since the directory could not be worked out.
         String MESSAGE = String_helper.format(_errorBundle.getString(_KEY_ERR_FILE_READ),strFileName);
         throw Exception_helper.convertToCenBusinessRuleException(e,  -100, _KEY_ERR_FILE_READ, MESSAGE);
        }
        catch (FileNotFoundException e) 
        {
            Log.getInstance().error(e.getMessage());
            e.printStackTrace();
         	// Here the path did resolve, so the message shows the full absolute path that was
         	// tried; both branches use code -100 and the same message key.
         	String MESSAGE = String_helper.format(_errorBundle.getString(_KEY_ERR_FILE_READ),fileTemplate.getAbsolutePath());
            throw new CenBusinessRuleException(-100, _KEY_ERR_FILE_READ, MESSAGE);
        } 
        
        Log.getInstance().trace("END getTemplate");
        // The stream is handed back open, and the caller must close it.
        return inputStream;
    }
    

	

	/**
	* Método que escribe un PDF.
	* @param out <CODE>OutputStream</CODE>
	* @return Hashtable
	* @throws CenBusinessRuleException InvalidResult IOException
	*/
	protected Hashtable writeReport(OutputStream out)
		throws CenBusinessRuleException, InvalidResult, IOException, BusinessRuleException, SQLException {

		Connection conn = _rqHeader.getConn();
		SimpleDateFormat formatDate = null;
		long codEmpresa = 0;
		DecimalFormat formater = new DecimalFormat();

		Log.getInstance().trace("BEGIN writeReport");
		CenCmbNominationReportTuxPdfProYeaMonResultDOMImpl result = new CenCmbNominationReportTuxPdfProYeaMonResultDOMImpl();
					
		codEmpresa = _reportData.getCodEmpresa();
		//Buscar en CENCMB_PARAMETROS los campos "fijos"
		getFixeText(conn, codEmpresa, result);		
		
		
		// Año
		Date fecIni = _reportData.getFecInicio();
		// Locale defaults to the error bundle's. It switches to the request's language plus
		// country only when the country code is non-empty, for example "es" and "ES".
		Locale locale = _errorBundle.getLocale();
		if(_rqHeader.getCountry().getCountryCode().length() > 0) {
			locale = new Locale(_rqHeader.getLanguage().getLanguageCode(), _rqHeader.getCountry().getCountryCode());
		}
		formatDate = new SimpleDateFormat("yyyy", locale);			
		// Only the four-digit year of the start date is printed, for example 2015 for a March 2015
		// start.
		result.setAnno(formatDate.format(fecIni));
			
		
		// Suministrador		
		result.setSuministrador(_reportData.getDesSuministrador());
						 
		// Las delegaciones
		int numDelegaciones = _reportData.getNumDelegaciones();
		String[] sDelegacion = null;
		// Index 0 of each delegation is a contact name and index 1 a fax. Null entries are skipped
		// one by one, so the contact and fax lists can end up with different lengths.
		for(int i=0; i<numDelegaciones; i++) {
			sDelegacion = _reportData.getDelegacion(i);
			if(sDelegacion[0] != null) {
				ICenCmbNominationReportTuxPdfProYeaMonResult.PersonaContacto personaContacto = new ICenCmbNominationReportTuxPdfProYeaMonResult.PersonaContacto();
				personaContacto.setNombre(sDelegacion[0]);
			result.addPersonaContacto(personaContacto);
			}
			if(sDelegacion[1] != null) {
				ICenCmbNominationReportTuxPdfProYeaMonResult.FaxContacto faxContacto = new ICenCmbNominationReportTuxPdfProYeaMonResult.FaxContacto();
				faxContacto.setFax(sDelegacion[1]);
				result.addFaxContacto(faxContacto);
			}
		}
					
	

		// Obtiene el decimal symbol
		DecimalFormatSymbols currentSymbols = new DecimalFormatSymbols(locale);			
		String decimalSymbol = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "NOMINATION_REPORT_TUX_DECIMAL_SYMBOL", _errorBundle);
		String groupSymbol = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "NOMINATION_REPORT_TUX_GROUP_SYMBOL", _errorBundle);
		// Separators are replaced only when both parameters exist and are exactly one character
		// each. For example "," and "." make 1234.5 print as "1.234,5"; otherwise the formatter
		// keeps its default-locale symbols.
		if( decimalSymbol != null && groupSymbol != null && decimalSymbol.length()==1 && groupSymbol.length()==1 ) {
			currentSymbols.setDecimalSeparator(decimalSymbol.charAt(0));
			currentSymbols.setGroupingSeparator(groupSymbol.charAt(0));
			formater.setDecimalFormatSymbols(currentSymbols);
		}	
					
		// Meses		
		getDatos(conn, formater, result);
		
				
		Document doc = result.getDocument();						
		InputStream xslTemplate = null;
		// The template is opened only after the DOM is fully built and just before rendering.
		xslTemplate = getTemplate();					
		
		//Vamos a pintar el PDF	
		CenPdfReportHelper.renderXMLToPDF(doc, xslTemplate, out);
		
		Log.getInstance().trace("END writeReport");
		// The returned table is always empty; the report itself goes only to `out`.
		return new Hashtable();

	}

	   /**
    * Método que rellena la lista de datos (mes/valor).
     * @param Connection conn
     * @param DecimalFormat formater
     * @param CenCmbNominationReportTuxPdfProYeaMonResultDOMImpl result
    * @throws InvalidResult 
     * @throws SQLException 
    */
    private void getDatos(Connection conn, DecimalFormat formater, CenCmbNominationReportTuxPdfProYeaMonResultDOMImpl result) throws InvalidResult, SQLException {
                      
        ICenCmbNominationReportTuxPdfProYeaMonResult.Datos lstDatos = null;                    
        CenbdtTabla element = null;

        // Se escapan las comillas simples del código de idioma dentro del literal SQL
        String languageCode = _rqHeader.getLanguage().getLanguageCode().toUpperCase().replace("'", "''");
        // The WHERE clause keeps C3A rows whose language is null or equals the upper-cased request
        // language. With "es" it reads NVL(COD_IDIOMA,'ES') = 'ES', so rows with no language match
        // every request.
        StringBuffer sbWhere = new StringBuffer("IDTAB = 'C3A' AND NVL(COD_IDIOMA,'");
        sbWhere.append(languageCode);
        sbWhere.append("') = '");
        sbWhere.append(languageCode).append("'");        
        
        // Meses (Datos de la tabla CENBDT_TABLA)
        List vMonth = CenbdtTabla.search(conn, sbWhere.toString(), "ORDEN ASC");                    
         
        // Rellenar los datos de cada mes
        for(ListIterator iter = vMonth.listIterator(); iter.hasNext(); ) {            
            element = (CenbdtTabla)iter.next();            
            // `previousIndex()` after `next()` is the position of the row just read. The first
            // month in ORDEN order therefore takes `getValor(0)`, so the value order must match
            // the table's ORDEN order.
            Double value = _reportData.getValor(iter.previousIndex());             
            lstDatos = new ICenCmbNominationReportTuxPdfProYeaMonResult.Datos(); 
            if(value != null) {
            	lstDatos.setConsumoProg(formater.format(value.doubleValue()));
            }
            else {
            	// A month with no value prints an empty cell instead of zero.
            	lstDatos.setConsumoProg("");
            }
            lstDatos.setMes(element.getDes());
            // The SAD quantity and confirmation columns are always written empty.
            lstDatos.setCantidadSad("");
            lstDatos.setConfirmacionSad("");
            result.addDatos(lstDatos);                         
        }              
                                                    
    }
	
	/** 
	* Método que obtiene los textos "fijos", 
	* Adquiriente, Número de Caseta, Número de Contrato, Clave, Responsable, Teléfono, FAX.
	* @param conn <CODE>Connection</CODE> codEmpresa <CODE>long</CODE> result <CODE>CenCmbNominationReportTuxPdfProYeaMonResultDOMImpl</CODE>
	* @throws BusinessRuleException SQLException InvalidResult */ 
	private void getFixeText(Connection conn, long codEmpresa, CenCmbNominationReportTuxPdfProYeaMonResultDOMImpl result) 
		throws BusinessRuleException, SQLException, InvalidResult {
		// Each of the seven lookups goes straight into the result with no check, so a missing
		// parameter is passed on unchanged.
		String fixedText = null;
					
		//Adquiriente
		fixedText = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa,"NOMINATION_REPORT_TUX_FIELD_ADQUIRIENTE",_errorBundle);
		result.setAdquiriente(fixedText);
			
		//Número de Caseta
		fixedText = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa,"NOMINATION_REPORT_TUX_NUM_CASETA",_errorBundle);
		result.setNumCaseta(fixedText);
			
		//Número de Contrato
		fixedText = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa,"NOMINATION_REPORT_TUX_FIELD_NUM_CONTRATO",_errorBundle);
		result.setNumContrato(fixedText);
		
		//Clave
		fixedText = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa,"NOMINATION_REPORT_TUX_CLAVE",_errorBundle);
		result.setClave(fixedText);

		//Responsable
		fixedText = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa,"NOMINATION_REPORT_TUX_FIELD_RESPONSABLE",_errorBundle);
		result.setResponsable(fixedText);
			
		//Telefono
		fixedText = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa,"NOMINATION_REPORT_TUX_TELEFONO",_errorBundle);
		result.setTelefono(fixedText);
			
		//FAX
		fixedText = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa,"NOMINATION_REPORT_TUX_FAX",_errorBundle);
		result.setFax(fixedText);											
	}
	
}
