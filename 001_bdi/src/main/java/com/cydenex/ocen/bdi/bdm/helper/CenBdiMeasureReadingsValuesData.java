/*
 * Holds one measure reading as a set of fields for saving to the database. Most fields have a
 * companion boolean flag that starts true ("unset"), so a real zero or null can be told apart from
 * a value never given. Data arrives from CenBdiMeasureInfoInterChangeData through copyMeasureInfo,
 * which the matching constructor calls, or from another instance through the copy constructor,
 * which copy() uses. Setters clear a flag and the init methods set it back. Getters return 0 or
 * null for unset fields, so callers should check the matching getXxxIsNull first. getValueString
 * and toString choose between the enumerated description and the numeric value.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Esta clase contiene y encapsula la información necesaria para el
 * cálculo y/o configuración de lecturas de medidas parciales o totales.
 * Se utiliza para salvar este tipo de magnitudes en la base de datos.
 */
public class CenBdiMeasureReadingsValuesData{
    
    /**
     * Reference to the persistence row for this reading. It has no companion flag;
     * getMeasurePersistenceObjectIsNull tests the reference itself. Neither copy path nor initAll
     * touches it, so only setMeasurePersistenceObject changes it.
     */
    private CenbdmMedidas _pCenbdmMedidas = null;
    
    // Datos de la medida
    
    private long _lMeasureCode = 0;
    /**
     * Each value field is paired with a boolean like this one that starts true. A setter stores
     * the value and sets the flag to false; the matching init method puts the default back and
     * sets the flag to true again.
     */
    private boolean _bMeasureCodeNull = true;
    
    private Timestamp _dtMeasureDate = null;
    private boolean _bMeasureDateNull = true;
    
    /**
     * Optional preformatted local date. getMeasureLocalDate returns it when present and otherwise
     * formats _dtMeasureDate instead, while getMeasureLocalDateIsNull reports only on this string.
     */
    private String _sMeasureLocalDate = null;
    private boolean _bMeasureLocalDateNull = true;
    
    private double _dValue = 0;
    private boolean _bValueNull = true;
    
    private long _lCounterIncrease = 0;
    private boolean _bCounterIncreaseNull = true;
    
    private long _lCalendarDespl = 0;
    private boolean _bCalendarDesplNull = true;
    
    /**
     * A boxed Long with no companion flag, so null is its only "unset" state. Neither constructor
     * copies it and initAll does not reset it, so only setLocalCalendarDespl changes it.
     */
    private Long _lLocalCalendarDespl = null;
    
    private String _szCalendarFlag = null;
    private boolean _bCalendarFlagNull = true;
    
    private long _lMeasureType = 0;
    private boolean _bMeasureTypeNull = true;
    
    private long _lPartitionCode = 0;
    private boolean _bPartitionCodeNull = true;
    
    private long _lOptimistLock = 0;
    private boolean _bOptimistLockNull = true;
    
    private String _szFlagPi = null;
    private boolean _bFlagPiNull = true;
    
    private long _lFlagOK = 0;
    private boolean _bFlagOKNull = true;
    
    private long _lModificaFlag = 0;
    private boolean _bModificaFlagNull = true;
    
    private long _lFlagCalidad = 0;
    private boolean _bFlagCalidadNull = true;
    
    private String _sDescMeasure = null;
    private boolean _bDescMeasureNull = true;
    
    /**
     * Kept as a String even though copyMeasureInfo receives a long and converts it with
     * Long.toString, so a source code of 7 is stored here as "7".
     */
    private String _szCodValueEnum = null;
    private boolean _bCodValueEnumNull = true;
    
    /**
     * When this description is set, getValueString and toString show it in place of the numeric
     * _dValue.
     */
    private String _sDescValueEnum = null;
    private boolean _bDescValueEnumNull = true;
    
    private String _sCodFlagValidMe = null;
    private boolean _bCodFlagValidMeNull = true;
    
    private String _sDescFlagValidMe = null;
    private boolean _bDescFlagValidMeNull = true;
    
    private String _sCodFlagPdteCalMe = null;
    private boolean _bCodFlagPdteCalMeNull = true;
    
    private String _sDescFlagPdteCalMe = null;
    private boolean _bDescFlagPdteCalMeNull = true;
    
    private String _sCodFlagBloqueoMe = null;
    private boolean _bCodFlagBloqueoMeNull = true;
    
    private String _sDescFlagBloqueoMe = null;
    private boolean _bDescFlagBloqueoMeNull = true;
    
    /**
     * Raw ArrayList held by reference. setDestinyCodes stores the caller's list, and the copy
     * constructor passes the same list on, so an original and its copy share one list object.
     */
    private ArrayList _lstDestinyCodes = null;
    private boolean _bDestinyCodesNull = true;
    
    private String _szRecordBD = null;
    private boolean _bRecordBDNull = true;
    
    private long _lReading = 0;
    private boolean _bReadingNull = true;
    
    private long _lTurnNumber = 0;
    private boolean _bTurnNumberNull = true;
    
    /**
     * From this field down to _lPeriod, both copy paths only assign fields that are set in the
     * source and have no init branch. On a fresh instance an unset source field therefore keeps
     * its default. When copyMeasureInfo is called on an already filled instance, the earlier value
     * stays.
     */
    private Timestamp _dtFecHorAct = null;
    private boolean _bFecHorActNull = true;
    
    private String _szCodUserAct = null;
    private boolean _bCodUserActNull = true;
    
    private String _szModifiable = null;
    private boolean _bModifiableNull = true;
    
    private String _szProtected = null;
    private boolean _bProtectedNull = true;
    
    private long _lCodUnidad = 0;
    private boolean _bCodUnidadNull = true;
    
    /**
     * Not filled by either copy path, so observations must be set explicitly with
     * setObservaciones.
     */
    private String _sObservaciones = null;
    private boolean _bObservacionesNull = true;
    
    private String _szCodImportMedida = null;
    private boolean _bCodImportMedidaNull = true;
    
    /**
     * initAll does not reset this field, _dtFecHorAct or _szCodUserAct, and the class has no init
     * method for them. Once set they stay marked as set for the life of the object.
     */
    private long _lPeriod = 0;
    private boolean _bPeriodNull = true;
    
    // Operaciones
    public CenBdiMeasureReadingsValuesData(){
    }
    
    /**
     * Fills the new instance from the interchange object through copyMeasureInfo. The argument is
     * dereferenced at once, so it must not be null.
     */
    public CenBdiMeasureReadingsValuesData(CenBdiMeasureInfoInterChangeData stMeasureInfo){
        copyMeasureInfo(stMeasureInfo);
    }
    
    /**
     * Constructor de copia.
     */
    public CenBdiMeasureReadingsValuesData(CenBdiMeasureReadingsValuesData stCopyData){
        // Copies field by field. When the source flag says unset, the init method resets the field
        // here; otherwise the setter stores the source value. The measure local date, local
        // calendar offset, ModificaFlag, FlagCalidad, reading, turn number, observations and
        // persistence object are not copied, so a copy starts with their defaults.
        if(stCopyData.getMeasureCodeIsNull()){
            initMeasureCode();            
        }else{
            setMeasureCode(stCopyData.getMeasureCode());
        }
        if(stCopyData.getMeasureDateIsNull()){
            initMeasureDate();
        }else{
            setMeasureDate(stCopyData.getMeasureDate());
        }
        if(stCopyData.getValueIsNull()){
            initValue();
        }else{
            setValue(stCopyData.getValue());
        }
        if(stCopyData.getCalendarDesplIsNull()){
            initCalendarDespl();
        }else{
            setCalendarDespl(stCopyData.getCalendarDespl());
        }
        if(stCopyData.getCalendarFlagIsNull()){
            initCalendarFlag();
        }else{
            setCalendarFlag(stCopyData.getCalendarFlag());
        }
        if(stCopyData.getMeasureTypeIsNull()){
            initMeasureType();
        }else{
            setMeasureType(stCopyData.getMeasureType());
        }
        if(stCopyData.getPartitionCodeIsNull()){
            initPartitionCode();
        }else{
            setPartitionCode(stCopyData.getPartitionCode());
        }
        if(stCopyData.getOptimistLockIsNull()){
            initOptimistLock();
        }else{
            setOptimistLock(stCopyData.getOptimistLock());
        }
        if(stCopyData.getFlagPiIsNull()){
            initFlagPi();
        }else{
            setFlagPi(stCopyData.getFlagPi());
        }
        if(stCopyData.getFlagOKIsNull()){
            initFlagOK();
        }else{
            setFlagOK(stCopyData.getFlagOK());
        }
        if(stCopyData.getCounterIncreaseIsNull()){
            initCounterIncrease();
        }else{
            setCounterIncrease(stCopyData.getCounterIncrease());
        }
        if(stCopyData.getDescMeasureIsNull()){
            initDescMeasure();
        }else{
            setDescMeasure(stCopyData.getDescMeasure());
        }
        if(stCopyData.getCodValueEnumIsNull()){
            initCodValueEnum();
        }else{
            setCodValueEnum(stCopyData.getCodValueEnum());
        }
        if(stCopyData.getDescValueEnumIsNull()){
            initDescValueEnum();
        }else{
            setDescValueEnum(stCopyData.getDescValueEnum());
        }
        if(stCopyData.getCodFlagValidMeIsNull()){
            initCodFlagValidMe();
        }else{
            setCodFlagValidMe(stCopyData.getCodFlagValidMe());
        }
        if(stCopyData.getDescFlagValidMeIsNull()){
            initDescFlagValidMe();
        }else{
            setDescFlagValidMe(stCopyData.getDescFlagValidMe());
        }
        if(stCopyData.getCodFlagPdteCalMeIsNull()){
            initCodFlagPdteCalMe();
        }else{
            setCodFlagPdteCalMe(stCopyData.getCodFlagPdteCalMe());
        }
        if(stCopyData.getDescFlagPdteCalMeIsNull()){
            initDescFlagPdteCalMe();
        }else{
            setDescFlagPdteCalMe(stCopyData.getDescFlagPdteCalMe());
        }
        if(stCopyData.getCodFlagBloqueoMeIsNull()){
            initCodFlagBloqueoMe();
        }else{
            setCodFlagBloqueoMe(stCopyData.getCodFlagBloqueoMe());
        }
        if(stCopyData.getDescFlagBloqueoMeIsNull()){
            initDescFlagBloqueoMe();
        }else{
            setDescFlagBloqueoMe(stCopyData.getDescFlagBloqueoMe());
        }
        if(stCopyData.getRecordBDIsNull()){
            initRecordBD();
        }else{
            setRecordBD(stCopyData.getRecordBD());
        }
        if(stCopyData.getDestinyCodesIsNull()){
            initDestinyCodes();
        }else{
            // Hands over the source's own list reference, so adding to the copy's destiny codes
            // also changes the source.
            setDestinyCodes(stCopyData.getDestinyCodes());
        }
        // These fields are assigned directly instead of through setters and have no else branch.
        // Because this constructor starts from defaults, an unset source field stays unset here.
        if(stCopyData.getFecHorActIsNull()==false){
            // No null check, so a source marked set with a null timestamp, which
            // setFecHorAct(null) allows, is copied as set with a null value.
            this._dtFecHorAct=stCopyData.getFecHorAct();
            this._bFecHorActNull=false;
        }
        if(stCopyData.getCodUserActIsNull()==false){
            this._szCodUserAct=stCopyData.getCodUserAct();
            this._bCodUserActNull=false;
        }
        if(stCopyData.getModifiableIsNull()==false){
            this._szModifiable=stCopyData.getModifiable();
            this._bModifiableNull=false;
        }
        if(stCopyData.getProtectedIsNull()==false){
            this._szProtected=stCopyData.getProtected();
            this._bProtectedNull=false;
        }
        if(stCopyData.getCodUnidadIsNull()==false){
            this._lCodUnidad=stCopyData.getCodUnidad();
            this._bCodUnidadNull=false;
        }
        if(stCopyData.getCodImportMedidaIsNull()==false){
            this._szCodImportMedida=stCopyData.getCodImportMedida();
            this._bCodImportMedidaNull=false;
        }
        if(stCopyData.getPeriodIsNull()==false){
            this._lPeriod=stCopyData.getPeriod();
            this._bPeriodNull=false;
        }
    }       
    
    /**
     * Stores the reference as given. Passing null makes getMeasurePersistenceObjectIsNull return
     * true.
     */
    public void setMeasurePersistenceObject(CenbdmMedidas lData){
        _pCenbdmMedidas=lData;
    }
    
    /**
     * Primitive setters like this one always mark the field as set, including for 0. After
     * setMeasureCode(0), getMeasureCodeIsNull() is false even though getMeasureCode() returns the
     * same 0 as an unset field.
     */
    public void setMeasureCode(long lData){
        _lMeasureCode=lData;
        _bMeasureCodeNull=false;
    }
        
    /**
     * Object setters of this kind ignore null: the previous value and flag stay as they were.
     * After setMeasureDate(t) then setMeasureDate(null), getMeasureDate() still returns t, so use
     * initMeasureDate to clear the field.
     */
    public void setMeasureDate(Timestamp dtData){
        if(dtData!=null){
            _dtMeasureDate=dtData;
            _bMeasureDateNull=false;
        }
    }
    
    /**
     * Ignores null like the other object setters, so a stored local date can only be removed with
     * initMeasureLocalDate.
     */
    public void setMeasureLocalDate(String sData){
        if(sData!=null){
            this._sMeasureLocalDate=sData;
            this._bMeasureLocalDateNull=false;
        }
    }

    public void setValue(double dData){
        _dValue=dData;
        _bValueNull=false;
    }

    public void setCounterIncrease(long lData){
        _lCounterIncrease=lData;
        _bCounterIncreaseNull=false;
    }
        
    public void setCalendarDespl(long lData){
        _lCalendarDespl=lData;
        _bCalendarDesplNull=false;
    }
    
    /**
     * Accepts null, which is the only way to mark the local calendar offset as unset again.
     */
    public void setLocalCalendarDespl(Long lData){
        this._lLocalCalendarDespl=lData;
    }

    public void setCalendarFlag(String szData){
        if(szData!=null){
            _szCalendarFlag=szData;
            _bCalendarFlagNull=false;
        }
    }
        
    public void setMeasureType(long lData){
        _lMeasureType=lData;
        _bMeasureTypeNull=false;
    }
        
    public void setPartitionCode(long lData){
        _lPartitionCode=lData;
        _bPartitionCodeNull=false;
    }

    public void setOptimistLock(long lData){
        _lOptimistLock=lData;
        _bOptimistLockNull=false;
    }
        
    public void setFlagPi(String szData){
        if(szData!=null){
            _szFlagPi=szData;
            _bFlagPiNull=false;
        }
    }
    
    public void setFlagOK(long lData){
        _lFlagOK=lData;
        _bFlagOKNull=false;
    }
        
    public void setModificaFlag(long lData){
        _lModificaFlag=lData;
        _bModificaFlagNull=false;
    }

    public void setFlagCalidad(long lData){
        _lFlagCalidad=lData;
        _bFlagCalidadNull=false;
    }
    
    public void setDescMeasure(String sData){
        if(sData!=null){
            _sDescMeasure=sData;
            _bDescMeasureNull=false;
        }
    }
    
    public void setCodValueEnum(String szData){
        if(szData!=null){
            _szCodValueEnum=szData;
            _bCodValueEnumNull=false;
        }
    }
    
    public void setDescValueEnum(String sData){
        if(sData!=null){
            _sDescValueEnum=sData;
            _bDescValueEnumNull=false;
        }
    }
    
    public void setCodFlagValidMe(String sData){
        if(sData!=null){
            _sCodFlagValidMe=sData;
            _bCodFlagValidMeNull=false;
        }
    }
    
    public void setDescFlagValidMe(String sData){
        if(sData!=null){
            _sDescFlagValidMe=sData;
            _bDescFlagValidMeNull=false;
        }
    }
    
    public void setCodFlagPdteCalMe(String sData){
        if(sData!=null){
            _sCodFlagPdteCalMe=sData;
            _bCodFlagPdteCalMeNull=false;
        }
    }
    
    public void setDescFlagPdteCalMe(String sData){
        if(sData!=null){
            _sDescFlagPdteCalMe=sData;
            _bDescFlagPdteCalMeNull=false;
        }
    }
    
    public void setCodFlagBloqueoMe(String sData){
        if(sData!=null){
            _sCodFlagBloqueoMe=sData;
            _bCodFlagBloqueoMeNull=false;
        }
    }
    
    public void setDescFlagBloqueoMe(String sData){
        if(sData!=null){
            _sDescFlagBloqueoMe=sData;
            _bDescFlagBloqueoMeNull=false;
        }
    }
    
    public void setRecordBD(String szData){
        if(szData!=null){
            _szRecordBD=szData;
            _bRecordBDNull=false;
        }
    }
    
    /**
     * Keeps a reference to the given list rather than a copy. A null list is ignored and leaves
     * any earlier list in place.
     */
    public void setDestinyCodes (ArrayList lstData){
        if(lstData!=null){
            _lstDestinyCodes=lstData;
            _bDestinyCodesNull=false;
        }
    }

    public void setReading (long lData){
        
        _lReading=lData;
        _bReadingNull=false;
    }
    
    public void setTurnNumber (long lData){
        
        _lTurnNumber=lData;
        _bTurnNumberNull=false;
    }
    
    /**
     * Unlike most String setters, this one also accepts null and still marks the field as set.
     * That leaves the flag false with a null value, and the same holds for setProtected,
     * setFecHorAct and setCodUserAct.
     */
    public void setModifiable(String sData){
        this._szModifiable=sData;
        this._bModifiableNull=false;
    }
    
    public void setProtected(String sData){
        this._szProtected=sData;
        this._bProtectedNull=false;
    }
    
    public void setCodUnidad(long lData){
        this._lCodUnidad=lData;
        this._bCodUnidadNull=false;
    }
    
    /**
     * Ignores null, unlike setModifiable above, so clearing this code requires
     * initCodImportMedida.
     */
    public void setCodImportMedida(String sData){
        if(sData!=null){
            _szCodImportMedida=sData;
            _bCodImportMedidaNull=false;
        }
    }
    
    public void setObservaciones(String sData){
        if(sData!=null){
            this._sObservaciones=sData;
            this._bObservacionesNull=false;
        }
    }
    
    public void setFecHorAct(Timestamp tsData){
        this._dtFecHorAct=tsData;
        _bFecHorActNull=false;
    }
    
    public void setCodUserAct(String sData){
        this._szCodUserAct=sData;
        this._bCodUserActNull=false;
    }
    
    /**
     * Marks the period as set. There is no init method for it, so once set it cannot be flagged
     * unset again.
     */
    public void setPeriod(long _llPeriod){
        this._lPeriod=_llPeriod;
        this._bPeriodNull=false;
    }
    
    public CenbdmMedidas getMeasurePersistenceObject(){
        return _pCenbdmMedidas;
    }
    
    /**
     * Returns 0 when the code was never set, which cannot be told apart from a stored 0 without
     * getMeasureCodeIsNull.
     */
    public long getMeasureCode(){
        return _lMeasureCode;
    }

    public Timestamp getMeasureDate(){
        return _dtMeasureDate;
    }
    
    public String getMeasureLocalDate(){
        // When no local date string is stored, formats _dtMeasureDate through
        // CenBdiTimeZoneHelper.format with a null second argument. The result then depends on that
        // helper, including when the date is also null.
        return _sMeasureLocalDate!=null?_sMeasureLocalDate:CenBdiTimeZoneHelper.format(_dtMeasureDate, null);
    }

    public double getValue(){
        return _dValue;
    }

    public long getCounterIncrease(){
        return _lCounterIncrease;
    }

    public long getCalendarDespl(){
        return _lCalendarDespl;
    }
    
    public Long getLocalCalendarDespl(){
        return this._lLocalCalendarDespl;
    }

    public String getCalendarFlag(){
        return _szCalendarFlag;
    }
    
    public long getMeasureType(){
        return _lMeasureType;
    }
            
    public long getPartitionCode(){
        return _lPartitionCode;
    }

    public long getOptimistLock(){
        return _lOptimistLock;
    }
        
    public String getFlagPi(){
        return _szFlagPi;
    }

    public long getFlagOK(){
        return _lFlagOK;
    }
    
    public long getModificaFlag(){
        return _lModificaFlag;
    }
    
    public long getFlagCalidad(){
        return _lFlagCalidad;
    }
    
    public String getDescMeasure(){
        return _sDescMeasure;
    }
    
    public String getCodValueEnum(){
        return _szCodValueEnum;
    }
    
    public String getDescValueEnum(){
        return _sDescValueEnum;
    }
    
    public String getCodFlagValidMe(){
        return _sCodFlagValidMe;
    }
    
    public String getDescFlagValidMe(){
        return _sDescFlagValidMe;
    }
    
    public String getCodFlagPdteCalMe(){
        return _sCodFlagPdteCalMe;
    }
    
    public String getDescFlagPdteCalMe(){
        return _sDescFlagPdteCalMe;
    }

    public String getCodFlagBloqueoMe(){
        return _sCodFlagBloqueoMe;
    }
    
    public String getDescFlagBloqueoMe(){
        return _sDescFlagBloqueoMe;
    }
    
    /**
     * Chooses the text to display. A set enumerated description wins. Otherwise an unset value
     * returns _sDescValueEnum, which is null in that state because its setter ignores null and its
     * init method nulls it. Otherwise the double is formatted: 12.5 gives "12.5" and 3 gives
     * "3.0".
     */
    public String getValueString(){
        if(_bDescValueEnumNull==false){
            return this._sDescValueEnum;
        }else{
            if(_bValueNull==true){
                return _sDescValueEnum;
            }else{
                return(Double.toString(_dValue));
            }
        }
    }
    
    public String getRecordBD(){
        return _szRecordBD;
    }
    
    /**
     * Returns the stored reference itself, so changes made by the caller are seen by this object
     * and by any copies that share the list.
     */
    public ArrayList getDestinyCodes(){
        return _lstDestinyCodes;
    }
    
    public long getReading(){
        
        return _lReading;
    }
    
    public long getTurnNumber(){
        
        return _lTurnNumber;
    }
    
    public String getModifiable(){
        return this._szModifiable;
    }
    
    public String getProtected(){
        return this._szProtected;
    }
    
    public long getCodUnidad(){
        return this._lCodUnidad;
    }
    
    public String getCodImportMedida(){
        return this._szCodImportMedida;
    }
    
    public String getObservaciones(){
        return this._sObservaciones;
    }
    
    public long getPeriod(){
        return this._lPeriod;
    }
    
    /**
     * The only IsNull check computed from a reference instead of a stored flag.
     */
    public boolean getMeasurePersistenceObjectIsNull(){
        return this._pCenbdmMedidas==null;
    }
    
    /**
     * Each IsNull getter like this one returns the stored flag. It is true from construction until
     * a setter or copy marks the field as set.
     */
    public boolean getMeasureCodeIsNull(){
        return this._bMeasureCodeNull;
    }
    
    public boolean getMeasureDateIsNull(){
        return this._bMeasureDateNull;
    }
    
    /**
     * Reports only whether the local date string was stored. getMeasureLocalDate can still return
     * a formatted date from _dtMeasureDate while this returns true.
     */
    public boolean getMeasureLocalDateIsNull(){
        return this._bMeasureLocalDateNull;
    }
    
    public boolean getValueIsNull(){
        return this._bValueNull;
    }
    
    public boolean getCounterIncreaseIsNull(){
        return this._bCounterIncreaseNull;
    }
    
    public boolean getCalendarDesplIsNull(){
        return this._bCalendarDesplNull;
    }

    public boolean getCalendarFlagIsNull(){
        return this._bCalendarFlagNull;
    }

    public boolean getMeasureTypeIsNull(){
        return this._bMeasureTypeNull;
    }
    
    public boolean getPartitionCodeIsNull(){
        return this._bPartitionCodeNull;
    }
    
    public boolean getOptimistLockIsNull(){
        return this._bOptimistLockNull;
    }
    
    public boolean getFlagPiIsNull(){
        return this._bFlagPiNull;
    }
    
    public boolean getFlagOKIsNull(){
        return this._bFlagOKNull;
    }
    
    public boolean getModificaFlagIsNull(){
        return this._bModificaFlagNull;
    }
    
    public boolean getFlagCalidadIsNull(){
        return this._bFlagCalidadNull;
    }
    
    public boolean getDescMeasureIsNull(){
        return this._bDescMeasureNull;
    }
    
    public boolean getCodValueEnumIsNull(){
        return this._bCodValueEnumNull;
    }
    
    public boolean getDescValueEnumIsNull(){
        return this._bDescValueEnumNull;
    }
    
    public boolean getCodFlagValidMeIsNull(){
        return this._bCodFlagValidMeNull;
    }
    
    public boolean getDescFlagValidMeIsNull(){
        return this._bDescFlagValidMeNull;
    }
    
    public boolean getCodFlagPdteCalMeIsNull(){
        return this._bCodFlagPdteCalMeNull;
    }
    
    public boolean getDescFlagPdteCalMeIsNull(){
        return this._bDescFlagPdteCalMeNull;
    }
    
    public boolean getCodFlagBloqueoMeIsNull(){
        return this._bCodFlagBloqueoMeNull;
    }
    
    public boolean getDescFlagBloqueoMeIsNull(){
        return this._bDescFlagBloqueoMeNull;
    }
    
    public boolean getRecordBDIsNull(){
        return this._bRecordBDNull;
    }
    
    public boolean getDestinyCodesIsNull (){
        return this._bDestinyCodesNull;
    }
    
    public boolean getReadingIsNull (){
        return this._bReadingNull;
    }
    
    public boolean getPeriodIsNull (){
        return this._bPeriodNull;
    }
    
    public boolean getTurnNumberIsNull (){
        return this._bTurnNumberNull;
    }
    
    public Timestamp getFecHorAct(){
        return this._dtFecHorAct;
    }
    
    public String getCodUserAct(){
        return this._szCodUserAct;
    }
    
    public boolean getFecHorActIsNull(){
        return this._bFecHorActNull;
    }
    
    public boolean getCodUserActIsNull(){
        return this._bCodUserActNull;
    }
    
    public boolean getModifiableIsNull(){
        return this._bModifiableNull;
    }
    
    public boolean getProtectedIsNull(){
        return this._bProtectedNull;
    }
    
    public boolean getCodUnidadIsNull(){
        return this._bCodUnidadNull;
    }
    
    public boolean getCodImportMedidaIsNull(){
        return this._bCodImportMedidaNull;
    }
    
    public boolean getObservacionesIsNull(){
        return this._bObservacionesNull;
    }
    
    /**
     * Each init method like this one restores the default (0 or null) and sets the flag back to
     * true. Both copy paths call them when the source field is unset.
     */
    public void initMeasureCode(){
        _lMeasureCode=0;
        _bMeasureCodeNull=true;
    }   
    
    public void initMeasureDate(){
        _dtMeasureDate=null;
        _bMeasureDateNull=true;
    }
    
    public void initMeasureLocalDate(){
        this._sMeasureLocalDate=null;
        this._bMeasureLocalDateNull=true;
    }

    public void initValue(){
        _dValue=0;
        _bValueNull=true;
    }

    public void initCounterIncrease(){
        _lCounterIncrease=0;
        _bCounterIncreaseNull=true;
    }
            
    public void initCalendarDespl(){
        _lCalendarDespl=0;
        _bCalendarDesplNull=true;
    }

    public void initCalendarFlag(){
        _szCalendarFlag=null;
        _bCalendarFlagNull=true;
    }
        
    public void initMeasureType(){
        _lMeasureType=0;
        _bMeasureTypeNull=true;
    }
        
    public void initPartitionCode(){
        _lPartitionCode=0;
        _bPartitionCodeNull=true;
    }

    public void initOptimistLock(){
        _lOptimistLock=0;
        _bOptimistLockNull=true;
    }
        
    public void initFlagPi(){
        _szFlagPi=null;
        _bFlagPiNull=true;
    }

    public void initFlagOK(){
        _lFlagOK=0;
        _bFlagOKNull=true;
    }
    
    public void initModificaFlag(){
        _lModificaFlag=0;
        _bModificaFlagNull=true;
    }
        
    public void initFlagCalidad(){
        _lFlagCalidad=0;
        _bFlagCalidadNull=true;
    }
    
    public void initDescMeasure(){
        _sDescMeasure=null;
        _bDescMeasureNull=true;
    }
    
    public void initCodValueEnum(){
        _szCodValueEnum=null;
        _bCodValueEnumNull=true;
    }
    
    public void initDescValueEnum(){
        _sDescValueEnum=null;
        _bDescValueEnumNull=true;
    }
    
    public void initCodFlagValidMe(){
        _sCodFlagValidMe=null;
        _bCodFlagValidMeNull=true;
    }
    
    public void initDescFlagValidMe(){
        _sDescFlagValidMe=null;
        _bDescFlagValidMeNull=true;
    }
    
    public void initCodFlagPdteCalMe(){
        _sCodFlagPdteCalMe=null;
        _bCodFlagPdteCalMeNull=true;
    }
    
    public void initDescFlagPdteCalMe(){
        _sDescFlagPdteCalMe=null;
        _bDescFlagPdteCalMeNull=true;
    }
    
    public void initCodFlagBloqueoMe(){
        _sCodFlagBloqueoMe=null;
        _bCodFlagBloqueoMeNull=true;
    }
    
    public void initDescFlagBloqueoMe(){
        _sDescFlagBloqueoMe=null;
        _bDescFlagBloqueoMeNull=true;
    }

    public void initRecordBD(){
        _szRecordBD=null;
        _bRecordBDNull=true;
    }
    
    /**
     * Drops this object's reference only. A list that was shared with a copy is not cleared.
     */
    public void initDestinyCodes(){
        _lstDestinyCodes=null;
        _bDestinyCodesNull=true;
    }
    
    public void initReading (){
        
        _lReading=0;
        _bReadingNull=true;
    }

    public void initTurnNumber(){
        _lTurnNumber=0;
        _bTurnNumberNull=true;
    }
    
    public void initModifiable(){
        this._szModifiable=null;
        this._bModifiableNull=true;
    }
    
    public void initProtected(){
        this._szProtected=null;
        this._bProtectedNull=true;
    }
    
    public void initCodUnidad(){
        this._lCodUnidad=0;
        this._bCodUnidadNull=true;
    }
    
    public void initCodImportMedida(){
        _szCodImportMedida=null;
        _bCodImportMedidaNull=true;
    }
    
    public void initObservaciones(){
        this._sObservaciones=null;
        this._bObservacionesNull=true;
    }
    
    /**
     * Resets most fields and flags to their starting state. _dtFecHorAct, _szCodUserAct, _lPeriod,
     * _lLocalCalendarDespl and the persistence object are not touched, so they keep their values
     * across a call.
     */
    public void initAll(){
        
        _lMeasureCode=0;
        _bMeasureCodeNull=true;
        
        _dtMeasureDate=null;
        _bMeasureDateNull=true;
        
        this._sMeasureLocalDate=null;
        this._bMeasureLocalDateNull=true;
        
        _dValue=0;
        _bValueNull=true;
        
        _lCounterIncrease=0;
        _bCounterIncreaseNull=true;
                
        _lCalendarDespl=0;
        _bCalendarDesplNull=true;
                
        _szCalendarFlag=null;
        _bCalendarFlagNull=true;
            
        _lMeasureType=0;
        _bMeasureTypeNull=true;
            
        _lPartitionCode=0;
        _bPartitionCodeNull=true;
            
        _lOptimistLock=0;
        _bOptimistLockNull=true;
        
        _szFlagPi=null;
        _bFlagPiNull=true;
        
        _lFlagOK=0;
        _bFlagOKNull=true;
        
        _lModificaFlag=0;
        _bModificaFlagNull=true;
        
        _lFlagCalidad=0;
        _bFlagCalidadNull=true;
            
        _sDescMeasure=null;
        _bDescMeasureNull=true;
        
        _szCodValueEnum=null;
        _bCodValueEnumNull=true;
        
        _sDescValueEnum=null;
        _bDescValueEnumNull=true;
        
        _sCodFlagValidMe=null;
        _bCodFlagValidMeNull=true;
        
        _sDescFlagValidMe=null;
        _bDescFlagValidMeNull=true;
        
        _sCodFlagPdteCalMe=null;
        _bCodFlagPdteCalMeNull=true;
        
        _sDescFlagPdteCalMe=null;
        _bDescFlagPdteCalMeNull=true;
        
        _sCodFlagBloqueoMe=null;
        _bCodFlagBloqueoMeNull=true;
        
        _sDescFlagBloqueoMe=null;
        _bDescFlagBloqueoMeNull=true;
        
        _szRecordBD=null;
        _bRecordBDNull=true;
        
        _lstDestinyCodes=null;
        _bDestinyCodesNull=true;
        
        _lReading=0;
        _bReadingNull=true;
        
        _lTurnNumber=0;
        _bTurnNumberNull=true;
        
        this._szModifiable=null;
        this._bModifiableNull=true;
    
        
        this._szProtected=null;
        this._bProtectedNull=true;
        
        this._lCodUnidad=0;
        this._bCodUnidadNull=true;
        
        _szCodImportMedida=null;
        _bCodImportMedidaNull=true;
        
        this._sObservaciones=null;
        this._bObservacionesNull=true;
    
    }
    
    /**
     * Maps the interchange object's fields onto this one, where several getters carry different
     * names: MeasureValue goes to Value, CalenDesp to CalendarDespl, CodTipoMedida to MeasureType,
     * CodPartMesAgr to PartitionCode, OpLock to OptimistLock and Periodicity to Period. The
     * argument must not be null. Fields with an init or set pair are always overwritten, so
     * calling this on a filled instance replaces them.
     */
    public void copyMeasureInfo( CenBdiMeasureInfoInterChangeData stMeasureInfo){
        
        if(stMeasureInfo.getMeasureCodeIsNull()){
            this.initMeasureCode();
        }else{
            this.setMeasureCode(stMeasureInfo.getMeasureCode());
        }
        
        if(stMeasureInfo.getMeasureDateIsNull()){
            this.initMeasureDate();
        }else{
            this.setMeasureDate(stMeasureInfo.getMeasureDate());
        }
        // Unlike the copy constructor, this path carries the local date string across, so an
        // object built from interchange data can keep its own formatted date.
        if(stMeasureInfo.getMeasureLocalDateIsNull()){
            this.initMeasureLocalDate();
        }else{
            this.setMeasureLocalDate(stMeasureInfo.getMeasureLocalDate());
        }
        
        if(stMeasureInfo.getMeasureValueIsNull()){
            this.initValue();
        }else{
            this.setValue(stMeasureInfo.getMeasureValue());
        }
        if(stMeasureInfo.getCalenDespIsNull()){
            this.initCalendarDespl();
        }else{
            this.setCalendarDespl(stMeasureInfo.getCalenDesp());
        }
        if(stMeasureInfo.getCalendarFlagIsNull()){
            this.initCalendarFlag();
        }else{
            this.setCalendarFlag(stMeasureInfo.getCalendarFlag());
        }
        if(stMeasureInfo.getCodTipoMedidaIsNull()){
            this.initMeasureType();
        }else{
            this.setMeasureType(stMeasureInfo.getCodTipoMedida());
        }
        if(stMeasureInfo.getCodPartMesAgrIsNull()){
            this.initPartitionCode();
        }else{
            this.setPartitionCode(stMeasureInfo.getCodPartMesAgr());
        }
        if(stMeasureInfo.getOpLockIsNull()){
            this.initOptimistLock();
        }else{
            this.setOptimistLock(stMeasureInfo.getOpLock());
        }
        if(stMeasureInfo.getFlagPiIsNull()){
            this.initFlagPi();
        }else{
            this.setFlagPi(stMeasureInfo.getFlagPi());
        }
        if(stMeasureInfo.getFlagOKIsNull()){
            this.initFlagOK();
        }else{
            this.setFlagOK(stMeasureInfo.getFlagOK());
        }
        if(stMeasureInfo.getCounterIncreaseIsNull()){
            this.initCounterIncrease();
        }else{
            this.setCounterIncrease(stMeasureInfo.getCounterIncrease());
        }
        if(stMeasureInfo.getDescMeasureIsNull()){
            this.initDescMeasure();
        }else{
            this.setDescMeasure(stMeasureInfo.getDescMeasure());
        }
        if(stMeasureInfo.getCodValorEnumIsNull()){
            this.initCodValueEnum();
        }else{
            // The interchange object holds this code as a long, and it is converted to text here,
            // so 42 becomes "42".
            this.setCodValueEnum(Long.toString(stMeasureInfo.getCodValorEnum()));
        }
        if(stMeasureInfo.getDescValorEnumIsNull()){
            this.initDescValueEnum();
        }else{
            this.setDescValueEnum(stMeasureInfo.getDescValorEnum());
        }
        if(stMeasureInfo.getCodFlagValidMedIsNull()){
            this.initCodFlagValidMe();
        }else{
            this.setCodFlagValidMe(stMeasureInfo.getCodFlagValidMed());
        }
        
        if(stMeasureInfo.getDescFlagValidMedIsNull()){
            this.initDescFlagValidMe();
        }else{
            this.setDescFlagValidMe(stMeasureInfo.getDescFlagValidMed());
        }
        if(stMeasureInfo.getCodFlagPdteCalcularIsNull()){
            this.initCodFlagPdteCalMe();
        }else{
            this.setCodFlagPdteCalMe(stMeasureInfo.getCodFlagPdteCalcular());
        }
        if(stMeasureInfo.getDescFlagPdteCalcularIsNull()){
            this.initDescFlagPdteCalMe();
        }else{
            this.setDescFlagPdteCalMe(stMeasureInfo.getDescFlagPdteCalcular());
        }
        if(stMeasureInfo.getCodFlagBloqueoIsNull()){
            this.initCodFlagBloqueoMe();
        }else{
            this.setCodFlagBloqueoMe(stMeasureInfo.getCodFlagBloqueo());
        }
        if(stMeasureInfo.getDescFlagBloqueoIsNull()){
            this.initDescFlagBloqueoMe();
        }else{
            this.setDescFlagBloqueoMe(stMeasureInfo.getDescFlagBloqueo());
        }
        if(stMeasureInfo.getRecordBDIsNull()){
            this.initRecordBD();
        }else{
            this.setRecordBD(stMeasureInfo.getRecordBD());
        }
        if(stMeasureInfo.getDestinyCodesIsNull()){
            this.initDestinyCodes();
        }else{
            // Goes through setDestinyCodes, so this object keeps the interchange object's list
            // reference rather than a copy.
            this.setDestinyCodes(stMeasureInfo.getDestinyCodes());
        }
        
        // Only set source fields are taken. When the object is reused, an unset source field
        // leaves the previous value and flag in place.
        if(stMeasureInfo.getFecHorActIsNull()==false){
            this._dtFecHorAct=stMeasureInfo.getFecHorAct();
            this._bFecHorActNull=false;
        }
        if(stMeasureInfo.getCodUsuActIsNull()==false){
            this._szCodUserAct=stMeasureInfo.getCodUsuAct();
            this._bCodUserActNull=false;
        }
        if(stMeasureInfo.getModifiableIsNull()==false){
            this._szModifiable=stMeasureInfo.getModifiable();
            this._bModifiableNull=false;
        }
        if(stMeasureInfo.getProtectedIsNull()==false){
            this._szProtected=stMeasureInfo.getProtected();
            this._bProtectedNull=false;
        }
        if(stMeasureInfo.getCodUnidadIsNull()==false){
            this._lCodUnidad=stMeasureInfo.getCodUnidad();
            this._bCodUnidadNull=false;
        }
        if(stMeasureInfo.getCodImportMedidaIsNull()==false){
            this._szCodImportMedida=stMeasureInfo.getCodImportMedida();
            this._bCodImportMedidaNull=false;
        }
        
        // The interchange periodicity is stored as the period. Since there is no initPeriod, an
        // unset source periodicity leaves any earlier period here.
        if(stMeasureInfo.getPeriodicityIsNull()==false){
            this._lPeriod=stMeasureInfo.getPeriodicity();
            this._bPeriodNull=false;
        }
    }
    
    /**
     * Método para obtener una copia del objeto. 
     *
     * @return copia del objeto.
     *
     */
    public CenBdiMeasureReadingsValuesData copy(){
        
        // Relies on the copy constructor, so the copy has the same limits: the fields that
        // constructor skips start with defaults, and the destiny code list is shared.
        return(new CenBdiMeasureReadingsValuesData(this));
    }
    
    @Override
    public String toString(){
        // Builds "[code][date(calendarDespl)][value]". With code 15, no date, offset 2, value 3.5
        // and no description, the result is "[15][null(2)][3.5]", because a null Timestamp is
        // appended as the text "null".
        StringBuffer sbResult=new StringBuffer();
        
        sbResult.append("[");
        sbResult.append(getMeasureCode());
        sbResult.append("][");
        sbResult.append(getMeasureDate());
        sbResult.append("(");
        sbResult.append(getCalendarDespl());
        sbResult.append(")][");
        // The same choice as getValueString: a set enumerated description replaces the number in
        // the last bracket.
        if(this.getDescValueEnumIsNull()){
            // An unset value prints as "null" instead of the default 0.0, so an empty reading is
            // visible in logs.
            sbResult.append(getValueIsNull()==true?"null":""+getValue());
        }else{
            sbResult.append(getDescValueEnum());
        }
        
        sbResult.append("]");
        
        return(sbResult.toString());
    }
    
}
