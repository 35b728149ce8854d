/*
 * Declares a request built on ExchangeStructure2 and StructureArrangerNudeImpl2, whose root
 * structure holds one deliveryFrame child with three Long fields. The root records the start index
 * of its child definitions and returns instance 0 of that child. DeliveryFrame records the start
 * of its scalar definitions and reads each field at a fixed offset from it. All three getters read
 * with false and return boxed Long values, so none of them unboxes.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/*
 * Peticion para modificar los datos del marco de entrega:
 *  - n_marcos_entrega
 * 	- und_sumin_defect
 *  - n_contratos_inf_of
 */
public interface IModifyDeliveryFrameUdSumDefRequest extends Request, IValidable {
	 
	public DeliveryFrame getDeliveryFrame() throws InvalidRequest;

	public static class __ModifyDeliveryFrameUdSumDef__ extends ExchangeStructure2{
		/**
		 * Start index returned by appendComplexDefinitions; DeliveryFrame is at offset 0.
		 */
		private int nInitialComplexDefinition;
		protected __ModifyDeliveryFrameUdSumDef__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);	

			ExchangeStructure complexDefinitions[] = {new DeliveryFrame()};			

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __ModifyDeliveryFrameUdSumDef__(){
			this("modifyDeliveryFrameUdSumDef", false, false);
			// The arranger is installed after the delegated constructor has appended the
			// DeliveryFrame definition.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public DeliveryFrame getDeliveryFrame() throws InvalidRequest {
			return (DeliveryFrame) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0);
		}		
		
	}
	
	public static class DeliveryFrame extends ExchangeStructure2{
		private int nInitialSimpleDefinition;

		protected DeliveryFrame(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
	
			// Offsets follow this array: n_marcos_entrega at 0, und_sumin_defect at 1,
			// n_contratos_inf_of at 2.
			ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("n_marcos_entrega", "Clave primaria de CENCMB_MARCOS_ENTREGA"), 
					new ExchangeVariable_Long("und_sumin_defect", "Unidad de suministro por defecto"),					
					new ExchangeVariable_Long("n_contratos_inf_of", "n_contratos de combustible que se utilizará en los informes oficiales")};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);		
		}

		public DeliveryFrame() {
			 this("deliveryFrame", false, false);
			 writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public Long getNMarcosEntrega() throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public Long getUndSuminDefect() throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		/**
		 * Offset 2 is the last definition, n_contratos_inf_of; reordering the array above would
		 * change what this returns.
		 */
		public Long getNContratosInfOf() throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
	
	}

}
