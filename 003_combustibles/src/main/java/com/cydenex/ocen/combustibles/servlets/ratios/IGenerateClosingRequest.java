package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract for the closing run. The three closing fields are read through one nested
 * generateClosing structure, not through flat getters.
 */
public interface IGenerateClosingRequest extends Request, IValidable
{
	GenerateClosing getGenerateClosing() throws InvalidRequest;
	
/** Clase que implementa el nivel estructura de generateClosing. Sus componentes son:
 * <br>-String closingDate: Closing date to run the Closing Process
 * <br>-String userId: User identifier
 * <br>-String idCompany: Company identifier
 */
	class GenerateClosing extends ExchangeStructure
	{
/** Valor del atributo que indica la posición de la primera variable simple en la propia estructura */
		private int nInitialSimpleDefinition;

/** Función de construcción de instancias de la clase de nivel estructura */
		protected GenerateClosing(String name, boolean isRepeatable, boolean isMandatory)
		{
			// Arguments reach the superclass as mandatory then repeatable, the reverse of this
			// constructor's parameter order. Keep the swap if either signature changes.
			super(name, isMandatory, isRepeatable);
			ExchangeVariable[] arrVariables = new ExchangeVariable[]
			{
				new ExchangeVariable_String("closingDate", "Closing date to run the Closing Process"),
				new ExchangeVariable_String("userId", "User identifier"),
				new ExchangeVariable_String("idCompany", "Company identifier")
			};
			// The returned position is the base for the getters' offsets: closingDate +0, userId
			// +1, idCompany +2. Reordering the array changes which value each getter returns.
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(arrVariables);
		}

/** Función de construcción integral  de instancias de la clase de nivel estructura */
		public GenerateClosing()
		{
			this("generateClosing", false, false);
			// The arranger is attached only here, after this(...) has appended the definitions.
			// Instances built through the protected constructor get none.
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

/** @return El valor del atributo 'String closingDate' de la estructura */
		public String getClosingDate() throws InvalidRequest
			{ return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false); }

/** @return El valor del atributo 'String userId' de la estructura */
		public String getUserId() throws InvalidRequest
			{ return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false); }

/** @return El valor del atributo 'String idCompany' de la estructura */
		public String getIdCompany() throws InvalidRequest
			{ return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false); }

	}

/** Clase que implementa el nivel de componente de generateClosing */
	class __GenerateClosing__ extends ExchangeStructure
	{
/** Valor del atributo que indica la posición del primer componente complejo en la propia estructura */
		private int nInitialComplexDefinition;

/** Función de construcción de instancias de la clase de nivel de componente */
		protected __GenerateClosing__(String name, boolean isRepeatable, boolean isMandatory)
		{
			super(name, isMandatory, isRepeatable);
			ExchangeStructure[] arrComplexDefinitions = new ExchangeStructure[] {
				new GenerateClosing()
			};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(arrComplexDefinitions);
		}

/** Función de construcción integral  de instancias de la clase de nivel de componente */
		public __GenerateClosing__()
		{
			this("generateClosing", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

/** @return El valor del atributo 'GenerateClosing generateClosing' de la estructura */
		public GenerateClosing getGenerateClosing() throws InvalidRequest
		{
			// Only instance 0 is read, since the wrapper defines exactly one GenerateClosing.
			return ((GenerateClosing)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
		}

	}

}
