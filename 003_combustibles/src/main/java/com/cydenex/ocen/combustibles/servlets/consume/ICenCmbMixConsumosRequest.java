/*
 * Declares the input structure for the fuel-consumption listing, and the root structure only reads
 * it. The root structure holds a MixConsumosList. That list holds a repeatable MixConsumos
 * structure of nine typed variables per row. A handler calls getMixConsumosList, loops from 0 up
 * to getMixConsumosCount, and reads each row with getMixConsumos(pos). Each getter finds its value
 * by adding a fixed offset to the base index that the constructor stored, so the offsets depend on
 * the order in which the definitions were appended.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import java.util.Date;

/**
 * This class represents the input or request to the service El Listado de Consumos de Combustible.
 */
public interface ICenCmbMixConsumosRequest extends isf.servlets.Request, isf.servlets.IValidable {
	public MixConsumosList getMixConsumosList () throws isf.servlets.InvalidRequest;
	public static class __CenCmbMixConsumos__ extends isf.servlets.ExchangeStructure {
		protected __CenCmbMixConsumos__ (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeStructure cdefs[]={
			new MixConsumosList()
		};
		// The value returned by appendComplexDefinitions is kept as the base index, and getters
		// add each entry's position in cdefs to it, so the list sits at +0.
		nInitialComplexDefinition=appendComplexDefinitions(cdefs);
	}
	public __CenCmbMixConsumos__ (){
		this("CenCmb_Mix_Consumos",false,false);
		// Only the no-argument constructor installs the arranger, so a subclass that goes through
		// the protected constructor gets none from here.
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	/**
	 * Returns the instance at position 0 of the list definition, so any further instances are not
	 * reached through this getter.
	 */
	public MixConsumosList getMixConsumosList () throws isf.servlets.InvalidRequest {
		return (MixConsumosList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	}
	private int nInitialComplexDefinition;
	}
	/**
	 * Wraps the repeated MixConsumos rows and exposes them by count and by position rather than as
	 * a collection.
	 */
	public static class MixConsumosList extends isf.servlets.ExchangeStructure {
		protected MixConsumosList (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeStructure cdefs[]={
			new MixConsumos()
		};
		nInitialComplexDefinition=appendComplexDefinitions(cdefs);
	}
	public MixConsumosList (){
		this("MixConsumosList",false,false);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public int getMixConsumosCount () throws isf.servlets.InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	}
	/**
	 * pos is passed straight to readInstance, so take getMixConsumosCount first and keep pos below
	 * it.
	 */
	public MixConsumos getMixConsumos (int pos) throws isf.servlets.InvalidRequest {
		return (MixConsumos)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(pos);
	}
	private int nInitialComplexDefinition;
	public static class MixConsumos extends isf.servlets.ExchangeStructure {
		protected MixConsumos (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeVariable vdefs[]={
			new isf.servlets.ExchangeVariable_Long("NMixConsumos",""),
			new isf.servlets.ExchangeVariable_Long("OptimistLock",""),
			new isf.servlets.ExchangeVariable_DateTime("Fecha","Fecha del consumo",true),
			new isf.servlets.ExchangeVariable_Double("Valor","",true),
			new isf.servlets.ExchangeVariable_Long("CodUnidad","",true),
			new isf.servlets.ExchangeVariable_Long("CodTipoCombustible","",true),
			new isf.servlets.ExchangeVariable_Long("CodSubtipoCombustible","",true),
			new isf.servlets.ExchangeVariable_Long("CodCentral","",true),
			new isf.servlets.ExchangeVariable_Long("CodGrupo","",true)
		};
		// Getter offsets follow the vdefs order, from NMixConsumos at +0 to CodGrupo at +8; Fecha
		// is third, so getFecha reads +2. Inserting a variable mid-array shifts every later
		// getter.
		nInitialSimpleDefinition=appendSimpleDefinitions(vdefs);
	}
	public MixConsumos (){
		this("MixConsumos",false,true);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public Long getNMixConsumos () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
	}
	public Long getOptimistLock () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
	}
	/**
	 * The cast must match the declared variable type: Fecha is an ExchangeVariable_DateTime and is
	 * read back as java.util.Date.
	 */
	public Date getFecha () throws isf.servlets.InvalidRequest {
		return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
	}
	public Double getValor () throws isf.servlets.InvalidRequest {
		return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
	}
	public Long getCodUnidad () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
	}
	public Long getCodTipoCombustible () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
	}
	public Long getCodSubtipoCombustible () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
	}
	public Long getCodCentral () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
	}
	public Long getCodGrupo () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
	}
	private int nInitialSimpleDefinition;
	}
	}
}
