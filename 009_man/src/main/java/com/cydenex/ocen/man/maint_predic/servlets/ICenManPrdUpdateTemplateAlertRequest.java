/*
 * Describes the input for updating an alert template. A wrapper registers one UpdateTemplateAlert
 * structure whose six fields, five longs and one string, are read back by offset from the base
 * index that registration returns. Unlike the alert requests, it builds on ExchangeStructure with
 * StructureArrangerNudeImpl, keeps no session, converts no dates and has no exists methods, so
 * callers handle absent or invalid fields through each getter's return value or its
 * InvalidRequest.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;


public interface ICenManPrdUpdateTemplateAlertRequest extends Request,IValidable {

   public UpdateTemplateAlert getUpdateTemplateAlert()
   	throws InvalidRequest;


 	static class __CenManPrdUpdateTemplateAlert__ extends ExchangeStructure {

   	/**
   	 * Base index from appendComplexDefinitions; getUpdateTemplateAlert adds offset 0 to it.
   	 */
   	private int nInitialComplexDefinition;


   	
   	protected __CenManPrdUpdateTemplateAlert__(String strName, boolean bRepeatable, boolean bMandatory) {
   		// ExchangeStructure takes the mandatory flag before the repeatable one
   		super(strName, bMandatory, bRepeatable);

		ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
   
	   	complexDefinitions[0 ] = new UpdateTemplateAlert();	
        nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
         }
   
	public __CenManPrdUpdateTemplateAlert__() {
		this("CenManPrdUpdateTemplateAlert",false,false);
		writeArranger(new StructureArrangerNudeImpl(this));
	}
   	

		public UpdateTemplateAlert getUpdateTemplateAlert() throws InvalidRequest {
		// Reads instance 0 only, so when the repeatable child holds more instances, this getter
		// never returns the others.
		return (UpdateTemplateAlert)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);}

   }

	 static class UpdateTemplateAlert extends ExchangeStructure {

   	private int nInitialSimpleDefinition;


   	
   	protected UpdateTemplateAlert(String strName, boolean bRepeatable, boolean bMandatory) {
   		// The flags are forwarded in swapped order, as in the wrapper.
   		super(strName, bMandatory, bRepeatable);

	   	// Getter offsets follow this order, from 0 for Cod_Alarm to 5 for Optimist_Lock;
	   	// reordering it moves every getter onto another field.
	   	ExchangeVariable[] simpleDefinitions = new ExchangeVariable[6];
		simpleDefinitions[0] = new ExchangeVariable_Long("Cod_Alarm","C\u00f3digo de la alarma. Valdra 0 cuando se nueva",true);

		simpleDefinitions[1] = new ExchangeVariable_String("Text_Alarm","Descripci\u00f3n de la alarma",true);

		simpleDefinitions[2] = new ExchangeVariable_Long("Cod_Measure","C\u00f3digo de la medida asociada a la alarma");

		simpleDefinitions[3] = new ExchangeVariable_Long("Cod_For","C\u00f3digo de la Formula asociada a la alarma");

		// Criticidad is a long here, whereas the alert update request declares a field of the same
		// name as a string.
		simpleDefinitions[4] = new ExchangeVariable_Long("Criticidad","Criticidad de la alarma");

		simpleDefinitions[5] = new ExchangeVariable_Long("Optimist_Lock","Optimist Lock del registro. Valdra 0 cuando sea nuevo",true);
         	nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
         }
   
	public UpdateTemplateAlert() {
		// The call passes repeatable true and mandatory false, and the protected constructor swaps
		// them before they reach ExchangeStructure.
		this("Update_Template_Alert",true,false);
		writeArranger(new StructureArrangerNudeImpl(this));
	}

		public Long getCodAlarm() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 0], false);}

		public String getTextAlarm() throws InvalidRequest {
		// Text_Alarm is the only String field; the rest are cast to Long.
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 1], false);}

		public Long getCodMeasure() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 2], false);}

		public Long getCodFor() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 3], false);}

		public Long getCriticidad() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 4], false);}

		public Long getOptimistLock() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition   + 5], false);}

   }

}
