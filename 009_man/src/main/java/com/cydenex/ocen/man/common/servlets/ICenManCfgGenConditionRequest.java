package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Read side of cenMan_cfg_gen_condition. It holds one gen_condition block and one deleteList
 * block.
 */
public interface ICenManCfgGenConditionRequest extends Request, IValidable {
	
	/**
	 * Obtiene el set de datos gen_condition
	 *
	 */
	public GenCondition getGenCondition() throws InvalidRequest;
		
	/**
	 * Obtiene el set de datos deletelist
	 *
	 */
	public DeleteList getDeleteList() throws InvalidRequest;
	
	/**
	 * Root structure. Its getters depend on the child order fixed in the constructor.
	 */
	static public class __CenManCfgGenCondition__ extends ExchangeStructure{
	
	private int nInitialComplexDefinition;
	/**
	 * The flags reach the base as mandatory, repeatable. Only the public constructor installs an
	 * arranger.
	 */
	protected __CenManCfgGenCondition__(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		// GenCondition is offset 0 and DeleteList is offset 1. Reordering breaks the casts in the
		// getters with ClassCastException.
		ExchangeStructure [] ecomplexDefinitions ={ new GenCondition(),  new DeleteList()}; 
		nInitialComplexDefinition = appendComplexDefinitions(ecomplexDefinitions);
	}
	public __CenManCfgGenCondition__(){
		this("cenMan_cfg_gen_condition", false, false);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 * Obtiene el set de datos gen_condition
	 *
	 */
	public GenCondition getGenCondition() throws InvalidRequest{
		// Reads only instance 0 of the block.
		return (GenCondition) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	}
		
	/**
	 * Obtiene el set de datos deletelist
	 *
	 */
	public DeleteList getDeleteList() throws InvalidRequest{
		return (DeleteList) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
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
	 * Obtiene el número de instancias de del set de datos condition
	 *
	 */
	public int getConditionCount() throws InvalidRequest{
		// The valid indexes for getCondition run from 0 to this count minus 1.
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	}
		
	/**
	 *	Obtiene el set de datos condition recuperando alguna instancia
	 * @param i índice del item que se quiere recuperar (la primera posición es la cero)
	 */
	public Condition getCondition(int i) throws InvalidRequest{
		return (Condition) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
	}
	
	/**
	 * One condition row. Each getter reads a fixed offset into the definitions below.
	 */
	static public class Condition extends ExchangeStructure{
	
	private int nInitialSimpleDefinition;
	protected Condition(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		// Positions are getter offsets: des_condic_gen is 1, flg_gen_auto 2, optimist_lock 3.
		// des_condic_gen and optimist_lock are the ones declared without the third argument.
		ExchangeVariable [] esimpleDefinitions = { 
		new ExchangeVariable_Long("id_condic_gen", "ID_CONDIC_GEN", true),
		new ExchangeVariable_String("des_condic_gen", "DES_CONDIC_GEN"),
		new ExchangeVariable_Long("flg_gen_auto", "FLG_GEN_AUTO", true),
		new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")}; 
		nInitialSimpleDefinition = appendSimpleDefinitions(esimpleDefinitions);
	}
	public Condition(){
		// Passes mandatory true and repeatable false to the base.
		this("condition", false, true);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 *	Obtiene el valor del campo id_condic_gen
	 *
	 */
	public Long getIdCondicGen() throws InvalidRequest{
		return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition +0], false);
	}
		
	/**
	 *	Obtiene el valor del campo des_condic_gen
	 *
	 */
	public String getDesCondicGen() throws InvalidRequest{
		return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition +1], false);
	}
		
	/**
	 *	Obtiene el valor del campo flg_gen_auto
	 *
	 */
	public Long getFlgGenAuto() throws InvalidRequest{
		return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition +2], false);
	}
		
	/**
	 *	Obtiene el valor del campo OPTIMIST_LOCK
	 *
	 */
	public Long getOptimistLock() throws InvalidRequest{
		return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition +3], false);
	}
	
	}
	
	}
	static public class DeleteList extends ExchangeStructure{
	
	private int nInitialComplexDefinition;
	protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		ExchangeStructure [] ecomplexDefinitions ={ new Delete()}; 
		nInitialComplexDefinition = appendComplexDefinitions(ecomplexDefinitions);
	}
	public DeleteList(){
		this("deleteList", false, false);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 * Obtiene el número de instancias de del set de datos delete
	 *
	 */
	public int getDeleteCount() throws InvalidRequest{
		// The valid indexes for getDelete run from 0 to this count minus 1.
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	}
		
	/**
	 *	Obtiene el set de datos delete recuperando alguna instancia
	 * @param i índice del item que se quiere recuperar (la primera posición es la cero)
	 */
	public Delete getDelete(int i) throws InvalidRequest{
		return (Delete) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
	}
	
	static public class Delete extends ExchangeStructure{
	
	private int nInitialSimpleDefinition;
	protected Delete(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		// Only id_condic_gen and optimist_lock, at offsets 0 and 1, both declared with true. The
		// same field names carry different offsets here than in Condition.
		ExchangeVariable [] esimpleDefinitions = { 
		new ExchangeVariable_Long("id_condic_gen", "ID_CONDIC_GEN", true),
		new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)}; 
		nInitialSimpleDefinition = appendSimpleDefinitions(esimpleDefinitions);
	}
	public Delete(){
		this("delete", false, true);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 *	Obtiene el valor del campo id_condic_gen
	 *
	 */
	public Long getIdCondicGen() throws InvalidRequest{
		return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition +0], false);
	}
		
	/**
	 *	Obtiene el valor del campo optimist_lock
	 *
	 */
	public Long getOptimistLock() throws InvalidRequest{
		return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition +1], false);
	}
	
	}
	
	}
}
