/*
 * Saves the regulation rows of one inventory sequence from a page request, along with the document
 * links, characteristic values and actions that hang off them, and returns the stored ids and lock
 * values. executeBusiness hands off to executeBusinessImpl, which reads the request, calls
 * regulationOperations and commits. regulationOperations upserts each regulation row and records
 * it in a Hashtable that maps the key "type id + subtype text" to the row id. insertDocumExt,
 * updateCaract and updateOper use that map, plus the selected subset in the field hsEquipsSelec,
 * to find the parent of each new child row. At the end, deleteRegNotSended removes every stored
 * row of the inventory that was not sent, together with its children. Failures are turned into
 * CenBusinessRuleException with bundle messages under code -100.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlEquipDocExt;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquip;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.maint_legal.servlets.CenManMlAsReguToEquResultDOMImpl;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlAsReguToEquRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlAsReguToEquResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** 
 * Servicio que actualiza los reglamentos de un equipo, asi como todos los
 * datos necesarios de cara a las actuaciones sobre dichos reglamentos.
 * Actualiza:
 * <UL>
 * <LI>
 * ENTIDAD  CenmanMlReglamentoEquipos </LI>
 * <LI>
 * ENTIDAD  CenmanMlValEquip </LI>
 * <LI>
 * ENTIDAD  CenmanMlValEquipAct </LI>
 * </UL>
 */
public class CenManMlAsRegToEquipService extends CenManStandardService {

	/**
	 * Argument passed to the formatter of the invalid-request message, and the only place this
	 * value is used.
	 */
	private static final int _INPUT = 0;

	/**
	 * Error code carried by every converted exception in this class, and by the exception thrown
	 * directly when an action is tied to a work order.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Bundle key shared by request parsing failures and result building failures.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Bundle key used whenever the persistence layer raises GcgcCorruptedRegisterException.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * Bundle key for SQL failures; its message is formatted with an action word and a table name.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE =
		"CantMakeActionInTable";

	/**
	 * Bundle key used for both the code text and the message when an action row blocks deletion
	 * because it is linked to a work order.
	 */
	private static final String _CANT_DELETE_ENTITY = "CantDeleteProc";

	/**
	 * Table name placed in the SQL failure messages of regulationOperations and of the delete
	 * helpers.
	 */
	private static final String _TABLE_NAME = "CenmanMlReglamentoEquipos";
	
	/**
	 * Table name placed in the SQL failure messages of updateCaract and updateOper.
	 */
	private static final String _TABLE_NAME_VAL_EQUIP = "CenmanMlValEquip";

	/**
	 * Action word placed in the SQL failure message of regulationOperations.
	 */
	private static final String _INSERT = "Insert";

	/**
	 * Action word placed in the SQL failure messages of updateCaract and updateOper.
	 */
	private static final String _UPDATE = "Update";

	/**
	 * Action word placed in the SQL failure messages of the delete helpers.
	 */
	private static final String _DELETE = "Delete";

	/**
	 * Where-clause prefix that filters by inventory sequence; the id is appended directly after
	 * the equals sign.
	 */
	private static final String _ID_SEC_INV = "ID_SECUENCIAL_INVENTARIO =";
	
	/**
	 * Where-clause prefix for the value and action child tables, which point to a regulation row
	 * through this column.
	 */
	private static final String _ID_ML_REG_EQUIP = "ID_ML_REG_EQUIPOS =";
	
	private static final String _ID_ML_REG_EQUIPO = "ID_ML_REG_EQUIPO = ";

	/** Contructor por defecto */
	public CenManMlAsRegToEquipService() {
		super();
	}

	/** 
	 * Metodo de interface hacia el servicio 
	 * @param executeObject Objeto desde donde se saca el request y se graba el result.
	 */
	public void executeBusiness(ExecuteObject executeObject)
		throws CenBusinessRuleException {
		// This public entry point only forwards; all reading, writing and committing is done in
		// executeBusinessImpl.
		executeBusinessImpl(executeObject);
	}

	/** 
	 * Metodo de operaciones del servicio. Obtiene el request de la pagina,
	 * actualiza los reglamentos del inventario y sus datos asociados y
	 * graba el result.
	 * @param executeObject Objeto desde donde se saca el request y se graba el result.
	 */
	private void executeBusinessImpl(ExecuteObject executeObject)
		throws CenBusinessRuleException {
		// The framework request is cast to this service's request type; a request of any other
		// type fails with ClassCastException before the try block is entered.
		ICenManMlAsReguToEquRequest request =
			(ICenManMlAsReguToEquRequest) executeObject.getRequest();
		ICenManMlAsReguToEquRequest.Global reglamentos =
			new ICenManMlAsReguToEquRequest.Global();

		ICenManMlAsReguToEquResult result = null;
		ICenManMlAsReguToEquResult.Global rGlobal = null;

		try {
			// Concrete result implementation that receives the global block built below.
			result = new CenManMlAsReguToEquResultDOMImpl();
			rGlobal = new ICenManMlAsReguToEquResult.Global();

			reglamentos = request.getGlobal();

			// The inventory sequence id is read here so it can be echoed in the result's global
			// block once regulationOperations has filled the rest.
			Long loIdSecInv = reglamentos.getIdSecuencialInventario();
			// All database writes and the filling of every result block happen inside this call.
			rGlobal = regulationOperations(reglamentos, executeObject, rGlobal);
			rGlobal.setIdSecuencialInventario(loIdSecInv);

			result.setGlobal(rGlobal);			

			// The result is stored on the execute object, and getResult later reads it back from
			// there.
			executeObject.setBusinessObject(result);

			// Commit is reached only after every write and the result are complete; an exception
			// thrown anywhere earlier skips it.
			executeObject.commit();

		} catch (InvalidRequest iR) {
			// Request parse failures use the invalid-XML bundle text, formatted with the input
			// argument.
			final String strKey = _INVALID_XML_FORMAT;
			final String strMessage =
				String_helper.format(executeObject.getBundleValue(strKey),
					new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				iR,
				_ERROR_BUSSINES_CODE,
				strKey,
				strMessage);

		} catch (InvalidResult iR) {
			// Result building failures use the same key, but the bundle text is used unformatted.
			final String strKey = _INVALID_XML_FORMAT;
			final String strMessage = executeObject.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(
				iR,
				_ERROR_BUSSINES_CODE,
				strKey,
				strMessage);
		}
	}
	
	
	/**
	 * Runs the whole save for one inventory. Each ReglSec entry is updated when it carries a
	 * non-zero id and inserted otherwise. Each entry goes into listOfRegSended under the key type
	 * id + subtype, mapped to its row id. Documents are then inserted and deleted, characteristics
	 * and actions are upserted, and finally deleteRegNotSended removes the rows that were not
	 * sent. With zero entries, only that final cleanup runs.
	 */
	private ICenManMlAsReguToEquResult.Global regulationOperations(
		ICenManMlAsReguToEquRequest.Global reglamentos,
		ExecuteObject executeObject,
		ICenManMlAsReguToEquResult.Global rGlobal)
		throws InvalidResult, InvalidRequest, CenBusinessRuleException {
			

			ICenManMlAsReguToEquResult.Global.Reglamentos rReglamentos = new ICenManMlAsReguToEquResult.Global.Reglamentos();
			ICenManMlAsReguToEquResult.Global.Caract rCaract = new ICenManMlAsReguToEquResult.Global.Caract();
			ICenManMlAsReguToEquResult.Global.Actuaciones rActuaciones = new ICenManMlAsReguToEquResult.Global.Actuaciones();
			ICenManMlAsReguToEquResult.Global.Documentos rDocumentos = new ICenManMlAsReguToEquResult.Global.Documentos();
			
			ICenManMlAsReguToEquRequest.Global.Reglamentos reglament =
			new ICenManMlAsReguToEquRequest.Global.Reglamentos();
			ICenManMlAsReguToEquRequest.Global.Reglamentos.ReglSec reglSec =
			new ICenManMlAsReguToEquRequest.Global.Reglamentos.ReglSec();
			
			// A single entity instance serves every iteration: the update branch replaces it with
			// the row it reads, and the insert branch gives the current instance a new id.
			CenmanMlReglamentoEquipos pRegl = new CenmanMlReglamentoEquipos();
			
			
			
			reglament = reglamentos.getReglamentos();
			// The number of regulation entries sent; zero skips every upsert and every child step.
			int notElement = reglament.getReglSecCount();
			
			// Maps "type id + subtype" keys to regulation row ids for every row sent in this call;
			// the child steps and deleteRegNotSended depend on it.
			Hashtable listOfRegSended = new Hashtable();
			Long loIdSecInv = reglamentos.getIdSecuencialInventario();
			
			
			try {
				
				// Replaced on each call, so the selections from an earlier request on this
				// instance are not seen by insertDocumExt.
				hsEquipsSelec = new Hashtable();
				
				
				
				// The requesting user's id, written as the update user on each row saved.
				String strUserId =
					String.valueOf(executeObject.getRequest().getUser().getId());
				// The class name, written as the update program on each row saved.
				String strClassName = this.getClass().getName();
				
				if(notElement > 0){

					Long loIdReglTipoEquipo = null;
					Long loIdMlRegEquipos = null;
					Long loOptimistLock = null;
					String strDesSubtipoEquipo = "";
					
					// Fresh result block; updateResult appends one entry to it for each row saved.
					rReglamentos = new ICenManMlAsReguToEquResult.Global.Reglamentos();
					

					
					for (int i = 0; i < notElement; i++) {
						
						reglSec = reglament.getReglSec(i);
						loIdMlRegEquipos = reglSec.getIdMlRegEquipos();
						loIdReglTipoEquipo = reglSec.getIdReglTipoEquipo();
						loOptimistLock = reglSec.getOptimistLock();
						strDesSubtipoEquipo = reglSec.getDesSubtipoEquipo();
						String strNumIdentif = reglSec.getNumIdentificacion();
						
						// Logs the identification number of each entry before it is saved.
						Log.getInstance().info("Identificador a guardar:"+strNumIdentif);
						
						
						// A non-null, non-zero id means the row already exists and is updated;
						// null or 0 means a new row is inserted.
						if((loIdMlRegEquipos != null) && (loIdMlRegEquipos.longValue() != 0)){//Viene identificado
							
							pRegl = CenmanMlReglamentoEquipos.read(executeObject.getConnection(), loIdMlRegEquipos);
							
							// If the type changes, or the subtype is cleared on a row that had
							// one, the row's actions and values are deleted first. Example: stored
							// type 3 subtype "X", sent type 3 subtype "" → delete; sent type 3
							// subtype "Y" → kept. A type id must be sent here because longValue is
							// called on it. deleteProcNotSended throws if any action is tied to a
							// work order, which stops the whole save.
							if(loIdReglTipoEquipo.longValue()!=pRegl.getIdReglTipoEquipo() || ((strDesSubtipoEquipo == null || strDesSubtipoEquipo.equals("") )&& !pRegl.isNullDesSubtipoEquipo())){
								deleteProcNotSended(pRegl.getIdMlRegEquipos(), executeObject);
								deleteCaractNotSended(pRegl.getIdMlRegEquipos(), executeObject);
							}
							
							pRegl.setIdReglTipoEquipo(loIdReglTipoEquipo);
							
							// An empty subtype is stored as a database null, not as an empty
							// string.
							if((strDesSubtipoEquipo != null) && !strDesSubtipoEquipo.equals("")){														
								pRegl.setDesSubtipoEquipo(strDesSubtipoEquipo);
							}else{
								pRegl.setNullDesSubtipoEquipo();
								
							}
							
							// Unlike the subtype, an empty identification number is kept as an
							// empty string; only null becomes a database null.
							if(strNumIdentif != null){														
								pRegl.setNumIdentificacion(strNumIdentif);
							}else{
								pRegl.setNullNumIdentificacion();
								
							}
				
							// The lock value the page last received is written back onto the
							// entity before the update.
							pRegl.setOptimistLock(loOptimistLock);
							// The update date is the current time, converted to java.sql.Date
							// through its millisecond value.
							pRegl.setUpdateDate(new Date(new java.util.Date().getTime()));
							pRegl.setUpdateUser(strUserId);
							pRegl.setUpdateProgram(strClassName);
							
							// Writes the row that was read and then changed, using the service's
							// connection.
							pRegl.update(executeObject.getConnection());
							
							// Appends the saved id, lock, type and subtype to the regulations
							// result block.
							rReglamentos = updateResult(pRegl,rReglamentos);
							
						}
						else{//Nuevo inventariado
							
							// A fresh id is obtained through the connection before the new row's
							// fields are filled.
							pRegl.newId(executeObject.getConnection());
							// Only new rows receive the inventory sequence id; updated rows keep
							// the one they were read with.
							pRegl.setIdSecuencialInventario(loIdSecInv);
							pRegl.setIdReglTipoEquipo(loIdReglTipoEquipo);
							
							if((strDesSubtipoEquipo != null) && !strDesSubtipoEquipo.equals("") ){														
								pRegl.setDesSubtipoEquipo(strDesSubtipoEquipo);
							}else{
								pRegl.setNullDesSubtipoEquipo();
								
							}
							
							if(strNumIdentif != null){														
								pRegl.setNumIdentificacion(strNumIdentif);
							}else{
								pRegl.setNullNumIdentificacion();
								
							}
							
							// On insert, the create date and the update date are both set to the
							// current time.
							pRegl.setCreateDate(new Date(new java.util.Date().getTime()));
							pRegl.setUpdateDate(new Date(new java.util.Date().getTime()));
							pRegl.setUpdateUser(strUserId);
							pRegl.setUpdateProgram(strClassName);
							
							pRegl.insert(executeObject.getConnection());
							// The generated id replaces the null or 0 from the request, so the map
							// entry below points to the new row.
							loIdMlRegEquipos = new Long(pRegl.getIdMlRegEquipos());
							
							rReglamentos = updateResult(pRegl, rReglamentos);
						}
						
						
						// Sets the same block object again on each iteration; after the loop it
						// holds every saved row.
						rGlobal.setReglamentos(rReglamentos);
						
						
						
						// Builds the map key by plain concatenation. Type 12 with subtype "B"
						// gives "12B", and type 12 with no subtype gives "12". The child steps
						// build the same key to find the parent row.
						if((strDesSubtipoEquipo != null) && !strDesSubtipoEquipo.equals("") ){
							strDesSubtipoEquipo = loIdReglTipoEquipo.toString()+strDesSubtipoEquipo;
						}else{							
							strDesSubtipoEquipo = loIdReglTipoEquipo.toString();						
						}
						
						
						/*  Mantenemos un hastable con todos los equipos/equipo
						 *  para despues asociar estos con documentos y proc. 
						 */
						
						listOfRegSended.put(strDesSubtipoEquipo, loIdMlRegEquipos);
						// Rows the page flagged as selected also go into hsEquipsSelec under the
						// same key; insertDocumExt reads it for documents sent with the selected
						// flag.
						if(reglSec.getFlgSeleccionado()==1){
							hsEquipsSelec.put(strDesSubtipoEquipo, loIdMlRegEquipos);
						}
						
					}
					
					// Inserts run before the delete list is applied, so a document pair present in
					// both lists ends up removed.
					rDocumentos = insertDocumExt(reglamentos,listOfRegSended, executeObject);
					
					deleteDocumExt(reglamentos, executeObject);
					
					// Characteristic values are saved before actions, and both look up their
					// parent in the same map.
					rCaract = updateCaract(reglamentos,listOfRegSended ,executeObject);
					rActuaciones = updateOper(reglamentos,listOfRegSended ,executeObject);
					
					rGlobal.setCaract(rCaract);
					rGlobal.setActuaciones(rActuaciones);
					rGlobal.setDocumentos(rDocumentos);
				}
				
			} catch (GcgcCorruptedRegisterException gCoE) {
				// Corrupted-register errors from the reads and writes above become business
				// exceptions with the bundle text.
				final String strKey = _CORRUPTED_REGISTER;
				final String strMessage = executeObject.getBundleValue(strKey);
				throw Exception_helper.convertToCenBusinessRuleException(
						gCoE,
					_ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
			} catch (SQLException eSql) {
				// Any SQL failure in the upsert loop or in the child steps it calls is reported
				// with the insert action word and the regulations table name.
				final String strKey = _CANT_MAKE_ACTION_IN_TABLE;
				final String strMessage =
					String_helper.format(
						executeObject.getBundleValue(strKey),
						_INSERT,
						_TABLE_NAME);
				throw Exception_helper.convertToCenBusinessRuleException(
						eSql,
					_ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
			}
			
			
			// Runs after the try block, and also when no regulation was sent; with an empty map,
			// every regulation row of this inventory is deleted along with its children.
			deleteRegNotSended(listOfRegSended, loIdSecInv, executeObject);
			
		
			
		return rGlobal;
	}
	
	/**
	 * Deletes every document link that matches each pair of regulation row id and document id in
	 * the delete list; a pair with no stored link is passed over. Corrupted-register and request
	 * errors are printed to standard error and not rethrown, so the remaining deletes of that call
	 * are skipped and the save goes on. SQL errors propagate to regulationOperations.
	 */
	private void deleteDocumExt(
			ICenManMlAsReguToEquRequest.Global global,
			ExecuteObject executeObject)
			throws CenBusinessRuleException, SQLException, InvalidRequest {
			
			
				ICenManMlAsReguToEquRequest.Global.DocumentosDelete documentosDelete =
				new ICenManMlAsReguToEquRequest.Global.DocumentosDelete();
				ICenManMlAsReguToEquRequest.Global.DocumentosDelete.DocumDelete documDelete =
				new ICenManMlAsReguToEquRequest.Global.DocumentosDelete.DocumDelete();
				
				documentosDelete = global.getDocumentosDelete();
					
			
				CenmanMlEquipDocExt pCenmanMlEquipDocExt = new CenmanMlEquipDocExt();
				try {
					
					// The number of pairs to delete; zero leaves the loop unentered.
					int iElemDelete = documentosDelete.getDocumDeleteCount();					
					
					for(int i=0;i<iElemDelete;i++){
						
						documDelete = documentosDelete.getDocumDelete(i);			
						
						// The search returns every link row for the pair, so the loop below
						// removes duplicates as well.
						Vector vEquipDoc = CenmanMlEquipDocExt.search(executeObject.getConnection(),"ID_ML_REG_EQUIPO = "+documDelete.getIdMlRegEquipos()+"and id_docum ="+documDelete.getIdDocum(),"");		
			
						if(!vEquipDoc.isEmpty()) {
							
							for(int j=0;j<vEquipDoc.size();j++){
								pCenmanMlEquipDocExt = (CenmanMlEquipDocExt)vEquipDoc.get(j);
								pCenmanMlEquipDocExt.delete(executeObject.getConnection());
							}
						}
					}
									
				} catch (GcgcCorruptedRegisterException e) {
					e.printStackTrace();
				} catch (InvalidRequest e) {
					e.printStackTrace();
				} 
		}

	/**
	 * Links each document sent to regulation rows through CenmanMlEquipDocExt, inserting a link
	 * only when the pair does not exist yet. Flag AsocTodos=1 links the document to every row in
	 * the map. Flag Seleccionados=1 links it to each selected row and then to its own row.
	 * Otherwise only its own row is linked. Both flags can be set together, which runs both
	 * passes. Each document adds one result entry.
	 */
	private ICenManMlAsReguToEquResult.Global.Documentos insertDocumExt(
		ICenManMlAsReguToEquRequest.Global global,
		Hashtable listOfRegSended,
		ExecuteObject executeObject)
		throws InvalidRequest, CenBusinessRuleException, SQLException, InvalidResult {
		
		
			
			ICenManMlAsReguToEquRequest.Global.Documentos documentos=
			new ICenManMlAsReguToEquRequest.Global.Documentos();
			ICenManMlAsReguToEquRequest.Global.Documentos.Docum docum =
			new ICenManMlAsReguToEquRequest.Global.Documentos.Docum();
			
			ICenManMlAsReguToEquResult.Global.Documentos rDocumentos=
			new ICenManMlAsReguToEquResult.Global.Documentos();
			ICenManMlAsReguToEquResult.Global.Documentos.Docum rDocum =null;
			
			
			documentos = global.getDocumentos();	
			// The number of documents sent; with zero, an empty documents block is returned.
			int nElement = documentos.getDocumCount();
			
			String strKey = null;
			long loIdMlRegEquipos = 0;
			long loIdDocum = 0;
			
			Vector vReglDoc = null;
			// One link object is reused for every insert in this call; each insert gives it a new
			// id and refills its fields.
			CenmanMlEquipDocExt pCenmanMlEquipDocExt = new CenmanMlEquipDocExt();
				
			if(nElement > 0){
				for(int i=0;i<nElement;i++){
					
					docum = documentos.getDocum(i);
					// The document id is read once and then used for every link made for this
					// document.
					loIdDocum = docum.getIdDocum();
					
					//comprobar que el documento no este ya asociado al equipo
	
					if(docum.getFlgAsocTodos()==1){						
			
							// Links the document to every regulation row sent in this call;
							// Hashtable enumeration order is unspecified.
							for (Enumeration e = listOfRegSended.keys() ; e.hasMoreElements() ;) {
								
								
							strKey = e.nextElement().toString();
							// The values are Long row ids put into the map by
							// regulationOperations.
							loIdMlRegEquipos = ((Long)listOfRegSended.get(strKey)).longValue();							
							
							// Looks up any existing link for the pair, so a document already
							// linked is not linked a second time.
							vReglDoc = CenmanMlEquipDocExt.search(executeObject.getConnection(),"ID_ML_REG_EQUIPO = "+loIdMlRegEquipos+"and id_docum ="+loIdDocum,"");
							
							if ( vReglDoc.isEmpty() ) {							
									
									// A fresh id is drawn for each new link before its fields are
									// set.
									pCenmanMlEquipDocExt.newId(executeObject.getConnection());
		
									pCenmanMlEquipDocExt.setIdDocum(loIdDocum);
									pCenmanMlEquipDocExt.setIdMlRegEquipo(loIdMlRegEquipos);
									// The create and update dates are both set to the current
									// time.
									pCenmanMlEquipDocExt.setCreateDateExtended(new Date(new java.util.Date().getTime()));
									pCenmanMlEquipDocExt.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
									// The user and program are read from the request and the class
									// for each link.
									pCenmanMlEquipDocExt.setUpdateUser(String.valueOf(executeObject.getRequest().getUser().getId()));
									pCenmanMlEquipDocExt.setUpdateProgram(this.getClass().getName());
									
									pCenmanMlEquipDocExt.insert(executeObject.getConnection());
									
							}
							else{
								// An existing link is only traced; nothing is written for it.
								Log.getInstance().trace("Documento ya asociado al equipo.");
							}																				
										
							}											
					
					}
					
					// Selected pass: links the document to every row the page marked as selected,
					// then to the document's own row. Selected keys always exist in
					// listOfRegSended, because both maps are filled in the same loop iteration.
					if(docum.getFlgSeleccionados()==1){
						
			
							for (Enumeration e = hsEquipsSelec.keys() ; e.hasMoreElements() ;) {
								
								
							strKey = e.nextElement().toString();
							// The key comes from hsEquipsSelec, but the id is taken from
							// listOfRegSended, which holds the same id under that key.
							loIdMlRegEquipos = ((Long)listOfRegSended.get(strKey)).longValue();
							
							// Same duplicate check as in the all-rows pass.
							vReglDoc = CenmanMlEquipDocExt.search(executeObject.getConnection(),"ID_ML_REG_EQUIPO = "+loIdMlRegEquipos+"and id_docum ="+loIdDocum,"");
							
							if ( vReglDoc.isEmpty() ) {				
									// Inserts the selected-row link with a new id and fresh audit
									// values.
									pCenmanMlEquipDocExt.newId(executeObject.getConnection());
									
									pCenmanMlEquipDocExt.setIdDocum(loIdDocum);
									pCenmanMlEquipDocExt.setIdMlRegEquipo(loIdMlRegEquipos);
									pCenmanMlEquipDocExt.setCreateDateExtended(new Date(new java.util.Date().getTime()));
									pCenmanMlEquipDocExt.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
									pCenmanMlEquipDocExt.setUpdateUser(String.valueOf(executeObject.getRequest().getUser().getId()));
									pCenmanMlEquipDocExt.setUpdateProgram(this.getClass().getName());
									
									pCenmanMlEquipDocExt.insert(executeObject.getConnection());
		
							}
							else{
								// An existing link is only traced.
								Log.getInstance().trace("Documento ya asociado al equipo.");
							}						
										
							}
													
						
							//Asociamos tambien con el equipo seleccionado
							strKey = docum.getIdReglTipoEquipo().toString();
							// Own-row key: an empty subtype concatenates to the same result as
							// none, so type 7 with "" gives "7", just as in regulationOperations.
							if(docum.getDesSubtipoEquipo() != null){
								strKey = strKey.concat(docum.getDesSubtipoEquipo());
							}
	
							// The document's type and subtype must match a regulation sent in this
							// call; otherwise get returns null and the longValue call throws
							// NullPointerException.
							loIdMlRegEquipos = ((Long)listOfRegSended.get(strKey)).longValue();						
							
							// Same duplicate check, this time for the document's own row.
							vReglDoc = CenmanMlEquipDocExt.search(executeObject.getConnection(),"ID_ML_REG_EQUIPO = "+loIdMlRegEquipos+"and id_docum ="+loIdDocum,"");
							
							if ( vReglDoc.isEmpty() ) {				
							
							// Inserts the own-row link when none exists.
							pCenmanMlEquipDocExt.newId(executeObject.getConnection());
							
							pCenmanMlEquipDocExt.setIdDocum(loIdDocum);
							pCenmanMlEquipDocExt.setIdMlRegEquipo(loIdMlRegEquipos);
							pCenmanMlEquipDocExt.setCreateDateExtended(new Date(new java.util.Date().getTime()));
							pCenmanMlEquipDocExt.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
							pCenmanMlEquipDocExt.setUpdateUser(String.valueOf(executeObject.getRequest().getUser().getId()));
							pCenmanMlEquipDocExt.setUpdateProgram(this.getClass().getName());
							
							pCenmanMlEquipDocExt.insert(executeObject.getConnection());							
							}
							else{
								// An existing own-row link is only traced.
								Log.getInstance().trace("Documento ya asociado al equipo.");
							}
						
					}else{
						
						//Asociamos el documento solo al equipo seleccionado
						strKey = docum.getIdReglTipoEquipo().toString();
						// Builds the own-row key in the same way as the selected branch.
						if(docum.getDesSubtipoEquipo() != null){
							strKey = strKey.concat(docum.getDesSubtipoEquipo());
						}

						// As above, the key must belong to a regulation sent in this call.
						loIdMlRegEquipos = ((Long)listOfRegSended.get(strKey)).longValue();									
						
						// Checks for an existing link before inserting one.
						vReglDoc = CenmanMlEquipDocExt.search(executeObject.getConnection(),"ID_ML_REG_EQUIPO = "+loIdMlRegEquipos+"and id_docum ="+loIdDocum,"");
						
						if ( vReglDoc.isEmpty() ) {					
						
							// Inserts the single own-row link when the pair has none yet.
							pCenmanMlEquipDocExt.newId(executeObject.getConnection());
							
							pCenmanMlEquipDocExt.setIdDocum(loIdDocum);
							pCenmanMlEquipDocExt.setIdMlRegEquipo(loIdMlRegEquipos);
							pCenmanMlEquipDocExt.setCreateDateExtended(new Date(new java.util.Date().getTime()));
							pCenmanMlEquipDocExt.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
							pCenmanMlEquipDocExt.setUpdateUser(String.valueOf(executeObject.getRequest().getUser().getId()));
							pCenmanMlEquipDocExt.setUpdateProgram(this.getClass().getName());
						
							pCenmanMlEquipDocExt.insert(executeObject.getConnection());
						}
						else{
							// An existing link is only traced.
							Log.getInstance().trace("Documento ya asociado al equipo.");
						}
												
					}
					
					// Result entry per document. The link id is whatever id the shared link object
					// holds after this document's passes, which is the last link inserted if there
					// was one. The regulation id is the document's own row, because both branches
					// above set it last.
					rDocum =  new ICenManMlAsReguToEquResult.Global.Documentos.Docum();
					rDocum.setIdDocum(new Long(loIdDocum));
					rDocum.setIdMlEquipDocExt(new Long(pCenmanMlEquipDocExt.getIdMlEquipDocExt()));
					rDocum.setIdMlRegEquipos(new Long(loIdMlRegEquipos));		
					rDocumentos.addDocum(rDocum);
					
				}
					
			}		
		// Returns one entry for each document sent.
		return rDocumentos;
	}
	
	
	
	/**
	 * Deletes every inventory grouping row of this inventory sequence that carries the given
	 * regulation type; deleteRegNotSended calls it after removing a regulation row of that type.
	 */
	private void deleteInvNotRegl(long loIdReglTipoEquipo, Long loIdSecInv, ExecuteObject executeObject) throws CenBusinessRuleException, InvalidResult {
		
		CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
		Vector vecListOfEquipInven = null;			
		
			try {
				
				// The where clause combines the inventory sequence prefix with a filter on the
				// regulation type.
				vecListOfEquipInven = CenmanInvAgrupInventario.search(
						executeObject.getConnection(),
						_ID_SEC_INV + loIdSecInv.longValue() + "AND id_regl_tipo_equipo="+ loIdReglTipoEquipo,null);
				
				
				
				// Each grouping row that matches is deleted one by one through the service's
				// connection.
				for (int j = 0; j < vecListOfEquipInven.size(); j++) {
								
					pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecListOfEquipInven.elementAt(j);
					pCenmanInvAgrupInventario.delete(executeObject.getConnection());	
					
				}
				
			} catch (SQLException e) {
				// SQL failures are reported as a delete on the regulations table.
				final String strKey = _CANT_MAKE_ACTION_IN_TABLE;
				final String strMessage =
					String_helper.format(
						executeObject.getBundleValue(strKey),
						_DELETE,
						_TABLE_NAME);
				throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
			} catch (GcgcCorruptedRegisterException e) {
				// Corrupted-register errors become business exceptions with the bundle text.
				final String strKey = _CORRUPTED_REGISTER;
				final String strMessage = executeObject.getBundleValue(strKey);
				throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
			}
		
	}
	
	
	/**
	 * Upserts each characteristic value row. A non-zero id reads the stored row and updates it.
	 * Otherwise a new row is attached to the regulation row that the map finds under the type +
	 * subtype key. Each value field (list value id, number, date, text) is stored as null when it
	 * is absent. Returns one result entry per input, built from the saved entity.
	 */
	private ICenManMlAsReguToEquResult.Global.Caract updateCaract(
		ICenManMlAsReguToEquRequest.Global global,
		Hashtable listOfRegSended,
		ExecuteObject executeObject)
		throws InvalidResult, InvalidRequest, CenBusinessRuleException {
		
			
			// The user id and class name become the audit fields of each row written.
			String strUserId =
				String.valueOf(executeObject.getRequest().getUser().getId());
			String strClassName = this.getClass().getName();
			
			ICenManMlAsReguToEquRequest.Global.Caract caract =
			new ICenManMlAsReguToEquRequest.Global.Caract();
			ICenManMlAsReguToEquRequest.Global.Caract.CaractSec caractSec =
			new ICenManMlAsReguToEquRequest.Global.Caract.CaractSec();
			ICenManMlAsReguToEquResult.Global.Caract rCaract= new ICenManMlAsReguToEquResult.Global.Caract();
			ICenManMlAsReguToEquResult.Global.Caract.CaractSec rCaractSec=null;
			// Shared across iterations: the update branch replaces it, and the insert branch gives
			// it a new id.
			CenmanMlValEquip pCenmanMlValEquip = new CenmanMlValEquip();
			
			caract = global.getCaract();
			// The number of characteristic entries; zero returns an empty block.
			int nElement = caract.getCaractSecCount();
			try {
				
				if(nElement > 0){
					
					
					for(int i=0;i<nElement;i++){
						
						caractSec = caract.getCaractSec(i);					
						
						Long loIdMlValEquip = caractSec.getIdMlValEquip();
						Long loIdMlCaractVal = caractSec.getIdMlCaractVal();				
						Long loIdMlFichaCaract = caractSec.getIdMlFichaCaract();
						Long loOptimistLock = caractSec.getOptimistLock();
						Double douValorNumerico = caractSec.getValorNumerico();
						java.util.Date datValorFecha = caractSec.getValorFecha();
						
						Long loIdReglTipoEquipo = caractSec.getIdReglTipoEquipo();
						String strDesSubtipoEquipo = caractSec.getDesSubtipoEquipo();
						String straux="";
						String strValorAlfanumerico=caractSec.getValorAlfanumerico();
						
						//Estamos modificando
						if((loIdMlValEquip != null) && (loIdMlValEquip.longValue() != 0)){
							
							// On update, only the lock, audit fields and the four value fields
							// change; the parent row and card id stay as stored.
							pCenmanMlValEquip = CenmanMlValEquip.read(executeObject.getConnection(), loIdMlValEquip);
							
							pCenmanMlValEquip.setUpdateDate(new Date(new java.util.Date().getTime()));
							pCenmanMlValEquip.setUpdateUser(strUserId);
							pCenmanMlValEquip.setUpdateProgram(strClassName);
							// The lock value sent by the page is written back onto the entity.
							pCenmanMlValEquip.setOptimistLock(loOptimistLock);										
							
							// A null list value id is stored as a database null.
							if(loIdMlCaractVal == null){
								pCenmanMlValEquip.setNullIdMlCaractVal();
							}
							else
							pCenmanMlValEquip.setIdMlCaractVal(loIdMlCaractVal);
														
							// A null number is stored as a database null.
							if(douValorNumerico == null){
								pCenmanMlValEquip.setNullValorNumerico();
							}
							else
							pCenmanMlValEquip.setValorNumerico(douValorNumerico);
								
							// A date from the request is converted to java.sql.Date through its
							// millisecond value.
							if(datValorFecha == null){
								pCenmanMlValEquip.setNullValorFecha();
							}
							else
							pCenmanMlValEquip.setValorFecha(new Date(datValorFecha.getTime()));
							
							// Text is written as given, including an empty string; only null
							// becomes a database null.
							if(strValorAlfanumerico == null){
								pCenmanMlValEquip.setNullValorAlfanumerico();								
							}
							else{
								Log.getInstance().info("Valor Alf Recibido:"+strValorAlfanumerico);
								pCenmanMlValEquip.setValorAlfanumerico(strValorAlfanumerico);
							}
								
						
							// Writes the updated value row.
							pCenmanMlValEquip.update(executeObject.getConnection());
														
						}	
						else{
							
							//Estamos insertando
							
							pCenmanMlValEquip.newId(executeObject.getConnection());													
														
							// New value rows get the current time as both create and update date.
							pCenmanMlValEquip.setCreateDate(new Date(new java.util.Date().getTime()));
							pCenmanMlValEquip.setUpdateDate(new Date(new java.util.Date().getTime()));
							pCenmanMlValEquip.setUpdateUser(strUserId);
							pCenmanMlValEquip.setUpdateProgram(strClassName);									
							
							// Same key rule as regulationOperations: type 4 with subtype "C" gives
							// "4C", and type 4 with an empty subtype gives "4".
							if((strDesSubtipoEquipo != null) && !strDesSubtipoEquipo.equals("") ){
								straux = loIdReglTipoEquipo.toString()+strDesSubtipoEquipo;
							}else{							
								straux = loIdReglTipoEquipo.toString();						
							}
							
							// The parent id comes from the map; a key that was not sent in this
							// call yields null here.
							pCenmanMlValEquip.setIdMlRegEquipos((Long)listOfRegSended.get(straux));									
							// The characteristic card id is set only on insert.
							pCenmanMlValEquip.setIdMlFichaCaract(loIdMlFichaCaract);		
							
							// The same null handling as in the update branch applies to all four
							// value fields.
							if(loIdMlCaractVal == null){
								pCenmanMlValEquip.setNullIdMlCaractVal();								
							}
							else
							pCenmanMlValEquip.setIdMlCaractVal(loIdMlCaractVal);
														
							if(douValorNumerico == null){
								pCenmanMlValEquip.setNullValorNumerico();								
							}
							else
							pCenmanMlValEquip.setValorNumerico(douValorNumerico);
								
							if(datValorFecha == null){
								pCenmanMlValEquip.setNullValorFecha();								
							}
							else
							pCenmanMlValEquip.setValorFecha(new Date(datValorFecha.getTime()));									
							
							if(strValorAlfanumerico == null){
								pCenmanMlValEquip.setNullValorAlfanumerico();								
							}
							else{
								Log.getInstance().info("Valor Alf Recibido:"+strValorAlfanumerico);
								pCenmanMlValEquip.setValorAlfanumerico(strValorAlfanumerico);
							}
								
							// Inserts the new value row.
							pCenmanMlValEquip.insert(executeObject.getConnection());									
						}
						
						
						// Result entry built from the entity after the write, so the page gets the
						// ids and lock the entity now holds.
						rCaractSec = new ICenManMlAsReguToEquResult.Global.Caract.CaractSec();
						rCaractSec.setIdMlValEquip(new Long(pCenmanMlValEquip.getIdMlValEquip()));
						rCaractSec.setIdMlRegEquipos(new Long(pCenmanMlValEquip.getIdMlRegEquipos()));
						rCaractSec.setIdMlFichaCaract(new Long(pCenmanMlValEquip.getIdMlFichaCaract()));
						rCaractSec.setOptimistLock(new Long(pCenmanMlValEquip.getOptimistLock()));
						
						// A null list value is returned as null, not as zero.
						if((pCenmanMlValEquip.isNullIdMlCaractVal()== false)){
							rCaractSec.setIdMlCaractVal(new Long(pCenmanMlValEquip.getIdMlCaractVal()));
						}else{
							Long lonAux = null;
							rCaractSec.setIdMlCaractVal(lonAux);
						}
						
						// A null number is returned as null.
						if((pCenmanMlValEquip.isNullValorNumerico()== false)){
							rCaractSec.setValorNumerico(new Double(pCenmanMlValEquip.getValorNumerico()));
						}else{
							Double douAux = null;
							rCaractSec.setValorNumerico(douAux);
						}		
						
						// Text is set only when it is non-null; otherwise the result field is left
						// unset.
						if((pCenmanMlValEquip.isNullValorAlfanumerico()== false)){
							Log.getInstance().info("Valor Alf Recibido:"+pCenmanMlValEquip.getValorAlfanumerico());
							rCaractSec.setValorAlfanumerico(pCenmanMlValEquip.getValorAlfanumerico());							
						}
						
						
						// The date is passed through unchanged.
						rCaractSec.setValorFecha(pCenmanMlValEquip.getValorFecha());
						// The type and subtype come from the request, not from the entity, so the
						// page can match the entry to what it sent.
						rCaractSec.setIdReglTipoEquipo(loIdReglTipoEquipo);
						// A null subtype is returned as an empty string.
						if(strDesSubtipoEquipo != null)
							rCaractSec.setDesSubtipoEquipo(strDesSubtipoEquipo);
						else{
							String strAux = "";
							rCaractSec.setDesSubtipoEquipo(strAux);
						}											
						
						
						rCaract.addCaractSec(rCaractSec);						
																	
					}

				}		
				
			} catch (SQLException eSql) {
				// SQL failures are reported as an update on the value table.
				final String strKey = _CANT_MAKE_ACTION_IN_TABLE;
				final String strMessage =
					String_helper.format(
						executeObject.getBundleValue(strKey),
						_UPDATE,
						_TABLE_NAME_VAL_EQUIP);
				throw Exception_helper.convertToCenBusinessRuleException(
					eSql,
					_ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
			} catch (GcgcCorruptedRegisterException gCoE) {
				// Corrupted-register errors become business exceptions with the bundle text.
				final String strKey = _CORRUPTED_REGISTER;
				final String strMessage = executeObject.getBundleValue(strKey);
				throw Exception_helper.convertToCenBusinessRuleException(
					gCoE,
					_ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
			}										
			
		return rCaract;
	}
	
	/**
	 * Upserts each action row. On both paths the entity goes through CenManFormulationEvaluation
	 * (executeOperation, then actuacionInhibida) before the write, so the fields it sets are
	 * saved. On update, a changed or missing type code resets remaining days to 0. The code from
	 * CenManShared.getMtlCodeNewFormula clears the next inspection date. Every new row starts with
	 * 0 remaining days. The result adds work order, document, periodicity, category, inhibition
	 * and task data.
	 */
	private ICenManMlAsReguToEquResult.Global.Actuaciones updateOper(
		ICenManMlAsReguToEquRequest.Global global,
		Hashtable listOfRegSended,
		ExecuteObject executeObject)
		throws InvalidResult, InvalidRequest, CenBusinessRuleException {
		
			String strUserId =
				String.valueOf(executeObject.getRequest().getUser().getId());
			String strClassName = this.getClass().getName();
			
			ICenManMlAsReguToEquRequest.Global.Actuaciones actuaciones =
			new ICenManMlAsReguToEquRequest.Global.Actuaciones();
			ICenManMlAsReguToEquRequest.Global.Actuaciones.ActuacionesSec actuacionesSec =
			new ICenManMlAsReguToEquRequest.Global.Actuaciones.ActuacionesSec();
			ICenManMlAsReguToEquResult.Global.Actuaciones rActuaciones= new ICenManMlAsReguToEquResult.Global.Actuaciones();
			ICenManMlAsReguToEquResult.Global.Actuaciones.ActuacionesSec rActuacionesSec = null;
			CenmanMlValEquipAct pCenmanMlValEquipAct = new CenmanMlValEquipAct();
			
			actuaciones = global.getActuaciones();
			// The number of action entries; zero returns an empty block.
			int nElement = actuaciones.getActuacionesSecCount();
			try {
				
				if(nElement > 0){
					
					for(int i=0;i<nElement;i++){
						
						actuacionesSec = actuaciones.getActuacionesSec(i);														
						
						Long loIdMlValEquipAct = actuacionesSec.getIdMlValEquipAct();
						Long loIdMlTipoActuacion = actuacionesSec.getIdMlTipoActuacion();			
						Long loOptimistLock = actuacionesSec.getOptimistLock();
						java.util.Date datFecReferencia = actuacionesSec.getFecReferencia();
						
						Long loIdReglTipoEquipo = actuacionesSec.getIdReglTipoEquipo();
						String strDesSubtipoEquipo = actuacionesSec.getDesSubtipoEquipo();
						
						String straux="";
						String strCodTipoActuacion= actuacionesSec.getCodTipoActuacion();
						actuacionesSec.getFecProxInspeccion();
						// A non-null, non-zero id updates the existing action; otherwise a new one
						// is inserted.
						if((loIdMlValEquipAct != null) && (loIdMlValEquipAct.longValue() != 0)){
							
							// Reads the stored action; its type code is compared with the
							// requested one below.
							pCenmanMlValEquipAct = CenmanMlValEquipAct.read(executeObject.getConnection(), loIdMlValEquipAct);
							
							pCenmanMlValEquipAct.setUpdateDate(new Date(new java.util.Date().getTime()));
							pCenmanMlValEquipAct.setUpdateUser(strUserId);
							pCenmanMlValEquipAct.setUpdateProgram(strClassName);
							// The lock value sent by the page is written back before the
							// evaluation and the update.
							pCenmanMlValEquipAct.setOptimistLock(loOptimistLock);
														
							// A null reference date is stored as a database null.
							if(datFecReferencia == null){
								pCenmanMlValEquipAct.setNullFecReferencia();
							}
							else
								pCenmanMlValEquipAct.setFecReferencia(new Date(datFecReferencia.getTime()));
	
							// A new evaluator is made for each row and given the service's
							// connection, and unLoadCharacteristic is called before
							// executeOperation. The entity returned by each call replaces the
							// local one.
							CenManFormulationEvaluation formulador = new CenManFormulationEvaluation();
							formulador.setConnection(executeObject.getConnection());
							formulador.unLoadCharacteristic();
							pCenmanMlValEquipAct = formulador.executeOperation(pCenmanMlValEquipAct, executeObject);
							pCenmanMlValEquipAct = formulador.actuacionInhibida(pCenmanMlValEquipAct, executeObject);
							
							// Compares the code held by the entity at this point (read, then
							// evaluated) with the code sent. Stored "A", sent "B" → remaining days
							// 0. Stored "A", sent "A" → the value is kept.
							if(null != strCodTipoActuacion && !pCenmanMlValEquipAct.isNullCodTipoActuacion()){
								if(!strCodTipoActuacion.equals(pCenmanMlValEquipAct.getCodTipoActuacion())){
									pCenmanMlValEquipAct.setDiasRestantes(0);//se resetea dias restantes
								}
							}
							
							// A missing code clears the stored code and also resets remaining
							// days.
							if(null !=strCodTipoActuacion){
								pCenmanMlValEquipAct.setCodTipoActuacion(strCodTipoActuacion);
							}else{
								pCenmanMlValEquipAct.setNullCodTipoActuacion();
								pCenmanMlValEquipAct.setDiasRestantes(0);//se resetea dias restantes
							}
							
							// Because this comes after the evaluator, the next inspection date is
							// saved as null for the new-formula code, whatever the evaluator set.
							if((null !=strCodTipoActuacion) && (strCodTipoActuacion.equals(CenManShared.getMtlCodeNewFormula()))){
								//se limpia la fecha de proxima inspeccion
								pCenmanMlValEquipAct.setNullFecProxInspeccion();
							}
							
							// Writes the updated action row.
							pCenmanMlValEquipAct.update(executeObject.getConnection());	
													
						}else{
							
							//Estamos insertando							
							pCenmanMlValEquipAct = new CenmanMlValEquipAct();
							// Inserts start from a new entity, which then obtains a fresh id
							// through the connection.
							pCenmanMlValEquipAct.newId(executeObject.getConnection());													
														
							// New actions get the current time as both create and update date.
							pCenmanMlValEquipAct.setCreateDate(new Date(new java.util.Date().getTime()));
							pCenmanMlValEquipAct.setUpdateDate(new Date(new java.util.Date().getTime()));
							pCenmanMlValEquipAct.setUpdateUser(strUserId);
							pCenmanMlValEquipAct.setUpdateProgram(strClassName);									
							
							// Same key rule as the regulation loop; it picks the parent row from
							// the map.
							if((strDesSubtipoEquipo != null) && !strDesSubtipoEquipo.equals("") ){
								straux = loIdReglTipoEquipo.toString()+strDesSubtipoEquipo;
							}else{							
								straux = loIdReglTipoEquipo.toString();						
							}
							
							// A key that was not sent in this call yields null as the parent id.
							pCenmanMlValEquipAct.setIdMlRegEquipos((Long)listOfRegSended.get(straux));									
							// The action type id is set only on insert.
							pCenmanMlValEquipAct.setIdMlTipoActuacion(loIdMlTipoActuacion);		
	
							// A null reference date is stored as a database null.
							if(datFecReferencia == null){
								pCenmanMlValEquipAct.setNullFecReferencia();
							}
							else
							pCenmanMlValEquipAct.setFecReferencia(new Date(datFecReferencia.getTime()));									
	
	
							// The same evaluator steps as the update branch run on the new entity.
							CenManFormulationEvaluation formulador = new CenManFormulationEvaluation();
							formulador.setConnection(executeObject.getConnection());
							formulador.unLoadCharacteristic();
							pCenmanMlValEquipAct = formulador.executeOperation(pCenmanMlValEquipAct, executeObject);		
							pCenmanMlValEquipAct = formulador.actuacionInhibida(pCenmanMlValEquipAct, executeObject);
														
							// The sent code, or null, is stored; no reset check is needed because
							// the row is new.
							if(null !=strCodTipoActuacion){
								pCenmanMlValEquipAct.setCodTipoActuacion(strCodTipoActuacion);
							}else{
								pCenmanMlValEquipAct.setNullCodTipoActuacion();
							}
							
							// The new-formula code clears the next inspection date here as well.
							if((null !=strCodTipoActuacion) && (strCodTipoActuacion.equals(CenManShared.getMtlCodeNewFormula()))){
								//se limpia la fecha de proxima inspeccion
								pCenmanMlValEquipAct.setNullFecProxInspeccion();
							}
							// New rows start with zero remaining days, whatever the evaluator
							// computed.
							pCenmanMlValEquipAct.setDiasRestantes(0);
							// Inserts the new action row.
							pCenmanMlValEquipAct.insert(executeObject.getConnection());									
						}
						// Result entry built from the saved entity.
						rActuacionesSec = new ICenManMlAsReguToEquResult.Global.Actuaciones.ActuacionesSec();
						rActuacionesSec.setIdMlValEquipAct(new Long(pCenmanMlValEquipAct.getIdMlValEquipAct()));
						rActuacionesSec.setIdMlRegEquipos(new Long(pCenmanMlValEquipAct.getIdMlRegEquipos()));
						rActuacionesSec.setIdMlTipoActuacion(new Long(pCenmanMlValEquipAct.getIdMlTipoActuacion()));
						rActuacionesSec.setOptimistLock(new Long(pCenmanMlValEquipAct.getOptimistLock()));
						rActuacionesSec.setFecReferencia(pCenmanMlValEquipAct.getFecReferencia()); 
						
						// When the action is linked to a work order, its number and id are read
						// from CenmanEmOrdenTrabajo; otherwise both are empty strings.
						if((pCenmanMlValEquipAct.isNullIdOt()== false)){
							CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo =
							CenmanEmOrdenTrabajo.read(executeObject.getConnection(), pCenmanMlValEquipAct.getIdOt());
							rActuacionesSec.setNumOt(String.valueOf(pCenmanEmOrdenTrabajo.getNumOt()));
							rActuacionesSec.setIdOt(String.valueOf(pCenmanEmOrdenTrabajo.getIdOt()));
						}else{
							String strAux = "";
							rActuacionesSec.setNumOt(strAux);
							rActuacionesSec.setIdOt(strAux);							
						}
						
						// When the action is linked to an internal document, its code and id are
						// read from CenmanEmDocumentoInt; otherwise both are empty strings.
						if((pCenmanMlValEquipAct.isNullIdDocumentoInt()== false)){
							CenmanEmDocumentoInt pCenmanEmDocumentoInt =
							CenmanEmDocumentoInt.read(executeObject.getConnection(), pCenmanMlValEquipAct.getIdDocumentoInt());
							rActuacionesSec.setCodDocumento(pCenmanEmDocumentoInt.getCodDocumento());
							rActuacionesSec.setIdDocumento(String.valueOf(pCenmanEmDocumentoInt.getIdDocumento()));
						}else{
							String strAux = "";
							rActuacionesSec.setCodDocumento(strAux);
							rActuacionesSec.setIdDocumento(strAux);
						}
						
						// Null competence, periodicity and corrected periodicity are returned as
						// empty strings, and numbers are returned as text.
						if((pCenmanMlValEquipAct.isNullCompetencia()== false)){
							rActuacionesSec.setCompetencia(pCenmanMlValEquipAct.getCompetencia());
						}else{
							String strAux = "";
							rActuacionesSec.setCompetencia(strAux);
						}
						
						if((pCenmanMlValEquipAct.isNullPeriodicidad()== false)){
							rActuacionesSec.setPeriodicidad(String.valueOf(pCenmanMlValEquipAct.getPeriodicidad()));
						}else{
							String strAux = "";
							rActuacionesSec.setPeriodicidad(strAux);
						}
						
						if((pCenmanMlValEquipAct.isNullPeriodicidadCorr()== false)){
							rActuacionesSec.setPeriodicidadCorr(String.valueOf(pCenmanMlValEquipAct.getPeriodicidadCorr()));
						}else{
							String strAux = "";
							rActuacionesSec.setPeriodicidadCorr(strAux);
						}
						
						// Last and next inspection dates are passed through as the entity holds
						// them.
						rActuacionesSec.setFecUltInspeccion(pCenmanMlValEquipAct.getFecUltInspeccion());
						rActuacionesSec.setFecProxInspeccion(pCenmanMlValEquipAct.getFecProxInspeccion());
								
						// The type and subtype come from the request; a null subtype becomes an
						// empty string.
						rActuacionesSec.setIdReglTipoEquipo(loIdReglTipoEquipo);
						if(strDesSubtipoEquipo != null)
							rActuacionesSec.setDesSubtipoEquipo(strDesSubtipoEquipo);
						else{
							String strAux = "";
							rActuacionesSec.setDesSubtipoEquipo(strAux);
						}
						
						// se aniade categoria
						if (pCenmanMlValEquipAct
								.isNullCategoria()
								&& pCenmanMlValEquipAct
										.getCategoria()
										.equals("0")) {
							// The category is blanked only when the field is null and its getter
							// returns "0"; in every other case the getter's value is sent.
							String strAux = "";
							rActuacionesSec
									.setCategoria(strAux);
						} else {
							rActuacionesSec
									.setCategoria(pCenmanMlValEquipAct
											.getCategoria());
						}
						
						// se aniade diasRestantes
						if (pCenmanMlValEquipAct
								.isNullDiasRestantes()
								&& pCenmanMlValEquipAct
										.getDiasRestantes() == 0) {
							// Remaining days follow the same rule, with 0 instead of "0".
							String strAux = "";
							rActuacionesSec
									.setDiasRestantes(strAux);
						} else {
							rActuacionesSec
									.setDiasRestantes(String
											.valueOf(pCenmanMlValEquipAct
													.getDiasRestantes()));
						}
						
						// observaciones: descripcion de la actuacion que inhibe,
						// solo si la actuacion esta inhibida
						String strObservaciones = "";
						// Subquery that selects the action code of the inhibiting action type;
						// code table rows whose idTab is 'M1B' and whose COD is in that set give
						// the description.
						String strWhere = "(select cod_actuacion from cenman_ml_ficha_actuaciones "
									+ "where id_ml_tipo_actuacion = "
									+ pCenmanMlValEquipAct
											.getIdMlActuacionInhibe()
									+ ")";
						// The lookup runs for every action, inhibited or not.
						Vector vTabla = CenbdtTabla
									.search(executeObject.getConnection(),
											"idTab = 'M1B' AND COD IN "
													+ strWhere, "");
						// Only the description of the first matching row is used.
						if (!vTabla.isEmpty()) {
							strObservaciones = ((CenbdtTabla) vTabla.get(0)).getDes();
						}
						
						// The description is sent only when the action is inhibited; otherwise
						// observations are empty.
						if (pCenmanMlValEquipAct.getFlgInhibida()) {
							rActuacionesSec.setObservaciones(strObservaciones);
						} else {
							rActuacionesSec.setObservaciones("");
						}

						// The inhibition period is sent as text, or as an empty string when null.
						if (!pCenmanMlValEquipAct
								.isNullPeriodoInhibicion()) {
							rActuacionesSec.setPeriodoInhibicion(String.valueOf(pCenmanMlValEquipAct.getPeriodoInhibicion()));
						} else {
							rActuacionesSec
									.setPeriodoInhibicion("");
						}
						
						// The DesOt value is used as the key to read the task from
						// CenmanEmDocTareas, and the task's description is sent.
						if (!pCenmanMlValEquipAct
								.isNullDesOt()) {
							CenmanEmDocTareas pTarea =
								CenmanEmDocTareas.read(executeObject.getConnection(), pCenmanMlValEquipAct.getDesOt());		
							
							rActuacionesSec.setDesOt(pTarea.getDesTarea());
						} else {
							rActuacionesSec
									.setDesOt("");
						}				
						
						// One result entry per action sent.
						rActuaciones.addActuacionesSec(rActuacionesSec);											
					}					
			}		
				
			} catch (SQLException eSql) {
				// SQL failures are reported as an update on the value table.
				final String strKey = _CANT_MAKE_ACTION_IN_TABLE;
				final String strMessage =
					String_helper.format(
						executeObject.getBundleValue(strKey),
						_UPDATE,
						_TABLE_NAME_VAL_EQUIP);
				throw Exception_helper.convertToCenBusinessRuleException(
					eSql,
					_ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
			} catch (GcgcCorruptedRegisterException gCoE) {
				// Corrupted-register errors become business exceptions with the bundle text.
				final String strKey = _CORRUPTED_REGISTER;
				final String strMessage = executeObject.getBundleValue(strKey);
				throw Exception_helper.convertToCenBusinessRuleException(
					gCoE,
					_ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
			}				
			
		return rActuaciones;
	}
	
	
	/**
	 * Reads every regulation row of the inventory and deletes each one whose id is not a value in
	 * listOfRegSended. Its actions and values are deleted first, then the inventory grouping rows
	 * of its type. Example: sent ids {10, 11}, stored {10, 11, 12} → only 12 and its children are
	 * deleted.
	 */
	private void deleteRegNotSended(
			Hashtable listOfRegSended,
			Long loIdSecInv,
			ExecuteObject executeObject)
			throws CenBusinessRuleException, InvalidResult {
				
				CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos = null;
				Vector vecListOfReg = null;
				long loNumberOfReg = 0;
				long loIdMlRegEquipos = 0;
				
					try {						
						
						// Loads every regulation row linked to this inventory sequence.
						vecListOfReg = CenmanMlReglamentoEquipos.search(
								executeObject.getConnection(),
								_ID_SEC_INV + loIdSecInv.longValue(),null);
						
						// The number of stored rows to check.
						loNumberOfReg = vecListOfReg.size();
						
						for (int i = 0; i < loNumberOfReg; i++) {
										
							pCenmanMlReglamentoEquipos = (CenmanMlReglamentoEquipos) vecListOfReg.elementAt(i);
							
							loIdMlRegEquipos = pCenmanMlReglamentoEquipos.getIdMlRegEquipos();
							long loIdReglTipoEquipo = pCenmanMlReglamentoEquipos.getIdReglTipoEquipo();
							
							// Hashtable.contains tests the map's values, not its keys, so this
							// checks the row id against the ids sent; Long equality compares the
							// numbers.
							if(!listOfRegSended.contains(new Long(loIdMlRegEquipos)) ){
								
								// The children are removed before the regulation row, so a
								// work-order block in deleteProcNotSended throws before the parent
								// row is touched.
								deleteProcNotSended(loIdMlRegEquipos, executeObject);
								deleteCaractNotSended(loIdMlRegEquipos, executeObject);

								pCenmanMlReglamentoEquipos.delete(executeObject.getConnection());
								// The grouping rows are removed for the whole type within this
								// inventory, after the parent row is deleted.
								deleteInvNotRegl(loIdReglTipoEquipo,loIdSecInv, executeObject);
							}
						}
									
					} catch (SQLException e) {
						// SQL failures are reported as a delete on the regulations table.
						final String strKey = _CANT_MAKE_ACTION_IN_TABLE;
						final String strMessage =
							String_helper.format(
								executeObject.getBundleValue(strKey),
								_DELETE,
								_TABLE_NAME);
						throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							strKey,
							strMessage);
					} catch (GcgcCorruptedRegisterException e) {
						// Corrupted-register errors become business exceptions with the bundle
						// text.
						final String strKey = _CORRUPTED_REGISTER;
						final String strMessage = executeObject.getBundleValue(strKey);
						throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							strKey,
							strMessage);
					}
				
			}
	
	/**
	 * Deletes every characteristic value row that points to the given regulation row; called when
	 * a row's type or subtype is reset and when a row is removed.
	 */
	private void deleteCaractNotSended(
			long loIdMlRegEquipos,			
			ExecuteObject executeObject)
			throws CenBusinessRuleException, InvalidResult {
				
				CenmanMlValEquip pCenmanMlValEquip = null;
				Vector vecListOfCar = null;
				long loNumberOfCar = 0;
				
					try {						
						
						// Finds the value rows by their regulation link column.
						vecListOfCar = CenmanMlValEquip.search(
								executeObject.getConnection(),
								_ID_ML_REG_EQUIP + loIdMlRegEquipos,null);
						
						loNumberOfCar = vecListOfCar.size();
						
						// Each row found is deleted one by one; with none found, nothing happens.
						for (int i = 0; i < loNumberOfCar; i++) {
										
							pCenmanMlValEquip = (CenmanMlValEquip) vecListOfCar.elementAt(i);							
							pCenmanMlValEquip.delete(executeObject.getConnection());															
						}					
			
					} catch (SQLException e) {
						// SQL failures are reported as a delete on the regulations table.
						final String strKey = _CANT_MAKE_ACTION_IN_TABLE;
						final String strMessage =
							String_helper.format(
								executeObject.getBundleValue(strKey),
								_DELETE,
								_TABLE_NAME);
						throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							strKey,
							strMessage);
					} catch (GcgcCorruptedRegisterException e) {
						// Corrupted-register errors become business exceptions with the bundle
						// text.
						final String strKey = _CORRUPTED_REGISTER;
						final String strMessage = executeObject.getBundleValue(strKey);
						throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							strKey,
							strMessage);
					}
				
			}
	
	/**
	 * Deletes every action row of the given regulation row. It throws CenBusinessRuleException as
	 * soon as it meets one linked to a work order; rows earlier in the list are already deleted by
	 * then, and executeBusinessImpl does not reach its commit.
	 */
	private void deleteProcNotSended(
			long loIdMlRegEquipos,			
			ExecuteObject executeObject)
			throws CenBusinessRuleException, InvalidResult {
				
				CenmanMlValEquipAct pCenmanMlValEquipAct = null;
				Vector vecListOfProc = null;
				long loNumberOfProc = 0;
				
					try {						
						
						// Finds the action rows by their regulation link column.
						vecListOfProc = CenmanMlValEquipAct.search(
								executeObject.getConnection(),
								_ID_ML_REG_EQUIP + loIdMlRegEquipos,null);
						
						loNumberOfProc = vecListOfProc.size();
						
						for (int i = 0; i < loNumberOfProc; i++) {
										
							pCenmanMlValEquipAct = (CenmanMlValEquipAct) vecListOfProc.elementAt(i);
							
							// An action with a work order blocks deletion, and the exception
							// passes through the SQL and corrupted-register catches below.
							if((pCenmanMlValEquipAct.isNullIdOt()==false)){
								throw new CenBusinessRuleException(
								_ERROR_BUSSINES_CODE,
								executeObject.getBundleValue(_CANT_DELETE_ENTITY),
								executeObject.getBundleValue(_CANT_DELETE_ENTITY));
							}
							
							// Actions with no work order are deleted.
							pCenmanMlValEquipAct.delete(executeObject.getConnection());															
						}					
			
					} catch (SQLException e) {
						// SQL failures are reported as a delete on the regulations table.
						final String strKey = _CANT_MAKE_ACTION_IN_TABLE;
						final String  strstrMessage =
							String_helper.format(
								executeObject.getBundleValue(strKey),
								_DELETE,
								_TABLE_NAME);
						throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							strKey,
							strstrMessage);
					} catch (GcgcCorruptedRegisterException e) {
						// Corrupted-register errors become business exceptions with the bundle
						// text.
						final String strKey = _CORRUPTED_REGISTER;
						final String  strstrMessage = executeObject.getBundleValue(strKey);
						throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							strKey,
							strstrMessage);
					}
				
			}		
	
	
	
	/** 
	 * Metodo que guarda en un objeto result los datos persistentes a una entidad
	 * @param pCenmanMlReglamentoEquipos Entidad que tiene los datos que se necesitan recoger
	 * @param rReglamentos Clase del result en que se almacenan los datos
	 * @return devuelve la clase result con el bloque correspondiente a la entidad actualizado
	 */
	private ICenManMlAsReguToEquResult.Global.Reglamentos updateResult(CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos,
			ICenManMlAsReguToEquResult.Global.Reglamentos rReglamentos) throws InvalidResult {
		ICenManMlAsReguToEquResult.Global.Reglamentos.ReglSec rReglSec = new ICenManMlAsReguToEquResult.Global.Reglamentos.ReglSec();

		// recogo el ID de la entidad
		rReglSec.setIdMlRegEquipos(new Long(pCenmanMlReglamentoEquipos.getIdMlRegEquipos()));
		// recogo el optimistLock
		rReglSec.setOptimistLock(new Long(pCenmanMlReglamentoEquipos.getOptimistLock()));
		// The type and subtype are echoed from the saved entity, not from the request.
		rReglSec.setIdReglTipoEquipo(new Long(pCenmanMlReglamentoEquipos.getIdReglTipoEquipo()));
		rReglSec.setDesSubtipoEquipo(pCenmanMlReglamentoEquipos.getDesSubtipoEquipo());

		// Agregamos el bloque al result
		rReglamentos.addReglSec(rReglSec);
		// Returns the same block object it was given, now with one more entry.
		return rReglamentos;
	}

	/**
	 * Returns the result that executeBusinessImpl stored; a business object of any other type
	 * fails the cast with ClassCastException.
	 */
	protected Result getResult(ExecuteObject executeObject)
		throws CenBusinessRuleException {
		ICenManMlAsReguToEquResult result =
			(ICenManMlAsReguToEquResult) executeObject.getBusinessObject();
		return result;
	}
	
	/**
	 * This instance-level map holds the selected regulations, key to id. It is replaced at the start
	 * of each regulationOperations call and read by insertDocumExt.
	 */
	private Hashtable hsEquipsSelec = null;

}
