package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbMonthlyValorationCalculationPrevPay;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Common processes for the accounting ratios of fuel consumption: quality of
 * the consumptions, PCI/PCS values and the prior-payment update.
 */
public class CenCmbCommonProcessRatiosContables
{

  /**
   * Method getQualityConsumesCurrentMonthByFuelGroup
   * Get the quality of consumption according to their fuels on a specific
   * central and taking into account their groups.
   * @param datDesde Initial date to consider.
   * @param datHasta Final date to consider.
   * @param bdiElements Elements of the central (groups, storage elements, company).
   * @param lCentralCode Central code from which the consumption will be taken
   * into account.
   * @param objHeader Object to group params. Objects needed to run methods.
   * @throws Exception
   * @return Map with the received consumptions
   */
  public static Map getQualityConsumesCurrentMonthByFuelGroup(Date datDesde, Date datHasta, CenCmbBdiElements bdiElements, long lCentralCode, CenRqHeaderData objHeader) throws Exception
  {
    StringBuffer sbWhere = new StringBuffer(5000);
    StringBuffer sbGroups = new StringBuffer(500);
    List lstGroups = null;
    String comma = "";
    List lstConsumes = null;
    List lstConsumesComponent = null;
    CenCmbStorageElements storageElem = null;
    Map hmConsQuality = new HashMap();


    final Log logger = Log.getInstance();
    logger.trace("BEGIN getQualityConsumesCurrentMonthByFuelGroup");

    lstGroups = bdiElements.getGroupsByCentral(lCentralCode);
    for(int i = 0; i < lstGroups.size(); i++){
      CenCmbGroups objGroup = (CenCmbGroups) lstGroups.get(i);
      sbGroups.append(comma).append(objGroup.getNCodGrupo());
      comma = ",";
      // Every group of the central is seeded with an empty list under the key "0/0/0/<group>", so
      // each group appears in the map even if it had no consumption this month.
      String strKey = "0/0/0/"+objGroup.getNCodGrupo();
      hmConsQuality.put(strKey, new ArrayList());

    }
    //Getting the consumptions at the specified date range
    sbWhere.append("FEC_REGUL IS NULL")
    .append(" AND FEC_HOR_CONSUMO BETWEEN TRUNC(TO_DATE('")
    .append(CenCmbDate.getDateString(datDesde))
    .append("', 'YYYY/MM/DD'), 'MONTH') AND TO_DATE('")
    .append(CenCmbDate.getDateString(datHasta))
    .append("', 'YYYY/MM/DD')")
    .append(" AND COD_GRUPO IN (")
    .append(sbGroups.toString())
    .append(')');
    lstConsumes = CencmbConsumos.search(objHeader.getConn(), sbWhere.toString(), null);

    for(int i = 0; i < lstConsumes.size(); i++){
      CencmbConsumos objConsume = (CencmbConsumos) lstConsumes.get(i);
      // A "MEZ" consumption is split into its components. Each component is counted against its
      // own storage element but under the group of the parent consumption.
      if("MEZ".equals(objConsume.getCodTipoConsumo())){
        //Getting consumpition mix components
        lstConsumesComponent = CencmbConsumosCombMezcla.search( objHeader.getConn(),  "N_CONSUMOS = "+objConsume.getNConsumos(), null );
        for(int j = 0; j < lstConsumesComponent.size(); j++){
          CencmbConsumosCombMezcla objComponent = (CencmbConsumosCombMezcla) lstConsumesComponent.get(j);
          // Storage element codes are held as strings. A non-numeric code throws
          // NumberFormatException and aborts the whole query.
          storageElem =  bdiElements.getStorageElement(Long.parseLong(objComponent.getCodElemAlmac()));
          insertConsume(hmConsQuality, null, objComponent, storageElem, objConsume.getCodGrupo(), lCentralCode, objHeader,datDesde, bdiElements.getCompany());
        }
      }else{ //Standard consumption
        storageElem =  bdiElements.getStorageElement(Long.parseLong(objConsume.getCodElemAlmacSimple()));
        insertConsume(hmConsQuality, objConsume, null, storageElem, objConsume.getCodGrupo(), lCentralCode, objHeader,datDesde, bdiElements.getCompany());
      }
    }

    hmConsQuality = calculateWeightQuality(hmConsQuality);
    logger.trace("END getQualityConsumesCurrentMonthByFuelGroup");
    return hmConsQuality;
  }

  /**
   * Method insertConsume
   * Insert consume into map with a specific structure
   * @param hmQuality Map with the consumptions
   * @param consume Consume to insert
   * @param mixcons Mix consume to insert
   * @param storageElem Storage Element
   * @param lGroup Group code
   * @param lCodCentral Central code
   * @param objHeader Object to group params
   * @param datFecRatio Date for the ratio
   * @param company Company code
   */
  private static void insertConsume(Map hmQuality, CencmbConsumos consume, CencmbConsumosCombMezcla mixcons, CenCmbStorageElements storageElem, long lGroup, long lCodCentral, CenRqHeaderData objHeader, Date datFecRatio, long company) throws Exception
  {
    String strKey = "";
    List lstValues = null;
    double quantity = 0;
    double lQuantityMonthClosed = 0;
    double lEnergyPCS = 0;
    double dResultado = 0;

    CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Type_GN", objHeader.getErrBundle());
    long subtipoGN = CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Subtype_GN", objHeader.getErrBundle());
    CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Fuel_GN", objHeader.getErrBundle());

    //Getting the quantity
    if(consume == null){
      quantity = mixcons.getCantidad();
    }else{
      quantity = consume.getCantidad();
    }

    //Coding the key for the fuel
    strKey = storageElem.getNTipoCombustible()+"/"+storageElem.getNSubtipoCombustible()+"/"+storageElem.getNCombustible()+"/"+ lGroup;

    //If the fuel exists on the map list
    if(hmQuality.containsKey(strKey)){
      // Later consumptions of an existing key reuse the PCS stored at index 3, so the closed-ratio
      // lookup runs only once per key. For example, PCS 10.5 with a first quantity of 100 gives
      // index 1 = 1050. A second quantity of 50 makes index 0 = 150 and index 1 = 1575.
      lstValues = (ArrayList)hmQuality.get(strKey);
      lstValues.set(0, new Double(((Double)lstValues.get(0)).doubleValue() + quantity));
      dResultado = (((Double)lstValues.get(3)).doubleValue());
      lstValues.set(1, new Double(((Double)lstValues.get(1)).doubleValue() +(quantity*dResultado)));
      hmQuality.put(strKey, lstValues);
    }else{ //if the fuel doesnt exists on the map list


      //Inserting information in the arraylist for the element
      lstValues = new ArrayList(5);
      lstValues.add(new Double(quantity));

      //Get PCS Value for ClosedRatio
      List lstDataMonthClosed = getValuePCSConsumeForGroup(objHeader, lCodCentral, storageElem.getNTipoCombustible(), storageElem.getNSubtipoCombustible(), storageElem.getNCombustible(),company, lGroup);

      // An empty result means no closed ratio in the last five had data. PCS, quantity and energy
      // then stay 0, and a non-gas fuel gets a weighted quantity of 0.
      if(!lstDataMonthClosed.isEmpty()){
        dResultado = ((Double)lstDataMonthClosed.get(0)).doubleValue();
        lQuantityMonthClosed = ((Double)lstDataMonthClosed.get(1)).doubleValue();
        lEnergyPCS = ((Double)lstDataMonthClosed.get(2)).doubleValue();
      }
      //Natural gas keeps the plain quantity, other fuels the quantity weighted by PCS
      if(storageElem.getNSubtipoCombustible() == subtipoGN){
        lstValues.add(new Double(quantity));
      }else{
        lstValues.add(new Double(quantity*dResultado));
      }
      List lstAux = new ArrayList();
      lstAux.add(new Double(lQuantityMonthClosed));
      lstAux.add(new Double(lEnergyPCS));
      lstValues.add(lstAux);
      lstValues.add(new Double(dResultado));
      hmQuality.put(strKey, lstValues);
    }
  }

  /**
   * Method getValuePCIConsume
   * Get value PCI Consume
   * @throws java.lang.Exception
   * @param objHeader CenRqHeaderData
   * @param codCentral long
   * @param typeFuel long
   * @param subtypeFuel long
   * @param fuel long
   * @param idCompany long
   * @return a double
   */
  public static double getValuePCIConsume(CenRqHeaderData objHeader, long codCentral, long typeFuel, long subtypeFuel, long fuel, long idCompany) throws Exception{
    double valuePCI=0;
    double sumValEnergeticaPorCant = 0.0;
    double sumCantFisica = 0.0;
    double sumValEnergeticaPCS = 0.0;
    String strWhere = "";
    List listRatConGrupo = new ArrayList();
    List listDetRatConsumo = new ArrayList();
    CencmbRatiosConsumoGrupo cmbRatConGrupo = null;
    CencmbDetRatiosConsumo cmbDetRatConsumo = null;
    long lMonthMax = 5L;

    CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Type_GN", objHeader.getErrBundle());
    long subtipoGN = CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Subtype_GN", objHeader.getErrBundle());

    long lastNRatio = 0;
    boolean continueSearch = true;

    //Loop for five months if it is necessary
    for(int i = 1; i <= lMonthMax && continueSearch; i++){

      //Getting closed ratio (last from the ratio that is right now closing)
      lastNRatio = getLastRatioClosed(objHeader, codCentral,idCompany, lastNRatio);

      sumValEnergeticaPorCant = 0.0;
      sumCantFisica = 0.0;
      sumValEnergeticaPCS = 0.0;

      //Getting groups associated for the current ratio that is closing
      strWhere = "N_RATIOS_CONSUMO = " + lastNRatio;
      listRatConGrupo = CencmbRatiosConsumoGrupo.search( objHeader.getConn(),  strWhere, "");
      for( int j = 0; j < listRatConGrupo.size(); j++){
        cmbRatConGrupo = (CencmbRatiosConsumoGrupo) listRatConGrupo.get(j);
        //Creating where condition for CencmbDetRatiosConsumo
        strWhere = "N_RATIOS_CONSUMO_GRUPO = " + cmbRatConGrupo.getNRatiosConsumoGrupo() +
        " AND COD_TIPO_COMBUSTIBLE = " + typeFuel +
        " AND COD_SUBTIPO_COMBUSTIBLE = " + subtypeFuel;
        // A fuel of 0 selects detail rows with no N_COMBUSTIBLE instead of matching the value 0.
        if(fuel == 0){
          strWhere += " AND N_COMBUSTIBLE IS NULL";
        }else{
          strWhere += " AND N_COMBUSTIBLE = " + fuel;
        }

        //Getting informacion of accounting for the current group
        listDetRatConsumo  = CencmbDetRatiosConsumo.search( objHeader.getConn(),  strWhere, "");
        if(!listDetRatConsumo.isEmpty()){
          // Only the first matching detail row of each group is used.
          cmbDetRatConsumo = (CencmbDetRatiosConsumo) listDetRatConsumo.get(0);


          // Rows count only when both the energy and the total quantity are non-null and non-zero.
          // This keeps empty rows out of the averages below.
          if(subtypeFuel == subtipoGN){
            //Getting Energy Consumption PCS and total consumption.
            if(!(cmbDetRatConsumo.isNullEnergiaConsumoPcs()) && cmbDetRatConsumo.getEnergiaConsumoPcs() != 0 &&
                !(cmbDetRatConsumo.isNullCantidadTotalConsumo()) && cmbDetRatConsumo.getCantidadTotalConsumo() != 0){
              sumValEnergeticaPCS += cmbDetRatConsumo.getEnergiaConsumoPcs();
            }

          }else{
            //Getting Energy Consumption PCI and total consumption.
            if(!(cmbDetRatConsumo.isNullEnergiaConsumoPci()) && cmbDetRatConsumo.getEnergiaConsumoPci() != 0 &&
                !(cmbDetRatConsumo.isNullCantidadTotalConsumo()) && cmbDetRatConsumo.getCantidadTotalConsumo() != 0){
              sumValEnergeticaPorCant += cmbDetRatConsumo.getEnergiaConsumoPci();
              sumCantFisica += cmbDetRatConsumo.getCantidadTotalConsumo();
            }
          }
        }
      }

      if(subtipoGN == subtypeFuel){ //If it is GNatural
        if(sumValEnergeticaPCS != 0){ //if has accoutning information
          //PCI for GNatural is equals to PCS
          valuePCI = sumValEnergeticaPCS;
          continueSearch = false;
        }
      }else{
        if(sumCantFisica != 0){ //if has accoutning information
          //With the information gather calculate PCI Value for the consume
          valuePCI = sumValEnergeticaPorCant / sumCantFisica;
          continueSearch = false;
        }
      }
    }

    return valuePCI;
  }

  /**
   * Method updatePrevPago
   * Method to run the monthly valoration of suppliers
   * @throws Exception
   * @param conn Connection
   * @param idCompany long
   * @param listSupplyUnit ArrayList of maps with the supply units
   * @param userId long
   * @param errorBundle ResourceBundle
   * @param fecRatio Date
   * @param log Log
   */
  public static void updatePrevPago( Connection conn, long idCompany, ArrayList listSupplyUnit, long userId, ResourceBundle errorBundle, Date fecRatio, Log log  ) throws Exception {
    String updatePP = CenCmbParamFuncComb.getParamStringByCompany( conn, idCompany, "CMB_ACTUALIZAR_PP_CIERRE_CONTABLE", errorBundle);

    // The revaluation runs only when the company parameter is exactly "S".
    if (updatePP.equals("S")){
      log.trace ("Inicio updatePrevPago ---------");

      HashMap hmData = null;
      Double douUniddSumin = null;


      int i = 0;
      for (i = 0; i < listSupplyUnit.size(); i++) {
        // Entries must be HashMaps. Entries without N_UNIDAD_SUMIN are skipped. The Double is
        // truncated to a long supply unit code.
        hmData = (HashMap) listSupplyUnit.get (i);
        douUniddSumin  = (Double) hmData.get("N_UNIDAD_SUMIN");
        if (douUniddSumin != null){
          // Each supply unit is valued separately against fecRatio, in list order, on the caller's
          // connection.
          CenCmbMonthlyValorationCalculationPrevPay.valorationCalculation (idCompany, douUniddSumin.longValue (), null, conn,errorBundle, fecRatio, userId);
        }
      }

      log.trace ("Fin updatePrevPago ---------");
    }
  }

  /**
   * Method getValuePCSConsumeForGroup
   * Get value PCS Consume
   * @throws java.lang.Exception
   * @param objHeader CenRqHeaderData
   * @param codCentral long
   * @param typeFuel long
   * @param subtypeFuel long
   * @param fuel long
   * @param idCompany long
   * @param lGroup long
   * @return List : (valuePCS (Double), cantFisica (Double), valEnergeticaPCS)
   */
  private static List getValuePCSConsumeForGroup(CenRqHeaderData objHeader, long codCentral, long typeFuel, long subtypeFuel, long fuel, long idCompany, long lGroup) throws Exception{
    double valuePCS=0;
    double valEnergeticaPorCant = 0.0;
    double cantFisica = 0.0;
    String strWhere = "";
    List listRatConGrupo = new ArrayList();
    List listDetRatConsumo = new ArrayList();
    CencmbRatiosConsumoGrupo cmbRatConGrupo = null;
    CencmbDetRatiosConsumo cmbDetRatConsumo = null;
    List lstResult = new ArrayList();
    long lMonthMax = 5L;
    long lastNRatio = 0;
    boolean continueSearch = true;

    //First Condition gasoleo
    if(subtypeFuel == Long.parseLong(CenCmbShared.getGlobalCteString(objHeader.getConn(), "CMB_Subtype_Gasoleo", objHeader.getErrBundle()))){
      lstResult.add(new Double(Double.parseDouble(CenCmbShared.getGlobalCteString(objHeader.getConn(), "CMB_PCS_GASOLEO", objHeader.getErrBundle()))));
      lstResult.add(new Double(0.0));
      lstResult.add(new Double(0.0));
      continueSearch = false;
    }else
    //Second condition fuelolep
    if(subtypeFuel == Long.parseLong(CenCmbShared.getGlobalCteString(objHeader.getConn(), "CMB_Subtype_Fueloleo", objHeader.getErrBundle()))){
      lstResult.add(new Double(Double.parseDouble(CenCmbShared.getGlobalCteString(objHeader.getConn(), "CMB_PCS_FUELOLEO", objHeader.getErrBundle()))));
      lstResult.add(new Double(0.0));
      lstResult.add(new Double(0.0));
      continueSearch = false;
    }


    //Loop for five months if it is necessary

    for(int i = 1; i <= lMonthMax && continueSearch; i++){

      //Getting closed ratio (last from the ratio that is right now closing)
      lastNRatio = getLastRatioClosed(objHeader, codCentral,idCompany, lastNRatio);

      valEnergeticaPorCant = 0.0;
      cantFisica = 0.0;
      //Getting groups associated for the current ratio that is closing
      strWhere = "N_RATIOS_CONSUMO = " + lastNRatio;
      //First search to see if the group in which we are has information for the month

      listRatConGrupo = CencmbRatiosConsumoGrupo.search( objHeader.getConn(),  strWhere + " AND COD_GRUPO = "+ lGroup , null);

      if(!listRatConGrupo.isEmpty()){
        cmbRatConGrupo = (CencmbRatiosConsumoGrupo) listRatConGrupo.get(0);
        //Creating where condition for CencmbDetRatiosConsumo
        strWhere = "N_RATIOS_CONSUMO_GRUPO = " + cmbRatConGrupo.getNRatiosConsumoGrupo() +
        " AND COD_TIPO_COMBUSTIBLE = " + typeFuel +
        " AND COD_SUBTIPO_COMBUSTIBLE = " + subtypeFuel;
        if(fuel == 0){
          strWhere += " AND N_COMBUSTIBLE IS NULL";
        }else{
          strWhere += " AND N_COMBUSTIBLE = " + fuel;
        }

        //Getting informacion of accounting for the current group
        listDetRatConsumo  = CencmbDetRatiosConsumo.search( objHeader.getConn(),  strWhere, "");
        if(!listDetRatConsumo.isEmpty()){
          cmbDetRatConsumo = (CencmbDetRatiosConsumo) listDetRatConsumo.get(0);
          //Getting Energy Consumption PCS and total consumption.
          if(!(cmbDetRatConsumo.isNullEnergiaConsumoPcs()) && cmbDetRatConsumo.getEnergiaConsumoPcs() != 0 &&
              !(cmbDetRatConsumo.isNullCantidadTotalConsumo()) && cmbDetRatConsumo.getCantidadTotalConsumo() != 0){
            valEnergeticaPorCant = cmbDetRatConsumo.getEnergiaConsumoPcs();
            cantFisica = cmbDetRatConsumo.getCantidadTotalConsumo();
            // PCS = PCS energy / total quantity. For example, 5000 / 400 = 12.5. The zero checks
            // above keep the division finite.
            valuePCS = valEnergeticaPorCant / cantFisica;
            lstResult.add(new Double(valuePCS));
            lstResult.add(new Double(cantFisica));
            lstResult.add(new Double(valEnergeticaPorCant));
            continueSearch = false;
          }
        }
      }
      // This runs only when the own group gave nothing in this ratio. Any other group of the ratio
      // with data is then used before moving to an older ratio.
      if(continueSearch){
        //Find group different from the current group
        listRatConGrupo = CencmbRatiosConsumoGrupo.search( objHeader.getConn(),  "N_RATIOS_CONSUMO = " + lastNRatio + " AND COD_GRUPO <> "+ lGroup, null);
        for( int j = 0; j < listRatConGrupo.size(); j++){
          cmbRatConGrupo = (CencmbRatiosConsumoGrupo) listRatConGrupo.get(j);
          //Creating where condition for CencmbDetRatiosConsumo
          strWhere = "N_RATIOS_CONSUMO_GRUPO = " + cmbRatConGrupo.getNRatiosConsumoGrupo() +
          " AND COD_TIPO_COMBUSTIBLE = " + typeFuel +
          " AND COD_SUBTIPO_COMBUSTIBLE = " + subtypeFuel;
          if(fuel == 0){
            strWhere += " AND N_COMBUSTIBLE IS NULL";
          }else{
            strWhere += " AND N_COMBUSTIBLE = " + fuel;
          }

          //Getting informacion of accounting for the current group
          listDetRatConsumo  = CencmbDetRatiosConsumo.search( objHeader.getConn(),  strWhere, "");
          if(!listDetRatConsumo.isEmpty()){
            cmbDetRatConsumo = (CencmbDetRatiosConsumo) listDetRatConsumo.get(0);
            //Getting Energy Consumption PCS and total consumption.
            if(!(cmbDetRatConsumo.isNullEnergiaConsumoPcs()) && cmbDetRatConsumo.getEnergiaConsumoPcs() != 0 &&
                !(cmbDetRatConsumo.isNullCantidadTotalConsumo()) && cmbDetRatConsumo.getCantidadTotalConsumo() != 0){
              valEnergeticaPorCant = cmbDetRatConsumo.getEnergiaConsumoPcs();
              cantFisica = cmbDetRatConsumo.getCantidadTotalConsumo();
              valuePCS = valEnergeticaPorCant / cantFisica;
              lstResult.add(new Double(valuePCS));
              lstResult.add(new Double(cantFisica));
              lstResult.add(new Double(valEnergeticaPorCant));
              continueSearch = false;
              // The first other group with data wins, so its values are never mixed with those of
              // further groups.
              break;
            }
          }

        }
      }


    }

    return lstResult;
  }

}
