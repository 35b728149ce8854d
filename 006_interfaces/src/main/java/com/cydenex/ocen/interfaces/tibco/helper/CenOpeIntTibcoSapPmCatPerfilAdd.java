/*
 * Replaces the catalogue-group configuration of one SAP PM profile in CENOPE_ININ_ADM_CONFIG and
 * reports the outcome as a single notification record. setProfileAdm hands the incoming data to
 * processProfileAdm. That method opens a connection without auto-commit, resolves the SAP system
 * from system and client, and deletes the profile's existing rows. It then walks the catalogues
 * (processCat) and their groups (processGroups), inserting one row per group through
 * insertProfileGroup. Each step returns a notification marked OK or KO, and checkNofityData turns
 * it into the flag that stops the loops at the first KO. The transaction is committed only when
 * the final notification is OK; otherwise the finally block's rollback discards the deletion and
 * the inserts.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeSistemasSap;
import com.cydenex.ocen.operacion.persistence.CenopeIninAdm;
import com.cydenex.ocen.operacion.persistence.CenopeIninAdmConfig;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenOpeIntTibcoSapPmCatPerfilAdd {
    
    /********************************************************************/
    /****************************** CLAVES ******************************/
    /********************************************************************/
    private static final String _PROFILE = "dbProfileName";
    /**
     * Properties node from which createConnection and freeConnection both read the database
     * profile name, so a connection is returned to the same pool profile it came from.
     */
    private static final String _NODE_PROPERTY = "ocen.operacion.general";
    /**
     * Properties node holding the language and country that getMessage uses to pick the locale of
     * the message bundle.
     */
    private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";
    private static final String _LANGUAGE_CODE = "language_code";
    private static final String _COUNTRY_CODE = "country_code"; 
    /**
     * Recorded as the updating user on every row inserted by insertProfileGroupBD.
     */
    private static final String _USER = "SAP_PM";
    private static final String _CANT_INSERT_NULL_VALUE = "CantInsertNullValue";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _NOT_EXIST_CAT_GROUP = "NotExistCataGroup";
    /**
     * Passed with the profile name to both Pool.getConnection and Pool.freeConnection, so the
     * borrow and the return carry the same identifier.
     */
    private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.domain.CenOpeIntTibcoSapPmCatPerfilAdd";
    
    /**
     * Inserted as the single argument of the CantMakeTheActionInTable message in getMessage.
     */
    private static final String _TABLE_NAME = "CENOPE_ININ_ADM_CONFIG";
    
    private static final String _OK = "OK";
    private static final String _KO = "KO";
    /**
     * An asterisk in an incoming group code is turned into the SQL percent sign, both for the
     * existence check with LIKE and for the value stored.
     */
    private static final char _WILLCARD = '*';
    private static final char _WILLCARD_SQL = '%';
    
    
	/********************************************************************/
	/****************************** PUBLIC ******************************/
	/********************************************************************/
    public  String toString() {
     	return ObjectAnalyzer.toString(this, false, true);
     }
    
    
    
    /**
     * Always returns a list with exactly one notification, built by processProfileAdm whether the
     * work succeeded or failed; nothing is thrown to the caller.
     */
    public static ArrayList setProfileAdm(CenTibSapPmCatPerfilAddData tibSapPmCatPerfilAddData) {
		CenTibSapPmCatPerfilAddNEData tibSapPmCatPerfilAddNEData = null;
		List aLNeData = new ArrayList(1);
		
		tibSapPmCatPerfilAddNEData = processProfileAdm(tibSapPmCatPerfilAddData);
		aLNeData.add(tibSapPmCatPerfilAddNEData);
    	
		return (ArrayList) aLNeData;
	 }

    
    /********************************************************************/
    /****************************** PRIVATE *****************************/
    /********************************************************************/
    //Insertar relaciones de perfiles.
    private static CenTibSapPmCatPerfilAddNEData processProfileAdm(CenTibSapPmCatPerfilAddData tibSapPmCatPerfilAddData) {
    	String strMessage = null;
    	CenTibSapPmCatPerfilAddNEData tibSapPmCatPerfilAddNEData = null;
    	Connection conn = null;
    	boolean booOk = true;
    	String strSapSystem = "";
    	String strSapClient = "";
    	String strIdocNumber = ""; 
    	CenbdeSistemasSap sistema = null;
    	List vList = null;
    	long lIdSap = 0;
    	
		try {
			strSapSystem = tibSapPmCatPerfilAddData.getSapSystem();
			strSapClient = tibSapPmCatPerfilAddData.getSapClient();
			strIdocNumber = tibSapPmCatPerfilAddData.getIdocNumber(); 
			conn = createConnection();
			// Single quotes in system and client are doubled by escapeSql before being placed in
			// the literal; only the first match is used, and with no match lIdSap stays 0 and
			// sistema stays null.
			vList = CenbdeSistemasSap.search(conn, "SAP_SYSTEM = '" + escapeSql(strSapSystem) + "' AND SAP_CLIENT = '" + escapeSql(strSapClient) + "'" , "");
			if (!vList.isEmpty()) {
				sistema = (CenbdeSistemasSap)vList.get(0);
				lIdSap = sistema.getIdSap();
			}
			
			// Profile code, description and catalogue list must all be present before anything is
			// deleted or inserted.
			if (   !tibSapPmCatPerfilAddData.getCodPerfilIsNull() 
				&& !tibSapPmCatPerfilAddData.getDesPerfilIsNull()
				&& !tibSapPmCatPerfilAddData.getTipoCatalogoIsNull()) {
				// Old rows are deleted before the new ones are inserted, inside the same
				// uncommitted transaction. If a later step reports KO, the rollback in finally
				// restores them.
				deleteProfile(tibSapPmCatPerfilAddData.getCodPerfil(), conn, lIdSap);
				tibSapPmCatPerfilAddNEData = processCat(	tibSapPmCatPerfilAddData.getCodPerfil(), tibSapPmCatPerfilAddData.getDesPerfil(),
															tibSapPmCatPerfilAddData.getTipoCatalogo(), conn, sistema, strIdocNumber);
				// The notification returned by processCat belongs to the last catalogue handled,
				// so booOk is true only if processing ran to the end without a KO.
				booOk = checkNofityData(tibSapPmCatPerfilAddNEData);
			}	else	{
					booOk = false;
					strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
					Log.getInstance().error(" ERROR INTREFASE 40 SAP-PM. "  + strMessage);
					tibSapPmCatPerfilAddNEData = setNotifyData(tibSapPmCatPerfilAddData.getCodPerfil(), false, strMessage, strSapSystem, strSapClient, sistema.getCodIntegracion(), strIdocNumber);
					
				}
				
			// Example: profile P1 with groups G1 and G2, where G2 is not found by
			// checkExistCatGroup. G1 is inserted, G2 yields KO, so no commit happens and both the
			// delete and the G1 insert are rolled back.
			if (booOk)	{
				conn.commit();
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 40 SAP-PM. "  + ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			// In the exception handlers the destination system comes from the incoming
			// getSapSorgente value, not from the resolved sistema, because the failure may occur
			// before sistema is known.
			tibSapPmCatPerfilAddNEData = setNotifyData(tibSapPmCatPerfilAddData.getCodPerfil(), false, strMessage, strSapSystem, strSapClient, tibSapPmCatPerfilAddData.getSapSorgente(), strIdocNumber);
		} catch (GcgcCorruptedRegisterException ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 40 SAP-PM. "  + ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			tibSapPmCatPerfilAddNEData = setNotifyData(tibSapPmCatPerfilAddData.getCodPerfil(), false, strMessage, strSapSystem, strSapClient, tibSapPmCatPerfilAddData.getSapSorgente(), strIdocNumber);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 40 SAP-PM. "  + ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			tibSapPmCatPerfilAddNEData = setNotifyData(tibSapPmCatPerfilAddData.getCodPerfil(), false, strMessage, strSapSystem, strSapClient, tibSapPmCatPerfilAddData.getSapSorgente(), strIdocNumber);
		} finally	{
			if (conn != null)	{
				// Work that was not committed above is discarded before the connection is returned.
				try {
					conn.rollback();
				} catch (SQLException ex) {
					Log.getInstance().error(" ERROR INTREFASE 40 SAP-PM. "  + ex);
				}
				freeConnection(conn);
			}
		}
		
		return 	tibSapPmCatPerfilAddNEData;
    }
    
  /**
   * Processes catalogues in order and stops at the first one whose notification is KO. Each
   * catalogue needs a catalogue type and a group list, otherwise it yields a null-value KO. It
   * returns the last notification produced, which is OK only when every group of every catalogue
   * was inserted.
   */
  private static CenTibSapPmCatPerfilAddNEData processCat(	String strCodProfile, String strDesProfile,
  															List alCatalogue, Connection conn, CenbdeSistemasSap sistema,
  															String strIdocNumber ) 
  																				throws SQLException, GcgcCorruptedRegisterException {
	                                                        
	  CenTibSapPmCatPerfilAddNEData tibSapPmCatPerfilAddNEData = null;
	  CenTibSapPmCatPerfilCatAddData tibSapPmCatPerfilCatAddData = null;
	  
	  boolean booOk = true;
	  int intNumElements = 0;
	  String strMessage = null;


	  intNumElements = alCatalogue.size();
	  // The booOk test in the loop condition ends iteration right after the first failure, so
	  // later catalogues are never touched.
	  for (int i=0; i<intNumElements && booOk; i++) {
		  tibSapPmCatPerfilCatAddData = (CenTibSapPmCatPerfilCatAddData)alCatalogue.get(i);
		  
		  if (   !tibSapPmCatPerfilCatAddData.getCodTipoCatalogoIsNull()
			  && !tibSapPmCatPerfilCatAddData.getCodGrupoIsNull())	{
			  tibSapPmCatPerfilAddNEData = processGroups(	strCodProfile, strDesProfile, tibSapPmCatPerfilCatAddData.getCodTipoCatalogo(),
					  										tibSapPmCatPerfilCatAddData.getCodGrupo(), conn, sistema,strIdocNumber);
			  booOk = checkNofityData(tibSapPmCatPerfilAddNEData);
		  }	else	{
				  booOk = false;
				  strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
				  Log.getInstance().error(" ERROR INTREFASE 40 SAP-PM. "  + strMessage);
				  tibSapPmCatPerfilAddNEData = setNotifyData(strCodProfile, false, strMessage, sistema.getSapSystem(), sistema.getSapClient(), sistema.getCodIntegracion(), strIdocNumber);
				  
		  }
	  }

	  // An empty catalogue list is reported as a null-value KO instead of returning null. This
	  // keeps checkNofityData and the caller from receiving a missing notification.
	  if (intNumElements == 0)	{
		   booOk = false;
		   strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
		   Log.getInstance().error(" ERROR INTREFASE 40 SAP-PM. "  + strMessage);
		   tibSapPmCatPerfilAddNEData = setNotifyData(strCodProfile, false, strMessage, sistema.getSapSystem(), sistema.getSapClient(), sistema.getCodIntegracion(), strIdocNumber);
	  }
	  
	  return tibSapPmCatPerfilAddNEData;
	  
  }
    
  /**
   * Same pattern as processCat, one level down. Each group code is inserted under the given
   * catalogue type, the loop stops at the first KO, and an empty group list is itself a KO.
   */
  private static CenTibSapPmCatPerfilAddNEData processGroups(	String strCodProfile, String strDesProfile, 
                                                        		String StrCatalog, List aLCodGroups, Connection conn, 
                                                        		CenbdeSistemasSap sistema, String strIdocNumber)
                                                        					throws SQLException, GcgcCorruptedRegisterException {

	  CenTibSapPmCatPerfilAddNEData tibSapPmCatPerfilAddNEData = null;
	  CenTibSapPmCatPerfilGrupoAddData tibSapPmCatPerfilGrupoAddData = null;
	  
	  boolean booOk = true;
	  int intNumElements = 0;
	  String strMessage = null;


	  intNumElements = aLCodGroups.size();
	  for (int i=0; i<intNumElements && booOk; i++) {
		  tibSapPmCatPerfilGrupoAddData = (CenTibSapPmCatPerfilGrupoAddData)aLCodGroups.get(i);
		  
		  // A group entry without a code fails the profile with CantInsertNullValue before any
		  // insert is attempted for it.
		  if (tibSapPmCatPerfilGrupoAddData.getCodGrupoIsNull())	{
			  booOk = false;
			  strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
			  Log.getInstance().error(" ERROR INTREFASE 40 SAP-PM. "  + strMessage);
			  tibSapPmCatPerfilAddNEData = setNotifyData(strCodProfile, false, strMessage, sistema.getSapSystem(), sistema.getSapClient(), sistema.getCodIntegracion(), strIdocNumber);
			  
		  }	else	{
			  tibSapPmCatPerfilAddNEData = insertProfileGroup(	strCodProfile, strDesProfile, StrCatalog,
					  											tibSapPmCatPerfilGrupoAddData.getCodGrupo(), conn, sistema, strIdocNumber);
			  booOk = checkNofityData(tibSapPmCatPerfilAddNEData);
		  }
	  }

	  if (intNumElements == 0)	{
		   booOk = false;
		   strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
		   Log.getInstance().error(" ERROR INTREFASE 40 SAP-PM. "  + strMessage);
		   tibSapPmCatPerfilAddNEData = setNotifyData(strCodProfile, false, strMessage, sistema.getSapSystem(), sistema.getSapClient(), sistema.getCodIntegracion(), strIdocNumber);
	  }
	  
	  return tibSapPmCatPerfilAddNEData;
	  
  }
 
  /**
   * Inserts one profile/catalogue/group row only when the SAP system was resolved and
   * checkExistCatGroup finds a matching administration entry. Both failure paths report
   * NotExistCataGroup, and without a system the notification carries no system, client or
   * destination.
   */
  private static CenTibSapPmCatPerfilAddNEData insertProfileGroup(	String strCodProfile, String strDesProfile,
		  															String strCatalog, String strCodGroup, Connection conn, 
		  															CenbdeSistemasSap sistema, String strIdocNumber)
		  																throws SQLException, GcgcCorruptedRegisterException {
	  CenTibSapPmCatPerfilAddNEData tibSapPmCatPerfilAddNEData = null;
	  String strMessage = null;
	  
	  if (sistema != null)	{
		  if (!checkExistCatGroup(strCatalog, strCodGroup, conn, sistema.getIdSap()))	{
			  // No existe el grupo:
			  strMessage = getMessage(_NOT_EXIST_CAT_GROUP);
			  Log.getInstance().error(" ERROR INTREFASE 40 SAP-PM. "  + strMessage);
			  tibSapPmCatPerfilAddNEData = setNotifyData(strCodProfile, false, strMessage, sistema.getSapSystem(), sistema.getSapClient(), sistema.getCodIntegracion(), strIdocNumber);
			  
		  }	else {
			  	tibSapPmCatPerfilAddNEData = insertProfileGroupBD(	strCodProfile, strDesProfile, strCatalog, strCodGroup,
				  														conn, sistema, strIdocNumber);
		  }
		  
	  }	else	{
		  strMessage = getMessage(_NOT_EXIST_CAT_GROUP);
		  Log.getInstance().error(" ERROR INTREFASE 40 SAP-PM. "  + strMessage);
		  tibSapPmCatPerfilAddNEData = setNotifyData(strCodProfile, false, strMessage, null, null, null, strIdocNumber);
	  }
	  return tibSapPmCatPerfilAddNEData;
  }

  /**
   * Returns true when CENOPE_ININ_ADM has at least one row for the catalogue section, the SAP id
   * and a group matching the code as a LIKE pattern. Example: group code PM* becomes PM%, which
   * matches a stored group PM01.
   */
  private static boolean checkExistCatGroup(String strCatalog, String strCodGroup, Connection conn, long lIdSap) throws SQLException	{
      boolean booResult = false;
      String strWhere = null;
      String  strCodGroupAux = null;
      List liInInAdm = null;
      
      //Reemplazo el asterisco por el wildard de sql:
      strCodGroupAux = strCodGroup.replace(_WILLCARD, _WILLCARD_SQL);
      strWhere =   "ID_ININ_SECCION = '" + escapeSql(strCatalog) + "' AND "
                 + "ID_ININ_GRUPO LIKE '" + escapeSql(strCodGroupAux) + "'";
      strWhere += " AND ID_SAP = " + lIdSap;
      // A null result from search is treated the same as an empty list, so the group counts as
      // missing.
      liInInAdm = CenopeIninAdm.search(conn, strWhere, null);
      
      if (liInInAdm != null && liInInAdm.size() > 0)	{
    	  booResult = true;
      }
      
      return booResult;
  }

  /**
   * Deletes one at a time every CENOPE_ININ_ADM_CONFIG row of the profile for this SAP id. If
   * there are none, it does nothing; deletions stay uncommitted until processProfileAdm commits.
   */
  private static void deleteProfile(String strCodProfile, Connection conn, long lIdSap) throws SQLException, GcgcCorruptedRegisterException	{
	  CenopeIninAdmConfig pCenopeIninAdmConfig = null;
	  String strWhere = null;
	  List liInInAdmConfig = null;
	  int intNumElements = 0;
	  
	  strWhere =   "COD_PERFIL = '" + escapeSql(strCodProfile) + "'";
	  strWhere += " AND ID_SAP = " + lIdSap;
	  liInInAdmConfig = CenopeIninAdmConfig.search(conn, strWhere, null);
	  
	  if (liInInAdmConfig != null)	{
		  intNumElements = liInInAdmConfig.size();
		  for (int i=0; i<intNumElements; i++)	{
			  pCenopeIninAdmConfig = (CenopeIninAdmConfig)liInInAdmConfig.get(i);
			  pCenopeIninAdmConfig.delete(conn);
		  }
	  }
  }

  //Duplico las comillas simples para usar el valor dentro de un literal sql:
  private static String escapeSql(String strValue)	{
	  // Null passes through unchanged; for example O'Neil becomes O''Neil so the quote stays
	  // inside the SQL literal.
	  return strValue == null ? null : strValue.replace("'", "''");
  }
  
  /**
   * Builds and inserts the configuration row on the shared connection, then returns an OK
   * notification with the system's SAP system, client and integration code. A failing insert
   * propagates as SQLException to processProfileAdm, which reports CantMakeTheActionInTable.
   */
  private static CenTibSapPmCatPerfilAddNEData insertProfileGroupBD(	String strCodProfile, String strDesProfile,
			  															String strCatalog, 	String strCodGroup, Connection conn,
			  															CenbdeSistemasSap sistema,String strIdocNumber) throws SQLException 	{
	  String strCodGroupAux = null;
	  CenTibSapPmCatPerfilAddNEData tibSapPmCatPerfilAddNEData = null;
	  
	  CenopeIninAdmConfig pCenopeIninAdmConfig = new CenopeIninAdmConfig();     
	  pCenopeIninAdmConfig.setCodPerfil(strCodProfile);
	  pCenopeIninAdmConfig.setDesPerfil(strDesProfile);
	  pCenopeIninAdmConfig.setTipoCatalogo(strCatalog);
	  pCenopeIninAdmConfig.setIdSap(sistema.getIdSap());     
	  
	  //Convierto el asterisco en porcentaje:
	  strCodGroupAux = strCodGroup.replace(_WILLCARD, _WILLCARD_SQL);
	  pCenopeIninAdmConfig.setCodGrupo(strCodGroupAux);
	  // The timestamp is taken at insert time and converted to java.sql.Date through epoch
	  // milliseconds.
	  pCenopeIninAdmConfig.setFecHorActExtended(new Date(new java.util.Date().getTime()));
	  pCenopeIninAdmConfig.setCodUsuarioAct(_USER);
	  pCenopeIninAdmConfig.insert(conn);
	  
	  tibSapPmCatPerfilAddNEData = setNotifyData(strCodProfile, true, "", sistema.getSapSystem(), sistema.getSapClient(), sistema.getCodIntegracion(), strIdocNumber);
	  return tibSapPmCatPerfilAddNEData;
  }
  
  /**
   * Builds the notification returned to the interface. The result flag becomes OK or KO, and null
   * profile code, message or destination system are simply left unset. The update time is always
   * now, while client, system and IDoc number are copied even when null.
   */
  private static CenTibSapPmCatPerfilAddNEData setNotifyData(	String strCodPerfil, boolean booResult,
                                                				String strMessage, String strSapSystem, 
                                                				String strSapClient, String strDesSystem, 
                                                				String strIdocNumber) {
      CenTibSapPmCatPerfilAddNEData tibSapPmCatPerfilAddNEData = new CenTibSapPmCatPerfilAddNEData();
      
      if (strCodPerfil != null)	{
		  tibSapPmCatPerfilAddNEData.setCodPerfil(strCodPerfil);
	  }
      
      if (booResult) {
          tibSapPmCatPerfilAddNEData.setCodExito(_OK);
      }   else  {
          tibSapPmCatPerfilAddNEData.setCodExito(_KO);
      }
      
      if ( strMessage != null) {
          tibSapPmCatPerfilAddNEData.setDesExito(strMessage);
      }
      
      tibSapPmCatPerfilAddNEData.setFecAct(new java.util.Date());
      tibSapPmCatPerfilAddNEData.setSapClient(strSapClient);
      tibSapPmCatPerfilAddNEData.setSapSystem(strSapSystem);
      
      if (strDesSystem != null) {
          tibSapPmCatPerfilAddNEData.setDestSystem(strDesSystem);
      }
      
      tibSapPmCatPerfilAddNEData.setIdocNumber(strIdocNumber);
      
      return tibSapPmCatPerfilAddNEData;
  }
 
 
  /**
   * Returns false when the result code is unset or equals KO, so any notification not explicitly
   * OK counts as failure.
   */
  private static boolean checkNofityData(CenTibSapPmCatPerfilAddNEData tibSapPmCatPerfilAddNEData)	{
	  boolean booOk = true;
	  
	  if (tibSapPmCatPerfilAddNEData.getCodExitoIsNull())	{
		  booOk = false;
	  }   else  {
		  
		  if (_KO.equals(tibSapPmCatPerfilAddNEData.getCodExito()) )	{
			  booOk = false;
		  }
	  }
	  
	  return booOk;
  }
    
  /**
   * Looks up a localized message using the language and country read from the interface properties
   * node. CantMakeTheActionInTable is formatted with the table name as its one argument, and every
   * other key is read without arguments. The bundle is cast to CenOpeResourceBundle to use these
   * lookup methods.
   */
  private static String getMessage(String strKey) {
	      
	  ResourceBundle errorBundle = null;
	  String strMessage = null;
	  String strLanguage = null;
	  String strCountry = null;
	    
	  strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
	  strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
	        
	  errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenOpeResourceBundle", new Locale(strLanguage, strCountry));
	        
	  if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE))	{
		  Object errors [] = new Object[1];
		  
	      errors[0] = _TABLE_NAME;
	      strMessage = ((CenOpeResourceBundle)errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE, errors);
	      
	      
     }   else	{
    	 strMessage = ((CenOpeResourceBundle)errorBundle).getString(strKey);
          
     }
	    
	 return strMessage;
        
}
    /**
     * Auto-commit is switched off so that the delete and all inserts of one profile form a single
     * transaction, decided by the commit or rollback in processProfileAdm.
     */
    private static Connection createConnection() throws SQLException {
		Connection conn = null;
        String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
        conn = Pool.getInstance().getConnection(profileDB,  _CLASS_NAME);
        conn.setAutoCommit(false);
        return conn;
	}
    
    /**
     * Returns the connection to the pool under the same profile and class identifier used in
     * createConnection.
     */
    private static void freeConnection(Connection conn) {

        String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
        Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
}
}
