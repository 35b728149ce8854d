/*
 * Reads a request whose root carries a single text field, languages, built on ExchangeStructure3
 * with a StructureArrangerNudeImpl2 arranger; getLanguages reads the raw value and existsLanguages
 * turns it into a presence check.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiGetLanguagesRequest extends Request, IValidable
	{
	public String getLanguages() throws InvalidRequest;
	public boolean existsLanguages();


	/**
	 * <p>La clase __CenBdiGetLanguages__
	 * <br>Estructura raiz de la peticion, contiene el campo languages
	 * </p>
	 */
	public static class __CenBdiGetLanguages__ extends ExchangeStructure3
		{
	    private int nInitialSimpleDefinition;

		protected __CenBdiGetLanguages__(String name, boolean bMultiple, boolean bNulleable)
		    {
		        super(name, bMultiple, bNulleable);

		        ExchangeVariable[] definedSimpleVariables =
		                                { new ExchangeVariable_String( "languages", "") };
		        // Offset of the languages definition; the getter reads at this offset + 0.
		        nInitialSimpleDefinition = appendSimpleDefinitions(definedSimpleVariables);
		    }

		public __CenBdiGetLanguages__()
		    {
		        this("CenBdiGetLanguages",false, false);
		        writeArranger(new StructureArrangerNudeImpl2(this));
		    }

		public String getLanguages() throws InvalidRequest
		    {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}
		public boolean existsLanguages()
		    {
		        try
		        {
		            // False covers both a null value and a read that throws InvalidRequest, so
		            // callers cannot tell those two cases apart.
		            return getLanguages() != null;
		        }
		        catch(InvalidRequest e)
		        {
		            return false;
		        }
		    }
		}

	}
