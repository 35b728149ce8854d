/*
 * Gives typed accessors over an incoming request that carries a repeatable group of work order
 * part records, arranged as a three-level tree of exchange structures. The root holds the
 * repeatable work_order_part group. Each part holds nineteen simple fields and eight section
 * wrappers, and each wrapper holds one repeatable list whose rows carry the detail fields. Every
 * getter finds its data by adding a fixed constant to an offset captured in its class's
 * constructor, so the order of each definitions array is part of the contract. The start and end
 * date-times of own and external personnel rows are converted using the user id of a Session that
 * writeSession must first store on the calling thread.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Descripcion: Recibe un registro de Seguimiento de OT.
 */
public interface ICenManEmWorkOrderPartInsertRequest extends Request, IValidable {

    /**
     * Reports how many work_order_part instances the request holds.
     * __CenManEmWorkOrderPartInsert__ declares a method with the same signature that reads this
     * count from the first complex definition it registers.
     */
    int getWorkOrderPartCount() throws InvalidRequest;

    /**
     * Returns the part at position nInstance, which should be below getWorkOrderPartCount(). The
     * single-instance sections in this file are read at position 0, so positions start at 0.
     */
    WorkOrderPart getWorkOrderPart(int nInstance) throws InvalidRequest;

    /**
     * Unlike the two methods above, this declares no InvalidRequest, so a failed read has to
     * surface as false rather than as an exception.
     */
    boolean existsWorkOrderPart();

    /**
     * Root exchange structure of the request. It registers one complex definition, the repeatable
     * WorkOrderPart group. It also owns the per-thread Session that the personnel row getters need
     * for date conversion.
     */
    public static class __CenManEmWorkOrderPartInsert__ extends ExchangeStructure3 {
    	
    	/**
    	 * Offset returned by appendComplexDefinitions when the WorkOrderPart definition was added.
    	 * Getters add 0 to it because WorkOrderPart is the first and only element of that array.
    	 */
    	private int nInitialComplexDefinition;
    	
    	/**
    	 * Static, so one ThreadLocal is shared by every instance and by the nested personnel list
    	 * classes, which read it directly. Each thread still sees only the Session it stored
    	 * itself.
    	 */
    	private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();
    	
    	/**
    	 * Passes the name and flags to the base class, then appends the child definitions. The
    	 * public constructor calls it with fixed values.
    	 */
    	protected __CenManEmWorkOrderPartInsert__(String strName,
    			boolean bRepeatable,
				boolean bMandatory){
    		
    		super(strName, bRepeatable, bMandatory);
    		
    		// Element order fixes the constants the getters use: WorkOrderPart at position 0 is
    		// reached through nInitialComplexDefinition + 0.
    		ExchangeStructure[] complexDefinitions = {
    			    new WorkOrderPart()
    		};
    		
    		// Kept so the getters can find the group whatever offset the base class assigns. If
    		// this returned 2, getWorkOrderPart would read structure 2.
    		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    	}
    	
        /**
         * Uses the fixed root name and passes false for both bRepeatable and bMandatory. Java
         * requires the this(...) call to come first, so the arranger is built only after the
         * definitions have been appended.
         */
        public __CenManEmWorkOrderPartInsert__() {
            this("CenManEmWorkOrderPartInsert", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        /**
         * Package-private and per thread. Call it on the same thread before reading fec_inicio or
         * fec_fin from any own or external personnel row, because those getters take the user id
         * from this Session.
         */
        void writeSession(Session sesSession) {
            THREAD_SESSION.set(sesSession);
        }
        
        /**
         * Returns the Session that writeSession stored on the current thread, or null if this
         * thread never stored one, because this ThreadLocal has no initial value.
         */
        Session readSession( ) {
            return THREAD_SESSION.get();
        }

        /**
         * Counts instances of the structure at nInitialComplexDefinition + 0, the WorkOrderPart
         * group. An InvalidRequest from the read passes to the caller.
         */
        public int getWorkOrderPartCount() throws InvalidRequest
        { return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount(); }
        
        /**
         * Fetches instance nInstance of the same group and casts it. The cast relies on that
         * position holding the WorkOrderPart definition registered in the constructor.
         */
        public WorkOrderPart getWorkOrderPart(int nInstance) throws InvalidRequest
        {
            return ((WorkOrderPart)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nInstance )); }
        
        /**
         * Turns the count into a flag. Zero parts and an InvalidRequest both give false, so this
         * method cannot tell an empty request from an unreadable one.
         */
        public boolean existsWorkOrderPart() {
            try {
                return getWorkOrderPartCount() > 0;
            }
            catch (InvalidRequest irvEx) {
                return false;
            }
        }
    }
    
    /**
     * Estructura repetitiva a nivel 2.
     */
    
    public static class WorkOrderPart extends ExchangeStructure3 
    {	
		/**
		 * Offset of this part's nineteen simple fields in the inherited simpleDefinitions. Getter
		 * k reads simpleDefinitions[nInitialSimpleDefinition + k], not the constructor's local
		 * array of the same name.
		 */
		private int nInitialSimpleDefinition;
    	/**
    	 * Offset of this part's eight section structures. getOwnPersonnel adds 0 to it and
    	 * getSparePart adds 7.
    	 */
    	private int nInitialComplexDefinition;
    	
    	/**
    	 * Registers the simple fields first and the complex sections second. Both offsets are set
    	 * here, before any getter can run, and every getter of this class depends on them.
    	 */
    	protected WorkOrderPart(String strName,
    			boolean bRepeatable,
				boolean bMandatory){
    		
    		super(strName, bRepeatable, bMandatory);
    		
    		// Local array of 19 field definitions. The index of each entry is the constant its
    		// getter adds, so inserting or reordering an entry shifts every getter after it.
    		ExchangeVariable[] simpleDefinitions = new ExchangeVariable[19];
    		
    		// Each definition's type must match its getter's cast. Slot 0 is a Long variable and
    		// getIdOt casts to Long, so changing one without the other fails with a
    		// ClassCastException at read time.
    		simpleDefinitions[0] = new ExchangeVariable_Long("id_ot", "ID_OT", true);
    		// Slot 1 is a Boolean variable, read back by getFlgChangeToStateToRealizateOt.
    		simpleDefinitions[1] = new ExchangeVariable_Boolean("flg_change_to_state_to_realizate_ot", "Flg change to state", true);
    		simpleDefinitions[2] = new ExchangeVariable_String("des_parte", "DES_PARTE");
    		simpleDefinitions[3] = new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true);
    		simpleDefinitions[4] = new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true);
    		// Slot 5 holds a Double and slot 6 a plain Date variable. getFecEjecucion returns slot
    		// 6 as read, with no time zone conversion, unlike the DateTime fields of the personnel
    		// lists.
    		simpleDefinitions[5] = new ExchangeVariable_Double("avance","AVANCE");
    		simpleDefinitions[6] = new ExchangeVariable_Date("fec_ejecucion", "FEC_EJECUCION");
    		simpleDefinitions[7] = new ExchangeVariable_String("des_trabajos", "DES_TRABAJOS");
    		simpleDefinitions[8] = new ExchangeVariable_String("des_avance", "DES_AVANCE");
    		simpleDefinitions[9] = new ExchangeVariable_String("des_resumen", "DES_RESUMEN");
    		// Slot 10 is the second and last Boolean field. Slot 11 is a String, read by
    		// getCodPeticionCompra.
    		simpleDefinitions[10] = new ExchangeVariable_Boolean("flg_regularizacion", "FLG_REGULARIZACION", true);
    		simpleDefinitions[11] = new ExchangeVariable_String("cod_peticion_compra","Código de la petición de compra de navisión");
    		// Slots 12 to 18 are String variables even though their getters are named Boo.
    		// getBooOwnPer through getBooSparePart therefore return String values, not Boolean.
    		simpleDefinitions[12] = new ExchangeVariable_String("Boo_Own_Per","It indicates if the section own_personnel were modified");
    		simpleDefinitions[13] = new ExchangeVariable_String("Boo_Ext_Per","It indicates if the section external_personnel were modified");
    		simpleDefinitions[14] = new ExchangeVariable_String("Boo_Ext_Per_Ta","It indicates if the section cash_settlement were modified");
    		simpleDefinitions[15] = new ExchangeVariable_String("Boo_Material","It indicates if the section material were modified");
    		simpleDefinitions[16] = new ExchangeVariable_String("Boo_Work_Units","It indicates if the section work_units were modified");
    		simpleDefinitions[17] = new ExchangeVariable_String("Boo_Others","It indicates if the section others were modified");
    		simpleDefinitions[18] = new ExchangeVariable_String("Boo_sparePart","It indicates if the section others were modified");
    		
    		// Appends the 19 fields and keeps the returned start. With a start of 4,
    		// getDesResumen, which adds 9, would read simpleDefinitions[13].
    		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    		
    		
    		
    	    // Eight section definitions, in the order the getters expect: positions 0 to 7 are own
    	    // personnel, external personnel, cash settlement, material, work units, others, tasks
    	    // and spare part.
    	    ExchangeStructure[] complexDefinitions = {
    	    	new OwnPersonnel(),
    	    	new ExternalPersonnel(),
    	    	new CashSettlement(),
    	    	new Material(),
    	    	new WorkUnits(),
    	    	new Others(),
    	    	new Tasks(),
    	    	new SparePart()
    		};
    		
    		// Start of the eight sections. getTasks adds 6, so with a start of 1 it would read
    		// structure 7.
    		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    	 
    	}
        /**
         * Passes true for bRepeatable and false for bMandatory, which fits the count-and-index
         * access the root uses for this group. The arranger is attached once the definitions
         * exist.
         */
        public WorkOrderPart() {
            this("work_order_part", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

    	//Complex Definitions
        public OwnPersonnel getOwnPersonnel() throws InvalidRequest
        {
            // The public OwnPersonnel constructor passes false for bRepeatable, so only instance 0
            // is read. A null result makes existsOwnPersonnel report false.
            return ((OwnPersonnel)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 )); }
        
        /**
         * Null and InvalidRequest both give false. Any other exception thrown by the read is not
         * caught here.
         */
        public boolean existsOwnPersonnel() {
            try {
                return getOwnPersonnel()!=null;
            }
            catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Estructura External_personnel
         */
        public ExternalPersonnel getExternalPersonnel() throws InvalidRequest
        {
            // Section 1 of the complex definitions, read at instance 0 like every single-instance
            // section of this class.
            return ((ExternalPersonnel)readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 ));
        }
        
        /**
         * Same pattern as existsOwnPersonnel: an absent section and an InvalidRequest both become
         * false.
         */
        public boolean existsExternalPersonnel() {
            try {
                return getExternalPersonnel()!=null;
            }
            catch (InvalidRequest irvEx) {
                return false;
            }
        }
        /**
         * Estructura Cash_settlement
         */
        public CashSettlement getCashSettlement() throws InvalidRequest
        {
            // Section 2. The cast assumes position 2 still holds the CashSettlement definition, so
            // reordering the constructor's array breaks this getter and every section getter after
            // it.
            return ((CashSettlement)readFinalStructureForRead( nInitialComplexDefinition + 2 ).readInstance( 0 ));
        }
        
        /**
         * False when the cash settlement section is absent or cannot be read.
         */
        public boolean existsCashSettlement() {
            try {
                return getCashSettlement()!=null;
            }
            catch (InvalidRequest irvEx) {
                return false;
            }
        }
        /**
         * Estructura Material
         */
        public Material getMaterial() throws InvalidRequest
        {
            // Section 3, read through nInitialComplexDefinition + 3.
            return ((Material)readFinalStructureForRead( nInitialComplexDefinition + 3 ).readInstance( 0 ));
        }
        
        /**
         * Returns false instead of passing an InvalidRequest on.
         */
        public boolean existsMaterial() {
            try {
                return getMaterial() != null;
            }
            catch (InvalidRequest irvEx) {
                return false;
            }
        }
        /**
         * Estructura WorkUnits
         */
        public WorkUnits getWorkUnits() throws InvalidRequest
        {
           // Section 4. With an offset of 0 this reads structure 4, the WorkUnits wrapper.
           return ((WorkUnits)readFinalStructureForRead( nInitialComplexDefinition + 4 ).readInstance( 0 ));
        }
        
        /**
         * False when the work units section is null or unreadable.
         */
        public boolean existsWorkUnits() {
            try {
                return getWorkUnits()!=null;
            }
            catch (InvalidRequest irvEx) {
                return false;
            }
        }
        /**
         * Estructura Others
         */
        public Others getOthers() throws InvalidRequest
        {
            // Section 5 holds the Others wrapper.
            return ((Others)readFinalStructureForRead( nInitialComplexDefinition + 5 ).readInstance( 0 ));
        }
        
        public boolean existsOthers() {
            try {
                return getOthers() != null;
            }
            catch (InvalidRequest irvEx) {
                return false;
            }
        }
        /**
         * Estructura Tasks
         */
        public Tasks getTasks() throws InvalidRequest
        {
            // Section 6 holds the Tasks wrapper, whose rows carry a task id and a progress value.
            return ((Tasks)readFinalStructureForRead( nInitialComplexDefinition + 6 ).readInstance( 0 ));
        }
        
        public boolean existsTasks() {
            try {
                return getTasks() != null;
            }
            catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Section 7, the last entry of the array. A section appended to the constructor's array
         * would take position 8.
         */
        public SparePart getSparePart() throws InvalidRequest
        {
            return ((SparePart)readFinalStructureForRead( nInitialComplexDefinition + 7 ).readInstance( 0 ));
        }
        
        /**
         * False when the section is absent or unreadable. SparePart is the only section whose
         * public constructor passes false for bMandatory.
         */
        public boolean existsSparePart() {
            try {
                return getSparePart() != null;
            }
            catch (InvalidRequest irvEx) {
                return false;
            }
        }
        // *****************************************************************//
        //                             SIMPLES                              //
        // *****************************************************************//
        
        public Long getIdOt() throws InvalidRequest
        { return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false); }
        
        /**
         * Every exists method of this class follows this form: it calls the getter and treats null
         * or an InvalidRequest as absent, so a failed read and a missing value look the same.
         */
        public boolean existsIdOt() {
            try {
                return getIdOt( )!=null;
            }
            catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Reads slot 1. The Boolean cast matches the ExchangeVariable_Boolean defined at index 1.
         */
        public Boolean getFlgChangeToStateToRealizateOt() throws InvalidRequest
        { return (Boolean)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false); }
        
        public boolean existsFlgChangeToStateToRealizateOt() {
            try {
                return getFlgChangeToStateToRealizateOt( )!=null;
            }catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Slot 2, a String.
         */
        public String getDesParte() throws InvalidRequest
        { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false); }
        
        public boolean existsDesParte() {
            try {
                return getDesParte( )!=null;
            }
            catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Slots 3 and 4 are both Long variables, read by this getter and by
         * getIdSecuencialElementos.
         */
        public Long getIdSecuencialInventario() throws InvalidRequest
        { return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false); }
        
        public boolean existsIdSecuencialInventario() {
            try {
                return getIdSecuencialInventario()!=null;
            }catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Slot 4. Swapping slots 3 and 4 in the array would silently swap the two ids, because
         * both casts are to Long.
         */
        public Long getIdSecuencialElementos() throws InvalidRequest
        { return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false); }
        
        public boolean existsIdSecuencialElementos() {
            try {
                return getIdSecuencialElementos()!=null;
            }catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Slot 5 is an ExchangeVariable_Double, and the getter casts the read value to Double.
         */
        public Double getAvance() throws InvalidRequest
        { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false); }
        
        public boolean existsAvance() {
            try {
                return getAvance()!=null;
            }catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Returns the Date from slot 6 without passing it through CenBdiTimeZoneHelper. Unlike the
         * personnel DateTime getters, it needs no Session on the thread.
         */
        public Date getFecEjecucion() throws InvalidRequest
        { return (Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 6 ], false); }
        
        /**
         * Works without writeSession, since getFecEjecucion does not touch THREAD_SESSION.
         */
        public boolean existsFecEjecucion() {
            try {
                return getFecEjecucion()!=null;
            }catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Slots 7, 8 and 9 are three separate String fields. Their getters' constants must stay in
         * step with the array.
         */
        public String getDesTrabajos() throws InvalidRequest
        { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 7 ], false); }
        
        public boolean existsDesTrabajos() {
            try {
                return getDesTrabajos()!=null;
            }catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Slot 8.
         */
        public String getDesAvance() throws InvalidRequest
        { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 8 ], false); }
        
        public boolean existsDesAvance() {
            try {
                return getDesAvance()!=null;
            }catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Slot 9.
         */
        public String getDesResumen() throws InvalidRequest
        { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 9 ], false); }
        
        public boolean existsDesResumen() {
            try {
                return getDesResumen()!=null;
            }catch (InvalidRequest irvEx) {
                return false;
            }
        }
        
        /**
         * Slot 10, the second Boolean field.
         */
        public Boolean getFlgRegularizacion() throws InvalidRequest
        { return (Boolean)readFieldValue ( simpleDefinitions [ nInitialSimpleDefinition + 10 ], false); }

        public boolean existsFlgRegularizacion() {
            try {
                return getFlgRegularizacion()!=null;
            }catch (InvalidRequest irvEx) {
            	return false;
            }
        }
        
        /**
         * Slot 11, a String.
         */
        public String getCodPeticionCompra() throws InvalidRequest
        { return (String)readFieldValue ( simpleDefinitions [ nInitialSimpleDefinition + 11 ], false); }

        public boolean existsCodPeticionCompra() {
            try {
                return getCodPeticionCompra()!=null;
            }catch (InvalidRequest irvEx) {
            	return false;
            }
        }
        
        /**
         * Slot 12. Returns the raw String for Boo_Own_Per without converting it to a Boolean.
         */
        public String getBooOwnPer() throws InvalidRequest
        { return (String)readFieldValue ( simpleDefinitions [ nInitialSimpleDefinition + 12 ], false); }

        public boolean existsBooOwnPer() {
            try {
                return getBooOwnPer()!=null;
            }catch (InvalidRequest irvEx) {
            	return false;
            }
        }
        
        /**
         * Slot 13, also returned as a String.
         */
        public String getBooExtPer() throws InvalidRequest
        { return (String)readFieldValue ( simpleDefinitions [ nInitialSimpleDefinition + 13 ], false); }

        public boolean existsBooExtPer() {
            try {
                return getBooExtPer()!=null;
            }catch (InvalidRequest irvEx) {
            	return false;
            }
        }
        
        /**
         * Slot 14, the String paired with the cash settlement section.
         */
        public String getBooExtPerTa() throws InvalidRequest
        { return (String)readFieldValue ( simpleDefinitions [ nInitialSimpleDefinition + 14 ], false); }

        public boolean existsBooExtPerTa() {
            try {
                return getBooExtPerTa()!=null;
            }catch (InvalidRequest irvEx) {
            	return false;
            }
        }
        
        /**
         * Slot 15.
         */
        public String getBooMaterial() throws InvalidRequest
        { return (String)readFieldValue ( simpleDefinitions [ nInitialSimpleDefinition + 15 ], false); }

        public boolean existsBooMaterial() {
            try {
                return getBooMaterial()!=null;
            }catch (InvalidRequest irvEx) {
            	return false;
            }
        }
        
        /**
         * Slot 16.
         */
        public String getBooWorkUnits() throws InvalidRequest
        { return (String)readFieldValue ( simpleDefinitions [ nInitialSimpleDefinition + 16 ], false); }

        public boolean existsBooWorkUnits() {
            try {
                return getBooWorkUnits()!=null;
            }catch (InvalidRequest irvEx) {
            	return false;
            }
        }
        
        /**
         * Slot 17.
         */
        public String getBooOthers() throws InvalidRequest
        { return (String)readFieldValue ( simpleDefinitions [ nInitialSimpleDefinition + 17 ], false); }

        public boolean existsBooOthers() {
            try {
                return getBooOthers()!=null;
            }catch (InvalidRequest irvEx) {
            	return false;
            }
        }
        
        /**
         * Slot 18, the final simple field. A field appended to the array would become slot 19.
         */
        public String getBooSparePart() throws InvalidRequest
        { return (String)readFieldValue ( simpleDefinitions [ nInitialSimpleDefinition + 18 ], false); }

        public boolean existsBooSparePart() {
            try {
                return getBooSparePart()!=null;
            }catch (InvalidRequest irvEx) {
            	return false;
            }
        }
        
        /**
         * Single-instance wrapper whose only child is the repeatable OwnPersonnelList. Callers
         * reach the rows through the count and indexed getters below.
         */
        public static class OwnPersonnel extends ExchangeStructure3 
        {
        	/**
        	 * Offset of the OwnPersonnelList definition. It is the only child, hence the + 0 in
        	 * every getter.
        	 */
        	private int nInitialComplexDefinition;
        	
        	/**
        	 * Builds the wrapper and registers its one list definition.
        	 */
        	protected OwnPersonnel(String strName,
        			boolean bRepeatable,
    				boolean bMandatory){
        		
        		super(strName, bRepeatable, bMandatory);
        		
        	    ExchangeStructure[] complexDefinitions = {
        	    	new OwnPersonnelList()
        		};
        		
        		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        		
        	}
        	/**
        	 * Passes false for bRepeatable and true for bMandatory. Every section wrapper except
        	 * SparePart uses this pair.
        	 */
        	public OwnPersonnel() {
                this("own_personnel", false, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
        	
        	/**
        	 * Number of own personnel rows. An InvalidRequest passes to the caller.
        	 */
        	public int getOwnPersonnelListCount() throws InvalidRequest
            { return readFinalStructureForRead(nInitialComplexDefinition + 0 ). readInstanceCount() ; }
            
        	/**
        	 * Row nInstance, which should be below getOwnPersonnelListCount().
        	 */
        	public OwnPersonnelList getOwnPersonnelList(int nInstance) throws InvalidRequest
            { return ((OwnPersonnelList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nInstance )); }
            
            /**
             * False for zero rows or an InvalidRequest.
             */
            public boolean existsOwnPersonnelList() {
                try {
                    return getOwnPersonnelListCount()>0;
                }
                catch (InvalidRequest irvEx) {
                    return false;
                }
            }
        	
            /**
             * Estructura repetitiva a nivel 3.
             */
        	public static class OwnPersonnelList extends ExchangeStructure3 
            {
        		/**
        		 * Offset of the eight row fields. Getter k reads
        		 * simpleDefinitions[nInitialSimpleDefinition + k].
        		 */
        		private int nInitialSimpleDefinition;
        		
        		protected OwnPersonnelList(String strName,
            			boolean bRepeatable,
        				boolean bMandatory){
            		
            		super(strName, bRepeatable, bMandatory);
            		
            		// Eight fields, laid out exactly like ExternalPersonnelList, so changes to one
            		// usually need the same change in the other.
            		ExchangeVariable[] simpleDefinitions = new ExchangeVariable[8];
            		
            		// Slots 0 and 1 are Strings, slots 2 and 3 Longs and slot 4 a Double. Each
            		// getter casts to the same type.
            		simpleDefinitions[0] = new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true);
            		simpleDefinitions[1] = new ExchangeVariable_String("tipo_hora", "TIPO_HORA", true);
            		simpleDefinitions[2] = new ExchangeVariable_Long("id_personal", "ID_PERSONAL");
            		simpleDefinitions[3] = new ExchangeVariable_Long("num_personas", "NUM_PERSONAS");
            		simpleDefinitions[4] = new ExchangeVariable_Double("num_horas", "NUM_HORAS");
            		// Slots 5 and 6 are DateTime variables. They and their twins in
            		// ExternalPersonnelList are the only fields whose getters pass the value
            		// through CenBdiTimeZoneHelper.
            		simpleDefinitions[5] = new ExchangeVariable_DateTime("fec_inicio", "Fecha inicio trabajo");
            		simpleDefinitions[6] = new ExchangeVariable_DateTime("fec_fin", "Fecha fin trabajo");
            		simpleDefinitions[7] = new ExchangeVariable_String("observaciones", "OBSERVACIONES");
            		
            		// With a start of 0, getObservaciones reads simpleDefinitions[7].
            		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            		
            	}
                /**
                 * Row structure: true for bRepeatable, false for bMandatory.
                 */
                public OwnPersonnelList() {
                    this("own_personnel_list", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                /**
                 * Slot 0.
                 */
                public String getCodCategoria() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false); }
                
                public boolean existsCodCategoria() {
                    try {
                        return getCodCategoria( )!=null;
                    }
                    catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 1.
                 */
                public String getTipoHora() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false); }
                
                public boolean existsTipoHora() {
                    try {
                        return getTipoHora( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 2, a Long.
                 */
                public Long getIdPersonal() throws InvalidRequest
                { return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false); }
                
                public boolean existsIdPersonal() {
                    try {
                        return getIdPersonal( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 3, a Long.
                 */
                public Long getNumPersonas() throws InvalidRequest
                { return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false); }
                
                public boolean existsNumPersonas() {
                    try {
                        return getNumPersonas( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 4, a Double.
                 */
                public Double getNumHoras() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false); }
                
                public boolean existsNumHoras() {
                    try {
                        return getNumHoras( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Returns what CenBdiTimeZoneHelper.convertToServerDate yields for the raw slot 5
                 * value and the session user's id, not the raw value itself.
                 */
                public Date getFecInicio() throws InvalidRequest
                { 
                	// Java evaluates the arguments left to right. readFieldValue can throw
                	// InvalidRequest before the session is touched. If writeSession never ran on
                	// this thread, get() returns null and the call ends in a NullPointerException.
                	return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false),__CenManEmWorkOrderPartInsert__.THREAD_SESSION.get().getUser().getId()); }
                
                /**
                 * Checks the converted value, so it also needs the thread's Session. A
                 * NullPointerException from a missing session is not caught, because only
                 * InvalidRequest is.
                 */
                public boolean existsFecInicio() {
                    try {
                        return getFecInicio( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Same conversion as getFecInicio, applied to slot 6.
                 */
                public Date getFecFin() throws InvalidRequest
                { 
                	// Same precondition: the current thread must hold a Session whose user has an
                	// id.
                	return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 6 ], false),__CenManEmWorkOrderPartInsert__.THREAD_SESSION.get().getUser().getId()); }
                
                /**
                 * As with existsFecInicio, only InvalidRequest becomes false.
                 */
                public boolean existsFecFin() {
                    try {
                        return getFecFin( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 7, the last field of the row.
                 */
                public String getObservaciones() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 7 ], false); }
                
                public boolean existsObservaciones() {
                    try {
                        return getObservaciones( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
            }
        }
        
        /**
         * Single-instance wrapper around the repeatable ExternalPersonnelList, built the same way
         * as OwnPersonnel.
         */
        public static class ExternalPersonnel extends ExchangeStructure3 
        {
        	/**
        	 * Offset of the only child, the ExternalPersonnelList definition.
        	 */
        	private int nInitialComplexDefinition;
        	
        	protected ExternalPersonnel(String strName,
        			boolean bRepeatable,
    				boolean bMandatory){
        		
        		super(strName, bRepeatable, bMandatory);
        		
        	    ExchangeStructure[] complexDefinitions = {
        	    	new ExternalPersonnelList()
        		};
        		
        		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        		
        	}
        	/**
        	 * Passes false for bRepeatable and true for bMandatory, as OwnPersonnel does.
        	 */
        	public ExternalPersonnel() {
                this("external_personnel", false, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
        	
        	/**
        	 * Number of external personnel rows.
        	 */
        	public int getExternalPersonnelListCount() throws InvalidRequest
            { return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount(); }

        	/**
        	 * Row nInstance, which should be below getExternalPersonnelListCount().
        	 */
        	public ExternalPersonnelList getExternalPersonnelList(int nInstance) throws InvalidRequest
            { return ((ExternalPersonnelList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nInstance )); }
            
            /**
             * False for zero rows or an InvalidRequest.
             */
            public boolean existsExternalPersonnelList() {
                try {
                    return getExternalPersonnelListCount() > 0;
                }
                catch (InvalidRequest irvEx) {
                    return false;
                }
            }
            
            /**
             * Estructura repetitiva a nivel 3.
             */
            public static class ExternalPersonnelList extends ExchangeStructure3 
            {
            	/**
            	 * Offset of the eight row fields.
            	 */
            	private int nInitialSimpleDefinition;
            	
            	protected ExternalPersonnelList(String strName,
            			boolean bRepeatable,
        				boolean bMandatory){
            		
            		super(strName, bRepeatable, bMandatory);
            		
            		// Same eight-slot layout as OwnPersonnelList, including the DateTime slots 5
            		// and 6.
            		ExchangeVariable[] simpleDefinitions = new ExchangeVariable[8];
            		
            		simpleDefinitions[0] = new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true);
            		simpleDefinitions[1] = new ExchangeVariable_String("tipo_hora", "TIPO_HORA", true);
            		simpleDefinitions[2] = new ExchangeVariable_Long("id_personal", "ID_PERSONAL");
            		simpleDefinitions[3] = new ExchangeVariable_Long("num_personas", "NUM_PERSONAS");
            		simpleDefinitions[4] = new ExchangeVariable_Double("num_horas", "NUM_HORAS");
            		// Slots 5 and 6 are converted with the session user's id when read.
            		simpleDefinitions[5] = new ExchangeVariable_DateTime("fec_inicio", "Fecha inicio trabajo");
            		simpleDefinitions[6] = new ExchangeVariable_DateTime("fec_fin", "Fecha fin trabajo");
            		simpleDefinitions[7] = new ExchangeVariable_String("observaciones", "OBSERVACIONES");
            		
            		// Records where the eight fields start, for use by the getters below.
            		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            		
            	}
            	
                /**
                 * Row structure: true for bRepeatable, false for bMandatory.
                 */
                public ExternalPersonnelList() {
                    this("external_personnel_list", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                /**
                 * Slot 0.
                 */
                public String getCodCategoria() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false); }
                
                public boolean existsCodCategoria() {
                    try {
                        return getCodCategoria( )!=null;
                    }
                    catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 1.
                 */
                public String getTipoHora() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false); }
                
                public boolean existsTipoHora() {
                    try {
                        return getTipoHora( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 2, a Long.
                 */
                public Long getIdPersonal() throws InvalidRequest
                { return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false); }
                
                public boolean existsIdPersonal() {
                    try {
                        return getIdPersonal( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 3, a Long.
                 */
                public Long getNumPersonas() throws InvalidRequest
                { return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false); }
                
                public boolean existsNumPersonas() {
                    try {
                        return getNumPersonas( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 4, a Double.
                 */
                public Double getNumHoras() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false); }
                
                public boolean existsNumHoras() {
                    try {
                        return getNumHoras( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Converts slot 5 through CenBdiTimeZoneHelper using the user id of the Session
                 * stored by writeSession on this thread.
                 */
                public Date getFecInicio() throws InvalidRequest
                { 
                	// If readFieldValue throws InvalidRequest, the session is never read.
                	// Otherwise a missing Session ends in a NullPointerException.
                	return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false),__CenManEmWorkOrderPartInsert__.THREAD_SESSION.get().getUser().getId()); 
                }
                
                /**
                 * Relies on getFecInicio, so it needs the thread's Session as well.
                 */
                public boolean existsFecInicio() {
                    try {
                        return getFecInicio( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Converts slot 6 in the same way as getFecInicio.
                 */
                public Date getFecFin() throws InvalidRequest
                { 
                	return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 6 ], false),__CenManEmWorkOrderPartInsert__.THREAD_SESSION.get().getUser().getId()); 
                }
                
                /**
                 * Only InvalidRequest is mapped to false.
                 */
                public boolean existsFecFin() {
                    try {
                        return getFecFin( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 7.
                 */
                public String getObservaciones() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 7 ], false); }
                
                public boolean existsObservaciones() {
                    try {
                        return getObservaciones( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
            }
        }
        /**
         * Single-instance wrapper around the repeatable CashSettlementList.
         */
        public static class CashSettlement extends ExchangeStructure3 
        {
        	/**
        	 * Offset of the only child, the CashSettlementList definition.
        	 */
        	private int nInitialComplexDefinition;
        	
        	protected CashSettlement(String strName,
        			boolean bRepeatable,
    				boolean bMandatory){
        		
        		super(strName, bRepeatable, bMandatory);
        		
        	    ExchangeStructure[] complexDefinitions = {
        	    	new CashSettlementList()
        		};
        		
        		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        	}
        	/**
        	 * Passes false for bRepeatable and true for bMandatory.
        	 */
        	public CashSettlement() {
                this("cash_settlement", false, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
        	
        	/**
        	 * Number of cash settlement rows.
        	 */
        	public int getCashSettlementListCount() throws InvalidRequest
            { return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount(); }
            
        	/**
        	 * Row nInstance, which should be below getCashSettlementListCount().
        	 */
        	public CashSettlementList getCashSettlementList(int nInstance) throws InvalidRequest
            { return ((CashSettlementList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nInstance )); }
            
            /**
             * False for zero rows or an InvalidRequest.
             */
            public boolean existsCashSettlementList() {
                try {
                    return getCashSettlementListCount()>0;
                }
                catch (InvalidRequest irvEx) {
                    return false;
                }
            }
            
            /**
             * One cash settlement row with four simple fields.
             */
            public static class CashSettlementList extends ExchangeStructure3 
            {
            	/**
            	 * Offset of the four row fields.
            	 */
            	private int nInitialSimpleDefinition;
            	
            	protected CashSettlementList(String strName,
            			boolean bRepeatable,
        				boolean bMandatory){
            		
            		super(strName, bRepeatable, bMandatory);
            		
            		// Four fields: slot 0 a Double, slot 1 a Long, slot 2 a Double and slot 3 a
            		// String. Each getter casts to the same type.
            		ExchangeVariable[] simpleDefinitions = new ExchangeVariable[4];
            		
            		simpleDefinitions[0] = new ExchangeVariable_Double("num_horas", "NUM_HORAS", true);
            		simpleDefinitions[1] = new ExchangeVariable_Long("num_hombres", "NUM_HOMBRES");
            		simpleDefinitions[2] = new ExchangeVariable_Double("imp_total","IMP_TOTAL");
            		simpleDefinitions[3] = new ExchangeVariable_String("observaciones", "OBSERVACIONES");
            		
            		// With a start of 0, getImpTotal reads simpleDefinitions[2].
            		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            		
            	}
                /**
                 * Row structure: true for bRepeatable, false for bMandatory.
                 */
                public CashSettlementList() {
                    this("cash_settlement_list", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                /**
                 * Slot 0, a Double.
                 */
                public Double getNumHoras() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false); }
                
                public boolean existsNumHoras() {
                    try {
                        return getNumHoras( )!=null;
                    }
                    catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 1, a Long.
                 */
                public Long getNumHombres() throws InvalidRequest
                { return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false); }
                
                public boolean existsNumHombres() {
                    try {
                        return getNumHombres( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 2, a Double.
                 */
                public Double getImpTotal() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false); }
                
                public boolean existsImpTotal() {
                    try {
                        return getImpTotal( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 3.
                 */
                public String getObservaciones() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false); }
                
                public boolean existsObservaciones() {
                    try {
                        return getObservaciones( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
            }
        }
        /**
         * Single-instance wrapper around the repeatable MaterialList.
         */
        public static class Material extends ExchangeStructure3 
        {
        	/**
        	 * Offset of the only child, the MaterialList definition.
        	 */
        	private int nInitialComplexDefinition;
        	
        	protected Material(String strName,
        			boolean bRepeatable,
    				boolean bMandatory){
        		
        		super(strName, bRepeatable, bMandatory);
        		
        	    ExchangeStructure[] complexDefinitions = {
        	    		new MaterialList()
        		};
        		
        		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        		
        	}
        	/**
        	 * Passes false for bRepeatable and true for bMandatory.
        	 */
        	public Material() {
                this("material", false, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
        	
        	/**
        	 * Number of material rows.
        	 */
        	public int getMaterialListCount() throws InvalidRequest
            { return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount(); }
            
        	/**
        	 * Row nInstance, which should be below getMaterialListCount().
        	 */
        	public MaterialList getMaterialList(int nInstance) throws InvalidRequest
            { return ((MaterialList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nInstance )); }
            
            /**
             * False for zero rows or an InvalidRequest.
             */
            public boolean existsMaterialList() {
                try {
                    return getMaterialListCount()>0;
                }
                catch (InvalidRequest irvEx) {
                    return false;
                }
            }
            /**
             * Estructura repetitiva a nivel 3.
             */
            public static class MaterialList extends ExchangeStructure3 
            {
            	/**
            	 * Offset of the five row fields.
            	 */
            	private int nInitialSimpleDefinition;
            	
            	protected MaterialList(String strName,
            			boolean bRepeatable,
        				boolean bMandatory){
            		
            		super(strName, bRepeatable, bMandatory);
            		
            		// Five fields: Strings at 0 and 1, Doubles at 2 and 3, and a String at 4.
            		ExchangeVariable[] simpleDefinitions = new ExchangeVariable[5];
            		
            		// Unlike the other lists, none of these five definitions passes a third
            		// argument.
            		simpleDefinitions[0] = new ExchangeVariable_String("des_material", "DES_MATERIAL");
            		simpleDefinitions[1] = new ExchangeVariable_String("cod_ambito", "COD_AMBITO");
            		simpleDefinitions[2] = new ExchangeVariable_Double("can_real", "CAN_REAL");
            		simpleDefinitions[3] = new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO");
            		simpleDefinitions[4] = new ExchangeVariable_String("observaciones", "OBSERVACIONES");
            		
            		// With a start of 0, getImpUnitario reads simpleDefinitions[3].
            		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            		
            	}
                /**
                 * Row structure: true for bRepeatable, false for bMandatory.
                 */
                public MaterialList() {
                    this("material_list", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                /**
                 * Slot 0.
                 */
                public String getDesMaterial() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false); }
                
                public boolean existsDesMaterial() {
                    try {
                        return getDesMaterial( )!=null;
                    }
                    catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 1.
                 */
                public String getCodAmbito() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false); }
                
                public boolean existsCodAmbito() {
                    try {
                        return getCodAmbito( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 2, a Double.
                 */
                public Double getCanReal() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false); }
                
                public boolean existsCanReal() {
                    try {
                        return getCanReal( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 3, a Double.
                 */
                public Double getImpUnitario() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false); }
                
                public boolean existsImpUnitario() {
                    try {
                        return getImpUnitario( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 4.
                 */
                public String getObservaciones() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false); }
                
                public boolean existsObservaciones() {
                    try {
                        return getObservaciones( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
            }
        }
        /**
         * Single-instance wrapper around the repeatable WorkUnitsList.
         */
        public static class WorkUnits extends ExchangeStructure3 
        {
        	/**
        	 * Offset of the only child, the WorkUnitsList definition.
        	 */
        	private int nInitialComplexDefinition;
        	
        	protected WorkUnits(String strName,
        			boolean bRepeatable,
    				boolean bMandatory){
        		
        		super(strName, bRepeatable, bMandatory);
        		
        	    ExchangeStructure[] complexDefinitions = {
        	    	new WorkUnitsList()
        		};
        		
        		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        		
        	}
        	/**
        	 * Passes false for bRepeatable and true for bMandatory.
        	 */
        	public WorkUnits() {
                this("work_units", false, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
        	
        	/**
        	 * Number of work unit rows.
        	 */
        	public int getWorkUnitsListCount() throws InvalidRequest
            { return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount(); }
            
        	/**
        	 * Row nInstance, which should be below getWorkUnitsListCount().
        	 */
        	public WorkUnitsList getWorkUnitsList(int nInstance) throws InvalidRequest
            { return ((WorkUnitsList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nInstance )); }
            
            /**
             * False for zero rows or an InvalidRequest.
             */
            public boolean existsWorkUnitsList() {
                try {
                    return getWorkUnitsListCount()>0;
                }
                catch (InvalidRequest irvEx) {
                    return false;
                }
            }
            /**
             * Estructura repetitiva a nivel 3.
             */
            public static class WorkUnitsList extends ExchangeStructure3 
            {
            	/**
            	 * Offset of the six row fields.
            	 */
            	private int nInitialSimpleDefinition;
            	
            	protected WorkUnitsList(String strName,
            			boolean bRepeatable,
        				boolean bMandatory){
            		
            		super(strName, bRepeatable, bMandatory);
            		
            		// Six fields: slot 0 a String, slots 1 and 2 Doubles, slot 3 a Long, slot 4 a
            		// Double and slot 5 a String.
            		ExchangeVariable[] simpleDefinitions = new ExchangeVariable[6];
            		
            		simpleDefinitions[0] = new ExchangeVariable_String("cod_unidad_obra", "COD_UNIDAD_OBRA", true);
            		simpleDefinitions[1] = new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO", true);
            		simpleDefinitions[2] = new ExchangeVariable_Double("num_uuoo", "NUM_UUOO", true);
            		simpleDefinitions[3] = new ExchangeVariable_Long("num_personas", "NUM_PERSONAS");
            		simpleDefinitions[4] = new ExchangeVariable_Double("num_horas", "NUM_HORAS");
            		simpleDefinitions[5] = new ExchangeVariable_String("observaciones", "OBSERVACIONES");

            		// With a start of 0, getNumHoras reads simpleDefinitions[4].
            		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            		
            	} 
        		
        		/**
        		 * Row structure: true for bRepeatable, false for bMandatory.
        		 */
        		public WorkUnitsList() {
                    this("work_units_list", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
        		
        		/**
        		 * Slot 0.
        		 */
        		public String getCodUnidadObra() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false); }
                
                public boolean existsCodUnidadObra() {
                    try {
                        return getCodUnidadObra( )!=null;
                    }
                    catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 1, a Double.
                 */
                public Double getImpUnitario() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false); }
                
                public boolean existsImpUnitario() {
                    try {
                        return getImpUnitario( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 2, a Double.
                 */
                public Double getNumUuoo() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false); }
                
                public boolean existsNumUuoo() {
                    try {
                        return getNumUuoo( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 3, a Long.
                 */
                public Long getNumPersonas() throws InvalidRequest
                { return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false); }
                
                public boolean existsNumPersonas() {
                    try {
                        return getNumPersonas( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 4, a Double.
                 */
                public Double getNumHoras() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false); }
                
                public boolean existsNumHoras() {
                    try {
                        return getNumHoras( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 5.
                 */
                public String getObservaciones() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false); }
                
                public boolean existsObservaciones() {
                    try {
                        return getObservaciones( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
            }
        }
        /**
         * Single-instance wrapper around the repeatable OthersList.
         */
        public static class Others extends ExchangeStructure3 
        {
        	/**
        	 * Offset of the only child, the OthersList definition.
        	 */
        	private int nInitialComplexDefinition;
        	
        	protected Others(String strName,
        			boolean bRepeatable,
    				boolean bMandatory){
        		
        		super(strName, bRepeatable, bMandatory);
        		
        	    ExchangeStructure[] complexDefinitions = {
        	    	new OthersList()
        		};
        		
        		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        	}
        	/**
        	 * Passes false for bRepeatable and true for bMandatory.
        	 */
        	public Others() {
                this("others", false, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
        	
        	/**
        	 * Number of rows in the others list.
        	 */
        	public int getOthersListCount() throws InvalidRequest
            { return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount(); }
            
        	/**
        	 * Row nInstance, which should be below getOthersListCount().
        	 */
        	public OthersList getOthersList(int nInstance) throws InvalidRequest
            { return ((OthersList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nInstance )); }
            
            /**
             * False for zero rows or an InvalidRequest.
             */
            public boolean existsOthersList() {
                try {
                    return getOthersListCount()>0;
                }
                catch (InvalidRequest irvEx) {
                    return false;
                }
            }
            /**
             * Estructura repetitiva a nivel 3.
             */
            public static class OthersList extends ExchangeStructure3 
            {
            	/**
            	 * Offset of the six row fields.
            	 */
            	private int nInitialSimpleDefinition;
            	
            	protected OthersList(String strName,
            			boolean bRepeatable,
        				boolean bMandatory){
            		
            		super(strName, bRepeatable, bMandatory);
            		
            		// Six fields: Strings at 0 and 1, Doubles at 2 and 3, and Strings at 4 and 5.
            		ExchangeVariable[] simpleDefinitions = new ExchangeVariable[6];
            		
            		simpleDefinitions[0] = new ExchangeVariable_String("cod_ambito", "COD_AMBITO", true);
            		simpleDefinitions[1] = new ExchangeVariable_String("tipo_otros", "TIPO_OTROS", true);
            		simpleDefinitions[2] = new ExchangeVariable_Double("can_real", "CAN_REAL");
            		simpleDefinitions[3] = new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO");
            		simpleDefinitions[4] = new ExchangeVariable_String("observaciones", "OBSERVACIONES");
            		// Slot 5 sits after observaciones, so getCodConcepto adds 5. A field inserted
            		// earlier in the array would shift it.
            		simpleDefinitions[5] = new ExchangeVariable_String("cod_concepto","COD_concepto");

            		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            		
            	} 
        		
        		/**
        		 * Row structure: true for bRepeatable, false for bMandatory.
        		 */
        		public OthersList() {
                    this("others_list", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
        		
        		/**
        		 * Slot 0.
        		 */
        		public String getCodAmbito() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false); }
                
                public boolean existsCodAmbito() {
                    try {
                        return getCodAmbito( )!=null;
                    }
                    catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 1.
                 */
                public String getTipoOtros() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false); }
                
                public boolean existsTipoOtros() {
                    try {
                        return getTipoOtros( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 2, a Double.
                 */
                public Double getCanReal() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false); }
                
                public boolean existsCanReal() {
                    try {
                        return getCanReal( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 3, a Double.
                 */
                public Double getImpUnitario() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false); }
                
                public boolean existsImpUnitario() {
                    try {
                        return getImpUnitario( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 4.
                 */
                public String getObservaciones() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false); }
                
                public boolean existsObservaciones() {
                    try {
                        return getObservaciones( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 5, the last field of the row.
                 */
                public String getCodConcepto() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false); }
                
                public boolean existsCodConcepto() {
                    try {
                        return getCodConcepto( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
            }
        }
        /**
         * Single-instance wrapper around the repeatable TasksList.
         */
        public static class Tasks extends ExchangeStructure3 
        {
        	/**
        	 * Offset of the only child, the TasksList definition.
        	 */
        	private int nInitialComplexDefinition;
        	
        	protected Tasks(String strName,
        			boolean bRepeatable,
    				boolean bMandatory){
        		
        		super(strName, bRepeatable, bMandatory);
        		
        	    ExchangeStructure[] complexDefinitions = {
        	    	new TasksList()
        		};
        		
        		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        	}
        	/**
        	 * Passes false for bRepeatable and true for bMandatory.
        	 */
        	public Tasks() {
                this("tasks", false, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
        	
        	/**
        	 * Number of task rows.
        	 */
        	public int getTasksListCount() throws InvalidRequest
            { return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount(); }
            
        	/**
        	 * Row nInstance, which should be below getTasksListCount().
        	 */
        	public TasksList getTasksList(int nInstance) throws InvalidRequest
            { return ((TasksList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nInstance )); }
            
            /**
             * False for zero rows or an InvalidRequest.
             */
            public boolean existsTasksList() {
                try {
                    return getTasksListCount()>0;
                }
                catch (InvalidRequest irvEx) {
                    return false;
                }
            }
            /**
             * Estructura repetitiva a nivel 3.
             */
            public static class TasksList extends ExchangeStructure3 
            {
            	/**
            	 * Offset of the two row fields.
            	 */
            	private int nInitialSimpleDefinition;
            	
            	protected TasksList(String strName,
            			boolean bRepeatable,
        				boolean bMandatory){
            		
            		super(strName, bRepeatable, bMandatory);
            		
            		// Two fields: a Long at slot 0 and a Double at slot 1.
            		ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
            		
            		simpleDefinitions[0] = new ExchangeVariable_Long("id_tarea", "", true);
            		simpleDefinitions[1] = new ExchangeVariable_Double("avance","AVANCE");

            		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            		
            	} 
        		
        		/**
        		 * Row structure: true for bRepeatable, false for bMandatory.
        		 */
        		public TasksList() {
                    this("tasks_list", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                /**
                 * Slot 0, a Long.
                 */
                public Long getIdTarea() throws InvalidRequest
                { return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false); }
                
                public boolean existsIdTarea() {
                    try {
                        return getIdTarea( )!=null;
                    }
                    catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 1, a Double.
                 */
                public Double getAvance() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false); }
                
                public boolean existsAvance() {
                	try {
                		return getAvance() != null;
                	} catch(InvalidRequest irvEx) {
                		return false;
                	}
                }
            }
            
        }
        /**
         * Single-instance wrapper around the repeatable SparePartList.
         */
        public static class SparePart extends ExchangeStructure3 
        {
        	/**
        	 * Offset of the only child, the SparePartList definition.
        	 */
        	private int nInitialComplexDefinition;
        	
        	protected SparePart(String strName,
        			boolean bRepeatable,
    				boolean bMandatory){
        		
        		super(strName, bRepeatable, bMandatory);
        		
        	    ExchangeStructure[] complexDefinitions = {
        	    	new SparePartList()
        		};
        		
        		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        	}
        	/**
        	 * Passes false for both bRepeatable and bMandatory, the only section wrapper to pass
        	 * false for bMandatory.
        	 */
        	public SparePart() {
                this("sparePart", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
        	
        	/**
        	 * Number of spare part rows.
        	 */
        	public int getSparePartListCount() throws InvalidRequest
            { return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount(); }
            
        	/**
        	 * Row nInstance, which should be below getSparePartListCount().
        	 */
        	public SparePartList getSparePartList(int nInstance) throws InvalidRequest
            { return ((SparePartList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nInstance )); }
            
            /**
             * False for zero rows or an InvalidRequest.
             */
            public boolean existsSparePartList() {
                try {
                    return getSparePartListCount()>0;
                }
                catch (InvalidRequest irvEx) {
                    return false;
                }
            }
            /**
             * Estructura repetitiva a nivel 3.
             */
            public static class SparePartList extends ExchangeStructure3 
            {
            	/**
            	 * Offset of the four row fields.
            	 */
            	private int nInitialSimpleDefinition;
            	
            	protected SparePartList(String strName,
            			boolean bRepeatable,
        				boolean bMandatory){
            		
            		super(strName, bRepeatable, bMandatory);
            		
            		// Four fields: a Long at slot 0, Doubles at 1 and 2, and a String at 3.
            		ExchangeVariable[] simpleDefinitions = new ExchangeVariable[4];
            		
            		simpleDefinitions[0] = new ExchangeVariable_Long("id_rpto", "Id_rpto");
            		simpleDefinitions[1] = new ExchangeVariable_Double("can_real", "CAN_REAL");
            		simpleDefinitions[2] = new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO");
            		simpleDefinitions[3] = new ExchangeVariable_String("observaciones", "OBSERVACIONES");

            		// With a start of 0, getImpUnitario reads simpleDefinitions[2].
            		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            		
            	} 
        		
        		/**
        		 * Row structure: true for bRepeatable, false for bMandatory.
        		 */
        		public SparePartList() {
                    this("sparePart_list", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
        		
        		/**
        		 * Slot 0, a Long.
        		 */
        		public Long getIdRpto() throws InvalidRequest
                { return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false); }
                
                public boolean existsIdRpto() {
                    try {
                        return getIdRpto( )!=null;
                    }
                    catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 1, a Double.
                 */
                public Double getCanReal() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false); }
                
                public boolean existsCanReal() {
                    try {
                        return getCanReal( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 2, a Double.
                 */
                public Double getImpUnitario() throws InvalidRequest
                { return (Double)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false); }
                
                public boolean existsImpUnitario() {
                    try {
                        return getImpUnitario( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
                
                /**
                 * Slot 3, the last field of the row.
                 */
                public String getObservaciones() throws InvalidRequest
                { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false); }
                
                /**
                 * Like every exists method here, only InvalidRequest is turned into false.
                 */
                public boolean existsObservaciones() {
                    try {
                        return getObservaciones( )!=null;
                    }catch (InvalidRequest irvEx) {
                        return false;
                    }
                }
            }
        }
    }
}
