package com.cydenex.ocen.combustibles.domain.ratios;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcCantidadCentral;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbSaldos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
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

public class CenCmbCommonProcessRatiosContables {

  /**
   * Returns true when this central ships through EA supply units that have accounting quantities
   * at other centrals for the ratio date. It also needs one of the destination centrals of those
   * shipments to already have a CON ratio for the month.
   */
  public static boolean validationAnnulationOrder(Connection p_conn, long p_codCentral, Date p_dateRatio, CenCmbBdiElements p_cmbBdiElements) throws SQLException, BusinessRuleException {
    // Validamos que si hay alguno con Pedidos EsA->EsC que encuentra datos contables en el ratio para 'una'
    //  de las centrales destino los pedidos EsC-> EsCliente deben anularse.
    //   - datos contables >> se encuentra registro en Ratios_Consumo de la central, del mes y tipo_ratio >> CON
    boolean centralDestinoDebeAnularse = false;
    StringBuffer sbWhere = new StringBuffer(1500);

    sbWhere.append("N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE ");
    sbWhere.append(" COD_TIPO_UD_SUMIN = '").append("EA").append("'");
    sbWhere.append(" AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_CC_PRECIOS_UNITARIOS PU,");
    sbWhere.append(" CENCMB_CC_CANTIDAD_CENTRAL CC");
    // Only quantity rows of other centrals count, and at least one of the real or estimated
    // quantities must be positive.
    sbWhere.append(" WHERE PU.COD_CENTRAL <> ").append(p_codCentral);
    sbWhere.append(" AND FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(p_dateRatio)).append( "', 'YYYY/MM/DD') AND");
    sbWhere.append(" PU.N_CC_PRECIOS_UNITARIOS = CC.N_CC_PRECIOS_UNITARIOS AND");
    sbWhere.append(" ((CC.CANTIDAD_REAL IS NOT NULL AND CC.CANTIDAD_REAL > 0) OR ");
    sbWhere.append(" (CC.CANTIDAD_ESTIMADA IS NOT NULL AND CC.CANTIDAD_ESTIMADA > 0))))");

    List listMarcosEA = CencmbMarcosEntrega.search(p_conn, sbWhere.toString(), "");

    long centralDestino = 0;
    // Recorremos todos los OrdenEntregas para ver si tenemos alguno con EA en la central de origen
    for( int i=0 ; i < listMarcosEA.size() ; i++ ){
      CencmbMarcosEntrega cmbMarcoEA = (CencmbMarcosEntrega) listMarcosEA.get(i);
      // Only frames dispatched from a store of this central are relevant.
      if( !cmbMarcoEA.isNullCodAlmacenExped() &&
          p_cmbBdiElements.getCodCentralByStore(cmbMarcoEA.getCodAlmacenExped()) == p_codCentral )
      {
        centralDestino = p_cmbBdiElements.getCodCentralByStore(cmbMarcoEA.getCodAlmacenEntregas());
        // The first destination found closed is enough, so the search stops there.
        if( centralIsClosedCountable(p_conn, p_dateRatio, centralDestino) ){
          centralDestinoDebeAnularse = true;
          break;
        }
      }
    }
    return centralDestinoDebeAnularse;
  }

  /**
   * A central counts as closed for the month when at least one CON consumption ratio exists for it
   * on that date.
   */
  public static boolean centralIsClosedCountable(Connection p_conn, Date p_dateRatio, long p_centralId) throws SQLException {
    boolean centralsClosed = false;
    StringBuffer sbWhere = new StringBuffer(500);
    sbWhere.append("COD_CENTRAL = ").append(p_centralId);
    sbWhere.append(" AND FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(p_dateRatio));
    sbWhere.append("', 'YYYY/MM/DD') AND COD_TIPO_RATIO = '").append("CON").append('\'');

    if( CencmbRatiosConsumo.countByCriteria(p_conn, sbWhere.toString()) > 0 ){
      centralsClosed = true;
    }

    return centralsClosed;
  }



  /**
   * Builds one map per group and fuel combination of the central. Each map holds its keys, last
   * month's PCI and quantity, and this month's purchase quantity and PCI.
   */
  public static List generatePCI(Connection conn, long pCentral, Date pFechaCorte, CenCmbBdiElements pElementsBDI, CenRqHeaderData rqHeader, long pLanguage) throws Exception{
    // All monthly lookups use the first day of the cut-off month.
    Date dateRatio = CenCmbDate.firstDay(pFechaCorte);

    long lFuelType = 0;
    long lFuelSubtype = 0;
    long lGroup = 0;
    long lNFuel = 0;

    long lFuelTypeHm = 0;
    long lFuelSubtypeHm = 0;
    long lGroupHm = 0;
    long lNCombustibleHm = 0;
    long codParamPCI = -1;
    Log log = Log.getInstance();

    Double douQuantity = null;
    Double douEnergy = null;

    List listPCIs = new ArrayList();
    HashMap hmPCIs = new HashMap();

    CencmbConfigDespacho cmbConfigDespacho = new CencmbConfigDespacho();

    List listConfigDespacho = CenCmbCommonProcessRatiosContables.retrieveConfigDespachoData(conn,Long.toString(pCentral) );

    List listLastRatio = CenCmbCommonProcessRatiosContables.datasLastMonthClosed(pCentral, rqHeader, pLanguage);
    // Element 0 of the last closed month's data holds the existence rows.
    List listExistences = (List)listLastRatio.get(0);
    List listGroups = pElementsBDI.getGroupsByCentral(pCentral);
    for (int i=0; i<listGroups.size();i++){
      CenCmbGroups cmbGrupo = ((CenCmbGroups)listGroups.get(i));
      lGroup = cmbGrupo.getNCodGrupo();
      List listFuels = pElementsBDI.getFuelCombinationsByGroup(conn, lGroup);
      for (int j=0; j<listFuels.size(); j++){
        CenCmbFuelCombination fuelCombination = (CenCmbFuelCombination)listFuels.get(j);
        lFuelType = fuelCombination.getNTipoCombustible();
        lFuelSubtype = fuelCombination.getNSubtipoCombustible();
        lNFuel = fuelCombination.getNCombustible();

        //buscamos la configuracion de despacho del combustible
        if (listConfigDespacho != null){
          cmbConfigDespacho = getConfigData(lFuelType, lFuelSubtype, listConfigDespacho);
        }else{
          log.trace("Error recuperando lista de Configuraciones");
        }

        if (cmbConfigDespacho != null){
          codParamPCI = cmbConfigDespacho.getCodParamEnerg();
        }

        //datos del mes actual
        List lstQualitiesCuantities = getQualitiesActualMonth(conn, codParamPCI, dateRatio, lFuelType, lFuelSubtype, lNFuel, pCentral, rqHeader.getErrBundle());

        boolean bEnc = false;
        double douValuePCI = 0;

        //buscamos los datos del mes anterior
        for (int k=0; k<listExistences.size() && !bEnc; k++){
          Map hmExistences = (Map)listExistences.get(k);
          lFuelTypeHm = ((Long)hmExistences.get("N_TIPO_COMBUSTIBLE")).longValue();
          lFuelSubtypeHm = ((Long)hmExistences.get("N_SUBTIPO_COMBUSTIBLE")).longValue();
          lGroupHm = ((Long)hmExistences.get("COD_GRUPO")).longValue();

          // Rows with a specific fuel number match on type, subtype and fuel number, whatever the
          // group. Rows with fuel number 0 match on type, subtype and group.
          if (lNFuel != 0){
            lNCombustibleHm = ((Long)hmExistences.get("N_COMBUSTIBLE")).longValue();
            if ((lFuelType == lFuelTypeHm) && (lFuelSubtype == lFuelSubtypeHm) && (lNCombustibleHm == lNFuel)){
              douQuantity = (Double)hmExistences.get("UNIDADES_FISICAS");
              douEnergy = (Double)hmExistences.get("UNIDADES_ENERGETICAS");
              bEnc = true;
            }
          }else{
            if ((lFuelType == lFuelTypeHm) && (lFuelSubtype == lFuelSubtypeHm) && (lGroup == lGroupHm)){
              douQuantity = (Double)hmExistences.get("UNIDADES_FISICAS");
              douEnergy = (Double)hmExistences.get("UNIDADES_ENERGETICAS");
              bEnc = true;
            }
          }
        }

        // PCI is energy units per physical unit, e.g. 5000 / 100 = 50. With no quantity, or a
        // quantity of 0, the PCI stays 0.
        if ((douQuantity!=null) && (douEnergy!=null))
           if (douQuantity.doubleValue()!=0)
             douValuePCI = douEnergy.doubleValue()/douQuantity.doubleValue();

        hmPCIs.put("N_COMBUSTIBLE", new Long(lNFuel));
        hmPCIs.put("COD_GRUPO", new Long(lGroup));
        hmPCIs.put("N_TIPO_COMBUSTIBLE", new Long(lFuelType));
        hmPCIs.put("N_SUBTIPO_COMBUSTIBLE", new Long(lFuelSubtype));
        hmPCIs.put("PCI", new Double(douValuePCI));
        hmPCIs.put("CANTIDAD_COMPRAS", douQuantity);
        hmPCIs.put("CANTIDAD_COMPRAS_ACT", lstQualitiesCuantities.get(0));
        hmPCIs.put("PCI_COMPRAS_ACT", lstQualitiesCuantities.get(1));

        // The same map is reused for every fuel, so a copy is stored before it is cleared.
        listPCIs.add(hmPCIs.clone());
        hmPCIs.clear();
      }
    }
    return listPCIs;
  }

  /**
   * Returns [purchased quantity, quantity-weighted average of the quality result for codParamPCI]
   * for the month of fechaCorte. generatePCI reads the two values by these positions.
   */
  public static List getQualitiesActualMonth(Connection conn, long codParamPCI, Date fechaCorte, long lFuelType, long lFuelSubtype, long lNFuel, long lCentral, ResourceBundle errorBundle) throws Exception{
    List lstQualitiesCuantities = new ArrayList();
    double dCantidad = 0.0;
    double dCantidadEstimada = 0.0;
    double dResultado = 0.0;
    double dCantidadCompras = 0.0;
    long subTypeCI = CenCmbShared.getGlobalCteLong(conn, "CMB_SUBTYPE_COAL_IMPORT", errorBundle);
    String strWhere = "";

    CencmbCcCantidadCentral cmbCantidadCentral = null;
    CencmbCcPreciosUnitarios cmbCcPreciosUnitarios = new CencmbCcPreciosUnitarios();

    // For the imported-coal subtype, unit prices are stored with no central. This central's share
    // is taken from the per-central quantity rows instead.
    if(subTypeCI == lFuelSubtype){
      strWhere = "COD_TIPO_COMBUSTIBLE = " + lFuelType + " AND COD_SUBTIPO_COMBUSTIBLE = " + lFuelSubtype ;
      strWhere += " AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = " + lNFuel + ") AND COD_CENTRAL IS NULL AND FEC_CONTABLE = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(fechaCorte)) + "', 'YYYY/MM/DD')";
      List lstPreciosUnitarios = CencmbCcPreciosUnitarios.search(conn, strWhere, "");

      if( lstPreciosUnitarios == null ){
        Log.getInstance().trace("Error: no hay unidades de suministro para esa fecha");
      }

      for(int i=0; i < lstPreciosUnitarios.size(); i++) {
        cmbCcPreciosUnitarios = (CencmbCcPreciosUnitarios)lstPreciosUnitarios.get(i);
        strWhere = "N_CC_PRECIOS_UNITARIOS = " + cmbCcPreciosUnitarios.getNCcPreciosUnitarios() + " AND COD_CENTRAL = " + lCentral;
        List listCCCantidadCentral = CencmbCcCantidadCentral.search(conn, strWhere, "");

        for(int j=0; j < listCCCantidadCentral.size(); j++) {
          //obtenemos las cantidades real y estimada
          cmbCantidadCentral = (CencmbCcCantidadCentral)listCCCantidadCentral.get(j);

          dCantidad += cmbCantidadCentral.getCantidadReal();
          dCantidadEstimada += cmbCantidadCentral.getCantidadEstimada();

          strWhere = "COD_PARAMETRO = " + codParamPCI + " AND N_CC_PRECIOS_UNITARIOS = " + cmbCcPreciosUnitarios.getNCcPreciosUnitarios();
          // Each quality sum is weighted by real plus estimated quantity, so the division below
          // gives a weighted mean. For example, results 6000 over 30 units and 6300 over 10 units
          // give 6075.
          dResultado += CencmbCcCalidad.sumResultado(conn, strWhere) * (cmbCantidadCentral.getCantidadReal() + cmbCantidadCentral.getCantidadEstimada());
        }
     }

      dCantidadCompras = (dCantidad + dCantidadEstimada);
      dResultado = dResultado / dCantidadCompras;
    }else{
      strWhere = "COD_TIPO_COMBUSTIBLE = " + lFuelType + " AND COD_SUBTIPO_COMBUSTIBLE = " + lFuelSubtype ;
      strWhere += " AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = " + lNFuel + ") AND COD_CENTRAL = " + lCentral + " AND FEC_CONTABLE = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(fechaCorte)) + "', 'YYYY/MM/DD')";
      List lstPreciosUnitarios = CencmbCcPreciosUnitarios.search(conn, strWhere, "");

      if( lstPreciosUnitarios == null ){
        Log.getInstance().trace("Error: no hay unidades de suministro para esa fecha");
      }

      for(int i=0; i < lstPreciosUnitarios.size(); i++) {
        cmbCcPreciosUnitarios = (CencmbCcPreciosUnitarios)lstPreciosUnitarios.get(i);
        dCantidad += cmbCcPreciosUnitarios.getCantidad();
        dCantidadEstimada += cmbCcPreciosUnitarios.getCantidadEstimada();

        strWhere = "COD_PARAMETRO = " + codParamPCI + " AND N_CC_PRECIOS_UNITARIOS = " + cmbCcPreciosUnitarios.getNCcPreciosUnitarios();
        dResultado += CencmbCcCalidad.sumResultado(conn, strWhere) * (cmbCcPreciosUnitarios.getCantidad() + cmbCcPreciosUnitarios.getCantidadEstimada());
      }

      strWhere += cmbCcPreciosUnitarios.getNCcPreciosUnitarios() + ")";

      dCantidadCompras = (dCantidad + dCantidadEstimada);
      dResultado = dResultado / dCantidadCompras;
    }

    // sin compras la media ponderada no es valida
    if( Double.isNaN(dResultado) || Double.isInfinite(dResultado) ){
      // The quantity is zeroed too, so getValuePCIConsume gives no weight to a month without a
      // valid average.
      dResultado = 0;
      dCantidadCompras = 0;
    }

    lstQualitiesCuantities.add(new Double(dCantidadCompras));
    lstQualitiesCuantities.add(new Double(dResultado));
    return lstQualitiesCuantities;
  }

  /**
   * Blends last month's PCI with this month's purchases, weighted by quantity. For example, PCI 10
   * over 100 units last month and purchases of PCI 12 over 50 units give (10*100 + 12*50) / 150 =
   * 10.67. If current purchases have PCI 0, last month's PCI is used as is. Returns 0 when no
   * entry matches or both quantities are 0.
   */
  public static double getValuePCIConsume(List listPCIs, long codGroup, long mixTypeFuel, long mixSubTypeFuel, long mixFuel){
    double valuePCIconsume = 0;
    boolean bPCI = false;

    long nComPCI = 0;
    long codGroupPCI = 0;
    long combxPCI = 0;
    long subTypeCombxPCI = 0;
    double douPCI = 0;
    double douCantidadesMesPasado = 0;
    double douCantidadCompras = 0;
    double douPCICompras = 0;

    // Only the first entry matching group, type, subtype and fuel number is used.
    for (int k=0; k<listPCIs.size() && !bPCI; k++){
      Map hmPci = (Map)listPCIs.get(k);

      nComPCI = ((Long)hmPci.get("N_COMBUSTIBLE")).longValue();
      codGroupPCI = ((Long)hmPci.get("COD_GRUPO")).longValue();
      combxPCI = ((Long)hmPci.get("N_TIPO_COMBUSTIBLE")).longValue();
      subTypeCombxPCI = ((Long)hmPci.get("N_SUBTIPO_COMBUSTIBLE")).longValue();

      if ((codGroupPCI == codGroup) && (combxPCI == mixTypeFuel) && (subTypeCombxPCI == mixSubTypeFuel) && (nComPCI == mixFuel)){
        douPCI = ((Double)hmPci.get("PCI")).doubleValue();
        if (hmPci.get("CANTIDAD_COMPRAS") != null)
          douCantidadesMesPasado = ((Double)hmPci.get("CANTIDAD_COMPRAS")).doubleValue();
        if (hmPci.get("CANTIDAD_COMPRAS_ACT") != null)
          douCantidadCompras = ((Double)hmPci.get("CANTIDAD_COMPRAS_ACT")).doubleValue();
        if (hmPci.get("PCI_COMPRAS_ACT") != null)
          douPCICompras = ((Double)hmPci.get("PCI_COMPRAS_ACT")).doubleValue();
        bPCI = true;
      }
    }

    // media ponderada entre el PCI del mes anterior y el de las compras del mes actual
    if (douCantidadesMesPasado != 0 || douCantidadCompras != 0)
      if (douPCICompras == 0)
        valuePCIconsume = douPCI;
      else
        valuePCIconsume = ((douPCI * douCantidadesMesPasado) + (douPCICompras * douCantidadCompras)) / (douCantidadesMesPasado + douCantidadCompras);

    return valuePCIconsume;
  }

  /**
   * For every central in table C71, removes the month's movements from each balance row. Quantity
   * and amount are reduced by their movement totals, which are then set to 0.
   */
  public static void resetSaldosStoresEC(Connection p_conn, Date p_dateRatio) throws SQLException, GcgcCorruptedRegisterException{
    StringBuffer sbWhere = new StringBuffer(500);
    Log log = Log.getInstance();
    log.trace("START resetSaldosStoresEC");
    String strWhere = "";

    //obtenemos todas las centrales (tabla C71) y reseteamos los saldos de sus Stores
    strWhere = "IDTAB = 'C71'";
    List lstAllCentrals = CenbdtTabla.search(p_conn, strWhere, "");


    for (int i=0; i <lstAllCentrals.size(); i++){
      CenbdtTabla cmbCentral = (CenbdtTabla)lstAllCentrals.get(i);
      // A central code that is not numeric throws NumberFormatException and stops the loop.
      long codCentral = Long.parseLong(cmbCentral.getCod());
      sbWhere = new StringBuffer(500);
      sbWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND FECHA_RATIO = TO_DATE('");
      sbWhere.append(CenCmbDate.getDateString(p_dateRatio)).append( "', 'YYYY/MM/DD')");

      List listSaldo = CencmbSaldos.search(p_conn, sbWhere.toString(), "");
      for (int j=0; j < listSaldo.size(); j++){
        CencmbSaldos cmbSaldo = (CencmbSaldos)listSaldo.get(j);
        // The movements must be subtracted before they are zeroed below. A second run on the same
        // month then subtracts 0 and changes nothing.
        cmbSaldo.setCantidad(cmbSaldo.getCantidad() - cmbSaldo.getCantSalidasEntradas());
        cmbSaldo.setImporte(cmbSaldo.getImporte() - cmbSaldo.getValSalidasEntradas());
        cmbSaldo.setCantSalidasEntradas(0);
        cmbSaldo.setValSalidasEntradas(0);
        cmbSaldo.update(p_conn);
      }
    }
    log.trace("END resetSaldosStoresEC");
  }


}
