/*
 * Reads an XML list of work orders from a template upload, checks each entry against the database,
 * and creates or updates the orders with their stops, element report, state history, material and
 * linked documents. manageOts wraps the XML into a request and buildBeanObjectXml turns each ot
 * element into a template bean. processData then registers unknown contractors, checkData resolves
 * codes and builds order beans, and insertData writes them. Problems are collected as output
 * records in one shared error list instead of being thrown, and xmlError turns the saved orders
 * and those records into the reply XML. The writes go through one pooled connection that is
 * committed once, after which new or state-changed orders go to CenManEmIntSeosHelper.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comunef.domain.CenBdiIntAltaContratas;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtListaParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.INodoRequest;
import com.cydenex.ocen.man.maint_exec.servlets.NodoRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

public class CenmanEmInterfInsertOtsPlantillaXML 
{
	
	/**
	 * Separator used to join the order description, the final report and the material text, so two
	 * parts A and B become "A;B".
	 */
	private static final String PUNTO_COMA = ";";

	// //////////////////////////////////////////////////////////////////////////////////////////
	//  VALORES PARAMETRICOS
	
	public static final String DATE_FORMAT = "yyyyMMdd HH:mm:ss";

	/**
	 * Written as the update program on orders, state rows, element rows and material rows, and
	 * passed as the owner tag when the connection goes back to the pool.
	 */
	private static final String CLASS_NAME = "com.cydenex.ocen.man.maint_exec.domain.CenmanEmInterfInsertOtsPlantilla";
	/**
	 * Material text longer than this many characters is cut to this length in checkData rather
	 * than rejected.
	 */
	private static final int LONG_DES_MATERIAL = 100;
	private static String strFileName = "";	
	/**
	 * Static, so one list is shared by every caller; manageOts replaces it at the start of each
	 * run and insertData appends every order it saves.
	 */
	private static List vListaOts=null;
	
	/**
	 * Maximum text lengths checked in checkData for operator count, operator names, old and new
	 * serial numbers and observations; a longer value records an error and keeps that entry from
	 * being saved.
	 */
	private static final int _NUM_OPERARIOS = 300;
	private static final int _NOM_OPERARIOS = 300;
	private static final int _NUM_SERIE_OLD = 40;
	private static final int _NUM_SERIE_NEW = 40;
	private static final int _OBSERVACIONES = 500;
	/**
	 * Resource bundle key for the message added when the NUMOTOCEN value matches no existing
	 * order.
	 */
	private static final String _ERR_NUM_OT = "ErrorWoNotExistPlant";



	
	// Mensajes de Error Contratas
	private static final String _ERR_CIF_NO_INF = "ErrCifNoInformado";
	/**
	 * Resource bundle keys used by checkContrData; each message may hold the token below, which is
	 * replaced by the contractor name.
	 */
	private static final String _ERR_CIF_YA_ASC = "ErrCifYaAsociado";
	private static final String _ERR_DES_MX_LON = "ErrMaxLonDesContr";
	private static final String _ERR_CIF_MX_LON = "ErrMaxLonNifContr";
	/**
	 * Placeholder replaced in bundle messages, by the contractor name in contractor errors and by
	 * the order number in the rejection mail.
	 */
	private static final String _TOKEN_REPL = "{0}";
	
	// Constantes para el envío de correo
	private static final String _ASUNTO_CORREO_RECH = "AsuntoCorreoRechOt";
	/**
	 * Resource bundle keys for the subject and body of the rejection mail sent by enviarCorreo.
	 */
	private static final String _CUERPO_CORREO_RECH = "CuerpoCorRechOt";
	
	//Formato de fechas para la consulta de estados de la OT
	private static final String _DATE_FORMAT_DATE="dd-MM-yyyy HH:mm:ss";	

	/**
	 * Returns a two-entry list: the status text "0" and the reply XML. Validation problems end up
	 * inside that XML; SQL and other declared exceptions reach the caller after the finally block
	 * has rolled back and released the connection.
	 */
	public static ArrayList manageOts(String xml) throws
			SQLException,
			BusinessRuleException,
			GcqsQuerySystemException,
			GcgcCorruptedRegisterException,
			InvalidRequest
			{


		// Obtención del documento DOM a través de la cadena XML recibida
		String xmlFinal = "";
		
		// The incoming document starts at lista_ots, so it is wrapped in a content element
		// carrying method, session, user and locale attributes, which lets NodoRequestDOMImpl read
		// it as an ordinary request. If the text has no lista_ots tag nothing is wrapped.
		xmlFinal = xml.replace("<lista_ots>","<content method=\"sendMasterData\" sessionId=\"0\" authorityId=\"0\" user=\"0\" userName=\"0\" language=\"es\" country=\"EN\" profileId=\"-1\"><lista_ots>");
		xmlFinal = xmlFinal.replace("</lista_ots>","</lista_ots></content>");
		
		Log.getInstance().info("Procesando XML");
		// DOMHelper parses the wrapped text; the request object then exposes the ot entries by
		// index.
		Document document = DOMHelper.stringToDOM(xmlFinal);
		INodoRequest request = new NodoRequestDOMImpl(document);
		

		// Listas que contendran el resultado del procesamiento del XML
		List lstDatos = null;
		List lstOtsCreadas = null;
		// Filled by insertData with every order written to the database; xmlError lists these as
		// correctly processed.
		List lstOtProcess = new ArrayList();  // Lista de OTs procesadas para envio del XML de la respuesta
		
		// /////////////////////////////////////////////////////////////////////////
		// Construyendo los beans
		lstDatos = buildBeanObjectXml(request);

		// Result handed back to the caller; it stays empty if an exception leaves the try block.
		ArrayList arrLstRetorno = new ArrayList();
		ArrayList arrLstErr = new ArrayList();
		CenManBatchSessionObject object = null; 
		// Name of the database profile whose pool supplies the connection for this run.
		String profileDB=CenManBatchRequestsHelper.getProfileDB();
		try {
			// Starts a fresh shared list for this run so orders from an earlier call are not
			// carried over.
			vListaOts = new ArrayList();
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
	        // One connection is set on the batch session object and every lookup, insert and
	        // update below goes through it until the single commit.
	        object.setConnection(Pool.getInstance().getConnection(profileDB, new CenmanEmInterfInsertOtsPlantillaXML().getClass().getName()));
			// Procesado de datos
			lstOtsCreadas = processData(lstDatos, arrLstErr, object, lstOtProcess); 
			// The reply is built before the commit, reading each saved order's element on the same
			// connection so uncommitted rows are visible.
			String xmlErroresEnviar = xmlError(lstOtProcess, arrLstErr, object.getConnection());
			Log.getInstance().info("XML a enviar: " + xmlErroresEnviar);
			// Commit
			object.getConnection().commit();
			// /////////////////////////////////////////////////////////////////////////
			// Si se generó alguna OT se realiza la llamada a SEOS
			if ((lstOtsCreadas != null) && (!lstOtsCreadas.isEmpty())) {
				// Only orders that insertData marked as new or as having changed state are sent,
				// and only after the commit has made them permanent.
				Log.getInstance().info("Llamando a SEOS");
				CenManEmIntSeosHelper.sendSeosData(lstOtsCreadas, object.getSession().getUser().getId(), object.getConnection());
			}
			Log.getInstance().info("Se envía errores:" + xmlErroresEnviar);
			// The status is added only after commit and SEOS call both succeed; any earlier
			// exception leaves this list empty.
			arrLstRetorno.add("0");
			arrLstRetorno.add(xmlErroresEnviar);
			
		}
		finally {

			// Si la conexión sigue abierta
			try {
				// On the normal path the commit has already happened, so the rollback finds
				// nothing pending; after an exception it discards every write made in this run.
				if ((object.getConnection() != null) && (!object.getConnection().isClosed())) {
					// Se realiza un rollback
					object.getConnection().rollback();
				}
			}
			catch (SQLException e) { Log.getInstance().info("Error: " + e.getMessage()); }
			// Se libera la conexión
			if (object.getConnection() != null)
				freeConnection(object.getConnection());
		}		
		// Reached only when no exception escaped the try block.
		return arrLstRetorno;
	}
	
	/**
	 * Builds one CenManPlantillaOtsBeanHelper per ot element, in document order, copying only the
	 * tags that are present so missing tags leave the bean's own defaults. Every date tag goes
	 * through convertStringToDate with DATE_FORMAT and is stored as a Timestamp.
	 */
	private static List buildBeanObjectXml(INodoRequest lstTrama)
			throws InvalidRequest
			{
		
		// Lista vacía que contendrá la lista de datos obtenida del fichero XML con formato CenManPlantillaOtsBeanHelper
		ArrayList lstDatos = new ArrayList();
		INodoRequest.ListaOts.Ot datosOt = null;
		CenManPlantillaOtsBeanHelper bean = null;
		Timestamp dtAux = null;
		
		// The count is re-read from the request on each pass; the index is the position of the ot
		// element in the list.
		for (int i = 0; i < lstTrama.getListaOts().getOtCount(); i++) {
			datosOt=lstTrama.getListaOts().getOt(i);
			bean = new CenManPlantillaOtsBeanHelper();
			
			if (datosOt.existsPARQ())
				bean.setParque(datosOt.getPARQ());
			
			if (datosOt.existsTURBINA())
				bean.setTurbina(datosOt.getTURBINA());
			
			if (datosOt.existsFECHAHORAPARADA1()) {
				// Stop 1 start; stops 1 to 6 each have a start (FECHAHORAPARADAn) and an end
				// (FECHAHORAARRANQUEn) tag, later paired in cargarParadas.
				dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFECHAHORAPARADA1(),DATE_FORMAT).getTime());
				bean.setFechaInicioParada1(dtAux);
			}
				if (datosOt.existsFECHAHORAARRANQUE1()) {
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFECHAHORAARRANQUE1(),DATE_FORMAT).getTime());
					bean.setFechaFinParada1(dtAux);
				}
				if (datosOt.existsFECHAHORAPARADA2()) {
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFECHAHORAPARADA2(),DATE_FORMAT).getTime());
					bean.setFechaInicioParada2(dtAux);
				}
				if (datosOt.existsFECHAHORAARRANQUE2()) {
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFECHAHORAARRANQUE2(),DATE_FORMAT).getTime());
					bean.setFechaFinParada2(dtAux);
				}
				if (datosOt.existsFECHAHORAPARADA3()) {
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFECHAHORAPARADA3(),DATE_FORMAT).getTime());
					bean.setFechaInicioParada3(dtAux);
				}
				if (datosOt.existsFECHAHORAARRANQUE3()) {
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFECHAHORAARRANQUE3(),DATE_FORMAT).getTime());
					bean.setFechaFinParada3(dtAux);
				}
				if (datosOt.existsFECHAHORAPARADA4()) {
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFECHAHORAPARADA4(),DATE_FORMAT).getTime());
					bean.setFechaInicioParada4(dtAux);
				}
				if (datosOt.existsFECHAHORAARRANQUE4()) {
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFECHAHORAARRANQUE4(),DATE_FORMAT).getTime());
					bean.setFechaFinParada4(dtAux);
				}
				if (datosOt.existsFECHAHORAPARADA5()) {
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFECHAHORAPARADA5(),DATE_FORMAT).getTime());
					bean.setFechaInicioParada5(dtAux);
				}
				if (datosOt.existsFECHAHORAARRANQUE5()) {
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFECHAHORAARRANQUE5(),DATE_FORMAT).getTime());
					bean.setFechaFinParada5(dtAux);
				}
				if (datosOt.existsFECHAHORAPARADA6()) {
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFECHAHORAPARADA6(),DATE_FORMAT).getTime());
					bean.setFechaInicioParada6(dtAux);
				}
				
				// The contractor name is matched by exact text in checkData and case-insensitively
				// in checkContrData.
				if (datosOt.existsNOMBRESUBCONTRATA())
				bean.setContrata(datosOt.getNOMBRESUBCONTRATA());
			
				// The tax id is read only by checkContrData, which needs it to register a
				// contractor that does not exist yet.
				if (datosOt.existsNIFCONTRATA())
					bean.setNif(datosOt.getNIFCONTRATA());
				
				
			// Operator count is kept as text; checkData only checks its length and appends it to
			// the final report.
			if (datosOt.existsNUMOPERARIOS())
				bean.setNumeroOperarios(datosOt.getNUMOPERARIOS());
			
			if (datosOt.existsNOMBREOPERARIOS())
				bean.setNombreOperarios(datosOt.getNOMBREOPERARIOS());			
			
				// Stop 6 end is read here, after the operator tags, but it pairs with
				// FECHAHORAPARADA6 like the other stops.
				if (datosOt.existsFECHAHORAARRANQUE6()) {
					dtAux = new java.sql.Timestamp(convertStringToDate(datosOt.getFECHAHORAARRANQUE6(),DATE_FORMAT).getTime());
					bean.setFechaFinParada6(dtAux);
				}
				
				// Functional code of the equipment for each stop; cargarParadas looks it up in the
				// element table and checks it belongs to the order's element tree.
				if (datosOt.existsEQUIPOAFECTADO1())
					bean.setCodFuncParada1(datosOt.getEQUIPOAFECTADO1());
				
				if (datosOt.existsEQUIPOAFECTADO2())
					bean.setCodFuncParada2(datosOt.getEQUIPOAFECTADO2());
				
				if (datosOt.existsEQUIPOAFECTADO3())
					bean.setCodFuncParada3(datosOt.getEQUIPOAFECTADO3());
				
				if (datosOt.existsEQUIPOAFECTADO4())
					bean.setCodFuncParada4(datosOt.getEQUIPOAFECTADO4());
				
				
				if (datosOt.existsEQUIPOAFECTADO5())
					bean.setCodFuncParada5(datosOt.getEQUIPOAFECTADO5());
				
				if (datosOt.existsEQUIPOAFECTADO6())
					bean.setCodFuncParada6(datosOt.getEQUIPOAFECTADO6());
				
				if ( datosOt.existsINICIO1ACTUACIONAERO())
				{
					// The first action start becomes the bean's real start; checkFechaReal uses
					// only this start as the order's real start date.
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getINICIO1ACTUACIONAERO(),DATE_FORMAT).getTime());					
					bean.setFechaRealInicio(dtAux);
					
				}
				if ( datosOt.existsINICIO2ACTUACIONAERO())
				{
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getINICIO2ACTUACIONAERO(),DATE_FORMAT).getTime());					
					// Starts 2 to 6 are used only to decide whether a later finish date is still
					// open; their own times are not stored on the order.
					bean.setFechaRealIni2(dtAux);
					
				}
				if (datosOt.existsINICIO3ACTUACIONAERO())
				{
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getINICIO3ACTUACIONAERO(),DATE_FORMAT).getTime());			
					bean.setFechaRealIni3(dtAux);
				}
				if (datosOt.existsINICIO4ACTUACIONAERO())
				{
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getINICIO4ACTUACIONAERO(),DATE_FORMAT).getTime());					
					bean.setFechaRealIni4(dtAux);

				}
				if (datosOt.existsINICIO5ACTUACIONAERO())
				{
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getINICIO5ACTUACIONAERO(),DATE_FORMAT).getTime());	
					bean.setFechaRealIni5(dtAux);

				}
				if (datosOt.existsINICIO6ACTUACIONAERO())
				{
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getINICIO6ACTUACIONAERO(),DATE_FORMAT).getTime());					
					bean.setFechaRealIni6(dtAux);

				}
				if (datosOt.existsFINALIZACION1ACTUACIONAERO())
				{
					// Finish dates 1 to 6 compete for the order's real end date in checkFechaReal.
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFINALIZACION1ACTUACIONAERO(),DATE_FORMAT).getTime());					
					bean.setFechaRealFin1(dtAux);
					
				}
				if (datosOt.existsFINALIZACION2ACTUACIONAERO())
				{
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFINALIZACION2ACTUACIONAERO(),DATE_FORMAT).getTime());							
					bean.setFechaRealFin2(dtAux);

				}
				if (datosOt.existsFINALIZACION3ACTUACIONAERO())
				{
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFINALIZACION3ACTUACIONAERO(),DATE_FORMAT).getTime());					
					bean.setFechaRealFin3(dtAux);

				}
				if (datosOt.existsFINALIZACION4ACTUACIONAERO())
				{
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFINALIZACION4ACTUACIONAERO(),DATE_FORMAT).getTime());					
					bean.setFechaRealFin4(dtAux);
				}
				if (datosOt.existsFINALIZACION5ACTUACIONAERO())
				{
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFINALIZACION5ACTUACIONAERO(),DATE_FORMAT).getTime());					
					bean.setFechaRealFin5(dtAux);
					
				}
				if (datosOt.existsFINALIZACION6ACTUACIONAERO())
				{
					dtAux = new java.sql.Timestamp (convertStringToDate(datosOt.getFINALIZACION6ACTUACIONAERO(),DATE_FORMAT).getTime());					
					bean.setFechaRealFin6(dtAux);
				}
			// Duration stays text here; checkData parses it, accepting a decimal comma.
			if (datosOt.existsTIEMPOTOTALACTUACION())
				bean.setDuracion(datosOt.getTIEMPOTOTALACTUACION());
				
			
				
			// Work type and attributable value arrive as descriptions and are turned into codes by
			// table lookups in checkData.
			if (datosOt.existsTIPOMANTEN())
				bean.setTipoTrabajo(datosOt.getTIPOMANTEN());
			
			if (datosOt.existsATRIBUIBLE())
				bean.setAtribuible(datosOt.getATRIBUIBLE());
			
			if (datosOt.existsANOPREVENTIVO())
				bean.setAnoPreventivo(datosOt.getANOPREVENTIVO());
			
			if (datosOt.existsFALLO())
				bean.setFallo(datosOt.getFALLO());
			
			
			if (datosOt.existsDESCRIPCONFALLO())
				bean.setDescripcionFallo(datosOt.getDESCRIPCONFALLO());
			
			// External (SEOS) order number: the key under which errors are reported and, without
			// NUMOTOCEN, the value used to find an existing order.
			if (datosOt.existsCODIGOOT())
				bean.setNumExternoOT(datosOt.getCODIGOOT());
			
			// Material code and replaced part description are combined into one material text in
			// checkData.
			if (datosOt.existsSAPCODE() )
				bean.setCodigoMaterial(datosOt.getSAPCODE() );
			
			if (datosOt.existsPIEZASUSTITUIDA() )
				bean.setDescripcionMaterial(datosOt.getPIEZASUSTITUIDA() );
			
			// CANT is parsed with Double.parseDouble after a decimal comma is turned into a point,
			// so "2.5" and "2,5" both work.
			if (datosOt.existsCANT())
				bean.setCantidadRpto(Double.parseDouble(datosOt.getCANT().replace(',', '.')) );
			
			// Serial numbers are length-checked in checkData against 40 characters each.
			if (datosOt.existsNUMSERIEVIEJO())
				bean.setNumSerieOld(datosOt.getNUMSERIEVIEJO());
			
			if (datosOt.existsNUMSERIENUEVO())
				bean.setNumSerieNew(datosOt.getNUMSERIENUEVO());
			
			if (datosOt.existsOBSERVACIONES())
				bean.setObservaciones(datosOt.getOBSERVACIONES());
			
			// OCEN order number; when present the entry updates that existing order instead of
			// creating one from the external number.
			if (datosOt.existsNUMOTOCEN()) {
				bean.setNumOTOcen(datosOt.getNUMOTOCEN());
			}
		
			// Logged for every entry, so a missing tag shows as null in the log.
			Log.getInstance().info("NUMOTOCEN: " + bean.getNumOTOcen());	
				
			// Download user code and name are stored on the order in insertData, and the code is
			// also matched against login names.
			if (datosOt.existsCodUsuarioDescarga())
				bean.setCodUsuarioDescarga(datosOt.getCodUsuarioDescarga());
			
			if (datosOt.existsNomUsuarioDescarga())
				bean.setNomUsuarioDescarga(datosOt.getNomUsuarioDescarga());					
			
			// Beans keep the XML order, which is the order in which checkData and insertData
			// process them.
			lstDatos.add(bean);
	}
		// May be empty when the list has no ot elements.
		return lstDatos; 
	
	}

	/**
	 * Runs the two checking passes and then the write pass. Returns the orders that insertData
	 * marked for SEOS, or null when no entry passed checkData.
	 */
	private static List processData(List lstDatos, List lstErrors, CenManBatchSessionObject object, List lstOtProcess) throws
			SQLException,
			GcgcCorruptedRegisterException,
			BusinessRuleException,
			GcqsQuerySystemException
			{

		// Stays null when no entry passes, which manageOts tests for before calling SEOS.
		List lstOts = null;
		List lstOtsCreadas = null;
		
		// Contractors are handled first across the whole list, so registration happens before
		// checkData looks each contractor up by name.
		checkContrData(lstDatos, lstErrors, object);
		
		// Se verifican los datos
		lstOts = checkData(lstDatos, lstErrors, object);
		
		// Skipping insertData here means a list with only bad entries writes nothing but the
		// errors.
		if (!lstOts.isEmpty()){
		// Se insertan los datos
		lstOtsCreadas = insertData(lstOts, lstErrors, object, lstOtProcess);
		}
		return lstOtsCreadas;
	}

	/**
	 * Validates each template bean and builds a CenManOrdenTrabajoBean from it by resolving park,
	 * turbine, contractor, work type, failure and attributable codes, converting dates and
	 * composing the description, final report and material text. Each problem is recorded with
	 * addError and marks the entry; only entries without a problem are returned.
	 */
	private static List checkData(List lstDatos, List lstErrors, CenManBatchSessionObject object)	{
		CenManPlantillaOtsBeanHelper bDataOts = null;
		CenManOrdenTrabajoBean bOrdenTrabajo = null; 
		CenmanEmOrdenTrabajo pOt = null;
		List vParque = null;  
		List listaOt = null; 
		long loIdSecElemParque = 0;
		long loIdSecInvParque = 0;
		long loIdSecElem = 0;
		long loIdSecInv = 0;
		long loIdZonaHoraria = 0;
		// Fixed before the loop; the list is not changed while it is walked.
		long loNumElem = lstDatos.size();
		String strError = "";
		String strCodTipoTbjo = null;
		String strCodAtribuible = null;
		String strDesOt = "";
		String strInformeFinal = "";
		List lstOts = new ArrayList();
		List lstCfgCampos = null;
		CenManPlantillaOtsBeanHelper datosOts = null; 
		boolean booOtFromSeos = false;
		boolean booHayError = false;
		// One-element array so cargarParadasTimeZone can hand a flag back to this method, since a
		// plain boolean argument is passed by value.
		boolean [] booError=new boolean[1];
		booError[0]=false;
		
		try{
			for (int i = 0; i < loNumElem; i++)
			{
				strInformeFinal = "";
				strDesOt = "";
				booOtFromSeos = false;
				booHayError = false;
				// Per-entry flags are cleared so an error on one entry does not block the next.
				booError[0]=false; //declaramos a false
				
				datosOts = ((CenManPlantillaOtsBeanHelper) lstDatos.get(i)); 
				// Both names point to the same bean; datosOts is read after the loop's catch to
				// name the failing entry.
				bDataOts = ((CenManPlantillaOtsBeanHelper) lstDatos.get(i));
				bOrdenTrabajo = new CenManOrdenTrabajoBean(); 
			
				//////////////////// Obtención del SecElem del Parque//////////////////////////
				vParque = CenbdeElementos.search(object.getConnection(), "NOM_FUNCIONAL = '"+escaparComillas(bDataOts.getParque())+"'", "");
				if (vParque.isEmpty())
					{
					strError = "El parque introducido no es válido";
					CenBdiLogMonitor.dataError(strError);
					// addError returns true, so OR-ing it with the current flag marks the entry as
					// failed and never clears an earlier failure.
					booHayError = addError(lstErrors, strError, "PARQUE", bDataOts.getParque(), datosOts.getNumExternoOT()) || booHayError;
					}
				else
				{
					// The park's element and inventory ids are the starting point for finding the
					// turbine below it.
					loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();//igualamos
					loIdSecInvParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialInventario(); //igualamos al inv
					bOrdenTrabajo.setIdPlanta(loIdSecElemParque);//añadimos al bean ordentrabajo la planta
					//////////////////// Obtención del SecElem del Elemento a Partir de la turbina //////////////////// 
					loIdSecElem = obtenerElemento(loIdSecElemParque, loIdSecInvParque, bDataOts.getTurbina(), object, true); //idelem
					loIdSecInv = obtenerElemento(loIdSecElemParque, loIdSecInvParque, bDataOts.getTurbina(), object, false); // el inv
					bOrdenTrabajo.setIdSecElem(loIdSecElem); //ordentrab paremtro
					bOrdenTrabajo.setIdSecInv(loIdSecInv);
				}

				// Obtengo la zona horaria del parque
				CenBdiTimeZoneHelper timeZoneHelper = CenBdiTimeZoneHelper.getInstance();
				boolean boTimeZone = false;
				// Installation parameter deciding whether times in the XML are local to the park
				// and must be converted to server time.
				String strValorParametro=CenManMethodShared.readInstallationParameter(CenManShared.getEnableMultiTimeZone(), object.getConnection());
				if (strValorParametro.equalsIgnoreCase(CenManShared.getManEnabled()))
					{
					// Time zone of the turbine element just resolved; obtainIdZonaHoraria returns
					// 0 when the query gives no row.
					loIdZonaHoraria=obtainIdZonaHoraria(loIdSecElem, object);
					boTimeZone = true;
				}
				
				//////////////////// Paradas //////////////////////////
				// Cargo todas las paradas. Las fechas que vienen en el XML son locales por lo que voy a necesitar la zona horaria de la turbina
				if (boTimeZone)
				{
					// Stops are converted to server time; errors from this path are copied into
					// booHayError through the array.
					bOrdenTrabajo = cargarParadasTimeZone(bDataOts,bOrdenTrabajo, timeZoneHelper, loIdZonaHoraria, object, lstErrors, booError);
					booHayError = booError[0] || booHayError;
				}
				else
				{
				// Without time zones the stop times are stored as received.
				bOrdenTrabajo = cargarParadas(bDataOts, bOrdenTrabajo,object, lstErrors);
				}
				
				 ////////////////////  Contrata  ///////////////////////
				      // Verificación y obtención del código de contrata
					if (bDataOts.getContrata() != null) {
						// Exact name match; checkContrData has already tried to register names
						// missing from the contractor table.
						List vContrata = CenbdtContrataEmpresa.search(object.getConnection(), "EMP_DES_CONTRATA = '"+escaparComillas(bDataOts.getContrata())+"'", "");
							if (vContrata.isEmpty())
								{strError = "La SubContrata introducida no es válido";
									CenBdiLogMonitor.dataError(strError);
									booHayError = addError(lstErrors, strError, "NOMBRE SUBCONTRATA", bDataOts.getContrata(), datosOts.getNumExternoOT()) || booHayError;
								}
							else{
									CenbdtContrataEmpresa pContrata = (CenbdtContrataEmpresa) vContrata.get(0); 
									// Only the contractor code is kept; insertData treats 0 as no
									// contractor.
									bOrdenTrabajo.setContrata(pContrata.getCodContrata());
								}
						}

					if (boTimeZone)
					{
						// Real start and end dates are chosen and converted to server time, and
						// the order state is set from them.
						bOrdenTrabajo = checkFechaRealTimeZone(bDataOts, bOrdenTrabajo, timeZoneHelper, loIdZonaHoraria);
					}
					else
					{
				//////////////////// Fecha Real ///////////////////////
					bOrdenTrabajo = checkFechaReal(bDataOts, bOrdenTrabajo);
					}
				//////////////////// Duración ///////////////////////
					if (bDataOts.getDuracion() != null)
					{
						double doDuracionFinal = 0;
						Log.getInstance().info("Duración sin procesar: " + bDataOts.getDuracion());
						
						// A comma is turned into a point before parsing, so "2,5" becomes 2.5
						// hours; without a comma the text is parsed as is.
						if ( bDataOts.getDuracion().indexOf(",") > 0 ){
							doDuracionFinal = Double.valueOf(bDataOts.getDuracion().replace(',', '.'));
						}else{
							doDuracionFinal = Double.valueOf(bDataOts.getDuracion());
						}
						Log.getInstance().info("Procesando duración: " + doDuracionFinal);
							
						bOrdenTrabajo.setHorasTantoAlzado(doDuracionFinal); 
							
					}
					else{
						Log.getInstance().info("Duración no existe");
					}
				//////////////////// Tipo de Trabajo //////////////////// 
					boolean boTipoTbjoPrev = false;
					// No work type in the XML: the configured default type id is used and its code
					// read, and the empty flag stops insertData from overwriting the type of an
					// existing order.
					if(bDataOts.getTipoTrabajo()== null){
						bOrdenTrabajo.setTipoTbjo(CenManShared.getTipoTbjoOt());
						bOrdenTrabajo.setCodTipoTbjo(CenmanEmTipoTbjo.read(object.getConnection(),CenManShared.getTipoTbjoOt()).getCodTipoTbjo());
						bOrdenTrabajo.setTipoTbjoVacio(true);
					}
					else{
							bOrdenTrabajo.setTipoTbjoVacio(false);
							// Work types are matched by description; the first match gives both
							// the id and the code.
							List vTiposTrabajo = CenmanEmTipoTbjo.search(object.getConnection(), "DES_TIPO_TBJO = '"+ escaparComillas(bDataOts.getTipoTrabajo())+"'", "");
							if (vTiposTrabajo.isEmpty())
								{strError = "El tipo de trabajo introducido no es válido";
									CenBdiLogMonitor.dataError(strError);
									booHayError = addError(lstErrors, strError, "TIPO MANTEN", bDataOts.getTipoTrabajo(), datosOts.getNumExternoOT()) || booHayError;
								}
							else
								{CenmanEmTipoTbjo pTipoTbjo = (CenmanEmTipoTbjo)vTiposTrabajo.get(0); 
									long loIdTipoTbjo = pTipoTbjo.getIdTipoTbjo();
									strCodTipoTbjo = pTipoTbjo.getCodTipoTbjo();
									bOrdenTrabajo.setTipoTbjo(loIdTipoTbjo); 
									bOrdenTrabajo.setCodTipoTbjo(strCodTipoTbjo);
									// The preventive flag feeds the attributable rule below.
									boTipoTbjoPrev = pTipoTbjo.getFlgPreventivo();
								}
					} 
				//////////////////// Fallo ///////////////////////
					String strDesFallo="";
					// A non-empty failure code is looked up in table M2W; when found its
					// description is used, otherwise the description sent in the XML.
					if ((bDataOts.getFallo() != null) && (!bDataOts.getFallo().equals(""))){
								List vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M2W' and COD = '"+escaparComillas(bDataOts.getFallo())+"'", null);
								if (vTabla != null && !vTabla.isEmpty()){
									CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(0);
									strDesFallo = pTabla.getDes();
								}
								else{
									strDesFallo = bDataOts.getDescripcionFallo();
								}
					}
					
					// With no failure code the XML description, if any, is used as is.
					if ((bDataOts.getFallo()== null) || (bDataOts.getFallo().equals("")) ){
						if (bDataOts.getDescripcionFallo() != null){
							strDesFallo = bDataOts.getDescripcionFallo();
						}
					}
						
					
				//////////////////// Atribuible ////////////////////////
					boolean boEnabledGama = CenManMethodShared.readBooleanInstallationParameter(CenManShared.getEnableGamaAGama(),object.getConnection(),object.getResourceBundle());
					String strDesAtribuible="";
					List vTabla=null;
					
					String strDesAtriNinguno=""; //"Ninguno"
					// Description of the configured "none" attributable code, used when the XML
					// has no attributable value.
					vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M2U' and COD = '"+CenManShared.getAtribuibleNinguno()+"'", null);
					if (vTabla != null && !vTabla.isEmpty()){
						CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(0);
						strDesAtriNinguno = pTabla.getDes();
					}
					
					strDesAtribuible=bDataOts.getAtribuible();
					// A missing attributable value falls back to the "none" code and its
					// description without any error.
					if( strDesAtribuible== null){
						strCodAtribuible = CenManShared.getAtribuibleNinguno();
						strDesAtribuible=strDesAtriNinguno;
					}
					else	{
								// A given attributable value is matched by description in table
								// M2U to get its code; no match is an error and the code stays as
								// it was.
								vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M2U' and DES = '"+escaparComillas(strDesAtribuible)+"'", null);
								if (vTabla != null && !vTabla.isEmpty() )
									{
									CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(0);
									strCodAtribuible = pTabla.getCod();
									}
								else
								{
									strError = "El campo Atribuible introducido no es válido";
									CenBdiLogMonitor.dataError(strError);
									booHayError = addError(lstErrors, strError, "ATRIBUIBLE", bDataOts.getAtribuible(), datosOts.getNumExternoOT()) || booHayError;
								}
					}
					
					//Si GAMA A GAMA y TIPO TRABAJO PREVENTIVO => Atribuible no puede ser Ninguno
					if( boEnabledGama && boTipoTbjoPrev )
						{
							// With the switch on and a preventive type, a missing code or the
							// "none" code is rejected.
							if ((strCodAtribuible==null)||(strCodAtribuible.equals(CenManShared.getAtribuibleNinguno())))
							{
								strError = "El campo Atribuible es obligatorio cuando el tipo de trabajo de la OT es de preventivo";
								CenBdiLogMonitor.dataError(strError);
								booHayError = addError(lstErrors, strError, "ATRIBUIBLE", bDataOts.getAtribuible(), datosOts.getNumExternoOT()) || booHayError;
							}
						}
					
					bOrdenTrabajo.setCodAtribuible(strCodAtribuible); 
					bOrdenTrabajo.setFallo(bDataOts.getFallo());
				
					//////////////////// DescOT ///////////////////////
					// Recoger los campos configurados para la descripción de la OT
					if (bDataOts.getNumExternoOT()!= null)
					{
						// The element id is cast to int for the configured-field query.
						int idsec = (int) bOrdenTrabajo.getIdSecElem();
						//Paso 1 : Se obtiene los campos configurados.
						lstCfgCampos = obtenerCampoExcel(idsec,object);
						//Paso 2 : Se concatenan los campos configurados o, si no hay, los valores por defecto.
						if (!lstCfgCampos.isEmpty()){
							// Configured template columns decide the description text.
							strDesOt = concatenarCampos(lstCfgCampos,bDataOts);
						}
						else{
							// Default layout: external number, attributable description and
							// failure description joined with ";", e.g. "W7;A;F".
							strDesOt=strDesOt.concat(bDataOts.getNumExternoOT()).concat(PUNTO_COMA).concat(strDesAtribuible).concat(PUNTO_COMA).concat(strDesFallo);
						}
					}
					//////////////////// DesOt ///////////////////////
					else{
						// Without an external number the description is attributable and failure
						// text only, e.g. "A;F".
						strDesOt=strDesOt.concat(strDesAtribuible).concat(PUNTO_COMA).concat(strDesFallo);
						}
					bOrdenTrabajo.setDesOt(strDesOt); 
					
				//////////////////// NumOtOcen ///////////////////////
					if(bDataOts.getNumOTOcen()!= null){
						
						// Marks the entry as tied to an existing OCEN order, which shortens the
						// final report below.
						booOtFromSeos = true;
					}
					//Informe Final
					if(bDataOts.getObservaciones() == null){
						strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
					}else if (bDataOts.getObservaciones().length()>_OBSERVACIONES){
						strError = "El campo Observaciones ha superado la longitud de "+_OBSERVACIONES+" caracteres definidos.";
						CenBdiLogMonitor.dataError(strError);
						booHayError = addError(lstErrors, strError, "OBSERVACIONES", bDataOts.getObservaciones(), datosOts.getNumExternoOT()) || booHayError;
					}else{
						strInformeFinal = strInformeFinal.concat(bDataOts.getObservaciones());
					}

					//Sólo cuando la OT no trae número de OT de OCEN
					if(!booOtFromSeos){
						if(bDataOts.getAnoPreventivo() == null){
							strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
						}else{
							strInformeFinal = strInformeFinal.concat(PUNTO_COMA).concat(bDataOts.getAnoPreventivo()) ;
						}
						//NombreOperarios
						if(bDataOts.getNombreOperarios() == null){
							strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
						}else if (bDataOts.getNombreOperarios().length()>_NOM_OPERARIOS){
							strError = "El campo NombreOperarios ha superado la longitud de "+_NOM_OPERARIOS+" caracteres definidos.";
							CenBdiLogMonitor.dataError(strError);
							booHayError = addError(lstErrors, strError, "NOMBRE OPERARIOS", bDataOts.getNombreOperarios(), datosOts.getNumExternoOT()) || booHayError;
						}else{
							strInformeFinal = strInformeFinal.concat(PUNTO_COMA).concat(bDataOts.getNombreOperarios()) ;
						}
						//NumeroOperarios
						
						if(bDataOts.getNumeroOperarios() == null){
							strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
						}else if (bDataOts.getNumeroOperarios().length()>_NUM_OPERARIOS){
							strError = "El campo número de Operarios ha superado la longitud de "+_NUM_OPERARIOS+" caracteres definidos.";
							CenBdiLogMonitor.dataError(strError);
							booHayError = addError(lstErrors, strError, "NUMERO OPERARIOS", bDataOts.getNumeroOperarios(), datosOts.getNumExternoOT()) || booHayError;
						}else{
							strInformeFinal = strInformeFinal.concat(PUNTO_COMA).concat(bDataOts.getNumeroOperarios()) ;
						}
					}

					bOrdenTrabajo.setInformeFinal(strInformeFinal);
					//////////////////// NumExtOT ///////////////////////	
					bOrdenTrabajo.setNumExtOt(bDataOts.getNumExternoOT());	
					//////////////////// NumOt - NumOtOcen ///////////////////////
					if(bDataOts.getNumOTOcen()!= null)
					{
						// The OCEN number is trimmed and parsed as a long; a non-numeric value
						// throws and ends the loop through the catch below.
						listaOt =  CenmanEmOrdenTrabajo.search(object.getConnection(), 
								"NUM_OT = "+Long.parseLong(bDataOts.getNumOTOcen().trim()), 
								null);
						
						if (!listaOt.isEmpty())
						{
							pOt =(CenmanEmOrdenTrabajo) listaOt.get(0); 
							// Both numbers are taken from the stored order; insertData uses
							// numOtOcen greater than 0 to find it by NUM_OT.
							bOrdenTrabajo.setNumOt(pOt.getNumOt());
							bOrdenTrabajo.setNumOtOcen(pOt.getNumOt());
						}
						else
						{
							booHayError = addError(lstErrors, object.getResourceBundle().getString(_ERR_NUM_OT), "NUM OT OCEN", 
							bDataOts.getNumOTOcen(), datosOts.getNumExternoOT()) || booHayError;
						}
					}
					else{
						// A new number is drawn from the company sequence even if the entry later
						// proves invalid.
						bOrdenTrabajo.setNumOt(obtenerNumOt(loIdSecInv, object));
					}
					
					//////////////////// Material ///////////////////////
					String strMaterial=null;
					// Material text: description only, code only, or both as "code;description",
					// e.g. "X1;Bearing". Neither leaves it null and no material row is written.
					if(bDataOts.getDescripcionMaterial()== null){
						if (bDataOts.getCodigoMaterial() != null){
							strMaterial = "";
							strMaterial = strMaterial.concat(bDataOts.getCodigoMaterial());
						}
					}
					else	{
								strMaterial = "";
								strMaterial = strMaterial.concat(bDataOts.getDescripcionMaterial());
							}
					if(bDataOts.getCodigoMaterial()!= null && bDataOts.getDescripcionMaterial()!= null){							
						strMaterial = ""; 
						strMaterial = strMaterial.concat(bDataOts.getCodigoMaterial()).concat(PUNTO_COMA).concat(bDataOts.getDescripcionMaterial());
					}
					if(strMaterial != null){
						// Longer text is cut to 100 characters instead of raising an error.
						if(strMaterial.length()> LONG_DES_MATERIAL){
							strMaterial = strMaterial.substring(0,LONG_DES_MATERIAL);
						}
					}

					bOrdenTrabajo.setDesMaterial(strMaterial); 						
				//////////////////// CantRepuesto ///////////////////////
					if(bDataOts.getCantidadRpto() == null){
						bOrdenTrabajo.setCantRepuesto(0.0);
					}
					else{
							bOrdenTrabajo.setCantRepuesto(bDataOts.getCantidadRpto());
					}
					
				//////////////////// NumSerieViejo ///////////////////////
					if(bDataOts.getNumSerieOld() != null){
						// Serial numbers over 40 characters are errors and are not copied to the
						// order bean.
						if(bDataOts.getNumSerieOld().length()> _NUM_SERIE_OLD){
							strError = "El campo Nº SERIE VIEJO ha superado la longitud de "+_NUM_SERIE_OLD+" caracteres definidos.";
							CenBdiLogMonitor.dataError(strError);
							booHayError = addError(lstErrors, strError, "Nº SERIE VIEJO", bDataOts.getNumSerieOld(), datosOts.getNumExternoOT()) || booHayError;
						}else{
							bOrdenTrabajo.setNumSerieOld(bDataOts.getNumSerieOld());
						}
					}

					//////////////////// NumSerieNuevo ///////////////////////
					if(bDataOts.getNumSerieNew() != null){
						if(bDataOts.getNumSerieNew().length()> _NUM_SERIE_NEW){
							strError = "El campo Nº SERIE NUEVO ha superado la longitud de "+_NUM_SERIE_NEW+" caracteres definidos.";
							CenBdiLogMonitor.dataError(strError);
							booHayError = addError(lstErrors, strError, "Nº SERIE NUEVO", bDataOts.getNumSerieNew(), datosOts.getNumExternoOT()) || booHayError;
						}else{
							bOrdenTrabajo.setNumSerieNew(bDataOts.getNumSerieNew());
						}
					}
					
					//////////////////// CodUsuarioDescarga ///////////////////////
					if (bDataOts.getCodUsuarioDescarga() != null)
					{
						bOrdenTrabajo.setCodUsuarioDescarga(bDataOts.getCodUsuarioDescarga());
					}
				
					//////////////////// NomUsuarioDescarga ///////////////////////
					if (bDataOts.getNomUsuarioDescarga() != null)
					{
						bOrdenTrabajo.setNomUsuarioDescarga(bDataOts.getNomUsuarioDescarga());
					}
				
					// Entries with any recorded error are left out, so nothing of theirs is
					// written.
					if (!booHayError) {						
						lstOts.add(bOrdenTrabajo);
					}
			}
		}
		catch (Exception ex) {
			// Any exception stops the whole loop: the error is tagged with the current entry's
			// external number, and entries already accepted are still returned and saved.
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
			addError(lstErrors, ex.getMessage(), "", "", datosOts.getNumExternoOT());
		}
	return lstOts;
	}
	
	/**
	 * Builds the order description from configured rows, each an Object array of column letter,
	 * level (or null) and fallback level. Rows are read in list order and concatenation stops at
	 * the first change of level.
	 */
	private static String concatenarCampos (List l, CenManPlantillaOtsBeanHelper objetoPlantilla){
		String concatenado="";
		String strCampoExc = "";
		String strCampoWebServ = "";
		long lNumNivel=0;
		long lNumNivelAnt=0;
		Object[] objRow=null;
		
		int szL = l.size();
		for (int i =0;i<szL;i++){
			// Null rows add nothing and do not update the previous level.
			if (l.get(i)!=null){
				objRow = (Object[]) (Object[]) l.get(i);
				strCampoExc = objRow[0].toString();
				if (objRow[1] != null){
					strCampoWebServ = objRow[1].toString();
					Log.getInstance().info("Campo webservice configurado:" + strCampoWebServ);
				}
				try{
					// A null level becomes the text "null", fails to parse and falls back to the
					// third column.
					lNumNivel = Long.valueOf(String.valueOf(objRow[1]));
					}catch (NumberFormatException err){	//Cuando valga null generará NumberFormatException
						Log.getInstance().info("Error: " + err.getLocalizedMessage());	
						lNumNivel = Long.valueOf(String.valueOf(objRow[2]));	
					}
				
				// Example: levels 1, 1, 2 produce text from the first two rows only, since the
				// third row returns early.
				if (lNumNivel != lNumNivelAnt && i > 0) {					
					return concatenado;
				}
				
				// Each letter picks one template field followed by ";"; "A" adds just the
				// separator, and letters not listed add nothing.
				if (strCampoExc.equals("A")){ //columna vacia
					concatenado=concatenado.concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("B")){ //parque
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getParque())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("C")){ //turbina
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getTurbina())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("D")){ //codfuncional parada 1
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada1())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("E")){ //fecha inicio parada 1
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada1())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("G")){ //fecha final parada 1 
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada1())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("I")){ //codfuncional parada 2
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada2())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("J")){ //fecha inicio parada 2 
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada2())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("L")){ // fecha final parada 2
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada2())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("N")){ //codfuncional 3
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada3())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("O")){ // fecha inicio parada 3 
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada3())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("Q")){ //fecha fin parada 3
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada3()).concat(PUNTO_COMA));
				}
				else if (strCampoExc.equals("S")){ //cod funcional 4
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada4())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("T")){ // fecha inicio parada 4
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada4())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("V")){ //fecha fin parada 4
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada4())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("X")){ //codfuncional parada 5
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada5())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("Y")){ //fecha de inicio parada 5
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada5())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("AA")){ //fecha fin parada 5
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada5())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("AC")){ //cod funcional parada 6
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada6())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("AD")){ // fecha inicio parada 6
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada6())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("AF")){ // fecha final parada 6
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada6())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("AH")){ //subcontrata
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getContrata())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("AI")){ //nombre operarios 
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getNombreOperarios())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("AJ")){ //numero operarios
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getNumeroOperarios())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("BD")){ //tipo trabajo
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getTipoTrabajo())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("BE")){ //atribuible
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getAtribuible())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("BF")){ //ano preventivo
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getAnoPreventivo())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("BH")){ //fallo
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getFallo())).concat(PUNTO_COMA); 
				}
				else if (strCampoExc.equals("BI")){ //descripcion fallo
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getDescripcionFallo())).concat(PUNTO_COMA); 
				}
				else if (strCampoExc.equals("BJ")){
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getNumExternoOT())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("BO")){ //num serie nuevo
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getNumSerieNew())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("BP")){ //num serie viejo
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getNumSerieOld())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("BQ")){ //observaciones
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getObservaciones())).concat(PUNTO_COMA);
				}
				else if (strCampoExc.equals("BR")){ //numOt
					concatenado=concatenado.concat(textoCampo(objetoPlantilla.getNumOTOcen())).concat(PUNTO_COMA);
				}		
			}

			// Saved so the next row can detect a change of level.
			lNumNivelAnt = lNumNivel;
		}
		
		return concatenado;
	}

	/**
	 * Runs the query that returns the description columns configured for an element. Returns the
	 * first result vector, or null when the query gives no result.
	 */
	private static List obtenerCampoExcel(int loIdSecElem, CenManBatchSessionObject object) throws SQLException,InvalidRequest,GcqsQuerySystemException{

		Object[][] obQueryValue = new Object[1][1];
		obQueryValue[0][0] = loIdSecElem;
		Vector vecElem = null;
		
		 // Obtener query system
		List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_INTER_GET_PLANTILLA", // La QS que se debe llamar 
				object.getSession().getUser().getName(), // El login del usuario
				object.getSession().getLanguage().getLanguageCode(), // El código de idioma
				object.getSession().getCountry().getCountryCode(), // El código de país
				object.getSession().getUser().getId(), // El User_id
				object.getSession().getProfile().getId(), // El Profile_id
				object.getResourceBundle(), object.getConnection()); // El resource bundle y la conexion
		
			
		if (!vecQS.isEmpty()) {
				vecElem = (Vector)((Vector) vecQS).elementAt(0);								
		}
		return vecElem;
	}

	/**
	 * Non-time-zone stop loading: each of the six stop slots is handled the same way. A slot is
	 * read only when both start and end are set; an end before the start is an error, and a valid
	 * slot with a functional code inside the order's element tree is added with its duration in
	 * hours.
	 */
	private static CenManOrdenTrabajoBean cargarParadas(CenManPlantillaOtsBeanHelper bDataOts, CenManOrdenTrabajoBean bOrdenTrabajo, CenManBatchSessionObject object, List lstErrors) throws
			SQLException,
			GcqsQuerySystemException,
			InvalidRequest,
			CenBusinessRuleException {

		CenManOtParadasBean bParadas = null;

		if (bDataOts.getFechaInicioParada1() != null)
		if (bDataOts.getFechaFinParada1() != null){
			// Equal start and end pass; only a start after the end is rejected.
			if (bDataOts.getFechaInicioParada1().after(bDataOts.getFechaFinParada1()))
			{
				// hay error, la fecha inicial está después de la final
			String strError = "La fecha de fin de la parada 1 debe ser posterior a la fecha de inicio.";
			CenBdiLogMonitor.dataError(strError);
			addError(lstErrors, strError, "FECHA FIN PARADA 1", bDataOts.getFechaInicioParada1().toString(), bDataOts.getNumOTOcen());
			}
			else{
				// Each stop gets its own bean, and its element goes into the slot field with the
				// stop's number.
				bParadas = new CenManOtParadasBean();
				bParadas.setFechaInicio(bDataOts.getFechaInicioParada1());
				bParadas.setFechaFin(bDataOts.getFechaFinParada1()); 	
				
				if (bDataOts.getCodFuncParada1() != null){
					// Functional codes are matched exactly, first match only.
					List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada1())+"'", "");
					if (vParque.isEmpty())
						{
							String strError = "El código funcional de la parada 1 introducido no es válido";
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "COD FUNC PARADA 1", bDataOts.getCodFuncParada1(), bDataOts.getNumOTOcen());
						}
					else
					{
						long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
						// The stop element must hang below the order's element (or the existing
						// OCEN order's element) in the tree.
						if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object))
						{bParadas.setIdSecElemParada1(loIdSecElemParque);
						double doDuracion = 0;
						// Duration in hours between start and end, computed by CenManDatesHelper.
						doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada1(), bDataOts.getFechaFinParada1());
						bParadas.setDuracion(doDuracion);
						// Only now is the stop attached; a stop without a functional code is not
						// attached.
						bOrdenTrabajo.addLstParada(bParadas); }
						else {
							String strError = "El código funcional de la para 1 introducido no pertenece a la ot";
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "COD FUNC PARADA 1", bDataOts.getCodFuncParada1(), bDataOts.getNumOTOcen());						}
					}
				}
			}
		}

		// Slot 2, same steps as slot 1.
		if (bDataOts.getFechaInicioParada2() != null)
			if (bDataOts.getFechaFinParada2() != null){
				if (bDataOts.getFechaInicioParada2().after(bDataOts.getFechaFinParada2()))
				{
					// hay error, la fecha inicial está después de la final
				String strError = "La fecha de fin de la parada 2 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 2", bDataOts.getFechaInicioParada2().toString(), bDataOts.getNumOTOcen());
				}
				else{
					bParadas = new CenManOtParadasBean();
					bParadas.setFechaInicio(bDataOts.getFechaInicioParada2());
					bParadas.setFechaFin(bDataOts.getFechaFinParada2()); 	
				
					if (bDataOts.getCodFuncParada2() != null){
					List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada2())+"'", "");
					if (vParque.isEmpty())
						{
							String strError = "El código funcional de la parada 2 introducido no es válido";
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "COD FUNC PARADA 2", bDataOts.getCodFuncParada2(), bDataOts.getNumOTOcen());
						}
					else
    				{
	    				//Si el cod func no forma parte del árbol de la turbina, no debe crearse la línea en ce_man_ot_paradas ni en ce_man_ot_lista_paradas
						long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
						if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
						bParadas.setIdSecElemParada2(loIdSecElemParque);  
						double doDuracion = 0;
						doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada2(), bDataOts.getFechaFinParada2());
						bParadas.setDuracion(doDuracion);
						bOrdenTrabajo.addLstParada(bParadas); }
						else {
							String strError = "El código funcional de la parada 2 introducido no pertenece a la ot";
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "COD FUNC PARADA 2", bDataOts.getCodFuncParada2(), bDataOts.getNumOTOcen());						}
    				}
				}
			}
		}

		// Slot 3, same steps as slot 1.
		if (bDataOts.getFechaInicioParada3() != null)
			if (bDataOts.getFechaFinParada3() != null){
				if (bDataOts.getFechaInicioParada3().after(bDataOts.getFechaFinParada3()))
				{
					// hay error, la fecha inicial está después de la final
				String strError = "La fecha de fin de la parada 3 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 3", bDataOts.getFechaInicioParada3().toString(), bDataOts.getNumOTOcen());
				}
				else{
					bParadas = new CenManOtParadasBean();
					bParadas.setFechaInicio(bDataOts.getFechaInicioParada3());
					bParadas.setFechaFin(bDataOts.getFechaFinParada3()); 	
				
					if (bDataOts.getCodFuncParada3() != null){
					List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada3())+"'", "");
					if (vParque.isEmpty())
						{
							String strError = "El código funcional de la parada 3 introducido no es válido";
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "COD FUNC PARADA 3", bDataOts.getCodFuncParada3(), bDataOts.getNumOTOcen());
						}
					else
					{
						long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
						if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)){
						bParadas.setIdSecElemParada3(loIdSecElemParque);
						double doDuracion = 0;
						doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada3(), bDataOts.getFechaFinParada3());
						bParadas.setDuracion(doDuracion);
						bOrdenTrabajo.addLstParada(bParadas); }
						else {
							String strError = "El código funcional de la parada 3 introducido no pertenece a la ot";
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "COD FUNC PARADA 3", bDataOts.getCodFuncParada3(), bDataOts.getNumOTOcen());
						}
					}
					}
			}
		}

		// Slot 4, same steps as slot 1.
		if (bDataOts.getFechaInicioParada4() != null)
			if (bDataOts.getFechaFinParada4() != null){
				if (bDataOts.getFechaInicioParada4().after(bDataOts.getFechaFinParada4()))
				{
					// hay error, la fecha inicial está después de la final
				String strError = "La fecha de fin de la parada 4 debe ser posterior a la fecha de inicio.";
				CenBdiLogMonitor.dataError(strError);
				addError(lstErrors, strError, "FECHA FIN PARADA 4", bDataOts.getFechaInicioParada4().toString(), bDataOts.getNumOTOcen());
				}
				else{
					bParadas = new CenManOtParadasBean();
					bParadas.setFechaInicio(bDataOts.getFechaInicioParada4());
					bParadas.setFechaFin(bDataOts.getFechaFinParada4()); 	
				
					if (bDataOts.getCodFuncParada4() != null){
					List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada4())+"'", "");
					if (vParque.isEmpty())
						{
							String strError = "El código funcional de la parada 4 introducido no es válido";
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "COD FUNC PARADA 4", bDataOts.getCodFuncParada4(), bDataOts.getNumOTOcen());
						}
					else{
						long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
						if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)){
						bParadas.setIdSecElemParada4(loIdSecElemParque);
						double doDuracion = 0;
						doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada4(), bDataOts.getFechaFinParada4());
						bParadas.setDuracion(doDuracion);
						bOrdenTrabajo.addLstParada(bParadas); }
						else {
							String strError = "El código funcional de la parada 4 introducido no pertenece a la ot";
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "COD FUNC PARADA 4", bDataOts.getCodFuncParada4(), bDataOts.getNumOTOcen());
						}
					}
					}
			}
		}

		// Slot 5, same steps as slot 1.
		if (bDataOts.getFechaInicioParada5() != null)
		  if (bDataOts.getFechaFinParada5() != null){
		    if (bDataOts.getFechaInicioParada5().after(bDataOts.getFechaFinParada5()))
		    {
		      // hay error, la fecha inicial está después de la final
		    String strError = "La fecha de fin de la parada 5 debe ser posterior a la fecha de inicio.";
		    CenBdiLogMonitor.dataError(strError);
		    addError(lstErrors, strError, "FECHA FIN PARADA 5", bDataOts.getFechaInicioParada5().toString(), bDataOts.getNumOTOcen());
		    }
		    else{
				  bParadas = new CenManOtParadasBean();
				  bParadas.setFechaInicio(bDataOts.getFechaInicioParada5());
				  bParadas.setFechaFin(bDataOts.getFechaFinParada5());	
		    
					if (bDataOts.getCodFuncParada5() != null){
				  List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada5())+"'", "");
				  if (vParque.isEmpty())
				    {
				      String strError = "El código funcional de la parada 5 introducido no es válido";
				      CenBdiLogMonitor.dataError(strError);
				      addError(lstErrors, strError, "COD FUNC PARADA 5", bDataOts.getCodFuncParada5(), bDataOts.getNumOTOcen());
				    }
				  else{
					  long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
						if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object))
						{
					  bParadas.setIdSecElemParada5(loIdSecElemParque);
					  double doDuracion = 0;
					  doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada5(), bDataOts.getFechaFinParada5());
					  bParadas.setDuracion(doDuracion);
					  bOrdenTrabajo.addLstParada(bParadas);
						}
						else{
							String strError = "El código funcional de la parada 5 introducido no pertenece a la ot";
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "COD FUNC PARADA 5", bDataOts.getCodFuncParada5(), bDataOts.getNumOTOcen());
						}
				  }
		    }
		  }
		}

		// Slot 6, same steps as slot 1.
		if (bDataOts.getFechaInicioParada6() != null)
		  if (bDataOts.getFechaFinParada6() != null){
		    if (bDataOts.getFechaInicioParada6().after(bDataOts.getFechaFinParada6()))
		    {
		      // hay error, la fecha inicial está después de la final
		    String strError = "La fecha de fin de la parada 6 debe ser posterior a la fecha de inicio.";
		    CenBdiLogMonitor.dataError(strError);
		    addError(lstErrors, strError, "FECHA FIN PARADA 6", bDataOts.getFechaInicioParada6().toString(), bDataOts.getNumOTOcen());
		    }
		    else{
				  bParadas = new CenManOtParadasBean();
				  bParadas.setFechaInicio(bDataOts.getFechaInicioParada6());
				  bParadas.setFechaFin(bDataOts.getFechaFinParada6());	
		    
					if (bDataOts.getCodFuncParada6() != null){
				  List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada6())+"'", "");
				  if (vParque.isEmpty())
				    {
				      String strError = "El código funcional de la parada 6 introducido no es válido";
				      CenBdiLogMonitor.dataError(strError);
				      addError(lstErrors, strError, "COD FUNC PARADA 6", bDataOts.getCodFuncParada6(), bDataOts.getNumOTOcen());
				    }
				  else{
					  long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
						if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object))
						{
					  bParadas.setIdSecElemParada6(loIdSecElemParque);
					  double doDuracion = 0;
					  doDuracion = CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada6(), bDataOts.getFechaFinParada6());
					  bParadas.setDuracion(doDuracion);
					  bOrdenTrabajo.addLstParada(bParadas);
						}
						else{
							String strError = "El código funcional de la parada 6 introducido no pertenece a la ot";
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "COD FUNC PARADA 6", bDataOts.getCodFuncParada6(), bDataOts.getNumOTOcen());
						}
				  }
		    }
		  }
		}

		return bOrdenTrabajo;
	}


	/**
	 * Picks the order's real start and end dates and derives its state: requested by default, in
	 * execution when a start exists, done when an end is left set. The start is only the first
	 * action start. The end is the finish of the last pair whose following start is absent.
	 */
	private static CenManOrdenTrabajoBean checkFechaReal(CenManPlantillaOtsBeanHelper bDataOts, CenManOrdenTrabajoBean bOrdenTrabajo) throws
			CenBusinessRuleException {

		String strEstadoOt = null;
		Timestamp dtFecRealIni = null;
		Timestamp dtFecRealFin = null;
		
		// Default state when no real dates are given.
		strEstadoOt = CenManShared.getManOtEstadoSolic();

		if (bDataOts.getFechaRealInicio() != null) {
			dtFecRealIni = bDataOts.getFechaRealInicio();
		}
		
		// Finish 1 counts only if there is no start 2; a later start reopens the work.
		if (bDataOts.getFechaRealFin1() != null && bDataOts.getFechaRealIni2() == null){
			dtFecRealFin = bDataOts.getFechaRealFin1();
		}
		
		// A start 2 clears any end chosen so far, until a later finish sets it again.
		if (bDataOts.getFechaRealIni2() != null){
			dtFecRealFin = null;
		}
		
		// Example: start 1, finish 1, start 2 and finish 2 set give finish 2 as end; with finish 2
		// missing the end stays null and the state is in execution.
		if (bDataOts.getFechaRealFin2() != null)
			{
			 	dtFecRealFin = bDataOts.getFechaRealFin2();
			 	if (bDataOts.getFechaRealIni3() == null)
			 		dtFecRealFin = bDataOts.getFechaRealFin2();
			}		
		
		if (bDataOts.getFechaRealIni3() != null){
			dtFecRealFin = null;
		}
		
		if (bDataOts.getFechaRealFin3() != null && bDataOts.getFechaRealIni4() == null){
			dtFecRealFin = bDataOts.getFechaRealFin3();
		}
		
		if (bDataOts.getFechaRealIni4() != null){
			dtFecRealFin = null;
		}
		if (bDataOts.getFechaRealFin4() != null) {
			dtFecRealFin = bDataOts.getFechaRealFin4();
		}
		
		if (bDataOts.getFechaRealIni5() != null){
			dtFecRealFin = null;
		}
		if (bDataOts.getFechaRealFin5() != null){
			dtFecRealFin = bDataOts.getFechaRealFin5();
		}
		
		if (bDataOts.getFechaRealIni6() != null){
			dtFecRealFin = null;
		}
		if (bDataOts.getFechaRealFin6() != null) {
			dtFecRealFin = bDataOts.getFechaRealFin6();
		}
		
		// The state moves from requested to in execution once a start exists.
		if (dtFecRealIni != null) {
			bOrdenTrabajo.setDaFechaRealInicio(dtFecRealIni);
			strEstadoOt = CenManShared.getManOtEstadoEjec();
		}

		// An end date overrides in execution with done, even without a start.
		if (dtFecRealFin != null){
			bOrdenTrabajo.setDaFechaRealFin(dtFecRealFin);
			strEstadoOt = CenManShared.getManOtEstadoReali();
		}

		bOrdenTrabajo.setEstadoOt(strEstadoOt);
		return bOrdenTrabajo;
	}
	
	/**
	 * Same six-slot loop as cargarParadas, but start and end are converted from the park's time
	 * zone to server time before being stored and before the duration is computed. A valid slot
	 * without a functional code is an error here. Every error sets booError[0] to true.
	 */
	private static CenManOrdenTrabajoBean cargarParadasTimeZone(CenManPlantillaOtsBeanHelper bDataOts, CenManOrdenTrabajoBean bOrdenTrabajo, CenBdiTimeZoneHelper timeZoneHelper, long loIdZonaHoraria, CenManBatchSessionObject object, List lstErrors, boolean[] booError) throws
	SQLException,
	GcqsQuerySystemException,
	InvalidRequest,
	CenBusinessRuleException {
        CenManOtParadasBean bParadas = null;
        Date daFechaParadaIni = null;
		Date daFechaParadaFin = null;
		// Errors from this path carry the external order number.
		String strNumOtSeos = bDataOts.getNumExternoOT();
        if (bDataOts.getFechaInicioParada1() != null)
        if (bDataOts.getFechaFinParada1() != null){
          if (bDataOts.getFechaInicioParada1().after(bDataOts.getFechaFinParada1()))
          {
       		// hay error, la fecha inicial está después de la final
    	    String strError = "La fecha de fin de la parada 1 debe ser posterior a la fecha de inicio.";
    		CenBdiLogMonitor.dataError(strError);
    		booError[0]=addError(lstErrors, strError, "FECHA FIN PARADA 1", bDataOts.getFechaInicioParada1().toString(), strNumOtSeos);
          }
          else{
		    // The XML times are local to the park; the helper turns them into server time using
		    // the zone id.
		    daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaInicioParada1().getTime()), loIdZonaHoraria);
		    daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaFinParada1().getTime()), loIdZonaHoraria); 		    
            bParadas = new CenManOtParadasBean();
            bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
            bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime())); 	
            if (bDataOts.getCodFuncParada1() != null){
              List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada1())+"'", "");
              if (vParque.isEmpty())
              {
                String strError = "El código funcional de la parada 1 introducido no es válido";
                CenBdiLogMonitor.dataError(strError);
                booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 1", bDataOts.getCodFuncParada1(), strNumOtSeos);
              }
              else
              {
                long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object))
                {
                	bParadas.setIdSecElemParada1(loIdSecElemParque);
                	double doDuracion = 0;
                	// Duration uses the converted times.
                	doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, daFechaParadaFin);
                	bParadas.setDuracion(doDuracion);
                	bOrdenTrabajo.addLstParada(bParadas); 
                }
                else {
                	String strError = "El código funcional de la parada 1 introducido no pertenece a la ot";
                    CenBdiLogMonitor.dataError(strError);
                    booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 1", bDataOts.getCodFuncParada1(), strNumOtSeos);						                    
                    }
            }
          }
          else{
              // Missing functional code on a dated stop is rejected only in the time-zone path.
              String strError = "El código funcional de la parada 1 es obligatorio";
              CenBdiLogMonitor.dataError(strError);
              booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 1", bDataOts.getCodFuncParada1(), strNumOtSeos);	
          }
        }
      }

    // Slot 2, same steps as slot 1.
    if (bDataOts.getFechaInicioParada2() != null)
      if (bDataOts.getFechaFinParada2() != null){
        if (bDataOts.getFechaInicioParada2().after(bDataOts.getFechaFinParada2()))
        {
       		// hay error, la fecha inicial está después de la final
    	    String strError = "La fecha de fin de la parada 2 debe ser posterior a la fecha de inicio.";
    		CenBdiLogMonitor.dataError(strError);
    		booError[0]=addError(lstErrors, strError, "FECHA FIN PARADA 2", bDataOts.getFechaInicioParada2().toString(), strNumOtSeos);
          }
        else{
		    daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaInicioParada2().getTime()), loIdZonaHoraria);
		    daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaFinParada2().getTime()), loIdZonaHoraria); 		    
            bParadas = new CenManOtParadasBean();
            bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
            bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime())); 	
            if (bDataOts.getCodFuncParada2() != null){
            	List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada2())+"'", "");
            	if (vParque.isEmpty())
            		{
            		String strError = "El código funcional de la parada 2 introducido no es válido";
            		CenBdiLogMonitor.dataError(strError);
            		booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 2", bDataOts.getCodFuncParada2(), strNumOtSeos);
            		}
            	else
            	{
            		long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
            		if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)) {
            			bParadas.setIdSecElemParada2(loIdSecElemParque);  
            			double doDuracion = 0;
            			doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, daFechaParadaFin);
            			bParadas.setDuracion(doDuracion);
            			bOrdenTrabajo.addLstParada(bParadas); 
            		}
            		else {
						String strError = "El código funcional de la parada 2 introducido no pertenece a la ot";
						CenBdiLogMonitor.dataError(strError);
						booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 2", bDataOts.getCodFuncParada2(), strNumOtSeos);						
            		}
            	}
            }
            else{
            		String strError = "El código funcional de la parada 2 es obligatorio";
            		CenBdiLogMonitor.dataError(strError);
            		booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 2", bDataOts.getCodFuncParada2(), strNumOtSeos);	
            }
        }
      }

    // Slot 3, same steps as slot 1.
    if (bDataOts.getFechaInicioParada3() != null)
      if (bDataOts.getFechaFinParada3() != null){
        if (bDataOts.getFechaInicioParada3().after(bDataOts.getFechaFinParada3()))
        {
     		// hay error, la fecha inicial está después de la final
	    String strError = "La fecha de fin de la parada 3 debe ser posterior a la fecha de inicio.";
		CenBdiLogMonitor.dataError(strError);
		booError[0]=addError(lstErrors, strError, "FECHA FIN PARADA 3", bDataOts.getFechaInicioParada3().toString(), strNumOtSeos);
          }
        else{
		    daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaInicioParada3().getTime()), loIdZonaHoraria);
		    daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaFinParada3().getTime()), loIdZonaHoraria); 		    
            bParadas = new CenManOtParadasBean();
            bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
            bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime())); 	
            if (bDataOts.getCodFuncParada3() != null){
            List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada3())+"'", "");
            if (vParque.isEmpty())
            {
            	String strError = "El código funcional de la parada 3 introducido no es válido";
            	CenBdiLogMonitor.dataError(strError);
            	booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 3", bDataOts.getCodFuncParada3(), strNumOtSeos);
            }
            else
            {
                long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object)){
                	bParadas.setIdSecElemParada3(loIdSecElemParque);
                	double doDuracion = 0;
                	doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, daFechaParadaFin);
                	bParadas.setDuracion(doDuracion);
                	bOrdenTrabajo.addLstParada(bParadas); }
                else {
                	String strError = "El código funcional de la parada 3 introducido no pertenece a la ot";
                    CenBdiLogMonitor.dataError(strError);
                    booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 3", bDataOts.getCodFuncParada3(), strNumOtSeos);
                }
            }
          }
          else{
        	  String strError = "El código funcional de la parada 3 es obligatorio";
              CenBdiLogMonitor.dataError(strError);
              booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 3", bDataOts.getCodFuncParada3(), strNumOtSeos);        		  
          }
        }
      }

    // Slot 4, same steps as slot 1.
    if (bDataOts.getFechaInicioParada4() != null)
      if (bDataOts.getFechaFinParada4() != null){
        if (bDataOts.getFechaInicioParada4().after(bDataOts.getFechaFinParada4()))
        {
     		// hay error, la fecha inicial está después de la final
	    String strError = "La fecha de fin de la parada 4 debe ser posterior a la fecha de inicio.";
		CenBdiLogMonitor.dataError(strError);
		booError[0]=addError(lstErrors, strError, "FECHA FIN PARADA 4", bDataOts.getFechaInicioParada4().toString(), strNumOtSeos);
          }
        else{
		    daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaInicioParada4().getTime()), loIdZonaHoraria);
		    daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaFinParada4().getTime()), loIdZonaHoraria); 		    
            bParadas = new CenManOtParadasBean();
            bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
            bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime())); 	
            if (bDataOts.getCodFuncParada4() != null){
            List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada4())+"'", "");
            if (vParque.isEmpty())
            {
            	String strError = "El código funcional de la parada 4 introducido no es válido";
                CenBdiLogMonitor.dataError(strError);
                booError[0]= addError(lstErrors, strError, "COD FUNC PARADA 4", bDataOts.getCodFuncParada4(), strNumOtSeos);
            }
            else
            {
                long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object))
                {
                	bParadas.setIdSecElemParada4(loIdSecElemParque);
                	double doDuracion = 0;
                	doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, daFechaParadaFin);
                	bParadas.setDuracion(doDuracion);
                	bOrdenTrabajo.addLstParada(bParadas); 
                }
                else { 
                	String strError = "El código funcional de la parada 4 introducido no pertenece a la ot";
                    CenBdiLogMonitor.dataError(strError);
                    booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 4", bDataOts.getCodFuncParada4(), strNumOtSeos);                		                	
                }
            }
          }
          else{
        	  String strError = "El código funcional de la parada 4 es obligatorio";
              CenBdiLogMonitor.dataError(strError);
              booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 4", bDataOts.getCodFuncParada4(), strNumOtSeos);
          }

        }
      }

    // Slot 5, same steps as slot 1.
    if (bDataOts.getFechaInicioParada5() != null)
      if (bDataOts.getFechaFinParada5() != null){
        if (bDataOts.getFechaInicioParada5().after(bDataOts.getFechaFinParada5()))
        {
     		// hay error, la fecha inicial está después de la final
	    String strError = "La fecha de fin de la parada 5 debe ser posterior a la fecha de inicio.";
		CenBdiLogMonitor.dataError(strError);
		booError[0]=addError(lstErrors, strError, "FECHA FIN PARADA 5", bDataOts.getFechaInicioParada5().toString(), strNumOtSeos);
          }
        else{
		    daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaInicioParada5().getTime()), loIdZonaHoraria);
		    daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaFinParada5().getTime()), loIdZonaHoraria); 		    
            bParadas = new CenManOtParadasBean();
            bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
            bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime())); 	
            if (bDataOts.getCodFuncParada5() != null){
            List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada5())+"'", "");
            if (vParque.isEmpty())
            {
            	String strError = "El código funcional de la parada 5 introducido no es válido";
                CenBdiLogMonitor.dataError(strError);
                booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 5", bDataOts.getCodFuncParada5(), strNumOtSeos);							
            }
            else
            {
                long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object))
                {
                	bParadas.setIdSecElemParada5(loIdSecElemParque);
                	double doDuracion = 0;
                	doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, daFechaParadaFin);
                	bParadas.setDuracion(doDuracion);
                	bOrdenTrabajo.addLstParada(bParadas);
                }
                else{
                	String strError = "El código funcional de la parada 5 introducido no pertenece a la ot";
                    CenBdiLogMonitor.dataError(strError);
                    booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 5", bDataOts.getCodFuncParada5(), strNumOtSeos);
                }
            }
          }
          else{
        	  String strError = "El código funcional de la parada 5 es obligatorio";
              CenBdiLogMonitor.dataError(strError);
              booError[0]=addError(lstErrors, strError, "COD FUNC PARADA 5", bDataOts.getCodFuncParada5(), strNumOtSeos);        		  
          }
        }
      }

    // Slot 6, same steps as slot 1.
    if (bDataOts.getFechaInicioParada6() != null)
      if (bDataOts.getFechaFinParada6() != null){
        if (bDataOts.getFechaInicioParada6().after(bDataOts.getFechaFinParada6()))
        {
     		// hay error, la fecha inicial está después de la final
	    String strError = "La fecha de fin de la parada 6 debe ser posterior a la fecha de inicio.";
		CenBdiLogMonitor.dataError(strError);
		booError[0]=addError(lstErrors, strError, "FECHA FIN PARADA 6", bDataOts.getFechaInicioParada6().toString(), strNumOtSeos);
          }
        else{
		    daFechaParadaIni = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaInicioParada6().getTime()), loIdZonaHoraria);
		    daFechaParadaFin = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (bDataOts.getFechaFinParada6().getTime()), loIdZonaHoraria); 		    
            bParadas = new CenManOtParadasBean();
            bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
            bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime())); 	
            if (bDataOts.getCodFuncParada6() != null){
            List vParque = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '"+escaparComillas(bDataOts.getCodFuncParada6())+"'", "");
            if (vParque.isEmpty())
            {
            	String strError ="El código funcional de la parada 6 introducido no es válido";
                CenBdiLogMonitor.dataError(strError);
                booError[0]= addError(lstErrors, strError, "COD FUNC PARADA 6", bDataOts.getCodFuncParada6(), strNumOtSeos);
            }
            else
            {
                long loIdSecElemParque = ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                if (validateElementParada( bDataOts.getNumOTOcen(), bOrdenTrabajo.getIdSecElem(), loIdSecElemParque, object))
                {
                	bParadas.setIdSecElemParada6(loIdSecElemParque);
                	double doDuracion = 0;
                	doDuracion = CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni, daFechaParadaFin);
                	bParadas.setDuracion(doDuracion);
                	bOrdenTrabajo.addLstParada(bParadas); 
                }
                else{
                	String strError = "El código funcional de la parada 6 introducido no pertenece a la ot";
                    CenBdiLogMonitor.dataError(strError);
                    booError[0] = addError(lstErrors, strError, "COD FUNC PARADA 6", bDataOts.getCodFuncParada6(), strNumOtSeos);
                }
            }
          }
          else{
        	  String strError = "El código funcional de la parada 6 es obligatorio";
              CenBdiLogMonitor.dataError(strError);
              booError[0] = addError(lstErrors, strError, "COD FUNC PARADA 6", bDataOts.getCodFuncParada6(), strNumOtSeos);        		  
          }
        }
      }
    return bOrdenTrabajo;		
	}
	
	/**
	 * Returns the time zone id configured for an element through the query system, or 0 when the
	 * query returns no row or a null value.
	 */
	private static long obtainIdZonaHoraria(long loIdSecElem, CenManBatchSessionObject object) throws SQLException,InvalidRequest,GcqsQuerySystemException{

		Object[][] obQueryValue = new Object[1][1];
		obQueryValue[0][0] = loIdSecElem;
		long loIdTimeZone = 0;
		Vector vecElem = null;
		
		 // Obtener query system
		List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE", // La QS que se debe llamar 
				object.getSession().getUser().getName(), // El login del usuario
				object.getSession().getLanguage().getLanguageCode(), // El código de idioma
				object.getSession().getCountry().getCountryCode(), // El código de país
				object.getSession().getUser().getId(), // El User_id
				object.getSession().getProfile().getId(), // El Profile_id
				object.getResourceBundle(), object.getConnection()); // El resource bundle y la conexion
		
			
		if (!vecQS.isEmpty()) {
				vecElem = (Vector)((Vector) vecQS).elementAt(0);
				if (!vecElem.isEmpty())
				{
					Object[] objRow =   (Object[]) (Object[]) ((Vector) vecElem).elementAt(0);
					if (objRow != null && objRow[0] != null)
					{
						// The id arrives as a generic object and is parsed through its text form.
						loIdTimeZone=Long.valueOf(String.valueOf(objRow[0]));
					}
				}
		}
		return loIdTimeZone;
	}
	
	/**
	 * Same date choice and state rules as checkFechaReal; the chosen start and end are converted
	 * from the park's zone to server time before being set.
	 */
	private static CenManOrdenTrabajoBean checkFechaRealTimeZone (CenManPlantillaOtsBeanHelper bDataOts, CenManOrdenTrabajoBean bOrdenTrabajo, CenBdiTimeZoneHelper timeZoneHelper, long loIdZonaHoraria) throws
		CenBusinessRuleException {
		String strEstadoOt = null;
		Timestamp dtFecRealIni = null;
		Timestamp dtFecRealFin = null;
		Date daFechaRealIni=null, daFechaRealFin=null;

	// Default state when no real dates are given.
	strEstadoOt = CenManShared.getManOtEstadoSolic();

	if (bDataOts.getFechaRealInicio() != null) {
		dtFecRealIni = bDataOts.getFechaRealInicio();
	}
	
	if (bDataOts.getFechaRealFin1() != null && bDataOts.getFechaRealIni2() == null){
		dtFecRealFin = bDataOts.getFechaRealFin1();
	}
	
	if (bDataOts.getFechaRealIni2() != null){
		dtFecRealFin = null;
	}
	
	if (bDataOts.getFechaRealFin2() != null)
		{
		 	dtFecRealFin = bDataOts.getFechaRealFin2();
		 	if (bDataOts.getFechaRealIni3() == null)
		 		dtFecRealFin = bDataOts.getFechaRealFin2();
		}			
	
	if (bDataOts.getFechaRealIni3() != null){
		dtFecRealFin = null;
	}
	
	if (bDataOts.getFechaRealFin3() != null && bDataOts.getFechaRealIni4() == null){
		dtFecRealFin = bDataOts.getFechaRealFin3();
	}
	
	if (bDataOts.getFechaRealIni4() != null){
		dtFecRealFin = null;
	}
	
	if (bDataOts.getFechaRealFin4() != null) {
		dtFecRealFin = bDataOts.getFechaRealFin4();
	}
	
	if (bDataOts.getFechaRealIni5() != null){
		dtFecRealFin = null;
	}
	if (bDataOts.getFechaRealFin5() != null){
		dtFecRealFin = bDataOts.getFechaRealFin5();
	}
	
	if (bDataOts.getFechaRealIni6() != null){
		dtFecRealFin = null;
	}
	if (bDataOts.getFechaRealFin6() != null) {
		dtFecRealFin = bDataOts.getFechaRealFin6();
	}
	
	// Conversion happens only for the chosen dates, after the selection.
	if (dtFecRealIni != null) {
		daFechaRealIni = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (dtFecRealIni.getTime()), loIdZonaHoraria);		    
		bOrdenTrabajo.setDaFechaRealInicio(new Timestamp(daFechaRealIni.getTime()));
		strEstadoOt = CenManShared.getManOtEstadoEjec();
	}

	if (dtFecRealFin != null){
		daFechaRealFin = timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date (dtFecRealFin.getTime()), loIdZonaHoraria);		    
		bOrdenTrabajo.setDaFechaRealFin(new Timestamp(daFechaRealFin.getTime()));
		strEstadoOt = CenManShared.getManOtEstadoReali();
	}

	bOrdenTrabajo.setEstadoOt(strEstadoOt);
	return bOrdenTrabajo;

}
	
	/**
	 * Writes each checked order: finds an existing row by OCEN number or external number, inserts
	 * or updates it, then rewrites its stops, element report, state history, material and document
	 * links. Returns the orders that are new or whose state changed, which manageOts sends to
	 * SEOS.
	 */
	private static List insertData(List lstOts, List lstErrors, CenManBatchSessionObject object, List lstOtProcess) throws
			GcgcCorruptedRegisterException,
			BusinessRuleException,
			GcqsQuerySystemException {

		CenManOrdenTrabajoBean bDataOts = null;
		CenmanEmOrdenTrabajo pOrdenTrabajo =null;
		GcssUser pUser = null;
		List lstUser = null;
		List vListaOtsCreadas = new ArrayList();
		String strCodEstadoAnt = "";
		List vOts = null;
		boolean boInsert = false;
		boolean booWoFromSeos = false;
		long loIdOt = 0;
		// One timestamp for the whole run, shared by all orders written.
		java.sql.Date datCurDate = new java.sql.Date((new java.util.Date()).getTime());
		Timestamp datCurTs = new java.sql.Timestamp((new java.util.Date()).getTime());	

		try {
			for (int i = 0; i < lstOts.size(); i++){
				bDataOts = (CenManOrdenTrabajoBean) lstOts.get(i);
		
				// Verificación de si la OT existe en cuyo caso se deberá hacer un update o no en cuyo caso se hará
				// un insert
				
				if ( bDataOts.getNumOtOcen() > 0 ){
					// An OCEN number greater than 0 means the entry targets that exact order;
					// otherwise the external number decides.
					vOts = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " +bDataOts.getNumOtOcen(), "");
					booWoFromSeos=true;
				}else{
					vOts = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT_EXTERNO = '"+ escaparComillas(bDataOts.getNumExtOt())+"'", "");
					booWoFromSeos=false;
				}
							
				
				// No match means a new order; an id is reserved before any field is set.
				if (vOts.isEmpty()) {
					// Insert de nueva OT
					pOrdenTrabajo = new CenmanEmOrdenTrabajo();
					pOrdenTrabajo.newId(object.getConnection());
					boInsert = true;
				} else {
					// Update de OT
					pOrdenTrabajo = (CenmanEmOrdenTrabajo) vOts.get(0);
					// Only the first match is updated, and its prior state is kept to detect a
					// change.
					boInsert = false;

					// Guardo el código de estado anterior de la OT para ver si ha cambiado
					strCodEstadoAnt = pOrdenTrabajo.getCodEstado();					
				}
				
				// Taken before the insert, which works because newId has already assigned it;
				// child rows use this id.
				loIdOt = pOrdenTrabajo.getIdOt();
				
				// 0 means checkData set no contractor, so the column is cleared.
				if (bDataOts.getContrata() == 0) {
					pOrdenTrabajo.setNullCodContratista();
				} else {
					pOrdenTrabajo.setCodContratista(bDataOts.getContrata());
				}

				// For an order already known in OCEN, element, plant and description fields are
				// left as stored; they are set for new orders and for updates found by external
				// number.
				if (!booWoFromSeos || boInsert){
					pOrdenTrabajo.setDesTrabajo(bDataOts.getDesOt());
					pOrdenTrabajo.setIdSecuencialElementos(bDataOts.getIdSecElem());
					pOrdenTrabajo.setIdSecuencialInventario(bDataOts.getIdSecInv());
					pOrdenTrabajo.setIdPlanta(bDataOts.getIdPlanta());
					pOrdenTrabajo.setIdNodoGestion(bDataOts.getIdPlanta());
					pOrdenTrabajo.setIdNodoConexion(bDataOts.getIdPlanta());
					pOrdenTrabajo.setCodCondicOp(CenManShared.getCodCondicOperacion());
					pOrdenTrabajo.setCodPrioridad(CenManShared.getCodigoPrioridadOt());
					pOrdenTrabajo.setCodServEjec(CenManShared.getServEjecDefault());
				} 

				Log.getInstance().info("OT = " + pOrdenTrabajo.getNumOt() + " Insert:" + boInsert + " Tipo de Trabajo Ot :" + pOrdenTrabajo.getIdTipoTbjo() + " Tipo de Trabajo Plantilla :" + bDataOts.getTipoTbjo() + " De Seos:" + booWoFromSeos);
				// New orders always take the type; updates keep the stored type when the XML had
				// none.
				if (boInsert)
				{
				pOrdenTrabajo.setIdTipoTbjo(bDataOts.getTipoTbjo());
				}
				else if (!bDataOts.isTipoTbjoVacio())
					pOrdenTrabajo.setIdTipoTbjo(bDataOts.getTipoTbjo());
				// Real dates and hours are written on every pass, so a missing value from the XML
				// overwrites the stored one.
				pOrdenTrabajo.setFecRealInicioTs(bDataOts.getDaFechaRealInicio());
				pOrdenTrabajo.setFecRealFinalTs(bDataOts.getDaFechaRealFin());
				Log.getInstance().info("#### Actualizando horas TA");
				pOrdenTrabajo.setHorasTantoAlzado(bDataOts.getHorasTantoAlzado());
				Log.getInstance().info("#### Actualizando horas TA:" + bDataOts.getHorasTantoAlzado());
				pOrdenTrabajo.setCodEstado(bDataOts.getEstadoOt());
				pOrdenTrabajo.setCodFallo(bDataOts.getFallo());
				pOrdenTrabajo.setCodAtribuible(bDataOts.getCodAtribuible());

				// A cancelled state is stored as waiting with the rejection reason, and a
				// rejection mail is sent.
				if (bDataOts.getEstadoOt().equals(CenManShared.getManOtEstadoCanc())) { 
					pOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoEspera());
					pOrdenTrabajo.setCodMotivo(CenManShared.getManOtMovMotivoRech());
					enviarCorreo(pOrdenTrabajo, object.getConnection());
				}

				if (bDataOts.getNumExtOt() != null)
					pOrdenTrabajo.setNumOtExterno(bDataOts.getNumExtOt());

				//////////////////// CodUsuarioDescarga ///////////////////////
				if (bDataOts.getCodUsuarioDescarga() != null)
				{
					// The download user goes into both download and SEOS user fields; a matching
					// login also sets the mobile user id.
					pOrdenTrabajo.setCodUsuarioDescarga(bDataOts.getCodUsuarioDescarga());
					pOrdenTrabajo.setCodUsuarioSeos(bDataOts.getCodUsuarioDescarga());
					pOrdenTrabajo.setNomUsuarioSeos(bDataOts.getNomUsuarioDescarga());
					lstUser = GcssUser.search(object.getConnection(), "LOGIN_NAME = '"+escaparComillas(bDataOts.getCodUsuarioDescarga())+"'", null);
					if (!lstUser.isEmpty())
					{
						pUser = (GcssUser) lstUser.get(0);
						pOrdenTrabajo.setIdUsuarioIngenMobile(pUser.getUserId());
					}
				}			
				
				// Audit fields record the run's user id and this class name.
				pOrdenTrabajo.setUpdateDateExtended(datCurDate);
				pOrdenTrabajo.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
				pOrdenTrabajo.setUpdateProgram(CLASS_NAME);


				// Creation time and order number are set only on insert.
				if (boInsert) {
					pOrdenTrabajo.setFecGeneracionTs(datCurTs);
					pOrdenTrabajo.setNumOt(bDataOts.getNumOt());
					pOrdenTrabajo.setCreateDateExtended(datCurDate);
					pOrdenTrabajo.insert(object.getConnection());
					// After an insert the previous state equals the new one, but the order is
					// still marked through the insert flag.
					strCodEstadoAnt = pOrdenTrabajo.getCodEstado();
				}
				else{		
					pOrdenTrabajo.update(object.getConnection());
				}

				// Each saved order goes to the shared static list and to the list used for the
				// reply.
				vListaOts.add(pOrdenTrabajo);
				lstOtProcess.add(pOrdenTrabajo);				
				
				// The child tables are written after the order row in this order: stops, element
				// report, state history, material, then documents.
				Log.getInstance().info("Estado Ot Antes:" + strCodEstadoAnt);
				Log.getInstance().info("Estado Ot Despues:" + bDataOts.getEstadoOt());
				// Inserto en la lista de OTs para enviar a SEOS
				if (boInsert || !strCodEstadoAnt.equals(bDataOts.getEstadoOt())) {
						// Reached for a new order or when the state differs from the one read
						// before the update.
						Log.getInstance().info("Añadiendo ot a la lista:" + pOrdenTrabajo.getIdOt());
						vListaOtsCreadas.add(pOrdenTrabajo);
				}
				// Inserto parada
				insertaOtParadas (bDataOts, object, loIdOt); 
				// Inserto en la tabla de ce_man_ot_elementos
				insertaOtElementos(loIdOt, bDataOts, object);		
				// Inserto en la tabla de ce_man_ot_estados el estado correspondiente
				insertaOtEstados (bDataOts.getEstadoOt(), loIdOt, object);
				// Inserto en la tabla ce_man_ot_pr_material
				insertaMaterial(loIdOt, bDataOts,  object);
				// Asocio los documentos externos a la OT
				asociarDocExt(loIdOt, bDataOts,  object);				
		}

		} catch (SQLException e) {
			// An SQL error ends the loop for all remaining orders and adds one error without an
			// external number; rows already written are still committed by manageOts.
			CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(e));
			addError(lstErrors, e.getMessage(), "", "", "");
		}

		return vListaOtsCreadas;

	}
	

	/**
	 * Replaces all stops of an order: links and stop rows already stored for the order are
	 * deleted, then each stop from the bean is inserted with its link row.
	 */
	private static void insertaOtParadas (CenManOrdenTrabajoBean bDataOts, CenManBatchSessionObject object, long loIdOt) throws
			SQLException,
			GcgcCorruptedRegisterException {

		CenmanEmOtParadas pParada =null;
		CenmanEmOtListaParadas pListaPar=null;
		List pListaObjPar=null;
		List lstParadas=null;
		CenManOtParadasBean bParadas=null;

		// Antes de insertar limpio todas las paradas de la tabla para la ot
		pListaObjPar = CenmanEmOtListaParadas.search(object.getConnection(), "id_ot = "+loIdOt, null);
		// Each link row points to one stop row; both are removed.
		if (!pListaObjPar.isEmpty())
		{
			for (int i = 0; i < pListaObjPar.size(); i++) {
				pListaPar = (CenmanEmOtListaParadas) pListaObjPar.get(i);

				// The stop is read before its link is deleted, since the link supplies its id.
				pParada = CenmanEmOtParadas.read(object.getConnection(), pListaPar.getIdParada());
				pListaPar.delete(object.getConnection());
				pParada.delete(object.getConnection());
			}
		} 
		lstParadas = bDataOts.getLstParadas(); 

		// Si hay correctas las inserto
		for (int i = 0; i < lstParadas.size(); i++) {
			bParadas = new CenManOtParadasBean(); 
			bParadas = (CenManOtParadasBean) lstParadas.get(i);

			// A new stop row takes the times and hours computed in checkData.
			pParada = new CenmanEmOtParadas();
			pParada.newId(object.getConnection());

			pParada.setFecParadaInicioTs(bParadas.getFechaInicio());
			pParada.setFecParadaFinTs(bParadas.getFechaFin());
			pParada.setHrsParada(bParadas.getDuracion());
			pParada.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pParada.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));

			// Audit user comes from the interfaces helper, not from the session as in other
			// tables.
			pParada.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pParada.setUpdateProgram(String.valueOf(object.getClass()));
			pParada.insert(object.getConnection());

			pListaPar = new CenmanEmOtListaParadas();
			pListaPar.newId(object.getConnection());

			// The link ties the new stop to the order.
			pListaPar.setIdOt(loIdOt);
			pListaPar.setIdParada(pParada.getIdParada());
			pListaPar.setIdSecuencialElementos(bDataOts.getIdSecElem());

			// The element stored on the link is the stop's own element, picked by idSecElemParada.
			pListaPar.setIdSecuencialElementos(idSecElemParada(bParadas));

			pListaPar.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pListaPar.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pListaPar.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pListaPar.setUpdateProgram(String.valueOf(object.getClass()));
			pListaPar.insert(object.getConnection());

		}
	}

	/**
	 * Adds one state history row per call unless a row with the same order, state code and current
	 * second already exists.
	 */
	private static void insertaOtEstados(String strEstadoOt, long loIdOt, CenManBatchSessionObject object) throws SQLException	{
		CenmanEmOtEstados pOtEstados = new CenmanEmOtEstados();
		String strDateFormatted="";
		SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
		List lstOtEstados ;
		// Current time formatted with _DATE_FORMAT_DATE for the lookup condition.
		strDateFormatted = formatter.format((Date)new Timestamp(new java.util.Date().getTime()));

		String strCond =  "ID_OT = "+ loIdOt +" AND " + "COD_ESTADO = '" +strEstadoOt +"' " 
				+ " AND " + "FEC_ESTADO_TS = to_date ('" + strDateFormatted + "'," + "'" + "DD/MM/YYYY HH24:MI:SS')";
		
		lstOtEstados = CenmanEmOtEstados.search(object.getConnection(), strCond, null);
		
		// The new row is stamped with the current time again.
		if (lstOtEstados.isEmpty()){
			pOtEstados.newId(object.getConnection());
			pOtEstados.setCodEstado(strEstadoOt);
			pOtEstados.setIdOt(loIdOt);
			pOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
			pOtEstados.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
			pOtEstados.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
			pOtEstados.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
			pOtEstados.setUpdateProgram(CLASS_NAME);
			pOtEstados.insert(object.getConnection());
		}

	}
	
	// Función que asocia la OT con los documentos adjuntos correspondientes, llamando a un helper de BDI
	
	private static void asociarDocExt(long loIdOt, CenManOrdenTrabajoBean bDataOts , CenManBatchSessionObject object)
			throws SQLException,
			BusinessRuleException,
			GcqsQuerySystemException {
		// Builds the document code from inventory model, attributable code and work type code
		// joined by "_", e.g. "M1_A_T", and links each document with that code not yet linked to
		// this order id.
		String strCodDoc="";
		String strTecnologia="";
		//obtenemos tecnología
		CenbdeInventario inventario = CenbdeInventario.read(object.getConnection(), bDataOts.getIdSecInv());
		// With no inventory row nothing is linked.
		if (inventario != null) {
			strTecnologia = inventario.getModelo();
			if (strTecnologia != null && bDataOts.getCodTipoTbjo() != null && bDataOts.getCodAtribuible() != null) 
				strCodDoc = strTecnologia.concat("_").concat(bDataOts.getCodAtribuible()).concat("_").concat(bDataOts.getCodTipoTbjo());						
			
			List vDocum = CenbdtDocumentos.search(object.getConnection(),"COD_DOCUM = '"+escaparComillas(strCodDoc)+"'", "");		    	      
	        ArrayList lDocum = null;
			if (!vDocum.isEmpty()){	        	
				lDocum = new ArrayList(vDocum.size());
	        	for(int i=0;i < vDocum.size();i++){	   
	        		CenbdtDocumentos pDocum =(CenbdtDocumentos) vDocum.get(i);	
	        		// Documents already linked to this entity id are skipped, so rerunning the
	        		// load adds no duplicate links.
	        		List vDocOt = CenbdtDocEntidadesDocum.search(object.getConnection(), "ID_DOCUM = "+pDocum.getIdDocum()+" and id_entidad =" + loIdOt , "");
	        		if (vDocOt.isEmpty()){
        				lDocum.add(pDocum.getIdDocum());	
	        		}
	        	}
	        	// Called with the possibly empty list; asociaDocOT skips the call when it has
	        	// nothing to link.
	        	asociaDocOT(object.getConnection(), lDocum, loIdOt);	        
	     	}
	    }	
	}
	
	/**
	 * Looks up the order entity type and passes the order id and document ids to the BDI
	 * association helper. Nothing is linked if the entity type is missing or the list is empty.
	 */
	private static void asociaDocOT(Connection conn, ArrayList lDocum,  long loIdOt) throws SQLException,
	BusinessRuleException,
	GcqsQuerySystemException{

	List vecBusq=null;
	CenbdtDocTipoEntidad pDocTipoEntidad=null;

	vecBusq = CenbdtDocTipoEntidad.search(conn,"cod_tipo_entidad='"+CenManShared.getOtEntity()+"'","");
	if (!vecBusq.isEmpty())
		{
		pDocTipoEntidad = (CenbdtDocTipoEntidad)vecBusq.get(0);
		long loTypeEntityOt = pDocTipoEntidad.getIdTipoEntidad();
		//2) obtenemos el id_entidad
		ArrayList lEntity = new ArrayList(1);					
		// The helper takes a list of entity ids; here it holds just this order.
		lEntity.add(loIdOt);
		// 3. Llamada a BDI para la inserción en las tablas CENBDT_DOC_ENTIDADES_DOCUM
		if ( !lDocum.isEmpty() )
			{
			Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
			// The insert is done by the BDI helper.
			CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
			Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");
			}
		}
	}
	
	/**
	 * Keeps one element row per order: the first existing row is updated, otherwise a new one is
	 * inserted, with element, inventory and final report text.
	 */
	private static void insertaOtElementos (long loIdOt, CenManOrdenTrabajoBean bDataOts, CenManBatchSessionObject object) throws
	SQLException,
	GcgcCorruptedRegisterException {

		CenmanEmOtElementos pOtElementos = new CenmanEmOtElementos();
		boolean boInsert = true;
		List vOtElementos =  null;

		vOtElementos = CenmanEmOtElementos.search(object.getConnection(), "id_ot = "+loIdOt, "");
		if ( vOtElementos.isEmpty())
		{
		boInsert = true;
		pOtElementos.newId(object.getConnection());
		}
		else
		{
		boInsert = false;
		pOtElementos = ((CenmanEmOtElementos)vOtElementos.get(0));
		}
		
		pOtElementos.setIdSecuencialElementos(bDataOts.getIdSecElem());
		pOtElementos.setIdSecuencialInventario(bDataOts.getIdSecInv());
		pOtElementos.setIdOt(loIdOt);
		// The report text is the semicolon-joined text built in checkData.
		pOtElementos.setInforme(bDataOts.getInformeFinal());
		pOtElementos.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		pOtElementos.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
		pOtElementos.setUpdateProgram(CLASS_NAME);

		if (boInsert)
		{
		// Creation date only on insert.
		pOtElementos.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		pOtElementos.insert(object.getConnection());
		}
		else
		{
		pOtElementos.update(object.getConnection());
		}
	}

	/**
	 * Writes the material text of an order: if no row has the same description for the order, a
	 * new row is added with zero prices; otherwise every matching row is updated. Nothing happens
	 * without material text.
	 */
	private static void insertaMaterial(long loIdOt, CenManOrdenTrabajoBean bDataOts, CenManBatchSessionObject object) throws
			SQLException,
			GcgcCorruptedRegisterException,
			CenBusinessRuleException{

		CenmanEmOtPrMaterial pOtPrMaterial = new CenmanEmOtPrMaterial();
		
		if(bDataOts.getDesMaterial() != null){
		
			// Match on description and order id, description quotes doubled.
			List vMateriales = CenmanEmOtPrMaterial.search(object.getConnection(), 
					"DES_MATERIAL = '"+escaparComillas(bDataOts.getDesMaterial())+"' and ID_OT = "+loIdOt, "");
	
			if (vMateriales.isEmpty()){ //Si no hay material para esta ot lo añado
				pOtPrMaterial.newId(object.getConnection());
				pOtPrMaterial.setIdOt(loIdOt);
				pOtPrMaterial.setDesMaterial(bDataOts.getDesMaterial());
				pOtPrMaterial.setCanPrevista(bDataOts.getCantRepuesto());
				pOtPrMaterial.setNumSerieViejo(bDataOts.getNumSerieOld());
				pOtPrMaterial.setNumSerieNuevo(bDataOts.getNumSerieNew());
				// New rows get the external personnel scope and zero unit and total prices.
				pOtPrMaterial.setCodAmbito(CenManShared.getManExternalPersonalScope());
                pOtPrMaterial.setImpUnitario(0.0);
                pOtPrMaterial.setImpTotal(0.0);
				pOtPrMaterial.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
				pOtPrMaterial.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
				pOtPrMaterial.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
				pOtPrMaterial.setUpdateProgram(CLASS_NAME);
				pOtPrMaterial.insert(object.getConnection());
			}
			else{
				// Recorro todos los materiales existentes y los actualizo
				for (int i = 0; i < vMateriales.size(); i++) {
					// Each match gets the quantity and serials of this load.
					pOtPrMaterial = (CenmanEmOtPrMaterial) vMateriales.get(i);
					pOtPrMaterial.setDesMaterial(bDataOts.getDesMaterial());
					pOtPrMaterial.setCanPrevista(bDataOts.getCantRepuesto());
					pOtPrMaterial.setNumSerieViejo(bDataOts.getNumSerieOld());
					pOtPrMaterial.setNumSerieNuevo(bDataOts.getNumSerieNew());
					pOtPrMaterial.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
					pOtPrMaterial.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
					pOtPrMaterial.setUpdateProgram(CLASS_NAME);
					pOtPrMaterial.update(object.getConnection());
				}
			}			
		}
	}


	/**
	 * Finds the turbine below a park by name through the query system and returns column 0
	 * (element id) when boElem is true, column 1 (inventory id) otherwise. Without a match it
	 * returns the park's element or inventory id; with no result at all, 0.
	 */
	private static long obtenerElemento(long loIdSecParque, long loIdSecInvParque, String strTurbina, CenManBatchSessionObject object, boolean boElem) throws
	SQLException,
	InvalidRequest,
	GcqsQuerySystemException{

		long loIdSec = 0;
		Object[][] obQueryValue = new Object[1][2];
		obQueryValue[0][0] = loIdSecParque;
		obQueryValue[0][1] = strTurbina;
		Vector vecElem = null;

		// Obtener query system
		List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENBDI_COMUN_CONSULTA_ELEM_BY_ITEM", // La QS que se debe llamar
				object.getSession().getUser().getName(), // El login del usuario
				object.getSession().getLanguage().getLanguageCode(), // El código de idioma
				object.getSession().getCountry().getCountryCode(), // El código de país
				object.getSession().getUser().getId(), // El User_id
				object.getSession().getProfile().getId(), // El Profile_id
				object.getResourceBundle(), object.getConnection()); // El resource bundle y la conexion

		if (!vecQS.isEmpty()) {
			vecElem = ((Vector) ((Vector) vecQS).elementAt(0));
			// No turbine found: the order is tied to the park.
			if (vecElem.isEmpty()){
				if (boElem)
				{
					// Si no se ha encontrado el elemento para la turbina, se asocia la ot al parque
					loIdSec = loIdSecParque;
				}
				else
				{
					loIdSec = loIdSecInvParque;
				}
			}
			else{
						Object[] objRow =   (Object[]) (Object[]) ((Vector) vecElem).elementAt(0);
						// A null first column leaves the result at 0.
						if (objRow != null && objRow[0] != null)
						{
							if (boElem)
								loIdSec = Long.valueOf(String.valueOf(objRow[0]));
							else
								loIdSec = Long.valueOf(String.valueOf(objRow[1]));
						}
					}
		}
		return loIdSec;
	}
	
	// Obtiene el número de OT a partir de la secuencia de la empresa
	private static Long obtenerNumOt (long loIdSecInv, CenManBatchSessionObject object) throws
			 BusinessRuleException, // Error del negocio
	  SQLException, // Error al acceder a la capa de base de datos
	  InvalidRequest{ // Excepción con los datos de entrada

		  Long loNumOtGenerado = null;
		  Pool myPool = Pool.getInstance();
		  long loIdEmpresa = 0;
		  // Sequence name is "OTEmpresa" plus the company id of the inventory item.
		  loIdEmpresa = CenmanEmInterfInsertWorkOrder.obtainEmpresa(loIdSecInv, object); 
		  Log.getInstance().trace("Buscamos el sequencial del número de OT.");	
		  long loNumOt = myPool.getSequence("OTEmpresa"+loIdEmpresa); 
		  // Two zeros are appended to the sequence value: 1234 becomes 123400.
		  loNumOtGenerado = Long.valueOf(loNumOt+"00");//Le añado los dos 00
		  return loNumOtGenerado;
	  }


	/**
	 * Returns the connection to the pool entry "dbcenman" if still open; any error is only logged.
	 */
	private static void freeConnection(Connection conn)
	{
		Pool dbPool = null;

		try {
			// Si la conexión sigue abierta
			if (!conn.isClosed()) {
				// Se libera la conexión
				dbPool = Pool.getInstance();
				dbPool.freeConnection("dbcenman", CLASS_NAME, conn);
			}
		}
		// Se capturan erroress
		catch (Exception ex) {
			// Se escribe en el log
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
		}

	}

	/**
	 * Parses text with the given pattern in the default locale and returns it as a Timestamp. On a
	 * parse error it logs and returns null.
	 */
	public static Date convertStringToDate(String date, String patron) {
		Timestamp dtAux = null;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(patron,Locale.getDefault());
			dtAux = new java.sql.Timestamp(formatter.parse(date).getTime());
		} catch (ParseException e) {
			Log.getInstance().error("Erro al intentar parsear la fecha: " + date + " con el patrón " + patron);
		}
		return dtAux;
	}
		
	/**
	 * Adds one output record with message, field name, value and external order number. Returns
	 * true so callers can OR it into their error flag.
	 */
	private static boolean addError(List lstErrors, String stError, String campo, String valor, String numOTExt)	{
		CenManPlantillaCargaSalida pSalida = new CenManPlantillaCargaSalida();
		pSalida.setDescripcionError(stError);
		pSalida.setCampo(campo);
		pSalida.setNumOTExt(numOTExt);
		pSalida.setValor(valor);
		lstErrors.add(pSalida);
		return true;
	}
	
	// Duplica las comillas simples para poder usar el valor dentro de un literal SQL
	private static String escaparComillas(String valor) {
		if (valor == null) {
			return null;
		}
		// Example: d'x becomes d''x, which SQL reads back as the original single quote.
		return valor.replace("'", "''");
	}
	
	// Texto de un campo de la plantilla; un campo ausente aporta texto vacío
	private static String textoCampo(Object valor) {
		// Used for every template field in the description, so a missing field leaves an empty
		// cell between separators.
		return valor == null ? "" : valor.toString();
	}
	
	// Elemento de la primera parada (1 a 6) informada en el bean, o 0 si no hay ninguno
	private static long idSecElemParada(CenManOtParadasBean bParadas) {
		long[] idsElem = { bParadas.getIdSecElemParada1(), bParadas.getIdSecElemParada2(),
				bParadas.getIdSecElemParada3(), bParadas.getIdSecElemParada4(),
				bParadas.getIdSecElemParada5(), bParadas.getIdSecElemParada6() };
		// cargarParadas fills a single slot per bean, so this returns that slot's element.
		for (long idElem : idsElem) {
			if (idElem != 0) return idElem;
		}
		return 0L;
	}
	
	// Convierte el valor en texto apto para el contenido de un elemento XML
	private static String escaparXml(Object valor) {
		// null becomes the text "null". Example: A<B becomes A&lt;B.
		String texto = String.valueOf(valor);
		// The ampersand is replaced first so the ampersands added by the later replacements are
		// not escaped again.
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * Builds the reply: one ot element per saved order with id, external and OCEN numbers, state,
	 * element functional code and correcto='S', then one per error record with external number,
	 * correcto='N' and the message.
	 */
	private static String xmlError(List lstDatos, List lstErrors, Connection conn) throws SQLException
	{
		CenmanEmOrdenTrabajo pOrdenTrabajo=null;
		CenManPlantillaCargaSalida pSalida=null;
		CenbdeElementos pElem=null;
		int szLstErrors=0;
		int szLstDatos=0;

		StringBuffer errorXML = new StringBuffer(300);

		// Header and outer elements are written even when both lists are empty.
		errorXML.append("<?xml version='1.0' encoding='utf-8'?><procesamiento><lista_ots>");

		// Recorrer todos los registros procesados satisfactoriamente y se pasan a XML
		if (lstDatos != null){
			szLstDatos = lstDatos.size();
			for (int i = 0; i < szLstDatos; i++) 
			{

				pOrdenTrabajo = (CenmanEmOrdenTrabajo) lstDatos.get(i);
				// The element of each order is read to show its functional code.
				pElem=CenbdeElementos.read(conn, pOrdenTrabajo.getIdSecuencialElementos());

				errorXML.append("<ot><id_ot>" + pOrdenTrabajo.getIdOt() + "</id_ot><codigo_seos>"
						 + escaparXml(pOrdenTrabajo.getNumOtExterno()) +"</codigo_seos><codigo_ocen>"
						 + escaparXml(pOrdenTrabajo.getNumOt())+"</codigo_ocen><estado_ot>"
						 + escaparXml(pOrdenTrabajo.getCodEstado())+ "</estado_ot>");

				// The functional code tag is left out when the element has none.
				if(pElem.getCodFuncional()!=null)
				errorXML.append("<codigo_funcional>"
								+ escaparXml(pElem.getCodFuncional())+"</codigo_funcional>");
				errorXML.append("<procesamiento correcto='S'></procesamiento>" +
								"</ot>");
			}
		}

		// Recorrer todos los registros con error y se pasan a XML
		szLstErrors = lstErrors.size();
		for (int i = 0; i < szLstErrors; i++) {
			pSalida = (CenManPlantillaCargaSalida) lstErrors.get(i);
			Log.getInstance().info("lstErrors: " + pSalida.getDescripcionError());
			// Error entries carry only the external number, so several errors for one order appear
			// as separate entries.
			errorXML.append("<ot><codigo_seos>" + escaparXml(pSalida.getNumOTExt()) + "</codigo_seos>" +
							"<procesamiento correcto='N'></procesamiento>" +
							"<error>" + escaparXml(pSalida.getDescripcionError()) + "</error></ot>");
		}

		errorXML.append("</lista_ots></procesamiento>");

		return errorXML.toString();

	}
	
	/**
	 * Decides which element a stop must belong to: with an OCEN number matching an order, that
	 * order's element or, for a grouped order, the grouping's element; otherwise the element
	 * resolved in checkData. esHijo then checks the tree.
	 */
	private static boolean validateElementParada(String strNumOcen,
			long lIdElemento, long lIdElemParada,
			CenManBatchSessionObject object)
			throws GcqsQuerySystemException, SQLException, InvalidRequest,
			CenBusinessRuleException
	{
		boolean booRetorno=false;
		long lIdElementoValidar=0;
		
		if (strNumOcen != null)
		{	
			Log.getInstance().info("Num ot OCEN: " + strNumOcen);
			// Number is trimmed and parsed as a long, as in checkData.
			List listaOt =  CenmanEmOrdenTrabajo.search(object.getConnection(), 
					"NUM_OT = "+Long.parseLong(strNumOcen.trim()), null);
			if (!listaOt.isEmpty())
			{
				CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo) listaOt.get(0); 
				// Orders with a grouping are checked against the grouping's element.
				if (pOt.isNullIdAgrupacion())
				{
					lIdElementoValidar=pOt.getIdSecuencialElementos();
				}
				else
				{
					CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(object.getConnection(), pOt.getIdAgrupacion());
					lIdElementoValidar=pAgrup.getIdSecuencialElementos();			
				}
			}
			else
				lIdElementoValidar = lIdElemento;
		}	
		else 						
			lIdElementoValidar = lIdElemento;
		
		Log.getInstance().info("Elemento Padre: " + lIdElementoValidar + "Elemento hijo:" + lIdElemParada);
		// The stop element must be a child of the chosen parent.
		booRetorno=esHijo(lIdElementoValidar, lIdElemParada, object);
		
		return booRetorno;
		
	}
	
	/**
	 * Runs the tree query with parent and child ids as text and reads IS_A_SON from its result
	 * set. With several rows the last one wins; with none the answer is false.
	 */
	private static boolean esHijo(long idSecElemPadre, long idSecElemHijo, CenManBatchSessionObject object) throws
			 GcqsQuerySystemException,
			 SQLException,
			 InvalidRequest,
			 CenBusinessRuleException {

		List vResultQs = null;
		List vArguments = new Vector(1);
		List vArgForQuery = new Vector(1);
		String sMethodName = "CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS";
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		boolean bHijo=false;

		try {
			// Arguments are passed as strings in the order parent, child.
			vArgForQuery.add(String.valueOf(idSecElemPadre)); 		
			vArgForQuery.add(String.valueOf(idSecElemHijo));
			vArguments.add(vArgForQuery);
			querySystem = new GcqsQuerySystem(sMethodName, (Vector)vArguments, object.getSession().getUser().getId(), object.getSession().getUser().getName(), object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(object.getConnection());
			querySystem.execute();
			vResultQs = querySystem.getResults();

			if (!vResultQs.isEmpty()) {
				List lAux = (Vector) vResultQs.get(0);
				if (lAux.get(1) != null) {
					rs = (ResultSet) lAux.get(1);
					// Each row overwrites the flag, leaving the last row's value.
					while (rs.next())
						bHijo = rs.getBoolean("IS_A_SON");
					if (rs != null) // Se cierra el resultado de la primera QS				
						rs.close();				
				}
			}

		} finally {
			// The finally block closes the result set and statements even when the query throws.
			if (rs != null)
				rs.close();
			if (querySystem != null)
				querySystem.closeStatements();
			
		}
		return bHijo;
	}
	
	/**
	 * Collects each distinct contractor name with the tax id and external order number of its
	 * first entry. For every name not in the contractor table, checks name length, tax id presence
	 * and length and whether the tax id is taken, then registers it through BDI if no check
	 * failed.
	 */
	private static void checkContrData (List lstDatos, List lstErrors, CenManBatchSessionObject object) throws SQLException
	{
		//Acumulación de los datos de Contratas contenidos en lstDatos
		boolean booError=false;
		int loNumElem = lstDatos.size(); //loNumElem para cada uno
	    Hashtable<String, String> htContr = new Hashtable<String, String>();
	    Hashtable<String, String> htContrOt = new Hashtable<String, String>();
		for (int i = 0; i < loNumElem; i++) {
			CenManPlantillaOtsBeanHelper datosOts = ((CenManPlantillaOtsBeanHelper) lstDatos.get(i));
			// Later entries with the same name are ignored, including their tax ids.
			if(datosOts.getContrata()!= null && !htContr.containsKey(datosOts.getContrata())){
				if(datosOts.getNif()!= null)
					htContr.put(datosOts.getContrata(), datosOts.getNif());
				else{
					// A missing tax id is stored as a blank so the table can hold it; the blank
					// fails the tax id check below.
					htContr.put(datosOts.getContrata()," ");
				}
				// Errors for a contractor are reported under the external number of its first
				// entry.
				htContrOt.put(datosOts.getContrata(),datosOts.getNumExternoOT()); //Servirá para pintar un listado de errores para los datos del mismo WO.
			}
		}
		
		// Hashtable key order is not defined, so contractors are checked in no fixed order.
		Enumeration itData = htContr.keys();
		while (itData.hasMoreElements()) {
		    String strDesContr = (String)itData.nextElement();
		    booError = false;
		    String strNif = htContr.get(strDesContr); 
		    // Name and tax id are compared in upper case, unlike the exact match in checkData.
		    List pListCont =  CenbdtContrataEmpresa.search(object.getConnection(), 
					"Upper(Emp_Des_Contrata) = '"+escaparComillas(strDesContr.toUpperCase())+"'", null);
		    List pListCont2 =  CenbdtContrataEmpresa.search(object.getConnection(), 
					"Upper(EMP_CIF) = '"+escaparComillas(strNif.toUpperCase())+"'", null);
			// Contractors whose name already exists are left alone.
			if (pListCont.isEmpty())
			{
				// Name over 60 characters is rejected.
				if (strDesContr.length() > 60) {
					booError = true;
					String strError = object.getResourceBundle().getString(_ERR_DES_MX_LON);
					strError = strError.replace(_TOKEN_REPL, strDesContr);
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "SUBCONTRATA", strDesContr, htContrOt.get(strDesContr));					
				}
				if(strNif != null && !"".equals(strNif.trim())){
					// Tax id over 16 characters is rejected.
					if (strNif.length()>16){
						booError = true;
						String strError = object.getResourceBundle().getString(_ERR_CIF_MX_LON);
						strError = strError.replace(_TOKEN_REPL, strDesContr);
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, "CIF", strDesContr, htContrOt.get(strDesContr));
					}					
				}else
				{
					booError = true;
					String strError = object.getResourceBundle().getString(_ERR_CIF_NO_INF);					
					strError = strError.replace(_TOKEN_REPL, strDesContr);
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "CIF", strDesContr, htContrOt.get(strDesContr));
				}
				// A tax id already used by another contractor is rejected.
				if (!pListCont2.isEmpty())
				{
					booError = true;
					String strError = object.getResourceBundle().getString(_ERR_CIF_YA_ASC);
					strError = strError.replace(_TOKEN_REPL, strDesContr);
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "CIF", strDesContr, htContrOt.get(strDesContr));
				}
				
				// Registration errors are recorded without stopping the other contractors.
				if (!booError){
					try{
						CenBdiIntAltaContratas.altaContrataBasico(strDesContr, strNif);
					}
					catch(CenBusinessRuleException e)
					{
					    	CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
					    	addError(lstErrors, e.getMessage(), "","", htContrOt.get(strDesContr));
					}					
				}
			}
		}
	}
	
	/**
	 * Sends the rejection mail for an order to up to two addresses: slot 0 from the requester's
	 * mail row, slot 1 from the mail row of the user whose login equals the responsible person's
	 * code. Subject and body come from the bundle with the order number inserted.
	 */
	private static void enviarCorreo(CenmanEmOrdenTrabajo pOt, Connection conn) throws
	SQLException,
	BusinessRuleException
	{
		CenmanPersonal pPers = null;
		GcssUser pUser =null;
		List vecCorreoElectronico = null;
		// Slot 0 holds the requester address, slot 1 the responsible's; slots left null are
		// skipped.
		String[] sListMail=new String[2];
		Locale locale = null;
		ResourceBundle bundle = null;	

		// Locale built from the interfaces helper's language and country, not from the session.
		locale = new Locale (CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
		CenManEmInterfacesDataHelper.getInstance().getCountryCode());					
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", locale);		
		String strAsunto = bundle.getString(_ASUNTO_CORREO_RECH);	
		String strCuerpo = bundle.getString(_CUERPO_CORREO_RECH);
		
		// Example: a subject "OT {0}" for order 123400 becomes "OT 123400".
		strAsunto = strAsunto.replace(_TOKEN_REPL,String.valueOf(pOt.getNumOt()));
		strCuerpo = strCuerpo.replace(_TOKEN_REPL,String.valueOf(pOt.getNumOt()));

		// Slot 0 is filled only inside this branch; an empty mail result gives an empty address.
		if (pOt.isNullCodSolicitante()) {
			vecCorreoElectronico =  CenbdtCorreoElectronico.search(conn, 
			"USER_ID = "+pOt.getCodSolicitante(), "");
			if(!vecCorreoElectronico.isEmpty()){
				CenbdtCorreoElectronico pCenbdtCorreoElectronico = (CenbdtCorreoElectronico)vecCorreoElectronico.get(0);
				sListMail[0] = pCenbdtCorreoElectronico.getDireccionCorreo();
			}							
			else
				sListMail[0] = "";
		}

		// The responsible person's code is matched to a login name to find a user id, then that
		// user's mail row.
		if (pOt.isNullIdResponsable()){
			pPers = CenmanPersonal.read(conn, pOt.getIdResponsable());
			if (pPers != null){
				List lstUser = GcssUser.search(conn, "LOGIN_NAME = '"+pPers.getCodPersonal()+"'", null);
				if (!lstUser.isEmpty())
					{
					pUser =(GcssUser) lstUser.get(0); // usuario correspondiente al código de personal
					vecCorreoElectronico =  CenbdtCorreoElectronico.search(conn, 
					"USER_ID = "+pUser.getUserId(), "");
					if(!vecCorreoElectronico.isEmpty()){
						CenbdtCorreoElectronico pCenbdtCorreoElectronico = (CenbdtCorreoElectronico)vecCorreoElectronico.get(0);
						sListMail[1] = pCenbdtCorreoElectronico.getDireccionCorreo();					
						}
					else
						sListMail[1]= "";				
					}
				}
		}			

		Log.getInstance().info("Asunto correo: " + strAsunto);
		Log.getInstance().info("Cuerpo correo: " + strCuerpo);

		// Construimos ahora el correo
		CenMailHelper mailHelper = new CenMailHelper(bundle);
		// One mail per slot, each to a single recipient.
		for(int i=0;i<sListMail.length;i++){
				String strDestinatario = sListMail[i];					
					Log.getInstance().info("Enviando correo a: " + strDestinatario);
					// Null or empty addresses and missing subject or body text are skipped.
					if (strDestinatario != null && strAsunto != null && strCuerpo != null && !("".equals(strDestinatario)))
					{
						mailHelper.setSubject(strAsunto);
						mailHelper.sendMail(strDestinatario, strAsunto, strCuerpo);
					}
						
		}
		
	}



    
}
