package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbTransitos;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.reports.IInformTraspasosResult;
import com.cydenex.ocen.combustibles.servlets.reports.InformTraspasosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.reports.InformTraspasosResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class CenCmbInformationTraspasos extends CenCmbStandardService{

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		
		return (Result) object.getBusinessObject();
	}
	
	//se le pasa una requisicion valida y devuelve un objeto de negocio de retorno
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{		
		Connection conn = null;
		Log log = Log.getInstance();
		Pool dbPool = null;
		log.trace("START method CenCmbInformationTraspasos");
		try 
		{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			
			//resetea el boolean autoCommit
			conn.setAutoCommit(false);
			
			// Request fields are validated before any use, so a missing mandatory field fails here
			// as InvalidRequest with code 1.
			InformTraspasosRequestDOMImpl rq = (InformTraspasosRequestDOMImpl)object.getRequest();
			rq.validateMandatoryFields();
			InformTraspasosResultDOMImpl rs = null;
			
			User user = rq.getUser();
			GcssUser datUser = GcssUser.read(conn, user.getId());
			long lIdcompany = datUser.getCompanyId();
				
			//uds sumin
			CencmbMarcosEntrega cmbMeOrigen = null;
			CencmbMarcosEntrega cmbMeDestino = null;
			long nUsOrigen = 0, nUsDestino = 0;
			
			CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, rq.getNUnidadSumin());
			if (cmbUS != null)
			{				
				// The requested unit is read as the destination when its type is "EA" and as the
				// origin otherwise. The other end comes from the first matching delivery frame. If
				// the unit or the frame is not found, that end stays 0 and its section is left
				// empty.
				if (cmbUS.getCodTipoUdSumin().equals("EA"))
				{
					nUsDestino = rq.getNUnidadSumin();
					//Leo el marco de entrega
					List listME = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + nUsDestino, "");
					if (!listME.isEmpty())
					{
						cmbMeDestino = (CencmbMarcosEntrega)listME.get(0);
						nUsOrigen = cmbMeDestino.getNUnidadSuminExped();
						// The origin frame is the one the destination frame points back to, not a
						// frame found by the origin unit.
						cmbMeOrigen = CencmbMarcosEntrega.read(conn, cmbMeDestino.getNMarcoAnt());
					}
				}
				else
				{
					nUsOrigen = rq.getNUnidadSumin();
					//Leo el marco de entrega
					List listME = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN_EXPED = " + nUsOrigen, "");
					if (!listME.isEmpty())
					{
						cmbMeDestino = (CencmbMarcosEntrega)listME.get(0);
						nUsDestino = cmbMeDestino.getNUnidadSumin();
						cmbMeOrigen = CencmbMarcosEntrega.read(conn, cmbMeDestino.getNMarcoAnt());
					}
				}
			}
			
			//inicializa estructura de result
			rs = new InformTraspasosResultDOMImpl();
			//resultado US
			rs = getResultUS(conn, nUsOrigen, nUsDestino, cmbMeOrigen, cmbMeDestino, rs, user.getId(), object.getBundle(), lIdcompany);
			//Leo los datos de transitos
			List listTransitos = CencmbTransitos.search(conn, "N_UNIDAD_SUMIN = " + nUsOrigen, "FECHA");
			//resultado US origen
			rs = getResultUsOrigen(listTransitos, rs);
			//resultado US destino
			rs = getResultUsDestino(conn, nUsDestino, listTransitos, rs);
						
			object.setBusinessObject(rs);
						
		} catch (SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidResult e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} finally {
			try {
				if (conn != null) {
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}				
			} catch (SQLException sqle) {
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
			
		}	
		// This trace is reached only when no exception was thrown.
		log.trace("END method CenCmbInformationTraspasos");
	}
	
	/**
	 * Datos US origen y US destino
	 * @param conn
	 * @param nUsOrigen
	 * @param nUsDestino
	 * @param cmbMeOrigen
	 * @param cmbMeDestino
	 * @param rs
	 * @return
	 * @throws InvalidResult
	 * @throws SQLException
	 * @throws BusinessRuleException 
	 */
	private InformTraspasosResultDOMImpl getResultUS(Connection conn, long nUsOrigen, long nUsDestino, CencmbMarcosEntrega cmbMeOrigen, 
							CencmbMarcosEntrega cmbMeDestino, InformTraspasosResultDOMImpl rs, long nUser, ResourceBundle bundle, long codEmpresa) throws InvalidResult, SQLException, BusinessRuleException 
	{
		Log log = Log.getInstance();
		log.trace("Inicio getResultUS");
		
		String strOrigen = CenCmbParamFuncComb.getParamStringByUser(conn, nUser, "textOrigenTraspasos", bundle);
		String strDestino = CenCmbParamFuncComb.getParamStringByUser(conn, nUser, "textDestinoTraspasos", bundle);
		
		IInformTraspasosResult.ListUS listUSs = new IInformTraspasosResult.ListUS();
		//Leo la US origen
		CencmbUnidadSumin cmbUSOri = CencmbUnidadSumin.read(conn, nUsOrigen);
		//Leo coin del sistema
		String strCoin = getCoinSystem(conn, codEmpresa, bundle);
		//Leo el tipo de unidad fisica.
		String strUnit = "";
		// The physical unit comes from the origin unit's fuel subtype, falling back to the
		// destination's. The same text is used on both rows.
		if (cmbUSOri != null)
		{
			strUnit =  getUnitDesc(conn, CenCmbSapUtil.getUnitSubtypeFuel(conn, cmbUSOri.getCodTipoCombustible(), cmbUSOri.getCodSubtipoCombustible(), codEmpresa));			
		}
		else
		{
			//Leo la US destino
			CencmbUnidadSumin cmbUSDes = CencmbUnidadSumin.read(conn, nUsDestino);
			if (cmbUSDes != null)
			{
				strUnit =  getUnitDesc(conn, CenCmbSapUtil.getUnitSubtypeFuel(conn, cmbUSDes.getCodTipoCombustible(), cmbUSDes.getCodSubtipoCombustible(), codEmpresa));
			}
		}
		
		// The origin row needs the unit to exist. The destination row is added whenever its number
		// is non-zero; if that unit is not found, getDataUS returns a row with no fields set.
		if (nUsOrigen != 0 && cmbUSOri != null)
		{
			// orden is 1 for the origin row and 2 for the destination row.
			listUSs.addRow(getDataUS(conn, nUsOrigen, cmbMeOrigen, strOrigen, 1, strCoin, strUnit)); 
		}
		//US destino
		if (nUsDestino != 0)
		{
			listUSs.addRow(getDataUS(conn, nUsDestino, cmbMeDestino, strDestino, 2, strCoin, strUnit));
					
		}
		

		rs.setListUS(listUSs);
			
		log.trace("Fin getResultUS");
			
		return rs;
	}
	
	/**
	 * Obtengo los datos de las US origen y destino
	 * @param conn
	 * @param nUnidadSumin
	 * @param cmbMe
	 * @param typeUS
	 * @param orden
	 * @param strCoin
	 * @param strUnit
	 * @return
	 * @throws InvalidResult
	 * @throws SQLException 
	 */
	private IInformTraspasosResult.ListUS.Row getDataUS(Connection conn, long nUnidadSumin, CencmbMarcosEntrega cmbMe, String typeUS, int orden,
						  String strCoin, String strUnit) throws InvalidResult, SQLException 
	{
		IInformTraspasosResult.ListUS.Row rowUS = new IInformTraspasosResult.ListUS.Row();
		//Leo la US
		CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
		if (cmbUS != null)
		{			
			rowUS.setNUnidadSumin(cmbUS.getNUnidadSumin());
			rowUS.setCodUdSumin(cmbUS.getCodUdSumin());
			rowUS.setNomUdSumin(cmbUS.getNomUdSumin());
			rowUS.setFecCurso(cmbUS.getFecCurso());
			rowUS.setFecCierreFis(cmbUS.getFecCierreFisico());
			rowUS.setFecCierreCon(cmbUS.getFecCierreContable());
			rowUS.setTipoUS(typeUS);
			rowUS.setOrden(new Long(orden));
			rowUS.setUniFisica(strUnit);
			rowUS.setMoneda(strCoin);
			// With no delivery frame, the frame type and name are sent as empty strings, not as
			// nulls.
			if (cmbMe == null)
			{
				rowUS.setTipoME("");
				rowUS.setNombreME("");
			}
			else
			{
				rowUS.setTipoME(cmbMe.getCodTipoMarco());
				rowUS.setNombreME(cmbMe.getNomMarco());
			}
		}
				
		return rowUS;
	}
	
	/**
	 * Datos US origen
	 * @param listTransitos
	 * @param rs
	 * @return
	 * @throws InvalidResult
	 * @throws SQLException 
	 */
	private InformTraspasosResultDOMImpl getResultUsOrigen (List<CencmbTransitos> listTransitos,
															InformTraspasosResultDOMImpl rs) throws InvalidResult, SQLException 
	{
		Log log = Log.getInstance();
		log.trace("Inicio getResultUsOrigen");

		IInformTraspasosResult.ListDatasOri listDatas = new IInformTraspasosResult.ListDatasOri();
		IInformTraspasosResult.ListDatasOri.Row rowData = null;
		CencmbTransitos cmbTransitos;
		
		for (int i = 0; i < listTransitos.size(); i++)
		{
			cmbTransitos = (CencmbTransitos)listTransitos.get(i);
			
			rowData = getRowDataOri(cmbTransitos.getFecha(), cmbTransitos.getNUnidadSumin(), cmbTransitos.getPrecioPuerto(),
									cmbTransitos.getCosteSalidaMarcoEa());
			//Inserto la fila
			listDatas.addRow(rowData);
		}
		rs.setListDatasOri(listDatas);
		
		log.trace("Fin getResultUsOrigen: " + listTransitos.size());		
			
		return rs;
	}
	
	/**
	 * Obtengo una fila de datos para US origen
	 * @param mesContab
	 * @param nUnidadSumin
	 * @param precioMedio
	 * @param costeSalida
	 * @return
	 * @throws InvalidResult
	 */
	private IInformTraspasosResult.ListDatasOri.Row getRowDataOri(Date mesContab, long nUnidadSumin, double precioMedio, double costeSalida) throws InvalidResult
	{
		IInformTraspasosResult.ListDatasOri.Row rowData = new IInformTraspasosResult.ListDatasOri.Row();
		
		rowData.setMesAplica(mesContab);
		rowData.setNUnidadSumin(nUnidadSumin);
		rowData.setPrecioMedio(precioMedio);
		rowData.setCosteSalida(costeSalida);
		
		return rowData;
	}
	
	/**
	 * Datos US Destino
	 * @param conn
	 * @param nUsDestino
	 * @param listTransitos
	 * @param rs
	 * @return
	 * @throws InvalidResult
	 * @throws SQLException 
	 */
	private InformTraspasosResultDOMImpl getResultUsDestino(Connection conn, long nUsDestino, List<CencmbTransitos> listTransitos,
															InformTraspasosResultDOMImpl rs) throws InvalidResult, SQLException 
	{
		Log log = Log.getInstance();
		log.trace("Inicio getResultUsDestino");
		
		double cantMesAnt = 0;
		
		IInformTraspasosResult.ListDatasDes listDatas = new IInformTraspasosResult.ListDatasDes();		
		IInformTraspasosResult.ListDatasDes.Row rowData = null;
		
		CencmbTransitos cmbTransitos;		

		// With no destination unit, an empty list is still set on the result. The trace then
		// reports the transit count, not the number of rows added.
		if (nUsDestino != 0 )
		{
			Map<Date, CencmbValorCompraUs> hmValCompraUs = getValorCompraUs(conn, nUsDestino);
			
			Map<Date, Double> hmPrefactLib = getPrefactLib(conn, nUsDestino);
			
			Map<Date, Double> hmSapNotesTR = getSapNotesTR(conn, nUsDestino);
			
			for (int i = 0; i < listTransitos.size(); i++)
			{
				cmbTransitos = (CencmbTransitos)listTransitos.get(i);
				double ajuste = 0d;
			
				//ajuste
				if (cmbTransitos.getPrecioPuerto() - cmbTransitos.getPrecioPuertoAnt() != 0 &&
					cmbTransitos.getPrecioPuertoAnt() != 0)
				{
					ajuste = (cmbTransitos.getPrecioPuerto() - cmbTransitos.getPrecioPuertoAnt()) * cantMesAnt;
				}
				
				//coste estimado mes
				double  costeEstimadoPer = 0d;
				//cantidad (compras en el per)
				double cantidad = 0d;
				// All three maps are keyed by java.sql.Date, so a month only matches when the
				// stored date equals the transit FECHA exactly. Months with no match contribute 0.
				CencmbValorCompraUs cmbValorCompra = hmValCompraUs.get(cmbTransitos.getFecha());
				if (cmbValorCompra != null)
				{
					costeEstimadoPer = cmbValorCompra.getCosteEstimadoPer();
					cantidad = cmbValorCompra.getComprasPeriodo();
				}
				
				//sumo cantidad mes
				cantMesAnt += cantidad;
				
				Double impPrefactLib = hmPrefactLib.get(cmbTransitos.getFecha());
				if (impPrefactLib == null)
				{
					impPrefactLib = new Double(0);
				}
					
				//importe traspasos encontrados en apuntes sap
				Double importeSapTR = hmSapNotesTR.get(cmbTransitos.getFecha());
				if (importeSapTR == null)
				{
					importeSapTR = new Double(0);
				}
				
				rowData = getRowDataDes(cmbTransitos.getFecha(), nUsDestino, costeEstimadoPer,
						cantidad, impPrefactLib, ajuste, importeSapTR);
				//Inserto la fila
				listDatas.addRow(rowData);				
			}
		}
		rs.setListDatasDes(listDatas);

		log.trace("Fin getResultUsDestino: " + listTransitos.size());
		
		return rs;
	}
	
	/**
	 * Datos para una fila US destino
	 * @param mesContab
	 * @param nUnidadSumin
	 * @param costeEstimadoMes
	 * @param cantidad
	 * @param impPrefactLib
	 * @return
	 * @throws InvalidResult
	 */
	private IInformTraspasosResult.ListDatasDes.Row getRowDataDes(Date mesContab, long nUnidadSumin, double costeEstimadoMes, double cantidad, 
							  double impPrefactLib, double ajuste, double apuntesTR) 
															throws InvalidResult
	{
		IInformTraspasosResult.ListDatasDes.Row rowData = new IInformTraspasosResult.ListDatasDes.Row();
	
		rowData.setMesAplica(mesContab);
		rowData.setNUnidadSumin(nUnidadSumin);
		rowData.setCosteEstimadoMes(costeEstimadoMes);
		rowData.setCantidad(cantidad);
		rowData.setPrefacturas(impPrefactLib);
		rowData.setAjuste(ajuste);
		rowData.setApuntesTR(apuntesTR);
		
		return rowData;
	}
	
	/**
	 * Obtengo los valores de compra de debajo de la US para obtener el coste estimado y la cantidad por periodo
	 * @param conn
	 * @param nUsDestino
	 * @return
	 * @throws SQLException
	 */
	private Map<Date, CencmbValorCompraUs> getValorCompraUs(Connection conn, long nUsDestino) throws SQLException 
	{
		Map<Date, CencmbValorCompraUs> hmValCompraUs = new HashMap<Date, CencmbValorCompraUs>();
		
		//Obtengo el valor compra US
		List listValCompraUS = CencmbValorCompraUs.search(conn, "N_UNIDAD_SUMIN = " + nUsDestino, "");
		for (int i = 0; i < listValCompraUS.size(); i++)
		{
			CencmbValorCompraUs cmbValorCUs = (CencmbValorCompraUs)listValCompraUS.get(i);
			
			//Obtengo el ratio de consumo (fin de mes)
			CencmbRatiosConsumo cmbRatios = CencmbRatiosConsumo.read(conn, cmbValorCUs.getNRatiosConsumo());
			// Only ratios of type "FIR" are kept, keyed by the ratio date. If two records share a
			// date, the later one replaces the earlier.
			if (cmbRatios.getCodTipoRatio().equals("FIR"))
			{
				hmValCompraUs.put(cmbRatios.getFecRatio(), cmbValorCUs);
			}
		}
		
		return hmValCompraUs;
	}
	
	/**
	 * Obtengo las prefacturas liberadas
	 * @param conn
	 * @param nUsDestino
	 * @return
	 * @throws SQLException
	 */
	private Map<Date, Double> getPrefactLib(Connection conn, long nUsDestino) throws SQLException 
	{
		Map<Date, Double> hmPrefactLib = new HashMap<Date, Double>();
		CencmbPrefacturas cmbPrefact;
		StringBuffer strWhere = new StringBuffer(200);						
		// Only prefacturas of type "LIB" whose state is not "ANU" are counted.
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUsDestino).append(" AND COD_ESTADO <> '").append("ANU")
		 		.append("' AND COD_TIPO_PREF = '").append("LIB").append("' ");
		//Leo las prefacturas
		List listPrefact = CencmbPrefacturas.search(conn, strWhere.toString(), "");
		for (int i = 0; i < listPrefact.size(); i++)
		{
			cmbPrefact = (CencmbPrefacturas)listPrefact.get(i);
			// Amounts with the same FecDesde are summed, so several prefacturas in one month add
			// up to a single figure.
			if (hmPrefactLib.containsKey(cmbPrefact.getFecDesde()))
			{
				double importe = hmPrefactLib.get(cmbPrefact.getFecDesde()).doubleValue();
				importe += cmbPrefact.getImpPrefact2();
				hmPrefactLib.put(cmbPrefact.getFecDesde(), importe);
			}
			else
			{
				hmPrefactLib.put(cmbPrefact.getFecDesde(), cmbPrefact.getImpPrefact2());
			}
		}		
		
		return hmPrefactLib;
	}
	
	/**
	 * Obtengo los datos de la tabla apuntes sap donde el tipo de operación
	 * sea traspaso (TR).
	 * @param conn
	 * @param nUsDestino
	 * @return
	 * @throws SQLException 
	 */
	private Map<Date, Double> getSapNotesTR (Connection conn, long nUsDestino) throws SQLException 
	{
		Map<Date, Double> hmSapNotes = new HashMap<Date, Double>();
		
		Date datFec = null;
		CencmbSapApuntes cmbSapNote;
		StringBuffer strWhere = new StringBuffer(200);						
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUsDestino).append(" AND COD_TIPO_OPERACION = '").append("TR")
				.append("' ");
		
		//Leo los apuntes sap
		List listSapNotes = CencmbSapApuntes.search(conn, strWhere.toString(), "");
		for (int i = 0; i < listSapNotes.size(); i++)
		{
			cmbSapNote = (CencmbSapApuntes)listSapNotes.get(i);
			if (!cmbSapNote.isNullFechaContable())
			{
				// Notes with no accounting date are skipped. The key is that date passed through
				// calculaFecha with "MEN" and -1, so it has to line up with the transit dates.
				// Only the last note for a given key is kept.
				datFec = CenCmbDate.calculaFecha(cmbSapNote.getFechaContable(), "MEN", -1);
				
				hmSapNotes.put(datFec, cmbSapNote.getImporteEur());
			}
		}		
		
		return hmSapNotes;
	}
	
	/**
	 * Coin del sistema, primero leo el parametro contra cencom y luego
	 * obtengo el código iso de la moneda.
	 * @param conn
	 * @param codEmpresa
	 * @param bundle
	 * @return
	 * @throws BusinessRuleException
	 * @throws SQLException 
	 */
	private String getCoinSystem(Connection conn, long codEmpresa, ResourceBundle bundle) throws BusinessRuleException, SQLException 
	{
		String systemCoin = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, 
				  									  "MON", bundle);
		//hay que hacer otro read para obtener el codigo iso
		CenbdtMoneda bdtMoneda = CenbdtMoneda.read(conn, new Long(systemCoin));
		if(bdtMoneda!=null)
			systemCoin = bdtMoneda.getCodigoIso();
		
		return systemCoin;
	}
	
	/**
	 * Get the description for an id of CenbdtUnidad
	 * @param conn
	 * @param idUnit long
	 * @return String
	 * @throws SQLException 
	 */
	public static String getUnitDesc(Connection conn, long idUnit) throws SQLException 
	{
		String strResult = "";
		CenbdtUnidad objUnit = CenbdtUnidad.read(conn, idUnit);
		if (objUnit != null)
		{
			strResult = objUnit.getArvUnidad();
		}

		return strResult;
	}
	
}
