/*
 * Runs the accounting-closing calculations for every central of one company as background work.
 * For each central, getDateRatio finds the month after the newest FIR ratio and a cut-off date.
 * When that month has no CON ratio yet, the code deletes the month's earlier accounting rows and
 * loads closing and real consumptions, converted to MWh. It then computes mix percentages and
 * per-group specific consumptions and submits them as a countable-closing DOM request. One
 * connection, also set on the header, carries all calculation work and is committed once at the
 * end, while a second connection carries the progress messages.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbCountableClosingConsume;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbCurrentConsumes;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCceeContable;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContDia;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContable;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasContable;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.servlets.consume.CountableClosingConsumeRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.Method;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** *  La clase <code> CenCmbCalculateDatasCCThread</code> Realiza los cálculos asociados al Cierre Contable
 * de cada central **/

public class CenCmbCalculateDatasCCThread implements IWork
{

    /** Contiene los datos de la cabeceara */
    private final CenRqHeaderData header;

    /** Identificador de la empresa */
    private long idCompany;

    /** Contiene la pool de B.D */
    private final Pool dbPool;

    /** Secuencia del proceso. */
    private long lSequence;

    /** Identificador secuencial de la empresa */
    private final long lIdSecuencialCompany;

    /** *Constructor *@param rqHeader Contiene los datos de la cabecera *@param company Identificador de la empresa */
    public CenCmbCalculateDatasCCThread(CenRqHeaderData rqHeader, long company, Pool pool,
        long lIdSecuencialComp, long lSequencePro)
    {
        // Only stores the values; no connection is taken until run borrows two from dbPool.
        // lIdSecuencialComp and lSequencePro go, with the code CACC, into every message the run
        // writes.
        header = rqHeader;
        idCompany = company;
        dbPool = pool;
        this.lIdSecuencialCompany = lIdSecuencialComp;
        this.lSequence = lSequencePro;
    }

    /**
     * Reports this work as not a daemon; release below has nothing to free.
     */
    public boolean isDaemon()
    {
        return false;
    }

    public void release()
    {
    }

    /* Contiene la lógica del proceso de cálculos asociados al Cierre Contable */
    public void run()
    {

        // Both start null so the rollbacks in finally are skipped for any connection that was
        // never obtained.
        Connection conn = null;
        Connection connProc = null;
        Log log = Log.getInstance();
        log.trace("EJECUTANDO EL THREAD CenCmbCalculateDatasCCThread");
        // The locale is built before the try so the finally block can unlock the process in the
        // user's language even when no connection could be obtained.
        Locale locale = new Locale(header.getLanguage().getLanguageCode(), header
            .getCountry().getCountryCode());

        List listDateRatio = new ArrayList();

        try
        {
            // This connection carries every calculation read, deletion and insert. Autocommit is
            // off so all centrals form one transaction, and setConn hands it to the header so
            // countableClousingConsume writes through it too.
            conn = dbPool.getConnection("dbcencom",getClass().getName());
            conn.setAutoCommit(false);
            header.setConn(conn);
            // The second connection is used only for the messages written by guardarErrorProc,
            // apart from the calculation transaction.
            connProc = dbPool.getConnection("dbcencom",getClass().getName());
            connProc.setAutoCommit(false);
            CenCmbBdiElements bdi = CenCmbBdiElements.getInstance(idCompany);
            List listCentrals = bdi.getCentrals();
            CenCmbCentrals cmbCentral = null;
            // The MWh unit id comes from the global constant CMB_MWh, and the converter is built
            // for that unit's magnitude. Both bring every PCS energy to MWh before energies of
            // different rows are added.
            long idMWh = CenCmbShared.getGlobalCteLong(conn, "CMB_MWh", header.getErrBundle());
            CenbdtUnidad bdtUnidad = CenbdtUnidad.read(conn, idMWh);
            CenBdiUnitConverter bdiConvert = new CenBdiUnitConverter(bdtUnidad.getCodMagnitud(),
                header);
            long codCentral = 0;

            // Centrals are handled in the order the bdi elements return them. A failure in any
            // central jumps to the catch, so the single commit is not reached and the rollback in
            // finally discards the work of every central, including finished ones.
            for (int i = 0; i < listCentrals.size(); i++)
            {
                cmbCentral = (CenCmbCentrals) listCentrals.get(i);
                codCentral = cmbCentral.getNCodCentral();

                listDateRatio = calculateDateCCCentral(conn, bdi, idMWh, header, bdiConvert,
                    codCentral, idCompany);

                // The outcome of each central is written right after it, from the three-slot list
                // calculateDateCCCentral returns.
                showPanelProcess(connProc, listDateRatio, cmbCentral.getSDescripcion());
            }

            // The only commit of calculation work; once it has run, the rollback in finally has
            // nothing pending on this connection.
            conn.commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            try
            {
                // The exception text goes into the process message log; if that write fails too,
                // only the stack trace is printed and the finally block still runs.
                String strMessage = "ERROR Cálculos asociados al Cierre Contable ["
                    + e.getMessage() + "]";
                CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(), strMessage,
                    lIdSecuencialCompany, "CACC", lSequence);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
        finally
        {
            // The FIN message has its own try, so a failed FIN write does not skip the unlock
            // and the rollbacks, which share the following try.
            try
            {
                CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(),
                    "FIN Cálculos asociados al Cierre Contable ", lIdSecuencialCompany , "CACC",
                    lSequence);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                // The process lock is released on every run, whether the calculation finished or
                // failed.
                unlockProceso(header.getUser().getId(), locale);

                // After a failure these rollbacks discard everything done in the transaction,
                // including the deletions made by deleteBeforeDatas.
                if (conn != null)
                {
                    conn.rollback();
                }

                if (connProc != null)
                {
                    connProc.rollback();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Both connections go back to the pool even when a rollback or the unlock threw,
            // because this line sits outside that try.
            dbPool.freeConnection("dbcencom","CenCmbGenerateAccountingRatioEonThread.class", conn);
            dbPool.freeConnection("dbcencom","CenCmbGenerateAccountingRatioEonThread.class", connProc);
            conn = null;
            connProc = null;

        }

        log.trace("FIN THREAD CenCmbCalculateDatasCCThread");
    }

    /**
     * Turns one central's result into a message and writes it with guardarErrorProc. Slot 0 is the
     * accounting ratio date, slot 1 the cut-off date, and slot 2 whether data were generated.
     * Dates are formatted dd/MM/yyyy.
     */
    private void showPanelProcess(Connection connProc, List listDateRatio, String descCentral)
        throws Exception
    {
        String descProces = "";
        Date dateRatio = (Date) listDateRatio.get(0);
        Date fechaCorte = (Date) listDateRatio.get(1);
        boolean generateDatas = ((Boolean) listDateRatio.get(2)).booleanValue();

        // True only when calculateDateCCCentral actually ran the calculation for this central.
        if (generateDatas)
        {
            descProces = "Cálculos asociados al Cierre Contable terminado para " + descCentral + " "
                + CenCmbDate.getDateString(dateRatio, "dd/MM/yyyy") + " con fecha de corte "
                + CenCmbDate.getDateString(fechaCorte, "dd/MM/yyyy");
        }
        else
        {
            // If nothing was generated, both dates present gives the already-generated message; a
            // null ratio date or cut-off date gives the no-ratio-date message.
            if (dateRatio != null && fechaCorte != null)
            {
                descProces = "No se han generado datos para " + descCentral
                    + " y fecha de ratio " + CenCmbDate.getDateString(dateRatio, "dd/MM/yyyy")
                    + " porque ya se ha generado el Ratio Contable";
            }
            else
            {
                descProces = "No se han generado datos para " + descCentral
                    + " por no existir fecha de ratio contable.";
            }
        }

        CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(), descProces,
            lIdSecuencialCompany, "CACC", lSequence);

    }

    /**
     * Releases the register lock named CENCMB_Regularizacion_Anulacion_Masiva for code CACC and
     * the given user id, with messages from GclsRegisterBlockBundle in that locale. It is public
     * and static, so it needs no instance; run calls it from its finally block.
     */
    public static void unlockProceso(long nUserId, Locale locale) throws Exception
    {
        GclsRegisterBlock gcls = new GclsRegisterBlock();

        ResourceBundle bundleLock = ResourceBundle.getBundle(
            "isf.domain.gcls.GclsRegisterBlockBundle", locale);
        gcls.unlockRegister("CENCMB_Regularizacion_Anulacion_Masiva", "CACC", Long
            .toString(nUserId), bundleLock);

    }

    /**
     * Decides whether one central needs closing data and produces it if so. On entry, slot 2 of
     * the list says whether a CON ratio exists; on return it says whether data were generated.
     * Calculation runs only with both dates set and no CON ratio.
     */
    private static List calculateDateCCCentral(Connection conn, CenCmbBdiElements bdi, long idMWh,
        CenRqHeaderData rqHeader, CenBdiUnitConverter bdiConvert, long codCentral, long lIdcompany)
        throws Exception
    {

        boolean calculateDatas = true;
        boolean exitRatioCon = false;
        Date dateRatio = null;
        Date fechaCorte = null;

        // Fixed positions: 0 the CON ratio date, 1 the cut-off date, 2 whether a CON ratio already
        // exists.
        List listDateRatio = getDateRatio(conn, codCentral);

        if (listDateRatio.isEmpty())
        {
            calculateDatas = false;
        }
        else
        {
            dateRatio = (Date) listDateRatio.get(0);
            fechaCorte = (Date) listDateRatio.get(1);
            exitRatioCon = ((Boolean) listDateRatio.get(2)).booleanValue();

            // Example: with no FIR ratio both dates are null, and with a CON ratio already present
            // the cut-off stays null, so in both cases nothing is calculated.
            if (exitRatioCon || dateRatio == null || fechaCorte == null)
            {
                calculateDatas = false;
            }
        }

        if (calculateDatas)
        {
            listDateRatio.set(2, new Boolean(true));
            // Order matters: the month's old rows are deleted on the same connection before new
            // ones are inserted, so a later failure rolls the deletions back as well.
            deleteBeforeDatas(conn, codCentral, dateRatio);

            List listQuerySystem = callQuerySystem(conn, codCentral, dateRatio, rqHeader.getUser()
                .getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(), rqHeader
                .getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(), bdi);

            // Result 0 holds the closing rows, 14 fields each. Result 1 holds one row per central,
            // group and storage element, with fuel type, subtype and fuel at indexes 3 to 5.
            List listConsumosCer = (List) listQuerySystem.get(0);
            List listCenGruElem = (List) listQuerySystem.get(1);

            // Conversion must come before the mix and specific-consumption sums, which add PCS
            // energies of different rows and so need a single unit.
            listConsumosCer = converterUnitCer(listConsumosCer, idMWh, rqHeader, bdiConvert);

            CenCmbCurrentConsumes cmbCurrentCon = new CenCmbCurrentConsumes();
            // This file reads each real row by index: 1 type, 2 subtype, 3 fuel, 4 group, 5 PCS
            // energy, 6 PCI energy, 8 PCS unit, 9 production, 10 estimated production.
            List listConsumosReal = cmbCurrentCon.getCurrentConsumes(conn, bdi, codCentral,
                fechaCorte, rqHeader, lIdcompany);

            listConsumosReal = converterUnitReal(listConsumosReal, idMWh, rqHeader, bdiConvert);

            // calculateMix appends each mix at index 6 of rows inside listCenGruElem itself;
            // decimalAdjustMix then corrects each group's total to 100.
            List listMix = calculateMix(conn, codCentral, listCenGruElem, bdi, fechaCorte,
                lIdcompany, rqHeader, listConsumosCer, listConsumosReal);
            listMix = decimalAdjustMix(listMix, bdi, codCentral);

            // Must run after calculateMix. It appends to the first row of each group, which
            // calculateMix already extended, so the specific consumption lands at index 7, where
            // countableClousingConsume reads it. Swapping the calls would put it at index 6.
            List listCCEE = calculateCCEE(conn, codCentral, listCenGruElem, bdi, fechaCorte,
                lIdcompany, rqHeader, listConsumosCer, listConsumosReal);
            // The closing request writes through rqHeader.getConn(), the calculation connection,
            // so its inserts are committed or rolled back with everything else.
            countableClousingConsume(rqHeader, codCentral, fechaCorte, lIdcompany, listMix,
                listCCEE);
        }
        else
        {
            // Marks the central as not generated, the case showPanelProcess reports as skipped.
            listDateRatio.set(2, new Boolean(false));
        }

        return listDateRatio;
    }

    /**
     * Deletes the accounting rows already stored for the ratio month so the new results replace
     * them. Daily and monthly mix rows go for every date from dateRatio to the month's last day;
     * specific-consumption and delivery rows only where the date equals dateRatio. Nothing is
     * final until run commits.
     */
    private static void deleteBeforeDatas(Connection conn, long codCentral, Date dateRatio)
        throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strWhere = new StringBuffer(100);
        Date lastDay = CenCmbDate.lastDay(dateRatio);
        CencmbMixConsumosContDia cmbMixConDia = null;
        CencmbMixConsumosContable cmbMixCon = null;
        CencmbCceeContable cmbCCEE = null;
        CencmbEntregasContable cmbEntCont = null;

        strWhere.append("COD_CENTRAL = ").append(codCentral);
        // The date text is parsed with the mask YYYY/MM/DD, so getDateString must keep producing
        // that layout. Example: a ratio date on day 1 of a 30-day month selects days 1 to 30.
        strWhere.append(" AND FEC_CONSUMO_MIX BETWEEN TO_DATE('").append(
            CenCmbDate.getDateString(dateRatio));
        strWhere.append("', 'YYYY/MM/DD') AND TO_DATE('").append(CenCmbDate.getDateString(lastDay));
        strWhere.append("', 'YYYY/MM/DD')");

        List listMixConDia = CencmbMixConsumosContDia.search(conn, strWhere.toString(), "");

        for (int i = 0; i < listMixConDia.size(); i++)
        {
            cmbMixConDia = (CencmbMixConsumosContDia) listMixConDia.get(i);
            cmbMixConDia.delete(conn);
        }

        // The same filter serves both mix tables, since both keep their date in FEC_CONSUMO_MIX.
        List listMixCon = CencmbMixConsumosContable.search(conn, strWhere.toString(), "");

        for (int i = 0; i < listMixCon.size(); i++)
        {
            cmbMixCon = (CencmbMixConsumosContable) listMixCon.get(i);
            cmbMixCon.delete(conn);
        }

        // The specific-consumption and delivery filters match the single day dateRatio, not the
        // whole month.
        strWhere = new StringBuffer(100);
        strWhere.append("COD_CENTRAL = ").append(codCentral);
        strWhere.append(" AND FEC_CONSUMO_ESPECIFICO = TO_DATE('").append(
            CenCmbDate.getDateString(dateRatio));
        strWhere.append("', 'YYYY/MM/DD')");

        List listCCEE = CencmbCceeContable.search(conn, strWhere.toString(), "");

        for (int i = 0; i < listCCEE.size(); i++)
        {
            cmbCCEE = (CencmbCceeContable) listCCEE.get(i);
            cmbCCEE.delete(conn);
        }

        strWhere = new StringBuffer(100);
        strWhere.append("COD_CENTRAL = ").append(codCentral);
        strWhere.append(" AND FECHA_ENTREGA_CONTABLE = TO_DATE('").append(
            CenCmbDate.getDateString(dateRatio));
        strWhere.append("', 'YYYY/MM/DD')");

        List listEntCont = CencmbEntregasContable.search(conn, strWhere.toString(), "");

        for (int i = 0; i < listEntCont.size(); i++)
        {
            cmbEntCont = (CencmbEntregasContable) listEntCont.get(i);
            cmbEntCont.delete(conn);
        }

    }

    /**
     * Returns [CON ratio date, cut-off date, CON ratio exists] for a central. The CON date is one
     * month after the central's newest FIR ratio; with no FIR ratio the result is null, null,
     * false. If the central already has a CON ratio on that date the cut-off stays null. Otherwise
     * the cut-off comes from any central's CON ratio on that date, or else from the current date.
     */
    private static List getDateRatio(Connection conn, long codCentral) throws SQLException,
        BusinessRuleException
    {

        Date dateRatioCon = null;
        Date fechaCorte = null;
        StringBuffer strWhere = new StringBuffer(100);
        boolean existRatioCon = false;

        strWhere.append("COD_CENTRAL = ").append(codCentral);
        strWhere.append(" AND COD_TIPO_RATIO = '").append("FIR").append("'");

        // Descending order on FEC_RATIO makes element 0 the newest FIR ratio.
        List listRatiosFir = CencmbRatiosConsumo.search(conn, strWhere.toString(),
            "FEC_RATIO DESC");

        if (!listRatiosFir.isEmpty())
        {
            CencmbRatiosConsumo cmbRatios = (CencmbRatiosConsumo) listRatiosFir.get(0);

            Date dateRatioFir = cmbRatios.getFecRatio();
            dateRatioCon = CenCmbDate.calculaFecha(dateRatioFir, "MEN", 1);

            strWhere = new StringBuffer(100);
            strWhere.append("COD_CENTRAL = ").append(codCentral);
            strWhere.append(" AND COD_TIPO_RATIO = '").append("CON").append("'");
            strWhere.append(" AND FEC_RATIO = TO_DATE('").append(
                CenCmbDate.getDateString(dateRatioCon));
            strWhere.append("', 'YYYY/MM/DD')");

            List listRatiosCon = CencmbRatiosConsumo.search(conn, strWhere.toString(), "");

            // This central has no CON ratio for the month. The search is repeated without the
            // COD_CENTRAL filter, and the first CON ratio returned for that date supplies the
            // cut-off.
            if (listRatiosCon.isEmpty())
            {
                strWhere = new StringBuffer(100);
                strWhere.append(" COD_TIPO_RATIO = '").append("CON").append("'");
                strWhere.append(" AND FEC_RATIO = TO_DATE('").append(
                    CenCmbDate.getDateString(dateRatioCon));
                strWhere.append("', 'YYYY/MM/DD')");

                listRatiosCon = CencmbRatiosConsumo.search(conn, strWhere.toString(), "");

                if (listRatiosCon.isEmpty())
                {

                    // With no CON ratio anywhere for the month, the cut-off starts as today. It
                    // becomes the month's last day only when compareDate returns less than -1 for
                    // that last day against today.
                    fechaCorte = new Date((new java.util.Date()).getTime());

                    if (CenCmbDate.compareDate(CenCmbDate.lastDay(dateRatioCon), fechaCorte) < -1)
                    {
                        fechaCorte = CenCmbDate.lastDay(dateRatioCon);
                    }

                }
                else
                {
                    cmbRatios = (CencmbRatiosConsumo) listRatiosCon.get(0);
                    fechaCorte = cmbRatios.getFechaCorte();
                }
            }
            else
            {
                // The central already has its CON ratio; fechaCorte stays null, which stops
                // calculateDateCCCentral from calculating.
                existRatioCon = true;
            }
        }

        List listReturn = new ArrayList();

        listReturn.add(dateRatioCon);
        listReturn.add(fechaCorte);
        listReturn.add(new Boolean(existRatioCon));

        return listReturn;
    }

    /**
     * Computes one mix percentage per distinct group, type, subtype and fuel in listCenGruElem.
     * Only the first row with a key is used: the rounded percentage is appended to it, and that
     * same row object goes into the result, so the input rows change too. Later rows repeating a
     * key are skipped.
     */
    private static List calculateMix(Connection conn, long idCentral, List listCenGruElem,
        CenCmbBdiElements bdi, Date fechaCorte, long idCompany, CenRqHeaderData rqHeader,
        List listConsumosCer, List listConsumosReal) throws Exception
    {
        long grupo = 0;
        long tipo = 0;
        long subtipo = 0;
        long combustible = 0;
        List listMix = new ArrayList();
        List listData = new ArrayList();
        double porcentajeMix = 0.;
        Log log = Log.getInstance();
        Map hmGrupoTSC = new Hashtable();
        String strKey = "";

        log.trace("Inicio calculateMIX central = " + idCentral);

        for (int i = 0; i < listCenGruElem.size(); i++)
        {
            listData = (List) listCenGruElem.get(i);

            grupo = ((Long) listData.get(1)).longValue();
            tipo = ((Long) listData.get(3)).longValue();
            subtipo = ((Long) listData.get(4)).longValue();
            combustible = ((Long) listData.get(5)).longValue();
            // Example key: group 3, type 1, subtype 2, fuel 0 gives "3;1;2;0"; a second storage
            // element with the same fuel in group 3 repeats it.
            strKey = grupo + ";" + tipo + ";" + subtipo + ";" + combustible;

            if (!hmGrupoTSC.containsKey(strKey))
            {
                hmGrupoTSC.put(strKey, "");

                porcentajeMix = calculateMixGrupoTSC(grupo, tipo, subtipo, combustible,
                    listConsumosReal, listConsumosCer);

                // Rounded to two decimals here; decimalAdjustMix later absorbs the rounding gap of
                // each group.
                porcentajeMix = ComparatorDouble.round(porcentajeMix, 2);

                // Appended after the six fields from callQuerySystem, so the mix sits at index 6.
                listData.add(new Double(porcentajeMix));
                listMix.add(listData);
            }
        }

        log.trace("Fin calculateMIX central = " + idCentral);

        return listMix;
    }

    /**
     * Makes each group's mix percentages add to 100 by moving the whole difference onto the first
     * mix row of that group. Groups follow the bdi order for the central. Example: three rows of
     * 33.33 sum to 99.99, so the first becomes 33.34. A group summing to 0 is left as it is, and
     * rows are changed in place.
     */
    private static List decimalAdjustMix(List listMix, CenCmbBdiElements bdi, long codCentral)
    {
        List listDatas = new ArrayList();
        long grupo = 0;
        double sumaMixGrupo = 0.;
        double mix = 0.;

        List listGrupos = bdi.getGroupsByCentral(codCentral);
        CenCmbGroups cmbGroup = null;

        for (int i = 0; i < listGrupos.size(); i++)
        {
            cmbGroup = (CenCmbGroups) listGrupos.get(i);
            sumaMixGrupo = 0.;

            for (int j = 0; j < listMix.size(); j++)
            {
                listDatas = (List) listMix.get(j);
                grupo = ((Long) listDatas.get(1)).longValue();
                // Index 6 holds the mix appended by calculateMix.
                mix = ((Double) listDatas.get(6)).doubleValue();

                if (cmbGroup.getNCodGrupo() == grupo)
                {
                    sumaMixGrupo += mix;
                }
            }

            // The correction is not limited to rounding: a group summing to 80 gets 20 added to
            // its first row.
            if (sumaMixGrupo > 0 && (sumaMixGrupo - 100) != 0)
            {
                for (int j = 0; j < listMix.size(); j++)
                {
                    listDatas = (List) listMix.get(j);
                    grupo = ((Long) listDatas.get(1)).longValue();
                    mix = ((Double) listDatas.get(6)).doubleValue();

                    if (cmbGroup.getNCodGrupo() == grupo)
                    {
                        mix += (100 - (sumaMixGrupo));
                        mix = ComparatorDouble.round(mix, 2);
                        listDatas.set(6, new Double(mix));

                        listMix.set(j, listDatas);

                        // Only the first row of the group takes the correction; the rest stay as
                        // calculated.
                        break;
                    }
                }
            }
        }

        return listMix;
    }

    /**
     * Returns one group/type/subtype/fuel's share of its group's energy, as a percentage. A
     * subtype of 0 matches any subtype and a fuel of 0 any fuel; otherwise both must be equal. The
     * first matching real row supplies the energy (PCS, or PCI when PCS is 0), production and
     * estimated production.
     */
    private static double calculateMixGrupoTSC(long grupo, long tipo, long subtipo,
        long combustible, List listConsumosReal, List listConsumosCer)
    {
        double porcentajeMix = 0.;
        boolean exitConsReal = false;
        boolean exitConsCer = false;
        long grupoReal = 0;
        long tipoReal = 0;
        long subtipoReal = 0;
        long combustibleReal = 0;
        long grupoCer = 0;
        long tipoCer = 0;
        long subtipoCer = 0;
        long combustibleCer = 0;
        List listDataReal = new ArrayList();
        List listDataCer = new ArrayList();

        double energiaConsComb = 0.;
        double energiaConsCombCer = 0.;
        double energiaConsPCSReal = 0.;
        double energiaConsPCIReal = 0.;
        double energiaConsPCSCer = 0.;
        double energiaConsPCICer = 0.;
        double produccion = 0.;
        double produccionEstimada = 0.;
        double produccionReal = 0.;
        double prodEstimadaReal = 0.;
        double energiaConsumoTotal = 0.;
        double energiaConsumoTotalCer = 0.;

        for (int j = 0; j < listConsumosReal.size(); j++)
        {
            energiaConsComb = 0.;
            energiaConsCombCer = 0.;
            produccion = 0.;
            produccionEstimada = 0.;
            listDataReal = (List) listConsumosReal.get(j);
            grupoReal = ((Long) listDataReal.get(4)).longValue();
            tipoReal = ((Long) listDataReal.get(1)).longValue();
            subtipoReal = ((Long) listDataReal.get(2)).longValue();
            combustibleReal = ((Long) listDataReal.get(3)).longValue();
            energiaConsPCSReal = ((Double) listDataReal.get(5)).doubleValue();
            energiaConsPCIReal = ((Double) listDataReal.get(6)).doubleValue();
            produccionReal = ((Double) listDataReal.get(9)).doubleValue();
            prodEstimadaReal = ((Double) listDataReal.get(10)).doubleValue();

            // Example: a request for group 3, type 1, subtype 0 matches the first real row of
            // group 3 and type 1, whatever its subtype and fuel.
            if (grupo == grupoReal && tipo == tipoReal)
            {
                if (subtipo == 0)
                {
                    exitConsReal = true;
                }
                else if (subtipo == subtipoReal)
                {
                    if (combustible == 0)
                    {
                        exitConsReal = true;
                    }
                    else if (combustible == combustibleReal)
                    {
                        exitConsReal = true;
                    }
                }
            }

            // exitConsReal is not reset per row, but the loop stops at the first match, so it
            // turns true only for the row that matched.
            if (exitConsReal)
            {
                if (energiaConsPCSReal == 0)
                {
                    energiaConsComb = energiaConsPCIReal;
                }
                else
                {
                    energiaConsComb = energiaConsPCSReal;
                }

                produccion = produccionReal;
                produccionEstimada = prodEstimadaReal;
                break;
            }
        }

        if (!exitConsReal || (produccion == 0 && produccionEstimada != 0))
        {
            // Closing rows are consulted when no real row matched or the real row has only
            // estimated production, and there only the PCS energy counts.
            for (int j = 0; j < listConsumosCer.size(); j++)
            {
                // Reset for each row; the loop stops at the first closing row that matches.
                exitConsCer = false;
                listDataCer = (List) listConsumosCer.get(j);

                grupoCer = ((Long) listDataCer.get(2)).longValue();
                tipoCer = ((Long) listDataCer.get(3)).longValue();
                subtipoCer = ((Long) listDataCer.get(4)).longValue();
                combustibleCer = ((Long) listDataCer.get(5)).longValue();
                energiaConsPCSCer = ((Double) listDataCer.get(11)).doubleValue();
                energiaConsPCICer = ((Double) listDataCer.get(9)).doubleValue();

                if (grupo == grupoCer && tipo == tipoCer)
                {
                    if (subtipo == 0)
                    {
                        exitConsCer = true;
                    }
                    else if (subtipo == subtipoCer)
                    {
                        if (combustible == 0)
                        {
                            exitConsCer = true;
                        }
                        else if (combustible == combustibleCer)
                        {
                            exitConsCer = true;
                        }
                    }
                }

                if (exitConsCer)
                {
                    if (energiaConsPCSCer == 0)
                    {
                        energiaConsCombCer = 0;
                    }
                    else
                    {
                        energiaConsCombCer = energiaConsPCSCer;
                    }

                    break;
                }
            }
        }

        // With no real match, production and estimated production are both 0, so the result is 0
        // even when a closing row matched. Closing data only decide the result when a real row
        // matched with zero production and nonzero estimated production.
        if (exitConsReal || exitConsCer)
        {
            // Example: energy 40 against a group total of 160 PCS over the real rows gives 40 *
            // 100 / 160 = 25 percent.
            if (produccion != 0)
            {
                energiaConsumoTotal = getEnergiaConsTotalGrupo(grupo, listConsumosReal);

                if (energiaConsumoTotal == 0)
                {
                    porcentajeMix = 0;
                }
                else
                {
                    porcentajeMix = (energiaConsComb * 100) / energiaConsumoTotal;
                }
            }
            else if (produccion == 0 && produccionEstimada != 0)
            {

                // Example: closing PCS energy 30 against a closing group total of 120 gives 30 *
                // 100 / 120 = 25 percent; a zero total gives 0 instead of dividing.
                energiaConsumoTotalCer = getEnergiaConsTotalGrupoCer(grupo, listConsumosCer);

                if (energiaConsumoTotalCer == 0)
                {
                    porcentajeMix = 0;
                }
                else
                {
                    porcentajeMix = (energiaConsCombCer * 100) / energiaConsumoTotalCer;
                }

            }
            else if (produccion == 0 && produccionEstimada == 0)
            {
                porcentajeMix = 0;
            }
        }

        return porcentajeMix;

    }

    /**
     * Adds the PCS energy at index 5 of every real row of the group, all in MWh after
     * converterUnitReal. A group with no rows gives 0.
     */
    private static double getEnergiaConsTotalGrupo(long grupo, List listConsumosReal)
    {
        double energiaConsTotal = 0.;
        List listData = new ArrayList();
        long grupoReal = 0;

        for (int i = 0; i < listConsumosReal.size(); i++)
        {
            listData = (List) listConsumosReal.get(i);
            grupoReal = ((Long) listData.get(4)).longValue();

            if (grupo == grupoReal)
            {
                energiaConsTotal += ((Double) listData.get(5)).doubleValue();
            }
        }

        return energiaConsTotal;
    }

    /**
     * Adds the PCS energy at index 11 of every closing row of the group, in MWh after
     * converterUnitCer. A group with no closing rows gives 0.
     */
    private static double getEnergiaConsTotalGrupoCer(long grupo, List listConsumosCer)
    {
        double energiaConsTotal = 0.;
        List listData = new ArrayList();
        long grupoCer = 0;

        for (int i = 0; i < listConsumosCer.size(); i++)
        {
            listData = (List) listConsumosCer.get(i);
            grupoCer = ((Long) listData.get(2)).longValue();

            if (grupo == grupoCer)
            {
                energiaConsTotal += ((Double) listData.get(11)).doubleValue();
            }
        }

        return energiaConsTotal;
    }

    /**
     * Computes one specific consumption per distinct group of listCenGruElem. The value, rounded
     * to three decimals, is appended to the group's first row, which then goes into the result, so
     * these rows are shared with the mix list.
     */
    private static List calculateCCEE(Connection conn, long idCentral, List listCenGruElem,
        CenCmbBdiElements bdi, Date fechaCorte, long idCompany, CenRqHeaderData rqHeader,
        List listConsumosCer, List listConsumosReal) throws Exception
    {
        List listCCEE = new ArrayList();
        List listData = new ArrayList();
        long grupo = 0;
        double ccee = 0.;

        Log log = Log.getInstance();
        log.trace("Inicio calculateCCEE central = " + idCentral);

        Map hmGrupo = new Hashtable();

        for (int i = 0; i < listCenGruElem.size(); i++)
        {
            listData = (List) listCenGruElem.get(i);
            grupo = ((Long) listData.get(1)).longValue();

            // Long keys compare by value in the Hashtable, so each group is calculated once.
            if (!hmGrupo.containsKey(new Long(grupo)))
            {
                hmGrupo.put(new Long(grupo), "");

                ccee = calculateCCEEGrupo(grupo, listConsumosReal, listConsumosCer);
                ccee = ComparatorDouble.round(ccee, 3);

                listData.add(new Double(ccee));
                listCCEE.add(listData);
            }
        }
        log.trace("Fin calculateCCEE central = " + idCentral);

        return listCCEE;
    }

    /**
     * Returns one group's specific consumption. With real production, the group's real PCS energy
     * is divided by production, or by production times 1000 when no real row of the group has PCS
     * energy. With only estimated production, closing PCS energy times 100 is divided by
     * produccionCierre.
     */
    private static double calculateCCEEGrupo(long grupo, List listConsumosReal, List listConsumosCer)
    {
        // Production and estimated production come from the first real row of the group, and
        // produccionCierre from index 13 of the first closing row of the group.
        double ccee = 0.;
        boolean exitConsReal = false;
        boolean exitConsCer = false;
        long grupoReal = 0;
        long grupoCer = 0;
        List listDataReal = new ArrayList();
        List listDataCer = new ArrayList();

        double energiaGrupo = 0.;
        double energiaGrupoCer = 0.;
        double produccion = 0.;
        double produccionCierre = 0.;
        double produccionEstimada = 0.;
        double produccionReal = 0.;
        double prodEstimadaReal = 0.;

        for (int j = 0; j < listConsumosReal.size(); j++)
        {
            energiaGrupo = 0.;
            energiaGrupoCer = 0.;
            produccion = 0.;
            produccionEstimada = 0.;
            listDataReal = (List) listConsumosReal.get(j);
            grupoReal = ((Long) listDataReal.get(4)).longValue();
            produccionReal = ((Double) listDataReal.get(9)).doubleValue();
            prodEstimadaReal = ((Double) listDataReal.get(10)).doubleValue();

            if (grupo == grupoReal)
            {
                exitConsReal = true;
                produccion = produccionReal;
                produccionEstimada = prodEstimadaReal;

                break;
            }
        }

        for (int j = 0; j < listConsumosCer.size(); j++)
        {
            exitConsCer = false;
            listDataCer = (List) listConsumosCer.get(j);
            grupoCer = ((Long) listDataCer.get(2)).longValue();

            if (grupo == grupoCer)
            {
                exitConsCer = true;
                produccionCierre = ((Double) listDataCer.get(13)).doubleValue();
                break;
            }
        }

        if (exitConsReal || exitConsCer)
        {
            // Example: group energy 500 and production 250 give 2.0 when the group uses PCS, and
            // 500 / 250000 = 0.002 otherwise.
            if (produccion != 0)
            {
                energiaGrupo = getEnergiaConsTotalGrupo(grupo, listConsumosReal);

                if (getUsePCS(grupo, listConsumosReal))
                {
                    ccee = energiaGrupo / produccion;
                }
                else
                {
                    ccee = (energiaGrupo / (produccion * 1000));
                }
            }
            else if (produccion == 0 && produccionEstimada != 0)
            {
                // Example: closing energy 30 and produccionCierre 600 give 30 * 100 / 600 = 5.0; a
                // produccionCierre of 0 gives 0 instead of dividing.
                energiaGrupoCer = getEnergiaConsTotalGrupoCer(grupo, listConsumosCer);

                if (produccionCierre == 0)
                {
                    ccee = 0;
                }
                else
                {
                    ccee = (energiaGrupoCer * 100) / produccionCierre;
                }
            }
            else if (produccion == 0 && produccionEstimada == 0)
            {
                ccee = 0;
            }

        }

        return ccee;
    }

    /**
     * True when any real row of the group has nonzero PCS energy; every row is scanned without
     * stopping, so one such row is enough.
     */
    private static boolean getUsePCS(long grupo, List listConsumosReal)
    {
        boolean usePCS = false;
        long grupoReal = 0;
        double energiaConsPCSReal = 0.;
        List listDataReal = new ArrayList();

        for (int j = 0; j < listConsumosReal.size(); j++)
        {
            listDataReal = (List) listConsumosReal.get(j);
            grupoReal = ((Long) listDataReal.get(4)).longValue();
            energiaConsPCSReal = ((Double) listDataReal.get(5)).doubleValue();

            if (grupo == grupoReal)
            {
                if (energiaConsPCSReal != 0)
                {
                    usePCS = true;
                }
            }
        }

        return usePCS;
    }

    /* Convierte a la unidad idMWh la energía PCS de los consumos reales */

    public static List converterUnitReal(List listConsumosReal, long idMWh,
        CenRqHeaderData rqHeader, CenBdiUnitConverter bdiConvert)
    {
        List listDatas = new ArrayList();
        double energiaConsPCS = 0;
        long codUnidadPCS = 0;
        double newEnergia = 0;

        // Each row changes in place: the energy at index 5 and its unit at index 8 are replaced
        // together, so the stored unit matches the stored value.
        for (int i = 0; i < listConsumosReal.size(); i++)
        {
            listDatas = (List) listConsumosReal.get(i);
            energiaConsPCS = ((Double) listDatas.get(5)).doubleValue();
            codUnidadPCS = ((Long) listDatas.get(8)).longValue();

            // Example: a row already in idMWh, or with PCS 0, keeps its value and unit; any other
            // row gets convertValue(energy, its unit, idMWh).
            if (energiaConsPCS != 0 && idMWh != codUnidadPCS)
            {
                newEnergia = bdiConvert.convertValue(energiaConsPCS, codUnidadPCS, idMWh);

                listDatas.set(5, new Double(newEnergia));
                listDatas.set(8, new Long(idMWh));

                listConsumosReal.set(i, listDatas);
            }
        }

        return listConsumosReal;
    }

    /* Convierte a la unidad idMWh la energía PCS de los consumos de cierre */

    public static List converterUnitCer(List listConsumosCer, long idMWh, CenRqHeaderData rqHeader,
        CenBdiUnitConverter bdiConvert)
    {
        List listDatas = new ArrayList();
        double energiaConsPCS = 0;
        long codUnidadPCS = 0;
        double newEnergia = 0;

        // Same conversion for closing rows, which keep PCS energy at index 11 and its unit at
        // index 12; zero energy or rows already in idMWh are left as they are.
        for (int i = 0; i < listConsumosCer.size(); i++)
        {
            listDatas = (List) listConsumosCer.get(i);
            energiaConsPCS = ((Double) listDatas.get(11)).doubleValue();
            codUnidadPCS = ((Long) listDatas.get(12)).longValue();

            if (energiaConsPCS != 0 && idMWh != codUnidadPCS)
            {
                newEnergia = bdiConvert.convertValue(energiaConsPCS, codUnidadPCS, idMWh);

                listDatas.set(11, new Double(newEnergia));
                listDatas.set(12, new Long(idMWh));

                listConsumosCer.set(i, listDatas);
            }
        }

        return listConsumosCer;
    }

    /**
     * Packs the mix and specific-consumption results into a request document and runs
     * CenCmbCountableClosingConsume with it. Record dates are the first day of the cut-off month,
     * while the fecha element carries the cut-off date itself in java.sql.Date text form,
     * yyyy-mm-dd.
     */
    private static void countableClousingConsume(CenRqHeaderData rqHeader, long codCentral,
        Date fechaCorte, long codEmpresa, List listMix, List listCCEE) throws Exception
    {

        Log log = Log.getInstance();
        List listDatas = new ArrayList();
        long grupo = 0;
        long tipo = 0;
        long subtipo = 0;
        long combustible = 0;
        double mix = 0.;
        double ccee = 0.;
        // Example: a cut-off on day 31 of a month gives day 1 of that same month for every mix,
        // specific-consumption and delivery date.
        Date fecCierre = CenCmbDate.firstDay(fechaCorte);
        Map hmTSCCentral = new Hashtable();
        String strKey = "";

        log.trace("START countableClousingConsume");

        Method method = new Method();
        method.setMethodName("CenCmbCalculateDatasCC.countableClousingConsume");
        Session session = new Session(rqHeader.getUser(), rqHeader.getCountry(), rqHeader
            .getLanguage(), rqHeader.getProfile(), method);
        DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
        Document document = documentFactoryDOMImpl.createNewDocument(session);
        document.createElement("content");
        Node myNode = DOMHelper.getNodeByKey(document, "content");

        // The content node carries the user, language, country and method from rqHeader, plus a
        // fixed sessionId and authorityId of 1.
        DOMHelper.insertNewAttribute((Element) myNode, "user", Long.toString(rqHeader.getUser()
            .getId()));
        DOMHelper.insertNewAttribute((Element) myNode, "userName", rqHeader.getUser().getName());
        DOMHelper.insertNewAttribute((Element) myNode, "language", rqHeader.getLanguage()
            .getLanguageCode());
        DOMHelper.insertNewAttribute((Element) myNode, "country", rqHeader.getCountry()
            .getCountryCode());
        DOMHelper.insertNewAttribute((Element) myNode, "method", method.getMethodName());
        DOMHelper.insertNewAttribute((Element) myNode, "sessionId", "1");
        DOMHelper.insertNewAttribute((Element) myNode, "authorityId", "1");
        DOMHelper.insertNewChildElementEscaped((Element) myNode, "cod_central", String
            .valueOf(codCentral));
        DOMHelper.insertNewChildElementEscaped((Element) myNode, "fecha", String.valueOf(fechaCorte));
        DOMHelper.insertNewChildElementEscaped((Element) myNode, "cod_empresa", String
            .valueOf(codEmpresa));
        DOMHelper.insertNewChildElementEscaped((Element) myNode, "calculateConsumes", "1");

        Node consMixList = DOMHelper.insertNewChildElementEscaped((Element) myNode,
            "consumesMixList", null);

        for (int i = 0; i < listMix.size(); i++)
        {
            listDatas = (List) listMix.get(i);

            grupo = ((Long) listDatas.get(1)).longValue();
            tipo = ((Long) listDatas.get(3)).longValue();
            subtipo = ((Long) listDatas.get(4)).longValue();
            combustible = ((Long) listDatas.get(5)).longValue();
            mix = ((Double) listDatas.get(6)).doubleValue();

            Node consMix = DOMHelper.insertNewChildElementEscaped((Element) consMixList,
                "consumeMix", null);
            // Id and optimistic-lock elements are sent empty.
            DOMHelper.insertNewChildElementEscaped((Element) consMix, "n_mix_consumos_contable",
                null);
            DOMHelper.insertNewChildElementEscaped((Element) consMix, "optimist_lock", null);
            DOMHelper
                .insertNewChildElementEscaped((Element) consMix, "central", String
                    .valueOf(codCentral));
            DOMHelper.insertNewChildElementEscaped((Element) consMix, "grupo", String
                .valueOf(grupo));
            DOMHelper.insertNewChildElementEscaped((Element) consMix, "tipo_combustible", String
                .valueOf(tipo));
            DOMHelper.insertNewChildElementEscaped((Element) consMix, "subtipo_combustible", String
                .valueOf(subtipo));

            // A fuel of 0, meaning any fuel in the matching above, is sent as an empty element,
            // not as the text 0.
            if (combustible == 0)
            {
                DOMHelper.insertNewChildElementEscaped((Element) consMix, "combustible", null);
            }
            else
            {
                DOMHelper.insertNewChildElementEscaped((Element) consMix, "combustible", String
                    .valueOf(combustible));
            }

            DOMHelper.insertNewChildElementEscaped((Element) consMix, "fec_hor_consumo_mix",
                String.valueOf(fecCierre));
            DOMHelper.insertNewChildElementEscaped((Element) consMix, "porcentaje", String
                .valueOf(mix));
        }

        Node consCCEEList = DOMHelper.insertNewChildElementEscaped((Element) myNode,
            "consumesCCEEList", null);

        // Each listCCEE row holds the group at index 1 and the specific consumption at index 7,
        // after the mix at index 6.
        for (int i = 0; i < listCCEE.size(); i++)
        {
            listDatas = (List) listCCEE.get(i);

            grupo = ((Long) listDatas.get(1)).longValue();
            ccee = ((Double) listDatas.get(7)).doubleValue();

            Node consCCEE = DOMHelper.insertNewChildElementEscaped((Element) consCCEEList,
                "consumeCCEE", null);

            DOMHelper.insertNewChildElementEscaped((Element) consCCEE, "n_ccee_contable", null);
            DOMHelper.insertNewChildElementEscaped((Element) consCCEE, "optimist_lock", null);
            DOMHelper
                .insertNewChildElementEscaped((Element) consCCEE, "central", String
                    .valueOf(codCentral));
            DOMHelper.insertNewChildElementEscaped((Element) consCCEE, "grupo", String
                .valueOf(grupo));
            DOMHelper.insertNewChildElementEscaped((Element) consCCEE, "fec_hor_consumo_especifico",
                String.valueOf(fecCierre));
            DOMHelper.insertNewChildElementEscaped((Element) consCCEE, "consumo_especifico", String
                .valueOf(ccee));

        }

        // These lists are sent empty; this process supplies only mix, specific-consumption and
        // delivery data.
        DOMHelper.insertNewChildElementEscaped((Element) myNode, "consumesNoAutList", null);
        DOMHelper.insertNewChildElementEscaped((Element) myNode, "consumesNoAutListDialy", null);
        DOMHelper.insertNewChildElementEscaped((Element) myNode, "repartosList", null);

        Node consDeliveryList = DOMHelper.insertNewChildElementEscaped((Element) myNode,
            "deliveriesList", null);

        // Deliveries come from the mix rows, one per distinct type/subtype/fuel of the central
        // regardless of group. Example: groups 1 and 2 both with key 1;2;0 give one delivery.
        for (int i = 0; i < listMix.size(); i++)
        {
            listDatas = (List) listMix.get(i);

            tipo = ((Long) listDatas.get(3)).longValue();
            subtipo = ((Long) listDatas.get(4)).longValue();
            combustible = ((Long) listDatas.get(5)).longValue();

            strKey = tipo + ";" + subtipo + ";" + combustible;

            if (!hmTSCCentral.containsKey(strKey))
            {
                hmTSCCentral.put(strKey, "");

                Node delivery = DOMHelper.insertNewChildElementEscaped((Element) consDeliveryList,
                    "delivery", null);
                DOMHelper
                    .insertNewChildElementEscaped((Element) delivery, "central", String
                        .valueOf(codCentral));
                DOMHelper.insertNewChildElementEscaped((Element) delivery, "tipo_combustible",
                    String.valueOf(tipo));
                DOMHelper.insertNewChildElementEscaped((Element) delivery, "subtipo_combustible",
                    String.valueOf(subtipo));

                if (combustible == 0)
                {
                    DOMHelper.insertNewChildElementEscaped((Element) delivery, "combustible", null);
                }
                else
                {
                    DOMHelper.insertNewChildElementEscaped((Element) delivery, "combustible", String
                        .valueOf(combustible));
                }

                DOMHelper.insertNewChildElementEscaped((Element) delivery,
                    "fec_entrega_contable", String.valueOf(fecCierre));
            }
        }

        CountableClosingConsumeRequestDOMImpl request = new CountableClosingConsumeRequestDOMImpl(
            document);
        CenCmbCountableClosingConsume countableCC = new CenCmbCountableClosingConsume();

        // countableCC receives rqHeader.getConn(), the calculation connection set in run, so its
        // writes share that transaction.
        countableCC.countableCC(rqHeader.getConn(), request, rqHeader.getErrBundle(), true);

        log.trace("End countableClousingConsume");
    }

    /**
     * Runs the query-system method CENCMB_MET_COUNTABLE_CLOSING for one central and returns
     * [closing rows, group storage rows]. vArguments holds one inner list per query, in query
     * order. Both lists come back empty when the system returns no results.
     */
    private static List callQuerySystem(Connection conn, long codCentral, Date dateRatio,
        long userId, String userName, long idProfile, String languageCode, String countryCode,
        CenCmbBdiElements bdi) throws SQLException, InvalidRequest
    {

        Log log = Log.getInstance();
        log.trace("START CenCmbCalculateDatasCC.callQuerySystem");

        ResultSet rs = null;
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();
        // The method name selects the stored query definitions; the two argument lists below must
        // match them in number and order.
        String sMethodName = "CENCMB_MET_COUNTABLE_CLOSING";
        CenCmbStorageElements cmbStorElem = null;

        List listConsumosCer = new ArrayList();
        List listCenGruElem = new ArrayList();

        // Se inicializa el GCQSQuerySystem
        GcqsQuerySystem querySystem = null;
        try
        {
            /* Se crea el Vector con los argumentos del método para todos los registros */

            List vArgumentosQuery1 = new Vector(3);

            // calculaFecha with MEN and -1 steps back by the unit getDateRatio stepped forward
            // from the FIR date, so the first query is given that earlier month with code FIR.
            Date dateAux = CenCmbDate.calculaFecha(dateRatio, "MEN", -1);

            vArgumentosQuery1.add(CenCmbDate.getDateString(dateAux));
            vArgumentosQuery1.add(String.valueOf(codCentral));
            vArgumentosQuery1.add("FIR");
            vArguments.add(vArgumentosQuery1);

            List vArgumentosQuery2 = new Vector(1);
            vArgumentosQuery2.add(String.valueOf(codCentral));
            vArguments.add(vArgumentosQuery2);

            // Se inicializa el GCQSQuerySystem
            querySystem = new GcqsQuerySystem(sMethodName, // MethodName
                vArguments, // vArguments
                userId, // nUserId
                userName, // sUserName
                idProfile, // nProfileId
                languageCode, // sLanguageCode
                countryCode // sCountryCode
            );
            querySystem.setConnection(conn);
            // Se ejecuta el método
            querySystem.execute();
            // Se obtienen los resultados

            vResuls = querySystem.getResults();

            if (!vResuls.isEmpty())
            {
                // Each result is a Vector whose element 1 is the ResultSet; result 0 answers the
                // first argument list and result 1 the second.
                rs = (ResultSet) ((Vector) vResuls.get(0)).get(1);

                if (rs != null)
                {
                    while (rs.next())
                    {
                        List listData = new ArrayList();

                        // This field order fixes the closing-row indexes used elsewhere: group 2,
                        // type 3, subtype 4, fuel 5, PCI 9, PCS 11, PCS unit 12, produccion cierre
                        // 13.
                        listData.add(new Long(rs.getLong("N_RATIOS_CONSUMO")));
                        listData.add(new Long(rs.getLong("COD_CENTRAL")));
                        listData.add(new Long(rs.getLong("COD_GRUPO")));
                        listData.add(new Long(rs.getLong("TIPO_COMB")));
                        listData.add(new Long(rs.getLong("SUBTIPO_COMB")));
                        listData.add(new Long(rs.getLong("COMB")));
                        listData.add(rs.getDate("FECHA"));
                        listData.add(new Double(rs.getDouble("CANTIDAD_TOTAL_CONSUMO")));
                        listData.add(new Double(rs.getDouble("PRODUCCION")));
                        listData.add(new Double(rs.getDouble("ENERGIA_CONSUMO_PCI")));
                        listData.add(new Long(rs.getLong("COD_UNIDAD_PCI")));
                        listData.add(new Double(rs.getDouble("ENERGIA_CONSUMO_PCS")));
                        listData.add(new Long(rs.getLong("COD_UNIDAD_PCS")));
                        listData.add(new Double(rs.getDouble("PRODUCCION_CIERRE")));

                        listConsumosCer.add(listData);
                    }
                }

                rs = (ResultSet) ((Vector) vResuls.get(1)).get(1);

                if (rs != null)
                {
                    while (rs.next())
                    {
                        List listData = new ArrayList();

                        listData.add(new Long(rs.getLong("COD_CENTRAL")));
                        listData.add(new Long(rs.getLong("COD_GRUPO")));
                        listData.add(new Long(rs.getLong("COD_ELEM_ALMAC")));
                        // Fuel type, subtype and fuel come from the bdi storage element of each
                        // row, not from the result set, giving rows of central, group, element,
                        // type, subtype, fuel.
                        cmbStorElem = bdi.getStorageElement(rs.getLong("COD_ELEM_ALMAC"));

                        listData.add(new Long(cmbStorElem.getNTipoCombustible()));
                        listData.add(new Long(cmbStorElem.getNSubtipoCombustible()));
                        listData.add(new Long(cmbStorElem.getNCombustible()));

                        listCenGruElem.add(listData);
                    }
                }
            }
        }
        catch (GcqsQuerySystemException e)
        {
            // A query-system failure is logged and raised as an SQLException, so the deletions
            // made by deleteBeforeDatas are rolled back with the rest of the run.
            log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
            throw new SQLException("Error: " + e.getErrorCode() + " " + e.getDescription());
        }
        finally
        {
            // Cerramos los recursos
            rs = null;
            // closeStatements runs in finally so the statements behind both ResultSets are closed
            // whether reading succeeded or threw; the rows were already copied into lists.
            if (querySystem != null)
            {
                querySystem.closeStatements();
                querySystem = null;
            }
        }

        List listReturn = new ArrayList();
        listReturn.add(listConsumosCer);
        listReturn.add(listCenGruElem);

        log.trace("END CenCmbCalculateDatasCC.callQuerySystem");

        return listReturn;
    }

}
