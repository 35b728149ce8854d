package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request interface of the cenMan_em_new_workRdet service.
 **/
public interface ICenManEmNewWorkRdetRequest extends Request, IValidable
{
	/**
	 * Returns the single Global block of the request. Throws InvalidRequest when the block cannot
	 * be read.
	 */
	Global getGlobal() throws InvalidRequest;

	/**
	 * True when the Global block was sent and can be read.
	 */
	boolean existsGlobal();

	/**
	 * Inner class containing the structure.
	 */
	public static class __CenManEmNewWorkRdet__ extends ExchangeStructure3
	{

		/**
		 * Index-level properties
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor defining the complex definitions of the class. The order
		 * of the complex definitions must match the indexes used by the read
		 * methods.
		 * 
		 * @param strName
		 *            name of structure
		 * @param bRepeatable
		 *            boolean indicating if the structure is
		 *            repeatable(unbounded)
		 * @param bMandatory
		 *            boolean indicating if the structure is mandatory
		 */
		protected __CenManEmNewWorkRdet__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags reach ExchangeStructure3 in the same order as this constructor's
			// parameters: name, repeatable, mandatory.
			super(strName, bRepeatable, bMandatory);
			// Global is the only complex definition, so it sits at offset 0 from
			// nInitialComplexDefinition. getGlobal reads that offset.
			ExchangeStructure complexDefinitions[] =
				// Complex definitions
			{
				new Global() 
			};
			// Storage the complex definitions in the class properties
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/**
		 * Default constructor used by the system to have an instance of the
		 * structure without having specified the name and the attributes for
		 * the structure
		 */
		public __CenManEmNewWorkRdet__()
		{
			// Used when the system creates the structure itself. The structure is neither
			// repeatable nor mandatory.
			this("cenMan_em_new_workRdet", false, false);
			// The arranger receives this structure after the delegated constructor has appended
			// its complex definitions.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * User session of the current thread, shared by the structures of this
		 * request on it; used to convert dates to the server time zone.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
		{
			// Gives each thread a new Session until writeSession replaces it on that thread.
			protected Session initialValue()
			{
				return new Session();
			}
		};

		/**
		 * Used by the system to write the User session object related to the
		 * object. Values are not validated.
		 */
		void writeSession(Session session)
		{
			// This replaces the session of the current thread for every instance in this
			// interface. That includes the session Global.getFecDeteccion reads for its time-zone
			// conversion.
			__CenManEmNewWorkRdet__.THREAD_SESSION.set(session);
		}

		/**
		 * Used by the system to read the User session object related to the
		 * object.
		 */
		Session readSession()
		{
			return __CenManEmNewWorkRdet__.THREAD_SESSION.get();
		}

		/**
		 * Required for complex structures
		 */
		public Global getGlobal()
			throws InvalidRequest
		{
			// Global is not repeatable, so only instance 0 is read. Offset 0 must stay in step
			// with the position of Global in the complexDefinitions array built by the
			// constructor.
			return (Global)(Global)readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance( 0);
		}

		/**
		 * Return true if the optional parameter has been send 
		 */
		public boolean existsGlobal()
		{
			try
			{
				// An InvalidRequest counts as absence, so a block that was sent but cannot be read
				// also gives false.
				return getGlobal() != null;
			}
			catch (InvalidRequest ir)
			{
				return false;
			}
		}
	}
	
	
	/*
	 *******************************************************************************************
	 *******************************************************************************************
	 *******************************************************************************************
	 */
	
	public static class Global extends ExchangeStructure3
	{
        /**
         * Index-level properties
         */
        private int nInitialSimpleDefinition;

        /**
         * Constructor defining the simple definitions of the class. The order
         * of the simple definitions must match the indexes used by the read
         * methods.
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // The order of simpleDefinitions fixes every getter's offset: cod_solicitante is 0,
            // fec_deteccion 5, cod_status 19 and wo_scheduling 22. Inserting or removing an entry
            // shifts every later getter, so the array and the offsets must be edited together.
            super(strName, bRepeatable, bMandatory);
            // Definitions
            ExchangeVariable simpleDefinitions[] = 
            {
            	new ExchangeVariable_String("cod_solicitante", "COD_SOLICITANTE", true),
            	new ExchangeVariable_String("cod_serv_solic", "COD_SERV_SOLIC"),
            	new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true),
            	new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true),
            	new ExchangeVariable_String("des_solicitud", "DES_SOLICITUD", true),
            	new ExchangeVariable_DateTime("fec_deteccion", "FEC_DETECCION"),
            	new ExchangeVariable_String("cod_prioridad", "COD_PRIORIDAD", true),
            	new ExchangeVariable_Long("id_tipo_tbjo", "ID_TIPO_TBJO", true),
            	new ExchangeVariable_String("cod_condic_op", "COD_CONDIC_OP", true),
            	new ExchangeVariable_String("nom_contacto", "NOM_CONTACTO"),
            	new ExchangeVariable_String("telefono", "TELEFONO"),
            	new ExchangeVariable_String("e_mail", "E_MAIL"),
            	new ExchangeVariable_String("cod_serv_ejec", "COD_SERV_EJEC"),
            	new ExchangeVariable_String("cod_equip_tbjo", "COD_EQUIP_TBJO"),
            	new ExchangeVariable_Long("id_responsable", "ID_RESPONSABLE"),
            	new ExchangeVariable_Long("id_nodo_gestion", "ID_NODO_GESTION"),
            	new ExchangeVariable_Long("id_nodo_conexion", "ID_NODO_CONEXION"),
            	new ExchangeVariable_Long("id_solicitud_padre", "ID_SOLICITUD_PADRE"),
            	new ExchangeVariable_String("cod_atribuible", "COD_ATRIBUIBLE"),
            	new ExchangeVariable_String("cod_status", "COD_ESTADO"),
            	new ExchangeVariable_Long("hidden", "HIDDEN"),
            	new ExchangeVariable_Long("breakdown", "BREAKDOWN"),
            	new ExchangeVariable_String("wo_scheduling", "WO_SCHEDULING")
            };
            // Storage the simple definitions in the class properties
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Default constructor used by the system to have an instance of the
         * structure without having specified the name and the attributes for
         * the structure.
         */
        public Global()
        {
            // The name is Global and both flags are false. The arranger is attached once the 23
            // simple definitions have been appended.
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
		public String getCodSolicitante()
			throws InvalidRequest
		{
			// Each getter casts to the Java type of the definition at its offset.
			// ExchangeVariable_String gives String, ExchangeVariable_Long gives Long and
			// ExchangeVariable_DateTime gives Date.
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false);
		}

		public boolean existsCodSolicitante() {
			try{
				// As in every exists method below, null and an InvalidRequest both give false.
				// Call the getter directly to tell a missing field from an unreadable one.
				return getCodSolicitante()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		
		public String getCodServSolic()
		 	throws InvalidRequest
		{
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false);
		}

		public boolean existsCodServSolic() {
			try{
				return getCodServSolic()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		
		public Long getIdSecuencialElementos()
			throws InvalidRequest
		{
			return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false);
		}

		/**
		 * Return true if the optional parameter has been send 
		 */
		public boolean existsIdSecuencialElementos()
		{
			try
			{
				return getIdSecuencialElementos() != null;
			}
			catch (InvalidRequest ir)
			{
				return false;
			}
		}
		
		public Long getIdSecuencialInventario()
			throws InvalidRequest
		{
			return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false);
		}

		/**
		 * Return true if the optional parameter has been send 
		 */
		public boolean existsIdSecuencialInventario()
		{
			try
			{
				return getIdSecuencialInventario() != null;
			}
			catch (InvalidRequest ir)
			{
				return false;
			}
		}
		
		public String getDesSolicitud()
			throws InvalidRequest
		{
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false);
		}

		public boolean existsDesSolicitud() {
			try{
				return getDesSolicitud()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
	
		/**
		 * Returns the detection date converted to the server time zone of the
		 * session user.
		 */
		public Date getFecDeteccion()
			throws InvalidRequest
		{
			// The raw date is converted for the id of the user held in the thread's session. The
			// result therefore depends on the session last passed to writeSession on this thread.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
					(Date)readFieldValue((ExchangeVariable)simpleDefinitions[this.nInitialSimpleDefinition + 5],false),
							__CenManEmNewWorkRdet__.THREAD_SESSION.get().getUser().getId());

		}

		public boolean existsFecDeteccion() {
			try{
				// This goes through getFecDeteccion, so the check also runs the time-zone
				// conversion and reads the session user.
				return getFecDeteccion()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		public String getCodPrioridad()
			throws InvalidRequest
		{
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false);
		}

		public boolean existsCodPrioridad() {
			try{
				return getCodPrioridad()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		public Long getIdTipoTbjo()
			throws InvalidRequest
		{
			return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 7)], false);
		}

		/**
		 * Return true if the optional parameter has been send 
		 */
		public boolean existsIdTipoTbjo()
		{
			try
			{
				return getIdTipoTbjo() != null;
			}
			catch (InvalidRequest ir)
			{
				return false;
			}
		}
		
		public String getCodCondicOp()
			throws InvalidRequest
		{
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 8)], false);
		}

		public boolean existsCodCondicOp() {
			try{
				return getCodCondicOp()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		public String getNomContacto()
			throws InvalidRequest
		{
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 9)], false);
		}

		public boolean existsNomContacto() {
			try{
				return getNomContacto()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		public String getTelefono()
			throws InvalidRequest
		{
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 10)], false);
		}

		public boolean existsTelefono() {
			try{
				return getTelefono()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		public String getEMail()
			throws InvalidRequest
		{
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 11)], false);
		}

		public boolean existsEMail() {
			try{
				return getEMail()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		
		
		public String getCodServEjec()
			throws InvalidRequest
		{
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 12)], false);
		}

		public boolean existsCodServEjec() {
			try{
				return getCodServEjec()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		
		public String getCodEquipTbjo()
			throws InvalidRequest
		{
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 13)], false);
		}

		public boolean existsCodEquipTbjo() {
			try{
				return getCodEquipTbjo()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		public Long getIdResponsable()
			throws InvalidRequest
		{
			return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 14)], false);
		}

		/**
		 * Return true if the optional parameter has been send 
		 */
		public boolean existsIdResponsable()
		{
			try
			{
				return getIdResponsable() != null;
			}
			catch (InvalidRequest ir)
			{
				return false;
			}
		}
		
		
		public Long getIdNodoGestion()
			throws InvalidRequest
		{
			return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 15)], false);
		}

		/**
		 * Return true if the optional parameter has been send 
		 */
		public boolean existsIdNodoGestion()
		{
			try
			{
				return getIdNodoGestion() != null;
			}
			catch (InvalidRequest ir)
			{
				return false;
			}
		}

		public Long getIdNodoConexion()
			throws InvalidRequest
		{
			return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 16)], false);
		}

		/**
		 * Return true if the optional parameter has been send 
		 */
		public boolean existsIdNodoConexion()
		{
			try
			{
				return getIdNodoConexion() != null;
			}
			catch (InvalidRequest ir)
			{
				return false;
			}
		}

		public Long getIdSolicitudPadre()
			throws InvalidRequest
		{
			return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 17)], false);
		}

		/**
		 * Return true if the optional parameter has been send 
		 */
		public boolean existsIdSolicitudPadre()
		{
			try
			{
				return getIdSolicitudPadre() != null;
			}
			catch (InvalidRequest ir)
			{
				return false;
			}
		}

		public String getCodAtribuible()
			throws InvalidRequest
		{
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 18)], false);
		}

		public boolean existsCodAtribuible() {
			try{
				return getCodAtribuible()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		public String getCodStatus()
			throws InvalidRequest
		{
			// Offset 19 holds the definition declared as cod_status, whose second name is
			// COD_ESTADO.
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 19)], false);
		}

		public boolean existsCodStatus() {
			try{
				return getCodStatus()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
		
		public Long getHidden()
			throws InvalidRequest
		{
			return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 20)], false);
		}

		/**
		 * Return true if the optional parameter has been send 
		 */
		public boolean existsHidden()
		{
			try
			{
				return getHidden() != null;
			}
			catch (InvalidRequest ir)
			{
				return false;
			}
		}
		
		public Long getBreakdown()
			throws InvalidRequest
		{
			return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 21)], false);
		}

		/**
		 * Return true if the optional parameter has been send 
		 */
		public boolean existsBreakdown()
		{
			try
			{
				return getBreakdown() != null;
			}
			catch (InvalidRequest ir)
			{
				return false;
			}
		}
		
		public String getWoScheduling()
			throws InvalidRequest
		{
			// Offset 22 is the last of the 23 definitions. A field appended to the array takes
			// offset 23 and leaves the existing getters unchanged.
			return (String)readFieldValue((ExchangeVariable)simpleDefinitions[(this.nInitialSimpleDefinition + 22)], false);
		}

		public boolean existsWoScheduling() {
			try{
				return getWoScheduling()!=null;
			}catch(InvalidRequest ir){
				return false;
			}
		}
	}
}
