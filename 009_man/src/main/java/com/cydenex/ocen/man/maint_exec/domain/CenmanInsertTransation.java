/*
 * Records one warehouse stock transaction and its side effects. executeBusiness calls
 * executeBusinessImpl, which calls insertTransaccion. insertTransaccion builds a movement code
 * from the transaction type's prefix, year, period and a sequence. It inserts the movement header
 * and then one line per request line. For each line it moves stock between origin and destination
 * locations, chooses the debit and credit accounts, may recompute the unit cost, updates material
 * requests and sends low-stock emails. Per-type warehouse parameters loaded into a Hashtable drive
 * all of these. For work-order exit and return types it then creates work-order parts. All writes
 * use the request's connection, and commit happens once, at the end of executeBusinessImpl.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoGruposDet;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCalculosAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLineasTransaccion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamAlmacenes;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRelCuentaContable;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoProveedor;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTipoTransacAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanInsertTransationRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanInsertTransationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanInsertTransationRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanInsertTransationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;

/**
 * Service that turns an insert-transaction request into a movement header, its lines, stock
 * changes and optional work-order parts, and exposes the resulting transaction summary through
 * getResult.
 */
public class CenmanInsertTransation extends CenManStandardService {
	/**
	 * Bundle key whose text is used as both code and description when no account can be resolved
	 * for a line.
	 */
	private static final String ERRORCUENTATRANSACCION = "ErrorCuentaTransaccion";

	/**
	 * Mode letter passed to generateNewPart for work-order returns; it is the only mode that sets
	 * the regularization flag.
	 */
	private static final String _DEVOLUTION = "C";

	/**
	 * Mode letter recognised by generateNewPart for partial returns; insertTransaccion only
	 * chooses between _EXIT and _DEVOLUTION.
	 */
	private static final String _PARTIAL_DEV = "D";

	/**
	 * Mode letter passed to generateNewPart for work-order exits and for material-request exits.
	 */
	private static final String _EXIT = "S";
	
	/**
	 * Bundle key for the error raised when a line's spare-part code has no matching CenmanRepuesto
	 * row.
	 */
	private static final String _SUPPLY_NOT_EXISTS = "ErrorSupplyNotFound";

	/**
	 * Bundle key for the low-stock email body, whose {0} placeholder is replaced by the spare-part
	 * code.
	 */
	private static final String _MSG_INFO_STOCK = "strMsgAvisoStock";
	/**
	 * Argument passed to String_helper.format when bundle messages are built.
	 */
	private static final int _INPUT = 0;
	/**
	 * Error code carried by every CenBusinessRuleException this class creates, including the
	 * rethrown checked exceptions.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Only CenBusinessRuleException leaves this method. The checked exceptions below are logged
	 * and rethrown as CenBusinessRuleException, so object.commit() in executeBusinessImpl is not
	 * reached for them.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		try {
			executeBusinessImpl(object);
		} catch (InvalidResult e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
		} catch (MissingMandatoryFieldException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
		} catch (InvalidValueFormatException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
		} catch (SQLException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
		} catch (InvalidRequest e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
		} catch (BusinessRuleException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, String.valueOf(e.getErrorCode()), e.getErrorDescription());
		}
		
	}

	/**
	 * The result is stored on the ExecuteObject before commit so that getResult can return it.
	 * commit is reached only if insertTransaccion finishes without throwing.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, SQLException,
		InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException {

		ICenmanInsertTransationResult result = new CenmanInsertTransationResultDOMImpl();
		result.setUser(object.getRequest().getUser());
		insertTransaccion(object, result);

		object.setBusinessObject(result);
		object.commit();
	}

	/**
	 * The header is inserted first so that its id can link every line. The header total is updated
	 * only after all lines have been processed, and work-order parts are created last, using
	 * supplies gathered while the lines were processed.
	 */
	private void insertTransaccion(ExecuteObject object, ICenmanInsertTransationResult result)
		throws MissingMandatoryFieldException, InvalidValueFormatException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, BusinessRuleException {

		CenmanInsertTransationRequestDOMImpl rq = (CenmanInsertTransationRequestDOMImpl) object.getRequest();
		ICenmanInsertTransationRequest.Transation trans = rq.getTransation();
		ICenmanInsertTransationRequest.LineaTrans lineaTrans = rq.getLineaTrans();
		ICenmanInsertTransationRequest.LineaTrans.Linea linea = null;
		Hashtable hsParam = new Hashtable();

		Log log = Log.getInstance();
		
		Pool myPool = Pool.getInstance();
		String strTipoTrans = null;
		String strAlmOrigen = null; 
		String strAlmDestino = null;
		String strOrdenControl = null;
		Long loAno = null;
		Long loPeriodo = null;
		String strNumReserva = null;
		Long loIdOt = null;
		String strRecepcion = null;
		String strSalida = null;
		String strPedidoMat = null;
		String strProveeedor = null; 
		String strRequerimiento = null;
		String strDevolucion = null;
		
		String strCodTrans = null;
		double doImpTotalTrans = 0;
		
		String strCDebeDefecto = null;
		String strCHaberDefecto = null;
		
		// Validation runs before any sequence value is drawn or any row is written.
		rq.validateMandatoryFields();
	
		strTipoTrans = trans.getTipoTransaccion(); 
		strAlmOrigen = trans.getAlmOrigen(); 
		strAlmDestino = trans.getAlmDestino();
		strOrdenControl = trans.getOrdenControl();
		loAno = trans.getAno();
		loPeriodo = trans.getPeriodo();
		strNumReserva = trans.getNumReserva();
		loIdOt = trans.getIdOt();
		strRecepcion = trans.getRecepcion();
		strSalida = trans.getSalida();
		strPedidoMat = trans.getPedidoMaterial();
		strProveeedor = trans.getProveedor();
		strRequerimiento = trans.getRequerimiento();
		strDevolucion = trans.getDevolucion();
		
		
		// Draws the next value of the sequence named by the transaction type code; it becomes the
		// last part of the movement code.
		long loCodSeq = myPool.getSequence(strTipoTrans);

		// El codigo de la transaccion empieza por el prefijo de su tipo
		CenmanTipoTransacAlmacen pTipoTransac = null; 
		// The type must exist. Vector.get(0) throws ArrayIndexOutOfBoundsException on an empty
		// result, so an unknown type fails here before anything is inserted.
		Vector vTipoTrans = CenmanTipoTransacAlmacen.search(object.getConnection(), "CODIGO = '" + escapeSqlLiteral(strTipoTrans) + "'", "");
		pTipoTransac = (CenmanTipoTransacAlmacen)vTipoTrans.get(0);
		
			
		pTipoTransac.getPrefijo();
		// Only one "0" is prepended below 1000, so the width is not fixed. With year 24, period 3
		// and sequence 57 the code is prefix+"24"+"3"+"057"; with sequence 5 it is
		// prefix+"24"+"3"+"05"; with 1200 it is prefix+"24"+"3"+"1200".
		if (loCodSeq < 1000) {
			String strCodSeq = "0".concat(String.valueOf(loCodSeq));
			strCodTrans = pTipoTransac.getPrefijo().concat(String.valueOf(loAno)).concat(String.valueOf(loPeriodo)).concat(strCodSeq);
		}
		else {
			String strCodSeq = String.valueOf(loCodSeq);
			strCodTrans = pTipoTransac.getPrefijo().concat(String.valueOf(loAno)).concat(String.valueOf(loPeriodo)).concat(strCodSeq);
		}
		
		// Default accounts taken from the type; obtainCuenta falls back to them when no
		// CenmanRelCuentaContable row matches.
		strCDebeDefecto = pTipoTransac.getCContableDebe();
		strCHaberDefecto = pTipoTransac.getCContableHaber();
		
		//Recupero los valores para todos los campos del almacen correspondiente a la transaccion indicada
		hsParam = getParamAlmacen(object.getConnection(), strTipoTrans);

		// From here on hsParam must hold the keys EN_CURSO, TIPO_CUENTA_DEBE, CLASE_CUENTA_DEBE,
		// TIPO_CUENTA_HABER, CLASE_CUENTA_HABER, ENT, VALOR and SAL. A missing key makes get
		// return null, and the following equals or toString call throws NullPointerException.
		CenmanRptoMovimientos rptoMov = new CenmanRptoMovimientos();
		rptoMov.setCodigo(strCodTrans);
		rptoMov.setFecMovimientoExtended(new Date(new java.util.Date().getTime()));
		rptoMov.newId(object.getConnection());
		rptoMov.setCodTipoMov(strTipoTrans); 
		rptoMov.setCodAlmOrigen(strAlmOrigen); 
		rptoMov.setCodAlmDestino(strAlmDestino);
		rptoMov.setOrdenControl(strOrdenControl);
		
		//Si la transaccion está marcada como "en curso" entonces pongo el estado en "curso", si no, lo paso a "completada"
		
		if (hsParam.get("EN_CURSO").equals("Y") || hsParam.get("EN_CURSO").equals("S")) {
			// "Y" and "S" both mean yes for EN_CURSO; any other value gives the completed state.
			rptoMov.setEstado(CenManShared.getTransEstCurso());
		}
		else {
			rptoMov.setEstado(CenManShared.getTransEstCompletada());
		}
		
		rptoMov.setAno(loAno);
		rptoMov.setPeriodo(loPeriodo);
		rptoMov.setCodReserva(strNumReserva);
		
		// The work-order id is optional on the header, but the part-generation block below calls
		// loIdOt.longValue() for work-order types, so those types need it.
		if (loIdOt != null) {
			rptoMov.setIdOt(loIdOt);
		}

		// These request codes can be overwritten right after by guardarCodTransEnCampos, which
		// puts the new movement code into whichever of these fields the type's parameters flag
		// with "S" or "Y".
		rptoMov.setCodRecepcion(strRecepcion);
		rptoMov.setCodSalida(strSalida);
		rptoMov.setCodPedido(strPedidoMat);
		rptoMov.setCodProveedor(strProveeedor);
		rptoMov.setCodRequerimiento(strRequerimiento);
		rptoMov.setCodDevolucion(strDevolucion);
		// Se guarda el codigo en el campo de la tabla dependiendo del param almacen
		
		guardarCodTransEnCampos(strCodTrans, strTipoTrans,rptoMov,object.getConnection());
		
		rptoMov.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		rptoMov.setUpdateProgram(rq.getClass().getName());
		rptoMov.setUpdateUser(String.valueOf(rq.getUser().getId()));
		rptoMov.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		// The header is not tied to a single spare part; the parts are carried by the lines.
		rptoMov.setIdRpto(0);
		
		if (trans.existsPrioridad()) {
			rptoMov.setCodPrioridad(trans.getPrioridad());
		}
		else {
			rptoMov.setNullCodPrioridad();
		}
		
		// Inserted before the lines so that loIdRptoMov, read next, can be set on each line as its
		// parent id.
		rptoMov.insert(object.getConnection());
		
		long loIdRptoMov = rptoMov.getIdMovimiento();
		// Header id of the work-order part; 0 on the first generateNewPart call, then fed back
		// from each call into the next.
		long loIdParteCabeceraGenerado = 0L;

		Long loNumLinea = null; 
		String strCodRpto = null;
		Long loIdRpto = null; 
		String strUbiOrigen = null; 
		String strEstadoOri = null; 
		String strZonaDest = null; 
		String strUbiDest = null; 
		String strEstadoDest = null; 
		Long loIdLinea = null;
		
		Double doCantidad = null; 
		Double doImpLinea = null; 
		Double doImpUni = null; 
		
		
		String strLugar = null;
		String strObservaciones = null;
		String strMode = null;
		java.util.Date daFecha = null;
		
		String strKey = null;
		String strEstadoPadre = null;
		boolean boDestino=false; 
		
		// Each index from 0 to this count is used twice: once in the main loop and once in the
		// part-generation loop, where listOfSupplies.get(i) relies on having exactly one supply
		// per line in the same order.
		long loNumLineas = lineaTrans.getLineaCount();
		
		// One instance is reused for every line. newId is called on each pass and every field is
		// set again, so no value from an earlier line is written with a later one.
		CenmanLineasTransaccion pLineasTransaccion = new CenmanLineasTransaccion();
		CenManEmIlmsSupplyWorkOrderHelper supply = null; 
		CenmanRepuesto pCenmanRepuesto = null;
		// Filled in line order. A line is added only after its spare part has been found, because
		// a missing part throws first.
		List listOfSupplies = new Vector();
		
		List lstOtPetMat = null;
		for (int i=0; i<loNumLineas; i++) {
			
			// The helper carries code, quantity, unit price and the CenmanRepuesto id to
			// generateNewPart.
			supply = new CenManEmIlmsSupplyWorkOrderHelper();
			linea = lineaTrans.getLinea(i);
			loNumLinea = linea.getNumLinea(); 
			strCodRpto = linea.getCodRpto(); 
			strUbiOrigen = linea.getUbicacionOrigen(); 
			strEstadoOri = linea.getEstadoOrigen();
			strZonaDest = linea.getZonaDestino();
			strUbiDest = linea.getUbicacionDestino();
			strEstadoDest = linea.getEstadoDestino();
			doCantidad = linea.getCantidad();
			doImpUni = linea.getImporteUni();
			doImpLinea = linea.getImporteTotal();
			
			strLugar = linea.getLugar();
			strObservaciones = linea.getObservaciones();
			daFecha = linea.getFecha();
			loIdRpto = linea.getIdRpto();
			loIdLinea = linea.getIdLineaTrans();
			strEstadoPadre = linea.getEstadoPadre();
			
			
			supply.setSupplyCode(strCodRpto);
			supply.setAmount(doCantidad);
			supply.setImport(doImpUni);

			// Quotes in the code are doubled by escapeSqlLiteral before it is placed inside the
			// literal. The first matching row supplies the id used for stock, material-request and
			// POT updates of this line.
			Vector vecRepuesto = CenmanRepuesto.search(object.getConnection(), "cod_rpto='" + escapeSqlLiteral(strCodRpto) + "'", null);
			if ((vecRepuesto != null) && (!vecRepuesto.isEmpty())) {
				pCenmanRepuesto = (CenmanRepuesto) vecRepuesto.elementAt(0);
				supply.setSupplyId(pCenmanRepuesto.getIdRpto());
			} else {
				ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper
						.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
				StringBuffer strMessage = new StringBuffer(String_helper.format(bundle.getString(_SUPPLY_NOT_EXISTS),
						new Integer(_INPUT)));
				strMessage.append(' ');
				strMessage.append(strCodRpto);
				// Always throws, so the message built just above is not used and the line is not
				// recorded.
				launchException(_SUPPLY_NOT_EXISTS);
			}
			listOfSupplies.add(supply);

			// Gives the reused line object the key for this line's new row.
			pLineasTransaccion.newId(object.getConnection());
			pLineasTransaccion.setIdRptoMovimientos(loIdRptoMov);
			pLineasTransaccion.setNumLinea(loNumLinea);
			pLineasTransaccion.setCodRpto(strCodRpto);
			pLineasTransaccion.setCodUbicOrigen(strUbiOrigen);
			pLineasTransaccion.setEstadoStockOrigen(strEstadoOri);
			pLineasTransaccion.setCodZonaAlmacen(strZonaDest);
			pLineasTransaccion.setCodUbicDestino(strUbiDest);
			pLineasTransaccion.setEstadoStockDestino(strEstadoDest);
			pLineasTransaccion.setCantidad(doCantidad);
			pLineasTransaccion.setImpUnitarioLinea(doImpUni);
			double doCantDis = 0;
			
			// A new line (no id) of any type other than the OT return type keeps the full quantity
			// as available. Otherwise available = request's available minus this quantity:
			// available 10 and quantity 4 give 6. That branch needs getCantidadDisponible to be
			// non-null.
			if ((loIdLinea == null) && (!strTipoTrans.equals(CenManShared.getTipoTransDevOT())))
				pLineasTransaccion.setCantidadDisp(pLineasTransaccion.getCantidad());
			else {
				doCantDis = linea.getCantidadDisponible().doubleValue() - doCantidad.doubleValue();
				pLineasTransaccion.setCantidadDisp(doCantDis);
			}
			
			
			pLineasTransaccion.setImporteLinea(doImpLinea);
			//El importe total de la transaccion se calcula como la suma de todos los campos importes
			doImpTotalTrans = doImpTotalTrans + doImpLinea.doubleValue();

			pLineasTransaccion.setLugar(strLugar);
			pLineasTransaccion.setObservaciones(strObservaciones);

			if (daFecha != null)
				pLineasTransaccion.setFechaExtended(new Date(daFecha.getTime()));
			else
				pLineasTransaccion.setNullFecha();
			
			pLineasTransaccion.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pLineasTransaccion.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pLineasTransaccion.setUpdateProgram(rq.getClass().getName());
			pLineasTransaccion.setUpdateUser(String.valueOf(rq.getUser().getId()));
			
			// modificar y actualizar en petición de material la fecha necesidad
			if (linea.existsFechaNecesidad()) {
				// Matches material requests whose planned voucher equals this movement's own code
				// and whose spare part is this line's. Each match gets the line's need date.
				lstOtPetMat = CenmanEmOtPeticionMaterial.search(object.getConnection(), "VALE_PLANIFICADO = '" + escapeSqlLiteral(rptoMov.getCodigo()) + "' AND ID_RPTO = " + supply.getSupplyId(), null);
				
				if (!lstOtPetMat.isEmpty()) {
					for (int m = 0; m < lstOtPetMat.size(); m++) {
						CenmanEmOtPeticionMaterial pPetMat = (CenmanEmOtPeticionMaterial)lstOtPetMat.get(m);
						if (linea.existsFechaNecesidad()) {
							pPetMat.setFechaRequerida(new Date(linea.getFechaNecesidad().getTime()));
							pPetMat.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
							pPetMat.setUpdateProgram(rq.getClass().getName());
							pPetMat.setUpdateUser(String.valueOf(rq.getUser().getId()));
							pPetMat.update(object.getConnection());
						}
					}
				}
			}
			
			
			//Obtengo la cuenta debe
			String strCuenta = null;
			// Debit account: it is resolved against the destination warehouse, while the credit
			// account below uses the origin warehouse.
			String strTipoCDebe = hsParam.get("TIPO_CUENTA_DEBE").toString();
			String strClaseCDebe = hsParam.get("CLASE_CUENTA_DEBE").toString();
			strCuenta = obtainCuenta(object.getConnection(), object.getBundle(), strTipoCDebe, strClaseCDebe, strTipoTrans, loIdRpto, strCodRpto, strAlmDestino, strProveeedor, strCDebeDefecto );
			pLineasTransaccion.setCuentaDebe(strCuenta);
			
			//Obtengo la cuenta haber
			String strTipoCHaber = hsParam.get("TIPO_CUENTA_HABER").toString();
			String strClaseCHaber = hsParam.get("CLASE_CUENTA_HABER").toString();
			// If neither a relation row nor the type's default gives an account, obtainCuenta
			// throws and the line is never inserted.
			strCuenta = obtainCuenta(object.getConnection(), object.getBundle(), strTipoCHaber, strClaseCHaber, strTipoTrans, loIdRpto, strCodRpto, strAlmOrigen, strProveeedor, strCHaberDefecto );
			pLineasTransaccion.setCuentaHaber(strCuenta);
			
			
			//En el caso de que la transaccion recalcule el importe unitario hay que llamar a un proceso q lo haga
			strKey = hsParam.get("ENT").toString();
			
			// ENT values "Y", "U" or "S" mark the destination as the warehouse that receives
			// stock. boDestino is never reset inside the loop, but ENT is the same for every line
			// of one transaction.
			if (strKey.equals("Y") || strKey.equals("U") || strKey.equals("S"))
				boDestino=true; //Si he entrado por aqui entonces el almacen destino es donde hay que meter stock
			
		
			strKey = hsParam.get("VALOR").toString();
	
			
			// The unit cost is recomputed only when stock enters the destination and VALOR is "Y"
			// or "S".
			if ((boDestino) && (strKey.equals("Y") || strKey.equals("S"))) {
				//El calculo del valor unitario se hace sobre el almacen destino
				updateImpUnitario(strAlmDestino, object.getConnection(), loIdRpto, doImpLinea, doCantidad, pLineasTransaccion);
			}

			String strEstadoStock = null;
			
			
			//Si es una transaccion de salida, entonces se actualiza el inventario del almacen origen. 
			strKey = hsParam.get("SAL").toString();
			
			// Exit transactions (SAL "Y" or "S") take the quantity from the origin location in the
			// line's origin stock state. A transfer can run both this block and the entry block
			// below.
			if (strKey.equals("Y") || strKey.equals("S")) {
					String strAlmacen = strAlmOrigen;
					String strUbicacion = strUbiOrigen;
					strEstadoStock = strEstadoOri;
					updateStock(object.getConnection(), strCodRpto, strAlmacen, strUbicacion, strEstadoStock, doCantidad, true, false, rq.getClass().getName(), String.valueOf(rq.getUser().getId()), hsParam);
					
					// Material-request exits also remove the quantity from the POT location, using
					// the parent state from the line, and add it to the shipped quantity of the
					// matching material requests.
					if (strTipoTrans.equals(CenManShared.getTipoTransSaliPedMat())) {
						// Descontar también stock de la ubicacion POT
						updateStock(object.getConnection(), strCodRpto, strAlmacen, CenManShared.getUbiTransPOT(), strEstadoPadre, doCantidad, true, false, rq.getClass().getName(), String.valueOf(rq.getUser().getId()), hsParam);
						
						// Si es una transaccion de salida de petición de material (asociada a una OT) 
						updatePeticionMaterial(object.getConnection(), pCenmanRepuesto.getIdRpto(), strAlmacen, strNumReserva, loIdOt, doCantidad, String.valueOf(rq.getUser().getId()), pLineasTransaccion);
					}
					// Refreshes the origin warehouse's per-part totals after its stock has
					// changed.
					actualizarStockPot(pCenmanRepuesto.getIdRpto(), strAlmacen, object.getConnection(),pLineasTransaccion, doCantidad);

			}
			
			strKey = hsParam.get("ENT").toString();
			
			// Entry adds the quantity to the destination location, creating the location row if it
			// does not exist.
			if (strKey.equals("Y") || strKey.equals("U") || strKey.equals("S")) {
					//Si es una transaccion de entrada, entonces se actualiza el inventario del almacen destino
					boDestino=true;
					String strAlmacen = strAlmDestino;
					String strUbicacion = strUbiDest;
					strEstadoStock = strEstadoDest;
					updateStock(object.getConnection(), strCodRpto, strAlmacen, strUbicacion, strEstadoStock, doCantidad, false, true, rq.getClass().getName(), String.valueOf(rq.getUser().getId()), hsParam);
					actualizarStockPot(pCenmanRepuesto.getIdRpto(), strAlmacen, object.getConnection(),pLineasTransaccion, doCantidad);
			}
			
			// Inserted last so that the accounts, recomputed cost and available quantity set above
			// are all stored with the line.
			pLineasTransaccion.insert(object.getConnection());
		}
		
		//Actualizo el importe total del movimiento que he dado de alta al principio
		rptoMov.setImporteTotal(doImpTotalTrans);
		// The total is known only after the loop, so the header inserted earlier is rewritten with
		// the sum of the line amounts.
		rptoMov.update(object.getConnection());	

		// Work-order exits, work-order returns and material-request exits create work-order parts;
		// other types stop here and only return the summary.
		if(strTipoTrans.equals(CenManShared.getManTipoTranSalOt()) || 
		   strTipoTrans.equals(CenManShared.getManTipoTranDevOt()) ||
		   strTipoTrans.equals(CenManShared.getTipoTransSaliPedMat())) {
			
			if(strTipoTrans.equals(CenManShared.getManTipoTranSalOt()) || strTipoTrans.equals(CenManShared.getTipoTransSaliPedMat())) {
				strMode = _EXIT;
			} else {
				strMode = _DEVOLUTION;
			}
			Date dFecha = null;
			// The request lines are read again by the same index, so each line's date matches the
			// supply gathered for it in the first loop.
			for (int i=0; i<loNumLineas; i++) {
					linea = lineaTrans.getLinea(i);
					if (linea.getFecha() == null) {
						// A line without a date uses the current time for its part.
						dFecha = new Date(System.currentTimeMillis());
					} else {
						dFecha = new Date(linea.getFecha().getTime());
					}
					log.info("Parte=" + loIdParteCabeceraGenerado + " i = " + i);
					// For these three types loIdOt must be set; a null id throws
					// NullPointerException here, after the header and lines have already been
					// written but before commit.
					log.info("Id Ot=" + loIdOt.longValue() + " alm origen = " + strAlmOrigen);
					log.info("Mode = " + strMode + " Num Reserva = " + strNumReserva + " Fecha = " + dFecha);
									
					try {
						// The id returned by one call is passed into the next, so all lines share
						// the part header that the first call creates. BusinessRuleException is
						// rethrown with the same code and description as the wrapper in
						// executeBusiness.
						loIdParteCabeceraGenerado = generateNewPart(loIdParteCabeceraGenerado, i, loIdOt.longValue(), (CenManEmIlmsSupplyWorkOrderHelper) listOfSupplies.get(i), strAlmOrigen, strMode, strCodTrans, dFecha, object.getConnection());
					} catch (BusinessRuleException bex) {
						throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, String.valueOf(bex.getErrorCode()), bex.getErrorDescription());
					}
			 }
		}
		
		// The summary reports the generated code, movement date, summed total, header id and the
		// state chosen from EN_CURSO.
		ICenmanInsertTransationResult.Transation resultTrans = new ICenmanInsertTransationResult.Transation();
		
		resultTrans.setCodTrans(strCodTrans);
		// Uses the date set on the header when it was created, converted with toString.
		resultTrans.setFecha(rptoMov.getFecMovimiento().toString());
		resultTrans.setImporteTotal(String.valueOf(doImpTotalTrans));
		resultTrans.setIdTrans(new Long(rptoMov.getIdMovimiento()));
		resultTrans.setEstTrans(rptoMov.getEstado());
		
		result.setTransation(resultTrans);
		

	}
	/**
	 * For each open material request of this part, work order, warehouse and reservation voucher,
	 * adds the shipped quantity and recomputes the pending quantity. The part's voucher stock in
	 * the warehouse is then reduced by the same amount, and a low-stock email may be sent.
	 */
	static void updatePeticionMaterial(Connection conn, long loIdRpto, String strAlmacen, String strNumReserva,
			Long loIdOt, Double doCantidad, String strUser,
			CenmanLineasTransaccion pLineasTransaccion) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
		
		CenmanEmOtPeticionMaterial peticionMaterial = null;	
		
		double doCantPte = 0;
		double doCantSalida = 0;
		
		// All four conditions must match, so a request for the same part under another voucher or
		// warehouse is left unchanged.
		String strWhere = "ID_RPTO = " + loIdRpto + 
		" AND ID_OT =" + loIdOt + 
		" AND COD_ALMACEN = '"+ escapeSqlLiteral(strAlmacen) + "'"+ 
		" AND VALE_PLANIFICADO = '" + escapeSqlLiteral(strNumReserva) + "'";
		
		Vector vPetMaterial = CenmanEmOtPeticionMaterial.search(conn, strWhere, "");
		for (int i=0; i<vPetMaterial.size();i++) {
			
			peticionMaterial = (CenmanEmOtPeticionMaterial)vPetMaterial.get(i);
			// Requested 10, shipped 6, quantity 4: shipped becomes 10 and pending becomes 10 - 10
			// = 0. That stores a null pending quantity and the closed state.
			doCantSalida = peticionMaterial.getCantidadSalida() + doCantidad.doubleValue();
			peticionMaterial.setCantidadSalida(doCantSalida);
			
			doCantPte = peticionMaterial.getCantidadPeticion() - peticionMaterial.getCantidadSalida();
			
			// Si la cantidad pte es exactamente 0 se debe rellenar con null ese campo 
			if (doCantPte == (double)0) {
				// Zero pending is stored as null rather than 0.
				peticionMaterial.setNullCantidadPte();
			}
			else {
				peticionMaterial.setCantidadPte(doCantPte);
			}
			
			peticionMaterial.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			peticionMaterial.setUpdateUser(strUser);

			// Only an exact zero closes the request.
			if (doCantPte == 0) {
				peticionMaterial.setEstado(CenManShared.getStateClosedMaterialRequest());
			}
			peticionMaterial.update(conn);
			
		}
		CenmanRptoAlmacen pRptoAlmacen = null;
		// Every spare-part-per-warehouse row for this part and warehouse is processed: voucher
		// stock is reduced and the email check runs for each one.
		strWhere = "ID_RPTO = " + loIdRpto + " AND COD_ALMACEN = '" + escapeSqlLiteral(strAlmacen) + "'";
		Vector vRptoAlmacen = CenmanRptoAlmacen.search(conn, strWhere, "");
		
		for (int j=0; j<vRptoAlmacen.size(); j++) {
			pRptoAlmacen = (CenmanRptoAlmacen)vRptoAlmacen.get(j);
			
			// Voucher stock 7 and quantity 3 give 4. Nothing stops the value from going below
			// zero.
			double doCantVale = pRptoAlmacen.getStockEnVale() - doCantidad.doubleValue();
			pRptoAlmacen.setStockEnVale(doCantVale);
			pRptoAlmacen.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pRptoAlmacen.setUpdateUser(strUser);
			pRptoAlmacen.update(conn);
			
			boolean rightType = false;
			String strAlmOrigen = null;
			// Reads the movement this line belongs to. The email check applies only if its type is
			// among the configured notice types, and the warehouse checked is that movement's
			// origin.
			Vector<CenmanRptoMovimientos> movs = CenmanRptoMovimientos.search(conn, "ID_MOVIMIENTO = " + pLineasTransaccion.getIdRptoMovimientos(), null);
			for(int i = 0; i < movs.size() && !rightType; i++) {
				if(CenManShared.getMANtiptransaccionaviso().contains(movs.get(i).getCodTipoMov())) {
					rightType = true;
					strAlmOrigen = movs.get(i).getCodAlmOrigen();
				}
			}
						
			// Runs only when stock emails are enabled and the type matched. The same check appears
			// in updateImpUnitario and actualizarStockPot.
			if(CenManShared.getMANActiveSendStockEmail() && rightType) {
				// Guardo el stock total en los almacenes del repuesto en la BBDD.
				double stockAlms = 0;
				// este valor es para controlar si al realizar la transacción me quedo por debajo del mínimo (siempre y cuando aun haya stock
				// en alguna ubicación)
				double restTotal = 0;
				CenmanRepuesto rep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
				// se coge del almacén origen y no del que devuelve la linea de transacción
				// porque el origen será el que sale (y el que pide el repuesto)
				Vector<CenmanUbicacionRptoAlmacen> ubiAlm = CenmanUbicacionRptoAlmacen.search(conn, "COD_ALMACEN = '" + escapeSqlLiteral(strAlmOrigen) + "' AND COD_RPTO = '" 
						+ escapeSqlLiteral(rep.getCodRpto()) + "' AND UPPER(COD_ESTADO) = 'LIB'", null);
				// Sums only locations in state LIB (case-insensitive) for this part in the origin
				// warehouse.
				for(int i = 0; i < ubiAlm.size(); i++) {
					stockAlms += ubiAlm.get(i).getStock();
				}
				
				// LIB stock 12 and quantity 5 give 7. An email is sent if 7 is at or below any one
				// of the minimum stock, the safety stock or the reorder point, for example a
				// minimum of 8.
				restTotal = stockAlms - doCantidad.doubleValue();
				if((restTotal <= pRptoAlmacen.getStockMin()) || 
				   (restTotal <= pRptoAlmacen.getStockSeg()) ||
				   (restTotal <= pRptoAlmacen.getPtoPedido())) { 
					CenmanRepuesto cenRep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
					envioCorreo(cenRep.getCodRpto(), CenManShared.getMANGroupSendStockEmail(), conn);
				}
			}
		}
	}


	/**
	 * Builds a localised low-stock message for one spare part, collects the distinct addresses of
	 * the email group and sends a single mail to all of them.
	 */
	private static void envioCorreo(String strDesRep, long idGrupo, Connection conn) throws SQLException, BusinessRuleException {
		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
				CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
				CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		// Obtención de los destinatarios
		String[] listDestinatarios = null;
		ArrayList<String> correos = new ArrayList<String>();
		
		String strTexto = bundle.getString(_MSG_INFO_STOCK);
		// The spare-part code replaces every {0} in the bundle text; the subject is built in place
		// with the same code.
		strTexto = strTexto.replace("{0}", strDesRep);
		
		String strAsunto = "Alarma stock mínimo para repuesto " + strDesRep;

		Log.getInstance().info("Asunto:" + strAsunto);
		Log.getInstance().info("Cuerpo mensaje:" + strTexto);
		Log.getInstance().trace("Destinatarios: ");
		
		// Each group detail row points to an email record, which is read one by one to get its
		// address.
		List<CenbdtCorreoGruposDet> gruposDetList = CenbdtCorreoGruposDet.search(conn, "ID_CORREO_GRUPO = " + idGrupo , null);
		if (null != gruposDetList && !gruposDetList.isEmpty()) {
			for (int j = 0; j < gruposDetList.size(); j++) {
				CenbdtCorreoGruposDet grupoDet = gruposDetList.get(j);
				CenbdtCorreoElectronico correo = CenbdtCorreoElectronico.read(conn, grupoDet.getIdCorreoElectronico());
				// Duplicate addresses in the group are kept only once, in first-seen order.
				if (-1 == correos.indexOf(correo.getDireccionCorreo())) {
					correos.add(correo.getDireccionCorreo());
				
				}
			}
		}
		 
		// An empty or missing group yields a zero-length recipient array, which is still handed to
		// the mail helper.
		listDestinatarios = new String[correos.size()];
		for (int i = 0; i < correos.size(); i++) {
			Log.getInstance().trace(correos.get(i));
			listDestinatarios[i] = correos.get(i);
		}
		
		// Envio del correo
		CenMailHelper mailHelper = new CenMailHelper(bundle);
		Log.getInstance().trace("Enviando correo");
		mailHelper.setBufTo(listDestinatarios);
		mailHelper.setSubject(strAsunto);
		mailHelper.setText(strTexto);
		// Any failure from the mail helper propagates to the caller, inside the open transaction.
		mailHelper.sendMail();
		Log.getInstance().trace("Envio correo OK ");		
	}

	/**
	 * Loads every warehouse parameter row of a transaction type into a map from field code to
	 * value; insertTransaccion and updateStock look the flags up by key.
	 */
	public static Hashtable getParamAlmacen(Connection conn, String strTipoTrans) throws SQLException {


		Hashtable hsParam = new Hashtable();
		CenmanParamAlmacenes paramAlmacenes = new CenmanParamAlmacenes();
		Vector vParamAlm = CenmanParamAlmacenes.search(conn, "cod_tipo_transac = '" + escapeSqlLiteral(strTipoTrans) + "'", "");
		
		for (int i=0; i < vParamAlm.size(); i++) {
			
			 paramAlmacenes = (CenmanParamAlmacenes)vParamAlm.get(i); 
			 // When several rows share a field code, the last one read wins. Hashtable rejects
			 // null keys and values, so a row with a null code or value throws
			 // NullPointerException.
			 hsParam.put(paramAlmacenes.getCodCampo(), paramAlmacenes.getValor());
			 
		}
		
		return hsParam;
	}

	/**
	 * Resolves the account for one line in two steps. The account class chooses the entity: the
	 * part, part-in-warehouse, warehouse, supplier or part-supplier. The account type, transaction
	 * type and that entity then select a configured account, or the type's default is used.
	 */
	public static String obtainCuenta(Connection conn, ResourceBundle bundle, String strTipoCuenta, String strClaseCuenta, 
			String strTipoTrans, Long loIdRpto, String strCodRpto, String strAlmacen, String strProveeedor, String strCDefecto) throws SQLException, CenBusinessRuleException {

		String strCuenta=null;
		String strEntidad = null;
		
		// The class checks are independent ifs; when none matches, strEntidad stays null.
		if (strClaseCuenta.equals(CenManShared.getClaseCuentaRep())){
			strEntidad = loIdRpto.toString();
		}
		if (strClaseCuenta.equals(CenManShared.getClaseCuentaRepAlm())){
			// Needs a CenmanRptoAlmacen row for the part in this warehouse; an empty result makes
			// get(0) throw.
			Vector vRptoAlm = CenmanRptoAlmacen.search(conn,"id_rpto = " + loIdRpto.longValue() + " and cod_almacen = '" + escapeSqlLiteral(strAlmacen) + "'","");
			long loIdRptoAlm = ((CenmanRptoAlmacen)vRptoAlm.get(0)).getIdRptoAlm();
			strEntidad = String.valueOf(loIdRptoAlm);
			
		}
		if (strClaseCuenta.equals(CenManShared.getClaseCuentaAlm())){
			strEntidad = strAlmacen;
		}
		if (strClaseCuenta.equals(CenManShared.getClaseCuentaProv())){
			strEntidad = strProveeedor;
		}
		if (strClaseCuenta.equals(CenManShared.getClaseCuentaRepPro())){
			// Needs a part-supplier row for this code and supplier; an empty result makes get(0)
			// throw.
			Vector vProv = CenmanRptoProveedor.search(conn, "cod_rpto = '" + escapeSqlLiteral(strCodRpto) + "' and cod_proveedor = '" + escapeSqlLiteral(strProveeedor) + "'", "");
			long loCodRptoProv = ((CenmanRptoProveedor)vProv.get(0)).getIdRptoProveedor();
			strEntidad = String.valueOf(loCodRptoProv);
		}
		
		// The entity is matched as a quoted string, so numeric ids from the classes above are
		// compared in their decimal text form.
		Vector vRelCuenta = CenmanRelCuentaContable.search(conn, "COD_TIPO_CUENTA = '" + escapeSqlLiteral(strTipoCuenta) + "' AND COD_TIPO_TRANSACCION = '" + escapeSqlLiteral(strTipoTrans) + "' AND COD_ENTIDAD = '" + escapeSqlLiteral(strEntidad) + "'", "");
		// The default is used only when no relation row exists at all.
		if (vRelCuenta.isEmpty()) {
			strCuenta = strCDefecto;
		}
		
		// With several matching rows, the account of the last one returned wins.
		for (int i=0; i<vRelCuenta.size(); i++) {
			strCuenta = ((CenmanRelCuentaContable)vRelCuenta.get(i)).getCodigoCuenta();
		}
		
		// Reached when there is no relation row and the type's default account is null. The bundle
		// text is used as both code and description.
		if (strCuenta==null) throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, bundle.getString(ERRORCUENTATRANSACCION), bundle.getString(ERRORCUENTATRANSACCION));

		return strCuenta;
	}

	
	/**
	 * Recomputes a part's unit cost in the destination warehouse. It runs the SQL defined by that
	 * warehouse's valuation method and writes the result as both unit price and average cost, then
	 * runs the low-stock email check.
	 */
	public static void updateImpUnitario(String strAlmDestino, Connection conn, Long loIdRpto, 
			Double doImpLinea, Double doCantidad, CenmanLineasTransaccion pLineasTransaccion) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, BusinessRuleException {
		
		String strSQL = null;
		Double doResultado = null; 
		
		// A warehouse without a valuation method only logs a trace, and the unit cost stays as it
		// was.
		Vector vAlmacen = CenmanCalculosAlmacen.search(conn, "cod_calculo in(select METODO_CALC_VAL FROM CENMAN_ALMACEN WHERE CODIGO = '" + escapeSqlLiteral(strAlmDestino) + "')", "");
		if (vAlmacen.isEmpty()) {
			Log.getInstance().trace("El almacén destino no tiene definida un metodo de calculo de valoración");
		}
		else {
			// With several calculation rows, the SQL of the last one is used.
			for (int i=0; i < vAlmacen.size(); i++) {
				strSQL = ((CenmanCalculosAlmacen)vAlmacen.get(i)).getCalculoSql();	
			}
			if(strSQL != null){
				// Placeholders are replaced as plain text. None is a prefix of another, so the
				// order of replacement does not matter. Numbers are inserted as Java renders them
				// with toString.
				strSQL = strSQL.replaceAll(":P_REPUESTO", loIdRpto.toString());
				// quoteReplacement keeps a $ or \ in the warehouse code from being read as a group
				// reference by replaceAll.
				strSQL = strSQL.replaceAll(":P_ALMACEN", Matcher.quoteReplacement("'" + escapeSqlLiteral(strAlmDestino) + "'"));
				strSQL = strSQL.replaceAll(":P_IMPORTE_LINEA", doImpLinea.toString());
				strSQL = strSQL.replaceAll(":P_CANTIDAD", doCantidad.toString());
				
				Log.getInstance().trace("SQL para obtener el importe unitario : " + strSQL);
				// The statement has no bind parameters; all values are already in the SQL text.
				PreparedStatement ps = conn.prepareStatement(strSQL);
				ResultSet rs = ps.executeQuery();
				
				if(rs.next()){
					// Only the first column of the first row is read. If the query returns no row,
					// nothing is updated.
					doResultado = new Double(rs.getDouble(1));

					CenmanRptoAlmacen pRptoAlmacen = null;
					Vector vRptoAlmacen = CenmanRptoAlmacen.search(conn, "id_rpto = " + loIdRpto.longValue() + " AND cod_almacen = '" + escapeSqlLiteral(strAlmDestino) + "'", "");
					for (int i=0; i<vRptoAlmacen.size(); i++) {
						
						pRptoAlmacen = (CenmanRptoAlmacen)vRptoAlmacen.get(i);			
						// The same computed value is written to every row matching this part and
						// the destination warehouse.
						pRptoAlmacen.setImpUnitario(doResultado); 
						// se actualiza el coste medio del repuesto en almacén destino al importe unitario
						pRptoAlmacen.setCosteMedio(doResultado);
						pRptoAlmacen.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
						
						pRptoAlmacen.update(conn);
						
						// The same notice-type and LIB-stock threshold check as in
						// updatePeticionMaterial, run once per updated warehouse row.
						boolean rightType = false;
						String strAlmOrigen = null;
						Vector<CenmanRptoMovimientos> movs = CenmanRptoMovimientos.search(conn, "ID_MOVIMIENTO = " + pLineasTransaccion.getIdRptoMovimientos(), null);
						for(int j = 0; j < movs.size() && !rightType; j++) {
							if(CenManShared.getMANtiptransaccionaviso().contains(movs.get(j).getCodTipoMov())) {
								rightType = true;
								strAlmOrigen = movs.get(j).getCodAlmOrigen();
							}
						}
									
						if(CenManShared.getMANActiveSendStockEmail() && rightType) {
							// Guardo el stock total en los almacenes del repuesto en la BBDD.
							double stockAlms = 0;
							// este valor es para controlar si al realizar la transacción me quedo por debajo del mínimo (siempre y cuando aun haya stock
							// en alguna ubicación)
							double restTotal = 0;
							CenmanRepuesto rep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
							// se coge del almacén origen y no del que devuelve la linea de transacción
							// porque el origen será el que sale (y el que pide el repuesto)
							Vector<CenmanUbicacionRptoAlmacen> ubiAlm = CenmanUbicacionRptoAlmacen.search(conn, "COD_ALMACEN = '" + escapeSqlLiteral(strAlmOrigen) + "' AND COD_RPTO = '" 
									+ escapeSqlLiteral(rep.getCodRpto()) + "' AND UPPER(COD_ESTADO) = 'LIB'", null);
							for(int j = 0; j < ubiAlm.size(); j++) {
								stockAlms += ubiAlm.get(j).getStock();
							}
							
							restTotal = stockAlms - doCantidad.doubleValue();
							if((restTotal <= pRptoAlmacen.getStockMin()) || 
							   (restTotal <= pRptoAlmacen.getStockSeg()) ||
							   (restTotal <= pRptoAlmacen.getPtoPedido())) { 
								CenmanRepuesto cenRep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
								envioCorreo(cenRep.getCodRpto(), CenManShared.getMANGroupSendStockEmail(), conn);
							}
						}
					}
				}
				rs.close();
				ps.close();
			}
		}
	}


	/**
	 * Adjusts one location record, identified by part, warehouse, location and stock state.
	 * lbOrigen subtracts the quantity, and lbDestino adds it, creating the record if needed.
	 * Within one call the origin branch runs first. insertTransaccion passes exactly one of the
	 * two flags as true.
	 */
	public static void updateStock(Connection conn, String codRpto, String strAlmacen, String strUbicacion, String strEstadoStock, 
			double doCantidad, boolean lbOrigen, boolean lbDestino, String strClassName, String strUser, java.util.Hashtable hsParam) throws SQLException, GcgcCorruptedRegisterException {
			
		CenmanUbicacionRptoAlmacen pUbiRptoAlmacen = null;
		double doStockActual=0;
		
		// The read keys include the stock state, so the same part in another state at the same
		// location is a separate record.
		pUbiRptoAlmacen = CenmanUbicacionRptoAlmacen.read(conn, codRpto, strAlmacen, strUbicacion, strEstadoStock);

		// If there is no origin record, nothing is subtracted and no error is raised.
		if ((lbOrigen) && (pUbiRptoAlmacen != null)) {
			pUbiRptoAlmacen.setCodEstado(strEstadoStock);
			doStockActual = pUbiRptoAlmacen.getStock();
			
			double doStock = doStockActual - doCantidad;
			pUbiRptoAlmacen.setStock(doStock);
			pUbiRptoAlmacen.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pUbiRptoAlmacen.setUpdateProgram(strClassName );
			pUbiRptoAlmacen.setUpdateUser(strUser);
			pUbiRptoAlmacen.update(conn);
			// Records that reach zero or below are deleted. Stock 3 minus quantity 5 gives -2,
			// which is written first and then deleted.
			if (pUbiRptoAlmacen.getStock()==0 || pUbiRptoAlmacen.getStock() < 0) {
				Log.getInstance().trace("El Stock para el repuesto: "+ codRpto + ", en el almacen: " + strAlmacen + ", en la ubicacion: " + strUbicacion + " es 0. Se elimina el registro de "+
					"CENMAN_UBICACION_RPTO_ALMACEN");
				pUbiRptoAlmacen.delete(conn);
			}
		}
		
		// When lbOrigen is also true, pUbiRptoAlmacen is the record already updated, or deleted,
		// above.
		if (lbDestino) {

			//Si no existe se da de alta
			if (pUbiRptoAlmacen == null) {
				// A new record starts with exactly the incoming quantity.
				pUbiRptoAlmacen = new CenmanUbicacionRptoAlmacen();
				pUbiRptoAlmacen.newId(conn);
				pUbiRptoAlmacen.setCodAlmacen(strAlmacen);
				pUbiRptoAlmacen.setCodEstado(strEstadoStock);
				pUbiRptoAlmacen.setCodUbicacion(strUbicacion);
				pUbiRptoAlmacen.setCodRpto(codRpto);
				pUbiRptoAlmacen.setStock(doCantidad);
				pUbiRptoAlmacen.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				pUbiRptoAlmacen.setCreateDate(new Date(new java.util.Date().getTime()));
				pUbiRptoAlmacen.setUpdateProgram(strClassName);
				pUbiRptoAlmacen.setUpdateUser(strUser);
							
				pUbiRptoAlmacen.insert(conn);
			}
			//Si existe se actualiza
			else {
				pUbiRptoAlmacen.setCodEstado(strEstadoStock);
				doStockActual = pUbiRptoAlmacen.getStock();
				
				// Stock 4 plus quantity 6 becomes 10.
				pUbiRptoAlmacen.setStock(doStockActual + doCantidad);
				pUbiRptoAlmacen.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				pUbiRptoAlmacen.setUpdateProgram(strClassName);
				pUbiRptoAlmacen.setUpdateUser(strUser);
				pUbiRptoAlmacen.update(conn);
			}
			
			// Only SAL equal to "S" triggers the extra deduction below; "Y" does not. On that path
			// the same location is debited under the ESTADO_SAL state, so stock moves from that
			// state into strEstadoStock.
			String lsEstadoSal=null;
			
			//Si la transaccion también es de salida, se descuenta el stock del estado de salida
			if (hsParam.get("SAL").toString().equals("S"))
			{
				
				lsEstadoSal = hsParam.get("ESTADO_SAL").toString();
				// ESTADO_SAL must be present in hsParam whenever SAL is "S", otherwise toString
				// throws NullPointerException.
				pUbiRptoAlmacen = CenmanUbicacionRptoAlmacen.read(conn, codRpto, strAlmacen, strUbicacion, lsEstadoSal);
				
				if (pUbiRptoAlmacen!=null) {
					
					pUbiRptoAlmacen.setCodEstado(lsEstadoSal);
					doStockActual = pUbiRptoAlmacen.getStock();
					
					double doStock = doStockActual - doCantidad;
					pUbiRptoAlmacen.setStock(doStock);
					pUbiRptoAlmacen.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
					pUbiRptoAlmacen.setUpdateProgram(strClassName );
					pUbiRptoAlmacen.setUpdateUser(strUser);
					pUbiRptoAlmacen.update(conn);
					// The same rule as for the origin: a record at zero or below is removed.
					if (pUbiRptoAlmacen.getStock()==0 || pUbiRptoAlmacen.getStock() < 0) {
						Log.getInstance().trace("El Stock para el repuesto: "+ codRpto + ", en el almacen: " + strAlmacen + ", en la ubicacion: " + strUbicacion + " es 0. Se elimina el registro de "+
							"CENMAN_UBICACION_RPTO_ALMACEN");
						pUbiRptoAlmacen.delete(conn);
					}
				}
			}
		}

	}

	
	/**
	 * Copies the movement code into each header reference field whose warehouse parameter flag for
	 * this type is "S" or "Y". It overwrites any value taken from the request.
	 */
	public static void guardarCodTransEnCampos(String strCodTransac, String strTipoTransac,CenmanRptoMovimientos pRptoMov, Connection conn) throws SQLException, CenBusinessRuleException {
		
		CenmanParamAlmacenes pParamAlm = null;
		
		// Reads the parameter rows again instead of using the map from getParamAlmacen.
		List vParamAlm = CenmanParamAlmacenes.search(conn,"COD_TIPO_TRANSAC = '" + escapeSqlLiteral(strTipoTransac) + "'",null);
		
		int lTam = vParamAlm.size();
		
		for (int i = 0; i < lTam; i++) {
			pParamAlm = (CenmanParamAlmacenes)vParamAlm.get(i);
						
			 // Each row can set at most one field, because the checks form an else-if chain.
			 // Several flagged rows set several fields to the same code.
			 if(pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardNumRes())&& (pParamAlm.getValor().equals("S")|| pParamAlm.getValor().equals("Y"))){
				 	pRptoMov.setCodReserva(strCodTransac);
			 }else if(pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardValSal())&& (pParamAlm.getValor().equals("S")|| pParamAlm.getValor().equals("Y"))){
				 	pRptoMov.setCodSalida(strCodTransac);
			 }else if(pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardNumRec())&& (pParamAlm.getValor().equals("S")|| pParamAlm.getValor().equals("Y"))){
				 	pRptoMov.setCodRecepcion(strCodTransac);
			 }else if(pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardNumPed())&& (pParamAlm.getValor().equals("S")|| pParamAlm.getValor().equals("Y"))){
				 	pRptoMov.setCodPedido(strCodTransac);					
			 }else if(pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardNumReq())&& (pParamAlm.getValor().equals("S")|| pParamAlm.getValor().equals("Y"))){
				 	pRptoMov.setCodRequerimiento(strCodTransac);
			 }else if(pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardNumDev())&& (pParamAlm.getValor().equals("S")|| pParamAlm.getValor().equals("Y"))){
				 	pRptoMov.setCodDevolucion(strCodTransac);
			 }
		}
	}
	
	/**
	 * Creates one work-order part line for a supply. The mode selects the part description and
	 * whether it is a regularization. The equipment ids come from the work order, and the returned
	 * part id is passed back in for the next line.
	 */
	private static long generateNewPart(long longIdParteCabeceraGenerado, int intNumberSupply,
			long lonWorkOrderId, CenManEmIlmsSupplyWorkOrderHelper supply, String strWarehouseCode,
			String strParam, String strDescription, Date daDate, Connection conn) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenManEmWorkOrderPartInsertService insertPart = null;
		ResourceBundle bundle = null;
		boolean booRegularization = false;
		SapElement element = null;
		long lonIdParte = 0;
		String strAux = "";
		
		// An unknown mode leaves the description empty and the regularization flag false.
		if (strParam.equals(CenmanInsertTransation._DEVOLUTION)){
			booRegularization = true;
			strAux = CenManShared.getDescParteDevInterfaseSgaDevolution();
		}else if (strParam.equals(CenmanInsertTransation._EXIT)){
			strAux = CenManShared.getDescParteExitInterfaseSgaDevolution();
		}else if (strParam.equals(CenmanInsertTransation._PARTIAL_DEV)){
			strAux = CenManShared.getManDescParteDevPartIntSap();
		}
		
		insertPart = new CenManEmWorkOrderPartInsertService();
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale (CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		// Resolves the inventory and functional ids that the part is filed under.
		element = calculateElement(lonWorkOrderId, conn);
		Log.getInstance().info("##ID PARTE GENERADO:" + longIdParteCabeceraGenerado);
		// The header id passed in is 0 on the first line; the id returned is reused by
		// insertTransaccion for later lines.
		lonIdParte = insertPart.insertPartFromInterfaceLms(conn, bundle, longIdParteCabeceraGenerado, intNumberSupply, daDate, strAux, strDescription, strWarehouseCode, element.getInventoryId(), element.getFuntionalId(), supply, booRegularization, lonWorkOrderId, "");
		
		return lonIdParte;
	}

	
	/**
	 * Takes the inventory and functional ids directly from the work order when both are set;
	 * otherwise it falls back to the work order's grouping.
	 */
	private static SapElement calculateElement(long lonWorkOrderId, Connection conn) throws CenBusinessRuleException, SQLException {
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		SapElement element = new SapElement();

		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, lonWorkOrderId);

		// Si la orden de trabajo tiene rellenos los datos id secuencial de
		// inventario e id secuencial de elementos
		if (!pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario()
				&& !pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos()) {
			element.setInventoryId(pCenmanEmOrdenTrabajo.getIdSecuencialInventario());
			element.setFuntionalId(pCenmanEmOrdenTrabajo.getIdSecuencialElementos());
		}// Si no están estos datos rellenos se recuperan por medio de la
			// agrupación de intervenciones no planificadas
		else {
			// Used when either id is missing on the work order, even if the other one is set.
			element = calculateElementFromGrouping(pCenmanEmOrdenTrabajo.getIdAgrupacion(), conn);
		}
		return element;
	}
	
	/**
	 * Reads the ids from the first grouping row. If no row exists, the element is returned as
	 * constructed, with no ids set here.
	 */
	private static SapElement calculateElementFromGrouping(long lonAgrupationId,
			Connection conn) throws CenBusinessRuleException, SQLException {
		CenmanInvAgrupacion pCenmanInvAgrupacion = null;
		SapElement element = new SapElement();
		List listOfElements = null;

		listOfElements = CenmanInvAgrupacion.search(conn, "id_agrupacion="
				+ lonAgrupationId, null);

		// Si no está vacía la lista bien
		if (listOfElements != null && !listOfElements.isEmpty()) {
			// Only the first row is used, even if the grouping has several.
			pCenmanInvAgrupacion = (CenmanInvAgrupacion) listOfElements.get(0);
			element.setInventoryId(pCenmanInvAgrupacion.getIdSecuencialInventario());
			// Hay que chequear si el id secuencial de elementos está relleno
			if (!pCenmanInvAgrupacion.isNullIdSecuencialElementos())
				element.setFuntionalId(pCenmanInvAgrupacion.getIdSecuencialElementos());
			else {
				// A missing functional id is sent as 0.
				element.setFuntionalId(0);
			}

		}
		return element;

	}

	/**
	 * Recomputes the derived totals of a part in one warehouse after its stock changed, then runs
	 * the low-stock email check against the refreshed rows. Nothing happens if the part has no row
	 * in that warehouse.
	 */
	public static void actualizarStockPot (long lIdRpto, String strCodAlmacen, Connection conn, CenmanLineasTransaccion pLineasTransaccion, double doCantidad) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
		Vector vRptoAlm = CenmanRptoAlmacen.search(conn, "ID_RPTO = "+lIdRpto+" AND COD_ALMACEN = '"+escapeSqlLiteral(strCodAlmacen)+"'",null);
		if(vRptoAlm != null && !vRptoAlm.isEmpty()) {
			CenmanReqMaterialCalcService.updateStock(vRptoAlm, conn); // actualizar los campos POT, PED disponibles
			CenmanRptoAlmacen pRptoAlmacen = null; 
			String strWhere = "ID_RPTO = "+lIdRpto+" AND COD_ALMACEN = '"+escapeSqlLiteral(strCodAlmacen)+"'";
			
			// The rows are searched again after the recalculation, so the thresholds compared
			// below come from the records as just updated.
			Vector<CenmanRptoAlmacen> vRptoAlmacen = CenmanRptoAlmacen.search(conn, strWhere,"");
			
			// En el caso de que se deje por debajo del mínimo hay que enviar un correo
			for (int j=0; j<vRptoAlmacen.size();j++) {
				
				pRptoAlmacen = vRptoAlmacen.get(j);
				
				boolean rightType = false;
				String strAlmOrigen = null;
				// The same notice-type check as in updatePeticionMaterial: the movement's type
				// must be configured for notices, and its origin warehouse is the one summed.
				Vector<CenmanRptoMovimientos> movs = CenmanRptoMovimientos.search(conn, "ID_MOVIMIENTO = " + pLineasTransaccion.getIdRptoMovimientos(), null);
				for(int i = 0; i < movs.size() && !rightType; i++) {
					if(CenManShared.getMANtiptransaccionaviso().contains(movs.get(i).getCodTipoMov())) {
						rightType = true;
						strAlmOrigen = movs.get(i).getCodAlmOrigen();
					}
				}
							
				if(CenManShared.getMANActiveSendStockEmail() && rightType) {
					// Guardo el stock total en los almacenes del repuesto en la BBDD.
					double stockAlms = 0;
					// este valor es para controlar si al realizar la transacción me quedo por debajo del mínimo (siempre y cuando aun haya stock
					// en alguna ubicación)
					double restTotal = 0;
					CenmanRepuesto rep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
					// se coge del almacén origen y no del que devuelve la linea de transacción
					// porque el origen será el que sale (y el que pide el repuesto)
					Vector<CenmanUbicacionRptoAlmacen> ubiAlm = CenmanUbicacionRptoAlmacen.search(conn, "COD_ALMACEN = '" + escapeSqlLiteral(strAlmOrigen) + "' AND COD_RPTO = '" 
							+ escapeSqlLiteral(rep.getCodRpto()) + "' AND UPPER(COD_ESTADO) = 'LIB'", null);
					for(int i = 0; i < ubiAlm.size(); i++) {
						stockAlms += ubiAlm.get(i).getStock();
					}
					
					// LIB stock 15 and quantity 4 give 11. A reorder point of 11 triggers the
					// email, because the test is at or below.
					restTotal = stockAlms - doCantidad;
					if((restTotal <= pRptoAlmacen.getStockMin()) || 
					   (restTotal <= pRptoAlmacen.getStockSeg()) ||
					   (restTotal <= pRptoAlmacen.getPtoPedido())) { 
						CenmanRepuesto cenRep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
						envioCorreo(cenRep.getCodRpto(), CenManShared.getMANGroupSendStockEmail(), conn);
					}
				}			
			}		
		}
	}
	
	/**
	 * Doubles single quotes so that a value stays inside its SQL literal: A'B becomes A''B. A null
	 * value stays null.
	 */
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Always throws. The bundle text for the key, formatted with _INPUT, becomes the description,
	 * and the key itself becomes the code.
	 */
	private static void launchException(String strKey) throws CenBusinessRuleException, SQLException {
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strMESSAGE = String_helper.format(bundle.getString(strKey), new Integer(_INPUT));
		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMESSAGE);
		throw e;
	}
	
	/**
	 * Returns the result stored by executeBusinessImpl, which is set only if the transaction
	 * completed.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (ICenmanInsertTransationResult) object.getBusinessObject();

	}

}
