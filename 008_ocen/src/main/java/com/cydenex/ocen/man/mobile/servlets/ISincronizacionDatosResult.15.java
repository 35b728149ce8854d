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
 * Declares the data-sync result. Each nested structure is added by appending definitions and then
 * writing through fixed offsets, so the order of the definition arrays is part of the contract.
 */
public interface ISincronizacionDatosResult extends Result, IValidable
{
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

	
}
