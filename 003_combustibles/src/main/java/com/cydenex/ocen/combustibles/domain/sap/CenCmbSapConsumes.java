package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.bill.CenCmbPayUtil;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatios;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * CenCmbSapConsumes.java
 * Descripcion: Clase que contiene todos los metodos relacionado 
 * con el calculo de CONTABILIZACION y el calculo de importes de consumes. 
 */
public class CenCmbSapConsumes {
	
	/**
	 * The class declares no fields and every other member is static, so an instance carries no
	 * state.
	 */
	public CenCmbSapConsumes() {
		super();
	}
	
	
   /**
	 * Genera los apuntes SAP de consumos a partir de los ratios, las regularizaciones
	 * y el ajuste de los consumos de gas por grupo.
	 * 
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param nRatiosConsumo
	 * @param log
	 * @param nUsuario
	 * @param codCentral
	 * @param datFecRatio
	 * @param cmbBdiElements
	 * @param classDocument
	 * @param strListSupplyUnit
	 * @param rqHeader
	 * @return porcentaje de reparto por grupo
	 * @throws Exception 
	 */
	public static Map<Long, Double> calculateNotesSap(long nRatiosConsumo, Log log,
			long nUsuario, long codCentral, Date datFecRatio,
			CenCmbBdiElements cmbBdiElements, String classDocument, String strListSupplyUnit, CenRqHeaderData rqHeader)
			throws Exception {
		
		// Works in three phases on the request connection: consumption entries from the ratio
		// details, regularization entries per group and supplier/unit pair, then the rescale and
		// the operation copies. The map it returns comes from getPorcGroup, computed before the
		// rescale.
		log.trace("Start CenCmbSapConsumes.calculateNotesSap");
		
		// Used only to test a GN-fuel detail's total quantity against zero, so that an empty GN
		// detail produces no entry.
		ComparatorDouble comp = new ComparatorDouble(6);
		
        // The global constants are looked up once here and handed to the per-detail and per-group
        // calls below, instead of being re-read for every detail.
        String typeOperationCU  = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle());
        long coinEuro           = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_GP_currency_euro", rqHeader.getErrBundle());
        long fuelTypeGn         = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
        long tipoGN             = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
        long subtipoGN          = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
        String referencia       = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CONSUMOS", rqHeader.getErrBundle());
        String stateNotSend     = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_no_send", rqHeader.getErrBundle());
        String codTipoGrupoCC   = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
        
        
        // Obtenemos los grupos de la central
        List listGroups = cmbBdiElements.getGroupsByCentralTechnology(codCentral, codTipoGrupoCC);
        

        StringBuffer strWhere = new StringBuffer(1000);
        strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
        // Loads every per-group row of this ratio; each row's N_RATIOS_CONSUMO_GRUPO later selects
        // that group's detail rows.
        List lstConsumoGrupo = CencmbRatiosConsumoGrupo.search(rqHeader.getConn(), strWhere.toString(), "");
                
        CencmbRatiosConsumo cmbRatiosConsumo = CencmbRatiosConsumo.read(rqHeader.getConn(), nRatiosConsumo);
        // company stays 0 when the ratio row cannot be read, and that 0 is passed on to
        // insertNotesConSap and getPorcGroup.
        long company = 0;
        if (cmbRatiosConsumo != null){
        	company  = cmbRatiosConsumo.getCodEmpresa();
        }

        CencmbRatiosConsumoGrupo cmbConsumoGrupo = null;
        CencmbDetRatiosConsumo detRatiosConsumo = null;
        
        
        //Se obtiene el listado de Unidades de suministro para saber si hay que repartir o no el registro
        //que se ha generado para cada suministrador
        Map hasSumin = new HashMap();
        long nUnidadSumin = 0;
        // Each row returned by getNSumin holds a supplier id at index 0 and a supply unit at index
        // 1, both read as Long below. This first list is requested with false; the regularization
        // phase requests the list again with true.
        List listSumin = CenCmbGenerateSapFirmRatio.getNSumin(rqHeader.getConn(), rqHeader.getErrBundle(), nRatiosConsumo, false);
        long countSumin = 0;
		long nSumin = 0;
        // Keeps the first unit seen for each supplier and counts distinct suppliers. For rows
        // (7,100), (7,101) and (8,200), hasSumin becomes {7→100, 8→200} and countSumin 2, so every
        // GN-fuel detail is written twice, each entry with half its quantity.
        if (!listSumin.isEmpty()){
        	for (int i = 0; i < listSumin.size(); i++){
        		List suministrador = (List) listSumin.get(i);
        		if (!hasSumin.containsKey(suministrador.get(0))) {
        			hasSumin.put(suministrador.get(0), suministrador.get(1));
        			countSumin++;
        		}
        	}
        }
        // Forced to 1 with no suppliers, because insertNotesConSap divides each detail's quantity
        // by this count.
        if (countSumin == 0){
        	countSumin = 1;
        }

		for (int i = 0; i < lstConsumoGrupo.size(); i++) {
			
			cmbConsumoGrupo = (CencmbRatiosConsumoGrupo) lstConsumoGrupo.get(i);
			// Detail rows of the current group row; each passes the filter below at most once, but
			// a GN-fuel detail yields one entry per supplier.
			List lstDetConsumo = CencmbDetRatiosConsumo.search(rqHeader.getConn(), 
					"N_RATIOS_CONSUMO_GRUPO = " + cmbConsumoGrupo.getNRatiosConsumoGrupo(), "");
			for (int j = 0; j < lstDetConsumo.size(); j++) {
				detRatiosConsumo = (CencmbDetRatiosConsumo) lstDetConsumo.get(j);
				
				// Equivalent to "not a GN-fuel detail with zero quantity": details of other fuels
				// always pass, and GN-fuel details pass only when their total quantity is
				// non-zero.
				if ((!comp.equal(detRatiosConsumo.getCantidadTotalConsumo(), 0d) &&
					 detRatiosConsumo.getNCombustible() == fuelTypeGn) ||
					 detRatiosConsumo.getNCombustible() != fuelTypeGn){					 
				
					if (detRatiosConsumo.getNCombustible() == fuelTypeGn){
						// One entry per distinct supplier, each carrying that supplier's first
						// unit; because insertNotesConSap divides the quantity by countSumin, the
						// entries add back up to the detail's quantity.
						Iterator iterSumin = hasSumin.keySet().iterator();
						while (iterSumin.hasNext()){
							nSumin = ((Long) iterSumin.next()).longValue();
							nUnidadSumin = ((Long) hasSumin.get(nSumin)).longValue();
							
							//Si hay más de un suministro, hay que repartir el mismo registro entre todos los usSumin
							insertNotesConSap(rqHeader.getConn(), nUsuario, nRatiosConsumo, codCentral, 
									cmbConsumoGrupo.getCodGrupo(),datFecRatio,detRatiosConsumo,typeOperationCU,
									company, coinEuro, referencia, stateNotSend, classDocument, rqHeader.getErrBundle(),
									nSumin, countSumin, nUnidadSumin);
						}
					}else{
						// For other fuels unit 0 is passed and nSumin keeps the value left by the
						// last GN loop (0 if none ran yet). insertNotesConSap stores them only
						// when the detail's subtype equals CMB_Subtype_GN.
						insertNotesConSap(rqHeader.getConn(), nUsuario, nRatiosConsumo, codCentral, 
								cmbConsumoGrupo.getCodGrupo(), datFecRatio, detRatiosConsumo, typeOperationCU,
								company, coinEuro, referencia, stateNotSend, classDocument, rqHeader.getErrBundle(),
								nSumin, countSumin, 0);
					}
				}
            }//For DetRatios
        }
		
		/*****************************************************************************************
		 * Generación de regularizaciones
		 *****************************************************************************************/
		//Se obtiene un listado de Unidades de suministro para saber si hay que repartir o no el registro que se ha generado 
		//para cada combinación de suministrador / unidad de suministro
        List listUsSumin = new ArrayList();
        Map hmUsSumin = new HashMap();
        // Second supplier list, requested with true. hasSumin and countSumin are rebuilt as in the
        // first phase. listUsSumin also keeps one row per distinct supplier/unit pair, keyed
        // "unit-supplier": rows (7,100), (7,101) and (7,100) leave (7,100) and (7,101).
        listSumin = CenCmbGenerateSapFirmRatio.getNSumin(rqHeader.getConn(), rqHeader.getErrBundle(), nRatiosConsumo, true);
        countSumin = 0;
		nSumin = 0;
		hasSumin = new HashMap();
        if (!listSumin.isEmpty()){
        	for (int i = 0; i < listSumin.size(); i++){
        		List suministrador = (List) listSumin.get(i);
        		if (!hasSumin.containsKey(suministrador.get(0))) {
        			hasSumin.put(suministrador.get(0), suministrador.get(1));
        			countSumin++;
        		}
        		String key = suministrador.get(1) + "-" + suministrador.get(0);
    			if (!hmUsSumin.containsKey(key)) {
    				hmUsSumin.put(key, key);
    				listUsSumin.add(suministrador);
    			}        			
        	}
        }
        if (countSumin == 0){
        	countSumin = 1;
        }
        
        cmbConsumoGrupo = null;
		// For every group and every supplier/unit pair, the GN-subtype CU entries written in the
		// first phase are fetched and regularized.
		for (int i = 0; i < lstConsumoGrupo.size(); i++) {
			cmbConsumoGrupo = (CencmbRatiosConsumoGrupo) lstConsumoGrupo.get(i);
			
			for (int j = 0; j < listUsSumin.size(); j++){
				List lstUSSumin = (List) listUsSumin.get(j);
				// A supplier/unit pair from listUsSumin; unlike hasSumin, a supplier with several
				// units appears once per unit here.
				nSumin = ((Long) lstUSSumin.get(0)).longValue();
				nUnidadSumin = ((Long) lstUSSumin.get(1)).longValue();
				StringBuffer strSearch = new StringBuffer(100);
				// Same keys as the entries written in the first phase: ratio, CU operation, GN
				// subtype, group, supplier and unit.
				strSearch.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo).append(" AND ");
				strSearch.append("COD_TIPO_OPERACION = '").append(typeOperationCU).append("' AND ");
				strSearch.append("COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN).append(" AND ");
				strSearch.append("COD_GRUPO = ").append(cmbConsumoGrupo.getCodGrupo()).append(" AND ");
				strSearch.append("N_SUMIN = ").append(nSumin).append(" AND ");
				strSearch.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin);
				// May be empty, for example for a unit that only carried other suppliers' entries;
				// insertRegulCons then writes a standalone regularization entry instead of copying
				// one.
				List listNotesCon = CencmbSapApuntes.search(rqHeader.getConn(), strSearch.toString(), "");
				
				//Insertar regulConsumos por cada unidad de suministro (insertar por las cantidades regularizadas por suministrador / unidad de suministro)
				insertRegulCons(datFecRatio, listNotesCon, cmbBdiElements, nUnidadSumin, 1, 
									typeOperationCU, cmbConsumoGrupo.getCodGrupo(), nUsuario, nRatiosConsumo, nSumin, rqHeader);
			}
		}
		
		// Computed before ajustarConsumosGAS rewrites the consumption entries; this map is the
		// method's return value.
		Map<Long, Double> hmPorcGroup = CenCmbConsumeUtil.getPorcGroup(rqHeader.getConn(), listGroups, 
	      		 datFecRatio, codCentral, tipoGN, subtipoGN, fuelTypeGn, company, rqHeader.getErrBundle());
		
		//Se ajustan los consumos GAS de los grupos a la unidad de suministro
        ajustarConsumosGAS(rqHeader.getConn(), nRatiosConsumo, rqHeader.getErrBundle(), typeOperationCU, datFecRatio, company, listGroups);

        //Se genera un apunte de cantidades
        List listSapOpe = CencmbSapOperaciones.search(rqHeader.getConn(), "", "");
        for (int i = 0; i < lstConsumoGrupo.size(); i++) {
			cmbConsumoGrupo = (CencmbRatiosConsumoGrupo) lstConsumoGrupo.get(i);
			
			// Iterates the suppliers of the second list. For each group and supplier,
			// generateNotesTemp is asked for PV, PF and every configured operation, and it writes
			// only where no regularization entry of that operation exists yet.
			Iterator iterSumin = hasSumin.keySet().iterator();
			while (iterSumin.hasNext()){
				nSumin = ((Long) iterSumin.next()).longValue();
				generateNotesTemp(rqHeader.getConn(), cmbConsumoGrupo.getCodGrupo(), "PV", nRatiosConsumo, subtipoGN, nSumin, typeOperationCU);
				generateNotesTemp(rqHeader.getConn(), cmbConsumoGrupo.getCodGrupo(), "PF", nRatiosConsumo, subtipoGN, nSumin, typeOperationCU);
				
				CencmbSapOperaciones cmbSapOpe = null;
				for (int j = 0; j < listSapOpe.size(); j++){
					cmbSapOpe = (CencmbSapOperaciones) listSapOpe.get(j);
					generateNotesTemp(rqHeader.getConn(), cmbConsumoGrupo.getCodGrupo(), cmbSapOpe.getOperacionSap(), nRatiosConsumo, subtipoGN,
										 nSumin, typeOperationCU);
				}				
			}
		}
        

		log.trace("End CenCmbSapConsumes.calculateNotesSap");
		
		return hmPorcGroup;
	}


	/**
	 * Este método genera un apunte de cantidades cuando no existe un apunte para ese grupo / operación
	 * 
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param conn
	 * @param codGrupo
	 * @param typeOpe
	 * @param nRatiosConsumo
	 * @param subtipoGN
	 * @param nSumin
	 * @param typeOpeCU
	 * @throws SQLException
	 */
	public static void generateNotesTemp(Connection conn, long codGrupo, String typeOpe, long nRatiosConsumo, long subtipoGN, long nSumin, String typeOpeCU) 
			throws SQLException{
		//Se busca si existe alguna nota con cantidad
		StringBuffer strWhere = new StringBuffer(1000);
		// Looks for a regularization entry of the target operation for this ratio, subtype,
		// supplier and group. If one exists nothing is written, so repeated calls for the same
		// operation, such as PV or PF also listed among the configured operations, add no second
		// copy.
		strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo).append(" AND ");
		strWhere.append("COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN).append(" AND ");
		strWhere.append("N_SUMIN = ").append(nSumin).append(" AND ");
		strWhere.append("COD_GRUPO = ").append(codGrupo).append(" AND ");
		strWhere.append("COD_TIPO_OPERACION = '").append(typeOpe).append("' AND ");
		strWhere.append("REGULARIZACION = 1");
		List listNotes = CencmbSapApuntes.search(conn, strWhere.toString(), "");
		
		// The existence check is made per group, ratio, supplier and operation.
		if (listNotes.isEmpty()){
			//si no existe apunte de cantidad, se crea uno
			
			//Se obtiene el apunte de consumos correspondiente al grupo y se crea uno igual pero con cantidad
			strWhere = new StringBuffer(1000);
			// Otherwise the CU regularization entries with the same keys become templates, and
			// each one whose prefactura passes checkExistNote is copied under the target
			// operation.
			strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo).append(" AND ");
			strWhere.append("COD_GRUPO = ").append(codGrupo).append(" AND ");
			strWhere.append("COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN).append(" AND ");
			strWhere.append("COD_TIPO_OPERACION = '").append(typeOpeCU).append("' AND ");
			strWhere.append("N_SUMIN = ").append(nSumin).append(" AND ");
			strWhere.append("REGULARIZACION = 1");
			List listCon = CencmbSapApuntes.search(conn, strWhere.toString(), "");
			// An empty template list or a failing check for every template leaves the operation
			// without a copy for this group and supplier.
			for (int i = 0; i < listCon.size(); i++){
				CencmbSapApuntes cmbNoteCU = (CencmbSapApuntes) listCon.get(i);
				if (checkExistNote(conn, typeOpe,cmbNoteCU.getNPrefacturas(),nRatiosConsumo)){
					CencmbSapApuntes cmbNotePF = cmbNoteCU.copy();
					// newId assigns the copy its own identifier before it is inserted as a
					// separate row next to its template.
					cmbNotePF.newId(conn);
					cmbNotePF.setCodTipoOperacion(typeOpe);
					
					cmbNotePF.setNFacturas(-1);//se pone el campo de facturas a -1 ya que no tiene un registro de facturas asociado
					
					cmbNotePF.insert(conn);					
				}
			}				
		}
	}

	/**
	 * Returns true only when the prefactura exists with COD_VERSION above 1 and the lowest earlier
	 * version under another ratio has a non-regularization entry of operation strOpe. Example: for
	 * version 3, with versions 1 and 2 under ratios 10 and 11 and nRatios 12, the ascending order
	 * picks version 1, so ratio 10's entries are counted. A missing prefactura, version 1 or no
	 * earlier version gives false.
	 */
	public static boolean checkExistNote(Connection conn, String strOpe,long nPrefacturas, long nRatios) throws SQLException{
		
		Log log = Log.getInstance();
		log.trace("Inicio checkExistNote "+strOpe+" "+nPrefacturas);
		boolean existNote = false;
		CencmbPrefacturas cmbPrefact = CencmbPrefacturas.read(conn, nPrefacturas);
		if (cmbPrefact != null && cmbPrefact.getCodVersion() > 1){
			//Se obtiene el registro de menor versión
			StringBuffer strWhere = new StringBuffer(100);
			strWhere.append("N_PREFAC_VERSION = ").append(cmbPrefact.getNPrefacVersion()).append(" AND ");
			strWhere.append("COD_VERSION < ").append(cmbPrefact.getCodVersion()).append(" AND ");
			// Earlier versions registered under the current ratio are left out, so only another
			// ratio's entries can satisfy the check.
			strWhere.append("N_RATIOS_CONSUMO <> ").append(nRatios);
			List listPrefact = CencmbPrefacturas.search(conn, strWhere.toString(), "COD_VERSION ASC");
			if (listPrefact.size() > 0){
				cmbPrefact = (CencmbPrefacturas) listPrefact.get(0);
				strWhere = new StringBuffer(100);
				strWhere.append("N_RATIOS_CONSUMO = ").append(cmbPrefact.getNRatiosConsumo()).append(" AND ");
				// Both REGULARIZACION 0 and NULL count as an ordinary entry.
				strWhere.append("COD_TIPO_OPERACION = '").append(strOpe).append("' AND (REGULARIZACION = 0 OR REGULARIZACION IS NULL)");
				if (CencmbSapApuntes.countByCriteria(conn, strWhere.toString()) > 0){
					existNote = true;
				}			
			}
		}
		
		log.trace("Fin checkExistNote "+strOpe+" "+nPrefacturas+" "+existNote);

		return existNote;
	}


	
	/** 
	 * Se generan regularizaciones por Unidad de suministro y grupo
	 * 
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param datFecRatio
	 * @param listNotesCon
	 * @param cmbBdiElements
	 * @param nUnidadSumin
	 * @param numSumin
	 * @param typeOpeCU
	 * @param codGrupo
	 * @param nUser
	 * @param nRatiosConsumo
	 * @param nSumin
	 * @param rqHeader
	 * @throws Exception
	 */
	public static void insertRegulCons(Date datFecRatio, List listNotesCon, CenCmbBdiElements cmbBdiElements, 
				long nUnidadSumin, long numSumin, String typeOpeCU, long codGrupo, long nUser, long nRatiosConsumo, long nSumin, CenRqHeaderData rqHeader) throws Exception{
		
		// With no CU entry to adjust, a null note makes insertRegulConsumo insert fresh entries
		// through insertRegulConsumos instead of copying and reducing a source entry.
		if (listNotesCon.isEmpty()){
			//Este caso se produce cuando en la fecha a tratar no hay ningún registro de consumo. Sin embargo
			//puede haber regularizaciones por grupo que se calcularán contra un apunte inexistente (nulo)  
			insertRegulConsumo(null, nUnidadSumin, cmbBdiElements, datFecRatio, typeOpeCU,numSumin, codGrupo, nUser, nRatiosConsumo,nSumin, rqHeader);
				
		}else{
			// Each note is handled on its own. insertRegulConsumo recomputes the regularization
			// rows on every call, so with several notes each receives the same deductions and
			// copies.
			for (int i = 0; i < listNotesCon.size(); i++){
				CencmbSapApuntes cmbNoteCon = (CencmbSapApuntes) listNotesCon.get(i);
				insertRegulConsumo(cmbNoteCon, nUnidadSumin, cmbBdiElements, datFecRatio, typeOpeCU, numSumin, codGrupo, 
									nUser, nRatiosConsumo,nSumin, rqHeader);
			}							
		}
		
	}


	/**
	 * Inserta un registro con las regularizaciones a calcular para un apunte de consumo
	 * 
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param cmbNoteCon
	 * @param nUnidadSumin
	 * @param cmbBdiElements
	 * @param datFecRatio
	 * @param typeOpeCU
	 * @param numSumin
	 * @param codGrupo
	 * @param nUser
	 * @param nRatiosConsumo
	 * @param nSumin
	 * @param rqHeader
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 */
	public static void insertRegulConsumo(CencmbSapApuntes cmbNoteCon, long nUnidadSumin, CenCmbBdiElements cmbBdiElements, Date datFecRatio,
										  String typeOpeCU, long numSumin, long codGrupo, long nUser, long nRatiosConsumo, long nSumin, CenRqHeaderData rqHeader) 
			throws SQLException,GcgcCorruptedRegisterException, BusinessRuleException{
		
		Log log = Log.getInstance();
		log.trace("Inicio insertRegulConsumo");
		
		// These constants are read again on every call, once per note and supplier/unit pair.
		String stateNotSend     = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_no_send", rqHeader.getErrBundle());
		long coinEuro           = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_GP_currency_euro", rqHeader.getErrBundle());
		long tipoGN             = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
        long subtipoGN          = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
        long combusGN           = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
		
		
		// Hold the current regularization row's values; each iteration overwrites them from its
		// row before use.
		double cantRegulNoRatio = 0;
		double cantRegulRatio = 0;
        double importeRegul = 0;
        
        // Each element is a six-value list in the layout documented on getQuantityRegulGroup:
        // quantity in account, quantity outside the ratio, quantity for a new entry, amount, month
        // and prefactura id.
        List listRegularizaciones = getQuantityRegulGroup(codGrupo, tipoGN, subtipoGN, combusGN, cmbBdiElements, datFecRatio, "CC",
				nUnidadSumin, typeOpeCU, rqHeader);
        
        //*********************************************************************************************************
        // Regularizaciones sólo por precio de las prefacturas de gas
        //*********************************************************************************************************
        String regulOnlyPrice = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), 
						 nUser, "calcPFcmbRegulOnlyPrice", 
						 rqHeader.getErrBundle());
        // The user parameter calcPFcmbRegulOnlyPrice set to "S" adds the price-only regularization
        // as one more row. Its first six values follow the same layout, and only those six are
        // read below.
        if ("S".equals(regulOnlyPrice)){
	       List<Object> listRegulPFcmbOnlyPrice = getRegulPFcmbOnlyByPrice(rqHeader, codGrupo, nUnidadSumin, datFecRatio, nRatiosConsumo, cmbBdiElements, tipoGN, subtipoGN, combusGN, typeOpeCU);
	       if (!listRegulPFcmbOnlyPrice.isEmpty()){
	    	   listRegularizaciones.add(listRegulPFcmbOnlyPrice);
	       }	   
        }
        
		for (int j = 0; j < listRegularizaciones.size(); j++){
			// Rows are applied in list order, so the price-only row, when present, is applied
			// last.
			List listRegul = (ArrayList) listRegularizaciones.get(j);
		
	        // The quantity outside the ratio (index 1) is subtracted from the source entry in
	        // memory. The change reaches the database with the update at the end of the same
	        // iteration.
	        cantRegulNoRatio = ((Double) listRegul.get(1)).doubleValue();
	        if (cmbNoteCon != null){
	        	cmbNoteCon.setCantidadFisica(cmbNoteCon.getCantidadFisica() - cantRegulNoRatio);
	        }
	        
			// Index 0 is used only further down, when the new-entry quantity turns out to be zero.
			double cantRegul = ((Double) listRegul.get(0)).doubleValue();
	        
	        cantRegulRatio = ((Double) listRegul.get(2)).doubleValue();
	        importeRegul = ((Double) listRegul.get(3)).doubleValue();    
	        // A 0 prefactura id means none, and then the id is not written on the new entry.
	        long nPrefacturas = ((Long) listRegul.get(5)).longValue();
	        
	        CencmbSapApuntes newNoteCURegul = null;
	        if (cmbNoteCon == null){
	        	// Without a source entry, the entry text is the internal reference and a fresh
	        	// entry carries the new-entry quantity and the amount.
	        	String strAux = CenCmbSieUtil.getReferenceInternal(rqHeader.getConn(), datFecRatio, 0, "CMB_SIE_DOC_SOPORTE_CONSUME", 0, 0);
	        	
	            //Se genera un apunte con la cantidad y el importe generado a partir de las facturas
	            

	            /*******************************************************************************************
	             * PARTE DE OPERACION CU
	             *******************************************************************************************/ 
	            
	            if (numSumin > 1){
	            	// Only the quantity is split across suppliers; the amount is written whole.
	            	// From calculateNotesSap numSumin is 1, so nothing is split there.
	            	cantRegulRatio = cantRegulRatio / numSumin;
	            }
	            
	            insertRegulConsumos(rqHeader.getConn(), rqHeader.getErrBundle(), nUser, stateNotSend, datFecRatio,
	            		nRatiosConsumo, typeOpeCU, nSumin, nUnidadSumin,
	            		cantRegulRatio,  importeRegul,
	            		coinEuro, cmbBdiElements.getCodCentralByGroup(codGrupo),
	            		codGrupo, tipoGN, subtipoGN, combusGN, cmbBdiElements.getCompany(), strAux, nPrefacturas);
	              
	        }else{
	        	// With a source entry, a copy becomes the regularization entry and the source is
	        	// reduced by what the copy takes, so source plus copy keep the original totals.
	        	// Example: a new-entry quantity of 90 with numSumin 3 gives the copy 30 and takes
	        	// 30 off the source.
	        	newNoteCURegul = cmbNoteCon.copy();
	        	newNoteCURegul.newId(rqHeader.getConn());
	            
	        	if (numSumin == 1){
		            newNoteCURegul.setCantidadFisica(cantRegulRatio);
	        	}else{
	        		newNoteCURegul.setCantidadFisica(cantRegulRatio / numSumin);
	        		cantRegulRatio = cantRegulRatio / numSumin;
	        	}
	            
	            newNoteCURegul.setImporteDocu(importeRegul);
	            newNoteCURegul.setImporteEur(importeRegul);
	            newNoteCURegul.setNUnidadSumin(nUnidadSumin);
	            cmbNoteCon.setCantidadFisica(cmbNoteCon.getCantidadFisica() - cantRegulRatio);
	            ComparatorDouble comp = new ComparatorDouble(6);        
	            // When no new-entry quantity was set, the source is reduced by the quantity in
	            // account instead. With index 2 at 0 and index 0 at 50, the source loses 50 while
	            // the copy gets quantity 0 and carries only the amount.
	            if (comp.equal(cantRegulRatio, 0d)){
	            	cmbNoteCon.setCantidadFisica(cmbNoteCon.getCantidadFisica() - cantRegul);	            
	            }
	            // The amount moves from source to copy in both document and EUR fields: an amount
	            // of 800 sets the copy to 800 and lowers the source by 800.
	            cmbNoteCon.setImporteDocu(cmbNoteCon.getImporteDocu() - importeRegul);
	            cmbNoteCon.setImporteEur(cmbNoteCon.getImporteEur() - importeRegul);
	
	            // With a 0 id the copy keeps whatever prefactura the source entry had.
	            if (nPrefacturas != 0){
		            newNoteCURegul.setNPrefacturas(nPrefacturas);
	            }	            
	            
	            
	    		// When the source is itself a regularization whose text contains this marker, the
	    		// marker and the character before it are cut off before a new suffix is appended.
	    		// A source text "BASE" + " " + marker + "…" keeps "BASE", so repeated
	    		// regularization does not stack suffixes.
	    		String strRegul = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_TEXTO_REGULARIZACION", rqHeader.getErrBundle());
	            
	            String strTextoApunte = "";
	            if (cmbNoteCon.getRegularizacion() && cmbNoteCon.getTextoApunte().indexOf(strRegul) >= 0){
	            	strTextoApunte = cmbNoteCon.getTextoApunte().substring(0, cmbNoteCon.getTextoApunte().indexOf(strRegul) - 1);
	            }else{
	            	strTextoApunte = cmbNoteCon.getTextoApunte();
	            }
	            // The suffix is computed from the copy at this point, after its quantity, amounts,
	            // unit and prefactura have been set.
	            strTextoApunte = strTextoApunte + " " + CenCmbSieUtil.getTextNoteRegul(rqHeader.getConn(), rqHeader.getErrBundle(), newNoteCURegul);
	            newNoteCURegul.setTextoApunte(strTextoApunte);
	            newNoteCURegul.setRegularizacion(true);
	
	            newNoteCURegul.insert(rqHeader.getConn());
	        }
	
	        // Saved per row, so with several rows the deductions accumulate on the source entry
	        // and each intermediate state is written.
	        if (cmbNoteCon != null){
	        	cmbNoteCon.update(rqHeader.getConn());
	        }
	                
		}

        log.trace("Fin insertRegulConsumo");
	}

	/**
	 * Calcula la regularización de importe de las prefacturas de versión mayor que 1 del ratio
	 * cuya cantidad no ha cambiado respecto a la versión anterior
	 * 
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param rqHeader
	 * @param codGrupo
	 * @param nUnidadSumin
	 * @param dateRatio
	 * @param nRatios
	 * @param bdiElemts
	 * @param typeGN
	 * @param subtypeGN
	 * @param fuelGN
	 * @param typeOpeCU
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private static List<Object> getRegulPFcmbOnlyByPrice(CenRqHeaderData rqHeader, long codGrupo,
			long nUnidadSumin, Date dateRatio, long nRatios,
			CenCmbBdiElements bdiElemts, long typeGN, long subtypeGN, long fuelGN, String typeOpeCU) throws SQLException,
			BusinessRuleException {
		
		Log log = Log.getInstance();
		
		log.trace("Inicio getRegulPFcmbOnlyByPrice ");
		
		List<Object> listRegul = new ArrayList<Object>();
		
		//se recoge a nivel de elemento de almacenamiento para c/ciclo
		String storElement = getStrElemAlmac(rqHeader.getConn(), codGrupo, typeGN, subtypeGN, fuelGN, bdiElemts);
		//se recogen las prefacturas de versión mayor que 1 del ratio
		StringBuffer strWhere = new StringBuffer(200);
		strWhere.append("N_RATIOS_CONSUMO = ").append(nRatios).append(" AND N_UNIDAD_SUMIN = "); 
		strWhere.append(nUnidadSumin).append(" AND COD_VERSION > 1");
		// Prefacturas of this ratio and supply unit from version 2 on, highest version first.
		List listPF = CencmbPrefacturas.search(rqHeader.getConn(), strWhere.toString(), "COD_VERSION DESC");
		 
		for (int i = 0; i < listPF.size(); i++){
			CencmbPrefacturas cmbPF =  (CencmbPrefacturas) listPF.get(i);
			
			//Buscar la versión anterior
			CencmbPrefacturas cmbPFvAnt = null;
			strWhere = new StringBuffer(100);
			// The previous version shares N_PREFAC_VERSION and has COD_VERSION one lower; when
			// several match, only the first is used.
			strWhere.append("N_PREFAC_VERSION = ").append(cmbPF.getNPrefacVersion()).append(" AND ");
			strWhere.append("COD_VERSION = ").append(cmbPF.getCodVersion() - 1);
			List listPFvAnt = CencmbPrefacturas.search(rqHeader.getConn(), strWhere.toString(), "");
			if (!listPFvAnt.isEmpty()){
				cmbPFvAnt  = (CencmbPrefacturas) listPFvAnt.get(0);
			}
					
			// A version qualifies when its previous version exists, it has not been sent to the
			// economic system and its quantity equals the previous one exactly, compared with ==.
			// The amount change is then priced by getImporteRegul on the previous version.
			if (cmbPF != null && cmbPFvAnt != null && !cmbPF.getFlagEnvioSistEcon() && cmbPF.getCantidad() == cmbPFvAnt.getCantidad()){
				
				double importeReparto = getImporteRegul(cmbPFvAnt, storElement, codGrupo, typeOpeCU, bdiElemts, rqHeader, typeGN, subtypeGN, fuelGN);
				
				// Six values are appended per qualifying version, so two qualifying versions give
				// a twelve-value list. The quantities are 0 because only the price changed.
				listRegul.add(new Double(0));//cantRegul
				listRegul.add(new Double(0));//cantRegulNoRatios
				listRegul.add(new Double(0));//cantNewNoteRegul
				listRegul.add(new Double(importeReparto));//importeReparto
				// Index 4 is the previous version's regularization date, not a month start as in
				// getQuantityRegulGroup; the only caller never reads index 4.
				listRegul.add(cmbPFvAnt.getFecRegul());
				listRegul.add(new Long(cmbPFvAnt.getNPrefacturas()));
				
			}
		}
	
		log.trace("Fin getRegulPFcmbOnlyByPrice ");
		
		return listRegul;
	}


	/**
	 * Inserta los datos de una regularización SAP
	 * @param nUser Id del usuario que inserta los datos 
	 * @param stateNotSend Estado de la nueva regularización SAP
	 * @param datFecRatio Fecha del ratio a tratar
	 * @param typeOpeCU Tipo de operación
	 * @param nSumin identificador de la medida del punto de suministro
	 * @param nUnidadSumin identificador del punto de suministro
	 * @param cantidad Cantidad del apunte de regularización para consumo
	 * @param importe Importe del apunte de regularización para consumo
	 * @param coinEuro Moneda del documento para regularización para consumo
	 * @param codCentral identificador de la central
	 * @param codGrupo identificador del grupo
	 * @param tipoCombus identificador del tipo de combustible
	 * @param nSubtipoComb identificador del subtipo de combustible
	 * @param combus identificador del combustible
	 * @param strTextoApunte Texto del apunte del consumo 
	 * @param nPrefacturas Identificador de la prefactura.
	 */
	public static void insertRegulConsumos(Connection conn, ResourceBundle errorBundle,
											long nUser, String stateNotSend, Date datFecRatio, long nRatiosConsumo, String typeOpeCU,
	                                        long nSumin, long nUnidadSumin, 
                  						     double cantidad, double importe,
                  						     long coinEuro,
                  						     long codCentral, long codGrupo, long tipoCombus, long nSubtipoComb, long combus, long company,
                  						     String strTextoApunte, long nPrefacturas) throws SQLException, BusinessRuleException{
		Log log = Log.getInstance();
		log.trace("Inicio insertRegulConsumos");
       
       // Current time stamp of the entry; the ratio date is formatted as yyyyMMdd further down to
       // build the reference.
       Date datToday = new Date((new java.util.Date()).getTime());
       String strDate = CenCmbDate.getDateString(datFecRatio, "yyyyMMdd");
                   
       CencmbSapApuntes cmbSapApuntes = new CencmbSapApuntes();
       // The id is assigned before any field is set, and the row is inserted only at the end.
       cmbSapApuntes.newId(conn);
       cmbSapApuntes.setNUsuario(nUser);
       cmbSapApuntes.setFecHorActExtended(datToday);
       cmbSapApuntes.setCodEstado(stateNotSend);
       cmbSapApuntes.setNRatiosConsumo(nRatiosConsumo);
       cmbSapApuntes.setCodTipoOperacion(typeOpeCU);
       cmbSapApuntes.setNSumin(nSumin);
       cmbSapApuntes.setNUnidadSumin(nUnidadSumin);
       cmbSapApuntes.setCantidadFisica(cantidad);
       cmbSapApuntes.setImporteDocu(importe);
       // The EUR amount equals the document amount; the currency field gets the coinEuro value
       // passed in.
       cmbSapApuntes.setImporteEur(cmbSapApuntes.getImporteDocu());
       cmbSapApuntes.setMonedaDocu(coinEuro);
       cmbSapApuntes.setCodCentral(codCentral);
       cmbSapApuntes.setCodGrupo(codGrupo);
       // Society depends on the central, the fuel subtype and the operation, with "FIR" as the
       // last selector, the same call as in insertNotesConSap.
       cmbSapApuntes.setSociedad(CenCmbSapUtil.getSociety(codCentral, conn, errorBundle, nSubtipoComb, cmbSapApuntes.getCodTipoOperacion(), "FIR"));
       cmbSapApuntes.setCodTipoCombustible(tipoCombus);
       cmbSapApuntes.setCodSubtipoCombustible(nSubtipoComb);
       cmbSapApuntes.setNCombustible(combus);
       cmbSapApuntes.setCodUnidadFisica(CenCmbSapUtil.getUnitSubtypeFuel(conn, tipoCombus, nSubtipoComb , company));
       // A 0 prefactura id means none and leaves the field unset.
       if (nPrefacturas != 0){
    	   cmbSapApuntes.setNPrefacturas(nPrefacturas);
       }
       
       String strRegul = CenCmbShared.getGlobalCteString(conn, "CMB_TEXTO_REGULARIZACION", errorBundle);
       // Drops an existing regularization marker and the character before it, so the suffix added
       // next is not appended on top of an older one.
       if (strTextoApunte != null && strTextoApunte.indexOf(strRegul) >= 0){
    	   strTextoApunte = strTextoApunte.substring(0, strTextoApunte.indexOf(strRegul) - 1);
       }
       cmbSapApuntes.setTextoApunte(strTextoApunte + " " + CenCmbSieUtil.getTextNoteRegul(conn, errorBundle, cmbSapApuntes));
       cmbSapApuntes.setRegularizacion(true);
       
   	   // The reference is the CONSUMOS constant followed by the month and the two-digit year of
   	   // the ratio date: from yyyyMMdd it takes characters 4-5, then 2-3, giving reference +
   	   // "MMyy". The assignment field repeats the reference.
   	   String referencia  = CenCmbShared.getGlobalCteString(conn, "CONSUMOS", errorBundle);
       
       cmbSapApuntes.setReferencia(referencia + 
       		strDate.substring(4, 6) + strDate.substring(2, 4));
       cmbSapApuntes.setAsignacion(cmbSapApuntes.getReferencia());
       
       
       // Configuration layout: elements 0 and 1 are the debit and credit aggregate concepts.
       // Elements 2 and 3 are lists whose element 0 is the debit or credit account type and
       // element 1 a work order. The work order is the debit one unless it is empty, then the
       // credit one. An empty list leaves all these fields unset.
       List lstConcepto = CenCmbSapUtil.getConfigData(cmbSapApuntes.getCodTipoOperacion(), cmbSapApuntes.getCodSubtipoCombustible(),
       		conn, errorBundle, String.valueOf(cmbSapApuntes.getCodCentral()), String.valueOf(cmbSapApuntes.getCodGrupo()), "FIR");
       if (!lstConcepto.isEmpty()){
           cmbSapApuntes.setConceptoAgregadoDebe((String) lstConcepto.get(0));
           cmbSapApuntes.setConceptoAgregadoHaber((String) lstConcepto.get(1));
           cmbSapApuntes.setTipoCuentaDebe( (String) ((List) lstConcepto.get(2)).get(0));
           cmbSapApuntes.setTipoCuentaHaber((String) ((List) lstConcepto.get(3)).get(0));
           //Se rellena el campo ORDEN DE TRABAJO
           if ("".equals((String) ((List) lstConcepto.get(2)).get(1))){
        	   cmbSapApuntes.setOrdenTrabajo((String) ((List) lstConcepto.get(3)).get(1));
           }else{
        	   cmbSapApuntes.setOrdenTrabajo((String) ((List) lstConcepto.get(2)).get(1));
           }
       }
       
       // Regularization entries use the CLASS_DOCUMENT_FIELD_REAL document class, while
       // insertNotesConSap uses the class its caller passes.
       String classDocumentReal = CenCmbShared.getGlobalCteString(conn, "CLASS_DOCUMENT_FIELD_REAL", errorBundle);
       cmbSapApuntes.setClaseDocumento(classDocumentReal);
       cmbSapApuntes.insert(conn);
       log.trace("Fin insertRegulConsumos");
	}
	
	
	
	/**
	 * Este método inserta un registro de apuntes a SAP.
	 * @throws SQLException 
	 * @throws BusinessRuleException 
	 * 
	 */
	public static void insertNotesConSap(Connection conn, long lonNUsuario, long lonNRatiosConsumo, long lonCodCentral, long lonCodGrupo,
										Date datFecRatio, CencmbDetRatiosConsumo detRatiosConsumo, String typeOperationCU, long company, 
										long coinEuro, String referencia, String stateNotSend, String classDocument, ResourceBundle errorBundle, long nSumin, long countSumin, long nUnidadSumin) 
			throws BusinessRuleException, SQLException{
           
        Log log = Log.getInstance();
		log.trace("Inicio insertNotesConSap");
		
		String strTextoApunte = "";
		// Read as a String and parsed with Long.parseLong below, so a non-numeric constant throws
		// NumberFormatException.
		String subtipoGN    = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", errorBundle);
		
		Date datToday = new Date((new java.util.Date()).getTime());
        String strDate = CenCmbDate.getDateString(datFecRatio, "yyyyMMdd");
                    
        CencmbSapApuntes cmbSapApuntes = new CencmbSapApuntes();
        // The id is taken before the zero check at the end, so a skipped entry still consumes one.
        cmbSapApuntes.newId(conn);
        cmbSapApuntes.setNUsuario(lonNUsuario);
        cmbSapApuntes.setFecHorActExtended(datToday);
        cmbSapApuntes.setCodEstado(stateNotSend);
        cmbSapApuntes.setNRatiosConsumo(lonNRatiosConsumo);
        cmbSapApuntes.setCodTipoOperacion(typeOperationCU);

        
        // Supplier and unit are filled only for details of the CMB_Subtype_GN subtype. A supplier
        // of 0 is left unset, while a unit of 0 is written.
        if (nSumin != 0 && Long.parseLong(subtipoGN) == detRatiosConsumo.getCodSubtipoCombustible()){
            cmbSapApuntes.setNSumin(nSumin);
        }
        
        if (Long.parseLong(subtipoGN) == detRatiosConsumo.getCodSubtipoCombustible()){
            cmbSapApuntes.setNUnidadSumin(nUnidadSumin);
        }
        
        // Only the quantity is split across suppliers; the amount stays whole on every entry,
        // rounded to 2 decimals. Example: quantity 1200, cost 501.237 and countSumin 2 give each
        // of the two entries 600 and 501.24.
        cmbSapApuntes.setCantidadFisica(detRatiosConsumo.getCantidadTotalConsumo() / countSumin);
        cmbSapApuntes.setImporteDocu(ComparatorDouble.round(detRatiosConsumo.getCosteTotalConsumo(), 2));
        cmbSapApuntes.setImporteEur(cmbSapApuntes.getImporteDocu());
        cmbSapApuntes.setMonedaDocu(coinEuro);
        cmbSapApuntes.setCodCentral(lonCodCentral);
        cmbSapApuntes.setCodGrupo(lonCodGrupo);
        // Society depends on the central, the detail's fuel subtype and the operation, with "FIR"
        // as selector.
        cmbSapApuntes.setSociedad(CenCmbSapUtil.getSociety(lonCodCentral, conn, errorBundle, detRatiosConsumo.getCodSubtipoCombustible(),
        		cmbSapApuntes.getCodTipoOperacion(), "FIR"));
        cmbSapApuntes.setCodTipoCombustible(detRatiosConsumo.getCodTipoCombustible());
        cmbSapApuntes.setCodSubtipoCombustible(detRatiosConsumo.getCodSubtipoCombustible());
        // NCombustible is copied only when the detail has one, so entries for details without it
        // keep the field empty.
        if (!detRatiosConsumo.isNullNCombustible()){
            cmbSapApuntes.setNCombustible(detRatiosConsumo.getNCombustible());
        }
        cmbSapApuntes.setCodUnidadFisica(CenCmbSapUtil.getUnitSubtypeFuel(
        	    conn, detRatiosConsumo.getCodTipoCombustible(), detRatiosConsumo.getCodSubtipoCombustible(), company));

        // The entry text is the internal reference for the consume support document of the ratio
        // date.
        strTextoApunte = CenCmbSieUtil.getReferenceInternal(conn, datFecRatio, 0, "CMB_SIE_DOC_SOPORTE_CONSUME", 0, 0);
     
        cmbSapApuntes.setTextoApunte(strTextoApunte);
        // Reference is the passed CONSUMOS value plus "MMyy" from the ratio date, and the
        // assignment field repeats it.
        cmbSapApuntes.setReferencia(referencia + 
        		strDate.substring(4, 6) + strDate.substring(2, 4));
        cmbSapApuntes.setAsignacion(cmbSapApuntes.getReferencia());
        
        
        List lstConcepto = CenCmbSapUtil.getConfigData(cmbSapApuntes.getCodTipoOperacion(), cmbSapApuntes.getCodSubtipoCombustible(),
	          		conn, errorBundle, String.valueOf(cmbSapApuntes.getCodCentral()), String.valueOf(cmbSapApuntes.getCodGrupo()), "FIR");
        // Same configuration layout and work-order choice as in insertRegulConsumos and
        // setConcepts.
        if (!lstConcepto.isEmpty()){
            cmbSapApuntes.setConceptoAgregadoDebe((String) lstConcepto.get(0));
            cmbSapApuntes.setConceptoAgregadoHaber((String) lstConcepto.get(1));
            cmbSapApuntes.setTipoCuentaDebe( (String) ((List) lstConcepto.get(2)).get(0));
            cmbSapApuntes.setTipoCuentaHaber((String) ((List) lstConcepto.get(3)).get(0));
            //Se rellena el campo ORDEN DE TRABAJO
            if ("".equals((String) ((List) lstConcepto.get(2)).get(1))){
            	cmbSapApuntes.setOrdenTrabajo((String) ((List) lstConcepto.get(3)).get(1));
            }else{
            	cmbSapApuntes.setOrdenTrabajo((String) ((List) lstConcepto.get(2)).get(1));
            }
        }
        
        
        cmbSapApuntes.setClaseDocumento(classDocument);
        
        ComparatorDouble comp = new ComparatorDouble(6);
        // Entries with both amount and quantity equal to zero are not inserted; an entry with only
        // one of them at zero is still inserted.
        if (comp.equal(cmbSapApuntes.getImporteDocu(), 0d) && comp.equal(cmbSapApuntes.getCantidadFisica(), 0d)){
        	log.trace("No se genera apunte por tener importe y cantidad a cero");
        }else{        
        	cmbSapApuntes.insert(conn);
        }
				
       log.trace("End insertNotesConSap");
	}

	
	
	/**
	 * Returns the group's share of the first accounted fuel prefactura's IMP_PREFACT2,
	 * proportional to the group's share of the ratio's total consumption: group 300, total 1200
	 * and amount 8000 give 2000. With no prefactura it returns 0. strListSupplyUnit is appended
	 * right after "N_UNIDAD_SUMIN ", so it must hold the rest of the predicate, such as "IN
	 * (1,2)".
	 */
	public static double getImporteFactFuelByGroup(Connection conn, long nRatiosConsumo,
												   long codGrupo, ResourceBundle errorBundle, String strListSupplyUnit) throws SQLException, BusinessRuleException{
		double importeFactFuel = 0;
		
		double cantGrupo = 0;
		double cantTotal = 0;
		boolean booGrupo = false;
		String strWhere = "";
		
		//Buscar las prefacturas de combustible que están contabilizadas para una fecha ratio
		String statePrebillCon  = CenCmbShared.getGlobalCteString(conn, "CMB_state_prebill_contabilizated", errorBundle);
		String typePrebillFuel  = CenCmbShared.getGlobalCteString(conn, "CMB_type_prebill_fuels", errorBundle);
		
		StringBuffer strWhereSB = new StringBuffer(1000);
		strWhereSB.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo).append(" AND ");
		strWhereSB.append("COD_ESTADO = '").append(statePrebillCon).append("' AND ");
		strWhereSB.append("COD_TIPO_PREF = '").append(typePrebillFuel).append("' AND ");
		// Only the first version of each prefactura is considered, and only the first row returned
		// is used.
		strWhereSB.append("COD_VERSION = 1 AND ");
		strWhereSB.append("N_UNIDAD_SUMIN ").append(strListSupplyUnit);
			
		List lstPrefacturas = CencmbPrefacturas.search(conn, strWhereSB.toString(), "");
		CencmbPrefacturas cmbPrefacturas = null;		
		if (!lstPrefacturas.isEmpty()){
			cmbPrefacturas = (CencmbPrefacturas) lstPrefacturas.get(0);
		}
		
		CencmbRatiosConsumoGrupo cmbRatios = null;
		CencmbDetRatiosConsumo cmbDetRatios = null;
		
		List listRatios = CencmbRatiosConsumoGrupo.search(conn,"N_RATIOS_CONSUMO = " + nRatiosConsumo, "");
		
		//Se obtiene la cantidad total consumida para el grupo (y el total de todos los grupos)
		for (int i = 0; i < listRatios.size(); i++){
			// Every detail of the ratio counts toward the total, and only details of the requested
			// group count toward cantGrupo.
			cmbRatios = (CencmbRatiosConsumoGrupo) listRatios.get(i);
			
			booGrupo = false;
			if (cmbRatios.getCodGrupo() == codGrupo){
				booGrupo = true;
			}
			
			strWhere = "N_RATIOS_CONSUMO_GRUPO = " + cmbRatios.getNRatiosConsumoGrupo();
			List listDetRatios = CencmbDetRatiosConsumo.search(conn, strWhere, "");
			
			for (int j = 0; j < listDetRatios.size(); j++){
				cmbDetRatios = (CencmbDetRatiosConsumo) listDetRatios.get(j);
				
				if (booGrupo){
					cantGrupo += cmbDetRatios.getCantidadTotalConsumo();
				}
				
				cantTotal += cmbDetRatios.getCantidadTotalConsumo();	
			}						
		}
		
		if (cmbPrefacturas != null){
			
			importeFactFuel = (cantGrupo * cmbPrefacturas.getImpPrefact2() / cantTotal);
		}
		
		return importeFactFuel;
	}






	/**
	 * Obtiene un listado que devuelve las cantidades tanto las que hay que regularizar como todas las
	 * que están pendientes de regularizar para una fecha ratio
	 * 
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param codGrupo
	 * @param typeGN
	 * @param subtypeGN
	 * @param fuelGN
	 * @param bdiElements
	 * @param datFecRatio
	 * @param tipoConcepto
	 * @param nUnidadSumin
	 * @param tipoOpe
	 * @param rqHeader
	 * @return En el listado se obtienen:
	 *              0 - Cantidades regularizadas en cuenta -> "regulEnCuenta"
	 *         		1 - Cantidades regularizadas pero que no afectan a consumos de Ratios -> "regulNoEnCuenta"
	 *         		2 - Regularización para un nuevo apunte  -> "cantNewNoteRegul"
	 *         		3 - importe de la regularización por facturas reparto  -> "importeReparto"
	 *         		4 - Fecha afectada para la regularización -> "dateRegul"
	 *         		5 - nPrefacturas 
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 */
	public static List getQuantityRegulGroup(long codGrupo, long typeGN, long subtypeGN, long fuelGN, CenCmbBdiElements bdiElements, Date datFecRatio,
			String tipoConcepto, long nUnidadSumin, String tipoOpe, CenRqHeaderData rqHeader) throws SQLException, BusinessRuleException{

		Log log = Log.getInstance();
		log.trace("Inicio getQuantityRegulGroup N_UNIDAD_SUMIN = " + nUnidadSumin);
		
		double regulEnCuenta   = 0;
		double regulNoEnCuenta = 0;
		
		StringBuffer strWhere = new StringBuffer(500);
		
		CencmbConsumos cmbConsumos    = null;
		CencmbConsumos cmbConsumosAnt = null;
		CencmbPrefacturas cmbPrefac = null;
		
		boolean tratarRegul = false;   
		String strSearch = "";
		double cantNewNoteRegul = 0;     
		boolean booNewNoteRegul = false;
		
		double importeReparto = 0;
		long nPrefacturas = 0;
		CencmbPrefacturas cmbPrefacturaAsociada = null;
		
		List listReturn = new ArrayList();
		
		//Determinar si en la central se trabaja con cantidades facturables
		String typeOpeCU  = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle());
		// Decides whether quantity differences use the billable or the real quantity, here and in
		// getCantRegul.
		boolean cantFact  = CenCmbCommonPreBill.billableQuantityCentral(rqHeader.getConn(), bdiElements.getCodCentralByGroup(codGrupo), typeGN, subtypeGN, fuelGN, bdiElements.getCompany(), rqHeader.getErrBundle());
		
		List<Date> listDatesRegul = new ArrayList<Date>();
		Date dateRegul = null;
		
		// (A)Se obtienen los elementos de almac. asociados al grupo
		String storElement = "(";
		// Same "(a,b,c)" string as getStrElemAlmac. With no storage elements it stays "()" and the
		// method returns an empty list without querying consumptions.
		List storElements = bdiElements.getStorageElementsByGroupTSC(rqHeader.getConn(), codGrupo, typeGN, subtypeGN, fuelGN);
		for (int i = 0; i < storElements.size(); i++) {
			CenCmbStorageElements cmbStorElement = (CenCmbStorageElements) storElements.get(i);

			if (i > 0) {
				storElement += ",";
			}
			storElement += cmbStorElement.getNCodElemAlmac();
		}
		storElement += ")";

		if (!storElement.equals("()")) {
			
			//Se buscan los consumos pendientes de regularizar para un grupo
			strWhere.append(" COD_ELEM_ALMAC_SIMPLE IN ").append(storElement);
			strWhere.append(" AND FEC_RECALCULO = TO_DATE('").append(CenCmbDate.getDateString(datFecRatio)).append("', 'YYYY-MM-DD')");
			strWhere.append(" AND COD_VERSION > 1 AND FEC_REGUL IS NULL");
			strWhere.append(" AND N_CONSUMOS IN (SELECT N_CONSUMOS FROM CENCMB_ENTREGAS WHERE N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(") ");
			log.trace("Search_CONSUMOS = "+strWhere.toString());
			List listConsumos = CencmbConsumos.search(rqHeader.getConn(), strWhere.toString(), "");			
			
			//Se buscan las prefacturas para obtener las regularizaciones de cada mes
			for (int i = 0; i < listConsumos.size(); i++) {
				
				cmbConsumos = (CencmbConsumos) listConsumos.get(i);
				// The month of the previous version's consumption keys the result. Only the first
				// consumption found in a month produces a row, and getCantRegul then sums the
				// whole month for it.
				cmbConsumosAnt = getConsumeAnt(rqHeader.getConn(), cmbConsumos);
				if (!listDatesRegul.contains(CenCmbDate.firstDay(cmbConsumosAnt.getFecHorConsumo()))){
					listDatesRegul.add(CenCmbDate.firstDay(cmbConsumosAnt.getFecHorConsumo()));
					dateRegul = CenCmbDate.firstDay(cmbConsumosAnt.getFecHorConsumo());
					
					tratarRegul    = true;
					// regulEnCuenta, regulNoEnCuenta, cantNewNoteRegul, the amount, the
					// prefactura id and the new-note flag restart for each month.
					booNewNoteRegul = false;
					cantNewNoteRegul = 0;
					regulEnCuenta = 0;
					regulNoEnCuenta = 0;
					importeReparto = 0;
					nPrefacturas = 0;
					
					strWhere = new StringBuffer(500);
					// First-version prefacturas of the supply unit whose period covers the
					// previous consumption's date, ordered by prefactura type.
					strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(" AND ");
					strWhere.append("FEC_DESDE <= TO_DATE('").append(CenCmbDate.getDateString(cmbConsumosAnt.getFecHorConsumo())).append("', 'YYYY-MM-DD') AND ");
					strWhere.append("FEC_HASTA >= TO_DATE('").append(cmbConsumosAnt.getFecHorConsumo()).append("', 'YYYY-MM-DD') AND ");
					strWhere.append("COD_VERSION = 1");
					
					log.trace("Search_PREFACTURAS_1 = "+strWhere.toString());
					
					List listPrebill = CencmbPrefacturas.search(rqHeader.getConn(), strWhere.toString(), "COD_TIPO_PREF");	 				 				
	
					for (int j = 0; j < listPrebill.size(); j++){
						cmbPrefac = (CencmbPrefacturas) listPrebill.get(j);
						
						// Prefacturas with a "CC" concept matching the operation are examined. For
						// the CU operation the last such one in type order becomes the associated
						// prefactura.
						if (equalConcept(rqHeader.getConn(), "CC", cmbPrefac, tipoOpe)){
							if (tipoOpe.equals(typeOpeCU)){
								cmbPrefacturaAsociada = cmbPrefac;
							}
							if (!cmbPrefac.isNullFecRegul()) {     
								// Se comprueba si existe una versión posterior con distinto importe
								strSearch = "N_PREFAC_VERSION = "+cmbPrefac.getNPrefacVersion()+" AND N_PREFACTURAS <> "+
								cmbPrefac.getNPrefacturas()+" AND IMP_PREFACT2 <> "+cmbPrefac.getImpPrefact2()+" AND COD_VERSION = "+(cmbPrefac.getCodVersion()+1);
								log.trace("Search_PREFACTURAS_2 = "+strSearch);
								List listPrebillRegul = CencmbPrefacturas.search(rqHeader.getConn(), strSearch, null);
								if (!listPrebillRegul.isEmpty()){
									// A changed next version makes this a new-entry regularization
									// when the prefactura belongs to a deviation group. Otherwise
									// the month is not treated and falls back to the single
									// consumption difference below.
									if (!cmbPrefac.isNullNGrupoDesvios() && !cmbPrefac.isNullFecRegul()){ 
										//Regularización por facturas de reparto
										booNewNoteRegul = true;
									}else{
										tratarRegul = false;
								   }                               
								}
							}
						}
	
						// For a free concept ("LI") a matching prefactura is associated directly,
						// without the version check.
						if (tipoConcepto.equals("LI")){
							//En el caso de un concepto libre, la prefactura se asocia directamente
							if (equalConcept(rqHeader.getConn(), "LI", cmbPrefac, tipoOpe)){
								cmbPrefacturaAsociada = cmbPrefac;
							}
						}
	
					}            
					if (tratarRegul){
						// A treated month takes the whole-month quantity difference, and for a
						// new-entry regularization the same value also fills index 2.
						regulEnCuenta = getCantRegul(rqHeader.getConn(), codGrupo, storElement, datFecRatio, dateRegul, cantFact, nUnidadSumin);
						if (booNewNoteRegul){
							cantNewNoteRegul = regulEnCuenta;
						}               
					}else{
						//No se trata. Se debe regularizar a cant de apunte consumo.
						if (cantFact){
							// An untreated month uses only the difference of this one consumption
							// against its previous version. Example: billable 120 now and 100
							// before give 20.
							regulNoEnCuenta += (cmbConsumos.getCantidadFacturable() - cmbConsumosAnt.getCantidadFacturable());
						}else{//No se trabaja con facturable, cantidad real!
							regulNoEnCuenta += (cmbConsumos.getCantidad() - cmbConsumosAnt.getCantidad());
						}
					} 
					
					boolean apunteRegul = true;
					// Pricing happens only for new-entry cases with an associated prefactura, and
					// records the id of that prefactura's highest version as index 5.
					if (cmbPrefacturaAsociada != null && booNewNoteRegul){
						importeReparto = getImporteRegul(cmbPrefacturaAsociada, storElement, codGrupo, tipoOpe, bdiElements, rqHeader, typeGN, subtypeGN, fuelGN);
						
						//Si existió regularización por facturas, se debe buscar la versión más alta
						String strFind = "N_PREFAC_VERSION = "+cmbPrefacturaAsociada.getNPrefacVersion();
						List listPrefac = CencmbPrefacturas.search(rqHeader.getConn(), strFind, "COD_VERSION DESC");
						if (!listPrefac.isEmpty()){
			        		CencmbPrefacturas cmbPrefLastVer = (CencmbPrefacturas) listPrefac.get(0);
			        		nPrefacturas = cmbPrefLastVer.getNPrefacturas();
						
			        		// If an invoice of the deviation group was already sent, the amount is
			        		// set to 0. When the highest version's type is "LIB" the row is
			        		// dropped altogether.
			        		if (isFactAsoSendSap(rqHeader.getConn(), cmbPrefLastVer)){
			        			importeReparto = 0;
			        			if (cmbPrefLastVer.getCodTipoPref().equals("LIB")){
				        			//En este caso no se debe generar ninguna regularización
			        				apunteRegul = false;
			        			}
			        		}
						}	
					}
					if (apunteRegul){
						// Row layout matches the method documentation: indexes 0-3 as Double, 4
						// the month's first day, 5 the prefactura id as Long.
						List listDatasRegul = new ArrayList(6);
						listDatasRegul.add(new Double(regulEnCuenta));
						listDatasRegul.add(new Double(regulNoEnCuenta));
						listDatasRegul.add(new Double(cantNewNoteRegul));
						listDatasRegul.add(new Double(importeReparto));
						listDatasRegul.add(dateRegul);
						listDatasRegul.add(new Long(nPrefacturas));
						listReturn.add(listDatasRegul);
					}
				}
			}
		}
		
		log.trace("Fin getQuantityRegulGroup N_UNIDAD_SUMIN = " + nUnidadSumin);
		return listReturn;
	}


	/**
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param conn
	 * @param codGrupo
	 * @param storElement
	 * @param datFecRatio
	 * @param dateRegul
	 * @param cantFact
	 * @param nUnidadSumin 
	 * @throws SQLException
	 * @throws BusinessRuleException 
	 */
	public static double getCantRegul(Connection conn, long codGrupo, String storElement, Date datFecRatio, Date dateRegul, boolean cantFact, long nUnidadSumin) throws SQLException, BusinessRuleException {
		
		Log log = Log.getInstance();
		log.trace("Inicio getCantRegul "+codGrupo);
		
		double cantRegul = 0;
		CencmbConsumos cmbConsumosAnt;
		StringBuffer strWhere;
		strWhere = new StringBuffer(500);
		// Sums, over the month of dateRegul, each matching consumption's difference against its
		// previous version. Matches are limited to the group, its storage elements, the ratio's
		// recalculation date and the supply unit. Example: 120 against 100 and 80 against 90 give
		// 20 + (-10) = 10.
		strWhere.append("COD_GRUPO = ").append(codGrupo).append(" AND ");
		strWhere.append("COD_ELEM_ALMAC_SIMPLE IN ").append(storElement).append(" AND ");
		strWhere.append("FEC_RECALCULO = TO_DATE('").append(CenCmbDate.getDateString(datFecRatio)).append("', 'YYYY-MM-DD') AND ");
		strWhere.append("COD_VERSION > 1 AND FEC_REGUL IS NULL AND ");
		// Bounds run from the first to the last day of dateRegul's month, both inclusive.
		strWhere.append("FEC_HOR_CONSUMO >= TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.firstDay(dateRegul))).append("', 'YYYY-MM-DD') AND "); 
		strWhere.append("FEC_HOR_CONSUMO <= TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(dateRegul))).append("', 'YYYY-MM-DD')");
		strWhere.append(" AND N_CONSUMOS IN (SELECT N_CONSUMOS FROM CENCMB_ENTREGAS WHERE N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(") ");
		log.trace("Search_Consumos = "+strWhere.toString());
		List listConsumos = CencmbConsumos.search(conn, strWhere.toString(), "");
		
		for (int i = 0; i < listConsumos.size(); i++) {
			
			CencmbConsumos cmbConsumos = (CencmbConsumos) listConsumos.get(i);
			cmbConsumosAnt = getConsumeAnt(conn, cmbConsumos);
			if (cantFact){//Se trabaja con facturable
				cantRegul += (cmbConsumos.getCantidadFacturable() - cmbConsumosAnt.getCantidadFacturable());
			}else{//No se trabaja con facturable, cantidad real!
				cantRegul += (cmbConsumos.getCantidad() - cmbConsumosAnt.getCantidad());
			}
			
		}
		log.trace("Fin getCantRegul = "+cantRegul);
		return cantRegul;
	}


	/**
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param conn
	 * @param cmbPrefact
	 * @return true si alguna factura del grupo de desvíos asociado ya se ha enviado
	 * @throws SQLException
	 */	
	public static boolean isFactAsoSendSap(Connection conn, CencmbPrefacturas cmbPrefact) throws SQLException{
		
		boolean sendSAP = false;
		
		// Only deviation groups of type "PAS" are checked, and the method returns true at the
		// first of their invoices flagged as sent. A null prefactura, no group or no flagged
		// invoice gives false.
		if (cmbPrefact != null && !cmbPrefact.isNullNGrupoDesvios()){
			CencmbGrupoDesvios cmbGrupoDesvio = CencmbGrupoDesvios.read(conn, cmbPrefact.getNGrupoDesvios());
			if (cmbGrupoDesvio != null && cmbGrupoDesvio.getTipoDesvio().equals("PAS")){
				String strWhere = "N_GRUPO_DESVIOS = "+cmbGrupoDesvio.getNGrupoDesvios();
				List listFacturas = CencmbFacturas.search(conn, strWhere, "");
				for (int i = 0; i < listFacturas.size(); i++) {
					CencmbFacturas cmbFactura = (CencmbFacturas) listFacturas.get(i);
					if (cmbFactura.getFlagEnvioSistEcon()){
						sendSAP = true;
						return sendSAP;
					}
				}
			}
		}
		
		return sendSAP;
		
	}	
	

	/**
	 * Genera un importe cuando el grupo no tiene regularizaciones en consumos pero sí las tienen 
	 * otros grupos de la central
	 * 
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param codGroup
	 * @param typeGN
	 * @param subtypeGN
	 * @param fuelGN
	 * @param bdiElements
	 * @param datFecRatio
	 * @param tipoConcepto
	 * @param nUnidadSumin
	 * @param tipoOpe
	 * @param nRatiosConsumo
	 * @param rqHeader
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static List getRegulGroupWithOutRegul(long codGroup, long typeGN, long subtypeGN, long fuelGN, CenCmbBdiElements bdiElements, Date datFecRatio,
			String tipoConcepto, long nUnidadSumin, String tipoOpe, long nRatiosConsumo, CenRqHeaderData rqHeader) throws SQLException, BusinessRuleException{
	
		// The result is a two-element list: the list of non-zero amounts, then a prefactura id
		// that stays 0.
		List listReturn;
		List listDatasRegul;
		
		List listImporte = new ArrayList();
		
		long nPrefacturas = 0;
		double impNoteOpe = 0;
		double impNoteOpeGroup = 0;
		
		double cantConGroup = 0;
		double cantCon = 0;
	
		double importeRegul = 0;
			long idGroupCentral = 0;
			double imptPrefact = 0;
			
			// The analyzed group's central determines the groups compared, filtered by the
			// CMB_COD_TIPO_GRUPO_CC type.
			CenCmbGroups cmbGroup = bdiElements.getGroup(codGroup);
			
			String codTipoGrupoCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
			List listGroups = bdiElements.getGroupsByCentralTechnology(cmbGroup.getNCodCentral(), codTipoGrupoCC);
			
			// Months already priced, shared across all other groups, so a month is priced once
			// even when several groups regularize it.
			Map hmDateRegul = new HashMap();
			for (int i = 0; i < listGroups.size(); i++){
				
				idGroupCentral = ((CenCmbGroups) listGroups.get(i)).getNCodGrupo();
				
				//Solo deben intervenir el resto de los grupos distintos al analizado.
				if (idGroupCentral != codGroup){
					
					List datasRegul = getQuantityRegulGroup(idGroupCentral, typeGN, subtypeGN, fuelGN,
							 bdiElements, datFecRatio, tipoConcepto, nUnidadSumin, tipoOpe, rqHeader);
								
					for (int j = 0; j < datasRegul.size(); j++){
						listDatasRegul = (ArrayList) datasRegul.get(j);
						if (listDatasRegul != null){
							// Only the month (index 4) of the other group's rows is used; their
							// quantities and amounts are ignored.
							Date dateRegul = (Date) listDatasRegul.get(4);
							
							if (!hmDateRegul.containsKey(dateRegul)){
								hmDateRegul.put(dateRegul, dateRegul);
								
								// The ratio of the same central and type dated on that month gives
								// the amount already posted for the analyzed group.
								long nRatiosAnt = getAntIdRatio(rqHeader.getConn(), nRatiosConsumo, dateRegul);
								impNoteOpeGroup = getImporteNoteOpeGroup(rqHeader.getConn(), codGroup, tipoOpe, subtypeGN, nRatiosAnt);
								
								imptPrefact = getSumImpPrefact(rqHeader.getConn(), nUnidadSumin, dateRegul, tipoOpe, tipoConcepto);
								
								cantConGroup = getCantConGroup(rqHeader.getConn(), codGroup, typeGN, subtypeGN, fuelGN, bdiElements, dateRegul);
								
								cantCon = getCantCon(rqHeader.getConn(), listGroups, typeGN, subtypeGN, fuelGN, bdiElements, dateRegul);
								
								if (cantCon > 0){ 
									// Amount = month's prefactura total × group consumption /
									// central consumption − amount already posted. Example: 10000
									// × 250 / 1000 − 2300 = 200. Zero results are dropped, and a
									// month with no central consumption is skipped.
									importeRegul = imptPrefact * cantConGroup / cantCon - impNoteOpeGroup;
									if (importeRegul != 0){
										listImporte.add(new Double(importeRegul));
									}
								}
							}	
						}								
					}
				}
				
			}
		listReturn = new ArrayList(2);	
		listReturn.add(listImporte);			
		listReturn.add(new Long(nPrefacturas));
			
		return listReturn;
	}

	
	
	/**
	 * Sums IMP_PREFACT2 over the supply unit's unregularized prefacturas that start on or before
	 * dateRegul and end before one month later. Only prefacturas whose concept matches through
	 * equalConcept are counted.
	 */
	public static double getSumImpPrefact(Connection conn, long nUnidadSumin, Date dateRegul, String tipoOpe, String typeConcept) throws SQLException{
		double impPrefact = 0;
		
		CencmbPrefacturas cmbPrefact = null;
		
		StringBuffer strWhere = new StringBuffer(500);
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(" AND ");
		strWhere.append("FEC_DESDE <= TO_DATE('").append(CenCmbDate.getDateString(dateRegul)).append("', 'YYYY-MM-DD') AND ");
		// The upper bound is dateRegul plus one month, exclusive.
		strWhere.append("FEC_HASTA < TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.calculaFecha(dateRegul, "MEN", 1))).append("', 'YYYY-MM-DD') AND ");
		strWhere.append("FEC_REGUL IS NULL");
		
		List listPrefact = CencmbPrefacturas.search(conn, strWhere.toString(), "");
		for (int i = 0; i < listPrefact.size(); i++){
			
			cmbPrefact =  (CencmbPrefacturas) listPrefact.get(i);

			if(equalConcept(conn, typeConcept, cmbPrefact, tipoOpe)){
				impPrefact += cmbPrefact.getImpPrefact2();
			}
		}			
			
		return impPrefact;
	}
	



	/**
	 * Finds the ratio with the same central and ratio type dated exactly on dateRegul. It returns
	 * 0 when the base ratio or that ratio is missing, and the first one when several match.
	 */
	public static long getAntIdRatio(Connection conn, long nRatiosConsumo, Date dateRegul) throws SQLException{
		
		long nRatiosAnt = 0; 
		
		CencmbRatiosConsumo cmbRatios = CencmbRatiosConsumo.read(conn, nRatiosConsumo);
		if (cmbRatios != null){
			StringBuffer strWhere = new StringBuffer(200);
			strWhere.append("COD_CENTRAL = ").append(cmbRatios.getCodCentral()).append(" AND ");
			strWhere.append("COD_TIPO_RATIO = '").append(cmbRatios.getCodTipoRatio()).append("' AND ");
			strWhere.append("FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRegul)).append("', 'YYYY-MM-DD')");
			List listRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), "");
			if (!listRatios.isEmpty()){
				cmbRatios = (CencmbRatiosConsumo) listRatios.get(0);
				nRatiosAnt = cmbRatios.getNRatiosConsumo();
			}
		}
		
		return nRatiosAnt;
	}

	/**
	 * Sums the document amounts of the ratio's entries for one operation, subtype and group. No
	 * REGULARIZACION filter is applied, so regularization and ordinary entries both count.
	 */
	public static double getImporteNoteOpeGroup(Connection conn, long codGrupo, String tipoOpe, long subtypeGN, long nRatiosConsumo) throws SQLException {
		StringBuffer strWhere = new StringBuffer(200);
		strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo).append(" AND ");
		strWhere.append("COD_TIPO_OPERACION = '").append(tipoOpe).append("' AND ");
		strWhere.append("COD_SUBTIPO_COMBUSTIBLE = ").append(subtypeGN).append(" AND ");
		strWhere.append("COD_GRUPO = ").append(codGrupo);
		
		double importe = CencmbSapApuntes.sumImporteDocu(conn, strWhere.toString());
		return importe; 
	}

	/**
	 * Adds getImporteNoteOpeGroup over every group of the list, one query per group.
	 */
	public static double getImporteNoteOpe(Connection conn, List listGroups, String tipoOpe, long subtypeGN, long nRatiosConsumo) throws SQLException {
		
		double importe = 0;

		for (int i = 0; i < listGroups.size(); i++){
			long idGroup = ((CenCmbGroups) listGroups.get(i)).getNCodGrupo();
			importe += getImporteNoteOpeGroup(conn, idGroup, tipoOpe, subtypeGN, nRatiosConsumo);
		}
		
		return importe;
	}


	/**
	 * Sums not-yet-regularized consumption quantity of the group's storage elements, from date
	 * inclusive to one month later exclusive.
	 */
	public static double getCantConGroup(Connection conn, long codGroup, long typeGN, long subtypeGN, long fuelGN, CenCmbBdiElements bdiElements, Date date) throws SQLException {

		//se recoge a nivel de elemento de almacenamiento para c/ciclo
		String storElement = getStrElemAlmac(conn, codGroup, typeGN, subtypeGN, fuelGN, bdiElements);
		
		StringBuffer strWhere = new StringBuffer(200);
		strWhere.append("COD_GRUPO = ").append(codGroup).append(" AND FEC_REGUL IS NULL AND ");
		strWhere.append("COD_ELEM_ALMAC_SIMPLE IN ").append(storElement).append(" AND ");
		strWhere.append("FEC_HOR_CONSUMO >= TO_DATE('").append(CenCmbDate.getDateString(date));
		strWhere.append("', 'YYYY-MM-DD') AND FEC_HOR_CONSUMO < TO_DATE('");
		strWhere.append(CenCmbDate.getDateString(CenCmbDate.calculaFecha(date, "MEN", 1))).append("', 'YYYY-MM-DD')");
		
		double cantCon = CencmbConsumos.sumCantidad(conn, strWhere.toString());
		return cantCon;
	}


	/**
	 * Total over every group of the list, one query per group; used as the denominator of a
	 * group's share.
	 */
	public static double getCantCon(Connection conn, List listGroups, long typeGN, long subtypeGN, long fuelGN, 
			CenCmbBdiElements bdiElements, Date date) throws SQLException{
		
		double cantidad = 0;
		for (int i = 0; i < listGroups.size(); i++){
			long idGroup = ((CenCmbGroups) listGroups.get(i)).getNCodGrupo();
			cantidad += getCantConGroup(conn, idGroup, typeGN, subtypeGN, fuelGN, bdiElements, date);
		}
		
		return cantidad;		
	}


	/**
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param conn
	 * @param codGroup
	 * @param typeGN
	 * @param subtypeGN
	 * @param fuelGN
	 * @param bdiElements
	 * @return
	 * @throws SQLException
	 */
	public static String getStrElemAlmac(Connection conn, long codGroup,
			long typeGN, long subtypeGN, long fuelGN,
			CenCmbBdiElements bdiElements) throws SQLException {
		// (A)Se obtienen los elementos de almac. asociados al grupo
		List storElements = bdiElements.getStorageElementsByGroupTSC(conn, codGroup, typeGN, subtypeGN, fuelGN);
		// Builds "(a,b,c)" from the element codes for an SQL IN clause; with no elements it
		// returns "()".
		String storElement = "(";
		for (int i = 0; i < storElements.size(); i++) {
			CenCmbStorageElements cmbStorElement = (CenCmbStorageElements) storElements.get(i);

			if (i > 0) {
				storElement += ",";
			}
			storElement += cmbStorElement.getNCodElemAlmac();
		}
		storElement += ")";
		return storElement;
	}


	public static double getImporteRegul(CencmbPrefacturas cmbPrefac, String storElement, long codGrupo, String tipoOpe, CenCmbBdiElements bdiElements,
			CenRqHeaderData rqHeader, long typeFuel, long subTypeFuel, long fuel) throws SQLException, BusinessRuleException{
		
		double importeRegul = 0;
		long nGrupoDesvios = 0;
		
		
		boolean newCalcImporte = false;
		// The company parameter newCalcDesviosSAP equal to "S" switches to getImporteRegulGroup;
		// any other value, including null, keeps the calculation below.
		String strParamValueCal = CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(), bdiElements.getCompany(), "newCalcDesviosSAP", rqHeader.getErrBundle());
		if ("S".equals(strParamValueCal)){
			newCalcImporte = true;
		}
		
		
		if (newCalcImporte){
			importeRegul = getImporteRegulGroup(cmbPrefac, codGrupo, tipoOpe, bdiElements, rqHeader, typeFuel, subTypeFuel,fuel);
		}else{
			//Obtenemos la ultima versión
			double impPFLastVer = 0;
			long nPrefacLastVersion = 0;
			// Versions of the prefactura, highest first: amount and id come from the highest, and
			// the deviation group is the first non-null one going down.
			String strSearch = "N_PREFAC_VERSION = "+cmbPrefac.getNPrefacVersion();
			List listPrefac = CencmbPrefacturas.search(rqHeader.getConn(), strSearch, "COD_VERSION DESC");
			for (int i = 0; i < listPrefac.size(); i++){
				CencmbPrefacturas cmbPrefLastVer = (CencmbPrefacturas) listPrefac.get(i);
				if(i == 0){
					impPFLastVer = cmbPrefLastVer.getImpPrefact2();
					nPrefacLastVersion = cmbPrefLastVer.getNPrefacturas();
				}			
				if (!cmbPrefLastVer.isNullNGrupoDesvios() && nGrupoDesvios == 0){
					nGrupoDesvios = cmbPrefLastVer.getNGrupoDesvios();
				}
			}
			
	        // With no deviation group found, the search runs with N_GRUPO_DESVIOS=0.
	        List<CencmbFacturas> listFacturas = CencmbFacturas.search(rqHeader.getConn(), "N_GRUPO_DESVIOS=" + nGrupoDesvios, "");
	        String strFact = getBillsAssociated(rqHeader, listFacturas, nPrefacLastVersion, cmbPrefac.getNUnidadSumin());
										
			StringBuffer strWhere = new StringBuffer(100);
			strWhere.append("COD_GRUPO = ").append(codGrupo).append(" AND FEC_REGUL IS NULL AND ");
			strWhere.append("COD_ELEM_ALMAC_SIMPLE IN ").append(storElement).append(" AND ");
			strWhere.append("FEC_HOR_CONSUMO >= TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.firstDay(cmbPrefac.getFecDesde())));
			strWhere.append("', 'YYYY-MM-DD') AND FEC_HOR_CONSUMO <= TO_DATE('").append(CenCmbDate.getDateString(cmbPrefac.getFecHasta())).append("', 'YYYY-MM-DD')");
			
			// Group consumption and consumption of the same storage elements for any group, from
			// the first day of the prefactura's start month to its end date.
			double cantGrupoAfterRegul = CencmbConsumos.sumCantidad(rqHeader.getConn(), strWhere.toString());
			
			strWhere = new StringBuffer(100);
			strWhere.append("COD_ELEM_ALMAC_SIMPLE IN ").append(storElement).append(" AND FEC_REGUL IS NULL ");
			strWhere.append("AND FEC_HOR_CONSUMO >= TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.firstDay(cmbPrefac.getFecDesde())));
			strWhere.append("', 'YYYY-MM-DD') AND FEC_HOR_CONSUMO <= TO_DATE('").append(CenCmbDate.getDateString(cmbPrefac.getFecHasta())).append("', 'YYYY-MM-DD')");
			double cantConsumos = CencmbConsumos.sumCantidad(rqHeader.getConn(), strWhere.toString());
			double importeReparto = 0;
			// importeReparto splits the highest version's amount by that ratio: 12000 × 300 / 1200
			// = 3000. With no consumption it stays 0.
			if (cantConsumos != 0){
				importeReparto = impPFLastVer * cantGrupoAfterRegul / cantConsumos;					
			}
			
			double importeGrupoDia = 0;
			// Amount already posted for the associated invoices: for PF across all groups, for
			// other operations only for this group. "()" means no invoices and leaves it at 0.
			if (!strFact.equals("()")){
				if (tipoOpe.equals("PF")){
					importeGrupoDia = CencmbSapApuntes.sumImporteDocu(rqHeader.getConn(), "N_FACTURAS IN " + strFact);
				}else{
					importeGrupoDia = CencmbSapApuntes.sumImporteDocu(rqHeader.getConn(), "N_FACTURAS IN " + strFact + " AND COD_GRUPO = " + codGrupo);
				}
			}
			
			String codTipoGrupoCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
			long codCentral = bdiElements.getGroup(codGrupo).getNCodCentral();
			List<CenCmbGroups> listGroups = bdiElements.getGroupsByCentralTechnology(codCentral, codTipoGrupoCC);
			Map<Long,Double> hasPorGroup = new HashMap<Long, Double>();
	    	// Group percentage of the supply unit for the month of the prefactura's start date.
	    	hasPorGroup = CenCmbConsumeUtil.getPorcGroupUS(rqHeader.getConn(), listGroups, CenCmbDate.firstDay(cmbPrefac.getFecDesde()),
	    			codCentral, typeFuel, subTypeFuel, fuel, bdiElements.getCompany(), rqHeader.getErrBundle(), cmbPrefac.getNUnidadSumin());    								
			double porcentage = ((Double) hasPorGroup.get(codGrupo));										
			// Without posted amounts the version difference is split: (12000 − 10000) × 40 / 100 =
			// 800. With posted amounts, PF splits what is still unposted, (12000 − 11000) × 40 /
			// 100 = 400, and other operations take importeReparto minus the posted amount. No
			// consumption gives 0 in the percentage cases.
			if (importeGrupoDia == 0){
				if (cantConsumos != 0){
					importeRegul = (impPFLastVer - cmbPrefac.getImpPrefact2()) * porcentage / 100d;
				}else{
					importeRegul = 0;
				}
			}else{
				if (tipoOpe.equals("PF")){
					if (cantConsumos != 0){
						importeRegul = (impPFLastVer - importeGrupoDia) * porcentage / 100d;	
					}else{
						importeRegul = 0;
					}
				}else{
					importeRegul = importeReparto - importeGrupoDia;
				}
			}
			
			
			// With the prefactura user's REPARTIR_PEAJES_FIJOS_POTENCIA at "S", PF amounts are
			// split by power percentages instead. If the amount or the percentage is 0, the
			// earlier result is kept.
			String reparPorPotencia = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), cmbPrefac.getNUsuario(), "REPARTIR_PEAJES_FIJOS_POTENCIA", rqHeader.getErrBundle());
			if (tipoOpe.equals("PF") && "S".equals(reparPorPotencia)){
				double impRepartir = 0;
				if (importeGrupoDia == 0){
					impRepartir = impPFLastVer - cmbPrefac.getImpPrefact2();
				}else{
					impRepartir = impPFLastVer - importeGrupoDia;
				}
				
				hasPorGroup = CenCmbCommonProcessRatios.getPorcenPotencia(listGroups);
				
				porcentage = ((Double) hasPorGroup.get(codGrupo));
				
				if (impRepartir != 0 && porcentage != 0){
					importeRegul = impRepartir * porcentage / 100d;
				}

			} 			
			
		}
		
		return importeRegul;
	}

	
	/**
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param cmbPrefac
	 * @param codGrupo
	 * @param tipoOpe
	 * @param bdiElements
	 * @param rqHeader
	 * @param typeFuel
	 * @param subTypeFuel
	 * @param fuel
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static double getImporteRegulGroup(CencmbPrefacturas cmbPrefac, 
			long codGrupo, String tipoOpe, CenCmbBdiElements bdiElements, CenRqHeaderData rqHeader, 
			long typeFuel, long subTypeFuel, long fuel) throws SQLException,BusinessRuleException {
		
		Log log = Log.getInstance();
		log.trace("Inicio getImporteRegulGroup N_PREFACTURAS = "+cmbPrefac.getNPrefacturas());
		double importeRegul = 0;
		long nGrupoDesvios = 0;
									
		//Obtenemos la ultima versión
		double impPFLastVer = 0;
		long nPrefacLastVersion = 0;
		log.trace("N_PREFAC_VERSION = "+cmbPrefac.getNPrefacVersion());
		String strSearch = "N_PREFAC_VERSION = "+cmbPrefac.getNPrefacVersion();
		// Same version scan as getImporteRegul: amount and id from the highest version, and the
		// first non-null deviation group going down.
		List listPrefac = CencmbPrefacturas.search(rqHeader.getConn(), strSearch, "COD_VERSION DESC");
		for (int i = 0; i < listPrefac.size(); i++){
			CencmbPrefacturas cmbPrefLastVer = (CencmbPrefacturas) listPrefac.get(i);
			if(i == 0){
				impPFLastVer = cmbPrefLastVer.getImpPrefact2();
				nPrefacLastVersion = cmbPrefLastVer.getNPrefacturas();
			}			
			if (!cmbPrefLastVer.isNullNGrupoDesvios() && nGrupoDesvios == 0){
				nGrupoDesvios = cmbPrefLastVer.getNGrupoDesvios();
			}
		}
		
        log.trace("N_GRUPO_DESVIOS="+nGrupoDesvios);
        List<CencmbFacturas> listFacturas = CencmbFacturas.search(rqHeader.getConn(), "N_GRUPO_DESVIOS=" + nGrupoDesvios, "");
		
        String strFact = getBillsAssociated(rqHeader, listFacturas, nPrefacLastVersion, cmbPrefac.getNUnidadSumin());
		
		double importeDia = 0;
		if (!strFact.equals("()")){
			log.trace("N_FACTURAS IN "+strFact);
			// Posted amounts of the associated invoices across all groups, whatever the operation.
			importeDia = CencmbSapApuntes.sumImporteDocu(rqHeader.getConn(), "N_FACTURAS IN " + strFact);
		}
		
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
		long codCentral = bdiElements.getGroup(codGrupo).getNCodCentral();
		List<CenCmbGroups> listGroups = bdiElements.getGroupsByCentralTechnology(codCentral, codTipoGrupoCC);
		Map<Long,Double> hasPorGroup = new HashMap<Long, Double>();
    		
		hasPorGroup = CenCmbConsumeUtil.getPorcGroupUS(rqHeader.getConn(), listGroups, CenCmbDate.firstDay(cmbPrefac.getFecDesde()),
    			codCentral, typeFuel, subTypeFuel, fuel, bdiElements.getCompany(), rqHeader.getErrBundle(), cmbPrefac.getNUnidadSumin());    								

		// Percentage of the group for the supply unit in the month of the prefactura's start date.
		double porcentage = ((Double) hasPorGroup.get(codGrupo));
		
		// A 0 percentage gives 0. Otherwise the split base is the version difference when nothing
		// was posted, or the highest amount minus the posted amount. Example: (12000 − 11000) × 25
		// / 100 = 250.
		if (porcentage == 0){
			importeRegul = 0;	
		}else if (importeDia == 0){
			importeRegul = (impPFLastVer - cmbPrefac.getImpPrefact2()) * porcentage / 100d;	
		}else{
			importeRegul = (impPFLastVer - importeDia) * porcentage / 100d;	
		}
		
		String reparPorPotencia = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), cmbPrefac.getNUsuario(), "REPARTIR_PEAJES_FIJOS_POTENCIA", rqHeader.getErrBundle());
		// For PF, when enabled, the power split replaces the result. Unlike getImporteRegul, a
		// zero amount or percentage here sets the result to 0.
		if (tipoOpe.equals("PF") && "S".equals(reparPorPotencia)){
			double impRepartir = 0;
			if (importeDia == 0){
				impRepartir = impPFLastVer - cmbPrefac.getImpPrefact2();
			}else{
				impRepartir = impPFLastVer - importeDia;
			}
			
			hasPorGroup = CenCmbCommonProcessRatios.getPorcenPotencia(listGroups);
			
			porcentage = ((Double) hasPorGroup.get(codGrupo));
			
			
			if (porcentage != 0 && impRepartir != 0){
				importeRegul = impRepartir * porcentage / 100d;
			}else{
				importeRegul = 0;
			}

		} 			
		
		log.trace("Fin getImporteRegulGroup = "+importeRegul);
		
		return importeRegul;	
	}
	
	/**
	 * Devuelve las facturas que se han asociado
	 * 
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param cenRqData
	 * @param listFacturas
	 * @param nPrefacLastVersion
	 * @param nUnidadSumin
	 * @return
	 * @throws SQLException
	 */
	public static String getBillsAssociated(CenRqHeaderData cenRqData, List<CencmbFacturas> listFacturas, long nPrefacLastVersion,
														long nUnidadSumin) throws SQLException {
		long nFacturas = 0;
        // Builds an SQL list of the deviation group's invoice ids, followed by the bills already
        // associated with the latest prefactura version and supply unit. Example: invoices 5 and 6
        // with associated 9 give "(5,6,9)". No invoices with associated 9 give "(0,9)", the
        // leading 0 keeping the commas valid. Nothing at all gives "()", which callers test to
        // skip the sum.
        String strFact = "(";
        for (int i = 0; i < listFacturas.size(); i++) {
            CencmbFacturas cmbFacturas = (CencmbFacturas) listFacturas.get(i);
            nFacturas = cmbFacturas.getNFacturas();
            if (i > 0){
                strFact += ",";
            }
            strFact += nFacturas;
        }
        
        List<Long> listBillAso = CenCmbPayUtil.getBillAlreadyAssociated(cenRqData, nPrefacLastVersion, nUnidadSumin);
        for (int i = 0; i < listBillAso.size(); i++) {
        	if (listFacturas.size() == 0 && i == 0){
                strFact += 0;
        	}
        	strFact += ",";
        	strFact += listBillAso.get(i);
        }
        
		strFact += ")";
		return strFact;
	}
	
	/**
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param conn
	 * @param typeConcept
	 * @param cmbPrefac
	 * @param tipoOpe
	 * @return
	 * @throws SQLException 
	 */
	public static boolean equalConcept(Connection conn, String typeConcept, CencmbPrefacturas cmbPrefac, String tipoOpe) throws SQLException {
		boolean boEqual = false;
		// Matches only when the prefactura has a frame concept of the requested type, and a "CC"
		// concept then matches directly. Other types are looked up in table C2G by concept name.
		// Without a long description they match when a SAP operation exists for tipoOpe and the
		// concept. With one, they match when it is "FI" for PF or "VA" for PV. A name missing from
		// C2G gives false.
		if (!cmbPrefac.isNullNConceptosMarco()){         // Se ha generado un concepto en la prefactura
			CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, cmbPrefac.getNConceptosMarco());
			if (cmbConcepto.getCodTipoConcepto().equals(typeConcept)){  //Si es el tipo de concepto de marco correspondiente

				if (cmbConcepto.getCodTipoConcepto().equals("CC")){
					boEqual = true;//Se trata de un concepto marco
				}else{
					//Se trata de un concepto libre
					List listConceptFree = CenbdtTabla.search(conn, "IDTAB = 'C2G' AND COD = '" + cmbConcepto.getNomConcepto() + "'", "");
					if (!listConceptFree.isEmpty()){
						CenbdtTabla bdtTabla = (CenbdtTabla) listConceptFree.get(0);
						if (bdtTabla.isNullDesLarga()){
							//Sin descripción: se comprueba si existe una operación SAP para el concepto
							String strWhere = "OPERACION_SAP = '" + tipoOpe + "' AND CONCEPTO = " + cmbConcepto.getNomConcepto();
							List listOpe = CencmbSapOperaciones.search(conn, strWhere, "");
							if (!listOpe.isEmpty()){
								boEqual = true;
							}

						}else{
							String tipoPeaje = "";
							// Any operation other than PF or PV leaves tipoPeaje empty, so it
							// matches only an empty long description.
							if (tipoOpe.equals("PF")){
								tipoPeaje = "FI";
							}
							if (tipoOpe.equals("PV")){
								tipoPeaje = "VA";
							}
							if (bdtTabla.getDesLarga().equals(tipoPeaje)){
								boEqual = true;
							}
						}
					}

				}
			}
		}

		return   boEqual;
	}


	/**
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param conn
	 * @param cmbConsumos
	 * @return el consumo de la versión anterior
	 * @throws SQLException
	 */
	public static CencmbConsumos getConsumeAnt(Connection conn,CencmbConsumos cmbConsumos) throws SQLException {

		CencmbConsumos cmbConsumosAnt = null;

		StringBuffer strWhere = new StringBuffer(500);
		// The previous version has the same group, storage element, consumption date and code,
		// with COD_VERSION one lower. The first match is returned, or null when there is none.
		strWhere.append("COD_GRUPO = ").append(cmbConsumos.getCodGrupo()).append(" AND ");
		strWhere.append("COD_ELEM_ALMAC_SIMPLE = ").append(cmbConsumos.getCodElemAlmacSimple()).append(" AND ");
		strWhere.append("FEC_HOR_CONSUMO = TO_DATE('").append(CenCmbDate.getDateString(cmbConsumos.getFecHorConsumo())).append("', 'YYYY-MM-DD') AND ");
		strWhere.append("COD_VERSION = ").append(cmbConsumos.getCodVersion() - 1).append(" AND ");
		strWhere.append("COD_CONSUMO = '").append(cmbConsumos.getCodConsumo()).append("'");
		List listConsumos = CencmbConsumos.search(conn, strWhere.toString(), "");
		if (!listConsumos.isEmpty()){
			cmbConsumosAnt  = (CencmbConsumos) listConsumos.get(0);
		}
		return cmbConsumosAnt;
	}
	/**
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param conn
	 * @param cmbConsumos
	 * @throws SQLException
	 */
	public static List getNUnidadSumin(Connection conn,CencmbConsumos cmbConsumos) throws SQLException{
		long nUnidadSumin = 0;
		List listUS = new ArrayList();
		Map hashUS = new HashMap();
		StringBuffer strWhere = new StringBuffer(500);
		// Distinct supply units of the deliveries of this consumption on its date and storage
		// element, in first-seen order.
		strWhere.append("FEC_HOR_ENTREGA_TS = TO_DATE('").append(CenCmbDate.getDateString(cmbConsumos.getFecHorConsumo())).append("', 'YYYY-MM-DD') AND ");
		strWhere.append("COD_ELEM_ALMAC = ").append(cmbConsumos.getCodElemAlmacSimple()).append(" AND ");
		strWhere.append("N_CONSUMOS = ").append(cmbConsumos.getNConsumos());
		List listEntregas = CencmbEntregas.search(conn, strWhere.toString(), "");
		for (int i = 0; i < listEntregas.size(); i++){
			CencmbEntregas cmbEntregas = (CencmbEntregas) listEntregas.get(i);
			nUnidadSumin = cmbEntregas.getNUnidadSumin();
			if (!hashUS.containsKey(nUnidadSumin)){
				hashUS.put(nUnidadSumin,nUnidadSumin);
				listUS.add(new Long(nUnidadSumin));
			}
		}
		return listUS;
	}
	
	
	/**
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param conn
	 * @param nRatiosConsumo
	 * @param errorBundle
	 * @param typeOperationCU
	 * @param dateRatio
	 * @param idCompany
	 * @param listGroups
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void ajustarConsumosGAS(Connection conn,
			long nRatiosConsumo, ResourceBundle errorBundle,
			String typeOperationCU, Date dateRatio, long idCompany, List listGroups) throws BusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {
		Log log = Log.getInstance();
		log.trace("Inicio ajustarConsumosGAS N_RATIOS_CONSUMO = "+nRatiosConsumo);
		double porcentaje = 0d;
		double newImporte = 0d;
		double cantidadUS;
		ComparatorDouble comp = new ComparatorDouble(6);
		
		String subtipoGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", errorBundle);
		String typeOperationEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
		
		
		// strWhere ends in "IN ('" and is shared. strSearch copies it with the CU operation first,
		// then strWhere itself is extended with the plant-entry operation, so the CU copy must be
		// taken before that append.
		StringBuffer strWhere = new StringBuffer(1000);
		strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
		strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN);
		strWhere.append(" AND COD_TIPO_OPERACION IN ('");
		
		StringBuffer strSearch = new StringBuffer(1000);
		strSearch.append(strWhere.toString()).append(typeOperationCU);
		strSearch.append("') AND (REGULARIZACION = 0 OR REGULARIZACION IS NULL)");
		
		// Only ordinary (non-regularization) CU entries of the GN subtype are rescaled.
		List lstConsumes = CencmbSapApuntes.search(conn, strSearch.toString(), "");
		
		
		//Hacer el % de cada grupo / US para las entradas de planta y aplicar ese % a los consumos de esa US
		Map<Long, Double> hmUSimporte = new HashMap<Long, Double>();
		Map<Long, Double> hmUScantidad = new HashMap<Long, Double>();
		double cantidadUSAux = 0d;
		cantidadUS = 0d;
		CencmbPrefacturas cmbPrefact = null;
		
		//Obtener el importe y cantidades totales por US de los EC
		List listNotesEC = CencmbSapApuntes.search(conn, strWhere.append(typeOperationEC).append("')").toString(), "");
		
		CencmbSapApuntes cmbSap = null;
		for (int i = 0; i < listNotesEC.size(); i++){
			cmbSap = (CencmbSapApuntes) listNotesEC.get(i);
			
			if (!cmbSap.isNullNPrefacturas()){
				cmbPrefact = CencmbPrefacturas.read(conn, cmbSap.getNPrefacturas());
				if (CenCmbDate.firstDay(cmbPrefact.getFecDesde()).equals(dateRatio)){
					if (hmUSimporte.containsKey(cmbPrefact.getNUnidadSumin())){
						double importeUS = hmUSimporte.get(cmbPrefact.getNUnidadSumin());
						importeUS = importeUS + cmbSap.getImporteDocu();
						hmUSimporte.put(cmbPrefact.getNUnidadSumin(), importeUS);					
					}else{
						hmUSimporte.put(cmbPrefact.getNUnidadSumin(), cmbSap.getImporteDocu());					
					}
	
					if (hmUScantidad.containsKey(cmbPrefact.getNUnidadSumin())){
						cantidadUSAux = hmUScantidad.get(cmbPrefact.getNUnidadSumin());
						cantidadUSAux = cantidadUSAux + cmbSap.getCantidadFisica();
						hmUScantidad.put(cmbPrefact.getNUnidadSumin(), cantidadUSAux);					
					}else{
						hmUScantidad.put(cmbPrefact.getNUnidadSumin(), cmbSap.getCantidadFisica());					
					}
				}
			}
		}
		Map<Long, Map<Long, Double>> hmPorGroupUSlist = new HashMap<Long, Map<Long,Double>>();
		Map<Long, Double> hmPorGroupUS = new HashMap<Long, Double>();
		
		
		for (int i = 0; i < lstConsumes.size(); i++){
			CencmbSapApuntes sapApuntes = (CencmbSapApuntes) lstConsumes.get(i);
			
			// Each CU entry is set to its group's percentage of its unit's plant-entry totals.
			double importeUS = hmUSimporte.get(sapApuntes.getNUnidadSumin());
			cantidadUS = hmUScantidad.get(sapApuntes.getNUnidadSumin());
			
			// Percentages are computed once per supply unit and cached. The month comes from the
			// entry's prefactura, or from getPrefacCombByUs when the entry has none.
			if (!hmPorGroupUSlist.containsKey(sapApuntes.getNUnidadSumin())){
				CencmbPrefacturas cmbPrefac = CencmbPrefacturas.read(conn, sapApuntes.getNPrefacturas());
				
				//Si el apunte no tiene prefactura, se busca por unidad de suministro
				if (cmbPrefac == null){
					cmbPrefac = CenCmbPayUtil.getPrefacCombByUs(conn, nRatiosConsumo, sapApuntes.getNUnidadSumin());
				}
				hmPorGroupUS = CenCmbConsumeUtil.getPorcGroupUS(conn, listGroups, CenCmbDate.firstDay(cmbPrefac.getFecDesde()),
										sapApuntes.getCodCentral(), sapApuntes.getCodTipoCombustible(), sapApuntes.getCodSubtipoCombustible(), 
										sapApuntes.getNCombustible(), idCompany, errorBundle, cmbPrefac.getNUnidadSumin());
				hmPorGroupUSlist.put(sapApuntes.getNUnidadSumin(), hmPorGroupUS);				
			}
			
			hmPorGroupUS = hmPorGroupUSlist.get(sapApuntes.getNUnidadSumin());
			if (hmPorGroupUS != null){
				porcentaje = ((Double) hmPorGroupUS.get(sapApuntes.getCodGrupo()));
			}
			
			// Example: a percentage of 25 with unit totals 40000 and 1000 sets the amount to 10000
			// in document and EUR fields and the quantity to 250.
			sapApuntes.setImporteDocu(porcentaje * importeUS / 100d);
			sapApuntes.setImporteEur(sapApuntes.getImporteDocu());
			sapApuntes.setCantidadFisica(porcentaje * cantidadUS / 100d);
			sapApuntes.update(conn);
		}
			
	
		log.trace("Fin ajustarConsumosGAS N_RATIOS_CONSUMO = "+nRatiosConsumo);		
	}


	/**
	 * @see <code>CenCmbSapConsumes.java</code>
	 */
	public static double porcentajeConsumoGrupo(Connection conn, long nCodGrupo,
			Date date, String strGroups) throws BusinessRuleException, SQLException {
		double porcentaje = 0;

		StringBuffer strWhere = new StringBuffer(1000);
		// Group's share of the month's consumption among strGroups, which must be a parenthesized
		// list: 300 out of 1200 gives 25.
		strWhere.append("COD_GRUPO IN ").append(strGroups).append(" AND ");
		strWhere.append("FEC_HOR_CONSUMO >= TO_DATE('").append(CenCmbDate.getDateString(date)).append("', 'YYYY-MM-DD') AND ");
		strWhere.append("FEC_HOR_CONSUMO <= TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(date))).append("', 'YYYY-MM-DD') ");
		
		double totalConsumes = CencmbConsumos.sumCantidad(conn, strWhere.toString());
		
		strWhere = new StringBuffer(1000);
		strWhere.append("COD_GRUPO = ").append(nCodGrupo).append(" AND ");
		strWhere.append("FEC_HOR_CONSUMO >= TO_DATE('").append(CenCmbDate.getDateString(date)).append("', 'YYYY-MM-DD') AND ");
		strWhere.append("FEC_HOR_CONSUMO <= TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(date))).append("', 'YYYY-MM-DD') ");
		double totalConsumeGroup = CencmbConsumos.sumCantidad(conn, strWhere.toString());
		
		porcentaje = (totalConsumeGroup * 100d) / totalConsumes;
		
		return porcentaje;
	}
		

	/**
	 * @see <code>CenCmbSapConsumes.java</code>
	 * @param conn
	 * @param codCentral
	 * @param nRatiosConsumo
	 * @param subtipoGN
	 * @param errorBundle
	 * @param bdiElements
	 * @param dateRatio
	 * @return
	 * @throws Exception
	 */
	public static Map<Long, Double> getPorcByGroup(Connection conn,
			long codCentral, long nRatiosConsumo, long subtipoGN, ResourceBundle errorBundle, CenCmbBdiElements bdiElements,
			Date dateRatio) throws Exception {
		
		List listPorce = new ArrayList();
		long lastGroup = 0;
		Map hmGrupoCant = new HashMap();
		String typeOperationCU  = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);
		
		StringBuffer strWhere = new StringBuffer(500);
		// Ordinary CU entries of the GN subtype for the ratio; their summed quantity is the
		// denominator of every percentage.
		strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
		strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN);
		strWhere.append(" AND COD_TIPO_OPERACION = '").append(typeOperationCU);
		strWhere.append("' AND (REGULARIZACION = 0 OR REGULARIZACION IS NULL)");
		List lstConsumes = CencmbSapApuntes.search(conn, strWhere.toString(), "");
		
		double totalConsumes = CencmbSapApuntes.sumCantidadFisica(conn, strWhere.toString());
		
		//Calculo de porcentage para cada grupo
		Map hmPorcGroup = new HashMap();
		double porcentage = 0;

		
		//Obtenemos el listado de grupos de la central
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", errorBundle);
		List listGroups = bdiElements.getGroupsByCentralTechnology(codCentral, codTipoGrupoCC);
		//Si el total de cantidad de consumo es 0, se reparte el % por igual
		if (totalConsumes == 0){
			
			// With no consumption every group of the central gets 100 / n, for example 25 each for
			// four groups.
			porcentage = 100d / listGroups.size();
          	for (int i = 0; i < listGroups.size(); i++) {	
          		
          		hmPorcGroup.put(new Long(((CenCmbGroups) listGroups.get(i)).getNCodGrupo()), new Double(porcentage));
	        }
		}else{ 

			//Con los registros obtenemos la cantidad por grupo
	      	double cantFisica = 0;
	 		
			// Sums quantity per group code across all its entries.
			for (int i = 0; i < lstConsumes.size(); i++){
				CencmbSapApuntes cmbSapApunte = (CencmbSapApuntes) lstConsumes.get(i);
	
				cantFisica = cmbSapApunte.getCantidadFisica();
				
				if (hmGrupoCant.containsKey(new Long(cmbSapApunte.getCodGrupo()))){
					cantFisica = ((Double) hmGrupoCant.get(cmbSapApunte.getCodGrupo())).doubleValue();
					cantFisica += cmbSapApunte.getCantidadFisica();
							
					hmGrupoCant.put(new Long(cmbSapApunte.getCodGrupo()), cantFisica);
				}else{
					hmGrupoCant.put(new Long(cmbSapApunte.getCodGrupo()), cantFisica);
				}
			}
			
			//Con estas cantidades por grupo se calcula el %
            Iterator iterGrupo = hmGrupoCant.keySet().iterator();
            long codGrupo = 0;
            while (iterGrupo.hasNext()){
            	codGrupo = ((Long) iterGrupo.next()).longValue();
            	
            	cantFisica = ((Double) ((Double) hmGrupoCant.get(codGrupo))).doubleValue();
            	
            	//Dato en %
            	porcentage = (cantFisica * 100d) / totalConsumes;
            	
            	// percentage = group quantity × 100 / total, for example 300 × 100 / 1200 = 25.
            	hmPorcGroup.put(codGrupo, porcentage);
            	
            	listPorce.add(new Double(porcentage));
            	
            	lastGroup = codGrupo;
            }	
            
            //Si hay un grupo que no tiene consumo, se introduce el % a 0
          	for (int i = 0; i < listGroups.size(); i++) {	
          		// Groups of the central without entries get 0.
          		if (!hmPorcGroup.containsKey(new Long(((CenCmbGroups) listGroups.get(i)).getNCodGrupo()))){
	          		hmPorcGroup.put(new Long(((CenCmbGroups) listGroups.get(i)).getNCodGrupo()), new Double(0));
          		}
	        }
            
			double sumPorcen = 0;
            
            //Validamos si el porcentage total suma 100. Si no es asi, se aplica al último grupo
            for (int i = 0; i < listPorce.size(); i++){
            	// The last group in map iteration order gets 100 minus the others, so rounding
            	// cannot leave a total other than 100. Three equal groups give 33.33…, 33.33… and
            	// 100 − 66.66…. Zero-percent groups added above are not part of this list.
            	if (i == listPorce.size() - 1){
            		hmPorcGroup.put(lastGroup, new Double(100d - sumPorcen));
            	}
            	sumPorcen += ((Double) listPorce.get(i)).doubleValue();
            	        	
            }
		}		
		
		return hmPorcGroup;
	}
	
	/**
	 * Calculo del impuesto especial de combustible.
	 *
	 * Se cogen las operaciones de tipo CU (CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS) de los apuntes generados por los ratios (campo N_RATIOS_CONSUMO) y se comprueba que la sociedad
	 * contable se encuentra entre las configuradas para Reclasificación de Impuesto Especial o entre las configuradas para Autorepercusión Impuesto Especial.
	 *  - Si se encuentra entre las de Reclasificación se genera un registro con el mismo esquema que el seleccionado pero modificando el "textoApunte" (TEXTO_SAP_RECLASIFICACION) y con operación de tipo IC.
	 	Se resta el importe calculado del total de la nota seleccionada (sólo si el parámetro RESTAR_CONSUMO_IMPUESTO_ESPECIAL está a 'S').
	 *  - Si se encuentra entre las de Autorepercusión se genera un registro con el mismo esquema que el seleccionado pero modificando el "textoApunte" (TEXTO_SAP_AUTOREPERCUSION) y con operación de tipo IC.
	 */
	public static void notesFuelSpecialTax(Connection conn, long userId, long codCentral, ResourceBundle bundle,
			long nRatiosConsumo, long idCompany, CenRqHeaderData rqHeader, Date dateRatio, CenCmbBdiElements bdiElements)	
			throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		
		double valuePciPcs = 0;
		double valueTePciTePcs = 0;
		double valueGjPciGjPcs = 0;
		double importeEur = 0;
		String socEspecialTaxRec;
		String socEspecialTaxAut;
		List listExist;
		List listConfig;
		boolean createReclas;
		boolean createAutore;
		
		CencmbSapApuntes cmbNewApunte = null;
		Date datToday = new Date((new java.util.Date()).getTime());
		Log log = Log.getInstance();
		
		log.trace("INICIO cálculo de impuesto especial consumo: notesFuelSpecialTax");
		
		// Obtención de los datos parametrizados
		String textoRecla = CenCmbParamFuncComb.getParamStringByUser(conn, userId,
				"TEXTO_SAP_RECLASIFICACION", bundle);
		String textoAuto = CenCmbParamFuncComb.getParamStringByUser(conn, userId,
				"TEXTO_SAP_AUTOREPERCUSION", bundle);
		String operCU    = CenCmbShared.getGlobalCteString(conn,
				"CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);
		// Tax entries are written under operation "IC".
		String operIC    = "IC";
		
		String paramCal = CenCmbParamFuncComb.getParamStringByUser(conn, userId,
				"PARAM_CALC_IMPUESTO_ESPECIAL", bundle);
		double factorGcalGj = CenCmbShared.getGlobalCteDouble(conn, "CMB_GCAL_HHV_GJ", bundle);
		// CMB_GCAL_HHV_GJ divided by 1000 is the factor that turns termias into GJ below.
		double factorGjPciGjPcs = factorGcalGj / 1000;
		
		String desGjPCI = CenCmbParamFuncComb.getParamStringByUser(conn, userId,
				"DESCRIPCION_GJ_PCI", bundle);
		String desGjPCS = CenCmbParamFuncComb.getParamStringByUser(conn, userId,
				"DESCRIPCION_GJ_PCS", bundle);
		String restarConRec = CenCmbParamFuncComb.getParamStringByUser(conn, userId,
				"RESTAR_CONSUMO_IMPUESTO_ESPECIAL", bundle);
		double precioEurGj = CenCmbParamFuncComb.getParamDoubleByUser(conn, userId,
				"PRECIO_GJ", bundle);
		double kwhPcs2TermiasPci = CenCmbShared.getGlobalCteDouble(conn, "CMB_Kwh_Pcs_a_Termias_Pci", bundle);
		long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
		double mwhPcs2TermiasPcs = CenCmbShared.getGlobalCteDouble(conn, "CMB_Mwh_Pcs_a_Termias_Pcs", bundle);
		
		// Obtención de las sociedades especiales contables
		List listSocRec = CenCmbSapUtil.getSocEspecialTaxRep(conn, userId, bundle);
		// Element 0 is the society list as an SQL IN body, element 1 the same societies as a List
		// for contains checks.
		socEspecialTaxRec = (String) listSocRec.get(0);
		List<String> listSocEspTaxRec = (List<String>) listSocRec.get(1);
		List listSocAuto = CenCmbSapUtil.getSocEspecialTaxAut(conn, userId, bundle);
		socEspecialTaxAut = (String) listSocAuto.get(0);
		List<String> listSocEspTaxAut = (List<String>) listSocAuto.get(1);
		
		CenCmbSapUtil.getFuelCV(conn, userId, bundle);
		CenCmbSapUtil.getSubtypeFuelCV(conn, userId, bundle);
		
		// Obtención de los combustibles de cada central para impuesto especial
		List<Long> listSubtypesOpeICRecla = CenCmbSapUtil.getFuelsCentral(conn,codCentral,1,1, userId,bundle);
		List<Long> listFuelsOpeICRecla = CenCmbSapUtil.getFuelsCentral(conn, codCentral, 2, 1, userId, bundle);
		List<Long> listSubtypesOpeICAutore= CenCmbSapUtil.getFuelsCentral(conn,codCentral,1,2, userId,bundle);
		List<Long> listFuelsOpeICAutore= CenCmbSapUtil.getFuelsCentral(conn, codCentral, 2, 2, userId, bundle);
		
		// Obtención de los datos del último mes cerrado
		List listLastRatio = null;
		// PARAM_CALC_IMPUESTO_ESPECIAL equal to "PCS" loads the last closed month with PCS data;
		// any other value uses the default variant. Element 0 holds the values searched for each
		// entry's PCI/PCS.
		if (paramCal.equals("PCS")){
			listLastRatio = CenCmbCommonProcessRatiosContables.datasLastMonthClosedPCS(codCentral, rqHeader, idCompany);
		}else{
			listLastRatio = CenCmbCommonProcessRatiosContables.datasLastMonthClosed(codCentral, rqHeader, idCompany);
		}
		listExist = (List) listLastRatio.get(0);
		
		// Obtención de los diferentes registros sobre los que se ha de calcular el impuesto
		StringBuffer strWhere = new StringBuffer(500);
		// CU entries of the ratio whose society belongs to either set.
		strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
		strWhere.append(" AND COD_TIPO_OPERACION = '").append(operCU).append("'");
		strWhere.append(" AND (SOCIEDAD IN (").append(socEspecialTaxRec).append(")");
		strWhere.append(" OR SOCIEDAD IN (").append(socEspecialTaxAut).append("))");
		
		
		List<CencmbSapApuntes> listApuntes = CencmbSapApuntes.search(conn, strWhere.toString(), null);
		for(CencmbSapApuntes cmbSapApunte : listApuntes){
			
			// Configuración de la operación IC para el apunte
			listConfig = CenCmbSapUtil.getConfigData(operIC, cmbSapApunte.getCodSubtipoCombustible(), conn, bundle, String.valueOf(cmbSapApunte.getCodCentral()), String.valueOf(cmbSapApunte.getCodGrupo()), "FIR");
			
			// Entries without IC configuration produce no tax entry.
			if(!listConfig.isEmpty()){
				
				// Reclasificación?
				createReclas = false;
				// Reclassification needs a reclassification society and either the entry's fuel in
				// the fuel list or its subtype in the subtype list. Autorepercusión uses the same
				// test with the other lists, and both can hold, giving two IC entries for one CU
				// entry.
				if(listSocEspTaxRec.contains(cmbSapApunte.getSociedad())
						&& ((!cmbSapApunte.isNullNCombustible() 
								&& listFuelsOpeICRecla.contains(cmbSapApunte.getNCombustible())) || listSubtypesOpeICRecla.contains(cmbSapApunte.getCodSubtipoCombustible()))){
					createReclas = true;
				}
				
				// Autorepercusion?
				createAutore = false;
				if(listSocEspTaxAut.contains(cmbSapApunte.getSociedad())
						&& ((!cmbSapApunte.isNullNCombustible() 
								&& listFuelsOpeICAutore.contains(cmbSapApunte.getNCombustible())) || listSubtypesOpeICAutore.contains(cmbSapApunte.getCodSubtipoCombustible()))){
					createAutore = true;
				}				
				
				
				if(createReclas){
				
					// Calculo de consumo
					if (cmbSapApunte.getNCombustible() == combusGN){
						
						// Se transforma la cantidad a termias
						if (paramCal.equals("PCS")){
							// For the GN fuel the quantity, rounded to 3 decimals, becomes termias
							// by dividing by the MWh factor under PCS, or by multiplying by the
							// kWh factor otherwise.
							valueTePciTePcs = (ComparatorDouble.round(cmbSapApunte.getCantidadFisica(), 3) / mwhPcs2TermiasPcs);
						}else{
							valueTePciTePcs = ComparatorDouble.round(cmbSapApunte.getCantidadFisica(), 3) * kwhPcs2TermiasPci;
						}
					}else{
						
						// Se obtiene el PCI del último mes cerrado
						valuePciPcs = ComparatorDouble.round(CenCmbSapUtil.getParamExistLastMonthClosed(listExist, cmbSapApunte.getCodTipoCombustible(), cmbSapApunte.getCodSubtipoCombustible(), cmbSapApunte.getNCombustible()), 0);
						// Si el PCI es 0, hay que recogerlo de los parámetros
						if (valuePciPcs == 0){
							valuePciPcs = CenCmbSapUtil.getParamQualityExist(conn, bdiElements, nRatiosConsumo,
									cmbSapApunte.getCodGrupo(), cmbSapApunte.getCodTipoCombustible(), cmbSapApunte.getCodSubtipoCombustible(), cmbSapApunte.getNCombustible(), paramCal);
							valuePciPcs = ComparatorDouble.round(valuePciPcs, 0);
						}
							
						// Se transforma la cantidad a termias
						valueTePciTePcs = ComparatorDouble.round(cmbSapApunte.getCantidadFisica(), 3) * valuePciPcs;
					}
					
					// Se genera el importe a Gj para añadir un nuevo apunte
					if(valueTePciTePcs > 0){
						
						// Termias a Gj
						valueGjPciGjPcs = ComparatorDouble.round(valueTePciTePcs * factorGjPciGjPcs, 2);
						
						// Example: 5000 termias with a factor of 4 give round(5000 × 4 / 1000, 2)
						// = 20 GJ, and a PRECIO_GJ of 2 gives an amount of 40.
						importeEur = valueGjPciGjPcs * precioEurGj;
						
						// Nuevo registro de tipo IC con los mismos datos que el registro seleccionado
						cmbNewApunte = cmbSapApunte.copy();
						cmbNewApunte.newId(conn);
						cmbNewApunte.setFecHorActExtended(datToday);
						cmbNewApunte.setNUsuario(userId);
						cmbNewApunte.setCantidadFisicaAux(valueGjPciGjPcs);
						if (paramCal.equals("PCS")){
							cmbNewApunte.setCodUnidadFisicaAux(desGjPCS);
						} else {
							cmbNewApunte.setCodUnidadFisicaAux(desGjPCI);
						}
						cmbNewApunte.setCodTipoOperacion(operIC);
						cmbNewApunte.setImporteEur(importeEur);
						cmbNewApunte.setImporteDocu(importeEur);
						cmbNewApunte.setTextoApunte(textoRecla);
						// Se estabecen los conceptos de orden y asunto
						cmbNewApunte = setConcepts(cmbNewApunte, listConfig);
						cmbNewApunte.insert(conn);
						
						// With RESTAR_CONSUMO_IMPUESTO_ESPECIAL at "S" the CU entry's amounts are
						// lowered by the tax amount; only reclassification does this.
						if("S".equals(restarConRec)){
							// Al registro seleccionado se le resta el importe calculado
							cmbSapApunte.setImporteEur(cmbSapApunte.getImporteEur() - importeEur);
							cmbSapApunte.setImporteDocu(cmbSapApunte.getImporteDocu() - importeEur);
							cmbSapApunte.update(conn);
						}
					}
				}	
				
				// Autorepercusión converts the GN fuel with the kWh factor whatever
				// PARAM_CALC_IMPUESTO_ESPECIAL says, and never changes the source entry.
				if(createAutore){
					// Calculo de consumo
					if (cmbSapApunte.getNCombustible() == combusGN){
							
						// Se transforma la cantidad a termias
						valueTePciTePcs = ComparatorDouble.round(cmbSapApunte.getCantidadFisica(), 3) * kwhPcs2TermiasPci;
						
					}else{
						
						// Se obtiene el PCI del último mes cerrado
						valuePciPcs = ComparatorDouble.round(CenCmbSapUtil.getParamExistLastMonthClosed(listExist, cmbSapApunte.getCodTipoCombustible(), cmbSapApunte.getCodSubtipoCombustible(), cmbSapApunte.getNCombustible()), 0);
						// Si el PCI es 0, hay que recogerlo de los parámetros
						if (valuePciPcs == 0){
							valuePciPcs = CenCmbSapUtil.getParamQualityExist(conn, bdiElements, nRatiosConsumo,
									cmbSapApunte.getCodGrupo(), cmbSapApunte.getCodTipoCombustible(), cmbSapApunte.getCodSubtipoCombustible(), cmbSapApunte.getNCombustible(), paramCal);
							valuePciPcs = ComparatorDouble.round(valuePciPcs, 0);
						}
							
						// Se transforma la cantidad a termias
						valueTePciTePcs = ComparatorDouble.round(cmbSapApunte.getCantidadFisica(), 3) * valuePciPcs;
					}
					
					// Se genera el importe a Gj para añadir un nuevo apunte
					if(valueTePciTePcs > 0){
						
						
						// Termias a Gj
						valueGjPciGjPcs = ComparatorDouble.round(valueTePciTePcs * factorGjPciGjPcs, 2);
						
						importeEur = valueGjPciGjPcs * precioEurGj;
						
						// Nuevo registro de tipo IC con los mismos datos que el registro seleccionado
						cmbNewApunte = cmbSapApunte.copy();
						cmbNewApunte.newId(conn);
						cmbNewApunte.setFecHorActExtended(datToday);
						cmbNewApunte.setNUsuario(userId);
						cmbNewApunte.setCantidadFisicaAux(valueGjPciGjPcs);
						if (paramCal.equals("PCS")){
							cmbNewApunte.setCodUnidadFisicaAux(desGjPCS);
						} else {
							cmbNewApunte.setCodUnidadFisicaAux(desGjPCI);
						}
						cmbNewApunte.setCodTipoOperacion(operIC);
						cmbNewApunte.setImporteEur(importeEur);
						cmbNewApunte.setImporteDocu(importeEur);
						cmbNewApunte.setTextoApunte(textoAuto);
						// Se estabecen los conceptos de orden y asunto
						cmbNewApunte = setConcepts(cmbNewApunte, listConfig);
						cmbNewApunte.insert(conn);
					}
				}
			}
		}
		log.trace("FIN cálculo de impuesto especial consumo: notesFuelSpecialTax");
	}

	public static CencmbSapApuntes setConcepts(CencmbSapApuntes cmbApunte, List listConfig) {
		// Se estabecen los conceptos de orden y asunto
        if(cmbApunte != null && !listConfig.isEmpty()){
        	cmbApunte.setConceptoAgregadoDebe((String) listConfig.get(0));
        	cmbApunte.setConceptoAgregadoHaber((String) listConfig.get(1));
        	cmbApunte.setTipoCuentaDebe( (String) ((List) listConfig.get(2)).get(0));
        	cmbApunte.setTipoCuentaHaber((String) ((List) listConfig.get(3)).get(0));
            // Se rellena el campo ORDEN DE TRABAJO
            if( "".equals((String) ((List) listConfig.get(2)).get(1))){
            	cmbApunte.setOrdenTrabajo((String) ((List) listConfig.get(3)).get(1));
            }else{
            	cmbApunte.setOrdenTrabajo((String) ((List) listConfig.get(2)).get(1));
            }
        }
        return cmbApunte;
	}


}
