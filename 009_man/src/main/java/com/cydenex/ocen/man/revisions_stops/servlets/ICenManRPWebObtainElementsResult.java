/*
 * Describes, as a tree of exchange structures, the result data for an obtain-elements request. A
 * root structure named CenMan_RP_Web_obtainElements holds thirteen scalar fields and four kinds of
 * child record, and one of those kinds carries its own nested child. Each structure registers its
 * field definitions in its protected constructor and keeps the base offset returned by that
 * registration. Every setter, and every add or remove method, then reaches its slot as that base
 * plus a fixed position. A caller builds a result with the public no-argument constructors, sets
 * scalars through the setters and attaches child records with the add methods; each write is
 * followed by an update call on the same definition.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Contract for the result object: scalar setters for the root fields and add/remove pairs for the
 * four child record kinds, all declared to throw InvalidResult. Its method names match those of
 * the root structure class below, and the nested classes are implicitly static members of this
 * interface.
 */
public interface ICenManRPWebObtainElementsResult extends
		Result, IValidable {
	/**
	 * Each add method appends one child record of its kind. The matching remove method takes a
	 * position index among the records of that kind already added.
	 */
	void addElemento(Elemento value) throws InvalidResult;
	void removeElemento(int indexValue) throws InvalidResult;
	void addCuadroPrecio(CuadroPrecio value) throws InvalidResult;
	void removeCuadroPrecio(int indexValue) throws InvalidResult;
	void addPrecioUO(PrecioUO value) throws InvalidResult;
	void removePrecioUO(int indexValue) throws InvalidResult;
	void addListaCuadros(ListaCuadros value) throws InvalidResult;
	void removeListaCuadros(int indexValue) throws InvalidResult;
	/**
	 * Setters for the root's thirteen scalar fields, listed in the same order as the definitions
	 * registered by the root structure's constructor.
	 */
	void setIdOferta(Long Id_Oferta) throws InvalidResult;
	void setIdOferContrat(Long Id_Ofer_Contrat) throws InvalidResult;
	void setOptimistLockContrat(Long optimist_lock_contrat) throws InvalidResult;
	void setCodEstado(String cod_estado) throws InvalidResult;
	void setImporteTotal(Double importe_total) throws InvalidResult;
	void setNumHorasTotal(Double num_Horas_Total) throws InvalidResult;
	void setCodigoCP(String codigoCP) throws InvalidResult;
	void setDescripcionCP(String descripcionCP) throws InvalidResult;
	void setFlagCP(String flagCP) throws InvalidResult;
	void setFlagCPG(String flagCPG) throws InvalidResult;
	void setIdOfertaUltima(Long id_oferta_ultima) throws InvalidResult;
	void setCodOfertaUltima(String cod_oferta_ultima) throws InvalidResult;
	void setDesOfertaUltima(String des_oferta_ultima) throws InvalidResult;

	/**
	 * Root structure of the result. It keeps two base offsets, one into the inherited
	 * simpleDefinitions array and one into complexDefinitions. Every accessor reaches its field by
	 * adding a fixed position to the matching base.
	 */
	class __CenManRPWebObtainElements__ extends ExchangeStructure {
		/**
		 * Base index returned when the thirteen scalar definitions were appended; the setters add
		 * 0 to 12 to it.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index returned when the four child prototypes were appended; the add and remove
		 * methods add 0 to 3 to it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Registers the field layout. The superclass receives the mandatory flag before the
		 * repeatable flag, which is the reverse of this constructor's own parameter order. Callers
		 * of this constructor pass repeatable second and mandatory third.
		 */
		protected __CenManRPWebObtainElements__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Array order fixes each setter's offset: id_oferta is position 0 and
			// des_oferta_ultima is position 12, so inserting or reordering an entry shifts every
			// setter after it. The first six entries pass an extra true argument that the last
			// seven omit. id_ofer_contrat is the only entry with a non-empty description.
			ExchangeVariable[] simpleDefinitions_ = {
				new ExchangeVariable_Long("id_oferta"
				,""
            ,true
				),
				new ExchangeVariable_Long("id_ofer_contrat"
				,"Código del contratista para esta oferta"
            ,true
				),
				new ExchangeVariable_Long("optimist_lock_contrat"
				,""
            ,true
				),
				new ExchangeVariable_String("cod_estado"
				,""
            ,true
				),
				new ExchangeVariable_Double("importe_total"
				,""
            ,true
				),
				new ExchangeVariable_Double("num_horas_total"
				,""
            ,true
				),
				new ExchangeVariable_String("codigoCP"
				,""
				),
				new ExchangeVariable_String("descripcionCP"
				,""
				),
				new ExchangeVariable_String("flagCP"
				,""
				),
				new ExchangeVariable_String("flagCPG"
				,""
				),
				new ExchangeVariable_Long("id_oferta_ultima"
				,""
				),
				new ExchangeVariable_String("cod_oferta_ultima"
				,""
				),
				new ExchangeVariable_String("des_oferta_ultima"
				,""
				)
			};
			// Stores the index at which this block of definitions begins, so the setters index
			// relative to wherever the block starts instead of assuming 0.
			nInitialSimpleDefinition =
				appendSimpleDefinitions(simpleDefinitions_);
			// Prototype instances of the four child kinds. Their positions, 0 to 3, are the
			// offsets used by the Elemento, CuadroPrecio, PrecioUO and ListaCuadros add and remove
			// methods.
			ExchangeStructure[] complexDefinitions_ = {
				new Elemento(),
				new CuadroPrecio(),
				new PrecioUO(),
				new ListaCuadros()
			};
			nInitialComplexDefinition =
				appendComplexDefinitions(complexDefinitions_);
		}

		/**
		 * Public entry point. It names the root CenMan_RP_Web_obtainElements, marks it neither
		 * repeatable nor mandatory, and then installs a StructureArrangerNudeImpl over this
		 * instance. Code that calls the protected constructor directly does not get that arranger
		 * step.
		 */
		public __CenManRPWebObtainElements__() {
			this("CenMan_RP_Web_obtainElements", /* bRepeatable= */ false, /* bMandatory= */ false);
			writeArranger (new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads the child slot at base plus 0, which corresponds to the Elemento prototype, adds
		 * the record to it, then calls updateComplexStructure on the matching complex definition.
		 * For example, with a complex base of 0, the slot read and the definition updated are both
		 * index 0.
		 */
		public void addElemento(Elemento value) throws InvalidResult {
			ExchangeStructure current_ = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			current_.addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Uses the same slot as addElemento; the index refers to the Elemento records held in that
		 * slot, and the definition is updated after the removal.
		 */
		public void removeElemento(int indexValue) throws InvalidResult {
			ExchangeStructure current_ = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			current_.removeInstance(indexValue);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Offset 1 matches CuadroPrecio's position in the prototype array. This add and remove
		 * pair follows the same read, change, update sequence as the Elemento pair.
		 */
		public void addCuadroPrecio(CuadroPrecio value) throws InvalidResult {
			ExchangeStructure current_ = readFinalStructureForWrite(nInitialComplexDefinition + 1);
			current_.addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}

		public void removeCuadroPrecio(int indexValue) throws InvalidResult {
			ExchangeStructure current_ = readFinalStructureForWrite(nInitialComplexDefinition + 1);
			current_.removeInstance(indexValue);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}

		/**
		 * Offset 2 is the PrecioUO prototype. With a complex base of 4, for instance, the
		 * structure read and the definition updated both sit at index 6.
		 */
		public void addPrecioUO(PrecioUO value) throws InvalidResult {
			ExchangeStructure current_ = readFinalStructureForWrite(nInitialComplexDefinition + 2);
			current_.addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
		}

		public void removePrecioUO(int indexValue) throws InvalidResult {
			ExchangeStructure current_ = readFinalStructureForWrite(nInitialComplexDefinition + 2);
			current_.removeInstance(indexValue);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
		}

		/**
		 * Offset 3 is the last prototype, ListaCuadros; it is the highest complex offset this
		 * class uses.
		 */
		public void addListaCuadros(ListaCuadros value) throws InvalidResult {
			ExchangeStructure current_ = readFinalStructureForWrite(nInitialComplexDefinition + 3);
			current_.addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);
		}

		public void removeListaCuadros(int indexValue) throws InvalidResult {
			ExchangeStructure current_ = readFinalStructureForWrite(nInitialComplexDefinition + 3);
			current_.removeInstance(indexValue);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);
		}

    	/**
    	 * Each setter writes the boxed value into simpleDefinitions at base plus its position,
    	 * then calls updateSimpleStructure on that same definition. A null argument reaches
    	 * writeFieldValueObj unchanged, since nothing here checks it. Position 0 is id_oferta.
    	 */
    	public void setIdOferta(Long Id_Oferta) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], Id_Oferta);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setIdOferContrat(Long Id_Ofer_Contrat) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], Id_Ofer_Contrat);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		public void setOptimistLockContrat(Long optimist_lock_contrat) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimist_lock_contrat);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		public void setCodEstado(String cod_estado) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], cod_estado);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		/**
		 * Positions 4 and 5 hold the two Double totals, importe_total and num_horas_total,
		 * matching the Double parameters of these setters.
		 */
		public void setImporteTotal(Double importe_total) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], importe_total);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		public void setNumHorasTotal(Double num_Horas_Total) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], num_Horas_Total);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}

		/**
		 * Positions 6 to 9 are the String fields codigoCP, descripcionCP, flagCP and flagCPG,
		 * which the constructor registers without the extra true argument.
		 */
		public void setCodigoCP(String codigoCP) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], codigoCP);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}

		public void setDescripcionCP(String descripcionCP) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], descripcionCP);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}

		public void setFlagCP(String flagCP) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], flagCP);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
		public void setFlagCPG(String flagCPG) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], flagCPG);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
		}

		/**
		 * Positions 10 to 12 close the root layout. setDesOfertaUltima, at base plus 12, writes
		 * the last slot of this block.
		 */
		public void setIdOfertaUltima(Long id_oferta_ultima) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], id_oferta_ultima);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
		}

		public void setCodOfertaUltima(String cod_oferta_ultima) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], cod_oferta_ultima);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
		}
		public void setDesOfertaUltima(String des_oferta_ultima) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], des_oferta_ultima);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
		}
	}

	/**
	 * Child record of the root. It holds twenty-six scalar fields in groups and one nested child
	 * kind, NHorasAD, and uses the same base-plus-position scheme as the root.
	 */
	class Elemento extends ExchangeStructure {
		/**
		 * Base for the twenty-six scalar definitions; the setters use positions 0 to 25.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base for the single NHorasAD prototype, which is reached at offset 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Appends the scalar layout first and the NHorasAD prototype second, keeping each returned
		 * base. As in the root, the superclass gets the mandatory flag before the repeatable flag.
		 */
		protected Elemento(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Positions are grouped as follows: 0 to 7 are the general fields from id_ofer_elem to
			// tipo, 8 to 13 the TA group, 14 to 19 the AD group and 20 to 25 the UO group. Setter
			// offsets depend on this exact order.
			ExchangeVariable[] simpleDefinitions_ = {
				new ExchangeVariable_Long("id_ofer_elem"
				,""
				),
				new ExchangeVariable_Long("optimist_lock"
				,""
				),
				new ExchangeVariable_Long("id_ot"
				,""
				),
				new ExchangeVariable_String("codigo"
				,""
				),
				new ExchangeVariable_String("gama"
				,""
				),
				new ExchangeVariable_String("descripcion"
				,""
				),
				new ExchangeVariable_String("equipo"
				,""
				),
				new ExchangeVariable_String("tipo"
				,""
				),
				new ExchangeVariable_Long("idOferTA"
				,""
				),
				new ExchangeVariable_Long("optimistLockTA"
				,""
				),
				new ExchangeVariable_Long("nPersonasTA"
				,""
				),
				new ExchangeVariable_Double("horasTA"
				,""
				),
				new ExchangeVariable_Long("unidadesTA"
				,""
				),
				new ExchangeVariable_Double("manoObraTA"
				,""
				),
				new ExchangeVariable_Long("idOferAD"
				,""
				),
				new ExchangeVariable_Long("optimistLockAD"
				,""
				),
				new ExchangeVariable_Double("materialAD"
				,""
				),
				new ExchangeVariable_Double("otrosAD"
				,""
				),
				new ExchangeVariable_Long("nPersonasAD"
				,""
				),
				new ExchangeVariable_Double("impManoObraAD"
				,""
				),
				new ExchangeVariable_Long("idOferUO"
				,""
				),
				new ExchangeVariable_Long("optimistLockUO"
				,""
				),
				new ExchangeVariable_Long("nPersonasUO"
				,""
				),
				new ExchangeVariable_Double("horasUO"
				,""
				),
				new ExchangeVariable_Double("numUO"
				,""
				),
				new ExchangeVariable_Double("impUnidadUO"
				,""
				)
			};
			nInitialSimpleDefinition =
				appendSimpleDefinitions(simpleDefinitions_);
			// NHorasAD is the only child kind here, so its offset is always 0.
			ExchangeStructure[] complexDefinitions_ = {
				new NHorasAD()
			};
			nInitialComplexDefinition =
				appendComplexDefinitions(complexDefinitions_);
		}

		/**
		 * Names the record elemento, not repeatable but mandatory, and installs the nude arranger
		 * once registration is done.
		 */
		public Elemento() {
			this("elemento", /* bRepeatable= */ false, /* bMandatory= */ true);
			writeArranger (new StructureArrangerNudeImpl(this));
		}

		/**
		 * Adds an NHorasAD record into the slot at base plus 0 and refreshes that complex
		 * definition, mirroring the root's add methods one level deeper.
		 */
		public void addNHorasAD(NHorasAD value) throws InvalidResult {
			ExchangeStructure current_ = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			current_.addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeNHorasAD(int indexValue) throws InvalidResult {
			ExchangeStructure current_ = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			current_.removeInstance(indexValue);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

    	/**
    	 * The setters follow the root pattern: write at base plus position, then update that
    	 * definition. id_ofer_elem is position 0.
    	 */
    	public void setIdOferElem(Long id_ofer_elem) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_ofer_elem);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
    	public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
    	public void setIdOt(Long id_ot) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], id_ot);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

		public void setCodigo(String codigo) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], codigo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		public void setGama(String gama) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], gama);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		public void setDescripcion(String descripcion) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], descripcion);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
		public void setEquipo(String equipo) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], equipo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		public void setTipo(String tipo) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], tipo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
    	/**
    	 * TA group, positions 8 to 13. For example, setHorasTA writes position 11, which is the
    	 * Double horasTA definition.
    	 */
    	public void setIdOferTA(Long idOferTA) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], idOferTA);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
    	public void setOptimistLockTA(Long optimistLockTA) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], optimistLockTA);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
		}
		public void setNPersonasTA(Long nPersonasTA) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], nPersonasTA);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
		}
		public void setHorasTA(Double horasTA) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], horasTA);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
		}
		public void setUnidadesTA(Long unidadesTA) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], unidadesTA);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
		}
		public void setManoObraTA(Double manoObraTA) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], manoObraTA);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
		}
    	/**
    	 * AD group, positions 14 to 19. Here nPersonasAD is a Long, unlike the Double
    	 * numPersonasAD in NHorasAD.
    	 */
    	public void setIdOferAD(Long idOferAD) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], idOferAD);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
		}
    	public void setOptimistLockAD(Long optimistLockAD) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], optimistLockAD);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
		}
		public void setMaterialAD(Double materialAD) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], materialAD);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
		}
		public void setOtrosAD(Double otrosAD) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], otrosAD);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
		}
		public void setNPersonasAD(Long nPersonasAD) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], nPersonasAD);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
		}
		public void setImpManoObraAD(Double impManoObraAD) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], impManoObraAD);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
		}
    	/**
    	 * UO group, positions 20 to 25. setImpUnidadUO, at position 25, writes the final slot of
    	 * this layout.
    	 */
    	public void setIdOferUO(Long idOferUO) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], idOferUO);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
		}
    	public void setOptimistLockUO(Long optimistLockUO) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], optimistLockUO);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
		}
		public void setNPersonasUO(Long nPersonasUO) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], nPersonasUO);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
		}
		public void setHorasUO(Double horasUO) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], horasUO);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
		}
		public void setNumUO(Double numUO) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], numUO);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
		}
		public void setImpUnidadUO(Double impUnidadUO) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], impUnidadUO);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
		}

		/**
		 * Nested child of Elemento with six scalar fields and no children of its own, so it keeps
		 * only a simple-definition base.
		 */
		public static class NHorasAD extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected NHorasAD(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Positions 0 to 5, in this order, fix the setter offsets below.
				ExchangeVariable[] simpleDefinitions_ = {
					new ExchangeVariable_Long("idOferCuadroAD"
					,""
					),
					new ExchangeVariable_String("codCategoriaAD"
					,""
					),
					new ExchangeVariable_String("tipoHoraAD"
					,""
					),
					new ExchangeVariable_Double("numPersonasAD"
					,""
					),
					new ExchangeVariable_Double("numHorasAD"
					,""
					),
					new ExchangeVariable_Double("impHoraAD"
					,""
					)
				};
				nInitialSimpleDefinition =
					appendSimpleDefinitions(simpleDefinitions_);
			}

			/**
			 * Named nHorasAD, mandatory and not repeatable, with the nude arranger installed after
			 * registration.
			 */
			public NHorasAD() {
				this("nHorasAD", /* bRepeatable= */ false, /* bMandatory= */ true);
				writeArranger (new StructureArrangerNudeImpl(this));
			}

	    	/**
	    	 * Same write-then-update pattern as the other setters; idOferCuadroAD is position 0
	    	 * and impHoraAD is position 5.
	    	 */
	    	public void setIdOferCuadroAD(Long idOferCuadroAD) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idOferCuadroAD);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setCodCategoriaAD(String codCategoriaAD) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], codCategoriaAD);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setTipoHoraAD(String tipoHoraAD) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], tipoHoraAD);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			public void setNumPersonasAD(Double numPersonasAD) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], numPersonasAD);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			public void setNumHorasAD(Double numHorasAD) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], numHorasAD);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			public void setImpHoraAD(Double impHoraAD) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], impHoraAD);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
		}
	}
	/**
	 * Root child holding six scalar fields and no nested structures. It is attached through the
	 * root's offset 1 slot.
	 */
	class CuadroPrecio extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected CuadroPrecio(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This order fixes setter offsets 0 to 5, from idCuadroCont to impHora.
			ExchangeVariable[] simpleDefinitions_ = {
				new ExchangeVariable_Long("idCuadroCont"
				,""
				),
				new ExchangeVariable_Long("optimistLock"
				,""
				),
				new ExchangeVariable_String("categoria"
				,""
				),
				new ExchangeVariable_String("tipoHora"
				,""
				),
				new ExchangeVariable_Long("idOferCuadro"
				,""
				),
				new ExchangeVariable_Double("impHora"
				,""
				)
			};
			nInitialSimpleDefinition =
				appendSimpleDefinitions(simpleDefinitions_);
		}

		/**
		 * Named cuadroPrecio, mandatory and not repeatable, with the nude arranger installed
		 * afterwards.
		 */
		public CuadroPrecio() {
			this("cuadroPrecio", /* bRepeatable= */ false, /* bMandatory= */ true);
			writeArranger (new StructureArrangerNudeImpl(this));
		}

    	/**
    	 * Each setter writes, then updates, the definition at base plus its position.
    	 */
    	public void setIdCuadroCont(Long idCuadroCont) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idCuadroCont);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
    	public void setOptimistLock(Long optimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setCategoria(String categoria) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], categoria);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		public void setTipoHora(String tipoHora) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], tipoHora);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
    	public void setIdOferCuadro(Long idOferCuadro) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], idOferCuadro);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		public void setImpHora(Double impHora) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], impHora);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
	}
	/**
	 * Root child with six scalar fields, attached through the root's offset 2 slot.
	 */
	class PrecioUO extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected PrecioUO(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// idOferUuoo is position 0 and impUnidad is position 5; the setters rely on this
			// order.
			ExchangeVariable[] simpleDefinitions_ = {
				new ExchangeVariable_Long("idOferUuoo"
				,""
				),
				new ExchangeVariable_String("descripcion"
				,""
				),
				new ExchangeVariable_Long("idOferContrat"
				,""
				),
				new ExchangeVariable_Long("idUuooContr"
				,""
				),
				new ExchangeVariable_Long("optimistLock"
				,""
				),
				new ExchangeVariable_Double("impUnidad"
				,""
				)
			};
			nInitialSimpleDefinition =
				appendSimpleDefinitions(simpleDefinitions_);
		}

		/**
		 * Named precioUO, mandatory and not repeatable, with the nude arranger installed
		 * afterwards.
		 */
		public PrecioUO() {
			this("precioUO", /* bRepeatable= */ false, /* bMandatory= */ true);
			writeArranger (new StructureArrangerNudeImpl(this));
		}

    	public void setIdOferUuoo(Long idOferUuoo) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idOferUuoo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setDescripcion(String descripcion) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], descripcion);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
    	public void setIdOferContrat(Long idOferContrat) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], idOferContrat);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
    	public void setIdUuooContr(Long idUuooContr) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], idUuooContr);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
    	public void setOptimistLock(Long optimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		public void setImpUnidad(Double impUnidad) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], impUnidad);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
	}
	/**
	 * Root child with five scalar fields, attached through the root's offset 3 slot. Its field
	 * names use underscores while its setters use camel case.
	 */
	class ListaCuadros extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected ListaCuadros(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Positions 0 to 4, from cod_categoria to des_tipo_hora, match the setter offsets
			// below. setDesTipoHora, at base plus 4, writes the last slot.
			ExchangeVariable[] simpleDefinitions_ = {
				new ExchangeVariable_String("cod_categoria"
				,""
				),
				new ExchangeVariable_String("tipo_hora"
				,""
				),
				new ExchangeVariable_Double("imp_hora"
				,""
				),
				new ExchangeVariable_String("des_categoria"
				,""
				),
				new ExchangeVariable_String("des_tipo_hora"
				,""
				)
			};
			nInitialSimpleDefinition =
				appendSimpleDefinitions(simpleDefinitions_);
		}

		/**
		 * Named listaCuadros, mandatory and not repeatable, with the nude arranger installed
		 * afterwards.
		 */
		public ListaCuadros() {
			this("listaCuadros", /* bRepeatable= */ false, /* bMandatory= */ true);
			writeArranger (new StructureArrangerNudeImpl(this));
		}

    	public void setCodCategoria(String cod_categoria) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_categoria);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
    	public void setTipoHora(String tipo_hora) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], tipo_hora);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		/**
		 * imp_hora, at position 2, is the only Double field in this record.
		 */
		public void setImpHora(Double imp_hora) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], imp_hora);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
    	public void setDesCategoria(String des_categoria) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], des_categoria);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		public void setDesTipoHora(String des_tipo_hora) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], des_tipo_hora);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
	}
}
