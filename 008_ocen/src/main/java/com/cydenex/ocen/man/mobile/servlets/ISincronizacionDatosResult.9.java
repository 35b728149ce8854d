package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Classes nested in an interface are implicitly static, so each list and each item can be built on
 * its own, without an enclosing instance.
 */
public interface ISincronizacionDatosResult extends Result, IValidable
{
	/**
	 * This list is built non-repeatable and non-mandatory. Its single item definition, MedidaEnum,
	 * is created repeatable.
	 */
	public class ListaMedidasEnum extends ExchangeStructure3
	{
		public ListaMedidasEnum()
		{
			// The delegating call runs the protected constructor first, so the item definition is
			// appended before the arranger is written. A subclass that calls the protected
			// constructor directly gets no arranger from this class.
			this("ListaMedidasEnum", false, false);
			final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
			writeArranger(myArranger);
		}
		protected ListaMedidasEnum(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] myComplexDef = { new MedidaEnum() };
			// appendComplexDefinitions returns the index where this class's definition lands. It
			// is kept as a base so that add and remove reach that same slot, whatever the
			// superclass appended before it.
			nInitialComplexDefinition = appendComplexDefinitions(myComplexDef);
		}
		private int nInitialComplexDefinition;
		public void addMedidaEnum(MedidaEnum myMedidaEnum) throws InvalidResult
		{
			// The item goes into the slot's final structure first, and the slot is then refreshed.
			// Both calls must use the same offset; +0 is the only item type this list defines.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMedidaEnum);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeMedidaEnum(int nInstanceIndex) throws InvalidResult
		{
			// nInstanceIndex counts items held in slot +0, not definitions.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstanceIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * This item has two Long and two String fields. It is created repeatable and not
		 * mandatory.
		 */
		public static class MedidaEnum extends ExchangeStructure3
		{
			public MedidaEnum()
			{
				// This string is the structure's own name, passed as strName. Renaming the Java
				// class leaves it unchanged.
				this("MedidaEnum", true, false);
				final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
				writeArranger(myArranger);
			}
			protected MedidaEnum(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// The order of this array fixes the setter offsets: cod_tipo_enum is +0, id_enum
				// +1, cod_enum +2 and des_enum +3. Inserting or reordering an entry means
				// renumbering every setter below.
				ExchangeVariable[] mySimpleDef =
				{
					new ExchangeVariable_Long("cod_tipo_enum", "", true),
					new ExchangeVariable_Long("id_enum", "", true),
					new ExchangeVariable_String("cod_enum", "", true),
					new ExchangeVariable_String("des_enum", "", true),
				};
				// This is the base index for the setters. With a base of 2, setDesEnum writes
				// simpleDefinitions[5].
				nInitialSimpleDefinition = appendSimpleDefinitions(mySimpleDef);
			}
			private int nInitialSimpleDefinition;
			public void setCodTipoEnum(Long myCodTipoEnum) throws InvalidResult
			{
				// Every setter writes the value and then calls updateSimpleStructure on the same
				// definition. The two indices must stay equal, or the value lands in one field
				// while another is refreshed.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodTipoEnum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setIdEnum(Long myIdEnum) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdEnum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setCodEnum(String myCodEnum) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodEnum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			public void setDesEnum(String myDesEnum) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myDesEnum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
		}
	}

	/**
	 * Same layout as ListaMedidasEnum, with Prioridad as its only item definition.
	 */
	public class ListaPrioridades extends ExchangeStructure3
	{
		public ListaPrioridades()
		{
			this("ListaPrioridades", false, false);
			final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
			writeArranger(myArranger);
		}
		protected ListaPrioridades(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] myComplexDef = { new Prioridad() };
			nInitialComplexDefinition = appendComplexDefinitions(myComplexDef);
		}
		private int nInitialComplexDefinition;
		public void addPrioridad(Prioridad myPrioridad) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myPrioridad);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removePrioridad(int nInstanceIndex) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstanceIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class Prioridad extends ExchangeStructure3
		{
			public Prioridad()
			{
				this("Prioridad", true, false);
				final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
				writeArranger(myArranger);
			}
			protected Prioridad(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Offsets are cod_prioridad +0, des_prioridad +1 and cod_idioma +2. Only
				// cod_prioridad is built with the third argument true.
				ExchangeVariable[] mySimpleDef =
				{
					new ExchangeVariable_String("cod_prioridad", "", true),
					new ExchangeVariable_String("des_prioridad", ""),
					new ExchangeVariable_String("cod_idioma", ""),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(mySimpleDef);
			}
			private int nInitialSimpleDefinition;
			public void setCodPrioridad(String myCodPrioridad) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodPrioridad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setDesPrioridad(String myDesPrioridad) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDesPrioridad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Same layout as ListaMedidasEnum, with TipoTrabajo as its only item definition.
	 */
	public class ListaTipoTrabajo extends ExchangeStructure3
	{
		public ListaTipoTrabajo()
		{
			this("ListaTipoTrabajo", false, false);
			final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
			writeArranger(myArranger);
		}
		protected ListaTipoTrabajo(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] myComplexDef = { new TipoTrabajo() };
			nInitialComplexDefinition = appendComplexDefinitions(myComplexDef);
		}
		private int nInitialComplexDefinition;
		public void addTipoTrabajo(TipoTrabajo myTipoTrabajo) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myTipoTrabajo);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeTipoTrabajo(int nInstanceIndex) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstanceIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class TipoTrabajo extends ExchangeStructure3
		{
			public TipoTrabajo()
			{
				this("TipoTrabajo", true, false);
				final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
				writeArranger(myArranger);
			}
			protected TipoTrabajo(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Offsets are id_tipo_trabajo +0, which is the one Long field, then
				// cod_tipo_trabajo +1 and des_tipo_trabajo +2.
				ExchangeVariable[] mySimpleDef =
				{
					new ExchangeVariable_Long("id_tipo_trabajo", "", true),
					new ExchangeVariable_String("cod_tipo_trabajo", "", true),
					new ExchangeVariable_String("des_tipo_trabajo", ""),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(mySimpleDef);
			}
			private int nInitialSimpleDefinition;
			public void setIdTipoTrabajo(Long myIdTipoTrabajo) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdTipoTrabajo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setCodTipoTrabajo(String myCodTipoTrabajo) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTipoTrabajo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setDesTipoTrabajo(String myDesTipoTrabajo) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDesTipoTrabajo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Same layout as ListaMedidasEnum, with CondOperacion as its only item definition.
	 */
	public class ListaCondOperacion extends ExchangeStructure3
	{
		public ListaCondOperacion()
		{
			this("ListaCondOperacion", false, false);
			final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
			writeArranger(myArranger);
		}
		protected ListaCondOperacion(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] myComplexDef = { new CondOperacion() };
			nInitialComplexDefinition = appendComplexDefinitions(myComplexDef);
		}
		private int nInitialComplexDefinition;
		public void addCondOperacion(CondOperacion myCondOperacion) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myCondOperacion);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeCondOperacion(int nInstanceIndex) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstanceIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class CondOperacion extends ExchangeStructure3
		{
			public CondOperacion()
			{
				this("CondOperacion", true, false);
				final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
				writeArranger(myArranger);
			}
			protected CondOperacion(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Offsets are cod_cond_operacion +0, des_cond_operacion +1 and cod_idioma +2. This
				// is the same three-String shape as Prioridad, but under different field names.
				ExchangeVariable[] mySimpleDef =
				{
					new ExchangeVariable_String("cod_cond_operacion", "", true),
					new ExchangeVariable_String("des_cond_operacion", ""),
					new ExchangeVariable_String("cod_idioma", ""),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(mySimpleDef);
			}
			private int nInitialSimpleDefinition;
			public void setCodCondOperacion(String myCodCondOperacion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodCondOperacion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setDesCondOperacion(String myDesCondOperacion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDesCondOperacion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Same layout as ListaMedidasEnum, with ServEjecutor as its only item definition.
	 */
	public class ListaServEjecutor extends ExchangeStructure3
	{
		public ListaServEjecutor()
		{
			this("ListaServEjecutor", false, false);
			final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
			writeArranger(myArranger);
		}
		protected ListaServEjecutor(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] myComplexDef = { new ServEjecutor() };
			nInitialComplexDefinition = appendComplexDefinitions(myComplexDef);
		}
		private int nInitialComplexDefinition;
		public void addServEjecutor(ServEjecutor myServEjecutor) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myServEjecutor);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeServEjecutor(int nInstanceIndex) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstanceIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class ServEjecutor extends ExchangeStructure3
		{
			public ServEjecutor()
			{
				this("ServEjecutor", true, false);
				final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
				writeArranger(myArranger);
			}
			protected ServEjecutor(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Offsets are cod_serv_ejecutor +0, des_serv_ejecutor +1 and cod_idioma +2.
				ExchangeVariable[] mySimpleDef =
				{
					new ExchangeVariable_String("cod_serv_ejecutor", "", true),
					new ExchangeVariable_String("des_serv_ejecutor", ""),
					new ExchangeVariable_String("cod_idioma", ""),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(mySimpleDef);
			}
			private int nInitialSimpleDefinition;
			public void setCodServEjecutor(String myCodServEjecutor) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodServEjecutor);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setDesServEjecutor(String myDesServEjecutor) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDesServEjecutor);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Same layout as ListaMedidasEnum, with Area as its only item definition.
	 */
	public class ListaAreas extends ExchangeStructure3
	{
		public ListaAreas()
		{
			this("ListaAreas", false, false);
			final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
			writeArranger(myArranger);
		}
		protected ListaAreas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] myComplexDef = { new Area() };
			nInitialComplexDefinition = appendComplexDefinitions(myComplexDef);
		}
		private int nInitialComplexDefinition;
		public void addArea(Area myArea) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myArea);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeArea(int nInstanceIndex) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstanceIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class Area extends ExchangeStructure3
		{
			public Area()
			{
				this("Area", true, false);
				final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
				writeArranger(myArranger);
			}
			protected Area(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Offsets are cod_area +0, des_area +1 and cod_idioma +2.
				ExchangeVariable[] mySimpleDef =
				{
					new ExchangeVariable_String("cod_area", "", true),
					new ExchangeVariable_String("des_area", ""),
					new ExchangeVariable_String("cod_idioma", ""),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(mySimpleDef);
			}
			private int nInitialSimpleDefinition;
			public void setCodArea(String myCodArea) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodArea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setDesArea(String myDesArea) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDesArea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Same layout as ListaMedidasEnum, with Motivo as its only item definition.
	 */
	public class ListaMotivos extends ExchangeStructure3
	{
		public ListaMotivos()
		{
			this("ListaMotivos", false, false);
			final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
			writeArranger(myArranger);
		}
		protected ListaMotivos(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] myComplexDef = { new Motivo() };
			nInitialComplexDefinition = appendComplexDefinitions(myComplexDef);
		}
		private int nInitialComplexDefinition;
		public void addMotivo(Motivo myMotivo) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMotivo);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeMotivo(int nInstanceIndex) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstanceIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class Motivo extends ExchangeStructure3
		{
			public Motivo()
			{
				this("Motivo", true, false);
				final StructureArrangerNudeImpl2 myArranger = new StructureArrangerNudeImpl2(this);
				writeArranger(myArranger);
			}
			protected Motivo(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Unlike the other items, the field names here are the bare "codigo" and
				// "descripcion", which is why the setters are setCodigo and setDescripcion.
				// Offsets run +0, +1, then cod_idioma at +2.
				ExchangeVariable[] mySimpleDef =
				{
					new ExchangeVariable_String("codigo", "", true),
					new ExchangeVariable_String("descripcion", ""),
					new ExchangeVariable_String("cod_idioma", ""),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(mySimpleDef);
			}
			private int nInitialSimpleDefinition;
			public void setCodigo(String myCodigo) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setDescripcion(String myDescripcion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}

}
