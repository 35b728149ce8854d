/*
 * Records a fuel nomination as an entry in the record book of a separate operations database.
 * writeNomInOpeRecordBook builds one record-book row from the nomination report, with a
 * description, the user, the current date and the first central, and passes it to callRecordBook.
 * callRecordBook opens a dedicated pooled connection and message bundle for the operations
 * database. callActionToInsertRecBook then looks up the configured action id there and runs it
 * through CenBdiActionHelper, with the header, the row list and the bundle as named arguments. The
 * operations connection goes back to the pool in a finally block, whether the action succeeds or
 * fails.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiRelaMamData;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.combustibles.domain.pet_comb.report.CenCmbNominationReportData;
import com.cydenex.ocen.combustibles.domain.pet_comb.report.CenCmbNominationReportName;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.PropertiesLoader;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class CenCmbRegRecordBookOpe {
	
	/**
	 * Initial capacity for the buffers and the list below; they grow past it if needed.
	 */
	private static final int _SIZE = 100;
	/**
	 * Property key, read under the _OPE_GENERAL node, that names the pool profile of the
	 * operations database; the same lookup is used both to borrow and to free the connection.
	 */
	private static final String _PROFILE = "dbProfileName";
	/**
	 * Caller name given to the pool on both getConnection and freeConnection.
	 */
	private static final String _CLASS_NAME =  "com.cydenex.ocen.combustibles.domain.common.CenCmbRegRecordBookOpe";
	private static final String _OPE_GENERAL = "ocen.operacion.general";
	/**
	 * Properties file holding the bundle base name under _CTE_BUNDLE_NAME; the full class name is
	 * formed under _SZBUNDLEPACKAGE.
	 */
	private static final String _SZFILEPROPERTIESBUNDLE = "ocen.operacion.bundle.properties";
	/**
	 * Properties file holding the language and country codes for the locale of the operations
	 * bundle.
	 */
	private static final String _SZFILEPROPERTIESGENERAL = "ocen.operacion.processBG.properties";
	private static final String _CTE_LANGUAGE_CODE = "language_code";
	private static final String _CTE_COUNTRY_CODE = "country_code";
	private static final String _CTE_BUNDLE_NAME = "baseNameBundle"; 
	private static final String _SZBUNDLEPACKAGE = "com.cydenex.ocen.util.bundle"; 
	
	public static void writeNomInOpeRecordBook(Connection conn, CenRqHeaderData header, long lon_n_peticiones_comb) throws SQLException, CenBusinessRuleException {
		
		CenCmbNominationReportName 	nomName = new CenCmbNominationReportName();
		long lcentral = 0;
		StringBuffer sbDes = new StringBuffer(_SIZE);
		
		CenBdiRelaMamData rbookData = new CenBdiRelaMamData();;
		
		try {
			CenCmbNominationReportData nominationData = new CenCmbNominationReportData(header, lon_n_peticiones_comb, "", false, header.getErrBundle());
			
			// The description is the bundle text for textSend, a space, then the report name; for
			// example, texts "A" and "B" give "A B".
			sbDes.append(header.getErrBundle().getString("textSend")).append(" ").append(nomName.getReportName(header, lon_n_peticiones_comb, header.getErrBundle(), nominationData));			
			rbookData.setDescripcion(sbDes.toString());
			rbookData.setCodUsuario(Long.toString(header.getUser().getId()));
			rbookData.setFechaExtended( new Date(new java.util.Date().getTime()));
			
			// Only the first central of the nomination is recorded; lcentral stays 0 when the list
			// is null or empty, or when the first entry has no COD_CENTRAL.
			List vCentral = nominationData.getCentrals();
			if (vCentral != null && vCentral.size() > 0) {
				Hashtable table = (Hashtable) vCentral.get(0);
				Long central = (Long)table.get("COD_CENTRAL");
				if (central != null) {
					lcentral = central.longValue();
				}
			}
			
			// The same code is stored both as the installation code text and as the numeric
			// affected element, tagged with element type CEN.
			rbookData.setCodInstalacion(Long.toString(lcentral));
			rbookData.setElementoAfectado(lcentral);
			
			rbookData.setElemType("CEN");
			
			List ltsMamDatas = new ArrayList(_SIZE);
			ltsMamDatas.add(rbookData);
			// The constant name CMB_ACC_RECBOOK_NOM is resolved to an action code inside
			// callActionToInsertRecBook.
			callRecordBook(header, ltsMamDatas, "CMB_ACC_RECBOOK_NOM");
			
		} catch (BusinessRuleException BREx){
			// Business errors from building the report or running the action are rewrapped with
			// code 100, with the original description used as both key and message.
			throw new CenBusinessRuleException(100, BREx.getErrorDescription(), BREx.getErrorDescription());			
		}
	}
	
	/**
	 * The caller's header supplies only the user, profile, language and country, plus its own
	 * connection for reading the action constant; a new header is built around a fresh operations
	 * connection and the bundle from createResourceBundleToOpe.
	 */
	public static void callRecordBook(CenRqHeaderData header, List ltsMamDatas, String globalCteCodAcc) throws SQLException, CenBusinessRuleException {
		
		CenRqHeaderData headerOpe = null;
			
		//callRecordBook se abre una nueva conexión contra la BDOpe para la información de acciones ...
		try {
			headerOpe = new CenRqHeaderData(createConnectionToOpe(), header.getUser(), header.getProfile(),
											header.getLanguage(), header.getCountry());
			
			headerOpe.setErrBundle(createResourceBundleToOpe());
			
			callActionToInsertRecBook(headerOpe, ltsMamDatas, header, globalCteCodAcc);
			
		}catch (BusinessRuleException BREx){
			throw new CenBusinessRuleException(100, BREx.getErrorDescription(), BREx.getErrorDescription());			
		} 
		finally {
	
			// Liberar conexion Ope.
			if (headerOpe != null && headerOpe.getConn() != null)
			{
				// Freed with the same profile and caller name used to obtain it; skipped when
				// headerOpe was never built, for example when createConnectionToOpe threw.
				Pool.getInstance().freeConnection(Properties_helper.getPropertyFromNode(_OPE_GENERAL, _PROFILE), _CLASS_NAME, headerOpe.getConn());
			}
		}
	}
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	
	/**
	 * header is the operations-side header: its connection is used to search CenbdtAcciones and it
	 * is passed on as HEADER. request is the caller's header: its connection reads the global
	 * constant, its bundle formats the message, and it is given to executeAction.
	 */
	private static void callActionToInsertRecBook(CenRqHeaderData header, List ltsMamDatas, CenRqHeaderData request, String strCodAccion) throws BusinessRuleException, SQLException{

		long ll_IdAction = 0;
		List lArgumentValue = new ArrayList(0);
		List lArgumentName = new ArrayList(0);
		
        StringBuffer sbWhere = new StringBuffer(_SIZE);
		
		//read COD_ACCION from CEN
		String str_accion = CenCmbShared.getGlobalCteString(request.getConn(),strCodAccion, request.getErrBundle());
		// The message is prepared before execution so that all three action failures below can use
		// it: the ErrorOnAction text formatted with the constant name.
		String message = String_helper.format(request.getErrBundle().getString("ErrorOnAction"),strCodAccion);
		
		//read ID_ACCION where COD_ACCION
        sbWhere.append("COD_ACCION = '").append(str_accion).append("'");
		
        // Only the first action whose COD_ACCION equals the resolved code is used; if none
        // matches, ll_IdAction stays 0 and is still passed on.
        List lActions =CenbdtAcciones.search(header.getConn(),sbWhere.toString(),null);
		
		if (lActions.size() != 0) {
			CenbdtAcciones accionData = (CenbdtAcciones)lActions.get(0);
			ll_IdAction =  accionData.getIdAccion();
		}
		//parametros de entrada
		lArgumentValue.add(header);
		lArgumentValue.add(ltsMamDatas);
		lArgumentValue.add(header.getErrBundle());
		
		//nombre de los parametros
        lArgumentName.add("HEADER");
        lArgumentName.add("LIST");
        lArgumentName.add("BUNDLE");
		
		try{
			// The casts hold because both lists are created as ArrayList above.
			CenBdiActionHelper.executeAction(request, ll_IdAction, "CMB", (ArrayList)lArgumentValue,(ArrayList)lArgumentName);
		}catch (CenActionNotDefinedException exeption){
			exeption.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(exeption, 100, "ErrorOnAction", message);
		}catch (CenActionNotImplementedException exeption){
			exeption.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(exeption, 100, "ErrorOnAction", message);
		}catch (CenActionNotAllowedException exeption){
			exeption.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(exeption, 100, "ErrorOnAction", message);
		}
	}
	
	private static Connection createConnectionToOpe() throws SQLException 
	{
		Pool					dbPool = null;
		Connection				conn = null;
        String 					profileDB=null;
		
        profileDB=Properties_helper.getPropertyFromNode(_OPE_GENERAL, _PROFILE);
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB, _CLASS_NAME);
		// Auto-commit is switched off, so statements on this connection are not committed one by
		// one.
		conn.setAutoCommit(false);
		return conn;
	}
	
	/**
	 * The locale comes from the general properties file, not from the language and country of the
	 * caller's header.
	 */
	private static ResourceBundle createResourceBundleToOpe() 	{
    	
		
		 ResourceBundle error_Bundle=null;
		 Locale		   careLocate=null;
		 Properties    propiedades=null;
		 PropertiesLoader propertiesLoader=null;
		 String bundleClass=null;
		 
		 propertiesLoader = PropertiesLoader.getInstance();

		// Get the bundle properties
		 propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESBUNDLE);
		 // For example, a base name value of Msgs gives the class name
		 // com.cydenex.ocen.util.bundle.Msgs.
		 bundleClass = _SZBUNDLEPACKAGE + "." + propiedades.getProperty(_CTE_BUNDLE_NAME);
        
		 //--------------------------------------------------------------------
		 // Get the general properties
		 //--------------------------------------------------------------------
		 propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL);
		 
		 // Create the bundle to work
		careLocate = new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),propiedades.getProperty(_CTE_COUNTRY_CODE));
		 
		 error_Bundle = ResourceBundle.getBundle(bundleClass,careLocate);

		return error_Bundle;

	}
	
}
