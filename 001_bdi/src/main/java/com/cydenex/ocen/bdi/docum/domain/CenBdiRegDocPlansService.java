package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiDmtHelper;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocPlansResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocPlansRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocPlansResult;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtPlano;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanoUbicacion;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This service saves a plan and its set of locations in one transaction. It inserts or updates the
 * plan, removes stored locations that the request no longer lists, and inserts or updates the
 * listed ones. On the master with WDMT storage it also renames the linked document from the entry
 * number.
 */
public class CenBdiRegDocPlansService
	extends CenBdiStandardService
{
	/**
	 * Every failure in this service is converted into a CenBusinessRuleException with this code.
	 * The string constants are resource bundle keys for the message.
	 */
	private static final	int	ERROR_BUSSINES_CODE				= -100;
	private static final	String INVALID_XML_FORMAT			= "InvalidXMLFormat";
	private static final	String CEN_ERR_OPERATING_DB			= "ErrorWhileOperatingDatabase";	
	/**
	 * This is passed as the single format argument of the corrupted register and invalid format
	 * messages.
	 */
	private static final	int		INPUT								= 0;
	private static final	String CANT_MAKE_ACTION_IN_TABLE	= "CantMakeTheActionInTable"; 
	private static final	String CORRUPTED_REGISTER			= "CorruptedRegister";			
	
	private static final	int ARRAY_SIZE	= 100;
	
	private	static final	int	VALUE_0		= 0;
	private	static final	int	VALUE_1		= 1;
	private	static final	String	INSERT			= "Insert";
	private	static final	String	MODIFY			= "Modify";
	private	static final	String	DELETE			= "Delete";
	private	static final	String TABLE_NAME		= "Cenbdt_Plano";
	private	static final	String TABLE_NAME2	= "Cenbdt_Plano_Ubicacion";
	private		static final	String		_DMT_INTWS_OCEN_MASTER	= "DMT_INTWS_OCEN_MASTER";
	private		static final	String		_DOC_storage_WDMT						= "DOC_storage_WDMT";
		
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * This method is invoked from the servlet and launches the business execution
	 * 
	 * @param	object	object with all parameter and send the result of the 
	 * 						execution
	 * @throws	CenBusinessRuleException
	 */

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	
	/********************************************************************************************************
	 * This fuction is the principal method. 
	 * It makes de insertions or modifications in our ocen module
	 *********************************************************************************************************
	 * @param object
	 * @throws CenBusinessRuleException
	 *********************************************************************************************************/
	private static void executeBusinessImpl(ExecuteObject object)
		throws CenBusinessRuleException {

		ICenBdiRegDocPlansRequest request =
			(ICenBdiRegDocPlansRequest) (ICenBdiRegDocPlansRequest) object.getRequest();
		ICenBdiRegDocPlansRequest.Ubicaciones ubicacionesAsoc = null;
		ICenBdiRegDocPlansRequest.Ubicaciones.Ubicacion ubicacion = null;
		CenbdtPlano pNewPlano = null;
		CenbdtPlanoUbicacion pPlanoUbicacion = new CenbdtPlanoUbicacion();
		Hashtable listOfLocationsSended = new Hashtable(ARRAY_SIZE);
		int nUbicacionesAsoc = 0;
		int i = 0;
		boolean newPlano = false;
		
		try {
				
			ICenBdiRegDocPlansResult result = new CenBdiRegDocPlansResultDOMImpl();
			Connection conn = object.getConnection();			
			// All writes to the plan, the document, the locations and the metadata share this
			// connection. They become permanent together at the commit at the end of the try
			// block.
			conn.setAutoCommit(false);
				
			//if the PK of Cenbdt_Plano is empty or is 0, a new register have to
			//be inserted in the table
			if ((request.getIdPlano() == null) || (request.getIdPlano().longValue() == 0L)){
				newPlano = true;
			}
			pNewPlano = modifyOrInsertPlan(newPlano, request, object, conn);
			
			//all the register of Cenbdt_Plano_Ubicacion asociated with the current Plano
			//have to be stored in the data base
			ubicacionesAsoc = request.getUbicaciones();
			nUbicacionesAsoc = ubicacionesAsoc.getUbicacionCount();
			for (i = 0; i < nUbicacionesAsoc; i++){		
				ubicacion = ubicacionesAsoc.getUbicacion(i);
				// Locations are keyed by element id and the location id is stored as the value.
				// Two locations with the same element id keep only the last location id, so the
				// earlier one's row is deleted at line 120. Hashtable rejects null keys and
				// values, so both ids must be present for every location.
				listOfLocationsSended.put(ubicacion.getIdElemento(), ubicacion.getIdUbicacion());
			}
			// Deletion must run before the insert loop. Rows inserted below get fresh ids that
			// were never sent, so running it afterwards would delete them again.
			deleteLocationsNotSended(listOfLocationsSended, pNewPlano.getIdPlano(), object, conn);			

			for (i = 0; i < nUbicacionesAsoc; i++){		
				ubicacion = ubicacionesAsoc.getUbicacion(i);
				pPlanoUbicacion = modifyOrInsertLocation(ubicacion, pNewPlano.getIdPlano(), newPlano, object, conn);
			}

			//it is necessary to return to the servlet the id of the inserted plan
			result = obtainResultFromParam(pNewPlano, object);

			object.setBusinessObject(result);
			conn.commit();		

		} catch (InvalidResult e){			
			String sKey = INVALID_XML_FORMAT;
			String sMsg = (String) object.getBundleValue(sKey);
			Log.getInstance().detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, sKey, sMsg);

		} catch (InvalidRequest e){			
			String sKey = INVALID_XML_FORMAT;
			String sMsg = (String) object.getBundleValue(sKey);
			Log.getInstance().detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, sKey, sMsg);

		} catch (BusinessRuleException e){			
			String sKey = CEN_ERR_OPERATING_DB;
			String sMsg = (String) object.getBundleValue(sKey);
			Log.getInstance().detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, sKey, sMsg);

		} catch (SQLException e) {			
			String sKey = CANT_MAKE_ACTION_IN_TABLE;
			String sMsg =
				String_helper.format(
					(String) object.getBundleValue(sKey),
					(String) object.getBundleValue(MODIFY),
					(String) TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, sKey, sMsg);
		}

	}

	
	
	/**********************************************************************************************************
	 * This method applies to Cenbdt_Plano table a previous determinated action, insert or modify
	 * If the action is insertion, a new id is generated for the tuple and the creation date is stored.
	 * The user code and the update date are stored in both cases.
	 *************************************************************************************************************
	 * @param newPlano
	 * @param request
	 * @param object
	 * @param conn
	 * @return the inserted or modified plan
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 *************************************************************************************************************/
	private static CenbdtPlano modifyOrInsertPlan(boolean newPlano, ICenBdiRegDocPlansRequest request,
			ExecuteObject object, Connection conn)
			throws CenBusinessRuleException, SQLException {
	
        CenbdtPlano pPlano = null;
		Long lNewIdDocum = null;
		Long lOldIdDocum = null;
		List lstCodDocum = null;
		
		String sCodDocum = null;
        String sTituloDocum = null;
        Long lNumEntrada = null;
        
		try {	

			// A new plan obtains its id before any field is set, and the same id is later used to
			// link its locations.
			if (newPlano){
				pPlano = new CenbdtPlano();
				pPlano.newId(conn);
			}
			else{
				pPlano = CenbdtPlano.read(conn, request.getIdPlano());
			}

			//if the values of some atributes is null it is necessary to evaluate
			//the specific method that allows us to set null to the table register
			//or to restore it.
			if (request.getNEntrada() == null) {
				// The setNull methods are used instead of setting null so that a field the request
				// omits is cleared in the stored row.
				pPlano.setNullNEntrada();
			}
			else {
				pPlano.setNEntrada(request.getNEntrada());
			}

			if (request.getProcedencia() == null) {
				pPlano.setNullProcedencia();
			}
			else {
				pPlano.setProcedencia(request.getProcedencia());
			}

			if (request.getIdElemento() == null) {
				pPlano.setNullIdElemento();
			}
			else {
				pPlano.setIdElemento(request.getIdElemento());
			}			
			
			// The previous document id is read before it is overwritten from the request. This
			// lets the metadata refresh below cover both the old and the new document.
			lOldIdDocum = (pPlano.isNullIdDocum() ? null : new Long(pPlano.getIdDocum()));

			if (request.getIdDocum() == null) {
				lNewIdDocum = null;
				pPlano.setNullIdDocum();
			}
			else {
				lNewIdDocum = request.getIdDocum();
				pPlano.setIdDocum(request.getIdDocum());
				CenbdtDocumentos pCenbdtDocumentos = null;
				pCenbdtDocumentos = CenbdtDocumentos.read(conn, request.getIdDocum());		
				//on the master with WDMT storage, the document code and title follow the entry number
				if (CenBdiDocumentHelper.esOcenMaster() && 	
						CenBdiDocumentHelper.esWDMT(pCenbdtDocumentos.getTipoAlmacenamiento())){
					// In this branch the entry number must be present, or toString below throws.
					// Entry 1234 gives the candidate code "P-1234" and a title starting "1234-".
					lNumEntrada = request.getNEntrada();
					sCodDocum = "P-"+lNumEntrada.toString();
					// The document is only renamed when its code differs from the candidate. The
					// code actually stored is whatever getAvaliableCode returns for that
					// candidate.
					if (!pCenbdtDocumentos.getCodDocum().equals(sCodDocum)){
						sCodDocum = CenBdiDocumentHelper.getAvaliableCode (new CenRqHeaderData(object), sCodDocum, true);
						sTituloDocum = lNumEntrada.toString() + "-" + request.getDescripcion();
				        // The title is cut to its first 120 characters.
				        if (sTituloDocum.length() > 120){
				            sTituloDocum = sTituloDocum.substring(0,120);
				        }				
						pCenbdtDocumentos.setCodDocum(sCodDocum);
						pCenbdtDocumentos.setTituloDocum(sTituloDocum);
						pCenbdtDocumentos.update(conn);
					}
				}					
			}

			if (request.getDescripcion() == null) {
				pPlano.setNullDescripcion();
			}
			else {
				pPlano.setDescripcion(request.getDescripcion());
			}

			if (request.getLocalizacion() == null) {
				pPlano.setNullLocalizacion();
			}
			else {
				pPlano.setLocalizacion(request.getLocalizacion());
			}
			
			if (request.getBloque() == null) {
				pPlano.setNullBloque();
			}
			else {
				pPlano.setBloque(request.getBloque());
			}
			
			if (request.getSistema() == null) {
				pPlano.setNullSistema();
			}
			else {
				pPlano.setSistema(request.getSistema());
			}
			
			if (request.getEquipo() == null) {
				pPlano.setNullEquipo();
			}
			else {
				pPlano.setEquipo(request.getEquipo());
			}
			
			if (request.getComponente() == null) {
				pPlano.setNullComponente();
			}
			else {
				pPlano.setComponente(request.getComponente());
			}

			if (request.getArchivo() == null) {
				pPlano.setNullArchivo();
			}
			else {
				pPlano.setArchivo(request.getArchivo());
			}
			
			if (request.getCodigoUf() == null) {
				pPlano.setNullCodigoUf();
			}
			else {
				pPlano.setCodigoUf(request.getCodigoUf());
			}
			
			if (request.getOrigen() == null) {
				pPlano.setNullOrigen();
			}
			else {
				pPlano.setOrigen(request.getOrigen());
			}
			
			if (request.getGrupo() == null) {
				pPlano.setNullGrupo();
			}
			else {
				pPlano.setGrupo(request.getGrupo());
			}
			
			if (request.getFechaRealiza() == null) {
				pPlano.setNullFechaRealiza();
			}
			else {
				// The request date is converted through its milliseconds into a java.sql.Date for
				// the persistence object.
				pPlano.setFechaRealiza(new Date(request.getFechaRealiza().getTime()));
			}
			
			if (request.getRevision() == null) {
				pPlano.setNullRevision();
			}
			else {
				pPlano.setRevision(request.getRevision());
			}
			
			if (request.getFechaRevision() == null) {
				pPlano.setNullFechaRevision();
			}
			else {
				pPlano.setFechaRevision(new Date(request.getFechaRevision().getTime()));
			}
			
			if (request.getPlSustituye() == null) {
				pPlano.setNullPlSustituye();
			}
			else {
				pPlano.setPlSustituye(request.getPlSustituye());
			}
			
			if (request.getPlSustituido() == null) {
				pPlano.setNullPlSustituido();
			}
			else {
				pPlano.setPlSustituido(request.getPlSustituido());
			}
			
			if (request.getNHojas() == null) {
				pPlano.setNullNHojas();
			}
			else {
				pPlano.setNHojas(request.getNHojas());
			}
			
			if (request.getFormato() == null) {
				pPlano.setNullFormato();
			}
			else {
				pPlano.setFormato(request.getFormato());
			}
			
			if (request.getTamano() == null) {
				pPlano.setNullTamano();
			}
			else {
				pPlano.setTamano(request.getTamano());
			}
			
			if (request.getCjtoParcial() == null) {
				pPlano.setNullCjtoParcial();
			}
			else {
				pPlano.setCjtoParcial(request.getCjtoParcial());
			}
			
			if (request.getEscala() == null) {
				pPlano.setNullEscala();
			}
			else {
				pPlano.setEscala(request.getEscala());
			}
			
			if (request.getObservaciones() == null) {
				pPlano.setNullObservaciones();
			}
			else {
				pPlano.setObservaciones(request.getObservaciones());
			}
			
			// The acting user's numeric id is stored as a string in the audit column.
			pPlano.setCodUsuarioAct(new Long(request.getUser().getId())
					.toString());
				
			//if we have to insert a register, the updated atributes have to be
			//the creation and update date
			if (newPlano) {
				// Creation and update dates are taken from separate clock reads, so they may
				// differ by a few milliseconds.
				pPlano.setFecHorCreacionExtended(new Date((new java.util.Date()).getTime()));
				pPlano.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
				pPlano.insert(conn);
			}

			//if we want to modify a register, the update date have to be date of now
			else {
				pPlano.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
				// Only updates pass the client's optimistic lock. Inserts start without one from
				// the request.
				pPlano.setOptimistLock(request.getOptimistLock());
				pPlano.update(conn);
			}
			//metadata is refreshed for the previous and the new document
			lstCodDocum = new ArrayList(2);
			if (lOldIdDocum != null){
				lstCodDocum.add(lOldIdDocum);
			}
			// The new document is added only when it differs from the old one, so an unchanged
			// link is refreshed once. Old 5 and new 5 give [5], old 5 and new 7 give [5, 7], and
			// no old with new 7 gives [7].
			if (lNewIdDocum != null && !lNewIdDocum.equals(lOldIdDocum)){
				lstCodDocum.add(lNewIdDocum);
			}
			
			CenBdiDmtHelper.updateMetadataDMT(conn, lstCodDocum, (CenBdiResourceBundle)object.getBundle());
			
			return (pPlano);
		} catch (SQLException e) {
			String sKey = CANT_MAKE_ACTION_IN_TABLE;
			String sMsg = "";
			// The message names Insert or Modify according to which action was attempted on the
			// plan.
			if (newPlano){
				sMsg = String_helper.format(
					object.getBundleValue(sKey), (String) object.getBundleValue(INSERT),
					(String) TABLE_NAME);
			} else {
				sMsg = String_helper.format(
						object.getBundleValue(sKey), (String) object.getBundleValue(MODIFY),
						(String) TABLE_NAME);
			}
			throw Exception_helper.convertToCenBusinessRuleException(e,
				ERROR_BUSSINES_CODE, sKey, sMsg);

		} catch (GcgcCorruptedRegisterException e){
			String sKey = CORRUPTED_REGISTER;
			String sMsg = String_helper.format(
				object.getBundleValue(sKey),
					new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
				ERROR_BUSSINES_CODE, sKey, sMsg);

		} catch (InvalidRequest ex) {
			String sKey = INVALID_XML_FORMAT;
			String sMsg = String_helper.format(object.getBundleValue(sKey),
				new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex,
				ERROR_BUSSINES_CODE, sKey, sMsg);
		} catch (Exception e){
			String sKey = CANT_MAKE_ACTION_IN_TABLE;
			String sMsg =
				String_helper.format(
					object.getBundleValue(sKey), (String) object.getBundleValue(MODIFY),
					(String) TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,
				ERROR_BUSSINES_CODE, sKey, sMsg);
		}
	}


	/***********************************************************************************************************
	 * This method erases, from the database, all the rows in Cenbdt_Plano_Ubicacion associated 
	 * to an specificated plan which hadn't been sent in the current request
	 * The variable listOfLocationsSended is a hash table in wich the id of every plan location sent
	 * in the current request is storaged as a value
	 ************************************************************************************************************
	 * @param listOfLocationsSended
	 * @param loIdPlano
	 * @param object
	 * @param conn
	 * @throws CenBusinessRuleException
	 ************************************************************************************************************/
	private static void deleteLocationsNotSended(Hashtable listOfLocationsSended, long loIdPlano, ExecuteObject object,
			Connection conn) throws CenBusinessRuleException{
		
		CenbdtPlanoUbicacion pPlanoUbicacion = null;
		List listOfLocations = new Vector(ARRAY_SIZE);
		long lNumberOfLocations = 0;
		long lIdPlanoUbicacion = 0;
		
		try{
			// The plan id is a long, so the concatenated filter only ever holds digits and an
			// optional minus sign.
			listOfLocations = CenbdtPlanoUbicacion.search(conn, "id_plano ="+loIdPlano, null);
			lNumberOfLocations = listOfLocations.size();
			for (int i = 0 ; i < lNumberOfLocations; i++){
				pPlanoUbicacion = (CenbdtPlanoUbicacion)listOfLocations.get(i);
				lIdPlanoUbicacion = pPlanoUbicacion.getIdCenbdtPlanoUbicacion();
				//if the list of locations already sended don't include the id of the current location
				//read from the database, this location have to be deleted
				if (!listOfLocationsSended.contains(new Long(lIdPlanoUbicacion))){
					pPlanoUbicacion.delete(conn);
				}
			}
		} catch (SQLException e){
			String sKey = CANT_MAKE_ACTION_IN_TABLE;
			String sMsg =
				String_helper.format(
					object.getBundleValue(sKey), (String) object.getBundleValue(DELETE),
					(String) TABLE_NAME2);
			throw Exception_helper.convertToCenBusinessRuleException(e,
				ERROR_BUSSINES_CODE, sKey, sMsg);
		} catch (GcgcCorruptedRegisterException e){
			String sKey = CORRUPTED_REGISTER;
			String sMsg = object.getBundleValue(sKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,
				ERROR_BUSSINES_CODE, sKey, sMsg);

		}
	}

	
	/*************************************************************************************************************
	 * This method applies to Cenbdt_Plano_Ubicacion table the previous determinated action, insert or modify
	 * If the register have to be inserted, a new id is generated for it. In every case the location is
	 * linked to the given plan id and the update date and the user code are stored
	 *************************************************************************************************************
	 * @param ubicacion
	 * @param loIdPlano
	 * @param newPlan
	 * @param object
	 * @param conn
	 * @return the inserted or modified location
	 * @throws CenBusinessRuleException
	 *************************************************************************************************************/
	private static CenbdtPlanoUbicacion modifyOrInsertLocation(ICenBdiRegDocPlansRequest.Ubicaciones.Ubicacion ubicacion, 
		long loIdPlano, boolean newPlan, ExecuteObject object, Connection conn) throws CenBusinessRuleException{

		CenbdtPlanoUbicacion pPlanoUbicacion = null;
		boolean bInsert = true;
		
		try {
			if ((ubicacion.getIdUbicacion() == null)
				|| (ubicacion.getIdUbicacion().longValue() == 0L) || newPlan) {
				pPlanoUbicacion = new CenbdtPlanoUbicacion();
				pPlanoUbicacion.newId(conn);
				bInsert = true;
			} else {
				pPlanoUbicacion =
					CenbdtPlanoUbicacion.read(conn, ubicacion.getIdUbicacion());
				bInsert = false;
			}
			// The location is always linked to the given plan id. On update this overwrites the
			// plan the row had before.
			pPlanoUbicacion.setIdPlano(loIdPlano);
			pPlanoUbicacion.setIdElemento(ubicacion.getIdElemento());
			pPlanoUbicacion.setCodUsuarioAct(
					new Long(object.getRequest().getUser().getId()).toString());
			
			// Inserts set both the creation and the update timestamps. Updates touch only the
			// update timestamp and pass the location's optimistic lock.
			if (bInsert) {
				pPlanoUbicacion.setFecHorCreacionExtended(new Date((new java.util.Date()).getTime()));
				pPlanoUbicacion.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
				pPlanoUbicacion.insert(conn);
			} else {
				pPlanoUbicacion.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
				pPlanoUbicacion.setOptimistLock(ubicacion.getOptimistLock());
				pPlanoUbicacion.update(conn);
			}
			return (pPlanoUbicacion);
		} catch (SQLException e) {
			String sKey = CANT_MAKE_ACTION_IN_TABLE;
			String sMsg =
				String_helper.format(
				object.getBundleValue(sKey), (String) object.getBundleValue(MODIFY),
				(String) TABLE_NAME2);
			throw Exception_helper.convertToCenBusinessRuleException(e,
				ERROR_BUSSINES_CODE, sKey, sMsg);

		} catch (GcgcCorruptedRegisterException e){
			String sKey = CORRUPTED_REGISTER;
			String sMsg = String_helper.format(
				object.getBundleValue(sKey),
				new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
				ERROR_BUSSINES_CODE, sKey, sMsg);

		} catch (InvalidRequest ex) {
			String sKey = INVALID_XML_FORMAT;
			String sMsg = String_helper.format(object.getBundleValue(sKey),
				new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex,
				ERROR_BUSSINES_CODE, sKey, sMsg);
		}
	}

	
	/************************************************************************************************************
	 * it is necessary to return to the servlet the id of the inserted plan.
	 ************************************************************************************************************
	 * @param pNewData
	 * @param object
	 * @return the result with the plan id and its optimist lock
	 * @throws CenBusinessRuleException
	 ************************************************************************************************************/
	private static ICenBdiRegDocPlansResult obtainResultFromParam(
		CenbdtPlano pNewData,
		ExecuteObject object)
		throws CenBusinessRuleException {

		ICenBdiRegDocPlansResult result = null;

		try {
			result = new CenBdiRegDocPlansResultDOMImpl();
			// Both values are read after the insert or update, so they reflect what was written.
			result.setIdPlano(new Long(pNewData.getIdPlano()));
			result.setOptimistLock(new Long(pNewData.getOptimistLock()));
			return (result);
		} catch (InvalidResult ex) {
			String sKey = INVALID_XML_FORMAT;
			String sMsg = String_helper.format(object.getBundleValue(sKey),
				new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex,
				ERROR_BUSSINES_CODE, sKey, sMsg);
		}
	}

	
	/*************************************************************************************************************
	 * method return the result of business layer to the servlet
	 *************************************************************************************************************/
	protected Result getResult(ExecuteObject object)
		throws CenBusinessRuleException {
		ICenBdiRegDocPlansResult result = null;

		result = (ICenBdiRegDocPlansResult) object.getBusinessObject();

		return (result);
	} // getResult
} // class
