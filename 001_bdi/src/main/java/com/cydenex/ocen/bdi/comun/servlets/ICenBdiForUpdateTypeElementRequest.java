/*
 * Reads an incoming update request whose root holds one ForTypeElement block made only of simple
 * variables: two codes, a description, a colour string, a run of string flags, three text values
 * declared without the third argument, and an Optimist_Lock number. The ForTypeElement constructor
 * appends all seventeen definitions in one array and keeps the returned offset. Each getter reads
 * simpleDefinitions at that offset plus its fixed position, from 0 for Cod_Type_Element to 16 for
 * Optimist_Lock, so adding or reordering a definition means renumbering every getter after it.
 * Callers reach the values through getForTypeElement on the root.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Declares only the block getter; the root class below provides a method with the same signature
 * that reads the first instance.
 */
public interface ICenBdiForUpdateTypeElementRequest extends isf.servlets.Request, isf.servlets.IValidable
{
	public ForTypeElement getForTypeElement() throws isf.servlets.InvalidRequest;



	/**
	 * <p>La clase __CenBdiForUpdateTypeElement__
	 * <br>Estructura raiz de la peticion, contiene la estructura ForTypeElement
	 * </p>
	 */
	public static class __CenBdiForUpdateTypeElement__ extends isf.servlets.ExchangeStructure
	{
		// ************* ESTRUCTURAS ***************
		private int nInitialComplexDefinition;

		protected __CenBdiForUpdateTypeElement__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] definedComplexVariables = { new ForTypeElement() };
			// The single nested structure sits at the returned offset + 0, which the getter below
			// reads.
			nInitialComplexDefinition = appendComplexDefinitions(definedComplexVariables);
		}

		public __CenBdiForUpdateTypeElement__()
		{
			this("CenBdiForUpdateTypeElement",false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ForTypeElement getForTypeElement() throws isf.servlets.InvalidRequest
		{
			// Returns instance 0 of the nested structure; other instances, if the request held
			// any, are not read here.
			return (ForTypeElement)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

	}

	/**
	 * <p>La clase ForTypeElement
	 * <br>
	 * </p>
	 */
	public static class ForTypeElement extends isf.servlets.ExchangeStructure
	{
		// *********** VARIABLES SIMPLES ***********
		private int nInitialSimpleDefinition;

		/**
		 * Only simple definitions are appended and no complex ones, so this class keeps just one
		 * offset.
		 */
		protected ForTypeElement(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// Each entry's position in this array is its getter index: Es_Fecha is the tenth
			// entry, so getEsFecha reads offset + 9.
			ExchangeVariable[] definedSimpleVariables = { new ExchangeVariable_Long(
				"Cod_Type_Element", 
				"Contiene el C\u00f3digo de Tipo de Elemento de Formulacion.", true), 
				new ExchangeVariable_Long(
				"Cod_For_Module", 
				"Contiene el Codigo de Modulo de Formulacion al que pertenece el tipo de elemento.", true), 
				new ExchangeVariable_String(
				"Des_Type_Element", 
				"Contiene la Descripcion de Tipo de Elemento.", true), 
				new ExchangeVariable_String(
				"Te_Color", 
				"Contiene un string con el color de la fuente con la que se dibujara en pantalla los elementos de dicho tipo de elemento.", true), 
				new ExchangeVariable_String(
				"Es_Comparador", 
				"Flag que indica si el Tipo del elemento es un comparador.", true), 
				new ExchangeVariable_String(
				"Es_Operador", 
				"Flag que indica si el Tipo del elemento es un operador.", true), 
				new ExchangeVariable_String(
				"Es_Elemento", 
				"Flag que indica si el Tipo del elemento es un Elemento.", true), 
				new ExchangeVariable_String(
				"Es_Deliminador", 
				"Flag que indica si el Tipo del elemento es un Delimitador.", true), 
				new ExchangeVariable_String(
				"Es_Numero", 
				"Flag que indica si el Tipo del elemento es un Numero.", true), 
				new ExchangeVariable_String(
				"Es_Fecha", 
				"Flag que indica si el Tipo del elemento es una Fecha.", true), 
				new ExchangeVariable_String(
				"Es_Funcion", 
				"Flag que indica si el Tipo del elemento es una Funcion.", true), 
				new ExchangeVariable_String(
				"Recurivo", 
				"Flag que indica si el Tipo del elemento es una funcion recursiva.", true), 
				new ExchangeVariable_String(
				"Recurivo_Func", 
				"Contiene el nombre de la Funcion Recursiva."), 
				new ExchangeVariable_String(
				"Es_Externo", 
				"Flag que indica si el Tipo del elemento es Externo.", true), 
				new ExchangeVariable_String(
				"Ext_Panel", 
				"Nombre del panel a partir del cual se obtiene el elemento externo."), 
				new ExchangeVariable_String(
				"Ext_Vista", 
				"nombre de la vista utilizada para obtener el elemento externo."), 
				new ExchangeVariable_Long(
				"Optimist_Lock", 
				"Contiene un numero de control de acturalizacion.") };
			nInitialSimpleDefinition = appendSimpleDefinitions(definedSimpleVariables);
		}

		public ForTypeElement()
		{
			this("ForTypeElement",true, false);
			// The arranger is created only after the delegated constructor has appended all
			// seventeen definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		 public long getCodTypeElement() throws isf.servlets.InvalidRequest
		 {
			// The two code getters unbox with longValue() and pass true to readFieldValue, so they
			// need a non-null Long; the remaining getters pass false and return the object
			// unchanged.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}

		 public long getCodForModule() throws isf.servlets.InvalidRequest
		 {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
		}

		 public String getDesTypeElement() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		 public String getTeColor() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		 /**
		  * The Es_* flags, like Recurivo, come back as raw strings; nothing here converts them to
		  * booleans, so callers compare the text themselves.
		  */
		 public String getEsComparador() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		 public String getEsOperador() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		 public String getEsElemento() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		 public String getEsDeliminador() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		 public String getEsNumero() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		 public String getEsFecha() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		 public String getEsFuncion() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		 public String getRecurivo() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		 /**
		  * Position 12 follows Recurivo at 11; Es_Externo is 13 and the two Ext_* values are 14
		  * and 15.
		  */
		 public String getRecurivoFunc() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		 public String getEsExterno() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		 public String getExtPanel() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}

		 public String getExtVista() throws isf.servlets.InvalidRequest
		 {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}

		 public Long getOptimistLock() throws isf.servlets.InvalidRequest
		 {
			// Optimist_Lock is the last entry, at position 16, and is returned boxed, so a null
			// read is passed on to the caller.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
		}
	}

}
