/*
 * Declares the input for deleting a quality test, and every accessor here only reads. The root
 * holds one nodoDatos structure carrying id_test_calidad and optimist_lock. A handler calls
 * getNodoDatos, then getIdTestCalidad and getOptimistLock. Offsets follow the vdefs order, with
 * the id at +0 and the lock at +1.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

/**
 * This class represents the input or request to the service Borrado de Pruebas de Calidad de Combustible.
 */
public interface ICenCmbTestCalidadDeleteRequest extends isf.servlets.Request, isf.servlets.IValidable {
	public NodoDatos getNodoDatos () throws isf.servlets.InvalidRequest;
	public static class __CenCmbTestCalidadDelete__ extends isf.servlets.ExchangeStructure {
		protected __CenCmbTestCalidadDelete__ (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeStructure cdefs[]={
			new NodoDatos()
		};
		nInitialComplexDefinition=appendComplexDefinitions(cdefs);
	}
	public __CenCmbTestCalidadDelete__ (){
		this("CenCmbTestCalidadDelete",false,false);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public NodoDatos getNodoDatos () throws isf.servlets.InvalidRequest {
		// Returns the instance at position 0 only, so one nodoDatos is read per request through
		// this getter.
		return (NodoDatos)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	}
	private int nInitialComplexDefinition;
	}
	public static class NodoDatos extends isf.servlets.ExchangeStructure {
		protected NodoDatos (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeVariable vdefs[]={
			new isf.servlets.ExchangeVariable_Long("id_test_calidad","",true),
			new isf.servlets.ExchangeVariable_Long("optimist_lock","",true)
		};
		// The base index returned by appendSimpleDefinitions is the reference for both getters
		// below; reordering vdefs would swap what they return.
		nInitialSimpleDefinition=appendSimpleDefinitions(vdefs);
	}
	public NodoDatos (){
		this("nodoDatos",false,false);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public Long getIdTestCalidad () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
	}
	public Long getOptimistLock () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
	}
	private int nInitialSimpleDefinition;
	}
}
