/*
 * Describes the request for creating or modifying a fuel contract as a tree of exchange
 * structures: a top-level structure with eighteen typed simple fields and one nested parameter
 * list, whose entries each carry six numeric fields and are read by count and index. The interface
 * declares typed getters. The nested __NewModifyContractFuel__ class defines the schema and
 * implements getters with the same signatures by reading slots from its inherited definition
 * arrays. Each structure records the offset at which its definitions were appended, and every
 * getter reads at that offset plus the entry's position in the declaration array, so array order
 * and getter offsets must stay in step.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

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
 * Getter names and return types match the methods of the nested __NewModifyContractFuel__ class
 * one for one, so an implementation can forward each call to an instance of it; the nested class
 * itself does not implement this interface.
 */
public interface INewModifyContractFuelRequest extends Request, IValidable {

	/**
	 * Returns the nested parameter list; its entries are then reached through
	 * ParamList.getParamCount and getParam.
	 */
	public ParamList getParamList () throws InvalidRequest;

	public String getAction () throws InvalidRequest;

	public Long getNContratos () throws InvalidRequest;

	public Long getOptimistLock () throws InvalidRequest;

	public String getCode () throws InvalidRequest;

	public String getDescription () throws InvalidRequest;

	public Long getTypeFuel () throws InvalidRequest;

	public Long getSubTypeFuel () throws InvalidRequest;

	public Long getFuel () throws InvalidRequest;

	public String getState () throws InvalidRequest;

	public Long getNSumin () throws InvalidRequest;

	public Date getStartDate () throws InvalidRequest;

	public Date getEndDate () throws InvalidRequest;

	public Long getCompany () throws InvalidRequest;

	public Long getCodPhysicalUnit () throws InvalidRequest;

	public String getCodMedioEnt () throws InvalidRequest;

	public Double getPrice () throws InvalidRequest;

	public Long getCodEconomicUnit () throws InvalidRequest;

	public Boolean getModifyParamQuality () throws InvalidRequest;

	/**
	 * Schema and reader for the top-level element; because it is declared inside an interface it
	 * is implicitly public and static, so it can be created without any implementing instance.
	 */
	public class __NewModifyContractFuel__ extends ExchangeStructure {

		/**
		 * Offset in the inherited simpleDefinitions array of this structure's first simple field,
		 * as returned by appendSimpleDefinitions; each getter adds the field's position to it.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Offset of the ParamList definition among the complex definitions; getParamList reads at
		 * this offset plus zero.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Passes the flags to ExchangeStructure with the mandatory flag before the repeatable one,
		 * the reverse of this constructor's own parameter order; the no-arg constructor passes
		 * false for both, so the order only matters for other callers.
		 */
		protected __NewModifyContractFuel__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);

			// This local array shadows the inherited simpleDefinitions field only inside the
			// constructor, and the getters read the inherited field once the entries are appended.
			// The position in this list fixes each getter's offset: "price" is the sixteenth
			// entry, so getPrice reads offset 15.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_String ("action", ""),
				new ExchangeVariable_Long ("nContratos", "Clave primaria de CEMCMB_CONTRATOS"),
				new ExchangeVariable_Long ("optimistLock", "Campo OptimistLock del Contrato"),
				new ExchangeVariable_String ("code", "Código alfanumerico del contrato"),
				new ExchangeVariable_String ("description", "Descripción del contrato"),
				new ExchangeVariable_Long ("typeFuel", "Código del tipo de Combustible"),
				new ExchangeVariable_Long ("subTypeFuel", "Código del subtipo de Combustible"),
				new ExchangeVariable_Long ("fuel", "Código del Combustible"),
				new ExchangeVariable_String ("state", "Código del estado de Contrato"),
				new ExchangeVariable_Long ("nSumin", "Código del Suministrador"),
				new ExchangeVariable_Date ("startDate", "Fecha de Inicio de Vigencia"),
				new ExchangeVariable_Date ("endDate", "Fecha de Fin de Vigencia"),
				new ExchangeVariable_Long ("company", "Código de la empresa"),
				new ExchangeVariable_Long ("codPhysicalUnit", "Unidad Física"),
				new ExchangeVariable_String ("codMedioEnt", "Medio de entrega"),
				new ExchangeVariable_Double ("price", "Precio unitario"),
				new ExchangeVariable_Long ("codEconomicUnit", "Unidad Económica"),
				new ExchangeVariable_Boolean ("modifyParamQuality", "Indica si ha habido modificación de los valores de los parámetros"),
			};
			// Worked example: if appendSimpleDefinitions returned 2, getAction would read slot 2
			// and getModifyParamQuality slot 2 + 17 = 19.
			this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

			// One complex child, a fresh ParamList built by its no-arg constructor, so the child
			// is named "paramList" and carries its own nude arranger.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new ParamList() };
			this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		/**
		 * Names the element "newModifyContractFuel" with both flags false and installs a
		 * StructureArrangerNudeImpl; the DOM-backed wrappers in this package install a
		 * StructureArrangerDOMImpl by calling writeArranger again.
		 */
		public __NewModifyContractFuel__() {
			this ("newModifyContractFuel", false, false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		/**
		 * Reads only instance 0 of the paramList definition, so a request yields a single list;
		 * individual parameters are then reached through that list's own count and index getters.
		 */
		public ParamList getParamList () throws InvalidRequest {
			return (ParamList)((ParamList)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0));
		}

		public String getAction () throws InvalidRequest {
			// Each getter casts the stored value to the Java type that matches the
			// ExchangeVariable subclass at that position; moving an entry without updating the
			// offsets makes a getter read a different field or fail on the cast.
			return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getNContratos () throws InvalidRequest {
			return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public Long getOptimistLock () throws InvalidRequest {
			return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public String getCode () throws InvalidRequest {
			return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public String getDescription () throws InvalidRequest {
			return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public Long getTypeFuel () throws InvalidRequest {
			return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public Long getSubTypeFuel () throws InvalidRequest {
			return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public Long getFuel () throws InvalidRequest {
			return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public String getState () throws InvalidRequest {
			return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public Long getNSumin () throws InvalidRequest {
			return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public Date getStartDate () throws InvalidRequest {
			return (Date)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		public Date getEndDate () throws InvalidRequest {
			return (Date)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		public Long getCompany () throws InvalidRequest {
			return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		public Long getCodPhysicalUnit () throws InvalidRequest {
			return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		public String getCodMedioEnt () throws InvalidRequest {
			return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}

		public Double getPrice () throws InvalidRequest {
			return (Double)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}

		public Long getCodEconomicUnit () throws InvalidRequest {
			return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 16], false);
		}

		public Boolean getModifyParamQuality () throws InvalidRequest {
			return (Boolean)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 17], false);
		}
	}

	/**
	 * Holds no simple fields of its own, only the one complex Param definition, whose instances it
	 * exposes by count and index.
	 */
	public class ParamList extends ExchangeStructure {

		/**
		 * Offset of the Param definition among this structure's complex definitions.
		 */
		private int nInitialComplexDefinition;

		protected ParamList (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Param() };
			this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		public ParamList() {
			this ("paramList", false, false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		/**
		 * Pairs with getParam: valid indexes run from 0 to this count minus one, so a count of 3
		 * allows getParam(0) through getParam(2).
		 */
		public int getParamCount () throws InvalidRequest {
			return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Looks up the instance at nIndex under the same Param definition that getParamCount
		 * counts.
		 */
		public Param getParam (int nIndex) throws InvalidRequest {
			return (Param)((Param)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (nIndex));
		}

		/**
		 * One parameter entry: a Long code, three Double values (value, val_min, val_max), a Long
		 * param_oblig and a Long unit code, read at offsets 0 to 5.
		 */
		public static class Param extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Param (String strName, boolean bRepeatable, boolean bMandatory) {
				super (strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long ("code", "código"),
					new ExchangeVariable_Double ("value", "valor"),
					new ExchangeVariable_Double ("val_min", "valor mínimo"),
					new ExchangeVariable_Double ("val_max", "valor máximo"),
					new ExchangeVariable_Long ("param_oblig", "parámetro obligatorio"),
					new ExchangeVariable_Long ("codUnit", "Código de unidad"),
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}

			/**
			 * Unlike the other no-arg constructors, passes true as the third argument, which this
			 * constructor's parameters name bMandatory.
			 */
			public Param() {
				this ("param", false, true);
				writeArranger (new StructureArrangerNudeImpl (this));
			}

			/**
			 * Three getter names differ from the field names they read: getValMin, getValMax and
			 * getParamOblig read val_min, val_max and param_oblig at offsets 2, 3 and 4.
			 */
			public Long getCode () throws InvalidRequest {
				return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Double getValue () throws InvalidRequest {
				return (Double)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public Double getValMin () throws InvalidRequest {
				return (Double)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public Double getValMax () throws InvalidRequest {
				return (Double)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public Long getParamOblig () throws InvalidRequest {
				return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public Long getCodUnit () throws InvalidRequest {
				return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
		}
	}
}
