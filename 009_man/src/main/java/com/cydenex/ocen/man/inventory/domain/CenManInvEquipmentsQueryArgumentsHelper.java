package com.cydenex.ocen.man.inventory.domain;

import java.util.Date;

/**
 * Holder for equipment query arguments, visible only inside this package. It only stores values:
 * no validation, no defaults, no copies, and any field may be read back as null.
 */
class CenManInvEquipmentsQueryArgumentsHelper {
    /**
     * Every field starts as null, so a newly built helper carries no argument at all; readers have
     * to test each one before using it.
     */
    private String _inventoryCode = null;
    private String _functionalCode = null;
    private String _maker = null;
    private String _elementType= null;
    private String _model = null;
    private String _serialNumber = null;
    private String _mark = null;
    private String _specialUbication = null;
    private String _elementClass = null;
    private String _item = null;
    /**
     * Kept under the underscore name but exposed through setItemFis and getItemFis.
     */
    private String _item_fis = null;
    /**
     * Numeric fields use the Long wrapper rather than long, so null stays distinct from zero.
     * Unboxing a getter result straight into a long throws NullPointerException when the field was
     * never set.
     */
    private Long _active = null;
    private Long _inactive = null;
    private Long _erased = null;
    private Long _left = null;
    private String _agrupation = null;
    private String _sparePart = null;
    /**
     * java.util.Date is mutable and the setters keep the caller's instance. Changing that Date
     * later also changes what getWarrantyBegin and getWarrantyEnd return. No check keeps the begin
     * date before the end date.
     */
    private Date _warrantyBegin = null;
    private Date _warrantyEnd = null;
    private String _inventoryName = null;
    private String _functionalName = null;
    /**
     * The five tech groups are independent fields. Setting one never clears or shifts the others,
     * and gaps are kept exactly as given, such as groups 1 and 3 set with 2 left null.
     */
    private String _techGroup1 = null;
    private String _techGroup2 = null;
    private String _techGroup3 = null;
    private String _techGroup4 = null;
    private String _techGroup5 = null;
    /**
     * The spare groups follow the same rule as the tech groups: five separate slots with no
     * ordering or gap check.
     */
    private String _spareGroup1 = null;
    private String _spareGroup2 = null;
    private String _spareGroup3 = null;
    private String _spareGroup4 = null;
    private String _spareGroup5 = null;
    private Long _reglament = null;
    private String _criticity = null;
    private Long _connectionNode = null;
    /**
     * Boolean rather than boolean gives three states: true, false and null. A caller that
     * auto-unboxes getDependant gets NullPointerException in the null state.
     */
    private Boolean _dependant = null;
    private String _redAlarm = null;
    private String _yellowAlarm = null;
    /**
     * _begin and _end are stored independently. Nothing requires _begin to be less than or equal
     * to _end, and either one may be null.
     */
    private Long _begin = null;
    private Long _end = null;
    private Long _normal = null;
    private Long _functional = null;
    private Long _special = null;
    private Long _triActive = null;
    private Long _triDeleted = null;
    private Long _triLeft = null;
    private Long _triHollow = null;

	/**
	 * The explicit super() only reaches Object's constructor. No field gets a value here beyond
	 * its null declaration.
	 */
	public CenManInvEquipmentsQueryArgumentsHelper() {
		super();
	}
    
    /**
     * @param input The _inventoryCode to set.
     */
    public void setInventoryCode(String input) {
        // An empty string is kept as is and stays distinct from null; the helper never trims or
        // normalises text.
        this._inventoryCode = input;
    }
    /**
     * @return Returns the _inventoryCode.
     */
    public String getInventoryCode() {
        return _inventoryCode;
    }
    /**
     * @param input The _functionalCode to set.
     */
    public void setFunctionalCode(String input) {
        this._functionalCode = input;
    }
    /**
     * @return Returns the _functionalCode.
     */
    public String getFunctionalCode() {
        return _functionalCode;
    }
    /**
     * @param input The _maker to set.
     */
    public void setMaker(String input) {
        this._maker = input;
    }
    /**
     * @return Returns the _maker.
     */
    public String getMaker() {
        return _maker;
    }
    /**
     * @param input The _elementType to set.
     */
    public void setElementType(String input) {
        this._elementType = input;
    }
    /**
     * @return Returns the _elementType.
     */
    public String getElementType() {
        return _elementType;
    }
    /**
     * @param input The _model to set.
     */
    public void setModel(String input) {
        this._model = input;
    }
    /**
     * @return Returns the _model.
     */
    public String getModel() {
        return _model;
    }
    /**
     * @param input The _serialNumber to set.
     */
    public void setSerialNumber(String input) {
        this._serialNumber = input;
    }
    /**
     * @return Returns the _serialNumber.
     */
    public String getSerialNumber() {
        return _serialNumber;
    }
    /**
     * @param input The _mark to set.
     */
    public void setMark(String input) {
        this._mark = input;
    }
    /**
     * @return Returns the _mark.
     */
    public String getMark() {
        return _mark;
    }
    /**
     * @param input The _specialUbication to set.
     */
    public void setSpecialUbication(String input) {
        this._specialUbication = input;
    }
    /**
     * @return Returns the _specialUbication.
     */
    public String getSpecialUbication() {
        return _specialUbication;
    }
    /**
     * @param input The _elementClass to set.
     */
    public void setElementClass(String input) {
        this._elementClass = input;
    }
    /**
     * @return Returns the _elementClass.
     */
    public String getElementClass() {
        return _elementClass;
    }
    /**
     * @param input The _item to set.
     */
    public void setItem(String input) {
        this._item = input;
    }
    /**
     * @return Returns the _item.
     */
    public String getItem() {
        return _item;
    }
    /**
     * @param input The _item_fis to set.
     */
    public void setItemFis(String input) {
        this._item_fis = input;
    }
    /**
     * @return Returns the _item_fis.
     */
    public String getItemFis() {
        return _item_fis;
    }
    /**
     * @param input The _active to set.
     */
    public void setActive(Long input) {
        this._active = input;
    }
    /**
     * @return Returns the _active.
     */
    public Long getActive() {
        return _active;
    }
    /**
     * @param input The _inactive to set.
     */
    public void setInactive(Long input) {
        this._inactive = input;
    }
    /**
     * @return Returns the _inactive.
     */
    public Long getInactive() {
        return _inactive;
    }
    /**
     * @param input The _erased to set.
     */
    public void setErased(Long input) {
        this._erased = input;
    }
    /**
     * @return Returns the _erased.
     */
    public Long getErased() {
        return _erased;
    }
    /**
     * @param input The _left to set.
     */
    public void setLeft(Long input) {
        this._left = input;
    }
    /**
     * @return Returns the _left.
     */
    public Long getLeft() {
        return _left;
    }
    /**
     * @param input The _agrupation to set.
     */
    public void setAgrupation(String input) {
        this._agrupation = input;
    }
    /**
     * @return Returns the _agrupation.
     */
    public String getAgrupation() {
        return _agrupation;
    }
    /**
     * @param input The _sparePart to set.
     */
    public void setSparePart(String input) {
        this._sparePart = input;
    }
    /**
     * @return Returns the _sparePart.
     */
    public String getSparePart() {
        return _sparePart;
    }
    /**
     * @param input The _warrantyBegin to set.
     */
    public void setWarrantyBegin(Date input) {
        // The reference itself is stored, not a copy.
        this._warrantyBegin = input;
    }
    /**
     * @return Returns the _warrantyBegin.
     */
    public Date getWarrantyBegin() {
        // Returns the stored instance, so edits made through it reach the helper.
        return _warrantyBegin;
    }
    /**
     * @param input The _warrantyEnd to set.
     */
    public void setWarrantyEnd(Date input) {
        this._warrantyEnd = input;
    }
    /**
     * @return Returns the _warrantyEnd.
     */
    public Date getWarrantyEnd() {
        return _warrantyEnd;
    }
    /**
     * @param input The _inventoryName to set.
     */
    public void setInventoryName(String input) {
        this._inventoryName = input;
    }
    /**
     * @return Returns the _inventoryName.
     */
    public String getInventoryName() {
        return _inventoryName;
    }
    /**
     * @param input The _functionalName to set.
     */
    public void setFunctionalName(String input) {
        this._functionalName = input;
    }
    /**
     * @return Returns the _functionalName.
     */
    public String getFunctionalName() {
        return _functionalName;
    }
    /**
     * @param input The _techGroup1 to set.
     */
    public void setTechGroup1(String input) {
        this._techGroup1 = input;
    }
    /**
     * @return Returns the _techGroup1.
     */
    public String getTechGroup1() {
        return _techGroup1;
    }
    /**
     * @param input The _techGroup2 to set.
     */
    public void setTechGroup2(String input) {
        this._techGroup2 = input;
    }
    /**
     * @return Returns the _techGroup2.
     */
    public String getTechGroup2() {
        return _techGroup2;
    }
    /**
     * @param input The _techGroup3 to set.
     */
    public void setTechGroup3(String input) {
        this._techGroup3 = input;
    }
    /**
     * @return Returns the _techGroup3.
     */
    public String getTechGroup3() {
        return _techGroup3;
    }
    /**
     * @param input The _techGroup4 to set.
     */
    public void setTechGroup4(String input) {
        this._techGroup4 = input;
    }
    /**
     * @return Returns the _techGroup4.
     */
    public String getTechGroup4() {
        return _techGroup4;
    }
    /**
     * @param input The _techGroup5 to set.
     */
    public void setTechGroup5(String input) {
        this._techGroup5 = input;
    }
    /**
     * @return Returns the _techGroup5.
     */
    public String getTechGroup5() {
        return _techGroup5;
    }
    /**
     * @param input The _spareGroup1 to set.
     */
    public void setSpareGroup1(String input) {
        this._spareGroup1 = input;
    }
    /**
     * @return Returns the _spareGroup1.
     */
    public String getSpareGroup1() {
        return _spareGroup1;
    }
    /**
     * @param input The _spareGroup2 to set.
     */
    public void setSpareGroup2(String input) {
        this._spareGroup2 = input;
    }
    /**
     * @return Returns the _spareGroup2.
     */
    public String getSpareGroup2() {
        return _spareGroup2;
    }
    /**
     * @param input The _spareGroup3 to set.
     */
    public void setSpareGroup3(String input) {
        this._spareGroup3 = input;
    }
    /**
     * @return Returns the _spareGroup3.
     */
    public String getSpareGroup3() {
        return _spareGroup3;
    }
    /**
     * @param input The _spareGroup4 to set.
     */
    public void setSpareGroup4(String input) {
        this._spareGroup4 = input;
    }
    /**
     * @return Returns the _spareGroup4.
     */
    public String getSpareGroup4() {
        return _spareGroup4;
    }
    /**
     * @param input The _spareGroup5 to set.
     */
    public void setSpareGroup5(String input) {
        this._spareGroup5 = input;
    }
    /**
     * @return Returns the _spareGroup5.
     */
    public String getSpareGroup5() {
        return _spareGroup5;
    }
    /**
     * @param input The _reglament to set.
     */
    public void setReglament(Long input) {
        this._reglament = input;
    }
    /**
     * @return Returns the _reglament.
     */
    public Long getReglament() {
        return _reglament;
    }
    /**
     * @param input The _criticity to set.
     */
    public void setCriticity(String input) {
        this._criticity = input;
    }
    /**
     * @return Returns the _criticity.
     */
    public String getCriticity() {
        return _criticity;
    }
    /**
     * @param input The _connectionNode to set.
     */
    public void setConnectionNode(Long input) {
        this._connectionNode = input;
    }
    /**
     * @return Returns the _connectionNode.
     */
    public Long getConnectionNode() {
        return _connectionNode;
    }
    /**
     * @param input The _dependant to set.
     */
    public void setDependant(Boolean input) {
        // Null is accepted and kept as the third state.
        this._dependant = input;
    }
    /**
     * @return Returns the _dependant.
     */
    public Boolean getDependant() {
        return _dependant;
    }
    /**
     * @param input The _redAlarm to set.
     */
    public void setRedAlarm(String input) {
        this._redAlarm = input;
    }
    /**
     * @return Returns the _redAlarm.
     */
    public String getRedAlarm() {
        return _redAlarm;
    }
    /**
     * @param input The _yellowAlarm to set.
     */
    public void setYellowAlarm(String input) {
        this._yellowAlarm = input;
    }
    /**
     * @return Returns the _yellowAlarm.
     */
    public String getYellowAlarm() {
        return _yellowAlarm;
    }
    /**
     * @param input The _begin to set.
     */
    public void setBegin(Long input) {
        this._begin = input;
    }
    /**
     * @return Returns the _begin.
     */
    public Long getBegin() {
        return _begin;
    }
    /**
     * @param input The _end to set.
     */
    public void setEnd(Long input) {
        this._end = input;
    }
    /**
     * @return Returns the _end.
     */
    public Long getEnd() {
        return _end;
    }
    /**
     * @param input The _normal to set.
     */
    public void setNormal(Long input) {
        this._normal = input;
    }
    /**
     * @return Returns the _normal.
     */
    public Long getNormal() {
        return _normal;
    }
    /**
     * @param input The _functional to set.
     */
    public void setFunctional(Long input) {
        this._functional = input;
    }
    /**
     * @return Returns the _functional.
     */
    public Long getFunctional() {
        return _functional;
    }
    /**
     * @param input The _special to set.
     */
    public void setSpecial(Long input) {
        this._special = input;
    }
    /**
     * @return Returns the _special.
     */
    public Long getSpecial() {
        return _special;
    }
    /**
     * @param input The _triActive to set.
     */
    public void setTriActive(Long input) {
        this._triActive = input;
    }
    /**
     * @return Returns the _triActive.
     */
    public Long getTriActive() {
        return _triActive;
    }
    /**
     * @param input The _triDeleted to set.
     */
    public void setTriDeleted(Long input) {
        this._triDeleted = input;
    }
    /**
     * @return Returns the _triDeleted.
     */
    public Long getTriDeleted() {
        return _triDeleted;
    }
    /**
     * @param input The _triLeft to set.
     */
    public void setTriLeft(Long input) {
        this._triLeft = input;
    }
    /**
     * @return Returns the _triLeft.
     */
    public Long getTriLeft() {
        return _triLeft;
    }
    /**
     * @param input The _triHollow to set.
     */
    public void setTriHollow(Long input) {
        this._triHollow = input;
    }
    /**
     * @return Returns the _triHollow.
     */
    public Long getTriHollow() {
        return _triHollow;
    }
}
