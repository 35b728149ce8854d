/*
 * Describes the layout of the CenTibPwayReportS6 request as nested exchange structures and gives
 * typed read accessors over it. The outer wrapper holds one PwayReportS6 structure. That structure
 * holds four simple fields and a ListValueCheck child with five simple fields of its own. Each
 * constructor registers its definitions with the ExchangeStructure base and keeps the returned
 * start index, and every getter reads by that index plus a fixed offset. The array order in a
 * constructor and the offsets in its getters must therefore stay in step.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenTibPwayReportS6Request extends Request,IValidable
{
	/**
	 * Returns the single report structure carried by the request; reads can fail with
	 * InvalidRequest.
	 */
	public PwayReportS6 getPwayReportS6() throws InvalidRequest;

	public static class __CenTibPwayReportS6__ extends ExchangeStructure
	{
		/**
		 * Start index of the complex definitions this wrapper appended; the only one,
		 * PwayReportS6, sits at offset 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenTibPwayReportS6__(String strName,boolean bRepeatable,boolean bMandatory){
			super(strName,bMandatory,bRepeatable);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];

			complexDefinitions[0] = new PwayReportS6();

			// appendComplexDefinitions returns where the new definitions begin, so the getter
			// addresses its child relative to that start rather than assuming index 0.
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenTibPwayReportS6__(){
			this("CenTibPwayReportS6",false,false);			
			// Only the public constructor fixes the structure name and attaches a
			// StructureArrangerNudeImpl over this instance; the protected one just builds
			// definitions.
			writeArranger(new StructureArrangerNudeImpl(this));		
		}

		public PwayReportS6 getPwayReportS6() throws InvalidRequest{
			// Reads instance 0 of the first complex definition, so only the first PwayReportS6
			// occurrence is returned.
			return (PwayReportS6)((PwayReportS6)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
		}

	}

	public static class PwayReportS6 extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected PwayReportS6(String strName,boolean bRepeatable,boolean bMandatory){
			super(strName,bMandatory,bRepeatable);
			// This order fixes the getter offsets: DateReport 0, IdModS6 1, LoginUser 2, NameUser
			// 3. Inserting a field shifts every later getter.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[4];
			simpleDefinitions[0] = new ExchangeVariable_Date("DateReport","",true);
			simpleDefinitions[1] = new ExchangeVariable_Long("IdModS6","",true);
			simpleDefinitions[2] = new ExchangeVariable_String("LoginUser","",true);
			simpleDefinitions[3] = new ExchangeVariable_String("NameUser","",true);

			// For a returned start of 0, getNameUser reads simpleDefinitions[0 + 3], the NameUser
			// entry.
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];

			complexDefinitions[0] = new ListValueCheck();

			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public PwayReportS6(){
			this("PwayReportS6",false,false);			
			writeArranger(new StructureArrangerNudeImpl(this));		
		}

		public int getListValueCheckCount() throws InvalidRequest{
			// Counts the ListValueCheck occurrences; valid indexes for getListValueCheck run from
			// 0 to this count minus 1.
			return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}
		public ListValueCheck getListValueCheck(int nIndex) throws InvalidRequest{
			return (ListValueCheck)((ListValueCheck)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex));
		}

		public java.util.Date getDateReport() throws InvalidRequest{
			return (java.util.Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],false);
		}

		public long getIdModS6() throws InvalidRequest{
			// Unlike the String and Date getters, this call passes true as the second argument.
			// The Long result is unboxed to long, so a null return would throw
			// NullPointerException here.
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],true);
		}

		public String getLoginUser() throws InvalidRequest{
			return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],false);
		}

		public String getNameUser() throws InvalidRequest{
			return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],false);
		}


		public static class ListValueCheck extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected ListValueCheck(String strName,boolean bRepeatable,boolean bMandatory){
				super(strName,bMandatory,bRepeatable);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[5];
				simpleDefinitions[0] = new ExchangeVariable_String("IdCheck","",true);
				simpleDefinitions[1] = new ExchangeVariable_String("CodCheck","",true);
				simpleDefinitions[2] = new ExchangeVariable_String("ValueCheck","",true);
				simpleDefinitions[3] = new ExchangeVariable_Long("CodMeasure","",true);
				// NoteCheck is the only field here built with the two-argument constructor; the
				// other four pass true as a third argument.
				simpleDefinitions[4] = new ExchangeVariable_String("NoteCheck","");

				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

			}

			public ListValueCheck(){
				// Both flags are true, and PwayReportS6 reads this child through a count and an
				// index, so several occurrences can be read.
				this("ListValueCheck",true,true);			
				writeArranger(new StructureArrangerNudeImpl(this));		
			}

			public String getIdCheck() throws InvalidRequest{
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],false);
			}

			public String getCodCheck() throws InvalidRequest{
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],false);
			}

			public String getValueCheck() throws InvalidRequest{
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],false);
			}

			public long getCodMeasure() throws InvalidRequest{
				// As with getIdModS6, the Long is unboxed, so a null value throws
				// NullPointerException rather than InvalidRequest.
				return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],true);
			}

			public String getNoteCheck() throws InvalidRequest{
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],false);
			}

		}

	}

}
