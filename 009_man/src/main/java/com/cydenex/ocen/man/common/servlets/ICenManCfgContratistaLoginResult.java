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
 * Write side of cenMan_cfg_contratistaLogin. It has no deleteList, so the root holds only
 * Contratistas.
 */
public interface ICenManCfgContratistaLoginResult extends Result, IValidable {
	/**
	 * Coloca el set de datos contratistas
	 *
	 */
	public void setContratistas(Contratistas contratistas) throws InvalidResult;
		
	static public class __CenManCfgContratistaLogin__ extends ExchangeStructure{
	
	private int nInitialComplexDefinition;
	protected __CenManCfgContratistaLogin__(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		ExchangeStructure [] ecomplexDefinitions ={ new Contratistas()}; 
		// With a single child, Contratistas is offset 0. The request root's offset 1 has no
		// counterpart here.
		nInitialComplexDefinition = appendComplexDefinitions(ecomplexDefinitions);
	}
	public __CenManCfgContratistaLogin__(){
		this("cenMan_cfg_contratistaLogin", false, false);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 * Coloca el set de datos contratistas
	 *
	 */
	public void setContratistas( Contratistas contratistas) throws InvalidResult {
		// writeOnlyInstance stores the block as its single instance. updateComplexStructure then
		// runs on the same definition, so both calls must use the same offset.
		readFinalStructureForWrite(nInitialComplexDefinition +0).writeOnlyInstance(contratistas);		updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
	}
	
	}
	/**
	 * The protected constructor forwards the flags to the base as mandatory, repeatable, and only
	 * the public one installs an arranger.
	 */
	static public class Contratistas extends ExchangeStructure{
	
	private int nInitialComplexDefinition;
	protected Contratistas(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		ExchangeStructure [] ecomplexDefinitions ={ new Contratista()}; 
		nInitialComplexDefinition = appendComplexDefinitions(ecomplexDefinitions);
	}
	public Contratistas(){
		this("contratistas", false, false);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 *	Agrega al modelo un contratista
	 * @param contratista el contratista que se quiere agregar
	 */
	public void addContratista( Contratista contratista ) throws InvalidResult {
		// Each instance is appended, then the same definition is passed to updateComplexStructure.
		// Keep both calls on one offset.
		readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(contratista);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
		
	}
		
	/**
	 *	Elimina del modelo la instancia indicada de un contratista
	 * @param i índice del item que se quiere eliminar (la primera posición es la cero)
	 */
	public void removeContratista( int  i ) throws InvalidResult {
		// i is zero-based, as in the request getter. The update call follows the removal, just as
		// it follows an add.
		readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
		
	}
	
	/**
	 * This differs from the request Contratista: id_secuencial_elementos sits at offset 4, so
	 * optimist_lock is 5 here but 4 there. Offsets cannot be copied between the two classes.
	 */
	static public class Contratista extends ExchangeStructure{
	
	private int nInitialSimpleDefinition;
	protected Contratista(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		// All six fields take the third argument true. The array order is the setter offset.
		ExchangeVariable [] esimpleDefinitions = { 
		new ExchangeVariable_Long("id_contratistas_login", "ID_CONTRATISTAS_LOGIN", true),
		new ExchangeVariable_Long("cod_contratista", "COD_CONTRATISTA", true),
		new ExchangeVariable_String("login", "LOGIN", true),
		new ExchangeVariable_String("password", "PASSWORD", true),
		new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true),
		new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)}; 
		nInitialSimpleDefinition = appendSimpleDefinitions(esimpleDefinitions);
	}
	public Contratista(){
		// Reaches the base as mandatory true, repeatable false.
		this("contratista", false, true);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 *	Configura el valor del campo identificador asigandado a la tabla contratistas_login con el valor indicado
	 * @param id_contratistas_login valor que se quiere asignar al campo
	 */
	public void setIdContratistasLogin( Long id_contratistas_login) throws InvalidResult {
		// Every setter writes the value and then calls updateSimpleStructure on the same
		// definition. A new setter needs both calls with one offset.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], id_contratistas_login);		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
	}
		
	/**
	 *	Configura el valor del campo identificador del contratista con el valor indicado
	 * @param cod_contratista valor que se quiere asignar al campo
	 */
	public void setCodContratista( Long cod_contratista) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], cod_contratista);		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
	}
		
	/**
	 *	Configura el valor del campo login del sistema con el valor indicado
	 * @param login valor que se quiere asignar al campo
	 */
	public void setLogin( String login) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +2], login);		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +2]);
	}
		
	/**
	 *	Configura el valor del campo password del sistema con el valor indicado
	 * @param password valor que se quiere asignar al campo
	 */
	public void setPassword( String password) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +3], password);		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +3]);
	}
		
	/**
	 *	Configura el valor del campo id_secuencial_elementos con el valor indicado
	 * @param id_secuencial_elementos valor que se quiere asignar al campo
	 */
	public void setIdSecuencialElementos( Long id_secuencial_elementos) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +4], id_secuencial_elementos);		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +4]);
	}
		
	/**
	 *	Configura el valor del campo optimist_lock con el valor indicado
	 * @param optimist_lock valor que se quiere asignar al campo
	 */
	public void setOptimistLock( Long optimist_lock) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +5], optimist_lock);		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +5]);
	}
	
	}
	
	}
}
