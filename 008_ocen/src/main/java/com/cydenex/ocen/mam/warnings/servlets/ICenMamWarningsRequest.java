/*
 * Describes the shape of a warnings request as nested exchange structures. A __CenMamWarnings__
 * root holds a WarningList, whose CenMamTypeWarnings entries each carry twelve scalar fields and a
 * CenDataWarning with a list of id_data values. Each structure registers its child definitions in
 * its constructor and keeps the index that the append call returned. Every getter reads by that
 * index plus a fixed offset. The request wrapper fills this tree from XML.
 */
package com.cydenex.ocen.mam.warnings.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamWarningsRequest extends Request, IValidable {

    WarningList getWarningList() throws InvalidRequest;

	public static class __CenMamWarnings__ extends ExchangeStructure {

		/**
		 * Index of WarningList among this structure's complex definitions, as returned by
		 * appendComplexDefinitions; getWarningList reads at this index.
		 */
		private int nInitialComplexDefinition;

		
		protected __CenMamWarnings__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags are passed on in mandatory-then-repeatable order, the reverse of this
			// constructor's own parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions =  { 
			new WarningList() 
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		public __CenMamWarnings__() {
			this("CenMamWarnings", false, false);

			// The public constructor installs a plain arranger; the DOM request wrapper then
			// replaces it with a StructureArrangerDOMImpl.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public WarningList getWarningList() throws InvalidRequest {

			

			// Only the first instance, index 0, is returned.
			return (WarningList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);

		}

	}

	public static class WarningList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		
		protected WarningList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions =  { 
			new CenMamTypeWarnings() 
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		public WarningList() {
			this("WarningList", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		/** Get the number of instances. */
		public int getCenMamTypeWarningsCount() throws InvalidRequest {

			

			// Number of CenMamTypeWarnings entries read; the valid indexes for
			// getCenMamTypeWarnings run from 0 to this count minus one.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();

		}

		public CenMamTypeWarnings getCenMamTypeWarnings(int n) throws InvalidRequest {

			

			return (CenMamTypeWarnings) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);

		}

		
		public static class CenMamTypeWarnings extends ExchangeStructure {

			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			
			protected CenMamTypeWarnings(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// Array order fixes each field's offset. The getters add 0 to 11 to
				// nInitialSimpleDefinition, so percent_max at position 8 is read by getPercentMax.
				// Inserting or reordering entries shifts every later getter.
				ExchangeVariable[] simpleDefinitions =  { 
				new ExchangeVariable_String("action", "", true), 
				new ExchangeVariable_Long("id_warning_alarm", "", true) , 
				new ExchangeVariable_Long("id_alarm", "", true),
				 
				new ExchangeVariable_Int("optimist_lock", "", true), 
				new ExchangeVariable_Long("id_type", "", true), 
				new ExchangeVariable_Long("id_group", ""), 
				new ExchangeVariable_String("description_text", ""), 
				new ExchangeVariable_Double("periodicity_hours", "", true), 
				new ExchangeVariable_Double("percent_max", "", true), 
				new ExchangeVariable_Int("active", "", true), 
				new ExchangeVariable_Long("id_mail_group", ""),
				new ExchangeVariable_Int("disable_recognized","",true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

				ExchangeStructure[] complexDefinitions =  { 
				new CenDataWarning() 
				};

				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

			}

			public CenMamTypeWarnings() {
				// Unlike its siblings, this one passes true as the third argument, bMandatory,
				// which reaches the superclass as its second argument.
				this("CenMamTypeWarnings", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			
			public CenDataWarning getCenDataWarning() throws InvalidRequest {

				

				return (CenDataWarning) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);

			}

			public String getAction() throws InvalidRequest {
				// Offset 0 is the action entry, the first in the simple definitions array.
				return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
			}

			public Long getIdWarningAlarm() throws InvalidRequest {
				return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
			}
			
			public Long getIdAlarm() throws InvalidRequest {
				return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
			}
			
			public int getOptimistLock() throws InvalidRequest {
				// The int getters pass true to readFieldValue and unbox the returned Integer; the
				// object-typed getters pass false and return the boxed value.
				return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true));
			}

			public Long getIdType() throws InvalidRequest {
				return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
			}

			public Long getIdGroup() throws InvalidRequest {
				return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
			}

			public String getDescriptionText() throws InvalidRequest {
				return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
			}

			public Double getPeriodicityHours() throws InvalidRequest {
				return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
			}

			public Double getPercentMax() throws InvalidRequest {
				return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
			}

			public int getActive() throws InvalidRequest {
				return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], true));
			}

			public Long getIdMailGroup() throws InvalidRequest {
				return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
			}
			
			public int getDisableRecognized() throws InvalidRequest {
				return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], true));
			}
			
			
			public static class CenDataWarning extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				
				protected CenDataWarning(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// id_data is a single variable that can hold several values, and its getters
					// read them by position instead of through readFieldValue.
					ExchangeVariable[] simpleDefinitions =  { 
					new ExchangeVariable_Long("id_data", "") 
					};

					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

				}

				public CenDataWarning() {
					this("CenDataWarning", false, false);

					writeArranger(new StructureArrangerNudeImpl(this));
				}

				
				public int getIdDataCount() throws InvalidRequest {
					return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
				}

				public Long getIdData(int n) throws InvalidRequest {
					// n indexes the values of the single id_data variable; getIdDataCount gives
					// the number available.
					return ((Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(n));
				}

			}

		}

	}

}
