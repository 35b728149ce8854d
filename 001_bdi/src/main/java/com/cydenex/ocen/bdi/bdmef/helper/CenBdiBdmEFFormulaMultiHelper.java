package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdmValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Replaces the multi-measure functions in a formula expression with their computed values, one
 * function type at a time.
 */
public class CenBdiBdmEFFormulaMultiHelper {
    private static final int _INITIAL_SIZE     = 10;
    private static final String _NULL_STRING   = "null";
    private static final String _CLOSE_BRACE   = ")";

    public CenBdiBdmEFFormulaMultiHelper() {

    }

  /**
   * String overridden method.
   * @return String
   */
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Read measures for multiple dependencies.
   * @param pData form data
   * @param vecExpression input and output expression
   * @param booCorr Correction value
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @return number of samples
   */
  public static Long readMeasuresMultiDepend(CenBdiBdmEFFormData pData,
                                             List vecExpression,
                                             boolean booCorr) throws SQLException, CenBusinessRuleException {
    int nSize = 0;
    List vecMeaDep = null;
    Hashtable hashData = null;
    Hashtable hashStructure = null;
    Hashtable hashListData = null;
    List vecValCodes = null;
    long loNumPer = 0;
    Long loSamples = null;
    String strExpr = null;
    List vecSamples = new Vector(_INITIAL_SIZE);

    vecMeaDep = pData.getListMeaDep();
    hashData = pData.getHashData();
    hashListData = pData.getListData();
    vecValCodes = pData.getListValCodes();
    // Without a period count, zero periods are passed on to the average and accumulation
    // calculations.
    if (pData.getNumPeriods() != null)
      loNumPer = pData.getNumPeriods().longValue();

    if(vecMeaDep != null)
      nSize = vecMeaDep.size();

    // Element 0 of vecExpression is both the input expression and, after line 98, the rewritten
    // output.
    strExpr = (String)vecExpression.get(0);
    // Dependencies are checked against the original text, before any call has been replaced by a
    // number.
    CenBdiBdmEFFormulaHelper.validateDependecesInExpression(pData.getIdMeasure(), strExpr, vecMeaDep);

    // process average
    hashStructure = obtainExpressionStructure(CenBdiBdmEFShared.getEvaluatorMultipleAve(), strExpr,
                                              CenBdiBdmEFShared.getEvaluatorParameter());
    strExpr = updateExpressionWithValue(hashStructure, strExpr, CenBdiBdmEFShared.getEvaluatorMultipleAve(), hashListData,
                                        vecValCodes, vecSamples, loNumPer, booCorr );

    // process accumulation
    hashStructure = obtainExpressionStructure(CenBdiBdmEFShared.getEvaluatorMultipleAccum(), strExpr,
                                              CenBdiBdmEFShared.getEvaluatorParameter());
    strExpr = updateExpressionWithValue(hashStructure, strExpr, CenBdiBdmEFShared.getEvaluatorMultipleAccum(), hashListData,
                                        vecValCodes, vecSamples, loNumPer, booCorr);

    // process CV
    hashStructure = obtainExpressionStructure(CenBdiBdmEFShared.getEvaluatorMultipleCV(), strExpr,
                                              CenBdiBdmEFShared.getEvaluatorValCode());
    strExpr = updateExpressionWithValue(hashStructure, strExpr, CenBdiBdmEFShared.getEvaluatorMultipleCV(), hashListData,
                            vecValCodes, vecSamples, loNumPer, booCorr);

    // process weighted average
    hashStructure = obtainExpressionStructure(CenBdiBdmEFShared.getEvaluatorWeightedAverage(), strExpr,
                                              CenBdiBdmEFShared.getEvaluatorParameter());
    strExpr = updateExpressionWithValue(hashStructure, strExpr, CenBdiBdmEFShared.getEvaluatorWeightedAverage(), hashListData,
                                        vecValCodes, vecSamples, loNumPer, booCorr );

    // process vector average
    hashStructure = obtainExpressionStructure(CenBdiBdmEFShared.getFormulaVectorAverage(), strExpr,
                                              CenBdiBdmEFShared.getEvaluatorParameter());
    strExpr = updateExpressionWithValue(hashStructure, strExpr, CenBdiBdmEFShared.getFormulaVectorAverage(), hashListData,
                                        vecValCodes, vecSamples, loNumPer, booCorr );

    vecExpression.set(0, strExpr);
    // vecSamples is shared by every call in every pass, so the count returned is its first entry.
    // The result is null when nothing was added.
    if(vecSamples.size() > 0)
      loSamples = (Long)vecSamples.get(0);

    return loSamples;
  }

/**
 * load structure for formula.
 * @param strFormula formula
 * @param strExpr expression input
 * @param strParam parameter
 * @throws CenBusinessRuleException
 * @return structure formula
 */
  private static Hashtable obtainExpressionStructure(String strFormula, String strExpr, String strParam
  ) throws CenBusinessRuleException {
    int nPos = 0;
    int nPosEnd = 0;
    String strAux = null;
    List vecMeasures = null;
    Hashtable hashData = new Hashtable(_INITIAL_SIZE);

    // Each call runs from the function name to the first closing brace after it, so a nested
    // call's inner brace ends the captured text early. Every call must be followed by a closing
    // brace.
    nPos = strExpr.indexOf(strFormula, nPosEnd);
    while(nPos >= 0) {
      nPosEnd = strExpr.indexOf(_CLOSE_BRACE, nPos+1);
      strAux = strExpr.substring(nPos, nPosEnd + 1);
      vecMeasures = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strAux, strParam);
      // The call text is the key, so identical calls occurring twice share one entry and are
      // evaluated once.
      hashData.put(strAux, vecMeasures);

      // The search resumes at the closing brace, so the next match always lies past the current
      // call.
      nPos = strExpr.indexOf(strFormula, nPosEnd);
    }

    return hashData;
  }

  /**
   * Update expression with values.
   * @param hashStructure structure to replace
   * @param strExpr expression
   * @param strFormula formula
   * @param hashListData measurements values
   * @param vecValCodes validation codes
   * @param vecSamples number of samples
   * @param loNumPer number of periods
   * @param booCorr Correction value
   * @exception SQLException
   * @exception CenBusinessRuleException
   * @return string with expression updated with value
   */
  private static String updateExpressionWithValue(Hashtable hashStructure, String strExpr, String strFormula,
                                                 Hashtable hashListData, List vecValCodes,
                                                 List vecSamples, long loNumPer, boolean booCorr
  ) throws SQLException, CenBusinessRuleException {
    String strExprFor = null;
    String strValue = null;
    Enumeration e = null;
    String strKey = null;
    List vecMeasures = null;
    Double doValue = null;

    // Hashtable enumeration order is unspecified, but each key is replaced on its own, so the
    // order does not change the result.
    e = hashStructure.keys();
    strExprFor = strExpr;
    while(e.hasMoreElements()) {
      strKey = (String)e.nextElement();
      vecMeasures = (Vector)hashStructure.get(strKey);
      // With no list data, every call is replaced by the text null.
      if (hashListData != null) {
        if (strFormula.equals(CenBdiBdmEFShared.getEvaluatorMultipleAve()))
          doValue = calculateAverageMulti(hashListData, vecMeasures, vecSamples, loNumPer,
              booCorr, false);
        else if (strFormula.equals(CenBdiBdmEFShared.getEvaluatorMultipleAccum()))
          doValue = calculateAverageMulti(hashListData, vecMeasures, vecSamples, loNumPer,
              booCorr, true);
        else if (strFormula.equals(CenBdiBdmEFShared.getEvaluatorMultipleCV()))
          doValue = calculateCVMulti(hashListData, vecMeasures, vecValCodes);
        else if (strFormula.equals(CenBdiBdmEFShared.getEvaluatorWeightedAverage()))
          doValue = calculateAverageWeight(hashListData, vecMeasures, booCorr);
        else if (strFormula.equals(CenBdiBdmEFShared.getFormulaVectorAverage()))
          doValue = calculateVectorAverage(hashListData, vecMeasures, booCorr);
      }

      if (doValue==null) {
        strValue = _NULL_STRING;
      } else {
        strValue = doValue.toString();
      }

     strExprFor = CenBdiBdmEFExpressionHelper.replaceParamValues(strExprFor, strKey, strValue);
    }

    return strExprFor;
  }

  /**
   * Average or accumulation of the measurements of several measures.
   * @param hashListData data
   * @param vecMeasures measure
   * @param vecSamples number samples
   * @param loNumPer number of periods
   * @param booCorr Correction value
   * @param booAcum accumulation aplication
   * @throws SQLException SQL exception.
   * @throws CenBusinessRuleException Business rule exception
   * @return the Double result
   */
  private static Double calculateAverageMulti(Hashtable hashListData, List vecMeasures, List vecSamples,
                                              long loNumPer, boolean booCorr, boolean booAcum
  ) throws SQLException, CenBusinessRuleException {
    Double doValue = null;
    Long loIdMeasure = null;
    List vecMeaAll = new Vector(_INITIAL_SIZE);
    CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();

    // The measurements of all listed measures are pooled into one list. Measures with no data are
    // skipped, so an empty pool reaches the average helpers.
    for(int i=0; i < vecMeasures.size(); i++){
      loIdMeasure = (Long)vecMeasures.get(i);
      if(hashListData.containsKey(loIdMeasure)) {
        vecMeaAll.addAll((Vector)hashListData.get(loIdMeasure));
      }
    }

    // Accumulation and average differ only in the helper used. Both fill pData and may add to
    // vecSamples.
    if (booAcum) {
      CenBdiBdmEFExpressionHelper.obtainAccumValue(pData, vecMeaAll, vecSamples, loNumPer, booCorr);
    } else {
      CenBdiBdmEFExpressionHelper.obtainAverageValue(pData, vecMeaAll, vecSamples, loNumPer, booCorr);
    }

    if (booCorr) {
      doValue = pData.getCorrValue();
    } else {
      doValue = pData.getValue();
    }

    return doValue;
  }

  /**
   * Validation code with the highest priority among the measurements of several measures.
   * @param hashListData data
   * @param vecMeasures measure
   * @param vecValCodes validation codes
   * @throws SQLException SQL exception.
   * @return the Double result
   */
  private static Double calculateCVMulti(Hashtable hashListData, List vecMeasures, List vecValCodes
  ) throws SQLException {
    Long loIdMeasure = null;
    List vecMeaAll = new Vector(_INITIAL_SIZE);
    List vecCVGood = new Vector(_INITIAL_SIZE);
    List vecCVBad = new Vector(_INITIAL_SIZE);
    CenBdiBdmEFFormDataMeasurements pData = null;
    Long loIdCv = null;
    Double ldValue = null;

    for(int i=0; i < vecMeasures.size(); i++){
      loIdMeasure = (Long)vecMeasures.get(i);
      if(hashListData.containsKey(loIdMeasure)) {
        vecMeaAll.addAll((Vector)hashListData.get(loIdMeasure));
      }
    }

    // Distinct validation codes are split into those present in vecValCodes and all others.
    for(int i=0; i < vecMeaAll.size(); i++){
      pData = (CenBdiBdmEFFormDataMeasurements)vecMeaAll.get(i);
      loIdCv = new Long(pData.getIdValCode());
      if (vecValCodes.contains(loIdCv)) {
        if (!vecCVGood.contains(loIdCv))
          vecCVGood.add(loIdCv);
      } else {
        if (!vecCVBad.contains(loIdCv))
          vecCVBad.add(loIdCv);
      }
    }

    // Codes from the allowed list take precedence. Others are used only when no allowed code
    // occurs, and the result is null with no measurements.
    if (vecCVGood.size() > 0) {
      ldValue = new Double(CenBdmValidationCodesHelper.calculateCVPriority(vecCVGood));
    } else if (vecCVBad.size() > 0) {
      ldValue = new Double(CenBdmValidationCodesHelper.calculateCVPriority(vecCVBad));
    }

    return ldValue;
  }

  /**
   * Weighted average of the first measure using the second one as base.
   * @param hashListData data
   * @param vecMeasures measure identifiers
   * @param booCorr Correction value
   * @throws SQLException SQL exception.
   * @throws CenBusinessRuleException Business rule exception
   * @return the Double result
   */
  private static Double calculateAverageWeight(Hashtable hashListData, List vecMeasures, boolean booCorr
  ) throws SQLException, CenBusinessRuleException {
    Long loIdMeasure = null;
    List vecMea = new Vector(_INITIAL_SIZE);
    List vecMeaBase = new Vector(_INITIAL_SIZE);
    CenBdiBdmEFFormDataMeasurements pData = null;
    CenBdiBdmEFFormDataMeasurements pDataBase = null;
    List vecMeaBaseAux = null;
    Double ldValue = null;
    int j=0;

    // At least two measure ids are required. Index 0 is the measure being weighted and index 1 the
    // base, and a missing base passes null to the sort.
    for(int i=0; i < 2; i++){
      loIdMeasure = (Long)vecMeasures.get(i);
      if(hashListData.containsKey(loIdMeasure)) {
        if ( i==0) {
          vecMea.addAll((Vector)hashListData.get(loIdMeasure));
        } else {
          vecMeaBaseAux = (Vector)hashListData.get(loIdMeasure);
        }
      }
    }

    // sort vector data
    List vResult = null;
    vResult = CenBdiBdmEFFormulExprHelper.sortVectDate(vecMea, vecMeaBaseAux);
    // Anything other than a pair of lists from the date sort leaves both lists empty.
    if (vResult != null && vResult.size() == 2) {
      vecMea = (List)vResult.get(0);
      vecMeaBase = (List)vResult.get(1);
    } else {
      vecMea = new Vector();
      vecMeaBase = new Vector();
    }

    ldValue = CenBdiBdmEFExpressionHelper.obtainWeightedAverageValue(vecMea, vecMeaBase, booCorr);
    return ldValue;
  }

  /**
   * Vector average of the measurements of two measures.
   * @param hashListData data
   * @param vecMeasures measure
   * @param booCorr Correction value
   * @throws SQLException SQL exception.
   * @throws CenBusinessRuleException Business rule exception
   * @return the Double result
   */
  private static Double calculateVectorAverage(Hashtable hashListData, List vecMeasures, boolean booCorr
  ) throws SQLException, CenBusinessRuleException {
    Long loIdMeasure = null;
    List vecMea1 = new Vector(_INITIAL_SIZE);
    List vecMea2 = new Vector(_INITIAL_SIZE);
    CenBdiBdmEFFormDataMeasurements pData = null;
    CenBdiBdmEFFormDataMeasurements pDataBase = null;
    List vecMeaBaseAux = null;
    Double ldValue = null;
    int j=0;

    // Same two-id rule as the weighted average. The first and second measures give the two series
    // aligned by date.
    for(int i=0; i < 2; i++){
      loIdMeasure = (Long)vecMeasures.get(i);
      if(hashListData.containsKey(loIdMeasure)) {
        if ( i==0) {
          vecMea1.addAll((Vector)hashListData.get(loIdMeasure));
        } else {
          vecMeaBaseAux = (Vector)hashListData.get(loIdMeasure);
        }
      }
    }

    // sort vector data
    List vResult = null;
    vResult = CenBdiBdmEFFormulExprHelper.sortVectDate(vecMea1, vecMeaBaseAux);
    // Anything other than a pair of lists from the date sort leaves both lists empty.
    if (vResult != null && vResult.size() == 2) {
      vecMea1 = (List)vResult.get(0);
      vecMea2 = (List)vResult.get(1);
    } else {
      vecMea1 = new Vector();
      vecMea2 = new Vector();
    }

    ldValue = CenBdiBdmEFExpressionHelper.obtainVectorAverageValue(vecMea1, vecMea2, booCorr);
    return ldValue;
  }

}
