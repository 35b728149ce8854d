/*
 * Describes a request carrying one PIMeasurementAutoNE block, which holds an IdMsg string and a
 * repeatable list of ListMeaAutoNE entries, and reads them through typed getters. Each structure's
 * constructor appends its field or child definitions and keeps the index returned, and the getters
 * read by that index plus a fixed offset. A caller walks the list by calling getListMeaAutoNECount
 * and then calling getListMeaAutoNE for each index below that count. No method here catches
 * InvalidRequest, so every getter passes it on to its caller.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenTibPIMeasurementAutoNERequest extends Request, IValidable
{
	public PIMeasurementAutoNE getPIMeasurementAutoNE() throws InvalidRequest;
	
	public static class __CenTibPIMeasurementAutoNE__ extends ExchangeStructure
	{
		/**
		 * Index of the PIMeasurementAutoNE definition, as returned when it was appended.
		 */
		private int
			nInitialComplexDefinition;
		
		protected __CenTibPIMeasurementAutoNE__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions =
			{
				new PIMeasurementAutoNE()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);			
		}
		
		public __CenTibPIMeasurementAutoNE__()
		{
			this("CenTibPIMeasurementAutoNE", false, false);
			// The arranger is set only here, so an instance built through the protected
			// constructor gets none from this class.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public PIMeasurementAutoNE getPIMeasurementAutoNE() throws InvalidRequest
		{
			return (PIMeasurementAutoNE) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}
	
	public static class PIMeasurementAutoNE extends ExchangeStructure
	{
		/**
		 * Simple fields and child structures are appended by different calls, so each kind keeps
		 * its own base index.
		 */
		private int
			nInitialSimpleDefinition,
			nInitialComplexDefinition;
		
		protected PIMeasurementAutoNE(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions =
			{
		    	new ExchangeVariable_String("IdMsg", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
			
			ExchangeStructure[] complexDefinitions =
			{
				new ListMeaAutoNE()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);			
		}
		
		public PIMeasurementAutoNE()
		{
			this("PIMeasurementAutoNE", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public int getListMeaAutoNECount() throws InvalidRequest
		{
			// Number of ListMeaAutoNE entries read. With a count of 3, the valid indexes for
			// getListMeaAutoNE are 0, 1 and 2.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public ListMeaAutoNE getListMeaAutoNE(int nIndex) throws InvalidRequest
		{
			return (ListMeaAutoNE) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public String getIdMsg() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * One entry of the list. All five of its fields are returned exactly as read.
		 */
		public static class ListMeaAutoNE extends ExchangeStructure
		{
			private int
				nInitialSimpleDefinition;
			
			protected ListMeaAutoNE(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions =
				{
			    	new ExchangeVariable_String("CodSuccess", ""),
			    	new ExchangeVariable_String("DesSuccess", ""),
			    	new ExchangeVariable_String("ValueType", ""),
			    	new ExchangeVariable_String("TagPI", ""),
			    	new ExchangeVariable_Date("DateMeasurement", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
			}
			
			public ListMeaAutoNE()
			{
				this("ListMeaAutoNE", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public String getCodSuccess() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public String getDesSuccess() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public String getValueType() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public String getTagPI() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			public Date getDateMeasurement() throws InvalidRequest
			{
				// Returned as read, without the server-time conversion that the SbloccoPianoDisp
				// and PwayAnagraficaMeasureNE requests apply to their DateTime fields.
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
		}
	}
}
