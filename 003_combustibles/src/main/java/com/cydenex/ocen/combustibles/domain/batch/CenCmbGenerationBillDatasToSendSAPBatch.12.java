package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbReportSapUtil;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.adm.CencmbServiciosConceptos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoServ;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservConceptos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.StringUtils;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Batch step that mails, for each society, the invoices whose SAP entries were sent successfully.
 * It also resolves the toll operation type and the delivery share per supply.
 */
public class CenCmbGenerationBillDatasToSendSAPBatch extends CenCmbBatchProcessInterface {

	/**
	 * List of CencmbSapApuntes read by sendMails. While it is null, sendMails mails nothing.
	 */
	private List lisSapApuntes = null;

	/**
	 * mapResultSend maps each society to a List: [0] the sent file name, [1] a Boolean for
	 * success. hmNewSend maps a society to a List: [0] an extra attachment name, [1] its content
	 * as a StringBuffer. Errors are logged and never rethrown.
	 */
	private void sendMails (CenRqHeaderData rqHeader,
			Map mapResultSend, Map hmNewSend) throws BusinessRuleException {

		CencmbSapApuntes objSapApuntes = null;
		
		long lNFacturasAnt = 0;
		String sMensaje = null;
		String sSubject = null;
		StringBuffer sbMensaje = new StringBuffer();
		List lisDestinatarios = new ArrayList();
		List lisSendDatas = null;
		List lisFilesName = new ArrayList();
		List lisFiles = new ArrayList();
		boolean bResultSend = false;
		Iterator iteResultSend = null;
		long lNFacturas;
		// Falls back to "\n" so the invoice list still breaks lines if the property is missing.
		String eol = System.getProperty("line.separator");
		if(eol == null || "".equals(eol))
			eol = "\n";
		Date datFechaActual = new Date((new java.util.Date()).getTime());
	
		List lstDestinationsAllFiles = new ArrayList();
		
		// Interface code for the SAP report. The one-slot lists below are pre-filled with null so
		// that set(0, ...) can replace the report name and file for each society.
		String sInterfaz = "D1";
		//Lista con el nombre del fichero a enviar por mail
		lisFilesName.add(null);
		//Lista para el fichero a enviar por mail
		lisFiles.add(null);
		
		
		// Spans every society in the loop. An assignment recorded once is never listed again in
		// any later mail.
		Map<String, String> hmAsignacion = new Hashtable<String, String>();
		try {
			if (lisSapApuntes != null) {
			
				//Se controla que el fichero ha sido procesado con exito
				iteResultSend = mapResultSend.keySet().iterator();
				while (iteResultSend.hasNext()) {
					String sSociety = (String)iteResultSend.next();
					//Para cada sociedad se comprueba si se ha realizado con exito
					bResultSend = ((Boolean)((List)mapResultSend.get(sSociety)).get(1)).booleanValue();
					// Societies whose send failed get no mail, and their text is never started, so
					// the shared buffer stays empty for the next society.
					if (bResultSend == true) {
						//Se envia los mail referentes a la sociedad si se ha realizado
						//con exito el envio de los apuntes a SAP
						sSubject = "Proceso diario de envío de facturas";
		
						//Comun para 1 o demas sociedades
						sbMensaje.append("Lista de facturas enviadas para la sociedad ")
							.append(CenCmbSapUtil.getSocietyDescription(rqHeader.getConn(), sSociety));
				
						sbMensaje.append(", en el fichero ")
							.append((String)((List)mapResultSend.get(sSociety)).get(0))
							.append(": ");
						sbMensaje.append(eol);
						for (int i = 0; i < lisSapApuntes.size(); i++) {
							
							objSapApuntes = (CencmbSapApuntes)lisSapApuntes.get(i);
							String sSocietyNote = objSapApuntes.getSociedad();
							// Multi-concept child entries carry no invoice number of their own and
							// use the parent's instead.
							if ((objSapApuntes.isNullNFacturas())) {
									lNFacturas = objSapApuntes.getNFactMulticoncPadre();
							} else {
								lNFacturas = objSapApuntes.getNFacturas();	
							}
							
							if (sSocietyNote.equals(sSociety)) {
								
								lNFacturasAnt = lNFacturas;
								
								// An entry without its own invoice number still claims its
								// assignment. A later entry with the same assignment is then not
								// listed either.
								if (!hmAsignacion.containsKey(objSapApuntes.getAsignacion())) {
									hmAsignacion.put(objSapApuntes.getAsignacion(), "");
									if (!(objSapApuntes.isNullNFacturas()))
										sbMensaje.append(objSapApuntes.getAsignacion()).append(eol);										
								}
							}	
						}
		
						String strMailGroup = "";
						// The group key is built per society; for example, society "1000" reads
						// constant "CMB_MAIL_GROUP_D1_1000".
						strMailGroup = "CMB_MAIL_GROUP_D1";
						//En función de la sociedad se cogerá un mail group
						strMailGroup = strMailGroup.concat("_").concat(sSociety);
						lisDestinatarios = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeader,
							rqHeader.getErrBundle(),
							CenCmbShared.getGlobalCteString(rqHeader.getConn(),strMailGroup,rqHeader.getErrBundle()));
		
						//lisSendDatas se compondrá de dos elementos:
						//  - el primero es el nombre del fichero que se enviará por mail
						//  - el segundo es el fichero como tal que se enviará por mail
						//lisFilesName es una lista con un producto: nombre del fichero
						//lisFiles es una lista con un producto: el propio fichero
						lisSendDatas = CenCmbReportSapUtil.generateReportInterfazSAP(sSociety,datFechaActual,sInterfaz,(String)((List)mapResultSend.get(sSociety)).get(0),lisSapApuntes,rqHeader);
						// The report generator returns [0] the file name and [1] the file. Slot 0
						// is overwritten for each society.
						lisFilesName.set(0,lisSendDatas.get(0));
						lisFiles.set(0,lisSendDatas.get(1));
						sMensaje = sbMensaje.toString();
						// A failure here only skips this society's mails. The loop goes on, and
						// the buffer is still reset below.
						try {
							CenCmbGeneralCalc.sendMessageMail(sMensaje,
							                                   rqHeader.getConn(),
							                                   rqHeader.getErrBundle(),
							                                   lisDestinatarios,
							                                   sSubject,
							                                   lisFilesName,
							                                   lisFiles);
							lstDestinationsAllFiles = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeader,
									  rqHeader.getErrBundle(),
									  CenCmbShared.getGlobalCteString(rqHeader.getConn(),
									  "CMB_MAIL_GROUP_SQUARE_AND_NOTE",
									  rqHeader.getErrBundle()));
							//SI no está vacía enviamos con Adjuntos
							if (!lstDestinationsAllFiles.isEmpty()) {
								List listFiles = new ArrayList();
								List listFilesNamesNew = new ArrayList();
								List listFilesNew = new ArrayList();
								//Puede que haya una sociedad para la cual no se han generado adjuntos, por ello comprobamos que existen
								if (hmNewSend.containsKey(sSociety) == true) {
									//primero cogemos la lista para el identificador
									listFiles = (List)hmNewSend.get(sSociety);
									//Nombres
									listFilesNamesNew.add((String)listFiles.get(0));
									//Attached files
									listFilesNew.add((StringBuffer)listFiles.get(1));
									//Adicionamos a esta lista las listas que se le pasaron por parametro
									//de entrada de este metodo
									listFilesNamesNew.addAll(lisFilesName);
									// The extra attachment goes first, followed by the same report
									// sent in the first mail.
									listFilesNew.addAll(lisFiles);
									
									CenCmbGeneralCalc.sendMessageMail(sMensaje,
							                								   rqHeader.getConn(),
							                								   rqHeader.getErrBundle(),
							                								   lstDestinationsAllFiles,
							                								   sSubject,
							                								   listFilesNamesNew,
							        	                        	       listFilesNew);
									
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							CenBdiLogMonitor.criticalError(
								("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e)) + "]", true);
						}
						//Reinicializamos el mensaje para concatenarlo para otra sociedad
		  				sbMensaje = new StringBuffer();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			CenBdiLogMonitor.criticalError(
				("Error :[" + CenBdiLogMonitor.standardMessage(ex.toString(), ex)) + "]", true);
		}
	}
	
	/**
	 * Returns a two-element List: [0] the pre-invoice number as Long, or 0 if the deviation group
	 * has none, and [1] the operation type, or "" if unresolved. nFacturas must parse as a long
	 * when no pre-invoice exists.
	 */
	private static List getCodTipoOperacionGas (CenRqHeaderData rqHeader, long nGrupoDesvios, String nFacturas) throws SQLException, BusinessRuleException {
		List lstResult = new ArrayList();
		String strResult = "";
		StringBuffer sbWhere = new StringBuffer();
		List lstPrefact = null;
		
		String  typeOperationPV = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS",
				rqHeader.getErrBundle()),
		typeOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS",
				rqHeader.getErrBundle()),
		tipoGastoFI = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_COD_TYPE_EXPENDITURRE_FIXED",
				rqHeader.getErrBundle()),
		tipoGastoVA = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_COD_TYPE_EXPENDITURRE_VARIA",
				rqHeader.getErrBundle());
		
		//Obtenemos la prefactura a partir del grupo de desvios
		sbWhere.append(" N_GRUPO_DESVIOS = ").append(nGrupoDesvios);
		
		lstPrefact = CencmbPrefacturas.search(rqHeader.getConn(),
            sbWhere.toString(),
            null);
		// Only the first pre-invoice of the deviation group is used.
		if (!lstPrefact.isEmpty()) {
			CencmbPrefacturas objPrefact = (CencmbPrefacturas)lstPrefact.get(0);
			lstResult.add(new Long(objPrefact.getNPrefacturas()));
			// Service pre-invoices take the expenditure type from the service concept. Free ones
			// take it from table C2G. Any other type leaves the result empty.
			if ("SER".equals(objPrefact.getCodTipoPref())) {
				List listPevPagoServ = CencmbPrevpagoServ.search(rqHeader.getConn(),
						"N_PREFACTURAS = " + objPrefact.getNPrefacturas(), "");
				if (!listPevPagoServ.isEmpty()) {
					CencmbPrevpagoServ cmbPrevPago = (CencmbPrevpagoServ)listPevPagoServ.get(0);
					CencmbContservConceptos cmbConceptos = CencmbContservConceptos.read(rqHeader.getConn(),cmbPrevPago.getNContservConceptos());
					if (cmbConceptos != null) {
						List listConceptos = CencmbServiciosConceptos.search(rqHeader.getConn(),
								"N_CONCEPTO = '" + escapeLiteral(String.valueOf(cmbConceptos.getNConcepto())) + "'", "");
						if (!listConceptos.isEmpty()) {
							CencmbServiciosConceptos cmbSerConceptos = (CencmbServiciosConceptos)listConceptos.get(0);
							// The configured fixed/variable codes are compared here, not the
							// literals used in getTipoPeajePorConcepto.
							if (tipoGastoFI.equals(cmbSerConceptos.getCodTipoGasto())) {
								strResult = typeOperationPF;
							} else if (tipoGastoVA.equals(cmbSerConceptos.getCodTipoGasto())) { 
								strResult = typeOperationPV;
							}
						}
					}
				}
			} else if ("LIB".equals(objPrefact.getCodTipoPref())) {
	    		CencmbConceptosMarco cmbConceptoMarco = CencmbConceptosMarco.read(rqHeader.getConn(),
	    																		objPrefact.getNConceptosMarco());
	    		if (cmbConceptoMarco != null) {
					List listTabla = CenbdtTabla.search(rqHeader.getConn(),
							"IDTAB = 'C2G' AND COD = '" + escapeLiteral(cmbConceptoMarco.getNomConcepto()) + "'", "");
							if (!listTabla.isEmpty()) {
								CenbdtTabla bdtTabla = (CenbdtTabla)listTabla.get(0);
								if (tipoGastoFI.equals(bdtTabla.getDesLarga())) {
									strResult = typeOperationPF;
								} else if (tipoGastoVA.equals(bdtTabla.getDesLarga())) { 
									strResult = typeOperationPV;
								}
							}
	    		}
			}
		} else {
			// Without a pre-invoice, the type comes from the invoice's framework concept.
			lstResult.add(new Long(0));
			//Sin prefactura se recupera el concepto de la factura para saber el 
			//tipo de operacion que le correspondio
			CencmbFacturas objFactura = CencmbFacturas.read(rqHeader.getConn(),
					Long.parseLong(nFacturas));
			if (objFactura != null) {
				CencmbConceptosMarco objConcepto = CencmbConceptosMarco.read(rqHeader.getConn(),
						objFactura.getNConceptosMarco());
				strResult = getTipoPeajePorConcepto(rqHeader, objConcepto);
			}
		}
		//Si hay un tipo de operacion parametrizado para la factura, este
		//prevalece sobre el calculado arriba
		String opeParamSap = operationSapParam(rqHeader.getConn(),
				nFacturas);
		// A non-empty parameterised SAP operation for the invoice overrides whatever was derived
		// above.
		if (!opeParamSap.equals(""))
			strResult = opeParamSap;
		lstResult.add(strResult);
		return lstResult;
	}
	
	/**
	 * objConcept must not be null. "CS" concepts resolve through service concepts, "LI" concepts
	 * through table C2G, and any other type returns "".
	 */
	public static String getTipoPeajePorConcepto (CenRqHeaderData rqHeader, CencmbConceptosMarco objConcept) throws SQLException, BusinessRuleException {
		String strResult = "";
		StringBuffer strWhere = new StringBuffer(10000);
		List lstServConceptos = null;
		CencmbServiciosConceptos objServConcep = null;
		List lstContServCon = null;
		CencmbContservConceptos objContServCon = null;
		List lstConceptView = null;
		CenbdtTabla objTabla = null;
		
		String  typeOperationPV = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS",
				rqHeader.getErrBundle()),
		typeOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS",
				rqHeader.getErrBundle());
		
		if ("CS".equals(objConcept.getCodTipoConcepto())) {
			//Se coge el tipo de peaje a partir del concepto
			//Cuando el concepto no es de tipo tabla se comprueba si el nombre del concepto
			//es numerico y en ese caso la busqueda se ha de hacer sobre su codigo en la tabla
			//cmbservicos_conceptos. En caso de no ser numerico se ha de hacer sobre el campo
			//n_concepto de la tabla cmbcontserv_conceptos, a partir del cual se obtiene el
			//n_concepto que referencia a la tabla cmbservicios_conceptos
			if (StringUtils.isNumeric(objConcept.getNomConcepto())) {
				//Se hace la busqueda por el codigo
				lstServConceptos = CencmbServiciosConceptos.search(rqHeader.getConn(),
						"N_CONCEPTO = " + objConcept.getNomConcepto(), null);
				
				// Only the first match counts. Expenditure types other than "VA" and "FI" leave
				// the result empty.
				if (!lstServConceptos.isEmpty()) {
					objServConcep = (CencmbServiciosConceptos)lstServConceptos.get(0);
					if ("VA".equals(objServConcep.getCodTipoGasto())) {
						strResult = typeOperationPV;
					} else if ("FI".equals(objServConcep.getCodTipoGasto())) {
					    strResult = typeOperationPF;
					}
				}
			} else {
				//Se hace la busqueda por el campo n_concepto de la tabla cmbcontserv_conceptos
				lstContServCon = CencmbContservConceptos.search(rqHeader.getConn(),
						"N_CONT_SERVICIOS = " + objConcept.getNContServicios(), null);
				if (!lstContServCon.isEmpty()) {
					objContServCon = (CencmbContservConceptos)lstContServCon.get(0);
					//Con el campo n_concepto de cmbcontserv_conceptos se obtiene el n_concepto de la
					//tabla cmbservicios_conceptos para asi obtener el tipo de peaje
					lstServConceptos = CencmbServiciosConceptos.search(rqHeader.getConn(),
							"N_CONCEPTO = " + objContServCon.getNConcepto(), null);
					
					if (!lstServConceptos.isEmpty()) {
						objServConcep = (CencmbServiciosConceptos)lstServConceptos.get(0);
						if ("VA".equals(
								objServConcep.getCodTipoGasto())) {
							strResult = typeOperationPV;
						} else if ("FI".equals(
								objServConcep.getCodTipoGasto())) {
						    strResult = typeOperationPF;
						}
					}
				}
			}
			
			//SE COGE EL CODIGO DE TIPO PEAJE DE CUALQUIER DE LAS DOS FORMAS SE HACE LO MISMO
			//DE IGUAL FORMA
			strWhere.append("IDTAB = '").append("C0A").append("'");
			// A C0A entry for the concept name overrides the type from the expenditure type with
			// its long description.
			strWhere.append(" AND COD = ").append(toSqlValue(objConcept.getNomConcepto()));
			
			lstConceptView = CenbdtTabla.search(rqHeader.getConn(),
					strWhere.toString(), "");
			// If no C0A row exists, the value from the service-concept lookup above is kept.
			if (!lstConceptView.isEmpty()) {
				objTabla = (CenbdtTabla)lstConceptView.get(0);
				strResult = objTabla.getDesLarga();
			}
		} else if ("LI".equals(objConcept.getCodTipoConcepto())) {
			//Si el tipo de concepto es lineal el codigo del tipo de peaje se recupera de la
			//tabla bdt_tabla 
			strWhere.append("IDTAB = '").append("C2G").append("'");
			strWhere.append(" AND COD = ").append(toSqlValue(objConcept.getNomConcepto()));
			
			lstConceptView = CenbdtTabla.search(rqHeader.getConn(),
					strWhere.toString(), "");
			if (!lstConceptView.isEmpty()) {
				objTabla = (CenbdtTabla)lstConceptView.get(0);
				if ("VA".equals(objTabla.getDesLarga())) {
					strResult = typeOperationPV;
				} else if ("FI".equals(objTabla.getDesLarga())) { 
					strResult = typeOperationPF;
				}
			}
		}
		//Se devuelve el tipo de peaje obtenido, si no se ha obtenido se devolvera vacio
		return strResult;
	}
	
	/**
	 * Doubles single quotes for use inside an SQL literal; for example, a'b becomes a''b. Null
	 * stays null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Numeric text goes in unquoted and anything else is quoted and escaped. For example, "12"
	 * becomes 12 and "A'1" becomes 'A''1'.
	 */
	private static String toSqlValue(String value) {
		if (value == null || StringUtils.isNumeric(value)) {
			return value;
		}
		return "'" + escapeLiteral(value) + "'";
	}
	
	/**
	 *	Metodo:      getQuantityBySupplier<br>
	 *
	 *	Descripcion: Devuelve, para un almacen y un rango de fechas, la cantidad
	 *               entregada a cada suministro y su porcentaje sobre el total
	 *               de entregas acumulado.
	 *
	 *	@param CenRqHeaderData rqHeader. 
	 *  @param long codAlmacen. 
	 *  @param Date fechaDesde. 
	 *  @param Date fechaHasta. 
	 *
	 *  @return Map. Contiene como claves:nSumin y como valor un List con la cantidad entrega
	 *                en la posición 0 y el porcentaje sobre el total en la posición 1.
	 * @throws SQLException
	 * @throws BusinessRuleException
	 **/
	public static Map getQuantityBySupplier (CenRqHeaderData rqHeader,
			                                 long codAlmacen,
			                                 Date fechaDesde,
			                                 Date fechaHasta) throws SQLException, BusinessRuleException {
		double totalEntregas = 0;
		double cantidad = 0;
		List lstValues = null;
		double percentage = 0;
		double dValue = 0;
		Map hmResult = new HashMap();
		StringBuffer strWhere = new StringBuffer(10000);
		List lstEntregas = null;
		CencmbEntregas objEntrega = null;
		
		
		//Se cogen todas las entregas y por cada suministro se obtiene la cantidad
		//entrega y el porcentaje sobre el total
		strWhere = new StringBuffer(10000);
		// The window starts at CenCmbDate.firstDay(fechaDesde), not fechaDesde itself. Only
		// deliveries in NOR, CON or LEV state with no regularisation date count.
		strWhere.append("FECHA_RECALCULO BETWEEN TO_DATE('").append(CenCmbDate.firstDay(fechaDesde)).append("','YYYY/MM/DD')");
		strWhere.append(" AND TO_DATE('").append(fechaHasta).append("','YYYY/MM/DD') ");
		strWhere.append(" AND COD_ESTADO IN ('").append("NOR").append("','");
		strWhere.append("CON").append("','");
		strWhere.append("LEV").append("')");
		strWhere.append(" AND FEC_REGUL IS NULL AND COD_ALMACEN = ").append(codAlmacen);
		
		lstEntregas = CencmbEntregas.search(rqHeader.getConn(),
				strWhere.toString(), null);
		// Keys are supply numbers as strings. Several deliveries to the same supply add into one
		// entry.
		for (int i = 0; i < lstEntregas.size(); i++) {
			objEntrega = (CencmbEntregas)lstEntregas.get(i);
			
			//Se comprueba si se ha de utilizar como cantidad entregada la cantidad facturable
			//o la cantidad de entrega para pago
			cantidad = 0;
			// Each delivery's framework decides whether the billable quantity or the payment
			// quantity is counted.
			if (CenCmbCommonPreBill.billableQuantityMarcoEnt(rqHeader.getConn(),
														objEntrega.getNMarcosEntrega(),
														objEntrega.getCodEmpresa(),
														rqHeader.getErrBundle()) == true) {
				cantidad = objEntrega.getCantidadFacturable();	
			} else {
				cantidad = objEntrega.getCantidadEntPago();
			}
			
			if (hmResult.containsKey(String.valueOf(objEntrega.getNSumin()))) {
				totalEntregas += cantidad;
				lstValues = (List)hmResult.get(String.valueOf(objEntrega.getNSumin()));
				dValue = ((Double)lstValues.get(0)).doubleValue();
				dValue += cantidad;
				//Se recalcula el porcentaje
				if (totalEntregas != 0) {
					percentage = (dValue * 100) / totalEntregas;
				}
				//Se actualiza la cantidad entregada y el porcentaje
				lstValues.set(0, new Double(dValue));
				lstValues.set(1, new Double(percentage));
				hmResult.put(String.valueOf(objEntrega.getNSumin()), lstValues);
			} else {
				totalEntregas += cantidad;
				lstValues = new ArrayList();
				//Si no existe se inicializa con su cantidad y el porcentaje
				lstValues.add(new Double(cantidad));
				if (totalEntregas != 0) {
					percentage = (cantidad * 100) / totalEntregas;
				}
				//Se cargan los valores en la lista y se almacena en el mapa
				lstValues.add(new Double(percentage));
				hmResult.put(String.valueOf(objEntrega.getNSumin()), lstValues);
			}
		}
		return hmResult;
	}
}
