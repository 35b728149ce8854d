/*
 * Describes a request that regularizes consumptions by a factor, as a tree of ExchangeStructure
 * definitions that the isf.servlets framework reads values through. The root
 * __RegulCalibrationConsumption__ holds five simple fields and one ConsumptionList. That list
 * holds Consumption entries, and each Consumption carries its own EntregasList of Entrega entries.
 * Every structure registers its field definitions in its constructor and keeps the offset that the
 * append call returns. Its getters then read at that offset plus the field's position, so the
 * order of each array literal and the getter indexes must stay in step.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Read side of the request: each getter may throw InvalidRequest, and the six signatures match the
 * getters of __RegulCalibrationConsumption__ below.
 */
public interface IRegulCalibrationConsumptionRequest extends Request , IValidable {
	public ConsumptionList getConsumptionList() throws InvalidRequest;
	public String getRegularizacionMasiva() throws InvalidRequest;
	public double getFactor() throws InvalidRequest;
	public boolean getAddMultiply() throws InvalidRequest;
	public Date getFechaAplicacion() throws InvalidRequest;
	public long getIdCentral() throws InvalidRequest;
	public static class __RegulCalibrationConsumption__ extends ExchangeStructure {
		/**
		 * Offset returned by appendSimpleDefinitions where this class's fields begin in the
		 * inherited simpleDefinitions array; the getters add 0 to 4 to it.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		/**
		 * Takes repeatable before mandatory but passes them to the superclass as mandatory then
		 * repeatable, so callers of either constructor must keep to the order each one declares.
		 */
		protected __RegulCalibrationConsumption__(String strName , boolean bRepeatable , boolean bMandatory) {
			super(strName , bMandatory , bRepeatable);
			
			// This local array hides the inherited simpleDefinitions field only inside the
			// constructor, while the getters read the inherited field. The position here fixes
			// each getter's index: regularizacionMasiva 0, factor 1, add_multiply 2,
			// fechaAplicacion 3, idCentral 4.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("regularizacionMasiva" , "Indica S si es regularizaci\u00f3n masiva o N si no lo es" , true) ,
				new ExchangeVariable_Double("factor" , "Factor que se suma o por el que se multiplica el consumos" , true) ,
				new ExchangeVariable_Boolean("add_multiply" , "True indica que se suma, si es false entonces se multiplica" , true) ,
				new ExchangeVariable_Date("fechaAplicacion" , "Fecha de aplicacion de la regularizacion" , true) ,
				new ExchangeVariable_Long("idCentral" , "Id de la central" , true) ,
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			// ConsumptionList is the only complex child, so getConsumptionList finds it at
			// nInitialComplexDefinition + 0.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ConsumptionList() ,
			};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}//__RegulCalibrationConsumption__
		
		/**
		 * Builds the root as non-repeatable and non-mandatory and installs a
		 * StructureArrangerNudeImpl; writeArranger can replace it later, as the DOM classes in
		 * this package do for their own structures.
		 */
		public __RegulCalibrationConsumption__() {
			this("regulCalibrationConsumption" , false , false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}//__RegulCalibrationConsumption__
		
		public ConsumptionList getConsumptionList() throws InvalidRequest {
			// Takes instance 0 of the ConsumptionList definition, so this returns the first list
			// only, even though ConsumptionList is built as repeatable.
			return (ConsumptionList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}//getConsumptionList
		
		public String getRegularizacionMasiva() throws InvalidRequest {
			// String and Date getters pass false as the second readFieldValue argument and return
			// the stored object, while the Double, Boolean and Long getters pass true and unbox.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0] , false);
		}//getRegularizacionMasiva
		
		public double getFactor() throws InvalidRequest {
			// Index 1 is factor; the cast and doubleValue() need a non-null Double, otherwise a
			// NullPointerException or ClassCastException is thrown.
			return ((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1] , true)).doubleValue();
		}//getFactor
		
		public boolean getAddMultiply() throws InvalidRequest {
			// Index 2 is add_multiply; by its declared description, true adds the factor and false
			// multiplies by it.
			return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2] , true)).booleanValue();
		}//getAddMultiply
		
		public Date getFechaAplicacion() throws InvalidRequest {
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3] , false);
		}//getFechaAplicacion
		
		public long getIdCentral() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4] , true)).longValue();
		}//getIdCentral
		
	}
	
	/**
	 * List wrapper whose single complex child is the Consumption definition; the count and the
	 * indexed access both go through that child at offset nInitialComplexDefinition + 0.
	 */
	public static class ConsumptionList extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected ConsumptionList(String strName , boolean bRepeatable , boolean bMandatory) {
			super(strName , bMandatory , bRepeatable);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Consumption() ,
			};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}//ConsumptionList
		
		public ConsumptionList() {
			// Built as repeatable and non-mandatory, the reverse of the root's flags.
			this("consumptionList" , true , false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}//ConsumptionList
		
		public int getConsumptionCount() throws InvalidRequest {
			// Number of Consumption instances read; use it to bound the index passed to
			// getConsumption.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}//getConsumptionCount
		
		public Consumption getConsumption(int nIndex) throws InvalidRequest {
			return (Consumption)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}//getConsumption
		
		public static class Consumption extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;
			protected Consumption(String strName , boolean bRepeatable , boolean bMandatory) {
				super(strName , bMandatory , bRepeatable);
				
				// The order fixes the getter indexes: nConsumos 0, optimistLock 1, cantidad_reg 2,
				// codigo 3, observaciones 4. The cantidad_reg and observaciones entries use the
				// two-argument constructors.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("nConsumos" , "Codigo del consumo" , true) ,
					new ExchangeVariable_Long("optimistLock" , "Optimist lock" , true) ,
					new ExchangeVariable_Double("cantidad_reg" , "cantidad regularizada") ,
					new ExchangeVariable_String("codigo" , "codigo del consumo" , true) ,
					new ExchangeVariable_String("observaciones" , "Observaciones") ,
				};
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new EntregasList() ,
				};
				
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				
			}//Consumption
			
			public Consumption() {
				// Non-repeatable and mandatory, following the protected constructor's parameter
				// order.
				this("consumption" , false , true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}//Consumption
			
			public EntregasList getEntregasList() throws InvalidRequest {
				return (EntregasList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}//getEntregasList
			
			public long getNConsumos() throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0] , true)).longValue();
			}//getNConsumos
			
			public long getOptimistLock() throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1] , true)).longValue();
			}//getOptimistLock
			
			public double getCantidadReg() throws InvalidRequest {
				// Entrega declares a field with the same name, cantidad_reg, but each structure
				// reaches its own field through its own offset.
				return ((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2] , true)).doubleValue();
			}//getCantidadReg
			
			public String getCodigo() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3] , false);
			}//getCodigo
			
			public String getObservaciones() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4] , false);
			}//getObservaciones
			
			/**
			 * Per-consumption list of Entrega entries, non-repeatable and non-mandatory, using the
			 * same single-child offset scheme as ConsumptionList.
			 */
			public static class EntregasList extends ExchangeStructure {
				private int nInitialComplexDefinition;
				protected EntregasList(String strName , boolean bRepeatable , boolean bMandatory) {
					super(strName , bMandatory , bRepeatable);
					
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new Entrega() ,
					};
					
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
					
				}//EntregasList
				
				public EntregasList() {
					this("entregasList" , false , false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}//EntregasList
				
				public int getEntregaCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}//getEntregaCount
				
				public Entrega getEntrega(int nIndex) throws InvalidRequest {
					return (Entrega)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
				}//getEntrega
				
				public static class Entrega extends ExchangeStructure {
					private int nInitialSimpleDefinition;
					protected Entrega(String strName , boolean bRepeatable , boolean bMandatory) {
						super(strName , bMandatory , bRepeatable);
						
						// nEntregas sits at index 0 and cantidad_reg at index 1, and both getters
						// unbox what they read.
						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
							new ExchangeVariable_Long("nEntregas" , "Id de la entrega" , true) ,
							new ExchangeVariable_Double("cantidad_reg" , "cantidad regularizada" , true) ,
						};
						
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
						
					}//Entrega
					
					public Entrega() {
						this("entrega" , false , true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}//Entrega
					
					public long getNEntregas() throws InvalidRequest {
						return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0] , true)).longValue();
					}//getNEntregas
					
					public double getCantidadReg() throws InvalidRequest {
						return ((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1] , true)).doubleValue();
					}//getCantidadReg
					
				}
			
			}
		
		}
	
	}

}//class IRegulCalibrationConsumptionRequest
