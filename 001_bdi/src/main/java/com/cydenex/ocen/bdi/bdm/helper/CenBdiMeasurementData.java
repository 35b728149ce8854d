/*
 * Holds one measurement record as a flat set of values, each paired with a boolean flag that says
 * whether that value counts as null. Every flag starts true. A setter stores its value and clears
 * the flag, an init method puts one pair back to its start value with the flag true, and initAll
 * does this for every pair at once. Plain getters return the stored value without looking at the
 * flag, so callers must ask the matching IsNull getter to tell an unset field from a real zero or
 * empty value. No other state is shared, and the only order the code needs is a setter call before
 * a getter's value can be taken as present.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Mutable holder with no constructor of its own, so a new instance has every flag true and every
 * value at the default written beside it. No method synchronizes. References passed to setters are
 * stored and returned as given, with no copy, so a Timestamp or Date that a caller later mutates
 * changes inside this record too.
 */
public class CenBdiMeasurementData {
	/**
	 * Pair convention used for every field: the typed value, then its Null flag. For primitives
	 * the value alone cannot show absence, because 0 is also a storable code. Example: a new
	 * object returns 0 from getMeasurementCode and true from getMeasurementCodeIsNull; after
	 * setMeasurementCode(0) the getter still returns 0 but the flag reads false.
	 */
	private long _lMeasurementCode=0;
    private boolean _bMeasurementCodeNull=true;
    private String _szMeasurementDesc = null;
    private boolean _bMeasurementDescNull = true;
    private long _lAllocationId = 0;
    private boolean _bAllocationIdNull = true;
    private String _szAllocationCode = null;
    private boolean _bAllocationCodeNull = true;
    private long _lAllocationTypeCode = 0;
    private boolean _bAllocationTypeCodeNull = true;
    private String _szAllocationDes = null;
    private boolean _bAllocationDesNull = true;
    private long _lParameterCode = 0;
    private boolean _bParameterCodeNull = true;
    private long _lMeasurementTypeCode = 0;
    private boolean _bMeasurementTypeCodeNull = true;
    private long _lOriginCode = 0;
    private boolean _bOriginCodeNull = true;
    private long _lUnitCode= 0;
    private boolean _bUnitCodeNull = true;
    private long _lPeriodicityCode = 0;
    private boolean _bPeriodicityCodeNull = true;
    private String _szModifyFlag = null;
    private boolean _bModifyFlagNull = true;
    private String _szProtectedFlag = null;
    private boolean _bProtectedFlagNull = true;
    private long _lValueTypeCode = 0;
    private boolean _bValueTypeCodeNull = true;
    private long _lEnumTypeCode = 0;
    private boolean _bEnumTypeCodeNull = true;
    private long _lActForCode = 0;
    private boolean _bActForCodeNull = true;
    private long _lActMDevCode = 0;
    private boolean _bActMDevCodeNull = true;
    /**
     * Min and max are separate doubles with separate flags; nothing in this class compares them or
     * requires min to be below max.
     */
    private double _dMinValue = 0;
    private boolean _bMinValueNull = true;
    private double _dMaxValue = 0;
    private boolean _bMaxValueNull = true;
    private String _szHasMeasuresFlag  = null;
    private boolean _bHasMeasuresFlagNull = true;
    private String _szGesCalendarFlag  = null;
    private boolean _bGesCalendarFlagNull = true;
    private long _lOptimistLock = 0;
    private boolean _bOptimistLockNull = true;
    private String _szActualUser = null;
    private boolean _bActualUserNull = true;
    private long _lMeasureDeviceCode = 0;
    private boolean _bMeasureDeviceCodeNull = true;
    /**
     * The Eqmed and formula date pairs hold Timestamps by reference. Their setters ignore null, so
     * once set they are cleared only by the matching init method or by initAll.
     */
    private Timestamp _tsFechaDesdeEqmed = null;
    private boolean _bFechaDesdeEqmedNull = true;
    private Timestamp _tsFechaHastaEqmed = null;
    private boolean _bFechaHastaEqmedNull = true;
    private long _lFormulaCode = 0;
    private boolean _bFormulaCodeNull = true;
    private Timestamp _tsFechaDesdeFormula= null;
    private boolean _bFechaDesdeFormulaNull = true;
    private Timestamp _tsFechaHastaFormula= null;
    private boolean _bFechaHastaFormulaNull = true;
    private Timestamp _dtActualDate = null;
    private boolean _bActualDateNull = true;
    private long _lAgrPartCode = 0;
    private boolean _bAgrPartCodeNull = true;
    private String _sStoreValueFlag  = null;
    private boolean _bStoreValueFlagNull = true;
    private String _sStoreMaxminFlag  = null;
    private boolean _bStoreMaxminFlagNull = true;
    private String _sIndexAntFlag  = null;
    private boolean _bIndexAntFlagNull = true;
    private String _sIndexPostFlag  = null;
    private boolean _bIndexPostFlagNull = true;
    private long _lMinCountValue = 0;
    private boolean _bMinCountValueNull = true;
    private long _lMaxCountValue = 0;
    private boolean _bMaxCountValueNull = true;
    private String _sCodImportMedida = null;
    private boolean _bCodImportMedidaNull = true;
    /**
     * The only boxed numeric field, so getGradiente returns null until a non-null value is set.
     * setGradiente ignores null, and initAll is the only method here that sets it back to null
     * afterwards.
     */
    private Double _dGradiente = null;
    private boolean _bGradienteNull = true;
    private long _lCodUtilizacion = 0;
    private boolean _bCodUtilizacionNull = true;
    /**
     * These two are the only values that start as non-empty strings, "1" and "0", while their
     * flags still start true. On a new object getCodTipoRecalculo therefore returns "1" even
     * though getCodTipoRecalculoIsNull reports true. The single init methods restore these
     * strings, but initAll sets both to null.
     */
    private String _sCodTipoRecalculo = "1";
    private boolean _bCodTipoRecalculoNull = true;
    private String _sCodPerRecalculo = "0";
    private boolean _bCodPerRecalculoNull = true;
    private String _sValAut = null;
    private boolean _bValAutNull = true;
    private Date _dtFechaIniVigencia = null;
    private boolean _bFechaIniVigenciaNull = true;
    private Date _dtFechaFinVigencia = null;
    private boolean _bFechaFinVigenciaNull = true;
    /**
     * From here on the pairs follow the same pattern. Several String fields in this range have
     * setters that accept null; see setCodBarras.
     */
    private double _dContadorInicial = 0; 
    private boolean _bContadorInicialNull=true;
    private String _sCodBarras =null; 
    private boolean _bCodBarrasNull=true;
    private double _dLatitud=0;
    private boolean _bLatitudNull=true;
    private double _dLongitud=0;
    private boolean _bLongitudNull=true;
    private double _lAlarmaSup=0;
    private boolean _bAlarmaSupNull=true;
    private double _lAlarmaInf=0;
    private boolean _bAlarmaInfNull=true;
    private double _lAlarma3=0;
    private boolean _bAlarma3Null=true;
    private String _szLecturaMarchaFlag =null;
    private boolean _bLecturaMarchaFlagNull=true;
    private String _szLecturaParadaFlag =null;
    private boolean _bLecturaParadaFlagNull=true;
    private String _szCodBarrasFlag =null;
    private boolean _bCodBarrasFlagNull=true;
    private long _lIdZonaHoraria = 0;
    private boolean _bIdZonaHorariaNull = true;
    private String _szCodigoQr =null;
    private boolean _bCodigoQrNull=true;
    private String _szNfc =null;
    private boolean _bNfcNull=true; 
    /**
     * Declared after the other pairs. Its accessors sit at the end of the class, and initAll
     * resets it like the rest.
     */
    private double _dValorDefecto=0;
    private boolean _bValorDefectoNull=true;
    private long _lCodPeriodEmerg= 0;
    private boolean _bCodPeriodEmergNull=true;
    
 //Metodos set   
    public void setContadorInicial(double dContador){
		// Primitive setters always clear the flag, so storing 0 marks the field as present, not
		// absent. The only way back to absent is the matching init method or initAll.
		_dContadorInicial = dContador;
    	_bContadorInicialNull=false;
    }
    
    /**
     * The String setters in this group do not test for null: CodBarras, the LecturaMarcha,
     * LecturaParada and CodBarras flags, CodigoQr, Nfc, ValAut and both Recalculo codes. Passing
     * null stores null and still clears the flag. Example: after setCodBarras(null), getCodBarras
     * returns null while getCodBarrasIsNull returns false.
     */
    public void setCodBarras(String sCodBarras){
    	_sCodBarras = sCodBarras;
    	_bCodBarrasNull=false;
    }
    
    public void setLatitud(double dLatitud){
    	_dLatitud = dLatitud;
    	_bLatitudNull=false;
    } 
    public void setLongitud(double dLongitud){
    	_dLongitud = dLongitud;
    	_bLongitudNull=false;
    } 
    /**
     * Each alarma setter stores its double unchanged and clears only its own flag. No relation
     * between AlarmaSup, AlarmaInf and Alarma3 is checked here.
     */
    public void setAlarmaSup(double lAlarmaSup){
    	_lAlarmaSup = lAlarmaSup;
    	_bAlarmaSupNull=false;
    } 
    public void setAlarmaInf(double lAlarmaInf){
    	_lAlarmaInf = lAlarmaInf;
    	_bAlarmaInfNull=false;
    } 
    public void setAlarma3(double lAlarma3){
    	_lAlarma3 = lAlarma3;
    	_bAlarma3Null=false;
    } 
    public void setLecturaMarchaFlag(String sLecturaMarchaFlag){
    	_szLecturaMarchaFlag = sLecturaMarchaFlag;
    	_bLecturaMarchaFlagNull=false;
    } 
    public void setLecturaParadaFlag(String sLecturaParadaFlag){
    	_szLecturaParadaFlag = sLecturaParadaFlag;
    	_bLecturaParadaFlagNull=false;
    } 
    public void setCodBarrasFlag(String sCodBarrasFlag){
    	_szCodBarrasFlag = sCodBarrasFlag;
    	_bCodBarrasFlagNull=false;
    }
    public void setIdZonaHoraria(long lIdZonaHoraria){
    	_lIdZonaHoraria = lIdZonaHoraria;
    	_bIdZonaHorariaNull=false;
    }
    public void setCodigoQr(String sCodigoQr){
    	_szCodigoQr = sCodigoQr;
    	_bCodigoQrNull=false;
    }
    
    public void setNfc(String sNfc){
    	_szNfc = sNfc;
    	_bNfcNull=false;
    }
    
    /**
     * Accepts null. The field becomes null and the flag false, unlike the null-guarded setters
     * further down, which leave both untouched.
     */
    public void setValAut(String sData){
		_sValAut=sData;
		_bValAutNull=false;
	}
	
	/**
	 * Overwrites the "0" start value. After setCodPerRecalculo(null) the getter returns null and
	 * the IsNull getter false; on a new object the same pair returns "0" and true.
	 */
	public void setCodPerRecalculo(String sData){
		_sCodPerRecalculo=sData;
		_bCodPerRecalculoNull=false;
	}
	
	/**
	 * Same behaviour as setCodPerRecalculo, with "1" as the start value it overwrites.
	 */
	public void setCodTipoRecalculo(String sData){
		_sCodTipoRecalculo=sData;
		_bCodTipoRecalculoNull=false;
	}
	
	public void setCodImportMedida(String sData){
		// Null-guarded setter: a null argument leaves both the previous value and the flag as they
		// were, so it neither clears a stored value nor marks the field present. Every String,
		// Timestamp, Date and Double setter from here to the end of the setters uses this guard.
		if ( sData != null ) { 
			_sCodImportMedida = sData; 
			_bCodImportMedidaNull=false; }
	}
	
	public void setGradiente(Double dData){
		// Example: setGradiente(2.5) stores 2.5 and clears the flag; a later setGradiente(null)
		// keeps 2.5 and leaves the flag false.
		if ( dData != null ){ 
			_dGradiente=dData;
			_bGradienteNull=false;
		}
	}
	
	public void setCodUtilizacion(long lData){
		_lCodUtilizacion = lData;
		_bCodUtilizacionNull=false;
	}
	
	/**
	 * Min and max count values are set independently; no ordering between them is enforced.
	 */
	public void setMinCountValue(long lData){
		_lMinCountValue = lData;
		_bMinCountValueNull=false;
	}
	
	public void setMaxCountValue(long lData){
		_lMaxCountValue = lData;
		_bMaxCountValueNull=false;
	}
	
	public void setIndexAntFlag(String sData){
		if ( sData != null ) { 
			_sIndexAntFlag = sData; 
			_bIndexAntFlagNull=false; 
		}
	}
	
	public void setIndexPostFlag(String sData){
		if ( sData != null ) { 
			_sIndexPostFlag = sData; 
			_bIndexPostFlagNull=false;
		}
	}
	
	public void setStoreValueFlag(String sData){
		if ( sData != null ) { 
			_sStoreValueFlag = sData; 
			_bStoreValueFlagNull=false;
		}
	}
	
	public void setStoreMaxminFlag(String sData){
		if ( sData != null ) { 
			_sStoreMaxminFlag = sData; 
			_bStoreMaxminFlagNull=false;
		}
	}

	/**
	 * Any long, including 0 or a negative number, is stored and marks the field present. To mark
	 * it absent again, use initMeasurementCode.
	 */
	public void setMeasurementCode(long lData){
		_lMeasurementCode = lData;
		_bMeasurementCodeNull=false;
	}

	public void setMeasurementDesc(String szData){
		// Because null is ignored, a reused instance keeps the previous record's description when
		// it gets null here. Call initMeasurementDesc or initAll first when filling the object for
		// another record.
		if ( szData != null ) { 
			_szMeasurementDesc = szData; 
			_bMeasurementDescNull=false;
		}
	}
	
	public void setAllocationId(long lData){
		_lAllocationId = lData;
		_bAllocationIdNull=false;
	}
	
	public void setAllocationCode(String szData){
		if ( szData != null ) { 
			_szAllocationCode = szData; 
			_bAllocationCodeNull=false;
		}
	}
	
	public void setAllocationTypeCode(long lData){
		_lAllocationTypeCode = lData;
		_bAllocationTypeCodeNull=false;
	}
	
	public void setAllocationDes(String szData){
		if ( szData != null ) { 
			_szAllocationDes = szData; 
			_bAllocationDesNull=false;
		}
	}
	
	public void setParameterCode(long lData){
		_lParameterCode = lData;
		_bParameterCodeNull=false;
	}
	
	public void setMeasurementTypeCode(long lData){
		_lMeasurementTypeCode = lData;
		_bMeasurementTypeCodeNull=false;
	}
	
	public void setOriginCode(long lData){
		_lOriginCode = lData;
		_bOriginCodeNull=false;
	}
	
	public void setUnitCode(long lData){
		_lUnitCode = lData;
		_bUnitCodeNull=false;
	}
	
	public void setPeriodicityCode(long lData){
		_lPeriodicityCode = lData;
		_bPeriodicityCodeNull=false;
	}
	
	public void setModifyFlag(String szData){
		if ( szData != null ) { 
			_szModifyFlag = szData; 
			_bModifyFlagNull=false;
		}
	}
	
	public void setProtectedFlag(String szData){
		if ( szData != null ) { 
			_szProtectedFlag = szData; 
			_bProtectedFlagNull=false;
		}
	}
	
	public void setValueTypeCode(long lData){
		_lValueTypeCode = lData;
		_bValueTypeCodeNull=false;
	}
	
	public void setEnumTypeCode(long lData){
		_lEnumTypeCode = lData;
		_bEnumTypeCodeNull=false;
	}
	
	public void setActForCode(long lData){
		_lActForCode = lData;
		_bActForCodeNull=false;
	}
	
	public void setActMDevCode(long lData){
		_lActMDevCode = lData;
		_bActMDevCodeNull=false;
	}
	
	public void setMinValue(double dData){
		_dMinValue = dData;
		_bMinValueNull=false;
	}
	
	public void setMaxValue(double dData){
		_dMaxValue = dData;
		_bMaxValueNull=false;
	}
	
	public void setHasMeasuresFlag(String szData){
		if ( szData != null ) { 
			_szHasMeasuresFlag = szData; 
			_bHasMeasuresFlagNull=false;
		}
	}
	
	public void setGesCalendarFlag(String szData){
		if ( szData != null ) { 
			_szGesCalendarFlag = szData; 
			_bGesCalendarFlagNull=false;
		}
	}
	
	/**
	 * Stored like any other long; this class never compares or increments it.
	 */
	public void setOptimistLock(long lData){
		_lOptimistLock = lData;
		_bOptimistLockNull=false;
	}
	
	public void setActualUser(String szData){
		if ( szData != null ) { 
			_szActualUser = szData; 
			_bActualUserNull=false;
		}
	}
	
	public void setMeasureDeviceCode(long lData){
		_lMeasureDeviceCode = lData;
		_bMeasureDeviceCodeNull=false;
	}
	
	public void setFechaDesdeEqmed(Timestamp tsData){
		// Keeps the given Timestamp object itself, so later changes the caller makes to that
		// object show up through getFechaDesdeEqmed.
		if ( tsData != null ) { 
			_tsFechaDesdeEqmed = tsData; 
			_bFechaDesdeEqmedNull=false;
		}
	}
	
	public void setFechaHastaEqmed(Timestamp tsData){
		if ( tsData != null ) { 
			_tsFechaHastaEqmed = tsData; 
			_bFechaHastaEqmedNull=false;
		}
	}
	
	public void setFormulaCode(long lData){
		_lFormulaCode = lData;
		_bFormulaCodeNull=false;
	}
	
	public void setFechaDesdeFormula(Timestamp tsData){
		if ( tsData != null ) { 
			_tsFechaDesdeFormula = tsData; 
			_bFechaDesdeFormulaNull=false;
		}
	}
	
	public void setFechaHastaFormula(Timestamp tsData){
		if ( tsData != null ) { 
			_tsFechaHastaFormula = tsData; 
			_bFechaHastaFormulaNull=false;
		}
	}
	
	public void setActualDate(Timestamp dtData){
		// Takes a Timestamp, like the other date setters of this group, and ignores null in the
		// same way.
		if ( dtData != null ) { 
			_dtActualDate = dtData; 
			_bActualDateNull=false;
		}
	}
	
	public void setAgrPartCode(long lData){
		_lAgrPartCode = lData;
		_bAgrPartCodeNull=false;
	}
	
	public void setFechaIniVigencia(Date dtData){
		// The Vigencia dates are java.util.Date. A java.sql.Timestamp argument is also accepted,
		// since Timestamp extends Date, and it is kept as that Timestamp object.
		if ( dtData != null ){
			_dtFechaIniVigencia = dtData;
			_bFechaIniVigenciaNull=false;
		}
	} 
	
	public void setFechaFinVigencia(Date dtData){
		if ( dtData != null ){
			_dtFechaFinVigencia = dtData;
			_bFechaFinVigenciaNull=false;
		}
	}
	
	
	
//Metodos get
	
	public String getValAut(){
		// Getters return the field directly and never consult the flag, so an unset String reads
		// as null and an unset number as 0. Pair each call with its IsNull getter.
		return _sValAut;
	}
	
	public double getContadorInicial(){
		// Returns 0 both when never set and after setContadorInicial(0). Only
		// getContadorInicialIsNull tells these two cases apart.
		return _dContadorInicial;
	}
	
	public String getCodBarras(){
		return _sCodBarras;
	}
		
	public double getLongitud() {
		return _dLongitud;
	}

	public double getLatitud() {
		return _dLatitud;
	}

	public double getAlarmaSup() {
		// Returns the stored double, or 0 when the value is unset or was reset by initAlarmaSup or
		// initAll.
		return _lAlarmaSup;
	}

	public double getAlarmaInf() {
		return _lAlarmaInf;
	}
	
	public double getAlarma3() {
		return _lAlarma3;
	}
	
	public String getLecturaMarchaFlag() {
		return _szLecturaMarchaFlag;
	}

	public String getLecturaParadaFlag() {
		return _szLecturaParadaFlag;
	}
	
	public String getCodBarrasFlag() {
		return _szCodBarrasFlag;
	}
	
	public long getIdZonaHoraria() {
		return _lIdZonaHoraria;
	}

	public String getCodigoQr() {
		return _szCodigoQr;
	}

	public String getNfc() {
		return _szNfc;
	}

	public String getCodPerRecalculo(){
		// Returns "0" on a new object or after initCodPerRecalculo, and null after initAll. The
		// flag is true in all three cases.
		return _sCodPerRecalculo;
	}
	
	public String getCodTipoRecalculo(){
		// Returns "1" on a new object or after initCodTipoRecalculo, and null after initAll.
		return _sCodTipoRecalculo;
	}
	
	public String getCodImportMedida(){
		return _sCodImportMedida;
	}
	
	public Double getGradiente(){
		// May return null, since the field is a boxed Double. Unboxing the result into a double
		// throws NullPointerException when no value was ever set.
		return _dGradiente;
	}
	
	public long getCodUtilizacion(){
		return _lCodUtilizacion;
	}
	
	public long getMinCountValue(){
		return _lMinCountValue;
	}
	
	public long getMaxCountValue(){
		return _lMaxCountValue;
	}
	
	public String getIndexAntFlag(){
		return _sIndexAntFlag;
	}
	
	public String getIndexPostFlag(){
		return _sIndexPostFlag;
	}
	
	public String getStoreValueFlag(){
		return _sStoreValueFlag;
	}
	
	public String getStoreMaxminFlag(){
		return _sStoreMaxminFlag;
	}
	
	public long getMeasurementCode(){
		return _lMeasurementCode;
	}
	
	public String getMeasurementDesc(){
		return _szMeasurementDesc;
	}
	
	public long getAllocationId(){
		return _lAllocationId;
	}
	
	public String getAllocationCode(){
		return _szAllocationCode;
	}
	
	public long getAllocationTypeCode(){
		return _lAllocationTypeCode;
	}
	
	public String getAllocationDes(){
		return _szAllocationDes;
	}
	
	public long getParameterCode(){
		return _lParameterCode;
	}
	
	public long getMeasurementTypeCode(){
		return _lMeasurementTypeCode;
	}
	
	public long getOriginCode(){
		return _lOriginCode;
	}
	
	public long getUnitCode(){
		return _lUnitCode;
	}
	
	public long getPeriodicityCode(){
		return _lPeriodicityCode;
	}
	
	public String getModifyFlag(){
		return _szModifyFlag;
	}
	
	public String getProtectedFlag(){
		return _szProtectedFlag;
	}
	
	public long getValueTypeCode(){
		return _lValueTypeCode;
	}
	
	public long getEnumTypeCode(){
		return _lEnumTypeCode;
	}
	
	public long getActForCode(){
		return _lActForCode;
	}
	
	public long getActMDevCode(){
		return _lActMDevCode;
	}
	
	public double getMinValue(){
		return _dMinValue;
	}
	
	public double getMaxValue(){
		return _dMaxValue;
	}
	
	public String getHasMeasuresFlag(){
		return _szHasMeasuresFlag;
	}
	
	public String getGesCalendarFlag(){
		return _szGesCalendarFlag;
	}
	
	public long getOptimistLock(){
		return _lOptimistLock;
	}
	
	public String getActualUser(){
		return _szActualUser;
	}
	
	public long getMeasureDeviceCode(){
		return _lMeasureDeviceCode;
	}
	
	public Timestamp getFechaDesdeEqmed(){
		// Returns the same Timestamp object that was set, or null. Changes the caller makes to it
		// affect this record.
		return _tsFechaDesdeEqmed;
	}
	
	public Timestamp getFechaHastaEqmed(){
		return _tsFechaHastaEqmed;
	}
	
	public long getFormulaCode(){
		return _lFormulaCode;
	}
	
	public Timestamp getFechaDesdeFormula(){
		return _tsFechaDesdeFormula;
	}
	
	public Timestamp getFechaHastaFormula(){
		return _tsFechaHastaFormula;
	}
	
	public Timestamp getActualDate(){
		return _dtActualDate;
	}
	
	public long getAgrPartCode(){
		return _lAgrPartCode;
	}
	
	public Date getFechaIniVigencia(){ 
		// Returns the object given to setFechaIniVigencia, which may be a Timestamp instance.
		return _dtFechaIniVigencia; 
	}

	public Date getFechaFinVigencia(){ 
		return _dtFechaFinVigencia; 
	} 
	
	//Metodos getIsNull
	
	public boolean getValAutIsNull(){
		// IsNull getters report only whether the field was last set or reset. They return true on
		// a new object, after the init method and after initAll. They return false after any
		// setter call that got past its null guard, even when the stored String is null.
		return _bValAutNull;
	}
	
	public boolean getContadorInicialIsNull(){
		return _bContadorInicialNull;
	}
	
	public boolean getCodBarrasIsNull(){
		return _bCodBarrasNull;
	}
	
	public boolean getLatitudIsNull(){
		return _bLatitudNull;
	}

	public boolean getLongitudIsNull(){
		return _bLongitudNull;
	}
	
	public boolean getAlarmaSupIsNull(){
		return _bAlarmaSupNull;
	}
	
	public boolean getAlarmaInfIsNull(){
		return _bAlarmaInfNull;
	} 
	
	public boolean getAlarma3IsNull(){
		return _bAlarma3Null;
	}
	
	public boolean getLecturaMarchaFlagIsNull(){
		return _bLecturaMarchaFlagNull;
	}
	
	public boolean getLecturaParadaFlagIsNull(){
		return _bLecturaParadaFlagNull;
	}
	
	public boolean getCodBarrasFlagIsNull(){
		return _bCodBarrasFlagNull;
	}
	public boolean getIdZonaHorariaIsNull(){
		return _bIdZonaHorariaNull;
	}
	public boolean getCodigoQrIsNull(){
		return _bCodigoQrNull;
	}
	
	public boolean getNfcIsNull(){
		return _bNfcNull;
	}
	
	public boolean getCodPerRecalculoIsNull(){
		// True on a new object although getCodPerRecalculo then returns "0", so callers that read
		// the value without this check see the start string.
		return _bCodPerRecalculoNull;
	}
	
	public boolean getCodTipoRecalculoIsNull(){
		return _bCodTipoRecalculoNull;
	}
	
	public boolean getCodImportMedidaIsNull(){
		return _bCodImportMedidaNull;
	}
	
	public boolean getGradienteIsNull(){
		// True until setGradiente receives a non-null value, and true again after initAll. While
		// it is true, getGradiente returns null.
		return _bGradienteNull;
	}
	
	public boolean getCodUtilizacionIsNull(){
		return _bCodUtilizacionNull;
	}
	
	public boolean getMinCountValueIsNull(){
		return _bMinCountValueNull;
	}
	
	public boolean getMaxCountValueIsNull(){
		return _bMaxCountValueNull;
	}
	
	public boolean getIndexAntFlagIsNull(){
		return _bIndexAntFlagNull;
	}
	
	public boolean getIndexPostFlagIsNull(){
		return _bIndexPostFlagNull;
	}
	
	public boolean getMeasurementCodeIsNull(){
		return _bMeasurementCodeNull;
	}
	
	public boolean getMeasurementDescIsNull(){
		return _bMeasurementDescNull;
	}
	
	public boolean getAllocationIdIsNull(){
		return _bAllocationIdNull;
	}
	
	public boolean getAllocationCodeIsNull(){
		return _bAllocationCodeNull;
	}
	
	public boolean getAllocationTypeCodeIsNull(){
		return _bAllocationTypeCodeNull;
	}
	
	public boolean getAllocationDesIsNull(){
		return _bAllocationDesNull;
	}
	
	public boolean getParameterCodeIsNull(){
		return _bParameterCodeNull;
	}
	
	public boolean getMeasurementTypeCodeIsNull(){
		return _bMeasurementTypeCodeNull;
	}
	
	public boolean getOriginCodeIsNull(){
		return _bOriginCodeNull;
	}
	
	public boolean getUnitCodeIsNull(){
		return _bUnitCodeNull;
	}
	
	public boolean getPeriodicityCodeIsNull(){
		return _bPeriodicityCodeNull;
	}
	
	public boolean getModifyFlagIsNull(){
		return _bModifyFlagNull;
	}
	
	public boolean getProtectedFlagIsNull(){
		return _bProtectedFlagNull;
	}
	
	public boolean getValueTypeCodeIsNull(){
		return _bValueTypeCodeNull;
	}
	
	public boolean getEnumTypeCodeIsNull(){
		return _bEnumTypeCodeNull;
	}
	
	public boolean getActForCodeIsNull(){
		return _bActForCodeNull;
	}
	
	public boolean getActMDevCodeIsNull(){
		return _bActMDevCodeNull;
	}
	
	public boolean getMinValueIsNull(){
		return _bMinValueNull;
	}
	
	public boolean getMaxValueIsNull(){
		return _bMaxValueNull;
	}
	
	public boolean getHasMeasuresFlagIsNull(){
		return _bHasMeasuresFlagNull;
	}
	
	public boolean getGesCalendarFlagIsNull(){
		return _bGesCalendarFlagNull;
	}
	
	public boolean getOptimistLockIsNull(){
		return _bOptimistLockNull;
	}
	
	public boolean getActualUserIsNull(){
		return _bActualUserNull;
	}
	
	public boolean getMeasureDeviceCodeIsNull(){
		return _bMeasureDeviceCodeNull;
	}
	
	public boolean getFechaDesdeEqmedIsNull(){
		return _bFechaDesdeEqmedNull;
	}
	
	public boolean getFechaHastaEqmedIsNull(){
		return _bFechaHastaEqmedNull;
	}
	
	public boolean getFormulaCodeIsNull(){
		return _bFormulaCodeNull;
	}
	
	public boolean getFechaDesdeFormulaIsNull(){
		return _bFechaDesdeFormulaNull;
	}
	
	public boolean getFechaHastaFormulaIsNull(){
		return _bFechaHastaFormulaNull;
	}
	
	public boolean getActualDateIsNull(){
		return _bActualDateNull;
	}
	
	public boolean getAgrPartCodeIsNull(){
		return _bAgrPartCodeNull;
	}
	
	public boolean getStoreValueFlagIsNull(){
		return _bStoreValueFlagNull;
	}
	
	public boolean getStoreMaxminFlagIsNull(){
		return _bStoreMaxminFlagNull;
	}
	
	public boolean getFechaIniVigenciaIsNull(){
		return _bFechaIniVigenciaNull;
	}  
	
	public boolean getFechaFinVigenciaIsNull(){
		return _bFechaFinVigenciaNull;
	}

//Metodos initialize
	
	public void initValAut(){ 
		// Each init method returns one pair to the state a new object has: value back to 0, null
		// or its declared start string, and the flag to true, so the field reads as absent again.
		_sValAut = null;
		_bValAutNull=true;
	}
	
	public void initContadorInicial(){ 
		_dContadorInicial = 0;
		_bContadorInicialNull=true;
	}
	
	public void initCodBarras(){ 
		_sCodBarras = null;
		_bCodBarrasNull=true;
	}
	
	public void initLongitud(){ 
		_dLongitud = 0;
		_bLongitudNull=true;
	}
	
	public void initLatitud(){ 
		_dLatitud = 0;
		_bLatitudNull=true;
	}
	
	public void initAlarmaSup(){
		_lAlarmaSup = 0;
    	_bAlarmaSupNull=true;
	}
	
	public void initAlarmaInf(){
		_lAlarmaInf = 0;
    	_bAlarmaInfNull=true;
	}
	
	public void initAlarma3(){
		_lAlarma3 = 0;
    	_bAlarma3Null=true;
	} 
	
	public void initLecturaMarchaFlag(){ 
		_szLecturaMarchaFlag = null;
		_bLecturaMarchaFlagNull=true;
	}
	public void initLecturaParadaFlag(){ 
		_szLecturaParadaFlag = null;
		_bLecturaParadaFlagNull=true;
	}
	public void initCodBarrasFlag(){ 
		_szCodBarrasFlag = null;
		_bCodBarrasFlagNull=true;
	}
	
	public void initIdZonaHoraria(){ 
		_lIdZonaHoraria = 0;
		_bIdZonaHorariaNull=true;
	}
	
	public void initCodigoQr(){ 
		_szCodigoQr = null;
		_bCodigoQrNull=true;
	}
	
	public void initNfc(){ 
		_szNfc = null;
		_bNfcNull=true;
	}
	
	/**
	 * Restores the "0" from the field's declaration, not null. initAll sets null instead, so the
	 * two ways of resetting leave different values behind.
	 */
	public void initCodPerRecalculo(){ 
		_sCodPerRecalculo = "0";
		_bCodPerRecalculoNull=true;
	}
	
	/**
	 * Restores "1", the declared start value, whereas initAll leaves null here.
	 */
	public void initCodTipoRecalculo(){ 
		_sCodTipoRecalculo = "1";
		_bCodTipoRecalculoNull=true;
	}
	
	public void initCodImportMedida(){ 
		_sCodImportMedida = null;
		_bCodImportMedidaNull=true; 
	}
	
	public void initCodUtilizacion(){ 
		_lCodUtilizacion = 0;
		_bCodUtilizacionNull=true; 
	}
	
	public void initMinCountValue(){ 
		_lMinCountValue = 0;
		_bMinCountValueNull=true;
	}
	
	public void initMaxCountValue(){ 
		_lMaxCountValue = 0;
		_bMaxCountValueNull=true;
	}
	
	public void initIndexAntFlag(){ 
		_sIndexAntFlag = null;
		_bIndexAntFlagNull=true; 
	}
	
	public void initIndexPostFlag(){ 
		_sIndexPostFlag = null;
		_bIndexPostFlagNull=true; 
	}
	
	public void initStoreValueFlag(){ 
		_sStoreValueFlag = null;
		_bStoreValueFlagNull=true;
	}
	
	public void initStoreMaxminFlag(){ 
		_sStoreMaxminFlag = null;
		_bStoreMaxminFlagNull=true;
	}
	/**
	 * Needed to make the code absent again, because setMeasurementCode has no way to express null.
	 */
	public void initMeasurementCode() {
		_lMeasurementCode = 0;
		_bMeasurementCodeNull=true;
	}
	
	public void initMeasurementDesc(){ 
		_szMeasurementDesc = null;
		_bMeasurementDescNull=true;
	}
	
	public void initAllocationId(){
		_lAllocationId = 0;
		_bAllocationIdNull = true;
	}
	public void initAllocationCode(){
		_szAllocationCode = null;
		_bAllocationCodeNull = true;
	}
	
	public void initAllocationTypeCode(){
		_lAllocationTypeCode = 0;
		_bAllocationTypeCodeNull = true;
	}
	
	public void initAllocationDes(){
		_szAllocationDes = null;
		_bAllocationDesNull = true;
	}
	public void initParameterCode(){
		_lParameterCode = 0;
		_bParameterCodeNull = true;
	}
	public void initMeasurementTypeCode(){
		_lMeasurementTypeCode = 0;
		_bMeasurementTypeCodeNull = true;
	}
	
	public void initOriginCode(){
		_lOriginCode = 0;
		_bOriginCodeNull = true;
	}
	public void initUnitCode(){
		_lUnitCode = 0;
		_bUnitCodeNull = true;
	}
	public void initPeriodicityCode(){
		_lPeriodicityCode = 0;
		_bPeriodicityCodeNull = true;
	}

	public void initModifyFlag(){
		_szModifyFlag = null;
		_bModifyFlagNull = true;
	}
	public void initProtectedFlag(){
		_szProtectedFlag = null;
		_bProtectedFlagNull = true;
	}
	public void initValueTypeCode(){
		_lValueTypeCode = 0;
		_bValueTypeCodeNull = true;
	}
	public void initEnumTypeCode(){
		_lEnumTypeCode = 0;
		_bEnumTypeCodeNull = true;
	}
	public void initActForCode(){
		_lActForCode = 0;
		_bActForCodeNull = true;
	}

	public void initActMDevCode(){
		_lActMDevCode = 0;
		_bActMDevCodeNull = true;
	}
	public void initMinValue(){
		_dMinValue = 0;
		_bMinValueNull = true;
	}
	public void initMaxValue(){
		_dMaxValue = 0;
		_bMaxValueNull = true;
	}
	public void initHasMeasuresFlag(){
		_szHasMeasuresFlag = null;
		_bHasMeasuresFlagNull = true;
	}
	public void initGesCalendarFlag(){
		_szGesCalendarFlag = null	;
		_bGesCalendarFlagNull = true;
	}
	
	public void initOptimistLock(){
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}
	
	public void initActualUser(){
		_szActualUser = null;
		_bActualUserNull = true;
	}
	
	public void initMeasureDeviceCode(){
		_lMeasureDeviceCode = 0;
		_bMeasureDeviceCodeNull = true;
	}
	
	public void initFechaDesdeEqmed(){
		_tsFechaDesdeEqmed = null;
		_bFechaDesdeEqmedNull = true;
	}
	
	public void initFechaHastaEqmed(){
		_tsFechaHastaEqmed = null;
		_bFechaHastaEqmedNull = true;
	}
	
	public void initFormulaCode(){
		_lFormulaCode = 0;
		_bFormulaCodeNull = true;
	}
	
	public void initFechaDesdeFormula(){
		_tsFechaDesdeFormula = null;
		_bFechaDesdeFormulaNull = true;
	}
	
	public void initFechaHastaFormula(){
		_tsFechaHastaFormula = null;
		_bFechaHastaFormulaNull = true;
	}
	
	public void initActualDate(){
		_dtActualDate = null;
		_bActualDateNull = true;
	}
	
	public void initAgrPartCode(){
		_lAgrPartCode = 0;
		_bAgrPartCodeNull = true;
	}
	
	/**
	 * The only single-field way to drop a Vigencia date, since setFechaIniVigencia ignores null.
	 */
	public void initFechaIniVigencia(){ 
		_dtFechaIniVigencia = null; 
		_bFechaIniVigenciaNull = true; 
	}

	public void initFechaFinVigencia(){ 
		_dtFechaFinVigencia = null;
		_bFechaFinVigenciaNull = true; 
	}
//Metodo All
	public void initAll(){
		// Resets every pair declared above in one call, for reuse of an instance on another
		// record. Most fields return to their declared start value, but the two Recalculo codes
		// become null, not "1" and "0".
		_lMeasurementCode = 0;
		_bMeasurementCodeNull=true;
		_szMeasurementDesc = null;
		_bMeasurementDescNull = true;
		_lAllocationId = 0;
		_bAllocationIdNull = true;
		_szAllocationCode = null;
		_bAllocationCodeNull = true;
		_lAllocationTypeCode = 0;
		_bAllocationTypeCodeNull = true;
		_szAllocationDes = null;
		_bAllocationDesNull = true;
		_lParameterCode = 0;
		_bParameterCodeNull = true;
		_lMeasurementTypeCode = 0;
		_bMeasurementTypeCodeNull = true;
		_lOriginCode = 0;
		_bOriginCodeNull = true;
		_lUnitCode = 0;
		_bUnitCodeNull = true;
		_lPeriodicityCode = 0;
		_bPeriodicityCodeNull = true;
		_szModifyFlag = null;
		_bModifyFlagNull = true;
		_szProtectedFlag = null;
		_bProtectedFlagNull = true;
		_lValueTypeCode = 0;
		_bValueTypeCodeNull = true;
		_lEnumTypeCode = 0;
		_bEnumTypeCodeNull = true;
		_lActForCode = 0;
		_bActForCodeNull = true;
		_lActMDevCode = 0;
		_bActMDevCodeNull = true;
		_dMinValue = 0;
		_bMinValueNull = true;
		_dMaxValue = 0;
		_bMaxValueNull = true;
		_szHasMeasuresFlag = null;
		_bHasMeasuresFlagNull = true;
		_szGesCalendarFlag = null	;
		_bGesCalendarFlagNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
		_szActualUser = null;
		_bActualUserNull = true;
		_lMeasureDeviceCode = 0;
		_bMeasureDeviceCodeNull = true;
		_tsFechaDesdeEqmed = null;
		_bFechaDesdeEqmedNull = true;
		_tsFechaHastaEqmed = null;
		_bFechaHastaEqmedNull = true;
		_lFormulaCode = 0;
		_bFormulaCodeNull = true;
		_tsFechaDesdeFormula = null;
		_bFechaDesdeFormulaNull = true;
		_tsFechaHastaFormula = null;
		_bFechaHastaFormulaNull = true;
		_dtActualDate = null;
		_bActualDateNull = true;
		_lAgrPartCode = 0;
		_bAgrPartCodeNull = true;
		_sStoreValueFlag = null;
		_bStoreValueFlagNull = true;
		_sStoreMaxminFlag = null; 
		_bStoreMaxminFlagNull = true;
		_lMinCountValue = 0;
		_bMinCountValueNull = true;
		_lMaxCountValue = 0;
		_bMaxCountValueNull = true;
		_sIndexAntFlag = null; 
		_bIndexAntFlagNull = true; 
		_sIndexPostFlag = null; 
		_bIndexPostFlagNull = true;
		// Once a value has been set, this is the only place it returns to null, because
		// setGradiente ignores null.
		_dGradiente = null; 
		_bGradienteNull = true;
		_lCodUtilizacion = 0;
		_bCodUtilizacionNull = true;
		_sCodImportMedida = null;
		_bCodImportMedidaNull = true;
		// Sets null, not the "1" and "0" used by the field declarations and by the single init
		// methods. After initAll, getCodTipoRecalculo returns null while getCodTipoRecalculoIsNull
		// is true.
		_sCodTipoRecalculo = null; 
		_bCodTipoRecalculoNull = true;
		_sCodPerRecalculo = null; 
		_bCodPerRecalculoNull = true;
		_sValAut=null; 
		_bValAutNull=true;
		_dtFechaIniVigencia=null; 
		_bFechaIniVigenciaNull=true; 
		_dtFechaFinVigencia=null;
		_bFechaFinVigenciaNull=true;
		_dContadorInicial = 0;
		_bContadorInicialNull=true;
		_sCodBarras = null;
		_bCodBarrasNull=true;
		_dLongitud = 0;
		_bLongitudNull=true;
		_dLatitud = 0;
		_bLatitudNull=true;
		_lAlarmaSup = 0;
    	_bAlarmaSupNull=true;
    	_lAlarmaInf = 0;
    	_bAlarmaInfNull=true;
    	_lAlarma3 = 0;
    	_bAlarma3Null=true;
    	_szLecturaMarchaFlag = null;
    	_bLecturaMarchaFlagNull=true;
    	_szLecturaParadaFlag = null;
    	_bLecturaParadaFlagNull=true;
    	_szCodBarrasFlag = null;
    	_bCodBarrasFlagNull=true;
    	_lIdZonaHoraria = 0;
    	_bIdZonaHorariaNull=true;
    	_szCodigoQr = null;
    	_bCodigoQrNull=true;
    	_szNfc = null;
    	_bNfcNull=true;	
    	// The ValorDefecto and CodPeriodEmerg pairs are reset here too, although their accessors
    	// are declared after this method.
    	_dValorDefecto=0;
    	_bValorDefectoNull=true;
    	_lCodPeriodEmerg= 0;
    	_bCodPeriodEmergNull=true;
	}
	public double getValorDefecto() {
		// Returns 0 when unset; check getValorDefectoIsNull to tell that apart from a stored 0.
		return _dValorDefecto;
	}
	public void setValorDefecto(double _dValorDefecto) {
		// The parameter has the field's name, so this. is needed to reach the field. Without it
		// the parameter would be assigned to itself: the field would stay 0 while the flag turned
		// false.
		this._dValorDefecto = _dValorDefecto;
    	_bValorDefectoNull=false;
	}
	public boolean getValorDefectoIsNull(){
		return _bValorDefectoNull;
	}
	public void initValorDefecto(){
		_dValorDefecto = 0;
		_bValorDefectoNull=true;
	} 
	public long getCodPeriodEmerg() {
		return _lCodPeriodEmerg;
	}
	public void setCodPeriodEmerg(long _lCodPeriodEmerg) {
		// As in setValorDefecto, this. picks the field over the same-named parameter, and any
		// long, 0 included, marks the pair present.
		this._lCodPeriodEmerg = _lCodPeriodEmerg;
    	_bCodPeriodEmergNull=false;
	}
	
	public boolean getCodPeriodEmergIsNull(){
		return _bCodPeriodEmergNull;
	}
	
	public void initCodPeriodEmerg(){
		// Returns the pair to its start state, the same state initAll leaves it in.
		_lCodPeriodEmerg = 0;
		_bCodPeriodEmergNull=true;
	} 
	
}
