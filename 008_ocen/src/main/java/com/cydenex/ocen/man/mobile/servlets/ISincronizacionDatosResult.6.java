package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;

import java.util.Date;

/**
 * Classes declared inside an interface are implicitly static, so these lists can be created
 * without an enclosing instance.
 */
public interface ISincronizacionDatosResult extends isf.servlets.Result, isf.servlets.IValidable 
{

	/**
	 * List of RondaDocExt items for the result. Items go in and out only through addRondaDocExt
	 * and removeRondaDocExt.
	 */
	public class ListaRondaDocExt extends ExchangeStructure3
	{
		/**
		 * Position of the item prototype among the inherited complexDefinitions. The list
		 * registers exactly one, so every access uses + 0.
		 */
		private int nInitialComplexDefinition;


		protected ListaRondaDocExt(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaRondaDocExt.RondaDocExt myRondaDocExt = new com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaRondaDocExt.RondaDocExt();
			// A single RondaDocExt instance is registered as the list's only complex definition,
			// which is why add and remove use offset + 0.
			ExchangeStructure complexDefinitions[] = { myRondaDocExt };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaRondaDocExt()
		{
			// The list is neither repeatable nor mandatory. Its items are built as repeatable in
			// RondaDocExt(), which lets the list hold several of them.
			this("ListaRondaDocExt", false, false);
			// The arranger is installed only after this(...) has appended the definitions.
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}


		public void addRondaDocExt(com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaRondaDocExt.RondaDocExt myRondaDocExt) throws isf.servlets.InvalidResult
		{
			// The instance is added to the writable final structure first, so
			// updateComplexStructure on the same definition sees the list including the new item.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myRondaDocExt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public void removeRondaDocExt(int n) throws isf.servlets.InvalidResult
		{
			// n is the position of the instance to drop. An out-of-range n is handled by
			// removeInstance, not here.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		/**
		 * One repeatable item of ListaRondaDocExt holding six fields, each written by its own
		 * setter.
		 */
		public static class RondaDocExt extends ExchangeStructure3
		{
			/**
			 * Start of this structure's fields in the inherited simpleDefinitions. It is set once,
			 * in the constructor.
			 */
			private int nInitialSimpleDefinition;


			protected RondaDocExt(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Each entry's position is its setter's offset: id_entidades_docum is +0,
				// id_documento_ext +1, id_ronda +2, cod_documento +3, des_documento +4 and
				// nombre_fichero +5. Change the array and the setters together.
				ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("id_entidades_docum", "", true), new ExchangeVariable_Long("id_documento_ext", "", true), new ExchangeVariable_Long("id_ronda", "", true), new ExchangeVariable_String("cod_documento", "", true), new ExchangeVariable_String("des_documento", "", true), new ExchangeVariable_String("nombre_fichero", "", true) };
				// appendSimpleDefinitions returns where this block starts among the inherited
				// definitions, and each setter adds its fixed offset to that start. This local
				// array shadows the inherited simpleDefinitions field, and that field is the one
				// the setters read.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			public RondaDocExt()
			{
				this("RondaDocExt", true, false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}


			public void setIdEntidadesDocum(Long myIdEntidadesDocum) throws isf.servlets.InvalidResult
			{
				// Each setter writes the value and then calls updateSimpleStructure with the same
				// definition. Both calls must use the same offset.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdEntidadesDocum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}


			public void setIdDocumentoExt(Long myIdDocumentoExt) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdDocumentoExt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}


			public void setIdRonda(Long myIdRonda) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myIdRonda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}


			public void setCodDocumento(String myCodDocumento) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myCodDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}


			public void setDesDocumento(String myDesDocumento) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myDesDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}


			public void setNombreFichero(String myNombreFichero) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myNombreFichero);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

		}
	}

	public class ListaOtDocIntTareas extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;


		protected ListaOtDocIntTareas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocIntTareas.OtDocIntTarea myOtDocIntTarea = new com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocIntTareas.OtDocIntTarea();
			// The only complex definition of this list, so add and remove address it at offset +
			// 0.
			ExchangeStructure complexDefinitions[] = { myOtDocIntTarea };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaOtDocIntTareas()
		{
			this("ListaOtDocIntTareas", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}


		public void addOtDocIntTarea(com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocIntTareas.OtDocIntTarea myOtDocIntTarea) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtDocIntTarea);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public void removeOtDocIntTarea(int n) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class OtDocIntTarea extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;


			protected OtDocIntTarea(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Offsets run from id_tarea at +0 to orden at +5. cod_medida and orden are built
				// without the third argument true, unlike the first four entries.
				ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("id_tarea", "", true), new ExchangeVariable_Long("id_documento_int", "", true), new ExchangeVariable_String("cod_tarea", "", true), new ExchangeVariable_String("des_tarea", "", true), new ExchangeVariable_String("cod_medida", ""), new ExchangeVariable_Long("orden", "") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			public OtDocIntTarea()
			{
				this("OtDocIntTarea", true, false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}


			public void setIdTarea(Long myIdTarea) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}


			public void setIdDocumentoInt(Long myIdDocumentoInt) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdDocumentoInt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}


			public void setCodTarea(String myCodTarea) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}


			public void setDesTarea(String myDesTarea) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myDesTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}


			public void setCodMedida(String myCodMedida) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myCodMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}


			public void setOrden(Long myOrden) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myOrden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

		}
	}

	public class ListaOtDocExt extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;


		protected ListaOtDocExt(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocExt.OtDocExt myOtDocExt = new com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocExt.OtDocExt();
			// The only complex definition of this list, so add and remove address it at offset +
			// 0.
			ExchangeStructure complexDefinitions[] = { myOtDocExt };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaOtDocExt()
		{
			this("ListaOtDocExt", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}


		public void addOtDocExt(com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocExt.OtDocExt myOtDocExt) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtDocExt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public void removeOtDocExt(int n) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		/**
		 * One repeatable item of ListaOtDocExt holding ten fields. It is the only item type here
		 * whose setters convert dates.
		 */
		public static class OtDocExt extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;


			protected OtDocExt(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Array order fixes the setter offsets. The setters address these entries as
				// nInitialSimpleDefinition + 0 through + 9, with fecha_inicio at +7 and fecha_fin
				// at +8. Inserting, removing or reordering an entry here moves every later setter
				// onto the wrong field.
				ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("id_entidades_docum", "", true), new ExchangeVariable_Long("id_documento_ext", "", true), new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_String("cod_documento", "", true), new ExchangeVariable_String("des_documento", "", true), new ExchangeVariable_String("nombre_fichero", "", true), new ExchangeVariable_String("firmas", ""), new ExchangeVariable_DateTime("fecha_inicio", ""), new ExchangeVariable_DateTime("fecha_fin", ""), new ExchangeVariable_String("path_docum", "") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			public OtDocExt()
			{
				this("OtDocExt", true, false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}


			public void setIdEntidadesDocum(Long myIdEntidadesDocum) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdEntidadesDocum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}


			public void setIdDocumentoExt(Long myIdDocumentoExt) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdDocumentoExt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}


			public void setIdOt(Long myIdOt) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}


			public void setCodDocumento(String myCodDocumento) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myCodDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}


			public void setDesDocumento(String myDesDocumento) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myDesDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}


			public void setNombreFichero(String myNombreFichero) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myNombreFichero);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}


			public void setFirmas(String myFirmas) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myFirmas);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}


			/**
			 * Takes a server-side Date. The conversion happens inside, so callers must not convert
			 * it themselves.
			 */
			public void setFechaInicio(Date myFechaInicio) throws isf.servlets.InvalidResult
			{
				// Converts the start date to the session user's client time zone before storing
				// it, so the value written differs from the Date passed in. It reads
				// __SincronizacionDatos__.SESSION, so a session with a user must be set whenever
				// this setter runs.
				myFechaInicio = com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaInicio, __SincronizacionDatos__.SESSION.getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myFechaInicio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}


			public void setFechaFin(Date myFechaFin) throws isf.servlets.InvalidResult
			{
				// Same conversion as setFechaInicio. Keep the two in step, or start and end would
				// be sent in different time zones.
				myFechaFin = com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaFin, __SincronizacionDatos__.SESSION.getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myFechaFin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}


			public void setPathDocum(String myPathDocum) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myPathDocum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

		}
	}

	public class ListaOtRecPrev extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;


		protected ListaOtRecPrev(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev myOtRecPrev = new com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev();
			// The only complex definition of this list, so add and remove address it at offset +
			// 0.
			ExchangeStructure complexDefinitions[] = { myOtRecPrev };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaOtRecPrev()
		{
			this("ListaOtRecPrev", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}


		public void addOtRecPrev(com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev myOtRecPrev) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtRecPrev);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public void removeOtRecPrev(int n) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		/**
		 * One repeatable item of ListaOtRecPrev. The four Double amounts are independent fields.
		 */
		public static class OtRecPrev extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;


			protected OtRecPrev(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Nine entries at offsets +0 to +8: id_recursos_prev is +0 and imp_total is +8.
				// Reordering them breaks the setters below.
				ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("id_recursos_prev", "", true), new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_String("tipo_con", "", true), new ExchangeVariable_String("concepto", "", true), new ExchangeVariable_String("cod_concepto", ""), new ExchangeVariable_Double("unidades", ""), new ExchangeVariable_Double("num_horas", ""), new ExchangeVariable_Double("imp_uni", ""), new ExchangeVariable_Double("imp_total", "") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			public OtRecPrev()
			{
				this("OtRecPrev", true, false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}


			public void setIdRecursosPrev(Long myIdRecursosPrev) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdRecursosPrev);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}


			public void setIdOt(Long myIdOt) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}


			public void setTipoCon(String myTipoCon) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myTipoCon);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}


			public void setConcepto(String myConcepto) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myConcepto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}


			public void setCodConcepto(String myCodConcepto) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myCodConcepto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}


			public void setUnidades(Double myUnidades) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myUnidades);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}


			public void setNumHoras(Double myNumHoras) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myNumHoras);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}


			public void setImpUni(Double myImpUni) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myImpUni);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}


			/**
			 * Stores the given total as is. Nothing here derives it from unidades and imp_uni, so
			 * the caller keeps the three consistent.
			 */
			public void setImpTotal(Double myImpTotal) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myImpTotal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

		}
	}

	public class ListaTipoConceptos extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;


		protected ListaTipoConceptos(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto myTipoConcepto = new com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
			// The only complex definition of this list, so add and remove address it at offset +
			// 0.
			ExchangeStructure complexDefinitions[] = { myTipoConcepto };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaTipoConceptos()
		{
			this("ListaTipoConceptos", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}


		public void addTipoConcepto(com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto myTipoConcepto) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myTipoConcepto);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public void removeTipoConcepto(int n) throws isf.servlets.InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		/**
		 * One repeatable item of ListaTipoConceptos with a code and a description.
		 */
		public static class TipoConcepto extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;


			protected TipoConcepto(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// cod_tipo_con is at offset +0 and des_tipo_con at +1.
				ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_String("cod_tipo_con", "", true), new ExchangeVariable_String("des_tipo_con", "", true) };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			public TipoConcepto()
			{
				this("TipoConcepto", true, false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}


			public void setCodTipoCon(String myCodTipoCon) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodTipoCon);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}


			public void setDesTipoCon(String myDesTipoCon) throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDesTipoCon);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

		}
	}
}
