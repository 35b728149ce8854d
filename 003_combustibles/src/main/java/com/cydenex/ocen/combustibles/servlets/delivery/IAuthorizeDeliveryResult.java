/*
 * Describes the response payload of the delivery authorization call and lets the server fill it
 * through typed setters. The root __AuthorizeDelivery__ holds one Long error indicator and a
 * SuppliesUnitList, which holds repeated SupplyUnit entries of fifteen String fields. Each setter
 * writes its value at the offset returned when the definitions were registered. It then calls
 * updateSimpleStructure or updateComplexStructure with the definition at that same offset, so both
 * calls must use matching indexes. Construction mirrors the request side: protected constructors
 * register definitions, and public ones name the element and install a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract. Both setters have the same signatures as those on the nested
 * __AuthorizeDelivery__, and both can throw InvalidResult.
 */
public interface IAuthorizeDeliveryResult extends Result, IValidable {

	public void setSuppliesUnitList(SuppliesUnitList suppliesUnitList) throws InvalidResult;
	public void setExistErrorSendLab(Long existErrorSendLab) throws InvalidResult;

	public static class __AuthorizeDelivery__ extends ExchangeStructure {

		/**
		 * Offset of existErrorSendLab in the inherited simpleDefinitions array, as returned by
		 * appendSimpleDefinitions.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Offset of the SuppliesUnitList slot in the inherited complexDefinitions array.
		 */
		private int nInitialComplexDefinition;

		protected __AuthorizeDelivery__(final String strName, final boolean bRepeatable, final boolean bMandatory){
			
			// Flags reach the superclass as (name, mandatory, repeatable). Both are false from the
			// public constructor.
			super(strName, bMandatory, bRepeatable);

			final ExchangeVariable[] simpleDefinitions = {
				 new ExchangeVariable_Long("existErrorSendLab","Indica si ha habido algun error al dar de alta un analisis en laboratorios")
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			final ExchangeStructure[] complexDefinitions = {
					new SuppliesUnitList()
			};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __AuthorizeDelivery__(){
			this("authorizeDelivery", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setSuppliesUnitList(final SuppliesUnitList suppliesUnitList) throws InvalidResult {
			// Stores the list as the only instance of the slot at complex offset 0. It then passes
			// the inherited complexDefinitions entry at the same offset to updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(suppliesUnitList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void setExistErrorSendLab(final Long existErrorSendLab) throws InvalidResult {
			// Both the value write and the update target simple offset 0, the only simple
			// definition registered above.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], existErrorSendLab);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}

	public static class SuppliesUnitList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected SuppliesUnitList(final String strName, final boolean bRepeatable, final boolean bMandatory){

				// Same swapped flag order. The public constructor passes ("suppliesUnitList",
				// false, false).
				super(strName, bMandatory, bRepeatable);

				final ExchangeStructure[] complexDefinitions = {
			        new SupplyUnit()
				};
				
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

	    public SuppliesUnitList(){
			this("suppliesUnitList", false, false);
			writeArranger( new StructureArrangerNudeImpl(this));
		}

	    /**
	     * Adds one SupplyUnit to the repeated child slot at offset 0, then refreshes that slot's
	     * definition.
	     */
	    public void addSupplyUnit(SupplyUnit supplyUnit) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(supplyUnit);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	    }
	    public void removeSupplyUnit(int nIndex) throws InvalidResult {
			// Removes an entry by position from the same slot. nIndex is not checked here, so its
			// range is enforced, if at all, by removeInstance.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	    }

		public static class SupplyUnit extends ExchangeStructure {

			private int nInitialSimpleDefinition;
			protected SupplyUnit(final String strName, final boolean bRepeatable, final boolean bMandatory){
				super(strName, bMandatory, bRepeatable);

				// Fifteen String definitions. The setters below write offsets 0 to 14 in this
				// order, from setCodUdSumin to setExcessQuantityPetition. As a result, the counts
				// of authorized and pending deliveries travel as text, not numbers.
				final ExchangeVariable[] simpleDefinitions = {
					 new ExchangeVariable_String("cod_ud_sumin", "Código de la unidad de suministro")
					,new ExchangeVariable_String("nom_ud_sumin", "Nombre de la unidad de suministro")
					,new ExchangeVariable_String("nDeliveriesAuthorized", "Nº de entregas autorizadas")
					,new ExchangeVariable_String("excessQuantityContract", "Nº de entregas pendientes por exceso de la cantidad especificada en el contrato")
					,new ExchangeVariable_String("beforeNoAuthorize", "Nº de entregas pendientes por la existencias de entregas con fecha anterior en la US que no están autorizadas")
					,new ExchangeVariable_String("beforeFrame", "Nº de entregas pendientes por no existir ninguna entrega Autorizada en el marco anterior")
					,new ExchangeVariable_String("stateContract", "Nº de entregas pendientes por no ser el estado del CC de la unidad, vigente o en curso")
					,new ExchangeVariable_String("asociatedFuel", "Nº de entregas pendientes por no tener petición de combustible asociada")
					,new ExchangeVariable_String("pendingLink", "Nº de entregas pendientes debido a la existencia de una entrega autorizada para ese marco vinculante")
					,new ExchangeVariable_String("enoughQuantity", "Nº de entregas pendientes por no existir suficiente cantidad de combustible en el elemento de almacenamiento de partida")
					,new ExchangeVariable_String("dateDeliveryOutDatesValidates", "Nº de entregas pendientespor no estar la fecha de entrega incluida en las fechas de vigencia del contrato")
					,new ExchangeVariable_String("excessLimitReales", "Nº de entregas pendientes por superar el límite acumulado de reales del contrato")
					,new ExchangeVariable_String("notQualityInOrigin", "Nº de entregas pendientes por no tener calidad en el marco origen del combustible en una US entre almacenes")
					,new ExchangeVariable_String("notCorrecQuality", "")
					,new ExchangeVariable_String("excessQuantityPetition", "Nº de entregas pendientes por exceder la cantidad de la petición")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public SupplyUnit(){
				// Forwards as super("supplyUnit", true, false), the same pattern as the request's
				// repeated entries.
				this("supplyUnit", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public void setCodUdSumin(final String cod_ud_sumin) throws InvalidResult {
				// Every setter in this class takes the same two steps: writeFieldValueObj stores
				// the value, then updateSimpleStructure receives the same definition. A new field
				// needs both steps plus its position in the array above.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_ud_sumin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setNomUdSumin(final String nom_ud_sumin) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], nom_ud_sumin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			/**
			 * Offset 2 holds the authorized count. Offsets 3 to 14 hold the pending counts by
			 * reason, per the descriptions above.
			 */
			public void setNDeliveriesAuthorized(final String nDeliveriesAuthorized) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], nDeliveriesAuthorized);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setExcessQuantityContract(final String excessQuantityContract) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], excessQuantityContract);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setBeforeNoAuthorize(final String beforeNoAuthorize) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], beforeNoAuthorize);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			public void setBeforeFrame(final String beforeFrame) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], beforeFrame);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			public void setStateContract(final String stateContract) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], stateContract);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			public void setAsociatedFuel(final String asociatedFuel) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], asociatedFuel);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			public void setPendingLink(final String pendingLink) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], pendingLink);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			public void setEnoughQuantity(final String enoughQuantity) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], enoughQuantity);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

			/**
			 * Offset 10 is dateDeliveryOutDatesValidates. The index in both calls must equal its
			 * array position.
			 */
			public void setDateDeliveryOutDatesValidates(final String dateDeliveryOutDatesValidates) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], dateDeliveryOutDatesValidates);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			public void setExcessLimitReales(final String excessLimitReales) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], excessLimitReales);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}

			public void setNotQualityInOrigin(final String notQualityInOrigin) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], notQualityInOrigin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}

			/**
			 * Offset 13 is registered with an empty description, but it is written the same way as
			 * the others.
			 */
			public void setNotCorrecQuality(final String notCorrecQuality) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], notCorrecQuality);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}

			/**
			 * Offset 14 is the last definition, so a field appended to the array would take offset
			 * 15.
			 */
			public void setExcessQuantityPetition(final String excessQuantityPetition) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], excessQuantityPetition);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
			}

		}

	}

}
