/*
 * Describes the shape of a mass state-change request as a tree of ExchangeStructure types. The
 * root holds two string codes and four children: an entity list, an email list, a list of deleted
 * email entries and an action. Each structure's constructor registers its simple fields
 * (ExchangeVariable) and child structures with the base class and keeps the starting index the
 * base returns; every getter reads at that index plus a fixed offset. Child getters call
 * readFinalStructureForRead and then readInstance, list wrappers offer a count plus indexed
 * access, and field getters call readFieldValue and cast the result. Public no-arg constructors
 * supply the names and attach a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/*
 * SOLO DEBERA HACERSE USO DE LOS METODOS PUBLICOS DE LA INTERFAZ.
 * EL CODIGO DE LA CLASE ES UN DETALLE DE IMPLEMENTACION.
 */

public interface IChangeStateElementMassRequest extends Request, IValidable
{	
	
	/**
	 * Each of these six getters may throw InvalidRequest. The nested __ChangeStateElementMass__
	 * class declares methods with the same six signatures, but it only extends ExchangeStructure
	 * and does not implement this interface.
	 */
	public Listentities getListentities() throws InvalidRequest;
	public ListEmail getListEmail() throws InvalidRequest;
	public ListBorrados getListBorrados() throws InvalidRequest;
	public Accion getAccion() throws InvalidRequest;
	public String getUnidadSumin() throws InvalidRequest;
	public String getUnidadSuminAgrup() throws InvalidRequest;
	
	/**
	 * Root structure of the request: two string fields and the four child structures, all read
	 * through a starting index plus a fixed offset.
	 */
	public static class __ChangeStateElementMass__ extends ExchangeStructure
	{		
		/**
		 * Starting indices returned by appendSimpleDefinitions and appendComplexDefinitions. They
		 * are set once in the constructor, and every getter adds its offset to them, so they must
		 * be assigned before any getter can work.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		/**
		 * The parameters arrive in the order repeatable, mandatory, but are handed to super in the
		 * order mandatory, repeatable. Any caller or subclass using this constructor must keep
		 * those positions straight; the same swap appears in every nested constructor in this
		 * interface.
		 */
		protected __ChangeStateElementMass__(String strName, boolean bRepeatable, boolean bMandatory)
		{			
			super(strName, bMandatory, bRepeatable);
			
			// Array order is the offset contract: unidad_sumin is read at base+0 and
			// unidad_sumin_agrup at base+1. Inserting or reordering entries means renumbering the
			// getters below.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
			{ 
				new ExchangeVariable_String("unidad_sumin", "Codigo de la unidad de suministro", true), 
				new ExchangeVariable_String("unidad_sumin_agrup", "Codigo de la agrupación de unidades de suministro", true) 
			};
			
			this.nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
		
			// Child order fixes offsets 0 to 3, used by getListentities, getListEmail,
			// getListBorrados and getAccion. Each child is built through its own public
			// constructor, so it already carries its name and its arranger.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] 
			{ 
				new Listentities(), new ListEmail(), new ListBorrados(), new Accion() 
			};
			
			this.nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * Names the root changeStateElementMass with both flags false. The arranger is attached
		 * only here, after the delegated constructor has appended every definition. Objects built
		 * through the protected constructor get no arranger from this class.
		 */
		public __ChangeStateElementMass__()
		{
			this("changeStateElementMass", false, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * readFinalStructureForRead resolves the child definition at base+0, and readInstance(0)
		 * returns its first instance, cast to Listentities. The three sibling getters follow the
		 * same two steps with offsets 1, 2 and 3.
		 */
		public Listentities getListentities() throws InvalidRequest
		{
			ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+0);
			return (Listentities)structure.readInstance(0);
		}
		
		public ListEmail getListEmail() throws InvalidRequest
		{
			ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+1);
			return (ListEmail)structure.readInstance(0);
		}
		
		public ListBorrados getListBorrados() throws InvalidRequest
		{
			ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+2);
			return (ListBorrados)structure.readInstance(0);
		}
		
		public Accion getAccion() throws InvalidRequest
		{
			ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+3);
			return (Accion)structure.readInstance(0);
		}
		
		/**
		 * Takes the variable at base+0 from the inherited simpleDefinitions array, reads it with
		 * flag false and casts it to String. The cast matches the ExchangeVariable_String declared
		 * in that slot. A null from readFieldValue passes through the cast unchanged.
		 */
		public String getUnidadSumin() throws InvalidRequest
		{
			ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+0];
			return (String)super.readFieldValue(variable, false); 
		}
		
		public String getUnidadSuminAgrup() throws InvalidRequest
		{
			ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+1];
			return (String)super.readFieldValue(variable, false); 
		}
	}
	
	/**
	 * List wrapper with a single child definition, Entity, whose instances are read by count and
	 * by index.
	 */
	static class Listentities extends ExchangeStructure 
	{
		private int nInitialComplexDefinition;
		
		/**
		 * Registers Entity as the only child, so both list accessors use offset 0.
		 */
		protected Listentities(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
		
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Entity() };
			this.nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
		}
		
		public Listentities()
		{
			this("listentities", false, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));	
		}
		
		/**
		 * getEntityCount and getEntity resolve the same definition at base+0. Use the count to
		 * bound the index you pass to getEntity.
		 */
		public int getEntityCount() throws InvalidRequest
		{
			ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+0); 
			return structure.readInstanceCount();
		}
		
		/**
		 * Resolves the Entity definition again on each call and returns the instance at nIndex,
		 * cast to Entity.
		 */
		public Entity getEntity(int nIndex) throws InvalidRequest
		{
			ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+0);
			return (Entity)structure.readInstance(nIndex);
		}
		
		/**
		 * One entity in the list, holding an Element child and a Historicos child.
		 */
		public static class Entity extends ExchangeStructure 
		{
			private int nInitialComplexDefinition;
			
			protected Entity(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
			
				// Element sits at offset 0 and Historicos at offset 1, matching getElement and
				// getHistoricos.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Element(), new Historicos() };
				this.nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
			}
			
			/**
			 * Passes bRepeatable false and bMandatory true. The protected constructor forwards
			 * these to super in the order name, true, false.
			 */
			public Entity()
			{
				this("entity", false, true);
				super.writeArranger(new StructureArrangerNudeImpl(this));	
			}
			
			/**
			 * Returns the first instance of the Element child; getHistoricos does the same at
			 * offset 1.
			 */
			public Element getElement() throws InvalidRequest
			{
				ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+0);
				return (Element)structure.readInstance(0);
			}
			
			public Historicos getHistoricos() throws InvalidRequest
			{
				ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+1);
				return (Historicos)structure.readInstance(0);
			}
			
			/**
			 * Element holds a type code, an optimistic-lock number and a company identifier.
			 */
			public static class Element extends ExchangeStructure 
			{
				private int nInitialSimpleDefinition;
				
				protected Element(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					
					// Offsets are 0 for cod_tipo, 1 for optimist_lock and 2 for cod_company. Only
					// the first two entries pass the extra true argument to their variable
					// constructors.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
					{ 
						new ExchangeVariable_String("cod_tipo", "Codigo necesario para generar el nuevo numero de elemento", true), 
						new ExchangeVariable_Long("optimist_lock", "Optimist lock", true), 
						new ExchangeVariable_Long("cod_company", "Identificador de la empresa") 
					};
					
					this.nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
				}
				
				public Element()
				{
					this("element", false, false);
					super.writeArranger(new StructureArrangerNudeImpl(this));	
				}
				
				public String getCodTipo() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+0];
					return (String)super.readFieldValue(variable, false); 
				}
				
				/**
				 * Passes true to readFieldValue and unboxes the result with longValue(). If
				 * readFieldValue returned null, the unboxing would throw NullPointerException, so
				 * this primitive return relies on a value being present. getCodCompany behaves the
				 * same way at base+2.
				 */
				public long getOptimistLock() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+1];
					return ((Long)super.readFieldValue(variable, true)).longValue(); 
				}
				
				public long getCodCompany() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+2];
					return ((Long)super.readFieldValue(variable, true)).longValue(); 
				}
			}
			
			/**
			 * Historicos carries the state-change data for an entity: element number, document
			 * type, new state, change date, remarks, and the fields used for sending nominations
			 * or programmings.
			 */
			public static class Historicos extends ExchangeStructure 
			{
				private int nInitialSimpleDefinition;
				
				protected Historicos(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					
					// Fifteen entries, read by the getters at base+0 through base+14; for example,
					// cod_tipo_documento is at base+1 and cod_central_env at base+14. Only the
					// first five entries pass the extra true argument.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
			        {
			              new ExchangeVariable_Long("n_element", "Identificativo del documento", true)
			              , new ExchangeVariable_String("cod_tipo_documento", "", true)
			              , new ExchangeVariable_String("cod_estado", "Codigo del nuevo estado del contrato de servicios", true)
			              , new ExchangeVariable_Date("fec_cambio", "Fecha de hoy", true)
			              , new ExchangeVariable_String("observaciones", "Observaciones al cambio de estado", true)
			              , new ExchangeVariable_Long("email", "")
			              , new ExchangeVariable_Long("cod_central", "Para enviar nominaciones/programaciones")
			              , new ExchangeVariable_Long("n_combustible", "Para enviar nominaciones/programaciones")
			              , new ExchangeVariable_String("des_central", "Descripcion de la central")
			              , new ExchangeVariable_Long("desglose_central", "")
			              , new ExchangeVariable_Long("cod_sumin", "Codigo del suministrador para enviar nominaciones/programaciones")
			              , new ExchangeVariable_String("des_sumin", "Descripcion del suministrador")
			              , new ExchangeVariable_Long("cod_unidadsuminagrup", "Código de la agrupación de unidades de suministro")
			              , new ExchangeVariable_Long("salvarDestinatarios", "Indica si se van a guardar o no los destinatarios")
			              , new ExchangeVariable_Long("cod_central_env", "")
			              
			        };
					
					this.nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
				}
				
				public Historicos()
				{
					this("historicos", false, false);
					super.writeArranger(new StructureArrangerNudeImpl(this));	
				}
				
				/**
				 * This getter, getEmail and getDesgloseCentral pass true and unbox to a primitive
				 * long. All other getters in Historicos pass false and return the object type, so
				 * a null from readFieldValue comes back to the caller instead of throwing here.
				 */
				public long getNElement() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+0];
					return ((Long)super.readFieldValue(variable, true)).longValue(); 
				}
				
				public String getCodTipoDocumento() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+1];
					return (String)super.readFieldValue(variable, false); 
				}
				
				public String getCodEstado() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+2];
					return (String)super.readFieldValue(variable, false); 
				}
				
				public Date getFecCambio() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+3];
					return (Date)super.readFieldValue(variable, false); 
				}
				
				public String getObservaciones() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+4];
					return (String)super.readFieldValue(variable, false); 
				}
				
				public long getEmail() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+5];
					return ((Long)super.readFieldValue(variable, true)).longValue(); 
				}
				
				/**
				 * cod_central is kept as Long, unlike the neighbouring email (base+5) and
				 * desglose_central (base+9), which are unboxed to long.
				 */
				public Long getCodCentral() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+6];
					return (Long)super.readFieldValue(variable, false); 
				}
				
				public Long getNCombustible() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+7];
					return (Long)super.readFieldValue(variable, false); 
				}
				
				public String getDesCentral() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+8];
					return (String)super.readFieldValue(variable, false); 
				}
				
				/**
				 * Reads slot base+9, desglose_central, and unboxes it like getNElement does; an
				 * absent value would raise NullPointerException here.
				 */
				public long getDesgloseCentral() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+9];
					return ((Long)super.readFieldValue(variable, true)).longValue(); 
				}
				
				public Long getCodSumin() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+10];
					return (Long)super.readFieldValue(variable, false); 
				}
				public String getDesSumin() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+11];
					return (String)super.readFieldValue(variable, false); 
				}
				public Long getCodUnidadsuminagrup() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+12];
					return (Long)super.readFieldValue(variable, false); 
				}
				public Long getSalvarDestinatarios() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+13];
					return (Long)super.readFieldValue(variable, false); 
				}
				/**
				 * The last slot, base+14. Adding a sixteenth variable to the array would need a
				 * new getter at base+15.
				 */
				public Long getCodCentralEnv() throws InvalidRequest
				{
					ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+14];
					return (Long)super.readFieldValue(variable, false); 
				}
			}
		}
	}
	
	
	/**
	 * List wrapper for Email entries, following the same count-and-index pattern as Listentities.
	 */
	static class ListEmail extends ExchangeStructure 
	{
		private int nInitialComplexDefinition;
		
		protected ListEmail(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
		
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Email() };
			this.nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
		}
		
		public ListEmail()
		{
			// The names passed here start with a capital letter (ListEmail, and Email below),
			// while the entity tree uses lower-case names. The names reach the base class exactly
			// as written.
			this("ListEmail", false, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));	
		}
		
		public int getEmailCount() throws InvalidRequest
		{
			ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+0); 
			return structure.readInstanceCount();
		}
		
		/**
		 * Resolves the single Email definition at base+0 and returns the instance at nIndex; bound
		 * nIndex with getEmailCount.
		 */
		public Email getEmail(int nIndex) throws InvalidRequest
		{
			ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+0);
			return (Email)structure.readInstance(nIndex);
		}
		
		/**
		 * One email recipient entry: identifiers, date, lock, address, supplier and plant codes,
		 * four Long flags for nominating and programming, a name, an email record id and a send
		 * flag.
		 */
		public static class Email extends ExchangeStructure 
		{
			private int nInitialSimpleDefinition;
			
			protected Email(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
			
				// Fourteen entries, at offsets 0 to 13. n_sumin_mail at base+0 has the same name
				// as the only field in Borrados. No entry passes the extra boolean argument. The
				// trailing comma after the last entry is legal in a Java array initialiser.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
				{ 
					new ExchangeVariable_Long("n_sumin_mail", "Id de la tabla cencmb_sumin_mail donde se van a añadir estos datos"), 
					new ExchangeVariable_Long("n_usuario", "Id del usuario que está utilizando la aplicación"), 
					new ExchangeVariable_Date("fec_hor_act", "Fecha de hoy"), 
					new ExchangeVariable_Long("optimist_lock", "Optimist lock"), 
					new ExchangeVariable_String("dir_email", "Dirección email del usuario donde se le va a enviar la información"), 
					new ExchangeVariable_Long("n_sumin", "Suministrador"), 
					new ExchangeVariable_Long("cod_central", "Para enviar nominaciones/programaciones"), 
					new ExchangeVariable_Long("renominar", ""), 
					new ExchangeVariable_Long("nominar", ""), 
					new ExchangeVariable_Long("programar", ""), 
					new ExchangeVariable_Long("reprogramar", ""), 
					new ExchangeVariable_String("nombre", "Nombre del usuario al que se le envía el email"), 
					new ExchangeVariable_Long("id_correo_electronico", "Indica el id de la tabla cenbdt_correo_electronico de donde se van a recoger los datos"),
					new ExchangeVariable_Long("enviar", "Indica el id de la tabla cenbdt_correo_electronico de donde se van a recoger los datos"),
				};
				this.nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Email()
			{
				// Same flags as Entity: bRepeatable false and bMandatory true, which reach super
				// as true, false.
				this("Email", false, true);
				super.writeArranger(new StructureArrangerNudeImpl(this));	
			}
			
			/**
			 * Every getter in Email reads with flag false and returns an object type, so none of
			 * them unboxes and a null value passes through.
			 */
			public Long getNSuminMail() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+0];
				return (Long)super.readFieldValue(variable, false); 
			}

			public Long getNUsuario() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+1];
				return (Long)super.readFieldValue(variable, false); 
			}
			
			public Date getFecHorAct() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+2];
				return (Date)super.readFieldValue(variable, false); 
			}
			
			public Long getOptimistLock() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+3];
				return (Long)super.readFieldValue(variable, false); 
			}
			
			public String getDirEmail() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+4];
				return (String)super.readFieldValue(variable, false); 
			}
			
			public Long getNSumin() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+5];
				return (Long)super.readFieldValue(variable, false); 
			}
			
			public Long getCodCentral() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+6];
				return (Long)super.readFieldValue(variable, false); 
			}
			
			public Long getRenominar() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+7];
				return (Long)super.readFieldValue(variable, false); 
			}
			
			public Long getNominar() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+8];
				return (Long)super.readFieldValue(variable, false); 
			}
			
			public Long getProgramar() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+9];
				return (Long)super.readFieldValue(variable, false); 
			}
			
			public Long getReprogramar() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+10];
				return (Long)super.readFieldValue(variable, false); 
			}
			
			public String getNombre() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+11];
				return (String)super.readFieldValue(variable, false); 
			}
			public Long getIdCorreoElectronico() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+12];
				return (Long)super.readFieldValue(variable, false); 
			}
			public Long getEnviar() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+13];
				return (Long)super.readFieldValue(variable, false); 
			}
			
		}
	}
	
	/**
	 * List wrapper for Borrados entries, following the same count-and-index pattern as the other
	 * lists.
	 */
	static class ListBorrados extends ExchangeStructure 
	{
		private int nInitialComplexDefinition;
		
		protected ListBorrados(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
		
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Borrados() };
			this.nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
		}
		
		public ListBorrados()
		{
			this("ListBorrados", false, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));	
		}
		
		public int getBorradosCount() throws InvalidRequest
		{
			ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+0); 
			return structure.readInstanceCount();
		}
		
		public Borrados getBorrados(int nIndex) throws InvalidRequest
		{
			ExchangeStructure structure = super.readFinalStructureForRead(this.nInitialComplexDefinition+0);
			return (Borrados)structure.readInstance(nIndex);
		}
		
		/**
		 * One deleted entry, identified only by its n_sumin_mail value.
		 */
		public static class Borrados extends ExchangeStructure 
		{
			private int nInitialSimpleDefinition;
			
			protected Borrados(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
			
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
				{ 
						new ExchangeVariable_Long("n_sumin_mail", "Id de la tabla cencmb_sumin_mail donde se van a añadir estos datos")
				};				
				this.nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Borrados()
			{
				// Uses the same flag pattern as Email and Entity: bRepeatable false and bMandatory
				// true.
				this("Borrados", false, true);
				super.writeArranger(new StructureArrangerNudeImpl(this));	
			}
			
			/**
			 * Reads the single variable at base+0 with flag false and casts it to Long, so a
			 * missing value comes back as null.
			 */
			public Long getNSuminMail() throws InvalidRequest
			{
				ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+0];
				return (Long)super.readFieldValue(variable, false); 
			}
		}
	}
	
	
	/**
	 * Action child of the root, with one Long field named AccionEjecutada.
	 */
	static class Accion extends ExchangeStructure 
	{
		private int nInitialSimpleDefinition;
		
		protected Accion(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
	        {
	              new ExchangeVariable_Long("AccionEjecutada", "")
	        };
			
			this.nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
		}
		
		public Accion()
		{
			// Named Accion with both flags false; the root reads its first instance at offset 3.
			this("Accion", false, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));	
		}
		
		/**
		 * Reads AccionEjecutada at base+0 as a Long with flag false, without unboxing.
		 */
		public Long getAccionEjecutada() throws InvalidRequest
		{
			ExchangeVariable variable = this.simpleDefinitions[this.nInitialSimpleDefinition+0];
			return (Long)super.readFieldValue(variable, false); 
		}
	}
	
}
