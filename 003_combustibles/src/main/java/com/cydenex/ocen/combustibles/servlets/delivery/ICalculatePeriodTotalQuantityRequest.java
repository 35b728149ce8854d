/*
 * Reads the request for a period-total-quantity calculation: a conversion date, a time, a
 * quantity, a supply-unit key and a nested list of lot entries, each holding one delivery-lot key.
 * The interface declares the typed getters, and __CalculatePeriodTotalQuantity__ implements them
 * over an ExchangeStructure whose field and child definitions are registered in its constructor.
 * Each getter finds its value from the offset returned when its definition array was appended, so
 * the getters depend on the order of those arrays. Lots are read by taking the count from
 * LotesConvertirList and then fetching NLote instances by position.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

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

public interface ICalculatePeriodTotalQuantityRequest extends Request, IValidable {

	public abstract LotesConvertirList getLotesConvertirList() throws InvalidRequest;

	public abstract Date getFechaConversion() throws InvalidRequest;

	public abstract String getHoraConversion() throws InvalidRequest;

	public abstract double getCantidadConvertir() throws InvalidRequest;

	public abstract long getNUnidadSuministro() throws InvalidRequest;

    /**
     * Top-level request structure: the constructor registers four simple fields and one child
     * list, and every getter below indexes from the two offsets saved there.
     */
    static class __CalculatePeriodTotalQuantity__ extends ExchangeStructure {
		/**
		 * Offsets returned by appendSimpleDefinitions and appendComplexDefinitions. Each getter
		 * adds a fixed position to one of them; for example, cantidadConvertir is third in the
		 * array and is read at nInitialSimpleDefinition + 2.
		 */
		private int nInitialSimpleDefinition;
    	private int nInitialComplexDefinition;
    	
    	protected __CalculatePeriodTotalQuantity__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the superclass as mandatory then repeatable, the reverse of this
			// constructor's own parameter order; the other ExchangeStructure subclasses in this
			// file do the same.
			super(strName, bMandatory, bRepeatable);
            // The array order fixes each getter's position: fecha +0, hora +1, cantidad +2, unidad
            // +3. Inserting or reordering an entry shifts every getter after it.
            ExchangeVariable[] simpleDefinitions =
        			{
            			new ExchangeVariable_Date("fechaConversion", "Fecha de conversion", true),
                    	new ExchangeVariable_String("horaConversion", "hora de conversion", true),
                    	new ExchangeVariable_Double("cantidadConvertir", "cantidad a convertir", true),
                    	new ExchangeVariable_Long("nUnidadSuministro", "clave de la N_UNIDAD_SUMIN", true)            
            		}; 
        	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions =
        		{ 
        			new LotesConvertirList()
        		}; 
        	nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

		public __CalculatePeriodTotalQuantity__() {
			this("CalculatePeriodTotalQuantity", false, false);
        	// The arranger is installed only after the delegated constructor has appended all
        	// definitions.
        	writeArranger(new StructureArrangerNudeImpl(this));
		}
		
    	public LotesConvertirList getLotesConvertirList() throws InvalidRequest {
    		// Reads instance 0 of the single child definition, so the lot list is handled as one
    		// block.
    		return (LotesConvertirList) ((LotesConvertirList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    	}    	

    	public Date getFechaConversion() throws InvalidRequest {
    		return ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
    	}

    	public String getHoraConversion() throws InvalidRequest {
    		return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
    	}

    	public double getCantidadConvertir() throws InvalidRequest {
    		// The primitive getters pass true and unbox the result; if readFieldValue returned
    		// null here, the unboxing would throw NullPointerException.
    		return (((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).doubleValue());
    	}

    	public long getNUnidadSuministro() throws InvalidRequest {
    		return (((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).longValue());
    	}

    }
            
	static class LotesConvertirList extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected LotesConvertirList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions =
        		{ 
        			new NLote()
        		}; 
        	nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public LotesConvertirList() {
			this("lotesConvertirList", false, false);
        	writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Number of NLote entries received. Valid positions for getNLote run from 0 to this count
		 * minus one.
		 */
		public int getNLoteCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    	}

    	public NLote getNLote(int nPosition) throws InvalidRequest {
    		return (NLote) ((NLote) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPosition));
    	}    				
		
		public static class NLote extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			
			protected NLote(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions =
            			{
                			new ExchangeVariable_Long("nEntregasLote", "clave N_ENTREGAS_LOTE", true)
                		}; 
            	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public NLote() {
				// Passes false, true to the protected constructor, which forwards them to the
				// superclass as true, false; the two enclosing structures pass false, false.
				this("nLote", false, true);
            	writeArranger(new StructureArrangerNudeImpl(this));
			}
		
	    	public long getNEntregasLote() throws InvalidRequest {
	    		return (((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue());
	    	}
		}
	}
}
