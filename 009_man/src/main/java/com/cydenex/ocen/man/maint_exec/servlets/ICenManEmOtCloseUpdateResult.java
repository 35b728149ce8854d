package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interfaz que permite gestionar la escritura del servlet web.
 */
public interface ICenManEmOtCloseUpdateResult extends Result, IValidable{
	/**
	 * Asigna el objeto <b>Global</b> de la respuesta del servlet.
	 * @param global
	 */
	void setGlobal(Global global) throws InvalidResult;

	/**
	 * Estructura que define las variables del Servlet
	 */
	class __CenManEmOtCloseUpdate__ extends ExchangeStructure{
		/** Actual Complex Definition */
		private int nInitialComplexDefinition;
		/**
		 * Crea un tipo complejo como respuesta.
		 * @param strName
		 * @param bRepeatable
		 * @param bMandatory
		 */
		protected __CenManEmOtCloseUpdate__(String strName, boolean bRepeatable, boolean bMandatory){
			// The arguments reach the superclass with bMandatory before bRepeatable, the reverse
			// of this constructor's own parameter list.
			super(strName, bMandatory, bRepeatable);
			/** Ahora los Objetos */
			ExchangeStructure[] global = {new Global()};
			/** Lee los objetos */
			nInitialComplexDefinition = appendComplexDefinitions(global);
		}
		/**
		 * Crea un tipo complejo como respuesta.
		 */
		public __CenManEmOtCloseUpdate__(){
			this("CenMan_Em_Ot_Close_Update", false, false);
			// Response structures use StructureArrangerNudeImpl, while the request structures use
			// StructureArrangerNudeImpl2.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/** Inicio de los Definicion de los Objetos */ 
		public void setGlobal(Global global) throws InvalidResult {
			// writeOnlyInstance sets the single Global. Every writer in these response classes
			// follows the write with updateComplexStructure on the same definition, so keep that
			// pairing when adding setters.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/** Fin de los Definicion de los Objetos */ 
	}

		public static class Global extends ExchangeStructure{
			/** Actual Complex Definition */
			private int nInitialComplexDefinition;
			/**
			 * Crea un tipo complejo como respuesta.
			 * @param strName
			 * @param bRepeatable
			 * @param bMandatory
			 */
			protected Global(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				/** Ahora los Objetos */
				ExchangeStructure[] global = {new OtClosed(), new OtNotClosed(), new OtNotClosedStatePtcc()};
				/** Lee los objetos */
				nInitialComplexDefinition = appendComplexDefinitions(global);
			}
			/**
			 * Crea un tipo complejo como respuesta.
			 */
			public Global(){
				this("Global", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/** Inicio de los Definicion de los Objetos */ 
			public void addOtClosed(OtClosed otClosed) throws InvalidResult {
				// Each call appends one more OtClosed entry, so a result can report several closed
				// OTs.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(otClosed);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
			public void removeOtClosed(int nPos) throws InvalidResult {
				// nPos counts within the OtClosed list only, independent of the other two lists.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nPos);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
				/** Fin de los Definicion de los Objetos */
			/** Inicio de los Definicion de los Objetos */ 
			public void addOtNotClosed(OtNotClosed otNotClosed) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 1).addInstance(otNotClosed);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
			}
			public void removeOtNotClosed(int nPos) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 1).removeInstance(nPos);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
			}

			/** Inicio de los Definicion de los Objetos */
			public void addOtNotClosedStatePtcc(OtNotClosedStatePtcc otNotClosedStatePtcc) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 2).addInstance(otNotClosedStatePtcc);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
			} 
			public void removeOtNotClosedStatePtcc(int nPos) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 2).removeInstance(nPos);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
			}
			/** Fin de los Definicion de los Objetos */
	
		public static class OtClosed extends ExchangeStructure{
			/** Actual Simple Definition */
			private int nInitialSimpleDefinition;
			/**
			 * Crea un tipo complejo como respuesta.
			 * @param strName
			 * @param bRepeatable
			 * @param bMandatory
			 */
			protected OtClosed(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				/** Ahora las Variables */
				ExchangeVariable[] otClosed = {
					new ExchangeVariable_Long("id_ot_closed", "Id de la OT", true)
				};
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(otClosed);
			}
			/**
			 * Crea un tipo complejo como respuesta.
			 */
			public OtClosed(){
				// Passed as bRepeatable false and bMandatory true. The constructor above hands
				// these to the superclass in swapped order.
				this("OtClosed", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/** Inicio de los Definicion de los Variables */
			public void setIdOtClosed(Long striIdOtClosed) throws InvalidResult {
				// The value is written first and the definition is then updated. The same two
				// steps appear in every response setter.
				this.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 0], striIdOtClosed);
				updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			/** Fin de los Definicion de los Variables */
		} 
	
		public static class OtNotClosed extends ExchangeStructure{
			/** Actual Simple Definition */
			private int nInitialSimpleDefinition;
			/**
			 * Crea un tipo complejo como respuesta.
			 * @param strName
			 * @param bRepeatable
			 * @param bMandatory
			 */
			protected OtNotClosed(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				/** Ahora las Variables */
				ExchangeVariable[] otNotClosed = {
					new ExchangeVariable_Long("id_ot_not_closed", "Id de la OT", true)
				};
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(otNotClosed);
			}
			/**
			 * Crea un tipo complejo como respuesta.
			 */
			public OtNotClosed(){
				this("OtNotClosed", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/** Inicio de los Definicion de los Variables */
			public void setIdOtNotClosed(Long striIdOtNotClosed) throws InvalidResult {
				// Same write-then-update order as setIdOtClosed, on this structure's only variable
				// at offset 0.
				this.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 0], striIdOtNotClosed);
				updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			/** Fin de los Definicion de los Variables */
		} 
		
		public static class OtNotClosedStatePtcc extends ExchangeStructure{
			/** Actual Simple Definition */
			private int nInitialSimpleDefinition;
			/**
			 * Crea un tipo complejo como respuesta.
			 * @param strName
			 * @param bRepeatable
			 * @param bMandatory
			 */
			protected OtNotClosedStatePtcc(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				/** Ahora las Variables */
				ExchangeVariable[] otNotClosedStatePtcc = {
					new ExchangeVariable_Long("id_ot_not_closed_state_ptcc", "Id de la OT", true)
				};
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(otNotClosedStatePtcc);
			}
			/**
			 * Crea un tipo complejo como respuesta.
			 */
			public OtNotClosedStatePtcc(){
				this("OtNotClosedStatePtcc", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			 
			/** Inicio de los Definicion de los Variables */
			public void setIdOtNotClosedStatePtcc(Long striIdOtNotClosedStatePtcc) throws InvalidResult {
				this.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 0], striIdOtNotClosedStatePtcc);
				updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			/** Fin de los Definicion de los Variables */
		} 
		} 
}
