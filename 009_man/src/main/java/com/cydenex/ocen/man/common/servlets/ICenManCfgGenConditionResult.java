package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Write side of cenMan_cfg_gen_condition. It carries only gen_condition, with no deleteList.
 */
public interface ICenManCfgGenConditionResult extends Result, IValidable {
	/**
	 * Coloca el set de datos gen_condition
	 *
	 */
	public void setGenCondition(GenCondition gen_condition) throws InvalidResult;
		
	static public class __CenManCfgGenCondition__ extends ExchangeStructure{
	
	private int nInitialComplexDefinition;
	protected __CenManCfgGenCondition__(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		// The single child makes GenCondition offset 0.
		ExchangeStructure [] ecomplexDefinitions ={ new GenCondition()}; 
		nInitialComplexDefinition = appendComplexDefinitions(ecomplexDefinitions);
	}
	public __CenManCfgGenCondition__(){
		this("cenMan_cfg_gen_condition", false, false);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 * Coloca el set de datos gen_condition
	 *
	 */
	public void setGenCondition( GenCondition gen_condition) throws InvalidResult {
		// Stores gen_condition as the single instance, then updates the same definition. Both
		// calls must share the offset.
		readFinalStructureForWrite(nInitialComplexDefinition +0).writeOnlyInstance(gen_condition);		updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
	}
	
	}
	static public class GenCondition extends ExchangeStructure{
	
	private int nInitialComplexDefinition;
	protected GenCondition(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		ExchangeStructure [] ecomplexDefinitions ={ new Condition()}; 
		nInitialComplexDefinition = appendComplexDefinitions(ecomplexDefinitions);
	}
	public GenCondition(){
		this("gen_condition", false, false);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 *	Agrega al modelo un Condition
	 * @param condition el Condition que se quiere agregar
	 */
	public void addCondition( Condition condition ) throws InvalidResult {
		// Appends one Condition, then calls updateComplexStructure on the same definition.
		readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(condition);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
		
	}
		
	/**
	 *	Elimina del modelo la instancia indicada de un Condition
	 * @param i índice del item que se quiere eliminar (la primera posición es la cero)
	 */
	public void removeCondition( int  i ) throws InvalidResult {
		// i is zero-based, and the update call follows the removal.
		readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
		
	}
	
	/**
	 * Field layout matches the request Condition, so optimist_lock is offset 3 on both sides. A
	 * field added to only one side breaks that match.
	 */
	static public class Condition extends ExchangeStructure{
	
	private int nInitialSimpleDefinition;
	protected Condition(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		ExchangeVariable [] esimpleDefinitions = { 
		new ExchangeVariable_Long("id_condic_gen", "ID_CONDIC_GEN", true),
		new ExchangeVariable_String("des_condic_gen", "DES_CONDIC_GEN"),
		new ExchangeVariable_Long("flg_gen_auto", "FLG_GEN_AUTO", true),
		new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")}; 
		nInitialSimpleDefinition = appendSimpleDefinitions(esimpleDefinitions);
	}
	public Condition(){
		this("condition", false, true);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 *	Configura el valor del campo id_condic_gen con el valor indicado
	 * @param id_condic_gen valor que se quiere asignar al campo
	 */
	public void setIdCondicGen( Long id_condic_gen) throws InvalidResult {
		// Each setter writes the value and then calls updateSimpleStructure with the same
		// definition. Keep the offset identical in both calls.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], id_condic_gen);		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
	}
		
	/**
	 *	Configura el valor del campo des_condic_gen con el valor indicado
	 * @param des_condic_gen valor que se quiere asignar al campo
	 */
	public void setDesCondicGen( String des_condic_gen) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], des_condic_gen);		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
	}
		
	/**
	 *	Configura el valor del campo flg_gen_auto con el valor indicado
	 * @param flg_gen_auto valor que se quiere asignar al campo
	 */
	public void setFlgGenAuto( Long flg_gen_auto) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +2], flg_gen_auto);		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +2]);
	}
		
	/**
	 *	Configura el valor del campo OPTIMIST_LOCK con el valor indicado
	 * @param optimist_lock valor que se quiere asignar al campo
	 */
	public void setOptimistLock( Long optimist_lock) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +3], optimist_lock);		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +3]);
	}
	
	}
	
	}
}
