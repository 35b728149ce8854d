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
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Each nested class describes one block of this request: a list holder that is not repeatable and
 * holds one repeatable item type. Getters read values by position, so every item's getter offsets
 * are tied to the order of its definition array.
 */
public interface IGuardarDatosRequest extends Request, IValidable
{
	public static class ListaTareas extends ExchangeStructure3
	{
		/**
		 * Index of the first complex definition this class appended. With a single child, getters
		 * always add 0 to it.
		 */
		private int nInitialComplexDefinition;

		protected ListaTareas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Tarea is the only child, so it sits at nInitialComplexDefinition+0. Putting another
			// child before it would shift what getTareaCount and getTarea read.
			ExchangeStructure[] complexDefinitions = {
				new Tarea()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		public ListaTareas()
		{
			// The holder is registered as neither repeatable nor mandatory, so a request may leave
			// the whole list out.
			this("ListaTareas", false, false);
			// The arranger is installed only here, after the protected constructor has appended
			// the definitions. A subclass that calls the protected constructor directly gets no
			// arranger unless it writes its own.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Throws InvalidRequest instead of returning a count when the structure can't be read.
		 */
		public int getTareaCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public Tarea getTarea(int n) throws InvalidRequest
		{
			// The cast to Tarea holds because Tarea is the only definition at this index.
			return((Tarea)((Tarea)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n)));
		}

		/**
		 * An empty list and an InvalidRequest both give false, so callers can't tell a missing
		 * list from an unreadable one.
		 */
		public boolean existsTarea()
		{
			try
			{
				return getTareaCount()>0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}


		public static class Tarea extends ExchangeStructure3
		{
			/**
			 * Field k of the definition array is read at nInitialSimpleDefinition+k.
			 */
			private int nInitialSimpleDefinition;

			protected Tarea(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Getters read in this order: 0 id_ot, 1 id_tarea, 2 avance_tarea, 3
				// fec_real_inicio, 4 fec_real_final. Inserting a field shifts every later getter.
				// Changing a variable's type without changing its getter's cast throws
				// ClassCastException.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot",""),
					new ExchangeVariable_Long("id_tarea",""),
					new ExchangeVariable_Long("avance_tarea",""),
					new ExchangeVariable_DateTime("fec_real_inicio",""),
					new ExchangeVariable_DateTime("fec_real_final","")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}

			public Tarea()
			{
				// Registered as repeatable and not mandatory under the lowercase name "tarea",
				// unlike the other item names in this file.
				this("tarea", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdOt() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			/**
			 * Any InvalidRequest is swallowed and reported as absent, the same as a null value.
			 */
			public boolean existsIdOt()
			{
				try
				{
					return getIdOt()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getIdTarea() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public boolean existsIdTarea()
			{
				try
				{
					return getIdTarea()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getAvanceTarea() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public boolean existsAvanceTarea()
			{
				try
				{
					return getAvanceTarea()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public java.util.Date getFecRealInicio() throws InvalidRequest
			{
				// The raw date goes through the time zone helper with the id of the user in
				// __GuardarDatos__.SESSION. This getter therefore depends on that session holding
				// a user. existsFecRealInicio tests the converted value, not the raw one.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false), __GuardarDatos__.SESSION.getUser().getId());
			}

			public boolean existsFecRealInicio()
			{
				try
				{
					return getFecRealInicio()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public java.util.Date getFecRealFinal() throws InvalidRequest
			{
				// Same conversion as getFecRealInicio, so both dates are converted for the same
				// session user.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false), __GuardarDatos__.SESSION.getUser().getId());
			}

			public boolean existsFecRealFinal()
			{
				try
				{
					return getFecRealFinal()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

	public static class ListaOtHerramientas extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected ListaOtHerramientas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new OtHerramientas()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtHerramientas()
		{
			this("ListaOtHerramientas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getOtHerramientasCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public OtHerramientas getOtHerramientas(int n) throws InvalidRequest
		{
			return((OtHerramientas)((OtHerramientas)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n)));
		}

		public boolean existsOtHerramientas()
		{
			try
			{
				return getOtHerramientasCount()>0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}


		public static class OtHerramientas extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected OtHerramientas(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Unlike Tarea, every field here is built with a third argument of true. Getters
				// read offsets 0 to 5 in this order.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot","", true),
					new ExchangeVariable_Long("id_tarea","", true),
					new ExchangeVariable_Long("posicion","", true),
					new ExchangeVariable_Double("cantidad","", true),
					new ExchangeVariable_Long("id_secuencial_elemento","", true),
					new ExchangeVariable_String("cod_tipo_elemento","", true)
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}

			public OtHerramientas()
			{
				// Repeatable, not mandatory, registered as "OtHerramientas".
				this("OtHerramientas", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdOt() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public boolean existsIdOt()
			{
				try
				{
					return getIdOt()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getIdTarea() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public boolean existsIdTarea()
			{
				try
				{
					return getIdTarea()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getPosicion() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public boolean existsPosicion()
			{
				try
				{
					return getPosicion()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Double getCantidad() throws InvalidRequest
			{
				// cantidad is the only Double field here, so this cast must stay in step with its
				// ExchangeVariable_Double definition.
				return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
			}

			public boolean existsCantidad()
			{
				try
				{
					return getCantidad()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getIdSecuencialElemento() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
			}

			public boolean existsIdSecuencialElemento()
			{
				try
				{
					return getIdSecuencialElemento()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodTipoElemento() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false));
			}

			public boolean existsCodTipoElemento()
			{
				try
				{
					return getCodTipoElemento()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

	public static class ListaDocsOt extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected ListaDocsOt(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new DocOt()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		public ListaDocsOt()
		{
			this("ListaDocsOt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getDocOtCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public DocOt getDocOt(int n) throws InvalidRequest
		{
			return((DocOt)((DocOt)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n)));
		}

		public boolean existsDocOt()
		{
			try
			{
				return getDocOtCount()>0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}


		public static class DocOt extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected DocOt(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Getters read 0 id_ot, 1 id_docum, 2 flg_cumplimentado.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot","Id Ot", true),
					new ExchangeVariable_Long("id_docum","Id Docum", true),
					new ExchangeVariable_Boolean("flg_cumplimentado","true cumplimentado, false no", true)
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}

			public DocOt()
			{
				this("DocOt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdOt() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public boolean existsIdOt()
			{
				try
				{
					return getIdOt()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getIdDocum() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public boolean existsIdDocum()
			{
				try
				{
					return getIdDocum()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Boolean getFlgCumplimentado() throws InvalidRequest
			{
				// The Boolean wrapper can be null, which existsFlgCumplimentado reports as absent.
				// Unboxing the result straight into a boolean would throw NullPointerException in
				// that case.
				return((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public boolean existsFlgCumplimentado()
			{
				try
				{
					return getFlgCumplimentado()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

	public static class WorkFlowOts extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected WorkFlowOts(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new DatosOt()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		public WorkFlowOts()
		{
			this("WorkFlowOts", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getDatosOtCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public DatosOt getDatosOt(int n) throws InvalidRequest
		{
			return((DatosOt)((DatosOt)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n)));
		}

		public boolean existsDatosOt()
		{
			try
			{
				return getDatosOtCount()>0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}


		public static class DatosOt extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected DatosOt(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Twelve fields, read at offsets 0 to 11 in this order; getTelefJefeTrab reads the
				// last one at +11. Adding fields at the end leaves the existing getters pointing
				// at the same values, while inserting one shifts all later ones.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot","Id de la ot"),
					new ExchangeVariable_Long("id_step_model",""),
					new ExchangeVariable_String("cod_estado","Próximo estado de la ot"),
					new ExchangeVariable_String("cod_motivo","Próximo motivo de la ot"),
					new ExchangeVariable_String("comentarios",""),
					new ExchangeVariable_Long("flg_ejec_mobile",""),
					new ExchangeVariable_String("cod_usuario_sap",""),
					new ExchangeVariable_String("password_sap",""),
					new ExchangeVariable_Long("id_descargo","Id Descargo"),
					new ExchangeVariable_String("cod_etiqueta",""),
					new ExchangeVariable_String("observaciones_grupo_filtro","Observaciones Grupo Filtro"),
					new ExchangeVariable_String("telef_jefe_trab","Teléfono Jefe Trabajo")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}

			public DatosOt()
			{
				this("DatosOt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Reads offset 0, id_ot. Every getter below reads the next offset in the order of the
			 * array above.
			 */
			public Long getIdOt() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public boolean existsIdOt()
			{
				try
				{
					return getIdOt()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getIdStepModel() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public boolean existsIdStepModel()
			{
				try
				{
					return getIdStepModel()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodEstado() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public boolean existsCodEstado()
			{
				try
				{
					return getCodEstado()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodMotivo() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
			}

			public boolean existsCodMotivo()
			{
				try
				{
					return getCodMotivo()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getComentarios() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
			}

			public boolean existsComentarios()
			{
				try
				{
					return getComentarios()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * flg_ejec_mobile is defined as a Long, so this flag comes back as a number, not a
			 * Boolean.
			 */
			public Long getFlgEjecMobile() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false));
			}

			public boolean existsFlgEjecMobile()
			{
				try
				{
					return getFlgEjecMobile()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodUsuarioSap() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false));
			}

			public boolean existsCodUsuarioSap()
			{
				try
				{
					return getCodUsuarioSap()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getPasswordSap() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false));
			}

			public boolean existsPasswordSap()
			{
				try
				{
					return getPasswordSap()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getIdDescargo() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false));
			}

			public boolean existsIdDescargo()
			{
				try
				{
					return getIdDescargo()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodEtiqueta() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false));
			}

			public boolean existsCodEtiqueta()
			{
				try
				{
					return getCodEtiqueta()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getObservacionesGrupoFiltro() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false));
			}

			public boolean existsObservacionesGrupoFiltro()
			{
				try
				{
					return getObservacionesGrupoFiltro()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getTelefJefeTrab() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false));
			}

			public boolean existsTelefJefeTrab()
			{
				try
				{
					return getTelefJefeTrab()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

	public static class ListaDatosTareasDocs extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected ListaDatosTareasDocs(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new DatosTarea()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		public ListaDatosTareasDocs()
		{
			this("ListaDatosTareasDocs", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getDatosTareaCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public DatosTarea getDatosTarea(int n) throws InvalidRequest
		{
			return((DatosTarea)((DatosTarea)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n)));
		}

		public boolean existsDatosTarea()
		{
			try
			{
				return getDatosTareaCount()>0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}


		public static class DatosTarea extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected DatosTarea(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Getters read 0 id_documento, 1 num_tarea, 2 id_ot, 3 is_done, 4 comentarios.
				// comentarios is the only field here built without the third argument true.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_documento","Id del documento", true),
					new ExchangeVariable_Long("num_tarea","Id de la tarea", true),
					new ExchangeVariable_Long("id_ot","Id de la ot", true),
					new ExchangeVariable_Boolean("is_done","true realizada, false no realizada", true),
					new ExchangeVariable_String("comentarios","Comentarios de la tarea")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}

			public DatosTarea()
			{
				// Repeatable, not mandatory, registered as "DatosTarea".
				this("DatosTarea", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdDocumento() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public boolean existsIdDocumento()
			{
				try
				{
					return getIdDocumento()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getNumTarea() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public boolean existsNumTarea()
			{
				try
				{
					return getNumTarea()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getIdOt() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public boolean existsIdOt()
			{
				try
				{
					return getIdOt()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Boolean getIsDone() throws InvalidRequest
			{
				// is_done is a Boolean wrapper, so it can be null; existsIsDone reports null as
				// absent, and unboxing a null result would throw NullPointerException.
				return((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
			}

			public boolean existsIsDone()
			{
				try
				{
					return getIsDone()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public String getComentarios() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
			}

			public boolean existsComentarios()
			{
				try
				{
					return getComentarios()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

}
