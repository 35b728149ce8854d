package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.domain.CenCmbFuelsInterfaceHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPreciosCombustible;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorConsExist;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds, per central and fuel, the stock valuation lines found in recent months and averages them
 * by subtype; also reads monthly fuel prices.
 */
public class CenCmbConsumesValuationExist {

    public String toString() {
        return ObjectAnalyzer.toString ( this,false,true );
    }

    // Campos de los productos.
    // Primer nivel: Linea. Segundo nivel: Celda
    //Almacena l¡nea y dentro los c¢digos de Central, Tipo de Comb., Subtipo y Comb. as¡ como los datos calculados

    // ATRIBUTES
   private Vector vAllDatas = new Vector();

    private Vector vAllDatasAverage = new Vector();



    /**
     * Static, so every construction overwrites the value seen by all instances.
     */
    private static String CMB_exist_differentiating = "";


  /**
   * Builds vAllDatas: for each central and each of its fuel combinations, looks back month by
   * month from the latest ratio month towards six months earlier, until a month with a stock value
   * is found.
   */
  public CenCmbConsumesValuationExist(Connection _conn,
        CenCmbBdiElements _cmbBdiElements,
        long _lon_userId,
        String _str_userName,
        long _lon_idProfile,
        String _str_languageCode,
        String _str_countryCode,
        long _lon_idEnterprise,
        ResourceBundle _errBundle)
            throws BusinessRuleException
            , SQLException
            , GcgcCorruptedRegisterException
            , Exception
    {
        long lon_codCentral = 0;
        double dou_valuationEconomic = 0;
        double dou_pci_med = 0;
        double dou_cantidad = 0;
        String str_where = "";
        Vector v_valuations= new Vector() ;
        Vector vCentrals = _cmbBdiElements.getCentrals();
        int int_vCentrals = vCentrals.size();
        double dou_num_meses=6.0;

        CMB_exist_differentiating = CenCmbShared.getGlobalCteString(_conn, "CMB_exist_differentiating", _errBundle);

        //Obtenemos los precios y los PCI medios y cantidades de combustibles
        //por central, Tipo de Combustible, Subtipo de Combustible, combustible y Nivel de agregaci¢n


            for (int i=0 ; i< int_vCentrals ; i++){
                CenCmbCentrals cmbCentrals = (CenCmbCentrals)vCentrals.get(i);
                //C¢digo central por cada registro
                lon_codCentral = cmbCentrals.getNCodCentral();
                // Vector con  los tipos de comb., subtipos y comb.
                //de cada uno de los c¢digos de central
                Vector vFuelCombinations = _cmbBdiElements.getFuelCombinationsByCentral(lon_codCentral);
                //Vector con los grupos de grupos de_generaci¢n para el c¢digo de central
                Vector vGroups = _cmbBdiElements.getGroupsByCentral(lon_codCentral) ;


                //Obtenemos la fecha del €ltimo c lculo de las relaciones de consumo c ->Cantidad co->Coste
                //para el tipo de consumo id
                int idconsumption=1;
                // Latest ratio date of the central for consumption type 1; the month search below
                // starts from it.
                Date dat_fecLastRatio = CenCmbOpenMonth.getMaxRateDate(_conn
                    , lon_codCentral
                    , idconsumption
                    , _lon_userId
                    , _str_userName
                    , _lon_idProfile
                    , _str_languageCode
                    , _str_countryCode
                    , _lon_idEnterprise
                    ,_errBundle);
                   Date dat_fecLastYear = null;

               //Obtenemos la fecha de hace seis meses
               if (dat_fecLastRatio!=null)
                 dat_fecLastYear =CenCmbDate.calculaFecha(dat_fecLastRatio,"MEN",(int) (dou_num_meses * (-1))) ;


                for (int j = 0; j < vFuelCombinations.size(); j++ ) {

                       CenCmbFuelCombination cmbFuelCombination = (CenCmbFuelCombination) vFuelCombinations.get(j);

                         // Reset for each combination so the month search below always starts;
                         // otherwise a value found for the previous combination would skip this
                         // one's search.
                         dou_valuationEconomic=0;
                       //Obtenemos los datos para la €ltima fecha de los €ltimos 6 meses
                       // y mientras el valor sea 0
                        Date dat_fecLastRatioAux= dat_fecLastRatio;
                       // Walks back one month per pass from the last ratio month. It stops at the
                       // first month with a non-zero valuation, or when compareDate no longer
                       // returns 1 against the six-month bound.
                       while (CenCmbDate.compareDate(dat_fecLastRatioAux,dat_fecLastYear)==1 && dou_valuationEconomic==0.00) {
                              v_valuations = getValuationEconomic( _conn
                                                                  ,lon_codCentral
                                                                  ,_lon_userId
                                                                  ,_str_userName
                                                                  ,_lon_idProfile
                                                                  ,_str_languageCode
                                                                  ,_str_countryCode
                                                                  ,dat_fecLastRatioAux
                                                                  ,cmbFuelCombination.getNTipoCombustible()
                                                                  ,cmbFuelCombination.getNSubtipoCombustible()
                                                                  ,cmbFuelCombination.getNCombustible()
                                                                  ,cmbFuelCombination.getNNivelAgr()
                                                                  ,vGroups
                                                                  ,_errBundle);
                               // getValuationEconomic always returns three elements, so indices 0
                               // to 2 are present whenever this holds.
                               if(v_valuations.size()>=1) {
                                 dou_valuationEconomic = new Double (v_valuations.get(0).toString()).doubleValue();
                                 dou_pci_med =  new Double (v_valuations.get(1).toString()).doubleValue();
                                 dou_cantidad = new Double (v_valuations.get(2).toString()).doubleValue();
                               }

                               //A¤adimos, si procede, las lineas
                               if(dou_valuationEconomic>0 || dou_pci_med>0) {
                                  // Line layout read by index elsewhere: 0 central, 1 fuel type, 2
                                  // subtype, 3 fuel, 4 average unit value, 5 PCI, 6 quantity. Keep
                                  // this order in step with getValuationEconomicBySubtype.
                                  Vector vDatas = new Vector(6);
                                  vDatas.add(new Long(lon_codCentral));
                                  vDatas.add(new Long(cmbFuelCombination.getNTipoCombustible()));
                                 vDatas.add(new Long(cmbFuelCombination.getNSubtipoCombustible()));
                                 vDatas.add(new Long(cmbFuelCombination.getNCombustible()));
                                 vDatas.add(new Double(dou_valuationEconomic));
                                 vDatas.add(new Double(dou_pci_med));
                                 vDatas.add(new Double(dou_cantidad));
                                 vAllDatas.add(vDatas);
                              }
                            //nos vamos al mes anterior.
                             dat_fecLastRatioAux=CenCmbDate.calculaFecha(dat_fecLastRatioAux,"MEN",-1);


                            }

                }
              }

            }




    /**
   * Recoge el valor econÎmico de la suma de las existencias por las
   * Existencias de un combustible y el PCI medio.
   *
   * @param _lon_CodCentral
   *        long con el c¢digo de la central.
   * @param _Dat_Month
   *        Date mes de la fecha de obtenci¢n de difencias.
   * @throws SQLException
   *         SQLException propagadas por el método.
   * @throws GcqsQuerySystemException
   *         GcqsQuerySystemException si la query da problemas.
   */

 private Vector getValuationEconomic( Connection _conn
                                      , long _lon_CodCentral
                                      , long _lon_userId
                                      , String _str_userName
                                      , long _lon_idProfile
                                      , String _str_languageCode
                                      , String _str_countryCode
                                      , Date _Dat_Month
                                      , long _lon_CodTipoCombustible
                                      , long _lon_CodSubtipoCombustible
                                      , long _lon_NCombustible
                                      , long _lon_NivelAgr
                                      , Vector vGroups
                                      , ResourceBundle errBundle)
          throws SQLException
               , GcqsQuerySystemException
               , BusinessRuleException {
    double dou_ValExistences = 0;
    double dou_CantExistences = 0;
    CenCmbCommonProcessRatios ratios = new CenCmbCommonProcessRatios ();
    SimpleDateFormat yyyyMM = new SimpleDateFormat("yyyy-MM");
    Vector v_return = new Vector();
    double pci_med = 0;
    Vector v_valor_cons_exist = new Vector();
    double dou_cant_exis_pci = 0;
    double dou_val_pci = 0;

    GcqsQuerySystem querySystem = null;
    Vector vArgQuery1 = new Vector();
    Vector vArguments = new Vector();
    Vector vResults = null;
    ResultSet rs = null;

    // Subtype code treated as natural gas, read from the global constants on each call.
    long subtipoGN = CenCmbShared.getGlobalCteLong(_conn, "CMB_Subtype_GN", errBundle);

    //, CantidadPrecio de las existencias de una fecha.
    StringBuffer Str_Where = new StringBuffer(
        "N_RATIOS_CONSUMO IN (SELECT ");
    Str_Where.append(
        "N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE ");
    Str_Where.append(
        "COD_CENTRAL=");
    Str_Where.append(_lon_CodCentral);


    // Both sides use the year-month pattern, so any day within _Dat_Month matches the whole month.
    Str_Where.append(
        " AND TO_CHAR(FEC_RATIO,'YYYY-MM')='");
    Str_Where.append(
        yyyyMM.format(_Dat_Month));


    Str_Where.append(
        "' AND COD_TIPO_RATIO='");
    Str_Where.append(
        "FIR");
    Str_Where.append("') AND ");

    Str_Where.append(
        ratios.getFuelCondition(_lon_CodTipoCombustible,
                                _lon_CodSubtipoCombustible,
                                _lon_NCombustible));


    // Rows are limited to the central's FIR consumption ratios for that month and to the fuel
    // condition built by CenCmbCommonProcessRatios.
    Vector vValorConsExist = CencmbValorConsExist.search(
        _conn, Str_Where.toString(), null);

    int int_vValorConsExistSize = vValorConsExist.size();

    //Obtenemos la cantidad y el precio total a partir de los Valores de existencias
    for (int i = 0; i < int_vValorConsExistSize; i++) {

      CencmbValorConsExist cmbValorConsExist = (CencmbValorConsExist)
          vValorConsExist.get(i);
      //A¤adimos codigo de Valor_Exist por cada linea
        v_valor_cons_exist.add(new Long(
          cmbValorConsExist.getNValorConsExist()));

        // Total value is the sum of quantity times unit value. Total quantity is summed next, so
        // the return can give a quantity-weighted unit price.
        dou_ValExistences +=
          cmbValorConsExist.getCantExistencias()
          * cmbValorConsExist.getValorUnitExistencias();

      dou_CantExistences += cmbValorConsExist.getCantExistencias();


      }
      //fin for


    String[] str_cons_exist = new String[v_valor_cons_exist.size()];
    // Array de valores int con los c¢digos de valores de
    //Existencias de cada grupo
    for (int i = 0; i < v_valor_cons_exist.size(); i++) {

      str_cons_exist[i] = v_valor_cons_exist.get(i).toString();

    }


    // Obtenemos el PCI medio a partir de las cantidades de Combustibles

    // Si el combustible es Gas Natural no se calcula
    // sino que recogemos el factor de Conversi¢n de la central


    if (_lon_CodSubtipoCombustible == subtipoGN) {

      // Obtenemos el factor de conversi¢n de Central de central de gas natural
      Str_Where = new StringBuffer("N_SUBTIPO_COMBUSTIBLE = ");
      Str_Where.append(_lon_CodSubtipoCombustible);
      Str_Where.append(" AND COD_CENTRAL = ");
      Str_Where.append(_lon_CodCentral);
      // For natural gas the PCI is not averaged from stock; it is the conversion factor of the
      // first dispatch configuration for this subtype and central. With no configuration only a
      // trace is logged and the PCI stays 0.
      Vector vConfigDespacho = CencmbConfigDespacho.search(
           _conn, Str_Where.toString(), null);

      if (vConfigDespacho.isEmpty()) {

        _log.trace("No existe la central con c\u00f3digo" + _lon_CodCentral);
      }
      else {

        // Obtenemos el valor del PCI mediante la conversi¢n de unidades

        CencmbConfigDespacho cmbConfigDespacho = (CencmbConfigDespacho)
            vConfigDespacho.get(0);
        pci_med = cmbConfigDespacho.getFactorConversion();
      }

    }//end if gas natural

    // Si NO es Gas Natural
    else {

      // With no stock rows there is nothing to query, and a non-gas PCI stays 0.
      if (str_cons_exist.length > 0) {

        // The named query gets one argument set: the array of stock value ids, then the
        // aggregation level as text.
        vArgQuery1.addElement(str_cons_exist);
        vArgQuery1.addElement(new Long(
            _lon_NivelAgr).toString());

        vArguments.add(vArgQuery1);

        querySystem =
            new GcqsQuerySystem("CENCMB_MET_GET_PCI_MED_EXISTENCES",
                                vArguments, _lon_userId,
                                _str_userName, _lon_idProfile,
                                _str_languageCode, _str_countryCode);

        querySystem.setConnection(_conn);
        querySystem.execute();

        vResults = querySystem.getResults();
        rs = (ResultSet) ( (Vector) vResults.get(0)).get(1);

        // dou_cant_exis_pci accumulates across rows, and each row adds its own quantity times its
        // VALOR. After the loop pci_med holds the quantity-weighted mean of VALOR.
        while (rs.next()) {
          double dou_cant_row = (double) rs.getLong("CANT_EXISTENCIAS");
          dou_cant_exis_pci += dou_cant_row;

          pci_med = rs.getDouble("VALOR");

          dou_val_pci += dou_cant_row * pci_med;

        }
        if (dou_cant_exis_pci != 0) pci_med = dou_val_pci / dou_cant_exis_pci;

        // Obtenemos la informaci¢n relativa al factor de convesi¢n y el par metro
        Str_Where = new StringBuffer("N_TIPO_COMBUSTIBLE = ");
        Str_Where.append(_lon_CodTipoCombustible);
        Str_Where.append(" AND N_SUBTIPO_COMBUSTIBLE = ");
        Str_Where.append(_lon_CodSubtipoCombustible);
        Str_Where.append(" AND COD_CENTRAL = ");
        Str_Where.append(_lon_CodCentral);
        // Configuration for type, subtype and central. Only the two fallbacks below use it, and
        // only its first row.
        Vector vConfigDespacho = CencmbConfigDespacho.search(
         _conn, Str_Where.toString(), null);

        // no hay cantidad de existencias clasificadas por pci
        // y el valor pci es cero, por lo que calculamos el pci a traves
        // del parametro en energia y el factor de conversi¢n
        if (dou_val_pci == 0) {

          if (vConfigDespacho.isEmpty()) {

            _log.trace("No existe la central con c\u00f3digo" + _lon_CodCentral);
          }
          else {

            // Obtenemos el valor del PCI mediante la conversi¢n de unidades
            CencmbConfigDespacho cmbConfigDespacho = (CencmbConfigDespacho)
                vConfigDespacho.get(0);
            // Fallback when the PCI query gave no weighted value: energy parameter times
            // conversion factor.
            pci_med = cmbConfigDespacho.getValorParamEnerg() *
                cmbConfigDespacho.getFactorConversion();

          }

        }

        else if (dou_cant_exis_pci == 0 && dou_CantExistences > 0) {

          if (vConfigDespacho.isEmpty()) {

            _log.trace("No existe la central con c\u00f3digo" + _lon_CodCentral);
          }
          else {

            CencmbConfigDespacho cmbConfigDespacho = (CencmbConfigDespacho)
                vConfigDespacho.get(0);
            // Average PCI over the total stock quantity, which is positive here, then scaled by
            // the conversion factor.
            dou_cant_exis_pci = dou_CantExistences;
            pci_med = dou_val_pci / dou_cant_exis_pci;

            pci_med = pci_med * cmbConfigDespacho.getFactorConversion();

          }

        }


      }

    } //end else

    // The average unit price is given only when both totals are non-zero, which also avoids a
    // division by zero. For example, 100 at 20 plus 50 at 26 gives 3300 / 150 = 22. Otherwise the
    // price is 0, but PCI and quantity are still returned. The order is price, PCI, quantity.
    if (dou_ValExistences != 0 && dou_CantExistences != 0) {


      v_return.add(new Double(dou_ValExistences / dou_CantExistences));
      v_return.add(new Double(pci_med));
      v_return.add(new Double(dou_CantExistences));

    }
    else {

      v_return.add(new Double(0));
      v_return.add(new Double(pci_med));
      v_return.add(new Double(dou_CantExistences));

    }

    return v_return;
  }

    /**
     * Obtiene el valor econ¢mico medio teniendo en cuenta los anteriores,
     * Tipo de combustible y subtipo de combustible.
     *
     * @param _lon_CodCentral
     *        long con el c¢digo de la central.
     * @param _lon_CodTipoCombustible
     *        long con el c¢digo del tipo de combustible.
     * @param  _lon_CodSubtipoCombustible
     *         long con el c¢digo del subtipo de combustible
     * @return Vector vDatas 0 --> pciMed
     *                       1 --> precio medio
     *                       2 --> cantidad total
     */
    public Vector getValuationEconomicBySubtype(long _lon_CodCentral,
                                             long _lon_CodTipoCombustible,
                                             long _lon_CodSubtipoCombustible) {
        int int_size = vAllDatas.size();

        double dou_prec_med = 0;
        double dou_pci_med = 0;
        double pci_med_aux = 0;
        double prec_med_aux = 0;
        double cant_aux_tot = 0;
        //Guarda las l¡neas por tipo de combustible (agrupaci¢n de subtipos).
        Vector subgroup = new Vector();
        Vector vDatas = new Vector(2);

        // Collects every line of the central, type and subtype, across all fuels of that subtype
        // and all months kept.
        for (int i = 0; i < int_size; i++) {
            //Obtenemos los atributos de la celda
            Vector vData = (Vector) vAllDatas.get(i);
            long lon_codCentral = ( (Long) vData.get(0)).longValue();
            long lon_codTipoCombustible = ( (Long) vData.get(1)).longValue();
            long lon_codSubtipoCombustible = ( (Long) vData.get(2)).longValue();
            if (lon_codCentral == _lon_CodCentral &&
                lon_codTipoCombustible == _lon_CodTipoCombustible &&
                lon_codSubtipoCombustible == _lon_CodSubtipoCombustible) {
                subgroup.add(vData);
            }

        }

        //Una vez tenemos el conjunto podemos calcular las medias.
        //Realizamos los c lculos finales teniendo en cuenta
        //el coeficiente formado por las cantidades asociadas
        for (int i = 0; i < subgroup.size(); i++) {
            Vector vData = (Vector) subgroup.get(i);

            //Obtenemos las cantidades que intervienen.
            cant_aux_tot += ( (Double) vData.get(6)).doubleValue();
            pci_med_aux +=
                ( ( (Double) vData.get(5)).doubleValue() *
                 ( (Double) vData.get(6)).doubleValue());
            prec_med_aux +=
                ( ( (Double) vData.get(4)).doubleValue() *
                 ( (Double) vData.get(6)).doubleValue());
        }
        //Si exist¡a alguna l¡nea calculamos la media.
        if (cant_aux_tot > 0) {

            // Quantity-weighted means. For example, PCI 9000 on 100 and 9600 on 50 give (900000 +
            // 480000) / 150 = 9200. With a zero or negative total quantity both means stay 0.
            dou_pci_med = pci_med_aux / cant_aux_tot;
            dou_prec_med = prec_med_aux / cant_aux_tot;

        }

        //Si la cantidad de existencias es cero y existen valores
        //mostramos el PCI obtenido en valor>0, la val_med queda a 0
        if (pci_med_aux == 0 && subgroup.size() > 0) {
            // When the weighted PCI sum is 0, the PCI of the first matching line is reported
            // instead; the price stays as computed.
            Vector vData = (Vector) subgroup.get(0);
            dou_pci_med = ( (Double) vData.get(5)).doubleValue();
        }

        // A NaN PCI is returned as 0. The output order is PCI, average price, total quantity, and
        // no matching lines give three zeros.
        if (new Double(dou_pci_med).isNaN()) {
            vDatas.add(new Double(0));
            vDatas.add(new Double(dou_prec_med));
            vDatas.add(new Double(cant_aux_tot));
        }
        else {
            vDatas.add(new Double(dou_pci_med));
            vDatas.add(new Double(dou_prec_med));
            vDatas.add(new Double(cant_aux_tot));
        }
        return vDatas;

    }

   /**
   * Con este m‚todo obtenemos el precio medio para una central cuyo factor
   * de conversi¢n es GN, tomando de la tabla de precios para todo el mes solo
   * el primer precio del mes
   *
   * @param _lon_CodCentral
   *        Long el c¢digo de la central
   * @param codSubtipo
   *        Long con el c¢digo del subtipo del combustible
   * @return vPreciosComb
   *         Vector
    * @throws SQLException
    *         de la clase Connection
  */
  public List getPrecCombustible(Connection _conn,long _lon_CodCentral,
                                String fec_consumo,long codSubtipo)
                              throws SQLException
  {
     // fec_consumo must be DD/MM/YYYY. The day is replaced by 01, so only prices registered on the
     // first day of that month match; for example, 15/MM/YYYY looks up 01/MM/YYYY. A bad format
     // throws IllegalArgumentException.
     String fec_consumo_ini = "01" + getMonthYearPart(fec_consumo);

     StringBuffer Str_Where = new StringBuffer("COD_CENTRAL = " +
                                              _lon_CodCentral);
     Str_Where.append(" AND COD_SUBTIPO_COMBUSTIBLE = "+ codSubtipo);

     Str_Where.append(" AND TO_CHAR(FEC_REGISTRO,'DD/MM/YYYY')='");
     Str_Where.append(fec_consumo_ini + "'");

     List vPreciosComb = CencmbPreciosCombustible.search(_conn,
                                                      Str_Where.toString(),
                                                      null);

     return vPreciosComb;
  }

  /**
   * Con este m‚todo obtenemos el precio medio acumulado del a¤o en curso
   * y el interanual para una central y subtipo de combustible
   *
   * @param _lon_CodCentral
   *        Long el c¢digo de la central
   * @param codSubtipo
   *        Long con el c¢digo del subtipo del combustible
   * @return vPreciosAcum
   *         Vector
    * @throws SQLException
    *         de la clase Connection
  */

  public List getAcumPrecCombustible(Connection _conn,long _lon_CodCentral,
                                String fec_consum,long codSubtipo)
                              throws SQLException
  {
     List vPreciosAcum = new Vector();
     int cont = 0;
     double acumA = 0;
     double acumIA = 0;
     double totA = 0;
     double totIA = 0;

     CencmbPreciosCombustible cmbPreciosCombustible = new CencmbPreciosCombustible();

     // Validates the date before the substrings below are parsed, so a malformed input fails with
     // IllegalArgumentException rather than a number format error.
     String fec_consum_end = "01" + getMonthYearPart(fec_consum);
     // Start of the year: "01/01" plus the "/YYYY" part of the input.
     String fec_consum_ini = "01/01" + fec_consum.substring(5,10);

     String str_mes = fec_consum.substring(3,5);
     String str_anio = fec_consum.substring(6,10);
     long mes = new Long(str_mes).longValue();
     long anio = new Long(str_anio).longValue();

     int i_mes = (int) mes;
     int i_anio = (int) anio;

     // From January to November the interannual window starts at the same month of the previous
     // year, with the month text from CenCmbFuelsInterfaceHelper.Day. December starts at 1 January
     // of the same year.
     if( (i_mes - 12) < 0){
        i_anio--;
        str_mes = CenCmbFuelsInterfaceHelper.Day(i_mes);
     }
     else
        str_mes = "01";

     String fec_consum_ia = "01/" + str_mes + "/" + i_anio;


     StringBuffer Str_Where = new StringBuffer("COD_CENTRAL =" +
                                              _lon_CodCentral);

     Str_Where.append(" AND COD_SUBTIPO_COMBUSTIBLE = "+ codSubtipo);

     // Year-to-date window, from 1 January inclusive to the first of the current month
     // exclusive.
     Str_Where.append(" AND FEC_REGISTRO < TO_DATE('");
     Str_Where.append(fec_consum_end + "','DD/MM/YYYY')");
     Str_Where.append(" AND FEC_REGISTRO >= TO_DATE('");
     Str_Where.append(fec_consum_ini + "','DD/MM/YYYY')");

     List vPreciosComb = CencmbPreciosCombustible.search(_conn,
                                                         Str_Where.toString(),
                                                         null);

     // Plain mean of the non-zero average prices. Zeros are skipped so missing prices do not pull
     // the mean down, and no usable rows give 0.
     for (int i = 0; i < vPreciosComb.size(); i++){
        cmbPreciosCombustible = (CencmbPreciosCombustible) vPreciosComb.get(i);

        if (cmbPreciosCombustible.getPrecioMedio() !=0){
         acumA = acumA + cmbPreciosCombustible.getPrecioMedio();
         cont++;
        }
     }

      if (cont>0) totA = (acumA/cont);

      cont=0;
      vPreciosComb.clear();

      StringBuffer Str_Where2 = new StringBuffer("COD_CENTRAL =" +
                                               _lon_CodCentral);

      Str_Where2.append(" AND COD_SUBTIPO_COMBUSTIBLE = "+ codSubtipo);

      // Interannual window, from its start date inclusive to the first of the current month
      // exclusive.
      Str_Where2.append(" AND FEC_REGISTRO < TO_DATE('");
      Str_Where2.append(fec_consum_end + "','DD/MM/YYYY')");
      Str_Where2.append(" AND FEC_REGISTRO >= TO_DATE('");
      Str_Where2.append(fec_consum_ia + "','DD/MM/YYYY')");

      vPreciosComb = CencmbPreciosCombustible.search(_conn,
                                                      Str_Where2.toString(),
                                                      null);

      for (int i = 0; i < vPreciosComb.size(); i++){
         cmbPreciosCombustible = (CencmbPreciosCombustible) vPreciosComb.get(i);

         if (cmbPreciosCombustible.getPrecioMedio() !=0){
         acumIA = acumIA + cmbPreciosCombustible.getPrecioMedio();
         cont++;
        }
      }

      if (cont>0) totIA = (acumIA/cont);
      // Result order: year-to-date mean, then interannual mean.
      vPreciosAcum.add( new Double(totA));
      vPreciosAcum.add( new Double(totIA));

     return vPreciosAcum;
  }

  /**
   * Devuelve la parte "/MM/YYYY" de una fecha con formato DD/MM/YYYY.
   */
  private static String getMonthYearPart(String fec) {
     // Takes characters 2 to 9 of DD/MM/YYYY, giving "/MM/YYYY". Anything after the tenth
     // character is ignored, and a shorter string throws StringIndexOutOfBoundsException before
     // the check.
     String str_part = fec.substring(2,10);
     if (!str_part.matches("/\\d{2}/\\d{4}")) {
        throw new IllegalArgumentException("Formato de fecha no valido: " + fec);
     }
     return str_part;
  }


    private Log _log = Log.getInstance();

}
