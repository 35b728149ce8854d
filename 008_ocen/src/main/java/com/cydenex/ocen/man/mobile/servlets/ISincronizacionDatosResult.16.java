package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Declares no methods of its own here. It groups the five list structures that make up this
 * result, and each list wraps one repeatable item type.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {

	public static class ListaPersonal extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected ListaPersonal(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] aComplexDefinition =
			{
			new ListaPersonal.Personal()};
			// The single prototype Personal sits at position 0 of this array, and addPersonal and
			// removePersonal reach it as nInitialComplexDefinition + 0. A second child type added
			// here would take offset +1.
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
		}

		public ListaPersonal()
		{
			// The list itself is neither repeatable nor mandatory. The repetition lives in its
			// Personal children.
			this("ListaPersonal", false, false);
			// Only this public constructor installs the arranger. The protected constructor does
			// not, so a subclass built through it gets no arranger from this class.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addPersonal(ListaPersonal.Personal myPersonal)
				throws InvalidResult
		{
			// The instance is added through the structure read at this index, and the update then
			// names the definition at the same index. Both lines must use the same offset, or the
			// change is recorded against a different child.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myPersonal);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removePersonal(int nIndex)
				throws InvalidResult
		{
			// nIndex is passed on unchanged and this method makes no bounds check. The valid range
			// is whatever the underlying structure accepts.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class Personal extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected Personal(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Only the Boolean flags carry a description. The other variables get an empty
				// one.
				ExchangeVariable[] aSimpleDefinitions =
				{
				new ExchangeVariable_Long("id_personal", ""),
				new ExchangeVariable_String("cod_personal", ""),
				new ExchangeVariable_String("nom_personal", ""),
				new ExchangeVariable_String("cod_categoria", ""),
				new ExchangeVariable_String("cod_puesto_trabajo", ""),
				new ExchangeVariable_String("des_categoria", ""),
				new ExchangeVariable_String("des_puesto_trabajo", ""),
				new ExchangeVariable_Long("id_nodo", ""),
				new ExchangeVariable_Boolean("flg_supervisor",
				"Flag supervisor"),
				new ExchangeVariable_Boolean("flg_jefe_taller",
				"Flag jefe de taller"),
				new ExchangeVariable_Boolean("flg_jefe_trab_resp",
				"Flag jefe trabajo responsable"),
				new ExchangeVariable_Boolean("flg_empresa_ext",
				"Flag empresa externa"),
				new ExchangeVariable_Boolean("flg_supervisor_pci",
				"Flag supervisor pci"),
				new ExchangeVariable_String("cod_amb_pers", "")};
				// The value kept here is the base that every setter below adds its offset to, and
				// each offset is the entry's position in the array above. id_personal is +0 and
				// cod_amb_pers is +13, so if this call returns 0, setCodAmbPers touches
				// simpleDefinitions[13]. Inserting, removing or reordering an entry shifts every
				// later offset, so the setters must be renumbered with it.
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
			}

			public Personal()
			{
				// Each item is repeatable and not mandatory, unlike the list that holds it.
				this("personal", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * The parameter is a boxed Long, so a null reaches writeFieldValueObj unchanged. This
			 * method does no check of its own.
			 */
			public void setIdPersonal(Long myIdPersonal)
					throws InvalidResult
			{
				// writeFieldValueObj and updateSimpleStructure must name the same definition.
				// Every setter in this class repeats this pair with a single offset, and a
				// mismatch between the two writes one field but updates another.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
						myIdPersonal);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 0 ]);
			}

			public void setCodPersonal(String myCodPersonal)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
						myCodPersonal);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 1 ]);
			}

			public void setNomPersonal(String myNomPersonal)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
						myNomPersonal);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 2 ]);
			}

			public void setCodCategoria(String myCodCategoria)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],
						myCodCategoria);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 3 ]);
			}

			public void setCodPuestoTrabajo(String myCodPuestoTrabajo)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],
						myCodPuestoTrabajo);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 4 ]);
			}

			public void setDesCategoria(String myDesCategoria)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5],
						myDesCategoria);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 5 ]);
			}

			public void setDesPuestoTrabajo(String myDesPuestoTrabajo)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6],
						myDesPuestoTrabajo);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 6 ]);
			}

			public void setIdNodo(Long myIdNodo)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7],
						myIdNodo);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 7 ]);
			}

			public void setFlgSupervisor(Boolean myFlgSupervisor)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8],
						myFlgSupervisor);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 8 ]);
			}

			public void setFlgJefeTaller(Boolean myFlgJefeTaller)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9],
						myFlgJefeTaller);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 9 ]);
			}

			public void setFlgJefeTrabResp(Boolean myFlgJefeTrabResp)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10],
						myFlgJefeTrabResp);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 10 ]);
			}

			public void setFlgEmpresaExt(Boolean myFlgEmpresaExt)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11],
						myFlgEmpresaExt);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 11 ]);
			}

			public void setFlgSupervisorPci(Boolean myFlgSupervisorPci)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12],
						myFlgSupervisorPci);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 12 ]);
			}

			public void setCodAmbPers(String myCodAmbPers)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13],
						myCodAmbPers);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 13 ]);
			}
		}

	}

	public static class ListaEstadoInicial extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected ListaEstadoInicial(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] aComplexDefinition =
			{
			new ListaEstadoInicial.Estado()};
			// Same layout as ListaPersonal: one prototype Estado at offset 0, which addEstado and
			// removeEstado both reach through this base.
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
		}

		public ListaEstadoInicial()
		{
			this("ListaEstadoInicial", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addEstado(ListaEstadoInicial.Estado myEstado)
				throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myEstado);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeEstado(int nIndex)
				throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class Estado extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected Estado(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] aSimpleDefinitions =
				{
				new ExchangeVariable_String("cod_estado", ""),
				new ExchangeVariable_String("des_estado", ""),
				new ExchangeVariable_String("cod_idioma", "")};
				// Offsets for Estado are cod_estado +0, des_estado +1 and cod_idioma +2. With
				// three entries, +2 is the highest offset a setter may use.
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
			}

			public Estado()
			{
				this("estado", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodEstado(String myCodEstado)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
						myCodEstado);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 0 ]);
			}

			public void setDesEstado(String myDesEstado)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
						myDesEstado);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 1 ]);
			}

			public void setCodIdioma(String myCodIdioma)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
						myCodIdioma);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 2 ]);
			}
		}

	}

	public static class ListaHerramientas extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected ListaHerramientas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] aComplexDefinition =
			{
			new ListaHerramientas.Herramienta()};
			// One prototype Herramienta at offset 0. addHerramienta and removeHerramienta depend
			// on it staying first.
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
		}

		public ListaHerramientas()
		{
			this("ListaHerramientas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addHerramienta(ListaHerramientas.Herramienta myHerramienta)
				throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myHerramienta);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeHerramienta(int nIndex)
				throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class Herramienta extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected Herramienta(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] aSimpleDefinitions =
				{
				new ExchangeVariable_Long(
				"id_secuencial_elemento", ""),
				new ExchangeVariable_String("cod_tipo_elemento", ""),
				new ExchangeVariable_String("des_herramienta", "")};
				// Offsets for Herramienta are id_secuencial_elemento +0 (a Long),
				// cod_tipo_elemento +1 and des_herramienta +2. The setter types must match these
				// variable types.
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
			}

			public Herramienta()
			{
				this("herramienta", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdSecuencialElemento(Long myIdSecuencialElemento)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
						myIdSecuencialElemento);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 0 ]);
			}

			public void setCodTipoElemento(String myCodTipoElemento)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
						myCodTipoElemento);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 1 ]);
			}

			public void setDesHerramienta(String myDesHerramienta)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
						myDesHerramienta);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 2 ]);
			}
		}

	}

	public static class ListaPuntosMedOt extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected ListaPuntosMedOt(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] aComplexDefinition =
			{
			new ListaPuntosMedOt.PuntoMed()};
			// One prototype PuntoMed at offset 0. addPuntoMed and removePuntoMed depend on it
			// staying first.
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
		}

		public ListaPuntosMedOt()
		{
			this("ListaPuntosMedOt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addPuntoMed(ListaPuntosMedOt.PuntoMed myPuntoMed)
				throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myPuntoMed);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removePuntoMed(int nIndex)
				throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class PuntoMed extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected PuntoMed(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] aSimpleDefinitions =
				{
				new ExchangeVariable_Long("id_ot", ""),
				new ExchangeVariable_Long("id_punto_medida", ""),
				new ExchangeVariable_Long("punto_med", ""),
				new ExchangeVariable_String("pos", ""),
				new ExchangeVariable_String("nombre", ""),
				new ExchangeVariable_Double("val_teorico", ""),
				new ExchangeVariable_String("val_teorico_txt", ""),
				new ExchangeVariable_String("unidad", ""),
				new ExchangeVariable_Double("limite_sup", ""),
				new ExchangeVariable_Double("limite_inf", "")};
				// PuntoMed has ten entries, from +0 to +9. val_teorico (+5, a Double) and
				// val_teorico_txt (+6, a String) are separate fields, and setting one never
				// touches the other.
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
			}

			public PuntoMed()
			{
				// The element name is passed through verbatim. Item names differ in casing between
				// lists ("personal", "estado" and "herramienta" against "PuntoMed" and
				// "DatosCompAccion"), so changing one changes the name under which that element is
				// exchanged.
				this("PuntoMed", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdOt(Long myIdOt)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
						myIdOt);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 0 ]);
			}

			public void setIdPuntoMedida(Long myIdPuntoMedida)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
						myIdPuntoMedida);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 1 ]);
			}

			public void setPuntoMed(Long myPuntoMed)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
						myPuntoMed);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 2 ]);
			}

			public void setPos(String myPos)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],
						myPos);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 3 ]);
			}

			public void setNombre(String myNombre)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],
						myNombre);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 4 ]);
			}

			public void setValTeorico(Double myValTeorico)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5],
						myValTeorico);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 5 ]);
			}

			public void setValTeoricoTxt(String myValTeoricoTxt)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6],
						myValTeoricoTxt);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 6 ]);
			}

			public void setUnidad(String myUnidad)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7],
						myUnidad);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 7 ]);
			}

			public void setLimiteSup(Double myLimiteSup)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8],
						myLimiteSup);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 8 ]);
			}

			/**
			 * Nothing here compares the lower limit with the upper one at offset 8. Each limit is
			 * written on its own.
			 */
			public void setLimiteInf(Double myLimiteInf)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9],
						myLimiteInf);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 9 ]);
			}
		}

	}

	public static class ListaInfTecnico extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected ListaInfTecnico(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] aComplexDefinition =
			{
			new ListaInfTecnico.DatosCompAccion()};
			// One prototype DatosCompAccion at offset 0. addDatosCompAccion and
			// removeDatosCompAccion depend on it staying first.
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
		}

		public ListaInfTecnico()
		{
			this("ListaInfTecnico", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addDatosCompAccion(ListaInfTecnico.DatosCompAccion myDatosCompAccion)
				throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosCompAccion);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeDatosCompAccion(int nIndex)
				throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class DatosCompAccion extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected DatosCompAccion(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] aSimpleDefinitions =
				{
				new ExchangeVariable_Long("id_ot", ""),
				new ExchangeVariable_Long("id_informe_tecnico", ""),
				new ExchangeVariable_Long("num_componente", ""),
				new ExchangeVariable_String("texto_componente", ""),
				new ExchangeVariable_Long("num_accion", ""),
				new ExchangeVariable_String("texto_accion", "")};
				// DatosCompAccion has six entries, from +0 to +5. Its id_ot at +0 is its own
				// definition, separate from the id_ot in PuntoMed even though both share the name
				// and the offset.
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
			}

			public DatosCompAccion()
			{
				this("DatosCompAccion", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdOt(Long myIdOt)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
						myIdOt);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 0 ]);
			}

			public void setIdInformeTecnico(Long myIdInformeTecnico)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
						myIdInformeTecnico);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 1 ]);
			}

			public void setNumComponente(Long myNumComponente)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
						myNumComponente);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 2 ]);
			}

			public void setTextoComponente(String myTextoComponente)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],
						myTextoComponente);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 3 ]);
			}

			public void setNumAccion(Long myNumAccion)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],
						myNumAccion);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 4 ]);
			}

			public void setTextoAccion(String myTextoAccion)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5],
						myTextoAccion);
				updateSimpleStructure(simpleDefinitions[
						nInitialSimpleDefinition + 5 ]);
			}
		}

	}

}
