package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface for request objects
 */
public interface ICenManInsertParamSegmentEbsInRequest extends Request, IValidable {
	
	/**
	 * Gets the 'parametrizacion' structure from the request
	 * @throws InvalidRequest if an error occurs
	 */
	public Parametrizacion getParametrizacion() throws isf.servlets.InvalidRequest;

	/**
	 * Root of the request. It holds exactly one Parametrizacion, read as instance 0.
	 */
	public class __CenManInsertParamSegmentEbsIn__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
		
		protected __CenManInsertParamSegmentEbsIn__(
				String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach super as (mandatory, repeatable), the reverse of this constructor's
			// parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = { 
					new Parametrizacion(), 
			};
			// Getters index from this offset plus the entry's position in the array. Adding
			// entries means updating the "+ N" offsets.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManInsertParamSegmentEbsIn__() {
			this("CenManInsertParamSegmentEbsIn", false, false);
			// Only the public constructor attaches an arranger. The protected one never does.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		public Parametrizacion getParametrizacion() throws isf.servlets.InvalidRequest {
			return (Parametrizacion) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
	}
	

	public class Parametrizacion extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
		
		protected Parametrizacion(
				String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = { 
					new Segmento(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Parametrizacion() {
			this("Parametrizacion", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Valid indexes for getSegmento run from 0 to this count minus one.
		 */
		public int getSegmentoCount() throws isf.servlets.InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Segmento getSegmento(int nIdx) 
				throws isf.servlets.InvalidRequest {
			return (Segmento) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIdx);
		}
		
		/**
		 * This class is static, so a Segmento can be built without an enclosing Parametrizacion.
		 */
		public static class Segmento extends ExchangeStructure {
			
			private int nInitialSimpleDefinition;
			
			protected Segmento(
					String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// The order fixes each getter's offset: id_segmento 0, des_segmento 1, vista 2,
				// valor_defecto 3, visible 4, orden 5, optimist_lock 6, modo 7. Inserting a field
				// shifts every later getter, and each cast must match the type declared at its
				// offset.
				ExchangeVariable simpleDefinitions[] = { 
						new ExchangeVariable_Long("id_segmento", ""), 
						new ExchangeVariable_String("des_segmento", ""), 
						new ExchangeVariable_String("vista", ""), 
						new ExchangeVariable_Long("valor_defecto", ""), 
						new ExchangeVariable_Long("visible", ""), 
						new ExchangeVariable_Long("orden", ""), 
						new ExchangeVariable_Long("optimist_lock", ""), 
						new ExchangeVariable_String("modo", ""), 
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Segmento() {
				// Here false binds to bRepeatable and true binds to bMandatory.
				this("segmento", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Gets the 'id_segmento' field value from the request
			 * @return a instance of java.lang.Long containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public java.lang.Long getIdSegmento() throws isf.servlets.InvalidRequest {
				// This is the inherited simpleDefinitions field, not the constructor's local
				// array.
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			/**
			 * Gets the 'des_segmento' field value from the request
			 * @return a instance of String containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public String getDesSegmento() throws isf.servlets.InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			/**
			 * Gets the 'vista' field value from the request
			 * @return a instance of String containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public String getVista() throws isf.servlets.InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			/**
			 * Gets the 'valor_defecto' field value from the request
			 * @return a instance of java.lang.Long containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public java.lang.Long getValorDefecto() throws isf.servlets.InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			/**
			 * Gets the 'visible' field value from the request
			 * @return a instance of java.lang.Long containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public java.lang.Long getVisible() throws isf.servlets.InvalidRequest {
				// The Long cast matches the ExchangeVariable_Long declared at offset 4. Changing
				// that declaration means changing this cast too.
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			
			/**
			 * Gets the 'orden' field value from the request
			 * @return a instance of java.lang.Long containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public java.lang.Long getOrden() throws isf.servlets.InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			
			/**
			 * Gets the 'optimist_lock' field value from the request
			 * @return a instance of java.lang.Long containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			
			/**
			 * Gets the 'modo' field value from the request
			 * @return a instance of String containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public String getModo() throws isf.servlets.InvalidRequest {
				// modo is the last field, at offset 7.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			
		}
		
	}

}
