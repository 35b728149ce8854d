package com.cydenex.ocen.man.common.domain;
import com.cydenex.ocen.util.CenBusinessRuleException;

/**
 * Holds only static getters that each read one configuration constant by its key and return it.
 * Nothing is cached, so every call repeats the lookup. Any CenBusinessRuleException from the
 * lookup reaches the caller unchanged.
 */
public final class CenManShared {

    /**
     * The key is partly lower case and is passed exactly as written. Making it match the
     * upper-case keys would change which constant is read.
     */
    public static String getCodeSolicitanteDefecto() throws CenBusinessRuleException {
        String strCode = "";
        String strCte = "MAN_code_solicitante_defecto";
        strCode = getCteValue(strCte);
        return (strCode);
    }
    /**
     * Month names come in Es and En pairs, one key per month and language. The value is returned
     * as stored, with no trimming and no null check.
     */
    public static String getEneroEs() throws CenBusinessRuleException {  
        String strCte = "MAN_ENERO_ES";
        return getCteValue(strCte);
    }
    public static String getEneroEn() throws CenBusinessRuleException {  
        String strCte = "MAN_ENERO_EN";
        return getCteValue(strCte);
    }
    public static String getFebreroEs() throws CenBusinessRuleException {  
        String strCte = "MAN_FEBRERO_ES";
        return getCteValue(strCte);
    }
    public static String getFebreroEn() throws CenBusinessRuleException {  
        String strCte = "MAN_FEBRERO_EN";
        return getCteValue(strCte);
    }
    public static String getMarzoEs() throws CenBusinessRuleException {  
        String strCte = "MAN_MARZO_ES";
        return getCteValue(strCte);
    }
    public static String getMarzoEn() throws CenBusinessRuleException {  
        String strCte = "MAN_MARZO_EN";
        return getCteValue(strCte);
    }
    public static String getAbrilEs() throws CenBusinessRuleException {  
        String strCte = "MAN_ABRIL_ES";
        return getCteValue(strCte);
    }
    public static String getAbrilEn() throws CenBusinessRuleException {  
        String strCte = "MAN_ABRIL_EN";
        return getCteValue(strCte);
    }
    public static String getMayoEs() throws CenBusinessRuleException {  
        String strCte = "MAN_MAYO_ES";
        return getCteValue(strCte);
    }
    public static String getMayoEn() throws CenBusinessRuleException {  
        String strCte = "MAN_MAYO_EN";
        return getCteValue(strCte);
    }
    public static String getJunioEs() throws CenBusinessRuleException {  
        String strCte = "MAN_JUNIO_ES";
        return getCteValue(strCte);
    }
    public static String getJunioEn() throws CenBusinessRuleException {  
        String strCte = "MAN_JUNIO_EN";
        return getCteValue(strCte);
    }
    public static String getJulioEs() throws CenBusinessRuleException {  
        String strCte = "MAN_JULIO_ES";
        return getCteValue(strCte);
    }
    public static String getJulioEn() throws CenBusinessRuleException {  
        String strCte = "MAN_JULIO_EN";
        return getCteValue(strCte);
    }
    public static String getAgostoEs() throws CenBusinessRuleException {  
        String strCte = "MAN_AGOSTO_ES";
        return getCteValue(strCte);
    }
    public static String getAgostoEn() throws CenBusinessRuleException {  
        String strCte = "MAN_AGOSTO_EN";
        return getCteValue(strCte);
    }
    public static String getSeptiembreEs() throws CenBusinessRuleException {  
        String strCte = "MAN_SEPTIEMBRE_ES";
        return getCteValue(strCte);
    }
    public static String getSeptiembreEn() throws CenBusinessRuleException {  
        String strCte = "MAN_SEPTIEMBRE_EN";
        return getCteValue(strCte);
    }
    public static String getOctubreEs() throws CenBusinessRuleException {  
        String strCte = "MAN_OCTUBRE_ES";
        return getCteValue(strCte);
    }
    public static String getOctubreEn() throws CenBusinessRuleException {  
        String strCte = "MAN_OCTUBRE_EN";
        return getCteValue(strCte);
    }
    public static String getNoviembreEs() throws CenBusinessRuleException {  
        String strCte = "MAN_NOVIEMBRE_ES";
        return getCteValue(strCte);
    }
    public static String getNoviembreEn() throws CenBusinessRuleException {  
        String strCte = "MAN_NOVIEMBRE_EN";
        return getCteValue(strCte);
    }
    public static String getDiciembreEs() throws CenBusinessRuleException {  
        String strCte = "MAN_DICIEMBRE_ES";
        return getCteValue(strCte);
    }
    public static String getDiciembreEn() throws CenBusinessRuleException {  
        String strCte = "MAN_DICIEMBRE_EN";
        return getCteValue(strCte);
    }
    /**
     * Returned as a String even though the key ends in NUM. No parsing happens here, so a
     * non-numeric value only fails where a caller converts it.
     */
    public static String getEmpAnioNum() throws CenBusinessRuleException {  
        String strCte = "MAN_EMP_ANIO_NUM";
        return getCteValue(strCte);
    }
    /**
     * The month NUM getters also return the raw String, unlike the int flag getters further down.
     */
    public static String getEneroNum() throws CenBusinessRuleException {  
        String strCte = "MAN_ENERO_NUM";
        return getCteValue(strCte);
    }
    public static String getFebreroNum() throws CenBusinessRuleException {  
        String strCte = "MAN_FEBRERO_NUM";
        return getCteValue(strCte);
    }
    public static String getMarzoNum() throws CenBusinessRuleException {  
        String strCte = "MAN_MARZO_NUM";
        return getCteValue(strCte);
    }
    public static String getAbrilNum() throws CenBusinessRuleException {  
        String strCte = "MAN_ABRIL_NUM";
        return getCteValue(strCte);
    }
    public static String getMayoNum() throws CenBusinessRuleException {  
        String strCte = "MAN_MAYO_NUM";
        return getCteValue(strCte);
    }
    public static String getJunioNum() throws CenBusinessRuleException {  
        String strCte = "MAN_JUNIO_NUM";
        return getCteValue(strCte);
    }
    public static String getJulioNum() throws CenBusinessRuleException {  
        String strCte = "MAN_JULIO_NUM";
        return getCteValue(strCte);
    }
    public static String getAgostoNum() throws CenBusinessRuleException {  
        String strCte = "MAN_AGOSTO_NUM";
        return getCteValue(strCte);
    }
    public static String getSeptiembreNum() throws CenBusinessRuleException {  
        String strCte = "MAN_SEPTIEMBRE_NUM";
        return getCteValue(strCte);
    }
    public static String getOctubreNum() throws CenBusinessRuleException {  
        String strCte = "MAN_OCTUBRE_NUM";
        return getCteValue(strCte);
    }
    public static String getNoviembreNum() throws CenBusinessRuleException {  
        String strCte = "MAN_NOVIEMBRE_NUM";
        return getCteValue(strCte);
    }
    public static String getDiciembreNum() throws CenBusinessRuleException {  
        String strCte = "MAN_DICIEMBRE_NUM";
        return getCteValue(strCte);
    }

     /**
      * The key ends in _DES, not _DESC like the method name. Keep the key as written.
      */
     public static String getEmKeyCodeDesc() throws CenBusinessRuleException {
        String strCode = "";
        String strCte = "MAN_EM_KEY_CODE_DES";
        strCode = getCteValue(strCte);
        return (strCode);
    }
     
    /**
     * The key has no EM segment, unlike the method name.
     */
    public static String getEmElementStatePrev() throws CenBusinessRuleException {
        String strCode = "";
        String strCte = "MAN_ELEMENT_STATE_PREV";
        strCode = getCteValue(strCte);
        return (strCode);
    }
    
    public static String getEmElementStateEjec() throws CenBusinessRuleException {
        String strCode = "";
        String strCte = "MAN_ELEMENT_STATE_EJEC";
        strCode = getCteValue(strCte);
        return (strCode);
    }
    
     public static String getEmElementStateFina() throws CenBusinessRuleException {
        String strCode = "";
        String strCte = "MAN_ELEMENT_STATE_FINA";
        strCode = getCteValue(strCte);
        return (strCode);
    }
     
     /**
      * Reads the same key as getManExternalScopeMaterial. If the key changes, change both methods
      * or they will disagree.
      */
     public static String getEmExternalScopeMaterialCost() throws CenBusinessRuleException {
        String strDesc = "";
        String strCte = "MAN_EM_EXTERNAL_SCOPE_MATERIAL_COST";
        strDesc = getCteValue(strCte);
        return (strDesc);
    }
         /**
          * Reads the same key as getManInternalScopeMaterial. Keep both in step.
          */
         public static String getEmInternalScopeMaterialCost() throws CenBusinessRuleException {
        String strDesc = "";
        String strCte = "MAN_EM_INTERNAL_SCOPE_MATERIAL_COST";
        strDesc = getCteValue(strCte);
        return (strDesc);
    }
     
      public static String getEmFisTipAgrup() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_EM_FIS_TIP_AGRUP";
        strCod = getCteValue(strCte);
        return (strCod);
    }
     
    public static String getEmFuncTipAgrup() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_EM_FUNC_TIP_AGRUP";
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    /**
     * Int flag getters turn the stored text into a number. A value such as " 1", "1.0" or one
     * beyond the int range throws NumberFormatException, and so does null. That exception is
     * unchecked, is not the declared CenBusinessRuleException, and so passes callers that only
     * catch the declared one.
     */
    public static int getFlgAmPhysFunctPhys() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_FLG_AM_PHYSFUNCT_PHYS";
        strFlg = getCteValue(strCte);
        // Integer.valueOf boxes the result, and returning it as int unboxes it. Example: "1"
        // becomes 1, while "-0" becomes 0.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getFlgAmPhysFunctFunct() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_FLG_AM_PHYSFUNCT_FUNCT";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    /**
     * Same parse rule as getFlgAmPhysFunctPhys: the stored value must be a plain decimal integer.
     */
    public static int getWoGenerationBasicActivityEndNextDateGen() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_NEXT_DATE_GEN";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    /**
     * Parsed as an int like the WoGeneration flags, so the same NumberFormatException cases apply.
     */
    public static int getInactivarAmsBasicActivity() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_INACTIVAR_AMS_BASIC_ACTIVITY";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }    
    
    /**
     * The WoGeneration getters from here to getWoGenerationBasicActivityGeneralAlarm differ only
     * in their key. Each one parses its value as an int.
     */
    public static int getWoGenerationBasicActivityPeriodic() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_PERIODIC";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityMedition() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_MEDITION";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityCounter() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_COUNTER";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    } 
    
    public static int getWoGenerationBasicActivityCase() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_CASE";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityNonAutom() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_NON_AUTOM";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndOrderState() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_ORDER_STATE";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndMeditionAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_MEDITION_ALARM";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndGuaranteeAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_GUARANTEE_ALARM";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndCostAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_COST_ALARM";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndBreakdownAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_BREAKDOWN_ALARM";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndDependEqAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_DEPEND_EQ_ALARM";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndOtAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_OT_ALARM";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    } 
    
    public static int getWoGenerationBasicActivityGeneralAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_GENERAL_ALARM";
        strFlg = getCteValue(strCte);
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }   
    
    /**
     * Same key as getManEmInactiveStateMaintenanceAction. Two methods return one value, so a key
     * change must be made in both.
     */
    public static String getEmInactiveStateMaintenanceAction() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_EM_INACTIVE_STATE_MAINTENANCE_ACTION";
        strCod = getCteValue(strCte);
        return (strCod);
    }
    /**
     * Same key as getManEmActiveStateMaintenanceAction.
     */
    public static String getEmActiveStateMaintenanceAction() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_EM_ACTIVE_STATE_MAINTENANCE_ACTION";
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    /**
     * Same key as getManEmVersionStateMaintenanceAction.
     */
    public static String getEmVersionStateMaintenanceAction() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_EM_VERSION_STATE_MAINTENANCE_ACTION";
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    /**
     * The REV_STATE keys are separate from the REVISION_STATE keys read by getManRevisionState*.
     * The two sets need not hold equal values.
     */
    public static String getRevStateAproved() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_REV_STATE_APROVED";
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    public static String getRevStateClosed() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_REV_STATE_CLOSED";
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    /**
     * The key is INEXECUTION with no underscore.
     */
    public static String getRevStateInExecution() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_REV_STATE_INEXECUTION";
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    public static String getRevStateEnded() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_REV_STATE_ENDED";
        strCod = getCteValue(strCte);
        return (strCod);
    }

    
    public static String getRevStatePlanificated() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_REV_STATE_PLANIFICATED";
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    /**
     * Element state for a revision. This key differs from the MAN_ELEMENT_STATE keys above.
     */
    public static String getRevElementStateClosed() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_REV_ELEMENT_STATE_CLOSED";
        strCod = getCteValue(strCte);
        return (strCod);
    }

    /**
     * Work order states, one key each. These return the raw stored code.
     */
    public static String getManOtEstadoCanc() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_CANC"));
    }
    public static String getManOtEstadoCerr() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_CERR"));
    }
    public static String getManOtEstadoEjec() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_EJEC"));
    }
    public static String getManOtEstadoEspera() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_ESPERA"));
    }
    public static String getManOtEstadoPlanif() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_PLANIF"));
    }
    public static String getManOtEstadoReali() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_REALI"));
    }
    public static String getManOtEstadoSolic() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_SOLIC"));
    }
    
    /**
     * Each of these reads a single key and returns its value unparsed.
     */
    public static String getManOtauxDataBreakdown() throws CenBusinessRuleException {  
        return getCteValue("MAN_OTAUX_DATA_BREAKDOWN");
    }  
    
    public static String getManOtLoadedCost() throws CenBusinessRuleException {  
        return getCteValue("MAN_OT_LOADED_COST");
    }
    
    public static String getManChangeLogInOt() throws CenBusinessRuleException {  
        return getCteValue("MAN_CHANGE_LOG_IN_OT");
    }
    
    /**
     * Three separate keys for the responsible-person change options. Callers compare against
     * whichever value each one returns.
     */
    public static String getResponsableAnyChangeValue() throws CenBusinessRuleException {  
        return getCteValue("MAN_RESPONSABLE_ANY_CHANGE_VALUE");
    }
    
    public static String getResponsableStateChangeValue() throws CenBusinessRuleException {  
        return getCteValue("MAN_RESPONSABLE_STATE_CHANGE_VALUE");
    }
    
    public static String getResponsableStateAndClosedOtChangeValue() throws CenBusinessRuleException {  
        return getCteValue("MAN_RESPONSABLE_STATE_AND_CLOSED_OT_CHANGE_VALUE");
    }    
    
    /**
     * The key ends in ALARMA, while the method name says Alarm.
     */
    public static String getRedStateAlarm() throws CenBusinessRuleException {  
        return getCteValue("MAN_RED_STATE_ALARMA");
    }
    
    public static String getYellowStateAlarm() throws CenBusinessRuleException {  
        return getCteValue("MAN_YELLOW_STATE_ALARMA");
    }
    
    /**
     * The key mixes upper and lower case and is passed exactly as written. The same holds for the
     * REPEAT and VARIABLE keys below.
     */
    public static String getManFixesMaintenanceActionUpdateTypeCode() throws CenBusinessRuleException {  
        return getCteValue("MAN_FIXES_maintenance_action_update_type_code");
    }
    
    public static String getManRepeatMaintenanceActionUpdateTypeCode() throws CenBusinessRuleException {  
        return getCteValue("MAN_REPEAT_maintenance_action_update_type_code");
    }
    
    public static String getManVariableMaintenanceActionUpdateTypeCode() throws CenBusinessRuleException {  
        return getCteValue("MAN_VARIABLE_maintenance_action_update_type_code");
    }
    
    /**
     * Price table states use their own keys, independent of the order states below.
     */
    public static String getManPricesTableStateAlta() throws CenBusinessRuleException {  
        return getCteValue("MAN_PRICES_TABLE_STATE_ALTA");
    }
    
    public static String getManPricesTableStateBaja() throws CenBusinessRuleException {  
        return getCteValue("MAN_PRICES_TABLE_STATE_BAJA");
    }
    
    public static String getManOrderStateAlta() throws CenBusinessRuleException {  
        return getCteValue("MAN_ORDER_STATE_ALTA");
    }    
    
    public static String getManOrderStateFinalizado() throws CenBusinessRuleException {  
        return getCteValue("MAN_ORDER_STATE_FINALIZADO");
    }
    
    /**
     * The underscore in the method name is part of its signature, so renaming it means updating
     * every caller.
     */
    public static String getManOrderState_Garantia() throws CenBusinessRuleException {  
        return getCteValue("MAN_ORDER_STATE_GARANTIA");
    }
    
    public static String getManOrderStateVigor() throws CenBusinessRuleException {  
        return getCteValue("MAN_ORDER_STATE_VIGOR");
    }
    
    /**
     * Duplicates getEmInactiveStateMaintenanceAction on the same key.
     */
    public static String getManEmInactiveStateMaintenanceAction() throws CenBusinessRuleException {  
        return getCteValue("MAN_EM_INACTIVE_STATE_MAINTENANCE_ACTION");
    }
    
    public static String getManEmActiveStateMaintenanceAction() throws CenBusinessRuleException {  
        return getCteValue("MAN_EM_ACTIVE_STATE_MAINTENANCE_ACTION");
    }
    
    public static String getManEmVersionStateMaintenanceAction() throws CenBusinessRuleException {  
        return getCteValue("MAN_EM_VERSION_STATE_MAINTENANCE_ACTION");
    }
    
    public static String getManEvaluationVisado() throws CenBusinessRuleException {  
        return getCteValue("MAN_EVALUATION_VISADO");
    }    
    
    public static String getManEvaluationVigor() throws CenBusinessRuleException {  
        return getCteValue("MAN_EVALUATION_VIGOR");
    }
    
    public static String getManEvaluationSatisfact() throws CenBusinessRuleException {  
        return getCteValue("MAN_EVALUATION_SATISFACT");
    }
    
    public static String getManEvaluationNsatisfact() throws CenBusinessRuleException {  
        return getCteValue("MAN_EVALUATION_NSATISFACT");
    }
    
    /**
     * The key is RPTO_ACTIVE, without STATUS, unlike the method name.
     */
    public static String getRptoStatusActive() throws CenBusinessRuleException {  
        return getCteValue("MAN_RPTO_ACTIVE");
    }    
    
    /**
     * The key is RPTO_INACTIVE, while the method name says NoActive.
     */
    public static String getRptoStatusNoActive() throws CenBusinessRuleException {  
        return getCteValue("MAN_RPTO_INACTIVE");
    }
    
    /**
     * Request states use REQUEST_ESTADO keys, while the method names use ReqState.
     */
    public static String getManReqStateAcept() throws CenBusinessRuleException {  
        return getCteValue("MAN_REQUEST_ESTADO_ACEPT");
    }
    
    public static String getManReqStateDeneg() throws CenBusinessRuleException {  
        return getCteValue("MAN_REQUEST_ESTADO_DENEG");
    }
    
    /**
     * The method name says Req, but the key read is MAN_REQUEST_ESTADO_SOLIC.
     */
    public static String getManReqStateReq() throws CenBusinessRuleException {  
        return getCteValue("MAN_REQUEST_ESTADO_SOLIC");
    }
    
    /**
     * Lower-case key, passed as written.
     */
    public static String getManExternalScopeOthers() throws CenBusinessRuleException {  
        return getCteValue("MAN_OTHER_external_value");
    }
    
    public static String getManInternalScopeOthers() throws CenBusinessRuleException {  
        return getCteValue("MAN_OTHER_internal_value");
    }
    
    /**
     * Same key as getEmExternalScopeMaterialCost.
     */
    public static String getManExternalScopeMaterial() throws CenBusinessRuleException {  
        return getCteValue("MAN_EM_EXTERNAL_SCOPE_MATERIAL_COST");
    }
    
    /**
     * Same key as getEmInternalScopeMaterialCost.
     */
    public static String getManInternalScopeMaterial() throws CenBusinessRuleException {  
        return getCteValue("MAN_EM_INTERNAL_SCOPE_MATERIAL_COST");
    }
    
    /**
     * Revision states, including the ESTRUCT variants below, each with its own key.
     */
    public static String getManRevisionStateAprob() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_APROB");
    }    
    
    public static String getManRevisionStateCerr() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_CERR");
    }
    
    public static String getManRevisionStateEjec() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_EJEC");
    }
    
    public static String getManRevisionStateFin() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_FIN");
    }
    
    public static String getManRevisionStatePrevista() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_PREVISTA");
    }
    
    public static String getManRevisionStateEstructPrev() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_ESTRUCT_PREV");
    } 
    
    public static String getManRevisionStateEstructEjec() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_ESTRUCT_EJEC");
    }
    
    public static String getManRevisionStateEstructFina() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_ESTRUCT_FINA");
    }
    
    /**
     * Inspection result codes for the satisfactory and not-satisfactory outcomes.
     */
    public static String getMlInspeccionCodResultadoSatisf() throws CenBusinessRuleException {  
        return getCteValue("MAN_ML_INSPECCION_COD_RESULTADO_SATISF");
    }
    
    public static String getMlInspeccionCodResultadoNSatisf() throws CenBusinessRuleException {  
        return getCteValue("MAN_ML_INSPECCION_COD_RESULTADO_NSATISF");
    }
    
    /**
     * RP states run from PENDIENTE_SOLICITAR to DENEGADA, one key each. No order between them is
     * enforced here.
     */
    public static String getRpPendienteSolicitar() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_PENDIENTE_SOLICITAR");
    }
    
    public static String getRpSolicitada() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_SOLICITADA");
    }
    
    public static String getRpRecibidaContratista() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_RECIBIDA_CONTRATISTA");
    }
    
    public static String getRpOfertadaContratista() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_OFERTADA_CONTRATISTA");
    }
    
    public static String getRpAdjudicada() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_ADJUDICADA");
    }
    
    public static String getRpDenegada() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_DENEGADA");
    }
    
    /**
     * RP_ELEMENT and RP_OT are separate keys read the same way as the states above.
     */
    public static String getRpElement() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_ELEMENT");
    }
    
    public static String getRpOt() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_OT");
    }
        
    
}
