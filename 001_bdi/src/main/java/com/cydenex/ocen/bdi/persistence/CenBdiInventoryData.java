/*
 * Holds one inventory record as three parts owned by a single CenBdiInventoryData object: a flat
 * set of general string attributes (_DataGeneral), an ordered list of name/value characteristic
 * registers with one modification date (_DataTechnical), and a list of characteristic definitions
 * carrying type, size, limits and value (_List). It also holds six boolean flags about how
 * characteristics and names are to be handled. The constructor calls reset, which creates fresh
 * empty parts; callers then fill them through the getters and setters, or swap whole parts in with
 * the set_ methods. The nested classes are inner (non-static) classes, so creating one from
 * outside needs an enclosing instance, as in data.new _DataGeneral(). Values are stored exactly as
 * given, with no validation or conversion.
 */
package com.cydenex.ocen.bdi.persistence;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * After construction the three part fields are non-null, and they stay that way unless a set_
 * method is given null.
 */
public class CenBdiInventoryData {

    public class _DataGeneral{
        private String type = null;
        private String cod_company = null;
        private String cod_funcional = null;
        private String name_funcional = null;
        private String cod_inventory = null;
        private String name_inventory = null;
        private String id_inventory = null;
        private String id_funtional = null;
        private String funtional_parent = null;
        private String item_f = null;
        private String item = null;
        private String level = null;
        private String type_element = null;
        private String class_element = null;
        private String state_active_funtional = null;
        private String state_available_funtional = null;
        private String state_delete_funtional = null;
        private String state_active_inventory = null;
        private String state_raised_inventory = null;
        private String state_delete_inventory = null;
        private String cod_manufacturer = null;
        private String des_manufacturer = null;
        private String especial_pos = null;
        private String mark = null;
        private String num_serie = null;
        private String date_service = null;
        private String model = null;
        private String cod_bars = null;
        private String position = null;
        private String observations = null;
        private String date_manufacture = null;
        /**
         * Each group has its own optimist_lock value, held as a string; this class only stores
         * these values and never compares or changes them.
         */
        private String optimist_lock_inventory = null;
        private String optimist_lock_funcional = null;
        private String modify = null;
        private String CaractObservation = null; //OBSERVACION DE LA CARACTERISTICA
        /**
         * Read and written through getIdSap and setIdSap, whose names drop the s prefix.
         */
        private String sIdSap = null;
        /**
         * A Boolean object rather than a boolean, so null means not set; getConsolidate can return
         * null, and unboxing that into a boolean throws NullPointerException.
         */
        private Boolean consolidate = null;

        /**
         * The field initializers have already set every field to null, so the reset call here
         * gives the same state.
         */
        public _DataGeneral(){
            reset();
        }

        /**
         * Sets every field back to null except CaractObservation and consolidate, which keep their
         * current values; if an object is reused and those two must be cleared too, call their
         * setters as well.
         */
        public void reset(){
            type = null;
            cod_company = null;
            cod_funcional = null;
            name_funcional = null;
            cod_inventory = null;
            name_inventory = null;
            id_inventory = null;
            id_funtional = null;
            funtional_parent = null;
            item_f = null;
            item = null;
            level = null;
            type_element = null;
            class_element = null;
            state_active_funtional = null;
            state_available_funtional = null;
            state_delete_funtional = null;
            state_active_inventory = null;
            state_raised_inventory = null;
            state_delete_inventory = null;
            cod_manufacturer = null;
            des_manufacturer = null;
            especial_pos = null;
            mark = null;
            num_serie = null;
            date_service = null;
            model = null;
            cod_bars = null;
            position = null;
            observations = null;
            date_manufacture = null;
            optimist_lock_inventory = null;
            optimist_lock_funcional = null;
            modify = null;

            sIdSap = null;
        }

        public String getClass_element() {
            return class_element;
        }

        public void setClass_element(String class_element) {
            this.class_element = class_element;
        }

        public String getCod_company() {
            return cod_company;
        }

        public void setCod_company(String cod_company) {
            this.cod_company = cod_company;
        }

        public String getCod_funcional() {
            return cod_funcional;
        }

        public void setCod_funcional(String cod_funcional) {
            this.cod_funcional = cod_funcional;
        }

        public String getCod_inventory() {
            return cod_inventory;
        }

        public void setCod_inventory(String cod_inventory) {
            this.cod_inventory = cod_inventory;
        }

        public String getCod_manufacturer() {
            return cod_manufacturer;
        }

        public void setCod_manufacturer(String cod_manufacturer) {
            this.cod_manufacturer = cod_manufacturer;
        }

        public String getCod_bars() {
            return cod_bars;
        }

        public void setCod_bars(String cod_vars) {
            this.cod_bars = cod_vars;
        }

        public String getDate_manufacture() {
            return date_manufacture;
        }

        public void setDate_manufacture(String date_manufacture) {
            this.date_manufacture = date_manufacture;
        }

        public String getDate_service() {
            return date_service;
        }

        public void setDate_service(String date_service) {
            this.date_service = date_service;
        }

        public String getDes_manufacturer() {
            return des_manufacturer;
        }

        public void setDes_manufacturer(String des_manufacturer) {
            this.des_manufacturer = des_manufacturer;
        }

        public String getEspecial_pos() {
            return especial_pos;
        }

        public void setEspecial_pos(String especial_pos) {
            this.especial_pos = especial_pos;
        }

        public String getFuntional_parent() {
            return funtional_parent;
        }

        public void setFuntional_parent(String funtional_parent) {
            this.funtional_parent = funtional_parent;
        }

        public String getId_funtional() {
            return id_funtional;
        }

        public void setId_funtional(String id_funtional) {
            this.id_funtional = id_funtional;
        }

        public String getId_inventory() {
            return id_inventory;
        }

        public void setId_inventory(String id_inventory) {
            this.id_inventory = id_inventory;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getItem_f() {
            return item_f;
        }

        public void setItem_f(String item_f) {
            this.item_f = item_f;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getModify() {
            return modify;
        }

        public void setModify(String modify) {
            this.modify = modify;
        }

        public String getName_funcional() {
            return name_funcional;
        }

        public void setName_funcional(String name_funcional) {
            this.name_funcional = name_funcional;
        }

        public String getName_inventory() {
            return name_inventory;
        }

        public void setName_inventory(String name_inventory) {
            this.name_inventory = name_inventory;
        }

        public String getNum_serie() {
            return num_serie;
        }

        public void setNum_serie(String num_serie) {
            this.num_serie = num_serie;
        }

        public String getObservations() {
            return observations;
        }

        public void setObservations(String observations) {
            this.observations = observations;
        }

        public String getOptimist_lock_funcional() {
            return optimist_lock_funcional;
        }

        public void setOptimist_lock_funcional(String optimist_lock_funcional) {
            this.optimist_lock_funcional = optimist_lock_funcional;
        }

        public String getOptimist_lock_inventory() {
            return optimist_lock_inventory;
        }

        public void setOptimist_lock_inventory(String optimist_lock_inventory) {
            this.optimist_lock_inventory = optimist_lock_inventory;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getState_active_funtional() {
            return state_active_funtional;
        }

        public void setState_active_funtional(String state_active_funtional) {
            this.state_active_funtional = state_active_funtional;
        }

        public String getState_active_inventory() {
            return state_active_inventory;
        }

        public void setState_active_inventory(String state_active_inventory) {
            this.state_active_inventory = state_active_inventory;
        }

        public String getState_available_funtional() {
            return state_available_funtional;
        }

        public void setState_available_funtional(String state_available_funtional) {
            this.state_available_funtional = state_available_funtional;
        }

        public String getState_delete_funtional() {
            return state_delete_funtional;
        }

        public void setState_delete_funtional(String state_delete_funtional) {
            this.state_delete_funtional = state_delete_funtional;
        }

        public String getState_delete_inventory() {
            return state_delete_inventory;
        }

        public void setState_delete_inventory(String state_delete_inventory) {
            this.state_delete_inventory = state_delete_inventory;
        }

        public String getState_raised_inventory() {
            return state_raised_inventory;
        }

        public void setState_raised_inventory(String state_raised_inventory) {
            this.state_raised_inventory = state_raised_inventory;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_element() {
            return type_element;
        }

        public void setType_element(String type_element) {
            this.type_element = type_element;
        }

        public String getCaractObservation() {
            return CaractObservation;
        }

        public void setCaractObservation(String caractObservation) {
            CaractObservation = caractObservation;
        }

        /**
         * The bean-style property name is idSap, taken from the accessor names, while the backing
         * field is sIdSap.
         */
        public String getIdSap() {
   	 		return sIdSap;
  		}
  	
  		public void setIdSap(String idSap) {
   	 		sIdSap = idSap;
  		}

        public void setConsolidate(Boolean consolidate) {
            this.consolidate = consolidate;
        }

        public Boolean getConsolidate() {
            return consolidate;
        }
    }

    /**
     * Keeps characteristic values as an ordered list of _RegisterDT entries, plus one modification
     * date for the whole set.
     */
    public class _DataTechnical{
        /**
         * One characteristic as a name and a value, both strings; since it is an inner class of
         * _DataTechnical, outside code creates it with technical.new _RegisterDT().
         */
        public class _RegisterDT{
            private String nom_character = null;
            private String value = null;

            public _RegisterDT(){}

            /**
             * Clears both strings; if this register is already in a registers list, the entry
             * there is cleared as well, because the list holds this same object.
             */
            public void reset(){
                nom_character = null;
                value = null;
            }

            public String getNom_character() {
                return nom_character;
            }

            public void setNom_character(String nom_character) {
                this.nom_character = nom_character;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Raw List, so its type does not limit what it holds; addRegister only adds _RegisterDT,
         * but a list passed to setRegisters can contain anything, and readers must cast its
         * elements.
         */
        private List registers = null;
        /**
         * Stays null until setModificationDate is called, and reset sets it back to null.
         */
        private Date modification_date = null;

        public _DataTechnical(){
            reset();
        }

        /**
         * Replaces the list with a new empty ArrayList rather than clearing the old one, so a list
         * obtained earlier through getRegisters keeps its entries and is no longer linked to this
         * object.
         */
        public void reset(){
            registers = new ArrayList();
            modification_date = null;
        }

        public Date getModificationDate(){
            return modification_date;
        }

        public void setModificationDate(Date modification_date){
            this.modification_date = modification_date;
        }
        
		/**
		 * Appends at the end, so registers keep insertion order; it needs registers to be
		 * non-null, which reset ensures, while after setRegisters(null) this call throws
		 * NullPointerException.
		 */
		public void addRegister(_RegisterDT reg){
			registers.add(reg);
		}

        /**
         * Returns the stored list itself, so adding or removing through the result changes this
         * object's registers.
         */
        public List getRegisters() {
            return registers;
        }

        /**
         * Stores the given list as is; later addRegister calls append to that same list object,
         * which the caller still holds.
         */
        public void setRegisters(List registers) {
            this.registers = registers;
        }
    }

    /**
     * Holds characteristic definitions as an ordered list of _RegisterL entries.
     */
    public class _List{
        /**
         * Eleven strings per definition, covering number, description, name, type, size, decimal,
         * max, min, obligatory, decode and value; there is no explicit constructor, so a new
         * instance starts with all of them null, the same state reset produces.
         */
        public class _RegisterL{
            private String num_character = null;
            private String des_character = null;
            private String nom_character = null;
            private String type_character = null;
            /**
             * size, decimal, value_max and value_min are strings too, so any numeric meaning has
             * to be parsed by the caller; this class never converts or checks them against value.
             */
            private String size = null;
            private String decimal = null;
            private String value_max = null;
            private String value_min = null;
            private String obligatory = null;
            private String decode = null;
            private String value = null;

            public void reset(){
                decimal = null;
                decode = null;
                des_character = null;
                nom_character = null;
                num_character = null;
                obligatory = null;
                size = null;
                type_character = null;
                value = null;
                value_max = null;
                value_min = null;
            }
            public String getDecimal() {
                return decimal;
            }

            public void setDecimal(String decimal) {
                this.decimal = decimal;
            }

            public String getDecode() {
                return decode;
            }

            public void setDecode(String decode) {
                this.decode = decode;
            }

            public String getDes_character() {
                return des_character;
            }

            public void setDes_character(String des_character) {
                this.des_character = des_character;
            }

            public String getNom_character() {
                return nom_character;
            }

            public void setNom_character(String nom_character) {
                this.nom_character = nom_character;
            }

            public String getNum_character() {
                return num_character;
            }

            public void setNum_character(String num_character) {
                this.num_character = num_character;
            }

            public String getObligatory() {
                return obligatory;
            }

            public void setObligatory(String obligatory) {
                this.obligatory = obligatory;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getType_character() {
                return type_character;
            }

            public void setType_character(String type_character) {
                this.type_character = type_character;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getValue_max() {
                return value_max;
            }

            public void setValue_max(String value_max) {
                this.value_max = value_max;
            }

            public String getValue_min() {
                return value_min;
            }

            public void setValue_min(String value_min) {
                this.value_min = value_min;
            }
        }

        /**
         * Raw List like the technical registers; addRegister adds only _RegisterL, but
         * setRegisters accepts any list.
         */
        private List registers = null;

        public _List(){
            reset();
        }

        /**
         * As in _DataTechnical, a new ArrayList replaces the old one, so a list returned earlier
         * by getRegisters keeps its old contents and is detached.
         */
        public void reset(){
        	registers = new ArrayList();
        }

        public List getRegisters(){
            return registers;
        }
        
		/**
		 * Appends in insertion order and needs registers to be non-null, which setRegisters(null)
		 * would break.
		 */
		public void addRegister(_RegisterL reg){
			registers.add(reg);
		}

        public void setRegisters(List registers) {
            this.registers = registers;
        }
    }

    /**
     * reset creates all three parts together; set_dataGeneral, set_dataTechnical and set_list can
     * replace them one at a time.
     */
    private _DataGeneral _dataGeneral = null;
    private _DataTechnical _dataTechnical = null;
    private _List _list = null;
    /**
     * All six flags start false and change only through their setters; reset leaves them as they
     * are.
     */
    private boolean bCheckNameFunc = false;
    private boolean bCheckNomInven = false;
    //flag que indica si las caracteristicas proporcionadas hay que modificarlas o añadirlas
    private boolean bOverwriteCharacts = false; 
    //flag que indica si se proporcionan valores vacios de caracteristicas
    private boolean bAllowEmptyCharacts = false; 
    //flag que indica si se truncan los valores de las caracteristicas cuando son mayores
    private boolean bTruncateCharacts = false; 
    //flag que indica si el equipo es externo
    private boolean bExterno = false;  

    /**
     * reset fills the three parts, and the flags already hold false from their initializers.
     */
    public CenBdiInventoryData() {
	reset();
    }

    /**
     * Builds new part objects instead of clearing the existing ones, so a _DataGeneral,
     * _DataTechnical or _List that a caller fetched earlier keeps its data and is no longer part
     * of this record; the flags keep their values.
     */
    public void reset(){
        _dataGeneral = new _DataGeneral();
        _dataTechnical = new _DataTechnical();
        _list = new _List();
    }

    /**
     * Access method for the _dataGeneral property.
     *
     * @return   the current value of the _dataGeneral property
     */
    public _DataGeneral get_dataGeneral() {
        // Returns the held object itself, not a copy, so setters called on the result change this
        // record directly.
        return _dataGeneral;
    }

    /**
     * Sets the value of the _dataGeneral property.
     *
     * @param general the new value of the _dataGeneral property
     */
    public void set_dataGeneral(_DataGeneral general) {
        // Accepts null; get_dataGeneral then returns null until another part is set or reset runs.
        this._dataGeneral = general;
    }


    /**
     * Access method for the _dataTechnical property.
     *
     * @return   the current value of the _dataTechnical property
     */
    public _DataTechnical get_dataTechnical() {
        // Returns the live object, so registers added through it belong to this record.
        return _dataTechnical;
    }

    /**
     * Access method for the _checkNameFunc property.
     *
     * @return   Si hay que comprobar el nombre funcional
     */
    public boolean getCheckNameFunc() {
        return bCheckNameFunc;
    }
    
    /**
     * Access method for the _checkNomInven property.
     *
     * @return   Si hay que comprobar el nombre de inventario
     */   
    public boolean getCheckNomInven() {
    	return bCheckNomInven;
    }
     
    /**
     * Access method for the _overwriteCharacts property.
     *
     * @return   the current value of the _overwriteCharacts property
     */
    public boolean getOverwriteCharacts() {
        return bOverwriteCharacts;
    }
    
    /**
     * 	Mutator method for the _overwriteCharacts property.
     *
     * @param bOverwriteCharacts the new value of the _overwriteCharacts property
     */
    public void setOverwriteCharacts(boolean bOverwriteCharacts){
    	this.bOverwriteCharacts = bOverwriteCharacts;
    }
    
    
    /**
     * Access method for the _allowEmptyCharacts property.
     *
     * @return   the current value of the _allowEmptyCharacts property
     */
    public boolean getAllowEmptyCharacts() {
        return bAllowEmptyCharacts;
    }
    
    /**
     * 	Mutator method for the _allowEmptyCharacts property.
     *
     * @param bAllowEmptyCharacts the new value of the _allowEmptyCharacts property
     */
    public void setAllowEmptyCharacts(boolean bAllowEmptyCharacts){
    	this.bAllowEmptyCharacts = bAllowEmptyCharacts;
    }
    
    
    /**
     * Access method for the _truncateCharacts property.
     *
     * @return   the current value of the _truncateCharacts property
     */
    public boolean getTruncateCharacts() {
        return bTruncateCharacts;
    }
    
    /**
     * 	Mutator method for the _truncateCharacts property.
     *
     * @param bTruncateCharacts the new value of the _truncateCharacts property
     */
    public void setTruncateCharacts(boolean bTruncateCharacts){
    	this.bTruncateCharacts = bTruncateCharacts;
    }
    
    
    /**
     * Access method for the _externo property.
     *
     * @return   the current value of the _externo property
     */    
    public boolean getExterno(){
    	return bExterno;
    }
    
   /**
    * 	Mutator method for the _externo property.
    *
    * @param bExterno the new value of the _externo property
    */   
    public void setExterno(boolean bExterno){
    	this.bExterno = bExterno;
    }
    

    /**
     * Sets the value of the _dataTechnical property.
     *
     * @param technical the new value of the _dataTechnical property
     */
    public void set_dataTechnical(_DataTechnical technical) {
        // Accepts null as well, in which case get_dataTechnical returns null until a new part is
        // set or reset runs.
        this._dataTechnical = technical;
    }

    /**
     * Access method for the _list property.
     *
     * @return   the current value of the _list property
     */
    public _List get_list() {
        // Returns the live _List, so registers added through it belong to this record.
        return _list;
    }

    /**
     * Sets the value of the _list property.
     *
     * @param _list the new value of the _list property
     */
    public void set_list(_List _list) {
        // Stores the given object itself; null is accepted and returned as is by get_list.
        this._list = _list;
    }

    /**
     * Sets the value of the _checkNameFunc property.
     *
     * @param CheckNameFunc the new value of the _checkNameFunc property
     */
    public void setCheckNameFunc(boolean CheckNameFunc) {
        this.bCheckNameFunc = CheckNameFunc;
    }
    
    /**
     * Sets the value of the _checkNomInven property.
     *
     * @param CheckNameFunc the new value of the _checkNomInven property
     */
    public void setCheckNomInven(boolean CheckNameFunc) {
        // Writes bCheckNomInven, the flag read by getCheckNomInven, even though its parameter name
        // matches that of setCheckNameFunc.
        this.bCheckNomInven = CheckNameFunc;
    }


}
