/*
 * Maps Java accessors onto named constants whose values are held outside this class. Each public
 * static getter passes one private key literal to the private getCteValue helper, which forwards
 * it to CenBdiShared.getCteValue and returns that result unchanged. The class keeps no mutable
 * state, so the getters can be called in any order and any number of times. What they return, and
 * whether it can change between calls, is decided by CenBdiShared. Any CenBusinessRuleException
 * raised by the lookup passes straight through every getter to the caller, because nothing here
 * catches it.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;

/**
 * Declares only static members, and because the class is final no subclass can hide its methods,
 * so the static final modifiers on the getters add no further restriction. Callers reach every
 * value as CenBdiBdmEFShared.getXxx(). There is no instance to build and no setup call to make
 * first, because each getter is a single lookup through the private helper.
 */
public final class CenBdiBdmEFShared {

    /**
     * The string on the right, not the field name, is what gets looked up. Renaming a field only
     * affects the getter that reads it, while editing a literal makes that getter resolve a
     * different stored constant. In most fields the literal equals the field name without its
     * leading underscore, which makes a key easy to trace, but several fields below break that
     * pattern and are noted where they do.
     */
    private static final String _BDM_EVALUATOR_CONDITION = "BDM_EVALUATOR_CONDITION";
    private static final String _BDM_EVALUATOR_ISNULL = "BDM_EVALUATOR_ISNULL";
    private static final String _BDM_EVALUATOR_PARAMETER = "BDM_EVALUATOR_PARAMETER";
    private static final String _BDM_EVALUATOR_AVERAGE = "BDM_EVALUATOR_AVERAGE";
    private static final String _BDM_EVALUATOR_AVERAGE_NVAL = "BDM_EVALUATOR_AVERAGE_NVAL";
    /**
     * Read by getEvaluatorAccumulated, so getter names do not always mirror field names. To find
     * which key a getter sends, follow its return statement rather than matching names. The same
     * holds for _BDM_EVALUATOR_ACCUM_DEL, which getEvaluatorAccumulatedDel reads.
     */
    private static final String _BDM_EVALUATOR_ACCUM = "BDM_EVALUATOR_ACCUM";
    private static final String _BDM_EVALUATOR_ARGUMENT = "BDM_EVALUATOR_ARGUMENT";
    private static final String _BDM_EVALUATOR_PERCENT = "BDM_EVALUATOR_PERCENT";
    private static final String _BDM_EVALUATOR_MEASUREMENT = "BDM_EVALUATOR_MEASUREMENT";
    private static final String _BDM_EVALUATOR_UP_LIMIT = "BDM_EVALUATOR_UP_LIMIT";
    private static final String _BDM_EVALUATOR_DOWN_LIMIT = "BDM_EVALUATOR_DOWN_LIMIT";
    private static final String _BDM_EVALUATOR_SAMPLES = "BDM_EVALUATOR_SAMPLES";
    /**
     * Field and literal end in MEASURES, while the getter that reads them is
     * getEvaluatorSamplesMeasure. The key actually sent is the plural literal written here, so a
     * search for the singular form will not find the stored constant.
     */
    private static final String _BDM_EVALUATOR_SAMPLES_MEASURES = "BDM_EVALUATOR_SAMPLES_MEASURES";
    private static final String _BDM_EVALUATOR_VAL_CODE = "BDM_EVALUATOR_VAL_CODE";
    private static final String _BDM_EVALUATOR_FLAG_PI = "BDM_EVALUATOR_FLAG_PI";
    private static final String _BDM_EVALUATOR_CODE_NULL = "BDM_EVALUATOR_CODE_NULL";
    private static final String _BDM_EVALUATOR_ISCVVALID = "BDM_EVALUATOR_ISCVVALID";
    private static final String _BDM_EVALUATOR_GRADIENT = "BDM_EVALUATOR_GRADIENT";
    private static final String _BDM_EVALUATOR_GRADIENT_MEASURE = "BDM_EVALUATOR_GRADIENT_MEASURE";
    private static final String _BDM_EVALUATOR_PERSISTENCE = "BDM_EVALUATOR_PERSISTENCE";
    /**
     * This literal is "BDM_EVALUATOR_PERIODICITY", the same text held by
     * _BDM_EVALUATOR_PERIODICITY further down. getEvaluatorGradientPeriod and
     * getEvaluatorPeriodicity therefore send identical keys and return whatever the lookup yields
     * for that one name. Editing either literal on its own makes the two getters return separately
     * stored constants.
     */
    private static final String _BDM_EVALUATOR_GRADIENT_PERIOD = "BDM_EVALUATOR_PERIODICITY";
    private static final String _BDM_EVALUATOR_GRADIENT_VAL = "BDM_EVALUATOR_GRADIENT_VAL";
    private static final String _BDM_EVALUATOR_AVERAGE_DEL = "BDM_EVALUATOR_AVERAGE_DEL";
    private static final String _BDM_EVALUATOR_ACCUM_DEL = "BDM_EVALUATOR_ACCUM_DEL";
    /**
     * The four keys with the BDM_ALA prefix form a separate family from the BDM_EVALUATOR keys.
     * Their getters sit near the end of the class and are declared without the final modifier,
     * which changes nothing at runtime because the class itself is final.
     */
    private static final String _BDM_ALA_CYCLES_48PAI = "BDM_ALA_CYCLES_48PAI";
    private static final String _BDM_ALA_RANGE_48PAI = "BDM_ALA_RANGE_48PAI";
    private static final String _BDM_ALA_RANGE_DIAPAI = "BDM_ALA_RANGE_DIAPAI";
    private static final String _BDM_ALA_PERCENT_YEARPAI = "BDM_ALA_PERCENT_YEARPAI";
    /**
     * Read by getEvaluatorAccumW. Its PAI counterpart, _BDM_EVALUATOR_ACCUM_W_PAI, is read by
     * getEvaluatorAccumWPAI, which sits among the report getters rather than next to the other PAI
     * getters.
     */
    private static final String _BDM_EVALUATOR_ACCUM_W = "BDM_EVALUATOR_ACCUM_W";
    private static final String _BDM_EVALUATOR_MAX = "BDM_EVALUATOR_MAX";
    private static final String _BDM_EVALUATOR_MIN = "BDM_EVALUATOR_MIN";
    private static final String _BDM_EVALUATOR_COUNT = "BDM_EVALUATOR_COUNT";
    /**
     * The keys ending in _PAI each pair with an unsuffixed key above: AVERAGE, ACCUM, ACCUM_W,
     * COUNT, MAX and MIN. For example, getEvaluatorMax sends "BDM_EVALUATOR_MAX" and
     * getEvaluatorMaxPAI sends "BDM_EVALUATOR_MAX_PAI". These are two independent lookups, so a
     * change to one stored constant leaves its partner as it was.
     */
    private static final String _BDM_EVALUATOR_AVERAGE_PAI = "BDM_EVALUATOR_AVERAGE_PAI";
    private static final String _BDM_EVALUATOR_ACCUM_PAI = "BDM_EVALUATOR_ACCUM_PAI";
    private static final String _BDM_EVALUATOR_ACCUM_W_PAI = "BDM_EVALUATOR_ACCUM_W_PAI";
    private static final String _BDM_EVALUATOR_COUNT_PAI = "BDM_EVALUATOR_COUNT_PAI";
    private static final String _BDM_EVALUATOR_MAX_PAI = "BDM_EVALUATOR_MAX_PAI";
    private static final String _BDM_EVALUATOR_MIN_PAI = "BDM_EVALUATOR_MIN_PAI";
    /**
     * The getters that read these two keys swap the word order: getEvaluatorDateCount reads
     * COUNT_DATE and getEvaluatorDateFormat reads FORMAT_DATE.
     */
    private static final String _BDM_EVALUATOR_COUNT_DATE = "BDM_EVALUATOR_COUNT_DATE";
    private static final String _BDM_EVALUATOR_FORMAT_DATE = "BDM_EVALUATOR_FORMAT_DATE";
    private static final String _BDM_EVALUATOR_COLUMN = "BDM_EVALUATOR_COLUMN";
    private static final String _BDM_EVALUATOR_ALARM = "BDM_EVALUATOR_ALARM";
    /**
     * Keys with the BDM_REPORT prefix begin here. Their getters are mostly named getTotal... or
     * getReport... rather than getEvaluator...; for instance, getTotalText sends
     * "BDM_REPORT_TOTAL_FUNCTION".
     */
    private static final String _BDM_REPORT_TOTAL_FUNCTION = "BDM_REPORT_TOTAL_FUNCTION";
    private static final String _BDM_REPORT_AVERAGE_TOTAL = "BDM_REPORT_AVERAGE_TOTAL";
    private static final String _BDM_REPORT_SUMMA_TOTAL = "BDM_REPORT_SUMMA_TOTAL";
    private static final String _BDM_REPORT_TOTAL_REPORT_TEXT = "BDM_REPORT_TOTAL_REPORT_TEXT";
    private static final String _BDM_REPORT_VAL_CODES_DES = "BDM_REPORT_VAL_CODES_DES";
    private static final String _BDM_REPORT_MIN_TOTAL = "BDM_REPORT_MIN_TOTAL";
    private static final String _BDM_REPORT_MAX_TOTAL = "BDM_REPORT_MAX_TOTAL";
    /**
     * The literal is "BDM_REPORT_TEXT_COLUM", which differs from the field name's suffix. The
     * lookup receives this exact text. The getter that reads it is getEvaluatorTextColumn, even
     * though the key carries the BDM_REPORT prefix.
     */
    private static final String _BDM_REPORT_TEXT_COLUMN = "BDM_REPORT_TEXT_COLUM";
    /**
     * An evaluator-prefixed key placed among the report keys. It is read by getDateMask, which has
     * no Evaluator in its name.
     */
    private static final String _BDM_EVALUATOR_MASK_DATE = "BDM_EVALUATOR_MASK_DATE";
    private static final String _BDM_REPORT_AVE_HOUR_TOTAL = "BDM_REPORT_AVE_HOUR_TOTAL";
    private static final String _BDM_EVALUATOR_ACCUM_MULTIPLE = "BDM_EVALUATOR_ACCUM_MULTIPLE";
    /**
     * The field says AVE but the literal says AVERAGE, so the key sent by getEvaluatorMultipleAve
     * is "BDM_EVALUATOR_AVERAGE_MULTIPLE".
     */
    private static final String _BDM_EVALUATOR_AVE_MULTIPLE = "BDM_EVALUATOR_AVERAGE_MULTIPLE";
    private static final String _BDM_EVALUATOR_CV_MULTIPLE = "BDM_EVALUATOR_CV_MULTIPLE";
    /**
     * These two literals are shortened relative to their field names: getEvaluatorNumCol sends
     * "BDM_EVALUATOR_COL" and getEvaluatorNumRow sends "BDM_EVALUATOR_ROW".
     */
    private static final String _BDM_EVALUATOR_NUM_COLUMN = "BDM_EVALUATOR_COL";
    private static final String _BDM_EVALUATOR_NUM_ROW = "BDM_EVALUATOR_ROW";
    private static final String _BDM_EVALUATOR_CELL = "BDM_EVALUATOR_CELL";
    /**
     * This literal follows neither the BDM_ prefix nor the all-capitals style of the other keys.
     * getEvaluatorDes passes it exactly as written, so the stored constant has to be named with
     * this same spelling and casing wherever the lookup compares names.
     */
    private static final String _BDM_EVALUATOR_DES = "BDI_cod_descrip";
    private static final String _BDM_REPORT_TOTAL_LAST = "BDM_REPORT_TOTAL_LAST";
    private static final String _BDM_REPORT_QUALITY = "BDM_REPORT_QUALITY";
    private static final String _BDM_REPORT_QUALITY_ACUM = "BDM_REPORT_QUALITY_ACUM";
    /**
     * The report keys with the PAI prefix come before the evaluator keys with the PAI prefix
     * below. Each evaluator PAI key has a report key with the same suffix. For example,
     * getPAISO2Conc sends "BDM_REPORT_PAI_SO2_CONC" while getEvaluatorPaiSO2Conc sends
     * "BDM_EVALUATOR_PAI_SO2_CONC", so the two resolve separately.
     */
    private static final String _BDM_REPORT_PAI_SO2_ENER_TOTAL = "BDM_REPORT_PAI_SO2_ENER_TOTAL";
    private static final String _BDM_REPORT_PAI_FUNCT_HOUR = "BDM_REPORT_PAI_FUNCT_HOUR";
    private static final String _BDM_REPORT_PAI_FUNCT_POWER = "BDM_REPORT_PAI_FUNCT_POWER";
    private static final String _BDM_REPORT_PAI_FUNCT_ENERGY = "BDM_REPORT_PAI_FUNCT_ENERGY";
    private static final String _BDM_REPORT_PAI_SO2_CONC = "BDM_REPORT_PAI_SO2_CONC";
    private static final String _BDM_REPORT_PAI_SO2_ENER_ESP = "BDM_REPORT_PAI_SO2_ENER_ESP";
    private static final String _BDM_REPORT_PAI_SO2_PI = "BDM_REPORT_PAI_SO2_PI";
    private static final String _BDM_REPORT_PAI_NOX_CONC = "BDM_REPORT_PAI_NOX_CONC";
    private static final String _BDM_REPORT_PAI_NOX_ENER_TOTAL = "BDM_REPORT_PAI_NOX_ENER_TOTAL";
    private static final String _BDM_REPORT_PAI_NOX_ENER_ESP = "BDM_REPORT_PAI_NOX_ENER_ESP";
    private static final String _BDM_REPORT_PAI_NOX_PI = "BDM_REPORT_PAI_NOX_PI";
    private static final String _BDM_REPORT_PAI_PST_CONC = "BDM_REPORT_PAI_PST_CONC";
    private static final String _BDM_REPORT_PAI_PST_ENER_TOTAL = "BDM_REPORT_PAI_PST_ENER_TOTAL";
    private static final String _BDM_REPORT_PAI_PST_ENER_ESP = "BDM_REPORT_PAI_PST_ENER_ESP";
    private static final String _BDM_REPORT_PAI_PST_PI = "BDM_REPORT_PAI_PST_PI";
    /**
     * Unlike the PAI keys above it, TEMPLATE has no matching BDM_EVALUATOR_PAI key in this class.
     * It is read by getPAITemplate.
     */
    private static final String _BDM_REPORT_PAI_TEMPLATE = "BDM_REPORT_PAI_TEMPLATE";
    /**
     * Spelled ACUM with one C here, as in _BDM_EVALUATOR_ACUM_PER and _BDM_REPORT_QUALITY_ACUM,
     * whereas other keys use ACCUM. The spelling in each literal is what the lookup receives, so
     * the two spellings cannot be swapped.
     */
    private static final String _BDM_REPORT_ACUM_W_PAI_TOTAL = "BDM_REPORT_ACUM_W_PAI_TOTAL";
    /**
     * Read by getEvaluatorProperty, whose name does not mention CARD. Searching for the getter by
     * field name will not find it.
     */
    private static final String _BDM_EVALUATOR_CARD = "BDM_EVALUATOR_CARD";
    private static final String _BDM_EVALUATOR_WEIGHTED_AVERAGE = "BDM_EVALUATOR_WEIGHTED_AVERAGE";
    private static final String _BDM_EVALUATOR_FUEL_CMB = "BDM_EVALUATOR_FUEL_CMB";
    private static final String _BDM_EVALUATOR_FUEL_MAM = "BDM_EVALUATOR_FUEL_MAM";
    private static final String _BDM_EVALUATOR_FUEL = "BDM_EVALUATOR_FUEL";
    private static final String _BDM_EVALUATOR_NODE = "BDM_EVALUATOR_NODE";
    private static final String _BDM_EVALUATOR_PROPERTY_ACT = "BDM_EVALUATOR_PROPERTY_ACT";
    private static final String _BDM_EVALUATOR_FUEL_ACT = "BDM_EVALUATOR_FUEL_ACT";
    private static final String _BDM_EVALUATOR_LAST_VALUE = "BDM_EVALUATOR_LAST_VALUE";
    /**
     * This is the same literal as _BDM_EVALUATOR_GRADIENT_PERIOD above. Two getters therefore
     * resolve this one key.
     */
    private static final String _BDM_EVALUATOR_PERIODICITY = "BDM_EVALUATOR_PERIODICITY";
    private static final String _BDM_EVALUATOR_AVERAGE_PER = "BDM_EVALUATOR_AVERAGE_PER";
    private static final String _BDM_EVALUATOR_ACUM_PER = "BDM_EVALUATOR_ACUM_PER";
    /**
     * The VD pair follows the same pattern as the other PAI pairs. getEvaluatorAverageVd and
     * getEvaluatorAverageVdPai send distinct keys that differ only by the _PAI suffix.
     */
    private static final String _BDM_EVALUATOR_AVERAGE_VD = "BDM_EVALUATOR_AVERAGE_VD";
    private static final String _BDM_EVALUATOR_AVERAGE_VD_PAI = "BDM_EVALUATOR_AVERAGE_VD_PAI";
    /**
     * Keys with the MAM prefix are read by getExistFuelConstant, getExistPaiConstant and
     * getExistConsolidatedPai. These getters return the stored value as a String like every other
     * getter; any interpretation of that value is left to the caller.
     */
    private static final String _MAM_EXIST_FUEL_CONSTANT = "MAM_EXIST_FUEL_CONSTANT";
    private static final String _MAM_EXIST_PAI_CONSTANT = "MAM_EXIST_PAI_CONSTANT";
    private static final String _MAM_EXIST_CONSOLIDATED_PAI = "MAM_EXIST_CONSOLIDATED_PAI";
    private static final String _BDM_EVALUATOR_CTE_NUM_PERIODS_QUERY = "BDM_EVALUATOR_CTE_NUM_PERIODS_QUERY";
    /**
     * The literal ends in INIT although the field ends in INI. "BDM_EVALUATOR_NO_MOVE_DATE_INIT",
     * "..._END" and the plain "BDM_EVALUATOR_NO_MOVE_DATE" are three separate keys with three
     * separate getters.
     */
    private static final String _BDM_EVALUATOR_NO_MOVE_DATE_INI = "BDM_EVALUATOR_NO_MOVE_DATE_INIT";
    private static final String _BDM_EVALUATOR_NO_MOVE_DATE_END = "BDM_EVALUATOR_NO_MOVE_DATE_END";
    /**
     * "BDM_EVALUATOR_GROUP_DATE" is distinct from the ..._GROUP_DATE_INI and ..._GROUP_DATE_FIN
     * keys further down. Each of the three has its own getter.
     */
    private static final String _BDM_EVALUATOR_GROUP_DATE = "BDM_EVALUATOR_GROUP_DATE";
    private static final String _BDM_EVALUATOR_NO_MOVE_DATE = "BDM_EVALUATOR_NO_MOVE_DATE";
    /**
     * The evaluator keys with the PAI prefix mirror the report PAI keys above, minus TEMPLATE, but
     * are listed in a different order. The getters keep the field order used here.
     */
    private static final String _BDM_EVALUATOR_PAI_FUNCT_ENERGY = "BDM_EVALUATOR_PAI_FUNCT_ENERGY";
    private static final String _BDM_EVALUATOR_PAI_FUNCT_HOUR = "BDM_EVALUATOR_PAI_FUNCT_HOUR";
    private static final String _BDM_EVALUATOR_PAI_FUNCT_POWER = "BDM_EVALUATOR_PAI_FUNCT_POWER";
    private static final String _BDM_EVALUATOR_PAI_NOX_CONC = "BDM_EVALUATOR_PAI_NOX_CONC";
    private static final String _BDM_EVALUATOR_PAI_NOX_ENER_ESP = "BDM_EVALUATOR_PAI_NOX_ENER_ESP";
    private static final String _BDM_EVALUATOR_PAI_NOX_ENER_TOTAL = "BDM_EVALUATOR_PAI_NOX_ENER_TOTAL";
    private static final String _BDM_EVALUATOR_PAI_NOX_PI = "BDM_EVALUATOR_PAI_NOX_PI";
    private static final String _BDM_EVALUATOR_PAI_PST_CONC = "BDM_EVALUATOR_PAI_PST_CONC";
    private static final String _BDM_EVALUATOR_PAI_PST_ENER_ESP = "BDM_EVALUATOR_PAI_PST_ENER_ESP";
    private static final String _BDM_EVALUATOR_PAI_PST_ENER_TOTAL = "BDM_EVALUATOR_PAI_PST_ENER_TOTAL";
    private static final String _BDM_EVALUATOR_PAI_PST_PI = "BDM_EVALUATOR_PAI_PST_PI";
    private static final String _BDM_EVALUATOR_PAI_SO2_CONC = "BDM_EVALUATOR_PAI_SO2_CONC";
    private static final String _BDM_EVALUATOR_PAI_SO2_ENER_ESP = "BDM_EVALUATOR_PAI_SO2_ENER_ESP";
    private static final String _BDM_EVALUATOR_PAI_SO2_ENER_TOTAL = "BDM_EVALUATOR_PAI_SO2_ENER_TOTAL";
    private static final String _BDM_EVALUATOR_PAI_SO2_PI = "BDM_EVALUATOR_PAI_SO2_PI";
    /**
     * Read by getEvaluatorDateComb and getEvaluatorDespl. _BDM_EVALUATOR_VALUE_DESPL further down
     * is a different key with its own getter.
     */
    private static final String _BDM_EVALUATOR_DATE_COMB = "BDM_EVALUATOR_DATE_COMB";
    private static final String _BDM_EVALUATOR_DESPL = "BDM_EVALUATOR_DESPL";
    /**
     * The TRUN keys are read by getEvaluatorTrunAnyo, getEvaluatorTrunMonth, getEvaluatorTrunDay
     * and getEvaluatorTrunHour. The getters list month before day, which is the reverse of the
     * field order.
     */
    private static final String _BDM_EVALUATOR_TRUN_ANYO = "BDM_EVALUATOR_TRUN_ANYO";
    private static final String _BDM_EVALUATOR_TRUN_DAY = "BDM_EVALUATOR_TRUN_DAY";
    private static final String _BDM_EVALUATOR_TRUN_MONTH = "BDM_EVALUATOR_TRUN_MONTH";
    private static final String _BDM_EVALUATOR_TRUN_HOUR = "BDM_EVALUATOR_TRUN_HOUR";
    /**
     * Time-unit keys. The year key, _BDM_EVALUATOR_CTE_YEAR, is declared apart from the others
     * further down, but its getter getEvaluatorCteYear sits with the other CTE time getters.
     */
    private static final String _BDM_EVALUATOR_CTE_HOUR = "BDM_EVALUATOR_CTE_HOUR";
    private static final String _BDM_EVALUATOR_CTE_DAY = "BDM_EVALUATOR_CTE_DAY";
    private static final String _BDM_EVALUATOR_CTE_MONTH = "BDM_EVALUATOR_CTE_MONTH";
    private static final String _BDM_EVALUATOR_CTE_MINUTE = "BDM_EVALUATOR_CTE_MINUTE";
    private static final String _BDM_EVALUATOR_CTE_SECOND = "BDM_EVALUATOR_CTE_SECOND";
    private static final String _BDM_EVALUATOR_VALUE_DESPL = "BDM_EVALUATOR_VALUE_DESPL";
    /**
     * The GROUP keys are read by the getEvaluatorGroup... getters, which are interleaved with the
     * NO_MOVE_DATE getters rather than following field order.
     */
    private static final String _BDM_EVALUATOR_GROUP_MEASUREMENTS = "BDM_EVALUATOR_GROUP_MEASUREMENTS";
    private static final String _BDM_EVALUATOR_GROUP_TOT_PER = "BDM_EVALUATOR_GROUP_TOT_PER";
    private static final String _BDM_EVALUATOR_GROUP_TOTAL = "BDM_EVALUATOR_GROUP_TOTAL";
    private static final String _BDM_EVALUATOR_GROUP_TOTAL_PROP = "BDM_EVALUATOR_GROUP_TOTAL_PROP";
    private static final String _BDM_EVALUATOR_GROUP_DATE_INI = "BDM_EVALUATOR_GROUP_DATE_INI";
    private static final String _BDM_EVALUATOR_GROUP_DATE_FIN = "BDM_EVALUATOR_GROUP_DATE_FIN";
    /**
     * Two separate report keys, one plain and one with _COL. They are read by
     * getTotalWeightedAverage and getTotalWeightedAverageCol respectively.
     */
    private static final String _BDM_REPORT_WEIGHTED_AVERAGE_TOTAL = "BDM_REPORT_WEIGHTED_AVERAGE_TOTAL";
    private static final String _BDM_REPORT_WEIGHTED_AVERAGE_TOTAL_COL = "BDM_REPORT_WEIGHTED_AVERAGE_TOTAL_COL";
    /**
     * The getters rename this group. getInitialTextGroupingType, getInitialTextGroupingProperty
     * and getInitialTextKeyDataGrouping read TYPE, PROPERTY and ALL_DATA. getFinalTextGrouping and
     * getFinalTextGroupingParam read CELL and CELL_PARAM.
     */
    private static final String _BDM_TEXT_GROUPING_TYPE = "BDM_TEXT_GROUPING_TYPE";
    private static final String _BDM_TEXT_GROUPING_PROPERTY = "BDM_TEXT_GROUPING_PROPERTY";
    private static final String _BDM_TEXT_GROUPING_ALL_DATA = "BDM_TEXT_GROUPING_ALL_DATA";
    private static final String _BDM_TEXT_GROUPING_CELL = "BDM_TEXT_GROUPING_CELL";
    private static final String _BDM_TEXT_GROUPING_CELL_PARAM = "BDM_TEXT_GROUPING_CELL_PARAM";
    /**
     * Read by getFormulaTotalPeriodMea, whose name is shorter than the key.
     */
    private static final String _BDM_FORMULA_TOTAL_PERIOD_MEASURE = "BDM_FORMULA_TOTAL_PERIOD_MEASURE";
    private static final String _BDM_EVALUATOR_CTE_YEAR = "BDM_EVALUATOR_CTE_YEAR";
    /**
     * The getters for these keys return the looked-up String as is. Nothing here trims, unquotes
     * or substitutes a default, so any leading or trailing spaces in a stored value reach the
     * caller intact.
     */
    private static final String _BDM_EVALUATOR_CTE_TEXT = "BDM_EVALUATOR_CTE_TEXT";
    private static final String _BDM_EVALUATOR_CTE_VALUE = "BDM_EVALUATOR_CTE_VALUE";
    private static final String _BDM_EVALUATOR_CTE_DOUBLE_QUOTE = "BDM_EVALUATOR_CTE_DOUBLE_QUOTE";
    private static final String _BDM_EVALUATOR_CTE_SINGLE_QUOTE = "BDM_EVALUATOR_CTE_SINGLE_QUOTE";
    private static final String _BDM_EVALUATOR_CTE_SPACE = "BDM_EVALUATOR_CTE_SPACE";
    private static final String _BDM_EVALUATOR_CTE_GUION = "BDM_EVALUATOR_CTE_GUION";
    private static final String _BDM_EVALUATOR_CTE_VACIO = "BDM_EVALUATOR_CTE_VACIO";
    /**
     * Declared without the leading underscore that the other fields use. Only the Java name
     * differs; the literal still follows the BDM_EVALUATOR pattern, and getEvaluatorCloseCmb reads
     * it.
     */
    private static final String BDM_EVALUATOR_CLOSE_CMB = "BDM_EVALUATOR_CLOSE_CMB";
    /**
     * The keys with the BDM_GROUP prefix are read by getGroupFormulaRefag, getGroupFormulaRefcv
     * and getGroupFunctionGroup, which are declared without final like the rest of the tail
     * getters.
     */
    private static final String _BDM_GROUP_FORMULA_REFAG = "BDM_GROUP_FORMULA_REFAG";
    private static final String _BDM_GROUP_FORMULA_REFCV = "BDM_GROUP_FORMULA_REFCV";
    private static final String _BDM_GROUP_FUNCTION_GROUP = "BDM_GROUP_FUNCTION_GROUP";
    private static final String _BDM_FORMULA_VECTOR_AVERAGE = "BDM_FORMULA_VECTOR_AVERAGE";
    private static final String _BDM_EVALUATOR_CV0 = "BDM_EVALUATOR_CV0";
    private static final String _BDM_EVALUATOR_LABCI = "BDM_EVALUATOR_LABCI";

    /**
     * Obtiene el valor de una constante
     *
     * @param strCte Nombre constante
     * @return Valor constante
     * @throws CenBusinessRuleException Error
     */
    private static final String getCteValue(String strCte) throws CenBusinessRuleException {
        // Every public getter funnels through this one call, so it is the single place where a key
        // turns into a value. Whether the value is cached, how a key with no stored constant is
        // treated and when the exception is raised are all decided inside
        // CenBdiShared.getCteValue.
        return CenBdiShared.getCteValue(strCte);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Operadores
    ////////////////////////////////////////////////////////////////////////////
    public static final String getEvaluatorCondition() throws CenBusinessRuleException {
        // Trace: getEvaluatorCondition() calls getCteValue("BDM_EVALUATOR_CONDITION"), which
        // returns CenBdiShared.getCteValue("BDM_EVALUATOR_CONDITION"). Every getter below follows
        // this two-step path with its own key.
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CONDITION);
    }

    /**
     * Like each getter here, it declares CenBusinessRuleException, so a caller that needs several
     * keys must handle a failure on any one of them. A failure partway through leaves the keys
     * already fetched unaffected, because this class holds nothing between calls.
     */
    public static final String getEvaluatorIsNull() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_ISNULL);
    }

    public static final String getEvaluatorParameter() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PARAMETER);
    }

    public static final String getEvaluatorAverage() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_AVERAGE);
    }

    public static final String getEvaluatorAverageNVal() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_AVERAGE_NVAL);
    }

    public static final String getEvaluatorAccumulated() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_ACCUM);
    }

    public static final String getEvaluatorArgument() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_ARGUMENT);
    }

    public static final String getEvaluatorPercent() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PERCENT);
    }

    public static final String getEvaluatorMeasurement() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_MEASUREMENT);
    }

    public static final String getEvaluatorUpLimit() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_UP_LIMIT);
    }

    public static final String getEvaluatorDownLimit() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_DOWN_LIMIT);
    }

    public static final String getEvaluatorSamples() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_SAMPLES);
    }

    public static final String getEvaluatorSamplesMeasure() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_SAMPLES_MEASURES);
    }

    public static final String getEvaluatorValCode() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_VAL_CODE);
    }

    public static final String getEvaluatorFlagPi() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_FLAG_PI);
    }

    public static final String getEvaluatorCodeNull() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CODE_NULL);
    }

    public static final String getEvaluatorIsCvValid() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_ISCVVALID);
    }

    public static final String getEvaluatorGradient() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_GRADIENT);
    }

    public static final String getEvaluatorGradientMeasure() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_GRADIENT_MEASURE);
    }

    public static final String getEvaluatorPersistence() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PERSISTENCE);
    }

    /**
     * Sends the same key as getEvaluatorPeriodicity, so both calls return the same lookup result
     * for as long as the two literals stay equal.
     */
    public static final String getEvaluatorGradientPeriod() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_GRADIENT_PERIOD);
    }

    public static final String getEvaluatorGradientVal() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_GRADIENT_VAL);
    }

    public static final String getEvaluatorAverageDel() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_AVERAGE_DEL);
    }

    public static final String getEvaluatorAccumulatedDel() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_ACCUM_DEL);
    }

    public static final String getEvaluatorAccumW() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_ACCUM_W);
    }

    public static final String getEvaluatorMax() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_MAX);
    }

    public static final String getEvaluatorMin() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_MIN);
    }

    public static final String getEvaluatorCount() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_COUNT);
    }

    /**
     * The PAI getters with the Evaluator prefix begin here. Each one pairs with the unsuffixed
     * getter of the same base name declared above it.
     */
    public static final String getEvaluatorAveragePAI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_AVERAGE_PAI);
    }

    public static final String getEvaluatorAccumulatedPAI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_ACCUM_PAI);
    }

    public static final String getEvaluatorCountPAI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_COUNT_PAI);
    }

    public static final String getEvaluatorMaxPAI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_MAX_PAI);
    }

    public static final String getEvaluatorMinPAI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_MIN_PAI);
    }

    public static final String getEvaluatorDateCount() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_COUNT_DATE);
    }

    public static final String getEvaluatorDateFormat() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_FORMAT_DATE);
    }

    public static final String getEvaluatorColumn() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_COLUMN);
    }

    public static final String getEvaluatorAlarm() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_ALARM);
    }

    /**
     * The report getters begin here. The string each returns comes from a BDM_REPORT key even
     * where the method name does not say so.
     */
    public static final String getTotalText() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_TOTAL_FUNCTION);
    }

    public static final String getTotalAverage() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_AVERAGE_TOTAL);
    }

    public static final String getTotalSumma() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_SUMMA_TOTAL);
    }

    public static final String getTotalReportText() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_TOTAL_REPORT_TEXT);
    }

    /**
     * Reads the key with the BDM_REPORT_VAL_CODES prefix. getEvaluatorValCode reads the separate
     * key "BDM_EVALUATOR_VAL_CODE".
     */
    public static final String getReportValCodeDes() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_VAL_CODES_DES);
    }

    public static final String getTotalMax() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_MAX_TOTAL);
    }

    public static final String getTotalMin() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_MIN_TOTAL);
    }

    /**
     * Despite its name, this getter reads an evaluator-prefixed key, "BDM_EVALUATOR_MASK_DATE".
     */
    public static final String getDateMask() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_MASK_DATE);
    }

    public static final String getTotalAveHour() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_AVE_HOUR_TOTAL);
    }

    /**
     * Declared here rather than next to the other _PAI evaluator getters. Moving it changes
     * nothing, since lookup depends only on the key literal.
     */
    public static final String getEvaluatorAccumWPAI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_ACCUM_W_PAI);
    }

    public static final String getEvaluatorMultipleAccum() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_ACCUM_MULTIPLE);
    }

    public static final String getEvaluatorMultipleAve() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_AVE_MULTIPLE);
    }

    public static final String getEvaluatorMultipleCV() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CV_MULTIPLE);
    }

    public static final String getEvaluatorNumCol() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_NUM_COLUMN);
    }

    public static final String getEvaluatorNumRow() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_NUM_ROW);
    }

    public static final String getEvaluatorCell() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CELL);
    }

    /**
     * Sends "BDI_cod_descrip", the one key in this class without the BDM_ or MAM_ prefix.
     */
    public static final String getEvaluatorDes() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_DES);
    }

    public static final String getReportTotalLast() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_TOTAL_LAST);
    }

    public static final String getReportQualityFunction() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_QUALITY);
    }

    public static final String getReportQualityAcum() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_QUALITY_ACUM);
    }

    public static final String getPAIFunctNumHour() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_FUNCT_HOUR);
    }

    public static final String getPAIFunctPower() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_FUNCT_POWER);
    }

    public static final String getPAIFunctEnergy() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_FUNCT_ENERGY);
    }

    /**
     * The report PAI getters follow the field order: the FUNCT trio, then SO2, NOX and PST, each
     * as CONC, ENER_TOTAL, ENER_ESP and PI.
     */
    public static final String getPAISO2Conc() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_SO2_CONC);
    }

    public static final String getPAISO2EnerTotal() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_SO2_ENER_TOTAL);
    }

    public static final String getPAISO2EnerEsp() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_SO2_ENER_ESP);
    }

    public static final String getPAISO2PI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_SO2_PI);
    }

    public static final String getPAINOXConc() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_NOX_CONC);
    }

    public static final String getPAINOXEnerTotal() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_NOX_ENER_TOTAL);
    }

    public static final String getPAINOXEnerEsp() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_NOX_ENER_ESP);
    }

    public static final String getPAINOXPI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_NOX_PI);
    }

    public static final String getPAIPSTConc() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_PST_CONC);
    }

    public static final String getPAIPSTEnerTotal() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_PST_ENER_TOTAL);
    }

    public static final String getPAIPSTEnerEsp() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_PST_ENER_ESP);
    }

    public static final String getPAIPSTPI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_PST_PI);
    }

    /**
     * Has no evaluator counterpart among the getEvaluatorPai... getters.
     */
    public static final String getPAITemplate() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_PAI_TEMPLATE);
    }

    public static final String getTotalAcumWPai() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_ACUM_W_PAI_TOTAL);
    }

    /**
     * Despite the Evaluator in its name, this getter sends the report key "BDM_REPORT_TEXT_COLUM".
     */
    public static final String getEvaluatorTextColumn() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_TEXT_COLUMN);
    }

    /**
     * Sends "BDM_EVALUATOR_CARD". The name getEvaluatorProperty is the only link between the
     * getter and that key.
     */
    public static final String getEvaluatorProperty() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CARD);
    }

    public static final String getEvaluatorWeightedAverage() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_WEIGHTED_AVERAGE);
    }

    public static final String getEvaluatorLastValue() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_LAST_VALUE);
    }

    public static final String getEvaluatorFuelCmb() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_FUEL_CMB);
    }

    public static final String getEvaluatorFuelMam() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_FUEL_MAM);
    }

    public static final String getEvaluatorFuel() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_FUEL);
    }

    public static final String getEvaluatorNode() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_NODE);
    }

    public static final String getEvaluatorPropertyAct() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PROPERTY_ACT);
    }

    public static final String getEvaluatorFuelAct() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_FUEL_ACT);
    }

    /**
     * Shares its key with getEvaluatorGradientPeriod. A change to the stored value for
     * "BDM_EVALUATOR_PERIODICITY" shows through both getters.
     */
    public static final String getEvaluatorPeriodicity() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PERIODICITY);
    }

    public static final String getEvaluatorAveragePer() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_AVERAGE_PER);
    }

    public static final String getEvaluatorAverageVd() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_AVERAGE_VD);
    }

    public static final String getEvaluatorAverageVdPai() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_AVERAGE_VD_PAI);
    }

    public static final String getEvaluatorAcumPer() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_ACUM_PER);
    }

    /**
     * The MAM_ getters begin here. Their keys carry no BDM prefix.
     */
    public static final String getExistFuelConstant() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_MAM_EXIST_FUEL_CONSTANT);
    }

    public static final String getExistPaiConstant() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_MAM_EXIST_PAI_CONSTANT);
    }

    public static final String getExistConsolidatedPai() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_MAM_EXIST_CONSOLIDATED_PAI);
    }

    public static final String getEvaluatorCteNumPeriodsQuery() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_NUM_PERIODS_QUERY);
    }

    /**
     * The getEvaluatorPai... getters mirror the getPAI... report getters above. Choosing the wrong
     * family returns the value stored under the other prefix with no error raised here.
     */
    public static final String getEvaluatorPaiFunctEnergy() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_FUNCT_ENERGY);
    }

    public static final String getEvaluatorPaiFunctHour() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_FUNCT_HOUR);
    }

    public static final String getEvaluatorPaiFunctPower() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_FUNCT_POWER);
    }

    public static final String getEvaluatorPaiNoxConc() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_NOX_CONC);
    }

    public static final String getEvaluatorPaiNoxEnerEsp() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_NOX_ENER_ESP);
    }

    public static final String getEvaluatorPaiNoxEnerTotal() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_NOX_ENER_TOTAL);
    }

    public static final String getEvaluatorPaiNoxPi() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_NOX_PI);
    }

    public static final String getEvaluatorPaiPstConc() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_PST_CONC);
    }

    public static final String getEvaluatorPaiPstEnerEsp() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_PST_ENER_ESP);
    }

    public static final String getEvaluatorPaiPstEnerTotal() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_PST_ENER_TOTAL);
    }

    public static final String getEvaluatorPaiPstPi() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_PST_PI);
    }

    public static final String getEvaluatorPaiSO2Conc() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_SO2_CONC);
    }

    public static final String getEvaluatorPaiSO2EnerEsp() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_SO2_ENER_ESP);
    }

    public static final String getEvaluatorPaiSO2EnerTotal() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_SO2_ENER_TOTAL);
    }

    public static final String getEvaluatorPaiSO2Pi() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_PAI_SO2_PI);
    }

    public static final String getEvaluatorDateComb() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_DATE_COMB);
    }

    public static final String getEvaluatorDespl() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_DESPL);
    }

    /**
     * The TRUN and CTE getters return the stored strings for date and time pieces. This class only
     * supplies the key names and does no date arithmetic.
     */
    public static final String getEvaluatorTrunAnyo() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_TRUN_ANYO);
    }

    public static final String getEvaluatorTrunMonth() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_TRUN_MONTH);
    }

    public static final String getEvaluatorTrunDay() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_TRUN_DAY);
    }

    public static final String getEvaluatorTrunHour() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_TRUN_HOUR);
    }

    public static final String getEvaluatorCteHour() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_HOUR);
    }

    public static final String getEvaluatorCteDay() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_DAY);
    }

    public static final String getEvaluatorCteMonth() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_MONTH);
    }

    public static final String getEvaluatorCteMinute() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_MINUTE);
    }

    public static final String getEvaluatorCteSecond() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_SECOND);
    }

    public static final String getEvaluatorCteYear() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_YEAR);
    }

    /**
     * CTE_TEXT and CTE_VALUE are two separate keys. The quote, space and dash getters that follow
     * also each read their own key.
     */
    public static final String getEvaluatorCteText() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_TEXT);
    }

    public static final String getEvaluatorCteValue() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_VALUE);
    }

    public static final String getEvaluatorCteDoubleQuote() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_DOUBLE_QUOTE);
    }

    public static final String getEvaluatorCteSingleQuote() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_SINGLE_QUOTE);
    }

    public static final String getEvaluatorCteSpace() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_SPACE);
    }

    public static final String getEvaluatorGuion() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_GUION);
    }

    /**
     * Returns whatever the lookup holds for "BDM_EVALUATOR_CTE_VACIO", with no substitution or
     * defaulting in this class.
     */
    public static final String getEvaluatorVacio() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CTE_VACIO);
    }

    public static final String getEvaluatorValueDespl() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_VALUE_DESPL);
    }

    public static final String getEvaluatorGroupMeasurements() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_GROUP_MEASUREMENTS);
    }

    /**
     * Sends "BDM_EVALUATOR_NO_MOVE_DATE_INIT", with a trailing T that the getter and field names
     * lack.
     */
    public static final String getEvaluatorNoMoveDateIni() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_NO_MOVE_DATE_INI);
    }

    public static final String getEvaluatorNoMoveDateEnd() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_NO_MOVE_DATE_END);
    }

    public static final String getEvaluatorGroupDate() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_GROUP_DATE);
    }

    public static final String getEvaluatorNoMoveDate() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_NO_MOVE_DATE);
    }

    public static final String getEvaluatorGroupTotPer() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_GROUP_TOT_PER);
    }

    public static final String getEvaluatorGroupTotal() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_GROUP_TOTAL);
    }

    public static final String getEvaluatorGroupTotalProp() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_GROUP_TOTAL_PROP);
    }

    public static final String getEvaluatorGroupDateIni() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_GROUP_DATE_INI);
    }

    public static final String getEvaluatorGroupDateFin() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_GROUP_DATE_FIN);
    }

    public static final String getTotalWeightedAverage() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_WEIGHTED_AVERAGE_TOTAL);
    }

    public static final String getTotalWeightedAverageCol() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_REPORT_WEIGHTED_AVERAGE_TOTAL_COL);
    }

    /**
     * The Final getters read the CELL keys, and the Initial getters read the TYPE, PROPERTY and
     * ALL_DATA keys.
     */
    public static final String getFinalTextGrouping() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_TEXT_GROUPING_CELL);
    }

    public static final String getFinalTextGroupingParam() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_TEXT_GROUPING_CELL_PARAM);
    }

    public static final String getInitialTextGroupingType() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_TEXT_GROUPING_TYPE);
    }

    public static final String getInitialTextGroupingProperty() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_TEXT_GROUPING_PROPERTY);
    }

    public static final String getInitialTextKeyDataGrouping() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_TEXT_GROUPING_ALL_DATA);
    }

    public static final String getFormulaTotalPeriodMea() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_FORMULA_TOTAL_PERIOD_MEASURE);
    }

    /**
     * These tail getters omit final. Because the class is final and the methods are static, they
     * behave exactly like the final ones above.
     */
    public static String getAlaCycles48PAI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_ALA_CYCLES_48PAI);
    }

    public static String getAlaRange48PAI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_ALA_RANGE_48PAI);
    }

    public static String getAlaRangeDiaPAI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_ALA_RANGE_DIAPAI);
    }

    public static String getAlaPercentYearPAI() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_ALA_PERCENT_YEARPAI);
    }

    /**
     * Reads the field without the underscore prefix. Its key literal is "BDM_EVALUATOR_CLOSE_CMB".
     */
    public static String getEvaluatorCloseCmb() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(BDM_EVALUATOR_CLOSE_CMB);
    }

    public static String getGroupFormulaRefag() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_GROUP_FORMULA_REFAG);
    }

    public static String getGroupFormulaRefcv() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_GROUP_FORMULA_REFCV);
    }

    public static String getGroupFunctionGroup() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_GROUP_FUNCTION_GROUP);
    }

    public static String getFormulaVectorAverage() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_FORMULA_VECTOR_AVERAGE);
    }

    public static String getEvaluatorCV0() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_CV0);
    }

    /**
     * Like every getter here, it returns the lookup result unchanged and propagates
     * CenBusinessRuleException.
     */
    public static String getEvaluatorLabci() throws CenBusinessRuleException {
        return CenBdiBdmEFShared.getCteValue(_BDM_EVALUATOR_LABCI);
    }

}
