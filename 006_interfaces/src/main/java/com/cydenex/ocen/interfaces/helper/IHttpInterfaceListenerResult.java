/*
 * Declares the result side of the HTTP interface listener exchange, letting a handler fill in an
 * error code, two error messages and a list of name/value parameters. __HttpInterfaceListener__
 * registers one Long field, two String fields and one ParamList structure with its
 * ExchangeStructure base. Each setter writes a value at the base index plus a fixed offset and
 * then calls the matching update method on the same definition. ParamList adds or removes Param
 * entries by position. Each Param has name and value setters that follow the same
 * write-then-update sequence.
 */
package com.cydenex.ocen.interfaces.helper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IHttpInterfaceListenerResult extends Result
	 ,IValidable
{

			void setParamList(ParamList paramList) throws InvalidResult;
			void setError(long error) throws InvalidResult;
			void setErrorMessage(String errorMessage) throws InvalidResult;
			void setErrorMessageExtended(String errorMessageExtended) throws InvalidResult;

public class __HttpInterfaceListener__ extends ExchangeStructure
{

	/**
	 * Base index of the simple fields; the setters add 0, 1 or 2 to it for Error, ErrorMessage and
	 * ErrorMessageExtended.
	 */
	private int nInitialSimpleDefinition;
	/**
	 * Base index of the complex definitions; ParamList is the only one and is reached at offset 0.
	 */
	private int nInitialComplexDefinition;

	protected  __HttpInterfaceListener__(String strName, boolean bRepeatable, boolean bMandatory)
	{

		// The superclass gets the mandatory flag before the repeatable flag, the reverse of this
		// constructor's parameter order.
		super(strName, bMandatory, bRepeatable);
		ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_Long("Error", "0 If No Error, 1 If Error", true)
		, new ExchangeVariable_String("ErrorMessage", "Error Message")
		, new ExchangeVariable_String("ErrorMessageExtended", "Error Message Extended")

		};
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

		ExchangeStructure[] complexDefinitions = {
		new ParamList()

		};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}

	public __HttpInterfaceListener__()
	{
		this("HttpInterfaceListener", false, false);
		// Only this public constructor installs the arranger; the protected one leaves that to
		// subclasses.
		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public void setParamList(ParamList paramList) throws InvalidResult
	{
		// Stores paramList as the only instance of the definition at complex offset 0; the update
		// call that follows must name that same definition.
		readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(paramList);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	}

	public void setError(long error) throws InvalidResult
	{
		// The primitive long is boxed into a Long before storing, since the field at offset 0 was
		// registered as an ExchangeVariable_Long.
		writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], new Long(error));
		// Each setter pairs the write with updateSimpleStructure on the same definition; a new
		// setter should keep both calls with the same index.
		updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
	}
	public void setErrorMessage(String errorMessage) throws InvalidResult
	{
		writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], errorMessage);
		updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
	}
	public void setErrorMessageExtended(String errorMessageExtended) throws InvalidResult
	{
		writeFieldValueObj(simpleDefinitions[2 + nInitialSimpleDefinition], errorMessageExtended);
		updateSimpleStructure(simpleDefinitions[2 + nInitialSimpleDefinition]);
	}



}


public class ParamList extends ExchangeStructure
{



	private int nInitialComplexDefinition;

	protected ParamList(String strName, boolean bRepeatable, boolean bMandatory)
	{

		// As in the outer structure, super takes the flags as mandatory, then repeatable.
		super(strName, bMandatory, bRepeatable);
		ExchangeStructure[] complexDefinitions = {
		new Param()

		};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}

	public ParamList()
	{
		this("ParamList", false, false);
		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public void addParam(Param param) throws InvalidResult
	{
		// Appends param as a new instance of the Param definition, then passes that definition to
		// updateComplexStructure.
		readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(param);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	}


	public void removeParam(int i) throws InvalidResult
	{
		// Removes the Param instance at position i, then refreshes the definition the same way
		// addParam does.
		readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	}



	public static class Param extends ExchangeStructure
	{



		private int nInitialSimpleDefinition;

		protected Param(String strName, boolean bRepeatable, boolean bMandatory)
		{

			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
			new ExchangeVariable_String("Name", "")
			, new ExchangeVariable_String("Value", "", true)

			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Param()
		{
			// These flags build a Param with bRepeatable false and bMandatory true, matching the
			// request-side Param.
			this("Param", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setName(String name) throws InvalidResult
		{
			// Offsets 0 and 1 follow the Name, Value order of the array in the protected
			// constructor.
			writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], name);
			updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
		}
		public void setValue(String value) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], value);
			updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
		}





	}


}


}
