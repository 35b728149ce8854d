package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbExistencesUtil;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbTransitosUtil;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Builds SAP notes for consumption ratios: one per purchase value row, plus TR, purchase-sale and
 * trasvase mirror notes derived from it.
 */
public class CenCmbSapTransit 
{  
    
    /**
     * These static fields are loaded only by calculateNotesSap and are read by insertNotesSap,
     * getPreloadCost and getNSumin. Calling those methods before calculateNotesSap sees the -1 and
     * empty defaults. Values are shared by every caller, and the last call to calculateNotesSap
     * wins.
     */
    private static String strOperationEC="";    
    private static String strOperationEI="";   
    private static long typeCoalImport=-1;
    private static long subtypeCoalImport=-1;
    private static long typeCoalImportCv=-1;
    private static long subtypeCoalImportCv=-1;
    private static String typeOperationEP="";
    private static String typePrefacLIB="";
    private static String typePrefacSER="";        
    
    /**
     * Calcula las notas sap 
     *    
     * @param conn                      Conexion a la base de datos.
     * @param nRatiosConsumo            Identificador del ratio de consumo
     * @param log          	            Trazas de la aplicacion.
     * @param nUsuario                  Usuario
     * @param codCentral                Codigo de la central 
     * @param datFecRatio               Fecha final del ratio de consumo     
     * @param errorBundle               Resource de mensajes de error
     * @param cmbBdiElements            Objeto con los ids de los elementos del bdi
     * @param classDocument         			Clase de documento a generar     
     * @throws Exception Excepcion general.
     * 
     */
    public static void calculateNotesSap(Connection conn, long nRatiosConsumo, Log log, long nUsuario, long codCentral, 
    		 java.sql.Date datFecRatio, ResourceBundle errorBundle, CenCmbBdiElements cmbBdiElements, String classDocument) throws Exception
    {
        //Entrada por compra 
        log.trace("Start CenCmbSapTransit.calculateNotesSap");
        boolean insertNote = false;
        boolean trasvase = false;
        
        // Only the value "S" enables trasvase handling below.
        String strMejTrasvase = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbBdiElements.getCompany(), "MEJ_TRAVASES", errorBundle);
        
        // Obtencion de los estados de sumin. unit que consideramos para cargar la nota sap (Cerrado, ...)
        String typeOutputExistCent = CenCmbShared.getGlobalCteString(conn, "CMB_TYPE_OUTPUT_EXIST_CENT", errorBundle); // Tipo salida de existencia central        
        String stateClose = CenCmbShared.getGlobalCteString(conn, "CMB_su_state_cer", errorBundle);
        String stateNotSend = CenCmbShared.getGlobalCteString(conn, "CMB_note_state_no_send", errorBundle);
        long coinEuro = CenCmbShared.getGlobalCteLong(conn, "CMB_GP_currency_euro", errorBundle);
        String referenciaSAP = CenCmbShared.getGlobalCteString(conn, "TRASPASOS", errorBundle);
        //obtiene los tipos de operacion de entrada central
        strOperationEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle); // Entrada Central
        strOperationEI = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_EC_IE", errorBundle); // Entrada Central Importación Internacional
        //obtiene la lista de los atributos tipo y subtipo de combustible de Carbón Importacion
        typeCoalImport = CenCmbShared.getGlobalCteLong(conn, "CMB_TYPE_COAL_IMPORT", errorBundle);
        subtypeCoalImport = CenCmbShared.getGlobalCteLong(conn, "CMB_SUBTYPE_COAL_IMPORT", errorBundle);  
        //obtiene la lista de los atributos tipo (cv)y subtipo (cv) de combustible de Carbón Importacion
        typeCoalImportCv = CenCmbShared.getGlobalCteLong(conn, "CMB_fuel_type_coal_import_cv", errorBundle);
        subtypeCoalImportCv = CenCmbShared.getGlobalCteLong(conn, "CMB_fuel_subtype_coal_import_cv", errorBundle);        
        //obtiene el tipo operación entrada por puerto
        typeOperationEP = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", errorBundle);
        typePrefacSER = CenCmbShared.getGlobalCteString(conn, "CMB_su_concept_service", errorBundle);
        typePrefacLIB = CenCmbShared.getGlobalCteString(conn, "CMB_su_concept_free", errorBundle);  
        
        String srtCostesCentralTransitos = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbBdiElements.getCompany(), "MEJ_COSTES_CENTRAL_A_TRANSITOS", errorBundle);
        // Centrales con operaciones EI
        List<String> listCentralesConOpeEI = new ArrayList<String>();
    	String cmbCentralesConOpeEI = CenCmbShared.getGlobalCteString(conn, "CMB_CENTRAL_CON_OPERACIONES_EI", errorBundle);
    	// The comma-separated codes are compared as strings with String.valueOf(codCentral).
    	// Tokens are not trimmed, so each one must match the decimal code exactly.
    	StringTokenizer stOperations = new StringTokenizer(cmbCentralesConOpeEI,",");
    	while (stOperations.hasMoreTokens())
    		listCentralesConOpeEI.add(String.valueOf(stOperations.nextToken()));

    	StringBuffer strWhere = new StringBuffer(1000);	
	    strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);	    

		String strStores = CenCmbSapUtil.getStoragesByCentral(cmbBdiElements, codCentral);
		// An empty result means no store filter. Otherwise the text is appended right after the
		// column name, so it must begin with an SQL operator.
		if (!strStores.equals(""))
			strWhere.append(" AND COD_ALMACEN ").append(strStores);
	    List lstValorCompraUS = CencmbValorCompraUs.search(conn, strWhere.toString(), ""); 
	    for (int i = 0; i < lstValorCompraUS.size(); i++) 
	    {
	        // Reset for every row so a previous unit's decision does not carry over.
	        insertNote = false;
	        CencmbValorCompraUs cmbValorCompraUs = (CencmbValorCompraUs) lstValorCompraUS.get(i);
	        CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, cmbValorCompraUs.getNUnidadSumin());
	        //obtiene los subministros cuyo estado es Cerrado y estan en un periodo de cierre contable
	        if(cmbUnidadSumin.getCodEstado().equals(stateClose) && (cmbUnidadSumin.getFecCierreContable().equals(datFecRatio)
	                || (cmbUnidadSumin.getFecCierreContable().after(datFecRatio) && 
	                		cmbUnidadSumin.getFecCierreContable().before(CenCmbDate.calculaFecha(datFecRatio, "MEN",1)))))
	        {
	            insertNote = true;
	        }
	        //obtiene las unidades de suministro con coste estimado periodo distinto de cero
	        if(cmbValorCompraUs.getCosteEstimadoPer()!=0)
	        {
	            insertNote = true; 
	        } 
	        //obtiene las unidades de suministro con coste regularizacion compras distinto de cero
	        if(cmbValorCompraUs.getCosteRegulCompras()!=0)
	        {
	            insertNote = true;
	        }
	        
	        // A note is written only for units that have transit or are of type EA, and only when
	        // at least one of the three checks above held.
	        if (insertNote && (CenCmbSapUtil.hasTransit(conn, cmbUnidadSumin.getNUnidadSumin()) || cmbUnidadSumin.getCodTipoUdSumin().equals("EA")))
	        {  
	    		// Reset per unit, because trasvase only applies to EA units leaving central stock
	    		// outside EI centrals.
	    		trasvase = false;
	        	//Las unidades de suministro EA con salida de existencia central se tratan como trasvase,
	    		//salvo en centrales con operaciones EI o si no esta activo el parametro de trasvases
	            if (cmbUnidadSumin.getCodTipoUdSumin().equals("EA") && cmbUnidadSumin.getTipoSalida().equals(typeOutputExistCent) && 
	            		!listCentralesConOpeEI.contains(String.valueOf(codCentral)) && "S".equals(strMejTrasvase))
	            	trasvase = true;
	            insertNotesSap(conn, nUsuario, nRatiosConsumo, codCentral, datFecRatio, errorBundle, cmbValorCompraUs, cmbUnidadSumin, coinEuro, referenciaSAP, stateNotSend, classDocument, srtCostesCentralTransitos, listCentralesConOpeEI, trasvase, cmbBdiElements);
	        }
	    }

	    // Caso en que no hay almacen para las unidades de sumin. que pasan a ventas, se crea el apunte de TR no incluido en el anterior recorrido
	    String strFind = "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND COD_ALMACEN IS NULL";	    
	    lstValorCompraUS = CencmbValorCompraUs.search(conn, strFind, "");
	    for (int i = 0; i < lstValorCompraUS.size(); i++) 
	    {
	    	CencmbValorCompraUs cmbValorCUS = (CencmbValorCompraUs)lstValorCompraUS.get(i);
	    	CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, cmbValorCUS.getNUnidadSumin());
	    	if (cmbUS.getCodTipoUdSumin().equals("VE"))
	    		insertNotesTransitos(conn, nRatiosConsumo, datFecRatio, cmbUS, cmbValorCUS.getComprasPeriodoExist(), nUsuario, errorBundle, coinEuro, classDocument, cmbBdiElements);
	    }
	    log.trace("End CenCmbSapTransit.calculateNotesSap");	    	    	
    }
    
    /**
     * Crea las apuntes de ventas desde la central y desde los elementos de almacen.
     *    
     * @param conn                      Conexion a la base de datos.
     * @param nRatiosConsumo            Identificador del ratio de consumo
     * @param datFecRatio               Fecha final del ratio de consumo     
     * @param cmbUS                     Unidad de suministro
     * @param cantidad                  Cantidad fisica del apunte
     * @param idUser                    Usuario
     * @param bundle                    Resource de mensajes de error
     * @param coinEuro                  Moneda del sistema
     * @param classDocument         			Clase de documento a generar     
     * @param bdiElem                   Objeto con los ids de los elementos del bdi
     * @throws BusinessRuleException Error de negocio.
     * @throws SQLException Error de base de datos.
     * @throws GcgcCorruptedRegisterException Registro corrupto.
     * 
     */
    private static void insertNotesTransitos(Connection conn, long nRatiosConsumo, java.sql.Date datFecRatio, CencmbUnidadSumin cmbUS, 
    		double cantidad, long idUser, ResourceBundle bundle, long coinEuro, String classDocument, CenCmbBdiElements bdiElem) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {  
        Log log = Log.getInstance();
        log.trace("Inicio insertNotesTransitos + " + cmbUS.getCodUdSumin());
        
		String strTRfromORIN = CenCmbParamFuncComb.getParamStringByUser(conn, idUser, "GENERAR_TR_POR_VENTAS_DESDE_OR_IN", bundle); 
        
		 String stateNotSend = CenCmbShared.getGlobalCteString(conn, "CMB_note_state_no_send", bundle);
       
        java.sql.Date datToday = new java.sql.Date(new java.util.Date().getTime());
        String strDate = CenCmbDate.getDateString(datFecRatio, "yyyyMMdd");  
        List listME = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + cmbUS.getNUnidadSumin(), "");
        CencmbMarcosEntrega cmbME = null;
        if (!listME.isEmpty())
        	cmbME = (CencmbMarcosEntrega)listME.get(0);
        
        long codCentralExp = 0;
        long codElemAlmacExp = 0;
        CencmbMarcosEntrega cmbMEExp = null;
        // With no expedition supply unit, the central and storage element come from the expedition
        // store of the unit's frame. Otherwise they come from the previous frame, and only when
        // that frame is EC. In every other case both stay 0.
        if (cmbME != null && cmbME.isNullNUnidadSuminExped()) {
        	codCentralExp = bdiElem.getCodCentralByStore(cmbME.getCodAlmacenExped());
        	codElemAlmacExp = cmbME.getCodElemAlmacExp();
        }else if (cmbME != null) {
			cmbMEExp = CencmbMarcosEntrega.read(conn, cmbME.getNMarcoAnt());
			if (cmbMEExp.getCodTipoMarco().equals("EC")) {
	        	codCentralExp = bdiElem.getCodCentralByStore(cmbMEExp.getCodAlmacenEntregas());
	        	codElemAlmacExp = cmbMEExp.getCodElemAlmacEnt();
			}
        }
        
        boolean insertNew = true;
        CencmbSapApuntes cmbSapApuntes = new CencmbSapApuntes();        
        // An existing TR note for the same unit, date and central is reused and updated, so
        // repeated runs do not duplicate it.
        cmbSapApuntes = CenCmbSapUtil.getNoteSap(conn, cmbUS.getNUnidadSumin(), datFecRatio, "TR", 0, codCentralExp);
        
        if(cmbSapApuntes == null)
        {
            cmbSapApuntes = new CencmbSapApuntes();
            cmbSapApuntes.newId(conn);
        }
        else
            insertNew = false;
        
        cmbSapApuntes.setNUsuario(idUser);
        cmbSapApuntes.setFecHorActExtended(datToday); 
        cmbSapApuntes.setCodEstado(stateNotSend);
        cmbSapApuntes.setNRatiosConsumo(nRatiosConsumo);  
        cmbSapApuntes.setCodTipoOperacion("TR");
        // The central is set only when an expedition central was resolved. A value of 0 leaves the
        // field untouched.
        if (codCentralExp != 0)
        	cmbSapApuntes.setCodCentral(codCentralExp);
        // The quantity is kept to 3 decimals and the amount to 2.
        cmbSapApuntes.setCantidadFisica(ComparatorDouble.round(cantidad, 3));
        cmbSapApuntes.setCodUnidadFisica(CenCmbSapUtil.getUnitSubtypeFuel(conn, cmbUS.getCodTipoCombustible(), cmbUS.getCodSubtipoCombustible(), cmbUS.getCodEmpresa()));
		double importe = 0;
		// A zero or negative quantity leaves the amount at 0, and such a note is then neither
		// inserted nor updated.
		if (cantidad > 0) {
			// A previous frame without a storage element is priced by the frame. Every other case
			// is priced by the storage element.
			if (codElemAlmacExp == 0 && cmbMEExp != null)
				importe = cantidad * CenCmbTransitosUtil.getPriceFrame(conn, cmbMEExp, datFecRatio); /*Calculo mediante el marco de entrega*/
			else	
				importe = cantidad * CenCmbExistencesUtil.getPriceElemAlmac(conn, codElemAlmacExp, datFecRatio);  /*Calculo mediante el precio del elemento de almacen*/
		}
		cmbSapApuntes.setImporteDocu(ComparatorDouble.round(importe, 2));
		
        // The document currency is always the euro constant, so the euro amount equals the
        // document amount.
        cmbSapApuntes.setImporteEur(cmbSapApuntes.getImporteDocu());
        cmbSapApuntes.setMonedaDocu(coinEuro);       
        cmbSapApuntes.setSociedad(CenCmbSapUtil.getSociety(0, conn, bundle, cmbUS.getCodSubtipoCombustible(), cmbSapApuntes.getCodTipoOperacion(), "FIR"));
        
        cmbSapApuntes.setCodTipoCombustible(cmbUS.getCodTipoCombustible());
        cmbSapApuntes.setCodSubtipoCombustible(cmbUS.getCodSubtipoCombustible());
        cmbSapApuntes.setNCombustible(cmbUS.getNCombustible());
        cmbSapApuntes.setNUnidadSumin(cmbUS.getNUnidadSumin());         
        
        String strTextoApunte = CenCmbSieUtil.getReferenceInternal(conn, datFecRatio, cmbUS.getNUnidadSumin(), "CMB_SIE_DOC_SOPORTE_DELIVERY",
        				cmbUS.getCodTipoCombustible(), cmbUS.getCodSubtipoCombustible());
        cmbSapApuntes.setTextoApunte(strTextoApunte);               
        // Characters 4-5 of the yyyyMMdd string are the month and 2-3 the last two year digits, so
        // the prefix is followed by MMYY.
        cmbSapApuntes.setReferencia(CenCmbShared.getGlobalCteString(conn, "TRASPASOS", bundle) + strDate.substring(4, 6) + strDate.substring(2, 4));
        cmbSapApuntes.setAsignacion(cmbSapApuntes.getReferencia());              	
        
		// Config layout: 0 and 1 are the debit and credit concepts. 2 and 3 are lists holding the
		// account type at [0] and the work order at [1]. 4 is the purchase-sale marker, and 5 is
		// read as a work order by createNoteCentralExped.
		List lstConcepto = CenCmbSapUtil.getConfigData(cmbSapApuntes.getCodTipoOperacion(), cmbSapApuntes.getCodSubtipoCombustible(), conn, bundle, String.valueOf(codCentralExp), null, "FIR");
		if(!lstConcepto.isEmpty())
		{
			cmbSapApuntes.setConceptoAgregadoDebe((String) lstConcepto.get(0));
			cmbSapApuntes.setConceptoAgregadoHaber((String) lstConcepto.get(1));
			cmbSapApuntes.setTipoCuentaDebe((String)((List)lstConcepto.get(2)).get(0));
			cmbSapApuntes.setTipoCuentaHaber((String)((List)lstConcepto.get(3)).get(0));
			// The debit-side work order wins unless it is the empty string, in which case the
			// credit-side one is used.
			if("".equals((String)((List)lstConcepto.get(2)).get(1)))
			    cmbSapApuntes.setOrdenTrabajo((String)((List)lstConcepto.get(3)).get(1));
			else
			    cmbSapApuntes.setOrdenTrabajo((String)((List)lstConcepto.get(2)).get(1));
		}	  	
        
        cmbSapApuntes.setClaseDocumento(classDocument);
        
    	// Only the exact value "N" suppresses TR notes for origin or intermediate expedition
    	// frames.
    	if (codElemAlmacExp == 0 && cmbMEExp != null && strTRfromORIN.equals("N")) 
    		log.trace("NO se genera apunte TR porque el marco de expediciones es Origen o Intermedio");
    	else {
	        if (cmbSapApuntes.getImporteDocu() != 0) {
	        	if (insertNew)
	        		cmbSapApuntes.insert(conn);
	        	else
	        		cmbSapApuntes.update(conn);
	        }
    	}
	    log.trace("Fin insertNotesTransitos + " + cmbUS.getCodUdSumin());
    }
    
    /**
     * Crear las notas SAP para la tabla valor_compra_us.
     *    
     * @param conn              Conexion a la base de datos.
     * @param lonNUsuario       Usuario
     * @param lonNRatiosConsumo Identificador del ratio de consumo
     * @param lonCodCentral     Codigo de la central 
     * @param datFecRatio       Fecha final del ratio de consumo     
     * @param errorBundle       Resource de mensajes de error
     * @param cmbValorCompraUs  Objeto de la clase 
     * @param cmbUnidadSumin    Objeto de la clase 
     * @param coinEuro          Moneda del sistema
     * @param referencia        Prefijo de la referencia del apunte
     * @param stateNotSend      Estado de la nota no enviada
     * @param classDocument         			Clase de documento a generar 
     * @param srtCostesCentralTransitos  	si genera tipo operacion TR por coste central a transitos   
     * @param listCentralesConOpeEI     Centrales con operaciones EI
     * @param trasvase          Si la unidad de suministro es un trasvase
     * @param cmbBdiElements    Objeto con los ids de los elementos del bdi
     * 
     * @throws Exception Excepcion general.
     * 
     */
    public static void insertNotesSap(Connection conn, long lonNUsuario, long lonNRatiosConsumo, long lonCodCentral, 
    		 java.sql.Date datFecRatio, ResourceBundle errorBundle, CencmbValorCompraUs cmbValorCompraUs, 
    		 CencmbUnidadSumin cmbUnidadSumin, long coinEuro, String referencia, 
    		 String stateNotSend, String classDocument, String srtCostesCentralTransitos,
    		 List<String> listCentralesConOpeEI, boolean trasvase, CenCmbBdiElements cmbBdiElements) throws Exception
    {
        String strTextoApunte = "";
        double importe = 0;
        java.sql.Date datToday = new java.sql.Date(new java.util.Date().getTime());
        CenCmbDate.firstDay(CenCmbDate.calculaFecha(datToday, "MEN",1));
        String strDate = CenCmbDate.getDateString(datFecRatio, "yyyyMMdd");        
        CencmbSapApuntes cmbSapApuntes = new CencmbSapApuntes();
           
        cmbSapApuntes.newId(conn);  
        cmbSapApuntes.setNUsuario(lonNUsuario);
        cmbSapApuntes.setFecHorActExtended(datToday); 
        cmbSapApuntes.setCodEstado(stateNotSend);
        cmbSapApuntes.setNRatiosConsumo(lonNRatiosConsumo);
        // Either coal-import type/subtype pair selects the EI operation, and any other fuel
        // selects EC.
        if((cmbUnidadSumin.getCodTipoCombustible()==typeCoalImport && cmbUnidadSumin.getCodSubtipoCombustible()==subtypeCoalImport) || (cmbUnidadSumin.getCodTipoCombustible()==typeCoalImportCv && cmbUnidadSumin.getCodSubtipoCombustible()==subtypeCoalImportCv)){
        	cmbSapApuntes.setCodTipoOperacion(strOperationEI); 
        }else{
        	cmbSapApuntes.setCodTipoOperacion(strOperationEC); 
        }
        // With this parameter set to S, the operation becomes TR for every central.
        if("S".equals(srtCostesCentralTransitos)){
        	// Con costes de central a transitos la operacion es TR
        	if (!listCentralesConOpeEI.contains(String.valueOf(lonCodCentral)))
        		cmbSapApuntes.setCodTipoOperacion("TR"); 
        	else cmbSapApuntes.setCodTipoOperacion("TR");
        }
       
        cmbSapApuntes.setCantidadFisica(ComparatorDouble.round(cmbValorCompraUs.getComprasPeriodoExist(), 3));
        cmbSapApuntes.setCodUnidadFisica(CenCmbSapUtil.getUnitSubtypeFuel(conn, cmbUnidadSumin.getCodTipoCombustible(),cmbUnidadSumin.getCodSubtipoCombustible(), cmbUnidadSumin.getCodEmpresa()));

        importe = getPurchaseSupplyUnit(conn, cmbValorCompraUs, cmbUnidadSumin, datFecRatio, srtCostesCentralTransitos, trasvase, lonCodCentral, listCentralesConOpeEI);  
        cmbSapApuntes.setImporteDocu(ComparatorDouble.round(importe, 2)); 
        cmbSapApuntes.setImporteEur(cmbSapApuntes.getImporteDocu());
        cmbSapApuntes.setMonedaDocu(coinEuro);         
        cmbSapApuntes.setCodCentral(lonCodCentral);
        // The society depends on the operation type, so it is looked up only after the type is
        // settled.
        cmbSapApuntes.setSociedad(CenCmbSapUtil.getSociety(lonCodCentral, conn, errorBundle, cmbUnidadSumin.getCodSubtipoCombustible(), cmbSapApuntes.getCodTipoOperacion(), "FIR"));
        cmbSapApuntes.setCodTipoCombustible(cmbUnidadSumin.getCodTipoCombustible());
        cmbSapApuntes.setCodSubtipoCombustible(cmbUnidadSumin.getCodSubtipoCombustible());
        cmbSapApuntes.setNCombustible(cmbUnidadSumin.getNCombustible()); 
        cmbSapApuntes.setNSumin(CenCmbSapUtil.getNSumin(conn, cmbUnidadSumin, datFecRatio, errorBundle));
        // && binds tighter than ||. A trasvase therefore always clears NSumin, while a TR
        // operation clears it only when the note has a central.
        if (trasvase || "TR".equals(cmbSapApuntes.getCodTipoOperacion()) && !cmbSapApuntes.isNullCodCentral())
        	cmbSapApuntes.setNullNSumin();
        cmbSapApuntes.setNUnidadSumin(cmbUnidadSumin.getNUnidadSumin());         
        strTextoApunte = CenCmbSieUtil.getReferenceInternal(conn, datFecRatio, cmbValorCompraUs.getNUnidadSumin(), "CMB_SIE_DOC_SOPORTE_DELIVERY", 
        		cmbUnidadSumin.getCodTipoCombustible(), cmbUnidadSumin.getCodSubtipoCombustible());
        cmbSapApuntes.setTextoApunte(strTextoApunte);               
        // Same MMYY suffix as the TR notes: the month followed by the last two digits of the year.
        cmbSapApuntes.setReferencia(referencia + strDate.substring(4, 6) + strDate.substring(2, 4));
        cmbSapApuntes.setAsignacion(cmbSapApuntes.getReferencia());              
              
      	List lstConcepto = CenCmbSapUtil.getConfigData(cmbSapApuntes.getCodTipoOperacion(), cmbSapApuntes.getCodSubtipoCombustible(), 
						conn, errorBundle, String.valueOf(cmbSapApuntes.getCodCentral()), null, "FIR");

		String strCompraVenta = "";
		boolean compraVenta = false;
		
		if(!lstConcepto.isEmpty()) {
			cmbSapApuntes.setConceptoAgregadoDebe((String) lstConcepto.get(0));
			cmbSapApuntes.setConceptoAgregadoHaber((String) lstConcepto.get(1));
			cmbSapApuntes.setTipoCuentaDebe((String)((List)lstConcepto.get(2)).get(0));
			cmbSapApuntes.setTipoCuentaHaber((String)((List)lstConcepto.get(3)).get(0));			
			
			if("".equals((String)((List)lstConcepto.get(2)).get(1)))
			    cmbSapApuntes.setOrdenTrabajo((String)((List)lstConcepto.get(3)).get(1));
			else
			    cmbSapApuntes.setOrdenTrabajo((String)((List)lstConcepto.get(2)).get(1));

			// A non-empty fifth config element turns the note into an ET. The society and the
			// config are then looked up again for ET, replacing the values set above.
			strCompraVenta = (String) lstConcepto.get(4);
			if (strCompraVenta != null && !"".equals(strCompraVenta)) {
				compraVenta = true;
				cmbSapApuntes.setCodTipoOperacion("ET");  //Entrada Traspaso - Compraventa  
				cmbSapApuntes.setSociedad(CenCmbSapUtil.getSociety(lonCodCentral, conn, errorBundle, cmbUnidadSumin.getCodSubtipoCombustible(), cmbSapApuntes.getCodTipoOperacion(), "FIR"));
				
				lstConcepto = CenCmbSapUtil.getConfigData(cmbSapApuntes.getCodTipoOperacion(), cmbSapApuntes.getCodSubtipoCombustible(), 
						conn, errorBundle, String.valueOf(cmbSapApuntes.getCodCentral()), null, "FIR");
				if(!lstConcepto.isEmpty())
				{
					cmbSapApuntes.setConceptoAgregadoDebe((String) lstConcepto.get(0));
					cmbSapApuntes.setConceptoAgregadoHaber((String) lstConcepto.get(1));
					cmbSapApuntes.setTipoCuentaDebe((String)((List)lstConcepto.get(2)).get(0));
					cmbSapApuntes.setTipoCuentaHaber((String)((List)lstConcepto.get(3)).get(0));
					
					if("".equals((String)((List)lstConcepto.get(2)).get(1)))
					    cmbSapApuntes.setOrdenTrabajo((String)((List)lstConcepto.get(3)).get(1));
					else
					    cmbSapApuntes.setOrdenTrabajo((String)((List)lstConcepto.get(2)).get(1));
				}
			}
		}
        
        cmbSapApuntes.setClaseDocumento(classDocument);
        
        // A zero amount is never stored. The SE, CV, FP and trasvase notes below also depend on a
        // non-zero amount, so none of them exists without this main note.
        if (cmbSapApuntes.getImporteDocu() != 0) 
        	cmbSapApuntes.insert(conn);
        
        if (cmbSapApuntes.getImporteDocu() != 0 && compraVenta) {
	        // Para el caso de compra/venta se generan las operaciones SE, CV y FP
	        CencmbSapApuntes copySapApuntes = cmbSapApuntes.copy();
	        copySapApuntes.newId(conn);
	        copySapApuntes.setCodTipoOperacion("SE");
	        copySapApuntes.setSociedad(CenCmbSapUtil.getSociety(lonCodCentral, conn, errorBundle, cmbUnidadSumin.getCodSubtipoCombustible(), copySapApuntes.getCodTipoOperacion(), "FIR"));
        
	        lstConcepto = CenCmbSapUtil.getConfigData(copySapApuntes.getCodTipoOperacion(), copySapApuntes.getCodSubtipoCombustible(), 
						conn, errorBundle, String.valueOf(copySapApuntes.getCodCentral()), null, "FIR");
			if(!lstConcepto.isEmpty())
			{
				copySapApuntes.setConceptoAgregadoDebe((String) lstConcepto.get(0));
				copySapApuntes.setConceptoAgregadoHaber((String) lstConcepto.get(1));
				copySapApuntes.setTipoCuentaDebe((String)((List)lstConcepto.get(2)).get(0));
				copySapApuntes.setTipoCuentaHaber((String)((List)lstConcepto.get(3)).get(0));
				if("".equals((String)((List)lstConcepto.get(2)).get(1)))
				    copySapApuntes.setOrdenTrabajo((String)((List)lstConcepto.get(3)).get(1));
				else
				    copySapApuntes.setOrdenTrabajo((String)((List)lstConcepto.get(2)).get(1));
			}
			copySapApuntes.setNSapApuntesRelacionado(cmbSapApuntes.getNSapApuntes());
			copySapApuntes.insert(conn);
			
			if (compraVenta) {
		        copySapApuntes = cmbSapApuntes.copy();
		        copySapApuntes.newId(conn);
		        copySapApuntes.setCodTipoOperacion("CV");
		        copySapApuntes.setSociedad(CenCmbSapUtil.getSociety(lonCodCentral, conn, errorBundle, cmbUnidadSumin.getCodSubtipoCombustible(), copySapApuntes.getCodTipoOperacion(), "FIR"));
		        // CV and FP carry fixed NSumin values from global constants instead of the unit's
		        // own.
		        copySapApuntes.setNSumin(CenCmbShared.getGlobalCteLong(conn, "CMB_N_SUMIN_UFG_ANLLARES_CV", errorBundle));
		        
				lstConcepto = CenCmbSapUtil.getConfigData(copySapApuntes.getCodTipoOperacion(), copySapApuntes.getCodSubtipoCombustible(), 
							conn, errorBundle, String.valueOf(copySapApuntes.getCodCentral()), null, "FIR");
				if(!lstConcepto.isEmpty())
				{
					copySapApuntes.setConceptoAgregadoDebe((String) lstConcepto.get(0));
					copySapApuntes.setConceptoAgregadoHaber((String) lstConcepto.get(1));
				}		        
		        copySapApuntes.setNSapApuntesRelacionado(cmbSapApuntes.getNSapApuntes());
		        copySapApuntes.insert(conn);
		        
		        copySapApuntes = cmbSapApuntes.copy();
		        copySapApuntes.newId(conn);
		        copySapApuntes.setCodTipoOperacion("FP");
		        copySapApuntes.setSociedad(CenCmbSapUtil.getSociety(lonCodCentral, conn, errorBundle, cmbUnidadSumin.getCodSubtipoCombustible(), copySapApuntes.getCodTipoOperacion(), "FIR"));
		        copySapApuntes.setNSumin(CenCmbShared.getGlobalCteLong(conn, "CMB_N_SUMIN_UFG_ANLLARES", errorBundle));

				lstConcepto = CenCmbSapUtil.getConfigData(copySapApuntes.getCodTipoOperacion(), copySapApuntes.getCodSubtipoCombustible(), 
							conn, errorBundle, String.valueOf(copySapApuntes.getCodCentral()), null, "FIR");
				if(!lstConcepto.isEmpty())
				{
					copySapApuntes.setConceptoAgregadoDebe((String) lstConcepto.get(0));
					copySapApuntes.setConceptoAgregadoHaber((String) lstConcepto.get(1));
				}		        
		        copySapApuntes.setNSapApuntesRelacionado(cmbSapApuntes.getNSapApuntes());
				if(!lstConcepto.isEmpty())
				{
					copySapApuntes.setTipoCuentaDebe((String)((List)lstConcepto.get(2)).get(0));
					copySapApuntes.setTipoCuentaHaber((String)((List)lstConcepto.get(3)).get(0));
					copySapApuntes.setOrdenTrabajo((String)((List)lstConcepto.get(2)).get(1));
				}
		        copySapApuntes.insert(conn);
			}
        }
        // This runs after the insert because createNoteCentralExped updates the main note with the
        // id of its mirror.
        if (cmbSapApuntes.getImporteDocu() != 0 && trasvase) 
        	createNoteCentralExped(conn, cmbSapApuntes, cmbUnidadSumin, cmbBdiElements, errorBundle, datFecRatio);
    }
    
    /**
     * Computes the purchase amount of a supply unit for the note, from its state, its costs and
     * the trasvase and EI rules.
     */
    public static double getPurchaseSupplyUnit(Connection conn, CencmbValorCompraUs cmbValorCompraUs, 
    		 CencmbUnidadSumin cmbUnidadSumin, java.sql.Date datFecRatio, String srtCostesCentralTransitos, 
    		 boolean trasvase, long codCentral, List<String> listCentralesConOpeEI) throws Exception
    {
        double importe = 0;
        java.sql.Date datChangeState;

        // The state date is the latest of the in-course date (or the creation date if that is
        // null), the physical close and the accounting close. Only its month is compared with the
        // ratio date.
        if(cmbUnidadSumin.isNullFecCurso())
            datChangeState = cmbUnidadSumin.getFecAlta();                
        else
            datChangeState = cmbUnidadSumin.getFecCurso();
        
        if(!cmbUnidadSumin.isNullFecCierreFisico() && datChangeState.before(cmbUnidadSumin.getFecCierreFisico()))
            datChangeState = cmbUnidadSumin.getFecCierreFisico();
        if(!cmbUnidadSumin.isNullFecCierreContable() && datChangeState.before(cmbUnidadSumin.getFecCierreContable()))
            datChangeState = cmbUnidadSumin.getFecCierreContable();

        // The amount is the period's estimated cost plus the purchase regularisation when the unit
        // is CUR or CFI, or is CER with its latest state date in the ratio's month. Example: 1000
        // estimated plus 200 regularisation gives 1200. With CER and the parameter S, or with an
        // EA unit, it drops to 1000. A trasvase or an EI central then also subtracts the service
        // and free prefacturas.
        if(cmbUnidadSumin.getCodEstado().equals("CUR") || cmbUnidadSumin.getCodEstado().equals("CFI") || 
        		(cmbUnidadSumin.getCodEstado().equals("CER") && CenCmbDate.compareDate(CenCmbDate.firstDay(datChangeState), CenCmbDate.firstDay(datFecRatio))==0))
        {
            importe = cmbValorCompraUs.getCosteEstimadoPer() + cmbValorCompraUs.getCosteRegulCompras();
            /* Si la ud esta cerrada y son costes centrales a transitos, o si la ud es de tipo EA,
             * se resta el coste de regularizacion de compras */ 
            if ((cmbUnidadSumin.getCodEstado().equals("CER") && "S".equals(srtCostesCentralTransitos)) 
            		|| cmbUnidadSumin.getCodTipoUdSumin().equals("EA"))
            	importe = importe - cmbValorCompraUs.getCosteRegulCompras();
            /* En trasvases y centrales con operaciones EI se resta el importe de las prefacturas de servicio y libre */
            if (trasvase || listCentralesConOpeEI.contains(String.valueOf(codCentral)))
        		importe = importe - getPrefactServiceFree(conn,cmbValorCompraUs.getNRatiosConsumo(),cmbValorCompraUs.getNUnidadSumin());
        }
        else if(cmbUnidadSumin.getCodEstado().equals("CER"))
        {
            if (!cmbValorCompraUs.isNullCosteRegulCompras() && cmbValorCompraUs.getCosteRegulCompras()!=0)
              importe = cmbValorCompraUs.getCosteRegulCompras();
            else
              importe = (cmbValorCompraUs.getCosteEstimadoPer() + cmbValorCompraUs.getCosteRealTotal())-cmbValorCompraUs.getCosteEstimadoAcum();
        }
        
        //Se resta el importe del precargo cuando hay almacen y no son costes de central a transitos
        if (!cmbValorCompraUs.isNullCodAlmacen() && !"S".equals(srtCostesCentralTransitos))
        	importe = importe - getPreloadCost(conn, cmbValorCompraUs.getNRatiosConsumo(),cmbValorCompraUs.getNMarcosEntrega()); 
        
        return importe; 
    }
    
    public static double getPreloadCost(Connection conn, long nRatiosConsumo, long nMarcosEntrega) throws Exception {
    	StringBuffer strWhere = new StringBuffer(1000);
        strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);	
        strWhere.append(" AND N_MARCOS_ENTREGA = ").append(nMarcosEntrega);	
        // The codes come from the static prefacturation concepts loaded by calculateNotesSap.
        strWhere.append(" AND COD_TIPO_PREC IN ('").append(typePrefacLIB).append("','").append(typePrefacSER).append("')");
        
        return CencmbPrecargos.sumImpPrecargo2(conn, strWhere.toString());
    }
    
    /*
     * Calcula la suma de las prefacturas de tipo servicio y libre de la unidad de sumin.
     */
    public static double getPrefactServiceFree(Connection conn, long nRatiosConsumo, long nUnidadSumin) throws Exception 
    {
        StringBuffer strWhere = new StringBuffer(1000);
        strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
        strWhere.append(" AND N_UNIDAD_SUMIN = ").append(nUnidadSumin);  
        // Unlike getPreloadCost, the SER and LIB codes are literals here, not global constants.
        strWhere.append(" AND COD_TIPO_PREF IN ('").append("SER").append("','").append("LIB").append("')");
          
        return CencmbPrefacturas.sumImpPrefact2(conn, strWhere.toString());
    }
    
    /**
     * Crea el apunte de la central de expedicion de la unidad de suministro como copia
     * del apunte de destino, con los conceptos y cuentas de debe y haber invertidos,
     * y relaciona ambos apuntes entre si.
     * */
    public static void createNoteCentralExped(Connection conn, CencmbSapApuntes sapApuntesDest, 
    		CencmbUnidadSumin cmbUnidadSumin, CenCmbBdiElements cmbBdiElements, ResourceBundle errorBundle, java.sql.Date dateRatio) 
    		throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException
    {
    	List listMarcos = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin(), "");
    	// Uses the first delivery frame of the unit and its expedition store to find the
    	// expedition central.
    	CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega)listMarcos.get(0);
    	long codCentralExp = cmbBdiElements.getCodCentralByStore(cmbMarco.getCodAlmacenExped());
    	CencmbSapApuntes newSapApuntes = sapApuntesDest.copy();
    	newSapApuntes.newId(conn);
    	newSapApuntes.setCodCentral(codCentralExp);
    	// The mirror note carries no supply number, matching how trasvase notes are cleared in
    	// insertNotesSap.
    	newSapApuntes.setNullNSumin();
    	// Uses the expedition central's FIR ratio for the same date. It is 0 when that central has
    	// no such ratio.
    	newSapApuntes.setNRatiosConsumo(getNRatiosConsumo(conn, codCentralExp, dateRatio, "FIR"));
		newSapApuntes.setSociedad(CenCmbSapUtil.getSociety(codCentralExp, conn, errorBundle, cmbUnidadSumin.getCodSubtipoCombustible(), newSapApuntes.getCodTipoOperacion(), "FIR"));
		
		List lstConcepto = CenCmbSapUtil.getConfigData(newSapApuntes.getCodTipoOperacion(), newSapApuntes.getCodSubtipoCombustible(), 
				conn, errorBundle, String.valueOf(newSapApuntes.getCodCentral()), null, "FIR");
		if (!lstConcepto.isEmpty()) {
			// Debit and credit concepts and account types are swapped relative to the destination
			// note, so the expedition central books the opposite side.
			newSapApuntes.setConceptoAgregadoDebe((String) lstConcepto.get(1));
			newSapApuntes.setConceptoAgregadoHaber((String) lstConcepto.get(0));
			newSapApuntes.setTipoCuentaDebe((String)((List)lstConcepto.get(3)).get(0));
			newSapApuntes.setTipoCuentaHaber((String)((List)lstConcepto.get(2)).get(0));
			newSapApuntes.setOrdenTrabajo((String)lstConcepto.get(5));
		}
		
		newSapApuntes.setTrasvase(true);
		newSapApuntes.setNSapApuntesRelacionado(sapApuntesDest.getNSapApuntes());
		// Both notes point to each other. Both ids come from newId before any write, so the link
		// is known before either row is saved.
		sapApuntesDest.setNSapApuntesRelacionado(newSapApuntes.getNSapApuntes());
		sapApuntesDest.update(conn);
		newSapApuntes.insert(conn);
    }
    
    public static long getNRatiosConsumo(Connection conn, long codCentral, java.sql.Date dateRatio, String codTipoRatio) throws SQLException {
    	long nRatiosConsumo = 0;
    	StringBuffer strWhere = new StringBuffer(1000);
        strWhere.append("COD_CENTRAL = ").append(codCentral);	            
        strWhere.append(" AND COD_TIPO_RATIO = '").append(codTipoRatio).append("'");
        strWhere.append(" AND FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY-MM-DD')");
        List listRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), "");
        // Takes the first matching ratio and returns 0 when none exists.
        if (!listRatios.isEmpty()) {
        	CencmbRatiosConsumo cmbRatios = (CencmbRatiosConsumo)listRatios.get(0);
        	nRatiosConsumo = cmbRatios.getNRatiosConsumo();
        }
        
        return nRatiosConsumo;
    }
    
    /**
     * Devuelve el primer n_sumin informado en la tabla cencmb_sap_apuntes con 
     * el mismo ud suministro.
     * 
     * @param conn                     Conexion a la base de datos.
     * @param nRatiosConsumo      Ratio consumo	     
     *                                              
     * @param codCentral             Codigo central
     * @param nUnidadSumin		Ud Suministro                
     *    
     * @return n_sumin encontrado, o 0 si no hay ninguno
     * 
     * @throws SQLException                   Excepcion general.
     * 
     */     
    public static long getNSumin(Connection conn, long nRatiosConsumo, long codCentral, long nUnidadSumin) throws SQLException
    {
    	long nSumin = 0;
        StringBuffer strWhere = new StringBuffer(1000);
        List listApuntes;
        
        strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);  
        strWhere.append(" AND COD_CENTRAL = ").append(codCentral);
        strWhere.append(" AND N_UNIDAD_SUMIN = ").append(nUnidadSumin); 
        // Matches only notes with the EC operation loaded by calculateNotesSap.
        strWhere.append(" AND COD_TIPO_OPERACION = '").append(strOperationEC).append("'");
        
        listApuntes = CencmbSapApuntes.search(conn, strWhere.toString(), "");

        //	La primera idSumin informada para esa UCI
        for(int i = 0; i < listApuntes.size(); i++)
        {  
        	CencmbSapApuntes cmbSapApunte = (CencmbSapApuntes) listApuntes.get(i);
        	if (!cmbSapApunte.isNullNSumin()) {
        		nSumin = cmbSapApunte.getNSumin();
        		break;
        	}    	    
        }	                       
        return nSumin;
    }   
}
