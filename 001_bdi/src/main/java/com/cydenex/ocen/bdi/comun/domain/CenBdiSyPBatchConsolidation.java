/*
 * Runs the batch that consolidates navigation-tree and security data, picking its work from the
 * command-line arguments. With no arguments, or "1", it checks integrity, pushes modified
 * configurations and composite profiles to the authorisation service, marks profiles as updated,
 * and purges stale cached sessions. "0" plus a configuration id renumbers that configuration's
 * toolbar entries, "2" resynchronises CENBDT_SYP_NODO, and "3" runs only the integrity check. A
 * single connection with auto-commit off is shared by all steps, and each step commits its own
 * work. Errors collected in static fields during the run feed the final mail notification.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtCorreoConceptosHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigMod;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfil;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilComp;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssActiveSessions;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Has only static members: main drives the run and the private helpers share the static error
 * buffers declared at the end of the class.
 */
public class CenBdiSyPBatchConsolidation{
	
 
    /**
     * LANGUAGE_CODE
     */
    private static final String _LANGUAGE_CODE = "languageCode";

    /**
     * COUNTRY_CODE
     */
    private static final String _COUNTRY_CODE = "countryCode";

    /**
     * PROFILE_NAME
     */
    private static final String _PROFILE = "dbProfile";

    /**
     * Valor inicial de la capacidad de las colecciones referenciadas    
     */
    private static final int _INI_CAPCITY = 100;

    /**
     * Define el código de nodo correspondiente a los parámetros del comando.
     */
    private static final String _SYP_NODE = "ocen.bdi.comun.syp.CenBdiSyPBatch";
    
    /**
     * Clave que identifica el error tipo de parametros invalidos.
     */
    private static final String _INVALID_TYPE_PARAM = "InvalidTypeParam";
    
    /**
     * Clave para recuperar el nombre del método al cual se debe llamar 
     * para recuperar los datos del arbol de navegacion de un perfil compuesto. 
     */
    private static final String _CENBDI_SYP_GET_PERFIL_MENU_ENTRYS_METHOD = "CENBDI_SYP_GET_PERFIL_MENU_ENTRYS_METHOD";
    
    /**
     * Clave para recuperar el nombre del método al cual se debe llamar 
     * para recuperar los datos del arbol de navegacion de una configuracion.
     */
    private static final String _CENBDI_SYP_GET_MENU_ENTRYS_METHOD = "CENBDI_SYP_GET_MENU_ENTRYS_METHOD";
    
    /**
     * Nombre usado para obtener y liberar la conexion del pool.
     */
    private static final String _CLASS_NAME = 
                          "com.cydenex.ocen.bdi.comun.domain.CenBdiSyPCreateConfigData";
    
    /**
     * Clave del mensaje de perfil compuesto no actualizado
     */
    private static final String _ERR_UPDATE_PROFILE = "NotUpdateProfile";
    
  public String toString(){
	  return ObjectAnalyzer.toString(this, false, true);
  }

  public static void main(String[] args){
	  
	  Pool dbPool = null;
      ResourceBundle errorBundle =  null; 
      Connection conn = null;
      boolean bConsolidationError = false;
      
      // Inicio de proceso Batch, verificacion de otras ejecuciones
      boolean bResultInitExecution = true;
      // Registers this run with the execution monitor under the name OCENSYP. A false result means
      // another instance is running, so the whole batch is skipped.
      bResultInitExecution = CenBdiLogMonitor.initExecution("OCENSYP");
      Log.getInstance().trace("Check if Ocensyp is running in other instance. Is in execution: "+!bResultInitExecution);
      
		// Every step below runs only when this process holds the execution slot.
		if (bResultInitExecution) {
	    	  String strLanguage = Properties_helper.getPropertyFromNode(_SYP_NODE,_LANGUAGE_CODE);
	    	  String strCountry  = Properties_helper.getPropertyFromNode(_SYP_NODE,_COUNTRY_CODE);
	       	       	     	     	 
	       	  String profileDB = Properties_helper.getPropertyFromNode(_SYP_NODE,_PROFILE);
	       	     	
	       	  boolean lb_execute = false;
	       
	       	  // The bundle locale comes from the languageCode and countryCode properties of the
	       	  // batch node. The bundle is later cast to CenBdiResourceBundle to format messages
	       	  // with arguments.
	       	  errorBundle = ResourceBundle.getBundle(CenBdiResourceBundle.class.getName(),new Locale(strLanguage,strCountry));
	
	         	// Initializa database system
	         	dbPool = Pool.getInstance();
	         	// The owner name passed here must be the same one passed to freeConnection in the
	         	// finally block.
	         	conn = dbPool.getConnection(profileDB,_CLASS_NAME);
	      try {
	         		
	         	// With auto-commit off, only the explicit commits after each step make its work
	         	// permanent, and the finally rollback discards whatever is still pending.
	         	conn.setAutoCommit(false);
	         		
	         	// The toolbar conversion needs exactly two arguments, "0" and the configuration
	         	// id, for example {"0", "123"}.
	         	if ((args != null) &&
	         	    (args.length == 2) && 
	         	    (_SYP_CONVERT.equals(args[0]))){
	         		Log.getInstance().trace("begin To convert the toolbars");
	         		lb_execute = convertToolbars(conn,args[1]); 
	         		Log.getInstance().trace("end To convert the toolbars");
	         		conn.commit();	    	  
	      		}
	
	         	// The context update runs when there are no arguments or when the first one is
	         	// "1". Examples: {} and {"1"} run it, {"1", "3"} runs it and then the integrity
	         	// check, {"0", "123"} does not run it.
	         	if ((args == null)        ||
	        		(args.length == 0)    ||
					((args.length >= 1)  &&
					(_SYP_CONTEXT.equals(args[0]))   &&
					(! lb_execute)                           
					)){
					
						lb_execute = true;					 
					
						Log.getInstance().trace("begin update context");
						// The returned flag records errors that were logged without throwing. It
						// decides between the OK and NOK end states and whether the error mail is
						// sent.
						bConsolidationError = execute(conn,errorBundle);
						Log.getInstance().trace("end update context");
						conn.commit();
						//Borramos las sesiones cacheadas de usuarios que llevan mucho tiempo inactivas
						Log.getInstance().trace("begin remove inactive sessions");
						// Session cleanup runs only as part of the context update, after that
						// update has been committed.
						removeInactiveSessions(conn);
						Log.getInstance().trace("end remove inactive sessions");
						conn.commit();
					}
	
				// Security by node runs for {"2"} alone, or when "2" is the second of two
				// arguments, as in {"1", "2"}.
				if (((args != null) &&
					 (args.length == 1)    &&
					 (_SYP_SBYN.equals(args[0])))      ||
					((args != null) &&
					 (args.length == 2) &&
					 (_SYP_SBYN.equals(args[1])))){

						lb_execute = true;
						Log.getInstance().trace("bigin update security by node");
						updateSecurityByNode(conn);
						conn.commit();
						Log.getInstance().trace("end update security by node");
					}

				// The integrity check uses the same rule as security by node, but with "3" instead
				// of "2".
				if (((args != null) &&
					 (args.length == 1)    &&
					 (_SYP_CHECK.equals(args[0])))      ||
					((args != null) &&
					 (args.length == 2) &&
					 (_SYP_CHECK.equals(args[1])))){

						lb_execute = true;
						Log.getInstance().trace("bigin check integrity");
						// The boolean result is discarded here, so integrity findings in this mode
						// are only logged by the check itself. They do not set bConsolidationError
						// or trigger the mail.
						checkIntegritySyp(conn,errorBundle);
						Log.getInstance().trace("end check integrity");
					}

				// Reached when no branch matched, for example {"5"} or {"0", "abc"} (the id does
				// not parse, so the conversion returns false). The thrown exception goes to the
				// catch below, which ends the run as NOK.
				if (! lb_execute){						 
					throw new BusinessRuleException(errorBundle.getString(_INVALID_TYPE_PARAM),-100);
			   	}
	
				// errores en consolidaciones sin lanzar excepciones, marcar con stado no ok
				if (bConsolidationError){
					// Errors were recorded but nothing escaped to the catch, so the run ends NOK
					// with a fixed summary message.
					CenBdiLogMonitor.endExecutionNOK("Batch de actualización de perfiles finalizado con errores");
				} else {
					CenBdiLogMonitor.endExecutionOK();
				}
	
				Log.getInstance().trace("Fin del proceso");
	      }
	      catch(Exception e){
			// Any exception from the steps, including the invalid-argument one, is logged in full
			// with its stack trace and ends the run as NOK.
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de actualización de perfiles finalizado con errores",e));
	      }
		  	finally{
			      // notificar errores por mail si corresponde
			      if (bConsolidationError){
			    	  // The mail is built from the static integrity and process-error buffers. It
			    	  // runs before the rollback and before the connection is returned to the
			    	  // pool, because it reads the mailing list through conn.
			    	  notifyErrors(conn,errorBundle);
			      }
		    	
			      if(conn != null){
			    	  try{
			    		  // Undoes any changes not committed by a step, for example from a step
			    		  // that threw part-way through.
			    		  conn.rollback();
			      	} catch (SQLException sqlException){         		
			      		Log.getInstance().error(Exception_helper.getStackTrace(sqlException));
			      	}
			    	  // Returns the connection under the same profile and owner name used to
			    	  // obtain it.
			    	  dbPool.freeConnection(profileDB,_CLASS_NAME,conn);
			      }
			      // Generar archivo de logs.
			      Log.getInstance().dump();
		  }
		} else{
			// The skipped run is still closed as OK in the monitor, so a concurrent instance is
			// not reported as a failure.
			CenBdiLogMonitor.endExecutionOK();
			Log.getInstance().trace("End of process - Not executed, exist other in progress.");
			Log.getInstance().dump();
		}
  }
  
  
	/**
	* Permite borrar las entradas correspondientes a las sesiones antiguas.
	* 
	* @param conn
	*/
	private static void removeInactiveSessions(Connection conn) {
		// A negative timeout from shared settings turns the cleanup off.
		int iTimeoutDays=0;
		List lstInactiveSessions = null;
		GcssActiveSessions pSession = null;

		try {
			iTimeoutDays = CenBdiShared.getSyPInactiveSessionsTimeout();

			if (iTimeoutDays >= 0) {
				// Selects sessions whose last activity date, plus the timeout in days, falls
				// before midnight today. With a timeout of 7, a session last active ten days ago
				// is deleted and one active three days ago is kept.
				lstInactiveSessions = GcssActiveSessions.search(conn,
						"(LAST_RECORDED_ACTIVITY_DATE + " + iTimeoutDays
								+ ") < TRUNC(SYSDATE)", null);
				// Each session is deleted separately on the caller's connection, so the deletions
				// are committed by main's commit after this call.
				for (int i = 0; i < lstInactiveSessions.size(); i++) {
					pSession = (GcssActiveSessions) lstInactiveSessions.get(i);
					pSession.delete(conn);
				}
				Log.getInstance().detail(
						"Removed " + lstInactiveSessions.size()
								+ " sessions inactive more than "
								+ iTimeoutDays + " days.");
			}
		} catch (Exception e) {
			// Failures are only logged as warnings, so a cleanup problem never marks the
			// consolidation as failed.
			Log.getInstance().warning("Error removing inactive sessions:");
			Log.getInstance().warning(Exception_helper.getStackTrace(e));
		}
	}
  
  /**
   * Actualiza los codigos del arbol de navegacion dentro de una toolbar
   * @param conn conexion activa
   * @param id_config identificador de la configuracion
   * @return true si pudo convertir, false en caso contrario
   * @throws SQLException en caso de error de sql
   * @throws GcgcCorruptedRegisterException en caso de error de corrupcion                         
   **/
  private static boolean convertToolbars(Connection conn,String id_config) 
  throws SQLException,GcgcCorruptedRegisterException{   
	  // The javadoc's return and throws describe the contract. The method returns false without
	  // touching the database unless id_config parses to a positive long.
	  CenbdtSypConfigEnt ent = null;
	  CenbdtSypConfigMod mod = null;
	  final String STR_ORDER = 
		 "SECTION_ENTRADA ASC, ID_ITEM ASC, ID_ENTRADA_ORDER ASC";
	  
      final int SIZE = 1000;
      StringBuffer lsList = new StringBuffer(SIZE);
      long order = 0;
      long cod_entrada = 0;
      boolean lb_result = true;
      try{
    	  // NumberFormatException from a non-numeric id is turned into a false result, and main
    	  // then treats it as invalid arguments.
    	  lb_result = Long.parseLong(id_config) > 0;
      } catch (NumberFormatException ex){
    	  lb_result = false;
      }
      
      if (lb_result){
    	  // Modules are read in ID_ITEM_ORDER, and each module's entries are appended in that
    	  // order, so the later walk follows the module order.
    	  List vItems = CenbdtSypConfigMod.search(conn, "ID_CONFIG="+id_config, "ID_ITEM_ORDER ASC");
    	  List vEntries = new Vector(SIZE);    	  
    	  Iterator iter = vItems.iterator();
    	  while(iter.hasNext()){
    		  mod = (CenbdtSypConfigMod)iter.next();
    		  // Entries of section '4' are never loaded and so keep their stored order and code.
    		  // The others come sorted by section, item and current order.
    		  vEntries.addAll(
    				  CenbdtSypConfigEnt.search(conn, 
    						      "SECTION_ENTRADA <> '4' AND ID_ITEM ="+Long.toString(mod.getIdItem()),
					              STR_ORDER));
    	  }    	  
    	  // Walks every collected entry in sequence, carrying the order counter and the current
    	  // root code from one entry to the next.
    	  Iterator iter1 = vEntries.iterator();
    	  while(iter1.hasNext()){
    		  ent = (CenbdtSypConfigEnt)iter1.next(); 
    		  // An entry with no parent starts a new group: the counter restarts at 1 and its own
    		  // id becomes the code for the entries that follow. This relies on the query order
    		  // placing each root before its group. Entries seen before any root get code 0.
    		  if (ent.getIdEntradaParent() == 0){
    			  order = 1;
    			  cod_entrada = ent.getIdEntrada();
    		  }
              // Only sections whose code is a substring of "25", such as "2" or "5", are
              // renumbered. Example: root 10 in section 2 gets order 1, a following section-2
              // entry gets order 2, and a section-3 entry keeps its order, but all three get code
              // 10.
              if ("25".indexOf(ent.getSectionEntrada()) >= 0) {
            	  ent.setIdEntradaOrder(order);
            	  order ++;
              } 
              // Each entry is updated individually. The work becomes permanent only through main's
              // commit after this method returns.
              ent.setCodEntrada(cod_entrada);
    		  ent.update(conn);       		  
    	  }
      }
      return lb_result;
  }
	/**
	* Devuelve los parámetros necesarios para saber que arbol se
	* desea obtener para actualizar el saym.
	* @param strIdConfig Identificador de la configuración sometida a análisis.
	* @return lista con parámetros para pasados a la función que devuelve el arbol
	* de navegación.
	*/
   private static List getParameters(String strIdConfig) throws CenBusinessRuleException{
        List vVec = null;
        // Builds one two-element list per section, in this order: menu, panels, process, toolbar,
        // url. Each pair is the section code from shared settings followed by the configuration
        // id.
        List vArg = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);

        vVec = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);
        vVec.add(CenBdiShared.getSyPSectionMenu());
        vVec.add(strIdConfig);
        vArg.add(vVec);
        
        vVec = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);
        vVec.add(CenBdiShared.getSyPSectionPanels());
        vVec.add(strIdConfig);
        vArg.add(vVec);

        vVec = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);
        vVec.add(CenBdiShared.getSyPSectionProcess());
        vVec.add(strIdConfig);
        vArg.add(vVec);

        vVec = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);
        vVec.add(CenBdiShared.getSyPSectionToolbar());
        vVec.add(strIdConfig);
        vArg.add(vVec);

        vVec = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);
        vVec.add(CenBdiShared.getSyPSectionUrl());
        vVec.add(strIdConfig);
        vArg.add(vVec);

        // Lists the method's parameter set as the list of pairs that getConfigResourceInfo
        // receives together with the method key.
        return vArg;
	}
   
	/**
	* Devuelve los parámetros necesarios para obtener el arbol de navegacion 
	* de un perfil compuesto.
	* @param strIdPerfilComp Identificador del perfil compuesto a procesar
	* @return Lista con los parametros de cada seccion del arbol
	* @throws CenBusinessRuleException 
	*/
   private static List getParametersPerfiles(String strIdPerfilComp) 
   throws CenBusinessRuleException{
        List vVec = null;
        // Same pair layout as getParameters, but only four sections (menu, panels, process,
        // toolbar) with the composite profile id. There is no url section.
        List vArg = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);

        vVec = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);
        vVec.add(CenBdiShared.getSyPSectionMenu());
        vVec.add(strIdPerfilComp);
        vArg.add(vVec);
        
        vVec = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);
        vVec.add(CenBdiShared.getSyPSectionPanels());
        vVec.add(strIdPerfilComp);
        vArg.add(vVec);

        vVec = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);
        vVec.add(CenBdiShared.getSyPSectionProcess());
        vVec.add(strIdPerfilComp);
        vArg.add(vVec);

        vVec = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);
        vVec.add(CenBdiShared.getSyPSectionToolbar());
        vVec.add(strIdPerfilComp);
        vArg.add(vVec);

        return vArg;
	}

   /**
    * Ejecuta la comprobacion de integridad y la actualizacion de
    * configuraciones, perfiles compuestos y perfiles.
    * @param conn
    * conexion activa
    * @param errBundle
    * bundle de recursos
    * @throws Exception
    * en caso de errores con bbdd y otros
    * @return true si se produjo algun error, false en caso
    * contrario
    */
   private static boolean execute(Connection conn,ResourceBundle errBundle) throws Exception{
      boolean bError = false;
      try{
    	  // The log destination path is checked before any data step, and a
    	  // CenBusinessRuleException from it skips all four steps.
    	  CenBdiSyPHelper.checkLogDestinationPath();
	      // Each step is written as step || bError so the step is always called, even after an
	      // earlier one reported errors. Writing bError || step would skip the remaining steps
	      // once an error was found.
	      bError = checkIntegritySyp(conn,errBundle) || bError;
	      bError = updateConfigurations(conn)        || bError;
	      bError = updatePerfilesComp(conn,errBundle)|| bError;
	      bError = updatePerfiles(conn)              || bError;
      } catch (CenBusinessRuleException e){
    	  // A business-rule exception from any step stops the steps after it and is recorded as a
    	  // process error. Other exception types propagate to main.
    	  bError = true;
    	  consolidationError(e.getErrorDescription()+SALTO2);
      }
      return bError;
   }
   
   /**
    * Comprueba la integridad de las configuraciones modificadas o
    * asociadas a perfiles compuestos modificados.
    * @param conn conexion activa a bbdd
    * @param errorBundle bundle de recursos para mensajes error
    * @throws Exception en caso de hacerselo
    * @return true si se detectaron errores de integridad, false en caso
    * contrario
    */
   private static boolean checkIntegritySyp(Connection conn,ResourceBundle errorBundle) throws Exception{
		    
		    CenbdtSypConfig pCenbdtSypConfig = null;
		    List vVector = null;
		    String[] strListConfig = new String[3];
		    String szMessage = null;
		    boolean bError = false;
		    
		    // The three static slots are reset on every call, because notifyErrors later reads
		    // whatever this call left in them.
		    strIntegrityErrors[0] = "";
		    strIntegrityErrors[1] = "";
		    strIntegrityErrors[2] = "";
		    
		    Log.getInstance().trace("Inicio del sub-proceso de Comprobación de Integridad");
		    // Picks configurations in the modified state, plus configurations of profiles that
		    // belong to a composite profile in the modified state. The configuration
		    // modified-state code is used for both.
		    vVector = CenbdtSypConfig.search(conn, 
		    		"ESTADO='"+CenBdiShared.getSyPModifyStateConfig()+"' OR "+
		    		"ID_CONFIG"+
		    		" IN (SELECT ID_CONFIG"+
		    		" FROM CENBDT_SYP_PERFIL"+
		    		" WHERE ID_PERFIL"+
		    		" IN (SELECT ID_PERFIL"+ 
		    		" FROM CENBDT_SYP_PERFIL_COMP_ENT"+ 
		    		" WHERE ID_PERFIL_COMP"+
		    		" IN (SELECT ID_PERFIL_COMP"+
		    		" FROM CENBDT_SYP_PERFIL_COMP"+
		    		" WHERE ESTADO = '"+CenBdiShared.getSyPModifyStateConfig()+"')))",
		    		null);		
		    Iterator iter = vVector.iterator();
		    while(iter.hasNext()){
		    	pCenbdtSypConfig = (CenbdtSypConfig)iter.next();
		    	// The helper returns three strings per configuration, one per error category. They
		    	// are appended in the same slots, so messages from several configurations
		    	// accumulate in each slot.
		    	strListConfig = CenBdiSyPHelper.checkIntegritySyp(conn,pCenbdtSypConfig.getIdContexto());
		    	strIntegrityErrors[0] += strListConfig[0];
		    	strIntegrityErrors[1] += strListConfig[1];
		    	strIntegrityErrors[2] += strListConfig[2];
		    }
		    // Categories 0 and 1 are logged as data errors, while category 2 is logged as a
		    // critical error. Each is formatted with its own message key.
		    if(strIntegrityErrors[0]!=null && !strIntegrityErrors[0].equals("")){
		     	Object[] errArg2 = new Object[1];
		     	errArg2[0] =strIntegrityErrors[0];
		     	
		        szMessage = ((CenBdiResourceBundle)errorBundle).getString("ExecuteOcensypEmailMessage1",errArg2);

	            CenBdiLogMonitor.dataError(szMessage,true);		     	
		    }
		    if(strIntegrityErrors[1]!=null && !strIntegrityErrors[1].equals("")){
		     	Object[] errArg2 = new Object[1];
		     	errArg2[0] =strIntegrityErrors[1];

		     	
		        szMessage = ((CenBdiResourceBundle)errorBundle).getString("ExecuteOcensypEmailMessage2",errArg2);

	            CenBdiLogMonitor.dataError(szMessage,true);		     	
		    }
		    if(strIntegrityErrors[2]!=null && !strIntegrityErrors[2].equals("")){
		     	Object[] errArg2 = new Object[1];
		     	errArg2[0] =strIntegrityErrors[2];

		        szMessage = ((CenBdiResourceBundle)errorBundle).getString("ExecuteOcensypEmailMessage3",errArg2);

	            CenBdiLogMonitor.criticalError(szMessage,true);		     	
		    }	
		    
		    // True when any of the three slots is non-empty. This makes the integrity check count
		    // as an error in execute.
		    bError = 
		      strIntegrityErrors != null && 
		      ((strIntegrityErrors[0]!=null && !strIntegrityErrors[0].equals("")) || 
		      (strIntegrityErrors[1]!=null && !strIntegrityErrors[1].equals(""))  ||
		       strIntegrityErrors[2]!=null && !strIntegrityErrors[2].equals(""));
		    
		    Log.getInstance().trace("Fin del sub-proceso de Comprobación de Integridad");
		    return bError;
   }
   
   
	/**
	 * Sends all modified configurations to the authorisation service in one combined call and
	 * commits them as a single unit. Returns true when that unit failed and was rolled back.
	 */
	private static boolean updateConfigurations(Connection conn) throws Exception{
        CenbdtSypConfig pCenbdtSypConfig = null;
        List vVector = null;
        List vVec = null;
        List vArg = null;
        StringBuffer stbXml;
        String result = "";        
        long idConfig = 0;
        int iTotal = 0;
        int iCount = 0;
        boolean bError = false;
        
        vArg = new Vector (100);
        stbXml = new StringBuffer(100);
        
        //Obtencion de las configuraciones a actualizar

        Log.getInstance().trace("Inicio del sub-proceso de Actualización de Configuraciones");
          // This search sits outside the try, so a failure here propagates to main instead of
          // being recorded as a consolidation error.
          vVector = CenbdtSypConfig.search(conn,
		  			                       "ESTADO='"+CenBdiShared.getSyPModifyStateConfig()+"'",
		  			                       "COD_CONFIG");
          iTotal = vVector.size();
          // Everything up to the commit is one transaction. Any failure, including in the final
          // call, rolls back the state changes made to every configuration in this loop.
          try{
            // iterando configuraciones
            Iterator iter = vVector.iterator();
            while(iter.hasNext()){
               pCenbdtSypConfig = (CenbdtSypConfig)iter.next();
               idConfig = pCenbdtSypConfig.getIdConfig();
               Log.getInstance().trace("Procesando la configuracion id_config="+idConfig+" ( "+(++iCount)+" de "+iTotal+" )");
               
               vArg = getParameters(Long.toString(pCenbdtSypConfig.getIdConfig()));
               vVec = CenBdiSyPHelper.getConfigResourceInfo(conn,_CENBDI_SYP_GET_MENU_ENTRYS_METHOD,vArg);
               // The helper result is read as two strings at positions 0 and 1, and the fragment
               // for each configuration is appended to one shared XML buffer.
               stbXml.append(CenBdiSyPHelper.getResourceUpdateNode((String)vVec.get(0),(String)vVec.get(1),pCenbdtSypConfig));
               // Actualizo el estado de la configuracion y confirmo los datos.
               pCenbdtSypConfig.setEstado(CenBdiShared.getSyPUpdatedStateConfig());
               // The state change is written before the service call. It is only kept if the whole
               // batch of configurations reaches doCommit.
               pCenbdtSypConfig.update(conn);
               Log.getInstance().trace("Datos recuperados para la config id_config="+idConfig);
            }//iter
            // With no modified configurations the service is not called, though doCommit still
            // runs.
            if (vVector.size()>0){
                result = CenBdiSyPHelper.callUpdateConfigResource(stbXml.toString(), conn);
            }
            // Commits every configuration processed in this step together, after the combined
            // call.
            doCommit(conn);
          } catch (Exception e){
        	  // The stack trace is stored in the process-error buffer, so it appears in the error
        	  // mail.
        	  bError = true;
        	  consolidationError("Error al procesar configuraciones:\r\n"+Exception_helper.getStackTrace(e)+SALTO2);
        	  doRollback(conn);
          }
          Log.getInstance().trace("Fin del sub-proceso de Actualización de Configuraciones");
		  return bError;
	}
    
	/**
	 * Unlike the configurations step, each composite profile is sent, checked and committed or
	 * rolled back in its own transaction. A failure on one profile does not undo the profiles
	 * already done.
	 */
	private static boolean updatePerfilesComp(Connection conn,ResourceBundle errBundle) 
	throws BusinessRuleException, SQLException,GcqsQuerySystemException, GcgcCorruptedRegisterException{
        CenbdtSypPerfilComp pCenbdtSypPerfilComp = null;
        List vVec = null;
        List vArg = new Vector(CenBdiSyPBatchConsolidation._INI_CAPCITY);         
        StringBuffer stbXml = null;
        String result = "";
        String strComa = "";        
        List vVector = null;
        StringBuffer strAux = new StringBuffer(100);
        long idPerfilOcen = 0;
        long idPerfilArq = 0;
        int iTotal = 0; 
        int iCount = 0;
        boolean bError = false;
        
        Log.getInstance().trace("Inicio del sub-proceso de Actualización de Perfiles Compuestos");
        //Obtencion de los perfiles compuestos a actualizar
		vVector = CenbdtSypPerfilComp.search(conn, 
   			                                "ESTADO='"+CenBdiShared.getSyPModifyStatePerfil()+"'",
   			                                "");		                        
		// Profiles are read in the modified-profile state, and iTotal is used only in the progress
		// log.
		iTotal = vVector.size();
		// para todos los perfiles, recuperar el menu.
		ListIterator iter = vVector.listIterator();

		while(iter.hasNext()){
			try{
				// A fresh buffer per profile means each service call carries only that profile's
				// XML.
				stbXml = new StringBuffer(100); 
				//Recupero del perfil compuesto los datos del arbol de navegacion
				pCenbdtSypPerfilComp = (CenbdtSypPerfilComp)iter.next();
				// obtenida ocen
				idPerfilOcen = pCenbdtSypPerfilComp.getIdPerfilComp();
				// traducida arqv10
				idPerfilArq = pCenbdtSypPerfilComp.getCodPerfilComp();
		   		   
		   		Log.getInstance().trace("Procesando el perfil compuesto id_perfil_comp="+idPerfilOcen+" ( "+(++iCount)+" de "+iTotal+" )");
		   		vArg = getParametersPerfiles(Long.toString(idPerfilOcen));
		   		// Only the first element of the helper's result is used for profiles.
		   		vVec = CenBdiSyPHelper.getConfigResourceInfo(conn,_CENBDI_SYP_GET_PERFIL_MENU_ENTRYS_METHOD ,vArg);
		   		// Formateando el xml con los nodos recuperados
		   		stbXml.append(CenBdiSyPHelper.getProfileUpdateNode((String)vVec.get(0),errBundle,pCenbdtSypPerfilComp));		   		
		   		// Llamando al metodo del saym para actualizar el perfil.
		   		result = CenBdiSyPHelper.callUpdatePerfilMenu(stbXml.toString(),conn);
		   		// Compruebo el resultado de la actualización.
		   		if (result.indexOf("<profile_id>"+idPerfilArq) > 0){
		   			// Actualización exitosa.
		   			pCenbdtSypPerfilComp.setEstado(CenBdiShared.getSyPUpdatedStateConfig());
		   			// Reached when the service response contains "<profile_id>" followed by this
		   			// profile's code at a position after the start. For code 57, a response
		   			// containing "<profile_id>57" counts as success.
		   			pCenbdtSypPerfilComp.update(conn);		   			
		   			Log.getInstance().trace(" Actualizado estado del perfil compuesto id_perfil_comp="+idPerfilOcen);
		   			// Committing here makes this profile's new state permanent before the next
		   			// profile is processed.
		   			doCommit(conn);
		   		} else {
		   			// No se puedo actualizar el perfil compuesto por algun error.
		   			bError = true;
		   		    // The service rejected the profile. The error points to the service logs using
		   		    // the code, and the local state change is not made.
		   		    consolidationError("Error en arqv10, al procesar perfil compuesto id_perfil_comp="+idPerfilOcen+", cod_perfil_comp="+idPerfilArq+". Para ver error, buscar en logs gcss*: Profile: "+idPerfilArq+SALTO2);	   			
		   			// Failed ids are joined with commas, for example "12,15", for the single
		   			// warning logged after the loop.
		   			strAux.append(strComa).append(idPerfilOcen);
		   			strComa = ",";
		   			doRollback(conn);
		   		}//else
			} catch (Exception e){
				// Error inesperado.
				bError = true;
	   		    // Unexpected exceptions are recorded with their stack trace, and the loop moves on
	   		    // to the next profile.
	   		    consolidationError("Error inesperado, al procesar perfil compuesto id_perfil_comp="+idPerfilOcen+SALTO+Exception_helper.getStackTrace(e)+SALTO2);				
	   			strAux.append(strComa).append(idPerfilOcen);
	   			strComa = ",";
	   			doRollback(conn);
			}
		}
		// One warning lists all failed composite profiles, formatted as an "in (...)" clause with
		// the ids.
		if (strAux.length() > 0) {
			Log.getInstance().warning(String_helper.format(errBundle.getString(_ERR_UPDATE_PROFILE)," id_perfil_comp in ("+strAux.toString()+") "));        		
		}
		
		Log.getInstance().trace("Fin del sub-proceso de Actualización de Perfiles Compuestos");
		return bError;
	} 
    
	/**
	 * Moves every simple profile from the modified state to the updated state without calling any
	 * service. It always reports no error, and any exception propagates to execute.
	 */
	private static boolean updatePerfiles(Connection conn) throws Exception{
        CenbdtSypPerfil pCenbdtSypPerfil = null;
        List vVector = null;
        
        //Obtencion de los perfiles a actualizar
        
        vVector = CenbdtSypPerfil.search(conn, 
                "ESTADO='"+CenBdiShared.getSyPModifyStatePerfil()+"'",
                "COD_PERFIL");
        Iterator iter = vVector.iterator();
        // The updates are not committed here; main commits them right after execute returns.
        while(iter.hasNext()){
           pCenbdtSypPerfil = (CenbdtSypPerfil)iter.next();
           pCenbdtSypPerfil.setEstado(CenBdiShared.getSyPUpdatedStateConfig());
           pCenbdtSypPerfil.update(conn);
        }
        // Always false, so this step never sets the consolidation error flag by itself.
        return false;
	}

	/**
	 * Selects the five key columns of the rows now stored in CENBDT_SYP_NODO. This is the
	 * "current" side of the comparison.
	 */
	private static String getSyPNodeQuery(){
		StringBuffer sbQuery = new StringBuffer(100);

		sbQuery.append("SELECT  NOMBRE_ACCION, NOMBRE_PANEL, COD_FUNCIONAL,")
		.append(" FLAG_EMPRESA, USER_ID FROM  CENBDT_SYP_NODO");

		Log.getInstance().trace(sbQuery.toString());
		return sbQuery.toString();
	}

	/**
	 * Builds the "expected" rows, with the same five columns in the same order, from the profile
	 * node entries joined to user configuration. Only button and sub-button entries of section '2'
	 * are included.
	 */
	private static String getSyPPerfilNodeQuery() throws CenBusinessRuleException {
		StringBuffer sbQuery = new StringBuffer(100);

		// NOMBRE_PANEL is the parent's OBJET when the parent is a toolbar, the grandparent's OBJET
		// when the parent is a button, and empty otherwise. ID_NODO 0 becomes COD_FUNCIONAL "1"
		// with FLAG_EMPRESA 'S'; ID_NODO 42 becomes "42" with 'N'.
		sbQuery.append("SELECT (SELECT OBJET FROM CENBDT_SYP_CONFIG_ENT")
		.append(" WHERE ID_ENTRADA = ENT.ID_ENTRADA) AS NOMBRE_ACCION,")
		.append(" (SELECT DECODE (TYPE_ENTRADA,")
		.append(CenBdiShared.getSyPTypeToolBar()).append(",OBJET,")
		.append(CenBdiShared.getSyPTypeButton()).append(",(SELECT OBJET ")
		.append(" FROM  CENBDT_SYP_CONFIG_ENT WHERE ID_ENTRADA = ")
		.append(" ENTP.ID_ENTRADA_PARENT),'') FROM  CENBDT_SYP_CONFIG_ENT ")
		.append(" ENTP WHERE ID_ENTRADA = (SELECT ID_ENTRADA_PARENT ")
		.append(" FROM  CENBDT_SYP_CONFIG_ENT WHERE ID_ENTRADA = ")
		.append(" ENT.ID_ENTRADA)) AS NOMBRE_PANEL, ")
		.append(" TO_CHAR(DECODE (ENT.ID_NODO,0,1,ENT.ID_NODO)) ")
		.append(" AS COD_FUNCIONAL, DECODE (ENT.ID_NODO,0,'S','N') ")
		.append(" AS FLAG_EMPRESA, USU.USER_ID AS USER_ID ")
		.append(" FROM  CENBDT_SYP_PERFIL_NODE_ENT ENT, ")
		.append(" CENBDT_CONFIG_USU_SYP USU WHERE ENT.ID_PERFIL_NODE = ")
		.append(" USU.ID_PERFIL_NODE AND ENT.ID_ENTRADA IN (SELECT ID_ENTRADA")
		.append(" FROM  CENBDT_SYP_CONFIG_ENT WHERE SECTION_ENTRADA='2' AND ")
		.append(" TYPE_ENTRADA IN ('").append(CenBdiShared.getSyPTypeButton())
		.append("','").append(CenBdiShared.getSyPTypeSubButton())
		.append("') )");

		Log.getInstance().trace(sbQuery.toString());
		return sbQuery.toString();
	}

	/**
	 * Current rows minus expected rows gives the stale rows to delete. ROWNUM caps each run at the
	 * shared maximum, so larger differences are cleared over several runs.
	 */
	private static String getDeleteSeqByNode() throws CenBusinessRuleException {
		StringBuffer sbQuery = new StringBuffer(100);

		sbQuery.append("DELETE FROM CENBDT_SYP_NODO")
		.append(" WHERE (NOMBRE_ACCION, NOMBRE_PANEL, COD_FUNCIONAL, ")
		.append(" FLAG_EMPRESA, USER_ID ) IN ( ")
		.append(" SELECT NOMBRE_ACCION AS NOMBRE_ACCION, ")
		.append("NOMBRE_PANEL AS NOMBRE_PANEL, COD_FUNCIONAL AS COD_FUNCIONAL,")
		.append(" FLAG_EMPRESA AS FLAG_EMPRESA, USER_ID AS USER_ID FROM ( ")
		.append(getSyPNodeQuery())
		.append(" MINUS ")
		.append(getSyPPerfilNodeQuery())
		.append(") WHERE ROWNUM <= ").append(_MAX_ROW_SIZE)
		.append(")");
		Log.getInstance().trace(sbQuery.toString());
		return sbQuery.toString();
	}

	/**
	 * Expected rows minus current rows gives the missing rows to insert, with the same row cap.
	 * The rows are stamped with today's truncated date, the loginName property, lock 1, level 0
	 * and active '1'.
	 */
	private static String getInsertSeqByNode() throws CenBusinessRuleException {
		String strUserName = Properties_helper.getPropertyFromNode(_SYP_NODE,_USER_NAME);
		StringBuffer sbQuery = new StringBuffer(100);

		// The user name is placed inside a quoted literal, with the value read from the loginName
		// property of the batch node.
		sbQuery.append("INSERT INTO CENBDT_SYP_NODO ")
		.append(" (USER_ID,COD_FUNCIONAL,FLAG_EMPRESA,NOMBRE_PANEL,")
		.append("NOMBRE_ACCION,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK,NIVEL")
		.append(",ACTIVO) ( SELECT USER_ID, COD_FUNCIONAL , FLAG_EMPRESA,")
		.append("NOMBRE_PANEL,NOMBRE_ACCION,TRUNC(SYSDATE,'DD') AS")
		.append(" FEC_HOR_ACT, '")
			.append(strUserName)
			.append("'")
		.append(" AS COD_USUARIO_ACT,1 AS OPTIMIST_LOCK, 0 AS NIVEL,")
		.append(" '1' AS ACTIVO FROM  ( ")
		.append(getSyPPerfilNodeQuery())
		.append(" MINUS ")
		.append(getSyPNodeQuery())
		.append(" ) WHERE ROWNUM <= ").append(_MAX_ROW_SIZE)
		.append(")");

		Log.getInstance().trace(sbQuery.toString());
		return sbQuery.toString();
	}

	/**
	 * The delete runs before the insert, and both compare against the table's content at the time
	 * each statement runs. Main commits the pair after both finish.
	 */
	private static void updateSecurityByNode(Connection conn) 
	throws CenDynamicQueryNoDataFoundException, CenDynamicQueryTimeOutException, 
	CenDynamicQueryTooManyRowsException, InvalidResult, SQLException,
	CenBusinessRuleException, CenDynamicQueryNoDataFoundException, 
	CenDynamicQueryTimeOutException, CenDynamicQueryTooManyRowsException, 
	InvalidResult, SQLException {
		//Deletes objects in cenbdt_syp_nodo that doesn't exist in authorization system anymore
		DynamicQueryObject.executeSentence(conn, getDeleteSeqByNode());
		//Inserts objects in cenbdt_syp_nodo that exists in authorization system but doesn't in database
		DynamicQueryObject.executeSentence(conn, getInsertSeqByNode());
	}
    
	/**
	 * Sends one mail with every integrity and process error of this run to the list configured
	 * under SYP_SEND_ERROR_MAIL. It needs checkIntegritySyp and consolidationError to have filled
	 * the static buffers first.
	 */
	private static void notifyErrors(Connection conn,ResourceBundle rBundle){
		String[] strMail = null;
	    CenMailHelper objMail = null; 
	    String strAsuntoMail = null;
	    String szTitleDate = null;
	    String szEnvironment = null;
	    StringBuffer sbBody = new StringBuffer();
	    
	    try{

			// Notificar a la lista de mailing
	    	strMail =  CenBdtCorreoConceptosHelper.getProcessNotificationMailList(conn,SYP_SEND_ERROR_MAIL);

	    	// With no configured addresses, only a warning is logged and nothing is sent.
	    	if (strMail != null && strMail.length > 0){
	    		Log.getInstance().trace("Notificación a la lista "+SYP_SEND_ERROR_MAIL+": "+Arrays.toString(strMail));
	            // The subject is built from the environment name and today's date in dd/MM/yyyy
	            // format, for example 07/03/2024.
	            szTitleDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
	            szEnvironment = CenBdiShared.getLogReportSyp();
		     	Object[] errArg = null;
		     	Object[] errArg2 = null;
	
		     	errArg = new Object[2];
		     	errArg[0] = szEnvironment;
		     	errArg[1] = szTitleDate;
		
		     	strAsuntoMail = ((CenBdiResourceBundle)rBundle).getString("ExecuteOcensypEmail",errArg);

		     	// A category is included only if it is non-blank after trimming. Unlike
		     	// checkIntegritySyp, whitespace-only content is left out.
		     	if (strIntegrityErrors[0] !=null && !"".equals(strIntegrityErrors[0].trim())) {
			     	errArg2 = new Object[1];
			     	errArg2[0] = strIntegrityErrors[0];
		        	        
			     	sbBody.append(((CenBdiResourceBundle)rBundle).getString("ExecuteOcensypEmailMessage1",errArg2));
			     	sbBody.append(SALTO2);
	
		     	}          

		     	if (strIntegrityErrors[1] !=null && !"".equals(strIntegrityErrors[1].trim())) {
			     	errArg2 = new Object[1];
			     	errArg2[0] = strIntegrityErrors[1];
		        	        
			     	sbBody.append(((CenBdiResourceBundle)rBundle).getString("ExecuteOcensypEmailMessage2",errArg2));
			     	sbBody.append(SALTO2);
		     	}  

		     	if (strIntegrityErrors[2] !=null && !"".equals(strIntegrityErrors[2].trim())) {
			     	errArg2 = new Object[1];
			     	errArg2[0] = strIntegrityErrors[2];
		        	        
			     	sbBody.append(((CenBdiResourceBundle)rBundle).getString("ExecuteOcensypEmailMessage3",errArg2));
			     	sbBody.append(SALTO2);
	
		     	}  
		     	// Process errors are appended after the integrity categories, and each block is
		     	// followed by a blank line.
		     	if (strProcessErrors.length()>0){
		     		sbBody.append(strProcessErrors.toString());
		     		sbBody.append(SALTO2);
		     	}
		     	
		     	// The mail helper receives the bundle and the recipient array. sendMail runs only
		     	// after the subject and body are set.
		     	objMail = new CenMailHelper(rBundle);
		     	objMail.setBufTo(strMail);
		     	objMail.setSubject(strAsuntoMail);
		     	objMail.setText(sbBody.toString());
		     	objMail.sendMail();						
			    Log.getInstance().detail("Mail sent");
		    } else {
			     Log.getInstance().warning("No addresses to notify.");		    	
		    }	    	 
	     } catch (CenBusinessRuleException e){
	    	 Log.getInstance().error(Exception_helper.getStackTrace(e));
	     } catch (BusinessRuleException e){
	    	 Log.getInstance().error(Exception_helper.getStackTrace(e));
	     }		
	} 
	
	/**
	 * Records a message twice: in the buffer that becomes the mail body and as a critical error in
	 * the monitor log.
	 */
	private static void consolidationError(String szMessage){
		strProcessErrors.append(szMessage);
		CenBdiLogMonitor.criticalError(szMessage,true);
	}
	
	/**
	 * Commit failures are logged and swallowed, so the caller continues as if the commit had
	 * succeeded.
	 */
	private static void doCommit(Connection conn){
		try{
			conn.commit();
		} catch (SQLException e){
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}
	/**
	 * Rollback failures are only logged, so the error handling that follows still completes.
	 */
	private static void doRollback(Connection conn){
		try{
			conn.rollback();
		} catch (SQLException e){
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}
     
  /**
   * Read from shared settings when the class is initialised, and used as text in the ROWNUM limits
   * of the node queries.
   */
  private static final String _MAX_ROW_SIZE = CenBdiShared.getSyPMaxRows();

  /**
   * Property key for the user name written into COD_USUARIO_ACT by the node insert.
   */
  private static final String _USER_NAME = "loginName";
   
   	/**
	* Define el parametro para actualizar el contexto de las configuraciones.
	*/
	private static final String _SYP_CONTEXT = "1";

	/**
	* Define el parametro para convertir las toolbars de una configuracion.
	*/
	private static final String _SYP_CONVERT = "0";
	
	/**
	* Define el parametro para actualizar las tablas de seguridad por nodo.
	*/
	private static final String _SYP_SBYN = "2";

	/**
	* Define el parametro para comprobar la integridad.
	*/
	private static final String _SYP_CHECK = "3";
	/**
	* Define el nombre del recurso que resguarda el o los mail a los cuales se debe 
	* enviar cualquier error detectado en el proceso.
	*/
	private static final String SYP_SEND_ERROR_MAIL = "SYP_SEND_ERROR_MAIL";
	/**
	 * Errores detectados en la comprobacion de integridad
	 */
	private static String[] strIntegrityErrors = new String[3];
	
	
	/**
	 * Collects process errors for the whole run. It is never cleared, because each JVM runs main
	 * once.
	 */
	private static StringBuffer strProcessErrors = new StringBuffer();
	
	/**
	 * SALTO is one CRLF line break, and SALTO2 is two, which leaves a blank line between message
	 * blocks.
	 */
	private static final String SALTO = "\r\n";
	private static final String SALTO2 = "\r\n\r\n";
	
	/**
	 * Bundle keys for the three integrity error categories, in the same order as the
	 * strIntegrityErrors slots.
	 */
	private static final String _MAIL_MESSAGE_1 = "ExecuteOcensypEmailMessage1";
	private static final String _MAIL_MESSAGE_2 = "ExecuteOcensypEmailMessage2";
	private static final String _MAIL_MESSAGE_3 = "ExecuteOcensypEmailMessage3";
  
}
