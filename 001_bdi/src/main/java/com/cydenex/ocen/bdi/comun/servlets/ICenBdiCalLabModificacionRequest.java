/*
 * Describes the request tree of a calendar change exchange and gives typed read access to it. The
 * root holds two optional children. One has four scalar fields and a list of repeatable day
 * entries, each with a calendar id, a holiday flag, a date and a lock value. The other has month,
 * year, two recalculation flags and a list of repeatable week entries. Every constructor registers
 * its field and child definitions in a fixed order and keeps the start index it gets back, and
 * each getter reads at that start plus a fixed offset; the exists methods wrap the getters and
 * turn InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Only read access is declared; the getters throw InvalidRequest, while the exists methods report
 * both absent and invalid data as false.
 */
public interface ICenBdiCalLabModificacionRequest extends Request, IValidable {
	
	Global getGlobal() throws InvalidRequest;
	
	boolean existsGlobal();
	
	OperationalCalendarWeek getOperationalCalendarWeek() throws InvalidRequest;
	
	boolean existsOperationalCalendarWeek();
	
	/**
	 * Root of the request tree, named cenBdi_Cal_Lab_Modificacion; its two children are registered
	 * in the order Global then OperationalCalendarWeek, and the getters rely on that order as
	 * offsets 0 and 1.
	 */
	public static class __CenBdiCalLabModificacion__ extends ExchangeStructure3 {
	
	    /**
	     * Start index returned by appendComplexDefinitions; the getters add 0 or 1 to it to reach
	     * the Global or OperationalCalendarWeek child.
	     */
	    private int nInitialComplexDefinition;
	    
		/**
		 * One Session per thread, shared by every instance of this class; initialValue creates a
		 * fresh Session the first time a thread reads it without an earlier writeSession.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() {
				return new Session();
			}
		};
		/**
		 * Replaces the session of the current thread, which changes what readSession returns on
		 * this thread for every instance, not just this one.
		 */
		void writeSession(Session session) {
			THREAD_SESSION.set(session);
		}
		/**
		 * Returns the Session bound to the calling thread, so two instances used on the same
		 * thread see the same Session.
		 */
		Session readSession() {
			return THREAD_SESSION.get();
		}
	
	    /**
	     * Builds the definition list only; the arranger is attached by the public no-arg
	     * constructor, so a subclass calling this one directly gets no arranger unless it writes
	     * one.
	     */
	    protected __CenBdiCalLabModificacion__(String strName, boolean bRepeatable, boolean bMandatory) {
	        super(strName, bRepeatable, bMandatory);
	        ExchangeStructure[] complexDefinitions = {
	                new Global(),
					new OperationalCalendarWeek()
					
	        };
	        // Keep this array in step with getGlobal and getOperationalCalendarWeek: inserting a
	        // definition before OperationalCalendarWeek would move it off offset 1 and the
	        // getter's cast would then target the wrong structure.
	        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }
	
	    /**
	     * Gives the root its exchange name and attaches the arranger only after the protected
	     * constructor has registered both children.
	     */
	    public __CenBdiCalLabModificacion__() {
	        this("cenBdi_Cal_Lab_Modificacion", false, false);
	        writeArranger(new StructureArrangerNudeImpl2(this));
	    }
	    
	    public Global getGlobal() throws InvalidRequest {
	        // Reads only instance 0, matching the non-repeatable flag Global is built with.
	        return (Global)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
	    }
	
	    public boolean existsGlobal() {
	        // A null Global and an InvalidRequest both give false, so callers can't tell missing
	        // data from bad data here.
	        try {
	            return getGlobal()!=null;
	        }
	        catch (InvalidRequest e) {
	            return false;
	        }
	    }
	    
	    public OperationalCalendarWeek getOperationalCalendarWeek() throws InvalidRequest {
	        // Offset 1 is the second entry of the complex definitions array built in the
	        // constructor.
	        return (OperationalCalendarWeek)readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
	    }
	
	    public boolean existsOperationalCalendarWeek() {
	        try {
	            return getOperationalCalendarWeek()!=null;
	        }
	        catch (InvalidRequest e) {
	            return false;
	        }
	    }
	    
	}
	
	
	/**
	 * Request part with four scalar fields followed by one nested Elements list; the scalar getter
	 * offsets 0 to 3 follow the order of simpleDefinitions.
	 */
	public static class Global extends ExchangeStructure3 {
	
	    /**
	     * Start indexes returned when the scalar and the nested definitions were appended; every
	     * getter adds its fixed offset to one of these.
	     */
	    private int nInitialSimpleDefinition;
	    private int nInitialComplexDefinition;
	
	    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
	        super(strName, bRepeatable, bMandatory);
	        // Order fixes the getter offsets: id_secuencial_elementos 0, id_secuencial_inventario
	        // 1, cod_tipo_entidad 2, codigo_entidad 3. Unlike the Element fields, none of these
	        // passes a third constructor argument.
	        ExchangeVariable[] simpleDefinitions = {
	                new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS"),
	                new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO"),

					
					 new ExchangeVariable_String("cod_tipo_entidad", "COD_TIPO_ENTIDAD"),
					new ExchangeVariable_String("codigo_entidad", "codigo_entidad")
					
	        };
	        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	        ExchangeStructure[] complexDefinitions = {
	                new Elements(),
					
					
	        };
	        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }

	    public Global() {
	        this("Global", false, false);
	        writeArranger(new StructureArrangerNudeImpl2(this));
	    }

		/**
		 * Wrapper holding one repeatable Element definition; entries are reached by index through
		 * getElementCount and getElement.
		 */
		public static class Elements extends ExchangeStructure3 {
	
		    private int nInitialComplexDefinition;
		
		    protected Elements(String strName, boolean bRepeatable, boolean bMandatory) {
		        super(strName, bRepeatable, bMandatory);
		        ExchangeStructure[] complexDefinitions = {
		                new Element(),
						
						
		        };
		        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		    }

		    public Elements() {
		        this("elements", false, false);
		        writeArranger(new StructureArrangerNudeImpl2(this));
		    }

			public int getElementCount() throws InvalidRequest {
		        // Counts instances of the only child Elements registers, at offset 0.
		        return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		    }

			/**
			 * nIndex is meant to run from 0 to getElementCount() minus 1; with 3 entries the
			 * indexes are 0, 1 and 2.
			 */
			public Element getElement(int nIndex) throws InvalidRequest {
		        return (Element)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
		    }
			
			/**
			 * True only when at least one entry is present; an InvalidRequest from the count is
			 * reported as false rather than passed on.
			 */
			public boolean existsElement() {
		        try {
		            return getElementCount()>0;
		        }
		        catch (InvalidRequest ignored) {
		            return false;
		        }
		    }
			
			/**
			 * One day entry of the list, built with bRepeatable true so the list can hold several;
			 * every field is created with the extra true argument.
			 */
			public static class Element extends ExchangeStructure3 {
			
			    private int nInitialSimpleDefinition;
			    
			    protected Element(String strName, boolean bRepeatable, boolean bMandatory) {
			        super(strName, bRepeatable, bMandatory);
			        // Offsets used by the getters: id_calendario 0, festivo 1, dia 2,
			        // optimist_lock 3.
			        ExchangeVariable[] simpleDefinitions = {
			                new ExchangeVariable_Long("id_calendario", "ID_CALENDARIO", true),
			                new ExchangeVariable_Boolean("festivo", "FESTIVO", true),
			                new ExchangeVariable_Date("dia", "DIA", true),
			                new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
			        };
			        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			        
			    }
			
			    public Element() {
			        this("element", true, false);
			        writeArranger(new StructureArrangerNudeImpl2(this));
			    }
			    
			    public Long getIdCalendario() throws InvalidRequest {
			        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			    }
			    
			    public boolean existsIdCalendario() {
			        try {
			            return getIdCalendario()!=null;
			        }
			        catch (InvalidRequest ignored) {
			            return false;
			        }
			    }
			    
			    /**
			     * The only getter here that passes true to readFieldValue, and it unboxes the
			     * Boolean into a primitive, so it never returns null.
			     */
			    public boolean getFestivo() throws InvalidRequest {
			        return (Boolean)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], true);
			    }
			    
			    /**
			     * Because the primitive result can't be null-checked, presence is judged only by
			     * whether getFestivo returns without InvalidRequest.
			     */
			    public boolean existsFestivo() {
			        try {
			            getFestivo();
			            return true;
			        }
			        catch (InvalidRequest ignored) {
			            return false;
			        }
			    }
			    
			    public Date getDia() throws InvalidRequest {
			        return (Date)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
			    }
			    
			    public boolean existsDia() {
			        try {
			            return getDia()!=null;
			        }
			        catch (InvalidRequest ignored) {
			            return false;
			        }
			    }
			    
			    public Long getOptimistLock() throws InvalidRequest {
			        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
			    }
			    
			    public boolean existsOptimistLock() {
			        try {
			            return getOptimistLock()!=null;
			        }
			        catch (InvalidRequest ignored) {
			            return false;
			        }
			    }
			}
		
		}
		
		/**
		 * Reads instance 0 of Global's only nested definition, the Elements wrapper, which is
		 * built with bRepeatable false.
		 */
		public Elements getElements() throws InvalidRequest {
	        return (Elements)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
	    }
		
		public boolean existsElements() {
	        try {
	            return getElements()!=null;
	        }
	        catch (InvalidRequest e) {
	            return false;
	        }
	    }
	    
	    /**
	     * Offset 0 is id_secuencial_elementos; the scalar getters below use offsets 1 to 3 in the
	     * same order as simpleDefinitions.
	     */
	    public Long getIdSecuencialElementos() throws InvalidRequest {
	        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
	    }
	    
	    public boolean existsIdSecuencialElementos() {
	        try {
	            return getIdSecuencialElementos()!=null;
	        }
	        catch (InvalidRequest ignored) {
	            return false;
	        }
	    }
	    
	    
	    
	    public Long getIdSecuencialInventario() throws InvalidRequest {
	        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
	    }
	    
	    public boolean existsIdSecuencialInventario() {
	        try {
	            return getIdSecuencialInventario()!=null;
	        }
	        catch (InvalidRequest ignored) {
	            return false;
	        }
	    }
	    
	    /**
	     * Offset 2 points at cod_tipo_entidad, the third scalar definition.
	     */
	    public String  getCodTipoEntidad() throws InvalidRequest {
	        return (String )readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
	    }
	    
	    public boolean existsCodTipoEntidad(){
	        try {
	            return getCodTipoEntidad() != null;
	        }
	        catch (InvalidRequest ignored) {
	            return false;
	        }
	    }
	    
	    public String  getCodigoEntidad() throws InvalidRequest {
	        return (String )readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
	    }
	    
	    public boolean existsCodigoEntidad(){
	        try {
	            return getCodigoEntidad() != null;
	        }
	        catch (InvalidRequest ignored) {
	            return false;
	        }
	    }
	}
	
	/**
	 * Request part with month, year and two recalculation flags, plus one nested OperationalWeeks
	 * list; the flag labels describe recalculating week numbers for the whole year or for the
	 * following month.
	 */
	public static class OperationalCalendarWeek extends ExchangeStructure3 {
		
	    private int nInitialSimpleDefinition;
	    private int nInitialComplexDefinition;
	
	    protected OperationalCalendarWeek(String strName, boolean bRepeatable, boolean bMandatory) {
	        super(strName, bRepeatable, bMandatory);
	        // Getter offsets: mes 0, anio 1, recalcular_anio 2, recalcular_mes 3. Here the second
	        // argument is a descriptive label rather than an upper-case name as in Global.
	        ExchangeVariable[] simpleDefinitions = {
	                new ExchangeVariable_Long("mes", "Mes consultado"),
	                new ExchangeVariable_Long("anio", "Año consultado"),
					new ExchangeVariable_Boolean("recalcular_anio", "Indica si hay que recalcular el numero de semanas de todo el año"),
					new ExchangeVariable_Boolean("recalcular_mes", "Indica si hay que recalcular el numero de semanas del mes siguiente")
	        };
	        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	        ExchangeStructure[] complexDefinitions = {
	                new OperationalWeeks(),
					
					
	        };
	        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	    }

	    public OperationalCalendarWeek() {
	        this("operational_calendar_week", false, false);
	        writeArranger(new StructureArrangerNudeImpl2(this));
	    }
	    
	    /**
	     * Returns instance 0 of the only nested definition; OperationalWeeks is built with
	     * bRepeatable false.
	     */
	    public OperationalWeeks getOperationalWeeks() throws InvalidRequest {
	        return (OperationalWeeks)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
	    }
		
		public boolean existsOperationalWeeks() {
	        try {
	            return getOperationalWeeks()!=null;
	        }
	        catch (InvalidRequest ex) {
	            return false;
	        }
	    }

	    /**
	     * List wrapper for week entries; like Elements it registers one repeatable child and
	     * exposes count and indexed access.
	     */
	    public static class OperationalWeeks extends ExchangeStructure3{
		
		 private int nInitialComplexDefinition;
	
			   protected OperationalWeeks(String strName, boolean bRepeatable, boolean bMandatory) {
				   super(strName, bRepeatable, bMandatory);
				   ExchangeStructure[] complexDefinitions = {
		                new OperationalWeek(),
						
	
		        };
		        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			   }
			   
			   public OperationalWeeks() {
			        this("operational_weeks", false, false);
			        writeArranger(new StructureArrangerNudeImpl2(this));
			    }
				
			/**
			 * Number of OperationalWeek entries; callers loop from 0 to this value minus 1 with
			 * getOperationalWeek.
			 */
			public int getOperationalWeekCount() throws InvalidRequest {
		        return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		    }
				
				public OperationalWeek getOperationalWeek(int nIndex) throws InvalidRequest {
		        return (OperationalWeek)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
		    }
		    
		    public boolean existsOperationalWeek() {
		        try {
		            return getOperationalWeekCount()>0;
		        }
		        catch (InvalidRequest e) {
		            return false;
		        }
		    }
				
				/**
				 * One week of the operational calendar, built repeatable so the list can carry
				 * many; none of its eight fields passes the extra true argument used in Element.
				 */
				public static class OperationalWeek extends ExchangeStructure3{
				
					private int nInitialSimpleDefinition;
	    
					protected OperationalWeek(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);
						// Offsets 0 to 7 follow this order, from id_calendario_semana to
						// optimist_lock; adding a field anywhere but the end shifts every later
						// getter.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long("id_calendario_semana", "Identificador de la semana del calendario operativo"),
								new ExchangeVariable_Long("n_semana_anio", "Numero de semana en el año"),
								new ExchangeVariable_Long("n_semana_mes", "Numero de semana en el mes"),
								new ExchangeVariable_Long("anio", "Año"),
								new ExchangeVariable_Long("mes", "Numero del mes"),
								new ExchangeVariable_Date("fecha_inicio", "Fecha de inicio de la semana"),
								new ExchangeVariable_Date("fecha_fin", "Fecha de fin de la semana"),
								new ExchangeVariable_Long("optimist_lock", "Optimist lock"),
								
							
						};
					
						  this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}
			
					public OperationalWeek(){
						this("operational_week", true, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}
					
					public Long getIdCalendarioSemana() throws InvalidRequest {
				        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
				    }
				    
				    public boolean existsIdCalendarioSemana() {
				        try {
				            return getIdCalendarioSemana()!=null;
				        }
				        catch (InvalidRequest ignored) {
				            return false;
				        }
				    }
				    
					public Long getNSemanaAnio() throws InvalidRequest {
				        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
				    }
				    
				    public boolean existsNSemanaAnio() {
				        try {
				            return getNSemanaAnio()!=null;
				        }
				        catch (InvalidRequest ignored) {
				            return false;
				        }
				    }
					
					public Long getNSemanaMes() throws InvalidRequest {
				        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
				    }
				    
				    public boolean existsNSemanaMes() {
				        try {
				            return getNSemanaMes()!=null;
				        }
				        catch (InvalidRequest ignored) {
				            return false;
				        }
				    }
					
					public Long getAnio() throws InvalidRequest {
				        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
				    }
				    
				    public boolean existsAnio() {
				        try {
				            return getAnio()!=null;
				        }
				        catch (InvalidRequest ignored) {
				            return false;
				        }
				    }
					
					public Long getMes() throws InvalidRequest {
				        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
				    }
				    
				    public boolean existsMes() {
				        try {
				            return getMes()!=null;
				        }
				        catch (InvalidRequest ignored) {
				            return false;
				        }
				    }
					
					/**
					 * Offset 5 is fecha_inicio and offset 6 is fecha_fin; both are read as Date.
					 */
					public Date getFechaInicio() throws InvalidRequest{
						return (Date)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
					}
					
					public boolean existsFechaInicio(){
						try{
							return getFechaInicio() != null; 
						}
						catch (InvalidRequest ignored){
							return false;
						}
						
					}
					
					public Date getFechaFin() throws InvalidRequest{
						return (Date)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
					}
					
					public boolean existsFechaFin(){
						try{
							return getFechaFin() != null; 
						}catch (InvalidRequest ignored){
							return false;
						}
						
					}
					
					public Long getOptimistLock() throws InvalidRequest {
				        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
				    }
				    
				    public boolean existsOptimistLock() {
				        try {
				            return getOptimistLock()!=null;
				        }
				        catch (InvalidRequest ignored) {
				            return false;
				        }
				    }
				}
		    
	    	}
		
		/**
		 * These offsets index OperationalCalendarWeek's own scalar definitions, so mes is 0 here
		 * while the mes of OperationalWeek is at 4.
		 */
		public Long getMes() throws InvalidRequest {
	        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
	    }
	    
	    public boolean existsMes() {
	        try {
	            return getMes()!=null;
	        }
	        catch (InvalidRequest ignored) {
	            return false;
	        }
	    }
		
		public Long getAnio() throws InvalidRequest {
	        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
	    }
	    
	    public boolean existsAnio() {
	        try {
	            return getAnio()!=null;
	        }
	        catch (InvalidRequest ignored) {
	            return false;
	        }
	    }
		
		/**
		 * Returns the boxed Boolean, unlike getFestivo, so a null result stays visible to
		 * existsRecalcularAnio instead of being unboxed.
		 */
		public Boolean getRecalcularAnio() throws InvalidRequest {
	        return (Boolean)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
	    }
	    
	    public boolean existsRecalcularAnio() {
	        try {
	            return getRecalcularAnio()!=null;
	        }
	        catch (InvalidRequest ignored) {
	            return false;
	        }
	    }
	    
		public Boolean getRecalcularMes() throws InvalidRequest {
	        return (Boolean)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
	    }
	    
	    public boolean existsRecalcularMes() {
	        try {
	            return getRecalcularMes()!=null;
	        }
	        catch (InvalidRequest ignored) {
	            return false;
	        }
	    }
	}
}
