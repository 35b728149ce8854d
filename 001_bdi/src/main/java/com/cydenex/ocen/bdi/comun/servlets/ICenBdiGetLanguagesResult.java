/*
 * Builds an outgoing result rather than reading one: the root holds one RegList, which holds a
 * list of Reg entries, each with lan_code, lan_desc, an integer lan_def and country_code. A caller
 * fills each Reg through its setters, adds it to a RegList with addReg, then passes the list to
 * setRegList on the root. Every setter writes into the definition at its stored offset plus a
 * fixed position and then calls the matching update method on that same definition; each setter
 * here pairs the write with the update call.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiGetLanguagesResult extends Result, IValidable
	{

	/**
	 * The only operation on the contract is setting the whole list; there are no per-Reg methods
	 * at this level.
	 */
	void setRegList(RegList regList)
		throws InvalidResult;



	/**
	 * <p>La clase __CenBdiGetLanguages__
	 * <br>Estructura raiz de la respuesta, contiene la estructura RegList
	 * </p>
	 */
	public static class __CenBdiGetLanguages__ extends ExchangeStructure
		{
	    private int nInitialComplexDefinition;

		protected __CenBdiGetLanguages__(String name, boolean bMultiple, boolean bNulleable)
		    {
		        super(name, bNulleable, bMultiple);

		        ExchangeStructure[] definedComplexVariables =
		                            { new RegList() };
		        nInitialComplexDefinition = appendComplexDefinitions (definedComplexVariables);
		    }

		public __CenBdiGetLanguages__()
		    {
		        this("CenBdiGetLanguages",false, false);
		        writeArranger(new StructureArrangerNudeImpl(this));
		    }

		public void setRegList(RegList RegList_param) throws InvalidResult
		    {
			// writeOnlyInstance puts the given list in as the structure's sole instance;
			// updateComplexStructure is then called on the same complex definition.
			readFinalStructureForWrite(nInitialComplexDefinition+0).
					writeOnlyInstance(RegList_param);
					updateComplexStructure(complexDefinitions[
						nInitialComplexDefinition+0]);

		    }

		}

	/**
	 * <p>La clase RegList
	 * <br>
	 * </p>
	 */
	public static class RegList extends ExchangeStructure
		{
	    private int nInitialComplexDefinition;

		protected RegList(String name, boolean bMultiple, boolean bNulleable)
		    {
		        super(name, bNulleable, bMultiple);

		        ExchangeStructure[] definedComplexVariables =
		                            { new Reg() };
		        nInitialComplexDefinition = appendComplexDefinitions (definedComplexVariables);
		    }

		public RegList()
		    {
		        this("regList",false, false);
		        writeArranger(new StructureArrangerNudeImpl(this));
		    }

		/**
		 * Appends one Reg instance per call, then runs the same update step used by setRegList.
		 */
		public void addReg(Reg reg_Param) throws InvalidResult
		    {
			readFinalStructureForWrite(nInitialComplexDefinition+0).
				addInstance(reg_Param);
					updateComplexStructure(complexDefinitions[
						nInitialComplexDefinition+0]);

		    }

		/**
		 * Removes the entry at position iReg in the Reg list, then updates the definition just as
		 * addReg does.
		 */
		public void removeReg(int iReg) throws InvalidResult
		    {
			readFinalStructureForWrite(nInitialComplexDefinition+0).
				removeInstance(iReg);
					updateComplexStructure(complexDefinitions[
						nInitialComplexDefinition+0]);

		    }

		/**
		 * <p>La clase Reg
		 * <br>Registro de RegList
		 * </p>
		 */
		public static class Reg extends ExchangeStructure
			{
		    private int nInitialField;

			protected Reg(String name, boolean bMultiple, boolean bNulleable)
			    {
			        super(name, bNulleable, bMultiple);

			        // Positions 0 to 3 are the setter indices: lan_code, lan_desc, lan_def,
			        // country_code.
			        ExchangeVariable[] definedFields =
			                                { new ExchangeVariable_String("lan_code", "", true),
			                                  new ExchangeVariable_String("lan_desc", "", true),
			                                  new ExchangeVariable_Int("lan_def", "", true), 
			                                  new ExchangeVariable_String("country_code", "", true) };
			        nInitialField = appendFields (definedFields);
			    }

			public Reg()
			    {
			        // Reg passes true as its last flag, unlike RegList and the root, which pass
			        // false for both.
			        this("reg",false, true);
			        writeArranger(new StructureArrangerNudeImpl(this));
			    }

			public void setLanCode(String lan_code_param) throws InvalidResult
			    {
			            writeFieldValueObj (fields[nInitialField+0], lan_code_param);
						updateField(fields[nInitialField+0]);
			    }
			public void setLanDesc(String lan_desc_param) throws InvalidResult
			    {
			            writeFieldValueObj (fields[nInitialField+1], lan_desc_param);
						updateField(fields[nInitialField+1]);
			    }
			public void setLanDef(int lan_def_param) throws InvalidResult
			    {
			            // The int is boxed to an Integer to match the ExchangeVariable_Int
			            // declared at position 2.
			            writeFieldValueObj (fields[nInitialField+2], new Integer(lan_def_param));
						updateField(fields[nInitialField+2]);
			    }
			public void setCountryCode(String country_code_param) throws InvalidResult
			    {
			            writeFieldValueObj (fields[nInitialField+3], country_code_param);
						updateField(fields[nInitialField+3]);
			    }

			}

		}

	}
