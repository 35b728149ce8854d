package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Assigns measures to calculation work and runs the calculation in batches:
 * builds the selection criteria for each measure, calls the calculation in
 * chunks, commits when needed and reports the errors collected along the way.
 */
@SuppressWarnings("unchecked")
public class CenBdiAssignForToMeasurementHelper
    {
     /**
      * Calculate the measurement.
    */
    public static void calculateMeasure(CenRqHeaderData header,
                                        final List lstData,
                                        final CenBdiCalculateMeasureData calculateMeasureData)
                     throws BusinessRuleException
        {
        boolean bByCode = false;
        BusinessRuleException eException = null; 
        Log logInstance = Log.getInstance();
        StringBuffer sbWhere = null;
        String fecD = null,
               fecH = null,
               seqPte = null;
        boolean bOnline = false,
                bDoCommits = false;
        CenBdmDoneCalculatedData doneCalculatedData = null;
        int iTempNumMedAttr = 0;
        // This pattern must match the 'yyyy-mm-dd hh24:mi:ss' mask used in TO_DATE, and HH is the
        // 24-hour field. A new formatter is made per call because SimpleDateFormat is not
        // thread-safe.
        DateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed = null;
        CenBdiAssignForToMeasurementData assignForToMeasurementData = null;        
        CenBdiBeDoneCalculationData beDoneCalculationData = null;
        List lstMedicionesAttrMed = null,
             lstMedicionesAttrMedValid = null,
             lstDoneCalculated = null,
             lstTempSublistMeasureRecal = null,
             lstCalculated = null,
             lstMaxNumPeriodsExceededExceptions = null;
        CenBdmFillAuxTableReturnData returnData = null;
        try
            {
            bOnline = calculateMeasureData.getOnline();
            bDoCommits = calculateMeasureData.getDoCommits();
            doneCalculatedData = calculateMeasureData.getDoneCalculatedData();
            CenBdmMeaCalcAttrsHelper attrsHelper = new CenBdmMeaCalcAttrsHelper(header);
            String szGCteBatchRecalculationType = CenBdiShared.getTypeBatchRecalculation();
            String szRcpExcelCalcOrigin = CenBdiRefCodParamHelper.getRefCodeParam(header, 2321L);
            long lNumberOfRecalculationsToCommit = CenBdiShared.getBdmNumberOfRecalculationsToCommit();
            lstMaxNumPeriodsExceededExceptions = new ArrayList();
            for (int i = 0; i < lstData.size(); i++)
                {
                assignForToMeasurementData = (CenBdiAssignForToMeasurementData) lstData.get(i);
                try
                    {
                    // Crear la consulta...
                    if (assignForToMeasurementData.getMeasureCode() == 0)
                        {
                        seqPte = assignForToMeasurementData.getSequencePte();
                        // Selecting by sequence needs a sequence, so its absence is a business
                        // error with code 100.
                        if (seqPte == null)
                            {
                            Object [] errores = {((CenBdiResourceBundle) header.getErrBundle()).getString("SearchSequence")};
                            throw new BusinessRuleException((((CenBdiResourceBundle) header.getErrBundle()).getString
                                                            ("ConceptIsEmptyInWorkClass", errores)), 100L);
                            }
                        bByCode = false;
                        sbWhere = new StringBuffer();
                        sbWhere.append("COD_ATTR IN (");
                        sbWhere.append(attrsHelper.getCalAttrCodesAsString());
                        sbWhere.append(") AND SUBSTR(VALOR, 0, 5) = '");
                        // Escape quotes so the sequence cannot alter the SQL text
                        sbWhere.append(seqPte.replace("'", "''"));
                        // Measures whose recalculation type is the batch type, or whose origin
                        // equals reference parameter 2321, are left out. The origin is appended
                        // without quotes, so the parameter must be numeric text.
                        sbWhere.append("' AND NOT EXISTS (");
                        sbWhere.append("SELECT 1 FROM CENBDM_MEDIDAS M WHERE M.COD_MEDIDA = ");
                        sbWhere.append("CENBDM_MEDICIONES_ATTR_MED.COD_MEDIDA AND (M.COD_TIPO_RECALCULO = '");
                        sbWhere.append(szGCteBatchRecalculationType);
                        sbWhere.append("' OR M.COD_ORIGEN = ");
                        sbWhere.append(szRcpExcelCalcOrigin);
                        // Rows are ordered by the greatest depth at which their measure is reached
                        // in CENBDM_MEDIDAS_DISP. The walk starts from the measures that have rows
                        // for this sequence and follows COD_MEDIDA_DISP to COD_MEDIDA_CALC, so a
                        // measure is handled after the ones it is reached from.
                        sbWhere.append(")) ORDER BY (SELECT NIVEL FROM ( ");
                        sbWhere.append("SELECT COD_MEDIDA_DISP, MAX(LEVEL) AS NIVEL FROM CENBDM_MEDIDAS_DISP ");
                        sbWhere.append("START WITH COD_MEDIDA_DISP IN ( ");
                        sbWhere.append("SELECT DISTINCT COD_MEDIDA ");
                        sbWhere.append("FROM CENBDM_MEDICIONES_ATTR_MED WHERE COD_ATTR IN (");
                        sbWhere.append(attrsHelper.getCalAttrCodesAsString());
                        sbWhere.append(" ) AND  SUBSTR(VALOR, 0, 5) = '");
                        sbWhere.append(seqPte.replace("'", "''"));
                        sbWhere.append("' ) CONNECT BY COD_MEDIDA_DISP = PRIOR COD_MEDIDA_CALC ");
                        sbWhere.append("GROUP BY COD_MEDIDA_DISP )");
                        sbWhere.append("WHERE COD_MEDIDA_DISP = COD_MEDIDA)");
                        }
                    else
                        {
                        bByCode = true;
                        fecD = dtFormat.format(assignForToMeasurementData.getFechaDesde());
                        fecH = dtFormat.format(assignForToMeasurementData.getFechaHasta());
                        sbWhere = new StringBuffer();
                        sbWhere.append("COD_ATTR IN (");
                        sbWhere.append(attrsHelper.getCalAttrCodesAsString());
                        sbWhere.append(") AND COD_MEDIDA = ");
                        sbWhere.append(assignForToMeasurementData.getMeasureCode());
                        // The range is half-open: rows from the start date are included and rows
                        // at the end date are not.
                        sbWhere.append(" AND FECHA_DESDE >= TO_DATE('");
                        sbWhere.append(fecD);
                        sbWhere.append("', 'yyyy-mm-dd hh24:mi:ss') AND FECHA_DESDE < TO_DATE('");
                        sbWhere.append(fecH);
                        sbWhere.append("', 'yyyy-mm-dd hh24:mi:ss')");
                        if (!assignForToMeasurementData.getSequencePteIsNull())
                            {
                            seqPte = assignForToMeasurementData.getSequencePte();
                            sbWhere.append(" AND SUBSTR(VALOR, 0, 5) = '");
                            sbWhere.append(seqPte == null ? null : seqPte.replace("'", "''"));
                            sbWhere.append("'");
                            }
                        sbWhere.append(" AND NOT EXISTS (SELECT 1 FROM CENBDM_MEDIDAS M WHERE M.COD_MEDIDA = ");
                        sbWhere.append("CENBDM_MEDICIONES_ATTR_MED.COD_MEDIDA AND (M.COD_TIPO_RECALCULO = '");
                        sbWhere.append(szGCteBatchRecalculationType);
                        sbWhere.append("' OR M.COD_ORIGEN = ");
                        sbWhere.append(szRcpExcelCalcOrigin);
                        sbWhere.append(")) ");
                        }
                    lstMedicionesAttrMed = CenbdmMedicionesAttrMed.search(header.getConn(), sbWhere.toString(), null);
                    // Validar la lista de valores de CAL
                    if (!lstMedicionesAttrMed.isEmpty())
                        {
                        iTempNumMedAttr = lstMedicionesAttrMed.size();
                        lstMedicionesAttrMedValid = new ArrayList();
                        for (int j = 0; j < lstMedicionesAttrMed.size(); j++)
                            {
                            pCenbdmMedicionesAttrMed = (CenbdmMedicionesAttrMed) lstMedicionesAttrMed.get(j);
                            if (attrsHelper.validateValue(pCenbdmMedicionesAttrMed.getValor(), bByCode, seqPte))
                                lstMedicionesAttrMedValid.add(pCenbdmMedicionesAttrMed);
                            }
                        // Only rows that pass validateValue are counted and calculated. The
                        // earlier count of all rows is overwritten here.
                        iTempNumMedAttr = lstMedicionesAttrMedValid.size();
                        // Realizar el llamado al método manejador de FILL_AUX_TABLE
                        if (((lNumberOfRecalculationsToCommit <= 0) || (!bDoCommits)))
                            lNumberOfRecalculationsToCommit = iTempNumMedAttr;
                        // Each chunk ends with a commit when commits are on. For example, 10 valid
                        // rows with a chunk size of 4 give chunks 0-3, 4-7 and 8-9. With no valid
                        // rows the loop does not run.
                        for (int j = 0; j < iTempNumMedAttr; j = (int) (j + lNumberOfRecalculationsToCommit))
                            {
                            // Solicitar una sublista de datos
                            if ((j+lNumberOfRecalculationsToCommit) >= iTempNumMedAttr)
                                lstTempSublistMeasureRecal = new ArrayList(lstMedicionesAttrMedValid.subList(j, iTempNumMedAttr));
                            else
                                lstTempSublistMeasureRecal = new ArrayList(lstMedicionesAttrMedValid.subList(j, j+((int) lNumberOfRecalculationsToCommit)));
                            CenBdmFillAuxTableData fillAuxTableData = new CenBdmFillAuxTableData();
                            fillAuxTableData.setOnLine(bOnline);
                            fillAuxTableData.setDoCommits(bDoCommits);
                            returnData = fillAuxTable(header, lstTempSublistMeasureRecal, fillAuxTableData);
                            lstCalculated = returnData.getCalculated();
                            // Max-period exceptions are collected across all chunks and measures
                            // and reported once, after the loop.
                            lstMaxNumPeriodsExceededExceptions.addAll(returnData.getMaxNumPeriodsExceededExceptions());
                            // Marcar como calculadas las medidas recalculadas
                            lstDoneCalculated = new ArrayList();
                            // Only the rows that fillAuxTable returns as calculated are marked as
                            // done, using the CAL attribute value.
                            for (int k = 0; k < lstCalculated.size(); k++)
                                {
                                pCenbdmMedicionesAttrMed = (CenbdmMedicionesAttrMed) lstCalculated.get(k);
                                beDoneCalculationData = new CenBdiBeDoneCalculationData(null);
                                beDoneCalculationData.setAtributeCode(pCenbdmMedicionesAttrMed.getCodAttr());
                                beDoneCalculationData.setMeasureCode(pCenbdmMedicionesAttrMed.getCodMedida());
                                beDoneCalculationData.setValor(attrsHelper.getRcpValorAttrCAL());
                                beDoneCalculationData.setFechaDesde(new Timestamp(pCenbdmMedicionesAttrMed.getFechaDesde().getTime()));
                                beDoneCalculationData.setFechaHasta(new Timestamp(pCenbdmMedicionesAttrMed.getFechaHasta().getTime()));
                                lstDoneCalculated.add(beDoneCalculationData);
                                }
                            doneCalculated(header, lstDoneCalculated, doneCalculatedData);
                            // A commit after each chunk keeps earlier chunks even if a later chunk
                            // or measure fails.
                            if (bDoCommits)
                                {
                                header.getConn().commit();
                                logInstance.detail("commit");
                                }
                            }
                        }
                    }
                catch (BusinessRuleException bex)
                    {
                    // A failing measure does not stop the others. Online, only the last error is
                    // kept and thrown after the loop; in batch, each error is logged.
                    if (bOnline)
                        eException = bex;
                    else
                        CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error calculo medida " + assignForToMeasurementData.getMeasureCode(), bex));
                    }
                catch(Exception e)
                    {                    
                    if (bOnline)
                        eException = Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                                        "ErrorWhileExecutingMethod",
                                                                                        ((CenBdiResourceBundle) header.getErrBundle()).getString("ErrorWhileExecutingMethod"));
                    else
                        CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("Error calculo medida " + assignForToMeasurementData.getMeasureCode(), e));
                    }
                }
            // Actualizar el flag de calculado en el archivo de envio
            updateCalculatedFlagInSendFile(header, attrsHelper);
            }
        // Manejo general de excepciones
        catch(SQLException e)
            {
            Object [] errores = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                     "ErrorWhileOperatingDatabase",
                                                                     ((CenBdiResourceBundle) header.getErrBundle()).getString("ErrorWhileOperatingDatabase", errores));
            }
        // A kept online error is thrown before the max-period check, so the max-period list is not
        // reported in that case.
        if (bOnline && eException != null)
            throw eException;
        // Validar las excepciones en periodos maximos
        if (!lstMaxNumPeriodsExceededExceptions.isEmpty())
            {
            Object [] errArg = {CenBdiMaxNumPeriodsExceededException.toString(lstMaxNumPeriodsExceededExceptions)};
            String szKey = "MaximumNumberPeriodExceededList";
            String szMessage = ((CenBdiResourceBundle) header.getErrBundle()).getString(szKey, errArg);
            // Online, exceeding the maximum number of periods is an error. In batch it is only a
            // warning.
            if (bOnline)
                throw new CenBusinessRuleException(100, szKey, szMessage);
            else
                logInstance.warning(szMessage);
            }
        }

    /**
     * Sets the given error bundle on the header and fills the auxiliary table
     * for the given measurements.
     *
     * @return the list of calculated measurements.
     */
    public static List fillAuxTable(CenRqHeaderData header,
                                    final List lstData,
                                    final ResourceBundle errorBundle,
                                    boolean onLine)
                     throws BusinessRuleException
        {
        CenBdmFillAuxTableData fillAuxTableData = new CenBdmFillAuxTableData();
        fillAuxTableData.setOnLine(onLine);
        // The bundle stays set on the caller's header after this call.
        header.setErrBundle(errorBundle);
        // Only the calculated list is returned, and the max-period exceptions are not passed back.
        // Commits are not enabled by this overload.
        return fillAuxTable(header, lstData, fillAuxTableData).getCalculated();
    }
}
