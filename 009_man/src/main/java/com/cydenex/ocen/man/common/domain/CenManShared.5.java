package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

/**
 * Static accessors over named shared constants. Each getter calls getCteValue with a fixed key on
 * every call and stores nothing in this class. Key strings are passed exactly as written,
 * including their mixed case, so editing a key string here changes which entry is read.
 * CenBusinessRuleException is the only declared exception. The numeric getters can also throw the
 * unchecked NumberFormatException, which is not wrapped.
 */
public final class CenManShared {

	/**
	 * The stored value must be a plain decimal long. "12" gives 12, while " 12", "12.0" or a null
	 * value throw NumberFormatException, not CenBusinessRuleException, so callers that catch only
	 * the declared exception will not see it.
	 */
	public static long getWebNotUser() throws CenBusinessRuleException {
		return (new Long(getCteValue("MAN_WEB_NOT_USER"))).longValue();
	}

	public static long getWebWrongPass() throws CenBusinessRuleException {
		return (new Long(getCteValue("MAN_WEB_WRONG_PASS"))).longValue();
	}

	/**
	 * The active and inactive codes come from two separate keys, and nothing here checks that they
	 * differ.
	 */
	public static String getRptoActive() throws CenBusinessRuleException {
		return (getCteValue("MAN_RPTO_ACTIVE"));
	}

	public static String getRptoInActive() throws CenBusinessRuleException {
		return (getCteValue("MAN_RPTO_INACTIVE"));
	}

	public static String getRptoMovementInsert() throws CenBusinessRuleException {
		return (getCteValue("MAN_RPTO_MOVEMENT_INSERT"));
	}

	/**
	 * One of three movement-type codes (imput, dev, rev), each under its own key and returned
	 * unparsed.
	 */
	public static String getTypeRptoImput() throws CenBusinessRuleException {
		return (getCteValue("MAN_RPTO_TYPE_MOVEMENT_IMPUT"));
	}

	public static String getTypeRptoDev() throws CenBusinessRuleException {
		return (getCteValue("MAN_RPTO_TYPE_MOVEMENT_DEV"));
	}

	public static String getTypeRptoRev() throws CenBusinessRuleException {
		return (getCteValue("MAN_RPTO_TYPE_MOVEMENT_REV"));
	}

	public static String getManBudgetTypeInversion()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_BUDGET_TYPE_INVERSION"));
	}

	public static String getManBudgetTypeGasto() throws CenBusinessRuleException {
		return (getCteValue("MAN_BUDGET_TYPE_GASTO"));
	}

	public static String getCodInterfaseSgaSuppliersQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY"));

	}

	public static String getCodInterfaseLmsGenerationPlannedNote()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_LMS_OCEN_MT_GENERATION_PLANNED_NOTE"));

	}

	public static String getCodInterfaseLmsClosedPlannedNoteByOt()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_LMS_OCEN_MT_CLOSED_PLANNED_NOTE_BY_OT"));
	}

	public static String getCodInterfaseLmsStocksByPositionQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_LMS_OCEN_MT_STOCKS_BY_POSITION_QUERY"));

	}

	public static String getCodInterfaseSgaPricesAndStocksQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY"));
	}

	/**
	 * The numeric id is read from a key separate from the string code of
	 * getCodInterfaseSgaSuppliersQuery, so each can change without the other. The stored value
	 * must fit int range.
	 */
	public static int getIdInterfaseSgaSuppliersQuery()
			throws CenBusinessRuleException {
		return (new Integer(getCteValue("MAN_ID_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY"))
				.intValue());
	}

	/**
	 * Same int parsing rule as getIdInterfaseSgaSuppliersQuery, and likewise independent of the
	 * matching string code getter.
	 */
	public static int getIdInterfaseSgaPricesAndStocksQuery()
			throws CenBusinessRuleException {
		return (new Integer(
				getCteValue("MAN_ID_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY"))
				.intValue());
	}

	public static String getDescParteDevInterfaseSgaDevolution()
			throws CenBusinessRuleException {
		return getCteValue("MAN_DESC_PARTE_DEV_INTERFASE_SGA");
	}

	public static String getDescParteExitInterfaseSgaDevolution()
			throws CenBusinessRuleException {
		return getCteValue("MAN_DESC_PARTE_EXIT_INTERFASE_SGA");
	}

	public static String getDescParteRevInterfaseSgaDevolution()
			throws CenBusinessRuleException {
		return getCteValue("MAN_DESC_PARTE_REV_INTERFASE_SGA");
	}

	public static String getOthersCodeDefault() throws CenBusinessRuleException {
		return getCteValue("MAN_others_code_dafault");
	}

	/**
	 * Returns the central password.
	 * 
	 * @return the central password
	 * 
	 */
	public static String getCodClaveCentral() throws CenBusinessRuleException {
		return getCteValue("MAN_COD_CLAVE_CENTRAL");
	}

	/**
	 * Returns the code for editing the internal document.
	 * 
	 * @return the code for editing the internal document
	 * 
	 */
	public static String getManEditingInternalDocument()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_EDITING_INTERNAL_DOCUMENT"));
	}

	/**
	 * Returns the code for internal document in vigor
	 * 
	 * @return the code for internal document in vigor
	 * 
	 */
	public static String getManVigorInternalDocument()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_VIGOR_INTERNAL_DOCUMENT"));
	}

	/**
	 * Returns the code for internal document expired
	 * 
	 * @return the code for internal document expired
	 * 
	 */
	public static String getManExpiredInternalDocument()
			throws CenBusinessRuleException {

		return (getCteValue("MAN_EM_EXPIRED_INTERNAL_DOCUMENT"));

	}

	/**
	 * Returns the code for UP personal S
	 * 
	 * @return the code for UP personal S
	 * 
	 */
	public static String getManUpPersonalState() throws CenBusinessRuleException {

		return (getCteValue("MAN_EM_UP_PERSONAL_STATE"));

	}

	/**
	 * Returns the code for external personal scope
	 * 
	 * @return the code for external personal scope
	 * 
	 */
	public static String getManExternalPersonalScope()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_EXTERNAL_PERSONAL_SCOPE"));
	}

	/**
	 * Returns the MAN_EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION of maintenance
	 * action
	 * 
	 * @return the MAN_EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION of maintenance
	 *         action
	 */
	public static String getManFijaTipActualizMaintenanceAction()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION"));
	}

	/**
	 * Returns the MAN_EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION of
	 * maintenance action
	 * 
	 * @return the MAN_EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION of
	 *         maintenance action
	 */
	public static String getManRepeticionTipActualizMaintenanceAction()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION"));
	}

	/**
	 * Returns the MAN_EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION of
	 * maintenance action
	 * 
	 * @return the MAN_EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION of
	 *         maintenance action
	 */
	public static String getManVariableTipActualizMaintenanceAction()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION"));
	}

	/**
	 * Returns the MAN_EM_VERIFY_COUNT
	 * 
	 * @return the MAN_EM_VERIFY_COUNT
	 */
	public static String getManVerifyCount() throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_VERIFY_COUNT"));
	}

	/**
	 * Returns the MAN_EM_VERIFY_COUNT_MAINTENANCE_ACTION of maintenance action
	 * 
	 * @return the MAN_EM_VERIFY_COUNT_MAINTENANCE_ACTION of maintenance action
	 */
	public static String getManVerifyCountMaintenanceAction()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_VERIFY_COUNT_MAINTENANCE_ACTION"));
	}

	/**
	 * Returns the MAN_EM_VERIFY_COUNT_PERSONAL
	 * 
	 * @return the MAN_EM_VERIFY_COUNT_PERSONAL
	 */
	public static String getManVerifyCountPersonal()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_VERIFY_COUNT_PERSONAL"));
	}

	/**
	 * Returns the MAN_EM_YES_FLG_PE_ME_CONT_CAS_MAINT_ACTION of maintenance
	 * action
	 * 
	 * @return the MAN_EM_YES_FLG_PE_ME_CONT_CAS_MAINT_ACTION of maintenance
	 *         action
	 */
	public static String getManYesFlgPeMeContCasMaintAction()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_YES_FLG_PE_ME_CONT_CAS_MAINT_ACTION"));
	}

	/**
	 * Returns the MAN_EM_NO_FLG_PE_ME_CONT_CAS_MAINT_ACTION of maintenance
	 * action
	 * 
	 * @return the MAN_EM_NO_FLG_PE_ME_CONT_CAS_MAINT_ACTION of maintenance
	 *         action
	 */
	public static String getManNoFlgPeMeContCasMaintAction()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_NO_FLG_PE_ME_CONT_CAS_MAINT_ACTION"));
	}

	/**
	 * The three day counts are parsed as long with no range check. Zero or negative stored values
	 * are returned unchanged, so callers get whatever is stored.
	 */
	public static long getManNumerDaysEquivalentYear()
			throws CenBusinessRuleException {
		return (Long.parseLong(getCteValue("MAN_number_days_equivalent_year")));
	}

	public static long getManNumerDaysEquivalentMonth()
			throws CenBusinessRuleException {
		return (Long.parseLong(getCteValue("MAN_number_days_equivalent_month")));
	}

	public static long getManNumerDaysEquivalentWeek()
			throws CenBusinessRuleException {
		return (Long.parseLong(getCteValue("MAN_number_days_equivalent_week")));
	}

	/**
	 * Four period-unit codes are returned as strings. Only year, month and week have a day-count
	 * getter above; day has no matching count here.
	 */
	public static String getManTypeUndPeriodoYear()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_type_und_periodo_year"));
	}

	public static String getManTypeUndPeriodoMonth()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_type_und_periodo_month"));
	}

	public static String getManTypeUndPeriodoWeek()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_type_und_periodo_week"));
	}

	public static String getManTypeUndPeriodoDay()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_type_und_periodo_day"));
	}

	/**
	 * AM Service features (sla): Type of Maintenance Not Programmable Returns
	 * the MAN_AM_TIPO_MTO_NO_PROG.
	 * 
	 * @return the MAN_AM_TIPO_MTO_NO_PROG
	 * 
	 */
	public static String getManTipoMtoNoProg() throws CenBusinessRuleException {
		return (getCteValue("MAN_AM_TIPO_MTO_NO_PROG"));
	}

	/**
	 * AM Service features (sla): Type of Maintenance programmable Returns the
	 * MAN_AM_TIPO_MTO_PROG.
	 * 
	 * @return the MAN_AM_TIPO_MTO_PROG
	 * 
	 */
	public static String getManTipoMtoProg() throws CenBusinessRuleException {
		return (getCteValue("MAN_AM_TIPO_MTO_PROG"));
	}

	/**
	 * AM Service features (sla): Type of Maintenance Not Programmable Returns
	 * the FLG_MAN_AM_TIPO_MTO_NO_PROG flag.
	 * 
	 * @return the FLG_MAN_AM_TIPO_MTO_NO_PROG flag
	 * 
	 */
	public static boolean getManFlgTipoMtoNoProg()
			throws CenBusinessRuleException {
		// Boolean.valueOf gives true only for "true" in any letter case. "1", "Y", "yes", an empty
		// string or null all give false, so a misspelt stored value reads as false without any
		// error.
		return (Boolean.valueOf(getCteValue("FLG_MAN_AM_TIPO_MTO_NO_PROG"))
				.booleanValue());
	}

	/**
	 * AM Service features (sla): Type of Maintenance programmable Returns the
	 * FLG_MAN_AM_TIPO_MTO_PROG flag.
	 * 
	 * @return the FLG_MAN_AM_TIPO_MTO_PROG flag
	 * 
	 */
	public static boolean getManFlgTipoMtoProg() throws CenBusinessRuleException {
		// Same rule as getManFlgTipoMtoNoProg: only "true", ignoring case, yields true.
		return (Boolean.valueOf(getCteValue("FLG_MAN_AM_TIPO_MTO_PROG"))
				.booleanValue());
	}

	/**
	 * SLA module. Returns the pending alarm state
	 * 
	 * @return the alarm state
	 * 
	 */
	public static String getManPendingStateAlarm()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_PENDING_STATE_ALARMA"));
	}

	/**
	 * SLA module. Returns the calculated alarm state
	 * 
	 * @return the alarm state
	 * 
	 */
	public static String getManCalculatedStateAlarm()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_CALCULATED_STATE_ALARMA"));
	}

	/**
	 * Return the enabled state
	 * 
	 * @return state code
	 * 
	 */
	public static String getManEnabled() throws CenBusinessRuleException {
		return (getCteValue("MAN_ENABLED"));
	}

	/**
	 * Return the disabled state code
	 * 
	 * @return state code
	 * 
	 */
	public static String getManDisabled() throws CenBusinessRuleException {
		return (getCteValue("MAN_DISABLED"));
	}

	/**
	 * Return the Ot Aux corresponding to a main Ot
	 * 
	 * @return the Ot auxiliar type
	 * 
	 */
	public static String getManOtAuxSameTypeOtMain()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_OTAUX_SAME_TYPE_OTMAIN"));
	}

	public static String getManIdResponsableOtEstadosBatch()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_ID_RESPONSABLE_OT_ESTADOS_BATCH"));
	}

	/**
	 * Returns the proccess code for online
	 * 
	 * @return the state and proccess of the online
	 * 
	 */
	public static long getManProcessOnline() throws CenBusinessRuleException {
		// Online and batch process codes parse as long. A non-numeric stored value throws
		// NumberFormatException.
		return (Long.parseLong(getCteValue("MAN_PROCCESS_ONLINE")));
	}

	/**
	 * Returns the proccess code for Batch
	 * 
	 * @return the state and proccess of the Batch
	 * 
	 */
	public static long getManProcessBatch() throws CenBusinessRuleException {
		return (Long.parseLong(getCteValue("MAN_PROCCESS_BATCH")));
	}

	/**
	 * Returns the getRptoStringActive identificator
	 * 
	 * @return RptoStringActive
	 */
	public static String getRptoStringActive() throws CenBusinessRuleException {
		return (getCteValue("MAN_RPTO_STRING_ACTIVE"));
	}

	/**
	 * Returns the getRptoMovementUpdate identificator
	 * 
	 * @return the RptoMovementUpdate
	 */
	public static String getRptoMovementUpdate() throws CenBusinessRuleException {
		return (getCteValue("MAN_RPTO_MOVEMENT_UPDATE"));
	}

	/**
	 * Returns code value of the server interface
	 * 
	 * @return the code value
	 */
	public static String getServerCodeValue() throws CenBusinessRuleException {
		return (getCteValue("MAN_server_interfase_sga_5"));
	}

	/**
	 * Returns code value of the SGA 5 interface
	 * 
	 * @return the code value
	 */
	public static String getInterfaseSga5Zesco() throws CenBusinessRuleException {
		return (getCteValue("MAN_interfase_sga_5_zesco"));
	}

	/**
	 * @return the yellow alarm's description.
	 */
	public static String getAlarmYellowDesc() throws CenBusinessRuleException {
		return getCteValue("MAN_ALARM_YELLOW_DESC");
	}

	/**
	 * @return the red alarm's description.
	 */
	public static String getAlarmRedDesc() throws CenBusinessRuleException {
		return getCteValue("MAN_ALARM_RED_DESC");
	}

	/**
	 * @return the green alarm's description.
	 */
	public static String getAlarmGreenDesc() throws CenBusinessRuleException {
		return getCteValue("MAN_ALARM_GREEN_DESC");
	}

	/**
	 * @return the code representing that a record is regulated.
	 */
	public static String getRegulationOnCode() throws CenBusinessRuleException {
		return getCteValue("MAN_ML_REGULATION_ON");
	}

	/**
	 * @return the code representing that a record is not regulated.
	 */
	public static String getRegulationOffCode() throws CenBusinessRuleException {
		return getCteValue("MAN_ML_REGULATION_OFF");
	}

	/**
	 * Return the GAMAS type document.
	 * 
	 * @return the GAMAS's type document
	 */
	public static String getGamasTypeDocument() throws CenBusinessRuleException {
		return getCteValue("MAN_int_doc_GAMAS_document_type_code");
	}

	/**
	 * @return the Ot type
	 * 
	 */
	public static String getOtTypeAdm() throws CenBusinessRuleException {
		return getCteValue("MAN_ot_type_adm");
	}

	/**
	 * @return the Ot type
	 * 
	 */
	public static String getOtTypeTanAlz() throws CenBusinessRuleException {
		return getCteValue("MAN_ot_type_tan_alz");
	}

	/**
	 * @return the Ot type
	 * 
	 */
	public static String getOtTypeUuOo() throws CenBusinessRuleException {
		return getCteValue("MAN_ot_type_uu_oo");
	}

	/**
	 * @return original impression
	 * 
	 */
	public static String getOriginalImpression() throws CenBusinessRuleException {
		return getCteValue("MAN_original_impression");
	}

	/**
	 * @return Copy Impression
	 * 
	 */
	public static String getCopyImpression() throws CenBusinessRuleException {
		return getCteValue("MAN_copy_impression");
	}

	/**
	 * @return STATE_CLOSED_MATERIAL_REQUEST
	 */
	public static String getStateClosedMaterialRequest()
			throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_CLOSED_MATERIAL_REQUEST");
	}

	/**
	 * @return Modify Material Request
	 */
	public static String getStateModifyMaterialRequest()
			throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_MODIFY_MATERIAL_REQUEST");
	}

	/**
	 * @return NEW Material Request
	 */
	public static String getStateNewMaterialRequest()
			throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_NEW_MATERIAL_REQUEST");
	}

	/**
	 * @return value Code Datas Sie
	 */
	public static String getValueCodeDatasSie() throws CenBusinessRuleException {
		return getCteValue("MAN_value_Code_Datas_Sie");
	}

	/**
	 * @return Parameter Value Material Request
	 */
	public static String getParameterValueMaterialRequest()
			throws CenBusinessRuleException {
		return getCteValue("MAN_value_Request_Material");
	}

	public static String getOfferEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_OFFER");
	}

	public static String getAmEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_AM");
	}

	public static String getReglamEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_REGLAM");
	}

	public static String getRevEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_REV");
	}

	public static String getCPrecEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_C_PREC");
	}

	public static String getContrEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_CONTR");
	}

	public static String getSolEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_SOL");
	}

	/**
	 * This key uses the "MAN_entity_<name>" form, unlike the "MAN_<name>" form of the neighbouring
	 * entity getters, so keys derived from that pattern would not match it.
	 */
	public static String getOtEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_entity_OT");
	}

	public static String getRevElemEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_REV_ELEM");
	}

	public static String getAgrupEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_AGRUP");
	}

	public static String getRepEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_REP");
	}

	/**
	 * Value of ot generation parameter
	 * 
	 * @return the parameter value
	 */
	public static String getGenerationOtMode() throws CenBusinessRuleException {
		return getCteValue("MAN_GENERATION_OT_MODE");
	}

	/**
	 * @return supervisor am mandatory
	 * 
	 */
	public static String getMandatorySupervisorAm() throws CenBusinessRuleException {
		return getCteValue("MAN_mandatory_supervisor_am");
	}

	/**
	 * @return the interface code
	 * 
	 */
	public static String getCodInterfaseOFBusinessUnitQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_OF_OCEN_MT_BUSINESS_UNIT_QUERY"));

	}

	/**
	 * @return the interface code
	 * 
	 */
	public static String getCodInterfaseOFCostCentersQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_OF_OCEN_MT_COST_CENTERS_QUERY"));

	}

	public static String getCodInterfaseOFAccountsQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_OF_OCEN_MT_ACCOUNTS_QUERY"));

	}

	public static String getCodInterfaseOFProyectNumbersQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_OF_OCEN_MT_PROYECT_NUMBERS_QUERY"));

	}

	/**
	 * OT action codes are parsed to int, so callers compare numbers, not text; "07" and "7" both
	 * give 7. A value outside int range or with surrounding spaces throws NumberFormatException.
	 */
	public static int getCodManValueOtActionCreate()
			throws CenBusinessRuleException {

		return (new Integer(getCteValue("MAN_value_OT_action_CREATE"))
				.intValue());
	}

	public static int getCodManValueOtActionModify()
			throws CenBusinessRuleException {

		return (new Integer(getCteValue("MAN_value_OT_action_MODIFY"))
				.intValue());
	}

	public static int getCodManValueOtActionClose()
			throws CenBusinessRuleException {

		return (new Integer(getCteValue("MAN_value_OT_action_CLOSE"))
				.intValue());
	}

	public static int getCodManValueOtActionCancel()
			throws CenBusinessRuleException {

		return (new Integer(getCteValue("MAN_value_OT_action_CANCEL"))
				.intValue());
	}

	public static int getCodManValueOtActionDelete()
			throws CenBusinessRuleException {

		return (new Integer(getCteValue("MAN_value_OT_action_DELETE"))
				.intValue());
	}

	/**
	 * @return the work order entity value
	 * 
	 */
	public static int getCodManValueEntityWorkOrder()
			throws CenBusinessRuleException {

		// Entity values are parsed to int under the same rules as the OT action codes.
		return (new Integer(getCteValue("MAN_value_ENTITY_work_order"))
				.intValue());
	}

	public static int getCodManValueEntityMaintenanceAction()
			throws CenBusinessRuleException {
		return (new Integer(getCteValue("MAN_value_ENTITY_maintenance_action"))
				.intValue());
	}

	public static int getCodManValueEntityRequest()
			throws CenBusinessRuleException {
		return (new Integer(getCteValue("MAN_value_ENTITY_request"))
				.intValue());
	}

	public static String getCodManValueExpenseFlag()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_value_expense_flag"));
	}

	public static String getCodManValueInvestmentFlag()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_value_investment_flag"));
	}

	public static String getCodInterfaseOFWoClosureQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_OF_OCEN_MT_WO_CLOSURE_QUERY"));

	}

	/**
	 * @return the interface code
	 */
	public static String getCodInterfaseManOpeDeletingWorkOrder()
			throws CenBusinessRuleException {

		return (getCteValue("MAN_COD_INTERFASE_MAN_OPE_DELETING_WORK_ORDER"));
	}

	/**
	 * @return the interface code
	 */
	public static String getCodInterfaseManOpeModifyWorkOrder()
			throws CenBusinessRuleException {

		return (getCteValue("MAN_COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER"));
	}

	/**
	 * Parameter value for searching records in Shared table
	 * 
	 * @return the parameter value
	 */
	public static String getParameterCallIpems() throws CenBusinessRuleException {
		return getCteValue("MAN_value_call_ipems");
	}

	/**
	 * Parameter value for searching LMS SPMS location in Shared table
	 * 
	 * @return LMS SPMS location
	 */
	public static String getParameterCallLmsSpmsLocation()
			throws CenBusinessRuleException {
		// The key shares the prefix of getParameterCallIpems but is a separate entry; changing one
		// does not affect the other.
		return getCteValue("MAN_value_call_ipems_location");
	}

	public static String getCodInterfaseTms1() throws CenBusinessRuleException {
		return getCteValue("MAN_COD_INTERFASE_TMS_1");
	}

	/**
	 * The key follows the "MAN_value_call_<name>" form used by getParameterCallIpems, not the
	 * MAN_COD_INTERFASE form of getCodInterfaseIms1, so the two IMS getters read different
	 * entries.
	 */
	public static String getCodGlobalCTEInterfaseIms1()
			throws CenBusinessRuleException {
		return getCteValue("MAN_value_call_iims");
	}

	public static String getCodInterfaseIms1() throws CenBusinessRuleException {
		return getCteValue("MAN_COD_INTERFASE_IMS_1");
	}

	public static String getCodInterfaseIms3() throws CenBusinessRuleException {
		return getCteValue("MAN_COD_INTERFASE_IMS_3");
	}

	/**
	 * Parameter value for searching TMS ambit in Shared table
	 * 
	 * @return the parameter value
	 */
	public static String getCodManAmbitoForTms() throws CenBusinessRuleException {
		return getCteValue("MAN_zesco_personnel");
	}

	/**
	 * Parameter value for getting the number of phantom chars (identifiers)
	 * used in the interfaces
	 * 
	 * @return the number of phantom chars
	 */
	public static int getNumPhantomCharsInterfaces()
			throws CenBusinessRuleException {
		// Parsed as int with no range check, so a zero or negative count is returned as is.
		return (new Integer(getCteValue("MAN_num_char_fantasma_interfaces"))
				.intValue());
	}

	/**
	 * Parameter value for getting the Id of the IMS user
	 * 
	 * @return the Id of the IMS user in the system
	 */
	public static long getImsUserId() throws CenBusinessRuleException {
		// The value is parsed as an int and then widened to the long return type. The stored id
		// must fit int range (-2147483648 to 2147483647) even though callers receive a long;
		// anything larger throws NumberFormatException.
		return new Integer(getCteValue("MAN_IMS_USER_ID")).intValue();
	}

	/**
	 * Parameter value for getting if the "account interface" is activated or
	 * not.
	 * 
	 * @return long with the value
	 */
	public static long getIsAccountInterfaseActivated()
			throws CenBusinessRuleException {
		// This activation setting is numeric, not Boolean. The stored value must be a decimal
		// integer within int range before it is widened to long, and text such as "true" throws
		// NumberFormatException.
		return new Integer(getCteValue("MAN_acccount_interface_activated"))
				.intValue();
	}

	/**
	 * @return the interface code
	 */
	public static String getCodGlobalCTEInterfaseCeh1()
			throws CenBusinessRuleException {

		return (getCteValue("MAN_COD_INTERFASE_CEH_1"));
	}

	public static String getCodOcenSystemForEHorizon()
			throws CenBusinessRuleException {

		return (getCteValue("MAN_COD_OCEN_EHORIZON"));
	}

	public static long getCodManValueParamOpeDeleteOtInterface()
			throws CenBusinessRuleException {

		// Same int-then-long widening as getImsUserId, so int range applies to the stored value.
		return new Integer(
				getCteValue("MAN_VALUE_CALL_OPE_INTERFACE_DELETE_OT"))
				.intValue();
	}

	public static String getIdTabForCenbdtVCategInt()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_ID_TAB_CENBDT_V_CATEG_INT"));
	}

	public static String getIdTabForCenbdtVTipoHora()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_ID_TAB_CENBDT_V_TIPO_HORA"));
	}

	/**
	 * Get system parameter which indicates that it needs send a mail when some
	 * <code>ElementAttachedOpe</code> has changed his comments.
	 * 
	 * @return String value with the paramter.
	 */
	public static String getParamSendMailChangeComments()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_VALUE_SEND_MAIL_CHANGE_COMMENTS"));
	}

	/**
	 * Simulator created status
	 * 
	 * @return the status code as a string
	 * 
	 */
	public static String getStateSimulCreated() throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_SIMUL_CREATED");
	}

	/**
	 * Simulator calculated status
	 * 
	 * @return the status code as a string
	 * 
	 */
	public static String getStateSimulCalculated()
			throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_SIMUL_CALCULATED");

	}

	/**
	 * Simulator updated status
	 * 
	 * @return the status code as a string
	 * 
	 */
	public static String getStateSimulUpdated() throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_SIMUL_UPDATED");
	}

	/**
	 * Simulator modified status
	 * 
	 * @return the status code as a string
	 * 
	 */
	public static String getStateSimulModified() throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_SIMUL_MODIFIED");
	}

	/**
	 * Hour number of a working day
	 * 
	 * @return the hour's number as a string
	 * 
	 */
	public static String getParamWorkingHoursADay()
			throws CenBusinessRuleException {
		// Returned as text, not parsed; callers that need a number must parse it and handle bad
		// input themselves.
		return getCteValue("MAN_VALUE_WORKIN_HOURS_DAY");
	}

	public static long getManSleepTimeCalcProcess()
			throws CenBusinessRuleException {
		// Parsed as long with no range check, so zero or negative values are returned unchanged.
		return (Long.parseLong(getCteValue("MAN_SLEEP_TIME_CALC_PROCESS")));
	}

}
