/*
 * Describes the payload of a state-change request as a tree of ExchangeStructure subclasses, along
 * with the request interface that exposes that payload. The top structure holds five child
 * structures: three flat records of typed fields (Element, Historicos, Accion) and two repeatable
 * lists (ListEmail, ListBorrados). Each constructor registers its child definitions with the base
 * class and keeps the start index it gets back. Every accessor then reaches its slot as that start
 * index plus a fixed position. Setters always write the value first and then call the matching
 * update method on the same definition; the lists also offer index-based iterators that read the
 * live count on every call.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Contract for the request: one getter and one setter for each of the five child structures, plus
 * conversion to a Result. Getters are declared to throw InvalidRequest and setters InvalidResult,
 * the same split used by the nested structure classes below.
 */
public interface IChangeStateElementExtendedRequest extends Request, IValidable 
{
	
	/**
	 * The five getter/setter pairs here match, name for name and signature for signature, the
	 * public methods of __ChangeStateElement__.
	 */
	Element getElement() throws InvalidRequest;		
	void setElement(Element oParam) throws InvalidResult;
	
	Historicos getHistoricos() throws InvalidRequest;		
	void setHistoricos(Historicos oParam) throws InvalidResult;	
		
	ListEmail getListEmail() throws InvalidRequest;		
	void setListEmail(ListEmail oParam) throws InvalidResult;
	
	ListBorrados getListBorrados() throws InvalidRequest;		
	void setListBorrados(ListBorrados oParam) throws InvalidResult;
	
	// AccionEjecutada
	Accion getAccion() throws InvalidRequest;		
	void setAccion(Accion oParam) throws InvalidResult;
		
	/**
	 * Builds a Result from this request; like the setters, it reports failure through
	 * InvalidResult.
	 */
	Result toResult() throws InvalidResult;
		
	/**
	 * Top-level structure that holds exactly one instance of each child structure, at positions 0
	 * to 4 counted from nInitialComplexDefinition, in the order of the constructor's array.
	 */
	public static class __ChangeStateElement__ extends ExchangeStructure
	{
		/**
		 * Index returned by appendComplexDefinitions; position k of the constructor array lives at
		 * this index plus k.
		 */
		private int nInitialComplexDefinition;
		/**
		 * The array order is the contract for the accessors below: Element is at +0, Historicos at
		 * +1, ListEmail at +2, ListBorrados at +3 and Accion at +4. Reordering the array without
		 * updating those offsets makes the getters cast the wrong structure.
		 */
		protected __ChangeStateElement__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags are handed to the base constructor as name, then bMandatory, then
			// bRepeatable.
			super(strName, bMandatory, bRepeatable);
			//Than I declare complex structures
			ExchangeStructure complexDefinitions[] = {					
					new Element(),
					new Historicos(),
					new ListEmail(),
					new ListBorrados(),
					new Accion(),
			};
			// The local array shadows the inherited complexDefinitions only inside this
			// constructor; the setters below index the inherited field.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Registers the name "changeStateElement" with both flags false. Java runs this(...)
		 * first, so every child definition is already appended when the arranger is attached.
		 */
		public __ChangeStateElement__()
		{
			this("changeStateElement", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Reads instance 0 of the slot at offset +0. The cast throws ClassCastException if the
		 * slot holds anything other than an Element.
		 */
		public Element getElement() throws InvalidRequest
		{
			return (Element)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * writeOnlyInstance stores the value as the slot's single instance. updateComplexStructure
		 * is then called with the inherited definition at the same index, and every setter in this
		 * file uses this write-then-update order.
		 */
		public void setElement(Element oParam) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(oParam);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}	

		/**
		 * Offset +1, the second entry of the constructor array.
		 */
		public Historicos getHistoricos() throws InvalidRequest
		{
			return (Historicos)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		public void setHistoricos(Historicos oParam) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(oParam);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}	

		/**
		 * Offset +2. The whole ListEmail container is returned as instance 0; its Email entries
		 * are reached through the container's own accessors.
		 */
		public ListEmail getListEmail() throws InvalidRequest
		{
			return (ListEmail)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}

		public void setListEmail(ListEmail oParam) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(oParam);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
		}

		/**
		 * Offset +3, the ListBorrados container, handled the same way as ListEmail.
		 */
		public ListBorrados getListBorrados() throws InvalidRequest
		{
			return (ListBorrados)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
		}

		public void setListBorrados(ListBorrados oParam) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 3).writeOnlyInstance(oParam);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);
		}
		
		/**
		 * Offset +4, the last entry of the constructor array.
		 */
		public Accion getAccion() throws InvalidRequest
		{
			return (Accion)readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
		}

		public void setAccion(Accion oParam) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 4).writeOnlyInstance(oParam);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 4]);
		}		
	
	}
	
	/**
	 * Flat record of four simple fields, stored at positions 0 to 3 from nInitialSimpleDefinition.
	 */
	public static class Element extends ExchangeStructure
    {
      /**
       * Start index returned by appendSimpleDefinitions; each accessor adds the field's position
       * in the constructor array.
       */
      private int nInitialSimpleDefinition;
      protected Element(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);
         // Positions are cod_tipo 0, optimist_lock 1, is_massive 2 and cod_company 3. The first
         // two are built with an extra true argument, while the last two use the two-argument
         // constructor.
         ExchangeVariable simpleDefinitions[] = {
         		new ExchangeVariable_String("cod_tipo", "Codigo necesario para generar el nuevo numero de elemento", true),
         		new ExchangeVariable_Long("optimist_lock", "Optimist lock", true),
         		new ExchangeVariable_Boolean("is_massive", "Indica si estamos en un proceso de cambio de estado masivo"),
         		new ExchangeVariable_Long("cod_company", "Identificador de la empresa")
         };
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      /**
       * Registers the name "element" with both flags false, then attaches the arranger once the
       * fields exist.
       */
      public Element()
      {
         this("element", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      /**
       * Passes false to readFieldValue and returns the stored object cast to String, with no
       * unboxing.
       */
      public String getCodTipo() throws InvalidRequest
      {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public void setCodTipo(String cod_tipo) throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_tipo);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
      
      
      
      /**
       * Passes true to readFieldValue and unboxes with longValue. If the read yields null, the
       * unboxing throws NullPointerException.
       */
      public long getOptimistLock() throws InvalidRequest
      {
         return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
      }

      /**
       * The primitive argument is boxed into a new Long before it is written, so this field can
       * never be set to null through this setter.
       */
      public void setOptimistLock(long optimist_lock) throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(optimist_lock));
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }
      
      
      /**
       * Unlike the other flag-like fields, this one is kept as a boxed Boolean and returned
       * without unboxing.
       */
      public Boolean getIsMassive() throws InvalidRequest
      {
         return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public void setIsMassive(Boolean is_massive) throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], is_massive);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }
      
      
      
      /**
       * Position 3, read with true and unboxed the same way as optimist_lock.
       */
      public long getCodCompany() throws InvalidRequest
      {
         return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).longValue();
      }

      public void setCodCompany(long cod_company) throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], new Long(cod_company));
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }
      
    }
	
	
	/**
	 * Flat record of fifteen simple fields at positions 0 to 14. Five getters (n_element, email,
	 * desglose_central and their kind) unbox to long; the rest return String, Date or boxed Long
	 * objects.
	 */
	public static class Historicos extends ExchangeStructure
   {
      private int nInitialSimpleDefinition;
      protected Historicos(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);
         // Positions follow this order: n_element 0, cod_tipo_documento 1, cod_estado 2,
         // fec_cambio 3, observaciones 4, email 5, cod_central 6, n_combustible 7, des_central 8,
         // desglose_central 9, cod_sumin 10, des_sumin 11, cod_unidadsuminagrup 12,
         // salvarDestinatarios 13 and cod_central_env 14. Inserting an entry shifts every later
         // getter's offset.
         ExchangeVariable simpleDefinitions[] = {
               new ExchangeVariable_Long("n_element", "Identificativo del documento", true),
               new ExchangeVariable_String("cod_tipo_documento", "", true),
               new ExchangeVariable_String("cod_estado", "Codigo del nuevo estado del contrato de servicios", true),
               new ExchangeVariable_Date("fec_cambio", "Fecha de hoy", true),
               new ExchangeVariable_String("observaciones", "Observaciones al cambio de estado", true),
               // email no lleva ! OJO !
               new ExchangeVariable_Long("email", ""),
               
               new ExchangeVariable_Long("cod_central", "Para enviar nominaciones/programaciones"), //recogemos el cod_central
               new ExchangeVariable_Long("n_combustible", "Para enviar nominaciones/programaciones"),
               new ExchangeVariable_String("des_central", "Descripcion de la central"), //recogemos la descripcion de la central
               new ExchangeVariable_Long("desglose_central", ""), // recogemos el valor del desglose central
               new ExchangeVariable_Long("cod_sumin", "Codigo del suministrador para enviar nominaciones/programaciones"),
               new ExchangeVariable_String("des_sumin", "Descripcion del suministrador"),
               new ExchangeVariable_Long("cod_unidadsuminagrup", "Código de la agrupación de unidades de suministro"),
               new ExchangeVariable_Long("salvarDestinatarios", "Indica si se van a guardar o no los destinatarios"),
               new ExchangeVariable_Long("cod_central_env","")
               
         };
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Historicos()
      {
         // Registers the name "historicos" with both flags false.
         this("historicos", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Position 0, read with true and unboxed to long.
       */
      public long getNElement() throws InvalidRequest
      {
         return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
      }

      public void setNElement(long n_element) throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(n_element));
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public String getCodTipoDocumento() throws InvalidRequest
      {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      public void setCodTipoDocumento(String cod_tipo_documento) throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_tipo_documento);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public String getCodEstado() throws InvalidRequest
      {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public void setCodEstado(String cod_estado) throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], cod_estado);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      /**
       * Position 3 is declared with ExchangeVariable_Date, so the stored value is cast to
       * java.util.Date.
       */
      public Date getFecCambio() throws InvalidRequest
      {
         return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }

      public void setFecCambio(Date fec_cambio) throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], fec_cambio);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }

      public String getObservaciones() throws InvalidRequest
      {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }

      public void setObservaciones(String observaciones) throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], observaciones);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }
      
      /**
       * Position 5 is declared as a Long variable; this getter reads it with true and unboxes, so
       * a null read throws NullPointerException.
       */
      public long getEmail() throws InvalidRequest
      {
         return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true)).longValue();
      }

      public void setEmail(long email) throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], new Long(email));
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
      }
      
      
   /**
    * Position 6 is returned as a boxed Long; unlike getEmail it is read with false and not
    * unboxed.
    */
   public Long getCodCentral() throws InvalidRequest
      {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }

		public void setCodCentral(Long cod_central) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], cod_central);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		
		
		public Long getNCombustible() throws InvalidRequest
      {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
      }

		public void setNCombustible(Long n_combustible) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], n_combustible);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
		
		
		public String getDesCentral() throws InvalidRequest
      {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
      }

		public void setDesCentral(String des_central) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], des_central);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
		

		/**
		 * Position 9 is the one Long field in the middle of the list read with true and unboxed to
		 * primitive long.
		 */
		public long getDesgloseCentral() throws InvalidRequest
      {
         return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], true)).longValue();
      }

      public void setDesgloseCentral(long desglose_central) throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], new Long(desglose_central));
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
      }
		
		
		/**
		 * Position 10; note that position 11, des_sumin, is a String even though it sits between
		 * Long fields.
		 */
		public Long getCodSumin() throws InvalidRequest
      {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
      }

		public void setCodSumin(Long cod_sumin) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], cod_sumin);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
		}
		
		
		public String getDesSumin() throws InvalidRequest
      {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
      }

		public void setDesSumin(String des_sumin) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], des_sumin);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
		}
		
		
		public Long getCodUnidadsuminagrup() throws InvalidRequest
      {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
      }

		public void setCodUnidadsuminagrup(Long cod_unidadsuminagrup) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], cod_unidadsuminagrup);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
		}
		
		
		/**
		 * Position 13 is kept as a boxed Long, not a Boolean.
		 */
		public Long getSalvarDestinatarios() throws InvalidRequest
      {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
      }

		public void setSalvarDestinatarios(Long salvarDestinatarios) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], salvarDestinatarios);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
		}
      
      					
				/**
				 * Position 14, the last entry of the array.
				 */
				public Long getCodCentralEnv() throws InvalidRequest
      {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
      }

		public void setCodCentralEnv(Long cod_central_env) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], cod_central_env);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
		}
		
// Fin de Get y Set's
    }

	
	
	//ListEmail
	public static class ListEmail extends ExchangeStructure
	{
		/**
		 * Start index of the single repeatable child slot, which holds the Email entries.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Registers one child definition, an Email template. Entries are added to this one slot as
		 * instances rather than as separate definitions.
		 */
		protected ListEmail(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new Email()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Registers the name "ListEmail" with both flags false.
		 */
		public ListEmail()
		{
			this("ListEmail", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Returns the current number of Email instances in the slot at +0; the iterator below
		 * calls this on every step.
		 */
		public int getEmailCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		/**
		 * Returns the instance at the given index, cast to Email. Index bounds are enforced by
		 * readInstance, not here.
		 */
		public Email getEmail(int index) throws InvalidRequest
		{
			return (Email)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
		}

		/**
		 * Appends an instance and then calls updateComplexStructure on the same definition,
		 * mirroring the single-instance setters.
		 */
		public void addEmail(Email email) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(email);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes by index, so later entries shift down one place; EmailIterator.remove relies on
		 * this shift.
		 */
		public void removeEmail(int index) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
		
		// Email
		public static class Email extends ExchangeStructure
	   {
	      /**
	       * Start index for the fourteen simple fields, at positions 0 to 13.
	       */
	      private int nInitialSimpleDefinition;
	      protected Email(String strName, boolean bRepeatable, boolean bMandatory)
	      {
	         super(strName, bMandatory, bRepeatable);
	         // Positions run n_sumin_mail 0, n_usuario 1, fec_hor_act 2, optimist_lock 3,
	         // dir_email 4, n_sumin 5, cod_central 6, renominar 7, nominar 8, programar 9,
	         // reprogramar 10, nombre 11, id_correo_electronico 12 and enviar 13.
	         ExchangeVariable simpleDefinitions[] = {
	               new ExchangeVariable_Long("n_sumin_mail", "Id de la tabla cencmb_sumin_mail donde se van a añadir estos datos"),
	         			 new ExchangeVariable_Long("n_usuario", "Id del usuario que está utilizando la aplicación"),
	         			 new ExchangeVariable_Date("fec_hor_act", "Fecha de hoy"),
	         			 new ExchangeVariable_Long("optimist_lock", "Optimist lock"),
	         			 new ExchangeVariable_String("dir_email", "Dirección email del usuario donde se le va a enviar la información"),
	         			 new ExchangeVariable_Long("n_sumin", "Suministrador"),
	         			 new ExchangeVariable_Long("cod_central", "Para enviar nominaciones/programaciones"),
	         			 new ExchangeVariable_Long("renominar",""),
	         			 new ExchangeVariable_Long("nominar",""),
	         			 new ExchangeVariable_Long("programar",""),
	         			 new ExchangeVariable_Long("reprogramar",""),
	         			 new ExchangeVariable_String("nombre", "Nombre del usuario al que se le envía el email"),
	         			 new ExchangeVariable_Long("id_correo_electronico","Indica el id de la tabla cenbdt_correo_electronico de donde se van a recoger los datos"),
	         			 new ExchangeVariable_Long("enviar","Indica el id de la tabla cenbdt_correo_electronico de donde se van a recoger los datos")
	         };
	         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	      }
	      public Email()
	      {
	         // Unlike the other public constructors, this one passes true as the last flag.
	         this("Email", false, true);
	         writeArranger(new StructureArrangerNudeImpl(this));
	      }
	      
			// Código para añadir los atributos
	      
	      public Long getNSuminMail() throws InvalidRequest
	      {
	         // Every Email getter reads with false and returns the stored object without unboxing,
	         // so none of them unboxes.
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	      }

	      public void setNSuminMail(Long n_sumin_mail) throws InvalidResult
	      {
	         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n_sumin_mail);
	         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	      }

	      
	      public Long getNUsuario() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
	      }

	      public void setNUsuario(Long n_usuario) throws InvalidResult
	      {
	         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], n_usuario);
	         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
	      }
	      
	      public Date getFecHorAct() throws InvalidRequest
	      {
	         return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
	      }

	      public void setFecHorAct(Date fec_hor_act) throws InvalidResult
	      {
	         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], fec_hor_act);
	         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
	      }
	      
	      
	      /**
	       * Unlike Element.getOptimistLock, this returns a boxed Long and does not unbox it.
	       */
	      public Long getOptimistLock() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
	      }

	      public void setOptimistLock(Long optimist_lock) throws InvalidResult
	      {
	         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], optimist_lock);
	         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
	      }
	      
	      public String getDirEmail() throws InvalidRequest
	      {
	         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
	      }

	      public void setDirEmail(String dir_email) throws InvalidResult
	      {
	         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], dir_email);
	         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
	      }
	      	      
	      public Long getNSumin() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
	      }

	      public void setNSumin(Long n_sumin) throws InvalidResult
	      {
	         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], n_sumin);
	         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
	      }
	      
	      
				public Long getCodCentral() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
	      }

			public void setCodCentral(Long cod_central) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], cod_central);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			
			public Long getRenominar() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
	      }

			public void setRenominar(Long renominar) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], renominar);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			
			public Long getNominar() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
	      }

			public void setNominar(Long nominar) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], nominar);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
			
			public Long getProgramar() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
	      }

			public void setProgramar(Long programar) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], programar);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
			
			public Long getReprogramar() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
	      }

			public void setReprogramar(Long reprogramar) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], reprogramar);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
			
			
			public String getNombre() throws InvalidRequest
	      {
	         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
	      }

			public void setNombre(String nombre) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], nombre);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
			
			
			public Long getIdCorreoElectronico() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
	      }

			public void setIdCorreoElectronico(Long id_correo_electronico) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], id_correo_electronico);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}
			
			
			public Long getEnviar() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
	      }

			public void setEnviar(Long enviar) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], enviar);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}
	      
// Final del Código para añadir
	    }

		/**
		 * Each call creates a new iterator positioned at 0 over this container.
		 */
		public java.util.Iterator getEmailIterator()
	   {
	      return new EmailIterator(this);
	   }
		
		/**
		 * Inner (non-static) iterator that walks the list by index and reads the count from the
		 * container on every call, so additions or removals made through the container between
		 * calls change its bounds.
		 */
		public class EmailIterator implements java.util.Iterator
		{
			/**
			 * Index of the next element to return; after next() it is one past the returned
			 * element.
			 */
			private int nActualPos = 0;
			/**
			 * Set by remove() and cleared by next(); it prevents two removals for the same next().
			 */
			private boolean bRemoved = false;
			private ListEmail oContainer = null;
			protected EmailIterator(ListEmail oContainer)
			{
				this.oContainer = oContainer;
			}

			/**
			 * Example: with 2 entries, the result is true for positions 0 and 1 and false at 2. An
			 * InvalidRequest from the count is rethrown as IllegalStateException.
			 */
			public boolean hasNext()
			{
				try
				{
					if (nActualPos >= oContainer.getEmailCount() || nActualPos < 0)
					{
						return false;
					}
					return true;
				}
				catch (InvalidRequest ir)
				{
					throw new IllegalStateException(ir.getMessage());
				}

			}
			/**
			 * The bounds check mirrors hasNext, but a failure here throws NoSuchElementException,
			 * and an InvalidRequest is rethrown as that same type. The post-increment returns
			 * element nActualPos and then advances.
			 */
			public Object next()
			{
				try
				{
					if (nActualPos >= oContainer.getEmailCount() || nActualPos < 0)
					{
						throw new java.util.NoSuchElementException();
					}
					bRemoved = false;
					return oContainer.getEmail(nActualPos++);
				}
				catch (InvalidRequest ir)
				{
					throw new java.util.NoSuchElementException(ir.getMessage());
				}

			}
			/**
			 * Removes the element returned by the last next(). Example with entries A, B and C:
			 * next() returns A and the position becomes 1. remove() decrements the position to 0
			 * and removes index 0, so B moves to index 0 and the following next() returns B.
			 */
			public void remove()
			{
				try
				{
					// A position of 0 means next() has not returned anything yet, so there is
					// nothing to remove; this case throws NoSuchElementException rather than
					// IllegalStateException.
					if (nActualPos <= 0)
					{
						throw new java.util.NoSuchElementException();
					}
					if (bRemoved)
					{
						throw new java.lang.IllegalStateException("Current element already removed");
					}
					bRemoved = true;
					// Decrementing before removing keeps the position pointing at the element that
					// shifted into the freed slot, so no entry is skipped.
					oContainer.removeEmail(--nActualPos);
				}
				catch (InvalidResult ir)
				{
					throw new java.lang.IllegalStateException(ir.getMessage());
				}
			}
		}
		
	}
	
	//ListBorrados
	public static class ListBorrados extends ExchangeStructure
	{
		/**
		 * Start index of the single repeatable slot that holds Borrados entries.
		 */
		private int nInitialComplexDefinition;
		protected ListBorrados(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// One Borrados template is registered; entries are added later as instances of this
			// slot.
			ExchangeStructure complexDefinitions[] = {
				new Borrados()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public ListBorrados()
		{
			// Registers the name "ListBorrados" with both flags false.
			this("ListBorrados", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Live count of Borrados instances; BorradosIterator reads it on every call.
		 */
		public int getBorradosCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public Borrados getBorrados(int index) throws InvalidRequest
		{
			return (Borrados)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
		}

		/**
		 * Appends and then updates, in the same order as ListEmail.addEmail.
		 */
		public void addBorrados(Borrados borrados) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(borrados);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removal shifts later entries down one index, which BorradosIterator.remove depends on.
		 */
		public void removeBorrados(int index) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
		
		// Borrados
		public static class Borrados extends ExchangeStructure
	   {
	      /**
	       * Start index of the record's single field, n_sumin_mail, at position 0.
	       */
	      private int nInitialSimpleDefinition;
	      protected Borrados(String strName, boolean bRepeatable, boolean bMandatory)
	      {
	         super(strName, bMandatory, bRepeatable);
	         ExchangeVariable simpleDefinitions[] = {
	               new ExchangeVariable_Long("n_sumin_mail", "Id de la tabla cencmb_sumin_mail donde se van a añadir estos datos"),
	         };
	         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	      }
	      public Borrados()
	      {
	         // Passes true as the last flag, the same as Email.
	         this("Borrados", false, true);
	         writeArranger(new StructureArrangerNudeImpl(this));
	      }
	      
			// Código para añadir atributos
	      
	      public Long getNSuminMail() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	      }

	      public void setNSuminMail(Long n_sumin_mail) throws InvalidResult
	      {
	         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n_sumin_mail);
	         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	      }

	      	      
// Final del Código para añadir atributos
	    }

		/**
		 * Returns a new iterator at position 0 on each call.
		 */
		public java.util.Iterator getBorradosIterator()
	   {
	      return new BorradosIterator(this);
	   }
		
		/**
		 * Same index-walking logic as EmailIterator, applied to the Borrados entries.
		 */
		public class BorradosIterator implements java.util.Iterator
		{
			private int nActualPos = 0;
			private boolean bRemoved = false;
			private ListBorrados oContainer = null;
			protected BorradosIterator(ListBorrados oContainer)
			{
				this.oContainer = oContainer;
			}

			/**
			 * Returns false once the position reaches the live count; an InvalidRequest becomes
			 * IllegalStateException.
			 */
			public boolean hasNext()
			{
				try
				{
					if (nActualPos >= oContainer.getBorradosCount() || nActualPos < 0)
					{
						return false;
					}
					return true;
				}
				catch (InvalidRequest ir)
				{
					throw new IllegalStateException(ir.getMessage());
				}

			}
			/**
			 * Returns the entry at the current position and then advances; clearing bRemoved
			 * allows one remove() for this entry.
			 */
			public Object next()
			{
				try
				{
					if (nActualPos >= oContainer.getBorradosCount() || nActualPos < 0)
					{
						throw new java.util.NoSuchElementException();
					}
					bRemoved = false;
					return oContainer.getBorrados(nActualPos++);
				}
				catch (InvalidRequest ir)
				{
					throw new java.util.NoSuchElementException(ir.getMessage());
				}

			}
			/**
			 * Same rules as EmailIterator.remove: NoSuchElementException before the first next(),
			 * and IllegalStateException on a second remove for the same entry.
			 */
			public void remove()
			{
				try
				{
					if (nActualPos <= 0)
					{
						throw new java.util.NoSuchElementException();
					}
					if (bRemoved)
					{
						throw new java.lang.IllegalStateException("Current element already removed");
					}
					bRemoved = true;
					// Stepping back first means the entry that slides into the freed index is the
					// next one returned.
					oContainer.removeBorrados(--nActualPos);
				}
				catch (InvalidResult ir)
				{
					throw new java.lang.IllegalStateException(ir.getMessage());
				}
			}
		}
		
	}
	
	
	
	/**
	 * Single-field record holding AccionEjecutada at position 0.
	 */
	public static class Accion extends ExchangeStructure
	    {
	      private int nInitialSimpleDefinition;
	      protected Accion(String strName, boolean bRepeatable, boolean bMandatory)
	      {
	         super(strName, bMandatory, bRepeatable);
	         // Only one variable is registered, so both accessors use offset +0.
	         ExchangeVariable simpleDefinitions[] = {
	               new ExchangeVariable_Long("AccionEjecutada", ""),
	         };
	         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	      }

	      public Accion()
	      {
	         // Registers the name "Accion" with both flags false.
	         this("Accion", false, false);
	         writeArranger(new StructureArrangerNudeImpl(this));
	      }

	      /**
	       * Returns the stored value as a boxed Long, without unboxing.
	       */
	      public Long getAccionEjecutada() throws InvalidRequest
	      {
	         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	      }

	      /**
	       * Accepts a boxed Long as is and writes it before calling updateSimpleStructure.
	       */
	      public void setAccionEjecutada(Long accionEjecutada) throws InvalidResult
	      {
	         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], accionEjecutada);
	         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	      }
	      
//Final del código para añadir atributos
	    }
	
}
