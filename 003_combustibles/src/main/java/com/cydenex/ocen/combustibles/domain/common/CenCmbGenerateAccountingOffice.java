package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistTran;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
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
 * This class generates the accounting office information for each consumption
 * ratio.
 */
public class CenCmbGenerateAccountingOffice {
    /** List to store configuration information */
	private List  lstConfigDespacho = null;
    /** Types of operation */
    private String typeOperationCU = null;
   	/**
   	 * These fields are set by generate on every call and read by the other methods. Each
   	 * instance keeps the values from its own most recent call.
   	 */
   	private String typeOperationEC = null;
   	private String typeOperationEP = null;
   	private String typeOperationIE = null;
   	private String typeOperationPf = null;
   	private String typeOperationPv = null;
    
    /** Indexes of the values stored by getExpTranAndRegulMonthData */
	private static final int EXPEDICIONES = 0;
	private static final int TRASVASES = 1;
	private static final int REGUL_EXIST = 2;
	private static final int REGUL_ENTREGAS = 3;
	private static final int REGUL_CONSUMOS = 4;
	private static final int CANT_EXISTENCIAS = 5;
	private static final int COD_UNIDAD = 6;

    
    /** Log file */
    private static Log logger = null;
    
    public CenCmbGenerateAccountingOffice()
    {
        
    }
    
    public void generate(long nRatiosConsumo, long lCompany, CenRqHeaderData objHeader) throws Exception {
        List lstResults = null;
        CencmbRatiosConsumo objRatio = null;
        ResourceBundle errorBundle = objHeader.getErrBundle();
        Connection conn = objHeader.getConn();
        
        logger = Log.getInstance();
        logger.trace("BEGIN CenCmbGenerateAccountingOffice.generate");
        
        // Getting global data
        typeOperationCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);
        typeOperationEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
        typeOperationEP = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", errorBundle);
        typeOperationIE = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_EC_IE", errorBundle);
        typeOperationPf = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", errorBundle);
        typeOperationPv = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", errorBundle);
        
        // Read input ratio
        objRatio = CencmbRatiosConsumo.read(conn, nRatiosConsumo);
        // When the ratio does not exist, nothing is written and the method returns normally.
        if (objRatio != null) {
            // This loads the dispatch configuration of the ratio's central into the list.
            // Every getConfigData call below depends on it, so it must come first.
            retrieveConfigDespachoData(conn, String.valueOf(objRatio.getCodCentral()));
            // Calculate office information data        
            final CenCmbBdiElements bdiElem = CenCmbBdiElements.getInstance(lCompany);
            // Getting information from SIE_CC_APUNTES
            lstResults = getOfficeInformationFromSIE(objRatio, conn);
            // Calculate and Insert porchases notes
            insertPurchasesNotes((Map)lstResults.get(0), objRatio, objHeader, bdiElem);
            // Calculate and Insert consumes notes
            insertConsumesNotes((Map)lstResults.get(1), objRatio, objHeader, bdiElem);
            //insert transits information
            insertTransitsNotes((Map)lstResults.get(2), objHeader, objRatio);
        }
        
        logger.trace("END CenCmbGenerateAccountingOffice.generate");
        
    }
    
    /**
     * This method search the office information (purchases, consumes and transits) from SIE table filters
     * by an especific ratio consumption.
     * 
     * @param objRatio Ratio consumption object
     * @param conn Conection to database
     * 
     * @throws SQLException Error on database operations
     */
    private List getOfficeInformationFromSIE(CencmbRatiosConsumo objRatio, Connection conn) throws SQLException {
          StringBuffer sbWhere = new StringBuffer(1000);
          List lstResult = null, lstReturn = null, lstValues = null;
          Map hmPurchases = new HashMap(), hmConsumes = new HashMap(), hmTransit = new HashMap();
          String strKey = null, strOperationType = null;
          CencmbRatiosSieCcApuntes objSie = null;
          
          logger.trace("BEGIN getOfficeInformationFromSIE");
          
          sbWhere.append("N_RATIOS_CONSUMO = ").append(objRatio.getNRatiosConsumo());
          
          //Get SIE information
          lstResult = CencmbRatiosSieCcApuntes.search(conn, sbWhere.toString(), null);
          
          //Translate data to hash tables
          for ( int i = 0; i < lstResult.size(); i++ ) {
              objSie = (CencmbRatiosSieCcApuntes)lstResult.get(i);
              strOperationType = objSie.getCodTipoOperacion();
              
              //Verify if SIE info has purchases data
              if ( typeOperationEC.equals(strOperationType) || typeOperationIE.equals(strOperationType) ) {
                  strKey = objSie.getCodTipoCombustible() + "/" + objSie.getCodSubtipoCombustible();
                  lstValues = new ArrayList();
                  lstValues.add(new Double(objSie.getCantidadFisica()));
                  lstValues.add(new Double(objSie.getImporte()));
                  lstValues.add(new Long(objSie.getCodUnidadFisica()));
                  
                  hmPurchases = storeOnMap(hmPurchases, strKey, lstValues);
              }
              //Verify if SIE info has consumes data
              else if ( typeOperationCU.equals(strOperationType) ) {
                  strKey = objSie.getCodTipoCombustible() + "/" + objSie.getCodSubtipoCombustible() + "/" + objSie.getCodGrupo();
                  // Toll rows carry only the amount: quantity and unit are stored as 0. The toll
                  // code is appended as a fourth key part, so these rows never merge with the
                  // physical consumption of the same group.
                  if ( objSie.isNullTipoPeaje() ) {
                      lstValues = new ArrayList();
                      lstValues.add(new Double(objSie.getCantidadFisica()));
                      lstValues.add(new Double(objSie.getImporte()));
                      lstValues.add(new Long(objSie.getCodUnidadFisica()));
                      lstValues.add(new Double(objSie.getCantidadEstimada()));
                  }
                  else {
                      strKey += "/" + objSie.getTipoPeaje();
                      lstValues = new ArrayList();
                      lstValues.add(new Double(0));
                      lstValues.add(new Double(objSie.getImporte()));
                      lstValues.add(new Long(0));
                      lstValues.add(new Double(objSie.getCantidadEstimada()));
                  }
                  hmConsumes = storeOnMap(hmConsumes, strKey, lstValues);
              }
              //Verify if SIE info has transit data
              else if ( typeOperationEP.equals(strOperationType) ) {
                  strKey = objSie.getCodTipoCombustible() + "/" + objSie.getCodSubtipoCombustible();
                  lstValues = new ArrayList();
                  lstValues.add(new Double(objSie.getCantidadFisica()));
                  lstValues.add(new Double(objSie.getImporte()));
                  lstValues.add(new Long(objSie.getCodUnidadFisica()));
                  
                  hmTransit = storeOnMap(hmTransit, strKey, lstValues);
              }
          }
          
          // This second query adds EP rows selected by transit date equal to the ratio date and
          // TIPO_INFORMACION 'CON', not by ratio number. They pass through storeOnMap into the
          // same transit map, so their quantities and amounts add to any EP rows read above.
          sbWhere = new StringBuffer(500);
          sbWhere.append("COD_TIPO_OPERACION = '").append(typeOperationEP)
          		 .append("' AND FECHA_TRANSITOS = TO_DATE('")
          		 .append(CenCmbDate.getDateString(objRatio.getFecRatio()))
          		 .append("', 'YYYY/MM/DD') AND TIPO_INFORMACION = '").append("CON").append("' ");
          
          lstResult = CencmbRatiosSieCcApuntes.search(conn, sbWhere.toString(), null);
          
          //Translate data to hash tables
          for (int i = 0; i < lstResult.size(); i++) {
              objSie = (CencmbRatiosSieCcApuntes) lstResult.get(i);
              strKey = objSie.getCodTipoCombustible() + "/" + objSie.getCodSubtipoCombustible();
              lstValues = new ArrayList();
              lstValues.add(new Double(objSie.getCantidadFisica()));
              lstValues.add(new Double(objSie.getImporte()));
              lstValues.add(new Long(objSie.getCodUnidadFisica()));
              hmTransit = storeOnMap(hmTransit, strKey, lstValues);
          }
          
          //Return purchases, consumes and transits in some hash tables
          lstReturn = new ArrayList();
          lstReturn.add(hmPurchases);
          lstReturn.add(hmConsumes);
          lstReturn.add(hmTransit);
          
          logger.trace("END getOfficeInformationFromSIE");
          
          return lstReturn;
    }
    
    /**
     * This method calculates the transits data
     * 
     * @param hmTransit Transits hashtable
     * @param objHeader Request information
     * @param ratio Ratio consumption information
     * 
     * @throws Exception Error on database
     */
    private void insertTransitsNotes(Map hmTransit, CenRqHeaderData objHeader, CencmbRatiosConsumo ratio) throws Exception {
      StringTokenizer stTokens = null;
      Iterator iter = null;
      String strKey = null;
      CencmbInfoDespacho cmbInfoDespacho = null;
      CencmbConfigDespacho config = null;
      List lstValues = null, lstTransitMonthClosed = null, lstQualityPCI = null;
      Date ratioDate = null;
      double dPhysicalUnits = 0;
      double dQualityPCI = 0, dExistTransMonthClosedQuan = 0, dExistTransMonthClosedVal = 0;
      
      logger.trace("BEGIN insertTransitsNotes");
      // The central code is held as a string; Long.parseLong throws NumberFormatException if it is
      // not numeric.
      long centralCode = Long.parseLong(ratio.getCodCentral());
      ratioDate = ratio.getFecRatio();
      
      iter = hmTransit.keySet().iterator();
      while (iter.hasNext()) {
          strKey = (String)iter.next();
          lstValues = (ArrayList)hmTransit.get(strKey);
          stTokens = new StringTokenizer(strKey, "/");
          
          // Transit keys always have the form "type/subtype", so exactly two tokens are read.
          long lFuelType = new Long(stTokens.nextToken()).longValue();
          long lFuelSubtype = new Long(stTokens.nextToken()).longValue();
          
          //validate transit data on office control
          if( !CenCmbCommonProcessRatiosContables.existTransits(objHeader, ratioDate, lFuelSubtype)){
        	  config = CenCmbOfficeControlTransitDataServlet.getTransitConfigData(objHeader.getConn(), lFuelType, lFuelSubtype, logger);
              lstTransitMonthClosed = CenCmbCommonProcessRatiosContables.getQuantityTransExistences(centralCode, objHeader, ratioDate, lFuelSubtype);

              // if exists existence for this transit    
              if(!lstTransitMonthClosed.isEmpty()){
            	  dExistTransMonthClosedQuan = ((Double)lstTransitMonthClosed.get(0)).doubleValue();
                  dExistTransMonthClosedVal = ((Double)lstTransitMonthClosed.get(1)).doubleValue();
                  lstQualityPCI = getQualityPCITransit(objHeader,ratioDate,lFuelType,lFuelSubtype,config);
                  dQualityPCI = ((Double)lstQualityPCI.get(0)).doubleValue();

                  cmbInfoDespacho = new CencmbInfoDespacho();
                  CenCmbOfficeControlDataGenerationServlet.initializeOfficeInfoData(cmbInfoDespacho);
                  cmbInfoDespacho.newId(objHeader.getConn());
                  cmbInfoDespacho.setTipoInformacion(ratio.getCodTipoRatio());
                  cmbInfoDespacho.setNUsuario(objHeader.getUser().getId());
                  cmbInfoDespacho.setFecHorActExtended(new Date(new java.util.Date().getTime()));
                  cmbInfoDespacho.setCodTipoCombustible(lFuelType);
                  cmbInfoDespacho.setCodSubtipoCombustible(lFuelSubtype);
                  cmbInfoDespacho.setPeriodo(ratioDate);
                  cmbInfoDespacho.setUnidadFisica(((Long)lstValues.get(2)).longValue());
                  cmbInfoDespacho.setValExistencias(((Double)lstValues.get(1)).doubleValue());
                  dPhysicalUnits = ((Double)lstValues.get(0)).doubleValue();
                  cmbInfoDespacho.setCantExistencias(dPhysicalUnits);
                  cmbInfoDespacho.setTermExistencias(cmbInfoDespacho.getCantExistencias() * dQualityPCI);
                  // Purchases are the current transit minus the closed transit existence. Example:
                  // a transit of 1200 units worth 60000 and a closed existence of 1000 worth 50000
                  // give purchases of 200 units worth 10000. With a PCI of 10, the purchase term
                  // is 2000.
                  cmbInfoDespacho.setValCompras(cmbInfoDespacho.getValExistencias() - dExistTransMonthClosedVal);
                  cmbInfoDespacho.setCantCompras(cmbInfoDespacho.getCantExistencias() - dExistTransMonthClosedQuan);
                  cmbInfoDespacho.setTermCompras(cmbInfoDespacho.getCantCompras() * dQualityPCI);

                  if (cmbInfoDespacho.getUnidadFisica() != config.getCodUnidad()) {
                      CenBdiUnitConverter conv = null;
                      CenbdtUnidad unit = null;
                      // The source unit is kept before setUnidadFisica overwrites it, because the
                      // existence conversion below still needs the original unit. Only quantities
                      // and energy terms are converted; money values stay as read.
                      long lSourceUnit = cmbInfoDespacho.getUnidadFisica();
                      
                      unit = CenbdtUnidad.read(objHeader.getConn(), config.getCodUnidad());
                      conv = new CenBdiUnitConverter(unit.getCodMagnitud(), objHeader);
                      
                      // Converting purchases physical values
                      double newValue = 0;
                      newValue = conv.convertValue(cmbInfoDespacho.getCantCompras(), lSourceUnit, config.getCodUnidad());
                      
                      //Storing new values
                      cmbInfoDespacho.setUnidadFisica(config.getCodUnidad());
                      cmbInfoDespacho.setCantCompras(newValue);
                      cmbInfoDespacho.setTermCompras(dQualityPCI * newValue);
                      
                      // Converting existencies physical values
                      newValue = conv.convertValue(cmbInfoDespacho.getCantExistencias(), lSourceUnit, config.getCodUnidad());
                      
                      //Storing new values
                      cmbInfoDespacho.setUnidadFisica(config.getCodUnidad());
                      cmbInfoDespacho.setCantExistencias(newValue);
                      cmbInfoDespacho.setTermExistencias(dQualityPCI * newValue);
                  }
                  
                  //insert transit
                  cmbInfoDespacho.insert(objHeader.getConn());
              }
          }
      }
      logger.trace("END insertTransitsNotes");
    }
    
    /**
     * This method calculates and generates the information about purchases data
     * 
     * @param hmPurchases Purchases information
     * @param ratio Ratio consumption info
     * @param objHeader Request information
     * @param bdiElem Global bdi data
     * 
     * @throws Exception Error on database
     */
    private void insertPurchasesNotes(Map hmPurchases, CencmbRatiosConsumo ratio, CenRqHeaderData objHeader, CenCmbBdiElements bdiElem) throws Exception {
        StringTokenizer stTokens = null;
        Iterator iter = null;
        String strKey = null;
        CencmbInfoDespacho officeInfo = null;
        CencmbConfigDespacho config = null;
        Map hmExpTras = null;
        List lstValues = null, lstStores = null;
        Date ratioDate = null;
        double dPhysicalUnits = 0, dQualityPCI = 0;
        
        logger.trace("BEGIN insertPurchasesNotes");
        
        long centralCode = Long.parseLong(ratio.getCodCentral());
        lstStores = bdiElem.getStoresByCentral(centralCode);
        ratioDate = ratio.getFecRatio();
        
        Date fecCorte = ratio.getFechaCorte();
        
        // This map is read once for the central before the loop. Each purchase trims it, and what
        // remains is used for the rows without purchases.
        hmExpTras = getExpTranAndRegulMonthData(objHeader, bdiElem, ratioDate, centralCode, fecCorte);
        
        //Processing each purchase data
        iter = hmPurchases.keySet().iterator();
        while ( iter.hasNext() ) {
            strKey = (String)iter.next();
            lstValues = (ArrayList)hmPurchases.get(strKey);
            stTokens = new StringTokenizer(strKey, "/");
            long lFuelType = new Long(stTokens.nextToken()).longValue();
            long lFuelSubtype = new Long(stTokens.nextToken()).longValue();
            officeInfo = new CencmbInfoDespacho();
            CenCmbOfficeControlDataGenerationServlet.initializeOfficeInfoData(officeInfo);
            config = getConfigData(lFuelType, lFuelSubtype);
            
            //Storing purchases on the office information
            officeInfo.setCodCentral(centralCode);
            officeInfo.setPeriodo(ratioDate);
            officeInfo.setNUsuario(objHeader.getUser().getId());
            officeInfo.setCodTipoCombustible(lFuelType);
            officeInfo.setCodSubtipoCombustible(lFuelSubtype);
            officeInfo.setTipoInformacion(ratio.getCodTipoRatio());
            officeInfo.setNRatiosConsumo(ratio.getNRatiosConsumo());
            officeInfo.setUnidadFisica(((Long)lstValues.get(2)).longValue());
            officeInfo.setValCompras(((Double)lstValues.get(1)).doubleValue());
            dPhysicalUnits = ((Double)lstValues.get(0)).doubleValue();
            officeInfo.setCantCompras(dPhysicalUnits);

            // Only the quantity is converted to the configured unit; the amount is money and stays
            // as read. The purchase term is computed after this, so it is in the configured unit.
            if (officeInfo.getUnidadFisica() != config.getCodUnidad()) {
                CenBdiUnitConverter conv = null;
                CenbdtUnidad unit = null;
                
                unit = CenbdtUnidad.read(objHeader.getConn(), config.getCodUnidad());
                conv = new CenBdiUnitConverter(unit.getCodMagnitud(), objHeader);
                
                double newValue = 0;
                newValue = conv.convertValue(dPhysicalUnits, officeInfo.getUnidadFisica(), config.getCodUnidad());
                
                //Storing new values
                officeInfo.setUnidadFisica(config.getCodUnidad());
                officeInfo.setCantCompras(newValue);
            }

            //Getting PCI value
            dQualityPCI = getQualityPCI(officeInfo, config, objHeader, ratioDate, lFuelType, lFuelSubtype, ratio, lstStores);
            
            //finally store the term of purchase
            officeInfo.setTermCompras(dQualityPCI * officeInfo.getCantCompras());
            
            // This fills the existence and movement fields on this same officeInfo when the fuel
            // has them, so it must come before the insert.
            insertExistExpTrasNotes(hmExpTras, strKey, ratio, lFuelType, lFuelSubtype, officeInfo, dQualityPCI, objHeader, config, bdiElem);
            
            officeInfo.newId(objHeader.getConn());
            officeInfo.insert(objHeader.getConn());
        }
        
        // This must run after the purchase loop. insertExistExpTrasNotes removes from hmExpTras
        // every fuel key that had a purchase, so only fuels with existences or movements but no
        // purchase get a separate row here. Running it earlier would write a second existence row
        // for fuels that also have purchases.
        insertExistExpTrasNotesWithoutPurchases(hmExpTras, ratio, objHeader, bdiElem, lstStores);
        
        logger.trace("END insertPurchasesNotes");
    }
    
    /**
     * Helper method which gets the quality PCI
     *  
     * @param officeInfo Office Information
     * @param config Configuration information
     * @param objHeader Request information
     * @param ratioDate Ratio date information
     * @param lFuelType Fuel type
     * @param lFuelSubtype Fuel subtype
     * @param ratio Ratio consumption information
     * @param lstStores List of stores by central
     * 
     * @throws Exception Error on database
     * 
     * @return PCI values
     */
    private double getQualityPCI(CencmbInfoDespacho officeInfo, CencmbConfigDespacho config, CenRqHeaderData objHeader, Date ratioDate, long lFuelType, long lFuelSubtype, CencmbRatiosConsumo ratio, List lstStores) throws Exception {
        double dQualityPCI = 0;
        logger.trace("BEGIN getQualityPCI");
        // For the subtype equal to CMB_Subtype_GN, the PCI is the config energy value times its
        // conversion factor; for example, 9.5 × 1.1 = 10.45. Other subtypes use the month-closed
        // storage quality and fall back to the current month's delivery quality when that is 0.
        // officeInfo is used only for its subtype.
        long subtipoGN = CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Subtype_GN", objHeader.getErrBundle());        
        
        // Getting quality of PCI Unit Equivalent or Calculating
        if (officeInfo.getCodSubtipoCombustible() == subtipoGN) { 
            dQualityPCI = config.getValorParamEnerg() * config.getFactorConversion();
        }
        else {
        	// Getting quality of stock monthly closing
        	dQualityPCI = CenCmbCommonProcessRatiosContables.getQualityElementAlmacMonthClosed(Long.parseLong(ratio.getCodCentral()),objHeader, ratio.getFecRatio(), lFuelSubtype, config);
            
        	// if received quality is 0 then calculate the average quality 
        	if(dQualityPCI == 0){
        		dQualityPCI = CenCmbCommonProcessRatiosContables.calculateDeliveryQualCurrentMonth(objHeader, ratioDate, lFuelType, lFuelSubtype, lstStores, new Long(config.getCodParamEnerg()));
        	}
        }
    
        logger.trace("END getQualityPCI");
        return dQualityPCI;
    }
    
    /**
     * This method gets the PCI quality consumes data
     * 
     * @param objHeader Request information
     * @param hmQualities Qualities information
     * @param lFuelType Type of fuel
     * @param lFuelSubtype Subtype of fuel
     * @param lGroup Group
     * @param config Configuration information
     * @param logger Log file
     * 
     * @throws BusinessRuleException Unable to retreive consumes information
     * 
     * @return Quality PCI
     */
    public double getQualityPCIConsumes(CenRqHeaderData objHeader,Map hmQualities, long lFuelType, long lFuelSubtype, long lGroup, CencmbConfigDespacho config, Log logger) throws BusinessRuleException {
    	double dQualityPCI = 0;
    	String strKey = "";
    	List lstValues = null;
    	
    	// The logger parameter shadows the static field, so this public method does not depend on
    	// generate having set it.
    	logger.trace("BEGIN getQualityPCIConsumes");
    	
    	long subtipoGN = CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Subtype_GN", objHeader.getErrBundle());
    	
    	strKey = lFuelType + "/" + lFuelSubtype + "/" + lGroup;

    	// Getting quality of PCI Unit Equivalent or Calculating
    	if(lFuelSubtype == subtipoGN){
    		dQualityPCI = config.getValorParamEnerg() * config.getFactorConversion();
    	}else if(hmQualities.containsKey(strKey)){
    		lstValues = (ArrayList) hmQualities.get(strKey);
    		dQualityPCI = ((Double)lstValues.get(4)).doubleValue();
    	}

    	logger.trace("END getQualityPCIConsumes");
    	return dQualityPCI;
    }
   
	/**
     * This method gets the PCI quality information from transit stock data.
     * 
     * @param objHeader Request information
     * @param ratioDate Ratio date information
     * @param lFuelType Type of fuel
     * @param lFuelSubtype Subtype of fuel
     * @param config Configuration information
     * 
     * @throws BusinessRuleException Unable to calculates the transit PCI data
     * @throws SQLException Error on database
     */
    private List getQualityPCITransit(CenRqHeaderData objHeader, Date ratioDate, long lFuelType, long lFuelSubtype, CencmbConfigDespacho config) throws BusinessRuleException, SQLException {
        List lstResult = new ArrayList();
        double dQualityPCI = 0;
        StringBuffer sbWhere = new StringBuffer(1000);
        Vector tranExistQuality = null;
        long lPCIParameter = 0;
        
        logger.trace("BEGIN getQualityPCITransit");
        
    	sbWhere = new StringBuffer();
        sbWhere.append("FEC_REGISTRO = TO_DATE('");
        sbWhere.append(CenCmbDate.getDateString(CenCmbDate.lastDay(CenCmbDate.calculaFecha(ratioDate, "MEN", -1))));
        sbWhere.append("','YYYY-MM-DD') AND COD_TIPO_COMBUSTIBLE = ");
        sbWhere.append(lFuelType);
        sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
        sbWhere.append(lFuelSubtype);

        tranExistQuality = CencmbCalidadExistTran.search(objHeader.getConn(), sbWhere.toString(), "");
        
        // Only a single matching row is used. No match, or several matches, give quality 0, which
        // makes every transit energy term 0, and the parameter code falls back to the one in
        // config.
        if (tranExistQuality.size() == 1) {
            CencmbCalidadExistTran quality = null;
            
            quality = (CencmbCalidadExistTran) tranExistQuality.get(0);
            dQualityPCI = quality.getValor();
            lPCIParameter = quality.getCodParametro();
        } else {
            dQualityPCI = 0;
            lPCIParameter = config.getCodParamEnerg();
        }
        
        // The returned list is [Double quality, Long parameter code]; the transit caller reads
        // only position 0.
        lstResult.add(new Double(dQualityPCI));
        lstResult.add(new Long(lPCIParameter));
        
        logger.trace("END getQualityPCITransit");
        return lstResult;
    }
    
    /**
     * This method inserts exist, transits counters and regularize 
     * if there are only a transference, expedition, regularization
     * information. This process occurr when there are not a purchase
     * but there are exist quantities and units.
     * 
     * The value per unit is taken from the last month close.
     * 
     * @param hmExpTras Transfers/Expeditions information
     * @param ratio Ratio consumption information
     * @param objHeader Request information
     * @param bdiElem Bdi elements
     * @param lstStores List of stores by central
     * 
     * @throws Exception Error on database
     */
    private void insertExistExpTrasNotesWithoutPurchases(Map hmExpTras, CencmbRatiosConsumo ratio, CenRqHeaderData objHeader, CenCmbBdiElements bdiElem, List lstStores) throws Exception {
    	StringTokenizer stTokens = null;
        Iterator iter = null;
        String strKey = null;
        CencmbInfoDespacho officeInfo = null;
        CencmbConfigDespacho config = null;
        List lstValues = null;
        Date ratioDate = null;
        double dQualityPCI = 0, dValue = 0, dUnitPriceExist = 0;
        long lUnit = 0;
        
        logger.trace("BEGIN insertExistExpTrasNotesWithoutPurchases");
        
        long centralCode = Long.parseLong(ratio.getCodCentral());
        ratioDate = ratio.getFecRatio();
        
        //Processing each purchase data
        iter = hmExpTras.keySet().iterator();
        while ( iter.hasNext() ) {
            strKey = (String)iter.next();
            lstValues = (ArrayList)hmExpTras.get(strKey);
            stTokens = new StringTokenizer(strKey, "/");
            long lFuelType = new Long(stTokens.nextToken()).longValue();
            long lFuelSubtype = new Long(stTokens.nextToken()).longValue();
            officeInfo = new CencmbInfoDespacho();
            config = getConfigData(lFuelType, lFuelSubtype);
            
            CenCmbOfficeControlDataGenerationServlet.initializeOfficeInfoData(officeInfo);
            
            officeInfo.setCodCentral(centralCode);
            officeInfo.setPeriodo(ratioDate);
            officeInfo.setNUsuario(objHeader.getUser().getId());
            officeInfo.setNRatiosConsumo(ratio.getNRatiosConsumo());
            // The unit is set to the configured one up front because the existence quantity is
            // converted to it below.
            officeInfo.setUnidadFisica(config.getCodUnidad());
            officeInfo.setCodTipoCombustible(lFuelType);
            officeInfo.setCodSubtipoCombustible(lFuelSubtype);
            officeInfo.setTipoInformacion(ratio.getCodTipoRatio());
            
            // The existence value is the quantity times the last month's unit price; for example,
            // 500 units at 40 give 20000.
            dValue = ((Double)lstValues.get(CANT_EXISTENCIAS)).doubleValue();
            lUnit = ((Long)lstValues.get(COD_UNIDAD)).longValue();
            
            //Getting information from the last month
            dUnitPriceExist = CenCmbCommonProcessRatiosContables.getUnitPriceExistences(Long.parseLong(ratio.getCodCentral()), objHeader, ratio.getFecRatio(), lFuelSubtype);
            
            //Getting PCI value
            dQualityPCI = getQualityPCI(officeInfo, config, objHeader, ratioDate, lFuelType, lFuelSubtype, ratio, lstStores);
            
            officeInfo.setValExistencias(dValue * dUnitPriceExist);
            officeInfo.setCantExistencias(dValue);
            officeInfo.setTermExistencias(dQualityPCI * dValue);
            
            if (lUnit != config.getCodUnidad()) {
                CenBdiUnitConverter conv = null;
                CenbdtUnidad unit = null;
                
                unit = CenbdtUnidad.read(objHeader.getConn(), config.getCodUnidad());
                conv = new CenBdiUnitConverter(unit.getCodMagnitud(), objHeader);
				
                //Get the physical unit to convert
                double newValue = 0;
				newValue = conv.convertValue(officeInfo.getCantExistencias(), lUnit, config.getCodUnidad());
				
				//Storing new values
				officeInfo.setCantExistencias(newValue);
				officeInfo.setTermExistencias(dQualityPCI * newValue);
			} 
            
            //Insert Transferences and Expeditions info
            officeInfo.setCantExpediciones(((Double) lstValues.get(EXPEDICIONES)).doubleValue());
            officeInfo.setCantTrasvases(((Double) lstValues.get(TRASVASES)).doubleValue());
            officeInfo.setCantRegulExistencias(((Double) lstValues.get(REGUL_EXIST)).doubleValue());
            officeInfo.setCantRegulCompras(((Double) lstValues.get(REGUL_ENTREGAS)).doubleValue());
            officeInfo.setCantRegulConsumos(((Double) lstValues.get(REGUL_CONSUMOS)).doubleValue());

            // Energy per unit is the existence term divided by the existence quantity, and it
            // scales each movement quantity. Example: a term of 10000 over 1000 units gives 10 per
            // unit, so 50 expedited units give a term of 500. The NaN check skips the term when
            // both term and quantity are 0; the field then keeps what initializeOfficeInfoData
            // set.
            if(!Double.isNaN(officeInfo.getTermExistencias()  / officeInfo.getCantExistencias())) {
                officeInfo.setTermExpediciones(officeInfo.getTermExistencias() / officeInfo.getCantExistencias() * ((Double) lstValues.get(EXPEDICIONES)).doubleValue());
            }
            if(!Double.isNaN(officeInfo.getTermExistencias()  / officeInfo.getCantExistencias())) {
                officeInfo.setTermTrasvases(officeInfo.getTermExistencias() / officeInfo.getCantExistencias() * ((Double) lstValues.get(TRASVASES)).doubleValue());
            }
            
            ArrayList regExistQuality = null;
            double dPrice = 0;
             
            // GET THE REGULARIZED EXISTENCES
            regExistQuality = CenCmbOfficeControlDataGenerationServlet.getRegularizedExistencesQuality(objHeader.getConn(), bdiElem, CenCmbDate.firstDay(ratioDate), centralCode, lFuelType, lFuelSubtype, config.getCodParamEnerg(), config.getFactorConversion(), objHeader, logger, new CenCmbOfficeControlConstants(objHeader.getConn(), objHeader.getErrBundle()));
             
            // Positions 0 and 4 of the regularized existence list hold the regularization term and
            // value. A null or empty list leaves both fields untouched.
            if (regExistQuality != null && !regExistQuality.isEmpty()) {
                officeInfo.setTermRegulExistencias(((Double) regExistQuality.get(0)).doubleValue());
                officeInfo.setValRegulExistencias(((Double) regExistQuality.get(4)).doubleValue());
               if (((Double) regExistQuality.get(1)).doubleValue() > 0 && ((Double) regExistQuality.get(2)).doubleValue() >= 0) {
                  dPrice = ((Double) regExistQuality.get(2)).doubleValue() / ((Double) regExistQuality.get(1)).doubleValue();
               } else if (officeInfo.getCantExistencias() > 0 && !Double.isNaN(officeInfo.getValExistencias() / officeInfo .getCantExistencias())) {
            	   dPrice = officeInfo.getValExistencias() / officeInfo.getCantExistencias();
               }
            }
            // REGUL_ENTREGAS feeds the purchase regularization term, and REGUL_CONSUMOS feeds the
            // stack consumption regularization term. Both are scaled by the existence energy per
            // unit.
            if(!Double.isNaN(officeInfo.getTermExistencias()  / officeInfo.getCantExistencias())) {
                officeInfo.setTermRegulCompras(officeInfo.getTermExistencias() / officeInfo.getCantExistencias() * ((Double) lstValues.get(REGUL_ENTREGAS)).doubleValue());
            }
            if(!Double.isNaN(officeInfo.getTermExistencias()  / officeInfo.getCantExistencias())) {
                officeInfo.setTermRegulConsumosPila(officeInfo.getTermExistencias() / officeInfo.getCantExistencias() * ((Double) lstValues.get(REGUL_CONSUMOS)).doubleValue());
            }
           
           officeInfo.newId(objHeader.getConn());
           officeInfo.insert(objHeader.getConn());
        }
        
        logger.trace("END insertExistExpTrasNotesWithoutPurchases");
    }
    
    /**
     * This methods inserts exist, transits counters and regularize 
     * if thera are those infomation and a purchase infomation on the month.
     * 
     * The value per unit is taken from the last month close.
     * 
     * @param hmExpTras Transfers/Expeditions information
     * @param strKey Key search
     * @param ratio Ratio consumption information
     * @param lFuelType Type of fuel
     * @param lFuelSubtype Subtype of fuel
     * @param officeInfo Office information
     * @param dQualityPCI PCI values
     * @param objHeader Request information
     * @param config Configuration information
     * @param bdiElem Global Bdi elements
     * 
     * @throws SQLException Error on database
     * @throws GcqsQuerySystemException Error on database
     * @throws InvalidRequest Error on database
     * @throws BusinessRuleException Error on database
     */
    private void insertExistExpTrasNotes(Map hmExpTras, String strKey, CencmbRatiosConsumo ratio, long lFuelType, long lFuelSubtype, CencmbInfoDespacho officeInfo, double dQualityPCI, CenRqHeaderData objHeader, CencmbConfigDespacho config, CenCmbBdiElements bdiElem) throws SQLException, GcqsQuerySystemException, InvalidRequest, BusinessRuleException {
        List lstValuesExpTras = null;
        double dValue = 0, dUnitPriceExist = 0;
        long lUnit = 0;
        Connection conn = objHeader.getConn();

        logger.trace("BEGIN insertExistExpTrasNotes");
        
        long centralCode = Long.parseLong(ratio.getCodCentral());
        Date ratioDate = ratio.getFecRatio();
        
		if (!hmExpTras.isEmpty() && hmExpTras.containsKey(strKey)) {
			lstValuesExpTras = (ArrayList) hmExpTras.get(strKey);

			dValue = ((Double) lstValuesExpTras.get(CANT_EXISTENCIAS)).doubleValue();
			lUnit = ((Long) lstValuesExpTras.get(COD_UNIDAD)).longValue();

			// Getting information from the last month
			dUnitPriceExist = CenCmbCommonProcessRatiosContables.getUnitPriceExistences(
							Long.parseLong(ratio.getCodCentral()), objHeader, ratio.getFecRatio(), lFuelSubtype);

			officeInfo.setValExistencias(dValue * dUnitPriceExist);
			officeInfo.setCantExistencias(dValue);
			officeInfo.setTermExistencias(dQualityPCI * dValue);

			if (lUnit != config.getCodUnidad()) {
				CenBdiUnitConverter conv = null;
				CenbdtUnidad unit = null;

				unit = CenbdtUnidad.read(conn, config.getCodUnidad());
				conv = new CenBdiUnitConverter(unit.getCodMagnitud(), objHeader);

				//Converting existences physical values 
				double newValue = 0;
				newValue = conv.convertValue(officeInfo.getCantExistencias(), lUnit, config.getCodUnidad());

				//Storing new values
				officeInfo.setUnidadFisica(config.getCodUnidad());
				officeInfo.setCantExistencias(newValue);
				officeInfo.setTermExistencias(dQualityPCI * newValue);
			}

			// Insert Transferences and Expeditions info
			officeInfo.setCantExpediciones(((Double) lstValuesExpTras.get(EXPEDICIONES)).doubleValue());
			officeInfo.setCantTrasvases(((Double) lstValuesExpTras.get(TRASVASES)).doubleValue());
			officeInfo.setCantRegulExistencias(((Double) lstValuesExpTras.get(REGUL_EXIST)).doubleValue());
			officeInfo.setCantRegulCompras(((Double) lstValuesExpTras.get(REGUL_ENTREGAS)).doubleValue());
			officeInfo.setCantRegulConsumos(((Double) lstValuesExpTras.get(REGUL_CONSUMOS)).doubleValue());
			
			// This uses the same energy-per-unit scaling as the rows without purchases: existence
			// term over existence quantity, times each movement quantity.
			if(!Double.isNaN(officeInfo.getTermExistencias()  / officeInfo.getCantExistencias())) {
				officeInfo.setTermExpediciones(officeInfo.getTermExistencias() / officeInfo.getCantExistencias() * ((Double) lstValuesExpTras.get(EXPEDICIONES)).doubleValue());
			}
			if(!Double.isNaN(officeInfo.getTermExistencias()  / officeInfo.getCantExistencias())) {
				officeInfo.setTermTrasvases(officeInfo.getTermExistencias() / officeInfo.getCantExistencias() * ((Double) lstValuesExpTras.get(TRASVASES)).doubleValue());
			}
			
			ArrayList regExistQuality = null;
			double dPrice = 0;
			
			// GET THE REGULARIZED EXISTENCES
			regExistQuality = CenCmbOfficeControlDataGenerationServlet.getRegularizedExistencesQuality(conn, bdiElem, CenCmbDate.firstDay(ratioDate), centralCode, lFuelType, lFuelSubtype, config.getCodParamEnerg(), config.getFactorConversion(), objHeader, logger, new CenCmbOfficeControlConstants(conn, objHeader.getErrBundle()));
			
			if (regExistQuality != null && !regExistQuality.isEmpty()) {
				officeInfo.setTermRegulExistencias(((Double) regExistQuality.get(0)).doubleValue());
				officeInfo.setValRegulExistencias(((Double) regExistQuality.get(4)).doubleValue());
				if (((Double) regExistQuality.get(1)).doubleValue() > 0 && ((Double) regExistQuality.get(2)).doubleValue() >= 0) {
					dPrice = ((Double) regExistQuality.get(2)).doubleValue() / ((Double) regExistQuality.get(1)).doubleValue();
				} else if (officeInfo.getCantExistencias() > 0 && !Double.isNaN(officeInfo.getValExistencias() / officeInfo .getCantExistencias())) {
					dPrice = officeInfo.getValExistencias() / officeInfo.getCantExistencias();
				}
			}
			if(!Double.isNaN(officeInfo.getTermExistencias()  / officeInfo.getCantExistencias())) {
				officeInfo.setTermRegulCompras(officeInfo.getTermExistencias() / officeInfo.getCantExistencias() * ((Double) lstValuesExpTras.get(REGUL_ENTREGAS)).doubleValue());
			}
			if(!Double.isNaN(officeInfo.getTermExistencias()  / officeInfo.getCantExistencias())) {
				officeInfo.setTermRegulConsumosPila(officeInfo.getTermExistencias() / officeInfo.getCantExistencias() * ((Double) lstValuesExpTras.get(REGUL_CONSUMOS)).doubleValue());
			}
			
			// Removing the key marks this fuel as handled, so
			// insertExistExpTrasNotesWithoutPurchases does not write a second row for it. This is
			// the same map the caller later passes to that method.
			hmExpTras.remove(strKey);
			
		}
        
		logger.trace("END insertExistExpTrasNotes");
	}
    
    /**
     * This method calculates and generates the information about consumes data
     * 
     * @param hmConsumes Hashtable of consumes data
     * @param ratio Ratio consumption information
     * @param objHeader Request information
     * @param bdiElem Structure of Global Bdi data
     * 
     * @throws Exception Error on database
     */
    private void insertConsumesNotes(Map hmConsumes, CencmbRatiosConsumo ratio, CenRqHeaderData objHeader, CenCmbBdiElements bdiElem) throws Exception {
        StringTokenizer stTokens = null;
        Iterator iter = null;
        String strKey = null;
        Map hmQualitiesCons = null;
        CencmbInfoDespacho officeInfo = null;
        CencmbConfigDespacho config = null;
        StringBuffer sbWhere = new StringBuffer(1000);
        String sToll = null;
        List lstValues = null, lstOfficeInfo = null;
        Date ratioDate = null;
        double dPhysicalUnits = 0, dQualityPCI = 0, dQualityPCIStack = 0, dEnergUnitReal = 0, dEnergUnitEstim = 0;
        
        logger.trace("BEGIN insertConsumesNotes");
        
        long centralCode = Long.parseLong(ratio.getCodCentral());
        ratioDate = ratio.getFecRatio();
        long tipoGN = CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Type_GN", objHeader.getErrBundle());
        long subtipoGN = CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Subtype_GN", objHeader.getErrBundle());
        
        hmQualitiesCons = CenCmbCommonProcessRatiosContables.getQualityConsumesCurrentMonth(ratioDate, bdiElem, centralCode, objHeader);

        iter = hmConsumes.keySet().iterator();
        while ( iter.hasNext() ) {
            // The buffer is recreated for every key so the conditions of one key do not pile onto
            // the next.
            sbWhere = new StringBuffer(1000);
            sToll = null;
            strKey = (String)iter.next();
            lstValues = (ArrayList)hmConsumes.get(strKey);
            stTokens = new StringTokenizer(strKey, "/");
            
            long lFuelType = new Long(stTokens.nextToken()).longValue();
            long lFuelSubtype = new Long(stTokens.nextToken()).longValue();
            long lGroup = new Long(stTokens.nextToken()).longValue();

            config = getConfigData(lFuelType, lFuelSubtype);

            if ( stTokens.hasMoreTokens() ) {
                sToll = stTokens.nextToken();
            }

            sbWhere.append("N_RATIOS_CONSUMO = ").append(ratio.getNRatiosConsumo())
                   .append(" AND COD_CENTRAL = ").append(centralCode)
                   .append(" AND COD_TIPO_COMBUSTIBLE = ").append(lFuelType)
                   .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(lFuelSubtype)
                   .append(" AND COD_GRUPO = ").append(lGroup)
                   .append(" AND FLAG_ACTIVO = 1");

            // An active row for the same ratio, central, fuel and group is reused. The physical
            // consumption and each toll arrive under different keys for the same group, and
            // HashMap iteration order is not fixed. Whichever key comes first inserts the row, and
            // a later key for that group finds it through this search and updates it.
            lstOfficeInfo = CencmbInfoDespacho.search(objHeader.getConn(), sbWhere.toString(), null);
            if ( lstOfficeInfo.isEmpty() ) {
                officeInfo = new CencmbInfoDespacho();
                CenCmbOfficeControlDataGenerationServlet.initializeOfficeInfoData(officeInfo);
                officeInfo.setCodCentral(centralCode);        
                officeInfo.setCodGrupo(lGroup);
                officeInfo.setPeriodo(ratioDate);
                officeInfo.setNUsuario(objHeader.getUser().getId());
                officeInfo.setCodTipoCombustible(lFuelType);
                officeInfo.setCodSubtipoCombustible(lFuelSubtype);
                officeInfo.setNRatiosConsumo(ratio.getNRatiosConsumo());
                officeInfo.setTipoInformacion(ratio.getCodTipoRatio());
            }
            else {
                officeInfo = (CencmbInfoDespacho)lstOfficeInfo.get(0);
            }
                
            if ( sToll == null ) {
                dPhysicalUnits = ((Double)lstValues.get(0)).doubleValue();
                
                officeInfo.setCantConsumos(dPhysicalUnits);
                // The amount is added to what the row already holds, while the quantity is
                // replaced. The unit is taken from this key before any conversion.
                officeInfo.setValConsumos(officeInfo.getValConsumos() + ((Double)lstValues.get(1)).doubleValue());
                officeInfo.setUnidadFisica(((Long)lstValues.get(2)).longValue());

                if ( officeInfo.getUnidadFisica() != config.getCodUnidad() ) {
                    CenBdiUnitConverter conv = null;
                    CenbdtUnidad unit = null;
                    
                    unit = CenbdtUnidad.read(objHeader.getConn(), config.getCodUnidad());
                    conv = new CenBdiUnitConverter(unit.getCodMagnitud(), objHeader);
                    
                    double newValue = 0;
                    newValue = conv.convertValue(dPhysicalUnits, officeInfo.getUnidadFisica(), config.getCodUnidad());
                    
                    //Storing new values
                    officeInfo.setUnidadFisica(config.getCodUnidad());
                    officeInfo.setCantConsumos(newValue);
                    
                }

                // Getting quality of stack monthly closing and quality of rebuilding burnt
                dQualityPCIStack = CenCmbCommonProcessRatiosContables.getQualityElementAlmacMonthClosed(Long.parseLong(ratio.getCodCentral()),objHeader, ratio.getFecRatio(), lFuelSubtype, config);
               
                //calculate general energy for consumes counters
                dQualityPCI = getQualityPCIConsumes(objHeader, hmQualitiesCons, lFuelType, lFuelSubtype, lGroup, config, logger);
                
                // if there isn't average quality in the consume data thus we use the stack quality
                if(dQualityPCI == 0) {
                    dQualityPCI = dQualityPCIStack;
                }
                
                //get the electric power generated by the real consumes 
                dEnergUnitReal = dQualityPCI * (officeInfo.getCantConsumos() - ((Double)lstValues.get(3)).doubleValue());//consumos reales
                
                //get the electric power generated by the estimates consumes 
                dEnergUnitEstim = dQualityPCIStack * ((Double)lstValues.get(3)).doubleValue();//consumos estimados
                
                //get the electric power generated by the rebult consumes 
                officeInfo.setTermConsumos(dEnergUnitReal + dEnergUnitEstim);//calculamos la energia electrica total con las de consumos reales y estimados.
                
                //if the fuel type is GN and the subtype is GN then the energy is the 
                //quality PCI because in the stack the value is ps/M3 and not kcal 
                if(officeInfo.getCodTipoCombustible() == tipoGN && officeInfo.getCodSubtipoCombustible() == subtipoGN ) {
                    officeInfo.setTermConsumosPila(officeInfo.getTermConsumos());
                }else{
                    officeInfo.setTermConsumosPila(officeInfo.getCantConsumos() * dQualityPCIStack);
                }            
            }
            else {
                // Fixed and variable toll amounts accumulate on the row. A toll code matching
                // neither constant adds nothing, but the row is still inserted or updated below.
                if ( typeOperationPf.equals(sToll) ) {
                    officeInfo.setValPeajeFijo(officeInfo.getValPeajeFijo() + ((Double)lstValues.get(1)).doubleValue());
                }
                else if ( typeOperationPv.equals(sToll) ) {
                    officeInfo.setValPeajeVar(officeInfo.getValPeajeVar() + ((Double)lstValues.get(1)).doubleValue());
                }
            }
            // The choice uses the search result taken before the changes. A found row is updated;
            // a new row gets an id and is inserted.
            if ( lstOfficeInfo.isEmpty() ) {
                officeInfo.newId(objHeader.getConn());
                officeInfo.insert(objHeader.getConn()); 
            }
            else {
                officeInfo.update(objHeader.getConn());
            }
        }
        
        logger.trace("END insertConsumesNotes");
    }
    
    /**
     * This method stores the values in the a given map, adding them
     * on the map if they already exists there.
     * 
     * @param hash Map to store the values
     * @param key Key on the map
     * @param values List of values to store
     */
    private Map storeOnMap(Map hash, String key, List values) {
        List lstValues = null;
        
        if ( hash.containsKey(key) ) {
            lstValues = (List)hash.get(key);
            
            // Only position 0 (quantity) and position 1 (amount) are summed. Later positions, such
            // as the unit or the estimated quantity, keep the value of the first row stored under
            // the key. If any of the four checked values is null, the incoming row is ignored.
            // Example: [100.0, 2000.0, 3] plus [50.0, 1000.0, 7] gives [150.0, 3000.0, 3].
            if ( lstValues.get(0) != null && values.get(0) != null && lstValues.get(1) != null && values.get(1) != null) {
                double dQuantity = ((Double)lstValues.get(0)).doubleValue() + ((Double)values.get(0)).doubleValue();
                double dAmount = ((Double)lstValues.get(1)).doubleValue() + ((Double)values.get(1)).doubleValue();
                
                lstValues.set(0, new Double(dQuantity));
                lstValues.set(1, new Double(dAmount));
                
                // The stored list is changed in place, so this put only stores the same reference
                // again. The first list stored for a key is the one that ends up holding the
                // totals.
                hash.put(key, lstValues);
            }
        }
        else {
            hash.put(key, values);
        }
        
        return hash;
    }
    
    /**
     * This method returns the configuration information for the indicate 
     * values.
     * 
     * @param conn Conection to database
     * @param central Central code
     * @param fuelType Fuel type code
     * @param fuelSubtype Fuel subtype code
     */
    public CencmbConfigDespacho getConfigData(Connection conn, long central, long fuelType, long fuelSubtype) {
        CencmbConfigDespacho config = null;
        
        // This sets the static logger and replaces this instance's configuration list with this
        // central's rows. Later lookups in this instance then see this central.
        logger = Log.getInstance();
        retrieveConfigDespachoData(conn, Long.toString(central));
        config = getConfigData(fuelType, fuelSubtype);
        
        return config;
    }
    
    /**
     * This method returns the configuration data based on the arguments
     * 
     * @param fuelType Fuel type code
     * @param fuelSubtype Fuel subtype code
     * 
     * @return Configuration data
     */
    private CencmbConfigDespacho getConfigData(long fuelType, long fuelSubtype) {
        CencmbConfigDespacho config = null;
        boolean found = false;

        logger.trace("BEGIN getConfigData");
        
        try {
            // The first configuration matching type and subtype wins. If the list was never
            // loaded, the exception is caught and logged and null is returned, the same as for no
            // match.
            for(int i=0;i<lstConfigDespacho.size();i++) {
                config = (CencmbConfigDespacho)lstConfigDespacho.get(i);
                
                if ( config.getNTipoCombustible() == fuelType && config.getNSubtipoCombustible() == fuelSubtype ) {
                    found = true;
                    break;
                }
            }
        } 
        catch (Exception e) { 
            logger.error("Error getConfigData: "+ e.toString()); 
        }
        
        if ( !found ) {
            config = null;
        }
        
        logger.trace("END getConfigData");
        
        return config;
    }
    
    /**
     * This method retrieves all configuration data by central
     * 
     * @param conn Conection to database
     * @param central Central code
     */
    private void retrieveConfigDespachoData(Connection conn, String central) {
        StringBuffer where = new StringBuffer();

        logger.trace("BEGIN retrieveConfigDespachoData");
        
        try {
            where.append("COD_CENTRAL = ");
            where.append(central);
            // On failure the error is only logged, and the list keeps whatever an earlier
            // call loaded.
            lstConfigDespacho = CencmbConfigDespacho.search(conn, where.toString(), "");
        } catch (Exception e) {
            logger.error("Error retrieveInterfaceData: " + e.toString()); 
        }
        
        logger.trace("END retrieveConfigDespachoData");
    }
    
    /**
     * This method gets the transfers, regularizations and existence quantities
     * of each fuel of the central. The order of the data inserted in the list is
     * defined by the next statics constants:
     * 
     * EXPEDICIONES = 0;
     * TRASVASES = 1;
     * REGUL_EXIST = 2;
     * REGUL_ENTREGAS=3;
     * REGUL_CONSUMOS=4;
     * CANT_EXISTENCIAS=5;
     * COD_UNIDAD=6
     * 
     * @param objHeader Request information
     * @param elements CenCmbBdiElements
     * @param ratioDate Ratio date information
     * @param centralCode Central code
     * @param fecCorte Specific ratio corte date
     * 
     * @throws SQLException Error on database
     * @throws BusinessRuleException Error on database
     * 
     * @return An hashtable with the key in the form [COD_TIPO_COMBUSTIBLE]/[COD_SUBTIPO_COMBUSTIBLE] and
     * a list with the following order:
     * EXPEDICIONES = 0;
     * TRASVASES = 1;
     * REGUL_EXIST = 2;
     * REGUL_ENTREGAS=3;
     * REGUL_CONSUMOS=4;
     * CANT_EXISTENCIAS=5;
     * COD_UNIDAD=6
     */
    private Map getExpTranAndRegulMonthData(CenRqHeaderData objHeader, CenCmbBdiElements elements, Date ratioDate, long centralCode, Date fecCorte) throws SQLException, BusinessRuleException {
    	GcqsQuerySystem qs = null;
        Vector args1 = new Vector(), args = new Vector(), results = null;
        ResultSet rs = null;
    	List lstFuelsByCentral = null, retValues = null;
        Map hmResult = new HashMap();
    	String strKey = "";
        CenCmbFuelCombination objFuel = null;
        CencmbConfigDespacho objConfigDespacho = null;
		double dFactorConversion = 0; 
    	
		try {
            logger.trace("BEGIN getExpTranAndRegulMonthData");
            
	    	lstFuelsByCentral = elements.getFuelCombinationsByCentral(centralCode);
	    	
			for (int i = 0; i < lstFuelsByCentral.size(); i++) {
				objFuel = (CenCmbFuelCombination) lstFuelsByCentral.get(i);
				strKey = objFuel.getNTipoCombustible() + "/"+ objFuel.getNSubtipoCombustible();
				 
				// A type/subtype pair already in the result is not queried again, so a repeated
				// fuel combination of the central is processed once.
				if (hmResult.size() == 0 || !hmResult.containsKey(strKey)) {
					objConfigDespacho = getConfigData(objFuel.getNTipoCombustible(), objFuel.getNSubtipoCombustible());
					
					// Fuels with no configuration, no storage elements or no result row get no
					// entry. No existence or movement row is then written for them.
					if( objConfigDespacho != null){
						dFactorConversion = objConfigDespacho.getFactorConversion();
						// Codes of CTs by group
						String[] stElements = elements.getStorageElementsByCTS(centralCode, objFuel.getNTipoCombustible(), objFuel.getNSubtipoCombustible());
						if (stElements != null) {
							args1 = new Vector();
							args = new Vector();
							args1.add(stElements);
							args1.add(CenCmbDate.getDateString(ratioDate));
							args1.add(CenCmbDate.getDateString(fecCorte));
							args.addElement(args1);
							qs = new GcqsQuerySystem("CENCMB_GET_EXISTENCIAS",
									args, objHeader.getUser().getId(), objHeader
											.getUser().getName(), objHeader
											.getProfile().getId(), objHeader
											.getLanguage().getLanguageCode(),
									objHeader.getCountry().getCountryCode());

							qs.setConnection(objHeader.getConn());
							qs.execute();
							results = qs.getResults();
							rs = (ResultSet) ((Vector) results.get(0)).get(1);
								
							if(rs.next()) {			
								retValues = new ArrayList();
							       
								// Every quantity is multiplied by the config conversion factor,
								// and the list order must match the index constants. Example: 120
								// expedited with factor 1.5 is stored as 180.
								retValues.add(new Double(rs.getDouble("EXPEDICIONES")*dFactorConversion));
								retValues.add(new Double(rs.getDouble("TRASVASES")*dFactorConversion));
								retValues.add(new Double(rs.getDouble("REGUL_EXIST")*dFactorConversion));
								retValues.add(new Double(rs.getDouble("REGUL_ENTREGAS")*dFactorConversion));
								retValues.add(new Double(rs.getDouble("REGUL_CONSUMOS")*dFactorConversion));
			
								StringBuffer strWhere = new StringBuffer(200);
								String comma = "";
								// The storage element codes are joined into a comma list for the
								// IN clause; for example, {4, 9, 12} gives "4,9,12".
								for (int j = 0; j < stElements.length; j++) {
									strWhere.append(comma).append(stElements[j]);
									comma = ",";
								}								
			
								// The existence is the sum of end-of-period quantities of those
								// storage elements on the ratio's cut-off date, not on the ratio
								// date.
								double cantExistencias = CencmbExistencias.sumCantExistFinPer(objHeader.getConn(), "COD_ELEM_ALMAC IN ("
										+ strWhere.toString() + ") AND FEC_REGISTRO = TO_DATE('"
										+ CenCmbDate.getDateString(fecCorte) + "','YYYY-MM-DD')");
								retValues.add(new Double(cantExistencias*dFactorConversion));
								// The unit code comes from the query row and is not scaled by the
								// factor. Callers compare it with the configured unit to decide
								// whether to convert.
								retValues.add(new Long(rs.getLong("COD_UNIDAD")));	
								hmResult.put(strKey, retValues);
							}
							rs.close();
							rs = null;
							qs.closeStatements();
							qs = null;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error getExpTranAndRegulMonthData: " + e.getMessage());
			// Any failure inside, including a query error, is reported as the errReadingRegister
			// business error. The original exception reaches only the log and the stack trace.
			throw new BusinessRuleException(CenCmbError.getString(objHeader
					.getErrBundle(), "errReadingRegister"), 1L);
		} finally {
			if( qs != null ) {
				qs.closeStatements();
				qs = null;
			}
			
			if( rs != null ) {
				rs.close();
				rs = null;
			}
			
            logger.trace("END getExpTranAndRegulMonthData");
		}
    	
		return hmResult;
		
	}

}
