/*
 * Declares a request interface and, as nested classes, the exchange structures that describe and
 * read its payload. The root structure holds one Long id_config field and three sub-structures:
 * activar, asignar_nodos and asignar_nodo_mayoritario. Each sub-structure in turn holds lists of
 * Long identifiers read by position. Every constructor registers its field or child definitions
 * with the ExchangeStructure3 base and keeps the start index it gets back. Every getter reads at
 * that index plus a fixed offset, so the registration order and the offsets must stay in step.
 * Every exists method turns a null result or an InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Getters and exists probes come in pairs. The nested __CenBdiSyPMassAssignPerm__ class has the
 * same pairs with the same names and signatures, though it extends only ExchangeStructure3 and
 * does not declare that it implements this interface.
 */
public interface ICenBdiSyPMassAssignPermRequest extends Request, IValidable
{


	public      Activar getActivar() throws      InvalidRequest;
	public      boolean existsActivar();

	public      AsignarNodos getAsignarNodos() throws      InvalidRequest;
	public      boolean existsAsignarNodos();

	public      AsignarNodoMayoritario getAsignarNodoMayoritario() throws      InvalidRequest;
	public      boolean existsAsignarNodoMayoritario();



	public Long getIdConfig()   throws      InvalidRequest;
	public boolean existsIdConfig();

	/**
	 * Root structure of the request. It holds id_config plus the three optional blocks, each read
	 * as its first instance.
	 */
	public static class __CenBdiSyPMassAssignPerm__ extends ExchangeStructure3
	{
		/**
		 * These are the start indexes returned by the two append calls in the constructor. Getters
		 * add a fixed offset to them instead of assuming the definitions start at zero.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		/**
		 * The field is static, so a single Session object is shared by every instance of this
		 * class. The anonymous subclass overrides initialValue to produce a new Session.
		 */
		static Session SESSION = new Session() 	
		{
			protected Session initialValue() 					{	return new Session();			}
		};

		/**
		 * Registers id_config first, then the three child structures. The order inside each array
		 * fixes the offsets the getters use: id_config is at +0, and activar, asignar_nodos and
		 * asignar_nodo_mayoritario are at +0, +1 and +2.
		 */
		protected __CenBdiSyPMassAssignPerm__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			   
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
		      {
		         new ExchangeVariable_Long("id_config", "ID_CONFIG field of CENBDT_SYP_CONFIG table")
 
			
		      };
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{ 
					new Activar()
					,
					new AsignarNodos()
					,
					new AsignarNodoMayoritario()
			};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

		}
		/**
		 * Names the root CenBdiSyPMassAssignPerm, neither repeatable nor mandatory. It installs
		 * the arranger only after the protected constructor has registered all definitions.
		 */
		public __CenBdiSyPMassAssignPerm__()
		{
			this("CenBdiSyPMassAssignPerm", false, false);
			this.writeArranger( new StructureArrangerNudeImpl2(this) );
		}
		/**
		 * Assigns the static field through this. The given session therefore replaces the one seen
		 * by all instances, not just this one.
		 */
		void writeSession(Session session)			{	this.SESSION = session;			}
		Session readSession()									{	return this.SESSION;			}



		/**
		 * Takes the child slot at offset 0 and returns its instance 0, cast to Activar. If the
		 * constructor's array order changes, this cast throws ClassCastException.
		 */
		public   Activar getActivar() throws      InvalidRequest
		{
			return  ( Activar )
						this.readFinalStructureForRead( nInitialComplexDefinition + 0)
										.readInstance(0);
		}
		/**
		 * Returns false both when activar is absent (null) and when reading it throws
		 * InvalidRequest, so a caller cannot tell the two cases apart.
		 */
		public boolean existsActivar()
		{
			try
			{
				return this.getActivar() != null;
			}
			catch(      InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Offset 1 matches the position of AsignarNodos in the constructor's array.
		 */
		public   AsignarNodos getAsignarNodos() throws      InvalidRequest
		{
			return  ( AsignarNodos )
						this.readFinalStructureForRead( nInitialComplexDefinition + 1)
										.readInstance(0);
		}
		public boolean existsAsignarNodos()
		{
			try
			{
				return this.getAsignarNodos() != null;
			}
			catch(      InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Offset 2 is the last child registered. Adding a child before it in the array would shift
		 * it.
		 */
		public   AsignarNodoMayoritario getAsignarNodoMayoritario() throws      InvalidRequest
		{
			return  ( AsignarNodoMayoritario )
						this.readFinalStructureForRead( nInitialComplexDefinition + 2)
										.readInstance(0);
		}
		public boolean existsAsignarNodoMayoritario()
		{
			try
			{
				return this.getAsignarNodoMayoritario() != null;
			}
			catch(      InvalidRequest e)
			{
				return false;
			}
		}



		/**
		 * simpleDefinitions here is the array field inherited from the base, not the constructor's
		 * local of the same name, which is out of scope. For example, if appendSimpleDefinitions
		 * returned 3, this reads simpleDefinitions[3] and casts its value to Long.
		 */
		public   Long getIdConfig() throws      InvalidRequest
		{
			return  (Long)  this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		/**
		 * Gives false for a missing (null) id_config as well as for an InvalidRequest.
		 */
		public boolean existsIdConfig()
		{
			try
			{
				return this.getIdConfig() != null;
			}
			catch(      InvalidRequest e)
			{
				return false;
			}
		}


	} // __CenBdiSyPMassAssignPerm__

	/**
	 * Block holding two id lists, profiles and entries, registered at offsets 0 and 1 from
	 * nInitialComplexDefinition.
	 */
	public static class Activar extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		

		/**
		 * ListaPerfiles comes before ListaEntradas here. The offsets 0 and 1 used by the two
		 * getters depend on that order.
		 */
		protected Activar(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
					{ 
							new ListaPerfiles()
							,
							new ListaEntradas()
					};
					nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

		}
		public Activar()
		{
			this("activar", false, false);
			this.writeArranger( new StructureArrangerNudeImpl2(this) );
		}



		/**
		 * Returns instance 0 of the profiles list structure. The ids themselves are read from that
		 * structure by index.
		 */
		public   ListaPerfiles getListaPerfiles() throws      InvalidRequest
		{
			return  ( ListaPerfiles )
						this.readFinalStructureForRead( nInitialComplexDefinition + 0)
										.readInstance(0);
		}
		public boolean existsListaPerfiles()
		{
			try
			{
				return this.getListaPerfiles() != null;
			}
			catch(      InvalidRequest e)
			{
				return false;
			}
		}

		public   ListaEntradas getListaEntradas() throws      InvalidRequest
		{
			return  ( ListaEntradas )
						this.readFinalStructureForRead( nInitialComplexDefinition + 1)
										.readInstance(0);
		}
		public boolean existsListaEntradas()
		{
			try
			{
				return this.getListaEntradas() != null;
			}
			catch(      InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Wraps a single Long definition, id_perfil. Its values are read by position rather than
		 * as a single field.
		 */
		public static class   ListaPerfiles  extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			

			protected ListaPerfiles(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
		      		{
		         		new ExchangeVariable_Long("id_perfil", "ID_PERFIL field of CENBDT_SYP_PERFIL table", true)
		 
					
		      		};
					nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			
			}
			public ListaPerfiles()
			{
				this("lista_perfiles", false, false);
				this.writeArranger( new StructureArrangerNudeImpl2(this) );
			}



			/**
			 * Number of values held by the id_perfil definition. For example, with three ids
			 * supplied the count is 3 and indexes 0 to 2 are valid for getIdPerfil.
			 */
			public   int getIdPerfilCount() throws      InvalidRequest
			{
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}
			/**
			 * Returns the value at nIndex as a Long. The valid range is 0 to getIdPerfilCount() -
			 * 1.
			 */
			public   Long getIdPerfil(int nIndex) throws      InvalidRequest
			{
				return (Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
			}
			/**
			 * True only when at least one id_perfil value is held. Zero values and an
			 * InvalidRequest both give false.
			 */
			public boolean existsIdPerfil()
			{
				try
				{
					return this.getIdPerfilCount() > 0;
				}
				catch(      InvalidRequest e)
				{
					return false;
				}
			}

		} // ListaPerfiles

		/**
		 * Same shape as ListaPerfiles, for id_entrada. This is Activar.ListaEntradas, a different
		 * class from the ListaEntradas nested in AsignarNodos and in AsignarNodoMayoritario, so
		 * instances of one cannot be cast to another.
		 */
		public static class   ListaEntradas  extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			

			protected ListaEntradas(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
		      		{
		         		new ExchangeVariable_Long("id_entrada", "ID_ENTRADA field of CENBDT_SYP_CONFIG_ENT table", true)
		 
					
		      		};
					nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			
			}
			public ListaEntradas()
			{
				this("lista_entradas", false, false);
				this.writeArranger( new StructureArrangerNudeImpl2(this) );
			}



			/**
			 * Counts the id_entrada values. The loop bound for getIdEntrada is this count minus
			 * one.
			 */
			public   int getIdEntradaCount() throws      InvalidRequest
			{
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}
			public   Long getIdEntrada(int nIndex) throws      InvalidRequest
			{
				return (Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
			}
			public boolean existsIdEntrada()
			{
				try
				{
					return this.getIdEntradaCount() > 0;
				}
				catch(      InvalidRequest e)
				{
					return false;
				}
			}

		} // ListaEntradas

	} // Activar

	/**
	 * Block holding three id lists: node profiles, entries and nodes. They are registered at
	 * offsets 0, 1 and 2.
	 */
	public static class AsignarNodos extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		

		protected AsignarNodos(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
					{ 
							new ListaPerfilesNodo()
							,
							new ListaEntradas()
							,
							new ListaNodos()
					};
					nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

		}
		public AsignarNodos()
		{
			this("asignar_nodos", false, false);
			this.writeArranger( new StructureArrangerNudeImpl2(this) );
		}



		public   ListaPerfilesNodo getListaPerfilesNodo() throws      InvalidRequest
		{
			return  ( ListaPerfilesNodo )
						this.readFinalStructureForRead( nInitialComplexDefinition + 0)
										.readInstance(0);
		}
		public boolean existsListaPerfilesNodo()
		{
			try
			{
				return this.getListaPerfilesNodo() != null;
			}
			catch(      InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * ListaEntradas here resolves to AsignarNodos.ListaEntradas, the class nested below, not
		 * the one inside Activar.
		 */
		public   ListaEntradas getListaEntradas() throws      InvalidRequest
		{
			return  ( ListaEntradas )
						this.readFinalStructureForRead( nInitialComplexDefinition + 1)
										.readInstance(0);
		}
		public boolean existsListaEntradas()
		{
			try
			{
				return this.getListaEntradas() != null;
			}
			catch(      InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Offset 2 is ListaNodos, the last entry in the constructor's array.
		 */
		public   ListaNodos getListaNodos() throws      InvalidRequest
		{
			return  ( ListaNodos )
						this.readFinalStructureForRead( nInitialComplexDefinition + 2)
										.readInstance(0);
		}
		public boolean existsListaNodos()
		{
			try
			{
				return this.getListaNodos() != null;
			}
			catch(      InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Holds the repeatable id_perfil_nodo values, read by position.
		 */
		public static class   ListaPerfilesNodo  extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			

			protected ListaPerfilesNodo(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
		      		{
		         		new ExchangeVariable_Long("id_perfil_nodo", "ID_PERFIL_NODE field of CENBDT_SYP_PERFIL_NODE table", true)
		 
					
		      		};
					nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			
			}
			public ListaPerfilesNodo()
			{
				this("lista_perfiles_nodo", false, false);
				this.writeArranger( new StructureArrangerNudeImpl2(this) );
			}



			/**
			 * For example, if no id_perfil_nodo values were sent, this returns 0 and
			 * existsIdPerfilNodo gives false.
			 */
			public   int getIdPerfilNodoCount() throws      InvalidRequest
			{
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}
			public   Long getIdPerfilNodo(int nIndex) throws      InvalidRequest
			{
				return (Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
			}
			public boolean existsIdPerfilNodo()
			{
				try
				{
					return this.getIdPerfilNodoCount() > 0;
				}
				catch(      InvalidRequest e)
				{
					return false;
				}
			}

		} // ListaPerfilesNodo

		public static class   ListaEntradas  extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			

			protected ListaEntradas(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
		      		{
		         		new ExchangeVariable_Long("id_entrada", "ID_ENTRADA field of CENBDT_SYP_CONFIG_ENT table", true)
		 
					
		      		};
					nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			
			}
			public ListaEntradas()
			{
				this("lista_entradas", false, false);
				this.writeArranger( new StructureArrangerNudeImpl2(this) );
			}



			public   int getIdEntradaCount() throws      InvalidRequest
			{
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}
			public   Long getIdEntrada(int nIndex) throws      InvalidRequest
			{
				return (Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
			}
			public boolean existsIdEntrada()
			{
				try
				{
					return this.getIdEntradaCount() > 0;
				}
				catch(      InvalidRequest e)
				{
					return false;
				}
			}

		} // ListaEntradas

		/**
		 * Holds the repeatable id_nodo values. getIdNodoCount gives how many there are, and
		 * getIdNodo reads one by position.
		 */
		public static class   ListaNodos  extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			

			protected ListaNodos(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
		      		{
		         		new ExchangeVariable_Long("id_nodo", "ID_NODO field of CENBDT_SYP_PERFIL_NODE_ENT table", true)
		 
					
		      		};
					nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			
			}
			public ListaNodos()
			{
				this("lista_nodos", false, false);
				this.writeArranger( new StructureArrangerNudeImpl2(this) );
			}



			public   int getIdNodoCount() throws      InvalidRequest
			{
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}
			public   Long getIdNodo(int nIndex) throws      InvalidRequest
			{
				return (Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
			}
			public boolean existsIdNodo()
			{
				try
				{
					// True only when at least one node id is held. An empty list counts as absent.
					return this.getIdNodoCount() > 0;
				}
				catch(      InvalidRequest e)
				{
					return false;
				}
			}

		} // ListaNodos

	} // AsignarNodos

	/**
	 * Has the same profile and entry lists as AsignarNodos but no node list, so only offsets 0 and
	 * 1 exist from nInitialComplexDefinition.
	 */
	public static class AsignarNodoMayoritario extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		

		protected AsignarNodoMayoritario(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
					{ 
							new ListaPerfilesNodo()
							,
							new ListaEntradas()
					};
					nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

		}
		public AsignarNodoMayoritario()
		{
			this("asignar_nodo_mayoritario", false, false);
			this.writeArranger( new StructureArrangerNudeImpl2(this) );
		}



		/**
		 * Resolves to AsignarNodoMayoritario.ListaPerfilesNodo, not the class of the same name
		 * nested in AsignarNodos.
		 */
		public   ListaPerfilesNodo getListaPerfilesNodo() throws      InvalidRequest
		{
			return  ( ListaPerfilesNodo )
						this.readFinalStructureForRead( nInitialComplexDefinition + 0)
										.readInstance(0);
		}
		public boolean existsListaPerfilesNodo()
		{
			try
			{
				return this.getListaPerfilesNodo() != null;
			}
			catch(      InvalidRequest e)
			{
				return false;
			}
		}

		public   ListaEntradas getListaEntradas() throws      InvalidRequest
		{
			return  ( ListaEntradas )
						this.readFinalStructureForRead( nInitialComplexDefinition + 1)
										.readInstance(0);
		}
		public boolean existsListaEntradas()
		{
			try
			{
				return this.getListaEntradas() != null;
			}
			catch(      InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Separate copy of the id_perfil_nodo list structure, owned by this block.
		 */
		public static class   ListaPerfilesNodo  extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			

			protected ListaPerfilesNodo(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
		      		{
		         		new ExchangeVariable_Long("id_perfil_nodo", "ID_PERFIL_NODE field of CENBDT_SYP_PERFIL_NODE table", true)
		 
					
		      		};
					nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			
			}
			public ListaPerfilesNodo()
			{
				this("lista_perfiles_nodo", false, false);
				this.writeArranger( new StructureArrangerNudeImpl2(this) );
			}



			public   int getIdPerfilNodoCount() throws      InvalidRequest
			{
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}
			public   Long getIdPerfilNodo(int nIndex) throws      InvalidRequest
			{
				return (Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
			}
			public boolean existsIdPerfilNodo()
			{
				try
				{
					return this.getIdPerfilNodoCount() > 0;
				}
				catch(      InvalidRequest e)
				{
					return false;
				}
			}

		} // ListaPerfilesNodo

		/**
		 * Separate copy of the id_entrada list structure, owned by this block.
		 */
		public static class   ListaEntradas  extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			

			protected ListaEntradas(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
		      		{
		         		new ExchangeVariable_Long("id_entrada", "ID_ENTRADA field of CENBDT_SYP_CONFIG_ENT table", true)
		 
					
		      		};
					nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			
			}
			public ListaEntradas()
			{
				this("lista_entradas", false, false);
				this.writeArranger( new StructureArrangerNudeImpl2(this) );
			}



			public   int getIdEntradaCount() throws      InvalidRequest
			{
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}
			public   Long getIdEntrada(int nIndex) throws      InvalidRequest
			{
				return (Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
			}
			public boolean existsIdEntrada()
			{
				try
				{
					// Same rule as the other list probes: empty or failed reads give false.
					return this.getIdEntradaCount() > 0;
				}
				catch(      InvalidRequest e)
				{
					return false;
				}
			}

		} // ListaEntradas

	} // AsignarNodoMayoritario

} // end of interface ICenBdiSyPMassAssignPermRequest
