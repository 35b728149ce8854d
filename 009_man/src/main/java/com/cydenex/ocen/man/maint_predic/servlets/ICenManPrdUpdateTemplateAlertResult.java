/*
 * Describes the result of an alert template update as a writable exchange structure. The wrapper
 * registers one UpdateTemplateAlert child with two long fields, Cod_Alarm and Optimist_Lock, under
 * the same structure names as the request side. Values enter through setters: each writes into the
 * definition found at the registration base plus an offset, then calls the matching update method
 * on that same definition.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;


public interface ICenManPrdUpdateTemplateAlertResult extends Result,IValidable {

   public void setUpdateTemplateAlert(UpdateTemplateAlert newUpdate_Template_Alert)
   	throws InvalidResult;


 	static class __CenManPrdUpdateTemplateAlert__ extends ExchangeStructure {

   	/**
   	 * Base index from appendComplexDefinitions; setUpdateTemplateAlert writes at offset 0 from it.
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
   	

	public void setUpdateTemplateAlert(UpdateTemplateAlert Update_Template_Alert) throws InvalidResult {
		// Stores the given object as the only instance of the child, then passes the same
		// definition to updateComplexStructure; both steps must use the same index, or the update
		// targets a different child.
		readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Update_Template_Alert);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);}

   }

	 static class UpdateTemplateAlert extends ExchangeStructure {

   	private int nInitialSimpleDefinition;


   	
   	protected UpdateTemplateAlert(String strName, boolean bRepeatable, boolean bMandatory) {
   		super(strName, bMandatory, bRepeatable);

	   	// Offset 0 is Cod_Alarm and offset 1 is Optimist_Lock, the indices the two setters use.
	   	ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
		simpleDefinitions[0] = new ExchangeVariable_Long("Cod_Alarm","C\u00f3digo de la alarma. Valdra 0 cuando se nueva",true);

		simpleDefinitions[1] = new ExchangeVariable_Long("Optimist_Lock","Optimist Lock del registro. Valdra 0 cuando sea nuevo",true);
         	nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
         }
   
	public UpdateTemplateAlert() {
		// Same name and flags as the request-side child: repeatable true and mandatory false,
		// before the swap in the protected constructor.
		this("Update_Template_Alert",true,false);
		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public void setCodAlarm(Long Cod_Alarm) throws InvalidResult {
		// The value is written first, then updateSimpleStructure runs with the same definition, so
		// each setter only names its own field.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], Cod_Alarm);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);}

	public void setOptimistLock(Long Optimist_Lock) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], Optimist_Lock);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);}

   }

}
