/*
 * Produces the HER nomination report as plain text, which serves both as the email body and as the
 * written .txt content. The constructor stores the request and immediately calls getPrevVersion,
 * which sets _isAModification and _cencmbPeticCombMod. These two fields then choose the subject
 * wording and the template file, and decide whether <cantidadMod> is filled. getEmailBodyText
 * reads the template from the reports directory and replaces its placeholders, and writeReport
 * writes that same text to the stream.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombVersion;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcrs.ConfigurationManager;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class allows to create the HER nomination working day report (email).
 *
 */
public class CenCmbNominationReportHerTxtNom {
	
	/* Attributes */
	private Log log = Log.getInstance();
	private ResourceBundle _errorBundle = null;
	private CencmbPeticionesComb _cencmbPeticionesComb = null;
	private String _sObservaciones = null;
	private CenRqHeaderData _rqHeader = null;
	/**
	 * Set only by getPrevVersion, and only to true, when an earlier version with a different total
	 * is found.
	 */
	private boolean _isAModification = false;	
	/**
	 * Earlier version whose total fills <cantidadMod>; null when the request is not a
	 * modification.
	 */
	private CencmbPeticCombVersion _cencmbPeticCombMod = null;
			
	/* Constants */		
	private static final String _FIELD_QUANTITY = "<cantidad>";
	private static final String _FIELD_DATE = "<dia>";
	private static final String _FIELD_OBSERVATIONS = "<observaciones>";
	private static final String _FIELD_SENDER = "<remitente>";
	/**
	 * Long date for the body, formatted in the error bundle's locale, with the day, month name and
	 * year joined by the literal "de".
	 */
	private static final String _DATE_FORMAT_PATTERN = "d 'de' MMMM 'de' yyyy";	
	/**
	 * Short day.month.two-digit-year form used only in the subject.
	 */
	private static final String _DATE_FORMAT_SUBJECT_PATTERN = "dd.MM.yy";
	private static final String _KEY_ERR_FILE_READ = "errFileRead";
	private static final String _KEY_ERR_IO_STREAM = "IOErrorStream";
	private static final String _NOMINATION_REPORT_NAME = 
		"Consumo para el día <dia> (CENTRAL TERMICA DEL VALLE)";

	private static final String FIELD_QUANTITY_MOD = "<cantidadMod>"; 
	
	private static final String NOMINATION_REPORT_NAME_MOD = 
		"Modificación de consumo para el día <dia> (CENTRAL TERMICA DEL VALLE)";

	private static final String KEY_ERR_OPERATING_BBDD = "ErrorWhileOperatingDatabase";
			
	/**
	 * Constructor of the class CenCmbNominationReportHerTxtNom
	 * 
	 * @param rqHeader
	 *            Object with the server's request info.
	 * @throws CenBusinessRuleException 
	 *             
	 */
	protected CenCmbNominationReportHerTxtNom(
					CenRqHeaderData rqHeader,
					CencmbPeticionesComb cencmbPeticionesComb,
					String sObservaciones,
					ResourceBundle errorBundle)
		throws CenBusinessRuleException {	
	
		_rqHeader = rqHeader;
		_cencmbPeticionesComb = cencmbPeticionesComb;
		_sObservaciones = sObservaciones;
		_errorBundle = errorBundle;
		getPrevVersion();			
	}
		
	/**
	 * Return report name.
	 * 
	 * @return String.
	 *             
	 */
	protected String getReportName() {		
		
		// The subject is the fixed name, or its modification variant, with <dia> replaced by the
		// request's start date in the short form.
		String sSubject;		
	    SimpleDateFormat dateFormat = new SimpleDateFormat(_DATE_FORMAT_SUBJECT_PATTERN);
		
	    // Set subject by type of request
	    sSubject = _NOMINATION_REPORT_NAME;
	    if (_isAModification)
			sSubject = NOMINATION_REPORT_NAME_MOD;
		    
	    // Replace <dia>
	    sSubject = StringHelper.replaceString(
		    		sSubject, 
		    		_FIELD_DATE,           	 			                                              		
		    		dateFormat.format(_cencmbPeticionesComb.getFecInicio()));
	    	    
		return sSubject;
	}
	
	/**
	 * Return file extension for HER nomination 
	 * working day.
	 * 
	 * @return String.
	 *             
	 */
	protected String getFileExtension() {
			
		return ".txt";		
	}
		
	/**
	 * Return email body text for HER nomination working day 
	 * report.
	 * 
	 * @return String.
	 * @throws CenBusinessRuleException 
	 *             
	 */
	protected String getEmailBodyText() throws CenBusinessRuleException {
		
		String sBodyText = "";
		String sAux = null;
		Locale locale;
		char[] cBodyText = null;		
		FileReader reader = null;
		Integer intLength = null;

		log.trace("BEGIN getEmailBodyText");
		
        try {
        	
        	// Get template file        	        	
        	File templateFile = getTemplate();
        	
        	// Read file
        	intLength = new Integer(String.valueOf(templateFile.length())); 
        	// The buffer holds one char more than the file's length in bytes, so a small file is
        	// usually read in one pass. The loop still appends every chunk until the end of the
        	// stream.
        	cBodyText = new char[intLength.intValue() + 1];
        	// A missing template file makes FileReader throw FileNotFoundException, which the
        	// IOException handler below turns into a CenBusinessRuleException.
        	reader = new FileReader(templateFile);
        	StringBuffer sbBodyText = new StringBuffer();
        	int iRead;
        	while ((iRead = reader.read(cBodyText, 0, cBodyText.length)) != -1) {
        		sbBodyText.append(cBodyText, 0, iRead);
        	}
        	
        	// The total goes in through Double.toString, so a quantity of 1500 appears as
        	// "1500.0".
        	sBodyText = sbBodyText.toString();

        	// Replace <cantidad>
        	sBodyText = StringHelper.replaceString(
        						sBodyText, 
								_FIELD_QUANTITY, 
								Double.toString(_cencmbPeticionesComb.getCantidadTotal()));
        	
        	// Replace <cantidadMod>
        	if (_isAModification)        		
        		sBodyText = StringHelper.replaceString(
								sBodyText, 
								FIELD_QUANTITY_MOD, 
								Double.toString(_cencmbPeticCombMod.getCantidadTotal()));
        	
        	// Replace <dia>
        	locale = _errorBundle.getLocale();
        	// The locale comes from the error bundle, so month names follow the bundle's language.
        	SimpleDateFormat dateFormat = new SimpleDateFormat(_DATE_FORMAT_PATTERN,locale);        	                                              		
        	sBodyText = StringHelper.replaceString(
        						sBodyText, 
								_FIELD_DATE, 
								dateFormat.format(_cencmbPeticionesComb.getFecInicio()));

        	// Replace <observaciones>
        	if(_sObservaciones != null) 
        		sAux = _sObservaciones;        					
        	else 
        		sAux = "";
        	// A null observation becomes an empty string, so the placeholder is still replaced, by
        	// nothing.
        	sBodyText = StringHelper.replaceString(sBodyText, _FIELD_OBSERVATIONS, sAux);
        			
        	// Replace <remitente>
        	sBodyText = StringHelper.replaceString(sBodyText, _FIELD_SENDER,_rqHeader.getUser().getName());		           		
        	        	
        } catch (IOException e) {
            log.error(e.getMessage());
            e.printStackTrace();
            
            String MESSAGE = _errorBundle.getString(_KEY_ERR_IO_STREAM);
    		throw Exception_helper.convertToCenBusinessRuleException(e, -100, _KEY_ERR_IO_STREAM, MESSAGE);	        
        }finally {
        	
        	// A close failure is converted as well; because it is thrown from finally, it takes
        	// the place of any exception already leaving the try block.
        	if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					log.error(e.getMessage());
		            e.printStackTrace();
		            String MESSAGE = _errorBundle.getString(_KEY_ERR_IO_STREAM);
		    		throw Exception_helper.convertToCenBusinessRuleException(e, -100, _KEY_ERR_IO_STREAM, MESSAGE);
				}
			}
        }     
       
		log.trace("END getEmailBodyText");
		return sBodyText;
	}

	/**
	 * Create HER nomination working day report. 
	 *     
	 * @param out
	 *            Stream out for report txt.
	 * @return Hashtable.
	 * @throws CenBusinessRuleException
	 */
	protected Hashtable writeReport(OutputStream out) throws CenBusinessRuleException {					
					
		log.trace("BEGIN writeReport");
		
		// The file content is exactly the email body text, encoded by getBytes() with the platform
		// default charset.
		String sReport = getEmailBodyText();
		
		try {
			
			out.write(sReport.getBytes());
		
		} catch (IOException e) {
            log.error(e.getMessage());
            e.printStackTrace();
            
            String MESSAGE = _errorBundle.getString(_KEY_ERR_IO_STREAM);
    		throw Exception_helper.convertToCenBusinessRuleException(e, -100, _KEY_ERR_IO_STREAM, MESSAGE);	                       
        }
		
		log.trace("END writeReport");
		
		return new Hashtable(); // no hay adjunto			
	
	}

	/**
	 * Get the template to include in the email.
	 * 
	 * @return File
	 * @throws CenBusinessRuleException	 
	 * 
	 */
	private File getTemplate() throws CenBusinessRuleException {
		
		File fileTemplate = null;
		String strFileName = null;
		String strPath = null;
		
		log.trace("BEGIN getTemplate");
		
		try {
									
			// The template name is the fully qualified class name plus ".txt", or plus ".mod.txt"
			// for a modification. It is looked up in the directory given by the configured reports
			// URL.
			if(! _isAModification){						
				strFileName = this.getClass().getName()+".txt";
			}else{	
				strFileName = this.getClass().getName()+".mod"+".txt";
			}
		
			// Obtener el directorio dond se almacenan los
			// ficheros de plantilla.		
			strPath = CenCmbNominationReportInterface.toLocalPath(ConfigurationManager.getInstance().getReportsURL()); 
		   	
			// Crea el objeto del fichero para leer la plantilla.		
			fileTemplate = new File(strPath, strFileName);
		
		} catch (MalformedURLException e) {
			// A MalformedURLException while resolving the directory is reported with the template
			// file name in the message.
			log.error(e.getMessage());
            e.printStackTrace();
            String MESSAGE = String_helper.format(_errorBundle.getString(_KEY_ERR_FILE_READ),strFileName);                                                     
    		throw Exception_helper.convertToCenBusinessRuleException(e, -100, _KEY_ERR_FILE_READ, MESSAGE);	    				
		}
		
		log.trace("END getTemplate");
		
		return fileTemplate;
	}
	
	/**
	 * 
	 * Get prev version.
	 * 
	 * @throws CenBusinessRuleException
	 *             
	 */
	public void getPrevVersion() throws CenBusinessRuleException{
		
		CencmbPeticCombVersion peticPrev = null;
		ComparatorDouble Comp = new ComparatorDouble(6);
		String strWhere = "N_PETICIONES_COMB = " 
			    + _cencmbPeticionesComb.getNPeticionesComb();
		Vector vPeticVersions = null;

	    try {
	        vPeticVersions = CencmbPeticCombVersion.search(_rqHeader.getConn(), 
	        											   strWhere, 	
	        											   "");
	    } catch (SQLException e) {
	    	Log.getInstance().error(e.getMessage());	    	
	    	String sMESSAGE = String_helper.format(_errorBundle.getString(KEY_ERR_OPERATING_BBDD), e.getMessage());	    	 
	    	throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY_ERR_OPERATING_BBDD, sMESSAGE);
	    }
	       
		// Same selection rule as in CenCmbNominationReportHer: at least three versions, the
		// second-to-last with process code "AJU", and the third-to-last with a total that differs
		// from the current one under ComparatorDouble(6). For example, with versions v1, v2 (AJU)
		// and v3, where v1's total differs, the request is marked a modification against v1.
		if (vPeticVersions.size()>2){
			peticPrev = 
					(CencmbPeticCombVersion)vPeticVersions.get(vPeticVersions.size()-2);

			if (peticPrev != null){
				
				if (peticPrev.getCodProceso().compareTo("AJU") == 0){
					peticPrev = 
						(CencmbPeticCombVersion)vPeticVersions.get(vPeticVersions.size()-3);

					if (peticPrev != null){
						if (Comp.equal(_cencmbPeticionesComb.getCantidadTotal(), peticPrev.getCantidadTotal())){
							peticPrev = null;
						}else{
							_isAModification = true;
						}
					}
				} else {
					peticPrev = null;
				}
			}
		}
		// Stored even when null; the body only reads it when _isAModification is true.
		_cencmbPeticCombMod = peticPrev;
	}
		 
}
