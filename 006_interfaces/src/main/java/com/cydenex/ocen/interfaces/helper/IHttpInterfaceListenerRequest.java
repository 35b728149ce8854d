/*
 * Declares the request side of the HTTP interface listener exchange, with getters for the
 * interface id, interface code, user name, password and output-format flag, plus a nested list of
 * name/value parameters. __HttpInterfaceListener__ registers five string fields and one ParamList
 * structure with its ExchangeStructure base in its constructor. Each getter then reads a field
 * back by adding a fixed offset to the base index returned at registration. ParamList registers a
 * single Param structure and exposes its instance count and instances by position, so callers go
 * through getParamList(), then getParamCount() and getParam(i).
 */
package com.cydenex.ocen.interfaces.helper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IHttpInterfaceListenerRequest extends Request
	 ,IValidable
{

			ParamList getParamList() throws InvalidRequest;
			String getIdInterface() throws InvalidRequest;
			String getCodInterface() throws InvalidRequest;
			String getUserName() throws InvalidRequest;
			String getPassword() throws InvalidRequest;
			String getXmlOut() throws InvalidRequest;



public class __HttpInterfaceListener__ extends ExchangeStructure
{
	/**
	 * Base index of this structure's simple fields, as returned by appendSimpleDefinitions; the
	 * getters add 0 to 4 to it, following the order of the array built in the constructor.
	 */
	private int nInitialSimpleDefinition;
	/**
	 * Base index of the complex definitions; ParamList, the only one registered here, sits at
	 * offset 0.
	 */
	private int nInitialComplexDefinition;

	protected  __HttpInterfaceListener__(String strName, boolean bRepeatable, boolean bMandatory)
	{

		// The superclass receives the mandatory flag before the repeatable flag, the reverse of
		// this constructor's parameter order, so changing either signature must keep that mapping.
		super(strName, bMandatory, bRepeatable);
		ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String("IdInterface", "Interface Id")
		, new ExchangeVariable_String("CodInterface", "Interface Code")
		, new ExchangeVariable_String("UserName", "User Name For Validation", true)
		, new ExchangeVariable_String("Password", "User Name For Validation", true)
		, new ExchangeVariable_String("XmlOut", "if 1 the output format is xml, otherwise text plain")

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
		// Only the public constructor installs the arranger; a subclass that calls the protected
		// constructor gets none from here.
		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public ParamList getParamList() throws InvalidRequest
	{
		// Reads instance 0, the single ParamList, from the complex definition registered at offset
		// 0.
		return(ParamList )readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);

	}
	public String getIdInterface() throws InvalidRequest
	{
		// Offset 0 matches IdInterface's position in the constructor's array; reordering that
		// array shifts what every getter returns.
		return(String ) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
	}
	public String getCodInterface() throws InvalidRequest
	{
		return(String ) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
	}
	public String getUserName() throws InvalidRequest
	{
		return(String ) readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false);
	}
	public String getPassword() throws InvalidRequest
	{
		return(String ) readFieldValue(simpleDefinitions[3 + nInitialSimpleDefinition], false);
	}
	public String getXmlOut() throws InvalidRequest
	{
		return(String ) readFieldValue(simpleDefinitions[4 + nInitialSimpleDefinition], false);
	}


}



public class ParamList extends ExchangeStructure
{


	private int nInitialComplexDefinition;

	protected ParamList(String strName, boolean bRepeatable, boolean bMandatory)
	{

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

	public int getParamCount() throws InvalidRequest
	{
		// Counts the Param instances in the request; getParam(i) reads instance i of this same
		// definition.
		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}
	public Param getParam(int i) throws InvalidRequest
	{
		return (Param )readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
	}







	public static class Param extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Param(String strName, boolean bRepeatable, boolean bMandatory)
		{

			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
			new ExchangeVariable_String("Name", "nombre del parametro no oblidatorio")
			, new ExchangeVariable_String("Value", "valor del parametro", true)

			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Param()
		{
			// The flags make this Param not repeatable and mandatory; its Name and Value are read
			// back at offsets 0 and 1.
			this("Param", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getName() throws InvalidRequest
		{
			// Offsets 0 and 1 follow the Name, Value order of the array in the protected
			// constructor.
			return(String ) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
		}
		public String getValue() throws InvalidRequest
		{
			return(String ) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
		}


	}




}


}
