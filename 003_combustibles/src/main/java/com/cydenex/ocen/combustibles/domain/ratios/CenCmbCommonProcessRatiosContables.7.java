package com.cydenex.ocen.combustibles.domain.ratios;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CenCmbCommonProcessRatiosContables {

	
	public static boolean isUSNotCurso(Connection conn, long nUnidadSumin) throws SQLException {
		boolean notCurso = false;
		
		CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
		
		if (cmbUS != null) {
			if ((cmbUS.getCodEstado().equals("CFI")) || (cmbUS.getCodEstado().equals("CER"))) notCurso = true;
		}
		
		return notCurso;
	}
	
	
	public static double getPrecioMedioPrevisionPagos(Connection conn, long nUnidadSumin, Date dateRatio, long storeIN) throws SQLException {
		double precioMedio = 0;
		String strWhere = "";
		
		//Obtenemos la Prevision de pagos
		List listPrevisPago = CencmbPrevisPago.search(conn, "N_UNIDAD_SUMIN = " + nUnidadSumin, "");
		
		if (!listPrevisPago.isEmpty()) {
			CencmbPrevisPago cmbPrevisPago = (CencmbPrevisPago)listPrevisPago.get(0);
			
			//Obtenemos el valor estimativo para el repartor de la prevision de pagos
			strWhere = "N_PREVIS_PAGO = " + cmbPrevisPago.getNPrevisPago() + " AND " + 
					   "MES = TO_DATE('" + 
					   CenCmbDate.getDateString(dateRatio) + "', 'YYYY/MM/DD') AND " +
					   "COD_ALMACEN = " + storeIN;
	
			//Nos traemos el valor estimativo como precio medio
			List listPPReparto = CencmbPrevpagoReparto.search(conn, strWhere, "");
				
			if (!listPPReparto.isEmpty()) {
				CencmbPrevpagoReparto cmbPPReparto = (CencmbPrevpagoReparto)listPPReparto.get(0);
				precioMedio = cmbPPReparto.getValorEstim();
			}	
		}			
		
		return precioMedio;
	}
	
	public static List getDatasByTSC(Connection conn, ArrayList listDatas, long pType, long pSubType, long pFuel, CenCmbBdiElements cmbBdiElements, long pCodAlmacen) throws SQLException {
		List listReturn = new ArrayList();
		double sumImporte = 0;
		double sumQuantity = 0;
		double sumCantEntrada = 0;
		double sumImporteEntrada = 0;
		double importe = 0;
		boolean usWithTransitos = false;
		HashMap hmData = new HashMap();
		CenCmbStorageElements stElements = null;
		List lstUS = new ArrayList();			
				
		for (int i=0; i<listDatas.size(); i++ ) {
			long codAlmacen;
			long lTypeFuel;
			long lSubtypeFuel;
			long lFuel;			
			
			hmData = (HashMap)listDatas.get(i);
			
			// Si la concepto es una retrocession no lo tenemso en cuenta
			if (hmData.get("RETROCESION") == null) {
				if ((Double)hmData.get("COD_ALMACEN") == null) {
					codAlmacen = 0;
				} else {
					codAlmacen = ((Double)hmData.get("COD_ALMACEN")).longValue();
				}
				
				if (hmData.get("COD_ELEM_ALMAC_SIMPLE") == null) {
					lTypeFuel =  ((Double)hmData.get("COD_TIPO_COMBUSTIBLE")).longValue();
					lSubtypeFuel = ((Double)hmData.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();
					lFuel = ((Double)hmData.get("N_COMBUSTIBLE")).longValue();					
				} else {
					stElements = cmbBdiElements.getStorageElement((Long)hmData.get("COD_ELEM_ALMAC_SIMPLE"));
					lTypeFuel = stElements.getNTipoCombustible();
					lSubtypeFuel = stElements.getNSubtipoCombustible();
					lFuel = stElements.getNCombustible();					
				}
				
				if ((lTypeFuel == pType) &&
					(lSubtypeFuel == pSubType) &&
					(lFuel == pFuel) &&
				   ((pCodAlmacen == 0) || (pCodAlmacen != 0 && pCodAlmacen == codAlmacen))){
					importe = 0;
					Double dbAux = (Double)hmData.get("IMPORTE");
					
					if (dbAux != null) {
						if ((String)hmData.get("SIGNO") != null) {
							//Si el adendo o concepto conlleva un signo negativo, restamos el importe
							if (((String)hmData.get("SIGNO")).equals("-")) {							
								sumImporte -= dbAux;
								importe = dbAux * -1;
							}
							else {
								sumImporte += dbAux;
								importe = dbAux;
							}
						}
						else {
							sumImporte += dbAux;
							importe = dbAux;
						}
					} 
					
					usWithTransitos = false;
					if (hmData.get("N_UNIDAD_SUMIN") != null) {
						long nUnidadSumin = ((Double)hmData.get("N_UNIDAD_SUMIN")).longValue();
						CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
						usWithTransitos = cmbUnidadSumin.getTipoUsTransitos();
					}
					
					long nConceptosMarco = 0;
					if (hmData.get("N_CONCEPTOS_MARCO") != null) {
						nConceptosMarco = ((Double)hmData.get("N_CONCEPTOS_MARCO")).longValue();
					}
					
					boolean esEntrada = true;
					//solo comprobamos si el concepto es de tipo Libre o servicios si estamos mirando todos los almacenes
					if (pCodAlmacen == 0) {
						if (isConceptFreeAndServices(conn, nConceptosMarco)) {
							esEntrada = false;						
						}
					}
					
					boolean sumCantidad = true;					
					if (("EA".equals((String)hmData.get("DES_UD_SUMIN")) || (usWithTransitos && pCodAlmacen == 0)) && esEntrada) {
						sumCantidad = false;
						
						//Si la unidad minima es EA, no se contabiliza
						if (!("EA".equals((String)hmData.get("DES_UD_SUMIN")))) {							
							dbAux = (Double)hmData.get("CANTIDAD");
							if (hmData.get("N_UNIDAD_SUMIN") != null) {
								if (!lstUS.contains((Double)hmData.get("N_UNIDAD_SUMIN")) && (dbAux != null) ) {
									sumCantEntrada += dbAux;
									lstUS.add((Double)hmData.get("N_UNIDAD_SUMIN"));
									sumImporteEntrada += importe;
									//Restamos el valor a la suma de importes
									sumImporte -= importe;
								} 
							} else {
								if (dbAux != null) {
									sumCantEntrada += dbAux;
									lstUS.add((Double)hmData.get("N_UNIDAD_SUMIN"));
									sumImporteEntrada += importe;
									//Restamos el valor a la suma de importes
									sumImporte -= importe;									
								} 
							}
						}
					} 
					
					if (sumCantidad) {
						dbAux = (Double)hmData.get("CANTIDAD");
						if (hmData.get("N_UNIDAD_SUMIN") != null) {
							if (!lstUS.contains((Double)hmData.get("N_UNIDAD_SUMIN")) && (dbAux != null) ) {
								sumQuantity += dbAux;
								lstUS.add((Double)hmData.get("N_UNIDAD_SUMIN"));
							} 
						} else {
							if (dbAux != null) {
								sumQuantity += dbAux;
								lstUS.add((Double)hmData.get("N_UNIDAD_SUMIN"));
							} 
						}
					}
				}
			}
		}		
				
		
		//Importe y cantidad generales, seguidos del importe y la cantidad de entrada
		listReturn.add(new Double(sumImporte));
		listReturn.add(new Double(sumQuantity));
		listReturn.add(new Double(sumImporteEntrada));
		listReturn.add(new Double(sumCantEntrada));
		
		
		return listReturn;
	}
	
	
	public static boolean isConceptFreeAndServices(Connection conn, long nConceptosMarco) throws SQLException {
		boolean conceptFree = false;
				
		CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, nConceptosMarco);
		
		if (cmbConcepto != null) {
			if ((cmbConcepto.getCodTipoConcepto().equals("LI")) || (cmbConcepto.getCodTipoConcepto().equals("CS"))) conceptFree = true;
		}
		
		return conceptFree;		
	}
	
	
	public static boolean isCentralsThermic(Connection conn, CenCmbBdiElements cmbBdiElements, long codCentral) throws SQLException {
		Log log = Log.getInstance();
		log.trace("START isCentralsThermic");
		
		String strWhere = "";
		boolean isThermic = false;	
		
		//Obtenemos las centrales de la tabla que lo indica
		strWhere = "IDTAB = 'C71'";
		List lstAllCentrals = CenbdtTabla.search(conn, strWhere, "");
		
		if (!lstAllCentrals.isEmpty()) {
			isThermic = false;
		}
		
		for (int i=0; i<lstAllCentrals.size(); i++) {
			CenbdtTabla cmbCentral = (CenbdtTabla)lstAllCentrals.get(i);
			if (cmbCentral.getCod().equals(String.valueOf(codCentral))) {
				isThermic = true;
				break;
			}
		}			

		log.trace("END isCentralsThermic");
		return isThermic;
	}		
	
	
	public static List calculatePCI(CenRqHeaderData rqHeader, long codAlmacen, long codEmpresa, Date dateRatio, 
									long codCentral, CenCmbBdiElements bdiElements) throws BusinessRuleException, SQLException { 
		Vector queryArgs1 = null;
		Vector queryArgs2 = null;
		Vector queryArgs3 = null;
		
		List lisReturn = new ArrayList();
		Map hmComprasPCI = new HashMap();
		Map hmConsumesPCI = new HashMap();
		Map hmVinculantePCI = new HashMap();
		
		String strKey = "";
		GcqsQuerySystem qs = null;
		Vector vArg = new Vector();
		ResultSet rs = null;

		try {

			long lCaliza = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_comb_caliza", rqHeader.getErrBundle());

			List listPCIs = generatePCI(rqHeader.getConn(), codCentral, dateRatio, bdiElements, rqHeader, codEmpresa);
			
			//Cargamos la lista con todos los grupos de la central
			List listGroups = bdiElements.getGroupsByCentral(codCentral);
			
			//PCI de compras
			queryArgs1 = new Vector();
			queryArgs1.addElement(CenCmbDate.getDateString(dateRatio));
			queryArgs1.addElement(String.valueOf(codEmpresa));
			queryArgs1.addElement(String.valueOf(codAlmacen));
			queryArgs1.addElement("1");			
			vArg.addElement(queryArgs1);						
			
			//PCI consumo
			queryArgs2 = new Vector();
			queryArgs2.addElement(String.valueOf(codCentral));
			queryArgs2.addElement(CenCmbDate.getDateString(dateRatio));
			vArg.addElement(queryArgs2);
			
			//PCI vinculante estimativo
			queryArgs3 = new Vector();
			queryArgs3.addElement(CenCmbDate.getDateString(dateRatio));
			queryArgs3.addElement(String.valueOf(codEmpresa));
			queryArgs3.addElement(String.valueOf(codCentral));
			vArg.addElement(queryArgs3);		

			qs = new GcqsQuerySystem("CENCMB_PCI_ACCOUNTING_RATIO",
									  vArg,
									  rqHeader.getUser().getId(),
									  rqHeader.getUser().getName(),
									  rqHeader.getProfile().getId(),
									  rqHeader.getLanguage().getLanguageCode(),
									  rqHeader.getCountry().getCountryCode()); 
			
			qs.setConnection(rqHeader.getConn());
			qs.execute();			
			
			Vector results = qs.getResults();
			
			//PCI compras
			Vector vQuery = (Vector)results.get(0);
			rs = (ResultSet)vQuery.get(1);
			
			//Formamos el HashMap de retorno 
			if (rs != null) {				
				while (rs.next()) {
					long typeFuel = rs.getLong("COD_TIPO_COMBUSTIBLE");
					long subType = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
					long fuel = rs.getLong("N_COMBUSTIBLE");
					
					strKey = typeFuel+"/"+subType+"/"+fuel;
					List lstValues = new ArrayList();
					lstValues.add(new Long(rs.getLong("COD_PARAMETRO")));
					lstValues.add(new Long(rs.getLong("COD_UNIDAD")));
					lstValues.add(new Double(rs.getDouble("CANTIDAD")));
					lstValues.add(new Double(rs.getDouble("RESULTADO")));
					
					hmComprasPCI.put(strKey, lstValues);
				}				
			}
			
			//PCI consumo
			vQuery = (Vector)results.get(1);
			rs = (ResultSet)vQuery.get(1);
			
			//Formamos el HashMap de retorno 
			if (rs != null) {				
				while (rs.next()) {
					long typeFuel = rs.getLong("COD_TIPO_COMBUSTIBLE");
					long subType = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
					long fuel = rs.getLong("N_COMBUSTIBLE");
					
					strKey = typeFuel+"/"+subType+"/"+fuel;
					List lstValues = new ArrayList();
					lstValues.add(new Long(rs.getLong("COD_PARAMETRO")));
					lstValues.add(new Long(rs.getLong("COD_UNIDAD")));
					lstValues.add(new Double(rs.getDouble("CANTIDAD")));
					
					/*Si el PCI no tiene valor, calculamos el PCI consumo teniendo como destino todos 
					 los grupos de la central*/
					if ((new Double(rs.getDouble("PCI_CONSUMO")).doubleValue() == 0) && (fuel != lCaliza)) {
						
						double pciConsume = 0;						
						//Para cada grupo, calculamos su PCI consumo
						for (int j=0; j<listGroups.size(); j++) {
							CenCmbGroups cmbGroup = (CenCmbGroups)listGroups.get(j);							
							pciConsume += getValuePCIConsume(listPCIs, cmbGroup.getNCodGrupo(), typeFuel, subType, fuel);
						}
						
						//Dividimos entre el número de grupos
						lstValues.add(new Double(pciConsume / listGroups.size()));						
					} else {
						lstValues.add(new Double(rs.getDouble("PCI_CONSUMO")));	
					}
					
					hmConsumesPCI.put(strKey, lstValues);
				}
			}
			
			
			if (hmConsumesPCI.isEmpty()) {
				List listFuels = bdiElements.getFuelCombinationsByCentral(codCentral);
				for (int i=0; i<listFuels.size(); i++) {
					CenCmbFuelCombination fuelComb = (CenCmbFuelCombination)listFuels.get(i);
					
					strKey = fuelComb.getNTipoCombustible() +"/"+fuelComb.getNSubtipoCombustible() +"/"+fuelComb.getNCombustible();
					List lstValues = new ArrayList();
					lstValues.add(new Long(0));
					lstValues.add(new Long(0));					
					lstValues.add(new Double(0));
					
					double pciConsume = 0;						
					//Para cada grupo, calculamos su PCI consumo
					for (int j=0; j<listGroups.size(); j++) {
						CenCmbGroups cmbGroup = (CenCmbGroups)listGroups.get(j);							
						pciConsume += getValuePCIConsume(listPCIs, cmbGroup.getNCodGrupo(), fuelComb.getNTipoCombustible(), fuelComb.getNSubtipoCombustible(), fuelComb.getNCombustible());
					}
					
					//Dividimos entre el número de grupos
					lstValues.add(new Double(pciConsume / listGroups.size()));						
										
					hmConsumesPCI.put(strKey, lstValues);
				}
			}						
			
			
			
			//PCI vinculante estimativo
			vQuery = (Vector)results.get(2);
			rs = (ResultSet)vQuery.get(1);
			
			//Formamos el HashMap de retorno 
			if (rs != null) {				
				while (rs.next()) {
					long typeFuel = rs.getLong("COD_TIPO_COMBUSTIBLE");
					long subType = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
					long fuel = rs.getLong("N_COMBUSTIBLE");
					long storeId = rs.getLong("COD_ALMACEN");					
					
					strKey = typeFuel+"/"+subType+"/"+fuel+"/"+storeId;
					List lstValues = new ArrayList();
					lstValues.add(new Long(rs.getLong("COD_PARAMETRO")));
					lstValues.add(new Long(rs.getLong("COD_UNIDAD")));
					lstValues.add(new Double(rs.getDouble("CANTIDAD")));
					lstValues.add(new Double(rs.getDouble("RESULTADO")));
					
					hmVinculantePCI.put(strKey, lstValues);
				}				
			}									
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "errReadingRegister"), 1L);
		} finally {
			if (qs != null) {
				qs.closeStatements();
		        qs = null;
			}
		}
		
		lisReturn.add(hmComprasPCI);
		lisReturn.add(hmConsumesPCI);
		lisReturn.add(hmVinculantePCI);
		
		return lisReturn;
	}
	
	
	/**
	 * Obtiene los valores de las calidades para los consumos del mes actual, agrupados por tipo-subtipo-combustible
	 * @param datDate Fecha actual
	 * @param bdiElements Datos en memoria
	 * @param lCentralCode Central actual
	 * @param objHeader Datos de sesion
	 * @param grupos Grupos de la central
	 */	
	public static Map getQualityConsumesCurrentMonthByTSC(Date datDate, 
			   									   		  CenCmbBdiElements bdiElements,
			   									   		  long lCentralCode, 
			   									   		  CenRqHeaderData objHeader,
			   									   		  String grupos) throws SQLException, BusinessRuleException {
		Date datAux = new Date(new java.util.Date().getTime());
		StringBuffer sbWhere = new StringBuffer(5000);
		StringBuffer sbQuery = new StringBuffer(500);
		String comma = "";
		List lstConsumes = null;
		List lstConsumesComponent = null;
		CenCmbStorageElements storageElem = null;
		Map hmConsQuality = new HashMap();
		Log logger = Log.getInstance();
		logger.trace("BEGIN getQualityConsumesCurrentMonth");
		
		
		// Obtenemos los datos de los consumos del mes actual
		sbWhere.append("FEC_REGUL IS NULL " +
					   "AND FEC_HOR_CONSUMO BETWEEN TRUNC(TO_DATE('")
			   .append(CenCmbDate.getDateString(datDate))
			   .append("', 'YYYY/MM/DD'), 'MONTH') AND TO_DATE('")
			   .append(CenCmbDate.getDateString(CenCmbDate.lastDay(datDate)))
			   .append("', 'YYYY/MM/DD') AND COD_GRUPO IN (")
			   .append(grupos).append(')');
			
		lstConsumes = CencmbConsumos.search(objHeader.getConn(), sbWhere.toString(), null);		
		for (int i=0; i<lstConsumes.size(); i++) {
			CencmbConsumos objConsume = (CencmbConsumos)lstConsumes.get(i); 
			
			if ("MEZ".equals(objConsume.getCodTipoConsumo())) {
				//Es mezcla, pillamos los componentes
				lstConsumesComponent = CencmbConsumosCombMezcla.search(objHeader.getConn(), "N_CONSUMOS = " + objConsume.getNConsumos(), null);
				for (int j=0; j<lstConsumesComponent.size(); j++) {
					CencmbConsumosCombMezcla objComponent = (CencmbConsumosCombMezcla)lstConsumesComponent.get(j);
					
					//Necesitamos los almacenes para obtener el tipo - subtipo - fuel
					storageElem = bdiElements.getStorageElement(Long.parseLong(objComponent.getCodElemAlmac()));
					insertQualityConsume(hmConsQuality, null, objComponent, storageElem, lCentralCode, objHeader);	
				}
			} else {
				//Es simple, vamos a por los almacenes
				storageElem = bdiElements.getStorageElement(Long.parseLong(objConsume.getCodElemAlmacSimple()));
				insertQualityConsume(hmConsQuality, objConsume, null, storageElem, lCentralCode, objHeader);
			}					
		}			
		
		//Ponderamos las calidades por su peso
		hmConsQuality = calculateWeightQuality(hmConsQuality);		
		
		logger.trace("END getQualityConsumesCurrentMonth");
		return hmConsQuality;
	}
	
}
