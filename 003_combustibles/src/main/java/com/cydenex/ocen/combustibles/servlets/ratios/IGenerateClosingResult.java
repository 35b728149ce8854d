package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result counterpart of the closing request. It carries the same three fields, with setters
 * instead of getters.
 */
public interface IGenerateClosingResult extends Result, IValidable
{
	void setGenerateClosing(GenerateClosing generateClosing) throws InvalidResult;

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
			// constructor's parameter order.
			super(name, isMandatory, isRepeatable);
			ExchangeVariable[] arrVariables = new ExchangeVariable[]
			{
				new ExchangeVariable_String("closingDate", "Closing date to run the Closing Process"),
				new ExchangeVariable_String("userId", "User identifier"),
				new ExchangeVariable_String("idCompany", "Company identifier")
			};
			// Base position for the setters' offsets: closingDate +0, userId +1, idCompany +2.
			// These must stay in step with the array order above.
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(arrVariables);
		}

/** Función de construcción integral  de instancias de la clase de nivel estructura */
		public GenerateClosing()
		{
			this("generateClosing", false, false);
			// The arranger is attached only here, after the definitions exist. The protected
			// constructor leaves it unset.
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

/** Fija un valor para el atributo 'String closingDate' de la estructura */
		public void setClosingDate(String closingDate) throws InvalidResult
		{
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], closingDate);
			// The value is written first, then the same definition is marked updated. Both calls
			// must use the same offset or the wrong field is flagged.
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

/** Fija un valor para el atributo 'String userId' de la estructura */
		public void setUserId(String userId) throws InvalidResult
		{
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], userId);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

/** Fija un valor para el atributo 'String idCompany' de la estructura */
		public void setIdCompany(String idCompany) throws InvalidResult
		{
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], idCompany);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
		}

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

/** Fija un valor para el atributo 'GenerateClosing generateClosing' de la estructura */
		public void setGenerateClosing(GenerateClosing generateClosing) throws InvalidResult
		{
			// The single instance is written at offset 0, then the complex definition at that
			// offset is updated. Changing one index without the other updates a different
			// definition.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(generateClosing);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

	}

}
