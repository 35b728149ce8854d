/*
 * Builds work order data from the database and posts it to a remote order service through
 * generated web service stubs: XML messages that upload documents, report end of work or carry a
 * caller-given action code, and structured form payloads with technical report, measurement,
 * personnel, tool and fault data. The sending methods read the order by id, build their payload
 * and call a stub with a URL made by joining two configured parts. They then read the response
 * prefix: "01" rolls back and throws CenBusinessRuleException with the remaining text, "02" keeps
 * the remaining text as the message to return, and any other response counts as success. On
 * success, flags on the order row are set so that later calls skip the parts already sent.
 * Documents held in external storage are fetched over HTTPS with a bearer token before they are
 * encoded.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiCalculoInformeDigitalService;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanTipoAveria;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmHerramientasTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtInformeTecnico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermRadio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPuntoMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPermRadiologicos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.ZFT_ACCION_PETRA;
import com.cydenex.ocen.man.maint_exec.servlets.ZFT_AVERIA_CNC_PETRA;
import com.cydenex.ocen.man.maint_exec.servlets.ZFT_COMP_ACC_PETRA;
import com.cydenex.ocen.man.maint_exec.servlets.ZFT_DATOS_WS_PETRA;
import com.cydenex.ocen.man.maint_exec.servlets.ZFT_EQUIPOS_CNC_PETRA;
import com.cydenex.ocen.man.maint_exec.servlets.ZFT_ESTADO_CNC_PETRA;
import com.cydenex.ocen.man.maint_exec.servlets.ZFT_NOTIF_OPER_CC_PETRA;
import com.cydenex.ocen.man.maint_exec.servlets.ZFT_NOTIF_PERS_PETRA;
import com.cydenex.ocen.man.maint_exec.servlets.ZFT_PERSONAL_CNC_PETRA;
import com.cydenex.ocen.man.maint_exec.servlets.ZFT_PTOS_MED_PETRA;
import com.cydenex.ocen.man.maint_exec.servlets.Z_IWS_FORMS_PETRA_ACT_BindingStub;
import com.cydenex.ocen.man.maint_exec.servlets.Z_IWS_FTRA_ORDENES_BindingStub;
import com.cydenex.ocen.man.maint_exec.servlets.ZiFtraOrdenes;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.codec.binary.Base64;

/**
 * Has no instance fields and only static methods, so each call builds its own stubs, buffers and
 * formats and shares nothing with other calls.
 */
public class CenManEmEnvioSapIbdrlHelper {

	/**
	 * Resource bundle key for the message thrown whenever a stub call fails with RemoteException.
	 */
	private static final String _ERR_WEBSERVICE = "ErrorWebserviceCall";
	/**
	 * Values put into FORMULARIO of the form payload: IT for the technical report, IM for
	 * measurements, CC for plants in the cycles list and CN for plants in the nuclear list.
	 */
	private static final String _FORM_INF_TECNICO = "IT";
	private static final String _FORM_INF_MEDIC = "IM";
	private static final String _FORM_INF_CC = "CC";
	private static final String _FORM_INF_CNC = "CN";
	/**
	 * Serves both as the start of SQL filter strings and as a label in log lines.
	 */
	private static final String _ID_OT_EQ = "ID_OT = ";
	private static final String _USER_SAP = "User SAP:";
	private static final String _PASSWORD_SAP = "Password SAP:";
	private static final String _NUM_OT_EQ = " NUM_OT = ";
	private static final String _ERROR_SAP = "Error llamada a SAP: ";
	/**
	 * Closes numero_ot and opens operaciones, so it must follow the order number in each XML
	 * header.
	 */
	private static final String _NUM_OPERACIONES = "</numero_ot><operaciones>";
	private static final String _OPER_CODIGO = "<operacion><codigo>";
	private static final String _CODIGO_OPER = "</codigo></operacion>";
	private static final String _RESPUESTA_SAP = "Respuesta de SAP:";
	/**
	 * Pool profile for the second connection that report generation uses in sendDocuments.
	 */
	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	
	public static final String _NO_CACHE = "no-cache, no-store, max-age=0, must-revalidate";
	/**
	 * Prefix for the Authorization header value in obtenerPdfFd.
	 */
	private static final String _BEARER_KEY = "Bearer ";

	/**
	 * Sends, one XML message with accion 1 per document, the documents of every order whose NUM_OT
	 * lies in the same block of one hundred as this order. Before each document is sent, its
	 * digital report is regenerated. It also sends the radiological permit documents, then sets
	 * the documents flag per order after a successful last response. Returns the text of the last
	 * "02" response, or an empty string.
	 */
	public static String sendDocuments(long lIdOt, String strLogin,String strPassword, ExecuteObject object) throws SQLException, InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException {
		// Cacheamos el id del tipo de entidad
		Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(
				object.getConnection(),
				"COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'",
				null);
		long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
		
		// One timestamp is reused for every order updated in this call.
		Date dFecAct = new Date(System.currentTimeMillis());
		boolean booEnv = false;
		StringBuffer strXml = new StringBuffer(300);
		StringBuffer strXmlHeader = new StringBuffer(200);
		String strRetorno = "";
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
		CenmanEmOtTareas pTar = null;
		CenbdtDocEntidadesDocum pDocEnt = null;
		CenmanEmOtPermRadio pOtPermRadio = null;
		CenmanEmPermRadiologicos pPermRadiod = null;
		ArrayList arrParamInforme = null;
		// Taken from the pool before the try block and returned in the finally block, so it is
		// released on return, on the "01" exception and on RemoteException alike.
		Connection connBDI = Pool.getInstance()
				.getConnection(_DB_PROFILE_BDI, CenManEmEnvioSapIbdrlHelper.class.getCanonicalName());
		try {
			// Valores para llamada al método de Z_IWS_FTRA_ORDENES_BINDINGSTUB 
			Z_IWS_FTRA_ORDENES_BindingStub stub = new Z_IWS_FTRA_ORDENES_BindingStub();
			
			stub.setUsername(strLogin);
			stub.setPassword(strPassword);
			
			// Credentials are logged with the password masked.
			if(strLogin!=null){
				Log.getInstance().info(_USER_SAP+strLogin);
				stub.setUsername(strLogin);
			}
			if(strPassword!=null){
				Log.getInstance().info(_PASSWORD_SAP + "********");
				stub.setPassword(strPassword);
			}
			// The header stays open at lista_documentos, so each message appends exactly one
			// documentos element and then closes the list and the root.
			strXmlHeader.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ot><accion>1</accion><numero_ot>");
			
			// The order number sent is the external number when present; otherwise it is NUM_OT
			// divided by 100 with integer division, e.g. 123405 becomes 1234.
			if(!pOt.isNullNumOtExterno()){
				strXmlHeader.append(pOt.getNumOtExterno());
			}else{
				strXmlHeader.append(pOt.getNumOt()/100);
			}
			
			strXmlHeader.append(_NUM_OPERACIONES);
			Log.getInstance().info("Enviando a SAP " + _ID_OT_EQ + lIdOt + _NUM_OT_EQ + pOt.getNumOt());
			// One operacion element per task of this order, in the order the search returns them.
			List lstTareas = CenmanEmOtTareas.search(object.getConnection(), _ID_OT_EQ + lIdOt, null);
			int iNumTar = lstTareas.size();
			for(int i=0; i<iNumTar; i++){
				pTar = (CenmanEmOtTareas) lstTareas.get(i);
				strXmlHeader.append(_OPER_CODIGO);
				strXmlHeader.append(pTar.getNumTarea());
				strXmlHeader.append(_CODIGO_OPER);
			}
			strXmlHeader.append("</operaciones><lista_documentos>");
			Log.getInstance().info("XML Temporal:" + strXml.toString());
			CenbdtDocumentos pDocum = null;
			Base64 base64 = new Base64();
			// Llamada a método de Z_IWS_FTRA_ORDENES_BINDINGSTUB para enviar los documentos de la OT
			ZiFtraOrdenes ordenes = new ZiFtraOrdenes();
			List lstOtsAux = null;
			CenmanEmOrdenTrabajo pOtAux = null;	
			StringBuffer strUrl = new StringBuffer(100);

			// The endpoint is the two configured parts joined; a null part is left out, and if
			// both are null the URL is empty.
			if(CenManShared.getManSapIberdrolaUrl1()!=null){
				strUrl.append(CenManShared.getManSapIberdrolaUrl1());
			}
			if(CenManShared.getManSapIberdrolaUrl2()!=null){
				strUrl.append(CenManShared.getManSapIberdrolaUrl2());
			}
			// Rounds NUM_OT down to its hundred, and the loop probes offsets 1 to 99: for 123405
			// the base is 123400 and numbers 123401 to 123499 are searched, while 123400 itself is
			// not.
			long lNumOt = ((pOt.getNumOt()/100)*100);
			for(int i=1;i<100;i++){
				lstOtsAux = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " + (lNumOt +i), null);
				// Numbers with no order are skipped, and when several rows match only the first is
				// used.
				if(!lstOtsAux.isEmpty()){		        
					pOtAux = (CenmanEmOrdenTrabajo ) lstOtsAux.get(0);
					Log.getInstance().info("Buscando documentos para ot aux = " + pOtAux.getNumOt());
					// An order whose documents flag is already set sends nothing, permit documents
					// included.
					if(!pOtAux.getFlgSendDocuments()){
						// Buscamos los documentos de las OT
						List lstDocums = CenbdtDocEntidadesDocum.search(object.getConnection(), 
								"ID_ENTIDAD = " + pOtAux.getIdOt() + " AND ID_TIPO_ENTIDAD = " + idTipoEntidad, null);
						
						int iTamDocs = lstDocums.size();
						// Reset per order so that the update at the end of the order reflects only
						// the responses sent for it.
						booEnv = false;
						for(int j=0;j<iTamDocs;j++){
							pDocEnt = (CenbdtDocEntidadesDocum) lstDocums.get(j);					
							pDocum = CenbdtDocumentos.read(object.getConnection(),pDocEnt.getIdDocum());
							Log.getInstance().info("Documentos obtenido = " + pDocum.getIdDocum());
							if (pDocum!= null){
								arrParamInforme = new ArrayList();
								arrParamInforme.add(String.valueOf(pDocum.getIdDocum()));
								Log.getInstance().info("[INICIO] Calculando informe digital para ID_OT = " + pOtAux.getIdOt());
								// Generation runs on the separate pooled connection while reads
								// use the request connection, so the document is read again
								// afterwards to pick up what generation wrote.
								CenBdiCalculoInformeDigitalService.generarInforme(pDocum.getCodTipoDocum(), pOtAux.getIdPlanta(), idTipoEntidad,
										pOtAux.getIdOt(), arrParamInforme, connBDI, object.getSession());
								Log.getInstance().info("[FINAL] Calculando informe digital para ID_OT = " + pOtAux.getIdOt());
								// Releemos el documento tras generar el informe
								pDocum = CenbdtDocumentos.read(object.getConnection(), pDocEnt.getIdDocum());
								if (pDocum.getDocBytes() != null){
									Log.getInstance().info("[FINAL] Calculando informe digital para ID_OT = " + pDocum.getDocBytes().length);
								}
							
								// Whether the document is sent depends on this comparison between
								// the update and creation timestamps returned by the record.
								if (pDocum.getFecHorAct() != pDocum.getFecHorCreacion()){
									//Codificamos en base64
									String strBinBase64;
									// Documents whose storage type equals the configured external
									// storage value are fetched by their external code.
									// obtenerPdfFd returns an empty array on any failure, which
									// encodes to an empty string and so skips the send below.
									if (pDocum.getTipoAlmacenamiento().equals(CenManShared.getManDocStorageDfd())){
										//Obtenemos el pdf desde FD
										strBinBase64 = base64.encodeToString(obtenerPdfFd(pDocum.getCodExterno()));
									

										Log.getInstance().info("Enviando documento de FD: "+pDocum.getCodDocum()+" tamaño:"+strBinBase64.length());
									}else{
										// Other documents are sent from the bytes stored in the
										// record.
										strBinBase64 = base64.encodeToString(pDocum.getDocBytes());
									}
									//Generamos el xml a enviar
									strXml = new StringBuffer(300);
									strXml.append(strXmlHeader.toString());
									strXml.append("<documentos><titulo_docum>");
									// The title is the document code, then the version plus 95,
									// then the extension: code "INF", version 1 and file "a.pdf"
									// give "INF96.pdf".
									strXml.append(pDocum.getCodDocum()).append(pDocum.getVersionDocum() + 95L).append(obtenerExtension(pDocum));
									strXml.append("</titulo_docum><documento>");
									strXml.append(strBinBase64);
									strXml.append("</documento></documentos></lista_documentos></ot>");
				
									Log.getInstance().info("Tamaño XML Enviado:" + strXml.length());
									
									ordenes.setIInterface(strXml.toString());
							
									Log.getInstance().info("----Llamada método Z_IWS_FTRA_ORDENES_BindingStub, accion(1)--");
									Log.getInstance().info("Usuario enviado:" + strLogin + " Password:********");
									
									// With empty content there is no remote call, and booEnv keeps
									// whatever value it had before this document.
									if (strBinBase64.length()>0){
										String strResponse = stub.ziFtraOrdenes(strXml.toString(),strUrl.toString());
										// On "01" the work is rolled back and the text after the
										// prefix becomes the exception message. The pooled
										// connection is still freed by the finally block.
										if(strResponse.startsWith("01")){
											booEnv = false;
											object.rollback();
											throw new CenBusinessRuleException(-100,strResponse.substring(2,strResponse.length()),strResponse.substring(2,strResponse.length()));	
										}
										// "02" marks the order as not sent and keeps the text, so
										// a later "02" overwrites an earlier one and only the last
										// is returned. Any other prefix counts as success.
										if(strResponse.startsWith("02")){
											strRetorno = strResponse.substring(2,strResponse.length());
											booEnv = false;
										}else{
											booEnv = true;
										}
										Log.getInstance().info(_RESPUESTA_SAP + strResponse);
									}
								}
							}
						}
						// enviar documento permiso radiologico si está asociado
						Log.getInstance().info("Obtiendo datos de permisos radiológicos para enviar docs.");
						// Permit documents are sent without report regeneration, without the
						// timestamp comparison and without the empty content check.
						List lstPermRadio = CenmanEmOtPermRadio.search(object.getConnection(), "ID_OT = " + pOtAux.getIdOt(), null);
						int iNumPermRadio = lstPermRadio.size();
						// The flag is not reset before the radiological permit documents, so the
						// decision below depends on the last response of either loop.
						for(int j=0;j<iNumPermRadio;j++){
							pOtPermRadio = (CenmanEmOtPermRadio) lstPermRadio.get(j);
							pPermRadiod = CenmanEmPermRadiologicos.read(object.getConnection(), pOtPermRadio.getIdPermRadiologicos());
							pDocum = CenbdtDocumentos.read(object.getConnection(), pPermRadiod.getIdDocum());
							if (pDocum != null){
								Log.getInstance().info("Documento obtenido = " + pDocum.getIdDocum());
								String strBinBase64 = base64.encodeToString(pDocum.getDocBytes());
								//Generamos el xml a enviar
								strXml = new StringBuffer(strXmlHeader.toString());
								strXml.append("<documentos><titulo_docum>");
								strXml.append(pDocum.getCodDocum()).append(pDocum.getVersionDocum() + 95L).append(obtenerExtension(pDocum));
								strXml.append("</titulo_docum><documento>");
								strXml.append(strBinBase64);
								strXml.append("</documento></documentos></lista_documentos></ot>");
			
								Log.getInstance().info("Tamaño XML Enviado:" + strXml.length());
								
								ordenes.setIInterface(strXml.toString());
						
								Log.getInstance().info("---------Llamada método Z_IWS_FTRA_ORDENES_BindingStub, accion(1) ----");
								Log.getInstance().info("Usuario enviado:" + strLogin + " Password:********");
								
								String strResponse = stub.ziFtraOrdenes(strXml.toString(),strUrl.toString());
								if(strResponse.startsWith("01")){
									booEnv = false;
									object.rollback();
									throw new CenBusinessRuleException(-100,strResponse.substring(2,strResponse.length()),strResponse.substring(2,strResponse.length()));	
								}
								if(strResponse.startsWith("02")){
									strRetorno = strResponse.substring(2,strResponse.length());
									booEnv = false;
								}else{
									booEnv = true;
								}
									
								Log.getInstance().info(_RESPUESTA_SAP+strResponse);
							}
						}
					}else{
						Log.getInstance().info("No se envian docum. porque ya se han enviado para id_ot = " + pOtAux.getIdOt() + _NUM_OT_EQ + pOtAux.getNumOt());
					}
					// The flag and the audit fields are written on the request connection only
					// when booEnv is true after both loops for this order.
					if (booEnv){
						// Actualizamos el campo de envío
						pOtAux.setFlgSendDocuments(true);
						pOtAux.setUpdateDateExtended(dFecAct);
						pOtAux.setUpdateProgram(CenManEmEnvioSapIbdrlHelper.class.getName());
						pOtAux.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pOtAux.update(object.getConnection());
					}
				}
			}
			Log.getInstance().info("------------Fin Llamada método Z_IWS_FTRA_ORDENES_BindingStub --------");
			return strRetorno;
			
		} catch (RemoteException rex) {
			rex.printStackTrace();
			Log.getInstance().info(_ERROR_SAP + rex.getMessage());
			throw new CenBusinessRuleException(-100,object.getBundleValue(_ERR_WEBSERVICE),object.getBundleValue(_ERR_WEBSERVICE));
		} finally {
			Pool.getInstance().freeConnection(_DB_PROFILE_BDI, CenManEmEnvioSapIbdrlHelper.class.getCanonicalName(), connBDI);
		}
	}
	
	/**
	 * Sends the end-of-work message (accion 4) with the order's operations and an empty document
	 * list, at most once per order, as guarded by FlgSendFinTrab. On success it records the send
	 * date and sets the flag; on "02" it returns the text and leaves the flag unset, so a later
	 * call sends again.
	 */
	public static String sendFinTrab(long lIdOt, String strLogin,String strPassword, ExecuteObject object) throws SQLException, InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException {
		StringBuffer strXml = new StringBuffer(300);
		
		StringBuffer strXmlHeader = new StringBuffer(200);
		String strRetorno = "";
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
		CenmanEmOtTareas pTar = null;
		Date dFecAct = new Date(System.currentTimeMillis());
		try {
			// Valores para llamada al método de Z_IWS_FTRA_ORDENES_BINDINGSTUB 
			Z_IWS_FTRA_ORDENES_BindingStub stub = new Z_IWS_FTRA_ORDENES_BindingStub();
			
			stub.setUsername(strLogin);
			stub.setPassword(strPassword);
			
			if(strLogin!=null){
				Log.getInstance().info(_USER_SAP+strLogin);
				stub.setUsername(strLogin);
			}
			if(strPassword!=null){
				Log.getInstance().info(_PASSWORD_SAP + "********");
				stub.setPassword(strPassword);
			}
			// When the flag is already set there is no remote call and an empty string is
			// returned.
			if(!pOt.getFlgSendFinTrab()){
				// Llamada a método de Z_IWS_FTRA_ORDENES_BINDINGSTUB para enviar el fin de trabajos
				strXmlHeader.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
				// Header built like the one in sendDocuments, except for the action code.
				strXmlHeader.append("<ot><accion>4</accion><numero_ot>");
				if(!pOt.isNullNumOtExterno()){
					strXmlHeader.append(pOt.getNumOtExterno());
				}else{
					strXmlHeader.append(pOt.getNumOt()/100);
				}
				
				strXmlHeader.append(_NUM_OPERACIONES);
				Log.getInstance().info("Enviando a SAP " + _ID_OT_EQ + lIdOt + _NUM_OT_EQ + pOt.getNumOt());
				List lstTareas = CenmanEmOtTareas.search(object.getConnection(), _ID_OT_EQ + lIdOt, null);
				int iNumTar = lstTareas.size();
				for(int i=0; i<iNumTar; i++){
					pTar = (CenmanEmOtTareas) lstTareas.get(i);
					strXmlHeader.append(_OPER_CODIGO);
					strXmlHeader.append(pTar.getNumTarea());
					strXmlHeader.append(_CODIGO_OPER);
				}
				strXmlHeader.append("</operaciones><lista_documentos>");
				Log.getInstance().info("XML Temporal:" + strXml.toString());
				ZiFtraOrdenes ordenes = new ZiFtraOrdenes();	
				StringBuffer strUrl = new StringBuffer(100);
				if(CenManShared.getManSapIberdrolaUrl1()!=null){
					strUrl.append(CenManShared.getManSapIberdrolaUrl1());
				}
				if(CenManShared.getManSapIberdrolaUrl2()!=null){
					strUrl.append(CenManShared.getManSapIberdrolaUrl2());
				}

				strXml = new StringBuffer(300);
				strXml.append(strXmlHeader.toString());
				// Closes the still empty document list and the root element.
				strXml.append("</lista_documentos></ot>");
				Log.getInstance().info("XML Enviado: " + strXml);
				ordenes.setIInterface(strXml.toString());
				Log.getInstance().info("-------Llamada método Z_IWS_FTRA_ORDENES_BindingStub, Fin Trab ----");
				
				Log.getInstance().info("Usuario enviado:" + strLogin + " Password:********");
				String strResponse = stub.ziFtraOrdenes(strXml.toString(),strUrl.toString());
				Log.getInstance().info("Respuesta SAP:" + strResponse);
				// "01" rolls back and throws, so the flag update below never runs.
				if(strResponse.startsWith("01")){
					object.rollback();
					throw new CenBusinessRuleException(-100,strResponse.substring(2,strResponse.length()),strResponse.substring(2,strResponse.length()));	
				}	
				if(strResponse.startsWith("02")){
					strRetorno = strResponse.substring(2,strResponse.length());
				}else{
					// Actualizamos el campo de envío
					pOt.setFechaEnvioSap(dFecAct);
					pOt.setFlgSendFinTrab(true);
					pOt.setUpdateDateExtended(dFecAct);
					pOt.setUpdateProgram(CenManEmEnvioSapIbdrlHelper.class.getName());
					pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pOt.update(object.getConnection());
				}
				Log.getInstance().info("--------Fin Llamada método Z_IWS_FTRA_ORDENES_BindingStub --------");
			}else{
				Log.getInstance().info("No se envia Fin Trabajos porque ya se han enviado para id_ot = " + pOt.getIdOt() + _NUM_OT_EQ + pOt.getNumOt());
			}	
			return strRetorno;
		} catch (RemoteException rex) {
			rex.printStackTrace();
			Log.getInstance().info(_ERROR_SAP + rex.getMessage());
			throw new CenBusinessRuleException(-100,object.getBundleValue(_ERR_WEBSERVICE),object.getBundleValue(_ERR_WEBSERVICE));
		} 
	}	
	
	/**
	 * Sends a message whose accion is the caller's code, followed by the order number and
	 * operations, with an empty document list. There is no flag check and no write to the order,
	 * and only "01" changes the outcome: the work is rolled back and an exception is thrown. Any
	 * other response, "02" included, is only logged.
	 */
	public static void sendStatus(long lIdOt,String strIdAccion, String strLogin,String strPassword, ExecuteObject object) throws SQLException, InvalidRequest, CenBusinessRuleException {
		StringBuffer strXml = new StringBuffer(300);
		CenmanEmOtTareas pTar = null;

		// Cargamos los datos de la OT y sus tareas
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
		// The action code is placed into the XML exactly as given.
		strXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ot><accion>");
		strXml.append(strIdAccion);
		strXml.append("</accion><numero_ot>");
		
		// Same order number rule as the other senders: external number, otherwise NUM_OT divided
		// by 100.
		if(!pOt.isNullNumOtExterno()){
			strXml.append(pOt.getNumOtExterno());
		}else{
			strXml.append(pOt.getNumOt()/100);
		} 
		strXml.append(_NUM_OPERACIONES);
		List lstTareas = CenmanEmOtTareas.search(object.getConnection(), _ID_OT_EQ + lIdOt, null);
		int iNumTar = lstTareas.size();
		for(int i=0; i<iNumTar; i++){
			pTar = (CenmanEmOtTareas) lstTareas.get(i);
			strXml.append(_OPER_CODIGO);
			strXml.append(pTar.getNumTarea());
			strXml.append(_CODIGO_OPER);
		}
		strXml.append("</operaciones><lista_documentos></lista_documentos></ot>");
		Log.getInstance().info("XML Enviado:" + strXml.toString());				

		// Llamada a método de Z_IWS_FTRA_ORDENES_BINDINGSTUB 
		ZiFtraOrdenes ordenes = new ZiFtraOrdenes();
		StringBuffer strUrl = new StringBuffer(100);
		if(CenManShared.getManSapIberdrolaUrl1()!=null){
			strUrl.append(CenManShared.getManSapIberdrolaUrl1());
		}
		if(CenManShared.getManSapIberdrolaUrl2()!=null){
			strUrl.append(CenManShared.getManSapIberdrolaUrl2());
		}
		try {
			ordenes.setIInterface(strXml.toString());
			Log.getInstance().info("------------Llamada método Z_IWS_FTRA_ORDENES_BindingStub ----------");
			Z_IWS_FTRA_ORDENES_BindingStub stub = new Z_IWS_FTRA_ORDENES_BindingStub();
			if(strLogin!=null){
				Log.getInstance().info(_USER_SAP+strLogin);
				stub.setUsername(strLogin);
			}
			if(strPassword!=null){
				Log.getInstance().info(_PASSWORD_SAP + "********");
				stub.setPassword(strPassword);
			}
			String strResponse = stub.ziFtraOrdenes(strXml.toString(),strUrl.toString());
			// Rolls back through the request object before throwing.
			if(strResponse.startsWith("01")){
				object.rollback();
				throw new CenBusinessRuleException(-100,strResponse.substring(2,strResponse.length()),strResponse.substring(2,strResponse.length()));	
			}
			Log.getInstance().info(_RESPUESTA_SAP+strResponse);
			Log.getInstance().info("------------Fin Llamada método Z_IWS_FTRA_ORDENES_BindingStub --------");
		} catch (RemoteException rex) {
			Log.getInstance().info(_ERROR_SAP + rex.getMessage());
			throw new CenBusinessRuleException(-100,object.getBundleValue(_ERR_WEBSERVICE),object.getBundleValue(_ERR_WEBSERVICE));
		} 
	}
	
	/**
	 * Batch variant of the method above with the same message and response handling. It rolls back
	 * on the raw connection and reads the error text from the session resource bundle, since there
	 * is no request object.
	 */
	public static void sendStatus(long lIdOt,String strIdAccion, String strLogin,String strPassword, CenManBatchSessionObject object) throws SQLException, InvalidRequest, CenBusinessRuleException {
		StringBuffer strXml = new StringBuffer(300);
		CenmanEmOtTareas pTar = null;

		// Cargamos los datos de la OT y sus tareas
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
		strXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ot><accion>");
		strXml.append(strIdAccion);
		strXml.append("</accion><numero_ot>");
		
		if(!pOt.isNullNumOtExterno()){
			strXml.append(pOt.getNumOtExterno());
		}else{
			strXml.append(pOt.getNumOt()/100);
		}
		strXml.append(_NUM_OPERACIONES);
		List lstTareas = CenmanEmOtTareas.search(object.getConnection(), _ID_OT_EQ + lIdOt, null);
		int iNumTar = lstTareas.size();
		for(int i=0; i<iNumTar; i++){
			pTar = (CenmanEmOtTareas) lstTareas.get(i);
			strXml.append(_OPER_CODIGO);
			strXml.append(pTar.getNumTarea());
			strXml.append(_CODIGO_OPER);
		}
		strXml.append("</operaciones><lista_documentos></lista_documentos></ot>");
		Log.getInstance().info("XML Enviado:" + strXml.toString());				

		// Llamada a método de Z_IWS_FTRA_ORDENES_BINDINGSTUB 
		ZiFtraOrdenes ordenes = new ZiFtraOrdenes();
		StringBuffer strUrl = new StringBuffer(100);
		if(CenManShared.getManSapIberdrolaUrl1()!=null){
			strUrl.append(CenManShared.getManSapIberdrolaUrl1());
		}
		if(CenManShared.getManSapIberdrolaUrl2()!=null){
			strUrl.append(CenManShared.getManSapIberdrolaUrl2());
		}
		try {
			ordenes.setIInterface(strXml.toString());
			Log.getInstance().info("------------Llamada método Z_IWS_FTRA_ORDENES_BindingStub ----------");
			Z_IWS_FTRA_ORDENES_BindingStub stub = new Z_IWS_FTRA_ORDENES_BindingStub();
			if(strLogin!=null){
				Log.getInstance().info(_USER_SAP+strLogin);
				stub.setUsername(strLogin);
			}
			if(strPassword!=null){
				Log.getInstance().info(_PASSWORD_SAP + "********");
				stub.setPassword(strPassword);
			}
			String strResponse = stub.ziFtraOrdenes(strXml.toString(),strUrl.toString());
			if(strResponse.startsWith("01")){
				// The rollback goes straight to the session connection here.
				object.getConnection().rollback();
				throw new CenBusinessRuleException(-100,strResponse.substring(2,strResponse.length()),strResponse.substring(2,strResponse.length()));	
			
			}
			Log.getInstance().info(_RESPUESTA_SAP+strResponse);
			Log.getInstance().info("------------Fin Llamada método Z_IWS_FTRA_ORDENES_BindingStub --------");
		} catch (RemoteException rex) {
			Log.getInstance().info(_ERROR_SAP + rex.getMessage());
			// The message comes from the batch session bundle under the same key.
			throw new CenBusinessRuleException(-100,object.getResourceBundle().getString(_ERR_WEBSERVICE),object.getResourceBundle().getString(_ERR_WEBSERVICE));
		} 
	}	
	
	/**
	 * Método que envía todos los datos de la OT a SAP
	 */
	public static String sendAllData(long lIdOt, String strLogin,String strPassword, ExecuteObject object, long lNumOtPrinc) throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {
		// Both formats use the default locale and are shared by the measurement, personnel and
		// fault sections below.
		SimpleDateFormat sdfFecha = new SimpleDateFormat("dd/MM/yyyy",Locale.getDefault());
		SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());	
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
		CenmanEmOtInformeTecnico pInfTec = null;
		CenmanEmOtPuntoMedida pPuntoMed = null;
		CenmanEmParteRrhhPropio pParteProp = null;
		CenmanEmOtTareas pTarea = null;
		CenmanEmOtElementos pOtElem = null;
		CenmanEmHerramientasTareas pHerrTar = null;
		String strCentro = "";
		String strRetValue = "";
		long lCompAnt = 0;
		int iContComp = 0;
		int iNumComp = 0;
		StringBuffer strRetorno = new StringBuffer(100);
		// Components are padded to two digits and actions or operations to four, e.g. 7 becomes
		// "07" and 12 becomes "0012".
		DecimalFormat forComp = new DecimalFormat("00");
		DecimalFormat forAcc  = new DecimalFormat("0000");
		boolean booEnviar = false;
		int iTam = 0;
		List lstAcciones = new ArrayList();
		
		// Se obtiene el centro del elemento.
		if (!pOt.isNullIdPlanta()){
			CenbdeElementos pElem = CenbdeElementos.read(object.getConnection(), pOt.getIdPlanta());
			if (pElem!=null && !pElem.isNullItemF()){
				strCentro = pElem.getItemF();
			}
		}
		
		// informe técnico
		
		// estructura ZFT_COMP_ACC_PETRA
		ZFT_COMP_ACC_PETRA[] listaComp;

		// estructura ZFT_AVERIA_CNC_PETRA
		ZFT_AVERIA_CNC_PETRA listAveriasInf = null;

		// Informe técnico.
		ZFT_DATOS_WS_PETRA datosInfTec = new ZFT_DATOS_WS_PETRA();
		
		// Estructuras para la salida de datos de campo
		List lstOtPersonal = null;
		
		List lstHerrTareas = null;
		
		// Only rows with VALOR_ACCION '1', sorted by component and then action. The grouping below
		// relies on equal components being adjacent.
		List lstInfTec = CenmanEmOtInformeTecnico.search(
				object.getConnection(), _ID_OT_EQ + lIdOt
							+ " AND VALOR_ACCION = '1'",
				"NUM_COMPONENTE, NUM_ACCION");
		iTam = lstInfTec.size();
		if (iTam>0){
			// se recorre la lista y se obtiene el número de componentes, antes de rellenar las estructuras.
			for (int i = 0; i < iTam; i++) {
				pInfTec = (CenmanEmOtInformeTecnico) lstInfTec.get(i);
				if (i==0){ 
					lCompAnt = pInfTec.getNumComponente();
					iNumComp++;
				}else if(lCompAnt != pInfTec.getNumComponente()){
					iNumComp ++;
				}
				lCompAnt = pInfTec.getNumComponente();
			}

			// Cabecera
			datosInfTec.setORDEN(String.valueOf(pOt.getNumOt()/100));
			datosInfTec.setFORMULARIO(_FORM_INF_TECNICO);
			
			// Lista de componentes
			listaComp = new ZFT_COMP_ACC_PETRA[iNumComp];
			// The second pass opens a new entry whenever the component changes, and first moves
			// the actions collected so far into the previous entry.
			for (int i = 0; i < iTam; i++) {
				pInfTec = (CenmanEmOtInformeTecnico) lstInfTec.get(i);
				if (i==0){ 
					lstAcciones.clear();
					lCompAnt = pInfTec.getNumComponente(); 
					
					listaComp[iContComp] = new ZFT_COMP_ACC_PETRA();
					listaComp[iContComp].setCOMPONENTE(forComp.format(pInfTec.getNumComponente()));
					Log.getInstance().info("Creado num componente: " + pInfTec.getNumComponente());
				}else if(lCompAnt != pInfTec.getNumComponente()){
					int iTamAcc = lstAcciones.size();
					ZFT_ACCION_PETRA[] listaAcc = new ZFT_ACCION_PETRA[iTamAcc];
					for(int k=0;k<iTamAcc;k++){
						listaAcc[k] = new ZFT_ACCION_PETRA();
						listaAcc[k].setACCION(forAcc.format((Long)lstAcciones.get(k)));
						Log.getInstance().info("Añadiendo acción: " + (Long)lstAcciones.get(k));
					}
					listaComp[iContComp].setACCIONES(listaAcc);
					lstAcciones.clear();
					iContComp ++;
					listaComp[iContComp] = new ZFT_COMP_ACC_PETRA();
					listaComp[iContComp].setCOMPONENTE(forComp.format(pInfTec.getNumComponente()));
					Log.getInstance().info("Creado num componente: " + pInfTec.getNumComponente());
				}
				// Almacenamos las acciones
				lstAcciones.add(new Long(forAcc.format(pInfTec.getNumAccion())));
				lCompAnt = pInfTec.getNumComponente();
			}
			// Flushes the actions of the last component; iTam above zero ensures that at least one
			// entry exists.
			int iTamAcc = lstAcciones.size();
			ZFT_ACCION_PETRA[] listaAcc = new ZFT_ACCION_PETRA[iTamAcc];
			for(int k=0;k<iTamAcc;k++){
				listaAcc[k] = new ZFT_ACCION_PETRA();
				listaAcc[k].setACCION(forAcc.format((Long)lstAcciones.get(k)));
				Log.getInstance().info("Añadiendo acción: " + (Long)lstAcciones.get(k));
			}
			listaComp[iContComp].setACCIONES(listaAcc);
			datosInfTec.setCOMP_ACC(listaComp);			

			datosInfTec.setPTO_TRAB(pOt.getCodEquipTbjo());
			datosInfTec.setCENTRO(strCentro);
			// Sent only while the technical report flag is unset, and the flag is set only when
			// the returned text is empty; an "01" response throws from sendData instead.
			if(!pOt.getFlgSendInfTecnico()){
				strRetValue = sendData(datosInfTec, strLogin, strPassword, object);
				strRetorno.append(strRetValue);
				if (strRetValue.equals(""))
					updateFlag(pOt, 3, object);
			}else{
				Log.getInstance().info("No se envia Inf. Técnico porque ya se han enviado para id_ot = " + pOt.getIdOt() + _NUM_OT_EQ + pOt.getNumOt());
			}
			
		}
		
		// Informe mediciones
		// estructura ZFT_PTOS_MED_PETRA
		ZFT_PTOS_MED_PETRA[] listaPuntosMed;
		ZFT_DATOS_WS_PETRA datosPuntosMed = new ZFT_DATOS_WS_PETRA();

		// Only measuring points where a found or a left value is recorded.
		List lstPuntosMed = CenmanEmOtPuntoMedida.search(
				object.getConnection(), _ID_OT_EQ
						+ lIdOt + "and (valor_encontrado is not null or valor_dejado is not null)",
				null);
		
		iTam = lstPuntosMed.size();
		if (iTam>0){
			datosPuntosMed.setORDEN(String.valueOf(pOt.getNumOt()/100));
			datosPuntosMed.setFORMULARIO(_FORM_INF_MEDIC);
			datosPuntosMed.setCENTRO(strCentro);
			listaPuntosMed = new ZFT_PTOS_MED_PETRA[iTam];
			for (int i = 0; i < iTam; i++) {
				pPuntoMed = (CenmanEmOtPuntoMedida) lstPuntosMed.get(i);
				listaPuntosMed[i] = new ZFT_PTOS_MED_PETRA();
				if (!pPuntoMed.isNullFechaMed())
					listaPuntosMed[i].setFECHA(sdfFecha.format(pPuntoMed.getFechaMed()));
				listaPuntosMed[i].setPUNTO(String.valueOf(pPuntoMed.getPuntoMed()));	
				if (!pPuntoMed.isNullValorDejado())
					listaPuntosMed[i].setVAL_DEJADO(BigDecimal.valueOf(pPuntoMed.getValorDejado()).setScale(2,RoundingMode.HALF_UP));
				if (!pPuntoMed.isNullValorEncontrado())
					listaPuntosMed[i].setVAL_ENCONTRADO(BigDecimal.valueOf(pPuntoMed.getValorEncontrado()).setScale(2,RoundingMode.HALF_UP));
			}
			datosPuntosMed.setPTOS_MED(listaPuntosMed);
			datosPuntosMed.setPTO_TRAB(pOt.getCodEquipTbjo());
			
			if (!pOt.getFlgSendMeasures()){
				// Messages from successive sections are separated by CRLF in the returned text.
				if (strRetorno.length()>0)
					strRetorno.append("\r\n");
				strRetValue = sendData(datosPuntosMed, strLogin, strPassword, object);
				strRetorno.append(strRetValue);
				if (strRetValue.equals(""))
					updateFlag(pOt, 1, object);
			}else{
				Log.getInstance().info("No se envia Inf. Mediciones porque ya se han enviado para id_ot = " + pOt.getIdOt() + _NUM_OT_EQ + pOt.getNumOt());
			}
		}
		
		// Estas estructuras solo se envían para las plantas de la central de ciclos.
		String [] strListaCiclos = CenManShared.getManIdCentralCiclos().split(";");
		
		if (Arrays.asList(strListaCiclos).contains(String.valueOf(pOt.getIdPlanta()))){
			// llamada a método z_forms_petra_act
			// estructura ZFT_DATOS_WS_PETRA
			ZFT_DATOS_WS_PETRA datosCC = new ZFT_DATOS_WS_PETRA();

			// Se cargan las tareas y los elementos
			List lstTareas = CenmanEmOtTareas.search(object.getConnection(), _ID_OT_EQ + lIdOt, null);
			// Only the first element row of the order feeds the report text and the fault data.
			List lstElem = CenmanEmOtElementos.search(object.getConnection(), _ID_OT_EQ + lIdOt, null);
			if (!lstElem.isEmpty())
				pOtElem = (CenmanEmOtElementos) lstElem.get(0);
			
			// Se carga la estructura de salida
			int iNumTar = lstTareas.size();
			// One operation entry per task, filled one by one inside the loop.
			ZFT_NOTIF_OPER_CC_PETRA[] listaOperCC = new ZFT_NOTIF_OPER_CC_PETRA[iNumTar];
			for(int k=0;k<iNumTar;k++){
				pTarea = (CenmanEmOtTareas) lstTareas.get(k);
				listaOperCC[k] = new ZFT_NOTIF_OPER_CC_PETRA();
				listaOperCC[k].setOPERACION(forAcc.format(pTarea.getNumTarea()));			
				if(pOtElem!=null && !pOtElem.isNullInforme()){
					listaOperCC[k].setINFORME(pOtElem.getInforme());
				}
							
				// Each task's own personnel entries become the notifications of that operation.
				lstOtPersonal = CenmanEmParteRrhhPropio.search(object.getConnection(), "ID_TAREA = " + pTarea.getIdTarea(), null);
				iTam = lstOtPersonal.size();
				ZFT_NOTIF_PERS_PETRA[] listaNotifCC = new ZFT_NOTIF_PERS_PETRA[iTam];
				for(int j=0;j<iTam;j++){
					pParteProp = (CenmanEmParteRrhhPropio) lstOtPersonal.get(j);
					listaNotifCC[j] = new ZFT_NOTIF_PERS_PETRA();
					listaNotifCC[j].setCATEGORIA(pParteProp.getCodCategoria());
					if(!pParteProp.isNullFecInicioTs()){
						listaNotifCC[j].setFECHA(sdfFecha.format(pParteProp.getFecInicioTs()));
					}
					if(!pParteProp.isNullFlgNotFinal() && pParteProp.getFlgNotFinal()){
						listaNotifCC[j].setFINAL("X");
					}
					if(!pParteProp.isNullIdPersonal()){
						listaNotifCC[j].setID_PERSONAL(getPersonalInfo(pParteProp.getIdPersonal(),false, object.getConnection()));
					}
					if(!pParteProp.isNullMotivoDesviacion()){
						listaNotifCC[j].setMOTIVO(pParteProp.getMotivoDesviacion());
					}
					// Hours are sent without rounding here, whereas the nuclear section rounds
					// them to two decimals.
					listaNotifCC[j].setTRAB_REAL(BigDecimal.valueOf(pParteProp.getNumHoras()));
					// getPersonalInfo with true returns the person's work centre; with false, as
					// two lines above, it returns the person's personal code.
					listaNotifCC[j].setPTO_TRAB(getPersonalInfo(pParteProp.getIdPersonal(), true, object.getConnection()));
					// Never reset in this method, so once any entry exists the send condition
					// stays true for later tasks and for the nuclear section.
					booEnviar = true;
				}
				listaOperCC[k].setIT_NOTIF_CC(listaNotifCC);
				// sendData runs inside the task loop. With three tasks it can be called three
				// times, each time with the operation array filled up to the current task and the
				// later slots still null.
				datosCC.setORDEN(String.valueOf(pOt.getNumOt()/100));
				datosCC.setFORMULARIO(_FORM_INF_CC);
				datosCC.setPTO_TRAB(pOt.getCodEquipTbjo());
				datosCC.setCENTRO(strCentro);
				datosCC.setOPER_CC(listaOperCC);
				// Fault data from the first element: the cause text and the unavailability start
				// and end, split into date and time.
				if(pOtElem!=null && !pOtElem.isNullIdAveria()){
					listAveriasInf = new ZFT_AVERIA_CNC_PETRA();
					booEnviar = true;
					listAveriasInf.setCAUSA(obtenerCausaAveria(pOtElem.getIdAveria(),object.getConnection()));
					if(!pOtElem.isNullFecIndisIni()){
						listAveriasInf.setFECH_INI(sdfFecha.format(pOtElem.getFecIndisIni()));
						listAveriasInf.setHORA_INI(sdfHora.format(pOtElem.getFecIndisIni()));
					}
					if(!pOtElem.isNullFecIndisFin()){
						listAveriasInf.setFECH_FIN(sdfFecha.format(pOtElem.getFecIndisFin()));
						listAveriasInf.setHORA_FIN(sdfHora.format(pOtElem.getFecIndisFin()));
					}
					datosCC.setAVERIA(listAveriasInf);
				}
				// Guarded by the personnel flag, which is shared with the nuclear section.
				if (!pOt.getFlgSendPersonal()){
					if (!strRetorno.toString().equals(""))
						strRetorno.append("\r\n");
					Log.getInstance().info("Llamando a SAP:" + booEnviar);
					// The remote call happens only when some personnel or fault data was
					// collected.
					if(booEnviar)
						strRetValue = sendData(datosCC, strLogin, strPassword, object);
					strRetorno.append(strRetValue);
				}else{
					Log.getInstance().info("No se envia Inf. Personal porque ya se han enviado para id_ot = " + pOt.getIdOt() + _NUM_OT_EQ + pOt.getNumOt());
				}
			}

			// Tests the most recent sendData result from any section of this call, and runs even
			// when the flag was already set or nothing was sent.
			if (strRetValue.equals(""))
				updateFlag(pOt, 2, object);
		}
		
		// Matched the same way as the cycles list; a plant listed in both gets both sections.
		String[] strListaNuclear = CenManShared.getManIdCentralNuclear().split(";");
		
		if (Arrays.asList(strListaNuclear).contains(String.valueOf(pOt.getIdPlanta()))){
			// llamada a método z_forms_petra_act. 
			// estructura ZFT_DATOS_WS_PETRA
			ZFT_DATOS_WS_PETRA datosCNC = new ZFT_DATOS_WS_PETRA();

			// estructura ZFT_ESTADO_CNC_PETRA
			ZFT_ESTADO_CNC_PETRA estado = null;
			
			// Se cargan las tareas y los elementos
			List lstTareas = CenmanEmOtTareas.search(object.getConnection(), _ID_OT_EQ + lIdOt, null);
			// The element row is searched again; when none is found, pOtElem keeps the value set
			// by the cycles section, if that ran.
			List lstElem = CenmanEmOtElementos.search(object.getConnection(), _ID_OT_EQ + lIdOt, null);
			if (!lstElem.isEmpty())
				pOtElem = (CenmanEmOtElementos) lstElem.get(0);
			
			// Se carga la estructura de salida
			int iNumTar = lstTareas.size();
			ZFT_NOTIF_OPER_CC_PETRA[] listaOperCNC = new ZFT_NOTIF_OPER_CC_PETRA[iNumTar];
			
			for(int k=0;k<iNumTar;k++){
				pTarea = (CenmanEmOtTareas) lstTareas.get(k);
				
				listaOperCNC[k] = new ZFT_NOTIF_OPER_CC_PETRA();
				listaOperCNC[k].setOPERACION(forAcc.format(pTarea.getNumTarea()));
							
				if(pOtElem!=null && !pOtElem.isNullInforme()){
					listaOperCNC[k].setINFORME(pOtElem.getInforme());
				}
				lstOtPersonal = CenmanEmParteRrhhPropio.search(object.getConnection(), "ID_TAREA = " + pTarea.getIdTarea(), null);
				iTam = lstOtPersonal.size();
				// One personnel entry per part of the task, with the operation number repeated in
				// each entry.
				ZFT_PERSONAL_CNC_PETRA[] listaNotifCNC = new ZFT_PERSONAL_CNC_PETRA[iTam];
				for(int j=0;j<iTam;j++){
					pParteProp = (CenmanEmParteRrhhPropio) lstOtPersonal.get(j);
					booEnviar = true;
					listaNotifCNC[j] = new ZFT_PERSONAL_CNC_PETRA();
					listaNotifCNC[j].setCATEGORIA(pParteProp.getCodCategoria());
					if(!pParteProp.isNullFecInicioTs()){
						listaNotifCNC[j].setFECHA(sdfFecha.format(pParteProp.getFecInicioTs()));
					}
					if(!pParteProp.isNullFlgNotFinal() && pParteProp.getFlgNotFinal()){
						listaNotifCNC[j].setNOTI("X");
					}
					if(!pParteProp.isNullIdPersonal()){
						listaNotifCNC[j].setCODIGO_PR(getPersonalInfo(pParteProp.getIdPersonal(),false, object.getConnection()));
					}
					// Hours are rounded to two decimals half up.
					listaNotifCNC[j].setHORAS(BigDecimal.valueOf(pParteProp.getNumHoras()).setScale(2,RoundingMode.HALF_UP));
					listaNotifCNC[j].setOPERACION(forAcc.format(pTarea.getNumTarea()));
					listaNotifCNC[j].setPTO_TRAB(getPersonalInfo(pParteProp.getIdPersonal(), true, object.getConnection()));
				}
				
				// Se cargan los datos al objeto de salida.
				datosCNC.setPERSONAL(listaNotifCNC);
				// Se cargan y se añaden las herramientas de las tareas.
				lstHerrTareas = CenmanEmHerramientasTareas.search(object.getConnection(), "ID_TAREA = " + pTarea.getIdTarea(), null);
				iTam = lstHerrTareas.size();
				ZFT_EQUIPOS_CNC_PETRA[] listHerr = new ZFT_EQUIPOS_CNC_PETRA[iTam];
				for(int j=0;j<iTam;j++){
					booEnviar = true;
					pHerrTar = (CenmanEmHerramientasTareas) lstHerrTareas.get(j);
					listHerr[j] = new ZFT_EQUIPOS_CNC_PETRA();
					listHerr[j].setCANTIDAD(BigDecimal.valueOf(pHerrTar.getCantidad()).setScale(2,RoundingMode.HALF_UP));
					listHerr[j].setEQTYP(pHerrTar.getCodTipoElemento());
					// The tool's functional code, or an empty string when its element row is
					// missing.
					listHerr[j].setOBJID(obtenerEquipo(pHerrTar.getIdSecuencialElementos(), object.getConnection()));
					listHerr[j].setOPERACION(forAcc.format(pTarea.getNumTarea()));
				}
				datosCNC.setMAFS(listHerr);	
				if(pOtElem!=null && !pOtElem.isNullIdAveria()){
					booEnviar = true;
					ZFT_AVERIA_CNC_PETRA listAverias = new ZFT_AVERIA_CNC_PETRA();
					listAverias.setCAUSA(obtenerCausaAveria(pOtElem.getIdAveria(), object.getConnection()));
					if(!pOtElem.isNullFecIndisIni()){
						listAverias.setFECH_INI(sdfFecha.format(pOtElem.getFecIndisIni()));
						listAverias.setHORA_INI(sdfHora.format(pOtElem.getFecIndisIni()));
					}
					if(!pOtElem.isNullFecIndisFin()){
						listAverias.setFECH_FIN(sdfFecha.format(pOtElem.getFecIndisFin()));
						listAverias.setHORA_FIN(sdfHora.format(pOtElem.getFecIndisFin()));
					}
					datosCNC.setAVERIA(listAverias);
				}
				
				// Rebuilt for each task from the same first element, so every task sends identical
				// state data.
				estado = new ZFT_ESTADO_CNC_PETRA();
				if(pOtElem!=null && !pOtElem.isNullCodEstadoIni()){
					estado.setESTADO_IN(pOtElem.getCodEstadoIni());
					booEnviar = true;
				}
				if(pOtElem!=null && !pOtElem.isNullInforme()){
					estado.setDESC_TRAB_REA(pOtElem.getInforme());
					booEnviar = true;
				}
				if(pOtElem!=null && !pOtElem.isNullInforme1()){
					estado.setDESC_EST_ENC(pOtElem.getInforme1());
					booEnviar = true;
				}
				if(pOtElem!=null && !pOtElem.isNullInforme2()){
					estado.setCOMP_REPARADO(pOtElem.getInforme2());
					booEnviar = true;
				}
				if(pOtElem!=null && !pOtElem.isNullInforme3()){
					estado.setDESC_EST_FIN(pOtElem.getInforme3());
					booEnviar = true;
				}
				if(pOtElem!=null && !pOtElem.isNullInforme4()){
					estado.setDESC_PRUEBAS(pOtElem.getInforme4());
					booEnviar = true;
				}
				if(pOtElem!=null && !pOtElem.isNullInforme5()){
					estado.setDESC_PUNTOS(pOtElem.getInforme5());
					booEnviar = true;
				}
				if(pOtElem!=null && !pOtElem.isNullInforme6()){
					estado.setCAUSA_AVERIA(pOtElem.getInforme6());
					booEnviar = true;
				}
				datosCNC.setESTADO(estado);
				// The order number comes from the caller's lNumOtPrinc, not from this order:
				// 567800 gives "5678".
				datosCNC.setORDEN(String.valueOf(lNumOtPrinc/100));
				datosCNC.setFORMULARIO(_FORM_INF_CNC);
				datosCNC.setPTO_TRAB(pOt.getCodEquipTbjo());
				datosCNC.setCENTRO(strCentro);
				datosCNC.setOPER_CC(listaOperCNC);
				if (!pOt.getFlgSendPersonal()){			
					if (!strRetorno.toString().equals(""))
						strRetorno.append("\r\n");
					Log.getInstance().info("Llamando a SAP:" + booEnviar);
					if(booEnviar)
						strRetValue = sendData(datosCNC, strLogin, strPassword, object);
					strRetorno.append(strRetValue);
				}else{
					Log.getInstance().info("No se envia Inf. Personal porque ya se han enviado para id_ot = " + pOt.getIdOt() + _NUM_OT_EQ + pOt.getNumOt());
				}
			}
			if (strRetValue.equals(""))
				updateFlag(pOt, 2, object);
		}
		
		// Joined messages of the sections that returned text; empty when every send succeeded or
		// nothing was sent.
		return strRetorno.toString()	;
	}
	
	/**
	 * Sets the measurement flag for 1, the personnel flag for 2 and the technical report flag for
	 * 3; any other value writes only the audit fields. The row is always updated on the request
	 * connection.
	 */
	private static void updateFlag(CenmanEmOrdenTrabajo pOt, int iField, ExecuteObject object) throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException{
		// Actualizamos
		Date dFecAct = new Date(System.currentTimeMillis());
		if (iField == 1)
			pOt.setFlgSendMeasures(true);
		if (iField == 2)
			pOt.setFlgSendPersonal(true);
		if (iField == 3)
			pOt.setFlgSendInfTecnico(true);
		pOt.setUpdateDateExtended(dFecAct);
		pOt.setUpdateProgram(CenManEmEnvioSapIbdrlHelper.class.getName());
		pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		pOt.update(object.getConnection());
	}	
	
	/**
	 * Posts a structured form payload to the forms endpoint, whose URL is built from two
	 * configuration parts other than those of the order endpoint. "01" rolls back and throws, "02"
	 * returns the text after the prefix, and any other response returns an empty string, which
	 * callers read as success.
	 */
	public static String sendData(ZFT_DATOS_WS_PETRA datos, String strLogin,String strPassword, ExecuteObject object) throws SQLException, CenBusinessRuleException {
		String strRetorno = "";
		// Llamada a método de Z_IWS_FORMS_PETRA_ACT_BINDINGSTUB 
		StringBuffer strUrl = new StringBuffer(100);
		if(CenManShared.getManIbdrSapSendDataUrl1()!=null){
			strUrl.append(CenManShared.getManIbdrSapSendDataUrl1());
		}
		if(CenManShared.getManIbdrSapSendDataUrl2()!=null){
			strUrl.append(CenManShared.getManIbdrSapSendDataUrl2());
		}
		try {
			Log.getInstance().info("------------Llamada método Z_IWS_FORMS_PETRA_ACT_BindingStub ----------");
			Z_IWS_FORMS_PETRA_ACT_BindingStub stub = new Z_IWS_FORMS_PETRA_ACT_BindingStub();
			if(strLogin!=null){
				Log.getInstance().info(_USER_SAP+strLogin);
				stub.setUsername(strLogin);
			}
			if(strPassword!=null){
				Log.getInstance().info(_PASSWORD_SAP + "********");
				stub.setPassword(strPassword);
			}
			String strResponse = stub.ZI_FORMS_PETRA_ACT(datos, strUrl.toString());
			if(strResponse.startsWith("01")){
				object.rollback();
				throw new CenBusinessRuleException(-100,strResponse.substring(2,strResponse.length()),strResponse.substring(2,strResponse.length()));	
			}
			if(strResponse.startsWith("02")){
				strRetorno = strResponse.substring(2,strResponse.length());
			}
			Log.getInstance().info("----------Fin Llamada método Z_IWS_FORMS_PETRA_ACT_BindingStub -------");
			return strRetorno;
		} catch (RemoteException rex) {
			Log.getInstance().info(_ERROR_SAP + rex.getMessage());
			throw new CenBusinessRuleException(-100,object.getBundleValue(_ERR_WEBSERVICE),object.getBundleValue(_ERR_WEBSERVICE));
		} 
	}
	
	/**
	 * Functional code of the element, or an empty string when no row is read.
	 */
	private static String obtenerEquipo(long lIdSecElem, Connection conn) throws SQLException{
		String strRetorno = "";

		CenbdeElementos pElem = CenbdeElementos.read(conn, lIdSecElem);
		if (pElem !=null){
			strRetorno = pElem.getCodFuncional();
		}
		return strRetorno;
	}
	
	/**
	 * Text of the fault type, or an empty string when no row is read.
	 */
	private static String obtenerCausaAveria(Long lIdAveria, Connection conn) throws SQLException{
		String strRetorno = "";

		CenmanTipoAveria pAveria = CenmanTipoAveria.read(conn, lIdAveria);
		if (pAveria!=null){
			strRetorno = pAveria.getTipoAveria();
		}
		return strRetorno;
	}	
	
	/**
	 * The flag picks the column: true returns the work centre and false the personal code. An
	 * empty string comes back when the person row is missing or the chosen column is null.
	 */
	private static String getPersonalInfo(long lIdPersonal, boolean booRetPuestoTrab, Connection conn) throws SQLException{
		String strRetorno = "";
	
		CenmanPersonal pPers = CenmanPersonal.read(conn, lIdPersonal);
		if (pPers != null){
			if(booRetPuestoTrab){
				if(!pPers.isNullCodEquipTbjo()){
					strRetorno = pPers.getCodEquipTbjo();
				}
			}else{
				if(!pPers.isNullCodPersonalSap()){
					strRetorno = pPers.getCodPersonalSap();
				}
			}
		}
		return strRetorno;
	}	
	
	/**
	 * Takes everything from the first dot to the end of the file name, so "a.b.pdf" gives
	 * ".b.pdf". Returns an empty string when there is no name or no dot.
	 */
	private static String obtenerExtension(CenbdtDocumentos pDocum) {
		String strRetorno = "";
		if (!pDocum.isNullNombreFichero() && pDocum.getNombreFichero().contains(".")){
			strRetorno = pDocum.getNombreFichero().substring(pDocum.getNombreFichero().indexOf("."), pDocum.getNombreFichero().length());
		}
		return strRetorno;
	}
	
	/**
	 * Logs in to get a token, fetches the configured conversion URL joined with the given id,
	 * using GET with a bearer header, and reads the whole body into memory. Any exception is
	 * logged and an empty array is returned, so callers get an empty result rather than an error.
	 */
	public static byte[] obtenerPdfFd(String strIdFormulario){
		byte[] resultado = new byte[0];
		try {
			CenManFormF1Bean login = CenManManagementOTsHelper.callFormF1Login();

			String strUrl = CenManShared.getCteValueWithOutException("MAN_FD_convert_to_pdf");

			// Contexto TLS con los gestores de confianza por defecto
			SSLContext sslContext = SSLContext.getInstance("TLS");
	        sslContext.init(null, null, null);
	        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			URL url = new URL(strUrl + strIdFormulario);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			 // The factory is applied only when the URL opens an HTTPS connection; plain HTTP goes
			 // through unchanged.
			 if (connection instanceof HttpsURLConnection) {
			        ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
			    }
			connection.setRequestMethod("GET");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Authorization", 
					_BEARER_KEY + login.getToken());
			Log.getInstance().trace(strUrl + strIdFormulario);
			// The length logged is -1 when the server sends no length.
			Log.getInstance().info("Tamaño de la respuesta recibida: " + connection.getContentLength() );
			
			InputStream inputStream = connection.getInputStream();
	        ByteArrayOutputStream outputStreamRespuesta = new ByteArrayOutputStream();
	        
	        int bytesRead = -1;
	        byte[] buffer = new byte[2048];
	         
	        // Copies the stream in 2048-byte chunks until read returns -1.
	        while ((bytesRead = inputStream.read(buffer)) != -1) {
	        	outputStreamRespuesta.write(buffer, 0, bytesRead);
	        }
	         
	        inputStream.close();
	        resultado = outputStreamRespuesta.toByteArray();
			
			
			if (resultado!=null){
				Log.getInstance().info("Tamaño de la respuesta bytearray: " + resultado.length );
			}
		}catch (Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		// Reached on both the success and the failure path.
		Log.getInstance().trace("Fin callUpdateFormState");
		
		return resultado; 
	}
	
}
