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
 * Read side of cenMan_cfg_contratistaLogin. It holds one contratistas block and one deleteList
 * block, and both getters can throw InvalidRequest.
 */
public interface ICenManCfgContratistaLoginRequest extends Request, IValidable {
	
	/**
	 * Obtiene el set de datos contratistas
	 *
	 */
	public Contratistas getContratistas() throws InvalidRequest;
		
	/**
	 * Obtiene el set de datos deletelist
	 *
	 */
	public DeleteList getDeleteList() throws InvalidRequest;
	
	/**
	 * Root structure. The order of its children fixes the offsets that its getters use.
	 */
	static public class __CenManCfgContratistaLogin__ extends ExchangeStructure{
	
	private int nInitialComplexDefinition;
	/**
	 * The flags arrive as repeatable, mandatory but reach the base as mandatory, repeatable. Only
	 * the public constructor installs an arranger, so a subclass that uses this one must call
	 * writeArranger itself.
	 */
	protected __CenManCfgContratistaLogin__(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		// The order is binding: Contratistas is offset 0 and DeleteList is offset 1. Swapping them
		// makes the casts in the getters throw ClassCastException.
		ExchangeStructure [] ecomplexDefinitions ={ new Contratistas(),  new DeleteList()}; 
		// Children are addressed relative to the index returned here, not by absolute position in
		// complexDefinitions.
		nInitialComplexDefinition = appendComplexDefinitions(ecomplexDefinitions);
	}
	public __CenManCfgContratistaLogin__(){
		this("cenMan_cfg_contratistaLogin", false, false);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 * Obtiene el set de datos contratistas
	 *
	 */
	public Contratistas getContratistas() throws InvalidRequest{
		// Only instance 0 is read, so the block is treated as a single instance.
		return (Contratistas) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	}
		
	/**
	 * Obtiene el set de datos deletelist
	 *
	 */
	public DeleteList getDeleteList() throws InvalidRequest{
		return (DeleteList) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
	}
	
	}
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
	 * Obtiene el número de instancias de del set de datos contratista
	 *
	 */
	public int getContratistaCount() throws InvalidRequest{
		// The valid indexes for getContratista run from 0 to this count minus 1.
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	}
		
	/**
	 *	Obtiene el set de datos contratista recuperando alguna instancia
	 * @param i índice del item que se quiere recuperar (la primera posición es la cero)
	 */
	public Contratista getContratista(int i) throws InvalidRequest{
		return (Contratista) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
	}
	
	/**
	 * One contratista row. Each getter reads a fixed offset into the simple definitions declared
	 * below.
	 */
	static public class Contratista extends ExchangeStructure{
	
	private int nInitialSimpleDefinition;
	protected Contratista(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		// A field's position here is its getter offset: login is 2, password 3, optimist_lock 4.
		// Inserting a field shifts every later getter. optimist_lock is the only field declared
		// without the third argument.
		ExchangeVariable [] esimpleDefinitions = { 
		new ExchangeVariable_Long("id_contratistas_login", "ID_CONTRATISTAS_LOGIN", true),
		new ExchangeVariable_Long("cod_contratista", "COD_CONTRATISTA", true),
		new ExchangeVariable_String("login", "LOGIN", true),
		new ExchangeVariable_String("password", "PASSWORD", true),
		new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")}; 
		nInitialSimpleDefinition = appendSimpleDefinitions(esimpleDefinitions);
	}
	public Contratista(){
		// Because of the swapped forwarding, this passes mandatory true and repeatable false to
		// the base.
		this("contratista", false, true);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 *	Obtiene el valor del campo identificador asigandado a la tabla contratistas_login
	 *
	 */
	public Long getIdContratistasLogin() throws InvalidRequest{
		return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition +0], false);
	}
		
	/**
	 *	Obtiene el valor del campo identificador del contratista
	 *
	 */
	public Long getCodContratista() throws InvalidRequest{
		return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition +1], false);
	}
		
	/**
	 *	Obtiene el valor del campo login del sistema
	 *
	 */
	public String getLogin() throws InvalidRequest{
		return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition +2], false);
	}
		
	/**
	 *	Obtiene el valor del campo password del sistema
	 *
	 */
	public String getPassword() throws InvalidRequest{
		return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition +3], false);
	}
		
	/**
	 *	Obtiene el valor del campo OPTIMIST_LOCK
	 *
	 */
	public Long getOptimistLock() throws InvalidRequest{
		return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition +4], false);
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
		// Only id_contratistas_login and optimist_lock, at offsets 0 and 1. Here optimist_lock
		// gets the third argument true, unlike in Contratista.
		ExchangeVariable [] esimpleDefinitions = { 
		new ExchangeVariable_Long("id_contratistas_login", "ID_CONTRATISTAS_LOGIN", true),
		new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)}; 
		nInitialSimpleDefinition = appendSimpleDefinitions(esimpleDefinitions);
	}
	public Delete(){
		// As with Contratista, the base receives mandatory true and repeatable false.
		this("delete", false, true);
		writeArranger( new StructureArrangerNudeImpl(this));
	}
		
	/**
	 *	Obtiene el valor del campo id_contratistas_login
	 *
	 */
	public Long getIdContratistasLogin() throws InvalidRequest{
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
