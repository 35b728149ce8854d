/*
 * Holds the detail of one element as plain strings: company, functional and inventory codes, names
 * and ids, hierarchy data, state flags, manufacturer data, dates, position, observations, two lock
 * values and idSap, plus two lists of characteristics. Every getter returns its field as is, and
 * every setter replaces it with no check or conversion. The nested CharacterTechnical and
 * CharacterSpecific classes are string holders of the same kind. The outer Vectors are raw, so
 * nothing ties their elements to those nested classes.
 */
package com.cydenex.ocen.bdi.persistence;

import java.util.Vector;

public class CenBdiElementDetailData{

    /**
     * Every String field starts as the empty string, so a fresh instance never returns null; a
     * getter returns null only after its setter was given null.
     */
    private String codCompany = "";
    private String codFuntional = "";
    private String nameFuntional = "";
    private String codInventory = "";
    private String nameInventory = "";
    private String idInventory = "";
    private String idFuntional = "";
    private String funtionalParent = "";
    /**
     * item_f is exposed through getItemF and setItemF, not through accessors named after the field
     * itself.
     */
    private String item_f = "";
    private String item = "";
    /**
     * level is kept as text, so any numeric use needs parsing by the caller.
     */
    private String level = "";
    private String typeElement = "";
    private String classElement = "";
    /**
     * The six state fields are free text, and nothing here restricts them to particular flag
     * values or keeps the functional and inventory states consistent with each other.
     */
    private String stateActiveFuntional = "";
    private String stateAvailableFuntional = "";
    private String stateDeleteFuntional = "";
    private String stateActiveInventory = "";
    private String stateRaisedInventory = "";    
    private String stateDeleteInventory = "";
    private String codManufacturer = "";
    private String especialPos = "";
    private String mark = "";
    private String numSerie = "";
    /**
     * Both dates are plain strings; no format is parsed or checked, so each holds whatever text
     * its setter received.
     */
    private String dateService = "";
    private String dateManufacturer = "";
    private String model = "";
    private String codBars = "";
    private String position = "";
    private String observations = "";
    /**
     * The two lock values are stored and returned unchanged; this class never compares or
     * increments them.
     */
    private String optimistLockInventory = "";
    private String optimistLockFuntional = "";
    /**
     * Each instance gets its own empty Vector, so two new objects never share a list until a
     * setter hands them the same one.
     */
    private Vector caracteristicasTecnicas = new Vector();
    private Vector caracteristicasEspecificas = new Vector();
    private String idSap = "";

    public String getCodCompany(){
        return codCompany;
    }
    public void setCodCompany(String _codCompany){
        codCompany = _codCompany;
    }

    public String getCodFuntional(){
        return codFuntional;
    }
    public void setCodFuntional(String _codFuntional){
        codFuntional = _codFuntional;
    }

    public String getNameFuntional(){
        return nameFuntional;
    }
    public void setNameFuntional(String _nameFuntional){
        nameFuntional = _nameFuntional;
    }

    public String getCodInventory(){
        return codInventory;
    }
    public void setCodInventory(String _codInventory){
        codInventory = _codInventory;
    }

    public String getNameInventory(){
        return nameInventory;
    }
    public void setNameInventory(String _nameInventory){
        nameInventory = _nameInventory;
    }

    public String getIdInventory(){
        return idInventory;
    }
    public void setIdInventory(String _idInventory){
        idInventory = _idInventory;
    }

    public String getIdFuntional(){
        return idFuntional;
    }
    public void setIdFuntional(String _idFuntional){
        idFuntional = _idFuntional;
    }

    public String getFuntionalParent(){
        return funtionalParent;
    }
    public void setFuntionalParent(String _funtionalParent){
        funtionalParent = _funtionalParent;
    }

    /**
     * The name differs from the field item_f, so tools that map accessors to field names by
     * convention see a property named itemF.
     */
    public String getItemF(){
        return item_f;
    }
    public void setItemF(String _item_f){
        item_f = _item_f;
    }

    public String getItem(){
        return item;
    }
    public void setItem(String _item){
        item = _item;
    }

    public String getLevel(){
        return level;
    }
    public void setLevel(String _level){
        level = _level;
    }

    public String getTypeElement(){
        return typeElement;
    }
    public void setTypeElement(String _typeElement){
        typeElement = _typeElement;
    }

    public String getClassElement(){
        return classElement;
    }
    public void setClassElement(String _classElement){
        classElement = _classElement;
    }

    public String getStateActiveFuntional(){
        return stateActiveFuntional;
    }
    public void setStateActiveFuntional(String _stateActiveFuntional){
        stateActiveFuntional = _stateActiveFuntional;
    }

    public String getStateAvailableFuntional(){
        return stateAvailableFuntional;
    }
    public void setStateAvailableFuntional(String _stateAvailableFuntional){
        stateAvailableFuntional = _stateAvailableFuntional;
    }

    public String getStateDeleteFuntional(){
        return stateDeleteFuntional;
    }
    public void setStateDeleteFuntional(String _stateDeleteFuntional){
        stateDeleteFuntional = _stateDeleteFuntional;
    }

    public String getStateActiveInventory(){
        return stateActiveInventory;
    }
    public void setStateActiveInventory(String _stateActiveInventory){
        stateActiveInventory = _stateActiveInventory;
    }

    public String getStateRaisedInventory(){
        return stateRaisedInventory;
    }
    public void setStateRaisedInventory(String _stateRaisedInventory){
        stateRaisedInventory = _stateRaisedInventory;
    }

    public String getStateDeleteInventory(){
        return stateDeleteInventory;
    }
    public void setStateDeleteInventory(String _stateDeleteInventory){
        stateDeleteInventory = _stateDeleteInventory;
    }

    public String getCodManufacturer(){
        return codManufacturer;
    }
    public void setCodManufacturer(String _codManufacturer){
        codManufacturer = _codManufacturer;
    }

    public String getEspecialPos(){
        return especialPos;        
    }
    public void setEspecialPos(String _especialPos){
        especialPos = _especialPos;
    }

    public String getMark(){
        return mark;        
    }
    public void setMark(String _mark){
        mark = _mark;
    }

    public String getNumSerie(){
        return numSerie;        
    }
    public void setNumSerie(String _numSerie){
        numSerie = _numSerie;
    }

    public String getDateService(){
        return dateService;        
    }
    public void setDateService(String _dateService){
        dateService = _dateService;
    }

    public String getDateManufacturer(){
        return dateManufacturer;        
    }
    public void setDateManufacturer(String _dateManufacturer){
        dateManufacturer = _dateManufacturer;
    }

    public String getModel(){
        return model;        
    }
    public void setModel(String _model){
        model = _model;
    }

    public String getCodBars(){
        return codBars;
    }
    /**
     * The parameter is named _codBar but fills codBars, which the getter returns.
     */
    public void setCodBars(String _codBar){
        codBars = _codBar;
    }

    public String getPosition(){
        return position;
    }
    public void setPosition(String _position){
        position = _position;
    }

    public String getObservations(){
        return observations;
    }
    public void setObservations(String _observations){
        observations = _observations;
    }

    public String getOptimistLockInventory(){
        return optimistLockInventory;
    }
    public void setOptimistLockInventory(String _optimistLockInventory){
        optimistLockInventory = _optimistLockInventory;
    }
    
    public String getOptimistLockFuntional(){
        return optimistLockFuntional;
    }
    public void setOptimistLockFuntional(String _optimistLockFuntional){
        optimistLockFuntional = _optimistLockFuntional;
    }
    
    /**
     * Returns the stored Vector itself, not a copy, so adding or removing elements through the
     * result changes this object's list.
     */
    public Vector getCharacterTechnical(){
        return caracteristicasTecnicas;
    }
    /**
     * Keeps the caller's Vector by reference, so later changes the caller makes to it show up
     * here; passing null makes the getter return null instead of an empty list.
     */
    public void setCharacterTechnical(Vector _caracteristicasTecnicas){
        caracteristicasTecnicas = _caracteristicasTecnicas;
    }

    /**
     * Shares its list with the caller in the same way as getCharacterTechnical.
     */
    public Vector getCharacterSpecific(){
        return caracteristicasEspecificas;
    }
    /**
     * Stores the reference as given, and null is kept as is, just as in setCharacterTechnical.
     */
    public void setCharacterSpecific(Vector _caracteristicasEspecificas){
        caracteristicasEspecificas = _caracteristicasEspecificas;
    }
    
    public String getIdSap(){
        return idSap;
    }
    
    /**
     * Uses this.idSap because the parameter has the same name as the field; without the qualifier
     * the assignment would only change the parameter.
     */
    public void setIdSap(String idSap){
        this.idSap = idSap;
    }

    /**
     * Static nested class, so instances can be created without an outer CenBdiElementDetailData;
     * all thirteen fields are strings that start empty.
     */
    public static class CharacterTechnical{
        private String nomCharacter = "";
        private String desCharacter = "";
        private String value = "";
        private String idRest = "";
        private String decode = "";
        private String codCharacter = "";
        /**
         * size, decimal, valueMax and valueMin are text, so comparing a value against them needs
         * conversion by the caller; nothing in this class ties value to these bounds.
         */
        private String size = "";
        private String decimal = "";
        private String valueMax = "";
        private String valueMin = "";
        /**
         * obligatory is held as a string rather than a boolean, and nothing here interprets it.
         */
        private String obligatory = "";
        private String typeCharacter = "";
        /**
         * idRestTypeAsoc and idRest are independent fields; setting one never changes the other.
         */
        private String idRestTypeAsoc = "";

        public String getNomCharacter(){
            return nomCharacter;
        }
        public void setNomCharacter(String _nomCharacter){
            nomCharacter = _nomCharacter;
        }

        public String getDesCharacter(){
            return desCharacter;
        }
        public void setDesCharacter(String _desCharacter){
            desCharacter = _desCharacter;
        }

        public String getValue(){
            return value;
        }
        public void setValue(String _value){
            value = _value;
        }

        public String getIdRest(){
            return idRest;
        }
        public void setIdRest(String _idRest){
            idRest = _idRest;
        }

        public String getDecode(){
            return decode;
        }
        public void setDecode(String _decode){
            decode = _decode;
        }

        public String getCodCharacter(){
            return codCharacter;
        }
        public void setCodCharacter(String _codCharacter){
            codCharacter = _codCharacter;
        }

        public String getSize(){
            return size;
        }
        public void setSize(String _size){
            size = _size;
        }

        public String getDecimal(){
            return decimal;
        }
        public void setDecimal(String _decimal){
            decimal = _decimal;
        }

        public String getValueMax(){
            return valueMax;
        }
        public void setValueMax(String _valueMax){
            valueMax = _valueMax;
        }

        public String getValueMin(){
            return valueMin;
        }
        public void setValueMin(String _valueMin){
            valueMin = _valueMin;
        }

        public String getObligatory(){
            return obligatory;
        }
        public void setObligatory(String _obligatory){
            obligatory = _obligatory;
        }

        public String getTypeCharacter(){
            return typeCharacter;
        }
        public void setTypeCharacter(String _typeCharacter){
            typeCharacter = _typeCharacter;
        }

        public String getIdRestTypeAsoc(){
            return idRestTypeAsoc;
        }
        public void setIdRestTypeAsoc(String _idRestTypeAsoc){
            idRestTypeAsoc = _idRestTypeAsoc;
        }

    }

    /**
     * Has most of CharacterTechnical's fields, but has numCharacter where that class has
     * codCharacter, and has no idRest or idRestTypeAsoc; its eleven fields are strings that start
     * empty.
     */
    public static class CharacterSpecific{
        private String numCharacter = "";
        private String nomCharacter = "";
        private String desCharacter = "";
        private String typeCharacter = "";
        private String size = "";
        private String decimal = "";
        private String valueMax = "";
        private String valueMin = "";
        /**
         * As in CharacterTechnical, obligatory is a string that this class never reads or
         * interprets.
         */
        private String obligatory = "";
        private String decode = "";
        /**
         * value is kept apart from decode, and the class never fills one from the other.
         */
        private String value = "";

        public String getNumCharacter(){
            return numCharacter;
        }
        public void setNumCharacter(String _numCharacter){
            numCharacter = _numCharacter;
        }

        public String getNomCharacter(){
            return nomCharacter;
        }
        public void setNomCharacter(String _nomCharacter){
            nomCharacter = _nomCharacter;
        }

        public String getDesCharacter(){
            return desCharacter;
        }
        public void setDesCharacter(String _desCharacter){
            desCharacter = _desCharacter;
        }

        public String getTypeCharacter(){
            return typeCharacter;
        }
        public void setTypeCharacter(String _typeCharacter){
            typeCharacter = _typeCharacter;
        }

        public String getSize(){
            return size;
        }
        public void setSize(String _size){
            size = _size;
        }

        public String getDecimal(){
            return decimal;
        }
        public void setDecimal(String _decimal){
            decimal = _decimal;
        }

        public String getValueMax(){
            return valueMax;
        }
        public void setValueMax(String _valueMax){
            valueMax = _valueMax;
        }

        public String getValueMin(){
            return valueMin;
        }
        public void setValueMin(String _valueMin){
            valueMin = _valueMin;
        }

        public String getObligatory(){
            return obligatory;
        }
        public void setObligatory(String _obligatory){
            obligatory = _obligatory;
        }

        public String getDecode(){
            return decode;
        }
        public void setDecode(String _decode){
            decode = _decode;
        }

        public String getValue(){
            return value;
        }
        /**
         * Stores the value without comparing it to size, decimal, valueMax or valueMin.
         */
        public void setValue(String _value){
            value = _value;
        }

    }

}
