package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbGenerateAutoPreBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbCalculateMonValuationNewPvPg;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbMonthlyValorationCalculationPrevPay;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCalculateEstimatedQualityDeliveries;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQualityDeliveryProcess;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbCalidadRatios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraExist;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.ratios.CenCmbEconomicValueBuyRatiosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Values the purchase rows (CencmbValorCompraUs) of the frames of a supply unit for a consumption
 * ratio, using the unit's payment forecast (CencmbPrevisPago) when it has one and provisional
 * prices when it does not. For the first ratio ("FIR") it also marks deliveries, prebills, bills
 * and deviation groups as accounted. Every write goes through the caller's connection except the
 * quality warning in qualityProcess.
 */
public class CenCmbValueInitialPPRatios
{	
    private static Log _log = Log.getInstance();
    /**
     * Computed once when the class is loaded. Every FecHorAct written with it carries that date,
     * not the date of the call.
     */
    private   static Date    _dat_fec_today = new Date((new java.util.Date()).getTime());
    private static final int _INI_SIZE = 100;
    private static final String _STR_TEXT_CONTABILIZATION = "Contabilización por cierre del mes";
    private static final String _SEARCH_PREVIS_PAGO = "P";
    
    private static final String _V_COMPRA_US_CONCEPT = "V_COMPRA_US_CONCEPT";

    /**
     * Say if the storage belongs to the Central passed in the param
     * @param lonStorage: storage code
     * @param lonCentral: central id
     * @param lonIdEnterprise: The company identification.
     * @return true if the storage is not a central storage (EC) or belongs to the central
     */
    public static boolean belongsToCentral(long lonStorage, long lonCentral, long lonIdEnterprise) throws SQLException, Exception{
        CenCmbBdiElements cmbBdiElements= CenCmbBdiElements.getInstance(lonIdEnterprise);
        CenCmbStores cmbStore = null;
        boolean booReturn = true;
        
        if(cmbBdiElements!=null){
            cmbStore = cmbBdiElements.getStore(lonStorage);
            if(cmbStore!=null){
                if(cmbStore.getSTipoAlmacen().equals("EC")){
                    // Only "EC" storages are tied to a central. Unknown storages, or a missing
                    // element catalogue, count as belonging.
                    booReturn = (lonCentral==cmbStore.getNCodCentral());
                }
            }
        }
        
        return booReturn;
    }

    /**
     * Stablish that a vector of data elements has been already accounted
     * @param vDel deliveries vector
     * @param lonNratiosC ratios id
     * @param lonUserId the user identification
     * @param errBundle ResourceBundle
     * @param conn Conn
     * @param lonCentral The central id
     * @throws SQLException
     * @throws Exception
     */
    public static void setContabilizada(Vector vDel, long lonNratiosC, long lonUserId, ResourceBundle errBundle, Connection conn, long lonCentral)
      throws SQLException, Exception
    {
        int intSize =0;
        CencmbEntregas cmbDel = null;
        _log.trace("INIT setContabilizada");
        try
        {
            intSize= vDel.size();
            for(int i=0; i<intSize; i++)
            {
                cmbDel = (CencmbEntregas) vDel.get(i);
                
                // Deliveries of another central's "EC" storage are left untouched, neither marked
                // nor linked.
                if(belongsToCentral(cmbDel.getCodAlmacen(),lonCentral, cmbDel.getCodEmpresa())){
                    cmbDel.setContabilizada("1");
                    // An existing ratio on the delivery is kept. Only deliveries without one are
                    // linked to lonNratiosC.
                    if(cmbDel.isNullNRatiosConsumos())
                    {
                        cmbDel.setNRatiosConsumos(lonNratiosC);
                    }
                    cmbDel.setNUsuario(lonUserId);
                    cmbDel.setFecHorActExtended(_dat_fec_today);
                    cmbDel.update(conn);
                }
            }
        }
        catch(SQLException e)
        {
            _log.error(e.getMessage()+errBundle.getString("errUpdatingRegister"));
            // Updates made before the failing delivery stay on the connection. The caller's
            // transaction decides their fate.
            throw new BusinessRuleException(errBundle.getString("errUpdatingRegister"), 1L);
        }
        _log.trace("END setContabilizada");
    }

    public static void ValorInicialPP(long lonUnidadSumin, Vector vVCompraUsEc, Vector vVCompraUsTra, Date datFec, Vector vParam, String strTipoRatio, long lonNratiosC, CenCmbEconomicValueBuyRatiosRequestDOMImpl rq, ResourceBundle errBundle, Connection conn, long lSequence)
      throws SQLException, Exception
    {
        CencmbPrevisPago cmbPP=null;
        Vector vDel=null;
        double dblSumAcum=0.0;
        Vector vDelVin = new Vector();
        CencmbEntregas cmbDelVin = null;
        int intSizeEC=0;
        int intSizeTRA=0;
        String languageCode = rq.getLanguage().getLanguageCode();
        String countryCode = rq.getCountry().getCountryCode();
        long lonUserId = rq.getUser().getId();
        
        long lonEmpresa = rq.getCodEmpresa();
        
        CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, lonUnidadSumin);
        
        CencmbRatiosConsumo cmbRatio = CencmbRatiosConsumo.read(conn, lonNratiosC);
        List result = null;

        String strMonthlyRevision = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_REVISION_MONTHLY", errBundle);
        String strStateCME= CenCmbShared.getGlobalCteString(conn, "CMB_COD_ESTADO_CONTAB_MONTHLY_COST", errBundle);
        String strTipoEnviosSistEcon = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON", errBundle);
        String strTipoEnviosEistEconD = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON_DETAIL", errBundle);

        String strWithoutRevision = CenCmbShared.getGlobalCteString(conn,"CMB_COD_TIPO_REVISION_WITHOUT_REVISION", errBundle);

        // Añadir el calculo de las prefacturas en base a la previsión de pago cuando ya esten en estado calculada
        // y si no esta contabilizada
        cmbPP=getPaymentForecast(lonUnidadSumin,conn);
        String generatePrebills = CenCmbParamFuncComb.getParamStringByCompany(conn, lonEmpresa, "generatePrebillsForMonthlyCost", errBundle);
        String strGeneratePredebits = CenCmbParamFuncComb.getParamStringByCompany(conn, lonEmpresa, "generatePreDebitsForMonthlyCost", errBundle);
        
        if (cmbPP != null){
            // Only monthly-revision forecasts are revalued here. With prebills disabled the
            // forecast itself is recalculated. Otherwise the monthly valuation list is produced
            // and passed on to the frame calculations.
            if (strMonthlyRevision.equals(cmbPP.getCodTipoRevision())){
                if("N".equals(generatePrebills)){
                    //Se calcula el valor estimado de la previsión de pagos
                    CenRqHeaderData rqHeader = new CenRqHeaderData(rq, conn);
                    rqHeader.setErrBundle(errBundle);
                    CenCmbCalculateMonValuationNewPvPg.execute(rqHeader, lonUnidadSumin, datFec);
                    // Re-read so the later steps use the forecast as stored after the
                    // recalculation. It becomes null if the estimated cost is now null, and the
                    // PRO/throw branch is then taken.
                    cmbPP=getPaymentForecast(lonUnidadSumin,conn);
                }else{
                    result = CenCmbMonthlyValorationCalculationPrevPay.valorationCalculation(lonEmpresa, cmbPP.getNUnidadSumin(), null, conn, errBundle, datFec, lonUserId);
                    // result stays null unless the monthly valuation ran. When the concept
                    // parameter is "S" it is replaced by the concept-priced list.
                    if("S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, cmbRatio.getCodEmpresa(), _V_COMPRA_US_CONCEPT, errBundle))){
                        result = CenCmbMonthlyValorationCalculationPrevPay.CalculationConceptPrice(lonEmpresa, cmbPP.getNUnidadSumin(), null, conn, errBundle, datFec, result);
                    }
                }
            }
            // Automatic prebills are generated only for forecasts without revision when detailed
            // sends are configured.
            if(strTipoEnviosSistEcon.equals(strTipoEnviosEistEconD) &&  strWithoutRevision.equals(cmbPP.getCodTipoRevision())){
                _log.trace("Llamar a generar prefacturas automáticas");
                // Passes 0 when the forecast is already accounted and 1 otherwise.
                CenCmbGenerateAutoPreBill.generateAutoPreBill(cmbPP.getNPrevisPago(), _SEARCH_PREVIS_PAGO, 
                        (cmbPP.getContabilizada()?0:1), datFec, rq.getActiveSession(), conn, errBundle);
            }
        }
        
        // No acceder aquí si el costo estimado es nulo en la previsión de pago
        if(cmbPP!=null && !cmbPP.isNullCosteEstimPrev())
        {
            // EC frames must be valued before transit ones. Their summed accumulated cost is
            // subtracted from the forecast cost in the by-central transit split.
            intSizeEC= vVCompraUsEc.size();
            intSizeTRA= vVCompraUsTra.size();
            // Deliveries are fetched even with no EC frames. The query is skipped then and an
            // empty vector comes back, which setContabilizada accepts.
            vDel= getDeliveriesOfMonth(vVCompraUsEc,datFec,conn);
            if(intSizeEC>0)
            {
                dblSumAcum= CalculateFieldsValues(lonUnidadSumin,vVCompraUsEc,vDel, datFec,cmbPP,false, false, conn, errBundle, strMonthlyRevision, result);
            }
            if(intSizeTRA>0) {  
                calculateFieldsValuesTRA(vVCompraUsTra, lonUnidadSumin, dblSumAcum, cmbPP, conn, datFec, errBundle, strMonthlyRevision, result, lonEmpresa, vVCompraUsEc);
            }
            if (strTipoRatio.equals("FIR")){//Solo contabilizamos para el primer ratio
                //llamamos al proceso de calidad para generar las estimadas
                CenCmbValueEconStorageRatios.WhereAndResult data = null;
                //Recuperar la entrega vinculante para la unidad de suministro, para aplicar la calidad estimada correctamente
                data = getBindingDelivery(lonUnidadSumin, conn, errBundle, lonEmpresa);
                // Without a binding delivery, which is possible only when RATIOS_US_ABIERTAS is
                // not "N", quality is skipped but the deliveries are still marked as accounted.
                if(data!=null){
                    cmbDelVin = (CencmbEntregas) data.getResult().get(0);
                }
                if(cmbDelVin!=null){
                    vDelVin.add(cmbDelVin);
                }
            
                if(intSizeEC>0 && strTipoRatio.equals("FIR") && data!=null){
                    qualityProcess(lonUnidadSumin, data, vVCompraUsEc, true, vParam, lonUserId, conn, errBundle, true, lonNratiosC, rq, lSequence);    
                }
                if(intSizeTRA>0 && strTipoRatio.equals("FIR") && data!=null){                    
                    qualityProcess(lonUnidadSumin, data, vVCompraUsTra, true, vParam, lonUserId, conn, errBundle, true, lonNratiosC, rq, lSequence);
                }
                
                // The binding delivery is marked first. Neither call changes an existing ratio on
                // a delivery, so the order only matters for which rows are written first.
                setContabilizada(vDelVin,lonNratiosC, lonUserId, errBundle, conn, (new Long(cmbRatio.getCodCentral())).longValue());
                setContabilizada(vDel,lonNratiosC, lonUserId, errBundle, conn, (new Long(cmbRatio.getCodCentral())).longValue());
            }
            if(strTipoRatio.equals("FIR"))
            {
                cmbPP.setContabilizada(true);
               // Monthly cost with prebills gets the configured monthly state. Every other case is
               // recorded as "CEI".
               if(strMonthlyRevision.equals(cmbPP.getCodTipoRevision()) && !"N".equals(generatePrebills)){
                    cmbPP.setCodEstadoContab(strStateCME);
                }else{
                    cmbPP.setCodEstadoContab("CEI");
                }
                 // Actualizar la prefactura estado a contabilizado y la factura asociada
                StringBuffer sbWhereDesv = new StringBuffer(_INI_SIZE);
                // Prebills and associated bills of the month are accounted only for monthly
                // forecasts that generate prebills or predebits. Each returns the deviation groups
                // it touched.
                if(strMonthlyRevision.equals(cmbPP.getCodTipoRevision()) && 
                        (!"N".equals(generatePrebills) || !"N".equals(strGeneratePredebits))){
                    sbWhereDesv = updatePrebill(lonUnidadSumin, datFec, cmbRatio, conn, lonUserId);
                    //Actualiza las facturas asociadas de la unidad de suministro
                    //con el nuevo ratio de consumo.
                    StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
                    sbWhere.append("COD_ESTADO='").
                    append("ASO").append("'");
                    sbWhere.append(" AND MES_CONTAB").
                    append("=TO_DATE('").append(CenCmbDate.getDateString(datFec)).append(
                    "','YYYY-MM-DD')");
                    StringBuffer sbAux = updateBill(sbWhere.toString(), lonUnidadSumin, datFec, cmbRatio, conn, lonUserId);
                    // " OR " is added only when both parts are non-empty, so the combined clause
                    // never starts or ends with OR.
                    if(sbWhereDesv.length()>0 && sbAux.length()>0){
                        sbWhereDesv.append(" OR ");
                    }
                    sbWhereDesv.append(sbAux); 
                }else if(strTipoEnviosSistEcon.equals(strTipoEnviosEistEconD)){
                    if(cmbDelVin != null && "TRA".equals(cmbDelVin.getCodEstado())){
                        // Without monthly revision, prebills are accounted only when the binding
                        // delivery is in transit and was recalculated in the valued month.
                        if(CenCmbDate.samemonth(cmbDelVin.getFechaRecalculo(), datFec)){
                            sbWhereDesv = updatePrebill(lonUnidadSumin, datFec, cmbRatio, conn, lonUserId);
                        }
                    }
                }
                // An empty clause searches nothing, unless ACCOUNTS_DEVIATION_OF_ANNULED_PREBILL
                // adds its own condition.
                updateDeviation(sbWhereDesv, lonUnidadSumin, errBundle, "CON", datFec, conn, lonUserId);
                try
                {
                    cmbPP.setFecHorActExtended(_dat_fec_today);
                    
                    cmbPP.setNUsuario(lonUserId);
                    
                    // The forecast is saved last, after prebills, bills and deviations. A failure
                    // here is reported as a business error over the same connection.
                    cmbPP.update(conn);
                    
                }
                catch(SQLException e)
                {
                    _log.error(e.getMessage()+errBundle.getString("errUpdatingRegister"));
                    throw new BusinessRuleException(errBundle.getString("errUpdatingRegister"), 1L);
                }
     		}
        }
        else
        {
        	//Calcular los precios provisionales aunque no haya previsión de pagos para cierre estimado
            if (strTipoRatio.equals("PRO")){
                // Without a usable forecast only a provisional ("PRO") ratio can be valued, from
                // average purchase prices or contract prices.
                if(vVCompraUsEc.size()>0){
                    vDel= getDeliveriesOfMonth(vVCompraUsEc,datFec,conn);
                    _log.trace("Deliveries found EC="+vDel.size()+";");
                    dblSumAcum= CalculateFieldsValuesProvisionalNotPP(conn, errBundle, languageCode, countryCode, vVCompraUsEc, vDel, cmbUS, cmbRatio, cmbRatio.getCodEmpresa());
                }
                if(vVCompraUsTra.size()>0){
                    CalculateFieldsValuesProvisionalNotPP_TRA(vVCompraUsTra, lonUnidadSumin, dblSumAcum, conn, datFec, errBundle, languageCode, countryCode, cmbRatio.getCodEmpresa());
                }
            }else{
                // Any other ratio type needs a forecast with estimated cost.
                throw new BusinessRuleException(CenCmbError.getString(errBundle,"ratioErrNoPrevPgoOrFieldisNull")+" "+cmbUS.getCodUdSumin(),1L);
            }
        }
        
        _log.trace("END ValorInicialPP");
    }

    /**
     * The method updates each prebill  with the RatiosConsumo passed 
     * @param n_unidad_sumin Supply unit
     * @param d_fec the ratio is in this date
     * @param cmbRatios the ratio
     * @param conn DB connection
     * @param lo_user user id
     * @return where of deviations
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws GcgcCorruptedRegisterException
     * @throws Exception
     */
    private static StringBuffer updatePrebill(
            long n_unidad_sumin, Date d_fec, CencmbRatiosConsumo cmbRatios, 
            Connection conn, long lo_user) 
    throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException, Exception{
        //Actualizar prefactura
        StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
        StringBuffer sbResult = new StringBuffer(_INI_SIZE);
        CencmbPrefacturas pPrefacturas = null;
        List vList = null;
        
        // Only calculated ("CAL") prebills of the supply unit whose FEC_DESDE equals d_fec exactly
        // are accounted.
        sbWhere.append("N_UNIDAD_SUMIN=").append(n_unidad_sumin);
        sbWhere.append(" AND COD_ESTADO='").
        append("CAL").append("'");
        sbWhere.append(" AND FEC_DESDE").
        append("=TO_DATE('").append(CenCmbDate.getDateString(d_fec)).append("','YYYY-MM-DD')").
        append(" AND N_CONCEPTOS_MARCO IN (").
        //con CONCEPTOS_MARCO cuyos elementos marcos sean de esta expedidora
        append(" SELECT C.N_CONCEPTOS_MARCO").
        append(" FROM CENCMB_CONCEPTOS_MARCO").
        append(" C WHERE").
        append(" C.N_MARCOS_ENTREGA IN (");
        //con todos los Elementos marcos que esten en esta US o que no tengan US
        sbResult.append(CenCmbAnnulRatios.getFrameCondition
                (n_unidad_sumin, Long.parseLong(cmbRatios.getCodCentral()), cmbRatios.getCodEmpresa(), 
                        "'EC','EO','IN'", conn));
        sbWhere.append(sbResult).append(" OR ").
        append("COD_ALMACEN_ENTREGAS IS NULL)").
        append(" ))");
        
        String strWhere = sbWhere.toString().trim();
		// The trailing " OR COD_ALMACEN_ENTREGAS IS NULL)" closes a parenthesis that only this
		// replacement opens. Counting the brackets appended above, the clause balances only when
		// the frame condition contains "IN') AND ".
		strWhere = StringHelper.replaceString(strWhere, "IN') AND ", "IN') AND (");
        
        sbResult = new StringBuffer(_INI_SIZE);	        
        Log.getInstance().trace(strWhere);
        vList = CencmbPrefacturas.search(conn, strWhere, "");
        
        Iterator iter = vList.iterator();
        while(iter.hasNext()){
            pPrefacturas = (CencmbPrefacturas) iter.next();

            pPrefacturas.setNRatiosConsumo(cmbRatios.getNRatiosConsumo());
            pPrefacturas.setCodEstado("CON");
            // The returned clause lists the deviation groups of the accounted prebills, joined by
            // OR, for updateDeviation.
            if(!pPrefacturas.isNullNGrupoDesvios()){
                if(sbResult.toString().trim().length()>0){
                    sbResult.append(" OR ");
                }
                sbResult.append("N_GRUPO_DESVIOS").append("=").
                append(pPrefacturas.getNGrupoDesvios());
            }
            
            // Each prebill is saved before its history row. A failure leaves earlier prebills
            // updated on the connection.
            pPrefacturas.update(conn);
            
            //guardar en Historicos
            saveHistoricWithVersion(conn, "PRE", 
                    "CON", d_fec, 
                    _STR_TEXT_CONTABILIZATION, " ", pPrefacturas.getNPrefacVersion(), 
                    lo_user, pPrefacturas.getCodVersion());
        }
        return sbResult;
    }	  
	    
    /**
     * The method updates each facture with the RatiosConsumo passed 
     * @param strWhere if the facture is in the sintax sql
     * @param nUnidadSumin Supply unit
     * @param dFec the ratio is in this date
     * @param cmbRatio the ratio
     * @param conn DB connection
     * @param loUser user id
     * @return where of devitations
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws GcgcCorruptedRegisterException
     * @throws Exception
     */
    private static StringBuffer updateBill(
            String strWhere, long nUnidadSumin, Date dFec, CencmbRatiosConsumo cmbRatio, 
            Connection conn, long loUser) 
    throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException, Exception{
        StringBuffer sbResult = new StringBuffer(_INI_SIZE);
        CencmbFacturas pFacturas = null;
        List vList = null;

        StringBuffer sbWhere = new StringBuffer(strWhere);
        sbWhere.append(" AND N_CONCEPTOS_MARCO IN (").
        //con CONCEPTOS_MARCO cuyos elementos marcos sean de esta expedidora
        append(" SELECT C.N_CONCEPTOS_MARCO").
        append(" FROM CENCMB_CONCEPTOS_MARCO").
        append(" C WHERE").
        append(" C.N_MARCOS_ENTREGA IN (");
        //con todos los Elementos marcos que esten en esta US o que no tengan US
        sbResult.append(CenCmbAnnulRatios.getFrameCondition
                (nUnidadSumin, Long.parseLong(cmbRatio.getCodCentral()), cmbRatio.getCodEmpresa(), 
                        "'EC','EO','IN'", conn));
        sbWhere.append(sbResult).append(" OR ").
        append("COD_ALMACEN_ENTREGAS IS NULL)").
        append(" ))");
        
        strWhere = sbWhere.toString().trim();
		// Same bracket balancing as in updatePrebill. The closing ")" after COD_ALMACEN_ENTREGAS
		// IS NULL depends on this replacement opening one.
		strWhere = StringHelper.replaceString(strWhere, "IN') AND ", "IN') AND (");

        sbResult = new StringBuffer(_INI_SIZE);	        
        Log.getInstance().trace(strWhere);
        vList = CencmbFacturas.search(conn, strWhere, "");
        
        Iterator iter = vList.iterator();
        while(iter.hasNext()){
            pFacturas = (CencmbFacturas) iter.next();

            pFacturas.setNRatiosConsumo(cmbRatio.getNRatiosConsumo());
            // A viewed bill without an accounting month gets d_fec. The check runs before the
            // state is overwritten with "CON".
            if("VIS".equals(pFacturas.getCodEstado()) && pFacturas.isNullMesContab()){
                pFacturas.setMesContab(dFec);
            }
            pFacturas.setCodEstado("CON");
            if(!pFacturas.isNullNGrupoDesvios()){
                if(sbResult.toString().trim().length()>0){
                    sbResult.append(" OR ");
                }
                sbResult.append("N_GRUPO_DESVIOS").append("=").
                append(pFacturas.getNGrupoDesvios());
            }
            
            pFacturas.update(conn);
            
            //guardar en Historicos
            saveHistoricWithVersion(conn, "FAC", 
                    "CON", dFec, 
                    _STR_TEXT_CONTABILIZATION, " ", pFacturas.getNFactVersion(), 
                    loUser, pFacturas.getCodVersion());
        }
        return sbResult;
    }	    

    /**
     * The method updates the state of the deviation groups of the factures or prefactures
     * if the deviations will be accounted or not
     * @param sbWhere sql if the factures or prefactures has deviations
     * @param nUnidadSumin Supply unit
     * @param bundle ResourceBundle
     * @param strState accounted state
     * @param dFec the ratio is in this date
     * @param conn DB connection
     * @param idUser user id
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    private static void updateDeviation(StringBuffer sbWhere, long nUnidadSumin, ResourceBundle bundle, String strState, Date dFec,Connection conn, long idUser) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException{
        
        CencmbGrupoDesvios pGrupoDesvios = null;
        List vList = new Vector(1);
        StringBuffer sbWhereAux = new StringBuffer(_INI_SIZE);
        boolean contabilizar = false;
        if(sbWhere==null){
            sbWhere = new StringBuffer(_INI_SIZE);
        }
        // Activación de cuentas en base a un parámetro de función
        // y obteniendo si hay una prefactura asociada anulada
        sbWhereAux.append("");
        //Buscar la prefactura asociada al grupo de desvios
        //puesto que no se permite que en un mismo grupo de desvios existan prefacturas 
        //asociadas a dos unidades de suministro diferentes
        CencmbUnidadSumin cmbUs= CencmbUnidadSumin.read(conn, nUnidadSumin);
        String activate ="";
        if (cmbUs!=null){
            //obtenemos el parametro de función
            activate = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbUs.getCodEmpresa(), "ACCOUNTS_DEVIATION_OF_ANNULED_PREBILL", bundle);
        }
        // When the parameter is "S", groups in "CAL" for the month that contain an annulled
        // prebill of this US are also accounted.
        if("S".equals(activate)){
            if ((sbWhere!=null) && (sbWhere.length()>0)){
                sbWhereAux.append(" OR ");
            }
            sbWhereAux.append(" (COD_ESTADO='").
            append("CAL").append("'");
            sbWhereAux.append(" AND TRUNC(MES_CONTAB,'MM')=TO_DATE('").
            append(CenCmbDate.getDateString(dFec)).append("','YYYY-MM-DD')");
            sbWhereAux.append(" AND EXISTS (SELECT PF.N_PREFACTURAS")
            .append(" FROM CENCMB_PREFACTURAS PF WHERE PF.COD_ESTADO")
            .append("='").append("ANU").append("'").
            append(" AND PF.N_GRUPO_DESVIOS = ").
            append("CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS").
            append(" AND PF.N_UNIDAD_SUMIN=").append(nUnidadSumin).append("))");
        }
        _log.trace(sbWhere.toString()+sbWhereAux.toString());
        // With no condition at all the search is skipped and the empty list leaves every group
        // untouched.
        if((sbWhere.length()>0) || (sbWhereAux.length()>0)){
            vList = CencmbGrupoDesvios.search(conn, sbWhere.toString()+sbWhereAux.toString(), "");
        }
        Iterator iter = vList.iterator();
        String checkDesvios= CenCmbParamFuncComb.getParamStringByCompany(conn, cmbUs.getCodEmpresa(), "CHECK_DESVIOS_RATIOS", bundle);
        while(iter.hasNext()){
            pGrupoDesvios = (CencmbGrupoDesvios) iter.next();
            contabilizar = true;
            //Contabilizar únicamente el grupo de desvios si tiene US
            //solo se comprueba con el parametro de función
            if("S".equals(checkDesvios)){
                // With CHECK_DESVIOS_RATIOS set to "S", a group is accounted only if some bill of
                // this US belongs to it.
                if(!existBillUS(conn, nUnidadSumin, pGrupoDesvios.getNGrupoDesvios())){
                    contabilizar = false;
                }
            }
            if(contabilizar){
                pGrupoDesvios.setCodEstado(strState);
                pGrupoDesvios.update(conn);
                //guardar en Historicos
                saveHistoricWithVersion(conn, "DES", 
                        "CON", dFec, 
                        _STR_TEXT_CONTABILIZATION, " ", pGrupoDesvios.getNGrupoDesvios(), 
                        idUser, 0);
            }
        }
    }
    
    /**
     * Verifica si existe una factura de la US asociada al grupo de desvios
     * @param conn Conn
     * @param nUnidadSumin the US
     * @param nGrupoDesvios the deviation group
     * @return true si existe una factura de la US asociada al grupo de desvios
     * @throws SQLException Excepción de BD
     */
    private static boolean existBillUS(Connection conn, long nUnidadSumin, long nGrupoDesvios) throws SQLException{
        boolean exist = false;
        String strWhere = "N_GRUPO_DESVIOS = "+nGrupoDesvios+" AND N_UNIDAD_SUMIN = "+nUnidadSumin;
        // True as soon as one bill of the supply unit is in the group.
        long result = CencmbFacturas.countByCriteria(conn, strWhere);
        if (result > 0){
            exist = true;
        }
        return exist;
    }
	
	  /**
	   * Save Historic for table CENCMB_HISTORICOS
	   * with version
	   * @param conn The database connection
	   * @param codTipoDocumento The document type
	   * @param codEstado The billior reference state
	   * @param fecCambio The change date
	   * @param observaciones Observations
	   * @param motivo Motive
	   * @param element the primary key of the objetct
	   * @param user the idUser
	   * @param version the version
	   *
	   * @return registry stored
	   *
	   * @exception SQLException : errors with database
	   */
	  public static boolean saveHistoricWithVersion(Connection conn, String codTipoDocumento, String codEstado, Date fecCambio, String observaciones, String motivo, long element, long user, long version) throws SQLException {

		boolean booResult = false;
		CencmbHistoricos cmbHistoricos = null;
		Date datActualTime = new Date(System.currentTimeMillis());

		cmbHistoricos = new CencmbHistoricos();
		cmbHistoricos.newId(conn);
		cmbHistoricos.setCodTipoDocumento(codTipoDocumento);
		cmbHistoricos.setCodEstado(codEstado);
		cmbHistoricos.setFecCambio(fecCambio);
		cmbHistoricos.setObservaciones(observaciones);
		cmbHistoricos.setMotivoCambio(motivo);
        // Deviation groups are stored by group number and the version argument is ignored. "PRE"
        // goes to the prebill column and any other type to the bill column.
        if ("DES".equals(codTipoDocumento)){
            cmbHistoricos.setNGrupoDesvios(element);            
        }else{
            cmbHistoricos.setCodVersion(version);
            if ("PRE".equals(codTipoDocumento)){
                cmbHistoricos.setNPrefacturas(element);
            }else{
                cmbHistoricos.setNFacturas(element);
            }
        }
		cmbHistoricos.setFecHorActExtended(datActualTime);
		cmbHistoricos.setNUsuario(user);
		cmbHistoricos.setNUsuarioProceso(user);

		booResult = cmbHistoricos.insert(conn);

		return booResult;
	  }

    /**
     * The method looks for the CencmbPrevisPago register 
     * that is in the nUnidadSumin param and has the field CosteEstimPrev not null
     * @param nUnidadSumin Supply unit id
     * @param conn Conn
     * @return The PaymentForecast just with costestimprev not null
     * @throws SQLException
     */
    private static CencmbPrevisPago getPaymentForecast(long nUnidadSumin, Connection conn) throws SQLException{
        String strWhere = "";
        Vector vVector = null;
        CencmbPrevisPago result = null;

        _log.trace("INIT getPaymentForecast");
        strWhere = "N_UNIDAD_SUMIN =" + nUnidadSumin;
        vVector = CencmbPrevisPago.search(conn, strWhere, "");
        // Only the first forecast of the supply unit is considered.
        if(!vVector.isEmpty())
        {
            result = (CencmbPrevisPago) vVector.get(0);
            /*******Si es nulo el COSTE_ESTIM_PREV de la prevision de pago
            no se puede realizar ningún proceso con ratios y precios******/
            if (result.isNullCosteEstimPrev()){
                // A forecast without estimated cost is reported as none, so callers treat it the
                // same as a missing forecast.
                result =null;
            }
        }
        _log.trace("END getPaymentForecast");
        return result;
    }

    /**
     * The method return de date when changed to this state
     * @param lonUs el idUS
     * @param codEstado el Estado al que se pretende calcular la fecha de cambio
     * @param conn the conection
     * @return The date of the change
    */
    public static Date getDate_changedState(long lonUs, String codEstado, Connection conn) throws SQLException{
        String strWhere = " N_UNIDAD_SUMIN =" + lonUs+ " AND COD_ESTADO = '"+codEstado+"'";
        CencmbHistoricos cmbHist= null;
        Vector vVector = null;
        Date datResult = null;

        _log.trace("INIT getDate_changedState");
        // The first history row with that state is taken. No order is requested, so with several
        // changes which date comes back is not fixed here.
        vVector = CencmbHistoricos.search(conn, strWhere, "");
        if(!vVector.isEmpty())
        {
            cmbHist = (CencmbHistoricos) vVector.get(0);
            datResult=cmbHist.getFecCambio();
        }
        _log.trace("END getDate_changedState");
        return datResult;
    }

    /**
     * Calculate Fields Values for table Entregas en Tránsito
     *
     * @param  vCompraUsTRAN  Compras de unidades de suministros en tránsito
     * @param  lonUS Unidad de suministro
     * @param  dblSumAcum  The accumulated value
     * @param  cmbPrevisPago El registro de Prevision de pago
     * @param  conn  Conn
     * @param  datFec Fecha con día alcance
     * @param  errBundle Bundle of Error
     * @param monthlyRevision Monthly Revision Type
     * @param lstFrames Frames Number
     * @param lCompany Company identification.
     * @param vCompraUSEC List CencmbValorCompraUs
     * @throws SQLException exception of database
     * @throws Exception exception of BDIHelper
     */
    private static void calculateFieldsValuesTRA(Vector vCompraUsTRAN, long lonUS, double dblSumAcum, CencmbPrevisPago cmbPrevisPago, Connection conn, Date datFec, ResourceBundle errBundle, String monthlyRevision, List lstFrames, long lCompany, List vCompraUSEC) throws SQLException, Exception
    {
        CencmbEntregas cmbDelivery = null;
        int intSize = 0;
        double dblFactor=0.0;
        double dblSumTrans=0.0;
        double dblCantTransC=0;
        String strWhere="";
        CencmbValorCompraUs cmbVCUS = null;
        Vector vVector = null;
        CencmbMermTranRechVirt cmbMTRV = null;
        int intSize1 = 0;
        double dblValor=0.0;
        double dblCantTrans=0.0;
        Date datFec1=null;
        Date datFec2=null;
        CencmbPrevpagoReparto cmbPrevpagoReparto = null;
        CencmbRatiosConsumo cmbRatio=null;

        _log.trace("INIT CalculateFieldsValues_TRA");
        final String sValueTransitByCentral = CenCmbShared.getGlobalCteString(conn, "CMB_ratio_value_transit_deliveries_by_central", errBundle);
        final String sValueTransitByFrame = CenCmbShared.getGlobalCteString(conn, "CMB_ratio_value_transit_deliveries_by_frame", errBundle);
        final String sValueTransitByTotal = CenCmbShared.getGlobalCteString(conn, "CMB_ratio_value_transit_deliveries_by_total", errBundle);

        intSize=vCompraUsTRAN.size();
        double douTotal = 0.0;
        //busca el factor
        if(intSize>0)
        {
            datFec1=firstDay(datFec);
            datFec2=lastDay(datFec);
            //Comprobar la existencia de albaranes vinculados y coger el factor de conversión de unidades
            CenCmbValueEconStorageRatios.WhereAndResult data = null;
            data = getBindingDelivery(lonUS, conn, errBundle, lCompany);
            if(data!=null){
                cmbDelivery = (CencmbEntregas) data.getResult().get(0);
            }
            if(cmbDelivery!=null){
                dblFactor=cmbDelivery.getFactorConvExist();
                douTotal = cmbDelivery.getCantidadEntPago();
            }
            //fin factor
            for(int i=0;i<intSize; i++)
            {
                if(strWhere!="")
                {
                    strWhere+=" OR ";
                }
                cmbVCUS = (CencmbValorCompraUs) vCompraUsTRAN.get(i);
                // Per frame, only the latest transit record of the month is used, matched through
                // MAX(FEC_REGISTRO) within the month.
                strWhere += " ( N_MARCOS_ENTREGA = " + cmbVCUS.getNMarcosEntrega() + " AND FEC_REGISTRO = (";
                strWhere += " SELECT MAX(FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT WHERE ";
                strWhere += "N_MARCOS_ENTREGA = " + cmbVCUS.getNMarcosEntrega();
                strWhere += " AND (FEC_REGISTRO >=TO_DATE('" + CenCmbDate.getDateString(datFec1) + "','YYYY-MM-DD')";
                strWhere += " AND FEC_REGISTRO <=TO_DATE('" + CenCmbDate.getDateString(datFec2) + " 23:59:59','YYYY-MM-DD HH24:MI:SS'))";
                strWhere += "))";
            }
            //obtenemos los datos para la cantidad transito
            dblSumTrans=CencmbMermTranRechVirt.sumCantTrans(conn, strWhere);
            vVector=CencmbMermTranRechVirt.search(conn, strWhere, "N_MARCOS_ENTREGA ASC");
            intSize1=vVector.size();
            for(int i=0;i<intSize; i++)
            {
                dblValor=0.0;
                dblCantTrans=0.0;
                dblCantTransC=0.0;
                cmbVCUS = (CencmbValorCompraUs) vCompraUsTRAN.get(i);
                if(sValueTransitByFrame.equals(cmbPrevisPago.getValenttr()))
                {
                    // The distribution row is required only for the by-frame mode. If it is
                    // missing, getCencmbPrevpagoReparto throws and the whole valuation stops.
                    cmbPrevpagoReparto = getCencmbPrevpagoReparto( conn, cmbPrevisPago, cmbVCUS, errBundle, datFec1, monthlyRevision);
                }
                for(int j=0;j<intSize1; j++)
                {
                    cmbMTRV=(CencmbMermTranRechVirt) vVector.get(j);
                    if(cmbMTRV.getNMarcosEntrega()==cmbVCUS.getNMarcosEntrega())
                    {
                        dblCantTrans=cmbMTRV.getCantTrans();
                        if(sValueTransitByCentral.equals(cmbPrevisPago.getValenttr()))
                        {
                            if(dblSumTrans!=0)
                            {
                                // By central, the transit share of the remaining forecast cost.
                                // For example, 100 * ((10000 - 4000) / 300) = 2000. The value
                                // stays 0 when total transit is 0.
                                dblValor=dblCantTrans*((cmbPrevisPago.getCosteEstimPrev()-dblSumAcum)/dblSumTrans);
                            }
                        }
                        else if(sValueTransitByFrame.equals(cmbPrevisPago.getValenttr()))
                        {
                            // If the forecast's mode matches none of the three constants, the
                            // frame's value stays 0.
                            dblValor=dblCantTrans*cmbPrevpagoReparto.getValorEstim();
                        }
                        else if(sValueTransitByTotal.equals(cmbPrevisPago.getValenttr()))
                        {
                            dblValor=dblCantTrans*cmbPrevisPago.getValorEstimPrev();
                        }
                        //si existe factor
                        if(dblFactor>0)
                        {
                            // The converted quantity is left at 0 when there is no binding
                            // delivery or its factor is not positive.
                            dblCantTransC=dblCantTrans/dblFactor;
                        }
                        if(cmbRatio == null){
                            // The ratio is read once from the first matching frame. Its company
                            // drives the concept parameter for all frames.
                            cmbRatio = CencmbRatiosConsumo.read(conn, cmbVCUS.getNRatiosConsumo());
                        }
                        if("S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, cmbRatio.getCodEmpresa(), _V_COMPRA_US_CONCEPT, errBundle))){
                            CenCmbValorCompraUsConcepts.CalculateFieldsValues_TRA_Concept(cmbVCUS, dblSumAcum, cmbPrevisPago, lstFrames, conn, errBundle, cmbRatio.getCodEmpresa(), dblCantTrans, dblSumTrans, vCompraUSEC, douTotal);
                        }
                    }
                }
                //asignamos el valor al costeEstPer
                cmbVCUS.setCosteEstimadoPer(ComparatorDouble.round(dblValor, 2));
                cmbVCUS.setComprasPeriodo(dblCantTransC);
                cmbVCUS.setComprasPeriodoExist(dblCantTrans);

            }
        }
        _log.trace("END CalculateFieldsValues_TRA");
    }


    /**
     *    Get CencmbPrevpagoReparto
     *    @param _conn Conn
     *    @param _pPrevisPago CencmbPrevisPago
     *    @param CmbVCUS CencmbValorCompraUs
     *    @param _errBundle ResourceBundle
     *    @param _dat_fec Fecha con día alcance
     *    @param _monthly_revision Monthly Revision Type
     *    @return The CencmbPrevpagoReparto
     *    @exception BusinessRuleException
     *    @exception SQLException
     */
    private static CencmbPrevpagoReparto getCencmbPrevpagoReparto ( Connection _conn, CencmbPrevisPago _pPrevisPago, CencmbValorCompraUs CmbVCUS, ResourceBundle _errBundle, Date _dat_fec, String _monthly_revision ) throws BusinessRuleException, SQLException {

        CencmbPrevpagoReparto cmbPrevpagoReparto = null;

        //mira si el registro ya existe
        String sWhere = "N_PREVIS_PAGO=" + _pPrevisPago.getNPrevisPago() + " AND COD_ALMACEN";
        // A row without storage is matched by COD_ALMACEN IS NULL, since "= null" would match
        // nothing.
        if ( CmbVCUS.isNullCodAlmacen() ){
            sWhere +=" IS NULL";
        }else{
            sWhere += "=" + CmbVCUS.getCodAlmacen();
        }
        //Si se pide un registro de previsión de pago con revisión mensual añade el mes
        if( (_monthly_revision != null) && (_monthly_revision.equals(_pPrevisPago.getCodTipoRevision())) ){
            sWhere += " AND MES = TO_DATE('"  + CenCmbDate.getDateString(_dat_fec) + "','YYYY-MM-DD')";
        }

        Vector vSearch = CencmbPrevpagoReparto.search (_conn, sWhere, null);

        // A missing distribution row is an error, not an empty result.
        if (vSearch.size() > 0){
            cmbPrevpagoReparto = (CencmbPrevpagoReparto) vSearch.get(0);
            return cmbPrevpagoReparto;
        }else{
            String sError = _errBundle.getString("errRegisterNotFound");
            _log.error(sError);
            throw new BusinessRuleException(sError, 1L);
        }
    }

    /**
     * Calculated de field Value in an economic process
     * @param lonUs supply unit id
     * @param vVCompraUsEC enterprises and frames of vCompraUsEC de valor real
     * @param vVCompraUsTRA enterprises and frames in transit
     * @param datFec depending on the date, the CencmbPrevpagoReparto will be taken or not
     * @param vParam params
     * @param lonNratiosC ratio to store the calculated values
     * @param strTipoRatio ratio type
     * @param lonUserId user id
     * @param errBundle ResourceBundle
     * @param rq header from where data is accessing
     * @param conn Conn
     * @param lSequence the execution id
     * @throws SQLException
     * @throws Exception
     */
    public static void CValorRealPP(long lonUs, Vector vVCompraUsEC, Vector vVCompraUsTRA, Date datFec, Vector vParam,        long lonNratiosC, String strTipoRatio, long lonUserId, ResourceBundle errBundle, CenCmbEconomicValueBuyRatiosRequestDOMImpl rq, Connection conn, long lSequence)
      throws BusinessRuleException, SQLException, Exception
    {
        CencmbPrevisPago cmbPPago=null;
        int intSize=0;
        CencmbValorCompraUs cmbVCUS= null;
        Calendar datCalendar = Calendar.getInstance();
        int intMes=0;
        int intMes1=0;
        Date datFecChangedstate=null;
        boolean booMonthEquals=false;
        CencmbEntregas cmbDelVin=null;
        Vector vDelTrans=null;
        Vector vDelVin= new Vector();
        Vector vDel=null;
                
        CencmbRatiosConsumo cmbRatio = CencmbRatiosConsumo.read(conn, lonNratiosC);
        
        _log.trace("INIT CValorRealPP");
        
        final String strMonthlyRevision = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_REVISION_MONTHLY", errBundle);
        final String strWithoutRevision = CenCmbShared.getGlobalCteString(conn,"CMB_COD_TIPO_REVISION_WITHOUT_REVISION", errBundle);
        final String strTipoEnviosSistEcon = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON", errBundle);
        final String strTipoEnviosSistEconD = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON_DETAIL", errBundle);
                
        String generatePrebills = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbRatio.getCodEmpresa(), "generatePrebillsForMonthlyCost", errBundle);
        String strGeneratePredebits = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbRatio.getCodEmpresa(), "generatePreDebitsForMonthlyCost", errBundle);
        cmbPPago=getPaymentForecast(lonUs,conn);//el registro con revision mensual
        if(cmbPPago!=null)
        {
            // As in ValorInicialPP, monthly forecasts are revalued first. The valuation list is
            // not kept, and CalculateFieldsValues receives null.
            if (strMonthlyRevision.equals(cmbPPago.getCodTipoRevision())){
                if("N".equals(generatePrebills)){
                    //generar la previsión de pago actualizada puesto que no se van a generar prefacturas
                    CenRqHeaderData rqHeader = new CenRqHeaderData(rq, conn);
                    rqHeader.setErrBundle(errBundle);
                    CenCmbCalculateMonValuationNewPvPg.execute(rqHeader, lonUs, datFec);
                    cmbPPago=getPaymentForecast(lonUs,conn);//el registro con revision mensual
                }else{
                    CenCmbMonthlyValorationCalculationPrevPay.valorationCalculation(cmbRatio.getCodEmpresa(), cmbPPago.getNUnidadSumin(), null, conn, errBundle, datFec, lonUserId);
                }
            }
            datCalendar.setTime(datFec);
            intMes= datCalendar.get(Calendar.MONTH);
            // The month of datFec is compared with the month of the change to "CER". When they
            // match, the real total cost and total purchases are refreshed.
            datFecChangedstate=getDate_changedState(lonUs,"CER",conn);
            if(datFecChangedstate!=null)
            {
                 //fecha de cuando paso al estado CER
                datCalendar.setTime(datFecChangedstate);
                intMes1=datCalendar.get(Calendar.MONTH);
            }
            booMonthEquals=(intMes==intMes1);//si son igual rellenar los campos coste real total y compras total
            vDel=getDeliveriesOfMonth(vVCompraUsEC,datFec,conn);
            CalculateFieldsValues(lonUs, vVCompraUsEC, vDel, datFec, cmbPPago, true, booMonthEquals, conn, errBundle, strMonthlyRevision, null);
              //para los en tránsito se inicializan los valores a 0
              intSize=vVCompraUsTRA.size();
              // A real valuation gives transit frames no cost or quantity.
              for(int i=0; i<intSize; i++)
              {
                cmbVCUS = (CencmbValorCompraUs) vVCompraUsTRA.get(i);
                cmbVCUS.setCosteEstimadoPer(ComparatorDouble.round(0, 2));
                cmbVCUS.setComprasPeriodo(0);
                cmbVCUS.setComprasPeriodoExist(0);
              }
              // Deliveries of the month and transit deliveries are marked as accounted for every
              // ratio type. Only the forecast, bills and prebills wait for "FIR".
              setContabilizada(vDel,lonNratiosC, lonUserId, errBundle, conn, Long.parseLong(cmbRatio.getCodCentral()));
              vDelTrans=getDeliveriesTransOfMonth(lonUs, datFec, conn);
              setContabilizada(vDelTrans,lonNratiosC, lonUserId, errBundle, conn, Long.parseLong(cmbRatio.getCodCentral()));
              CenCmbValueEconStorageRatios.WhereAndResult data = null;
              data = getBindingDelivery(lonUs, conn, errBundle, rq.getCodEmpresa());
              if(data!=null){
                    cmbDelVin = (CencmbEntregas) data.getResult().get(0);
              }
              // The binding delivery is collected, possibly null, but vDelVin is not passed on
              // afterwards.
              vDelVin.add(cmbDelVin);
              //actualizar prevision de pago y contabilizar
              if(strTipoRatio.equals("FIR"))
              {
                cmbPPago.setContabilizada(true);
                cmbPPago.setCodEstadoContab("CRE");
                try
                {
                    cmbPPago.setFecHorActExtended(_dat_fec_today);
                    cmbPPago.setNUsuario(lonUserId);
                    cmbPPago.update(conn);
                }
                catch(SQLException e)
                {
                    _log.error(e.getMessage()+errBundle.getString("errUpdatingRegister"));
                    throw new BusinessRuleException(errBundle.getString("errUpdatingRegister"), 1L);
                }
                StringBuffer sbWhereDes = new StringBuffer(_INI_SIZE);
                String strWhereFac = "";
                // Associated bills are accounted when prebills or predebits exist or detailed
                // sends apply without revision. Otherwise viewed bills of the forecast are.
                if((strMonthlyRevision.equals(cmbPPago.getCodTipoRevision()) && (!"N".equals(generatePrebills) || !"N".equals(strGeneratePredebits)))
                        || (strWithoutRevision.equals(cmbPPago.getCodTipoRevision()) && strTipoEnviosSistEcon.equals(strTipoEnviosSistEconD))){
                    strWhereFac = "PREV_PAGO=1 AND COD_ESTADO='ASO'";
                }else{
                    //Actualiza las visionadas con el nuevo ratio de consumo.
                    strWhereFac ="PREV_PAGO=1 AND COD_ESTADO='VIS'";
                }
                // Bills are accounted before prebills. Both deviation clauses are combined and
                // accounted in one pass.
                sbWhereDes = updateBill(strWhereFac, lonUs, datFec, cmbRatio, conn, lonUserId);
                //Actualizar la prefactura asociada al ratio de consumo de la US.
                StringBuffer sbAux = updatePrebill(lonUs, datFec, cmbRatio, conn, lonUserId);
                if(sbWhereDes.length()>0 && sbAux.length()>0){
                    sbWhereDes.append(" OR ");
                }
                sbWhereDes.append(sbAux);
                
                updateDeviation(sbWhereDes, lonUs, errBundle, "CON", datFec, conn, lonUserId);
                if(data!=null){
                  // Quality is recorded only for EC frames in the real valuation.
                  qualityProcess(lonUs, data, vVCompraUsEC, true, vParam, lonUserId, conn, errBundle, true, lonNratiosC, rq, lSequence);
                }
              }
        }
        else
        {
            throw new BusinessRuleException (CenCmbError.getString(errBundle,"ratioErrNoPrevPgoOrFieldisNull"), 1L);
        }
        _log.trace("END CValorRealPP");
    }

    /**
     * Calculate First Day from a date
     * @param datFec Date
     * @return first day of the month
     */
    public static Date firstDay(Date datFec)
    {
        Date datFec1=null;
        Calendar datCalendar = Calendar.getInstance();
        int intDays=0;
        _log.trace("INIT firstDay");
        datCalendar.setTime(datFec);
        // Moves back (day - 1) days. For day 17 that is -16 days, giving day 1.
        intDays=(-1*datCalendar.get(Calendar.DAY_OF_MONTH))+1;
        datFec1=CenCmbDate.calculaFecha(datFec,"DIA",intDays);
        _log.trace("END firstDay");
        return datFec1;
    }


    /**
     * Calculate Last Day from a date
     * @param datFec Date
     * @return last day of the month
     */
    public static Date lastDay(Date datFec)
    {
        Date datFec1=null;
        _log.trace("INIT lastDay");
        // First day, plus one month, minus one day. From day 15 of a 30-day month this goes to day
        // 1 of the next month, then back to day 30.
        datFec1=firstDay(datFec);
        //proximo mes
        datFec1=CenCmbDate.calculaFecha(datFec1,"MEN",1);
        //menos un día
        datFec1=CenCmbDate.calculaFecha(datFec1,"DIA",-1);
        _log.trace("END lastDay");
        return datFec1;
    }

    /**
     * Calculate Fields Values in an economic process
     *
     * @param _lon_us  unidad de suministro
     * @param _v_VCompraUs_EC  vector de vCompraUs excluyendo los que tienen compras en tránsito
     * @param _v_Del  vector de entregas del mes
     * @param _dat_fec Fecha con día alcance
     * @param _CmbPPago  prevision de pago
     * @param _boo_ValReal  si es sobre el valor real
     * @param _boo_month_equals  si en caso de estar con valor real estan en el mismo mes la fecha de contabilizacion y la de recálculo
     * @param _conn Conn
     * @param _errBundle
     * @param _monthly_revision Tipo de revisión mensual
     * @param result resultado del cálculo de la valoración mensual
     * @throws SQLException exeption from database
     * @throws Exception exeption from database
     * @return El valor obtenido de todos los registro
     */
    private static double CalculateFieldsValues(long _lon_us, Vector _v_VCompraUs_EC, Vector _v_Del, Date _dat_fec, CencmbPrevisPago _CmbPPago, boolean _boo_ValReal, boolean _boo_month_equals, Connection _conn, ResourceBundle _errBundle, String _monthly_revision, List result)
      throws SQLException, Exception
    {
        int int_size=0;
        CencmbValorCompraUs CmbVCUS=null;
        int int_size_del=0;
        int k=0;
        CencmbEntregas CmbDel=null;
        double dbl_sumPago=0;
        double dbl_sumExist=0;
        double dbl_result=0;
        double dbl_acum=0;
        Vector _v_PPReparto=null;
        CencmbPrevpagoReparto CmbPPRepart=null;

        CencmbRatiosConsumo cmbRatio=null;

        _log.trace("INIT CalculateFieldsValues");
        int_size=_v_VCompraUs_EC.size();
        int_size_del=_v_Del.size();
        if(int_size_del>0)
        {
            CmbDel=(CencmbEntregas) _v_Del.get(k);//el vector viene ordenado por marco ascendente
        }
        String generatePrebills = null;
        String sAddCostRegulPP = "N";
        _v_PPReparto=getPrevPReparto(_v_VCompraUs_EC, _CmbPPago, _conn, CenCmbDate.firstDay(_dat_fec), _errBundle, _monthly_revision);
        for(int i=0;i<int_size;i++)
        {
            CmbVCUS=(CencmbValorCompraUs) _v_VCompraUs_EC.get(i);
            dbl_sumPago=0;
            dbl_sumExist=0;
            dbl_acum=0;
            // Merge walk. Deliveries come sorted by frame ascending, and _v_VCompraUs_EC must list
            // its frames in the same ascending order. If a frame appears out of order, its
            // deliveries are never consumed and every later frame gets zero purchases.
            // k<int_size_del is tested first, so CmbDel, which is null when there are no
            // deliveries, is never dereferenced.
            while(k<int_size_del && CmbDel.getNMarcosEntrega()==CmbVCUS.getNMarcosEntrega())//compras de un marco
            {
                dbl_sumPago+=CmbDel.getCantidadEntPago();
                dbl_sumExist+=CmbDel.getCantidadExist();
                k++;
                if(k<int_size_del)
                {
                    CmbDel=(CencmbEntregas) _v_Del.get(k);
                }
            }
            CmbVCUS.setComprasPeriodo(dbl_sumPago);
            CmbVCUS.setComprasPeriodoExist(dbl_sumExist);
            //buscar el precio del almacen y calcular el coste estimado acumulado
            CmbPPRepart=getregister(CmbVCUS.getCodAlmacen(),_v_PPReparto);
            if(cmbRatio == null){
                cmbRatio = CencmbRatiosConsumo.read(_conn, CmbVCUS.getNRatiosConsumo());
            }
            // The per-concept valuation runs for every frame when V_COMPRA_US_CONCEPT is "S". The
            // company is taken from the ratio of the first frame, which is read once.
            if("S".equals(CenCmbParamFuncComb.getParamStringByCompany(_conn, cmbRatio.getCodEmpresa(), _V_COMPRA_US_CONCEPT, _errBundle))){
                //Calcular valores en vValorCompraUSConcepts
                CenCmbValorCompraUsConcepts.CalculateFieldsValuesConcept(_dat_fec, _CmbPPago, _boo_ValReal, _boo_month_equals, _conn, _monthly_revision, CmbVCUS, dbl_sumPago, result);
            }
            if(cmbRatio != null){
                sAddCostRegulPP = CenCmbParamFuncComb.getParamStringByCompany(_conn, cmbRatio.getCodEmpresa(), "addCostRegulPrevPagoWithMonthlyAdjust", _errBundle);
            }
            if(CmbPPRepart!=null)
            {
                // Period cost is the distributed estimated price times this period's paid
                // quantity, e.g. 45.5 * 200 = 9100.00. A storage with no distribution row keeps
                // whatever CosteEstimadoPer it had.
                CmbVCUS.setCosteEstimadoPer(ComparatorDouble.round(CmbPPRepart.getValorEstim()*dbl_sumPago, 2));
                //Recalcular el coste real en el caso de real y mismo mes
                if(_boo_ValReal && _boo_month_equals)
                {
                    // The real totals are refreshed only for a real valuation whose accounting
                    // month equals the month of the CER change.
                    CmbVCUS.setCosteRealTotal(ComparatorDouble.round(CmbPPRepart.getValorReal()*CmbPPRepart.getCantidadReal(), 2));
                    CmbVCUS.setComprasTotal(CmbPPRepart.getCantidadReal());
                }
            }
            //ACUMULA con el anterior
            dbl_acum=getAntCosteEstimAcum(CmbVCUS.getNMarcosEntrega(),CmbVCUS.getNRatiosConsumo(), _dat_fec,_conn)+CmbVCUS.getCosteEstimadoPer();
            // The return value adds dbl_acum before the zero fallback below replaces it. It is the
            // previous month's accumulated cost plus this period's cost, and never the total taken
            // from older ratios.
            dbl_result+= dbl_acum;
           ComparatorDouble comp = new ComparatorDouble(3); 
            //si en el anterior es 0 acumular el total de los ratios anteriores
            if(dbl_acum==0)
            {
                dbl_acum=getTotalCosteEstimAcum(CmbVCUS.getNMarcosEntrega(),CmbVCUS.getNRatiosConsumo(), _conn);
                if(dbl_acum==0)
                {
                    CmbVCUS.setNullCosteEstimadoAcum();
                }
                else
                {
                    CmbVCUS.setCosteEstimadoAcum(ComparatorDouble.round(dbl_acum, 2));
                }
            }
            else
            {
                CmbVCUS.setCosteEstimadoAcum(ComparatorDouble.round(dbl_acum, 2));
            }
            //Si es mensual guardar los desvios del periodo anterior
            if  (generatePrebills == null && cmbRatio!=null ){
                generatePrebills = CenCmbParamFuncComb.getParamStringByCompany(_conn, cmbRatio.getCodEmpresa(), "generatePrebillsForMonthlyCost", _errBundle);
            }
            // The three regularization branches exclude each other. Monthly revision with prebills
            // generated adjusts against the previous month. A real valuation in the same month
            // regularizes against the real total. Monthly revision without prebills adjusts by the
            // price change, and only when addCostRegulPrevPagoWithMonthlyAdjust is "S".
            if((_monthly_revision != null) && (_monthly_revision.equals(_CmbPPago.getCodTipoRevision()))&&
                    ("S".equals(generatePrebills))
                    ){
                int ZERO = 0;
                // Only a frame with no purchases this period gets a regularization from the
                // previous month. A frame with purchases has the field cleared. Either way the
                // regularization is then added to CosteEstimadoAcum.
                if(comp.equal(dbl_sumPago, ZERO)){
                    CmbVCUS.setCosteRegulCompras(ComparatorDouble.round(getAntCosteRegulCompras(CmbVCUS.getNMarcosEntrega(),CmbVCUS.getNRatiosConsumo(), _dat_fec,_conn, CmbPPRepart.getValorEstim()), 2));
                }else{
                    CmbVCUS.setNullCosteRegulCompras();
                }
                //ACUMULA CosteEstimadoAcum con el valor de ajuste definido
                CmbVCUS.setCosteEstimadoAcum(ComparatorDouble.round(CmbVCUS.getCosteEstimadoAcum()+ CmbVCUS.getCosteRegulCompras(),2));
            }
            else if ((_boo_ValReal)&&(_boo_month_equals)){
                //Realizar regularización
                String costeRegulCompras = CenCmbParamFuncComb.getParamStringByCompany(_conn, cmbRatio.getCodEmpresa(), "MEJ_COSTES_REGUL_COMPRAS", _errBundle);
                if("S".equals(costeRegulCompras)){
                    // Regularization is the real total minus the accumulated estimate, e.g. 12000
                    // - 11500 = 500. dbl_acum may be the fallback total from older ratios here.
                    CmbVCUS.setCosteRegulCompras(ComparatorDouble.round(CmbVCUS.getCosteRealTotal()-dbl_acum, 2));
                }
            }else if (_monthly_revision.equals(_CmbPPago.getCodTipoRevision()) && !"S".equals(generatePrebills) &&  "S".equals(sAddCostRegulPP)){
                // See getCostRegulBuysMonthlyAdjust. The result is added to CosteEstimadoAcum so
                // the accumulated figure reflects the new month's price on earlier purchases.
                CmbVCUS.setCosteRegulCompras(ComparatorDouble.round(getCostRegulBuysMonthlyAdjust(CmbVCUS, CmbPPRepart, _dat_fec, _conn), 2));
                CmbVCUS.setCosteEstimadoAcum(ComparatorDouble.round(CmbVCUS.getCosteEstimadoAcum()+ CmbVCUS.getCosteRegulCompras(),2));
            }
        }
        _log.trace("END CalculateFieldsValues");
        return dbl_result;
    }

    /**
     *         Get weighed value
     *         @param _v_quality Quality
     *         @param _v_Del CencmbEntregas
     *         @param _int_index position to start looking for
     *         @param _lon_CodParametro El parámetro de calidad
     *         @param _a_listFacDel ArrayList con el número de entregas
     *         @return vector con valor ponderado, cantidadentpago, unidad, sumatoriaxfactor, valor ponderado del factor y cantidad del factor
     */
    public static Vector getweighedValue(Vector _v_quality, Vector _v_Del, int _int_index, long _lon_CodParametro, ArrayList _a_listFacDel) throws Exception {
        int intSize = 0;
        int intSize1 = 0;
        CencmbCalidadResultados cmbCR = null;
        CencmbEntregas cmbDel = null;
        boolean booSeguir = true;
        Vector vResult = new Vector();
        double dblSumXfact = 0;

        _log.trace("INIT getweighedValue");
        double dblCantentpago = 0;
        double dblWeighedValue = 0;

        //Obtener el ratio ponderado del factor a su vez
        double dblCantentpagoFac = 0;
        double dblWeighedValueFac = 0;

        long lonCodunidad = 0;
        boolean booInsertReg = false;//Inserta sólo cuando se haya añadido cantidades y no sea nulo el valor.
        intSize = _v_quality.size();
        intSize1 = _v_Del.size();
        for (int i = 0; i < intSize; i++) {
            cmbCR = (CencmbCalidadResultados) _v_quality.get(i);
            if (cmbCR.getCodParametro() == _lon_CodParametro) {
                booSeguir = true;
                // Scanning starts at _int_index and stops at the first delivery with the same
                // N_ENTREGAS. Only one delivery is counted per quality row. Version is not
                // compared here.
                for (int j = _int_index; j < intSize1 && booSeguir; j++) {
                    cmbDel = (CencmbEntregas) _v_Del.get(j);
                    if (cmbDel.getNEntregas() == cmbCR.getNEntregas()) {
                        booSeguir = false;
                        // A quality row with a null result adds nothing to the weighted value, but
                        // its delivery can still add to the factor sums below.
                        if (!cmbCR.isNullResultado()) {
                            dblWeighedValue += cmbCR.getResultado() * cmbDel.getCantidadEntPago() * cmbCR.getFactorHumedad();
                            dblCantentpago += cmbDel.getCantidadEntPago();
                            dblSumXfact += cmbDel.getCantidadEntPago() * cmbCR.getFactorHumedad();
                            lonCodunidad = cmbCR.getCodUnidad();
                            booInsertReg = true;
                        }
                        // The factor sums include only deliveries that have a factor parameter
                        // result, as returned by getFactorofDeliveries.
                        if (_a_listFacDel.contains(new Long(cmbDel.getNEntregas()))) {
                            dblWeighedValueFac += cmbDel.getCantidadEntPago() * cmbCR.getFactorHumedad();
                            dblCantentpagoFac += cmbDel.getCantidadEntPago();
                        }
                    }
                }
            }
        }
        // The vector is empty when no matching row had a result. Otherwise it holds six entries in
        // this order: weighted value, paid quantity, unit, sum of qty * factor, factor-weighted
        // quantity, factor quantity. Callers read them by position.
        if (booInsertReg) {
            vResult.add(new Double(dblWeighedValue));
            vResult.add(new Double(dblCantentpago));
            vResult.add(new Long(lonCodunidad));
            vResult.add(new Double(dblSumXfact));

            vResult.add(new Double(dblWeighedValueFac));
            vResult.add(new Double(dblCantentpagoFac));

        }
        _log.trace("END getweighedValue");
        return vResult;
    }

    /**
     * Insert quality Ratios
     * @param data Query
     * @param _v_param param id vector
     * @param _v_VCompraUs vector of vCompraUs
     * @param _lon_userId user id
     * @param _conn Conn
     * @param _errorBundle ResourceBundle
     * @param _boo_vinculante if it is vinculante
     * @throws Exception
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private static void insertQualityRatios(CenCmbValueEconStorageRatios.WhereAndResult data, Vector _v_param, Vector _v_VCompraUs, long _lon_userId, Connection _conn, ResourceBundle _errorBundle, boolean _boo_vinculante)
      throws BusinessRuleException, SQLException, Exception
    {
        CencmbValorCompraUs cmbVCUS = null;
        CencmbCalidadRatios cmbCRatios = null;
        int intSize = 0;
        int intSize1 = 0;
        int intSizeDel = 0;
        int k = 0;
        boolean booSalir = false;
        Vector vVector = null;
        String strWhere = "";
        String strComma = "";
        int intIndex = 0;
        CencmbEntregas cmbDel = null;
        long lonCodparam = 0;
        Vector vVecP = null;

        //Entregas con factor de conversión
        ArrayList aListFacDel = null;

        _log.trace("INIT insertQualityRatios");
        intSize = _v_VCompraUs.size();
        intSizeDel = data.getResult().size();
        intSize1 = _v_param.size();
        for (int i = 0; i < intSize; i++) {

            //si el contrato no está vinculado la lista de albaranes no tiene por que estar ordenada
            //hay que dejar la posición de los deliveries correspondientes a cada unidad de 
            //suministro
            cmbVCUS = (CencmbValorCompraUs)_v_VCompraUs.get(i);
            strWhere = " ";
            booSalir = false;
            strComma = "";
            // With binding, every frame rescans the delivery list from the start. Without it, k
            // carries over, so the result list must be grouped by frame in the same order as
            // _v_VCompraUs.
            if (_boo_vinculante) {
                k = 0;
            }
            intIndex = k;

            //Obtenemos una SQL con las deliveries para sacar los parámetros 
            //y el factor de conversion de esas deliveries.
            while (k < intSizeDel && !booSalir) {
                cmbDel = (CencmbEntregas) data.getResult().get(k);
                // booSalir stops the scan at the first delivery of another frame. That delivery is
                // not consumed and k stays on it for the next frame.
                booSalir = cmbDel.getNMarcosEntrega() != cmbVCUS.getNMarcosEntrega();
                // A binding result with a single delivery is used for every frame, even when its
                // frame differs. Without this the frame would get an empty delivery condition and
                // no factor list.
                if (!booSalir || intSizeDel == 1) {
                    strWhere += strComma + " (N_ENTREGAS =" +
                              cmbDel.getNEntregas() + " AND COD_VERSION =" +
                              cmbDel.getCodVersion() + ")";
                    strComma = " OR ";
                    k++;
                }
            }
            // The quality rows cover all deliveries of data. The restriction to this frame's
            // deliveries comes from intIndex passed to getweighedValue.
            vVector = getQualityOfDeliveries(_v_param, data, false, _conn);

            //obtenemos el factor de conversión para las deliveries
            aListFacDel = getFactorofDeliveries(strWhere, _conn);

            for (int j = 0; j < intSize1; j++) {
                lonCodparam = ((Long)_v_param.get(j)).longValue();
                //obtener el parametro que toca en el vector de calidad y calcular el ratio
                vVecP = getweighedValue(vVector, data.getResult(), intIndex, lonCodparam, aListFacDel);
                if (vVecP.size() > 0) {

                    double dblSumXfactor = ((Double)vVecP.get(3)).doubleValue();
                    double dblWeighedFac = ((Double)vVecP.get(4)).doubleValue();
                    double dblSumFac = ((Double)vVecP.get(5)).doubleValue();
                    double dblWeighed = 0;
                    long lonUnidad = ((Long)vVecP.get(2)).longValue();
                    if (dblSumXfactor != 0) {
                        //si no es nulo obtenemos el ratio en cada parametro
                        dblWeighed = ((Double)vVecP.get(0)).doubleValue() / dblSumXfactor;
                    }

                    cmbCRatios = new CencmbCalidadRatios();
                    cmbCRatios.newId(_conn);
                    cmbCRatios.setNValorCompraUs(cmbVCUS.getNValorCompraUs());
                    cmbCRatios.setCodParametro(lonCodparam);
                    cmbCRatios.setValor(dblWeighed);
                    cmbCRatios.setCodUnidad(lonUnidad);

                    // The stored quantity is the frame's period purchases in existence units, not
                    // the sum of the deliveries that had quality.
                    cmbCRatios.setCantidad(cmbVCUS.getComprasPeriodoExist());
                    cmbCRatios.setNUsuario(_lon_userId);
                    cmbCRatios.setFecHorActExtended(_dat_fec_today);

                    // Average factor of deliveries with a factor result: sum(qty * factor) /
                    // sum(qty). For 100 t at 0.9 and 100 t at 1.0 this gives 0.95.
                    if (dblSumFac != 0) {
                        dblWeighedFac = dblWeighedFac / dblSumFac;
                    }
                    //El factor nulo debe ser 1
                    if (dblWeighedFac == 0) dblWeighedFac = 1;
                    cmbCRatios.setFactorHumedad(dblWeighedFac);
                    cmbCRatios.setOptimistLock(1);
                    try {
                        // A failed insert turns into a BusinessRuleException. Rows already
                        // inserted for earlier parameters or frames remain on the connection.
                        cmbCRatios.insert(_conn);
                    } catch (SQLException e) {
                        _log.error(e.getMessage() + _errorBundle.getString("errInsertingRegister"));
                        throw new BusinessRuleException(_errorBundle.getString("errInsertingRegister"), 1L);
                    }
                }
            }
        }

        _log.trace("END insertQualityRatios");
    }

    /**
     * It obtains the identifiers of the deliveries that have a result for the factor parameters
     * @param strWhere condition with the keys of the deliveries
     * @param conn Conn
     * @return the list of delivery identifiers (Long)
     */
    public static ArrayList getFactorofDeliveries(String strWhere, Connection conn) throws SQLException, Exception {

        Vector quality = null;
        CencmbCalidadResultados cmbCR = null;
        ArrayList deliveries = new ArrayList();
        _log.trace("INIT getFactorofDeliveries");
        // A blank condition, as built for a frame without deliveries, yields an empty list without
        // querying.
        if ((strWhere != null) && (strWhere != "") && !strWhere.equals(" ")) {
            //Sólo los parámetros de factor
            strWhere = "(" + strWhere + ") AND COD_PARAMETRO IN (" + CenCmbCommonQualityDeliveryProcess.getFactorParameter(conn) + ") AND RESULTADO IS NOT NULL";
            quality = CencmbCalidadResultados.search(conn, strWhere, "COD_PARAMETRO ASC");
            for (int i = 0; i < quality.size(); i++) {
                cmbCR = (CencmbCalidadResultados) quality.get(i);
                // A delivery appears once per factor parameter with a result. Callers only test
                // membership, so repeats are harmless.
                deliveries.add(new Long(cmbCR.getNEntregas()));
            }
        }
        _log.trace("END getFactorofDeliveries");

        return deliveries;
    }

    /**
     * Get previous Cost Estim Acum
     * @param _lon_nmarcosent Delivery marks
     * @param _lon_nratioscon Ratios
     * @param _dat_fec Date
     * @param _conn Conn
     * @throws Exception
     * @throws SQLException
     * @return the accumulated estimated cost of the previous month
     */
    private static double getAntCosteEstimAcum(long _lon_nmarcosent, long _lon_nratioscon, Date _dat_fec, Connection _conn)
      throws SQLException, Exception
    {
        String strWhere="";
        Vector vVector=null;
        CencmbValorCompraUs cmbVCUS=null;
        CencmbRatiosConsumo cmbRC=null;
        double result=0;
        _log.trace("INIT getAntCosteEstimAcum");
        // A ratio qualifies when it is dated before _dat_fec and its date plus one month is after
        // _dat_fec minus one month. That is, it lies within the two months before _dat_fec, with
        // the same central and ratio type. The first row found is used.
        strWhere="ADD_MONTHS(FEC_RATIO,1) > ADD_MONTHS(TO_DATE('"+CenCmbDate.getDateString(_dat_fec)+"','YYYY-MM-DD'),-1) AND FEC_RATIO <  TO_DATE('"+CenCmbDate.getDateString(_dat_fec)+"','YYYY-MM-DD')";
        //obtener mes anterior de la fecha
        cmbRC=CencmbRatiosConsumo.read(_conn, _lon_nratioscon);
        strWhere+="AND COD_CENTRAL="+cmbRC.getCodCentral();
        strWhere+=" AND COD_TIPO_RATIO = '"+cmbRC.getCodTipoRatio()+"' ";
        vVector=CencmbRatiosConsumo.search(_conn, strWhere, "");
        if(vVector.size()>0)
        {
            cmbRC=(CencmbRatiosConsumo) vVector.get(0);
            strWhere="(N_RATIOS_CONSUMO =" + cmbRC.getNRatiosConsumo()+ " AND  N_MARCOS_ENTREGA  = " + _lon_nmarcosent+")";
            vVector=CencmbValorCompraUs.search(_conn, strWhere, "");
            if(vVector.size()>0)
            {
                cmbVCUS=(CencmbValorCompraUs) vVector.get(0);
                // Returns 0 when there is no previous ratio or the frame has no value row on it.
                // Callers treat 0 as "fall back to the total".
                result=cmbVCUS.getCosteEstimadoAcum();
            }
        }
        _log.trace("END getAntCosteEstimAcum");
        return result;
    }


    /**
     * getAntCosteRegulCompras
     * @param _lon_nmarcosent Delivery marks
     * @param _lon_nratioscon Ratios
     * @param _dat_fec Date
     * @param _conn Conn
     * @param _precio price
     * @throws Exception
     * @throws SQLException
     * @return price by the buys of the frame minus the previous accumulated estimated cost
     */
    private static double getAntCosteRegulCompras(long _lon_nmarcosent, long _lon_nratioscon, Date _dat_fec, Connection _conn, double _precio) throws SQLException, Exception{
        String strWhere = "";
        Vector vVector = null;
        CencmbValorCompraUs cmbVCUS = null;
        CencmbRatiosConsumo cmbRC = null;
        double result = 0;
        double comprasPeriodo = 0;
        double costeEstimadoAcum = 0;
        double costeRegulCompras = 0;
        
        _log.trace("INIT getAntCosteRegulCompras Marco:"+_lon_nmarcosent);
        strWhere = "ADD_MONTHS(FEC_RATIO,1) > ADD_MONTHS(TO_DATE('" + CenCmbDate.getDateString(_dat_fec) + "','YYYY-MM-DD'),-1) AND FEC_RATIO <  TO_DATE('" + CenCmbDate.getDateString(_dat_fec) + "','YYYY-MM-DD')";
        //obtener mes anterior de la fecha
        cmbRC = CencmbRatiosConsumo.read(_conn, _lon_nratioscon);
        strWhere += " AND COD_CENTRAL=" + cmbRC.getCodCentral();
        strWhere += " AND COD_TIPO_RATIO = '" + cmbRC.getCodTipoRatio() + "' ";
        _log.trace("Ratio del mes anterior:"+strWhere);
        vVector = CencmbRatiosConsumo.search(_conn, strWhere, "");
        if(vVector.size() > 0) {
            cmbRC = (CencmbRatiosConsumo) vVector.get(0);
            // All value rows of the frame on other ratios are read. Only the one on the previous
            // month's ratio supplies CosteEstimadoAcum.
            strWhere = "(N_RATIOS_CONSUMO <>" + _lon_nratioscon + " AND  N_MARCOS_ENTREGA  = " + _lon_nmarcosent + ")";
            vVector = CencmbValorCompraUs.search(_conn, strWhere, "");
            //Buscar el valor
            Iterator iter = vVector.iterator();
            while(iter.hasNext()){
                cmbVCUS = (CencmbValorCompraUs) iter.next();
                if(cmbRC.getNRatiosConsumo() == cmbVCUS.getNRatiosConsumo()){
                    costeEstimadoAcum = cmbVCUS.getCosteEstimadoAcum();
                }
                costeRegulCompras+=cmbVCUS.getCosteRegulCompras();
            }
        }
        //Obtener las compras hasta el mes en curso
        strWhere = "FECHA_RECALCULO <=TO_DATE('" +
        CenCmbDate.getDateString(CenCmbDate.lastDay(_dat_fec)) +
        " 23:59:59','YYYY-MM-DD HH24:MI:SS') AND COD_ESTADO IN ('NOR', 'CON', 'TRA', 'LEV') AND FEC_REGUL"
        + " IS NULL AND  N_MARCOS_ENTREGA = " + _lon_nmarcosent;
        _log.trace("Para obtener las compras del marco");
        _log.trace(strWhere);
        comprasPeriodo = CencmbEntregas.sumCantidadEntPago(_conn, strWhere);
        _log.trace("Precio"+_precio);
        _log.trace("VAlor de las compras:"+comprasPeriodo);
        _log.trace("coste_estimado_acum"+costeEstimadoAcum);
        _log.trace("coste_regul_compras"+costeRegulCompras);
        _log.trace("END getAntCosteRegulCompras");
        // Price times all purchases of the frame up to the end of the month, minus the accumulated
        // cost of the previous month's ratio. For example, 50 * 1000 - 48000 = 2000. Without a
        // previous ratio the subtraction is 0.
        result = (_precio* comprasPeriodo) - costeEstimadoAcum;
        _log.trace("resultado:"+result);
        return result;
    }

    /**
     * Get Total Cost Estim Acum
     * @param _lon_nmarcosent Delivery marks
     * @param _lon_nratioscon Ratios
     * @param _conn Conn
     * @throws Exception
     * @throws SQLException
     * @return The result
     */
    private static double getTotalCosteEstimAcum(long _lon_nmarcosent, long _lon_nratioscon, Connection _conn)
      throws SQLException, Exception
    {
        String strWhere = "";
        Vector vVector  = null;
        CencmbRatiosConsumo cmbRC = null;
        double result = 0;
        _log.trace("INIT getTotalCosteEstimAcum");
        cmbRC = CencmbRatiosConsumo.read(_conn, _lon_nratioscon);
        // Sums CosteEstimadoPer of the frame over every other ratio of the same central and type.
        // Returns 0 when there is none.
        strWhere = "COD_CENTRAL=" + cmbRC.getCodCentral() +
                " AND N_RATIOS_CONSUMO<>"+_lon_nratioscon;
        strWhere +=" AND COD_TIPO_RATIO = '"+cmbRC.getCodTipoRatio()+"' ";
        vVector = CencmbRatiosConsumo.search(_conn, strWhere, "");

        strWhere = "";
        for(int i=0;i<vVector.size();i++) {
            cmbRC = (CencmbRatiosConsumo) vVector.get(i);
            if(!strWhere.equals(""))
                strWhere += " OR ";
            strWhere += "(N_RATIOS_CONSUMO =" +
                cmbRC.getNRatiosConsumo() + ")";
        }
        if(!strWhere.equals(""))
        {
            strWhere = "(" + strWhere + ") AND N_MARCOS_ENTREGA" +
                "  = " + _lon_nmarcosent;
            result = CencmbValorCompraUs.sumCosteEstimadoPer(_conn, strWhere);
        }
        _log.trace("END getTotalCosteEstimAcum");
        return result;
    }



    /**
     * get the register
     * @param _lon_cod_almacen storage code
     * @param _v_PPReparto CencmbPrevpagoReparto
     * @return CencmbPrevpagoReparto
     */
    private static CencmbPrevpagoReparto getregister(long _lon_cod_almacen, Vector _v_PPReparto)
    {
        int intSize=0;
        CencmbPrevpagoReparto cmbPPRepart=null;
        boolean salir=false;
        int i=0;
        _log.trace("INIT getregister");
        intSize=_v_PPReparto.size();
        for(i=0; i<intSize && !salir;i++)
        {
            cmbPPRepart=(CencmbPrevpagoReparto) _v_PPReparto.get(i);
            // The first distribution row with the storage wins. Returns null when none matches,
            // including for an empty list.
            salir=(cmbPPRepart.getCodAlmacen()==_lon_cod_almacen);
        }
        if(!salir)
        {
            cmbPPRepart=null;
        }
        _log.trace("END getregister");
        return cmbPPRepart;
    }

    /**
     * Get the PrevPReparto information
     * @param _v_VCompraUs_EC enterprise and frames
     * @param _pPrevisPago CencmbPrevisPago
     * @param _conn Conn
     * @param _dat_fec month
     * @param _errBundle ResourceBundle
     * @param _monthly_revision Monthly Revision Type
     * @throws SQLException
     * @throws Exception
     * @return vector PPReparto
     */
    private static Vector getPrevPReparto(Vector _v_VCompraUs_EC, CencmbPrevisPago _pPrevisPago, Connection _conn, Date _dat_fec, ResourceBundle _errBundle, String _monthly_revision)
      throws SQLException, Exception
    {
        String strWhere="";
        CencmbValorCompraUs cmbVCUS=null;
        int intSize=0;
        Vector result=new Vector();
        _log.trace("INIT getPrevPReparto");
        intSize=_v_VCompraUs_EC.size();
        // With no frames no query runs and an empty vector is returned.
        if(intSize>0)
        {
            //crear where
            String strOr="";
            strWhere="(";

            for(int i=0; i<intSize; i++)
            {
                cmbVCUS=(CencmbValorCompraUs) _v_VCompraUs_EC.get(i);
                strWhere+=strOr+" COD_ALMACEN ="+cmbVCUS.getCodAlmacen();
                strOr=" OR ";
            }
                strWhere+=") AND N_PREVIS_PAGO ="+_pPrevisPago.getNPrevisPago();
                // Incluir el mes si fuera necesario
                if( (_monthly_revision != null) && (_monthly_revision.equals(_pPrevisPago.getCodTipoRevision())) ){
                    strWhere += " AND MES = TO_DATE('"
                    	+ CenCmbDate.getDateString(_dat_fec) + "','YYYY-MM-DD')";
                }
                result=CencmbPrevpagoReparto.search(_conn, strWhere, "COD_ALMACEN ASC");
        }
        _log.trace("END getPrevPReparto");
        return result;
    }

    /**
     * Get Deliveries with state TRA in a month
     * @param _lon_us supply unit
     * @param _dat_fec month
     * @param _conn Conn
     * @throws Exception
     * @throws SQLException
     * @return Deliveries with state TRA in a month
    */
    private static Vector getDeliveriesTransOfMonth(long _lon_us, Date _dat_fec, Connection _conn)
      throws SQLException, Exception
    {
        String strWhere="";
        Date datFec1=null;
        Date datFec2=null;
        Vector result= new Vector();
        final String strAux = "SELECT N_MARCOS_ENTREGA FROM CENCMB_MARCOS_ENTREGA WHERE N_UNIDAD_SUMIN ="+_lon_us;
        _log.trace("INIT getDeliveriesTransOfMonth");
        datFec1=firstDay(_dat_fec);
        datFec2=lastDay(_dat_fec);
        
        // The upper bound ends at 23:59:59 so recalculations with a time on the last day are
        // included.
        strWhere = " (FECHA_RECALCULO >= TO_DATE('" + CenCmbDate.getDateString(datFec1)+ "','YYYY-MM-DD')" + " AND FECHA_RECALCULO <= TO_DATE('"+CenCmbDate.getDateString(datFec2)+ " 23:59:59','YYYY-MM-DD HH24:MI:SS'))"
                  + " AND COD_ESTADO = 'TRA'"
                  + " AND N_MARCOS_ENTREGA IN ("+strAux+") AND FEC_REGUL"
                  + " IS NULL";
        result= CencmbEntregas.search(_conn, strWhere, "");
        _log.trace("END getDeliveriesTransOfMonth");
        return result;
    }

    /**
     * Get deliveries of a frame list in the month
     * @param _v_VCompraUs_EC Frame list
     * @param _dat_fec month
     * @param _conn Conn
     * @throws Exception
     * @throws SQLException
     * @return deliveries of a frame list in the month
     */
    private static Vector getDeliveriesOfMonth(Vector _v_VCompraUs_EC, Date _dat_fec, Connection _conn)
        throws SQLException, Exception
    {
        String strWhere="";
        CencmbValorCompraUs cmbVCUS=null;
        int intSize=0;
        Vector result= new Vector();
        Date datFec1=null;
        Date datFec2=null;

        _log.trace("INIT getDeliveriesOfMonth");

        if(_v_VCompraUs_EC.size()>0)
        {
            datFec1=firstDay(_dat_fec);
            datFec2=lastDay(_dat_fec);
            intSize=_v_VCompraUs_EC.size();
            //crear where
            String strOr="";
            strWhere="(";
            for(int i=0; i<intSize; i++)
            {
                cmbVCUS=(CencmbValorCompraUs) _v_VCompraUs_EC.get(i);
                // Only "NOR", "CON" and "LEV" deliveries not regularized are counted. Transit
                // ("TRA") ones come from getDeliveriesTransOfMonth.
                strWhere+=strOr+" N_MARCOS_ENTREGA ="+cmbVCUS.getNMarcosEntrega();
                strOr=" OR ";
            }
            //Se comprueba que la fecha de recálculo sea la indicada
            strWhere += ") AND (FECHA_RECALCULO >=TO_DATE('" +
                CenCmbDate.getDateString(datFec1) + "','YYYY-MM-DD')"+" AND FECHA_RECALCULO" +
                " <=TO_DATE('" + CenCmbDate.getDateString(datFec2) +
                " 23:59:59','YYYY-MM-DD HH24:MI:SS'))" + " AND " +
                "COD_ESTADO IN ('NOR', 'CON', 'LEV') AND FEC_REGUL"
                + " IS NULL";
            // The ascending frame order is required by the merge walks in CalculateFieldsValues
            // and CalculateFieldsValuesProvisionalNotPP.
            result = CencmbEntregas.search(_conn, strWhere, "N_MARCOS_ENTREGA ASC");
        }
        _log.trace("END getDeliveriesOfMonth");
        return result;
    }

    /**
     * Get Bills of one US by a date
    */
    public static Vector getFacturas(long _lon_US, Date _dat_1_day, Date _dat_31_day, Connection _conn) throws SQLException, Exception
    {
        String strWhere=" ";
        Vector vResult= new Vector();

        _log.trace("Init getFacturas");

        strWhere="N_UNIDAD_SUMIN =" + _lon_US+ " AND PREV_PAGO = 1 AND FEC_FACTURA >= TO_DATE('" + CenCmbDate.getDateString(_dat_1_day) + "','YYYY-MM-DD')" + " AND FEC_FACTURA <= TO_DATE('" + CenCmbDate.getDateString(_dat_31_day) + "','YYYY-MM-DD')";
        _log.trace(strWhere);
        vResult=CencmbFacturas.search(_conn, strWhere,"");

        _log.trace("END getFacturas");
        return vResult;
    }

    /**
     * Allow select all the qualities that have the vector of deliveries passed in
     * the format used in somebody other table of the application
     * @param paramSet The qualify param to use in the search
     * @param data The deliveries
     * @param previousVer Flag of previous version search
     * @param conn the connection
     * @return the vector of CencmbCalidadResultados search
     * @throws Exception
     * @throws SQLException
     */
    public static Vector getQualityOfDeliveries(
            Vector paramSet, CenCmbValueEconStorageRatios.WhereAndResult data, boolean previousVer, Connection conn) 
        throws SQLException, Exception{
        StringBuffer parameterClause = null;
        StringBuffer where = null;
        String orderBy = "COD_PARAMETRO ASC";
        String comma = "";
        int paramNo = 0;
        Vector result = null;
        
        _log.trace("INIT getQualityOfDeliveries");
        if(data!=null){
            // Returns an empty vector, never null, when data is null or no parameter is given.
            // With previousVer the version compared is COD_VERSION - 1.
            paramNo = paramSet.size();
            
            parameterClause = new StringBuffer("");
            for(int i=0;i<paramNo;i++) {
                parameterClause.append(comma);
                parameterClause.append(paramSet.get(i).toString());
                comma = ",";
            }            
            if(!parameterClause.toString().equals("")){

                where = new StringBuffer();
                where.append(" (N_ENTREGAS, COD_VERSION) IN ");
                where.append("(");
                
                where.append(" SELECT N_ENTREGAS, COD_VERSION ");
                //if the previous version is needed use diferent format to take it
                if(previousVer){
                    where.append("-1 ");
                }
                where.append(" FROM CENCMB_ENTREGAS ");
                
                where.append(" WHERE ").append(data.getWhere());
                
                where.append(") AND COD_PARAMETRO IN (").append(parameterClause).append(")");
                result = CencmbCalidadResultados.search(conn, where.toString(), orderBy);
            }
        }
        if(result==null){
            result = new Vector();
        }
        _log.trace("END getQualityOfDeliveries");       
        return result;
    }

    /**
     * It gets the binding delivery of the US: the first delivery of the first frame
     * not in REC or PEN state, not regularized and not a loss delivery
     * @param providerUnit supply unit
     * @param conn Conn
     * @param bundle ResourceBundle
     * @param idCompany El id de la empresa
     * @throws SQLException
     * @throws Exception
     * @return the binding delivery with its where clause, or null if there is none
     */
    private static CenCmbValueEconStorageRatios.WhereAndResult getBindingDelivery(long providerUnit, Connection conn, ResourceBundle bundle,
                                                                                  long idCompany)
    throws SQLException, Exception
    {
        StringBuffer where = new StringBuffer();
        Vector deliveries = null;
        CencmbEntregas delivery = null;
        CenCmbValueEconStorageRatios.WhereAndResult data = null;
        _log.trace("BEGIN getBindingDelivery ("+providerUnit+")");
                
    	//si la US es de expedición obtener la US asociada
    	StringBuffer strWhere = new StringBuffer();
    	// For an expedition US, the binding delivery is looked up on the US it is linked to
    	// through its first frame.
    	strWhere.append("N_UNIDAD_SUMIN = ").append(providerUnit).append(" AND NUM_NODO = 1 AND NUM_NIVEL = 2").append(" AND N_UNIDAD_SUMIN_EXPED IS NOT NULL");
    	List listME = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");
    	if (!listME.isEmpty()){
    		CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega)listME.get(0);
    		providerUnit = cmbME.getNUnidadSuminExped();
    	}
        where.append(" COD_ESTADO <> 'REC' AND ");
        where.append(" COD_ESTADO <> 'PEN' AND ");
        where.append(" N_MARCOS_ENTREGA = ");
        where.append("   (SELECT N_MARCOS_ENTREGA ");
        where.append("      FROM CENCMB_MARCOS_ENTREGA ");
        where.append("     WHERE NUM_NODO = 1 AND NUM_NIVEL = 2 AND ");
        where.append("           N_UNIDAD_SUMIN = ");
        where.append(providerUnit);
        where.append("   ) AND FEC_REGUL IS NULL");
        //Excluir las entregas de pérdida de materia.
        where.append(" AND COD_REFERENCIA<>'"+CenCmbShared.getGlobalCteString(conn, 
                "CMB_ref_delivery_loss", bundle)+"'");
        // The binding delivery is the lowest N_ENTREGAS of the first frame, excluding "REC" and
        // "PEN" states, regularized deliveries and loss deliveries. The result holds just that one
        // delivery, keyed by number and version.
        deliveries = CencmbEntregas.search(conn, where.toString(), "N_ENTREGAS");
        if(deliveries.size()>0){
            delivery = (CencmbEntregas) deliveries.get(0);
            where = new StringBuffer();
            where.append(" N_ENTREGAS = ");
            where.append(delivery.getNEntregas());
            where.append(" AND COD_VERSION = ");
            where.append(delivery.getCodVersion());
            deliveries.clear();
            deliveries.add(delivery);
            data = new CenCmbValueEconStorageRatios.WhereAndResult(deliveries, where.toString());
        }else{
            // No binding delivery returns null, except when RATIOS_US_ABIERTAS is "N", which makes
            // it an error.
            String sUSAbiertas = CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "RATIOS_US_ABIERTAS", bundle);
            if ("N".equals(sUSAbiertas)){

                throw new BusinessRuleException (bundle.getString("MassDel_MOTIVO_NOT_AUTHORIZED_FIRST_FRAME") + ": (n_unidad_sumin) =  " + providerUnit , 100L);
            }
        }
        _log.trace("END getBindingDelivery");
        return data;
    }

    /**
     * It do all the process of quality take it into account these aspects
     * To do the ratio the US has to have test and
     * if not have quality in all the deliveries, the estimated quality is calculated
     * and a warning process record is stored.
     * @param providerUnit the US
     * @param data CenCmbValueEconStorageRatios.WhereAndResult
     * @param usPurchaseValue the frames the process is doing the ratio
     * @param abort if an error is thrown when a delivery has no quality
     * @param params the param qualities
     * @param userId the idUser
     * @param conn Conn
     * @param errorBundle ResourceBundle
     * @param binding if the values are gonna be stored using the binding
     * @param lNRatiosC El ratio de consumo
     * @param rq The user request
     * @param lSequence The execution id
     * @throws SQLException
     * @throws BusinessRuleException The driver for errors
     * @throws Exception
     */
    public static void qualityProcess(
            long providerUnit, CenCmbValueEconStorageRatios.WhereAndResult data, Vector usPurchaseValue, 
            boolean abort, Vector params, long userId, Connection conn, 
            ResourceBundle errorBundle, boolean binding, long lNRatiosC, Request rq,
                                                                                     long lSequence)
        throws BusinessRuleException, SQLException, Exception{
        int paramSize = 0;
        _log.trace("BEGIN qualityProcess");
        
        //manage the Test_us relation
        long nMarcosEntrega = 0;        
        if (!usPurchaseValue.isEmpty()){
            CencmbValorCompraUs cmbVCUS = (CencmbValorCompraUs) usPurchaseValue.get(0);
            nMarcosEntrega = cmbVCUS.getNMarcosEntrega();
        }
        // Without a test for the US and its first frame nothing is checked or inserted, and no
        // error is raised.
        if(CenCmbCalculatePriceBill.haveTestUS(providerUnit, conn, nMarcosEntrega)){
            //to start the process it needs all this params
            paramSize = params.size();
            if(paramSize>0){
                // With quality for every delivery, ratios are inserted directly. Estimated quality
                // is checked afterwards only to flag the ratio and warn.
                if(CenCmbCalculatePriceBill.haveQualityAllDeliveries(data.getResult(), conn)){
                    //if everything was all right store the values
                    insertQualityRatios(data, params, usPurchaseValue, userId, conn, errorBundle, binding);
		            //La calidad estimada se incorpora de manera opcional en procesos económicos.
                    String strActive = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "MEJ_RQ_V2009_07_CIERRES_ESTIMADOS", errorBundle);
                    // CalidadEstimada is set on the ratio only when the user has
                    // MEJ_RQ_V2009_07_CIERRES_ESTIMADOS set to "S" and some delivery carries
                    // estimated quality.
                    if ("S".equals(strActive) && CenCmbCalculatePriceBill.haveQualityEstimatedDel(data.getResult(), conn)){//informar al usuario indicando que el cierre se ha hecho con calidad estimada.
                        Pool dbPool = Pool.getInstance();
                        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB");
                        long lIdSecuencialElementos =  new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();
                        Connection connProcess = dbPool.getConnection("dbcencom", "CenCmbValueInitialPPRatios.class");
                        // The warning is written on its own pooled connection and committed there.
                        // It therefore does not depend on whether the caller's transaction on conn
                        // is later committed or rolled back.
                        try{
                            connProcess.setAutoCommit(false);
                            // Only one warning per execution id (lSequence) and message is stored,
                            // however many frames or ratios reach this point.
                            if(!CenCmbGeneralCalc.existMessageOnProcessTable(lSequence, CenCmbError.getString(errorBundle,"ratioWarningDelQualityEstimated"), connProcess)){
                                CencmbProcesos cmbProcesos = new CencmbProcesos();
                                cmbProcesos.newId(connProcess);
                                cmbProcesos.setNUsuario (userId);
                                cmbProcesos.setFecHorAct (new Date((new java.util.Date()).getTime()));
                                cmbProcesos.setTipoProceso("RAT");
                                cmbProcesos.setFechaTs(new Timestamp((new java.util.Date()).getTime()));
                                cmbProcesos.setDescripcion(CenCmbError.getString(errorBundle,"ratioWarningDelQualityEstimated"));
                                cmbProcesos.setIdEjec(lSequence);
                                cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
                                cmbProcesos.insert(connProcess);
                                connProcess.commit();
                            }                              
                        } catch(SQLException e){
                            e.printStackTrace();
                            throw e;
                        } finally{
                            // After a successful commit this rollback has nothing to undo. It only
                            // discards a half-done insert when something failed before commit. The
                            // connection is always returned to the pool.
                            try {
                                if(connProcess!=null)
                                {
                                    connProcess.rollback();
                                    dbPool.freeConnection("dbcencom", "CenCmbValueInitialPPRatios.class", connProcess);
                                    connProcess = null;
                                }
                            }catch(SQLException sqle){
                                _log.trace(sqle.getMessage());
                                throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
                            }
                        }
                        CencmbRatiosConsumo objRatio = CencmbRatiosConsumo.read(conn, lNRatiosC);
                        if (objRatio != null){                        
                            objRatio.setCalidadEstimada(true);
                            objRatio.update(conn);
                        }
                    }
                }else{
                    //Sólo debe calcular la calidad estimada si el parametro de función está activo
                    //para el usuario que ha lanzado el proceso.
                    String strActive = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "MEJ_RQ_V2009_07_CIERRES_ESTIMADOS", errorBundle);
                    // Missing quality is tolerated only when the user parameter is "S". Otherwise
                    // the process fails if abort is set and silently does nothing if it is not. In
                    // this branch no quality ratios are inserted.
                    if ("S".equals(strActive)){
                        //informar al usuario indicando que el cierre se ha hecho con calidad estimada.
                        Pool dbPool = Pool.getInstance();
                        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB");
                        long lIdSecuencialElementos =  new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();
                        Connection connProcess = dbPool.getConnection("dbcencom", "CenCmbValueInitialPPRatios.class");
                        try{
                            connProcess.setAutoCommit(false);
                            if(!CenCmbGeneralCalc.existMessageOnProcessTable(lSequence, CenCmbError.getString(errorBundle,"ratioWarningDelQualityEstimated"), connProcess)){
                                CencmbProcesos cmbProcesos = new CencmbProcesos();
                                cmbProcesos.newId(connProcess);
                                cmbProcesos.setNUsuario (userId);
                                cmbProcesos.setFecHorAct (new Date((new java.util.Date()).getTime()));
                                cmbProcesos.setTipoProceso("RAT");
                                cmbProcesos.setFechaTs(new Timestamp((new java.util.Date()).getTime()));
                                cmbProcesos.setDescripcion(CenCmbError.getString(errorBundle,"ratioWarningDelQualityEstimated")); 
                                cmbProcesos.setIdEjec(lSequence);
                                cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
                                cmbProcesos.insert(connProcess);
                                connProcess.commit();
                            }
                        } catch(SQLException e){
                            e.printStackTrace();
                            throw e;
                        } finally{
                            try {
                                if(connProcess!=null)
                                {
                                    connProcess.rollback();
                                    dbPool.freeConnection("dbcencom", "CenCmbValueInitialPPRatios.class", connProcess);
                                    connProcess = null;
                                }
                            }catch(SQLException sqle){
                                _log.trace(sqle.getMessage());
                                throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
                            }
                        }
                        List delForEstimated = new ArrayList();
                        CencmbEntregas objDelivery = null;
                        CenRqHeaderData rqHeader = new CenRqHeaderData();
                        CencmbRatiosConsumo objRatio = CencmbRatiosConsumo.read(conn, lNRatiosC);
                        rqHeader.setLanguage(rq.getLanguage());
                        rqHeader.setConn(conn);
                        rqHeader.setUser(rq.getUser());
                        rqHeader.setProfile(rq.getProfile());
                        rqHeader.setCountry(rq.getCountry());
                        
                        delForEstimated = CenCmbCalculateEstimatedQualityDeliveries.getDelWithoutQuality(data.getResult(), conn);
                        // Reaching here means some delivery lacks quality. An empty list from
                        // getDelWithoutQuality is treated as an error rather than as success.
                        if(delForEstimated == null || delForEstimated.isEmpty()) throw new BusinessRuleException(CenCmbError.getString (errorBundle, "deliveryErrEstNoQuality"), 1L);
                        for(int i=0;i<delForEstimated.size();++i){       
                            objDelivery = (CencmbEntregas) delForEstimated.get(i);
                            String codUS = "";
                            // Se necesita obtener el código de la US para mostrarlo en el mensaje.
                            CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, objDelivery.getNUnidadSumin());
                            if (cmbUS != null){
                                codUS = cmbUS.getCodUdSumin();
                            }
                            // A delivery with no storage (0) cannot be estimated. With abort it
                            // stops the process, otherwise it is skipped.
                            if(objDelivery.getCodAlmacen() == 0l){
                                if(abort){
                                    throw new BusinessRuleException(CenCmbError.getString (errorBundle, "ratioErrDelNoQuality") + " " + codUS+ " Referencia=["+objDelivery.getCodReferencia()+"] ["
                                                                   +objDelivery.getNEntregas(), 1L);
                                }
                            }else{                            
                                CenCmbBdiElements elements = CenCmbBdiElements.getInstance(objDelivery.getCodEmpresa());
                                CenCmbStores store = elements.getStore(objDelivery.getCodAlmacen());
                                // Only deliveries into an "EC" storage are estimated. A failed
                                // estimate always throws, even when abort is false. Other storages
                                // fail only with abort.
                                if(store != null && "EC".equals(store.getSTipoAlmacen())){
                                    if (!CenCmbCalculateEstimatedQualityDeliveries.calculateEstimatedDelivery(rqHeader, objDelivery, true))
                                        throw new BusinessRuleException(CenCmbError.getString (errorBundle, "deliveryErrEstNoQuality") + " " + codUS + " " + objDelivery.getCodReferencia(), 1L);
                                }else if(abort){
                                    throw new BusinessRuleException(CenCmbError.getString (errorBundle, "ratioErrDelNoQuality") + " " + codUS + " Referencia=["+objDelivery.getCodReferencia()+"] ["
                                                                   +objDelivery.getNEntregas(), 1L);
                                }
                            }
                            
                        }
                        // The ratio is flagged even if some deliveries were skipped because abort
                        // was false.
                        if(objRatio!=null){
                            objRatio.setCalidadEstimada(true);
                            objRatio.update(conn);
                        }
                    }else{
                        if(abort){
                            throw new BusinessRuleException (CenCmbError.getString(errorBundle, "ratioErrDelNoQuality"), 1L);
                        }
				    }
                }
            }
        }
        _log.trace("END qualityProcess");
    }


    /**
     * Calculate Fields Values for table Entregas en Tránsito without payment forecast
     *
     * @param  vCompraUsTRAN  Compras de unidades de suministros en tránsito
     * @param  _lon_us Unidad de suministro
     * @param  _dbl_sum_acum  The accumulated value
     * @param  conn  Conn
     * @param  datFec Fecha con día alcance
     * @param  errBundle Bundle of Error
     * @param  _strLanguage The language code
     * @param  _strCountry The country code
     * @param  _lon_idEnterprise Company identification.
     * @throws SQLException exception of database
     * @throws Exception exception of BDIHelper
     */
    private static void CalculateFieldsValuesProvisionalNotPP_TRA(Vector vCompraUsTRAN, long _lon_us,
        double _dbl_sum_acum, Connection conn, Date datFec, ResourceBundle errBundle,
        String _strLanguage, String _strCountry, long _lon_idEnterprise) throws SQLException, BusinessRuleException, Exception
    {
        CencmbEntregas cmbDelivery = null;
        int intSize = 0;
        double dblFactor=0.0;
        double dblSumTrans=0.0;
        double dblCantTransC=0;
        String strWhere="";
        CencmbValorCompraUs cmbVCUS = null;
        Vector vVector = null;
        Vector vIDDeliveries = new Vector();
        CencmbMermTranRechVirt cmbMTRV = null;
        int j=0;
        int intSize1 = 0;
        double dblValor=0.0;
        double dblCantTrans=0.0;

        double dPriceAux = 0;
        Double objPrice = null;
        Double dElementCost = null;
        Date datFec1=null;
        Date datFec2=null;
        //albarán vinculante y su cantidad
        long lNEntregaVinculante = 0;
        double dCantEntPago = 0;
        //Almacén de la US
        long lCodAlmacen = 0;
        boolean bHaveApp = false;
        _log.trace("INIT CalculateFieldsValuesProvisionalNotPP_TRA");

        intSize=vCompraUsTRAN.size();
        //si hay datos en vCompraUSTRA
        if(intSize>0)
        {
            datFec1=firstDay(datFec);
            datFec2=lastDay(datFec);
            //Comprobar la existencia de albaranes vinculados
            CenCmbValueEconStorageRatios.WhereAndResult data = null;
            data = getBindingDelivery(_lon_us, conn, errBundle, _lon_idEnterprise);
            if(data!=null){
                cmbDelivery = (CencmbEntregas) data.getResult().get(0);
            }
            if(cmbDelivery!=null){
                //Coger el factor de conversión entre unidades y la cantidad de la entrega
                dblFactor=cmbDelivery.getFactorConvExist();
                dCantEntPago = cmbDelivery.getCantidadEntPago();
                lNEntregaVinculante = cmbDelivery.getNEntregas();
            }

            //Obtener los datos para la cantidad Tránsito
            for(int i=0;i<intSize; i++)
            {
                if(strWhere!="")
                {
                    strWhere+=" OR ";
                }
                cmbVCUS = (CencmbValorCompraUs) vCompraUsTRAN.get(i);
                strWhere += " ( N_MARCOS_ENTREGA = " + cmbVCUS.getNMarcosEntrega() + " AND FEC_REGISTRO = (";
                strWhere += " SELECT MAX(FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT WHERE ";
                strWhere += "N_MARCOS_ENTREGA = " + cmbVCUS.getNMarcosEntrega();
                strWhere += " AND (FEC_REGISTRO >=TO_DATE('" + CenCmbDate.getDateString(datFec1) + "','YYYY-MM-DD')";
                strWhere += " AND FEC_REGISTRO <=TO_DATE('" + CenCmbDate.getDateString(datFec2) + " 23:59:59','YYYY-MM-DD HH24:MI:SS'))";
                strWhere += "))";

                //guardar el almacén para después obtener el costo
                if (!cmbVCUS.isNullCodAlmacen()){
                    // The last non-null storage among the transit frames is the one used for the
                    // price lookup.
                    lCodAlmacen = cmbVCUS.getCodAlmacen();
                }
            }
            _log.trace("Where=" + strWhere + ";");

            //obtenemos los datos para la cantidad transito
            dblSumTrans = CencmbMermTranRechVirt.sumCantTrans(conn, strWhere);
            vVector = CencmbMermTranRechVirt.search(conn, strWhere, "N_MARCOS_ENTREGA ASC");
            intSize1 = vVector.size();
            _log.trace("CencmbMermTranRechVirt.size=" + intSize1 + ";");
            // Without transit records no frame is written at all, so earlier values on the rows
            // remain.
            if(intSize1 > 0){
                //Calcular el coste medio ponderado
                objPrice = getAveragePonderatedPrice(conn, errBundle, _strLanguage, _strCountry, _lon_idEnterprise, _dbl_sum_acum, dblSumTrans, _lon_us, datFec1, lCodAlmacen, lCodAlmacen);

                // A weighted average price, when found, is used for every frame. Contract cost and
                // service elements are then skipped.
                if (objPrice == null){
                    bHaveApp = false;
                }else{
                    bHaveApp = true;
                }
                for(int i = 0; i < intSize; i++){
                    dblValor = 0;
                    dblCantTrans = 0;
                    dblCantTransC = 0;
                    cmbVCUS = (CencmbValorCompraUs) vCompraUsTRAN.get(i);
                    //Recorrer todos los Elementos entrega en tránsito y obtener la cantidad y acumular
                    for(j = 0; j < intSize1; j++){
                        cmbMTRV = (CencmbMermTranRechVirt) vVector.get(j);
                        if(cmbMTRV.getNMarcosEntrega() == cmbVCUS.getNMarcosEntrega()){
                            dblCantTrans = cmbMTRV.getCantTrans();

                            if (dblCantTrans != 0)
                            {
                                //Sólo se toma el coste del contrato si no hay coste medio ponderado
                                if (!bHaveApp){
                                    // Without a binding delivery the contract fallback is skipped
                                    // and objPrice stays null, so the value remains 0.
                                    if (lNEntregaVinculante != 0){
                                        //obtener el valor en tránsito en función de la entrega vinculante
                                        vIDDeliveries.removeAllElements();
                                        vIDDeliveries.add(new Long(lNEntregaVinculante));
                                        objPrice = getContractFuelCost(conn, errBundle, _strLanguage, _strCountry, vIDDeliveries, _lon_idEnterprise);
                                        if (objPrice != null){
                                            //obtener el precio
                                            if (dCantEntPago != 0){
                                                // Contract cost is a total, so it is divided by the
                                                // binding delivery's paid quantity to get a unit
                                                // price. A zero quantity leaves no price.
                                                dPriceAux = objPrice.doubleValue() / dCantEntPago;
                                                objPrice = new Double(dPriceAux);
                                            }else{
                                                objPrice = null;
                                            }
                                        }
                                    }
                                }
                                if(objPrice != null){
                                    //cantidad en tránsito por el precio
                                    dblValor = dblCantTrans * objPrice.doubleValue();
                                }

                                //si existe factor
                                if(dblFactor>0){
                                    dblCantTransC = dblCantTrans/dblFactor;
                                }
                            }
                            // Service element costs are added even when the transit quantity is 0,
                            // as long as a transit record exists.
                            if (!bHaveApp){
                                //Añadir los costes de los elementos de servicio
                                dElementCost = CenCmbValueEconStorageRatios.getElementCostService(conn, errBundle, _strLanguage, _strCountry, true, true, false, cmbVCUS.getNUnidadSumin(), cmbVCUS.getNMarcosEntrega(), cmbVCUS.getCodAlmacen(), datFec1, datFec2, _lon_idEnterprise);
                                if (dElementCost != null){
                                    dblValor += dElementCost.doubleValue();
                                }
                            }
                        }
                    }
                    cmbVCUS.setCosteEstimadoPer(ComparatorDouble.round(dblValor, 2));
                    cmbVCUS.setComprasPeriodo(ComparatorDouble.round(dblCantTransC, 2));
                    cmbVCUS.setComprasPeriodoExist(ComparatorDouble.round(dblCantTrans, 2));

                    _log.trace("///US(" + cmbVCUS.getNUnidadSumin() + ")->ME(" +
                        cmbVCUS.getNMarcosEntrega() + ")->CosteEstimadoPer(" +
                        cmbVCUS.getCosteEstimadoPer() + ")");
                    _log.trace("///US(" + cmbVCUS.getNUnidadSumin() + ")->ME(" +
                        cmbVCUS.getNMarcosEntrega() + ")->ComprasPeriodo(" +
                        cmbVCUS.getComprasPeriodo() + ")");
                }
            }
        }
        _log.trace("END CalculateFieldsValuesProvisionalNotPP_TRA");
    }

    /**
     * Calculate Fields Values for a period with frames in EC without payment forecast
     *
     * @param  _conn
     * @param  _errBundle  the error bundle to be pick up
     * @param  _strLanguage
     * @param  _strCountry
     * @param  _v_VCompraUs_EC  El vector con elementos de tipo CencmbValorCompraUs de la US en EC
     * @param  _v_Del Entregas del periodo de EC
     * @param  _pUnidadSumin
     * @param  _pRatioConsumo
     * @param  _lon_idEnterprise
     * @exception SQLException
     * @exception BusinessRuleException
     * @exception Exception
     *
     * @return The  valor acumulado por marco en el periodo
     */
    private static double CalculateFieldsValuesProvisionalNotPP(Connection _conn, ResourceBundle _errBundle,
        String _strLanguage, String _strCountry, Vector _v_VCompraUs_EC, Vector _v_Del,
        CencmbUnidadSumin _pUnidadSumin, CencmbRatiosConsumo _pRatioConsumo,
        long _lon_idEnterprise)
      throws SQLException, BusinessRuleException, Exception
    {

        Double objPrice = null;
        Double dElementCost = null;
        boolean bHavePurchasePrice = false;
        Vector vIDDeliveries = null;
        int intSize = 0;
        CencmbValorCompraUs cmbVCUS = null;
        int intSizeDel = 0;
        int k = 0;
        CencmbEntregas cmbDel = null;
        double dblSumPago = 0;
        double dblSumExist = 0;
        double dblAcum = 0;
        double dblResult = 0;
        _log.trace("INIT CalculateFieldsValuesProvisionalNotPP");
        //obtener el precio
        objPrice = getAveragePrice(_conn, _pUnidadSumin.getCodTipoCombustible(), _pUnidadSumin.getCodSubtipoCombustible(), _pUnidadSumin.getNCombustible(), _pRatioConsumo.getCodCentral(), CenCmbDate.getDateString(_pRatioConsumo.getFecRatio()));
        // One average price, from purchases before the ratio date, serves all frames. Without it
        // each frame uses the contract cost of its own deliveries.
        if (objPrice == null){
            bHavePurchasePrice = false;
        }else{
            bHavePurchasePrice = true;
        }
        intSize = _v_VCompraUs_EC.size();
        intSizeDel = _v_Del.size();
        if (intSizeDel > 0){
            //el vector viene ordenado por marco ascendente
            cmbDel = (CencmbEntregas)_v_Del.get(0);
        }
        for (int i = 0; i < intSize; i++) {
            cmbVCUS = (CencmbValorCompraUs)_v_VCompraUs_EC.get(i);
            dblSumPago = 0;
            dblSumExist = 0;
            dblAcum = 0;
            vIDDeliveries = new Vector();
            //compras de un marco
            while (k < intSizeDel && cmbDel.getNMarcosEntrega() == cmbVCUS.getNMarcosEntrega()) {
                vIDDeliveries.add(new Long(cmbDel.getNEntregas()));
                dblSumPago += cmbDel.getCantidadEntPago();

                dblSumExist += cmbDel.getCantidadExist();

                k++;
                if (k < intSizeDel) {
                    //el vector viene ordenado por marco ascendente
                    cmbDel = (CencmbEntregas)_v_Del.get(k);
                }
            }
            cmbVCUS.setComprasPeriodo(dblSumPago);

            cmbVCUS.setComprasPeriodoExist(dblSumExist);

            if(!bHavePurchasePrice){
                //coste de contrato de las entregas
                if (vIDDeliveries.size() > 0){
                    objPrice = getContractFuelCost(_conn, _errBundle, _strLanguage, _strCountry, vIDDeliveries, _lon_idEnterprise);
                }else{
                    // A frame without deliveries this period is costed at 0 instead of failing.
                    objPrice = new Double(0);
                }
            }
            if (objPrice == null) {
                // Fails only when the frame has deliveries but neither an average price nor a
                // contract cost.
                throw new BusinessRuleException(CenCmbError.getString(_errBundle, "ratioErrNoProvisionalPrice"), 1L);
            } else {
                if (bHavePurchasePrice) {
                    // The average price is per unit, so it is multiplied by the paid quantity. For
                    // example, 53.33 * 150 = 8000.
                    cmbVCUS.setCosteEstimadoPer(ComparatorDouble.round(objPrice.doubleValue() * dblSumPago, 2));
                } else {
                    //el coste del contrato ya es el total de las entregas
                    cmbVCUS.setCosteEstimadoPer(ComparatorDouble.round(objPrice.doubleValue(), 2));
                }
            }
            _log.trace("///US(" + cmbVCUS.getNUnidadSumin() + ")->ME(" + cmbVCUS.getNMarcosEntrega() + ")->CosteEstimadoPer(" + cmbVCUS.getCosteEstimadoPer() + ")");
            _log.trace("///US(" + cmbVCUS.getNUnidadSumin() + ")->ME(" + cmbVCUS.getNMarcosEntrega() + ")->ComprasPeriodo(" + cmbVCUS.getComprasPeriodo() + ")");
            //ACUMULA con el anterior
            dblAcum = getAntCosteEstimAcum(cmbVCUS.getNMarcosEntrega(),cmbVCUS.getNRatiosConsumo(), _pRatioConsumo.getFecRatio(),_conn);
            //si en el anterior es 0 acumular el total de los ratios anteriores
            if(dblAcum==0)
            {
                dblAcum=getTotalCosteEstimAcum(cmbVCUS.getNMarcosEntrega(),cmbVCUS.getNRatiosConsumo(), _conn);
                if(dblAcum==0)
                {
                    cmbVCUS.setNullCosteEstimadoAcum();
                }
                else
                {
                    cmbVCUS.setCosteEstimadoAcum(ComparatorDouble.round(dblAcum, 2));
                }
            }
            else
            {
                cmbVCUS.setCosteEstimadoAcum(ComparatorDouble.round(dblAcum, 2));
            }
            // Here dblAcum holds only the earlier accumulated cost, without this period's cost. It
            // is added to the result after the zero fallback.
            dblResult += dblAcum;

            //Si no hay precio de compras, añadir al costo de la compra los costes
            //de los elementos de servicio del periodo correspondiente
            if(!bHavePurchasePrice){
                // Service costs are taken over the ratio's month, not datFec, and only when no
                // average price exists.
                dElementCost = CenCmbValueEconStorageRatios.getElementCostService(_conn, _errBundle, _strLanguage, _strCountry, true, true, true, cmbVCUS.getNUnidadSumin(), cmbVCUS.getNMarcosEntrega(), cmbVCUS.getCodAlmacen(), firstDay(_pRatioConsumo.getFecRatio()), lastDay(_pRatioConsumo.getFecRatio()), _lon_idEnterprise);
                if (dElementCost != null){
                    cmbVCUS.setCosteEstimadoPer(ComparatorDouble.round(cmbVCUS.getCosteEstimadoPer() + dElementCost.doubleValue(), 2));
                    _log.trace("///US(" + cmbVCUS.getNUnidadSumin() + ")->ME(" + cmbVCUS.getNMarcosEntrega() + ")->CosteEstimadoPer(" + cmbVCUS.getCosteEstimadoPer() + ")");
                    _log.trace("///US(" + cmbVCUS.getNUnidadSumin() + ")->ME(" + cmbVCUS.getNMarcosEntrega() + ")->ComprasPeriodo(" + cmbVCUS.getComprasPeriodo() + ")");
                }
            }
        }
        _log.trace("END CalculateFieldsValuesProvisionalNotPP");
        return dblResult;
    }

    /**
     * Get the weighted average price of the ratio parameters
     * Obtiene el precio medio ponderado en función de las compras anteriores
     * @param _conn The connection to the database.
     * @param _lTypeFuel The Type of the fuel.
     * @param _lSubtypeFuel The subtype of the fuel.
     * @param _lFuel The fuel.
     * @param _strCodCentral The _str cod central value
     * @param _strDate The date before which the ratios are searched
     * @exception SQLException In a database error
     * @exception Exception In a generic error
     * @return Return a double with the weighted average price
     */
    public static Double getAveragePrice(Connection _conn, long _lTypeFuel, long _lSubtypeFuel, long _lFuel, String _strCodCentral, java.lang.String _strDate) throws SQLException, Exception{
        Double objPrice = null;
        boolean bHavePrice = false;
        boolean bBreakPurchase = false;
        double dCostTSC = 0;
        double dAmountTSC = 0;
        double dPriceLastTSC = 0;
        double dCostTS = 0;
        double dAmountTS = 0;
        double dPriceLastTS = 0;
        double dCostT = 0;
        double dAmountT = 0;
        double dPriceLastT = 0;
        double dAuxAmount = 0;
        double dAuxCost = 0;
        CencmbRatiosConsumo pRatio = null;
        CencmbValorCompraExist pCompraExist = null;
        Vector vRatios = null;
        Vector vCompraExist = null;
        String strWhere = "";
        String strOrder = "";
        long nRatioConsumo = 0;

        _log.trace("INIT getAveragePrice");

        //->Search in CENCMB_RATIOS_CONSUMO
        //->Search in CENCMB_VALOR_COMPRA_EXIST
        //->Calculate the weighted average price using the different
        //combinations of Type/Subtype/Fuel.
		    _log.trace("\n<<< Search the average price to the T/S/C (="+_lTypeFuel+"/"+_lSubtypeFuel+"/"+_lFuel+") in the central (="+_strCodCentral+") before the date "+_strDate+".>>>");

		// Ratios of the central dated from 13 months to 1 month before _strDate, compared by day
		// only, newest first.
		strWhere = " COD_CENTRAL = "+_strCodCentral+" AND TO_DATE(TO_CHAR(FEC_RATIO, 'YYYY-MM-DD'), 'YYYY-MM-DD')"+
                   " BETWEEN "+" ADD_MONTHS(TO_DATE('"+_strDate+"','YYYY-MM-DD'),-13)"+
                   " AND ADD_MONTHS(TO_DATE('"+_strDate+"','YYYY-MM-DD'), -1)";
        strOrder = "FEC_RATIO DESC";
		_log.trace("search in CENCMB_RATIOS_CONSUMO WHERE "+strWhere+" ORDER BY "+strOrder+";");
		vRatios = CencmbRatiosConsumo.search(_conn, strWhere, strOrder);
	    if(vRatios!=null){
		    _log.trace("find ("+vRatios.size()+")");
            // The first ratio that yields a Type/Subtype/Fuel price ends the search. Older ratios
            // are read only while no exact match has been found.
            for(int i=0; i<vRatios.size() && !bHavePrice; i++){
                pRatio = (CencmbRatiosConsumo)vRatios.get(i);
                if(pRatio!=null){
                    nRatioConsumo = pRatio.getNRatiosConsumo();
                    //Search in CENCMB_VALOR_COMPRA_EXIST
    		        strWhere = "N_RATIOS_CONSUMO = "+nRatioConsumo+" AND COD_TIPO_COMBUSTIBLE = "+_lTypeFuel;
                    strOrder = "COD_TIPO_COMBUSTIBLE ASC, COD_SUBTIPO_COMBUSTIBLE ASC, N_COMBUSTIBLE ASC";
		            _log.trace("search in CENCMB_VALOR_COMPRA_EXIST WHERE "+strWhere+" ORDER BY "+strOrder+";");
    		        vCompraExist = CencmbValorCompraExist.search(_conn, strWhere, strOrder);
                    if(vCompraExist!=null){
    				    _log.trace("find ("+vCompraExist.size()+")");
                        for(int j=0; j<vCompraExist.size() && !bBreakPurchase; j++){
                            pCompraExist = (CencmbValorCompraExist)vCompraExist.get(j);
                            if(pCompraExist!=null){
                                // Rows are ordered type, subtype, fuel. Once an exact T/S/C price
                                // exists, the first row of any other combination stops the scan of
                                // that ratio.
                                if(pCompraExist.isNullCodSubtipoCombustible()){
                                    if(bHavePrice){
                                        bBreakPurchase = true;
                                    }else{
                                        if(pCompraExist.isNullNCombustible()){
                                            //T / Null / Null
                                            dAuxCost = pCompraExist.getCostePeriodo();
                                            dAuxAmount = pCompraExist.getComprasPeriodoExist();
                                            // Rows with zero cost or zero quantity are skipped so
                                            // they cannot pull the average toward zero.
                                            if(dAuxCost!=0 && dAuxAmount!=0){
                                                dCostT += dAuxCost;
                                                dAmountT += dAuxAmount;
                                            }
                                        }
                                    }
                                }else if(pCompraExist.getCodSubtipoCombustible()==_lSubtypeFuel){
                                    if(pCompraExist.isNullNCombustible()){
                                        if(bHavePrice){
                                            bBreakPurchase = true;
                                        }else{
                                            //T / S / Null
                                            dAuxCost = pCompraExist.getCostePeriodo();
                                            dAuxAmount = pCompraExist.getComprasPeriodoExist();
                                            if(dAuxCost!=0 && dAuxAmount!=0){
                                                dCostTS += dAuxCost;
                                                dAmountTS += dAuxAmount;
                                            }
                                        }
                                    }else if(pCompraExist.getNCombustible()==_lFuel){
                                        //T / S / C
                                        dAuxCost = pCompraExist.getCostePeriodo();
                                        dAuxAmount = pCompraExist.getComprasPeriodoExist();
                                        if(dAuxCost!=0 && dAuxAmount!=0){
                                            dCostTSC += dAuxCost;
                                            dAmountTSC += dAuxAmount;
                                            //Take the T / S / C to calculate the weighted average price
                                            bHavePrice = true;
                                        }
                                    }else{
                                        if(bHavePrice){
                                            bBreakPurchase = true;
                                        }
                                    }
                                }else{
                                    if(bHavePrice){
                                        bBreakPurchase = true;
                                    }
                                }
                            }
                        }
                        // Every ratio that has T/S or T data overwrites dPriceLastTS and
                        // dPriceLastT. The values kept are from the last ratio in the loop that
                        // had them. The accumulators are reset so ratios are not mixed.
                        if(!bHavePrice){
                            //Calculate the T / S / Null && T / Null / Null
                            if(dCostTS!=0 && dAmountTS!=0){
                                dPriceLastTS = dCostTS/dAmountTS;
                            }
                            if(dCostT!=0 && dAmountT!=0){
                                dPriceLastT = dCostT/dAmountT;
                            }
                            //Reseting the accumulators
                            dCostTS = 0;
                            dAmountTS = 0;
                            dCostT = 0;
                            dAmountT = 0;
                        }
                    }
                }
            }
	    }
		_log.trace(">>> T / Null / Null <<<");
		_log.trace(">>> dCostT="+dCostT+";");
		_log.trace(">>> dAmountT="+dAmountT+";");
		_log.trace(">>> dPriceLastT="+dPriceLastT+";");
		_log.trace(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		_log.trace(">>> T / S / Null <<<");
		_log.trace(">>> dCostTS="+dCostTS+";");
		_log.trace(">>> dAmountTS="+dAmountTS+";");
		_log.trace(">>> dPriceLastTS="+dPriceLastTS+";");
		_log.trace(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		_log.trace(">>> T / S / C <<<");
		_log.trace(">>> dCostTSC="+dCostTSC+";");
		_log.trace(">>> dAmountTSC="+dAmountTSC+";");
		_log.trace(">>> dPriceLastTSC="+dPriceLastTSC+";");
        // Priority is exact T/S/C, then T/S, then T alone. It returns null when none gave a price.
        // Example: T/S/C rows of 5000 for 100 and 3000 for 50 give 8000 / 150 = 53.33.
        if(bHavePrice && dCostTSC!=0 && dAmountTSC!=0){
            //Take the value of the weighted average price of the Type / Subtype / Fuel
            dPriceLastTSC = dCostTSC/dAmountTSC;
            _log.trace(">>> AVERAGE PRICE (T / S / C) ="+dPriceLastTSC+";");
            objPrice = new Double(dPriceLastTSC);
		}else if(dPriceLastTS!=0){
			//Take the value of the weighted average price of the Type / Subtype
		    _log.trace(">>> AVERAGE PRICE (T / S / Null) ="+dPriceLastTS+";");
			objPrice = new Double(dPriceLastTS);
        }else if(dPriceLastT!=0){
			//Take the value of the weighted average price of the Type
			_log.trace(">>> AVERAGE PRICE (T / Null / Null)="+dPriceLastT+";");
			objPrice = new Double(dPriceLastT);
        }
        _log.trace("END getAveragePrice");
        return objPrice;
    }

    /**
     * Get the Fuel cost for a contract.
     * @param _conn The connection to the database.
     * @param _errBundle The error resource bundle to be used in the exceptions in the case of happens.
     * @param _strLanguage The language code.
     * @param _strCountry The country code.
     * @param _vIDDeliveries The identificators of the deliveries to use in the query each delivery.
     * @param _lon_idEnterprise The company identification.
     * @return Return a double with the contract fuel cost.
     * @exception SQLException In a database error
     * @exception Exception In a generic error
     */
    public static Double getContractFuelCost(Connection _conn, ResourceBundle _errBundle, String _strLanguage, String _strCountry, Vector _vIDDeliveries, long _lon_idEnterprise)
            throws SQLException, Exception {
        Double objPrice = null;
        Vector vPricesFuel=null;
        Vector vRow=null;
        Vector vFormula=null;
        double dCostAcum = 0;
        double dPrice = 0;
        double dAmount = 0;
        long lNEntregas = 0;
        long lCodFormula = 0;
        Date dateFormula = null;
        Hashtable hsArg = new Hashtable();
        CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
        String strFindPrevActivated = "0";

        _log.trace("Begin getContractFuelCost");
        if(_vIDDeliveries.size()>0){
            vPricesFuel = searchContractPrice(_conn, _errBundle, _strLanguage, _strCountry, _vIDDeliveries);
            if(vPricesFuel!=null){
                if(vPricesFuel.size()>0){
                    strFindPrevActivated = CenCmbValueEconStorageRatios.getParamFormulateFindPrev(_conn, _errBundle, _lon_idEnterprise);
                }
                for(int i=0; i<vPricesFuel.size(); i++){
                    vRow=(Vector)vPricesFuel.get(i);
                    dAmount=((Double)vRow.get(1)).doubleValue();
                    lCodFormula=((Long)vRow.get(4)).longValue();
                    // Formula code 0 means the stored VALOR is the price. Otherwise the formula is
                    // evaluated for that delivery with the formula date as all four period bounds.
                    if(lCodFormula!=0){
                        lNEntregas=((Long)vRow.get(0)).longValue();
                        // The formula date must be a yyyy-mm-dd string. Date.valueOf throws
                        // otherwise, and the exception propagates to the caller.
                        dateFormula=Date.valueOf((String)vRow.get(5));
                        hsArg.put("fec_ini",dateFormula.toString());
                        hsArg.put("fec_fin",dateFormula.toString());
                        hsArg.put("fec_ini_fac", dateFormula.toString());
                        hsArg.put("fec_fin_fac", dateFormula.toString());
                        hsArg.put("n_entregas",Long.toString(lNEntregas));
                        hsArg.put("buscar_anterior",strFindPrevActivated);
                        vFormula=cmbFormulate.evalue(lCodFormula,hsArg,_conn,_errBundle);
                        // A formula that yields no value prices the delivery at 0, which adds
                        // nothing to the total.
                        if( (Double)vFormula.get(0) != null ){
                            dPrice=((Double)vFormula.get(0)).doubleValue();
                            _log.trace("///vFormula["+lCodFormula+"]("+dateFormula.toString()+", "+ dateFormula.toString()+", "+lNEntregas+", "+strFindPrevActivated+").dPrice("+dPrice+")");
                        }else{
                            _log.trace("///vFormula["+lCodFormula+"] NULL!!!");
                            dPrice=0.0;
                        }
                    }else{
                        dPrice=((Double)vRow.get(3)).doubleValue();
                    }
                    // The result is a total cost, price times paid quantity summed over
                    // deliveries, not a unit price. Callers divide by quantity themselves when
                    // they need a price.
                    dPrice= dPrice*dAmount;
                    dCostAcum+=dPrice;
                }
                // A zero total is reported as null, as if there were no contract price.
                if(dCostAcum!=0){
                    objPrice=new Double(dCostAcum);
                }
            }
        }
        if(objPrice==null){
            _log.trace("getContractFuelCost()-->NULL;");
        }else{
            _log.trace("getContractFuelCost()-->"+objPrice.doubleValue()+";");
        }
        _log.trace("END getContractFuelCost");
        return objPrice;
    }

    /**
     * Search the contract prices of the deliveries.
     * @param _conn Connection.
     * @param _errBundle Error bundle to use in the possible exceptions.
     * @param _strLanguage The language code.
     * @param _strCountry The country code.
     * @param _vIDDeliveries The identificators of the deliveries to search.
     * @return Return a vector with, for each delivery, the delivery number (Long), amount to pay (Double),
     * existence amount (Double), value (Double), formula (Long) and formula date (String).
     */
    private static Vector searchContractPrice(Connection _conn, ResourceBundle _errBundle, String _strLanguage, String _strCountry, Vector _vIDDeliveries) throws BusinessRuleException{
        _log.trace("<----------------BEGIN searchContractPrice()---------------->");
        List results = new Vector();
        String[] arrayDeliveries = null;
        Vector arguments = null;
		List argV1 = null;
		List aux = null;
        Vector vecResultAux = null;
        Vector vecResults = new Vector();
        ResultSet resultSet = null;
        GcqsQuerySystem querySystem = null;
        String strMethodName = "";
        int nMaxSize = 0;
        int nIndex = 0;
        //Max number of parameters accepted in the list
        final int MAXIMUN = 300;

        nMaxSize = _vIDDeliveries.size();
        if(nMaxSize>0){
            try{
                nIndex = 0;

                while (nIndex < nMaxSize) {
                    //Initial the arguments than call the Query QS
                    arguments = new Vector(1);
                    argV1 = new Vector();

                    // Delivery ids are sent in batches of at most MAXIMUN (300). For example, 650
                    // ids make three calls of 300, 300 and 50, and all rows are collected into one
                    // vector.
                    if((nMaxSize-nIndex) > MAXIMUN){
                        arrayDeliveries = new String[MAXIMUN];
                    }else{
                        arrayDeliveries = new String[(nMaxSize-nIndex)];
                    }
                    int i=0;
                    for (; nIndex < nMaxSize && i < MAXIMUN; ++nIndex, ++i){
                        arrayDeliveries[i] = ((Long)_vIDDeliveries.get(nIndex)).toString();
    					_log.trace("<--ARGUMENT(arrayDeliveries["+i+"]="+arrayDeliveries[i]+")--> ***(nIndex="+nIndex+")***");
                    }
    				argV1.add(arrayDeliveries);
                    arguments.add(argV1);

                    strMethodName = "CENCMB_GET_PRICES_FUEL_BY_DELIVERIES_METHOD";
    				_log.trace("Call to QS="+strMethodName+";");
    				querySystem = new GcqsQuerySystem(strMethodName, arguments, 0L, null, 0L, _strLanguage, _strCountry);
    	            querySystem.setConnection(_conn);
                    querySystem.execute();
                    results = querySystem.getResults();
                    //The return format = <#ROWS, RESULT>
                    aux = (Vector)results.get(0);
                    //Extracting the list
                    resultSet = (ResultSet)aux.get(1);
                    _log.trace("result.next()????????");
        			while(resultSet.next()){
                        _log.trace(" while (result.next())");
                        vecResultAux = new Vector();
                        // Row layout read by position in getContractFuelCost: 0 N_ENTREGAS, 1
                        // CANTIDAD_ENT_PAGO, 2 CANTIDAD_EXIST, 3 VALOR, 4 COD_FORMULA, 5
                        // DATE_FORMULA.
                        vecResultAux.add(new Long(resultSet.getLong("N_ENTREGAS")));
                        vecResultAux.add(new Double(resultSet.getDouble("CANTIDAD_ENT_PAGO")));
                        vecResultAux.add(new Double(resultSet.getDouble("CANTIDAD_EXIST")));
                        vecResultAux.add(new Double(resultSet.getDouble("VALOR")));
                        vecResultAux.add(new Long(resultSet.getLong("COD_FORMULA")));
                        vecResultAux.add(resultSet.getString("DATE_FORMULA"));
                        vecResults.add(vecResultAux);
    				}
                }
            } catch (SQLException e) {
    			_log.trace(e.toString());
    			e.printStackTrace();
    			throw new BusinessRuleException(CenCmbError.getString (_errBundle, "errReadingRegister"), 1L);
    		} catch (GcqsQuerySystemException e) {
    			_log.trace(e.toString());
    			e.printStackTrace();
    			throw new BusinessRuleException(CenCmbError.getString (_errBundle, "errReadingRegister"), 1L);
    		} catch (Exception e) {
    			_log.trace(e.toString());
    			e.printStackTrace();
    			throw new BusinessRuleException(CenCmbError.getString (_errBundle, "errReadingRegister"), 1L);
    		}  finally {
    			try {
    				if (querySystem != null) {
    					querySystem.closeStatements();
                    }
    			} catch (SQLException e) {
    				_log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    			}
    		}
        }
        _log.trace("<----------------END searchContractPrice()---------------->");
        return vecResults;
    }

 	/**
 	 * Get the weighted average price of the transit deliveries
 	 * @param _conn The connection to the database.
 	 * @param _errBundle The error resource bundle to be used in the exceptions in the case of happens.
 	 * @param _strLanguage The language code.
 	 * @param _strCountry The country code.
 	 * @param lCompany The company identification.
 	 * @exception BusinessRuleException In a database or generic error
 	 * @return Return a double with the weighted average price
 	 */
    public static Double getAveragePonderatedPrice(Connection _conn, ResourceBundle _errBundle, String _strLanguage, String _strCountry, 
                                                   long lCompany, double _dbl_sum_acum, double dbl_sum_trans, long _lon_us, 
                                                   java.sql.Date _dat_fec, long _lon_CodAlmacen, long _lon_FlagCodAlmacen) 
                                                  throws BusinessRuleException{
         Double returnPrice = null;
         double dPrice = 0;
         List results = new Vector();
         Vector arguments = new Vector(1);
         List argV1 = new Vector();
         List aux = null;
         ResultSet resultSet = null;
         String strMethodName = "";
         GcqsQuerySystem querySystem = null;
         boolean bContinued = true;
         double dAcumAmount = 0.0d;
         double dAcumPrice  = 0.0d;
         double dPriceUnit = 0.0d;
 		 double dAmountUnit = 0.0d;
         String strFristPriori = "";
 		 String strFirstDateExists = "";
         String strPriori = "";
         String strDateExists = "";
         CencmbPrevpagoReparto pPrevpagoReparto = null;
         long nPrevisPago = 0;
         String strRevType = "";
         
         _log.trace("<-------------BEGIN getAveragePonderatedPrice()------------>");
 		 try{
             final String sValueTransitByCentral = CenCmbShared.getGlobalCteString(_conn, "CMB_ratio_value_transit_deliveries_by_central", _errBundle);
             final String sValueTransitByFrame = CenCmbShared.getGlobalCteString(_conn, "CMB_ratio_value_transit_deliveries_by_frame", _errBundle);
             final String sValueTransitByTotal = CenCmbShared.getGlobalCteString(_conn, "CMB_ratio_value_transit_deliveries_by_total", _errBundle);
             
             _log.trace("<--ARGUMENT(IN=IN;)-->");
             argV1.add(new String("IN"));
 			 _log.trace("<--ARGUMENT(EO=EO;)-->");
             argV1.add(new String("EO"));
 			 _log.trace("<--ARGUMENT(_lon_us="+_lon_us+";)-->");
             argV1.add(Long.toString(_lon_us));
             _log.trace("<--ARGUMENT(Type_Buy=CO;)-->");
             argV1.add(new String("CO"));
             _log.trace("<--ARGUMENT(_lon_CodAlmacen="+_lon_CodAlmacen+";)-->");
             argV1.add(Long.toString(_lon_CodAlmacen));
             _log.trace("<--ARGUMENT(_lon_FlagCodAlmacen="+_lon_FlagCodAlmacen+";)-->");
             argV1.add(Long.toString(_lon_FlagCodAlmacen));
 			 _log.trace("<--ARGUMENT(_dat_fec="+_dat_fec.toString()+";)-->");
             argV1.add(new String(_dat_fec.toString()));
             arguments.add(argV1);

            strMethodName = "CENCMB_GET_AVERAGE_PONDERATED_PRICE_METHOD";
 			_log.trace("Call to QS="+strMethodName+";");
 			querySystem = new GcqsQuerySystem(strMethodName, arguments, 0L, null, 0L, _strLanguage, _strCountry);
 	        querySystem.setConnection(_conn);
 			querySystem.execute();
 			results = querySystem.getResults();
 			//The return format = <#ROWS, RESULT>
 			aux = (Vector)results.get(0);
 			//Extracting the list
            resultSet = (ResultSet)aux.get(1);
 			_log.trace("result.next()????????");
 			// Only rows sharing the PRIORI and DATE_EXISTS of the first row are averaged. The
 			// first differing row ends the loop.
 			while(resultSet.next() && bContinued){
 				_log.trace("has result...");
 				dAmountUnit = 0;
                 dPriceUnit = 0;
                 dPrice = 0;
 				//Priority and date of the current row
 				strPriori = String.valueOf(resultSet.getLong("PRIORI"));
 				strDateExists = resultSet.getString("DATE_EXISTS");
 				//Only the rows with the same priority and date as the first one are taken
 				if("".equals(strFristPriori)){
 					strFristPriori = strPriori;
 					strFirstDateExists = strDateExists;
 				}else if((!strFirstDateExists.equals(strDateExists)) || (!strFristPriori.equals(strPriori))){
 					bContinued = false;
 				}
 				if(bContinued){
                     dAmountUnit = resultSet.getDouble("AMOUNT");
                     if(dAmountUnit != 0){
                         nPrevisPago = resultSet.getLong("N_PREVIS_PAGO");
             	        CencmbPrevisPago cmbPP = CencmbPrevisPago.read(_conn, nPrevisPago);
             			if (cmbPP == null){
             				throw new BusinessRuleException (_errBundle.getString("errRegisterNotFound"), 100L);
                         }
                         if(sValueTransitByCentral.equals(cmbPP.getValenttr())){
                             //By central: (valor estimado - acumulado)/cantidadTransito
                             dPriceUnit = resultSet.getDouble("COSTE_ESTIM_PREV");
                             if(dbl_sum_trans!=0){
                                 // By central, the unit price is what remains of the forecast cost
                                 // spread over all transit quantity. For example, (10000 - 4000) /
                                 // 300 = 20. It is 0 when there is no transit.
                                 dPriceUnit = (dPriceUnit - _dbl_sum_acum)/dbl_sum_trans;
                             }else{
                                 dPriceUnit = 0;
                             }
                         }else if(sValueTransitByFrame.equals(cmbPP.getValenttr())){
                             //By frame: estimated price of the distribution of the payment forecast
                             strRevType = resultSet.getString("COD_TIPO_REVISION");
                             // A missing distribution row makes getCencmbPrevpagoReparto throw.
                             // The catch below reports it as errReadingRegister.
                             pPrevpagoReparto = getCencmbPrevpagoReparto(_conn, _errBundle, nPrevisPago, _lon_CodAlmacen, strDateExists, strRevType);
                             if(pPrevpagoReparto!=null){
                                 dPriceUnit = pPrevpagoReparto.getValorEstim(); 
                             }else{
                                 dPriceUnit = 0;
                             }
                         }else if(sValueTransitByTotal.equals(cmbPP.getValenttr())){
                             //By total: valor estimado
                             dPriceUnit = resultSet.getDouble("VALOR_ESTIM_PREV"); 
                         }else{
                             dPriceUnit = 0;
                         }  
                     }
                     // Rows with zero amount or zero price add neither to the amount nor to the
                     // priced total.
                     if((dAmountUnit != 0) && (dPriceUnit != 0)){
                         //Accumulate the amount and price times amount.
                         dAcumAmount += dAmountUnit;
                         dAcumPrice  += (dPriceUnit*dAmountUnit);
                     }
 				}
 			}
            dPrice = 0.0d;
            // Weighted average sum(price * amount) / sum(amount). For 100 at 5 and 300 at 7 this
            // gives 2600 / 400 = 6.5. It is null when nothing was accumulated.
            if((dAcumAmount != 0) && (dAcumPrice != 0)){
 			    //Calculation the average ponderated price.
                dPrice = (dAcumPrice/dAcumAmount);
                returnPrice = new Double(dPrice);
            }
 		} catch (SQLException e) {
            returnPrice = null;
 			_log.trace(e.toString());
 			e.printStackTrace();
 			throw new BusinessRuleException(CenCmbError.getString (_errBundle, "errReadingRegister"), 1L);
 		} catch (GcqsQuerySystemException e) {
            returnPrice = null;
 			_log.trace(e.toString());
 			e.printStackTrace();
 			throw new BusinessRuleException(CenCmbError.getString (_errBundle, "errReadingRegister"), 1L);
 		} catch (Exception e) {
            returnPrice = null;
 			_log.trace(e.toString());
 			e.printStackTrace();
 			throw new BusinessRuleException(CenCmbError.getString (_errBundle, "errReadingRegister"), 1L);
 		}  finally {
 			try {
 				if (querySystem != null) {
 					querySystem.closeStatements();
                }
 			} catch (SQLException e) {
 				_log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
 			}
 		}
        if(returnPrice==null){
            _log.trace("getAveragePonderatedPrice()-->NULL;");
        }else{
            _log.trace("getAveragePonderatedPrice()-->"+returnPrice.doubleValue()+";");
        }
        _log.trace("<-------------END getAveragePonderatedPrice()------------>");
 		return returnPrice;
     }

    /**
    *    Get CencmbPrevpagoReparto
    *    @param _conn Conn
    *    @param _errBundle ResourceBundle
    *    @param _nPrevisPago the payment forecast
    *    @param _nCodAlmacen value storage
    *    @param _strDatePrevisPago the date of the payment forecast
    *    @param _strRevType Revision Type
    *    @return The CencmbPrevpagoReparto
    *    @exception BusinessRuleException
    */
    private static CencmbPrevpagoReparto getCencmbPrevpagoReparto(
            Connection _conn, ResourceBundle _errBundle, long _nPrevisPago, 
            long _nCodAlmacen, String _strDatePrevisPago, String _strRevType) 
        throws BusinessRuleException{
        CencmbPrevpagoReparto cmbPrevpagoReparto = null;
        String strWhere = "";
        String strMonthlyRevision = "";
        Vector vSearch = null;
        
        _log.trace("<-------------BEGIN getCencmbPrevpagoReparto()------------>");
 		 try{
             strMonthlyRevision = CenCmbShared.getGlobalCteString(_conn, "CMB_COD_TIPO_REVISION_MONTHLY", _errBundle);
             strWhere = "N_PREVIS_PAGO=" + _nPrevisPago + " AND COD_ALMACEN";
             // Storage 0 stands for no storage and is matched with IS NULL.
             if ( _nCodAlmacen == 0 ){
                 strWhere +=" IS NULL";
             }else{
                 strWhere += "=" + _nCodAlmacen;
             }
             if( (_strRevType != null ) && (!"".equals(_strRevType)) && (_strRevType.equals(strMonthlyRevision))){
                 // For monthly revision the month is the first day of the month of DATE_EXISTS.
                 strWhere += " AND MES = TO_DATE('"  + CenCmbDate.getDateString(firstDay(java.sql.Date.valueOf(_strDatePrevisPago))) + "','YYYY-MM-DD')";
             }
             vSearch = CencmbPrevpagoReparto.search (_conn, strWhere, null);
             if (vSearch.size() > 0){
                 cmbPrevpagoReparto = (CencmbPrevpagoReparto) vSearch.get(0);
             }else{
                 String sError = _errBundle.getString("errRegisterNotFound");
                 _log.error(sError);
                 throw new BusinessRuleException(sError, 1L);
             }
         } catch (Exception e) {
 			// Any failure, SQL or missing row, is reported as errRegisterNotFound.
 			_log.trace(e.toString());
 			e.printStackTrace();
 			String sError = _errBundle.getString("errRegisterNotFound");
             _log.error(sError);
             throw new BusinessRuleException(sError, 1L);
 		}
        _log.trace("<-------------END getCencmbPrevpagoReparto()------------>");
        return cmbPrevpagoReparto;
    }
    /**
     * getCostRegulBuysMonthlyAdjust
     * @param cmbVCUS Contains the frame and quantities
     * @param cmbPPReparto Contains the price of the month
     * @param dtMonth Actual month
     * @param conn Connection
     * @throws BusinessRuleException
     * @throws SQLException
     * @return (price of the month - price of the previous month) * buys before the month
     */
    private static double getCostRegulBuysMonthlyAdjust(CencmbValorCompraUs cmbVCUS, CencmbPrevpagoReparto cmbPPReparto, Date dtMonth, Connection conn) throws SQLException, BusinessRuleException{
        String strWhere = "";
        List vList = null;
        CencmbPrevpagoReparto cmbPrevPPRep = null;
        double costeRegulCompras = 0;
        double dTotalBuys = 0;
        double dBuysInMonth = 0;
        double priceOfMonth = 0;
        double priceOfPrevMonth = 0;
        
        _log.trace("INIT getCostRegulBuysMonthlyAdjust Marco:"+cmbVCUS.getNMarcosEntrega());
        //Obtain the price of the destination month
        priceOfMonth = cmbPPReparto.getValorEstim();
        //Obtain the total buys of one frame
        strWhere = "FECHA_RECALCULO <=TO_DATE('" +
        CenCmbDate.getDateString(CenCmbDate.lastDay(dtMonth)) +
        " 23:59:59','YYYY-MM-DD HH24:MI:SS') AND COD_ESTADO IN ('NOR', 'CON', 'TRA', 'LEV') AND FEC_REGUL"
        + " IS NULL AND  N_MARCOS_ENTREGA = " + cmbVCUS.getNMarcosEntrega();
        _log.trace("Para obtener las compras totales del marco: "+strWhere);
        dTotalBuys = CencmbEntregas.sumCantidadEntPago(conn, strWhere);
        //Filtrar las compras de un marco en el mes actual
        strWhere = strWhere+" AND FECHA_RECALCULO >= TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(dtMonth))  + " 00:00:00','YYYY-MM-DD HH24:MI:SS')";
        _log.trace("Para obtener las compras del marco en el mes: "+strWhere);
        dBuysInMonth = CencmbEntregas.sumCantidadEntPago(conn, strWhere);
        //Obtain the price of the previous month
        strWhere = " N_PREVIS_PAGO =" + cmbPPReparto.getNPrevisPago() + " AND COD_ALMACEN = " +cmbPPReparto.getCodAlmacen() + " AND MES = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.calculaFecha(dtMonth, "MEN", -1)) + "','YYYY-MM-DD')";
        _log.trace("Para obtener el precio del marco en el mes anterior: " + strWhere);
        vList = CencmbPrevpagoReparto.search(conn, strWhere,null);
        if (vList.size()>0)
        {
            cmbPrevPPRep = (CencmbPrevpagoReparto) vList.get(0);
            if (cmbPrevPPRep != null){
                priceOfPrevMonth = cmbPrevPPRep.getValorEstim();
            }
        }
        _log.trace("Valor de las compras en el mes: "+dBuysInMonth);
        _log.trace("Valor de las compras totales: "+dTotalBuys);
        _log.trace("Precio mes: "+priceOfMonth); 
        _log.trace("Precio mes anterior: "+priceOfPrevMonth); 
        // Price change applied to purchases made before this month. For example, (52 - 50) * (1200
        // - 200) = 2000. Without a previous month row the previous price is 0 and the whole month
        // price is applied.
        costeRegulCompras = (( priceOfMonth- priceOfPrevMonth )*(dTotalBuys - dBuysInMonth));
        _log.trace("Valor final de COSTE_REGUL_COMPRAS:"+costeRegulCompras);
        _log.trace("END getCostRegulBuysMonthlyAdjust");
        return costeRegulCompras;        
    }
}
