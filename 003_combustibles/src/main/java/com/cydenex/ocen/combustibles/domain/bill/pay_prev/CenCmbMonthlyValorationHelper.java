package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbValueInitialPPRatios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegulAlmIntDet;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegulAlmacenInt;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbConceptsFrameRecord;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbFrameRecord;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class that provides methods to support valoration functions to calculate monthly valorations.
 *
 */
public class CenCmbMonthlyValorationHelper {

    private static final String _REGISTER_NOT_FOUNT = "errRegisterNotFound";
    private static final int _INI_SIZE = 100;
    private static final String _SERVER_INTERNAL_ERROR = "ServerInternalError";
    private static final double _ZERO = 0.0;

    /**
     * Default constructor.
     */
    public CenCmbMonthlyValorationHelper() {
    }

    /**
     * Return a string representation of this object.
     *
     * @return A string representation of this object.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Return a CenCmbFrameRecord from a list, by a given nMarcosEntregas.
     * 
     * @param  lstFrames    List of CenCmbFrameRecord.
     * @param  nMarcosEntregas Key to search for.
     * @return Desired record; the last record of the list if the key is not found,
     *         or null if the list is empty.
     */

    public static CenCmbFrameRecord getFrame(List lstFrames, long nMarcosEntregas) {
        CenCmbFrameRecord frame = null;
        Iterator iter = lstFrames.iterator();
        // When nothing matches, the loop ends with frame on the last element.
        while (iter.hasNext()) {
            frame = (CenCmbFrameRecord) iter.next();
            if (frame.getNMarcosEntrega() == nMarcosEntregas) {
                break;
            }
        }
        return frame;

    }

    /**
     * Return a String composed by all nConceptosMarco of the hash of the concepts.
     * 
     * @param  frame    frame of a bill unit.
     * @return String. String with all nConceptosMarco separeted by ",".
     */

    public static String getConceptList(CenCmbFrameRecord frame) {
        String strlist = "";
        HashMap concepts = frame.getConcepts();
        // An empty concept map gives an empty string.
        if (concepts.size() > 0) {
            int conceptCount = concepts.size();

            StringBuffer sb = new StringBuffer(conceptCount);
            CenCmbConceptsFrameRecord pCencmbConceptosMarco = null;
            Iterator iter = concepts.values().iterator();

            while (iter.hasNext()) {
                pCencmbConceptosMarco = (CenCmbConceptsFrameRecord) iter.next();
                sb.append(pCencmbConceptosMarco.getNConceptosMarco());
                // The separator goes only between items, so concepts 7, 9 and 12 give "7,9,12".
                // The order follows the map's iteration.
                if (iter.hasNext()) {
                    sb.append(",");
                }
            }
            strlist = sb.toString();
        }
        return strlist;
    }

    /**
     * Return the quantity delivered of a frame of a specific month.
     * 
     * @param  frame    frame of a bill unit.
     * @param  datFirstDayMonth the first day of the month to valoration.
     * @param  booPrevious boolean for indicate if it is cfi or previous month.
     * @param  conn Connection
     * @param  bundle ResourceBundle
     * @throws BusinessRuleException
     * @throws SQLException
     * @return cantidadEntrega.
     */

    public static double getDeliveryQuantity(CenCmbFrameRecord frame, Date datFirstDayMonth, boolean booPrevious,
            Connection conn, ResourceBundle bundle) throws BusinessRuleException, SQLException {

        StringBuffer sbQuery = new StringBuffer(_INI_SIZE);
        double douValue = _ZERO;

        sbQuery.append("FEC_REGUL IS NULL AND N_MARCOS_ENTREGA=");

        CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, frame.getNMarcosEntrega());

        // An "IN" type frame with a dispatch supply unit set is searched under its previous frame
        // number. Every other case, including a frame that is not found, uses the frame's own
        // number.
        if ((cmbME != null) && (!cmbME.isNullNUnidadSuminExped())) {
            if (cmbME.getCodTipoMarco().equals("IN")) {
                sbQuery.append(cmbME.getNMarcoAnt());
            } else {
                sbQuery.append(frame.getNMarcosEntrega());
            }
        } else {
            sbQuery.append(frame.getNMarcosEntrega());
        }

        // The month is compared as a YYYYMM number. A first day rendered as "2015-03-01" is cut to
        // "2015-03" and the dash is removed, giving 201503.
        sbQuery.append(" AND TO_NUMBER(TO_CHAR(FECHA_RECALCULO,'YYYYMM')) = ")
        .append(StringHelper.replaceString(CenCmbDate.getDateString(datFirstDayMonth).substring(0, 7), "-", ""));

        sbQuery.append(" AND COD_ESTADO IN (");
        sbQuery.append("'").append(CenCmbShared.getGlobalCteString(conn, "CMB_del_state_delivery_nor", bundle)).append("',");
        sbQuery.append("'").append(CenCmbShared.getGlobalCteString(conn, "CMB_del_state_delivery_lev", bundle)).append("',");
        sbQuery.append("'").append(CenCmbShared.getGlobalCteString(conn, "CMB_del_state_delivery_con", bundle)).append("',");
        sbQuery.append("'").append(CenCmbShared.getGlobalCteString(conn, "CMB_del_state_delivery_tra", bundle)).append("')");

        Log.getInstance().trace(sbQuery.toString());

        // Previous-month mode is made by text replacement after the query is built. It only takes
        // effect while the month clause keeps the exact text "'YYYYMM')) =". The result sums every
        // month up to and including the given one. The trace above logs the query before this
        // rewrite.
        if (booPrevious) {
            sbQuery = new StringBuffer(StringHelper.replaceString(sbQuery.toString(), "'YYYYMM')) =",
                    "'YYYYMM')) <="));
        }
        douValue = CencmbEntregas.sumCantidadEntPago(conn, sbQuery.toString());

        return douValue;
    }

    /**
     * Return estimated cost of all PREBILL with GRUPO DE DESVIO of a specific month.
     * 
     * @param  sbQuery StringBuffer where the query is built.
     * @param  strIndicator String for indicate call CEI or CFI(maybe null)
     * @param  datFirstDayMonth the first day of the month to valoration.
     * @param  frame    frame of a bill unit.
     * @param  booPrevious boolean for indicate if it is cfi or previous month.
     * @param  conn Connectionn.
     * @param  bundle ResourceBundle.
     * @return douCosteEstimado
     *
     * @throws BusinessRuleException
     * @throws SQLException 
     */

    public static double getDeviationEstCost(StringBuffer sbQuery, String strIndicator,
        Date datFirstDayMonth, CenCmbFrameRecord frame, boolean booPrevious,
        Connection conn, ResourceBundle bundle)
        throws BusinessRuleException, SQLException {

        //      Coste de desvío de las prefacturas anuladas
        double douEstCoste = 0.0;
        String activate = "";
        CencmbUnidadSumin cmbUs;
        // Without a frame or supply unit, the company stays 1 and activate stays empty, so prebill
        // deviation groups are not added to the search.
        long codEmpresa = 1;

        if (frame != null) {
            cmbUs = CencmbUnidadSumin.read(conn, frame.getNUnidadSumin());
            if (cmbUs != null) {
                codEmpresa = cmbUs.getCodEmpresa(); 
                String paramName = "ACCOUNTS_DEVIATION_OF_ANNULED_PREBILL";
                activate = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbUs.getCodEmpresa(), "ACCOUNTS_DEVIATION_OF_ANNULED_PREBILL", bundle);
            }
        }

        //      Diferenciar los desvíos por US
        String asoDistintasUS = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "MEJ_RQ03_V2013_EON_ASOC_EST_DIST_US", bundle);
                
        // Appends to the caller's buffer, which must end where a new condition can follow. The
        // buffer keeps the full query afterwards.
        sbQuery.append("(COD_ESTADO ='");
        sbQuery.append(CenCmbShared.getGlobalCteString(conn, "CMB_state_prebill_calculated", bundle)).append("'");
        sbQuery.append(" OR COD_ESTADO ='").append("CON").append("'");
        sbQuery.append(")");
        sbQuery.append(" AND TO_NUMBER(TO_CHAR(MES_CONTAB,'YYYYMM')) ").append((booPrevious)?"<= ":"= ")
        .append(StringHelper.replaceString(CenCmbDate.getDateString(datFirstDayMonth).substring(0, 7), "-", ""));
        sbQuery.append(" AND N_GRUPO_DESVIOS IN (");
        sbQuery.append("(SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT");
        // The deviation groups searched are those of bills whose concepts belong to this frame.
        sbQuery.append(" WHERE N_CONCEPTOS_MARCO IN (").append(getConceptList(frame)).append("))");
        // When the company parameter is "S", groups of prebills with the same concepts are added
        // too. Duplicates from UNION ALL do not matter inside IN.
        if ("S".equals(activate)) {
            sbQuery.append(" UNION ALL ");
            sbQuery.append(" (SELECT PF.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PF");
            sbQuery.append(" WHERE PF.N_CONCEPTOS_MARCO IN (").append(getConceptList(frame)).append("))");
        }
        sbQuery.append(")");


        Log.getInstance().trace(sbQuery.toString());

        // Only CEI or a null indicator computes the cost. Any other indicator returns 0, though
        // the buffer has already been extended.
        if ((strIndicator == null) || (strIndicator.equals("CEI"))) {
            // When deviations are split by supply unit, a group counts for this unit if it has
            // bills of this unit, or if it has no bills at all. Groups billed only to other units
            // are skipped.
            if ("S".equals(asoDistintasUS)) {
                douEstCoste = 0.0;
                String strWhere = "";
                CencmbGrupoDesvios cmbDesvio = null;
                List listDesvios = CencmbGrupoDesvios.search(conn, sbQuery.toString(), "");
                for (int i = 0; i < listDesvios.size(); i++) {
                    cmbDesvio = (CencmbGrupoDesvios) listDesvios.get(i);
                    strWhere = "N_UNIDAD_SUMIN = " + frame.getNUnidadSumin() + " AND N_GRUPO_DESVIOS = " + cmbDesvio.getNGrupoDesvios();
                    //Comprobar si hay facturas de esa US. Si las hay se contabiliza con esa US el coste de desvio
                    if (CencmbFacturas.countByCriteria(conn, strWhere) > 0) {
                        douEstCoste += cmbDesvio.getImpDesvio();
                        //Si la US tiene CFI en el mes de contabilización el desvío se contabiliza con dicha US
                        if (isUSCierreFirme(conn, frame.getNUnidadSumin(), datFirstDayMonth)) {
                            // A firm closure for the unit in this month marks the group CON and
                            // records that state in history with version 1. A corrupted-register
                            // failure is printed, and the loop goes on with the cost already
                            // added.
                            cmbDesvio.setCodEstado("CON");
                            try {
                                cmbDesvio.update(conn);
                                //Se guarda el histórico del estado CON con la versión 1
                                CenCmbValueInitialPPRatios.saveHistoricWithVersion(conn, "DES", "CON", datFirstDayMonth, "Contabilización por cierre del mes", " ", cmbDesvio.getNGrupoDesvios(), 1, 0);
                            } catch (GcgcCorruptedRegisterException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        //Si el desvío no tiene facturas de ninguna US, se contabiliza con esta US.
                        strWhere = "N_GRUPO_DESVIOS = " + cmbDesvio.getNGrupoDesvios();                         
                        if (CencmbFacturas.countByCriteria(conn, strWhere) == 0)
                        douEstCoste += cmbDesvio.getImpDesvio();
                    }
                }
            } else {
                // Without the split, all matching groups are summed in one query.
                douEstCoste = CencmbGrupoDesvios.sumImpDesvio(conn, sbQuery.toString());
            }
            Log.getInstance().trace("Coste Desvio: " + douEstCoste);
        }
        return douEstCoste;

    }
    
    /**
     * Return if the US has CFI on the month of accounts
     *
     * @param  conn Connection
     * @param  nUnidadSumin supply unit number to search the CFI    
     * @throws SQLException    
     * @param  dateClose is the date of the month to search for CFI.
     * 
     */
    public static boolean isUSCierreFirme(Connection conn, long nUnidadSumin, Date dateClose) throws SQLException {

        boolean cierreFirme = false;        
        StringBuffer strWhere = new StringBuffer(200);

        strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin);        
        strWhere.append(" AND N_RATIOS_CONSUMO IN ");
        // A firm closure is a purchase value of this unit linked to a FIR ratio on that date.
        strWhere.append("(SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE COD_TIPO_RATIO = '").append("FIR");
        // FEC_RATIO must equal the exact date given, not just fall in its month.
        strWhere.append("' AND FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateClose)).append("','YYYY-MM-DD')");
        strWhere.append(")");
                        
        if (CencmbValorCompraUs.countByCriteria(conn, strWhere.toString()) > 0) {
            //La US tiene el CFI para el mes de contabilización
            cierreFirme = true;
        }
        return cierreFirme;
    }

    /**
     * Return real cost of all bills with reclamations deviations of a specific month.
     * 
     * @param  sbQuery StringBuffer with the query.
     * @param  strIndicator String for indicate call CEI or CFI(maybe null)
     * @param  conn Connectionn.
     * @param  bundle ResourceBundle.
     * @return douRealCoste.
     *
     * @throws BusinessRuleException
     * @throws SQLException 
     */

    public static double getDeviationRealCost(StringBuffer sbQuery, String strIndicator, 
        Connection conn, ResourceBundle bundle)
        throws BusinessRuleException, SQLException {
        
        double douRealCoste = 0.0;

        // Appends to the caller's buffer, which must already be a complete condition. Only CRE or
        // a null indicator queries; any other indicator gives 0.
        if ((strIndicator == null) || (strIndicator.equals("CRE"))) {
            //Coste real de las facturas con reclamacion vigente
            sbQuery.append(" AND TIPO_DESVIO ='");
            sbQuery.append(CenCmbShared.getGlobalCteString(conn, "CMB_bill_deviation_type_rfa", bundle)).append("'");
            Log.getInstance().trace( sbQuery.toString());

            douRealCoste = douRealCoste + CencmbGrupoDesvios.sumImpDesvio(conn, sbQuery.toString());
        }
        
        return douRealCoste;
    }

    /**
     * Return cost of all FACTURAS of a specific month.
     * 
     * @param  sbQuery StringBuffer with the query.
     * @param  strIndicator String for indicate call CEI or CFI(maybe null)
     * @param  conn Connectionn.
     * @param  bundle ResourceBundle.
     * @return douRealCoste.
     *
     * @throws BusinessRuleException
     * @throws SQLException 
     */

    public static double getBillCost(StringBuffer sbQuery, String strIndicator,
        Connection conn, ResourceBundle bundle)
        throws BusinessRuleException, SQLException {

        double douRealCoste = 0.0;
        // This method rewrites the caller's query in place. It needs sbQuery to begin exactly with
        // "(COD_ESTADO='", so the state literal starts at index 13. A leading space or a space
        // before the equals sign shifts that offset.
        int pos = "(COD_ESTADO='".length();

        if ((strIndicator == null) || (strIndicator.equals("CRE"))) {

            // A blank buffer skips both rewrites and is passed to the sum unchanged.
            if (sbQuery.toString().trim().length() > 0) {
                int index = sbQuery.toString().indexOf("'".charAt(0), pos);
                // Swaps whatever state literal lies between index 13 and the next quote for the
                // associated-bill state, keeping the quotes around it.
                sbQuery.replace(pos, index, CenCmbShared.getGlobalCteString(conn, "CMB_state_bill_asociated", bundle));

                // Only the first "FEC_DESDE" is replaced. The comparison and date that followed it
                // now apply to MES_CONTAB, limited to bills with a deviation group and version 1.
                // For example "AND FEC_DESDE <= TO_DATE(...)" becomes "AND N_GRUPO_DESVIOS IS NOT
                // NULL AND COD_VERSION=1 AND MES_CONTAB <= TO_DATE(...)".
                pos = sbQuery.toString().indexOf("FEC_DESDE");
                sbQuery.replace(pos, pos + "FEC_DESDE".length(),
                    "N_GRUPO_DESVIOS IS NOT NULL AND COD_VERSION=1 AND MES_CONTAB");
                }

            Log.getInstance().trace(sbQuery.toString());

            douRealCoste = CencmbFacturas.sumImpFact2(conn, sbQuery.toString());
        }

        return douRealCoste;

    }

    /**
     * Return the quantity of regularization or adjustment of existences.
     * 
     * @param  frame    frame of a bill unit.
     * @param  datLasDayMonth the last day of the month to valoration.
     * @param  conn Connectionn.
     * @return douValue.
     *
     * @throws SQLException 
     */
    public static double getExistencesQuantity(CenCmbFrameRecord frame,
        Date datLasDayMonth, Connection conn)
        throws  SQLException {


        StringBuffer sbQuery = new StringBuffer(_INI_SIZE);
        CencmbMermTranRechVirt pMermTranRechVirt = null;
        List vList = null;
        double douValue = _ZERO;

        sbQuery.append("N_MARCOS_ENTREGA=");
        sbQuery.append(frame.getNMarcosEntrega())
            .append(" AND FEC_REGISTRO = TO_DATE('").append(CenCmbDate.getDateString(datLasDayMonth)).append("','YYYY-MM-DD')");

        Log.getInstance().trace(sbQuery.toString());
        // Matches the exact last day of the month. Only the first row's quantity is used, and no
        // row gives 0.
        vList = CencmbMermTranRechVirt.search(conn, sbQuery.toString(), null);

        if (vList.size() > 0) {
            pMermTranRechVirt = (CencmbMermTranRechVirt) vList.get(0);
            douValue = pMermTranRechVirt.getCantTrans();
        }

        return douValue;
    }

    /**
     * Return estimated cost of all PREFACTURAS of a specific month.
     * 
     * @param  sbQuery StringBuffer with the query.
     * @param  strIndicator String for indicate call CEI or CFI(maybe null)
     * @param  datFirstDayMonth the first day of the month to valoration.
     * @param  frame    frame of a bill unit.
     * @param  booPrevious boolean for indicate if it is cfi or previous month.
     * @param  conn Connectionn.
     * @param  bundle ResourceBundle.
     * @return douCosteEstimado
     *
     * @throws BusinessRuleException
     * @throws SQLException 
     */

    public static double getPrebillCost(StringBuffer sbQuery, String strIndicator,
        Date datFirstDayMonth, CenCmbFrameRecord frame, boolean booPrevious,
        Connection conn, ResourceBundle bundle)
        throws BusinessRuleException, SQLException {
        double douEstCoste = 0.0;

        sbQuery.append(" (COD_ESTADO='");
        sbQuery.append(CenCmbShared.getGlobalCteString(conn, "CMB_state_prebill_calculated", bundle)).append("'");
        sbQuery.append(" OR COD_ESTADO ='").append("CON").append("'");
        sbQuery.append(")");
        sbQuery.append(" AND FEC_DESDE = TO_DATE('")
            .append(CenCmbDate.getDateString(datFirstDayMonth))
            .append("','YYYY-MM-DD')");
        sbQuery.append(" AND N_CONCEPTOS_MARCO IN (").append(getConceptList(frame)).append(")");

        if (booPrevious) {
            // Turns the exact start-date match into "on or before", so prebills of earlier months
            // are included. The buffer is built and extended even when the indicator is not CEI.
            int index = sbQuery.toString().indexOf("FEC_DESDE =");
            sbQuery.replace(index, index + "FEC_DESDE =".length(),
                "FEC_DESDE <=");
        }
        Log.getInstance().trace("Search...");
        Log.getInstance().trace(sbQuery.toString());

        if ((strIndicator == null) || (strIndicator.equals("CEI"))) {
            douEstCoste = CencmbPrefacturas.sumImpPrefact2(conn, sbQuery.toString());
        }

        return douEstCoste;
    }

    /**
     * Return real merma(quantity not sold) of the specific month.
     * 
     * @param  conn Connectionn.
     * @param  bundle ResourceBundle.
     * @param  nFirstFrame long first frame of the period.
     * @param  month Date month for calculate the merma(first day of the month).
     * @return result
     *
     * @throws SQLException 
     * @throws BusinessRuleException 
     */
    public static double getMerma(Connection conn, long nFirstFrame, Date month,ResourceBundle bundle)
    throws BusinessRuleException, SQLException {
        double result = 0;
        StringBuffer stbWhere = new StringBuffer(_INI_SIZE);

        // Counts only loss-reference deliveries of the first frame recalculated in the given
        // month.
        stbWhere.append("COD_REFERENCIA='").append(CenCmbShared.getGlobalCteString(conn, "CMB_ref_delivery_loss", bundle)).append("' AND ");
        stbWhere.append("N_MARCOS_ENTREGA=").append(nFirstFrame);
        stbWhere.append(" AND TO_NUMBER(TO_CHAR(FECHA_RECALCULO,'YYYYMM')) = ")
            .append(StringHelper.replaceString(CenCmbDate.getDateString(month).substring(0, 7), "-", ""));

        result = CencmbEntregas.sumCantidadEntPago(conn,stbWhere.toString());

        return result;

    }

    /**
     * Return cost estimated of the specific delivery and month.
     * 
     * @param  conn Connectionn.
     * @param  nMarcosEnt long number of frame for calculated.
     * @param  month Date month for calculate(first day of the month).
     * @return result
     *
     * @throws SQLException 
     * @throws BusinessRuleException 
     */
    public static double getCostEstimAccum(Connection conn, long nMarcosEnt, Date month)
    throws BusinessRuleException, SQLException {

      double result = 0;
      StringBuffer stbWhere = new StringBuffer(_INI_SIZE);

      // ROWNUM=1 limits the sum to a single row of the frame, so the result is one accumulated
      // value, not a total over ratios.
      stbWhere.append(" N_MARCOS_ENTREGA=").append(nMarcosEnt).append(" AND ROWNUM=1");
      stbWhere.append(" AND N_RATIOS_CONSUMO IN (SELECT RAT.N_RATIOS_CONSUMO ");
      stbWhere.append("FROM CENCMB_RATIOS_CONSUMO RAT WHERE ");
      stbWhere.append("TO_NUMBER(TO_CHAR(RAT.FEC_RATIO,'YYYYMM')) = ")
          .append(StringHelper.replaceString(CenCmbDate.getDateString(month).substring(0, 7), "-", ""));
      stbWhere.append(")");

      result = CencmbValorCompraUs.sumCosteEstimadoAcum(conn,stbWhere.toString());
      return result;

    }

    /**
     * Return cost of the frame depends of the state is CEI or CFI(strInd)
     * 
     * @param  frame Frame to calculate.
     * @param  strInd Indicator(CEI or CFI)
     * @return douCost
     *
     */
    public static double getCostOfFrame(CenCmbFrameRecord frame, String strInd) {
        Double dCoste = null;

        // A null indicator is treated as CEI and takes the estimated cost; any other indicator
        // takes the firm cost. A missing cost counts as 0.
        if ((strInd == null) || (strInd.equals("CEI"))) {
            // CASO CEI
            dCoste = frame.getCosteEstMarco();
        } else {
            //CASO CFI
            dCoste = frame.getCosteMarco();
        }

        double douCost;

        if (dCoste == null) {
            douCost = 0;
        } else {
            douCost = dCoste.doubleValue();
        }

        return douCost;

    }

    /**
     * Return the valoration of the frame for the specific month.
     * 
     * @param  frame    frame of a bill unit.
     * @param  sumBuyInCentral Sum of all buy of all id(for a central and a firts frame(entrega)
     * @param  buyMonthNotZero boolean that indicate whether the total of the buy of all
     *                         months is not cero
     * @param  frameAnt Previous frame(for a central and firts frame (entrega))
     * @param  costFirstFrame cost of the first frame of the period
     * @param  booChangeStateCFI boolean that indicate whether the state is a firm closure
     * @param  corrMermaInCentral boolean indicate if a estimated cost must not be separated
     * @return douValoracion
     *
     * // TODO Algunos de los campos al trabajar con frame referenciados pueden ser null
     *
     */

    public static double calculateValoration(CenCmbFrameRecord frame, double sumBuyInCentral,
         boolean buyMonthNotZero, CenCmbFrameRecord frameAnt, double costFirstFrame,
         boolean booChangeStateCFI, boolean corrMermaInCentral) {

        // The zero tests below use comp rather than ==. The base value is the first-frame cost
        // charged against the decrease, plus the regularisation value. With cost 2, decrease 10
        // and regularisation 5 this is -20 + 5 = -15.
        ComparatorDouble comp = new ComparatorDouble(3); 

        //valor (centrales) imputado por el mes
        double douValoracion = (-1 * costFirstFrame * frame.getAmounDecrease().doubleValue()) + frame.getValorExistRegul();
        Log.getInstance().trace("valoracion: " + Double.toString(douValoracion));

        // Si el Prev. Pago del mes anterior tiene percepción o PyD a imputar la valoración de este mes, no se hace la "imputación al consumo inicial"
        if ((frameAnt != null) && (frame.getPrefactMasDesv() != null) && (buyMonthNotZero)) {    
            // When there is a previous frame, a prebill plus deviation amount and buys in the
            // month, the base is replaced by the previous unit cost times the previous initial
            // existences.
            douValoracion = frameAnt.getPrevCost().doubleValue() * frameAnt.getExistIni().doubleValue();
        }
        

        // Without a firm-closure change, zero initial existences cancel everything computed so
        // far. The amounts added next can still make the value non-zero.
        if (!booChangeStateCFI && comp.equal(frame.getIniExist().doubleValue(),0)) {
            douValoracion = 0;
        }

        // This condition reduces to !booChangeStateCFI || buyMonthNotZero.
        if (!booChangeStateCFI || (booChangeStateCFI && buyMonthNotZero)) {
            douValoracion = douValoracion + frameAnt.getPrefactMasDesv().doubleValue() + frame.getValorExistRegul();
        }
        Log.getInstance().trace("valoracion + PyD: " + Double.toString(douValoracion));

        // On a firm-closure change the value is weighted by the central's estimated quantity and
        // then divided by the total buys, giving the central's share. With 1000, an estimated
        // quantity of 40 and total buys of 200, the share is 200.
        if (booChangeStateCFI) {
            douValoracion = douValoracion * frame.getCantidadEstCentral().doubleValue();
        }
        Log.getInstance().trace("valoracion: " + Double.toString(douValoracion));

        // NOTA: en caso necesario para evitar divisiones por zero habría q meter un if
        douValoracion = douValoracion / sumBuyInCentral;
        Log.getInstance().trace("valoracion: " + Double.toString(douValoracion));

        // On a firm-closure change with no buys in the month, no decrease and a zero share, the
        // previous frame's prebill plus deviation amount is taken unchanged.
        if ((frameAnt != null)
                && (sumBuyInCentral != 0)
                && (buyMonthNotZero == false)
                && comp.equal(douValoracion,0)
                && (booChangeStateCFI == true)) {
            if (comp.equal(frame.getAmounDecrease().doubleValue(),0)) {
                douValoracion = frameAnt.getPrefactMasDesv().doubleValue();
                Log.getInstance().trace("valoracion: " + Double.toString(douValoracion));
            }
        }

        if (booChangeStateCFI) {
            if ((frameAnt != null) && (corrMermaInCentral))
            {
                if (buyMonthNotZero && (frame.getAmounDecrease() != null) && (frameAnt.getExistIni() != null)) {
                    double douCantidadPorRepartir = frameAnt.getExistIni().doubleValue() + frame.getAmounDecrease().doubleValue();

                    // This is an exact double comparison, not comp. It covers the case where
                    // previous initial existences plus decrease equal the central quantity. The
                    // value is then what leaves port minus the central's share of the loss. With
                    // cost 2, existences 90, decrease 10, central quantity 100, estimated quantity
                    // 50 and total buys 200: 200 - (20 * 50 / 200) = 195.
                    if (douCantidadPorRepartir == frame.getCantidadCentral().doubleValue()) {
                        //CASO ESPECIAL
                        double valSalePuerto = costFirstFrame * douCantidadPorRepartir;
                        double valMermaTotal = costFirstFrame * frame.getAmounDecrease().doubleValue();
                        double valMermaCentral = (valMermaTotal * frame.getCantidadEstCentral().doubleValue()) / sumBuyInCentral;

                        douValoracion = valSalePuerto - valMermaCentral;
                    }
                }
            }
            // Turns the total into a unit value. It divides by the central quantity when there
            // were buys in the month, otherwise by the estimated central quantity. For example,
            // 195 / 100 gives 1.95.
            douValoracion = buyMonthNotZero ? (douValoracion /frame.getCantidadCentral().doubleValue()) : (douValoracion / frame.getCantidadEstCentral().doubleValue());
            Log.getInstance().trace("valoracion: " + Double.toString(douValoracion));
        }

        return douValoracion;

    }

    /**
     * Return central of empresa y almacen.
     * 
     * @param  lonCodEmpresa Company.
     * @param  lonCodAlmacen Cod store.
     * @param  bundle ResourceBundle.
     * @return cmbStore.getNCodCentral()
     *
     * @throws SQLException
     * 
     */
    public static Long getCentral(long lonCodEmpresa, long lonCodAlmacen, ResourceBundle bundle)
    throws SQLException, BusinessRuleException {

        CenCmbBdiElements bdi = null;
        CenCmbStores cmbStore = null;

        try {
            bdi = CenCmbBdiElements.getInstance(lonCodEmpresa);
            cmbStore = bdi.getStore(lonCodAlmacen);
        } catch (Exception e) {
            // SQL and business rule exceptions pass through unchanged. Any other failure is
            // printed and reported as an internal server error with code 1.
            if (e instanceof SQLException) {
                throw (SQLException) e;
            } else if (e instanceof BusinessRuleException) {
                throw (BusinessRuleException) e;
            } else {
                e.printStackTrace();
                throw new BusinessRuleException(bundle.getString(_SERVER_INTERNAL_ERROR), 1);
            }
        }

        return new Long(cmbStore.getNCodCentral());

    }

    /**
     * Return boolean if the state is CFI in the month.
     * Consult historicos.
     * 
     * @param  conn Connectionn.
     * @param  nUnidadSumin US for consult.
     * @param  datMonth Date month for calculate(fist day of the month).
     * @return boolean
     *
     * @throws SQLException
     * 
     */
    public static boolean isChangeCFIInMonth(Connection conn, long nUnidadSumin, Date datMonth)
    throws SQLException {

        StringBuffer stbWhere = new StringBuffer(_INI_SIZE);

        stbWhere.append("COD_ESTADO='").append("CFI").append("'");
        stbWhere.append(" AND N_UNIDAD_SUMIN=").append(nUnidadSumin);
        stbWhere.append(" AND TO_NUMBER(TO_CHAR(FEC_CAMBIO,'YYYYMM')) = ")
            .append(StringHelper.replaceString(CenCmbDate.getDateString(datMonth).substring(0, 7), "-", ""));

        List vResult = CencmbHistoricos.search(conn, stbWhere.toString(), "");

        // Any CFI history entry whose change date falls in the month is enough.
        return vResult.size() > 0;
    }

    /**
     * Return getPCI of deliver
     * 
     * @param  firstFrame first frame of the delivery.
     * @param  conn Connectionn.
     * @param  bundle ResourceBundle.
     * @return douPci
     *
     * @throws SQLException
     * 
     */
    public static double getPCI(long firstFrame, Connection conn, ResourceBundle bundle)
    throws BusinessRuleException, SQLException {
        CencmbEntregas pCencmbEntregas = null;
        CencmbCalidadResultados pCalidadResultado = null;
        StringBuffer sbQuery = new StringBuffer(_INI_SIZE);
        List vList = null;
        double douPci = 0;

        sbQuery.append("N_MARCOS_ENTREGA=");
        sbQuery.append(firstFrame);
        sbQuery.append(" AND COD_ESTADO IN (");
        sbQuery.append("'").append(CenCmbShared.getGlobalCteString(conn, "CMB_del_state_delivery_nor", bundle)).append("',");
        sbQuery.append("'").append(CenCmbShared.getGlobalCteString(conn, "CMB_del_state_delivery_lev", bundle)).append("',");
        sbQuery.append("'").append(CenCmbShared.getGlobalCteString(conn, "CMB_del_state_delivery_con", bundle)).append("',");
        sbQuery.append("'").append(CenCmbShared.getGlobalCteString(conn, "CMB_del_state_delivery_tra", bundle)).append("')");

        // Only the first delivery in the four accepted states is used. The method returns 0 when
        // there is no such delivery or no result.
        vList = CencmbEntregas.search(conn, sbQuery.toString(), null);

        if (vList.size() > 0) {
            pCencmbEntregas = (CencmbEntregas) vList.get(0);
            sbQuery = new StringBuffer(_INI_SIZE);
            sbQuery.append("N_ENTREGAS=").append(pCencmbEntregas.getNEntregas());
            sbQuery.append(" AND COD_PARAMETRO =").append(getPCIParam(conn, pCencmbEntregas));
            Log.getInstance().trace(sbQuery.toString());
            // Ordered by version descending, so the first row is the latest version of the result.
            vList = CencmbCalidadResultados.search(conn, sbQuery.toString(), "COD_VERSION DESC");
            if (vList.size() > 0) {
                pCalidadResultado = (CencmbCalidadResultados) vList.get(0);
                douPci = pCalidadResultado.getResultado();
            }
        }

        return douPci;
    }

    /**
     * Return getPCIParam of deliveries
     * 
     * @param  pCencmbEntregas deliver to make the search.
     * @param  conn Connectionn.
     * @return lonParam
     *
     * @throws SQLException
     * 
     */
    private static long getPCIParam(Connection conn, CencmbEntregas pCencmbEntregas)
    throws SQLException {
        CencmbDatosNivelAgr pCencmbDatosNivelAgr = null;
        StringBuffer sbQuery = new StringBuffer(_INI_SIZE);
        long lonParam = 0;

        sbQuery.append(" COD_EMPRESA = ").append(pCencmbEntregas.getCodEmpresa());
        sbQuery.append(" AND COD_TIPO_COMBUSTIBLE = ").append(pCencmbEntregas.getCodTipoCombustible());

        List vResult = CencmbDatosNivelAgr.search(conn, sbQuery.toString(), null);
        if (vResult.size() > 0) {
            pCencmbDatosNivelAgr = (CencmbDatosNivelAgr) vResult.get(0);
            // With several rows, the one whose subtype matches the delivery is taken. If none
            // matches, the loop ends on the last row and that row's factor is used. A single row
            // is used without the subtype check, and no row gives 0.
            if (vResult.size() > 1) {
                Iterator iter = vResult.iterator();
                while (iter.hasNext()) {
                    pCencmbDatosNivelAgr = (CencmbDatosNivelAgr) iter.next();
                    if (pCencmbDatosNivelAgr.getCodSubtipoCombustible() == pCencmbEntregas.getCodSubtipoCombustible()) {
                        break;
                    }
                }
            }
            lonParam = pCencmbDatosNivelAgr.getFactorConversionPci();
        }

        return lonParam;
    }

    /**
     * Return CencmbPrevpagoReparto of a month, null if is not there
     * 
     * @param  loNPrevisPago.
     * @param  locodAlmacen default warehouse for the operator.
     * @param  datLasDayMonth last day of the month to search.
     * @param  conn Connection
     * @return pPrevPagoReparto
     *
     * @throws SQLException
     * 
     */
    public static CencmbPrevpagoReparto getPrevpagoReparto(long loNPrevisPago, Long locodAlmacen, Date datLasDayMonth,
    Connection conn) throws SQLException {
        CencmbPrevpagoReparto pPrevPagoReparto = null;
        StringBuffer sbQuery = new StringBuffer(_INI_SIZE);
        List vList = null;

        sbQuery.append("N_PREVIS_PAGO =");
        sbQuery.append(loNPrevisPago);
        // A null store matches only rows with no store, not rows of any store.
        if (locodAlmacen != null) {
            sbQuery.append(" AND COD_ALMACEN = ");
            sbQuery.append(locodAlmacen);
        } else {
            sbQuery.append(" AND COD_ALMACEN IS NULL ");
        }

        // Only the month of the last day is compared, as YYYYMM. Only the first match is returned,
        // and no match gives null.
        sbQuery.append(" AND TO_NUMBER(TO_CHAR(MES,'YYYYMM')) = ")
            .append(StringHelper.replaceString(CenCmbDate.getDateString(datLasDayMonth).substring(0, 7), "-", ""));

        vList = CencmbPrevpagoReparto.search(conn, sbQuery.toString(), "");


        if (vList.size() > 0) {
            pPrevPagoReparto = (CencmbPrevpagoReparto) vList.get(0);

        }

        return pPrevPagoReparto;
    }

    /**
     * Return if existe regulation or adjust existences for the month;
     * frame.setValorExistRegul and  frame.setCantExistRegul whit the value.
     * 
     * @param  frame    frame of a bill unit.
     * @param  datFirstDayMonth the first day of the month to valoration.
     * @param  booPrev for indicate if it is previous result.
     * @param  conn Connectionn.
     * @param  bundle ResourceBundle.
     * @throws SQLException
     * @throws MissingResourceException
     * @throws CenBusinessRuleException
     *
     */
    public static void getRegulExistIn(CenCmbFrameRecord frame, Date datFirstDayMonth, boolean booPrev,
    Connection conn, ResourceBundle bundle)
    throws SQLException, MissingResourceException, CenBusinessRuleException {
        double valRegul = 0;
        double cantRegul = 0;

        CencmbUnidadSumin cencmbUs = CencmbUnidadSumin.read(conn, frame.getNUnidadSumin());

        // A missing supply unit is reported as register-not-found with code -100.
        if (cencmbUs == null) {
            throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT, bundle.getString(_REGISTER_NOT_FOUNT));
        }

        StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
        sbWhere.append("COD_ALMACEN=").append(frame.getCodAlmacen());
        sbWhere.append(" AND COD_TIPO_COMBUSTIBLE=")
            .append(cencmbUs.getCodTipoCombustible());
        sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE=")
            .append(cencmbUs.getCodSubtipoCombustible());
        sbWhere.append(" AND N_COMBUSTIBLE=")
            .append(cencmbUs.getNCombustible());
        // Previous mode takes every regularisation applied up to the month, not only those in it.
        sbWhere.append(" AND FEC_APLICACION").append((booPrev) ? "<=" : "=");
        sbWhere.append(" TO_DATE('").append(CenCmbDate.getDateString(datFirstDayMonth)).append("', 'yyyy-MM-dd')");

        List vList = CencmbExistRegulAlmacenInt.search(conn, sbWhere.toString(), null);

        CencmbExistRegulAlmacenInt cmbExistInt = null;

        sbWhere = new StringBuffer(_INI_SIZE);
        // Seeding the list with -10 keeps the IN clause from being empty when no header row
        // matches.
        sbWhere.append("N_EXIST_REGUL_ALMACEN_INT IN (-10");
        Iterator iter = vList.iterator();

        while (iter.hasNext()) {
            cmbExistInt = (CencmbExistRegulAlmacenInt) iter.next();
            sbWhere.append(",").append(cmbExistInt.getNExistRegulAlmacenInt());
        }
        sbWhere.append(")").append("AND N_MARCOS_ENTREGA=")
            .append(frame.getNMarcosEntrega());

        vList = CencmbExistRegulAlmIntDet.search(conn, sbWhere.toString(), null);

        CencmbExistRegulAlmIntDet cmbExistIntDet = null;
        Iterator detIter = vList.iterator();
        while (detIter.hasNext()) {
            cmbExistIntDet = (CencmbExistRegulAlmIntDet) detIter.next();
            // Each detail adds final minus previous. A value of 500 after 300 adds 200, and
            // quantities are handled the same way.
            valRegul = valRegul + (cmbExistIntDet.getValExistFin() - cmbExistIntDet.getValExistAnt());
            cantRegul = cantRegul + (cmbExistIntDet.getExistFinalesTot() - cmbExistIntDet.getExistAntTot());
        }

        // The frame is only updated when detail rows exist. Otherwise its earlier regularisation
        // value and quantity are left as they were.
        if (vList.size() > 0) {
            frame.setValorExistRegul(valRegul);
            frame.setCantExistRegul(cantRegul);
        }
    }

}
