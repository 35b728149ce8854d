/*
 * Runs as an unattended timer job that fetches measurement readings for the interfaces named in a
 * request and then sends a notification mail. The constructor only stores the error bundle and the
 * request. run() borrows a pooled connection with auto-commit off and calls
 * getBatchReadingsByInterface, which validates the request, builds the argument list and maps each
 * reading into a result row. run() then calls sendMail whether or not the fetch failed, and always
 * returns the connection to the pool at the end.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiGetInterfaceReadingsRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiMeasureReadingResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiGetInterfaceReadingsRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingResult;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Trabajo de adquisicion desatendida de medidas por interfaz.
 */
public class CenBdmGetInterfaceReadingsThread implements IWork
{

	/**
	 * Resource-bundle keys; the same key is used both as the error code and to look up the
	 * localized message text.
	 */
	private static final String    CEN_ERR_INVALID_REQ_XML_FORMAT               = "InvalidRequestXMLFormat";
	private static final String    CEN_ERR_MISS_MANDATORY_FIELD                 = "MissingMandatoryFieldInRequestXML";
	private static final String    CEN_ERR_OPERATING_DB                         = "ErrorWhileOperatingDatabase";
   /**
    * Bundle keys for the mail body on failure, the mail body on success, and the subject; each is
    * formatted with a month/year string.
    */
   private static final String    MSG_PROCESS_ERROR                                    = "AdquiMedDesatError";
   private static final String    MSG_PROCESS_OK                                       = "AdquiMedDesatMensaje";
   private static final String    SUBJECT                                              = "AdquiMedDesatSubject";
   /**
    * Separator between recipient addresses in the configured mail destination.
    */
   private static final String    DELIMITADOR          = ";";

   /**
    * Shared by run() and its finally block; it stays null when no connection was obtained, which
    * tells the finally block there is nothing to free.
    */
   private transient Connection      conn;
   /**
    * Must be a CenBdiResourceBundle at run time, because every message lookup in this class casts
    * it to that type.
    */
   private transient ResourceBundle  errorBundle;

   private transient Request request = null;
   /**
    * Only read and written through the accessors; run() never checks it, so setting it does not
    * stop a job already running.
    */
   private boolean bInterrupted =false;

   /**
    * No database work happens here; the connection is obtained later, inside run().
    */
   public CenBdmGetInterfaceReadingsThread(ResourceBundle errorBundle, Request request) throws CenBusinessRuleException
   {
		conn = null;
		this.errorBundle = errorBundle;

		this.request = request;
   }

   /**
    * release.
    */
   public void release()
   {
   }

   /**
    * isDaemon.
    */
   public boolean isDaemon()
   {
      // Reports the job as non-daemon to the timer framework.
      return false;
   }

   /**
    * Sets the bInterrupted.
    * @param bInterrupted The bInterrupted to set
    */
   public void setInterrupted(boolean bInterrupted)
   {
      this.bInterrupted = bInterrupted;
   }

   /**
    * Gets the bInterrupted.
    * @return Returns a boolean
    */
   public boolean isInterrupted()
   {
      return bInterrupted;
   }

   /**
    * Pattern for the measurement date of each result row, with a 24-hour clock.
    */
   private static final String strDateFormat = "yyyy-MM-dd HH:mm:ss";


   /**
    * Work realization.
    */
   public void run()
   {
      Pool   dbPool = null;
      String db = null;

      // Para el envio de mail
      CenRqHeaderData rqHeader = null;

      boolean bError = false;
      Exception eException = null;

      Log logInstance = Log.getInstance();

      try
      {
         // Obtencion de la conexion
         db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
         dbPool = Pool.getInstance();
         // The connection is borrowed under the BDI profile name and this class name, and the
         // finally block frees it with the same two values.
         conn = dbPool.getConnection(db, getClass().getName());


         // Desactivo la autoconfirmacion de las transacciones.
         try
         {
            conn.setAutoCommit(false);
         }
         catch (SQLException exceptionSQL)
         {
           // A failure to turn off auto-commit is wrapped with code -100 and the localized
           // database-error message, and is then logged by the outer catch without any mail being
           // sent.
           CenBusinessRuleException businessRuleException =  Exception_helper.convertToCenBusinessRuleException(exceptionSQL, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)this.errorBundle).getString(CEN_ERR_OPERATING_DB));
            throw businessRuleException;
        }

         logInstance.trace("INICIO ADQUISICION MEDIDAS DESATENDIDA.");

         // Any failure while building the header or fetching readings is caught here and recorded,
         // so that the notification mail below still goes out, with the error message.
         try
         {
        	 // Almacenamos para mandar mail
         	 rqHeader = new CenRqHeaderData(request, conn);
        	 getBatchReadingsByInterface(conn, errorBundle, request);

         }
         catch(Exception e)
         {
         	 bError = true;
         	 eException = e;
             logInstance.error(Exception_helper.getStackTrace(e));
         }

         // Reached on both success and failure; sendMail catches its own errors, except an
         // InvalidRequest from reading the request's language or country, which the outer catch
         // logs.
         sendMail(rqHeader, bError, eException, request);

         logInstance.trace("FIN ADQUISICION MEDIDAS DESATENDIDA.");
      }
      catch (CenBusinessRuleException businessRuleExcep)
      {
         logInstance.error(Exception_helper.getStackTrace(businessRuleExcep));
      }
      catch (InvalidRequest mandatoryExcep)
      {
      	logInstance.error(Exception_helper.getStackTrace(mandatoryExcep));
      }
      finally
      {
         // Runs even when an exception escapes, so a borrowed connection always goes back to the
         // pool.
         if (conn != null)
         {
            dbPool.freeConnection(db, getClass().getName(), conn);
         }
      }
   }


   /**
    * Obtiene las lecturas de medidas de las interfaces indicadas en la peticion.
    */
   private static void getBatchReadingsByInterface(Connection conn,
   												   ResourceBundle errorBundle,
                                                   Request request)
   										   throws InvalidRequest, InvalidResult, BusinessRuleException
   {

      	ArrayList   listaMedidasRq = null;
      	ArrayList   listaMedReading = null;
      	ICenBdiGetInterfaceReadingsRequest.InterfaceList rqInterfaceList = null;
		Timestamp    dtProcessDate = null;
		String       szExtractDatum = null;
		int          iNumInterfaces = 0;
         // Declaracion de variables
         ICenBdiMeasureReadingResult rs = null;
         CenBdiGetInterfaceReadingsRequestDOMImpl rq = null;
         rs  = new CenBdiMeasureReadingResultDOMImpl();
         ICenBdiMeasureReadingResult.QueryResult rsListaMed = null;
         rsListaMed = new ICenBdiMeasureReadingResult.QueryResult();
         ICenBdiMeasureReadingResult.QueryResult.ROW rsMed = null;
         CenRqHeaderData stHeader = null;

         // The request must be this DOM implementation, otherwise the cast throws
         // ClassCastException before any validation takes place.
         rq = (CenBdiGetInterfaceReadingsRequestDOMImpl) request;

         	// A new formatter on each call, so no instance is shared between concurrent jobs.
         	DateFormat dfIn = new SimpleDateFormat(strDateFormat);

         // Comprobacion de los parametros
         try
         {
        	 // Both validation failures are rethrown as business-rule exceptions with code -100
        	 // and a localized message, which the caller in run() records as an error.
        	 rq.validateMandatoryFields();
       	 }
         catch (InvalidValueFormatException invalidValueFormatException )
         {
               throw Exception_helper.convertToCenBusinessRuleException(invalidValueFormatException, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
         }
         catch(MissingMandatoryFieldException missingMandatoryFieldException)
         {
               throw Exception_helper.convertToCenBusinessRuleException(missingMandatoryFieldException, -100, CEN_ERR_MISS_MANDATORY_FIELD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
         }

     	rqInterfaceList = rq.getInterfaceList();
     	// Cargo el Arraylist con los Id de interfaz y el processdate
      	iNumInterfaces = rqInterfaceList.getInterfaceIdCount();
   		dtProcessDate = new java.sql.Timestamp(rqInterfaceList.getProcessDate().getTime());

   		// The helper's argument list has the process date at index 0, followed by the interface
   		// ids in request order; for example, ids "A", " ", "B" give [date, "A", "B"], because null
   		// or blank ids are skipped.
   		listaMedidasRq = new ArrayList(2);
   		listaMedidasRq.add(dtProcessDate);

   		for(int i = 0; i < iNumInterfaces ; i++) {
   			szExtractDatum = rqInterfaceList.getInterfaceId(i);
   			if (szExtractDatum == null || szExtractDatum.trim().equals("")){
   				continue;
    		}
   			listaMedidasRq.add(szExtractDatum);
   		}
   		// A new header built on the same connection that run() holds, so the query runs inside its
   		// transaction.
   		stHeader = new CenRqHeaderData(request, conn);

   		listaMedReading = CenBdiMeasureReadingsHelper.getBatchMeasurementReadingsByInterface(stHeader, listaMedidasRq);

   		Iterator it = listaMedReading.iterator();
   		CenBdiMeasureReadingsValuesData elem = null;
   		while(it.hasNext()) {
   			elem = (CenBdiMeasureReadingsValuesData)it.next();
   			// Each numeric field is boxed only when its null flag is false, and is otherwise set
   			// to null, so a database NULL stays apart from zero in the row.
   			rsMed = new ICenBdiMeasureReadingResult.QueryResult.ROW();
   			// Obtener el QueryResult
   			if (!elem.getMeasureCodeIsNull()){
   				rsMed.setCODMEDIDA(new java.lang.Long(elem.getMeasureCode()));
   			} else {
   				rsMed.setCODMEDIDA(null);
   			}
   			rsMed.setDESCMEDIDA(elem.getDescMeasure());
   			// The measurement date is formatted with strDateFormat, so it reaches the row as text
   			// rather than as a Date.
   			rsMed.setFECHAMEDICION(dfIn.format(elem.getMeasureDate()));

   			if (!elem.getCalendarDesplIsNull()){
   				rsMed.setDESPCALEN(new java.lang.Long(elem.getCalendarDespl()));
   			} else {
   				rsMed.setDESPCALEN(null);
   			}
   			if (!elem.getValueIsNull()) {
   				rsMed.setVALORMED(new java.lang.Double(elem.getValue()));
   			} else {
   				rsMed.setVALORMED(null);
   			}
   			if (!elem.getCounterIncreaseIsNull()){
   				rsMed.setVALORCONTADOR(new java.lang.Long(elem.getCounterIncrease()));
   			} else {
   				rsMed.setVALORCONTADOR(null);
   			}
   			if (!elem.getCodValueEnumIsNull()) {
   				rsMed.setCODVALORENUM(new java.lang.Long(elem.getCodValueEnum()));
   			}
   			else {
   				rsMed.setCODVALORENUM(null);
   			}
   			rsMed.setDESCVALORENUM(elem.getDescValueEnum());
   			if (!elem.getFlagPiIsNull()){
   				rsMed.setFLAGMED(new java.lang.Long(elem.getFlagPi()));
   			} else {
   				rsMed.setFLAGMED(null);
   			}
   			rsMed.setCODFLAGVALIDMED(elem.getCodFlagValidMe());
   			rsMed.setDESCFLAGVALIDMED(elem.getDescFlagValidMe());
   			rsMed.setCODFLAGPDTECALCULARMED(elem.getCodFlagPdteCalMe());
   			rsMed.setDESCFLAGPDTECALCULARMED(elem.getDescFlagPdteCalMe());
   			rsMed.setCODFLAGBLOQUEOMED(elem.getCodFlagBloqueoMe());
   			rsMed.setDESCFLAGBLOQUEOMED(elem.getDescFlagBloqueoMe());
   			if (!elem.getOptimistLockIsNull()) {
   				rsMed.setOPTIMISTLOCK(new java.lang.Long(elem.getOptimistLock()));
   			} else {
   				rsMed.setOPTIMISTLOCK(null);
   			}
   			rsListaMed.addROW(rsMed);
   		}
   		// finalmente establecer el QueryResult con los datos de las mediciones

   		rs.setQueryResult(rsListaMed);

   }


  /**
   * Builds the subject and the body from the bundle, sends them to the configured recipients if
   * there are any, and logs the original exception on failure.
   */
  private void sendMail(CenRqHeaderData rqHeader, boolean bError, Exception eException, Request request) throws InvalidRequest
  {
	  Log logInstance = Log.getInstance();

	  Language language = null;
	  Country country = null;
	  language = request.getLanguage();
	  country = request.getCountry();

	  // The locale comes from the request's language and country; "MMMMM" gives the full month
	  // name in that language, and "yyyy" gives the four-digit year.
	  SimpleDateFormat dfFormatM = new SimpleDateFormat ("MMMMM",new Locale(language.getLanguageCode(), country.getCountryCode() ));
	  SimpleDateFormat dfFormatY = new SimpleDateFormat ("yyyy",new Locale(language.getLanguageCode(), country.getCountryCode() ));


      String szSubject = null;
      String messageDocument = null;
      CenMailHelper objMail = null;

      Object[] arg = null;

      String[] bufTo = null;

      try
      {
	      // The month and year come from the moment the mail is sent, not from the process date in
	      // the request.
	      Timestamp timeFecHorIni = new Timestamp(System.currentTimeMillis());

	      String month = dfFormatM.format(timeFecHorIni);
	      String year = dfFormatY.format(timeFecHorIni);

          String fecha     = month + "/" + year;

          arg = new Object[1];
          arg[0] = fecha;

          // The error template or the success template is chosen by bError; both take the
          // "month/year" string as their only argument.
          if(bError)
            messageDocument = ((CenBdiResourceBundle)errorBundle).getString(MSG_PROCESS_ERROR, arg);
          else
            messageDocument = ((CenBdiResourceBundle)errorBundle).getString(MSG_PROCESS_OK, arg);

	      szSubject     = ((CenBdiResourceBundle)errorBundle).getString(SUBJECT, arg);


          String email =  CenBdiShared.getLoadMeasurementMailDestinatary();

          // A null or blank destination only writes a trace line; no mail is sent, but the message
          // and any error are still logged below.
          if ((email == null) || ("".equals(email.trim())))
          {
        	logInstance.trace("No existe direccion de correo a la que enviar la notificacion.");
          }
          else
          {
            // String.split keeps empty entries between separators, so "a;;b" yields three
            // recipients, one of them empty, while trailing empty entries are dropped.
            bufTo             = email.split(DELIMITADOR);

            objMail = new CenMailHelper(errorBundle);
            objMail.setBufTo(bufTo);
            objMail.setSubject(szSubject);
            objMail.setText(messageDocument);

            // An empty attachment table, so the mail goes out with no attachments.
            objMail.setHNomBytesFich(new Hashtable());
            objMail.sendMailAttachment();

            logInstance.trace("Notificacion enviada:[" + email + "]");
          }

      	logInstance.detail("Mensaje: \n" + messageDocument);

      	// Si es error se registra la traza de la excepcion
      	if (bError) {
      		logInstance.error(Exception_helper.getStackTrace(eException));
      	}

      }
      catch(Exception e)
      {
	      logInstance.error(Exception_helper.getStackTrace(e));
      }

  }

}
