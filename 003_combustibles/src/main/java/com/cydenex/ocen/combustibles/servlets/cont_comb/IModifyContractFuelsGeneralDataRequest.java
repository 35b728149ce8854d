/*
 * Describes the request that modifies a fuel contract as a tree of exchange structures. The root
 * class registers four simple fields and eight nested structures, and typed getters read them
 * back. Each getter adds a fixed offset to the base index returned when its group of definitions
 * was appended. For that reason, the order of the definition arrays and the getter offsets must
 * stay in step. Repeating lists expose a count getter plus an index getter, and the two delete
 * lists nest their own smaller Fuel and Store types, which carry only a key and a lock value.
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
 * Contract for reading the request. Every accessor can raise InvalidRequest. The getter names and
 * return types match those on the root structure class below.
 */
public interface IModifyContractFuelsGeneralDataRequest extends Request, IValidable {


		/**
		 * The first three accessors return nested structures that each hold one instance: general
		 * data, companies and maximum supply quantity.
		 */
		GeneralData getGeneralData() throws InvalidRequest;
		CompanyList getCompanyList() throws InvalidRequest;
		CantMaxCcSuministro getCantMaxCcSuministro() throws InvalidRequest;

		/**
		 * The next accessors return the repeating fuel list, the delivery-medium list and the
		 * fuel-deletion list, in that order.
		 */
		FuelList getFuelList() throws InvalidRequest;
		MedioentregaList getMedioentregaList() throws InvalidRequest;
		FuelListDelete getFuelListDelete() throws InvalidRequest;

		/**
		 * The store list and the store-deletion list follow the same pattern as the fuel list and
		 * its deletion list.
		 */
		StoreList getStoreList() throws InvalidRequest;
		StoreListDelete getStoreListDelete() throws InvalidRequest;

		/**
		 * The four plain values come from the root structure itself, not from any nested
		 * structure.
		 */
		String getActionGeneralData() throws InvalidRequest;
		Long getNContratos() throws InvalidRequest;
		Long getIdOptimistLock() throws InvalidRequest;
		String getUrlCcPdf() throws InvalidRequest;

		/**
		 * Root structure of the request, named modifyContractFuelsGeneralData. It owns both the
		 * simple top-level fields and all eight nested sections, so every read of the request
		 * starts here.
		 */
		public static class __ModifyContractFuelsGeneralData__ extends ExchangeStructure {
			/**
			 * Base index of this class's simple fields within the inherited definitions, as
			 * returned by appendSimpleDefinitions.
			 */
			private int nInitialSimpleDefinition;
			/**
			 * Base index of this class's nested structures, as returned by
			 * appendComplexDefinitions. The getters add offsets 0 to 7 to it.
			 */
			private int nInitialComplexDefinition;
			/**
			 * Shared constructor. It receives the name, repeatable flag and mandatory flag, and
			 * registers all definitions before any arranger is attached.
			 */
			protected __ModifyContractFuelsGeneralData__(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// The position in this array fixes each getter's offset: actionGeneralData is +0,
				// nContratos +1, idOptimistLock +2 and url_cc_pdf +3. Inserting an entry anywhere
				// but the end shifts every later getter onto the wrong field.
				ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_String("actionGeneralData", ""),
					new ExchangeVariable_Long("nContratos","Clave primaria de CEMCMB_CONTRATOS"),
					new ExchangeVariable_Long("idOptimistLock","Campo OptimistLock del Contrato"),
					new ExchangeVariable_String("url_cc_pdf", "ruta del contrato en pdf")
				};
				// The returned base index is kept so that getters stay correct even if definitions
				// were already registered before this group.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

				// Nested sections are registered in the order the getters expect. For example,
				// StoreList sits at position 6, so getStoreList reads base + 6.
				ExchangeStructure[] complexDefinitions = {
						new GeneralData(),
						new CompanyList(),
						new CantMaxCcSuministro(),

						new FuelList(),
						new MedioentregaList(),
						new FuelListDelete(),

						new StoreList(),
						new StoreListDelete()

				};
				// Keeps the complex-definition base for the index arithmetic in the section
				// getters below.
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Public entry point. Constructor chaining runs the shared constructor first, so all
			 * definitions already exist when the arranger is attached.
			 */
			public __ModifyContractFuelsGeneralData__() {
				// Passes the root element name, with false for both the repeatable and the
				// mandatory arguments.
				this("modifyContractFuelsGeneralData", false, false);
				// Attaches a StructureArrangerNudeImpl built on this instance. Every public
				// constructor in the file does the same after its chained call.
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Looks up the nested structure at base + 0 and returns its first instance, index 0,
			 * cast to GeneralData. The cast depends on GeneralData being first in the complex
			 * definitions.
			 */
			public GeneralData getGeneralData() throws InvalidRequest {
				return (GeneralData) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			/**
			 * Same lookup at base + 1, which must line up with CompanyList's position in the
			 * definitions array.
			 */
			public CompanyList getCompanyList() throws InvalidRequest {
				return (CompanyList) this.readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
			}

			/**
			 * Reads base + 2, the maximum-supply-quantity section, again taking only instance 0.
			 */
			public CantMaxCcSuministro getCantMaxCcSuministro() throws InvalidRequest {
				return (CantMaxCcSuministro) this.readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
			}

		
			/**
			 * Returns the FuelList container at base + 3. The individual fuels are reached through
			 * the container's own count and index getters.
			 */
			public FuelList getFuelList() throws InvalidRequest {
				return (FuelList) this.readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
			}

			/**
			 * Base + 4 is the delivery-medium list. The cast fails if the definition order
			 * changes.
			 */
			public MedioentregaList getMedioentregaList() throws InvalidRequest {
				return (MedioentregaList) this.readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
			}
			
			/**
			 * Base + 5 holds the fuel-deletion list. Its Fuel entries are a different nested class
			 * from those in FuelList.
			 */
			public FuelListDelete getFuelListDelete() throws InvalidRequest {
				return (FuelListDelete) this.readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
			}

			/**
			 * Base + 6 is the store list, whose entries carry an action value per store.
			 */
			public StoreList getStoreList() throws InvalidRequest {
				return (StoreList) this.readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0);
			}

			/**
			 * Base + 7, the last complex definition, is the store-deletion list.
			 */
			public StoreListDelete getStoreListDelete() throws InvalidRequest {
				return (StoreListDelete) this.readFinalStructureForRead(nInitialComplexDefinition + 7).readInstance(0);
			}

			/**
			 * Indexes the inherited simpleDefinitions field. The local array of the same name in
			 * the constructor is out of scope here. The result is then cast to the type declared
			 * for that slot.
			 */
			public String getActionGeneralData() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			/**
			 * This top-level contract key is separate from the nContratos field inside
			 * GeneralData; they are two distinct definitions.
			 */
			public Long getNContratos() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			/**
			 * Offset 2 pairs with the third definition, the contract's optimistic-lock value.
			 */
			public Long getIdOptimistLock() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			/**
			 * Offset 3 is the url_cc_pdf entry. Its getter name is written in camel case while the
			 * registered field name uses underscores.
			 */
			public String getUrlCcPdf() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

		}
		/**
		 * Section with the contract's general attributes: codes, dates, type, state, supplier,
		 * company, quantities and regasification limits. It is read only as instance 0 of the
		 * root's first complex definition.
		 */
		public static class GeneralData extends ExchangeStructure {
			/**
			 * Base index into the inherited simple definitions. The 24 getters below add offsets 0
			 * to 23 to it.
			 */
			private int nInitialSimpleDefinition;
			protected GeneralData(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Twenty-four fields in getter order. Dates use the Date variable type, quantities
				// Double, flags Boolean and codes Long or String. Some entries pass a third true
				// argument, whose effect is defined by the exchange-variable classes.
				ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("nContratos",""),
					new ExchangeVariable_String("codigo","Código alfanumerico del contrato"),
					new ExchangeVariable_String("descripcion","Descripción del contrato", true),
					new ExchangeVariable_Date("fecFirma","Fecha de firma"),
					new ExchangeVariable_Date("fecha_de_adjudicacion", "Fecha de adjudicación del contrato"),
					new ExchangeVariable_String("codTipoContrato", "",true),
					new ExchangeVariable_String("codPreTipoContrato", "",true),
					new ExchangeVariable_Long("codTipoCombustible","", true),
					new ExchangeVariable_String("desCortaCombustible","Descripción de 3 caracteres del combustible",true),
					new ExchangeVariable_String("codTipoGestion",")"),
					new ExchangeVariable_String("codEstado","Código del estado de Contrato", true),
					new ExchangeVariable_Long("codSuministrador","Código del Suministrador", true),
					new ExchangeVariable_Date("fecInicioVigencia","Fecha de Inicio de Vigencia", true),
					new ExchangeVariable_Date("fecFinVigencia","Fecha de Fin de Vigencia", true),
					new ExchangeVariable_Boolean("fecVigenciaModified","", true),
					new ExchangeVariable_Long("renovacionAutomatica","Renovación automática", true),
					new ExchangeVariable_Long("numVigencia","Número de Vigencia"),
					new ExchangeVariable_Date("fecInicioPrimeraVigencia","Fecha de Inicio de la primera vigencia"),
					new ExchangeVariable_Long("codEmpresa","Código de la empresa", true),
					new ExchangeVariable_String("puntoEntrega","Punto de Entrega para los contratos puntuales"),
					new ExchangeVariable_Double("cantMaxDiaria","Cantidad Maxima diaria"),
					new ExchangeVariable_Double("cantContrAnual","Cantidad contrato anual"),
					new ExchangeVariable_Double("cdgMax","Limite maximo regasificacion"),
					new ExchangeVariable_Double("cdgMin","Limite minimo regasificacion")
				};
				// Records where these 24 definitions begin, so each getter can locate its own
				// slot.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Builds the section under the name generalData, then attaches the arranger once the
			 * definitions exist.
			 */
			public GeneralData() {
				this("generalData", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Reads offset 0, this section's own nContratos field, which is independent of the
			 * root structure's value of the same name.
			 */
			public Long getNContratos() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public String getCodigo() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public String getDescripcion() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			/**
			 * Offset 3 is fecFirma. Date getters return java.util.Date because the slot was
			 * registered with the Date variable type.
			 */
			public Date getFecFirma() throws InvalidRequest {
				return (Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			/**
			 * Offset 4 matches the underscore-named fecha_de_adjudicacion definition, exposed here
			 * under a camel-case getter name.
			 */
			public Date getFechaDeAdjudicacion() throws InvalidRequest {
				return (Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			public String getCodTipoContrato() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			public String getCodPreTipoContrato() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			public Long getCodTipoCombustible() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			public String getDesCortaCombustible() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}
			public String getCodTipoGestion() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}
			public String getCodEstado() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}
			public Long getCodSuministrador() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}
			public Date getFecInicioVigencia() throws InvalidRequest {
				return (Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}
			public Date getFecFinVigencia() throws InvalidRequest {
				return (Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}
			/**
			 * Offset 14 is the Boolean fecVigenciaModified field, registered next to the start and
			 * end validity dates.
			 */
			public Boolean getFecVigenciaModified() throws InvalidRequest {
				return (Boolean) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}
			/**
			 * Offset 15 is renovacionAutomatica. It is registered and read as a Long, not a
			 * Boolean.
			 */
			public Long getRenovacionAutomatica() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
			}
			public Long getNumVigencia() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
			}
			public Date getFecInicioPrimeraVigencia() throws InvalidRequest {
				return (Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
			}
			public Long getCodEmpresa() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
			}
			public String getPuntoEntrega() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
			}
			/**
			 * Offsets 20 and 21 are the daily maximum and annual contract quantities, both read as
			 * Double.
			 */
			public Double getCantMaxDiaria() throws InvalidRequest {
				return (Double) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
			}
			public Double getCantContrAnual() throws InvalidRequest {
				return (Double) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
			}
			
			/**
			 * Worked index: cdgMax is the 23rd entry in the definitions array, so it sits at base
			 * + 22. With a base of 0 that is slot 22; with a base of 5 it would be slot 27.
			 */
			public Double getCdgMax() throws InvalidRequest {
				return (Double) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
			}
			/**
			 * The last definition, offset 23. Any field added to GeneralData belongs after this
			 * one to keep the existing offsets valid.
			 */
			public Double getCdgMin() throws InvalidRequest {
				return (Double) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
			}
	}

	/**
	 * Section holding one String field named companies, taken as instance 0 of the root's second
	 * complex definition.
	 */
	public static class CompanyList extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected CompanyList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_String("companies","")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public CompanyList() {
				this("companyList", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * The whole company list arrives as a single String value; splitting it, if needed, is
			 * left to the caller.
			 */
			public String getCompanies() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

	}

	
	/**
	 * Maximum contracted quantity with the supplier, given as an amount (Double) plus a
	 * unit-of-measure code (Long).
	 */
	public static class CantMaxCcSuministro extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected CantMaxCcSuministro(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Double("cantidadMaxima","Cantidad máxima contratada con el suministrador"),
						new ExchangeVariable_Long("codigoUnidad","Código de la unidad de medida de la cantidad máxima contratada")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);		
			}

			public CantMaxCcSuministro() {
				this("cantMaxCcSuministro", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Offset 0, the quantity. It is a Double, so fractional amounts are kept.
			 */
			public Double getCantidadMaxima() throws InvalidRequest {
				return (Double) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			
			/**
			 * Offset 1, the unit code that gives meaning to the quantity above.
			 */
			public Long getCodigoUnidad() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
	
	}
	
	/**
	 * Container for the contract's fuels. Its single complex definition is the nested Fuel type,
	 * and callers walk it with getFuelCount and getFuel.
	 */
	public static class FuelList extends ExchangeStructure {
		/**
		 * Base index of the single Fuel definition. Both accessors always use offset 0.
		 */
		private int nInitialComplexDefinition;
		protected FuelList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new Fuel()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public FuelList() {
			// Passes true as the repeatable argument, unlike the single-instance sections above.
			this("fuelList", true, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Number of Fuel instances received. Valid arguments to getFuel are therefore 0 up to this
		 * count minus one.
		 */
		public int getFuelCount() throws InvalidRequest {
			return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Returns the Fuel at the given position among the received instances, cast to
		 * FuelList.Fuel.
		 */
		public Fuel getFuel(int nIndex) throws InvalidRequest {
			return (Fuel) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		

		/**
		 * One fuel line of the contract: its keys, lock value, fuel code with a modified flag,
		 * origin mine, loading port, an action string and reporting codes.
		 */
		public static class Fuel extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected Fuel(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("nContratosComb","Clave primaria de CEMCMB_CONTRATOS_COMB"),
					new ExchangeVariable_Long("idOptimistLock","Campo OptimistLock del Combustible para el Contrato"),
					new ExchangeVariable_Long("nCombustible","Código del Combustible", true),
					new ExchangeVariable_Boolean("nCombustibleModified","Indicativo de si ha sido modificado el campo nCombustible", true),
					new ExchangeVariable_Long("codMina","Código de la Mina de Origen del Combustible"),
					new ExchangeVariable_Long("codPuertoCarga","Código del Puerto de Carga del Combustible"),
					new ExchangeVariable_String("action", "", true),
					new ExchangeVariable_String("tipo_proveedor","Tipo de proveedor."),
					new ExchangeVariable_String("cod_proveedor","Código del proveedor para los informes."),
					new ExchangeVariable_String("cod_combustible","Código del combustible para los informes."),
					new ExchangeVariable_String("procedencia","Código identificador de la procedencia del combustible."),
					new ExchangeVariable_String("tipo_mercado","Código identificador del tipo de mercado del combustible.")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Fuel() {
				// Registers the element as fuel, with true as the mandatory argument.
				this("fuel", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Offset 0 is the row key of this contract-fuel line. The lock value follows at offset
			 * 1.
			 */
			public Long getNContratosComb() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public Long getIdOptimistLock() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public Long getNCombustible() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			/**
			 * Offset 3 is the Boolean that travels alongside nCombustible at offset 2.
			 */
			public Boolean getNCombustibleModified() throws InvalidRequest {
				return (Boolean) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			public Long getCodMina() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			public Long getCodPuertoCarga() throws InvalidRequest {
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			/**
			 * Offset 6 is the per-fuel action string. Its permitted values are not checked here.
			 */
			public String getAction() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			/**
			 * Offsets 7 to 11 are the supplier-type, supplier-code, fuel-code, origin and
			 * market-type strings, registered under underscore names.
			 */
			public String getTipoProveedor() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			public String getCodProveedor() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}
			public String getCodCombustible() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}
			public String getProcedencia() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}
			public String getTipoMercado() throws InvalidRequest {
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}
		}

	}

	/**
	 * Container for delivery media, built like FuelList but passing false as the repeatable
	 * argument.
	 */
	public static class MedioentregaList extends ExchangeStructure {
			private int nInitialComplexDefinition;
			protected MedioentregaList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = {
					new MedioEntrega()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public MedioentregaList() {
				this("medioentregaList", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Instance count of MedioEntrega. Use it to bound the index passed to getMedioEntrega.
			 */
			public int getMedioEntregaCount() throws InvalidRequest {
				return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public MedioEntrega getMedioEntrega(int nIndex) throws InvalidRequest {
				return (MedioEntrega) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			
			/**
			 * One delivery medium: table id, parent id, medium code, three fuel-classification
			 * codes, an active flag and a lock value.
			 */
			public static class MedioEntrega extends ExchangeStructure{
				private int nInitialSimpleDefinition;
				protected MedioEntrega(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Unlike the other sections, n_cont_comb is registered as a String, and the
					// optimistic-lock field is named optimist_lock rather than idOptimistLock.
					ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_String("n_cont_comb","Long) Id de la tabla"),
						new ExchangeVariable_Long("n_cont_medio","Id del contrato al que pertenece"),
						new ExchangeVariable_String("codMedio","Codigo del medio de entrega", true),
						new ExchangeVariable_Long("codTipoCmb","", true),
						new ExchangeVariable_Long("codSubCmb","", true),
						new ExchangeVariable_Long("codCmb","", true),
						new ExchangeVariable_Long("activo","Si el codigo es para ingresar o borrar", true),
						new ExchangeVariable_Long("optimist_lock","")					
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public MedioEntrega() {
					this("medioEntrega", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Returns String because slot 0 was registered with the String variable type, even
				 * though the getter name resembles the Long keys elsewhere.
				 */
				public String getNContComb() throws InvalidRequest {
					return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public Long getNContMedio() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public String getCodMedio() throws InvalidRequest {
					return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				
				public Long getCodTipoCmb() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				public Long getCodSubCmb() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				public Long getCodCmb() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				/**
				 * The activo field is a Long. Its description says it marks whether the code is to
				 * be inserted or deleted.
				 */
				public Long getActivo() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				public Long getOptimistLock() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
			}

		}
	
	/**
	 * Container for fuels to delete. It repeats FuelList's layout but refers to its own nested
	 * Fuel.
	 */
	public static class FuelListDelete extends ExchangeStructure {
			private int nInitialComplexDefinition;
			protected FuelListDelete(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Inside this class the name Fuel resolves to FuelListDelete.Fuel, the two-field
				// version, not FuelList.Fuel.
				ExchangeStructure[] complexDefinitions = {
					new Fuel()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public FuelListDelete() {
				this("fuelListDelete", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Counts the deletion entries. A count of zero means getFuel has no valid index.
			 */
			public int getFuelCount() throws InvalidRequest {
				return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public Fuel getFuel(int nIndex) throws InvalidRequest {
				return (Fuel) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}

			

			/**
			 * A fuel line to delete, identified only by its contract-fuel key and its lock value.
			 */
			public static class Fuel extends ExchangeStructure {
				private int nInitialSimpleDefinition;
				protected Fuel(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("nContratosComb","Clave primaria de CEMCMB_CONTRATOS_COMB"),
						new ExchangeVariable_Long("idOptimistLock","Campo OptimistLock del combustible a borrar")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Fuel() {
					this("fuel", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Offset 0 is the row key of the fuel line to remove.
				 */
				public Long getNContratosComb() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				/**
				 * Offset 1 is the lock value that accompanies the key.
				 */
				public Long getIdOptimistLock() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			}

	}

	
	/**
	 * Container for the contract's stores, with true as the repeatable argument and a single
	 * nested Store definition.
	 */
	public static class StoreList extends ExchangeStructure {
			private int nInitialComplexDefinition;
			protected StoreList(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = {
					new Store()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public StoreList() {
				this("storeList", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Instance count of Store, which bounds the index accepted by getStore.
			 */
			public int getStoreCount() throws InvalidRequest {
				return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public Store getStore(int nIndex) throws InvalidRequest {
				return (Store) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}

			

			/**
			 * One store on the contract: row key, lock value, store code and action string.
			 */
			public static class Store extends ExchangeStructure {
				private int nInitialSimpleDefinition;
				protected Store(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("nContCombAlmac", "Clave primaria de CEMCMB_CONT_COMB_ALMAC"),
						new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock del Almacén para el Contrato"),
						new ExchangeVariable_Long("nAlmacen", "Código del Almacén", true),
						new ExchangeVariable_String("action", "", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Store() {
					this("store", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Offsets 0 to 3 follow the definition order: key, lock, store code, action.
				 */
				public Long getNContCombAlmac() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public Long getIdOptimistLock() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public Long getNAlmacen() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				/**
				 * Per-store action string, registered as the last of the four fields.
				 */
				public String getAction() throws InvalidRequest {
					return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				
			}

	}

	/**
	 * Container for stores to delete, shaped like StoreList but using its own two-field Store.
	 */
	public static class StoreListDelete extends ExchangeStructure {
			private int nInitialComplexDefinition;
			protected StoreListDelete(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = {
					new Store()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public StoreListDelete() {
				this("storeListDelete", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Counts the deletion entries for use with getStore.
			 */
			public int getStoreCount() throws InvalidRequest {
				return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public Store getStore(int nIndex) throws InvalidRequest {
				return (Store) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}

			

			/**
			 * A store entry to delete, carrying only the row key and its lock value.
			 */
			public static class Store extends ExchangeStructure {
				private int nInitialSimpleDefinition;
				protected Store(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// The trailing comma after the second entry is legal in Java, so the array
					// still holds exactly two definitions at offsets 0 and 1.
					ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("nContCombAlmac", "Clave primaria de CEMCMB_CONT_COMB_ALMAC"),
						new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock del almacen a borrar"),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Store() {
					this("store", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Offset 0 returns the key of the store link to remove.
				 */
				public Long getNContCombAlmac() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				/**
				 * Offset 1 returns the lock value for that store link.
				 */
				public Long getIdOptimistLock() throws InvalidRequest {
					return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				
			}

	}
}
