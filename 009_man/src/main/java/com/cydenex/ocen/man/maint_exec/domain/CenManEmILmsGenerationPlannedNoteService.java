/*
 * Turns the spare-part list of a work order request into planned material vouchers and sends them
 * to whichever supply interface the installation parameters enable. executeBusinessImpl reads
 * every enable flag and then runs at most one branch: PEMS over HTTP, EBS through G3 objects, SAP
 * or SAGGAS, SAP EPSA, KPLC, local warehouse transactions, CEC text files, or the OPENLINK
 * fixed-width frame. Most branches cut the ordered list into batches of at most 112 items that
 * share a warehouse, and for some also a date and a delivery place. Each batch gets a header built
 * from its first item and is passed with a CenManEmILmsMaterialRequestSupply to
 * CenManEmILmsGenerationPlannedNote. Shared padding helpers format every fixed-width field, and
 * caught exceptions go to Exception_helper with code -100 and a bundle message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCuentasFamiliaRpto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAccounts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionCompra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmProyecto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLineasTransaccion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamAlmacenes;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamSegmentosEbs;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRecurrentBudget;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTipoTransacAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmIlmsGenerationPlannedNoteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsGenerationPlannedNoteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsGenerationPlannedNoteResult;
import com.cydenex.ocen.man.maint_exec.servlets.Oceninterfacepv_SpareAndQuantity;
import com.cydenex.ocen.man.maint_exec.servlets.OrdenesDeTrabajoOrdenDeTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.OrdenesDeTrabajoOrdenDeTrabajoCabecera;
import com.cydenex.ocen.man.maint_exec.servlets.OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle;
import com.cydenex.ocen.man.maint_exec.servlets.SpareAndQuantity;
import com.cydenex.ocen.man.maint_exec.servlets.ZTrfcWsVoucherCreation;
import com.cydenex.ocen.man.maint_exec.servlets.ZwsWoiVoucherCreationCab;
import com.cydenex.ocen.man.maint_exec.servlets.ZwsWoiVoucherCreationPos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
  * interfaz 7
  */
public class CenManEmILmsGenerationPlannedNoteService extends CenManStandardService {

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	} // toString()

	/**
	 * Static logger shared by all calls. It is assigned from Log.getInstance() only when
	 * executeBusinessImpl starts, so the private helpers that call log.trace or log.info depend on
	 * that assignment having happened first.
	 */
	private static Log log = null;

	/**
	 * Index of the first row taken from a parameter search result.
	 */
	private static final int _INPUT = 0;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Business error code given to every CenBusinessRuleException built in this class, whether
	 * through launchException or through the treat helpers.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _WAREHOUSE_COMPANY_ERROR = "ErrorExistWarehouseCompanyRpto";
	private static final String _CODE_USER_ERROR = "ErrorCodeUser";
    private static final String _GCGC_ERROR = "ErrorCallingQuerySystem";
	/**
	 * Two spaces that fill the two-character company field at the start of the HTTP frame, where
	 * no company is looked up.
	 */
	private static final String _COMPANY_NULL = "  ";
	private static final String _COMPANY_KPLC = "KPLC";
	private static final String _SYSTEM_NAME = "PEM";
	private static final String _INTERFAZ_ERROR = "ErrorCallingLmsSga";
	private static final String _BUILD_PARAMETER_ERROR = "ErrorBuildParameter";
	/**
	 * Maximum number of spare parts in one batch. The controlLastTrame variants close a batch when
	 * 111 items are already in it, which makes the current item the 112th. The value is also the
	 * initial capacity of the batch vectors.
	 */
	private static final int _DATA_BATTERY_SIZE = 112;
	/**
	 * Initial capacity of the StringBuffers only; it does not limit the length of any field or
	 * frame.
	 */
	private static final int _STRING_BUFFER_SIZE = 50000;
	/**
	 * Company sequence value written into every installation-parameter filter, which gives
	 * cod_parametro='<code>' and id_secuencial_empresa=1.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA = 1;
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
	/**
	 * Total length of a voucher built by getVoucherNumber(ExecuteObject), header included: the two
	 * characters VP followed by 18 zero-padded digits.
	 */
	private static final long _SIZE_VOUCHER_NUMBER = 20;
	private static final String _VOUCHER_HEADER = "VP";
	private static final String _PARAMETRO = "cod_parametro='";
	private static final String _STR_SECUENCIAL_EMPRESA = "' and id_secuencial_empresa=";
	/**
	 * Project code whose id marks a work order as capitol in isWoCapitol.
	 */
	private static final String _TIPO_PRESUP_CAPITOL = "CAP";
	/**
	 * Type prefix for CEC material request numbers and for the type column of CEC lines;
	 * _MAT_PURCHASE_TYPE plays the same role for purchase requests.
	 */
	private static final String _MAT_REQUEST_TYPE = "V";
	private static final String _MAT_PURCHASE_TYPE = "P";
	private static final String _NAME_CLASS = "CenManEmILmsGenerationPlannedNoteService";
	/**
	 * IDTAB value of the generic table rows that describe work teams; getContractorName reads
	 * these rows when an order has no contractor.
	 */
	private static final String _IDTAB_EQUIPO_TBJO = "M09";

	/**
	 * Delegates to the static implementation, so no instance state takes part. Each run works only
	 * on the ExecuteObject and on the static log field.
	 */
	@Override
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
       	executeBusinessImpl(object);
    } // executeBusiness()

	/**
	 * Reads every enable flag before choosing a branch. A missing parameter in any of the locally
	 * checked flags therefore raises ErrorParametroNoEsta, even when an earlier flag would have
	 * won. Branches are tried in a fixed priority: PEMS, EBS, SAP or SAGGAS, SAP EPSA, KPLC,
	 * warehouse transactions, CEC, and finally OPENLINK. The chosen branch stores the result
	 * object, and object.commit() then closes the work done on the shared connection.
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		// Starts true, but the first parameter check below always overwrites it.
		boolean booInterfazPems = true;
		boolean booInterfazEbs = false;
		boolean booInterfazSap = false;
        boolean booInterfazSapEpsa = false;
		boolean booInterfazKplc = false;
        boolean booInterfazSapSag = false;
        boolean booGestAlmacenes = false;
        boolean booInterfazCec = false;

		log = Log.getInstance();
		try {
			booInterfazPems = checkParametrizationInstalationInterfazPems(object);
			booInterfazEbs = checkParametrizationInstalationInterfazEbs(object);
			booInterfazSap = checkParametrizationInstalationInterfazSap(object);
            booInterfazSapEpsa = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazSapEpsa(object.getConnection());
            booInterfazKplc = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazLogKplc(object.getConnection());
            booInterfazSapSag = CenManBatchIntSapABMRpto.checkParametrizationInstalationIntSAPSaggas(object.getConnection());
            booGestAlmacenes = checkParametrizationInstalationAlmacenes(object);
            booInterfazCec = checkParametrizationInstalationCEC(object);

			if (booInterfazPems)
			{
				log.trace("INIT interfase SGA 7 HTTP");

				executeBusinessHTTP(object);

				log.trace("END interfase SGA 7 HTTP");
			}
			else if (booInterfazEbs)
			{
				log.trace("INIT interfase  7 G3 EBS ");

				// Chooses between the two G3 forms: a value of 0 from getManCallWsIntByJava runs
				// executeBusinessG3, and any other value runs executeBusinessDirectG3.
				if(CenManShared.getManCallWsIntByJava()==0)
					executeBusinessG3(object);
				else
					executeBusinessDirectG3(object);

				log.trace("END interfase 7 G3 EBS");
			}
			else if (booInterfazSap || booInterfazSapSag)
			{
				log.trace("INIT interfase Generation Voucher SAP/SEGAS");

				executeBusinessSap(object); // SAP SAGGAS

				log.trace("END interfase Generation Voucher SAP/SEGAS");
			}
            else if (booInterfazSapEpsa)
            {
                log.trace("INIT interfase Generación Vale SAP/EPSA");

                executeBusinessSapEpsa(object);

                log.trace("END interfase Generacion Vale SAP/EPSA");
            }
            else if (booInterfazKplc)
            {
                log.trace("INIT interfase Generación Vale KPLC");

                executeBusinessKplc(object);

                log.trace("END interfase Generacion Vale KPLC");
            }
            else if (booGestAlmacenes)
            {
                log.trace("INIT inserccion transaccion");

                executeBusinessTrans(object);

                log.trace("END inserccion transaccion");
            }
            else if (booInterfazCec)
            {
                log.trace("INIT inserccion transaccion");

                executeBusinessCec(object);

                log.trace("END inserccion transaccion");
            }
			else
			{
				log.trace("INIT interfase SGA 7 OPENLINK");

				// When getManCallInterfaseSga is not 1, nothing is sent and no result object is
				// stored, so getResult then returns null.
				if (CenManShared.getManCallInterfaseSga() == 1 ) {
					executeBusinessOpenlink(object);
				}

				log.trace("END interfase SGA 7 OPENLINK");
			}
			// Reached only when no exception escaped the branch. The G3, SAP and EPSA handlers
			// commit on their own, so their batches are already committed by this point.
			object.commit();
		}
		catch (InvalidRequest e)
		{
			treatXmlFormatException(e,object);
		}
	} // executeBusinessImpl()

	/**
	 * Records the request as local warehouse movements instead of calling an external system. A
	 * new movement header is created whenever the warehouse differs from the previous item's, so
	 * the list A, A, B, A yields three headers. Every item becomes one line under the current
	 * header. Each item is also passed on its own to processReturnTransation, because the id and
	 * quantity vectors are emptied at the end of every iteration.
	 */
	private static void executeBusinessTrans(ExecuteObject object) throws CenBusinessRuleException
	{
		ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();

		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steActAnt = null;

		ICenmanEmIlmsGenerationPlannedNoteResult result = null;

		String strAlmacen = null;
		String strAlmacenAnt = null;

		long loIdTrans=0;
		Hashtable hsParam = null;

		String strTipoTrans=null;
		String strCodTrans=null;
		// These two vectors hold only the current item's id and quantity, since both are cleared
		// at the end of each loop pass.
		Vector vecIdRpto=new Vector(_DATA_BATTERY_SIZE);
		Vector vecCantPedir=new Vector(_DATA_BATTERY_SIZE);
		Long loAno = null;
		Long loPeriodo = null;
		CenmanTipoTransacAlmacen pTipoTransac = null;
		
		try
		{
			stlList = request.getListsparepart();
			steAct = null;
			steActAnt = null;
			int intCont = 0;
			int iNUMELEMENT = 0;
			long loCodSeq;

			result = new CenmanEmIlmsGenerationPlannedNoteResultDOMImpl();

			//recuperar tipo transaccion Peticion
			strTipoTrans = CenManShared.getTipoTransacPet();
			// Keys read from this table later on are ESTADO_ENT, TIPO_CUENTA_DEBE,
			// CLASE_CUENTA_DEBE, ENT, VALOR, OCD and EN_CURSO. All of them except ESTADO_ENT and
			// OCD must be present, because the code calls toString or equals on their values; the
			// other two go through String.valueOf.
			hsParam = CenmanInsertTransation.getParamAlmacen(object.getConnection(), strTipoTrans);

			//codigo movimiento: año y periodo
			CenmanParamAlmacenes pParamAlmacenes = new CenmanParamAlmacenes();
			// Year and period come from the two warehouse parameter rows ANO and PERIODO. If
			// either row is absent, the matching Long stays null and String.valueOf writes the
			// text null into the transaction code.
			Vector vParamAlm = CenmanParamAlmacenes.search(object.getConnection(), "COD_CAMPO IN ('ANO', 'PERIODO')", "");
			for (int i = 0; i < vParamAlm.size(); i++) {
				pParamAlmacenes = (CenmanParamAlmacenes) vParamAlm.get(i);
				if (pParamAlmacenes.getCodCampo().equals("PERIODO")) {
					loPeriodo = Long.valueOf(pParamAlmacenes.getValor());
				}
				if (pParamAlmacenes.getCodCampo().equals("ANO")) {
					loAno = Long.valueOf(pParamAlmacenes.getValor());
				}
			}

			iNUMELEMENT = (int)stlList.getSparepartCount();
			for (; intCont < iNUMELEMENT; intCont++)
			{
				steAct = stlList.getSparepart(intCont);
				vecIdRpto.addElement(steAct.getIdRpto());
				vecCantPedir.addElement(steAct.getCantidadPedir());
				// The first item has no predecessor, so strAlmacenAnt is still null and the equals
				// test below always starts a new header for it.
				if(intCont>0)
				{
					steActAnt=stlList.getSparepart(intCont-1);
					strAlmacenAnt=steActAnt.getAlmacen();
				}
				strAlmacen=steAct.getAlmacen();
				if(!strAlmacen.equals(strAlmacenAnt))
				{
					// nueva transaccion por cambio de almacen
					loCodSeq = Pool.getInstance().getSequence(strTipoTrans);
					Vector vTipoTrans = CenmanTipoTransacAlmacen.search(object.getConnection(), "CODIGO = '"+strTipoTrans+"'","");
					// At least one transaction-type row must exist for the code. Its first row
					// supplies the prefix and is also passed to the line insert for its debit
					// account.
					pTipoTransac = (CenmanTipoTransacAlmacen)vTipoTrans.get(0);
					if(loCodSeq < 1000){
						String strCodSeq = "0".concat(String.valueOf(loCodSeq));
						strCodTrans = pTipoTransac.getPrefijo() .concat(String.valueOf(loAno)).concat(String.valueOf(loPeriodo)).concat(strCodSeq);
					}else{
						String strCodSeq = String.valueOf(loCodSeq);
						strCodTrans = pTipoTransac.getPrefijo() .concat(String.valueOf(loAno)).concat(String.valueOf(loPeriodo)).concat(strCodSeq);
					}
					// The header id returned here stays in loIdTrans, so later items of the same
					// warehouse add their lines under it.
					loIdTrans=insertTransation(strAlmacen, request.getIdOt(), object.getConnection(), hsParam, strTipoTrans, request, strCodTrans, loAno, loPeriodo);
					insertLineTransation(loIdTrans, object.getConnection(), hsParam, steAct, object, request, strAlmacen, pTipoTransac);
				}
				else
					insertLineTransation(loIdTrans, object.getConnection(), hsParam, steAct, object, request, strAlmacen, pTipoTransac);
				
				// A fresh supply object is made for each item and loaded with the one-element id
				// and quantity vectors and the code of the movement the item went into.
				CenManEmILmsMaterialRequestSupply supply = new CenManEmILmsMaterialRequestSupply();
				
				supply.loadDataGenerationTrans(request.getIdOt(), steAct.getAlmacen(), steAct.getFechaRequeridaStr(), steAct.getFechaRequeridaDat(), steAct.getLugarEntrega(), vecIdRpto, vecCantPedir, strCodTrans);

				CenManEmILmsGenerationPlannedNote.processReturnTransation(supply, object, request.getUnidad());

				vecIdRpto.removeAllElements();
				vecCantPedir.removeAllElements();
			}//Sparepart End

			// Return code 0 is set only after every item has been written. A caught exception
			// instead goes through treatXmlFormatException, which rolls back.
			result.setCodReturn(0L);
			result.validateMandatoryFields();
			object.setBusinessObject(result);
		}
	catch(InvalidResult e)
	{
		treatXmlFormatException(e,object);
	}
	catch (InvalidValueFormatException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (MissingMandatoryFieldException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (InvalidRequest e)
		{
			treatXmlFormatException(e,object);
		}
        catch (SQLException e)
        {
            treatXmlFormatException(e,object);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            treatXmlFormatException(e,object);
        }
        catch (BusinessRuleException e)
        {
            treatXmlFormatException(e,object);
        }
	}//BUSINESS End

	/**
	 * Writes one movement line for a spare part and applies its stock effects before the line is
	 * inserted. The line number is the count of lines already under the header plus one, so the
	 * first line of a movement is 1. Earlier lines of the same request count because they were
	 * inserted on the same connection.
	 */
	private static void insertLineTransation(long loIdTrans, java.sql.Connection conn,
			Hashtable hsParam, ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct,
			ExecuteObject object, ICenmanEmIlmsGenerationPlannedNoteRequest request,
			String strAlmacen, CenmanTipoTransacAlmacen pTipoTransac)
		throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException
	{
		boolean boDestino;
		long loNumLinea = 0;
		String strCuenta;
		double doImpUni = 0;
		double doImpLinea = 0;
		String strKey;
        String strTipoCDebe = null;
        String strClaseCDebe = null;

		CenmanLineasTransaccion pLineasTransaccion = new CenmanLineasTransaccion();

		//obtener numlinea
		loNumLinea = CenmanLineasTransaccion.countByCriteria(conn, "ID_RPTO_MOVIMIENTOS=" + loIdTrans) + 1;

		pLineasTransaccion.newId(conn);
		pLineasTransaccion.setIdRptoMovimientos(loIdTrans);
		pLineasTransaccion.setNumLinea(loNumLinea);
		pLineasTransaccion.setCodRpto(steAct.getCodRptoAlt());
		// The origin fields are left null; only the destination side of the line is filled.
		pLineasTransaccion.setCodUbicOrigen(null);
		pLineasTransaccion.setEstadoStockOrigen(null);

		pLineasTransaccion.setCodZonaAlmacen(CenManShared.getZonaTransPOT());
		pLineasTransaccion.setCodUbicDestino(CenManShared.getUbiTransPOT());
		pLineasTransaccion.setEstadoStockDestino(String.valueOf(hsParam.get("ESTADO_ENT")));

		pLineasTransaccion.setCantidad(steAct.getCantidadPedir());
		pLineasTransaccion.setCantidadDisp(steAct.getCantidadPedir());

		// The unit price comes from this part's stock row in this warehouse. With no such row the
		// price stays 0, and the line amount is 0 as well. Example: price 2.5 and quantity 4 give
		// a line amount of 10.0.
		Vector vRptoAlmacen = CenmanRptoAlmacen.search(conn, "COD_ALMACEN = '" + escapeSqlLiteral(strAlmacen) + "' AND ID_RPTO =" + steAct.getIdRpto(), "");
		if (!vRptoAlmacen.isEmpty())
		{
			doImpUni = ((CenmanRptoAlmacen)vRptoAlmacen.get(0)).getImpUnitario();
		}

		pLineasTransaccion.setImpUnitarioLinea(doImpUni);
		doImpLinea = doImpUni * steAct.getCantidadPedir();
		pLineasTransaccion.setImporteLinea(doImpLinea);

		pLineasTransaccion.setLugar(steAct.getLugarEntrega());
		// Observations repeat the delivery place, or are set explicitly null when there is none.
		if (steAct.getLugarEntrega() != null)
		{
			pLineasTransaccion.setObservaciones(steAct.getLugarEntrega());
		}
		else
		{
			pLineasTransaccion.setNullObservaciones();
		}

		// A required date must be present, because getTime is read from it directly.
		pLineasTransaccion.setFechaExtended(new java.sql.Date(steAct.getFechaRequeridaDat().getTime()));

		pLineasTransaccion.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		pLineasTransaccion.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		pLineasTransaccion.setUpdateProgram(request.getClass().getName());
		pLineasTransaccion.setUpdateUser(String.valueOf(request.getUser().getId()));

        //cuenta debe
        strCuenta = null;
        // The debit account type and class come from the parameter table. Together with the
        // transaction type's own debit account they go to obtainCuenta. The credit account is
        // written as an empty string.
        strTipoCDebe = hsParam.get("TIPO_CUENTA_DEBE").toString();
        strClaseCDebe = hsParam.get("CLASE_CUENTA_DEBE").toString();
        strCuenta = CenmanInsertTransation.obtainCuenta(object,strTipoCDebe, strClaseCDebe,CenManShared.getTipoTransacPet(), steAct.getIdRpto(),steAct.getCodRptoAlt(), strAlmacen, "",pTipoTransac.getCContableDebe());
        pLineasTransaccion.setCuentaDebe(strCuenta);

        //cuenta haber
        strCuenta = "";
        pLineasTransaccion.setCuentaHaber(strCuenta);

		boDestino = false;

		//actualizar strcontable destino
		strKey = hsParam.get("ENT").toString();
		if (strKey.equals("Y") || strKey.equals("U") || strKey.equals("S"))
		{
			boDestino = true;
		}
		strKey = hsParam.get("VALOR").toString();
		if (boDestino && (strKey.equals("Y") || strKey.equals("S")) )
		{
			CenmanInsertTransation.updateImpUnitario(strAlmacen, conn, steAct.getIdRpto(), new Double(doImpLinea), steAct.getCantidadPedir(), pLineasTransaccion);
		}

		//actualizar stock destino
		strKey = hsParam.get("ENT").toString();
		if (strKey.equals("Y") || strKey.equals("U") || strKey.equals("S"))
		{
			boDestino = true;
			CenmanInsertTransation.updateStock(object, steAct.getCodRptoAlt(), strAlmacen,  CenManShared.getUbiTransPOT(), String.valueOf(hsParam.get("ESTADO_ENT")), steAct.getCantidadPedir(), false, true, hsParam);
			CenmanInsertTransation.actualizarStockPot(steAct.getIdRpto(), strAlmacen, conn, pLineasTransaccion, steAct.getCantidadPedir());
		}
		pLineasTransaccion.insert(conn);
	}

	/**
	 * Creates the movement header for one warehouse and returns its generated id, which callers
	 * use as the parent of the lines. The state is the in-progress state when EN_CURSO is Y or S,
	 * and the completed state otherwise. The OT id and the priority are set only when the request
	 * carries them, and the part reference is fixed at 0.
	 */
	private static long insertTransation(String strAlmacen, Long loIdOt, java.sql.Connection conn, Hashtable hsParam, String strTipoTrans, ICenmanEmIlmsGenerationPlannedNoteRequest request, String strCodTrans,Long loAno, Long loPeriodo)
		throws SQLException, CenBusinessRuleException, InvalidRequest
	{
		CenmanRptoMovimientos rptoMov = new CenmanRptoMovimientos();
		rptoMov.setCodigo(strCodTrans);

		rptoMov.setFecMovimientoExtended(new java.sql.Date(new java.util.Date().getTime()));//FECHA ACTUAL
 
		rptoMov.newId(conn);
		rptoMov.setCodTipoMov(strTipoTrans);
		rptoMov.setCodAlmOrigen(null);

		rptoMov.setCodAlmDestino(strAlmacen);
		rptoMov.setOrdenControl(String.valueOf(hsParam.get("OCD")));
		if (hsParam.get("EN_CURSO").equals("Y") || (hsParam.get("EN_CURSO").equals("S")))
		{
			rptoMov.setEstado(CenManShared.getTransEstCurso());
		}
		else
		{
			rptoMov.setEstado(CenManShared.getTransEstCompletada());
		}

		// año
		rptoMov.setAno(loAno);
		// periodo
		rptoMov.setPeriodo(loPeriodo);

		rptoMov.setCodReserva(null);
		if (loIdOt != null)
		{
			rptoMov.setIdOt(loIdOt);
		}

		rptoMov.setCodRecepcion(null);
		rptoMov.setCodSalida(null);
		rptoMov.setCodPedido(null);
		rptoMov.setCodProveedor(null);
		rptoMov.setCodRequerimiento(null);
		rptoMov.setCodDevolucion(null);
		
		CenmanInsertTransation.guardarCodTransEnCampos(strCodTrans, strTipoTrans, rptoMov, conn);
	
		rptoMov.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		rptoMov.setUpdateProgram(request.getClass().getName());
		rptoMov.setUpdateUser(String.valueOf(request.getUser().getId()));
		rptoMov.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		// prioridad del almacen para la transaccion POT
		if(request.getUnidad() != null)
			rptoMov.setCodPrioridad(request.getUnidad());

		rptoMov.setIdRpto(0L);
		rptoMov.insert(conn);
		return rptoMov.getIdMovimiento();
	}

	/**
	 * Writes every material and purchase request of the order as one newline-separated,
	 * fixed-width text and records each request in the database, all inside a manual transaction.
	 * All spare-part lines share one V number, while each purchase line gets its own P number.
	 * generationPlannedNoteCec receives the text and a file name; a true return commits the
	 * inserted rows and false rolls them back. The result code is 0 in both cases.
	 */
	private static void executeBusinessCec(ExecuteObject object) throws CenBusinessRuleException, InvalidRequest
	{
		ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest) (ICenmanEmIlmsGenerationPlannedNoteRequest) object.getRequest();
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;

		StringBuffer strTrame = new StringBuffer();
		String strNumVale="0";

		double dblCosteTotal = 0;

		ICenmanEmIlmsGenerationPlannedNoteResult result = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest rRequest = (ICenmanEmIlmsGenerationPlannedNoteRequest) (ICenmanEmIlmsGenerationPlannedNoteRequest) object.getRequest();

		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		String strFechaRequerida=null;

		CenmanEmOtPeticionMaterial pOtPetMat = null;
		CenmanEmOtPeticionCompra pOtPetCompra = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.ListPurchaseRequest lstPurchase = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.ListPurchaseRequest.PurchaseRequest objPurchase = null;

		String strNombreFich = CenManShared.getManFileNameVoucher();
		Date dFecAct = new Date(new java.util.Date().getTime());
		String strLoginName = null;
		BigDecimal bd = null;

		try
		{
			// Autocommit is turned off so that the commit or rollback after the file call decides
			// the fate of every row inserted below.
			object.getConnection().setAutoCommit(false);
            // Without a user, strLoginName stays null and the login column is written as 20
            // spaces.
            if (object.getRequest().getUser() != null)
            {
                GcssUser user = GcssUser.read(object.getConnection(), object.getRequest().getUser().getId());
                strLoginName=user.getLoginName();
            }


			stlList = request.getListsparepart();
			
			steAct = null;

			result = new CenmanEmIlmsGenerationPlannedNoteResultDOMImpl();
			lstPurchase = request.getListPurchaseRequest();
			objPurchase = null;
			int iRegsMaterialReq = (int)stlList.getSparepartCount();
			int iRegsPurchase = (int)lstPurchase.getPurchaseRequestCount();

			// The V number is fetched once for all spare-part lines, and only when there is at
			// least one line.
			if (iRegsMaterialReq>0)
				strNumVale= getRequestNumberCec(_MAT_REQUEST_TYPE);
				
				
			// Column widths are: type 2, number 10, OT number 20, first segment 10, part code 18,
			// description 60, warehouse 8, quantity 9, cost 15, date 10, delivery place 20 and
			// login 20, followed by a newline. Inside this loop the type is always V, because the
			// loop runs only when spare parts exist. A value longer than its width makes
			// buildStringFieldTrame throw.
			for (int intCont=0; intCont<iRegsMaterialReq; intCont++ )
			{
	//*****************************Datos relacionados con las peticiones de material*****************
				if (iRegsMaterialReq>0)
					strTrame.append(buildStringFieldTrame(_MAT_REQUEST_TYPE,2));
				else
					strTrame.append(buildStringFieldTrame(_MAT_PURCHASE_TYPE,2));

				strTrame.append(buildStringFieldTrame(strNumVale,10));
				strTrame.append(buildStringFieldTrame(rRequest.getNumOt().trim(),20));
				strTrame.append(buildStringFieldTrame(rRequest.getSegmento1(),10));
				steAct = stlList.getSparepart(intCont);
				strTrame.append(buildStringFieldTrame(steAct.getCodRptoAlt(),18));
				strTrame.append(buildStringFieldTrame(getDescRpto(steAct.getCodRptoAlt(), object),60));
				strTrame.append(buildStringFieldTrame(steAct.getAlmacen(),8));

				strTrame.append(buildNumericFieldTrame( steAct.getCantidadPedir().toString(),9,0));
				// The line cost is the quantity times the part's unit price in that warehouse (0
				// if there is none), rounded to three decimals. It is written as 11 integer and 4
				// decimal digits without a separator, so 12.34567 becomes 12.346 and then
				// 000000000123460.
				dblCosteTotal =  steAct.getCantidadPedir() * getImpUnitario(steAct.getIdRpto(), steAct.getAlmacen(), object);
				strTrame.append(buildNumericFieldTrame(String.valueOf(Math.rint(dblCosteTotal*1000)/1000), 11,4));

				// The date is written as dd/MM/yyyy, which is always 10 characters, and is
				// appended without padding.
				strFechaRequerida = formato.format(steAct.getFechaRequeridaDat());
				strTrame.append(strFechaRequerida);

				if (steAct.getLugarEntrega()!=null)
					strTrame.append(buildStringFieldTrame(steAct.getLugarEntrega(),20));
				else
					strTrame.append(buildStringFieldTrame("",20));

				//*******************inserccion del material para la orden de trabajo**************
				pOtPetMat = new CenmanEmOtPeticionMaterial();
				pOtPetMat.newId(object.getConnection());
				pOtPetMat.setIdOt(rRequest.getIdOt());
				pOtPetMat.setIdRpto(steAct.getIdRpto());
				pOtPetMat.setCodAlmacen(steAct.getAlmacen());
				pOtPetMat.setFechaRequerida(new Date(steAct.getFechaRequeridaDat() .getTime()));
				if (steAct.getLugarEntrega()!=null)
					pOtPetMat.setLugarEntrega(steAct.getLugarEntrega());
				// The login column is appended here, so in the text it follows the delivery place
				// even though the material row is still being filled.
				if (strLoginName!=null)
					strTrame.append(buildStringFieldTrame(strLoginName,20));
				else
					strTrame.append(buildStringFieldTrame("",20));

				pOtPetMat.setCantidadPeticion(steAct.getCantidadPedir());
				pOtPetMat.setValePlanificado(strNumVale);
				pOtPetMat.setEstado(CenManShared.getStateNewMaterialRequest());
				pOtPetMat.setCentroCoste(rRequest.getSegmento1());
				pOtPetMat.setCreateDateExtended(dFecAct);
				pOtPetMat.setUpdateDateExtended(dFecAct);
				pOtPetMat.setUpdateProgram(_NAME_CLASS);
				pOtPetMat.setCreateUser(String.valueOf(rRequest.getUser().getId()));
				pOtPetMat.setUpdateUser(String.valueOf(rRequest.getUser().getId()));
				// Each material row is inserted as soon as its line is built. None of these rows
				// becomes permanent until the commit that follows the file call.
				pOtPetMat.insert(object.getConnection());
				strTrame.append("\n");
				//******************fin de inserccion del material para la orden de trabajo ********
			}//Sparepart End


			// Purchase lines use the same layout. The part code and warehouse columns are empty,
			// the free-text description fills the 60-character column, and the cost is the
			// quantity times the given unit price. The type column is V when the request also has
			// spare parts and P otherwise.
			for (int intCont=0;  intCont< iRegsPurchase; intCont++ )
			{
			//*****************************Datos relacionados con las peticiones de compra*****************
				strNumVale = getRequestNumberCec(_MAT_PURCHASE_TYPE);

				if (iRegsMaterialReq>0)
					strTrame.append(buildStringFieldTrame(_MAT_REQUEST_TYPE,2));
				else
					strTrame.append(buildStringFieldTrame(_MAT_PURCHASE_TYPE,2));

				strTrame.append(buildStringFieldTrame(strNumVale,10));
				strTrame.append(buildStringFieldTrame(rRequest.getNumOt().trim(),20));
				strTrame.append(buildStringFieldTrame(rRequest.getSegmento1(),10));
				objPurchase = lstPurchase.getPurchaseRequest(intCont);

				strTrame.append(buildStringFieldTrame("",18));
				strTrame.append(buildStringFieldTrame(objPurchase.getDescMaterial(),60));
				strTrame.append(buildStringFieldTrame("",8));
				strTrame.append(buildNumericFieldTrame(objPurchase.getCantPedir().toString(),9,0));

				dblCosteTotal =  objPurchase.getCantPedir() * objPurchase.getPrecioUnitario();
				strTrame.append(buildNumericFieldTrame(String.valueOf(Math.rint(dblCosteTotal*1000)/1000), 11,4));


				strFechaRequerida = formato.format(objPurchase.getFechaRequerida());
				strTrame.append(strFechaRequerida);

				if (objPurchase.getLugarEntrega()!=null)
					strTrame.append(buildStringFieldTrame(objPurchase.getLugarEntrega(),20));
				else
					strTrame.append(buildStringFieldTrame("",20));

				if (strLoginName!=null)
					strTrame.append(buildStringFieldTrame(strLoginName,20));
				else
					strTrame.append(buildStringFieldTrame("",20));

				// peticion de compra
				pOtPetCompra = new CenmanEmOtPeticionCompra();
				pOtPetCompra.newId(object.getConnection());
				pOtPetCompra.setDescMaterial(objPurchase.getDescMaterial());
				pOtPetCompra.setIdOt(rRequest.getIdOt());
				// Quantity, unit price and pending quantity are stored through longValue, so any
				// fraction is dropped: a unit price of 12.75 is stored as 12.
				pOtPetCompra.setCantPedir(objPurchase.getCantPedir().longValue());
				pOtPetCompra.setPrecioUnitario(objPurchase.getPrecioUnitario().longValue());
				pOtPetCompra.setFechaRequerida(new Date(objPurchase.getFechaRequerida() .getTime()));
				pOtPetCompra.setLugarEntrega(objPurchase.getLugarEntrega());
				pOtPetCompra.setCantPteRecibir(objPurchase.getCantPedir().longValue());
				pOtPetCompra.setCodPetCompra(strNumVale);
				pOtPetCompra.setCodEstado(CenManShared.getStateNewMaterialRequest());
				pOtPetCompra.setCodCentroCoste(request.getSegmento1());
				pOtPetCompra.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pOtPetCompra.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pOtPetCompra.setUpdateProgram(_NAME_CLASS);
				pOtPetCompra.setUpdateUser(String.valueOf(rRequest.getUser().getId()));
				pOtPetCompra.insert(object.getConnection());
				strTrame.append("\n");
				
			}//Purchase End
	
			// The file name is the configured base name with the file sequence appended. Only the
			// boolean returned by the call below decides between commit and rollback.
			strNombreFich += getNumSeqFichero();

			if (CenManEmILmsGenerationPlannedNote.generationPlannedNoteCec(strNombreFich, strTrame.toString(),object)){
				object.getConnection().commit();
			}
			else{
				object.getConnection().rollback();
			}

			result.setCodReturn(0L);
			result.validateMandatoryFields();
			object.setBusinessObject(result);

		}
		catch(InvalidResult e)
		{
			treatXmlFormatException(e,object);
		}
		catch (InvalidValueFormatException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (MissingMandatoryFieldException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (SQLException e)
		{
			treatSQLException(e,object);
		}
		catch(CenBusinessRuleException ex)
		{
			log.info("####ERROR NEGOCIO");

				throw ex;
		}
	}






	/**
	 * Looks up the PEMS call parameter for company sequence 1 and returns true only when its value
	 * equals the enabled marker. An empty result raises ErrorParametroNoEsta; when there are
	 * several rows, the first one decides. SQL errors go to treatSQLException without a rollback.
	 */
	private static boolean checkParametrizationInstalationInterfazPems(ExecuteObject object) throws CenBusinessRuleException
	{
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		Connection conn = null;

		try {
			conn = object.getConnection();
			vecParam = CenmanParametrizacionInstalc.search(conn, _PARAMETRO + CenManShared.getParameterCallIpems() + _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA, null);
			if (vecParam.isEmpty()) {
				launchException(_NOT_EXIST_PARAMETER);
			} else {
				pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(_INPUT);
				if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
					booResult = true;
			}
		}
		catch (SQLException e) {
			treatSQLException(e);
		}
		return booResult;
	}

	
	/**
	 * Applies the same rule as the PEMS check to the EBS parameter: no row is an error, and
	 * otherwise the first row decides.
	 */
	private static boolean checkParametrizationInstalationInterfazEbs(ExecuteObject object) throws CenBusinessRuleException
	{
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		Connection conn = null;

		try {
			conn = object.getConnection();
			vecParam = CenmanParametrizacionInstalc.search(conn, _PARAMETRO + CenManShared.getManEnableActIntEbs() + _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA, null);
			if (vecParam.isEmpty()) {
				launchException(_NOT_EXIST_PARAMETER);
			} else {
				pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(_INPUT);
				if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
					booResult = true;
			}
		}
		catch (SQLException e) {
			treatSQLException(e);
		}
		return booResult;
	}


	/**
	 * Unlike the PEMS and EBS checks, this check demands exactly one row; zero rows and several
	 * rows both raise ErrorParametroNoEsta.
	 */
	public static boolean checkParametrizationInstalationInterfazSap(ExecuteObject object) throws CenBusinessRuleException
	{
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		Connection conn = null;

		try {
			conn = object.getConnection();
			vecParam = CenmanParametrizacionInstalc.search(conn, _PARAMETRO + CenManShared.getManEnableSapSegasInt() + _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA, null);
			if (vecParam.size() != 1) {
				launchException(_NOT_EXIST_PARAMETER);
			} else {
				pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(_INPUT);
				if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
					booResult = true;
			}
		}
		catch (SQLException e) {
			treatSQLException(e);
		}
		return booResult;
	}

	/**
	 * Exactly-one-row check of the warehouse management parameter. Its result selects
	 * executeBusinessTrans.
	 */
	public static boolean checkParametrizationInstalationAlmacenes(ExecuteObject object) throws CenBusinessRuleException
    {
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;
        Connection conn = null;

        try {
            conn = object.getConnection();
            vecParam = CenmanParametrizacionInstalc.search(conn, _PARAMETRO + CenManShared.getActivarGestionAlmacenes()+ _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA, null);
            if (vecParam.size() != 1) {
                launchException(_NOT_EXIST_PARAMETER);
            } else {
                pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(_INPUT);
                if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
                    booResult = true;
            }
        }
        catch (SQLException e) {
            treatSQLException(e);
        }
        return booResult;
    }

    /**
     * Exactly-one-row check of the CEC parameter. Its result selects executeBusinessCec when no
     * higher-priority interface is enabled.
     */
    public static boolean checkParametrizationInstalationCEC(ExecuteObject object) throws CenBusinessRuleException
    {
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;
        Connection conn = null;

        try {
            conn = object.getConnection();
            vecParam = CenmanParametrizacionInstalc.search(conn, _PARAMETRO + CenManShared.getActivarInterfacesCEC() + _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA, null);
            if (vecParam.size() != 1) {
                launchException(_NOT_EXIST_PARAMETER);
            } else {
                pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(_INPUT);
                if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
                    booResult = true;
            }
        }
        catch (SQLException e) {
            treatSQLException(e);
        }
        return booResult;
    }

	/**
	 * Concatenates one fixed-width frame per batch. The first item of a batch contributes the long
	 * header plus its own part fields, and each later item adds only its 6-character code and
	 * 9-digit quantity. A batch closes at its 112th item, at the end of the list, or before an
	 * item whose warehouse, date text or delivery place differs. Only this branch runs
	 * controlChangeToNLastTrame on a full batch before sending it.
	 */
	private static void executeBusinessOpenlink(ExecuteObject object) throws CenBusinessRuleException, InvalidRequest
	{
		ICenmanEmIlmsGenerationPlannedNoteResult result = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;

		String strInputTrame = "";
		int intContBateria = 0;
		boolean booLastTrame = false;

		// Formateado por vector
		Vector vecIdRpto=new Vector(_DATA_BATTERY_SIZE);
		Vector vecCantPedir=new Vector(_DATA_BATTERY_SIZE);
		
		try
		{
			stlList = request.getListsparepart();
			
			steAct = null;
			result = new CenmanEmIlmsGenerationPlannedNoteResultDOMImpl();
			long lNUMELEMENT = (long)stlList.getSparepartCount();
			for (int intCont = 0; intCont < lNUMELEMENT; intCont++)
			{
				// Evaluated before the counter is incremented, so the test sees the number of
				// items already in the batch, not counting this one.
				booLastTrame = controlLastTrame(intCont, intContBateria, stlList, object);
				steAct = stlList.getSparepart(intCont);
				intContBateria++;
				vecIdRpto.addElement(steAct.getIdRpto());
				vecCantPedir.addElement(steAct.getCantidadPedir());
				
				strInputTrame += buildTrameOpenlink(intContBateria, steAct, request, object);
				if (booLastTrame)
				{
					// When a batch is full at 112 items and the next item has the same grouping
					// key, one character of the frame is set to N.
					strInputTrame = controlChangeToNLastTrame(intCont, intContBateria, stlList, strInputTrame, object);
					
					CenManEmILmsMaterialRequestSupply supply = new CenManEmILmsMaterialRequestSupply();

					// The supply takes the warehouse, date and place from the batch's last item;
					// under the grouping rule these match every item in the batch.
					supply.loadDataGeneration(request.getIdOt(), steAct.getAlmacen(), steAct.getFechaRequeridaStr(), steAct.getFechaRequeridaDat(), steAct.getLugarEntrega(), vecIdRpto, vecCantPedir);

					generationPlannedNote(log, supply, strInputTrame, object);

					// Frame, counter and vectors are reset here, so the next item starts a new
					// header.
					strInputTrame = "";
					intContBateria = 0;

					vecIdRpto.removeAllElements();
					vecCantPedir.removeAllElements();
				}
			}//Sparepart End

			result.setCodReturn(0L);
			result.validateMandatoryFields();
			object.setBusinessObject(result);
		}
		catch(InvalidResult e)
		{
			treatXmlFormatException(e,object);
		}
		catch (InvalidValueFormatException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (MissingMandatoryFieldException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (SQLException e)
		{
			treatSQLException(e,object);
		}
	}




	/**
	 * Uses the same batching as the OPENLINK branch, with buildTrameHTTP supplying the frame
	 * pieces and no N marker applied to full batches. Every batch is sent through
	 * generationPlannedNote. No commit is made here; executeBusinessImpl commits once at the end.
	 */
	private static void executeBusinessHTTP(ExecuteObject object) throws CenBusinessRuleException, InvalidRequest
	{
		ICenmanEmIlmsGenerationPlannedNoteResult result = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;

		String strInputTrame = "";
		int intContBateria = 0;
		boolean booLastTrame = false;

		// Formateado por vector
		Vector vecIdRpto=new Vector(_DATA_BATTERY_SIZE);
		Vector vecCantPedir=new Vector(_DATA_BATTERY_SIZE);

		try
		{
			stlList = request.getListsparepart();
			steAct = null;
			result = new CenmanEmIlmsGenerationPlannedNoteResultDOMImpl();
			long lNUMELEMENT = (long)stlList.getSparepartCount();
			for (int intCont = 0; intCont < lNUMELEMENT; intCont++)
			{
				booLastTrame = controlLastTrame(intCont, intContBateria, stlList, object);
				steAct = stlList.getSparepart(intCont);
				intContBateria++;
				vecIdRpto.addElement(steAct.getIdRpto());
				vecCantPedir.addElement(steAct.getCantidadPedir());
				strInputTrame += buildTrameHTTP(intContBateria, steAct, request, object);

				if (booLastTrame)
				{
					
					CenManEmILmsMaterialRequestSupply supply = new CenManEmILmsMaterialRequestSupply();

					supply.loadDataGeneration(request.getIdOt(), steAct.getAlmacen(), steAct.getFechaRequeridaStr(), steAct.getFechaRequeridaDat(), steAct.getLugarEntrega(), vecIdRpto, vecCantPedir);

					generationPlannedNote(log, supply, strInputTrame, object);

					strInputTrame = "";
					intContBateria = 0;
					vecIdRpto.removeAllElements();
					vecCantPedir.removeAllElements();
				}
			}//Sparepart End

			result.setCodReturn(0L);
			result.validateMandatoryFields();
			object.setBusinessObject(result);
		}
		catch (InvalidResult e)
		{
			treatXmlFormatException(e,object);
		}
		catch (InvalidValueFormatException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (MissingMandatoryFieldException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (SQLException e)
		{
			treatSQLException(e,object);
		}
	}

	/**
	 * For each batch, builds a list of header values followed by one array of part-code and
	 * integer-quantity pairs. It then calls generationPlannedNoteG3 and commits the connection
	 * after every batch. Batching follows controlLastTrame. A voucher number is taken at the start
	 * of every batch, and again when the place markers or the required date differ from the
	 * previous item. Only the voucher current when the batch's first item is processed goes into
	 * the header list.
	 */
	private static void executeBusinessG3(ExecuteObject object) throws CenBusinessRuleException, InvalidRequest
	{
		ICenmanEmIlmsGenerationPlannedNoteResult result = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAnt = null;
		ArrayList arrInputTrame = new ArrayList();
		int intContBateria = 0;
		boolean booLastTrame = false;
		boolean booIsFirst = true;

		// Formateado por vector
		Vector vecIdRpto=new Vector(_DATA_BATTERY_SIZE);
		Vector vecCantPedir=new Vector(_DATA_BATTERY_SIZE);
		String strPlannedVoucher="";
		String strLugar = "";
		String strLugarAnt = "";

		try
		{
			stlList = request.getListsparepart();
			steAct = null;
			steAnt = null;
			result = new CenmanEmIlmsGenerationPlannedNoteResultDOMImpl();
			int iNUMELEMENT = (int)stlList.getSparepartCount();
			Oceninterfacepv_SpareAndQuantity[] objSpare=null;
			// The array is sized for the whole request, so any batch fits. It is replaced by a
			// fresh array after each batch, so entries always fill from slot 0 without gaps.
			objSpare=new Oceninterfacepv_SpareAndQuantity[iNUMELEMENT];

			for (int intCont = 0; intCont < iNUMELEMENT; intCont++)
			{
				booLastTrame = controlLastTrame(intCont, intContBateria, stlList, object);
				steAct = stlList.getSparepart(intCont);
				// For the first item, the previous item is the item itself, so the date comparison
				// below starts out equal.
				if (intCont==0)
					steAnt=steAct;
				intContBateria++;
				vecIdRpto.addElement(steAct.getIdRpto());
				vecCantPedir.addElement(steAct.getCantidadPedir());

				// Each place marker becomes a single space when its item has no delivery place;
				// nothing else assigns these markers.
				if(steAct.getLugarEntrega()== null)
					strLugar=" ";

				if(steAnt.getLugarEntrega()== null)
					strLugarAnt=" ";

				if ((booIsFirst)||(!strLugar.equals(strLugarAnt))
					||(!steAct.getFechaRequeridaDat().equals(steAnt.getFechaRequeridaDat())))
				{
					strPlannedVoucher=getVoucherNumber(object);
					booIsFirst=false;
				}

				log.trace("I=" + intCont + " Voucher:" + strPlannedVoucher);
				arrInputTrame = buildTrameG3(arrInputTrame, intContBateria, steAct, request, strPlannedVoucher, objSpare, object);

				if (booLastTrame)
				{
					CenManEmILmsMaterialRequestSupply supply = new CenManEmILmsMaterialRequestSupply();
					supply.loadDataGeneration(request.getIdOt(), steAct.getAlmacen(), steAct.getFechaRequeridaStr(), steAct.getFechaRequeridaDat(), steAct.getLugarEntrega(), vecIdRpto, vecCantPedir);

					// TRAZA
					objSpare = prepareObjSpare(objSpare);
					for (int lo=0; lo<objSpare.length; lo++)
					{
						Log.getInstance().info("Arr Obj , i=" + lo);
						Log.getInstance().info("Arr Obj , SP=" + objSpare[lo].getSpare_part_code());
						Log.getInstance().info("Arr Obj , CT=" + objSpare[lo].getQuantity());
					}
					arrInputTrame.add(objSpare);

					log.trace("TRAMA CONSTRUIDA G3/EBS:");

					for (int i = 0; i < arrInputTrame.size(); i++)
					{
						log.trace("Elemento->" + arrInputTrame.get(i));
					}

					generationPlannedNoteG3(log, supply, arrInputTrame, object);
					// Each batch is committed right after it is sent, so a failure in a later
					// batch does not undo earlier batches.
					object.getConnection().commit();

					intContBateria = 0;
					vecIdRpto.removeAllElements();
					vecCantPedir.removeAllElements();
					objSpare=new Oceninterfacepv_SpareAndQuantity[iNUMELEMENT];
					arrInputTrame = new ArrayList();
					booIsFirst = true;
				}
				// The previous item is refreshed after every pass, including the last pass of a
				// batch, so the next batch compares against it.
				steAnt = stlList.getSparepart(intCont);
			}//Sparepart End

			result.setCodReturn(0L);
			result.validateMandatoryFields();
			object.setBusinessObject(result);
		}
		catch (InvalidResult e)
		{
			treatXmlFormatException(e,object);
		}
		catch (InvalidValueFormatException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (MissingMandatoryFieldException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (SQLException e)
		{
			treatSQLException(e,object);
		}
	}

	/**
	 * Mirrors executeBusinessG3, but uses SpareAndQuantity entries and
	 * generationPlannedNoteG3Direct. Batching, voucher choice and the commit after each batch
	 * follow the same rules.
	 */
	private static void executeBusinessDirectG3(ExecuteObject object) throws CenBusinessRuleException, InvalidRequest
	{
		ICenmanEmIlmsGenerationPlannedNoteResult result = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAnt = null;
		ArrayList arrInputTrame = new ArrayList();
		int intContBateria = 0;
		boolean booLastTrame = false;
		boolean booIsFirst = true;

		// Formateado por vector
		Vector vecIdRpto=new Vector(_DATA_BATTERY_SIZE);
		Vector vecCantPedir=new Vector(_DATA_BATTERY_SIZE);
		String strPlannedVoucher="";
		String strLugar = "";
		String strLugarAnt = "";

		try
		{
			stlList = request.getListsparepart();
			steAct = null;
			steAnt = null;
			result = new CenmanEmIlmsGenerationPlannedNoteResultDOMImpl();
			int iNUMELEMENT = (int)stlList.getSparepartCount();
			SpareAndQuantity[] objSpare = null;
			objSpare = new SpareAndQuantity[iNUMELEMENT];

			for (int intCont = 0; intCont < iNUMELEMENT; intCont++)
			{
				booLastTrame = controlLastTrame(intCont, intContBateria, stlList, object);
				steAct = stlList.getSparepart(intCont);

				if (intCont==0)
					steAnt=steAct;

				intContBateria++;

				vecIdRpto.addElement(steAct.getIdRpto());
				vecCantPedir.addElement(steAct.getCantidadPedir());

				if(steAct.getLugarEntrega()== null)
					strLugar=" ";

				if(steAnt.getLugarEntrega()== null)
					strLugarAnt=" ";

				if ((booIsFirst)||(!strLugar.equals(strLugarAnt))
					||(!steAct.getFechaRequeridaDat().equals(steAnt.getFechaRequeridaDat())))
				{
					strPlannedVoucher=getVoucherNumber(object);
					booIsFirst=false;
				}

				log.trace("I=" + intCont + " Voucher:" + strPlannedVoucher);
				arrInputTrame = buildTrameG3Direct(arrInputTrame, intContBateria, steAct, request, strPlannedVoucher, objSpare, object);

				if (booLastTrame)
				{
					CenManEmILmsMaterialRequestSupply supply = new CenManEmILmsMaterialRequestSupply();
					supply.loadDataGeneration(request.getIdOt(), steAct.getAlmacen(), steAct.getFechaRequeridaStr(), steAct.getFechaRequeridaDat(), steAct.getLugarEntrega(), vecIdRpto, vecCantPedir);

					// TRAZA
					objSpare = prepareObjSpareDirect(objSpare);
					for (int lo=0; lo<objSpare.length; lo++)
					{
						Log.getInstance().info("Arr Obj , i=" + lo);
						Log.getInstance().info("Arr Obj , SP=" + objSpare[lo].getSpare_part_code());
						Log.getInstance().info("Arr Obj , CT=" + objSpare[lo].getQuantity());
					}
					arrInputTrame.add(objSpare);

					log.trace("TRAMA CONSTRUIDA G3/EBS:");

					for (int i = 0; i < arrInputTrame.size(); i++)
					{
						log.trace("Elemento->" + arrInputTrame.get(i));
					}

					generationPlannedNoteG3Direct(supply, arrInputTrame, object);
					object.getConnection().commit();

					intContBateria = 0;
					vecIdRpto.removeAllElements();
					vecCantPedir.removeAllElements();
					objSpare = new SpareAndQuantity[iNUMELEMENT];
					arrInputTrame = new ArrayList();
					booIsFirst = true;
				}
				steAnt = stlList.getSparepart(intCont);
			}//Sparepart End

			result.setCodReturn(0L);
			result.validateMandatoryFields();
			object.setBusinessObject(result);
		}
		catch (InvalidResult e)
		{
			treatXmlFormatException(e,object);
		}
		catch (InvalidValueFormatException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (MissingMandatoryFieldException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (SQLException e)
		{
			treatSQLException(e,object);
		}
	}

	/**
	 * Builds one voucher object per batch. Its header holds company, work order, cost center and
	 * store from the batch's first item, and it has one position per item with date, place, code,
	 * quantity and unit. Batches split only on a warehouse change or on size
	 * (controlLastTrameSap), so dates and places can vary inside a batch; they are therefore also
	 * collected in vecFechas and vecLugar for the supply. Each batch is sent with
	 * generationPlannedNoteSapDirect and committed.
	 */
	private static void executeBusinessSap(ExecuteObject object) throws CenBusinessRuleException, InvalidRequest
	{
		ICenmanEmIlmsGenerationPlannedNoteResult result = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;
		ArrayList arrInputTrame = new ArrayList();
		int intContBateria = 0;
		boolean booLastTrame = false;

		// Formateado por vector
		Vector vecIdRpto=new Vector(_DATA_BATTERY_SIZE);
		Vector vecCantPedir=new Vector(_DATA_BATTERY_SIZE);
		Vector vecFechas=new Vector(_DATA_BATTERY_SIZE);
		Vector vecLugar = new Vector(_DATA_BATTERY_SIZE);

		ZTrfcWsVoucherCreation pVoucherCreation = new ZTrfcWsVoucherCreation();
		// The header object is reused for every batch; its fields are rewritten when the next
		// batch's first item is built.
		ZwsWoiVoucherCreationCab pVoucherCab = new ZwsWoiVoucherCreationCab();

		try
		{
			stlList = request.getListsparepart();
			steAct = null;
			result = new CenmanEmIlmsGenerationPlannedNoteResultDOMImpl();
			int iNUMELEMENT=(int)stlList.getSparepartCount();
			ZwsWoiVoucherCreationPos[] objSpare = null;
			objSpare = new ZwsWoiVoucherCreationPos[iNUMELEMENT];

			for (int intCont = 0; intCont < iNUMELEMENT; intCont++)
			{
				booLastTrame = controlLastTrameSap(intCont, intContBateria, stlList, object);
				steAct = stlList.getSparepart(intCont);

				intContBateria++;

				vecIdRpto.addElement(steAct.getIdRpto());
				vecCantPedir.addElement(steAct.getCantidadPedir());
				vecFechas.addElement(steAct.getFechaRequeridaDat());
				vecLugar.addElement(steAct.getLugarEntrega());

				log.trace("I=" + intCont);
				buildTrameSap(intContBateria, steAct, objSpare, object, pVoucherCab);

				if (booLastTrame)
				{
					CenManEmILmsMaterialRequestSupply supply = new CenManEmILmsMaterialRequestSupply();
					// The supply receives the dates and places of every item in vecFechas and
					// vecLugar, alongside the single date and place of the batch's last item.
					supply.loadDataGenerationSap(request.getIdOt(), steAct.getAlmacen(), steAct.getFechaRequeridaStr(), steAct.getFechaRequeridaDat(), steAct.getLugarEntrega(), vecIdRpto, vecCantPedir, vecFechas, vecLugar);

					// TRAZA
					objSpare = prepareObjSpareSap(objSpare);
					for (int lo=0; lo<objSpare.length; lo++)
					{
						Log.getInstance().info("Arr Obj , i=" + lo);
						Log.getInstance().info("Arr Obj , Rpto=" + objSpare[lo].getSparePart());
						Log.getInstance().info("Arr Obj , Quantity=" + objSpare[lo].getQuantity());
						Log.getInstance().info("Arr Obj , Req Date=" + objSpare[lo].getReqDate());
						Log.getInstance().info("Arr Obj , Del Place=" + objSpare[lo].getDelPlace());
					}
					pVoucherCreation.setHead(pVoucherCab);
					pVoucherCreation.setItItems(objSpare);

					arrInputTrame.add(pVoucherCreation);

					log.info("Cab. Company:" + pVoucherCreation.getHead().getCompany());
					log.info("Cab. Cost Center:" + pVoucherCreation.getHead().getCostCenter());
					log.info("Cab. Store:" + pVoucherCreation.getHead().getStore());
					log.info("Cab. Work order:" + pVoucherCreation.getHead().getWorkOrder());

					CenManEmILmsGenerationPlannedNote.generationPlannedNoteSapDirect(log, supply, pVoucherCreation, object);
					object.getConnection().commit();

					intContBateria = 0;
					vecIdRpto.removeAllElements();
					vecCantPedir.removeAllElements();
					vecFechas.removeAllElements();
					vecLugar.removeAllElements();
					objSpare=new ZwsWoiVoucherCreationPos[iNUMELEMENT];
					arrInputTrame = new ArrayList();
					// A new voucher wrapper is made for each batch, while the header object
					// carries over.
					pVoucherCreation = new ZTrfcWsVoucherCreation();
				}
			}

			result.setCodReturn(0L);
			result.validateMandatoryFields();
			object.setBusinessObject(result);
		}
	catch(InvalidResult e)
	{
		treatXmlFormatException(e,object);
	}
		catch (InvalidValueFormatException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (MissingMandatoryFieldException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (SQLException e)
		{
			treatSQLException(e,object);
		}
		catch(CenBusinessRuleException ex)
		{
			log.info("####ERROR NEGOCIO");

				throw ex;
		}
	}



	/**
	 * Sends the whole request as a single document, with no batching. One transaction number, the
	 * highest material request id plus one, goes into the header and to the supply. The header
	 * comes from the first item and from the request: the company from the warehouse, the store
	 * from the project value, the cost center from the center, and the movement class from the
	 * nature. One send is followed by one commit.
	 */
	private static void executeBusinessSapEpsa(ExecuteObject object) throws CenBusinessRuleException, InvalidRequest
	{
		ICenmanEmIlmsGenerationPlannedNoteResult result = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;
		ArrayList arrInputTrame = new ArrayList();
		int intContBateria = 0;
		String strNumTransaccion = "";

		// Formateado por vector
		Vector vecIdRpto=new Vector(_DATA_BATTERY_SIZE);
		Vector vecCantPedir=new Vector(_DATA_BATTERY_SIZE);
		Vector vecFechas=new Vector(_DATA_BATTERY_SIZE);
		Vector vecLugar = new Vector(_DATA_BATTERY_SIZE);

        OrdenesDeTrabajoOrdenDeTrabajo pVale = new OrdenesDeTrabajoOrdenDeTrabajo();
        OrdenesDeTrabajoOrdenDeTrabajoCabecera pValeCab = new OrdenesDeTrabajoOrdenDeTrabajoCabecera();
        CenManEmILmsMaterialRequestSupply supply = new CenManEmILmsMaterialRequestSupply();

		try
		{
			stlList = request.getListsparepart();
			steAct = null;
			result = new CenmanEmIlmsGenerationPlannedNoteResultDOMImpl();
			
			strNumTransaccion = getNumTransaccionSap(object);
			
			int iNUMELEMENT=(int)stlList.getSparepartCount();
			OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle[] objSpare = null;
			objSpare = new OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle[iNUMELEMENT];

			log.info("Num. Elementos:" + iNUMELEMENT);

			for (int intCont = 0; intCont < iNUMELEMENT; intCont++)
			{
				steAct = stlList.getSparepart(intCont);

				intContBateria++;

				vecIdRpto.addElement(steAct.getIdRpto());
				vecCantPedir.addElement(steAct.getCantidadPedir());
				vecFechas.addElement(steAct.getFechaRequeridaDat());
				vecLugar.addElement(steAct.getLugarEntrega());

				log.trace("I=" + intCont);
				buildTrameSapEpsa(intContBateria, steAct, objSpare, object, pValeCab, strNumTransaccion);
                // Called after every item with the growing vectors, so on its last call they hold
                // the ids, quantities and dates of all items.
                supply.loadDataGenerationSapEpsa(request.getIdOt(), steAct.getAlmacen(), steAct.getFechaRequeridaDat(), request.getCentro(), request.getUnidad(), strNumTransaccion, vecIdRpto, vecCantPedir, vecFechas);
			}

				// Every slot is filled because the counter is never reset in this branch. The
				// array is then compacted to the entries that have a material code.
				objSpare = prepareObjSpareSapEpsa(objSpare);
				pValeCab.setDetalle(objSpare);
				pVale.setCabecera(pValeCab);

		arrInputTrame.add(pVale);

		log.info("Cab. Empresa:" + pVale.getCabecera().getEmpresa());
		log.info("Cab. Orden Inv:" + pVale.getCabecera().getCeco_Orden_Inversion());
		log.info("Cab. Almacén:" + pVale.getCabecera().getAlmacen());
		log.info("Cab. OT:" + pVale.getCabecera().getOrden_Trabajo());
		log.info("Cab. Clase Mov:" + pVale.getCabecera().getClase_Movimiento());
		log.info("Cab. Transacción:" + pVale.getCabecera().getTransaccion());

				// TRAZA
				for (int lo=0; lo<objSpare.length; lo++)
				{
					Log.getInstance().info("Arr Obj , i=" + lo);
					Log.getInstance().info("Arr Obj , Rpto=" + objSpare[lo].getMaterial());
					Log.getInstance().info("Arr Obj , Quantity=" + objSpare[lo].getCantidad());
					Log.getInstance().info("Arr Obj , Req Date=" + objSpare[lo].getFecha_Pedido());
				}

				CenManEmILmsGenerationPlannedNote.generationPlannedNoteSapEpsaDirect(log, supply, pVale, object);
				object.getConnection().commit();

			result.setCodReturn(0L);
			result.validateMandatoryFields();
			object.setBusinessObject(result);
		}
		catch(InvalidResult e)
		{
			treatXmlFormatException(e,object);
		}
		catch (InvalidValueFormatException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (MissingMandatoryFieldException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (SQLException e)
		{
			treatSQLException(e,object);
		}
		catch(CenBusinessRuleException ex)
		{
				log.info("####ERROR NEGOCIO");

				throw ex;
		}
	}

	/**
	 * Batches split on a warehouse change or on size (controlLastTrameKplc). Each batch gets a
	 * voucher number at its first item, built from that item's return flag: T when the flag is 0
	 * and R otherwise. The text frame is the KPLC header plus one line per item from
	 * buildTrameKplc.
	 */
	private static void executeBusinessKplc(ExecuteObject object) throws CenBusinessRuleException, InvalidRequest
	{
		ICenmanEmIlmsGenerationPlannedNoteResult result = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;

		String strInputTrame = "";
		String strVoucherNumber = "";
		int intContBateria = 0;
		boolean booLastTrame = false;

		// Formateado por vector
		Vector vecIdRpto=new Vector(_DATA_BATTERY_SIZE);
		Vector vecCantPedir=new Vector(_DATA_BATTERY_SIZE);

		try
		{
			stlList = request.getListsparepart();
			steAct = null;
			result = new CenmanEmIlmsGenerationPlannedNoteResultDOMImpl();
			
			long lNUMELEMENT = (long)stlList.getSparepartCount();
			for (int intCont = 0; intCont < lNUMELEMENT; intCont++)
			{
				booLastTrame = controlLastTrameKplc(intCont, intContBateria, stlList, object);
				steAct = stlList.getSparepart(intCont);

				intContBateria++;

				vecIdRpto.addElement(steAct.getIdRpto());
				vecCantPedir.addElement(steAct.getCantidadPedir());

				// Only the first item of a batch chooses the voucher, so later items reuse it even
				// when their return flag differs.
				if(intContBateria == 1)
				{
					strVoucherNumber = getVoucherNumber(steAct.getFlgDevolucion().longValue());
				}

				strInputTrame += buildTrameKplc(intContBateria, steAct, strVoucherNumber, object);

				if (booLastTrame)
				{
					CenManEmILmsMaterialRequestSupply supply = new CenManEmILmsMaterialRequestSupply();

					supply.loadDataGeneration(request.getIdOt(), steAct.getAlmacen(), steAct.getFechaRequeridaStr(), steAct.getFechaRequeridaDat(), steAct.getLugarEntrega(), vecIdRpto, vecCantPedir);

					// The return flag of the batch's last item is passed with the send, while the
					// voucher letter came from the first item.
					generationPlannedNoteKplc(log, supply, strInputTrame, strVoucherNumber, object, steAct.getFlgDevolucion());

					strInputTrame = "";
					intContBateria = 0;
					vecIdRpto.removeAllElements();
					vecCantPedir.removeAllElements();
				}
			}//Sparepart End

			result.setCodReturn(0L);
			result.validateMandatoryFields();
			object.setBusinessObject(result);
		}
		catch(InvalidResult e)
		{
			treatXmlFormatException(e,object);
		}
		catch (InvalidValueFormatException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (MissingMandatoryFieldException e)
		{
			treatXmlFormatException(e,object);
		}
		catch (SQLException e)
		{
			treatSQLException(e,object);
		}
	}


	/**
	 * Copies the entries that have a part code into an array of exactly that size. Each entry
	 * keeps its original index, which works because the builders fill the array from index 0
	 * without gaps. The copies are new objects that hold only the code and the quantity.
	 */
	private static Oceninterfacepv_SpareAndQuantity[] prepareObjSpare(Oceninterfacepv_SpareAndQuantity[] objSpare)
	{
		int cont = 0;

		for (int i=0; i<objSpare.length; i++)
		{
			if((objSpare[i] != null) && (objSpare[i].getSpare_part_code() != null))
			{
				cont++;
			}
		}

		Oceninterfacepv_SpareAndQuantity[] objSpareReturn=new Oceninterfacepv_SpareAndQuantity[cont];

		for (int i=0; i<objSpare.length; i++)
		{
			if((objSpare[i] != null)&&(objSpare[i].getSpare_part_code() != null))
			{
				objSpareReturn[i] = new Oceninterfacepv_SpareAndQuantity();
				objSpareReturn[i].setSpare_part_code(objSpare[i].getSpare_part_code());
				objSpareReturn[i].setQuantity(objSpare[i].getQuantity());
			}
		}
		return objSpareReturn;
	}

	/**
	 * Same compaction for SpareAndQuantity entries.
	 */
	private static SpareAndQuantity[] prepareObjSpareDirect(SpareAndQuantity[] objSpare)
	{
		int cont = 0;

		for (int i=0; i<objSpare.length; i++)
		{
			if((objSpare[i] != null) && (objSpare[i].getSpare_part_code() != null))
			{
				cont++;
			}
		}

		SpareAndQuantity[] objSpareReturn=new SpareAndQuantity[cont];

		for (int i=0; i<objSpare.length; i++)
		{
			if((objSpare[i] != null)&&(objSpare[i].getSpare_part_code() != null))
			{
				objSpareReturn[i] = new SpareAndQuantity();
				objSpareReturn[i].setSpare_part_code(objSpare[i].getSpare_part_code());
				objSpareReturn[i].setQuantity(objSpare[i].getQuantity());			
			}
		}
		return objSpareReturn;
	}

	/**
	 * Same compaction for SAP positions, copying part, quantity, place, date and unit.
	 */
	private static ZwsWoiVoucherCreationPos[] prepareObjSpareSap(ZwsWoiVoucherCreationPos[] objSpare)
	{
		int cont = 0;

		for (int i=0; i<objSpare.length; i++)
		{
			if(objSpare[i] != null && objSpare[i].getSparePart() != null)
			{
				cont++;
			}
		}

		ZwsWoiVoucherCreationPos[] objSpareReturn = new ZwsWoiVoucherCreationPos[cont];

		for (int i=0; i<objSpare.length; i++)
		{
			if(objSpare[i] != null && objSpare[i].getSparePart() != null)
			{
				objSpareReturn[i] = new ZwsWoiVoucherCreationPos();
				objSpareReturn[i].setSparePart(objSpare[i].getSparePart());
				objSpareReturn[i].setQuantity(objSpare[i].getQuantity());
				objSpareReturn[i].setDelPlace(objSpare[i].getDelPlace());
				objSpareReturn[i].setReqDate(objSpare[i].getReqDate());
				objSpareReturn[i].setUnit(objSpare[i].getUnit());

			}
		}
		return objSpareReturn;
	}

	/**
	 * Same compaction for EPSA detail rows, copying material, quantity and order date.
	 */
	private static OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle[] prepareObjSpareSapEpsa(OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle[] objSpare)
	{
		int cont = 0;

		for (int i=0; i<objSpare.length; i++)
		{
			if(objSpare[i] != null && objSpare[i].getMaterial() != null)
			{
				cont++;
			}
		}

		OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle[] objSpareReturn = new OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle[cont];

		for (int i=0; i<objSpare.length; i++)
		{
			if(objSpare[i] != null && objSpare[i].getMaterial() != null)
			{
				objSpareReturn[i] = new OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle();
				objSpareReturn[i].setMaterial(objSpare[i].getMaterial());
				objSpareReturn[i].setCantidad(objSpare[i].getCantidad());
				objSpareReturn[i].setFecha_Pedido(objSpare[i].getFecha_Pedido());
			}
		}
		return objSpareReturn;
	}

	/**
	 * Returns the frame unchanged unless the batch holds exactly 112 items and the next item
	 * shares warehouse, required-date text and delivery place with the current one. In that case
	 * the character at offset 300 is replaced by N and the frame length stays the same. The
	 * substring calls need a frame of at least 301 characters.
	 */
	private static String controlChangeToNLastTrame(int intCont, int intContBateria,
			ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList, String strInputTrame,
			ExecuteObject object) throws CenBusinessRuleException
	{
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steSig = null;

		StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
		StringBuffer strBufAct = new StringBuffer(_STRING_BUFFER_SIZE);
		StringBuffer strBufSig = new StringBuffer(_STRING_BUFFER_SIZE);

		String strOutputTrame = strInputTrame;

		try
		{
			long iNUMELEMENT = stlList.getSparepartCount();
			if (intContBateria == _DATA_BATTERY_SIZE)
			{
				if (intCont < (iNUMELEMENT - 1))
				{
					steAct = stlList.getSparepart(intCont);
					steSig = stlList.getSparepart(intCont + 1);
					strBufAct.append(steAct.getAlmacen());
					strBufAct.append(steAct.getFechaRequeridaStr());
					strBufAct.append(steAct.getLugarEntrega());

					strBufSig.append(steSig.getAlmacen());
					strBufSig.append(steSig.getFechaRequeridaStr());
					strBufSig.append(steSig.getLugarEntrega());

					if ((strBufAct.toString()).equals(strBufSig.toString()))
					{
						strBuff.append(strInputTrame.substring(0, 300));
						strBuff.append("N");
						strBuff.append(strInputTrame.substring(301));
						strOutputTrame = strBuff.toString();

						log.trace("TRAMA CAMBIADA--" + strOutputTrame + "--");
					}
				}
			}
		}
		catch(InvalidRequest e)
		{
			treatXmlFormatException(e,object);
		}
		return strOutputTrame;
	}

	/**
	 * Decides whether the current item closes its batch. It returns true when 111 items are
	 * already in the batch, when this is the last item of the list, or when the next item differs
	 * in the joined text of warehouse, required date and delivery place. A null place is appended
	 * as the text null, so two null places match. Example: warehouses A, A, B give false, true,
	 * true.
	 */
	private static boolean controlLastTrame(int intCont, int intContBateria, ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList,ExecuteObject object) throws CenBusinessRuleException
	{
		boolean booReturn = false;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steSig = null;

		StringBuffer strBufAct = new StringBuffer(_STRING_BUFFER_SIZE);
		StringBuffer strBufSig = new StringBuffer(_STRING_BUFFER_SIZE);

		try
		{
			long lNUMELEMENT=stlList.getSparepartCount();
			if (intContBateria==(_DATA_BATTERY_SIZE-1))
				booReturn=true;
			else if (intCont==(lNUMELEMENT-1))
				booReturn=true;
			else
			{
				steAct=stlList.getSparepart(intCont);
				steSig=stlList.getSparepart(intCont+1);
				strBufAct.append(steAct.getAlmacen());
				strBufAct.append(steAct.getFechaRequeridaStr());
				strBufAct.append(steAct.getLugarEntrega());

				strBufSig.append(steSig.getAlmacen());
				strBufSig.append(steSig.getFechaRequeridaStr());
				strBufSig.append(steSig.getLugarEntrega());

				if (!((strBufAct.toString()).equals(strBufSig.toString())))
					booReturn=true;
			}
		}
	catch(InvalidRequest e)
	{
		treatXmlFormatException(e,object);
	}
		return booReturn;
	}

	/**
	 * Applies the same closing rule as controlLastTrame but compares only the warehouse code with
	 * the next item, so date and delivery place may differ within a batch.
	 */
	private static boolean controlLastTrameKplc(int intCont, int intContBateria, ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList,ExecuteObject object) throws CenBusinessRuleException
	{
		boolean booReturn = false;

		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steSig = null;

		StringBuffer strBufAct = new StringBuffer(_STRING_BUFFER_SIZE);
		StringBuffer strBufSig = new StringBuffer(_STRING_BUFFER_SIZE);

		try
		{
			long lNUMELEMENT = stlList.getSparepartCount();
			if (intContBateria == (_DATA_BATTERY_SIZE-1))
			{
				booReturn = true;
			}
			else
			{
				if (intCont == (lNUMELEMENT-1))
				{
					booReturn = true;
				}
				else
				{
					steAct = stlList.getSparepart(intCont);
					steSig = stlList.getSparepart(intCont+1);

					strBufAct.append(steAct.getAlmacen());
					strBufSig.append(steSig.getAlmacen());

				if (!(strBufAct.toString()).equals(strBufSig.toString()))
				{
					booReturn = true;
				}
				}
			}
		}
		catch(InvalidRequest e)
		{
			treatXmlFormatException(e,object);
		}
		return booReturn;
	}


	/**
	 * Identical to controlLastTrameKplc: size, end of list or a warehouse change closes the batch.
	 */
	private static boolean controlLastTrameSap(int intCont, int intContBateria, ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart stlList,ExecuteObject object) throws CenBusinessRuleException
	{
		boolean booReturn = false;

		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steAct = null;
		ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steSig = null;

		StringBuffer strBufAct = new StringBuffer(_STRING_BUFFER_SIZE);
		StringBuffer strBufSig = new StringBuffer(_STRING_BUFFER_SIZE);

		try
		{
			long iNUMELEMENT = stlList.getSparepartCount();
			if (intContBateria == (_DATA_BATTERY_SIZE-1))
			{
				booReturn=true;
			}
			else
			{
				if (intCont == (iNUMELEMENT-1))
				{
					booReturn=true;
				}
				else
				{
					steAct = stlList.getSparepart(intCont);
					steSig = stlList.getSparepart(intCont+1);

					strBufAct.append(steAct.getAlmacen());
					strBufSig.append(steSig.getAlmacen());

				if (!((strBufAct.toString()).equals(strBufSig.toString())))
				{
					booReturn=true;
				}
				}
			}
		}
		catch(InvalidRequest e)
		{
			treatXmlFormatException(e,object);
		}

		return booReturn;
	}

	private static void generationPlannedNote(Log log, CenManEmILmsMaterialRequestSupply supply, String strInputTrame, ExecuteObject object) throws CenBusinessRuleException
	{
		log.trace("TRAMA ENVIADA--" + strInputTrame + "--");
		log.trace("LONGITUD DE TRAMA ENVIADA--" + strInputTrame.length() + "--");

		CenManEmILmsGenerationPlannedNote.generationPlannedNote(supply, strInputTrame,object);//Real generation
	}

	private static void generationPlannedNoteKplc(Log log, CenManEmILmsMaterialRequestSupply supply, String strInputTrame, String strVoucherNumber, ExecuteObject object, long lEsDevol) throws CenBusinessRuleException
	{
		log.trace("TRAMA ENVIADA--" + strInputTrame + "--");
		log.trace("LONGITUD DE TRAMA ENVIADA--" + strInputTrame.length() + "--");

		CenManEmILmsGenerationPlannedNote.generationPlannedNoteKplc(supply, strInputTrame, strVoucherNumber,object, lEsDevol);//Real generation
	}


	private static void generationPlannedNoteG3(Log log, CenManEmILmsMaterialRequestSupply supply, ArrayList arrInputTrame, ExecuteObject object) throws CenBusinessRuleException
	{
		log.trace("TRAMA ENVIADA--" + arrInputTrame.toString() + "--");
		log.trace("LONGITUD DE TRAMA ENVIADA--" + arrInputTrame.size() + "--");

		CenManEmILmsGenerationPlannedNote.generationPlannedNoteG3(supply, arrInputTrame,object);//Real generation
	}

	/**
	 * Unlike the G3 wrapper, logs through Log.getInstance() and lets SQLException reach the
	 * caller, whose handler then rolls back.
	 */
	private static void generationPlannedNoteG3Direct(CenManEmILmsMaterialRequestSupply supply, ArrayList arrInputTrame, ExecuteObject object) throws CenBusinessRuleException, SQLException
	{
		Log.getInstance().trace("TRAMA ENVIADA--" + arrInputTrame.toString() + "--");
		Log.getInstance().trace("LONGITUD DE TRAMA ENVIADA--" + arrInputTrame.size() + "--");

		CenManEmILmsGenerationPlannedNote.generationPlannedNoteG3Direct(supply, arrInputTrame, object);
	}

	/**
	 * Returns this item's part of the OPENLINK frame. For the first item of a batch it first
	 * writes the header: warehouse company, user code, OT number, 50 spaces, current year, both
	 * currency codes, today as yyyyMMdd, and the signed exchange rate. The header continues with
	 * unit, warehouse, required date, delivery place, a yyyyMMddHHmmss stamp, operation, project,
	 * center, the year again, nature, six type and value pairs, and a closing S. Every item then
	 * adds its code and quantity.
	 */
	private static String buildTrameOpenlink(int intContBateria, ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steElement, ICenmanEmIlmsGenerationPlannedNoteRequest request,
			ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException
	{
		ICenmanEmIlmsGenerationPlannedNoteRequest rREQUEST = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();

		StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
		StringBuffer strDat = new StringBuffer(_STRING_BUFFER_SIZE);

		String strAux = "";

		if (intContBateria == 1)
		{
			//Recuperar empresa

			strBuff.append(buildStringFieldTrame(retrieveCompanies(steElement.getAlmacen(),object),2));

			//************************************CABECERA************************************

			strBuff.append(buildStringFieldTrame(getCodeUser(object), 8));//Ges Origen
			strBuff.append(buildStringFieldTrame(rREQUEST.getNumOt(),20));//Numero Dossier
			strBuff.append("                                                  ");//Nombre Demandador
			// The first four characters of the current date's yyyy-mm-dd text, which is the
			// current year.
			strBuff.append(new java.sql.Date(new java.util.Date().getTime()).toString().substring(0,4)); //Tipo Ciclo
			strBuff.append(buildStringFieldTrame(getCodeUser(object), 8));//Ges Reservacion
			strBuff.append(buildStringFieldTrame(request.getMoneda(), 2));
			strBuff.append(buildStringFieldTrame(request.getMonedaBase(), 2));
			strDat = new StringBuffer(_STRING_BUFFER_SIZE);

			//Fecha reservacion
			strAux = new Timestamp(new java.util.Date().getTime()).toString();
			strDat.append(strAux.substring(0,4));
			strDat.append(strAux.substring(5,7));
			strDat.append(strAux.substring(8,10));
			strBuff.append(strDat.toString());

			// The exchange rate is written as a sign, six integer digits, a comma and six
			// decimals, 14 characters in all.
			strBuff.append(buildSpecialNumericFieldTrame(request.getTipoCambio(),7, 7));
			strBuff.append(buildStringFieldTrame(request.getUnidad(), 7));//ID Localización
			strBuff.append(buildStringFieldTrame(steElement.getAlmacen(), 7));//Reservado
			// FECHA REQUERIDA
			strDat = new StringBuffer(_STRING_BUFFER_SIZE);
			// The required-date text is expected in yyyy-mm-dd form, so characters 0-4, 5-7 and
			// 8-10 give yyyyMMdd.
			strDat.append(steElement.getFechaRequeridaStr().substring(0,4));
			strDat.append(steElement.getFechaRequeridaStr().substring(5,7));
			strDat.append(steElement.getFechaRequeridaStr().substring(8,10));
			strBuff.append(buildStringFieldTrame(strDat.toString(), 8));
			if (steElement.getLugarEntrega()!= null && !"".equals(steElement.getLugarEntrega().trim()))
				strBuff.append(buildStringFieldTrame(steElement.getLugarEntrega(), 20));//Lugar entrega
			else
				strBuff.append(buildStringFieldTrame("", 20));

			//Fecha ciclo
			strDat = new StringBuffer(_STRING_BUFFER_SIZE);
			strAux = new Timestamp(new java.util.Date().getTime()).toString();
			strDat.append(strAux.substring(0,4));
			strDat.append(strAux.substring(5,7));
			strDat.append(strAux.substring(8,10));
			strDat.append(strAux.substring(11,13));
			strDat.append(strAux.substring(14,16));
			strDat.append(strAux.substring(17,19));
			strBuff.append(strDat.toString());
			strBuff.append(buildStringFieldTrame(request.getOperacion(), 5));//Operacion
			if (request.getProyecto()!= null)
				strAux = request.getProyecto();
			else
				strAux = "";
			strBuff.append(buildStringFieldTrame(strAux, 11));//Proyecto
			strBuff.append(buildStringFieldTrame(request.getCentro(),3));//Activo

			//************************************LINEAS************************************
			strBuff.append(new java.sql.Date(new java.util.Date().getTime()).toString().substring(0,4)); //Actividad
			strBuff.append(buildStringFieldTrame(request.getNaturaleza(),1));//Naturaleza

			if (request.getTipoDato1()!= null)
				strAux=request.getTipoDato1();
			else
				strAux= "";
			strBuff.append(buildStringFieldTrame(strAux, 2));
			if (request.getDato1()!= null)
				strAux=request.getDato1();
			else
				strAux= "";
			strBuff.append(buildStringFieldTrame(strAux, 11));

			if (request.getTipoDato2()!= null)
				strAux=request.getTipoDato2();
			else
				strAux= "";
			strBuff.append(buildStringFieldTrame(strAux, 2));
			if (request.getDato2() != null)
				strAux=request.getDato2();
			else
				strAux= "";
			strBuff.append(buildStringFieldTrame(strAux, 11));

			if (request.getTipoDato3()!= null)
				 strAux=request.getTipoDato3();
			else
				 strAux= "";
			strBuff.append(buildStringFieldTrame(strAux, 2));
			if (request.getDato3() != null)
				strAux=request.getDato3();
			else
				strAux= "";
			strBuff.append(buildStringFieldTrame(strAux, 11));

			if (request.getTipoDato4()!= null)
				 strAux=request.getTipoDato4();
			else
				 strAux= "";
			strBuff.append(buildStringFieldTrame(strAux, 2));
			if (request.getDato4() != null)
				strAux=request.getDato4();
			else
				strAux= "";
			strBuff.append(buildStringFieldTrame(strAux, 11));

			if (request.getTipoDato5()!= null)
				 strAux=request.getTipoDato5();
			else
				 strAux= "";
			strBuff.append(buildStringFieldTrame(strAux, 2));
			if (request.getDato5() != null)
				strAux=request.getDato5();
			else
				strAux= "";
			strBuff.append(buildStringFieldTrame(strAux, 11));

			if( request.getTipoDato6()!= null)
				 strAux=request.getTipoDato6();
			else
				 strAux= "";
			strBuff.append(buildStringFieldTrame(strAux, 2));
			if (request.getDato6() != null)
				strAux=request.getDato6();
			else
				strAux= "";
			// The sixth value column is 5 characters wide, unlike the 11 characters of the first
			// five.
			strBuff.append(buildStringFieldTrame(strAux, 5));
			strBuff.append("S"); //Indicador Orden Completa
		}

		// A part code longer than 6 characters makes buildStringFieldTrame throw
		// ErrorBuildParameter, which fails the whole request.
		strBuff.append(buildStringFieldTrame(steElement.getCodRptoAlt(), 6));
		strAux=buildNumericFieldTrame(steElement.getCantidadPedir().toString(), 9, 0);
		strBuff.append(strAux);
		log.trace("TRAZA CANTIDAD PEDIR 1--" + steElement.getCantidadPedir().toString() + "--");
		log.trace("TRAZA CANTIDAD PEDIR 2--" + strAux + "--");
		log.trace("TRAMA CONSTRUIDA OPENLINK--" + strBuff.toString() + "--");
		return strBuff.toString();
	}

	/**
	 * HTTP variant of the frame. The header holds a blank company, system name PEM, a 40-character
	 * user code, the OT number, 50 spaces, warehouse, required date as ddMMyyyy, delivery place
	 * and a ddMMyyyyHHmmss stamp. It ends with unit 20, center 10, account 40 and project code 25.
	 * Each item adds a 20-character code and a 17-digit quantity with two implied decimals.
	 */
	private static String buildTrameHTTP(int intContBateria, ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steElement, ICenmanEmIlmsGenerationPlannedNoteRequest request,
			ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException
	{
		ICenmanEmIlmsGenerationPlannedNoteRequest rREQUEST = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();

		StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
		StringBuffer strDat = new StringBuffer(_STRING_BUFFER_SIZE);

		String strAux = "";

		if (intContBateria == 1)
		{
			//Empresa vacia

			strBuff.append(_COMPANY_NULL);

			strBuff.append(buildStringFieldTrame(_SYSTEM_NAME,3));

			//************************************CABECERA************************************

			strBuff.append(buildStringFieldTrame(getCodeUser(object), 40));//Ges Origen
			strBuff.append(buildStringFieldTrame(rREQUEST.getNumOt(),20));//Numero Dossier
			strBuff.append("                                                  ");//Nombre Demandador
			strBuff.append(buildStringFieldTrame(steElement.getAlmacen(), 7));
			strDat = new StringBuffer(_STRING_BUFFER_SIZE);

			strDat.append(steElement.getFechaRequeridaStr().substring(8,10));//dia
			strDat.append(steElement.getFechaRequeridaStr().substring(5,7));//mes
			strDat.append(steElement.getFechaRequeridaStr().substring(0,4));//año
			strBuff.append(buildStringFieldTrame(strDat.toString(), 8));//Fecha Necesidad

			if (steElement.getLugarEntrega()!= null && !"".equals(steElement.getLugarEntrega().trim()))
				strBuff.append(buildStringFieldTrame(steElement.getLugarEntrega(), 20));//Lugar entrega
			else
				strBuff.append(buildStringFieldTrame("", 20));

			//Fecha ciclo
			strDat = new StringBuffer(_STRING_BUFFER_SIZE);
			strAux = new Timestamp(new java.util.Date().getTime()).toString();
			strDat.append(strAux.substring(8,10));//dia
			strDat.append(strAux.substring(5,7));//mes
			strDat.append(strAux.substring(0,4));//año
			strDat.append(strAux.substring(11,13)); //hora
			strDat.append(strAux.substring(14,16)); //min
			strDat.append(strAux.substring(17,19)); //seg
			strBuff.append(strDat.toString());
			strBuff.append(buildStringFieldTrame(request.getUnidad(), 20));
			strBuff.append(buildStringFieldTrame(request.getCentro(),10));
			if (request.getCuenta() != null)
				strAux = request.getCuenta();
			else
				strAux = "";
			strBuff.append(buildStringFieldTrame(strAux,40));//Cuenta
			if (request.getProyecto() != null)
			{
				// The request's project is a segment id; the first segment row with that id gives
				// the code written to the frame, and at least one such row must exist.
				List strAuxProyect = CenmanParamSegmentosEbs.search(object.getConnection(),"ID_SEGMENTO = '"+escapeSqlLiteral(request.getProyecto())+"'",null);
				strAux = ((CenmanParamSegmentosEbs)strAuxProyect.get(0)).getCodigo();
			}
			else
				strAux = "";
			strBuff.append(buildStringFieldTrame(strAux,25));//Proyecto
		}
		strBuff.append(buildStringFieldTrame(steElement.getCodRptoAlt(), 20));//Referencia
		// 15 integer and 2 decimal digits without a separator, so 3.5 becomes 00000000000000350.
		strBuff.append(buildNumericFieldTrame(steElement.getCantidadPedir().toString(), 15, 2));//Cantidad
		log.trace("TRAMA CONSTRUIDA HTTP--" + strBuff.toString() + "--");
		return strBuff.toString();
	}

	/**
	 * Builds one item's part of the KPLC frame. The header, written only for the first item, is
	 * KPLC, the voucher number, OT number 20, center 10, warehouse 8, supervisor code 20,
	 * supervisor name 50 and contractor 50. It then holds either the financial-year IO (1) and the
	 * center (11) or the internal order number (12). Each item adds the required date as yyyyMMdd,
	 * place 50, code 18, quantity as 10 plus 3 decimal digits, and a 10-character account.
	 */
	private static String buildTrameKplc(int intContBateria, ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steElement,
			String strVoucherNumber, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException
	{
		ICenmanEmIlmsGenerationPlannedNoteRequest rREQUEST = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();

		StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
		StringBuffer strDat = new StringBuffer(_STRING_BUFFER_SIZE);

		String strIO="";
		String strInternalOrderNum = "";

		CenmanEmOtAccounts pOtAcc = null;

		// With no recurrent budget row for the center, the IO and the internal order number both
		// stay empty strings and the OT accounts are not read.
		List vRecBud = CenmanRecurrentBudget.search(object.getConnection(),"COST_CENTER = '" + escapeSqlLiteral(rREQUEST.getCentro()) + "'",null);
		if (vRecBud!=null && !vRecBud.isEmpty())
		{
			CenmanRecurrentBudget pRecBud = (CenmanRecurrentBudget)vRecBud.get(0);
			CenmanFinancialYear pFinYear = CenmanFinancialYear.read(object.getConnection(),pRecBud.getIdFinancialYear());
			strIO = pFinYear.getIo();

			List vOtAcc = CenmanEmOtAccounts.search(object.getConnection(),"ID_OT = " + rREQUEST.getIdOt(), null);
			if(!vOtAcc.isEmpty())
			{
				pOtAcc=(CenmanEmOtAccounts)vOtAcc.get(0);
				strInternalOrderNum=pOtAcc.getInternalOrderNumber();
			}
		}

		if (intContBateria == 1)
		{
			//**Cabecera
			strBuff.append(_COMPANY_KPLC);
			strBuff.append(strVoucherNumber); // Numero de vale
			strBuff.append(buildStringFieldTrame(rREQUEST.getNumOt(),20));//Numero Dossier
			strBuff.append(buildStringFieldTrame(rREQUEST.getCentro(),10));
			strBuff.append(buildStringFieldTrame(steElement.getAlmacen(), 8));

			strBuff.append(buildStringFieldTrame(getSupervisor(rREQUEST.getIdOt().longValue(), object.getConnection()), 20)); //Supervisor
			strBuff.append(buildStringFieldTrame(getSupervisorName(rREQUEST.getIdOt().longValue(), object.getConnection()), 50)); //Nombre supervisor
			strBuff.append(buildStringFieldTrame(getContractorName(rREQUEST.getIdOt().longValue(), object.getConnection()), 50)); //Contratista

			// A unit of -1 switches both the end of the header and the account column. It selects
			// the financial-year IO plus center and the part family's account, instead of the
			// internal order number and the item's own account code.
			if (rREQUEST.getUnidad().equals("-1"))
			{
				strBuff.append(buildStringFieldTrame(strIO, 1));
				strBuff.append(buildStringFieldTrame(rREQUEST.getCentro(), 11));
			}
			else
			{
				strBuff.append(buildStringFieldTrame(strInternalOrderNum, 12));
			}
		}
		//**Lineas
		strDat = new StringBuffer(_STRING_BUFFER_SIZE);
		strDat.append(steElement.getFechaRequeridaStr().substring(0,4));//año
		strDat.append(steElement.getFechaRequeridaStr().substring(5,7));//mes
		strDat.append(steElement.getFechaRequeridaStr().substring(8,10));//dia

		strBuff.append(buildStringFieldTrame(strDat.toString(), 8));//Fecha Necesidad


		if (steElement.getLugarEntrega()!= null && !"".equals(steElement.getLugarEntrega().trim()))
			strBuff.append(buildStringFieldTrame(steElement.getLugarEntrega(), 50));//Lugar entrega
		else
			strBuff.append(buildStringFieldTrame("", 50));

		strBuff.append(buildStringFieldTrame(steElement.getCodRptoAlt(), 18));//Referencia
		strBuff.append(buildNumericFieldTrame(steElement.getCantidadPedir().toString(), 10, 3));//Cantidad

		if (rREQUEST.getUnidad().equals("-1"))
		{
			strBuff.append(buildStringFieldTrame(getCuentaFamilia(steElement.getIdRpto().longValue(), object.getConnection()),10));//Cuenta
		}
		else
		{
			// Si la OT es tipo Capitol, a la cuenta de gasto se le añade un 1 al final
			if(isWoCapitol(rREQUEST.getIdOt(), object.getConnection()))
			{
				log.trace("OT Capitol.");
				strBuff.append(buildStringFieldTrame(steElement.getAccountCode()+'1',10));
			}
			else
			{
				log.trace("OT Major.");
				strBuff.append(buildStringFieldTrame(steElement.getAccountCode(),10));
			}
		}

		log.trace("TRAMA CONSTRUIDA KPLC--" + strBuff.toString() + "--");

		return strBuff.toString();
	}

	/**
	 * Returns the account of the part's family. When that family's first account row has a null
	 * account, the first row of the generic family configured in CenManShared is used instead. An
	 * unknown part, a family with no rows, or a generic row without an account all give an empty
	 * string.
	 */
	private static String getCuentaFamilia(long lIdRpto, java.sql.Connection conn) throws SQLException, CenBusinessRuleException
	{
		String strCuenta = "";
		CenmanEmCuentasFamiliaRpto pCuentas = null;
		CenmanRepuesto pRpto = CenmanRepuesto.read(conn, lIdRpto);

		if (pRpto != null)
		{
			List vCuentas = CenmanEmCuentasFamiliaRpto.search(conn, "COD_FAMILIA='"+pRpto.getCodFamilia()+"'",null);
			if (!vCuentas.isEmpty())
			{
				pCuentas = (CenmanEmCuentasFamiliaRpto)vCuentas.get(0);
				if (!pCuentas.isNullCuenta())
				{
					strCuenta = pCuentas.getCuenta();
				}
				else
				{
					// cuenta de la familia generica
					List vCuentasGen = CenmanEmCuentasFamiliaRpto.search(conn, "COD_FAMILIA='"+CenManShared.getFamGenCuenta()+"'",null);
					if (!vCuentasGen.isEmpty())
					{
						pCuentas = (CenmanEmCuentasFamiliaRpto)vCuentasGen.get(0);
						if (!pCuentas.isNullCuenta())
						{
							strCuenta = pCuentas.getCuenta();
						}
					}
				}
			}
		}
		return strCuenta;
	}

	/**
	 * Code of the person responsible for the work order, or empty when the order, its responsible
	 * id or the person record is missing.
	 */
	private static String getSupervisor(long lIdOt, java.sql.Connection conn) throws SQLException
	{
		String strRetorno = "";

		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, lIdOt);
		if (pOt != null)
		{
			if(!pOt.isNullIdResponsable())
			{
				long lIdPersonal = pOt.getIdResponsable();
				CenmanPersonal pPers = CenmanPersonal.read(conn, lIdPersonal);
				if (pPers != null)
					strRetorno = pPers.getCodPersonal();
			}
		}

		return strRetorno;
	}

	/**
	 * Same lookup as getSupervisor, but returns the person's name.
	 */
	private static String getSupervisorName(long lIdOt, java.sql.Connection conn) throws SQLException
	{
		String strRetorno = "";

		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, lIdOt);
		if (pOt != null)
		{
			if(!pOt.isNullIdResponsable())
			{
				long lIdPersonal = pOt.getIdResponsable();
				CenmanPersonal pPers = CenmanPersonal.read(conn, lIdPersonal);
				if (pPers != null)
					strRetorno = pPers.getNombre();
			}
		}

		return strRetorno;
	}

	/**
	 * Returns the contractor company's description when the order has a contractor, and otherwise
	 * the description of its work team from table M09. It returns empty when neither is found. A
	 * contractor id takes precedence even when its company record is missing, and the result then
	 * stays empty.
	 */
	private static String getContractorName(long lIdOt, java.sql.Connection conn) throws SQLException
	{
		String strRetorno = "";

		CenbdtTabla pTabla = null;
		List vTabla = null;
		CenbdtContrataEmpresa pContEmp = null;

		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, lIdOt);
		if (pOt != null)
		{
			if (!pOt.isNullCodContratista())
			{
				long lContratista = pOt.getCodContratista();
				pContEmp = CenbdtContrataEmpresa.read(conn, lContratista);
				if (pContEmp != null)
					strRetorno = pContEmp.getEmpDesContrata();
			}
			else if (!pOt.isNullCodEquipTbjo())
			{
				vTabla = CenbdtTabla.search(conn, "IDTAB = '"+_IDTAB_EQUIPO_TBJO+"' AND COD = '"+pOt.getCodEquipTbjo()+"'",null);
				if (!vTabla.isEmpty())
				{
					pTabla = (CenbdtTabla)vTabla.get(0);
					strRetorno = pTabla.getDes();
				}
			}
		}

		return strRetorno;
	}

	/**
	 * Builds a 10-character KPLC voucher: T when the flag is 0 and R otherwise, then yyMM of the
	 * current month, then a five-digit counter. The counter comes from a sequence named
	 * VOUCHER_COUNTER plus that yyMM, so it runs per month. A sequence value of 42 gives the
	 * letter, the four month digits and 00042; values above 99999 keep only their last five
	 * digits, so 123456 is written as 23456.
	 */
	private static String getVoucherNumber(long lEsDevolucion) throws SQLException, CenBusinessRuleException
	{
		StringBuffer strBuffVoucher = new StringBuffer();

		//No devolución
		if (lEsDevolucion == 0)
		{
			strBuffVoucher.append('T');
		}
		//Devolución
		else
		{
			strBuffVoucher.append('R');
		}

		long loIdSecuencial = 0;

		Calendar calendar = Calendar.getInstance();

		calendar.setTimeInMillis(System.currentTimeMillis());

		SimpleDateFormat formato = new SimpleDateFormat("yyMM");

		strBuffVoucher.append(formato.format(calendar.getTime()));

		// secuencia mensual
		String strMes = formato.format(calendar.getTime());
		Pool myPool = Pool.getInstance();
		loIdSecuencial = myPool.getSequence("VOUCHER_COUNTER"+strMes);
		log.info("Buscando secuencia:"+"VOUCHER_COUNTER"+strMes);

		if (loIdSecuencial > 99999)
		{
			loIdSecuencial = loIdSecuencial % 100000;
		}

		strBuffVoucher.append(buildNumericFieldTrame(String.valueOf(loIdSecuencial), 5, 0));

		return strBuffVoucher.toString();
	}

	/**
	 * On the first item of a batch, fills the G3 input list in a fixed order: company, user code,
	 * OT number, a -- placeholder, warehouse, required date as a Calendar, delivery place or a
	 * space, voucher, and ten account segments with -- for each missing one. Every item also fills
	 * its slot intContBateria-1 of objSpare with code and quantity. The quantity goes through
	 * intValue, so any fraction is dropped.
	 */
	private static ArrayList buildTrameG3(ArrayList pArrCampos, int intContBateria, ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steElement, ICenmanEmIlmsGenerationPlannedNoteRequest request, String strPlannedVoucher, 
			Oceninterfacepv_SpareAndQuantity [] objSpare, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException
	{

		ICenmanEmIlmsGenerationPlannedNoteRequest rRequest = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();

		if (intContBateria == 1)
		{
			pArrCampos.add(retrieveCompanies(steElement.getAlmacen(),object).trim());
     		pArrCampos.add(getCodeUser(object).trim());
     		pArrCampos.add(rRequest.getNumOt().trim());
		    pArrCampos.add("--");
			pArrCampos.add(steElement.getAlmacen().trim());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(steElement.getFechaRequeridaDat());
			pArrCampos.add(calendar);
			if (steElement.getLugarEntrega()!= null)
				pArrCampos.add(steElement.getLugarEntrega().trim());
			else
				pArrCampos.add(" ");

			pArrCampos.add(strPlannedVoucher.trim()); // INFORMAR VOUCHER

			if (rRequest.getSegmento1()!=null)
				pArrCampos.add(rRequest.getSegmento1().trim());
			else
				pArrCampos.add("--");

			if (rRequest.getSegmento2()!=null)
				pArrCampos.add(rRequest.getSegmento2().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento3()!=null)
				pArrCampos.add(rRequest.getSegmento3().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento4()!=null)
				pArrCampos.add(rRequest.getSegmento4().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento5()!=null)
				pArrCampos.add(rRequest.getSegmento5().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento6()!=null)
				pArrCampos.add(rRequest.getSegmento6().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento7()!=null)
				pArrCampos.add(rRequest.getSegmento7().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento8()!=null)
				pArrCampos.add(rRequest.getSegmento8().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento9()!=null)
				pArrCampos.add(rRequest.getSegmento9().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento10()!=null)
				pArrCampos.add(rRequest.getSegmento10().trim());
			else
				pArrCampos.add("--");
		}
		objSpare[intContBateria-1]=new Oceninterfacepv_SpareAndQuantity();
		objSpare[intContBateria-1].setSpare_part_code(steElement.getCodRptoAlt());
		objSpare[intContBateria-1].setQuantity(steElement.getCantidadPedir().intValue());

		return pArrCampos;
	}

	/**
	 * Same field order as buildTrameG3, but fills SpareAndQuantity slots instead.
	 */
	private static ArrayList buildTrameG3Direct(ArrayList pArrCampos, int intContBateria, ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steElement, ICenmanEmIlmsGenerationPlannedNoteRequest request, String strPlannedVoucher, 
			SpareAndQuantity[] objSpare, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException
	{
		ICenmanEmIlmsGenerationPlannedNoteRequest rRequest = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();

		if (intContBateria == 1)
		{
			pArrCampos.add(retrieveCompanies(steElement.getAlmacen(),object).trim());
			pArrCampos.add(getCodeUser(object).trim());
			pArrCampos.add(rRequest.getNumOt().trim());
			pArrCampos.add("--");
			pArrCampos.add(steElement.getAlmacen().trim());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(steElement.getFechaRequeridaDat());
			pArrCampos.add(calendar);
			if (steElement.getLugarEntrega()!= null)
				pArrCampos.add(steElement.getLugarEntrega().trim());
			else
				pArrCampos.add(" ");

			pArrCampos.add(strPlannedVoucher.trim()); // INFORMAR VOUCHER

			if (rRequest.getSegmento1()!=null)
				pArrCampos.add(rRequest.getSegmento1().trim());
			else
				pArrCampos.add("--");

			if (rRequest.getSegmento2()!=null)
				pArrCampos.add(rRequest.getSegmento2().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento3()!=null)
				pArrCampos.add(rRequest.getSegmento3().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento4()!=null)
				pArrCampos.add(rRequest.getSegmento4().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento5()!=null)
				pArrCampos.add(rRequest.getSegmento5().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento6()!=null)
				pArrCampos.add(rRequest.getSegmento6().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento7()!=null)
				pArrCampos.add(rRequest.getSegmento7().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento8()!=null)
				pArrCampos.add(rRequest.getSegmento8().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento9()!=null)
				pArrCampos.add(rRequest.getSegmento9().trim());
			else
				pArrCampos.add("--");
			if (rRequest.getSegmento10()!=null)
				pArrCampos.add(rRequest.getSegmento10().trim());
			else
				pArrCampos.add("--");
		}
		objSpare[intContBateria-1] = new SpareAndQuantity();
		objSpare[intContBateria-1].setSpare_part_code(steElement.getCodRptoAlt());
		objSpare[intContBateria-1].setQuantity(steElement.getCantidadPedir().intValue());

		return pArrCampos;
	}

	/**
	 * Sets the voucher header on the batch's first item, with cost center 0 when the first segment
	 * is missing. It then fills this item's position with the date as yyyyMMdd, the delivery place
	 * or an empty string, the part code, and the quantity as 10 integer and 3 decimal digits. The
	 * unit is the part's unit of measure, or N/D when the part or its unit is missing.
	 */
	private static void buildTrameSap(int intContBateria, ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steElement,
									 ZwsWoiVoucherCreationPos[] objSpare, ExecuteObject object, ZwsWoiVoucherCreationCab pVoucherCab)
							throws InvalidRequest, SQLException, CenBusinessRuleException
	{
		ICenmanEmIlmsGenerationPlannedNoteRequest rRequest = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();

		if (intContBateria == 1)
		{
			pVoucherCab.setCompany(retrieveCompanies(steElement.getAlmacen(),object).trim());
			pVoucherCab.setWorkOrder(rRequest.getNumOt().trim());
			if (rRequest.getSegmento1() != null)
			{
				pVoucherCab.setCostCenter(rRequest.getSegmento1());
			}
			else
			{
				pVoucherCab.setCostCenter("0");
			}
			pVoucherCab.setStore(steElement.getAlmacen().trim());
		}
		objSpare[intContBateria-1] = new ZwsWoiVoucherCreationPos();


		Calendar calendar = Calendar.getInstance();
		calendar.setTime(steElement.getFechaRequeridaDat());
		SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd");
		String strFechaEnviar = formato.format(calendar.getTime());

		objSpare[intContBateria-1].setReqDate(strFechaEnviar);
		String strQuantity = "";

		if (steElement.getLugarEntrega()!= null)
		{
			objSpare[intContBateria-1].setDelPlace((steElement.getLugarEntrega().trim()));
		}
		else
		{
			objSpare[intContBateria-1].setDelPlace("");
		}

		objSpare[intContBateria-1].setSparePart(steElement.getCodRptoAlt());
		// Example: quantity text 2.5 becomes 0000000002500.
		strQuantity = buildNumericFieldTrame(steElement.getCantidadPedir().toString(), 10, 3);
		objSpare[intContBateria-1].setQuantity(strQuantity);

		CenmanRepuesto pRpto = CenmanRepuesto.read(object.getConnection(),steElement.getIdRpto());
		if (pRpto != null && !pRpto.isNullUMedida())
		{
			objSpare[intContBateria-1].setUnit(pRpto.getUMedida());
		}
		else
		{
			objSpare[intContBateria-1].setUnit("N/D");
		}
	}


	/**
	 * Sets the header values on the first item only. Each item gets a detail row with the required
	 * date, the part code, and the quantity as a BigDecimal built from its double value.
	 */
	private static void buildTrameSapEpsa(int intContBateria,
			ICenmanEmIlmsGenerationPlannedNoteRequest.Listsparepart.Sparepart steElement,
			OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle[] objSpare,
			ExecuteObject object, OrdenesDeTrabajoOrdenDeTrabajoCabecera pValeCab, String strNumTransaccion) throws InvalidRequest, SQLException, CenBusinessRuleException
	{
		ICenmanEmIlmsGenerationPlannedNoteRequest rRequest = (ICenmanEmIlmsGenerationPlannedNoteRequest)(ICenmanEmIlmsGenerationPlannedNoteRequest)object.getRequest();

		if (intContBateria == 1)
		{
			pValeCab.setEmpresa(retrieveCompanies(steElement.getAlmacen(),object).trim());
			pValeCab.setOrden_Trabajo(rRequest.getNumOt().trim());
			pValeCab.setAlmacen(rRequest.getProyecto());
            pValeCab.setCeco_Orden_Inversion(rRequest.getCentro());
			pValeCab.setTransaccion(strNumTransaccion);
            pValeCab.setClase_Movimiento(rRequest.getNaturaleza());
		}

		log.info("iContBateria=" + intContBateria);
		log.info("Obj Spare count:" + objSpare.length);

		objSpare[intContBateria-1] = new OrdenesDeTrabajoOrdenDeTrabajoCabeceraDetalle();

		objSpare[intContBateria-1].setFecha_Pedido(steElement.getFechaRequeridaDat());
		objSpare[intContBateria-1].setMaterial(steElement.getCodRptoAlt());

		BigDecimal bdCantidad = new BigDecimal(steElement.getCantidadPedir().doubleValue());
		objSpare[intContBateria-1].setCantidad(bdCantidad);
	}

	/**
	 * Derives the voucher from the highest ID_PETICION_MATERIAL plus one rather than from a
	 * sequence, so it advances only when new rows enter that table. The number is left-padded with
	 * zeros to 18 digits after VP. A maximum of 41 gives VP followed by 16 zeros and 42, and an
	 * empty table gives VP followed by 17 zeros and 1.
	 */
	private static String getVoucherNumber(ExecuteObject object) throws SQLException, CenBusinessRuleException
	{
		String strVoucherZero="";
		String strNumVoucher="";
		String strRetorno = "";
		long numVoucher = 0;
		Double maxNumVoucher = (Double)CenmanEmOtPeticionMaterial.maxByCriteria(object.getConnection(), "", "ID_PETICION_MATERIAL");

		if (maxNumVoucher == null)
			maxNumVoucher = new Double(0);
		numVoucher = maxNumVoucher.longValue() + 1;

		// el numero se rellena con ceros hasta completar el tamaño total junto con la cabecera
		strNumVoucher = String.valueOf(numVoucher);
		if (strNumVoucher.length() < _SIZE_VOUCHER_NUMBER - _VOUCHER_HEADER.length())
		{
			for (int i = strNumVoucher.length(); i < _SIZE_VOUCHER_NUMBER - _VOUCHER_HEADER.length(); i++)
			{
				strVoucherZero = strVoucherZero+"0";
			}
		}

		strRetorno = _VOUCHER_HEADER + strVoucherZero + strNumVoucher;
		return strRetorno;

	}

	/**
	 * Builds a CEC request number from the type letter, yyMM of the current month, and a
	 * five-digit REQ_NUMBER sequence value. For value 42 that is V, the month digits and 00042,
	 * ten characters in all, which matches the width of the number column in the CEC text. A value
	 * with more than five digits makes buildNumericFieldTrame throw ErrorBuildParameter.
	 */
	public static String getRequestNumberCec(String strType) throws CenBusinessRuleException, SQLException
	{
		StringBuffer strBuffVoucher = new StringBuffer();
		long loIdSecuencial = 0;
		Pool myPool = Pool.getInstance();
		loIdSecuencial = myPool.getSequence("REQ_NUMBER");
		if (loIdSecuencial > 99999)
		{
			loIdSecuencial = loIdSecuencial % 100000;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		SimpleDateFormat formato = new SimpleDateFormat("yyMM");

		loIdSecuencial = myPool.getSequence("REQ_NUMBER");
		strBuffVoucher = strBuffVoucher.append(strType);
		strBuffVoucher.append(formato.format(calendar.getTime()));
		strBuffVoucher.append(buildNumericFieldTrame(String.valueOf(loIdSecuencial), 5, 0));

		return strBuffVoucher.toString();
	}


	/**
	 * Returns at most five digits with no zero padding: values above 99999 keep their last five
	 * digits, so 123456 gives 23456, and 7 stays 7.
	 */
	public static String getNumSeqFichero() throws CenBusinessRuleException, SQLException
	{
		long loIdSecuencial = 0;
		Pool myPool = Pool.getInstance();
		loIdSecuencial = myPool.getSequence("NUM_FICH_PET_MATERIAL");
		if (loIdSecuencial > 99999)
		{
			loIdSecuencial = loIdSecuencial % 100000;
		}

		return String.valueOf(loIdSecuencial);
	}


	/**
	 * Uses the same source as the voucher number, the highest ID_PETICION_MATERIAL plus one, but
	 * returns a plain number with no prefix or padding, so 41 gives 42.
	 */
	private static String getNumTransaccionSap(ExecuteObject object) throws SQLException, CenBusinessRuleException
	{
		String strNumVoucher="";
		long numVoucher = 0;
		Double maxNumVoucher = (Double)CenmanEmOtPeticionMaterial.maxByCriteria(object.getConnection(), "", "ID_PETICION_MATERIAL");

		if (maxNumVoucher == null)
			maxNumVoucher = new Double(0);
		numVoucher = maxNumVoucher.longValue() + 1;

		strNumVoucher = String.valueOf(numVoucher);

		return strNumVoucher;
	}


	/**
	 * Left-aligns the text and pads it with spaces to exactly intSize, so AB with size 5 gives AB
	 * followed by three spaces. Text longer than the width raises ErrorBuildParameter instead of
	 * being cut. A null input fails on length(), so callers pass an empty string for absent
	 * values.
	 */
	private static String buildStringFieldTrame(String strInput, int intSize) throws CenBusinessRuleException
	{
		StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
		int intFaltan = 0;

		Log.getInstance().info("Campo:" + strInput + " - Tamaño:" + intSize);

		if (strInput.length() > intSize)
		{
			launchException(_BUILD_PARAMETER_ERROR);
		}
		else
		{
			strBuff.append(strInput);
			intFaltan = intSize - strInput.length();

			for (int liCont=0; liCont<intFaltan; liCont++)
			{
				strBuff.append(" ");
			}
		}

		return strBuff.toString();
	}

	/**
	 * Writes a number as zero-padded digits with no separator: the integer part is left-padded to
	 * intSizeInt and the decimal part right-padded to intSizeDec. Example: 12 with (9,0) gives
	 * 000000012, and 3.5 with (15,2) gives 00000000000000350. Either a point or a comma is
	 * accepted as separator. With intSizeDec 0 the decimal digits are dropped, so 3.0 with (9,0)
	 * gives 000000003. The length check counts the whole input text, separator included.
	 */
	private static String buildNumericFieldTrame(String strInput, int intSizeInt, int intSizeDec) throws CenBusinessRuleException
	{
		StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
		int intFaltan = 0;
		int intPunto = 0;
		int intComa = 0;
		int intSep = 0;

		Log.getInstance().info("Campo:" + strInput + " - Tamaño:" + strInput.length());

		if (strInput.length() > (intSizeInt+intSizeDec))
		{
			launchException(_BUILD_PARAMETER_ERROR);
		}
		else
		{
			intPunto = strInput.indexOf('.');
			intComa = strInput.indexOf(',');

			if ((intPunto == -1) && (intComa == -1))
			{
				// ENTERO
				strBuff.append(strInput);
				intFaltan = intSizeInt - strInput.length();
				for (int liCont = 0; liCont < intFaltan; liCont++)
   				{
					strBuff.insert(0, "0");
  				}

				intFaltan = intSizeDec;
				for (int liCont = 0; liCont < intFaltan; liCont++)
   				{
					strBuff.append("0");
  				}
			}
			else
			{
				// DECIMAL
				if (intPunto != -1)
				{
					intSep = intPunto;
				}
				else
   				{
					intSep = intComa;
  				}
				strBuff.append(strInput.substring(0, intSep));
				intFaltan = intSizeInt - intSep;
				for (int liCont = 0; liCont < intFaltan; liCont++)
   				{
					strBuff.insert(0, "0");
  				}

				if (intSizeDec > 0)
   				{
					strInput = strInput.substring(intSep+1).trim();
					strBuff.append(strInput);
					intFaltan = intSizeDec - strInput.length();
					for (int liCont = 0; liCont < intFaltan; liCont++)
					{
						strBuff.append("0");
					}
				}
			}
		}
		return strBuff.toString();
	}

	/**
	 * Signed variant used for the exchange rate. A leading + is added unless the text starts with
	 * -, the integer part is zero-padded after the sign, and a comma precedes decimals that take
	 * intSizeDec-1 places. With (7,7), 1.25 gives +000001,250000 and -1.25 gives -000001,250000,
	 * both 14 characters, while 3 gives +000003,000000. Input longer than iSizeInt raises
	 * ErrorBuildParameter, and an empty input fails on charAt(0).
	 */
	private static String buildSpecialNumericFieldTrame(String strInput, int iSizeInt, int intSizeDec) throws CenBusinessRuleException
	{
		StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
		int intFaltan = 0;
		int intPunto = 0;
		int intComa = 0;
		int intSep = 0;


		if (strInput.length() > iSizeInt)
		{
			launchException(_BUILD_PARAMETER_ERROR);
		}
		else
		{
			intPunto = strInput.indexOf('.');
			intComa = strInput.indexOf(',');

			if(strInput.charAt(0)!= '-')
			{
				strBuff.append("+");
				iSizeInt = iSizeInt-1;
			}

			if ((intPunto == -1) && (intComa == -1))
			{
				// ENTERO
				strBuff.append(strInput);
				
				intFaltan = iSizeInt - strInput.length();
				for (int liCont = 0; liCont < intFaltan; liCont++)
   				{
					strBuff.insert(1, "0");
  				}

				strBuff.append(",");
				intSizeDec = intSizeDec-1;

				intFaltan = intSizeDec;
				for (int liCont = 0; liCont < intFaltan; liCont++)
   				{
					strBuff.append("0");
  				}
			}
			else
			{
				// DECIMAL
				if (intPunto != -1)
				{
					intSep = intPunto;
				}
				else
				{
					intSep = intComa;
				}
				strBuff.append(strInput.substring(0, intSep));
				intFaltan = iSizeInt - intSep;
				for (int liCont = 0; liCont < intFaltan; liCont++)
				{
					strBuff.insert(1, "0");
				}

				strBuff.append(",");
				intSizeDec = intSizeDec-1;
				strInput = strInput.substring(intSep+1).trim();
				strBuff.append(strInput);
				intFaltan = intSizeDec - strInput.length();
				for (int liCont = 0; liCont < intFaltan; liCont++)
				{
					strBuff.append("0");
				}
			}
		}
		return strBuff.toString();
	}

	/**
	 * Returns the company code linked to the warehouse. Exactly one warehouse-company row must
	 * exist; zero rows or several rows raise ErrorExistWarehouseCompanyRpto. The warehouse code
	 * passes through escapeSqlLiteral before it goes into the filter.
	 */
	private static String retrieveCompanies(String strWarehouseCode, ExecuteObject object) throws SQLException, InvalidRequest, CenBusinessRuleException
	{
		List listCompanies = null;
		Iterator iterator = null;
		int intCont = 0;
		Connection conn = null;
		String strCompany = "";
		CenmanAlmacenEmpresa pAlmacenEmpresa = null;
		StringBuffer strBuffWhere = new StringBuffer(_STRING_BUFFER_SIZE);

		strBuffWhere.append("cod_almacen='");
		strBuffWhere.append(escapeSqlLiteral(strWarehouseCode));
		strBuffWhere.append("'");


		conn = object.getConnection();
		listCompanies =  CenmanAlmacenEmpresa.search(conn,strBuffWhere.toString(),null);

		iterator = listCompanies.iterator();
		while (iterator.hasNext())
		{
			intCont++;
			pAlmacenEmpresa = (CenmanAlmacenEmpresa)iterator.next();
			strCompany = pAlmacenEmpresa.getCodEmpresa();
		}

		if (intCont != 1)
		{
			launchException(_WAREHOUSE_COMPANY_ERROR);
		}
		return strCompany;
	}

	/* ---------------- codigo de usuario con query systems ----------------------------- */
	public static String getCodeUser(ExecuteObject object) throws CenBusinessRuleException
	{
		Vector vecQs = null;
		Vector vecElems = null;
		String strCodUser = "";

		try {
			Connection conn = object.getConnection();

			String strUserId = String.valueOf(object.getRequest().getUser().getId());

			Object [][] obQueryValue = new Object[1][1];
			obQueryValue[0][0] = Long.valueOf(strUserId);

			// The CENMAN_BDI_des_user query takes the user id as its only parameter. Exactly one
			// row must come back, otherwise ErrorCodeUser is raised, and a null first column
			// leaves the code empty.
			vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_BDI_des_user", object, conn);
			vecElems = (Vector)vecQs.elementAt(0);

			if (vecElems.size() != 1) {
				launchException(_CODE_USER_ERROR);
			} else {
				Object[] objRow = (Object[])vecElems.elementAt(0);
				if (objRow[0] != null)
				{
					strCodUser=(String)objRow[0];
				}
			}
		}
		catch (InvalidRequest e)
		{
			treatXmlFormatException(e,object);
		}
		return strCodUser;
	}

	/**
	 * Variant for callers without an ExecuteObject. It uses the given request, bundle and
	 * connection, and maps format, SQL and query-system errors without any rollback.
	 */
	public static String getCodeUser(Request request, Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException
	{
		Vector vecQs = null;
		Vector vecElems = null;
		String strCodUser = "";

		try {
			String strUserId = String.valueOf(request.getUser().getId());

			Object [][] obQueryValue = new Object[1][1];
			obQueryValue[0][0] = Long.valueOf(strUserId);

			vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_BDI_des_user", request, resourceBundle, conn);
			vecElems = (Vector)vecQs.elementAt(0);

			if (vecElems.size() != 1) {
				launchException(_CODE_USER_ERROR);
			} else {
				Object[] objRow = (Object[])vecElems.elementAt(0);
				if (objRow[0] != null)
				{
					strCodUser=(String)objRow[0];
				}
			}
		}
		catch (InvalidRequest e)
		{
			treatXmlFormatException(e);
		} catch (SQLException e) {
			treatSQLException(e);
		} catch (GcqsQuerySystemException e) {
			treatGcGcException(e);
		}
		return strCodUser;
	}

	/**
	 * Returns true when the order's project id equals the id of the project coded CAP. With no CAP
	 * project the comparison is against 0, so an order whose project id is 0 then counts as
	 * capitol.
	 */
	private static boolean isWoCapitol(long lIdOt, java.sql.Connection conn) throws SQLException
	{
		boolean booResult=false;
		long lTipoCapitol=0;

		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, lIdOt);
		List vProy = CenmanEmProyecto.search(conn,"COD_PROYECTO='"+_TIPO_PRESUP_CAPITOL+"'",null);
		if (!vProy.isEmpty())
		{
			CenmanEmProyecto pProy = (CenmanEmProyecto)vProy.get(0);
			lTipoCapitol = pProy.getIdProyecto();
		}
		if (pOt.getIdProyecto() == lTipoCapitol)
			booResult=true;
		return booResult;
	}

	/**
	 * Description of the first part whose alternative code matches, or empty when none matches.
	 */
	private static String getDescRpto(String strCodRpto, ExecuteObject object) throws SQLException, CenBusinessRuleException
	{
		String strRetorno = "";
		CenmanRepuesto pRpto = null;
		List vLista = CenmanRepuesto.search(object.getConnection(), "COD_RPTO_ALT = '"+escapeSqlLiteral(strCodRpto)+"'", null);
		if (!vLista.isEmpty())
		{
			pRpto = (CenmanRepuesto)vLista.get(0);
			strRetorno = pRpto.getDesRptoAlt();
		}
		return strRetorno;
	}

	/**
	 * Unit price of the part in the warehouse, taken from its first stock row, or 0 when the part
	 * has no row there. CEC line costs use this value.
	 */
	private static double getImpUnitario(long lIdRpto, String strCodAlmacen, ExecuteObject object) throws SQLException, CenBusinessRuleException
	{
		double dblImpUnitario = 0;
		CenmanRptoAlmacen pRptoAlmacen = null;
		List vLista = CenmanRptoAlmacen.search(object.getConnection(), "ID_RPTO = "+lIdRpto+" AND COD_ALMACEN = '"+escapeSqlLiteral(strCodAlmacen)+"'", null);
		if (!vLista.isEmpty())
		{
			pRptoAlmacen = (CenmanRptoAlmacen)vLista.get(0);
			dblImpUnitario = pRptoAlmacen.getImpUnitario();
		}
		return dblImpUnitario;
	}

	// duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapeSqlLiteral(String strValue)
	{
		// A null value is returned unchanged as null.
		if (strValue == null)
			return null;
		return strValue.replace("'", "''");
	}

	/**
	 * Always throws, so code after a call is never reached. The message is the bundle text for the
	 * key in the interface locale, formatted with 0.
	 */
	private static void launchException(String strKey) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strMESSAGE = String_helper.format(bundle.getString(strKey),Integer.valueOf(0));
		CenBusinessRuleException cbe =new CenBusinessRuleException (_ERROR_BUSSINES_CODE,strKey,strMESSAGE);
		throw cbe;
	}
	/**
	 * Rolls the ExecuteObject back, then hands the exception to Exception_helper with key
	 * InvalidXMLFormat and code -100. The message comes from the object's bundle.
	 */
	private static void treatXmlFormatException(Exception exc,ExecuteObject object) throws CenBusinessRuleException
	{
		String strKEYERR=_INVALID_XML_FORMAT;
		String strMESSAGE = object.getBundleValue(strKEYERR);
		object.rollback();
		Exception_helper.convertToCenBusinessRuleException(exc,_ERROR_BUSSINES_CODE,strKEYERR,strMESSAGE);
	}
	/**
	 * Variant without an ExecuteObject: it does no rollback and reads the message from the
	 * resource bundle for the interface locale.
	 */
	private static void treatXmlFormatException(Exception exc) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strKEYERR=_INVALID_XML_FORMAT;
		String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),Integer.valueOf(0));
		Exception_helper.convertToCenBusinessRuleException(exc,_ERROR_BUSSINES_CODE,strKEYERR,strMESSAGE);
	}
	/**
	 * Maps database and interface errors to key ErrorCallingLmsSga after rolling back the
	 * ExecuteObject.
	 */
	private static void treatSQLException(Exception exc,ExecuteObject object) throws CenBusinessRuleException
	{
		String strKEYERR=_INTERFAZ_ERROR;
		String strMESSAGE = object.getBundleValue(strKEYERR);
		object.rollback();
		Exception_helper.convertToCenBusinessRuleException(exc,_ERROR_BUSSINES_CODE,strKEYERR,strMESSAGE);
	}
	/**
	 * Variant without rollback, used by the parameter checks and by getCodeUser(Request,
	 * Connection, ResourceBundle).
	 */
	private static void treatSQLException(Exception exc) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strKEYERR=_INTERFAZ_ERROR;
		String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),Integer.valueOf(0));
		Exception_helper.convertToCenBusinessRuleException(exc,_ERROR_BUSSINES_CODE,strKEYERR,strMESSAGE);
	}
	/**
	 * Maps query-system errors to key ErrorCallingQuerySystem, without a rollback.
	 */
	private static void treatGcGcException(Exception exc) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strKEYERR=_GCGC_ERROR;
		String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),Integer.valueOf(0));
		Exception_helper.convertToCenBusinessRuleException(exc,_ERROR_BUSSINES_CODE,strKEYERR,strMESSAGE);
	}

	/**
	 * Returns the result object the selected branch stored, or null when no branch stored one, as
	 * when the OPENLINK call is switched off.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        ICenmanEmIlmsGenerationPlannedNoteResult result = (ICenmanEmIlmsGenerationPlannedNoteResult)(ICenmanEmIlmsGenerationPlannedNoteResult)object.getBusinessObject();
       	return result;
    } // getResult()



} // CenManEmILmsGenerationPlannedNoteService()
