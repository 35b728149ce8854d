/*
 * Holds the values of one measure request and of the reading that answers it, with each value
 * paired with a boolean that marks whether it has been set. Setters store a value and lower its
 * flag. Init methods put the value back to 0 or null and raise the flag. The IsNull getters expose
 * the flag, so callers can tell an unset field from a stored zero. The copy constructor and
 * copyMeasureRequest move values field by field and reset any target field whose source flag is
 * raised. Objects of this class sort by measure code, then measure date, start date and end date,
 * and print a short summary whose sections depend on which dates are set and on FlagOK.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;
import java.util.ArrayList;

/*
 * Data holder for a measure request and its reading. Every field has a
 * companion flag that tells whether the field holds a value or is null.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class CenBdiMeasureInfoInterChangeData
        implements Comparable, CenBdiMeasureInterfRequestData {

    // Numeric fields start at 0 with their flag raised. The number alone cannot tell an unset code
    // from a stored 0, so readers must check the matching IsNull getter before trusting it.
    private long _lMeasureCode = 0;
    private boolean _bMeasureCodeNull = true;
    private long _lMeasurePeriod = 0;
    private boolean _bMeasurePeriodNull = true;
    // Reference fields start as null with their flag raised. For fields whose setter checks for
    // null, a lowered flag therefore always goes with a non-null value.
    private Timestamp _dtIniDate = null;
    private boolean _bIniDateNull = true;
    private Timestamp _dtEndDate = null;
    private boolean _bEndDateNull = true;
    private long _lNumPeriod = 0;
    private boolean _bNumPeriodNull = true;
    // Both list fields hold whatever list a caller passed in. The class never creates, copies or
    // empties a list itself, so changes made through the caller's reference show up here.
    private ArrayList _lstValCodes = null;
    private boolean _bValCodesNull = true;
    private String _szRecordBD = null;
    private boolean _bRecordBDNull = true;
    private String _szPtoAdqActivoFlag = null;
    private boolean _bPtoAdqActivoFlagNull = true;
    private String _szConvFactor = null;
    private boolean _bConvFactorNull = true;
    private String _szInterfaceCode = null;
    private boolean _bInterfaceCodeNull = true;
    private String _szInterfacePeriod = null;
    private boolean _bInterfacePeriodNull = true;
    private String _szOnLineFlag = null;
    private boolean _bOnLineFlagNull = true;
    private long _lInterfaceType = 0;
    private boolean _bInterfaceTypeNull = true;
    private ArrayList _lstDestinyCodes = null;
    private boolean _bDestinyCodesNull = true;
    private Timestamp _dtMeasureDate = null;
    private boolean _bMeasureDateNull = true;
    private String _sMeasureLocalDate = null;
    private boolean _bMeasureLocalDateNull = true;
    // This is the only floating-point field. getMeasureValue returns 0.0 both when it is unset and
    // when a real zero was stored, and toString prints this number when neither description text
    // is present.
    private double _dMeasureValue = 0;
    private boolean _bMeasureValueNull = true;
    private String _szFlagPi = null;
    private boolean _bFlagPiNull = true;
    private long _lFlagOK = 0;
    private boolean _bFlagOKNull = true;
    private long _lValidateFlag = 0;
    private boolean _bValidateFlagNull = true;
    private String _szTagCode = null;
    private boolean _bTagCodeNull = true;
    private long _lCodPartMesAgr = 0;
    private boolean _bCodPartMesAgrNull = true;
    private Timestamp _dtFecHorAct = null;
    private boolean _bFecHorActNull = true;
    private String _szCodUsuAct = null;
    private boolean _bCodUsuActNull = true;
    private long _lCalenDesp = 0;
    private boolean _bCalenDespNull = true;
    private long _lOpLock = 0;
    private boolean _bOpLockNull = true;
    private long _lCodTipoMedida = 0;
    private boolean _bCodTipoMedidaNull = true;
    private String _szCalendarFlag = null;
    private boolean _bCalendarFlagNull = true;
    private String _szStartEndFlag = null;
    private boolean _bStartEndFlagNull = true;
    private long _lCounterIncrease = 0;
    private boolean _bCounterIncreaseNull = true;
    private long _lCodTipoValor = 0;
    private boolean _bCodTipoValorNull = true;
    private long _lCodValorEnum = 0;
    private boolean _bCodValorEnumNull = true;
    private String _sDescValorEnum = null;
    private boolean _bDescValorEnumNull = true;
    private String _sCodFlagValidMed = null;
    private boolean _bCodFlagValidMedNull = true;
    private String _sDescFlagValidMed = null;
    private boolean _bDescFlagValidMedNull = true;
    private String _sCodFlagPdteCalcular = null;
    private boolean _bCodFlagPdteCalcularNull = true;
    private String _sDescFlagPdteCalcular = null;
    private boolean _bDescFlagPdteCalcularNull = true;
    private String _sCodFlagBloqueo = null;
    private boolean _bCodFlagBloqueoNull = true;
    private String _sDescFlagBloqueo = null;
    private boolean _bDescFlagBloqueoNull = true;
    private String _sDescMeasure = null;
    private boolean _bDescMeasureNull = true;
    private String _sModifiable = null;
    private boolean _bModifiableNull = true;
    private String _sProtected = null;
    private boolean _bProtectedNull = true;
    private long _lCodUnidad = 0;
    private boolean _bCodUnidadNull = true;
    private String _szCodImportMedida = null;
    private boolean _bCodImportMedidaNull = true;
    private String _sAdqPointDateFormat = null;
    private boolean _bAdqPointDateFormatNull = true;
    private String _sAdqPointDateFunctions = null;
    private boolean _bAdqPointDateFunctionsNull = true;
    private long _lAdqPointOffsetAnios = 0;
    private boolean _bAdqPointOffsetAniosNull = true;
    private long _lAdqPointOffsetMeses = 0;
    private boolean _bAdqPointOffsetMesesNull = true;
    private long _lAdqPointOffsetDias = 0;
    private boolean _bAdqPointOffsetDiasNull = true;
    private long _lAdqPointOffsetHoras = 0;
    private boolean _bAdqPointOffsetHorasNull = true;
    private long _lAdqPointOffsetMins = 0;
    private boolean _bAdqPointOffsetMinsNull = true;
    private long _lAdqPointOffsetSegs = 0;
    private boolean _bAdqPointOffsetSegsNull = true;
    private long _lPeriodicity = 0;
    private boolean _bPeriodicityNull = true;
    // Unlike the other fields, the error text starts as an empty buffer rather than null, and each
    // path shown keeps it non-null: setAdqError refills it in place, initAdqError and initAll
    // replace it with a new builder, and the copy constructor takes the other object's buffer.
    private StringBuilder _sbAdqError = new StringBuilder();
    private boolean _bAdqErrorNull = true;

    /**
     * Default constructor
     */
    public CenBdiMeasureInfoInterChangeData() {
        // Leaves every field at its declared default, so every flag starts raised and getAdqError
        // returns an empty string.
        super();
    }

    // Starts from the defaults and then takes only the measure code, start date, end date and
    // period count from the readings request. All reading fields and MeasurePeriod stay unset.
    public CenBdiMeasureInfoInterChangeData(CenBdiMeasureReadingsRequestData stMeasureRequested) {
        super();
        copyMeasureRequest(stMeasureRequested);
    }

    /**
     * Copy Constructor
     * Copies the field values of the other object; lists, dates and the
     * error buffer are shared, not cloned.
     *
     * @param stCopyData CenBdiMeasureInfoInterChangeData - copy from this
     */
    public CenBdiMeasureInfoInterChangeData(CenBdiMeasureInfoInterChangeData stCopyData) {
        super();

        // Each block follows the same pattern. A raised source flag resets this field through its
        // init method; otherwise the value goes through the setter, which lowers this object's
        // flag. Because the guarded setters lower a flag only for a non-null value, a lowered
        // source flag carries a non-null reference across for those fields.
        if (stCopyData.getMeasureCodeIsNull()) {
            initMeasureCode();
        } else {
            setMeasureCode(stCopyData.getMeasureCode());
        }
        if (stCopyData.getMeasurePeriodIsNull()) {
            initMeasurePeriod();
        } else {
            setMeasurePeriod(stCopyData.getMeasurePeriod());
        }
        if (stCopyData.getIniDateIsNull()) {
            initIniDate();
        } else {
            setIniDate(stCopyData.getIniDate());
        }
        if (stCopyData.getEndDateIsNull()) {
            initEndDate();
        } else {
            setEndDate(stCopyData.getEndDate());
        }
        if (stCopyData.getNumPeriodIsNull()) {
            initNumPeriod();
        } else {
            setNumPeriod(stCopyData.getNumPeriod());
        }
        // The source's list reference is passed straight to setValCodes, so adding an element to
        // the source's list also changes what getValCodes returns on the copy.
        if (stCopyData.getValCodesIsNull()) {
            initValCodes();
        } else {
            setValCodes(stCopyData.getValCodes());
        }
        if (stCopyData.getRecordBDIsNull()) {
            initRecordBD();
        } else {
            setRecordBD(stCopyData.getRecordBD());
        }
        if (stCopyData.getPtoAdqActivoFlagIsNull()) {
            initPtoAdqActivoFlag();
        } else {
            setPtoAdqActivoFlag(stCopyData.getPtoAdqActivoFlag());
        }
        if (stCopyData.getConvFactorIsNull()) {
            initConvFactor();
        } else {
            setConvFactor(stCopyData.getConvFactor());
        }
        if (stCopyData.getInterfaceCodeIsNull()) {
            initInterfaceCode();
        } else {
            setInterfaceCode(stCopyData.getInterfaceCode());
        }
        if (stCopyData.getInterfacePeriodIsNull()) {
            initInterfacePeriod();
        } else {
            setInterfacePeriod(stCopyData.getInterfacePeriod());
        }
        if (stCopyData.getOnLineFlagIsNull()) {
            initOnLineFlag();
        } else {
            setOnLineFlag(stCopyData.getOnLineFlag());
        }
        if (stCopyData.getInterfaceTypeIsNull()) {
            initInterfaceType();
        } else {
            setInterfaceType(stCopyData.getInterfaceType());
        }
        if (stCopyData.getDestinyCodesIsNull()) {
            initDestinyCodes();
        } else {
            setDestinyCodes(stCopyData.getDestinyCodes());
        }
        // The measure date matters beyond storage. compareTo uses its flag as the second sort key,
        // and toString prints the result section only when the date reference is non-null.
        if (stCopyData.getMeasureDateIsNull()) {
            initMeasureDate();
        } else {
            setMeasureDate(stCopyData.getMeasureDate());
        }
        if (stCopyData.getMeasureLocalDateIsNull()) {
            initMeasureLocalDate();
        } else {
            setMeasureLocalDate(stCopyData.getMeasureLocalDate());
        }
        // The double is passed through unchanged, so a stored NaN or negative zero reaches the
        // copy as is, with its flag lowered.
        if (stCopyData.getMeasureValueIsNull()) {
            initMeasureValue();
        } else {
            setMeasureValue(stCopyData.getMeasureValue());
        }
        if (stCopyData.getFlagPiIsNull()) {
            initFlagPi();
        } else {
            setFlagPi(stCopyData.getFlagPi());
        }
        // FlagOK travels with its flag, so the copy decides between good and bad status in
        // toString exactly as the source does.
        if (stCopyData.getFlagOKIsNull()) {
            initFlagOK();
        } else {
            setFlagOK(stCopyData.getFlagOK());
        }
        if (stCopyData.getValidateFlagIsNull()) {
            initValidateFlag();
        } else {
            setValidateFlag(stCopyData.getValidateFlag());
        }
        if (stCopyData.getTagCodeIsNull()) {
            initTagCode();
        } else {
            setTagCode(stCopyData.getTagCode());
        }
        if (stCopyData.getCodPartMesAgrIsNull()) {
            initCodPartMesAgr();
        } else {
            setCodPartMesAgr(stCopyData.getCodPartMesAgr());
        }
        if (stCopyData.getFecHorActIsNull()) {
            initFecHorAct();
        } else {
            setFecHorAct(stCopyData.getFecHorAct());
        }
        if (stCopyData.getCodUsuActIsNull()) {
            initCodUsuAct();
        } else {
            setCodUsuAct(stCopyData.getCodUsuAct());
        }
        if (stCopyData.getCalenDespIsNull()) {
            initCalenDesp();
        } else {
            setCalenDesp(stCopyData.getCalenDesp());
        }
        if (stCopyData.getOpLockIsNull()) {
            initOpLock();
        } else {
            setOpLock(stCopyData.getOpLock());
        }
        if (stCopyData.getCodTipoMedidaIsNull()) {
            initCodTipoMedida();
        } else {
            setCodTipoMedida(stCopyData.getCodTipoMedida());
        }
        if (stCopyData.getCalendarFlagIsNull()) {
            initCalendarFlag();
        } else {
            setCalendarFlag(stCopyData.getCalendarFlag());
        }
        if (stCopyData.getStartEndFlagIsNull()) {
            initStartEndFlag();
        } else {
            setStartEndFlag(stCopyData.getStartEndFlag());
        }
        if (stCopyData.getCounterIncreaseIsNull()) {
            initCounterIncrease();
        } else {
            setCounterIncrease(stCopyData.getCounterIncrease());
        }
        if (stCopyData.getCodTipoValorIsNull()) {
            initCodTipoValor();
        } else {
            setCodTipoValor(stCopyData.getCodTipoValor());
        }
        if (stCopyData.getCodValorEnumIsNull()) {
            initCodValorEnum();
        } else {
            setCodValorEnum(stCopyData.getCodValorEnum());
        }
        if (stCopyData.getDescValorEnumIsNull()) {
            initDescValorEnum();
        } else {
            setDescValorEnum(stCopyData.getDescValorEnum());
        }
        if (stCopyData.getCodFlagValidMedIsNull()) {
            initCodFlagValidMed();
        } else {
            setCodFlagValidMed(stCopyData.getCodFlagValidMed());
        }
        if (stCopyData.getDescFlagValidMedIsNull()) {
            initDescFlagValidMed();
        } else {
            setDescFlagValidMed(stCopyData.getDescFlagValidMed());
        }
        if (stCopyData.getCodFlagPdteCalcularIsNull()) {
            initCodFlagPdteCalcular();
        } else {
            setCodFlagPdteCalcular(stCopyData.getCodFlagPdteCalcular());
        }
        if (stCopyData.getDescFlagPdteCalcularIsNull()) {
            initDescFlagPdteCalcular();
        } else {
            setDescFlagPdteCalcular(stCopyData.getDescFlagPdteCalcular());
        }
        if (stCopyData.getCodFlagBloqueoIsNull()) {
            initCodFlagBloqueo();
        } else {
            setCodFlagBloqueo(stCopyData.getCodFlagBloqueo());
        }
        if (stCopyData.getDescFlagBloqueoIsNull()) {
            initDescFlagBloqueo();
        } else {
            setDescFlagBloqueo(stCopyData.getDescFlagBloqueo());
        }
        if (stCopyData.getDescMeasureIsNull()) {
            initDescMeasure();
        } else {
            setDescMeasure(stCopyData.getDescMeasure());
        }
        if (stCopyData.getModifiableIsNull()) {
            initModifiable();
        } else {
            setModifiable(stCopyData.getModifiable());
        }
        if (stCopyData.getProtectedIsNull()) {
            initProtected();
        } else {
            setProtected(stCopyData.getProtected());
        }
        if (stCopyData.getCodUnidadIsNull()) {
            initCodUnidad();
        } else {
            setCodUnidad(stCopyData.getCodUnidad());
        }
        // This setter and the next two assign without a null check. A source that holds null with
        // its flag lowered therefore yields a copy in the same state.
        if (stCopyData.getCodImportMedidaIsNull()) {
            initCodImportMedida();
        } else {
            setCodImportMedida(stCopyData.getCodImportMedida());
        }
        if (stCopyData.getAdqPointDateFormatIsNull()) {
            initAdqPointDateFormat();
        } else {
            setAdqPointDateFormat(stCopyData.getAdqPointDateFormat());
        }
        if (stCopyData.getAdqPointDateFunctionsIsNull()) {
            initAdqPointDateFunctions();
        } else {
            setAdqPointDateFunctions(stCopyData.getAdqPointDateFunctions());
        }
        if (stCopyData.getAdqPointOffsetAniosIsNull()) {
            initAdqPointOffsetAnios();
        } else {
            setAdqPointOffsetAnios(stCopyData.getAdqPointOffsetAnios());
        }
        if (stCopyData.getAdqPointOffsetMesesIsNull()) {
            initAdqPointOffsetMeses();
        } else {
            setAdqPointOffsetMeses(stCopyData.getAdqPointOffsetMeses());
        }
        if (stCopyData.getAdqPointOffsetDiasIsNull()) {
            initAdqPointOffsetDias();
        } else {
            setAdqPointOffsetDias(stCopyData.getAdqPointOffsetDias());
        }
        if (stCopyData.getAdqPointOffsetHorasIsNull()) {
            initAdqPointOffsetHoras();
        } else {
            setAdqPointOffsetHoras(stCopyData.getAdqPointOffsetHoras());
        }
        if (stCopyData.getAdqPointOffsetMinsIsNull()) {
            initAdqPointOffsetMins();
        } else {
            setAdqPointOffsetMins(stCopyData.getAdqPointOffsetMins());
        }
        if (stCopyData.getAdqPointOffsetSegsIsNull()) {
            initAdqPointOffsetSegs();
        } else {
            setAdqPointOffsetSegs(stCopyData.getAdqPointOffsetSegs());
        }
        if (stCopyData.getPeriodicityIsNull()) {
            initPeriodicity();
        } else {
            setPeriodicity(stCopyData.getPeriodicity());
        }

        // Because the buffer object itself is handed over, a later setAdqError on either object
        // rewrites the text both of them return. This lasts until initAdqError or initAll gives
        // one of them a new builder.
        _sbAdqError = stCopyData._sbAdqError;

    }

    // Primitive setters have no value to reject. Each call stores the number and lowers the flag,
    // a call with 0 included.
    public void setMeasureCode(long lData) {
        _lMeasureCode = lData;
        _bMeasureCodeNull = false;
    }

    public void setMeasurePeriod(long lData) {
        _lMeasurePeriod = lData;
        _bMeasurePeriodNull = false;
    }

    // A null argument is ignored rather than treated as a reset: the stored date and its flag both
    // keep their previous state. Clearing a date that is set needs initIniDate.
    public void setIniDate(Timestamp dtData) {
        if (dtData != null) {
            _dtIniDate = dtData;
            _bIniDateNull = false;
        }
    }

    public void setEndDate(Timestamp dtData) {
        if (dtData != null) {
            _dtEndDate = dtData;
            _bEndDateNull = false;
        }
    }

    public void setNumPeriod(long lData) {
        _lNumPeriod = lData;
        _bNumPeriodNull = false;
    }

    // Stores the caller's list reference without copying it. A null list is ignored, the same way
    // the guarded String and date setters ignore null.
    public void setValCodes(ArrayList lstData) {
        if (lstData != null) {
            _lstValCodes = lstData;
            _bValCodesNull = false;
        }
    }

    public void setRecordBD(String szData) {
        if (szData != null) {
            _szRecordBD = szData;
            _bRecordBDNull = false;
        }
    }

    public void setPtoAdqActivoFlag(String szData) {
        if (szData != null) {
            _szPtoAdqActivoFlag = szData;
            _bPtoAdqActivoFlagNull = false;
        }
    }

    public void setConvFactor(String szData) {
        if (szData != null) {
            _szConvFactor = szData;
            _bConvFactorNull = false;
        }
    }

    public void setInterfaceCode(String szData) {
        if (szData != null) {
            _szInterfaceCode = szData;
            _bInterfaceCodeNull = false;
        }
    }

    public void setInterfacePeriod(String szData) {
        if (szData != null) {
            _szInterfacePeriod = szData;
            _bInterfacePeriodNull = false;
        }
    }

    public void setOnLineFlag(String szData) {
        if (szData != null) {
            _szOnLineFlag = szData;
            _bOnLineFlagNull = false;
        }
    }

    public void setInterfaceType(long lData) {
        _lInterfaceType = lData;
        _bInterfaceTypeNull = false;
    }

    public void setDestinyCodes(ArrayList lstData) {
        if (lstData != null) {
            _lstDestinyCodes = lstData;
            _bDestinyCodesNull = false;
        }
    }

    public void setMeasureDate(Timestamp dtData) {
        if (dtData != null) {
            _dtMeasureDate = dtData;
            _bMeasureDateNull = false;
        }
    }

    public void setMeasureLocalDate(String sData) {
        if (sData != null) {
            _sMeasureLocalDate = sData;
            _bMeasureLocalDateNull = false;
        }
    }

    // Any double, 0.0 included, counts as a stored value once it is passed here.
    public void setMeasureValue(double dData) {
        _dMeasureValue = dData;
        _bMeasureValueNull = false;
    }

    public void setFlagPi(String szData) {
        if (szData != null) {
            _szFlagPi = szData;
            _bFlagPiNull = false;
        }
    }

    // Stores the status code that toString tests. Any value other than 0 makes the summary drop
    // the request section and append an error message.
    public void setFlagOK(long lData) {
        _lFlagOK = lData;
        _bFlagOKNull = false;
    }

    public void setValidateFlag(long lData) {
        _lValidateFlag = lData;
        _bValidateFlagNull = false;
    }

    public void setTagCode(String szData) {
        if (szData != null) {
            _szTagCode = szData;
            _bTagCodeNull = false;
        }
    }

    public void setCodPartMesAgr(long lData) {
        _lCodPartMesAgr = lData;
        _bCodPartMesAgrNull = false;
    }

    public void setFecHorAct(Timestamp dtData) {
        if (dtData != null) {
            _dtFecHorAct = dtData;
            _bFecHorActNull = false;
        }
    }

    public void setCodUsuAct(String szData) {
        if (szData != null) {
            _szCodUsuAct = szData;
            _bCodUsuActNull = false;
        }
    }

    public void setCalenDesp(long lData) {
        _lCalenDesp = lData;
        _bCalenDespNull = false;
    }

    public void setOpLock(long lData) {
        _lOpLock = lData;
        _bOpLockNull = false;
    }

    public void setCodTipoMedida(long lData) {
        _lCodTipoMedida = lData;
        _bCodTipoMedidaNull = false;
    }

    public void setCalendarFlag(String szData) {
        if (szData != null) {
            _szCalendarFlag = szData;
            _bCalendarFlagNull = false;
        }
    }

    public void setStartEndFlag(String szData) {
        if (szData != null) {
            _szStartEndFlag = szData;
            _bStartEndFlagNull = false;
        }
    }

    public void setCounterIncrease(long lData) {
        _lCounterIncrease = lData;
        _bCounterIncreaseNull = false;
    }

    public void setCodTipoValor(long lData) {
        _lCodTipoValor = lData;
        _bCodTipoValorNull = false;
    }

    public void setCodValorEnum(long lData) {
        _lCodValorEnum = lData;
        _bCodValorEnumNull = false;
    }

    public void setDescValorEnum(String sData) {
        if (sData != null) {
            _sDescValorEnum = sData;
            _bDescValorEnumNull = false;
        }
    }

    public void setCodFlagValidMed(String sData) {
        if (sData != null) {
            _sCodFlagValidMed = sData;
            _bCodFlagValidMedNull = false;
        }
    }

    public void setDescFlagValidMed(String sData) {
        if (sData != null) {
            _sDescFlagValidMed = sData;
            _bDescFlagValidMedNull = false;
        }
    }

    public void setCodFlagPdteCalcular(String sData) {
        if (sData != null) {
            _sCodFlagPdteCalcular = sData;
            _bCodFlagPdteCalcularNull = false;
        }
    }

    public void setDescFlagPdteCalcular(String sData) {
        if (sData != null) {
            _sDescFlagPdteCalcular = sData;
            _bDescFlagPdteCalcularNull = false;
        }
    }

    public void setCodFlagBloqueo(String sData) {
        if (sData != null) {
            _sCodFlagBloqueo = sData;
            _bCodFlagBloqueoNull = false;
        }
    }

    public void setDescFlagBloqueo(String sData) {
        if (sData != null) {
            _sDescFlagBloqueo = sData;
            _bDescFlagBloqueoNull = false;
        }
    }

    public void setDescMeasure(String sData) {
        if (sData != null) {
            _sDescMeasure = sData;
            _bDescMeasureNull = false;
        }
    }

    public void setModifiable(String sData) {
        if (sData != null) {
            _sModifiable = sData;
            _bModifiableNull = false;
        }
    }

    public void setProtected(String sData) {
        if (sData != null) {
            _sProtected = sData;
            _bProtectedNull = false;
        }
    }

    public void setCodUnidad(long lData) {
        _lCodUnidad = lData;
        _bCodUnidadNull = false;
    }

    // Assigns without a null check, so passing null stores null and still lowers the flag.
    // getCodImportMedidaIsNull then reports false while the getter returns null.
    // setAdqPointDateFormat and setAdqPointDateFunctions behave the same way.
    public void setCodImportMedida(String sData) {
        _szCodImportMedida = sData;
        _bCodImportMedidaNull = false;
    }

    public void setAdqPointDateFormat(String lData) {
        _sAdqPointDateFormat = lData;
        _bAdqPointDateFormatNull = false;
    }

    public void setAdqPointDateFunctions(String lData) {
        _sAdqPointDateFunctions = lData;
        _bAdqPointDateFunctionsNull = false;
    }

    // The six offset setters accept any long, negative values included, and store it unchanged.
    public void setAdqPointOffsetAnios(long lData) {
        _lAdqPointOffsetAnios = lData;
        _bAdqPointOffsetAniosNull = false;
    }

    public void setAdqPointOffsetMeses(long lData) {
        _lAdqPointOffsetMeses = lData;
        _bAdqPointOffsetMesesNull = false;
    }

    public void setAdqPointOffsetDias(long lData) {
        _lAdqPointOffsetDias = lData;
        _bAdqPointOffsetDiasNull = false;
    }

    public void setAdqPointOffsetHoras(long lData) {
        _lAdqPointOffsetHoras = lData;
        _bAdqPointOffsetHorasNull = false;
    }

    public void setAdqPointOffsetMins(long lData) {
        _lAdqPointOffsetMins = lData;
        _bAdqPointOffsetMinsNull = false;
    }

    public void setAdqPointOffsetSegs(long lData) {
        _lAdqPointOffsetSegs = lData;
        _bAdqPointOffsetSegsNull = false;
    }

    public void setPeriodicity(long lParamPeriodicity) {
        _lPeriodicity = lParamPeriodicity;
        _bPeriodicityNull = false;
    }

    // Rewrites the existing buffer in place instead of replacing it, which matters when a copy
    // shares the same buffer. A null argument is appended by StringBuilder as the four characters
    // null.
    public void setAdqError(String sData) {
        _sbAdqError.setLength(0);
        _sbAdqError.append(sData);
        _bAdqErrorNull = false;
    }

    // Plain getters return the stored value without checking the flag. An unset numeric field
    // reads as 0 and an unset reference reads as null.
    public long getMeasureCode() {
        return _lMeasureCode;
    }

    public long getMeasurePeriod() {
        return _lMeasurePeriod;
    }

    public Timestamp getIniDate() {
        return _dtIniDate;
    }

    public Timestamp getEndDate() {
        return _dtEndDate;
    }

    public long getNumPeriod() {
        return _lNumPeriod;
    }

    // Returns the live list, not a copy, so edits made through it change this object's contents
    // and those of any copy sharing the list.
    public ArrayList getValCodes() {
        return _lstValCodes;
    }

    public String getRecordBD() {
        return _szRecordBD;
    }

    public String getPtoAdqActivoFlag() {
        return _szPtoAdqActivoFlag;
    }

    public String getConvFactor() {
        return _szConvFactor;
    }

    public String getInterfaceCode() {
        return _szInterfaceCode;
    }

    public String getInterfacePeriod() {
        return _szInterfacePeriod;
    }

    public String getOnLineFlag() {
        return _szOnLineFlag;
    }

    public long getInterfaceType() {
        return _lInterfaceType;
    }

    public ArrayList getDestinyCodes() {
        return _lstDestinyCodes;
    }

    public Timestamp getMeasureDate() {
        return _dtMeasureDate;
    }

    public String getMeasureLocalDate() {
        return _sMeasureLocalDate;
    }

    public double getMeasureValue() {
        return _dMeasureValue;
    }

    public String getFlagPi() {
        return _szFlagPi;
    }

    public long getFlagOK() {
        return _lFlagOK;
    }

    public long getValidateFlag() {
        return _lValidateFlag;
    }

    public String getTagCode() {
        return _szTagCode;
    }

    public long getCodPartMesAgr() {
        return _lCodPartMesAgr;
    }

    public Timestamp getFecHorAct() {
        return _dtFecHorAct;
    }

    public String getCodUsuAct() {
        return _szCodUsuAct;
    }

    public long getCalenDesp() {
        return _lCalenDesp;
    }

    public long getOpLock() {
        return _lOpLock;
    }

    public long getCodTipoMedida() {
        return _lCodTipoMedida;
    }

    public String getCalendarFlag() {
        return _szCalendarFlag;
    }

    public String getStartEndFlag() {
        return _szStartEndFlag;
    }

    public long getCounterIncrease() {
        return _lCounterIncrease;
    }

    public long getCodTipoValor() {
        return _lCodTipoValor;
    }

    public long getCodValorEnum() {
        return _lCodValorEnum;
    }

    public String getDescValorEnum() {
        return _sDescValorEnum;
    }

    public String getCodFlagValidMed() {
        return _sCodFlagValidMed;
    }

    public String getDescFlagValidMed() {
        return _sDescFlagValidMed;
    }

    public String getCodFlagPdteCalcular() {
        return _sCodFlagPdteCalcular;
    }

    public String getDescFlagPdteCalcular() {
        return _sDescFlagPdteCalcular;
    }

    public String getCodFlagBloqueo() {
        return _sCodFlagBloqueo;
    }

    public String getDescFlagBloqueo() {
        return _sDescFlagBloqueo;
    }

    public String getDescMeasure() {
        return _sDescMeasure;
    }

    public String getModifiable() {
        return _sModifiable;
    }

    public String getProtected() {
        return _sProtected;
    }

    public long getCodUnidad() {
        return _lCodUnidad;
    }

    public String getCodImportMedida() {
        return _szCodImportMedida;
    }

    public String getAdqPointDateFormat() {
        return _sAdqPointDateFormat;
    }

    public String getAdqPointDateFunctions() {
        return _sAdqPointDateFunctions;
    }

    public long getAdqPointOffsetAnios() {
        return _lAdqPointOffsetAnios;
    }

    public long getAdqPointOffsetMeses() {
        return _lAdqPointOffsetMeses;
    }

    public long getAdqPointOffsetDias() {
        return _lAdqPointOffsetDias;
    }

    public long getAdqPointOffsetHoras() {
        return _lAdqPointOffsetHoras;
    }

    public long getAdqPointOffsetMins() {
        return _lAdqPointOffsetMins;
    }

    public long getAdqPointOffsetSegs() {
        return _lAdqPointOffsetSegs;
    }

    public long getPeriodicity() {
        return _lPeriodicity;
    }

    // Builds a new String from the buffer on each call, so a returned text does not change when
    // the buffer is later rewritten. With no error set, the result is the empty string.
    public String getAdqError() {
        return _sbAdqError.toString();
    }

    // Flag getters report true from construction until a setter stores a value, and true again
    // after the matching init method or initAll. They are the only way to tell an unset field from
    // one holding its default.
    public boolean getMeasureCodeIsNull() {
        return _bMeasureCodeNull;
    }

    public boolean getMeasurePeriodIsNull() {
        return _bMeasurePeriodNull;
    }

    public boolean getIniDateIsNull() {
        return _bIniDateNull;
    }

    public boolean getEndDateIsNull() {
        return _bEndDateNull;
    }

    public boolean getNumPeriodIsNull() {
        return _bNumPeriodNull;
    }

    public boolean getValCodesIsNull() {
        return _bValCodesNull;
    }

    public boolean getRecordBDIsNull() {
        return _bRecordBDNull;
    }

    public boolean getPtoAdqActivoFlagIsNull() {
        return _bPtoAdqActivoFlagNull;
    }

    public boolean getConvFactorIsNull() {
        return _bConvFactorNull;
    }

    public boolean getInterfaceCodeIsNull() {
        return _bInterfaceCodeNull;
    }

    public boolean getInterfacePeriodIsNull() {
        return _bInterfacePeriodNull;
    }

    public boolean getOnLineFlagIsNull() {
        return _bOnLineFlagNull;
    }

    public boolean getInterfaceTypeIsNull() {
        return _bInterfaceTypeNull;
    }

    public boolean getDestinyCodesIsNull() {
        return _bDestinyCodesNull;
    }

    // compareTo reads this flag, not the date reference, to decide how measure dates order when
    // one side is unset.
    public boolean getMeasureDateIsNull() {
        return _bMeasureDateNull;
    }

    public boolean getMeasureLocalDateIsNull() {
        return _bMeasureLocalDateNull;
    }

    public boolean getMeasureValueIsNull() {
        return _bMeasureValueNull;
    }

    public boolean getFlagPiIsNull() {
        return _bFlagPiNull;
    }

    // toString treats FlagOK as a failure only when this returns false and the value is non-zero.
    public boolean getFlagOKIsNull() {
        return _bFlagOKNull;
    }

    public boolean getValidateFlagIsNull() {
        return _bValidateFlagNull;
    }

    public boolean getTagCodeIsNull() {
        return _bTagCodeNull;
    }

    public boolean getCodPartMesAgrIsNull() {
        return _bCodPartMesAgrNull;
    }

    public boolean getFecHorActIsNull() {
        return _bFecHorActNull;
    }

    public boolean getCodUsuActIsNull() {
        return _bCodUsuActNull;
    }

    public boolean getCalenDespIsNull() {
        return _bCalenDespNull;
    }

    public boolean getOpLockIsNull() {
        return _bOpLockNull;
    }

    public boolean getCodTipoMedidaIsNull() {
        return _bCodTipoMedidaNull;
    }

    public boolean getCalendarFlagIsNull() {
        return _bCalendarFlagNull;
    }

    public boolean getStartEndFlagIsNull() {
        return _bStartEndFlagNull;
    }

    public boolean getCounterIncreaseIsNull() {
        return _bCounterIncreaseNull;
    }

    public boolean getCodTipoValorIsNull() {
        return _bCodTipoValorNull;
    }

    public boolean getCodValorEnumIsNull() {
        return _bCodValorEnumNull;
    }

    public boolean getDescValorEnumIsNull() {
        return _bDescValorEnumNull;
    }

    public boolean getCodFlagValidMedIsNull() {
        return _bCodFlagValidMedNull;
    }

    public boolean getDescFlagValidMedIsNull() {
        return _bDescFlagValidMedNull;
    }

    public boolean getCodFlagPdteCalcularIsNull() {
        return _bCodFlagPdteCalcularNull;
    }

    public boolean getDescFlagPdteCalcularIsNull() {
        return _bDescFlagPdteCalcularNull;
    }

    public boolean getCodFlagBloqueoIsNull() {
        return _bCodFlagBloqueoNull;
    }

    public boolean getDescFlagBloqueoIsNull() {
        return _bDescFlagBloqueoNull;
    }

    public boolean getDescMeasureIsNull() {
        return _bDescMeasureNull;
    }

    public boolean getModifiableIsNull() {
        return _bModifiableNull;
    }

    public boolean getProtectedIsNull() {
        return _bProtectedNull;
    }

    public boolean getCodUnidadIsNull() {
        return _bCodUnidadNull;
    }

    public boolean getCodImportMedidaIsNull() {
        return _bCodImportMedidaNull;
    }

    public boolean getAdqPointDateFormatIsNull() {
        return _bAdqPointDateFormatNull;
    }

    public boolean getAdqPointDateFunctionsIsNull() {
        return _bAdqPointDateFunctionsNull;
    }

    public boolean getAdqPointOffsetAniosIsNull() {
        return _bAdqPointOffsetAniosNull;
    }

    public boolean getAdqPointOffsetMesesIsNull() {
        return _bAdqPointOffsetMesesNull;
    }

    public boolean getAdqPointOffsetDiasIsNull() {
        return _bAdqPointOffsetDiasNull;
    }

    public boolean getAdqPointOffsetHorasIsNull() {
        return _bAdqPointOffsetHorasNull;
    }

    public boolean getAdqPointOffsetMinsIsNull() {
        return _bAdqPointOffsetMinsNull;
    }

    public boolean getAdqPointOffsetSegsIsNull() {
        return _bAdqPointOffsetSegsNull;
    }

    public boolean getPeriodicityIsNull() {
        return _bPeriodicityNull;
    }

    // Each init method undoes a setter: the value returns to 0 or null and the flag is raised
    // again. The copy constructor and copyMeasureRequest call these to clear fields whose source
    // is unset.
    public void initMeasureCode() {
        _lMeasureCode = 0;
        _bMeasureCodeNull = true;
    }

    public void initMeasurePeriod() {
        _lMeasurePeriod = 0;
        _bMeasurePeriodNull = true;
    }

    // Date inits only drop this object's reference. The Timestamp object is not modified, so a
    // copy sharing it keeps its date.
    public void initIniDate() {
        _dtIniDate = null;
        _bIniDateNull = true;
    }

    public void initEndDate() {
        _dtEndDate = null;
        _bEndDateNull = true;
    }

    public void initNumPeriod() {
        _lNumPeriod = 0;
        _bNumPeriodNull = true;
    }

    // Drops this object's reference to the list without emptying it, so any other holder of the
    // same list keeps its elements.
    public void initValCodes() {
        _lstValCodes = null;
        _bValCodesNull = true;
    }

    public void initRecordBD() {
        _szRecordBD = null;
        _bRecordBDNull = true;
    }

    public void initPtoAdqActivoFlag() {
        _szPtoAdqActivoFlag = null;
        _bPtoAdqActivoFlagNull = true;
    }

    public void initConvFactor() {
        _szConvFactor = null;
        _bConvFactorNull = true;
    }

    public void initInterfaceCode() {
        _szInterfaceCode = null;
        _bInterfaceCodeNull = true;
    }

    public void initInterfacePeriod() {
        _szInterfacePeriod = null;
        _bInterfacePeriodNull = true;
    }

    public void initOnLineFlag() {
        _szOnLineFlag = null;
        _bOnLineFlagNull = true;
    }

    public void initInterfaceType() {
        _lInterfaceType = 0;
        _bInterfaceTypeNull = true;
    }

    public void initDestinyCodes() {
        _lstDestinyCodes = null;
        _bDestinyCodesNull = true;
    }

    public void initMeasureDate() {
        _dtMeasureDate = null;
        _bMeasureDateNull = true;
    }

    public void initMeasureLocalDate() {
        _sMeasureLocalDate = null;
        _bMeasureLocalDateNull = true;
    }

    public void initMeasureValue() {
        _dMeasureValue = 0;
        _bMeasureValueNull = true;
    }

    public void initFlagPi() {
        _szFlagPi = null;
        _bFlagPiNull = true;
    }

    public void initFlagOK() {
        _lFlagOK = 0;
        _bFlagOKNull = true;
    }

    public void initValidateFlag() {
        _lValidateFlag = 0;
        _bValidateFlagNull = true;
    }

    public void initTagCode() {
        _szTagCode = null;
        _bTagCodeNull = true;
    }

    public void initCodPartMesAgr() {
        _lCodPartMesAgr = 0;
        _bCodPartMesAgrNull = true;
    }

    public void initFecHorAct() {
        _dtFecHorAct = null;
        _bFecHorActNull = true;
    }

    public void initCodUsuAct() {
        _szCodUsuAct = null;
        _bCodUsuActNull = true;
    }

    public void initCalenDesp() {
        _lCalenDesp = 0;
        _bCalenDespNull = true;
    }

    public void initOpLock() {
        _lOpLock = 0;
        _bOpLockNull = true;
    }

    public void initCodTipoMedida() {
        _lCodTipoMedida = 0;
        _bCodTipoMedidaNull = true;
    }

    public void initCalendarFlag() {
        _szCalendarFlag = null;
        _bCalendarFlagNull = true;
    }

    public void initStartEndFlag() {
        _szStartEndFlag = null;
        _bStartEndFlagNull = true;
    }

    public void initCounterIncrease() {
        _lCounterIncrease = 0;
        _bCounterIncreaseNull = true;
    }

    public void initCodTipoValor() {
        _lCodTipoValor = 0;
        _bCodTipoValorNull = true;
    }

    public void initCodValorEnum() {
        _lCodValorEnum = 0;
        _bCodValorEnumNull = true;
    }

    public void initDescValorEnum() {
        _sDescValorEnum = null;
        _bDescValorEnumNull = true;
    }

    public void initCodFlagValidMed() {
        _sCodFlagValidMed = null;
        _bCodFlagValidMedNull = true;
    }

    public void initDescFlagValidMed() {
        _sDescFlagValidMed = null;
        _bDescFlagValidMedNull = true;
    }

    public void initCodFlagPdteCalcular() {
        _sCodFlagPdteCalcular = null;
        _bCodFlagPdteCalcularNull = true;
    }

    public void initDescFlagPdteCalcular() {
        _sDescFlagPdteCalcular = null;
        _bDescFlagPdteCalcularNull = true;
    }

    public void initCodFlagBloqueo() {
        _sCodFlagBloqueo = null;
        _bCodFlagBloqueoNull = true;
    }

    public void initDescFlagBloqueo() {
        _sDescFlagBloqueo = null;
        _bDescFlagBloqueoNull = true;
    }

    public void initDescMeasure() {
        _sDescMeasure = null;
        _bDescMeasureNull = true;
    }

    public void initModifiable() {
        _sModifiable = null;
        _bModifiableNull = true;
    }

    public void initProtected() {
        _sProtected = null;
        _bProtectedNull = true;
    }

    public void initCodUnidad() {
        _lCodUnidad = 0;
        _bCodUnidadNull = true;

    }

    // Calling this is the only way to raise this flag again after setCodImportMedida has been
    // called, even if that call passed null.
    public void initCodImportMedida() {
        _szCodImportMedida = null;
        _bCodImportMedidaNull = true;
    }

    public void initAdqPointDateFormat() {
        _sAdqPointDateFormat = null;
        _bAdqPointDateFormatNull = true;
    }

    public void initAdqPointDateFunctions() {
        _sAdqPointDateFunctions = null;
        _bAdqPointDateFunctionsNull = true;
    }

    public void initAdqPointOffsetAnios() {
        _lAdqPointOffsetAnios = 0;
        _bAdqPointOffsetAniosNull = true;
    }

    public void initAdqPointOffsetMeses() {
        _lAdqPointOffsetMeses = 0;
        _bAdqPointOffsetMesesNull = true;
    }

    public void initAdqPointOffsetDias() {
        _lAdqPointOffsetDias = 0;
        _bAdqPointOffsetDiasNull = true;
    }

    public void initAdqPointOffsetHoras() {
        _lAdqPointOffsetHoras = 0;
        _bAdqPointOffsetHorasNull = true;
    }

    public void initAdqPointOffsetMins() {
        _lAdqPointOffsetMins = 0;
        _bAdqPointOffsetMinsNull = true;
    }

    public void initAdqPointOffsetSegs() {
        _lAdqPointOffsetSegs = 0;
        _bAdqPointOffsetSegsNull = true;
    }

    public void initPeriodicity() {
        _lPeriodicity = 0;
        _bPeriodicityNull = true;
    }

    // Replaces the buffer rather than emptying it. This detaches this object from a buffer shared
    // through the copy constructor and leaves the other object's text intact.
    public void initAdqError() {
        _sbAdqError = new StringBuilder();
        _bAdqErrorNull = true;
    }

    /**
     * Initializes all data fields to default.
     */
    public void initAll() {
        // Assigns each field directly rather than calling the init methods, so it must stay in
        // step with them. A field reset only in its own init method would keep its old value here.
        _lMeasureCode = 0;
        _bMeasureCodeNull = true;
        _lMeasurePeriod = 0;
        _bMeasurePeriodNull = true;
        _dtIniDate = null;
        _bIniDateNull = true;
        _dtEndDate = null;
        _bEndDateNull = true;
        _lNumPeriod = 0;
        _bNumPeriodNull = true;
        // Lists are dropped, not emptied, so callers that still hold them see no change.
        _lstValCodes = null;
        _bValCodesNull = true;
        _szRecordBD = null;
        _bRecordBDNull = true;
        _szPtoAdqActivoFlag = null;
        _bPtoAdqActivoFlagNull = true;
        _szConvFactor = null;
        _bConvFactorNull = true;
        _szInterfaceCode = null;
        _bInterfaceCodeNull = true;
        _szInterfacePeriod = null;
        _bInterfacePeriodNull = true;
        _szOnLineFlag = null;
        _bOnLineFlagNull = true;
        _lInterfaceType = 0;
        _bInterfaceTypeNull = true;
        _lstDestinyCodes = null;
        _bDestinyCodesNull = true;
        _dtMeasureDate = null;
        _bMeasureDateNull = true;
        _sMeasureLocalDate = null;
        _bMeasureLocalDateNull = true;
        _dMeasureValue = 0;
        _bMeasureValueNull = true;
        _szFlagPi = null;
        _bFlagPiNull = true;
        _lFlagOK = 0;
        _bFlagOKNull = true;
        _lValidateFlag = 0;
        _bValidateFlagNull = true;
        _szTagCode = null;
        _bTagCodeNull = true;
        _lCodPartMesAgr = 0;
        _bCodPartMesAgrNull = true;
        _dtFecHorAct = null;
        _bFecHorActNull = true;
        _szCodUsuAct = null;
        _bCodUsuActNull = true;
        _lCalenDesp = 0;
        _bCalenDespNull = true;
        _lOpLock = 0;
        _bOpLockNull = true;
        _lCodTipoMedida = 0;
        _bCodTipoMedidaNull = true;
        _szCalendarFlag = null;
        _bCalendarFlagNull = true;
        _szStartEndFlag = null;
        _bStartEndFlagNull = true;
        _lCounterIncrease = 0;
        _bCounterIncreaseNull = true;
        _lCodTipoValor = 0;
        _bCodTipoValorNull = true;
        _lCodValorEnum = 0;
        _bCodValorEnumNull = true;
        _sDescValorEnum = null;
        _bDescValorEnumNull = true;
        _sCodFlagValidMed = null;
        _bCodFlagValidMedNull = true;
        _sDescFlagValidMed = null;
        _bDescFlagValidMedNull = true;
        _sCodFlagPdteCalcular = null;
        _bCodFlagPdteCalcularNull = true;
        _sDescFlagPdteCalcular = null;
        _bDescFlagPdteCalcularNull = true;
        _sCodFlagBloqueo = null;
        _bCodFlagBloqueoNull = true;
        _sDescFlagBloqueo = null;
        _bDescFlagBloqueoNull = true;
        _sDescMeasure = null;
        _bDescMeasureNull = true;
        _sModifiable = null;
        _bModifiableNull = true;
        _sProtected = null;
        _bProtectedNull = true;
        _lCodUnidad = 0;
        _bCodUnidadNull = true;
        _szCodImportMedida = null;
        _bCodImportMedidaNull = true;
        _sAdqPointDateFormat = null;
        _bAdqPointDateFormatNull = true;
        _sAdqPointDateFunctions = null;
        _bAdqPointDateFunctionsNull = true;
        _lAdqPointOffsetAnios = 0;
        _bAdqPointOffsetAniosNull = true;
        _lAdqPointOffsetMeses = 0;
        _bAdqPointOffsetMesesNull = true;
        _lAdqPointOffsetDias = 0;
        _bAdqPointOffsetDiasNull = true;
        _lAdqPointOffsetHoras = 0;
        _bAdqPointOffsetHorasNull = true;
        _lAdqPointOffsetMins = 0;
        _bAdqPointOffsetMinsNull = true;
        _lAdqPointOffsetSegs = 0;
        _bAdqPointOffsetSegsNull = true;
        _lPeriodicity = 0;
        _bPeriodicityNull = true;
        // Uses a new builder, as initAdqError does, so a buffer shared with a copy is left
        // untouched while this object's flag is raised.
        _sbAdqError = new StringBuilder();
        _bAdqErrorNull = true;
    }

    // Overlays four values from a readings request onto this object and leaves every other field
    // as it was. Calling it on a filled object keeps the reading, the error text and any
    // MeasurePeriod already stored. Each source field that is unset resets the matching field here
    // instead of being skipped.
    public void copyMeasureRequest(CenBdiMeasureReadingsRequestData stMeasureRequested) {
        if (stMeasureRequested.getMeasureCodeIsNull()) {
            initMeasureCode();
        } else {
            setMeasureCode(stMeasureRequested.getMeasureCode());
        }
        if (stMeasureRequested.getIniDateIsNull()) {
            initIniDate();
        } else {
            setIniDate(stMeasureRequested.getIniDate());
        }
        if (stMeasureRequested.getEndDateIsNull()) {
            initEndDate();
        } else {
            setEndDate(stMeasureRequested.getEndDate());
        }
        if (stMeasureRequested.getNumPeriodIsNull()) {
            initNumPeriod();
        } else {
            setNumPeriod(stMeasureRequested.getNumPeriod());
        }
    }

    /**
     * Provides a copy of this object through the copy constructor.
     *
     * @return the new copy
     */
    public CenBdiMeasureInfoInterChangeData copy() {
        // The copy compares as 0 with this object under compareTo, because the measure code and
        // all three dates arrive with the same flags and values.
        return new CenBdiMeasureInfoInterChangeData(this);
    }

    @Override
    public CenBdiMeasureInterfRequestData copyInterfRequest() {
        // Makes the same copy as copy(), but returns it through the CenBdiMeasureInterfRequestData
        // type that this class implements.
        return new CenBdiMeasureInfoInterChangeData(this);
    }

    @Override
    public int compareTo(Object oCompared) {

        // Only objects of this class get the field-by-field order. Any other object, including
        // another implementation of the same interface, is ordered by comparing the two toString
        // texts. A null argument fails the instanceof test and then throws NullPointerException at
        // oCompared.toString().
        CenBdiMeasureInfoInterChangeData insCompared;
        int iComparison = 0;

        if (oCompared instanceof CenBdiMeasureInfoInterChangeData) {

            insCompared = (CenBdiMeasureInfoInterChangeData) oCompared;

            // Compare by MeasureCode
            iComparison = (int) (this.getMeasureCode() - insCompared.getMeasureCode());

            // If equal: Compare by MeasureDate
            if (iComparison == 0) {

                // If both measure dates are set, Timestamp ordering decides. If exactly one is
                // set, the side without a date sorts first. For example, two objects with code 5,
                // where only the argument has a measure date, give -1.
                if (!this.getMeasureDateIsNull() && !insCompared.getMeasureDateIsNull()) {
                    iComparison = this.getMeasureDate().compareTo(insCompared.getMeasureDate());
                } else if (this.getMeasureDateIsNull() && !insCompared.getMeasureDateIsNull()) {
                    iComparison = -1;
                } else if (!this.getMeasureDateIsNull() && insCompared.getMeasureDateIsNull()) {
                    iComparison = 1;
                } else {
                    // Two unset measure dates count as a tie, so the start dates decide next.
                    iComparison = 0;
                }

                // If equal: Compare by IniDate, then by EndDate
                if (iComparison == 0) {

                    // Start dates use the same three-way rule, with unset before set. If two
                    // code-5 objects have equal measure dates, an earlier start date on this
                    // object gives a negative result.
                    if (!this.getIniDateIsNull() && !insCompared.getIniDateIsNull()) {
                        iComparison = this.getIniDate().compareTo(insCompared.getIniDate());
                    } else if (this.getIniDateIsNull() && !insCompared.getIniDateIsNull()) {
                        iComparison = -1;
                    } else if (!this.getIniDateIsNull() && insCompared.getIniDateIsNull()) {
                        iComparison = 1;
                    } else {
                        iComparison = 0;
                    }

                    if (iComparison == 0) {

                        // The end date is reached only when the code, measure date and start date
                        // all tie. With all four tied the result is 0, even if values, flags or
                        // descriptions differ.
                        if (!this.getEndDateIsNull() && !insCompared.getEndDateIsNull()) {
                            iComparison = this.getEndDate().compareTo(insCompared.getEndDate());
                        } else if (this.getEndDateIsNull() && !insCompared.getEndDateIsNull()) {
                            iComparison = -1;
                        } else if (!this.getEndDateIsNull() && insCompared.getEndDateIsNull()) {
                            iComparison = 1;
                        } else {
                            iComparison = 0;
                        }
                    }
                }
            }

        } else {
            // Compare by string form
            iComparison = this.toString().compareTo(oCompared.toString());
        }


        // The result is negative, zero or positive. In the code branch its size is the cast
        // difference of the two codes; for example, codes 7 and 5 give 2.
        return iComparison;
    }

    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();
        // An error is shown only when FlagOK was set to a non-zero value. An unset FlagOK and a
        // stored 0 both count as good status.
        boolean bBadStatus = !getFlagOKIsNull() && getFlagOK() != 0;

        // Give data to provide as much information
        sb.append("Med [");
        // The raw field is printed even when its flag is raised, so an unset code appears as 0.
        sb.append(_lMeasureCode);
        sb.append("] ");
        // The request section appears only for a request not yet answered: a non-null start date,
        // a null measure date and good status. It tests the references directly, not the flags.
        if (_dtIniDate != null && _dtMeasureDate == null && bBadStatus == false) {
            sb.append("Req:[");
            sb.append(_dtIniDate);
            sb.append("][");
            // The end date may still be null here, in which case StringBuffer appends the text
            // null inside the brackets.
            sb.append(_dtEndDate);
            sb.append("][");
            sb.append(_lMeasurePeriod);
            sb.append("][");
            sb.append(_lNumPeriod);
            sb.append("] ");
        }
        // The result section depends only on the measure date being non-null, so it can appear
        // together with the error section.
        if (_dtMeasureDate != null) {
            sb.append("Res:[");
            sb.append(_dtMeasureDate);
            sb.append("][");
            // A description takes priority over the number: DescFlagValidMed first, then
            // DescValorEnum, and the raw value only when both are null. For example, code 12 with
            // a measure date, both descriptions null, value 3.5 and FlagOK 0 gives Med [12]
            // Res:[date][3.5] followed by a space.
            if (_sDescFlagValidMed != null) {
                sb.append(_sDescFlagValidMed);
            } else if (_sDescValorEnum != null) {
                sb.append(_sDescValorEnum);
            } else {
                sb.append(_dMeasureValue);
            }
            sb.append("] ");
        }
        // With FlagOK set to 4, for example, the summary ends with the bracketed text that
        // CenBdiMeasureReadingsHelper.getErrorMessage returns for 4. The request section is then
        // left out even when a start date is set.
        if (bBadStatus) {
            sb.append('[');
            sb.append(CenBdiMeasureReadingsHelper.getErrorMessage(getFlagOK()));
            sb.append(']');
        }

        // Besides being used for display, this text is what compareTo compares when this object is
        // compared with an object of another class.
        return sb.toString();
    }

}
