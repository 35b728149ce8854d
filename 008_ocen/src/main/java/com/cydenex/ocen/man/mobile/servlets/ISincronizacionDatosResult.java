package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Boolean;

/**
 * Result contract for the SincronizacionDatos exchange. Setters are declared in the same order as
 * the complex definitions in the nested class, so the k-th list setter matches offset k:
 * setListaEquipos is 0, setListaRondas is 34 and setListaFlujoFirmas is 68.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {
	public void setListaEquipos(ListaEquipos myListaEquipos)
			throws InvalidResult;

	public void setListaCaractEquipos(ListaCaractEquipos myListaCaractEquipos)
			throws InvalidResult;

	public void setListaOts(ListaOts myListaOts) throws InvalidResult;

	public void setListaOtsMovDet(ListaOtsMovDet myListaOtsMovDet)
			throws InvalidResult;

	public void setListaOtTareas(ListaOtTareas myListaOtTareas)
			throws InvalidResult;

	public void setListaAgrupaciones(ListaAgrupaciones myListaAgrupaciones)
			throws InvalidResult;

	public void setListaAgrupElementos(ListaAgrupElementos myListaAgrupElementos)
			throws InvalidResult;

	public void setListaOtDocInt(ListaOtDocInt myListaOtDocInt)
			throws InvalidResult;

	public void setListaOtMovDocInt(ListaOtMovDocInt myListaOtMovDocInt)
			throws InvalidResult;

	public void setListaRondaDocExt(ListaRondaDocExt myListaRondaDocExt)
			throws InvalidResult;

	public void setListaOtDocIntTareas(ListaOtDocIntTareas myListaOtDocIntTareas)
			throws InvalidResult;

	public void setListaOtDocExt(ListaOtDocExt myListaOtDocExt)
			throws InvalidResult;

	public void setListaOtRecPrev(ListaOtRecPrev myListaOtRecPrev)
			throws InvalidResult;

	public void setListaTipoConceptos(ListaTipoConceptos myListaTipoConceptos)
			throws InvalidResult;

	public void setListaConceptos(ListaConceptos myListaConceptos)
			throws InvalidResult;

	public void setListaOtPermisosTrab(ListaOtPermisosTrab myListaOtPermisosTrab)
			throws InvalidResult;

	public void setListaDatosInspeccionesMtl(ListaDatosInspeccionesMtl myListaDatosInspeccionesMtl) throws InvalidResult;

	public void setListaOtMedidas(ListaOtMedidas myListaOtMedidas)
			throws InvalidResult;

	public void setListaHistoricoMedidas(
			ListaHistoricoMedidas myListaHistoricoMedidas)
			throws InvalidResult;

	public void setListaHistoricoMedidasRutina(
			ListaHistoricoMedidasRutina myListaHistoricoMedidasRutina)
			throws InvalidResult;

	public void setListaMedidasEnum(ListaMedidasEnum myListaMedidasEnum)
			throws InvalidResult;

	public void setListaPrioridades(ListaPrioridades myListaPrioridades)
			throws InvalidResult;

	public void setListaTipoTrabajo(ListaTipoTrabajo myListaTipoTrabajo)
			throws InvalidResult;

	public void setListaCondOperacion(ListaCondOperacion myListaCondOperacion)
			throws InvalidResult;

	public void setListaServEjecutor(ListaServEjecutor myListaServEjecutor)
			throws InvalidResult;

	public void setListaAreas(ListaAreas myListaAreas) throws InvalidResult;

	public void setListaMotivos(ListaMotivos myListaMotivos)
			throws InvalidResult;

	public void setListaTipoFallo(ListaTipoFallo myListaTipoFallo)
			throws InvalidResult;

	public void setListaSintomas(ListaSintomas myListaSintomas)
			throws InvalidResult;

	public void setListaEfectos(ListaEfectos myListaEfectos)
			throws InvalidResult;

	public void setListaCausas(ListaCausas myListaCausas) throws InvalidResult;

	public void setListaAccionesCor(ListaAccionesCor myListaAccionesCor)
			throws InvalidResult;

	public void setListaValAgrupCt(ListaValAgrupCt myListaValAgrupCt)
			throws InvalidResult;

	public void setListaElemBdi(ListaElemBdi myListaElemBdi)
			throws InvalidResult;

	public void setListaRondas(ListaRondas myListaRondas) throws InvalidResult;

	public void setListaOtsMov(ListaOtsMov myListaOtsMov) throws InvalidResult;

	public void setListaPartesOtMov(ListaPartesOtMov myListaPartesOtMov)
			throws InvalidResult;

	public void setListaConstantes(ListaConstantes myListaConstantes)
			throws InvalidResult;

	public void setListaZonas(ListaZonas myListaZonas) throws InvalidResult;

	public void setListaAlmacenes(ListaAlmacenes myListaAlmacenes)
			throws InvalidResult;

	public void setListaUbicaciones(ListaUbicaciones myListaUbicaciones)
			throws InvalidResult;

	public void setListaPosiblesTransacciones(
			ListaPosiblesTransacciones myListaPosiblesTransacciones)
			throws InvalidResult;

	public void setListaEstadosPosiblesTransacciones(
			ListaEstadosPosiblesTransacciones myListaEstadosPosiblesTransacciones)
			throws InvalidResult;

	public void setListadoConfigTransacciones(
			ListadoConfigTransacciones myListadoConfigTransacciones)
			throws InvalidResult;

	public void setWorkFlow(WorkFlow myWorkFlow) throws InvalidResult;

	public void setFormularios(Formularios myFormularios) throws InvalidResult;

	public void setListaEstadosTareas(ListaEstadosTareas myListaEstadosTareas)
			throws InvalidResult;

	public void setListaEstadosOt(ListaEstadosOt myListaEstadosOt)
			throws InvalidResult;

	public void setListaAccionesWf(ListaAccionesWf myListaAccionesWf)
			throws InvalidResult;

	public void setListaTarDocExt(ListaTarDocExt myListaTarDocExt)
			throws InvalidResult;

	public void setFormulariosBase(FormulariosBase myFormulariosBase)
			throws InvalidResult;

	public void setFormularioBaseRelac(FormularioBaseRelac myFormularioBaseRelac)
			throws InvalidResult;

	public void setTipoDocsFirma(TipoDocsFirma myTipoDocsFirma)
			throws InvalidResult;

	public void setListaPersonal(ListaPersonal myListaPersonal)
			throws InvalidResult;

	public void setListaEstadoInicial(ListaEstadoInicial myListaEstadoInicial)
			throws InvalidResult;

	public void setListaHerramientas(ListaHerramientas myListaHerramientas)
			throws InvalidResult;

	public void setListaPuntosMedOt(ListaPuntosMedOt myListaPuntosMedOt)
			throws InvalidResult;

	public void setListaInfTecnico(ListaInfTecnico myListaInfTecnico)
			throws InvalidResult;

	public void setListaEstadosPermRadio(
			ListaEstadosPermRadio myListaEstadosPermRadio)
			throws InvalidResult;

	public void setListaTiposPermRadio(ListaTiposPermRadio myListaTiposPermRadio)
			throws InvalidResult;

	public void setListaEstadosPCI(ListaEstadosPCI myListaEstadosPCI)
			throws InvalidResult;

	public void setListaSemafMotivo(ListaSemafMotivo myListaSemafMotivo)
			throws InvalidResult;

	public void setListImagesEPIS(ListImagesEPIS myListImagesEPIS)
			throws InvalidResult;

	public void setListEtiquetasTransi(ListEtiquetasTransi myListEtiquetasTransi)
			throws InvalidResult;

	public void setListaValoresCom(ListaValoresCom myListaValoresCom)
			throws InvalidResult;

	public void setListaMensajesCambPaso(
			ListaMensajesCambPaso myListaMensajesCambPaso)
			throws InvalidResult;

	public void setListaRondaTareasRutinas(
			ListaRondaTareasRutinas myListaRondaTareasRutinas)
			throws InvalidResult;

	public void setListaConfTipoDocFirmas(
			ListaConfTipoDocFirmas myListaConfTipoDocFirmas)
			throws InvalidResult;

	public void setListaFlujoFirmas(ListaFlujoFirmas myListaFlujoFirmas)
			throws InvalidResult;

	/**
	 * Unlike the list setters, these two set the simple definitions that the nested class appends
	 * before its lists.
	 */
	public void setCodFuncionalNodo(String value) throws InvalidResult;

	public void setFechaUltSincronizacionBdi(Date value) throws InvalidResult;

	/**
	 * Exchange structure for SincronizacionDatos. Every list setter addresses its child by
	 * position, so the order of the complex definitions array is part of its contract.
	 */
	static class __SincronizacionDatos__ extends ExchangeStructure3 {
		/**
		 * Start of this structure's entries in the inherited simpleDefinitions array; simple
		 * setters add a fixed index to it, so the field must hold the value the append call
		 * returned.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Start of this structure's entries in the inherited complexDefinitions array; complex
		 * setters below add 35 to 68 to it.
		 */
		private int nInitialComplexDefinition;
		/**
		 * One Session per thread, a plain Session until writeSession is called there.
		 */
		
		// Session giving the current user for the time zone conversion
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {

			protected Session initialValue() {
				return new Session();
			}
		};
		/**
		 * Simple definitions are appended before complex ones, and the value each append returns
		 * is kept as the base that later offsets are added to.
		 */
		protected __SincronizacionDatos__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Two simple entries: a string and a date-time, both created with an empty second
			// argument.
			ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_String("cod_funcional_nodo",""),
					new ExchangeVariable_DateTime("FechaUltSincronizacionBdi","")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// The order here fixes the offsets the setters use from nInitialComplexDefinition
			ExchangeStructure complexDefinitions[] = {
					new ListaEquipos(),
					new ListaCaractEquipos(),
					new ListaOts(),
					new ListaOtsMovDet(),
					new ListaOtTareas(),
					new ListaAgrupaciones(),
					new ListaAgrupElementos(),
					new ListaOtDocInt(),
					new ListaOtMovDocInt(),
					new ListaRondaDocExt(),
					new ListaOtDocIntTareas(),
					new ListaOtDocExt(),
					new ListaOtRecPrev(),
					new ListaTipoConceptos(),
					new ListaConceptos(),
					new ListaOtPermisosTrab(),
					new ListaDatosInspeccionesMtl(),
					new ListaOtMedidas(),
					new ListaHistoricoMedidas(),
					new ListaHistoricoMedidasRutina(),
					new ListaMedidasEnum(),
					new ListaPrioridades(),
					new ListaTipoTrabajo(),
					new ListaCondOperacion(),
					new ListaServEjecutor(),
					new ListaAreas(),
					new ListaMotivos(),
					new ListaTipoFallo(),
					new ListaSintomas(),
					new ListaEfectos(),
					new ListaCausas(),
					new ListaAccionesCor(),
					new ListaValAgrupCt(),
					new ListaElemBdi(),
					new ListaRondas(),
					new ListaOtsMov(),
					new ListaPartesOtMov(),
					new ListaConstantes(),
					new ListaZonas(),
					new ListaAlmacenes(),
					new ListaUbicaciones(),
					new ListaPosiblesTransacciones(),
					new ListaEstadosPosiblesTransacciones(),
					new ListadoConfigTransacciones(),
					new WorkFlow(),
					new Formularios(),
					new ListaEstadosTareas(),
					new ListaEstadosOt(),
					new ListaAccionesWf(),
					new ListaTarDocExt(),
					new FormulariosBase(),
					new FormularioBaseRelac(),
					new TipoDocsFirma(),
					new ListaPersonal(),
					new ListaEstadoInicial(),
					new ListaHerramientas(),
					new ListaPuntosMedOt(),
					new ListaInfTecnico(),
					new ListaEstadosPermRadio(),
					new ListaTiposPermRadio(),
					new ListaEstadosPCI(),
					new ListaSemafMotivo(),
					new ListImagesEPIS(),
					new ListEtiquetasTransi(),
					new ListaValoresCom(),
					new ListaMensajesCambPaso(),
					new ListaRondaTareasRutinas(),
					new ListaConfTipoDocFirmas(),
					new ListaFlujoFirmas()
			};
			// The array holds 69 entries, so valid offsets from this base run 0 to 68; a setter
			// offset beyond 68 points past the lists.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Only this constructor installs the arranger; a subclass that calls the protected
		 * constructor directly runs without one unless it installs its own.
		 */
		public __SincronizacionDatos__() {
			this("SincronizacionDatos", false, false);
			writeArranger( new StructureArrangerNudeImpl2(this) );
		}
		/**
		 * Replaces the Session of the current thread only.
		 */
		void writeSession(Session session){
			THREAD_SESSION.set(session);
		}
		Session readSession(){
			return THREAD_SESSION.get();
		}
		/**
		 * Each setter writes the given instance at base plus its offset and then refreshes the
		 * definition at the same index. Both calls must use the same offset; changing only one
		 * writes one list and refreshes another.
		 */
		public void setListaEquipos(ListaEquipos myListaEquipos)
				throws InvalidResult {
			// ListaEquipos is entry 0 of the complex array, so with a base of 5 this writes index
			// 5.
			readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.writeOnlyInstance(myListaEquipos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setListaCaractEquipos(
				ListaCaractEquipos myListaCaractEquipos) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1)
					.writeOnlyInstance(myListaCaractEquipos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}

		/**
		 * ListaOts is the third entry, offset 2; with a base of 5 this is index 7.
		 */
		public void setListaOts(ListaOts myListaOts) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 2)
					.writeOnlyInstance(myListaOts);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
		}

		public void setListaOtsMovDet(ListaOtsMovDet myListaOtsMovDet)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 3)
					.writeOnlyInstance(myListaOtsMovDet);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);
		}

		public void setListaOtTareas(ListaOtTareas myListaOtTareas)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 4)
					.writeOnlyInstance(myListaOtTareas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 4]);
		}

		public void setListaAgrupaciones(ListaAgrupaciones myListaAgrupaciones)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 5)
					.writeOnlyInstance(myListaAgrupaciones);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 5]);
		}

		public void setListaAgrupElementos(
				ListaAgrupElementos myListaAgrupElementos) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 6)
					.writeOnlyInstance(myListaAgrupElementos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 6]);
		}

		public void setListaOtDocInt(ListaOtDocInt myListaOtDocInt)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 7)
					.writeOnlyInstance(myListaOtDocInt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 7]);
		}

		public void setListaOtMovDocInt(ListaOtMovDocInt myListaOtMovDocInt)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 8)
					.writeOnlyInstance(myListaOtMovDocInt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 8]);
		}

		public void setListaRondaDocExt(ListaRondaDocExt myListaRondaDocExt)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 9)
					.writeOnlyInstance(myListaRondaDocExt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 9]);
		}

		public void setListaOtDocIntTareas(
				ListaOtDocIntTareas myListaOtDocIntTareas) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 10)
					.writeOnlyInstance(myListaOtDocIntTareas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 10]);
		}

		public void setListaOtDocExt(ListaOtDocExt myListaOtDocExt)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 11)
					.writeOnlyInstance(myListaOtDocExt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 11]);
		}

		public void setListaOtRecPrev(ListaOtRecPrev myListaOtRecPrev)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 12)
					.writeOnlyInstance(myListaOtRecPrev);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 12]);
		}

		public void setListaTipoConceptos(
				ListaTipoConceptos myListaTipoConceptos) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 13)
					.writeOnlyInstance(myListaTipoConceptos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 13]);
		}

		public void setListaConceptos(ListaConceptos myListaConceptos)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 14)
					.writeOnlyInstance(myListaConceptos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 14]);
		}

		public void setListaOtPermisosTrab(
				ListaOtPermisosTrab myListaOtPermisosTrab) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 15)
					.writeOnlyInstance(myListaOtPermisosTrab);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 15]);
		}

		/**
		 * ListaDatosInspeccionesMtl sits at offset 16, between ListaOtPermisosTrab (15) and
		 * ListaOtMedidas (17); inserting a definition before it would shift this and every later
		 * offset.
		 */
		public void setListaDatosInspeccionesMtl(
				ListaDatosInspeccionesMtl myListaDatosInspeccionesMtl)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 16)
					.writeOnlyInstance(myListaDatosInspeccionesMtl);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 16]);
		}

		public void setListaOtMedidas(ListaOtMedidas myListaOtMedidas)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 17)
					.writeOnlyInstance(myListaOtMedidas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 17]);
		}

		/**
		 * Offsets 18 and 19 are the two medidas history lists, in that order; swapping them in the
		 * array without swapping here would cross their data.
		 */
		public void setListaHistoricoMedidas(
				ListaHistoricoMedidas myListaHistoricoMedidas)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 18)
					.writeOnlyInstance(myListaHistoricoMedidas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 18]);
		}

		public void setListaHistoricoMedidasRutina(
				ListaHistoricoMedidasRutina myListaHistoricoMedidasRutina)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 19)
					.writeOnlyInstance(myListaHistoricoMedidasRutina);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 19]);
		}

		public void setListaMedidasEnum(ListaMedidasEnum myListaMedidasEnum)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 20)
					.writeOnlyInstance(myListaMedidasEnum);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 20]);
		}

		public void setListaPrioridades(ListaPrioridades myListaPrioridades)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 21)
					.writeOnlyInstance(myListaPrioridades);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 21]);
		}

		public void setListaTipoTrabajo(ListaTipoTrabajo myListaTipoTrabajo)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 22)
					.writeOnlyInstance(myListaTipoTrabajo);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 22]);
		}

		public void setListaCondOperacion(
				ListaCondOperacion myListaCondOperacion) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 23)
					.writeOnlyInstance(myListaCondOperacion);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 23]);
		}

		public void setListaServEjecutor(ListaServEjecutor myListaServEjecutor)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 24)
					.writeOnlyInstance(myListaServEjecutor);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 24]);
		}

		/**
		 * Offset 25 matches ListaAreas, the 26th entry of the complex array.
		 */
		public void setListaAreas(ListaAreas myListaAreas)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 25)
					.writeOnlyInstance(myListaAreas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 25]);
		}

		public void setListaMotivos(ListaMotivos myListaMotivos)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 26)
					.writeOnlyInstance(myListaMotivos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 26]);
		}

		public void setListaTipoFallo(ListaTipoFallo myListaTipoFallo)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 27)
					.writeOnlyInstance(myListaTipoFallo);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 27]);
		}

		public void setListaSintomas(ListaSintomas myListaSintomas)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 28)
					.writeOnlyInstance(myListaSintomas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 28]);
		}

		public void setListaEfectos(ListaEfectos myListaEfectos)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 29)
					.writeOnlyInstance(myListaEfectos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 29]);
		}

		public void setListaCausas(ListaCausas myListaCausas)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 30)
					.writeOnlyInstance(myListaCausas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 30]);
		}

		public void setListaAccionesCor(ListaAccionesCor myListaAccionesCor)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 31)
					.writeOnlyInstance(myListaAccionesCor);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 31]);
		}

		public void setListaValAgrupCt(ListaValAgrupCt myListaValAgrupCt)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 32)
					.writeOnlyInstance(myListaValAgrupCt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 32]);
		}

		/**
		 * ListaElemBdi is offset 33, the entry just before ListaRondas.
		 */
		public void setListaElemBdi(ListaElemBdi myListaElemBdi)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 33)
					.writeOnlyInstance(myListaElemBdi);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 33]);
		}

		/**
		 * ListaRondas at offset 34 is the last list with a setter in this class; the lists from
		 * offset 35 on are declared in the interface and defined in the array but have no setter
		 * here.
		 */
		public void setListaRondas(ListaRondas myListaRondas)
				throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 34)
					.writeOnlyInstance(myListaRondas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 34]);
		}

			/*
			 * Every setter here addresses a definition by its position only: complex lists at offsets 35
			 * through 68, simple fields at 0 and 1, each added to the stored start offsets. Inserting or
			 * reordering definitions shifts these positions, and each setter would then silently write
			 * into a different slot.
			 */
		// LISTA DE ELEMENTOS DE OT
		public void setListaOtsMov(ListaOtsMov myListaOtsMov) throws InvalidResult {
			// Each setter in this class writes first and then hands the very same definition to
			// the update call; the index in both lines must always be changed together.
			readFinalStructureForWrite(nInitialComplexDefinition+35).writeOnlyInstance(myListaOtsMov);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+35]);
		}
	
		// LISTA DE ELEMENTOS DE PARTES DE OT
		public void setListaPartesOtMov(ListaPartesOtMov myListaPartesOtMov) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition+36).writeOnlyInstance(myListaPartesOtMov);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+36]);
		}
	
		// LISTA DE ELEMENTOS DE Constantes
		public void setListaConstantes(ListaConstantes myListaConstantes) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition+37).writeOnlyInstance(myListaConstantes);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+37]);
		}
	
		// LISTA DE ELEMENTOS DE Zonas
		public void setListaZonas(ListaZonas myListaZonas) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition+38).writeOnlyInstance(myListaZonas);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+38]);
		}
	
		// LISTA DE ELEMENTOS DE Almacenes
		public void setListaAlmacenes(ListaAlmacenes myListaAlmacenes) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition+39).writeOnlyInstance(myListaAlmacenes);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+39]);
		}
	
		// LISTA DE ELEMENTOS DE Ubicaciones
		public void setListaUbicaciones(ListaUbicaciones myListaUbicaciones) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition+40).writeOnlyInstance(myListaUbicaciones);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+40]);
		}
	
		// LISTA DE ELEMENTOS DE PosiblesTransacciones
		public void setListaPosiblesTransacciones(ListaPosiblesTransacciones myListaPosiblesTransacciones) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition+41).writeOnlyInstance(myListaPosiblesTransacciones);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+41]);
		}
	
		// LISTA DE ELEMENTOS DE Estados
		public void setListaEstadosPosiblesTransacciones(ListaEstadosPosiblesTransacciones myListaEstadosPosiblesTransacciones) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition+42).writeOnlyInstance(myListaEstadosPosiblesTransacciones);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+42]);
		}
	
		// ListadoConfigTransacciones
		public void setListadoConfigTransacciones(ListadoConfigTransacciones myListadoConfigTransacciones) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+43).writeOnlyInstance(myListadoConfigTransacciones);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+43]);
		}
		
		// WorkFlow 
	 	public void setWorkFlow(WorkFlow myWorkFlow) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+44).writeOnlyInstance(myWorkFlow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+44]);
		}
		
		// Formularios 
	 	public void setFormularios(Formularios myFormularios) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+45).writeOnlyInstance(myFormularios);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+45]);
		}
	 	// ListaEstadosTareas
	 	public void setListaEstadosTareas(ListaEstadosTareas myListaEstadosTareas) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+46).writeOnlyInstance(myListaEstadosTareas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+46]);
		}
	 	// ListaEstadosOt
	 	public void setListaEstadosOt(ListaEstadosOt myListaEstadosOt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+47).writeOnlyInstance(myListaEstadosOt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+47]);
		}

	 	// ListaAccionesWf
	 	public void setListaAccionesWf(ListaAccionesWf myListaAccionesWf) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+48).writeOnlyInstance(myListaAccionesWf);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+48]);
		}

	 	// ListaTarDocExt
	 	public void setListaTarDocExt(ListaTarDocExt myListaTarDocExt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+49).writeOnlyInstance(myListaTarDocExt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+49]);
		}
	 	// FormulariosBase
	 	public void setFormulariosBase(FormulariosBase myFormulariosBase) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+50).writeOnlyInstance(myFormulariosBase);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+50]);
		}
	 	// FormularioBaseRelac
	 	public void setFormularioBaseRelac(FormularioBaseRelac myFormularioBaseRelac) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+51).writeOnlyInstance(myFormularioBaseRelac);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+51]);
		}
	 	// TipoDocsFirma
	 	public void setTipoDocsFirma(TipoDocsFirma myTipoDocsFirma) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+52).writeOnlyInstance(myTipoDocsFirma);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+52]);
		}
	 	// ListaPersonal
	 	public void setListaPersonal(ListaPersonal myListaPersonal) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+53).writeOnlyInstance(myListaPersonal);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+53]);
		}
		// ListaEstadoInicial
		public void setListaEstadoInicial(ListaEstadoInicial myListaEstadoInicial) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+54).writeOnlyInstance(myListaEstadoInicial);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+54]);
		}
		// ListaHerramientas
		public void setListaHerramientas(ListaHerramientas myListaHerramientas) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+55).writeOnlyInstance(myListaHerramientas);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+55]);
		}
		// ListaPuntosMedOt
		public void setListaPuntosMedOt(ListaPuntosMedOt myListaPuntosMedOt) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+56).writeOnlyInstance(myListaPuntosMedOt);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+56]);
		}
		// ListaInfTecnico
		public void setListaInfTecnico(ListaInfTecnico myListaInfTecnico) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+57).writeOnlyInstance(myListaInfTecnico);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+57]);
		}
		// ListaEstadosPermRadio
		public void setListaEstadosPermRadio(ListaEstadosPermRadio myListaEstadosPermRadio) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+58).writeOnlyInstance(myListaEstadosPermRadio);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+58]);
		}
		//ListaTiposPermRadio
		public void setListaTiposPermRadio(ListaTiposPermRadio myListaTiposPermRadio) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+59).writeOnlyInstance(myListaTiposPermRadio);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+59]);
		}
		//ListaEstadosPCI
		public void setListaEstadosPCI(ListaEstadosPCI myListaEstadosPCI) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+60).writeOnlyInstance(myListaEstadosPCI);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+60]);
		}
		//ListaSemafMotivo
		public void setListaSemafMotivo(ListaSemafMotivo myListaSemafMotivo) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+61).writeOnlyInstance(myListaSemafMotivo);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+61]);
		}
		//ListImagesEPIS
		public void setListImagesEPIS(ListImagesEPIS myListImagesEPIS) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+62).writeOnlyInstance(myListImagesEPIS);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+62]);
		}
		//ListEtiquetasTransi
		public void setListEtiquetasTransi(ListEtiquetasTransi myListEtiquetasTransi) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+63).writeOnlyInstance(myListEtiquetasTransi);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+63]);
		}
		//ListaValoresCom
		public void setListaValoresCom(ListaValoresCom myListaValoresCom) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+64).writeOnlyInstance(myListaValoresCom);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+64]);
		}
		//ListaMensajesCambPaso
		public void setListaMensajesCambPaso(ListaMensajesCambPaso myListaMensajesCambPaso) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition+65).writeOnlyInstance(myListaMensajesCambPaso);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+65]);
		}
		
		//ListaRondaTareasRutinas
		public void setListaRondaTareasRutinas(ListaRondaTareasRutinas myListaRondaTareasRutinas) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+66).writeOnlyInstance(myListaRondaTareasRutinas);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+66]);
		}
				
		//ListaConfTipoDocFirmas
		public void setListaConfTipoDocFirmas(ListaConfTipoDocFirmas myListaConfTipoDocFirmas) throws InvalidResult {
			 readFinalStructureForWrite(nInitialComplexDefinition+67).writeOnlyInstance(myListaConfTipoDocFirmas);
			 updateComplexStructure(complexDefinitions[nInitialComplexDefinition+67]);
		}
		
		//ListaFlujoFirmas
	 	public void setListaFlujoFirmas(ListaFlujoFirmas myListaFlujoFirmas) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+68).writeOnlyInstance(myListaFlujoFirmas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+68]);
		}

		// COD FUNCIONAL NODO
		public void setCodFuncionalNodo(String myCodFuncionalNodo) throws InvalidResult {
			 // Simple slot 0 of this structure; the date setter below uses slot 1.
			 writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myCodFuncionalNodo);
			 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}	
		
		// FECHA ULT SINCRONIZACION BDI
		public void setFechaUltSincronizacionBdi(Date myFechaUltSincronizacionBdi) throws InvalidResult {
			// Needs the thread's session to yield a user for the current call, since its id picks the target
			// zone. The parameter is overwritten, so slot 1 holds the client-zone date, not the
			// value the caller passed.
			myFechaUltSincronizacionBdi = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaUltSincronizacionBdi, THREAD_SESSION.get().getUser().getId());
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myFechaUltSincronizacionBdi);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}		

	
	}
  //__SincronizacionDatos__

	/**
	 * A list wrapper whose only complex definition is the repeatable Equipo, kept at offset 0.
	 */
	public static class ListaEquipos extends ExchangeStructure3 {
		private int nInitialComplexDefinition; //KEEP HERE!!!

		public ListaEquipos() {
			// Root built as non-repeatable and non-mandatory under the name "ListaEquipos". Only
			// this public constructor installs the arranger.
			this("ListaEquipos",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Builds the definitions but installs no arranger, so a subclass calling this constructor
		 * has to install one itself.
		 */
		protected ListaEquipos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// This local array shadows the inherited complexDefinitions field; the add and remove
			// methods read the inherited one, which holds these entries only after the append
			// call.
			ExchangeStructure[] complexDefinitions = {
				new Equipo()
			};
			
			// The append call returns the index where these definitions begin; with one entry,
			// Equipo sits at nInitialComplexDefinition + 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}		

		// LISTA DE EQUIPOS SINCRONIZADOS
		public void addEquipo(Equipo myEquipo) throws InvalidResult{
				// Adds another instance instead of replacing, which fits Equipo being built as
				// repeatable.
				readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myEquipo);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * n is the position of the instance to remove among those already added.
		 */
		public void removeEquipo(int n) throws InvalidResult{
				readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * Built as repeatable and not mandatory, so a list may hold any number of these, including
		 * none.
		 */
		public static class Equipo extends ExchangeStructure3 {
			private int nInitialSimpleDefinition; //KEEP HERE!!!

			public Equipo() {
				// Only this public constructor installs the arranger; the protected one leaves
				// that to its caller.
				this("Equipo",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			protected Equipo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The order of these entries fixes the setter indices: id_sec_elementos is 0 and
				// id_agrup_carac_tec is 9. The first eight pass true as a third argument;
				// cod_externo and id_agrup_carac_tec do not.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_sec_elementos","",true),
					new ExchangeVariable_Long("id_sec_inventario","",true),
					new ExchangeVariable_String("cod_funcional","",true),
					new ExchangeVariable_String("nom_funcional","",true),
					new ExchangeVariable_String("cod_inventario","",true),
					new ExchangeVariable_String("nom_inventario","",true),
					new ExchangeVariable_String("item_f","",true),				
					new ExchangeVariable_String("cod_barras","",true),	
					new ExchangeVariable_String("cod_externo","KKS"),
					new ExchangeVariable_Long("id_agrup_carac_tec","Valor de la caracteristica técnica de agrupación asociada al equipo")
				};

				// Stores the start offset of these ten fields; each setter below adds 0 to 9 to
				// it.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}		

			// ID SEC ELEMENTOS
			public void setIdSecElementos(Long myIdSecElementos) throws InvalidResult {
				 writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myIdSecElementos);
				 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}	
			// ID SEC INVENTARIO
			public void setIdSecInventario(Long myIdSecInventario) throws InvalidResult {
				 writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myIdSecInventario);
				 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}	
			
			// COD FUNCIONAL
			public void setCodFuncional(String myCodFuncional) throws InvalidResult {
				 writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], myCodFuncional);
				 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}	
			// NOM FUNCIONAL 
			public void setNomFuncional(String myNomFuncional) throws InvalidResult {
				 writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], myNomFuncional);
				 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}	
			
			// COD INVENTARIO
			public void setCodInventario(String myCodInventario) throws InvalidResult {
				 writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], myCodInventario);
				 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
			}	
			// NOM INVENTARIO 
			public void setNomInventario(String myNomInventario) throws InvalidResult {
				 writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], myNomInventario);
				 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
			}	
			
			// ITEM F 
			public void setItemF(String myItemF) throws InvalidResult {
				 writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], myItemF);
				 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
			}
				
			// COD BARRAS 
			public void setCodBarras(String myCodBarras) throws InvalidResult {
				 writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], myCodBarras);
				 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
			}
						
			// COD EXTERNO 
			public void setCodExterno(String myCodExterno) throws InvalidResult {
				 writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], myCodExterno);
				 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
			}
			// ID AGRUP CARAC TEC
			public void setIdAgrupCaracTec(Long myIdAgrupCaracTec) throws InvalidResult {
				 // Index 9 is the last entry in the array above; appending a field after it needs
				 // the next index, 10.
				 writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], myIdAgrupCaracTec);
				 updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
			}
			
		}  //Equipo
	}
  //ListaEquipos

	/**
	 * Same layout as ListaEquipos: one repeatable CaractEquipo definition at complex offset 0.
	 */
	public static class ListaCaractEquipos extends ExchangeStructure3 {
		private int nInitialComplexDefinition; //KEEP HERE!!!

		public ListaCaractEquipos() {
			this("ListaCaractEquipos",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected ListaCaractEquipos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// This local array shadows the inherited complexDefinitions field used by the add and
			// remove methods.
			ExchangeStructure[] complexDefinitions = {
				new CaractEquipo()
			};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}	
		
		// LISTA DE CARACTERISTICAS DE LOS EQUIPOS SINCRONIZADOS
		public void addCaractEquipo(CaractEquipo myCaractEquipo) throws InvalidResult{
				readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myCaractEquipo);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * n is the position of the characteristic to remove among those already added.
		 */
		public void removeCaractEquipo(int n) throws InvalidResult{
				readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * Repeatable, so one list can carry many characteristics, and the same id_sec_elementos
		 * may appear on several of them.
		 */
		public static class CaractEquipo extends ExchangeStructure3 {
			private int nInitialSimpleDefinition; //KEEP HERE!!!

			public CaractEquipo() {
				this("CaractEquipo",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			protected CaractEquipo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Order fixes the setter indices 0 to 3. valor is the only entry without the third
				// true argument.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_equipo_caract","",true),
						new ExchangeVariable_Long("id_sec_elementos","",true),
						new ExchangeVariable_String("des_caracteristica","",true),
						new ExchangeVariable_String("valor","")};
				
				// Stores the start offset of these four fields; the setters below add 0 to 3 to
				// it.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}		
			
			// ID EQUIPO CARACT
			public void setIdEquipoCaract(Long myIdEquipoCaract) throws InvalidResult {
		        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myIdEquipoCaract);
		        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}	
			
			// ID SEC ELEMENTOS
			public void setIdSecElementos(Long myIdSecElementos) throws InvalidResult {
		        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myIdSecElementos);
		        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}	

			//DESCRIPCIÓN DE LA CARACTERISTICA
			public void setDesCaracteristica(String myDesCaracteristica) throws InvalidResult {
		        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], myDesCaracteristica);
		        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}	

			//VALOR DE LA CARACTERISTICA
			public void setValor(String myValor) throws InvalidResult {
		        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], myValor);
		        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}	

		}
	}

    /*
     * List of work orders (ListaOts) and its inner record (DatosOt), with the
     * setters that fill each field of a work order.
     */
    class ListaOts
    	extends ExchangeStructure3
    {
		
	    private int nInitialComplexDefinition;
		
	    
	    /**
	     * The protected constructor lets the name and multiplicity differ from the defaults used
	     * by ListaOts().
	     */
	    protected ListaOts(String strName,
			      boolean bRepeatable,
			      boolean bMandatory) {
	        super(strName, bRepeatable, bMandatory);
		
	        // Definición de las multiplicidades
	        ExchangeStructure[] ListaOtsStruct = new ExchangeStructure[1];

	        // Definición de los tipos complex
	        ListaOtsStruct[0] = new DatosOt();
		
	        // The DatosOt definition sits at slot 0 of this block, so addDatosOt and removeDatosOt
	        // reach it as nInitialComplexDefinition + 0. Adding another complex type must keep
	        // DatosOt at slot 0 or change both offsets.
	        nInitialComplexDefinition = appendComplexDefinitions(ListaOtsStruct);
	    }

	    public ListaOts() {
	        // The list itself is neither repeatable nor mandatory.
	        this("ListaOts", false, false);
	        // Only the no-argument constructor installs the arranger. A subclass built through the
	        // protected constructor gets none unless it writes one itself.
	        writeArranger(new StructureArrangerNudeImpl2(this));
	    }
	    
	    public void addDatosOt(DatosOt newDatosOt)
	    throws InvalidResult
        {
	        // A new work order is appended as one more instance of the repeatable DatosOt
	        // definition, and the complex structure is refreshed only after the instance is in
	        // place.
	        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(newDatosOt);
	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

	    public void removeDatosOt(int nIndex)
	    throws InvalidResult
        {
	        // nIndex counts among the DatosOt instances already added, and the structure is
	        // refreshed after the removal.
	        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

	    
 	    static public class DatosOt
 		    extends ExchangeStructure3
 	    {
			
	        private int nInitialSimpleDefinition;
			
		    /**
		     * The protected constructor registers the 27 fields but, unlike DatosOt(), installs no
		     * arranger.
		     */
		    protected DatosOt(String strName,
				      boolean bRepeatable,
				      boolean bMandatory) {
		        super(strName, bRepeatable, bMandatory);
			
		        // Each slot index here is the offset its setter adds to nInitialSimpleDefinition,
		        // so setIdOt uses 0 and setFlgOrdenMedidas uses 26. Reordering, inserting or
		        // removing a slot shifts every later field and silently sends the values to the
		        // wrong field, and the array size of 27 must match the number of slots filled.
		        ExchangeVariable[] DatosOtStruct = new ExchangeVariable[27];

			    DatosOtStruct[0] = new ExchangeVariable_Long("id_ot", "", true);
			    DatosOtStruct[1] = new ExchangeVariable_Long("num_ot", "", true);
			    DatosOtStruct[2] = new ExchangeVariable_String("descripcion", "", true);
			    DatosOtStruct[3] = new ExchangeVariable_String("cod_serv_ejec", "", true);
			    DatosOtStruct[4] = new ExchangeVariable_String("des_serv_ejec", "", true);
			    DatosOtStruct[5] = new ExchangeVariable_Long("id_ac_mto", "");
			    DatosOtStruct[6] = new ExchangeVariable_String("cod_ac_mto", "");
			    DatosOtStruct[7] = new ExchangeVariable_Long("id_responsable", "");
			    DatosOtStruct[8] = new ExchangeVariable_DateTime("fechaPrevInicio", "");
			    DatosOtStruct[9] = new ExchangeVariable_DateTime("fechaPrevFinal", "");
			    DatosOtStruct[10] = new ExchangeVariable_DateTime("fechaRealInicio", "");
			    DatosOtStruct[11] = new ExchangeVariable_DateTime("fechaRealFinal", "");
			    DatosOtStruct[12] = new ExchangeVariable_Long("flg_medicion", "", true);
			    DatosOtStruct[13] = new ExchangeVariable_String("informeFinal", "");
			    DatosOtStruct[14] = new ExchangeVariable_Long("id_sec_elementos", "");
			    DatosOtStruct[15] = new ExchangeVariable_Long("id_agrupacion", "");
			    DatosOtStruct[16] = new ExchangeVariable_Long("optimist_lock", "", true);
			    DatosOtStruct[17] = new ExchangeVariable_Long("id_pedido", "", true);
			    DatosOtStruct[18] = new ExchangeVariable_Long("perm_pers_ext", "", true);
			    DatosOtStruct[19] = new ExchangeVariable_Long("perm_uuoo", "", true);
			    DatosOtStruct[20] = new ExchangeVariable_Long("perm_ta", "", true);
			    DatosOtStruct[21] = new ExchangeVariable_String("cod_equip_tbjo", "");
			    DatosOtStruct[22] = new ExchangeVariable_String("des_equip_tbjo", "");
			    DatosOtStruct[23] = new ExchangeVariable_String("solicitante", "");
			    DatosOtStruct[24] = new ExchangeVariable_Long("flg_tipo_ronda", "");
			    DatosOtStruct[25] = new ExchangeVariable_DateTime("update_date", "", true);
			    DatosOtStruct[26] = new ExchangeVariable_Long("flg_orden_medidas", "", true);

		        // appendSimpleDefinitions returns the position where this block starts among the
		        // structure's simple definitions, and every setter indexes relative to it rather
		        // than from zero.
		        nInitialSimpleDefinition = appendSimpleDefinitions(DatosOtStruct);
		    }

		    public DatosOt() {
				// DatosOt is declared repeatable and not mandatory, so a ListaOts may carry any
				// number of work orders, including none.
				this("DatosOt", true, false);
		        writeArranger(new StructureArrangerNudeImpl2(this));
			}

	        public void setIdOt( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
	            // The structure update runs after the write, so it acts on the value just stored.
	            // Every setter below keeps this write-then-update order.
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	        }
	
	        public void setNumOt( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
	        }
	
	        public void setDescripcion( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
	        }
	
	        public void setCodServEjec( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
	        }
	
	        public void setDesServEjec( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
	        }
	
	        public void setIdAcMto( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
	        }
	
	        public void setCodAcMto( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
	        }
	
	        public void setIdResponsable( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
	        }
	
	        public void setFechaPrevInicio( Date value)
	        throws InvalidResult
	        {
	            // The date is converted for the user of the current session before it is stored,
	            // so the stored value differs from the one passed in. The user id is read from the
	            // thread's session of __SincronizacionDatos__, so a session with a user must be in
	            // place whenever this setter runs.
	            value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
	        }
	
	        public void setFechaPrevFinal( Date value)
	        throws InvalidResult
	        {
	            // Same conversion for the session user as setFechaPrevInicio.
	            value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
	        }
	
	        public void setFechaRealInicio( Date value)
	        throws InvalidResult
	        {
	            // Same conversion for the session user as setFechaPrevInicio.
	            value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
	        }
	
	        public void setFechaRealFinal( Date value)
	        throws InvalidResult
	        {
	            // Same conversion for the session user as setFechaPrevInicio.
	            value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
	        }
	
	        public void setFlgMedicion( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
	        }
	
	        public void setInformeFinal( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
	        }
	
	        public void setIdSecElementos( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
	        }
	
	        public void setIdAgrupacion( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
	        }
	
	        public void setOptimistLock( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
	        }

		    public void setIdPedido(Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
	        }

	        public void setPermPersExt( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
	        }
	
	        public void setPermUuoo( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
	        }
	
	        public void setPermTa( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
	        }
	
	        public void setCodEquipTbjo( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
	        }
	
	        public void setDesEquipTbjo( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
	        }
	
	        public void setSolicitante( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
	        }
	
	        public void setFlgTipoRonda( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
	        }
	
	        public void setUpdateDate( Date value)
	        throws InvalidResult
	        {
	            // Same conversion for the session user as setFechaPrevInicio. Only the five date
	            // setters convert; the Long and String setters store their values unchanged.
	            value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
	        }

	        public void setFlgOrdenMedidas( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
	        }
	    }
    }

   /*
    * Result of the data synchronization. Holds the nested list of work-order movement details
    * and the detail record with the fields of each work order, with setters that write them.
    */
   /**
    * Wrapper for the repeatable DatosOtMov records; it holds no simple fields of its own, only the
    * one complex definition registered below.
    */
   public static class ListaOtsMovDet extends isf.servlets.ExchangeStructure3 {
     /**
      * This constructor does not install a structure arranger; only the public no-argument
      * constructor does, so a subclass that calls this one directly must install its own.
      */
     protected ListaOtsMovDet(String strName,boolean bRepeatable,boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         // This local array shadows the inherited complexDefinitions field, which add and remove
         // read later; the name here is visible only inside this constructor.
         isf.servlets.ExchangeStructure complexDefinitions[] = {
									new DatosOtMov(),
         };
         // The returned value is the base offset of this class's definitions; add and remove reach
         // DatosOtMov at base plus 0. The field keeps its default 0 until this line has run.
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
     }
     /**
      * Builds the list under the name ListaOtsMovDet, neither repeatable nor mandatory, then
      * installs the arranger once construction is done.
      */
     public ListaOtsMovDet() {
        this("ListaOtsMovDet",false,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
     }
     /**
      * Appends one work-order record to the list, then refreshes the complex structure at the same
      * slot. Any InvalidResult raised on the way is passed to the caller.
      */
     public void addDatosOtMov(DatosOtMov myDatosOtMov) throws isf.servlets.InvalidResult {
     readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myDatosOtMov);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
     }
     /**
      * Removes the record at position n. The position is passed straight to removeInstance without
      * any check in this method.
      */
     public void removeDatosOtMov(int n) throws isf.servlets.InvalidResult {
     readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
     }
     private int nInitialComplexDefinition;
     /**
      * One work-order record. Its public constructor marks it repeatable, so the enclosing list
      * can hold many of them.
      */
     public static class DatosOtMov extends isf.servlets.ExchangeStructure3 {
       protected DatosOtMov(String strName,boolean bRepeatable,boolean bMandatory) {
           super(strName,bRepeatable,bMandatory);
           // Order matters: each setter below reaches its field as base offset plus its position
           // in this array (id_ot is 0, cod_etiqueta is 45, 46 fields in all). Inserting, removing
           // or reordering an entry silently shifts every later setter onto the wrong field, and
           // it still compiles because the index is a plain int.
           isf.servlets.ExchangeVariable simpleDefinitions[] = {
									new isf.servlets.ExchangeVariable_Long("id_ot",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("num_ot",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("descripcion",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("cod_serv_ejec",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("des_serv_ejec",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("id_ac_mto",""
									),
									new isf.servlets.ExchangeVariable_String("cod_ac_mto",""
									),
									new isf.servlets.ExchangeVariable_Long("id_responsable",""
									),
									new isf.servlets.ExchangeVariable_DateTime("fechaPrevInicio",""
									),
									new isf.servlets.ExchangeVariable_DateTime("fechaPrevFinal",""
									),
									new isf.servlets.ExchangeVariable_DateTime("fechaRealInicio",""
									),
									new isf.servlets.ExchangeVariable_DateTime("fechaRealFinal",""
									),
									new isf.servlets.ExchangeVariable_String("informeFinal",""
									),
									new isf.servlets.ExchangeVariable_Long("id_sec_elementos",""
									),
									new isf.servlets.ExchangeVariable_Long("id_agrupacion",""
									),
									new isf.servlets.ExchangeVariable_Long("optimist_lock",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("id_pedido",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("perm_pers_ext",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("perm_uuoo",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("perm_ta",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("cod_equip_tbjo",""
									),
									new isf.servlets.ExchangeVariable_String("des_equip_tbjo",""
									),
									new isf.servlets.ExchangeVariable_Long("id_tipo_tbjo",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("des_tipo_tbjo",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("cod_prioridad",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("des_prioridad",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("cod_condic_ope",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("des_condic_ope",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("solicitante",""
									),
									new isf.servlets.ExchangeVariable_String("supervisor",""
									),
									new isf.servlets.ExchangeVariable_String("cod_supervisor",""
									),
									new isf.servlets.ExchangeVariable_DateTime("update_date",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("central",""
									),
									new isf.servlets.ExchangeVariable_String("cod_motivo",""
									),
									new isf.servlets.ExchangeVariable_Long("estado_autor_ot",""
									),
									new isf.servlets.ExchangeVariable_Long("estado_ejec_ot",""
									),
									new isf.servlets.ExchangeVariable_Long("estado_cumplim_ot",""
									),
									new isf.servlets.ExchangeVariable_Long("recurso_preventivo",""
									),
									new isf.servlets.ExchangeVariable_Long("reposicion_diaria",""
									),
									new isf.servlets.ExchangeVariable_Long("flg_descargo",""
									),
									new isf.servlets.ExchangeVariable_Long("flg_ejec_mobile",""
									),
									new isf.servlets.ExchangeVariable_Long("id_planta",""
									),
									new isf.servlets.ExchangeVariable_Long("com",""
									),
									new isf.servlets.ExchangeVariable_String("cod_empresa",""
									),
									new isf.servlets.ExchangeVariable_String("des_empresa",""
									),
									new isf.servlets.ExchangeVariable_String("cod_etiqueta",""
									),
           };
           // Stored as the base offset for all setters. For example, if this returned 3,
           // setFechaPrevInicio (position 8) would write slot 11 and setCodEtiqueta (position 45)
           // slot 48.
           nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
       }
       /**
        * Named DatosOtMov, repeatable and not mandatory; the arranger is installed after the
        * fields are registered.
        */
       public DatosOtMov() {
          this("DatosOtMov",true,false);
          writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
       }
     /**
      * Every setter follows the same two steps on one slot: write the value, then refresh the
      * simple structure for that definition. The slot must be the same in both lines.
      */
     public void setIdOt(Long myIdOt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myIdOt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
     }
     public void setNumOt(Long myNumOt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myNumOt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
     }
     public void setDescripcion(String myDescripcion) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myDescripcion);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
     }
     public void setCodServEjec(String myCodServEjec) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],myCodServEjec);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
     }
     public void setDesServEjec(String myDesServEjec) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4],myDesServEjec);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
     }
     public void setIdAcMto(Long myIdAcMto) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5],myIdAcMto);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
     }
     public void setCodAcMto(String myCodAcMto) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6],myCodAcMto);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
     }
     public void setIdResponsable(Long myIdResponsable) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7],myIdResponsable);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
     }
     /**
      * The four planned and actual date setters and setUpdateDate are the only ones that change
      * their value before writing. They convert it to the client's time with the helper, keyed by
      * the user id of the current thread's __SincronizacionDatos__ session.
      */
     public void setFechaPrevInicio(Date myFechaPrevInicio) throws isf.servlets.InvalidResult {
      // Because the conversion reads the session's user, these setters depend on that session and
      // its user being set when they run. The parameter is reassigned, so the converted value, not
      // the argument as given, is what gets written.
      myFechaPrevInicio = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevInicio, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8],myFechaPrevInicio);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
     }
     public void setFechaPrevFinal(Date myFechaPrevFinal) throws isf.servlets.InvalidResult {
      myFechaPrevFinal = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevFinal, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9],myFechaPrevFinal);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
     }
     public void setFechaRealInicio(Date myFechaRealInicio) throws isf.servlets.InvalidResult {
      myFechaRealInicio = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealInicio, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10],myFechaRealInicio);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
     }
     public void setFechaRealFinal(Date myFechaRealFinal) throws isf.servlets.InvalidResult {
      myFechaRealFinal = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealFinal, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11],myFechaRealFinal);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
     }
     /**
      * From here the index resumes plain writes. Position 12 must stay informeFinal in the array
      * above.
      */
     public void setInformeFinal(String myInformeFinal) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12],myInformeFinal);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
     }
     public void setIdSecElementos(Long myIdSecElementos) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13],myIdSecElementos);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
     }
     public void setIdAgrupacion(Long myIdAgrupacion) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14],myIdAgrupacion);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
     }
     public void setOptimistLock(Long myOptimistLock) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15],myOptimistLock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
     }
     public void setIdPedido(Long myIdPedido) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+16],myIdPedido);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+16]);
     }
     public void setPermPersExt(Long myPermPersExt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+17],myPermPersExt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+17]);
     }
     public void setPermUuoo(Long myPermUuoo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+18],myPermUuoo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+18]);
     }
     public void setPermTa(Long myPermTa) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+19],myPermTa);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+19]);
     }
     public void setCodEquipTbjo(String myCodEquipTbjo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+20],myCodEquipTbjo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+20]);
     }
     public void setDesEquipTbjo(String myDesEquipTbjo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+21],myDesEquipTbjo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+21]);
     }
     public void setIdTipoTbjo(Long myIdTipoTbjo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+22],myIdTipoTbjo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+22]);
     }
     public void setDesTipoTbjo(String myDesTipoTbjo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+23],myDesTipoTbjo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+23]);
     }
     public void setCodPrioridad(String myCodPrioridad) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+24],myCodPrioridad);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+24]);
     }
     public void setDesPrioridad(String myDesPrioridad) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+25],myDesPrioridad);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+25]);
     }
     public void setCodCondicOpe(String myCodCondicOpe) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+26],myCodCondicOpe);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+26]);
     }
     public void setDesCondicOpe(String myDesCondicOpe) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+27],myDesCondicOpe);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+27]);
     }
     public void setSolicitante(String mySolicitante) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+28],mySolicitante);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+28]);
     }
     public void setSupervisor(String mySupervisor) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+29],mySupervisor);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+29]);
     }
     public void setCodSupervisor(String myCodSupervisor) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+30],myCodSupervisor);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+30]);
     }
     /**
      * Same conversion as the other date setters, at position 31 (update_date). Keep the
      * conversion before the write, or the value would be stored without being changed to the
      * client's time.
      */
     public void setUpdateDate(Date myUpdateDate) throws isf.servlets.InvalidResult {
      myUpdateDate = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myUpdateDate, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+31],myUpdateDate);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+31]);
     }
     public void setCentral(String myCentral) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+32],myCentral);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+32]);
     }
     public void setCodMotivo(String myCodMotivo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+33],myCodMotivo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+33]);
     }
     public void setEstadoAutorOt(Long myEstadoAutorOt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+34],myEstadoAutorOt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+34]);
     }
     public void setEstadoEjecOt(Long myEstadoEjecOt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+35],myEstadoEjecOt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+35]);
     }
     public void setEstadoCumplimOt(Long myEstadoCumplimOt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+36],myEstadoCumplimOt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+36]);
     }
     public void setRecursoPreventivo(Long myRecursoPreventivo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+37],myRecursoPreventivo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+37]);
     }
     public void setReposicionDiaria(Long myReposicionDiaria) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+38],myReposicionDiaria);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+38]);
     }
     public void setFlgDescargo(Long myFlgDescargo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+39],myFlgDescargo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+39]);
     }
     public void setFlgEjecMobile(Long myFlgEjecMobile) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+40],myFlgEjecMobile);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+40]);
     }
     public void setIdPlanta(Long myIdPlanta) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+41],myIdPlanta);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+41]);
     }
     public void setCom(Long myCom) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+42],myCom);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+42]);
     }
     public void setCodEmpresa(String myCodEmpresa) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+43],myCodEmpresa);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+43]);
     }
     public void setDesEmpresa(String myDesEmpresa) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+44],myDesEmpresa);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+44]);
     }
     /**
      * Last field, position 45. A new field appended to the end of the array takes position 46 and
      * needs its own setter using that offset.
      */
     public void setCodEtiqueta(String myCodEtiqueta) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+45],myCodEtiqueta);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+45]);
     }
     /**
      * Set once in the constructor and only read afterwards; all 46 setters add their position to
      * it.
      */
     private int nInitialSimpleDefinition;
     }
   }

	/*
	 * This interface declares no methods of its own here. It groups the nested structure types that
	 * make up the synchronisation result.
	 */
	public static class ListaOtTareas extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		/**
		 * This constructor appends the definitions but installs no arranger. Any caller other than
		 * the public constructor must call writeArranger itself.
		 */
		protected ListaOtTareas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new OtTarea() };
			// The list holds exactly one complex definition, so every add and remove uses offset 0
			// from this start index.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * The list wrapper is built non-repeatable and non-mandatory. Its repeatable OtTarea
		 * children carry the rows.
		 */
		public ListaOtTareas() {
			this("ListaOtTareas", false, false);
			// The arranger is installed only after this(...) has appended every definition.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add OtTarea (ListaOtTareas/OtTarea)
		 */
		public void addOtTarea(OtTarea myOtTarea) throws InvalidResult {
			// The add and remove methods read the inherited complexDefinitions field, not the
			// local array built in the constructor. The local array only supplies the definitions
			// appended at nInitialComplexDefinition.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtTarea);
			// After adding an instance, the same complex definition is refreshed. Keep this index
			// equal to the one used to pick the structure above.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove OtTarea (ListaOtTareas/OtTarea)<br>
		 */
		public void removeOtTarea(int nRow) throws InvalidResult {
			// nRow is passed unchanged to removeInstance, and this method does no range check of
			// its own.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		/**
		 * Each OtTarea is built repeatable, which is what lets the enclosing list add more than
		 * one of them.
		 */
		public static class OtTarea extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected OtTarea(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The positions in this array are the offsets the setters use: id_tarea is 0 and
				// estado_ejec_tarea is 7, eight fields in all. Add new fields at the end, or
				// renumber every setter after the insertion point.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_tarea", "", true),
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_Long("num_tarea", "", true),
						new ExchangeVariable_String("des_tarea", "", true),
						new ExchangeVariable_String("cod_estado_tarea", ""),
						new ExchangeVariable_Long("avance", ""), new ExchangeVariable_Long("estado_autor_tarea", ""),
						new ExchangeVariable_Long("estado_ejec_tarea", "") };
				// The returned start index is stored so the setters can add their offsets to it.
				// For example, a start of 0 sends setAvance (+5) to index 5.
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions = { new Autorizaciones() };
				// Complex definitions are appended after the simple ones and keep their own start
				// index. setAutorizaciones relies on that index, not on the simple one.
				nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
			}

			public OtTarea() {
				this("OtTarea", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Autorizaciones
			 */
			public void setAutorizaciones(Autorizaciones myAutorizaciones) throws InvalidResult {
				// Autorizaciones is built as non-repeatable, so it is written as the only instance
				// rather than added like the list entries.
				this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myAutorizaciones);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Identificador de la tarea (Long)
			 */
			public void setIdTarea(Long myIdTarea) throws InvalidResult {
				// Each setter addresses its field by position, nInitialSimpleDefinition plus a
				// fixed offset, so the offsets must follow the order of the array built in the
				// constructor. Inserting a field anywhere but the end shifts every later setter
				// onto the wrong field.
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdTarea);
				// The update must name the same definition as the write just before it. Keep both
				// offsets equal whenever one changes.
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Identificador de la OT (Long)
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdOt);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Número de tarea (Long)
			 */
			public void setNumTarea(Long myNumTarea) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myNumTarea);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Descripción de la tarea (String)
			 */
			public void setDesTarea(String myDesTarea) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myDesTarea);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

			/**
			 * Código del estado de la tarea (String)
			 */
			public void setCodEstadoTarea(String myCodEstadoTarea) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], myCodEstadoTarea);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}

			/**
			 * Avance (Long)
			 */
			public void setAvance(Long myAvance) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], myAvance);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}

			/**
			 * Estado autorización tarea (Long)
			 */
			public void setEstadoAutorTarea(Long myEstadoAutorTarea) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], myEstadoAutorTarea);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
			}

			/**
			 * Estado ejecución tarea (Long)
			 */
			public void setEstadoEjecTarea(Long myEstadoEjecTarea) throws InvalidResult {
				// Offset 7 is the last of the eight simple definitions, so a new field appended to
				// the array would take offset 8.
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], myEstadoEjecTarea);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
			}



			/**
			 * This structure is named "autorizaciones" in lower case, unlike the capitalised list
			 * names, and the Javadoc paths follow that spelling.
			 */
			public static class Autorizaciones extends ExchangeStructure3 {
				private int nInitialComplexDefinition;

				protected Autorizaciones(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeStructure[] complexDefinitions = { new Autorizacion() };
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public Autorizaciones() {
					this("autorizaciones", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Add Autorizacion (autorizaciones/autorizacion)
				 */
				public void addAutorizacion(Autorizacion myAutorizacion) throws InvalidResult {
					this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAutorizacion);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}

				/**
				 * Remove Autorizacion (autorizaciones/autorizacion)<br>
				 */
				public void removeAutorizacion(int nRow) throws InvalidResult {
					this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}


				/**
				 * A repeatable entry whose two fields are written by position: chk_autorizacion is
				 * 0 and des_autorizacion is 1.
				 */
				public static class Autorizacion extends ExchangeStructure3 {
					private int nInitialSimpleDefinition;

					protected Autorizacion(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);
						// Order here fixes the setter offsets, 0 and 1.
						ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("chk_autorizacion", ""),
								new ExchangeVariable_String("des_autorizacion", "") };
						nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
					}

					public Autorizacion() {
						this("autorizacion", true, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/**
					 * Autorizado (Long)
					 */
					public void setChkAutorizacion(Long myChkAutorizacion) throws InvalidResult {
						writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myChkAutorizacion);
						updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
					}

					/**
					 * Descripción de la autorización (String)
					 */
					public void setDesAutorizacion(String myDesAutorizacion) throws InvalidResult {
						writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDesAutorizacion);
						updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
					}

				}
			}

		}

	}


	/**
	 * This list follows the same layout as ListaOtTareas: one repeatable child definition at
	 * offset 0.
	 */
	public static class ListaAgrupaciones extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaAgrupaciones(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Agrupacion() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaAgrupaciones() {
			this("ListaAgrupaciones", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add Agrupacion (ListaAgrupaciones/Agrupacion)
		 */
		public void addAgrupacion(Agrupacion myAgrupacion) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAgrupacion);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove Agrupacion (ListaAgrupaciones/Agrupacion)<br>
		 */
		public void removeAgrupacion(int nRow) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class Agrupacion extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected Agrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets are 0 id_agrupacion, 1 cod_agrupacion, 2 des_agrupacion and 3
				// id_sec_elementos_padre. Append new fields after index 3.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_agrupacion", "", true),
						new ExchangeVariable_String("cod_agrupacion", "", true),
						new ExchangeVariable_String("des_agrupacion", "", true),
						new ExchangeVariable_Long("id_sec_elementos_padre", "", true) };
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public Agrupacion() {
				this("Agrupacion", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Identificador de la agrupación (Long)
			 */
			public void setIdAgrupacion(Long myIdAgrupacion) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdAgrupacion);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Código de la agrupación (String)
			 */
			public void setCodAgrupacion(String myCodAgrupacion) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myCodAgrupacion);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Descripción de la agrupación (String)
			 */
			public void setDesAgrupacion(String myDesAgrupacion) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myDesAgrupacion);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Id del elemento padre (Long)
			 */
			public void setIdSecElementosPadre(Long myIdSecElementosPadre) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myIdSecElementosPadre);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

		}

	}


	/**
	 * This list follows the same pattern, with a single AgrupElemento definition at offset 0.
	 */
	public static class ListaAgrupElementos extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaAgrupElementos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new AgrupElemento() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaAgrupElementos() {
			this("ListaAgrupElementos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add AgrupElemento (ListaAgrupElementos/AgrupElemento)
		 */
		public void addAgrupElemento(AgrupElemento myAgrupElemento) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAgrupElemento);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove AgrupElemento (ListaAgrupElementos/AgrupElemento)<br>
		 */
		public void removeAgrupElemento(int nRow) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class AgrupElemento extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected AgrupElemento(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets are 0 id_agrup_elementos, 1 id_agrupacion and 2 id_secuencial_elementos,
				// matching the three setters below.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_agrup_elementos", "", true),
						new ExchangeVariable_Long("id_agrupacion", "", true),
						new ExchangeVariable_Long("id_secuencial_elementos", "", true) };
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public AgrupElemento() {
				this("AgrupElemento", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Identificador de la agrupación/elemento (Long)
			 */
			public void setIdAgrupElementos(Long myIdAgrupElementos) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdAgrupElementos);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Identificador de la agrupación (Long)
			 */
			public void setIdAgrupacion(Long myIdAgrupacion) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdAgrupacion);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Identificador secuencial de los elementos (Long)
			 */
			public void setIdSecuencialElementos(Long myIdSecuencialElementos) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myIdSecuencialElementos);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

		}

	}


	/**
	 * This list follows the same pattern, with a single OtDocInt definition at offset 0.
	 */
	public static class ListaOtDocInt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new OtDocInt() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtDocInt() {
			this("ListaOtDocInt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add OtDocInt (ListaOtDocInt/OtDocInt)
		 */
		public void addOtDocInt(OtDocInt myOtDocInt) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtDocInt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove OtDocInt (ListaOtDocInt/OtDocInt)<br>
		 */
		public void removeOtDocInt(int nRow) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class OtDocInt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets are 0 id_documento_int, 1 id_ot, 2 cod_documento and 3 des_documento.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_documento_int", "", true),
						new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true) };
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public OtDocInt() {
				this("OtDocInt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Id documento interno (Long)
			 */
			public void setIdDocumentoInt(Long myIdDocumentoInt) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdDocumentoInt);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Id Orden de Trabajo (Long)
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdOt);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Código del documento (String)
			 */
			public void setCodDocumento(String myCodDocumento) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodDocumento);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Descripción del documento interno (String)
			 */
			public void setDesDocumento(String myDesDocumento) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myDesDocumento);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

		}

	}


	/**
	 * This list follows the same pattern, with a single OtMovDocInt definition at offset 0.
	 */
	public static class ListaOtMovDocInt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtMovDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new OtMovDocInt() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtMovDocInt() {
			this("ListaOtMovDocInt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add OtMovDocInt (ListaOtMovDocInt/OtMovDocInt)
		 */
		public void addOtMovDocInt(OtMovDocInt myOtMovDocInt) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtMovDocInt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove OtMovDocInt (ListaOtMovDocInt/OtMovDocInt)<br>
		 */
		public void removeOtMovDocInt(int nRow) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class OtMovDocInt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtMovDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The first four fields match OtDocInt at offsets 0 to 3. cod_tipo_documento is
				// added at offset 4, so keep the shared prefix in the same order if both change.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_documento_int", "", true),
						new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true),
						new ExchangeVariable_String("cod_tipo_documento", "", true) };
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public OtMovDocInt() {
				this("OtMovDocInt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Id documento interno (Long)
			 */
			public void setIdDocumentoInt(Long myIdDocumentoInt) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdDocumentoInt);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Id Orden de Trabajo (Long)
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdOt);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Código del documento (String)
			 */
			public void setCodDocumento(String myCodDocumento) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodDocumento);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Descripción del documento interno (String)
			 */
			public void setDesDocumento(String myDesDocumento) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myDesDocumento);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

			/**
			 * Tipo de Documento (String)
			 */
			public void setCodTipoDocumento(String myCodTipoDocumento) throws InvalidResult {
				// Offset 4 is the field found only in OtMovDocInt.
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], myCodTipoDocumento);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}

		}

	}

	/*
	 * Classes declared inside an interface are implicitly static, so these lists can be created
	 * without an enclosing instance.
	 */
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
				// __SincronizacionDatos__.THREAD_SESSION, so a session with a user must be set whenever
				// this setter runs.
				myFechaInicio = com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaInicio, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myFechaInicio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}


			public void setFechaFin(Date myFechaFin) throws isf.servlets.InvalidResult
			{
				// Same conversion as setFechaInicio. Keep the two in step, or start and end would
				// be sent in different time zones.
				myFechaFin = com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaFin, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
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

	/*
	 * Result types returned by the data synchronisation service. Each nested class declares its wire
	 * fields once in its constructor, and its setters then address those fields by position.
	 */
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
                // __SincronizacionDatos__.THREAD_SESSION on every call, so a session with a user must be
                // set when this setter runs.
                myFecSolic = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecSolic, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], myFecSolic);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}

			public void setFecEjec(Date myFecEjec) throws InvalidResult {
                // This uses the same per-user conversion as setFecSolic. Both date fields must be
                // converted the same way, or they will disagree in the output.
                myFecEjec = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecEjec, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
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

	/*
	 * This is the result and validation contract for data synchronization. Its nested classes define
	 * the three measurement lists exchanged, and each list holds repeatable Medida entries.
	 */
	public static class ListaOtMedidas extends ExchangeStructure3 {

		protected ListaOtMedidas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// The only complex definition is a Medida template, so addMedida and removeMedida both
			// address offset + 0.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Medida()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtMedidas() {		
			this("ListaOtMedidas", false, false);
			// The arranger is installed only in the public constructor, after the delegated
			// constructor has appended the definitions. A subclass calling the protected
			// constructor gets no arranger from this class.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Base index of this class's complex definitions, set once in the protected constructor.
		 */
		private int nInitialComplexDefinition;

		/**
		 * This accepts only ListaOtMedidas.Medida. The Medida classes of the other lists are
		 * separate types with different fields, even though all three are named "Medida".
		 */
		public void addMedida(Medida myMedida) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMedida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * n selects the instance to drop. The structure at offset + 0 is then updated, the same
		 * way as after an add.
		 */
		public void removeMedida(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * One work order measurement with thirty-two simple fields, whose array order fixes the
		 * setter indices.
		 */
		public static class Medida extends ExchangeStructure3 {
			
			protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				// Each entry's position in this array is its index for the setters below.
				// setIdOtMedida uses offset + 0 and setFNfcOblig uses offset + 31, so inserting or
				// removing an entry moves every later setter onto the wrong field. Append new
				// fields at the end and give their setters the next index.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("id_ot_medida", "", true)
						,new ExchangeVariable_Long("orden", "", true)
						,new ExchangeVariable_String("cod_medida", "", true)
						,new ExchangeVariable_Long("id_ot", "", true)
						,new ExchangeVariable_String("des_medida", "", true)
						,new ExchangeVariable_Long("id_sec_elementos", "", true)
						,new ExchangeVariable_String("cod_unidad", "", true)
						,new ExchangeVariable_String("des_unidad", "", true)
						,new ExchangeVariable_Double("valor_num", "")
						,new ExchangeVariable_DateTime("fecha", "")
						,new ExchangeVariable_String("observaciones", "")
						,new ExchangeVariable_Double("lim_sup", "")
						,new ExchangeVariable_Double("lim_inf", "")
						,new ExchangeVariable_String("cod_barras", "")
						,new ExchangeVariable_String("cod_qr", "")
						,new ExchangeVariable_String("cod_nfc", "")
						,new ExchangeVariable_Long("cod_tipo_enum", "")
						,new ExchangeVariable_Double("alarma1", "")
						,new ExchangeVariable_Double("alarma2", "")
						,new ExchangeVariable_Double("alarma3", "")
						,new ExchangeVariable_Long("flg_marcha", "")
						,new ExchangeVariable_Long("flg_parada", "")
						,new ExchangeVariable_String("tipo_ubic", "FISC-FUNC")
						,new ExchangeVariable_Long("flg_general", "")
						,new ExchangeVariable_Long("flg_a1", "Indica si se generará aviso para alarma 1")
						,new ExchangeVariable_Long("flg_a2", "Indica si se generará aviso para alarma 2")
						,new ExchangeVariable_Long("flg_a3", "Indica si se generará aviso para alarma 3")
						,new ExchangeVariable_Long("flg_ot_ntc_gen", "Desactivar generación aviso de mantenimiento si valor = 0")
						,new ExchangeVariable_Long("flg_ot_ntc_mod", "Se ha cumplido la condición de generar aviso de mantenimiento si valor = 1")
						,new ExchangeVariable_Long("flg_ot_ntc_act", "")
						,new ExchangeVariable_Double("valor_defecto", "")
						,new ExchangeVariable_Long("f_nfc_oblig", "Indica si la lectura de la medida por NFC es obligatoria")
				};
				// The value returned here is the base index that every setter adds its fixed
				// position to. For example, with a base of 0, setFecha reads and writes slot 9,
				// which is the tenth entry, "fecha".
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Medida() {		
				// The repeatable flag is true here, while the enclosing list is built
				// non-repeatable. One list therefore holds many Medida entries.
				this("Medida", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Base index of this class's simple definitions. It is set once in the protected
			 * constructor, before any setter can run.
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Every setter writes the value and then calls updateSimpleStructure on the same
			 * definition. When editing a setter, keep both indices equal.
			 */
			public void setIdOtMedida(java.lang.Long myIdOtMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOtMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setOrden(java.lang.Long myOrden) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myOrden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setCodMedida(java.lang.String myCodMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			public void setIdOt(java.lang.Long myIdOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			public void setDesMedida(java.lang.String myDesMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myDesMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			public void setIdSecElementos(java.lang.Long myIdSecElementos) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myIdSecElementos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			public void setCodUnidad(java.lang.String myCodUnidad) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myCodUnidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			public void setDesUnidad(java.lang.String myDesUnidad) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myDesUnidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			public void setValorNum(java.lang.Double myValorNum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myValorNum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			/**
			 * The date is converted to the client's time zone for the user in
			 * __SincronizacionDatos__.THREAD_SESSION before it is stored. That session must already hold
			 * a user whenever a date is set, because getUser().getId() is called unconditionally.
			 * None of the other setters depend on the session.
			 */
			public void setFecha(java.util.Date myFecha) throws InvalidResult {
				// las sincronizaciones deben realizarse según la zona horaria del cliente
				myFecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecha, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myFecha);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			public void setObservaciones(java.lang.String myObservaciones) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myObservaciones);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
			public void setLimSup(java.lang.Double myLimSup) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myLimSup);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
			public void setLimInf(java.lang.Double myLimInf) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myLimInf);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}
			public void setCodBarras(java.lang.String myCodBarras) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myCodBarras);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}
			public void setCodQr(java.lang.String myCodQr) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], myCodQr);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
			}
			public void setCodNfc(java.lang.String myCodNfc) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], myCodNfc);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
			}
			public void setCodTipoEnum(java.lang.Long myCodTipoEnum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], myCodTipoEnum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
			}
			public void setAlarma1(java.lang.Double myAlarma1) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], myAlarma1);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
			}
			public void setAlarma2(java.lang.Double myAlarma2) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], myAlarma2);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
			}
			public void setAlarma3(java.lang.Double myAlarma3) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], myAlarma3);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
			}
			public void setFlgMarcha(java.lang.Long myFlgMarcha) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], myFlgMarcha);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
			}
			public void setFlgParada(java.lang.Long myFlgParada) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], myFlgParada);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
			}
			public void setTipoUbic(java.lang.String myTipoUbic) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], myTipoUbic);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
			}
			public void setFlgGeneral(java.lang.Long myFlgGeneral) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], myFlgGeneral);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
			}
			public void setFlgA1(java.lang.Long myFlgA1) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], myFlgA1);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
			}
			public void setFlgA2(java.lang.Long myFlgA2) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], myFlgA2);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
			}
			public void setFlgA3(java.lang.Long myFlgA3) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26], myFlgA3);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
			}
			public void setFlgOtNtcGen(java.lang.Long myFlgOtNtcGen) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 27], myFlgOtNtcGen);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 27]);
			}
			public void setFlgOtNtcMod(java.lang.Long myFlgOtNtcMod) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 28], myFlgOtNtcMod);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 28]);
			}
			public void setFlgOtNtcAct(java.lang.Long myFlgOtNtcAct) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 29], myFlgOtNtcAct);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 29]);
			}
			public void setValorDefecto(java.lang.Double myValorDefecto) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 30], myValorDefecto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 30]);
			}
			public void setFNfcOblig(java.lang.Long myFNfcOblig) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 31], myFNfcOblig);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 31]);
			}
		}
	}
	
	/**
	 * List of past measurements. Each Medida carries only a template id, a measurement code, a
	 * date and a value.
	 */
	public static class ListaHistoricoMedidas extends ExchangeStructure3 {

		protected ListaHistoricoMedidas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// Like the work order list, there is a single Medida template, so both list methods
			// use offset + 0.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Medida()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaHistoricoMedidas() {		
			this("ListaHistoricoMedidas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		private int nInitialComplexDefinition;

		public void addMedida(Medida myMedida) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMedida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeMedida(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public static class Medida extends ExchangeStructure3 {
			
			protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				// Array order fixes the setter indices here too: setIdPlantilla is offset + 0 and
				// setValorNum is offset + 3.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("id_plantilla", "", true)
						,new ExchangeVariable_String("cod_medida", "", true)
						,new ExchangeVariable_DateTime("fecha", "")
						,new ExchangeVariable_Double("valor_num", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Medida() {		
				this("Medida", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialSimpleDefinition;

			public void setIdPlantilla(java.lang.Long myIdPlantilla) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdPlantilla);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setCodMedida(java.lang.String myCodMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			/**
			 * This applies the same client time zone conversion as the work order list, so the
			 * session user must be available before a date is written.
			 */
			public void setFecha(java.util.Date myFecha) throws InvalidResult {
				// las sincronizaciones deben realizarse según la zona horaria del cliente
				myFecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecha, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myFecha);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			public void setValorNum(java.lang.Double myValorNum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myValorNum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
		}
	}
	
	/**
	 * Routine history list. Its entries carry a template id and an order, plus an optional task
	 * code, date and value.
	 */
	public static class ListaHistoricoMedidasRutina extends ExchangeStructure3 {

		protected ListaHistoricoMedidasRutina(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// Single Medida template, addressed at offset + 0 by addMedida and removeMedida.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Medida()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaHistoricoMedidasRutina() {		
			this("ListaHistoricoMedidasRutina", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		private int nInitialComplexDefinition;

		public void addMedida(Medida myMedida) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMedida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeMedida(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public static class Medida extends ExchangeStructure3 {
			
			protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				
				// Array order fixes the setter indices: setIdPlantilla is offset + 0, setOrden +
				// 1, setCodTarea + 2, setFecha + 3 and setValorNum + 4.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("id_plantilla", "", true)
						,new ExchangeVariable_Long("orden", "", true)
						,new ExchangeVariable_String("cod_tarea", "")
						,new ExchangeVariable_DateTime("fecha", "")
						,new ExchangeVariable_Double("valor_num", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Medida() {		
				this("Medida", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialSimpleDefinition;

			public void setIdPlantilla(java.lang.Long myIdPlantilla) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdPlantilla);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setOrden(java.lang.Long myOrden) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myOrden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setCodTarea(java.lang.String myCodTarea) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			/**
			 * This applies the same client time zone conversion, with the same need for a session
			 * user.
			 */
			public void setFecha(java.util.Date myFecha) throws InvalidResult {
				// las sincronizaciones deben realizarse según la zona horaria del cliente
				myFecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecha, __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myFecha);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			public void setValorNum(java.lang.Double myValorNum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myValorNum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
		}
	}

	/*
	 * Classes nested in an interface are implicitly static, so each list and each item can be built on
	 * its own, without an enclosing instance.
	 */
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

	/*
	 * Groups the nested exchange structures that make up a synchronisation result; the interface
	 * declares no methods of its own and only combines Result and IValidable.
	 */
	/**
	 * Optional, non-repeatable wrapper whose only child definition is the repeatable Fallo item;
	 * the other Lista* classes below follow the same pattern.
	 */
	public static class ListaTipoFallo extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		/**
		 * Unlike the public constructor, this one installs no arranger, so a subclass calling it
		 * must call writeArranger itself.
		 */
		protected ListaTipoFallo(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			// This local array shadows the inherited complexDefinitions field; in the add and
			// remove methods the name refers to the inherited field.
			ExchangeStructure complexDefinitions[]={new Fallo()};
			// Keeps the index the appended definitions start at, so the child can be found even
			// when the superclass has already registered definitions ahead of it.
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public ListaTipoFallo() {
			this("ListaTipoFallo",false,false);
			// Runs after this(...) returns, so the arranger is built over a structure that already
			// holds its child definition.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

	    /**
	     * Appends one more Fallo instance to the repeatable child slot, then refreshes that slot
	     * so the parent reflects the change.
	     */
	    public void addFallo(Fallo myFallo) throws InvalidResult {
	    	// The +0 is the position of Fallo in the array appended by the constructor; adding a
	    	// second child type there would shift these offsets.
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).addInstance(myFallo);
	    	// Must follow the addInstance call, otherwise the refresh would run on the list before
	    	// the new instance is in it.
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
	    /**
	     * n is the position of the instance within the Fallo slot; the update call below has to
	     * run after the removal for the same reason as in addFallo.
	     */
	    public void removeFallo(int n) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).removeInstance(n);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
		/**
		 * Repeatable, optional item with three fields; each setter's offset is the field's
		 * position in the array built below.
		 */
		public static class Fallo extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
	
			protected Fallo(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				// The order of this array is the contract for the setters: id_averia is offset 0,
				// codigo 1, descripcion 2. Reordering or inserting an entry here requires
				// renumbering every setter.
				ExchangeVariable simpleDefinitions[]={new ExchangeVariable_Long("id_averia","",true)
					,new ExchangeVariable_String("codigo","",true)
					,new ExchangeVariable_String("descripcion","",true)};
				// Stored base index for the simple fields, used the same way as
				// nInitialComplexDefinition in the list classes.
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}
			public Fallo() {
				// Items are registered as repeatable so one list can hold many of them, while the
				// wrapper lists themselves are not.
				this("Fallo",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

		    /**
		     * Writes the value, then refreshes the same definition; every setter in these classes
		     * keeps that write-then-update order.
		     */
		    public void setIdAveria(Long myIdAveria) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 0],myIdAveria);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 0]);
		    }
		
		    public void setCodigo(String myCodigo) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 1],myCodigo);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 1]);
		    }
		
		    public void setDescripcion(String myDescripcion) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 2],myDescripcion);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 2]);
		    }
	
		}
		
	}
	/**
	 * Same shape as ListaTipoFallo, with Sintoma as its only child.
	 */
	public static class ListaSintomas extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaSintomas(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure complexDefinitions[]={new Sintoma()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public ListaSintomas() {
			this("ListaSintomas",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

	    public void addSintoma(Sintoma mySintoma) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).addInstance(mySintoma);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
	    public void removeSintoma(int n) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).removeInstance(n);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
		/**
		 * Two fields: codigo at offset 0 and descripcion at offset 1. Unlike Fallo, descripcion is
		 * declared without the third constructor argument.
		 */
		public static class Sintoma extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
	
			protected Sintoma(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				// Local array that shadows the inherited simpleDefinitions field; the setters read
				// the inherited one at the stored base offset.
				ExchangeVariable simpleDefinitions[]={new ExchangeVariable_String("codigo","",true)
					,new ExchangeVariable_String("descripcion","")};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}
			public Sintoma() {
				this("Sintoma",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

		    public void setCodigo(String myCodigo) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 0],myCodigo);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 0]);
		    }
		
		    public void setDescripcion(String myDescripcion) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 1],myDescripcion);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 1]);
		    }
	
		}
		
	}
	/**
	 * Same shape as ListaSintomas, with Efecto items laid out like Sintoma.
	 */
	public static class ListaEfectos extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaEfectos(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure complexDefinitions[]={new Efecto()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public ListaEfectos() {
			this("ListaEfectos",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

	    public void addEfecto(Efecto myEfecto) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).addInstance(myEfecto);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
	    public void removeEfecto(int n) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).removeInstance(n);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
		public static class Efecto extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
	
			protected Efecto(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				ExchangeVariable simpleDefinitions[]={new ExchangeVariable_String("codigo","",true)
					,new ExchangeVariable_String("descripcion","")};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}
			public Efecto() {
				this("Efecto",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

		    public void setCodigo(String myCodigo) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 0],myCodigo);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 0]);
		    }
		
		    public void setDescripcion(String myDescripcion) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 1],myDescripcion);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 1]);
		    }
	
		}
		
	}
	/**
	 * Same shape as ListaSintomas, with Causa items laid out like Sintoma.
	 */
	public static class ListaCausas extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaCausas(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure complexDefinitions[]={new Causa()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public ListaCausas() {
			this("ListaCausas",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

	    public void addCausa(Causa myCausa) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).addInstance(myCausa);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
	    public void removeCausa(int n) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).removeInstance(n);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
		public static class Causa extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
	
			protected Causa(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				ExchangeVariable simpleDefinitions[]={new ExchangeVariable_String("codigo","",true)
					,new ExchangeVariable_String("descripcion","")};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}
			public Causa() {
				this("Causa",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

		    public void setCodigo(String myCodigo) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 0],myCodigo);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 0]);
		    }
		
		    public void setDescripcion(String myDescripcion) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 1],myDescripcion);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 1]);
		    }
	
		}
		
	}
	/**
	 * Same shape as ListaSintomas, with AccionCor items laid out like Sintoma.
	 */
	public static class ListaAccionesCor extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaAccionesCor(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure complexDefinitions[]={new AccionCor()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public ListaAccionesCor() {
			this("ListaAccionesCor",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

	    public void addAccionCor(AccionCor myAccionCor) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).addInstance(myAccionCor);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
	    public void removeAccionCor(int n) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).removeInstance(n);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
		public static class AccionCor extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
	
			protected AccionCor(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				ExchangeVariable simpleDefinitions[]={new ExchangeVariable_String("codigo","",true)
					,new ExchangeVariable_String("descripcion","")};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}
			public AccionCor() {
				this("AccionCor",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

		    public void setCodigo(String myCodigo) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 0],myCodigo);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 0]);
		    }
		
		    public void setDescripcion(String myDescripcion) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 1],myDescripcion);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 1]);
		    }
	
		}
		
	}
	/**
	 * Wrapper for Agrupacion items, each a pair of characteristic id and value.
	 */
	public static class ListaValAgrupCt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaValAgrupCt(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure complexDefinitions[]={new Agrupacion()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public ListaValAgrupCt() {
			this("ListaValAgrupCt",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

	    public void addAgrupacion(Agrupacion myAgrupacion) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).addInstance(myAgrupacion);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
	    public void removeAgrupacion(int n) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).removeInstance(n);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
		public static class Agrupacion extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
	
			protected Agrupacion(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				// Both fields are strings here, while id_agrup_carac_tec in ElemBdi is declared as
				// a Long.
				ExchangeVariable simpleDefinitions[]={new ExchangeVariable_String("id_caracteristica","",true)
					,new ExchangeVariable_String("valor_caracteristica","",true)};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}
			public Agrupacion() {
				this("Agrupacion",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

		    public void setIdCaracteristica(String myIdCaracteristica) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 0],myIdCaracteristica);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 0]);
		    }
		
		    public void setValorCaracteristica(String myValorCaracteristica) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 1],myValorCaracteristica);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 1]);
		    }
	
		}
		
	}
	/**
	 * Wrapper for ElemBdi items; same add and remove contract as the other lists.
	 */
	public static class ListaElemBdi extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaElemBdi(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure complexDefinitions[]={new ElemBdi()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public ListaElemBdi() {
			this("ListaElemBdi",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

	    public void addElemBdi(ElemBdi myElemBdi) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).addInstance(myElemBdi);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
	    public void removeElemBdi(int n) throws InvalidResult {
	    	this.readFinalStructureForWrite(nInitialComplexDefinition+ 0).removeInstance(n);
	    	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+ 0]);
	    }
		/**
		 * Eleven fields, offsets 0 to 10; the setters below must stay aligned with the array
		 * order.
		 */
		public static class ElemBdi extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
	
			protected ElemBdi(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				// Offsets: 0 id_sec_elementos, 1 id_sec_inventario, 2 num_nivel, 3 to 5 the three
				// cod_estado fields, 6 cod_tipo_elemento, 7 cod_funcional, 8 nom_funcional, 9
				// item_f, 10 id_agrup_carac_tec.
				ExchangeVariable simpleDefinitions[]={new ExchangeVariable_Long("id_sec_elementos","",true)
					,new ExchangeVariable_Long("id_sec_inventario","",true)
					,new ExchangeVariable_Long("num_nivel","")
					,new ExchangeVariable_Long("cod_estado_activo","")
					,new ExchangeVariable_Long("cod_estado_borrado","")
					,new ExchangeVariable_Long("cod_estado_disponible","")
					,new ExchangeVariable_String("cod_tipo_elemento","")
					,new ExchangeVariable_String("cod_funcional","",true)
					,new ExchangeVariable_String("nom_funcional","",true)
					,new ExchangeVariable_String("item_f","",true)
					,new ExchangeVariable_Long("id_agrup_carac_tec","Valor de la caracteristica t\u00e9cnica de agrupaci\u00f3n asociada al equipo")};
				// With a base of b, the last field sits at b+10; a new field appended to the end
				// of the array would be b+11.
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}
			public ElemBdi() {
				this("ElemBdi",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

		    /**
		     * Numeric identifiers in this class are passed as Long, matching the
		     * ExchangeVariable_Long definitions; codes and names are passed as String.
		     */
		    public void setIdSecElementos(Long myIdSecElementos) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 0],myIdSecElementos);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 0]);
		    }
		
		    public void setIdSecInventario(Long myIdSecInventario) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 1],myIdSecInventario);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 1]);
		    }
		
		    public void setNumNivel(Long myNumNivel) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 2],myNumNivel);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 2]);
		    }
		
		    public void setCodEstadoActivo(Long myCodEstadoActivo) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 3],myCodEstadoActivo);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 3]);
		    }
		
		    public void setCodEstadoBorrado(Long myCodEstadoBorrado) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 4],myCodEstadoBorrado);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 4]);
		    }
		
		    public void setCodEstadoDisponible(Long myCodEstadoDisponible) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 5],myCodEstadoDisponible);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 5]);
		    }
		
		    public void setCodTipoElemento(String myCodTipoElemento) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 6],myCodTipoElemento);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 6]);
		    }
		
		    public void setCodFuncional(String myCodFuncional) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 7],myCodFuncional);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 7]);
		    }
		
		    public void setNomFuncional(String myNomFuncional) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 8],myNomFuncional);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 8]);
		    }
		
		    public void setItemF(String myItemF) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 9],myItemF);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 9]);
		    }
		
		    /**
		     * Uses offset 10, the eleventh and last entry of the array, the only field given a
		     * descriptive second argument.
		     */
		    public void setIdAgrupCaracTec(Long myIdAgrupCaracTec) throws InvalidResult {
		    	this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+ 10],myIdAgrupCaracTec);
		    	this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 10]);
		    }
	
		}
		
	}

	/*
	 * Nested classes declared in an interface are implicitly public and static. ListaRondas,
	 * ListaOtsMov, ListaPartesOtMov and ListaConstantes can therefore be built without an enclosing
	 * instance, like the explicitly static classes inside them.
	 */
	/**
	 * Lista de rondas
	 */
	public class ListaRondas extends ExchangeStructure3 {

		/**
		 * The public constructor fixes the name and makes a single, non-repeatable, non-mandatory
		 * list. Only this path installs the StructureArrangerNudeImpl2 arranger. A subclass that
		 * calls the protected constructor gets no arranger unless it writes one itself.
		 */
		public ListaRondas() {
			this("ListaRondas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected ListaRondas(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
					new DatosRonda()

			};

			// The returned value is the offset at which DatosRonda sits among the inherited
			// complexDefinitions. The add and remove methods address it as that offset plus 0, so
			// any further child structure has to be appended after DatosRonda to keep it at offset
			// 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/* __COMPLEX STRUCTURES INITIAL INDEX__ */
		private int nInitialComplexDefinition;

		/**
		 * Every change to the instance list is followed by updateComplexStructure on the same
		 * definition. The two calls must stay paired and in this order.
		 */
		public void addDatosRonda(DatosRonda myDatosRonda) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosRonda);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * i is passed unchanged to removeInstance, so any range check on it happens there.
		 */
		public void removeDatosRonda(int i) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Datos de la ronda
		 */
		public static class DatosRonda extends ExchangeStructure3 {

			/**
			 * Repeatable and not mandatory, so a ListaRondas may hold zero or more DatosRonda
			 * entries.
			 */
			public DatosRonda() {
				this("DatosRonda", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * The protected constructor only declares the variables and leaves the arranger to the
			 * caller.
			 */
			protected DatosRonda(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// This local array shadows the inherited simpleDefinitions field. The setters
				// index the inherited field at nInitialSimpleDefinition + k, where k is the
				// entry's position in this literal: id_ronda 0, num_ronda 1, descripcion 2, the
				// four dates 3 to 6, and flg_tipo_ronda 7. Inserting or reordering an entry here
				// moves every later setter onto a different variable.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ronda", "", true),
						new ExchangeVariable_Long("num_ronda", "", true),
						new ExchangeVariable_String("descripcion", "", true),
						new ExchangeVariable_DateTime("fechaPrevInicio", ""),
						new ExchangeVariable_DateTime("fechaPrevFinal", ""),
						new ExchangeVariable_DateTime("fechaRealInicio", ""),
						new ExchangeVariable_DateTime("fechaRealFinal", ""),
						new ExchangeVariable_Long("flg_tipo_ronda", ""),

				};

				// The returned value is the base offset for all setters below. For example, if it
				// returns 2, setFechaPrevInicio writes index 2 + 3 = 5 and setFlgTipoRonda writes
				// index 2 + 7 = 9.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			/* __SIMPLE STRUCTURES INITIAL INDEX__ */
			private int nInitialSimpleDefinition;

			/**
			 * Identificador de la ronda
			 * 
			 * @param Long myIdRonda
			 */
			public void setIdRonda(Long myIdRonda) throws InvalidResult {
				// Each setter writes the value and then calls updateSimpleStructure on the same
				// definition. Both calls use the same offset and must change together.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdRonda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Número de ronda
			 * 
			 * @param Long myNumRonda
			 */
			public void setNumRonda(Long myNumRonda) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myNumRonda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Descripción de la ronda
			 * 
			 * @param String myDescripcion
			 */
			public void setDescripcion(String myDescripcion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Fecha prevista de inicio de la ronda
			 * 
			 * @param Date myFechaPrevInicio
			 */
			public void setFechaPrevInicio(Date myFechaPrevInicio) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaPrevInicio = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaPrevInicio,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
					
				// By this point the date has already gone through convertToClientDate with the
				// session user's id, so the stored value is the converted one, not the argument.
				// __SincronizacionDatos__.THREAD_SESSION and its user must be set when this runs. A null
				// session or user throws NullPointerException before anything is written. Passing
				// a date that was already converted converts it a second time.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myFechaPrevInicio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Fecha prevista de fin de la ronda
			 * 
			 * @param Date myFechaPrevFinal
			 */
			public void setFechaPrevFinal(Date myFechaPrevFinal) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaPrevFinal = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaPrevFinal,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
					
				// Uses the same conversion and session requirement as setFechaPrevInicio, stored
				// at offset 4.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myFechaPrevFinal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Fecha real de inicio de la ronda
			 * 
			 * @param Date myFechaRealInicio
			 */
			public void setFechaRealInicio(Date myFechaRealInicio) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaRealInicio = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaRealInicio,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
					
				// Uses the same conversion and session requirement, stored at offset 5.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myFechaRealInicio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * Fecha real de fin de la ronda
			 * 
			 * @param Date myFechaRealFinal
			 */
			public void setFechaRealFinal(Date myFechaRealFinal) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaRealFinal = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaRealFinal,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
					
				// Uses the same conversion and session requirement, stored at offset 6.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myFechaRealFinal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			/**
			 * Flag del tipo de ronda
			 * 
			 * @param Long myFlgTipoRonda
			 */
			public void setFlgTipoRonda(Long myFlgTipoRonda) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myFlgTipoRonda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

		}

	}

	/**
	 * Lista de ordenes de trabajo
	 */
	public class ListaOtsMov extends ExchangeStructure3 {

		public ListaOtsMov() {
			this("ListaOtsMov", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected ListaOtsMov(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
					new DatosOt()

			};

			// DatosOt is the only complex definition here and is always addressed at offset 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/* __COMPLEX STRUCTURES INITIAL INDEX__ */
		private int nInitialComplexDefinition;

		public void addDatosOt(DatosOt myDatosOt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosOt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeDatosOt(int i) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Datos de la ot
		 */
		public static class DatosOt extends ExchangeStructure3 {

			public DatosOt() {
				// Repeatable and not mandatory, so a ListaOtsMov may hold zero or more DatosOt
				// entries.
				this("DatosOt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			protected DatosOt(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// This follows the same index rule as DatosRonda. Offsets 0 to 6 carry the same
				// names in both classes, but offset 7 is central (a String) here and
				// flg_tipo_ronda (a Long) in DatosRonda. Code copied between the two classes must
				// not reuse offset 7 with the other type.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_Long("num_ot", "", true),
						new ExchangeVariable_String("descripcion", "", true),
						new ExchangeVariable_DateTime("fechaPrevInicio", ""),
						new ExchangeVariable_DateTime("fechaPrevFinal", ""),
						new ExchangeVariable_DateTime("fechaRealInicio", ""),
						new ExchangeVariable_DateTime("fechaRealFinal", ""),
						new ExchangeVariable_String("central", ""),

				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			/* __SIMPLE STRUCTURES INITIAL INDEX__ */
			private int nInitialSimpleDefinition;

			/**
			 * Identificador de la ot
			 * 
			 * @param Long myIdOt
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Número de OT
			 * 
			 * @param Long myNumOt
			 */
			public void setNumOt(Long myNumOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myNumOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Descripción de la ot
			 * 
			 * @param String myDescripcion
			 */
			public void setDescripcion(String myDescripcion) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Fecha prevista de inicio de la ot
			 * 
			 * @param Date myFechaPrevInicio
			 */
			public void setFechaPrevInicio(Date myFechaPrevInicio) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaPrevInicio = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaPrevInicio,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
					
				// Uses the same conversion and session requirement as
				// DatosRonda.setFechaPrevInicio, at offset 3. Offsets 4 to 6 below follow the same
				// pattern.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myFechaPrevInicio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Fecha prevista de fin de la ot
			 * 
			 * @param Date myFechaPrevFinal
			 */
			public void setFechaPrevFinal(Date myFechaPrevFinal) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaPrevFinal = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaPrevFinal,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
					
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myFechaPrevFinal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Fecha real de inicio de la ot
			 * 
			 * @param Date myFechaRealInicio
			 */
			public void setFechaRealInicio(Date myFechaRealInicio) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaRealInicio = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaRealInicio,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
					
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myFechaRealInicio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * Fecha real de fin de la ot
			 * 
			 * @param Date myFechaRealFinal
			 */
			public void setFechaRealFinal(Date myFechaRealFinal) throws InvalidResult {

						/* Se convierte la fecha a la zona horaria local del usuario */
						myFechaRealFinal = CenBdiTimeZoneHelper.getInstance()
								.convertToClientDate(myFechaRealFinal,__SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
					
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myFechaRealFinal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			/**
			 * Código de la central asociada
			 * 
			 * @param String myCentral
			 */
			public void setCentral(String myCentral) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myCentral);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

		}

	}

	/**
	 * Lista de partes de trabajo de las ordenes
	 */
	public class ListaPartesOtMov extends ExchangeStructure3 {

		public ListaPartesOtMov() {
			this("ListaPartesOtMov", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected ListaPartesOtMov(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
					new DatosParteOtMov()

			};

			// DatosParteOtMov is the only complex definition here and is always addressed at
			// offset 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/* __COMPLEX STRUCTURES INITIAL INDEX__ */
		private int nInitialComplexDefinition;

		public void addDatosParteOtMov(DatosParteOtMov myDatosParteOtMov) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosParteOtMov);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeDatosParteOtMov(int i) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Datos del parte de trabajo de la ot
		 */
		public static class DatosParteOtMov extends ExchangeStructure3 {

			public DatosParteOtMov() {
				this("DatosParteOtMov", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			protected DatosParteOtMov(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// Thirteen variables at offsets 0 to 12, with setFlagAlmacenes writing offset 12.
				// can_real and can_consolidado are the only Double variables in this file. id_ot
				// repeats the DatosOt field name, but this structure holds its own copy.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_Long("id_parte", "Identificador del parte de trabajo",true),
						new ExchangeVariable_Long("id_rpto", "Identificador del repuesto", true),
						new ExchangeVariable_String("cod_rpto", "Código del repuesto", true),
						new ExchangeVariable_String("des_rpto", "Descripción del repuesto", true),
						new ExchangeVariable_String("cod_tipo_elemento", "Código tipo de elemento asociado"),
						new ExchangeVariable_String("des_tipo_elemento", "Descripción tipo de elemento asociado"),
						new ExchangeVariable_Long("id_secuencial_inventario", "Id secuencial_inventario"),
						new ExchangeVariable_String("cod_inventario", "Código del inventario del parte"),
						new ExchangeVariable_Long("optimist_lock", "Optimist lock"),
						new ExchangeVariable_Double("can_real", "Cantidad real imputada"),
						new ExchangeVariable_Double("can_consolidado", "Cantidad consolidada"),
						new ExchangeVariable_Long("flag_almacenes", "Flag almacenes"),

				};

				// Every setter below depends on this offset and on the order of the array above.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			/* __SIMPLE STRUCTURES INITIAL INDEX__ */
			private int nInitialSimpleDefinition;

			/**
			 * Identificador de la ot
			 * 
			 * @param Long myIdOt
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Identificador del parte de trabajo
			 * 
			 * @param Long myIdParte
			 */
			public void setIdParte(Long myIdParte) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdParte);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Identificador del repuesto
			 * 
			 * @param Long myIdRpto
			 */
			public void setIdRpto(Long myIdRpto) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myIdRpto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Código del repuesto
			 * 
			 * @param String myCodRpto
			 */
			public void setCodRpto(String myCodRpto) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myCodRpto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Descripción del repuesto
			 * 
			 * @param String myDesRpto
			 */
			public void setDesRpto(String myDesRpto) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myDesRpto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Código del tipo de elemento asociado
			 * 
			 * @param String myCodTipoElemento
			 */
			public void setCodTipoElemento(String myCodTipoElemento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myCodTipoElemento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * Descripción del tipo de elemento asociado
			 * 
			 * @param String myDesTipoElemento
			 */
			public void setDesTipoElemento(String myDesTipoElemento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myDesTipoElemento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			/**
			 * Id secuencial_inventario
			 * 
			 * @param Long myIdSecuencialInventario
			 */
			public void setIdSecuencialInventario(Long myIdSecuencialInventario) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myIdSecuencialInventario);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			/**
			 * Código del inventario del parte
			 * 
			 * @param String myCodInventario
			 */
			public void setCodInventario(String myCodInventario) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myCodInventario);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			/**
			 * Optimist lock
			 * 
			 * @param Long myOptimistLock
			 */
			public void setOptimistLock(Long myOptimistLock) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myOptimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

			/**
			 * Cantidad real imputada
			 * 
			 * @param Double myCanReal
			 */
			public void setCanReal(Double myCanReal) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myCanReal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			/**
			 * can_consolidado
			 * 
			 * @param Double myCanConsolidado
			 */
			public void setCanConsolidado(Double myCanConsolidado) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myCanConsolidado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}

			/**
			 * flagAlmacenes
			 * 
			 * @param Long myFlagAlmacenes
			 */
			public void setFlagAlmacenes(Long myFlagAlmacenes) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myFlagAlmacenes);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}

		}

	}

	/**
	 * Lista de constantes utilizadas para parametrización
	 */
	public class ListaConstantes extends ExchangeStructure3 {

		public ListaConstantes() {
			this("ListaConstantes", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected ListaConstantes(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
					new Constante()

			};

			// Constante is the only complex definition here and is always addressed at offset 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/* __COMPLEX STRUCTURES INITIAL INDEX__ */
		private int nInitialComplexDefinition;

		public void addConstante(Constante myConstante) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myConstante);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeConstante(int i) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Constante usada para parametrización
		 */
		public static class Constante extends ExchangeStructure3 {

			/**
			 * Repeatable and not mandatory, so a ListaConstantes may hold zero or more Constante
			 * entries.
			 */
			public Constante() {
				this("Constante", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			protected Constante(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// codigo is offset 0 and valor is offset 1. setCodigo and setValor rely on this
				// order.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo", "Código de la constante", true),
						new ExchangeVariable_String("valor", "Código de la constante", true),

				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			/* __SIMPLE STRUCTURES INITIAL INDEX__ */
			private int nInitialSimpleDefinition;

			/**
			 * Código de la constante
			 * 
			 * @param String myCodigo
			 */
			public void setCodigo(String myCodigo) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Valor de la constante
			 * 
			 * @param String myValor
			 */
			public void setValor(String myValor) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myValor);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

		}

	}

    /*
     * Groups the exchange structures for this result. It declares no methods beyond those of Result
     * and IValidable.
     */
    public static class ListaZonas extends ExchangeStructure3
    {
        /********************************************************************************
         * ZONAS ALMACEN
         */
        private int nInitialComplexDefinition;
        
        protected ListaZonas(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new Zona()
            	};
            // Keeps the index where the Zona definition was appended, so addZona and removeZona
            // can find it even if the parent structure already held definitions.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListaZonas()
        {
            this("ListaZonas", false, false);
            // The arranger is attached only here, after this(...) has appended the definitions.
            // Objects built through the protected constructor get no arranger unless the caller
            // writes one.
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends one more Zona entry to the repeating slot, then refreshes that same slot. Both
         * lines must use the same index.
         */
        public void addZona(Zona myZona) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myZona);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * nInstance selects which existing entry is dropped. The slot is refreshed afterwards, as
         * in addZona.
         */
        public void removeZona(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * One repeating zona entry. Its fields are codigo at +0 and descripcion at +1, in the
         * order of the array below.
         */
        static public class Zona extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected Zona(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_String("codigo","Código zona", true),
					new ExchangeVariable_String("descripcion","Descripción zona", true)
                };
                // Base index for this entry's fields; each setter adds its fixed position to it.
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public Zona()
            {
                // Passes true for bRepeatable, so many zona entries can sit under one ListaZonas.
                // The lists themselves pass false for both flags.
                this("zona", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            

            /**
             * Writes the value, then refreshes the same definition. Both lines use offset +0 and
             * must change together.
             */
            public void setCodigo(String myCodigo) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myCodigo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setDescripcion(String myDescripcion) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myDescripcion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
        }
    }
    
    /**
     * Same layout as ListaZonas, with a single repeating Almacen slot at the base index.
     */
    public static class ListaAlmacenes extends ExchangeStructure3
    {
        /********************************************************************************
         * ALMACEN
         */
        private int nInitialComplexDefinition;
        
        protected ListaAlmacenes(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new Almacen()
            	};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListaAlmacenes()
        {
            this("ListaAlmacenes", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends an Almacen entry and refreshes the slot at the same index.
         */
        public void addAlmacen(Almacen myAlmacen) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myAlmacen);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * Drops the entry at position nInstance and refreshes the slot.
         */
        public void removeAlmacen(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * Fields in array order: cod_almacen +0, desc_almacen +1, flg_defecto +2. The last one is
         * a Long variable, which is why its setter takes Long.
         */
        static public class Almacen extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected Almacen(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_String("cod_almacen","Código del almacen", true),
					new ExchangeVariable_String("desc_almacen","Descripción del almacen", true),
					new ExchangeVariable_Long("flg_defecto","Flag defecto", true)
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public Almacen()
            {
                this("almacen", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            

            public void setCodAlmacen(String myCodAlmacen) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myCodAlmacen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setDescAlmacen(String myDescAlmacen) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myDescAlmacen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
            /**
             * Offset +2 must stay aligned with the ExchangeVariable_Long entry, the third one in
             * the array.
             */
            public void setFlgDefecto(Long myFlgDefecto) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +2], myFlgDefecto);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +2]);
            }
        }
    }
    
    /**
     * Same layout as ListaZonas, with a single repeating Ubicacion slot.
     */
    public static class ListaUbicaciones extends ExchangeStructure3
    {
        /********************************************************************************
         * UBICACIONES ALMACEN
         */
        private int nInitialComplexDefinition;
        
        protected ListaUbicaciones(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new Ubicacion()
            	};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListaUbicaciones()
        {
            this("ListaUbicaciones", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends a Ubicacion entry and refreshes the slot at the same index.
         */
        public void addUbicacion(Ubicacion myUbicacion) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myUbicacion);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * Drops the entry at position nInstance and refreshes the slot.
         */
        public void removeUbicacion(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * Five fields in array order: id_ubicacion_almacen +0 (Long), cod_almacen +1,
         * cod_ubicacion +2, des_ubicacion +3, cod_zona_almacen +4.
         */
        static public class Ubicacion extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected Ubicacion(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_Long("id_ubicacion_almacen","Id tabla", true),
					new ExchangeVariable_String("cod_almacen","Código almacen", true),
					new ExchangeVariable_String("cod_ubicacion","Código ubicación", true),
					new ExchangeVariable_String("des_ubicacion","Descripción Ubicación", true),
					new ExchangeVariable_String("cod_zona_almacen","Código de zona", true)
					
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public Ubicacion()
            {
                this("ubicacion", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            

            /**
             * The only Long field in this entry, at offset +0; the remaining setters take String.
             */
            public void setIdUbicacionAlmacen(Long myIdUbicacionAlmacen) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myIdUbicacionAlmacen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setCodAlmacen(String myCodAlmacen) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myCodAlmacen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
            public void setCodUbicacion(String myCodUbicacion) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +2], myCodUbicacion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +2]);
            }
            
            public void setDesUbicacion(String myDesUbicacion) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +3], myDesUbicacion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +3]);
            }
            
            /**
             * Offset +4 is the last array entry. Adding a field before it would move
             * cod_zona_almacen to a different index.
             */
            public void setCodZonaAlmacen(String myCodZonaAlmacen) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +4], myCodZonaAlmacen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +4]);
            }
            
        }
    }
    
    /**
     * Same layout as ListaZonas, with a single repeating TipoTransac slot.
     */
    public static class ListaPosiblesTransacciones extends ExchangeStructure3
    {
        /********************************************************************************
         * TIPO TRANSACCION
         */
        private int nInitialComplexDefinition;
        
        protected ListaPosiblesTransacciones(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new TipoTransac()
            	};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListaPosiblesTransacciones()
        {
            this("ListaPosiblesTransacciones", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends a TipoTransac entry and refreshes the slot at the same index.
         */
        public void addTipoTransac(TipoTransac myTipoTransac) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myTipoTransac);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * Drops the entry at position nInstance and refreshes the slot.
         */
        public void removeTipoTransac(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * Fields in array order: cod_tipo_transac +0 and descripcion +1.
         */
        public static class TipoTransac extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected TipoTransac(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_String("cod_tipo_transac","Estado posible transacción", true),
                    new ExchangeVariable_String("descripcion","Descripción de la transacción", true)
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public TipoTransac()
            {
                // Unlike zona or almacen, this entry is named "TipoTransac" with a capital letter.
                // The name passed here is the one this structure is created with.
                this("TipoTransac", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            
            public void setCodTipoTransac(String myCodTipoTransac) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myCodTipoTransac);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setDescripcion(String myDescripcion) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myDescripcion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
        }
    }
    
    /**
     * Same layout as ListaZonas, with a single repeating Estados slot.
     */
    public static class ListaEstadosPosiblesTransacciones extends ExchangeStructure3
    {
        /********************************************************************************
         * ESTADOS POSIBLES TRANSACCION
         */
        private int nInitialComplexDefinition;
        
        protected ListaEstadosPosiblesTransacciones(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new Estados()
            	};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListaEstadosPosiblesTransacciones()
        {
            this("ListaEstadosPosiblesTransacciones", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends an Estados entry and refreshes the slot at the same index.
         */
        public void addEstados(Estados myEstados) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myEstados);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * Drops the entry at position nInstance and refreshes the slot.
         */
        public void removeEstados(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * Fields in array order: cod_estado +0 and descripcion +1.
         */
        public static class Estados extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected Estados(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_String("cod_estado","Estado posible transacción", true),
                    new ExchangeVariable_String("descripcion","Descripción del estado", true)
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public Estados()
            {
                this("estados", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            
            public void setCodEstado(String myCodEstado) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myCodEstado);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setDescripcion(String myDescripcion) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myDescripcion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
        }
    }
    
    /**
     * Same layout as ListaZonas, with a single repeating DatosConfigTransacciones slot.
     */
    public static class ListadoConfigTransacciones extends ExchangeStructure3
    {
        /********************************************************************************
         * CONFIGURACION DE TRANSACCIONES
         */
        private int nInitialComplexDefinition;
        
        protected ListadoConfigTransacciones(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new DatosConfigTransacciones()
            	};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListadoConfigTransacciones()
        {
            this("ListadoConfigTransacciones", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends a DatosConfigTransacciones entry and refreshes the slot at the same index.
         */
        public void addDatosConfigTransacciones(DatosConfigTransacciones myDatosConfigTransacciones) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myDatosConfigTransacciones);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * Drops the entry at position nInstance and refreshes the slot.
         */
        public void removeDatosConfigTransacciones(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * Fields in array order: cod_tipo_transacc +0, cod_campo +1, valor +2. All three are
         * strings.
         */
        public static class DatosConfigTransacciones extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected DatosConfigTransacciones(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_String("cod_tipo_transacc","Tipo de transacción", true),
                    new ExchangeVariable_String("cod_campo","Campo", true),
                    new ExchangeVariable_String("valor","Valor", true)
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public DatosConfigTransacciones()
            {
                this("DatosConfigTransacciones", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            
            public void setCodTipoTransacc(String myCodTipoTransacc) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myCodTipoTransacc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setCodCampo(String myCodCampo) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myCodCampo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
            public void setValor(String myValor) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +2], myValor);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +2]);
            }
        }
    }
    
    /**
     * Holds seven single-value slots, one per type listed in the constructor. The setters reach
     * each slot as the base offset plus 0 to 6, so inserting or reordering an entry in that list
     * sends every later setter to the wrong slot.
     */
    public static class WorkFlow extends ExchangeStructure3
    {
        private int nInitialComplexDefinition;
        
        protected WorkFlow(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
					new Transacciones(),
					new Condiciones(),
					new Notificaciones(),
					new Autorizaciones(),
					new Acciones(),
					new Validaciones(),
					new BloqueoCampos()
            	};
            // The setters treat the returned value as the base index of this block. With a base of
            // 3, Condiciones would sit at 4 and BloqueoCampos at 9.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public WorkFlow()
        {
            this("WorkFlow", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
        /**
         * Uses writeOnlyInstance rather than addInstance, unlike the list classes, because this
         * slot carries one value instead of a growing list. Both lines must use the same offset,
         * or the update is applied to a different slot from the one written.
         */
        public void setTransacciones(Transacciones myTransacciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(myTransacciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
        public void setCondiciones(Condiciones myCondiciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 1).writeOnlyInstance(myCondiciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 1]);
        }
        public void setNotificaciones(Notificaciones myNotificaciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 2).writeOnlyInstance(myNotificaciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 2]);
        }
        public void setAutorizaciones(Autorizaciones myAutorizaciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 3).writeOnlyInstance(myAutorizaciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 3]);
        }
        public void setAcciones(Acciones myAcciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 4).writeOnlyInstance(myAcciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 4]);
        }
        public void setValidaciones(Validaciones myValidaciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 5).writeOnlyInstance(myValidaciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 5]);
        }
        public void setBloqueoCampos(BloqueoCampos myBloqueoCampos) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 6).writeOnlyInstance(myBloqueoCampos);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 6]);
        }

			/*
			 * Declares the WorkFlow structure tree. Every node extends ExchangeStructure3 and declares its
			 * child definitions in its constructor.
			 */
			/*
			 * WorkFlow structure and its nested groups: transactions, conditions,
			 * notifications, authorizations and actions. Each group exposes add and remove operations
			 * and each item exposes setters for its fields.
			 */
		public static class Transacciones extends ExchangeStructure3 {

			/**
			 * Start of this class's child definitions among the inherited ones, as returned by
			 * appendComplexDefinitions. With one child, Transaccion is always at offset 0 from
			 * here.
			 */
			private int nInitialComplexDefinition;
			protected Transacciones(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The array length must equal the number of entries filled below. One more entry
				// without growing the length throws ArrayIndexOutOfBoundsException. This local
				// array shadows the inherited complexDefinitions field. Add and remove read the
				// inherited field, not this array, and the offset is what ties them together.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[ 1  ];
				int nIdx = 0;
				complexDefinitions[ nIdx++ ] = new Transaccion();
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			
			public Transacciones() {
				// The container is named "transacciones" and is neither repeatable nor mandatory.
				// The arranger is installed only here, after this(...) has appended the
				// definitions. Code that calls the protected constructor directly gets no arranger
				// from this class.
				this("transacciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addTransaccion(Transaccion myTransaccion) throws InvalidResult {
			
				// The instance goes into the final structure at the same offset as the definition
				// passed to updateComplexStructure next. The two offsets must stay in step.
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myTransaccion);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			/**
			 * indexWantedInstance is passed through as is. This method does no range check of its
			 * own.
			 */
			public void removeTransaccion(int indexWantedInstance) throws InvalidResult {
				
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(indexWantedInstance);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public static class Transaccion extends ExchangeStructure3 {

				/**
				 * Start of this class's fields among the inherited simple definitions, as returned
				 * by appendSimpleDefinitions. Setters add their own offset to it.
				 */
				private int nInitialSimpleDefinition;

				protected Transaccion(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Order matters here. Each setter below writes at a fixed offset from
					// nInitialSimpleDefinition, so entry k is the field written by the setter that
					// uses +k. Inserting or reordering entries shifts every later offset, so add
					// new fields at the end and grow the length. For example, 15 entries give
					// offsets 0 to 14, and setOrden uses +14, the last entry, "orden".
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[ 15 ];
					int nIdx = 0;
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "id_step_model", "PK" );
					// Only the estado fields pass true as the third constructor argument. The
					// other strings use the two-argument form.
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_origen", "Estado origen", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_destino", "Estado destino", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "des_estado_origen", "Estado origen", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "des_estado_destino", "Estado destino", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_origen", "Motivo origen"  );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_destino", "Motivo destino"  );
					// The description allows 0 or 1. Nothing in this class checks the value given
					// to setEstadoInicial or setEstadoFinal.
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "estado_inicial", "valores 0 o 1" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "estado_final", "valores 0 o 1" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_rol_resp", "Rol responsable" );
					// The description allows 0, 1 or 2. setCambio does not check the value.
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "cambio", "Donde se realiza el cambio 0 servidor 1 tablet, 2 servidor/tablet" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_etiqueta", "Cod Etiqueta" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "des_etiqueta", "Cod Etiqueta" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "flg_marcha_atras", "" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "orden", "Orden de la transición" );
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				public Transaccion() {
					// Each Transaccion is repeatable and optional, so the container may hold zero
					// or more of them.
					this( "transaccion", true /*bRepeatable*/, false /*bMandatory*/ );
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
			
				/**
				 * Every setter writes the value and then calls updateSimpleStructure on the same
				 * definition. Both use one offset, which must match the position in the
				 * constructor.
				 */
				public void setIdStepModel(Long idStepModel) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], idStepModel );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
				}
				
				public void setCodEstadoOrigen(String codEstadoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], codEstadoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
				}
				
				public void setCodEstadoDestino(String codEstadoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], codEstadoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 2 ]);
				}
				
				public void setDesEstadoOrigen(String desEstadoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], desEstadoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 3 ]);
				}
				
				public void setDesEstadoDestino(String desEstadoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], desEstadoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 4 ]);
				}
				
				public void setCodMotivoOrigen(String codMotivoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], codMotivoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 5 ]);
				}
				
				public void setCodMotivoDestino(String codMotivoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 6 ], codMotivoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 6 ]);
				}
				
				public void setEstadoInicial(Long estadoInicial) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 7 ], estadoInicial );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 7 ]);
				}
				
				public void setEstadoFinal(Long estadoFinal) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 8 ], estadoFinal );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 8 ]);
				}
				
				public void setCodRolResp(String codRolResp) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 9 ], codRolResp );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 9 ]);
				}
				
				public void setCambio(Long cambio) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 10 ], cambio );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 10 ]);
				}
				
				public void setCodEtiqueta(String codEtiqueta) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 11 ], codEtiqueta );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 11 ]);
				}
				
				public void setDesEtiqueta(String desEtiqueta) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 12 ], desEtiqueta );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 12 ]);
				}
				
				public void setFlgMarchaAtras(Long flgMarchaAtras) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 13 ], flgMarchaAtras );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 13 ]);
				}
				
				public void setOrden(Long orden) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 14 ], orden );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 14 ]);
				}

			}
		}

		/**
		 * Same pattern as Transacciones, with Condicion as the single child at offset 0.
		 */
		public static class Condiciones extends ExchangeStructure3 {

			private int nInitialComplexDefinition;
			protected Condiciones(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[ 1 ];
				int nIdx = 0;
				complexDefinitions[ nIdx++ ] = new Condicion();
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			
			public Condiciones() {
				this("condiciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addCondicion(Condicion myCondicion) throws InvalidResult {
			
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myCondicion);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public void removeCondicion(int indexWantedInstance) throws InvalidResult {
				
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(indexWantedInstance);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public static class Condicion extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Condicion(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Eight string fields at offsets 0 to 7. setValor, at +7, must stay last
					// unless every offset is renumbered.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[ 8 ];
					int nIdx = 0;
					// These field names are the same as in Transaccion, but the offsets differ:
					// here cod_estado_origen is +0, while in Transaccion it is +1. Setters cannot
					// be copied between the classes without renumbering.
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_origen", "Estado origen", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_destino", "Estado destino", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_origen", "Motivo origen"  );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_destino", "Motivo destino"  );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "tabla", "Tabla al que aplicar la condicion" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "campo", "Campo al que aplicar la condicion" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "operacion", "" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "valor", "Valor para que se cumpla la condición" );
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				public Condicion() {
					this( "condicion", true /*bRepeatable*/, false /*bMandatory*/ );
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
			
				public void setCodEstadoOrigen(String codEstadoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], codEstadoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
				}
				
				public void setCodEstadoDestino(String codEstadoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], codEstadoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
				}
				
				public void setCodMotivoOrigen(String codMotivoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], codMotivoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 2 ]);
				}
				
				public void setCodMotivoDestino(String codMotivoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], codMotivoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 3 ]);
				}
				
				public void setTabla(String tabla) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], tabla );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 4 ]);
				}
				
				public void setCampo(String campo) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], campo );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 5 ]);
				}
				
				public void setOperacion(String operacion) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 6 ], operacion );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 6 ]);
				}
				
				public void setValor(String valor) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 7 ], valor );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 7 ]);
				}

			}
		}

		/**
		 * Same pattern as Transacciones, with Notificacion as the single child at offset 0.
		 */
		public static class Notificaciones extends ExchangeStructure3 {

			private int nInitialComplexDefinition;
			protected Notificaciones(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[ 1  ];
				int nIdx = 0;
				complexDefinitions[ nIdx++ ] = new Notificacion();
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			
			public Notificaciones() {
				this("notificaciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addNotificacion(Notificacion myNotificacion) throws InvalidResult {
			
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myNotificacion);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public void removeNotificacion(int indexWantedInstance) throws InvalidResult {
				
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(indexWantedInstance);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public static class Notificacion extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Notificacion(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Three Long fields at offsets 0 to 2. The setters take Long to match these
					// definitions.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[ 3 ];
					int nIdx = 0;
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "id_step_model", "" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "id_grupo_correo", "" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "id_usuario", "" );
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				public Notificacion() {
					this( "notificacion", true /*bRepeatable*/, false /*bMandatory*/ );
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				public void setIdStepModel(Long idStepModel) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], idStepModel );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
				}
				
				public void setIdGrupoCorreo(Long idGrupoCorreo) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], idGrupoCorreo );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
				}
				
				public void setIdUsuario(Long idUsuario) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], idUsuario );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 2 ]);
				}

			}
		}

		/**
		 * Same pattern as Transacciones, with Autorizacion as the single child at offset 0.
		 */
		public static class Autorizaciones extends ExchangeStructure3 {

			private int nInitialComplexDefinition;
			protected Autorizaciones(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[ 1  ];
				int nIdx = 0;
				complexDefinitions[ nIdx++ ] = new Autorizacion();
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			
			public Autorizaciones() {
				this("autorizaciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addAutorizacion(Autorizacion myAutorizacion) throws InvalidResult {
			
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myAutorizacion);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public void removeAutorizacion(int indexWantedInstance) throws InvalidResult {
				
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(indexWantedInstance);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public static class Autorizacion extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Autorizacion(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// A single field, so setDesAutorizacion is the only setter and uses offset 0.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[ 1  ];
					int nIdx = 0;
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "des_autorizacion", "" );
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				public Autorizacion() {
					this( "autorizacion", true /*bRepeatable*/, false /*bMandatory*/ );
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				
				public void setDesAutorizacion(String desAutorizacion) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], desAutorizacion );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
				}

			}
		}

		/**
		 * Same pattern as Transacciones, with Accion as the single child at offset 0.
		 */
		public static class Acciones extends ExchangeStructure3 {

			private int nInitialComplexDefinition;
			protected Acciones(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[ 1  ];
				int nIdx = 0;
				complexDefinitions[ nIdx++ ] = new Accion();
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			
			public Acciones() {
				this("acciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addAccion(Accion myAccion) throws InvalidResult {
			
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myAccion);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public void removeAccion(int indexWantedInstance) throws InvalidResult {
				
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(indexWantedInstance);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public static class Accion extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Accion(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Six entries: the four cod_* strings at 0 to 3, then id_action (Long) at +4
					// and cod_action (String) at +5. setIdAction takes a Long and setCodAction a
					// String to match these definition types.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[ 6 ];
					int nIdx = 0;
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_origen", "Estado origen", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_destino", "Estado destino", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_origen", "Motivo origen"  );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_destino", "Motivo destino"  );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "id_action", "" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_action", "" );
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				public Accion() {
					this( "accion", true /*bRepeatable*/, false /*bMandatory*/ );
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				public void setCodEstadoOrigen(String codEstadoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], codEstadoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
				}
				
				public void setCodEstadoDestino(String codEstadoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], codEstadoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
				}
				
				public void setCodMotivoOrigen(String codMotivoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], codMotivoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 2 ]);
				}
				
				public void setCodMotivoDestino(String codMotivoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], codMotivoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 3 ]);
				}
				
				public void setIdAction(Long idAction) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], idAction );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 4 ]);
				}
				
				public void setCodAction(String codAction) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], codAction );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 5 ]);
				}
			}
		}

			/*
			 * Groups the two workflow blocks, validaciones and bloqueo_campos. WorkFlow itself declares no
			 * fields of its own.
			 */
		/**
		 * Holds a repeatable list of Validacion entries under the name "validaciones".
		 */
		public static class Validaciones extends ExchangeStructure3 {
			/**
			 * Offset returned by appendComplexDefinitions. The add and remove methods add 0 to it
			 * to reach the Validacion definition.
			 */
			private int nInitialComplexDefinition;

			/**
			 * This constructor does not install an arranger. A subclass calling it directly must
			 * call writeArranger itself, as the public constructor does.
			 */
			protected Validaciones(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// This local array has the same name as the inherited complexDefinitions field.
				// The add and remove methods read the inherited field through the returned offset,
				// not this array.
				ExchangeStructure[] complexDefinitions = {
					// Creación de los campos complejos
					// Vector : definición de los Campos Complejos (Estructuras)
					new Validacion()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Validaciones() {
				// The container is neither repeatable nor mandatory. Only its Validacion children
				// are repeatable.
				this("validaciones", false, false);
				// The arranger is installed only after the full constructor has appended every
				// definition.
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Adds one more Validacion instance to the list. The complex structure is then
			 * refreshed from its definition.
			 */
			public void addValidacion(Validacion myValidacion) throws InvalidResult {
				// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myValidacion);
				// The refresh runs after addInstance. Keep that order so the update sees the added
				// instance.
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * n is a position among the instances already added. The shown code applies no range
			 * check before removeInstance.
			 */
			public void removeValidacion(int n) throws InvalidResult {
				// Quita el campo complejo en base a la posición
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * One workflow validation row with 13 fields. Each setter's index must match that
			 * field's position in simpleDefinitions.
			 */
			public static class Validacion extends ExchangeStructure3 {
				// Comienzo de la definición de campos simples
				// Vector : definición de los Campos Simples
				private int nInitialSimpleDefinition;

				protected Validacion(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Order matters. The setters use offsets +0 to +12 in exactly this sequence:
					// id_step_model at +0 through des_accion_consola at +12. Inserting a field
					// anywhere but the end shifts every later setter.
					ExchangeVariable[] simpleDefinitions = {
						// Campo simple
						new ExchangeVariable_Long("id_step_model", ""),
						// Campo simple
						new ExchangeVariable_String("campo", ""),
						// Campo simple
						new ExchangeVariable_String("valor", ""),
						// Campo simple
						new ExchangeVariable_String("valor2", ""),
						// Campo simple
						new ExchangeVariable_String("valor3", ""),
						// Campo simple
						new ExchangeVariable_String("cod_accion", ""),
						// Campo simple
						new ExchangeVariable_String("process", ""),
						// Campo simple
						new ExchangeVariable_String("cod_estado_origen", "Estado origen", true),
						// Campo simple
						new ExchangeVariable_String("cod_estado_destino", "Estado destino", true),
						// Campo simple
						new ExchangeVariable_String("cod_motivo_origen", "Motivo origen"),
						// Campo simple
						new ExchangeVariable_String("cod_motivo_destino", "Motivo destino"),
						// Campo simple
						new ExchangeVariable_String("cod_accion_consola", "Código acción consola"),
						// Campo simple
						new ExchangeVariable_String("des_accion_consola", "Descripción acción consola")
					};
					// Only the four motivo and accion_consola fields and the two estado fields
					// pass a label. Only cod_estado_origen and cod_estado_destino pass the extra
					// true argument.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Validacion() {
					// Repeatable, so several Validacion instances can be added to one
					// Validaciones.
					this("validacion", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Each setter writes the value, then refreshes that field's structure. Keep the
				 * refresh after the write.
				 */
				public void setIdStepModel(Long myIdStepModel) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdStepModel);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setCampo(String myCampo) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCampo);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				public void setValor(String myValor) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myValor);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				public void setValor2(String myValor2) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myValor2);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}

				public void setValor3(String myValor3) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myValor3);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}

				public void setCodAccion(String myCodAccion) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myCodAccion);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}

				public void setProcess(String myProcess) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myProcess);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
				}

				public void setCodEstadoOrigen(String myCodEstadoOrigen) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myCodEstadoOrigen);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
				}

				public void setCodEstadoDestino(String myCodEstadoDestino) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myCodEstadoDestino);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
				}

				/**
				 * Offset +9 is cod_motivo_origen, the tenth entry in the definition array.
				 */
				public void setCodMotivoOrigen(String myCodMotivoOrigen) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myCodMotivoOrigen);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
				}

				public void setCodMotivoDestino(String myCodMotivoDestino) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myCodMotivoDestino);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
				}

				public void setCodAccionConsola(String myCodAccionConsola) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myCodAccionConsola);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
				}

				/**
				 * Offset +12 is the last entry, so this setter depends on the array having all 13
				 * fields.
				 */
				public void setDesAccionConsola(String myDesAccionConsola) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myDesAccionConsola);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
				}
			}
		}

		/**
		 * Holds a repeatable list of ListaCampos entries under the name "bloqueo_campos".
		 */
		public static class BloqueoCampos extends ExchangeStructure3 {
			private int nInitialComplexDefinition;

			protected BloqueoCampos(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					// Creación de los campos complejos
					// Vector : definición de los Campos Complejos (Estructuras)
					new ListaCampos()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public BloqueoCampos() {
				this("bloqueo_campos", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addListaCampos(ListaCampos myListaCampos) throws InvalidResult {
				// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myListaCampos);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeListaCampos(int n) throws InvalidResult {
				// Quita el campo complejo en base a la posición
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * One field-lock row. id_step_model and habilitar are Long; cod_tipo_docum and
			 * cod_campo are String.
			 */
			public static class ListaCampos extends ExchangeStructure3 {
				// Comienzo de la definición de campos simples
				// Vector : definición de los Campos Simples
				private int nInitialSimpleDefinition;

				protected ListaCampos(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// The setters use offsets +0 to +3 in this order. Reordering breaks
					// setHabilitar and the others silently, because the index and not the name
					// picks the field.
					ExchangeVariable[] simpleDefinitions = {
						// Campo simple
						new ExchangeVariable_Long("id_step_model", ""),
						// Campo simple
						new ExchangeVariable_String("cod_tipo_docum", ""),
						// Campo simple
						new ExchangeVariable_String("cod_campo", ""),
						// Campo simple
						new ExchangeVariable_Long("habilitar", "")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public ListaCampos() {
					this("lista_campos", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public void setIdStepModel(Long myIdStepModel) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdStepModel);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setCodTipoDocum(String myCodTipoDocum) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTipoDocum);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				public void setCodCampo(String myCodCampo) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodCampo);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				/**
				 * habilitar is declared as ExchangeVariable_Long, so this setter takes a Long
				 * rather than a boolean.
				 */
				public void setHabilitar(Long myHabilitar) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myHabilitar);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}
			}
		}
    }

	/*
	 * Result type of the data synchronisation. Each nested class describes one named block of the
	 * exchange structure and exposes setters that write into it by position.
	 */
	/**
	 * Holds a repeatable list of Formulario entries. The structure name here is "Formularios" with
	 * a capital F, unlike its children.
	 */
	public static class Formularios extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected Formularios(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				// Creación de los campos complejos
				// Vector : definición de los Campos Complejos (Estructuras)
				new Formulario()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Formularios() {
			this("Formularios", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addFormulario(Formulario myFormulario) throws InvalidResult {
			// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myFormulario);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeFormulario(int n) throws InvalidResult {
			// Quita el campo complejo en base a la posición
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * A form carries both simple fields and a nested list of Campos. It keeps two separate
		 * offsets, one for each definition kind.
		 */
		public static class Formulario extends ExchangeStructure3 {
			// Comienzo de la definición de campos simples
			// Vector : definición de los Campos Simples
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			/**
			 * Simple definitions are appended before complex ones. Each append returns its own
			 * offset, so the two offsets are independent.
			 */
			protected Formulario(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Only id_ot and cod_tipo_form pass the extra true argument. seccion does not.
				ExchangeVariable[] simpleDefinitions = {
					// Campo simple
					new ExchangeVariable_Long("id_ot", "", true),
					// Campo simple
					new ExchangeVariable_String("cod_tipo_form", "", true),
					// Campo simple
					new ExchangeVariable_Long("seccion", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				// Again shadows the inherited complexDefinitions. addCampos and removeCampos reach
				// Campos through nInitialComplexDefinition + 0.
				ExchangeStructure[] complexDefinitions = {
					// Creación de los campos complejos
					// Vector : definición de los Campos Complejos (Estructuras)
					new Campos()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Formulario() {
				// Repeatable, so one Formularios may carry several Formulario instances.
				this("formulario", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Appends one Campos instance to this form's nested list.
			 */
			public void addCampos(Campos myCampos) throws InvalidResult {
				// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myCampos);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeCampos(int n) throws InvalidResult {
				// Quita el campo complejo en base a la posición
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Offset +0 is id_ot, the first simple definition appended in the constructor.
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setCodTipoForm(String myCodTipoForm) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTipoForm);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setSeccion(Long mySeccion) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], mySeccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * One field entry of a form: campo1 at +0 and orden at +1.
			 */
			public static class Campos extends ExchangeStructure3 {
				// Comienzo de la definición de campos simples
				// Vector : definición de los Campos Simples
				private int nInitialSimpleDefinition;

				protected Campos(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// The setters depend on this order, with campo1 first and orden second.
					ExchangeVariable[] simpleDefinitions = {
						// Campo simple
						new ExchangeVariable_String("campo1", ""),
						// Campo simple
						new ExchangeVariable_Long("orden", "")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Campos() {
					this("campos", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public void setCampo1(String myCampo1) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCampo1);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setOrden(Long myOrden) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myOrden);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
			}
		}
	}

	/**
	 * Task state list under the name "ListaEstadosTareas". Its Estado is a distinct nested type
	 * from ListaEstadosOt.Estado.
	 */
	public static class ListaEstadosTareas extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaEstadosTareas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				// Creación de los campos complejos
				// Vector : definición de los Campos Complejos (Estructuras)
				new Estado()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaEstadosTareas() {
			this("ListaEstadosTareas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Only ListaEstadosTareas.Estado is accepted here. The identically shaped
		 * ListaEstadosOt.Estado is a different class and does not compile in its place.
		 */
		public void addEstado(Estado myEstado) throws InvalidResult {
			// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myEstado);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeEstado(int n) throws InvalidResult {
			// Quita el campo complejo en base a la posición
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * A state row: cod_estado at +0, des_estado at +1 and cod_idioma at +2.
		 */
		public static class Estado extends ExchangeStructure3 {
			// Comienzo de la definición de campos simples
			// Vector : definición de los Campos Simples
			private int nInitialSimpleDefinition;

			protected Estado(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The setters depend on this order. If fields change, keep it matching
				// ListaEstadosOt.Estado when both lists must stay alike.
				ExchangeVariable[] simpleDefinitions = {
					// Campo simple
					new ExchangeVariable_String("cod_estado", ""),
					// Campo simple
					new ExchangeVariable_String("des_estado", ""),
					// Campo simple
					new ExchangeVariable_String("cod_idioma", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Estado() {
				// The element name "Estado" is capitalised, unlike most other entries in this
				// file.
				this("Estado", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodEstado(String myCodEstado) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodEstado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setDesEstado(String myDesEstado) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDesEstado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * OT state list under the name "ListaEstadosOt". Its layout matches ListaEstadosTareas but
	 * uses its own Estado class.
	 */
	public static class ListaEstadosOt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaEstadosOt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				// Creación de los campos complejos
				// Vector : definición de los Campos Complejos (Estructuras)
				new Estado()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaEstadosOt() {
			this("ListaEstadosOt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Only ListaEstadosOt.Estado is accepted here, not the task-list Estado.
		 */
		public void addEstado(Estado myEstado) throws InvalidResult {
			// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myEstado);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeEstado(int n) throws InvalidResult {
			// Quita el campo complejo en base a la posición
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Duplicate of ListaEstadosTareas.Estado. Changes to one are not reflected in the other.
		 */
		public static class Estado extends ExchangeStructure3 {
			// Comienzo de la definición de campos simples
			// Vector : definición de los Campos Simples
			private int nInitialSimpleDefinition;

			protected Estado(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Same order as the task-list Estado: cod_estado at +0, des_estado at +1 and
				// cod_idioma at +2.
				ExchangeVariable[] simpleDefinitions = {
					// Campo simple
					new ExchangeVariable_String("cod_estado", ""),
					// Campo simple
					new ExchangeVariable_String("des_estado", ""),
					// Campo simple
					new ExchangeVariable_String("cod_idioma", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Estado() {
				this("Estado", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodEstado(String myCodEstado) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodEstado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setDesEstado(String myDesEstado) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDesEstado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}

	/*
	 * Declares the data-sync result. Each nested structure is added by appending definitions and then
	 * writing through fixed offsets, so the order of the definition arrays is part of the contract.
	 */
	/**
	 * The outer list holds no simple fields; its only definition is the repeatable Accion, reached
	 * at complex offset 0.
	 */
	public class ListaAccionesWf extends ExchangeStructure3 
	{
		/**
		 * This is the index that appendComplexDefinitions returned. Every add and remove method
		 * below adds its own slot number to it.
		 */
		private int nInitialComplexDefinition;
		
		protected ListaAccionesWf(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// This local array shadows the inherited complexDefinitions field only inside the
			// constructor. The add and remove methods read the inherited field.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new	ListaAccionesWf.Accion()
			};
			// Keep the returned base rather than assuming 0. If the call returns 2, Accion lives
			// at slot 2 and addAccion uses 2 + 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * The list itself is built as non-repeatable and non-mandatory. The arranger is written
		 * only after the definitions exist, because the arranger is given this fully built
		 * structure.
		 */
		public ListaAccionesWf()
		{
			this("ListaAccionesWf",false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * The instance is added first and then updateComplexStructure runs on the same slot. Both
		 * calls must use the same offset, or the added row and the updated definition will not
		 * match.
		 */
		public void addAccion(ListaAccionesWf.Accion myAccion) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myAccion);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		/**
		 * n selects which added Accion instance is removed. Afterwards the same slot is updated,
		 * just as it is in addAccion.
		 */
		public void removeAccion(int n) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		/**
		 * Each Accion is one repeatable row. Its setters reach a field only by its position in the
		 * array below.
		 */
		public static class Accion extends ExchangeStructure3 
		{
			private int nInitialSimpleDefinition;
			protected Accion(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// The position in this array is the setter offset: id_action is 0, codigo 1,
				// descripcion 2, process_code 3 and flg_tipo_accion 4. Inserting or reordering
				// entries shifts every setter after that point.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_action","" ),
					new ExchangeVariable_String("codigo","" ),
					new ExchangeVariable_String("descripcion","" ),
					new ExchangeVariable_String("process_code","" ),
					new ExchangeVariable_String("flg_tipo_accion","1 mobile, 2 mobile/servidor, 3 servidor" )
				};
				// With a base of 3, for example, setCodigo writes slot 4 and setFlgTipoAccion
				// writes slot 7.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public Accion()
			{
				// Rows are built as repeatable so that the enclosing list can hold several of
				// them. The lists themselves are built as non-repeatable.
				this("Accion",true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * Each setter writes the value and then calls updateSimpleStructure on the same slot.
			 * Both lines must change together if an offset moves.
			 */
			public void setIdAction(Long myIdAction) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdAction);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}
			public void setCodigo(String myCodigo) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myCodigo);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}
			public void setDescripcion(String myDescripcion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], myDescripcion);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
			public void setProcessCode(String myProcessCode) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 3], myProcessCode);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}
			public void setFlgTipoAccion(String myFlgTipoAccion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 4], myFlgTipoAccion);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}
		}
	}

	
	/**
	 * This list has the same shape as ListaAccionesWf, with a single repeatable child at complex
	 * offset 0.
	 */
	public class ListaTarDocExt extends ExchangeStructure3 
	{
		private int nInitialComplexDefinition;
		
		protected ListaTarDocExt(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new	TarDocExt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ListaTarDocExt()
		{
			this("ListaTarDocExt",false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void addTarDocExt(TarDocExt myTarDocExt) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myTarDocExt);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		
		public void removeTarDocExt(int n) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		
		/**
		 * The first six fields pass an extra true argument and firmas does not. Keep that flag
		 * with its field when reordering.
		 */
		public static class TarDocExt extends ExchangeStructure3 
		{
			private int nInitialSimpleDefinition;
			protected TarDocExt(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// The offsets run from 0 to 6 in this order: id_entidades_docum, id_documento_ext,
				// id_tarea, cod_documento, des_documento, nombre_fichero, firmas. setFirmas
				// depends on firmas staying last.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_entidades_docum","" ,true),
					new ExchangeVariable_Long("id_documento_ext","" ,true),
					new ExchangeVariable_Long("id_tarea","" ,true),
					new ExchangeVariable_String("cod_documento","" ,true),
					new ExchangeVariable_String("des_documento","" ,true),
					new ExchangeVariable_String("nombre_fichero","" ,true),
					new ExchangeVariable_String("firmas","" )
					
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public TarDocExt()
			{
				this("TarDocExt",true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public void setIdEntidadesDocum(Long myIdEntidadesDocum) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdEntidadesDocum);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}
			public void setIdDocumentoExt(Long myIdDocumentoExt) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdDocumentoExt);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}
			public void setIdTarea(Long myIdTarea) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], myIdTarea);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
			public void setCodDocumento(String myCodDocumento) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 3], myCodDocumento);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}
			public void setDesDocumento(String myDesDocumento) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 4], myDesDocumento);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}
			public void setNombreFichero(String myNombreFichero) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 5], myNombreFichero);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}
			public void setFirmas(String myFirmas) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 6], myFirmas);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 6]);
			}
		}
	}

	
	
	/**
	 * This wrapper holds repeatable Formulario rows at complex offset 0.
	 */
	public class FormulariosBase extends ExchangeStructure3 
	{
		private int nInitialComplexDefinition;
		
		protected FormulariosBase(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new	FormulariosBase.Formulario()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public FormulariosBase()
		{
			this("FormulariosBase",false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void addFormulario(FormulariosBase.Formulario myFormulario) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myFormulario);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		
		public void removeFormulario(int n) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		
		/**
		 * A Formulario has two simple fields and also a nested repeatable Campos list. It
		 * therefore keeps two independent offsets.
		 */
		public static class Formulario extends ExchangeStructure3 
		{
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;
			
			/**
			 * Simple and complex definitions are counted separately. cod_tipo_form is simple slot
			 * 0 and Campos is complex slot 0, even though both are appended in the same
			 * constructor.
			 */
			protected Formulario(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_String("cod_tipo_form","" ,true),
					new ExchangeVariable_Long("seccion","" )
				};
				// Only the simple setters below use this base.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
				{
					new	FormulariosBase.Formulario.Campos()
				};
				// Only addCampos and removeCampos use this base. Do not mix it up with
				// nInitialSimpleDefinition.
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public Formulario()
			{
				// The structure name passed here is "formulario" in lower case, unlike the class
				// name. Campos, Relaciones and TipoDocs are named the same way.
				this("formulario",true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public void addCampos(FormulariosBase.Formulario.Campos myCampos) throws InvalidResult
			{
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myCampos);
						updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
			}
			public void removeCampos(int n) throws InvalidResult
			{
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(n);
				updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
			}
			public void setCodTipoForm(String myCodTipoForm) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodTipoForm);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}
			public void setSeccion(Long mySeccion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], mySeccion);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}
			
			/**
			 * Each Campos row describes one field of a form. Its seven setters map to offsets 0 to
			 * 6 in the order of the array below.
			 */
			public static class Campos extends ExchangeStructure3 
			{
				private int nInitialSimpleDefinition;
				protected Campos(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// The order fixes the setters: setOrden writes the last slot, +6, and
					// setIdFormBaseRelacion... setIdFormularioBase writes the first, +0.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
					{
						new ExchangeVariable_Long("id_formulario_base","" ),
						new ExchangeVariable_String("campo","" ),
						new ExchangeVariable_String("tipo","" ),
						new ExchangeVariable_Long("id_docum","" ),
						new ExchangeVariable_String("label","" ),
						new ExchangeVariable_String("identificador","" ),
						new ExchangeVariable_Long("orden","" )
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public Campos()
				{
					this("campos",true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				public void setIdFormularioBase(Long myIdFormularioBase) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdFormularioBase);
					updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
				}
				public void setCampo(String myCampo) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myCampo);
					updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
				}
				public void setTipo(String myTipo) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], myTipo);
					updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
				}
				public void setIdDocum(Long myIdDocum) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 3], myIdDocum);
					updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 3]);
				}
				public void setLabel(String myLabel) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 4], myLabel);
					updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 4]);
				}
				public void setIdentificador(String myIdentificador) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 5], myIdentificador);
					updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 5]);
				}
				public void setOrden(Long myOrden) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 6], myOrden);
					updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 6]);
				}
			}
		}
	}

	/**
	 * This list has the same single-child layout as the others, holding repeatable Relaciones rows
	 * at complex offset 0.
	 */
	public  class FormularioBaseRelac extends ExchangeStructure3 
	{
		private int nInitialComplexDefinition;
		
		protected FormularioBaseRelac(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new	FormularioBaseRelac.Relaciones()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public FormularioBaseRelac()
		{
			this("FormularioBaseRelac",false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void addRelaciones(FormularioBaseRelac.Relaciones myRelaciones) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myRelaciones);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		
		public void removeRelaciones(int n) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		
		public static class Relaciones extends ExchangeStructure3 
		{
			private int nInitialSimpleDefinition;
			protected Relaciones(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// lista_id_protect_pict is the only String among Long fields and sits at offset 3.
				// setListaIdProtectPict relies on that position.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_form_base_relacion","" ),
					new ExchangeVariable_Long("id_riesgo_pict","" ),
					new ExchangeVariable_Long("id_riesgo_prev","" ),
					new ExchangeVariable_String("lista_id_protect_pict","" ),
					new ExchangeVariable_Long("id_nodo","" )
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Relaciones()
			{
				this("relaciones",true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public void setIdFormBaseRelacion(Long myIdFormBaseRelacion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdFormBaseRelacion);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}
			public void setIdRiesgoPict(Long myIdRiesgoPict) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdRiesgoPict);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}
			public void setIdRiesgoPrev(Long myIdRiesgoPrev) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], myIdRiesgoPrev);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
			public void setListaIdProtectPict(String myListaIdProtectPict) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 3], myListaIdProtectPict);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}
			public void setIdNodo(Long myIdNodo) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 4], myIdNodo);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}
		}
	}
	
	/**
	 * This list holds repeatable TipoDocs rows at complex offset 0.
	 */
	public class TipoDocsFirma extends ExchangeStructure3 
	{
		private int nInitialComplexDefinition;
		
		protected TipoDocsFirma(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new	TipoDocsFirma.TipoDocs()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public TipoDocsFirma()
		{
			this("TipoDocsFirma",false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void addTipoDocs(TipoDocsFirma.TipoDocs myTipoDocs) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myTipoDocs);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		
		public void removeTipoDocs(int n) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		
		public static class TipoDocs extends ExchangeStructure3 
		{
			private int nInitialSimpleDefinition;
			protected TipoDocs(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// These are the only definitions with a non-empty second argument. The offsets are
				// cod_tipo_docum 0, num_firma 1 and des_firma 2.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_String("cod_tipo_docum","Tipo documento" ),
					new ExchangeVariable_Long("num_firma","num firma" ),
					new ExchangeVariable_String("des_firma","Descr firma" )
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public TipoDocs()
			{
				this("tipoDocs",true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public void setCodTipoDocum(String myCodTipoDocum) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodTipoDocum);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}
			public void setNumFirma(Long myNumFirma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myNumFirma);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}
			public void setDesFirma(String myDesFirma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], myDesFirma);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		}
	}

	/*
	 * Declares no methods of its own here. It groups the five list structures that make up this
	 * result, and each list wraps one repeatable item type.
	 */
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

	/*
	 * Holds only the nested list structures below. Each list wraps one child definition at offset +0,
	 * with add and remove by position, and each child is a flat set of string or long fields.
	 */
	/**
	 * A list of Tipo entries. Its only complex definition is Tipo.
	 */
	public static class ListaTiposPermRadio extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaTiposPermRadio(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new Tipo()
			};

			// The returned offset is what add and remove index with. Tipo must stay the first and
			// only entry here, or offset +0 points at a different child definition.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaTiposPermRadio()
		{
			// The list itself is neither repeatable nor mandatory. Its Tipo child is built with
			// repeatable set to true.
			this("ListaTiposPermRadio", false, false);
			// This public constructor is the only one that installs an arranger, and it does so
			// after this(...) has appended the definitions. A subclass going through the protected
			// constructor gets no arranger from this class.
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addTipo(Tipo myTipo) throws InvalidResult{

			// Both add and remove resolve the definition with readFinalStructureForWrite and then
			// call updateComplexStructure on the same offset. Keep the two calls together and on
			// the same index.
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myTipo);
			// complexDefinitions here is the inherited field. The constructor's array of the same
			// name is a local that only feeds appendComplexDefinitions. The stored offset plus 0
			// picks out this list's Tipo definition within the field.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		/**
		 * i is the position of the Tipo within the list.
		 */
		public void removeTipo(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		/**
		 * One entry of ListaTiposPermRadio, with three string fields: codigo, descripcion and
		 * cod_idioma.
		 */
		public static class Tipo extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected Tipo(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo","",true),
						new ExchangeVariable_String("descripcion",""),
						new ExchangeVariable_String("cod_idioma","")
				};

				// Setters address fields by offset plus position: codigo is +0, descripcion +1 and
				// cod_idioma +2. Reordering or inserting entries here changes which field each
				// setter writes.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public Tipo()
			{
				// Repeatable and not mandatory, so the parent list can hold several of these.
				this("Tipo", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				// Each setter writes the value and then calls updateSimpleStructure for the same
				// definition. Both calls must use the same offset.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}



	/**
	 * Same layout as ListaTiposPermRadio, with Estado as the single child definition at offset +0.
	 */
	public static class ListaEstadosPermRadio extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaEstadosPermRadio(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new Estado()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaEstadosPermRadio()
		{
			this("ListaEstadosPermRadio", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addEstado(Estado myEstado) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myEstado);
			// Uses the inherited complexDefinitions field at the offset stored by the constructor.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeEstado(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class Estado extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected Estado(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Offsets are codigo +0, descripcion +1 and cod_idioma +2. The setters below
				// depend on this order.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo","",true),
						new ExchangeVariable_String("descripcion",""),
						new ExchangeVariable_String("cod_idioma","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public Estado()
			{
				this("Estado", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}



	/**
	 * Same layout as the other lists. Its Estado is its own nested class, not the one in
	 * ListaEstadosPermRadio.
	 */
	public static class ListaEstadosPCI extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaEstadosPCI(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new Estado()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaEstadosPCI()
		{
			this("ListaEstadosPCI", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addEstado(Estado myEstado) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myEstado);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeEstado(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		/**
		 * This Estado is a separate nested type from ListaEstadosPermRadio.Estado, although the
		 * fields are identical. addEstado here accepts only this type, so instances cannot be
		 * passed between the two lists.
		 */
		public static class Estado extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected Estado(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Offsets are codigo +0, descripcion +1 and cod_idioma +2, matching the setters
				// below.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo","",true),
						new ExchangeVariable_String("descripcion",""),
						new ExchangeVariable_String("cod_idioma","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public Estado()
			{
				this("Estado", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}



	/**
	 * A list of SMotivo entries, with SMotivo as the only child definition at offset +0.
	 */
	public static class ListaSemafMotivo extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaSemafMotivo(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new SMotivo()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaSemafMotivo()
		{
			this("ListaSemafMotivo", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addSMotivo(SMotivo mySMotivo) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(mySMotivo);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeSMotivo(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class SMotivo extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected SMotivo(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Offsets are codigo +0, semaforo +1 and motivo +2. setSemaforo and setMotivo
				// depend on this order.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo","",true),
						new ExchangeVariable_String("semaforo",""),
						new ExchangeVariable_String("motivo","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public SMotivo()
			{
				// The element is named sMotivo with a lowercase s, unlike the class name. Anything
				// matching this element by name has to use sMotivo.
				this("sMotivo", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setSemaforo(String mySemaforo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],mySemaforo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setMotivo(String myMotivo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myMotivo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}



	/**
	 * A list of ImageEpi entries, with ImageEpi as the only child definition at offset +0.
	 */
	public static class ListImagesEPIS extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListImagesEPIS(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new ImageEpi()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListImagesEPIS()
		{
			this("ListImagesEPIS", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addImageEpi(ImageEpi myImageEpi) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myImageEpi);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeImageEpi(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class ImageEpi extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected ImageEpi(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// id_image is a long variable, which is why setIdImage takes a Long rather than a
				// String. Offsets are id_image +0, cod_docum +1 and nombre_fichero +2.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_image","Identificador del documento en vigor de Gestion Documental",true),
						new ExchangeVariable_String("cod_docum","Codigo del documento",true),
						new ExchangeVariable_String("nombre_fichero","Nombre del fichero",true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public ImageEpi()
			{
				this("ImageEpi", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setIdImage(Long myIdImage) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myIdImage);
				// Writes id_image at offset +0.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setCodDocum(String myCodDocum) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myCodDocum);
				// Writes cod_docum at offset +1.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setNombreFichero(String myNombreFichero) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myNombreFichero);
				// Writes nombre_fichero at offset +2.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}



	/**
	 * A list of EtiquetaTransi entries, with EtiquetaTransi as the only child definition at offset
	 * +0.
	 */
	public static class ListEtiquetasTransi extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListEtiquetasTransi(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new EtiquetaTransi()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListEtiquetasTransi()
		{
			this("ListEtiquetasTransi", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addEtiquetaTransi(EtiquetaTransi myEtiquetaTransi) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myEtiquetaTransi);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeEtiquetaTransi(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class EtiquetaTransi extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected EtiquetaTransi(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Only two fields are defined, so only offsets +0 and +1 exist, and there is no
				// cod_idioma setter.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo",""),
						new ExchangeVariable_String("descripcion","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public EtiquetaTransi()
			{
				this("EtiquetaTransi", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			}
	}



	/**
	 * A list of ValoresCom entries, with ValoresCom as the only child definition at offset +0.
	 */
	public static class ListaValoresCom extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaValoresCom(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new ValoresCom()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaValoresCom()
		{
			this("ListaValoresCom", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addValoresCom(ValoresCom myValoresCom) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myValoresCom);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeValoresCom(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class ValoresCom extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected ValoresCom(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Two fields at offsets codigo +0 and descripcion +1. Adding a third here needs a
				// matching setter at +2.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo",""),
						new ExchangeVariable_String("descripcion","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public ValoresCom()
			{
				this("ValoresCom", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			}
	}



	/**
	 * A list of MensajesCambPaso entries, with MensajesCambPaso as the only child definition at
	 * offset +0.
	 */
	public static class ListaMensajesCambPaso extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaMensajesCambPaso(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new MensajesCambPaso()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaMensajesCambPaso()
		{
			this("ListaMensajesCambPaso", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addMensajesCambPaso(MensajesCambPaso myMensajesCambPaso) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myMensajesCambPaso);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeMensajesCambPaso(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class MensajesCambPaso extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected MensajesCambPaso(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Offsets are codigo +0, descripcion +1 and cod_idioma +2, matching the setters
				// below.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo",""),
						new ExchangeVariable_String("descripcion",""),
						new ExchangeVariable_String("cod_idioma","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public MensajesCambPaso()
			{
				this("MensajesCambPaso", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}

	/*
	 * Groups the exchange structures used by this result type. Member classes of an interface are
	 * implicitly public and static, so the list classes are visible outside the package even without
	 * the public modifier.
	 */
	/**
	 * List wrapper with a single complex child, RondaTareasRutinas. Rows are held as instances of
	 * that child and are added and removed through the methods below.
	 */
	static class ListaRondaTareasRutinas extends ExchangeStructure3
	{
		/**
		 * Position of this class's first child in the inherited complexDefinitions. It is set once
		 * by the constructor and read by every add and remove.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor taking the structure name and its repeatable and mandatory flags
		 */
		protected ListaRondaTareasRutinas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// This local array shadows the inherited complexDefinitions field. Only inside this
			// constructor does the name refer to the local array.
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
			{
				new RondaTareasRutinas()
			};

			// The returned value is the base for every complexDefinitions index used below, so
			// RondaTareasRutinas sits at nInitialComplexDefinition + 0. A second child added to
			// the array would sit at + 1.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Creates the structure with its default name and arranger
		 */
		public ListaRondaTareasRutinas()
		{
			// The list itself is neither repeatable nor mandatory, while its RondaTareasRutinas
			// child is created repeatable.
			this("ListaRondaTareasRutinas", false, false);

			// The arranger is attached only by this public constructor, after the definitions
			// exist. A subclass using the protected constructor gets none unless it writes its
			// own.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add a new instance of the RondaTareasRutinas data structure to a complex or
		 * compound structure.
		 * @param myRondaTareasRutinas instance of RondaTareasRutinas to add
		 * @exception InvalidResult
		 */
		public void addRondaTareasRutinas(RondaTareasRutinas myRondaTareasRutinas) throws InvalidResult
		{
			// updateComplexStructure runs only after addInstance returns. If addInstance throws,
			// the update is skipped and the exception reaches the caller.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myRondaTareasRutinas);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove an instance of the RondaTareasRutinas data structure from a complex or
		 * compound structure.
		 * @param xIndice instance number
		 * @exception InvalidResult
		 */
		public void removeRondaTareasRutinas(int xIndice) throws InvalidResult
		{
			// No bounds check is made here; xIndice is passed straight to removeInstance, and the
			// update runs only if that call returns.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(xIndice);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Data structure RondaTareasRutinas
		 */
		public static class RondaTareasRutinas extends ExchangeStructure3
		{
			/**
			 * Position of the first of the twelve variables below within the inherited
			 * simpleDefinitions.
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Constructor taking the structure name and its repeatable and mandatory flags
			 */
			protected RondaTareasRutinas(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// Order is the contract here: each setter writes slot nInitialSimpleDefinition +
				// k, where k is the entry's position in this array, from id_ronda at 0 to
				// optimist_lock at 11. Inserting or reordering entries without renumbering the
				// setters makes them write the wrong variable.
				ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_ronda", "", true),
					new ExchangeVariable_String("cod_tarea", ""),
					new ExchangeVariable_String("descripcion", ""),
					new ExchangeVariable_String("cod_tipo", ""),
					new ExchangeVariable_String("comentario", "", true),
					new ExchangeVariable_Long("id_documento", "", true),
					new ExchangeVariable_Long("id_tarea", "", true),
					new ExchangeVariable_Long("orden", ""),
					new ExchangeVariable_Long("cod_unidad", "", true),
					new ExchangeVariable_String("des_unidad", ""),
					new ExchangeVariable_Long("cod_tipo_enum", ""),
					new ExchangeVariable_Long("optimist_lock", ""),
				};

				// Worked example: if this returns 4, setOrden writes simpleDefinitions[4 + 7],
				// which is the "orden" entry.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Creates the structure with its default name and arranger
			 */
			public RondaTareasRutinas()
			{
				// Repeatable, so a list can hold several of these, each added through
				// addRondaTareasRutinas.
				this("RondaTareasRutinas", true, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Assign a value to the simple variable ID_RONDA of the current instance.
			 * @param myIdRonda
			 * @exception InvalidResult
			 */
			public void setIdRonda(Long myIdRonda) throws InvalidResult
			{
				// Every setter follows this pattern: store the value, then call
				// updateSimpleStructure on the same definition. Both indices must stay equal. If
				// writeFieldValueObj throws, the update does not run.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdRonda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Assign a value to the simple variable COD_TAREA of the current instance.
			 * @param myCodTarea
			 * @exception InvalidResult
			 */
			public void setCodTarea(String myCodTarea) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Assign a value to the simple variable DESCRIPCION of the current instance.
			 * @param myDescripcion
			 * @exception InvalidResult
			 */
			public void setDescripcion(String myDescripcion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Assign a value to the simple variable COD_TIPO of the current instance.
			 * @param myCodTipo
			 * @exception InvalidResult
			 */
			public void setCodTipo(String myCodTipo) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myCodTipo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Assign a value to the simple variable COMENTARIO of the current instance.
			 * @param myComentario
			 * @exception InvalidResult
			 */
			public void setComentario(String myComentario) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myComentario);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Assign a value to the simple variable ID_DOCUMENTO of the current instance.
			 * @param myIdDocumento
			 * @exception InvalidResult
			 */
			public void setIdDocumento(Long myIdDocumento) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myIdDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * Assign a value to the simple variable ID_TAREA of the current instance.
			 * @param myIdTarea
			 * @exception InvalidResult
			 */
			public void setIdTarea(Long myIdTarea) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myIdTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			/**
			 * Assign a value to the simple variable ORDEN of the current instance.
			 * @param myOrden
			 * @exception InvalidResult
			 */
			public void setOrden(Long myOrden) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myOrden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			/**
			 * Assign a value to the simple variable COD_UNIDAD of the current instance.
			 * @param myCodUnidad
			 * @exception InvalidResult
			 */
			public void setCodUnidad(Long myCodUnidad) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myCodUnidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			/**
			 * Assign a value to the simple variable DES_UNIDAD of the current instance.
			 * @param myDesUnidad
			 * @exception InvalidResult
			 */
			public void setDesUnidad(String myDesUnidad) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myDesUnidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

			/**
			 * Assign a value to the simple variable COD_TIPO_ENUM of the current instance.
			 * @param myCodTipoEnum
			 * @exception InvalidResult
			 */
			public void setCodTipoEnum(Long myCodTipoEnum) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myCodTipoEnum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			/**
			 * Assign a value to the simple variable OPTIMIST_LOCK of the current instance.
			 * @param myOptimistLock
			 * @exception InvalidResult
			 */
			public void setOptimistLock(Long myOptimistLock) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myOptimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
		}
	}

	/**
	 * Same layout as ListaRondaTareasRutinas, with ConfTipoDoc as its single repeatable child at
	 * nInitialComplexDefinition + 0.
	 */
	static class ListaConfTipoDocFirmas extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		/**
		 * Constructor taking the structure name and its repeatable and mandatory flags
		 */
		protected ListaConfTipoDocFirmas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// Shadows the inherited complexDefinitions field, as in the other list constructors.
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
			{
				new ConfTipoDoc()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Creates the structure with its default name and arranger
		 */
		public ListaConfTipoDocFirmas()
		{
			this("ListaConfTipoDocFirmas", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add a new instance of the ConfTipoDoc data structure to a complex or
		 * compound structure.
		 * @param myConfTipoDoc instance of ConfTipoDoc to add
		 * @exception InvalidResult
		 */
		public void addConfTipoDoc(ConfTipoDoc myConfTipoDoc) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myConfTipoDoc);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove an instance of the ConfTipoDoc data structure from a complex or
		 * compound structure.
		 * @param xIndice instance number
		 * @exception InvalidResult
		 */
		public void removeConfTipoDoc(int xIndice) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(xIndice);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Data structure ConfTipoDoc
		 */
		public static class ConfTipoDoc extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			/**
			 * Constructor taking the structure name and its repeatable and mandatory flags
			 */
			protected ConfTipoDoc(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// Fourteen entries. The setters use offsets 0 (id_doc_tipo_doc_firma) to 13
				// (movilidad_consola), so positions here and in the setters must change together.
				ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_doc_tipo_doc_firma", ""),
					new ExchangeVariable_String("cod_tipo_docum", ""),
					new ExchangeVariable_String("des_firma", ""),
					new ExchangeVariable_Long("orden", ""),
					new ExchangeVariable_String("seccion", ""),
					new ExchangeVariable_Long("orden_seccion", ""),
					new ExchangeVariable_Long("rol_wf", ""),
					new ExchangeVariable_Long("tipo_firma", ""),
					new ExchangeVariable_String("tipo_accion", ""),
					new ExchangeVariable_Boolean("tipo_condicion", ""),
					new ExchangeVariable_String("condicion_firmas", ""),
					new ExchangeVariable_Long("id_step_model", ""),
					new ExchangeVariable_Long("id_secuencial_elementos", ""),
					new ExchangeVariable_Long("movilidad_consola", ""),
				};

				// Worked example: if this returns 0, setTipoCondicion writes slot 0 + 9, the
				// Boolean tipo_condicion entry.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Creates the structure with its default name and arranger
			 */
			public ConfTipoDoc()
			{
				// Repeatable and not mandatory, like the other row structures in this interface.
				this("ConfTipoDoc", true, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Assign a value to the simple variable ID_DOC_TIPO_DOC_FIRMA of the current instance.
			 * @param myIdDocTipoDocFirma
			 * @exception InvalidResult
			 */
			public void setIdDocTipoDocFirma(Long myIdDocTipoDocFirma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdDocTipoDocFirma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Assign a value to the simple variable COD_TIPO_DOCUM of the current instance.
			 * @param myCodTipoDocum
			 * @exception InvalidResult
			 */
			public void setCodTipoDocum(String myCodTipoDocum) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTipoDocum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Assign a value to the simple variable DES_FIRMA of the current instance.
			 * @param myDesFirma
			 * @exception InvalidResult
			 */
			public void setDesFirma(String myDesFirma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDesFirma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Assign a value to the simple variable ORDEN of the current instance.
			 * @param myOrden
			 * @exception InvalidResult
			 */
			public void setOrden(Long myOrden) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myOrden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Assign a value to the simple variable SECCION of the current instance.
			 * @param mySeccion
			 * @exception InvalidResult
			 */
			public void setSeccion(String mySeccion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], mySeccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Assign a value to the simple variable ORDEN_SECCION of the current instance.
			 * @param myOrdenSeccion
			 * @exception InvalidResult
			 */
			public void setOrdenSeccion(Long myOrdenSeccion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myOrdenSeccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * Assign a value to the simple variable ROL_WF of the current instance.
			 * @param myRolWf
			 * @exception InvalidResult
			 */
			public void setRolWf(Long myRolWf) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myRolWf);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			/**
			 * Assign a value to the simple variable TIPO_FIRMA of the current instance.
			 * @param myTipoFirma
			 * @exception InvalidResult
			 */
			public void setTipoFirma(Long myTipoFirma) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myTipoFirma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			/**
			 * Assign a value to the simple variable TIPO_ACCION of the current instance.
			 * @param myTipoAccion
			 * @exception InvalidResult
			 */
			public void setTipoAccion(String myTipoAccion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myTipoAccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			/**
			 * Assign a value to the simple variable TIPO_CONDICION of the current instance.
			 * @param myTipoCondicion
			 * @exception InvalidResult
			 */
			public void setTipoCondicion(boolean myTipoCondicion) throws InvalidResult
			{
				// The primitive parameter is boxed before writing, so unlike the Long and String
				// setters this one can never store null.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], new Boolean(myTipoCondicion));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

			/**
			 * Assign a value to the simple variable CONDICION_FIRMAS of the current instance.
			 * @param myCondicionFirmas
			 * @exception InvalidResult
			 */
			public void setCondicionFirmas(String myCondicionFirmas) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myCondicionFirmas);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			/**
			 * Assign a value to the simple variable ID_STEP_MODEL of the current instance.
			 * @param myIdStepModel
			 * @exception InvalidResult
			 */
			public void setIdStepModel(Long myIdStepModel) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myIdStepModel);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}

			/**
			 * Assign a value to the simple variable ID_SECUENCIAL_ELEMENTOS of the current instance.
			 * @param myIdSecuencialElementos
			 * @exception InvalidResult
			 */
			public void setIdSecuencialElementos(Long myIdSecuencialElementos) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myIdSecuencialElementos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}

			/**
			 * Assign a value to the simple variable MOVILIDAD_CONSOLA of the current instance.
			 * @param myMovilidadConsola
			 * @exception InvalidResult
			 */
			public void setMovilidadConsola(Long myMovilidadConsola) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myMovilidadConsola);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}
		}
	}

	/**
	 * Same layout again, with FlujoFirma as the single repeatable child at
	 * nInitialComplexDefinition + 0.
	 */
	static class ListaFlujoFirmas extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		/**
		 * Constructor taking the structure name and its repeatable and mandatory flags
		 */
		protected ListaFlujoFirmas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
			{
				new FlujoFirma()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Creates the structure with its default name and arranger
		 */
		public ListaFlujoFirmas()
		{
			this("ListaFlujoFirmas", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add a new instance of the FlujoFirma data structure to a complex or
		 * compound structure.
		 * @param myFlujoFirma instance of FlujoFirma to add
		 * @exception InvalidResult
		 */
		public void addFlujoFirma(FlujoFirma myFlujoFirma) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myFlujoFirma);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove an instance of the FlujoFirma data structure from a complex or
		 * compound structure.
		 * @param xIndice instance number
		 * @exception InvalidResult
		 */
		public void removeFlujoFirma(int xIndice) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(xIndice);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Data structure FlujoFirma
		 */
		public static class FlujoFirma extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			/**
			 * Constructor taking the structure name and its repeatable and mandatory flags
			 */
			protected FlujoFirma(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// Five entries read by the setters at offsets 0 to 4. The position of each entry
				// must match the offset its setter uses.
				ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
				{
					new ExchangeVariable_String("cod_tipo_docum", "", true),
					new ExchangeVariable_Long("id_tipo_doc_firma_inicial", "", true),
					new ExchangeVariable_Long("id_tipo_doc_firma_origen", ""),
					new ExchangeVariable_Long("id_tipo_doc_firma_final", "", true),
					new ExchangeVariable_Boolean("flg_obligatorio", "", true),
				};

				// Worked example: if this returns 2, setFlgObligatorio writes simpleDefinitions[2
				// + 4], the Boolean flg_obligatorio entry.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Creates the structure with its default name and arranger
			 */
			public FlujoFirma()
			{
				this("FlujoFirma", true, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Assign a value to the simple variable COD_TIPO_DOCUM of the current instance.
			 * @param myCodTipoDocum
			 * @exception InvalidResult
			 */
			public void setCodTipoDocum(String myCodTipoDocum) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodTipoDocum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Assign a value to the simple variable ID_TIPO_DOC_FIRMA_INICIAL of the current instance.
			 * @param myIdTipoDocFirmaInicial
			 * @exception InvalidResult
			 */
			public void setIdTipoDocFirmaInicial(Long myIdTipoDocFirmaInicial) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdTipoDocFirmaInicial);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Assign a value to the simple variable ID_TIPO_DOC_FIRMA_ORIGEN of the current instance.
			 * @param myIdTipoDocFirmaOrigen
			 * @exception InvalidResult
			 */
			public void setIdTipoDocFirmaOrigen(Long myIdTipoDocFirmaOrigen) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myIdTipoDocFirmaOrigen);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Assign a value to the simple variable ID_TIPO_DOC_FIRMA_FINAL of the current instance.
			 * @param myIdTipoDocFirmaFinal
			 * @exception InvalidResult
			 */
			public void setIdTipoDocFirmaFinal(Long myIdTipoDocFirmaFinal) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myIdTipoDocFirmaFinal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Assign a value to the simple variable FLG_OBLIGATORIO of the current instance.
			 * @param myFlgObligatorio
			 * @exception InvalidResult
			 */
			public void setFlgObligatorio(boolean myFlgObligatorio) throws InvalidResult
			{
				// Takes a primitive boolean, so this flag can never be written as null.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Boolean(myFlgObligatorio));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
		}
	}
}
