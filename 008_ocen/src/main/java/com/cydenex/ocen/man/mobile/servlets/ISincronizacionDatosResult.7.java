package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Result types returned by the data synchronisation service. Each nested class declares its wire
 * fields once in its constructor, and its setters then address those fields by position.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {
	
	public static class ListaConceptos extends ExchangeStructure3 {
	
		// Attributes
		private int nInitialComplexDefinition;

		protected ListaConceptos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// This local array holds the item template and shadows the inherited
			// complexDefinitions field. addConcepto and removeConcepto later read that field at
			// the index returned below.
			ExchangeStructure[] complexDefinitions = {new Concepto()};
			// The returned base index locates the Concepto definition. Offset 0 is its only entry,
			// so a second child definition would need offset 1.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaConceptos() {
			// The list itself is neither repeatable nor mandatory, so a result may omit it.
			this("ListaConceptos", false, false);
			// The arranger is installed only by the public constructor, after the delegated call
			// has registered the child definition. Subclasses that use the protected constructor
			// get no arranger from here.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * The instance is added to the child structure first, and then the same definition is
		 * refreshed. Both calls must use the same index.
		 */
		public void addConcepto(Concepto myConcepto) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myConcepto);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * n is the position of the instance within this list. The definition is refreshed after
		 * removal, as in addConcepto.
		 */
		public void removeConcepto(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
		public static class Concepto extends ExchangeStructure3 {
		
			// Attributes
			private int nInitialSimpleDefinition;

			protected Concepto(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// The setters below depend on this order. Offset 0 is "cod_concepto" and offset 9
				// is "cod_idioma", 10 entries in all. Add new fields only at the end, or update
				// every offset after the insertion point.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("cod_concepto", "", true),
					new ExchangeVariable_String("des_concepto", "", true),
					new ExchangeVariable_String("cod_categoria", ""),
					new ExchangeVariable_String("des_categoria", ""),
					new ExchangeVariable_String("cod_tipo_hora", ""),
					new ExchangeVariable_String("des_tipo_hora", ""),
					new ExchangeVariable_String("cod_tipo_con", "", true),
					new ExchangeVariable_Long("id_pedido", ""),
					new ExchangeVariable_Double("importe_uuoo", ""),
					new ExchangeVariable_String("cod_idioma", "")
				};

				// appendSimpleDefinitions returns the base index of this block in the inherited
				// simpleDefinitions field. Setters add their field's offset to it rather than
				// assuming the block starts at 0. This local array shadows that field only inside
				// the constructor.
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public Concepto() {
				// The item is repeatable, so the enclosing list can hold any number of Concepto
				// instances. It is not mandatory, so the list may also be empty.
				this("Concepto", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Every setter in this class writes and then refreshes the same slot. The offset in
			 * both lines must match the field's position in the constructor array.
			 */
			public void setCodConcepto(String myCodConcepto) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodConcepto);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setDesConcepto(String myDesConcepto) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDesConcepto);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setCodCategoria(String myCodCategoria) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodCategoria);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			public void setDesCategoria(String myDesCategoria) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myDesCategoria);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

			public void setCodTipoHora(String myCodTipoHora) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], myCodTipoHora);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}

			public void setDesTipoHora(String myDesTipoHora) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], myDesTipoHora);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}

			public void setCodTipoCon(String myCodTipoCon) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], myCodTipoCon);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
			}

			/**
			 * Offset 7 is the Long field "id_pedido". The parameter type must match the
			 * ExchangeVariable subtype declared at that position.
			 */
			public void setIdPedido(Long myIdPedido) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], myIdPedido);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
			}

			/**
			 * Offset 8 is the Double field "importe_uuoo".
			 */
			public void setImporteUuoo(Double myImporteUuoo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], myImporteUuoo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 8]);
			}

			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], myCodIdioma);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 9]);
			}
		}
	}

	public static class ListaOtPermisosTrab extends ExchangeStructure3 {
	
		// Attributes
		private int nInitialComplexDefinition;

		protected ListaOtPermisosTrab(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// There is one child definition, the PermisoTrab template, so it sits at offset 0 from
			// the returned base.
			ExchangeStructure[] complexDefinitions = {new PermisoTrab()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtPermisosTrab() {
			this("ListaOtPermisosTrab", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addPermisoTrab(PermisoTrab myPermisoTrab) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myPermisoTrab);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * n is the position of the permit within this list. The refresh uses the same index as the
		 * removal.
		 */
		public void removePermisoTrab(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
		public static class PermisoTrab extends ExchangeStructure3 {
		
			// Attributes
			private int nInitialSimpleDefinition;

			protected PermisoTrab(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// The order of this array is the contract for the setters below. Offsets run from
				// 0 ("id_permiso_trab") to 18 ("id_docum_duplicado"), 19 entries in all. Inserting
				// or moving an entry shifts every later setter onto the wrong field.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_permiso_trab", "", true),
					new ExchangeVariable_Long("id_ot", "", true),
					new ExchangeVariable_String("cod_permiso", "", true),
					new ExchangeVariable_String("estado", "", true),
					new ExchangeVariable_Long("id_sec_elementos", "", true),
					new ExchangeVariable_DateTime("fec_solic", ""),
					new ExchangeVariable_DateTime("fec_ejec", ""),
					new ExchangeVariable_String("area_solic", ""),
					new ExchangeVariable_String("ejecutor", ""),
					new ExchangeVariable_String("supervisor", ""),
					new ExchangeVariable_Long("id_estado", ""),
					new ExchangeVariable_Long("id_jefe_trabajo_ot", ""),
					new ExchangeVariable_Long("id_puesto_trab_resp", ""),
					new ExchangeVariable_Boolean("flg_reglas_oro", ""),
					new ExchangeVariable_Boolean("flg_aceptacion", ""),
					new ExchangeVariable_Boolean("flg_devolucion", ""),
					new ExchangeVariable_Boolean("flg_aceptacion_devol", ""),
					new ExchangeVariable_Long("id_docum_plantilla", ""),
					new ExchangeVariable_Long("id_docum_duplicado", "")
				};

				// This stores the base index of the 19 fields. The setter at offset k writes
				// simpleDefinitions[base + k].
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public PermisoTrab() {
				// The item is repeatable and not mandatory, so the list may hold zero or more
				// permits.
				this("PermisoTrab", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Setters follow the constructor order. For example, offset 13 is "flg_reglas_oro" and
			 * offset 17 is "id_docum_plantilla".
			 */
			public void setIdPermisoTrab(Long myIdPermisoTrab) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdPermisoTrab);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setIdOt(Long myIdOt) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdOt);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setCodPermiso(String myCodPermiso) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodPermiso);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			public void setEstado(String myEstado) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myEstado);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

			public void setIdSecElementos(Long myIdSecElementos) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], myIdSecElementos);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}

			public void setFecSolic(Date myFecSolic) throws InvalidResult {
                // The date is converted for the session user before it is written, so the field
                // holds the converted value, not the one passed in. This reads the user id from
                // __SincronizacionDatos__.SESSION on every call, so a session with a user must be
                // set when this setter runs.
                myFecSolic = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecSolic, __SincronizacionDatos__.SESSION.getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], myFecSolic);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}

			public void setFecEjec(Date myFecEjec) throws InvalidResult {
                // This uses the same per-user conversion as setFecSolic. Both date fields must be
                // converted the same way, or they will disagree in the output.
                myFecEjec = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecEjec, __SincronizacionDatos__.SESSION.getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], myFecEjec);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
			}

			public void setAreaSolic(String myAreaSolic) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], myAreaSolic);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
			}

			public void setEjecutor(String myEjecutor) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], myEjecutor);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 8]);
			}

			public void setSupervisor(String mySupervisor) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], mySupervisor);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 9]);
			}

			public void setIdEstado(Long myIdEstado) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], myIdEstado);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 10]);
			}

			public void setIdJefeTrabajoOt(Long myIdJefeTrabajoOt) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], myIdJefeTrabajoOt);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 11]);
			}

			public void setIdPuestoTrabResp(Long myIdPuestoTrabResp) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], myIdPuestoTrabResp);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 12]);
			}

			/**
			 * Offsets 13 to 16 are the four Boolean flags, in declaration order.
			 */
			public void setFlgReglasOro(Boolean myFlgReglasOro) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], myFlgReglasOro);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 13]);
			}

			public void setFlgAceptacion(Boolean myFlgAceptacion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], myFlgAceptacion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 14]);
			}

			public void setFlgDevolucion(Boolean myFlgDevolucion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 15], myFlgDevolucion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 15]);
			}

			public void setFlgAceptacionDevol(Boolean myFlgAceptacionDevol) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 16], myFlgAceptacionDevol);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 16]);
			}

			public void setIdDocumPlantilla(Long myIdDocumPlantilla) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 17], myIdDocumPlantilla);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 17]);
			}

			public void setIdDocumDuplicado(Long myIdDocumDuplicado) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 18], myIdDocumDuplicado);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 18]);
			}
		}
	}

	public static class ListaDatosInspeccionesMtl extends ExchangeStructure3 {
	
		// Attributes
		private int nInitialComplexDefinition;

		protected ListaDatosInspeccionesMtl(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// There is one child definition, the Inspeccion template, so it sits at offset 0 from
			// the returned base.
			ExchangeStructure[] complexDefinitions = {new Inspeccion()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaDatosInspeccionesMtl() {
			this("ListaDatosInspeccionesMtl", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addInspeccion(Inspeccion myInspeccion) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myInspeccion);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * n is the position of the inspection within this list. The refresh uses the same index as
		 * the removal.
		 */
		public void removeInspeccion(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
		public static class Inspeccion extends ExchangeStructure3 {
		
			// Attributes
			private int nInitialSimpleDefinition;

			protected Inspeccion(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// The setters below depend on this order. Offset 0 is "id_ot" and offset 7 is
				// "des_subtipo_equipo", 8 entries in all. Append new fields at the end so the
				// existing offsets stay valid.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot", "", true),
					new ExchangeVariable_Long("id_reglamento", "", true),
					new ExchangeVariable_Long("cod_tipo_actuacion", "", true),
					new ExchangeVariable_Long("cod_tipo_equipo", "", true),
					new ExchangeVariable_Long("id_secuencial_elementos", "", true),
					new ExchangeVariable_String("nom_funcional", "", true),
					new ExchangeVariable_String("kks", ""),
					new ExchangeVariable_String("des_subtipo_equipo", "")
				};

				// This stores the base index of the 8 fields. The setter at offset k writes
				// simpleDefinitions[base + k].
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public Inspeccion() {
				// The item is repeatable and not mandatory, so the list may hold zero or more
				// inspections.
				this("Inspeccion", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 here is "id_ot" of Inspeccion. It is independent of the "id_ot" at offset 1
			 * in PermisoTrab.
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdOt);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setIdReglamento(Long myIdReglamento) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdReglamento);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setCodTipoActuacion(Long myCodTipoActuacion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodTipoActuacion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			public void setCodTipoEquipo(Long myCodTipoEquipo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myCodTipoEquipo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

			public void setIdSecuencialElementos(Long myIdSecuencialElementos) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], myIdSecuencialElementos);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}

			public void setNomFuncional(String myNomFuncional) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], myNomFuncional);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}

			/**
			 * Offset 6 is "kks". The name is kept as declared in the field list.
			 */
			public void setKks(String myKks) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], myKks);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
			}

			public void setDesSubtipoEquipo(String myDesSubtipoEquipo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], myDesSubtipoEquipo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
			}
		}
	}

}
