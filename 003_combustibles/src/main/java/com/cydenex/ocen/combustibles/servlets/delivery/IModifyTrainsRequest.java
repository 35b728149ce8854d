/*
 * Declares the request contract for modifying a list of trains, plus the exchange structures that
 * describe its layout: a root "modifyTrains" with a Long "validar" and a "listTrains" child, which
 * holds "train" entries of three Long fields and one String. Each constructor registers its field
 * or child definitions and keeps the offset that the append call returns. The getters then read at
 * that offset plus a fixed position. Callers reach the trains through getListTrains, then
 * getTrainCount and getTrain.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

// Estructura "modifyTrains".
// + Campo de tipo Long "validar".
// + Estructura "listTrains".
// |	+ Estructura "train".
// |	+ |	+ Campo de tipo Long "n_carga_trenes".
// |	+ |	+ Campo de tipo Long "optimist_lock".
// |	+ |	+ Campo de tipo String "expediente_renfe".
// |	+ |	+ Campo de tipo Long "numeracion".



public interface IModifyTrainsRequest
	extends Request, IValidable {

		/**
		 * The root holds one listTrains definition, and its getter returns instance 0 of it.
		 */
		public ListTrains getListTrains() throws InvalidRequest;

		public Long getValidar() throws InvalidRequest;

		public class __ModifyTrains__ extends ExchangeStructure {

			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			/**
			 * Parameters arrive as name, repeatable, mandatory, but super receives mandatory
			 * before repeatable.
			 */
			protected __ModifyTrains__(                  
				String strName,   
				boolean bRepeatable,         
				boolean bMandatory)           
			{                            
				super(                   
					strName,           
					bMandatory,	         
					bRepeatable                   
				);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("validar", "validar del puerto la lista de trenes"),
				};
				// getValidar reads simpleDefinitions at this offset plus 0, so the order of the
				// array above decides which getter sees which field.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new ListTrains()
				};
				// Child structures use the same scheme: getListTrains reads the complex definition
				// at this offset plus 0.
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public __ModifyTrains__() {
				// Both flags are false, so super receives ("modifyTrains", false, false).
				this("modifyTrains", false, false);
            //  Arranger por defecto.
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public ListTrains getListTrains() throws InvalidRequest {
				// Only the first list instance is returned; any further instances are not
				// reachable through this getter.
				return (ListTrains)(ListTrains)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			public Long getValidar() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

		}
 
	public class ListTrains
		extends
		ExchangeStructure
	{
	    // Estructura "listTrains".
	    // + Estructura "train".
	    // |	+ Campo de tipo Long "n_carga_trenes".
	    // |	+ Campo de tipo Long "optimist_lock".
	    // |	+ Campo de tipo String "expediente_renfe".
	    // |	+ Campo de tipo Long "numeracion".

		private int nInitialComplexDefinition;

		protected ListTrains(                  
			String strName,   
			boolean bRepeatable,         
			boolean bMandatory)           
		{                            
			super(                   
				strName,           
				bMandatory,	         
				bRepeatable                   
			);
			// Every train entry is read through this single Train definition, selected by instance
			// index.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Train()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListTrains() {
			this("listTrains", false, false);
            //  Arranger por defecto.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

	/**
	 * Use this as the loop bound for getTrain; for example, a count of 3 gives indexes 0, 1 and 2.
	 */
	public int getTrainCount() throws InvalidRequest {
        return (
            readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount()
        );
    }

    public Train getTrain(int nInstance) throws InvalidRequest {
        // The cast relies on the complex definition at offset 0 being the Train registered in the
        // constructor.
        return (Train)(Train)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
    }

		public static class Train
			extends
			ExchangeStructure
		{
	    	// Estructura "train".
	    	// + Campo de tipo Long "n_carga_trenes".
	    	// + Campo de tipo Long "optimist_lock".
	    	// + Campo de tipo String "expediente_renfe".
	    	// + Campo de tipo Long "numeracion".

				private int nInitialSimpleDefinition;

					protected Train(                  
					String strName,   
					boolean bRepeatable,         
					boolean bMandatory)           
				{                            
					super(                   
						strName,           
						bMandatory,	         
						bRepeatable                   
					);
					// Each entry's position here is what its getter adds to
					// nInitialSimpleDefinition: 0 n_carga_trenes, 1 optimist_lock, 2
					// expediente_renfe, 3 numeracion. Inserting or reordering entries shifts every
					// later getter.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long("n_carga_trenes", "Id CENCMB_CARGA_TRENES"),
						new ExchangeVariable_Long("optimist_lock", ""),
						new ExchangeVariable_String("expediente_renfe", "NºExpediente Renfe"),
						new ExchangeVariable_Long("numeracion", "Orden de llegada del tren en la jornada-dia")
					};
					// The returned offset is kept so the getters do not depend on where the append
					// placed this block.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Train() {
					// With bRepeatable false and bMandatory true, super receives ("train", true,
					// false).
					this("train", false, true);
            		//  Arranger por defecto.
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getNCargaTrenes() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            	}

				public String getExpedienteRenfe() throws InvalidRequest {
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

				/**
				 * Reads position 3, the last entry in the definition array, so it must stay in
				 * step with that array.
				 */
				public Long getNumeracion() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }
		}
	}
}
