package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
* 	<p>Hilo que actualiza los valores calculados con los consumos/producciones
* del BDM
* </p>
*/
public class CenMamBdmAcquisitionThread implements IWork{
	
	/**
	* El día de actualización
	**/
	private Date m_dtDate = null;
	/**
	* El nodo virtual
	**/
	private String m_lsNode = null;
   /**
    * Compared in run against the delay daemon type; when they match, the validation-code update is
    * skipped.
    */
   private int m_iDaemonType;
	/**
	* La sesión batch con la conexión.
	**/
	private CenMamBatchSessionObject object = null;
   /**
    * Static, so it is shared by every instance; each call to the full constructor replaces it, and
    * deleteDate works on whichever table was set last.
    */
   private static Hashtable hHashDates;
	/**
	* El tamaño por defecto.
	**/
	private static final int _INITIAL_SIZE = 10;
   private static final String _USER_NAME = "userName";
   private static final String _LANGUAGE_CODE = "languageCode";
   private static final String _COUNTRY_CODE = "countryCode";
   private static final String _USER_ID = "userId";
   private static final String _PROFILE = "dbProfile";
   private static final String _PROFILE_ID = "userId";
   private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";

	/**
	* Constructor de la clase
	* 
	* @param ldtDate El día de actualización.
	* @param strNode El nodo virtual.
	* @param nDaemonType El tipo de demonio.
	* @param hashDates Las fechas en proceso por nodo.
	**/
	public CenMamBdmAcquisitionThread ( Date ldtDate, String strNode, int nDaemonType, Hashtable hashDates ) {
		m_dtDate = ldtDate;
		m_lsNode = strNode;
      m_iDaemonType = nDaemonType;
      // The batch session is built at the start of run, not here, so a thread only holds a
      // connection while running.
      object = null;
      hHashDates = hashDates;
	}

	/**
	* Constructor de la clase
	* 
	**/
	public CenMamBdmAcquisitionThread () {
	}


	@Override
	public String toString() { 
		return ObjectAnalyzer.toString(this, false, true); 
	}


   /**
	* Sobreescritura del método run
	**/
	public void run ( ) {
      
      // Filled by updateMeasuresBDM; if it stays empty, the recompute step is skipped.
      Hashtable hashMeasures = new Hashtable(_INITIAL_SIZE);
      // Filled by updateMeasuresValues and passed to the recompute step.
      Hashtable hashMeaRecal = new Hashtable(_INITIAL_SIZE);
      String profileDB = null;
      Hashtable hashData = null;
      CenMamMeasuresNewReComputeHelper newRecompHelper = new CenMamMeasuresNewReComputeHelper ();
      CenMamRecalculateValCodesHelper recalculateCV = new CenMamRecalculateValCodesHelper();
      
      
      try{
         //Inicializa variables del objeto.
         object = initialize();
         
         // Read before processing so the finally block can return the connection to the same pool
         // profile it came from.
         profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
//       **************    PROCESO    **************
         //Obtiene/actualizza las medidas desde el modulo BDM.
         hashData = CenMamMeasureBdmAcq.updateMeasuresBDM ( m_dtDate, m_lsNode, m_iDaemonType, hashMeasures, object );
         // Interruption is only checked between stages; the resulting InterruptedException skips
         // the commit, and finally still runs.
         if (isInterrupted()) {
            CenMamSynchronizedToken.throwInterruptedException();
         }

         //Obtiene los valores calculados desde el BDM
         CenMamMeasureBdmAcq.updateMeasuresValues ( hashMeasures, hashMeaRecal, object, m_iDaemonType );
         if (isInterrupted()) {
            CenMamSynchronizedToken.throwInterruptedException();
         }

         //Recalcula las medidas que son calculadas con los valores obtenidos
         if(hashMeasures.size() > 0){
            newRecompHelper.calculateMeasuresProcess(object,hashMeaRecal);
         }

         //Se valida que no sea un cambio por Retraso del Validado
         if(m_iDaemonType != new Integer (CenMamShared.getMamDaemonTypeDelay()).intValue()){
            if (isInterrupted()) {
               CenMamSynchronizedToken.throwInterruptedException();
            }//if

            
            //Se actualizan los depósitos virtuales que no se encontraban calculados
            if ( hashData == null ) {
               hashData = new Hashtable(_INITIAL_SIZE);
            }//if
            recalculateCV.updateValCodes ( m_lsNode, hashData, object );

         }//if

         // Auto-commit is off (see initialize), so every stage is persisted together here; an
         // exception before this line leaves everything uncommitted.
         object.getConnection().commit();
         Log.getInstance().trace("Termina Correctamente el proceso");
      } catch (SQLException ex){
         System.err.println("exc 1");
         ex.printStackTrace();            
      } catch (GcgcCorruptedRegisterException ex){
         System.err.println("exc 2");
         ex.printStackTrace();
      } catch (CenBusinessRuleException ex){
         System.err.println("exc 3");
         ex.printStackTrace();
      } catch (InterruptedException ex){
         System.err.println("exc 4");
         ex.printStackTrace();
      }finally{
         // Runs on every path, so the node's entry is reset even after a failure or interruption.
         deleteDate();
         Log.getInstance().trace("fecha borrada");
         // object stays null when initialize threw, and then no connection is freed here.
         if (object != null) {
            // Discards any uncommitted work before the connection goes back to the pool.
            try {
               object.getConnection().rollback();
            } catch (SQLException ex) {
               ex.printStackTrace();
            }
            Pool.getInstance().freeConnection(profileDB,
                           (new CenMamBdmAcquisitionThread()).getClass().getName(), 
                           object.getConnection());
         }//if

		}//Fin finally
	}

	public void release () { 

	}

	public boolean isDaemon(){

		return false;
	}

   /** Flag que indica si se ha solicitado interrumpir el proceso */
   private boolean isInterrupted = false;

   /**
    * Marca el proceso como interrumpido; una vez marcado no se desmarca.
    **/
   public void setInterrupted ( boolean bInterrupted ) { 
      // Once true it stays true; a later call with false has no effect.
      if ( !isInterrupted ) {
         isInterrupted = bInterrupted; 
      }//if      
   }

   /**
    * Indica si se ha solicitado interrumpir el proceso.
    **/
   public boolean isInterrupted ( ) {
      return isInterrupted; 
   }
   
   
	/**
	 * All settings come from the _MEASURE_ADQ node; a missing or non-numeric user or profile id
	 * makes Long.parseLong throw NumberFormatException, which run does not catch.
	 */
	private static CenMamBatchSessionObject initialize() throws SQLException {
	   Pool dbPool = null;
	   ResourceBundle errorBundle = null;
	   Session session = null;
	   Connection conn = null;
	   User user = null;
	   Profile profile = null;
	   Method method = null;
	   Country country = null;
	   Language language = null;
       CenMamBatchSessionObject batchSessionObject = null;
       String strUserName = null;
       String strLanguage = null;
       String userId = null;
       String strCountry = null;   
       String profileDB = null;
       String profileId = null;
       
       // Obtención de los datos del usuario que realiza la generación.
       //Se obtienen las propiedades para poder obtener el bundle.
       strUserName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_NAME);
       strLanguage = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _LANGUAGE_CODE);
       strCountry = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _COUNTRY_CODE);
       userId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_ID);
       profileId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE_ID);
       profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);

       //Se obtiene la conexión a partir del Pool de conexiones.
       dbPool = Pool.getInstance();
       conn = dbPool.getConnection(profileDB, (new CenMamBdmAcquisitionThread()).getClass().getName());
       // Turned off so the single commit in run covers all stages.
       conn.setAutoCommit(false);
       
       //User
       user = new User();
       user.setId (Long.parseLong (userId));
       user.setName (strUserName);
       
       //Country 
       country = new Country();
       country.setCountryCode(strCountry);
       
       //Language
       language = new Language ();
       language.setLanguageCode(strLanguage);
       
       // Profile
       profile = new Profile ();
       profile.setId(Long.parseLong (profileId));

       //Method 
       method = new Method ();
       method.setMethodName(_MEASURE_ADQ);
       
       // Session
       session = new Session ( user, country, language, profile, method );
       
       //Initialize errorBundle, para los mensajes de error.
       errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
       
       batchSessionObject = new CenMamBatchSessionObject ( conn, session, errorBundle );

		return batchSessionObject;
    }//Fin initialize
   
   private void deleteDate(){
      // Only nodes already present are touched; the entry is overwritten with a fresh Object, not
      // removed, so the key remains.
      if ( hHashDates.containsKey(m_lsNode) ) {
         hHashDates.put(m_lsNode, new Object());
      }//if
   }//Fin deleteDate
}
