/*
 * Builds the daily programmed-consumption PDF. writeReport reads the same company texts as the
 * nomination report, formats the month and year from the start date and collects delegation
 * contacts. It then lists each dated value, split across two tables. The filled DOM result becomes
 * an XML document that is rendered to the output stream with the XSL template opened by
 * getTemplate from the configured reports location. The constructor stores the header, report data
 * and bundle for both methods. The separator parameters are read before the value loop because
 * they decide how every value is formatted.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.servlets.pet_comb.report.CenCmbNominationReportTuxPdfProMenDiaResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.report.ICenCmbNominationReportTuxPdfProMenDiaResult;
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
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenCmbNominationReportTuxPdfProMenDia {
  private Log                             log = Log.getInstance() ;
  private ResourceBundle                  _errorBundle = null ;
  private CenCmbNominationReportData      _reportData = null ;
  private CenRqHeaderData                 _rqHeader = null ;
  
  /**
   * The bundle is looked up with this key for the file-read message, and it is also the error key
   * carried by the thrown exception.
   */
  private final static String _KEY_ERR_FILE_READ          = "errFileRead" ;
  /**
   * The template name is the fully qualified class name plus this suffix, so the template file
   * must follow this class's package and name.
   */
  private final static String _KEY_TEMPLATE_FILE_EXTENSION= ".xsl" ;
  
  //se usa para dividir la tabla en 2. 
  //Esta es la cantidad de dias que se muestran en la primera division
  private final static int    _KEY_DAYS_FIRST_TABLE       = 16 ;
  
  

  /**
   * Protected constructor that stores the three arguments unchanged; getTemplate and writeReport
   * both depend on them.
   */
  protected CenCmbNominationReportTuxPdfProMenDia(CenRqHeaderData rqHeader, 
                                                  CenCmbNominationReportData reportData, 
                                                  ResourceBundle errorBundle){
    _rqHeader    = rqHeader ;
    _reportData  = reportData;
    _errorBundle = errorBundle ;
  }
  
  /**
   * Returns the open template stream for the renderer to consume. A malformed reports URL or a
   * missing file becomes a CenBusinessRuleException with code -100.
   */
  private InputStream getTemplate() throws CenBusinessRuleException {
    
    File                  fileTemplate = null ;
    String                strFileName = null ;
    String                strPath = null ;
    FileInputStream       inputStream = null ;
    
    log.trace("BEGIN getTemplate") ;
    
    try{
      // Because getClass() is used, a subclass would look for a template named after itself.
      strFileName = this.getClass().getName() + 
                    _KEY_TEMPLATE_FILE_EXTENSION;

      ConfigurationManager conf = ConfigurationManager.getInstance();
      // URL.getPath does not decode escapes, so the path is decoded (keeping literal "+")
      // before it reaches File.
      strPath = CenCmbNominationReportInterface.toLocalPath(conf.getReportsURL());
      
      fileTemplate = new File(strPath,strFileName);
      inputStream = new FileInputStream(fileTemplate);
      
    } catch (MalformedURLException e){
      log.error(e.getMessage());
      e.printStackTrace();
      // No File exists yet on this path, so only the file name can appear in the message.
      String MESSAGE = String_helper.format( _errorBundle.getString(_KEY_ERR_FILE_READ),
                                                       strFileName);
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                -100, 
                                                                _KEY_ERR_FILE_READ, 
                                                                MESSAGE) ;                                                         
    } catch (FileNotFoundException e) {
      log.error(e.getMessage());
      e.printStackTrace();
      // The File was built before opening failed, so the message shows the absolute path that was
      // tried.
      String MESSAGE = String_helper.format( _errorBundle.getString(_KEY_ERR_FILE_READ),
                                                       fileTemplate.getAbsolutePath());
      throw new CenBusinessRuleException(-100, 
                                            _KEY_ERR_FILE_READ, 
                                            MESSAGE) ;
    }
    
    log.trace("END getTemplate") ;
    return(inputStream);
  }
  
  /**
   * Gathers all texts, contacts and daily values into the result, renders the PDF into out, and
   * returns an empty table. The template is opened last, after every database read.
   */
  protected Hashtable writeReport(OutputStream out) 
                                                  throws CenBusinessRuleException, 
                                                         InvalidResult, 
                                                         IOException, 
                                                         BusinessRuleException, 
                                                         SQLException {
    Connection  conn = _rqHeader.getConn();
    SimpleDateFormat formatDate = null;
    long codEmpresa = 0;
    String fixedText = null;
    // Created with the JVM default locale's pattern and symbols. Unless the separator parameters
    // are usable, every daily value is printed with those default-locale symbols rather than with
    // the request locale's.
    DecimalFormat formater = new DecimalFormat();
    
    log.trace("BEGIN writeReport");
    
    CenCmbNominationReportTuxPdfProMenDiaResultDOMImpl 
                                               result = 
                new CenCmbNominationReportTuxPdfProMenDiaResultDOMImpl();

    // Every parameter lookup below is scoped by this company code.
    codEmpresa = _reportData.getCodEmpresa();
    
    //obtengo el texto del campo Adquiriente
    fixedText = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                            codEmpresa, 
                                            "NOMINATION_REPORT_TUX_FIELD_ADQUIRIENTE",
                                                                _errorBundle );
    result.setAdquiriente(fixedText);
    
    //obtengo el num caseta
    fixedText = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                            codEmpresa, "NOMINATION_REPORT_TUX_NUM_CASETA", 
                                                                _errorBundle );
    result.setNumCaseta(fixedText);
    
    //obtengo el texto del campo Contrato
    fixedText = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                            codEmpresa, "NOMINATION_REPORT_TUX_FIELD_NUM_CONTRATO", 
                                                                _errorBundle );
    result.setNumContrato(fixedText);
    
    //obtengo la clave
    fixedText = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                            codEmpresa, "NOMINATION_REPORT_TUX_CLAVE", 
                                                                _errorBundle );
    result.setClave(fixedText);
    
    //obtengo el texto del campo Responsable
    fixedText = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                            codEmpresa, "NOMINATION_REPORT_TUX_FIELD_RESPONSABLE", 
                                                                _errorBundle );
    result.setResponsable(fixedText);
    
    //obtengo el telefono
    fixedText = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                            codEmpresa, "NOMINATION_REPORT_TUX_TELEFONO", 
                                                                _errorBundle );
    result.setTelefono(fixedText);
        
    //obtengo el fax
    fixedText = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                            codEmpresa, "NOMINATION_REPORT_TUX_FAX", 
                                                                _errorBundle );
    result.setFax(fixedText);
    
    //obtengo el mes
    java.sql.Date fecIni = _reportData.getFecInicio();
    // The bundle locale is used unless the request has a non-empty country code; in that case the
    // request language and country form the locale, for example es_MX.
    Locale            locale = _errorBundle.getLocale();
    if (_rqHeader.getCountry().getCountryCode().length() > 0) {
      locale = new Locale(_rqHeader.getLanguage().getLanguageCode(), 
                           _rqHeader.getCountry().getCountryCode());
    }
    
    // Only the full month name and the four-digit year come from the start date here; this report
    // has no short date field.
    formatDate = new SimpleDateFormat("MMMM",
                                      locale);
    result.setMes(formatDate.format(fecIni));
            
    //obtengo el anno
    formatDate = new SimpleDateFormat("yyyy",
                                      locale);
    result.setAnno(formatDate.format(fecIni));
    
    //obtengo el nombre del suministrador
    result.setSuministrador(_reportData.getDesSuministrador());
    
    //obtengo los campos de la persona de contacto
    int numDelegaciones = _reportData.getNumDelegaciones();
    // Slot 0 of each delegation is a contact name and slot 1 is a fax. Nulls are skipped
    // independently, so the two lists need not match in length.
    for (int i = 0; i < numDelegaciones; i++){
      String[] sDelegacion = _reportData.getDelegacion(i);
      
      //obtengo el nombre del contacto
      if (sDelegacion[0] != null){
        ICenCmbNominationReportTuxPdfProMenDiaResult.PersonaContacto personaContacto =
          new ICenCmbNominationReportTuxPdfProMenDiaResult.PersonaContacto();
        personaContacto.setNombre(sDelegacion[0]);
        result.addPersonaContacto(personaContacto);
      }
      
      //obtengo el campo fax
      if (sDelegacion[1] != null){
        ICenCmbNominationReportTuxPdfProMenDiaResult.FaxContacto faxContacto =
            new ICenCmbNominationReportTuxPdfProMenDiaResult.FaxContacto();
        faxContacto.setFax(sDelegacion[1]);
        result.addFaxContacto(faxContacto);
      }
    }
    
    // The pattern "d" prints the day of the month without padding, so the seventh appears as 7.
    // This one formatter labels the rows of both tables.
    formatDate = new SimpleDateFormat("d",
        locale);
    
    // Get a default number format based on the user's 
    // language, country and variant
    NumberFormat formatNumber= NumberFormat.getInstance(locale);

    // Get the locale's decimal format symbols
    DecimalFormatSymbols currentSymbols = new DecimalFormatSymbols(locale);

    String decimalSymbol = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                                                     codEmpresa, 
          "NOMINATION_REPORT_TUX_DECIMAL_SYMBOL", _errorBundle );

    String groupSymbol = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                                                   codEmpresa, 
          "NOMINATION_REPORT_TUX_GROUP_SYMBOL", _errorBundle );

    // Both parameters must be present and exactly one character long. Otherwise formater keeps its
    // default-locale symbols, and currentSymbols is never applied.
    if ((decimalSymbol != null) && (groupSymbol != null) && 
        (decimalSymbol.length() == 1) && (groupSymbol.length() == 1)){
  
      //uso los simbolos del habilitados en la aplicacion
      currentSymbols.setDecimalSeparator(decimalSymbol.charAt(0));
      currentSymbols.setGroupingSeparator(groupSymbol.charAt(0));
      //formateo el numero asignando los simbolos
      formater.setDecimalFormatSymbols(currentSymbols);
    }
    
    // Dates and values are read by the same index, so getFecha(i) and getValor(i) must describe
    // the same day. Each value must be non-null, since doubleValue is called on it. With zero
    // dates, both tables stay empty.
    int numFechas = _reportData.getNumFechas();
    for (int i = 0; i < numFechas; i++){
      Date date = _reportData.getFecha(i);
      Double      value = _reportData.getValor(i);
      if (i< _KEY_DAYS_FIRST_TABLE){
        //es necesario guardar en esta parte
        ICenCmbNominationReportTuxPdfProMenDiaResult.Valores0116 valor = 
          new ICenCmbNominationReportTuxPdfProMenDiaResult.Valores0116();
        valor.setDia(formatDate.format(date));
        valor.setConsumoProg(formater.format(value.doubleValue()));
        result.addValores0116(valor);
      } else {
        //es necesario guardar en esta parte
        ICenCmbNominationReportTuxPdfProMenDiaResult.Valores1731 valor = 
          new ICenCmbNominationReportTuxPdfProMenDiaResult.Valores1731();
        valor.setDia(formatDate.format(date));
        valor.setConsumoProg(formater.format(value.doubleValue()));
        result.addValores1731(valor);
      }      
    }
    
    //a partir del result se obtiene el documento XML
    Document doc = result.getDocument();
    
    InputStream xslTemplate = null;
    
    //Obtenemos la plantilla de render de la hoja XSL.  
    xslTemplate =
            getTemplate();
    // Renders directly into out; the document must already hold both tables.
    CenPdfReportHelper.renderXMLToPDF(doc, xslTemplate, out);    

    log.trace("END writeReport");

    // The returned table is always empty; the report content is delivered only through out.
    return new java.util.Hashtable();   
  }
}
