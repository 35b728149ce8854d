/*
 * Describes the result message of an accounts query as a nested tree: a root structure holding one
 * ListAccounts child, which in turn holds repeatable Account entries with code and description
 * strings. A handler fills it bottom-up: it builds Account objects, sets their fields, adds them
 * to a ListAccounts, then hands that list to the root through setListAccounts. Each class
 * registers its child definitions in its protected constructor, and its public constructor also
 * installs a StructureArrangerNudeImpl2, so instances built through the public constructors carry
 * both.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenmanEmIofAccountsQueryResult extends Result, IValidable {

	public static class __CenmanEmIofAccountsQuery__ extends ExchangeStructure3 {
		/**
		 * Base index that appendComplexDefinitions returned for this class's children; setters add
		 * a fixed offset to it, so offset 0 must stay the ListAccounts definition.
		 */
		private int nInitialComplexDefinition;
		protected __CenmanEmIofAccountsQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// This local array only feeds appendComplexDefinitions; the setters read the inherited
			// complexDefinitions field, not this variable.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ListAccounts() };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmIofAccountsQuery__() {
			this("cenman_em_iof_accounts_query", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		
		public void setListAccounts(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofAccountsQueryResult.ListAccounts list_accounts) throws InvalidResult {
			// The list goes in through writeOnlyInstance, while the repeatable entries below use
			// addInstance; afterwards the same slot's definition is passed to
			// updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_accounts);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		
	}
	
	public void setListAccounts(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofAccountsQueryResult.ListAccounts list_accounts) throws InvalidResult;


	public static class ListAccounts extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		protected ListAccounts(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Account() };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListAccounts() {
			this("ListAccounts", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		
		/**
		 * Account is built with bRepeatable true, so this slot can take several entries; each add
		 * is followed by updateComplexStructure on the same definition.
		 */
		public void addAccount(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofAccountsQueryResult.ListAccounts.Account account) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(account);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes by index from the same slot that addAccount appends to.
		 */
		public void removeAccount(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		
		public static class Account extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			protected Account(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// Offset 0 is code and offset 1 is description, matching setCode and
				// setDescription; reordering this array means changing both setters' offsets.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("code", "Account code", true),
					new ExchangeVariable_String("description", "Account description", true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Account() {
				// Repeatable but not mandatory, unlike ListAccounts, which is neither.
				this("Account", true, false);
				
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			
			public void setCode(String code) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], code);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setDescription(String description) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], description);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			
		}
		
	}
	
}
