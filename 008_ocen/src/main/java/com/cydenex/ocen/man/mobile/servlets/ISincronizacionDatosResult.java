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
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session is shared by every instance of this class and not kept per
		 * instance.
		 */
		static Session SESSION = new Session() {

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
		 * Replaces the shared static Session, so the change is seen by all instances, including
		 * ones already built.
		 */
		void writeSession(Session session){
			SESSION = session;
		}
		Session readSession(){
			return SESSION;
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

	
	}
}
