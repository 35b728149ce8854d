/*
 * Describes a read-only nested request tree: a ListaForm root holds repeatable AltaModFormsDigit
 * entries, each with an id_entidad value and one campos block that lists repeatable documento
 * records of five fields. Each structure class registers its field and child-structure definitions
 * in its protected constructor and keeps the base offset that the append call returns. Its getters
 * then read by that offset plus a fixed position. The public constructors set a nude arranger,
 * which ListaFormRequestDOMImpl later replaces with a DOM arranger that fills the tree.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IListaFormRequest extends Request, IValidable {

	//AltaModFormsDigit - Unbounded Structure - READ Methods
	public int getAltaModFormsDigitCount() throws InvalidRequest;
	public AltaModFormsDigit getAltaModFormsDigit(int nInstanceSequence) throws InvalidRequest;
	public boolean existsAltaModFormsDigit();



	class __ListaForm__ extends ExchangeStructure3 

	{
		/**
		 * Offset returned by appendComplexDefinitions; the AltaModFormsDigit definition sits at
		 * this offset plus 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Static, so one Session is shared by every __ListaForm__ instance, and writeSession
		 * overwrites it for all of them. The anonymous subclass overrides initialValue to return a
		 * plain new Session.
		 */
		static  Session  SESSION=new Session()
		 { 
			  protected Session initialValue()
			  {
			   return new Session();
			  }
		 }; 
		/**
		 * Registers the single child structure definition; the name and the repeatable and
		 * mandatory flags go to the base class.
		 */
		protected __ListaForm__(String strName,boolean bRepetible,boolean bObligatorio)
		{
			super(strName,bRepetible,bObligatorio);

			ExchangeStructure[] complexDefinitions=
			{
				new AltaModFormsDigit()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * The root is named ListaForm and passes false for both repeatable and mandatory.
		 * ListaFormRequestDOMImpl.initialize replaces the arranger set here with a DOM one.
		 */
		public __ListaForm__()
		{
			this("ListaForm",false,false);
 
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void  writeSession(Session pClientSession)
		 {
		  SESSION=pClientSession;
		 }
		 
		 Session readSession()
		 {
		  return SESSION;
		 }
		
 




		//AltaModFormsDigit - Unbounded Structure - READ Methods
		public int getAltaModFormsDigitCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public AltaModFormsDigit getAltaModFormsDigit(int nInstanceSequence) throws InvalidRequest
		{
			return (AltaModFormsDigit)(AltaModFormsDigit)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceSequence);
		}

		/**
		 * True only when at least one entry exists. A count lookup that throws InvalidRequest also
		 * yields false, so an invalid request looks the same as an empty list.
		 */
		public boolean existsAltaModFormsDigit(){
			try{
				return(getAltaModFormsDigitCount()>0);
			}catch(InvalidRequest e){
				return false;
			}
		}



	}


	class AltaModFormsDigit extends ExchangeStructure3

	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		/**
		 * Registers id_entidad at simple position 0 and campos at complex position 0; the getters
		 * add these positions to the stored offsets.
		 */
		protected AltaModFormsDigit(String strName,boolean bRepetible,boolean bObligatorio)
		{
			super(strName,bRepetible,bObligatorio);

			ExchangeVariable[] simpleDefinitions=
			{
				new ExchangeVariable_Long("id_entidad",""),
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions=
			{
				new Campos()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		public AltaModFormsDigit()
		{
			// Passes true for repeatable, so one ListaForm can hold several of these entries.
			this("AltaModFormsDigit",true,false);
 
			writeArranger(new StructureArrangerNudeImpl2(this));
		}




		//Campos -  Structure-Struct - READ Methods
		public Campos getCampos() throws InvalidRequest
		{
			// campos is registered as not repeatable, so only instance 0 is read.
			return (Campos)(Campos)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsCampos(){
			try{
				return (getCampos()!=null);
			}catch(InvalidRequest e){
				return false;
			}
		}

		public Long getIdEntidad() throws InvalidRequest
		{
			// simpleDefinitions here is the inherited field, not the constructor's local array,
			// which is out of scope. Offset plus 0 selects id_entidad.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}

		public boolean existsIdEntidad(){
			try{
				return (getIdEntidad()!=null);
			}catch(InvalidRequest e){
				return false;
			}
		}



		public static class Campos extends ExchangeStructure3

		{
			private int nInitialComplexDefinition;

			protected Campos(String strName,boolean bRepetible,boolean bObligatorio)
			{
				super(strName,bRepetible,bObligatorio);

				ExchangeStructure[] complexDefinitions=
				{
					new Documento()
				};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
			}

			public Campos()
			{
				this("campos",false,false);
 
				writeArranger(new StructureArrangerNudeImpl2(this));
			}


			//Documento - Unbounded Structure - READ Methods
			public int getDocumentoCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public Documento getDocumento(int nInstanceSequence) throws InvalidRequest
			{
				return (Documento)(Documento)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceSequence);
			}

			public boolean existsDocumento(){
				try{
					return(getDocumentoCount()>0);
				}catch(InvalidRequest e){
					return false;
				}
			}



			public static class Documento extends ExchangeStructure3

			{
				private int nInitialSimpleDefinition;

				protected Documento(String strName,boolean bRepetible,boolean bObligatorio)
				{
					super(strName,bRepetible,bObligatorio);

					// The getters below depend on this order: id_docum 0, codigo_documento 1,
					// seccion 2, campo1 3, campo2 4. Inserting or reordering an entry means
					// shifting the index in every later getter.
					ExchangeVariable[] simpleDefinitions=
					{
						new ExchangeVariable_Long("id_docum",""),
						new ExchangeVariable_String("codigo_documento",""),
						new ExchangeVariable_Long("seccion",""),
						new ExchangeVariable_String("campo1",""),
						new ExchangeVariable_String("campo2",""),
					};
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
				}

				public Documento()
				{
					// Passes true for repeatable, so campos can list many documento records.
					this("documento",true,false);
 
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public Long getIdDocum() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
				}

				public boolean existsIdDocum(){
					try{
						return (getIdDocum()!=null);
					}catch(InvalidRequest e){
						return false;
					}
				}

				public String getCodigoDocumento() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
				}

				public boolean existsCodigoDocumento(){
					try{
						return (getCodigoDocumento()!=null);
					}catch(InvalidRequest e){
						return false;
					}
				}

				public Long getSeccion() throws InvalidRequest
				{
					// seccion is the third definition, so offset plus 2 selects it, and the cast
					// to Long matches its ExchangeVariable_Long definition.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
				}

				public boolean existsSeccion(){
					try{
						return (getSeccion()!=null);
					}catch(InvalidRequest e){
						return false;
					}
				}

				public String getCampo1() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
				}

				public boolean existsCampo1(){
					try{
						return (getCampo1()!=null);
					}catch(InvalidRequest e){
						return false;
					}
				}

				public String getCampo2() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
				}

				public boolean existsCampo2(){
					try{
						return (getCampo2()!=null);
					}catch(InvalidRequest e){
						return false;
					}
				}



			}


		}


	}


}
