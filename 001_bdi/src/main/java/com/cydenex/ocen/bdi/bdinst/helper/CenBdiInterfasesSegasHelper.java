/*
 * Applies Segas interface requests to the location and inventory tables. Each public request
 * method reads positional strings from an ArrayList and resolves the company name to its
 * sequential id. It then loads the state-transition rows it needs from CenbdtRelacionesEstados by
 * their ACCION text, and inserts, updates, deletes or changes the state of CenbdeElementos and
 * CenbdeInventario rows. All methods work on the connection held by the header with auto-commit
 * turned off; the four request methods commit only after their last write. maintenanceAssetSegas
 * parses packed characteristic text and hands each record to insertAssetCharact, which writes it
 * to the short or long value table without committing. Every caught exception is rethrown through
 * Exception_helper.convertToCenBusinessRuleException with code -100 and the translated database
 * error text.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.bdinst.domain.CenBdiCreateModifyElement;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfacesData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.bdi.persistence.CenbdtUbicacionEspecial;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds only static members and keeps no state between calls. Every method casts the bundle to
 * CenBdiResourceBundle to format its messages, so a caller passing any other ResourceBundle gets a
 * ClassCastException, which the catch blocks cannot convert because they use the same cast.
 */
public class CenBdiInterfasesSegasHelper {
	
	//Claves de internacionalizacion
	private static final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";	
	/**
	 * Holds the same key text as CEN_ERR_DATABASE. It is passed as the error-code argument of
	 * every conversion, while CEN_ERR_DATABASE is looked up in the bundle to get the translated
	 * message.
	 */
	private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";				
    /**
     * Message thrown when a location add finds that its functional code is already used in the
     * same company.
     */
    private static final String CEN_ERR_REG_CRE = "RegisterWasCreated";	        
	/**
	 * Formatted with the name of the missing request field, for example NAME_FUNTIONAL for a
	 * location add or COD_FUNCIONAL_ORIGEN for a raise or relocate.
	 */
	private static final String CEN_ERR_EMP_REQ = "ConceptIsEmptyInRequestXML";
	/**
	 * Formatted with the repeated name, both for locations and for inventories.
	 */
	private static final String CEN_ERR_NAM_REP = "NameRepeat";	
	/**
	 * Formatted with the WHERE text of a state lookup that returned no rows, so the message shows
	 * which ACCION value is missing from CenbdtRelacionesEstados.
	 */
	private static final String CEN_ERR_REG_EXI = "RegisterNotFound";	
	/**
	 * Thrown when one of the relocate validations returns false, before any write of that path.
	 */
	private static final String CEN_ERR_NON_CHANGE = "NonValidChangeState";
	/**
	 * Size threshold for characteristics. A type size above 30 is stored in CenbdeValorCaracLarga,
	 * and a size of 30 or less in CenbdeValorCaracTipo.
	 */
	private static final int CHARACT_LENGHT_30 = 30;		
	private static final String COD_ACTION_CHECK_DEACTIVATE = "ACC-012";
	/**
	 * Action code passed to CenBdiInterfasesHelper.interfasesListBDI before a relocate. The
	 * relocation is carried out only when that call returns an empty list.
	 */
	private static final String COD_ACTION_CHECK_RELOCATE = "ACC-014";	
	
	/** Las posiciones de campos dentro del vector campos de caracteristicas siempre son fijas */
	private static final int _NOM_CARACT = 0;
	/**
	 * Positions 1 to 3 (description, type, units) are consumed by the parser but fall into the
	 * default switch branch and are discarded. Only the name at position 0 and the value at
	 * position 4 are kept.
	 */
	private static final int _DESC_CARACT = 1;	
	private static final int _TYPE_CARACT = 2;
	private static final int _UNITS_CARACT = 3;	
	/**
	 * Last field of a record. After it the parser's inner loop ends, and the outer loop starts the
	 * next characteristic at the following character.
	 */
	private static final int _VALUE_CARACT = 4;

	/** Separador entre los campos de cada caracteristica */
	private static final String _szSeparatorToken = "~";
	
	/* Nro de campos que se esperan se deban tener en cada caracteristica */
	private static final int _iNumCharactsFields = 5; /* Con VALUE */
	
	/** Duplica las comillas simples de un valor que se incluye en una clausula WHERE */
	private static String escapeSqlValue(String szValue) {
		// Every query in this class is built by string concatenation, so each quote is doubled to
		// keep the value a single SQL literal: A'B becomes A''B. A null value returns null, which
		// the concatenation then writes as the text null.
		return szValue == null ? null : szValue.replace("'", "''");
	}
	
	/**  Método para la mantenimiento de los huecos de Segas
	 *
	 *	@param header contains de server session data
	 *	@param aListData that contains the CreateFuntional function's parameters
	 *  @param bundle the ResourceBundle to translate the exception code
	 *	@exception BusinessRuleException if any verification fail
	 */
	
	public static void maintenanceLocationSegas(CenRqHeaderData header, ArrayList aListData, ResourceBundle bundle) throws BusinessRuleException{
		
		//Operation variables
		boolean bDuplicatedCode = false;
		// Set from validateNameFunctional on add or validateNameFUpdate on modify. A true value
		// makes the method throw NameRepeat before the row is written.
		boolean bDuplicatedName = false;	
		// Used only for the code and name checks below. Each of its validate methods that returns
		// true here leads to an exception.
		CenBdiCreateModifyElement createModifyElementData = new CenBdiCreateModifyElement();			
		CenbdeElementos elementData = new CenbdeElementos();
		CenbdeEmpresa empresaData = new CenbdeEmpresa();	 					
		CenbdtRelacionesEstados statesFuntionalData = new CenbdtRelacionesEstados();	
		Vector vStatesFuntional = null;
		Vector vListCompany = null;
		Vector vListLocations = null;			
		String szWhereStatesFuntional = "";
		String szWhereFuntional = "";				
		String szAction = "";
		String szCodFuntional = "";
		String szCodCompany = "";
		String szIdCompany = "";		
		String szNameFuntional = "";
		String szCodParent = "";
		String szNumLevel = "";
		String szTypeElement = "";
		String szFuntionalStatus = "";
		long lIdEle = 0;
		long lCodCompany = 0;
		//
		Log logInstance = null;
		logInstance = Log.getInstance();
		
		// One date value is taken before the work starts and used for both the creation and the
		// update stamps, so both columns get the same day.
		Date date = new java.sql.Date(new java.util.Date().getTime());
		try {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método maintenanceLocationSegas");			
			
			// With auto-commit off, the insert, update or delete made below becomes permanent only
			// through the commit at the end of the try block.
			header.getConn().setAutoCommit(false);
	 				
			// Positional parameters: 0 action, 1 functional code, 2 company name, 3 name, 4 parent
			// code, 5 level, 6 element type, 7 status flag. A inserts, M updates, B deletes, and
			// any other action only commits. A shorter list throws IndexOutOfBoundsException,
			// which the generic catch converts.
			szAction = (String)aListData.get(0);
			szCodFuntional = (String)aListData.get(1);	
			szCodCompany = (String)aListData.get(2);			
			szNameFuntional = (String)aListData.get(3);
			szCodParent = (String)aListData.get(4);
			szNumLevel = (String)aListData.get(5);
			szTypeElement = (String)aListData.get(6);
			szFuntionalStatus = (String)aListData.get(7);						
			//
			vListCompany = CenbdeEmpresa.search(header.getConn(),"NOM_EMPRESA = '" + escapeSqlValue(szCodCompany) + "'",null);			
			// An unknown company name is not an error. The id falls back to 0, and later searches
			// and the insert then use company 0.
			if ((vListCompany.size()==0)) {
				lCodCompany = 0;
				szIdCompany = "0";			
			}else{
				// If several companies share the name, the first row returned by the search is
				// used.
				empresaData = (CenbdeEmpresa) vListCompany.elementAt(0);
				lCodCompany = empresaData.getIdSecuencialEmpresa();
				//
				szIdCompany = Long.toString(lCodCompany);				
			}
			//
			if(szAction.equals("A")){		
				
				//valida código funcional
				bDuplicatedCode = createModifyElementData.validateCodeFunctional(header.getConn(),szIdCompany,szCodFuntional,bundle);	
				// An add whose functional code already exists in this company is rejected with the
				// RegisterWasCreated message, before any field is set.
				if (bDuplicatedCode) {								
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_CRE), 100L);
				}
				//inserta
				elementData.setIdSecuencialEmpresa(lCodCompany);				
				elementData.setCodFuncional(szCodFuntional);
				//valida nombre
				if(szNameFuntional != null && !szNameFuntional.equals("")){
					// The name must be non-empty and unique under the given parent code in this
					// company. A duplicate throws NameRepeat with the name; an empty or null name
					// throws ConceptIsEmptyInRequestXML naming NAME_FUNTIONAL.
					bDuplicatedName = createModifyElementData.validateNameFunctional(header.getConn(),szIdCompany,szCodParent,szNameFuntional,bundle);						
					if(bDuplicatedName)
						throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_NAM_REP,new Object[] { szNameFuntional }), 100L);
					elementData.setNomFuncional(szNameFuntional);				
				}else{
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_EMP_REQ,new Object[] { "NAME_FUNTIONAL" }), 100L);
				}
				elementData.setCodTipoElemento(szTypeElement);		
				// The stored level is one more than the value received, so a level text of 2 is
				// stored as 3. An empty text leaves the level unset, and a non-numeric one throws
				// NumberFormatException, which is converted like any other exception.
				if(!szNumLevel.equals(""))
					elementData.setNumNivel(Long.valueOf(szNumLevel).longValue() + 1);
				elementData.setCodFuncionalPadre(szCodParent);
				// Status Y takes the initial states from the VACIAR HUECO transition row; any
				// other value, including lowercase y, uses DESACTIVAR HUECO VACIO. The active,
				// available and deleted codes set below all come from that one row.
				if(szFuntionalStatus.equals("Y"))
					szWhereStatesFuntional = "ACCION = 'VACIAR HUECO'";
				else
					szWhereStatesFuntional = "ACCION = 'DESACTIVAR HUECO VACIO'";
				//
				vStatesFuntional = CenbdtRelacionesEstados.search(header.getConn(),szWhereStatesFuntional, null);			
				// A missing transition row aborts the add before anything is written, with the
				// WHERE text in the message.
				if (vStatesFuntional.isEmpty()) {
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereStatesFuntional }), 100L);
				}
				// Only the first matching transition row is used, even if the table holds more
				// than one row for the action.
				statesFuntionalData = (CenbdtRelacionesEstados)vStatesFuntional.elementAt(0);
				//
				elementData.setCodEstadoActivo(statesFuntionalData.getValorActivo());
				elementData.setCodEstadoDisponible(statesFuntionalData.getValorLevantadoDisponible());
				elementData.setCodEstadoBorrado(statesFuntionalData.getValorBorrado());
				elementData.setFecHorCreacionExtended(date);
				elementData.setFecHorActExtended(date);	
				// The acting user's numeric id from the session header is stored as text.
				elementData.setCodUsuarioAct(Long.toString(header.getUser().getId()));
				//
				elementData.newId(header.getConn());
				elementData.insert(header.getConn());
			}else{
				// Modify and delete find the row by company id and functional code. When nothing
				// matches, neither branch runs and the request commits without changes.
				szWhereFuntional = "ID_SECUENCIAL_EMPRESA = " + lCodCompany + " AND COD_FUNCIONAL = '" + escapeSqlValue(szCodFuntional) + "'";
				vListLocations = CenbdeElementos.search(header.getConn(),szWhereFuntional,null);
				if (vListLocations.size()!=0) {
					elementData = (CenbdeElementos) vListLocations.elementAt(0);					
					//Estampa fecha actual y loguedo.
					if(szAction.equals("M")){
						// The stored row and the new name are passed for the uniqueness check, and
						// a true result throws NameRepeat. No empty-name check is made on this
						// path, unlike the add path.
						bDuplicatedName = createModifyElementData.validateNameFUpdate(header.getConn(),elementData,szNameFuntional,bundle);						
						if(bDuplicatedName)
							throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_NAM_REP,new Object[] { szNameFuntional }), 100L);
						elementData.setNomFuncional(szNameFuntional);	
						elementData.setCodTipoElemento(szTypeElement);						
						elementData.setFecHorActExtended(date);
						elementData.setCodUsuarioAct(Long.toString(header.getUser().getId()));
						//
						elementData.update(header.getConn());
					}else if(szAction.equals("B")){												
						// Delete removes the located row directly. The state columns and
						// transition rows are not consulted for it.
						elementData.delete(header.getConn());
					}
				}
			}
			// Reached only when no exception was thrown. It makes the single insert, update or
			// delete of this call permanent.
			header.getConn().commit();			
		} catch (BusinessRuleException e) {
			// Business rule exceptions thrown above also go through the converter with the
			// database message key, so every failure of this method leaves through the same
			// conversion.
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,_CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));
		} catch (SQLException e) {
			Object[] errores = new Object[] { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));			
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));
		}		
	}

	/**  Método para el mantenimiento de los inventarios de Segas
	 *
	 *	@param header contains de server session data
	 *	@param aListData that contains the CreateFuntional function's parameters
	 *  @param bundle the ResourceBundle to translate the exception code
	 *	@exception BusinessRuleException if any verification fail
	 */
	
	public static void maintenanceAssetSegas(CenRqHeaderData header, ArrayList aListData, ResourceBundle bundle) throws BusinessRuleException{
		
		//Operation variables
		boolean bDuplicatedCode = false;								
		boolean bDuplicatedName = false;
		// Starts false and becomes true only for an A request whose inventory code is not yet
		// used. A false value routes the request to the lookup-and-update path below.
		boolean bInsert = false;				
		CenBdiCreateModifyElement createModifyElementData = new CenBdiCreateModifyElement();	
		CenbdeInventario inventoryData = new CenbdeInventario();		
		CenbdeEmpresa empresaData = new CenbdeEmpresa();		
		CenbdtRelacionesEstados statesInventoryData = new CenbdtRelacionesEstados();			
		Vector vStatesInventory = null;
		Vector vListCompany = null;
		Vector vListInventory = null;
		String szWhereStatesInventory = "";
		String szWhereInventory = "";					
		String szAction = "";
		String szCodInventory = "";		
		String szCodCompany = "";
		String szIdCompany = "";		
		String szNameInventory = "";
		String szClassElement = "";
		String szItem = "";
		String szMark = "";
		String szModel = "";
		String szSerialNumber = "";
		String szMaker = "";
		String szFecService = "";				
		String szFecMake = "";
		String szCodeBar = "";
		String szSpecialUbication = "";
		String szObservations = "";
		String szTypeElement = "";
		String szNameCharact = "";
		String szValueCharact = "";
		//		
		SimpleDateFormat fmtInstall  = new SimpleDateFormat("yyyy-MM-dd");	
		long lCodCompany = 0;
		//
		Log logInstance = null;
		logInstance = Log.getInstance();
		//
		Date date = new java.sql.Date(new java.util.Date().getTime());
		try {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método maintenanceAssetSegas");			
			
			// The inventory write and all characteristic writes share this connection and are
			// committed together at the end.
			header.getConn().setAutoCommit(false);
			//
			szAction = (String)aListData.get(0);
			// Index 0 above is the action. Indexes 1 to 16 are inventory code, company name, name,
			// class, item, brand, model, serial number, maker, service date, manufacture date, bar
			// code, special location, observations, element type and the packed characteristic
			// string. Index 16 must be present even when it is empty.
			szCodInventory = (String)aListData.get(1);		
			szCodCompany = (String)aListData.get(2);						
			szNameInventory = (String)aListData.get(3);
			szClassElement = (String)aListData.get(4);
			szItem = (String)aListData.get(5);
			szMark = (String)aListData.get(6);
			szModel = (String)aListData.get(7);
			szSerialNumber = (String)aListData.get(8);
			szMaker = (String)aListData.get(9);
			szFecService = (String)aListData.get(10);				
			szFecMake = (String)aListData.get(11);
			szCodeBar = (String)aListData.get(12);
			szSpecialUbication = (String)aListData.get(13);
			szObservations = (String)aListData.get(14);
			szTypeElement = (String)aListData.get(15);
			szNameCharact = (String)aListData.get(16);	
			//			
			vListCompany = CenbdeEmpresa.search(header.getConn(),"NOM_EMPRESA = '" + escapeSqlValue(szCodCompany) + "'",null);			
			// As for locations, an unknown company name gives id 0 instead of an error.
			if ((vListCompany.size()==0)) {
				lCodCompany = 0;
				szIdCompany = "0";			
			}else{
				empresaData = (CenbdeEmpresa) vListCompany.elementAt(0);
				lCodCompany = empresaData.getIdSecuencialEmpresa();
				//
				szIdCompany = Long.toString(lCodCompany);				
			}
			//
			if(szAction.equals("A")){
				
				bInsert = true;				
				//valida código inventario
				bDuplicatedCode = createModifyElementData.validateCodeInventory(header.getConn(),szIdCompany,szCodInventory,bundle);	
				// A duplicate code on add is not rejected. bInsert drops back to false, so the
				// existing row is looked up and the rest of the request updates it like a modify.
				if (bDuplicatedCode) {																					
					bInsert = false;									
				}
				//inserta
				if(bInsert){
					inventoryData.setIdSecuencialEmpresa(lCodCompany);				
					inventoryData.setCodInventario(szCodInventory);
					//valida nombre
					if(szNameInventory != null && !szNameInventory.equals(""))
						inventoryData.setNomInventario(szNameInventory);		
					//								
					szWhereStatesInventory = "ACCION = 'LEVANTAR INVENTARIO'";
					// A new inventory takes its active, raised and deleted state codes from the
					// LEVANTAR INVENTARIO row. A missing row throws RegisterNotFound before the
					// insert.
					vStatesInventory = CenbdtRelacionesEstados.search(header.getConn(),szWhereStatesInventory, null);			
					if (vStatesInventory.isEmpty()) {
						throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereStatesInventory }), 100L);
					}
					statesInventoryData = (CenbdtRelacionesEstados)vStatesInventory.elementAt(0);
					//								
					inventoryData.setCodEstadoActivo(statesInventoryData.getValorActivo());
					inventoryData.setCodEstadoLevantado(statesInventoryData.getValorLevantadoDisponible());
					inventoryData.setCodEstadoBorrado(statesInventoryData.getValorBorrado());
					inventoryData.setFecHorCreacionExtended(date);
					// The special location code is set only when a new inventory is created.
					// Updates keep the stored value.
					inventoryData.setCodUbicacionEspecial(szSpecialUbication);							
				}
			}
			if(!bInsert){
				// Used for M, B and a duplicate A. The row is found by company id and inventory
				// code, and when no row matches, M and B change nothing.
				szWhereInventory = "ID_SECUENCIAL_EMPRESA = " + lCodCompany + " AND COD_INVENTARIO = '" + escapeSqlValue(szCodInventory) + "'";
				vListInventory = CenbdeInventario.search(header.getConn(),szWhereInventory,null);
				if (vListInventory.size()!=0) {
					inventoryData = (CenbdeInventario) vListInventory.elementAt(0);															
					//Estampa fecha actual y loguedo.
					if(szAction.equals("M")){
						// The name is set before and after validateNameIUpdate, so the row passed
						// to the validator already carries the new name. An empty name keeps the
						// stored one, and a true result throws NameRepeat.
						if(szNameInventory != null && !szNameInventory.equals(""))
							inventoryData.setNomInventario(szNameInventory);
						bDuplicatedName = createModifyElementData.validateNameIUpdate(header.getConn(),inventoryData,szNameInventory,bundle);
						if(bDuplicatedName)
							throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_NAM_REP,new Object[] { szNameInventory }), 100L);
						if(szNameInventory != null && !szNameInventory.equals(""))
							inventoryData.setNomInventario(szNameInventory);
					}else if(szAction.equals("B")){												
						// After a delete the action is B, so the complement block below is skipped
						// and only the commit follows.
						inventoryData.delete(header.getConn());
					}
				}
			}
			//
			if(szAction.equals("A") 
					|| ((szAction.equals("M")) && vListInventory.size() != 0)){				
				//complementa
				inventoryData.setItem(szItem);
				// This block runs for every A request and for an M request whose row was found.
				// For M the list size is read only after the lookup above has assigned it, because
				// M always leaves bInsert false.
				inventoryData.setCodTipoElemento(szTypeElement);
				inventoryData.setFabricante(szMaker);
				inventoryData.setMarca(szMark);				
				inventoryData.setModelo(szModel);																
				inventoryData.setNumSerie(szSerialNumber);								
				// An empty date text clears the column instead of being parsed. The manufacture
				// date below follows the same rule.
				if(!szFecService.equals("")){
					inventoryData.setFecPuestaServicioExtended(new java.sql.Date(((java.util.Date)(fmtInstall.parse(szFecService))).getTime()));				
				}else{
					inventoryData.setNullFecPuestaServicio();			
				}
				if(!szFecMake.equals("")){
					inventoryData.setFecFabricacionExtended(new java.sql.Date(((java.util.Date)(fmtInstall.parse(szFecMake))).getTime()));														
				}else{
					inventoryData.setNullFecFabricacion();			
				}														
				// The class, bar code and observations are overwritten with the received text on
				// both insert and update, even when that text is empty.
				inventoryData.setCodClaseElemento(szClassElement);
				//
				inventoryData.setCodBarras(szCodeBar);
				//
				inventoryData.setObservaciones(szObservations);				
				//					
				inventoryData.setFecHorActExtended(date);
				// The update stamp and user are refreshed on every add or modify that reaches this
				// block.
				inventoryData.setCodUsuarioAct(Long.toString(header.getUser().getId()));
				//
				if(szAction.equals("M") || !bInsert){
					// Update covers modify and the duplicate add, and insert covers only a fresh
					// add. The row is written before the characteristics, so its sequential id is
					// on the object when insertAssetCharact uses it.
					inventoryData.update(header.getConn());				
				}else if(szAction.equals("A")){
					inventoryData.newId(header.getConn());
					inventoryData.insert(header.getConn());
				}
				//Varios campos de CARACTERISTICAS
				if(!szNameCharact.equals("")){
					// The text holds records of five tilde-separated fields (name, description,
					// type, units, value), with records joined by another tilde. For example,
					// "COLOR~d~t~u~RED~PESO~d~t~u~10" yields the pairs (COLOR, RED) and then
					// (PESO, 10).
					int iIniStringPtr = 0;
					int iEndStringPtr = 0;			
					// Position of the next tilde, or -1 when none is left. Reaching -1 ends both
					// loops after the current field is taken.
					int iTokenFoundPtr = 0;				
					boolean bFieldsLeft = true;
					//
					String szTempNameCharact = null;		  		        			
					String szTempCharactValue = null;
					//
		        	while (bFieldsLeft){					        		
		        		// Reset for each record, so the value defaults to empty text when a record
		        		// ends before its fifth field. For example, "COLOR~d" is passed on with
		        		// name COLOR and an empty value.
		        		szTempNameCharact = null;
				        szTempCharactValue = "";		        		
		        		for (int iPtr=0; iPtr < _iNumCharactsFields && bFieldsLeft; ++iPtr){
		        			// The search starts at iIniStringPtr, the first character after the
		        			// previous tilde. A trailing tilde therefore produces one more record
		        			// with an empty name, which is still passed on.
		        			iTokenFoundPtr = szNameCharact.indexOf(_szSeparatorToken,iIniStringPtr);
		        			iEndStringPtr = iTokenFoundPtr;
		        			//
					        if (iTokenFoundPtr == -1){
					        	// No hay más tokens. Tomar todo hasta el último carácter. 
								switch(iPtr){
									// Without another tilde, the rest of the string is this field.
									// Parsing stops after it because bFieldsLeft is set to false.
									case _NOM_CARACT: szTempNameCharact = szNameCharact.substring(iIniStringPtr).trim(); break;
									case _VALUE_CARACT: szTempCharactValue = szNameCharact.substring(iIniStringPtr).trim(); break;
									default:
										//No tiene incidencia
										break;
								}							
							    // Ya tomé todo, no quedan campos que leer 
						        bFieldsLeft = false;	
					        }else{
					        	//
		            		   	// Tomar el valor del campo, y ponerlo en el punto correspondiente 
								switch(iPtr){
									// The field runs from the start pointer up to the tilde found,
									// and is trimmed of surrounding spaces.
									case _NOM_CARACT: szTempNameCharact = szNameCharact.substring(iIniStringPtr,iEndStringPtr).trim(); break;
									case _VALUE_CARACT: szTempCharactValue = szNameCharact.substring(iIniStringPtr,iEndStringPtr).trim(); break;															
									default:
										//No tiene incidencia
										break;
								}		        			
					        } // iTokenFoundPtr == -1 
		        			//		        			
		        			iIniStringPtr = iEndStringPtr + _szSeparatorToken.length();
		        		} // for iPtr
		        		//
		        		if(szTempNameCharact != null)
		        			insertAssetCharact(header,inventoryData,szTempNameCharact,szTempCharactValue,bundle);
		        	} // while	
				}	
			}
			// Committed only after all characteristics, because insertAssetCharact writes through
			// the same connection and does not commit.
			header.getConn().commit();
		} catch (BusinessRuleException e) {
			// A failure in any characteristic insert reaches these handlers, so no commit is made
			// for that call.
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,_CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));
		} catch (SQLException e) {
			Object[] errores = new Object[] { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));			
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));
		}		
	}
	
	/**  Método que se encarga  insertar las caracteristicas de un inventario 
	 *
	 *	@param header contains de server session data
	 *	@param inventoryData inventory object
	 *	@param szNameCharact name of the caracteristic in Segas
	 *  @param szValueCharact value of the caracteristic in Segas
	 *  @param bundle the ResourceBundle to translate the exception code
	 *	@exception BusinessRuleException if any verification fail
	 */
	
	public static void insertAssetCharact(CenRqHeaderData header,CenbdeInventario inventoryData,String szNameCharact,
									String szValueCharact, ResourceBundle bundle) throws BusinessRuleException{		
		//Operation variables													
		CenbdeTipoElemento typeElementData = new CenbdeTipoElemento();		
		// Replaced by the search result below when the characteristic name is defined for the
		// element type.
		CenbdeTipoResto typeRestData = new CenbdeTipoResto();
		CenbdeValorCaracLarga tableLargaData = null;			
		CenbdeValorCaracTipo tableData = null;			
		Vector  vListCharact = null;
		Vector  vListCharactLong = null;
		Vector  vListCharactShort = null;		
		String szNameTable = null;
		String szNameClass = null;
		String szTypeElement = null;
		//
		java.sql.Date dDate = new java.sql.Date(new java.util.Date().getTime());
		//
		Log logInstance = null;
		// This method never commits. Its writes become permanent only when the caller commits the
		// shared connection, as maintenanceAssetSegas does.
		logInstance = Log.getInstance();
		
		try {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método insertAssetCharact");			
			
			header.getConn().setAutoCommit(false);
			//de primero verifica si tiene tablas tipo resto
			typeElementData = CenbdeTipoElemento.read(header.getConn(),inventoryData.getCodTipoElemento());
			// The element type is read from the inventory's own type code, so setCodTipoElemento
			// must already have been called. Only a blank table name or one of the two generic
			// value tables lets the method continue; any other table name makes the call write
			// nothing.
			szNameTable = typeElementData.getTablaElemento();
			if(szNameTable.trim().equals("") ||
			   szNameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO") || szNameTable.trim().equals("CENBDE_VALOR_CARAC_LARGA")){
				// The characteristic is looked up by element type and name. An unknown name is
				// ignored without error and nothing is written.
				vListCharact = CenbdeTipoResto.search(header.getConn(),"COD_TIPO_ELEMENTO = '" + escapeSqlValue(inventoryData.getCodTipoElemento()) + "'" +
																	   " AND NOM_CARACTERISTICA = '" + escapeSqlValue(szNameCharact) + "'",null);
				if(vListCharact.size() != 0){
					typeRestData = (CenbdeTipoResto)vListCharact.elementAt(0);
					//
					if(typeRestData.getTamano()>CHARACT_LENGHT_30){
						// An existing value for this characteristic and inventory is updated in
						// place, otherwise a new row is created. Repeating a request therefore
						// changes the stored value instead of adding a second row.
						vListCharactLong = CenbdeValorCaracLarga.search(header.getConn(),"ID_TIPO_RESTO = " +  typeRestData.getIdTipoResto() + 
																	 " AND ID_SECUENCIAL_INVENTARIO = " + inventoryData.getIdSecuencialInventario() + "",null);
						if(vListCharactLong.size() != 0){
							tableLargaData = (CenbdeValorCaracLarga)vListCharactLong.elementAt(0);
						}else{
							tableLargaData = new CenbdeValorCaracLarga();
						}
						tableLargaData.setCodInventario(inventoryData.getCodInventario());
						tableLargaData.setIdTipoResto(typeRestData.getIdTipoResto());
						tableLargaData.setIdSecuencialInventario(inventoryData.getIdSecuencialInventario());
						tableLargaData.setValorCaracteristica(szValueCharact);
						//
						tableLargaData.setFecHorCreacionExtended(dDate);
						tableLargaData.setFecHorActExtended(dDate);
						tableLargaData.setCodUsuarioAct(Long.toString(header.getUser().getId()));
						if(vListCharactLong.size() != 0){
							//
							tableLargaData.update(header.getConn());
						}else{
							//
							tableLargaData.newId(header.getConn());
							tableLargaData.insert(header.getConn());
						}
					}else{
						// Same upsert as the long branch, keyed on the characteristic type id and
						// the inventory's sequential id.
						vListCharactShort = CenbdeValorCaracTipo.search(header.getConn(),"ID_TIPO_RESTO = " +  typeRestData.getIdTipoResto() + 
																			 " AND ID_SECUENCIAL_INVENTARIO = " + inventoryData.getIdSecuencialInventario() + "",null);						
						if(vListCharactShort.size() != 0){
							tableData = (CenbdeValorCaracTipo)vListCharactShort.elementAt(0);
						}else{
							tableData = new CenbdeValorCaracTipo();
						}
						tableData.setCodInventario(inventoryData.getCodInventario());
						tableData.setIdTipoResto(typeRestData.getIdTipoResto());
						tableData.setIdSecuencialInventario(inventoryData.getIdSecuencialInventario());
						tableData.setValorCaracteristica(szValueCharact);
						//
						tableData.setFecHorCreacionExtended(dDate);
						tableData.setFecHorActExtended(dDate);
						tableData.setCodUsuarioAct(Long.toString(header.getUser().getId()));
						if(vListCharactShort.size() != 0){
							//
							tableData.update(header.getConn());
						}else{
							//
							tableData.newId(header.getConn());
							tableData.insert(header.getConn());
						}
					}					
				}
			}
		}catch (SQLException e) {
			Object[] errores = new Object[] { e.toString() };
			// BusinessRuleException has no separate catch here. It falls into the generic catch
			// and is converted the same way.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));			
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));
		}					                                                                                          
	}	
	/**  Método que cambio estados de cualquier inventario o hueco 
	 *
	 *	@param header contains de server session data
	 *	@param aListData that contains the CreateFuntional function's parameters
	 *  @param bundle the ResourceBundle to translate the exception code
	 *	@exception BusinessRuleException if any verification fail
	 */
	
	public static void changeStatusSegas(CenRqHeaderData header, ArrayList aListData, ResourceBundle bundle) throws BusinessRuleException{
		
		//Operation variables 
		CenbdeInventario inventoryData = null;
		// Stays null when the requested location, or the location holding the inventory, is not
		// found. It is passed to changeChilds in that state.
		CenbdeElementos elementData = null;		
		CenbdeEmpresa empresaData = null;		
		Vector vListCompany = null;		
		Vector vListInventory = null;
		Vector vListElement = null;		
		//QBE variables		
		String szWhere = "";		
		String szAction = "";
		String szTypeElement = ""; 
		String szCode = "";
		String szCodCompany = "";
		String szIdCompany = "";
		long lCodCompany = 0;
		//
		CenbdtRelacionesEstados statesFuntionalDeactivateData = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados funtionalAvailableDeactivateData = new CenbdtRelacionesEstados();		
		CenbdtRelacionesEstados statesInventoryActivateData = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados statesFuntionalActivateData = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados funtionalAvailableActivateData = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados statesInventoryDeactivateData = new CenbdtRelacionesEstados();
		//
		String szWhereFuntionalDeactivate = "ACCION = 'DESACTIVAR HUECO'";
		String szWhereFuntionalAvailableDeactivate = "ACCION = 'DESACTIVAR HUECO VACIO'";
		String szWhereInventoryActivate = "ACCION = 'ACTIVAR INVENTARIO'";
		String szWhereFuntionalActivate = "ACCION = 'ACTIVAR HUECO'";
		String szWhereFuntionalAvailableActivate = "ACCION = 'VACIAR HUECO'";
		String szWhereInventoryDeactivate = "ACCION = 'DESACTIVAR INVENTARIO'";
		//
		Vector vStatesFuntionalDeactivate = null;
		Vector vFuntionalAvailableDeactivate = null;
		Vector vStatesFuntionalActivate = null;
		Vector vFuntionalAvailableActivate = null;		
		Vector vStatesInventoryActivate = null;		
		Vector vStatesInventoryDeactivate = null;
		
		//
		Log logInstance = null;
		logInstance = Log.getInstance();
		//
		Date date = new java.sql.Date(new java.util.Date().getTime());							
		
		try {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método maintenanceAssetSegas");			
			
			header.getConn().setAutoCommit(false);
			
			// Positional parameters: 0 action (A or N), 1 target kind (L looks up a location by
			// functional code, A an inventory by inventory code), 2 code, 3 company name.
			szAction = (String)aListData.get(0);
			szTypeElement = (String)aListData.get(1);			
			szCode = (String)aListData.get(2);
			szCodCompany = (String)aListData.get(3);		
			//			
			vListCompany = CenbdeEmpresa.search(header.getConn(),"NOM_EMPRESA = '" + escapeSqlValue(szCodCompany) + "'",null);			
			// An unknown company name again falls back to id 0 for the searches below.
			if ((vListCompany.size()==0)) {
				lCodCompany = 0;
				szIdCompany = "0";			
			}else{
				empresaData = (CenbdeEmpresa) vListCompany.elementAt(0);
				lCodCompany = empresaData.getIdSecuencialEmpresa();
				//
				szIdCompany = Long.toString(lCodCompany);				
			}
			//Los estados de los Huecos son comunes tanto para el desactivar como activar, por eficiencia se levantan los datos una sola vez								  
			//SEARCH por DESACTIVAR HUECO
	        vStatesFuntionalDeactivate = CenbdtRelacionesEstados.search(header.getConn(),szWhereFuntionalDeactivate,null);
			// If any of the four location transitions is missing, the request is aborted before
			// the target is looked up.
			if (vStatesFuntionalDeactivate.isEmpty()) {
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereFuntionalDeactivate }), 100L);
			}
			statesFuntionalDeactivateData = (CenbdtRelacionesEstados)vStatesFuntionalDeactivate.elementAt(0);							
						
			//SEARCH por DESACTIVAR HUECO VACIO
	        vFuntionalAvailableDeactivate = CenbdtRelacionesEstados.search(header.getConn(),szWhereFuntionalAvailableDeactivate,null);
			if (vFuntionalAvailableDeactivate.isEmpty()) {
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereFuntionalAvailableDeactivate }), 100L);
			}
			funtionalAvailableDeactivateData = (CenbdtRelacionesEstados)vFuntionalAvailableDeactivate.elementAt(0);									
						
			//SEARCH por ACTIVAR HUECO
	        vStatesFuntionalActivate = CenbdtRelacionesEstados.search(header.getConn(),szWhereFuntionalActivate,null);
			if (vStatesFuntionalActivate.isEmpty()) {
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereFuntionalActivate }), 100L);
			}
			statesFuntionalActivateData = (CenbdtRelacionesEstados)vStatesFuntionalActivate.elementAt(0);										
					
			//SEARCH por VACIAR HUECO
	        vFuntionalAvailableActivate = CenbdtRelacionesEstados.search(header.getConn(),szWhereFuntionalAvailableActivate,null);
			if (vFuntionalAvailableActivate.isEmpty()) {
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereFuntionalAvailableActivate }), 100L);
			}
			funtionalAvailableActivateData = (CenbdtRelacionesEstados)vFuntionalAvailableActivate.elementAt(0);						
			//
			if(szTypeElement.equals("L")){
				// For a location, the element row is found directly by company id and functional
				// code.
				szWhere = "ID_SECUENCIAL_EMPRESA = " + lCodCompany + " AND COD_FUNCIONAL = '" + escapeSqlValue(szCode) + "'";
		        vListElement = CenbdeElementos.search(header.getConn(),szWhere,null);
				if (vListElement.size()!=0){
					elementData = (CenbdeElementos)vListElement.elementAt(0);
				}							
			}else if(szTypeElement.equals("A")){
				// For an inventory, the element is the location row whose ID_SECUENCIAL_INVENTARIO
				// holds that inventory's id. A target kind other than L or A leaves elementData
				// null.
				szWhere = "ID_SECUENCIAL_EMPRESA = " + lCodCompany + " AND COD_INVENTARIO = '" + escapeSqlValue(szCode) + "'";
		        vListInventory = CenbdeInventario.search(header.getConn(),szWhere,null);
				if (vListInventory.size()!=0){
					inventoryData = (CenbdeInventario)vListInventory.elementAt(0);
					//levanta el elemento con este inventario
					vListElement = CenbdeElementos.search(header.getConn(),"ID_SECUENCIAL_INVENTARIO = " + inventoryData.getIdSecuencialInventario() + "",null);
					if (vListElement.size()!=0){
						elementData = (CenbdeElementos)vListElement.elementAt(0);															
					}
				}						
			}						
			//el caso está determinado según el tipo de acción
			if(szAction.equals("A")){
				//SEARCH por ACTIVAR INVENTARIO
				vStatesInventoryActivate = CenbdtRelacionesEstados.search(header.getConn(),szWhereInventoryActivate,null);			
				// The ACTIVAR INVENTARIO row is loaded only for action A, and its absence throws
				// RegisterNotFound.
				if (vStatesInventoryActivate.isEmpty()) {
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereInventoryActivate }), 100L);
				}				
				// Activation passes the activate location rows and the inventory activate row as
				// the new states, and the deactivate location rows as the second pair, with 0 as
				// the last argument.
				statesInventoryActivateData = (CenbdtRelacionesEstados)vStatesInventoryActivate.elementAt(0);		
				//
				CenBdiActionSegasHelper.changeChilds(header,"","",elementData,
									 statesFuntionalActivateData,funtionalAvailableActivateData,
						 			 statesInventoryActivateData,statesFuntionalDeactivateData,
									 funtionalAvailableDeactivateData,bundle,0L);
				//			
			}else if(szAction.equals("N")){
				//SEARCH por DESACTIVAR INVENTARIO
				vStatesInventoryDeactivate = CenbdtRelacionesEstados.search(header.getConn(),szWhereInventoryDeactivate,null);			
				if (vStatesInventoryDeactivate.isEmpty()) {
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereInventoryDeactivate }), 100L);
				}				
				// Deactivation swaps the two location pairs and passes 12 as the last argument. An
				// action other than A or N changes nothing and still commits.
				statesInventoryDeactivateData = (CenbdtRelacionesEstados)vStatesInventoryDeactivate.elementAt(0);			
				//
				CenBdiActionSegasHelper.changeChilds(header,"","",elementData,
						 					 statesFuntionalDeactivateData,funtionalAvailableDeactivateData,
											 statesInventoryDeactivateData,statesFuntionalActivateData,
											 funtionalAvailableActivateData,bundle,12L);		
			}					
			//
			header.getConn().commit();
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,_CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));
		} catch (SQLException e) {
			Object[] errores = new Object[] { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));			
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));
		}					
	}
	/**  Método que levanta o desplaza inventario 
	 *
	 *	@param header contains de server session data
	 *	@param aListData that contains the CreateFuntional function's parameters
	 *  @param bundle the ResourceBundle to translate the exception code
	 *	@exception BusinessRuleException if any verification fail
	 */
	
	public static void raiseRelocateSegas(CenRqHeaderData header, ArrayList aListData, ResourceBundle bundle) throws BusinessRuleException{
		//Operation variables
		CenbdeInventario inventoryData = null;
		// Inventory of the parent location, read only for a raise when the parent location holds
		// one. It decides which raiseChilds call is made.
		CenbdeInventario invFatherData = null;
		CenbdeElementos elementData = null;
		CenbdeElementos elementSpecialData = null;
		CenbdeElementos elemFatherData = null;
		CenbdeEmpresa empresaData = null;
		CenbdtUbicacionEspecial specialLocationData = null;
		// Describes the pending relocation and is the only item of vListData handed to the
		// interface check.
		CenBdiInterfacesData interfacesData = new CenBdiInterfacesData();			
		//
		Vector vListCompany = null;
		Vector vListInventory = null;
		Vector vListElement = null;		
		//QBE variables		
		String szWhere = "";		
		String szAction = "";
		String szCodElement = ""; 
		String szCodCompanyElem = "";
		long lCodCompanyElem = 0;
		String szCodInventory = "";
		String szCodCompanyInv = "";
		long lCodCompanyInv = 0;		
		String szCodElementTemp = "";
		String szCodCompanyTemp = "";
		long lCodCompanyTemp = 0;
		//
		String szComment = "";
		String szReason = "";
		String szSpecialLocation = "";
		//
		CenbdtRelacionesEstados statesFuntionalDeactivateData = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados statesFuntionalActivateData = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados funtionalAvailableActivateData = new CenbdtRelacionesEstados();		
		CenbdtRelacionesEstados statesInventoryRaisedData = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados statesInventoryActivateData = new CenbdtRelacionesEstados();
		// Used in the relocate path for the inventory check and the name check against the
		// target's parent.
		CenBdiCreateModifyElement CreateModifyElement = new CenBdiCreateModifyElement();
		//
		String szWhereFuntionalDeactivate = "ACCION = 'DESACTIVAR HUECO'";
		String szWhereFuntionalActivate = "ACCION = 'ACTIVAR HUECO'";		
		String szWhereFuntionalAvailableActivate = "ACCION = 'VACIAR HUECO'";
		String szWhereInventoryRaised = "ACCION = 'LEVANTAR INVENTARIO'";
		String szWhereInventoryRelocate = "ACCION = 'ACTIVAR INVENTARIO'";
		//
		Vector vStatesFuntionalDeactivate = null;
		Vector vStatesFuntionalActivate = null;
		Vector vFuntionalAvailableActivate = null;
		Vector vStatesInventoryRaised = null;		
		Vector vStatesInventoryRelocate = null;
		Vector vSpecialLocation = null;		
		// Holds the interface data for the check with COD_ACTION_CHECK_RELOCATE.
		Vector vListData = new Vector();
		
		//
		Log logInstance = null;
		logInstance = Log.getInstance();
		//
		Date date = new java.sql.Date(new java.util.Date().getTime());							
		
		try {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método maintenanceAssetSegas");			
			
			header.getConn().setAutoCommit(false);
			
			// Positional parameters: 0 action, 1 target functional code, 2 its company, 3
			// inventory code, 4 its company, 5 comment, 6 functional code of a location giving the
			// special location, 7 that location's company. Action L calls raiseChilds, and R links
			// the inventory to the target location.
			szAction = (String)aListData.get(0);
			szCodElement = (String)aListData.get(1);
			szCodCompanyElem = (String)aListData.get(2);			
			szCodInventory = (String)aListData.get(3);
			szCodCompanyInv = (String)aListData.get(4);
			szComment = (String)aListData.get(5);			
			szCodElementTemp = (String)aListData.get(6);			
			szCodCompanyTemp = (String)aListData.get(7);									
			
			//
			if(szCodCompanyElem != null && !szCodCompanyElem.equals("")){
				vListCompany = CenbdeEmpresa.search(header.getConn(),"NOM_EMPRESA = '" + escapeSqlValue(szCodCompanyElem) + "'",null);			
				if ((vListCompany.size()==0)) {
					lCodCompanyElem = 0;
				}else{
					empresaData = (CenbdeEmpresa) vListCompany.elementAt(0);
					lCodCompanyElem = empresaData.getIdSecuencialEmpresa();
				}
			}			
			//
			if(szCodCompanyInv != null && !szCodCompanyInv.equals("")){
				vListCompany = CenbdeEmpresa.search(header.getConn(),"NOM_EMPRESA = '" + escapeSqlValue(szCodCompanyInv) + "'",null);			
				if ((vListCompany.size()==0)) {
					lCodCompanyInv = 0;
				}else{
					empresaData = (CenbdeEmpresa) vListCompany.elementAt(0);
					lCodCompanyInv = empresaData.getIdSecuencialEmpresa();
				}
			}			
			
			if(szCodCompanyTemp != null && !szCodCompanyTemp.equals("")){
				vListCompany = CenbdeEmpresa.search(header.getConn(),"NOM_EMPRESA = '" + escapeSqlValue(szCodCompanyTemp) + "'",null);			
				if ((vListCompany.size()==0)) {
					lCodCompanyTemp = 0;
				}else{
					empresaData = (CenbdeEmpresa) vListCompany.elementAt(0);
					lCodCompanyTemp = empresaData.getIdSecuencialEmpresa();
				}
			}
			
			
			//SEARCH por ACTIVAR HUECO
	        vStatesFuntionalActivate = CenbdtRelacionesEstados.search(header.getConn(),szWhereFuntionalActivate,null);
			// Both location rows are needed by both actions, so they are loaded before the action
			// is examined.
			if (vStatesFuntionalActivate.isEmpty()) {
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereFuntionalActivate }), 100L);
			}
			statesFuntionalActivateData = (CenbdtRelacionesEstados)vStatesFuntionalActivate.elementAt(0);										
					
			//SEARCH por VACIAR HUECO
	        vFuntionalAvailableActivate = CenbdtRelacionesEstados.search(header.getConn(),szWhereFuntionalAvailableActivate,null);
			if (vFuntionalAvailableActivate.isEmpty()) {
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereFuntionalAvailableActivate }), 100L);
			}
			funtionalAvailableActivateData = (CenbdtRelacionesEstados)vFuntionalAvailableActivate.elementAt(0);						
			//inventario  Origen
			szWhere = "ID_SECUENCIAL_EMPRESA = " + lCodCompanyInv + " AND COD_INVENTARIO = '" + escapeSqlValue(szCodInventory) + "'";
	        // The source inventory is optional at this point. inventoryData stays null when no row
	        // matches.
	        vListInventory = CenbdeInventario.search(header.getConn(),szWhere,null);
			if (vListInventory.size()!=0){
		 		inventoryData = (CenbdeInventario)vListInventory.elementAt(0);			    	
			}						
	        //hueco destino
			if(szCodElement == null || szCodElement.equals("")){
				// The target functional code is mandatory, and the message names the field
				// COD_FUNCIONAL_ORIGEN.
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_EMP_REQ,new Object[] { "COD_FUNCIONAL_ORIGEN" }), 100L);				
			}
			szWhere = "ID_SECUENCIAL_EMPRESA = " + lCodCompanyElem + " AND COD_FUNCIONAL = '" + escapeSqlValue(szCodElement) + "'";
	        // Stays null when the target code does not exist in that company.
	        vListElement = CenbdeElementos.search(header.getConn(),szWhere,null);
			if (vListElement.size()!=0){
				elementData = (CenbdeElementos)vListElement.elementAt(0);
			}													
			//el caso está determinado según el tipo de acción
			if(szAction.equals("L")){				
				//SEARCH por LEVANTAR INVENTARIO
				vStatesInventoryRaised = CenbdtRelacionesEstados.search(header.getConn(),szWhereInventoryRaised,null);			
				// A raise needs both LEVANTAR INVENTARIO and DESACTIVAR HUECO, and either one
				// missing throws RegisterNotFound.
				if (vStatesInventoryRaised.isEmpty()) {
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereInventoryRaised }), 100L);
				}				
				statesInventoryRaisedData = (CenbdtRelacionesEstados)vStatesInventoryRaised.elementAt(0);				
				//SEARCH por DESACTIVAR HUECO
		        vStatesFuntionalDeactivate = CenbdtRelacionesEstados.search(header.getConn(),szWhereFuntionalDeactivate,null);
				if (vStatesFuntionalDeactivate.isEmpty()) {
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereFuntionalDeactivate }), 100L);
				}
				statesFuntionalDeactivateData = (CenbdtRelacionesEstados)vStatesFuntionalDeactivate.elementAt(0);				
				// A given location supplies its CenbdtUbicacionEspecial code to raiseChilds.
				// Without a location code the literal DUMMY is used; a location that is not found,
				// or has no special location row, leaves the code empty.
				if(szCodElementTemp != null && !szCodElementTemp.equals("")){
					szWhere = "ID_SECUENCIAL_EMPRESA = " + lCodCompanyTemp + " AND COD_FUNCIONAL = '" + escapeSqlValue(szCodElementTemp) + "'";
			        vListElement = CenbdeElementos.search(header.getConn(),szWhere,null);
					if (vListElement.size()!=0){
						elementSpecialData = (CenbdeElementos)vListElement.elementAt(0);																
						//busca la ubicación especial
						vSpecialLocation = CenbdtUbicacionEspecial.search(header.getConn(),"ID_SECUENCIAL_ELEMENTOS = " + 
																			"'" + elementSpecialData.getIdSecuencialElementos() + "'",null);
						if(!vSpecialLocation.isEmpty()){
							specialLocationData = (CenbdtUbicacionEspecial)vSpecialLocation.elementAt(0);																		
							szSpecialLocation = specialLocationData.getCodUbicacionEspecial();						
						}																							
					}												
				}else{
					szSpecialLocation = "DUMMY";
				}
				//busca el hueco padre del hueco destino, si es -1 existe un caso especial
				szWhere = "ID_SECUENCIAL_EMPRESA = " + lCodCompanyElem + " AND COD_FUNCIONAL = '" + escapeSqlValue(elementData.getCodFuncionalPadre()) + "'";
		        // The parent location is searched by the target's parent code in the target's
		        // company. When the parent holds an inventory, it is read to give raiseChilds the
		        // parent inventory's code and id.
		        vListElement = CenbdeElementos.search(header.getConn(),szWhere,null);
				if (vListElement.size()!=0){
					elemFatherData = (CenbdeElementos)vListElement.elementAt(0);
					if(!elemFatherData.isNullIdSecuencialInventario()){
						invFatherData = CenbdeInventario.read(header.getConn(),elemFatherData.getIdSecuencialInventario());
					}
				}
				//si se tiene un inventario padre
				if(invFatherData != null){
					// A parent with an inventory passes that inventory, and a parent code of -1
					// passes -1 for both code and id. In any other case (parent not found, or
					// parent without an inventory) no raise is made and the method still commits.
					CenBdiActionSegasHelper.raiseChilds(header,szReason,szComment,szSpecialLocation,elementData,invFatherData.getCodInventario(),invFatherData.getIdSecuencialInventario(),
			                							funtionalAvailableActivateData,statesInventoryRaisedData,statesFuntionalActivateData,statesFuntionalDeactivateData,bundle);
				//habría que ver un caso es el que su hueco padre es -1
				}else if(elementData.getCodFuncionalPadre().equals("-1")){
			    //desactiva todos los hijos de ese hueco
				CenBdiActionSegasHelper.raiseChilds(header,szReason,szComment,szSpecialLocation,elementData,"-1",
													-1L,funtionalAvailableActivateData,statesInventoryRaisedData,
													statesFuntionalActivateData,statesFuntionalDeactivateData,bundle);
				}
						//
			}else if(szAction.equals("R")){						
				//SEARCH por ACTIVAR INVENTARIO
				vStatesInventoryRelocate = CenbdtRelacionesEstados.search(header.getConn(),szWhereInventoryRelocate,null);			
				// Relocation sets the inventory to the ACTIVAR INVENTARIO states, so that row must
				// exist before anything else is prepared.
				if (vStatesInventoryRelocate.isEmpty()) {
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,new Object[] { szWhereInventoryRelocate }), 100L);
				}				
				statesInventoryActivateData = (CenbdtRelacionesEstados)vStatesInventoryRelocate.elementAt(0);			
				// The location id is set only when the target was found. The inventory id below is
				// set without such a check.
				if(elementData != null){
					//
					interfacesData.setIdFuntional(elementData.getIdSecuencialElementos());
				}								
				//
				interfacesData.setIdInventory(inventoryData.getIdSecuencialInventario());				
				interfacesData.initIdDelType();
				interfacesData.initNewElementType();
				//Tipo de elemento nuevo
				Vector lstRefCodParam = CenbdtRefCodParam.search(header.getConn(), "CODIGO = '"
						+ escapeSqlValue(elementData.getCodTipoElemento()) + "'", null);
				// The element type code is mapped through CenbdtRefCodParam to its key, and an
				// unmapped code sends 0.
				if (!lstRefCodParam.isEmpty()) {
					CenbdtRefCodParam refCodParam = (CenbdtRefCodParam) lstRefCodParam.elementAt(0);
					interfacesData.setIdElementType(refCodParam.getCodClave());
				} else {
					interfacesData.setIdElementType(0);
				}
				// The inventory's current special location is recorded, and its owning location id
				// is added when that code resolves to a row.
				interfacesData.setCodeLocation(inventoryData.getCodUbicacionEspecial());
				interfacesData.initNewCodeLocation();
				if (!inventoryData.isNullCodUbicacionEspecial()) {
					CenbdtUbicacionEspecial locationSpecial = CenbdtUbicacionEspecial.read(header.getConn(),
							inventoryData.getCodUbicacionEspecial());
					if (locationSpecial != null)
						interfacesData.setIdFuntionalOfLocation(locationSpecial.getIdSecuencialElementos());
				}				
				// The list is checked with COD_ACTION_CHECK_RELOCATE, and the relocation runs only
				// when interfasesListBDI returns an empty result. Otherwise nothing is changed and
				// the method still commits.
				vListData.add(interfacesData);

				// verifica en interfases con código interfase 14				
				if (CenBdiInterfasesHelper.interfasesListBDI(header, vListData, COD_ACTION_CHECK_RELOCATE, "", bundle).size() == 0){
					// cambia estado de desactivar hueco vacio para activar					
					if (!CenBdiActionSegasHelper.validateFather(header,elementData,statesFuntionalActivateData,bundle)) {
						// validateFather checks the target against the ACTIVAR HUECO row, and
						// validateChange checks it against VACIAR HUECO. Failing either throws
						// NonValidChangeState before any write.
						throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_NON_CHANGE), 100L);											
					}						
					
					// Passing this check lets the target location move to the ACTIVAR HUECO states
					// through changeStates below.
					if (!CenBdiActionSegasHelper.validateChange(elementData, funtionalAvailableActivateData)) {
						throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_NON_CHANGE), 100L);											
					}						
					//
					CenBdiActionSegasHelper.changeStates(header, elementData, null, statesFuntionalActivateData, bundle);
					//cambia el estado del inventario							
					if(!CreateModifyElement.validateInventory (header.getConn(), inventoryData, elementData.getCodTipoElemento(),bundle)){
						//
						throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_NON_CHANGE), 100L);			
					}
					//					
					if(CreateModifyElement.validateNameInventory (header.getConn(), Long.toString(elementData.getIdSecuencialEmpresa()), elementData.getCodFuncionalPadre(), inventoryData.getNomInventario(),bundle)){
						//
						throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_NAM_REP,new Object[] { inventoryData.getNomInventario() }), 100L);
					}					
					//
					CenBdiActionSegasHelper.changeStates(header, null, inventoryData,statesInventoryActivateData , bundle);
					//
					inventoryData.setNullCodUbicacionEspecial();
					// The special location is cleared and the inventory is saved before it is
					// linked, so it no longer records a special location once it sits in the
					// target.
					inventoryData.update(header.getConn());
					//
					elementData.setIdSecuencialInventario(inventoryData.getIdSecuencialInventario());
					// The link is stored on the location side, as the inventory's sequential id in
					// the element row.
					elementData.update(header.getConn());

					// The login name is fetched for the history entry written next, together with
					// the activated state code and the inventory code.
					String loginUser = CenBdiActionSegasHelper.getLoginUser(header,bundle);				
					
					//Crea historico del hueco relocate 					
					CenBdiActionSegasHelper.updateHistoryElement(header,loginUser,statesFuntionalActivateData.getCodEstado(),
																 inventoryData.getCodInventario(),szReason,szComment,
							                                     elementData, bundle);
				 }								
			}			
			// Commits the state changes, links and history of a raise or relocate together, and
			// only when every step before it succeeded.
			header.getConn().commit();
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,_CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));
		} catch (SQLException e) {
			Object[] errores = new Object[] { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));			
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
																	 ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE));
		}					
	}
}
