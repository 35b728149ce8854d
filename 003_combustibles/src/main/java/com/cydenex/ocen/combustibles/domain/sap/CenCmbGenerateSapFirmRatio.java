package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.domain.bill.CenCmbPayUtil;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbDeliveryUtil;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatios;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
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
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Metodo de calculo de la generacion de la cuenta contable.
 *
 */
public class CenCmbGenerateSapFirmRatio {

	/**
	 * Metodo de calculo de la generacion de la cuenta contable.
	 * @throws Exception 
	 */
	public static boolean generateSapFirmRatio(
			Connection conn,
			Connection connProcess,
			long codCentral,
			long nRatiosConsumo, 
			Date datFecRatio,
			ResourceBundle errorBundle,
			CenCmbBdiElements cmbBdiElements,
			Language language, 
			Country country,
            Profile profile, 
            User user, 
            long idElementos, 
            long lSequence, 
            long company) throws Exception {
		
	    Log log = Log.getInstance();
	    
	    //Obtener parametro de generación de información de Sap
	    String srtGeneratioSap = CenCmbParamFuncComb.getParamStringByCompany(conn, company, "MEJ_INFORMACION_SAP", errorBundle);
	    String classDocumentEstim = CenCmbShared.getGlobalCteString(conn, "CLASS_DOCUMENT_FIELD_ESTIMATED",errorBundle);
	    String classDocumentReal = CenCmbShared.getGlobalCteString(conn, "CLASS_DOCUMENT_FIELD_REAL",errorBundle);
	    String typeOperationPV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS",errorBundle);
	    String typeOperationPF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS",errorBundle);
	    String typeOperationCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS",errorBundle);
	    long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);
	    
	    //Obtener Centrales de la lista CMB_CENTRAL_NOT_SAP
	    List lstCentrals = new ArrayList();
	    // LIKE matches every constant whose name contains CMB_CENTRAL_NOT_SAP, so several
	    // constants can each list a central. Values are compared as strings with the central code.
	    List lstGlobalCte = CenbdtGlobalCte.search(conn, "GLOBAL_CTE LIKE '%" + "CMB_CENTRAL_NOT_SAP" + "%'", null);
	    if(! lstGlobalCte.isEmpty()){
	    	for(int i=0; i<lstGlobalCte.size(); i++){
	    		lstCentrals.add(((CenbdtGlobalCte)lstGlobalCte.get(i)).getValor());
	    	}
	    }
	    
        // Notes are generated only when MEJ_INFORMACION_SAP is "S" and the central is not
        // excluded. The method returns true either way.
        if ("S".equals(srtGeneratioSap) && !lstCentrals.contains(String.valueOf(codCentral)))
        { 
            log.trace("Start generateSapFirmRatio");
            
            CenRqHeaderData rqHeader = new CenRqHeaderData();
	        rqHeader.setLanguage(language);
	        rqHeader.setCountry(country);
	        rqHeader.setUser(user);
	        rqHeader.setConn(conn);
	        rqHeader.setProfile(profile);
	        rqHeader.setErrBundle(errorBundle);
	        
	        //Buscamos las unidades de suministro del ratio
	        List lstSupplyUnit = CenCmbSapUtil.getSupplyUnitOfRatio(conn,nRatiosConsumo);
	        // Consumptions and shrinkage take only the first entry of the supply unit list. An
	        // empty list throws here before any note is generated.
	        String strListSupplyUnit = (String)lstSupplyUnit.get(0);
	        
	        CenCmbSapPurchases cmbSapPurchases = new CenCmbSapPurchases();
	        
	        cmbSapPurchases.calculateNotesSap(conn,connProcess,codCentral,nRatiosConsumo,datFecRatio,errorBundle,
	        								 cmbBdiElements,language, country, profile, user, idElementos, lSequence,
	        								 lstSupplyUnit, classDocumentEstim);
	                
		    //Transit
            CenCmbSapTransit.calculateNotesSap(
                               conn,nRatiosConsumo,log,user.getId(),codCentral,datFecRatio,errorBundle,
			                   cmbBdiElements,classDocumentReal);

            //Suministradores de gas obtenidos de los apuntes EC del ratio
	    	List listSumin = getNSumin(conn, errorBundle, nRatiosConsumo, true);
        
	    	//Consumptions.
	        CenCmbSapConsumes.calculateNotesSap(
                nRatiosConsumo,log,user.getId(),codCentral,datFecRatio,
                cmbBdiElements,classDocumentReal, strListSupplyUnit, rqHeader);
        
	        //Regularizations
            CenCmbSapRegulExistences.calculateNotesSapRegulExistences(
                conn,nRatiosConsumo,log,user.getId(),codCentral,datFecRatio,errorBundle,classDocumentReal);
        
	        //Mermas.
	        CenCmbSapRegulExistences.calculateNotesSapMermas(conn, log, strListSupplyUnit, datFecRatio, user.getId(),
	                nRatiosConsumo, codCentral, errorBundle, cmbBdiElements, classDocumentReal);
        
            //Parámetro que indica si se deben repartir peajes variables por grupo
	        String srtSepararPVGrupo = CenCmbParamFuncComb.getParamStringByCompany(conn, company, "MEJ_SEPARAR_PV_GRUPO", errorBundle);
	        // PV notes are split by group only when MEJ_SEPARAR_PV_GRUPO is "S". Otherwise they
	        // keep a single note.
	        if ("S".equals(srtSepararPVGrupo))
	        {
	        	//Repartir peajes variables por grupo
	        	repartirOperacionPorGrupo(
	                   codCentral,nRatiosConsumo,typeOperationPV,cmbBdiElements,company,datFecRatio,
	                   listSumin, rqHeader);
	        }
        
            //Parámetro que indica si se deben repartir peajes fijos por grupo
	        String srtSepararPFGrupo = CenCmbParamFuncComb.getParamStringByCompany(conn, company, "MEJ_SEPARAR_PF_GRUPO", errorBundle);
	        if ("S".equals(srtSepararPFGrupo))
	        {
	        	//Repartir peajes fijos por grupo
	        	repartirOperacionPorGrupo(
	                   codCentral,nRatiosConsumo,typeOperationPF,cmbBdiElements,company,datFecRatio,listSumin, rqHeader);
	        }
        
            //Repartir por grupos las operaciones que tienen informada la operacion SAP
	        CencmbSapOperaciones cmbSapOpe = null;
	        // Operations without a SAP operation code are not distributed. The PV and PF
	        // distributions above run first, under their own parameters.
	        List listSapOpe = CencmbSapOperaciones.search(conn, "", "");
	        for(int i=0; i<listSapOpe.size(); i++){
	        	cmbSapOpe = (CencmbSapOperaciones)listSapOpe.get(i);
	        	if(!cmbSapOpe.isNullOperacionSap()){
	        		repartirOperacionPorGrupo(
	            			codCentral,nRatiosConsumo,cmbSapOpe.getOperacionSap(),cmbBdiElements,company,datFecRatio,listSumin,rqHeader);
	        	}
	        }
            
	        //Borrar apuntes CC-EC de gas si procede
	        deleteNotesCCECGas(conn, user.getId(), errorBundle, nRatiosConsumo, listSumin, datFecRatio);

	        //Para apuntes de tipo CU gas se debe actualizar el campo N_PREFACTURAS
			updateNPrefactNotesCUgn(conn,nRatiosConsumo,typeOperationCU,combusGN);
	        
			//Para suministradores de gas se debe cambiar la unidad de medida de MWh a KWh
			changeUnitGN(conn,user.getId(),errorBundle,nRatiosConsumo);
			
			//Borrar apuntes con cantidad física = 0 y importe = 0
			deleteNotesCantImpCero(conn,nRatiosConsumo);
			
			//impuesto especial de gas
	        String impuestoEspecial = CenCmbParamFuncComb.getParamStringByCompany(conn, company, "MEJ_IMPUESTO_ESPECIAL_SAP", errorBundle);
			// Special gas tax entries are created after the zero-note cleanup, so they are not
			// removed by it.
			if ("S".equals(impuestoEspecial))
	        {
	        	//Crear entradas de impuesto especial de gas
	        	CenCmbSapConsumes.notesFuelSpecialTax(conn,user.getId(),codCentral,errorBundle,nRatiosConsumo,company,rqHeader,datFecRatio,cmbBdiElements);
	        }
	        
			//Para apuntes de regularizacion de los repartos si se borran entradas temporales
            if (deleteNotesTemp(conn,nRatiosConsumo))
            {
            	log.trace("Se han borrado apuntes temporales dentro de [deleteNotesTemp]");
            	
            	//PV
            	ajustarNotesRegul(conn,typeOperationPV,nRatiosConsumo,classDocumentEstim,typeOperationCU,errorBundle);
            	
            	//PF
            	ajustarNotesRegul(conn,typeOperationPF,nRatiosConsumo,classDocumentEstim,typeOperationCU,errorBundle);
            	
            	//Ope Sap
            	for(int i=0; i<listSapOpe.size(); i++){
            		cmbSapOpe = (CencmbSapOperaciones)listSapOpe.get(i);
            		ajustarNotesRegul(conn,cmbSapOpe.getOperacionSap(),nRatiosConsumo,classDocumentEstim,typeOperationCU,errorBundle);
            	}
            }
        
            log.trace("End generateSapFirmRatio");
        }
        
        return true;
	}

	/**
	 * Ajusta los apuntes de regularizacion de la operacion con los datos del apunte CU correspondiente.
	 * @param conn
	 * @param typeOpe
	 * @param nRatiosConsumo
	 * @param classDocumentEstim
	 * @param typeOpeCU
	 * @param errorBundle
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 */
	public static void ajustarNotesRegul(Connection conn,String typeOpe,long nRatiosConsumo,
			String classDocumentEstim,String typeOpeCU, ResourceBundle errorBundle) throws SQLException,
			GcgcCorruptedRegisterException, BusinessRuleException {
		
		// Only gas-subtype regularization notes of the given operation are realigned. They are
		// read ordered by group.
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);
		
		//Obtenemos todos los apuntes para la operación con tipo de ope suministrado.
    	StringBuffer strWhere = new StringBuffer(1000);
	    strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo)
	            .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN)
	            .append(" AND COD_TIPO_OPERACION = '").append(typeOpe).append("'")
	            .append(" AND REGULARIZACION = 1");
	    List listNotesPVRegul = CencmbSapApuntes.search(conn, strWhere.toString(), "COD_GRUPO");
	    Log log = Log.getInstance();
	    log.trace("[ajustarNotesRegul] para la operación " + typeOpe);
	    
	    CencmbSapApuntes cmbNoteAjus = null;
	    CencmbSapApuntes cmbNoteCU = null;
	    for(int i=0; i<listNotesPVRegul.size(); i++){
			
			cmbNoteAjus = (CencmbSapApuntes)listNotesPVRegul.get(i);
	    	
	    	//Obtenemos todos los apuntes de CU pertenecientes al mismo grupo y suministrador.
	    	strWhere = new StringBuffer(1000);
		    strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo)
		            .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN)
		            .append(" AND COD_TIPO_OPERACION = '").append(typeOpeCU).append("'")
		            .append(" AND COD_GRUPO = ").append(cmbNoteAjus.getCodGrupo())
		            .append(" AND N_SUMIN = ").append(cmbNoteAjus.getNSumin())
		            .append(" AND N_UNIDAD_SUMIN = ").append(cmbNoteAjus.getNUnidadSumin())
		            .append(" AND REGULARIZACION = 1");
		    // The note takes quantity and text from the first CU regularization note with the same
		    // group, supplier and supply unit, and is re-marked with the estimated document class.
		    // Without a match it is left untouched.
		    List listNotesCURegul = CencmbSapApuntes.search(conn, strWhere.toString(), "");
		    if(! listNotesCURegul.isEmpty())
		    {
			    cmbNoteCU = (CencmbSapApuntes)listNotesCURegul.get(0);
			    cmbNoteAjus.setCantidadFisica(cmbNoteCU.getCantidadFisica());
			    cmbNoteAjus.setTextoApunte(cmbNoteCU.getTextoApunte());
			    cmbNoteAjus.setClaseDocumento(classDocumentEstim);
			    cmbNoteAjus.update(conn);
		    }
	    }
	}

	/**
	 * Borrar los apuntes sap temporales de las operaciones.
	 * @param conn
	 * @param nRatiosConsumo
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static boolean deleteNotesTemp(Connection conn,long nRatiosConsumo) throws SQLException,
																			  GcgcCorruptedRegisterException
	{
        boolean existNoteTemp = false;
		
		//Buscar si se han generado apuntes temporales de repartos que es necesario borrar.
		String strWhere =  "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND N_FACTURAS = -1";
	    List listNotes = CencmbSapApuntes.search(conn, strWhere, "");
		CencmbSapApuntes cmbNote = null;
		
	    for (int i = 0; i < listNotes.size(); i++) {
	        cmbNote = (CencmbSapApuntes) listNotes.get(i);
	        cmbNote.delete(conn);
            existNoteTemp = true;
        }
	    
        return existNoteTemp;
	}

	/**
	 * Borrar apuntes SAP con cantidad física y el importe a 0.
	 * @param conn
	 * @param nRatiosConsumo
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void deleteNotesCantImpCero(Connection conn,long nRatiosConsumo) throws SQLException,
																			  	  GcgcCorruptedRegisterException
	{
		CencmbSapApuntes cmbSapApunte = null;
		
		//Buscar apuntes sap con cantidad física y el importe en_eur a 0.
		String strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND CANTIDAD_FISICA = 0 AND IMPORTE_EUR = 0";
	    List listNotes = CencmbSapApuntes.search(conn, strWhere, "");
		
	    //Borramos los apuntes
	    for (int i = 0; i < listNotes.size(); i++) {
	        cmbSapApunte = (CencmbSapApuntes) listNotes.get(i);
	        cmbSapApunte.delete(conn);
        }
	    
	    return;
	}
	
    /**
     * Asigna el concepto SAP mediante la configuración de la operación. (Apunte de la operación).
     * @param conn
     * @param cmbApunte
     * @param tipoOperacion
     * @param codCentral
     * @param grupo
     * @param subtipoGN
     * @param errorBundle
     * @return
     * @throws SQLException 
     * @throws BusinessRuleException 
     */
    public static CencmbSapApuntes aplicarConceptoAgregado(Connection conn,CencmbSapApuntes cmbApunte,String tipoOperacion, 
    										  long codCentral, Long grupo, long subtipoGN, ResourceBundle errorBundle) 
    																				 throws SQLException, BusinessRuleException {
    	
    	//Concepto de esta operación para suministradores de esta central y subtipo
        List lstConcepto = CenCmbSapUtil.getConfigData(tipoOperacion,new Long(subtipoGN),conn,errorBundle,
		                                                     String.valueOf(codCentral),grupo.toString(),"FIR");

		//0 -> Concepto con el que se cargará en el Debe, 1 -> Concepto con el que se cargará en el Haber,
		//2 -> Cuenta deudora, 3 ->  Cuenta acreedora,
		//si viene orden de trabajo en la cuenta deudora se usa esa, si no la de la acreedora.
		if(! lstConcepto.isEmpty())
    	{
			cmbApunte.setConceptoAgregadoDebe((String)lstConcepto.get(0));
			cmbApunte.setConceptoAgregadoHaber((String)lstConcepto.get(1));
			cmbApunte.setTipoCuentaDebe((String)((List)lstConcepto.get(2)).get(0));
			cmbApunte.setTipoCuentaHaber((String)((List)lstConcepto.get(3)).get(0));
			if("".equals((String)((List)lstConcepto.get(2)).get(1))){
				cmbApunte.setOrdenTrabajo((String)((List)lstConcepto.get(3)).get(1));
			}
			else{
				cmbApunte.setOrdenTrabajo((String)((List)lstConcepto.get(2)).get(1));
			}
		}
		
		return cmbApunte;
    }	
    
    /**
     * Genera los apuntes de regularizacion del grupo.
     * @param cmbApunteOpe
     * @param grupo
     * @param masDeUnSumin
     * @param totalQuantSumin
     * @param listSumin
     * @param dateRatio
     * @param bdiElements
     * @param tipoOpe
     * @param nRatiosConsumo
     * @param rqHeader 
     * @throws BusinessRuleException 
     * @throws SQLException 
     */
	public static void newNoteByRegul(CencmbSapApuntes cmbApunteOpe, Long grupo, boolean masDeUnSumin,
			double totalQuantSumin, List listSumin, 
			Date dateRatio, CenCmbBdiElements bdiElements, String tipoOpe, long nRatiosConsumo, CenRqHeaderData rqHeader) throws SQLException, BusinessRuleException {
		
	    Log log = Log.getInstance();
	    log.trace("Inicio newNoteByRegul");
	    
		List listRegularizaciones = null;
		
		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
	    long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
		
		//Get the regularizations for the group.
		listRegularizaciones = CenCmbSapConsumes.getQuantityRegulGroup(grupo, tipoGN, subtipoGN, combusGN, bdiElements, dateRatio, "LI", cmbApunteOpe.getNUnidadSumin(),
                tipoOpe, rqHeader);
		
		double cantRegulRatio = 0;
		double importeRegul = 0;
		long nPrefacturas = 0;
    	
		//We go through all the adjustments obtained, to prepare their registration.
		for(int i=0; i<listRegularizaciones.size(); i++){
    		
			// Each regularization row is read by position: 2 is the quantity, 3 the amount, 5 the
			// pre-invoice number.
			List listRegul = (ArrayList)listRegularizaciones.get(i);
			cantRegulRatio = (Double)listRegul.get(0);
			cantRegulRatio = (Double)listRegul.get(2);
			importeRegul = (Double)listRegul.get(3);
			nPrefacturas = (Long)listRegul.get(5);
    		
			//We verify that for this plant, supplier and period, the 
			//adjustment has not been previously paid to the operation originating the invoice.
			if(! existNoteRegul(rqHeader.getConn(), nRatiosConsumo,grupo,cmbApunteOpe.getNSumin(),importeRegul,tipoOpe,nPrefacturas)){
			
				//En caso de ya se haya generado dicho apunte, ya esta tenido en cuenta, y no 
				//lo registraremos ahora.
			
				//No se crean apuntes de tipo gas con una operación que no tenga creada su correspondiente nota por consumos.
				if(CenCmbSapConsumes.checkExistNote(rqHeader.getConn(),tipoOpe,nPrefacturas,nRatiosConsumo))
					//Create the note of the adjustment obtained according to the data.
					createNoteRegul(rqHeader.getConn(),cmbApunteOpe,importeRegul,cantRegulRatio,totalQuantSumin,
									dateRatio,masDeUnSumin,listSumin,nPrefacturas,rqHeader.getErrBundle());
			}
		}
		
		log.trace("Fin newNoteByRegul");
	}

	/**
	 * Generate the regularization note.
	 * @param conn
	 * @param cmbApunteOpe
	 * @param importeRegul
	 * @param cantRegulRatio
	 * @param totalQuantSumin
	 * @param dateRatio
	 * @param masDeUnSumin
	 * @param listSumin
	 * @param nPrefacturas
	 * @param errorBundle
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
    public static void createNoteRegul(Connection conn,CencmbSapApuntes cmbApunteOpe, double importeRegul, double cantRegulRatio,
    								   double totalQuantSumin, Date dateRatio, boolean masDeUnSumin, List listSumin, 
    								   long nPrefacturas, ResourceBundle errorBundle) throws SQLException, BusinessRuleException {
    	
    	CencmbSapApuntes newApuntePeaje = cmbApunteOpe.copy();
		newApuntePeaje.newId(conn);
		newApuntePeaje.setCantidadFisica(cantRegulRatio);
		newApuntePeaje.setImporteDocu(importeRegul);
		newApuntePeaje.setImporteEur(importeRegul);
		// Clearing N_FACTURAS keeps the new note out of deleteNotesTemp, which only removes notes
		// with N_FACTURAS = -1.
		newApuntePeaje.setNullNFacturas();
		
		// Pre-invoice 0 leaves the copied N_PREFACTURAS and assignment as they were. Otherwise the
		// assignment becomes the pre-invoice code when the pre-invoice is found.
		if(nPrefacturas != 0){
			newApuntePeaje.setNPrefacturas(nPrefacturas);
			CencmbPrefacturas cmbPrefacturas = CencmbPrefacturas.read(conn, nPrefacturas);
			if(cmbPrefacturas!=null){
				newApuntePeaje.setAsignacion(cmbPrefacturas.getCodPrefac());
			}
		}
		
		//Texto del apunte
		//Obtenemos que texto es el que debe sustituir al anterior.
	    String strRegul = CenCmbShared.getGlobalCteString(conn, "CMB_TEXTO_REGULARIZACION", errorBundle);
	    String strTextoApunte = "";
	    // The marker is searched only when the copied note is already a regularization. The text
	    // is cut one character before the marker to drop the separating space, so repeated
	    // regularizations do not stack markers. For example, "TEXT <marker> ..." becomes "TEXT"
	    // plus the new regularization text.
	    if(newApuntePeaje.getRegularizacion() && newApuntePeaje.getTextoApunte().indexOf(strRegul) >= 0){
			strTextoApunte = newApuntePeaje.getTextoApunte().substring(0,newApuntePeaje.getTextoApunte().indexOf(strRegul)-1);
		}
		else{
			strTextoApunte = cmbApunteOpe.getTextoApunte();
		}
	    newApuntePeaje.setTextoApunte(strTextoApunte + " " + CenCmbSieUtil.getTextNoteRegul(conn, errorBundle, newApuntePeaje));
	    
	    //Se indica que es una regularizacion
	    newApuntePeaje.setRegularizacion(true);
	    
	    boolean insertNote = false;
	    CencmbPrefacturas cmbPF = CencmbPrefacturas.read(conn, newApuntePeaje.getNPrefacturas());
	    // The regularization note is stored only when its pre-invoice exists and has type "LIB".
	    // In every other case the prepared copy is discarded without any write.
	    if(cmbPF != null && cmbPF.getCodTipoPref().equals("LIB")){
	    	insertNote = true;
	    }
		
		//insertar el apunte de regularizacion.
	    if(insertNote)
	    	newApuntePeaje.insert(conn);
    }
        
    /**
     * Marcar la nota como regularizacion si lo es.
     * @param conn
     * @param cmbSapApuntes
     * @param bundle
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private static CencmbSapApuntes isRegularization(Connection conn,CencmbSapApuntes cmbSapApuntes,ResourceBundle bundle) throws SQLException, BusinessRuleException {
    	
    	Log log = Log.getInstance();
    	log.trace("Inicio isRegularization");
    	
    	// Only notes with a pre-invoice whose version is above 1 (a re-settlement) become
    	// regularizations. This only changes the object; the caller writes it.
    	if(cmbSapApuntes != null && !cmbSapApuntes.isNullNPrefacturas()){
    		
    		//Si es una reliquidación, es regularización
    		CencmbPrefacturas cmbPrefact = CencmbPrefacturas.read(conn, cmbSapApuntes.getNPrefacturas());
    		if(cmbPrefact != null && cmbPrefact.getCodVersion()>1){
    			
    			//Indicar que es una regularización
    			cmbSapApuntes.setRegularizacion(true);
    			
    			String strRegul = CenCmbShared.getGlobalCteString(conn, "CMB_TEXTO_REGULARIZACION", bundle);
    		    String strTextoApunte = cmbSapApuntes.getTextoApunte();
    		    // The regularization text is rebuilt without the previous marker, so calling this
    		    // twice does not repeat it.
    		    if(cmbSapApuntes.getRegularizacion() && cmbSapApuntes.getTextoApunte().indexOf(strRegul) >= 0){
    		    	strTextoApunte = cmbSapApuntes.getTextoApunte().substring(0,cmbSapApuntes.getTextoApunte().indexOf(strRegul)-1);
    			}
    			else{
    				strTextoApunte = cmbSapApuntes.getTextoApunte();
    			}
    		    cmbSapApuntes.setTextoApunte(strTextoApunte + " " + CenCmbSieUtil.getTextNoteRegul(conn, bundle, cmbSapApuntes)); 			
    		}
    	}
	    log.trace("Fin isRegularization");
    	return cmbSapApuntes;
    }
    
	/**
	 * Checks whether an adjustment note already exists for the group, supplier, amount and invoice.
	 * @param conn
	 * @param nRatiosConsumo
	 * @param grupo
	 * @param nSumin
	 * @param importeRegul
	 * @param tipoOpe
	 * @param nPrefacturas
	 * @return
	 * @throws SQLException
	 */
	public static boolean existNoteRegul(Connection conn,long nRatiosConsumo,
			long grupo, long nSumin,double importeRegul,String tipoOpe,long nPrefacturas) throws SQLException {
		
		//round a dos decimales
		double importe = Math.round(importeRegul*100.0) / 100.0;
		importe = ComparatorDouble.round(importe, 2);
		
		//Prefacturas involucradas por si se ha generado esa nota por una factura de regularizacion
		//en vez de por la original.
    	String srPrefacturas = "(" + nPrefacturas;
    	// The IN list holds this pre-invoice plus every pre-invoice sharing its N_PREFAC_VERSION,
    	// so a note produced by a re-issued invoice also counts as existing. If the pre-invoice is
    	// not found, the list is just "(n)". The pre-invoice may appear twice in the list, which
    	// does not change an IN match.
    	CencmbPrefacturas cmbPrefactura = CencmbPrefacturas.read(conn, nPrefacturas);
    	if(cmbPrefactura != null && !cmbPrefactura.isNullNPrefacVersion()){
    		long nPrefacVersion = cmbPrefactura.getNPrefacVersion();
    		String strSearch = "N_PREFAC_VERSION = " + nPrefacVersion;
    		List listPrefacturas = CencmbPrefacturas.search(conn, strSearch, "");
    		for(int i=0; i<listPrefacturas.size(); i++){
    			cmbPrefactura = (CencmbPrefacturas)listPrefacturas.get(i);
    			srPrefacturas += "," + cmbPrefactura.getNPrefacturas();
    		}
    	}
    	srPrefacturas += ")";
    	
		boolean exist = false;
	    
		StringBuffer strWhere = new StringBuffer(1000);
	    strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo)
	            .append(" AND COD_GRUPO = ").append(grupo)
	            .append(" AND N_SUMIN = ").append(nSumin)
	            .append(" AND ROUND(IMPORTE_EUR, 2) = ").append(importe)
	            .append(" AND COD_TIPO_OPERACION = '").append(tipoOpe).append("'")
	            .append(" AND REGULARIZACION = 1")
	            .append(" AND N_PREFACTURAS IN ").append(srPrefacturas);
	    
	    // Any match, even one, counts as existing.
	    if(CencmbSapApuntes.countByCriteria(conn, strWhere.toString()) > 0)
	    	exist = true;
	    
		return exist;
	}

    /**
     * Derive the operation by groups.
     * @param codCentral
     * @param nRatiosConsumo
     * @param tipoOperacion
     * @param bdiElements
     * @param company
     * @param dateRatio 
     * @param listSumin 
     * @param rqHeader 
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     * @throws BusinessRuleException 
     */
    public static void repartirOperacionPorGrupo(long codCentral, long nRatiosConsumo, String tipoOperacion, 
    		CenCmbBdiElements bdiElements,long company, Date dateRatio, List listSumin, CenRqHeaderData rqHeader) 
    														throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    	
    	double porcentageCant = 0;
    	Long grupo = new Long(0);
    	double porcentagePot = 0;
    	
    	Log log = Log.getInstance();
    	log.trace("Inicio repartirOperacionPorGrupo operacion = " + tipoOperacion);
    	
    	//Obtenemos si el peaje fijo se reparte en función de la potencia.
	    String repartirPorPotencia = CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(), company, "REPARTIR_PEAJES_FIJOS_POTENCIA",rqHeader.getErrBundle());

		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
	    long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
    	
    	//Obtener los grupos de la central que se van a utilizar en el reparto.
	    List<CenCmbGroups> listGroups = new Vector<CenCmbGroups>();
	    
	    // Obtener la lista de centrales para repartir los peajes fijos por grupos - GN
	    List<Long> lstCentralsGroupsGn = new ArrayList<Long>();
	    // The constant is a semicolon-separated list of central codes. A token that is not a
	    // number throws NumberFormatException.
	    StringTokenizer sbufCentrals = new StringTokenizer(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CENTRALS_GROUPS_GN",rqHeader.getErrBundle()), ";");
        while (sbufCentrals.hasMoreTokens()){
            String sCentral = sbufCentrals.nextToken();
            lstCentralsGroupsGn.add(Long.valueOf(sCentral));		
        }	
        
	    //Peaje fijo repartido por potencia con los grupos configurados para la central
	    if("S".equals(repartirPorPotencia) && lstCentralsGroupsGn.contains(codCentral) && tipoOperacion.equals("PF")){
	    	
	    	//Obtener la lista de grupos configurados para la central - GN
	    	StringTokenizer sbufGroups = new StringTokenizer(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
									    "CMB_GROUPS_GN_CENTRAL_".concat(String.valueOf(codCentral)),rqHeader.getErrBundle()), ";");
	        while (sbufGroups.hasMoreTokens()){
	            String sGroup = sbufGroups.nextToken();
	            // Group codes come from a semicolon-separated constant named after the central
	            // code. A non-numeric token throws NumberFormatException.
	            listGroups.add(bdiElements.getGroup(Long.valueOf(sGroup)));
	        }	
	    }
	    //Grupos de la central por tecnologia
	    else{
	    	String codTipoGrupoCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
	    	listGroups = bdiElements.getGroupsByCentralTechnology(codCentral, codTipoGrupoCC);
	    }
	    
	    //Calculate N_Sumin
	    List<Long> listNSmin = new ArrayList<Long>() ;
    	    
	    //Suma de los fisicos de los suministradores del mes del ratio
	    double totalQuantSumin = 0;
	    
	    //Ver si hay mas de un suministrador
	    CencmbPrefacturas cmbPrefact = null;
	    List suministrador = new ArrayList();
	    for(int i=0; i<listSumin.size(); i++){
	    	suministrador = (List)listSumin.get(i);
	    	
	    	//Obtener la suma de todos los fisicos para estos suministradores que cuya fecha desde de su factura sea igual a la fecha del ratio.
	    	cmbPrefact = CencmbPrefacturas.read(rqHeader.getConn(), (Long)suministrador.get(3));
	    	// The total only counts supplier rows whose pre-invoice starts in the ratio month. The
	    	// distinct-supplier check below counts rows from every month.
	    	if(cmbPrefact != null && CenCmbDate.firstDay(cmbPrefact.getFecDesde()).equals(dateRatio))
	    		totalQuantSumin += (Double)suministrador.get(2);
	    	
	    	//Search for more than one supplier
	    	if(! listNSmin.contains((Long)suministrador.get(0)))
		    	listNSmin.add((Long)suministrador.get(0));
	    }
	    boolean masDeUnSumin = false;
	    // Two or more distinct supplier numbers switch the physical quantity to the
	    // per-supply-unit proration below. Repeated rows of the same supplier count once.
	    if(listNSmin.size() > 1)
	    	masDeUnSumin = true;
	    
	    //get the store for the central, if there is one
	    long codAlmacen = 0;
	    List listAlmacen = bdiElements.getStoresByCentral(codCentral);
	    if(! listAlmacen.isEmpty()){
	    	codAlmacen = ((CenCmbStores)listAlmacen.get(0)).getNCodAlmacen();
	    }

	    //Obtener las cantidades por unidad de suministro
	    //para el tipo, subtipo y combustible y periodo del ratio.
	    Map<Long, List<Double>> hmCantByUS = new HashMap<Long,List<Double>>();
	    hmCantByUS = CenCmbDeliveryUtil.getQuantityByUS(rqHeader.getConn(), tipoGN, subtipoGN, combusGN, CenCmbDate.firstDay(dateRatio),
	    		CenCmbDate.lastDay(dateRatio), rqHeader.getErrBundle(), codAlmacen, false);
	    
	    //Calcular el porcentaje de cada grupo según potencia
	    Map<Long, Double> hasPorGroupPot = new HashMap<Long, Double>();
	    hasPorGroupPot = CenCmbCommonProcessRatios.getPorcenPotencia(listGroups);
	    
	    //Operaciones por grupo
    	//Obtenemos los apuntes de la operación para este subtipo de combustible.
    	StringBuffer strWhere = new StringBuffer(500);
        strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
   	 	strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN);
	    
	    //Tipo de operación.
	    strWhere.append(" AND COD_TIPO_OPERACION = '").append(tipoOperacion).append("'");
	    
	    List lstApuntes = CencmbSapApuntes.search(rqHeader.getConn(), strWhere.toString(), "");
	    
	    //For each note we distribute its amount among the groups.
	    CencmbSapApuntes cmbApunteOpe = null;
	    boolean primerGrupo = true;
	    double importeDocuTotalPeaje = 0;
	    double importeEurTotalPeaje = 0;
	    for(int i=0; i<lstApuntes.size(); i++){
	    	cmbApunteOpe = (CencmbSapApuntes)lstApuntes.get(i);
	    	
	    	// These totals must be read before the first group overwrites the note's amounts,
	    	// because every group's share is computed from them. For example, a 1000.00 total
	    	// split 60/40 gives 600.00 and 400.00.
	    	importeDocuTotalPeaje = cmbApunteOpe.getImporteDocu();
	    	importeEurTotalPeaje = cmbApunteOpe.getImporteEur();
	    	primerGrupo = true;
	    
	    	//Suma del reparto de la operación, para la comprobación al final de su correcto reparto.
		    double sumaRepartoOpe = 0.0;
	    	
	    	//Obtener los porcentages por grupos para la unidad de suministro de esta operación
	    	//para esta central, tipo, subtipo y combustible.
		    Map<Long, Double> hasPorGroup = new HashMap<Long, Double>();
	    	
		    //Get the percentage by groups.
	    	if(cmbApunteOpe.isNullNPrefacturas()){
	    		hasPorGroup = CenCmbConsumeUtil.getPorcGroupUS(rqHeader.getConn(), 
					listGroups, dateRatio, cmbApunteOpe.getCodCentral(), tipoGN, subtipoGN, 
					combusGN, company, rqHeader.getErrBundle(), cmbApunteOpe.getNUnidadSumin());
	    	}
	    	else{
    			CencmbPrefacturas cmbPF = CencmbPrefacturas.read(rqHeader.getConn(), cmbApunteOpe.getNPrefacturas());
    			// A missing pre-invoice falls through to the ratio-month percentages.
    			if(cmbPF != null && !CenCmbDate.firstDay(cmbPF.getFecDesde()).equals(dateRatio)){
    				//Prefactura de otro mes: porcentajes del mes de la prefactura.
    				hasPorGroup = CenCmbConsumeUtil.getPorcGroupUS(rqHeader.getConn(), 
        								listGroups, CenCmbDate.firstDay(cmbPF.getFecDesde()), codCentral, tipoGN, subtipoGN, 
        								combusGN, company, rqHeader.getErrBundle(), cmbPF.getNUnidadSumin());
    			}
    			else{
    				hasPorGroup = CenCmbConsumeUtil.getPorcGroupUS(rqHeader.getConn(), 
    						listGroups, dateRatio, cmbApunteOpe.getCodCentral(), tipoGN, subtipoGN, 
    						combusGN, company, rqHeader.getErrBundle(), cmbApunteOpe.getNUnidadSumin());
        		}		
	    	}		

		    //The first group modifies the original note, the rest of the groups get a new note.
		    int numGrupos = 0;
		    for (Iterator iter = hasPorGroup.keySet().iterator(); iter.hasNext();) {
		       grupo = (Long) iter.next();
		       numGrupos++;
		       porcentageCant = hasPorGroup.get(grupo).doubleValue();
		       porcentagePot = hasPorGroupPot.get(grupo).doubleValue();
		    	
		       // The first group rewrites the original note in place and every other group gets an
		       // inserted copy. The original note therefore ends up holding only the first group's
		       // share, not the total. The totals were captured before the loop for that reason.
		       if(primerGrupo){
		    
			       //modify the note
		    	   //Poner el grupo
		    	   cmbApunteOpe.setCodGrupo(grupo);
		    	   
		    	   // Power percentages are used only for the literal "PF" operation with
		    	   // REPARTIR_PEAJES_FIJOS_POTENCIA set to "S". Every other case splits by
		    	   // quantity percentage.
		    	   if(tipoOperacion.equals("PF") && "S".equals(repartirPorPotencia)){
	    	    	   // Porcentaje por potencia
		    		   cmbApunteOpe.setImporteDocu(importeDocuTotalPeaje*porcentagePot/100);
			    	   cmbApunteOpe.setImporteEur(importeEurTotalPeaje*porcentagePot/100);
		    	   }
		    	   else{
	    	    	   // Porcentaje por cantidad
		    		    cmbApunteOpe.setImporteDocu(importeDocuTotalPeaje*porcentageCant/100);
				    	cmbApunteOpe.setImporteEur(importeEurTotalPeaje*porcentageCant/100);
		    	   }
		    	   
		    	   //Sumar al total del reparto
		    	   sumaRepartoOpe+= cmbApunteOpe.getImporteEur();
					    	   
		    	   //Asignar concepto agregado.
		    	   //En función del grupo, concepto que tienen configurado en la tabla de la operación, para suministradores
		    	   //de este combustible y subtipo en esta central.
		    	   cmbApunteOpe = aplicarConceptoAgregado(rqHeader.getConn(),cmbApunteOpe,tipoOperacion,codCentral,grupo,subtipoGN, rqHeader.getErrBundle());
					    	   
		    	   //calcular la cantidad física para el apunte
	    	       cmbApunteOpe.setCantidadFisica(getQuantityGroup(rqHeader.getConn(), grupo, tipoGN, subtipoGN,
	    	    		   combusGN, bdiElements, cmbApunteOpe.getNPrefacturas(), rqHeader.getErrBundle()));

	    	       //Si hay mas de un suministrador se debe prorratear.
	    	       if(masDeUnSumin){
					    		    
					   //Obtener de la estructura las cantidades
					   //correspondiente a la unidad de suministro del apunte para poder aplicar la cantidad.
	    	    	   List<Double> listValues = hmCantByUS.get(cmbApunteOpe.getNUnidadSumin());
					   // For example, a supply unit with 5000 and a group at 40% gets 2000. If no
					   // quantity is mapped for the unit, the group consumption set above is kept.
					   if(listValues != null && ! listValues.isEmpty()){
						   cmbApunteOpe.setCantidadFisica((listValues.get(0))*porcentageCant/100);
					   }		
				   }
			       
		    	   //No se reporta cantidad física para los peajes fijos, variables o IG
			       //cuya prefactura no es del mes del ratio.
			       if(tipoOperacion.equals("PF") || tipoOperacion.equals("PV") || tipoOperacion.equals("IG")){

			           //vemos la fecha de su prefactura
			    	   if(! isPrefactMonthRatio(rqHeader.getConn(), cmbApunteOpe.getNPrefacturas(), dateRatio)){
				    		// Amounts are still distributed. Only the physical quantity is dropped
				    		// for out-of-month pre-invoices.
				    		cmbApunteOpe.setCantidadFisica(0);
				    	}
			       	}
			       
			       //Marcar la nota como regularización si lo es.
			       cmbApunteOpe = isRegularization(rqHeader.getConn(), cmbApunteOpe, rqHeader.getErrBundle());
			       
	    	       //modificar el apunte original para este grupo
	    	       cmbApunteOpe.update(rqHeader.getConn());
			    		    
	    	       //Generar los apuntes de regularizacion de ese grupo.
                   newNoteByRegul(cmbApunteOpe, grupo, masDeUnSumin, totalQuantSumin,
			    	   		listSumin, dateRatio, bdiElements, tipoOperacion, nRatiosConsumo, rqHeader);
			    	
		    	   // Every later key in the map takes the else branch and creates a new note.
		    	   primerGrupo = false; //no es la primera vez
		       }
		       else{
					    	   
	    		   // The copy starts from the first group's note after it was updated, so every
	    		   // field not reset below (concepts, regularization flag, text) begins with that
	    		   // group's values.
	    		   CencmbSapApuntes newApuntePeaje = cmbApunteOpe.copy();
				   newApuntePeaje.newId(rqHeader.getConn());
				   newApuntePeaje.setCodGrupo(grupo);
					    	   
				   if(tipoOperacion.equals("PF") && "S".equals(repartirPorPotencia)){
				    	 // Porcentaje por potencia
						 newApuntePeaje.setImporteDocu(importeDocuTotalPeaje*porcentagePot/100);
						 newApuntePeaje.setImporteEur(importeEurTotalPeaje*porcentagePot/100);
					   }
				   else{
	    	    	   // Porcentaje por cantidad
						 newApuntePeaje.setImporteDocu(importeDocuTotalPeaje*porcentageCant/100);
						 newApuntePeaje.setImporteEur(importeEurTotalPeaje*porcentageCant/100);
					 }
					    	   
				   //Suma del reparto de la operación; en el último grupo se ajusta la diferencia
				   //con el importe total del apunte original.
				   sumaRepartoOpe+= newApuntePeaje.getImporteEur();
				   // The last group takes whatever the EUR split is short of or over the original
				   // EUR amount. For example, 100.00 over three groups at 33.33% gives 33.33 each
				   // and a sum of 99.99, so the last note gets 33.34. "Last" means last in HashMap
				   // iteration order. With a single group this branch never runs, so that group
				   // keeps total times its percentage with no correction.
				   if(hasPorGroup.size() == numGrupos && importeEurTotalPeaje-sumaRepartoOpe != 0){
					    		 
				    	 newApuntePeaje.setImporteDocu(newApuntePeaje.getImporteDocu() + (importeEurTotalPeaje-sumaRepartoOpe)*importeDocuTotalPeaje/importeEurTotalPeaje);
				    	 newApuntePeaje.setImporteEur(newApuntePeaje.getImporteEur() + (importeEurTotalPeaje-sumaRepartoOpe));
				   }					    	   
					    	   
	    	       //Asignar concepto agregado.
	    	       //En función del grupo, concepto que tienen configurado en la tabla de la operación, para suministradores
		    	   //de este combustible y subtipo en esta central.
	    	       newApuntePeaje = aplicarConceptoAgregado(rqHeader.getConn(), newApuntePeaje, tipoOperacion, codCentral, grupo, subtipoGN, rqHeader.getErrBundle());
					    		 
		    	   //calcular la cantidad física para el apunte
		    	   newApuntePeaje.setCantidadFisica(getQuantityGroup(rqHeader.getConn(), grupo, tipoGN, subtipoGN,
		    			   combusGN, bdiElements, newApuntePeaje.getNPrefacturas(), rqHeader.getErrBundle()));

		    	   //Si hay mas de un suministrador se debe prorratear. 
		    	   if(masDeUnSumin){
					    		    
					    //Obtener de la estructura las cantidades
					    //correspondiente a la unidad de suministro del apunte para poder aplicar la cantidad.
		    		   List<Double> listValues = hmCantByUS.get(newApuntePeaje.getNUnidadSumin());
					   if(listValues != null && ! listValues.isEmpty()){
						   newApuntePeaje.setCantidadFisica((listValues.get(0))*porcentageCant/100);
					   }		
		    	   }
			       
		    	   //No se reporta cantidad física para los peajes fijos, variables o IG
			       //cuya prefactura no es del mes del ratio.
			       if(tipoOperacion.equals("PF") || tipoOperacion.equals("PV") || tipoOperacion.equals("IG")){
		                
		        	   //vemos la fecha de su prefactura
			    	   if(! isPrefactMonthRatio(rqHeader.getConn(), newApuntePeaje.getNPrefacturas(), dateRatio)){
				    		newApuntePeaje.setCantidadFisica(0);
				    	}
			       	}	
			       
   	    		   //Marcar la nota como regularización si lo es.
				   newApuntePeaje = isRegularization(rqHeader.getConn(), newApuntePeaje, rqHeader.getErrBundle());
    	    	   
				   //insertar el apunte de la operación para este grupo.
			       newApuntePeaje.insert(rqHeader.getConn());
			       
			       //Generar los apuntes de regularizacion de ese grupo.
			       newNoteByRegul(newApuntePeaje, grupo, masDeUnSumin, totalQuantSumin, listSumin, dateRatio,
			    		          bdiElements, tipoOperacion, nRatiosConsumo, rqHeader);
		       }
		    } 
	    }
    	
    	log.trace("Fin repartirOperacionPorGrupo operacion = " + tipoOperacion);
    }

    /**
     * Indicar si la prefacturas es de la misma fecha (mes) de ratio
     * @param conn
     * @param nPrefacturas
     * @param datRatio
     * @return
     * @throws SQLException 
     * @throws BusinessRuleException 
     */
    public static boolean isPrefactMonthRatio(Connection conn, long nPrefacturas, Date datRatio) throws SQLException, BusinessRuleException{
    	
    	boolean isMonthRatio = false;
    	
    	CencmbPrefacturas cmbPrefact = CencmbPrefacturas.read(conn, nPrefacturas);
    	// A missing pre-invoice counts as not in the ratio month. datRatio is compared against a
    	// first-of-month date, so it must itself be the first day of the month.
    	if(cmbPrefact != null){
    		
    		Date dateFactura = CenCmbDate.firstDay(cmbPrefact.getFecDesde());
    		
    		if(CenCmbDate.compareDate(dateFactura, datRatio) == 0){
    			isMonthRatio = true;
    		}
    	}
    	
    	return isMonthRatio;
    }
    
    /**
     * Metodo para que una operacion se reparta proporcionalmente según a las cantidades del resto de unidades de suministro.
     * @param quantityIni
     * @param totalQuantSumin
     * @param nSumin
     * @param listSumin
     * @param conn
     * @param dateRatio
     * @return
     * @throws SQLException 
     */
	public static double applyQuantitySumin(double quantityIni, double totalQuantSumin, long nSumin, List listSumin,
											Connection conn, Date dateRatio) throws SQLException {
		double quantityApply = 0.0;
		
		List listSuministrador = new ArrayList();
		double cantSumin = 0.0;
		long nSuministrador = 0;
		
		double porcentage = 0.0;
		
			//Tenemos que ver a que suministrador corresponde.
			CencmbPrefacturas cmbPrefact = null;
			// Only rows whose pre-invoice starts in the ratio month are considered, and the first
			// row of the supplier wins. If none matches, the percentage stays 0 and the result is
			// 0.
			for(int i=0; i< listSumin.size(); i++){
				listSuministrador = (List)listSumin.get(i);
				nSuministrador = (Long)listSuministrador.get(0);
				cantSumin = (Double)listSuministrador.get(2);
				
				//Obtener solo los que coincidan con la fecha de ratio.
				cmbPrefact = CencmbPrefacturas.read(conn, (Long)listSuministrador.get(3));
				if(CenCmbDate.firstDay(cmbPrefact.getFecDesde()).equals(dateRatio)){
	
					if(nSumin == nSuministrador){
						
						//lo que se tiene que aplicar a la cantidad física es el porcentaje del suministrador
						//sobre la cantidad física total.
						porcentage = (cantSumin*100)/totalQuantSumin;
		
						//Dejo de recorrerlo al encontrar el suministrador.
						break;
					}
				}
			}
		
		quantityApply = (quantityIni*porcentage)/100;
		
		return quantityApply;
	}
	
	/**
	 * Cálculo de la cantidad física asociada a un grupo para el periodo de la prefactura.
	 * @param conn
	 * @param codGrupo
	 * @param typeGN 
	 * @param subtypeGN 
	 * @param fuelGN 
	 * @param bdiElements 
	 * @param nPrefacturas 
	 * @param bundle 
	 * @return
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 */
	public static double getQuantityGroup(Connection conn, long codGrupo, long typeGN, long subtypeGN, 
										  long fuelGN, CenCmbBdiElements bdiElements, long nPrefacturas, 
										  ResourceBundle bundle) throws SQLException, BusinessRuleException {
		
		double quantity = 0;
		
		StringBuffer strWhere = new StringBuffer(500);
		CencmbPrefacturas cmbPrefactura = CencmbPrefacturas.read(conn, nPrefacturas);
		// Without a pre-invoice the quantity is 0. The period runs from the first day of the
		// FEC_DESDE month to the last day of the FEC_HASTA month.
		if(cmbPrefactura != null){
			Date fecDesde = CenCmbDate.firstDay(cmbPrefactura.getFecDesde());
			Date fecHasta = CenCmbDate.lastDay(cmbPrefactura.getFecHasta());
            
			//Obtener los elementos de almacenamiento del grupo.
			String storElement = "(";
		    List storElements = bdiElements.getStorageElementsByGroupTSC(conn,codGrupo,typeGN,subtypeGN,fuelGN);
		    for(int i=0; i<storElements.size(); i++){
		    	CenCmbStorageElements cmbStorElement = (CenCmbStorageElements) storElements.get(i);
		    	if(i>0){
		    		storElement += ",";
		    	}
		    	storElement += cmbStorElement.getNCodElemAlmac();
		    }
		    storElement += ")";
		    	
			//ver si la central usa la cantidad facturable.
			boolean cantFact = CenCmbCommonPreBill.billableQuantityCentral(conn,
					                                                       bdiElements.getCodCentralByGroup(codGrupo),
			                                                               typeGN,subtypeGN,fuelGN,
			                                                               bdiElements.getCompany(),bundle);
						
			// Consumptions already regularized (FEC_REGUL set) are left out, so they are not
			// counted twice.
			strWhere.append("COD_GRUPO = ").append(codGrupo)
			        .append(" AND COD_ELEM_ALMAC_SIMPLE IN ").append(storElement)
			        .append(" AND FEC_HOR_CONSUMO >= TO_DATE('").append(CenCmbDate.getDateString(fecDesde)).append("', 'YYYY-MM-DD')")
			        .append(" AND FEC_HOR_CONSUMO < TO_DATE('").append(CenCmbDate.getDateString(fecHasta)).append("', 'YYYY-MM-DD') + 1")
			        .append(" AND FEC_REGUL IS NULL");
			
			//Calcular la cantidad física facturable.
			if(cantFact){
				quantity = CencmbConsumos.sumCantidadFacturable(conn, strWhere.toString());
			}
			else{
				quantity = CencmbConsumos.sumCantidad(conn, strWhere.toString());
			}
		}
		
		return quantity;
	}
	
    /**
     * Borrar los apuntes CC-EC de gas si el parametro MEJ_SIMPLIFICAR_APUNTES_SAP esta a S.
     * @param conn
     * @param userId
     * @param errorBundle
     * @param nRatiosConsumo
     * @param listSumin
     * @param datFecRatio 
     * @throws BusinessRuleException 
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     */
    public static void deleteNotesCCECGas(Connection conn, long userId, ResourceBundle errorBundle, long nRatiosConsumo, List listSumin, Date datFecRatio) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    	
    	Log log = Log.getInstance();
    	log.trace("Inicio deleteNotesCCECGas");
    	
    	String mejSimpApuntes = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "MEJ_SIMPLIFICAR_APUNTES_SAP",errorBundle);
	    long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);
	    String typeOperationEC = CenCmbShared.getGlobalCteString(conn, 
				                     												"CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES",errorBundle);
	    String typeOperationCC = CenCmbShared.getGlobalCteString(conn, 
                    												"CMB_SIE_CC_TIPO_OPER_CO",errorBundle);
		
		// The switch is read per user. With any value other than "S", nothing is deleted.
		if ("S".equals(mejSimpApuntes)){
			
			//Obtenemos todos los apuntes EC y CC de gas de este ratio
			StringBuffer strWhere = new StringBuffer(300);
			strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo)
			.append(" AND COD_TIPO_OPERACION IN ('").append(typeOperationEC)
			.append("','").append(typeOperationCC).append("') AND N_COMBUSTIBLE = ").append(combusGN);

			List notesList = CencmbSapApuntes.search(conn,strWhere.toString(),null);
		    CencmbSapApuntes cmbSapApuntes = null;
		    
		    //Borrar
		    for (int i = 0; i < notesList.size(); i++) {
		    	cmbSapApuntes = (CencmbSapApuntes) notesList.get(i);
		    	cmbSapApuntes.delete(conn);
		    }
		}
        
        log.trace("Fin deleteNotesCCECGas");
    }    

	/**
	 * Para apuntes de tipo CU gas se debe actualizar el campo N_PREFACTURAS.
	 * @param conn
	 * @param nRatiosConsumo
	 * @param typeOpeCU
	 * @param combusGN 
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void updateNPrefactNotesCUgn(Connection conn,long nRatiosConsumo,String typeOpeCU,
			long combusGN) throws SQLException, GcgcCorruptedRegisterException {
		
		Log log = Log.getInstance();
		log.trace("Inicio updateNPrefactNotesCUgn");
		
		//Buscar todos los apuntes de esa operación que no son regularizacion.
		StringBuffer strWhereCU = new StringBuffer(200);
		strWhereCU.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo)
		.append(" AND COD_TIPO_OPERACION = '").append(typeOpeCU).append("'")
		.append(" AND N_COMBUSTIBLE = ").append(combusGN)
		.append(" AND (REGULARIZACION IS NULL OR REGULARIZACION = 0)");
		List listSapCU = CencmbSapApuntes.search(conn, strWhereCU.toString(), null);
		CencmbSapApuntes cmbSapApuntes = null;
		
	    for (int i = 0; i < listSapCU.size(); i++) {
	    	cmbSapApuntes = (CencmbSapApuntes) listSapCU.get(i);
	    	
	    	//Si el campo de prefacturas está indefinido
	    	//Ponemos la factura de combus y ponemos su asignación.
	    	if(cmbSapApuntes.isNullNPrefacturas() || cmbSapApuntes.getNPrefacturas() == 0){
	    		
	    		//Obtener la factura de combus de esa unidad
	    		CencmbPrefacturas cmPFcmb = CenCmbPayUtil.getPrefacCombByUs(conn, nRatiosConsumo,
	    				cmbSapApuntes.getNUnidadSumin());
	    		if(cmPFcmb != null){
	    		
		    		//ponerle el número de prefactura y la asignación.
		    		cmbSapApuntes.setNPrefacturas(cmPFcmb.getNPrefacturas());
		    		cmbSapApuntes.setAsignacion(cmPFcmb.getCodPrefac());
		    		
		    		//comprobar si contiene el suministrador, si no se lo ponemos.
		    		if(cmbSapApuntes.isNullNSumin() || cmbSapApuntes.getNSumin() == 0){
		    			CencmbConceptosMarco cmCM = CencmbConceptosMarco.read(conn, cmPFcmb.getNConceptosMarco());
		    			cmbSapApuntes.setNSumin(cmCM.getNSumin());
		    		}
					cmbSapApuntes.update(conn);
	    		}
	    	}
        }
	    
	    log.trace("Fin updateNPrefactNotesCUgn");
	}

	/**
	 * Para suministradores de gas se debe cambiar la unidad de medida de MWh a KWh.
	 * @param conn
	 * @param userId
	 * @param errorBundle
	 * @param nRatiosConsumo
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void changeUnitGN(Connection conn, long userId, ResourceBundle errorBundle, long nRatiosConsumo) throws BusinessRuleException, 
	SQLException, GcgcCorruptedRegisterException {
	
		//1. Obtener si el parametro MEJ_SIMPLIFICAR_APUNTES_SAP esta a S.
		//2. Para los apuntes de gas.
		//   -Si la unidad de consumo es MWh cambiarla a KWh.
		// 	 -La cantidad física cambiarla por cantidad fisica * 1000 si tiene.
	
		String mejSimpApuntes = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "MEJ_SIMPLIFICAR_APUNTES_SAP",errorBundle);
	    long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);
	    long codUnitMWh = CenCmbShared.getGlobalCteLong(conn, "CMB_MWh", errorBundle);
	    long codUnitKWh = CenCmbShared.getGlobalCteLong(conn, "CMB_KWh", errorBundle);
		
	    // The conversion applies only to gas notes still in MWh, so running it again does not
	    // multiply twice. For example, 2.5 MWh becomes 2500 kWh. Notes with a null quantity keep
	    // it null.
	    if ("S".equals(mejSimpApuntes)){
			
			//Obtenemos todos los apuntes de que correspondan al gas en MWh
			String strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND N_COMBUSTIBLE = " + combusGN + " AND COD_UNIDAD_FISICA = " + codUnitMWh;

			List notesList = CencmbSapApuntes.search(conn,strWhere,null);
		    CencmbSapApuntes cmbSapApuntes = null;
		    
		    //Cambiar unidad de consumo a KWh.
		    for (int i = 0; i < notesList.size(); i++) {
		    	cmbSapApuntes = (CencmbSapApuntes) notesList.get(i);
		    	cmbSapApuntes.setCodUnidadFisica(codUnitKWh);
		    	
		    	//Actualizar la cantidad física si la hay
		    	if(!cmbSapApuntes.isNullCantidadFisica())
		    		cmbSapApuntes.setCantidadFisica(cmbSapApuntes.getCantidadFisica()*1000);
		    	
		    	cmbSapApuntes.update(conn);
		    }
		}		
	}	
	
	/**
	 * Obtenemos los datos de suministro de los apuntes EC de gas del ratio.
	 * @param conn
	 * @param errorBundle
	 * @param nRatiosConsumo
	 * @param withRegul 
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException 
	 */
	public static List getNSumin(Connection conn, ResourceBundle errorBundle,long nRatiosConsumo, boolean withRegul) 
																			  throws BusinessRuleException, SQLException {

	    //Recorrer todas las notas SAP de EC de GN.
	    long nSumin = 0;
	    long nUnidadSumin = 0;
	    double cantidad = 0;
	    long nPrefacturas = 0;	
	    String asignacion = "";
	    double impPrefact = 0;
	    
	    //Obtenemos el subtipo de combustible GN.
	    String subtipoGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN",errorBundle);
	    
	    //Tipo de operacion EC
	    String typeOperationEC = CenCmbShared.getGlobalCteString(conn, 
																 "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES",errorBundle);
    	
    	List listSuministradores = new ArrayList();
    	List listSumin = new ArrayList(3);
    	
		StringBuffer strWhere = new StringBuffer(1000);
	    strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo)
	            .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN)
	            .append(" AND COD_TIPO_OPERACION = '").append(typeOperationEC).append("' ");
		
	    List listApuntesEC = CencmbSapApuntes.search(conn, strWhere.toString(), null);
	    CencmbSapApuntes cmbSapApuntes = null;
	    
	    for(int i=0; i<listApuntesEC.size(); i++){
		    
	    	cmbSapApuntes = (CencmbSapApuntes)listApuntesEC.get(i);
		    nSumin = cmbSapApuntes.getNSumin();
		    nUnidadSumin = cmbSapApuntes.getNUnidadSumin();
		    cantidad = cmbSapApuntes.getCantidadFisica();
		    nPrefacturas = cmbSapApuntes.getNPrefacturas();
		    asignacion = cmbSapApuntes.getAsignacion();
		    impPrefact = cmbSapApuntes.getImporteEur();
		    
		    boolean insertSumin = true;
		    
		    //Obtener el ratio
		    CencmbRatiosConsumo cmbRatio = CencmbRatiosConsumo.read(conn, nRatiosConsumo);
		    
		    //Obtener la factura.
		    CencmbPrefacturas cmbPref = CencmbPrefacturas.read(conn, nPrefacturas);
		    
		    //Sin regularizaciones se descartan las facturas que no son del mes del ratio.
		    if(cmbPref != null && !withRegul &&
		      !CenCmbDate.firstDay(cmbPref.getFecDesde()).equals(cmbRatio.getFecRatio())){
		    	insertSumin = false;
		    }
		    
		    if(insertSumin){
			    
	    		//Generar un array con los datos del suministro.
			    listSumin = new ArrayList(6);
		    	listSumin.add(new Long(nSumin));
			    listSumin.add(new Long(nUnidadSumin));
			    listSumin.add(new Double(cantidad));
			    listSumin.add(new Long(nPrefacturas));
			    listSumin.add(asignacion);
			    listSumin.add(new Double(impPrefact));
			    listSuministradores.add(listSumin);
		    }
	    }

		return listSuministradores;
	}
	
}
