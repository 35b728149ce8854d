/*
 * Reads an incoming request whose root holds a ViewsSection block with a Section field that can
 * carry several values and a single SearchCode text. The getters index the inherited
 * simpleDefinitions at the stored offset: Section at + 0, read per value through getSectionCount
 * and getSection(i), and SearchCode at + 1, read through readFieldValue.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiGetTableViewsRequest extends Request, IValidable
	{
	public ViewsSection getViewsSection() throws InvalidRequest;



	/**
	 * <p>La clase __CenBdiGetTableViews__
	 * <br>Estructura raiz de la peticion, contiene la estructura ViewsSection
	 * </p>
	 */
	public static class __CenBdiGetTableViews__ extends ExchangeStructure
		{
		// ************* ESTRUCTURAS ***************
		private int nInitialComplexDefinition;

		protected __CenBdiGetTableViews__(String name, boolean bMultiple, boolean bNulleable)
		    {
		        super(name, bNulleable, bMultiple);

		        ExchangeStructure[] definedComplexVariables =
		                            { new ViewsSection() };
		        nInitialComplexDefinition = appendComplexDefinitions (definedComplexVariables);
		    }

		public __CenBdiGetTableViews__()
		    {
		        this("CenBdiGetTableViews",false, false);
		        writeArranger(new StructureArrangerNudeImpl(this));
		    }

		public ViewsSection getViewsSection() throws InvalidRequest
		    {
			// Returns instance 0 only; further ViewsSection instances are not read here.
			return (ViewsSection)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
			}

		}

	/**
	 * <p>La clase ViewsSection
	 * <br>
	 * </p>
	 */
	public static class ViewsSection extends ExchangeStructure
		{
		// *********** VARIABLES SIMPLES ***********
	    private int nInitialSimpleDefinition;

		protected ViewsSection(String name, boolean bMultiple, boolean bNulleable)
		    {
		        super(name, bNulleable, bMultiple);

		        ExchangeVariable[] definedSimpleVariables =
		                                { new ExchangeVariable_String( "Section", "Contiene el nombre de la vista de la que se necesita recuperar su informaci\u00f3n.",true),
		                                  new ExchangeVariable_String( "SearchCode", "Contiene el c\u00f3digo por el que buscar dentro de la vista") };
		        nInitialSimpleDefinition = appendSimpleDefinitions(definedSimpleVariables);
		    }

		public ViewsSection()
		    {
		        this("ViewsSection",true,  false);
		        writeArranger(new StructureArrangerNudeImpl(this));
		    }

		public int getSectionCount() throws InvalidRequest
			{
			// Counts the values held by the Section definition, so getSection accepts indices from
			// 0 to this count minus 1; with two sections, those are 0 and 1.
			return simpleDefinitions[
					nInitialSimpleDefinition+0
				].getValueCount();
			}
		 public String getSection(int iSection) throws InvalidRequest
		    {
				 // Reads the value directly from the definition by index rather than through
				 // readFieldValue, which is how the multiple Section values are reached.
				 return (String)simpleDefinitions[
					nInitialSimpleDefinition+0
				].getValueObj(iSection);
		    }

		 public String getSearchCode() throws InvalidRequest
		    {
			// Returns the object read for position 1 without conversion, so a null reaches the
			// caller.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			}

		}

	}
