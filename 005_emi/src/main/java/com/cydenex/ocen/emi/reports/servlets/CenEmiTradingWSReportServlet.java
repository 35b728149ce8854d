package com.cydenex.ocen.emi.reports.servlets;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comunAddon.helper.CenBdiDocumentumAgent;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumInfo;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumQueryInfo;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenEmiResourceBundle;

import isf.domain.gcrs.ConfigurationManager;
import isf.util.log.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet que recupera de GECO el documento PDF más reciente asociado al allegro
 * recibido en el parámetro "allegro" de la petición.
 *
 */
public class CenEmiTradingWSReportServlet extends HttpServlet {

	private static final long serialVersionUID = 7688807942279954824L;

	private static final String OPER_EQUALS = "=";

	/*constants*/
	private static final String _FILEPROPERTIES = "ocen.emi.CenEmiTradingWSReportServlet";
	private static final String _LANG_CODE  = "languageCode";
	private static final String _COUNTRY_CODE  = "countryCode";
	private static final String _WS_PROPERTIES        = "wsProperties";   
		  
	private static final String _PARAM_REPORT_NAME_FILE  = "NAME_FILE";
	private static final String _REPORT_ERROR                   = "GetBlobWithErrorReport.htm";   
	private static final String _PARAM_REPORT_MESSAGE    = "DES_ERROR";
	private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";  

	
	private static final String _ERROR_READING_PROPERTIES = "ErrorReadingProperties";
	private static final String _ERROR_LOAD_DOC  = "ErrorLoadDocDECO";
	

	/**
	 * Constructor.
	 */
	 public CenEmiTradingWSReportServlet()
	 {
	 }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
     * javax.servlet.http.HttpServletResponse)
     */   
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        // GET requests are handled exactly like POST.
        doPost(req, res);
    }

    /**
     * Provide a String representation of this CenEmiTradingWSReportServlet object's contents.
     * 
     * @return a String representation of this CenEmiTradingWSReportServlet object.
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false /* meta */
                , true /* hide static classes */);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
     * javax.servlet.http.HttpServletResponse)
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
    	
    	String stAllegro = null;
        String stPath = null;
    	CenBdiDocumentumInfo pInfo = null;
        ResourceBundle errorBundle = null;

        boolean booGotError = false;
        String strExtendedMessage = null;
        String strMessage = null;
    	try {
    		errorBundle  = getErrorBundle();
			stAllegro   = req.getParameter("allegro");  
			stPath      = Properties_helper.getPropertyFromNode(_FILEPROPERTIES, _WS_PROPERTIES);    	
			// Both the allegro parameter and the wsProperties node must be non-empty. Otherwise
			// nothing is written and no error page is shown, so the client gets an empty response.
			if (stAllegro != null && !stAllegro.equals("") && stPath != null && !stPath.equals("")) {
				 pInfo = getPdf(stAllegro,errorBundle, stPath);
				 writeResult(res,pInfo);
   			}
    	} catch ( Exception ex ) {
             Log.getInstance().error(Exception_helper.getStackTrace(ex));
             booGotError = true;
             strMessage = ex.getMessage();
             strExtendedMessage = Exception_helper.getStackTrace(ex);
    	}
    	// The error page is rendered only after the try block. Any exception from bundle loading,
    	// lookup or retrieval ends up here with the allegro id as the header text.
    	if (booGotError) {
            returnMessage(res, strMessage, strExtendedMessage, "con id Allegro: "+stAllegro);    		
    	}
    }
    
    
    
	
    /**
     * metodo privado que se encarga de traer el bundle que trae los mensajes de error
     * @return bundle de mensajes de error.
     */
	private ResourceBundle getErrorBundle() {

        ResourceBundle errorBundle = null;
        String strLanguage = null;
        String strCountry = null;
    	
        strLanguage = Properties_helper.getPropertyFromNode(_FILEPROPERTIES, _LANG_CODE);
        strCountry = Properties_helper.getPropertyFromNode(_FILEPROPERTIES, _COUNTRY_CODE);
        // The error message locale comes from the languageCode and countryCode properties of the
        // servlet node.
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenEmiResourceBundle",
                        new Locale(strLanguage, strCountry));

        return errorBundle;

	}


	    /**
     * Write pdf doc in stream response
     * @param res
     * @param pInfo
     */
    private void writeResult(HttpServletResponse res, CenBdiDocumentumInfo pInfo) {
        String strArchivo = pInfo.getName();
        ServletOutputStream sOut=null;
        // These headers ask browsers and proxies not to cache the PDF, so every request fetches
        // the current document.
        res.setHeader("expires" , "0");
        res.setHeader("Pragma","public");
        res.setHeader("Cache-Control" , "must-revalidate, post-check=0, pre-check=0");
        res.setHeader("max-age" , "0");
        res.setContentType("application/pdf");
        // An inline disposition asks the browser to display the PDF. ".pdf" is always appended to
        // the document name.
        res.setHeader("Content-Disposition" , "inline; filename=\""+strArchivo+".pdf\"");        
        try {
        	sOut=res.getOutputStream();
        	sOut.write(pInfo.getContent(),0 ,pInfo.getContent().length);
        	sOut.flush();
        	sOut.close();
        } catch (Exception ex) {
            Log.getInstance().error(Exception_helper.getStackTrace(ex));
        }
        
   }
	
    /**
     * private method that manage searching for the idDocument of a document at GECO, according to 
     * the search fields and type document indicated in properties.
     * @param stAllegro
     * @param errorBundle - the bundle that will manage messages in a language.
     * @param stPath - the name of the node from which the agent parameters are read.
     * @param instance - the Documentum agent used for the query.
     * @return id doc string si se encuentra en GECO
     * @throws CenBusinessRuleException
     */
	private String getIdDocument(String stAllegro, ResourceBundle errorBundle, String stPath, CenBdiDocumentumAgent instance) throws CenBusinessRuleException
	{
		String strTypeDoc = CenEmiShared.getGECOTypeDocument();

		Collection<CenBdiDocumentumQueryInfo> queryCollection = new ArrayList<CenBdiDocumentumQueryInfo>();
		// The search uses a single equality criterion: the configured GECO search field equals the
		// allegro value.
		queryCollection.add(new CenBdiDocumentumQueryInfo(CenEmiShared.getGECONameFieldSearch(),OPER_EQUALS,stAllegro));
		
    	Collection<CenBdiDocumentumInfo> listReturn = CenBdiDocumentumAgent.queryDocuments(queryCollection, strTypeDoc, instance);
	
		
		return getMostRecent(listReturn);
	}
	
    /**
     * De la lista de documentos, se extrae el mas reciente y se devuelve su idDocument
     * @param listDoc
     * @return el id del documento mas reciente (con mayor fecha).
     */
	private String getMostRecent(Collection<CenBdiDocumentumInfo> listDoc) {
		String idDocument = null;
		Properties metadata = null;
		String dateCreation = null;
		Date dateMostRecent = null; 
		Date dateDoc = null;
		for (Iterator iter = listDoc.iterator(); iter.hasNext();) {
			CenBdiDocumentumInfo cenBdiDocumentumInfo = (CenBdiDocumentumInfo) iter.next();
			metadata=cenBdiDocumentumInfo.getMetadata();
			dateCreation = metadata.getProperty(CenEmiShared.getGECODateCreation());
			if (null != dateCreation) {
				dateDoc = CenBdiDateFunctionsHelper.convertStringToDate(dateCreation, CenEmiShared.getGECOFormatDateCreation());
				Log.getInstance().trace("Doc Id["+cenBdiDocumentumInfo.getId()+"]"
										+", Name Doc["+cenBdiDocumentumInfo.getName()+"]"
										+", Fecha Creación: ["+dateCreation+"]");
				
				// The first dated document seeds the maximum. After that, only a strictly later
				// date replaces it, so on equal dates the one iterated first wins.
				if (null == dateMostRecent) {
					dateMostRecent = dateDoc;
					idDocument = cenBdiDocumentumInfo.getId();
				} else if (dateDoc.after(dateMostRecent)) {
					dateMostRecent = dateDoc;
					idDocument = cenBdiDocumentumInfo.getId();
				}
			} else {
				Log.getInstance().trace("La fecha de creación del documento Id["+cenBdiDocumentumInfo.getId()+"]"
										+", Name Doc["+cenBdiDocumentumInfo.getName()+"]"
										+" es NULA");
				
			}
			
		}

		if (null == idDocument) {
			Log.getInstance().trace("NO SE HA ENCONTRADO EL ID DEL DOCUMENTO");
		
		} else {
			Log.getInstance().trace("Id mas reciente: "+idDocument+", con fecha de creación: "+dateMostRecent);
		}

		return idDocument;
	}
	
    /**
     * Método que busca en GECO el doc con el allegro indicado.
     * @param stAllegro
     * @param errorBundle - the bundle that will manage messages in a language.
     * @param stPath - the name of the node from which the agent parameters are read.
     * @return pdf document to produce.
     * @throws CenBusinessRuleException
     */
   private CenBdiDocumentumInfo getPdf(String stAllegro, ResourceBundle errorBundle, String stPath) throws CenBusinessRuleException {

	   CenBdiDocumentumAgent instance = null;
	   CenBdiDocumentumInfo pInfo = null;
		try {
			Log.getInstance().trace("Se va a llamar a GECO con el allegro: "+stAllegro);
			instance = new CenBdiDocumentumAgent(stPath);
	    	// A missing agent configuration for the node is reported as business error -100, with
	    	// the node name as the message parameter.
	    	if (instance.getAgentConfig() == null ) {
	    		String stAction = _ERROR_READING_PROPERTIES;
	            String message = null;
	            Object[] param = new Object[1];
	            param[0] = stPath;
	            // The cast requires the bundle to be a CenEmiResourceBundle, because its getString
	            // accepts substitution parameters.
	            message = ((CenEmiResourceBundle) errorBundle)
	                            .getString(stAction, param);
		        throw new CenBusinessRuleException (-100, 
		    			     stAction, message);   		
	    	}
			
			// consultamos si existe el doc
			// retorna su id
			String stDocument = getIdDocument(stAllegro, errorBundle, stPath, instance);
    		// An empty id is treated the same as not found, and the allegro value fills the
    		// message.
    		if ( stDocument == null || stDocument.equals("") ) {
	    		String stAction = _ERROR_LOAD_DOC;
	            String message = null;
	            Object[] param = new Object[1];
	            param[0] = stAllegro;
	            message = ((CenEmiResourceBundle) errorBundle)
	                            .getString(stAction, param);
		        throw new CenBusinessRuleException (-100, 
		    			     stAction, message);	    			
			}
		
    		pInfo = CenBdiDocumentumAgent.retrieveDocumentById(stDocument,instance);
    		if (pInfo!=null ) {
           	   Log.getInstance().trace("Fichero: " + pInfo.getName());
    		}
    		return pInfo;		
		} catch (CenBusinessRuleException e) {
			 Log.getInstance().error("Error init Documentum Interfase "+Exception_helper.getStackTrace(e));
			 instance = null;
			 pInfo = null;
			 throw e;
		  }
	}

	/**
	 * Método para devolver un mensaje de error se utiliza en los catch de errores
      * @param res
      * @param strMessage
      * @param strExtendedMessage
      * @param strNameFile
      * @throws IOException
      */   
   private static void returnMessage(HttpServletResponse res, String strMessage, String strExtendedMessage, String strNameFile) throws IOException {
       PrintWriter out = null;
       String strReportOut = null;
       // Hashtable rejects null values, so each value put here must be non-null. The file name
       // value is never null because it is built by concatenation.
       Hashtable datos = new Hashtable(10);
       Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
       String strPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
       String strExtendedMessageOneLine = null;

       datos.put(_PARAM_REPORT_NAME_FILE, escapeHtml(strNameFile)); // Anadimos paramentros para cabecera o pie
       Log.getInstance().trace(strMessage+"||"+strExtendedMessage);
       strReportOut = _REPORT_ERROR;
       // Hashtable no admite valores nulos y getMessage() puede devolver null
       datos.put(_PARAM_REPORT_MESSAGE, strMessage == null ? "" : escapeHtml(strMessage));
       
      // Eliminar retornos de carro del mensaje extendido
      strExtendedMessageOneLine = 
           String_helper.replace(strExtendedMessage, 
            System.getProperty("line.separator"), " ");
      datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, escapeHtml(strExtendedMessageOneLine)); // "Picando" el estacktrace en una linea.
       
       res.setContentType("text/html");
       try {
           // The writer autoflushes and is closed in finally, so the page is committed even if
           // rendering stops early.
           out = new PrintWriter(res.getOutputStream(), true);
           // With no reports URL, only the content type is set and the body stays empty.
           if ( strPath != null ){
       
               myOdTextAnalisis.setPathHtml(strPath);
               myOdTextAnalisis.interpretaFicheroRelativoUrl(strReportOut, out, datos);
           }
   
       } catch (MalformedURLException mex) {
           Log.getInstance().error(Exception_helper.getStackTrace(mex));
       
       } finally {
           if (out != null) {
               out.close();
           }
       } 
   }

   /**
    * Codifica un texto para mostrarlo dentro de una pagina HTML.
    * @param text
    * @return texto codificado
    */
   private static String escapeHtml(String text) {
       // A null input is returned unchanged. Otherwise each of & < > " ' is replaced by its
       // entity, e.g. "a<b & c" becomes "a&lt;b &amp; c". Because the work is done per character,
       // existing entities are escaped again rather than kept.
       if (text == null) {
           return null;
       }
       StringBuilder sb = new StringBuilder(text.length());
       for (int i = 0; i < text.length(); i++) {
           char c = text.charAt(i);
           switch (c) {
               case '&': sb.append("&amp;"); break;
               case '<': sb.append("&lt;"); break;
               case '>': sb.append("&gt;"); break;
               case '"': sb.append("&quot;"); break;
               case '\'': sb.append("&#39;"); break;
               default: sb.append(c);
           }
       }
       return sb.toString();
   }
	
	
}
