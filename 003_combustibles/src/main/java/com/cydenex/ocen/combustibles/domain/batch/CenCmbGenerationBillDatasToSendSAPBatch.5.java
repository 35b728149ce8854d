package com.cydenex.ocen.combustibles.domain.batch;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class CenCmbGenerationBillDatasToSendSAPBatch extends CenCmbBatchProcessInterface {
	
	private List lisBillsDatas = null;

	private double desgloseImporteGrupo (
        CenRqHeaderData rqHeader,
        CenCmbBdiElements cmbBdi,
        Map lhtFila,
        long lCodCentral,
        double dImporteDocu
    )
	throws BusinessRuleException, SQLException
    {
	    double importe = 0.0;
	    String sCCTechnology = CenCmbShared.getGlobalCteString (
            rqHeader.getConn(), 
            "CMB_COD_TIPO_GRUPO_CC", 
            rqHeader.getErrBundle()
        );
	    		
	    List lstGroups = cmbBdi.getGroupsByCentralTechnology (
            lCodCentral, 
            sCCTechnology
        );
	    int numGrupos = 0;
	    // A null group list counts as zero groups.
	    if ( lstGroups!=null ) {
	        numGrupos = lstGroups.size();
	    } 
	
	    long nPrefacturas = 0;
	    int numGroupsWithCant = 0;
	    
	    // An empty N_PREFACTURAS string is treated like a missing one; a non-numeric value makes
	    // Long.valueOf throw NumberFormatException.
	    if ((String)lhtFila.get ("N_PREFACTURAS") != null){
		    String strPrefac = (String)lhtFila.get("N_PREFACTURAS");
		    if (!strPrefac.equals("")){
		        nPrefacturas = Long.valueOf (strPrefac).longValue();
			    numGroupsWithCant = this.numGroupsWithQuantity (
	                rqHeader, 
	                lstGroups, 
	                Long.valueOf (strPrefac).longValue(), 
	                cmbBdi
	            );
		    }
	    } 
	    
	    // Falls back to the first prefacture of the invoice's deviation group; N_FACTURAS must
	    // then be numeric, and nPrefacturas stays 0 if none is found.
	    if (nPrefacturas == 0) {
            nPrefacturas = this.getNPrefact (
                rqHeader.getConn(), 
                Long.valueOf((String)lhtFila.get("N_FACTURAS")).longValue() 
            );
		    numGroupsWithCant = this.numGroupsWithQuantity (
                rqHeader, 
                lstGroups, 
                nPrefacturas, 
                cmbBdi
            );
	    }
	    
	    importe = this.getImporteByGroup (
            rqHeader.getConn(), 
            lisBillsDatas, 
            (String)lhtFila.get("N_FACTURAS"), 
            ((Double)lhtFila.get("CANTIDAD_FISICA")).doubleValue(), 
            dImporteDocu, 
            numGrupos, 
            numGroupsWithCant, 
            nPrefacturas
        );
	    
	    return importe;
    }
    
		private long getNPrefact(Connection conn,long nFacturas)throws SQLException{	
		long nPrefacturas = 0;	
		CencmbFacturas cmbFactura = CencmbFacturas.read (conn, nFacturas );
		if (cmbFactura != null){
			long nGrupoDesvios = cmbFactura.getNGrupoDesvios(); 
			String strWhere = "N_GRUPO_DESVIOS = " + nGrupoDesvios;
			List listPrefact = CencmbPrefacturas.search ( conn, strWhere, "" );
			// Only the first matching prefacture is used, with no ordering requested.
			if (!listPrefact.isEmpty())
				nPrefacturas = ((CencmbPrefacturas)listPrefact.get(0)).getNPrefacturas();
		}
		return nPrefacturas;
	}
	
	private List checkGroup(CenRqHeaderData rqHeader, List lisSapApuntes,
							CenCmbBdiElements bdiElements, String typeOperationCU,
							ResourceBundle bundle, long lCodEmpresa )
							throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
		CencmbSapApuntes cmbSapApunte = null;
		
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_COD_TIPO_GRUPO_CC", 
					 bundle);
	
		// When no elements are supplied, the company's own instance is loaded.
		if ( bdiElements == null)
			bdiElements = CenCmbBdiElements.getInstance(lCodEmpresa);
				
		for(int i=0;i < lisSapApuntes.size(); i++ ) {
			cmbSapApunte = (CencmbSapApuntes)lisSapApuntes.get(i);
			// Only CU-type, IG, PV and PF apuntes that have a central but no group are assigned a
			// group; all others pass through unchanged.
			if ((cmbSapApunte.getCodTipoOperacion().equals(typeOperationCU) || 
				cmbSapApunte.getCodTipoOperacion().equals("IG") ||
					cmbSapApunte.getCodTipoOperacion().equals("PV") ||
						cmbSapApunte.getCodTipoOperacion().equals("PF")) &&
							(cmbSapApunte.isNullCodGrupo() && 
							!cmbSapApunte.isNullCodCentral())) {
				List<CenCmbGroups> listGroups = bdiElements.getGroupsByCentralTechnology(cmbSapApunte.getCodCentral(),
										  codTipoGrupoCC);
				if (!listGroups.isEmpty()){
					// When the central has several groups for the CC technology, the first one is
					// always used.
					CenCmbGroups cmbGroup = listGroups.get(0);
					cmbSapApunte.setCodGrupo(cmbGroup.getNCodGrupo());
					List lisCounts= CenCmbSapUtil.getConfigData(cmbSapApunte.getCodTipoOperacion(), cmbSapApunte.getCodSubtipoCombustible(), 
							rqHeader.getConn(), bundle , 
							Long.toString(cmbSapApunte.getCodCentral()),
							Long.toString(cmbSapApunte.getCodGrupo()),"FIR");
					if (lisCounts.isEmpty()){
						cmbSapApunte.setNullConceptoAgregadoDebe();
						cmbSapApunte.setNullConceptoAgregadoHaber();
					}else{
						// lisCounts holds the debit and credit concepts at 0 and 1, and lists at 2
						// and 3 whose element 0 is the account type and element 1 the work order.
						cmbSapApunte.setConceptoAgregadoDebe((String)lisCounts.get(0));
						cmbSapApunte.setConceptoAgregadoHaber((String)lisCounts.get(1));
						cmbSapApunte.setTipoCuentaDebe((String)((List) lisCounts.get(2)).get(0));
						cmbSapApunte.setTipoCuentaHaber((String)((List) lisCounts.get(3)).get(0));
						// The debit work order is used unless it is empty, in which case the
						// credit one is taken.
						if ("".equals((String)((List) lisCounts.get(2)).get(1)))
							cmbSapApunte.setOrdenTrabajo((String)((List) lisCounts.get(3)).get(1));
						else
							cmbSapApunte.setOrdenTrabajo((String)((List) lisCounts.get(2)).get(1));
					}
					cmbSapApunte.update(rqHeader.getConn());
					lisSapApuntes.set(i, cmbSapApunte);
				}	
			}
		}
		return lisSapApuntes;
	}

	private List quantityFact(Connection conn, List lisSapApuntes) throws SQLException, GcgcCorruptedRegisterException{	
		CencmbSapApuntes sapApuntes = null;
		CencmbFacturas cmbFactura = null;
		CencmbPrefacturas cmbPrefact = null;
		List listPrebill= new ArrayList();
		Map hasNGrupoDesv = new HashMap();
		Map hasIdFactCant = new HashMap();
		String strWhere = "";
		long codVersion = 0;
		List listPrebillRegul = new ArrayList();
		CencmbGrupoDesvios cmbGrupoDesvio = null;
		boolean getCantidad = false;
		double cantPFVersion1 = 0.0;
		boolean prefactPF = false;

		for(int i=0;i < lisSapApuntes.size(); i++ ) {
			sapApuntes = (CencmbSapApuntes)lisSapApuntes.get(i);
			cmbFactura =  CencmbFacturas.read (conn, sapApuntes.getNFacturas() );
			listPrebill = CencmbPrefacturas.search ( conn, "N_GRUPO_DESVIOS = " + cmbFactura.getNGrupoDesvios()
													+ " AND COD_VERSION > 1 AND FEC_REGUL IS NULL", "" );
			getCantidad = true;
			cantPFVersion1 = 0;
			prefactPF = false;
			for(int j=0; j < listPrebill.size(); j++){
				cmbPrefact = (CencmbPrefacturas)listPrebill.get(j);
				// The previous version shares N_PREFAC_VERSION and has COD_VERSION one lower, e.g.
				// version 3 looks up version 2.
				codVersion = cmbPrefact.getCodVersion() - 1;
				prefactPF = true;
				strWhere = "N_PREFAC_VERSION = " + cmbPrefact.getNPrefacVersion() + 
							" AND COD_VERSION = " + codVersion;
				listPrebillRegul = CencmbPrefacturas.search (conn, strWhere, "");
				for(int j2=0; j2 < listPrebillRegul.size(); j2++){
					CencmbPrefacturas cmbPref = (CencmbPrefacturas)listPrebillRegul.get(j2);
					cantPFVersion1 = cantPFVersion1 + CencmbSapApuntes.sumCantidadFisica( conn,"N_PREFACTURAS = " + cmbPref.getNPrefacturas());
					if (!cmbPref.isNullNGrupoDesvios()){
						cmbGrupoDesvio = CencmbGrupoDesvios.read(conn,cmbPref.getNGrupoDesvios());
						// One PAS deviation among the previous version's prefactures is enough to
						// zero this apunte's quantity instead of copying the summed one.
						if (cmbGrupoDesvio.getTipoDesvio().equals("PAS"))
							getCantidad = false;
					}
				}
			}
			if (!listPrebill.isEmpty() &&  prefactPF) {
				// Only the first apunte seen for a deviation group keeps its quantity. Later
				// apuntes of other invoices in the same group are zeroed, while further apuntes of
				// an invoice already counted take the else branch again, so list order decides
				// which rows keep a quantity.
				if (hasNGrupoDesv.containsKey(new Long(cmbFactura.getNGrupoDesvios())) && 
					!hasIdFactCant.containsKey(new Long(sapApuntes.getNFacturas()))){
					sapApuntes.setCantidadFisica(0.0);
					sapApuntes.update(conn);
				}else{
					hasNGrupoDesv.put(new Long(cmbFactura.getNGrupoDesvios()), "");
					if (getCantidad){
						// Only PF operations receive the summed previous-version quantity; other
						// types keep theirs but still mark the invoice as counted.
						if (sapApuntes.getCodTipoOperacion().equals("PF")){
							sapApuntes.setCantidadFisica(cantPFVersion1);
							sapApuntes.update(conn);
						}
						hasIdFactCant.put(new Long(sapApuntes.getNFacturas()), "");
					}else{
						sapApuntes.setCantidadFisica(0.0);
						sapApuntes.update(conn);
					}
				}
			}
		}
		return lisSapApuntes;
	}
	
	private List quantityRegul(Connection conn, List lisBillsDatas, ResourceBundle errorBundle) 
	throws SQLException, BusinessRuleException{
		Log log = Log.getInstance();
		log.trace("Inicio quantityRegul");
	
		double cantSent = 0;
		double cantInit = 0;
		long nFacturas = 0;
		long nGrupoDesvios = 0;
		Map lhtFila = new HashMap();
	
		for (int i = 0; i < lisBillsDatas.size(); i++) {
			lhtFila = (HashMap)lisBillsDatas.get(i);
			nFacturas = Long.parseLong((String)lhtFila.get("N_FACTURAS"));
			// Only rows with a deviation group and a quantity, but no prefacture, payment voucher
			// or precargo, are candidates, and only when the invoice concept is of type CC.
			if (lhtFila.get("N_PREFACTURAS") == null &&
				lhtFila.get("N_COMPR_PAGO") == null &&
				lhtFila.get("N_PRECARGOS") == null &&
				lhtFila.get("N_GRUPO_DESVIOS") != null &&
				lhtFila.get("CANTIDAD_FISICA") != null){
				if (conceptCOM(conn, nFacturas)){
					cantInit = ((Double)lhtFila.get("CANTIDAD_FISICA")).doubleValue();
					nGrupoDesvios = Long.valueOf((String)lhtFila.get("N_GRUPO_DESVIOS")).longValue();
					if (cantSent != 0){
						lhtFila.put("CANTIDAD_FISICA",new Double(cantInit- cantSent));
						lisBillsDatas.set(i, lhtFila);
					}
				}
			}
		}
		log.trace("Fin quantityRegul");
		return lisBillsDatas;
	}
	
	private double getCantSent(Connection conn, long nGrupoDesvios, ResourceBundle errorBundle, long codGrupo)
	throws SQLException, BusinessRuleException{
		Log log = Log.getInstance();
		log.trace("Inicio getCantSent");
	
		double cantSent = 0;
		CencmbPrefacturas cmbPrefact = null;
		StringBuffer strWhere = new StringBuffer(100);
		List listPrebillReg = null;
		CencmbGrupoDesvios cmbGrupoDes = null;
		String where = "";
		List listBill = null;
		CencmbFacturas cmbFactura = null;
		CencmbSapApuntes cmbSap = null;
		List listSap = null;
		long idMWh = CenCmbShared.getGlobalCteLong (conn, "CMB_MWh", errorBundle);
		long idKWh = CenCmbShared.getGlobalCteLong (conn, "CMB_KWh", errorBundle);
		
		List listPrebill = CencmbPrefacturas.search(conn, "N_GRUPO_DESVIOS = " + nGrupoDesvios, "");
	
		for(int j=0; j < listPrebill.size(); j++){
			cmbPrefact = (CencmbPrefacturas)listPrebill.get(j);
			strWhere = new StringBuffer(100);
			strWhere.append ("N_PREFAC_VERSION = ").append (
                cmbPrefact.getNPrefacVersion()
            ).append (
                " AND N_PREFACTURAS <> "
            ).append (
                cmbPrefact.getNPrefacturas()
            ).append ( 
                " AND N_GRUPO_DESVIOS IS NOT NULL"
            );
			listPrebillReg = CencmbPrefacturas.search (conn, strWhere.toString(), "");
			for(int k=0; k < listPrebillReg.size(); k++){	
				cmbPrefact = (CencmbPrefacturas)listPrebillReg.get(k);
				cmbGrupoDes = CencmbGrupoDesvios.read(conn, cmbPrefact.getNGrupoDesvios());
				// Only PAS deviation groups add to the sent quantity, restricted to apuntes of the
				// given group and converted to the prefacture's unit.
				if (cmbGrupoDes.getTipoDesvio().equals("PAS")){
					where = "N_GRUPO_DESVIOS = " + cmbGrupoDes.getNGrupoDesvios();
					listBill = CencmbFacturas.search (conn, where, "");
					for(int m=0; m < listBill.size(); m++){	
						cmbFactura = (CencmbFacturas)listBill.get(m);
						where = "N_FACTURAS = " + cmbFactura.getNFacturas() + " AND COD_GRUPO = " + codGrupo;
						listSap = CencmbSapApuntes.search (conn, where, "");
						for(int i=0; i < listSap.size(); i++){
							cmbSap = (CencmbSapApuntes)listSap.get(i);
							cantSent = cantSent + convertCant(conn, errorBundle, cmbSap.getCantidadFisica(),
												   cmbSap.getNCombustible(), idMWh, idKWh, cmbPrefact.getCodUnidad(),
												   cmbSap.getCodUnidadFisica());
						}
					}
				}
			}
		}
		log.trace ( "Fin getCantSent" );
		return cantSent;
	}
	
	private double convertCant(Connection conn, ResourceBundle errorBundle, double cantNote, long fuel, 
               long idMWh, long idKWh, long unitPF, long unitNote)
	throws BusinessRuleException{
		double cant = cantNote;
		long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);
		// Gas notes in kWh are scaled to MWh when the prefacture unit is MWh or unset (0), e.g.
		// 2500 kWh becomes 2.5 MWh; any other combination passes through unchanged.
		if (fuel == combusGN && (unitPF == idMWh || unitPF == 0) && unitNote == idKWh)
			cant = cantNote / 1000;
		return cant;
	}
    
	private boolean conceptCOM (Connection conn, long nFacturas)
	throws SQLException{
	    boolean conceptoCMB = false;
		CencmbFacturas cmbFacturas = CencmbFacturas.read(conn, nFacturas);
		CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, cmbFacturas.getNConceptosMarco());
		// Only concept type CC counts; the invoice and its concept must exist, or the reads' null
		// results are dereferenced.
		if (cmbConcepto.getCodTipoConcepto().equals("CC") )
			conceptoCMB = true;
		return conceptoCMB;
	}
	
	private List orderByFecFactura (Connection conn, List lisSapApuntes)
	throws SQLException{
		CencmbSapApuntes sapApuntes = null;
		CencmbFacturas cmbFactura=null;
		
		String strKey ="";
		Map hmApuntes = new LinkedHashMap();
		for(int i=0;i < lisSapApuntes.size(); i++ ) {
			sapApuntes = (CencmbSapApuntes)lisSapApuntes.get(i);
			cmbFactura = CencmbFacturas.read(conn,sapApuntes.getNFacturas());			
			// Keys join the invoice date text with the apunte number, and the LinkedHashMap keeps
			// first-insertion order, so the result follows the input order. A repeated key keeps
			// its first position but holds the later apunte.
			strKey = cmbFactura.getFecFactura().toString() + sapApuntes.getNSapApuntes();
			hmApuntes.put(strKey,sapApuntes);
		}	
		
		Iterator iterApuntes = hmApuntes.values().iterator();
		List listApuntesOrder = new ArrayList();
		
		while (iterApuntes.hasNext()) {
			sapApuntes = (CencmbSapApuntes)iterApuntes.next();
			listApuntesOrder.add(sapApuntes);
		}
		
		return listApuntesOrder;
	}
	
	public static CencmbSapApuntes replaceOperation (
        Connection conn, 
        long subtypeFuel,
        ResourceBundle errorBundle,
        CencmbSapApuntes cmbSapApuntes,
        String newOperation,
        boolean noteGN
    )
	throws SQLException, BusinessRuleException {
	    cmbSapApuntes.setCodTipoOperacion(newOperation);
	    // Central stays "0" and group stays null unless noteGN is set and the apunte carries them,
	    // so non-gas notes resolve the generic configuration.
	    String codCentral = "0";
	    String codGrupo = null;
	    
		if((noteGN) && (!cmbSapApuntes.isNullCodGrupo())) 
			codGrupo = String.valueOf(cmbSapApuntes.getCodGrupo());
		
		if ((noteGN) && (!cmbSapApuntes.isNullCodCentral()))
			codCentral = String.valueOf(cmbSapApuntes.getCodCentral());
		
		List lisCounts = CenCmbSapUtil.getConfigData (
            newOperation, 
            subtypeFuel, 
            conn, 
            errorBundle, 
            codCentral,
            codGrupo,
            "FIR"
        );
		if (lisCounts.isEmpty()){
			cmbSapApuntes.setNullConceptoAgregadoDebe();
			cmbSapApuntes.setNullConceptoAgregadoHaber();
		}else{
			cmbSapApuntes.setConceptoAgregadoDebe((String)lisCounts.get(0));
			cmbSapApuntes.setConceptoAgregadoHaber((String)lisCounts.get(1));
			cmbSapApuntes.setTipoCuentaDebe((String)((List)lisCounts.get(2)).get(0));
			cmbSapApuntes.setTipoCuentaHaber((String)((List)lisCounts.get(3)).get(0));
			if ("".equals((String)((List)lisCounts.get(2)).get(1)))
				cmbSapApuntes.setOrdenTrabajo((String)((List)lisCounts.get(3)).get(1));
			else
				cmbSapApuntes.setOrdenTrabajo((String)((List)lisCounts.get(2)).get(1));
		}
		return cmbSapApuntes;
	}

	private CencmbSapApuntes changeUnit(Connection conn, CencmbSapApuntes cmbSapApuntes,
										ResourceBundle errorBundle) throws Exception {
		long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);	
		long codUnitMWh = CenCmbShared.getGlobalCteLong(conn, "CMB_MWh", errorBundle);
		long codUnitKWh = CenCmbShared.getGlobalCteLong(conn, "CMB_KWh", errorBundle);
		
		// Gas quantities in MWh are rewritten in kWh, e.g. 3.2 MWh becomes 3200 kWh; a null
		// quantity is left untouched along with its unit.
		if (cmbSapApuntes.getCodUnidadFisica() == codUnitMWh && 
			cmbSapApuntes.getNCombustible() == combusGN && 
			!cmbSapApuntes.isNullCantidadFisica()){
				cmbSapApuntes.setCodUnidadFisica(codUnitKWh);
				cmbSapApuntes.setCantidadFisica(cmbSapApuntes.getCantidadFisica()*1000);
		}
        return cmbSapApuntes;
    }
}
