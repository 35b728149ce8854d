package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapConfig;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Batch que genera los datos de facturas a enviar a SAP.
 */
public class CenCmbGenerationBillDatasToSendSAPBatch extends
		CenCmbBatchProcessInterface {

	private List lisSapApuntes = null;
	private List listNotesUnfolded = null;

	/**
	 * <p>Reparte el importe de las notas SAP de peaje fijo entre las notas de consumos de los grupos de ciclo combinado
	 *    de la central, a prorrata del consumo o de la potencia de los grupos.
	 * @param conn Conexión a la bbdd
	 * @param lstNotes notas SAP a tratar
	 * @param listSapNotes notas SAP resultantes, donde se cargan o se anaden las notas de consumos de cada grupo
	 * @param userID identificador del usuaro de la aplicacion
	 * @param bdiElements elementos de la bdi; si es nulo se obtiene a partir de la empresa de la unidad de suministro
	 * @param bundle recursos de errores
	 * @param listPrefacturas Lista de las prefacturas de la opcion de menu de cálculo de facturas que se esta realizando
	 * @param isAnnul si es una anulacion, se antepone "R " a la referencia de las notas generadas
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void repartoPeajeFijo(Connection conn, List lstNotes, List listSapNotes, long userID, CenCmbBdiElements bdiElements, ResourceBundle bundle, List listPrefacturas, boolean isAnnul) throws BusinessRuleException, SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio repartoPeajeFijo");
		boolean existOpeCU = false;   // Existe alguna nota SAP de Consumos del grupo con el mismo combustible
		double impFactFI = 0.0;
		
		String typeOpePF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", bundle);   	// Peajes fijos
		String sCCTechnology = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", bundle);     			// Ciclo Combinado
		String typeOpeCU = CenCmbShared.getGlobalCteString (conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);		// Consumos
		
		// Obtengo si debo repartir el importe de peaje electrico a prorrata de la potencia de los grupos
		boolean reparPorPoten=false; 
		// Only the exact value "S" selects the split by power. Any other value, including null,
		// selects the split by consumption.
		String repartirPorPotencia = CenCmbParamFuncComb.getParamStringByUser(conn,userID,"REPARTIR_PEAJES_FIJOS_POTENCIA",bundle);
		if ("S".equals(repartirPorPotencia))
			reparPorPoten = true;
		
		// Notes that are not fixed tolls are neither changed nor added to listSapNotes here.
		for (int i=0; i<lstNotes.size(); i++){
			existOpeCU = false;			
			CencmbSapApuntes sapNoteDes = (CencmbSapApuntes) lstNotes.get(i);  															// Desglose
			impFactFI = sapNoteDes.getImporteEur();
			// Si la operación es Peaje Fijo (Desglose) debo dividir el importe entre los grupos de ciclo combinado
			if (sapNoteDes.getCodTipoOperacion().equals(typeOpePF)){
				// Comprobar si se envia con desglose
				if (checkSendWithBreakDown(conn, sapNoteDes.getSociedad(), sapNoteDes.getCodCentral(), sapNoteDes.getCodTipoOperacion(), "FIR")){
					// When sent with breakdown, the fixed-toll note goes to SAP as is and nothing
					// is split.
					listSapNotes.add(sapNoteDes);
				}else{					
					// Resolved from the first fixed-toll note that needs splitting. Later notes in
					// the same call reuse these elements.
					if (bdiElements==null){
						CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, sapNoteDes.getNUnidadSumin()); 
						bdiElements = CenCmbBdiElements.getInstance(cmbUS.getCodEmpresa());
					}
					// Recupero los consumos para poder repartir el importe de peaje segun el consumo de los grupos
					//	 Repartir del consumo del grupo / consumo de todos los grupos
					List listCantCons = getSumConsAllGroups(conn, bdiElements, sapNoteDes, listPrefacturas, bundle);
					
					// Position 0 holds the total consumption and position 1 the per-group map, as
					// returned by getSumConsAllGroups.
					double cantAllGroups = ((Double)listCantCons.get(0)).doubleValue();
					Map mapCantCons = (Map)listCantCons.get(1);
						
					// Obtengo los grupos de la central con la tecnologia de ciclo combinado
					List listGroups = bdiElements.getGroupsByCentralTechnology (sapNoteDes.getCodCentral(), sCCTechnology);
					CenCmbGroups cmbGroup = null;			
			
					// Distribucion de peaje a prorrata de la potencia de los grupos
					double porcentaje = 0;
					Map mapPotenGrupo = new HashMap();
					if (reparPorPoten) {
						// Keys are group codes and values are percentages out of 100, matching the
						// division by 100 at line 133. Groups without a key get 0%.
						mapPotenGrupo = CenCmbCommonProcessRatios.getPorcenPotencia (listGroups);
					}
					
					for (int j=0; j<listGroups.size(); j++){
						// Obtengo el grupo y sus datos
						cmbGroup = (CenCmbGroups)listGroups.get(j);
						existOpeCU = false;			
						
						for (int k=0; k<listSapNotes.size(); k++){			
							CencmbSapApuntes sapNoteSinDes = (CencmbSapApuntes)listSapNotes.get(k);									
							if (sapNoteSinDes.getCodGrupo() == cmbGroup.getNCodGrupo() && sapNoteSinDes.getCodTipoOperacion().equals(typeOpeCU) &&  					// Consumos y Grupo
								sapNoteSinDes.getNCombustible() == sapNoteDes.getNCombustible() && sapNoteSinDes.getNFactMulticoncPadre() == sapNoteDes.getNFactMulticoncPadre()){  	// Mismo combustible y mismo padre multigrupo							
								
								// Distribucion de peaje a prorrata de la potencia de los grupos
								double cantGroup;
								double importe;
								if (reparPorPoten) {
									porcentaje = 0;
									if (mapPotenGrupo.containsKey(cmbGroup.getNCodGrupo())){
										porcentaje = ((Double)mapPotenGrupo.get(cmbGroup.getNCodGrupo())).doubleValue();
									}
								} else {
									// Reparto por consumo
									cantGroup = ((Double)mapCantCons.get(cmbGroup.getNCodGrupo())).doubleValue();  // Cantidad consumida por cada grupo
									// A group with consumption gets its proportion. A group with
									// zero consumption gets nothing while some group consumed. If
									// the total is zero, the amount is split evenly among the
									// combined-cycle groups.
									if (cantGroup > 0 && cantAllGroups > 0)
										porcentaje = (cantGroup * 100) / cantAllGroups;
									else if (cantGroup == 0 && cantAllGroups > 0)
										porcentaje = 0;
									else
										porcentaje = 100.0 / listGroups.size();
								}
								// The share is a percentage of the fixed-toll amount, rounded to 3
								// decimals. For example, a group that consumed 30 out of 120 gets
								// 25%, so 25 * 1000 / 100 = 250.000. With three groups and no
								// consumption at all, each gets 100/3 %, which is 333.333 of 1000.
								importe = ComparatorDouble.round(((porcentaje*impFactFI)/100),3);
								// Adds the share to the existing consumption note in place, so
								// several fixed-toll notes accumulate on the same group note.
								sapNoteSinDes.setImporteDocu(sapNoteSinDes.getImporteDocu() + importe);
								sapNoteSinDes.setImporteEur(sapNoteSinDes.getImporteEur() + importe);
								// Physical quantity is copied from the breakdown note only when
								// the target note has none or zero and the group actually consumed
								// something.
								if ((sapNoteSinDes.isNullCantidadFisica() || sapNoteSinDes.getCantidadFisica() == 0) && !sapNoteDes.isNullCantidadFisica()){
									cantGroup = ((Double)mapCantCons.get(cmbGroup.getNCodGrupo())).doubleValue();
									if (cantGroup > 0){
										sapNoteSinDes.setCantidadFisica(sapNoteDes.getCantidadFisica());
									}
								}
								// Writing back keeps the list slot holding the updated note. The
								// break stops after the first matching note, so only one note per
								// group receives the share.
								listSapNotes.set(k, sapNoteSinDes);
								existOpeCU = true;
								break;			
							}
						}
						if (!existOpeCU){
							for (int k=0; k<listSapNotes.size(); k++){	
								CencmbSapApuntes sapNoteSinDes = (CencmbSapApuntes)listSapNotes.get(k);	
								// Busco notas de consumos ya generadas con la misma unidad de suministro, grupo, ... para cargar el importe
								if (sapNoteSinDes.getCodGrupo() == cmbGroup.getNCodGrupo() && sapNoteSinDes.getCodTipoOperacion().equals(typeOpeCU) &&  					// Consumos y Grupo
									sapNoteSinDes.getNCombustible() == sapNoteDes.getNCombustible() && 
									sapNoteSinDes.getNUnidadSumin() == sapNoteDes.getNUnidadSumin() &&
									sapNoteSinDes.getNFactMulticoncPadre() == sapNoteDes.getNFactMulticoncPadre()){  	// Mismo combustible, US y mismo padre multigrupo
									
									// Distribucion de peaje a prorrata de la potencia de los grupos
									double cantGroup;
									double importe;
									if (reparPorPoten) {
										porcentaje = 0;					
										if (mapPotenGrupo.containsKey(cmbGroup.getNCodGrupo())){
											porcentaje = ((Double)mapPotenGrupo.get(cmbGroup.getNCodGrupo())).doubleValue();
										}
									} else {
										// Reparto por consumo
										cantGroup = ((Double)mapCantCons.get(cmbGroup.getNCodGrupo())).doubleValue();  // Cantidad consumida por cada grupo
										if (cantGroup > 0 && cantAllGroups > 0)
											porcentaje = (cantGroup * 100) / cantAllGroups;
										else if (cantGroup == 0 && cantAllGroups > 0)
											porcentaje = 0;
										else
											porcentaje = 100.0 / listGroups.size();
									}
									importe = ComparatorDouble.round(((porcentaje*impFactFI)/100),3);
									sapNoteSinDes.setImporteDocu(sapNoteSinDes.getImporteDocu() + importe);
									sapNoteSinDes.setImporteEur(sapNoteSinDes.getImporteEur() + importe);
									if ((sapNoteSinDes.isNullCantidadFisica() || sapNoteSinDes.getCantidadFisica() == 0) && !sapNoteDes.isNullCantidadFisica()){
										cantGroup = ((Double)mapCantCons.get(cmbGroup.getNCodGrupo())).doubleValue();
										if (cantGroup > 0){
											sapNoteSinDes.setCantidadFisica(sapNoteDes.getCantidadFisica());
										}
									}
									listSapNotes.set(k, sapNoteSinDes);
									existOpeCU = true;
									break;											
								}
							}
						}
						if (!existOpeCU){
							// No existe nota de consumos con esas caracteristicas: creo una para el grupo con cantidad cero
							// y le asigno su parte del importe
							
							CencmbSapApuntes cmbSapApunte = (CencmbSapApuntes)sapNoteDes.copy();
							cmbSapApunte.newId(conn);
							cmbSapApunte.setCodTipoOperacion(typeOpeCU);
							// Every note generated by the split is tagged with invoice number -2.
							cmbSapApunte.setNFacturas(-2);
							cmbSapApunte.setCodGrupo(cmbGroup.getNCodGrupo());
							cmbSapApunte.setCantidadFisica(0);
										
							// The operation is already set to consumption and the group assigned
							// before replaceOperation receives the note.
							cmbSapApunte = replaceOperation(conn, cmbSapApunte.getCodSubtipoCombustible(), bundle, cmbSapApunte, typeOpeCU, true);
							// The prefix is applied after replaceOperation, so it lands on the
							// final reference.
							if (isAnnul) {
								cmbSapApunte.setReferencia("R " + cmbSapApunte.getReferencia());
							}
							
							// Distribucion de peaje a prorrata de la potencia de los grupos
							double importe = 0;			
							if (reparPorPoten) {
								porcentaje = 0;
								if (mapPotenGrupo.containsKey(cmbGroup.getNCodGrupo())){
									porcentaje = ((Double)mapPotenGrupo.get(cmbGroup.getNCodGrupo())).doubleValue();
								}
								importe = ComparatorDouble.round(((porcentaje*impFactFI)/100),3);
								
							} else {
								double cantGroup = ((Double)mapCantCons.get(cmbGroup.getNCodGrupo())).doubleValue();  // Cantidad consumida por cada grupo
								// Unlike the existing-note path, a group with consumption here
								// takes an equal, unrounded share instead of its proportion. A
								// zero-consumption group takes nothing while any group consumed.
								if (cantGroup == 0 && cantAllGroups > 0)
									importe = 0;
								else
									importe = impFactFI/listGroups.size();
							}						
							cmbSapApunte.setImporteDocu(importe);
							cmbSapApunte.setImporteEur(importe);
							
							listSapNotes.add(cmbSapApunte);
							existOpeCU = true;
						}
					}// Fin de bucle grupos
					
					if (!existOpeCU ){
						// Tomo el desglose como nota de cada grupo y divido el importe entre los grupos
						
						// Genero una nota por cada grupo
						for (int k=0; k<listGroups.size(); k++){
							cmbGroup = (CenCmbGroups) listGroups.get(k);
							CencmbSapApuntes cmbSapApunte = (CencmbSapApuntes)sapNoteDes.copy();						
							cmbSapApunte.newId(conn);	
							
							// Distribucion de peaje a prorrata de la potencia de los grupos
							if (reparPorPoten) {
								if (mapPotenGrupo.containsKey(cmbGroup.getNCodGrupo())){
									porcentaje = ((Double)mapPotenGrupo.get(cmbGroup.getNCodGrupo())).doubleValue();
									if (porcentaje > 0) { 
										double importe = ComparatorDouble.round(((porcentaje*impFactFI)/100),3);
										cmbSapApunte.setImporteDocu(importe);
										cmbSapApunte.setImporteEur(importe);
									}
								}
							} else {					
								cmbSapApunte.setImporteDocu(impFactFI/listGroups.size());
								cmbSapApunte.setImporteEur(impFactFI/listGroups.size());
							}
							
							cmbSapApunte.setCodTipoOperacion(typeOpeCU);		
							cmbSapApunte.setCodGrupo(cmbGroup.getNCodGrupo());
							cmbSapApunte = replaceOperation(conn, cmbSapApunte.getCodSubtipoCombustible(), bundle, cmbSapApunte, typeOpeCU, true);							
							cmbSapApunte.setNFacturas(-2);
							if (isAnnul) {
								cmbSapApunte.setReferencia("R " + cmbSapApunte.getReferencia());
							}
							listSapNotes.add(cmbSapApunte);
						}							
					}
				}// End Checkear si enviar con desglose
			}// End Peajes
		} // End bucle notas
		log.trace("Fin repartoPeajeFijo");
	}
	
	/**
	 * <p>Obtencion de los consumos durante un periodo divididos por grupos.
	 * @param conn
	 * @param bdiElements se usa para obtener los grupos de la central y sus elementos de almacenamiento
	 * @param sapApunte Nota SAP por el que obtener el numero de factura
	 * @param listPrefacturas Lista de las prefacturas elegidas en la opcion de menu de calculo de facturas
	 * @param errorBundle recursos de errores
	 * @return Lista de dos posiciones, en la 0 se tiene el total del consumo de los grupos, en la posicion 1 dicho consumo dividido por grupo.
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static List getSumConsAllGroups(Connection conn,CenCmbBdiElements bdiElements, CencmbSapApuntes sapApunte, List listPrefacturas, ResourceBundle errorBundle ) throws SQLException, BusinessRuleException{
		CencmbFacturas cmbFactura = CencmbFacturas.read(conn, sapApunte.getNFacturas());
		
		// The default period runs from the invoice date to CenCmbDate.lastDay of that date. The
		// prefacturas below override it when found.
		Date fecDesde=cmbFactura.getFecFactura();
		Date fecHasta=CenCmbDate.lastDay(fecDesde);
				
		// First choice is the prefactura that shares the invoice's deviation group. Next come the
		// user-selected prefacturas, and last the framework concept.
		String where = "N_GRUPO_DESVIOS = " + cmbFactura.getNGrupoDesvios();
		List listPrefact = CencmbPrefacturas.search(conn,where,"");
		if (! listPrefact.isEmpty()){
			CencmbPrefacturas cmbPrefact = (CencmbPrefacturas)listPrefact.get(0);
			fecDesde = cmbPrefact.getFecDesde();
			fecHasta = cmbPrefact.getFecHasta();
		}else{		
			// Obtengo las fechas con las que genero el grupo de desvios (prefactura)
			if (listPrefacturas!=null && !listPrefacturas.isEmpty()){ // En el caso estar vacia o nula se busca por concepto marco
				List listDates = getDatesPrefact(conn, listPrefacturas, cmbFactura);		// Metodo auxiliar para obtener los datos de las prefacturas
				// getDatesPrefact returns either an empty list or exactly two dates, so any other
				// size keeps the defaults.
				if (!listDates.isEmpty() && listDates.size()==2){
					if(listDates.get(0)!=null)
						fecDesde = (Date)listDates.get(0);
					if(listDates.get(1)!=null)
						fecHasta = (Date)listDates.get(1);
				}				
			}else{			
				StringBuffer strWhere = new StringBuffer(200);
				strWhere.append ("N_CONCEPTOS_MARCO = ").append (cmbFactura.getNConceptosMarco())
						.append (" AND COD_ESTADO IN ('")
								.append ("CAL").append("','")
								.append ("CON").append("') ") // Buscar calculadas y confirmadas
						.append (" AND FEC_REGUL IS NULL AND N_GRUPO_DESVIOS IS NULL");       	
				// Descending order makes get(0) the highest-numbered calculated or confirmed
				// prefactura that is neither regularized nor grouped.
				listPrefact = CencmbPrefacturas.search(conn,strWhere.toString(),"N_PREFACTURAS DESC");
				if (! listPrefact.isEmpty()){
					CencmbPrefacturas cmbPrefactura = (CencmbPrefacturas)listPrefact.get(0);
					fecDesde = cmbPrefactura.getFecDesde();
					fecHasta = cmbPrefactura.getFecHasta();
				}
			}
		}
		// Obtengo los grupos de la central y sus elementos de almacenamiento
		List listGroups = bdiElements.getGroupsByCentral (sapApunte.getCodCentral());
		CenCmbGroups cmbGroup = null;
		
		// Seeding with 0 keeps both IN lists syntactically valid when there are no groups or
		// storage elements.
		String strGroups = "(0";
		List stroElements = new ArrayList();
		CenCmbStorageElements cmbStorElement = null;
		String strStorElements = "(0";
		for (int i=0; i<listGroups.size(); i++){
			cmbGroup = (CenCmbGroups)listGroups.get(i);
			strGroups = strGroups + ("," + cmbGroup.getNCodGrupo());
			// Obtengo el elemento de almacenamiento en funcion del t_com, s_com y combustible de la nota sap Desglose que tengo.
			stroElements = bdiElements.getStorageElementsByGroupTSC(conn, cmbGroup.getNCodGrupo(), sapApunte.getCodTipoCombustible(), sapApunte.getCodSubtipoCombustible(), sapApunte.getNCombustible());
			for (int j=0; j<stroElements.size(); j++){
				cmbStorElement = (CenCmbStorageElements)stroElements.get(j);
				strStorElements = strStorElements + ("," + cmbStorElement.getNCodElemAlmac());
			}
		}
		strGroups = strGroups + ")";
		strStorElements = strStorElements + ")";			
		
		// Obtengo la suma de los  consumos de todos los grupos de la central
		StringBuffer strWhere = new StringBuffer();
		// Both date bounds are inclusive, and regularized consumptions are excluded.
		strWhere.append("COD_GRUPO IN ").append(strGroups).append(" AND COD_ELEM_ALMAC_SIMPLE IN ").append(strStorElements)
				.append (" AND FEC_HOR_CONSUMO >= TO_DATE('")
				.append (CenCmbDate.getDateString(fecDesde))
				.append ("', 'YYYY-MM-DD') AND FEC_HOR_CONSUMO <= TO_DATE('")
				.append (CenCmbDate.getDateString(fecHasta))
				.append ("', 'YYYY-MM-DD')")
				.append (" AND FEC_REGUL IS NULL");
		
		List listConsumos = CencmbConsumos.search(conn, strWhere.toString(), "");
		double cantAllGroups = 0;
		double cantidad = 0;
		double cantidadConsumo = 0;
		Map mapCantGroup = new HashMap();
		CencmbConsumos cmbConsumo = null;
		// With no consumption rows, every group is mapped to 0.0. Otherwise only groups that
		// appear in the rows get a key.
		if (listConsumos.isEmpty()){
			for (int i=0; i<listGroups.size(); i++){
				mapCantGroup.put(((CenCmbGroups)listGroups.get(i)).getNCodGrupo(), new Double(cantidad));
			}			
		}else{
			for (int i=0; i<listConsumos.size(); i++){
				cmbConsumo = (CencmbConsumos)listConsumos.get(i);
				cantidadConsumo = 0;
				
					// Segun el elemento de almacenamiento se toma la cantidad facturable o la consumida
					if( CenCmbCommonPreBill.billableQuantityElemAlmac(conn, cmbConsumo.getCodEmpresa(), new Long(cmbConsumo.getCodElemAlmacSimple()), errorBundle)) {
						cantidadConsumo = cmbConsumo.getCantidadFacturable();
					} else {																								
						cantidadConsumo = cmbConsumo.getCantidad();
					}
				 
				// The total covers every group of the plant, not only the combined-cycle ones that
				// receive the split.
				cantAllGroups = cantAllGroups + cantidadConsumo;
				// Realizo los consumos por cada grupo
				if (mapCantGroup.containsKey(cmbConsumo.getCodGrupo())){						
					cantidad = ((Double)mapCantGroup.get(cmbConsumo.getCodGrupo())).doubleValue();
					mapCantGroup.put(cmbConsumo.getCodGrupo(), new Double(cantidadConsumo+cantidad));
				}else{
					mapCantGroup.put(cmbConsumo.getCodGrupo(), new Double(cantidadConsumo));
				}
			}			
		}
		
		List listReturn = new ArrayList(2);
		listReturn.add(new Double(cantAllGroups));
		listReturn.add(mapCantGroup);
		return listReturn;
	}

	/**
	 * <p>Metodo auxiliar para obtener los datos de las prefacturas previamente seleccionadas
	 * @param conn
	 * @param listPrefacturas las prefacturas seleccionadas
	 * @param cmbFactura factura sap
	 * @return lista con 2 posiciones, la primera es la que tiene la fecha de inicio de la prefactura elegida y la segunda la final
	 * @throws SQLException
	 */
	public static List getDatesPrefact (Connection conn, List listPrefacturas, CencmbFacturas cmbFactura) throws SQLException{
		
		List listDates = new ArrayList(2);
		CencmbPrefacturas cmbPrefact = null;
		long nPrefacturas = 0;
		// Entries are Long prefactura ids. The first one whose framework concept matches the
		// invoice wins, and null reads are skipped.
		for (int i=0; i<listPrefacturas.size(); i++){
			nPrefacturas = ((Long)listPrefacturas.get(i)).longValue();
			cmbPrefact = CencmbPrefacturas.read(conn,nPrefacturas);
			// Comparar que el conceptoMarco de la prefactura sea el mismo que el de la factura
			if(cmbPrefact != null && cmbPrefact.getNConceptosMarco()==cmbFactura.getNConceptosMarco()){
				listDates.add(cmbPrefact.getFecDesde());
				listDates.add(cmbPrefact.getFecHasta());
				break;				
			}
		}		
		return listDates;		
	}
		
	/**
	 * <p>El campo Enviar con Desglose está en la tabla CENCMB_SAP_CONFIG, comprobar si se debe enviar con desglose
	 * @param conn
	 * @param sociedad Sociedad
	 * @param codCentral Central
	 * @param codTipoOpe Tipo de Operacion del desglose
	 * @param tipoRatio FIR (peajes)
	 * @return Devuelve true si se debe enviar con desglose, false si no
	 */
	public static boolean checkSendWithBreakDown(Connection conn, String sociedad, long codCentral, String codTipoOpe, String tipoRatio){
		// Returns true unless a configuration row exists with the flag off. Only the first
		// matching row is read.
		boolean sendWithBreakDown = true;
		StringBuffer strWhere = new StringBuffer (100);
		strWhere.append ("SOCIEDAD = '").append (sociedad)
				.append ("' AND COD_CENTRAL = ").append (codCentral)
				.append (" AND COD_TIPO_OPERACION = '").append (codTipoOpe)
				.append ("' AND TIPO_RATIO = '").append (tipoRatio)
				.append ("' ");
		try{
			List listConfig = CencmbSapConfig.search(conn, strWhere.toString(), "");
			if (!listConfig.isEmpty()){
				CencmbSapConfig cmbSapConfig = (CencmbSapConfig)listConfig.get(0);
				if (!cmbSapConfig.getEnviarDesglosePeajes()){
					sendWithBreakDown = false;
				}
			}
		}catch (SQLException s){
			s.printStackTrace();
			Log.getInstance().trace("CencmbSapConfig.search [" + strWhere.toString() + "]");
			Log.getInstance().error("CencmbSapConfig.search [" + strWhere.toString() + "]");
		}
		
		return sendWithBreakDown;
	}
	
	/**
	 * <p>Método para que en el caso de encontrar una nota_SAP expandida realice su equivalente en una nota_SAP de cantidad y otra de importe.
	 * @param bufFile archivo donde se guardan todas las notas.
	 * @return el archivo con las notas de importe y de cantidad anadidas
	 */
	private StringBuffer unfoldedEstimated(StringBuffer bufFile, CenRqHeaderData rqHeader, Map lhtFila,
			String sSociety, long lNMonedaDocu, Map mapFiles, CenCmbStores cmbStore, long lCodCentral, String strTypeCountRS,
			CencmbSapApuntes objSapApuntesRetro, boolean quantityZero) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		boolean bCantidadCero = true; 
		boolean bNoCantidadCero = false;
		
		// Values are read before any copy is altered, so each half is built from the original
		// figures.
		double quantity = objSapApuntesRetro.getCantidadFisica();
		double importeDocu = objSapApuntesRetro.getImporteDocu();
		double importeEur = objSapApuntesRetro.getImporteEur();
		
		double importeDocuMayorizado = 0;
		double importeEurMayorizado = 0;
		
		if (importeDocu > 0){
			// Inflates the amount by 0.01 away from zero: 150.00 becomes 150.01 and -150.00
			// becomes -150.01. An amount of exactly zero takes the else branch and becomes -0.01.
			importeDocuMayorizado = importeDocu + 0.01;
			importeEurMayorizado = importeEur + 0.01;
		}else{
			importeDocuMayorizado = importeDocu + (- 0.01);
			importeEurMayorizado = importeEur + (- 0.01);
		}
		
		CencmbSapApuntes noteQuantiy = objSapApuntesRetro.copy();
		// Clearing the id keeps the copies from carrying the original note's identifier.
		noteQuantiy.setNSapApuntes(0);
		CencmbSapApuntes noteAmount = objSapApuntesRetro.copy();
		noteAmount.setNSapApuntes(0);
		
		// The original note moves out of lisSapApuntes into listNotesUnfolded and is replaced by
		// its two halves. Both fields must be non-null before this runs.
		listNotesUnfolded.add(objSapApuntesRetro);
		lisSapApuntes.remove(objSapApuntesRetro);
		
		noteAmount.setImporteDocu(importeDocuMayorizado);
		noteAmount.setImporteEur(importeEurMayorizado);
		noteAmount.setCantidadFisica(0);
		
		// The amount note, with quantity 0, is written to the buffer before the quantity note,
		// with amounts 0, so the file keeps that order.
		bufFile = buildEstimated(bufFile, rqHeader, lhtFila, sSociety,
				lNMonedaDocu, mapFiles, cmbStore, lCodCentral, strTypeCountRS,
				noteAmount, bCantidadCero);
		
		noteQuantiy.setCantidadFisica(quantity);
		noteQuantiy.setImporteDocu(0);
		noteQuantiy.setImporteEur(0);
		
		bufFile = buildEstimated(bufFile, rqHeader, lhtFila, sSociety,
				lNMonedaDocu, mapFiles, cmbStore, lCodCentral, strTypeCountRS,
				noteQuantiy, bNoCantidadCero);
		
		lisSapApuntes.add(noteAmount);
		lisSapApuntes.add(noteQuantiy);
		
		return bufFile;
	}
}
