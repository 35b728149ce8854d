/*
 * Declares the input for modifying consumptions, and every accessor here only reads. The root
 * holds a repeated Consume structure. Each Consume carries five typed fields (id, fuel number,
 * quantity, usage code, lock) plus a repeated nested Parameter structure with three fields of its
 * own. A handler loops over getConsumeCount and getConsume(pos), then over each consume's
 * getParameterCount and getParameter(pos). Every getter reads at a fixed offset from a base index
 * stored by its constructor.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

/**
 * This class represents the input or request to the service Esta operación permite actualizar un valor en los atributos: Valor y OptimistLock de los parámetros ingresados al consumo.
 */
public interface ICenCmbModifyConsumoOpeRequest extends isf.servlets.Request, isf.servlets.IValidable {
	public int getConsumeCount () throws isf.servlets.InvalidRequest;
	public Consume getConsume (int pos) throws isf.servlets.InvalidRequest;
	public static class __CenCmbModifyConsumoOpe__ extends isf.servlets.ExchangeStructure {
		protected __CenCmbModifyConsumoOpe__ (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeStructure cdefs[]={
			new Consume()
		};
		nInitialComplexDefinition=appendComplexDefinitions(cdefs);
	}
	public __CenCmbModifyConsumoOpe__ (){
		this("CenCmbModifyConsumoOpe",false,false);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	/**
	 * Serves as the loop bound for getConsume, whose position goes straight to readInstance.
	 */
	public int getConsumeCount () throws isf.servlets.InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	}
	public Consume getConsume (int pos) throws isf.servlets.InvalidRequest {
		return (Consume)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(pos);
	}
	private int nInitialComplexDefinition;
	}
	public static class Consume extends isf.servlets.ExchangeStructure {
		protected Consume (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeVariable vdefs[]={
			new isf.servlets.ExchangeVariable_Long("id_consumo","",true),
			new isf.servlets.ExchangeVariable_Long("n_combustible","",true),
			new isf.servlets.ExchangeVariable_Double("cantidad","",true),
			new isf.servlets.ExchangeVariable_String("cod_utilizacion","",true),
			new isf.servlets.ExchangeVariable_Long("optimist_lock","",true)
		};
		// Consume registers its scalars with appendFields and reads them from fields, not from
		// simpleDefinitions. Its field base is kept apart from the complex base set just below.
		nInitialField=appendFields(vdefs);
		isf.servlets.ExchangeStructure cdefs[]={
			new Parameter()
		};
		// The nested Parameter definition sits at complex offset +0.
		nInitialComplexDefinition=appendComplexDefinitions(cdefs);
	}
	public Consume (){
		this("Consume",false,true);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public Long getIdConsumo () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(fields[nInitialField+0],false);
	}
	public Long getNCombustible () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(fields[nInitialField+1],false);
	}
	public Double getCantidad () throws isf.servlets.InvalidRequest {
		return (Double)readFieldValue(fields[nInitialField+2],false);
	}
	public String getCodUtilizacion () throws isf.servlets.InvalidRequest {
		return (String)readFieldValue(fields[nInitialField+3],false);
	}
	/**
	 * optimist_lock is the fifth vdefs entry, hence +4.
	 */
	public Long getOptimistLock () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(fields[nInitialField+4],false);
	}
	private int nInitialField;
	public int getParameterCount () throws isf.servlets.InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	}
	public Parameter getParameter (int pos) throws isf.servlets.InvalidRequest {
		return (Parameter)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(pos);
	}
	private int nInitialComplexDefinition;
	/**
	 * A per-consume row holding id_test_calidad_ope, a Double valor and its own optimist_lock,
	 * separate from the lock on Consume.
	 */
	public static class Parameter extends isf.servlets.ExchangeStructure {
		protected Parameter (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeVariable vdefs[]={
			new isf.servlets.ExchangeVariable_Long("id_test_calidad_ope","",true),
			new isf.servlets.ExchangeVariable_Double("valor","",true),
			new isf.servlets.ExchangeVariable_Long("optimist_lock","",true)
		};
		nInitialField=appendFields(vdefs);
	}
	public Parameter (){
		this("Parameter",false,true);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public Long getIdTestCalidadOpe () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(fields[nInitialField+0],false);
	}
	public Double getValor () throws isf.servlets.InvalidRequest {
		return (Double)readFieldValue(fields[nInitialField+1],false);
	}
	public Long getOptimistLock () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(fields[nInitialField+2],false);
	}
	private int nInitialField;
	}
	}
}
