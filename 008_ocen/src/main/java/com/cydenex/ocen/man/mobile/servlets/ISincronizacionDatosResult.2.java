package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ISincronizacionDatosResult extends Result, IValidable{

	/**
	 * Every setter here addresses a definition by its position only: complex lists at offsets 35
	 * through 68, simple fields at 0 and 1, each added to the stored start offsets. Inserting or
	 * reordering definitions shifts these positions, and each setter would then silently write
	 * into a different slot.
	 */
	public static class __SincronizacionDatos__ extends ExchangeStructure3 {
		/**
		 * Start of this structure's entries in the inherited simpleDefinitions array; simple
		 * setters add a fixed index to it, so the field must hold the value the append call
		 * returned.
		 */
		private int nInitialSimpleDefinition; //KEEP HERE!!!
		/**
		 * Start of this structure's entries in the inherited complexDefinitions array; complex
		 * setters below add 35 to 68 to it.
		 */
		private int nInitialComplexDefinition; //KEEP HERE!!!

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
		
		// Session giving the current user for the time zone conversion
		static Session SESSION = new Session() {
			@Override
			protected Session initialValue() {
				return new Session();
			} 
		};
		
		// FECHA ULT SINCRONIZACION BDI
		public void setFechaUltSincronizacionBdi(Date myFechaUltSincronizacionBdi) throws InvalidResult {
			// Needs SESSION to yield a user for the current call, since its id picks the target
			// zone. The parameter is overwritten, so slot 1 holds the client-zone date, not the
			// value the caller passed.
			myFechaUltSincronizacionBdi = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaUltSincronizacionBdi, SESSION.getUser().getId());
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myFechaUltSincronizacionBdi);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}		
			
	}  //__SincronizacionDatos__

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
	}  //ListaEquipos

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
}
