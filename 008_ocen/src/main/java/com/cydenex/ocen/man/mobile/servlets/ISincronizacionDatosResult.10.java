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
 * Groups the nested exchange structures that make up a synchronisation result; the interface
 * declares no methods of its own and only combines Result and IValidable.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {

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

}
