/*
 * Sends fixed-width text frames to an external interface through CenBdiInterfaceLaunchHelper, then
 * applies the parsed reply to work-order and work-order/part rows over the request's JDBC
 * connection. executeBusinessImpl runs the material-request flow in order: prepareInputParameters
 * builds the frame from the request, callSap launches the interface, and processReturnData parses
 * the reply and updates rows before the connection is committed. executeBusiness wraps that flow,
 * maps checked failures to CenBusinessRuleException and rolls the connection back in every case.
 * The static cancelReservation and sendCertification follow the same build, call and parse pattern
 * with operation codes A and E. Every frame travels as parallel parameter/label lists, and every
 * reply is read at fixed character offsets.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmSavePetMaterialSapResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSavePetMaterialSapRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSavePetMaterialSapResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CenManEmSavePetMaterialSapService extends CenManStandardService {

	/**
	 * Bundle key for the message raised when a GcgcCorruptedRegisterException escapes the business
	 * logic.
	 */
	private static final String _CORR_REGISTER = "CorruptedRegister";
	/**
	 * Serves as both bundle key and error identifier for malformed requests, malformed results,
	 * bad value formats and missing mandatory fields.
	 */
	private static final String _INV_XML_FORM = "InvalidXMLFormat";
	/**
	 * Substituted into the InvalidXMLFormat message only for request-side faults; result-side
	 * faults use the message unformatted.
	 */
	private static final int _INPUT = 0;
	/**
	 * Code carried by every CenBusinessRuleException this class creates.
	 */
	private static final int _ERR_BUSS_CODE = -100;
	/**
	 * Bundle key for database failures; it is also the headline message when the interface reply
	 * is not OK, with the reply's own text as detail.
	 */
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	
	/**
	 * Runs executeBusinessImpl and converts each checked failure into a CenBusinessRuleException
	 * with code -100; a CenBusinessRuleException raised inside is not caught here, so it reaches
	 * the caller unchanged.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try {
			executeBusinessImpl(object);
		} catch (InvalidRequest e) {
			String strMessage = String_helper.format(object.getBundleValue(_INV_XML_FORM), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERR_BUSS_CODE, _INV_XML_FORM, strMessage);
		} catch (InvalidResult e) {
			String strMessage = object.getBundleValue(_INV_XML_FORM);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERR_BUSS_CODE, _INV_XML_FORM, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			String strMessage = object.getBundleValue(_CORR_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERR_BUSS_CODE, _CORR_REGISTER, strMessage);
		} catch (MissingMandatoryFieldException e) {
			// treatXmlFormatException always throws, so this branch never completes normally; the
			// finally block still runs afterwards.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
		    Log.getInstance().error(exc.toString());
			String strMessage = String_helper.format(object.getBundleValue(_INV_XML_FORM), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_CODE, _INV_XML_FORM, strMessage);	
		} catch (SQLException exc) {

			// The SQL error itself is dropped; the caller only sees the bundle text for both
			// message fields.
			throw new CenBusinessRuleException(_ERR_BUSS_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		} finally {
			// Runs on success as well: once executeBusinessImpl has committed, JDBC rollback finds
			// no pending work, while on a failure it discards the uncommitted updates made by
			// processReturnData. If this rollback throws, its exception replaces whatever was
			// already propagating.
			try {
			    object.getConnection().rollback();
			} catch (SQLException exc) {
				throw new CenBusinessRuleException(_ERR_BUSS_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
			}
		}
	}



	/**
	 * Se invoca a la interfaz de SAP y se procesa su respuesta, actualizando la orden de trabajo
	 * y sus repuestos.
	 * 
	 * @param object -
	 *            Objeto en el que vendrán los requestPropeties y demás propiedades de la peticion
	 * @return Result - Devuelve el resultado de la petición.
	 * @throws CenBusinessRuleException
	 * @throws InvalidValueFormatException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws SQLException
	 */
	public Result executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException
																				   
	{
		// Parallel lists: the value at each index of inputParams is named by the label at the same
		// index of inputLabels. Both stay empty when the work order id does not resolve to a row,
		// and callSap still receives them.
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		ArrayList outputData = null;
		ICenManEmSavePetMaterialSapResult result = new CenManEmSavePetMaterialSapResultDOMImpl();
		ICenManEmSavePetMaterialSapResult.Respuesta resResp = null;
		
		// Manual commit mode keeps every work-order and part update made by processReturnData in
		// one transaction, committed only after all of them succeed.
		object.getConnection().setAutoCommit(false);
		// Paso1: Preparar los datos para la invoacion de la interfaz SAP
		prepareInputParameters(object, inputParams, inputLabels);

		// Paso 2: Llamar a la interfaz de integración con SAP
		outputData = callSap(inputParams, inputLabels, object);

		// Paso 3: Procesar resultados
		resResp = processReturnData(outputData, object, null);
		// Reached only if processReturnData did not throw; a non-OK reply throws before this
		// point, so nothing is committed.
		object.getConnection().commit();

		result.setRespuesta(resResp);
		// Stored so getResult can return the same object to the framework.
		object.setBusinessObject(result);

		return result;
	}
	
	/**
	 * Se cancela la reserva para la OT recibida
	 * 
	 * @param object -
	 *            Objeto en el que vendrán los requestPropeties y demás propiedades de la peticion
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws SQLException
	 */
	public static void cancelReservation(long lIdOt, String strOtSap, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException, InvalidResult, GcgcCorruptedRegisterException     
	{
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		ArrayList outputData = null;

		// Builds a frame with operation A; the reply handler then sets state C on every part row
		// of the work order and commits on the caller's connection.
		prepareInputParametersCloseWo(lIdOt, strOtSap, object, inputParams, inputLabels);

		// Paso 2: Llamar a la interfaz de integración con SAP
		outputData = callSap(inputParams, inputLabels, object);

		// Paso 3: Procesar resultados
		processReturnDataCloseReservation(lIdOt,outputData, object, null);
	}

	/**
	 * Builds the request frame: a 15-character work-order number, a 12-character code, the
	 * request's operation code, then one 98-character block per requested part followed by blank
	 * blocks up to 100 in total. Adds nothing to the lists when the work order is not found.
	 */
	private static void prepareInputParameters(ExecuteObject object, ArrayList inputParams, ArrayList inputLabels)
			throws CenBusinessRuleException, SQLException, InvalidRequest {
		ICenManEmSavePetMaterialSapRequest req = (ICenManEmSavePetMaterialSapRequest) object.getRequest();
		ICenManEmSavePetMaterialSapRequest.Repuestos.ListaRep reqRep = null;
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), req.getCabecera().getIdOt());
		CenmanRepuesto pRpto = null;
		List vRpto = null;
		// Each requested date is written as eight digits: day, month, then four-digit year.
		SimpleDateFormat dFormat = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
		// Always two decimals and no grouping; the decimal separator comes from the default
		// locale, which is why both comma and dot are removed below.
		NumberFormat numForm = new DecimalFormat("########.00");
		String strCantidad = null;
		int iContRep = 0;

        StringBuffer strTrame = new StringBuffer("");
		if (pOt != null) {
		    // The internal work-order number is left-aligned in 15 characters, and any longer
		    // value is cut.
		    strTrame.append(buildFieldTrame(String.valueOf(pOt.getNumOt()), 15));
			// Without a code in the request header, twelve spaces keep the following offsets
			// fixed.
			if (req.getCabecera().existsCodOtSap())
			    strTrame.append(buildFieldTrame(req.getCabecera().getCodOtSap(), 12));
			else
                strTrame.append(buildFieldTrame(" ", 12));

			// Appended without padding, so its length shifts every later position in the frame.
			strTrame.append(req.getCabecera().getOperacion());

			// The count decides where the filler loop starts; with 100 or more lines no filler is
			// added.
			iContRep = req.getRepuestos().getListaRepCount();
			for (int i = 0; i < req.getRepuestos().getListaRepCount(); i++) {
				reqRep = req.getRepuestos().getListaRep(i);
				// The part master is searched by code only to obtain the unit of measure; the
				// first match is used and a missing part leaves the unit blank.
				vRpto = CenmanRepuesto.search(object.getConnection(), "COD_RPTO = '" + escapeSqlLiteral(reqRep.getCodRpto()) + "'", null);
				if (!vRpto.isEmpty())
					// Debe de haber un repuesto  con el mismo codigo
					pRpto = (CenmanRepuesto) vRpto.get(0);
				else
					pRpto = null;
				
				Log.getInstance().info("Fecha requerida:"+reqRep.getFechaReq());
				Log.getInstance().info("Centro:"+reqRep.getCentro());
				Log.getInstance().info("Almacén:"+reqRep.getCodAlmacen());
				Log.getInstance().info("Material:"+reqRep.getCodRpto());
				Log.getInstance().info("Cantidad:"+reqRep.getCantPedida());
				Log.getInstance().info("Unidad:"+(pRpto == null ? "" : pRpto.getUMedida()));
				Log.getInstance().info("Observaciones:"+reqRep.getObservaciones());
				
				strTrame.append(dFormat.format(reqRep.getFechaReq()));
				strTrame.append(buildFieldTrame(reqRep.getCentro(), 4));
				// A missing or null warehouse is sent as four spaces.
				if (!reqRep.existsCodAlmacen() || reqRep.getCodAlmacen() == null)
					strTrame.append(buildFieldTrame(" ", 4));
				else
					strTrame.append(buildFieldTrame(reqRep.getCodAlmacen(), 4));
				strTrame.append(buildFieldTrame(reqRep.getCodRpto(), 8));

				// Decimals become an implied two-place integer with leading zeros: 12.5 formats as
				// 12.50 (or 12,50), loses its separator to 1250 and is sent as 0000001250.
				strCantidad = buildNumberFieldTrame(numForm.format(reqRep.getCantPedida()).replace(",", "").replace(".", ""), 10);
				if (strCantidad.length() < 10)
					strCantidad = buildFieldTrame(strCantidad, 10);
				strTrame.append(strCantidad);

				// The three-character unit is blank when the part is unknown or has no unit.
				if (pRpto == null || pRpto.isNullUMedida())
					strTrame.append(buildFieldTrame("", 3));
				else
					strTrame.append(buildFieldTrame(pRpto.getUMedida(), 3));

				// Ten blank characters sit between the unit and the remarks in every block.
				strTrame.append(buildFieldTrame("", 10));
				if (reqRep.existsObservaciones())
					strTrame.append(buildFieldTrame(reqRep.getObservaciones(), 50));
				else
					strTrame.append(buildFieldTrame("", 50));
                // Each block closes with #, making 8+4+4+8+10+3+10+50+1 = 98 characters.
                strTrame.append(buildFieldTrame("#", 1));
			}
			// 97 blanks plus # reproduce the 98-character width of a filled block, so the frame
			// always carries at least 100 blocks.
			for (int i = iContRep; i < 100; i++)
			{
				strTrame.append(buildFieldTrame("", 97));
                strTrame.append(buildFieldTrame("#", 1));
			}

			// Four pairs in fixed order: send queue, receive queue, TIPO with the configured
			// header, and TRAMA.
			inputParams.add(CenManShared.getManCeIntResMaterial());
			inputLabels.add("COLA_ENVIO_JMS");
			inputParams.add(CenManShared.getManCrIntResMaterial());
			inputLabels.add("COLA_RECEPCION_JMS");
			inputParams.add(CenManShared.getManCabAdaptadorResMaterial());
			inputLabels.add("TIPO");
			// The header travels twice, alone as TIPO and as the prefix of the frame.
			inputParams.add(CenManShared.getManCabAdaptadorResMaterial() + strTrame.toString());
			log.info("Trama enviada:" + (CenManShared.getManCabAdaptadorResMaterial() + strTrame.toString()) );
			// The logged length excludes the header.
			log.info("Longitud Trama enviada:" + strTrame.toString().length() );
			inputLabels.add("TRAMA");
		}
	}

	/**
	 * Builds the cancellation frame from the stored work order: number, the given code or twelve
	 * spaces, and operation A. Adds nothing when the work order is not found.
	 */
	private static void prepareInputParametersCloseWo(long lIdOt, String strOtSap, ExecuteObject object, ArrayList inputParams, ArrayList inputLabels)
	throws CenBusinessRuleException, SQLException, InvalidRequest {
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
		StringBuffer strTrame = new StringBuffer("");
		if (pOt != null) {
			    strTrame.append(buildFieldTrame(String.valueOf(pOt.getNumOt()), 15));
                if (strOtSap == null)
		    		strTrame.append(buildFieldTrame("", 12));
                else
                    strTrame.append(buildFieldTrame(strOtSap, 12));

                strTrame.append(_STR_OP_TYPE_CANC);

                // Pads with spaces to 9828 characters, which equals 28 + 100 × 98, the size of the
                // request frame when its operation code is one character.
                for (int i = strTrame.length(); i < 9828; i++)
                {
                	strTrame.append(" ");
                }
			inputParams.add(CenManShared.getManCeIntResMaterial());
			inputLabels.add("COLA_ENVIO_JMS");
			inputParams.add(CenManShared.getManCrIntResMaterial());
			inputLabels.add("COLA_RECEPCION_JMS");
			inputParams.add(CenManShared.getManCabAdaptadorResMaterial());
			inputLabels.add("TIPO");
			inputParams.add(CenManShared.getManCabAdaptadorResMaterial() + strTrame.toString());
			log.info("Trama enviada:" + (CenManShared.getManCabAdaptadorResMaterial() + strTrame.toString()) + "--");
			inputLabels.add("TRAMA");
		}
	}

	/**
	 * Parses the first reply string and, when its result is OK, writes the account code onto the
	 * work order and the request values onto each matching work-order/part row. Returns null when
	 * the interface gave no output; strParamCab, when non-null, replaces the configured header for
	 * the prefix check.
	 */
	private static ICenManEmSavePetMaterialSapResult.Respuesta processReturnData(ArrayList outputData, ExecuteObject object, String strParamCab) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException {
		String strTrame = null;
		String strCabecera = null;
		String strOTM = null;
		String strTipoReserva = null;
		String strReserva = null;
		String strTextoError = null;
		String strResultado = null;
		String strReservaAnt = null;
		String strTipoReservaDef = "P";
		int iIndice = 0;
		ICenManEmSavePetMaterialSapResult.Respuesta resResp = null;
		ICenManEmSavePetMaterialSapRequest req = (ICenManEmSavePetMaterialSapRequest) object.getRequest();
		List vPrRpto = null;
		ICenManEmSavePetMaterialSapRequest.Repuestos.ListaRep reqRep = null;
		CenmanRepuesto pRpto = null;
		CenmanEmOtPrRepuestos pPrRpto = null;
		CenmanEmOrdenTrabajo pOt = null;
		List vRpto = null;
		ArrayList alTemp = null;
		Date dUpdateDate = new Date(System.currentTimeMillis());
		boolean booTieneReserva = false;

		if (outputData != null && !outputData.isEmpty()) {
			resResp = new ICenManEmSavePetMaterialSapResult.Respuesta();
			alTemp = (ArrayList) outputData.get(0);
			strTrame = (String) alTemp.get(0);
			log.info("Trama entrada:" + strTrame + "--");
			// Only the first 18 header characters are compared, yet 28 are removed on a match; a
			// reply without that prefix is parsed from its first character.
			if (strParamCab != null)
				strCabecera = strParamCab.substring(0, _LEN_CAB);
			else
				strCabecera = CenManShared.getManCabAdaptadorResMaterial().substring(0, _LEN_CAB);
			log.info("Cab esperada :" + strCabecera + "--");
			if (strTrame == null)
				throw new CenBusinessRuleException(_ERR_BUSS_CODE, object.getBundleValue(_ERROR_INTERFAZ), object.getBundleValue(_ERROR_INTERFAZ));
			else if (strTrame.startsWith(strCabecera)) {
				strTrame = strTrame.substring((_LEN_CAB_RES), strTrame.length());
				log.info("Trama entrada procesada:" + strTrame + "--");
			}
			
			// Layout after the prefix: 8-character code, then on 00000000 the result at 8–9, work
			// order at 11–19, reserve at 21–30 and type at 32, each followed by one separator,
			// with error text from 34. The index runs 8, 11, 21, 32, 34; a shorter reply throws
			// StringIndexOutOfBoundsException.
			iIndice = 0;
			strCabecera = strTrame.substring(iIndice, iIndice + 8);
			iIndice += 8;
			if (strCabecera.equals("00000000")) {
				strResultado = strTrame.substring(iIndice, iIndice + 2);
				iIndice += 3;
				strOTM = strTrame.substring(iIndice, iIndice + 9);
				iIndice += 10;
				strReserva = strTrame.substring(iIndice, iIndice + 10);
				iIndice += 11;
				strTipoReserva = strTrame.substring(iIndice, iIndice + 1);
				iIndice += 2;
				strTextoError = strTrame.substring(iIndice, strTrame.length()).trim();
			} else {
				strResultado = "KO";
				strOTM = "";
				strTipoReserva = "";
				strReserva = "";
				iIndice = 8;
				strTextoError = strTrame.substring(iIndice, strTrame.length()).trim();
			}
			log.info("Error:" + strTextoError);
			// Runs before the result is checked. The last row found with a reserve number sets
			// strReservaAnt, strTipoReservaDef and booTieneReserva, and these then apply to every
			// line updated below, not only to that row.
			for (int i = 0; i < req.getRepuestos().getListaRepCount(); i++) {
				reqRep = req.getRepuestos().getListaRep(i);
				vPrRpto = CenmanEmOtPrRepuestos.search(object.getConnection(), "ID_OT = " + req.getCabecera().getIdOt() + " AND ID_RPTO = " + reqRep.getIdRpto(), null);
				if (!vPrRpto.isEmpty()) {
					pPrRpto = (CenmanEmOtPrRepuestos) vPrRpto.get(0);
					if (!pPrRpto.isNullNumReserva()) {
						// Tiene numero de reserva, se recuperara y se utilizara en la actualización como legado
						strReservaAnt = pPrRpto.getNumReserva();
						
						// Se conserva el tipo de reserva que ya se tiene
						strTipoReservaDef = pPrRpto.getCodEstado();
						booTieneReserva = true;
					}
				}
			}

			// Nothing has been written yet when this throws, so the failure leaves the database
			// untouched.
			if (!"OK".equals(strResultado)) {
				throw new CenBusinessRuleException(_ERR_BUSS_CODE, object.getBundleValue(_ERROR_SQL), strTextoError);
			} else {
				log.info("OT = " + strOTM);
				for (int i = 0; i < req.getRepuestos().getListaRepCount(); i++) {
					//Actualizacion de los materiales
					reqRep = req.getRepuestos().getListaRep(i);
					// Si la trama empieza por 0, se pone tipo de reserva = P y la reserva = null
					if (strTrame.startsWith("0")) {
						strTipoReserva = "P";
						strReserva = null;
					}
					// Lines whose code is not in the part master are skipped without error.
					vRpto = CenmanRepuesto.search(object.getConnection(), "COD_RPTO = '" + escapeSqlLiteral(reqRep.getCodRpto()) + "'", null);
					if (!vRpto.isEmpty()) {
						// Actualización de la cuenta COBLE en la OT
						pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), req.getCabecera().getIdOt());
						pOt.setCuentaCble(req.getCabecera().getCodOtSap());
						pOt.setUpdateDateExtended(dUpdateDate);
						pOt.setUpdateProgram("CenManEmSavePetMaterialSapService");
						pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pOt.update(object.getConnection());
						
						pRpto = (CenmanRepuesto) vRpto.get(0);
						// Here the row is found through the master's part id, whereas the earlier
						// scan used the id sent in the request.
						vPrRpto = CenmanEmOtPrRepuestos.search(object.getConnection(), "ID_OT = " + req.getCabecera().getIdOt() + " AND ID_RPTO = " + pRpto.getIdRpto(), null);
						if (!vPrRpto.isEmpty()) {
							pPrRpto = (CenmanEmOtPrRepuestos) vPrRpto.get(0);
							pPrRpto.setFechaNecesidad(new Date(reqRep.getFechaReq().getTime()));
							pPrRpto.setCanPedir(reqRep.getCantPedida());
							pPrRpto.setObservaciones(reqRep.getObservaciones());
							// A row without a state takes the reply type; when the earlier scan
							// found a reserve, that scan's state overrides whatever was set here.
							if ( pPrRpto.isNullCodEstado() )
								pPrRpto.setCodEstado(strTipoReserva);
							if ( !pPrRpto.isNullCodEstado() && pPrRpto.getCodEstado().equals(strTipoReserva) )
								pPrRpto.setCodEstado(strTipoReserva);
							// Se mantiene el estado en las actualizaciones
							if ( booTieneReserva ) {
								pPrRpto.setCodEstado(strTipoReservaDef);
							}
								
							// strReservaAnt is applied last, so a reserve found before the update
							// wins over the one from the reply.
							if (strReserva != null)
								pPrRpto.setNumReserva(strReserva);
							if (strReservaAnt != null)
								pPrRpto.setNumReserva(strReservaAnt);
							// Centre and warehouse are overwritten only when the request supplies
							// them; otherwise the stored values remain.
							if (reqRep.existsCentro() && reqRep.getCentro() != null)
								pPrRpto.setCodCentro(reqRep.getCentro());
							if (reqRep.existsCodAlmacen() && reqRep.getCodAlmacen() != null)
								pPrRpto.setCodAlmacen(reqRep.getCodAlmacen());
							// The request date, requested quantity and output quantity are all set
							// from the same request line.
							pPrRpto.setFechaPeticionExtended(dUpdateDate);
							pPrRpto.setAccountCode(req.getCabecera().getCodOtSap());
							pPrRpto.setCantSalida(reqRep.getCantPedida());
							pPrRpto.setUpdateDateExtended(dUpdateDate);
							pPrRpto.setUpdateProgram("CenManEmSavePetMaterialSapService");
							pPrRpto.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
							pPrRpto.update(object.getConnection());
						}
					}
				}
			}
			// The reported reserve and type are the values left after the loop, so with at least
			// one line they are null and P.
			resResp.setIdOt(req.getCabecera().getIdOt());
			resResp.setNumReserva(strReserva);
			resResp.setTipoReserva(strTipoReserva);
		}
  
		return resResp;
	}

	/**
	 * Parses the cancellation reply with the same prefix rule and offsets as processReturnData; on
	 * OK it marks the work order's part rows and returns true.
	 */
	private static boolean processReturnDataCloseReservation(long lIdOt, ArrayList outputData, ExecuteObject object, String strParamCab) 
	throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException {
		String strTrame = null;
		String strCabecera = null;
		String strOTM = null;
		String strTipoReserva = null;
		String strReserva = null;
		String strTextoError = null;
		String strResultado = null;
		int iIndice = 0;
		CenmanEmOtPrRepuestos pPrRpto = null;
		List vOtPrRpto = null;
		ArrayList alTemp = null;
		boolean booRetorno = false;
		Date dUpdateDate = new Date(System.currentTimeMillis());

		if (outputData != null && !outputData.isEmpty()) {
			alTemp = (ArrayList) outputData.get(0);
			strTrame = (String) alTemp.get(0);
			log.info("Trama entrada:" + strTrame + "--");
			if (strParamCab == null)
				strCabecera = CenManShared.getManCabAdaptadorResMaterial().substring(0, _LEN_CAB);
			else
				strCabecera = strParamCab.substring(0, _LEN_CAB);
			
			log.info("Cab esperada :" + strCabecera + "--");
			// Unlike processReturnData there is no null check before this call.
			if (strTrame.startsWith(strCabecera)) {
				strTrame = strTrame.substring((_LEN_CAB_RES), strTrame.length());
				log.info("Trama entrada procesada:" + strTrame + "--");
			}
			
			iIndice = 0;
			strCabecera = strTrame.substring(iIndice, iIndice + 8);
			iIndice += 8;
			if (strCabecera.equals("00000000")) {
				strResultado = strTrame.substring(iIndice, iIndice + 2);
				iIndice += 3;
				strOTM = strTrame.substring(iIndice, iIndice + 9);
				iIndice += 10;
				strReserva = strTrame.substring(iIndice, iIndice + 10);
				iIndice += 11;
				strTipoReserva = strTrame.substring(iIndice, iIndice + 1);
				iIndice += 2;
				strTextoError = strTrame.substring(iIndice, strTrame.length()).trim();
			} else {
				strResultado = "KO";
				strOTM = "";
				strTipoReserva = "";
				strReserva = "";
				iIndice = 8;
				strTextoError = strTrame.substring(iIndice, strTrame.length()).trim();
			}
			log.info("Error:" + strTextoError);


			if (!"OK".equals(strResultado)) {
				throw new CenBusinessRuleException(_ERR_BUSS_CODE, object.getBundleValue(_ERROR_SQL), strTextoError);
			} else {
				booRetorno = true;
				// Every part row of the work order is marked, not just those named in a request.
				vOtPrRpto = CenmanEmOtPrRepuestos.search(object.getConnection(), "ID_OT = " + lIdOt, null);

				object.getConnection().setAutoCommit(false);

				for (int i = 0; i < vOtPrRpto.size(); i++) {
					pPrRpto = (CenmanEmOtPrRepuestos)vOtPrRpto.get(i);

		            pPrRpto.setCodEstado("C");
					pPrRpto.setUpdateDateExtended(dUpdateDate);
					pPrRpto.setUpdateProgram("CenManEmSavePetMaterialSapService");
					pPrRpto.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pPrRpto.update(object.getConnection());
				}
			}
		}
		// Commits whenever execution reaches here, including when there was no output and nothing
		// changed.
		object.getConnection().commit();
		
		// true only after an OK reply; cancelReservation does not use the value.
		return booRetorno;
	}

	/**
	 * Launches the interface with a header built from the request and connection; every caller
	 * uses the same interface code, so the frames differ only by their parameters.
	 */
	private static ArrayList callSap(ArrayList inputArguments, ArrayList inputLabels, ExecuteObject object)
			throws CenBusinessRuleException, SQLException {
		CenRqHeaderData rqHeaderData = null;
		ArrayList outputData = null;

		try {
			rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
			log.info("Llamando a interfaz: " + CenManShared.getManCodeIntQueryStockSap());
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getManCodeIntQueryStockSap(), inputArguments, inputLabels);
		} catch (CenActionNotAllowedException e) {
			// The cause is dropped in each of these conversions; callers only see the bundle
			// message.
			throw new CenBusinessRuleException(_ERR_BUSS_CODE, object.getBundleValue(_ERROR_INTERFAZ), object.getBundleValue(_ERROR_INTERFAZ));
		} catch (BusinessRuleException e) {
			throw new CenBusinessRuleException(_ERR_BUSS_CODE, object.getBundleValue(_ERROR_INTERFAZ), object.getBundleValue(_ERROR_INTERFAZ));
		} catch (InvalidRequest e) {
			throw new CenBusinessRuleException(_ERR_BUSS_CODE, object.getBundleValue(_INV_XML_FORM), object.getBundleValue(_INV_XML_FORM));
		}
		return outputData;
	}
	
	/**
	 * Left-aligns into exactly intSize characters: AB with 4 gives AB plus two spaces, ABCDEF with
	 * 4 gives ABCD, and null becomes all spaces.
	 */
	private static String buildFieldTrame(String strInput, int intSize) { 
		StringBuffer strBuff = new StringBuffer(_STR_BUF_SIZE);
		int intFaltan = 0;
	
		if (strInput == null)
			strInput = "";
		if (strInput.length() > intSize) {
			strBuff = new StringBuffer(strInput.substring(0, intSize));
		}
		else {
			strBuff.append(strInput);
			intFaltan = intSize - strInput.length();
			for (int liCont = 0; liCont < intFaltan; liCont++) {
				strBuff.append(' ');
			}
		}
		return strBuff.toString();
	}	
	
	/**
	 * Right-aligns with leading zeros: 1250 with 10 gives 0000001250. Longer input keeps its
	 * leftmost characters, so 123456789012 becomes 1234567890.
	 */
	private static String buildNumberFieldTrame(String strInput, int intSize) { 
		StringBuffer strBuff = new StringBuffer(_STR_BUF_SIZE);
		int intFaltan = 0;
	
		if (strInput == null)
			strInput = "";
		if (strInput.length() > intSize) {
			strBuff = new StringBuffer(strInput.substring(0, intSize));
		}
		else {
			intFaltan = intSize - strInput.length();
			for (int liCont = 0; liCont < intFaltan; liCont++) {
				strBuff.append('0');
			}
			strBuff.append(strInput);
		}
		return strBuff.toString();
	}

	// Duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapeSqlLiteral(String strValue) {
		// A null code becomes the text null, so the search looks for that value rather than
		// failing.
		return String.valueOf(strValue).replace("'", "''");
	}
	

	/**
	 * Sends operation E with the work-order number and reserve and throws with the reply's
	 * trailing text when the code is not 00000000. The 28-character prefix is removed without
	 * checking it.
	 */
	public static void sendCertification(long lNumOt, String strNumReserva, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest {
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		ArrayList outputData = null;
		ArrayList alTemp = null;
		String strTrame = null;
		String strCabecera = null;
		String strTexto = null;
		int iIndex = 0;
		
		// With a null reserve the lists stay empty.
		prepareInputParamsCert(lNumOt, strNumReserva, inputParams, inputLabels);

		// Paso 2: Llamar a la interfaz de integración con SAP
		outputData = callSap(inputParams, inputLabels, object);

		// With no output the method returns silently.
		if (outputData != null && !outputData.isEmpty()) {
			alTemp = (ArrayList) outputData.get(0);
			strTrame = (String) alTemp.get(0);
			strTrame = strTrame.substring((_LEN_CAB_RES), strTrame.length());
			iIndex = 0;
			strCabecera = strTrame.substring(iIndex, iIndex + 8);
			iIndex += 8;
			// The middle fields are read only to move the index along 8, 11, 21, 32; the text
			// starts at 32, so it includes the type character.
			strTrame.substring(iIndex, iIndex + 2);
			iIndex += 3;
			strTrame.substring(iIndex, iIndex + 9);
			iIndex += 10;
			strTrame.substring(iIndex, iIndex + 10);
			iIndex += 11;
			strTexto = strTrame.substring(iIndex, strTrame.length());
			if (!strCabecera.equals("00000000")) {
                if (strTexto == null)
                    throw new CenBusinessRuleException(_ERR_BUSS_CODE, object.getBundleValue(_ERROR_INTERFAZ), object.getBundleValue(_ERROR_INTERFAZ));
                else
                    throw new CenBusinessRuleException(_ERR_BUSS_CODE, strTexto, strTexto);
			}
		}
	}

	/**
	 * The reserve number takes the 12-character slot used by the interface code in the other
	 * frames, and the frame is padded to the same 9828 characters.
	 */
	private static void prepareInputParamsCert(long lNumOt, String strNumReserva, ArrayList inputParams, ArrayList inputLabels) throws CenBusinessRuleException {
        StringBuffer strTrame = new StringBuffer("");

        if (strNumReserva != null) {

            strTrame.append(buildFieldTrame(String.valueOf(lNumOt), 15));
            strTrame.append(buildFieldTrame(strNumReserva, 12));

            strTrame.append(_STR_OP_TYPE);
            for (int i = strTrame.length(); i < 9828; i++)
            {
                strTrame.append(" ");
            }

			// Uses the certification queues and header instead of the reservation ones.
			inputParams.add(CenManShared.getManCeIntCerMaterial());
			inputLabels.add("COLA_ENVIO_JMS");
			inputParams.add(CenManShared.getManCrIntCerMaterial());
			inputLabels.add("COLA_RECEPCION_JMS");
			inputParams.add(CenManShared.getManCabAdaptadorCerMaterial());
			inputLabels.add("TIPO");
			inputParams.add(CenManShared.getManCabAdaptadorCerMaterial() + strTrame.toString());
			log.info("Trama enviada:" + (CenManShared.getManCabAdaptadorCerMaterial() + strTrame.toString()) + "--");
			inputLabels.add("TRAMA");
        }
	}

	/**
	 * Returns what executeBusinessImpl stored; null if that method did not finish.
	 */
	protected Result getResult(ExecuteObject object)
	{
		ICenManEmSavePetMaterialSapResult result =
			(ICenManEmSavePetMaterialSapResult) object.getBusinessObject();

		return result;
	}


	/**
	 * Always throws; its own rollback call runs before the finally block in executeBusiness rolls
	 * back the connection again.
	 */
	private static void treatXmlFormatException(Exception exc, ExecuteObject object)
		throws CenBusinessRuleException
	{
		String strMessage = object.getBundleValue(_INV_XML_FORM);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_CODE, _INV_XML_FORM, strMessage);
	}
	
	// Constantes generales del servicio
	private final static Log log = Log.getInstance(); 

	/**
	 * Bundle key for interface failures, used by callSap and when the reply string is null.
	 */
	private static final String _ERROR_INTERFAZ = "ErrorCallingLmsSga";
	// Tamaño de buffer de strings, constante "mágica"
	private static final int _STR_BUF_SIZE = 2000;
	// Tamaño de la cabecera de salida, constante "mágica"
	private static final int _LEN_CAB = 18;
	/**
	 * Length removed from replies whose first 18 characters match the header; sendCertification
	 * removes it unconditionally.
	 */
	private static final int _LEN_CAB_RES = 28;
	private static final String _CLASS_NAME = "CenManEmSavePetMaterialSapService";
	/**
	 * Operation code for cancellation frames.
	 */
	private static final String _STR_OP_TYPE_CANC = "A";
	/**
	 * Operation code for certification frames.
	 */
	private static final String _STR_OP_TYPE = "E";

}
