/*
 * Receives one inbound catalog message, finds the registered source system whose system and client
 * codes match it, and walks its catalog types, then each type's groups, then each group's entries,
 * writing every complete entry as a CENOPE_ININ_ADM row. Each entry updates the matching row or
 * inserts one if none exists. All writes share one pooled connection with autocommit off, and they
 * are committed only if every catalog type carried its required fields. The caller gets back a
 * single notification holding OK or KO, a localized message, and the echoed system, client,
 * destination and document number. Messages come from a resource bundle whose locale is read from
 * properties.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeSistemasSap;
import com.cydenex.ocen.operacion.domain.CenOpeShared;
import com.cydenex.ocen.operacion.persistence.CenopeIninAdm;
import com.cydenex.ocen.util.CenBusinessRuleException;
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

/**
 * Stateless static helper: all working state lives in local variables and in the Connection handed
 * down the call chain.
 */
public class CenOpeIntTibcoSapPmCatAdm {

	//------------------------- Atributos --------------------------------
	private static final String _NODE_PROPERTY = "ocen.operacion.general";
	/**
	 * Properties node that holds the language and country codes for the message locale.
	 */
	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";
	private static final String _PROFILE = "dbProfileName";
	/**
	 * Passed to the pool both when a connection is borrowed and when it is returned.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.domain.CenOpeIntTibcoSapPmCatAdm";
	
	/**
	 * Stamped as the last-updating user on every row this class inserts or updates.
	 */
	private static final String _USER  = "SAP_PM";
	private static final String _LANGUAGE_CODE  = "language_code";
	private static final String _COUNTRY_CODE  = "country_code";
	
	private static final String _CANT_INSERT_NULL_VALUE = "CantInsertNullValue";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	/**
	 * Substituted as the parameter of the CantMakeTheActionInTable message.
	 */
	private static final String _TABLE_NAME = "CENOPE_ININ_ADM";
	
	/**
	 * Success codes written into the notification by setNotifyData.
	 */
	private static final String _OK = "OK";
	private static final String _KO = "KO";

	public String toString() {
		return   ObjectAnalyzer.toString(this,false,true);
	}
	
	/**
	 * Wraps the single notification from processCatalogAdm in a one-element list. Exceptions that
	 * processCatalogAdm does not catch propagate to the caller.
	 */
	public static ArrayList setCatalogAdm(CenTibSapPmCatAdmData tibSapPmCatAdmData){

		
		
		CenTibSapPmCatAdmNEData tibSapPmCatAdmNEData=null;
		ArrayList aLNeData = new ArrayList(1);
				
		tibSapPmCatAdmNEData=processCatalogAdm(tibSapPmCatAdmData);
		aLNeData.add(tibSapPmCatAdmNEData);
		return aLNeData;
	}
	
	
	/**
	 * Runs the whole import in one transaction and always returns a non-null notification, because
	 * every branch assigns the result of setNotifyData.
	 */
	private static CenTibSapPmCatAdmNEData processCatalogAdm(CenTibSapPmCatAdmData tibSapPmCatAdmData){
		
		CenTibSapPmCatAdmNEData tibSapPmCatAdmNEData = new CenTibSapPmCatAdmNEData();
		CenTibSapPmCatAdmElemNEData tibSapPmCatAdmElemNEData = null;
		CenTibSapPmCatAdmTipoData tibSapPmCatAdmTipoData = null;
		ArrayList alCatalogTypeData = null;
		ArrayList alCatAdmNEData = new ArrayList();
		int intNumElements = 0;
		Connection conn = null;
		String strMessage= null;
		boolean booOk = true;
		String strSapSystem = "";
		String strSapClient = "";
		String strDesSystem = "";
		String strIdocNumber = "";
		CenbdeSistemasSap sistema = null;
		List vList = null;
		
		// The body runs only once: the try either reaches the break or returns from a catch, and
		// any other exception propagates after finally.
		for(;;){
			try {
				// Autocommit is off, so the upserts for all catalog types stay pending until the
				// single commit below.
				conn = createConnection();
				
				strSapSystem = tibSapPmCatAdmData.getSapSystem();
				strSapClient = tibSapPmCatAdmData.getSapClient();
				strIdocNumber = tibSapPmCatAdmData.getIdocNumber();
				strDesSystem = tibSapPmCatAdmData.getSapSorgente();
				
				// Both codes are escaped before being concatenated into the filter. Only the first
				// matching system is used. With no match, sistema stays null and the else branch
				// reports KO.
				vList = CenbdeSistemasSap.search(conn, "SAP_SYSTEM = '" + escapeSqlLiteral(strSapSystem) +"' AND " + "SAP_CLIENT = '" + escapeSqlLiteral(strSapClient) + "'", "");
				if(!vList.isEmpty()){
					sistema = (CenbdeSistemasSap) vList.get(0);
				}
				
				
				if ( !tibSapPmCatAdmData.getDatosTipoCatalogoIsNull() && sistema != null){
					alCatalogTypeData = tibSapPmCatAdmData.getDatosTipoCatalogo();
					intNumElements = alCatalogTypeData.size();
					// The notification is replaced on each pass, so the returned one describes the
					// last type handled. For types A and B both complete, the caller sees B with
					// OK. If B lacks fields, the loop stops, the caller sees KO for B, and A's
					// writes are undone by the rollback in finally.
					for ( int i=0; i < intNumElements && booOk; i++){
						tibSapPmCatAdmTipoData = (CenTibSapPmCatAdmTipoData) alCatalogTypeData.get(i);
						//se procesa en el orden de llegada de los datos,a traves del idSap(llave)
						if (!tibSapPmCatAdmTipoData.getTipoCatalogoIsNull() && !tibSapPmCatAdmTipoData.getDatosGruposIsNull()){
							// A null message means the last group and its entries were complete. A
							// non-null message is still returned under the OK code.
							strMessage = processCatAdmGroup(tibSapPmCatAdmTipoData.getTipoCatalogo(),tibSapPmCatAdmTipoData.getDatosGrupos(), conn, sistema.getIdSap());
							tibSapPmCatAdmNEData = setNotifyData(tibSapPmCatAdmTipoData.getTipoCatalogo(), true, strMessage, strSapSystem, strSapClient, strDesSystem, strIdocNumber);
						} else{
							//Se marca Sin commit
							booOk = false;
							strMessage=getMessage(_CANT_INSERT_NULL_VALUE);
							Log.getInstance().error(" ERROR INTREFASE 31 SAP-PM. " + strMessage);
							tibSapPmCatAdmNEData = setNotifyData(tibSapPmCatAdmTipoData.getTipoCatalogo(), false, strMessage, strSapSystem, strSapClient, strDesSystem, strIdocNumber);
						}
					} // For
					// An empty type list is treated like missing data: KO, and nothing is
					// committed.
					if(intNumElements==0){
						//Marco Sin commit
						booOk = false;
						strMessage =getMessage(_CANT_INSERT_NULL_VALUE);
						Log.getInstance().error(" ERROR INTREFASE 31 SAP-PM. " + strMessage);
						tibSapPmCatAdmNEData = setNotifyData(null, false, strMessage, strSapSystem, strSapClient, strDesSystem, strIdocNumber);
					}
				}else{
					//Se marca Sin commit
					booOk = false;
					strMessage =getMessage(_CANT_INSERT_NULL_VALUE);
					Log.getInstance().error(" ERROR INTREFASE 31 SAP-PM. " + strMessage);
					tibSapPmCatAdmNEData = setNotifyData(null, false, strMessage, strSapSystem, strSapClient, strDesSystem, strIdocNumber);
				}
				// Si no hay errores se hace commit
				if(booOk)
					conn.commit();
				
				break;
				
			}catch(SQLException ex){ //Fin de try
				ex.printStackTrace();
				Log.getInstance().error(" ERROR INTREFASE 31 SAP-PM. " + ex);
				strMessage =  getMessage(_CANT_MAKE_ACTION_IN_TABLE);
				tibSapPmCatAdmNEData = setNotifyData(tibSapPmCatAdmTipoData != null ? tibSapPmCatAdmTipoData.getTipoCatalogo() : null, false, strMessage, strSapSystem, strSapClient, strDesSystem, strIdocNumber);
				alCatAdmNEData.add(tibSapPmCatAdmElemNEData);
				return tibSapPmCatAdmNEData;	
			}catch(GcgcCorruptedRegisterException ex){
				ex.printStackTrace();
				Log.getInstance().error(" ERROR INTREFASE 31 SAP-PM. " + ex);
				strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
				tibSapPmCatAdmNEData = setNotifyData(tibSapPmCatAdmTipoData != null ? tibSapPmCatAdmTipoData.getTipoCatalogo() : null, false, strMessage, strSapSystem, strSapClient, strDesSystem, strIdocNumber);
				alCatAdmNEData.add(tibSapPmCatAdmElemNEData);
				return tibSapPmCatAdmNEData;
			}catch(CenBusinessRuleException ex){
				ex.printStackTrace();
				Log.getInstance().error(" ERROR INTREFASE 31 SAP-PM. " + ex);
				strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
				tibSapPmCatAdmNEData = setNotifyData(tibSapPmCatAdmTipoData != null ? tibSapPmCatAdmTipoData.getTipoCatalogo() : null, false, strMessage, strSapSystem, strSapClient, strDesSystem, strIdocNumber);
				alCatAdmNEData.add(tibSapPmCatAdmElemNEData);	
				return tibSapPmCatAdmNEData;
			}finally{
				// Runs on every path. After a commit the rollback has nothing to undo. After a
				// failure it discards partial writes. A rollback error is only logged, so the
				// connection is still returned to the pool.
				if (conn!=null){
					try {
						conn.rollback();
					} catch (SQLException exRollback) {
						Log.getInstance().error(" ERROR INTREFASE 31 SAP-PM. " + exRollback);
					}
					freeConnection(conn);
				}
			}
		}//Fin de for
		return  tibSapPmCatAdmNEData;		
	}
	
	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSqlLiteral(String value){
		return value == null ? null : value.replace("'", "''");
	}
	
	
	/**
	 * Returns the message from the last group only, so earlier groups' notes are overwritten. An
	 * incomplete group is logged and skipped but does not stop the loop or block the commit. An
	 * empty list yields the missing-value message.
	 */
	private static String processCatAdmGroup(String strTypeCatalog, ArrayList aLGroups, Connection conn, long lIdSap) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		
		CenTibSapPmCatAdmGrupoData tibSapPmCatAdmGrupoData = null;
		int intNumElements = 0;
		String strMessage = null;
		
		intNumElements = aLGroups.size();
		for (int i = 0; i < intNumElements; i++){
			tibSapPmCatAdmGrupoData = (CenTibSapPmCatAdmGrupoData)aLGroups.get(i);
			
			if (!tibSapPmCatAdmGrupoData.getCodGrupoIsNull()&& !tibSapPmCatAdmGrupoData.getDesGrupoIsNull() && !tibSapPmCatAdmGrupoData.getActivoIsNull() && 
					!tibSapPmCatAdmGrupoData.getDatosCatIsNull()){
				strMessage = processDataCat(strTypeCatalog, tibSapPmCatAdmGrupoData.getCodGrupo(), tibSapPmCatAdmGrupoData.getDesGrupo(), tibSapPmCatAdmGrupoData.getActivo(), tibSapPmCatAdmGrupoData.getDatosCat(), conn, lIdSap);
			}else{
				strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
				Log.getInstance().error(" ERROR INTREFASE 31 SAP-PM. " + strMessage);
			}
			
		}//end for.
		if (intNumElements==0){
			strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
			Log.getInstance().error(" ERROR INTREFASE 31 SAP-PM. " + strMessage);
		}
		return  strMessage;
	}
	
	
	/**
	 * Upserts each entry: updateData is tried first, and insertData runs only when no row was
	 * found. The message is never reset after a successful entry, so for entries [complete,
	 * incomplete, complete] the missing-value text is returned. Skipped entries are logged at
	 * trace level, while an empty list is logged as an error.
	 */
	private static String processDataCat(String strTypeCatalog, String strCodGroup, String strDesGroup, String strActive, ArrayList aLDataCat, Connection conn, long lIdSap) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		
		CenTibSapPmCatAdmCatData tibSapPmCatAdmCatData = null;
		int intNumElements = 0;
		String strMessage = null;
		boolean bUpdate = false;
		
		intNumElements = aLDataCat.size();
		for ( int i = 0; i < intNumElements; i++){
			tibSapPmCatAdmCatData = (CenTibSapPmCatAdmCatData)aLDataCat.get(i);
			
			if ( !tibSapPmCatAdmCatData.getCodCatalogoIsNull() && !tibSapPmCatAdmCatData.getDesCatalogoIsNull() ){ //hay datos para ser insertados en la Base de datos
				
				bUpdate = updateData(strTypeCatalog, strCodGroup, strDesGroup, strActive, tibSapPmCatAdmCatData.getCodCatalogo(), tibSapPmCatAdmCatData.getDesCatalogo(), conn, lIdSap);
				if (!bUpdate){
					insertData(strTypeCatalog, strCodGroup, strDesGroup, strActive, tibSapPmCatAdmCatData.getCodCatalogo(), tibSapPmCatAdmCatData.getDesCatalogo(), conn, lIdSap);
				}
				
			}else{//no hay datos para ser insertados en la tabla.
				strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
				Log.getInstance().trace(" ERROR INTREFASE 31 SAP-PM. " + strMessage);
			}
		} // end for.
		if (intNumElements==0){ //no hay datos para ser insertados en la tabla.
			strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
			Log.getInstance().error(" ERROR INTREFASE 31 SAP-PM. "+ strMessage);
		}
		
		return strMessage;
	}

	
	/**
	 * Builds a new row keyed by catalog type, group code, entry code and system id, and writes it
	 * without committing. The language code comes from the shared default. Any exception
	 * propagates up to processCatalogAdm, which reports KO and rolls back.
	 */
	private static void insertData(String strTypeCatalog, String strCodGroup, String strDesGroup, String strActive, String strCodCatalog, String strDesCatalog, Connection conn, long lIdSap) throws java.sql.SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		CenopeIninAdm pCenopeIninAdm =new CenopeIninAdm();
		pCenopeIninAdm.setIdIninSeccion(strTypeCatalog);
		pCenopeIninAdm.setIdIninGrupo(strCodGroup);
		pCenopeIninAdm.setDesGrupo(strDesGroup);
		pCenopeIninAdm.setIdIninCodigo(strCodCatalog);
		pCenopeIninAdm.setDesCodigo(strDesCatalog);
		pCenopeIninAdm.setCodIdioma(CenOpeShared.getOpeSapCodIdiomaDefecto());
		// Uses java.sql.Date built from the current time in milliseconds.
		pCenopeIninAdm.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		pCenopeIninAdm.setCodUsuarioAct(_USER);
		pCenopeIninAdm.setIdSap(lIdSap);
		
		pCenopeIninAdm.insert(conn);
		
	}
	
	
	/**
	 * Looks up the existing row by type, group, entry code, system id and the fixed language code
	 * IT. If one is found, it overwrites the descriptions, timestamp, user and system id and
	 * updates the row in place. Returns whether a row existed, which decides whether
	 * processDataCat inserts.
	 */
	private static boolean updateData(String strTypeCatalog, String strCodGroup, String strDesGroup, String strActive, String strCodCatalog, String strDesCatalog, Connection conn, long lIdSap) throws java.sql.SQLException, GcgcCorruptedRegisterException{
		CenopeIninAdm pCenopeIninAdm=null;
		boolean bUpdate = false;
		String strWhere = null;
								
		pCenopeIninAdm =  CenopeIninAdm.read(conn, strTypeCatalog, strCodGroup, strCodCatalog, lIdSap, "IT");
		if (pCenopeIninAdm!=null){
			pCenopeIninAdm.setIdIninSeccion(strTypeCatalog);
			pCenopeIninAdm.setIdIninGrupo(strCodGroup);
			pCenopeIninAdm.setDesGrupo(strDesGroup);
			pCenopeIninAdm.setIdIninCodigo(strCodCatalog);
			pCenopeIninAdm.setDesCodigo(strDesCatalog);
			pCenopeIninAdm.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			pCenopeIninAdm.setCodUsuarioAct(_USER);
			pCenopeIninAdm.setIdSap(lIdSap);
			bUpdate = true;
			pCenopeIninAdm.update(conn);
		}
		return bUpdate;
	}
	
	/**
	 * Builds a fresh notification for each call. Null optional fields are left unset, except the
	 * document number, which is always assigned.
	 */
	private static CenTibSapPmCatAdmNEData setNotifyData( String strTypeCatalog, boolean booResult, String strMessage, String strSapSystem, String strSapClient, String strDesSystem, String strIdocNumber){
		CenTibSapPmCatAdmNEData tibSapPmCatAdmNEData = new CenTibSapPmCatAdmNEData();
		
		if ( strTypeCatalog != null){
			tibSapPmCatAdmNEData.setTipoCatalogo(strTypeCatalog);
		}
		
		if ( booResult ){
			tibSapPmCatAdmNEData.setCodExito(_OK);
		}else {
			tibSapPmCatAdmNEData.setCodExito(_KO);
		}
		
		if ( strMessage != null){
			tibSapPmCatAdmNEData.setDesExito(strMessage);
		}
		
		if ( strSapSystem != null){
			tibSapPmCatAdmNEData.setSapSystem(strSapSystem);
		}
		if ( strSapClient != null){
			tibSapPmCatAdmNEData.setSapClient(strSapClient);
		}
		if ( strDesSystem != null){
			tibSapPmCatAdmNEData.setDestSystem(strDesSystem);
		}
		tibSapPmCatAdmNEData.setIdocNumber(strIdocNumber);
		
		return tibSapPmCatAdmNEData;
	}
	
	
	/**
	 * Returns true only when a result code is present and is not KO.
	 */
	private static boolean checkNofityData(CenTibSapPmCatAdmElemNEData tibSapPmCatAdmElemNEData){
		boolean booOk = true;
		if ( tibSapPmCatAdmElemNEData.getCodExitoIsNull() ){
			booOk = false;
		}else if (_KO.equals(tibSapPmCatAdmElemNEData.getCodExito())){
			booOk = false;
		}
		return booOk;
	}
	
	
	/**
	 * Reads the profile name on each call and turns autocommit off, so nothing is written until
	 * processCatalogAdm commits.
	 */
	private static Connection createConnection() throws SQLException{
		Connection conn=null;
		String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
		conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
		conn.setAutoCommit(false);
		return conn;
	}
	
	/**
	 * Reads the same profile key as createConnection before handing the connection back to the
	 * pool.
	 */
	private static void freeConnection(Connection conn){
		String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
	}
	
	/**
	 * Loads the bundle for the locale set in the interface properties on every call. The cast to
	 * CenOpeResourceBundle gives access to the parameterized getString.
	 */
	private static String getMessage(String strKey){
		ResourceBundle errorBundle = null;
		String strMessage = null;
		String strLanguage = null;
		String strCountry = null;
		
		strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_COUNTRY_CODE);
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenOpeResourceBundle", new Locale (strLanguage, strCountry));
		
		// Only this key takes a parameter, the table name. All other keys are read as plain text.
		if(strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)){
			Object[] errors = {_TABLE_NAME};
			strMessage = ((CenOpeResourceBundle)errorBundle).getString("CantMakeTheActionInTable",errors);
		}else{
			strMessage = ((CenOpeResourceBundle)errorBundle).getString(strKey);
		}
		
		return strMessage;
	}
}
