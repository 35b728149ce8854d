/*
 * Stores an annotation received through interface 65 and answers with a notification object
 * carrying OK or KO. setNotePway wraps the answer of processNotePway in a one-element list.
 * processNotePway rejects input with a null date, inventory code, measure or note. Otherwise it
 * opens a pooled connection with auto-commit off, resolves the SAP system by system and client,
 * finds the element by inventory code and SAP id, inserts the annotation and commits. Each outcome
 * is reported through setNotifyData, whose description text comes from a resource bundle localized
 * by node properties.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeSistemasSap;
import com.cydenex.ocen.sap.persistence.CensapAnnotations;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenSapResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenSapIntTibcoPwayNote  {
	/**
	 * Identifies the caller to the connection pool when connections are taken and returned, and is
	 * stored as the update program of each annotation.
	 */
	private static final String _CLASS_NAME            	= "com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNote";
	/**
	 * Node and key under which the database profile name for the pool is read.
	 */
	private static final String _NODE_PROPERTY         	= "ocen.sap.general";
	private static final String _PROFILE               	= "dbProfileName";
	/**
	 * Node and keys giving the language and country of the message bundle locale.
	 */
	private static final String _NODE_PROPERTY_INTERFACE    = "ocen.interfaces.tibco.sap";
	private static final String _LANGUAGE_CODE              = "language_code";
	private static final String _COUNTRY_CODE               = "country_code";
	/**
	 * Bundle keys for error messages; _TABLE_NAME_G is the argument substituted into the
	 * CantMakeTheActionInTable message.
	 */
	private static final String _CANT_INSERT_NULL_VALUE     = "CantInsertNullValue";
	private static final String _TABLE_NAME_G                    = "CENSAP_ANNOTATIONS";
	private static final String _CANT_MAKE_ACTION_IN_TABLE 		 = "CantMakeTheActionInTable";
	private static final String _SAP_BUNDLE_CLASS_NAME = CenSapResourceBundle.class.getName();
	
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	
	
	/**
	 * The list has exactly one element, the notification built by processNotePway, whether the
	 * insert succeeded or not.
	 */
	public static ArrayList setNotePway (CenTibPwayNoteData tibPwayNoteData){
		CenTibPwayNoteNEData tibPwayNoteNEData = null;
		
		ArrayList aLNeData = new ArrayList(1);
		
		tibPwayNoteNEData = processNotePway(tibPwayNoteData);
		
		aLNeData.add(tibPwayNoteNEData);
		
		return aLNeData;
	} 
    

	//Creacion de una conexion
	private static Connection createConnection() throws SQLException {
		// Takes a connection from the pool under the configured profile and turns auto-commit off,
		// so the insert becomes permanent only through the explicit commit in processNotePway.
		Connection conn = null;

		String profileDB = 
            Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
        conn = Pool.getInstance ().getConnection(profileDB, _CLASS_NAME);
		conn.setAutoCommit(false);

		return conn;
	}


	//Liberacion de una conexion
	private static void freeConnection(Connection conn){

		// Returns the connection under the same profile and class name it was taken with; the
		// profile is read again from the node properties.
		String profileDB = 
            Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);

        Pool.getInstance ().freeConnection(profileDB, _CLASS_NAME, conn);

    }
	
	/**
	 * Validation runs before any connection is taken, so a rejected message does no database work.
	 * The SAP client and system echoed in the reply stay empty strings when validation fails;
	 * after that point they hold the input values, also in the error branches.
	 */
	public static CenTibPwayNoteNEData processNotePway (CenTibPwayNoteData tibPwayNoteData)
	{

		CenTibPwayNoteNEData tibPwayNoteNEData = null;
		Connection conn = null;
		java.lang.String strMessage = null;
		CenbdeElementos pCenbdeElementos = null;
		CensapAnnotations pCensapAnnotations = null;
		CenbdeSistemasSap sistema = null;
		java.lang.String strSapSystem = "";
		java.lang.String strSapClient = "";
		long lIdSap = 0;
		List vList = null;
				
		try {
			Log.getInstance().trace("prcessNotePway - DateNoteisNull: "+ tibPwayNoteData.getDateNoteIsNull());
			Log.getInstance().trace("prcessNotePway - CodInventoryIsNul: "+ tibPwayNoteData.getCodInventoryIsNull());
			Log.getInstance().trace("prcessNotePway - CodMeasureIsNull(): "+ tibPwayNoteData.getCodMeasureIsNull());
			Log.getInstance().trace("prcessNotePway - NoteIsNull: "+ tibPwayNoteData.getNoteIsNull());
			if ( tibPwayNoteData.getDateNoteIsNull() 
					|| tibPwayNoteData.getCodInventoryIsNull()
					|| tibPwayNoteData.getCodMeasureIsNull()
					|| tibPwayNoteData.getNoteIsNull()){
					
				// The KO reply still echoes the message id, measure, inventory and note date, so
				// the sender can match it to its request.
				strMessage =  getMessage(_CANT_INSERT_NULL_VALUE);				    
				Log.getInstance().error(" ERROR EN EL TIPO INTREFASE 65 GEODE-PWAY " + strMessage);
				tibPwayNoteNEData = setNotifyData(tibPwayNoteData.getIdMsg(),tibPwayNoteData.getCodMeasure(), 
									tibPwayNoteData.getCodInventory(),getKo(),strSapClient,strSapSystem, tibPwayNoteData.getDateNote());
				return tibPwayNoteNEData;
			}
					
			
			conn = createConnection();

			if (!tibPwayNoteData.getSapSystemIsNull()){
				Log.getInstance().trace("prcessNotePway - sapSystem: "+ tibPwayNoteData.getSapSystem());
			}else{
				Log.getInstance().trace("prcessNotePway - sapSystem is Null");
			}
			if (!tibPwayNoteData.getSapClientIsNull()){
				Log.getInstance().trace("prcessNotePway - sapClient: "+ tibPwayNoteData.getSapClient());
			}else{
				Log.getInstance().trace("prcessNotePway - sapClient is Null");
			}			
			
			
			strSapSystem = tibPwayNoteData.getSapSystem();
			strSapClient = tibPwayNoteData.getSapClient();
			
			// Both values go through escapeSqlLiteral because they sit inside quoted literals of
			// the filter; the first matching system supplies the SAP id.
			vList = CenbdeSistemasSap.search(conn, "SAP_SYSTEM = '" + escapeSqlLiteral(strSapSystem) + "' AND SAP_CLIENT = '"
							+ escapeSqlLiteral(strSapClient) + "'",""
			);

			// With no match lIdSap stays 0, and the element search below receives "0" as the SAP
			// id.
			if ( !vList.isEmpty() ) {
				sistema = (CenbdeSistemasSap) vList.get(0);
				lIdSap = sistema.getIdSap();
			} else {
				//Busqueda por systema sap vacio
				Log.getInstance().trace("prcessNotePway - SAP not found");	
			} 
			
			pCenbdeElementos = 	CenTibSearchElementsHelper.searchElementByCodInventario(conn,
							tibPwayNoteData.getCodInventory(),
							String.valueOf(lIdSap));
														
			Log.getInstance().trace("prcessNotePway - start Insert");
			pCensapAnnotations = new CensapAnnotations();
			// newId obtains the key through the same connection before the fields are set and the
			// row is inserted.
			pCensapAnnotations.newId(conn);			
			// The note's date is converted to a java.sql.Date through its millisecond value.
			pCensapAnnotations.setDateAnnotationExtended(new Date(tibPwayNoteData.getDateNote().getTime()));
			pCensapAnnotations.setAnnotation(tibPwayNoteData.getNote());
			pCensapAnnotations.setFlgReportDiag(false);
			pCensapAnnotations.setFlgReportBol(true);
			pCensapAnnotations.setFlgReportDiagEvt(false);
			pCensapAnnotations.setOptimistLock(1L);
			pCensapAnnotations.setUpdateProgram(_CLASS_NAME);
			pCensapAnnotations.setUpdateUser(CenBdiShared.getBdiUpdateUserInt65());
			pCensapAnnotations.setCompiler(tibPwayNoteData.getNameUser());
			pCensapAnnotations.setCreateDateExtended( new Date(new java.util.Date().getTime()));
			pCensapAnnotations.setUpdateDateExtended(new Date (new java.util.Date().getTime()));
			pCensapAnnotations.setIdSecuencialElementos(pCenbdeElementos.getIdSecuencialElementos());
			pCensapAnnotations.setCompilerInsert(tibPwayNoteData.getNameUser());
			
			pCensapAnnotations.insert(conn);

			Log.getInstance().trace("prcessNotePway - End Insert");
			
			// The OK reply is built before commit; if commit throws SQLException, the catch below
			// replaces it with a KO reply.
			tibPwayNoteNEData = setNotifyData(tibPwayNoteData.getIdMsg(),tibPwayNoteData.getCodMeasure(), 
									tibPwayNoteData.getCodInventory(),getOk(),strSapClient,strSapSystem, tibPwayNoteData.getDateNote());

			conn.commit();
		} catch (SQLException ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTERFASE 65 Geode SQL. "+ ex);
			tibPwayNoteNEData = setNotifyData(tibPwayNoteData.getIdMsg(),tibPwayNoteData.getCodMeasure(), tibPwayNoteData.getCodInventory(),getKo(),strSapClient,strSapSystem, tibPwayNoteData.getDateNote());
					
		} catch (CenBusinessRuleException e){
			e.printStackTrace();
			Log.getInstance().error(" ERROR INTERFASE 65 Geode Business. "+ e);
			tibPwayNoteNEData = setNotifyData(tibPwayNoteData.getIdMsg(),tibPwayNoteData.getCodMeasure(), tibPwayNoteData.getCodInventory(),getKo(),strSapClient,strSapSystem, tibPwayNoteData.getDateNote());					
		} catch (BusinessRuleException e){  //para que no que de sin cachar
			e.printStackTrace();
			Log.getInstance().error(" ERROR INTERFASE 65 Geode Business. "+ e);
			tibPwayNoteNEData = setNotifyData(tibPwayNoteData.getIdMsg(),tibPwayNoteData.getCodMeasure(), tibPwayNoteData.getCodInventory(),getKo(),strSapClient,strSapSystem, tibPwayNoteData.getDateNote());										
		} finally {
			// conn is null when validation failed or createConnection threw, leaving nothing to
			// return to the pool.
			if (conn != null) {			
                freeConnection( conn );
			}
		}

		Log.getInstance().trace("prcessNotePway - exit");
		
		return tibPwayNoteNEData;
	}
	
	//Duplica las comillas simples de un valor que va dentro de un literal SQL
	private static java.lang.String escapeSqlLiteral(java.lang.String value){
		// Null passes through unchanged; otherwise a value such as a'b becomes a''b.
		if (value == null){
			return null;
		}
		return value.replace("'", "''");
	}
	
	private static java.lang.String getMessage(java.lang.String strKey){
		ResourceBundle errorBundle = null;
		java.lang.String strMessage = null;
		java.lang.String strLanguage = null;
		java.lang.String strCountry = null;
		
		// The bundle locale comes from node properties, not from any request. Only
		// CantMakeTheActionInTable takes an argument, the table name; every other key is looked up
		// without arguments.
		strLanguage = Properties_helper.getPropertyFromNode (_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode (_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
		errorBundle = ResourceBundle.getBundle (_SAP_BUNDLE_CLASS_NAME, new Locale(strLanguage, strCountry));
		
		if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)){
			java.lang.Object[] errors = {_TABLE_NAME_G};			
			strMessage = 
				((CenSapResourceBundle) (Object) errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE, errors);
		}else{
	            strMessage = 
	    	    ((CenSapResourceBundle) (Object) errorBundle).getString(strKey);
		}

		return strMessage;
	}
	
	
	/**
	 * Result codes placed in the reply; setNotifyData compares against these to choose the
	 * description.
	 */
	public static java.lang.String getKo()
	{
		return "KO";
	}
	
	public static java.lang.String getOk()
	{
		return "OK";
	}
	
	/**
	 * The success code picks the description from bundle key PwayNoteOK or PwayNoteKO, and any
	 * other code leaves the description unset. The timestamp is set only when a note date is
	 * given, and the SAP client and system are copied as received.
	 */
	public static CenTibPwayNoteNEData setNotifyData(java.lang.String idMensaje,long loMeassure, java.lang.String strInventory, java.lang.String strCodSuccess, java.lang.String strSapClient, java.lang.String strSapSystem, java.util.Date dateNote)
	{
		Log.getInstance().trace("prcessNotePway - Begin setNotifyData");

		CenTibPwayNoteNEData tibPwayNoteNEData = new CenTibPwayNoteNEData();
		
		tibPwayNoteNEData.setIdMsg(idMensaje);
		tibPwayNoteNEData.setCodMeasure(loMeassure);
		tibPwayNoteNEData.setCodInventory(strInventory);
		tibPwayNoteNEData.setCodSuccess(strCodSuccess);
		if(strCodSuccess.equals(getOk())){
			tibPwayNoteNEData.setDesSuccess(getMessage("PwayNoteOK"));
		}else{
			if(strCodSuccess.equals(getKo())){
				tibPwayNoteNEData.setDesSuccess(getMessage("PwayNoteKO"));		
			}
		}
		
		Log.getInstance().trace("prcessNotePway - setNotifyData Sucess: " + tibPwayNoteNEData.getDesSuccess());
		
		tibPwayNoteNEData.setSapClient(strSapClient);
                tibPwayNoteNEData.setSapSystem(strSapSystem);
		if (dateNote!=null){
			tibPwayNoteNEData.setTimestamp(dateNote);
		}

		return tibPwayNoteNEData;
	}
	
}
