/*
 * Defines the shape of a request as a tree of ExchangeStructure2 nodes with five sections: price
 * concepts, price details, price details to delete, configuration factors and configuration
 * factors to delete. The root __ModifyPriceContractServ__ appends one definition per section. Each
 * section list appends one repeatable item structure, and each item appends its typed scalar
 * fields. Every node stores the base index returned when it appended its definitions, and its
 * getters read at that base plus a fixed offset, so each getter depends on the order of its
 * definition array. A caller reads the root, takes each section at instance 0, then walks the
 * items by index below the section's count.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Typed view of the request that callers read it through. Each getter returns one top-level
 * section and may throw InvalidRequest. The nested root class offers getters with the same names
 * and return types.
 */
public interface IModifyPriceContractServRequest extends Request, IValidable {
	
	/**
	 * Section whose repeatable items are PriceList.PriceConcept records.
	 */
	public PriceList getPriceList() throws InvalidRequest;
	
	/**
	 * Section whose repeatable items are PriceDetailList.PriceDetail records.
	 */
	public PriceDetailList getPriceDetailList() throws InvalidRequest;
	
	/**
	 * Section whose items carry only the keys and optimistLock of price details, with no price
	 * values.
	 */
	public PriceDetailListDelete getPriceDetailListDelete() throws InvalidRequest;
		
	/**
	 * Section whose repeatable items are PriceConfFactorsList.PriceConfFactor records.
	 */
	public PriceConfFactorsList getPriceConfFactorsList() throws InvalidRequest;
	
	/**
	 * Section whose items carry only the factor key and its optimistLock value.
	 */
	public PriceConfFactorsListDel getPriceConfFactorsListDel() throws InvalidRequest;
	
			
	/**
	 * Root node named modifyPriceContractServ. It has no scalar fields, only the five section
	 * definitions, and its getters read them at offsets 0 to 4 in the order they are listed below.
	 */
	public static class __ModifyPriceContractServ__ extends ExchangeStructure2 {
		/**
		 * Base index returned by appendComplexDefinitions for the first section. Each getter adds
		 * its section's position to it, so getPriceConfFactorsListDel reads base + 4.
		 */
		private int nInitialComplexDefinition;
	
		/**
		 * Protected so a subclass can pass another name or other flags and still get the same five
		 * sections appended.
		 */
		protected __ModifyPriceContractServ__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The position of each entry is the offset its getter uses. Inserting or reordering
			// entries makes the later getters read a different section and cast it to the wrong
			// class.
			ExchangeStructure[] complexDefinitions = {
				new PriceList(),
				new PriceDetailList(),
				new PriceDetailListDelete(),
				new PriceConfFactorsList(),
				new PriceConfFactorsListDel()
			};
			// Kept so the getters need not know where these definitions start among any already
			// held by ExchangeStructure2.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		/**
		 * Builds the root with the name modifyPriceContractServ, passing false for both
		 * bRepeatable and bMandatory, then attaches the arranger.
		 */
		public __ModifyPriceContractServ__() {
			this("modifyPriceContractServ", false, false);
			// Runs after the chained constructor has appended all five sections, so the arranger
			// receives this node with its definitions in place. The same two-step pattern is
			// repeated in every class below.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
	
		/**
		 * Each section is built with bRepeatable false, so its single instance is read at index 0.
		 * Each cast matches the class listed at the same offset in the constructor.
		 */
		public PriceList getPriceList() throws InvalidRequest
			{ return (PriceList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);	}
		
		public PriceDetailList getPriceDetailList() throws InvalidRequest
			{ return (PriceDetailList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);	}
		
		public PriceDetailListDelete getPriceDetailListDelete() throws InvalidRequest
			{ return (PriceDetailListDelete) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);	}
		
		public PriceConfFactorsList getPriceConfFactorsList() throws InvalidRequest
			{ return (PriceConfFactorsList) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);	}
		
		public PriceConfFactorsListDel getPriceConfFactorsListDel() throws InvalidRequest
			{ return (PriceConfFactorsListDel) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);	}
		
	} 
	
	
	/**
	 * Section named priceList holding repeatable PriceConcept items. It has a single complex
	 * definition, so both getters use offset 0.
	 */
	public static class PriceList extends ExchangeStructure2 {
		/**
		 * Base index of the PriceConcept definition, returned by appendComplexDefinitions.
		 */
		private int nInitialComplexDefinition;
	
		protected PriceList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new PriceConcept()
			};
			// Stores the base that getPriceConceptCount and getPriceConcept add 0 to.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		/**
		 * Named priceList and passed false for both flags, so the root reads it only at instance
		 * 0.
		 */
		public PriceList() {
			this("priceList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
	
		/**
		 * Number of PriceConcept instances in the request. Use it as the bound when looping over
		 * getPriceConcept; a count of 0 means the loop body never runs.
		 */
		public int getPriceConceptCount() throws InvalidRequest
			{ return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();		}
		
		/**
		 * Reads the n-th PriceConcept. The index is passed to readInstance without any check here.
		 */
		public PriceConcept getPriceConcept(int n) throws InvalidRequest
			{ return (PriceConcept) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);	}

			
		/**
		 * One price concept record with 18 scalar fields, read positionally by the getters below.
		 */
		public static class PriceConcept extends ExchangeStructure2 {
			/**
			 * Base index of this record's first field. Getter k reads simpleDefinitions[base + k]:
			 * for example, getNContservPrecios reads base + 0 and getEliminarCaract reads base +
			 * 17.
			 */
			private int nInitialSimpleDefinition;
		
			protected PriceConcept(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The array order is the contract with the getters. For example, tipo_precio sits
				// at position 2, so getTipoPrecio uses offset 2, and eliminarCaract is last at
				// position 17.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("n_contserv_precios", "Clave primaria de CEMCMB_CONTSERV_PRECIOS"),    
					new ExchangeVariable_Long("optimistLock", "Campo OptimistLock"),     
					new ExchangeVariable_String("tipo_precio", "Código del tipo de precio", true),   
					new ExchangeVariable_String("condicion_temporal", "Código condición temporal", true),    
					new ExchangeVariable_String("condicionado_segun", "Código de condicionado segun", true),    
					new ExchangeVariable_String("referido_a", "Código magnitud", true),   
					new ExchangeVariable_String("periodo", "Código de periodo"),    
					new ExchangeVariable_Long("check", "Campo que indica si todos los campos estan rellenos", true),
					new ExchangeVariable_Long("unidad", "unidad de medida"),
					new ExchangeVariable_String("pci_pcs", "PCS_PCI"),
					new ExchangeVariable_Long("moneda", "Codigo de moneda", true),
					new ExchangeVariable_Long("n_contserv_conceptos", "Clave primaria de CENCMB_CONTSERV_CONCEPTOS", true),
					new ExchangeVariable_Long("n_cont_servicios", "Clave primaria de CENCMB_CONT_SERVICIOS", true),
					new ExchangeVariable_String("accion", "", true),
					new ExchangeVariable_Long("n_puertos_origen", "Puerto de origen para el concepto Flete Marímitmo"),                                  
					new ExchangeVariable_Long("n_puertos_destino", "Puerto de destino para el concepto Flete Marímitmo"),
					new ExchangeVariable_Long("n_cont_serv_almac", "Almacén asociado al concepto si está activa la mejora UFG RQ05 2009"),
					new ExchangeVariable_Long("eliminarCaract", "Eliminar las caract. asociadas al concepto y almacen si está activa la UFG RQ05 2009")
				};
				// Stores the base that every getter in this class adds its offset to.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			/**
			 * Named priceConcept and passed true for bRepeatable, which is why PriceList exposes a
			 * count and indexed reads instead of a single instance.
			 */
			public PriceConcept() {
				this("priceConcept", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
		
			/**
			 * Each getter casts to the Java type that matches the ExchangeVariable subclass at its
			 * offset, such as Long for ExchangeVariable_Long and String for
			 * ExchangeVariable_String.
			 */
			public Long getNContservPrecios() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);	}
			
			public Long getOptimistLock() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	}
			
			/**
			 * Offset 2 holds an ExchangeVariable_String, hence the String cast.
			 */
			public String getTipoPrecio() throws InvalidRequest
				{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);	}
			
			public String getCondicionTemporal() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);	}
			
			public String getCondicionadoSegun() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);	}
			
			public String getReferidoA() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);	}
			
			public String getPeriodo() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);	}
			
			/**
			 * Offset 7 is check, declared as ExchangeVariable_Long, so it is read as a Long.
			 */
			public Long getCheck() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);	}
			
			public Long getUnidad() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);	}
			
			public String getPciPcs() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);	}
			
			public Long getMoneda() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);	}
			
			public Long getNContservConceptos() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);	}
			
			public Long getNContServicios() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);	}
			
			/**
			 * Offset 13 is accion, an ExchangeVariable_String whose description is empty.
			 */
			public String getAccion() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);	}
			
			public Long getNPuertosOrigen() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);	}
			
			public Long getNPuertosDestino() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);	}
			
			public Long getNContServAlmac() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);	}
			
			/**
			 * Last field at offset 17, one below the 18 entries in the definition array. A new
			 * field appended to the array would take offset 18.
			 */
			public Long getEliminarCaract() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);	}
		} 
	} 
	
	/**
	 * Section named priceDetailList holding repeatable PriceDetail items at offset 0.
	 */
	public static class PriceDetailList extends ExchangeStructure2 {
		private int nInitialComplexDefinition;
	
		protected PriceDetailList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new PriceDetail()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public PriceDetailList() {
			this("priceDetailList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
	
		/**
		 * Number of PriceDetail instances, to be used as the loop bound for getPriceDetail.
		 */
		public int getPriceDetailCount() throws InvalidRequest
			{ return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();		}
		
		/**
		 * Reads the n-th PriceDetail without checking n here.
		 */
		public PriceDetail getPriceDetail(int n) throws InvalidRequest
			{ return (PriceDetail) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);	}

			
		/**
		 * One price detail record with 20 fields mixing Long, Double, String and Date values, read
		 * positionally.
		 */
		public static class PriceDetail extends ExchangeStructure2 {
			/**
			 * Base index of this record's fields. For example, getFechaDesde reads base + 7 and
			 * getConfDesc reads base + 19.
			 */
			private int nInitialSimpleDefinition;
		
			protected PriceDetail(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The trailing comma after the last entry is legal in a Java array initializer and
				// adds no element, so the array still has 20 entries and conf_desc stays at offset
				// 19.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("n_contserv_conceptos", "Clave primaria de CEMCMB_CONTSERV_CONCEPTOS", true),
					new ExchangeVariable_Long("n_contserv_precios_det", "Clave primaria de CEMCMB_CONTSERV_PRECIOS_DET"),    
					new ExchangeVariable_Long("n_contserv_precios", "Clave primaria de CEMCMB_CONTSERV_PRECIOS"),    
					new ExchangeVariable_Long("optimistLock", "Campo OptimistLock del detalle de precios"),     
					new ExchangeVariable_Double("valor", "Precio"),
					new ExchangeVariable_Long("formula", "Código de formula"),
					new ExchangeVariable_String("periodo", "Código de formula"),
					new ExchangeVariable_Date("fecha_desde", "Fecha de inicio del periodo", true),
					new ExchangeVariable_Date("fecha_hasta", "Fecha de fin del periodo", true),
					new ExchangeVariable_String("categoria", "Código de categoria"),
					new ExchangeVariable_String("accion", "", true),
					new ExchangeVariable_Long("grupo", "Grupo al que pertenecen en el detalle"),
					new ExchangeVariable_Long("prec_fijo", "SCI-57029 añadir check precio fijo"),
					new ExchangeVariable_Long("n_puertos_origen", "Puerto de origen para el factor de precio"),                                  
					new ExchangeVariable_String("tipo_tramo_cant", "Tipo de tramo de cantidad para el factor de precio"),                                  
					new ExchangeVariable_Double("cant_minima", "Valor mínimo del tramo de cantidad para el factor de precio"),                                  
					new ExchangeVariable_Double("cant_maxima", "Valor máximo del tramo de cantidad para el factor de precio"),                                  
					new ExchangeVariable_String("tipo_periodo_cant", "Tipo de periodo a considerar para el tramo de cantidad para el factor de precio"),
					new ExchangeVariable_Long("conf_number", "Código de la configuración asociada a este detalle de precio"),
					new ExchangeVariable_String("conf_desc", "Descripción de la configuración asociada a este detalle de precio"),
				};
				// Stores the base that the twenty getters below offset from.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			public PriceDetail() {
				// Passed true for bRepeatable, so PriceDetailList reads these items by index.
				this("priceDetail", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
		
			public Long getNContservConceptos() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);	}
			
			public Long getNContservPreciosDet() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	}
			
			public Long getNContservPrecios() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);	}
			
			public Long getOptimistLock() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);	}
			
			/**
			 * Offset 4 is an ExchangeVariable_Double, so it is cast to Double, as are cant_minima
			 * and cant_maxima at offsets 15 and 16.
			 */
			public Double getValor() throws InvalidRequest
			{ return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);	}
			
			public Long getFormula() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);	}
			
			public String getPeriodo() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);	}
			
			/**
			 * Offsets 7 and 8 are ExchangeVariable_Date fields, read back as java.util.Date. This
			 * is the only use of the Date import.
			 */
			public Date getFechaDesde() throws InvalidRequest
			{ return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);	}
			
			public Date getFechaHasta() throws InvalidRequest
			{ return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);	}
			
			public String getCategoria() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);	}
			
			public String getAccion() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);	}
			
			public Long getGrupo() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);	}
			
			public Long getPrecFijo() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);	}
			
			/**
			 * Offset 13 is n_puertos_origen. The same key name sits at offset 14 in PriceConcept,
			 * so offsets are not shared between the two record types.
			 */
			public Long getNPuertosOrigen() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);	}
			
			public String getTipoTramoCant() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);	}
			
			public Double getCantMinima() throws InvalidRequest
			{ return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);	}
			
			public Double getCantMaxima() throws InvalidRequest
			{ return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);	}
			
			public String getTipoPeriodoCant() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);	}
			
			/**
			 * Offset 18 is conf_number. PriceConfFactor carries a conf_number field at its own
			 * offset 3.
			 */
			public Long getConfNumber() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);	}
			
			public String getConfDesc() throws InvalidRequest
				{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);	}
			
		} 
	} 
	
	/**
	 * Section named priceDetailListDelete holding repeatable PriceDetailDelete items at offset 0.
	 */
	public static class PriceDetailListDelete extends ExchangeStructure2 {
		private int nInitialComplexDefinition;
	
		protected PriceDetailListDelete(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new PriceDetailDelete()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public PriceDetailListDelete() {
			this("priceDetailListDelete", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
	
		/**
		 * Number of PriceDetailDelete instances, to be used as the loop bound for
		 * getPriceDetailDelete.
		 */
		public int getPriceDetailDeleteCount() throws InvalidRequest
			{ return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();		}
		
		public PriceDetailDelete getPriceDetailDelete(int n) throws InvalidRequest
			{ return (PriceDetailDelete) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);	}

			
		/**
		 * Record with three Long fields at offsets 0 to 2: n_contserv_precios_det,
		 * n_contserv_precios and optimistLock.
		 */
		public static class PriceDetailDelete extends ExchangeStructure2 {
			private int nInitialSimpleDefinition;
		
			protected PriceDetailDelete(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The trailing comma adds no element, so the array holds three definitions.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("n_contserv_precios_det", "Clave primaria de CEMCMB_CONTSERV_PRECIOS_DET", true),      
					new ExchangeVariable_Long("n_contserv_precios", "Clave primaria de CEMCMB_CONTSERV_PRECIOS", true),   
					new ExchangeVariable_Long("optimistLock", "Campo OptimistLock del detalle de precios", true),      
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			public PriceDetailDelete() {
				// Passed true for bRepeatable, so items are read by index from
				// PriceDetailListDelete.
				this("priceDetailDelete", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
		
			public Long getNContservPreciosDet() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);	}
			
			public Long getNContservPrecios() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	}
			
			/**
			 * Highest offset, 2, matching the third and last definition.
			 */
			public Long getOptimistLock() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);	}
			
		} 
	} 
	
	/**
	 * Section named priceConfFactorsList holding repeatable PriceConfFactor items at offset 0.
	 */
	public static class PriceConfFactorsList extends ExchangeStructure2 {
		private int nInitialComplexDefinition;
	
		protected PriceConfFactorsList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new PriceConfFactor()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public PriceConfFactorsList() {
			this("priceConfFactorsList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
	
		/**
		 * Number of PriceConfFactor instances, to be used as the loop bound for
		 * getPriceConfFactor.
		 */
		public int getPriceConfFactorCount() throws InvalidRequest
			{ return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();		}
		
		public PriceConfFactor getPriceConfFactor(int n) throws InvalidRequest
			{ return (PriceConfFactor) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);	}

			
		/**
		 * Configuration factor record with 11 fields, read positionally by the getters below.
		 */
		public static class PriceConfFactor extends ExchangeStructure2 {
			/**
			 * Base index of this record's fields. For example, getCodTipoFactor reads base + 4 and
			 * getCodOpcion4 reads base + 10.
			 */
			private int nInitialSimpleDefinition;
		
			protected PriceConfFactor(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Option codes and numeric values are interleaved: cod_opcion2 at 6, val_opcion2
				// at 7, cod_opcion3 at 8 and val_opcion3 at 9. The getters follow that sequence,
				// and the trailing comma adds no element.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("n_contserv_precios_cfg_ft", "Clave primaria de CENCMB_CONTSERV_PRECIOS_CFG_FT"),
					new ExchangeVariable_Long("n_contserv_precios", "Clave primaria de CEMCMB_CONTSERV_PRECIOS", true),    
					new ExchangeVariable_Long("optimistLock", "Campo OptimistLock del factor en CENCMB_CONTSERV_PRECIOS_CFG_FT"),
					new ExchangeVariable_Long("conf_number", "Código de la configuración a la que pertenece", true),          
					new ExchangeVariable_String("cod_tipo_factor", "Tipo de factor", true),     
					new ExchangeVariable_String("cod_opcion1", "Valor de la opción 1 del factor"),
					new ExchangeVariable_String("cod_opcion2", "Valor de la opción 2 del factor"),
					new ExchangeVariable_Double("val_opcion2", "Valor numérico de la opción 2 del factor"),
					new ExchangeVariable_String("cod_opcion3", "Valor de la opción 3 del factor"),
					new ExchangeVariable_Double("val_opcion3", "Valor numérico de la opción 2 del factor"),
					new ExchangeVariable_String("cod_opcion4", "Valor de la opción 4 del factor"),
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			public PriceConfFactor() {
				// Passed true for bRepeatable, so PriceConfFactorsList reads these items by index.
				this("priceConfFactor", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
		
			public Long getNContservPreciosCfgFt() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);	}
			
			public Long getNContservPrecios() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	}
			
			public Long getOptimistLock() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);	}
			
			public Long getConfNumber() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);	}
			
			public String getCodTipoFactor() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);	}
			
			public String getCodOpcion1() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);	}
			
			public String getCodOpcion2() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);	}
			
			/**
			 * Offset 7 is an ExchangeVariable_Double, so it is read as a Double, unlike the String
			 * option codes around it.
			 */
			public Double getValOpcion2() throws InvalidRequest
			{ return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);	}
			
			public String getCodOpcion3() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);	}
			
			public Double getValOpcion3() throws InvalidRequest
			{ return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);	}
			
			/**
			 * Last field at offset 10, matching the 11 definitions.
			 */
			public String getCodOpcion4() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);	}
			
			
		} 
	} 
	
	/**
	 * Section named priceConfFactorsListDel holding repeatable PriceConfFactorDel items at offset
	 * 0.
	 */
	public static class PriceConfFactorsListDel extends ExchangeStructure2 {
		private int nInitialComplexDefinition;
	
		protected PriceConfFactorsListDel(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new PriceConfFactorDel()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public PriceConfFactorsListDel() {
			this("priceConfFactorsListDel", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
	
		/**
		 * Number of PriceConfFactorDel instances, to be used as the loop bound for
		 * getPriceConfFactorDel.
		 */
		public int getPriceConfFactorDelCount() throws InvalidRequest
			{ return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();		}
		
		public PriceConfFactorDel getPriceConfFactorDel(int n) throws InvalidRequest
			{ return (PriceConfFactorDel) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);	}

			
		/**
		 * Record with two Long fields: the factor key at offset 0 and optimistLock at offset 1.
		 */
		public static class PriceConfFactorDel extends ExchangeStructure2 {
			private int nInitialSimpleDefinition;
		
			protected PriceConfFactorDel(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("n_contserv_precios_cfg_ft", "Clave primaria de CENCMB_CONTSERV_PRECIOS_CFG_FT"),      
					new ExchangeVariable_Long("optimistLock", "Campo OptimistLock del detalle de precios", true)
				};
				// Stores the base that both getters add 0 or 1 to.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			public PriceConfFactorDel() {
				// Passed true for bRepeatable, so items are read by index from
				// PriceConfFactorsListDel.
				this("priceConfFactorDel", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
		
			public Long getNContservPreciosCfgFt() throws InvalidRequest
				{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);	}
			
			public Long getOptimistLock() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	}
			
		} 
	} 
}
