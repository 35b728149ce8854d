/*
 * Describes the nested request for changing an element's state and reads it back through typed
 * getters. The root structure __ChangeStateElement__ registers five child structures in a fixed
 * order: Element, Historicos, ListEmail, ListBorrados and Accion. Each child registers its own
 * simple fields or one repeated sub-structure. Every getter finds its value by adding a fixed
 * offset to the start index returned when the definitions were appended, so the order of each
 * definition array is what the getters rely on. The public no-argument constructors fix each
 * structure's name and attach a StructureArrangerNudeImpl after the definitions exist; ListEmail
 * and ListBorrados give counted, indexed access to their repeated entries.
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
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request contract whose accessors have the same names and types as the getters of
 * __ChangeStateElement__; each one declares InvalidRequest.
 */
public interface IChangeStateElementRequest extends Request, IValidable
{
    Element     getElement  () throws InvalidRequest;
    Historicos  getHistoricos() throws InvalidRequest;

	ListEmail getListEmail() throws InvalidRequest;
	
	ListBorrados getListBorrados() throws InvalidRequest;
	
	Accion getAccion() throws InvalidRequest;

	/**
	 * Root structure of the request; it has no simple fields of its own, only the five child
	 * structures read by the getters below.
	 */
	class __ChangeStateElement__ extends ExchangeStructure
    {
        /**
         * Index where the five child definitions start in the inherited complex-definition list;
         * the getters add 0 to 4 to it.
         */
        private int nInitialComplexDefinition;
        
        protected __ChangeStateElement__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            // The array order sets the offsets: Element is +0, Historicos +1, ListEmail +2,
            // ListBorrados +3 and Accion +4. Inserting or reordering an entry here means shifting
            // every getter below to match.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
            {
            	new Element()
               ,new Historicos()
               ,new ListEmail()
               ,new ListBorrados()
               ,new Accion()
            };

            // The returned start index is kept instead of assuming 0, so the offsets stay correct
            // even if definitions were already registered before these.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Public entry point: fixes the name to changeStateElement with both flags false, then
         * attaches the arranger once the delegated constructor has appended the child definitions.
         */
        public __ChangeStateElement__()
        {
            this("changeStateElement", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * Each getter fetches the child definition at its offset and returns only instance 0, so
         * just the first copy of a child is exposed. The cast must match the type placed at that
         * offset in the array above.
         */
        public Element    getElement    () throws InvalidRequest { return (Element   ) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);    }
    	public Historicos getHistoricos() throws InvalidRequest { return (Historicos) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0); }
        public ListEmail    getListEmail    () throws InvalidRequest { return (ListEmail   ) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);    }
        public ListBorrados    getListBorrados    () throws InvalidRequest { return (ListBorrados   ) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);    }
        public Accion    getAccion    () throws InvalidRequest { return (Accion   ) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);    }
    }

	/**
	 * Identifying data for the element whose state changes: a type code, an optimistic-lock value,
	 * a mass-change flag and a company code, read at offsets 0 to 3.
	 */
	class Element extends ExchangeStructure
    {
        /**
         * Start index of this structure's four fields in the inherited simpleDefinitions array.
         */
        private int nInitialSimpleDefinition;

        protected Element(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_String ("cod_tipo" , "Codigo necesario para generar el nuevo numero de elemento", true)
               ,new ExchangeVariable_Long ("optimist_lock" , "Optimist lock", true)
               ,new ExchangeVariable_Boolean("is_massive", "Indica si estamos en un proceso de cambio de estado masivo")
               ,new ExchangeVariable_Long("cod_company", "Identificador de la empresa")
            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Fixes the name to element and attaches the arranger after the four fields have been
         * appended by the protected constructor.
         */
        public Element()
        {
            this("element", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * The second argument to readFieldValue is true exactly where the getter returns primitive
         * long (optimist_lock, cod_company), and false where it returns an object type.
         */
        public String getCodTipo       () throws InvalidRequest { return (String ) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
        /**
         * The Long result is unboxed to long, so a null from readFieldValue here would raise
         * NullPointerException instead of returning a value; the same holds for getCodCompany.
         */
        public long   getOptimistLock  () throws InvalidRequest { return (Long   ) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true ); }
        /**
         * Returns the boxed Boolean, so callers must handle a null result before testing it.
         */
        public Boolean getIsMassive() throws InvalidRequest { return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
        
        public long getCodCompany() throws InvalidRequest { return (Long ) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true); }
    }

    /**
     * State-change record: the target element, document type, new state code, change date and
     * remarks, followed by plant, fuel, supplier and notification settings. It has seventeen
     * fields, read at offsets 0 to 16.
     */
    class Historicos extends ExchangeStructure
    {
        /**
         * Start index of the seventeen Historicos fields in the inherited simpleDefinitions array.
         */
        private int nInitialSimpleDefinition;
        
        protected Historicos(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            // Positions here are the offsets the getters use. For example, numero_firma is the
            // seventeenth entry, so getNumeroFirma reads nInitialSimpleDefinition + 16. Flags such
            // as salvarDestinatarios and utilizarCantidadMermas are carried as Long values, not
            // Boolean.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long  ("n_element"            , "Identificativo del documento", true)
               ,new ExchangeVariable_String("cod_tipo_documento"   , "", true)
               ,new ExchangeVariable_String("cod_estado"           , "Codigo del nuevo estado del contrato de servicios", true)
               ,new ExchangeVariable_Date  ("fec_cambio"           , "Fecha de hoy", true)
               ,new ExchangeVariable_String("observaciones"        , "Observaciones al cambio de estado", true)
               ,new ExchangeVariable_Long  ("email"                , "")
               ,new ExchangeVariable_Long  ("cod_central"          , "Para enviar nominaciones/programaciones")
               ,new ExchangeVariable_Long  ("n_combustible"        , "Para enviar nominaciones/programaciones")
               ,new ExchangeVariable_String  ("des_central"        , "Descripcion de la central")
               ,new ExchangeVariable_Long  ("desglose_central"     , "")
               ,new ExchangeVariable_Long  ("cod_sumin"            , "Codigo del suministrador para enviar nominaciones/programaciones")
               ,new ExchangeVariable_String("des_sumin"            , "Descripcion del suministrador")
               // Id de la agrupacion de unidades de suministro
               ,new ExchangeVariable_Long("cod_unidadsuminagrup"            , "Código de la agrupación de unidades de suministro")
               // Flag para guardar o no guardar destinatarios
               ,new ExchangeVariable_Long("salvarDestinatarios"            , "Indica si se van a guardar o no los destinatarios")
               ,new ExchangeVariable_Long("cod_central_env"        , "")
               // Indica si tenemos en cuenta o no la merma por cantidad
               ,new ExchangeVariable_Long("utilizarCantidadMermas"        , "Indica si se calcula la merma teniendo en cuenta la merma por cantidad")
               // Número de firma del contrato
               ,new ExchangeVariable_Long("numero_firma"        , "Número de Firma del contrato")
            };

            // Keeps the start index so that offsets 0 to 16 can be resolved against the inherited
            // array.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Historicos()
        {
            // Fixes the name to historicos and attaches the arranger after all seventeen fields
            // exist.
            this("historicos", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * getNElement, getEmail and getDesgloseCentral return primitive long and unbox the value,
         * so a null read would throw NullPointerException. The other getters return object types
         * and may yield null.
         */
        public long   getNElement        () throws InvalidRequest { return (Long  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true ); }
        public String getCodTipoDocumento() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
        public String getCodEstado       () throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
        public Date   getFecCambio       () throws InvalidRequest { return (Date  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
        public String getObservaciones   () throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
        /**
         * email is a numeric field here, not an address; the recipients' addresses travel as
         * dir_email in ListEmail.Email.
         */
        public long   getEmail           () throws InvalidRequest { return (Long  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true ); }
        public Long   getCodCentral      () throws InvalidRequest { return (Long  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false); }
        public Long   getNCombustible    () throws InvalidRequest { return (Long  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false); }
        public String getDesCentral      () throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false); }
        public long   getDesgloseCentral      () throws InvalidRequest { return (Long  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], true ); }
        public Long   getCodSumin        () throws InvalidRequest { return (Long  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false); }
        public String getDesSumin        () throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false); }
        // Id de la agrupacion de unidades de suministro
        public Long   getCodUnidadsuminagrup        () throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false); }
        // Flag para guardar o no guardar destinatarios
        public Long   getSalvarDestinatarios        () throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false); }
        /**
         * Offset 14 lies between the flag at 13 and utilizarCantidadMermas at 15, matching its
         * place in the definition array.
         */
        public Long   getCodCentralEnv   () throws InvalidRequest { return (Long  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false); }
        // Indica si tenemos en cuenta o no la merma por cantidad
        public Long   getUtilizarCantidadMermas () throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false); }
        /**
         * Last field; a new Historicos field appended to the array would take offset 17.
         */
        public Long   getNumeroFirma () throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false); }
    }
    
	/**
     * 
     * Clase que contiene información sobre los usuarios al que le van a enviar los email
     *
     */
	class ListEmail extends ExchangeStructure
    {
        /**
         * Start index of the single repeated Email definition.
         */
        private int nInitialComplexDefinition;
        
        protected ListEmail(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
            {
                new Email()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListEmail()
        {
            // Fixes the name to ListEmail; the list itself is read only through the count and
            // indexed getter below.
            this("ListEmail", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * Number of Email entries received; callers iterate getEmail from 0 up to this count minus
         * one.
         */
        public int getEmailCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
        /**
         * Returns the entry at nIndex from the same definition counted above; the index goes
         * straight to readInstance without a range check here.
         */
        public Email getEmail(int nIndex) throws InvalidRequest { return (Email)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex); }
        
        /**
         * 
         * Clase en donde se van a cargar los datos de cada uno de los usuarios a los que se debe
         * enviar el email del nuevo estado
         *
         */
        public static class Email extends ExchangeStructure{
            
        	/**
        	 * Start index of the fourteen Email fields, read at offsets 0 to 13.
        	 */
        	private int nInitialSimpleDefinition;
        	
        	protected Email(String strName, boolean bRepeatable, boolean bMandatory){
        		
        		super(strName, bMandatory, bRepeatable);
        		// Order here sets the offsets used below, e.g. dir_email is the fifth entry and is
        		// read at +4. renominar, nominar, programar, reprogramar and enviar are Long
        		// values, not Boolean.
        		ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                                                                    {
                                                                        // Identificador de suministrador_mail
                                                                        new ExchangeVariable_Long("n_sumin_mail", "Id de la tabla cencmb_sumin_mail donde se van a añadir estos datos")
                                                                        // Identificador del usuario
                                                                       ,new ExchangeVariable_Long("n_usuario", "Id del usuario que está utilizando la aplicación")
                                                                        // Fecha de la ultima actualizacion
                                                                       ,new ExchangeVariable_Date("fec_hor_act", "Fecha de hoy")
                                                                        // Optimist Lock
                                                                       ,new ExchangeVariable_Long("optimist_lock", "Optimist lock")
                                                                        // Direccion de email del usuario
                                                                       ,new ExchangeVariable_String("dir_email", "Dirección email del usuario donde se le va a enviar la información")
                                                                        // Identificador del suministrador
                                                                       ,new ExchangeVariable_Long("n_sumin", "Suministrador")
                                                                        // Identificador de la central
                                                                       ,new ExchangeVariable_Long("cod_central" , "Para enviar nominaciones/programaciones")
                                                                        // Identificador que nos indica si tenemos que renominar
                                                                       ,new ExchangeVariable_Long("renominar", "")
                                                                        // Identificador que nos indica si tenemos que nominar
                                                                       ,new ExchangeVariable_Long("nominar", "")
                                                                        // Identificador que nos indica si tenemos que programar
                                                                       ,new ExchangeVariable_Long("programar", "")
                                                                        // Identificador que nos indica si tenemos que reprogramar
                                                                       ,new ExchangeVariable_Long("reprogramar", "")
                                                                        // Nombre del usuario al que se va a enviar el email
                                                                       ,new ExchangeVariable_String("nombre", "Nombre del usuario al que se le envía el email")
                                                                        // Id del email
                                                                       ,new ExchangeVariable_Long("id_correo_electronico", "Indica el id de la tabla cenbdt_correo_electronico de donde se van a recoger los datos")
                                                                        ,new ExchangeVariable_Long("enviar", "Indica el id de la tabla cenbdt_correo_electronico de donde se van a recoger los datos")
                                                                    };		
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        	}
        	
        	public Email(){
        		
        		// Unlike the parent structures, it passes true as the last flag while fixing the
        		// name to Email.
        		this("Email", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
        	}
        	
        	/**
        	 * Every Email getter passes false and returns an object type, so any field can come
        	 * back null and callers must check before unboxing.
        	 */
        	public Long getNSuminMail() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
        	public Long getNUsuario() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
        	public Date getFecHorAct() throws InvalidRequest { return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
        	public Long getOptimistLock() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
        	public String getDirEmail() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
        	public Long getNSumin() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }
        	public Long getCodCentral() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false); }
        	public Long getRenominar() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false); }
        	public Long getNominar() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false); }
        	public Long getProgramar() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false); }
        	public Long getReprogramar() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false); }
        	public String getNombre() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false); }
        	public Long getIdCorreoElectronico() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false); }
        	/**
        	 * Last field at offset 13; a new field appended to the array would take offset 14.
        	 */
        	public Long getEnviar() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false); }
        }
    }
	
	/**
	 * Listado de identificadores de la tabla cenbdt_sumin_mail que se deben borrar
	 *
	 */
	class ListBorrados extends ExchangeStructure{
        
		/**
		 * Start index of the single repeated Borrados definition.
		 */
		private int nInitialComplexDefinition;
		
		protected ListBorrados(String strName, boolean bRepeatable, boolean bMandatory){
			
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			                                                               {
			                                                                   new Borrados()
			                                                               };
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ListBorrados(){
			
			this("ListBorrados", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Number of Borrados entries; pair it with getBorrados for indices 0 to count minus one.
		 */
		public int getBorradosCount() throws InvalidRequest {return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
        /**
         * Reads the entry at nIndex from the same definition that getBorradosCount counts.
         */
        public Borrados getBorrados(int nIndex) throws InvalidRequest {return (Borrados)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex); }
		
		/**
		 * 
		 * Identificador de la tabla cenbdt_sumin_mail a borrar
		 *
		 */
		public static class Borrados extends ExchangeStructure{
			
			/**
			 * Start index of the single n_sumin_mail field.
			 */
			private int nInitialSimpleDefinition;
			
			protected Borrados(String strName, boolean bRepeatable, boolean bMandatory){
				
				super(strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				                                                            {
				                                                                new ExchangeVariable_Long("n_sumin_mail", "Id de la tabla cencmb_sumin_mail donde se van a añadir estos datos")
				                                                            };
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Borrados(){
				
				// Like Email, it passes true as the last flag; the name is fixed to Borrados.
				this("Borrados", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Only field, at offset 0; returns a Long that may be null.
			 */
			public Long getNSuminMail() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
		}
		
	}
	
	/**
	 * Accion que se esta ejecutando
	 */
	class Accion extends ExchangeStructure{
        
		/**
		 * Start index of the single AccionEjecutada field.
		 */
		private int nInitialSimpleDefinition;
		
		protected Accion(String strName, boolean bRepeatable, boolean bMandatory){
			
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			                                                            {
			                                                                new ExchangeVariable_Long("AccionEjecutada", "")
			                                                            };
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public Accion(){
			
			this("Accion", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Only field, at offset 0, returned as a boxed Long so a null result reaches the caller
		 * unchanged.
		 */
		public Long getAccionEjecutada() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
		
	}
}
