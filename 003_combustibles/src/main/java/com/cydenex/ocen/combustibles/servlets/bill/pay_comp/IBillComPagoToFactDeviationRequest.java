/*
 * Declares a request that pairs one selected payment commitment with one selected invoice and
 * carries the figures of the resulting deviation. The top-level structure defines six simple
 * fields (type, state, amount, percentage, accounting month and reason) and two nested structures,
 * ComPagoSelected and FactSelected. Each nested structure holds an id and an optimistLock value.
 * Top-level getters read simple fields by offset from nInitialSimpleDefinition and nested
 * structures by offset from nInitialComplexDefinition. The nested structures return their values
 * unboxed as primitive longs.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IBillComPagoToFactDeviationRequest
extends Request, IValidable
{
	// GETTERS
	ComPagoSelected getComPagoSelected()
	throws InvalidRequest;

	FactSelected getFactSelected()
	throws InvalidRequest;

	String getTipoDesvio()
	throws InvalidRequest;
	
	String getEstado()
	throws InvalidRequest;
	
	Double getTotalDesvio()
	throws InvalidRequest;
	
	Double getPorcDesvio()
	throws InvalidRequest;
	
	Date getMesContable()
	throws InvalidRequest;
	
	String getMotivoDesvio()
	throws InvalidRequest;
	
	class __BillComPagoToFactDeviation__
	extends ExchangeStructure
	{
		// simple definitions
		private int nInitialSimpleDefinition;
		
		/**
		 * Set from appendComplexDefinitions in the constructor; this is the base index given to
		 * readFinalStructureForRead.
		 */
		private int nInitialComplexDefinition;
		
		// constructor
		protected __BillComPagoToFactDeviation__(String strName, 
				boolean bRepeatable, boolean bMandatory)
		{
			// Mandatory is passed before repeatable, the reverse of this constructor's own
			// parameter order.
			super(strName, bMandatory, bRepeatable);
			
			// simple definitions
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
					new ExchangeVariable_String ("tipo_desvio", "Tipo de desvio. En el alta de la asociacion de la prefac a la fact sera 'PAS', por asociacion", true),
					new ExchangeVariable_String ("estado", "Estado del desvio, que en el alta sera 'CAL', Calculado", true),
					new ExchangeVariable_Double("total_desvio", "Importe del desvio", true),
					new ExchangeVariable_Double("porc_desvio", "Porcentaje de desvio"),
					new ExchangeVariable_Date ("mes_contable", "Valor del mes contable", true),
					new ExchangeVariable_String("motivo_desvio", "Motivo por el cual se hace el desvio", true)
			};
			// The six variables take offsets 0 to 5 in array order, so tipo_desvio is at +0 and
			// motivo_desvio at +5. Each getter below depends on that order.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			// complex definitions
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new ComPagoSelected(),
				new FactSelected()
			};
			
			// ComPagoSelected is appended first and FactSelected second, which is why the getters
			// below use +0 and +1.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __BillComPagoToFactDeviation__()
		{
			this("billComPagoToFactDeviation", false, false);
			// Binds a nude arranger to the structure as soon as it is constructed.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		// getters
		public ComPagoSelected getComPagoSelected()
		throws InvalidRequest
		{
			// Only instance 0 of the nested structure is returned; any further instances of it are
			// not read by this getter.
			return (ComPagoSelected) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0);
		}
		
		public FactSelected getFactSelected()
		throws InvalidRequest
		{
			return (FactSelected)readFinalStructureForRead (nInitialComplexDefinition + 1).readInstance (0);
		}
		
		public String getTipoDesvio()
		throws InvalidRequest
		{ return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition], false); }
		
		public String getEstado()
		throws InvalidRequest
		{ return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
		
		public Double getTotalDesvio()
		throws InvalidRequest
		{ return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
		
		/**
		 * porc_desvio is the only field declared without the trailing true argument, unlike the
		 * other five.
		 */
		public Double getPorcDesvio()
		throws InvalidRequest
		{ return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
		
		public Date getMesContable()
		throws InvalidRequest
		{ return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
		
		public String getMotivoDesvio()
		throws InvalidRequest
		{ return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }	
		
	}
	
	////////////////////////////////////////////////////////////////////
	
	class ComPagoSelected
	extends ExchangeStructure 
	{
		private int nInitialSimpleDefinition;
		
		protected ComPagoSelected (String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Here too, mandatory goes to the superclass before repeatable.
			super (strName, bMandatory, bRepeatable);
			
			// n_ComPago sits at offset 0 and optimistLock at offset 1, matching getNComPago and
			// getOptimistLock.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{ 
					new ExchangeVariable_Long ("n_ComPago", "Compromiso de pago seleccionado", true),
					new ExchangeVariable_Long ("optimistLock", "optimistLock", true)
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
		
		public ComPagoSelected() 
		{
			this ("comPagoSelected", false, false);
			writeArranger (new StructureArrangerNudeImpl(this));
		}
		
		public long getNComPago() 
		throws InvalidRequest
		{
			// Unlike the top-level getters, this passes true to readFieldValue. It then unboxes
			// the Long, so a null result would throw NullPointerException at longValue().
			return (long)((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
					true)).longValue();
		}
		
		public long getOptimistLock()
		throws InvalidRequest
		{
			// Reads offset +1 with the same true flag and unboxing as getNComPago.
			return (long)((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],
					true)).longValue();			
		}
	}
	
	class FactSelected
	extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		
		protected FactSelected (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bMandatory, bRepeatable);
			
			// n_facturas is at offset 0 and optimistLock at offset 1.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
					new ExchangeVariable_Long ("n_facturas", "Factura seleccionada", true),
					new ExchangeVariable_Long ("optimistLock", "optimistLock", true)
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
		
		public FactSelected()
		{
			this ("factSelected", false, false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}
		
		public long getNFacturas()
		throws InvalidRequest
		{
			// Like ComPagoSelected, this passes true and unboxes to long, so a null value would
			// throw NullPointerException.
			return (long)((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
					true)).longValue();
		}
		
		public long getOptimistLock()
		throws InvalidRequest
		{
			return (long)((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], 
					true)).longValue();
		}
	}
}
