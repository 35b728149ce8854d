/*
 * Builds a PDF nomination report. writeReport reads company-specific texts through the request
 * connection, formats the start date and total quantity for the request locale, and collects
 * delegation contacts into a DOM result object. That result's XML document is then rendered to the
 * output stream with the XSL template that getTemplate opens from the configured reports location.
 * The constructor stores the header, report data and bundle, and both methods read them;
 * writeReport dereferences all three.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.servlets.pet_comb.report.CenCmbNominationReportTuxPdfNomResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.report.ICenCmbNominationReportTuxPdfNomResult;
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

public class CenCmbNominationReportTuxPdfNom {
  private Log                             log = Log.getInstance() ;
  /**
   * The bundle serves two roles: it supplies the texts for error messages and the fallback locale
   * for all date and number formatting.
   */
  private ResourceBundle                  _errorBundle = null ;
  private CenCmbNominationReportData      _reportData = null ;
  private CenRqHeaderData                 _rqHeader = null ;
  
  /**
   * The bundle is looked up with this key for the file-read message, and the same key is passed as
   * the error key of the thrown exception.
   */
  private final static String _KEY_ERR_FILE_READ          = "errFileRead" ;
  /**
   * This is appended to the fully qualified class name, so the template file must be named after
   * this class's package and name; renaming or moving the class without renaming the template
   * makes getTemplate fail.
   */
  private final static String _KEY_TEMPLATE_FILE_EXTENSION= ".xsl" ;

  /**
   * Protected, so only code in the same package or subclasses create instances; the arguments are
   * stored as given and shared by getTemplate and writeReport.
   */
  protected CenCmbNominationReportTuxPdfNom(CenRqHeaderData rqHeader, 
                                            CenCmbNominationReportData reportData, 
                                            ResourceBundle errorBundle){
    _rqHeader    = rqHeader ;
    _reportData  = reportData;
    _errorBundle = errorBundle ;
  }
  
  /**
   * Opens the XSL template and hands the open stream to the caller, which passes it to the PDF
   * renderer. Both failure paths end in a CenBusinessRuleException with code -100 and the
   * errFileRead key.
   */
  private InputStream getTemplate() throws CenBusinessRuleException {
    
    File                  fileTemplate = null ;
    String                strFileName = null ;
    String                strPath = null ;
    FileInputStream       inputStream = null ;
    
    log.trace("BEGIN getTemplate") ;
    
    try{
      // Uses getClass(), so a subclass would look for a template named after the subclass rather
      // than after this class.
      strFileName = this.getClass().getName() + 
                    _KEY_TEMPLATE_FILE_EXTENSION;

      ConfigurationManager conf = ConfigurationManager.getInstance();
      // URL.getPath does not decode escapes, so the path is decoded (keeping literal "+")
      // before it reaches File.
      strPath = CenCmbNominationReportInterface.toLocalPath(conf.getReportsURL());
      
      // The template sits directly inside the reports directory, not in a package subfolder.
      fileTemplate = new File(strPath,strFileName);
      inputStream = new FileInputStream(fileTemplate);
      
    } catch (MalformedURLException e){
      log.error(e.getMessage());
      e.printStackTrace();
      // fileTemplate was never created on this path, so the message can carry only the bare file
      // name.
      String MESSAGE = String_helper.format( _errorBundle.getString(_KEY_ERR_FILE_READ),
                                                       strFileName);
      // The helper receives the original exception. The not-found path below instead builds a new
      // exception from the code, key and message alone.
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                -100, 
                                                                _KEY_ERR_FILE_READ, 
                                                                MESSAGE) ;                                                         
    } catch (FileNotFoundException e) {
      log.error(e.getMessage());
      e.printStackTrace();
      // fileTemplate is already assigned when FileInputStream throws, so the full absolute path
      // that was tried can be reported.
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
   * Fills the result object field by field, renders it into out, and returns. Exceptions from
   * parameter lookups, formatting or rendering propagate to the caller. The template is opened
   * only after all data is gathered, so a missing template is reported after the database reads
   * have already run.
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
    
    log.trace("BEGIN writeReport");
    
    CenCmbNominationReportTuxPdfNomResultDOMImpl 
                                               result = new CenCmbNominationReportTuxPdfNomResultDOMImpl();

    // The company code scopes every parameter lookup below, so the fixed texts and the separator
    // symbols all come from that company's configuration.
    codEmpresa = _reportData.getCodEmpresa();

    //obtengo el texto del campo Adquiriente
    fixedText = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                            codEmpresa, "NOMINATION_REPORT_TUX_FIELD_ADQUIRIENTE",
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
    // The locale starts as the bundle's locale and is replaced only when the request carries a
    // non-empty country code. For example, language "es" with country "MX" gives es_MX, while an
    // empty country keeps the bundle locale even if a language is set.
    Locale            locale = _errorBundle.getLocale();
    if (_rqHeader.getCountry().getCountryCode().length() > 0) {
      locale = new Locale(_rqHeader.getLanguage().getLanguageCode(), 
                           _rqHeader.getCountry().getCountryCode());
    }
    
    // The same start date feeds three fields: the full month name, the four-digit year, and a
    // short date made of a two-digit day, an abbreviated month and a two-digit year, all spelled
    // in the chosen locale.
    formatDate = new SimpleDateFormat("MMMM",
                                      locale);
    result.setMes(formatDate.format(fecIni));
            
    //obtengo el anno
    formatDate = new SimpleDateFormat("yyyy",
                                      locale);
    result.setAnno(formatDate.format(fecIni));
    
    //obtengo la fecha
    formatDate = new SimpleDateFormat("dd-MMM-yy",
                                      locale);
    result.setFecha(formatDate.format(fecIni));
    
    //obtengo el nombre del suministrador
    result.setSuministrador(_reportData.getDesSuministrador());
    
    //obtengo el consumo total
    double consumption = _reportData.getCantidadTotal();
    
    // Get a default number format based on the user's 
    // language, country and variant
    NumberFormat formatNumber= NumberFormat.getInstance(locale);
    
    // This locale-formatted value is the default. It stays in the result unless both separator
    // parameters below are usable.
    result.setConsumoProg(formatNumber.format(consumption));
    // Get the locale's decimal format symbols
    DecimalFormatSymbols currentSymbols = new DecimalFormatSymbols(locale);
    String decimalSymbol = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                                                     codEmpresa, 
                                                          "NOMINATION_REPORT_TUX_DECIMAL_SYMBOL", 
                                                                    _errorBundle );
    String groupSymbol = CenCmbParamFuncComb.getParamStringByCompany( conn, 
                                                                     codEmpresa, 
                                                           "NOMINATION_REPORT_TUX_GROUP_SYMBOL", 
                                                                    _errorBundle );
    // Custom separators apply only when both parameters are present and exactly one character
    // long. A missing or longer value on either side keeps the locale formatting set above.
    if ((decimalSymbol != null) && (groupSymbol != null) && 
        (decimalSymbol.length() == 1) && (groupSymbol.length() == 1)){
      //uso los simbolos del habilitados en la aplicacion
      currentSymbols.setDecimalSeparator(decimalSymbol.charAt(0));
      currentSymbols.setGroupingSeparator(groupSymbol.charAt(0));
      //formateo el numero asignando los simbolos
      DecimalFormat formater = new DecimalFormat();
      formater.setDecimalFormatSymbols(currentSymbols);
      result.setConsumoProg(formater.format(consumption));
    }
    
    //obtengo los campos de la persona de contacto
    int numDelegaciones = _reportData.getNumDelegaciones();
    // Each delegation is a string array whose first slot is a contact name and whose second is a
    // fax. The two are added independently, so a delegation with only a name adds no fax, and the
    // two lists can differ in length.
    for (int i = 0; i < numDelegaciones; i++){
      String[] sDelegacion = _reportData.getDelegacion(i);
      
      //obtengo el nombre del contacto
      if (sDelegacion[0] != null){
        ICenCmbNominationReportTuxPdfNomResult.PersonaContacto personaContacto =
          new ICenCmbNominationReportTuxPdfNomResult.PersonaContacto();
        personaContacto.setNombre(sDelegacion[0]);
        result.addPersonaContacto(personaContacto);
      }
      
      //obtengo el campo fax
      if (sDelegacion[1] != null){
        ICenCmbNominationReportTuxPdfNomResult.FaxContacto faxContacto =
            new ICenCmbNominationReportTuxPdfNomResult.FaxContacto();
        faxContacto.setFax(sDelegacion[1]);
        result.addFaxContacto(faxContacto);
      }
    }
    
    //a partir del result se obtiene el documento XML
    Document doc = result.getDocument();
    
    InputStream xslTemplate = null;
    
    //Obtenemos la plantilla de render de la hoja XSL.  
    xslTemplate =
            getTemplate();
    // Rendering writes straight to out, so the XML document must be complete here; nothing is
    // added after this call.
    CenPdfReportHelper.renderXMLToPDF(doc, xslTemplate, out);    

    log.trace("END writeReport");

    // The returned table is always empty; the PDF reaches the caller only through out.
    return new java.util.Hashtable();
  }
}
